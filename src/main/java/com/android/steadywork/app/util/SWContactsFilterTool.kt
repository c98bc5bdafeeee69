/*
 * Builds a per-tenant contacts tree from a flat list of org nodes and then sets visibility flags
 * on it, keeping shared per-tenant indexes of the nodes for later lookups. builtOrgTree is the
 * entry point: it links each node to its parent and children, fills each node's user list from
 * appViewModel.contactKeyIMUserIdMap, and takes the node whose parentOrgId is 0 as the root.
 * filterPermission then sets isHide on orgs and users according to the tenant's permission lists
 * in appViewModel.archOrgMap. filterSearch reads those flags to work out which org and user ids
 * search must drop, and stores them in setSearchRemoveOrgIds and setSearchRemoveUserIds. Both
 * filters need orgsMap and myOrgsMap filled first, and the search pass must run after the
 * permission pass.
 */
package com.android.steadywork.app.util

import com.android.steadywork.app.appViewModel
import com.android.steadywork.data.model.bean.contact.ContactOrgBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.contact.PermissionMemberBean
import com.android.steadywork.data.model.enums.ArchPermissionType
import com.android.steadywork.data.model.enums.WorkStatusEnum
import com.im.imsdk.gson.GsonUtil
import java.util.concurrent.ConcurrentHashMap

/**
 * Process-wide singleton reached through getInstance or instance; its maps are shared state that
 * each builtOrgTree call rewrites.
 */
class SWContactsFilterTool private constructor() {
    /**
     * Tenant id to orgId to node, holding only the orgs the current user is directly listed in;
     * builtOrgTree fills it and filterPermission uses it as the user's own departments.
     */
    val myOrgsMap: ConcurrentHashMap<Int, MutableMap<Int, ContactOrgBean>> = ConcurrentHashMap() //我的组织信息
    /**
     * Tenant id to every node of the last built tree, keyed by orgId as Long so permission
     * assignerId values can be looked up directly; Int org ids are converted with toLong before
     * lookup.
     */
    private val orgsMap: ConcurrentHashMap<Int, MutableMap<Long, ContactOrgBean>> = ConcurrentHashMap() //组织信息
    /**
     * Written per tenant by filterSearch: org ids to leave out of search. builtOrgTree does not
     * clear it, so a tenant's entry stays until that tenant is rebuilt.
     */
    var setSearchRemoveOrgIds: ConcurrentHashMap<Int, Set<Int>> = ConcurrentHashMap()
    /**
     * Same as setSearchRemoveOrgIds, but for user ids.
     */
    var setSearchRemoveUserIds: ConcurrentHashMap<Int, Set<Long>> = ConcurrentHashMap()
    /**
     * 隐藏所有子节点
     * */
    private fun hideAllNode(node: ContactOrgBean) {
        // Hides the node itself, its users and every descendant org and user, depth first.
        node.isHide = true
        node.user?.forEach { it.isHide = true }
        node.children?.forEach { hideAllNode(it) }
    }

    /**
     * 展示所有子节点
     * */
    private fun showAllNode(node: ContactOrgBean) {
        // Makes the whole subtree visible; filterPermission starts with this so flags from an
        // earlier pass do not carry over.
        node.isHide = false
        node.user?.forEach { it.isHide = false }
        node.children?.forEach { showAllNode(it) }
    }

    /**
     * 展示父节点
     * */
    private fun showParent(node: ContactOrgBean) {
        // Walks up parentNode links only, so siblings and the node itself keep their flags. Used
        // after a node or user is kept, so the path from the root down to it is visible.
        var parentNode = node.parentNode
        while (parentNode != null) {
            parentNode.isHide = false
            parentNode = parentNode.parentNode
        }
    }

    /**
     * 是否是用户权限
     * */
    private fun isUser(tenantId: Int, userInfo: ContactUserBean, members: List<PermissionMemberBean>): Boolean {
        // True when any entry in members matches. An org entry matches when isUserInOrg finds the
        // user in that org's childOrgIds, and a user entry matches when assignerId equals userId.
        // All entries are checked even after a match, and an empty list gives false.
        var isUser = false
        for (member in members) {
            val isTargetUser =
                if (member.isOrg) {
                    isUserInOrg(tenantId, member.assignerId.toInt(), userInfo) //是用户所在部门中的一个
                } else {
                    userInfo.userId == member.assignerId
                }
            if (isTargetUser) {
                isUser = true
            }
        }
        return isUser
    }

