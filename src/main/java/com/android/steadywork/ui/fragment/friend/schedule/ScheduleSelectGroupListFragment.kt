/*
 * Lets the user pick schedule participants through their groups: it builds a list of active group
 * conversations, filters it with a search box, and either opens a member picker for one group or
 * adds a typed email directly. Selected contacts appear in a horizontal strip whose adapter holds
 * the shared selection state. The group adapter's id map is kept in step with that strip through
 * putSteadyWorkIdMap and removeSteadyWorkIdMap. Changes travel as SelectContactsBus events over
 * EventBus, which this fragment both posts and receives, so selections made in the child picker
 * flow back here. initView must run before initData, because initData writes into the strip
 * adapter that initAdapter creates.
 */
package com.android.steadywork.ui.fragment.friend.schedule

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
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.data.model.bean.contact.CancelSelectUserBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.contact.SelectedContactsBean
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.databinding.FragmentSelectUserBinding
import com.android.steadywork.ui.adapter.calendar.SelectedContactsAdapter
import com.android.steadywork.ui.adapter.schedule.ScheduleSelectGroupListAdapter
import com.android.steadywork.viewmodel.state.SelectGroupListViewModel
import com.im.imsdk.conversation.Conversation
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.mapping.TenantImUserIdMapping
import com.tencent.qcloud.tuicore.component.CustomLinearLayoutManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap

class ScheduleSelectGroupListFragment : BaseFragment<SelectGroupListViewModel, FragmentSelectUserBinding>() {
    /**
     * When true, a search text that is an email becomes one selectable pseudo-group instead of
     * filtering groups; the flag is also forwarded to the child picker.
     */
    private var isNeedAddEmail: Boolean = false
    /**
     * Passed unchanged to the child picker and to selectParticipants; stays -1 when the argument
     * is absent.
     */
    private var mType = -1
    private var source = 0
    private var isCreateCalendarMember = false
    private var isBusyStateSelect: Boolean = false
    private val mAdapter by lazy { ScheduleSelectGroupListAdapter() }

    private var isCanCancelMyself = true//默认为true，false时自己不能被删除

    /**
     * Full, unfiltered group list, built once in initData; search results are separate lists, and
     * an empty, unfocused search shows this list again.
     */
    private var mGroupList = ArrayList<SGroupInfoBean>()
    /**
     * Drives the horizontal strip of selected contacts; it is a field so that later additions can
     * scroll the strip to its last item.
     */
    private val linearLayoutManager = LinearLayoutManager(activity)
    /**
     * Forwarded to the child picker only when non-empty.
     */
    private var hideImUserIds = arrayListOf<String>()
    /**
     * Members already in the schedule, read from arguments and handed to the child picker as a new
     * list each time.
     */
    private val memberBeans = ArrayList<CalendarDetail.User>()
    /**
     * Stays 0 when the argument is missing; it is also used to resolve myImUserId.
     */
    private var myTenantId = 0
    private var mIsMultiple = true
    private lateinit var selectedContactsAdapter: SelectedContactsAdapter
    private var myImUserId = ""
    /**
     * Entries use the form imUserId_tenantId, which initData splits on the underscore.
     */
    private val mustSelectedContacts = ArrayList<String>()//必选联系人
    /**
     * Tenants whose groups may be listed; SelectUserUtils.canCrossEnterprise uses this list and
     * myTenantId to decide whether lookups span all of them.
     */
    private val intersectionTenantIds = ArrayList<Int>()


