/*
 * Caches group info in the map on appViewModel under the key "groupId_tenantId", and can also
 * write it to the database through SGroupsDbController. Lookups read only the map, except the
 * three-argument getGroupInfo, which falls back to the database on a miss and does not put the
 * result back into the map. deleteGroup removes the entry from both stores.
 */
package com.android.steadywork.app.manger

import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.db.SGroupsDbController
import com.android.steadywork.data.model.bean.group.SGroupInfoBean

@Suppress("UNUSED")
object SGroupManager {
    /**
     * Replaces any earlier entry for the same pair; for example, groupId "g1" with tenantId 3 is
     * stored under "g1_3".
     */
    fun savaSGroupInfo(groupInfo: SGroupInfoBean, isSaveDb: Boolean) {
        appViewModel.groupListMap[groupInfo.groupId + "_" + groupInfo.tenantId] = groupInfo
        if (isSaveDb) {
            SGroupsDbController.get().insertOrReplace(groupInfo)
        }
    }

    fun savaSGroupInfo(groupInfos: List<SGroupInfoBean>, isSaveDb: Boolean) {
        // When two list entries share a group and tenant pair, associateBy keeps the later one.
        appViewModel.groupListMap.putAll(groupInfos.associateBy { it.groupId + "_" + it.tenantId })
        if (isSaveDb) {
            // The bulk write gets a mutable copy of the list.
            SGroupsDbController.get().insertOrReplaceInTx(groupInfos.toMutableList())
        }
    }

    @JvmStatic
    fun getGroupInfo(groupId: String): SGroupInfoBean? {
        var groupInfoBean: SGroupInfoBean? = null
        // Checking the stored groupId rejects keys where only the prefix matches; for groupId "a",
        // the key "a_b_3" of group "a_b" starts with "a_" but fails this check. If the group is
        // cached under several tenants, whichever key the map yields first wins.
        val firstOrNull =
            appViewModel.groupListMap.keys.firstOrNull { it.startsWith(groupId + "_") && appViewModel.groupListMap[it]?.groupId == groupId }
        if (firstOrNull != null) {
            groupInfoBean = appViewModel.groupListMap[firstOrNull]
        }
        return groupInfoBean
    }

    @JvmStatic
    fun getGroupInfo(groupId: String, myTenantId: Int): SGroupInfoBean? {
        // Uses the database fallback by default.
        return getGroupInfo(groupId, myTenantId, true)
    }

    @JvmStatic
    fun getGroupInfo(groupId: String, myTenantId: Int, isSaveDb: Boolean): SGroupInfoBean? {
        // When isSaveDb is false only the map is read, so a group that is stored only in the
        // database returns null.
        val groupInfo = appViewModel.groupListMap[groupId + "_" + myTenantId]
        if (isSaveDb) {
            return if (groupInfo == null) {
                SGroupsDbController.get().searchByGroupId(groupId, myTenantId)
            } else {
                groupInfo
            }
        }
        return groupInfo
    }

    fun getAllGroupInfo(): MutableList<SGroupInfoBean> {
        return appViewModel.groupListMap.values.toMutableList()
    }

    fun getAllGroupInfo(myTenantId: Int): MutableList<SGroupInfoBean> {
        return appViewModel.groupListMap.values.filter { it.tenantId==myTenantId }.toMutableList()
    }

    @JvmStatic
    fun getApplicationGroupInfo(groupId: String): SGroupInfoBean? {
        // Scans values rather than building a key, so it finds the group under any tenant.
        return appViewModel.groupListMap.values.find {
            it.groupId == groupId
        }
    }

    @JvmStatic
    fun getFileTransferAssistant(): MutableList<SGroupInfoBean> {
        return appViewModel.groupListMap.values.filter { it.groupType == 11 }
            .toMutableList()
    }

    fun deleteGroup(groupId: String,myTenantId: Int) {
        // Removes the database row first and then the cached entry for the same tenant.
        SGroupsDbController.get().remove(groupId,myTenantId)
        appViewModel.groupListMap.remove(groupId + "_" + myTenantId)
    }
}
