/*
 * Wraps greenDAO queries over the email table of the signed-in user's database. Every call goes
 * through the emailBeanDao getter, which looks up that user's DAO session at the moment of the
 * call, so reads and writes follow whichever user is signed in then. Callers reach the shared
 * instance through get(). Writes use insert-or-replace and deletes run as bulk SQL deletes. Most
 * list reads sort by Timestamp descending, so the newest mail comes first, and several reads
 * narrow by account and folder and page with either a timestamp cursor or an offset.
 */
package com.android.steadywork.app.db

import com.android.steadywork.app.appViewModel
import com.android.steadywork.data.model.bean.email.EmailBean
import com.android.steadywork.data.model.bean.email.EmailBeanDao

/**
 * 邮件操作数据库
 */
class EmailDbController {
    /**
     * Resolved on each access, not cached: the key is "app_" plus the user's steadyWorkId, so a
     * null user gives "app_null", and the !! throws if no session comes back.
     */
    private val emailBeanDao: EmailBeanDao
        get() = BaseDbController.Companion.getInstance("app_" + appViewModel.getMyUserInfo()?.steadyWorkId)?.daoSession!!.emailBeanDao

    companion object {
        /**
         * Created lazily on first read; the synchronized get() is the only reader, so only one
         * instance gets built.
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
            return instance!!
        }
    }

    /**
     * 保存邮件（单个）
     */
    fun saveEmail(emailBean: EmailBean?): Long {
        // Returns the row id from insertOrReplace, or -1 for a null bean without touching the
        // database.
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
        var count = 0L
        if (emailList != null && emailList.isNotEmpty()) {
            // Writes the whole list in one transaction, replacing rows whose key already exists.
            emailBeanDao.insertOrReplaceInTx(emailList)
            // Reports the size of the list passed in, not a count read back from the database;
            // null or empty input returns 0 with no write.
            count = emailList.size.toLong()
        }
        return count
    }

    /**
     * 根据ID查询邮件
     */
    fun getEmailByMessageId(messageId:String): EmailBean? {
        // unique() returns null when nothing matches and throws when more than one row has this
        // MessageId.
        return emailBeanDao.queryBuilder()
            .where(EmailBeanDao.Properties.MessageId.eq(messageId))
            .unique()
    }

    /**
     * 获取所有邮件
     */
    fun getAllEmails(): MutableList<EmailBean>? {
        return emailBeanDao.queryBuilder().orderDesc(EmailBeanDao.Properties.Timestamp)
            .list()
    }
    /**
     * 查询未读邮件数量
     */
    fun getUnreadEmailCount(): Long {
        // Counts unread rows across all accounts and folders.
        return emailBeanDao.queryBuilder()
            .where(EmailBeanDao.Properties.IsRead.eq(false))
            .count()
    }

    /**
     * 查询所有未读邮件
     */
    fun getUnreadEmails(): MutableList<EmailBean>? {
        return emailBeanDao.queryBuilder()
            .where(EmailBeanDao.Properties.IsRead.eq(false))
            .orderDesc(EmailBeanDao.Properties.Timestamp)
            .list()
    }

    /**
     * 检查邮件是否存在
     */
    fun isEmailExists(messageId: String): Boolean {
        val count = emailBeanDao.queryBuilder()
            .where(EmailBeanDao.Properties.MessageId.eq(messageId))
            .count()
        return count > 0
    }

    /**
     * 获取邮件总数量
     */
    fun getEmailCount(): Long {
        return emailBeanDao.queryBuilder().count()
    }

    /**
     * 删除邮件（根据账户）
     */
    fun deleteEmail(accountId: Long) {
        // Removes this account's emails in every folder with a direct SQL delete, leaving entities
        // already loaded into the DAO's identity scope untouched.
        emailBeanDao.queryBuilder()
            .where(EmailBeanDao.Properties.AccountId.eq(accountId))
            .buildDelete()
            .executeDeleteWithoutDetachingEntities()
    }

    /**
     * 删除指定文件夹中的指定邮件
     */
    fun deleteEmail(accountId: Long,folderName: String, emailIds: LongArray) {
        // Only rows matching all three conditions are deleted: the account, the exact folder name,
        // and a MessageId contained in the array.
        emailBeanDao.queryBuilder()
            .where(
                EmailBeanDao.Properties.AccountId.eq(accountId),
                EmailBeanDao.Properties.FolderName.eq(folderName),
                EmailBeanDao.Properties.MessageId.`in`(emailIds.toList())
            )
            .buildDelete()
            .executeDeleteWithoutDetachingEntities()
    }

    /**
     * 根据Email Account获取邮件列表
     */
    fun getEmailsByAccount(accountEmail: String): MutableList<EmailBean>? {
        return emailBeanDao.queryBuilder()
            .where(EmailBeanDao.Properties.AccountEmail.eq(accountEmail))
            .orderDesc(EmailBeanDao.Properties.Timestamp)
            .list()
    }

    /**
     * Pages one folder of one account, newest first: pass 0 as the timestamp for the first page,
     * then the Timestamp of the last email shown to get the next, older page. Example: with limit
     * 20 and timestamp 1700 it returns up to 20 rows whose Timestamp is below 1700.
     */
    fun getLatestEmailsByAccountId(accountId: Long,folderName:String, timestamp:Long = 0L,searchSubject:String? = null,isUnread:Boolean? = false,limit: Int = 20): MutableList<EmailBean>? {
        val queryBuilder = emailBeanDao.queryBuilder()
        queryBuilder.where(EmailBeanDao.Properties.AccountId.eq(accountId), EmailBeanDao.Properties.FolderName.eq(folderName))
        // The text matches Subject or FromAddress as a substring, and this OR group is ANDed with
        // the account and folder filter.
        if (!searchSubject.isNullOrEmpty()) {
            queryBuilder.whereOr(
                EmailBeanDao.Properties.Subject.like("%$searchSubject%"),
                EmailBeanDao.Properties.FromAddress.like("%$searchSubject%"))
        }
        // Only a true flag filters: notEq(true) keeps rows whose IsRead is not true, while false
        // or null return read and unread mail alike.
        if (isUnread == true) {
            queryBuilder.where(EmailBeanDao.Properties.IsRead.notEq(isUnread))
        }
        // Strict less-than, so the email holding the cursor timestamp is not repeated; any other
        // email with exactly that Timestamp is skipped too.
        if (timestamp > 0) {
            queryBuilder.where(EmailBeanDao.Properties.Timestamp.lt(timestamp))
        }
        queryBuilder.orderDesc(EmailBeanDao.Properties.Timestamp)
        queryBuilder.limit(limit)
        return queryBuilder.list()
    }

    /**
     * Same cursor paging as getLatestEmailsByAccountId, without the text search.
     */
    fun getEmailsBeforeTimestamp(accountId: Long,folderName:String, timestamp:Long = 0L,isUnread:Boolean? = false,limit: Int = 20): MutableList<EmailBean>? {
        val queryBuilder = emailBeanDao.queryBuilder()
        queryBuilder.where(EmailBeanDao.Properties.AccountId.eq(accountId), EmailBeanDao.Properties.FolderName.eq(folderName))
        if (timestamp > 0) {
            queryBuilder.where(EmailBeanDao.Properties.Timestamp.lt(timestamp))
        }
        if (isUnread == true) {
            queryBuilder.where(EmailBeanDao.Properties.IsRead.notEq(isUnread))
        }
        queryBuilder.orderDesc(EmailBeanDao.Properties.Timestamp)
        queryBuilder.limit(limit)
        queryBuilder.list()
        return queryBuilder.list()
    }

    fun getEmailCountByAccountAndFolder(accountId: Long, folderName: String, isRead: Boolean? = false):Int {
        val queryBuilder = emailBeanDao.queryBuilder()
        queryBuilder.where(EmailBeanDao.Properties.AccountId.eq(accountId), EmailBeanDao.Properties.FolderName.eq(folderName))
        // When the flag is true, only rows whose IsRead is not true are counted; otherwise every
        // row in the folder is counted.
        if (isRead == true) {
            queryBuilder.where(EmailBeanDao.Properties.IsRead.notEq(isRead))
        }
        return queryBuilder.count().toInt()
    }

    /**
     * 根据Email Account和文件夹获取邮件列表
     */
    fun getEmailsByAccountAndFolder(
        accountEmail: String,
        folderName: String
    ): MutableList<EmailBean>? {
        return emailBeanDao.queryBuilder()
            .where(
                EmailBeanDao.Properties.AccountEmail.eq(accountEmail),
                EmailBeanDao.Properties.FolderName.eq(folderName)
            )
            .orderDesc(EmailBeanDao.Properties.Timestamp)
            .list()
    }

    /**
     * limit(1) comes before unique(), so duplicate rows yield one of them instead of an exception.
     */
    fun getEmailByIdAndUid(accountId:Long,boxId: String, messageId: Long): EmailBean? {
        return emailBeanDao.queryBuilder()
            .where(EmailBeanDao.Properties.AccountId.eq(accountId))
            .where(EmailBeanDao.Properties.FolderName.eq(boxId))
            .where(EmailBeanDao.Properties.MessageId.eq(messageId))
            .limit(1)
            .unique()
    }

    /**
     * 获取最近的N封邮件
     */
    fun getLatestEmails(limit: Int): MutableList<EmailBean>? {
        // Newest emails across all accounts and folders, up to limit.
        return emailBeanDao.queryBuilder()
            .orderDesc(EmailBeanDao.Properties.Timestamp)
            .limit(limit)
            .list()
    }

    /**
     * 搜索邮件（根据主题、摘要或发送者）
     */
    fun searchEmails(keyword: String): MutableList<EmailBean>? {
        // Substring match on Subject, Summary or FromAddress over every account; % and _ in the
        // keyword act as LIKE wildcards.
        return emailBeanDao.queryBuilder()
            .whereOr(
                EmailBeanDao.Properties.Subject.like("%$keyword%"),
                EmailBeanDao.Properties.Summary.like("%$keyword%"),
                EmailBeanDao.Properties.FromAddress.like("%$keyword%")
            )
            .orderDesc(EmailBeanDao.Properties.Timestamp)
            .list()
    }

    fun getEmailsFromLocal(accountId: Long, folderName: String, page: Int, pageSize: Int): List<EmailBean> {
        // Pages are 1-based: page 1 gives offset 0, and page 3 with pageSize 20 skips 40 rows.
        val offset = (page - 1) * pageSize
        try {
            val localEmails = emailBeanDao.queryBuilder()
                .where(EmailBeanDao.Properties.AccountId.eq(accountId), EmailBeanDao.Properties.FolderName.eq(folderName))
                .orderDesc(EmailBeanDao.Properties.Timestamp,)
                .offset(offset)
                .limit(pageSize)
                .list()
            return localEmails!!
        } catch (e: Exception) {
            // Any failure, including a missing DAO session from the getter, since the getter runs
            // inside the try, yields an empty list instead of an exception.
            return emptyList()
        }
    }
}
