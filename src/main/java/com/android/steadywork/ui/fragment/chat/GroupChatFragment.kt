/*
 * Hosts one conversation screen, such as a group, a single chat or an app notification stream, by
 * embedding a TUIGroupChatFragment child and keeping it in step with server results, IM system
 * events and app-wide events. initView reads the "chatInfo" argument into groupId, myTenantId,
 * myImUserId and tenantId, wires the child's callbacks, commits the child and starts the first
 * requests; createObserver subscribes to request results and shared event streams. Member data is
 * shared through the static GroupChatPresenter.sCurrentGroupMembers map and the SGroupManager and
 * GroupMemberManager caches, so edits made here are seen by other code that reads them. Observers
 * registered with observeForever are kept in fields so that onDestroy can remove exactly those
 * instances. Queued SVGA emoji animations are played one at a time in a full-screen overlay on the
 * activity's decor view.
 */
package com.android.steadywork.ui.fragment.chat

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.config.AppConfig
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.showCommonAlertDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.GroupMemberManager
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.ContactUtil
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.app.util.SyncManager
import com.android.steadywork.data.model.bean.FragmentBean
import com.android.steadywork.data.model.bean.GroupSetSystemMsgBean
import com.android.steadywork.data.model.bean.UserInfo
import com.android.steadywork.data.model.bean.chat.RefreshChatListUserNameBean
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.bean.req.CreateTenantGroupReq
import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean
import com.android.steadywork.data.model.enums.ApplicationType
import com.android.steadywork.data.model.enums.InstanceStatus
import com.android.steadywork.data.model.enums.WorkStatusEnum
import com.android.steadywork.databinding.FragmentChatGroupBinding
import com.android.steadywork.ui.activity.BaseContainerActivity
import com.android.steadywork.ui.activity.chat.GroupChatActivity
import com.android.steadywork.ui.activity.h5.WebH5Activity
import com.android.steadywork.viewmodel.request.RequestContactViewModel
import com.android.steadywork.viewmodel.request.RequestFlowInstanceViewModel
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.request.RequestLoginRegisterViewModel
import com.android.steadywork.viewmodel.request.RequestNoticeViewModel
import com.android.steadywork.viewmodel.request.RequestPerformanceViewModel
import com.android.steadywork.viewmodel.state.ChatMoreViewModel
import com.im.imsdk.appExt.NotificationApplicationType
import com.im.imsdk.bean.message.ApprovalContentBean
import com.im.imsdk.bean.message.PerformanceOperationBean
import com.im.imsdk.bean.message.SystemMessageBean
import com.im.imsdk.conversation.ConversationKey
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.db.GroupMessageDbController
import com.im.imsdk.event.CustomOperationEvent
import com.im.imsdk.event.IMEventManager
import com.im.imsdk.event.SystemMessageEvent
import com.im.imsdk.gson.GsonUtil
import com.im.imsdk.manger.BaseManager
import com.im.imsdk.mapping.MessageMapping
import com.im.imsdk.message.ApproveListener
import com.im.imsdk.message.ApproveNodeMapValueBean
import com.im.imsdk.message.MessageCenter
import com.im.imsdk.message.SyncFriendSetBean
import com.im.imsdk.message.SyncMessageBean
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.tencent.qcloud.tuikit.tuichat.TUIChatService
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuichat.bean.GroupInfo
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ApproveMessageLoadCompletedEvent
import com.tencent.qcloud.tuikit.tuichat.bean.message.AnnouncementMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.ApprovalMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.im.imsdk.v1.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.interfaces.ChatViewPadClickListener
import com.tencent.qcloud.tuikit.tuichat.interfaces.MergeGroupChatTitleListener
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupChatPresenter
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIGroupChatFragment
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters
import me.hgj.jetpackmvvm.ext.parseStateHasTime
import me.hgj.jetpackmvvm.state.ResultState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.ConcurrentHashMap

/**
 * Every visible change goes through chatFragment or its chatView, and either may not exist yet,
 * which is why nearly every call uses a safe call and skips silently when the view is absent.
 */
class GroupChatFragment : BaseFragment<ChatMoreViewModel, FragmentChatGroupBinding>() {

    /**
     * Holds the overlay view that is playing or was last created. Each showSVGAOverlayFromAssets
     * call replaces it, and checkSVGAAnimate reads isAnimating so that a second animation does not
     * start on top of the first.
     */
    var svgaImageView: SVGAImageView? = null

    /**
     * Wraps svgaImageView and is attached to the activity's decor view. removeView detaches it
     * through whatever parent it currently has.
     */
    private var container: FrameLayout? = null

    /**
     * Returns a new ARGB_8888 copy and leaves the input untouched. Each of R, G and B is
     * multiplied by brightnessFactor while alpha stays unchanged. With 0.5, for example, a channel
     * of 200 becomes 100; results above 255 are clamped by the color filter.
     */
    private fun changeBitmapBrightness(bitmap: Bitmap, brightnessFactor: Float): Bitmap {
        val colorMatrix = ColorMatrix().apply {
            // 创建亮度调整的色彩矩阵
            val scale = brightnessFactor
            setScale(scale, scale, scale, 1f)
        }
        val paint = Paint().apply {
            colorFilter = ColorMatrixColorFilter(colorMatrix)
        }
        // 创建新的 Bitmap 用于绘制结果
        val adjustedBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(adjustedBitmap)
        // 在新的 Bitmap 上应用色彩矩阵并绘制
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return adjustedBitmap
    }

    /**
     * 检查当前会话是否有待播放的SVGA表情动画，有则播放并移除缓存
     */
    private fun checkSVGAAnimate() {
        // Leaving the queued entry in place while an animation runs is what chains playback:
        // onFinished calls removeView(true), which calls this method again and picks the entry up.
        if (svgaImageView?.isAnimating == true) return
        val gifMap = eventViewModel.svgaEmojiAnimate.value
        if (gifMap != null) {
            val key = "${groupId}_${myTenantId}"
            if (gifMap.containsKey(key)) {
                // Without an attached activity there is no decor view to draw on, so the entry
                // stays cached until onResume or the next trigger.
                val activity = activity ?: return
                if (eventViewModel.svgaEmojiAnimate.value != null) {
                    val pendingAnimation =
                        eventViewModel.svgaEmojiAnimate.value!![key]
                    if (pendingAnimation != null) {
                        //播放动画
                        if (pendingAnimation.superAnimationPath != null && pendingAnimation.superAnimationPath.isNotEmpty()) {
                            showSVGAOverlayFromAssets(activity, pendingAnimation.superAnimationPath!!)
                        }
                        //清除缓存
                        val listMap = eventViewModel.svgaEmojiAnimate.value?.toMutableMap() ?: mutableMapOf()
                        listMap.remove(key)
                        eventViewModel.svgaEmojiAnimate.postValue(listMap)
                    }
                }
            }
        }
    }

    /**
     * Lazy, so one child instance exists for the whole life of this fragment. Callbacks set on it
     * in initView must be in place before the transaction commits it.
     */
    val chatFragment: TUIGroupChatFragment by lazy { TUIGroupChatFragment() }
    /**
     * Read through on every access rather than cached, because the child owns its presenter and
     * the value is null until the child has set it up.
     */
    val presenter: GroupChatPresenter?
        get() {
            return chatFragment.presenter
        }

    /**
     * Set from the arguments by getChatInfo. It stays "" when the bundle carries no chatInfo, and
     * comparisons against incoming events then match nothing.
     */
    var groupId: String = ""
    private var myImUserId: String = ""
    /**
     * The tenant under which the current user sees this chat. Most cache lookups and requests are
     * keyed by groupId together with this value, not by tenantId.
     */
    private var myTenantId: Int = 0
    private var tenantId: Int = 0
    /**
     * Member count shown by setTitle2 as "(n)". setGroupStatus sets it from the group info, and
     * leave or remove events decrement it by one per event, so 12 becomes "(11)".
     */
    private var mCurrentUserNumber: Int = 0

    /**
     * Counts successful member-list loads. onResume reloads members only when this is above zero,
     * so the first load comes from the batch-group path and not from onResume.
     */
    private var getGroupUserInfoCount: Int = 0

    private val requestContactViewModel: RequestContactViewModel by viewModels()
    private val requestGroupViewModel: RequestGroupViewModel by viewModels()
    private val requestNoticeViewModel: RequestNoticeViewModel by viewModels()
    private val requestFlowInstanceViewModel: RequestFlowInstanceViewModel by viewModels()
    private val requestLoginRegisterViewModel: RequestLoginRegisterViewModel by viewModels()
    private val requestPerformanceViewModel: RequestPerformanceViewModel by viewModels()
    /**
     * Each of these observers is registered with observeForever and has no lifecycle owner, so
     * each must be held here for onDestroy to pass the same instance to removeObserver.
     */
    private var batchGroupResultObserver: Observer<ResultState<List<SGroupInfoBean>>>? = null
    private var imWebSocketConnectStatusObserver: Observer<Boolean>? = null
    private var searchUserInfoByImUserIdObserver: Observer<String?>? = null
    private var notifyChatViewChangedObserver: Observer<RefreshChatListUserNameBean>? = null
    private var syncFriendSetChangeObserver: Observer<SyncFriendSetBean?>? = null
    private var groupMessageDeleteObserver: Observer<SystemMessageBean?>? = null
    private var groupMessageClearObserver: Observer<SystemMessageBean?>? = null
    private var groupSetSystemMsgTypeObserver: Observer<GroupSetSystemMsgBean?>? = null
    private var messagePageFinishObserver: Observer<Boolean>? = null
    private var syncEventObserver: Observer<SyncMessageBean>? = null
    /**
     * Maps a tenantId to its pending-approval count, with -1 meaning the answer has not arrived
     * yet. The total is displayed only once no -1 is left.
     */
    private val mFlowInstanceCountMap = mutableMapOf<Int, Int>()
    /**
     * Maps a tenantId to its performance to-do count. It is seeded with -1 before a request, but
     * the result observer displays each answer directly and does not sum the map.
     */
    private val mPerformanceCountMap = mutableMapOf<Int, Int>()

