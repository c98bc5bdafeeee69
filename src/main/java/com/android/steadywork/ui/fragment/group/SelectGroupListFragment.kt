/*
 * Lists the user's active group conversations in a searchable list, so a participant picker can
 * open one group and pick from its members, while a horizontal strip shows the current selection.
 * initData reads the picker state from the arguments, rebuilds the strip and builds mGroupList
 * from ConversationManager conversations checked through SGroupManager. Tapping a group sends that
 * whole state in a Bundle to SelectGroupUserListFragment. Selection changes come back as
 * SelectContactsBus events on the main thread, and onMessageEvent merges them into the strip.
 * EventBus registration starts in initView and ends in onDestroyView, so events arrive only while
 * the view exists.
 */
package com.android.steadywork.ui.fragment.group

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initSearch
import com.android.steadywork.app.ext.isEmail
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.bus.SelectContactsBus
import com.android.steadywork.data.model.bean.calendar.CalendarDetail
import com.android.steadywork.data.model.bean.contact.CancelSelectUserBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.contact.SelectedContactsBean
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.enums.FriendFragmentType
import com.android.steadywork.databinding.FragmentSelectUserBinding
import com.android.steadywork.ui.adapter.calendar.SelectedContactsAdapter
import com.android.steadywork.ui.adapter.group.SelectGroupListAdapter
import com.android.steadywork.viewmodel.state.SelectGroupListViewModel
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.mapping.TenantImUserIdMapping
import com.tencent.qcloud.tuicore.component.CustomLinearLayoutManager
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 选择群组
 */
