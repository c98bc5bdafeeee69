/*
 * Runs one-to-one voice calls by combining IM signaling with an RTC audio channel, and reports
 * progress through eventViewModel.callPhoneStatus. An outgoing call starts in callVoice, which
 * posts an invitation over HTTP and requests a token only after it succeeds. An incoming call
 * starts in answer, which requests a token through joinAgora. In both cases the observer on
 * agoraReqResult joins the channel on the first non-empty token and renews the token on any later
 * one. Engine callbacks flip the two connected flags, which arm or cancel a single disconnect
 * countdown that ends the call as ERROR. handlerVoice dispatches user actions to private routines;
 * each sends IM messages and then calls destroy, which resets the shared call state on the main
 * thread.
 */
package com.android.steadywork.app.manger

import app.util.Logger
import org.greenrobot.eventbus.EventBus
import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.config.AppConfig
import com.android.steadywork.app.db.ContactUserDbController
import com.android.steadywork.app.db.FriendUserDbController
import com.android.steadywork.app.event.TelephoneCallStatusEvent
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.service.ForegroundService
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.MediaPlayerUtil
import com.android.steadywork.app.util.SyncManager
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.CallCacheInfo
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.message.TelephoneIMMessage
import com.android.steadywork.data.model.enums.CallStatusType
import com.im.imsdk.bean.message.ExtendValueBean
import com.im.imsdk.common.HttpClientUtils
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.gson.GsonUtil
import com.im.imsdk.manger.BaseManager
import com.im.imsdk.v1.V2TIMCallback
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMessageVoiceCallType
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import me.hgj.jetpackmvvm.ext.parseState
import com.blankj.utilcode.util.GsonUtils

/**
 * mRtcEngine, mChannel, myUid, myImUserId, myUidConnected, agoraToken, startTime and the timer and
 * handler fields are used here but not declared in this class; destroy resets most of them between
 * calls.
 */
class TelephoneManger : CallManager() {

    /**
     * Embedded in every custom content built by the createIM methods and in each CallCacheInfo.
     */
    var businessID = "steady_message_voicecall"

    /** A disconnect countdown is pending (beginDisconnectCountDown arms it once). */
    private var disConnected = false

    /** Whether the call plays through the speaker rather than the earpiece. */
    var isSpeakerphoneOn = false

    /**
     * Stores the flag even while mRtcEngine is null. onJoinChannelSuccess later re-applies only
     * the off state.
     */
    fun setEnableSpeakerphone(on: Boolean) {
        isSpeakerphoneOn = on
        mRtcEngine?.setEnableSpeakerphone(on)
    }
    /**
     * Built in answer, or in onUserJoined on the inviter side, and mirrored into
     * CacheUtil.callCacheInfo, which saveStopTelephoneMessage reads. destroy clears only the
     * CacheUtil copy.
     */
    var callCacheInfo: CallCacheInfo? = null
    /**
     * RTC uid of the peer; 0 means the peer has not joined yet. onJoinChannelSuccess plays the
     * waiting tone on outgoing calls only while it is 0.
     */
    var otherUid = 0
    /**
     * Together with myUidConnected, decides whether endDisconnectCountDown may cancel the
     * countdown.
     */
    var otherUidConnected = false

    /**
     * IM id of the peer. The sendIMNormalMessage overloads send nothing unless this id is found in
     * the contact or friend tables.
     */
    var otherImUserId: String = ""

    /**
     * Chooses which sendIMNormalMessage overload hangup, noAnswer and reject use, and which side
     * builds callCacheInfo. destroy does not reset it.
     */
    var isInviter = true