    /**
     * 是一级部门
     * */
    private fun isUserInFirstLevelOrg(orgId: Int, userInfo: ContactUserBean): Boolean {
        // Checks only the user's direct org memberships, not descendants of orgId. For example, a
        // user in org 12, which sits under org 10, gives false for orgId 10.
        var isFirstLevelOrg = false
        for (org in userInfo.orgs) {
            if (org.orgId == orgId) {
                isFirstLevelOrg = true
            }
        }
        return isFirstLevelOrg
    }

    /**
     * 是用户所在部门中的一个
     * */
    private fun isUserInOrg(tenantId: Int, memberOrgId: Int, userInfo: ContactUserBean): Boolean {
        var isUserOrg = false
        // The id list comes from the indexed node's childOrgIds; when the org is not in orgsMap,
        // the fallback orgIdsForNode(null) is an empty list, so the result is false.
        val hideNode = orgsMap[tenantId]?.get(memberOrgId.toLong())
        val memberOrgIds = hideNode?.let {
            hideNode.childOrgIds
        } ?: orgIdsForNode(hideNode)
        // True if any of the user's org ids appears in that list.
        for (userOrg in userInfo.orgs) {
            for (memberOrgId in memberOrgIds) {
                if (userOrg.orgId == memberOrgId) {
                    isUserOrg = true
                }
            }
        }
        return isUserOrg
    }

    /**
     * 隐藏
     * */
    private fun hideNode(resultTree: ContactOrgBean, hideOrgMap: Map<String, Int>, hideUserMap: Map<String, Long>) {
        // An org listed in hideOrgMap hides its whole subtree. Otherwise only users listed in
        // hideUserMap are hidden, and all other flags stay as they were.
        if (hideOrgMap[resultTree.orgId.toString()] != null) { //组织树
            hideAllNode(resultTree)
        } else { //用户
            resultTree.user?.forEach {
                if (hideUserMap[it.userId.toString()] != null) {
                    it.isHide = true
                }
            }
        }
        // Recursion continues into children in both cases, so listed users deeper down are also
        // reached.
        resultTree.children?.forEach { hideNode(it, hideOrgMap, hideUserMap) }
    }

    /**
     * 展示
     * */
    private fun keepNode(resultTree: ContactOrgBean, keepOrgMap: Map<String, Int>, keepUserMap: Map<String, Long>) {
        // Empty keep maps mean no whitelist was collected, so the tree keeps the flags set
        // earlier.
        if (keepOrgMap.isEmpty() && keepUserMap.isEmpty()) {
            return
        }

        // A kept org shows its whole subtree and its ancestors, and its children need no further
        // pass.
        if (keepOrgMap[resultTree.orgId.toString()] != null) { //组织树
            showAllNode(resultTree)
            resultTree.user?.forEach { it.isHide = false }
            showParent(resultTree)
            return
        }
        // Otherwise the node is filtered as a whitelist: every user not in keepUserMap is hidden,
        // and the org stays visible only if at least one of its users is kept.
        var hasKeep = false
        resultTree.user?.forEach { //用户
            if (keepUserMap[it.userId.toString()] != null) {
                it.isHide = false
                hasKeep = true
            } else {
                it.isHide = true
            }
        }
        if (hasKeep) {
            resultTree.isHide = false
            showParent(resultTree)
        } else {
            resultTree.isHide = true
        }
        // Parents are handled before children, so a child that keeps a user re-shows ancestors
        // hidden above it. Example: root A has child B, and B holds kept user 7. A has no kept
        // users and is hidden; then at B, user 7 is shown, B is shown, and showParent unhides A.
        resultTree.children?.forEach { keepNode(it, keepOrgMap, keepUserMap) }
    }

