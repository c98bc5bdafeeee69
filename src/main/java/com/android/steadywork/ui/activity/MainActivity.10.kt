package com.android.steadywork.ui.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.manger.CallManager
import com.android.steadywork.app.manger.GroupVoiceCallManger
import com.android.steadywork.app.manger.ReceivedShareManager
import com.android.steadywork.app.push.PushUtil
import com.android.steadywork.app.service.ForegroundService
import com.android.steadywork.app.service.MeetingForegroundService
import com.android.steadywork.app.util.MediaPlayerUtil
import com.android.steadywork.app.util.NotificationUtils
import com.android.steadywork.app.util.SyncManager
import com.android.steadywork.app.util.VoiceTelephoneTimerUtils
import com.android.steadywork.data.model.bean.ConfigResponse
import com.android.steadywork.data.model.bean.UserInfo
import com.android.steadywork.data.model.bean.config.WaterMarkBean
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.data.model.bean.req.Net138CodeBean
import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean
import com.android.steadywork.data.model.bean.workspace.ScheduleRemindBean
import com.android.steadywork.data.model.bean.workspace.TodoRemindBean
import com.android.steadywork.data.model.enums.CallStatusType
import com.android.steadywork.databinding.ActivityMainBinding
import com.android.steadywork.viewmodel.state.MainViewModel
import com.hjq.permissions.XXPermissions
import com.im.imsdk.bean.resp.UserCallStatusBean
import com.im.imsdk.common.HttpClientUtils
import com.im.imsdk.event.IMEventManager
import com.im.imsdk.manger.BaseManager
import com.im.imsdk.socket.IMWebSocketClient
import com.im.imsdk.v1.V2TIMConversationListener
import com.im.imsdk.v1.V2TIMManager
import com.dalralia.data.model.SimpleInfoBean
import com.dalralia.manager.ConferenceController
import k60.c_2
import me.hgj.jetpackmvvm.ext.util.notificationManager
import me.hgj.jetpackmvvm.state.ResultState
import app.permission.PermissionInterceptor

/**
 * 描述　: 首页
 */

class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>()  {


    private var mOnBackPressedCallback: OnBackPressedCallback? = null
    private var defaultTabBarIndex = 0
    private var isNewIntent = false
    var isUserCallStatusGetting = false//正在获取用户通话状态

    private var switchCompanySuccessObserver: Observer<Boolean>? = null
    private var isCurrentRunningForegroundedObserver: Observer<Boolean>? = null
    private var tokenObserver: Observer<String>? = null

    private var getGroupUserResultObserver: Observer<ResultState<List<SGroupUserInfoBean>>>? = null

    private var getConfigResultObserver: Observer<ResultState<ConfigResponse?>>? = null
    private var getBatchGroupResultObserver: Observer<ResultState<List<SGroupInfoBean>>>? = null
    private var contactLoadCompletedEventObserver: Observer<Boolean>? = null
    private var getWaterMarkResultObserver: Observer<ResultState<List<WaterMarkBean>>>? = null
    private var getBatchGroupByPushResultObserver: Observer<ResultState<List<SGroupInfoBean>>>? =
        null
    private var mainDrawerLockObserver: Observer<Boolean>? = null
    private var getAllMeResultObserver: Observer<ResultState<List<UserInfo>>>? = null
    private var loginSuccessObserver: Observer<Boolean>? = null

    /**
     * 获取IM长链接状态
     */
    private var imWebSocketConnectStatusObserver: Observer<Boolean>? = null

    private var getMeetingInfoByMeetingNumObserver: Observer<ResultState<SimpleInfoBean?>>? = null

    private var net138CodeEventObserver: Observer<Net138CodeBean>? = null

    private var callPhoneStatusObserver: Observer<Int>? = null
    private var callFloatWindowTextObserver: Observer<String>? = null
    private var openPageBySchemeObserver: Observer<Uri?>? = null
    private var getScheduleReminderResultObserver: Observer<ResultState<List<ScheduleRemindBean>>>? =
        null
    private var getTodoReminderResultObserver: Observer<ResultState<List<TodoRemindBean>>>? = null
    private var getEnterpriseAppResultObserver: Observer<ResultState<List<EnterpriseAppBean>>>? = null

    private val v2TIMConversationListener: V2TIMConversationListener =
        object : V2TIMConversationListener() {}


