/*
 * Holds the state of the current voice or video call, one-to-one or group, and ties together three
 * channels: IM call messages sent through BaseManager and V2TIMManager, HTTP posts that report
 * status and exits to the server, and an Agora RtcEngine that carries the media. An outgoing call
 * starts in callPhone and an incoming one in answer. Both reach joinAgora, whose first token leads
 * to initializeAndJoinChannel. A successful join then starts the once-per-second status upload and
 * the microphone monitor. The RTC event handler keeps the mute set, volume data and connection
 * flag current, and arms or cancels a delayed teardown. Hangup, reject, cancel and the handle
 * entry points message each member in invitedUserList and allUserList, post the exit, and end in
 * destroy, which resets the shared fields.
 */
package com.android.steadywork.app.manger

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.collection.ArraySet
import androidx.lifecycle.Observer
import app.util.Logger
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.config.AppConfig
import com.android.steadywork.app.db.ContactUserDbController
import com.android.steadywork.app.db.ExternalFriendDbController
import com.android.steadywork.app.event.TelephoneCallStatusEvent
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.service.ForegroundService
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.MediaPlayerUtil
import com.android.steadywork.app.util.SyncManager
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.app.util.VoiceTelephoneTimerUtils
import com.android.steadywork.data.model.bean.CallCacheInfo
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.message.TelephoneIMMessage
import com.android.steadywork.data.model.bean.videochat.ChatBtnBean
import com.android.steadywork.data.model.bean.voicecall.VoiceCallUserStatusBean
import com.android.steadywork.data.model.enums.CallStatusType
import com.android.steadywork.data.model.enums.ListStyleStyleType
import com.im.imsdk.bean.message.ExtendValueBean
import com.im.imsdk.bean.req.ExtendValueBeans
import com.im.imsdk.bean.req.VoiceCallReceiverInfo
import com.im.imsdk.bean.resp.UserCallStatusBean
import com.im.imsdk.common.HttpClientUtils
import com.im.imsdk.manger.BaseManager
import com.im.imsdk.message.MessageCenter
import com.im.imsdk.v1.V2TIMCallback
import com.im.imsdk.v1.V2TIMManager
import com.dalralia.config.MeetingConfig
import com.dalralia.livedata.LiveData
import com.dalralia.util.ScreenUtil
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMessageVoiceCallType
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtc2.video.VideoEncoderConfiguration
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import java.util.Date
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.toJson
import me.hgj.jetpackmvvm.state.ResultState
import com.android.steadywork.app.manger.MicrophoneMonitor
import com.android.steadywork.app.manger.OccupiedState
import com.blankj.utilcode.util.GsonUtils

/**
 * Used as the singleton reached through instance. Fields not declared here, such as myImUserId,
 * groupId, startTime, mRtcEngine, hangupType and the mute flags, are shared by every method, so
 * each call flow changes the same state that the RTC callbacks and timers read.
 */
class GroupVoiceCallManger : CallManager() {

    companion object {

        /**
         * Builds the runtime permission list by API level. Up to R it asks for the camera and the
         * microphone. From S it also asks for BLUETOOTH_CONNECT, a permission that exists only
         * from S on. R and S are consecutive levels, so every device gets one of the two lists.
         * The order of the entries differs between the two branches.
         */
        fun getRequiredPermissions(): List<String> {
            val permissions = mutableListOf<String>()

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {

                permissions.add(Manifest.permission.CAMERA)

                permissions.add(Manifest.permission.RECORD_AUDIO)

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                permissions.add(Manifest.permission.RECORD_AUDIO)
                permissions.add(Manifest.permission.CAMERA)
                permissions.add(Manifest.permission.BLUETOOTH_CONNECT)

            }

            return permissions
        }

        /**
         * Created on first access. SYNCHRONIZED mode means that a first access from the RTC
         * callback thread and one from the main thread still produce a single object.
         */
        val instance: GroupVoiceCallManger by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { GroupVoiceCallManger() }



        /**
         * These are action codes read by handlerVoice, and each value selects one private handler.
         * For example, TYPE_CANCEL (4) runs cancel(fromId) and TYPE_NO_ANSWER (5) runs
         * noAnswer(fromId).
         */
        const val TYPE_ANSWER = 1// 接听
        const val TYPE_HANGUP = 2 // 挂断
        const val TYPE_REJECT = 3 // 拒绝
        const val TYPE_CANCEL = 4       // 取消
        const val TYPE_NO_ANSWER = 5    //无应答
        const val TYPE_ANSWER_BY_OTHER = 6 //多人通话 其他人处理
        const val TYPE_REJECT_BY_OTHER = 7

    }


