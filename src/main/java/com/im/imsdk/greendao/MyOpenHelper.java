package com.im.imsdk.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.im.imsdk.conversation.ConversationDao;
import com.im.imsdk.conversation.DaoMaster;
import com.im.imsdk.entitys.ContactsBeanDao;
import com.im.imsdk.entitys.DeleteNotificationApplicationBeanDao;
import com.im.imsdk.entitys.GroupsBeanDao;
import com.im.imsdk.entitys.RevokeMessageBeanDao;
import com.im.imsdk.entitys.SelfDestructReadBeanDao;
import com.im.imsdk.message.PinnedMessageBeanDao;

import ud.b_2;

public class MyOpenHelper extends DaoMaster.DevOpenHelper {
    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(t60.a_2 db, int oldVersion, int newVersion) {
        b_2.j(db, new b_2.a_2() {
            @Override
            public void onCreateAllTables(t60.a_2 db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(t60.a_2 db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, ContactsBeanDao.class,
                GroupsBeanDao.class,
                ConversationDao.class,
                RevokeMessageBeanDao.class,
                DeleteNotificationApplicationBeanDao.class,
                PinnedMessageBeanDao.class,
                SelfDestructReadBeanDao.class);
    }
}
