/*
 * Stores and reads friend group rows in the current user's greenDAO database through one lazily
 * created controller reached via get(). The DAO is fetched anew on every call, so each call uses
 * whichever user database BaseDbController returns at that moment. searchAll returns the groups
 * ordered by sort, and maxSort gives the largest sort value stored so far, for example so a new
 * group can be placed after it.
 */
package com.android.steadywork.app.db

import com.android.steadywork.app.appViewModel
import com.android.steadywork.data.model.bean.friend.GroupItemNode
import com.android.steadywork.data.model.bean.friend.GroupItemNodeDao

class ExternalFriendGroupDbController {

    companion object {
        private var instance: ExternalFriendGroupDbController? = null
        /**
         * Private and only reached through the synchronized get(), so two threads cannot create
         * two instances.
         */
        private fun getInstance(): ExternalFriendGroupDbController {
            if (instance == null) {
                instance = ExternalFriendGroupDbController()
            }
            return instance!!
        }

        @Synchronized
        fun get(): ExternalFriendGroupDbController {
            return getInstance()
        }
    }

    // DAO of the current user's database ("app_" + steadyWorkId)
    private fun getGroupItemNodeDao(): GroupItemNodeDao {
        // The !! throws NullPointerException if BaseDbController yields no instance for this name.
        return BaseDbController.getInstance("app_" + appViewModel.getMyUserInfo()?.steadyWorkId)?.daoSession!!.groupItemNodeDao
    }

    fun insertOrReplace(groupItemNode: GroupItemNode) {
        getGroupItemNodeDao().insertOrReplace(groupItemNode)
    }

    fun insertOrReplaceInTx(list: List<GroupItemNode>) {
        getGroupItemNodeDao().insertOrReplaceInTx(list)
    }

    fun removeGroupId(groupId: Int) {
        getGroupItemNodeDao().queryBuilder()
            .where(GroupItemNodeDao.Properties.GroupId.eq(groupId))
            .buildDelete().executeDeleteWithoutDetachingEntities()
    }

    fun removeAll() {
        getGroupItemNodeDao().queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities()
    }

    fun searchAll(): List<GroupItemNode> {
        return getGroupItemNodeDao().queryBuilder().orderAsc(GroupItemNodeDao.Properties.Sort).build().list()
    }

    val maxSort: Int
        get() {
            var sort = 0
            try {
                // Queries the table with raw SQL; sort stays 0 if the cursor has no row or the
                // query throws, so callers get 0 rather than an exception.
                val cursor = getGroupItemNodeDao().database.rawQuery("SELECT MAX(sort) FROM GROUP_ITEM_NODE", null)
                if (cursor.moveToFirst()) {
                    sort = cursor.getInt(0)
                }
                cursor.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return sort
        }
}
