/*
 * Stores and reads the mail accounts the signed-in user has configured, kept in the
 * EmailAccountBean table of the per-user database from BaseDbController. Single-row lookups use
 * greenDAO's unique(), and list queries sort by LastUsedTime with the newest first. The
 * latest-account and any-account checks turn database exceptions into null or false, so callers
 * get a value instead of an exception.
 */
package com.android.steadywork.app.db

import com.android.steadywork.app.appViewModel
import com.android.steadywork.data.model.bean.email.EmailAccountBean
import com.android.steadywork.data.model.bean.email.EmailAccountBeanDao

/**
 * 邮箱账户数据库相关操作控制器
 */
class EmailAccountDbController {
    companion object {
        private var instance: EmailAccountDbController? = null

        private fun getInstance(): EmailAccountDbController? {
            if (instance == null) {
                instance = EmailAccountDbController()
            }
            return instance
        }

        @Synchronized
        fun get(): EmailAccountDbController {
            return getInstance()!!
        }
    }

    /**
     * 根据邮箱地址获取邮箱账户信息
     */
    fun getEmailAccount(email: String?): EmailAccountBean? {
        // unique() returns null when no row matches and throws if more than one account shares the
        // address.
        return getEmailAccountBeanDao().queryBuilder()
            .where(EmailAccountBeanDao.Properties.Email.eq(email))
            .unique()
    }

    /**
     * 根据ID获取邮箱账户信息
     */
    fun getEmailAccount(id: Long): EmailAccountBean {
        return getEmailAccountBeanDao().queryBuilder()
            .where(EmailAccountBeanDao.Properties.Id.eq(id))
            .unique()
    }

    /**
     * 插入邮箱账户信息
     */
    fun insertEmailAccount(account: EmailAccountBean): Long {
        // Returns the row id that greenDAO's insert assigns to the new account.
        return getEmailAccountBeanDao().insert(account)
    }

    /**
     * 更新邮箱账户信息
     */
    fun updateEmailAccount(account: EmailAccountBean) {
        // greenDAO matches the row to update by the entity's primary key.
        getEmailAccountBeanDao().update(account)
    }

    /**
     * 删除邮箱账户信息
     */
    fun deleteEmailAccount(account: EmailAccountBean) {
        getEmailAccountBeanDao().delete(account)
    }

        /**
     * 获取所有邮箱账户信息
     */
    fun getAllEmailAccount(): List<EmailAccountBean> {
        return getEmailAccountBeanDao().queryBuilder()
            .orderDesc(EmailAccountBeanDao.Properties.LastUsedTime) // 按最后使用时间降序排列
            .list()
    }

    /**
     * 根据邮箱地址和邮箱类型获取邮箱账户
     */
    fun getEmailAccountByEmailAndType(email: String, emailType: String): EmailAccountBean? {
        // Both conditions must hold, so the same address stored under two types gives two distinct
        // accounts.
        return getEmailAccountBeanDao().queryBuilder()
            .where(EmailAccountBeanDao.Properties.Email.eq(email),
                   EmailAccountBeanDao.Properties.EmailType.eq(emailType))
            .unique()
    }

    /**
     * 获取指定类型的所有邮箱账户
     */
    fun getEmailAccountsByType(emailType: String): List<EmailAccountBean> {
        return getEmailAccountBeanDao().queryBuilder()
            .where(EmailAccountBeanDao.Properties.EmailType.eq(emailType))
            .orderDesc(EmailAccountBeanDao.Properties.LastUsedTime) // 按最后使用时间降序排列
            .list()
    }

    /**
     * 获取最新的邮箱账户（按最后使用时间排序）
     */
    fun getLatestEmailAccount(): EmailAccountBean? {
        return try {
            // Descending LastUsedTime with limit(1) fetches only the most recently used row, and
            // firstOrNull returns null for an empty table.
            getEmailAccountBeanDao().queryBuilder()
                .orderDesc(EmailAccountBeanDao.Properties.LastUsedTime)
                .limit(1)
                .list()
                .firstOrNull()
        } catch (e: Exception) {
            app.util.Logger.error("EmailAccountDbController", "获取最新邮箱账户失败: ${e.message}")
            null
        }
    }

    /**
     * 检查是否存在任何邮箱账户（包括空账户）
     * @return true表示存在账户，false表示没有任何账户
     */
    fun hasAnyAccounts(): Boolean {
        return try {
            getEmailAccountBeanDao().queryBuilder()
                .count() > 0
        } catch (e: Exception) {
            // A failing count reports false, the same result as an empty table.
            false
        }
    }

    private fun getEmailAccountBeanDao(): EmailAccountBeanDao {
        return BaseDbController.Companion.getInstance("app_"+appViewModel.getMyUserInfo()?.steadyWorkId)?.daoSession?.emailAccountBeanDao!!
    }
}
