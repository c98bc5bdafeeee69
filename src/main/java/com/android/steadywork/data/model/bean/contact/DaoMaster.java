/*
 * Defines the greenDAO schema of eight tables at version 54 and is the entry point for opening it.
 * createAllTables and dropAllTables walk the same eight DAO classes. OpenHelper calls the first
 * when the database is new. DevOpenHelper, on an upgrade, drops every table and rebuilds it empty.
 * The constructor registers each DAO class so that newSession can hand the resulting config map to
 * DaoSession, which needs an entry for every table it builds.
 */
package com.android.steadywork.data.model.bean.contact;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.android.steadywork.data.model.bean.friend.FriendRequestBeanDao;
import com.android.steadywork.data.model.bean.group.SGroupInfoBeanDao;
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBeanDao;
import com.android.steadywork.data.model.bean.message.SystemMessageBeanDao;
import com.android.steadywork.data.model.bean.workspace.ScheduleRemindBeanDao;
import com.android.steadywork.data.model.bean.workspace.TodoRemindBeanDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper and to the base master. A stored database older than this triggers
     * onUpgrade, which under DevOpenHelper erases all rows.
     */
    public static final int SCHEMA_VERSION = 54;

    /** 生成所有表 */
    public static void createAllTables(Database db, boolean ifNotExists){
        // A new table needs a line here, in dropAllTables, in the constructor and in DaoSession.
        // Otherwise it will be missing from fresh or rebuilt databases.
        ContactUserBeanDao.createTable(db, ifNotExists);
        FriendUserBeanDao.createTable(db, ifNotExists);
        FriendRequestBeanDao.createTable(db, ifNotExists);
        SGroupInfoBeanDao.createTable(db, ifNotExists);
        SGroupUserInfoBeanDao.createTable(db, ifNotExists);
        SystemMessageBeanDao.createTable(db, ifNotExists);
        ScheduleRemindBeanDao.createTable(db, ifNotExists);
        TodoRemindBeanDao.createTable(db, ifNotExists);
    }

    /** 删除所有表 */
    public static void dropAllTables(Database db, boolean ifExists){
        ContactUserBeanDao.dropTable(db, ifExists);
        FriendUserBeanDao.dropTable(db, ifExists);
        FriendRequestBeanDao.dropTable(db, ifExists);
        SGroupInfoBeanDao.dropTable(db, ifExists);
        SGroupUserInfoBeanDao.dropTable(db, ifExists);
        SystemMessageBeanDao.dropTable(db, ifExists);
        ScheduleRemindBeanDao.dropTable(db, ifExists);
        TodoRemindBeanDao.dropTable(db, ifExists);
    }


    /**
     * 在onCreate中创建所有表。
     */
    public abstract static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only for a newly created database that
            // has no tables yet.
            createAllTables(db, false);
        }
    }

    /** 为开发、测试目的删除所有表。 */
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
            // ifExists is true so that a table absent from the old schema does not make the drop
            // fail. For example, upgrading from 53 to 54 removes all eight tables, then onCreate
            // builds them again with no rows kept.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw SQLiteDatabase in StandardDatabase, so both constructors end in the same registration
        // below.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Stores the database and schema version in the base master before any DAO class is
        // registered.
        super(db, SCHEMA_VERSION);
        // 注册table
        registerDaoClass(ContactUserBeanDao.class);
        // Each registered class gets a DaoConfig entry in daoConfigMap. DaoSession looks every one
        // up by class, so an unregistered table makes its lookup null and the session constructor
        // fail.
        registerDaoClass(FriendUserBeanDao.class);
        registerDaoClass(FriendRequestBeanDao.class);
        registerDaoClass(SGroupInfoBeanDao.class);
        registerDaoClass(SGroupUserInfoBeanDao.class);
        registerDaoClass(SystemMessageBeanDao.class);
        registerDaoClass(ScheduleRemindBeanDao.class);
        registerDaoClass(TodoRemindBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Defaults to IdentityScopeType.Session. Use the overload to pick another IdentityScopeType value.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Every session built here shares this master's database and config map, while DaoSession
        // clones the configs for itself.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * 使用DevOpenHelper打开数据库并创建DaoSession（升级时删除所有表）。
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, running onCreate or the dropping onUpgrade as
        // needed, before the master is built on it.
        Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

}
