/*
 * Ties the schema version to the full set of table classes. Each of the seventeen DAO classes
 * appears once in createAllTables, dropAllTables and the constructor, in the same order, so a new
 * table must be added to all three. The constructor registers each DAO with the base class, and
 * newSession passes those configs to a DaoSession over the same database. OpenHelper creates every
 * table when the database file is new. DevOpenHelper meets any version change by dropping every
 * table and creating it again, which deletes all stored rows.
 */
package com.android.steadywork.data.model.bean.cloud;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.android.steadywork.data.model.bean.contact.ContactUserBeanDao;
import com.android.steadywork.data.model.bean.contact.ExternalFriendBeanDao;
import com.android.steadywork.data.model.bean.contact.ExternalFriendDeleteBeanDao;
import com.android.steadywork.data.model.bean.contact.FriendUserBeanDao;
import com.android.steadywork.data.model.bean.email.EmailAccountBeanDao;
import com.android.steadywork.data.model.bean.email.EmailBeanDao;
import com.android.steadywork.data.model.bean.email.EmailFolderBeanDao;
import com.android.steadywork.data.model.bean.friend.FriendRequestBeanDao;
import com.android.steadywork.data.model.bean.friend.GroupItemNodeDao;
import com.android.steadywork.data.model.bean.friend.SubItemNodeDao;
import com.android.steadywork.data.model.bean.group.SGroupInfoBeanDao;
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBeanDao;
import com.android.steadywork.data.model.bean.message.MessageImageSaveBeanDao;
import com.android.steadywork.data.model.bean.message.SystemMessageBeanDao;
import com.android.steadywork.data.model.bean.workspace.ScheduleRemindBeanDao;
import com.android.steadywork.data.model.bean.workspace.TodoRemindBeanDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version {@value #SCHEMA_VERSION}): knows all DAOs of the current schema,
 * the same seventeen tables that DaoSession serves.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helpers pass this to SQLite. A file stored at a lower version triggers onUpgrade: a
     * file at 54 opened by this code gets onUpgrade(db, 54, 55).
     */
    public static final int SCHEMA_VERSION = 55;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The tables are independent, each created by its own DAO's static method.
        CloudDownloadBeanDao.createTable(db, ifNotExists);
        ContactUserBeanDao.createTable(db, ifNotExists);
        ExternalFriendBeanDao.createTable(db, ifNotExists);
        ExternalFriendDeleteBeanDao.createTable(db, ifNotExists);
        FriendUserBeanDao.createTable(db, ifNotExists);
        EmailAccountBeanDao.createTable(db, ifNotExists);
        EmailBeanDao.createTable(db, ifNotExists);
        EmailFolderBeanDao.createTable(db, ifNotExists);
        FriendRequestBeanDao.createTable(db, ifNotExists);
        GroupItemNodeDao.createTable(db, ifNotExists);
        SubItemNodeDao.createTable(db, ifNotExists);
        SGroupInfoBeanDao.createTable(db, ifNotExists);
        SGroupUserInfoBeanDao.createTable(db, ifNotExists);
        MessageImageSaveBeanDao.createTable(db, ifNotExists);
        SystemMessageBeanDao.createTable(db, ifNotExists);
        ScheduleRemindBeanDao.createTable(db, ifNotExists);
        TodoRemindBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Called with ifExists true from DevOpenHelper, so a partly created database still drops
        // cleanly.
        CloudDownloadBeanDao.dropTable(db, ifExists);
        ContactUserBeanDao.dropTable(db, ifExists);
        ExternalFriendBeanDao.dropTable(db, ifExists);
        ExternalFriendDeleteBeanDao.dropTable(db, ifExists);
        FriendUserBeanDao.dropTable(db, ifExists);
        EmailAccountBeanDao.dropTable(db, ifExists);
        EmailBeanDao.dropTable(db, ifExists);
        EmailFolderBeanDao.dropTable(db, ifExists);
        FriendRequestBeanDao.dropTable(db, ifExists);
        GroupItemNodeDao.dropTable(db, ifExists);
        SubItemNodeDao.dropTable(db, ifExists);
        SGroupInfoBeanDao.dropTable(db, ifExists);
        SGroupUserInfoBeanDao.dropTable(db, ifExists);
        MessageImageSaveBeanDao.dropTable(db, ifExists);
        SystemMessageBeanDao.dropTable(db, ifExists);
        ScheduleRemindBeanDao.dropTable(db, ifExists);
        TodoRemindBeanDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, running onCreate or onUpgrade as needed before
        // the session is built.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps Android's SQLiteDatabase in greenDAO's Database interface, so both constructors
        // end up in the same place.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // The base class keeps the database and the version. Each registerDaoClass adds that DAO's
        // config to daoConfigMap, and newSession hands this map on.
        super(db, SCHEMA_VERSION);
        registerDaoClass(CloudDownloadBeanDao.class);
        registerDaoClass(ContactUserBeanDao.class);
        registerDaoClass(ExternalFriendBeanDao.class);
        registerDaoClass(ExternalFriendDeleteBeanDao.class);
        registerDaoClass(FriendUserBeanDao.class);
        registerDaoClass(EmailAccountBeanDao.class);
        registerDaoClass(EmailBeanDao.class);
        registerDaoClass(EmailFolderBeanDao.class);
        registerDaoClass(FriendRequestBeanDao.class);
        registerDaoClass(GroupItemNodeDao.class);
        registerDaoClass(SubItemNodeDao.class);
        registerDaoClass(SGroupInfoBeanDao.class);
        registerDaoClass(SGroupUserInfoBeanDao.class);
        registerDaoClass(MessageImageSaveBeanDao.class);
        registerDaoClass(SystemMessageBeanDao.class);
        registerDaoClass(ScheduleRemindBeanDao.class);
        registerDaoClass(TodoRemindBeanDao.class);
    }

    public DaoSession newSession() {
        // Session scope keeps one object per key inside the session, so loading the same row twice
        // there returns the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // The caller picks the identity scope, for example IdentityScopeType.None for no
        // per-session caching.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        /**
         * The helper compares SCHEMA_VERSION with the file's stored version to choose between
         * onCreate and onUpgrade.
         */
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs only for a database with no schema yet. ifNotExists is false, because no table
            // can exist at this point.
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Every table is dropped, with ifExists so missing ones are skipped, and then rebuilt
            // by onCreate; the rows of every table are lost on any version change.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // createAllTables without IF NOT EXISTS works here because every table was just
            // dropped.
            onCreate(db);
        }
    }

}
