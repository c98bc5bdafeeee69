/*
 * Keeps the bottom tray of selected contacts consistent with the schedule adapter's selection when
 * cross-enterprise selection is allowed. Every entry point ends in prunePassiveIdentities, which
 * drops tray entries that are non-primary must-selected identities or that
 * scheduleAdapter.noSelectedOrMyself rejects. Identities are keyed "imUserId_tenantId".
 * Must-selected keys are grouped by steadyWorkId, and each group gets one primary key. sync
 * restores primaries before pruning, so the primary is already flagged and in the tray when
 * pruning runs. Shared state is selectedContactsAdapter.data, each bean's
 * isSelected/isShowInBottom flags and an optional selectMap.
 */
package com.android.steadywork.app.util

import androidx.databinding.ViewDataBinding
import com.android.steadywork.app.appViewModel
import com.android.steadywork.data.model.bean.bus.SelectContactsBus
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.ui.adapter.calendar.SelectedContactsAdapter
import com.android.steadywork.ui.adapter.schedule.ScheduleBaseAdapter

/**
 * 日程「底部托盘」（[SelectedContactsAdapter]）与 [ScheduleBaseAdapter] 勾选状态的同步工具。
 *
 * <ul>
 *   <li>[sync]：可跨企业时，按需先恢复主身份（[restorePrimaryMustSelected]），再剔除多余身份。</li>
 *   <li>选人返回：使用 [applySelectContactsBus]，内部顺序：removeDeselected → setScheduleSelectMap → [sync]。</li>
 *   <li>[pruneOnly]：只剔除多余身份，不恢复主身份。</li>
 * </ul>
 */
object ScheduleBottomTrayUtils {

    /**
     * Unpacks the context and delegates to the explicit overload.
     */
    fun <T, DB : ViewDataBinding> addIfNeeded(
        bean: ContactUserBean,
        context: ScheduleBottomTrayContext<T, DB>
    ) {
        addIfNeeded(
            bean = bean,
            scheduleAdapter = context.scheduleAdapter,
            selectedContactsAdapter = context.selectedContactsAdapter,
            canCrossEnterprise = context.canCrossEnterprise,
        )
    }

    fun <T, DB : ViewDataBinding> addIfNeeded(
        bean: ContactUserBean,
        scheduleAdapter: ScheduleBaseAdapter<T, DB>,
        selectedContactsAdapter: com.android.steadywork.ui.adapter.calendar.SelectedContactsAdapter,
        canCrossEnterprise: Boolean,
    ) {
        // A rejected bean is not added and its isShowInBottom flag is left unchanged.
        if (!shouldShowInTray(bean, scheduleAdapter, canCrossEnterprise))
            return

        // The flag is set even when the bean turns out to be a duplicate already in the tray.
        bean.isShowInBottom = true
        // Duplicates are matched on the imUserId and tenantId pair, so the same person in two
        // tenants yields two tray entries.
        val existed = selectedContactsAdapter.data.any {
            it.imUserId == bean.imUserId && it.tenantId == bean.tenantId
        }
        if (!existed) {
            selectedContactsAdapter.addData(bean)
        }
    }

    fun <T, DB : ViewDataBinding> sync(
        context: ScheduleBottomTrayContext<T, DB>,
        selectMap: MutableMap<String, ContactUserBean>? = null,
        mutateUi: Boolean = true,
    ) {
        // Without cross-enterprise selection, nothing is restored or pruned.
        if (!context.canCrossEnterprise) return

        // With mutateUi false, only pruning runs. applySelectContactsBus passes !event.isSelect,
        // so primaries are restored only after a deselection event.
        if (mutateUi) {
            restorePrimaryMustSelected(context, selectMap)
        }
        prunePassiveIdentities(context)
    }