    /**
     * Observers bound with observe(this) follow the fragment's lifecycle. The ones assigned to
     * fields use observeForever and stay active until onDestroy removes them, so they also run
     * while the fragment is stopped.
     */
    override fun createObserver() {
        super.createObserver()

        /**
         * 刷新水印
         */
        eventViewModel.seleWaterMark.observe(this) {
            // Redraws the watermark whenever the shared watermark event fires. It does nothing
            // when chatView has not been created.
            chatFragment.chatView?.upDataWaterMark()
        }

        // 加入群聊回调
        requestGroupViewModel.joinGroupResult.observe(this) { resultState ->
            parseState(resultState, { its ->
                chatFragment.presenter?.chatInfo?.memberStatus = 0
                // Both the child's presenter and the chatView's presenter keep their own chatInfo,
                // so memberStatus is cleared on both before the view rejoins the channel and
                // refreshes its messages and no-disturb view.
                chatFragment.chatView?.presenter?.chatInfo?.memberStatus = 0
                chatFragment.chatView?.joinChannelAndRefreshMsg()
                chatFragment.chatView?.setDisturbView()
                // setCreateToast receives the server's join error code and the lists of rejected
                // ids, grouped by reason, so it can tell the user which members could not be
                // added. The same call is repeated in the last callback below.
                SelectUserUtils.setCreateToast(
                    this,
                    false,
                    its.joinGroupReturnErrorCode,
                    its.invalidEnterpriseImUserIds,
                    its.invalidUserRelationImUserIds,
                    its.invalidExternalContactImUserIds,
                    its.invalidOtherTenantImUserIds,
                    myTenantId,
                ) {}
            }, {
                // isChannel only picks the toast style; when chatView is null it falls back to
                // false.
                showToast(it, isChannel = (chatFragment.chatView?.isChannel ?: false))
            }, null, null, {
                SelectUserUtils.setCreateToast(
                    this,
                    false,
                    it.joinGroupReturnErrorCode,
                    it.invalidEnterpriseImUserIds,
                    it.invalidUserRelationImUserIds,
                    it.invalidExternalContactImUserIds,
                    it.invalidOtherTenantImUserIds,
                    myTenantId,
                ) {}
            })
        }

        // 获取群聊成员信息回调
        requestGroupViewModel.getGroupUserResult.observe(this) { resultState ->
            parseState(resultState, { its ->
                getGroupUserInfoCount++
                GroupMemberManager.insertWithDiff(groupId, its, myTenantId)
                // The shared static map is cleared and then rebuilt from the response, so members
                // who left no longer appear. Any other screen that reads this map sees the new
                // list from now on.
                GroupChatPresenter.sCurrentGroupMembers.clear()
                for (groupMember in its) {
                    GroupChatPresenter.sCurrentGroupMembers[groupMember.imUserId] = groupMember
                    // Only the entry for the current user feeds setMyMemberType, and the value is
                    // pushed to both presenter copies so that permission checks agree between
                    // them.
                    if (groupMember.imUserId == myImUserId) {
                        chatFragment.presenter?.setMyMemberType(groupMember.memberType)
                        chatFragment.chatView?.presenter?.setMyMemberType(groupMember.memberType)
                    }
                }
                chatFragment.chatView?.updateGroupInfo()
                // Status and mute are applied after the member map is rebuilt, because setMuteView
                // reads the current user's memberType from that map.
                val groupInfoBean = SGroupManager.getGroupInfo(groupId, myTenantId)
                if (groupInfoBean != null) {
                    setGroupStatus(groupInfoBean)
                    setMuteView(groupInfoBean)
                }
                chatFragment.chatView?.adapterRefresh()
            }, {
                // Do nothing
            })
        }

        // 批量群聊会话回调
        batchGroupResultObserver = Observer {resultState ->
            parseState(resultState, { its ->
                presenter ?: return@parseState
                if (its.isNotEmpty()) {
                    val groupInfoBean = its.firstOrNull { bean ->
                        bean.tenantId == myTenantId && bean.groupId == groupId
                    }
                    if (groupInfoBean != null) {
                        if (groupInfoBean.groupType == 0) {
                            SGroupManager.savaSGroupInfo(its, true)
                            presenter?.chatInfo?.selfDestruct =
                                groupInfoBean.messageSelfDestruct
                            chatFragment.chatView?.onSelfDestructChanged(groupInfoBean.messageSelfDestruct.toInt())
                        } else {
                            // setGroupStatus runs before the response is saved, so it works from
                            // the freshly returned bean and not from the cached copy.
                            setGroupStatus(groupInfoBean)
                            SGroupManager.savaSGroupInfo(its, true)
                            requestGroupViewModel.getGroupUser(mutableListOf(groupInfoBean.groupId), myTenantId)
                        }
                    }
                }
            }, {
                // Do nothing
            })
        }
        // The matching removeObserver in onDestroy uses the same field, which must not be
        // reassigned in between.
        requestGroupViewModel.getBatchGroupResult.observeForever(batchGroupResultObserver!!)

        // 好友列表返回
        requestContactViewModel.friendResult.observe(this) { resultState ->
            parseStateHasTime(resultState, { list, _ ->
                if (list.isNotEmpty()) {
                    // Friends are saved first, so the following getContactUserInfo lookup for the
                    // chat partner (leadId) reads the updated contact.
                    ContactUtil.saveFriendInfo(list)
                    chatFragment.presenter?.chatInfo?.let {
                        val contactInfo = appViewModel.getContactUserInfo(it.leadId, it.myTenantId)
                        // Only the deleted-by-friend state is pushed to the child here. An empty
                        // list leaves the cache and the view unchanged.
                        if (contactInfo != null && contactInfo.isDeleteByFriend) {
                            chatFragment.setIsDeleteByFriend(contactInfo)
                        }
                    }
                }
            }, {
                // Do nothing
            })
        }

        // IM连接状态变化回调
        imWebSocketConnectStatusObserver = Observer { its ->
            if (its) {
                chatFragment.presenter?.chatInfo?.let {
                    if (TUIChatUtils.isGroupChatSteady(it.groupType)) {
                        getGroupAndUserInfo()
                    } else if (it.groupType == 0) {
                        getGroupAndUserInfo()
                        requestContactViewModel.getFriends()
                    }
                }
            }
        }
        appViewModel.imWebSocketConnectStatus.observeForever(imWebSocketConnectStatusObserver!!)

        searchUserInfoByImUserIdObserver?.let {
            eventViewModel.searchUserInfoByImUserId.observeForever(it)
        }

        // Only events for this group are handled. A change to the current user just redraws the
        // list. For another user, the nickname and avatar are copied from the contact cache into
        // the shared member entry and persisted. Users missing from the cache or from the member
        // map are skipped.
        notifyChatViewChangedObserver = Observer { data ->
            if (data.groupId == groupId) {
                if (data.isSelf) {
                    chatFragment.chatView?.adapterRefresh()
                } else {
                    val contactInfo = appViewModel.getContactUserInfo(data.imUserId, myTenantId)
                    if (contactInfo != null) {
                        val groupMember = GroupChatPresenter.sCurrentGroupMembers[data.imUserId]
                        if (groupMember != null) {
                            groupMember.nickName = contactInfo.nickName
                            groupMember.avatar = contactInfo.avatar
                            chatFragment.chatView?.adapterRefresh()
                            GroupMemberManager.insertOrReplace(groupId, false, groupMember)
                        }
                    }
                }
            }
        }
        eventViewModel.notifyChatViewChanged
            .observeForever(notifyChatViewChangedObserver!!)

        // Only non-group chats react. A type-2 change whose imUserId is the chat partner closes
        // this page.
        syncFriendSetChangeObserver = Observer { beanNullable ->
            val bean = beanNullable ?: return@Observer
            if (chatFragment.presenter?.chatInfo != null) {
                val groupType = chatFragment.presenter?.chatInfo?.groupType ?: -1
                if (!TUIChatUtils.isGroupChatSteady(groupType)) {
                    if (bean.imUserId == chatFragment.presenter?.chatInfo?.leadId && bean.type == 2) {
                        finish()
                    }
                }
            }
        }
        eventViewModel.syncFriendSetChange.observeForever(syncFriendSetChangeObserver!!)

        // The server sends numeric ids and the presenter expects strings, hence the conversion.
        // The second argument to deleteCloudMessage is true when the event names no users.
        groupMessageDeleteObserver = Observer { itNullable ->
            val it = itNullable ?: return@Observer
             if(it.groupId == groupId) {
                 val messageIds = arrayListOf<String>()
                 for (id in it.messageIds) {
                     messageIds.add(id.toString())
                 }
                 presenter?.deleteCloudMessage(messageIds, it.userInfos.isNullOrEmpty(), it.fromId)
                 // For each deleted id, any popup menu, reply bar or edit bar still pointing at
                 // that message is closed, so no dangling reference to a removed message is left
                 // on screen.
                 messageIds.forEach { key ->
                     chatFragment.chatView?.messageLayout?.isNeedHideChatPopMenu(mutableListOf(key), R.string.message_delete)
                     chatFragment.chatView?.inputLayout?.exitReply(key)
                     chatFragment.chatView?.inputLayout?.exitEdit(key)
                 }
                 chatFragment.chatView?.hideDeletePopupView(messageIds, false)
             }
        }
        eventViewModel.groupMessageDelete.observeForever(groupMessageDeleteObserver!!)

        // 清空聊天记录的回调
        groupMessageClearObserver = Observer { beanNullable ->
            val bean = beanNullable ?: return@Observer
            if (bean.groupId == groupId) {
                presenter?.clearLocalMessage()
                chatFragment.chatView?.messageLayout?.isNeedHideChatPopMenu()
                chatFragment.chatView?.hideDeletePopupView(ArrayList(), true)
                chatFragment.chatView?.inputLayout?.exitReply()
                chatFragment.chatView?.inputLayout?.exitEdit()
                presenter?.pinnedMessageInfoList?.clear()
                chatFragment.showGroupPinTip(null)
            }
        }
        eventViewModel.groupMessageClear.observeForever(groupMessageClearObserver!!)

        // The success callback is empty; the state change happens in the last callback passed to
        // parseState, which dismisses loading and toggles the flag.
        requestGroupViewModel.updateGroupNoDisturbResult.observe(this) { resultState ->
            parseState(resultState, { _ ->

            }, { error ->
                dismissLoading()
                showToast(error)
            }, {

            }, {
                dismissLoading()
                chatFragment.presenter?.chatInfo?.let {
                    // The new value is the inverse of the current local flag, not a value read
                    // from the response. true becomes false and the other way round, and the same
                    // value is written to both chatInfo copies, the cached group, the sync message
                    // and the conversation list.
                    val noDisturb = !it.isNoDisturb
                    it.isNoDisturb = noDisturb
                    chatFragment.chatView?.chatInfo?.let noDisturb@{ chatInfo ->
                        chatInfo.isNoDisturb = noDisturb
                    }
                    chatFragment.chatView?.changeNoDisturb()
                    val groupInfo = SGroupManager.getGroupInfo(it.groupId, it.myTenantId)
                    if (groupInfo != null) {
                        groupInfo.isNoDisturb = noDisturb
                        SyncManager.syncDisturbChangeMessage(noDisturb, groupInfo.groupId, myImUserId = groupInfo.myImUserId)
                        SGroupManager.savaSGroupInfo(groupInfo, true)
                        val conversation =
                            ConversationManager.getInstance()
                                .getConversation(groupInfo.groupId, it.myTenantId)
                        if (conversation != null) {
                            ConversationManager.getInstance()
                                .refreshConversationList(conversation, false)
                        }
                    }
                }
            })
        }

        // noticeType 1 closes the page when the current user sent it, then status is reapplied
        // from the cache in both cases. noticeType 4 only reapplies status. Other types are
        // ignored.
        groupSetSystemMsgTypeObserver = Observer { beanNullable ->
            val bean = beanNullable ?: return@Observer
            if (bean.groupId == groupId && bean.myTenantId == myTenantId) {
                when (bean.noticeType) {
                    1 -> {
                        if (bean.fromId == myImUserId) {
                            finish()
                        }
                        SGroupManager.getGroupInfo(bean.groupId, bean.myTenantId)?.let {
                            setGroupStatus(it)
                        }
                    }

                    4 -> {
                        SGroupManager.getGroupInfo(bean.groupId, bean.myTenantId)?.let {
                            setGroupStatus(it)
                        }
                    }
                }
            }
        }
        eventViewModel.groupSetSystemMsg.observeForever(groupSetSystemMsgTypeObserver!!)

        // On a tablet the right pane is switched to the empty navigation graph instead of
        // finishing. The flag is then set back to false, so a later true fires this observer
        // again.
        messagePageFinishObserver = Observer {
            if (it) {
                if (App.instance.isPadDevice()) {
                    eventViewModel.selectFragment.postValue(FragmentBean(R.navigation.nav_pad_empty, null))
                } else {
                    finish()
                }
                appViewModel.messagePageFinish.value = false
            }
        }
        appViewModel.messagePageFinish.observeForever(messagePageFinishObserver!!)

        // Handles cross-device sync messages. Type 8 sets and type 9 clears no-disturb for this
        // group and tenant, for applicationType 0 only and only when the payload has no imUserId
        // key. Type 10 closes a single chat when its partner is removed with type 2.
        syncEventObserver = Observer { syncMessageBean ->
            when (syncMessageBean.syncType) {
                // 设置免打扰
                8 -> {
                    if (syncMessageBean.applicationType == 0) {
                        val messageData = JSONObject(syncMessageBean.syncContent)
                        if (messageData.has("groupId") && messageData.getString("groupId") == groupId
                                && syncMessageBean.myTenantId == myTenantId && !messageData.has("imUserId")) {
                            // The child's chatInfo, the presenter's chatInfo and the chatView's
                            // chatInfo are separate copies, so each one is written. Only groupType
                            // 7 redraws the disturb view.
                            chatFragment.chatInfo.isNoDisturb = true
                            chatFragment.presenter?.let bean@{
                                it.chatInfo?.let chatInfo@{ chatInfo ->
                                    chatInfo.isNoDisturb = true
                                    chatFragment.chatView?.chatInfo?.isNoDisturb = true
                                    if (chatInfo.groupType == 7) {
                                        chatFragment.chatView?.setDisturbView()
                                    }
                                }
                            }
                        }
                    }
                }
                // 取消免打扰
                9 -> {
                    if (syncMessageBean.applicationType == 0) {
                        val messageData = JSONObject(syncMessageBean.syncContent)
                        if (messageData.has("groupId") && messageData.getString("groupId") == groupId
                                && syncMessageBean.myTenantId == myTenantId && !messageData.has("imUserId")) {
                            chatFragment.chatInfo.isNoDisturb = false
                            chatFragment.chatView?.chatInfo?.isNoDisturb = false
                            chatFragment.presenter?.let bean@{
                                it.chatInfo?.let chatInfo@{ chatInfo ->
                                    chatInfo.isNoDisturb = false
                                    if (chatInfo.groupType == 7) {
                                        chatFragment.chatView?.setDisturbView()
                                    }
                                }
                            }
                        }
                    }
                }
                10 -> {
                    // The payload is parsed from syncContent; the imUserId it names is compared
                    // with the chat's leadId together with the groupType and tenant checks below.
                    val messageData = JSONObject(syncMessageBean.syncContent)
                    val friendIMUserId = messageData.getString("imUserId")
                    val type = messageData.getInt("type")
                    if (type == 2) {
                        if (chatFragment.presenter?.chatInfo != null
                                && chatFragment.presenter?.chatInfo?.groupType == 0
                                && chatFragment.presenter?.chatInfo?.leadId == friendIMUserId
                                && chatFragment.presenter?.chatInfo?.myTenantId == myTenantId) {
                            finish()
                        }
                    }
                }
            }
        }
        eventViewModel.syncEvent.observeForever(syncEventObserver!!)

        /** 获取审批状态 **/
        requestFlowInstanceViewModel.getInstanceStatusResult.observe(this) { resultState ->
            parseState(resultState, { its ->
                for (instanceStatusBean in its) {
                    if (instanceStatusBean.instanceResult != InstanceStatus.Running.type) {
                        MessageCenter.approveOverMap[instanceStatusBean.instanceId] = 0
                        chatFragment.presenter?.chatInfo?.apply {
                            GroupMessageDbController.getInstance().updateApproveLocalCustomNumber(
                                this.groupId,
                                this@GroupChatFragment.myImUserId,
                                instanceStatusBean.instanceId,
                                1
                            )
                        }
                    }
                }
                chatFragment.chatView?.updateRecyclerView()
                presenter?.chatInfo?.let {
                    if (!it.isMerge) {
                        requestFlowInstanceViewModel.getFlowInstanceCountWithWait(myTenantId)
                    }
                }
            }, {
                // Do nothing
            })
        }

        /** 审批操作回调 **/
        requestFlowInstanceViewModel.verificationFlowInstanceResult.observe(this) { resultState ->
            parseStateAndRequestAttachedParameters(resultState, { _, customData ->
                requestFlowInstanceViewModel.getFlowInstanceCountWithWait(myTenantId)
                val v2TMMessage = customData as TUIMessageBean
                val messageBean = GroupMessageDbController.getInstance().searchMessagesById(v2TMMessage.groupId, myImUserId, arrayOf(v2TMMessage.v2TIMMessage.msgID.toLong()))
                val approveNodeMap: ConcurrentHashMap<String, MutableList<ApproveNodeMapValueBean>> = MessageCenter.approveNodeMap
                // Decisions are grouped under "recordId_nodeId", for example "r7_n2". Each press
                // appends the choice and message id to the list kept in the shared
                // MessageCenter.approveNodeMap.
                val key = "${v2TMMessage.v2TIMMessage.approvalElem.recordId}_${v2TMMessage.v2TIMMessage.approvalElem.nodeId}"
                // Takes the choice stored for this message and removes it; when none was stored,
                // it falls back to the last button pressed.
                val verificationFinally = verificationChoiceMap.remove(v2TMMessage.v2TIMMessage.msgID) ?: this@GroupChatFragment.verificationFinally
                if (approveNodeMap.containsKey(key)) {
                    approveNodeMap[key]?.add(ApproveNodeMapValueBean(verificationFinally, v2TMMessage.v2TIMMessage.msgID.toLong()))
                } else {
                    approveNodeMap[key] = arrayListOf(ApproveNodeMapValueBean(verificationFinally, v2TMMessage.v2TIMMessage.msgID.toLong()))
                }
                // The message is reloaded from the local database and reported as modified through
                // the shared message listener, which redraws it with the recorded decision.
                if (messageBean.isNotEmpty()) {
                    messageBean[0]?.let {
                        val tuiMessageBean = MessageMapping.getTMessage(it)
                        BaseManager.getInstance().messageListener.onReceiveMessageModified(mutableListOf(tuiMessageBean))
                    }
                }
            }, { error, customData ->
                if (error.errCode in listOf(101, 102, 112)) {
                    val v2TMMessage = customData as TUIMessageBean
                    val messageBean = GroupMessageDbController.getInstance().searchMessagesById(v2TMMessage.groupId, myImUserId, arrayOf(v2TMMessage.id.toLong()))
                    val approveNodeMap: ConcurrentHashMap<String, MutableList<ApproveNodeMapValueBean>> = MessageCenter.approveNodeMap
                    val key = "${v2TMMessage.v2TIMMessage.approvalElem.recordId}_${v2TMMessage.v2TIMMessage.approvalElem.nodeId}"
                    val verificationFinally = verificationChoiceMap.remove(v2TMMessage.v2TIMMessage.msgID) ?: this@GroupChatFragment.verificationFinally
                    if (approveNodeMap.containsKey(key)) {
                        approveNodeMap[key]?.add(ApproveNodeMapValueBean(verificationFinally, v2TMMessage.v2TIMMessage.msgID.toLong()))
                    } else {
                        approveNodeMap[key] = arrayListOf(ApproveNodeMapValueBean(verificationFinally, v2TMMessage.v2TIMMessage.msgID.toLong()))
                    }
                    if (messageBean.isNotEmpty()) {
                        messageBean.firstOrNull ()?. let {
                            val tuiMessageBean = MessageMapping.getTMessage(it)
                            BaseManager.getInstance().messageListener.onReceiveMessageModified(mutableListOf(tuiMessageBean))
                        }
                    }
                } else {
                    showToast(error)
                }
            })
        }
        // customData is the tenantId of the request. A failure stores 0 so that one tenant cannot
        // hold up the total. For example, with {3:-1, 5:-1}, tenant 3 answering 4 gives {3:4,
        // 5:-1} and nothing is shown; tenant 5 then failing gives {3:4, 5:0}, and 4 is displayed.
        requestFlowInstanceViewModel.getFlowInstanceCountWithWaitResult.observe(this) { resultState ->
            parseStateAndRequestAttachedParameters(
                resultState,
                { its, customData ->
                    mFlowInstanceCountMap[customData as Int] = its
                    if (!mFlowInstanceCountMap.containsValue(-1)) {
                        chatFragment.chatInfo.appBottomButtonStyle = 2
                        val approveCount = mFlowInstanceCountMap.values.sum()
                        chatFragment.chatView?.showBottomButtonLayout(getString(R.string.number_of_pending_approval_title, approveCount), approveCount)
                    }
                },
                { _, customData ->
                    mFlowInstanceCountMap[customData as Int] = 0
                    if (!mFlowInstanceCountMap.containsValue(-1)) {
                        chatFragment.chatInfo.appBottomButtonStyle = 2
                        val approveCount = mFlowInstanceCountMap.values.sum()
                        chatFragment.chatView?.showBottomButtonLayout(getString(R.string.number_of_pending_approval_title, approveCount), approveCount)
                    }
                }
            )
        }

        /** 获取绩效待办数 **/
        requestPerformanceViewModel.getPerformanceTodoCountResult.observe(this) { resultState ->
            parseStateAndRequestAttachedParameters(
                resultState,
                { its, customData ->
                    mPerformanceCountMap[customData as Int] = its
                    chatFragment.chatInfo.appBottomButtonStyle = 2
                    chatFragment.chatView?.showBottomButtonLayout(getString(R.string.number_of_pending_performance_title, its), its)
                },
                { _, customData ->
                    mPerformanceCountMap[customData as Int] = 0
                    chatFragment.chatInfo.appBottomButtonStyle = 2
                    chatFragment.chatView?.showBottomButtonLayout(getString(R.string.number_of_pending_performance_title, 0), 0)
                }
            )
        }

        /** 获取用户信息回调 **/
        requestLoginRegisterViewModel.getAllMeResult.observe(this) { resultState ->
            parseState(resultState, { its ->
                CacheUtil.setMyUserInfoList(its)
                // 电子签名
                val oldESignatureUrl =
                    appViewModel.getMyUserInfo(myTenantId)?.eSignatureUrl
                val newESignatureUrl = its.firstOrNull {
                    it.tenantId == myTenantId
                }?.eSignatureUrl
                // 是否沿用电子签名
                val oldIsContinueUseESignature =
                    appViewModel.getMyUserInfo(myTenantId)?.isContinueUseESignature
                val newIsContinueUseESignature =
                    its.firstOrNull {
                        it.tenantId == myTenantId
                    }?.isContinueUseESignature
                if (oldESignatureUrl != newESignatureUrl
                        || oldIsContinueUseESignature != newIsContinueUseESignature) {
                    // Rebuilds userInfoMap keyed by tenantId. If two entries share a tenant, the
                    // later one wins.
                    val userInfoBeanMap = HashMap<Int, UserInfo>()
                    for (userInfo in its) {
                        userInfoBeanMap[userInfo.tenantId] = userInfo
                    }
                    appViewModel.userInfoMap.value = userInfoBeanMap
                    // 通知刷新聊天界面
                    for (groupChatEventListener in TUIChatService.getInstance().groupChatEventListenerList) {
                        groupChatEventListener.onGroupChatMessageRefresh(groupId)
                    }
                }
            }, {

            })
        }

        /** 获取用户信息回调 **/
        requestContactViewModel.getUserInfoResult.observe(this) { resultState ->
            parseState(resultState, { its ->
                val contactInfo = appViewModel.getContactUserInfo(its.imUserId, myTenantId)
                if (contactInfo == null || its.workStatus != contactInfo.workStatus ||
                        its.isFriend != contactInfo.isFriend || its.isDeleteByFriend != contactInfo.isDeleteByFriend) {
                    if (its.isExternalFriend) {
                        // Only when both deletion flags are set is the chat shown as deleted;
                        // otherwise it offers adding the friend.
                        if (its.isDeleteByFriend && its.isDeleteByExternalContact) {
                            chatFragment.setIsDeleteByFriend(its)
                        } else {
                            chatFragment.setAddFriend(its)
                        }
                    }
                }
                if (!its.isExternalFriend) {
                    chatFragment.chatView?.setMoodStatus(its)
                }
                appViewModel.saveContactUserInfo(its, true)
            })
        }

        /**
         * 撤回通告的回调
         */
        requestNoticeViewModel.revokeNoticeResult.observe(this) {
            parseState(it, { _ ->

            }, { error ->
                showToast(error)
            })
        }

        // Lets other screens ask this chat to recount its pending approvals.
        eventViewModel.getFlowInstanceCountWithWaitEvent.observe(this) {
            getFlowInstanceCountWithWait()
        }

        // The collector runs until lifecycleScope is cancelled. Messages for other groups or
        // tenants are ignored, and matches are sent as a quote with empty text.
        lifecycleScope.launch {
            eventViewModel.replayMsgEvent.collect {
                if (it is TUIMessageBean && it.v2TIMMessage.groupID == groupId && it.myTenantId == myTenantId) {
                    chatFragment.chatView?.sendQuoteMessage(it, "")
                }
            }
        }

        lifecycleScope.launch {
            eventViewModel.mergerImageDownloadSuccessEvent.collect {
                if (it is TUIMessageBean && it.v2TIMMessage.groupID == groupId && it.myTenantId == myTenantId) {
                    chatFragment.chatView?.downLoadMergerMsg(it)
                }
            }
        }

        // Resetting to false after handling means the next true fires the check again instead of
        // being ignored as the same value.
        eventViewModel.isPlaySvgaEmojiAnimate.observe(this) {
            if (it) {
                checkSVGAAnimate()
                eventViewModel.isPlaySvgaEmojiAnimate.postValue(false)
            }
        }
    }

