/*
 * Stores and looks up group member records in a per-user database, scoped by group id and usually
 * by tenant id. Each call resolves the DAO afresh from the current user's steadyWorkId, so results
 * follow whichever user is active at call time. Writes are insert-or-replace, single or batched,
 * and list reads sort by creation timestamp, then id.
 */
package com.android.steadywork.app.db

import android.text.TextUtils
import com.android.steadywork.app.appViewModel
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBeanDao

class SGroupUserDbController {
    companion object {
        private var instance: SGroupUserDbController? = null
        private fun getInstance(): SGroupUserDbController? {
            if (instance == null) {
                instance = SGroupUserDbController()
            }
            return instance
        }

        @Synchronized
        fun get(): SGroupUserDbController {
            checkNotNull(getInstance())
            return getInstance()!!
        }
    }

    /**
     * 获取当前用户数据库中的群组用户信息Dao
     */
    private fun getSGroupUserInfoBeanDao(): SGroupUserInfoBeanDao {
        // The database key is "app_" plus the user's steadyWorkId; the !! throws if no controller
        // or session comes back.
        return BaseDbController.getInstance("app_${appViewModel.getMyUserInfo()?.steadyWorkId}")?.daoSession!!.sGroupUserInfoBeanDao
    }

    /**
     * 添加或修改群组用户信息
     */
    fun insertOrReplace(sGroupUserInfoBean: SGroupUserInfoBean) {
        getSGroupUserInfoBeanDao().insertOrReplace(sGroupUserInfoBean)
    }

    /**
     * 批量添加或修改群组用户信息
     */
    fun insertOrReplaceInTx(list: List<SGroupUserInfoBean>) {
        // Writes the whole list in one transaction, replacing rows whose key already exists.
        getSGroupUserInfoBeanDao().insertOrReplaceInTx(list)
    }

    /**
     * 删除群组下的所有群组用户信息
     */
    fun removeByGroupId(groupId: String, myTenantId: Int) {
        // Deletes in SQL without detaching entities, so objects already loaded in the session
        // cache are left in place.
        getSGroupUserInfoBeanDao().queryBuilder().where(SGroupUserInfoBeanDao.Properties.GroupId.eq(groupId),
            SGroupUserInfoBeanDao.Properties.MyTenantId.eq(myTenantId)).buildDelete().executeDeleteWithoutDetachingEntities()
    }

    /**
     * 搜索群组下的群组用户列表（按成员状态过滤，按创建时间戳和Id排序）
     */
    fun searchByGroupId(groupId: String, myTenantId: Int): List<SGroupUserInfoBean> {
        // Keeps only members whose MemberStatus is below 3; equal timestamps are ordered by
        // ascending Id.
        return getSGroupUserInfoBeanDao().queryBuilder().where(SGroupUserInfoBeanDao.Properties.GroupId.eq(groupId),
            SGroupUserInfoBeanDao.Properties.MemberStatus.lt(3),
            SGroupUserInfoBeanDao.Properties.MyTenantId.eq(myTenantId))
            .orderAsc(SGroupUserInfoBeanDao.Properties.CreationTimestamp, SGroupUserInfoBeanDao.Properties.Id).build().list()
    }

    /**
     * 搜索群组下的群组用户
     */
    fun searchByGroupIdAndImUserId(groupId: String, imUserId: String, myTenantId: Int): SGroupUserInfoBean? {
        // An empty groupId or imUserId returns null without querying; unique() throws if more than
        // one row matches.
        if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(imUserId)) {
            return getSGroupUserInfoBeanDao().queryBuilder().where(SGroupUserInfoBeanDao.Properties.GroupId.eq(groupId),
                SGroupUserInfoBeanDao.Properties.ImUserId.eq(imUserId),
                SGroupUserInfoBeanDao.Properties.MyTenantId.eq(myTenantId)).build().unique()
        }
        return null
    }

    /**
     * 搜索群组下的群组用户列表(不包含群主，按创建时间戳和Id排序)
     */
    fun searchByGroupIdNoLeader(groupId: String, leaderImUserId: String, myTenantId: Int): List<SGroupUserInfoBean> {
        // Same filter and order as searchByGroupId, but drops the row whose ImUserId equals
        // leaderImUserId.
        return getSGroupUserInfoBeanDao().queryBuilder().where(SGroupUserInfoBeanDao.Properties.GroupId.eq(groupId),
            SGroupUserInfoBeanDao.Properties.ImUserId.notEq(leaderImUserId),
            SGroupUserInfoBeanDao.Properties.MemberStatus.lt(3),
            SGroupUserInfoBeanDao.Properties.MyTenantId.eq(myTenantId))
            .orderAsc(SGroupUserInfoBeanDao.Properties.CreationTimestamp, SGroupUserInfoBeanDao.Properties.Id).build().list()
    }

    /**
     * 群组中按昵称搜索群组用户
     */
    fun searchByKeyword(keyword: String, groupId: String, imUserId: String): List<SGroupUserInfoBean>? {
        // The keyword is wrapped in % for a substring match, so "an" matches "Dan". Unlike the
        // other reads, there is no tenant or status filter.
        return getSGroupUserInfoBeanDao().queryBuilder().where(SGroupUserInfoBeanDao.Properties.NickName.like("%$keyword%"),
            SGroupUserInfoBeanDao.Properties.ImUserId.notEq(imUserId),
            SGroupUserInfoBeanDao.Properties.GroupId.eq(groupId))
            .orderAsc(SGroupUserInfoBeanDao.Properties.CreationTimestamp, SGroupUserInfoBeanDao.Properties.Id).build().list()
    }
}