    /**
     * Snapshot of the ongoing call, stored with CacheUtil when a known invitee joins the channel
     * or a one-to-one call is answered. saveStopTelephoneMessage later reads the stored copy to
     * record an abnormal end, and destroy clears it.
     */
    var callCacheInfo: CallCacheInfo? = null
    /**
     * Kept in a field because it is registered with observeForever, which is not tied to any
     * lifecycle. destroy needs this reference to remove it, and sets the field back to null
     * afterwards.
     */
    var isOccupiedObserver: Observer<OccupiedState>? = null
    /**
     * A new monitor is created on every successful channel join. The status upload task calls
     * refresh on it once per tick.
     */
    var microphoneMonitor: MicrophoneMonitor? = null
    /**
     * Members the local user exchanges call messages with. The isInviter flag decides which id
     * goes in the from position and which in the to position. groupId selects the IM group used
     * for the hangup, reject and no-answer messages. Several one-to-one paths read index 0 as the
     * peer.
     */
    var invitedUserList: MutableList<VoiceCallUserStatusBean> = mutableListOf<VoiceCallUserStatusBean>()
    var fromImUserId: String = ""
    var fromNickName: String = ""
    var fromHeaderImg: String = ""
    /**
     * Microphone occupancy. It starts as DEF, which the observer ignores, and destroy sets it back
     * to DEF. Each status upload reports it as isOccupied "1" for CALL and "0" for anything else.
     */
    var isOccupied: LiveData<OccupiedState> = LiveData(OccupiedState.DEF)
    /**
     * RTC uids currently muted in group channel types. It is fed by the local publish-state
     * callback and the remote audio-state callback. Because it is an ArraySet, adding a uid that
     * is already present changes nothing.
     */
    var mutedUidList: ArraySet<Int> = ArraySet()
    var speakingUidList: ArraySet<Int> = ArraySet()
    /**
     * Latest volume of the local user, who is uid 0 in volume callbacks. The same object is
     * updated in place and then set again, so that observers are notified.
     */
    var selfVolumeInfoData: LiveData<UserVolumeInfo> = LiveData(UserVolumeInfo("", 0))
    /**
     * Single holder for the most recent remote speaker. It is updated in place on each change, and
     * a copy of it is appended to userVolumeList.
     */
    var userVolumeInfoData: LiveData<UserVolumeInfo> = LiveData(UserVolumeInfo("", 0))
    /**
     * Rebuilt on every volume callback: it is cleared first, then each remote speaker whose id or
     * volume differs from the holder is appended as a copy.
     */
    private val userVolumeList: MutableList<UserVolumeInfo> = ArrayList()
    /**
     * Layout flag for the member grid. destroy sets it back to small.
     */
    var isListStyle: LiveData<Int> = LiveData(ListStyleStyleType.small.type)
    /**
     * moveUserID and moveUserPosition name a member being moved in the UI. An empty id and -1 mean
     * that no member is being moved, and destroy restores both values.
     */
    var moveUserID: String = ""
    var moveUserPosition = -1
    /**
     * Replays up to 128 JSON volume lists to collectors that start late. When the buffer is full
     * the oldest entry is dropped, so tryEmit never has to suspend and always succeeds.
     */
    private val _userVolumeInfoFlow = MutableSharedFlow<String>(replay = 128, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val userVolumeInfoFlow: SharedFlow<String> = _userVolumeInfoFlow.asSharedFlow()
    /**
     * Reused by getBtnDataList, which clears and refills it and returns this same instance. A list
     * handed out earlier therefore changes when the method is called again.
     */
    var callBtnList: MutableList<ChatBtnBean> = ArrayList()

    /**
     * Receives the Agora engine callbacks for the engine built in initRtcEngine. Inside it, writes
     * to callPhoneStatus through .value are posted to the main Looper, while the other updates are
     * made directly.
     */
    private val mRtcEventHandler = object : IRtcEngineEventHandler() {

        override fun onAudioPublishStateChanged(channel: String?, oldState: Int, newState: Int, elapseSinceLastState: Int) {
            super.onAudioPublishStateChanged(channel, oldState, newState, elapseSinceLastState)
            Logger.info(
                TAG,
                " onAudioPublishStateChanged  channel$channel oldState$oldState newState$newState  elapseSinceLastState$elapseSinceLastState "
            )
            // Only the group channel types track mute here. New state 1 adds the local user's
            // userId, converted to Int, to mutedUidList, and state 3 removes it. Every other state
            // leaves the set unchanged.
            if (CallManager.mChannelType == UserCallStatusBean.ChannelType.GROUP_VOICE.type || CallManager.mChannelType == UserCallStatusBean.ChannelType.GROUP_VIDEO.type) {
                if (newState == 1) {
                    appViewModel.getMyUserInfo(myImUserId)?.let {
                        mutedUidList.add(it.userId.toInt())
                    }
                } else if (newState == 3) {
                    appViewModel.getMyUserInfo(myImUserId)?.let {
                        mutedUidList.remove(it.userId.toInt())
                    }
                }
            }
        }

        override fun onAudioRouteChanged(routing: Int) {
            super.onAudioRouteChanged(routing)
            // Maps the engine's routing code to mCurrentAudioRoute. Codes 0 and 2 become 4, code 1
            // stays 1, code 3 becomes 2, and codes 5 and 10 become 3. Any other code keeps the
            // previous mCurrentAudioRoute, but the raw code is still stored below.
            when (routing) {
                0 -> mCurrentAudioRoute = 4
                1 -> mCurrentAudioRoute = 1
                2 -> mCurrentAudioRoute = 4
                3 -> mCurrentAudioRoute = 2
                5, 10 -> mCurrentAudioRoute = 3
            }
            // The raw routing code is kept because onUserJoined passes it back to
            // setRouteInCommunicationMode. destroy sets it to -1.
            eventViewModel.currentAgoraAudioRoute.set(routing)
            Logger.info(
                TAG,
                "\u58f0\u97f3\u72b6\u6001\u53d1\u751f\u6539\u53d8 = $routing ====== mCurrentAudioRoute = $mCurrentAudioRoute"
            )
        }

        override fun onAudioVolumeIndication(speakers: Array<out IRtcEngineEventHandler.AudioVolumeInfo>, totalVolume: Int) {
            super.onAudioVolumeIndication(speakers, totalVolume)
            // The list is cleared on every callback, so each flow emission only carries speakers
            // that changed within this batch.
            userVolumeList.clear()
            for (info in speakers) {
                val uid = info.uid.toString()
                if (!TextUtils.isEmpty(uid)) {
                    // uid 0 is the local user
                    if (uid == "0") {
                        // For uid 0, the holder is updated and set again only when the id or the
                        // volume differs. Observers are therefore notified only when something
                        // actually changed.
                        val selfInfo = selfVolumeInfoData.get()
                        if (selfInfo?.userId != info.uid.toString() || selfInfo.volume != info.volume) {
                            selfInfo?.update(info.uid.toString(), info.volume)
                            selfVolumeInfoData.set(selfInfo)
                        }
                    } else {
                        val userInfo = userVolumeInfoData.get()
                        // Remote speakers are compared against the one shared holder, so two
                        // speakers alternating both count as changes. For example, uid 7 at volume
                        // 40 followed by uid 9 at volume 40 differ by id, and both are appended.
                        if (userInfo?.userId != info.uid.toString() || userInfo.volume != info.volume) {
                            userInfo?.update(info.uid.toString(), info.volume)
                            userVolumeList.add(userVolumeInfoData.get().copy())
                            if (userInfo != null) {
                                // The flow is emitted after each append rather than once per
                                // batch. One callback with three changed speakers emits lists of
                                // sizes 1, 2 and 3, and each of them takes a slot in the 128-entry
                                // replay buffer.
                                upDataUserVolumeInfoFlow(userVolumeList)
                            }
                        }
                    }
                }
            }
        }

        override fun onConnectionLost() {
            super.onConnectionLost()
            Logger.info(TAG, " onConnectionLost")
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            super.onConnectionStateChanged(state, reason)
            Logger.info(TAG, " onConnectionStateChanged  state$state  reason$reason")
            // Reason 5 returns before any state is touched. That reason therefore neither marks
            // the user connected nor starts the disconnect countdown.
            if (reason == 5) {
                return
            }
            when (state) {
                2 -> Logger.info(TAG, "onConnectionStateChanged: \u8fde\u63a5\u4e2d")
                // State 3 is the only state that counts as connected. The flag is set before
                // endDisconnectCountDown runs, because that method removes the pending teardown
                // only while myUidConnected is true.
                3 -> {
                    Logger.info(TAG, "onConnectionStateChanged: \u8fde\u63a5\u6210\u529f")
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
            Logger.info(TAG, "onJoinChannelSuccess  ------------------  channel$channel  uid$uid  elapsed$elapsed")
            // Stores the uid assigned by the engine and marks the user connected before the
            // ringtone and the status task read them.
            myUid = uid
            myUidConnected = true
            // On the caller side (CALL_OUT) the waiting ringtone plays while the others are being
            // reached. Callee, group-join and already-calling states are moved to CALLING on the
            // main Looper.
            if (eventViewModel.callPhoneStatus.value == CallStatusType.CALL_OUT.type) {
                MediaPlayerUtil.playMusic(true, true, R.raw.ringtone_call_waiting, false, false, 1)
            } else if (eventViewModel.callPhoneStatus.value == CallStatusType.CALL_IN.type
                || eventViewModel.callPhoneStatus.value == CallStatusType.JOIN_GROUP_VOICE.type
                || eventViewModel.callPhoneStatus.value == CallStatusType.CALLING.type
            ) {
                Handler(Looper.getMainLooper()).post {
                    eventViewModel.callPhoneStatus.value = CallStatusType.CALLING.type
                }
            }
            // The microphone monitor and its observer are created on the main thread. The status
            // upload starts at once, keyed to the channel current at this moment.
            Handler(Looper.getMainLooper()).post {
                initMicrophoneMonitor()
            }
            startUploadVoiceCallStatusTimerTask(CallManager.mChannel)
        }

        override fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats?) {
            super.onLeaveChannel(stats)
            Logger.info(TAG, " onLeaveChannel  state$stats")
        }

        override fun onLocalAudioStateChanged(state: Int, error: Int) {
            super.onLocalAudioStateChanged(state, error)
            Logger.info(TAG, " onLocalAudioStateChanged   state$state error$error ")
        }

        // The rejoin event marks the user connected again.
        override fun onRejoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            super.onRejoinChannelSuccess(channel, uid, elapsed)
            Logger.info(TAG, "onRejoinChannelSuccess channel$channel  uid$uid  elapsed$elapsed")
            myUidConnected = true
            // After a rejoin, only one-to-one channel types cancel the disconnect countdown here.
            // Group types keep any pending teardown until a state-3 connection change ends it.
            if (CallManager.mChannelType == UserCallStatusBean.ChannelType.SINGLE_VOICE.type || CallManager.mChannelType == UserCallStatusBean.ChannelType.SINGLE_VIDEO.type) {
                endDisconnectCountDown()
            }
        }

        override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
            super.onRemoteAudioStateChanged(uid, state, reason, elapsed)
            Logger.info(TAG, " onRemoteAudioStateChanged  uid$uid  state$state reason$reason  elapsed$elapsed")
            if (CallManager.mChannelType == UserCallStatusBean.ChannelType.GROUP_VOICE.type || CallManager.mChannelType == UserCallStatusBean.ChannelType.GROUP_VIDEO.type) {
                // Group channel types only. Reason 5 marks the remote uid muted and reason 6
                // removes it. Every other reason leaves mutedUidList as it is.
                if (reason == 5) {
                    mutedUidList.add(uid)
                } else if (reason == 6) {
                    mutedUidList.remove(uid)
                }
            }
        }

        override fun onTokenPrivilegeWillExpire(token: String?) {
            super.onTokenPrivilegeWillExpire(token)
            Logger.info(TAG, " onTokenPrivilegeWillExpire$token")
            // Requests a new token. Because agoraToken is not empty by now, the joinAgora observer
            // passes the new value to renewToken instead of joining again.
            requestAgoraToken()
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            super.onUserJoined(uid, elapsed)
            Logger.info(TAG, "onUserJoined")
            // The joining uid is matched against steadyWorkUserId in invitedUserList. Only a known
            // invitee cancels the disconnect countdown and writes a cache entry.
            val userStatus = invitedUserList.firstOrNull { it.extendValue?.steadyWorkUserId == uid }
            userStatus?.let {
                endDisconnectCountDown()
                // startTime is set only when the first peer joins. Durations reported later by
                // hangupSign are counted from that moment.
                if (startTime == 0L) {
                    startTime = System.currentTimeMillis()
                }
                // The third and fourth fields swap on isInviter. If the joiner is the inviter they
                // are (local user, joiner), otherwise (joiner, local user). The duration field
                // starts at 1.
                callCacheInfo = CallCacheInfo(
                    CallManager.mChannel,
                    myImUserId,
                    if (it.isInviter) myImUserId else it.userId,
                    if (it.isInviter) it.userId else myImUserId,
                    startTime,
                    1,
                    CallStatusType.CALLING.type,
                    CallManager.mBusinessID,
                    CallManager.mChannelType
                )
                CacheUtil.setCallCacheInfo(callCacheInfo)
            }
            // Any peer joining, whether known or not, moves the status to CALLING.
            if (eventViewModel.callPhoneStatus.value != CallStatusType.CALLING.type) {
                Handler(Looper.getMainLooper()).post {
                    eventViewModel.callPhoneStatus.value = CallStatusType.CALLING.type
                }
            }
            // Once a peer is present, re-applies the last raw route that onAudioRouteChanged
            // recorded.
            mRtcEngine?.setRouteInCommunicationMode(eventViewModel.currentAgoraAudioRoute.get()!!)
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            super.onUserOffline(uid, reason)
            // Reason 0 is ignored entirely. For one-to-one types the leaving member is marked -1
            // in allUserList. If fewer than two members remain whose status is neither 3 nor -1,
            // the teardown countdown starts. For example, with two members and the peer now at -1,
            // one remains and the countdown begins.
            if (reason != 0) {
                Logger.info(TAG, " onUserOffline  uid$uid  reason$reason")
                if (CallManager.mChannelType == UserCallStatusBean.ChannelType.SINGLE_VOICE.type || CallManager.mChannelType == UserCallStatusBean.ChannelType.SINGLE_VIDEO.type) {
                    allUserList.firstOrNull { it.extendValue?.steadyWorkUserId == uid }?.status = -1
                    val filter = allUserList.filter {
                        it.status != 3 && it.status != -1
                    }
                    if (filter.size < 2) {
                        beginDisconnectCountDown()
                    }
                }
            }
        }
    }

    /**
     * Fills in the business id and the channel type from the current CallManager values.
     */
    private fun createIMNormalMessage(groupId: String, type: Int, status: Int): String {
        return createIMNormalMessage(
            groupId,
            type,
            status,
            CallManager.mBusinessID,
            CallManager.mChannelType
        )
    }

    //发送信息
     fun sendIMNormalMessage(
        groupId: String,
        myImUserId: String,
        toImUserId: String,
        type: Int,
        status: Int,

    ) {
        // The message is sent only when toImUserId is found in the contact or external friend
        // tables. For an unknown id nothing is sent. This overload passes toImUserId as the third
        // argument to sendTelephoneMessage and gives no callback.
        val contactUsers = ContactUserDbController.get().searchByImUserId(toImUserId)
        val externalContactUsers = ExternalFriendDbController.get().searchByImUserId(toImUserId)
        val friends = ArrayList<ContactUserBean>()
        friends.addAll(contactUsers)
        friends.addAll(externalContactUsers)
        if (friends.isNotEmpty()) {
            val content = createIMNormalMessage(groupId, type, status)
            val extendValueBean = ExtendValueBean()
            val myInfo = appViewModel.getMyUserInfo(myImUserId)
            if (myInfo != null) {
                extendValueBean.setFaceUrl(myInfo.avatar)
                extendValueBean.setNickName(myInfo.nickName)
            }
            // The receiver is set to the sender's own id and the platform to "1", the same as in
            // every other send path in this class.
            extendValueBean.setReceiver(myImUserId)
            extendValueBean.setPlatform("1")
            BaseManager.getInstance().sendTelephoneMessage(
                groupId, myImUserId, toImUserId,
                content, extendValueBean, type, null
            )
        }
    }

