/*
 * Hosts the main screen and acts as the app-wide dispatcher for call, meeting, push, login,
 * enterprise and configuration events while it is alive. Input arrives three ways: EventBus
 * subscribers and onEvent handlers for IM SDK event types, LiveData observers wired in
 * createObserver, and a conversation listener on the IM SDK. Most handlers forward work to a
 * request view model, and the result comes back through another observer. Call state is shared
 * through eventViewModel.callPhoneStatus, GroupVoiceCallManger and CallManager, and most call
 * paths end by posting NOTHING, which onCallStatusChanged turns into a full reset. onCreate
 * registers the buses and the network monitor, initView builds the drawer and starts the config,
 * login and user-info requests, and onDestroy undoes those registrations and ends any active call.
 */
package com.android.steadywork.ui.activity

import android.content.Intent
import android.net.Uri
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.MaterialDialog
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.manger.CallManager
import com.android.steadywork.app.manger.GroupVoiceCallManger
import com.android.steadywork.app.manger.ReceivedShareManager
import com.android.steadywork.app.receiver.NetworkChangeMonitor
import com.android.steadywork.app.util.AppUtil
import com.android.steadywork.app.util.MediaPlayerUtil
import com.android.steadywork.app.util.VoiceTelephoneTimerUtils
import com.android.steadywork.data.model.bean.ConfigResponse
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.UserInfo
import com.android.steadywork.data.model.bean.config.WaterMarkBean
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.data.model.bean.req.Net138CodeBean
import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean
import com.android.steadywork.data.model.bean.videochat.CustomContentBean
import com.android.steadywork.data.model.bean.voicecall.VoiceCallUserStatusBean
import com.android.steadywork.data.model.bean.workspace.ScheduleRemindBean
import com.android.steadywork.data.model.bean.workspace.TodoRemindBean
import com.android.steadywork.data.model.enums.CallStatusType
import com.android.steadywork.data.model.enums.WorkStatusEnum
import com.android.steadywork.databinding.ActivityMainBinding
import com.android.steadywork.ui.adapter.me.DrawerCompanyAdapter
import com.android.steadywork.viewmodel.state.MainViewModel
import com.im.imsdk.bean.resp.UserCallStatusBean
import com.im.imsdk.event.TelephoneC2CCallInEvent
import com.im.imsdk.event.UserChangeEvent
import com.im.imsdk.event.WaterMarkEvent
import com.im.imsdk.push.PushBean
import com.im.imsdk.push.PushType
import com.im.imsdk.socket.IMWebSocketClient
import com.im.imsdk.v1.V2TIMConversationListener
import com.dalralia.data.model.SimpleInfoBean
import com.dalralia.manager.ConferenceController
import com.dalralia.state.ViewState
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMessageVoiceCallType
import app.util.Logger
import me.hgj.jetpackmvvm.state.ResultState
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.blankj.utilcode.util.GsonUtils
import android.app.ActivityOptions
import android.text.TextUtils
import com.android.steadywork.app.manger.GroupMemberManager
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.data.model.bean.pc.PcInfoBean
import com.android.steadywork.data.model.bean.videochat.MessageContentBean
import com.android.steadywork.ui.fragment.pc.PcToPhoneUnlockActivity
import com.android.steadywork.viewmodel.request.RequestCalendarViewModel
import com.android.steadywork.viewmodel.request.RequestChatViewModel
import com.android.steadywork.viewmodel.request.RequestConfigViewModel
import com.android.steadywork.viewmodel.request.RequestContactViewModel
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.request.RequestLoginRegisterViewModel
import com.android.steadywork.viewmodel.request.RequestManageDeviceViewModel
import com.android.steadywork.viewmodel.request.RequestUserViewModel
import com.im.imsdk.common.HttpClientUtils
import com.im.imsdk.event.GroupCallEndEvent
import com.im.imsdk.event.GroupCallInEvent
import com.im.imsdk.event.MeetingCallEndEvent
import com.im.imsdk.event.MeetingCallInEvent
import com.im.imsdk.event.SystemNotificationEvent
import com.im.imsdk.group.GroupInfo
import com.im.imsdk.gson.GsonUtil
import com.im.imsdk.v1.V2TIMConversation
import com.dalralia.data.model.DealnotificationReq
import com.dalralia.ui.activity.MeetCallReminderActivity
import com.dalralia.viewmodel.request.RequestMeetingJoinModel
import com.dalralia.viewmodel.request.RequestRealTimeViewModel
import android.util.Log
import androidx.fragment.app.FragmentManager
import com.android.steadywork.BuildConfig
import com.android.steadywork.app.App
import com.android.steadywork.app.config.AppConfig
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.app.event.TelephoneCallFloatWindowTextEvent
import com.android.steadywork.app.event.TelephoneCallStatusEvent
import com.android.steadywork.app.ext.dismissLoadingExt
import com.android.steadywork.app.ext.jumpLogin
import com.android.steadywork.app.ext.openBrowser
import com.android.steadywork.app.ext.showAppUpdateDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.InAppCallFloatManager
import com.android.steadywork.app.util.ApkDownloadManager
import com.android.steadywork.app.util.PackageUtil
import com.android.steadywork.data.model.bean.FragmentBean
import com.android.steadywork.data.model.bean.resp.LoginResp
import com.android.steadywork.ui.fragment.login.ChooseCompanyFragment
import com.im.imsdk.bean.message.SystemMessageBean
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.manger.BaseManager
import com.im.imsdk.message.SyncMessageBean
import com.im.imsdk.message.SyncMessageListener
import com.dalralia.data.enum_.CallType
import com.dalralia.data.model.MeetingCallingTypeReq
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters
import java.util.ArrayList
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.android.steadywork.app.event.AppViewModel
import com.android.steadywork.app.util.CountryUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.CountryRespBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.enums.ApplicationType
import com.android.steadywork.data.model.enums.UserInfoDisplayEnum
import com.android.steadywork.ui.activity.h5.WebCloudActivity
import com.android.steadywork.ui.fragment.calendar.MeetingDetailFragment
import com.im.imsdk.mapping.TenantImUserIdMapping
import com.blankj.utilcode.util.ClipboardUtils
import java.util.HashMap
import me.hgj.jetpackmvvm.ext.util.toJson
import me.hgj.jetpackmvvm.network.AppException
import com.im.imsdk.common.IMCallback
import com.im.imsdk.v1.V2TIMCallback
import com.im.imsdk.v1.V2TIMManager
import com.im.imsdk.v1.V2TIMValueCallback
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.fromJson
import com.android.steadywork.app.ext.showCommonAlertDialog
import com.android.steadywork.app.util.PreviewZoomMediaLoader
import com.android.steadywork.data.model.bean.me.PreviewPictureInfo
import com.android.steadywork.data.model.enums.UpdateAvatarType
import com.android.steadywork.ui.activity.h5.WebH5Activity
import com.android.steadywork.ui.fragment.me.PreviewPictureFragment
import com.android.steadywork.ui.fragment.me.SettingFragment
import com.android.steadywork.ui.fragment.pc.PcLoginListFragment
import com.im.imsdk.message.MessageCenter
import com.previewlibrary.GPreviewBuilder
import com.previewlibrary.ZoomMediaLoader
import com.android.steadywork.app.db.ContactUserDbController
import com.android.steadywork.app.db.ExternalFriendDbController
import com.android.steadywork.app.db.ExternalFriendDeleteDbController
import com.android.steadywork.app.db.SGroupsDbController
import com.android.steadywork.app.ext.startChatActivity
import com.android.steadywork.app.onesignal.CallInAction
import com.android.steadywork.app.push.PushUtil
import com.android.steadywork.app.util.EmojiUtil
import com.android.steadywork.ui.floatview.FloatUtils
import com.im.imsdk.appExt.NotificationApplicationType
import com.im.imsdk.bean.message.TelephoneMessage
import com.im.imsdk.conversation.Conversation
import app.download.DownloadManager
import kotlin.jvm.internal.Ref
import java.io.File
import android.app.Activity
import android.content.res.Configuration
import androidx.core.view.doOnLayout
import androidx.lifecycle.lifecycleScope
import androidx.window.layout.WindowInfoTracker
import com.android.steadywork.app.ext.loginIMToMain
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.android.steadywork.app.constant.Constants
import com.android.steadywork.ui.fragment.MainFragment
import com.android.steadywork.ui.fragment.EnterpriseSortDescending
import com.android.steadywork.ui.fragment.PadMainFragment
import com.im.imsdk.event.IMEventManager
import kotlinx.coroutines.flow.collectLatest
import org.greenrobot.eventbus.EventBus
import android.Manifest
import android.os.Build
import com.android.steadywork.app.service.ForegroundService
import com.android.steadywork.app.service.MeetingForegroundService
import com.android.steadywork.app.util.NotificationUtils
import com.android.steadywork.app.util.SyncManager
import com.hjq.permissions.XXPermissions
import me.hgj.jetpackmvvm.ext.util.notificationManager
import app.permission.PermissionInterceptor

class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>() {
  /**
   * Every request view model is activity-scoped through viewModels(), so a recreate() (enterprise
   * switch, isRecreate intent) creates fresh instances. Their result LiveData are bound in
   * createObserver, and several request methods here only start work whose outcome arrives through
   * those observers.
   */
  private val requestConfigViewModel: RequestConfigViewModel by viewModels()
  private val requestLoginRegisterViewModel: RequestLoginRegisterViewModel by viewModels()
  private val requestGroupViewModel: RequestGroupViewModel by viewModels()
  private val requestCalendarViewModel: RequestCalendarViewModel by viewModels()
  private val requestManageDeviceViewModel: RequestManageDeviceViewModel by viewModels()
  private val requestUserViewModel: RequestUserViewModel by viewModels()
  private val requestContactViewModel: RequestContactViewModel by viewModels()
  private val requestMeetingJoinModel: RequestMeetingJoinModel by viewModels()
    private val requestRealTimeViewmodel: RequestRealTimeViewModel by viewModels()
    private val requestChatViewModel: RequestChatViewModel by viewModels()


    /**
     * Of the conversation callbacks, only onNewConversation acts. It looks up the missing profile
     * for the new conversation: group info for a group, or the other user's profile for a
     * one-to-one chat. The results land in getBatchGroupByPushResult and in RequestChatViewModel
     * respectively.
     */
    private val v2TIMConversationListener: V2TIMConversationListener = object : V2TIMConversationListener() {
        override fun onSyncServerStart() {
        }

        override fun onSyncServerFinish() {
        }

        override fun onConversationChanged(conversationList: MutableList<com.im.imsdk.v1.V2TIMConversation>?) {
        }

        override fun onNewConversation(conversationList: MutableList<com.im.imsdk.v1.V2TIMConversation>?) {
            if (conversationList != null) {
                // Only the first conversation in the list is inspected. Any others in the same
                // callback get no lookup here, and an empty list would throw on index 0.
                when (conversationList[0].type) {
                    com.im.imsdk.v1.V2TIMConversation.V2TIM_GROUP -> {
                        // A null push bean is attached on purpose, so onPushBean can tell this
                        // lookup apart from one started by a tapped notification and skip opening
                        // a chat.
                        requestGroupViewModel.getBatchGroupByPush(mutableListOf(conversationList[0].groupID?:""), 0, false, null)
                    }

                    com.im.imsdk.v1.V2TIMConversation.V2TIM_C2C -> {
                        // Picks the peer's id whichever side owns the record. If userID equals my
                        // imUserId, for example "me", the peer is ownerAccount; otherwise userID
                        // already names the peer.
                        val otherId = if (conversationList[0].userID == appViewModel.getMyUserInfo()?.imUserId) conversationList[0].ownerAccount else conversationList[0].userID
                        // With no current tenant id the elvis return leaves onNewConversation
                        // without requesting anything.
                        requestChatViewModel.getBatchUserByIds(mutableListOf(otherId), appViewModel.currentTenantId.value ?: return)
                    }
                }
            }
        }
    }

  private var exitTime = 0L

  /**
   * Read from the "defaultTabBarIndex" intent extra in onNewIntent, and kept when the extra is
   * absent.
   */
  private var defaultTabBarIndex = 0 // 默认tabBar的索引
    /**
     * Guards onCallStatusChanged. observeForever delivers the current value as soon as it is
     * registered, and that first delivery must not be treated as a real state change.
     */
    private var isFirstCallPhoneStatus = true

  // 是否正在获取用户通话状态
  private var isUserCallStatusGetting = false

  private var isNewIntent = false

  // 网络变化监听器
  private var mNetworkChangeMonitor: NetworkChangeMonitor? = null

  /**
   * Created in initDrawLayout. onEnterpriseListState and onUserInfoState dereference it, so
   * neither may run before initView, or Kotlin throws UninitializedPropertyAccessException.
   */
  private lateinit var drawerCompanyAdapter: DrawerCompanyAdapter

  /**
   * Holds the enterprise the user tapped in the drawer until selectEnterprise answers.
   * onUserInfoState then makes it the current tenant and caches it.
   */
  private var preSwitchEnterpriseInfo: EnterpriseInfo? = null

  //App更新弹窗
  private var appUpdateDialog: MaterialDialog? = null

  /**
   * Each observer field exists so that onDestroy can remove exactly the instance passed to
   * observeForever. Lifecycle-bound observe(this) registrations need no field.
   */
  private var loginSuccessObserver: Observer<Boolean>? = null

  private var tokenObserver: Observer<String?>? = null

  private var net138CodeEventObserver: Observer<Net138CodeBean?>? = null

  private var getAllMeResultObserver: Observer<ResultState<List<UserInfo>>>? = null

  private var switchCompanySuccessObserver: Observer<Boolean>? = null

  private var getConfigResultObserver: Observer<ResultState<ConfigResponse>>? = null

  // 批量获取群资料
  private var getBatchGroupResultObserver: Observer<ResultState<List<SGroupInfoBean>>>? = null

  // 批量获取群资料
  private var getBatchGroupByPushResultObserver: Observer<ResultState<List<SGroupInfoBean>>>? = null

  private var contactLoadCompletedEventObserver: Observer<Boolean>? = null

  private var getEnterpriseAppResultObserver: Observer<ResultState<List<EnterpriseAppBean>>>? = null

  // 当APP重新回到当前APP运行前台
  private var isCurrentRunningForegroundedObserver: Observer<Boolean>? = null

  // 当IM socket连接状态
  private var imWebSocketConnectStatusObserver: Observer<Boolean>? = null

  // 获取水印后台配置
  private var getWaterMarkResultObserver: Observer<ResultState<List<WaterMarkBean>>>? = null

  private var callPhoneStatusObserver: Observer<Int>? = null

  private var callFloatWindowTextObserver: Observer<String?>? = null

  /**
   * Users who left the company are only marked LeaveOffice in the locally cached contact, and no
   * request is sent. If the contact is not cached, nothing happens at all. Any other change
   * refetches the profile from the server.
   */
  fun onEvent(event: UserChangeEvent) {
    if (event.userChangeBean.workStatus == WorkStatusEnum.LeaveOffice.type) {
      // 离职用户只更新本地通讯录状态
      val contactUserInfo = appViewModel.getContactUserInfo(
        event.userChangeBean.imUserId,
        event.userChangeBean.tenantId
      )
      if (contactUserInfo != null) {
        contactUserInfo.workStatus = WorkStatusEnum.LeaveOffice.type
        appViewModel.saveContactUserInfo(contactUserInfo, true)
      }
      return
    }
    // The refreshed profile comes back through RequestContactViewModel, which is not observed in
    // this class.
    requestContactViewModel.getUserInfo(
      event.userChangeBean.userId,
      event.userChangeBean.tenantId,
      event.userChangeBean.tenantId
    )
  }

  /**
   * 处理转发到通讯录
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(event: ForwardEvent) {
    // 消息框转发给通讯录
    if (event.source == 7) {
      // Source 7 marks a forward started from the message box. Every other ForwardEvent source is
      // ignored here.
      ReceivedShareManager.shareToContacts(
        event,
        this,
        null,
        false
      )
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(event: PushBean) {
    Logger.debug(TAG, "onMessageEvent: $event")
    // A tapped push is acted on only while the IM socket is usable. Otherwise this event is
    // dropped, and onReadyStateChanged can still handle App.openedPushBean later.
    if (IMWebSocketClient.isAvailable) {
      handlerOpenedPush(event)
    }
  }

  /**
   * 获取水印配置信息
   */
  fun onEvent(event: WaterMarkEvent) {
    // The result is handled by onWaterMarkState, which replaces or clears the WaterMarkManager
    // list.
    requestLoginRegisterViewModel.getWaterMarkInfo()
  }

  // 获取待办提醒
  private var getTodoReminderResultObserver: Observer<ResultState<List<TodoRemindBean>>>? = null

  // 获取日程提醒
  private var getScheduleReminderResultObserver: Observer<ResultState<List<ScheduleRemindBean>>>? = null

  // 获取群成员
  private var getGroupUserResultObserver: Observer<ResultState<List<SGroupUserInfoBean>>>? = null

  // 根据会议号获取会议详情
  private var getMeetingInfoByMeetingNumObserver: Observer<ResultState<SimpleInfoBean>>? = null

