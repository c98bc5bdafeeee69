/*
 * Drives the contacts home screen: it loads users, organisations, friends and groups in a fixed
 * chain of requests, stores the results in the shared appViewModel, and then creates any missing
 * one-to-one chat groups. Each load step is a LiveData observer whose success branch starts the
 * next request: user list, then all orgs, then friends, then my groups, then the friend-group
 * creation loop that ends with avatar preloading. IM events and the PC-online listener react to
 * server pushes by rerunning parts of that chain or by updating cached contacts. Most observers
 * use observeForever, so they outlive the view and are removed only in removeObservers, onDestroy
 * or after a company switch.
 */
package com.android.steadywork.ui.fragment.contact

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.app.db.FriendApplicationDbController
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.ContactUtil
import com.android.steadywork.app.util.SWContactsFilterTool
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.ui.floatview.FloatUtils
import com.android.steadywork.data.model.bean.contact.ContactOrgBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.bean.resp.ContactOrgResp
import com.android.steadywork.data.model.bean.subscription.CreateGroupResp
import com.android.steadywork.data.model.bean.workspace.ScheduleRemindBean
import com.android.steadywork.data.model.bean.workspace.TodoRemindBean
import com.android.steadywork.data.model.enums.FriendRequestStatusType
import com.android.steadywork.data.model.enums.FriendStatusType
import com.android.steadywork.data.model.enums.WorkStatusEnum
import com.android.steadywork.databinding.FragmentContactHomeBinding
import com.android.steadywork.viewmodel.request.RequestContactViewModel
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.request.RequestLoginRegisterViewModel
import com.android.steadywork.viewmodel.state.ContactHomeViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.event.CustomContentEvent
import com.im.imsdk.event.IMEventManager
import com.im.imsdk.event.SystemMessageEvent
import com.im.imsdk.event.SystemNotificationEvent
import com.im.imsdk.manger.BaseManager
import com.im.imsdk.message.PCOnlineMessageListener
import app.util.Logger
import com.blankj.utilcode.util.GsonUtils
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters
import me.hgj.jetpackmvvm.state.ResultState

/**
 * Screen fragment that also receives PC-online maps from the IM BaseManager, because it implements
 * PCOnlineMessageListener.
 */