    /**
     * Applies the tenant's permissions to the tree in up to three stages. First come the
     * user-level rules in allUserPermission, then externalPermission, then the org-level
     * orgOrUserPermission rules; each later stage runs only when the earlier ones did not apply.
     * Stages add ids to personOrgMap and personMap, and the final keepNode turns them into a
     * whitelist.
     */
    private fun filterPermission(tenantId: Int, contactsTree: ContactOrgBean) {
        showAllNode(contactsTree)
        // Without the current user's info, the tree stays fully visible.
        val myInfo = appViewModel.getMyUserInfo(tenantId) ?: return
        val personOrgMap = LinkedHashMap<String, Int>()//个人部门
        val personMap = LinkedHashMap<String, Long>()//个人
        var isDealUser = false
        val archOrgResp = appViewModel.archOrgMap[tenantId]
        val allUserPermission = archOrgResp?.allUserPermission ?: emptyList()
        // For matching users, ProhibitContacts hides the whole tree, while SpecifiedDepart
        // collects its member orgs and users as the whitelist. Either one sets isDealUser, which
        // skips the later stages.
        for (bean in allUserPermission) { //用户级别【禁止查看员工】、【通讯录指定成员查看】
            if (bean.permissionType == ArchPermissionType.ProhibitContacts.type) {
                if (isUser(tenantId, myInfo, bean.recipients)) {
                    isDealUser = true
                    hideAllNode(contactsTree) //隐藏所有
                }
            } else if (bean.permissionType == ArchPermissionType.SpecifiedDepart.type) {
                if (isUser(tenantId, myInfo, bean.recipients)) {
                    isDealUser = true
                    for (member in bean.members) {
                        if (member.isOrg) {
                            personOrgMap[member.assignerId.toString()] = member.assignerId.toInt()
                        } else {
                            personMap[member.assignerId.toString()] = member.assignerId
                        }
                    }
                    val myUserInfo = appViewModel.getMyUserInfo(tenantId)
                    // Adds the current user to the whitelist, so keepNode does not hide them.
                    personMap[(myUserInfo?.userId.toString())] = myInfo.userId
                }
            }
        }

        // Becomes true once the current user matches any external rule reached through an org
        // recipient, even if the org-overlap check below fails; it still skips the org-level
        // stage.
        var hasExternalPermission = false
        if (!isDealUser) { //用户权限设置
            val archOrgResp1 = appViewModel.archOrgMap[tenantId]
            val externalPermission = archOrgResp1?.externalPermission ?: emptyList()
            if (archOrgResp1 == null || externalPermission.isEmpty()) {
                //没有设置
            } else {
                val externalPermissionOrgIds = LinkedHashSet<Int>()
                val externalPermissionPersonOrgMap = LinkedHashMap<String, Int>()//个人部门
                val externalPermissionPersonMap = LinkedHashMap<String, Long>()//个人
                val archOrgResp2 = appViewModel.archOrgMap[tenantId]
                for (bean in archOrgResp2?.externalPermission ?: emptyList()) { //用户级别【通讯录外部权限】
                    for (member in bean.recipients) {
                        if (member.isOrg) {
                            // For an org recipient, the whole recipients list is matched against
                            // the current user and the recipient org's subtree ids are gathered.
                            // Dept whitelists the user's own orgs, and DesignateDept adds the
                            // rule's members as well. These go into separate maps that are merged
                            // later.
                            if (isUser(tenantId, myInfo, bean.recipients)) {
                                hasExternalPermission = true
                                externalPermissionOrgIds.addAll(orgIdsForNode(orgsMap[tenantId]?.get(member.assignerId)))
                                externalPermissionOrgIds.add(member.assignerId.toInt())
                                if (bean.permissionType == ArchPermissionType.Dept.type) {
                                    myOrgsMap[tenantId]?.forEach { externalPermissionPersonOrgMap[it.value.orgId.toString()] = it.value.orgId }
                                } else if (bean.permissionType == ArchPermissionType.DesignateDept.type) {
                                    myOrgsMap[tenantId]?.forEach { externalPermissionPersonOrgMap[it.value.orgId.toString()] = it.value.orgId }
                                    for (memberItem in bean.members) {
                                        if (memberItem.isOrg) {
                                            externalPermissionPersonOrgMap[memberItem.assignerId.toString()] = memberItem.assignerId.toInt()
                                        } else {
                                            externalPermissionPersonMap[memberItem.assignerId.toString()] = memberItem.assignerId
                                        }
                                    }
                                }
                            }
                        } else {
                            // A user recipient that names the current user applies the rule
                            // straight to the person maps, then runs keepNode and returns. The
                            // merge below and the org-level stage are therefore skipped.
                            val myUserInfo = appViewModel.getMyUserInfo(tenantId)
                            if (myUserInfo != null) {
                                if (member.assignerId == myUserInfo.userId) {
                                    if (bean.permissionType == ArchPermissionType.Dept.type) {
                                        myOrgsMap[tenantId]?.forEach { personOrgMap[it.value.orgId.toString()] = it.value.orgId }
                                    } else if (bean.permissionType == ArchPermissionType.DesignateDept.type) {
                                        myOrgsMap[tenantId]?.forEach { personOrgMap[it.value.orgId.toString()] = it.value.orgId }
                                        for (memberItem in bean.members) {
                                            if (memberItem.isOrg) {
                                                personOrgMap[memberItem.assignerId.toString()] = memberItem.assignerId.toInt()
                                            } else {
                                                personMap[memberItem.assignerId.toString()] = memberItem.assignerId
                                            }
                                        }
                                    }
                                    keepNode(contactsTree, personOrgMap, personMap) //展示
                                    return
                                }
                            }
                        }
                    }
                }
                // The collected external whitelist is used only if some recipient org subtree
                // contains one of the current user's direct orgs.
                val myExternalOrgIds = LinkedHashSet<Int>()
                myOrgsMap[tenantId]?.forEach { myExternalOrgIds.add(it.value.orgId) }
                if (externalPermissionOrgIds.intersect(myExternalOrgIds).isNotEmpty()) {
                    for (entry in externalPermissionPersonOrgMap) {
                        personOrgMap[entry.key] = entry.value
                    }
                    for (entry in externalPermissionPersonMap) {
                        personMap[entry.key] = entry.value
                    }
                }
            }
        }

        // Org-level rules: orgMap and userMap collect what to hide, and hideNode applies them at
        // the end.
        if (!(isDealUser || hasExternalPermission)) {
            //组织操作权限
            val archOrgResp = appViewModel.archOrgMap[tenantId]
            val orgOrUserPermission = archOrgResp?.orgOrUserPermission ?: emptyList()
            if (archOrgResp != null && orgOrUserPermission.isNotEmpty()) {
                val orgMap = LinkedHashMap<String, Int>()
                val userMap = LinkedHashMap<String, Long>()
                // Given an org that contains the current user, walks its subtree. It adds
                // descendants to orgMap as described below, and hides the users of descendants
                // that lie outside the subtrees of the user's own orgs.
                val param: (orgId: Int) -> Unit = { orgId ->
                    val myOrgs = LinkedHashSet<Int>()
                    appViewModel.getMyUserInfo(tenantId)?.orgs?.forEach { myOrgs.addAll(orgIdsForNode(orgsMap[tenantId]?.get(it.orgId.toLong()))) }
                    for (reserveOrgId in orgIdsForNode(orgsMap[tenantId]?.get(orgId.toLong()))) {
                        appViewModel.getMyUserInfo(tenantId)?.orgs?.forEach { singleMyOrg ->
                            val orgsMapNode = orgsMap[tenantId]?.get(reserveOrgId.toLong())
                            // A descendant goes into orgMap when, for one of the user's orgs, it
                            // is neither that org nor its direct child (a direct child still
                            // counts if it equals orgId itself), and it does not contain the user.
                            if (orgsMapNode == null || orgsMapNode.parentNode == null || orgsMapNode.parentNode?.orgId != singleMyOrg.orgId || orgId == reserveOrgId) {
                                if (reserveOrgId != singleMyOrg.orgId) {
                                    if (!isUserInOrg(tenantId, reserveOrgId, myInfo)) {
                                        orgMap[reserveOrgId.toString()] = reserveOrgId
                                    }
                                }
                            }
                        }
                        // myOrgs holds every org under the user's orgs, so users of orgs outside
                        // those subtrees are hidden even when the org itself stays visible.
                        if (!myOrgs.contains(reserveOrgId)) {
                            orgsMap[tenantId]?.get(reserveOrgId.toLong())?.user?.forEach { it.isHide = true } //隐藏人员
                        }
                    }
                }

                val archOrgResp1 = appViewModel.archOrgMap[tenantId]
                for (bean in archOrgResp1?.orgOrUserPermission ?: emptyList()) {
                    // ProhibitAll: a recipient org that does not contain the current user is
                    // hidden whole. One that does contain the user goes through param, so only the
                    // parts outside the user's own orgs are hidden. User recipients are hidden by
                    // id.
                    if (bean.permissionType == ArchPermissionType.ProhibitAll.type) { //组织级别【禁止查看组织】
                        for (member in bean.recipients) {
                            if (member.isOrg) {
                                if (!isUserInOrg(tenantId, member.assignerId.toInt(), myInfo)) {
                                    orgMap[member.assignerId.toString()] = member.assignerId.toInt() //不是我的部门就隐藏
                                    orgsMap[tenantId]?.get(member.assignerId)?.let { hideAllNode(it) } //隐藏整个部门
                                } else {
                                    param(member.assignerId.toInt()) //隐藏不是我部门的上级部门
                                }
                            } else {
                                userMap[member.assignerId.toString()] = member.assignerId
                            }
                        }
                    } else if (bean.permissionType == ArchPermissionType.Designate.type) { //组织级别【员工查看指定部门】
                        // Designate: the rule does not apply to a user who is in any of its member
                        // orgs or is named among its members.
                        var isMemberUser = false
                        for (member in bean.members) {
                            if (member.isOrg) {
                                isMemberUser = isUserInOrg(tenantId, member.assignerId.toInt(), myInfo)
                                if (isMemberUser) {
                                    break
                                }
                            } else if (appViewModel.getMyUserInfo(tenantId)?.userId == member.assignerId) {
                                isMemberUser = true
                                break
                            }
                        }
                        if (isMemberUser) {
                            continue
                        }

                        for (member in bean.recipients) { //接收对象
                            if (member.isOrg) {
                                val currentOrgForAssigner = orgsMap[tenantId]?.get(member.assignerId)
                                // For org recipients, the users directly in that org are hidden
                                // unless the current user is directly in it; param then handles
                                // its descendants.
                                if (!isUserInFirstLevelOrg(member.assignerId.toInt(), myInfo) && currentOrgForAssigner != null) { //并且员工不在指定部门第一层
                                    currentOrgForAssigner.user?.forEach { it.isHide = true } //隐藏人员
                                }
                                param(member.assignerId.toInt()) //隐藏不是我部门的上级部门
                            } else {
                                userMap[member.assignerId.toString()] = member.assignerId
                            }
                        }
                    }
                }

                // The current user is never hidden by user entries collected at this stage.
                appViewModel.getMyUserInfo(tenantId)?.let { userMap.remove(it.userId.toString()) }
                hideNode(contactsTree, orgMap, userMap)
            }
        }

        // Turns the whitelist from the earlier stages into visibility; when both maps are empty,
        // this does nothing.
        keepNode(contactsTree, personOrgMap, personMap) //展示
    }

