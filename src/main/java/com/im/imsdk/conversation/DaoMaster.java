/*
 * Sets up the greenDAO database for ten entity DAOs at schema version 34. Static helpers create or
 * drop every table, and the open helpers call them from SQLiteOpenHelper's create and upgrade
 * hooks. The constructor registers each DAO class into daoConfigMap, and newSession passes that
 * map to DaoSession, which builds the DAOs. The database is opened through a helper first, then
 * wrapped in a DaoMaster, and only then are sessions taken; newDevSession does all three steps in
 * one call.
 */
package com.im.imsdk.conversation;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.im.imsdk.entitys.ContactsBeanDao;
import com.im.imsdk.entitys.DeleteMessageBeanDao;
import com.im.imsdk.entitys.DeleteNotificationApplicationBeanDao;
import com.im.imsdk.entitys.EditMessageBeanDao;
import com.im.imsdk.entitys.GroupsBeanDao;
import com.im.imsdk.entitys.RevokeMessageBeanDao;
import com.im.imsdk.entitys.SelfDestructReadBeanDao;
import com.im.imsdk.message.CollectMessageBeanDao;
import com.im.imsdk.message.PinnedMessageBeanDao;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper as the target version; opening a file stored at a lower version
     * runs onUpgrade, so raising this number is what makes existing files upgrade after a table
     * layout changes.
     */
    public static final int SCHEMA_VERSION = 34;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // This list, dropAllTables and the constructor's registerDaoClass calls should name the
        // same DAOs; a DAO missing here gets no table on a fresh database.
        ConversationDao.createTable(db, ifNotExists);
        ContactsBeanDao.createTable(db, ifNotExists);
        DeleteMessageBeanDao.createTable(db, ifNotExists);
        DeleteNotificationApplicationBeanDao.createTable(db, ifNotExists);
        EditMessageBeanDao.createTable(db, ifNotExists);
        GroupsBeanDao.createTable(db, ifNotExists);
        RevokeMessageBeanDao.createTable(db, ifNotExists);
        SelfDestructReadBeanDao.createTable(db, ifNotExists);
        CollectMessageBeanDao.createTable(db, ifNotExists);
        PinnedMessageBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ConversationDao.dropTable(db, ifExists);
        ContactsBeanDao.dropTable(db, ifExists);
        DeleteMessageBeanDao.dropTable(db, ifExists);
        DeleteNotificationApplicationBeanDao.dropTable(db, ifExists);
        EditMessageBeanDao.dropTable(db, ifExists);
        GroupsBeanDao.dropTable(db, ifExists);
        RevokeMessageBeanDao.dropTable(db, ifExists);
        SelfDestructReadBeanDao.dropTable(db, ifExists);
        CollectMessageBeanDao.dropTable(db, ifExists);
        PinnedMessageBeanDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            // Both constructors fix the version to SCHEMA_VERSION, so every helper built from this
            // class opens or upgrades the file to that one version.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false suits this call because onCreate runs only when SQLiteOpenHelper finds the
            // file has no schema version yet, so none of these tables should exist.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Runs the same way for every version step, so all rows in all ten tables are lost;
            // true is passed because an older file may lack some of these tables, and onCreate
            // then rebuilds them all.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registered class gets a DaoConfig in daoConfigMap; DaoSession fetches every one of
        // these entries by DAO class when a session is built.
        registerDaoClass(ConversationDao.class);
        registerDaoClass(ContactsBeanDao.class);
        registerDaoClass(DeleteMessageBeanDao.class);
        registerDaoClass(DeleteNotificationApplicationBeanDao.class);
        registerDaoClass(EditMessageBeanDao.class);
        registerDaoClass(GroupsBeanDao.class);
        registerDaoClass(RevokeMessageBeanDao.class);
        registerDaoClass(SelfDestructReadBeanDao.class);
        registerDaoClass(CollectMessageBeanDao.class);
        registerDaoClass(PinnedMessageBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope means that within one session, loading the same row twice gives back the
        // same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static DaoSession newDevSession(Context context, String name) {
        // Each call makes a new helper and master; a file stored at an older version is wiped
        // here, before the session is returned.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }

}
