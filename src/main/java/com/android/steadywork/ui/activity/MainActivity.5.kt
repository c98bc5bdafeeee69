package com.android.steadywork.ui.activity

import android.content.Intent
import android.text.TextUtils
import androidx.activity.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.config.AppConfig
import com.android.steadywork.app.manger.CallManager
import com.android.steadywork.app.manger.GroupVoiceCallManger
import com.android.steadywork.app.manger.ReceivedShareManager
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.AppUtil
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.MediaPlayerUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.bean.voicecall.VoiceCallUserStatusBean
import com.android.steadywork.data.model.enums.CallStatusType
import com.android.steadywork.databinding.ActivityMainBinding
import com.android.steadywork.viewmodel.request.RequestCalendarViewModel
import com.android.steadywork.viewmodel.request.RequestConfigViewModel
import com.android.steadywork.viewmodel.request.RequestContactViewModel
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.request.RequestLoginRegisterViewModel
import com.android.steadywork.viewmodel.request.RequestManageDeviceViewModel
import com.android.steadywork.viewmodel.request.RequestUserViewModel
import com.android.steadywork.viewmodel.state.MainViewModel
import com.im.imsdk.bean.resp.UserCallStatusBean
import com.im.imsdk.common.IMCallback
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.manger.BaseManager
import com.im.imsdk.v1.V2TIMCallback
import com.im.imsdk.v1.V2TIMManager
import com.im.imsdk.v1.V2TIMValueCallback
import com.dalralia.viewmodel.request.RequestMeetingJoinModel
import com.dalralia.viewmodel.request.RequestRealTimeViewModel
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>() {

    companion object {
        var isDrawerOpen: Boolean = false
    }

    /**
     * Whether a user call status request is in progress
     */
    private var isUserCallStatusGetting: Boolean = false

    /** Observer callback: loads reminders and handles a pending push, share or incoming call */
    private fun onReadyStateChanged(ready: Boolean) {
        if (ready) {
            requestCalendarViewModel.getTodoReminder()
            requestCalendarViewModel.getScheduleReminder()
            if (App.openedPushBean != null) {
                handlerOpenedPush(App.openedPushBean!!)
            }
            if (App.shareUri != null) {
                // With no current tenant, 0 is passed.
                ReceivedShareManager.shareFile(this, App.shareUri!!, appViewModel.currentTenantId.value ?: 0)
                // The URI is cleared after being handed off, so a share is handled once.
                App.shareUri = null
            }
        }
        // Call status is fetched only in the foreground after contacts are loaded, since unknown
        // callers are hung up.
        if (ready && appViewModel.isCurrentRunningForegrounded.value == true) {
            if (eventViewModel.contactLoadCompletedEvent.value == true) {
                getUserCallStatus()
            }
        }
    }

    /** Observer callback: saves the loaded group infos and updates their conversations */
    private fun onSGroupInfoListResult(resultState: ResultState<List<SGroupInfoBean>>) {
        // Errors are ignored, so nothing is saved and no conversation is updated.
        parseState(resultState, {
            SGroupManager.savaSGroupInfo(it, true)
            for (groupInfo in it) {
                updateConversationByGroupInfo(groupInfo)
            }
        }, {})
    }

    private fun getUserCallStatus() {
        // The lock makes the check at the guard and the setting of the flag one step, so two
        // concurrent callers cannot both send a request.
        synchronized(this) {

            if (eventViewModel.callPhoneStatus.value == CallStatusType.NOTHING.type) {
                if (App.callInAction != null) {
                    // A system phone call drops the pending call-in action and cleans the channel
                    // without sending a request, and the request flag is left untouched.
                    if (AppUtil.isSystemTelephonyCalling(baseContext)) {
                        App.callInAction = null
                        GroupVoiceCallManger.instance.cleanChannel()
                        ToastUtil.showToast(getString(R.string.system_telephony_calling))
                        return@synchronized
                    }
                }

                // The flag is cleared only from the callbacks, 2 seconds after a response, so
                // calls made during a request or in that window are dropped.
                if (isUserCallStatusGetting) return@synchronized
                isUserCallStatusGetting = true

                BaseManager.getInstance()
                        .getUserCallStatus(IMCallback(object :
                                V2TIMValueCallback<List<UserCallStatusBean>>() {
                            override fun onSuccess(list: List<UserCallStatusBean>) {
                                // Allow the next request after 2 seconds
                                mainHandler.postDelayed({
                                    setUserCallStatusGetting(false)
                                }, 2000)
                                // The delayed flag reset is scheduled before this check, so it
                                // still runs when the activity is destroyed; App.callInAction is
                                // then left as is.
                                if (!this@MainActivity.isDestroyed) {
                                    // A call already in progress counts as a calling status
                                    var hasCallingStatus = App.callInAction == null && CallManager.checkIsCalling(false)
                                    if (list.isNotEmpty()) {
                                        val data = mergeUserCallStatusBean(list)
                                        for (item in data) {
                                            // For example, with serverTime 100000 and callTime
                                            // 40000 the gap is 60000 ms, so the record is skipped;
                                            // with callTime 50000 the gap is 50000 ms and it is
                                            // handled.
                                            if (App.serverTime - item.callTime < 55000) {//ignore call records older than 55 seconds
                                                if (item.channelType == UserCallStatusBean.ChannelType.SINGLE_VOICE.type || item.channelType == UserCallStatusBean.ChannelType.SINGLE_VIDEO.type) {
                                                    //Caller is not in the contacts: hang up
                                                    if (appViewModel.getContactUserInfo(item.userId, item.myTenantId) == null) {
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
                                                        GroupVoiceCallManger.instance.hangupByOthers(item.receiverId, item.channelName, item.channelType, 2)
                                                        continue
                                                    }
                                                    //Already in this call but not joined to the channel yet: join it
                                                    if (App.callInAction == null && CallManager.checkIsCalling(false)) {
                                                        if (item.channelName == GroupVoiceCallManger.instance.channel) {
                                                            if (GroupVoiceCallManger.instance.myUid == 0) {
                                                                GroupVoiceCallManger.instance.joinAgora()
                                                                return
                                                            }
                                                        }
                                                    }
                                                    val contactUserInfo = appViewModel.getContactUserInfo(item.userId, item.myTenantId)
                                                    if (null != contactUserInfo) {
                                                        // The caller is added to the invited list before the
                                                        // call activity starts.
                                                        GroupVoiceCallManger.instance.invitedUserList.add(VoiceCallUserStatusBean.getDefault(contactUserInfo, true, item.channelName))
                                                    }
                                                    CallManager.mChannelType = item.channelType
                                                    // In this branch the channel is single, so only
                                                    // SINGLE_VIDEO selects the video business id.
                                                    CallManager.mBusinessID = if (item.channelType == UserCallStatusBean.ChannelType.SINGLE_VIDEO.type || item.channelType == UserCallStatusBean.ChannelType.GROUP_VIDEO.type) "message_videocall" else "steady_message_voicecall"


                                                    val intent = Intent(this@MainActivity, GroupVoiceCallActivity::class.java)
                                                    intent.putExtra("groupId", item.channelName)
                                                    intent.putExtra("imUserId", item.userId)
                                                    intent.putExtra("userId", item.externalUserId)
                                                    // Any pending call-in action sets autoAnswer here;
                                                    // with "action_accept" the item has already been
                                                    // matched against its group and sender above.
                                                    if (App.callInAction != null) {
                                                        intent.putExtra("autoAnswer", true)
                                                    }
                                                    intent.putExtra("myTenantId", item.myTenantId)
                                                    intent.putExtra("type", CallStatusType.CALL_IN.type)//call in
                                                    startActivity(intent)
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
                                                        if (item.channelName != App.callInAction?.groupId) {
                                                            continue
                                                        }
                                                    }
                                                    // show group call UI
                                                    runOnUiThread {
                                                        CallManager.mChannelType = item.channelType//Channel type
                                                        CallManager.mBusinessID = if (item.channelType == UserCallStatusBean.ChannelType.SINGLE_VIDEO.type || item.channelType == UserCallStatusBean.ChannelType.GROUP_VIDEO.type) "message_videocall" else "steady_message_voicecall"

                                                        GroupVoiceCallManger.instance.showGroupUI = true
                                                        val intent = Intent(this@MainActivity, GroupVoiceCallActivity::class.java)
                                                        intent.putExtra("groupId", item.channelName)
                                                        intent.putExtra("myTenantId", item.myTenantId)
                                                        intent.putExtra("fromImUserId", item.userId)
                                                        intent.putExtra("fromNickName", "")
                                                        intent.putExtra("type", CallStatusType.CALL_IN.type) //call in
                                                        // The receiver list is passed only when it holds
                                                        // more than one id.
                                                        if (item.receiverIdList != null && item.receiverIdList.size > 1) {
                                                            val receiverIdList = item.receiverIdList
                                                            intent.putStringArrayListExtra("myImUserIds", receiverIdList as ArrayList<String>)
                                                        }
                                                        // Unlike single calls, a group call is auto-answered
                                                        // only when both the group and the sender match the
                                                        // pending action.
                                                        if (App.callInAction != null && App.callInAction?.groupId.equals(item.channelName) && App.callInAction?.fromId.equals(item.userId)) {
                                                            intent.putExtra("autoAnswer", true)
                                                        }
                                                        startActivity(intent)
                                                    }
                                                } else {
                                                    // Meetings and other channel types are not handled here
                                                    continue
                                                }
                                                // Marking a call as handled makes every later
                                                // single-call record in the same list get a busy
                                                // reply, makes every later group-call record get
                                                // ignored, and stops the channel cleanup below, so
                                                // only one incoming call is presented per fetch.
                                                hasCallingStatus = true
                                            }

                                        }
                                    }
                                    // The pending call-in action is cleared once the whole list is
                                    // processed, whatever happened, so it applies to one status
                                    // fetch only.
                                    App.callInAction = null
                                    if (!hasCallingStatus) {
                                        GroupVoiceCallManger.instance.cleanChannel()
                                    }
                                }
                            }

                            // On failure the pending action is dropped and any running call's
                            // channel is cleaned; the flag is reset after the same 2-second delay
                            // as on success.
                            override fun onError(code: Int, desc: String) {
                                App.callInAction = null
                                if (CallManager.checkIsCalling(false)) {
                                    GroupVoiceCallManger.instance.cleanChannel()
                                }

                                // Allow the next request after 2 seconds
                                mainHandler.postDelayed({ setUserCallStatusGetting(false) }, 2000)
                            }
                        }))
            }
        }
    }

    /**
     * Conversations with tenant id 0 are always kept. If the enterprise list is null, the id list
     * is empty and every conversation with a non-zero tenant is deleted.
     */
    private fun deleteConversation() {
        // delete conversations of tenants that are no longer in the enterprise list
        val tenantIdArray = arrayListOf<Int>()
        appViewModel.enterpriseList.value?.forEach {
            tenantIdArray.add(it.tenantId)
        }
        ConversationManager.getInstance().mapConversation.values.forEach { conversation ->
            if (!tenantIdArray.contains(conversation.tenantId) && conversation.tenantId != 0) {
                V2TIMManager.getConversationManager().deleteConversation(conversation.groupID, conversation.tenantId, true, object : V2TIMCallback {
                    override fun onError(code: Int, desc: String?) {}

                    // The local copy is removed only after the server delete succeeds; on error
                    // the conversation stays.
                    override fun onSuccess() {
                        ConversationManager.getInstance().deleteConversation(conversation, false)
                    }
                })
            }
        }
    }

    /**
     * A cached "CN" code selects the CN URL, and any other non-empty code selects the default URL.
     * With no cached code, equal URLs (ignoring case) give one request; otherwise each non-empty
     * URL is requested, so up to two requests are made.
     */
    private fun getConfig() {
        val configCountryCode = CacheUtil.getConfigCountryCode()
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

    private val requestGroupViewModel by viewModels<RequestGroupViewModel>()
    private val requestCalendarViewModel by viewModels<RequestCalendarViewModel>()
    private val requestManageDeviceViewModel by viewModels<RequestManageDeviceViewModel>()
    private val requestUserViewModel by viewModels<RequestUserViewModel>()
    private val requestContactViewModel by viewModels<RequestContactViewModel>()
    private val requestConfigViewModel by viewModels<RequestConfigViewModel>()
    private val requestLoginRegisterViewModel by viewModels<RequestLoginRegisterViewModel>()
    private val requestMeetingJoinModel by viewModels<RequestMeetingJoinModel>()
    private val requestRealTimeViewmodel by viewModels<RequestRealTimeViewModel>()

    /**
     * Contacts must be loaded first, because the status handling hangs up on every caller that is
     * not found among the contacts.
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

}
