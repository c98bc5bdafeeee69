/*
 * Opens one named SQLite database through MyOpenHelper and exposes two greenDAO sessions on it,
 * held as a single process-wide instance. getInstance builds that instance on first use with
 * double-checked locking. closeConnection closes the helper, clears both sessions and drops the
 * instance, so the next getInstance opens a fresh database under whatever name it is given.
 */
package com.android.steadywork.app.db

import android.database.sqlite.SQLiteDatabase
import com.android.steadywork.app.App
import com.android.steadywork.data.model.bean.cloud.DaoMaster
import com.android.steadywork.data.model.bean.cloud.DaoSession
import org.greenrobot.greendao.identityscope.IdentityScopeType

/**
 * 数据库基类
 */
class BaseDbController(dbName: String) {

    /**
     * 获取到SQLiteDatabase，这个是关键
     */
    private var mHelper: MyOpenHelper? =
        MyOpenHelper(App.instance.applicationContext, dbName, null)

    /**
     * 获取到DaoMaster
     */
    private val mDaoMaster: DaoMaster = DaoMaster(getReadableDatabase(dbName))
    /**
     * Properties initialise in declaration order, so mHelper already exists when mDaoMaster calls
     * getReadableDatabase; this session uses greenDAO's default identity scope, which caches
     * loaded entities.
     */
    var daoSession: DaoSession? = mDaoMaster.newSession()
    /**
     * IdentityScopeType.None caches nothing, so every load through this session builds fresh
     * entity objects.
     */
    var writeDaoSession: DaoSession? = mDaoMaster.newSession(IdentityScopeType.None)

    companion object {
        @Volatile
        private var instance: BaseDbController? = null

        // The name matters only when no instance exists; after app_1 is opened, a call with app_2
        // returns the app_1 controller until closeConnection runs.
        fun getInstance(dbName: String): BaseDbController? {
            if (instance == null) {
                synchronized(
                    BaseDbController::class.java
                ) {
                    if (instance == null) {
                        instance = BaseDbController(dbName)
                    }
                }
            }
            return instance
        }
    }

    private fun closeDaoSession() {
        daoSession?.clear()
        daoSession = null

        writeDaoSession?.clear()
        writeDaoSession = null
    }

    private fun closeHelper() {
        if (mHelper != null) {
            mHelper!!.close()
            mHelper = null
        }
    }

    private fun getReadableDatabase(dbName: String): SQLiteDatabase {
        if (mHelper == null) {
            mHelper = MyOpenHelper(App.instance.applicationContext, dbName, null)
        }
        return mHelper!!.readableDatabase
    }

    /**
     * 关闭sqlite数据库连接
     */
    fun closeConnection() {
        synchronized(BaseDbController::class.java) {
            closeHelper()
            closeDaoSession()
            instance = null
        }
    }
}