    /**
     * 选人返回后的单次托盘同步入口：先剔除取消选中的用户，[isSelectAll] 为 true 时清空 [selectMap] 再写入托盘剩余项，
     * 随后 [SelectUserUtils.setScheduleSelectMap]，最后 [sync]。
     * @return 子页面已结束时返回 true，不做任何同步。
     */
    fun <T, DB : ViewDataBinding> applySelectContactsBus(
        event: SelectContactsBus,
        selectMap: MutableMap<String, ContactUserBean>,
        context: ScheduleBottomTrayContext<T, DB>,
        isSelectAll: Boolean = false,
    ): Boolean {
        if (event.childIsFinish) return true

        removeDeselectedUsersFromTray(event, context.selectedContactsAdapter)
        if (isSelectAll) {
            // Select-all rebuilds selectMap from the tray entries left after removal, leaving out
            // email contacts, e.g. tray entry (u1, tenant 3) becomes selectMap["u1_3"].
            selectMap.clear()
            context.selectedContactsAdapter.data
                .filter { it.scheduleEmail.isEmpty() }
                .forEach { selectMap[selectionKey(it.imUserId, it.tenantId)] = it }
        }
        SelectUserUtils.setScheduleSelectMap(
            event,
            selectMap,
            context.myTenantId,
            context.intersectionTenantIds,
            context.scheduleAdapter,
            context.selectedContactsAdapter,
        )
        sync(context, selectMap, mutateUi = !event.isSelect)
        return false
    }

    fun <T, DB : ViewDataBinding> pruneOnly(context: ScheduleBottomTrayContext<T, DB>) {
        if (!context.canCrossEnterprise) return
        prunePassiveIdentities(context)
    }

