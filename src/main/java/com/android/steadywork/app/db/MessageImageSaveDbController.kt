/*
 * Records which message images the current user has saved, in that user's greenDAO database,
 * through one lazily created controller. insertOrReplace writes a row for one group, message,
 * tenant and url, and isSaved checks whether such a row exists.
 */
package com.android.steadywork.app.db

import com.android.steadywork.app.appViewModel
import com.android.steadywork.data.model.bean.message.MessageImageSaveBean
import com.android.steadywork.data.model.bean.message.MessageImageSaveBeanDao

class MessageImageSaveDbController {

    companion object {
        private var instance: MessageImageSaveDbController? = null
        private fun getInstance(): MessageImageSaveDbController {
            if (instance == null) {
                instance = MessageImageSaveDbController()
            }
            return instance!!
        }

        @Synchronized
        fun get(): MessageImageSaveDbController {
            return getInstance()
        }
    }

    // DAO of the current user's database ("app_" + steadyWorkId)
    private fun getMessageImageSaveBeanDao(): MessageImageSaveBeanDao {
        return BaseDbController.getInstance("app_" + appViewModel.getMyUserInfo()?.steadyWorkId)?.daoSession!!.messageImageSaveBeanDao
    }

    fun insertOrReplace(groupId: String, messageId: String, tenantId: Int, url: String) {
        // Builds the entity from the four values; an existing row with the same key is replaced.
        getMessageImageSaveBeanDao().insertOrReplace(MessageImageSaveBean(groupId, messageId, tenantId, url))
    }

    fun isSaved(groupId: String, messageId: String, tenantId: Int, url: String): Boolean {
        // Counts rows where all four columns match, so an image counts as saved only for the exact
        // group, message, tenant and url it was recorded with.
        return getMessageImageSaveBeanDao().queryBuilder()
            .where(MessageImageSaveBeanDao.Properties.GroupId.eq(groupId),
                MessageImageSaveBeanDao.Properties.MessageId.eq(messageId),
                MessageImageSaveBeanDao.Properties.TenantId.eq(tenantId),
                MessageImageSaveBeanDao.Properties.Url.eq(url))
            .count() > 0
    }
}