  companion object {
    /**
     * Lives in the companion, so it is shared by all MainActivity instances. The drawer listener
     * updates it, the back handler reads it, and onDestroy resets it.
     */
    var isDrawerOpen: Boolean = false // 当前侧滑菜单是打开or收起
        /**
         * Fills in-memory caches from disk: emoji maps, the enterprise list (only when none is
         * loaded yet), internal and external contacts, groups and deleted external friends. Saves
         * use false for the second argument, unlike the network paths that pass true.
         */
        private fun cacheInitialData() {
            // 加载表情数据
            EmojiUtil.getFaceMap()
            EmojiUtil.getQuickEmojiMap()
            // 设置缓存中的租户信息列表
            appViewModel.let {
                //判断用户当前环境是否已经读取过租户列表
                if (it.enterpriseList.value.isNullOrEmpty()){//没有读取过
                    // 从缓存中获取租户列表
                    CacheUtil.getEnterpriseList().toMutableList().let { enterpriseList ->
                        //对租户列表进行排序
                        if (enterpriseList.size >1){
                            // The cached enterprise list is sorted ascending by tenantId here.
                            // onEnterpriseListState sorts the fresh server list descending
                            // instead.
                            enterpriseList.sortBy { enterprise -> enterprise.tenantId }
                        }
                        //保存租户列表
                        it.enterpriseList.postValue(enterpriseList)
                    }
                }
            }
            // 从缓存中获取所有通讯录用户的信息
            ContactUserDbController.get().searchAll().let {
                if (it.isNotEmpty()){ //内部联系人
                    // 保存通讯录用户信息到内存，更新内存数据
                    appViewModel.saveContactUserInfo(it,false)
                }
            }
            // 缓存本地磁盘的外部联系人信息
            ExternalFriendDbController.get().searchAll().let {
                if (it.isNotEmpty()){ //外部联系人
                    // 保存外部联系人信息到内存，更新内存数据
                    appViewModel.saveContactUserInfo(it,false)
                }
            }

            // Stored groups are reloaded into SGroupManager, which openChat and
            // updateConversationByGroupInfo later query by group id and tenant.
            SGroupsDbController.get().searchAll().let { sGroups ->
                SGroupManager.savaSGroupInfo(sGroups,false)
            }

            // 缓存已删除的外部联系人
            ExternalFriendDeleteDbController.get().searchAll().let {
                // Deleted external friends are keyed by IM id and tenant. For example, imUserId
                // "a1" in tenant 3 gives the key "a1_3", so the same person can be deleted in one
                // tenant and kept in another.
                it.forEach {  deleteBean ->
                    appViewModel.externalFriendDeleteKeyIMUserIdMap[deleteBean.imUserId + "_" +deleteBean.myTenantId] = deleteBean
                }
            }

        }


        /**
         * 处理响铃音乐
         */
        private fun resolveHangupRingtone(
            telephoneMessage: TelephoneMessage, myTenantId: Int
        ) {
            // 获取联系人用户信息
            appViewModel.getContactUserInfo(
                telephoneMessage.fromId,
                myTenantId
            )?.let { contactUserInfo ->
                // 播放响铃声提示
                if (!contactUserInfo.isNoDisturb) {// 免打扰关闭，播放声音
                    // A known contact with do-not-disturb on gets the no-argument playMusic(),
                    // which this file uses to stop playback. Any other known contact, and an
                    // unknown caller (the run branch), hears the hang-up tone.
                    MediaPlayerUtil.playMusic(true, false, R.raw.ringtone_call_hangup)
                } else {// 免打扰开启，不播放声音
                    MediaPlayerUtil.playMusic()
                }
            } ?: run {// 播放响铃声提示
                MediaPlayerUtil.playMusic(true, false, R.raw.ringtone_call_hangup)
            }
        }

        /**
         * 发送通话忙线消息
         */
        private fun sendBusyCallMessage(activity: MainActivity,
            telephoneMessage: TelephoneMessage,
            myImUserId: String
        ) {
            // 避免无效访问
            if (activity.isDestroyed) return
            // 标记该通话为忙线状态
            eventViewModel.callPhoneStatus.postValue(CallStatusType.BUSY.type)
            // 停止播放 Ring
            MediaPlayerUtil.playMusic()
            // 群通话时发送忙线消息
            telephoneMessage.groupId?.let {
                //发送群组忙线id消息
                GroupVoiceCallManger.instance.sendIMNormalMessage(it,
                    myImUserId,
                    (if (telephoneMessage.fromId == myImUserId)
                        telephoneMessage.customContentBean.friendUserId
                    else
                        myImUserId)!!,
                    (if (telephoneMessage.fromId == myImUserId)
                        myImUserId
                    else
                        telephoneMessage.customContentBean.friendUserId)!!,
                    CustomMessageVoiceCallType.BUSY_MESSAGE,
                    (VoiceTelephoneTimerUtils.time / 1000).toInt(),
                    telephoneMessage.customContentBean.businessID,
                    telephoneMessage.customContentBean.channelType,
                    null
                )
            }
        }


        /**
         * Rings at once and opens the group call screen when every invited user is already a
         * stored member (shouldShowNotification true). Otherwise it fetches the group's members
         * first, and onGroupUserResult rings and opens the screen once they arrive.
         */
        private fun handleCallInvite(
            shouldShowNotification: Ref.BooleanRef,
            activity: MainActivity,
            systemMessageBean: SystemMessageBean,
            tenantId: Int
        ) {
            // 检查是否应该显示通话来电通知
            if (shouldShowNotification.element) {
                // 播放响铃
                MediaPlayerUtil.playMusic(
                    MediaPlayerUtil.isAllowNotification(),
                    true,
                    R.raw.ringtone_call_calling,
                    MediaPlayerUtil.isAllowNotification(),
                    true
                )
                // 启动群通话Activity
                val intent = Intent(activity, GroupVoiceCallActivity::class.java).apply {
                    // GroupVoiceCallActivity reads these extra keys. The caller's nickname comes
                    // from the operator in the system message's extendValue.
                    putExtra("groupId", systemMessageBean.groupId)
                    putExtra("myTenantId", tenantId)
                    putExtra("fromImUserId", systemMessageBean.fromId)
                    putExtra("fromNickName", systemMessageBean.extendValue.operatorNickName)
                    putExtra("type", CallStatusType.CALL_IN.type)
                }
                activity.startActivity(intent)
                // 两秒后恢复群来电通知状态
                activity.mainHandler.postDelayed({
                    // Both branches clear isCallHandling after 2000 ms on the main handler. Until
                    // then onEvent(GroupCallInEvent) rejects further group invites, which keeps a
                    // burst of duplicate invites from opening the screen twice.
                    GroupVoiceCallManger.instance.isCallHandling = false
                }, 2000)
            } else {
                // 获取群信息
                activity.requestGroupViewModel.getGroupUser(mutableListOf(systemMessageBean.groupId),tenantId,systemMessageBean)
                // 两秒后恢复群来电通知状态
                activity.mainHandler.postDelayed({
                    GroupVoiceCallManger.instance.isCallHandling = false
                }, 2000)
            }
        }


        /**
         * 空回调，参数不使用
         */
        private fun ignoreUnused(params: List<*>, obj: Boolean) {
        }
}