class SelectGroupListFragment :
    BaseFragment<SelectGroupListViewModel, FragmentSelectUserBinding>() {

    /**
     * This flag and the other state below are filled from the arguments in initData. They are
     * passed on unchanged to SelectUserUtils.selectParticipants or copied into the Bundle for the
     * group member screen.
     */
    private var isBusyStateSelect = false
    private var isCreateCalendarMember = false

    private var isNeedAddEmail = false

    /**
     * Stays 0 when the "myTenantId" argument is absent. myImUserId is derived from it through
     * TenantImUserIdMapping.
     */
    private var myTenantId = 0
    /**
     * Created in initAdapter. initData adds to its data directly, so initAdapter must run before
     * initData.
     */
    private lateinit var selectedContactsAdapter: SelectedContactsAdapter
    private val mAdapter: SelectGroupListAdapter by lazy { SelectGroupListAdapter() }

    /**
     * When false, setSelectUser refuses to deselect the entry whose imUserId equals myImUserId.
     */
    private var isCanCancelMyself = true

    /**
     * Holds the full, unfiltered group list. Search results are built from it, and it is shown
     * again when the search box is empty and unfocused.
     */
    private val mGroupList: ArrayList<SGroupInfoBean> = ArrayList()

    /**
     * This is only forwarded to the member screen, and only when it is non-empty.
     */
    private var hideImUserIds = ArrayList<String>()
    private val memberBeans = ArrayList<CalendarDetail.User>()

    private var mIsMultiple = true
    private var myImUserId = ""

    /**
     * When canCrossEnterprise is true, groups are looked up in each of these tenants, and
     * preselected contacts keep their own tenantId.
     */
    private val intersectionTenantIds = ArrayList<Int>()

    /**
     * Each id has the form imUserId_tenantId, as split in initData. The list's size is passed to
     * selectParticipants.
     */
    private val mustSelectedContacts = ArrayList<String>()

    /**
     * Stays -1 until a "type" argument arrives. initData compares it with JOIN_VIDEO_CHAT and
     * JOIN_MEETING.
     */
    private var mType = -1
    private var source = 0

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        mDatabind.titleLayout.titleLayout.init(
            this.getString(R.string.select_from_group),
            "navi_back_white.png",
            "",
            {
                finish()
            },
            {

            })
        // The back arrow in the title only finishes this screen. The extra close button instead
        // cancels the whole selection, with source telling observers which flow was cancelled.
        mDatabind.titleLayout.leftClose.visibility = View.VISIBLE
        mDatabind.titleLayout.leftClose.setOnClickListener {
            eventViewModel.cancelSelectUser.postValue(CancelSelectUserBean(true, source))
            // Unlike the selection events posted elsewhere, this empty event sets the third flag
            // to true.
            EventBus.getDefault().post(SelectContactsBus(ArrayList(), false, true))
            finish()
        }
        mDatabind.btnOk.setOnClickListener {
            // Confirms with the current strip contents and the count of must-selected contacts.
            SelectUserUtils.selectParticipants(
                this, isCreateCalendarMember, isBusyStateSelect, selectedContactsAdapter.data,
                true, source, mType, mustSelectedContacts.size
            )
        }
        // The watermark is drawn here once and redrawn whenever eventViewModel.seleWaterMark
        // changes (see createObserver).
        WaterMarkManager.getInstance()
            .setViewToBackground(
                2,
                mDatabind.waterView
            )
        initAdapter()
        initEdit()
    }

    /**
     * Kept as a field so that onMessageEvent can scroll the strip to its newest entry.
     */
    private val linearLayoutManager = LinearLayoutManager(activity)

    private fun initAdapter() {
        selectedContactsAdapter = SelectedContactsAdapter()
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mDatabind.rlList.init(linearLayoutManager, selectedContactsAdapter)
        // Marking the tapped entry as selected sends setSelectUser down its removal branch, so
        // tapping an entry removes it at that index.
        selectedContactsAdapter.setOnItemClickListener { _, _, i ->
            val user = selectedContactsAdapter.getItem(i)
            user.isSelected = true
            setSelectUser(user, i)
        }
        mDatabind.rlIndexBar.visibility = View.GONE
        mDatabind.recyclerView.layoutManager = CustomLinearLayoutManager(context)
        mDatabind.recyclerView.adapter = mAdapter
        (mDatabind.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mAdapter.setOnItemClickListener { _, _, i ->
            val bean = mAdapter.data[i]
            // A row with an email exists only as the single row search creates for a typed
            // address. That address is posted straight away as a selected contact, while ordinary
            // group rows open the member screen.
            if (bean.email.isNotEmpty()) {
                val list = ArrayList<SelectedContactsBean>()
                list.add(SelectedContactsBean("", 0, bean.email, false))
                EventBus.getDefault().post(SelectContactsBus(list, true, false))
            } else {
                val bundle = Bundle()
                val selectList = ArrayList<SelectedContactsBean>()
                for (b in selectedContactsAdapter.data) {
                    selectList.add(
                        SelectedContactsBean(
                            b.imUserId, b.tenantId, b.scheduleEmail, b.isExternalFriend
                        )
                    )
                }
                bundle.putSerializable("SelectedContactsList", ArrayList(selectList))
                bundle.putBoolean("isCanCancelMyself", isCanCancelMyself)
                bundle.putString("groupId", bean.groupId)
                bundle.putString("groupName", bean.groupName)
                bundle.putBoolean("isCreateCalendarMember", isCreateCalendarMember)
                bundle.putSerializable("SelectedMemberList", ArrayList(memberBeans))
                bundle.putBoolean("isBusyStateSelect", isBusyStateSelect)
                // The key is left out entirely when there are no hidden ids.
                if (hideImUserIds.isNotEmpty()) {
                    bundle.putSerializable("hideUserIds", hideImUserIds)
                }
                bundle.putBoolean("isMultiple", mIsMultiple)

                bundle.putInt("myTenantId", myTenantId)
                bundle.putIntArray(
                    "intersectionTenantIds",
                    intersectionTenantIds.toIntArray()
                )
                bundle.putInt("source", source)
                bundle.putInt("type", mType)
                bundle.putBoolean("isNeedAddEmail", isNeedAddEmail)
                bundle.putStringArray(
                    "MustSelectedContactsList",
                    mustSelectedContacts.toTypedArray()
                )

                startContainerActivity(
                    SelectGroupUserListFragment::class.java.canonicalName,
                    bundle
                )
            }
            // Any search text is cleared after a tap, whichever branch ran.
            if (mDatabind.editText.text.isNotEmpty()) {
                mDatabind.editText.setText("")
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initEdit() {
        mDatabind.btnClean.setOnClickListener {
            mDatabind.editText.setText("")
            mDatabind.editText.clearFocus()
        }
        mDatabind.editText.initSearch(activity, true, 0) { value ->
            val input = value.trim().toString().lowercase()
            if (input.isNotEmpty()) {
                val list = ArrayList<SGroupInfoBean>()
                // When emails may be added, a valid address replaces all group matches with one
                // row built from that address.
                if (input.isEmail() && isNeedAddEmail) {
                    list.add(SGroupInfoBean(input))
                } else {
                    for (bean in mGroupList) {
                        if (bean.groupName.lowercase(Locale.ROOT).contains(input)) {
                            list.add(bean)
                        }
                    }
                }
                setList(list)
                // This must come after setList, because setList sets the empty view from
                // mGroupList; here it is reset from the filtered results.
                if (list.isEmpty()) {
                    mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
                } else {
                    mDatabind.emptyLayout.llEmpty.visibility = View.GONE
                }
            } else {
                // An empty query shows nothing while the box has focus and the full list once
                // focus is gone. The focus listener below applies the same rule.
                if (mDatabind.editText.hasFocus()) {
                    setList(ArrayList())
                } else {
                    setList(mGroupList)
                }
            }
        }
        mDatabind.editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // The title's right text is hidden while the user is searching.
                mDatabind.titleLayout.rightText.visibility = View.GONE
                if (mDatabind.editText.text.isEmpty()) {
                    setList(ArrayList())
                }
            } else {
                mDatabind.titleLayout.rightText.visibility = View.VISIBLE
                if (mDatabind.editText.text.isEmpty()) {
                    setList(mGroupList)
                }
            }
        }
    }

    /**
     * The empty view reflects whether any groups exist at all, not whether beans is empty. Callers
     * that filter must override it afterwards.
     */
    private fun setList(beans: List<SGroupInfoBean>) {
        if (mGroupList.isEmpty()) {
            mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
        } else {
            mDatabind.emptyLayout.llEmpty.visibility = View.GONE
        }
        mAdapter.setList(beans)
    }

    @SuppressLint("SetTextI18n")
    private fun setSelectUser(bean: ContactUserBean, position: Int) {
        if (bean.isSelected) {
            // The user's own entry stays selected when cancelling oneself is not allowed.
            if (bean.imUserId == myImUserId && !isCanCancelMyself) {
                return
            }
            bean.isSelected = false
            // A negative position means the caller does not know the index, so the utility finds
            // the entry in the strip itself.
            if (position >= 0) {
                selectedContactsAdapter.removeAt(position)
            } else {
                SelectUserUtils.removeFromSelectedContactsAdapter(selectedContactsAdapter, bean)
            }
            if (bean.scheduleEmail.isEmpty()) {
                mAdapter.removeSteadyWorkIdMap(bean)
            }
        } else {
            bean.isSelected = true
            selectedContactsAdapter.addData(bean)
            if (bean.scheduleEmail.isEmpty()) {
                mAdapter.putSteadyWorkIdMap(bean)
            }
        }
        setSelectedNumber()

        val list = ArrayList<SelectedContactsBean>()
        list.add(
            SelectedContactsBean(
                bean.imUserId, bean.tenantId, bean.scheduleEmail, bean.isExternalFriend
            )
        )
        EventBus.getDefault().post(SelectContactsBus(list, bean.isSelected, false))
    }

    @SuppressLint("SetTextI18n")
    private fun setSelectedNumber() {
        if (selectedContactsAdapter.data.isNotEmpty()) {
            mDatabind.btnOk.text = "${this.resources.getString(R.string.ok)}(${ArrayList(
                selectedContactsAdapter.data
            ).filter { it.isShowInBottom }.size})"
        } else {
            mDatabind.btnOk.text = "${this.resources.getString(R.string.ok)}"
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this)
    }

    override fun createObserver() {
        super.createObserver()
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance().setViewToBackground(
                2,
                mDatabind.waterView
            )
        }
    }

    /**
     * Reads every argument first, because the group filtering below depends on myTenantId and
     * intersectionTenantIds.
     */
    override fun initData() {
        super.initData()
        arguments?.let {
            if (it.containsKey("isNeedAddEmail")) {
                isNeedAddEmail = it.getBoolean("isNeedAddEmail")
            }
            if (it.containsKey("type")) {
                mType = it.getInt("type")
            }
            if (it.containsKey("source")) {
                source = it.getInt("source")
            }
            if (it.containsKey("intersectionTenantIds")) {
                it.getIntArray("intersectionTenantIds")?.let { tenantIds ->
                    intersectionTenantIds.addAll(tenantIds.toList())
                }
            }
            myTenantId = it.getInt("myTenantId", 0)
            myImUserId = TenantImUserIdMapping.getImUserIdByTenantId(myTenantId)
            if (it.containsKey("isMultiple")) {
                mIsMultiple = it.getBoolean("isMultiple", true)
            }
            (it.getSerializable("SelectedContactsList") as? ArrayList<SelectedContactsBean>)?.let { selectedList ->
                var tenantId = myTenantId
                for (bean in selectedList) {
                    if (bean.imUserId.isNotEmpty()) {
                        if (SelectUserUtils.canCrossEnterprise(myTenantId, intersectionTenantIds)) {
                            tenantId = bean.tenantId
                        }
                        // Contacts that getContactUserInfo cannot resolve are skipped. Found users
                        // are added to the data without notifying the adapter, while email entries
                        // go through addData.
                        appViewModel.getContactUserInfo(bean.imUserId, tenantId)?.let { user ->
                            user.isSelected = true
                            selectedContactsAdapter.data.add(user)
                            mAdapter.putSteadyWorkIdMap(user)
                        }
                    } else if (bean.email.isNotEmpty()) {
                        selectedContactsAdapter.addData(ContactUserBean(bean.email))
                    }
                }
            }
            if (it.containsKey("isCanCancelMyself")) {
                isCanCancelMyself = it.getBoolean("isCanCancelMyself", true)
            }
            if (it.containsKey("hideUserIds")) {
                (it.getSerializable("hideUserIds") as? ArrayList<String>)?.let { ids ->
                    hideImUserIds.addAll(ids)
                }
            }
            if (it.containsKey("isCreateCalendarMember")) {
                isCreateCalendarMember = it.getBoolean("isCreateCalendarMember", false)
            }
            (it.getSerializable("SelectedMemberList") as? ArrayList<CalendarDetail.User>)?.let { list ->
                this.memberBeans.addAll(list.toList())
            }
            if (it.containsKey("isBusyStateSelect")) {
                isBusyStateSelect = it.getBoolean("isBusyStateSelect", false)
            }
            if (it.containsKey("MustSelectedContactsList")) {
                it.getStringArray("MustSelectedContactsList")?.let { ids ->
                    this.mustSelectedContacts.addAll(ids)
                    mAdapter.putMustSelectedContacts(ids.toMutableList())
                    // For joining a video chat or meeting, each id must be an imUserId, an
                    // underscore and an integer tenant, such as "u1_3". Lookup tries tenant 3
                    // first, then myTenantId.
                    if (mType == FriendFragmentType.JOIN_VIDEO_CHAT.type || mType == FriendFragmentType.JOIN_MEETING.type) {
                        for (id in ids) {
                            val list = id.split("_")
                            val imUserId = list[0]
                            val tenantId = list[1].toInt()
                            val user = appViewModel.getContactUserInfo(imUserId, tenantId)
                            if (user != null) {
                                mAdapter.putSteadyWorkIdMap(user)
                            } else {
                                val userLocal = appViewModel.getContactUserInfo(imUserId, myTenantId)
                                if (userLocal != null) {
                                    mAdapter.putSteadyWorkIdMap(userLocal)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Conversations are sorted by their own ordering, and only groups (groupType 1) with
        // status 0 are considered.
        val list = ConversationManager.getInstance().mapConversation.values.toMutableList()
        list.sort()
        val containsList = ArrayList<String>()
        for (conversation in list) {
            if (conversation.groupType == 1 && conversation.status == 0) {        //群组
                // Across enterprises, the group is checked in every intersecting tenant. The key
                // groupId_tenantId keeps a group from being added twice for the same tenant.
                if (SelectUserUtils.canCrossEnterprise(myTenantId, intersectionTenantIds)) {
                    for (tenantId in intersectionTenantIds) {
                        val groupInfo =
                            SGroupManager.getGroupInfo(conversation.groupID, tenantId)
                        // Only groups with groupStatus 1 or 4 and memberStatus other than 3 are
                        // listed.
                        if (groupInfo != null && (groupInfo.groupStatus == 1 || groupInfo.groupStatus == 4)
                            && groupInfo.memberStatus != 3
                            && !containsList.contains(groupInfo.groupId + "_" + groupInfo.tenantId)
                        ) {
                            mGroupList.add(groupInfo)
                            containsList.add(groupInfo.groupId + "_" + groupInfo.tenantId)
                        }
                    }
                } else {
                    // Within one enterprise, the conversation itself must also belong to
                    // myTenantId.
                    val groupInfo = SGroupManager.getGroupInfo(conversation.groupID, myTenantId)
                    if (groupInfo != null && (groupInfo.groupStatus == 1 || groupInfo.groupStatus == 4)
                        && groupInfo.memberStatus != 3 && conversation.tenantId == myTenantId
                    ) {
                        mGroupList.add(groupInfo)
                    }
                }
            }
        }
        setList(mGroupList)
        setSelectedNumber()

        // The selected strip is shown only in multiple-selection mode.
        if (mIsMultiple) {
            mDatabind.selectUser.visibility = View.VISIBLE
        } else {
            mDatabind.selectUser.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(contactsBus: SelectContactsBus) {
        // When a child screen reports that it finished, this screen closes as well.
        if (contactsBus.childIsFinish) {
            finish()
        } else {
            // Existing entries are keyed imUserId_tenantId, such as "u1_3", so setSelectMap can
            // match the incoming contacts against them.
            val oldMap = HashMap<String, ContactUserBean>()
            for (user in selectedContactsAdapter.data) {
                oldMap[user.imUserId + "_" + user.tenantId] = user
            }
            SelectUserUtils.setSelectMap(
                contactsBus,
                oldMap,
                myTenantId,
                intersectionTenantIds,
                mAdapter,
                selectedContactsAdapter
            )
            // Scrolls to the last index so the most recently added entry is visible.
            linearLayoutManager.scrollToPosition(selectedContactsAdapter.data.size - 1)
            setSelectedNumber()
        }
    }

}
