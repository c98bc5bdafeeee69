/*
 * Lets the user pick forward targets for chat messages from an organization contact tree, from a
 * search over contacts, external friends and groups, and from a horizontal strip of people already
 * chosen. In multiple mode up to nine targets collect in a header strip and are sent at once
 * through a posted ForwardEvent. Otherwise the chosen contacts become a new group, and the
 * group-creation result carries the forward on. Opening a sub-organization starts another instance
 * of this same fragment with a Bundle of the current state, and every registered instance stays in
 * step through ForwardSelectContactsBus events handled in onMessageEvent. initView must create the
 * adapters before initData fills them from the arguments and builds the list through setView.
 */
package com.android.steadywork.ui.fragment.chat

import android.annotation.SuppressLint
import com.android.steadywork.app.ext.showCommonAlertDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initSearch
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.showCreateGroupAlertDialog
import com.android.steadywork.app.ext.showForwardDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.SWContactsFilterTool
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.app.util.StatusBarUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.UserInfo
import com.android.steadywork.data.model.bean.bus.ChangeForwardBus
import com.android.steadywork.data.model.bean.bus.FinishForwardBus
import com.android.steadywork.data.model.bean.bus.ForwardSelectContactsBus
import com.android.steadywork.data.model.bean.calendar.CalendarDetail
import com.android.steadywork.data.model.bean.chat.ForwardUserBean
import com.android.steadywork.data.model.bean.contact.BaseContactBean
import com.android.steadywork.data.model.bean.contact.ContactOrgBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.contact.ForwardSelectedContactsBean
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.enums.FriendFragmentType
import com.android.steadywork.databinding.FragmentForwardSelectContactsBinding
import com.android.steadywork.ui.adapter.calendar.SelectedContactsAdapter
import com.android.steadywork.ui.adapter.chat.ForwardSelectContactsAdapter
import com.android.steadywork.ui.adapter.chat.ForwardUserAdapter
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.ForwardSelectContactsViewModel
import com.im.imsdk.entitys.GroupInfoBean
import com.im.imsdk.gson.GsonUtil
import com.tencent.qcloud.tuicore.component.CustomLinearLayoutManager
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 联系人转发
 */
