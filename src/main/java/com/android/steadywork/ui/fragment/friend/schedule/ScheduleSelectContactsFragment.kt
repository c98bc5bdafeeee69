/*
 * A contact picker screen: the user chooses people from an organization tree, either to fill a
 * schedule's participant list or to create, join or subscribe to a group. initData reads the
 * launch arguments into fields and adapter settings, seeds the bottom tray with preselected users,
 * then builds rows either for every tenant root (no OrgId) or for one department. Taps never edit
 * the selection directly: they post SelectContactsBus on EventBus, and onMessageEvent applies each
 * post through ScheduleBottomTrayUtils to the tray and then recomputes row check states with
 * updateSelection. Tapping a department opens another instance of this fragment, and selections
 * made there reach this page through the same bus. contactsAdapter is lateinit, so initAdapter in
 * initView must run before initData touches it.
 */
package com.android.steadywork.ui.fragment.friend.schedule

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initSearch
import com.android.steadywork.app.ext.isEmail
import com.android.steadywork.app.ext.showCreateGroupAlertDialog
import com.android.steadywork.app.ext.showSingleButtonDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.SWContactsFilterTool
import com.android.steadywork.app.util.ScheduleBottomTrayContext
import com.android.steadywork.app.util.ScheduleBottomTrayUtils
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.app.util.StatusBarUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.UserInfo
import com.android.steadywork.data.model.bean.bus.SelectContactsBus
import com.android.steadywork.data.model.bean.calendar.CalendarDetail
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.data.model.bean.contact.BaseContactBean
import com.android.steadywork.data.model.bean.contact.CancelSelectUserBean
import com.android.steadywork.data.model.bean.contact.ContactOrgBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.contact.SelectedContactsBean
import com.android.steadywork.data.model.bean.contact.SelectedUserBean
import com.android.steadywork.data.model.enums.FriendFragmentType
import com.android.steadywork.databinding.AdapterSelectContactsBinding
import com.android.steadywork.databinding.FragmentSelectContactsBinding
import com.android.steadywork.ui.adapter.calendar.SelectedContactsAdapter
import com.android.steadywork.ui.adapter.schedule.ScheduleSelectContactsAdapter
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.SelectContactsViewModel
import com.im.imsdk.db.GroupMessageDbController
import com.im.imsdk.message.MessageCenter
import com.tencent.qcloud.tuicore.component.CustomLinearLayoutManager

import java.util.Locale

import me.hgj.jetpackmvvm.ext.parseState

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Uses the tray adapter's data as the current selection; row beans carry their own isSelected
 * flags, which updateSelection rewrites after every change.
 */