    /**
     * Computes the org and user ids that search must leave out for this tenant. It starts from
     * every tenant user and every indexed org, and drops what is visible on the
     * permission-filtered tree. It then applies the allUserSearchCenter rules and finally takes
     * back anything the current user may see.
     */
    private fun filterSearch(tenantId: Int, contactsTree: ContactOrgBean) {
        val myUserInfo = appViewModel.getMyUserInfo(tenantId) ?: return

        // 搜索移除返回数据
        val searchRemoveOrgIds: MutableSet<Int> = LinkedHashSet() //搜索时需移除的组织id
        val searchRemoveUserPhones: MutableSet<Long> = LinkedHashSet() //搜索时需移除的用户id
        val selfVisibleOrgIds: MutableSet<Int> = LinkedHashSet() //自己可搜索到的组织id
        val selfFriendPhones: MutableSet<Long> = LinkedHashSet() //自己可搜索到的用户id
        val visibleOrgIds: MutableSet<Int> = LinkedHashSet()
        val visibleFriendPhones: MutableSet<Long> = LinkedHashSet()
        val hideOrgIds: MutableSet<Int> = LinkedHashSet()
        val hideFriendPhones: MutableSet<Long> = LinkedHashSet()

        // 获取本租户的所有用户id
        for (item in appViewModel.contactKeyIMUserIdMap.values) {
            // Users of other tenants are not considered at all.
            if (item.tenantId != tenantId) continue
            hideFriendPhones.add(item.userId)
        }

        // 获取本租户的所有组织id
        orgsMap[tenantId]?.forEach { hideOrgIds.add(it.value.orgId) }
        // 去掉树上可见的组织id和用户id
        for (visibleNode in findVisibleNodeFromTree(contactsTree)) {
            // elmId is an Int for orgs and a Long for users, as built by findVisibleNodeFromTree,
            // so the casts match the isOrg flag.
            if (visibleNode["isOrg"] as Boolean) {
                hideOrgIds.remove((visibleNode["elmId"] as Int))
                visibleOrgIds.add(visibleNode["elmId"] as Int)
            } else {
                hideFriendPhones.remove(visibleNode["elmId"] as Long)
                visibleFriendPhones.add(visibleNode["elmId"] as Long)
            }
        }
        // At this point the removal sets hold exactly what is hidden on the tree.
        searchRemoveOrgIds.addAll(hideOrgIds)
        searchRemoveUserPhones.addAll(hideFriendPhones)

        // 搜索显示组织和好友
        val archOrgResp1 = appViewModel.archOrgMap[tenantId]
        for (bean in archOrgResp1?.allUserSearchCenter ?: emptyList()) { //用户级别通讯录中可搜索到的具有可接受权限范围
            // 显示
            if (bean.permissionType == ArchPermissionType.DesignateSearch.type) { //用户搜本接收对象
                // DesignateSearch: if the current user is among the members, the recipient orgs,
                // their descendants and the users in them become searchable. Otherwise the
                // recipient orgs, their descendants and user recipients are added to the removal
                // sets.
                if (isUser(tenantId, myUserInfo, bean.members)) { //我在可查看的人中
                    for (member in bean.recipients) {
                        if (member.isOrg) {
                            // This addition is undone in the final step when the org is in
                            // orgsMap, because orgIdsForNode then puts it into selfVisibleOrgIds.
                            searchRemoveOrgIds.add(member.assignerId.toInt())
                            // 获取所有的子组织id
                            val hideNode = orgsMap[tenantId]?.get(member.assignerId)
                            for (orgId in orgIdsForNode(hideNode)) {
                                selfVisibleOrgIds.add(orgId)
                            }
                            for (orgId in orgIdsForNode(hideNode)) {
                                orgsMap[tenantId]?.get(orgId.toLong())?.user?.forEach { selfFriendPhones.add(it.userId) }
                            }
                        } else {
                            selfFriendPhones.add(member.assignerId)
                        }
                    }
                } else {
                    for (member in bean.recipients) {
                        if (member.isOrg) {
                            searchRemoveOrgIds.add(member.assignerId.toInt())
                            // 获取所有的子组织id
                            val hideNode = orgsMap[tenantId]?.get(member.assignerId)
                            for (orgId in orgIdsForNode(hideNode)) {
                                searchRemoveOrgIds.add(orgId)
                            }
                        } else {
                            searchRemoveUserPhones.add(member.assignerId)
                        }
                    }
                }
            }
        }

        // 搜索可显示组织和好友
        for (bean in appViewModel.archOrgMap[tenantId]?.allUserSearchCenter ?: emptyList()) { //用户级别通讯录中可搜索到的具有可接受权限范围
            // AllowSearch recipients are added to the self-visible sets for every user, with no
            // membership check.
            if (bean.permissionType == ArchPermissionType.AllowSearch.type) { //可搜索
                for (member in bean.recipients) {
                    if (member.isOrg) { //组织
                        selfVisibleOrgIds.add(member.assignerId.toInt())
                        // 获取所有的子部门
                        for (orgId in orgIdsForNode(orgsMap[tenantId]?.get(member.assignerId))) {
                            selfVisibleOrgIds.add(orgId)
                        }
                        for (orgId in orgIdsForNode(orgsMap[tenantId]?.get(member.assignerId))) {
                            orgsMap[tenantId]?.get(orgId.toLong())?.user?.forEach { selfFriendPhones.add(it.userId) }
                        }
                    } else { //个人
                        selfFriendPhones.add(member.assignerId)
                    }
                }
            }
        }

        // 最终显示
        for (selfVisibleId in selfVisibleOrgIds) {
            // Visibility wins: anything the user may search for, or can see on the tree, leaves
            // the removal sets whatever was added earlier. Example: tenant users are 1, 2 and 3,
            // only 1 is visible on the tree, and an AllowSearch rule names user 3; the stored user
            // set is {2}.
            searchRemoveOrgIds.remove(selfVisibleId)
        }
        for (selfPhone in selfFriendPhones) {
            searchRemoveUserPhones.remove(selfPhone)
        }
        for (visibleId in visibleOrgIds) {
            searchRemoveOrgIds.remove(visibleId)
        }
        for (visiblePhone in visibleFriendPhones) {
            searchRemoveUserPhones.remove(visiblePhone)
        }

        // Replaces the tenant's previous entries.
        setSearchRemoveOrgIds[tenantId] = searchRemoveOrgIds
        setSearchRemoveUserIds[tenantId] = searchRemoveUserPhones
    }

