/*
 * Stores, pages through and clears system messages in the signed-in user's greenDAO database.
 * get() builds one shared instance on first use. Each method fetches the DAO on every call, so
 * reads and writes reach the database of the user signed in at that moment.
 */
package com.android.steadywork.app.db

import com.android.steadywork.app.appViewModel
import com.android.steadywork.data.model.bean.message.SystemMessageBean
import com.android.steadywork.data.model.bean.message.SystemMessageBeanDao

class SystemMessageDbController {

    companion object {

        private var instance: SystemMessageDbController? = null

        @Synchronized
        fun get(): SystemMessageDbController {
            return getInstance()
        }

        private fun getInstance(): SystemMessageDbController {
            if (instance == null) {
                instance = SystemMessageDbController()
            }
            return instance!!
        }
    }

    private fun getSystemMessageBeanDao(): SystemMessageBeanDao {
        // Throws NullPointerException when the database or its session is null; with no user info
        // the key becomes "app_null".
        return BaseDbController.getInstance("app_" + appViewModel.getMyUserInfo()?.steadyWorkId)?.daoSession!!.systemMessageBeanDao
    }

    fun getAllData(): MutableList<SystemMessageBean> {
        // No order is set, so rows come back in whatever order SQLite returns them.
        return getSystemMessageBeanDao().queryBuilder().build().list()
    }

    fun insertOrReplace(systemMessageBean: SystemMessageBean) {
        getSystemMessageBeanDao().insertOrReplace(systemMessageBean)
    }

    // Pages of 100 messages, ordered by SystemMessageId
    fun getListByPage(page: Int): MutableList<SystemMessageBean> {
        // Largest id comes first and page counts from zero, so page 0 covers offsets 0 to 99 and
        // page 2 starts at offset 200; a page past the last row gives an empty list.
        return getSystemMessageBeanDao().queryBuilder()
            .orderDesc(SystemMessageBeanDao.Properties.SystemMessageId)
            .offset(page * 100).limit(100).build()
            .list()
    }

    fun removeAll() {
        // Deletes every row in one SQL statement, while entities already loaded stay attached to
        // the session cache.
        getSystemMessageBeanDao().queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities()
    }


}