    /**
     * Nests the JSON. The custom content object is serialised into a string field, and then the
     * wrapper is serialised again, so a receiver has to parse the content twice.
     */
    private fun createIMNormalMessage(
        groupId: String,
        type: Int,
        status: Int,
        businessID: String,
        channelType: Int
    ): String {
        val contentClass = TelephoneIMMessage()
        contentClass.customContent = GsonUtils.toJson(
            TelephoneIMMessage.CustomNormalContent(
                type, status, businessID, channelType
            )
        )
        return GsonUtils.toJson(contentClass)
    }

    /**
     * Forwards to the full overload with the business id and channel type of the current call.
     */
    fun sendIMNormalMessage(
        groupId: String,
        myImUserId: String,
        fromId: String,
        toImUserId: String,
        type: Int,
        status: Int,
        callback: V2TIMCallback?
    ) {
        sendIMNormalMessage(
            groupId,
            myImUserId,
            fromId,
            toImUserId,
            type,
            status,
            CallManager.mBusinessID,
            CallManager.mChannelType,
            callback
        )
    }

    fun sendIMNormalMessage(
        groupId: String,
        myImUserId: String,
        fromId: String,
        toImUserId: String,
        type: Int,
        status: Int,
        businessID: String,
        channelType: Int,
        callback: V2TIMCallback?
    ) {
        // The contact check uses toImUserId, while fromId is what goes to sendTelephoneMessage as
        // its third argument. When neither table holds toImUserId, nothing is sent and the
        // callback is never invoked.
        val contactUsers = ContactUserDbController.get().searchByImUserId(toImUserId)
        val externalContactUsers = ExternalFriendDbController.get().searchByImUserId(toImUserId)
        val friends = ArrayList<ContactUserBean>()
        friends.addAll(contactUsers)
        friends.addAll(externalContactUsers)
        if (friends.size > 0) {
            val content =
                createIMNormalMessage(groupId, type, status, businessID, channelType)
            val extendValueBean = ExtendValueBean()
            val myInfo = appViewModel.getMyUserInfo(myImUserId)
            if (myInfo != null) {
                extendValueBean.setFaceUrl(myInfo.avatar)
                extendValueBean.setNickName(myInfo.nickName)
            }
            extendValueBean.setReceiver(myImUserId)
            extendValueBean.setPlatform("1")
            BaseManager.getInstance().sendTelephoneMessage(
                groupId, myImUserId, fromId,
                content, extendValueBean, type, callback
            )
        }
    }

    /**
     * Full roster of the call, with each member's status. Entries with status 3 or -1 are not
     * counted as present, and several paths end the call when fewer than two present members
     * remain. diffLists keeps this list in step with a remote list.
     */
    var allUserList: MutableList<VoiceCallUserStatusBean> = mutableListOf<VoiceCallUserStatusBean>()

    /**
     * True while the other members' video is held back on this side (see
     * [CallManager.displayRemoteVideo]); an answer from an invitee shows it again.
     */
    var isShowStopSharing = false

    /**
     * Sends ANSWER_BY_OTHER to the first entry of invitedUserList and then resets. It needs at
     * least one entry in invitedUserList.
     */
    private fun answerByOther() {

        sendIMNormalMessage(
            CallManager.mChannel, myImUserId, myImUserId,
            invitedUserList[0].userId, CustomMessageVoiceCallType.ANSWER_BY_OTHER, 0, null
        )
        destroy()
    }

    private fun cancel(fromId: String) {
        // When the local user cancels, the first invitee gets CANCEL. The exit is then posted with
        // type 1 through hangup, and destroy resets everything.
        if (fromId == myImUserId) {
            sendIMNormalMessage(
                CallManager.mChannel, myImUserId, myImUserId,
                invitedUserList[0].userId, CustomMessageVoiceCallType.CANCEL, 0, null
            )
            hangupType = 1
            hangup()
            destroy()
        } else {
            // A cancel from a remote member removes that member from both lists. REJECT is sent on
            // the member's group only when that member is not the inviter.
            val userStatus = invitedUserList.firstOrNull { it.userId == fromId }
            userStatus?.let {
                if (!it.isInviter) {
                    userStatus?.groupId?.let { groupId ->
                        sendIMNormalMessage(
                            groupId, myImUserId, myImUserId, it.userId,
                            CustomMessageVoiceCallType.REJECT, 0, null
                        )
                    }
                }
                invitedUserList.remove(userStatus)

                this.allUserList.remove(userStatus)
                // Counts present members, meaning those whose status is neither 3 nor -1. For
                // example, with three members, one just removed and another at status 3, one is
                // left, so the status is posted as NOTHING and the call is reset.
                val filter = allUserList.filter {
                    it.status != 3 && it.status != -1
                }
                if (filter.size < 2) {
                    eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
                    destroy()
                }
            }
        }
    }

    /**
     * Uses the same double JSON wrapping as the normal message. It carries the group, sender,
     * start time and duration needed to record an abnormal end.
     */
    private fun createIMErrorMessage(
        groupId: String, fromId: String, status: Int, startTime: Long,
        duration: Int, businessId: String, channelType: Int
    ): String {
        return GsonUtils.toJson(TelephoneIMMessage().apply {
            this.customContent = GsonUtils.toJson(
                TelephoneIMMessage.CustomErrorContent(
                    groupId, fromId,
                    status, startTime, duration, businessId, channelType
                )
            )
        })
    }


    /**
     * Builds the signaling content. The channel name and channel type come from CallManager, and
     * notify defaults to true.
     */
    private fun createIMSignalingMessage(
        groupId: String,
        toImUserId: String,
        type: Int,
        notify: Boolean = true,
        extendValue: String
    ): String {
        val mBusinessID = CallManager.mBusinessID
        val contentClass = TelephoneIMMessage()
        contentClass.customContent = GsonUtils.toJson(
            TelephoneIMMessage.CustomSignalingContent(
                if (TextUtils.isEmpty(groupId)) "" else groupId, type, mBusinessID,
                toImUserId, notify, CallManager.mChannel, CallManager.mChannelType, extendValue
            )
        )
        return GsonUtils.toJson(contentClass)
    }
    /**
     * Countdown that ends the call once the microphone has stayed occupied for SYSTEM_PHONE
     * milliseconds. startSysTemMicCountdown replaces it, and stopSysTemMicCountdown and destroy
     * cancel it.
     */
    private var systemPhoneCountdown: CountDownTimer? = null
    /**
     * destroy sets this back to true.
     */
    var firstPolling=true

    /**
     * Sends the per-member end messages. For a remote fromId, it messages only that member and
     * removes them from both lists. For the local user, it messages every invitee and leaves the
     * lists as they are.
     */
    private fun hangupSign(fromId: String) {
        if (fromId != myImUserId) {
            val userStatus = allUserList.find { it.userId == fromId }
            if (userStatus != null) {
                val invitedUserStatus = invitedUserList.find { it.userId == fromId }
                if (invitedUserStatus != null) {
                    // The duration is in whole seconds and is at least 1. A startTime of 0 gives
                    // 1, 400 ms after the start also gives 1, and 2500 ms gives 2.
                    val durationTime = if (startTime == 0L) {
                        1L
                    } else {
                        val time = System.currentTimeMillis() - startTime
                        (time / 1000).coerceAtLeast(1)
                    }
                    // The from and to arguments swap on isInviter so that fromId always holds the
                    // inviter and toImUserId the invitee. HANG_OFF is sent when the member's
                    // status is 2, and CANCEL otherwise.
                    if (invitedUserStatus.isInviter) {
                        invitedUserStatus.groupId?.let {
                            sendIMNormalMessage(
                                it, myImUserId,
                                invitedUserStatus.userId, myImUserId,
                                if (userStatus.status == 2) CustomMessageVoiceCallType.HANG_OFF else CustomMessageVoiceCallType.CANCEL,
                                durationTime.toInt(), null
                            )
                        }
                    } else {
                        invitedUserStatus.groupId?.let {
                            sendIMNormalMessage(
                                it, myImUserId,
                                myImUserId, invitedUserStatus.userId,
                                if (userStatus.status == 2) CustomMessageVoiceCallType.HANG_OFF else CustomMessageVoiceCallType.CANCEL,
                                durationTime.toInt(), null
                            )
                        }
                    }
                }
                allUserList.remove(userStatus)
            }
            // The member is removed from invitedUserList even when no roster entry was found for
            // them.
            val target = invitedUserList.firstOrNull() { it.userId == fromId }
            target?.let {
                invitedUserList.remove(target)
            }
            return
        }
        // Local hangup: every invitee gets a message. HANG_OFF is used only when the matching
        // roster entry has status 2 and the call is CALLING. Otherwise inviters get REJECT and
        // invitees get CANCEL.
        for (userStatus in invitedUserList) {
            // A roster entry matches either by IM user id or by steadyWorkUserId. In Kotlin, two
            // null steadyWorkUserIds also compare equal.
            val memberStatus = allUserList.find { it.userId == userStatus.userId || it.extendValue?.steadyWorkUserId == userStatus.extendValue?.steadyWorkUserId }

            val durationTime = if (startTime == 0L) {
                1L
            } else {
                val time = System.currentTimeMillis() - startTime
                (time / 1000).coerceAtLeast(1)
            }
            if (userStatus.isInviter) {
                userStatus.groupId?.let {
                    sendIMNormalMessage(
                        it, myImUserId, userStatus.userId, myImUserId,
                        if (memberStatus?.status == 2 && eventViewModel.callPhoneStatus.value == CallStatusType.CALLING.type) CustomMessageVoiceCallType.HANG_OFF else CustomMessageVoiceCallType.REJECT,
                        durationTime.toInt(), null
                    )
                }
            } else {
                userStatus.groupId?.let {
                    sendIMNormalMessage(
                        it, myImUserId, myImUserId, userStatus.userId,
                        if (memberStatus?.status == 2 && eventViewModel.callPhoneStatus.value == CallStatusType.CALLING.type) CustomMessageVoiceCallType.HANG_OFF else CustomMessageVoiceCallType.CANCEL,
                        durationTime.toInt(), null
                    )
                }
            }
        }
    }