    /**
     * Pre-order walk that returns one map per visible org and user, with keys elmId (orgId as Int
     * or userId as Long) and isOrg. A hidden org is left out, but its users and children are still
     * walked, so a visible user under a hidden org is still listed.
     */
    private fun findVisibleNodeFromTree(contactsTree: ContactOrgBean): ArrayList<Map<String, Any>> {
        val visibleNode = ArrayList<Map<String, Any>>()
        if (!contactsTree.isHide) {
            val orgIdMap = mutableMapOf<String, Any>()
            orgIdMap["elmId"] = contactsTree.orgId
            orgIdMap["isOrg"] = true
            visibleNode.add(orgIdMap)
        }

        contactsTree.user?.forEach {
            if (!it.isHide) {
                val userIdMap: MutableMap<String, Any> = mutableMapOf<String, Any>()
                userIdMap["elmId"] = it.userId
                userIdMap["isOrg"] = false
                visibleNode.add(userIdMap)
            }
        }

        contactsTree.children?.forEach {
            visibleNode.addAll(findVisibleNodeFromTree(it))
        }
        return visibleNode
    }

    /**
     * 人员填充
     * */
    private fun orgAddUser(orgElm: ContactOrgBean) {
        // Adds every user of this org's tenant who is not marked LeaveOffice and lists this org
        // among their orgs; a user whose orgs list repeats the org is added once per entry.
        for (currUser in appViewModel.contactKeyIMUserIdMap.values) {
            if (currUser.workStatus == WorkStatusEnum.LeaveOffice.type || currUser.tenantId != orgElm.tenantId) continue
            if (currUser.orgs != null) {
                for (org in currUser.orgs) {
                    if (org.orgId == orgElm.orgId) {
                        // The node receives the value returned by GsonUtil.deepCopy, and the
                        // filters later set isHide on that value.
                        orgElm.user?.add(GsonUtil.deepCopy(currUser, ContactUserBean::class.java))
                    }
                }
            }
        }
    }

