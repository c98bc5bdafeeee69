/*
 * Lets the user pick contacts in the current tenant as targets for forwarding chat messages, then
 * forwards to them directly or first creates a group and forwards there. Contacts come from the
 * cached contact and external-friend maps, are filtered in setView, and are shown with an
 * alphabetic index bar. Tapping a row resolves the friend's one-to-one group id before select
 * toggles the row. The choice lives in selectItem (ForwardUserBean targets shown in the header
 * strip) and, in single mode only, in singleSelectItem (the ContactUserBean rows later used as
 * group members). In multiple mode, additions go through ChangeForwardBus; a finished forward is
 * posted as a ForwardEvent and followed by FinishForwardBus.
 */
package com.android.steadywork.ui.fragment.chat

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initRightText
import com.android.steadywork.app.ext.showCreateGroupAlertDialog
import com.android.steadywork.app.ext.showForwardDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.DataItemDecoration
import com.android.steadywork.app.util.SWContactsFilterTool
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.bus.ChangeForwardBus
import com.android.steadywork.data.model.bean.bus.FinishForwardBus
import com.android.steadywork.data.model.bean.chat.ForwardUserBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.bean.req.CreateTenantGroupReq
import com.android.steadywork.data.model.bean.subscription.CreateGroupResp
import com.android.steadywork.data.model.enums.SearchType
import com.android.steadywork.data.model.enums.WorkStatusEnum
import com.android.steadywork.databinding.FragmentSelectFriendBinding
import com.android.steadywork.ui.adapter.chat.ForwardUserAdapter
import com.android.steadywork.ui.adapter.chat.SelectFriendsAdapter
import com.android.steadywork.viewmodel.request.RequestContactViewModel
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.FriendViewModel
import com.im.imsdk.conversation.ConversationListener
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.entitys.GroupInfoBean
import com.im.imsdk.gson.GsonUtil
import com.im.imsdk.manger.BaseManager
import com.tencent.qcloud.tuicore.component.CustomLinearLayoutManager
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.parseStateHasTime
import me.hgj.jetpackmvvm.state.ResultState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @describe 选择好友
 */
@Suppress("OVERRIDE_DEPRECATION")
class SelectFriendFragment : BaseFragment<FriendViewModel, FragmentSelectFriendBinding>() {

    private var friendListObserver: Observer<List<ContactUserBean>>? = null
    /**
     * Registered with observeForever, which is not tied to the view lifecycle, so it is kept here
     * to be removed in onDestroy.
     */
    private var getUserListResultObserver: Observer<ResultState<List<ContactUserBean>>>? = null
    private lateinit var friendsAdapter: SelectFriendsAdapter
    /**
     * One lazily built layout manager is shared by the friend list and the index bar so that index
     * taps and list scrolling move together.
     */
    private val mManager by lazy { CustomLinearLayoutManager(context) }
    private lateinit var itemDecoration: DataItemDecoration
    private val requestContactViewModel by viewModels<RequestContactViewModel>()
    private val requestGroupViewModel by viewModels<RequestGroupViewModel>()
    /**
     * Not used for selection here; it is only passed on to the search and group pages and into
     * every ForwardEvent.
     */
    private var startIndex = 0 //起始位置
    /**
     * Chooses the selection mode: true means plain forwarding with at most 9 targets, false means
     * single mode, where more than one pick leads to a new group.
     */
    private var isMultiple: Boolean = false
    private var messageSize = 1 //转发消息条数
    private lateinit var messageList: ArrayList<TUIMessageBean>
    /**
     * Forward targets in the order they were picked; seeded from the "data" argument and mirrored
     * by the header adapter and the adapter's select map.
     */
    private val selectItem: ArrayList<ForwardUserBean> = ArrayList()
    private lateinit var forwardUserAdapter: ForwardUserAdapter
    /**
     * Only carried through to showForwardDialog and the group page; it does not change behaviour
     * in this fragment.
     */
    private var isMultiSelect: Boolean = false
    private var source: Int = 5 //消息来源
    /**
     * Filled only when isMultiple is false, in step with selectItem, because createGroup needs the
     * ContactUserBean fields userId, imUserId and tenantId.
     */
    private val singleSelectItem: ArrayList<ContactUserBean> = ArrayList() //已选人员-单选
    /**
     * Every contact list, own-user lookup and created group is scoped to this tenant id.
     */
    private var myTenantId: Int = 0
    /**
     * Stored when the dialog returns, because a group-creation forward only posts its ForwardEvent
     * later, in handleCreateGroupCallBack.
     */
    private var leaveMessage: String = "" //转发留言
    private var mMode = 0
    private var mMergeMessageTitle = ""
    private var fragmentId = ""


