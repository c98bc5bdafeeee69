/*
 * Gives access to the signed-in user's locally stored contacts in the ContactUserBean table of
 * BaseDbController's per-user database. All calls go through the singleton returned by get().
 * Lookups by user id, IM user id or tenant return lists, and deletes run as bulk SQL statements.
 * searchByKeyword combines a substring match on name or alias with an exclusion of users already
 * held in the app view model.
 */
package com.android.steadywork.app.db

import com.android.steadywork.app.appViewModel
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.contact.ContactUserBeanDao
import org.greenrobot.greendao.query.QueryBuilder

/**
 * 本地好友数据库相关操作
 */
class ContactUserDbController {
    companion object {
        private var instance: ContactUserDbController? = null

        private fun getInstance(): ContactUserDbController? {
            if (instance == null) {
                instance = ContactUserDbController()
            }
            return instance
        }

        @Synchronized
        fun get(): ContactUserDbController {
            return getInstance()!!
        }
    }

    fun searchAll(): List<ContactUserBean> {
        return getContactUserBeanDao().queryBuilder().build().list()
    }

    fun searchAll(tenantId: Int): List<ContactUserBean> {
        // Filters on TenantId, while searchByKeyword filters on MyTenantId.
        return getContactUserBeanDao().queryBuilder().where(ContactUserBeanDao.Properties.TenantId.eq(tenantId)).build().list()
    }

    fun delete(userId: Long) {
        getContactUserBeanDao().queryBuilder().where(ContactUserBeanDao.Properties.UserId.eq(userId)).buildDelete().executeDeleteWithoutDetachingEntities()
    }

    fun insertOrReplace(contactUserBean: ContactUserBean) {
        getContactUserBeanDao().insertOrReplace(contactUserBean)
    }

    fun insertOrReplaceInTx(list: List<ContactUserBean>) {
        getContactUserBeanDao().insertOrReplaceInTx(list)
    }

    fun removeAll() {
        // Deletes every row in one statement without touching entities already cached by the
        // session.
        getContactUserBeanDao().queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities()
    }

    fun removeWithIMUserId(imUserId: String) {
        getContactUserBeanDao().queryBuilder().where(ContactUserBeanDao.Properties.ImUserId.eq(imUserId)).buildDelete().executeDeleteWithoutDetachingEntities()
    }

    fun searchByImUserId(imUserId: String): List<ContactUserBean> {
        return getContactUserBeanDao().queryBuilder().where(ContactUserBeanDao.Properties.ImUserId.eq(imUserId)).build().list()
    }

    fun searchByKeyword(keyword: String, emailReminder: Boolean, tenantId: Int = 0): List<ContactUserBean> {
        // Users already present in appViewModel.userInfoMap are excluded from the results by their
        // imUserId; when the map has no value, the exclusion list stays empty.
        val userInfoMap = appViewModel.userInfoMap.value
        var iMUserIdList: ArrayList<String?>? = ArrayList()
        var queryBuilder: QueryBuilder<ContactUserBean>
        if (userInfoMap != null) {
            val userInfoList = userInfoMap.values
            iMUserIdList = ArrayList(userInfoList.map {
                it.imUserId
            })
        }
        if (emailReminder) {
            // A tenantId of 0, the default, applies no tenant filter.
            if (tenantId == 0) {
                // whereOr followed by where joins with AND: (NickName LIKE %k% OR UserAlias LIKE
                // %k%) AND ImUserId NOT IN the list. The keyword "li" therefore matches the
                // nickname "Oliver" unless that user's imUserId is in the map.
                queryBuilder = getContactUserBeanDao().queryBuilder().whereOr(ContactUserBeanDao.Properties.NickName.like("%${keyword}%"), ContactUserBeanDao.Properties.UserAlias.like("%${keyword}%")).where(ContactUserBeanDao.Properties.ImUserId.notIn(iMUserIdList))
            }else {
                // A non-zero tenantId also requires MyTenantId to equal it; tenantId 5 keeps only
                // rows whose MyTenantId is 5.
                queryBuilder = getContactUserBeanDao().queryBuilder().whereOr(ContactUserBeanDao.Properties.NickName.like("%${keyword}%"), ContactUserBeanDao.Properties.UserAlias.like("%${keyword}%")).where(ContactUserBeanDao.Properties.ImUserId.notIn(iMUserIdList), ContactUserBeanDao.Properties.MyTenantId.eq(tenantId))
            }
        }else {
            if (tenantId == 0) {
                queryBuilder = getContactUserBeanDao().queryBuilder().whereOr(ContactUserBeanDao.Properties.NickName.like("%${keyword}%"), ContactUserBeanDao.Properties.UserAlias.like("%${keyword}%")).where(ContactUserBeanDao.Properties.ImUserId.notIn(iMUserIdList))
            }else {
                queryBuilder = getContactUserBeanDao().queryBuilder().whereOr(ContactUserBeanDao.Properties.NickName.like("%${keyword}%"), ContactUserBeanDao.Properties.UserAlias.like("%${keyword}%")).where(ContactUserBeanDao.Properties.ImUserId.notIn(iMUserIdList), ContactUserBeanDao.Properties.MyTenantId.eq(tenantId))
            }
        }
        return queryBuilder.build().list()
    }


    fun searchByUserId(userId: Long): List<ContactUserBean> {
        return getContactUserBeanDao().queryBuilder().where(ContactUserBeanDao.Properties.UserId.eq(userId)).build().list()
    }

    private fun getContactUserBeanDao(): ContactUserBeanDao {
        // Uses the same per-user database lookup as the other controllers: "app_" plus the
        // steadyWorkId.
        return BaseDbController.Companion.getInstance("app_" + appViewModel.getMyUserInfo()?.steadyWorkId)?.daoSession?.contactUserBeanDao!!
    }

}
