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
import com.im.imsdk.socket.IMWebSocketClient
import com.im.imsdk.v1.V2TIMConversationListener
import com.dalralia.data.model.SimpleInfoBean
import com.dalralia.manager.ConferenceController
import com.dalralia.state.ViewState
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent
import app.util.Logger
import me.hgj.jetpackmvvm.state.ResultState
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import serializer.FileListSerializer

class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>() {
  private val requestConfigViewModel: RequestConfigViewModel by viewModels()
  private val requestLoginRegisterViewModel: RequestLoginRegisterViewModel by viewModels()
  private val requestGroupViewModel: RequestGroupViewModel by viewModels()
  private val requestCalendarViewModel: RequestCalendarViewModel by viewModels()
  private val requestManageDeviceViewModel: RequestManageDeviceViewModel by viewModels()
  private val requestUserViewModel: RequestUserViewModel by viewModels()
  private val requestContactViewModel: RequestContactViewModel by viewModels()
  private val requestMeetingJoinModel: RequestMeetingJoinModel by viewModels()
  private val requestRealTimeViewmodel: RealTimeViewmodel by viewModels()

  private val v2TIMConversationListener: V2TIMConversationListener = object : V2TIMConversationListener() {}

  private var exitTime = 0L

  private var defaultTabBarIndex = 0 // 默认tabBar的索引

  private var isFirstCallPhoneStatus = false

  // 是否正在获取用户通话状态
  private var isUserCallStatusGetting = false

  private var isNewIntent = false

  // 网络变化监听器
  private var mNetworkChangeMonitor: NetworkChangeMonitor? = null

  private lateinit var drawerCompanyAdapter: DrawerCompanyAdapter

  private var preSwitchEnterpriseInfo: EnterpriseInfo? = null

  //App更新弹窗
  private var appUpdateDialog: MaterialDialog? = null

  private var loginSuccessObserver: Observer<Boolean>? = null

  private var tokenObserver: Observer<String>? = null

  private var net138CodeEventObserver: Observer<Net138CodeBean>? = null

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

  private var callFloatWindowTextObserver: Observer<String>? = null

  fun onEvent(event: UserChangeEvent) {
    // Users who left the office only have their local contact entry marked. Nothing is fetched for
    // them.
    if (event.userChangeBean.workStatus == WorkStatusEnum.LeaveOffice.type) {
      // 离职用户只更新本地通讯录状态
      val contactUserInfo = appViewModel.getContactUserInfo(
        event.userChangeBean.imUserId,
        event.userChangeBean.tenantId
      )
      // A departed user with no local contact entry is left alone.
      if (contactUserInfo != null) {
        contactUserInfo.workStatus = WorkStatusEnum.LeaveOffice.type
        appViewModel.saveContactUserInfo(contactUserInfo, true)
      }
      return
    }
    // tenantId is passed for both tenant arguments.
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
      // Only forwards with source 7 are shared to contacts.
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
    Logger.log(TAG, "onMessageEvent: $event")
    // Opened pushes are handled only while the IM socket is available. Otherwise they are logged
    // and dropped.
    if (IMWebSocketClient.isAvailable) {
      handlerOpenedPush(event)
    }
  }

  /**
   * 获取水印配置信息
   */
  fun onEvent(event: WaterMarkEvent) {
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
     * Held in the companion object, so every MainActivity instance shares this value.
     */
    var isDrawerOpen: Boolean = false // 当前侧滑菜单是打开or收起
  }

  private var mOnBackPressedCallback: OnBackPressedCallback? = null

  private var mainDrawerLockObserver: Observer<Boolean>? = null

  private var openPageBySchemeObserver: Observer<Uri>? = null

