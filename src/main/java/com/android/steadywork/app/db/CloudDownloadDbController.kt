/*
 * Saves, lists and deletes download records in the CloudDownloadBean table of the signed-in user's
 * database. Every call goes through a lazily created singleton returned by get(). Each method
 * fetches the DAO again from BaseDbController's shared session instead of keeping one.
 */
package com.android.steadywork.app.db

import com.android.steadywork.app.appViewModel
import com.android.steadywork.data.model.bean.cloud.CloudDownloadBean
import com.android.steadywork.data.model.bean.cloud.CloudDownloadBeanDao

/**
 * 下载数据库相关操作
 */
class CloudDownloadDbController {
    companion object {
        private var instance: CloudDownloadDbController? = null

        private fun getInstance(): CloudDownloadDbController? {
            if (instance == null) {
                instance = CloudDownloadDbController()
            }
            return instance
        }

        @Synchronized
        fun get(): CloudDownloadDbController {
            return getInstance()!!
        }
    }

    fun insertOrReplace(list: List<CloudDownloadBean>) {
        getCloudDownloadBeanDao().insertOrReplaceInTx(list)
    }

    fun insertOrReplace(bean: CloudDownloadBean) {
        // The vararg form writes this single bean inside its own transaction.
        getCloudDownloadBeanDao().insertOrReplaceInTx(bean)
    }

    fun cleanFinished() {
        // Removes rows whose Status equals 3 with a bulk SQL delete; entities already cached in
        // the session's identity scope stay in memory.
        getCloudDownloadBeanDao().queryBuilder().where(CloudDownloadBeanDao.Properties.Status.eq(3)).buildDelete().executeDeleteWithoutDetachingEntities()
    }

    fun deleteFinishedByFilePath(filePathList: List<String>) {
        getCloudDownloadBeanDao().queryBuilder().where(CloudDownloadBeanDao.Properties.FilePath.`in`(filePathList)).buildDelete().executeDeleteWithoutDetachingEntities()
    }

    fun getAll(): MutableList<CloudDownloadBean> {
        return getCloudDownloadBeanDao().queryBuilder().list()
    }

    fun remove(filePath: String) {
        getCloudDownloadBeanDao().queryBuilder().where(CloudDownloadBeanDao.Properties.FilePath.eq(filePath)).buildDelete().executeDeleteWithoutDetachingEntities()
    }

    private fun getCloudDownloadBeanDao(): CloudDownloadBeanDao {
        // The database name is "app_" plus the current user's steadyWorkId, and string templating
        // turns a missing user info into "app_null"; the !! throws if the session is null.
        return BaseDbController.Companion.getInstance("app_" + appViewModel.getMyUserInfo()?.steadyWorkId)?.daoSession?.cloudDownloadBeanDao!!
    }
}