    /**
     * Wires both lists: the top strip of already-selected contacts and the vertical group list.
     */
    private fun initAdapter() {
        selectedContactsAdapter = SelectedContactsAdapter()
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mDatabind.rlList.init(linearLayoutManager, selectedContactsAdapter)
        // Tapping a chip always deselects it: isSelected is forced to true, so setSelectUser takes
        // its removal branch, and the index is passed so the chip is removed by position.
        selectedContactsAdapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.getItem(position) as ContactUserBean
            bean.isSelected = true
            setSelectUser(bean, position)
        }
        mDatabind.rlIndexBar.visibility = View.GONE
        val layoutManager = CustomLinearLayoutManager(context)
        mDatabind.recyclerView.layoutManager = layoutManager
        mDatabind.recyclerView.adapter = mAdapter
        //局部刷新默认会有闪烁效果
        (mDatabind.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // A group with an empty email is a real group and opens the member picker with the current
        // selection and all pass-through options. A group that carries an email is the
        // pseudo-group made by the search box, and it is posted directly as a selected email
        // contact.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val bean = mAdapter.data[position]
            if (bean.email.isEmpty()) {
                val bundle = Bundle()
                SelectUserUtils.setBundleData(bundle, selectedContactsAdapter)
                bundle.putBoolean("isCanCancelMyself", isCanCancelMyself)
                bundle.putParcelable("groupBean", bean)
                bundle.putBoolean("isCreateCalendarMember", isCreateCalendarMember)
                // Copied, so the child receives a separate list rather than this fragment's field.
                bundle.putSerializable("SelectedMemberList", ArrayList(memberBeans))
                bundle.putBoolean("isBusyStateSelect", isBusyStateSelect)
                if (hideImUserIds.isNotEmpty()) {
                    bundle.putSerializable("hideUserIds", hideImUserIds)
                }
                bundle.putBoolean("isMultiple", mIsMultiple)
                bundle.putInt("myTenantId", myTenantId)
                bundle.putIntArray("intersectionTenantIds", intersectionTenantIds.toIntArray())
                bundle.putInt("source", source)
                bundle.putInt("type", mType)
                bundle.putBoolean("isNeedAddEmail", isNeedAddEmail)
                bundle.putStringArray(
                    "MustSelectedContactsList",
                    mustSelectedContacts.toTypedArray()
                )

                startContainerActivity(ScheduleSelectGroupUserListFragment::class.java.canonicalName, bundle)
            } else {//email
                val selectedUsers: MutableList<SelectedContactsBean> = ArrayList()
                // An empty imUserId and tenant 0 mark this as an email-only contact.
                selectedUsers.add(SelectedContactsBean("", 0, bean.email, false))
                EventBus.getDefault().post(SelectContactsBus(selectedUsers, true, false))
            }
            // The search is cleared after either branch, which through the search callback leaves
            // an empty list when the box is focused, or the full group list when it is not.
            val cs = mDatabind.editText.text
            if (cs.isNotEmpty())
                mDatabind.editText.setText("")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initEdit() {
        // Clearing the text and dropping focus together make the search callback and the focus
        // listener show the full list again.
        mDatabind.btnClean.setOnClickListener {
            mDatabind.editText.setText("")
            mDatabind.editText.clearFocus()
        }
        mDatabind.editText.initSearch(activity, true, 0L) {
            // Trimmed and lower-cased, so typing Team matches a group named MyTEAM through the
            // lowercase contains check below.
            val temp = it.trim().toString().lowercase()
            if (temp.isNotEmpty()) {
                val queryList = ArrayList<SGroupInfoBean>()
                if (temp.isEmail() && isNeedAddEmail) {
                    queryList.add(SGroupInfoBean(temp))
                } else {
                    mGroupList.forEach { groupInfo ->
                        //不区分大小写搜索
                        if (groupInfo.groupName.lowercase().contains(temp)) {
                            queryList.add(groupInfo)
                        }
                    }
                }
                setList(queryList)
                // Set after setList, which judges emptiness by the full list, so here the filtered
                // result decides whether the empty view shows.
                if (queryList.isEmpty()) {
                    mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
                } else {
                    mDatabind.emptyLayout.llEmpty.visibility = View.GONE
                }
            } else {//没有内容
                // Empty query: a focused box shows a blank list while waiting for input, and an
                // unfocused box shows all groups.
                if (mDatabind.editText.hasFocus()) {
                    setList(ArrayList())
                } else {
                    setList(mGroupList)
                }
            }
        }
        // Applies the same empty-text rule when focus changes, and hides the title's right text
        // while the box is focused.
        mDatabind.editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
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
     * Replaces the adapter's rows; the empty view here reflects the full group list, not the list
     * passed in.
     */
    private fun setList(list: MutableList<SGroupInfoBean>) {
        if (mGroupList.isEmpty()) {
            mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
        } else {
            mDatabind.emptyLayout.llEmpty.visibility = View.GONE
        }
        mAdapter.setList(list)
    }

    @SuppressLint("SetTextI18n")
    private fun setSelectUser(bean: ContactUserBean, position: Int) {
        if (bean.isSelected) {
            //为自己，且不能取消自己，直接返回
            if (bean.imUserId == myImUserId && !isCanCancelMyself) {
                return
            }
            bean.isSelected = false
            if (position >= 0) {//adapter点击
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
        val selectedUsers = ArrayList<SelectedContactsBean>()
        selectedUsers.add(
            SelectedContactsBean(
                bean.imUserId,
                bean.tenantId,
                bean.scheduleEmail,
                bean.isExternalFriend
            )
        )
        // Posted with the new state; because this fragment is registered too, the event also
        // reaches its own onMessageEvent.
        EventBus.getDefault().post(SelectContactsBus(selectedUsers, bean.isSelected,false))
    }

    @SuppressLint("SetTextI18n")
    private fun setSelectedNumber() {
        if (selectedContactsAdapter.data.isNotEmpty()) {
            mDatabind.btnOk.text =
                resources.getString(R.string.ok) + "(" + selectedContactsAdapter.data.filter { it.isShowInBottom }.size + ")"
        } else {
            mDatabind.btnOk.text = resources.getString(R.string.ok)
        }
    }

    /**
     * Applies the watermark again each time seleWaterMark emits, in addition to the one-time call
     * in initView.
     */
    override fun createObserver() {
        super.createObserver()
        //WaterMark
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance()
                .setViewToBackground(WaterMarkManager.ADDRESSBOOK, mDatabind.waterView)
        }
    }

    /**
     * Reads all arguments, fills the selection strip and the group adapter's maps, then builds the
     * group list from cached conversations. It uses selectedContactsAdapter, so it must follow
     * initView.
     */
    override fun initData() {
        super.initData()
        arguments?.apply {
            if (containsKey("isNeedAddEmail")) {
                isNeedAddEmail = this.getBoolean("isNeedAddEmail")
            }
            if (containsKey("type")) {
                mType = this.getInt("type")
            }
            if (containsKey("source")) {
                source = this.getInt("source")
            }
            if (containsKey(("intersectionTenantIds"))) {
                val array = this.getIntArray("intersectionTenantIds")
                array?.let { intersectionTenantIds.addAll(it.toMutableList()) }
            }
            myTenantId = this.getInt("myTenantId", 0)
            myImUserId = TenantImUserIdMapping.getImUserIdByTenantId(myTenantId)
            if (containsKey("isMultiple")) {//是否多选
                mIsMultiple = this.getBoolean("isMultiple", true)
            }

            // 获取已选中的用户信息
            val selectedUserBeans =
                this.getSerializable("SelectedContactsList") as? ArrayList<SelectedContactsBean>
            selectedUserBeans?.forEach { bean ->
                if (bean.imUserId.isNotEmpty()) {
                    // Without cross-enterprise access, every preselected contact is looked up in
                    // the user's own tenant, and the tenant carried by the bean is ignored.
                    var tenantId = myTenantId
                    if (SelectUserUtils.canCrossEnterprise(myTenantId, intersectionTenantIds)) {
                        tenantId = bean.tenantId
                    }
                    // Contacts missing from the app's contact cache are skipped; entries with only
                    // an email are added as email contacts in the other branch.
                    val contact = appViewModel.getContactUserInfo(bean.imUserId, tenantId)
                    if (contact != null) {
                        contact.isSelected = true
                        selectedContactsAdapter.data.add(contact)
                        mAdapter.putSteadyWorkIdMap(contact)
                    }
                } else if (bean.email.isNotEmpty()) {
                    selectedContactsAdapter.addData(ContactUserBean(bean.email))
                }
            }
            if (containsKey("isCanCancelMyself")) {
                isCanCancelMyself = this.getBoolean("isCanCancelMyself", true)
            }
            if (containsKey("hideUserIds")) {
                val hU: ArrayList<String>? = this.getSerializable("hideUserIds") as? ArrayList<String>
                hU?.apply { hideImUserIds.addAll(this) }
            }
            if (containsKey("isCreateCalendarMember")) {
                isCreateCalendarMember = this.getBoolean("isCreateCalendarMember", false)
            }

            //已选择的入会人员
            val selectedMemberList: java.util.ArrayList<CalendarDetail.User>? = this.getSerializable(
                "SelectedMemberList"
            ) as? java.util.ArrayList<CalendarDetail.User>
            selectedMemberList?.let {
                memberBeans.addAll(it)
            }
            if (containsKey("isBusyStateSelect")) {
                isBusyStateSelect = this.getBoolean("isBusyStateSelect", false)
            }
            if (containsKey("MustSelectedContactsList")) {
                val tempList = this.getStringArray("MustSelectedContactsList")
                tempList?.let {
                    mustSelectedContacts.addAll(it)
                    mAdapter.putMustSelectedContacts(it.toMutableList())
                    it.forEach {
                        // Each entry must be imUserId_tenantId with a numeric tenant part, or the
                        // index or toInt throws. For example, u42_7 looks up u42 in tenant 7 and,
                        // if that fails, in myTenantId.
                        val temp = it.split("_")
                        val tempImUserId = temp[0]
                        val tempTenantId = temp[1].toInt()
                        val contactUserBean = appViewModel.getContactUserInfo(tempImUserId, tempTenantId)
                        if (contactUserBean != null){
                            mAdapter.putSteadyWorkIdMap(contactUserBean)
                        } else {
                            val contactUserBeanMy = appViewModel.getContactUserInfo(tempImUserId, myTenantId)
                            if (contactUserBeanMy != null){
                                mAdapter.putSteadyWorkIdMap(contactUserBeanMy)
                            }
                        }
                    }
                }
            }
            //已选择的不在联系人中与外部成员
            if (containsKey("notInContactAndExternalList")) {
                // Members outside the contact list, and external members, are rebuilt as
                // ContactUserBean from their schedule data and appended to the strip, which
                // scrolls to keep the newest one visible. They are not added to the group
                // adapter's id map.
                val localAddMemberList: java.util.ArrayList<ScheduleDetailResp.Member>? = this.getSerializable(
                    "notInContactAndExternalList"
                ) as? java.util.ArrayList<ScheduleDetailResp.Member>
                localAddMemberList?.let {
                    for (member in it) {
                        val contactUserBean = ContactUserBean()
                        contactUserBean.userId = member.userId
                        contactUserBean.nickName = member.name
                        contactUserBean.avatar = member.picture
                        contactUserBean.imUserId = member.imUserId
                        contactUserBean.tenantId = member.tenantId
                        if (member.isMeetingRemind) {
                            contactUserBean.isMeetingRemindSelect = true
                        }
                        selectedContactsAdapter.addData(contactUserBean)
                        linearLayoutManager.scrollToPosition(selectedContactsAdapter.data.size - 1)
                    }
                }
            }

        }
        // Conversations come from the in-memory map and are sorted by Conversation's natural
        // ordering before filtering.
        val listMembers: MutableList<Conversation> = ConversationManager.getInstance().getMapConversation().values.toMutableList()
        listMembers.sort()
        //保证群组唯一性
        val groups = ArrayList<String>()
        // Only conversations with groupType 1 and status 0 are considered; each group must also
        // have groupStatus 1 or 4 and a memberStatus other than 3.
        for (conversation in listMembers) {
            if (conversation.groupType == 1) {
                if (conversation.status == 0) {
                    if (SelectUserUtils.canCrossEnterprise(myTenantId, intersectionTenantIds)) {
                        // With cross-enterprise access, the same conversation is looked up in
                        // every intersection tenant, and the groupId_tenantId key stops a group
                        // from appearing twice for the same tenant.
                        intersectionTenantIds.forEach { tId ->
                            val sGroup = SGroupManager.getGroupInfo(conversation.groupID, tId)
                            if (sGroup != null
                                && (sGroup.groupStatus == 1 || sGroup.groupStatus == 4)
                                && sGroup.memberStatus != 3
                                && !groups.contains("${sGroup.groupId}_${sGroup.tenantId}") //去重
                            ) {
                                mGroupList.add(sGroup)
                                groups.add("${sGroup.groupId}_${sGroup.tenantId}")
                            }
                        }
                    } else {
                        // Otherwise only the user's own tenant is queried, and the conversation
                        // itself must belong to that tenant.
                        val sGroup = SGroupManager.getGroupInfo(conversation.groupID, myTenantId)
                        if (sGroup != null && (sGroup.groupStatus == 1 || sGroup.groupStatus == 4)
                            && sGroup.memberStatus != 3
                            && conversation.tenantId == myTenantId
                        ) {
                            mGroupList.add(sGroup)
                            sGroup.groupId
                        }
                    }
                }
            }
        }
        // Shows the full list, updates the OK count for the preselected contacts, and shows the
        // selection strip only in multiple-choice mode.
        setList(mGroupList)
        setSelectedNumber()
        //是否多选
        if (mIsMultiple) {
            mDatabind.selectUser.visibility = View.VISIBLE
        } else {
            mDatabind.selectUser.visibility = View.GONE
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Registered here and unregistered in onDestroyView, so events are handled only while the
        // view exists.
        EventBus.getDefault().register(this)

        mDatabind.titleLayout.titleLayout.init(
            mDatabind.titleLayout.titleLayout.context.getString(R.string.select_from_group),
            "navi_back_white.png",
            "",
            {
                //返回按钮
                finish()
            },
            { }
        )
        mDatabind.titleLayout.leftClose.visibility = View.VISIBLE
        // Cancels the whole selection flow: it reports cancellation for this source and broadcasts
        // childIsFinish, which makes subscribers that act on it finish, this fragment included.
        mDatabind.titleLayout.leftClose.setOnClickListener {
            eventViewModel.cancelSelectUser.postValue(CancelSelectUserBean(true, source))
            EventBus.getDefault().post(
                SelectContactsBus(
                    ArrayList(),
                    isSelect = false,
                    childIsFinish = true
                )
            )
            this.finish()
        }
        // Hands the whole strip, together with the count of must-select contacts, to
        // SelectUserUtils.selectParticipants; the isShowInBottom filter used for the count is not
        // applied here.
        mDatabind.btnOk.setOnClickListener {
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
        //WaterMark
        WaterMarkManager.getInstance()
            .setViewToBackground(WaterMarkManager.ADDRESSBOOK, mDatabind.waterView)
        initAdapter()
        initEdit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SelectContactsBus) {
        if (event.childIsFinish) {
            this.finish()
        } else {
            if (!event.isSelect) {
                // 获取已选中的用户信息
                val selectedUsers = event.selectedUsers
                val removeList = ArrayList<ContactUserBean>()
                selectedUsers.forEach { bean ->
                    selectedContactsAdapter.data.forEach {
                        if (bean.imUserId == it.imUserId && bean.tenantId == it.tenantId
                            && (bean.imUserId.isNotEmpty() || bean.email == it.scheduleEmail)
                        ) {
                            removeList.add(it)
                        }
                    }
                }
                selectedContactsAdapter.data.removeAll(removeList)
                selectedContactsAdapter.notifyDataSetChanged()
            }

            // The remaining strip is keyed by imUserId_tenantId (u42 in tenant 7 becomes u42_7)
            // and passed with the event and both adapters to setScheduleSelectMap.
            val userMap = HashMap<String, ContactUserBean>()
            selectedContactsAdapter.data.forEach { bean ->
                userMap[bean.imUserId + "_" + bean.tenantId] = bean
            }

            SelectUserUtils.setScheduleSelectMap(
                event,
                userMap,
                myTenantId,
                intersectionTenantIds,
                mAdapter,
                selectedContactsAdapter
            )
            // After any change that is not a finish, scrolls the strip to its last chip and
            // refreshes the count.
            linearLayoutManager.scrollToPosition(selectedContactsAdapter.data.size - 1)
            setSelectedNumber()
        }
    }
}