  /**
   * 收到通话消息
   */
  @Synchronized
  fun onEvent(event: TelephoneC2CCallInEvent) {
    // The lock covers only this method's direct work. The type-2 block is posted to the main
    // handler, so it runs 500 ms later, outside the lock, and reads the call state of that later
    // moment.
    val message = event.message
    val myTenantId = event.myTenantId
    // The own IM id is resolved for the tenant carried by the event, not a global one.
    val myImUserId = appViewModel.getMyImUserIdByTenantId(myTenantId)
    // Type 0 is an incoming invite. Invites sent by this user are skipped.
    if (message.customContentBean != null && message.customContentBean.type == 0) {
      //来电邀请
      if (message.fromId == myImUserId) return

      // Channel name and type come from the raw customContent JSON, not from customContentBean.
      val customContent =
        FileListSerializer.fromJson(
          message.customContent,
          CustomContentBean::class.java
        ) //反序列化为 Bean

      if (CallManager.checkIsCalling(false)
        || AppUtil.isSystemTelephonyCalling(this)
        || ConferenceController.instance.getViewState()
          .roomProcess.get() != ViewState.RoomProcess.NONE
      ) {
        // An invite for the channel already held in CallManager.mChannel gets no busy reply. Any
        // other invite while busy is refused with reason 2, and a 105 message is sent to the
        // caller.
        if (message.customContentBean != null && message.groupId != CallManager.mChannel) {
          //被邀请方收到这则消息之后，如果正在通话中，则发消息告诉对方正在忙线中
          GroupVoiceCallManger.instance.hangupByOthers(
            message.receiver,
            customContent.channelName,
            customContent.channelType,
            2
          )
          val content = message.customContentBean
          if (content != null) {
            GroupVoiceCallManger.instance.sendIMNormalMessage(
              message.groupId, myImUserId,
              message.fromId,
              myImUserId,
              105, (VoiceTelephoneTimerUtils.getTime() / 1000).toInt(),
              content.businessID,
              content.channelType,
              null
            )
          }
        }
        return
      }

      // Only an explicit false counts as background. A null foreground value lets the invite go on
      // and ring.
      if (appViewModel.isCurrentRunningForegrounded.value == false) {
        // 后台运行
        return
      }

      // A caller who is not in this tenant's contacts is refused with reason 1, and nothing rings.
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

      val contactUser = appViewModel.getContactUserInfo(message.fromId, myTenantId)
      if (contactUser != null) {
        // Do-not-disturb contacts get the no-argument playMusic() call instead of the calling
        // ringtone.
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

      val contactUserInfo = appViewModel.getContactUserInfo(message.fromId, myTenantId)
      if (contactUserInfo != null) {
        // The caller is added here so that a later type-1 hang-up from the same fromId can be
        // matched in invitedUserList. Senders never added there are ignored by that branch.
        GroupVoiceCallManger.instance.invitedUserList.add(
          VoiceCallUserStatusBean.getDefault(
            contactUserInfo,
            true,
            message.groupId
          )
        )
        eventViewModel.callPhoneStatus.value = CallStatusType.CALL_IN.type
        // A null fromId is stored as an empty string.
        GroupVoiceCallManger.instance.setChannel(customContent.channelName, message.fromId ?: "")
        val intent = Intent(this, GroupVoiceCallActivity::class.java)
        // Only group video and group voice channel types call setShowGroupUI(true). Other types
        // leave it as it was.
        if (message.customContentBean.channelType == UserCallStatusBean.ChannelType.GROUP_VIDEO.type) {
          GroupVoiceCallManger.instance.setShowGroupUI(true)
        } else if (message.customContentBean.channelType == UserCallStatusBean.ChannelType.GROUP_VOICE.type) {
          GroupVoiceCallManger.instance.setShowGroupUI(true)
        }
        // Business ID and channel type are stored on CallManager before the call activity is
        // started.
        CallManager.mBusinessID = message.customContentBean.businessID
        CallManager.mChannelType = message.customContentBean.channelType
        intent.putExtra("friendUserId", message.customContentBean.friendUserId)
        // 这是拨打对象的ImUid
        intent.putExtra("imUserId", message.fromId)
        // imUserId and fromImUserId both carry the caller's id.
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
      // A cancel only stops the ringing while this user is still in CALL_IN.
      if (GroupVoiceCallManger.instance.callPhoneStatus == CallStatusType.CALL_IN.type) {
        MediaPlayerUtil.playMusic()
        GroupVoiceCallManger.instance.handlerVoice(6, message.fromId)
        eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
      }
    } else if (message.customContentBean != null && message.customContentBean.type == 2) {
      //接受电话
      getMainHandler().postDelayed({
        if (message.fromId == myImUserId) return@postDelayed //自己发出的，不响应
        // Only state 1 plays the proceeding tone and sends group info.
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
        MediaPlayerUtil.playMusic()
        GroupVoiceCallManger.instance.handlerVoice(7, message.fromId)
        eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
        return
      }
      getMainHandler().postDelayed({
      }, 100)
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
      // the handlerVoice(2, ..., false) path.
      val callStatus = callUser?.status ?: 1
      var userIsInviter: VoiceCallUserStatusBean? = null
      val iterator_: Iterator<VoiceCallUserStatusBean> =
        GroupVoiceCallManger.instance.invitedUserList.iterator()
      while (iterator_.hasNext()) {
        val it: VoiceCallUserStatusBean = iterator_.next()
        if (it.userId == message.fromId) {
          userIsInviter = it
          break
        }
      }

      // Status 2 is handled the same for inviters and non-inviters. Otherwise an inviter ends with
      // code 4 and a non-inviter with code 3.
      if (userIsInviter != null) {
        if (!userIsInviter.isInviter) {
          if (callStatus == 2) {
            GroupVoiceCallManger.instance.handlerVoice(2, message.fromId, false)
          } else {
            GroupVoiceCallManger.instance.handlerVoice(3, message.fromId)
          }
        } else {
          if (callStatus == 2) {
            GroupVoiceCallManger.instance.handlerVoice(2, message.fromId, false)
          } else {
            //邀请者，挂断
            GroupVoiceCallManger.instance.handlerVoice(4, message.fromId)
          }
        }
      }
    } else if (message.customContentBean != null && message.customContentBean.type == 104) {
      // Type 104 only resets the state when it targets the current channel and this user as
      // receiver.
      if (message.groupId == GroupVoiceCallManger.instance.channel
        && message.receiver == GroupVoiceCallManger.instance.myImUserId
      ) {
        eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
        MediaPlayerUtil.playMusic()
      }
    }
  }
}