    /**
     * Most callbacks only log. The ones with logic keep myUidConnected and otherUidConnected
     * current and arm or cancel the disconnect countdown through them.
     */
    private val mRtcEventHandler: IRtcEngineEventHandler = object : IRtcEngineEventHandler() {

        override fun onAudioPublishStateChanged(
            channel: String?,
            oldState: Int,
            newState: Int,
            elapseSinceLastState: Int,
        ) {
            super.onAudioPublishStateChanged(channel, oldState, newState, elapseSinceLastState)
            Logger.info(
                TAG,
                " onAudioPublishStateChanged  channel" + channel + " oldState" + oldState + " newState" + newState + "  elapseSinceLastState" + elapseSinceLastState + " ")
        }

        override fun onAudioRouteChanged(routing: Int) {
            super.onAudioRouteChanged(routing)
            Logger.info(TAG, "onAudioRouteChanged   routing:  $routing")
        }

        override fun onAudioSubscribeStateChanged(
            channel: String?,
            uid: Int,
            oldState: Int,
            newState: Int,
            elapseSinceLastState: Int,
        ) {
            super.onAudioSubscribeStateChanged(
                channel,
                uid,
                oldState,
                newState,
                elapseSinceLastState
            )
            Logger.info(
                TAG,
                "onAudioSubscribeStateChanged   channel:  $channel  uid  $uid   newState $newState"
            )
        }

        override fun onConnectionLost() {
            super.onConnectionLost()
            Logger.info(TAG, " onConnectionLost")
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            super.onConnectionStateChanged(state, reason)
            Logger.info(TAG, " onConnectionStateChanged  state$state  reason$reason")
            // Branches are tried in order, so a reason of 5 matches first and leaves everything
            // unchanged whatever the state. State 2 only logs. State 3 marks this side connected.
            // Every other state marks it disconnected and arms the countdown.
            when {
                reason == 5 -> {
                }
                state == 2 -> {
                    Logger.info(TAG, "onConnectionStateChanged: 连接中")
                }
                state == 3 -> {
                    Logger.info(TAG, "onConnectionStateChanged: 连接成功")
                    myUidConnected = true
                    endDisconnectCountDown()
                }
                else -> {
                    myUidConnected = false
                    beginDisconnectCountDown()
                }
            }
        }

        override fun onError(err: Int) {
            super.onError(err)
            Logger.error(TAG, " onError$err")
        }

        override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            super.onJoinChannelSuccess(channel, uid, elapsed)
            Logger.info(
                TAG,
                "onJoinChannelSuccess channel" + channel + "  uid" + uid + "  elapsed" + elapsed
            )
            // Stores the uid the engine reports, which matters when joinChannel was passed 0.
            // onUserJoined compares against this value.
            myUid = uid
            myUidConnected = true
            endDisconnectCountDown()
            // Only the earpiece route is re-applied after joining; a speakerphone choice made
            // earlier is left to the engine.
            if (!isSpeakerphoneOn) {
                setEnableSpeakerphone(false)
            }
            // On an outgoing call the waiting tone starts only if the peer is not already in the
            // channel.
            if (eventViewModel.callPhoneStatus.value == CallStatusType.CALL_OUT.type) {
                if (otherUid == 0) {
                    MediaPlayerUtil.playMusic(
                        true,
                        true,
                        R.raw.ringtone_call_waiting
                    )
                }
            }
            // The callee starts the periodic status upload as soon as it joins. The caller starts
            // it in onUserJoined once the peer arrives.
            if (eventViewModel.callPhoneStatus.value == CallStatusType.CALL_IN.type) {
                startUploadVoiceCallStatusTimerTask(channel)
            }
        }

        override fun onLeaveChannel(stats: RtcStats?) {
            super.onLeaveChannel(stats)
            Logger.info(TAG, " onLeaveChannel   stats:" + GsonUtil.toJsonString(stats))
            // Leaving our own channel counts as a disconnect, so a leave that destroy did not
            // trigger still ends the call after the countdown.
            myUidConnected = false
            beginDisconnectCountDown()
        }

        override fun onLocalAudioStateChanged(state: Int, error: Int) {
            super.onLocalAudioStateChanged(state, error)
            Logger.info(TAG, " onLocalAudioStateChanged   state$state error$error ")
            // 本地音频采集失败且被系统占用
            if (state == 3 && error == 8) {
                Logger.info(TAG, "系统电话进来了,关闭通话")
                // A lost microphone ends an outgoing or active call as a hang-up and an incoming
                // one as a reject. Any other status is ignored.
                if (eventViewModel.callPhoneStatus.value in arrayOf(
                        CallStatusType.CALL_OUT.type,
                        CallStatusType.CALLING.type
                    )
                ) {
                    handleHangUp()
                } else if (eventViewModel.callPhoneStatus.value == CallStatusType.CALL_IN.type) {
                    handleRejectAnswer()
                }
            }
        }