class ForwardSelectContactsFragment :
    BaseFragment<ForwardSelectContactsViewModel, FragmentForwardSelectContactsBinding>() {

    /**
     * Lazily built layout manager for the main contacts list rvFriends, created on first access
     * once a context exists.
     */
    private val mManager: CustomLinearLayoutManager by lazy { CustomLinearLayoutManager(context) }

    /**
     * Main list adapter whose rows mix ContactOrgBean and ContactUserBean, plus SGroupInfoBean in
     * multiple-mode search results; it also records which groups are picked.
     */
    private lateinit var contactsAdapter: ForwardSelectContactsAdapter

    /**
     * Header strip of forward targets in multiple mode; setSelectUser and setSelectGroup refuse
     * new entries once it holds 9.
     */
    private lateinit var forwardUserAdapter: ForwardUserAdapter

    /**
     * Contacts currently chosen, shown in the horizontal rlList; their imUserId_tenantId keys are
     * what updateSelection copies onto list rows as isSelected.
     */
    private lateinit var selectedContactsAdapter: SelectedContactsAdapter

    /**
     * Taken from the incoming arguments and passed unchanged to each child instance opened by
     * toSelectContactsFragment.
     */
    private val memberBeans = mutableListOf<CalendarDetail.User>()

    /**
     * Unfiltered rows of the current level as built by setView; search replaces the adapter
     * contents but keeps this list, so clearing the search can restore it.
     */
    private val baseContactList = mutableListOf<BaseContactBean>()

    /**
     * IM user ids that shouldDisplayUser filters out of every list, count and selection built
     * here.
     */
    private var hideImUserIds = arrayListOf<String>()

    /**
     * Tenant the current user acts in; read from arguments and 0 when the key is absent.
     */
    private var myTenantId = 0

    /**
     * Organization shown by this instance; 0 means the top level with one root org per
     * intersection tenant, and only a non-zero value gets a member-count footer.
     */
    private var mOrgId = 0

    /**
     * setView and onMessageEvent scroll it to the last entry so the newest pick stays visible.
     */
    private lateinit var linearLayoutManager: LinearLayoutManager  // 已选中列表

    /**
     * Sends the group creation request; createObserver handles its createGroupResult.
     */
    private val requestGroupViewModel: RequestGroupViewModel by viewModels()

    /**
     * Passed to group creation and to child instances; stays empty unless the arguments carry
     * groupId.
     */
    private var mGroupId: String = ""

    /**
     * Tenants whose contacts may appear; at the top level each one contributes its root org from
     * orgBeanTreeMap.
     */
    private val intersectionTenantIds = mutableListOf<Int>()

    /**
     * This user's own IM id in each intersection tenant; getChildContacts uses it to keep the
     * user's own entry out of an org deselection.
     */
    private val myImUserIds = mutableListOf<String>()

    /**
     * This user's IM id in myTenantId, handed to the group-creation callback.
     */
    private var myImUserId = ""
    /**
     * Org list from the first addFooterView call, kept so the footer can be rebuilt after a search
     * is cleared.
     */
    private var footerContactOrgBeans = mutableListOf<ContactOrgBean>()

    /**
     * Messages being forwarded; passed to the forward dialog and to child instances.
     */
    private var messageBeanList = arrayListOf<TUIMessageBean>()

    /**
     * True unless the arguments set isMultiple false; chooses between direct multi-target
     * forwarding and the group-creating flow.
     */
    private var mIsMultiple = true

    /**
     * Whether every row of the current level counts as selected; drives the select-all label and
     * the isSelect flag that the select-all click posts.
     */
    private var mIsSelectAll = false

    private var mMergeMessageTitle: String = ""

    /**
     * Text entered in the forward dialog, kept so the group-creation result handler can still send
     * it once the group exists.
     */
    private var mLeaveMessage: String = ""

    /**
     * Set only when the arguments contain startIndex; passed on to ForwardEvent, the group
     * callback and child instances.
     */
    private var startIndex: Int = 0

    /**
     * initData overwrites this with getInt, which yields 0 when the source key is missing.
     */
    private var source = 5

    /**
     * Passed through to ForwardEvent, the group-creation callback and child instances.
     */
    private var fragmentId = ""

    /**
     * Forward mode from the forward_mode argument, given to the dialog and to child instances.
     */
    private var mMode: Int = 0

    private var isMultiSelect = false

    /**
     * When true on a pad device, this screen lives in a nav graph and is popped or jumped with
     * navigation instead of finishing or starting activities.
     */
    private var isPadStyleType = false

    /**
     * 添加底部人数统计
     */
    @SuppressLint("SetTextI18n")
    private fun addFooterView(list: List<ContactOrgBean>) {
        // Only a specific org view gets a footer; the top level with mOrgId 0 never does.
        if (mOrgId != 0) {
            // Only the first list is cached, so later rebuilds after a search reuse the org list
            // this instance was opened with.
            if (footerContactOrgBeans.isEmpty()) {
                footerContactOrgBeans.addAll(list)
            }
            // Removing first keeps repeated calls, such as after each cleared search, from
            // stacking several footers.
            contactsAdapter.removeAllFooterView()
            // A set so that a user found in several sub-orgs is counted once; an org with users A
            // and B plus a child holding A and C gives 3.
            val allUser = mutableSetOf<String>()
            var totalGroup = 0
            list.forEach {
                calculateTotalUserCount(it, allUser)
                // Only direct children of each passed org are added to totalGroup, and it only
                // decides whether the footer appears; the number shown is the distinct user count.
                totalGroup += it.children?.size ?: 0
            }
            // With no countable users and no sub-orgs, no footer is added.
            if (allUser.isNotEmpty() || totalGroup > 0) {
                val view =
                    layoutInflater.inflate(R.layout.item_contact_department_footer_member_count, null)
                val tvContent = view.findViewById<TextView>(R.id.tv_content)
                tvContent.text = getString(R.string.blank_people_num, allUser.size)
                contactsAdapter.addFooterView(view)
            }
        }
    }

    /**
     * 计算
     */
    private fun calculateTotalUserCount(bean: ContactOrgBean?, allUser: MutableSet<String>) {
        // Recursive helper for addFooterView that gathers the IM ids of countable users in this
        // org and its visible descendants into allUser.
        if (bean != null) {
            // Without this user's info for myTenantId the users at this level are skipped, but
            // children are still visited.
            val userInfo = appViewModel.getMyUserInfo(myTenantId)
            if (userInfo != null) {
                bean.user?.forEach {
                    if (SelectUserUtils.shouldDisplayUser(
                            it,
                            myTenantId,
                            hideImUserIds,
                            intersectionTenantIds
                        )
                    ) {
                        // Users that the search filter removed for their tenant, or whose
                        // friendship was deleted, stay uncounted even though shouldDisplayUser
                        // accepted them.
                        if (SWContactsFilterTool.getInstance().setSearchRemoveUserIds[it.tenantId]?.contains(
                                it.userId
                            ) == true || it.isDeleteByFriend
                        ) {
                            // return@forEach only skips this user and moves on to the next one.
                            return@forEach
                        }
                        allUser.add(it.imUserId)
                    }

                }
            }
            // Hidden sub-orgs and everything beneath them are left out of the count.
            if (bean.children != null && bean.children!!.isNotEmpty()) {
                bean.children?.forEach {
                    if (!it.isHide) {
                        calculateTotalUserCount(it, allUser)
                    }
                }
            }
        }
    }

    /**
     * Starts the single-mode path that turns the selected contacts into a new group; nothing
     * happens with an empty selection.
     */
    private fun createGroup() {
        if (selectedContactsAdapter.data.isNotEmpty()) {
            SelectUserUtils.createGroup(
                this@ForwardSelectContactsFragment,
                selectedContactsAdapter.data,
                myTenantId,
                FriendFragmentType.CREATE_GROUP.type,
                arrayListOf(),
                mGroupId,
                { groupName, userIds ->
                    mViewModel.createGroupName.set(groupName)
                    // The chosen name is stored in createGroupName first because createObserver
                    // reads it back when this asynchronous request returns on createGroupResult.
                    requestGroupViewModel.createGroup(1, groupName, userIds, myTenantId)
                }, { _, _ -> }, true
            )
        }
    }

    /**
     * 关闭所有Fragment
     */
    private fun finishFragment() {
        // Does nothing once the fragment has lost its activity.
        activity?.let {
            // Both events are posted so that every registered instance handles them;
            // onMessageEvent closes each stacked instance in turn, this one included.
            EventBus.getDefault().post(FinishForwardBus(true))
            EventBus.getDefault().post(ForwardSelectContactsBus(arrayListOf(), false, true))
            // On a pad with pad styling, onMessageEvent has already popped it from the nav graph.
            // Otherwise it owns its activity and finishes it.
            if (!(App.instance.isPadDevice() && isPadStyleType)) {
                it.finish()
            }
        }
    }

    /**
     * 转发
     */
    private fun forward() {
        // Builds the target list the forward dialog works on.
        val list = arrayListOf<ForwardUserBean>()
        // In multiple mode the header strip already holds the targets; in single mode each
        // selected contact is converted, with an empty string standing in for a missing alias or
        // chat id.
        if (mIsMultiple) {
            list.addAll(forwardUserAdapter.data)
        } else {
            for (bean in selectedContactsAdapter.data) {
                list.add(
                    ForwardUserBean(
                        bean.avatar,
                        bean.nickName,
                        bean.userAlias ?: "",
                        false,
                        bean.imGroupId ?: "",
                        bean.imUserId,
                        0,
                        bean.myTenantId
                    )
                )
            }
        }
        // Without targets no dialog opens.
        if (list.isEmpty()) return
        showForwardDialog(
            mIsMultiple,
            messageBeanList,
            messageBeanList.size,
            list,
            isMultiSelect,
            mMode,
            mMergeMessageTitle,
            myTenantId,
            {messageList, lmsg, _ ->
                mLeaveMessage = lmsg
                // Multiple mode sends right away through ForwardEvent with copies of both lists
                // and then closes all instances; single mode first creates a group, and the
                // createObserver handler sends the messages with the stored leave message.
                if (mIsMultiple) {
                    EventBus.getDefault().post(
                        ForwardEvent(list.toMutableList(), startIndex, mLeaveMessage, source, fragmentId, messageList.toMutableList())
                    )
                    finishFragment()
                } else {
                    createGroup()
                }
            },
            {
                // Stashes the targets in the view model; onResume reopens the dialog from them and
                // then clears them.
                mViewModel.forwardUserList.postValue(list)
            }
        )
    }

    /**
     * 获取子联系人
     */
    private fun getChildContacts(
        bean: ContactOrgBean,
        contactsMap: MutableMap<String, ContactUserBean>,
        isCancel: Boolean
    ) {
        // The map is keyed by imUserId, so a user present in several sub-orgs ends up as one
        // entry.
        bean.user?.forEach {
            if (SelectUserUtils.shouldDisplayUser(it, myTenantId, hideImUserIds, intersectionTenantIds)) {
                contactsMap[it.imUserId] = it
            }
            // While an org is being cleared, the current user's own entry is taken out of the map,
            // so the deselection list never contains it.
            if (isCancel && appViewModel.getMyImUserIdByTenantId(myTenantId) == it.imUserId && myImUserIds.contains(
                    it.imUserId
                )
            ) {
                contactsMap.remove(it.imUserId)
            }

        }

        // Every child org is walked, hidden ones included.
        bean.children?.forEach {
            getChildContacts(it, contactsMap, isCancel)
        }
    }

    /**
     * 获取组织中联系人的数量
     */
    private fun getChildSize(bean: ContactOrgBean): Pair<Int, Int> {
        // Returns the displayable users and how many of them are selected, summed over the whole
        // subtree without removing duplicates; an org with two users, one selected, and a child
        // org with one selected user gives (3, 2).
        var childrenSize = 0
        var selectedChildrenSize = 0
        bean.user?.forEach {
            if (SelectUserUtils.shouldDisplayUser(it, myTenantId, hideImUserIds, intersectionTenantIds)) {
                childrenSize++
                if (it.isSelected) {
                    selectedChildrenSize++
                }
            }
        }
        bean.children?.forEach {
            val childSize = getChildSize(it)
            childrenSize += childSize.first
            selectedChildrenSize += childSize.second
        }
        return Pair(childrenSize, selectedChildrenSize)
    }

    /**
     * 获取组织中为0 的数量等数据
     */
    private fun getOrgNullSize(bean: ContactOrgBean): MutableList<Int> {
        // Looks only at direct children and returns three counts: children with no displayable
        // user, children with some, and of those the ones whose users are all selected; children
        // sized (0,0), (2,2) and (3,1) give [1, 2, 1].
        val childSize = mutableListOf<Int>()
        var zeroSize = 0 // 初始化为 0
        var notZeroSize = 0 // 初始化为 0
        var allSelectSize = 0 // 初始化为 0
        bean.children?.forEach {
            val size = getChildSize(it)
            if (size.first == 0) {
                zeroSize++ // 直接累加
            } else {
                notZeroSize++
                if (size.first == size.second) {
                    allSelectSize++
                }
            }
        }
        childSize.add(zeroSize)
        childSize.add(notZeroSize)
        childSize.add(allSelectSize)
        return childSize
    }


    /**
     * 初始化Adapter
     */
    private fun initAdapter() {
        // Selected contacts scroll horizontally in rlList, the main list vertically in rvFriends.
        selectedContactsAdapter = SelectedContactsAdapter()
        linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mDatabind.rlList.init(linearLayoutManager, selectedContactsAdapter)
        contactsAdapter = ForwardSelectContactsAdapter()
        mDatabind.rvFriends.init(mManager, contactsAdapter)

        (mDatabind.rvFriends.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        contactsAdapter.addChildClickViewIds(R.id.rl_content, R.id.rl_select)
        contactsAdapter.setOnItemChildClickListener { _, view, position ->
            val bean = contactsAdapter.data[position]
            // Tapping a row body opens an org level or toggles a user or group; tapping the select
            // control on an org toggles the whole org instead of opening it.
            when (view.id) {
                R.id.rl_content -> {
                    when (bean) {
                        is ContactOrgBean -> {
                            toSelectContactsFragment(bean.orgId)
                        }

                        is ContactUserBean -> {
                            setSelectUser(bean)
                        }

                        is SGroupInfoBean -> {
                            setSelectGroup(bean)
                        }
                    }
                }

                R.id.rl_select -> {
                    when (bean) {
                        is ContactOrgBean -> {
                            // setSelectOrg returns the displayable user count, so 0 means the org
                            // has nobody to pick.
                            if (setSelectOrg(bean, arrayListOf(), true) == 0) {
                                ToastUtil.showToast(getString(R.string.not_user))
                            }
                        }

                        is ContactUserBean -> {
                            setSelectUser(bean)
                        }

                        is SGroupInfoBean -> {
                            setSelectGroup(bean)
                        }
                    }
                }
            }
        }
        // 已选用户 移除
        selectedContactsAdapter.setOnItemClickListener { _, _, position ->
            val bean = selectedContactsAdapter.getItem(position)
            // Forcing isSelected true makes setSelectUser treat the tap as a removal: the
            // nine-target cap is skipped and setSel posts isSelect false.
            bean.isSelected = true
            setSelectUser(bean)
        }
    }

    /**
     * 输入框
     */
    private fun initEdit() {
        // Clearing the text and dropping focus leads into the empty-key branch below, which
        // restores the full level and its footer.
        mDatabind.btnClean.setOnClickListener {
            mDatabind.editText.setText("")
            mDatabind.editText.clearFocus()
        }
        mDatabind.editText.initSearch(activity, true, 0L) {
            // The key is trimmed and lowercased, and names are lowercased before matching, so
            // search is a case-insensitive substring test.
            val key = it.trim().toString().lowercase()
            val filterData = mutableListOf<Any>()
            if (key.isNotEmpty()) {
                // Internal contacts are matched before external friends, so their results come
                // first.
                appViewModel.contactKeyIMUserIdMap.values.forEach { userBean ->
                    matchAndAddUser(userBean, key, filterData)
                }
                appViewModel.externalFriendKeyIMUserIdMap.values.forEach { userBean ->
                    matchAndAddUser(userBean, key, filterData, true)
                }
                // Groups are searched only in multiple mode, matching setSelectGroup, which acts
                // only then; only groups of type 1 or 7 with status 1 and member status 0 or 1 are
                // considered.
                if (mIsMultiple) {
                    SGroupManager.getAllGroupInfo().forEach { groupInfoBean ->
                        if ((groupInfoBean.groupType == 1 || groupInfoBean.groupType == 7) && groupInfoBean.groupStatus == 1 && (groupInfoBean.memberStatus == 0 || groupInfoBean.memberStatus == 1)) {
                            if (groupInfoBean.groupName.lowercase().contains(key)) {
                                filterData.add(groupInfoBean)
                            }
                        }
                    }
                }
                setAnyList(filterData, true)
                // Search results never show the org footer.
                contactsAdapter.removeAllFooterView()
                // Set after setAnyList, which bases the empty view on baseContactList, so the
                // final state reflects the search result itself.
                mDatabind.emptyLayout.llEmpty.visibility =
                    if (filterData.isNotEmpty()) View.GONE else View.VISIBLE
            } else {
                // An empty key while focused shows an empty search list; without focus the level
                // and its footer come back.
                if (mDatabind.editText.hasFocus()) {
                    setList(mutableListOf(), true)
                    contactsAdapter.removeAllFooterView()
                } else {
                    setList(baseContactList, false)
                    addFooterView(footerContactOrgBeans)
                }
            }
        }
        // Applies the same empty-text handling when focus changes without any text change, such as
        // tapping into an empty field.
        mDatabind.editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (mDatabind.editText.text.isEmpty()) {
                    setList(mutableListOf(), true)
                    contactsAdapter.removeAllFooterView()
                }
            } else {
                if (mDatabind.editText.text.isEmpty()) {
                    setList(baseContactList, false)
                    addFooterView(footerContactOrgBeans)
                }
            }
        }
    }

    /**
     * Header strip used in multiple mode, horizontal like the selected strip.
     */
    private fun initUserAdapter() {
        forwardUserAdapter = ForwardUserAdapter()
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mDatabind.rvHeader.init(linearLayoutManager, forwardUserAdapter)
    }

    /**
     * 匹配并添加用户
     */
    private fun matchAndAddUser(
        bean: ContactUserBean,
        key: String,
        filterData: MutableList<Any>,
        isOutUser: Boolean = false
    ): Boolean {
        // Returns true only when the user was added to filterData.
        if (!SelectUserUtils.shouldDisplayUser(
                bean,
                myTenantId,
                hideImUserIds,
                intersectionTenantIds
            )
        ) {
            return false
        }
        // External friends belonging to another tenant outside the intersection are never offered.
        if (bean.myTenantId != myTenantId && !intersectionTenantIds.contains(bean.tenantId) && bean.isExternalFriend) {
            return false
        }
        if (bean.nickName.lowercase().contains(key)) {
            if (isOutUser) {
                // The deleted-by-friend check applies only to external friend results.
                if (bean.isDeleteByFriend) return false
            }
            // The row's isSelected is overwritten from the selected strip, matched on imUserId
            // only, so search rows show the current selection.
            var isShowCheckBox = false
            selectedContactsAdapter.data.forEach { item ->
                if (item.imUserId == bean.imUserId) {
                    isShowCheckBox = true
                    return@forEach
                }
            }
            bean.isSelected = isShowCheckBox
            filterData.add(bean)
            return true
        }
        return false
    }

    /**
     * 处理子组织
     */
    private fun processChildOrgs(
        bean: ContactOrgBean,
        list: MutableList<BaseContactBean>
    ): Pair<Int, Int> {
        // A visible org is always added; the pair counts it as fully selected and non-empty, or as
        // having no displayable users.
        var isSelectAll = 0
        var selectAll = 0
        if (!bean.isHide) {
            val childSize = getChildSize(bean).first
            if (bean.isAllSelectedChildren && childSize > 0) isSelectAll++
            if (childSize == 0) selectAll++
            list.add(bean)
        }
        return Pair(isSelectAll, selectAll)
    }

    /**
     * 处理用户
     */
    private fun processUsers(
        userInfo: UserInfo,
        bean: ContactUserBean,
        selectedImUserIds: List<String>,
        list: MutableList<BaseContactBean>
    ): Int {
        // Adds displayable users not deleted by the friend and returns 1 when their
        // imUserId_tenantId key is among the selected keys.
        if (SelectUserUtils.shouldDisplayUser(
                bean,
                myTenantId,
                hideImUserIds,
                intersectionTenantIds
            ) && !bean.isDeleteByFriend
        ) {
            val isSelected = selectedImUserIds.contains("${bean.imUserId}_${bean.tenantId}")
            list.add(bean)
            return if (isSelected) 1 else 0
        }
        return 0
    }

    /**
     * 设置列表
     */
    private fun setAnyList(list: MutableList<Any>, visTag: Boolean) {
        // The empty view follows the level list, not the list passed in; initEdit sets it again
        // from the search result afterwards.
        if (baseContactList.isEmpty()) {
            mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
        } else {
            mDatabind.emptyLayout.llEmpty.visibility = View.GONE
        }
        contactsAdapter.setVisTag(visTag)
        contactsAdapter.setList(list)
        // In multiple mode the header strip is hidden while search results show; setSelectedNumber
        // or setList bring it back.
        if (mIsMultiple) {
            mDatabind.rvHeader.visibility = View.GONE
        }
    }

    /**
     * 点击事件
     */
    private fun setClick() {
        // Pad-style instances are popped from the nav graph; any other instance finishes its host.
        mDatabind.btnCancel.setOnClickListener {
            if (App.instance.isPadDevice() && isPadStyleType) {
                nav().popBackStack()
            } else {
                finish()
            }
        }
        mDatabind.leftIcon.setOnClickListener {
            if (App.instance.isPadDevice() && isPadStyleType) {
                nav().popBackStack()
            } else {
                finish()
            }
        }
        // Used by the single-mode OK button, whose count and enabled state setSelectedNumber keeps
        // up to date.
        mDatabind.btnOk.setOnClickListener {
            forward()
        }
        // In multiple mode this label reads as done with a count and forwards; in single mode it
        // is the select-all toggle.
        mDatabind.rightText.setOnClickListener {
            if (mIsMultiple) {
                forward()
                return@setOnClickListener
            }
            val list = arrayListOf<ForwardSelectedContactsBean>()
            var emptyCount = 0
            // Gathers every user row plus all users under each org row into one list and posts a
            // single event; isSelect is the inverse of mIsSelectAll, so the same control selects
            // or clears everything.
            for (bean in baseContactList) {
                when (bean) {
                    is ContactUserBean -> {
                        val forwardSelectedContactsBean =
                            ForwardSelectedContactsBean(
                                bean.imUserId,
                                bean.tenantId,
                                bean.isExternalFriend
                            )
                        list.add(forwardSelectedContactsBean)
                    }

                    is ContactOrgBean -> {
                        val value = setSelectOrg(bean, list, false)
                        if (value == 0) {
                            emptyCount++
                        }
                    }
                }
            }
            // Only org rows add to emptyCount, so the toast shows only when every row is an org
            // with no displayable users.
            if (emptyCount == baseContactList.size) {
                ToastUtil.showToast(getString(R.string.not_user))
            }
            if (list.isNotEmpty()) {
                EventBus.getDefault()
                    .post(ForwardSelectContactsBus(list, !mIsSelectAll, false))
            }
        }
        // Toggles whether the messages themselves are included, and the checkbox image follows the
        // new value.
        mDatabind.llSelectMessages.setOnClickListener {
            mViewModel.includeMessageSelected.set(!mViewModel.includeMessageSelected.get())
            if (mViewModel.includeMessageSelected.get()) {
                mDatabind.imgSelect.setImageName("check_box_sel.png")
            } else {
                mDatabind.imgSelect.setImageName("check_box_nor.png")
            }
        }
    }

    /**
     * 设置列表数据
     */
    private fun setList(list: MutableList<BaseContactBean>, visTag: Boolean) {
        // In multiple mode the header strip shows only with a non-empty list, so it hides while
        // the focused search shows an empty one.
        if (mIsMultiple) {
            if (list.isEmpty()) {
                mDatabind.rvHeader.visibility = View.GONE
            } else {
                mDatabind.rvHeader.visibility = View.VISIBLE
            }
        }
        // The empty view follows baseContactList whatever list is passed in.
        if (baseContactList.isEmpty()) {
            mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
        } else {
            mDatabind.emptyLayout.llEmpty.visibility = View.GONE
        }
        contactsAdapter.setVisTag(visTag)
        contactsAdapter.setList(list)
    }

    /**
     * 设置右侧文本
     */
    @SuppressLint("SetTextI18n")
    private fun setRightText() {
        // Multiple mode sets this label in setSelectedNumber instead.
        if (!mIsMultiple) {
            if (baseContactList.isEmpty()) {
                mDatabind.rightText.visibility = View.GONE
            } else {
                mDatabind.rightText.visibility = View.VISIBLE
                if (mIsSelectAll) {
                    mDatabind.rightText.text = resources.getText(R.string.unselect_all)
                } else {
                    mDatabind.rightText.text = resources.getText(R.string.select_all)
                }
            }
        }
    }

    /**
     * 选中后处理
     */
    private fun setSel(bean: ContactUserBean) {
        // The bean's own isSelected is not changed here; the posted event carries the inverse of
        // the current flag, and onMessageEvent rebuilds the selection and row flags from it.
        val list = arrayListOf<ForwardSelectedContactsBean>()
        list.add(
            ForwardSelectedContactsBean(
                bean.imUserId,
                bean.tenantId,
                bean.isExternalFriend
            )
        )
        EventBus.getDefault().post(ForwardSelectContactsBus(list, !bean.isSelected, false))
        // In multiple mode the same toggle is also posted as a forward target for ChangeForwardBus
        // subscribers.
        if (mIsMultiple) {
            val forwardUserBean = ForwardUserBean(
                bean.avatar,
                bean.nickName,
                bean.userAlias ?: "",
                false,
                bean.imGroupId ?: "",
                bean.imUserId,
                0,
                bean.myTenantId
            )
            EventBus.getDefault()
                .post(ChangeForwardBus(forwardUserBean, !bean.isSelected, ""))
        }
    }

    /**
     * 设置选中群组
     */
    private fun setSelectGroup(bean: SGroupInfoBean) {
        // Groups toggle only in multiple mode; a pending search is cleared first so the level list
        // shows again.
        if (mIsMultiple) {
            if (mDatabind.editText.text.isNotEmpty()) {
                mDatabind.editText.setText("")
                setList(baseContactList, false)
            }
            val forwardUserBean =
                ForwardUserBean(
                    bean.avatar,
                    bean.groupName,
                    "",
                    true,
                    bean.groupId ?: "",
                    "",
                    1,
                    bean.tenantId
                )
            // A group that is already picked is removed from both adapters, which works even at
            // the cap.
            if (contactsAdapter.containsGroupSelectList(bean.groupId, bean.tenantId)) {
                contactsAdapter.removeGroupSelectList(bean.groupId, bean.tenantId)
                forwardUserAdapter.remove(forwardUserBean)
                EventBus.getDefault()
                    .post(ChangeForwardBus(forwardUserBean, true, ""))
                return
            }
            // Adding is refused once nine targets are in the header strip.
            if (forwardUserAdapter.data.size >= 9) {
                ToastUtil.showToast(getString(R.string.forward_max_user))
                return
            }
            contactsAdapter.addGroupSelectList(bean.groupId, bean.tenantId)
            forwardUserAdapter.addData(forwardUserBean)
            EventBus.getDefault()
                .post(ChangeForwardBus(forwardUserBean, false, ""))
        }
    }

    /**
     * 查询组织下的所有联系人
     */
    private fun setSelectOrg(
        bean: ContactOrgBean,
        forwardSelectedContactsBeans: MutableList<ForwardSelectedContactsBean>,
        isOneClick: Boolean
    ): Int {
        // The subtree's displayable user count, duplicates included, is both the return value and
        // the condition for collecting users.
        val childSize = getChildSize(bean).first
        if (childSize > 0) {
            val map = mutableMapOf<String, ContactUserBean>()
            // Passing isAllSelectedChildren as isCancel drops the current user from the list when
            // a fully selected org is being cleared.
            getChildContacts(bean, map, bean.isAllSelectedChildren)
            map.map {
                forwardSelectedContactsBeans.add(
                    ForwardSelectedContactsBean(
                        it.value.imUserId,
                        it.value.tenantId,
                        it.value.isExternalFriend
                    )
                )
            }
            // A single tap posts its toggle at once; the select-all path passes false and posts
            // one combined event itself.
            if (isOneClick) {
                EventBus.getDefault()
                    .post(ForwardSelectContactsBus(forwardSelectedContactsBeans, !bean.isAllSelectedChildren, false))
            }
        }
        return childSize
    }

    /**
     * 选中联系人
     */
    private fun setSelectUser(contactUserBean: ContactUserBean) {
        // The cap blocks only additions; deselecting still works with nine targets.
        if (mIsMultiple) {
            if (forwardUserAdapter.data.size >= 9 && !contactUserBean.isSelected) {
                ToastUtil.showToast(getString(R.string.forward_max_user))
                return
            }
        }
        // Any pending search is cleared so the level list shows again before the selection
        // changes.
        if (mDatabind.editText.text.isNotEmpty()) {
            mDatabind.editText.setText("")
            setList(baseContactList, false)
        }
        // Adding in multiple mode needs a one-to-one chat id; if imGroupId is missing it is
        // fetched first, and the user is selected only when a chat comes back, so a null result or
        // an error selects nothing.
        if (!contactUserBean.isSelected && mIsMultiple) {
            if (!TextUtils.isEmpty(contactUserBean.imGroupId)) {
                setSel(contactUserBean)
                return
            }
            showLoading()
            ContactUtils.getSingleChat(
                contactUserBean.imUserId,
                appViewModel.userInfoMap.value?.get(myTenantId)?.imUserId, object :
                    ContactUtils.OnSingleChatListener {
                    override fun onSingleChatListener(bean: GroupInfoBean?) {
                        dismissLoading()
                        bean?.let {
                            // The id is stored on the bean so later toggles skip the lookup.
                            contactUserBean.imGroupId = it.groupId
                            setSel(contactUserBean)
                        }
                    }

                    override fun onError() {
                        dismissLoading()
                    }

                })
            return
        }
        setSel(contactUserBean)
    }

    /**
     * 设置选中数量
     */
    @SuppressLint("SetTextI18n")
    private fun setSelectedNumber() {
        // Single mode puts the count on the OK button, as the ok string followed by (3) for three
        // picks, and disables it at zero; multiple mode labels the right text with the header
        // count and shows it and the strip only while targets exist.
        if (!mIsMultiple) {
            if (selectedContactsAdapter.data.isNotEmpty()) {
                mDatabind.btnOk.text =
                    "${resources.getString(R.string.ok)}(${selectedContactsAdapter.data.size})"
                mDatabind.btnOk.isEnabled = true
            } else {
                mDatabind.btnOk.text = resources.getString(R.string.ok)
                mDatabind.btnOk.isEnabled = false
            }
        } else {
            mDatabind.rightText.text =
                "${getString(R.string.done)}(${forwardUserAdapter.data.size})"
            if (forwardUserAdapter.data.isNotEmpty()) {
                mDatabind.rightText.visibility = View.VISIBLE
                mDatabind.rvHeader.visibility = View.VISIBLE
            } else {
                mDatabind.rightText.visibility = View.GONE
                mDatabind.rvHeader.visibility = View.GONE
            }
        }
    }

    /**
     * 设置子控件
     */
    @SuppressLint("SetTextI18n")
    private fun setView(list: List<ContactOrgBean>, isGetChildOrg: Boolean) {
        // Keeps the newest pick in the selected strip in view.
        linearLayoutManager.scrollToPosition(selectedContactsAdapter.data.size - 1)
        // Selection keys combine IM id and tenant, so user u1 in tenant 7 becomes u1_7 and the
        // same user in another tenant is a separate key.
        val selectedImUserIds = selectedContactsAdapter.data.map {
            "${it.imUserId}_${it.tenantId}"
        }
        val filteredList = mutableListOf<BaseContactBean>()
        list.forEach {
            // At the top level each passed org is a tenant root shown as one row; inside an org,
            // its visible users come first and its sub-orgs follow.
            if (isGetChildOrg) { // 是所有组织
                processChildOrgs(
                    bean = it,
                    list = filteredList
                )
            } else {
                // Without this user's info for myTenantId no user rows are added, only sub-orgs.
                val userInfo = appViewModel.getMyUserInfo(myTenantId)
                it.user?.forEach { userBean ->
                    if (userInfo != null) {
                        processUsers(
                            userInfo = userInfo,
                            bean = userBean,
                            selectedImUserIds = selectedImUserIds,
                            list = filteredList
                        )
                    }
                }
                it.children?.forEach { orgBean ->
                    processChildOrgs(
                        bean = orgBean,
                        list = filteredList
                    )
                }
            }
        }
        // Flags are set before binding, and baseContactList is filled before setList because
        // setList reads it for the empty view.
        updateSelection(selectedImUserIds, filteredList)
        baseContactList.clear()
        baseContactList.addAll(filteredList)
        setList(filteredList, false)
        syncSelectAllToggleFromAdapterData()
        setSelectedNumber()
        setRightText()
    }

    /**
     * 根据列表数据是否全部选中，更新全选状态
     */
    private fun syncSelectAllToggleFromAdapterData() {
        // An empty list never counts as all selected; an org with no displayable users counts as
        // selected, a group row keeps the previous row's value, and the loop stops at the first
        // unselected row.
        var allSelected = contactsAdapter.data.isNotEmpty()
        for (item in contactsAdapter.data) {
            when (item) {
                is ContactOrgBean -> {
                    val hasChild = getChildSize(item).first > 0
                    allSelected = if (hasChild) {
                        item.isAllSelectedChildren
                    } else {
                        true
                    }
                }


                is ContactUserBean -> allSelected = item.isSelected
            }
            if (!allSelected) break
        }
        mIsSelectAll = allSelected
    }

    /**
     * 跳转到选择联系人页面
     */
    private fun toSelectContactsFragment(orgId: Int) {
        // The child instance reads these keys back in initData, so the names must match there; the
        // current selection goes as id, tenant and external flag, and the header targets go as
        // JSON under data.
        val forwardSelectedContactsBeans = arrayListOf<ForwardSelectedContactsBean>()
        selectedContactsAdapter.data.forEach {
            forwardSelectedContactsBeans.add(
                ForwardSelectedContactsBean(
                    it.imUserId,
                    it.tenantId,
                    it.isExternalFriend
                )
            )
        }
        val bundle = Bundle()
        bundle.putSerializable(
            "SelectedContactsList",
            forwardSelectedContactsBeans
        )
        bundle.putSerializable("SelectedMemberList", ArrayList(memberBeans))
        bundle.putInt("OrgId", orgId)
        bundle.putSerializable("groupId", mGroupId)
        // hideUserIds is omitted when empty, and initData checks containsKey before reading it.
        if (hideImUserIds.isNotEmpty()) {
            bundle.putSerializable("hideUserIds", hideImUserIds)
        }
        bundle.putBoolean("isMultiple", mIsMultiple)
        bundle.putInt("myTenantId", myTenantId)
        bundle.putSerializable("messageList", messageBeanList)
        bundle.putIntArray("intersectionTenantIds", intersectionTenantIds.toIntArray())
        bundle.putInt("forward_mode", mMode)
        bundle.putString("mergeMessageTitle", mMergeMessageTitle)
        bundle.putInt("startIndex", startIndex)
        bundle.putInt("source", source)
        bundle.putString("fragmentId", fragmentId)
        bundle.putString("data", GsonUtil.toJsonString(forwardUserAdapter.data))
        bundle.putBoolean("isPadStyleType", isPadStyleType)
        // Pad style stays within the nav graph; otherwise a new container activity hosts the
        // child, which finishFragment and onMessageEvent later close.
        if (App.instance.isPadDevice() && isPadStyleType) {
            startNavJump(R.id.ForwardSelectContactsFragment_to_ForwardSelectContactsFragment, bundle)
        } else {
            startContainerActivity(
                ForwardSelectContactsFragment::class.java.canonicalName,
                bundle
            )
        }
    }

    /**
     * Recursively sets isSelected on user rows and selection state on org rows; returns selected
     * user rows plus org rows that have any selection.
     */
    private fun updateSelection(
        selectedImUserIds: List<String>,
        list: List<BaseContactBean>
    ): Int {
        var count = 0
        list.forEach {
            if (it is ContactUserBean) {
                if (selectedImUserIds.contains("${it.imUserId}_${it.tenantId}")) {
                    it.isSelected = true
                    count++
                } else {
                    it.isSelected = false
                }
            }
            if (it is ContactOrgBean) {
                // For this count an org's children are its displayable users plus every sub-org,
                // hidden ones included.
                val childList = mutableListOf<BaseContactBean>()
                var childNumber = 0
                it.user?.forEach { userBean ->
                    if (SelectUserUtils.shouldDisplayUser(
                            userBean,
                            myTenantId,
                            hideImUserIds,
                            intersectionTenantIds
                        )
                    ) {
                        childNumber++
                        childList.add(userBean)
                    }
                }
                it.children?.let { children ->
                    childNumber += children.size
                    childList.addAll(children)
                }
                // Recursing first updates descendant isSelected flags before getOrgNullSize reads
                // them through getChildSize.
                var number = updateSelection(selectedImUserIds, childList)
                val elements = getOrgNullSize(it)
                it.selectedChildrenNumber = number
                // Example: an org with two selected displayable users and two sub-orgs, one empty
                // and one fully selected, gives childNumber 4 and number 3; 3 equals 4 minus 1
                // empty sub-org, and its 1 non-empty sub-org is fully selected, so it is true.
                it.isAllSelectedChildren = (number > 0 && number == childNumber - elements[0]
                        && childNumber > 0) && (elements[1] == elements[2])
                if (number > 0) {
                    count++
                }
            }
        }
        return count
    }

    override fun createObserver() {
        super.createObserver()
        // Redraws the watermark over the list when the watermark event fires.
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.instance.setView(WaterMarkManager.ADDRESSBOOK, mDatabind.flBg)
        }
        // Both success paths pass the new group to the shared callback with the stored group name,
        // leave message and routing values, so the forward continues once the group exists.
        requestGroupViewModel.createGroupResult.observe(this) { resultState ->
            parseState(resultState, onSuccess = { result ->
                SelectUserUtils.handleForwardCreateGroupCallBack(
                    this,
                    result,
                    myTenantId,
                    mViewModel.createGroupName.get(),
                    myImUserId,
                    true,
                    startIndex,
                    mLeaveMessage,
                    source,
                    fragmentId,
                    isPadStyleType
                )
            }, onError = { e ->
                showToast(e)
            }, onOtherSuccess = { result ->
                SelectUserUtils.handleForwardCreateGroupCallBack(
                    this,
                    result,
                    myTenantId,
                    mViewModel.createGroupName.get(),
                    myImUserId,
                    true,
                    startIndex,
                    mLeaveMessage,
                    source,
                    fragmentId,
                    isPadStyleType
                )
            }, onNoPermission = {
                showCommonAlertDialog(getString(R.string.alert), getString(R.string.you_not_external_permission)) {
                }
            })
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        super.initData()
        arguments?.let {
            // Read first because later navigation and the group callback depend on it.
            isPadStyleType = if(it.containsKey("isPadStyleType")) it.getBoolean("isPadStyleType") else false
            // The header strip comes back from the JSON passed by the parent instance, and each
            // target that resolves to a contact is also marked selected and put in the selected
            // strip.
            forwardUserAdapter.setList(
                GsonUtil.jsonToList(
                    it.getString("data"),
                    ForwardUserBean::class.java
                )
            )
            forwardUserAdapter.data.forEach { bean ->
                appViewModel.getContactUserInfo(bean.imUserId, bean.myTenantId)?.apply {
                    isSelected = true
                    selectedContactsAdapter.addData(this)
                }
            }
            // String interpolation turns an absent value into the text null rather than an empty
            // string.
            fragmentId = "${it.getString("fragmentId")}"
            // getInt yields 0 when the key is missing, replacing the field default 5.
            source = it.getInt("source")
            if (it.containsKey("startIndex")) {
                startIndex = it.getInt("startIndex", 0)
            }
            mMergeMessageTitle = "${it.getString("mergeMessageTitle")}"
            mMode = it.getInt("forward_mode")
            isMultiSelect = it.getBoolean("isMultiSelect")
            messageBeanList = it.getSerializable("messageList") as ArrayList<TUIMessageBean>
            // This user's IM ids per tenant depend on intersectionTenantIds, so they are gathered
            // in the same branch.
            if (it.containsKey("intersectionTenantIds")) {
                it.getIntArray("intersectionTenantIds")?.let { tenantIds ->
                    intersectionTenantIds.addAll(tenantIds.toMutableList())
                }
                intersectionTenantIds.forEach { tenantId ->
                    myImUserIds.add(appViewModel.getMyImUserIdByTenantId(tenantId))
                }
                contactsAdapter.setIntersectionTenantIds(intersectionTenantIds)
            }
            myTenantId = it.getInt("myTenantId", 0)
            if (it.containsKey("isMultiple")) {
                mIsMultiple = it.getBoolean("isMultiple", true)
            }

            (it.getSerializable("SelectedMemberList") as? ArrayList<CalendarDetail.User>)?.let { list -> memberBeans.addAll(list) }
            // 取出已选择的用户列表，并获取对应的用户信息添加到选中列表
            (it.getSerializable("SelectedContactsList") as? ArrayList<ForwardSelectedContactsBean>)?.forEach { contact ->
                val contactUserInfo = appViewModel.getContactUserInfo(
                    contact.imUserId,
                    if (contact.isExternalFriend) myTenantId else contact.tenantId
                )
                // External friends are looked up under myTenantId and everyone else under their
                // own tenant; entries that resolve to nothing are skipped.
                contactUserInfo?.isSelected = true
                contactUserInfo?.let { userInfo ->
                    selectedContactsAdapter.addData(userInfo)
                }
            }
            if (it.containsKey("hideUserIds")) {
                (it.getSerializable("hideUserIds") as? ArrayList<String>)?.let { arrayList ->
                    hideImUserIds.addAll(arrayList)
                }
            }
            if (it.containsKey("groupId")) {
                mGroupId = it.getString("groupId", "")
            }
            myImUserId = appViewModel.getMyImUserIdByTenantId(myTenantId)
            if (it.containsKey("OrgId")) {
                mOrgId = it.getInt("OrgId", 0)
            }
            // Hidden ids, tenants and myTenantId are all set above because setView and
            // addFooterView filter through shouldDisplayUser; a missing or hidden org leaves the
            // list empty.
            if (mOrgId > 0) {
                val contactOrgBean = appViewModel.contactOrgMap[mOrgId]
                if (contactOrgBean != null && !contactOrgBean.isHide) {
                    setView(mutableListOf(contactOrgBean), false)
                    addFooterView(mutableListOf(contactOrgBean))
                }
            } else {
                // Top level shows one root org per intersection tenant in tenant order;
                // addFooterView adds nothing here since mOrgId is 0.
                val contactOrgBeans = mutableListOf<ContactOrgBean>()
                intersectionTenantIds.forEach { tenantId ->
                    val orgBean = appViewModel.orgBeanTreeMap[tenantId]
                    if (orgBean != null && !orgBean.isHide) {
                        contactOrgBeans.add(orgBean)
                    }
                }
                setView(contactOrgBeans, true)
                addFooterView(contactOrgBeans)
            }
            // The selected strip shows only in single mode; multiple mode uses the header strip
            // instead.
            if (!mIsMultiple) {
                mDatabind.selectUser.visibility = View.VISIBLE
            } else {
                mDatabind.selectUser.visibility = View.GONE
            }
            contactsAdapter.setMultiple(mIsMultiple)
            mDatabind.btnCancel.visibility = View.GONE
            mDatabind.leftIcon.visibility = View.VISIBLE
        }
    }

    override fun initView(arguments: Bundle?) {
        WaterMarkManager.instance.setView(WaterMarkManager.ADDRESSBOOK, mDatabind.flBg)
        // Registered here and unregistered in onDestroyView, so only instances with a live view
        // receive selection events.
        EventBus.getDefault().register(this)
        mDatabind.statusBar.layoutParams.height = StatusBarUtil.getStatusBarHeight(mActivity)
        setClick()
        initEdit()
        initAdapter()
        initUserAdapter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ForwardSelectContactsBus) {
        // A close request: each stacked instance closes itself the same way its back button does.
        if (event.childIsFinish) {
            if (App.instance.isPadDevice() && isPadStyleType) {
                nav().popBackStack()
            } else {
                finish()
            }
            return
        }
        // Selected rows that carry a scheduleEmail are left out of the key map.
        val selectedUsers = hashMapOf<String, ContactUserBean>()
        selectedContactsAdapter.data.forEach {
            if (it.scheduleEmail.isEmpty()) {
                selectedUsers["${it.imUserId}_${it.tenantId}"] = it
            }
        }
        // setForwardSelectMap is given the event together with this map, and the map's keys then
        // drive updateSelection below.
        SelectUserUtils.setForwardSelectMap(event, selectedUsers, myTenantId, selectedContactsAdapter)
        linearLayoutManager.scrollToPosition(selectedContactsAdapter.data.size - 1)
        // In multiple mode the header strip mirrors the event: additions resolve contact info,
        // external friends under myTenantId, and removals match IM id and tenant against each
        // header entry's myTenantId.
        if (mIsMultiple) {
            event.selectedUsers.forEach {
                if (event.isSelect) {
                    val tenantId = if (it.isExternalFriend) myTenantId else it.tenantId
                    val contactsMap = appViewModel.getContactUserInfo(
                        it.imUserId,
                        tenantId
                    )
                    contactsMap?.let { userInfo ->
                        val forwardUserBean = ForwardUserBean(
                            userInfo.avatar,
                            userInfo.nickName,
                            userInfo.userAlias ?: "",
                            false,
                            userInfo.imGroupId ?: "",
                            it.imUserId,
                            0,
                            userInfo.myTenantId
                        )
                        forwardUserAdapter.addData(forwardUserBean)
                    }
                } else {
                    forwardUserAdapter.data.removeIf { userBean ->
                        it.imUserId == userBean.imUserId && it.tenantId == userBean.myTenantId
                    }
                    forwardUserAdapter.notifyDataSetChanged()
                }
            }
        }
        setSelectedNumber()
        val selectedImUserIds = arrayListOf<String>()
        selectedImUserIds.addAll(selectedUsers.keys)
        // Recomputes row and org flags on the level list so the refreshed adapter shows the new
        // selection.
        updateSelection(selectedImUserIds, baseContactList)
        contactsAdapter.notifyDataSetChanged()
        // A deselection always clears select-all; a selection rechecks every row.
        if (!event.isSelect) {
            mIsSelectAll = false
        } else {
            syncSelectAllToggleFromAdapterData()
        }
        setRightText()
    }

    override fun onResume() {
        super.onResume()
        // Reopens the forward dialog when forward stashed targets, then clears them so it opens
        // only once.
        mViewModel.forwardUserList.value?.let {
            if (it.isNotEmpty()) {
                forward()
                mViewModel.forwardUserList.postValue(arrayListOf())
            }
        }
    }
}
