/*
 * Lets the user pick schedule participants from one group's members, in multi-select or
 * single-select mode. initData reads the arguments: preselected, must-select, hidden and
 * prohibited users, the tenants to intersect, and the group. It then shows the cached members from
 * GroupMemberManager and requests fresh ones; both lists pass through sortGroupUser and screenData
 * into mContactUserBeans. Choices are kept in two places: selectMap, keyed "imUserId_tenantId",
 * and the horizontal selectedContactsAdapter strip. Each change is posted as a SelectContactsBus
 * through EventBus. The OK button hands the strip to SelectUserUtils.selectParticipants, while
 * single-select mode returns the tapped contact through eventViewModel and finishes.
 */
package com.android.steadywork.ui.fragment.friend.schedule

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initRightText
import com.android.steadywork.app.ext.initSearch
import com.android.steadywork.app.ext.isEmail
import com.android.steadywork.app.ext.showSingleButtonDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.GroupMemberManager
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.app.util.StrUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.bus.SelectContactsBus
import com.android.steadywork.data.model.bean.calendar.CalendarDetail
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.data.model.bean.contact.CancelSelectUserBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.contact.SelectedContactsBean
import com.android.steadywork.data.model.bean.contact.SelectedUserBean
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.databinding.FragmentSelectUserBinding
import com.android.steadywork.ui.adapter.calendar.SelectedContactsAdapter
import com.android.steadywork.ui.adapter.schedule.ScheduleSelectContactsAdapter
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.SelectGroupUserListViewModel
import com.tencent.qcloud.tuicore.component.CustomLinearLayoutManager
import kotlin.comparisons.compareBy
import me.hgj.jetpackmvvm.ext.parseState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScheduleSelectGroupUserListFragment :
    BaseFragment<SelectGroupUserListViewModel, FragmentSelectUserBinding>() {
    /**
     * Lower list of group members; its per-row state (type, tenants, must-select and prohibited
     * users, multiple mode) is pushed in from initData.
     */
    private val mAdapter: ScheduleSelectContactsAdapter by lazy { ScheduleSelectContactsAdapter() }
    /**
     * Members left after screenData's filtering; search results, select-all and checkSelectAll all
     * work from this list, not from the adapter's currently shown data.
     */
    private val mContactUserBeans: MutableList<ContactUserBean> = ArrayList()
    /**
     * True when every member counts as selected or locked; selectAll reads it to pick clear or
     * select, then flips it, and checkSelectAll recomputes it.
     */
    private var isSelectAll = false
    /**
     * Drives the horizontal strip of chosen contacts so it can be scrolled to its last entry after
     * each change.
     */
    private val linearLayoutManager = LinearLayoutManager(activity)
    private lateinit var selectedContactsAdapter: SelectedContactsAdapter
    private var mGroupBean: SGroupInfoBean? = null
    /**
     * When true, a search query that is an email address is offered as a single selectable email
     * entry.
     */
    private var isNeedAddEmail = false
    /**
     * When false, the user's own identities cannot be deselected by tap or by select-all, and they
     * count as selected in checkSelectAll.
     */
    private var isCanCancelMyself = true
    private var hideImUserIds: ArrayList<String> = ArrayList()
    private var isCreateCalendarMember: Boolean = false
    private val memberBeans: MutableList<CalendarDetail.User> = ArrayList()
    private var isBusyStateSelect = false
    private val requestGroupViewModel by viewModels<RequestGroupViewModel>()
    /**
     * Chosen members keyed "imUserId_tenantId", so the same user in two tenants gives two keys;
     * screenData restores isSelected from it and selectAll uses it to avoid adding a member to the
     * strip twice.
     */
    private val selectMap = HashMap<String, ContactUserBean>()
    /**
     * Entries are "imUserId_tenantId" strings; only the count is passed on at confirmation, and
     * the adapter holds the copy used for locking rows.
     */
    private val mustSelectedContacts = mutableListOf<String>()
    private var mIsMultiple = true
    private var myTenantId = 0
    private var myImUserId: String = ""
    /**
     * The user's own IM id in each intersection tenant, filled in initData, used to recognise
     * "myself" in cross-enterprise mode.
     */
    private val myImUserIds: MutableList<String> = ArrayList()
    private val intersectionTenantIds: MutableList<Int> = mutableListOf()
    private var source: Int = 0
    /**
     * Keys "imUserId_tenantId" that can never be toggled on by tap or by select-all.
     */
    private var mProhibitedUsers: MutableList<String> = mutableListOf()
    private var mType: Int = -1

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SelectContactsBus) {
    }

    private fun initEdit() {
        // Clearing the text also drops focus, so the search callback and the focus listener fall
        // back to showing the full member list.
        mDatabind.btnClean.setOnClickListener {
            mDatabind.editText.setText("")
            mDatabind.editText.clearFocus()
        }
        mDatabind.editText.apply {
            initSearch(activity, true, 0L) {
                // Trimmed and lowercased so matching is case-insensitive; for example "An "
                // becomes "an" and matches a nickname "Dan".
                val content = it.trim().toString().lowercase()
                if (content.isNotEmpty()) {
                    val listShow = mutableListOf<ContactUserBean>()

                    // A valid email only becomes a standalone entry when the caller allowed
                    // emails; otherwise an email query is matched against nicknames like any text.
                    if (content.isEmail() && isNeedAddEmail) {
                        listShow.add(
                            ContactUserBean(content)
                        )
                    } else {
                        mContactUserBeans.forEach {
                            //统一转为小写再比较
                            val nickName: String =
                                it.getNickName().lowercase()
                            if (nickName.contains(content)) {
                                // Marks a search hit as selected if the same IM user is already in
                                // the strip; matching is by imUserId only and never clears the
                                // flag.
                                selectedContactsAdapter.data.forEach { selected ->
                                    if (it.imUserId == selected.imUserId) {
                                        it.isSelected = true
                                    }
                                }
                                listShow.add(it)
                            }
                        }
                    }
                    setList(listShow.toMutableList())
                    // setList sets the empty view from the full member list, so this re-sets it
                    // from the search results after the call.
                    if (listShow.isNullOrEmpty()) {
                        mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
                    } else {
                        mDatabind.emptyLayout.llEmpty.visibility =
                            View.GONE
                    }
                } else {
                    // With an empty query, a focused box shows nothing until typing starts, while
                    // an unfocused box restores the full list.
                    if (mDatabind.editText.hasFocus()) {
                        val listShow = mutableListOf<ContactUserBean>()
                        setList(listShow)
                    } else {
                        setList(mContactUserBeans)
                    }
                }
            }
            // Mirrors the empty-query rule when focus changes without any text change, such as
            // when the box is tapped or cleared.
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    if (mDatabind.editText.text.isNullOrEmpty()) {
                        val listShow = mutableListOf<ContactUserBean>()
                        setList(listShow)
                    }
                } else {
                    if (mDatabind.editText.text.isNullOrEmpty()) {
                        setList(mContactUserBeans)
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initAdapter() {
        selectedContactsAdapter = SelectedContactsAdapter()
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mDatabind.rlList.init(linearLayoutManager, selectedContactsAdapter)
        // Strip taps always remove: forcing isSelected to true sends setSelectUser into its
        // deselect branch, and the non-negative position lets it remove by index.
        selectedContactsAdapter.setOnItemClickListener { adapter, view, position ->
            val contactBean = adapter.getItem(position) as ContactUserBean
            contactBean.isSelected = true
            setSelectUser(contactBean, position)
        }
        //侧边索引条
        mDatabind.rlIndexBar.visibility = View.GONE
        // 使用自定义的LinearLayoutManager
        mDatabind.recyclerView.layoutManager = CustomLinearLayoutManager(context)
        mDatabind.recyclerView.adapter = mAdapter
        (mDatabind.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val contact = mAdapter.data[position]
            if (contact is ContactUserBean) {
                // In cross-enterprise mode a member whose other tenant identity is already chosen
                // cannot be tapped; -1 tells setSelectUser to find the strip entry itself.
                if (SelectUserUtils.canCrossEnterprise(
                        myTenantId,
                        intersectionTenantIds
                    ) && mAdapter.isAnotherIdentitySelected(contact)
                ) return@setOnItemClickListener
                setSelectUser(contact, -1)
                // A pick clears the search, so the list returns to full once focus leaves the box.
                if (mDatabind.editText.text.isNotEmpty()) mDatabind.editText.setText("")
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Registered here and unregistered in onDestroyView, so the fragment only receives bus
        // events while its view exists.
        EventBus.getDefault().register(this)
        setTitle()
        // initAdapter creates the lateinit selectedContactsAdapter, which initData fills, so it
        // must run before initData.
        initEdit()
        initAdapter()
        //确认选择
        mDatabind.btnOk.setOnClickListener {
            // Confirms with the strip's current contents; the must-select count goes along as a
            // separate argument.
            SelectUserUtils.selectParticipants(this, isCreateCalendarMember, isBusyStateSelect, selectedContactsAdapter.data, true,
                source, mType, mustSelectedContacts.size)
        }
        WaterMarkManager.getInstance().setViewToBackground(WaterMarkManager.ADDRESSBOOK, mDatabind.waterView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun createObserver() {
        super.createObserver()
        // Reapplies the address-book watermark whenever the watermark setting changes.
        eventViewModel.seleWaterMark.observe(this) {
            //添加水印
            WaterMarkManager.getInstance().setViewToBackground(WaterMarkManager.ADDRESSBOOK, mDatabind.waterView)
        }
        // Fresh members from the server refresh the per-group cache (keyed by group and tenant)
        // and then rebuild the list; a failure only shows a toast and keeps the cached list.
        requestGroupViewModel.getGroupUserResult.observe(this) { resultState ->
            parseState(resultState, { list ->
                mGroupBean?.let {
                    GroupMemberManager.insertWithDiff(it.groupId, list, it.tenantId)
                }
                screenData(sortGroupUser(list.toMutableList()))
            }, { e ->
                showToast(e)
            })
        }
    }

    override fun initData() {
        super.initData()
        arguments?.let {
            // Every flag is read only when its key is present, so a missing key keeps the field
            // default.
            if (it.containsKey("isNeedAddEmail")) isNeedAddEmail = it.getBoolean("isNeedAddEmail")
            if (it.containsKey("type")) {
                mType = it.getInt("type")
                mAdapter.setType(mType)
            }
            if (it.containsKey("prohibitedUsers")) {
                val prohibitedUsers = it.getStringArray("prohibitedUsers")
                if (prohibitedUsers != null) {
                    mProhibitedUsers.addAll(prohibitedUsers)
                    mAdapter.setProhibitedUsers(mProhibitedUsers)
                }
            }
            if (it.containsKey("source")) source = it.getInt("source")
            if (it.containsKey("intersectionTenantIds")) {
                it.getIntArray("intersectionTenantIds")?.let { ids ->
                    intersectionTenantIds.addAll(ids.toMutableList())
                }

                // Collects the user's own IM id in each intersection tenant so later checks can
                // recognise every identity of "myself".
                intersectionTenantIds.forEach { id ->
                    val imUserId = appViewModel.getMyImUserIdByTenantId(id)
                    myImUserIds.add(imUserId)
                }
                mAdapter.setIntersectionTenantIds(intersectionTenantIds)
            }
            // Read before the preselected list because tenant lookups and the "myself" id depend
            // on it; a missing key gives tenant 0.
            myTenantId = it.getInt("myTenantId", 0)
            mAdapter.setMyTenantId(myTenantId)
            myImUserId = appViewModel.getMyImUserIdByTenantId(myTenantId)

            if (it.containsKey("isMultiple")) {
                mIsMultiple = it.getBoolean("isMultiple", true)
            }

            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            val selectedContactsList: ArrayList<SelectedContactsBean>? =
                it.getSerializable("SelectedContactsList") as? ArrayList<SelectedContactsBean>
            // Starts at the user's tenant; in cross-enterprise mode each entry overwrites it, so
            // every lookup uses that entry's own tenant.
            var tenantId = myTenantId
            selectedContactsList?.forEach {
                if (it.imUserId.isNotEmpty()) {
                    if (SelectUserUtils.canCrossEnterprise(myTenantId, intersectionTenantIds)) {
                        tenantId = it.tenantId
                    }
                    // Preselected users found in the local contacts are marked selected, recorded
                    // in selectMap, added to the strip and registered with the list adapter; ids
                    // with no local contact are dropped.
                    appViewModel.getContactUserInfo(
                        imUserId = it.imUserId,
                        tenantId = tenantId
                    )?.also { bean ->
                        bean.isSelected = true
                        selectMap[it.imUserId + "_" + it.tenantId] = bean
                        selectedContactsAdapter.data.add(bean)
                        mAdapter.putSteadyWorkIdMap(bean)
                    }
                } else if (it.email.isNotEmpty()) {
                    selectedContactsAdapter.addData(
                        ContactUserBean(it.email)
                    )
                }
            }

            if (it.containsKey("isCanCancelMyself")) isCanCancelMyself =
                it.getBoolean("isCanCancelMyself", true)

            if (it.containsKey("hideUserIds")) {
                @Suppress("DEPRECATION", "UNCHECKED_CAST")
                val hideUserIds =
                    it.getSerializable("hideUserIds") as? ArrayList<String>
                if (!hideUserIds.isNullOrEmpty())
                    hideImUserIds.addAll(hideUserIds)
            }

            if (it.containsKey("isCreateCalendarMember"))
                isCreateCalendarMember = it.getBoolean("isCreateCalendarMember", false)

            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            val selectedMemberList: ArrayList<CalendarDetail.User>? =
                it.getSerializable("SelectedMemberList") as? ArrayList<CalendarDetail.User>
            selectedMemberList?.also { beans ->
                memberBeans.addAll(beans)
            }

            if (it.containsKey("isBusyStateSelect")) isBusyStateSelect =
                it.getBoolean("isBusyStateSelect", false)
            if (it.containsKey("MustSelectedContactsList")) {
                it.getStringArray("MustSelectedContactsList")?.also {
                    mustSelectedContacts.addAll(it)
                    mAdapter.putMustSelectedContacts(it.toMutableList())

                    // Each entry must be "imUserId_tenantId" with an integer tenant; for example
                    // "u42_7" gives imUserId "u42" and tenant 7, while an entry without "_" or a
                    // non-numeric tenant throws.
                    it.forEach { imUserIdAndTenantId ->
                        val split = imUserIdAndTenantId.split("_")
                        val imUserId = split[0]
                        val tenantId = split[1].toInt()

                        // When the contact is not found under the given tenant, the lookup is
                        // retried under the user's own tenant before the entry is left
                        // unregistered.
                        appViewModel.getContactUserInfo(imUserId = imUserId, tenantId = tenantId)
                            ?.also { bean ->
                                mAdapter.putSteadyWorkIdMap(bean)
                            } ?: run {
                            appViewModel.getContactUserInfo(
                                imUserId = imUserId,
                                tenantId = myTenantId
                            )?.also { bean ->
                                mAdapter.putSteadyWorkIdMap(bean)
                            }
                        }
                    }
                }
            }

            if (it.containsKey("notInContactAndExternalList")) {
                @Suppress("DEPRECATION", "UNCHECKED_CAST")
                val notInContactAndExternalList: ArrayList<ScheduleDetailResp.Member>? =
                    it.getSerializable("notInContactAndExternalList") as? ArrayList<ScheduleDetailResp.Member>
                // Members outside the contacts or external are built by hand from the schedule
                // data and only appear in the strip, not in the member list.
                notInContactAndExternalList?.forEach {
                    val memberDetail = ContactUserBean()
                    memberDetail.userId = it.userId
                    memberDetail.setNickName(it.name)
                    memberDetail.avatar = it.picture
                    memberDetail.imUserId = it.imUserId
                    memberDetail.tenantId = it.tenantId
                    // Carries the meeting-remind flag over from the schedule member.
                    if (it.isMeetingRemind) {
                        memberDetail.isMeetingRemindSelect = true
                    }

                    selectedContactsAdapter.addData(memberDetail)
                    // Keeps the newest strip entry in view after each addition.
                    linearLayoutManager.scrollToPosition(selectedContactsAdapter.data.size - 1)
                }
            }

            if (it.containsKey("groupBean")) {
                // From API 33 the typed getParcelable overload is used; older releases fall back
                // to the deprecated untyped call.
                mGroupBean =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelable("groupBean", SGroupInfoBean::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        it.getParcelable("groupBean")
                    }
                // The group name replaces the title.
                mDatabind.titleLayout.title.text = mGroupBean?.groupName
            }
        }

        // Applied after the arguments are read, so the adapter sees the caller's setting and not
        // just the default.
        mAdapter.setCanCancelMyself(isCanCancelMyself)
        // Shows the cached members at once and then requests a refresh; both results go through
        // sortGroupUser and screenData, and each call rebuilds the list from scratch.
        mGroupBean?.let { bean ->
            GroupMemberManager.searchByGroupId(bean.groupId, bean.tenantId).also {
                screenData(sortGroupUser(it.toMutableList()))
            }
            requestGroupViewModel.getGroupUser(mutableListOf(bean.groupId), bean.tenantId)
        }

        // Single-select mode hides the selection strip area and blanks the select-all text set by
        // setTitle.
        if (mIsMultiple) {
            mDatabind.selectUser.visibility = View.VISIBLE
        } else {
            mDatabind.selectUser.visibility = View.GONE
            mDatabind.titleLayout.rightText.text = ""
        }

        mAdapter.setMultiple(mIsMultiple)
    }

    private fun screenData(userBeans: MutableList<SGroupUserInfoBean>) {
        // The list is rebuilt from scratch on each call, so the cached result and the later server
        // result do not pile up.
        mContactUserBeans.clear()
        userBeans.forEach {
            //跨企业时，过滤不在交集企业内的群成员
            if (SelectUserUtils.canCrossEnterprise(
                    myTenantId,
                    intersectionTenantIds
                ) && !intersectionTenantIds.contains(it.tenantId)
            ) {
                return@forEach
            }
            val contactUserInfo = appViewModel.getContactUserInfo(
                imUserId = it.imUserId,
                tenantId = it.tenantId
            )

            // Members without a local contact record are skipped, as are external friends and
            // anyone that shouldDisplayUser rejects, such as hidden ids.
            if (contactUserInfo != null) {
                if (SelectUserUtils.shouldDisplayUser(
                        contactUserInfo,
                        myTenantId,
                        hideImUserIds,
                        intersectionTenantIds
                    ) && !contactUserInfo.isExternalFriend()
                ) {
                    // Selection state comes from selectMap rather than the bean, so preselected or
                    // earlier chosen members stay ticked after a refresh.
                    contactUserInfo.isSelected =
                        selectMap.containsKey(contactUserInfo.imUserId + "_" + contactUserInfo.tenantId)
                    mContactUserBeans.add(contactUserInfo)
                }

            }
        }
        // The label, the count and the select-all state are all derived from the rebuilt list, so
        // they are refreshed after it.
        setList(mContactUserBeans)
        setSelectedNumber()
        checkSelectAll()
    }

    private fun setSelectUser(bean: ContactUserBean, position: Int) {
        // Guard on the user's own account by userId: when self-cancel is disallowed, tapping
        // yourself does nothing in either mode.
        val myUserInfo = appViewModel.getMyUserInfo(myTenantId)
        if (myUserInfo != null) {
            if (bean.userId == myUserInfo.userId && !isCanCancelMyself)
                return
        }
        if (!mIsMultiple) {
            // In single-select mode, tapping the contact already at the head of the strip shows a
            // tip; any other tap returns that one contact with the source, posts a finished bus
            // event and closes.
            if (!selectedContactsAdapter.data.isNullOrEmpty() && bean.imUserId == selectedContactsAdapter.data[0].imUserId) {
                showSingleButtonDialog(getString(R.string.single_select_tip)) {}
            } else {
                //单选才返回选人结果
                eventViewModel.selectUserList.value = SelectedUserBean(mutableListOf(bean), source)
                EventBus.getDefault()
                    .post(SelectContactsBus(mutableListOf(), isSelect = false, true))
                finish()
            }
        } else {
            // Checks run in order: your own selected identity when it can't be cancelled,
            // must-select contacts, another identity already chosen in cross-enterprise mode, then
            // prohibited users; any match ignores the tap.
            if ((bean.isSelected && (bean.imUserId == myImUserId || myImUserIds.contains(bean.imUserId))) && !isCanCancelMyself) {
                return
            }
            if (mAdapter.isMustSelectedContact(
                    bean.imUserId,
                    tenantId = bean.tenantId
                )
            ) return
            if (SelectUserUtils.canCrossEnterprise(
                    myTenantId,
                    intersectionTenantIds
                ) && mAdapter.isAnotherIdentitySelected(bean)
            ) {
                return
            }
            if (mProhibitedUsers.contains(bean.imUserId + "_" + bean.tenantId)) return
            if (bean.isSelected) {
                if ((bean.imUserId == myImUserId || myImUserIds.contains(bean.imUserId)) && !isCanCancelMyself) {
                    return
                }
                bean.isSelected = false
                // A non-negative position comes from a strip tap and removes by index; -1 comes
                // from the member list, so the entry is searched for in the strip.
                if (position >= 0) {
                    if (bean.scheduleEmail.isEmpty()) {
                        val key = bean.imUserId + "_" + bean.tenantId
                        selectMap.remove(key)
                    }

                    selectedContactsAdapter.removeAt(position)
                } else {
                    // Email entries are matched by address; other entries are removed using the
                    // instance stored in selectMap when it exists, since the strip may hold a
                    // different object for the same person.
                    if (bean.scheduleEmail.isNotEmpty()) {
                        selectedContactsAdapter.data.find { it.scheduleEmail == bean.scheduleEmail }
                            ?.let { selectedContactsAdapter.remove(it) }
                    } else {
                        val key = bean.imUserId + "_" + bean.tenantId
                        val selectedUser = selectMap.remove(key)
                        SelectUserUtils.removeFromSelectedContactsAdapter(
                            selectedContactsAdapter,
                            selectedUser ?: bean
                        )
                    }
                }
                // Only IM contacts are tracked by the list adapter, so only they are unregistered
                // and redrawn.
                if (bean.scheduleEmail.isEmpty()) {
                    mAdapter.removeSteadyWorkIdMap(bean)
                    mAdapter.notifyDataSetChanged()
                }
            } else {
                bean.isSelected = true
                // 未选中的点击
                if (bean.scheduleEmail.isNotEmpty()) {
                    // An email already in the strip is toggled off instead of added again, so the
                    // same address never appears twice.
                    val existingEmailPosition =
                        selectedContactsAdapter.data.indexOfFirst { it.scheduleEmail == bean.scheduleEmail }
                    if (existingEmailPosition >= 0) {
                        bean.isSelected = false
                        selectedContactsAdapter.removeAt(existingEmailPosition)
                    } else {
                        selectedContactsAdapter.addData(bean)
                    }
                } else {
                    // IM contacts are recorded under "imUserId_tenantId" so screenData can restore
                    // their tick after a refresh.
                    selectMap[bean.imUserId + "_" + bean.tenantId] = bean
                    selectedContactsAdapter.addData(bean)
                }
                if (bean.scheduleEmail.isEmpty()) {
                    mAdapter.putSteadyWorkIdMap(bean)
                    mAdapter.notifyDataSetChanged()
                }
            }
            // The select-all label, the OK count and the strip scroll position all follow every
            // single toggle.
            checkSelectAll()
            setSelectedNumber()
            linearLayoutManager.scrollToPosition(selectedContactsAdapter.data.size - 1)
            // Posts just this one change, with its new selected state, so listeners can update
            // incrementally.
            val selectedContactsBean = mutableListOf<SelectedContactsBean>()
            selectedContactsBean.add(
                SelectedContactsBean(
                    imUserId = bean.imUserId,
                    tenantId = bean.tenantId,
                    email = bean.scheduleEmail,
                    isExternalFriend = bean.isExternalFriend()
                )
            )
            EventBus.getDefault().post(
                SelectContactsBus(
                    selectedUsers = selectedContactsBean,
                    isSelect = bean.isSelected,
                    childIsFinish = false
                )
            )
        }
    }

    private fun selectAll() {
        //是否全选的标志 ，isSelectAll true是全选，false是全部不选
        val myImUserId = appViewModel.getMyUserInfo(myTenantId)?.imUserId ?: ""
        val selectedContactsBean = mutableListOf<SelectedContactsBean>()
        mContactUserBeans.forEach {
            if (isSelectAll) {
                // In cross-enterprise mode, members the adapter does not report as
                // unselected-or-myself are skipped, except one of your own identities when
                // self-cancel is disallowed.
                if (SelectUserUtils.canCrossEnterprise(
                        myTenantId,
                        intersectionTenantIds
                    )
                ) {
                    if (!mAdapter.noSelectedOrMyself(it)) {
                        if (!myImUserIds.contains(it.imUserId) || isCanCancelMyself)
                            return@forEach
                    }
                } else {
                    // Outside cross-enterprise mode, must-select contacts stay put, and so does
                    // your own entry when it can't be cancelled.
                    if (mAdapter.isMustSelectedContact(
                            it.imUserId,
                            tenantId = it.tenantId
                        )
                    ) return@forEach
                    if (it.imUserId == myImUserId) {
                        if (!isCanCancelMyself) return@forEach
                    }
                }
                if (!mAdapter.isMustSelectedContact(
                        it.imUserId,
                        tenantId = it.myTenantId
                    )
                ) {
                    selectedContactsBean.add(
                        SelectedContactsBean(
                            imUserId = it.imUserId,
                            tenantId = it.tenantId,
                            email = it.scheduleEmail,
                            isExternalFriend = it.isExternalFriend()
                        )
                    )
                    // Each cleared member is unticked, unregistered from the adapter, dropped from
                    // selectMap and removed from the strip.
                    it.isSelected = false
                    mAdapter.removeSteadyWorkIdMap(it)
                    selectMap.remove(it.imUserId + "_" + it.tenantId)
                    selectedContactsAdapter.remove(it)
                }
            } else {
                // Prohibited users are never added by select-all.
                if (mProhibitedUsers.contains(it.imUserId + "_" + it.tenantId)) return@forEach
                if (SelectUserUtils.canCrossEnterprise(
                        myTenantId,
                        intersectionTenantIds
                    )
                ) {
                    if (!mAdapter.noSelectedOrMyself(it)) {
                        if (!myImUserIds.contains(it.imUserId) || isCanCancelMyself)
                            return@forEach
                    }
                }
                if (!mAdapter.isMustSelectedContact(
                        it.imUserId,
                        tenantId = it.myTenantId
                    )
                ) {
                    selectedContactsBean.add(
                        SelectedContactsBean(
                            imUserId = it.imUserId,
                            tenantId = it.tenantId,
                            email = it.scheduleEmail,
                            isExternalFriend = it.isExternalFriend()
                        )
                    )

                    it.isSelected = true
                    mAdapter.putSteadyWorkIdMap(it)
                    // selectMap guards the strip so that members already chosen are not added
                    // twice.
                    if (!selectMap.containsKey(it.imUserId + "_" + it.tenantId)) {
                        selectedContactsAdapter.addData(it)
                        selectMap[it.imUserId + "_" + it.tenantId] = it
                    }
                }
            }
        }
        // Redraws once after the loop instead of per row, then flips the mode; the bus event lists
        // every member changed, with the new mode as its state.
        mAdapter.notifyDataSetChanged()
        //切换全选状态
        isSelectAll = !isSelectAll
        setRightText()
        setSelectedNumber()
        linearLayoutManager.scrollToPosition(selectedContactsAdapter.data.size - 1)
        EventBus.getDefault().post(
            SelectContactsBus(
                selectedContactsBean,
                isSelect = isSelectAll,
                childIsFinish = false
            )
        )
    }

    private fun setList(contactList: MutableList<ContactUserBean>) {
        // The empty view follows the full member list, not the list passed in.
        if (mContactUserBeans.isNullOrEmpty()) {
            mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
        } else {
            mDatabind.emptyLayout.llEmpty.visibility =
                View.GONE
        }
        mAdapter.setList(contactList)
    }

    /**
     * 修改右侧按钮文本(全选、取消全选)
     */
    private fun setRightText() {
        // Only multi-select mode shows the toggle, and it is hidden when there are no members to
        // select.
        if (mIsMultiple) {
            if (isSelectAll)
                mDatabind.titleLayout.rightText.text = getString(R.string.unselect_all)
            else
                mDatabind.titleLayout.rightText.text = getString(R.string.select_all)
            mDatabind.titleLayout.rightText.visibility =
                if (mContactUserBeans.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setTitle() {
        // Sets the right-hand button to "select all" at first; the first callback goes back and
        // the second toggles selection.
        mDatabind.titleLayout.titleLayout.initRightText(
            "",
            "nav_back.png",
            getString(R.string.select_all),
            {
                finish()
            },
            {
                selectAll()
            }
        )
        mDatabind.titleLayout.leftClose.visibility = View.VISIBLE
        // Close cancels the whole selection: it posts cancelSelectUser with the source and a
        // finished, empty bus event, then finishes.
        mDatabind.titleLayout.leftClose.setOnClickListener {
            eventViewModel.cancelSelectUser.postValue(CancelSelectUserBean(true, source))
            EventBus.getDefault().post(SelectContactsBus(mutableListOf(), false, true))
            finish()
        }
    }

    private fun sortGroupUser(data: MutableList<SGroupUserInfoBean>): MutableList<SGroupUserInfoBean> {
        // Booleans sort false first, so memberType 1 comes first, then 2, then all others; for
        // example types [3, 1, 2] sort as 1, 2, 3. Ties are ordered by nickname pinyin, then by
        // creation date.
        data.sortWith(compareBy({ it.memberType != 1 },
            { it.memberType != 2 },
            { StrUtil.toPinyin(it.nickName) },//人名拼音
            { it.creationDate } //创建时间
        ))
        // The list is sorted in place and the same instance is returned.
        return data
    }

    @SuppressLint("SetTextI18n")
    private fun setSelectedNumber() {
        // With three contacts in the strip the button reads the OK text followed by "(3)"; an
        // empty strip shows the plain OK text.
        if (selectedContactsAdapter.data.isNullOrEmpty()) mDatabind.btnOk.text =
            resources.getString(R.string.ok) else mDatabind.btnOk.text =
            resources.getString(R.string.ok) + "(" + selectedContactsAdapter.data.size + ")"
    }

    // 检查列表中的人是否都已勾选或不可取消
    private fun checkSelectAll() {
        // A member counts as selected if it is ticked, if its other identity is chosen in
        // cross-enterprise mode, or if it is one of your own identities when self-cancel is
        // disallowed.
        val selected = mContactUserBeans.count { user ->
            // 如果用户已经选中，则保持选中状态
            if (user.isSelected) {
                return@count true
            }

            if (SelectUserUtils.canCrossEnterprise(
                    myTenantId, intersectionTenantIds
                )
            ) {
                val anotherIdentitySelected = mAdapter.isAnotherIdentitySelected(user)
                // 如果已经选中另一个身份用户，则保持选中状态
                if (anotherIdentitySelected) return@count true

                // 如果该用户是自己且传参 isCanCancelMyself 为 false，则视为已选
                if (myImUserIds.contains(user.imUserId) && !isCanCancelMyself) {
                    return@count true
                }
            } else {
                if (user.imUserId == myImUserId && !isCanCancelMyself) {
                    return@count true
                }
            }
            return@count false
        }

        // 全部已选或不可取消时视为全选
        isSelectAll = selected == mContactUserBeans.size

        // For example, with 5 members, 4 ticked and 1 being you with self-cancel off, the count is
        // 5, so the button switches to unselect-all; an empty list also gives true, but
        // setRightText then hides the button.
        setRightText()
    }
}