    /**
     * 本地拒绝或者挂断呼叫通知服务端
     */
    fun hangupByOthers(myImUserId: String, channelName: String, channelType: Int, type: Int) {
        // Posts an exit for the given channel with the given type. Nothing is sent when the
        // channel name or the user id is empty, and both the response and any error are ignored.
        if (channelName.isEmpty())
            return

        if (myImUserId.isEmpty())
            return
        val map = HashMap<String, Any>()
        map["channelName"] = channelName
        map["groupId"] = channelName
        map["channelType"] = channelType
        val user = appViewModel.getMyUserInfo(myImUserId)
        if (user != null) {
            if (user.nickName.isNotEmpty()) {
                map["sendNickName"] = user.nickName
            }
        }
        map["type"] = type
        // The literal "$1" is not a Kotlin template, because a digit cannot start an identifier.
        // It is replaced with the user id to build the path.
        val url = "$1/groupchatmessage/exitgroupvoice".replace("$1", myImUserId)
        HttpClientUtils.post(url, map, object : HttpClientUtils.OnRequestCallBack {
            override fun onSuccess(response: String) {}

            override fun onError(code: Int, errorMsg: String) {}
        })
    }

    /**
     * Same request as hangupByOthers, but for the current channel with the type fixed at 1 and no
     * status field.
     */
    fun httpExitGroupVoice() {
        if (CallManager.mChannel.isEmpty())
            return

        if (myImUserId.isEmpty())
            return
        val map = HashMap<String, Any>()
        map["channelName"] = CallManager.mChannel
        map["groupId"] = CallManager.mChannel
        map["channelType"] = CallManager.mChannelType
        val user = appViewModel.getMyUserInfo(myImUserId)
        if (user != null) {
            if (user.nickName.isNotEmpty()) {
                map["sendNickName"] = user.nickName
            }
        }
        map["type"] = 1
        val url = "$1/groupchatmessage/exitgroupvoice".replace("$1", myImUserId)
        HttpClientUtils.post(url, map, object : HttpClientUtils.OnRequestCallBack {
            override fun onSuccess(response: String) {}

            override fun onError(code: Int, errorMsg: String) {}
        })
    }


    /**
     * Creates a new monitor each time. The observer is added only when isOccupied has no
     * observers, so repeated joins do not stack observers. A CALL value starts the countdown, any
     * other value except DEF stops it, and DEF is ignored.
     */
    fun initMicrophoneMonitor() {
        microphoneMonitor = MicrophoneMonitor(App.instance)

        if (!isOccupied.hasObservers()) {

            isOccupiedObserver = Observer<OccupiedState> { isOccupied ->
                if (isOccupied == OccupiedState.DEF) {
                    return@Observer
                }
                if (isOccupied == OccupiedState.CALL) {
                    startSysTemMicCountdown()
                } else {
                    stopSysTemMicCountdown()
                }

            }
            isOccupiedObserver?.let {

                this.isOccupied.observeForever(it)

            }
        }
    }

    /**
     * Creates a new engine on every call and routes its events to mRtcEventHandler. destroy leaves
     * the channel and drops the reference, so each call gets its own engine.
     */
    fun initRtcEngine() {
        val config = RtcEngineConfig()
        config.mContext = App.instance
        config.mAppId = AppConfig.AGORA_APP_ID
        config.mChannelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING
        config.mEventHandler = mRtcEventHandler
        config.mAudioScenario = Constants.AudioScenario.getValue(Constants.AudioScenario.DEFAULT)
        mRtcEngine = RtcEngine.create(config)

    }

    /**
     * Invites more contacts into the current call. For group types, a contact already found in the
     * group gets empty invite-user and group ids. Anyone else gets the local user's IM id for the
     * contact's myTenantId and the contact's imGroupId.
     */
    fun invitePeople(list: List<ContactUserBean>) {
        val myUserInfo = appViewModel.getMyUserInfo(myImUserId)
        val myNickName = myUserInfo?.nickName
        val invitedList: MutableList<VoiceCallReceiverInfo> = mutableListOf()
        list.forEach { contactUserBean ->


            val imUserId: String?
            val imGroupId: String?
            if (CallManager.mChannelType == UserCallStatusBean.ChannelType.GROUP_VOICE.type || CallManager.mChannelType == UserCallStatusBean.ChannelType.GROUP_VIDEO.type) {
                val groupMember = GroupMemberManager
                    .searchByGroupIdAndImUserId(CallManager.mChannel, contactUserBean.imUserId, myTenantId)
                if (groupMember == null) {
                    imUserId = appViewModel.getMyUserInfo(contactUserBean.myTenantId)?.imUserId
                    imGroupId = contactUserBean.imGroupId
                } else {
                    imUserId = ""
                    imGroupId = ""
                }
            } else {
                imUserId = appViewModel.getMyUserInfo(contactUserBean.myTenantId)?.imUserId
                imGroupId = contactUserBean.imGroupId
            }
            val extendValueBeans = ExtendValueBeans()
            extendValueBeans.setAvatar(contactUserBean.avatar)
            extendValueBeans.setNickName(contactUserBean.nickName)
            extendValueBeans.setImUserId(contactUserBean.imUserId)
            // Invitees start with both the microphone and the video flagged "0".
            extendValueBeans.setIsOpenMic("0")
            extendValueBeans.setIsOpenVideo("0")
            extendValueBeans.setSteadyWorkUserId(contactUserBean.steadyWorkUserId)
            extendValueBeans.setTenantId(contactUserBean.tenantId.toString())
            extendValueBeans.setGroupid(imGroupId)
            extendValueBeans.setInviteuserid(imUserId)
            val voiceCallReceiverInfo = VoiceCallReceiverInfo(
                contactUserBean.imUserId,
                contactUserBean.nickName, extendValueBeans
            )
            invitedList.add(voiceCallReceiverInfo)
        }
        // On success, startCountDown runs. Error 50 shows the group-calling toast and error 1002
        // the network toast. Every other code is silent.
        V2TIMManager.getInstance().inviteVoice(
            groupId,
            myImUserId,
            myNickName,
            CallManager.mChannel,
            CallManager.mChannelType,
            invitedList,
            object : V2TIMCallback {
                override fun onSuccess() {

                    startCountDown()
                }

                override fun onError(code: Int, desc: String?) {
                    when(code){
                        50->{
                            ToastUtil.showToast(R.string.chat_group_calling)
                        }
                        1002 ->{
                            ToastUtil.showToast(R.string.voice_call_net_error)
                        }
                    }
                }
            })
    }
    /**
     * 加入声网 两个目的 1加入频道 2更新Token
     */
    fun joinAgora() {
        // Registers the token observer once. The first token, while agoraToken is still empty, is
        // stored and triggers the channel join. A different token after that is passed to
        // renewToken, and a repeat of the same token is ignored. requestAgoraToken runs on every
        // call to joinAgora.
        if (!agoraReqResult.hasObservers()) {
            agoraTokenObserver = Observer<ResultState<String>> {
                parseState(it, {
                    if (it != agoraToken) {
                        if (agoraToken.isEmpty()) {
                            agoraToken = it
                            initializeAndJoinChannel()
                        } else {
                            //刷新Token
                            agoraToken = it
                            mRtcEngine?.renewToken(agoraToken)
                        }

                    }
                }, {})
            }
            agoraTokenObserver?.let {
                agoraReqResult.observeForever(it)
            }
        }
        requestAgoraToken()

    }


    /**
     * 本地拒绝或者挂断呼叫通知服务端
     */
    fun rejectByOthers(myImUserId: String, channelName: String, channelType: Int, type: Int) {
        // Same exit request as hangupByOthers, with status 4 added.
        if (channelName.isEmpty())
            return

        if (myImUserId.isEmpty())
            return
        val map = HashMap<String, Any>()
        map["channelName"] = channelName
        map["groupId"] = channelName
        map["channelType"] = channelType
        map["status"] = 4
        val user = appViewModel.getMyUserInfo(myImUserId)
        if (user != null) {
            if (user.nickName.isNotEmpty()) {
                map["sendNickName"] = user.nickName
            }
        }
        map["type"] = type
        val url = "$1/groupchatmessage/exitgroupvoice".replace("$1", myImUserId)
        HttpClientUtils.post(url, map, object : HttpClientUtils.OnRequestCallBack {
            override fun onSuccess(response: String) {}

            override fun onError(code: Int, errorMsg: String) {}
        })
    }

    /**
     * Records an abnormal end of the call from the cached CallCacheInfo. When the cached user is
     * neither the from party nor the invite party, the cache is cleared and nothing is saved. The
     * message is saved only when the other party is a known contact. The cache is cleared on every
     * path, including the exception path.
     */
    fun saveStopTelephoneMessage() {
        try {
            val cacheInfo = CacheUtil.getCallCacheInfo()
            if (cacheInfo != null) {
                val myInfo = appViewModel.getMyUserInfo(cacheInfo.myImUserId)
                if (myInfo != null) {
                    val imUserId = myInfo.imUserId
                    if (imUserId != null && imUserId != cacheInfo.fromId && imUserId != cacheInfo.inviteId) {
                        CacheUtil.setCallCacheInfo(null)
                        return
                    }
                }
                val content = createIMErrorMessage(
                    cacheInfo.groupId, cacheInfo.fromId!!, CustomMessageVoiceCallType.ERROR,
                    cacheInfo.startTime, cacheInfo.duration, CallManager.mBusinessID,
                    CallManager.mChannelType
                )
                // The other party is inviteId when the cached user is fromId, and fromId
                // otherwise.
                val contactUser = appViewModel.getContactUserInfo(
                    if (cacheInfo.myImUserId == cacheInfo.fromId) cacheInfo.inviteId else cacheInfo.fromId,
                    appViewModel.getMyTenantIdByImUserId(myImUserId)
                )
                contactUser?.let {
                    BaseManager.getInstance().saveTelephoneMessage(
                        cacheInfo.groupId,
                        myImUserId, cacheInfo.fromId,
                        cacheInfo.startTime, content
                    )
                }


                CacheUtil.setCallCacheInfo(null)
            }
        } catch (e: Exception) {
            Logger.error("StopTelephoneMessage", e.toString())
            CacheUtil.setCallCacheInfo(null)
        }
    }