    /**
     * The bundle value is cast to GroupInfo. The id fields are set only when it is present;
     * otherwise they keep their defaults of "" and 0.
     */
    private fun getChatInfo(bundle: Bundle): ChatInfo? {
        val chatInfo = bundle.getSerializable("chatInfo") as GroupInfo?
        if (chatInfo != null) {
            groupId = chatInfo.groupId
            myTenantId = chatInfo.myTenantId
            myImUserId = chatInfo.myImUserId
            tenantId = chatInfo.tenantId
        }
        return chatInfo
    }

    /**
     * The answer arrives in batchGroupResultObserver, which for group types also chains a
     * member-list request.
     */
    private fun getGroupAndUserInfo() {
        requestGroupViewModel.getBatchGroup(mutableListOf(groupId), myTenantId, false)
    }

    /**
     * Chooses the counter by chat identity. The "FlowInstance" stream counts across every tenant
     * that has a FlowInstance enterprise app; "Self" asks for performance to-dos with tenant 0.
     * Other application chats set their title and count only myTenantId unless merged, then reload
     * the user profiles for e-signature data.
     */
    fun getFlowInstanceCountWithWait() {
        presenter?.chatInfo?.let {
            if (it.groupId == "FlowInstance") {
                // Seeding every tenant with -1 before any request goes out keeps the total hidden
                // until all tenants have answered, for example {3:-1, 5:-1} for tenants 3 and 5.
                mFlowInstanceCountMap.clear()
                appViewModel.enterpriseAppList.value?.let { list ->
                    for (enterpriseApp in list) {
                        if (enterpriseApp.applicationType == ApplicationType.FlowInstance.type) {
                            mFlowInstanceCountMap[enterpriseApp.tenantId] = -1
                        }
                    }
                }
                // One request per seeded tenant. When the enterprise app list is null or has no
                // FlowInstance app, no request is sent.
                for (tenantId in mFlowInstanceCountMap.keys) {
                    requestFlowInstanceViewModel.getFlowInstanceCountWithWait(tenantId)
                }
            } else if (it.groupId == "Self") {
                requestPerformanceViewModel.getPerformanceTodoCount(0)
            } else if (it.applicationType != 0) {
                chatFragment.setTitle(EnterpriseAppBean.getName(it.applicationType))
                if (it.applicationType == ApplicationType.FlowInstance.type) {
                    chatFragment.presenter?.queryApproveStatus()
                    presenter?.chatInfo?.let { info ->
                        if (!info.isMerge) {
                            mFlowInstanceCountMap.clear()
                            mFlowInstanceCountMap[myTenantId] = -1
                            requestFlowInstanceViewModel.getFlowInstanceCountWithWait(myTenantId)
                        }
                    }
                    requestLoginRegisterViewModel.getAllMe(false)
                } else if (it.applicationType == ApplicationType.Self.type) {
                    presenter?.chatInfo?.let { info ->
                        if (!info.isMerge) {
                            mPerformanceCountMap.clear()
                            mPerformanceCountMap[myTenantId] = -1
                            requestPerformanceViewModel.getPerformanceTodoCount(myTenantId)
                        }
                    }
                    requestLoginRegisterViewModel.getAllMe(false)
                }
            }
        }
    }

