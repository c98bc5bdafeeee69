/*
 * Answers contact, organization and group questions from the in-memory maps held by appViewModel,
 * and derives display names, org path strings and contact lists from them. buildOrgStructure turns
 * a flat org list into a sorted tree and attaches employees on its top call; getAllContacts then
 * walks the appViewModel.currentOrg tree to gather visible, working colleagues.
 * getTenantIdAndUserId packs a tenant and user id into one Int, and parseTenantIdAndUserId splits
 * it back. saveFriendInfo reconciles the server friend list with local external friends on an IO
 * coroutine, keeping the delete table and delete map in step.
 */
package com.android.steadywork.app.util

import android.text.TextUtils
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.db.ExternalFriendDeleteDbController
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.data.model.bean.contact.ContactOrgBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.enums.UserInfoDisplayEnum
import com.android.steadywork.data.model.enums.WorkStatusEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

object ContactUtil {

    @JvmStatic
    fun isLeaveOffice(imUserId: String, tenantId: Int = appViewModel.currentTenantId.value ?: 0): Boolean {
        var user =  appViewModel.getContactUserInfo(imUserId,tenantId)
        return user != null && user.workStatus == WorkStatusEnum.LeaveOffice.type
    }

    /**
     * The tenantId argument doubles as the parent org id, because recursive calls pass each
     * child's orgId. Employees are therefore attached only when the call is made with 0. Each
     * level rescans the whole list and is sorted by sort.
     */
    fun buildOrgStructure(orgUnits: List<ContactOrgBean>, tenantId: Int): MutableList<ContactOrgBean> {
        if (tenantId == 0) {
            // Each org's user list is cleared, then refilled with every employee whose orgIds
            // holds the org id, so an employee in two orgs appears under both.
            orgUnits.forEach { org ->
                org.user?.clear()
                val employees = appViewModel.contactKeyIMUserIdMap.values
                employees.forEach {
                    if (it.orgIds.contains(org.orgId.toLong())) {
                        if (org.user == null) {
                            org.user = mutableListOf<ContactUserBean>()
                        }
                        org.user?.add(it)
                    }
                }
            }
        }
        // With argument 5, the orgs whose parentOrgId is 5 form this level, and each gets children
        // from a call with its own orgId.
        var data = orgUnits.filter { it.parentOrgId == tenantId }
        data.forEach {
            it.children = buildOrgStructure(orgUnits, it.orgId)
        }
        data = data.sortedBy { it.sort }
        return data.toMutableList()
    }

    /**
     * Depth-first search that returns the org itself or the first descendant with the id, or null
     * when none matches.
     */
    private fun findContactOrgById(org: ContactOrgBean, sublevelId: Int): ContactOrgBean? {
        if (org.orgId == sublevelId) {
            return org
        } else {
            if (org.children != null) {
                var found: ContactOrgBean? = null
                for (i in org.children!!.indices) {
                    val res: ContactOrgBean = org.children!![i]
                    if (res.orgId == sublevelId) {
                        found = res
                        break
                    } else if (res.children != null) {
                        found = findContactOrgById(res, sublevelId)
                        if (found != null) {
                            break
                        }
                    }
                }
                if (found != null) {
                    return found
                }
            }
        }
        return null
    }

    /**
     * Follows parentOrgId links inside allOrgList[tenantId], adding names leaf first. It stops at
     * parentOrgId 0 or at an id that is not in the list.
     */
    private fun findOrgName(tenantId: Int, chain: MutableList<String>, orgId: Int) {
        var org: ContactOrgBean? = appViewModel.allOrgList[tenantId]?.firstOrNull { it.orgId == orgId }
        if (org != null) {
            chain.add(org!!.orgName)
            if (org!!.parentOrgId != 0) {
                findOrgName(tenantId, chain, org!!.parentOrgId)
            }
        }
    }

    /**
     * For org 3 "Team" under 2 "Dept" under root 1 "Company", the chain is [Team, Dept, Company].
     * Dropping the org's own name and reversing gives "Company/Dept". A root org, or an unknown
     * id, yields defaultStr or "".
     */
    fun findOrgChainString(tenantId: Int, orgId: Int, defaultStr: String?): String {
        var fullname: MutableList<String> = arrayListOf()
        findOrgName(tenantId, fullname, orgId)
        if (fullname.isEmpty()) {
            return defaultStr ?: ""
        }
        fullname.removeAt(0)
        var rel = StringBuilder()
        fullname.reversed().forEach {
            if (rel.isEmpty()) {
                rel.append(it)
            } else {
                rel.append("/").append(it)
            }
        }
        if (rel.isNotEmpty()) {
            return rel.toString()
        }
        return (defaultStr ?: "")
    }