    /**
     * Teardown runs in a fixed order: call and meeting shutdown, then observer and listener
     * removal, and only last a possible process exit, so everything before it still gets done.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.e("TAG", "MainActivity: onDestroy  $this")
        isDrawerOpen = false
        mOnBackPressedCallback = null
        GroupVoiceCallManger.instance.callHandling = false
        ReceivedShareManager.clearMessageBean()
        c_2.f().A(this)
        IMEventManager.unregister(this)
        unregisterNetWorkChangeReceiver()
        var isCallIn = false
        // Any exception in call or meeting teardown is printed and swallowed, so the observer and
        // listener cleanup after this block always runs.
        try {
            //退出通话
            if (CallManager.checkIsCalling(false)) {
                if (CallManager.mChannelType == UserCallStatusBean.ChannelType.SINGLE_VIDEO.type || CallManager.mChannelType == UserCallStatusBean.ChannelType.SINGLE_VOICE.type) {
                    // isCallIn is set before the hang-up steps, so an exception in one of them
                    // still leads to the process exit at the end.
                    isCallIn = true
                    // With no user info, the hang-up step for one-to-one calls is skipped, but the
                    // status reset, timer stop and socket close below still run.
                    appViewModel.getMyUserInfo()?.run {
                        if (GroupVoiceCallManger.instance.callPhoneStatus == CallStatusType.CALLING.type) {
                            GroupVoiceCallManger.instance.handlerVoice(2, imUserId)
                        } else if (GroupVoiceCallManger.instance.callPhoneStatus == CallStatusType.CALL_OUT.type) {
                            MediaPlayerUtil.playMusic()
                            GroupVoiceCallManger.instance.handlerVoice(4, imUserId)
                        } else if (GroupVoiceCallManger.instance.callPhoneStatus == CallStatusType.CALL_IN.type) {
                            MediaPlayerUtil.playMusic()
                            GroupVoiceCallManger.instance.handlerVoice(3, imUserId)
                        }
                    }
                    eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
                    //关闭定时器
                    BaseManager.getInstance().stopTimerService(3)
                    //关闭webSocket
                    BaseManager.getInstance().closeWebSocket()
                } else if (CallManager.mChannelType == UserCallStatusBean.ChannelType.GROUP_VOICE.type || CallManager.mChannelType == UserCallStatusBean.ChannelType.GROUP_VIDEO.type) {
                    //群语音，群视频
                    isCallIn = true
                    MediaPlayerUtil.playMusic()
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
            // Runs only while meetingId is non-empty; the service is stopped only when
            // notifications can be shown.
            if (ConferenceController.instance.roomState.meetingId.get().length > 0) {
                val canShowNotification =
                    NotificationUtils.canShowNotification(App.instance)
                if (canShowNotification) {
                    MeetingForegroundService.stopService(App.instance.applicationContext)
                }
            }
            // Set only for one-to-one or group calls, so the foreground service is left alone when
            // no call was active.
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
        // Each observer is removed only when its field is non-null; null fields are skipped.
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
        PushUtil.clearNotificationWillShowInForegroundHandler()
        VoiceTelephoneTimerUtils.removeListener()
        BaseManager.getInstance().setSyncMessageListener(null)
        V2TIMManager.getConversationManager()
            .removeConversationListener(v2TIMConversationListener)

        // The whole process ends here, and only when a one-to-one or group call was active at
        // destroy. It must stay the last statement, or the cleanup after it would never run.
        if (isCallIn) {
            System.exit(0)
        }
    }

    var exitTime: Long = 0

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        isNewIntent = true
        intent?.let {
            // When the extra is absent, the tab index stays at its current value, not 0.
            defaultTabBarIndex = it.getIntExtra("defaultTabBarIndex", defaultTabBarIndex)
            val recreate = it.getBooleanExtra("isRecreate", false)
            // recreate() returns early, so an intent with "isRecreate" set never reaches the
            // "action_accept" handling below.
            if (recreate) {
                recreate()
                return
            }

            if (it.action == "action_accept") {
                notificationManager?.cancel(1231)
                val action = resolveCallInAction(it)
                action?.let { callInAction ->
                    App.callInAction = callInAction
                    // businessId and groupId are applied only when non-empty, so earlier values in
                    // CallManager and GroupVoiceCallManger are kept otherwise.
                    if(!TextUtils.isEmpty(callInAction.businessId)){
                        CallManager.mBusinessID = callInAction.businessId
                    }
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

    override fun onResume() {
        super.onResume()
        // The shared Uri is kept until the IM socket is available and is cleared only after it has
        // been handed to shareFile. An unsent share is therefore retried on the next resume.
        App.shareUri?.let {
            if (IMWebSocketClient.isAvailable) {
                // With no current tenant, tenant id 0 is sent.
                ReceivedShareManager.shareFile(this, it, appViewModel.currentTenantId.value ?: 0)
                App.shareUri = null
            }
        }
    }

    override fun onStart() {
        super.onStart()
        //获取权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            XXPermissions.with(this)
                .permission(Manifest.permission.POST_NOTIFICATIONS)
                .interceptor(PermissionInterceptor())
                .request { _, _ -> }
        }
    }

    /**
     * Posts this user's call status for channelName. The mic, video and occupied flags are always
     * sent as the string "0", never as numbers.
     */
    fun postMyCallInfo(channelName: String) {
        val map: MutableMap<String, Any?> = HashMap()
        map["channelName"] = channelName
        map["status"] = 4

        val extendValue =
            HashMap<String, Any?>()
        extendValue["isOpenMic"] = "0"
        extendValue["isOpenVideo"] = "0"
        extendValue["isOccupied"] = "0"
        // When no user info is found, extendValue holds only the three flags.
        appViewModel.getMyUserInfo("")?.let {
            extendValue["tenantId"] = it.tenantId.toString()
            extendValue["imUserId"] = it.imUserId
            extendValue["avatar"] = it.avatar
            extendValue["nickName"] = it.nickName
            extendValue["steadyWorkUserId"] = it.steadyWorkUserId
        }

        map["extendValue"] = extendValue
        // The "$1" placeholder is replaced with the IM user id, e.g. "u1" gives
        // "u1/usercallstatus". With no user info it is replaced by "", giving "/usercallstatus".
        val user = (appViewModel.getMyUserInfo()?.imUserId ?: "")
        HttpClientUtils.post(
            "\$1/usercallstatus".replace("\$1", user),
            map,
            PostMyCallInfoCallback()
        )
    }

    companion object {
        /**
         * Held in the companion, so one value is shared by every MainActivity instance. onDestroy
         * resets it to false.
         */
        var isDrawerOpen = false
    }


}
