package com.android.steadywork.app.db

import com.android.steadywork.app.appViewModel
import com.android.steadywork.data.model.bean.email.EmailBean
import com.android.steadywork.data.model.bean.email.EmailBeanDao

/**
 * 邮件操作数据库
 */
class EmailDbController {
    /**
     * The DAO is looked up on every access, so it always points at the database of the user signed
     * in at that moment, named "app_" plus their steadyWorkId. The `!!` throws if no session is
     * returned.
     */
    private val emailBeanDao: EmailBeanDao
        get() = BaseDbController.Companion.getInstance("app_" + appViewModel.getMyUserInfo()?.steadyWorkId)?.daoSession!!.emailBeanDao

    companion object {
        /**
         * Read only from the synchronized get(), so at most one controller is ever created.
         */
        private var instance: EmailDbController? = null
            get() {
                if (field == null) {
                    field = EmailDbController()
                }
                return field
            }

        @Synchronized
        fun get(): EmailDbController {
            // The getter above never returns null, so this `!!` cannot throw.
            return instance!!
        }
    }

    /**
     * 保存邮件（单个）
     */
    fun saveEmail(emailBean: EmailBean?): Long {
        // A null bean writes nothing and returns -1. Otherwise the result of insertOrReplace is
        // passed through.
        return if (emailBean != null) {
            emailBeanDao.insertOrReplace(emailBean)
        } else {
            -1L
        }
    }

    /**
     * 保存邮件列表（批量）
     */
    fun saveEmails(emailList: List<EmailBean>?): Long {
        // Returns the input size, not the number of rows changed. A null or empty list returns 0
        // without touching the database.
        var count = 0L
        if (emailList != null && emailList.isNotEmpty()) {
            emailBeanDao.insertOrReplaceInTx(emailList)
            count = emailList.size.toLong()
        }
        return count
    }

    /**
     * 根据ID查询邮件
     */
    fun getEmailByMessageId(messageId:String): EmailBean? {
        return emailBeanDao.queryBuilder()
            .M(EmailBeanDao.Properties.MessageId.b(messageId))
            .K()
    }

    /**
     * 获取所有邮件
     */
    fun getAllEmails(): MutableList<EmailBean>? {
        return emailBeanDao.queryBuilder().E(EmailBeanDao.Properties.Timestamp)
            .v()
    }
    /**
     * 查询未读邮件数量
     */
    fun getUnreadEmailCount(): Long {
        return emailBeanDao.queryBuilder()
            .M(EmailBeanDao.Properties.IsRead.b(false))
            .m()
    }

    /**
     * 查询所有未读邮件
     */
    fun getUnreadEmails(): MutableList<EmailBean>? {
        return emailBeanDao.queryBuilder()
            .M(EmailBeanDao.Properties.IsRead.b(false))
            .E(EmailBeanDao.Properties.Timestamp)
            .v()
    }

    /**
     * 检查邮件是否存在
     */
    fun isEmailExists(messageId: String): Boolean {
        val count = emailBeanDao.queryBuilder()
            .M(EmailBeanDao.Properties.MessageId.b(messageId))
            .m()
        return count > 0
    }

    /**
     * 获取邮件总数量
     */
    fun getEmailCount(): Long {
        return emailBeanDao.queryBuilder().m()
    }

    /**
     * 删除邮件（根据账户）
     */
    fun deleteEmail(accountId: Long) {
        emailBeanDao.queryBuilder()
            .M(EmailBeanDao.Properties.AccountId.b(accountId))
            .h()
            .g()
    }

    /**
     * 删除指定文件夹中的指定邮件
     */
    fun deleteEmail(accountId: Long,folderName: String, emailIds: LongArray) {
        emailBeanDao.queryBuilder()
            .M(
                EmailBeanDao.Properties.AccountId.b(accountId),
                EmailBeanDao.Properties.FolderName.b(folderName),
                EmailBeanDao.Properties.MessageId.e(emailIds.toList())
            )
            .h()
            .g()
    }

    /**
     * 根据Email Account获取邮件列表
     */
    fun getEmailsByAccount(accountEmail: String): MutableList<EmailBean>? {
        return emailBeanDao.queryBuilder()
            .M(EmailBeanDao.Properties.AccountEmail.b(accountEmail))
            .E(EmailBeanDao.Properties.Timestamp)
            .v()
    }

