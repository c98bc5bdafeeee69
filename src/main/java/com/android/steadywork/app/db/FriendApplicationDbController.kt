/*
 * Keeps friend request records in the current user's greenDAO database and answers the lookups
 * built on them. One controller instance is created lazily via get(), and the DAO property is
 * resolved on every access, so each call follows the user database BaseDbController returns at
 * that time. Deletes go by one request id, a list of ids or all rows. Reads either return
 * everything or split requests by whether their status equals FriendRequestStatusType.Friend.
 */
package com.android.steadywork.app.db

import com.android.steadywork.app.appViewModel
import com.android.steadywork.data.model.bean.friend.FriendRequestBean
import com.android.steadywork.data.model.bean.friend.FriendRequestBeanDao
import com.android.steadywork.data.model.enums.FriendRequestStatusType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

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

    fun insertOrReplace(friendRequestBean: FriendRequestBean) {
        friendRequestBeanDao.insertOrReplace(friendRequestBean)
    }

    fun insertOrReplaceInTx(list: List<FriendRequestBean>) {
        friendRequestBeanDao.insertOrReplaceInTx(list)
    }

    fun removeAll() {
        // Deletes with SQL directly, so entities already loaded stay in greenDAO's identity cache.
        friendRequestBeanDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities()
    }

    fun remove(friendRequestId: Long) {
        friendRequestBeanDao.queryBuilder()
            .where(FriendRequestBeanDao.Properties.FriendRequestId.eq(friendRequestId))
            .buildDelete().executeDeleteWithoutDetachingEntities()
    }

    fun removeWithFriendRequestIds(friendRequestIds: List<Long>) {
        friendRequestBeanDao.queryBuilder()
            .where(FriendRequestBeanDao.Properties.FriendRequestId.`in`(friendRequestIds))
            .buildDelete().executeDeleteWithoutDetachingEntities()
    }

    fun searchAll(): List<FriendRequestBean> {
        // Sorted by friendRequestId descending, so the highest id comes first.
        return friendRequestBeanDao.queryBuilder().orderDesc(FriendRequestBeanDao.Properties.FriendRequestId).build().list()
    }

    // Runs searchAll() on a background dispatcher
    suspend fun searchAllAsync(): List<FriendRequestBean> {
        // Moves the blocking query onto the IO dispatcher and hands its result back to the
        // caller's coroutine.
        return withContext(Dispatchers.IO) {
            searchAll()
        }
    }

    fun searchNoAgree(): List<FriendRequestBean> {
        // With notEq, SQL treats a comparison with NULL as unknown, so a row whose status is NULL
        // appears in neither this list nor searchAgree().
        return friendRequestBeanDao.queryBuilder()
            .where(FriendRequestBeanDao.Properties.Status.notEq(FriendRequestStatusType.Friend.type))
            .build().list()
    }

    fun searchAgree(): List<FriendRequestBean> {
        return friendRequestBeanDao.queryBuilder()
            .where(FriendRequestBeanDao.Properties.Status.eq(FriendRequestStatusType.Friend.type))
            .build().list()
    }

    fun search(imUserId: String, tenantId: Int): FriendRequestBean? {
        // Several requests may match the same user and tenant; ordering by id descending with
        // limit(1) keeps the one with the highest id, so unique() never sees two rows and returns
        // null when none match.
        return friendRequestBeanDao.queryBuilder()
            .where(FriendRequestBeanDao.Properties.ImUserId.eq(imUserId),
                FriendRequestBeanDao.Properties.MyTenantId.eq(tenantId))
            .orderDesc(FriendRequestBeanDao.Properties.FriendRequestId).limit(1).build().unique()
    }

    fun searchByRequestId(friendRequestId: Long): FriendRequestBean? {
        // unique() returns null if no row matches and throws if more than one row has this id.
        return friendRequestBeanDao.queryBuilder()
            .where(FriendRequestBeanDao.Properties.FriendRequestId.eq(friendRequestId))
            .build().unique()
    }
}
