/*
 * Lets the user pick contacts from an organization tree, one org level per page, either singly or
 * several at a time, and for the group types creates a group or asks to join one. initView builds
 * the adapters and registers on EventBus, and initData then reads the arguments, rebuilds the
 * selected strip and fills the rows through setView and addFooterView. A tap never changes a row
 * directly: it posts a SelectContactsBus event, and onMessageEvent merges that event into the
 * selected set and re-marks the rows with updateSelection. Selection keys have the form
 * "imUserId_tenantId" throughout. Drilling into an org opens another instance of this fragment,
 * which gets a snapshot of this state through its arguments.
 */
package com.android.steadywork.ui.fragment.calendar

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
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initSearch
import com.android.steadywork.app.ext.isEmail
import com.android.steadywork.app.ext.showCreateGroupAlertDialog
import com.android.steadywork.app.ext.showSingleButtonDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.SWContactsFilterTool
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.app.util.StatusBarUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.UserInfo
import com.android.steadywork.data.model.bean.bus.SelectContactsBus
import com.android.steadywork.data.model.bean.calendar.CalendarDetail
import com.android.steadywork.data.model.bean.contact.BaseContactBean
import com.android.steadywork.data.model.bean.contact.CancelSelectUserBean
import com.android.steadywork.data.model.bean.contact.ContactOrgBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.contact.SelectedContactsBean
import com.android.steadywork.data.model.bean.contact.SelectedUserBean
import com.android.steadywork.data.model.enums.FriendFragmentType
import com.android.steadywork.databinding.FragmentSelectContactsBinding
import com.android.steadywork.ui.adapter.calendar.SelectContactsAdapter
import com.android.steadywork.ui.adapter.calendar.SelectedContactsAdapter
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.SelectContactsViewModel
import com.im.imsdk.db.GroupMessageDbController
import com.im.imsdk.message.MessageCenter
import com.tencent.qcloud.tuicore.component.CustomLinearLayoutManager
import com.tencent.qcloud.tuicore.util.PinyinUtil
import me.hgj.jetpackmvvm.ext.parseState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * The data of selectedContactsAdapter is the current selection, and it is what OK submits; the
 * isSelected and isAllSelectedChildren flags on the rows are rebuilt from it after each event.
 */