    /**
     * Ends the local side first with hangup type 1, then sends REJECT to fromId with the sender's
     * avatar and nickname attached.
     */
    fun sendCallDeclineMessage(groupId: String, myImUserId: String, fromId: String) {
        val extendValueBean = ExtendValueBean()
        val myInfo = appViewModel.getMyUserInfo(myImUserId)
        if (myInfo != null) {
            extendValueBean.setFaceUrl(myInfo.avatar)
            extendValueBean.setNickName(myInfo.nickName)
        }
        extendValueBean.setReceiver(myImUserId)
        extendValueBean.setPlatform("1")
        hangupType = 1
        hangup()
        val content = createIMNormalMessage(
            groupId,
            CustomMessageVoiceCallType.REJECT,
            0
        )
        BaseManager.getInstance().sendTelephoneMessage(
            groupId, myImUserId, fromId,
            content, extendValueBean, CustomMessageVoiceCallType.REJECT, null
        )
    }

    /**
     * Sends NO_ANSWER to fromId without changing any call state.
     */
    fun sendCallNoAnswerMessage(groupId: String, myImUserId: String, fromId: String) {
        val content = createIMNormalMessage(
            groupId,
            CustomMessageVoiceCallType.NO_ANSWER,
            0
        )
        val extendValueBean = ExtendValueBean()
        val myInfo = appViewModel.getMyUserInfo(myImUserId)
        if (myInfo != null) {
            extendValueBean.setFaceUrl(myInfo.avatar)
            extendValueBean.setNickName(myInfo.nickName)
        }
        extendValueBean.setReceiver(myImUserId)
        extendValueBean.setPlatform("1")
        BaseManager.getInstance().sendTelephoneMessage(
            groupId, myImUserId, fromId,
            content, extendValueBean, CustomMessageVoiceCallType.NO_ANSWER, null
        )
    }


    /**
     * The sender's avatar and nickname travel twice: as JSON inside the content and as the bean
     * itself. The sender is passed as the third argument to sendTelephoneMessage, while toImUserId
     * travels only inside the content.
     */
    fun sendIMSignalingMessage(
        groupId: String,
        myImUserId: String,
        toImUserId: String,
        type: Int,
        callback: V2TIMCallback?
    ) {
        val extendValueBean = ExtendValueBean()
        val myInfo = appViewModel.getMyUserInfo(myImUserId)
        if (myInfo != null) {
            extendValueBean.setFaceUrl(myInfo.avatar)
            extendValueBean.setNickName(myInfo.nickName)
        }
        extendValueBean.setPlatform("1")
        extendValueBean.setReceiver(myImUserId)
        val content = createIMSignalingMessage(
            groupId, toImUserId, type,
            extendValue = extendValueBean.toJson()
        )
        BaseManager.getInstance().sendTelephoneMessage(
            groupId,
            myImUserId, myImUserId, content, extendValueBean, type, callback
        )
    }

    override fun setChannel(channel: String, myImUserId: String) {
        super.setChannel(channel, myImUserId)
    }

