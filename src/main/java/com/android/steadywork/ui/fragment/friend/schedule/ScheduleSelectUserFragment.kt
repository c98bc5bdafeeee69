/*
 * Lets the user pick people for schedule, meeting, video-chat, group-creation and group-join
 * flows, then hands the picks on to the matching action. Arguments are read in initData, which
 * relies on initView having run first, because initAdapter creates selectedContactsAdapter and
 * itemDecoration there. The main list shows contacts from one-to-one conversations, or search
 * results when text is typed. A header offers entries that open child pickers with the current
 * state. The checkmarks follow selectMap, keyed "imUserId_tenantId", while the bottom tray holds
 * what is actually submitted. Child pickers report back through SelectContactsBus events, which
 * are merged here or close this screen.
 */
package com.android.steadywork.ui.fragment.friend.schedule

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initSearch
import com.android.steadywork.app.ext.isEmail
import com.android.steadywork.app.ext.showCreateGroupAlertDialog
import com.android.steadywork.app.ext.showSingleButtonDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.app.util.ScheduleBottomTrayContext
import com.android.steadywork.app.util.ScheduleBottomTrayUtils
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.bus.SelectContactsBus
import com.android.steadywork.data.model.bean.calendar.CalendarDetail
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.data.model.bean.contact.BaseContactBean
import com.android.steadywork.data.model.bean.contact.CancelSelectUserBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.contact.SelectedContactsBean
import com.android.steadywork.data.model.bean.contact.SelectedUserBean
import com.android.steadywork.data.model.enums.FriendFragmentType
import com.android.steadywork.databinding.AdapterSelectContactsBinding
import com.android.steadywork.databinding.FragmentSelectUserBinding
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.adapter.calendar.SelectedContactsAdapter
import com.android.steadywork.ui.adapter.schedule.ScheduleSelectContactsAdapter
import com.android.steadywork.ui.adapter.schedule.ScheduleSelectUserItemDecoration
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.SelectUserViewModel
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.db.GroupMessageDbController
import com.tencent.qcloud.tuicore.component.CustomLinearLayoutManager
import com.tencent.qcloud.tuicore.component.indexlib.indexbar.bean.BaseIndexBean
import com.tencent.qcloud.tuicore.util.PinyinUtil
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.Locale
import me.hgj.jetpackmvvm.ext.parseState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Must run inside ContainerActivity, because onKeyDown casts the host activity to it to install
 * the back-key handler.
 */
class ScheduleSelectUserFragment : BaseFragment<SelectUserViewModel, FragmentSelectUserBinding>() {

    /**
     * Bottom tray of chosen people. Its data feeds the OK count, createGroup, joinGroupParseState
     * and selectParticipants, and every item is cast to ContactUserBean. It is lateinit and only
     * assigned in initAdapter.
     */
    private lateinit var selectedContactsAdapter: SelectedContactsAdapter

    /**
     * Attached only while the header is shown. addHeaderView adds it and removeHeaderView takes it
     * off, and the scroll listener checks itemDecorationCount to know whether it is present.
     */
    private lateinit var itemDecoration: ScheduleSelectUserItemDecoration

    /**
     * Main list. Its data may hold entries that are not ContactUserBean, so callers check the type
     * or use filterIsInstance before treating an entry as a contact.
     */
    private val mAdapter: ScheduleSelectContactsAdapter by lazy { ScheduleSelectContactsAdapter() }

    /**
     * When false, must-selected contacts and the user's own identities cannot be toggled off in
     * setSelectUser.
     */
    private var isCanCancelMyself = true

    /**
     * Contacts from recent one-to-one conversations, shown whenever the search box is empty and
     * unfocused. It is cleared and rebuilt in initData.
     */
    private val mBaseContactList: MutableList<ContactUserBean> = mutableListOf()

    /**
     * Made horizontal in initAdapter and used only to scroll the tray to its last chip after
     * additions.
     */
    private val linearLayoutManager = LinearLayoutManager(activity)

    /**
     * Passed to shouldDisplayUser for every candidate and forwarded unchanged to each child
     * picker.
     */
    private var hideImUserIds: ArrayList<String> = arrayListOf()

    /**
     * Holds a FriendFragmentType.type value. It stays -1 when no "type" argument is given, which
     * matches none of the branches below, so the OK button then does nothing.
     */
    private var mType = -1 // 可选

    /**
     * Holds only contacts without a scheduleEmail. Email entries are tracked solely in the tray by
     * their email.
     */
    private val selectMap = hashMapOf<String, ContactUserBean>()
    private val requestGroupViewModel: RequestGroupViewModel by viewModels()
    /**
     * Forwarded to the contacts and external-friend pickers and used by joinGroup and by the
     * join-result handling.
     */
    private var mGroupId = ""     // groupId 加群 必传
    private var isCreateCalendarMember = false
    /**
     * Never read here. It is only copied into the bundles for the child pickers.
     */
    private val memberBeans: MutableList<CalendarDetail.User> = arrayListOf()
    private var isBusyStateSelect = false // 在日程模块中 忙碌状态进入
    /**
     * Entries have the form "imUserId_tenantId". They are compared against tray items and sent to
     * child pickers and createGroup.
     */
    private val mustSelectedContacts = mutableListOf<String>()

    /**
     * When false, a tap picks one person and publishes the result immediately, with no tray.
     */
    private var mIsMultiple = true

    /**
     * When false, must-selected contacts are kept in the tray with isShowInBottom false, so they
     * are hidden and left out of the OK count.
     */
    private var mIsBottomShowMust = true

    /**
     * Filled only for JOIN_GROUP. It is sent as userIds with joinGroup when includeMessageSelected
     * is set, and while it is empty the attach-messages toggle ignores taps.
     */
    private val messageIds = mutableListOf<Long>()

    /**
     * Once filled from the arguments, it is handed by reference to mAdapter and to every tray
     * context.
     */
    private val intersectionTenantIds = mutableListOf<Int>()

    /**
     * The user's own id in myTenantId. The single-select guard uses it to spot a repeat of the
     * same person.
     */
    private var myImUserId = ""
    private var mProhibitedUsers = mutableListOf<String>()

    /**
     * The user's own id in each intersecting tenant, so setSelectUser can spot any of the user's
     * identities, not just the one in myTenantId.
     */
    private val myImUserIds = mutableListOf<String>()
    /**
     * Echoed back in CancelSelectUserBean, SelectedUserBean and selectParticipants so the receiver
     * knows which flow the result belongs to.
     */
    private var source = FROM_DEFAULT
    private var myTenantId: Int = 0