    /**
     * Applies only to this group and only when it is not a single chat (groupType 0). It copies
     * the title, the count and the external, group and member status into both chatInfo copies,
     * then picks the banner state and writes the status back to the stored conversation.
     */
    private fun setGroupStatus(groupInfoBean: SGroupInfoBean) {
        if (groupInfoBean.groupId == groupId && groupInfoBean.groupType != 0) {
            mCurrentUserNumber = groupInfoBean.currentUserNumber
            chatFragment.setTitle(groupInfoBean.groupName)
            chatFragment.setTitle2("($mCurrentUserNumber)")
            chatFragment.chatInfo?.isExternalGroup = groupInfoBean.isExternalGroup
            chatFragment.chatInfo?.groupStatus = groupInfoBean.groupStatus
            chatFragment.chatInfo?.memberStatus = groupInfoBean.memberStatus
            chatFragment.chatView?.chatInfo?.isExternalGroup = groupInfoBean.isExternalGroup
            chatFragment.chatView?.chatInfo?.groupStatus = groupInfoBean.groupStatus
            chatFragment.chatView?.chatInfo?.memberStatus = groupInfoBean.memberStatus
            // The conversation is looked up with the bean's own tenantId, while other lookups in
            // this class use myTenantId.
            val conversation =
                ConversationManager.getInstance()
                    .getConversation(groupInfoBean.groupId, groupInfoBean.tenantId)
            // Status 3 on either field shows an error state. A removed member (memberStatus 3)
            // sees the removal tip unless this is a channel. For groupStatus 3, a conversation
            // whose chatSessionStatus is also 3 gets the removal tip and any other case gets the
            // dissolved tip. When both apply, the later call decides the final text.
            if (groupInfoBean.groupStatus == 3 || groupInfoBean.memberStatus == 3) {
                if (groupInfoBean.memberStatus == 3) {
                    if (chatFragment.chatView?.isChannel == false) {
                        chatFragment.inGroupError(getString(R.string.tip_you_removed_group))
                    }
                }
                if (groupInfoBean.groupStatus == 3) {
                    if (conversation != null && conversation.chatSessionStatus == 3) {
                        chatFragment.inGroupError(getString(R.string.tip_you_removed_group))
                    } else {
                        chatFragment.inGroupError(getString(R.string.tip_dissolve_group))
                    }
                }
            } else {
                // Only groupType 7 and 1 are switched back to the normal state when neither status
                // is 3.
                if (groupInfoBean.groupType == 7 || groupInfoBean.groupType == 1) {
                    chatFragment.inGroupNormal()
                }
            }
            // The adapter is redrawn only when the external flag actually changed, which avoids a
            // redraw on every status update.
            if (conversation != null) {
                if (conversation.isExternalGroup != groupInfoBean.isExternalGroup) {
                    conversation.isExternalGroup = groupInfoBean.isExternalGroup
                    chatFragment.chatView?.adapterRefresh()
                }
            }
            if (conversation != null) {
                conversation.setGroupStatus(groupInfoBean.groupStatus)
                ConversationManager.getInstance().insertOrReplaceConversation(conversation)
            }
        }
    }

