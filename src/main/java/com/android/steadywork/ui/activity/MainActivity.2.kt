package com.android.steadywork.ui.activity

import android.app.ActivityOptions
import android.content.Intent
import android.text.TextUtils
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import com.afollestad.materialdialogs.MaterialDialog
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.manger.CallManager
import com.android.steadywork.app.manger.GroupMemberManager
import com.android.steadywork.app.manger.GroupVoiceCallManger
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.AppUtil
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.MediaPlayerUtil
import com.android.steadywork.data.model.bean.pc.PcInfoBean
import com.android.steadywork.data.model.bean.videochat.MessageContentBean
import com.android.steadywork.data.model.enums.CallStatusType
import com.android.steadywork.databinding.ActivityMainBinding
import com.android.steadywork.ui.fragment.pc.PcToPhoneUnlockActivity
import com.android.steadywork.viewmodel.request.RequestCalendarViewModel
import com.android.steadywork.viewmodel.request.RequestConfigViewModel
import com.android.steadywork.viewmodel.request.RequestContactViewModel
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.request.RequestLoginRegisterViewModel
import com.android.steadywork.viewmodel.request.RequestManageDeviceViewModel
import com.android.steadywork.viewmodel.request.RequestUserViewModel
import com.android.steadywork.viewmodel.state.MainViewModel
import com.im.imsdk.bean.resp.UserCallStatusBean
import com.im.imsdk.common.HttpClientUtils
import com.im.imsdk.event.GroupCallEndEvent
import com.im.imsdk.event.GroupCallInEvent
import com.im.imsdk.event.MeetingCallEndEvent
import com.im.imsdk.event.MeetingCallInEvent
import com.im.imsdk.event.SystemNotificationEvent
import com.im.imsdk.group.GroupInfo
import com.im.imsdk.gson.GsonUtil
import com.im.imsdk.v1.V2TIMConversation
import com.im.imsdk.v1.V2TIMConversationListener
import com.dalralia.data.model.DealnotificationReq
import com.dalralia.manager.ConferenceController
import com.dalralia.ui.activity.MeetCallReminderActivity
import com.dalralia.viewmodel.request.RequestMeetingJoinModel
import com.dalralia.viewmodel.request.RequestRealTimeViewModel
import json.fromJson

/**
 * MainActivity
 *
 * @Desc 首页界面
 */
class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>() {

    //更新dialog
    private var appUpdateDialog: MaterialDialog? = null

    private val requestConfigViewModel: RequestConfigViewModel by viewModels()
    private val requestLoginRegisterViewModel: RequestLoginRegisterViewModel by viewModels()
    private val requestGroupViewModel: RequestGroupViewModel by viewModels()
    private val requestCalendarViewModel: RequestCalendarViewModel by viewModels()
    private val requestManageDeviceViewModel: RequestManageDeviceViewModel by viewModels()
    private val requestUserViewModel: RequestUserViewModel by viewModels()
    private val requestContactViewModel: RequestContactViewModel by viewModels()
    private val requestMeetingJoinModel: RequestMeetingJoinModel by viewModels()
    private val requestRealTimeViewmodel: RequestRealTimeViewModel by viewModels()

    private val v2TIMConversationListener: V2TIMConversationListener =
        object : V2TIMConversationListener {
            override fun onNewConversation(conversationList: MutableList<V2TIMConversation>) {
                // Only the first conversation in the list is used, so the list must not be empty.
                val v2TIMConversation = conversationList[0]
                val group = v2TIMConversation.groupID
                val groupInfo =
                    SGroupManager.getGroupInfo(group, v2TIMConversation.conversation.tenantId)
                // A cached group with a non-empty avatar is used directly and marked with status
                // 1. Otherwise, only group types 0, 1 and 7 are fetched, after a 300 ms delay.
                if (groupInfo != null && !TextUtils.isEmpty(groupInfo.groupAvatar)) {
                    groupInfo.groupStatus = 1
                    updateConversationByGroupInfo(groupInfo)
                } else if (v2TIMConversation.groupType == 0 || v2TIMConversation.groupType == 1 || v2TIMConversation.groupType == 7) {
                    val runnable = Runnable {
                        requestGroupViewModel.getBatchGroup(
                            mutableListOf(
                                v2TIMConversation.groupID
                            ), v2TIMConversation.tenantId, false
                        )
                    }
                    mainHandler.postDelayed(runnable, 300)
                }
            }
        }