    /**
     * Only forwarded to the contacts picker.
     */
    private var mOrgId = 0 // 进入提供的OrgId

    /**
     * Merges the base list with the contacts currently in the main list. The LinkedHashSet keeps
     * first-seen order with the base list first and keeps any object only once under
     * ContactUserBean equality. The result is the candidate set handed to
     * clearSchedulePersonDeselection.
     */
    private fun allListContacts(): List<ContactUserBean> {
        val merged = LinkedHashSet<ContactUserBean>()
        for (i in mBaseContactList) {
            merged.add(i)
        }
        for (i in mAdapter.data) {
            if (i is ContactUserBean) {
                merged.add(i)
            }
        }
        return merged.toList()
    }

    /**
     * Re-hides must-selected chips after a bus event may have shown them again. Example: with the
     * flag false and a must entry "u1_5", a tray bean with imUserId u1 and tenantId 5 that is
     * shown gets isShowInBottom false. The tray is refreshed once, and only if something changed.
     */
    private fun applyMustSelectedBottomVisibility() {
        if (mIsBottomShowMust) {
            return
        }
        var anyChanged = false
        for (mustUserId in mustSelectedContacts) {
            val bean = selectedContactsAdapter.data.find {
                (it as ContactUserBean).imUserId + "_${it.tenantId}" == mustUserId
            } as? ContactUserBean
            if (bean != null && bean.isShowInBottom) {
                bean.isShowInBottom = false
                anyChanged = true
            }
        }
        if (anyChanged) {
            selectedContactsAdapter.notifyDataSetChanged()
        }
    }

    /**
     * When true, the friend entry in the header is hidden for every type.
     */
    private var mIsTodoSelect = false