    /**
     * Back does nothing while a call is in any state other than NOTHING. Otherwise it first closes
     * an open drawer, and only then sends the task to the background instead of finishing.
     */
    private var mOnBackPressedCallback: OnBackPressedCallback? =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (eventViewModel.callPhoneStatus.value == CallStatusType.NOTHING.type) {
                    if (isDrawerOpen) {
                        //关闭抽屉
                        eventViewModel.mainDrawerOpenEvent.value = false
                    } else {
                        // moveTaskToBack(false) acts only when this activity is the root of its
                        // task. The activity is not destroyed, so its observers and socket work
                        // keep running.
                        moveTaskToBack(false)
                    }
                }
            }
        }

  /**
   * Lock changes only switch the drawer between LOCK_MODE_LOCKED_CLOSED and LOCK_MODE_UNLOCKED. A
   * null value is ignored.
   */
  private var mainDrawerLockObserver: Observer<Boolean?>? = null

  /**
   * Carries deep-link URIs to onOpenPageByScheme. That handler resets the event to null, so each
   * URI is handled once.
   */
  private var openPageBySchemeObserver: Observer<Uri?>? = null

  /**
   * 收到通话消息
   */
  @Synchronized
  fun onEvent(event: TelephoneC2CCallInEvent) {
    val message = event.message
    val myTenantId = event.myTenantId
    // The IM id is looked up per tenant, because the same person has a different IM id in each
    // enterprise. Every "is it me" check below compares against this value.
    val myImUserId = appViewModel.getMyImUserIdByTenantId(myTenantId)
    // customContentBean.type selects the call record: 0 invite, 3 cancel, 2 accept, 1 hang-up,
    // NO_ANSWER no answer. The method is @Synchronized on the activity, the same monitor
    // getUserCallStatus locks, so an invite and a status poll never interleave.
    if (message.customContentBean != null && message.customContentBean.type == 0) {
      //来电邀请
      if (message.fromId == myImUserId) return

      // The raw JSON is parsed again into a separate CustomContentBean. channelName and
      // channelType for the replies are read from this copy, not from message.customContentBean.
      val customContent =
        GsonUtils.fromJson(
          message.customContent,
          CustomContentBean::class.java
        ) //反序列化为 Bean

      // Busy means any of three things: CallManager reports a call, the phone's system telephony
      // is in a call, or the conference controller's room process is not NONE.
      if (CallManager.checkIsCalling(false)
        || AppUtil.isSystemTelephonyCalling(this)
        || ConferenceController.instance.viewState
          .roomProcess.get() != ViewState.RoomProcess.NONE
      ) {
        // An invite for the channel already held in CallManager.mChannel gets no busy reply. Any
        // other invite while busy is refused with reason 2, and a BUSY_MESSAGE record is sent to the
        // caller.
        if (message.customContentBean != null && message.groupId != CallManager.mChannel) {
          //被邀请方收到这则消息之后，如果正在通话中，则发消息告诉对方正在忙线中
          GroupVoiceCallManger.instance.hangupByOthers(
            message.receiver,
            customContent.channelName,
            customContent.channelType,
            2
          )
          // The BUSY_MESSAGE goes into the invite's group. Its duration argument is the running
          // call timer in whole seconds, for example 65,400 ms gives 65.
          val content = message.customContentBean
          if (content != null) {
            GroupVoiceCallManger.instance.sendIMNormalMessage(
              message.groupId, myImUserId,
              message.fromId,
              myImUserId,
              CustomMessageVoiceCallType.BUSY_MESSAGE, (VoiceTelephoneTimerUtils.time / 1000).toInt(),
              content.businessID,
              content.channelType,
              null
            )
          }
        }
        return
      }

      // Invites received while the app is in the background are dropped here. getUserCallStatus
      // picks up calls under 55 seconds old when the app returns and the socket is connected.
      if (appViewModel.isCurrentRunningForegrounded.value == false) {
        // 后台运行
        return
      }

      // Reason code 1 is sent back through hangupByOthers when the caller is not a contact in this
      // tenant, and no UI is shown.
      if (appViewModel.getContactUserInfo(message.fromId, myTenantId) == null) {
        //在通讯录找不到，有可能已经不是同一个企业的人在发呼叫，直接忽略
        GroupVoiceCallManger.instance.hangupByOthers(
          message.receiver,
          customContent.channelName,
          customContent.channelType,
          1
        )
        return
      }

      // Do-not-disturb contacts get the stop call instead of the ringtone. The else branch is
      // reached only if the contact disappears between the two lookups.
      val contactUser = appViewModel.getContactUserInfo(message.fromId, myTenantId)
      if (contactUser != null) {
        if (!contactUser.isNoDisturb) {
          MediaPlayerUtil.playMusic(
            MediaPlayerUtil.isAllowNotification(),
            true,
            R.raw.ringtone_call_calling,
            MediaPlayerUtil.isAllowNotification(),
            true
          )
        } else {
          MediaPlayerUtil.playMusic()
        }
      } else {
        MediaPlayerUtil.playMusic(
          MediaPlayerUtil.isAllowNotification(),
          true,
          R.raw.ringtone_call_calling,
          MediaPlayerUtil.isAllowNotification(),
          true
        ) //没有找到这个人，还是响一下吧
      }

      // The caller is registered as an invited user before the screen opens. The hang-up branch
      // below relies on invitedUserList to decide between TYPE_REJECT, TYPE_CANCEL and
      // TYPE_HANGUP.
      val contactUserInfo = appViewModel.getContactUserInfo(message.fromId, myTenantId)
      if (contactUserInfo != null) {
        GroupVoiceCallManger.instance.invitedUserList.add(
          VoiceCallUserStatusBean.getDefault(
            contactUserInfo,
            true,
            message.groupId
          )
        )
        // setValue here, not postValue, so the state is CALL_IN before the activity starts. That
        // requires this handler to run on the main thread.
        eventViewModel.callPhoneStatus.value = CallStatusType.CALL_IN.type
        // The channel is the invite's channelName, and the caller is stored as the from id. The
        // accept, cancel and NO_ANSWER branches compare incoming records against this channel.
        GroupVoiceCallManger.instance.setChannel(customContent.channelName, message.fromId ?: "")
        val intent = Intent(this, GroupVoiceCallActivity::class.java)
        if (message.customContentBean.channelType == UserCallStatusBean.ChannelType.GROUP_VIDEO.type) {
          GroupVoiceCallManger.instance.showGroupUI = true
        } else if (message.customContentBean.channelType == UserCallStatusBean.ChannelType.GROUP_VOICE.type) {
          GroupVoiceCallManger.instance.showGroupUI = true
        }
        // The business id and channel type are copied into CallManager so the call screen and
        // later busy replies use the same values as the invite.
        CallManager.mBusinessID = message.customContentBean.businessID
        CallManager.mChannelType = message.customContentBean.channelType
        intent.putExtra("friendUserId", message.customContentBean.friendUserId)
        // 这是拨打对象的ImUid
        intent.putExtra("imUserId", message.fromId)
        intent.putExtra("fromImUserId", message.fromId)
        // 这是房间号
        intent.putExtra("groupId", customContent.channelName)
        //我进入的Tanent
        intent.putExtra("myTenantId", myTenantId)
        //我被拉去参与，而非主动拨打
        intent.putExtra("type", CallStatusType.CALL_IN.type)
        startActivity(intent)
      }
    } else if (message.customContentBean != null && message.customContentBean.type == 3) {
      //取消通话通知
      if (message.fromId != myImUserId) return //不是我，不响应
      // Type 3 is acted on only when it comes from my own IM id, that is, from another of my
      // endpoints. It stops the ringing and closes a still-ringing incoming call as answered
      // elsewhere.
      if (GroupVoiceCallManger.instance.callPhoneStatus == CallStatusType.CALL_IN.type) {
        MediaPlayerUtil.playMusic()
        GroupVoiceCallManger.instance.handlerVoice(GroupVoiceCallManger.TYPE_ANSWER_BY_OTHER, message.fromId)
        eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
      }
    } else if (message.customContentBean != null && message.customContentBean.type == 2) {
      //接受电话
      mainHandler.postDelayed({
        if (message.fromId == myImUserId) return@postDelayed //自己发出的，不响应
        // Only state 1 starts the in-call tone and sends the group info to the accepting user. A
        // remote video view is shown when sharing display is active.
        if (message.customContentBean != null && message.customContentBean.state == 1) {
          //先播默认音乐，然后判断是相关的音乐
          MediaPlayerUtil.playMusic(true, true, R.raw.ringtone_call_proceeding, true, true)

          // 查看当前是否停止通话显示
          if (GroupVoiceCallManger.instance.isShowStopSharing) {
            // 显示远端视图
            CallManager.displayRemoteVideo(
              GroupVoiceCallManger.instance.channel,
              true
            )
          }
          // The group info is sent to the user who accepted, identified by fromId.
          CallManager.sendMessageGroupInfo(message.fromId)
        }
      }, 500)
    } else if (message.customContentBean != null && message.customContentBean.type == 1) {
      //挂断电话
      if (listOf(CallStatusType.TIME_OUT.type, CallStatusType.NOTHING.type)
          .contains(eventViewModel.callPhoneStatus.value)
      ) return
      //我挂掉的
      if (message.fromId == myImUserId
        && GroupVoiceCallManger.instance.callPhoneStatus == CallStatusType.CALL_IN.type
      ) {
        // My own hang-up while still ringing means the call was rejected on another endpoint. It
        // stops the ringing, ends this call, and resets the shared state to NOTHING.
        MediaPlayerUtil.playMusic()
        GroupVoiceCallManger.instance.handlerVoice(GroupVoiceCallManger.TYPE_REJECT_BY_OTHER, message.fromId)
        eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
        return
      }
      mainHandler.postDelayed({
      }, 100)
      // Finds the sender's live status in allUserList. The first match wins, and duplicates later
      // in the list are ignored.
      val iterator: Iterator<VoiceCallUserStatusBean> =
        GroupVoiceCallManger.instance.allUserList.iterator()
      var callUser: VoiceCallUserStatusBean? = null
      while (iterator.hasNext()) {
        val it: VoiceCallUserStatusBean = iterator.next()
        if (it.userId == message.fromId) {
          callUser = it
          break
        }
      }
      // A caller missing from allUserList counts as status 1, so only a found status of 2 takes
      // the handlerVoice(TYPE_HANGUP, ..., false) path.
      val callStatus = callUser?.status ?: 1
      // Looks the sender up in invitedUserList. If the sender is not there, none of the
      // handlerVoice branches below run and this hang-up record has no effect.
      var userIsInviter: VoiceCallUserStatusBean? = null
      val invitedIterator: Iterator<VoiceCallUserStatusBean> =
        GroupVoiceCallManger.instance.invitedUserList.iterator()
      while (invitedIterator.hasNext()) {
        val it: VoiceCallUserStatusBean = invitedIterator.next()
        if (it.userId == message.fromId) {
          userIsInviter = it
          break
        }
      }

      // Status 2 is handled the same for inviters and non-inviters. Otherwise an inviter ends with
      // TYPE_CANCEL and a non-inviter with TYPE_REJECT.
      if (userIsInviter != null) {
        // Example: an invited non-inviter with status 2 hangs up, giving TYPE_HANGUP with false.
        // With status 1 or not found in allUserList, it is TYPE_REJECT. An inviter with status 1
        // gives TYPE_CANCEL.
        if (!userIsInviter.isInviter) {
          if (callStatus == 2) {
            GroupVoiceCallManger.instance.handlerVoice(GroupVoiceCallManger.TYPE_HANGUP, message.fromId, false)
          } else {
            GroupVoiceCallManger.instance.handlerVoice(GroupVoiceCallManger.TYPE_REJECT, message.fromId)
          }
        } else {
          if (callStatus == 2) {
            GroupVoiceCallManger.instance.handlerVoice(GroupVoiceCallManger.TYPE_HANGUP, message.fromId, false)
          } else {
            //邀请者，挂断
            GroupVoiceCallManger.instance.handlerVoice(GroupVoiceCallManger.TYPE_CANCEL, message.fromId)
          }
        }
      }
    } else if (message.customContentBean != null && message.customContentBean.type == CustomMessageVoiceCallType.NO_ANSWER) {
      // A NO_ANSWER record only resets the state when it targets the current channel and this user as
      // receiver.
      if (message.groupId == GroupVoiceCallManger.instance.channel
        && message.receiver == GroupVoiceCallManger.instance.myImUserId
      ) {
        // The shared state goes back to NOTHING, which triggers the full reset in
        // onCallStatusChanged, and the ringing stops.
        eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
        MediaPlayerUtil.playMusic()
      }
    }
  }

    /**
     * Handles group call invites. Only notice types 13 and 15 are considered; all others are
     * ignored. A call is accepted for display only when no invite is being handled, there is no
     * call state, there is no system phone call and there is no meeting. Otherwise it is rejected
     * with reason 1.
     */
    fun onEvent(event: GroupCallInEvent) {
        val messageBean = event.message
        val myTenantId = event.myTenantId
        if (messageBean.noticeType == 13 || messageBean.noticeType == 15) {
            // isCallHandling works as a short lock. It is set below and cleared 2 seconds after
            // handleCallInvite, at once on rejection, or at once when the channel type is unknown.
            if (!GroupVoiceCallManger.instance.isCallHandling
                && (GroupVoiceCallManger.instance.callPhoneStatus == CallStatusType.NOTHING.type)
                && !AppUtil.isSystemTelephonyCalling(this)
                && ConferenceController.instance.roomState.meetingId.get().isEmpty()
            ) {
                // Set before any parsing, so a second invite that arrives while this one is being
                // processed takes the reject path in the else branch.
                GroupVoiceCallManger.instance.isCallHandling = true
                var isInCallGroup = true
                val messageContentBean =
                    messageBean.messageContent.fromJson(MessageContentBean::class.java)
                // Only the first ChannelType whose type equals the message's channelType is
                // processed. break@outside then leaves the loop. Both group types also set
                // showGroupUI and a fixed business id.
                outside@ for (channelTypeEnum in UserCallStatusBean.ChannelType.entries) {
                    if (channelTypeEnum.type == messageContentBean.channelType) {
                        CallManager.mChannelType = messageContentBean.channelType
                        when (messageContentBean.channelType) {
                            UserCallStatusBean.ChannelType.GROUP_VIDEO.type -> {
                                GroupVoiceCallManger.instance.showGroupUI = true
                                CallManager.mBusinessID = "message_videocall"
                            }

                            UserCallStatusBean.ChannelType.GROUP_VOICE.type -> {
                                GroupVoiceCallManger.instance.showGroupUI = true
                                CallManager.mBusinessID = "steady_message_voicecall"
                            }
                        }
                        // Looks up the caller among this tenant's stored members of the group.
                        val groupMember =
                            GroupMemberManager.searchByGroupIdAndImUserId(
                                messageBean.groupId,
                                messageBean.fromId,
                                myTenantId
                            )
                        // The caller must be found as a member of the group for this tenant. If
                        // not, the invite is rejected on the UI thread instead of shown; a group
                        // whose members are not stored yet has them fetched first, as for unknown
                        // invitees below (handleCallInvite).
                        if (groupMember == null && GroupMemberManager.searchByGroupId(messageBean.groupId, myTenantId).isNotEmpty()) {
                            // Rejection happens only when the group has stored members and the
                            // caller is not among them. With no members stored, isInCallGroup
                            // stays true and handleCallInvite fetches them.
                            isInCallGroup = false
                        }
                        // Rings at once when every invited member is known locally; otherwise the
                        // group's members are fetched first (handleCallInvite).
                        val shouldShowNotification = Ref.BooleanRef().apply { element = true }
                        // Example: userInfos [u1, u2] with only u1 stored gives
                        // shouldShowNotification false, so handleCallInvite fetches the members
                        // before ringing.
                        if (isInCallGroup) {
                            for (userInfoBean in messageBean.userInfos) {
                                if (GroupMemberManager.searchByGroupIdAndImUserId(
                                    messageBean.groupId,
                                    userInfoBean.userId,
                                    myTenantId
                                ) == null) shouldShowNotification.element = false
                            }
                        }

                        // UI work, the ringtone and the main-handler timers are moved to the main
                        // thread, because this handler may run on an IM thread.
                        this@MainActivity.runOnUiThread {
                            //手动判断下，是否在接收消息的群内
                            if (isInCallGroup) {
                                handleCallInvite(
                                    shouldShowNotification,
                                    this@MainActivity,
                                    messageBean,
                                    myTenantId
                                )
                            } else {
                                // The lock is released at once on rejection. Reason code 1 is sent
                                // with my own IM id, and nothing is sent if my user info is not
                                // loaded.
                                GroupVoiceCallManger.instance.isCallHandling = false
                                val contentBean =
                                    messageBean.messageContent.fromJson(MessageContentBean::class.java)
                                val userInfoBean = appViewModel.getMyUserInfo()
                                userInfoBean?.let {
                                    GroupVoiceCallManger.instance.rejectByOthers(
                                        it.imUserId,
                                        contentBean.channelName,
                                        contentBean.channelType,
                                        1
                                    )
                                }
                            }
                        }
                        break@outside
                    }
                }
                // For a channel type not in ChannelType, the loop above matches nothing, so the
                // lock is released here. Otherwise every later invite would be rejected.
                if (UserCallStatusBean.ChannelType.entries.none { it.type == messageContentBean.channelType }) {
                    GroupVoiceCallManger.instance.isCallHandling = false
                }
            } else {
                // The busy path also rejects with reason 1, using the channel name and type from
                // the message content.
                val messageContentBean =
                    messageBean.messageContent.fromJson(MessageContentBean::class.java)
                val userInfoBean = appViewModel.getMyUserInfo()
                userInfoBean?.let {
                    GroupVoiceCallManger.instance.rejectByOthers(
                        it.imUserId,
                        messageContentBean.channelName,
                        messageContentBean.channelType,
                        1
                    )
                }
            }
        }
    }

    fun onEvent(event: GroupCallEndEvent) {
        if (event.message.groupId == GroupVoiceCallManger.instance.channel
            && CallManager.checkIsCalling(false)
        ) {
            MediaPlayerUtil.playMusic(true, false, R.raw.ringtone_call_hangup)
            GroupVoiceCallManger.instance.hangup()
            eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
        }
    }

    /**
     * A meeting invite is resolved in two steps. The group is fetched by id, and its groupName is
     * used as the meeting number.
     */
    fun onEvent(event: MeetingCallInEvent) {
        val messageBean = event.message
        val myTenantId = event.myTenantId

        val myImUserId = appViewModel.getMyImUserIdByTenantId(myTenantId)
        // The request path is built by putting my IM id for the tenant in place of the first
        // placeholder and the group id in place of the second.
        val getUrl = "\$1/group/\$2".replace("\$1", myImUserId).replace("\$2", messageBean.groupId)
        HttpClientUtils.get(getUrl, object : HttpClientUtils.OnRequestCallBack {
            override fun onError(code: Int, msg: String?) {
            }

            override fun onSuccess(response: String) {
                val imGroupInfoBean = GsonUtil.jsonToBean(response, GroupInfo::class.java)
                // groupName is used as the meeting number. The !! below throws inside the HTTP
                // callback if it is null.
                val meetNumber = imGroupInfoBean.groupName
                // Already in a meeting: the invite is ignored without any reply.
                if (ConferenceController.instance.roomState.meetingId.get().isNotEmpty()) {
                    return
                }
                // Free means no call, no system phone call and no conference room id. Then the
                // reminder screen opens with the inviter's nickname.
                if (!CallManager.checkIsCalling(false)
                    && !AppUtil.isSystemTelephonyCalling(this@MainActivity)
                    && ConferenceController.instance.roomState.roomId.get().isEmpty()
                ) {
                    MeetCallReminderActivity.startByMeetingNo(
                        this@MainActivity,
                        meetNumber!!,
                        myImUserId,
                        messageBean.groupId,
                        messageBean.extendValue.operatorNickName
                    )
                } else {
                    // Busy: the server is told the invite was closed for a busy meeting. When
                    // there is a meeting number, its info is also requested, and onMeetingInfo
                    // then marks this user as RejectByBusy for that meeting.
                    requestMeetingJoinModel.getDealNotification(DealnotificationReq.Operation.CloseByBusyMeeting.value)
                    if (meetNumber!!.isNotEmpty()) {
                        requestMeetingJoinModel.getMeetingInfoByMeetingNum(meetNumber)
                    }
                }
            }
        })
    }

    /**
     * Sends the same group lookup as the call-in handler, but neither callback uses the response.
     */
    fun onEvent(event: MeetingCallEndEvent) {
        val messageBean = event.message
        val myTenantId = event.myTenantId

        val getUrl = "\$1/group/\$2"
            .replace("\$1", appViewModel.getMyImUserIdByTenantId(myTenantId))
            .replace("\$2", messageBean.groupId)
        HttpClientUtils.get(getUrl, object : HttpClientUtils.OnRequestCallBack {
            override fun onError(code: Int, msg: String?) {
            }

            override fun onSuccess(response: String) {
            }
        })
    }

    /**
     * Only system message type 8 is acted on. Its content is a PcInfoBean, and it opens the
     * PC-to-phone unlock screen.
     */
    fun onEvent(event: SystemNotificationEvent) {
        val messageBean = event.bean
        when (messageBean.messageType) {
            8 -> {
                val pcInfoBean = messageBean.content.fromJson(PcInfoBean::class.java)
                val startActivityIntent = Intent(this, PcToPhoneUnlockActivity::class.java)
                startActivityIntent.putExtra("deviceName", pcInfoBean.deviceName)
                startActivityIntent.putExtra("deviceId", pcInfoBean.deviceId)
                // NEW_TASK with CLEAR_TOP and SINGLE_TOP reuses an unlock screen that is already
                // open instead of stacking a second one. The custom animation slides it in from
                // the bottom.
                startActivityIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK
                val pcToPhoneUnlockActivityOptions = ActivityOptions.
                        makeCustomAnimation(
                            this@MainActivity,
                            R.anim.slide_in_bottom, R.anim.slide_hold
                        )
                startActivity(startActivityIntent, pcToPhoneUnlockActivityOptions.toBundle())
            }
        }
    }

    /**
     * A visible update dialog stops a new config check, so returning to the foreground repeatedly
     * does not stack dialogs.
     */
    private fun checkUpdate() {
        if (appUpdateDialog != null && appUpdateDialog!!.isShowing) {
            return
        }
        // This config request uses the cached base URL. Its result goes through onConfigResponse,
        // which may show the update dialog or update resources.
        requestConfigViewModel.getConfig(CacheUtil.baseUrl, false)
    }

    // im 连接事件：已连接且在前台时，查询一次通话状态
    private fun onImWebSocketConnectEvent(activity: MainActivity, isConnected: Boolean) {
        // A null connection status returns early. A poll needs the new value to be true, the app
        // to be in the foreground, and the stored status to agree.
        val imWebSocketConnectStatus =
            appViewModel.imWebSocketConnectStatus.value
                ?: return
        if (isConnected
            && appViewModel.isCurrentRunningForegrounded.value == true
            && imWebSocketConnectStatus
        ) {
            activity.getUserCallStatus()
        }
    }

    /**
     * Runs every shared call-state change. BUSY, TIME_OUT, REJECT_OTHER and ERROR each post
     * NOTHING, so every path ends in the NOTHING branch's cleanup. Example: TIME_OUT sends
     * TYPE_NO_ANSWER, then NOTHING destroys the float window and the manager.
     */
    private fun onCallStatusChanged(mActivity: MainActivity, status: Int) {
        //刚绑定监听时的首次回调不做后续处理
        if (mActivity.isFirstCallPhoneStatus) {
            mActivity.isFirstCallPhoneStatus = false
            return
        }
        // CALL_IN, CALL_OUT and any other value have no branch here, so they only update observers
        // elsewhere.
        when (status) {
            CallStatusType.CALLING.type -> {
                MediaPlayerUtil.playMusic()
                //播放电话之后开始计时
                VoiceTelephoneTimerUtils.startTimer()
                //发送通话中监听
                EventBus.getDefault().post(TelephoneCallStatusEvent(status, 1))
            }
            // NOTHING is the single reset point. It clears the float window, the timer, the
            // manager and the shared remote-user fields, and sets the window text back to
            // "waiting". TelephoneCallStatusEvent is posted with 2 here and with 1 in the CALLING
            // branch.
            CallStatusType.NOTHING.type -> {
                //立即销毁通话浮窗-关闭通话浮窗View
                InAppCallFloatManager.destroy()
                MediaPlayerUtil.playMusic()
                //停止通话计时
                VoiceTelephoneTimerUtils.stopTimer()
                GroupVoiceCallManger.instance.destroy()
                // 清除数据
                eventViewModel.callRemoteUser.postValue(null)
                eventViewModel.callRemoteUserId.postValue("")
                eventViewModel.callIsMinimized.postValue(false)
                eventViewModel.callChannel.postValue("")
                eventViewModel.callFloatWindowText.value = mActivity.getString(R.string.waiting)
                //发送通话结束事件
                EventBus.getDefault().post(TelephoneCallStatusEvent(status, 2))

                //当前App并非在前台运行时,停止语音通话服务,关闭IM连接
                if (!App.isCurrentRunningForegrounded) {
                    // In the background, the timer service is stopped with argument 2 and the
                    // socket is closed, since no call needs them any more.
                    BaseManager.getInstance().stopTimerService(2)
                    BaseManager.getInstance().closeWebSocket()
                }
            }
            // The busy signal is brief. The state is reset straight away, which runs the NOTHING
            // cleanup.
            CallStatusType.BUSY.type -> {
                MediaPlayerUtil.playMusic()
                eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
            }

            // A timeout is reported as TYPE_NO_ANSWER under my own IM id before the reset.
            CallStatusType.TIME_OUT.type -> {
                MediaPlayerUtil.playMusic()
                GroupVoiceCallManger.instance.handlerVoice(GroupVoiceCallManger.TYPE_NO_ANSWER, GroupVoiceCallManger.instance.myImUserId)
                eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
            }

            CallStatusType.REJECT_OTHER.type -> {//通讯在其它端已拒接
                eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
            }
            CallStatusType.ERROR.type -> {
                MediaPlayerUtil.playMusic()
                eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
            }
        }
    }

    /**
     * The text is forwarded through EventBus only while the float window is not minimised.
     */
    private fun onCallFloatWindowText(it: String) {
        //浮窗未最小化时才发送文字更新事件
        if (!InAppCallFloatManager.isMinimized()) {
            EventBus.getDefault().post(TelephoneCallFloatWindowTextEvent(it))
        }
    }

    /**
     * Receives the group members fetched by handleCallInvite. The attached SystemMessageBean is
     * the pending invite.
     */
    private fun onGroupUserResult(mActivity: MainActivity, it: ResultState<List<SGroupUserInfoBean>>) {
        // Results whose attached parameter is not a SystemMessageBean are ignored here.
        mActivity.parseStateAndRequestAttachedParameters(it, { sGroupUserInfoBeans, t ->
            if (t is SystemMessageBean) {
                if (sGroupUserInfoBeans.isNotEmpty()) {
                    // The members are stored under the first member's groupId before the call
                    // screen opens, so lookups inside the call find them. An empty result stores
                    // nothing but still rings.
                    GroupMemberManager.insertOrReplaceInTx(sGroupUserInfoBeans[0].groupId, false, sGroupUserInfoBeans, t.myTenantId)
                }
                MediaPlayerUtil.playMusic(MediaPlayerUtil.isAllowNotification(), true, R.raw.ringtone_call_calling, MediaPlayerUtil.isAllowNotification(), true)
                val intent = Intent(mActivity, GroupVoiceCallActivity::class.java)
                intent.putExtra("groupId", t.groupId)
                intent.putExtra("myTenantId", t.myTenantId)
                intent.putExtra("fromImUserId", t.fromId)
                intent.putExtra("fromNickName", t.extendValue.operatorNickName)
                intent.putExtra("type", CallStatusType.CALL_IN.type)
                mActivity.startActivity(intent)
            }
        })
    }

    /**
     * 切换企业后重启当前页面
     */
    private fun onSwitchEnterprise(mActivity: MainActivity, isSignOut: Boolean) {
        // Only true triggers recreate(). Every activity-scoped view model and observer is then
        // rebuilt for the new tenant.
        if (isSignOut) {
            Logger.error(mActivity.TAG, "切换企业之后重启MainActivity")
            //重启当前的Activity
            mActivity.recreate()
        }
    }

    /**
     * Caches every config success. The steps after that run only in the foreground: the domain
     * preference, a maintenance redirect that finishes this activity, an update prompt, or
     * otherwise resource refresh plus a call-status poll.
     */
    private fun onConfigResponse(mActivity: MainActivity, it: ResultState<ConfigResponse>) {
        // On failure, a foreground app still polls call status through handleBackForegrounded, so
        // a config outage does not hide incoming calls.
        mActivity.parseState(it, {
            //缓存config数据
            AppConfig.saveConfigResponse("1.0.32", it)

            //应用不在前台运行,直接返回
            if (appViewModel.isCurrentRunningForegrounded.value == false) return@parseState

            //刷新链接优选数据
            UrlConfig.isApproveLocal = it.customConfig?.isApproveLocal ?: false

            //检查维护状态
            if (it.maintenance?.isMaintenance == true) {
                // Maintenance replaces the main screen. finish() runs right after the start, and
                // the later steps are skipped.
                val intent = Intent(mActivity, MaintainActivity::class.java)
                intent.putExtra("data", it.maintenance)
                mActivity.startActivity(intent)
                mActivity.finish()
                return@parseState
            }

            //有新版本时:强制更新,或非强制更新且该版本未被忽略
            if (!it.newAppVersion.isNullOrEmpty() && (
                        it.isUpdate == 2 ||
                                (it.isUpdate == 1 && (CacheUtil.getIgnoreNewAppVersion() != it.newAppVersion))
                        )
            ) {
                //存在新版本，提示用户更新
                Thread { PackageUtil.pingAppMarket() }.start()
                // Example: isUpdate 2 always prompts. isUpdate 1 prompts unless the stored ignored
                // version equals newAppVersion. Other values, or an empty newAppVersion, skip the
                // prompt and go to updateResource. The dialog is kept so checkUpdate can see it is
                // showing.
                mActivity.appUpdateDialog = mActivity.showAppUpdateDialog("", it.updateContent, it.isUpdate, {
                    // MY and CN builds download the APK directly. Other builds open the store URL
                    // when the Play Store is installed, and the web download URL otherwise.
                    if (BuildConfig.isMY || BuildConfig.isCN) {
                        ApkDownloadManager.downloadApk(mActivity, it.appWebDownloadUrl, DownloadCallback(mActivity))
                    } else {//点击跳转到市场或者应用商店
                        if (BuildConfig.isCN) {//中国区版，跳转到市场
                            if (!PackageUtil.goToAppMarket(mActivity)) {
                                mActivity.openBrowser(it.appWebDownloadUrl)
                            }
                        } else {//其它区域版本，跳转到应用商店
                            if (PackageUtil.isInstalledGooglePlay(mActivity)) {
                                mActivity.openBrowser(it.appDownloadUrl)
                            } else {
                                mActivity.openBrowser(it.appWebDownloadUrl)
                            }
                        }
                    }
                }, {
                    // The second callback stores this version as ignored, which stops later
                    // optional prompts for it.
                    CacheUtil.setIgnoreNewAppVersion(it.newAppVersion)
                })
            } else {//不存在新版本则更换资源
                // Resources are refreshed only when no update is offered. The call-status poll
                // follows.
                mActivity.updateResource(it)
                mActivity.handleBackForegrounded()
            }
        }, {
            //应用不在前台运行,直接返回
            if (appViewModel.isCurrentRunningForegrounded.value == false) return@parseState
            // The config failure callback.
            mActivity.handleBackForegrounded()
        })
    }

    /**
     * IM推送下来的PushBean数据,如果是群信息数据则入库并创建会话
     */
    private fun onPushBean(mActivity: MainActivity, it: ResultState<List<SGroupInfoBean>>) {
        // Handles groups fetched because of a push or a new conversation. Only a PushBean
        // attachment of type ChatMessage acts. A null attachment returns without saving anything.
        mActivity.parseStateAndRequestAttachedParameters(it, { sGroupInfoBeans, t ->
            // a new conversation's group lookup is sent without a push (null)
            val mItem = t as? PushBean ?: return@parseStateAndRequestAttachedParameters
            // Only ChatMessage pushes are handled. Any other push type ignores the fetched groups.
            when (mItem.PushType) {
                PushType.ChatMessage -> {
                    // All fetched groups are saved. Only the first one gets a conversation and an
                    // opened chat, and every group's existing conversation is refreshed.
                    SGroupManager.savaSGroupInfo(sGroupInfoBeans.toMutableList(), true)
                    if (sGroupInfoBeans.isNotEmpty()) {
                        val group = sGroupInfoBeans[0]
                        //创建群组的会话
                        ConversationManager.getInstance()
                            .createConversation(
                                group.groupKey,
                                group.groupName,
                                group.groupAvatar,
                                group.groupType,
                                group.imUserId,
                                group.isExternalGroup,
                                null
                            ) {
                                //创建会话成功到聊天界面
                                mActivity.openChat(it!!)
                            }
                    }
                    // Refreshes conversations that already exist. updateConversationByGroupInfo
                    // skips groups with no conversation.
                    sGroupInfoBeans.forEach {
                        mActivity.updateConversationByGroupInfo(it)
                    }
                }
            }
        }, { _, _ ->
        })
    }

    /**
     * 日程提醒
     */
    private fun onScheduleReminders(mActivity: MainActivity, it: ResultState<List<ScheduleRemindBean>>) {
        // Reminders are appended, never replaced. The dialog flag is raised only for a non-empty
        // result, and errors are ignored.
        mActivity.parseState(it, onSuccess = { value ->
            if (value.isNotEmpty()) {
                // appViewModel.scheduleReminderList only grows here. Whatever shows the dialog is
                // left to empty it.
                appViewModel.scheduleReminderList.addAll(value)
                eventViewModel.showScheduleReminderDialog.value = true
            }
        }, onError = {

        })
    }

    /**
     * 待办提醒
     */
    private fun onTodoReminders(mActivity: MainActivity, it: ResultState<List<TodoRemindBean>>) {
        // Same rule as the schedule reminders: append, then raise the dialog flag only when
        // something arrived.
        mActivity.parseState(it, onSuccess = { value ->
            if (value.isNotEmpty()) {
                appViewModel.todoReminderList.addAll(value)
                eventViewModel.showTodoReminderDialog.value = true
            }
        }, onError = {

        })
    }

    /**
     * Handles the auto-login result. An empty token sends the user to login. Tenant 0 means no
     * enterprise is chosen, so the chooser opens and this activity finishes. Otherwise the tenant
     * is applied and all user infos are loaded.
     */
    private fun onLoginResult(mActivity: MainActivity, it: ResultState<LoginResp>) {
        if (mActivity.isDestroyed) return
        mActivity.parseState(it, onSuccess = { resp ->
            if (resp.token.isNotEmpty()) {
                // The token is cached and also set on appViewModel.token. onTokenChanged then
                // writes the cache again with the same value.
                CacheUtil.setToken(resp.token)
                appViewModel.token.setValue(resp.token)

                //resp.tenantId为0，进入企业选择页
                if (resp.tenantId == 0) {
                    mActivity.startContainerActivity(ChooseCompanyFragment::class.java)
                    mActivity.finish()
                } else {
                    appViewModel.currentTenantId.setValue(resp.tenantId)
                    mActivity.requestLoginRegisterViewModel.getAllMe(false)
                }
            } else {
                mActivity.jumpLogin()
            }
        }, onError = {
            mActivity.showToast(it)
        })
    }

    /**
     * Sorts with EnterpriseSortDescending when there are at least two entries. It then replaces
     * the cached current enterprise with the fresh entry that has the same tenantId, or leaves it
     * alone when none matches.
     */
    private fun onEnterpriseList(mActivity: MainActivity, it: ResultState<ArrayList<EnterpriseInfo>>) {
        if (mActivity.isDestroyed) return
        mActivity.parseState(it, onSuccess = { data ->
            if (data.size > 1) {
                data.sortWith(EnterpriseSortDescending<EnterpriseInfo>())
            }
            appViewModel.enterpriseList.value = data
            CacheUtil.setEnterpriseList(data)
            CacheUtil.getCurrentEnterprise()?.let {
                data.firstOrNull { p -> it.tenantId == p.tenantId }?.let { data ->
                    CacheUtil.setCurrentEnterprise(data)
                }
            }
        }, onError = {
            mActivity.showToast(it)
        })
    }

    /**
     * Follow-up to a busy meeting invite: the fetched meeting is marked RejectByBusy with an empty
     * id list.
     */
    private fun onMeetingInfo(mActivity: MainActivity, t: ResultState<SimpleInfoBean>) {
        mActivity.parseState(t, onSuccess = { data ->
            mActivity.requestRealTimeViewmodel.setMeetingCallType(
                data.meetingId,
                MeetingCallingTypeReq(CallType.RejectByBusy.type, arrayListOf())
            )
        })
    }
    /**
     * navigationID 0 clears the pad's right pane. A null bean or any other id does nothing here.
     */
    private fun onFragmentBean(mActivity: MainActivity, next: FragmentBean?) {
        next?.let {
            if(it.navigationID == 0){
                val fragmentManager: FragmentManager = mActivity.supportFragmentManager
                val fragment = fragmentManager.findFragmentById(R.id.fragment_left_main_pad)
                fragment?.let {
                    Log.e("TAG", "移除R.id.fragment_left_main_pad里面的fragment: " + fragment)
                    // commitAllowingStateLoss lets the removal proceed even after
                    // onSaveInstanceState, where commit() would throw.
                    fragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
                }
            }
        }
    }
    /*响应 138码回调*/
    private fun onEnterpriseAppListResponse(
        activity: MainActivity,
        responseData: List<EnterpriseAppBean>,
        param: Any?
    ) {
        // Every response is applied to the enterprise app list. A Net138CodeBean attachment means
        // the request came from onNet138Selected.
        appViewModel.applyEnterpriseAppListResponse(responseData)
        Log.e("231123131231231", "response = $responseData")

        // For a 138-code request, the user is told the app is not open, MainActivity is started
        // again, and the tab switches to 0.
        val net138CodeBean = param as? Net138CodeBean
        if (net138CodeBean != null) {
            Log.e("138138", "param = ${net138CodeBean.toJson()}")
            ToastUtil.showToast(R.string.app_no_open)
            activity.startActivity(Intent(activity, MainActivity::class.java))
            eventViewModel.changeMainTabBarIndex.value = 0
        }
    }

    private fun onEnterpriseAppListError(activity: MainActivity, e: AppException, param: Any?) {
        activity.showToast(e)
    }

    /**
     * The selected code is attached to the request and comes back as the param in
     * onEnterpriseAppListResponse.
     */
    private fun onNet138Selected(activity: MainActivity, selectNet138Code: Net138CodeBean) {
        Log.e("138138", "111111111111111")
        activity.requestUserViewModel.getEnterpriseApp(bean = selectNet138Code)
    }

    /**
     * The value is the fragment container width, posted on pads in onCreate and
     * onConfigurationChanged. It becomes the drawer panel width.
     */
    private fun onScreenHeightChanged(activity: MainActivity, screenHeight: Int) {
        activity.setLayoutHeightToScreenHeight(screenHeight)
    }

    /**
     * The PC logo and label show only when the online-PC list is non-empty. Errors hide them.
     */
    private fun onPcLogoState(activity: MainActivity, state: ResultState<List<*>>) {
        activity.parseState(
            resultState = state, onSuccess = { data ->
                if (data.isEmpty()) {
                    activity.mDatabind.pcLogo.visibility = View.GONE
                    activity.mDatabind.pcText.visibility = View.GONE
                } else {
                    activity.mDatabind.pcLogo.visibility = View.VISIBLE
                    activity.mDatabind.pcText.visibility = View.VISIBLE
                }
            }, onError = {
                activity.mDatabind.pcLogo.visibility = View.GONE
                activity.mDatabind.pcText.visibility = View.GONE
            })
    }

    /**
     * Rebuilds per-tenant user data from scratch. The tenant to IM id mapping is cleared first so
     * removed tenants disappear. For duplicate tenantIds the last entry wins in both maps.
     */
    private fun onUserInfoListState(activity: MainActivity, state: ResultState<List<UserInfo>>) {
        activity.parseState(
            resultState = state,
            onSuccess = {
                CacheUtil.setMyUserInfoList(it)
                val tenantIdImUserIdMap = TenantImUserIdMapping.tenantIdImUserIdMap
                tenantIdImUserIdMap.clear()
                val userInfoMap = HashMap<Int, UserInfo>()
                it.forEach { userInfo ->
                    userInfoMap[userInfo.tenantId] = userInfo
                    // TenantImUserIdMapping is the shared table other code reads to map a tenant
                    // to my IM id.
                    tenantIdImUserIdMap[userInfo.tenantId] = userInfo.imUserId
                }
                appViewModel.userInfoMap.value = userInfoMap
                var myUserInfo = appViewModel.getMyUserInfo(appViewModel.currentTenantId.value ?: 0)
                if (myUserInfo != null) {
                    activity.showDrawerUserInfo(myUserInfo)
                }
            })
    }

    /**
     * true keeps the drawer closed and stops swipe-open; false restores normal gestures.
     */
    private fun onDrawerLockState(activity: MainActivity, isLock: Boolean) {
        activity.mDatabind.drawerLayout.setDrawerLockMode(
            if (isLock) DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNLOCKED
        )
    }

    /**
     * Each direction acts only when the drawer's actual state differs, so repeated values do
     * nothing. Opening also refreshes the name, avatar and, if the tenant's display keys include
     * Post, the position.
     */
    private fun onDrawerOpenState(activity: MainActivity, isOpen: Boolean) {
        if (isOpen && !activity.mDatabind.drawerLayout.isOpen) {
            activity.mDatabind.drawerLayout.openDrawer(Gravity.START)
            activity.mDatabind.tvNickName.text = appViewModel.getMyUserInfo()?.nickName
            activity.mDatabind.ivHeader.setImageHeaderUrl(appViewModel.getMyUserInfo()?.avatar)
            activity.mDatabind.tvPosition.visibility = View.INVISIBLE
            val archOrgResp =
                appViewModel.archOrgMap[appViewModel.currentTenantId.value ?: 0]
            if (archOrgResp != null) {
                archOrgResp.internallyUserBaseInfoDisplayKeys?.forEach {
                    // Keys are compared as Int. The position stays INVISIBLE unless a Post key is
                    // present.
                    if (it.toInt() == UserInfoDisplayEnum.Post.value) {
                        activity.mDatabind.tvPosition.visibility = View.VISIBLE
                        activity.mDatabind.tvPosition.text =
                            appViewModel.getMyUserInfo()?.postName
                    }
                }
            }
        } else if (!isOpen && activity.mDatabind.drawerLayout.isOpen) {
            // Closing through close() also runs onDrawerClosed, which resets isDrawerOpen.
            activity.mDatabind.drawerLayout.close()
        }
    }

    private fun onEnterpriseListState(
        activity: MainActivity,
        resultState: ResultState<MutableList<EnterpriseInfo>>
    ) {
        // Sorts the fresh list descending by tenantId, publishes it, then deletes conversations of
        // tenants no longer listed. deleteConversation reads enterpriseList, so the value must be
        // set before that call.
        activity.parseState(
            resultState = resultState,
            onSuccess = { enterpriseInfoList ->
                val list = enterpriseInfoList.apply { sortByDescending { it.tenantId } }
                appViewModel.enterpriseList.value = list
                activity.deleteConversation()
                CacheUtil.setEnterpriseList(list)
                val currentEnterpriseInfo =
                    list.firstOrNull { it.tenantId == appViewModel.currentTenantId.value }
                if (currentEnterpriseInfo != null) {
                    CacheUtil.setCurrentEnterprise(currentEnterpriseInfo)
                }
                activity.drawerCompanyAdapter.setList(list.filter {
                    // Entries with tenantId 0 or less are hidden from the switcher. Example: [10,
                    // 3, 0] shows [10, 3].
                    it.tenantId > 0
                })
            }, onError = { activity.showToast(it) })
    }

    /**
     * Result of selectEnterprise: applies the tapped enterprise, refreshes the drawer,
     * reinitialises watermarks for the new tenant and redraws the icons. Loading is dismissed on
     * both outcomes.
     */
    private fun onUserInfoState(activity: MainActivity, resultState: ResultState<UserInfo>) {
        activity.parseState(
            resultState = resultState,
            onSuccess = { userInfo ->
                activity.dismissLoading()

                if (activity.preSwitchEnterpriseInfo != null) {
                    // 重新赋值 企业id
                    appViewModel.currentTenantId.value =
                        activity.preSwitchEnterpriseInfo!!.tenantId
                    // 保存我的企业对象到 CacheUtil
                    CacheUtil.setCurrentEnterprise(activity.preSwitchEnterpriseInfo!!)
                }
                // 抽屉企业信息更新
                activity.showDrawerUserInfo(userInfo)
                //刷新切换企业 对应水印
                WaterMarkManager.getInstance().init()

                // 企业图标选择
                activity.drawerCompanyAdapter.notifyDataSetChanged()

            }, onError = {
                activity.dismissLoading()
                activity.showToast(it)
            })
    }

    /**
     * Results are ignored after destroy. An empty list and an error both clear the watermarks by
     * passing null.
     */
    private fun onWaterMarkState(
        activity: MainActivity,
        resultState: ResultState<List<WaterMarkBean>>
    ) {
        if (!activity.isDestroyed) {
            activity.parseState(resultState, {
                val list = ArrayList<WaterMarkBean>()
                list.addAll(it)
                if (list.isNotEmpty()) {
                    WaterMarkManager.getInstance().setMarkList(list)
                } else {
                    WaterMarkManager.getInstance().setMarkList(null)
                }
            }, {
                WaterMarkManager.getInstance().setMarkList(null)
                activity.showToast(it)
            })
        }
    }

    /**
     * The event is reset to null before any work. That null delivery reaches this observer again
     * and is skipped by uri?.let.
     */
    private fun onOpenPageByScheme(activity: MainActivity, uri: Uri?) {
        uri?.let { uri ->
            eventViewModel.openPageBySchemeEvent.value = null

            Logger.info("openPageBySchemeObserver", "host:${uri.host}")
            try {
                // The host is matched in lower case. Only "cloudshare" does anything; "card" is
                // accepted but empty.
                when (uri.host?.lowercase()) {
                    "card" -> {

                    }
                    /*云文档分享*/
                    "cloudshare" -> {
                        // A cloud share needs a non-empty url parameter, cloud drive enabled for
                        // the tenant, and a url on an internal share domain. Each failed check
                        // returns from the whole handler.
                        val shareUrl = uri.getQueryParameter(("url")) ?: ""
                        if (shareUrl.isNotEmpty()) {
                            if (!AppViewModel.isEnterpriseAppEnable(
                                    appViewModel.currentTenantId.value ?: 0,
                                    ApplicationType.CloudDrive
                                )
                            ) {
                                return/*当前企业未开启云盘*/
                            }
                            // A non-null domain match is required. A null result returns from
                            // onOpenPageByScheme, because let is inline.
                            UrlConfig.isUrlContainsAnyDomain(
                                shareUrl, UrlConfig.internalShareDomains
                            ) ?: return
                            WebCloudActivity.openActivity(
                                activity,
                                appViewModel.currentTenantId.value ?: 0,
                                shareUrl
                            )
                        }
                    }
                }
                // Any URI carrying meetingNum opens the meeting detail, whatever its host, unless
                // an earlier return already ran.
                uri.getQueryParameter(("meetingNum"))?.let { meetingNum ->
                    /*打开会议*/
                    if (!CacheUtil.isEnterpriseAppEnable(ApplicationType.Meeting)) {
                        // With the meeting app disabled for the enterprise, a toast is shown and
                        // nothing opens.
                        ToastUtil.showToast(R.string.app_no_open)
                        return
                    }
                    val mBundle = Bundle()
                    mBundle.putString("meetingNum", meetingNum)
                    activity.startContainerActivity(
                        MeetingDetailFragment::class.java.canonicalName, mBundle
                    )
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Replaces the country list. Codes that CountryUtil cannot resolve are dropped, and errors
     * leave the old list untouched.
     */
    private fun onCountryListState(
        activity: MainActivity,
        resultState: ResultState<MutableList<CountryRespBean>>
    ) {
        activity.parseState(
            resultState = resultState,
            onSuccess = {
                appViewModel.countryList.clear()
                it.forEach { item ->
                    val country = CountryUtil.getCountry(item.countryCode)
                    if (country != null) {
                        appViewModel.countryList.add(country)
                    }
                }
            },
            onError = {
            })
    }

    /**
     * Mirrors every token change, including null, into the cache.
     */
    private fun onTokenChanged(token: String?) {
        CacheUtil.setToken(token)
    }

    /**
     * Logout clears the pad's right pane and the selected chat, then finishes this activity. true
     * does nothing.
     */
    private fun onLoginStateChanged(activity: MainActivity, isLogin: Boolean) {
        if (!isLogin) {
            var supportFragmentManager = activity.supportFragmentManager
            val fragment =
                supportFragmentManager.findFragmentById(R.id.fragment_left_main_pad)
            if (fragment != null) {
                Log.e("TAG", "移除R.id.fragment_left_main_pad里面的fragment: $fragment")
                supportFragmentManager.beginTransaction().remove(fragment)
                    .commitAllowingStateLoss()
            }
            // Clears the shared chat selection and App.nowGroupId.
            eventViewModel.nowClickChatMessage.postValue(null)
            App.nowGroupId = ""
            activity.finish()// 退出直接退出主界面
        }
    }

    /**
     * On return to the foreground: restarts the IM timer service when a connector domain is known,
     * checks for updates, reloads watermarks, and offers an internal share link found on the
     * clipboard.
     */
    private fun onForegroundChanged(activity: MainActivity, isForeground: Boolean) {
        if (isForeground) {
            if (!TextUtils.isEmpty(BaseManager.connectorDomain)) {
                Logger.info(
                    activity.TAG,
                    "切到前台重连Socket  ${IMWebSocketClient.isAvailable}"
                )
                BaseManager.getInstance().startTimerService()
            }
            // checkUpdate returns while the update dialog is showing, so repeated foreground
            // changes do not stack dialogs.
            activity.checkUpdate()
            activity.requestLoginRegisterViewModel.getWaterMarkInfo()
            // The clipboard is read in a posted task on the main handler rather than inline.
            activity.mainHandler.post {
                val url = ClipboardUtils.getText().toString()
                if (!TextUtils.isEmpty(url)) {
                    val domain = UrlConfig.isUrlContainsAnyDomain(
                        url, UrlConfig.internalShareDomains
                    )
                    // The link is opened, and the clipboard cleared, only when it matches an
                    // internal share domain and cloud drive is enabled for the current tenant.
                    if (domain != null) {
                        // 企业云开启才支持访问剪切内容
                        if (AppViewModel.isEnterpriseAppEnable(
                                appViewModel.currentTenantId.value ?: 0, ApplicationType.CloudDrive
                            )
                        ) {
                            ClipboardUtils.clear()
                            WebCloudActivity.openActivity(
                                activity,
                                appViewModel.currentTenantId.value ?: 0,
                                url,
                                domain
                            )
                        };
                    }
                }
            }
        }
    }

    /** Observer callback: loads reminders and handles a pending push, share or incoming call */
    private fun onReadyStateChanged(ready: Boolean) {
        // contactLoadCompletedEvent is treated as readiness. Reminders, a pending push and a
        // pending share all wait for contacts, which later lookups depend on.
        if (ready) {
            requestCalendarViewModel.getTodoReminder()
            requestCalendarViewModel.getScheduleReminder()
            // handlerOpenedPush clears App.openedPushBean in every branch, so a push is handled
            // once.
            if (App.openedPushBean != null) {
                handlerOpenedPush(App.openedPushBean!!)
            }
            // The pending share is consumed once and then cleared.
            if (App.shareUri != null) {
                ReceivedShareManager.shareFile(this, App.shareUri!!, appViewModel.currentTenantId.value ?: 0)
                App.shareUri = null
            }
        }
        // A call-status poll needs both contacts loaded and the app in the foreground, because
        // contact lookups decide whether an incoming call is shown.
        if (ready && appViewModel.isCurrentRunningForegrounded.value == true) {
            if (eventViewModel.contactLoadCompletedEvent.value == true) {
                getUserCallStatus()
            }
        }
    }

    /** Observer callback: saves the loaded group infos and updates their conversations */
    private fun onSGroupInfoListResult(resultState: ResultState<List<SGroupInfoBean>>) {
        // Saves all fetched groups and refreshes any conversations that already exist for them.
        // Errors are ignored.
        parseState(resultState, {
            SGroupManager.savaSGroupInfo(it.toMutableList(), true)
            for (groupInfo in it) {
                updateConversationByGroupInfo(groupInfo)
            }
        }, {})
    }

    /**
     * Asks the IM server for calls addressed to me and replays them as if the invite had just
     * arrived: ring and open the call screen, join again, or reply busy. Runs only when no call
     * state is set. A notification's accept action (App.callInAction) decides which call gets
     * auto-answered.
     */
    private fun getUserCallStatus() {
        synchronized(this) {

            // Nothing is fetched while a call state is set, so an existing call is never replaced
            // by a replayed one.
            if (eventViewModel.callPhoneStatus.value == CallStatusType.NOTHING.type) {
                // An accepted call from a notification is dropped while a system phone call is
                // active. The channel is cleaned and a toast is shown.
                if (App.callInAction != null) {
                    if (AppUtil.isSystemTelephonyCalling(baseContext)) {
                        App.callInAction = null
                        GroupVoiceCallManger.instance.cleanChannel()
                        ToastUtil.showToast(getString(R.string.system_telephony_calling))
                        return@synchronized
                    }
                }

                // Only one request at a time. The flag is cleared 2 seconds after either callback,
                // so polls within that window are ignored.
                if (isUserCallStatusGetting) return@synchronized
                isUserCallStatusGetting = true

                // The callback may run off the main thread. The synchronized block only covers
                // starting the request, not handling its result.
                BaseManager.getInstance()
                        .getUserCallStatus(object : IMCallback<List<UserCallStatusBean>>(object :
                                V2TIMValueCallback<List<UserCallStatusBean>> {
                            // The release is scheduled first, so the gate opens 2 seconds later
                            // even if handling below throws or returns early.
                            override fun onSuccess(list: List<UserCallStatusBean>) {
                                // Allow the next request after 2 seconds
                                mainHandler.postDelayed({
                                    isUserCallStatusGetting = false
                                }, 2000)
                                // If the activity was destroyed meanwhile, the records are not
                                // replayed and neither App.callInAction nor the channel is
                                // touched.
                                if (!this@MainActivity.isDestroyed) {
                                    // A call already in progress counts as a calling status
                                    var hasCallingStatus = App.callInAction == null && CallManager.checkIsCalling(false)
                                    // Records are merged first, so one call sent to several of my
                                    // IM ids opens one screen. hasCallingStatus becomes true after
                                    // the first handled record, and later ones are then answered
                                    // busy or skipped.
                                    if (list.isNotEmpty()) {
                                        // mergeUserCallStatusBean groups duplicate records and
                                        // gathers their receiver ids.
                                        val data = mergeUserCallStatusBean(list)
                                        for (item in data) {
                                            // Example: App.serverTime 1,000,000 and callTime
                                            // 960,000 differ by 40,000, so the record is handled.
                                            // A callTime of 900,000 (100,000 apart) is skipped.
                                            if (App.serverTime - item.callTime < 55000) {//ignore call records older than 55 seconds
                                                if (item.channelType == UserCallStatusBean.ChannelType.SINGLE_VOICE.type || item.channelType == UserCallStatusBean.ChannelType.SINGLE_VIDEO.type) {
                                                    //Caller is not in the contacts: hang up
                                                    if (appViewModel.getContactUserInfo(item.userId, item.myTenantId) == null) {
                                                        // Reason 1 for an unknown caller, as in
                                                        // onEvent(TelephoneC2CCallInEvent).
                                                        GroupVoiceCallManger.instance.hangupByOthers(item.receiverId, item.channelName, item.channelType, 1)
                                                        continue
                                                    }
                                                    // Already in a call: reply busy
                                                    if (hasCallingStatus) {
                                                        GroupVoiceCallManger.instance.hangupByOthers(item.receiverId, item.channelName, item.channelType, 2)
                                                        continue
                                                    }
                                                    //An accepted call-in that does not match this call: reply busy
                                                    if (App.callInAction != null && App.callInAction?.action == "action_accept" && (item.channelName != App.callInAction?.groupId || item.userId != App.callInAction?.fromId)) {
                                                        // A call accepted from a notification wins. Any
                                                        // record with a different channel or caller gets a
                                                        // busy reply.
                                                        GroupVoiceCallManger.instance.hangupByOthers(item.receiverId, item.channelName, item.channelType, 2)
                                                        continue
                                                    }
                                                    //Already in this call but not joined to the channel yet: join it
                                                    if (App.callInAction == null && CallManager.checkIsCalling(false)) {
                                                        // Matches when the record is for my current channel
                                                        // and my media uid is still 0.
                                                        if (item.channelName == GroupVoiceCallManger.instance.channel) {
                                                            // Rejoins the media channel. The return leaves
                                                            // onSuccess, so App.callInAction and the channel are
                                                            // left as they are.
                                                            if (GroupVoiceCallManger.instance.myUid == 0) {
                                                                GroupVoiceCallManger.instance.joinAgora()
                                                                return
                                                            }
                                                        }
                                                    }
                                                    // The caller is registered as invited before the
                                                    // screen opens, as in the live invite path.
                                                    val contactUserInfo = appViewModel.getContactUserInfo(item.userId, item.myTenantId)
                                                    if (null != contactUserInfo) {
                                                        GroupVoiceCallManger.instance.invitedUserList.add(VoiceCallUserStatusBean.getDefault(contactUserInfo, true, item.channelName))
                                                    }
                                                    CallManager.mChannelType = item.channelType
                                                    // A video channel type (single or group) selects the
                                                    // video business id; any other type selects the
                                                    // voice id.
                                                    CallManager.mBusinessID = if (item.channelType == UserCallStatusBean.ChannelType.SINGLE_VIDEO.type || item.channelType == UserCallStatusBean.ChannelType.GROUP_VIDEO.type) "message_videocall" else "steady_message_voicecall"


                                                    val intent = Intent(this@MainActivity, GroupVoiceCallActivity::class.java)
                                                    intent.putExtra("groupId", item.channelName)
                                                    intent.putExtra("imUserId", item.userId)
                                                    intent.putExtra("userId", item.externalUserId)
                                                    // Present only when the user already accepted from a
                                                    // notification, so the call screen answers without
                                                    // asking again.
                                                    if (App.callInAction != null) {
                                                        intent.putExtra("autoAnswer", true)
                                                    }
                                                    intent.putExtra("myTenantId", item.myTenantId)
                                                    intent.putExtra("type", CallStatusType.CALL_IN.type)//call in
                                                    startActivity(intent)
                                                    // Ringing follows the same rule as a live invite:
                                                    // do-not-disturb stops the sound, and unknown or
                                                    // other callers ring.
                                                    val cuInfo = appViewModel.getContactUserInfo(item.userId, item.myTenantId)
                                                    if (cuInfo != null) {
                                                        if (!cuInfo.isNoDisturb) {//ring unless do-not-disturb is set
                                                            MediaPlayerUtil.playMusic(MediaPlayerUtil.isAllowNotification(), true, R.raw.ringtone_call_calling, MediaPlayerUtil.isAllowNotification(), true)
                                                        } else {
                                                            MediaPlayerUtil.playMusic()
                                                        }
                                                    } else {
                                                        MediaPlayerUtil.playMusic(MediaPlayerUtil.isAllowNotification(), true, R.raw.ringtone_call_calling, MediaPlayerUtil.isAllowNotification(), true)
                                                    }
                                                } else if (item.channelType == UserCallStatusBean.ChannelType.GROUP_VOICE.type || item.channelType == UserCallStatusBean.ChannelType.GROUP_VIDEO.type) {

                                                    // Already in a call: ignore the group call
                                                    if (hasCallingStatus) continue

                                                    // An accepted call-in for another group: skip this one
                                                    if (App.callInAction != null && App.callInAction?.action == "action_accept") {
                                                        // With an accepted action, only the group it names
                                                        // is shown. Others are skipped without a reply.
                                                        if (item.channelName != App.callInAction?.groupId) {
                                                            continue
                                                        }
                                                    }
                                                    // show group call UI
                                                    runOnUiThread {
                                                        // The group path runs on the UI thread and sets
                                                        // CallManager state there, unlike the single path.
                                                        CallManager.mChannelType = item.channelType//Channel type
                                                        CallManager.mBusinessID = if (item.channelType == UserCallStatusBean.ChannelType.SINGLE_VIDEO.type || item.channelType == UserCallStatusBean.ChannelType.GROUP_VIDEO.type) "message_videocall" else "steady_message_voicecall"

                                                        GroupVoiceCallManger.instance.showGroupUI = true
                                                        val intent = Intent(this@MainActivity, GroupVoiceCallActivity::class.java)
                                                        intent.putExtra("groupId", item.channelName)
                                                        intent.putExtra("myTenantId", item.myTenantId)
                                                        intent.putExtra("fromImUserId", item.userId)
                                                        intent.putExtra("fromNickName", "")
                                                        intent.putExtra("type", CallStatusType.CALL_IN.type) //call in
                                                        // Records merged from several receivers pass all my
                                                        // receiving ids as "myImUserIds". Example:
                                                        // receiverIdList ["a", "b"] is sent, while a single
                                                        // id is not.
                                                        if (item.receiverIdList != null && item.receiverIdList.size > 1) {
                                                            val receiverIdList = item.receiverIdList
                                                            intent.putStringArrayListExtra("myImUserIds", receiverIdList as ArrayList<String>)
                                                        }
                                                        // Auto-answer only when both the accepted group and
                                                        // the caller match this record.
                                                        if (App.callInAction != null && App.callInAction?.groupId.equals(item.channelName) && App.callInAction?.fromId.equals(item.userId)) {
                                                            intent.putExtra("autoAnswer", true)
                                                        }
                                                        startActivity(intent)
                                                    }
                                                } else {
                                                    // Meetings and other channel types are not handled here
                                                    continue
                                                }
                                                // Any record handled past the skips marks the
                                                // session busy, so later records in the list get
                                                // busy replies or are skipped.
                                                hasCallingStatus = true
                                            }

                                        }
                                    }
                                    // The accepted action is consumed whatever happened. The
                                    // channel is cleaned only when no record started or continued
                                    // a call.
                                    App.callInAction = null
                                    // A leftover channel set by onNewIntent is cleared here when
                                    // no matching call was found.
                                    if (!hasCallingStatus) {
                                        GroupVoiceCallManger.instance.cleanChannel()
                                    }
                                }
                            }

                            // On failure the accepted action is dropped. If a call is active, the
                            // channel is cleaned, and the gate opens 2 seconds later.
                            override fun onError(code: Int, desc: String) {
                                App.callInAction = null
                                // The channel is cleaned only when a call is reported active.
                                if (CallManager.checkIsCalling(false)) {
                                    GroupVoiceCallManger.instance.cleanChannel()
                                }

                                // Allow the next request after 2 seconds
                                mainHandler.postDelayed({ isUserCallStatusGetting = false }, 2000)
                            }
                        }) {})
            }
        }
    }

    /**
     * Removes conversations whose tenant is no longer in enterpriseList. Conversations with tenant
     * 0 are always kept.
     */
    private fun deleteConversation() {
        // delete conversations of tenants that are no longer in the enterprise list
        val tenantIdArray = arrayListOf<Int>()
        appViewModel.enterpriseList.value?.forEach {
            tenantIdArray.add(it.tenantId)
        }
        // Example: enterprises [5, 9] delete a tenant 7 conversation and keep tenants 5, 9 and 0.
        ConversationManager.getInstance().mapConversation.values.forEach { conversation ->
            if (!tenantIdArray.contains(conversation.tenantId) && conversation.tenantId != 0) {
                // The conversation is removed through the SDK first. The local map entry is
                // deleted only after the server succeeds, and errors leave it in place.
                V2TIMManager.getConversationManager().deleteConversation(conversation.groupID, conversation.tenantId, true, object : V2TIMCallback {
                    override fun onError(code: Int, desc: String?) {}

                    override fun onSuccess() {
                        ConversationManager.getInstance().deleteConversation(conversation, false)
                    }
                })
            }
        }
    }

    private fun getConfig() {
        val configCountryCode = CacheUtil.getConfigCountryCode()
        // A cached country code picks one URL: "CN" gives the CN config, any other code the
        // default. Without a code, identical URLs (ignoring case) give one request, and otherwise
        // each non-empty URL is requested, so two results may reach onConfigResponse.
        when {
            configCountryCode.isNotEmpty() -> {
                if (configCountryCode == "CN") {
                    requestConfigViewModel.getConfig(AppConfig.CONFIG_URL_CN)
                } else {
                    requestConfigViewModel.getConfig(AppConfig.CONFIG_URL)
                }
            }
            AppConfig.CONFIG_URL.equals(AppConfig.CONFIG_URL_CN, true) -> {
                requestConfigViewModel.getConfig(AppConfig.CONFIG_URL)
            }
            else -> {
                if (!TextUtils.isEmpty(AppConfig.CONFIG_URL)) requestConfigViewModel.getConfig(AppConfig.CONFIG_URL)
                if (!TextUtils.isEmpty(AppConfig.CONFIG_URL_CN)) requestConfigViewModel.getConfig(AppConfig.CONFIG_URL_CN)
            }
        }
    }

    /**
     * A call-status poll needs a connected socket and loaded contacts. It is used after config
     * success or failure.
     */
    private fun handleBackForegrounded() {
        val imWebSocketConnectStatus = appViewModel.imWebSocketConnectStatus.value
        if (imWebSocketConnectStatus == true) {
            val contactLoadCompleted = eventViewModel.contactLoadCompletedEvent.value
            if (contactLoadCompleted == true) {
                getUserCallStatus()
            }
        }
    }

    /**
     * Acts on a tapped push once it is safe to do so. Every branch clears App.openedPushBean.
     * While finishing, the push is just dropped.
     */
    private fun handlerOpenedPush(bean: PushBean) {
        Logger.error(TAG, "handlerOpenedPush  $bean")
        // A finishing activity drops the push rather than starting screens.
        if (isFinishing) {
            App.openedPushBean = null
            return
        }
        when (bean.PushType) {
            // System, voice call, video call and meeting pushes are only cleared here. Call pushes
            // are picked up by the call-status poll instead.
            PushType.SystemMessage, PushType.VoiceCallMessage, PushType.VideoCallMessage, PushType.MeetingMessage -> {
                App.openedPushBean = null
            }

            // Mail push: switch to the mail tab and refresh it
            PushType.EmailMessage -> {
                // Switches to tab 1 and asks the email fragment to refresh.
                eventViewModel.changeMainTabBarIndex.value = 1
                eventViewModel.refreshEmailFragmentEvent.value = true
                App.openedPushBean = null
            }


            // Group message push: open the group's chat unless it is already active
            PushType.ChatMessage -> {
                // When the chat for this group is already active, nothing opens.
                val activeGroupKey = BaseManager.activeGroupKey
                // An existing conversation opens at once. Otherwise the group is fetched with this
                // push attached, and onPushBean creates the conversation and opens it.
                if (activeGroupKey == null || activeGroupKey.groupId != bean.GroupId) {
                    val conversation =
                        ConversationManager.getInstance().getMapConversation().values.find {
                            it.groupID == bean.GroupId
                        }
                    if (conversation != null) {
                        openChat(conversation)
                    } else {
                        requestGroupViewModel.getBatchGroupByPush(mutableListOf(bean.GroupId), 0, true, bean)
                    }
                }
                App.openedPushBean = null
            }

            else -> {
                App.openedPushBean = null
            }

        }
    }


    /**
     * Fills the drawer header, builds the enterprise switcher from cached enterprises, and wires
     * header, settings, PC, QR and avatar actions. Opening the drawer also refreshes enterprises,
     * user infos and online PCs.
     */
    private fun initDrawLayout() {

        mDatabind.tvNickName.text = appViewModel.getMyUserInfo()?.nickName
        mDatabind.ivHeader.setImageHeaderUrl(appViewModel.getMyUserInfo()?.avatar)
        mDatabind.tvPosition.visibility = View.INVISIBLE

        // Shows the position only when the current tenant's display keys include Post. It stays
        // INVISIBLE otherwise.
        appViewModel.archOrgMap[appViewModel.currentTenantId.value ?: 0]?.internallyUserBaseInfoDisplayKeys?.forEach {
            if (it.toInt() == UserInfoDisplayEnum.Post.value) {
                mDatabind.tvPosition.visibility = View.VISIBLE
                mDatabind.tvPosition.text = appViewModel.getMyUserInfo()?.postName
            }
        }

        mDatabind.left.setOnClickListener {

        }

        mDatabind.llStatus.setOnClickListener {

        }

        // The adapter starts from the cached enterprise list, and onEnterpriseListState replaces
        // it with server data.
        drawerCompanyAdapter = DrawerCompanyAdapter()
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(this)
        mDatabind.recyclerView.adapter = drawerCompanyAdapter
        // Entries with tenantId 0 or below are never shown.
        val tempList = CacheUtil.getEnterpriseList().filter {
            it.tenantId > 0
        }
        drawerCompanyAdapter.setList(tempList)

        // Tapping the current tenant does nothing. Switching is two steps: selectEnterprise here,
        // then onUserInfoState applies preSwitchEnterpriseInfo once the server confirms.
        drawerCompanyAdapter.setOnItemClickListener { _, _, position ->
            val tempEnterpriseInfo =
                drawerCompanyAdapter.data[position]

            if (tempEnterpriseInfo.tenantId != appViewModel.currentTenantId.value) {
                // Any call state other than null or NOTHING asks for confirmation first, since the
                // switch ends the call.
                if (eventViewModel.callPhoneStatus.value != null && eventViewModel.callPhoneStatus.value != CallStatusType.NOTHING.type) {
                    showCommonAlertDialog(getString(R.string.switch_company), getString(R.string.calling_1), getString(R.string.ok), {
                        // Confirming stops an active call and cancels all queued messages before
                        // the switch.
                        if (CallManager.checkIsCalling(false)) {
                            GroupVoiceCallManger.instance.stopCall()
                        }
                        MessageCenter.getInstance().cancelAllMessage()
                        // The switch starts 1000 ms after confirmation. The tapped entry is read
                        // again from the adapter at that time.
                        Handler(Looper.getMainLooper()).postDelayed(
                            {
                                showLoading()
                                preSwitchEnterpriseInfo = drawerCompanyAdapter.data[position]
                                requestLoginRegisterViewModel.selectEnterprise(
                                    drawerCompanyAdapter.data[position].tenantId, false
                                )
                            }, 1000L
                        )
                    }, {}, R.color.text_color_327edc)
                } else {
                    // Without a call, the switch starts at once with a loading indicator that
                    // onUserInfoState dismisses.
                    showLoading()
                    preSwitchEnterpriseInfo = drawerCompanyAdapter.data[position]
                    requestLoginRegisterViewModel.selectEnterprise(
                        drawerCompanyAdapter.data[position].tenantId, false
                    )
                }
            }
        }

        mDatabind.clUserInfo.setOnClickListener {
            mDatabind.drawerLayout.close()
            // The drawer is already closed when there is no current tenant, and then nothing
            // opens.
            WebH5Activity.openActivity(
                this,
                appViewModel.currentTenantId.value ?: return@setOnClickListener,
                webViewURLKey = "myInfoEnter",
                true
            )
        }

        mDatabind.ivSetting.setOnClickListener {
            // Pads show settings in the right pane through selectFragment; phones open a container
            // activity.
            if (App.instance.isPadDevice()) {
                eventViewModel.selectFragment.postValue(
                    FragmentBean(
                        R.navigation.nav_setting, null
                    )
                )
            } else {
                startContainerActivity(SettingFragment::class.java.canonicalName)
            }
            mDatabind.drawerLayout.close()
        }

        // The PC icon and label do the same thing: show the logged-in PC list, on the right pane
        // for pads.
        mDatabind.pcLogo.setOnClickListener {
            mDatabind.drawerLayout.close()
            if (App.instance.isPadDevice()) {
                eventViewModel.selectFragment.postValue(
                    FragmentBean(
                        R.navigation.nav_pc_loginlist, null
                    )
                )
            } else {
                startContainerActivity(PcLoginListFragment::class.java.canonicalName)
            }
        }
        mDatabind.pcText.setOnClickListener {
            mDatabind.drawerLayout.close()
            if (App.instance.isPadDevice()) {
                eventViewModel.selectFragment.postValue(
                    FragmentBean(
                        R.navigation.nav_pc_loginlist, null
                    )
                )
            } else {
                startContainerActivity(PcLoginListFragment::class.java.canonicalName)
            }
        }

        mDatabind.ivQrCode.setOnClickListener {
            val intent = Intent(this, MyQRCodeActivity::class.java)
            startActivity(intent)
        }

        // Opens the avatar full screen. The avatar URL is the configured prefix plus my avatar
        // path. The "from" and "myTenantId" extras tell the preview screen which avatar to update.
        mDatabind.ivHeader.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("from", UpdateAvatarType.MeAvatar.type)
            // myTenantId is set only when my user info is loaded.
            appViewModel.getMyUserInfo()?.myTenantId?.let { myTenantId -> bundle.putInt("myTenantId", myTenantId) }
            (ZoomMediaLoader.getInstance().loader as PreviewZoomMediaLoader).setDefultHeader(R.drawable.default_avatar)
            GPreviewBuilder.from(this).to(PreviewPictureActivity::class.java, bundle)
                .setSingleData(PreviewPictureInfo(UrlConfig.avatarUrl + appViewModel.getMyUserInfo()?.avatar))
                .setUserFragment(PreviewPictureFragment::class.java).setSingleFling(false).setCurrentIndex(0)
                .setDrag(false).setFullscreen(true).setType(GPreviewBuilder.IndicatorType.Dot)
                .start()
        }

        mDatabind.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            // Each open refreshes the enterprise list, user infos and the PC list, whose results
            // drive onEnterpriseListState, onUserInfoListState and onPcLogoState.
            override fun onDrawerOpened(drawerView: View) {
                eventViewModel.mainDrawerIsOpenEvent.postValue(true)
                isDrawerOpen = true
                requestLoginRegisterViewModel.getEnterprise(false)
                requestLoginRegisterViewModel.getAllMe(false)
                requestManageDeviceViewModel.getPcLoginList()
            }

            // Resets the shared flag that the back handler reads.
            override fun onDrawerClosed(drawerView: View) {
                eventViewModel.mainDrawerIsOpenEvent.postValue(false)
                isDrawerOpen = false
            }

        })
    }

    /**
     * Listens for new conversations. The listener is removed in onDestroy.
     */
    private fun initIMListener() {
        V2TIMManager.getConversationManager().addConversationListener(v2TIMConversationListener)
    }

    /**
     * 其它端发来的同步消息（置顶、免打扰、已读等）交给各页面处理
     */
    private fun initViewSyncMessageListener() = object : SyncMessageListener {
        override fun beginSyncConversation() {
        }

        // Sync records from other endpoints are posted to syncEvent for the pages that observe it;
        // this class does not read them.
        override fun onSyncMessageReceived(syncMessageBean: SyncMessageBean) {
            eventViewModel.syncEvent.postValue(syncMessageBean)
        }
    }

    /**
     * The timer ticks off the main thread. runOnUiThread is needed because LiveData.setValue must
     * run on the main thread.
     */
    private fun initViewTimeChanged(activity: MainActivity, time: String) {
        activity.runOnUiThread {
            eventViewModel.callFloatWindowText.value = time
        }
    }

    /**
     * Opens a clipboard link in the cloud viewer when it matches an internal share domain and
     * cloud drive is enabled, then clears the clipboard so it opens once.
     */
    private fun checkCloudDriveUrl(activity: MainActivity) {
        val url = ClipboardUtils.getText().toString()
        if (TextUtils.isEmpty(url).not()) {
            val subUrl = UrlConfig.isUrlContainsAnyDomain(url, UrlConfig.internalShareDomains)
            if (subUrl != null && AppViewModel.isEnterpriseAppEnable(appViewModel.currentTenantId.value ?: 0, ApplicationType.CloudDrive)) {
                ClipboardUtils.clear()
                WebCloudActivity.openActivity(activity, appViewModel.currentTenantId.value ?: 0, url, subUrl)
            }
        }
    }

    /**
     * Reloads both reminder lists unless the activity is destroyed.
     */
    private fun refreshReminders(activity: MainActivity) {
        if (activity.isDestroyed) {
            return
        }
        activity.requestCalendarViewModel.getTodoReminder()
        activity.requestCalendarViewModel.getScheduleReminder()
    }

    // 使用 LinkedHashMap 按照插入顺序存储
    private fun mergeUserCallStatusBean(list: List<UserCallStatusBean>): List<UserCallStatusBean> {
        // 使用 LinkedHashMap 保证插入顺序
        val groupedMap = LinkedHashMap<String, UserCallStatusBean>()

        // Records are merged by channel, call time, caller and external id. Example: key
        // "c1_100_u1_x" sent to receivers A and B becomes one record whose receiverIdList is [A,
        // B].
        for (item in list) {
            val key = "${item.channelName}_${item.callTime}_${item.userId}_${item.externalUserId}"

            // A repeat of a key adds its receiver to the first record and is dropped itself.
            if (groupedMap.containsKey(key)) {
                // 如果 key 已经存在，更新现有项
                val existingItem = groupedMap[key]
                existingItem?.receiverIdList?.add(item.receiverId)
            } else {
                // 首次出现的 key，初始化接收者列表
                item.receiverIdList = mutableListOf(item.receiverId)
                // The first record of a key is kept, with a fresh receiver list holding only its
                // own receiver, so a leftover receiverIdList is replaced.
                groupedMap[key] = item
            }
        }

        // 返回合并后的数据列表，保持原始插入顺序
        return groupedMap.values.toMutableList()
    }

    /**
     * The conversation's groupType picks how the chat opens. Types 1, 7 and 8 refuse groups the
     * user left or that were dissolved (status 3). Type 7 opens only when the group is known, and
     * other types open nothing.
     */
    private fun openChat(conversation: Conversation) {
        when (conversation.groupType) {
            // 默认会话类型
            0 -> startChatActivity(conversation.groupID,conversation.groupType,conversation.tenantId,conversation.groupName,false)
            // 应用内会话
            1 -> {
                //获取群组信息
                val groupInfo = SGroupManager.getGroupInfo(conversation.groupID,conversation.tenantId)
                // memberStatus or groupStatus of 3 shows E35 and stops. An unknown group still
                // opens.
                if (groupInfo != null && (groupInfo.memberStatus == 3 || groupInfo.groupStatus == 3)){//成员已被移除或群组以及解散
                    ToastUtil.showToast(R.string.E35)
                    return
                }
                startChatActivity(conversation.groupID,conversation.groupType,conversation.tenantId,conversation.groupName,false)
            }
            // 功能通知会话类型
            7 -> {
                //获取群组信息
                val groupInfo = SGroupManager.getGroupInfo(conversation.groupID,conversation.tenantId)
                // Type 7 needs stored group info and opens with its type, tenant, name and
                // do-not-disturb flag.
                if (groupInfo != null){
                    if (groupInfo.memberStatus == 3 || groupInfo.groupStatus == 3) {
                        ToastUtil.showToast(R.string.E35)
                        return
                    }
                    // Type 7 opens with the stored group's own fields rather than the
                    // conversation's.
                    startChatActivity(conversation.groupID,groupInfo.groupType, groupInfo.tenantId,groupInfo.groupName,groupInfo.isNoDisturb)
                }
            }
            // 应用通知会话类型
            8 -> {
                val groupInfo = SGroupManager.getGroupInfo(conversation.groupID,conversation.tenantId)
                if (groupInfo != null && (groupInfo.memberStatus == 3 || groupInfo.groupStatus == 3)) {
                    ToastUtil.showToast(R.string.E35)
                    return
                }
                // A type 8 group with no stored info uses application type 0. Any type that maps
                // to a NotificationApplicationType opens a chat named by that enum, with tenant 0.
                val notificationApplicationType = if (groupInfo != null) groupInfo.applicationType else 0
                val enumConstant = NotificationApplicationType.fromType(notificationApplicationType)
                var notificationApplicationName = enumConstant?.name ?: ""
                //服务号单独展示
                if (!TextUtils.isEmpty(notificationApplicationName)){
                    // The service account chat is addressed by the enum name and tenant 0, not by
                    // the group id.
                    startChatActivity(notificationApplicationName,conversation.groupType,0,conversation.groupName,false)
                }else{
                    startChatActivity(
                        conversation.groupID,
                        conversation.groupType,
                        conversation.tenantId,
                        conversation.groupName,
                        false
                    )
                }
            }
            // 应用通讯录会话类型
            11 -> startChatActivity(conversation.groupID,11,conversation.tenantId,conversation.groupName)
        }
    }

    /** 注册网络变化监听器 */
    private fun registerNetWorkChangeReceiver() {
        // The monitor holds the application context. It is registered here and dropped in
        // onDestroy.
        mNetworkChangeMonitor = NetworkChangeMonitor(App.instance)
        mNetworkChangeMonitor?.register()
    }

    /** 反注册网络变化监听器 */
    private fun unregisterNetWorkChangeReceiver() {
        // Nulling the field lets a later register create a fresh monitor.
        mNetworkChangeMonitor?.unregister()
        mNetworkChangeMonitor = null
    }

    /**
     * 得到推送action
     */
    private fun resolveCallInAction(intent: Intent): CallInAction? = CallInAction.fromAcceptIntent(intent)
        ?:let{
            // When the intent holds no accept action but a channel is set, an action is rebuilt
            // from the current channel, my IM id and the caller, so getUserCallStatus can still
            // match and auto-answer it.
            if (!TextUtils.isEmpty(GroupVoiceCallManger.instance.channel)){
                // 创建一个新的CallInAction对象并返回
                CallInAction(
                    intent.action,
                    CallManager.mBusinessID,
                    GroupVoiceCallManger.instance.channel,
                    GroupVoiceCallManger.instance.myImUserId,
                    GroupVoiceCallManger.instance.fromImUserId
                )
            }else{
                null
            }
        }

    /**
     * 更新会话信息
     * @param groupInfo 群信息
     */
    private fun updateConversationByGroupInfo(groupInfo: SGroupInfoBean) {
        // Copies group profile fields onto an existing conversation and refreshes the list. It
        // never creates a conversation.
        val cpaasConversationManager = ConversationManager.getInstance()
        val conversation: Conversation? = cpaasConversationManager.getConversation(groupInfo.groupId,groupInfo.tenantId)
        //会话不存在，不做实际更新
        if (conversation == null){
            return
        }

        // Tenant, name, avatar, external flag, owner, pin and status all come from the group info.
        conversation.tenantId = groupInfo.tenantId
        conversation.groupName = groupInfo.groupName
        conversation.groupFaceUrl = groupInfo.groupAvatar
        conversation.isExternalGroup = groupInfo.isExternalGroup
        conversation.leadId = groupInfo.imUserId
        conversation.isPinned = groupInfo.isTop
        conversation.groupStatus = groupInfo.groupStatus
        cpaasConversationManager.refreshConversationList(conversation,false)
    }

    /**
     * Used only when App.pushType is 1 (see initView).
     */
    private fun setOneSignalManager(){
        //设置onesignal消息监听
        PushUtil.setOneSignalManager()
    }


    /**
     * 设置布局宽度 等于 手机屏幕高度
     */
    private fun setLayoutHeightToScreenHeight(screenHeight: Int) {
        // Sets the drawer panel's width to the value passed, which is the container width posted
        // on pads, not a height.
        val layoutParams = mDatabind.left.layoutParams as DrawerLayout.LayoutParams
        layoutParams.width = screenHeight
        mDatabind.left.layoutParams = layoutParams
        mDatabind.left.requestLayout()
        // The float window is repositioned after the relayout.
        FloatUtils.updateFloat(this)
    }

    /**
     * 显示抽屉里的用户信息
     * @param userInfo 用户信息
     */
    private fun showDrawerUserInfo(userInfo: UserInfo) {
        //显示昵称
        mDatabind.tvNickName.text = appViewModel.getMyUserInfo()?.nickName
        //显示头像
        mDatabind.ivHeader.setImageHeaderUrl(appViewModel.getMyUserInfo()?.avatar)
        //隐藏岗位信息
        mDatabind.tvPosition.visibility = View.INVISIBLE
        //获取企业信息
        val archOrgResp = appViewModel.archOrgMap[userInfo.tenantId]
        // The position shows only when this tenant's display keys include Post. The name and
        // avatar come from getMyUserInfo(), not from the userInfo argument.
        if (archOrgResp != null) {
            //判断需要显示基本信息的key
            val keys = archOrgResp.internallyUserBaseInfoDisplayKeys
            if (keys != null) {
                //循环标识
                for (key in keys) {
                    if (key.toInt() == UserInfoDisplayEnum.Post.value) {
                        //设置岗位显示
                        mDatabind.tvPosition.visibility = View.VISIBLE
                        //设置岗位
                        mDatabind.tvPosition.text = appViewModel.getMyUserInfo()?.postName
                    }
                }
            }
        }
        // A mood status above 0 shows the status row with text, image and duration. Otherwise both
        // the row and the time are hidden.
        if (userInfo.moodStatus >0){
            mDatabind.llStatus.visibility = View.VISIBLE
            mDatabind.tvMoodTime.visibility = View.VISIBLE
            mDatabind.tvStatus.text = userInfo.moodString
            mDatabind.ivStatus.setImageName(userInfo.moodImage)
            mDatabind.tvMoodTime.text = userInfo.moodDuringTime
        }else{
            mDatabind.llStatus.visibility = View.GONE
            mDatabind.tvMoodTime.visibility = View.GONE
        }
    }

    /**
     * 更新资源
     */
    private fun updateResource(response: ConfigResponse?) {
        //判断返回数据是否为空、界面是否正在关闭
        if (isFinishing || response == null){
            // Returns while finishing or without a response, so no download is queued for a
            // closing screen.
            return
        }
        //清空下载任务
        DownloadManager.clearDownloads()
        //解压资源路径
        val unzipDir = File(AppConfig.UNZIP_PATH)
        //更新的资源
        val updateList = ArrayList<ConfigResponse.ResourcesBean>()
        //资源路径不存在，下载所有资源
        if (!unzipDir.exists()) {
            // A missing unzip directory downloads every resource. Otherwise only resources whose
            // name and hash CacheUtil.getResUpdate flags are updated.
            updateList.addAll(response.resources)
        } else {
            //循环所有服务器上的资源
            for (resourcesBean in response.resources) {
                //根据资源的名字、hash值判断本地是否已下载了最新版本
                val isUpdate =
                    CacheUtil.getResUpdate(resourcesBean.resourceName, resourcesBean.resourceHash)
                //加入更新列表
                if (isUpdate) {
                    // Pending downloads were cleared above. When the update list is non-empty, the
                    // emoji cache is also cleared before resources are replaced.
                    updateList.add(resourcesBean)
                }
            }
        }
        //存在需要更新的资源
        if (updateList.isNotEmpty()) {
            //清空之前的资源
            EmojiUtil.clearCache()
            //更新资源
            requestConfigViewModel.updateResource(updateList,0)
        }
    }

    /**
     * Binds every result and event stream. observeForever registrations are stored in fields and
     * removed one by one in onDestroy; observe(this) registrations end with the lifecycle. A new
     * observeForever needs a matching removal there.
     */
    override fun createObserver() {
        super.createObserver()
        callPhoneStatusObserver = Observer { onCallStatusChanged(this, it) }
        // Registering this replays the current call state at once, which is why
        // isFirstCallPhoneStatus skips the first callback.
        eventViewModel.callPhoneStatus.observeForever(callPhoneStatusObserver!!)
        callFloatWindowTextObserver = Observer { it?.let { text -> onCallFloatWindowText(text) } }
        eventViewModel.callFloatWindowText.observeForever(callFloatWindowTextObserver!!)
        getGroupUserResultObserver = Observer { onGroupUserResult(this, it) }
        requestGroupViewModel.getGroupUserResult.observeForever(getGroupUserResultObserver!!)
        switchCompanySuccessObserver = Observer { onSwitchEnterprise(this, it) }
        eventViewModel.switchCompanySuccess.observeForever(switchCompanySuccessObserver!!)
        getConfigResultObserver = Observer { onConfigResponse(this, it) }
        requestConfigViewModel.getConfigResult.observeForever(getConfigResultObserver!!)
        getBatchGroupByPushResultObserver = Observer { onPushBean(this, it) }
        requestGroupViewModel.getBatchGroupByPushResult.observeForever(getBatchGroupByPushResultObserver!!)
        getBatchGroupResultObserver = Observer { onSGroupInfoListResult(it) }
        requestGroupViewModel.getBatchGroupResult.observeForever(getBatchGroupResultObserver!!)
        getScheduleReminderResultObserver = Observer { onScheduleReminders(this, it) }
        requestCalendarViewModel.getScheduleReminderResult.observeForever(getScheduleReminderResultObserver!!)
        getTodoReminderResultObserver = Observer { onTodoReminders(this, it) }
        requestCalendarViewModel.getTodoReminderResult.observeForever(getTodoReminderResultObserver!!)
        // These observe(this) streams stop with this activity's lifecycle and need no field.
        requestLoginRegisterViewModel.autoLoginResult.observe(this) { onLoginResult(this, it) }
        getMeetingInfoByMeetingNumObserver = Observer { onMeetingInfo(this, it) }
        requestMeetingJoinModel.simpleInfoResult.observeForever(getMeetingInfoByMeetingNumObserver!!)
        // selectFragment is also posted by the drawer for pads. Here only navigationID 0 clears
        // the right pane.
        eventViewModel.selectFragment.observe(this) { onFragmentBean(this, it) }
        getEnterpriseAppResultObserver = Observer {
            parseStateAndRequestAttachedParameters(it, { data, param ->
                onEnterpriseAppListResponse(this, data, param)
            }, { e, param ->
                onEnterpriseAppListError(this, e, param)
            })
        }
        requestUserViewModel.getEnterpriseAppResult.observeForever(getEnterpriseAppResultObserver!!)
        net138CodeEventObserver = Observer { it?.let { bean -> onNet138Selected(this, bean) } }
        eventViewModel.net138CodeEvent.observeForever(net138CodeEventObserver!!)
        eventViewModel.drawerLayoutWidth.observe(this) { onScreenHeightChanged(this, it) }
        requestManageDeviceViewModel.onlinePcDevicesResult.observe(this) { onPcLogoState(this, it) }
        getAllMeResultObserver = Observer { onUserInfoListState(this, it) }
        requestLoginRegisterViewModel.getAllMeResult.observeForever(getAllMeResultObserver!!)
        mainDrawerLockObserver = Observer { it?.let { isLock -> onDrawerLockState(this, isLock) } }
        eventViewModel.mainDrawerLockEvent.observeForever(mainDrawerLockObserver!!)
        eventViewModel.mainDrawerOpenEvent.observe(this) { it?.let { isOpen -> onDrawerOpenState(this, isOpen) } }
        requestLoginRegisterViewModel.getEnterpriseResult.observe(this) { onEnterpriseListState(this, it) }
        requestLoginRegisterViewModel.selectEnterpriseResult.observe(this) { onUserInfoState(this, it) }
        getWaterMarkResultObserver = Observer { onWaterMarkState(this, it) }
        requestLoginRegisterViewModel.getWaterMarkResult.observeForever(getWaterMarkResultObserver!!)
        openPageBySchemeObserver = Observer { onOpenPageByScheme(this, it) }
        eventViewModel.openPageBySchemeEvent.observeForever(openPageBySchemeObserver!!)
        requestLoginRegisterViewModel.getCountryListResult.observe(this) { onCountryListState(this, it) }
        tokenObserver = Observer { onTokenChanged(it) }
        appViewModel.token.observeForever(tokenObserver!!)
        loginSuccessObserver = Observer { onLoginStateChanged(this, it) }
        appViewModel.loginStatus.observeForever(loginSuccessObserver!!)
        isCurrentRunningForegroundedObserver = Observer { onForegroundChanged(this, it) }
        appViewModel.isCurrentRunningForegrounded.observeForever(isCurrentRunningForegroundedObserver!!)
        imWebSocketConnectStatusObserver = Observer { onImWebSocketConnectEvent(this, it) }
        appViewModel.imWebSocketConnectStatus.observeForever(imWebSocketConnectStatusObserver!!)
        contactLoadCompletedEventObserver = Observer { onReadyStateChanged(it) }
        // Registered last. Its callback may poll call status, which uses state set up by the
        // observers above.
        eventViewModel.contactLoadCompletedEvent.observeForever(contactLoadCompletedEventObserver!!)
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }

    /**
     * Builds the drawer, loads watermarks, sets up image preview, back handling, timer, sync and
     * push listeners, handles a pending push, then starts config and login.
     * contactLoadCompletedEvent is reset to false so readiness is signalled afresh.
     */
    override fun initView(bundle: Bundle?) {
        if (BuildConfig.isWorkIM) {
            mDatabind.ivHeader.setCornerRadius(100f, 100f, 100f, 100f)
        }
        // initDrawLayout creates drawerCompanyAdapter, so it must run before enterprise results
        // arrive.
        initDrawLayout()
        //获取存储的水印数据
        requestLoginRegisterViewModel.getWaterMarkInfo()
        ZoomMediaLoader.getInstance().init(PreviewZoomMediaLoader())
        // Readiness starts false. onReadyStateChanged does its work only when true is posted after
        // contacts load.
        eventViewModel.contactLoadCompletedEvent.value = false
        // The callback is tied to this activity's lifecycle, and onDestroy then drops the
        // reference.
        mOnBackPressedCallback?.let {
            onBackPressedDispatcher.addCallback(this, it)
        }
        //获取国家列表
        if (appViewModel.countryList.isEmpty()) {
            requestLoginRegisterViewModel.getCountryList()
        }
        //来电状态时间更新时的监听
        VoiceTelephoneTimerUtils.setListener {
            // Each timer tick updates the shared call window text.
            initViewTimeChanged(this, it)
        }
        //初始化同步消息监听 此方法请勿删除
        BaseManager.getInstance().syncMessageListener = initViewSyncMessageListener()
        // Push is enabled on every start. The push manager listener is set only when App.pushType
        // is 1.
        PushUtil.setPushEnabled(true)
        if (App.pushType == 1) {
            setOneSignalManager()
        }
        initIMListener()
        // A push that arrived before this activity existed is handled here.
        if (App.openedPushBean != null) {
            handlerOpenedPush(App.openedPushBean!!)
        }
        // Starts config, auto-login, IM login if needed, enterprises, apps and all user infos.
        initConfigAndRefreshUserInfo()
    }

    /**
     * 获取远程的配置信息，比如自定义品牌和logo
     */
    fun initConfigAndRefreshUserInfo() {
        // Starts the timer service, loads config, auto-logs in, and logs into IM unless its status
        // is already 1, then loads enterprises, enterprise apps and all user infos.
        BaseManager.getInstance().startTimerService()
        getConfig()
        // The result reaches onLoginResult. A tenant there triggers getAllMe again.
        requestLoginRegisterViewModel.autoLogin()
        if (BaseManager.getInstance().loginStatus != 1) {
            loginIMToMain()
        }
        requestLoginRegisterViewModel.getEnterprise()
        requestUserViewModel.getEnterpriseApp()
        requestLoginRegisterViewModel.getAllMe()
    }

    /**
     * 监听窗口布局信息的变化
     */
    fun isFoldableDevice(activity: Activity) {
        // Collects window layout changes for the activity's lifetime without acting on them.
        val windowInfoTracker = WindowInfoTracker.getOrCreate(activity)
        lifecycleScope.launch {
            windowInfoTracker.windowLayoutInfo(activity).collect { }
        }
    }

    /**
     * 平板上配置发生变化时，更新侧边栏宽度
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // On pads, after 100 ms, the container's width is posted once it has laid out, which
        // resizes the drawer panel.
        super.onConfigurationChanged(newConfig)
        if (App.instance.isPadDevice()) {
            lifecycleScope.launch {
                // The delay gives the new configuration's layout time to start before the size is
                // read.
                delay(100)//等待UI刷新
                val view = mDatabind.fragmentContainer
                // doOnLayout runs at once if the view is already laid out, or after its next
                // layout otherwise.
                view.doOnLayout {
                    eventViewModel.drawerLayoutWidth.postValue(it.width)
                }
            }
        }
    }

    /**
     * Sets up split layout for pads and foldables, registers EventBus, IM events and the network
     * monitor, and logs window layout info. The registrations are reversed in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("TAG", "MainActivity: onCreate  " + this)
        // The launched coroutine collects window layout info. collect suspends until the flow
        // ends.
        lifecycleScope.launch {
            WindowInfoTracker.getOrCreate(this@MainActivity)
                .windowLayoutInfo(this@MainActivity)
                .collect { layoutInfo ->
                    Log.e("TAG", "MainActivity: windowLayoutInfo $layoutInfo")
                }

            WindowInfoTracker.getOrCreate(this@MainActivity).windowLayoutInfo(this@MainActivity)
                .collectLatest { layoutInfo ->
                    Log.e("TAG", "MainActivity: displayFeatures ${layoutInfo.displayFeatures}")
                }
        }

        // 折叠屏且为平板时调整分栏比例
        if (App.isFoldable) {
            // On foldable pads, the guideline moves to Constants.PAD_MAIN_RATIO, the divider is 1
            // px wide, and the right pane loses its start margin.
            if (App.instance.isPadDevice()) {
                findViewById<Guideline>(R.id.guideline).setGuidelinePercent(Constants.PAD_MAIN_RATIO)
                findViewById<View>(R.id.guidelineview).layoutParams.width = 1
                findViewById<FrameLayout>(R.id.fragment_left_main_pad).layoutParams.apply {
                    val constraintLayoutParams = this as ConstraintLayout.LayoutParams
                    constraintLayoutParams.marginStart = 0
                }
            }
        }

        //动态尺寸适配
        //设备宽尺寸(dp)

        val displayMetrics = resources.displayMetrics
        // Pixels divided by density give dp. Example: 1600 px at density 2.0 gives 800 dp.
        val widthDP = displayMetrics.widthPixels / displayMetrics.density
        val heightDP = displayMetrics.heightPixels / displayMetrics.density
        val smallestWidth: Float = widthDP.coerceAtMost(heightDP)
        // Pad mode shows MainFragment and PadMainFragment side by side. Phone mode adds nothing
        // here.
        if (this.isPadDevice()) {
            Log.e("TAG","当前PAD模式")
            val transaction = supportFragmentManager.beginTransaction()
            // 对应 Container 中还没有 Fragment 时才添加
            if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
                Log.e("TAG","左侧加载: MainFragment")
                // The FragmentManager restores fragments after recreation. Adding only to empty
                // containers avoids putting a second copy on top.
                transaction.add(R.id.fragment_container, MainFragment())
            }
            if (supportFragmentManager.findFragmentById(R.id.fragment_left_main_pad) == null) {
                Log.e("TAG","右侧侧加载: PadMainFragment")
                transaction.add(R.id.fragment_left_main_pad, PadMainFragment())
            }
            // One transaction adds whatever is missing.
            transaction.commit()

            // 布局完成后通知容器宽度
            val container = mDatabind.fragmentContainer
            // The container width drives the drawer panel width through onScreenHeightChanged.
            container.doOnLayout { view ->
                eventViewModel.drawerLayoutWidth.postValue(view.width)
            }
        } else {
            Log.e("TAG","当前Phone模式")

        }
        // Registered here and unregistered in onDestroy. EventBus delivers the @Subscribe handlers
        // on the main thread.
        EventBus.getDefault().register(this)
        IMEventManager.register(this)
        registerNetWorkChangeReceiver()
        Thread {
            Log.e("TAG", "MainActivity: background task")
        }.start()
    }


    /**
     * Tears down the shared flags, buses, monitor and listeners. An active call is ended according
     * to its type and state, and the process exits when one was active.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.e("TAG", "MainActivity: onDestroy  $this")
        // The companion flag would otherwise survive into the next MainActivity.
        isDrawerOpen = false
        mOnBackPressedCallback = null
        // Clears the group invite lock at once instead of waiting for the 2-second reset.
        GroupVoiceCallManger.instance.isCallHandling = false
        ReceivedShareManager.clearMessageBean()
        EventBus.getDefault().unregister(this)
        IMEventManager.unregister(this)
        unregisterNetWorkChangeReceiver()
        // Set when a one-to-one or group call was active. Foreground service stop and process exit
        // depend on it.
        var isCallIn = false
        try {
            //退出通话
            if (CallManager.checkIsCalling(false)) {
                // One-to-one calls end by state: CALLING hangs up, CALL_OUT cancels and CALL_IN
                // rejects, each under my IM id. Then the state resets, and the timer service
                // (argument 3) and socket are stopped.
                if (CallManager.mChannelType == UserCallStatusBean.ChannelType.SINGLE_VIDEO.type || CallManager.mChannelType == UserCallStatusBean.ChannelType.SINGLE_VOICE.type) {
                    isCallIn = true
                    appViewModel.getMyUserInfo()?.run {
                        if (GroupVoiceCallManger.instance.callPhoneStatus == CallStatusType.CALLING.type) {
                            GroupVoiceCallManger.instance.handlerVoice(GroupVoiceCallManger.TYPE_HANGUP, imUserId)
                        } else if (GroupVoiceCallManger.instance.callPhoneStatus == CallStatusType.CALL_OUT.type) {
                            MediaPlayerUtil.playMusic()
                            GroupVoiceCallManger.instance.handlerVoice(GroupVoiceCallManger.TYPE_CANCEL, imUserId)
                        } else if (GroupVoiceCallManger.instance.callPhoneStatus == CallStatusType.CALL_IN.type) {
                            MediaPlayerUtil.playMusic()
                            GroupVoiceCallManger.instance.handlerVoice(GroupVoiceCallManger.TYPE_REJECT, imUserId)
                        }
                    }
                    // Posted rather than set, because onDestroy may already have passed the point
                    // where observers run.
                    eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
                    //关闭定时器
                    BaseManager.getInstance().stopTimerService(3)
                    //关闭webSocket
                    BaseManager.getInstance().closeWebSocket()
                } else if (CallManager.mChannelType == UserCallStatusBean.ChannelType.GROUP_VOICE.type || CallManager.mChannelType == UserCallStatusBean.ChannelType.GROUP_VIDEO.type) {
                    //群语音，群视频
                    isCallIn = true
                    MediaPlayerUtil.playMusic()
                    // Group calls are synced with argument 2 before hanging up. Then the state is
                    // reset and the timer service (argument 4) and socket are stopped.
                    SyncManager.syncVoiceCall(
                        GroupVoiceCallManger.instance.channel,
                        GroupVoiceCallManger.instance.myImUserId, 2
                    )
                    GroupVoiceCallManger.instance.hangup()
                    eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
                    BaseManager.getInstance().stopTimerService(4)
                    BaseManager.getInstance().closeWebSocket()
                }
            }
            // A non-empty meeting id stops the meeting foreground service, but only when
            // notifications can be shown.
            if (ConferenceController.instance.roomState.meetingId.get().length > 0) {
                val canShowNotification =
                    NotificationUtils.canShowNotification(App.instance)
                if (canShowNotification) {
                    MeetingForegroundService.stopService(App.instance.applicationContext)
                }
            }
            // The call foreground service is stopped only if a call was active and notifications
            // can be shown.
            if (isCallIn) {
                val canShowNotification =
                    NotificationUtils.canShowNotification(App.instance)
                if (canShowNotification) {
                    ForegroundService.stopService(App.instance.applicationContext)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Every observeForever from createObserver is removed here. Otherwise the app-scoped
        // LiveData would keep this destroyed activity alive and keep calling it.
        openPageBySchemeObserver?.let {
            eventViewModel.openPageBySchemeEvent.removeObserver(
                it
            )
        }
        loginSuccessObserver?.let { appViewModel.loginStatus.removeObserver(it) }
        imWebSocketConnectStatusObserver?.let { appViewModel.imWebSocketConnectStatus.removeObserver(it) }
        callFloatWindowTextObserver?.let {
            eventViewModel.callFloatWindowText.removeObserver(
                it
            )
        }
        callPhoneStatusObserver?.let { eventViewModel.callPhoneStatus.removeObserver(it) }
        getBatchGroupResultObserver?.let { requestGroupViewModel.getBatchGroupResult.removeObserver(it) }
        contactLoadCompletedEventObserver?.let {
            eventViewModel.contactLoadCompletedEvent.removeObserver(
                it
            )
        }
        isCurrentRunningForegroundedObserver?.let {
            appViewModel.isCurrentRunningForegrounded.removeObserver(
                it
            )
        }
        tokenObserver?.let { appViewModel.token.removeObserver(it) }
        getGroupUserResultObserver?.let { requestGroupViewModel.getGroupUserResult.removeObserver(it) }
        getConfigResultObserver?.let { requestConfigViewModel.getConfigResult.removeObserver(it) }
        switchCompanySuccessObserver?.let { eventViewModel.switchCompanySuccess.removeObserver(it) }
        getBatchGroupByPushResultObserver?.let {
            requestGroupViewModel.getBatchGroupByPushResult.removeObserver(
                it
            )
        }
        getScheduleReminderResultObserver?.let {
            requestCalendarViewModel.getScheduleReminderResult.removeObserver(
                it
            )
        }
        getTodoReminderResultObserver?.let {
            requestCalendarViewModel.getTodoReminderResult.removeObserver(
                it
            )
        }
        getWaterMarkResultObserver?.let {
            requestLoginRegisterViewModel.getWaterMarkResult.removeObserver(
                it
            )
        }
        mainDrawerLockObserver?.let { eventViewModel.mainDrawerLockEvent.removeObserver(it) }
        getAllMeResultObserver?.let { requestLoginRegisterViewModel.getAllMeResult.removeObserver(it) }
        getMeetingInfoByMeetingNumObserver?.let {
            requestMeetingJoinModel.simpleInfoResult.removeObserver(
                it
            )
        }
        net138CodeEventObserver?.let { eventViewModel.net138CodeEvent.removeObserver(it) }
        getEnterpriseAppResultObserver?.let {
            requestUserViewModel.getEnterpriseAppResult.removeObserver(
                it
            )
        }
        // 取消监听通知状态
        PushUtil.clearNotificationOpenedHandler()
        // Push handlers, the timer listener, the sync listener and the conversation listener are
        // all detached, so they no longer call this activity.
        PushUtil.clearNotificationWillShowInForegroundHandler()
        VoiceTelephoneTimerUtils.removeListener()
        BaseManager.getInstance().setSyncMessageListener(null)
        V2TIMManager.getConversationManager()
            .removeConversationListener(v2TIMConversationListener)

        // Ends the process after everything above has run. This happens only when a call was
        // active at destroy time.
        if (isCallIn) {
            System.exit(0)
        }
    }

    /**
     * Handles a relaunch of the running activity: updates the default tab, recreates when asked,
     * and records a notification's accept action for the next call-status poll.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        isNewIntent = true
        intent?.let {
            // A missing extra keeps the current index.
            defaultTabBarIndex = it.getIntExtra("defaultTabBarIndex", defaultTabBarIndex)
            // isRecreate true rebuilds the activity and skips the call handling below.
            val recreate = it.getBooleanExtra("isRecreate", false)
            if (recreate) {
                recreate()
                return
            }

            // Only "action_accept" is handled. It cancels notification id 1231 and resolves the
            // accepted call.
            if (it.action == "action_accept") {
                notificationManager?.cancel(1231)
                // resolveCallInAction returns null when the intent has no action and no channel is
                // set, and then nothing is stored.
                val action = resolveCallInAction(it)
                action?.let { callInAction ->
                    App.callInAction = callInAction
                    // The business id and channel are overwritten only by non-empty values, so a
                    // partial action does not erase current state.
                    if(!TextUtils.isEmpty(callInAction.businessId)){
                        CallManager.mBusinessID = callInAction.businessId
                    }
                    // The channel, my IM id and the caller are set so the poll can match this call
                    // and auto-answer it.
                    if (!TextUtils.isEmpty(callInAction.groupId)) {
                        GroupVoiceCallManger.instance.setChannel(
                            callInAction.groupId,
                            callInAction.myImUserId ?: ""
                        )
                        GroupVoiceCallManger.instance.fromImUserId = callInAction.fromId
                    }
                }
            }
        }
    }

    /**
     * Sends a file shared into the app once the IM socket is available. Otherwise it waits for
     * onReadyStateChanged.
     */
    override fun onResume() {
        super.onResume()
        App.shareUri?.let {
            // App.shareUri is cleared only after sending, so a share received while the socket is
            // down is not lost.
            if (IMWebSocketClient.isAvailable) {
                ReceivedShareManager.shareFile(this, it, appViewModel.currentTenantId.value ?: 0)
                App.shareUri = null
            }
        }
    }

    /**
     * On Android 13 and later, notification permission is requested on every start. The result is
     * ignored.
     */
    override fun onStart() {
        super.onStart()
        //获取权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // PermissionInterceptor wraps the request. The empty callback ignores the result.
            XXPermissions.with(this)
                .permission(Manifest.permission.POST_NOTIFICATIONS)
                .interceptor(PermissionInterceptor())
                .request { _, _ -> }
        }
    }

    /**
     * Reports my call status for a channel with status 4, all media flags "0" and my profile
     * fields. The result is only logged by PostMyCallInfoCallback.
     */
    fun postMyCallInfo(channelName: String) {
        // The body map's keys are channelName, status and extendValue.
        val map: MutableMap<String, Any?> = HashMap()
        map["channelName"] = channelName
        map["status"] = 4

        val extendValue =
            HashMap<String, Any?>()
        extendValue["isOpenMic"] = "0"
        extendValue["isOpenVideo"] = "0"
        extendValue["isOccupied"] = "0"
        // Profile fields are added only when the user info exists. Without it the report carries
        // just the flags.
        appViewModel.getMyUserInfo("")?.let {
            extendValue["tenantId"] = it.tenantId.toString()
            extendValue["imUserId"] = it.imUserId
            extendValue["avatar"] = it.avatar
            extendValue["nickName"] = it.nickName
            extendValue["steadyWorkUserId"] = it.steadyWorkUserId
        }

        map["extendValue"] = extendValue
        val user = (appViewModel.getMyUserInfo()?.imUserId ?: "")
        // The path puts my IM id, or "" when unknown, in place of the placeholder in the
        // usercallstatus template.
        HttpClientUtils.post(
            "\$1/usercallstatus".replace("\$1", user),
            map,
            PostMyCallInfoCallback()
        )
    }
}

/**
 * 上报本人通话状态的回调：结果只记录日志
 */
private class PostMyCallInfoCallback : HttpClientUtils.OnRequestCallBack {
    /**
     * Success only logs the response body.
     */
    override fun onSuccess(result: String) {
        Logger.debug("postMyCallInfo", result)
    }

    /**
     * Failure only logs the code and message, and nothing is retried.
     */
    override fun onError(errorCode: Int, error: String) {
        Logger.error("postMyCallInfo", "$errorCode $error")
    }
}