    /**
     * 获取子孙组织id
     * */
    private fun orgIdsForNode(orgElm: ContactOrgBean?): ArrayList<Int> {
        // Pre-order: the node's own id comes first, then each child subtree; null gives an empty
        // list.
        val orgIds = ArrayList<Int>()
        if (orgElm != null) {
            orgIds.add(orgElm.orgId)
        }
        orgElm?.children?.forEach { childOrgElm ->
            orgIds.addAll(orgIdsForNode(childOrgElm))
        }
        return orgIds
    }

    /**
     * 过滤员工状态和查看权限生成组织树
     * */
    fun builtOrgTree(tenantId: Int, orgs: MutableList<ContactOrgBean>): ContactOrgBean {
        // Clears both indexes for all tenants, not only tenantId, so lookups for other tenants
        // find nothing until their tree is rebuilt.
        myOrgsMap.clear()
        orgsMap.clear()

        val mapTree = LinkedHashMap<Int, ContactOrgBean>()
        // Placeholder root, used only if no org has parentOrgId 0.
        var contractTree = ContactOrgBean().apply {
            user = ArrayList()
            if (children == null) {
                children = ArrayList()
            }
        }

        // First pass: indexes every org by id and resets its children and users, so nodes reused
        // from an earlier build are not doubled; users are then refilled and sorted by target.
        for (org in orgs) {
            mapTree[org.orgId] = org
            org.children?.clear()
            org.user?.clear()
            if (org.user == null) {
                org.user = ArrayList()
            }
            orgAddUser(org)
            val users = org.user
            if (users != null && users.size > 1) {
                users.sortBy { it.target }
            }
        }

        for (org in orgs) {
            // Second pass: registers each node in the shared indexes, sets parentNode by scanning
            // all orgs, and appends the node to its parent's children, re-sorting by sort after
            // each add. The parent scan makes this pass quadratic in the number of orgs.
            orgsMap.computeIfAbsent(tenantId) { ConcurrentHashMap() }[org.orgId.toLong()] = org

            appViewModel.getMyUserInfo(tenantId)?.orgs?.forEach {
                if (it.orgId == org.orgId) {
                    myOrgsMap.computeIfAbsent(tenantId) { ConcurrentHashMap() }[org.orgId] = org
                }
            }

            // 父亲节点
            for (parentOrg in orgs) {
                if (org.parentOrgId == parentOrg.orgId) {
                    org.parentNode = parentOrg
                }
            }

            // An org whose parentOrgId is not in the list is not attached anywhere; it is kept
            // only in orgsMap.
            if (org.parentOrgId != 0 && mapTree[org.parentOrgId] != null) {
                if (mapTree[org.parentOrgId]?.children == null) {
                    mapTree[org.parentOrgId]?.children = ArrayList()
                }
                mapTree[org.parentOrgId]?.children?.add(org)
                // 排序
                if (mapTree[org.parentOrgId]?.children != null && mapTree[org.parentOrgId]?.children?.size!! > 1) {
                    mapTree[org.parentOrgId]?.children?.sortBy { it.sort }
                }
            }
            // If several orgs have parentOrgId 0, the last one in the list becomes the root.
            if (org.parentOrgId == 0) {
                contractTree = org
            }
        }

        // 公司下没部门归属的人
        for (currUser in appViewModel.contactKeyIMUserIdMap.values) {
            // Third pass: users who are not external friends, not LeaveOffice, belong to the
            // root's tenant and have an empty (not null) orgs list are attached directly to the
            // root.
            if (currUser.isExternalFriend) continue
            if (currUser.workStatus == WorkStatusEnum.LeaveOffice.type || currUser.tenantId != contractTree.tenantId) continue
            if (currUser.orgs != null && currUser.orgs.isEmpty()) {
                if (contractTree.user == null) {
                    contractTree.user = ArrayList()
                }
                contractTree.user?.add(GsonUtil.deepCopy(currUser, ContactUserBean::class.java))
            }
        }

        // filterSearch reads the isHide flags that filterPermission has just set, so this order
        // must stay.
        filterPermission(tenantId, contractTree)
        filterSearch(tenantId, contractTree) //跟搜索有关

        return contractTree
    }

    /**
     * Collects the user ids of all visible users in the subtree and checks userId against them;
     * reading elmId as Number lets the Int parameter be compared as a Long.
     */
    fun isUserVisibleOnTree(node: ContactOrgBean, userId: Int): Boolean {
        // 树上可见的用户id
        val visibleUserIds: MutableSet<Long> = LinkedHashSet()
        for (visibleNode in findVisibleNodeFromTree(node)) {
            val isOrg = visibleNode["isOrg"] as Boolean
            val elmId = visibleNode["elmId"] as Number
            if (!isOrg) {
                visibleUserIds.add(elmId.toLong())
            }
        }
        return visibleUserIds.contains(userId.toLong())
    }

    companion object {
        @Volatile
        private var mInstance: SWContactsFilterTool? = null

        /** [getInstance] in property form */
        @get:JvmName("instanceOf")
        val instance: SWContactsFilterTool get() = getInstance()

        fun getInstance(): SWContactsFilterTool {
            // Double-checked locking: the @Volatile field is read without the lock first and again
            // inside synchronized, so at most one instance is created and stored.
            return mInstance ?: synchronized(this) {
                mInstance ?: SWContactsFilterTool().apply { mInstance = this }
            }
        }
    }
}