        override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
            super.onNetworkQuality(uid, txQuality, rxQuality)
            Logger.info(
                TAG,
                " onNetworkQuality  uid" + uid + "  txQuality" + txQuality + "  rxQuality" + rxQuality
            )
        }

        override fun onRejoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            super.onRejoinChannelSuccess(channel, uid, elapsed)
            Logger.info(
                TAG,
                "onRejoinChannelSuccess channel" + channel + "  uid" + uid + "  elapsed" + elapsed
            )
            myUidConnected = true
            endDisconnectCountDown()
        }

        override fun onTokenPrivilegeWillExpire(token: String?) {
            super.onTokenPrivilegeWillExpire(token)
            Logger.info(TAG, " onTokenPrivilegeWillExpire")
            // The new token reaches the agoraReqResult observer. Because agoraToken is already
            // non-empty by then, the observer calls renewToken instead of joining again.
            requestAgoraToken()
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            super.onUserJoined(uid, elapsed)
            Logger.info(TAG, "onUserJoined uid" + uid + " elapsed" + elapsed + myUid)
            // The countdown is cancelled here only if this side is also connected.
            otherUid = uid
            otherUidConnected = true
            endDisconnectCountDown()
            // Only the inviter records the call start here; the callee records it in answer. The
            // uid check keeps our own join from starting the timer.
            if (isInviter) {
                if (uid != myUid) {
                    startTime = System.currentTimeMillis()
                    callCacheInfo = CallCacheInfo(
                        mChannel,
                        myImUserId,
                        if (isInviter) myImUserId else otherImUserId,
                        if (isInviter) otherImUserId else myImUserId,
                        startTime,
                        1,
                        CallStatusType.CALLING.type,
                        businessID, CallManager.mChannelType
                    )
                    CacheUtil.callCacheInfo = callCacheInfo
                }
            }
            // Any peer join, on either side, moves the status to CALLING.
            eventViewModel.callPhoneStatus.postValue(CallStatusType.CALLING.type)
            // Restarts the upload timer on mChannel, cancelling one the callee may already have
            // started on join.
            startUploadVoiceCallStatusTimerTask(mChannel)
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            super.onUserOffline(uid, reason)
            Logger.info(TAG, " onUserOffline  uid" + uid + " reason" + reason)
            // A departing peer arms the countdown; it is cancelled only if the peer rejoins while
            // this side is still connected.
            otherUidConnected = false
            beginDisconnectCountDown()
        }

    }

    /**
     * 开始通话，加入频道
     */
    fun answer() {
        // Joining is asynchronous: the channel is entered only when the token observer fires. So
        // the cache below is written before the RTC join happens.
        joinAgora()
        startTime = System.currentTimeMillis()
        callCacheInfo = CallCacheInfo(
            mChannel,
            myImUserId,
            if (isInviter) myImUserId else otherImUserId,
            if (isInviter) otherImUserId else myImUserId,
            startTime,
            1,
            CallStatusType.CALLING.type,
                        businessID, CallManager.mChannelType
        )
        CacheUtil.callCacheInfo = callCacheInfo
        // Clearing the flag first guarantees a fresh countdown is armed. If the join callbacks do
        // not bring both sides up within disConnectedCountDownTime, the call ends as ERROR.
        disConnected = false
        beginDisconnectCountDown()
    }

    /**
     * 开始断连倒计时
     */
    fun beginDisconnectCountDown() {
        // The flag makes repeated loss events idempotent: only one delayed task is pending until
        // endDisconnectCountDown or destroy clears it.
        if (!disConnected) {
            disConnected = true
            // When it fires, the interruption record is written from CacheUtil.callCacheInfo
            // before the ERROR status is posted.
            mDisConnectCountDownHandler.postDelayed({
                saveStopTelephoneMessage()
                eventViewModel.callPhoneStatus.postValue(CallStatusType.ERROR.type)
            }, disConnectedCountDownTime)
        }
    }

    /**
     * 拨打电话
     */
    fun callVoice() {
        // The observer is registered only when agoraReqResult has no observer at all, so an
        // observer left from an earlier call is reused until destroy removes it.
        if (!agoraReqResult.hasObservers()) {
            agoraTokenObserver = Observer { result ->
                parseState(result, { token ->
                    token.let {
                        // Empty tokens are ignored. The first non-empty one joins the channel and
                        // later ones renew it.
                        if (it.isNotEmpty()) {
                            if (agoraToken.isEmpty()) {
                                agoraToken = it
                                agoraToken = it
                                initializeAndJoinChannel()
                            } else {
                                agoraToken = it
                                mRtcEngine?.renewToken(it)
                            }
                        }
                    }
                })
            }
            agoraTokenObserver?.let {
                agoraReqResult.observeForever(it)
            }
        }
        // Builds an invitation with signaling type 0. Its content also carries otherImUserId and
        // mChannel, so both must be set before calling.
        val message = createIMSignalingMessage(mChannel, 0)
        val extendValueBean = ExtendValueBean()
        appViewModel.getMyUserInfo(myImUserId)?.let {
            extendValueBean.faceUrl = it.avatar
            extendValueBean.nickName = it.nickName
        }
        extendValueBean.platform = "1"
        val params = HashMap<String, Any>()
        params["messageType"] = 99
        // A null or empty channel is sent as an empty string rather than being left out.
        params["groupId"] = if (TextUtils.isEmpty(mChannel)) "" else mChannel
        params["message"] = message
        params["extendValue"] = extendValueBean
        params["messageEncrypt"] = false
        // The $1 placeholder in the path is replaced with myImUserId.
        HttpClientUtils.post(
            "\$1/groupchatmessage/sendmsg".replace("\$1", myImUserId),
            params,
            object : HttpClientUtils.OnRequestCallBack {
                override fun onError(code: Int, errorMsg: String) {
                    // Codes 33 and 35 end the attempt locally with a toast and destroy. Code 44
                    // sends a type-2 signal and a BUSY record and sets status BUSY without
                    // destroying. Code 50 only resets the status. Any other code changes nothing.
                    if (code == 33 || code == 35) {
                        MediaPlayerUtil.playMusic()
                        if (code == 35) {
                            ToastUtil.showToast(R.string.E35)
                        } else {
                            ToastUtil.showToast(R.string.E87)
                        }
                        eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
                        EventBus.getDefault().post(TelephoneCallStatusEvent(CallStatusType.NOTHING.type))
                        destroy()
                    } else if (code == 44) {
                        // 对方忙线
                        ToastUtil.showToast(R.string.message_telephone_be_busy)
                        sendIMSignalingMessage(mChannel, myImUserId, 2, null)
                        sendIMNormalMessage(mChannel, myImUserId, myImUserId, CustomMessageVoiceCallType.BUSY_MESSAGE, 0, null)
                        eventViewModel.callPhoneStatus.postValue(CallStatusType.BUSY.type)
                    } else if (code == 50) {
                        ToastUtil.showToast(R.string.chat_group_calling)
                        eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
                    }
                }

                override fun onSuccess(response: String) {
                    // A token is requested only after the invitation is accepted, so the RTC join
                    // follows a successful send.
                    requestAgoraToken()
                }
            })
    }

    override fun destroy() {
        // Teardown is posted to the main looper, so it runs after the current call stack. Messages
        // sent just before destroy still see mChannel and the peer ids.
        Handler(Looper.getMainLooper()).post {
            stopUploadVoiceCallStatusTimerTask()
            val context = App.instance.applicationContext
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
            context.stopService(Intent(context, ForegroundService::class.java))
            if (mRtcEngine != null) {
                // The speaker and mute settings are reset before leaving. This also sets
                // isSpeakerphoneOn to false, but only when an engine exists.
                setEnableSpeakerphone(false)
                muteLocalAudioStream(false)
                mRtcEngine?.leaveChannel()
                // RtcEngine.destroy releases the engine as a whole, and the next
                // initializeAndJoinChannel creates a new one.
                RtcEngine.destroy()
                mRtcEngine = null
            }
            if (mConnectOutTimeCountDownTimer != null) {
                mConnectOutTimeCountDownTimer?.cancel()
                mConnectOutTimeCountDownTimer = null
            }
            // Removing the observer lets the next callVoice or joinAgora register a fresh one.
            agoraTokenObserver?.let {
                if (agoraReqResult.hasObservers()) {
                    agoraReqResult.removeObserver(it)
                }
            }
            disConnected = false
            // Cancels any pending disconnect countdown so it cannot fire into the next call.
            mDisConnectCountDownHandler.removeCallbacksAndMessages(null)
            mChannel = ""
            otherImUserId = ""
            agoraToken = ""
            myUid = 0
            myUidConnected = false
            otherUid = 0
            otherUidConnected = false
            startTime = 0L
            CacheUtil.callCacheInfo = null
        }
    }

    /**
     * 取消断连倒计时
     */
    fun endDisconnectCountDown() {
        // Both sides must be connected. For example, after onJoinChannelSuccess but before
        // onUserJoined, the countdown armed in answer keeps running.
        if (otherUidConnected && myUidConnected) {
            disConnected = false
            mDisConnectCountDownHandler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * 挂断
     */
    fun handleHangUp() {
        // The hang-up is synced through SyncManager before any local handling.
        SyncManager.syncVoiceCall(mChannel, myImUserId, TYPE_HANGUP)
        // The sound is chosen 100 ms later. A contact marked isNoDisturb gets playMusic() with no
        // arguments. A known contact without that flag, or a peer not found at all, gets the
        // hang-up tone.
        Handler(Looper.getMainLooper()).postDelayed({
            appViewModel.getContactUserInfo(otherImUserId, appViewModel.getMyTenantIdByImUserId(myImUserId))?.let {
                if (!it.isNoDisturb) {
                    MediaPlayerUtil.playMusic(
                        true,
                        false,
                        R.raw.ringtone_call_hangup
                    )
                } else {
                    MediaPlayerUtil.playMusic()
                }
            } ?: kotlin.run {
                MediaPlayerUtil.playMusic(
                    true,
                    false,
                    R.raw.ringtone_call_hangup
                )
            }
        },100)
        // The singleton's callPhoneStatus decides between a hang-up and a cancel. Either path ends
        // in destroy.
        if (instance.callPhoneStatus == CallStatusType.CALLING.type) {
            instance.handlerVoice(TYPE_HANGUP)
        } else {
            ToastUtil.showToast("通话取消")
            instance.handlerVoice(TYPE_CANCEL)
        }
        eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
    }

    /**
     * 拒绝
     */
    fun handleRejectAnswer() {
        // Same sound choice as handleHangUp, but played at once with no sync call.
        appViewModel.getContactUserInfo(otherImUserId, appViewModel.getMyTenantIdByImUserId(myImUserId))?.let {
            if (!it.isNoDisturb) {
                MediaPlayerUtil.playMusic(
                    true,
                    false,
                    R.raw.ringtone_call_hangup
                )
            } else {
                MediaPlayerUtil.playMusic()
            }
        } ?: kotlin.run {
            MediaPlayerUtil.playMusic(
                true,
                false,
                R.raw.ringtone_call_hangup
            )
        }
        instance.handlerVoice(TYPE_REJECT)
        eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
    }

    /**
     * logout退出登录
     */
    fun handlerExceptionLogout() {
        // Each active status is closed its own way. A CALLING call writes the interruption record
        // before destroy. CALL_OUT cancels. CALL_IN records a missed call without a signaling
        // message. Other statuses do nothing.
        if (eventViewModel.callPhoneStatus.value == CallStatusType.CALLING.type) {
            saveStopTelephoneMessage()
            destroy()
            eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
        } else if (eventViewModel.callPhoneStatus.value == CallStatusType.CALL_OUT.type) {
            MediaPlayerUtil.playMusic()
            handlerVoice(TYPE_CANCEL)
            eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
        } else if (eventViewModel.callPhoneStatus.value == CallStatusType.CALL_IN.type) {
            MediaPlayerUtil.playMusic()
            noAnswerException()
            eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
        }
    }

    /**
     * 处理通话操作
     */
    fun handlerVoice(type: Int) {
        // Types outside the TYPE_ constants are ignored.
        when (type) {
            TYPE_ANSWER -> {
                answer()
            }
            TYPE_HANGUP -> {
                hangup()
            }
            TYPE_REJECT -> {
                reject()
            }
            TYPE_CANCEL -> {
                cancel()
            }
            TYPE_NO_ANSWER -> {
                noAnswer()
            }
            TYPE_ANSWER_BY_OTHER -> {
                answerByOther()
            }
        }
    }

    /**
     * 申请token加入频道
     */
    fun joinAgora() {
        // Registers the same token observer as callVoice, then requests the token at once with no
        // prior invitation.
        if (!agoraReqResult.hasObservers()) {
            agoraTokenObserver = Observer { result ->
                parseState(result, { token ->
                    token.let {
                        if (it.isNotEmpty()) {
                            if (agoraToken.isEmpty()) {
                                agoraToken = it
                                initializeAndJoinChannel()
                            } else {
                                agoraToken = it
                                mRtcEngine?.renewToken(it)
                            }
                        }
                    }
                })
            }
            agoraTokenObserver?.let {
                agoraReqResult.observeForever(it)
            }
        }
        requestAgoraToken()
    }

    /**
     * 保存发送通话中断信息
     */
    fun saveStopTelephoneMessage() {
        try {
            // Does nothing when no call is cached.
            CacheUtil.callCacheInfo?.let { callCacheInfo ->
                appViewModel.getMyUserInfo(callCacheInfo.myImUserId)?.let {
                    val imUserId = it.imUserId
                    // The return leaves the whole method, because let is inline. So when the
                    // signed-in user is neither fromId nor inviteId of the cached call, the cache
                    // is dropped and nothing is saved.
                    if (imUserId != null && !(imUserId == callCacheInfo.fromId || imUserId == callCacheInfo.inviteId)) {
                        CacheUtil.callCacheInfo = null
                        return
                    }
                }
                // A null fromId throws here. The catch below logs it and clears the cache.
                val message = createIMErrorMessage(
                    callCacheInfo.groupId,
                    callCacheInfo.fromId!!,
                    CustomMessageVoiceCallType.ERROR,
                    callCacheInfo.startTime,
                    callCacheInfo.duration,
                    businessID
                )
                // The record is saved only when the current peer is a known contact, looked up
                // from the live fields rather than the cache. The cache is cleared either way.
                val contactUserBean = appViewModel.getContactUserInfo(otherImUserId, appViewModel.getMyTenantIdByImUserId(myImUserId))
                if (contactUserBean != null) {
                    BaseManager.getInstance().saveTelephoneMessage(
                        callCacheInfo.groupId,
                        myImUserId,
                        callCacheInfo.fromId,
                        callCacheInfo.startTime,
                        message
                    )
                }
                CacheUtil.callCacheInfo = null
            }
        } catch (e: Exception) {
            Logger.error("StopTelephoneMessage", e.toString())
            CacheUtil.callCacheInfo = null
        }
    }

    /**
     * 同步拒绝通话的消息
     */
    fun sendCallDeclineMessage(groupId: String, myImUserId: String, fromId: String) {
        // The receiver is set to the sender's own id, and the sender's avatar and name go into the
        // payload.
        val extendValueBean = ExtendValueBean()
        appViewModel.getMyUserInfo(myImUserId)?.let {
            extendValueBean.faceUrl = it.avatar
            extendValueBean.nickName = it.nickName
        }
        extendValueBean.receiver = myImUserId
        extendValueBean.platform = "1"
        // Sends two messages: a type-1 signal, then a REJECT record. The signal content takes
        // otherImUserId and mChannel from the fields, not from the arguments.
        val message = createIMSignalingMessage(
            groupId,
            1
        )
        BaseManager.getInstance().sendTelephoneMessage(
            groupId,
            myImUserId,
            fromId,
            message,
            extendValueBean,
            1,
            null
        )
        val normalMessage = createIMNormalMessage(
            groupId,
            CustomMessageVoiceCallType.REJECT,
            0
        )
        BaseManager.getInstance().sendTelephoneMessage(
            groupId,
            myImUserId,
            fromId,
            normalMessage,
            extendValueBean,
            CustomMessageVoiceCallType.REJECT,
            null
        )
    }

    /**
     * 同步未应答的消息
     */
    fun sendCallNoAnswerMessage(groupId: String, myImUserId: String, fromId: String) {
        // Sends a single NO_ANSWER record with no signaling message. fromId comes from the caller.
        val message = createIMNormalMessage(
            groupId,
            CustomMessageVoiceCallType.NO_ANSWER,
            0
        )
        val extendValueBean = ExtendValueBean()
        appViewModel.getMyUserInfo(myImUserId)?.let {
            extendValueBean.faceUrl = it.avatar
            extendValueBean.nickName = it.nickName
        }
        extendValueBean.receiver = myImUserId
        extendValueBean.platform = "1"
        BaseManager.getInstance().sendTelephoneMessage(
            groupId,
            myImUserId,
            fromId,
            message,
            extendValueBean,
            CustomMessageVoiceCallType.NO_ANSWER,
            null
        )
    }

    /**
     * 其他端已接听
     */
    private fun answerByOther() {
        // Records that another device took the call, then tears down locally.
        sendIMNormalMessage(mChannel, myImUserId, otherImUserId, CustomMessageVoiceCallType.ANSWER_BY_OTHER, 0, null)
        destroy()
    }

    /**
     * 取消
     */
    private fun cancel() {
        // A type-1 signal is always sent. The CANCEL record is added only while the status is
        // CALL_OUT, so a cancel during CALL_IN sends the signal alone.
        sendIMSignalingMessage(mChannel, myImUserId, 1, null)
        if (eventViewModel.callPhoneStatus.value == CallStatusType.CALL_OUT.type) {
            // 发送取消
            sendIMNormalMessage(
                mChannel, myImUserId, CustomMessageVoiceCallType.CANCEL,
                0
            )
        }
        destroy()
    }

    /**
     * 创建IM的错误消息
     */
    private fun createIMErrorMessage(
        groupId: String,
        fromId: String,
        code: Int,
        startTime: Long,
        duration: Int,
        businessID: String,
    ): String {
        // customContent is itself a JSON string, so the result is JSON nested inside JSON, and
        // readers must parse twice.
        val message = TelephoneIMMessage()
        message.customContent = GsonUtils.toJson(
            TelephoneIMMessage.CustomErrorContent(
                groupId,
                fromId,
                code,
                startTime,
                duration,
                businessID,
                CallManager.mChannelType
            )
        )
        return GsonUtils.toJson(message)
    }

    /**
     * 创建IM的普通消息
     */
    private fun createIMNormalMessage(groupId: String, msgType: Int, duration: Int): String {
        // The content holds the message type, the duration, businessID and the channel type.
        val message = TelephoneIMMessage()
        message.customContent = GsonUtils.toJson(TelephoneIMMessage.CustomNormalContent(msgType, duration, businessID, CallManager.mChannelType))
        return GsonUtils.toJson(message)
    }

    /**
     * 创建IM的信令消息
     */
    private fun createIMSignalingMessage(groupId: String, msgType: Int): String {
        // Besides groupId and msgType, the content takes otherImUserId and mChannel from the
        // current fields.
        val message = TelephoneIMMessage()
        message.customContent = GsonUtils.toJson(TelephoneIMMessage.CustomSignalingContent(
            if (TextUtils.isEmpty(groupId)) "" else groupId,
            msgType,
            businessID,
            otherImUserId,
            false,
            mChannel,
            CallManager.mChannelType,
            ""
        ))
        return GsonUtils.toJson(message)
    }

    /**
     * 挂断
     */
    private fun hangup() {
        // A type-1 signal goes first, then the HANG_OFF record with the duration.
        sendIMSignalingMessage(mChannel, myImUserId, 1, null)
        // The duration is in whole seconds and at least 1. For example, 10,400 ms after startTime
        // gives 10; 400 ms gives 0, raised to 1; a startTime of 0 gives 1.
        val costTime: Long = if (startTime == 0L) {
            1
        } else {
            ((System.currentTimeMillis() - startTime) / 1000).coerceAtLeast(1)
        }
        // The inviter sends with itself as fromId. The callee passes otherImUserId as fromId.
        if (isInviter) {
            sendIMNormalMessage(
                mChannel,
                myImUserId,
                CustomMessageVoiceCallType.HANG_OFF,
                costTime.toInt()
            )
        } else {
            sendIMNormalMessage(
                mChannel,
                myImUserId,
                otherImUserId,
                CustomMessageVoiceCallType.HANG_OFF,
                costTime.toInt(),
                null
            )
        }
        destroy()
    }

    /**
     * 创建引擎实例并加入频道
     */
    fun initializeAndJoinChannel() {
        try {
            // The engine is created once per call. If creation throws, the error is only printed,
            // mRtcEngine stays null, and the join below is skipped without any status change.
            if (mRtcEngine == null) {
                mRtcEngine = RtcEngine.create(
                    App.instance, AppConfig.AGORA_APP_ID, mRtcEventHandler
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The broadcaster role in the live-broadcasting profile lets this side publish its audio.
        val option = ChannelMediaOptions()
        option.channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING
        option.clientRoleType = Constants.CLIENT_ROLE_BROADCASTER
        // The RTC uid is the user's userId, or 0 when no user info is found; with 0 the engine
        // assigns a uid.
        mRtcEngine?.joinChannel(
            agoraToken, mChannel,
            appViewModel.getMyUserInfo(myImUserId)?.userId?.toInt() ?: 0, option
        )
    }

    /**
     * 未接听
     */
    private fun noAnswer() {
        // The same as noAnswerException except for this type-1 signal.
        sendIMSignalingMessage(mChannel, myImUserId, 1, null)
        // 发送未接听
        if (isInviter) {
            sendIMNormalMessage(
                mChannel,
                myImUserId,
                CustomMessageVoiceCallType.NO_ANSWER,
                0
            )
        } else {
            sendIMNormalMessage(
                mChannel,
                myImUserId,
                otherImUserId,
                CustomMessageVoiceCallType.NO_ANSWER,
                0,
                null
            )
        }
        destroy()
    }

    /**
     * 异常退出时的未接听
     */
    private fun noAnswerException() {
        // 发送未接听
        if (isInviter) {
            // The inviter sends with itself as fromId. The callee passes otherImUserId as fromId.
            sendIMNormalMessage(
                mChannel,
                myImUserId,
                CustomMessageVoiceCallType.NO_ANSWER,
                0
            )
        } else {
            sendIMNormalMessage(
                mChannel,
                myImUserId,
                otherImUserId,
                CustomMessageVoiceCallType.NO_ANSWER,
                0,
                null
            )
        }
        destroy()
    }

    /**
     * 拒绝
     */
    private fun reject() {
        // 发送拒绝
        if (isInviter) {
            // The inviter sends only the REJECT record. The callee also sends a type-1 signal
            // first.
            sendIMNormalMessage(mChannel, myImUserId, CustomMessageVoiceCallType.REJECT, 0)
        } else {
            sendIMSignalingMessage(mChannel, myImUserId, 1, null)
            sendIMNormalMessage(
                mChannel,
                myImUserId,
                otherImUserId,
                CustomMessageVoiceCallType.REJECT,
                0,
                null
            )
        }
        destroy()
    }

    private fun sendIMNormalMessage(
        groupId: String,
        myImUserId: String,
        code: Int,
        duration: Int,
    ) {
        // Nothing is sent unless otherImUserId matches a row in the contact or friend table.
        // fromId is always the sender itself.
        val contacts: MutableList<ContactUserBean> =
            ContactUserDbController.get().searchByImUserId(otherImUserId).toMutableList()
        contacts.addAll(FriendUserDbController.get().searchByImUserId(otherImUserId))
        if (contacts.size > 0) {
            val message = createIMNormalMessage(groupId, code, duration)
            val extendValueBean = ExtendValueBean()
            appViewModel.getMyUserInfo(myImUserId)?.let {
                extendValueBean.faceUrl = it.avatar
                extendValueBean.nickName = it.nickName
            }
            extendValueBean.receiver = myImUserId
            extendValueBean.platform = "1"
            // The myImUserId parameter shadows the field, so the sender, receiver and fromId all
            // come from the argument.
            BaseManager.getInstance()
                .sendTelephoneMessage(
                    groupId,
                    myImUserId,
                    myImUserId,
                    message,
                    extendValueBean,
                    code,
                    null
                )
        }
    }

    fun sendIMNormalMessage(
        groupId: String,
        myImUserId: String,
        fromId: String,
        code: Int,
        duration: Int,
        v2TIMCallback: V2TIMCallback?,
    ) {
        // Same contact gate as the private overload. If no contact is found, v2TIMCallback is
        // never invoked.
        val contacts: MutableList<ContactUserBean> =
            ContactUserDbController.get().searchByImUserId(otherImUserId).toMutableList()
        contacts.addAll(FriendUserDbController.get().searchByImUserId(otherImUserId))
        if (contacts.size > 0) {
            val message = createIMNormalMessage(groupId, code, duration)
            val extendValueBean = ExtendValueBean()
            appViewModel.getMyUserInfo(myImUserId)?.let {
                extendValueBean.faceUrl = it.avatar
                extendValueBean.nickName = it.nickName
            }
            extendValueBean.receiver = myImUserId
            extendValueBean.platform = "1"
            BaseManager.getInstance()
                .sendTelephoneMessage(
                    groupId,
                    myImUserId,
                    fromId,
                    message,
                    extendValueBean,
                    code,
                    v2TIMCallback
                )
        }
    }

    fun sendIMAnswerByOtherMessage(
        groupId: String,
        myImUserId: String,
    ) {
        val message = createIMNormalMessage(groupId, CustomMessageVoiceCallType.ANSWER_BY_OTHER, 0)
        val extendValueBean = ExtendValueBean()
        // Sends only for a conversation whose groupType is 0. It uses the first contact, then
        // friend, matching the conversation's leadId, and that contact supplies the avatar, the
        // name and fromId.
        ConversationManager.getInstance().getConversation(groupId, appViewModel.getMyTenantIdByImUserId(myImUserId))?.let { conversation ->
            if (conversation.groupType == 0) {
                val listContact: MutableList<ContactUserBean> =
                    ContactUserDbController.get().searchByImUserId(conversation.leadId).toMutableList()
                listContact.addAll(FriendUserDbController.get().searchByImUserId(conversation.leadId))
                if (listContact.isNotEmpty()) {
                    val contactUserBean = listContact[0]
                    extendValueBean.faceUrl = contactUserBean.avatar
                    extendValueBean.nickName = contactUserBean.nickName
                    extendValueBean.platform = "1"
                    BaseManager.getInstance()
                        .sendTelephoneMessage(
                            groupId,
                            myImUserId,
                            contactUserBean.imUserId,
                            message,
                            extendValueBean,
                            CustomMessageVoiceCallType.ANSWER_BY_OTHER,
                            null
                        )
                }
            }
        }
    }

    /**
     * 发送IM信令消息
     */
    fun sendIMSignalingMessage(
        groupId: String,
        myImUserId: String,
        msgType: Int,
        v2TIMCallback: V2TIMCallback?,
    ) {
        // Unlike the normal messages, signaling messages are sent without the contact check.
        val message = createIMSignalingMessage(groupId, msgType)
        val extendValueBean = ExtendValueBean()
        appViewModel.getMyUserInfo(myImUserId)?.let {
            extendValueBean.faceUrl = it.avatar
            extendValueBean.nickName = it.nickName
        }
        extendValueBean.platform = "1"
        extendValueBean.receiver = myImUserId
        BaseManager.getInstance()
            .sendTelephoneMessage(
                groupId,
                myImUserId,
                myImUserId,
                message,
                extendValueBean,
                msgType,
                v2TIMCallback
            )
    }

    /**
     * 开始上传拨打状态定时器任务
     */
    fun startUploadVoiceCallStatusTimerTask(channelName: String) {
        // Any earlier timer and task are cancelled, so at most one upload loop runs.
        mUploadStatusTimer?.let {
            it.cancel()
        }
        mUploadStatusTimerTask?.let {
            it.cancel()
        }
        mUploadStatusTimer = Timer()
        mUploadStatusTimerTask = object : TimerTask() {
            override fun run() {
                val params = mutableMapOf<String, Any>()
                params["channelName"] = channelName
                params["status"] = 2
                // The task posts status 2 for the channel captured when it was started. It runs on
                // the Timer's own thread, and both success and error responses are ignored.
                HttpClientUtils.post(
                    "\$1/usercallstatus".replace("\$1", myImUserId),
                    params,
                    object : HttpClientUtils.OnRequestCallBack {
                        override fun onError(code: Int, errorMsg: String) {
                        }

                        override fun onSuccess(response: String) {
                        }
                    })
            }
        }
        // The first upload runs immediately, then every 5000 ms until stopped.
        mUploadStatusTimer?.schedule(mUploadStatusTimerTask, Date(), 5000L)

    }

    /**
     * 停止上传拨打状态定时器任务
     */
    private fun stopUploadVoiceCallStatusTimerTask() {
        // Both are only cancelled and keep their references; the next start cancels them again
        // before replacing them.
        mUploadStatusTimer?.cancel()
        mUploadStatusTimerTask?.cancel()
    }

    /**
     * 外部使用停止电话
     */
    fun stopCall() {
        // Each status is closed its own way. CALL_OUT cancels and CALL_IN rejects, both after
        // playMusic() with no arguments. CALLING hangs up with no call to playMusic.
        when (eventViewModel.callPhoneStatus.value) {
            CallStatusType.CALL_OUT.type -> {
                MediaPlayerUtil.playMusic()
                cancel()
            }
            CallStatusType.CALL_IN.type -> {
                MediaPlayerUtil.playMusic()
                reject()
            }
            CallStatusType.CALLING.type -> {
                hangup()
            }
        }
        // The status is set directly rather than posted, so stopCall must run on the main thread.
        // The posted destroy runs after this.
        eventViewModel.callPhoneStatus.value = CallStatusType.NOTHING.type
    }

    companion object {

        /**
         * Action codes accepted by handlerVoice.
         */
        const val TYPE_ANSWER = 1
        const val TYPE_HANGUP = 2
        const val TYPE_REJECT = 3
        const val TYPE_CANCEL = 4
        const val TYPE_NO_ANSWER = 5
        const val TYPE_ANSWER_BY_OTHER = 6

        /**
         * 获取通话管理器单例
         */
        val instance: TelephoneManger by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { TelephoneManger() }

        /**
         * 获取通话所需权限
         */
        val requiredPermissions: List<String>
            get() {
                // RECORD_AUDIO is always required. BLUETOOTH_CONNECT is a runtime permission only
                // from Android S, so it is added only there.
                val permissions =
                    mutableListOf<String>()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    permissions.add(Manifest.permission.RECORD_AUDIO)
                    permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
                } else {
                    permissions.add(Manifest.permission.RECORD_AUDIO)
                }
                return permissions
            }

    }

}