    /**
     * Registers on EventBus here and unregisters in onDestroyView. initAdapter must run before
     * initData reads selectedContactsAdapter.
     */
    override fun initView(savedInstanceState: Bundle?) {
        WaterMarkManager.getInstance().setViewToBackground(WaterMarkManager.ADDRESSBOOK, mDatabind.recyclerView)
        activity?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        EventBus.getDefault().register(this)
        onKeyDown()
        // The close button posts a cancel event carrying source before finishing, so the listener
        // learns the pick was abandoned. The back key does the same.
        mDatabind.titleLayout.titleLayout.init(getString(R.string.select_contact),
                "navi_close_white.png", "", leftClick = {
            eventViewModel.cancelSelectUser.postValue(
                    CancelSelectUserBean(true, source)
            )
            finish()
        }, rightClick = {}
        )
        initEdit()
        initAdapter()
        mDatabind.btnOk.setOnClickListener {
            clickBtnOk()
        }
        mDatabind.llSelectMessages.setOnClickListener {
            if (messageIds.isEmpty()) return@setOnClickListener
            // Flips the flag and then updates the checkbox image to match it. createGroup reads
            // this flag when building the join request.
            mViewModel.includeMessageSelected.set(!mViewModel.includeMessageSelected.get())
            if (mViewModel.includeMessageSelected.get()) {
                mDatabind.imgSelect.setImageName("check_box_sel.png")
            } else {
                mDatabind.imgSelect.setImageName("check_box_nor.png")
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // Reads every argument into fields and adapter settings. It then builds the
        // conversation-based list, renders it and syncs the tray with selectMap.
        super.initData()
        arguments?.apply {
            if (containsKey("isNeedAddEmail")) {
                // Allows a typed email address to become a pickable entry in search.
                isNeedAddEmail = getBoolean("isNeedAddEmail")
            }
            if (containsKey("source"))
                source = getInt("source")
            if (containsKey("OrgId"))
                mOrgId = getInt("OrgId",0)
            if (containsKey("isTodoSelect"))
                mIsTodoSelect = getBoolean("isTodoSelect",false)
            // For each intersecting tenant, the user's own id is looked up and collected into
            // myImUserIds before the list goes to the adapter.
            if (containsKey("intersectionTenantIds")) {
                val ids = getIntArray("intersectionTenantIds")
                if (ids != null) {
                    intersectionTenantIds.addAll(ids.toMutableList()) // 要求允许被选择客户的租户id
                }
                intersectionTenantIds.forEach {
                    val myImUserIdByTenantId = appViewModel.getMyImUserIdByTenantId(it)
                    myImUserIds.add(myImUserIdByTenantId)
                }
                mAdapter.setIntersectionTenantIds(intersectionTenantIds)
            }
            if (containsKey("prohibitedUsers")) {
                getStringArray("prohibitedUsers")?.let {
                    mProhibitedUsers.addAll(it) // 禁止互相选择的员工id
                    mAdapter.setProhibitedUsers(mProhibitedUsers)
                }
            }
            // Read even when the key is absent, giving 0. The own id is then looked up for that
            // tenant.
            myTenantId = getInt("myTenantId", 0)
            mAdapter.setMyTenantId(myTenantId)
            myImUserId = appViewModel.getMyImUserIdByTenantId(myTenantId)

            if (containsKey("type")) {
                mType = getInt("type")
                mAdapter.setType(mType)
            }
            // The default of true applies only when the stored value is missing. If the key is
            // absent, the field keeps true.
            if (containsKey("isMultiple")) {
                mIsMultiple = getBoolean("isMultiple", true)
            }

            if (containsKey("mIsBottomShowMust")){
                mIsBottomShowMust = getBoolean("mIsBottomShowMust",true)
            }

            //  必选联系人
            if (containsKey("MustSelectedContactsList")){
                getStringArray("MustSelectedContactsList")?.let {
                    mustSelectedContacts.addAll(it)
                    mAdapter.putMustSelectedContacts(it.toMutableList())
                    for (mustSelectedContact in it){
                        // mustSelectedContact : imUserId_tenantId
                        val split = mustSelectedContact.split("_")
                        val imUserId = split[0]
                        val tenantId = split[1].toInt()
                        appViewModel.getContactUserInfo(imUserId,tenantId)?.let { contacts ->
                            mAdapter.putSteadyWorkIdMap(contacts)
                        } ?: run {
                            appViewModel.getContactUserInfo(imUserId,myTenantId)?.let { myContacts ->
                                mAdapter.putSteadyWorkIdMap(myContacts) // 存入个人contact
                            }
                        }
                    }
                }
            }

            // Restores earlier picks. For video chat and meeting, entries with an imUserId are
            // only registered in the adapter map, not in selectMap or the tray. Other types go
            // through restoreScheduleSelectedContact, which is given selectMap and the tray.
            val selectContacts: ArrayList<SelectedContactsBean>? =
                getSerializable("SelectedContactsList") as? ArrayList<SelectedContactsBean>
            selectContacts?.forEach {
                if (mType == FriendFragmentType.JOIN_VIDEO_CHAT.type || mType == FriendFragmentType.JOIN_MEETING.type){
                    if (it.imUserId.isEmpty().not()){
                        SelectUserUtils.resolveContactUserForScheduleSelect(
                                selectedContactsBean = it,
                                tenantId = myTenantId,
                                intersectionTenantIds = intersectionTenantIds
                        )?.let { contacts ->
                            mAdapter.putSteadyWorkIdMap(contacts)
                        }
                    }
                }else{
                    SelectUserUtils.restoreScheduleSelectedContact(
                            bean = it,
                            tenantId = myTenantId,
                            intersectionTenantIds = intersectionTenantIds,
                            selectMap = selectMap,
                            selectedContactsAdapter = selectedContactsAdapter,
                            onResolved = { contact ->
                                val mustUserId = contact.imUserId + "_${contact.tenantId}"
                                contact.isShowInBottom = !(mustSelectedContacts.contains(mustUserId)) || mIsBottomShowMust
                                mAdapter.putSteadyWorkIdMap(contact)
                            }
                    )
                }
            }
            // These members go straight into the tray but not into selectMap, so they get no
            // checkmark in the list. The tray scrolls to the newest one after each addition.
            if (containsKey("notInContactAndExternalList")) { // 不管是在联系人还是外部好友列表 直接展示
                val members: ArrayList<ScheduleDetailResp.Member>? =
                    getSerializable("notInContactAndExternalList") as? ArrayList<ScheduleDetailResp.Member>
                members?.forEach { member ->
                    val contactUserBean = ContactUserBean()
                    contactUserBean.userId = member.userId
                    contactUserBean.nickName = member.name
                    contactUserBean.avatar = member.picture
                    contactUserBean.imUserId = member.imUserId
                    contactUserBean.tenantId = member.tenantId
                    if (member.isMeetingRemind){
                        contactUserBean.isMeetingRemindSelect = true
                    }
                    selectedContactsAdapter.addData(contactUserBean)
                    linearLayoutManager.scrollToPosition(selectedContactsAdapter.data.size - 1)
                }
            }
            if (containsKey("isCanCancelMyself")) {
                isCanCancelMyself = getBoolean("isCanCancelMyself", true)
            }
            if (containsKey("hideUserIds")) {
                (getSerializable("hideUserIds") as? ArrayList<String>)?.let {
                    hideImUserIds.addAll(it)
                }
            }
            if (containsKey("groupId")) {
                mGroupId = getString("groupId", "")
            }
            if (containsKey("isCreateCalendarMember")) {
                isCreateCalendarMember = getBoolean("isCreateCalendarMember", false)
            }
            (getSerializable("SelectedMemberList") as? ArrayList<CalendarDetail.User>)?.let {
                memberBeans.addAll(it)
            }
            if (containsKey("isBusyStateSelect")) {
                isBusyStateSelect = getBoolean("isBusyStateSelect", false)
            }
            // Fetches up to 30 join-group messages. If messageId is below the constant, it is
            // kept. Otherwise customLong2 is kept when it is below the constant, and if neither
            // is, the message is skipped.
            if (mType == FriendFragmentType.JOIN_GROUP.type) {
                val joinGroupMessages = GroupMessageDbController.getInstance().getJoinGroupMessages(mGroupId, myImUserId, 30)
                if (joinGroupMessages.isNotEmpty()) {
                    joinGroupMessages.forEach {
                        if (it.messageId < 1640966400000L) {
                            messageIds.add(it.messageId)
                        } else {
                            if (it.customLong2 < 1640966400000L) {
                                messageIds.add(it.customLong2)
                            }
                        }
                    }
                }
                // The label depends on how many messages were fetched, not on messageIds. 0 shows
                // none attached, 1 to 29 shows all attached, and 30 shows the count.
                if (joinGroupMessages.isEmpty()) {
                    mDatabind.tvMessages.text = getString(R.string.no_chat_history_attached)
                } else if (joinGroupMessages.size < 30) {
                    mDatabind.tvMessages.text = getString(R.string.attached_all_chat_history)
                } else {
                    mDatabind.tvMessages.text = getString(R.string.attached_x_chat_history, joinGroupMessages.size)
                }
            }
        }
        // The tray bar is shown only in multi-select. setSelectedNumber may later show it again if
        // the tray has entries.
        if (mIsMultiple) {
            mDatabind.selectUser.visibility = View.VISIBLE
        } else {
            mDatabind.selectUser.visibility = View.GONE
        }
        mAdapter.setMultiple(mIsMultiple)
        // The header is added before the list is filled, so the index bar's header count is set
        // before it receives data.
        addHeaderView()
        mBaseContactList.clear()
        // 联系人列表
        if (mType != FriendFragmentType.CREATE_GROUP.type && mType != FriendFragmentType.JOIN_GROUP.type) {
            val addedKeys = mutableListOf<String>()
            // Takes a sorted copy of the conversations and keeps those whose groupType and status
            // are both 0. When cross-enterprise picking is possible, the lead user is resolved in
            // every intersecting tenant, so one conversation can add one contact per tenant.
            // addedKeys stops the same "imUserId_tenantId" from being added twice.
            val conversations = ConversationManager.getInstance().mapConversation.values.toMutableList()
            conversations.sort()
            conversations.forEach { item ->
                if (item.groupType == 0 && item.status == 0) {
                    // 共享员工
                    if (SelectUserUtils.canCrossEnterprise(myTenantId, intersectionTenantIds)) {
                        intersectionTenantIds.forEach { tenantId ->
                            appViewModel.getContactUserInfo(item.leadId, tenantId)?.apply {
                                setBaseContactList(this, addedKeys)
                            }
                        }
                    } else {
                        appViewModel.getContactUserInfo(item.leadId, myTenantId)?.apply {
                            setBaseContactList(this, addedKeys)
                        }
                    }
                }
            }
        }
        // The index bar is fed the base list directly, so its letters reflect recent contacts and
        // not search results.
        mDatabind.contactIndexBar.setSourceDatas(mBaseContactList).invalidate()
        mAdapter.setCanCancelMyself(isCanCancelMyself)
        setList(mBaseContactList)
        if (mType == FriendFragmentType.CREATE_GROUP.type || mType == FriendFragmentType.JOIN_GROUP.type) {
            mDatabind.emptyLayout.llEmpty.visibility = View.GONE
        }
        // The count is set first, then the tray is reconciled with selectMap using a context built
        // from the now-final fields.
        setSelectedNumber()
        ScheduleBottomTrayUtils.sync(scheduleBottomTrayContext(), selectMap)
    }

    /**
     * Does nothing if a header already exists, so it can be called on every focus or search
     * change. It pushes the empty view down 150dp and shows the index bar and section decoration.
     * It then builds three entries that each open a child picker in ContainerActivity with a
     * bundle copied from the current state.
     */
    private fun addHeaderView() {
        if (!mAdapter.hasHeaderLayout()) {
            context?.let {
                val layoutParams = mDatabind.emptyLayout.llEmpty.layoutParams as RelativeLayout.LayoutParams
                layoutParams.setMargins(0, DensityUtil.dp2px(it, 150), 0, 0)
            }
            mDatabind.rlIndexBar.visibility = View.VISIBLE
            mDatabind.recyclerView.addItemDecoration(itemDecoration)
            // Inflated without a parent, so the root's layout params come from the adapter when it
            // is added as a header.
            val headerView = layoutInflater.inflate(R.layout.layout_select_user_header, null)
            val clAddFriend = headerView.findViewById<ConstraintLayout>(R.id.cl_add_friend)
            // The contacts picker receives the fullest state: tray contents, flags, must list,
            // group id, tenant scope, prohibited users, org id and source.
            clAddFriend.setOnClickListener {
                val bundle = Bundle()
                SelectUserUtils.setBundleData(bundle, selectedContactsAdapter)
                bundle.putBoolean("isCanCancelMyself", isCanCancelMyself)
                bundle.putBoolean("showCloseBtn", true)
                bundle.putInt("type", mType)  //填入 mType
                bundle.putBoolean("isCreateCalendarMember", isCreateCalendarMember)

                bundle.putSerializable("SelectedMemberList", ArrayList(memberBeans))
                bundle.putBoolean("isBusyStateSelect", isBusyStateSelect)
                bundle.putStringArray("MustSelectedContactsList", mustSelectedContacts.toTypedArray())
                bundle.putBoolean("mIsBottomShowMust",mIsBottomShowMust)
                // Stored with putSerializable, so the reader must fetch it in a way that returns a
                // String.
                bundle.putSerializable("groupId", mGroupId)
                if (hideImUserIds.isNotEmpty()) {
                    bundle.putSerializable("hideUserIds", hideImUserIds)
                }
                bundle.putBoolean("isMultiple", mIsMultiple)
                bundle.putInt("myTenantId", myTenantId)
                bundle.putInt("OrgId",mOrgId)
                bundle.putIntArray("intersectionTenantIds", intersectionTenantIds.toIntArray())
                bundle.putStringArray("prohibitedUsers", mProhibitedUsers.toTypedArray())
                bundle.putInt("source", source)
                bundle.putBoolean("isNeedAddEmail", isNeedAddEmail)
                startContainerActivity(
                        ScheduleSelectContactsFragment::class.java.canonicalName, bundle = bundle
                )
            }
            // The group-list picker gets a smaller bundle with no groupId, prohibitedUsers, OrgId
            // or mIsBottomShowMust.
            val clFriend = headerView.findViewById<ConstraintLayout>(R.id.cl_friend)
            clFriend.setOnClickListener {
                val bundle = Bundle()
                SelectUserUtils.setBundleData(bundle, selectedContactsAdapter)
                bundle.putBoolean("isCanCancelMyself", isCanCancelMyself)
                bundle.putBoolean("isCreateCalendarMember", isCreateCalendarMember)
                bundle.putSerializable("SelectedMemberList", ArrayList(memberBeans))
                bundle.putBoolean("isBusyStateSelect", isBusyStateSelect)
                if (hideImUserIds.isNotEmpty()) {
                    bundle.putSerializable("hideUserIds", hideImUserIds)
                }
                bundle.putBoolean("isMultiple", mIsMultiple)
                bundle.putInt("myTenantId", myTenantId)
                bundle.putInt("type", mType)
                bundle.putIntArray("intersectionTenantIds", intersectionTenantIds.toIntArray())
                bundle.putInt("source", source)
                bundle.putBoolean("isNeedAddEmail", isNeedAddEmail)
                bundle.putStringArray("MustSelectedContactsList", mustSelectedContacts.toTypedArray())
                startContainerActivity(
                        ScheduleSelectGroupListFragment::class.java.canonicalName, bundle = bundle
                )
            }
            val clGroupManage = headerView.findViewById<ConstraintLayout>(R.id.cl_group_manage)
            clGroupManage.setOnClickListener {
                val bundle = Bundle()
                if (hideImUserIds.isNotEmpty()) {
                    bundle.putSerializable("hideUserIds", hideImUserIds)
                }
                SelectUserUtils.setBundleData(bundle, selectedContactsAdapter)
                bundle.putInt("type", mType)  //填入 mType
                bundle.putSerializable("groupId", mGroupId)
                bundle.putInt("myTenantId", myTenantId)
                bundle.putStringArray("MustSelectedContactsList", mustSelectedContacts.toTypedArray())
                bundle.putInt("source", source)
                // The tenant scope depends on the type. SCHEDULE_SELECT_PARTICIPANTS gets all of
                // the user's tenants, SELECT_PARTICIPANTS and any other type get only myTenantId,
                // and video and meeting get the intersecting set.
                when (mType) {
                    FriendFragmentType.SCHEDULE_SELECT_PARTICIPANTS.type -> {
                        bundle.putIntArray("intersectionTenantIds", SelectUserUtils.getMyAllTenantId())
                    }
                    FriendFragmentType.SELECT_PARTICIPANTS.type -> {
                        bundle.putIntArray("intersectionTenantIds", intArrayOf(myTenantId))
                    }
                    FriendFragmentType.JOIN_VIDEO_CHAT.type, FriendFragmentType.JOIN_MEETING.type -> {
                        bundle.putIntArray("intersectionTenantIds", intersectionTenantIds.toIntArray())
                    }
                    else -> { // FriendFragmentType.CREATE_GROUP.type
                        bundle.putIntArray("intersectionTenantIds", intArrayOf(myTenantId))
                    }
                }
                bundle.putBoolean("isNeedAddEmail", isNeedAddEmail)
                bundle.putBoolean("isCanCancelMyself", isCanCancelMyself)
                bundle.putBoolean("isBusyStateSelect", isBusyStateSelect)

                startContainerActivity(
                        ScheduleSelectExternalFriendFragment::class.java.canonicalName, bundle = bundle
                )
            }
            // Types not listed here keep the entries' default visibility from the layout. Group
            // types also hide the recent-contacts section.
            when (mType) {
                FriendFragmentType.CREATE_GROUP.type, FriendFragmentType.JOIN_GROUP.type -> {
                    headerView.findViewById<LinearLayout>(R.id.recent_contacts).visibility = View.GONE
                    clGroupManage.visibility = View.VISIBLE
                }
                FriendFragmentType.SELECT_PARTICIPANTS.type -> {
                    clFriend.visibility = View.VISIBLE
                }
                FriendFragmentType.SCHEDULE_SELECT_PARTICIPANTS.type -> {
                    clFriend.visibility = View.VISIBLE
                    clGroupManage.visibility = View.VISIBLE
                }
                FriendFragmentType.JOIN_VIDEO_CHAT.type -> {
                    clGroupManage.visibility = View.VISIBLE
                    clFriend.visibility = View.VISIBLE
                }
                FriendFragmentType.JOIN_MEETING.type -> {
                    clGroupManage.visibility = View.GONE
                    clFriend.visibility = View.VISIBLE
                }
            }
            if (mIsTodoSelect){
                clFriend.visibility = View.GONE
            }
            // A header count of 1 lets the index bar offset its jump positions past the header
            // row.
            mAdapter.addHeaderView(headerView)
            mAdapter.setIsAddHeader(true)
            mDatabind.contactIndexBar.setHeaderViewCount(1)
        }
    }

    /**
     * Reverses addHeaderView and does nothing when no header exists. The empty view's top margin
     * goes back to 0 so it sits directly under the search box.
     */
    private fun removeHeaderView() {
        if (mAdapter.hasHeaderLayout()) {
            context?.let {
                val layoutParams = mDatabind.emptyLayout.llEmpty.layoutParams as RelativeLayout.LayoutParams
                layoutParams.setMargins(0, 0, 0, 0)
            }
            mDatabind.rlIndexBar.visibility = View.GONE
            mDatabind.recyclerView.removeItemDecoration(itemDecoration)
            mAdapter.removeAllHeaderView()
            mAdapter.setIsAddHeader(false)
            mDatabind.contactIndexBar.setHeaderViewCount(0)
        }

    }

    /**
     * Dedupe key is "imUserId_tenantId", and addedKeys tracks keys already added in this pass.
     * Create and join group keep external friends unless they removed us. Subscription joins drop
     * every external friend. All other types drop external friends too.
     */
    private fun setBaseContactList(contactUserBean: ContactUserBean, addedKeys: MutableList<String>) {
        // The same key format as selectMap and mustSelectedContacts, so the same person in two
        // tenants is kept as two entries.
        val userKey = contactUserBean.imUserId + "_${contactUserBean.tenantId}"
        if (SelectUserUtils.shouldDisplayUser(contactUserBean, myTenantId, hideImUserIds, intersectionTenantIds) && !addedKeys.contains(userKey)) {
            // 创建群聊 加群 过滤外部好友信息
            if (mType == FriendFragmentType.CREATE_GROUP.type || mType == FriendFragmentType.JOIN_GROUP.type ||
                    mType == FriendFragmentType.JOIN_SUBSCRIPTION.type) {
                if (mType == FriendFragmentType.JOIN_SUBSCRIPTION.type) { // 订阅加群
                    if (contactUserBean.isExternalFriend()){ // 过滤掉该外部好友
                        return
                    }
                } else {
                    if (contactUserBean.isDeleteByFriend) { // 被好友删除的外部好友不展示
                        return
                    }
                }
            } else {
                // 非群聊创建 不展示外部好友
                if (contactUserBean.isExternalFriend()){
                    return
                }
            }
            // The checkmark is derived from selectMap rather than kept from any earlier state of
            // the shared bean.
            contactUserBean.isSelected = selectMap.contains(contactUserBean.imUserId + "_${contactUserBean.tenantId}")
            mBaseContactList.add(contactUserBean)
            addedKeys.add(userKey)
        }
    }

    /**
     * Refreshes the watermark when the app signals a change, and handles create and join results.
     */
    override fun createObserver() {
        super.createObserver()
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance().setViewToBackground(WaterMarkManager.ADDRESSBOOK, mDatabind.recyclerView)
        }
        // A normal success and an "other" success go to the same handler. It reads the group name
        // stored by createGroup, so that name must be set before the request is sent.
        requestGroupViewModel.createGroupResult.observe(this) { resultState ->
            parseState(resultState, {
                SelectUserUtils.handleCreateGroupCallBack(
                        this,
                        it,
                        myTenantId,
                        mViewModel.createGroupName.get(),
                        myImUserId,
                        false
                )
            }, {
                // Shows the error text from the failed state.
                showToast(it)
            }, onOtherSuccess = {
                SelectUserUtils.handleCreateGroupCallBack(
                        this,
                        it,
                        myTenantId,
                        mViewModel.createGroupName.get(),
                        myImUserId,
                        false
                )
            }, onNoPermission = {
                // 外部账号 创建群聊 弹窗告知
                showCreateGroupAlertDialog(getString(R.string.you_not_external_permission)) {

                }
            })
        }
        // The tray data is passed by reference, so it reflects the selection at the moment the
        // result arrives.
        requestGroupViewModel.joinGroupResult.observe(this) { resultState ->
            SelectUserUtils.joinGroupParseState(
                    fragment = this,
                    resultState = resultState,
                    contactUserBeans = selectedContactsAdapter.data,
                    mGroupId = mGroupId,
                    tenantId = myTenantId,
                    actionType = mType,
                    isRefreshMessage = false
            )
        }
    }

    /**
     * Does nothing on an empty tray. Otherwise SelectUserUtils decides through the two listeners
     * whether to create a group or join mGroupId.
     */
    private fun createGroup() {
        if (selectedContactsAdapter.data.isEmpty()) {
            return
        }
        SelectUserUtils.createGroup(
                fragment = this,
                contactUserBeans = selectedContactsAdapter.data,
                tenantId = myTenantId,
                fromTag = mType,
                mustSelectedContacts = mustSelectedContacts,
                mGroupId = mGroupId,
                createListener = { groupName, members ->
                    mViewModel.createGroupName.set(groupName)
                    requestGroupViewModel.createGroup(1, groupName, members, myTenantId)
                },
                joinListener = { joinReason, members ->
                    requestGroupViewModel.joinGroup(
                            groupId = mGroupId,
                            tenantId = myTenantId,
                            members = members,
                            inviteCode = joinReason,
                            userIds = if (mViewModel.includeMessageSelected.get()) messageIds else arrayListOf()
                    )
                },
                isRefreshMessage = false
        )
    }

    /**
     * Creates the tray adapter and decoration, wires the main list to the index bar, and installs
     * the click and scroll handlers.
     */
    private fun initAdapter() {
        itemDecoration = ScheduleSelectUserItemDecoration(context)
        selectedContactsAdapter = SelectedContactsAdapter()
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mDatabind.rlList.init(linearLayoutManager, selectedContactsAdapter)
        selectedContactsAdapter.setOnItemClickListener { _, _, position ->
            (selectedContactsAdapter.getItem(position) as ContactUserBean).isSelected = true
            setSelectUser((selectedContactsAdapter.getItem(position) as ContactUserBean), position)
        }

        // 右侧索引条屏幕适配
        val lp = mDatabind.rlIndexBar.layoutParams as ViewGroup.MarginLayoutParams
        lp.setMargins(0, 0, 0, 0)
        mDatabind.rlIndexBar.layoutParams = lp

        val layoutManager = CustomLinearLayoutManager(context)
        mDatabind.recyclerView.layoutManager = layoutManager
        mDatabind.recyclerView.adapter = mAdapter
        (mDatabind.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mDatabind.contactIndexBar.setNeedRealIndex(true)
        mDatabind.contactIndexBar.setLayoutManager(layoutManager)
        mDatabind.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (mDatabind.recyclerView.itemDecorationCount > 0) {
                    //判断是显示否显示ItemDecoration
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // Turns the first visible adapter position into a data index by subtracting
                    // the header rows. For example, position 3 with one header gives index 2.
                    // While the header itself is on top the result is -1, and the bounds check
                    // skips it.
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition() - mAdapter.headerLayoutCount
                    if (mAdapter.data.size > firstVisibleItemPosition && firstVisibleItemPosition > -1) {
                        (mAdapter.data[firstVisibleItemPosition] as BaseIndexBean).apply {
                            // Entries with an empty tag leave the highlighted letter unchanged.
                            if (this.baseIndexTag.isNotEmpty()) {
                                mDatabind.contactIndexBar.setSelectText(this.baseIndexTag)
                            }
                        }
                    }
                }
            }
        })
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.data[position].apply {
                if (this is ContactUserBean) {
                    setSelectUser(this, -1)
                }
                // After a pick from search results the text is cleared. That re-runs the search
                // callback, which restores the normal list when focus has gone.
                if (mDatabind.editText.text.isNotEmpty()) {
                    mDatabind.editText.setText("")
                }
            }
        }
    }

    /**
     * The back key mirrors the close button, posting the cancel event and finishing. It returns
     * true to consume the key, and other keys return false to the activity.
     */
    fun onKeyDown() {
        (activity as ContainerActivity).setOnKeyDownListener(object : BaseActivity.OnKeyDownListener {
            override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    eventViewModel.cancelSelectUser.postValue(
                            CancelSelectUserBean(true, source)
                    )
                    finish()
                    return true
                }
                return false
            }
        })
    }

    /**
     * False unless the "isNeedAddEmail" argument is given. It is forwarded to every child picker.
     */
    private var isNeedAddEmail = false

    /**
     * Search is case-insensitive on the trimmed text and matches nicknames either by substring or
     * through PinyinUtil.match. While any text is present, the header is removed and the results
     * replace the list. With empty text, the result depends on focus: focused shows an empty list,
     * unfocused restores the header and base list.
     */
    private fun initEdit() {
        mDatabind.btnClean.setOnClickListener {
            mDatabind.editText.setText("")
            mDatabind.editText.clearFocus()
        }
        mDatabind.editText.initSearch(activity, true, 0) { searchText ->
            // 去除首尾空格
            val inputText = searchText.trim().lowercase(Locale.ROOT)
            if (inputText.isNotEmpty()) {
                val contactList = mutableListOf<ContactUserBean>()
                // A valid email, when emails are allowed, becomes the only result and no contacts
                // are searched.
                if (inputText.isEmail() && isNeedAddEmail) {
                    contactList.add(ContactUserBean(inputText))
                } else {
                    // Scans every known contact, not just recent ones, applying the same display
                    // filter as the base list.
                    appViewModel.contactKeyIMUserIdMap.values.forEach { contactUserBean ->
                        if (SelectUserUtils.shouldDisplayUser(contactUserBean, myTenantId, hideImUserIds, intersectionTenantIds)) {
                            if (contactUserBean.nickName.contains(inputText, true)
                                    || PinyinUtil.match(inputText, contactUserBean.nickName)
                            ) {
                                contactUserBean.isSelected = selectMap.contains(
                                        contactUserBean.imUserId + "_${contactUserBean.tenantId}")
                                contactList.add(contactUserBean)
                            }
                        }
                    }
                    // Group types also search external friends belonging to myTenantId. Friends
                    // who removed the user are skipped.
                    if (mType == FriendFragmentType.CREATE_GROUP.type || mType == FriendFragmentType.JOIN_GROUP.type ||
                            mType == FriendFragmentType.JOIN_SUBSCRIPTION.type
                    ) {
                        appViewModel.externalFriendKeyIMUserIdMap.values.forEach { contactUserBean ->
                            if (SelectUserUtils.shouldDisplayUser(contactUserBean, myTenantId, hideImUserIds, intersectionTenantIds) &&
                                    contactUserBean.myTenantId == myTenantId && contactUserBean.isExternalFriend()) {
                                if (mType == FriendFragmentType.JOIN_SUBSCRIPTION.type) {
                                    if (contactUserBean.isExternalFriend())
                                        return@forEach
                                    contactUserBean.isSelected = false
                                } else {
                                    if (contactUserBean.isDeleteByFriend)
                                        return@forEach
                                    contactUserBean.isSelected = false
                                }
                                if (contactUserBean.nickName.contains(inputText, true)
                                        || PinyinUtil.match(inputText, contactUserBean.nickName)
                                ) {
                                    contactUserBean.isSelected = selectMap.contains(contactUserBean.imUserId + "_${contactUserBean.tenantId}")
                                    contactList.add(contactUserBean)
                                }
                            }
                        }
                    }

                }

                removeHeaderView()
                setList(contactList)
                // Set after setList, because setList decides the empty view from mBaseContactList
                // rather than from these results.
                if (contactList.isEmpty()) {
                    mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
                } else {
                    mDatabind.emptyLayout.llEmpty.visibility = View.GONE
                }
            } else {
                if (mDatabind.editText.hasFocus()) {
                    removeHeaderView()
                    setList(arrayListOf())
                } else {
                    addHeaderView()
                    setList(mBaseContactList)
                    // Applied after setList for the same reason, so group types never show the
                    // empty view for their empty base list.
                    if (mType == FriendFragmentType.CREATE_GROUP.type || mType == FriendFragmentType.JOIN_GROUP.type) {
                        mDatabind.emptyLayout.llEmpty.visibility = View.GONE
                    }
                }
            }
        }
        // Mirrors the empty-text branch of the search callback. It covers focus changes that
        // happen without any text edit.
        mDatabind.editText.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    if (mDatabind.editText.text.isEmpty()) {
                        removeHeaderView()
                        setList(arrayListOf())
                        mDatabind.emptyLayout.llEmpty.visibility = View.GONE
                    }
                } else {
                    if (mDatabind.editText.text.isEmpty()) {
                        addHeaderView()
                        setList(mBaseContactList)
                        if (mType == FriendFragmentType.CREATE_GROUP.type || mType == FriendFragmentType.JOIN_GROUP.type) {
                            mDatabind.emptyLayout.llEmpty.visibility = View.GONE
                        }
                    }
                }
            }
        })
    }

    /**
     * Group types go through createGroup and participant types hand the tray to
     * selectParticipants. Any other type, including -1, does nothing. existMemberCount tells the
     * helper how many must-selected people were already counted.
     */
    private fun clickBtnOk() {
        if (mType == FriendFragmentType.CREATE_GROUP.type ||
                mType == FriendFragmentType.JOIN_GROUP.type ||
                mType == FriendFragmentType.JOIN_SUBSCRIPTION.type
        ) {
            createGroup()
        } else if (mType == FriendFragmentType.SCHEDULE_SELECT_PARTICIPANTS.type || mType == FriendFragmentType.SELECT_PARTICIPANTS.type ||
                mType == FriendFragmentType.JOIN_VIDEO_CHAT.type || mType == FriendFragmentType.JOIN_MEETING.type) {
            SelectUserUtils.selectParticipants(
                    fragment = this,
                    isCalendarSelect = isCreateCalendarMember,
                    isBusySelect = isBusyStateSelect,
                    contactUserBeans = selectedContactsAdapter.data,
                    isRefreshMessage = false,
                    source = source,
                    fromTag = mType,
                    existMemberCount = mustSelectedContacts.size
            )
        }

    }

    /**
     * Refreshes checkmarks from selectMap before handing the list to the adapter. The empty view
     * here follows the base list, so search callers adjust it afterwards.
     */
    private fun setList(list: List<ContactUserBean>) {
        if (mBaseContactList.isEmpty()) {
            mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
        } else {
            mDatabind.emptyLayout.llEmpty.visibility = View.GONE
        }
        syncListSelectionFromSelectMap(list)
        mAdapter.setList(list)
    }

    /**
     * 与 [selectMap] 为唯一数据源，更新 [ContactUserBean.isSelected]。
     *
     * @param list 要处理的列表；默认处理全量（[mBaseContactList] 与当前列表中的联系人）。
     */
    private fun syncListSelectionFromSelectMap(
        list: Iterable<ContactUserBean> = mBaseContactList + mAdapter.data.filterIsInstance<ContactUserBean>()
    ) {
        for (item in list) {
            // For example, a bean with imUserId u1 and tenantId 5 is checked exactly when
            // selectMap holds "u1_5".
            item.isSelected = selectMap.containsKey(item.imUserId + "_${item.tenantId}")
        }
    }

    /**
     * Builds a fresh context on each call, so it always carries the current tray, must list,
     * tenant scope and isCanCancelMyself.
     */
    private fun scheduleBottomTrayContext(): ScheduleBottomTrayContext<BaseContactBean, AdapterSelectContactsBinding> =
        ScheduleBottomTrayContext(
            selectedContactsAdapter = selectedContactsAdapter,
            scheduleAdapter = mAdapter,
            mustSelectedContacts = mustSelectedContacts,
            myTenantId = myTenantId,
            intersectionTenantIds = intersectionTenantIds,
            isCanCancelMyself = isCanCancelMyself
        )

    /**
     * In multi-select the guards run in order: must-selected, cross-tenant identity, then
     * prohibited. After that the tap toggles the contact. Person entries are kept in selectMap and
     * email entries only in the tray by scheduleEmail. Single-select publishes the one pick at
     * once and closes the child pickers.
     */
    private fun setSelectUser(contactUserBean: ContactUserBean, position: Int) {
        if (mIsMultiple) { // 多选
            if (mAdapter.isMustSelectedContact(contactUserBean.imUserId,contactUserBean.tenantId)){ // 自定义必选联系人
                if (!isCanCancelMyself) return // 不能撤销自己
            } else if (mAdapter.isMustSelectedContact(contactUserBean.imUserId,contactUserBean.myTenantId)){ // 自定义必选联系人
                if (!isCanCancelMyself) return // 不能撤销自己
            }
            if (SelectUserUtils.canCrossEnterprise(myTenantId, intersectionTenantIds)) {
                // 选择相交租户的人, 如果不是同一个租户的员工 不能选择
                if (mAdapter.isAnotherIdentitySelected(contactUserBean)) return
            }
            if (mProhibitedUsers.contains(contactUserBean.imUserId + "_${contactUserBean.tenantId}")) return // 禁止选择的员工
            if (contactUserBean.isSelected) { // 被选中再次点击
                // The user's own identities cannot be removed when isCanCancelMyself is false.
                if (contactUserBean.imUserId == myImUserId || myImUserIds.contains(contactUserBean.imUserId)) {
                    if (!isCanCancelMyself) return
                }
                if (contactUserBean.scheduleEmail.isEmpty()) {
                    /** 个人联系人取消勾选：同步清除 [selectMap]、底部托盘、列表勾选、EventBus。 */
                    val crossEnterprise = SelectUserUtils.canCrossEnterprise(myTenantId, intersectionTenantIds)
                    // The helper removes the person from selectMap, the tray and the list, and
                    // returns the entries it dropped. If it returns none, a single entry for the
                    // tapped contact is posted instead. This branch returns early, so the generic
                    // post below is skipped.
                    val toRemove = SelectUserUtils.clearSchedulePersonDeselection(
                        anchor = contactUserBean,
                        selectMap = selectMap,
                        adapter = mAdapter,
                        selectedContactsAdapter = selectedContactsAdapter,
                        listContacts = allListContacts(),
                        isCrossEnterprise = crossEnterprise
                    )
                    syncListSelectionFromSelectMap()
                    mAdapter.notifyDataSetChanged()
                    val unSelectList =
                        toRemove.ifEmpty {
                            mutableListOf(
                                SelectedContactsBean(
                                    contactUserBean.imUserId,
                                    contactUserBean.tenantId,
                                    contactUserBean.scheduleEmail,
                                    contactUserBean.isExternalFriend()
                                )
                            )
                        }
                    EventBus.getDefault().post(SelectContactsBus(unSelectList.toMutableList(), false, false))
                    setSelectedNumber()
                    return
                } else {
                    // Email entries are matched by address, because the tray bean may be a
                    // different object from the list bean.
                    selectedContactsAdapter.data.find { it.scheduleEmail == contactUserBean.scheduleEmail }?.let {
                        selectedContactsAdapter.remove(it)
                    }
                    contactUserBean.isSelected = false
                    mAdapter.notifyDataSetChanged()
                }
            } else {
                contactUserBean.isSelected = true
                if (contactUserBean.scheduleEmail.isEmpty()) {
                    // Uses the same key as everywhere else. addIfNeeded then decides whether the
                    // tray needs a new chip for this contact.
                    selectMap[contactUserBean.imUserId + "_${contactUserBean.tenantId}"] = contactUserBean
                    ScheduleBottomTrayUtils.addIfNeeded(contactUserBean, scheduleBottomTrayContext())
                } else {
                    val existing =
                        selectedContactsAdapter.data.find { it.scheduleEmail == contactUserBean.scheduleEmail }
                    // An email already in the tray is removed instead of added. isSelected goes
                    // back to false, so the event below reports a deselect.
                    if (existing != null) {
                        selectedContactsAdapter.remove(existing)
                        contactUserBean.isSelected = false
                        mAdapter.notifyDataSetChanged()
                    } else {
                        selectedContactsAdapter.addData(contactUserBean)
                    }
                }
                if (contactUserBean.scheduleEmail.isEmpty()) {
                    mAdapter.putSteadyWorkIdMap(contactUserBean)
                    mAdapter.notifyDataSetChanged()
                }
            }
            // Posts the tap's outcome using the contact's final isSelected value, so listeners see
            // either a select or a deselect.
            EventBus.getDefault().post(
                SelectContactsBus(
                    mutableListOf(
                        SelectedContactsBean(
                            imUserId = contactUserBean.imUserId,
                            tenantId = contactUserBean.tenantId,
                            email = contactUserBean.scheduleEmail,
                            isExternalFriend = contactUserBean.isExternalFriend()
                        )
                    ),
                    contactUserBean.isSelected,
                    false
                )
            )
            setSelectedNumber()
        } else { // 单选
            // Picking the same imUserId as the first tray item shows a tip and sends nothing.
            if (selectedContactsAdapter.data.isNotEmpty() && contactUserBean.imUserId == (selectedContactsAdapter.data[0] as ContactUserBean).imUserId) {
                showSingleButtonDialog(
                    getString(R.string.single_select_tip)
                ) {}
                return
            }
            // The result goes out through eventViewModel. The childIsFinish event then reaches
            // this fragment's own subscriber, which finishes it, along with any open child picker
            // that handles the event the same way.
            eventViewModel.selectUserList.value =
                SelectedUserBean(mutableListOf(contactUserBean), source)
            EventBus.getDefault().post(SelectContactsBus(arrayListOf(), isSelect = false, childIsFinish = true))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setSelectedNumber() {
        if (selectedContactsAdapter.data.isNotEmpty()) {
            if (mDatabind.selectUser.visibility == View.GONE) {
                mDatabind.selectUser.visibility = View.VISIBLE
            }
            mDatabind.btnOk.text =
                "${resources.getString(R.string.ok)}(${selectedContactsAdapter.data.filter { it.isShowInBottom }.size})"
            mDatabind.btnOk.isEnabled = true

            if (mType == FriendFragmentType.JOIN_GROUP.type) {
                mDatabind.llSelectMessages.visibility = View.VISIBLE
            }
        } else {
            // With an empty tray, group types hide the bar and disable OK. Other types keep OK
            // enabled with plain text.
            if (mType == FriendFragmentType.CREATE_GROUP.type || mType == FriendFragmentType.JOIN_GROUP.type) {
                mDatabind.selectUser.visibility = View.GONE
            }
            mDatabind.btnOk.text = resources.getString(R.string.ok)
            mDatabind.btnOk.isEnabled = !(mType == FriendFragmentType.CREATE_GROUP.type ||
                    mType == FriendFragmentType.JOIN_GROUP.type ||
                    mType == FriendFragmentType.JOIN_SUBSCRIPTION.type
                    )
            mDatabind.llSelectMessages.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in initView, so no bus events reach this fragment after its
        // view is gone.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread because it touches adapters and views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SelectContactsBus) {
        event.apply {
            // A child picker that has finished the whole flow closes this screen too, without
            // merging anything.
            if (childIsFinish) {
                finish()
                return
            }
            // Merges the child's picks into selectMap and the tray. The steps after it then
            // re-hide must-selected chips, scroll to the last chip, refresh checkmarks and update
            // the count, in that order.
            ScheduleBottomTrayUtils.applySelectContactsBus(
                event = this,
                selectMap = selectMap,
                context = scheduleBottomTrayContext()
            )
            applyMustSelectedBottomVisibility()
            linearLayoutManager.scrollToPosition(selectedContactsAdapter.data.size - 1)
            syncListSelectionFromSelectMap()
            mAdapter.notifyDataSetChanged()
            setSelectedNumber()
        }
    }

    /**
     * Values for the "source" argument. Only FROM_DEFAULT is used directly here, as the default,
     * and every value is passed through unchanged in results and child bundles.
     */
    companion object {
        const val FROM_DEFAULT = 0
        const val FROM_CLOUD = 1
        const val FROM_EMAIL = 2
        const val FROM_DRAG = 3
        const val FROM_SCHEDULE_KNOWN = 4 // 日程邀请 选择熟人 发送邀请
    }
}