class SelectContactsFragment :
    BaseFragment<SelectContactsViewModel, FragmentSelectContactsBinding>() {
    //记录单选还是多选
    private var mIsMultiple = true

    //是否可以取消自己
    private var isCanCancelMyself = true

    //是否选择忙碌状态用户
    private var isBusyStateSelect = false

    /**
     * Read from the arguments and only passed on to SelectUserUtils.selectParticipants and to
     * nested pages.
     */
    private var isCreateCalendarMember = false

    //是否需要自己添加邮箱
    private var isNeedAddEmail = false

    //组织ID
    private var mOrgId = 0
    /**
     * Passed unchanged into CancelSelectUserBean, SelectedUserBean, selectParticipants and the
     * nested page arguments.
     */
    private var source = 0//来源
    /**
     * Filled by the first addFooterView call, so the footer can be rebuilt after a search ends
     * without the org list being passed again.
     */
    private var footerContactOrgBeans: MutableList<ContactOrgBean> = ArrayList()
    /**
     * Filled only in JOIN_GROUP mode from local group messages; sent with joinGroup only while
     * includeMessageSelected is set, and the message checkbox ignores taps while this list is
     * empty.
     */
    private val messageIds: MutableList<Long> = ArrayList()
    // 黑名单用户列表
    private var mProhibitedUsers: MutableList<String> = ArrayList()

    /**
     * Backs the horizontal strip of chosen contacts; index 0 is the current pick in single mode.
     */
    private lateinit var selectedContactsAdapter: SelectedContactsAdapter
    /**
     * Holds the rows of the current level, or the search results while a keyword is entered.
     */
    private lateinit var contactsAdapter: SelectContactsAdapter
    /**
     * Lays out the contact rows; linearLayoutManager below is the one for the selected strip.
     */
    private val mManager: CustomLinearLayoutManager by lazy { CustomLinearLayoutManager(context) }
    private var mShowCloseBtn = false
    private var myTenantId = 0
    /**
     * Read from "SelectedMemberList" and only handed on to nested pages.
     */
    private val memberBeans: MutableList<CalendarDetail.User> = ArrayList()
    /**
     * The full row list of this level; search replaces the adapter data for a while, and this list
     * restores it.
     */
    private val baseContactList: MutableList<BaseContactBean> = ArrayList()
    /**
     * Passed to SelectUserUtils.shouldDisplayUser everywhere rows are filtered or counted.
     */
    private var hideImUserIds: ArrayList<String> = ArrayList()
    /**
     * Horizontal manager for the selected strip; it is scrolled to the last chip after each
     * change.
     */
    private val linearLayoutManager = LinearLayoutManager(activity)
    /**
     * True when every row of this level counts as selected; it picks the right-text label and
     * whether a right-text tap selects or deselects.
     */
    private var mIsSelectAll = false
    /**
     * A FriendFragmentType value, -1 when no "type" argument is given; CREATE_GROUP, JOIN_GROUP
     * and JOIN_SUBSCRIPTION route OK to createGroup and change the filtering.
     */
    private var mType = -1
    private val requestGroupViewModel: RequestGroupViewModel by viewModels()
    /**
     * Read from "groupId"; used for joinGroup, the history query and the result handlers.
     */
    private var mGroupId = ""

    //交集企业ID
    private val intersectionTenantIds: MutableList<Int> = mutableListOf()
    /**
     * Filled in initData with one entry per intersection tenant, in the same order as
     * intersectionTenantIds.
     */
    private val myImUserIds: MutableList<String> = mutableListOf()//交集企业下我的ID
    /**
     * Set in initData from myTenantId; compared with row ids to find the user's own entry.
     */
    private var myImUserId = ""//当前身份下我的ID

    //必须选中的联系人列表(格式: imUserId_tenantId)
    private val mustSelectedContacts: MutableList<String> = mutableListOf()

    /**
     * Walks an org subtree and puts each displayable, non-prohibited user into selectedContacts,
     * keyed by imUserId alone, so a person found in two sub-orgs is kept once with the later bean.
     * The caller passes the org's isAllSelectedChildren as selectUser, so true means the collected
     * users are about to be removed.
     */
    private fun getChildContacts(
        contactOrgBean: ContactOrgBean,
        selectedContacts: MutableMap<String, ContactUserBean>,
        selectUser: Boolean,
    ) {
        if (!contactOrgBean.user.isNullOrEmpty()) {
            for (userBean in contactOrgBean.user!!) {
                if (SelectUserUtils.shouldDisplayUser(
                        userBean,
                        myTenantId,
                        hideImUserIds,
                        intersectionTenantIds
                    )
                ) {
                    if (!mProhibitedUsers.contains("${userBean.imUserId}_${userBean.tenantId}")) {
                        selectedContacts[userBean.imUserId] = userBean
                    }
                }
                // Only on a removal: the user's own entry for myTenantId is taken out again when
                // self cannot be cancelled, so the posted deselect leaves the user selected.
                if (selectUser && appViewModel.getMyImUserIdByTenantId(myTenantId) == userBean.imUserId) {
                    if (myImUserIds.contains(userBean.imUserId)) {//包含自己
                        if (!isCanCancelMyself) {
                            selectedContacts.remove(userBean.imUserId)
                        }
                    }
                }
            }
        }

        if (!contactOrgBean.children.isNullOrEmpty()) {
            for (child in contactOrgBean.children!!) {
                getChildContacts(child, selectedContacts, selectUser)
            }
        }
    }

    //Pair - [可显示用户数 / 选中数]
    private fun getChildSize(contactOrgBean: ContactOrgBean): Pair<Int, Int> {
        var selectedCount = 0
        var haveUserCount = 0
        if (!contactOrgBean.user.isNullOrEmpty()) {
            for (userBean in contactOrgBean.user!!) {
                val imUserId = appViewModel.getMyUserInfo(myTenantId)?.imUserId
                // 检查用户是否满足显示条件
                if (SelectUserUtils.shouldDisplayUser(
                        userBean,
                        myTenantId,
                        hideImUserIds,
                        intersectionTenantIds
                    )
                ) {
                    // 跨团队时，只有另一身份被选中的用户才计数
                    if (SelectUserUtils.canCrossEnterprise(myTenantId, intersectionTenantIds) &&
                        !contactsAdapter.noSelectedOrMyself(userBean) &&
                        (!myImUserIds.contains(userBean.imUserId) || isCanCancelMyself)
                    ) {
                        // Such a user counts, as both shown and selected, only when the same
                        // person is already picked under another tenant; otherwise it is left out
                        // of both totals.
                        if (SelectUserUtils.canCrossEnterprise(myTenantId, intersectionTenantIds) &&
                            contactsAdapter.isAnotherIdentitySelected(userBean)
                        ) {
                            haveUserCount++
                            selectedCount++
                        }
                        continue
                    }

                    // Prohibited users count as selected, so an org whose only unselected users
                    // are prohibited still reads as full.
                    haveUserCount++
                    // 检查用户是否被选中
                    if (userBean.isSelected || mProhibitedUsers.contains("${userBean.imUserId}_${userBean.tenantId}")) {
                        selectedCount++
                    }
                }
            }
        }
        // 递归计算子组织的可显示和选中用户数量
        if (!contactOrgBean.children.isNullOrEmpty()) {
            for (child in contactOrgBean.children!!) {
                val childResult = getChildSize(child)
                haveUserCount += childResult.first
                selectedCount += childResult.second
            }
        }
        return Pair(haveUserCount, selectedCount)
    }

    /**
     * 计算组织节点中没有可显示用户、有可显示用户和用户全部选中的子组织数量
     * 如果组织@{ContactOrgBean.user}只有@{SelectUserUtils.shouldDisplayUser<Boolean>}false,就算没有用户数
     * */
    private fun getOrgNullSize(contactOrgBean: ContactOrgBean): MutableList<Int> {
        var orgNullUserCount = 0 //没有可显示用户的数量
        var selectedUserCount = 0 //用户全部选中的数量
        var haveUserCount = 0
        if (!contactOrgBean.children.isNullOrEmpty()) {
            for (child in contactOrgBean.children!!) {
                val childResult = getChildSize(child)
                if (childResult.first == 0) {
                    orgNullUserCount++//没有可显示用户
                } else {
                    haveUserCount++//有可显示用户

                    if (childResult.first == childResult.second) {
                        selectedUserCount++//用户全部选中
                    }
                }
            }
        }

        val list = mutableListOf<Int>()//[无用户子组织数 / 有用户子组织数 / 全选子组织数]
        list.add(orgNullUserCount)
        list.add(haveUserCount)
        list.add(selectedUserCount)
        return list
    }

    /**
     * Must run before initData, which calls setters on contactsAdapter; initView calls it.
     */
    private fun initAdapter() {
        //创建已选联系人列表的适配器
        selectedContactsAdapter = SelectedContactsAdapter()
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mDatabind.rlList.init(linearLayoutManager, selectedContactsAdapter)

        //创建联系人列表的适配器
        contactsAdapter = SelectContactsAdapter()
        mDatabind.rvFriends.init(mManager, contactsAdapter)
        (mDatabind.rvFriends.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        contactsAdapter.addChildClickViewIds(R.id.rl_content, R.id.rl_select)
        // Tapping an org body opens a nested page for that org; its checkbox toggles the whole
        // org; either area of a user row toggles that user.
        contactsAdapter.setOnItemChildClickListener { _, view, position ->
            val contactBean = contactsAdapter.data[position]
            when (view.id) {
                R.id.rl_content -> {
                    if (contactBean is ContactOrgBean) toSelectContactsFragment(contactBean.orgId)
                    else setSelectUser(contactBean as ContactUserBean)
                }

                R.id.rl_select -> {
                    if (contactBean is ContactOrgBean) {
                        // With isChild true, setSelectOrg posts the event itself; a result of 0
                        // means the org has no shown users, and nothing is posted.
                        val size = setSelectOrg(contactBean, mutableListOf(), true)
                        if (size == 0) ToastUtil.showToast(getString(R.string.not_user))
                    } else {
                        setSelectUser(contactBean as ContactUserBean)
                    }
                }
            }
        }

        // Tapping a chip in the selected strip removes that contact.
        selectedContactsAdapter.setOnItemClickListener { _, _, position ->
            val contactUserBean =
                selectedContactsAdapter.getItem(position)
            // Forcing isSelected to true makes setSelectUser post isSelect = false, so the tap is
            // always a removal.
            contactUserBean.isSelected = true//点击已选联系人即取消选中
            setSelectUser(contactUserBean)
        }
    }

    /**
     * Wires the clear button and the search box; a non-empty search lists matches from all
     * contacts, not just this level, and an empty box shows either nothing (while focused) or the
     * level again.
     */
    private fun initEdit() {
        mDatabind.btnClean.setOnClickListener {
            mDatabind.editText.setText("")
            mDatabind.editText.clearFocus()
        }

        mDatabind.editText.initSearch(activity, true, 0) { keyword ->
            val st = keyword.trim().lowercase()
            val contactBeans: MutableList<BaseContactBean> = ArrayList()
            if (st.isNotEmpty()) {
                // 邮箱直接添加
                if (st.isEmail() && isNeedAddEmail) {
                    // The typed address becomes the only row; no contact lookup is done.
                    contactBeans.add(ContactUserBean(st))
                } else {
                    // 匹配内部联系人
                    appViewModel.contactKeyIMUserIdMap.values.forEach { contactUserBean ->
                        matchAndAddUser(contactUserBean, st, contactBeans)
                    }
                    // 特殊群组类型添加外部联系人
                    if (mType in listOf(
                            FriendFragmentType.CREATE_GROUP.type,
                            FriendFragmentType.JOIN_GROUP.type,
                            FriendFragmentType.JOIN_SUBSCRIPTION.type
                        )
                    ) {
                        // External friends are searched only in the three group modes, with the
                        // extra external checks in matchAndAddUser.
                        appViewModel.externalFriendKeyIMUserIdMap.values.forEach { externalUserBean ->
                            matchAndAddUser(externalUserBean, st, contactBeans, true)
                        }
                    }
                }
                // setList decides the empty view from baseContactList, so the next statement sets
                // it again from the search results.
                setList(contactBeans, true)
                contactsAdapter.removeAllFooterView()
                mDatabind.emptyLayout.llEmpty.visibility =
                    if (contactBeans.isEmpty()) View.VISIBLE else View.GONE
            } else {
                // While focused with no text, the list is left empty until the user types; after
                // focus is lost, the level and its footer come back.
                if (mDatabind.editText.hasFocus()) {
                    setList(ArrayList<BaseContactBean>(), true)
                    contactsAdapter.removeAllFooterView()
                } else {
                    setList(baseContactList,false)
                    addFooterView(footerContactOrgBeans)
                }
            }
        }

        // Applies the same empty-keyword rule when focus changes without any text being typed.
        mDatabind.editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (mDatabind.editText.text.isEmpty()) {
                    setList(ArrayList<BaseContactBean>(), true)
                    contactsAdapter.removeAllFooterView()
                }
            } else {
                if (mDatabind.editText.text.isEmpty()) {
                    setList(baseContactList,false)
                    addFooterView(footerContactOrgBeans)

                }
            }
        }
    }

    /**
     * 核心辅助函数：检查和添加用户
     * @param user 待检查的用户数据。
     * @param keyword 搜索关键词。
     * @param contactBeans 结果列表。
     * @param isExternal 是否为外部联系人。
     * @return 如果用户匹配并符合条件，返回 true；否则返回 false。
     */
    private fun matchAndAddUser(
        user: ContactUserBean,
        keyword: String,
        contactBeans: MutableList<BaseContactBean>,
        isExternal: Boolean = false
    ): Boolean {
        // 1. 通用黑名单过滤 (如是否应该显示该用户)
        if (!SelectUserUtils.shouldDisplayUser(user, myTenantId, hideImUserIds, intersectionTenantIds)) {
            return false
        }

        // 2. 特定业务下过滤非交集企业的外部联系人
        val isSpecialType = mType in listOf(
            FriendFragmentType.CREATE_GROUP.type,
            FriendFragmentType.JOIN_GROUP.type,
            FriendFragmentType.JOIN_SUBSCRIPTION.type
        )

        if (isSpecialType) {
            // In group modes, an external friend seen from a different own-tenant is dropped
            // unless its tenant is one of the intersection tenants.
            if (user.myTenantId != myTenantId && user.isExternalFriend && !intersectionTenantIds.contains(user.tenantId)) {
                return false
            }
        }

        // 3. 核心逻辑：关键词搜索匹配
        val isMatch = user.nickName.contains(keyword, ignoreCase = true) || PinyinUtil.match(keyword, user.nickName) ||
                user.userAlias.contains(keyword, ignoreCase = true) || PinyinUtil.match(keyword, user.userAlias)

        if (!isMatch) return false

        // 4. 外部联系人过滤
        if (isExternal) {
            // JOIN_SUBSCRIPTION never offers external friends; the other two group modes drop
            // friends marked isDeleteByFriend.
            if (mType == FriendFragmentType.JOIN_SUBSCRIPTION.type && user.isExternalFriend) return false
            if ((mType == FriendFragmentType.CREATE_GROUP.type || mType == FriendFragmentType.JOIN_GROUP.type) && user.isDeleteByFriend) return false
        }

        // 5. 添加 & 判断是否已选中
        user.isSelected = selectedContactsAdapter.data.any { it.imUserId == user.imUserId }
        contactBeans.add(user)
        return true
    }

    /**
     * Wires cancel, back, OK, select-all and the message checkbox.
     */
    private fun setClick() {
        mDatabind.btnCancel.setOnClickListener {
            // Cancel tells the caller through eventViewModel before closing; back closes without
            // that signal.
            eventViewModel.cancelSelectUser.postValue(CancelSelectUserBean(true, source))
            finish()
        }
        mDatabind.leftIcon.setOnClickListener {
            finish()
        }
        mDatabind.btnOk.setOnClickListener {
            // Group modes go through createGroup; every other type submits the strip together with
            // the number of must-selected entries through SelectUserUtils.selectParticipants.
            if (mType == FriendFragmentType.CREATE_GROUP.type || mType == FriendFragmentType.JOIN_GROUP.type || mType == FriendFragmentType.JOIN_SUBSCRIPTION.type) {
                createGroup()
            } else {
                SelectUserUtils.selectParticipants(
                    this@SelectContactsFragment,
                    isCreateCalendarMember,
                    isBusyStateSelect,
                    selectedContactsAdapter.data,
                    true,
                    source,
                    mType,
                    mustSelectedContacts.size
                )
            }
        }
        // Builds one batch of keys for the whole level and posts it as a single event with
        // isSelect = !mIsSelectAll, so it selects all or deselects all. When deselecting,
        // must-selected users and the locked own entry are skipped. Orgs add their members through
        // setSelectOrg with isChild false, which appends without posting.
        mDatabind.rightText.setOnClickListener {
            val al = ArrayList<SelectedContactsBean>()
            var nullSize = 0
            for (baseContactBean in baseContactList) {
                if (baseContactBean is ContactUserBean) {
                    if (!mProhibitedUsers.contains("${baseContactBean.imUserId}_${baseContactBean.tenantId}")) {
                        if (mIsSelectAll) {
                            if (SelectUserUtils.canCrossEnterprise(myTenantId, intersectionTenantIds)) {
                                // 跨团队时，只处理 noSelectedOrMyself 或不可取消的自己
                                if (!(contactsAdapter.noSelectedOrMyself(baseContactBean) || (myImUserIds.contains(baseContactBean.imUserId) && !isCanCancelMyself))) continue
                                // 强制选中联系人不可取消
                                if (contactsAdapter.isMustSelectedContact(baseContactBean.imUserId, baseContactBean.tenantId)) continue
                            } else {
                                if (contactsAdapter.isMustSelectedContact(baseContactBean.imUserId, baseContactBean.tenantId)) continue
                                if (myImUserId == baseContactBean.imUserId && !isCanCancelMyself) continue
                            }
                        } else if (SelectUserUtils.canCrossEnterprise(myTenantId, intersectionTenantIds)) {
                            // 跨团队时，只处理 noSelectedOrMyself 或不可取消的自己
                            if (!(contactsAdapter.noSelectedOrMyself(baseContactBean) || (myImUserIds.contains(baseContactBean.imUserId) && !isCanCancelMyself))) continue
                        }
                        al.add(SelectedContactsBean(baseContactBean.imUserId,baseContactBean.tenantId,baseContactBean.scheduleEmail,baseContactBean.isExternalFriend))//联系人
                    }
                } else if (baseContactBean is ContactOrgBean) {
                    val size = setSelectOrg(baseContactBean, al, false)
                    if (size == 0) nullSize++
                }
            }
            // nullSize counts only orgs without shown users, so the toast appears when every row
            // is such an org; an empty level also passes, since both values are 0.
            if (nullSize == baseContactList.size) ToastUtil.showToast(getString(R.string.not_user))
            if (al.isNotEmpty()) EventBus.getDefault().post(
                SelectContactsBus(
                    al,
                    mIsSelectAll.not(),
                    false
                )
            )
        }
        mDatabind.llSelectMessages.setOnClickListener {
            if (messageIds.isEmpty()) return@setOnClickListener
            // Flips the flag that decides whether messageIds go with joinGroup, and swaps the
            // checkbox image to match.
            mViewModel.includeMessageSelected.set(!mViewModel.includeMessageSelected.get())
            if (mViewModel.includeMessageSelected.get()) mDatabind.imgSelect.setImageName("check_box_sel.png")
            else mDatabind.imgSelect.setImageName("check_box_nor.png")
        }
    }

    /*
     * 创建群组或邀请群成员
     */
    private fun createGroup() {
        // Nothing happens with an empty strip, which also matches setSelectedNumber disabling OK
        // for these modes.
        if (selectedContactsAdapter.data.isEmpty()) return
        // SelectUserUtils.createGroup calls back into the first lambda to create or the second to
        // join. The create lambda stores the name, which the createGroupResult observer reads
        // later.
        SelectUserUtils.createGroup(
            this@SelectContactsFragment,
            selectedContactsAdapter.data,
            myTenantId,
            mType,
            mustSelectedContacts,
            mGroupId,
            { name, userTenantStrings ->
                mViewModel.createGroupName.set(name)
                requestGroupViewModel.createGroup(1, name, userTenantStrings, myTenantId)
            },
            { applyReason, userTenantStrings ->
                requestGroupViewModel.joinGroup(
                    mGroupId,
                    myTenantId,
                    userTenantStrings,
                    applyReason,
                    if (mViewModel.includeMessageSelected.get()) messageIds else ArrayList()
                )
            },
            true
        )
    }

    /**
     * The empty view follows baseContactList, not the list shown; isSearch is passed to the
     * adapter through setVisTag before the data is swapped.
     */
    private fun setList(list: List<BaseContactBean>, isSearch:Boolean) {
        if (baseContactList.isEmpty()) {
            mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
        } else {
            mDatabind.emptyLayout.llEmpty.visibility = View.GONE
        }
        contactsAdapter.setVisTag(isSearch)
        contactsAdapter.setList(list)
    }

    /**
     * Clears any search first so the level is visible again. In multi mode it posts a one-item
     * event whose isSelect is the opposite of the row's current flag, and onMessageEvent does the
     * actual change. In single mode it hands the contact to eventViewModel.selectUserList and
     * closes.
     */
    private fun setSelectUser(contactUserBean: ContactUserBean) {
        // 文本输入框非空则清空
        if (mDatabind.editText.text.isNotEmpty()) {
            mDatabind.editText.setText("")
            setList(baseContactList, false)
        }
        if (mIsMultiple) {
            // 已选中的自己且不可取消自己时返回
            if (contactUserBean.isSelected &&
                (contactUserBean.imUserId == myImUserId || myImUserIds.contains(contactUserBean.imUserId)) &&
                !isCanCancelMyself
            ) {
                // Guards run in this order: the locked own entry, must-selected, another identity
                // already picked, then prohibited; any of them ends the tap with no event.
                return
            }

            // 强制选中联系人不可取消
            if (contactsAdapter.isMustSelectedContact(contactUserBean.imUserId, contactUserBean.tenantId)) return

            if (SelectUserUtils.canCrossEnterprise(myTenantId, intersectionTenantIds)) {
                // 跨团队且另一身份已选中则返回
                if (contactsAdapter.isAnotherIdentitySelected(contactUserBean)) return
            }
            if (mProhibitedUsers.contains("${contactUserBean.imUserId}_${contactUserBean.tenantId}")) {
                return//不可添加的用户
            }
            // 多选场景：添加/取消选中用户
            val selectedContacts = mutableListOf<SelectedContactsBean>()
            selectedContacts.add(SelectedContactsBean(contactUserBean.imUserId,contactUserBean.tenantId,contactUserBean.scheduleEmail,contactUserBean.isExternalFriend))
            EventBus.getDefault().post(
                SelectContactsBus(
                    selectedContacts,
                    !contactUserBean.isSelected,
                    false
                )
            )
        } else {
            // 单选场景：直接选择单个用户
            if (selectedContactsAdapter.data.isNotEmpty() &&
                contactUserBean.imUserId == selectedContactsAdapter.data[0].imUserId) {
                // In single mode, tapping the contact that is already picked only shows a tip.
                mActivity.showSingleButtonDialog(getString(R.string.single_select_tip)){}
                return
            }
            val selectedUserBean = SelectedUserBean(mutableListOf(contactUserBean), source)
            eventViewModel.selectUserList.value = selectedUserBean
            // childIsFinish makes each SelectContactsFragment still registered on EventBus, parent
            // levels included, finish itself.
            EventBus.getDefault().post(SelectContactsBus(ArrayList(), false, true))//关闭选择联系人页面
        }
    }

    /**
     * 设置部门选择状态的通用方法
     * @param contactOrgBean 要选择的部门信息
     * @param userTenantStrings 选中联系人结果列表
     * @param isChild 是否直接发送选择事件
     * @return 可显示的联系人数量
     */
    private fun setSelectOrg(contactOrgBean: ContactOrgBean, userTenantStrings: MutableList<SelectedContactsBean>, isChild: Boolean): Int {
        val size = getChildSize(contactOrgBean)
        val num = size.first
        if (num > 0) {
            val selectedContacts: MutableMap<String, ContactUserBean> = LinkedHashMap()
            getChildContacts(contactOrgBean, selectedContacts, contactOrgBean.isAllSelectedChildren)
            for (contactUserBean in selectedContacts.values) {
                // Group modes skip only must-selected users; the other modes, when crossing
                // enterprises, keep only users the adapter reports by noSelectedOrMyself, plus the
                // locked own entry.
                if (mType == FriendFragmentType.JOIN_GROUP.type || mType == FriendFragmentType.JOIN_SUBSCRIPTION.type || mType == FriendFragmentType.CREATE_GROUP.type) {
                    // 强制选中联系人不可取消
                    if (contactsAdapter.isMustSelectedContact(contactUserBean.imUserId, contactUserBean.tenantId)) continue
                } else {
                    if (SelectUserUtils.canCrossEnterprise(myTenantId, intersectionTenantIds)) {
                        if (contactsAdapter.noSelectedOrMyself(contactUserBean) || (myImUserIds.contains(contactUserBean.imUserId) && !isCanCancelMyself)) {
                            // 不跳过
                        } else {
                            // 跳过
                            continue
                        }
                    }
                }
                userTenantStrings.add(SelectedContactsBean(contactUserBean.imUserId,contactUserBean.tenantId,contactUserBean.scheduleEmail,contactUserBean.isExternalFriend))
            }

            if (isChild) EventBus.getDefault().post(
                SelectContactsBus(
                    userTenantStrings,
                    !contactOrgBean.isAllSelectedChildren,
                    false
                )
            )
        }
        return num
    }

    /**
     * Updates the OK label and its enabled state from the strip, and shows or hides the message
     * row.
     */
    @SuppressLint("SetTextI18n")
    private fun setSelectedNumber() {
        if (selectedContactsAdapter.data.isEmpty()) {
            mDatabind.btnOk.text = resources.getString(R.string.ok)
            // With nothing picked, OK stays enabled outside the group modes, so those flows can
            // submit an empty selection.
            mDatabind.btnOk.isEnabled =
                !(mType == FriendFragmentType.CREATE_GROUP.type || mType == FriendFragmentType.JOIN_GROUP.type || mType == FriendFragmentType.JOIN_SUBSCRIPTION.type)
            mDatabind.llSelectMessages.visibility = View.GONE
        } else {
            mDatabind.btnOk.text =
                "${resources.getString(R.string.ok)}(${selectedContactsAdapter.data.filter { it.isShowInBottom }.size})"
            mDatabind.btnOk.isEnabled = true
            // The message row appears only for JOIN_GROUP with a non-empty strip; an empty strip
            // always hides it.
            if (mType == FriendFragmentType.JOIN_GROUP.type) {
                mDatabind.llSelectMessages.visibility = View.VISIBLE
            }
        }
        updateRlListEndConstraint()
    }

    /**
     * 根据 llSelectMessages 是否可见，动态调整 rlList 的结束约束
     */
    private fun updateRlListEndConstraint() {
        val isSelectAll = mDatabind.llSelectMessages.visibility == View.VISIBLE
        val rlListParams = mDatabind.rlList.layoutParams as ConstraintLayout.LayoutParams

        if (isSelectAll) {
            // llSelectMessages 可见：结束约束对齐父布局
            rlListParams.endToStart = ConstraintLayout.LayoutParams.UNSET
            rlListParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        } else {
            // llSelectMessages 不可见：结束约束对齐 btnOk 左侧
            rlListParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
            rlListParams.endToStart = R.id.btn_ok
        }

        // The params are assigned back so the layout picks up the changed constraints.
        mDatabind.rlList.layoutParams = rlListParams
    }

    @SuppressLint("SetTextI18n")
    private fun setRightText() {
        if (mIsMultiple) {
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

    //遍历选中列表,并且过滤已有用户
    private fun updateSelection(
        userTenantStrings: MutableList<String>,
        baseContactBeans: MutableList<BaseContactBean>
    ): Int {
        var num = 0
        baseContactBeans.forEach { baseContactBean ->
            if (baseContactBean is ContactUserBean) {
                // 黑名单用户直接计入选中数
                if (!mProhibitedUsers.contains("${baseContactBean.imUserId}_${baseContactBean.tenantId}")) {
                    if (userTenantStrings.contains("${baseContactBean.imUserId}_${baseContactBean.tenantId}")) {
                        if (SelectUserUtils.canCrossEnterprise(myTenantId, intersectionTenantIds)) {
                            if (contactsAdapter.noSelectedOrMyself(baseContactBean) || (myImUserIds.contains(baseContactBean.imUserId) && !isCanCancelMyself)) {// 不跳过
                            } else {// 跳过
                                return@forEach
                            }
                        }
                        // 选中该用户
                        baseContactBean.isSelected = true
                    } else {
                        // 不选中该用户
                        if (!contactsAdapter.isMustSelectedContact(baseContactBean.imUserId, baseContactBean.tenantId)) {
                            baseContactBean.isSelected = false
                        }
                        // A user not in the set still counts when the same person is picked under
                        // another identity; otherwise it is left out of num.
                        if (!contactsAdapter.isAnotherIdentitySelected(baseContactBean)) return@forEach
                    }
                }

            } else if (baseContactBean is ContactOrgBean) {
                // The org is judged from its own filtered users plus its direct sub-orgs; cnt is
                // how many such entries there are, and the recursive call returns how many of them
                // count.
                val children = ArrayList<BaseContactBean>()
                var cnt = 0
                //添加本节点的用户(过滤)到子节点
                if (!baseContactBean.user.isNullOrEmpty()) {
                    // Users skipped for cross-enterprise reasons stay out of children, so they are
                    // never re-marked. Prohibited ones among them are still added to children and
                    // to cnt, because prohibited users always count as selected.
                    cnt += baseContactBean.user!!.filter { userBean ->
                        if (SelectUserUtils.shouldDisplayUser(userBean, myTenantId, hideImUserIds, intersectionTenantIds)) {
                            val isSkipped = SelectUserUtils.canCrossEnterprise(myTenantId, intersectionTenantIds) &&
                                    !contactsAdapter.noSelectedOrMyself(userBean) &&
                                    !contactsAdapter.isAnotherIdentitySelected(userBean) &&
                                    (!myImUserIds.contains(userBean.imUserId) || isCanCancelMyself)

                            if (!isSkipped) {
                                //收集符合条件的用户
                                children.add(userBean)
                                true
                            } else {
                                // 跳过的用户中，黑名单用户仍计入总数
                                val isProhibited = mProhibitedUsers.contains("${userBean.imUserId}_${userBean.tenantId}")
                                if (isProhibited) children.add(userBean)
                                isProhibited
                            }
                        } else {
                            //不符合条件，排除
                            false
                        }
                    }.size
                }
                //添加各个子节点
                if (!baseContactBean.children.isNullOrEmpty()) {
                    // Sub-orgs are counted in cnt even when empty; the full test below subtracts
                    // the empty ones through getOrgNullSize.
                    children.addAll(baseContactBean.children!!)
                    cnt += baseContactBean.children!!.size
                }

                // 计算子节点中的选中数量
                val childList = updateSelection(userTenantStrings, children)

                // 统计子组织的用户情况
                val size = getOrgNullSize(baseContactBean)

                // 设置所有选中子节点的数量
                baseContactBean.selectedChildrenNumber = childList

                // 计算是否已经全选
                baseContactBean.isAllSelectedChildren =
                    childList > 0 && childList == cnt - size[0] && cnt > 0 && size[1] == size[2]
                // 如果还是一个都没有选中，则跳过以下操作
                if (childList <= 0) return@forEach
            } else {
                // Entries that are neither users nor orgs are not counted.
                return@forEach
            }
            num++
        }
        return num
    }

    /**
     * Opens a new instance of this fragment for orgId, passing the current state under the keys
     * that initData reads. The nested page posts SelectContactsBus events, which reach every
     * instance still registered, so the pages stay in step.
     */
    private fun toSelectContactsFragment(orgId: Int) {
        val selectedContactsBeans = mutableListOf<SelectedContactsBean>()
        selectedContactsAdapter.data.forEach { contactUserBean ->
            selectedContactsBeans.add(SelectedContactsBean(contactUserBean.imUserId ,contactUserBean.tenantId,contactUserBean.scheduleEmail,contactUserBean.isExternalFriend,))
        }
        val bundle = Bundle()
        bundle.putSerializable("SelectedContactsList", selectedContactsBeans as Serializable)
        bundle.putSerializable("SelectedMemberList", ArrayList(memberBeans))
        bundle.putInt("OrgId", orgId)
        bundle.putBoolean("isCanCancelMyself", isCanCancelMyself)
        bundle.putBoolean("isBusyStateSelect", isBusyStateSelect)
        bundle.putBoolean("isCreateCalendarMember", isCreateCalendarMember)
        bundle.putInt("type", mType)
        bundle.putSerializable("groupId", mGroupId)
        // hideUserIds is added only when non-empty; initData checks for the key before reading it.
        if (hideImUserIds.isNotEmpty()) bundle.putSerializable(
            "hideUserIds",
            hideImUserIds
        )
        bundle.putStringArray(
            "MustSelectedContactsList",
            mustSelectedContacts.toTypedArray()
        )
        bundle.putBoolean("showCloseBtn", mShowCloseBtn)
        bundle.putBoolean("isMultiple", mIsMultiple)
        bundle.putInt("myTenantId", myTenantId)
        bundle.putIntArray(
            "intersectionTenantIds",
            intersectionTenantIds.toIntArray()
        )
        bundle.putStringArray("prohibitedUsers", mProhibitedUsers.toTypedArray())
        bundle.putInt("source", source)

        bundle.putBoolean("isNeedAddEmail", isNeedAddEmail)
        startContainerActivity(SelectContactsFragment::class.java.canonicalName, bundle)
    }

    @SuppressLint("SetTextI18n")
    private fun setView(list: List<ContactOrgBean>, isTop: Boolean) {
        linearLayoutManager.scrollToPosition(selectedContactsAdapter.data.size - 1)
        val userTenantStrings: MutableList<String> = mutableListOf()
        selectedContactsAdapter.data.forEach {
            userTenantStrings.add("${it.imUserId}_${it.tenantId}")
        }
        userTenantStrings.addAll(mustSelectedContacts)//强制选中联系人
        val children = ArrayList<BaseContactBean>()
        for (orgBean in list) {
            if (isTop) {
                //处理顶层节点
                processChildOrgs(orgBean, children)
            } else {
                //非顶层节点
                val userInfo = appViewModel.getMyUserInfo(myTenantId)
                // 第二层用户
                orgBean.user?.forEach { userBean ->
                    if (null != userInfo) {
                        processUsers(userInfo, userBean, userTenantStrings, children)
                    }
                }
                // 从第二层开始的子节点
                orgBean.children?.forEach { childOrgBean ->
                    processChildOrgs(childOrgBean, children)
                }
            }
        }
        // 最顶层以下节点选中状态更新
        updateSelection(userTenantStrings, children)
        // 重置用户信息和子节点列表
        baseContactList.clear()
        baseContactList.addAll(children)
        // 更新用户列表
        setList(children,false)
        syncSelectAllToggleFromAdapterData()
        setSelectedNumber()
        setRightText()
    }

    /**
     * 处理顶层组织信息
     * @return Pair - [是否全部选中 / 是否没有可显示用户]
     */
    private fun processChildOrgs(childOrg: ContactOrgBean, children: ArrayList<BaseContactBean>): Pair<Int, Int> {
        // 如果为隐藏组织，跳过此组织的所有处理
        if (childOrg.isHide) return Pair(0, 0)
        // 判断该组织是否全部选中
        val size = getChildSize(childOrg)
        val childSize = size.first
        val count = if (childOrg.isAllSelectedChildren && childSize > 0) 1 else 0
        val nullSize = if (childSize == 0) 1 else 0
        children.add(childOrg)
        return Pair(count, nullSize)
    }

    /**
     * 处理顶层组织下用户信息
     */
    private fun processUsers(
        userInfo: UserInfo,
        userBean: ContactUserBean,
        userTenantStrings: MutableList<String>,
        children: ArrayList<BaseContactBean>
    ): Int {
        // 用户不符合条件，直接返回
        if (!SelectUserUtils.shouldDisplayUser(userBean, myTenantId, hideImUserIds, intersectionTenantIds)) {
            return 0
        }
        // In group modes the filter uses userBean, the listed user.
        // JOIN_SUBSCRIPTION drops rows when that user is external; the other group types drop
        // them when the user is marked deleted by a friend.
        if (mType == FriendFragmentType.CREATE_GROUP.type || mType == FriendFragmentType.JOIN_GROUP.type || mType == FriendFragmentType.JOIN_SUBSCRIPTION.type) {
            // Group modes return here, so the cross-enterprise check below applies only to the
            // other modes.
            if (mType == FriendFragmentType.JOIN_SUBSCRIPTION.type) {
                if (userBean.isExternalFriend) return 0
            } else {
                if (userBean.isDeleteByFriend) return 0
            }
            // 判断用户是否已选中
            var isDeleteBySelect = 0
            if (userTenantStrings.contains("${userBean.imUserId}_${userBean.tenantId}")) {
                isDeleteBySelect = 1
            }
            children.add(userBean)
            return isDeleteBySelect
        } else {
            // 外部用户不处理，直接返回
            if (userBean.isExternalFriend) return 0
        }
        // 判断用户是否已选中
        var isDeleteBySelect = 0
        if (userTenantStrings.contains("${userBean.imUserId}_${userBean.tenantId}")) {
            isDeleteBySelect = 1
        } else {
            // A user without a key still counts when picked under another identity, or when it is
            // the locked own entry.
            if (SelectUserUtils.canCrossEnterprise(myTenantId, intersectionTenantIds)) {
                // 跨团队时，检查同用户另一身份是否已选中
                if (contactsAdapter.isAnotherIdentitySelected(userBean) || (myImUserIds.contains(userBean.imUserId) && !isCanCancelMyself)) {
                    isDeleteBySelect = 1
                }
            }
        }
        children.add(userBean)
        return isDeleteBySelect
    }

    @SuppressLint("SetTextI18n")
    private fun addFooterView(list: List<ContactOrgBean>) {
        if (mOrgId == 0 || contactsAdapter.getIsSelectEnterprise()) return

        if (footerContactOrgBeans.isEmpty()) {
            footerContactOrgBeans.addAll(list)
        }

        contactsAdapter.removeAllFooterView()

        // 使用 Set 收集唯一用户
        val uniqueUsers = mutableSetOf<String>()
        // The footer also appears when there are sub-orgs but no users, showing 0. Two sub-orgs
        // that both hold user "a" count it once.
        var childOrgCount = 0
        list.forEach { childOrg ->
            calculateTotalUserCount(childOrg, uniqueUsers)

            childOrgCount += childOrg.children?.size ?: 0
        }
        if (uniqueUsers.isNotEmpty() || childOrgCount > 0) {
            val view = layoutInflater.inflate(
                R.layout.item_contact_department_footer_member_count,
                null
            )
            view.findViewById<TextView>(R.id.tv_content).text =
                getString(R.string.blank_people_num, uniqueUsers.size)

            contactsAdapter.addFooterView(view)
        }
    }

    /**
     * Adds shown user ids from this org and its non-hidden descendants to uniqueUsers; the org
     * passed in is read even if it is hidden. The per-mode external and deleted filters match
     * processUsers.
     */
    private fun calculateTotalUserCount(
        childOrg: ContactOrgBean?,
        uniqueUsers: MutableSet<String>
    ) {
        if (childOrg == null) return
        // Without user info for myTenantId, this org adds no users, but its children are still
        // walked.
        val userInfo = appViewModel.getMyUserInfo(myTenantId)
        if (userInfo != null) {
            childOrg.user?.forEach { user ->
                if (SelectUserUtils.shouldDisplayUser(user, myTenantId, hideImUserIds, intersectionTenantIds)) {
                    if (mType == FriendFragmentType.CREATE_GROUP.type || mType == FriendFragmentType.JOIN_GROUP.type || mType == FriendFragmentType.JOIN_SUBSCRIPTION.type) {
                        if (mType == FriendFragmentType.JOIN_SUBSCRIPTION.type) {
                            if (!user.isExternalFriend) {
                                // 添加到 Set 中
                                uniqueUsers.add(user.imUserId)
                            }
                        } else {
                            val removeUserIds =
                                SWContactsFilterTool.instance.setSearchRemoveUserIds[user.tenantId]
                            // This reads as (list present and contains userId) or
                            // isDeleteByFriend; the removal list is looked up by the user's tenant
                            // and matched on userId, not imUserId.
                            if (removeUserIds != null && removeUserIds.contains(user.userId) || user.isDeleteByFriend) {
                                return@forEach
                            }
                            uniqueUsers.add(user.imUserId)
                        }
                    } else {
                        if (!user.isExternalFriend) {
                            uniqueUsers.add(user.imUserId)
                        }
                    }
                }
            }
        }

        childOrg.children?.forEach { child ->
            if (!child.isHide) {
                calculateTotalUserCount(child, uniqueUsers)
            }
        }
    }

    /**
     * Refreshes the watermark on request and handles the create and join results; both success
     * branches of create call the same handler with the name stored by createGroup.
     */
    override fun createObserver() {
        super.createObserver()
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance().setView(WaterMarkManager.ADDRESSBOOK, mDatabind.waterView)
        }
        requestGroupViewModel.createGroupResult.observe(this) {
            parseState(it, { resp ->
                SelectUserUtils.handleCreateGroupCallBack(
                    this@SelectContactsFragment,
                    resp,
                    myTenantId,
                    mViewModel.createGroupName.get(),
                    myImUserId,
                    true
                )
            }, {
                showToast(it)
            }, onNoPermission = {
                showCreateGroupAlertDialog(getString(R.string.you_not_external_permission)){ }
            }, onOtherSuccess = { resp ->
                SelectUserUtils.handleCreateGroupCallBack(
                    this@SelectContactsFragment,
                    resp,
                    myTenantId,
                    mViewModel.createGroupName.get(),
                    myImUserId,
                    true
                )
            })
        }
        requestGroupViewModel.joinGroupResult.observe(this) { resultState ->
            SelectUserUtils.joinGroupParseState(
                this@SelectContactsFragment,
                resultState,
                selectedContactsAdapter.data,
                mGroupId,
                myTenantId,
                mType,
                true
            )
        }
    }

    /**
     * Order matters: intersection tenants and prohibited users go to the adapter first;
     * myTenantId, mType and the must-selected list come before the selected list is rebuilt;
     * hidden ids are read before setView uses them. The rows are built last.
     */
    override fun initData() {
        super.initData()
        // 获取传递的参数包
        arguments?.let { bundle ->
            // 初始化基本设置
            if (bundle.containsKey("isNeedAddEmail")) {
                isNeedAddEmail = bundle.getBoolean("isNeedAddEmail")
            }
            if (bundle.containsKey("source"))
                source = bundle.getInt("source")

            // 初始化交集租户ID
            if (bundle.containsKey("intersectionTenantIds")) {
                // myImUserIds gets one id per intersection tenant, in the same order.
                bundle.getIntArray("intersectionTenantIds")?.let { intersectionTenantIds.addAll(it.toMutableList()) }
                intersectionTenantIds.forEach { tenantId ->
                    val myImUserId = appViewModel.getMyImUserIdByTenantId(tenantId)
                    myImUserIds.add(myImUserId)
                }
                contactsAdapter.setIntersectionTenantIds(intersectionTenantIds)
            }
            if (bundle.containsKey("prohibitedUsers")) {
                bundle.getStringArray("prohibitedUsers")?.let {
                    mProhibitedUsers.addAll(it)
                    contactsAdapter.setProhibitedUsers(mProhibitedUsers)
                }
            }
            // Defaults to 0 when absent; every later lookup uses this value.
            myTenantId = bundle.getInt("myTenantId", 0)
            // 初始化关闭按钮
            if (bundle.containsKey("showCloseBtn")) {
                mShowCloseBtn = bundle.getBoolean("showCloseBtn", false)
                if (mShowCloseBtn) {
                    mDatabind.leftClose.visibility = View.VISIBLE
                    mDatabind.leftClose.setOnClickListener {
                        eventViewModel.cancelSelectUser.postValue(CancelSelectUserBean(true, source))
                        EventBus.getDefault().post(SelectContactsBus(ArrayList(), false, true))
                        finish()
                    }
                }
            }

            // 初始化是否多选
            if (bundle.containsKey("isMultiple")) {
                mIsMultiple = bundle.getBoolean("isMultiple", true)
            }

            // 初始化是否可以取消自己
            isCanCancelMyself =
                bundle.getBoolean("isCanCancelMyself", true)
            // 设置是否可以取消自己到适配器
            contactsAdapter.setCanCancelMyself(isCanCancelMyself)

            // 初始化特殊逻辑
            isCreateCalendarMember =
                bundle.getBoolean("isCreateCalendarMember", false)
            isBusyStateSelect =
                bundle.getBoolean("isBusyStateSelect", false)
            // 获取已选择成员列表
            (bundle.getSerializable("SelectedMemberList") as? ArrayList<*>)?.let {
                // The list is cast without checks; it is kept only to be passed on.
                memberBeans.addAll(it as List<CalendarDetail.User>)
            }

            // 初始化类型参数
            if (bundle.containsKey("type")) {
                mType = bundle.getInt("type")
                contactsAdapter.setType(mType)
            }
            if (bundle.containsKey("MustSelectedContactsList")) {
                //必须选中的联系人
                bundle.getStringArray("MustSelectedContactsList")?.let {
                    mustSelectedContacts.addAll(it)
                    contactsAdapter.putMustSelectedContacts(it.toMutableList())
                    // For video chat and meeting types, each must-selected entry is split at "_"
                    // into imUserId and tenantId and registered in the adapter's map. For example,
                    // "u1_5" is looked up in tenant 5 first, then in myTenantId.
                    if (mType == FriendFragmentType.JOIN_VIDEO_CHAT.type || mType == FriendFragmentType.JOIN_MEETING.type) {
                        for (item in it) {
                            val split = item.split("_")
                            val imuserId = split[0]
                            val tenantId = split[1].toInt()
                            val contactUserInfo = appViewModel.getContactUserInfo(imuserId, tenantId)
                            if (contactUserInfo != null) {
                                contactsAdapter.putSteadyWorkIdMap(contactUserInfo)
                            } else {
                                val myTenantContactUserInfo =
                                    appViewModel.getContactUserInfo(imuserId, myTenantId)
                                if (myTenantContactUserInfo != null) {
                                    contactsAdapter.putSteadyWorkIdMap(myTenantContactUserInfo)
                                }
                            }
                        }
                    }
                }
            }

            // 初始化已选联系人列表
            (bundle.getSerializable("SelectedContactsList") as? ArrayList<*>)?.let {
                // tenantId is reset per item. In cross-enterprise mode each internal contact
                // is looked up under its own tenant; other items use myTenantId.
                var tenantId = myTenantId
                for (item in it as List<SelectedContactsBean>) {
                    tenantId = myTenantId
                    if (item.imUserId.isNotEmpty()) {
                        if (SelectUserUtils.canCrossEnterprise(
                                tenantId,
                                intersectionTenantIds
                            ) && !item.isExternalFriend
                        ) {
                            tenantId = item.tenantId
                        }
                        val userInfo = appViewModel.getContactUserInfo(item.imUserId, tenantId)
                        if (userInfo != null) {
                            userInfo.isSelected = true
                            selectedContactsAdapter.addData(userInfo)
                            contactsAdapter.putSteadyWorkIdMap(userInfo)
                        }
                    } else if (item.email.isNotEmpty()) {
                        // Entries without imUserId but with an email come back as email chips;
                        // entries with neither are dropped.
                        selectedContactsAdapter.addData(ContactUserBean(item.email))
                    }
                }
            }

            // 初始化隐藏用户列表
            if (bundle.containsKey("hideUserIds")) {
                (bundle.getSerializable("hideUserIds") as? ArrayList<*>)?.let {
                    hideImUserIds.addAll(it as ArrayList<String>)
                }
            }

            // 初始化群组ID
            if (bundle.containsKey("groupId")) {
                mGroupId = bundle.getString("groupId", "")
            }

            // 初始化当前用户角色
            myImUserId = appViewModel.getMyImUserIdByTenantId(myTenantId)
            contactsAdapter.setMyTenantId(myTenantId)

            // 加载数据
            if (bundle.containsKey("OrgId")) {
                mOrgId =
                    bundle.getInt("OrgId", 0)
            }
            // At the top level the adapter runs in select-enterprise mode, which also stops
            // addFooterView.
            contactsAdapter.setIsSelectEnterprise(mOrgId == 0)

            if (mOrgId > 0) {
                // A missing or hidden org leaves this page without rows.
                appViewModel.contactOrgMap[mOrgId]?.let { contactOrgBean ->
                    // 如果是隐藏组织，直接返回,不显示
                    if (!contactOrgBean.isHide) {
                        setView(mutableListOf(contactOrgBean), false)
                        addFooterView(mutableListOf(contactOrgBean))
                    }
                }
            } else {
                // 处理顶级组织信息
                val tenantOrgTreeList = mutableListOf<ContactOrgBean>()
                // One tree per intersection tenant, in order; tenants without a tree or with a
                // hidden tree are left out, and no intersection ids means no rows.
                intersectionTenantIds.forEach { tenantId ->
                    val orgData = appViewModel.orgBeanTreeMap[tenantId]
                    if (orgData != null) {
                        // 如果是隐藏组织，直接返回,不显示
                        if (!orgData.isHide) {
                            tenantOrgTreeList.add(orgData)
                        }
                    }
                }
                setView(tenantOrgTreeList, true)
                addFooterView(tenantOrgTreeList)
            }
            // 根据是否多选，设置选择器可见性
            if (mIsMultiple) {
                mDatabind.selectUser.visibility = View.VISIBLE
            } else {
                mDatabind.selectUser.visibility = View.GONE
            }
            contactsAdapter.setMultiple(mIsMultiple)
            mDatabind.btnCancel.visibility = View.GONE
            mDatabind.leftIcon.visibility = View.VISIBLE
            if (mType == FriendFragmentType.JOIN_GROUP.type) {
                val groupMessages = GroupMessageDbController.getInstance()
                    .getJoinGroupMessages(mGroupId, myImUserId, 30)!!
                if (groupMessages.isNotEmpty()) {
                    groupMessages.forEach {
                        // Each message adds its messageId, or else its customLong2, whichever is
                        // below MessageCenter.TimeStamp2022; when neither is, it adds nothing.
                        if (it.messageId < MessageCenter.TimeStamp2022) {//时间戳1640966400000 = 2022/1/1
                            messageIds.add(it.messageId)
                        } else {
                            if (it.customLong2 < MessageCenter.TimeStamp2022) {
                                messageIds.add(it.customLong2)
                            }
                        }
                    }
                }
                if (groupMessages.isEmpty()) {
                    mDatabind.tvMessages.text = getString(R.string.no_chat_history_attached)
                } else if (groupMessages.size < 30) {
                    mDatabind.tvMessages.text = getString(R.string.attached_all_chat_history)
                } else {
                    mDatabind.tvMessages.text =
                        getString(R.string.attached_x_chat_history, groupMessages.size)
                }
            }
        }
    }

    /**
     * Creates the adapters through initAdapter, which initData relies on, and registers this
     * instance for SelectContactsBus events.
     */
    override fun initView(savedInstanceState: Bundle?) {
        WaterMarkManager.getInstance().setView(WaterMarkManager.ADDRESSBOOK, mDatabind.waterView)
        EventBus.getDefault().register(this)
        // 设置状态栏高度
        mDatabind.statusBar.layoutParams.height = StatusBarUtil.getStatusBarHeight(mActivity)

        // 设置点击事件
        setClick()

        // 初始化编辑框
        initEdit()

        // 初始化适配器
        initAdapter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the register call in initView, so a page whose view is gone gets no more events.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 同步全选/非全选开关状态：根据当前 adapter 中数据源的选中状态，重新判断是否全选，
     * 并更新 mIsSelectAll。
     */
    private fun syncSelectAllToggleFromAdapterData() {
        val data = contactsAdapter.data

        // 若数据为空，默认设为非全选
        if (data.isEmpty()) {
            mIsSelectAll = false
            return
        }

        // 判断所有有效 item 是否均为“已选中”状态
        val isAllSelected = data.all { item ->
            when (item) {
                is ContactOrgBean -> {
                    // 组织：所有子节点已选中，或没有可显示用户
                    item.isAllSelectedChildren || getChildSize(item).first <= 0
                }

                is ContactUserBean -> {
                    if (SelectUserUtils.canCrossEnterprise(myTenantId, intersectionTenantIds)) {
                        // 跨团队时，已选中或 selectedAndMyself 为真即视为已选
                        if (item.isSelected) {
                            true
                        } else {
                            contactsAdapter.selectedAndMyself(item)
                        }
                    } else {
                        item.isSelected
                    }
                } // 单个用户：直接判断 isSelected

                else -> true // 其他类型不影响全选判断
            }
        }

        // 更新全选状态
        mIsSelectAll = isAllSelected
    }

    /**
     * 根据 adapter 中的数据计算是否全选
     */
    private fun computeIsSelectAllFromAdapter(): Boolean {
        val allItems = contactsAdapter.data

        // 空列表默认设为非全选
        if (allItems.isEmpty()) {
            return false
        }
        // 判断所有有效 item 是否均为“已选中”状态
        val isAllSelected = allItems.all { item ->
            when (item) {
                is ContactOrgBean -> {
                    // 组织：所有子节点已选中，或没有可显示用户
                    item.isAllSelectedChildren || getChildSize(item).first <= 0
                }

                is ContactUserBean -> {
                    if (SelectUserUtils.canCrossEnterprise(myTenantId, intersectionTenantIds)) {
                        // 跨团队时，已选中或 selectedAndMyself 为假即视为已选
                        if (item.isSelected) true else !contactsAdapter.selectedAndMyself(item)
                    } else {
                        item.isSelected
                    }
                } // 单个用户：直接判断 isSelected

                else -> true // 其他类型不影响全选判断
            }
        }
        return isAllSelected
    }

    /**
     * 处理联系人选择状态变化事件
     * @param event 选择状态变化事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SelectContactsBus) {
        // 如果子页面已完成，则直接关闭当前页面
        if (event.childIsFinish) {
            // childIsFinish closes this page without touching the selection.
            finish()
            return
        }

        // 构建已选中联系人映射，用于后续处理
        val selectedContacts = HashMap<String, ContactUserBean>()

        // 1. 收集已选择的非邮箱联系人
        selectedContactsAdapter.data.filter {
            // Email-only chips have no key and are left out of the map.
            it.scheduleEmail.isEmpty()
        }.forEach {
            selectedContacts["${it.imUserId}_${it.tenantId}"] = it
        }

        // 2. 添加强制选中的联系人
        for (item in mustSelectedContacts) {
            if (item.isNotEmpty()) {
                // Must-selected entries are resolved to contacts under their own tenant; an entry
                // with no contact is dropped from the map.
                val imuserId = item.split("_")[0]
                val tenantId = item.split("_")[1].toInt()
                val contactUserInfo = appViewModel.getContactUserInfo(imuserId, tenantId)
                if (contactUserInfo != null) selectedContacts[item] = contactUserInfo
            }
        }

        // 3. 根据事件处理选中状态
        SelectUserUtils.setSelectMap(
            event,
            selectedContacts,
            myTenantId,
            intersectionTenantIds,
            contactsAdapter,
            selectedContactsAdapter
        )
        // 4. 处理滚动到底部
        linearLayoutManager.scrollToPosition(selectedContactsAdapter.data.size - 1)

        // 5. 更新UI显示
        setSelectedNumber()

        // 6. 更新子节点选中状态
        val userTenantStrings = selectedContacts.keys.toMutableList()
        // The keys are read after setSelectMap returns, so whatever it leaves in the map decides
        // the row flags.
        updateSelection(userTenantStrings, baseContactList)
        // The flags were changed in place, so the whole list is redrawn.
        contactsAdapter.notifyDataSetChanged()

        // 7. 根据本次选择操作的类型，同步全选开关状态
        if (!event.isSelect) {
            // 操作为“取消选择”：强制将全选开关设为非全选
            mIsSelectAll = false
        } else {
            syncSelectAllToggleFromAdapterData()
        }
        setRightText()
    }
}