    /**
     * 根据群状态和成员身份设置禁言视图
     */
    private fun setMuteView(groupInfoBean: SGroupInfoBean?) {
        groupInfoBean?.let {
            if (it.groupType == 1) {
                if (it.groupStatus == 4) {
                    if (it.memberStatus == 1) {
                        chatFragment.chatView?.cancelMuteView()
                    } else {
                        if (chatFragment.presenter?.myMemberType == 0) {
                            chatFragment.chatView?.setMuteView(true)
                        } else {
                            chatFragment.chatView?.cancelMuteView()
                        }
                    }
                } else {
                    if (it.memberStatus == 2) {
                        chatFragment.chatView?.setMuteView(false)
                    } else {
                        chatFragment.chatView?.cancelMuteView()
                    }
                }
                val groupMember = GroupChatPresenter.sCurrentGroupMembers[it.myImUserId]
                if (groupMember?.memberType == 1
                        || groupMember?.memberType == 2) {
                    chatFragment.chatView?.cancelMuteView()
                }
            }
        }
    }

    /**
     * Sets the child's title from the bean's applicationTitle.
     */
    private fun setNotificationInfo(groupInfoBean: SGroupInfoBean) {
        chatFragment.setTitle(groupInfoBean.applicationTitle)
    }

    /**
     * 显示SVGA动画
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun showSVGAOverlayFromAssets(activity: Activity, svgaFileName: String) {
        if (activity.isFinishing || activity.isDestroyed) return
        val parser = SVGAParser(activity)
        // 创建 SVGAImageView 并设置基本属性
        svgaImageView = SVGAImageView(activity).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            isClickable = false
            isFocusable = false
            setBackgroundColor(Color.TRANSPARENT)
        }
        // 创建容器 FrameLayout 并包含 SVGAImageView
        container = FrameLayout(activity).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(Color.TRANSPARENT)
            addView(svgaImageView)
        }
        // 将容器添加到窗口装饰视图
        val decorView = activity.window?.decorView as? ViewGroup ?: return
        decorView.addView(container)
        try {
            val svgaFile = AppConfig.svgaPathDir + svgaFileName
            val file = File(svgaFile)
            val inputStream = if (file.exists()) {
                FileInputStream(file)
            } else {
                activity.assets.open("svga/$svgaFileName")
            }
            // 解析并加载动画
            parser.decodeFromInputStream(inputStream, svgaFileName, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // The stream is closed in both parse callbacks, because the parser is handed
                    // the open stream and this code does not close it elsewhere.
                    inputStream.close()
                    // The activity may have closed while parsing ran, so the overlay is removed
                    // without chaining to the next animation.
                    if (activity.isFinishing || activity.isDestroyed) {
                        removeView(false)
                        return
                    }
                    svgaImageView?.setVideoItem(videoItem)
                    // loops = 1 makes onFinished fire after a single pass, which is what drives
                    // the queue forward.
                    svgaImageView?.loops = 1
                    svgaImageView?.callback = object : SVGACallback {
                        override fun onPause() {}

                        // 播放完成后移除视图并检查下一个待播放的动画
                        override fun onFinished() {
                            removeView(true)
                        }

                        override fun onRepeat() {}

                        override fun onStep(frame: Int, percentage: Double) {}
                    }
                    svgaImageView?.startAnimation()
                }

                override fun onError() {
                    inputStream.close()
                    removeView(false)
                }
            })
        } catch (e: Exception) {
            // A missing asset or an open error lands here; the overlay is detached so an empty
            // transparent layer is not left over the window.
            e.printStackTrace()
            removeView(false)
        }
    }

    /**
     * Detaches the container from whatever parent holds it. Only a completed animation
     * (playSuccess true) chains to the next queued one; pauses and errors do not.
     */
    fun removeView(playSuccess: Boolean) {
        try {
            if (container?.parent != null) {
                (container?.parent as? ViewGroup)?.removeView(container)
            }
            if (playSuccess) {
                checkSVGAAnimate()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * getChatInfo must run first, because the listeners and the first requests read groupId and
     * the tenant fields it sets. The child's callbacks are registered before its transaction is
     * committed.
     */
    override fun initView(savedInstanceState: Bundle?) {
        if (!App.instance.isPadDevice() && activity is GroupChatActivity) {
            val groupChatActivity = activity as GroupChatActivity
            // On phones hosted by GroupChatActivity, the activity is told it cannot close itself
            // when empty; tablets skip this.
            groupChatActivity.canCloseByEmpty = false
        }
        val chatInfo = arguments?.let { getChatInfo(it) }
        // Runs once the child's chat view exists. A single chat shows the left-company view when
        // the partner's workStatus says so, looking first in contacts and then in the
        // external-friend map under "leadId_tenantId", for example "u9_3". A group loads the
        // locally stored members into the shared map without clearing it, then applies header,
        // status and mute.
        chatFragment.setOnChatViewInitCompleteListener {
            // 单聊显示是否在职
            if (presenter?.chatInfo != null && presenter?.chatInfo?.groupType == 0) {
                presenter?.chatInfo?.apply {
                    var contactInfo = appViewModel.getContactUserInfo(this.leadId, this.myTenantId)
                    if (contactInfo == null) {
                        val externalFriendDeleteKey = "${this.leadId}_${this.tenantId}"
                        contactInfo = appViewModel.externalFriendDeleteKeyIMUserIdMap[externalFriendDeleteKey]
                    }
                    if (contactInfo != null) {
                        if (contactInfo.workStatus == WorkStatusEnum.LeaveOffice.type) {
                            chatFragment.chatView?.setLeaveOfficeView()
                        }
                    }
                }
                // When the presenter reports that a user has left the company, a non-cancelable
                // alert is shown; confirming it pops the tablet back stack or finishes the phone
                // activity.
                presenter?.setIView { imUserId ->
                    showCommonAlertDialog(getString(R.string.alert), getString(R.string.x_already_left_current_company, imUserId), false) {
                        if (App.instance.isPadDevice()) {
                            nav().popBackStack()
                        } else {
                            finish()
                        }
                    }
                }
            } else {
                val groupMembers = GroupMemberManager.searchByGroupId(groupId, myTenantId)
                for (groupMember in groupMembers) {
                    GroupChatPresenter.sCurrentGroupMembers[groupMember.imUserId] = groupMember
                    if (groupMember.imUserId == myImUserId) {
                        chatFragment.presenter?.setMyMemberType(groupMember.memberType)
                        chatFragment.chatView?.presenter?.setMyMemberType(groupMember.memberType)
                    }
                }
                chatFragment.chatView?.updateGroupInfo()
                val groupInfoBean = SGroupManager.getGroupInfo(groupId, myTenantId)
                if (groupInfoBean != null) {
                    setGroupStatus(groupInfoBean)
                    setMuteView(groupInfoBean)
                }
            }
        }
        // Asks for the opposite of the current flag. The loading dialog is dismissed by the
        // updateGroupNoDisturbResult observer.
        chatFragment.addSetNoDisturbListener { _ ->
            chatInfo?.run {
                showLoading()
                requestGroupViewModel.updateGroupNoDisturb(this.groupId, this.myTenantId, !this.isNoDisturb)
            }
        }
        // Joins with a single member built from the current user's profile for this tenant.
        // Nothing happens when no profile is cached.
        chatFragment.setOnSubscribeListener {
            chatInfo?.run {
                val myUserInfo = appViewModel.getMyUserInfo(this.myTenantId)
                if (myUserInfo != null) {
                    showLoading()
                    val members = mutableListOf(
                        CreateTenantGroupReq.MemberBean(myUserInfo.userId, myUserInfo.imUserId, myUserInfo.tenantId)
                    )
                    requestGroupViewModel.joinGroup(this.groupId, this.myTenantId, members)
                }
            }
        }
        // The same chatInfo object is handed on to the child under the same "chatInfo" key.
        val bundle = Bundle()
        bundle.putSerializable("chatInfo", chatInfo)
        chatFragment.arguments = bundle
        // commitAllowingStateLoss does not throw when the host's state has already been saved; the
        // transaction can then be lost if the state is restored.
        childFragmentManager.beginTransaction().replace(R.id.fragment, chatFragment).commitAllowingStateLoss()
        // Registers this fragment to receive the onEvent calls below; onDestroy unregisters it.
        IMEventManager.register(this)
        // Group types 1 and 7 load group info only. A single chat (type 0) also requests the
        // partner's profile, but only when leadId is set and the partner is already in the contact
        // cache.
        if (chatInfo != null) {
            if (chatInfo.groupType == 1 || chatInfo.groupType == 7) {
                getGroupAndUserInfo()
            } else if (chatInfo.groupType == 0) {
                getGroupAndUserInfo()
                if (!TextUtils.isEmpty(chatInfo.leadId)) {
                    val contactInfo = appViewModel.getContactUserInfo(chatInfo.leadId, chatInfo.myTenantId)
                    if (contactInfo != null) {
                        requestContactViewModel.getUserInfo(contactInfo.userId, contactInfo.tenantId, contactInfo.myTenantId)
                    }
                }
            }
        }
        // Only approval messages are handled. The approve and reject buttons send a verification
        // request with the message attached as customData; any other view opens the web detail
        // page of the record.
        chatFragment.setOnAdapterItemClickListener { view, viewType, msg ->
            if (msg != null && msg.v2TIMMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_APPROVAL) {
                val approvalMessage = msg as ApprovalMessageBean
                when (view.id) {
                    R.id.btn_approval_confirm, R.id.btn_approval_cancel -> {
                        verificationFinally = if (view.id == R.id.btn_approval_confirm) {
                            // 通过
                            1
                        } else {
                            // 拒绝
                            2
                        }
                        // Storing the choice per message id keeps it correct when several
                        // approvals are pending, because verificationFinally only holds the last
                        // press.
                        verificationChoiceMap[msg.v2TIMMessage.msgID] = verificationFinally
                        val approvalMessageContent = GsonUtil.jsonToBean(approvalMessage.content, ApprovalContentBean::class.java)
                        // Signing approvals send the stored e-signature URL, or "" when none is
                        // cached, and the continue-using flag, which defaults to false.
                        // Non-signing approvals send null and false.
                        if (approvalMessageContent.isSigning) {
                            val electronicSignatureUrl = appViewModel.getMyUserInfo(approvalMessage.myTenantId)?.eSignatureUrl ?: ""
                            val isContinueUseESignature = appViewModel.getMyUserInfo(approvalMessage.myTenantId)?.isContinueUseESignature ?: false
                            requestFlowInstanceViewModel.verificationFlowInstance(approvalMessage.myTenantId, approvalMessage.recordId, verificationFinally.toString(), approvalMessage.nodeId, electronicSignatureUrl, isContinueUseESignature, msg)
                        } else {
                            requestFlowInstanceViewModel.verificationFlowInstance(approvalMessage.myTenantId, approvalMessage.recordId, verificationFinally.toString(), approvalMessage.nodeId, null, false, msg)
                        }
                    }
                    else -> {
                        context?.run {
                            // A non-empty revokeId opens the withdrawal detail page with both ids;
                            // otherwise the examine detail page opens. On tablets a nav controller
                            // is passed so the page opens inside the current navigation graph.
                            if (!TextUtils.isEmpty(approvalMessage.revokeId)) {
                                WebH5Activity.openActivity(this, approvalMessage.myTenantId,
                                        "withdraw" + "Detail?id=" + approvalMessage.recordId + "&revokeId=" + approvalMessage.revokeId,
                                    approvalMessage.v2TIMMessage.msgID.toLong(), isFullScreen = false, navActionId = R.id.MergeGroupChatFragment_to_WebH5Fragment, navController = if (App.instance.isPadDevice()) nav() else null)
                            } else {
                                WebH5Activity.openActivity(this, approvalMessage.myTenantId,
                                        "Examine" + "Detail?id=" + approvalMessage.recordId,
                                    approvalMessage.v2TIMMessage.msgID.toLong(), isFullScreen = false, navActionId = R.id.MergeGroupChatFragment_to_WebH5Fragment, navController = if (App.instance.isPadDevice()) nav() else null)
                            }
                        }
                    }
                }
            }
        }
        chatFragment.setOnNoticeRevokeClickListener {
            val messageBean = it as AnnouncementMessageBean
            requestNoticeViewModel.revokeNotice(messageBean.recordId, messageBean.myTenantId)
        }
        // The approval listener is added only for FlowInstance notification chats; onDestroy
        // removes it in every case.
        if (chatInfo != null) {
            if (chatInfo.applicationType == NotificationApplicationType.FlowInstance.type) {
                BaseManager.getInstance().addApproveListener(approveListener)
            }
        }
        // 拦截返回键
        onKeyDown()
    }

    /**
     * 返回键：多选时取消多选，其次交给合并群聊标题监听，否则关闭聊天页
     */
    private fun onKeyDown() {
        if (!App.instance.isPadDevice() && activity is BaseContainerActivity) {
            (activity as BaseContainerActivity).setOnKeyDownListener(object : BaseActivity.OnKeyDownListener {
                override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (chatFragment.chatView?.isMultiSelect == true) {
                            chatFragment.chatView?.cancleMultiSelect()
                        } else if (chatFragment.mergeGroupChatTitleListener != null) {
                            chatFragment.mergeGroupChatTitleListener.getLeftGroupViewClick()
                        } else {
                            chatFragment.chatView?.finishActivity()
                        }
                        return true
                    }
                    return false
                }
            })
        }
    }

    /**
     * The last approval button pressed: 1 means approve, 2 means reject. The choice is also kept
     * per message id in verificationChoiceMap until that message's verification result arrives.
     */
    private var verificationFinally = 0
    /**
     * Keyed by message id string; entries are taken out when that message's verification result
     * arrives.
     */
    private val verificationChoiceMap = mutableMapOf<String, Int>()
    /**
     * Posts its work through mainHandler; when mainHandler is null the redraw and recount are
     * skipped. A merged view does not recount here.
     */
    private val approveListener = object : ApproveListener() {
        override fun onApprove(recordId: String, msgId: Long) {
            super.onApprove(recordId, msgId)
            mainHandler?.post {
                chatFragment.chatView?.updateRecyclerView()
                presenter?.chatInfo?.let {
                    if (!it.isMerge) {
                        requestFlowInstanceViewModel.getFlowInstanceCountWithWait(myTenantId)
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ApproveMessageLoadCompletedEvent) {
        if (chatFragment.presenter?.chatInfo != null
            && chatFragment.presenter?.chatInfo?.applicationType == NotificationApplicationType.FlowInstance.type
            && !event.data.isNotEmpty()
        ) {

        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    /**
     * Removes every observeForever observer and every external registration made in initView and
     * createObserver, so none of them keeps calling into or holding this destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        BaseManager.getInstance().removeApproveListener(approveListener)
        IMEventManager.unregister(this)
        chatFragment.presenter?.removeGroupChatEventListener()
        // 取消IM连接状态回调
        imWebSocketConnectStatusObserver?.let {
            appViewModel.imWebSocketConnectStatus.removeObserver(it)
        }
        searchUserInfoByImUserIdObserver?.let{
            eventViewModel.searchUserInfoByImUserId.removeObserver(it)
        }
        // 取消刷新聊天界面回调
        notifyChatViewChangedObserver?.let {
            eventViewModel.notifyChatViewChanged.removeObserver(it)
        }
        // 取消好友关系变化通知回调
        syncFriendSetChangeObserver?.let {
            eventViewModel.syncFriendSetChange.removeObserver(it)
        }
        // 取消批量群聊会话回调
        batchGroupResultObserver?.let {
            requestGroupViewModel.getBatchGroupResult.removeObserver(it)
        }
        groupMessageDeleteObserver?.let {
            eventViewModel.groupMessageDelete.removeObserver(it)
        }
        groupMessageClearObserver?.let {
            eventViewModel.groupMessageClear.removeObserver(it)
        }
        groupSetSystemMsgTypeObserver?.let {
            eventViewModel.groupSetSystemMsg.removeObserver(it)
        }
        messagePageFinishObserver?.let {
            appViewModel.messagePageFinish.removeObserver(it)
        }
        syncEventObserver?.let {
            eventViewModel.syncEvent.removeObserver(it)
        }
    }

    /**
     * Stops and detaches the overlay without chaining. The interrupted entry was already removed
     * from the queue when it started, so it is not replayed; other queued entries resume through
     * checkSVGAAnimate in onResume.
     */
    override fun onPause() {
        super.onPause()
        svgaImageView?.let {
            if (it.isAnimating) {
                it.stopAnimation()
            }
        }
        removeView(false)
    }

    /**
     * Member data is reloaded only after the first successful member load. Steady groups refill
     * the shared map from local storage, without clearing it, and reapply status. groupType 8
     * recounts pending items, and groupType 11 resets its fixed title.
     */
    override fun onResume() {
        super.onResume()
        if (getGroupUserInfoCount > 0) {
            requestGroupViewModel.getGroupUser(mutableListOf(groupId), myTenantId)
        }
        val groupInfoBean = SGroupManager.getGroupInfo(groupId, myTenantId)
        presenter?.chatInfo?.let {
            if (TUIChatUtils.isGroupChatSteady(it.groupType)) {
                val groupMembers = GroupMemberManager.searchByGroupId(it.groupId, it.myTenantId)
                for (groupMember in groupMembers) {
                    GroupChatPresenter.sCurrentGroupMembers[groupMember.imUserId] = groupMember
                }
                if (groupInfoBean != null) {
                    setGroupStatus(groupInfoBean)
                }
            } else if (it.groupType == 8) {
                getFlowInstanceCountWithWait()
            } else if(it.groupType == 11) {
                chatFragment.setTitle(getString(R.string.file_transfer_assistant))
            }
        }
        eventViewModel.backToChatEvent.value = false

        // 如果存在就继续播放
        checkSVGAAnimate()
    }

    fun sendPreviewBigText() {
        chatFragment.chatView?.sendPreviewBigText()
    }

    fun editRichText() {
        chatFragment.chatView?.editRichText()
    }

    fun enterRichText(tv: TextView) {
        chatFragment.chatView?.enterRichText(tv)
    }

    fun setChatViewPadClickListener(chatViewPadClickListener: ChatViewPadClickListener?) {
        chatFragment.setChatViewPadClickListener(chatViewPadClickListener)
    }

    fun setMergeGroupChatTitleListener(mergeGroupChatTitleListener: MergeGroupChatTitleListener?) {
        chatFragment.setMergeGroupChatTitleListener(mergeGroupChatTitleListener)
    }

    /**
     * Events for another group or tenant are dropped. UI work in most branches is posted through
     * mainHandler, so it is skipped when mainHandler is null.
     */
    fun onEvent(event: SystemMessageEvent) {
        if (this@GroupChatFragment.groupId != event.groupId || myTenantId != event.myTenantId) {
            return
        }
        val systemMessage = event.systemMessageBean

        when (systemMessage.noticeType) {
            // Leave, remove and dissolve notices. When the event names no users or names the
            // current user, the conversation is removed from the list and types other than 1 close
            // the page. Type 19 in a single chat instead marks the partner as having deleted the
            // friendship, clears the history and stops there.
            1, 3, 19, 20 -> {
                mainHandler?.post {
                    val userInfos = systemMessage.userInfos
                    if (userInfos.isNullOrEmpty() || userInfos.any { it.userId == myImUserId }) {
                        if (systemMessage.noticeType == 19) {
                            val conversation = ConversationManager.getInstance().getConversation(groupId, myTenantId)
                            if (conversation != null && conversation.groupType == 0) {
                                val contactInfo = appViewModel.getContactUserInfo(systemMessage.fromId, myTenantId)
                                if (contactInfo != null) {
                                    chatFragment.setIsDeleteByFriend(contactInfo)
                                    chatFragment.presenter?.clearLocalMessage()
                                    chatFragment.chatView?.messageLayout?.isNeedHideChatPopMenu()
                                    chatFragment.chatView?.hideDeletePopupView(ArrayList(), true)
                                    chatFragment.chatView?.inputLayout?.exitReply()
                                }
                                return@post
                            }
                        }
                        eventViewModel.removeGroupFromList.value = ConversationKey(groupId, myTenantId)
                        if (systemMessage.noticeType != 1) {
                            if (App.instance.isPadDevice()) {
                                eventViewModel.selectFragment.postValue(
                                    FragmentBean(if (!App.instance.isPadDevice()) 0 else R.navigation.nav_pad_empty, null)
                                )
                            } else {
                                finish()
                            }
                        }
                        // 自己在成员列表中时到此结束，成员列表为空时继续刷新右侧图标和人数
                        if (!userInfos.isNullOrEmpty()) return@post
                        SGroupManager.getGroupInfo(groupId, myTenantId)?.let {
                            chatFragment.setRightIcon2Visible(it.memberStatus != 3 && it.groupStatus != 3)
                        }
                    }
                    // Reached for events that do not name the current user and for empty lists.
                    // The count drops by one per event, however many users are listed: a notice
                    // naming A and B turns "(10)" into "(9)".
                    mCurrentUserNumber--
                    chatFragment.setTitle2("($mCurrentUserNumber)")
                }
            }

            33 -> {
                // Closes the page only when the current user is listed, after hiding any popup
                // menu and delete popup.
                if (systemMessage.userInfos.any { it.userId == myImUserId }) {
                    mainHandler?.post {
                        chatFragment.chatView?.messageLayout?.isNeedHideChatPopMenu()
                        chatFragment.chatView?.hideDeletePopupView(ArrayList(), true)
                        finish()
                    }
                }
            }

            2 -> {
                val groupInfoBean = SGroupManager.getGroupInfo(groupId, myTenantId)
                // Refreshes only steady groups found in the local cache.
                if (groupInfoBean != null && TUIChatUtils.isGroupChatSteady(groupInfoBean.groupType)) {
                    getGroupAndUserInfo()
                }
            }

            4 -> {
                mainHandler?.post {
                    val userInfos = systemMessage.userInfos
                    // Listed users: the conversation is removed from the list if the current user
                    // is among them, the count drops by one and the right icon follows the cached
                    // status. An empty list only removes the conversation.
                    if (!userInfos.isNullOrEmpty()) {
                        if (userInfos.any { it.userId == myImUserId }) {
                            eventViewModel.removeGroupFromList.value = ConversationKey(groupId, myTenantId)
                        }
                        mCurrentUserNumber--
                        chatFragment.setTitle2("($mCurrentUserNumber)")
                        SGroupManager.getGroupInfo(groupId, myTenantId)?.let {
                            chatFragment.setRightIcon2Visible(it.memberStatus != 3 && it.groupStatus != 3)
                        }
                    } else {
                        eventViewModel.removeGroupFromList.value = ConversationKey(groupId, myTenantId)
                    }
                }
            }

            6 -> {
                mainHandler?.post {
                    // Renames from the notice. Only groupType 1 shows the member count in the
                    // second title.
                    chatFragment.setTitle(systemMessage.extendValue.groupName)
                    if (chatFragment.presenter?.chatInfo?.groupType == 1) {
                        chatFragment.setTitle2("($mCurrentUserNumber)")
                    }
                }
            }

            5 -> {
                val conversation =
                    ConversationManager.getInstance()
                        .getConversation(groupId, myTenantId)
                // Ownership transfer. When the current user sent it, they and the first listed
                // user get memberType 0 and the cached group's imUserId becomes that listed user.
                // When the current user is listed instead, they get memberType 1, the sender gets
                // 0 and imUserId becomes the current user. Both paths then refresh from the
                // server.
                if (systemMessage.fromId == myImUserId) {
                    if (conversation != null && conversation.groupType == 7) {
                        chatFragment.chatView?.setDisturbView()
                    }
                    chatFragment.presenter?.setMyMemberType(0)
                    chatFragment.chatView?.presenter?.setMyMemberType(0)
                    val groupMember = GroupChatPresenter.sCurrentGroupMembers[myImUserId]
                    groupMember?.memberType = 0
                    if (systemMessage.userInfos.isNotEmpty()) {
                        val groupMember =
                            GroupChatPresenter.sCurrentGroupMembers[systemMessage.userInfos[0].userId]
                        groupMember?.memberType = 0
                    }
                    if (systemMessage.userInfos.isNotEmpty()) {
                        SGroupManager.getGroupInfo(groupId, myTenantId)?.let {
                            it.imUserId = systemMessage.userInfos[0].userId
                            SGroupManager.savaSGroupInfo(it, true)
                        }
                    }
                } else {
                    for (userInfo in systemMessage.userInfos) {
                        if (userInfo.userId == myImUserId) {
                            chatFragment.presenter?.setMyMemberType(1)
                            chatFragment.chatView?.presenter?.setMyMemberType(1)
                            val groupMember =
                                GroupChatPresenter.sCurrentGroupMembers[myImUserId]
                            groupMember?.memberType = 1
                            val groupMember1 =
                                GroupChatPresenter.sCurrentGroupMembers[systemMessage.fromId]
                            groupMember1?.memberType = 0
                            if (conversation != null && conversation.groupType == 7) {
                                chatFragment.chatView?.cancelDisturbView()
                            }
                            val groupInfoBean = SGroupManager.getGroupInfo(groupId, myTenantId)
                            if (groupInfoBean != null) {
                                groupInfoBean.imUserId = myImUserId
                                SGroupManager.savaSGroupInfo(groupInfoBean, true)
                            }
                            break
                        }
                    }
                }
                getGroupAndUserInfo()
            }

            9 -> {
                // Sets the current user's memberStatus to 2 in the shared member map, the member
                // store and the cached group, then reapplies the mute view; notice 10 does the
                // same with 1.
                for (userInfo in systemMessage.userInfos) {
                    if (userInfo.userId == myImUserId) {
                        val groupMember =
                            GroupChatPresenter.sCurrentGroupMembers[myImUserId]
                        if (groupMember != null) {
                            groupMember.memberStatus = 2
                            GroupMemberManager.insertOrReplace(groupId, false, groupMember)
                        }
                        val groupInfoBean = SGroupManager.getGroupInfo(groupId, myTenantId)
                        if (groupInfoBean != null) {
                            groupInfoBean.memberStatus = 2
                            SGroupManager.savaSGroupInfo(groupInfoBean, true)
                            setMuteView(groupInfoBean)
                        }
                        break
                    }
                }
                getGroupAndUserInfo()
            }

            10 -> {
                for (userInfo in systemMessage.userInfos) {
                    if (userInfo.userId == myImUserId) {
                        val groupMember =
                            GroupChatPresenter.sCurrentGroupMembers[myImUserId]
                        if (groupMember != null) {
                            groupMember.memberStatus = 1
                            GroupMemberManager.insertOrReplace(groupId, false, groupMember)
                        }
                        val groupInfoBean = SGroupManager.getGroupInfo(groupId, myTenantId)
                        if (groupInfoBean != null) {
                            groupInfoBean.memberStatus = 1
                            SGroupManager.savaSGroupInfo(groupInfoBean, true)
                            setMuteView(groupInfoBean)
                        }
                        break
                    }
                }
                getGroupAndUserInfo()
            }
            // Adds each listed user to managerIds with memberType 2. When the current user is
            // among them, both presenters are updated and a type-7 group hides the disturb view.
            24 -> {
                val conversation =
                    ConversationManager.getInstance()
                        .getConversation(groupId, myTenantId)
                val groupInfoBean = SGroupManager.getGroupInfo(groupId, myTenantId)
                if (groupInfoBean != null) {
                    for (userInfo in systemMessage.userInfos) {
                        groupInfoBean.managerIds?.add(userInfo.userId)
                        val groupMember =
                            GroupChatPresenter.sCurrentGroupMembers[userInfo.userId]
                        groupMember?.memberType = 2
                        if (userInfo.userId == groupInfoBean.myImUserId) {
                            chatFragment.presenter?.setMyMemberType(2)
                            chatFragment.chatView?.presenter?.setMyMemberType(2)
                            if (conversation != null && conversation.groupType == 7) {
                                chatFragment.chatView?.cancelDisturbView()
                            }
                        }
                    }
                    SGroupManager.savaSGroupInfo(groupInfoBean, true)
                }
                getGroupAndUserInfo()
            }
            // The reverse of 24: each listed user is taken out of managerIds and set to memberType
            // 0, and a type-7 group shows the disturb view again for the current user.
            25 -> {
                val conversation =
                    ConversationManager.getInstance()
                        .getConversation(groupId, myTenantId)
                val groupInfoBean = SGroupManager.getGroupInfo(groupId, myTenantId)
                if (groupInfoBean != null) {
                    val managerIds: MutableList<String>? = groupInfoBean.managerIds
                    for (userInfo in systemMessage.userInfos) {
                        managerIds?.remove(userInfo.userId)
                        val groupMember =
                            GroupChatPresenter.sCurrentGroupMembers[userInfo.userId]
                        groupMember?.memberType = 0
                        if (userInfo.userId == groupInfoBean.myImUserId) {
                            chatFragment.presenter?.setMyMemberType(0)
                            chatFragment.chatView?.presenter?.setMyMemberType(0)
                            if (conversation != null && conversation.groupType == 7) {
                                chatFragment.chatView?.setDisturbView()
                            }
                        }
                    }
                    SGroupManager.savaSGroupInfo(groupInfoBean, true)
                }
                getGroupAndUserInfo()
            }
            // groupStatus 4 here and 1 in notice 27 are the two values setMuteView distinguishes
            // for the whole group.
            26 -> {
                val groupInfoBean = SGroupManager.getGroupInfo(groupId, myTenantId)
                if (groupInfoBean != null) {
                    groupInfoBean.groupStatus = 4
                    SGroupManager.savaSGroupInfo(groupInfoBean, true)
                    setMuteView(groupInfoBean)
                }
            }
            27 -> {
                val groupInfoBean = SGroupManager.getGroupInfo(groupId, myTenantId)
                if (groupInfoBean != null) {
                    groupInfoBean.groupStatus = 1
                    SGroupManager.savaSGroupInfo(groupInfoBean, true)
                    setMuteView(groupInfoBean)
                }
            }
            // Notices 28 and 29 only flip isAllowAutoJoin in the cache, with no visible change.
            28 -> {
                val groupInfoBean = SGroupManager.getGroupInfo(groupId, myTenantId)
                if (groupInfoBean != null) {
                    groupInfoBean.isAllowAutoJoin = true
                    SGroupManager.savaSGroupInfo(groupInfoBean, true)
                }
            }
            29 -> {
                val groupInfoBean = SGroupManager.getGroupInfo(groupId, myTenantId)
                if (groupInfoBean != null) {
                    groupInfoBean.isAllowAutoJoin = false
                    SGroupManager.savaSGroupInfo(groupInfoBean, true)
                }
            }
        }
    }

    /**
     * Recounts performance to-dos after a performance operation in a Self app chat. A merged view
     * asks with tenant 0, the same value the "Self" branch of getFlowInstanceCountWithWait uses.
     */
    fun onEvent(event: CustomOperationEvent) {
        presenter?.chatInfo?.let {
            if (it.applicationType == ApplicationType.Self.type && event.bean is PerformanceOperationBean) {
                if (presenter?.chatInfo?.isMerge == false) {
                    requestPerformanceViewModel.getPerformanceTodoCount(myTenantId)
                } else {
                    requestPerformanceViewModel.getPerformanceTodoCount(0)
                }
            }
        }
    }
}