class ScheduleSelectContactsFragment :
    BaseFragment<SelectContactsViewModel, FragmentSelectContactsBinding>() {
    /**
     * Main list of organization and user rows, created in initAdapter.
     */
    private lateinit var contactsAdapter: ScheduleSelectContactsAdapter
    /**
     * Forwarded to SelectUserUtils.selectParticipants on OK and to nested department pages.
     */
    private var isBusyStateSelect = false
    private var isCreateCalendarMember = false
    /**
     * When true, a search text that passes isEmail becomes a single email-only row instead of a
     * name search.
     */
    private var isNeedAddEmail = false
    /**
     * Last result of isAllRowsCheckedForSelectAll, refreshed in updateSelectAllButton; it picks
     * the select-all or unselect-all label.
     */
    private var mIsSelectAll = false
    /**
     * Zero means the enterprise page built from intersectionTenantIds; a positive id means a
     * department page built from appViewModel.contactOrgMap.
     */
    private var mOrgId = 0
    private var mShowCloseBtn = false
    /**
     * Stays 0 if the arguments lack "myTenantId".
     */
    private var myTenantId = 0
    /**
     * Horizontal tray of chosen users; its data is what OK submits, and all selection keys are
     * derived from it.
     */
    private lateinit var selectedContactsAdapter: SelectedContactsAdapter
    /**
     * Echoed back in CancelSelectUserBean and SelectedUserBean.
     */
    private var source = 0
    /**
     * Lazy, so the context is read at first use in initAdapter rather than at construction.
     */
    private val mManager: CustomLinearLayoutManager by lazy {
        CustomLinearLayoutManager(
            context
        )
    }
    /**
     * Only carried through to nested department pages.
     */
    private val memberBeans = ArrayList<CalendarDetail.User>()
    /**
     * Rows of the unfiltered page; search results replace the adapter data but not this list,
     * which is how clearing the search restores the page.
     */
    private val baseContactList = mutableListOf<BaseContactBean>()
    /**
     * When false, the current user's own identities (myImUserId and myImUserIds) cannot be
     * deselected.
     */
    private var isCanCancelMyself = true
    /**
     * Passed to SelectUserUtils.shouldDisplayUser in every row filter.
     */
    private var hideImUserIds = arrayListOf<String>()
    /**
     * Layout manager of the tray; callers scroll it to the last item after the tray grows.
     */
    private val linearLayoutManager = LinearLayoutManager(activity)
    /**
     * Compared with FriendFragmentType values; CREATE_GROUP, JOIN_GROUP and JOIN_SUBSCRIPTION turn
     * OK into a group request and let search include external friends, while -1 matches none of
     * them.
     */
    private var mType = -1 // 选择联系人场景
    private val requestGroupViewModel: RequestGroupViewModel by viewModels()
    private var mGroupId = ""
    /**
     * Tenants this page spans; on the enterprise page each one becomes a root row, and
     * canCrossEnterprise decides from them whether per-tenant identities matter.
     */
    private val intersectionTenantIds = mutableListOf<Int>()
    /**
     * Filled in initData with the current user's im id for each tenant in intersectionTenantIds,
     * in the same order.
     */
    private val myImUserIds = mutableListOf<String>()
    /**
     * The current user's im id in myTenantId, set near the end of initData.
     */
    private var myImUserId = ""
    /**
     * Every lookup builds the same "imUserId_tenantId" key; initData splits each entry on "_" and
     * uses the first two parts.
     */
    private val mustSelectedContacts = mutableListOf<String>() // 必须选中的联系人,格式：imUserId_tenantId
    /**
     * False switches setSelectUser to single-pick mode, where one tap finishes the picker.
     */
    private var mIsMultiple = true
    /**
     * Captured on the first addFooterView call so the footer can be rebuilt when a search is
     * cleared.
     */
    private var footerContactOrgBeans = mutableListOf<ContactOrgBean>()
    /**
     * History message ids attached to a join-group request when includeMessageSelected is set.
     */
    private val messageIds = mutableListOf<Long>()
    /**
     * Keys in "imUserId_tenantId" form that can never be toggled; they still count as checked so
     * select-all can complete.
     */
    private var mProhibitedUsers = mutableListOf<String>()
    /**
     * When false, must-selected users are hidden in the tray and left out of the OK count.
     */
    private var mIsBottomShowMust = true

    /**
     * Shows how many distinct im users sit under the given orgs, using a LinkedHashSet so a user
     * in two departments counts once: a department with users A and B plus a child with B and C
     * shows 3. The footer also appears with 0 when there are child orgs but no countable users.
     */
    @SuppressLint("SetTextI18n")
    private fun addFooterView(contactBeans: List<ContactOrgBean>) {
        // The enterprise page gets no footer.
        if (mOrgId == 0 || contactsAdapter.getIsSelectEnterprise()) {
            return
        }
        // Only the first call stores its input, so later calls from the search reset rebuild the
        // same footer.
        if (footerContactOrgBeans.isEmpty()) {
            footerContactOrgBeans.addAll(contactBeans)
        }
        // Clearing first keeps repeated calls from stacking footers.
        contactsAdapter.removeAllFooterView()
        val totalUserSet = LinkedHashSet<String>()
        var childSize = 0
        contactBeans.forEach { item ->
            calculateTotalUserCount(item, totalUserSet)
            childSize += item.children?.size ?: 0
        }
        if (totalUserSet.isNotEmpty() || childSize > 0) {
            val customFootView =
                layoutInflater.inflate(R.layout.item_contact_department_footer_member_count, null)
            customFootView.findViewById<TextView>(R.id.tv_content).text =
                getString(R.string.blank_people_num, totalUserSet.size)
            contactsAdapter.addFooterView(customFootView)
        }
    }
    /**
     * Marks must-selected tray entries as hidden when mIsBottomShowMust is false, matching on the
     * "imUserId_tenantId" key. It runs after the tray is seeded and after each bus update, and it
     * notifies the adapter only when at least one flag actually changed.
     */
    private fun applyMustSelectedBottomVisibility() {
        if (mIsBottomShowMust) {
            return
        }
        var modified = false
        mustSelectedContacts.forEach { mustSelectedContact ->
            val selectedUser = selectedContactsAdapter.data.firstOrNull { contactUserBean ->
                "${contactUserBean.imUserId}_${contactUserBean.tenantId}" == mustSelectedContact
            }
            if (selectedUser != null && selectedUser.isShowInBottom) {
                selectedUser.isShowInBottom = false
                modified = true
            }
        }
        if (modified) {
            selectedContactsAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Recursively adds the im ids to show in the footer. Outside the three group types, users
     * count only if the current user in myTenantId is not an external friend. JOIN_SUBSCRIPTION
     * drops external friends, and CREATE_GROUP or JOIN_GROUP drop users hidden by search settings
     * or deleted by friend. If the current user's info is missing, this level adds no users but
     * the recursion still runs.
     */
    private fun calculateTotalUserCount(item: ContactOrgBean?, set: MutableSet<String>) {
        if (null == item) {
            return
        }
        val myInfo = appViewModel.getMyUserInfo(myTenantId)
        if (myInfo != null) {
            item.user?.forEach {
                if (SelectUserUtils.shouldDisplayUser(
                        it,
                        myTenantId,
                        hideImUserIds,
                        intersectionTenantIds
                    )
                ) {
                    if (mType != FriendFragmentType.CREATE_GROUP.type && mType != FriendFragmentType.JOIN_GROUP.type && mType != FriendFragmentType.JOIN_SUBSCRIPTION.type) {
                        if (!myInfo.isExternalFriend) {
                            set.add(it.imUserId)
                        }
                    } else {
                        if (mType == FriendFragmentType.JOIN_SUBSCRIPTION.type) {
                            if (!it.isExternalFriend) {
                                set.add(it.imUserId)
                            }
                            // Skips only this user; the loop goes on with the next one.
                            return@forEach
                        }

                        // 新建群聊，去掉被搜索设置隐藏的人和被删除好友的人
                        val searchRemoveUserIds =
                            SWContactsFilterTool.getInstance().setSearchRemoveUserIds
                        // A tenant without an entry in the removal map counts as nothing removed,
                        // because the comparison is against true.
                        if (searchRemoveUserIds[it.tenantId]?.contains(it.userId) != true && !it.isDeleteByFriend) {
                            set.add(it.imUserId)
                        }
                    }
                }
            }
        }
        if (item.children.isNullOrEmpty()) {
            return
        }
        // Hidden child orgs and everything below them are left out of the count.
        item.children?.forEach { org ->
            if (!org.isHide) {
                calculateTotalUserCount(org, set)
            }
        }
    }

    /**
     * Does nothing with an empty tray. SelectUserUtils.createGroup gets two callbacks: the first
     * creates a group and the second joins mGroupId, attaching messageIds only when
     * includeMessageSelected is set. Results come back through the observers in createObserver.
     */
    private fun createGroup() {
        if (selectedContactsAdapter.data.isEmpty()) {
            return
        }
        SelectUserUtils.createGroup(this, selectedContactsAdapter.data, myTenantId, mType, mustSelectedContacts, mGroupId,
            { name, memberBeans ->
                mViewModel.createGroupName.set(name)
                // The name was stored in the view model first because the createGroupResult
                // handler reads createGroupName from there.
                requestGroupViewModel.createGroup(
                    1,
                    name,
                    memberBeans,
                    myTenantId
                )
            },
            { applyReason, memberBeans ->
                requestGroupViewModel.joinGroup(
                    mGroupId,
                    myTenantId,
                    memberBeans,
                    applyReason,
                    if (mViewModel.includeMessageSelected.get()) messageIds else arrayListOf()
                )
            },
            true)
    }

    /**
     * Recursively collects the displayable, non-prohibited users under an org into a map keyed by
     * imUserId. A user listed in several departments therefore ends up as one entry holding the
     * last bean seen. setSelectOrg passes item.isAllSelectedChildren as the flag.
     */
    private fun getChildContacts(
        item: ContactOrgBean,
        contactMap: MutableMap<String, ContactUserBean>,
        isClickSelect: Boolean
    ) {
        item.user?.forEach {
            if (SelectUserUtils.shouldDisplayUser(
                    it,
                    myTenantId,
                    hideImUserIds,
                    intersectionTenantIds
                ) && !mProhibitedUsers.contains("${it.imUserId}_${it.tenantId}")
            ) {
                contactMap[it.imUserId] = it
            }
            // With the flag set and self-cancel disabled, the current user in myTenantId is taken
            // back out, so a batch built for a fully selected org leaves the user's own entry
            // alone.
            if (isClickSelect && appViewModel.getMyImUserIdByTenantId(myTenantId) == it.imUserId && myImUserIds.contains(
                    it.imUserId
                )
            ) {
                if (!isCanCancelMyself) {
                    contactMap.remove(it.imUserId)
                }
            }
        }
        item.children?.forEach {
            getChildContacts(it, contactMap, isClickSelect)
        }
    }

    /**
     * 获取Child加入的数量，和选中的数量
     * @return Pair<Int, Int> first：加入的总数，second：选中的数量
     */
    private fun getChildSize(item: ContactOrgBean): Pair<Int, Int> {
        // Both counts cover displayable users at every depth, with hidden child orgs included. For
        // example, an org with three plain users, one of them checked, returns (3, 1).
        var totalSize = 0
        var selectedSize = 0

        // 遍历用户列表
        item.user?.forEach { contactUserBean ->
            val userInfo = appViewModel.getMyUserInfo(myTenantId)
            if (userInfo != null) {
                val imUserId = userInfo.imUserId
            }
            if (SelectUserUtils.shouldDisplayUser(
                    contactUserBean,
                    myTenantId,
                    hideImUserIds,
                    intersectionTenantIds
                )
            ) {
                // In cross-enterprise mode, a row for which noSelectedOrMyself is false and which
                // is not a locked own identity counts in both totals only when checked; otherwise
                // it is left out. Either way it never makes the org look partly selected.
                if (SelectUserUtils.canCrossEnterprise(myTenantId, intersectionTenantIds)) {
                    if (!contactsAdapter.noSelectedOrMyself(contactUserBean) && (!myImUserIds.contains(
                            contactUserBean.imUserId
                        ) || isCanCancelMyself)
                    ) {
                        // 只统计已选中的用户
                        if (SelectUserUtils.canCrossEnterprise(
                                myTenantId,
                                intersectionTenantIds
                            ) && contactsAdapter.isAnotherIdentitySelected(contactUserBean) || isRowCheckedForSelectAll(
                                contactUserBean
                            )
                        ) {
                            totalSize++
                            selectedSize++
                        }
                        return@forEach
                    }
                }
                // The normal path counts every displayable user and marks it selected by the same
                // rule select-all uses.
                totalSize++
                if (isRowCheckedForSelectAll(contactUserBean)) {
                    selectedSize++
                }
            }
        }

        // 遍历子组织列表
        item.children?.forEach { contactOrgBean ->
            val childSizes=getChildSize(contactOrgBean)
            // Child org totals are summed recursively.
            totalSize += childSizes.first
            selectedSize += childSizes.second
        }

        return Pair(totalSize, selectedSize)
    }

    /**
     * 统计item下子组织中为空、不为空以及用户都被选中的组织数量。
     * return [0]:子组织为空的数量,[1]:子组织不为空的数量,[2]:子组织中用户都选中的数量
     */
    private fun getOrgNullSize(item: ContactOrgBean): List<Int> {
        // Sorts only the direct child orgs, each measured recursively. Children with sizes (0,0),
        // (2,2) and (3,1) give [1, 2, 1]: one empty, two non-empty, one fully selected.
        val counts = mutableListOf<Int>()
        var orgNullSize = 0
        var orgNonEmptySize = 0
        var orgAllSelectSize = 0
        item.children?.forEach {
            // 得到子组织的容量
            val childSizes = getChildSize(it)
            if (childSizes.first == 0) { // 子组织为空
                orgNullSize++
            } else { // 子组织不为空
                orgNonEmptySize++
                if (childSizes.first == childSizes.second) { // 子组织下所有用户都选中
                    orgAllSelectSize++
                }
            }
        }
        // Adding at explicit indexes into the empty list keeps the fixed slots that
        // updateSelection reads.
        counts.add(0, orgNullSize)
        counts.add(1, orgNonEmptySize)
        counts.add(2, orgAllSelectSize)
        return counts
    }

    /**
     * Wires both lists. Row clicks go to setSelectUser or setSelectOrg, which post bus events
     * instead of changing the selection in place.
     */
    private fun initAdapter() {
        selectedContactsAdapter = SelectedContactsAdapter()
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mDatabind.rlList.init(linearLayoutManager, selectedContactsAdapter)
        contactsAdapter = ScheduleSelectContactsAdapter()
        mDatabind.rvFriends.init(mManager, contactsAdapter)
        (mDatabind.rvFriends.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        contactsAdapter.addChildClickViewIds(R.id.rl_content, R.id.rl_select)
        contactsAdapter.setOnItemChildClickListener { _, view, position ->
            val bean = contactsAdapter.data[position] as BaseContactBean
            when (view.id) {
                // Tapping an org's body opens a nested page for that org, while tapping a user's
                // body toggles that user.
                R.id.rl_content -> {
                    if (bean is ContactOrgBean) {
                        toSelectContactsFragment(bean.orgId)
                    } else {
                        setSelectUser(bean as ContactUserBean)
                    }
                }

                // The org checkbox toggles everything under it; a return of 0 means it holds no
                // displayable users.
                R.id.rl_select -> {
                    if (bean is ContactOrgBean) {
                        val isSelectCount =
                            setSelectOrg(bean, arrayListOf())
                        if (isSelectCount == 0) {
                            ToastUtil.showToast(getString(R.string.not_user))
                        }
                    } else {
                        setSelectUser(bean as ContactUserBean)
                    }
                }
            }
        }
        // Forcing isSelected to true makes setSelectUser compute isClickSelect as false, so
        // tapping a tray chip always removes it.
        selectedContactsAdapter.setOnItemClickListener { _, _, position ->
            val item = selectedContactsAdapter.getItem(position)
            item.isSelected = true
            setSelectUser(item)
        }
    }

    /**
     * Search runs over every contact in appViewModel, not only the current org. The query is
     * trimmed and lowercased with Locale.ROOT and matched as a substring of the lowercased
     * nickName. An empty box shows an empty list while focused and restores the page rows and
     * footer when not.
     */
    private fun initEdit() {

        mDatabind.btnClean.setOnClickListener {
            mDatabind.editText.setText("")
            mDatabind.editText.clearFocus()
        }
        mDatabind.editText.initSearch(activity, true, 0L) {
            val search = it.trim().toString().lowercase(Locale.ROOT)
            val list = mutableListOf<BaseContactBean>()
            val length = search.length
            if (length > 0) {
                // 编辑框不为空
                if (search.isEmail() && isNeedAddEmail) {
                    // 邮箱格式判断
                    list.add(ContactUserBean(search))
                } else {
                    // Contacts from the app-wide map are filtered and marked by matchAndAddUser.
                    appViewModel.contactKeyIMUserIdMap.values.forEach { contactUserBean ->
                        matchAndAddUser(contactUserBean, search, list)
                    }
                    // External friends are searched only for the three group types.
                    if (mType == FriendFragmentType.CREATE_GROUP.type || mType == FriendFragmentType.JOIN_GROUP.type || mType == FriendFragmentType.JOIN_SUBSCRIPTION.type) {
                        appViewModel.externalFriendKeyIMUserIdMap.values.forEach { contactUserBean ->
                            // 外部好友
                            matchAndAddUser(
                                user = contactUserBean,
                                search = search,
                                list = list,
                                isExternal = true
                            )
                        }
                    }
                }
                setList(list, true)
                // The footer counts belong to the org view, so they are removed while results
                // show.
                contactsAdapter.removeAllFooterView()
                // This overrides the empty view that setList derived from baseContactList, so it
                // reflects the search results instead.
                mDatabind.emptyLayout.llEmpty.visibility =
                    if (list.isNotEmpty()) View.GONE else View.VISIBLE
            } else {
                // 编辑框为空
                if (mDatabind.editText.hasFocus()) {
                    // 编辑框有焦点
                    setList(mutableListOf(), true)
                    contactsAdapter.removeAllFooterView()
                } else {
                    setList(baseContactList, false)
                    addFooterView(footerContactOrgBeans)
                }
            }
        }
        // Repeats the empty-box branches on focus changes, since gaining or losing focus alone
        // does not change the text.
        mDatabind.editText.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    // 获得焦点
                    if (mDatabind.editText.text.isEmpty()) {
                        // 编辑框是空
                        setList(mutableListOf(), true)
                        contactsAdapter.removeAllFooterView()
                    }
                } else {
                    // 失去焦点
                    if (mDatabind.editText.text.isEmpty()) {
                        // 编辑框是空
                        setList(baseContactList, false)
                        addFooterView(footerContactOrgBeans)
                    }
                }
            }
    }

    /**
     * Returns false for an empty list. Org rows pass when getChildSize reports all checked or no
     * users, user rows use the select-all row rule, and any other row type makes the result false.
     */
    private fun isAllRowsCheckedForSelectAll(): Boolean {
        if (contactsAdapter.data.isEmpty()) {
            return false
        }
        return contactsAdapter.data.all { item ->
            when (item) {
                is ContactOrgBean -> isOrgCheckedForSelectAll(item)
                is ContactUserBean -> isRowCheckedForSelectAll(item)
                else -> false
            }
        }
    }

    /**
     * A must-selected key matches under either the row's tenantId or its myTenantId.
     */
    private fun isMustSelectedRow(item: ContactUserBean): Boolean {
        return contactsAdapter.isMustSelectedContact(
            item.imUserId,
            item.tenantId
        ) || contactsAdapter.isMustSelectedContact(
            item.imUserId,
            item.myTenantId
        )
    }

    /**
     * An org with no displayable users counts as checked so it cannot block select-all.
     */
    private fun isOrgCheckedForSelectAll(item: ContactOrgBean): Boolean {
        val sizes = getChildSize(item)
        if (sizes.first <= 0) {
            return true
        }
        return sizes.first == sizes.second
    }

    /**
     * Prohibited and must-selected rows count as checked, as do rows already selected and, in
     * cross-enterprise mode, rows whose other identity is selected.
     */
    private fun isRowCheckedForSelectAll(item: ContactUserBean): Boolean {
        if (mProhibitedUsers.contains("${item.imUserId}_${item.tenantId}")) {
            return true
        }
        if (isMustSelectedRow(item)) {
            return true
        }
        if (item.isSelected) {
            return true
        }
        if (SelectUserUtils.canCrossEnterprise(
                myTenantId,
                intersectionTenantIds
            ) && contactsAdapter.isAnotherIdentitySelected(item)
        ) {
            return true
        }
        return false
    }

    /**
     * 添加用户
     */
    private fun matchAndAddUser(
        user: ContactUserBean,
        search: String,
        list: MutableList<BaseContactBean>,
        isExternal: Boolean = false
    ): Boolean {
        // Returns whether the user was added to the result list.
        if (!SelectUserUtils.shouldDisplayUser(
                user,
                myTenantId,
                hideImUserIds,
                intersectionTenantIds
            )
        ) {
            return false
        }
        // 判断其他企业的用户
        if (mType == FriendFragmentType.CREATE_GROUP.type || mType == FriendFragmentType.JOIN_GROUP.type || mType == FriendFragmentType.JOIN_SUBSCRIPTION.type) {
            // For group types, an external friend from another tenant is kept only if that tenant
            // is among intersectionTenantIds.
            if (user.myTenantId != myTenantId && user.isExternalFriend) {
                // 外部联系人
                if (!intersectionTenantIds.contains(user.tenantId)) {
                    return false
                }
            }
        }
        val nickName = user.nickName
        val lowerNickName = nickName.lowercase(Locale.ROOT)
        if (!lowerNickName.contains(search)) {
            return false
        }
        // Extra rules for the external-friend map: subscriptions drop external friends, and group
        // creation or joining drops people who deleted the current user.
        if (isExternal) {
            // 判断外部好友
            if (mType == FriendFragmentType.JOIN_SUBSCRIPTION.type && user.isExternalFriend) {
                return false
            }
            if ((mType == FriendFragmentType.CREATE_GROUP.type || mType == FriendFragmentType.JOIN_GROUP.type) && user.isDeleteByFriend) {
                return false
            }
        }
        // The flag comes from the tray by imUserId alone, so a tray entry under any tenant marks
        // the row checked.
        var isChecked = false
        // all serves as a loop with early exit: returning false stops at the first matching tray
        // entry.
        selectedContactsAdapter.data.all {
            if (it.imUserId == user.imUserId) {
                isChecked = true
                return@all false
            }
            return@all true
        }
        // This writes to the shared bean from appViewModel, so the flag stays on it after the
        // search ends.
        user.isSelected = isChecked
        list.add(user)
        return true
    }

    /**
     * 处理组织
     */
    private fun processChildOrgs(
        child: ContactOrgBean,
        list: MutableList<BaseContactBean>
    ): Pair<Int, Int> {
        // A hidden org returns (0, 0) and adds no row. Otherwise the pair tells whether it is
        // non-empty and fully selected, and whether it is empty.
        var childSelectCount = 0
        var childNullCount = 0
        if (!child.isHide) {
            val childCount = getChildSize(child).first
            childSelectCount = if (child.isAllSelectedChildren && childCount > 0) {
                1
            } else {
                0
            }
            childNullCount = if (childCount == 0) {
                1
            } else {
                0
            }
            list.add(child)
        }
        return Pair(childSelectCount, childNullCount)
    }

    /**
     * 处理用户列表
     */
    private fun processUsers(
        myInfo: UserInfo,
        user: ContactUserBean,
        selectedKeys: MutableList<String>,
        list: MutableList<BaseContactBean>
    ): Int {
        // Adds a displayable user row and returns 1 when it counts as selected.
        if (SelectUserUtils.shouldDisplayUser(
                user,
                myTenantId,
                hideImUserIds,
                intersectionTenantIds
            )
        ) {
            // Group types: JOIN_SUBSCRIPTION drops external friends, and the others drop users who
            // deleted the current user. A row counts as selected when its key is in selectedKeys.
            if (mType == FriendFragmentType.CREATE_GROUP.type || mType == FriendFragmentType.JOIN_GROUP.type || mType == FriendFragmentType.JOIN_SUBSCRIPTION.type) {
                if (mType == FriendFragmentType.JOIN_SUBSCRIPTION.type) {
                    // 移除外部好友
                    if (user.isExternalFriend) {
                        return 0
                    }
                } else {
                    // 去掉被删除好友的人
                    if (user.isDeleteByFriend) {
                        return 0
                    }
                }
                val isAllSelect = selectedKeys.contains("${user.imUserId}_${user.tenantId}")
                list.add(user)
                return if (isAllSelect) 1 else 0
            } else {
                // Other types list users only when the current user is not an external friend. In
                // cross-enterprise mode a row also counts when another identity is selected or it
                // is a locked own identity.
                if (!myInfo.isExternalFriend) {
                    val isAllSelect = selectedKeys.contains("${user.imUserId}_${user.tenantId}")
                    list.add(user)
                    return if (isAllSelect) {
                        1
                    } else if (SelectUserUtils.canCrossEnterprise(
                            myTenantId,
                            intersectionTenantIds
                        ) && (contactsAdapter.isAnotherIdentitySelected(user) || (myImUserIds.contains(
                            user.imUserId
                        ) && !isCanCancelMyself))
                    ) {
                        1
                    } else {
                        0
                    }
                } else {
                    return 0
                }
            }
        }
        return 0
    }

    /**
     * Built fresh for each bus event, so it carries the current tenant settings; the Boolean
     * isCanCancelMyself is copied as a value, and the lists are passed as the same objects.
     */
    private fun scheduleBottomTrayContext() =
        ScheduleBottomTrayContext<BaseContactBean, AdapterSelectContactsBinding>(
            selectedContactsAdapter,
            contactsAdapter,
            mustSelectedContacts,
            myTenantId,
            intersectionTenantIds,
            isCanCancelMyself
        )

    private fun setClick() {
        // Reports the cancel with this page's source before closing.
        mDatabind.btnCancel.setOnClickListener {
            eventViewModel.cancelSelectUser.postValue(CancelSelectUserBean(true, source))
            finish()
        }
        mDatabind.leftIcon.setOnClickListener {
            finish()
        }
        // Group types send a create or join request. Other types hand the tray to
        // selectParticipants along with the number of must-selected contacts.
        mDatabind.btnOk.setOnClickListener {
            if (mType == FriendFragmentType.CREATE_GROUP.type || mType == FriendFragmentType.JOIN_GROUP.type || mType == FriendFragmentType.JOIN_SUBSCRIPTION.type) {
                createGroup()
                return@setOnClickListener
            }
            SelectUserUtils.selectParticipants(
                this,
                isCreateCalendarMember,
                isBusyStateSelect,
                selectedContactsAdapter.data,
                true,
                source,
                mType,
                mustSelectedContacts.size
            )
        }
        mDatabind.rightText.setOnClickListener {
            toggleSelectAll()
        }
        // The attach-history toggle does nothing when no messages qualified in initData.
        mDatabind.llSelectMessages.setOnClickListener {
            if (messageIds.isNotEmpty()) {
                mViewModel.includeMessageSelected.set(!mViewModel.includeMessageSelected.get())
                if (mViewModel.includeMessageSelected.get()) {
                    mDatabind.imgSelect.setImageName("check_box_sel.png")
                } else {
                    mDatabind.imgSelect.setImageName("check_box_nor.png")
                }
            }
        }
    }

    /**
     * The empty view follows baseContactList, not the list being shown. The Boolean is passed to
     * the adapter's setVisTag.
     */
    private fun setList(list: MutableList<BaseContactBean>, isOption: Boolean) {
        if (baseContactList.isEmpty()) {
            mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
        } else {
            mDatabind.emptyLayout.llEmpty.visibility = View.GONE
        }
        contactsAdapter.setVisTag(isOption)
        contactsAdapter.setList(list)
    }

    /**
     * @param item 直接操作的组织
     */
    private fun setSelectOrg(
        item: ContactOrgBean,
        clickData: MutableList<SelectedContactsBean>,
        isSendBus: Boolean = true,
        isClickSelect: Boolean = !(item.isAllSelectedChildren)
    ): Int {
        // Returns the number of displayable users under the org even when none of them ends up in
        // clickData. By default isClickSelect is the inverse of isAllSelectedChildren, so tapping
        // a fully selected org deselects it. With isSendBus false, toggleSelectAll gathers several
        // orgs into one shared list and posts it once.
        val size = getChildSize(item).first
        if (size > 0) {
            val contactMap = LinkedHashMap<String, ContactUserBean>()
            getChildContacts(item, contactMap, item.isAllSelectedChildren)
            contactMap.values.forEach { bean ->
                if (shouldIncludeUserInSelectAllToggle(bean, isClickSelect)) {
                    clickData.add(
                        SelectedContactsBean(
                            bean.imUserId,
                            bean.tenantId,
                            bean.scheduleEmail,
                            bean.isExternalFriend
                        )
                    )
                }
            }
            // 是否发通知
            if (isSendBus) {
                // EventBus delivers this to every registered SelectContactsBus subscriber,
                // including onMessageEvent here.
                EventBus.getDefault().post(SelectContactsBus(clickData, isClickSelect, false))
            }
        }
        return size
    }

    /**
     * Clears any search first so the page rows return. In multi mode it posts a one-user toggle
     * unless the row is a locked own identity, must-selected, covered by another selected
     * identity, or prohibited. In single mode it publishes the pick and posts a finishing bus.
     */
    private fun setSelectUser(item: ContactUserBean) {
        if (mDatabind.editText.text.isNotEmpty()) {
            mDatabind.editText.setText("")
            setList(baseContactList, false)
        }
        if (mIsMultiple) {
            var cannotDeselect = false
            // Both branches lock the row the same way: the user's identity in myTenantId or in any
            // intersection tenant.
            if (item.isSelected && item.imUserId == myImUserId) {
                if (!isCanCancelMyself) {
                    cannotDeselect = true
                }
            } else if (item.isSelected && myImUserIds.contains(item.imUserId)) {
                if (!isCanCancelMyself) {
                    cannotDeselect = true
                }
            }
            if (cannotDeselect) {
                return
            }
            if (!contactsAdapter.isMustSelectedContact(item.imUserId, item.tenantId)) {
                if (SelectUserUtils.canCrossEnterprise(
                        myTenantId,
                        intersectionTenantIds
                    ) && contactsAdapter.isAnotherIdentitySelected(item)
                ) {
                    return
                }
                if (!mProhibitedUsers.contains("${item.imUserId}_${item.tenantId}")) {
                    val data = arrayListOf<SelectedContactsBean>()
                    data.add(
                        SelectedContactsBean(
                            item.imUserId,
                            item.tenantId,
                            item.scheduleEmail,
                            item.isExternalFriend
                        )
                    )
                    // The direction is the opposite of the row's current flag: a checked row posts
                    // a removal.
                    val isClickSelect = !(item.isSelected)
                    EventBus.getDefault().post(SelectContactsBus(data, isClickSelect, false))
                }
            }
        } else {
            // Picking the user already at the front of the tray only shows a notice.
            if (selectedContactsAdapter.data.isNotEmpty() && item.imUserId == selectedContactsAdapter.data[0].imUserId) {
                mActivity.showSingleButtonDialog(getString(R.string.single_select_tip)) {}
                return
            }
            // The pick goes to observers of eventViewModel.selectUserList.
            val bean = SelectedUserBean(mutableListOf(item), source)
            eventViewModel.selectUserList.value = bean
            val arrayList = arrayListOf<SelectedContactsBean>()
            // This has the same shape as the close button's bus post; onMessageEvent handles it by
            // finishing, so every open picker page closes.
            EventBus.getDefault().post(SelectContactsBus(arrayList, false, true))
        }
    }

    /**
     * 设置选中人数
     */
    @SuppressLint("SetTextI18n")
    private fun setSelectedNumber() {
        // Counts only entries shown in the tray: three entries with one hidden must-selected user
        // read as OK(2).
        if (selectedContactsAdapter.data.isNotEmpty()) {
            mDatabind.btnOk.text =
                resources.getString(R.string.ok) + "(${selectedContactsAdapter.data.filter { it.isShowInBottom }.size})"
            mDatabind.btnOk.isEnabled = true
            if (mType == FriendFragmentType.JOIN_GROUP.type) {
                mDatabind.llSelectMessages.visibility = View.VISIBLE
            }
        } else {
            mDatabind.btnOk.text =
                resources.getString(R.string.ok)
            // With nothing chosen, OK stays enabled for schedule use but is disabled for the three
            // group types.
            mDatabind.btnOk.isEnabled =
                !(mType == FriendFragmentType.CREATE_GROUP.type || mType == FriendFragmentType.JOIN_GROUP.type || mType == FriendFragmentType.JOIN_SUBSCRIPTION.type)
            mDatabind.llSelectMessages.visibility = View.GONE
        }
        // The history selector's visibility may have just changed, so the tray's end constraint
        // follows it.
        updateRlListEndConstraint()
    }

    /**
     * @param list 父组织
     * @param isAll 是否是加载所有组织
     */
    @SuppressLint("SetTextI18n")
    private fun setView(list: List<ContactOrgBean>, isAll: Boolean) {
        // Keeps the newest tray chip in view.
        linearLayoutManager.scrollToPosition(selectedContactsAdapter.data.size - 1)
        val selectedKeys = mutableListOf<String>()
        selectedContactsAdapter.data.forEach {
            selectedKeys.add("${it.imUserId}_${it.tenantId}")
        }
        // Must-selected keys count as selected even when their tray entries are hidden.
        selectedKeys.addAll(mustSelectedContacts)
        val retList = mutableListOf<BaseContactBean>()
        // On the enterprise page every item is a tenant root shown as an org row. On a department
        // page its users come first, then its visible child orgs.
        list.forEach { item ->
            if (isAll) {
                processChildOrgs(item, retList)
            } else {
                // With no info for the current user in myTenantId, no user rows are added.
                val myInfo = appViewModel.getMyUserInfo(myTenantId)
                item.user?.forEach { user ->
                    if (myInfo != null) {
                        processUsers(
                            myInfo,
                            user,
                            selectedKeys,
                            retList
                        )
                    }
                }
                item.children?.forEach { child ->
                    processChildOrgs(child, retList)
                }
            }
        }
        // Check states are set before the rows become the page list and the select-all and count
        // views are refreshed.
        updateSelection(selectedKeys, retList)
        baseContactList.clear()
        baseContactList.addAll(retList)
        setList(retList, false)
        updateSelectAllButton()
        setSelectedNumber()
    }

    /**
     * Decides whether a user joins a batch toggle. Prohibited users never do. Must-selected rows
     * are left out when selecting, and also when deselecting if self-cancel is off.
     */
    private fun shouldIncludeUserInSelectAllToggle(
        item: ContactUserBean,
        isClickSelect: Boolean
    ): Boolean {
        if (mProhibitedUsers.contains("${item.imUserId}_${item.tenantId}")) {
            return false
        }
        if (isMustSelectedRow(item) && (isClickSelect || !isCanCancelMyself)) {
            return false
        }
        // Selecting: cross-enterprise rows for which noSelectedOrMyself is false are skipped
        // unless they are a locked own identity.
        return if (isClickSelect) {
            if ((SelectUserUtils.canCrossEnterprise(
                    myTenantId,
                    intersectionTenantIds
                )
                        && !contactsAdapter.noSelectedOrMyself(item)) &&
                (!(myImUserIds.contains(item.imUserId) && !isCanCancelMyself))
            ) {
                false
            } else {
                true
            }
        } else {
            // Deselecting: cross-enterprise mode takes only rows for which noSelectedOrMyself is
            // true, plus locked own identities. Otherwise every row is taken except the locked
            // current user.
            if (SelectUserUtils.canCrossEnterprise(
                    myTenantId,
                    intersectionTenantIds
                )
            ) {
                contactsAdapter.noSelectedOrMyself(item) || myImUserIds.contains(item.imUserId) && !isCanCancelMyself
            } else {
                if (myImUserId == item.imUserId && !isCanCancelMyself) {
                    false
                } else {
                    true
                }
            }
        }
    }

    /**
     * Starts a container activity hosting another instance of this fragment for the chosen org.
     * Each key here matches a key read in initData, so the nested page has the same settings and
     * selection. Its choices come back to this page through EventBus.
     */
    private fun toSelectContactsFragment(orgId: Int) {
        val bundle = Bundle()
        // The current tray selection is written by SelectUserUtils.setBundleData.
        SelectUserUtils.setBundleData(bundle, selectedContactsAdapter)
        bundle.putSerializable("SelectedMemberList", ArrayList(memberBeans))
        bundle.putInt("OrgId", orgId)
        bundle.putBoolean("isCanCancelMyself", isCanCancelMyself)
        bundle.putBoolean("isBusyStateSelect", isBusyStateSelect)
        bundle.putBoolean("isCreateCalendarMember", isCreateCalendarMember)
        bundle.putInt("type", mType)
        bundle.putSerializable("groupId", mGroupId)
        if (hideImUserIds.isNotEmpty()) {
            bundle.putSerializable("hideUserIds", hideImUserIds)
        }
        bundle.putStringArray(
            "MustSelectedContactsList",
            mustSelectedContacts.toTypedArray()
        )
        bundle.putBoolean("showCloseBtn", mShowCloseBtn)
        bundle.putBoolean("isMultiple", mIsMultiple)
        bundle.putInt("myTenantId", myTenantId)
        bundle.putIntArray("intersectionTenantIds", intersectionTenantIds.toIntArray())
        bundle.putStringArray("prohibitedUsers", mProhibitedUsers.toTypedArray())
        bundle.putInt("source", source)
        bundle.putBoolean("isNeedAddEmail", isNeedAddEmail)
        bundle.putBoolean("mIsBottomShowMust", mIsBottomShowMust)
        startContainerActivity(
            ScheduleSelectContactsFragment::class.java.canonicalName,
            bundle
        )
    }

    /**
     * The direction comes from the current state: if every row is already checked this deselects,
     * otherwise it selects. User rows are filtered directly, and org rows add their members
     * without posting, so one bus event carries the whole batch.
     */
    private fun toggleSelectAll() {
        val isClickSelect = !(isAllRowsCheckedForSelectAll())
        var emptyCount = 0
        val clickData = arrayListOf<SelectedContactsBean>()
        baseContactList.forEach { item ->
            if (item is ContactUserBean) {
                if (shouldIncludeUserInSelectAllToggle(item, isClickSelect)) {
                    clickData.add(
                        SelectedContactsBean(
                            item.imUserId,
                            item.tenantId,
                            item.scheduleEmail,
                            item.isExternalFriend
                        )
                    )
                }
            } else {
                // Rows that are neither users nor orgs, such as email rows, are skipped.
                item as? ContactOrgBean ?: return@forEach
                val selectCount = setSelectOrg(item, clickData, false, isClickSelect)
                if (selectCount == 0) {
                    emptyCount++
                }
            }
        }
        // Only empty org rows increase the count, so the toast appears when every row is an org
        // with no users.
        if (emptyCount == baseContactList.size) {
            ToastUtil.showToast(getString(R.string.not_user))
        }
        // When nothing qualifies, no bus event will arrive to refresh the label, so it is
        // refreshed here.
        if (clickData.isNotEmpty()) {
            EventBus.getDefault().post(SelectContactsBus(clickData, isClickSelect, false))
        } else {
            updateSelectAllButton()
        }
    }

    /** 已选择消息显示时，改变布局约束 */
    private fun updateRlListEndConstraint() {

        // 是否显示已选择消息
        val showSelectMessages = mDatabind.llSelectMessages.visibility == View.VISIBLE
        // The tray ends at the parent edge while the history selector shows, and at the OK
        // button's start otherwise.
        val layoutParams = mDatabind.rlList.layoutParams as ConstraintLayout.LayoutParams
        if (showSelectMessages) {
            // 右侧约束到父布局右侧
            layoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        } else {
            // 右侧约束到确定按钮左侧
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
            layoutParams.endToStart = R.id.btn_ok
        }
        // Assigning the params back makes the view apply the new constraints.
        mDatabind.rlList.layoutParams = layoutParams
    }

    /**
     * Single-pick mode leaves the button untouched.
     */
    private fun updateSelectAllButton() {
        if (!mIsMultiple) {
            return
        }
        if (baseContactList.isEmpty()) {
            mDatabind.rightText.visibility = View.GONE
            mIsSelectAll = false
            return
        } else {
            mDatabind.rightText.visibility = View.VISIBLE
        }
        // The label offers to undo select-all once every row counts as checked.
        mIsSelectAll = isAllRowsCheckedForSelectAll()
        mDatabind.rightText.text =
            if (mIsSelectAll) resources.getText(R.string.unselect_all) else resources.getText(R.string.select_all)
    }


    /**
     * Recursively rewrites isSelected on user rows and isAllSelectedChildren and
     * selectedChildrenNumber on org rows. It returns how many entries of orgList count as
     * selected, where an org counts as one once any member below it does.
     */
    private fun updateSelection(
        selectedImUserIds: MutableList<String>,
        orgList: List<BaseContactBean>
    ): Int {

        var selectedChildrenNumber = 0

        orgList.forEach { item ->
            if (item is ContactUserBean) {
                // Prohibited users skip every check and always count as selected.
                if (!mProhibitedUsers.contains("${item.imUserId}_${item.tenantId}")) {
                    if (selectedImUserIds.contains("${item.imUserId}_${item.tenantId}")) {
                        // In cross-enterprise mode, a keyed row for which noSelectedOrMyself is
                        // false and which is not a locked own identity keeps its current flag and
                        // is not counted.
                        if (SelectUserUtils.canCrossEnterprise(
                                myTenantId,
                                intersectionTenantIds
                            ) && !contactsAdapter.noSelectedOrMyself(item) &&
                            (!myImUserIds.contains(item.imUserId) || isCanCancelMyself)
                        ) {
                            return@forEach
                        }
                        item.isSelected = true
                    } else {
                        // Must-selected rows keep their flag even when their key is missing.
                        if (!contactsAdapter.isMustSelectedContact(item.imUserId, item.tenantId)) {
                            item.isSelected = false
                        }
                        // An unkeyed row still counts when another identity of the same person is
                        // selected.
                        if (!contactsAdapter.isAnotherIdentitySelected(item)) {
                            return@forEach
                        }
                    }
                }
                selectedChildrenNumber += 1
            } else if (item is ContactOrgBean) {
                // The org's children are its qualifying users plus all of its child orgs, and they
                // go through the same pass.
                val children = mutableListOf<BaseContactBean>()

                var orgCount = 0
                val groupUser = item.user
                groupUser?.forEach { user ->
                    if (SelectUserUtils.shouldDisplayUser(
                            user,
                            myTenantId,
                            hideImUserIds,
                            intersectionTenantIds
                        )
                    ) {
                        if (SelectUserUtils.canCrossEnterprise(myTenantId, intersectionTenantIds)) {
                            if (!contactsAdapter.noSelectedOrMyself(user)) {
                                if (!contactsAdapter.isAnotherIdentitySelected(user) && (!myImUserIds.contains(
                                        user.imUserId
                                    ) || isCanCancelMyself)
                                ) {
                                    // Such a user is left out of children, but a prohibited one
                                    // still adds to orgCount.
                                    if (mProhibitedUsers.contains("${user.imUserId}_${user.tenantId}")) {
                                        orgCount += 1
                                    }
                                    return@forEach
                                }
                            }
                        }
                        orgCount += 1
                        children.add(user)
                    }
                }

                val groupChildren = item.children
                groupChildren?.let {
                    // Every child org adds one, hidden ones included.
                    orgCount += it.size
                    children.addAll(it)
                }

                // The recursion also updates the flags of the nested rows.
                val selectedChildCount = updateSelection(selectedImUserIds, children)

                val childrenNullNumber = getOrgNullSize(item)
                item.selectedChildrenNumber = selectedChildCount

                // An org counts as fully selected only if every selected-count slot is filled,
                // ignoring empty child orgs, and every non-empty child org is itself fully
                // selected. For example, 2 shown users, both selected, plus 3 child orgs (1 empty,
                // 2 fully selected) give orgCount 5, selectedChildCount 4 and null sizes [1, 2, 2], so 4 ==
                // 5 - 1 and 2 == 2, which yields true. The extra [1] == [2] check is needed
                // because selectedChildCount counts a child org as 1 as soon as any of its members is
                // selected.
                item.isAllSelectedChildren =
                    (selectedChildCount > 0) && (selectedChildCount == orgCount - childrenNullNumber[0]) && orgCount > 0 && (childrenNullNumber[1] == childrenNullNumber[2])
                // The parent counts this org as one selected entry once anything under it is
                // selected.
                if (selectedChildCount > 0) {
                    selectedChildrenNumber += 1
                }
            }
        }

        return selectedChildrenNumber
    }

    override fun createObserver() {
        super.createObserver()
        // A watermark event redraws the watermark on this page.
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance().setView(WaterMarkManager.ADDRESSBOOK, mDatabind.waterView)
        }
        // Both success callbacks go to handleCreateGroupCallBack with the name stored in
        // createGroup. Errors show a toast, and a permission refusal shows a dialog whose action
        // is empty.
        requestGroupViewModel.createGroupResult.observe(this) { result ->
            parseState(
                result,
                { response ->
                    // 结果是否需要审批
                    SelectUserUtils.handleCreateGroupCallBack(
                        this,
                        response,
                        myTenantId,
                        mViewModel.createGroupName.get(),
                        myImUserId,
                        true
                    )
                },
                {
                    showToast(it)
                },
                onOtherSuccess = {
                    SelectUserUtils.handleCreateGroupCallBack(
                        this,
                        it,
                        myTenantId,
                        mViewModel.createGroupName.get(),
                        myImUserId,
                        true
                    )
                },
                onNoPermission = {
                    showCreateGroupAlertDialog(getString(R.string.you_not_external_permission)){

                    }
                }

            )
        }

        // Join results are handled by SelectUserUtils with the tray data used in the request.
        requestGroupViewModel.joinGroupResult.observe(this) { result ->
            SelectUserUtils.joinGroupParseState(
                this,
                result,
                selectedContactsAdapter.data,
                mGroupId,
                myTenantId,
                mType,
                true
            )
        }
    }

    /**
     * The order matters. Intersection tenants come before myImUserIds, and myTenantId comes before
     * the must-selected fallback lookup and tray seeding. Hidden ids and OrgId are read before
     * setView builds the rows, and myImUserId is set before the join-history query.
     */
    @SuppressLint("SetTextI18n")
    override fun initData() {
        super.initData()
        val bundle = arguments
        bundle?.let {
            if (it.containsKey("isNeedAddEmail")) {
                isNeedAddEmail = it.getBoolean("isNeedAddEmail")
            }
            if (it.containsKey("source")) {
                source = it.getInt("source")
            }
            // Each tenant also contributes the current user's im id for it to myImUserIds.
            if (it.containsKey("intersectionTenantIds")) {
                val tenantIds = it.getIntArray("intersectionTenantIds")
                tenantIds?.toMutableList()?.let { ids ->
                    intersectionTenantIds.addAll(ids)
                }
                intersectionTenantIds.forEach { id ->
                    myImUserIds.add(appViewModel.getMyImUserIdByTenantId(id))
                }
                contactsAdapter.setIntersectionTenantIds(intersectionTenantIds)
            }
            if (it.containsKey("prohibitedUsers")) { // 不允许选择的人员
                it.getStringArray("prohibitedUsers")
                    ?.let { prohibitedUsers ->
                        mProhibitedUsers.addAll(prohibitedUsers)
                        contactsAdapter.setProhibitedUsers(mProhibitedUsers)
                    }
            }
            // Read unconditionally, with 0 as the default.
            myTenantId = it.getInt("myTenantId", 0)
            if (it.containsKey("showCloseBtn")) {
                mShowCloseBtn = it.getBoolean("showCloseBtn", false)
                // The close button reports a cancel and posts the finishing bus, so every open
                // picker page closes together.
                if (mShowCloseBtn) {
                    mDatabind.leftClose.visibility = View.VISIBLE
                    mDatabind.leftClose.setOnClickListener {
                        eventViewModel.cancelSelectUser.postValue(CancelSelectUserBean(true, source))
                        EventBus.getDefault()
                            .post(SelectContactsBus(arrayListOf(), false, true))
                        finish()
                    }
                }
            }
            if (it.containsKey("isMultiple")) {
                mIsMultiple = it.getBoolean("isMultiple", true)
            }
            if (it.containsKey("mIsBottomShowMust")) {
                mIsBottomShowMust = it.getBoolean("mIsBottomShowMust", true)
            }
            // Always read, defaulting to true, and shared with the adapter.
            isCanCancelMyself = it.getBoolean("isCanCancelMyself", true)
            contactsAdapter.setCanCancelMyself(isCanCancelMyself)
            isCreateCalendarMember = it.getBoolean("isCreateCalendarMember", false)
            isBusyStateSelect = it.getBoolean("isBusyStateSelect", false)
            val memberList =
                it.getSerializable("SelectedMemberList") as? ArrayList<CalendarDetail.User>
            memberList?.let { members ->
                memberBeans.addAll(members)
            }
            if (it.containsKey("type")) {
                mType = it.getInt("type")
                contactsAdapter.setType(mType)
            }
            // Each key is split on "_": "u1_5" gives imUserId "u1" and tenant 5. Info is looked up
            // under that tenant first and under myTenantId as a fallback.
            if (it.containsKey("MustSelectedContactsList")) {
                it.getStringArray("MustSelectedContactsList")?.let { list ->
                    mustSelectedContacts.addAll(list)
                    contactsAdapter.putMustSelectedContacts(list.toMutableList())
                    list.forEach { value ->
                        val params = value.split("_")
                        val imUserId = params[0]
                        val tenantId = params[1].toInt()
                        val userInfo = appViewModel.getContactUserInfo(imUserId, tenantId)
                        if (userInfo != null) {
                            contactsAdapter.putSteadyWorkIdMap(userInfo)
                        } else {
                            val myUserInfo = appViewModel.getContactUserInfo(imUserId, myTenantId)
                            if (myUserInfo != null) {
                                contactsAdapter.putSteadyWorkIdMap(myUserInfo)
                            }
                        }
                    }
                }
            }
            // Entries with an im id are looked up under their own tenant in cross-enterprise mode
            // and under myTenantId otherwise. Entries with only an email become email rows, and
            // unknown users are dropped.
            val selectArray =
                it.getSerializable("SelectedContactsList") as? ArrayList<SelectedContactsBean>
            selectArray?.forEach { bean ->
                if (bean.imUserId.isNotEmpty()) {
                    val hostUserInfo = appViewModel.getContactUserInfo(
                        bean.imUserId,
                        if (SelectUserUtils.canCrossEnterprise(
                                myTenantId,
                                intersectionTenantIds
                            )
                        ) {
                            bean.tenantId
                        } else {
                            myTenantId
                        }
                    )
                    if (hostUserInfo != null) {
                        // Sets the flag on the shared contact bean so its rows render checked.
                        hostUserInfo.isSelected = true
                        selectedContactsAdapter.addData(hostUserInfo)
                        contactsAdapter.putSteadyWorkIdMap(hostUserInfo)
                    }
                } else if (bean.email.isNotEmpty()) {
                    selectedContactsAdapter.addData(ContactUserBean(bean.email))
                }
            }
            // Runs after seeding so that must-selected entries just added are hidden when
            // required.
            applyMustSelectedBottomVisibility()
            // People outside the contacts arrive as schedule members and are rebuilt as plain tray
            // beans.
            if (it.containsKey("notInContactAndExternalList")) {
                // 非通讯录联系人
                val arrayList = (it.getSerializable("notInContactAndExternalList")
                        as? ArrayList<ScheduleDetailResp.Member>)
                arrayList?.forEach { member ->
                    val bean = ContactUserBean()
                    bean.userId = member.userId
                    bean.nickName = member.name
                    bean.avatar = member.picture
                    bean.imUserId = member.imUserId
                    bean.tenantId = member.tenantId
                    if (member.isMeetingRemind) {
                        bean.isMeetingRemindSelect = true
                    }
                    selectedContactsAdapter.addData(bean)
                    linearLayoutManager.scrollToPosition(selectedContactsAdapter.data.size - 1)
                }
            }
            if (it.containsKey("hideUserIds")) {
                val list: java.util.ArrayList<String>? =
                    it.getSerializable("hideUserIds") as? ArrayList<String>
                list?.let { ids ->
                    hideImUserIds.addAll(ids)
                }
            }
            if (it.containsKey("groupId")) {
                mGroupId = it.getString("groupId", "")
            }
            // Resolved only after myTenantId is known.
            myImUserId = appViewModel.getMyImUserIdByTenantId(myTenantId)
            contactsAdapter.setMyTenantId(myTenantId)
            if (it.containsKey("OrgId")) {
                mOrgId = it.getInt("OrgId", 0)
            }
            // With no OrgId, the adapter works in enterprise mode and addFooterView stays silent.
            contactsAdapter.setIsSelectEnterprise(mOrgId == 0)
            // A hidden or missing org leaves the page empty.
            if (mOrgId > 0) {
                // 选择部门(二级页面)
                val orgBean = appViewModel.contactOrgMap[mOrgId]
                orgBean?.let { item ->
                    if (!item.isHide) {
                        setView(mutableListOf(item), false)
                        addFooterView(mutableListOf(item))
                    }
                }
            } else {
                // 选择企业(一级页面)
                val list: MutableList<ContactOrgBean> = ArrayList()
                // One root row for each intersection tenant found in orgBeanTreeMap, skipping
                // hidden or missing ones.
                intersectionTenantIds.forEach { tenantId ->
                    val tenant =
                        appViewModel.orgBeanTreeMap[tenantId]
                    tenant?.let { contactOrgBean ->
                        if (!contactOrgBean.isHide) {
                            list.add(contactOrgBean)
                        }
                    }
                }
                // 设置选择状态
                setView(list, true)
                addFooterView(list)
            }
            if (mIsMultiple) {
                mDatabind.selectUser.visibility = View.VISIBLE
            } else {
                mDatabind.selectUser.visibility = View.GONE
            }
            contactsAdapter.setMultiple(mIsMultiple)
            // Only the back icon is offered.
            mDatabind.btnCancel.visibility = View.GONE
            mDatabind.leftIcon.visibility = View.VISIBLE
            // Loads up to 30 join-group messages. Each one contributes its messageId if that is
            // below MessageCenter.TimeStamp2022, otherwise customLong2 if that is below; a message
            // with neither is not attached. The label says none for 0, all for fewer than 30, and
            // a count at exactly 30.
            if (mType == FriendFragmentType.JOIN_GROUP.type) {
                val histories = GroupMessageDbController.getInstance().getJoinGroupMessages(
                    mGroupId,
                    myImUserId, 30
                )
                if (histories.isNotEmpty()) {
                    histories.forEach { bean ->
                        if (bean.messageId < MessageCenter.TimeStamp2022) {
                            messageIds.add(bean.messageId)
                        } else if (bean.customLong2 < MessageCenter.TimeStamp2022) {
                            messageIds.add(bean.customLong2)
                        }
                    }
                }
                if (histories.isEmpty()) {
                    mDatabind.tvMessages.text = getString(R.string.no_chat_history_attached)
                } else if (histories.size < 30) {
                    mDatabind.tvMessages.text = getString(R.string.attached_all_chat_history)
                } else {
                    mDatabind.tvMessages.text =
                        getString(R.string.attached_x_chat_history, histories.size)
                }
            }
        }
    }

    /**
     * Registers for bus events and wires the views. initAdapter must run here before initData,
     * which configures contactsAdapter.
     */
    override fun initView(savedInstanceState: Bundle?) {
        WaterMarkManager.getInstance().setView(WaterMarkManager.ADDRESSBOOK, mDatabind.waterView)
        EventBus.getDefault().register(this)
        mDatabind.statusBar.layoutParams.height = StatusBarUtil.getStatusBarHeight(mActivity)
        setClick()
        initEdit()
        initAdapter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in initView so a destroyed view stops receiving bus events.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Handles posts from this page and from nested pages on the main thread. A finishing post
     * closes the page, and any other post updates the tray and then rebuilds every row flag from
     * the resulting keys.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(data: SelectContactsBus) {
        if (data.childIsFinish) {
            // 子页面选择完成，关闭当前页面
            finish()
        } else {
            // 更新已选列表和选中状态
            val itemSelectedMap = HashMap<String, ContactUserBean>()
            // The helper applies the change to the tray and fills itemSelectedMap, whose keys then
            // drive updateSelection.
            ScheduleBottomTrayUtils.applySelectContactsBus(
                data,
                itemSelectedMap,
                scheduleBottomTrayContext(),
                true
            )
            applyMustSelectedBottomVisibility()
            linearLayoutManager.scrollToPosition(selectedContactsAdapter.data.size - 1)
            setSelectedNumber()
            val selectedImUsers = ArrayList<String>()
            selectedImUsers.addAll(itemSelectedMap.keys)
            // Recomputes flags only for the unfiltered page rows.
            updateSelection(selectedImUsers, baseContactList)
            // A full refresh is needed because updateSelection changed the row beans in place
            // without notifying the adapter.
            contactsAdapter.notifyDataSetChanged()
            updateSelectAllButton()
        }
    }
}
