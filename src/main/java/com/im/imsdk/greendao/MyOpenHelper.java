/*
 * Replaces the default upgrade of the generated dev open helper, which drops and recreates the
 * tables, with a migration that keeps stored rows. On a version change, MigrationHelper.migrate
 * calls back into DaoMaster to drop and recreate the schema and carries the data of the listed DAO
 * tables across.
 */
package com.im.imsdk.greendao;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import org.greenrobot.greendao.database.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.im.imsdk.conversation.ConversationDao;
import com.im.imsdk.conversation.DaoMaster;
import com.im.imsdk.entitys.ContactsBeanDao;
import com.im.imsdk.entitys.DeleteMessageBeanDao;
import com.im.imsdk.entitys.DeleteNotificationApplicationBeanDao;
import com.im.imsdk.entitys.EditMessageBeanDao;
import com.im.imsdk.entitys.GroupsBeanDao;
import com.im.imsdk.entitys.RevokeMessageBeanDao;
import com.im.imsdk.entitys.SelfDestructReadBeanDao;
import com.im.imsdk.message.PinnedMessageBeanDao;

public class MyOpenHelper extends DaoMaster.DevOpenHelper {
    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The listener passes table removal and creation back to DaoMaster, so the rebuilt schema
        // comes from the generated code. Only the DAO classes listed after the listener are given
        // to the migration, so a new entity needs its DAO added to that list.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, ContactsBeanDao.class,
                GroupsBeanDao.class,
                ConversationDao.class,
                RevokeMessageBeanDao.class,
                DeleteNotificationApplicationBeanDao.class,
                DeleteMessageBeanDao.class,
                EditMessageBeanDao.class,
                PinnedMessageBeanDao.class,
                SelfDestructReadBeanDao.class);
    }
}