    /**
     * Reads the forwarding arguments, wires the title, search and group-entry buttons, and builds
     * both adapters.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Paired with the unregister in onDestroy; without it neither ChangeForwardBus nor
        // FinishForwardBus would reach this fragment.
        EventBus.getDefault().register(this)

        var bundle = arguments
        bundle?.let {
            isMultiple = it.getBoolean("isMultiple")
            messageList = it.getSerializable("messageList") as ArrayList<TUIMessageBean>
            startIndex = it.getInt("startIndex", 0)
            messageSize = it.getInt("messageSize")
            isMultiSelect = it.getBoolean("isMultiSelect")
            source = it.getInt("source")
            myTenantId = it.getInt("myTenantId")
            // Seeds the selection from the JSON list under "data", so targets picked on another
            // page stay selected here.
            selectItem.addAll(
                GsonUtil.jsonToList(
                    it.getString("data"),
                    ForwardUserBean::class.java
                ) as MutableList<ForwardUserBean>
            )
            mMode = it.getInt("forward_mode")
            mMergeMessageTitle = "${it.getString("mergeMessageTitle")}"
            fragmentId = "${it.getString("fragmentId")}"
        }

        mDatabind.titleLayout.rightText.visibility = View.GONE

        mDatabind.titleLayout.titleLayout
            .initRightText(getString(R.string.select_contact), "navi_back_white.png", "",
                { finish() }, { })

        // The right button is only visible while something is selected (see showSelectUser), so
        // forward always starts with at least one target.
        mDatabind.titleLayout.rightBtn.setOnClickListener {
            forward()
        }

        mDatabind.tvSearch.setOnClickListener {
            // Passes this class's canonical name as fromFragmentName, which is the non-empty name
            // the ChangeForwardBus handler accepts.
            val bundle = Bundle().apply {
                putString(
                    "fromFragmentName",
                    SelectFriendFragment::class.java.canonicalName
                )
                putInt("startIndex", startIndex)
                putBoolean("isMultiple", isMultiple)
                putInt("searchType", SearchType.FRIEND.type)
                putBoolean("isForward", true)
                putInt("myTenantId", myTenantId)
            }
            startContainerActivity(
                ForwardSearchUserFragment::class.java.canonicalName,
                bundle
            )
        }

        // Opens the group picker with the same forwarding arguments; the current selection travels
        // along only in multiple mode, and single mode sends an empty list.
        mDatabind.selectFriend.setOnClickListener {
            val bundle = Bundle().apply {
                putBoolean("isMultiple", isMultiple)
                if (isMultiple){
                    putString("data", GsonUtil.toJsonString(selectItem))
                }else{
                    putString("data", GsonUtil.toJsonString(ArrayList<ForwardUserBean>()))
                }
                putBoolean("isMultiSelect",isMultiSelect)
                putSerializable("messageList",messageList)
                putInt("startIndex",startIndex)
                putInt("messageSize",messageSize)
                putInt("source", source)
                putInt("myTenantId", myTenantId)
                putInt("forward_mode", mMode)
                putString("mergeMessageTitle",mMergeMessageTitle)
                putString("fragmentId",fragmentId)
            }
            startContainerActivity(
                SelectGroupFragment::class.java.canonicalName,
                bundle
            )
        }

        // Tapping the error text retries the remote contact request, whose result lands in
        // getUserListResultObserver.
        mDatabind.errorLayout.errorText.setOnClickListener {
            requestContactViewModel.getUserList()
        }

        // initAdapter must run first, because initUserAdapter marks the seeded targets in
        // friendsAdapter.
        initAdapter()
        initUserAdapter()
    }

    override fun createObserver() {
        getUserListResultObserver = Observer<ResultState<List<ContactUserBean>>> { resultState ->
            if (view == null)
                return@Observer
            parseStateHasTime(
                resultState,
                { list, _ ->
                    if (list.size > 0) {
                        // Each fetched contact is written into the shared cache first; the list is
                        // then rebuilt from that cache in getDbFriends and not from the response
                        // directly.
                        for (contactUserBean in list) {
                            appViewModel.saveContactUserInfo(contactUserBean, true)
                        }
                        // Signals other observers that the friend list changed and asks the
                        // conversation listener, if one is set, to reload.
                        eventViewModel.friendListChange.value = true
                        getDbFriends()
                        val conversationListener: ConversationListener? =
                            BaseManager.getInstance().conversationListener
                        conversationListener?.onForceReload()
                    } else {
                        mDatabind.rlIndexBar.visibility = View.GONE
                        mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
                        mDatabind.errorLayout.llError.visibility = View.GONE
                    }
                },
                {
                    // An error is shown only when no contacts are cached, so a failed refresh
                    // leaves an already filled list on screen.
                    if (appViewModel.contactKeyIMUserIdMap.isEmpty()) {
                        mDatabind.rlIndexBar.visibility = View.GONE
                        showToast(it)
                        mDatabind.errorLayout.llError.visibility = View.VISIBLE
                        mDatabind.emptyLayout.llEmpty.visibility = View.GONE
                    }
                }
            )
        }
        requestContactViewModel.getUserListResult.observeForever(
            getUserListResultObserver!!
        )

        // The same create-group handler is given both as the success callback and as the last
        // callback; errors only show a toast.
        requestGroupViewModel.createGroupResult.observe(this, Observer { resultState ->

            parseState(resultState, { createGroupResp ->
                handleCreateGroupCallBack(createGroupResp)
            }, {
                showToast(it)
            }, null, null, { createGroupResp ->
                handleCreateGroupCallBack(createGroupResp)
            })
        })
    }

    override fun initData() {
        super.initData()
        // Fills the list from cached data right away, without waiting for a network result.
        getDbFriends()
    }

    private fun getDbFriends() {
        // Merges internal contacts and external friends of the current tenant into one list;
        // setView then removes the rows that should not be shown.
        val dataList = appViewModel.contactKeyIMUserIdMap.values.filter {
            it.myTenantId == myTenantId
        }.toMutableList()
        dataList.addAll(appViewModel.externalFriendKeyIMUserIdMap.values.filter {
            it.myTenantId == myTenantId
        }.toMutableList())
        setView(dataList)
    }


    /**
     * 选择成员展示-多选
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bus: ChangeForwardBus) {
        // Events with an empty fromFragmentName (as posted by select) or with this class's name
        // are handled; any other non-empty name is ignored.
        if (bus.fromFragmentName.isNotEmpty()
            && bus.fromFragmentName !=
            SelectFriendFragment::class.java.canonicalName) return

        if (!bus.isDelete) {
            // Comparing sizes shows whether addSelectItem really added the bean; a refused add
            // (cap reached or already present) changes no row.
            val sizeBefore = selectItem.size
            addSelectItem(bus.forwardUserBean)
            if (selectItem.size > sizeBefore) {
                for ((index, contactUserBean) in friendsAdapter.data.withIndex()) {
                    if (contactUserBean.imUserId == bus.forwardUserBean.imUserId) {
                        // Only single mode keeps the ContactUserBean in singleSelectItem; multiple
                        // mode just marks the row through putSelectMap.
                        if (!isMultiple)
                            singleSelectItem.add(contactUserBean)
                        friendsAdapter.putSelectMap(bus.forwardUserBean)
                        friendsAdapter.notifyItemChanged(index)
                        break
                    }
                }
            }
        } else {
            // Removal clears the target and its row mark. The header list is refreshed below.
            if (selectItem.contains(bus.forwardUserBean)) {
                // Both this check and the remove rely on ForwardUserBean equality; when select has
                // already removed the bean, this branch is skipped and only the header is
                // refreshed.
                selectItem.remove(bus.forwardUserBean)
                friendsAdapter.removeSelectMap(bus.forwardUserBean)
                for ((index, contactUserBean) in friendsAdapter.data.withIndex()) {
                    if (contactUserBean.imUserId == bus.forwardUserBean.imUserId) {
                        if (!isMultiple)
                            singleSelectItem.remove(contactUserBean)
                        friendsAdapter.notifyItemChanged(index)
                        break
                    }
                }
            }
        }
        // The header strip and the done button are refreshed for adds, removals and ignored events
        // alike.
        forwardUserAdapter.setList(selectItem)
        showSelectUser()
    }

    /**
     * Description：
     * 添加成员
     */
    private fun addSelectItem(forwardUserBean: ForwardUserBean) {
        // Caps plain forwarding at 9 targets: with 9 selected, a tenth is refused with
        // forward_max_user and selectItem stays at 9.
        if (isMultiple) { //普通转发,选择联系人，目前最多9个联系人
            if (selectItem.size >= 9) {
                ToastUtil.showToast(getString(R.string.forward_max_user))
                return
            }
        } else {
            // Single mode caps on singleSelectItem instead; at exactly 50 picks the add is refused
            // with contacts_max_select.
            if (singleSelectItem.size == 50) {
                ToastUtil.showToast(getString(R.string.contacts_max_select))
                return
            }
        }
        // Guards against duplicates, so the same bean posted twice is only added once.
        if (!selectItem.contains(forwardUserBean)) {
            selectItem.add(forwardUserBean)
        }
    }