    fun startSysTemMicCountdown() {
        // Cancels any earlier countdown so that only one runs. The tick interval equals the total
        // length, so onTick has no part in the logic. On finish it sets App.isSystemPhone60 and
        // hangs up only if the status is still CALL_OUT or CALLING.
        systemPhoneCountdown?.cancel()
        systemPhoneCountdown =
            object : CountDownTimer(SYSTEM_PHONE, SYSTEM_PHONE) {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    App.isSystemPhone60 = true
                    if (eventViewModel.callPhoneStatus.value in arrayOf(
                            CallStatusType.CALL_OUT.type,
                            CallStatusType.CALLING.type
                        )
                    ) {
                        handleHangUp()
                    }
                }
            }.start()
    }


    /**
     * 30000 ms. It is used both as the total length and as the tick interval of the microphone
     * countdown.
     */
    private var SYSTEM_PHONE = 30000L

    /**
     * Replaces any running timer and task, then runs the upload at once and every 1000 ms after
     * that. Each tick reports status 2 while CALLING or CALL_OUT, 1 in any other state, and 0 once
     * CallManager.mChannel no longer equals the channel captured at start.
     */
    fun startUploadVoiceCallStatusTimerTask(channelName: String) {
        mUploadStatusTimer?.cancel()
        mUploadStatusTimerTask?.cancel()

        mUploadStatusTimer = Timer()
        mUploadStatusTimerTask = object : TimerTask() {
            override fun run() {

                // Refresh errors are caught here because an uncaught exception inside a TimerTask
                // stops the java.util.Timer thread, and with it all later uploads.
                try {
                    microphoneMonitor?.refresh()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                var status = 0
                if (CallManager.mChannel == channelName) {
                    status =
                        if (instance.callPhoneStatus == CallStatusType.CALLING.type || instance.callPhoneStatus == CallStatusType.CALL_OUT.type)
                            2
                        else
                            1

                }

                val map = HashMap<String, Any>()
                map["channelName"] = channelName
                map["status"] = status
                val extendValue = HashMap<String, Any>()
                extendValue["tenantId"] = myTenantId.toString()
                extendValue["imUserId"] = myImUserId
                // The mic and video flags invert the mute flags, so a muted stream reports "0" and
                // an open one "1".
                extendValue["isOpenMic"] =
                    if (muteLocalAudioStream) "0" else "1"
                extendValue["isOpenVideo"] =
                    if (muteLocalVideoStream) "0" else "1"
                if (isOccupied.getValue() == OccupiedState.CALL) {
                    extendValue["isOccupied"] = "1"
                } else {
                    extendValue["isOccupied"] = "0"
                }

                val user = appViewModel.getMyUserInfo(myTenantId)
                if (user != null) {
                    extendValue["avatar"] = user.avatar
                    extendValue["nickName"] = user.nickName
                    extendValue["steadyWorkUserId"] = user.steadyWorkUserId
                }
                map["extendValue"] = extendValue
                // The call status at send time is passed to the callback together with the
                // response.
                val state = eventViewModel.callPhoneStatus.value
                HttpClientUtils.post(
                    "$1/usercallstatus".replace("$1", myImUserId),
                    map, StartUploadVoiceCallStatusCallBack(this@GroupVoiceCallManger, state)
                )
            }

        }
        mUploadStatusTimer?.schedule(mUploadStatusTimerTask, Date(), 1000)
    }

    /**
     * A cancelled java.util.Timer cannot be scheduled again, which is why
     * startUploadVoiceCallStatusTimerTask always creates a new one.
     */
    fun stopUploadVoiceCallStatusTimerTask() {
        mUploadStatusTimer?.cancel()
        mUploadStatusTimerTask?.cancel()
    }

    fun stopCall() {
        // One-to-one types go through the state-aware stopCallSign. Group types always hang up
        // with type 1 and set NOTHING through .value, not postValue.
        when (CallManager.mChannelType) {
            UserCallStatusBean.ChannelType.SINGLE_VOICE.type ->
                stopCallSign()
            UserCallStatusBean.ChannelType.SINGLE_VIDEO.type ->
                stopCallSign()
            UserCallStatusBean.ChannelType.GROUP_VOICE.type -> {
                hangupType = 1
                hangup()
                eventViewModel.callPhoneStatus.value = CallStatusType.NOTHING.type
            }
            UserCallStatusBean.ChannelType.GROUP_VIDEO.type -> {
                hangupType = 1
                hangup()
                eventViewModel.callPhoneStatus.value = CallStatusType.NOTHING.type
            }
        }
    }

    fun stopCallSign() {
        // CALL_OUT cancels, CALL_IN rejects with status 5 and CALLING hangs up. playMusic with no
        // arguments runs before the cancel and the reject. The status becomes NOTHING afterwards
        // whatever the state was.
        when (eventViewModel.callPhoneStatus.value) {
            CallStatusType.CALL_OUT.type -> {
                MediaPlayerUtil.playMusic()
                cancel(myImUserId)
            }
            CallStatusType.CALL_IN.type -> {
                MediaPlayerUtil.playMusic()
                reject(myImUserId, 5)
            }
            CallStatusType.CALLING.type -> {
                hangupType = 1
                hangup()
            }
        }
        eventViewModel.callPhoneStatus.value = CallStatusType.NOTHING.type
    }

    fun stopSysTemMicCountdown() {
        systemPhoneCountdown?.cancel()
    }

    /**
     * Serialises the list to JSON. tryEmit always succeeds here because overflow drops the oldest
     * entry.
     */
    fun upDataUserVolumeInfoFlow(userVolumeList: List<UserVolumeInfo>) {
        _userVolumeInfoFlow.tryEmit(userVolumeList.toJson())
    }


    /**
     * Clears pending teardowns only while connected, so callers have to set myUidConnected first.
     * Passing null removes every callback and message queued on that handler.
     */
    fun endDisconnectCountDown() {
        if (myUidConnected) {
            mDisConnectCountDownHandler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * After disConnectedCountDownTime, posts ERROR. One-to-one types then record an abnormal end
     * and group types are destroyed. Every call posts one more runnable.
     */
    fun beginDisconnectCountDown() {
        mDisConnectCountDownHandler.postDelayed({
            eventViewModel.callPhoneStatus.postValue(CallStatusType.ERROR.type)
            if (CallManager.mChannelType == UserCallStatusBean.ChannelType.SINGLE_VOICE.type || CallManager.mChannelType == UserCallStatusBean.ChannelType.SINGLE_VIDEO.type) {
                saveStopTelephoneMessage()
            } else {
                destroy()
            }
        }, disConnectedCountDownTime)
    }

    /**
     * The list and style resets happen on the caller's thread. The engine, notifications, service,
     * observers, timers, ids and flags are reset in a block posted to the main Looper. Until that
     * block runs, mChannel and the engine still hold the old call.
     */
    override fun destroy() {
        super.destroy()
        moveUserID = ""
        moveUserPosition = -1
        isListStyle.set(ListStyleStyleType.small.type)
        stopSysTemMicCountdown()
        isOccupied.set(OccupiedState.DEF)
        allUserList.clear()
        invitedUserList.clear()
        eventViewModel.callUiChange.postValue(false)
        Handler(Looper.getMainLooper()).post {
            eventViewModel.currentAgoraAudioRoute.set(-1)
            stopUploadVoiceCallStatusTimerTask()
            val notificationManager = App.instance.applicationContext
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancelAll()
            ForegroundService.stopService(App.instance.applicationContext)
            muteLocalAudioStream = false
            muteLocalVideoStream = false
            CallManager.mBusinessID = ""
            CallManager.mChannelType = -1
            // The mute flags are set to false before this point, so the engine is unmuted and
            // routed with 1 before it leaves the channel and its reference is dropped.
            if (mRtcEngine != null) {
                setAudioRoute(1)
                muteLocalAudioStream(muteLocalAudioStream)
                muteLocalVideoStream(muteLocalVideoStream)
                mRtcEngine?.leaveChannel()
                mRtcEngine?.setupLocalVideo(null)
                mRtcEngine?.disableVideo()
                mRtcEngine?.stopPreview()
                mRtcEngine?.disableVideo()
                mRtcEngine = null
            }
            mCurrentAudioRoute = 0
            // Removes the token observer and sets the result back to loading. The next joinAgora
            // registers a fresh observer, and that observer does not receive the old successful
            // token, which would otherwise trigger a join now that agoraToken is empty again.
            val tokenObserver = agoraTokenObserver
            if (tokenObserver != null && agoraReqResult.hasObservers()) {
                agoraReqResult.removeObserver(tokenObserver)
                agoraReqResult.value = ResultState.onAppLoading("")
            }
            val occupiedObserver = isOccupiedObserver
            if (occupiedObserver != null) {
                if (isOccupied.hasObservers()) {
                    isOccupied.removeObserver(occupiedObserver)
                }
                isOccupiedObserver = null
            }
            // Stops the timer set by startCountDown, so it cannot fire into the next call.
            if (mConnectOutTimeCountDownTimer != null) {
                mConnectOutTimeCountDownTimer?.cancel()
                mConnectOutTimeCountDownTimer = null
            }
            mDisConnectCountDownHandler.removeCallbacksAndMessages(null)
            CallManager.mChannel = ""
            agoraToken = ""
            myUid = 0
            myUidConnected = false
            startTime = 0L
            CacheUtil.setCallCacheInfo(null)
            speakingUidList.clear()
            mutedUidList.clear()
            CacheUtil.setCallCacheInfo(null)
            signVideoFloatType = true
            showGroupUI = false
            firstPolling = true
            hangupType = 1
            mySingVideoIsFloatWindow = true
            opponentPeopleCam = false
        }
    }

    /**
     * Dispatches the action codes. sendMessage only affects TYPE_HANGUP, TYPE_REJECT always uses
     * status 5, and TYPE_ANSWER passes empty callbacks. Unknown codes do nothing.
     */
    fun handlerVoice(type: Int, fromId: String, sendMessage: Boolean = true) {
        when (type) {
            TYPE_ANSWER -> answer( {}, { _, _ -> })
            TYPE_HANGUP -> hangup(fromId, sendMessage)
            TYPE_REJECT -> reject(fromId, 5)
            TYPE_CANCEL -> cancel(fromId)
            TYPE_NO_ANSWER -> noAnswer(fromId)
            TYPE_ANSWER_BY_OTHER -> answerByOther()
            TYPE_REJECT_BY_OTHER -> rejectByOther()
        }
    }

    private fun rejectByOther() {
        // Sends REJECT_BY_OTHER to the first invitee and then resets. Like answerByOther, it needs
        // at least one invitee.
        sendIMNormalMessage(
            CallManager.mChannel, myImUserId,
            myImUserId, invitedUserList[0].userId, CustomMessageVoiceCallType.REJECT_BY_OTHER, 0, null
        )
        destroy()
    }

    private fun noAnswer(fromId: String) {
        // Each invitee that is not the inviter gets NO_ANSWER, with fromId as both the sender and
        // the from id. destroy then runs even when no message was sent.
        for (userStatus in invitedUserList) {
            if (!userStatus.isInviter) {
                userStatus.groupId?.let {
                    sendIMNormalMessage(
                        it, fromId, fromId, userStatus.userId,
                        CustomMessageVoiceCallType.NO_ANSWER, 0, null
                    )
                }
            }
        }
        destroy()
    }

    /**
     * 未应答异常情况的处理
     */
    private fun noAnswerException() {
        // Inviters get NO_ANSWER through the short overload, which sends only to a known contact
        // and has no callback. Every other invitee gets it through the full overload with the
        // local user as the from id.
        for (userStatus in invitedUserList) {
            if (userStatus.isInviter) {
                sendIMNormalMessage(
                    CallManager.mChannel, myImUserId,
                    userStatus.userId, CustomMessageVoiceCallType.NO_ANSWER, 0
                )
                continue
            }
            sendIMNormalMessage(
                CallManager.mChannel, myImUserId, myImUserId,
                userStatus.userId, CustomMessageVoiceCallType.NO_ANSWER, 0, null
            )
        }
        destroy()
    }

    private fun reject(fromId: String, status: Int) {
        // A remote fromId removes that member, sends REJECT unless they are the inviter, and ends
        // the call when fewer than two present members remain. The local user instead posts the
        // exit with the given status and destroys.
        if (fromId != myImUserId) {
            val userStatus =
                invitedUserList.find { it.userId == fromId }
            userStatus?.let {
                if (!it.isInviter) {
                    userStatus?.groupId?.let { groupId ->
                        sendIMNormalMessage(
                            groupId, myImUserId, myImUserId, it.userId,
                            CustomMessageVoiceCallType.REJECT, 0, null
                        )
                    }
                }
                invitedUserList.remove(userStatus)

                allUserList.find { it.userId == fromId }?.let {
                    allUserList.remove(it)
                }

                val filter = allUserList.filter {
                    it.status != 3 && it.status != -1
                }
                if (filter.size < 2) {
                    eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
                    destroy()
                }
            }
        } else {
            hangupType = 1
            hangup(fromId, status = status)
            destroy()
        }
        // In either branch, if the status is still CALL_IN afterwards, the group is synced with
        // value 2.
        if (eventViewModel.callPhoneStatus.value == CallStatusType.CALL_IN.type) {
            SyncManager.syncVoiceCall(
                groupId,
                myImUserId,
                2
            )
        }
    }

    fun answer(onSuccess: () -> Unit, onError: (Int, String) -> Unit) {
        // Accepts on the IM side first. Only on success does it join Agora, cache the call for
        // one-to-one types, start VoiceTelephoneTimerUtils and sync value 1. Errors are passed to
        // onError unchanged.
        MessageCenter.getInstance().answerGroupVoice(
            groupId,
            CallManager.mChannel,
            myImUserId,
            object : V2TIMCallback {
                override fun onSuccess() {
                    joinAgora()
                    when (CallManager.mChannelType) {
                        UserCallStatusBean.ChannelType.SINGLE_VOICE.type -> answerSign()
                        UserCallStatusBean.ChannelType.SINGLE_VIDEO.type -> answerSign()
                        UserCallStatusBean.ChannelType.GROUP_VOICE.type -> {}
                        UserCallStatusBean.ChannelType.GROUP_VIDEO.type -> {}
                    }
                    VoiceTelephoneTimerUtils.startTimer()
                    SyncManager.syncVoiceCall(groupId, myImUserId, 1)
                    onSuccess.invoke()
                }

                override fun onError(code: Int, desc: String) {
                    onError.invoke(code, desc)
                }
            })
    }

    fun answerSign() {
        // Sets startTime to now and caches the call with the first invitee as the peer. Nothing
        // happens when invitedUserList is empty.
        if (invitedUserList.size > 0) {
            startTime = System.currentTimeMillis()
            val userStatus = invitedUserList[0]
            callCacheInfo = CallCacheInfo(
                CallManager.mChannel,
                myImUserId,
                if (userStatus.isInviter) myImUserId else userStatus.userId,
                if (userStatus.isInviter) userStatus.userId else myImUserId,
                startTime,
                1,
                CallStatusType.CALLING.type,
                CallManager.mBusinessID,
                CallManager.mChannelType
            )
            CacheUtil.setCallCacheInfo(callCacheInfo)
        }
    }

    fun callPhone(
        nickName: String,
        tenantId: Int,
        groupIds: String,
        list: List<VoiceCallReceiverInfo>,
        onSuccess: () -> Unit,
        onError: (Int, String?) -> Unit
    ) {
        // groupIds becomes both the channel name and the group id. mChannelType has to be set
        // before this call, because the branches below and startGroupVoice read it.
        myTenantId = tenantId
        myImUserId = appViewModel.getMyImUserIdByTenantId(myTenantId)
        CallManager.mChannel = groupIds
        groupId = groupIds
        when (CallManager.mChannelType) {
            // Voice types flip muteLocalVideoStream. The result is muted only if the flag was
            // false beforehand, which is the value destroy leaves behind.
            UserCallStatusBean.ChannelType.SINGLE_VOICE.type -> {
                showGroupUI = false
                muteLocalVideoStream = !muteLocalVideoStream
            }
            UserCallStatusBean.ChannelType.SINGLE_VIDEO.type -> {
                showGroupUI = false
            }
            UserCallStatusBean.ChannelType.GROUP_VOICE.type -> {
                showGroupUI = true
                muteLocalVideoStream = !muteLocalVideoStream
            }
            UserCallStatusBean.ChannelType.GROUP_VIDEO.type -> {
                showGroupUI = true
            }
        }
        // On success, startCountDown runs, then the Agora join, then the caller's callback. Errors
        // 33 and 35 end the call quietly with different toasts. Error 44 sends BUSY_MESSAGE to the
        // first invitee, hangs up with type 2 and posts BUSY. Error 50 shows a toast and destroys.
        // onError receives every code.
        V2TIMManager.getInstance().startGroupVoice(
            CallManager.mChannel,
            myImUserId,
            nickName,
            groupId,
            CallManager.mChannelType,
            list,
            object : V2TIMCallback {
                override fun onSuccess() {
                    startCountDown()
                    joinAgora()
                    onSuccess.invoke()
                }

                override fun onError(code: Int, desc: String?) {
                    when (code) {
                        33, 35 -> {
                            MediaPlayerUtil.playMusic()
                            if (code == 35) {
                                TUIChatUtils.showExternalContactToast(
                                    App.instance.applicationContext,
                                    appViewModel.getMyTenantIdByImUserId(myImUserId),
                                    true,
                                    myImUserId,
                                    true
                                )
                            } else {
                                ToastUtil.showToast(R.string.E87)
                            }
                            eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
                            EventBus.getDefault().post(TelephoneCallStatusEvent(CallStatusType.NOTHING.type, 0))
                            destroy()
                        }
                        44 -> {
                            ToastUtil.showToast(R.string.message_telephone_be_busy)
                            sendIMNormalMessage(
                                CallManager.mChannel, myImUserId, myImUserId,
                                invitedUserList[0].userId, CustomMessageVoiceCallType.BUSY_MESSAGE, 0, null
                            )
                            hangupType = 2
                            hangup()
                            eventViewModel.callPhoneStatus.postValue(CallStatusType.BUSY.type)
                        }
                        50 -> {
                            ToastUtil.showToast(R.string.chat_group_calling)
                            eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
                            destroy()
                        }
                    }
                    onError.invoke(code, desc)
                }
            })
    }

    /**
     * Builds the button row for screen types 0 to 3, and any other type returns an empty list.
     * Blank None entries hold grid positions. For example, type 0 with video calls disabled gives
     * three blanks, then mic, hang up and speaker.
     */
    fun getBtnDataList(type: Int): List<ChatBtnBean> {
        callBtnList.clear()
        var cameraIcon = "call_camera_on.png"
        var micIcon = "call_mic_on.png"
        // Types 0 and 2 pick the icon and label from the current mute flags, so a muted microphone
        // shows call_mic_off.png and the mic-off text.
        when (type) {
            0 -> if (AppConfig.enableVideoCall) {
                if (muteLocalVideoStream) {
                    cameraIcon = "call_camera_off.png"
                }
                callBtnList.add(
                    ChatBtnBean(
                        cameraIcon,
                        if (muteLocalVideoStream) App.instance.getString(R.string.video_chat_cam_off) else App.instance.getString(R.string.video_chat_cam_on),
                        ChatBtnBean.BtnType.Camera.value
                    )
                )
                callBtnList.add(ChatBtnBean("", "", ChatBtnBean.BtnType.None.value))
                callBtnList.add(
                    ChatBtnBean(
                        "call_flip_camera.png",
                        App.instance.getString(R.string.video_chat_cam_switch),
                        ChatBtnBean.BtnType.SwitchCamera.value
                    )
                )
                if (muteLocalAudioStream) {
                    micIcon = "call_mic_off.png"
                }
                callBtnList.add(
                    ChatBtnBean(
                        micIcon,
                        if (muteLocalAudioStream) App.instance.getString(R.string.video_chat_mic_off) else App.instance.getString(R.string.video_chat_mic_on),
                        ChatBtnBean.BtnType.Mic.value
                    )
                )
                callBtnList.add(
                    ChatBtnBean(
                        "call_hangup.png",
                        App.instance.getString(R.string.hang_up),
                        ChatBtnBean.BtnType.HangUp.value
                    )
                )
                callBtnList.add(
                    ChatBtnBean(
                        "call_speaker_off.png",
                        App.instance.getString(R.string.video_chat_speaker_close),
                        ChatBtnBean.BtnType.Speaker.value
                    )
                )
            } else {
                callBtnList.add(ChatBtnBean("", "", ChatBtnBean.BtnType.None.value))
                callBtnList.add(ChatBtnBean("", "", ChatBtnBean.BtnType.None.value))
                callBtnList.add(ChatBtnBean("", "", ChatBtnBean.BtnType.None.value))
                if (muteLocalAudioStream) {
                    micIcon = "call_mic_off.png"
                }
                callBtnList.add(
                    ChatBtnBean(
                        micIcon,
                        if (muteLocalAudioStream) App.instance.getString(R.string.video_chat_mic_off) else App.instance.getString(R.string.video_chat_mic_on),
                        ChatBtnBean.BtnType.Mic.value
                    )
                )
                callBtnList.add(
                    ChatBtnBean(
                        "call_hangup.png",
                        App.instance.getString(R.string.hang_up),
                        ChatBtnBean.BtnType.HangUp.value
                    )
                )
                callBtnList.add(
                    ChatBtnBean(
                        "call_speaker_off.png",
                        App.instance.getString(R.string.video_chat_speaker_close),
                        ChatBtnBean.BtnType.Speaker.value
                    )
                )
            }
            // Types 1 and 3 are incoming layouts. Type 1 offers hang up, switch and answer, and
            // type 3 offers hang up, a blank and answer.
            1 -> {
                callBtnList.add(
                    ChatBtnBean(
                        "call_hangup.png",
                        App.instance.getString(R.string.hang_up),
                        ChatBtnBean.BtnType.HangUp.value
                    )
                )
                callBtnList.add(
                    ChatBtnBean(
                        "call_switch_voice.png",
                        App.instance.getString(R.string.video_chat_video_switch_voice),
                        ChatBtnBean.BtnType.SwitchSpeaker.value
                    )
                )
                callBtnList.add(
                    ChatBtnBean(
                        "call_answer.png",
                        App.instance.getString(R.string.answer),
                        ChatBtnBean.BtnType.Answer.value
                    )
                )
            }
            2 -> if (AppConfig.enableVideoCall) {
                if (muteLocalAudioStream) {
                    micIcon = "call_mic_off.png"
                }
                callBtnList.add(
                    ChatBtnBean(
                        micIcon,
                        if (muteLocalAudioStream) App.instance.getString(R.string.video_chat_mic_off) else App.instance.getString(R.string.video_chat_mic_on),
                        ChatBtnBean.BtnType.Mic.value
                    )
                )
                if (muteLocalVideoStream) {
                    cameraIcon = "call_camera_off.png"
                }
                callBtnList.add(
                    ChatBtnBean(
                        cameraIcon,
                        if (muteLocalVideoStream) App.instance.getString(R.string.video_chat_cam_off) else App.instance.getString(R.string.video_chat_cam_on),
                        ChatBtnBean.BtnType.Camera.value
                    )
                )
                callBtnList.add(
                    ChatBtnBean(
                        "call_speaker_off.png",
                        App.instance.getString(R.string.video_chat_speaker_close),
                        ChatBtnBean.BtnType.Speaker.value
                    )
                )
                callBtnList.add(ChatBtnBean("", "", ChatBtnBean.BtnType.None.value))
                callBtnList.add(
                    ChatBtnBean(
                        "call_hangup.png",
                        App.instance.getString(R.string.hang_up),
                        ChatBtnBean.BtnType.HangUp.value
                    )
                )
                callBtnList.add(ChatBtnBean("", "", ChatBtnBean.BtnType.None.value))
            } else {
                if (muteLocalAudioStream) {
                    micIcon = "call_mic_off.png"
                }
                callBtnList.add(
                    ChatBtnBean(
                        micIcon,
                        if (muteLocalAudioStream) App.instance.getString(R.string.video_chat_mic_off) else App.instance.getString(R.string.video_chat_mic_on),
                        ChatBtnBean.BtnType.Mic.value
                    )
                )
                callBtnList.add(ChatBtnBean("", "", ChatBtnBean.BtnType.None.value))
                callBtnList.add(
                    ChatBtnBean(
                        "call_speaker_off.png",
                        App.instance.getString(R.string.video_chat_speaker_close),
                        ChatBtnBean.BtnType.Speaker.value
                    )
                )
                callBtnList.add(ChatBtnBean("", "", ChatBtnBean.BtnType.None.value))
                callBtnList.add(
                    ChatBtnBean(
                        "call_hangup.png",
                        App.instance.getString(R.string.hang_up),
                        ChatBtnBean.BtnType.HangUp.value
                    )
                )
                callBtnList.add(ChatBtnBean("", "", ChatBtnBean.BtnType.None.value))
            }
            3 -> {
                callBtnList.add(
                    ChatBtnBean(
                        "call_hangup.png",
                        App.instance.getString(R.string.hang_up),
                        ChatBtnBean.BtnType.HangUp.value
                    )
                )
                callBtnList.add(ChatBtnBean("", "", ChatBtnBean.BtnType.None.value))
                callBtnList.add(
                    ChatBtnBean(
                        "call_answer.png",
                        App.instance.getString(R.string.answer),
                        ChatBtnBean.BtnType.Answer.value
                    )
                )
            }
        }
        return callBtnList
    }

    fun handleHangUp() {
        // Routes by channel type. An unset type such as the -1 left by destroy matches no branch
        // and does nothing.
        when (CallManager.mChannelType) {
            UserCallStatusBean.ChannelType.SINGLE_VOICE.type ->
                handleHangUpSign()
            UserCallStatusBean.ChannelType.SINGLE_VIDEO.type ->
                handleHangUpSign()
            UserCallStatusBean.ChannelType.GROUP_VOICE.type ->
                handleHangUpGroup()
            UserCallStatusBean.ChannelType.GROUP_VIDEO.type ->
                handleHangUpGroup()
        }


    }

    fun handleHangUpGroup() {
        // The hang-up tone plays 100 ms later on the main Looper. Hangup type 1 is set, the exit
        // is posted, NOTHING is posted and the channel is synced with value 2.
        Handler(Looper.getMainLooper()).postDelayed({

            MediaPlayerUtil.playMusic(true, false, R.raw.ringtone_call_hangup)
        }, 100)
        hangupType = 1
        GroupVoiceCallManger.instance.hangup()
        eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)

        SyncManager.syncVoiceCall(
            CallManager.mChannel, myImUserId,
            2
        )
    }

    fun handleHangUpSign() {
        // Syncs first. After 100 ms it plays sound once per invitee: the hang-up tone for contacts
        // without do-not-disturb and for unknown ids, and a plain playMusic call for no-disturb
        // contacts.
        SyncManager.syncVoiceCall(
            CallManager.mChannel, myImUserId,
            2
        )
        Handler(Looper.getMainLooper()).postDelayed({
            for (invitedUserStatus in invitedUserList) {
                val contactUser: ContactUserBean? = appViewModel.getContactUserInfo(
                    invitedUserStatus.userId,
                    appViewModel.getMyTenantIdByImUserId(myImUserId)
                )
                contactUser?.let {
                    if (!it.isNoDisturb) {
                        MediaPlayerUtil.playMusic(true, false, R.raw.ringtone_call_hangup)
                    } else {
                        MediaPlayerUtil.playMusic()
                    }
                } ?: MediaPlayerUtil.playMusic(true, false, R.raw.ringtone_call_hangup)
            }
        }, 100)
        // A call already in CALLING is hung up. Any other state shows the cancelled toast and runs
        // the cancel path.
        if (callPhoneStatus == CallStatusType.CALLING.type) {
            handlerVoice(TYPE_HANGUP, myImUserId)
        } else {
            ToastUtil.showToast(App.instance.getString(R.string.call_cancelled))
            handlerVoice(TYPE_CANCEL, myImUserId)
        }
        eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
    }

    fun handleRejectAnswer() {
        // Only the first invitee decides which sound plays. The reject then always runs with the
        // local id and status 5.
        if (invitedUserList.size > 0) {
            val invitedUserStatus = invitedUserList[0]
            val contactUser: ContactUserBean? = appViewModel.getContactUserInfo(
                invitedUserStatus.userId,
                appViewModel.getMyTenantIdByImUserId(myImUserId)
            )
            contactUser?.let {
                if (!it.isNoDisturb) {
                    MediaPlayerUtil.playMusic(true, false, R.raw.ringtone_call_hangup)
                } else {
                    MediaPlayerUtil.playMusic()
                }
            }
                ?: MediaPlayerUtil.playMusic(true, false, R.raw.ringtone_call_hangup)
        }

        handlerVoice(TYPE_REJECT, myImUserId)
        eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
    }

    fun handlerExceptionLogout() {
        // Routes the logout handling by channel type. Unknown types do nothing.
        when (CallManager.mChannelType) {
            UserCallStatusBean.ChannelType.SINGLE_VOICE.type ->
                handlerExceptionLogoutSign()
            UserCallStatusBean.ChannelType.SINGLE_VIDEO.type ->
                handlerExceptionLogoutSign()
            UserCallStatusBean.ChannelType.GROUP_VOICE.type ->
                handlerExceptionLogoutGroup()
            UserCallStatusBean.ChannelType.GROUP_VIDEO.type ->
                handlerExceptionLogoutGroup()
        }
    }

    fun handlerExceptionLogoutSign() {
        // CALLING records an abnormal end and resets, CALL_OUT cancels, and CALL_IN sends
        // no-answer to all invitees. Any other state does nothing.
        when (eventViewModel.callPhoneStatus.value) {
            CallStatusType.CALLING.type -> {
                saveStopTelephoneMessage()
                destroy()
                eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
            }
            CallStatusType.CALL_OUT.type -> {
                MediaPlayerUtil.playMusic()
                handlerVoice(TYPE_CANCEL, myImUserId)
                eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
            }
            CallStatusType.CALL_IN.type -> {
                MediaPlayerUtil.playMusic()
                noAnswerException()
                eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
            }
        }
    }

    fun handlerExceptionLogoutGroup() {
        // Group types only set hangupType and post NOTHING. No exit request is sent and destroy is
        // not called here.
        when (eventViewModel.callPhoneStatus.value) {
            CallStatusType.CALLING.type -> {
                hangupType = 1
                eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
            }
            CallStatusType.CALL_OUT.type -> {
                hangupType = 1
                MediaPlayerUtil.playMusic()
                eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
            }
            CallStatusType.CALL_IN.type -> {
                hangupType = 1
                MediaPlayerUtil.playMusic()
                eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
            }
        }
    }

    /**
     * Messages the members first through hangupSign. If sendMessage is set, it then posts the exit
     * with the status and hangupType, and destroys once the post succeeds.
     */
    fun hangup(fromId: String = "", sendMessage: Boolean = true, status: Int = 3) {
        hangupSign(fromId)
        if (sendMessage) {
            // An empty channel or user id returns at once, which also skips the roster check
            // below.
            if (CallManager.mChannel.isEmpty())
                return

            if (myImUserId.isEmpty())
                return
            val map = HashMap<String, Any>()
            map["channelName"] = CallManager.mChannel
            map["groupId"] = CallManager.mChannel
            map["channelType"] = CallManager.mChannelType
            map["status"] = status
            val user = appViewModel.getMyUserInfo(myImUserId)
            if (user != null) {
                if (user.nickName.isNotEmpty()) {
                    map["sendNickName"] = user.nickName
                }
            }
            map["type"] = hangupType
            val url = "$1/groupchatmessage/exitgroupvoice".replace("$1", myImUserId)
            HttpClientUtils.post(url, map, object : HttpClientUtils.OnRequestCallBack {
                override fun onError(code: Int, errorMsg: String) {}

                override fun onSuccess(response: String) {
                    destroy()
                }
            })
        }

        // Counts present members after the messages. With two members and the peer at status 3,
        // one remains, so the call ends locally without waiting for the server.
        val filter = allUserList.filter {
            it.status != 3 && it.status != -1
        }
        if (filter.size < 2) {
            eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
            destroy()
        }
    }

    /**
     * 加入频道相关
     * */
    private fun initializeAndJoinChannel() {
        // The engine has to exist before the null-safe calls that follow. Role, volume reports and
        // encoder settings are applied before the join. Volume is reported every 500 ms with
        // smoothing 3 and voice activity detection on.
        initRtcEngine()// 第一步，初始化引擎
        requestAudioFocus()
        mRtcEngine?.setDefaultAudioRoutetoSpeakerphone(false)
        mRtcEngine?.setClientRole(Constants.CLIENT_ROLE_BROADCASTER) // 第二步，设置直播场景下的角色
        mRtcEngine?.enableAudioVolumeIndication(500, 3, true)
        val options = ChannelMediaOptions()
        options.autoSubscribeAudio = true
        options.autoSubscribeVideo = true
        options.publishMicrophoneTrack = true
        options.publishCameraTrack = true
        //2.1根据屏幕的分辨率修正视频的分辨率
        val screenHeight = ScreenUtil.getScreenHeight(App.instance)
        val screenWidth = ScreenUtil.getScreenWidth(App.instance)
        // For example, a 2400 by 1080 screen gives a ratio of about 2.222.
        val screenRatio = screenHeight.toDouble() / screenWidth


        //2.2修正分辨率
        val videoWidth = Math.floor(
            Math.sqrt((MeetingConfig.resolution.second * MeetingConfig.resolution.first - 10000) / screenRatio)
        ).toInt()
        // Width is the floor of sqrt((w·h − 10000) / ratio) and height is the floor of width times
        // ratio, so the aspect matches the screen. With a 1280 by 720 setting and ratio 2.222:
        // 921600 − 10000 = 911600, divided by 2.222 gives 410220, whose square root floors to 640,
        // and the height is 1422.
        val videoHeight = Math.floor(videoWidth * screenRatio).toInt()


        //终极配置
        val videoEncoderConfiguration =
            VideoEncoderConfiguration().apply {
                this.frameRate =
                    MeetingConfig.frameRate
                this.dimensions = VideoEncoderConfiguration.VideoDimensions(
                    videoWidth,
                    videoHeight
                )
            }
        mRtcEngine?.setVideoEncoderConfiguration(videoEncoderConfiguration)


        // Video and audio are enabled before the join, so the microphone and camera tracks set in
        // options can be published.
        mRtcEngine?.enableVideo()

        mRtcEngine?.enableAudio()
        // 第六步，加入频道

        val myUserInfo = appViewModel.getMyUserInfo("")
        // The uid is 0 when the profile has no steadyWorkUserId. Agora then assigns a uid, which
        // onJoinChannelSuccess stores in myUid.
        val uid = if (myUserInfo?.steadyWorkUserId.isNullOrEmpty()) 0 else appViewModel.getMyUserInfo("")?.steadyWorkUserId?.toInt()
        val joinResult = mRtcEngine?.joinChannel(
            agoraToken,
            CallManager.mChannel,
            uid!!,
            options
        )
        Log.e("2342342432", "isisSuccess = $joinResult")
    }

    /**
     * Mutable so that the held instances can be updated in place. copy() is taken before a value
     * is added to a list, because the holder keeps changing.
     */
    data class UserVolumeInfo(
        var userId: String,
        var volume: Int
    ) {
        fun update(userId: String, volume: Int) {
            this.userId = userId
            this.volume = volume
        }
    }

    /**
     * Syncs allUserList with the remote list, keyed by userId. Ids only in remote are appended,
     * ids only in local are removed, and ids in both whose status differs have their fields copied
     * into the allUserList entry. For example, local {a:1, b:2} and remote {b:3, c:1} append c,
     * remove a and set b to 3.
     */
    fun diffLists(
        local: List<VoiceCallUserStatusBean>,
        remote: List<VoiceCallUserStatusBean>
    ) {
        // associateBy keeps the last item for a duplicated userId, so duplicates count once.
        val localMap = local.associateBy { it.userId }
        val remoteMap = remote.associateBy { it.userId }


        // --- 新增记录 ---
        val added = remoteMap.keys.subtract(localMap.keys)
        val addedList = added.map { remoteMap[it]!! }

        // --- 删除记录 ---
        val removed = localMap.keys.subtract(remoteMap.keys)
        val removeList: MutableList<VoiceCallUserStatusBean> = removed.map { localMap[it]!! }.toMutableList()

        // --- 修改记录 ---
        val commonKeys = localMap.keys.intersect(remoteMap.keys)
        // Only a change of status counts as a modification. Changes in other fields alone are not
        // applied.
        val modifyList = commonKeys.mapNotNull { key ->
            val oldItem = localMap[key]!!
            val newItem = remoteMap[key]!!
            if (oldItem.status != newItem.status) {
                oldItem to newItem
            } else null
        }
        // New members are appended at the end of allUserList, after the existing ones.
        addedList.forEach{
            allUserList.add(it)
        }

        removeList.forEach{removeItem->
            allUserList.find { removeItem.userId==it.userId }?.let { allUserList.remove(it) }
        }
        val list = modifyList.map {
            it.second
        }
        list.forEach{updateItem->
            val find = allUserList.find { it.userId == updateItem.userId }
            find?.let {
                it.userId=updateItem.userId
                it.status=updateItem.status
                it.latestConnectionTime=updateItem.latestConnectionTime
                it.groupId=updateItem.groupId
                it.extendValue=updateItem.extendValue
                it.isInviter=updateItem.isInviter
            }
        }


    }




}
