package com.android.steadywork.app.db

import com.android.steadywork.app.appViewModel
import com.android.steadywork.data.model.bean.friend.FriendRequestBean
import com.android.steadywork.data.model.bean.friend.FriendRequestBeanDao
import com.android.steadywork.data.model.enums.FriendRequestStatusType
import du.h1_2
import du.i

class FriendApplicationDbController {

    companion object {
        private var instance: FriendApplicationDbController? = null
        private fun getInstance(): FriendApplicationDbController {
            if (instance == null) {
                instance = FriendApplicationDbController()
            }
            return instance!!
        }

        @Synchronized
        fun get(): FriendApplicationDbController {
            return getInstance()
        }
    }

    // DAO of the current user's database ("app_" + steadyWorkId)
    private val friendRequestBeanDao: FriendRequestBeanDao
        get() = BaseDbController.getInstance("app_" + appViewModel.getMyUserInfo()?.steadyWorkId)?.daoSession!!.friendRequestBeanDao

    /**
     * Replaces an existing row with the same key instead of failing on a duplicate.
     */
    fun insertOrReplace(friendRequestBean: FriendRequestBean) {
        friendRequestBeanDao.insertOrReplace(friendRequestBean)
    }

    fun insertOrReplaceInTx(list: List<FriendRequestBean>) {
        friendRequestBeanDao.insertOrReplaceInTx(list)
    }

    fun removeAll() {
        friendRequestBeanDao.queryBuilder().h().g()
    }

    fun remove(friendRequestId: Long) {
        friendRequestBeanDao.queryBuilder()
            .M(FriendRequestBeanDao.Properties.FriendRequestId.b(friendRequestId))
            .h().g()
    }

    fun removeWithFriendRequestIds(friendRequestIds: List<Long>) {
        friendRequestBeanDao.queryBuilder()
            .M(FriendRequestBeanDao.Properties.FriendRequestId.e(friendRequestIds))
            .h().g()
    }

    fun searchAll(): List<FriendRequestBean> {
        return friendRequestBeanDao.queryBuilder().E(FriendRequestBeanDao.Properties.FriendRequestId).e().n()
    }

    // Runs searchAll() on a background dispatcher
    suspend fun searchAllAsync(): List<FriendRequestBean> {
        return i.h(h1_2.c()) {
            searchAll()
        }
    }

    /**
     * Compares Status against FriendRequestStatusType.Friend.type; searchAgree uses the same value
     * with a different condition.
     */
    fun searchNoAgree(): List<FriendRequestBean> {
        return friendRequestBeanDao.queryBuilder()
            .M(FriendRequestBeanDao.Properties.Status.l(FriendRequestStatusType.Friend.type))
            .e().n()
    }

    fun searchAgree(): List<FriendRequestBean> {
        return friendRequestBeanDao.queryBuilder()
            .M(FriendRequestBeanDao.Properties.Status.b(FriendRequestStatusType.Friend.type))
            .e().n()
    }

    /**
     * Both imUserId and the tenant are part of the match, so the same user under another tenant is
     * a separate request.
     */
    fun search(imUserId: String, tenantId: Int): FriendRequestBean? {
        return friendRequestBeanDao.queryBuilder()
            .M(FriendRequestBeanDao.Properties.ImUserId.b(imUserId),
                FriendRequestBeanDao.Properties.MyTenantId.b(tenantId))
            .E(FriendRequestBeanDao.Properties.FriendRequestId).e().u()
    }

    fun searchByRequestId(friendRequestId: Long): FriendRequestBean? {
        return friendRequestBeanDao.queryBuilder()
            .M(FriendRequestBeanDao.Properties.FriendRequestId.b(friendRequestId))
            .e().u()
    }
}