    /**
     * 转发
     * 单选且选中多人时新建群聊
     */
    private fun forward() {
        // The dialog gets the whole selection; its first callback decides between posting a
        // ForwardEvent and creating a group, and the second publishes the selection to the view
        // model.
        showForwardDialog(
            isMultiple,
            messageList,
            messageSize,
            selectItem,
            isMultiSelect,
            mMode,
            mMergeMessageTitle,
            myTenantId,
            { forwardMessages, leaveMessage, groupName ->
            //返回留言按钮点击
            this@SelectFriendFragment.leaveMessage = leaveMessage
            // Multiple mode, or single mode with exactly one contact, forwards straight to
            // selectItem and closes; single mode with two or more contacts creates a group named
            // from the dialog, and the forward waits for the result.
            if (isMultiple) {
                val forwardEvent = ForwardEvent(
                    selectItem,
                    startIndex,
                    this.leaveMessage,
                    source,
                    fragmentId,
                    forwardMessages.toMutableList()
                )
                EventBus.getDefault().post(forwardEvent)
                finishFragment()
            } else {
                //单选
                if (singleSelectItem.size == 1) {
                    val forwardEvent = ForwardEvent(
                        selectItem,
                        startIndex,
                        this.leaveMessage,
                        source,
                        fragmentId,
                        forwardMessages.toMutableList()
                    )
                    EventBus.getDefault().post(forwardEvent)
                    finishFragment()
                } else {
                    //新建群聊
                    createGroup(groupName)
                }
            }
        }, {
            // postValue sets forwardUserList to the current selectItem list.
            mViewModel.forwardUserList.postValue(selectItem)
        })
    }