    /**
     * Optional filters are added only when set. A non-empty searchSubject is wrapped in "%" on
     * both sides and checked against Subject and FromAddress. isUnread applies only when true, so
     * null and false behave the same. A timestamp of 0 or less adds no time bound.
     */
    fun getLatestEmailsByAccountId(accountId: Long,folderName:String, timestamp:Long = 0L,searchSubject:String? = null,isUnread:Boolean? = false,limit: Int = 20): MutableList<EmailBean>? {
        val queryBuilder = emailBeanDao.queryBuilder()
        queryBuilder.M(EmailBeanDao.Properties.AccountId.b(accountId), EmailBeanDao.Properties.FolderName.b(folderName))
        if (!searchSubject.isNullOrEmpty()) {
            queryBuilder.N(
                EmailBeanDao.Properties.Subject.j("%$searchSubject%"),
                EmailBeanDao.Properties.FromAddress.j("%$searchSubject%"))
        }
        if (isUnread == true) {
            // isUnread is always true here.
            queryBuilder.M(EmailBeanDao.Properties.IsRead.l(isUnread))
        }
        if (timestamp > 0) {
            queryBuilder.M(EmailBeanDao.Properties.Timestamp.k(timestamp))
        }
        queryBuilder.E(EmailBeanDao.Properties.Timestamp)
        queryBuilder.u(limit)
        return queryBuilder.v()
    }

    fun getEmailsBeforeTimestamp(accountId: Long,folderName:String, timestamp:Long = 0L,isUnread:Boolean? = false,limit: Int = 20): MutableList<EmailBean>? {
        val queryBuilder = emailBeanDao.queryBuilder()
        queryBuilder.M(EmailBeanDao.Properties.AccountId.b(accountId), EmailBeanDao.Properties.FolderName.b(folderName))
        if (timestamp > 0) {
            queryBuilder.M(EmailBeanDao.Properties.Timestamp.k(timestamp))
        }
        if (isUnread == true) {
            queryBuilder.M(EmailBeanDao.Properties.IsRead.l(isUnread))
        }
        queryBuilder.E(EmailBeanDao.Properties.Timestamp)
        queryBuilder.u(limit)
        queryBuilder.v()
        return queryBuilder.v()
    }

    /**
     * Only isRead == true adds a condition. The default false and null both count every row in the
     * folder.
     */
    fun getEmailCountByAccountAndFolder(accountId: Long, folderName: String, isRead: Boolean? = false):Int {
        val queryBuilder = emailBeanDao.queryBuilder()
        queryBuilder.M(EmailBeanDao.Properties.AccountId.b(accountId), EmailBeanDao.Properties.FolderName.b(folderName))
        if (isRead == true) {
            queryBuilder.M(EmailBeanDao.Properties.IsRead.l(isRead))
        }
        return queryBuilder.m().toInt()
    }

    /**
     * 根据Email Account和文件夹获取邮件列表
     */
    fun getEmailsByAccountAndFolder(
        accountEmail: String,
        folderName: String
    ): MutableList<EmailBean>? {
        return emailBeanDao.queryBuilder()
            .M(
                EmailBeanDao.Properties.AccountEmail.b(accountEmail),
                EmailBeanDao.Properties.FolderName.b(folderName)
            )
            .E(EmailBeanDao.Properties.Timestamp)
            .v()
    }

    /**
     * boxId is compared against FolderName.
     */
    fun getEmailByIdAndUid(accountId:Long,boxId: String, messageId: Long): EmailBean? {
        return emailBeanDao.queryBuilder()
            .M(EmailBeanDao.Properties.AccountId.b(accountId))
            .M(EmailBeanDao.Properties.FolderName.b(boxId))
            .M(EmailBeanDao.Properties.MessageId.b(messageId))
            .u(1)
            .K()
    }

    /**
     * 获取最近的N封邮件
     */
    fun getLatestEmails(limit: Int): MutableList<EmailBean>? {
        return emailBeanDao.queryBuilder()
            .E(EmailBeanDao.Properties.Timestamp)
            .u(limit)
            .v()
    }

    /**
     * 搜索邮件（根据主题、摘要或发送者）
     */
    fun searchEmails(keyword: String): MutableList<EmailBean>? {
        return emailBeanDao.queryBuilder()
            .N(
                EmailBeanDao.Properties.Subject.j("%$keyword%"),
                EmailBeanDao.Properties.Summary.j("%$keyword%"),
                EmailBeanDao.Properties.FromAddress.j("%$keyword%")
            )
            .E(EmailBeanDao.Properties.Timestamp)
            .v()
    }

    fun getEmailsFromLocal(accountId: Long, folderName: String, page: Int, pageSize: Int): List<EmailBean> {
        // page is 1-based. Page 1 with pageSize 20 gives offset 0, and page 3 gives 40. Page 0 or
        // below gives a negative offset.
        val offset = (page - 1) * pageSize
        try {
            val localEmails = emailBeanDao.queryBuilder()
                .M(EmailBeanDao.Properties.AccountId.b(accountId), EmailBeanDao.Properties.FolderName.b(folderName))
                .E(EmailBeanDao.Properties.Timestamp,)
                .z(offset)
                .u(pageSize)
                .v()
            // Any exception, including a null result reaching this `!!`, returns an empty list
            // instead of propagating.
            return localEmails!!
        } catch (e: Exception) {
            return emptyList()
        }
    }
}