    fun removeDeselectedUsersFromTray(
        event: SelectContactsBus,
        selectedContactsAdapter: SelectedContactsAdapter,
    ) {
        // Only deselection events remove anything.
        if (event.isSelect) return
        val toRemove = ArrayList<ContactUserBean>()
        // Each tray entry matching any event user on both imUserId and tenantId is collected, then
        // removed in one pass with one notify.
        event.selectedUsers.forEach { u ->
            selectedContactsAdapter.data.forEach { t ->
                if (u.imUserId == t.imUserId && u.tenantId == t.tenantId) {
                    toRemove.add(t)
                }
            }
        }
        if (toRemove.isNotEmpty()) {
            selectedContactsAdapter.data.removeAll(toRemove)
            selectedContactsAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Example: imUserId "abc" and tenantId 12 give "abc_12". The resolvers read parts[0] as the id
     * and parts[1] as the tenant, and toInt throws NumberFormatException if that part is not
     * numeric.
     */
    private fun selectionKey(imUserId: String, tenantId: Int): String = "${imUserId}_${tenantId}"

    private fun resolveContactFromSelectionKey(key: String, myTenantId: Int): ContactUserBean? {
        if (key.isEmpty()) return null
        val parts = key.split("_")
        if (parts.size < 2) return null
        val imId = parts[0]
        val keyTenantId = parts[1].toInt()
        // If the key's own tenant has no contact, the lookup retries with the current user's
        // tenant.
        return appViewModel.getContactUserInfo(imId, keyTenantId)
            ?: appViewModel.getContactUserInfo(imId, myTenantId)
    }

    /**
     * Has no tenant fallback. Callers try it first, so a contact in the key's own tenant wins over
     * the fallback.
     */
    private fun resolveContactFromSelectionKeyExact(key: String): ContactUserBean? {
        if (key.isEmpty()) return null
        val parts = key.split("_")
        if (parts.size < 2) return null
        val imId = parts[0]
        val keyTenantId = parts[1].toInt()
        return appViewModel.getContactUserInfo(imId, keyTenantId)
    }

    private fun findMustSelectedUserInTray(
        steadyWorkId: String?,
        mustSelected: List<String>,
        selectedContactsAdapter: SelectedContactsAdapter,
    ): ContactUserBean? {
        // Returns the first non-email tray entry that matches. It matches either as a
        // must-selected key whose steadyWorkId check passes (null, equal to the key, or equal to
        // the user's steadyWorkId), or as a user sharing a non-empty steadyWorkId who has some
        // must-selected key starting with "imUserId_".
        return selectedContactsAdapter.data
            .filter { user ->
                if (user.scheduleEmail.isNotEmpty()) return@filter false
                val imUserId = user.imUserId
                val userKey = selectionKey(imUserId, user.tenantId)
                if (isMustSelectedPersonKey(userKey, mustSelected) &&
                    (steadyWorkId == null || steadyWorkId == userKey || user.steadyWorkId == steadyWorkId)
                ) {
                    return@filter true
                }
                // A null steadyWorkId means only the first check can match.
                val steadyWorkIdValue = steadyWorkId ?: return@filter false
                steadyWorkIdValue.isNotEmpty() &&
                        user.steadyWorkId == steadyWorkIdValue &&
                        mustSelected.any { must -> must.startsWith("${user.imUserId}_") }
            }
            .firstOrNull()
    }

    private fun isMustSelectedPersonKey(key: String, mustSelected: List<String>): Boolean {
        return key in mustSelected
    }

    /**
     * 每个 steadyWorkId（无则按 key 本身）在 mustSelected 中只保留一个「主身份」key：先优先本企业 tenant 的 key；
     * 若托盘中已有对应条目则改用该条目的 key，否则使用 [ScheduleBaseAdapter.getCanonicalSelectionKey] 的结果（非空时）。
     */
    private fun resolvePrimaryMustSelectedKeys(
        mustSelected: List<String>,
        scheduleAdapter: ScheduleBaseAdapter<*, *>,
        myTenantId: Int,
        selectedContactsAdapter: SelectedContactsAdapter,
    ): List<String> {
        if (mustSelected.isEmpty()) return emptyList()
        // A linked map keeps the first-seen order of groups, so the returned keys follow
        // mustSelected order.
        val chosen = linkedMapOf<String, String>()
        mustSelected.forEach { key ->
            val user = resolveContactFromSelectionKeyExact(key)
                ?: resolveContactFromSelectionKey(key, myTenantId)
                ?: return@forEach
            // Example: myTenantId 5, and keys "u_1" then "u_5" both resolve to steadyWorkId "S".
            // "u_1" is stored first, then replaced by "u_5" because it ends with "_5".
            val dedupeKey = user.steadyWorkId.orEmpty().takeIf { it.isNotEmpty() } ?: key
            val existed = chosen[dedupeKey]
            if (existed == null) {
                chosen[dedupeKey] = key
            } else if (key.endsWith("_$myTenantId") && !existed.endsWith("_$myTenantId")) {
                chosen[dedupeKey] = key
            }
        }
        // Only values of existing keys are replaced, which is not a structural change, so
        // iterating while assigning is allowed. For groups without a steadyWorkId, the group key
        // is the raw key, which findMustSelectedUserInTray matches through steadyWorkId ==
        // userKey.
        chosen.forEach { (steadyId, _) ->
            val tray = findMustSelectedUserInTray(steadyId, mustSelected, selectedContactsAdapter)
            if (tray != null) {
                chosen[steadyId] = selectionKey(tray.imUserId, tray.tenantId)
                return@forEach
            }
            // Used only when the tray has no match. A null result keeps the key chosen by tenant
            // preference.
            scheduleAdapter.getCanonicalSelectionKey(steadyId)?.let {
                chosen[steadyId] = it
            }
        }
        return chosen.values.toList()
    }

    /**
     * 把主身份用户标记为选中并写回 [selectMap] 与托盘，再由 [prunePassiveIdentities] 剔除同一人的其它跨企业身份。
     */
    private fun <T, DB : ViewDataBinding> restorePrimaryMustSelected(
        context: ScheduleBottomTrayContext<T, DB>,
        selectMap: MutableMap<String, ContactUserBean>?,
    ) {
        // Nothing is forced when the current user may deselect themselves or no contacts are
        // must-selected.
        if (context.isCanCancelMyself || context.mustSelectedContacts.isEmpty()) return

        val selectedContactsAdapter = context.selectedContactsAdapter
        val primaryKeys = resolvePrimaryMustSelectedKeys(
            context.mustSelectedContacts,
            context.scheduleAdapter,
            context.myTenantId,
            selectedContactsAdapter,
        )
        primaryKeys.forEach { primaryKey ->
            val canonical = resolveContactFromSelectionKeyExact(primaryKey)
            // The fallback also applies when the exact contact exists but has a null steadyWorkId.
            val steadyWorkId = canonical?.steadyWorkId
                ?: resolveContactFromSelectionKey(primaryKey, context.myTenantId)?.steadyWorkId
            val trayUser = findMustSelectedUserInTray(
                steadyWorkId,
                context.mustSelectedContacts,
                selectedContactsAdapter,
            )
            // The tray instance is preferred, so the bean already shown gets the flags instead of
            // a fresh lookup result.
            val user = trayUser ?: resolveContactFromSelectionKeyExact(primaryKey)
            ?: resolveContactFromSelectionKey(primaryKey, context.myTenantId)
            ?: return@forEach

            user.isSelected = true
            user.isShowInBottom = true
            selectMap?.put(selectionKey(user.imUserId, user.tenantId), user)
            // A resolved user is appended only if no tray entry has the same imUserId and
            // tenantId.
            if (trayUser == null && selectedContactsAdapter.data.none { it.imUserId == user.imUserId && it.tenantId == user.tenantId }) {
                selectedContactsAdapter.addData(user)
            }
            // Runs for every restored user, including ones already in the tray.
            context.scheduleAdapter.putSteadyWorkIdMap(user)
        }
    }

    private fun <T, DB : ViewDataBinding> prunePassiveIdentities(context: ScheduleBottomTrayContext<T, DB>) {
        // When self-cancel is allowed, the primary set is empty and the must-selected branch is
        // disabled, so entries are judged only by noSelectedOrMyself.
        val mustPrimaryKeys = if (context.isCanCancelMyself) {
            emptySet()
        } else {
            resolvePrimaryMustSelectedKeys(
                context.mustSelectedContacts,
                context.scheduleAdapter,
                context.myTenantId,
                context.selectedContactsAdapter,
            ).toSet()
        }
        var needNotify = false
        // Removals are collected and applied after the loop, so the list is not modified while
        // being iterated.
        val toRemove = ArrayList<ContactUserBean>()
        context.selectedContactsAdapter.data.forEach { user ->
            if (user.scheduleEmail.isNotEmpty()) return@forEach
            val key = selectionKey(user.imUserId, user.tenantId)
            // Branch order matters: a primary key is kept even if noSelectedOrMyself would reject
            // it, and a non-primary must-selected key is removed even if it would pass.
            when {
                key in mustPrimaryKeys -> {
                    if (!user.isShowInBottom) {
                        user.isShowInBottom = true
                        needNotify = true
                    }
                }

                !context.isCanCancelMyself && key in context.mustSelectedContacts && key !in mustPrimaryKeys -> {
                    toRemove.add(user)
                }

                !context.scheduleAdapter.noSelectedOrMyself(user) -> {
                    toRemove.add(user)
                }

                !user.isShowInBottom -> {
                    user.isShowInBottom = true
                    needNotify = true
                }
            }
        }
        if (toRemove.isNotEmpty()) {
            context.selectedContactsAdapter.data.removeAll(toRemove)
            needNotify = true
        }
        // One notify covers both flag changes and removals.
        if (needNotify) context.selectedContactsAdapter.notifyDataSetChanged()
    }

    fun <T, DB : ViewDataBinding> shouldShowInTray(
        bean: ContactUserBean,
        scheduleAdapter: ScheduleBaseAdapter<T, DB>,
        canCrossEnterprise: Boolean,
    ): Boolean {
        // Email contacts always show. Without cross-enterprise selection every bean shows.
        // Otherwise the schedule adapter decides.
        if (bean.scheduleEmail.isNotEmpty()) return true
        if (!canCrossEnterprise) return true
        return scheduleAdapter.noSelectedOrMyself(bean)
    }
}
