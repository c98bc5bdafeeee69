/*
 * Lets the user pick contacts from one tenant and then either create a new group from them or add
 * them to an existing group, depending on the "type" argument. initView reads the arguments,
 * builds the contact list by filtering the app-wide contact map, and wires the main list, the
 * horizontal strip of chosen avatars and the done button. Picks made by tapping rows and picks
 * arriving over EventBus both land in selectedAdapter, which the done button and the join observer
 * read. The done button sends a create or join request through RequestGroupViewModel, and the
 * observers set up in createObserver update the local group and member records, then open the chat
 * or close the screen. The EventBus registration made in onCreate and the forever-observers are
 * undone in onDestroy.
 */
package com.android.steadywork.ui.fragment.contact

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.showCreateGroupAlertDialog
import com.android.steadywork.app.ext.showInviteGroupMemberDialog
import com.android.steadywork.app.ext.showSetGroupNameDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.ext.startChatActivity
import com.android.steadywork.app.manger.GroupMemberManager
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.SWContactsFilterTool
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.bus.ContactSelectBus
import com.android.steadywork.data.model.bean.contact.BaseContactBean
import com.android.steadywork.data.model.bean.contact.ContactType
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.data.model.bean.req.CreateTenantGroupReq
import com.android.steadywork.data.model.bean.resp.ContactOrgResp
import com.android.steadywork.data.model.bean.subscription.CreateGroupResp
import com.android.steadywork.data.model.enums.FriendFragmentType
import com.android.steadywork.data.model.enums.SearchType
import com.android.steadywork.data.model.enums.WorkStatusEnum
import com.android.steadywork.databinding.FragmentContactSelectBinding
import com.android.steadywork.ui.adapter.calendar.SelectedContactsAdapter
import com.android.steadywork.ui.adapter.contact.ContactCompanyAdapter
import com.android.steadywork.ui.adapter.contact.ContactItemDecoration
import com.android.steadywork.ui.fragment.chat.ForwardSearchUserFragment
import com.android.steadywork.viewmodel.request.RequestContactViewModel
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.ContactCompanyViewModel
import com.im.imsdk.conversation.ConversationManager
import com.tencent.qcloud.tuicore.component.CustomLinearLayoutManager
import com.tencent.qcloud.tuicore.component.indexlib.indexbar.bean.BaseIndexBean
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ContactSelectFragment : BaseFragment<ContactCompanyViewModel, FragmentContactSelectBinding>() {

    private val requestContactViewModel: RequestContactViewModel by viewModels()

    private val requestGroupViewModel: RequestGroupViewModel by viewModels()

    /**
     * Holds users and departments for the main list; its groupMembers list marks rows that cannot
     * be toggled.
     */
    val adapter: ContactCompanyAdapter by lazy { ContactCompanyAdapter() }

    private val selectedAdapter: SelectedContactsAdapter by lazy { SelectedContactsAdapter() }

    /**
     * Stays false unless the arguments carry the key; it is only forwarded to the search screen.
     */
    private var isSubscriber: Boolean = false

    private val contactItemDecoration: ContactItemDecoration by lazy {
        ContactItemDecoration(
            context
        )
    }

    /**
     * Defaults to 0 when the argument is missing; it scopes every contact lookup, stored group
     * record and group request made here.
     */
    private var myTenantId = 0

    /**
     * Compared against FriendFragmentType values to pick the title, the contact filtering and what
     * the done button does.
     */
    private var type = 0

    /**
     * Empty unless passed in; only the join paths use it.
     */
    private var groupId = ""

    /**
     * Members the group already has, passed in for the join modes; these are not the user's picks.
     */
    private val selectedContactsList: ArrayList<SGroupUserInfoBean> = ArrayList()

    /**
     * Same list instance is handed to adapter.groupMembers, so later additions here are seen by
     * the adapter too.
     */
    private val selectedContactsImUserIdList: ArrayList<String> =
        ArrayList()

    /**
     * Kept in fields because observeForever is not bound to the lifecycle, and removeObserver in
     * onDestroy needs the very same instances.
     */
    private var getOrgResultObserver: Observer<ResultState<ContactOrgResp>>? = null

    private var getUserListResultObserver: Observer<ResultState<List<ContactUserBean>>>? = null

    override fun createObserver() {
        super.createObserver()

        // Only the first organization is used: its name becomes the title, and its users followed
        // by its departments become the list. An empty organization list leaves the screen as it
        // was.
        getOrgResultObserver = Observer<ResultState<ContactOrgResp>> {
            parseState(it, { result ->
                //设置公司名称
                if (result.organization.isNotEmpty()) {
                    mDatabind.titleLayout.title.text = result.organization[0].orgName
                    val mDatas: ArrayList<BaseContactBean> =
                        ArrayList()

                    //填充用户
                    result.organization[0].user?.let { it1 -> mDatas.addAll(it1) }

                    //填充部门
                    result.organization[0].children?.let { it1 -> mDatas.addAll(it1) }
                    // The index bar is given the same list as the adapter so its tags line up with
                    // adapter positions.
                    mDatabind.contactIndexBar.setSourceDatas(mDatas).invalidate()
                    adapter.setList(mDatas)
                }

            }, {
                //网络请求错误
                showToast(it)
            })
        }
        requestContactViewModel.getOrgResult.observeForever(getOrgResultObserver!!)


        // Success is ignored here; only failures show a toast.
        getUserListResultObserver = Observer<ResultState<List<ContactUserBean>>> {
            parseState(it, { _ ->
            }, {
                //网络请求错误
                showToast(it)
            })
        }
        requestContactViewModel.getUserListResult.observeForever(getUserListResultObserver!!)

        //创建组
        requestGroupViewModel.createGroupResult.observe(this) { resultState ->
            parseState(resultState, {
                handleCreateGroupCallBack(it)
            }, {
                showToast(it)
            }, null, null, { nonApiErrorBean ->
                handleCreateGroupCallBack(nonApiErrorBean)
            }, { nonApiErrorBean ->
                val content = getString(R.string.you_not_external_permission)
                showCreateGroupAlertDialog(content) {}
            })
        }

        //加入组
        requestGroupViewModel.joinGroupResult.observe(this) { resultState ->
            parseState(resultState, {
                // Local member rows are built only from ContactUserBean entries in the selected
                // strip, with member type 0, status 0 and do-not-disturb off.
                val groupMember = ArrayList<SGroupUserInfoBean>()
                selectedAdapter.data.forEach { item ->
                    if (item is ContactUserBean) {
                        val sGroupUserInfoBean = SGroupUserInfoBean()
                        sGroupUserInfoBean.setGroupId(groupId)
                        sGroupUserInfoBean.imUserId = item.imUserId
                        sGroupUserInfoBean.userId = item.userId
                        sGroupUserInfoBean.nickName = item.getNickName()
                        sGroupUserInfoBean.avatar = item.avatar
                        sGroupUserInfoBean.memberType = 0
                        sGroupUserInfoBean.isNoDisturb = false
                        sGroupUserInfoBean.memberStatus = 0
                        groupMember.add(sGroupUserInfoBean)
                    }
                }
                // After the rows are written, the stored member count is raised by the number of
                // rows built; for example, 3 picked users raise a count of 5 to 8. When no group
                // record exists locally, the count is left alone.
                GroupMemberManager.insertOrReplaceInTx(groupId, false, groupMember, myTenantId)
                //更新数据库
                val updateInfo = SGroupManager.getGroupInfo(groupId, myTenantId)
                updateInfo?.let {
                    it.setCurrentUserNumber(it.getCurrentUserNumber() + groupMember.size)
                    SGroupManager.savaSGroupInfo(it, true)
                }
                // If setCreateToast returns false the screen finishes at once; otherwise finishing
                // is left to the callback passed in.
                if (!SelectUserUtils.setCreateToast(
                        this, false,
                        it.joinGroupReturnErrorCode,
                        it.invalidEnterpriseImUserIds,
                        it.invalidUserRelationImUserIds,
                        it.invalidExternalContactImUserIds,
                        it.invalidOtherTenantImUserIds,
                        myTenantId,
                        { finish() }
                    )
                ) {
                    finish()
                }

            }, {
                // The second argument is true only in the JOIN_SUBSCRIPTION mode. For error code
                // 80 the two flags are raised so other screens can react, and this screen closes.
                showToast(it, type == FriendFragmentType.JOIN_SUBSCRIPTION.type)
                if(it.errCode == 80){
                    eventViewModel.backToChatEvent.value = true
                    appViewModel.messagePageFinish.value = true
                    finish()
                }
            }, onOtherSuccess = {
                SelectUserUtils.setCreateToast(
                    this, false,
                    it.joinGroupReturnErrorCode,
                    it.invalidEnterpriseImUserIds,
                    it.invalidUserRelationImUserIds,
                    it.invalidExternalContactImUserIds,
                    it.invalidOtherTenantImUserIds,
                    myTenantId, {}
                )
            })
        }
    }

    /**
     * Opens the group's chat by id, type, tenant and name, then closes this screen, so it needs a
     * filled-in bean.
     */
    private fun finishActivity(sGroupInfoBean: SGroupInfoBean) {
        startChatActivity(
            sGroupInfoBean.getGroupId(),
            sGroupInfoBean.getGroupType(),
            sGroupInfoBean.tenantId,
            sGroupInfoBean.getGroupName()
        )
        finish()
    }
    
    /**
     * The local group record and conversation are only written when currentUserNumber is above 0.
     * The name is read from createGroupName, which the name dialog stores before the request is
     * sent. The avatar and announcement start empty. The imUserId and tenantId stay unset if my
     * user info is not found for this tenant.
     */
    private fun handleCreateGroupCallBack(it: CreateGroupResp) {
        //创建成功跳转到聊天页面
        val groupInfoBean = SGroupInfoBean()
        //判断有部分人加入群无权限
        if (it.currentUserNumber > 0) {
            groupInfoBean.setGroupId(it.groupId)
            groupInfoBean.setGroupType(it.groupType)
            groupInfoBean.setMaxUserNumber(it.maxUserNumber)
            groupInfoBean.setCurrentUserNumber(it.currentUserNumber)
            groupInfoBean.setGroupName(mViewModel.createGroupName.get())
            groupInfoBean.setGroupAvatar("")
            groupInfoBean.setAnnouncement("")
            appViewModel.getMyUserInfo(myTenantId)?.let {
                groupInfoBean.imUserId = it.imUserId
                groupInfoBean.tenantId = it.tenantId
            }
            SGroupManager.savaSGroupInfo(groupInfoBean, true)
            // Skips creating the conversation when one is already held under this group id.
            if (!ConversationManager.getInstance().mapConversation.containsKey(it.groupId)) {
                ConversationManager.getInstance().createConversation(
                    groupInfoBean.getGroupKey(),
                    groupInfoBean.getGroupName(),
                    groupInfoBean.getGroupAvatar(),
                    groupInfoBean.getGroupType(),
                    appViewModel.getMyImUserIdByTenantId(myTenantId),
                    false,
                    null,
                    null
                )
            }
        }

        // Navigation needs currentUserNumber above 0 on both paths. If setCreateToast returns
        // false the chat opens right away; otherwise the callback opens it. With currentUserNumber
        // 0 nothing is saved and nothing opens.
        if (!SelectUserUtils.setCreateToast(
                this, true,
                it.joinGroupReturnErrorCode,
                it.invalidEnterpriseImUserIds,
                it.invalidUserRelationImUserIds,
                it.invalidExternalContactImUserIds,
                it.invalidOtherTenantImUserIds,
                myTenantId
            ) {
                if (it.currentUserNumber > 0) {
                    //判断有部分人加入群无权限
                    finishActivity(groupInfoBean)
                }
            }
            && it.currentUserNumber > 0
        ) {
            finishActivity(groupInfoBean)
        }

    }

    /**
     * The search field is only a click target. It opens ForwardSearchUserFragment in multi-select,
     * non-forward mode over all search types, with this fragment's name, subscriber flag and
     * tenant. ContactSelectBus events are merged in onMessageEvent.
     */
    private fun initEdit() {
        mDatabind.editText.setOnClickListener {
            val bundle = Bundle()
            bundle.putString(
                "fromFragmentName",
                ContactSelectFragment::class.java.canonicalName
            )
            bundle.putBoolean("isMultiple", true)
            bundle.putInt("searchType", SearchType.ALL.type)
            bundle.putBoolean("isForward", false)
            bundle.putBoolean("isSubscriber", isSubscriber)
            bundle.putInt("myTenantId", myTenantId)
            startContainerActivity(ForwardSearchUserFragment::class.java.canonicalName!!, bundle)
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        // The existing members are read only in the two join modes. In create mode
        // selectedContactsList stays empty, and every contact then goes through the filters below.
        arguments?.let {
            type = it.getInt("type")
            groupId = it.getString("groupId", "")
            myTenantId = it.getInt("myTenantId", 0)
            if (it.containsKey("isSubscriber")) {
                isSubscriber = it.getBoolean("isSubscriber", false)
            }
            if (type == FriendFragmentType.JOIN_GROUP.type || type == FriendFragmentType.JOIN_SUBSCRIPTION.type) {
                it.getParcelableArrayList<SGroupUserInfoBean>("groupMembers")?.let { groupMembers ->
                    selectedContactsList.addAll(groupMembers)
                    selectedContactsList.forEach { item ->
                        selectedContactsImUserIdList.add(item.imUserId)
                    }
                    adapter.groupMembers = selectedContactsImUserIdList
                }
            }
        }

        val resources = mDatabind.titleLayout.titleLayout.resources
        val title =
            if (type == FriendFragmentType.JOIN_SUBSCRIPTION.type) resources.getString(R.string.select_subscribers) else resources.getString(
                R.string.select_contact
            )
        // Back closes the screen. The title bar's own right-click action is empty; the done
        // handling is the rightText listener below.
        mDatabind.titleLayout.titleLayout.init(title, "navi_back_white.png", "", {
            finish()
        }, {})

        // Does nothing while nothing is picked. Picks without an imUserId are dropped from the
        // request, so memberList can be shorter than the strip.
        mDatabind.titleLayout.rightText.setOnClickListener {
            if (selectedAdapter.data.size > 0) {
                val memberList = ArrayList<CreateTenantGroupReq.MemberBean>()
                selectedAdapter.data.forEach {
                    val userId: Long = it.userId
                    val imUserId: String? = it.imUserId
                    val tenantId: Int = it.tenantId
                    imUserId?.let { it1 ->
                        memberList.add(
                            CreateTenantGroupReq.MemberBean(
                                userId,
                                it1,
                                tenantId
                            )
                        )
                    }
                }
                // The group name is stored in mViewModel before the request so that
                // handleCreateGroupCallBack can put it on the local record.
                if (type == FriendFragmentType.CREATE_GROUP.type) {
                    showSetGroupNameDialog { groupName ->
                        mViewModel.createGroupName.set(groupName)
                        requestGroupViewModel.createGroup(1, groupName, memberList,myTenantId)
                    }

                } else if (type == FriendFragmentType.JOIN_GROUP.type || type == FriendFragmentType.JOIN_SUBSCRIPTION.type) {
                    //判断当前群是否允许自动加入
                    val groupInfo = SGroupManager.getGroupInfo(groupId, myTenantId)
                    // Without a locally stored group record the join is not attempted: a toast
                    // shows and the screen closes.
                    if (groupInfo == null) {
                        ToastUtil.showToast(R.string.E80)
                        finish()
                        return@setOnClickListener
                    }
                    // A group that allows auto join is joined directly; otherwise the rule depends
                    // on my own member row.
                    if (groupInfo.isAllowAutoJoin) {
                        //群允许自动加入的话直接群加人
                        requestGroupViewModel.joinGroup(groupId,myTenantId, memberList)
                    } else {
                        // If my user info or my member row in this group is missing, the tap does
                        // nothing.
                        val myUserInfo: ContactUserBean = appViewModel.getMyUserInfo(myTenantId) ?: return@setOnClickListener
                        var groupMember: SGroupUserInfoBean? =
                            GroupMemberManager.searchByGroupIdAndImUserId(groupId, myUserInfo.imUserId,myTenantId)
                        if (groupMember != null) {
                            // Member types 1 and 2 add people directly. Any other type first fills
                            // in the invite dialog, and its reason is sent with the join request.
                            if (groupMember.getMemberType() == 1 || groupMember.getMemberType() == 2) {
                                //群主权限直接加人 or 管理员直接加人
                                requestGroupViewModel.joinGroup(groupId,myTenantId, memberList)

                            } else {
                                //普通群成员直接加人 不允许自动加入的
                                showInviteGroupMemberDialog { reason ->
                                    requestGroupViewModel.joinGroup(groupId,myTenantId, memberList, reason)
                                }
                            }
                        }
                    }
                }
            }

        }

        // Clears all margins on the index bar container.
        val params = mDatabind.rlIndexBar
            .layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(0, 0, 0, 0)
        mDatabind.rlIndexBar.layoutParams = params
        // The index bar gets the same layout manager instance the list uses.
        val linearLayoutManager = CustomLinearLayoutManager(context)
        mDatabind.recyclerView.layoutManager = linearLayoutManager
        mDatabind.recyclerView.adapter = adapter
        mDatabind.recyclerView.addItemDecoration(contactItemDecoration)

        mDatabind.contactIndexBar.setNeedRealIndex(true)
        mDatabind.contactIndexBar.setLayoutManager(linearLayoutManager)
        // showCheckBox also gates the existing-member check in the item click listener, so turning
        // it off would let existing members be toggled.
        adapter.isCreateTop = false
        adapter.showCheckBox = true
        // While the index bar is visible, it highlights the tag of the first visible row. The
        // first > -1 check skips the -1 position that is returned when no row is laid out.
        mDatabind.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (mDatabind.contactIndexBar.visibility == View.VISIBLE) {
                    if (recyclerView.layoutManager is CustomLinearLayoutManager) {
                        val first =
                            (recyclerView.layoutManager as CustomLinearLayoutManager).findFirstVisibleItemPosition()
                        if (adapter.data.size > 0 && first > -1) {
                            val text: BaseIndexBean = adapter.data[first]
                            mDatabind.contactIndexBar.setSelectText(text.baseIndexTag)
                        }
                    }
                }

            }
        })

        // Only user rows react; department rows are ignored. The same bean object is flagged and
        // added to or removed from the strip, and remove matches by equality.
        adapter.setOnItemClickListener { _, _, position ->
            val any = adapter.data[position] as BaseContactBean
            when (any.itemType) {
                //选择用户
                ContactType.user -> {
                    val bean: ContactUserBean = adapter.data[position] as ContactUserBean
                    //不能够编辑的群成员，直接过滤
                    if (adapter.showCheckBox && adapter.groupMembers.contains(bean.imUserId)) {
                        return@setOnItemClickListener
                    }
                    bean.isSelected = !bean.isSelected
                    adapter.notifyItemChanged(position)
                    //更新选中头像列表
                    if (bean.isSelected) {
                        selectedAdapter.data.add(bean)
                    } else {
                        selectedAdapter.data.remove(bean)
                    }
                    selectedAdapter.notifyDataSetChanged()
                    refreshSubmitButton()
                }
                //选择部门
                ContactType.org -> {}
            }
        }
        // The filtered result is built in a separate mutable list so that rows can be dropped
        // through the iterator.
        val list = mutableListOf<ContactUserBean>()

        // Every contact in the map with a matching tenant is taken.
        val contactUserBean = appViewModel.contactKeyIMUserIdMap.values.filter { it.tenantId == myTenantId }
        if (contactUserBean != null) {
            list.addAll(contactUserBean)
        }

        // Existing members skip every filter, so they stay in the list and are shown but locked.
        // For example, in JOIN_GROUP a member who has left the office is kept, while a non-member
        // who has left is removed. Others are removed if any case holds, tested in order.
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val any = iterator.next()
            if (selectedContactsList.isNullOrEmpty() || !selectedContactsImUserIdList.contains(any.imUserId)) {
                when {
                    //把离职、是自己、在通讯录中搜索屏蔽的、或者已被删除好友的过滤

                    type == FriendFragmentType.JOIN_SUBSCRIPTION.type && any.isExternalFriend == true -> {
                        iterator.remove()
                    }

                    any.imUserId == appViewModel.getMyImUserIdByTenantId(myTenantId) -> {
                        iterator.remove()
                    }
                    any.workStatus == WorkStatusEnum.LeaveOffice.type -> {
                        iterator.remove()
                    }
                    SWContactsFilterTool.getInstance()
                        .setSearchRemoveUserIds.get(any.tenantId)
                        ?.contains(any.userId) == true -> {
                        iterator.remove()
                    }
                    any.isDeleteByFriend -> {
                        iterator.remove()
                    }
                    else -> {}
                }
            }

        }

        // allContacts is appended to, not replaced, and is given to both the index bar and the
        // adapter.
        mViewModel.allContacts.addAll(list)
        mDatabind.contactIndexBar.setSourceDatas(mViewModel.allContacts).invalidate()
        adapter.setList(mViewModel.allContacts)

        // The picks are shown as a horizontal strip of avatars.
        mDatabind.recyclerViewSelected.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mDatabind.recyclerViewSelected.adapter = selectedAdapter

        // Tapping an avatar removes it and clears isSelected on every main-list user with the same
        // imUserId, matching by id because the event path can add a different object.
        selectedAdapter.setOnItemClickListener { _, _, position ->
            val any = selectedAdapter.data[position] as ContactUserBean
            adapter.notifyItemChanged(position)
            selectedAdapter.removeAt(position)
            for ((_, data) in adapter.data.withIndex()) {
                if (data is ContactUserBean && data.imUserId == any.imUserId) {
                    data.isSelected = false
                    adapter.notifyDataSetChanged()
                }
            }
            refreshSubmitButton()
        }
        // The strip starts empty even in the join modes; existing members are never preloaded into
        // it.
        selectedAdapter.setList(ArrayList())

        // Hides the done button until something is picked.
        refreshSubmitButton()

        initEdit()

    }

    /**
     * Registered here and unregistered in onDestroy, so events reach the fragment for its whole
     * life, even while no view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }


    /**
     * The list rows are the same objects stored in appViewModel's contact map, because filter
     * keeps the same references. Clearing isSelected keeps picks from showing when the screen
     * opens again.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        adapter.data.forEach {
            if (it is ContactUserBean) {
                it.isSelected = false
            }
        }
        getOrgResultObserver?.let {
            requestContactViewModel.getOrgResult.removeObserver(it)
        }
        getUserListResultObserver?.let {
            requestContactViewModel.getUserListResult.removeObserver(it)
        }
    }

    /**
     * Existing members and imUserIds already in the strip are ignored. Otherwise the event's bean
     * is flagged and appended. The first main-list user with the same imUserId is also flagged,
     * since it may be a different object. A contact missing from the list, for example one removed
     * by the filters, still goes into the strip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ContactSelectBus) {
        if (adapter.groupMembers.contains(event.selectedContact.imUserId)) {
            return
        }
        var isAdd = false

        for ((_, contact) in selectedAdapter.data.withIndex()) {
            if (contact.imUserId == event.selectedContact.imUserId) {
                isAdd = true
            }
        }

        if (!isAdd) {
            event.selectedContact.isSelected = true
            selectedAdapter.data.add(event.selectedContact)
            selectedAdapter.notifyItemInserted(selectedAdapter.data.size - 1)
            for ((index, data) in adapter.data.withIndex()) {
                val contactBean = data as BaseContactBean
                if (contactBean is ContactUserBean) {
                    if (contactBean.imUserId == event.selectedContact.imUserId) {
                        data.isSelected = true
                        adapter.notifyItemChanged(index)
                        refreshSubmitButton()
                        return
                    }
                }
            }
            refreshSubmitButton()
        }
    }

    /**
     * Shows the done text with the count in brackets while something is picked; for 2 picks that
     * is the done string followed by "(2)". With no picks the button is hidden.
     */
    @SuppressLint("SetTextI18n")
    fun refreshSubmitButton() {
        if (selectedAdapter.data.size > 0) {
            //右上角文字
            mDatabind.titleLayout.rightText.text =
                "${resources.getString(R.string.done)}(${selectedAdapter.data.size})"
            mDatabind.titleLayout.rightText.visibility = View.VISIBLE
        } else {
            mDatabind.titleLayout.rightText.text = resources.getString(R.string.done)
            mDatabind.titleLayout.rightText.visibility = View.GONE
        }
    }

}