    /**
     * Missing contact gives default. External friends prefer alias over nickName. Real-name
     * tenants show only nickName, falling back to default. Other tenants prefer alias over
     * nickName.
     */
    fun getUserAliasOrNickNameByImUserId(
        imUserId: String,
        default: String = "",
        tenantId: Int = appViewModel.currentTenantId.value ?: 0
    ): String {
        val isRealNameTenantId = isRealNameModel(tenantId)
        var contact = appViewModel.getContactUserInfo(imUserId, tenantId)
        if (contact == null) {
            return default
        }
        if (contact.isExternalFriend) {
            return if (!contact.userAlias.isNullOrEmpty()) contact.userAlias!! else contact.nickName!!
        }
        if (isRealNameTenantId) {
            if (!contact.nickName.isNullOrEmpty()) {
                return contact.nickName!!
            } else {
                return default
            }
        } else {
            return if (!contact.userAlias.isNullOrEmpty()) contact.userAlias!! else contact.nickName!!
        }
    }

    /**
     * The result depends only on the contact looked up by IM id and tenant: its nickName, or
     * default when it is missing or empty.
     */
    fun getNickNameByImUserId(imUserId: String, default: String = "", tenantId: Int): String {
        var contact = appViewModel.getContactUserInfo(imUserId, tenantId)
        appViewModel.externalFriendKeyIMUserIdMap.values.forEach {
            if (it.imUserId == imUserId) {
                return@forEach
            }
        }
        return if (contact == null || TextUtils.isEmpty(contact!!.nickName)) {
            default
        } else {
            contact.nickName!!
        }
    }

    /**
     * Alias, then nickName, then default; unlike the IM-id variant, real-name mode is not
     * consulted.
     */
    fun getUserAliasOrNickNameByUserId(tenantId: Int, userId: Long, default: String = ""): String {
        var contact = appViewModel.getContactUserInfo(tenantId, userId)
        if (contact != null) {
            if (!TextUtils.isEmpty(contact.userAlias)) {
                return contact.userAlias!!
            }
            if (!TextUtils.isEmpty(contact.nickName)) {
                return contact.nickName!!
            }
        }
        return default
    }

    fun getNickNameByUserId(tenantId: Int, userId: Long, default: String = ""): String {
        var contact = appViewModel.getContactUserInfo(tenantId, userId)
        return if (contact != null && !TextUtils.isEmpty(contact.nickName)) {
            contact.nickName ?: ""
        } else {
            default
        }
    }

    /**
     * Tenant 3 and user 42 give 30000042, and null gives 0. userId must stay below 10000000 to be
     * recoverable, and a tenantId above 214 pushes the product past the Int range.
     */
    fun getTenantIdAndUserId(bean: ContactUserBean?): Int {
        if (bean != null) {
            return 10000000 * bean.tenantId.toInt() + bean.userId.toInt()
        }
        return 0
    }

    /**
     * 30000042 / 10000000 = 3 and 30000042 - 30000000 = 42, returned as [tenantId, userId].
     */
    fun parseTenantIdAndUserId(tenantIdAndUserId: Int): Array<Int?> {
        val tenantId = tenantIdAndUserId / 10000000
        val userId = tenantIdAndUserId - (10000000 * tenantId)
        val results = arrayOfNulls<Int>(2)
        results[0] = tenantId
        results[1] = userId
        return results
    }


    fun findOrgWithOrgId(orgList: List<ContactOrgBean>, tenantId: Int, orgId: Int): ContactOrgBean? =
        orgList.firstOrNull { it.tenantId == tenantId && it.orgId == orgId }


    fun getUserByUserId(tenantId: Int, userId: Long): ContactUserBean? {
        return appViewModel.getContactUserInfo(tenantId, userId)
    }

    /**
     * Adds users who are neither hidden nor left office, skipping the logged-in user of the
     * tenant, and marks each with isCreateTop. It then recurses only into non-hidden child orgs,
     * so a hidden org hides its whole subtree.
     */
    private fun getContacts(tenantId: Int, org: ContactOrgBean, containers: MutableSet<ContactUserBean>, isCreateTop: Boolean) {

        org.user?.forEach {
            if (!it.isHide && it.workStatus != WorkStatusEnum.LeaveOffice.type) {
                var login = appViewModel.getMyUserInfo(tenantId)

                //登录用户不添加
                if (login != null && it.userId == login.userId) {
                    return@forEach
                }
                it.isCreateTop = isCreateTop
                containers.add(it)
            }
        }
        org.children?.forEach {
            if (!it.isHide) {
                getContacts(tenantId, it, containers, isCreateTop)
            }
        }
    }