class ContactHomeFragment : BaseFragment<ContactHomeViewModel, FragmentContactHomeBinding>(),
    PCOnlineMessageListener {

    private val requestContactViewModel by viewModels<RequestContactViewModel>()

    private val requestGroupViewModel by viewModels<RequestGroupViewModel>()

    private val requestLoginRegisterViewModel by viewModels<RequestLoginRegisterViewModel>()

    /**
     * Last user list accepted from getUserListResult; the next result is compared with it so an
     * equal list is not saved again.
     */
    private var userList: List<ContactUserBean> = mutableListOf()

    /**
     * Guards getUserAvatar so avatar preloading runs at most once per fragment instance.
     */
    private var isFirst = true

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.e("TAG", ": 联系人首页重建 onCreate $this")
        super.onCreate(savedInstanceState)
        // Registers the fragment with IMEventManager so it can receive the IM events handled by
        // the onEvent overloads; removeObservers unregisters it.
        IMEventManager.register(this)
        // The membership check keeps this instance from being added to the listener list twice if
        // onCreate runs again for the same object.
        if (BaseManager.getInstance().pcOnlineMessageListenerList.contains(this).not()) {
            BaseManager.getInstance().registerPCOnlineMessageListener(this)
        }
        startTimerTask()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Starts the load chain only while the state view model is not marked inited; getUserList
        // is the entry point whose result triggers getAllOrg and the later steps.
        if (!mViewModel.isInited.get()) {
            requestContactViewModel.getUserList()
            requestContactViewModel.getAllInitiateFriendCount()
            requestContactViewModel.getAllInitiateJoinGroupCount()
        }
    }

    override fun onResume() {
        super.onResume()
        FloatUtils.hide("MainFloatView")
        // Every resume refetches the user list and both pending-request counts, so the badges and
        // contact data refresh each time the tab is shown.
        requestContactViewModel.getUserList()
        requestContactViewModel.getAllInitiateFriendCount()
        requestContactViewModel.getAllInitiateJoinGroupCount()
    }

    /**
     * Observer instances are kept in fields because observeForever ties them to no lifecycle, and
     * the exact same instance must be passed to removeObserver later.
     */
    private var getAllOrgResultObserver: Observer<ResultState<List<ContactOrgResp>>>? = null
    private var getUserListResultObserver: Observer<ResultState<List<ContactUserBean>>>? = null
    private var friendsResultObserver: Observer<ResultState<List<ContactUserBean>>>? = null
    private var createGroupResultObserver: Observer<ResultState<CreateGroupResp>>? = null
    private var getAllInitiateFriendCountResultObserver: Observer<ResultState<Int>>? = null
    private var getAllInitiateJoinGroupCountResultObserver: Observer<ResultState<Int>>? = null
    private var imWebSocketConnectStatusObserver: Observer<Boolean>? = null
    private var resetContactObserver: Observer<Boolean>? = null
    private var switchCompanySuccessObserver: Observer<Boolean>? = null
    private var myGroupResultObserver: Observer<ResultState<List<SGroupInfoBean>>>? = null
    private var needCreateImGroupIdExternalContactsObserver: Observer<List<ContactUserBean>?>? = null
    override fun createObserver() {
        super.createObserver()
        // For each tenant in the result: stamp tenantId onto its orgs, cache the raw response and
        // org list, and build and flatten a tree when the tenant has orgs; then finish by
        // requesting friends.
        getAllOrgResultObserver = Observer { resultState ->
            parseState(resultState, { contactOrgRespList ->
                for (contactOrgResp in contactOrgRespList) {
                    for (contactOrgBean in contactOrgResp.organization) {
                        // The org beans arrive without their tenant, so it is copied from the
                        // enclosing response before the tree is built.
                        contactOrgBean.tenantId = contactOrgResp.tenantId
                    }
                    appViewModel.archOrgMap[contactOrgResp.tenantId] = contactOrgResp
                    appViewModel.allOrgList[contactOrgResp.tenantId] =
                        contactOrgResp.organization

                    // Tenants with an empty organization list get no tree, so orgBeanTreeMap has
                    // no entry for them and currentOrg below can become null.
                    if (contactOrgResp.organization.isNotEmpty()) {
                        val orgTree =
                            SWContactsFilterTool.getInstance().builtOrgTree(
                                contactOrgResp.tenantId, contactOrgResp.organization.toMutableList()
                            )
                        handleLocalContactOrgTree(orgTree)
                        appViewModel.orgBeanTreeMap[contactOrgResp.tenantId] = orgTree
                    }
                }
                // Picks the tree for the active tenant, for example tenant 5 selects
                // orgBeanTreeMap[5]; if that tenant had no orgs the value is null.
                appViewModel.currentOrg.value =
                    appViewModel.orgBeanTreeMap[appViewModel.currentTenantId.value]
                requestContactViewModel.getFriends()
            }, {
                showToast(it)
            })
        }
        requestContactViewModel.getAllOrgResult.apply {
            // Attached only when the LiveData has no active observer, so another active observer
            // on the same result stops this one from being added.
            if (!hasActiveObservers()) {
                observeForever(getAllOrgResultObserver!!)
            }
        }

        getUserListResultObserver = Observer { resultState ->
            parseState(resultState, { contactUserBeanList ->
                if (userList != contactUserBeanList) {
                    userList = contactUserBeanList
                    appViewModel.saveContactUserInfo(contactUserBeanList, needSave = true)
                }
                requestContactViewModel.getAllOrg()
            }, {
                showToast(it)
            })
        }
        requestContactViewModel.getUserListResult.apply {
            if (!hasActiveObservers()) {
                observeForever(getUserListResultObserver!!)
            }
        }

        friendsResultObserver = Observer { resultState ->
            parseState(resultState, { friendList ->
                ContactUtil.saveFriendInfo(friendList)
                // Friend saving above runs in place; the group request is issued from a coroutine
                // bound to the fragment's lifecycleScope.
                lifecycleScope.launch {
                    syncFriendInfo(friendList, this@ContactHomeFragment)
                }
            }, {
                showToast(it)
            })
        }
        requestContactViewModel.friendResult.apply {
            if (!hasActiveObservers()) {
                observeForever(friendsResultObserver!!)
            }
        }

        // Removes the previous instance first, so calling createObserver again replaces the
        // observer instead of stacking a second one; the count, create-group and event observers
        // below follow the same pattern.
        myGroupResultObserver?.let { requestGroupViewModel.getMyGroupResult.removeObserver(it) }
        myGroupResultObserver = Observer { resultState ->
            parseState(resultState, { myGroupList ->
                lifecycleScope.launch {
                    // The group result is handled in a coroutine because createFriendGroupsTask
                    // switches to the IO dispatcher to save the groups.
                    createFriendGroupsTask(myGroupList)
                }
            }, {
                showToast(it)
            })
        }
        requestGroupViewModel.getMyGroupResult.observeForever(myGroupResultObserver!!)

        getAllInitiateFriendCountResultObserver?.let {
            requestContactViewModel.getAllInitiateFriendCountResult.removeObserver(it)
        }
        // A successful count is pushed to the badge event; the empty case resets the badge to 0
        // instead of leaving the old count.
        getAllInitiateFriendCountResultObserver = Observer { resultState ->
            parseState(resultState, { friendApplicationCount ->
                eventViewModel.newFriendRequestCountEvent.value = friendApplicationCount
            }, {
                showToast(it)
            }, {
            }, onEmpty = {
                eventViewModel.newFriendRequestCountEvent.value = 0
            })
        }
        requestContactViewModel.getAllInitiateFriendCountResult.observeForever(
            getAllInitiateFriendCountResultObserver!!
        )

        getAllInitiateJoinGroupCountResultObserver?.let {
            requestContactViewModel.getAllInitiateJoinGroupCountResult.removeObserver(it)
        }
        getAllInitiateJoinGroupCountResultObserver = Observer { resultState ->
            parseState(resultState, { initiateJoinGroupCount ->
                eventViewModel.newInitiateJoinGroupCountEvent.value = initiateJoinGroupCount
            }, {
                showToast(it)
            }, {
            }, onEmpty = {
                eventViewModel.newInitiateJoinGroupCountEvent.value = 0
            })
        }
        requestContactViewModel.getAllInitiateJoinGroupCountResult.observeForever(
            getAllInitiateJoinGroupCountResultObserver!!
        )

        /**创建群聊结果回调*/
        createGroupResultObserver?.let { requestGroupViewModel.createGroupResult.removeObserver(it) }
        // Each successful creation writes the new groupId onto the pending user, saves it, and
        // drops the entry; when the map empties, createFriendGroup rescans so users still lacking
        // a group get another request.
        createGroupResultObserver = Observer { resultState ->
            parseStateAndRequestAttachedParameters(resultState, { createGroupResp, targetUserId ->
                mViewModel.requestCreateFriendGroupUserMap[targetUserId]?.let {
                    it.imGroupId = createGroupResp.groupId
                    appViewModel.saveContactUserInfo(it, needSave = true)
                }
                mViewModel.requestCreateFriendGroupUserMap.remove(targetUserId)
                if (mViewModel.requestCreateFriendGroupUserMap.isEmpty()) {
                    createFriendGroup()
                }
            }, { _, targetUserId ->
                mViewModel.requestCreateFriendGroupUserMap.remove(targetUserId)
            })
        }
        requestGroupViewModel.createGroupResult.observeForever(createGroupResultObserver!!)

        /**需要创建聊天群组的用户列表*/
        needCreateImGroupIdExternalContactsObserver?.let {
            eventViewModel.needCreateImGroupIdExternalContacts.removeObserver(it)
        }
        // Sends a create-group request for every listed external contact who has not left the
        // company, from a new background thread and without a dialog; a null list is treated as
        // empty.
        needCreateImGroupIdExternalContactsObserver = Observer { userList ->
            Thread {
                for (contactUserBean in userList.orEmpty()) {
                    if (contactUserBean.workStatus != WorkStatusEnum.LeaveOffice.type) {
                        // These calls pass both myTenantId and tenantId and are not recorded in
                        // requestCreateFriendGroupUserMap.
                        requestGroupViewModel.createFriendGroup(
                            contactUserBean.userId, contactUserBean.imUserId,
                            contactUserBean.myTenantId, contactUserBean.tenantId, isShowDialog = false
                        )
                    }
                }
            }.start()
        }
        eventViewModel.needCreateImGroupIdExternalContacts.observeForever(
            needCreateImGroupIdExternalContactsObserver!!
        )

        imWebSocketConnectStatusObserver?.let { appViewModel.imWebSocketConnectStatus.removeObserver(it) }
        // When the IM socket reports connected, the whole load is restarted: user list, groups and
        // both pending counts.
        imWebSocketConnectStatusObserver = Observer {
            if (it) {
                requestContactViewModel.getUserList()
                requestGroupViewModel.getMyGroup(false)
                requestContactViewModel.getAllInitiateFriendCount()
                requestContactViewModel.getAllInitiateJoinGroupCount()
            }
        }
        appViewModel.imWebSocketConnectStatus.observeForever(imWebSocketConnectStatusObserver!!)

        resetContactObserver?.let { eventViewModel.resetContactEvent.removeObserver(it) }
        // A true reset event reruns the same four requests as a reconnect.
        resetContactObserver = Observer {
            if (it) {
                requestContactViewModel.getUserList()
                requestGroupViewModel.getMyGroup(false)
                requestContactViewModel.getAllInitiateFriendCount()
                requestContactViewModel.getAllInitiateJoinGroupCount()
            }
        }
        eventViewModel.resetContactEvent.observeForever(resetContactObserver!!)

        // A true switch event removes every observer and the IM registrations, including this
        // observer itself, so this instance stops reacting to later loads.
        switchCompanySuccessObserver = Observer {
            if (it) {
                Logger.error(TAG, "切换企业之后移除监听")
                removeObservers()
            }
        }
        eventViewModel.switchCompanySuccess.removeObserver(switchCompanySuccessObserver!!)
        eventViewModel.switchCompanySuccess.observeForever(switchCompanySuccessObserver!!)

        // Bound to viewLifecycleOwner, unlike the others, so it is dropped automatically when the
        // view is destroyed.
        requestLoginRegisterViewModel.getEnterpriseResult.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, { enterpriseInfoList ->
                if (enterpriseInfoList.size > 1) {
                    // Sorts by descending tenantId, for example 3, 7, 5 becomes 7, 5, 3; lists of
                    // zero or one item are left as they are.
                    enterpriseInfoList.sortWith(Comparator { a, b ->
                        b.tenantId - a.tenantId
                    })
                }
                appViewModel.enterpriseList.value = enterpriseInfoList

                CacheUtil.setEnterpriseList(enterpriseInfoList)

                // The enterprise whose tenantId matches the current tenant is cached as the
                // current enterprise; if none matches, the cached current enterprise is not
                // updated.
                enterpriseInfoList.forEach {
                    if (it.tenantId == appViewModel.currentTenantId.value) {
                        CacheUtil.setCurrentEnterprise(it)
                    }
                }
            }, {
                showToast(it)
            })
        }
    }

    /**
     * Dispatches system notifications by messageType: 1 refetches users, 2 and 3 parse the JSON
     * content into reminder beans and queue them; other types are ignored.
     */
    fun onEvent(event: SystemNotificationEvent) {
        val notification = event.bean
        when (notification.messageType) {
            1 -> requestContactViewModel.getUserList()       // 用户信息推送
            2 -> {
                val scheduleRemindBean = GsonUtils.fromJson(
                    notification.content, ScheduleRemindBean::class.java
                )
                appViewModel.scheduleReminderList.add(scheduleRemindBean!!)
                // The dialog trigger is posted only when this item is the first in the queue, so a
                // burst of reminders schedules one dialog, 1000 ms later; items added afterwards
                // stay queued.
                if (appViewModel.scheduleReminderList.size == 1) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        eventViewModel.showScheduleReminderDialog.value = true
                    }, 1000)
                }
            }
            3 -> {
                val todoRemindBean = GsonUtils.fromJson(
                    notification.content, TodoRemindBean::class.java
                )
                appViewModel.todoReminderList.add(todoRemindBean!!)
                if (appViewModel.todoReminderList.size == 1) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        eventViewModel.showTodoReminderDialog.value = true
                    }, 1000)
                }
            }
        }
    }

    /**
     * Reacts to friend-relationship pushes from fromId within myTenantId; types not matched below
     * are ignored.
     */
    fun onEvent(event: CustomContentEvent) {
        val customType = event.type
        val fromId = event.fromId
        val myTenantId = event.myTenantId
        // 收到好友申请，刷新好友申请未读数目
        if (customType == FriendStatusType.APPLICATION_ADD_FRIEND.type) {
            requestContactViewModel.getAllInitiateFriendCount()
        } else if (customType == FriendStatusType.ADD_FRIEND.type) {
            // 收到好友请求通过消息，延迟刷新好友列表
            Handler(
                Looper.getMainLooper()
            ).postDelayed(
                {
                    // The friend list is refetched 2000 ms after the accept message instead of at
                    // once.
                    requestContactViewModel.getFriends()
                },
                2000
            )
            // A stored application that is still in the request state is switched to friend and
            // written back; when no record is found the method returns.
            FriendApplicationDbController.get().search(fromId, myTenantId)?.apply {
                if (status == FriendRequestStatusType.FriendRequest.type) {
                    status = FriendRequestStatusType.Friend.type
                    FriendApplicationDbController.get().insertOrReplace(this)
                }
            } ?: return
        } else if (customType == FriendStatusType.DELETE_BY_FRIEND.type) {
            // 好友关系解除
            val targetUserInfo = appViewModel.getContactUserInfo(fromId, myTenantId)
            if (targetUserInfo == null) return

            // The contact update, the LiveData values and the conversation refresh are posted to
            // the main looper, because LiveData.value may only be set on the main thread.
            Handler(Looper.getMainLooper()).post {
                targetUserInfo.isDeleteByFriend = true
                targetUserInfo.setIsDeleteByExternalContact(true)
                appViewModel.saveContactUserInfo(targetUserInfo, needSave = true)

                eventViewModel.friendListChange.value = true
                eventViewModel.deleteByFriend.value = targetUserInfo.imUserId
                // Every conversation with groupType 0 that resolves to a cached contact is updated
                // again, so private chats show the changed contact state.
                for (conversation in ConversationManager.getInstance().mapConversation.values) {
                    if (
                        conversation.groupType == 0
                        && appViewModel.getContactUserInfo(conversation) != null
                    ) {
                        // 私聊，要刷新会话列表用户信息
                        ConversationManager.getInstance().updateLocalConversation(
                            conversation, null, conversation.unreadMessageCount,
                            conversation.expressionReplyCount, conversation.inviteJoinMessageId
                        )
                    }
                }
            }

        } else if (customType == FriendStatusType.FRIEND_INFO_CHANGE.type) {
            requestContactViewModel.getFriends()
        }
    }

    fun onEvent(event: SystemMessageEvent) {
        // Only noticeType 23 is handled, by refetching the pending join-group count; every other
        // notice is ignored.
        when (event.systemMessageBean.noticeType) {
            23 -> {
                requestContactViewModel.getAllInitiateJoinGroupCount()
            }
            else -> {}
        }
    }

    /**
     * Copies each entry into contactPCOnlineMap, overwriting existing keys; keys absent from the
     * new map keep their old values.
     */
    override fun onPCOnlineMessageReceived(pcOnlineList: MutableMap<String, Int>) {
        pcOnlineList.forEach { t, u ->
            appViewModel.contactPCOnlineMap[t] = u
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("TAG", ": 联系人首页重建 onDestroy $this")
        // removeObservers does not detach the external-contacts observer, so it is removed
        // separately below.
        removeObservers()
        stopTimerTask()
        needCreateImGroupIdExternalContactsObserver?.let {
            eventViewModel.needCreateImGroupIdExternalContacts.removeObserver(it)
        }
    }

    /**
     * The friends are saved (ContactUtil.saveFriendInfo); the load goes on with the user's groups,
     * whose result creates the missing friend chats.
     */
    private suspend fun syncFriendInfo(friendList: List<ContactUserBean>, fragment: ContactHomeFragment) =
        withContext(Dispatchers.Main) {
            if (fragment.isAdded) {
                fragment.requestGroupViewModel.getMyGroup(false)
            }
        }

    /**
     * Stores the user's groups (the last step of the contacts load, which MainActivity waits for),
     * then creates a chat group for each colleague who has none yet.
     */
    private suspend fun createFriendGroupsTask(myGroupList: List<SGroupInfoBean>) {
        // Only the save runs on the IO dispatcher; the code after it resumes on the caller's
        // dispatcher, the main thread from lifecycleScope, where setting the LiveData value is
        // allowed.
        withContext(Dispatchers.IO) {
            SGroupManager.savaSGroupInfo(myGroupList.toMutableList(), true)
        }
        eventViewModel.contactLoadCompletedEvent.value = true
        createFriendGroup()
    }

    /**
     * Queues every cached contact with no imGroupId whose tenant has a loaded org, who has not
     * left the company and is not the current user, then sends one create request per queued
     * entry.
     */
    fun createFriendGroup() {
        for (value in appViewModel.contactKeyIMUserIdMap.values) {
            if (
                TextUtils.isEmpty(value.imGroupId) && appViewModel.archOrgMap.containsKey(value.tenantId)
                && value.workStatus != WorkStatusEnum.LeaveOffice.type
                && value.isMySelf.not()
            ) {
                // 好友并且没有群聊的用户，并且不是离职人员，并且不是当前登录的用户，添加到待请求作为好友创建群组列表
                mViewModel.requestCreateFriendGroupUserMap[value.imUserId] = value
                mViewModel.requestCreateFriendGroupUserMap.size
            }
        }

        // Entries still pending from an earlier pass are sent again together with the new ones.
        for (value in mViewModel.requestCreateFriendGroupUserMap.values) {
            // 离职员工不允许创建群聊
            if (value.workStatus == WorkStatusEnum.LeaveOffice.type) continue
            requestGroupViewModel.createFriendGroup(
                value.userId, value.imUserId,
                value.tenantId, value.tenantId, false
            )
        }
        // With nothing pending the chain is complete and avatars are preloaded; otherwise
        // getUserAvatar waits until the create-group observer empties the map and calls this
        // method again.
        if (mViewModel.requestCreateFriendGroupUserMap.isEmpty()) {
            getUserAvatar()
        }
    }

    /**
     * Example: with 3 users queued, the third successful result empties the map, the rescan finds
     * them all with a groupId, and this method runs; isFirst then blocks later runs.
     */
    private fun getUserAvatar() {
        if (isFirst) {
            isFirst = false
            appViewModel.contactKeyIMUserIdMap.values.forEach {
                // Skips contacts with an empty avatar, the default_avatar.png placeholder, or a
                // left-office status, so only real employee avatars are fetched.
                if (!TextUtils.isEmpty(it.avatar) && it.avatar != "default_avatar.png" &&
                    it.workStatus != WorkStatusEnum.LeaveOffice.type
                ) {
                    // 提前请求用户头像
                    Glide.with(requireContext())
                        .asBitmap()
                        .load(UrlConfig.avatarUrl + it.avatar)
                        .addListener(object : RequestListener<Bitmap> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Bitmap>,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Returning false lets Glide carry on with its normal failure
                                // handling; the listener changes nothing.
                                return false
                            }

                            override fun onResourceReady(
                                resource: Bitmap,
                                model: Any,
                                target: Target<Bitmap>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Returning false lets Glide deliver the bitmap normally; submit()
                                // only loads it into Glide's cache ahead of display.
                                return false
                            }
                        })
                        .submit()
                }
            }
        }
    }

    /**
     * Walks the org tree depth first, indexing each org by orgId and each of its users by userId;
     * a null node ends that branch.
     */
    private fun handleLocalContactOrgTree(contactOrgBean: ContactOrgBean?) {
        contactOrgBean?.let {

            appViewModel.contactOrgMap.put(it.orgId, it)

            it.user?.let { userList ->
                for (user in userList) {

                    // Keyed by userId only, so the same userId met later in the walk or in another
                    // tenant's tree replaces the earlier bean.
                    appViewModel.contactUserMap.put(user.userId, user)
                }

            }
            it.children?.let { children ->
                for (child in children) {
                    handleLocalContactOrgTree(child)
                }
            }
        }
    }

    /**
     * Undoes the registrations made in onCreate and createObserver, except the external-contacts
     * observer; each removal is skipped when that observer was never created.
     */
    private fun removeObservers() {
        IMEventManager.unregister(this)
        getAllOrgResultObserver?.apply {
            requestContactViewModel.getAllOrgResult.removeObserver(this)
        }
        friendsResultObserver?.apply {
            requestContactViewModel.friendResult.removeObserver(this)
        }
        getUserListResultObserver?.apply {
            requestContactViewModel.getUserListResult.removeObserver(this)
        }
        getAllInitiateFriendCountResultObserver?.apply {
            requestContactViewModel.getAllInitiateFriendCountResult.removeObserver(this)
        }
        getAllInitiateJoinGroupCountResultObserver?.apply {
            requestContactViewModel.getAllInitiateJoinGroupCountResult.removeObserver(this)
        }
        createGroupResultObserver?.apply {
            requestGroupViewModel.createGroupResult.removeObserver(this)
        }
        imWebSocketConnectStatusObserver?.apply {
            appViewModel.imWebSocketConnectStatus.removeObserver(this)
        }
        resetContactObserver?.apply { eventViewModel.resetContactEvent.removeObserver(this) }
        switchCompanySuccessObserver?.apply {
            eventViewModel.switchCompanySuccess.removeObserver(this)
        }
        myGroupResultObserver?.apply { requestGroupViewModel.getMyGroupResult.removeObserver(this) }
        if (BaseManager.getInstance().pcOnlineMessageListenerList.contains(this)) {
            BaseManager.getInstance().unRegisterPCOnlineMessageListener(this)
        }
    }

    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    /**
     * Cancels any existing timer and task first, so only one schedule is ever live for this
     * fragment.
     */
    private fun startTimerTask() {
        timer?.let { it.cancel(); timer = null }
        timerTask?.let { it.cancel(); timerTask = null }
        timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
            }
        }
        timerTask = task
        // First run after 1 ms, then every 60000 ms on the Timer's own background thread.
        timer?.schedule(task, 1, 60000)
    }

    /**
     * Cancels and clears both references; repeated calls, or calls before startTimerTask, do
     * nothing.
     */
    private fun stopTimerTask() {
        timer?.let { it.cancel(); timer = null }
        timerTask?.let { it.cancel(); timerTask = null }
    }
}
