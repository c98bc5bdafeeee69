/*
 * Stores and reads per-group member rows (SubItemNode) in the current user's greenDAO database
 * through one lazily created controller. Each row carries a group id and an external contact id,
 * so deletes and lookups can target one group or chosen contacts within it. The DAO is looked up
 * again on each call.
 */
package com.android.steadywork.app.db

import com.android.steadywork.app.appViewModel
import com.android.steadywork.data.model.bean.friend.SubItemNode
import com.android.steadywork.data.model.bean.friend.SubItemNodeDao

class ExternalFriendSubItemDbController {

    companion object {
        private var instance: ExternalFriendSubItemDbController? = null
        /**
         * Private and only called from the synchronized get(), which keeps creation to a single
         * instance.
         */
        private fun getInstance(): ExternalFriendSubItemDbController {
            if (instance == null) {
                instance = ExternalFriendSubItemDbController()
            }
            return instance!!
        }

        @Synchronized
        fun get(): ExternalFriendSubItemDbController {
            return getInstance()
        }
    }

    // DAO of the current user's database ("app_" + steadyWorkId)
    private fun getSubItemNodeDao(): SubItemNodeDao {
        return BaseDbController.getInstance("app_" + appViewModel.getMyUserInfo()?.steadyWorkId)?.daoSession!!.subItemNodeDao
    }

    fun insertOrReplace(subItemNode: SubItemNode) {
        getSubItemNodeDao().insertOrReplace(subItemNode)
    }

    fun insertOrReplaceInTx(list: List<SubItemNode>) {
        getSubItemNodeDao().insertOrReplaceInTx(list)
    }

    fun deleteInTx(groupId: Int, externalContactIds: List<Int>) {
        // Deletes, in one SQL DELETE, only rows matching both the group id and one of the given
        // contact ids, without evicting already loaded entities from greenDAO's identity cache.
        getSubItemNodeDao().queryBuilder()
            .where(SubItemNodeDao.Properties.GroupId.eq(groupId),
                SubItemNodeDao.Properties.ExternalContactId.`in`(externalContactIds))
            .buildDelete().executeDeleteWithoutDetachingEntities()
    }

    fun searchByGroupId(groupId: Int): List<SubItemNode> {
        return getSubItemNodeDao().queryBuilder()
            .where(SubItemNodeDao.Properties.GroupId.eq(groupId))
            .build().list()
    }

    fun searchAll(): List<SubItemNode> {
        return getSubItemNodeDao().queryBuilder()
            .build().list()
    }

    fun deleteAll() {
        getSubItemNodeDao().queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities()
    }
}