    /**
     * Collecting into a set collapses users listed under several orgs, per ContactUserBean
     * equality. The result is empty when no current org is set.
     */
    fun getAllContacts(tenantId: Int, isCreateTop: Boolean): MutableList<ContactUserBean> {
        val containers = mutableSetOf<ContactUserBean>()
        val org = appViewModel.currentOrg.value
        if (org != null) {
            getContacts(tenantId, org, containers, isCreateTop)
        }
        return java.util.ArrayList(containers)
    }


    /**
     * First group of type 8 matching both application type and tenant, or null.
     */
    fun getAppGroup(applicationType: Int, tenantId: Int): SGroupInfoBean? {
        return appViewModel.groupListMap.values.firstOrNull {
            it.groupType == 8 &&
            it.applicationType == applicationType &&
            it.tenantId == tenantId
        }
    }

    /**
     * Same match as getAppGroup without the tenant check, so any tenant's group may be returned.
     */
    fun getNoticeGroupInfo(applicationType: Int): SGroupInfoBean? {
        return appViewModel.groupListMap.values.firstOrNull {
            it.groupType == 8 && it.applicationType == applicationType
        }
    }

    fun saveFriendInfo(friends: List<ContactUserBean>) {
        CoroutineScope(Dispatchers.IO).launch {
            val externalFriends: Collection<ContactUserBean> = appViewModel.externalFriendKeyIMUserIdMap.values
            // Local external friends missing from the server list are recorded as deleted, beside
            // those deleted earlier.
            val diff: List<ContactUserBean> = externalFriends.minus(friends.toSet())

            // Removed friends are persisted and kept in the delete map keyed imUserId_myTenantId,
            // the same key used below.
            if (diff.isNotEmpty()) {
                // 本地现有的好友不在服务器
                ExternalFriendDeleteDbController.get().insertOrReplaceInTx(diff)
                diff.forEach {
                    if (it.isExternalFriend) {
                        appViewModel.externalFriendDeleteKeyIMUserIdMap[it.imUserId + "_" + it.myTenantId] = it
                    }
                }
            }

            // Runs even when diff is empty.
            appViewModel.removeFriendInfo(diff)

            // 曾经被删除的外部联系人
            val mayDeleteFriendContacts = mutableListOf<ContactUserBean>()
            // The membership check must come before the removal below; otherwise a returning
            // friend would never be detected. Every external friend on the server list leaves the
            // delete map.
            friends.forEach {
                if (it.isExternalFriend && appViewModel.externalFriendDeleteKeyIMUserIdMap.containsKey(it.imUserId + "_" + it.myTenantId)) {
                    mayDeleteFriendContacts.add(it)
                }
                if (it.isExternalFriend) {
                    appViewModel.externalFriendDeleteKeyIMUserIdMap.remove(it.imUserId + "_" + it.myTenantId)
                }
            }
            // Friends are saved only after the deletions above, and an empty list saves nothing.
            if (friends.isNotEmpty()) {
                appViewModel.saveContactUserInfo(friends,true)
            }
            // Friends that came back are cleared from the delete table and reported. postValue is
            // used because this runs off the main thread.
            if (mayDeleteFriendContacts.isNotEmpty()) {
                ExternalFriendDeleteDbController.get().delete(mayDeleteFriendContacts)
                eventViewModel.needCreateImGroupIdExternalContacts.postValue(mayDeleteFriendContacts)
            }
        }

    }

    /**
     * Linear scan of the tenant's org list; null if either id is null, the tenant has no list, or
     * no org matches.
     */
    fun getContactOrgById(tenantId: Int?, orgId: Int?): ContactOrgBean? {
        if (tenantId != null && orgId != null) {
            appViewModel.allOrgList[tenantId]?.forEach {
                if (it.orgId == orgId) {
                    return it
                }
            }
        }
        return null
    }

    /**
     * A tenant counts as real-name unless its display keys include the Alias value; an unknown
     * tenant or null keys also give true.
     */
    fun isRealNameModel(tenantId: Int?): Boolean {
        appViewModel.archOrgMap[tenantId]?.let {
            it.internallyNameDisplayKeys?.forEach {
                if (it.toInt() == UserInfoDisplayEnum.Alias.value) {
                    return false
                }
            }
        }

        return true
    }

    /**
     * 0 for a null id or for a user with no entry in contactPCOnlineMap.
     */
    fun getPCOnlineStatus(imUserId: String?): Int {
        if (imUserId != null) {
            return appViewModel.contactPCOnlineMap[imUserId] ?: 0
        }
        return 0
    }

}
