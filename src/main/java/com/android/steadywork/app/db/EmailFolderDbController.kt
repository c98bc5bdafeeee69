/*
 * Keeps each email account's folder list in the signed-in user's database through greenDAO,
 * resolving the DAO on each call from the user's steadyWorkId, as the email controller does. Bulk
 * saves replace an account's whole folder set, while single saves insert or replace one row.
 * Lookups match a folder by account plus Path or BoxType. The folder count reads the
 * uidReceivedDateBeans held on the folder row rather than querying the email table.
 */
package com.android.steadywork.app.db

import com.android.steadywork.app.appViewModel
import com.android.steadywork.data.model.bean.email.EmailFolderBean
import com.android.steadywork.data.model.bean.email.EmailFolderBeanDao

class EmailFolderDbController {

    private val emailFolderBeanDao: EmailFolderBeanDao
        get() = BaseDbController.Companion.getInstance("app_" + appViewModel.getMyUserInfo()?.steadyWorkId)?.daoSession!!.emailFolderBeanDao

    companion object {
        private var instance: EmailFolderDbController? = null
            get() {
                if (field == null) {
                    field = EmailFolderDbController()
                }
                return field
            }

        @Synchronized
        fun get(): EmailFolderDbController {
            return instance!!
        }
    }

    /**
     * Returns the number of folders written; null or empty input returns 0.
     */
    fun saveEmailFolders(emailAccountFolders: List<EmailFolderBean>?): Long {
        if (emailAccountFolders.isNullOrEmpty()) {
            return 0
        }
        try {
            // Each account is handled separately: its existing folders are deleted by primary key
            // and the new set is inserted, so folders missing from the new list disappear.
            // Example: 3 folders for account 1 and 2 for account 2 return 5.
            val groupedByAccount = emailAccountFolders.groupBy { it.accountId }
            var successCount = 0L
            groupedByAccount.forEach { (accountId, folders) ->
                val oldAccountFolders = getEmailFolderById(accountId!!)
                if (oldAccountFolders.isNullOrEmpty()) {
                    emailFolderBeanDao.insertInTx(folders)
                    successCount += folders.size
                } else {
                    // 先删除该账户已有的文件夹，再写入新的
                    val oldAccountFoldersIds = oldAccountFolders.map { it.id }
                    emailFolderBeanDao.deleteByKeyInTx(oldAccountFoldersIds)
                    emailFolderBeanDao.insertInTx(folders)
                    successCount += folders.size
                }
            }
            return successCount
        } catch (e: Exception) {
            // A null accountId hitting the !! or any DAO error stops the loop here and returns 0,
            // yet accounts handled before it stay written.
            e.printStackTrace()
        }
        return 0
    }

    fun saveEmailFolder(emailAccountFolder: EmailFolderBean?): Long {
        return if (emailAccountFolder != null) {
            emailFolderBeanDao.insertOrReplace(emailAccountFolder)
        } else {
            -1L
        }
    }

    /**
     * Removes all folders of the account with a direct SQL delete.
     */
    fun delete(accountId: Long) {
        emailFolderBeanDao.queryBuilder()
            .where(EmailFolderBeanDao.Properties.AccountId.eq(accountId))
            .buildDelete()
            .executeDeleteWithoutDetachingEntities()
    }

    fun getEmailFolderById(accountId: Long): List<EmailFolderBean>? {
        return emailFolderBeanDao.queryBuilder()
            .where(EmailFolderBeanDao.Properties.AccountId.eq(accountId))
            .list()
    }

    fun getEmailFolder(accountId: Long,folderName: String): EmailFolderBean? {
        // Takes the first of possibly several matches, so duplicate paths do not throw.
        return try {
            emailFolderBeanDao.queryBuilder()
                .where(EmailFolderBeanDao.Properties.AccountId.eq(accountId), EmailFolderBeanDao.Properties.Path.eq(folderName))
                .list().firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getEmailFolderByBoxType(accountId: Long, boxType: Int): EmailFolderBean? {
        // unique() throws when two folders of the account share a BoxType; that exception is
        // caught and gives null.
        return try {
            emailFolderBeanDao.queryBuilder()
                .where(EmailFolderBeanDao.Properties.AccountId.eq(accountId), EmailFolderBeanDao.Properties.BoxType.eq(boxType))
                .unique()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getEmailCountByAccountAndFolder(accountId: Long, folderName: String, isRead: Boolean? = false):Int {
        try {
            val accountFolder = emailFolderBeanDao.queryBuilder()
                .where(
                    EmailFolderBeanDao.Properties.AccountId.eq(accountId),
                    EmailFolderBeanDao.Properties.Path.eq(folderName))
                .unique()
            // A true flag counts entries whose isRead is false, otherwise all entries; a missing
            // folder or list gives 0.
            if (isRead == true) {
                return accountFolder?.uidReceivedDateBeans?.count {!it.isRead} ?: 0
            }
            return accountFolder?.uidReceivedDateBeans?.size ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
    }
}
