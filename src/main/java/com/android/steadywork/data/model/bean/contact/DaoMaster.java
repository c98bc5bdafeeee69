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

import ms.b_2;

import rs.g;

import ss.d_2;

/**
 * greenDAO schema entry point. The eight tables in createAllTables, dropAllTables and the
 * constructor must stay the same set, and DaoSession must list them too.
 */
public class DaoMaster extends b_2 {
    /**
     * Passed to every OpenHelper and to the superclass. Raising it sends existing databases
     * through onUpgrade, which in DevOpenHelper deletes all rows.
     */
    public static final int SCHEMA_VERSION = 54;

    /** 生成所有表 */
    public static void createAllTables(rs.a_2 db, boolean ifNotExists){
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
    public static void dropAllTables(rs.a_2 db, boolean ifExists){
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
    public abstract static class OpenHelper extends rs.b_2 {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(rs.a_2 db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false: this runs on a fresh database, so none of these tables should exist yet.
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
        public void onUpgrade(rs.a_2 db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true lets the drop go through even when some table was never created. All
            // stored data is gone before onCreate rebuilds empty tables.
            dropAllTables(db, true);
            // Must come after the drop, because onCreate creates with ifNotExists false.
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw SQLiteDatabase in g, so both constructors end in the same registration
        // below.
        this(new g(db));
    }

    public DaoMaster(rs.a_2 db) {
        super(db, SCHEMA_VERSION);
        // 注册table
        registerDaoClass(ContactUserBeanDao.class);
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
        // Defaults to d_2.Session. Use the overload to pick another d_2 value.
        return new DaoSession(db, d_2.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(d_2 type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * 使用DevOpenHelper打开数据库并创建DaoSession（升级时删除所有表）。
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Opens a writable database on each call. With DevOpenHelper, any version change drops
        // every table first.
        rs.a_2 db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

}
