/*
 * Abstract view-model base for call managers that holds the state shared by voice and video calls:
 * an Agora RtcEngine in mRtcEngine, a speech-type audio focus request, and the call's channel,
 * business id and channel type. The channel, business id and channel type live in companion
 * statics, so every subclass and the static helpers see the same call. setChannel records the
 * channel and IM user id before requestAgoraToken runs, because the token request reads both, and
 * cleanChannel clears them again. setAudioRoute picks an output either through AudioManager or,
 * while the status is CALLING, through the engine. startCountDown arms a connect timeout that
 * turns a still-ringing call into TIME_OUT, and destroy gives the audio focus back.
 */
package com.android.steadywork.app.manger

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.TextureView

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.network.apiService
import com.android.steadywork.app.util.MediaPlayerUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.enums.CallStatusType
import com.im.imsdk.bean.resp.UserCallStatusBean

import io.agora.rtc2.RtcEngine
import io.agora.rtc2.video.VideoCanvas

import java.util.Timer
import java.util.TimerTask

import kotlin.jvm.JvmStatic

import me.hgj.jetpackmvvm.network.BaseResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/**
 *    CallManager 二级封装
 *
 */
abstract class CallManager: BaseViewModel() {
    /**
     * Uses the runtime class, so log lines from setAudioRoute carry the concrete subclass name
     * rather than CallManager.
     */
    val TAG = this.javaClass.simpleName
    /**
     * 是否处于通话中
     */
    var isCallHandling: Boolean  = false
    /**
     * 通话用的音频焦点请求
     */
    val mAudioFocusRequest: AudioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION).build()
        )
        .setOnAudioFocusChangeListener { }
        .build()
    /**
     * 当前声网引擎对象 (按需开启)
     * */
    var mRtcEngine: RtcEngine? = null

    /**
     * 是否已连接成功
     * */
    var myUidConnected = false

    /**
     * 互动时设备id
     */
    var myUid = 0
    var myTenantId = 0

    /**
     * 声网相关
     * */
    var agoraTokenObserver: Observer<ResultState<String>>? = null

    /**
     * 是否显示群聊界面UI
     * */
    var showGroupUI = false

    /**
     * 通话所属群id
     * */
    var groupId = ""
    /**
     * 声网相关 从接口获取的 agoraToken
     * */
    var agoraReqResult: MutableLiveData<ResultState<String>> = MutableLiveData()
    var agoraToken: String = ""
    /**
     * 当前通话im 聊天id
     * */
    var myImUserId = ""

    /**
     * 当通话类型为单个视频时 标记当前视频悬浮是否视频全屏已经小窗状态
     * */
    var mySingVideoIsFloatWindow = true

    /**
     * 挂断类型 默认为1
     * */
    var hangupType = 1
    /**
     * 开始计时时间
     * */
    var startTime = 0L
    var opponentPeopleCam = false
    var muteLocalVideoStream = false // 停止 发送本地视频流
    var muteLocalAudioStream = false // 停止 发送本地音频流
    /**
     * Holds the last route code passed to setAudioRoute (1 earpiece, 2 speaker, 3 bluetooth, 4
     * headset), not the engine route number that is published to currentAgoraAudioRoute.
     */
    var mCurrentAudioRoute = 0 // 当前声音输出设备

    /**
     * 通话音视频开始后 60s内未连接 超时
     * */
    val connectedOutTimeCountDownTime: Long = 1000 * 60
    /**
     * At most one connect timeout exists at a time, because startCountDown cancels and replaces
     * this timer.
     */
    var mConnectOutTimeCountDownTimer: CountDownTimer? = null

    /**
     * 断开连接后等待 30s
     * */
    val disConnectedCountDownTime: Long = 1000 * 30
    var mDisConnectCountDownHandler: Handler = Handler(Looper.getMainLooper())
    var mUploadStatusTimer: Timer? = null
    var mUploadStatusTimerTask: TimerTask? = null

    /**
     * 签名视频类型 默认小视频
     */
    var signVideoFloatType = true

    /**
     * 释放音频焦点
     * */
    open fun destroy(){
        // abandonAudioFocusRequest must get the same AudioFocusRequest instance that was used in
        // requestAudioFocus, which is why the request is kept as a field and not rebuilt;
        // overriding subclasses need to call super to release focus.
        val am = App.instance.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        am.abandonAudioFocusRequest(mAudioFocusRequest)
    }


    /**
     * 接口获取声网的token
     */
    fun requestAgoraToken() {
        // Returns before the network call finishes; callers observe agoraReqResult, where the
        // ResultState carrying the token string arrives.
        request(
            {
                // The tenant id is looked up from myImUserId, so setChannel must run first; the
                // result is posted to agoraReqResult.
                // The token is always there when the request succeeds.
                apiService.agora(
                    mChannel,
                    appViewModel.getMyTenantIdByImUserId(myImUserId)
                ) as BaseResponse<String>
            }, agoraReqResult, false, ""
        )
    }

    /**
     * 关闭本地视频预览
     * */
    fun detachLocalVideoPreview() {
        // Passing null unbinds the view bound by setupLocalVideo; while mRtcEngine is null nothing
        // happens.
        mRtcEngine?.setupLocalVideo(null)
    }


    /**
     * 获取通话状态
     * */
    val callPhoneStatus: Int
        get() {
            // Falls back to NOTHING while the shared LiveData has never been set, so callers get
            // an Int even before any call.
            return if (eventViewModel.callPhoneStatus.value != null) {
                eventViewModel.callPhoneStatus.value!!
            } else {
                CallStatusType.NOTHING.type
            }
        }

    /**
     * 清除通道号
     * */
    fun cleanChannel() {
        // These are shared statics, so after this checkIsCalling returns false, and
        // displayRemoteVideo and sendMessageGroupInfo ignore every channel until setChannel runs
        // again.
        mChannel = ""
        mBusinessID = ""
        myImUserId = ""
    }

    /**
     * 外面检测是否能打开电话
     * */
    companion object Companion {
        /**
         * Shows ([show]) or holds back the other members' video of [channel] on this side: the
         * engine starts/stops receiving each member's video stream (members by their Agora uid,
         * the steadyWorkUserId).
         */
        @JvmStatic
        fun displayRemoteVideo(channel: String, show: Boolean) {
            val manager = GroupVoiceCallManger.instance
            // A request for a channel other than the current one is dropped, so it cannot toggle
            // another call's video.
            if (channel.isEmpty() || channel != mChannel) return
            for (user in manager.allUserList) {
                // Members lacking the uid are skipped instead of ending the loop.
                val uid = user.extendValue?.steadyWorkUserId ?: continue
                manager.mRtcEngine?.muteRemoteVideoStream(uid, !show)
            }
            // Stores the inverse of show, e.g. show=false leaves isShowStopSharing true.
            manager.isShowStopSharing = !show
        }

        /**
         * The member [imUserId] answered (its phone rings): it is marked as connecting (4) in the call's
         * member lists, so the call screen's waiting list shows it.
         */
        @JvmStatic
        fun sendMessageGroupInfo(imUserId: String) {
            // Both lists are searched, so a member present in invitedUserList and in allUserList
            // gets status 4 in each.
            val manager = GroupVoiceCallManger.instance
            if (mChannel.isEmpty()) return
            (manager.invitedUserList + manager.allUserList).filter { it.userId == imUserId }.forEach { it.status = 4 }
        }

        //通道
        @JvmStatic
        var mChannel: String = ""

        //业务
        @JvmStatic
        var mBusinessID: String = ""
        /**
         * 通话业务类型
         * */
        @JvmStatic
        var mChannelType = -1

        /**
         * Counts as calling only when the status is not NOTHING and a channel is set; e.g. status
         * CALLING with mChannel empty returns false and shows no toast. A null status is not equal
         * to NOTHING, so it counts as calling whenever a channel is set.
         */
        @JvmStatic
        fun checkIsCalling(isShowToast: Boolean = true): Boolean {
            if (eventViewModel.callPhoneStatus.value == CallStatusType.NOTHING.type || TextUtils.isEmpty(
                    mChannel
                )
            ) {
                return false
            }
            if (isShowToast) {
                ToastUtil.showToast(R.string.voice_is_calling)
            }
            return true
        }
    }

    /**
     * 获取通话 房间
     * */
    val channel: String
        get() = mChannel

    /**
     * 设置通道 连接通话
     * */
    open fun setChannel(channel: String, myImUserId: String) {
        // Writes the shared static, so the companion helpers and every manager switch to this
        // channel; it must run before requestAgoraToken.
        mChannel = channel
        this.myImUserId = myImUserId
    }


    /**
     * 开始请求音频输出设备
     * @return Boolean
     */
    fun requestAudioFocus(): Boolean {
        val am = App.instance.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // No delayed gain is allowed on mAudioFocusRequest, so any result other than GRANTED, such
        // as FAILED, yields false.
        val focusRequest = am.requestAudioFocus(mAudioFocusRequest)
        return focusRequest == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    /**
     * 设置通话输出音频设备
     */
    fun setAudioRoute(audioout: Int) {
        // The requested route is stored even when no matching device is found and nothing else
        // changes.
        mCurrentAudioRoute = audioout
        val am = App.instance.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // 获取所有可用的音输出设备
        val devices = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            am.availableCommunicationDevices
        } else {
            am.getDevices(AudioManager.GET_DEVICES_OUTPUTS).toList()
        }

        // Headset detection reads the same list, so on S and later it sees only devices offered
        // for calls.
        val isWiredHeadsetConnected = devices.any { it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET }
        val isBluetoothHeadsetConnected = devices.any { it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO }
        Log.e(TAG, "setAudioRoute:   mode  ${am.mode}" )
        // Each branch first points any playing MediaPlayer at the matching device, then publishes
        // the engine route number (1 earpiece, 3 speaker, 5 bluetooth, 4 headset) in
        // currentAgoraAudioRoute.
        when (audioout) {
            1 -> { // 听筒

                if(MediaPlayerUtil.isMediaPlaying()){
                    val mediaHeadset =  devices.firstOrNull { it.type ==  AudioDeviceInfo.TYPE_BUILTIN_EARPIECE}
                    mediaHeadset?.let { MediaPlayerUtil.setPreferredDevice(mediaHeadset) }
                }

                eventViewModel.currentAgoraAudioRoute.set(1)
                // AudioManager is driven directly outside a CALLING status, or during a call when
                // a wired headset is plugged in; e.g. CALLING with no wired headset goes to
                // setRouteInCommunicationMode(1).
                if (eventViewModel.callPhoneStatus.value != CallStatusType.CALLING.type || isWiredHeadsetConnected) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                        am.mode = AudioManager.MODE_IN_COMMUNICATION
                        val earpiece = devices.firstOrNull { it.type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE }
                        earpiece?.let { am.setCommunicationDevice(it) }
                    } else {
                        am.mode = AudioManager.MODE_IN_COMMUNICATION
                        // Before S, routing works through mode and flags: with SCO and
                        // speakerphone both off, the speakerphone is not used.
                        am.stopBluetoothSco()
                        am.isSpeakerphoneOn = false
                    }
                } else {
                    // 在通话过程中使用
                    mRtcEngine?.setRouteInCommunicationMode(1)
                }

            }
            2 -> { // 扬声器
                if(MediaPlayerUtil.isMediaPlaying()){
                    val mediaHeadset =  devices.firstOrNull { it.type ==  AudioDeviceInfo.TYPE_BUILTIN_SPEAKER}
                    mediaHeadset?.let { MediaPlayerUtil.setPreferredDevice(mediaHeadset) }
                }

                eventViewModel.currentAgoraAudioRoute.set(3)
                // A connected Bluetooth device forces engine routing even outside a call; e.g.
                // status NOTHING with an A2DP headset still calls setRouteInCommunicationMode(3).
                if (!isBluetoothHeadsetConnected && (eventViewModel.callPhoneStatus.value != CallStatusType.CALLING.type || isWiredHeadsetConnected)) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                        am.mode = AudioManager.MODE_IN_COMMUNICATION
                        val speaker = devices.firstOrNull { it.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER }
                        speaker?.let { am.setCommunicationDevice(it) }
                    } else {
                        am.mode = AudioManager.MODE_IN_COMMUNICATION
                        am.stopBluetoothSco()
                        am.isSpeakerphoneOn = true
                    }
                } else {
                    // 在通话过程中使用
                    mRtcEngine?.setRouteInCommunicationMode(3)
                }
            }
            3 -> { // 蓝牙

                if(MediaPlayerUtil.isMediaPlaying()){
                    val mediaHeadset =  devices.firstOrNull { it.type ==  AudioDeviceInfo.TYPE_BLUETOOTH_SCO || it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP }
                    mediaHeadset?.let { MediaPlayerUtil.setPreferredDevice(mediaHeadset) }
                }

                eventViewModel.currentAgoraAudioRoute.set(5)
                // Unlike the earpiece and speaker branches, a wired headset plays no part here;
                // only a CALLING status hands routing to the engine.
                if (eventViewModel.callPhoneStatus.value != CallStatusType.CALLING.type) {
                    // 没有通话时的蓝牙接入
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                        am.mode = AudioManager.MODE_IN_COMMUNICATION
                        val bluetooth = devices.firstOrNull { it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP }
                        bluetooth?.let { am.setCommunicationDevice(it) }
                    } else {
                        am.mode = AudioManager.MODE_IN_COMMUNICATION
                        // On older versions, starting SCO opens the Bluetooth link that carries
                        // call audio.
                        am.startBluetoothSco()
                        am.isSpeakerphoneOn = false
                    }
                } else {
                    // 在通话过程中使用
                    mRtcEngine?.setRouteInCommunicationMode(5)
                }
            }
            4 -> { // 耳机
                if(MediaPlayerUtil.isMediaPlaying()){
                    val mediaHeadset =  devices.firstOrNull { it.type ==  AudioDeviceInfo.TYPE_WIRED_HEADSET}
                    mediaHeadset?.let { MediaPlayerUtil.setPreferredDevice(mediaHeadset) }
                }
                eventViewModel.currentAgoraAudioRoute.set(4)
                // Direct routing needs both no Bluetooth device and a status other than CALLING;
                // otherwise the engine gets route 0.
                if (!isBluetoothHeadsetConnected && eventViewModel.callPhoneStatus.value != CallStatusType.CALLING.type) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                        am.mode = AudioManager.MODE_IN_COMMUNICATION
                        // Either wired type qualifies, and the first one in the list is used.
                        val headset = devices.firstOrNull { it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET || it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES }
                        headset?.let { am.setCommunicationDevice(it) }
                    } else {
                        am.mode = AudioManager.MODE_IN_COMMUNICATION
                        am.stopBluetoothSco()
                        am.isSpeakerphoneOn = false
                    }
                } else {
                    // 在通话过程中使用
                    mRtcEngine?.setRouteInCommunicationMode(0)
                }
            }
            else -> {
            }
        }
    }

    /**
     * 停止发送本地音频流
     * */
    fun muteLocalAudioStream(isMute: Boolean) {
        // The flag records the request even while mRtcEngine is null and nothing reaches the
        // engine.
        muteLocalAudioStream = isMute
        mRtcEngine?.muteLocalAudioStream(isMute)
    }

    /**
     * 停止发送本地视频流
     * */
    fun muteLocalVideoStream(isMute: Boolean) {
        // Like the audio flag, this is set before the engine call, so it reflects the request and
        // not the engine's state.
        muteLocalVideoStream = isMute
        mRtcEngine?.muteLocalVideoStream(isMute)
    }

    /**
     * 设置本地视频显示
     * */
    fun setupLocalVideo(textureView: TextureView, uid: Int) {
        // 渲染模式 1: hidden
        mRtcEngine?.setupLocalVideo(VideoCanvas(textureView, 1, uid))
    }

    /**
     * 设置远程视频显示  为Remote
     * */
    fun setupRemoteVideo(textureView: TextureView, uid: Int, renderMode: Int) {
        // renderMode is passed through unchanged, while setupLocalVideo always uses mode 1.
        mRtcEngine?.setupRemoteVideo(VideoCanvas(textureView, renderMode, uid))
    }

    /**
     * 超过连接时限60s  置为超时状态
     * */
    fun startCountDown() {
        // Cancelling the previous timer first keeps two timeouts from firing for one call.
        if (mConnectOutTimeCountDownTimer != null) {
            mConnectOutTimeCountDownTimer!!.cancel()
            mConnectOutTimeCountDownTimer = null
        }

        // 单人通话来电时 多等待5s
        val extraDelay: Long = if (mChannelType == UserCallStatusBean.ChannelType.SINGLE_VOICE.type || mChannelType == UserCallStatusBean.ChannelType.SINGLE_VIDEO.type) {
            // Only an incoming one-to-one voice or video call waits 5 s longer: e.g. CALL_IN on
            // SINGLE_VIDEO runs 65000 ms, while a group call or an outgoing call runs 60000 ms.
            if (eventViewModel.callPhoneStatus.value == CallStatusType.CALL_IN.type) 5 * 1000 else 0
        }else{
            0
        }

        mConnectOutTimeCountDownTimer =
                object : CountDownTimer(connectedOutTimeCountDownTime + extraDelay, 1000) {
                    // The per-second ticks do nothing; only onFinish acts.
                    override fun onTick(millisUntilFinished: Long) {
                    }

                    override fun onFinish() {
                        // The status changes only if the call is still ringing in or out, so a
                        // call that connected or ended before the deadline keeps its status.
                        if (listOf(
                                CallStatusType.CALL_IN.type,
                                CallStatusType.CALL_OUT.type
                            ).contains(eventViewModel.callPhoneStatus.value)
                        ) {
                            // 呼入呼出未连接成功
                            eventViewModel.callPhoneStatus.value = (CallStatusType.TIME_OUT.type)
                        }
                    }
                }
        // CountDownTimer posts through a Handler created on the calling thread, so this must run
        // on a thread with a Looper, such as the main thread.
        mConnectOutTimeCountDownTimer!!.start()
    }

    /**
     * 开始预览画面
     * */
    fun startPreview() {
        // Like the other engine wrappers here, this does nothing while mRtcEngine is null.
        mRtcEngine?.startPreview()
    }

    /**
     * 停止预览画面
     * */
    fun stopPreview() {
        mRtcEngine?.stopPreview()
    }

    /**
     * 切换摄像头
     * */
    fun switchCamera() {
        // Needs mRtcEngine to be set; before that the switch is silently skipped.
        mRtcEngine?.switchCamera()
    }
}
