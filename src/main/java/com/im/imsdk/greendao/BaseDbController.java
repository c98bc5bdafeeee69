/*
 * Holds one shared greenDAO session bound to a single database name. The constructor opens the
 * database through MyOpenHelper, wraps it in a DaoMaster and creates the session. getInstance
 * returns the same controller while the requested name is unchanged; a different name closes the
 * old helper and session and builds a new controller. closeConnection drops the shared instance so
 * that the next getInstance reopens the database.
 */
package com.im.imsdk.greendao;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.im.imsdk.common.IMContext;
import com.im.imsdk.conversation.DaoMaster;
import com.im.imsdk.conversation.DaoSession;

/**
 * @Description 数据库基础操作
 */
public class BaseDbController {
    private static BaseDbController baseDbController;
    /**
     * Starts empty, so the first getInstance call with any other name builds a controller.
     */
    private static String mDbName = "";

    private MyOpenHelper mHelper;
    private DaoSession mDaoSession;

    public BaseDbController(String dbName) {
        mHelper = new MyOpenHelper(IMContext.getInstance().getApplicationContext(), dbName, null);
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase(dbName));
        mDaoSession = daoMaster.newSession();
    }

    private void closeDaoSession() {
        if (null != mDaoSession) {
            mDaoSession.clear();
            mDaoSession = null;
        }
    }

    private void closeHelper() {
        SQLiteOpenHelper helper = mHelper;
        if (null != helper) {
            helper.close();
            mHelper = null;
        }
    }

    public static BaseDbController getInstance(String dbName) {
        if (mDbName == null) {
            mDbName = "";
        }
        // A changed name forces a rebuild. If "a" is open and "b" is requested, a's helper and
        // session are closed before b's controller replaces the shared instance.
        if ((baseDbController == null) || !mDbName.equals(dbName)) {
            synchronized (BaseDbController.class) {
                if (baseDbController == null || !mDbName.equals(dbName)) {
                    if (baseDbController != null) {
                        baseDbController.closeHelper();
                        baseDbController.closeDaoSession();
                    }
                    mDbName = dbName;
                    baseDbController = new BaseDbController(mDbName);
                }
            }
        }
        return baseDbController;
    }


    /**
     * Recreates the helper if closeHelper has already cleared it.
     */
    private SQLiteDatabase getReadableDatabase(String dbName) {
        if (null == mHelper) {
            mHelper = new MyOpenHelper(IMContext.getInstance().getApplicationContext(), dbName, null);
        }
        return mHelper.getReadableDatabase();
    }

    /**
     * mDbName is left unchanged, but baseDbController becomes null, so a later getInstance with
     * the same name still builds a fresh controller.
     */
    public void closeConnection() {
        closeHelper();
        closeDaoSession();
        baseDbController = null;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