    /**
     * Description：
     * 创建群
     */
    private fun createGroup(name: String) {
        // Members come from singleSelectItem; the current user is not added here, only passed as
        // the tenant id argument.
        val memberBeanList: ArrayList<CreateTenantGroupReq.MemberBean> = ArrayList()
        for (friend in singleSelectItem) {
            memberBeanList.add(
                CreateTenantGroupReq.MemberBean(
                    friend.userId,
                    friend.imUserId,
                    friend.tenantId
                )
            )
        }
        requestGroupViewModel.createGroup(
            1,
            name,
            memberBeanList,
            myTenantId
        )
    }


    /**
     * Sets up the contact list, the index bar that follows it, and row taps that resolve a group
     * id before select.
     */
    @SuppressLint("SetTextI18n")
    private fun initAdapter() {
        //联系人列表
        itemDecoration = DataItemDecoration(context)
        friendsAdapter = SelectFriendsAdapter()
        mDatabind.rvFriends.init(mManager, friendsAdapter).addItemDecoration(itemDecoration)
        (mDatabind.rvFriends.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The index bar shares mManager with the list; setSourceDatas in setView later gives it
        // the rows to index.
        mDatabind.contactIndexBar
            .setNeedRealIndex(true)
            .setLayoutManager(mManager)

        mDatabind.rvFriends.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // findFirstCompletelyVisibleItemPosition returns -1 when no row is fully visible;
                // the guard then skips the index update. The cast only works because mManager is a
                // LinearLayoutManager.
                val index: Int =
                    layoutManager.findFirstCompletelyVisibleItemPosition()
                if (friendsAdapter.data.size > 0 && index > -1) {
                    mDatabind.contactIndexBar.setSelectText(
                        friendsAdapter.data[index].baseIndexTag
                    )
                }
            }
        })
        friendsAdapter.addChildClickViewIds(R.id.rl_content)
        // Taps are handled on the row's rl_content child view and not on the whole item.
        friendsAdapter.setOnItemChildClickListener { _, _, position ->
            val friendBean = friendsAdapter.data[position]
            // A one-to-one group stored locally for this friend gives its groupId right away;
            // otherwise the group is fetched asynchronously.
            val group = SGroupManager.getGroupInfo(friendBean.imGroupId, myTenantId)
            if (group != null) {
                select(group.groupId, friendBean, position)
            } else {
                showLoading()
                // The loading dialog is dismissed on both outcomes; an error or a null group
                // leaves the selection unchanged.
                ContactUtils.getSingleChat(
                    friendBean.imUserId,
                    appViewModel!!.userInfoMap.value?.get(
                        myTenantId
                    )?.imUserId, object : ContactUtils.OnSingleChatListener {
                        override fun onError() {
                            dismissLoading()
                        }

                        override fun onSingleChatListener(groupInfoBean: GroupInfoBean?) {
                            dismissLoading()
                            groupInfoBean?.let {
                                select(it.groupId, friendBean, position)
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * Description：
     * 初始化已选联系人列表
     */
    private fun initUserAdapter() {
        // The header strip is horizontal and holds the same selectItem list, so later setList
        // calls keep it in step.
        forwardUserAdapter = ForwardUserAdapter()
        val manager = LinearLayoutManager(activity)
        manager.orientation = RecyclerView.HORIZONTAL
        mDatabind.rvHeader.init(manager, forwardUserAdapter)
        forwardUserAdapter.setList(selectItem)
        showSelectUser()

        // Marks the seeded targets in the friend adapter so their rows show as selected from the
        // first draw.
        for (forwardUser in selectItem) {
            friendsAdapter.putSelectMap(forwardUser)
        }
    }

    /**
     * Description：
     * 点击处理
     */
     fun select(
        groupId: String,
        friendBean: ContactUserBean,
        position: Int
    ) {

        // Toggle: a target whose groupId matches is deselected. The method returns right after
        // removing it, so the loop never goes on over the changed list.
        for (forwardUserBean in selectItem) {
            if (groupId == forwardUserBean.groupId) {
                selectItem.remove(forwardUserBean)
                friendsAdapter.removeSelectMap(forwardUserBean)
                if (!isMultiple)
                    singleSelectItem.remove(friendBean)
                else
                    EventBus.getDefault().post(ChangeForwardBus(forwardUserBean, true,""))
                friendsAdapter.notifyItemChanged(position)
                forwardUserAdapter.setList(selectItem)
                showSelectUser()
                return
            }
        }
        // The caps are checked only after the deselect path, so a selected contact can always be
        // removed even when the limit is reached.
        if (!isMultiple){
            if (singleSelectItem.size == 50) {
                ToastUtil.showToast(getString(R.string.contacts_max_select))
                return
            }
        }else {//普通转发,选择联系人，目前最多9个联系人
            if (selectItem.size >= 9) {
                ToastUtil.showToast(getString(R.string.forward_max_user))
                return
            }
        }

        // contact data
        val forwardUser = ForwardUserBean(
            friendBean.avatar,
            friendBean.nickName,
            friendBean.userAlias ?: "",
            false,
            groupId,
            friendBean.imUserId,
            0,
            friendBean.myTenantId
        )

        // In multiple mode the add goes out as a ChangeForwardBus with an empty source name; the
        // handler above then calls addSelectItem and marks the row. In single mode the row is
        // marked, added and remembered here directly.
        if (isMultiple) {
            EventBus.getDefault().post(ChangeForwardBus(forwardUser, false,""))
        } else {
            friendsAdapter.putSelectMap(forwardUser)
            addSelectItem(forwardUser)
            singleSelectItem.add(friendBean)
        }
        // The row is redrawn and the header refreshed straight away, even in multiple mode where
        // the row mark comes from the event handler.
        friendsAdapter.notifyItemChanged(position)
        forwardUserAdapter.setList(selectItem)
        showSelectUser()
    }

    /**
     * set db and web data
     */
     fun setView(list: MutableList<ContactUserBean>) {
        //过滤不可见人员
        val iterator = list.iterator()
        // Removes in place through the iterator: the current user for this tenant, anyone who has
        // left the office, users in the filter tool's removal set for their tenant, and contacts
        // flagged isDeleteByFriend.
        while (iterator.hasNext()) {
            val userBean = iterator.next()
            if (userBean.imUserId == appViewModel.getMyImUserIdByTenantId(myTenantId)
                || userBean.workStatus == WorkStatusEnum.LeaveOffice.type
            ) {
                iterator.remove()
            } else {
                // The removal set is looked up by the contact's own tenantId; a missing entry
                // means no user of that tenant is hidden by it.
                val contactsNoDisplayList =
                    SWContactsFilterTool.getInstance().setSearchRemoveUserIds[userBean.tenantId] as Set<Long?>?
                if (contactsNoDisplayList != null) {
                    if (contactsNoDisplayList.contains(userBean.userId)) {
                        iterator.remove()
                        continue
                    }
                }
                if (userBean.isDeleteByFriend) iterator.remove()
            }
        }
        // The empty and error layouts follow the filtered list, not the raw one; a list emptied by
        // filtering also shows the empty layout.
        if (list.isEmpty()) {
            mDatabind.rlIndexBar.visibility = View.GONE
            mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
            mDatabind.errorLayout.llError.visibility = View.GONE
        } else {
            mDatabind.emptyLayout.llEmpty.visibility = View.GONE
            mDatabind.errorLayout.llError.visibility = View.GONE
            mDatabind.rlIndexBar.visibility = View.VISIBLE
        }
        // The index bar is fed the filtered list before the adapter, so both show the same rows.
        mDatabind.contactIndexBar
            .setSourceDatas(list)
            .invalidate()
        // Clears the adapter, then gives it a new ArrayList copy, so the adapter and the index bar
        // do not hold the same list instance.
        friendsAdapter.setList(ArrayList<ContactUserBean>())
        val dataList: MutableList<ContactUserBean> = ArrayList() //接收传递的数据用于加载到List中使用
        for (bean in list) {
            dataList.add(bean)
        }
        friendsAdapter.setList(dataList)
    }

    /**
     * Description：
     * 显示选中成员
     */
    private fun showSelectUser() {
        // The header strip and the done button show only while at least one target is selected.
        if (selectItem.size > 0) {
            mDatabind.rvHeader.visibility = View.VISIBLE
            mDatabind.titleLayout.rightBtn.visibility = View.VISIBLE
        } else {
            mDatabind.rvHeader.visibility = View.GONE
            mDatabind.titleLayout.rightBtn.visibility = View.GONE
        }
        // The label is the done string followed by the count in brackets, e.g. three targets give
        // the done text and "(3)".
        mDatabind.titleLayout.rightBtn.text =
            getString(R.string.done) + "(" + selectItem.size + ")"
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Unregisters from EventBus and removes the forever observer, which would otherwise keep
        // firing into this fragment after it is destroyed.
        getUserListResultObserver?.let {
            requestContactViewModel.getUserListResult.removeObserver(
                it
            )
        }
    }

    /**
     * Any FinishForwardBus with isFinish true closes this page, including the one posted by this
     * fragment's own finishFragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bus: FinishForwardBus) {
        if (bus.isFinish)
            finish()
    }

    private fun finishFragment(){
        activity?.let {
            // Posts the finish event before finishing its own activity; nothing happens when the
            // fragment is no longer attached.
            EventBus.getDefault().post(FinishForwardBus(true))
            it.finish()
        }
    }

    fun handleCreateGroupCallBack(data: CreateGroupResp) {
        // An empty groupId means no group was created; the alert lists the flagged ids when there
        // are any, and otherwise nothing is shown.
        if (data.groupId.isEmpty()) {
            if (!data.singleSteadyIds.isEmpty() || !data.blackSteadyIds.isEmpty()){
                showCreateGroupAlertDialog(false, data.blackSteadyIds.toMutableList(), data.singleSteadyIds.toMutableList())
            }
        } else {
            //成功
            val sGroupInfoBean = SGroupInfoBean()
            sGroupInfoBean.groupId = data.groupId
            sGroupInfoBean.groupType = data.groupType
            sGroupInfoBean.maxUserNumber = data.maxUserNumber //最大成员数
            sGroupInfoBean.currentUserNumber = data.currentUserNumber //当前成员数
            // The name is read from the view model's createGroupName and not from the name given
            // to createGroup.
            sGroupInfoBean.groupName = mViewModel.createGroupName.get()
            sGroupInfoBean.groupAvatar = ""
            sGroupInfoBean.announcement = ""
            sGroupInfoBean.imUserId = appViewModel.getMyImUserIdByTenantId(myTenantId)
            sGroupInfoBean.tenantId = myTenantId
            //保存sgroupinfo
            SGroupManager.savaSGroupInfo(sGroupInfoBean, true)
            //保存会话
            ConversationManager.getInstance().createConversation(
                sGroupInfoBean.groupKey,
                sGroupInfoBean.groupName,
                sGroupInfoBean.groupAvatar,
                sGroupInfoBean.groupType,
                appViewModel!!.getMyImUserIdByTenantId(myTenantId),
                sGroupInfoBean.isExternalGroup,
                null,null
            )
            // The group becomes the only forward target; its bean has an empty IM user id, and the
            // fourth argument is true, unlike the contact beans built in select.
            val forwardUserBean = ForwardUserBean(
                sGroupInfoBean.groupAvatar, //头像
                sGroupInfoBean.groupName, //昵称
                "",
                true,
                sGroupInfoBean.groupId,
                "", //im 用户id
                0,
                sGroupInfoBean.tenantId //租户id
            )
            val userList = mutableListOf<ForwardUserBean>(forwardUserBean)
            val forwardEvent = ForwardEvent(
                userList,
                startIndex,
                this.leaveMessage,
                source,
                fragmentId,
                messageList.toMutableList()
            )
            // The forward is posted before the alert check, so flagged members do not stop the
            // messages from being sent to the new group.
            EventBus.getDefault().post(forwardEvent)
            //创建群提示提示框
            if (data.blackSteadyIds.isEmpty() && data.singleSteadyIds.isEmpty()){
                // With no flagged ids the page closes at once; otherwise the alert is shown with
                // an empty callback and the page stays open.
                finishFragment()
            }else {
                showCreateGroupAlertDialog(
                    false, data.blackSteadyIds.toMutableList(), data.singleSteadyIds.toMutableList(),
                ){

                }
            }
        }
    }

}