    private var mOnBackPressedCallback: OnBackPressedCallback? =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back presses are swallowed while any call status other than NOTHING is set.
                if (eventViewModel.callPhoneStatus.value == CallStatusType.NOTHING.type) {
                    if (isDrawerOpen) {
                        //关闭抽屉
                        eventViewModel.mainDrawerOpenEvent.value = false
                    } else {
                        // With false, the task moves to the background only if this activity is
                        // the task root. The activity is not finished.
                        moveTaskToBack(false)
                    }
                }
            }
        }

    fun onEvent(event: GroupCallInEvent) {
        val messageBean = event.message
        val myTenantId = event.myTenantId
        // Only notice types 13 and 15 are handled. Any other type is ignored.
        if (messageBean.noticeType == 13 || messageBean.noticeType == 15) {
            // An invite is taken up only when no group call is being handled or active, no system
            // phone call is ongoing and no meeting is joined. Otherwise it is rejected at once
            // with reason 1.
            if (!GroupVoiceCallManger.instance.isCallHandling
                && (GroupVoiceCallManger.instance.callPhoneStatus == CallStatusType.NOTHING.type)
                && !AppUtil.isSystemTelephonyCalling(this)
                && ConferenceController.instance.roomState.meetingId.get().isEmpty()
            ) {
                // Set before any parsing, so invites that arrive while this flag stays set take
                // the reject branch below.
                GroupVoiceCallManger.instance.isCallHandling = true
                var isInCallGroup = true
                val messageContentBean =
                    messageBean.messageContent.fromJson(MessageContentBean::class.java)
                // Only a channelType that matches a known ChannelType is acted on. For any other
                // value nothing is sent, neither invite nor reject.
                outside@ for (channelTypeEnum in UserCallStatusBean.ChannelType.entries) {
                    if (channelTypeEnum.type == messageContentBean.channelType) {
                        // The channel type is recorded for every known type. The group UI flag and
                        // business ID are set only for group video and group voice.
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
                        val groupMember =
                            GroupMemberManager.searchByGroupIdAndImUserId(
                                messageBean.groupId,
                                messageBean.fromId,
                                myTenantId
                            )
                        // The caller must be found as a member of the group for this tenant. If
                        // not, the invite is rejected on the UI thread instead of shown.
                        if (groupMember == null) {
                            isInCallGroup = false
                        }
                        if (isInCallGroup) {
                            for (userInfoBean in messageBean.userInfos) {
                                GroupMemberManager.searchByGroupIdAndImUserId(
                                    messageBean.groupId,
                                    userInfoBean.userId,
                                    myTenantId
                                )
                            }
                        }

                        // runOnUiThread runs the block at once when already on the main thread,
                        // and otherwise posts it.
                        this@MainActivity.runOnUiThread {
                            //手动判断下，是否在接收消息的群内
                            if (isInCallGroup) {
                                GroupVoiceCallManger.instance.onGroupCallInvite(
                                    this@MainActivity,
                                    messageBean,
                                    myTenantId
                                )
                            } else {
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
                        // Channel types are unique, so the loop stops at the first match.
                        break@outside
                    }
                }
            } else {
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
        // Only an end event for the current channel while a call is active hangs up. The tone is
        // played before the hangup.
        if (event.message.groupId == GroupVoiceCallManger.instance.channel
            && CallManager.checkIsCalling(false)
        ) {
            MediaPlayerUtil.playMusic(true, false, R.raw.ringtone_call_hangup)
            GroupVoiceCallManger.instance.hangup()
            // postValue lets this run from any thread; observers see NOTHING on the main thread.
            eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
        }
    }

    fun onEvent(event: MeetingCallInEvent) {
        val messageBean = event.message
        val myTenantId = event.myTenantId

        val myImUserId = appViewModel.getMyImUserIdByTenantId(myTenantId)
        // Both placeholders are literal "$" text here. Each one is replaced in turn, e.g. user
        // "u1" and group "g9" give "u1/group/g9".
        val getUrl = "\$1/group/\$2".replace("\$1", myImUserId).replace("\$2", messageBean.groupId)
        HttpClientUtils.get(getUrl, object : HttpClientUtils.OnRequestCallBack {
            override fun onError(code: Int, msg: String?) {
            }

            override fun onSuccess(response: String) {
                val imGroupInfoBean = GsonUtil.jsonToBean(response, GroupInfo::class.java)
                // The group name serves as the meeting number. The !! uses below throw if it is
                // null.
                val meetNumber = imGroupInfoBean.groupName
                // While already in a meeting, the invite is dropped without sending a busy
                // notification.
                if (ConferenceController.instance.roomState.meetingId.get().isNotEmpty()) {
                    return
                }
                // When idle, the reminder screen is shown. When busy, the server is told
                // CloseByBusyMeeting, and meeting info is fetched only for a non-empty number.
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
                    requestMeetingJoinModel.getDealNotification(DealnotificationReq.Operation.CloseByBusyMeeting.value)
                    if (meetNumber!!.isNotEmpty()) {
                        requestMeetingJoinModel.getMeetingInfoByMeetingNum(meetNumber)
                    }
                }
            }
        })
    }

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

    fun onEvent(event: SystemNotificationEvent) {
        val messageBean = event.bean
        when (messageBean.messageType) {
            // Message type 8 opens the unlock screen with the device name and ID. Other types are
            // ignored.
            8 -> {
                val pcInfoBean = messageBean.content.fromJson(PcInfoBean::class.java)
                val startActivityIntent = Intent(this, PcToPhoneUnlockActivity::class.java)
                startActivityIntent.putExtra("deviceName", pcInfoBean.deviceName)
                startActivityIntent.putExtra("deviceId", pcInfoBean.deviceId)
                // NEW_TASK allows the start from outside an activity stack. CLEAR_TOP with
                // SINGLE_TOP reuses a running unlock screen instead of stacking a second one.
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

    private fun checkUpdate() {
        // No new config request is made while the update dialog is visible.
        if (appUpdateDialog != null && appUpdateDialog!!.isShowing) {
            return
        }
        requestConfigViewModel.getConfig(CacheUtil.baseUrl, false)
    }

    // im 连接事件：已连接且在前台时，查询一次通话状态
    private fun onImWebSocketConnectEvent(activity: MainActivity, isConnected: Boolean) {
        // Returns without a query until a connection status has been stored.
        val imWebSocketConnectStatus =
            appViewModel.imWebSocketConnectStatus.value
                ?: return
        // The query runs only when the event, the stored status and the foreground flag are all
        // true.
        if (isConnected
            && appViewModel.isCurrentRunningForegrounded.value == true
            && imWebSocketConnectStatus
        ) {
            activity.getUserCallStatus()
        }
    }

    private var defaultTabBarIndex = 2
    private var isFirstCallPhoneStatus = true

    companion object {
        /**
         * Kept in the companion, so the value is shared by every MainActivity instance in the
         * process.
         */
        var isDrawerOpen = false
    }
}
