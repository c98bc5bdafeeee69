/*
 * Receives callbacks from the Agora RTC engine and turns them into updates on the conference state
 * objects and calls into ConferenceController. Audio route changes are mapped to the app's own
 * route codes in MediaState. When the route moves from one of the routing values 5, 10, 0 or 2 to
 * any other value, the user's chosen route is reapplied through the media controller. Volume
 * reports update the self and remote volume holders and post speaking-user updates to the main
 * looper. Joining the channel marks the room as entered and picks a starting route, token expiry
 * triggers a token refresh, and engine errors are forwarded to ConferenceEventCenter.
 */
package com.dalralia.manager.observer

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log

import com.dalralia.data.enum_.AudioType
import com.dalralia.manager.ConferenceController
import com.dalralia.manager.eventcenter.ConferenceEventCenter
import com.dalralia.state.ConferenceState
import com.dalralia.state.MediaState
import com.dalralia.state.PollingState
import com.dalralia.state.RoomState
import com.dalralia.state.UserState
import com.dalralia.state.ViewState

import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler

/**
 * The constructor only captures the sub-states of the given ConferenceState once; the handlers
 * below write to mMediaState and mViewState.
 */
class RoomEngineObserver(conferenceState: ConferenceState) : IRtcEngineEventHandler() {


    private val mConferenceState = conferenceState
    private val mRoomState = conferenceState.roomState
    private val mUserState = conferenceState.userState
    private val mViewState = conferenceState.viewState
    private val mMediaState = conferenceState.mediaState
    private val mPollingState = conferenceState.pollingState
    //用户音量集合
    private val userVolumeList: MutableList<UserState.UserVolumeInfo> = mutableListOf()
    //上次音频路由
    private var lastAudioRouting = -1

    companion object {
        const val TAG = "RoomEngineObserver"
    }

    /**
     *  @Description: 更新当前选择路由类型
     */
    override fun onAudioRouteChanged(routing: Int) {
        super.onAudioRouteChanged(routing)
        //其他路由不改变当前路由类型
        val audioRouteTypeConfig = when (routing) {
            1 -> {
                1
            }
            3 -> {
                2
            }
            5, 10 -> {
                3
            }
            0, 2 -> {
                4
            }
            else -> {
                null
            }
        }
        if (audioRouteTypeConfig != null) {
            mMediaState.mCurrentAudioRoute.set(audioRouteTypeConfig)
        }
        // The raw engine value is stored whether or not it mapped to a route code.
        mMediaState.currentAgoraAudioRoute.set(routing)
        // This holds only when the previous value was in {5, 10, 0, 2} and the new one is not. For
        // example, 5 then 3 reapplies the selected route, while 1 then 3, or 5 then 10, keeps the
        // mapping result.
        if ((lastAudioRouting == 5 || lastAudioRouting == 10 || lastAudioRouting == 0 || lastAudioRouting == 2)
            && !(routing == 5 || routing == 10 || routing == 0 || routing == 2)
        ) {
            // A selected value of 1 sends audio back to the earpiece with code 1 and engine value
            // 1; any other value sends it to the speaker with code 2 and engine value 3.
            mMediaState.selectAudioRoute.get().apply {
                if (this == 1) {
                    ///听筒
                    mMediaState.mCurrentAudioRoute.set(1)
                    mMediaState.currentAgoraAudioRoute.set(1)
                    ConferenceController.instance.mediaController.setAudioRoute(
                        1,
                        9
                    )
                } else {
                    //外放
                    mMediaState.mCurrentAudioRoute.set(2)
                    mMediaState.currentAgoraAudioRoute.set(3)
                    ConferenceController.instance.mediaController.setAudioRoute(
                        2,
                        10
                    )
                }
            }
        } else {
            // This is the same mapping as above, applied on the path where no route is reapplied,
            // so both fields end up holding this callback's mapped and raw values.
            val audioRouteTypeNotifyConfig = when (routing) {
                1 -> {
                    1
                }
                3 -> {
                    2
                }
                5, 10 -> {
                    3
                }
                0, 2 -> {
                    4
                }
                else -> {
                    null
                }
            }
            if (audioRouteTypeNotifyConfig != null) {
                mMediaState.mCurrentAudioRoute.set(audioRouteTypeNotifyConfig)
            }
            mMediaState.currentAgoraAudioRoute.set(routing)
        }
        // Recorded last so that the next callback compares against this value, whichever branch
        // ran.
        lastAudioRouting = routing
    }


    /**
     * For each reported speaker, a speaking-user update is posted to the main looper. The self
     * holder (uid 0) or the shared remote holder is then rewritten only when the id or volume
     * differs from what it already holds.
     */
    override fun onAudioVolumeIndication(
        speakers: Array<AudioVolumeInfo>,
        totalVolume: Int
    ) {
        super.onAudioVolumeIndication(speakers, totalVolume)
        // Cleared at the start of each report, so the list passed to the flow holds only the
        // changes from this report.
        userVolumeList.clear()
        speakers.forEach {
            val userID = it.uid.toString()
            if (!TextUtils.isEmpty(userID)) {
                // Each post captures this speaker's info and runs the view update on the main
                // looper rather than on the callback's thread.
                Handler(Looper.getMainLooper()).post {
                    ConferenceController.instance.viewController.setSpeakUser(it.volume, it)
                }
                if (userID == "0") {
                    //speakers数组中 只有在uid == 0时表示自己
                    val mLocalUserVolumeInfo =
                        ConferenceController.instance.userState.selfVolumeInfo.get()
                    var userIdMLocal: String? = null
                    var volumeMLocal: Int = 0
                    mLocalUserVolumeInfo?.let {
                        userIdMLocal = it.userId
                        volumeMLocal = it.volume
                    }
                    // A write happens only on a change. For example, with ("0", 40) stored, a new
                    // volume of 40 changes nothing, while 55 updates the holder in place and sets
                    // it back on selfVolumeInfo.
                    if (userIdMLocal != it.uid.toString() || volumeMLocal != it.volume) {
                        mLocalUserVolumeInfo?.update(it.uid.toString(), it.volume)
                        ConferenceController.instance.userState.selfVolumeInfo.set(
                            mLocalUserVolumeInfo
                        )
                    }
                } else {
                    // All remote speakers share the single userVolumeInfo holder, which is updated
                    // in place for each changed speaker.
                    val mUserVolumeInfoMLocal =
                        ConferenceController.instance.userState.userVolumeInfo.get()
                    var userIdMLocal: String? = null
                    var volumeMLocal: Int = 0
                    mUserVolumeInfoMLocal?.let {
                        userIdMLocal = it.userId
                        volumeMLocal = it.volume
                    }
                    if (userIdMLocal != it.uid.toString() || volumeMLocal != it.volume) {
                        mUserVolumeInfoMLocal?.update(it.uid.toString(), it.volume)
                        // The copy is needed because the next speaker in this loop overwrites the
                        // same holder; without it, every list entry would be the same object.
                        userVolumeList.add(ConferenceController.instance.userState.userVolumeInfo.get().copy())
                        mUserVolumeInfoMLocal?.let {
                            // The list is published after each addition, so a report with three
                            // changed speakers publishes lists of one, two and then three entries.
                            ConferenceController.instance.userState.upDataUserVolumeInfoFlow(
                                userVolumeList
                            )
                        }
                    }
                }
            }
        }
    }


    /**
     *  @Description: 当回调此方法就表示 已经加入到频道/房间了
     */
    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        super.onJoinChannelSuccess(channel, uid, elapsed)
        //修改房间界面状态
        mViewState.roomProcess.set(ViewState.RoomProcess.IN)
        Log.d(TAG, "onJoinChannelSuccess=" + uid)
        // The starting route is chosen in priority order: Bluetooth headset, then wired headset,
        // then the configured audio type. Earpiece gives route code 1, and any other type gives
        // the speaker code 2.
        if (ConferenceController.instance.mediaController.isBluetoothHeadsetOn()) {
            ConferenceController.instance.mediaController.setAudioRoute(
                3,
                1
            )
        } else if (ConferenceController.instance.mediaController.isWiredHeadsetOn()) {
            ConferenceController.instance.mediaController.setAudioRoute(
                4,
                2
            )
        } else {
            val audioConfig = ConferenceController.instance.mediaState.mediaConfig.get().audioType.type
            if (audioConfig == AudioType.earpiece.type) {
                ConferenceController.instance.mediaController.setAudioRoute(
                    1,
                    3
                )
            } else {
                ConferenceController.instance.mediaController.setAudioRoute(
                    2,
                    4
                )
            }
        }
    }

    override fun onLocalVideoStateChanged(
        source: Constants.VideoSourceType?,
        state: Int,
        errorReason: Int
    ) {
        super.onLocalVideoStateChanged(source, state, errorReason)
    }

    override fun onLocalVideoStats(source: Constants.VideoSourceType?, stats: LocalVideoStats?) {
        super.onLocalVideoStats(source, stats)

    }

    override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        super.onRemoteVideoStateChanged(uid, state, reason, elapsed)
    }

    override fun onRemoteVideoStats(stats: IRtcEngineEventHandler.RemoteVideoStats?) {
        super.onRemoteVideoStats(stats)
    }

    override fun onRenewTokenResult(newToken: String?, result: Constants.RenewTokenErrorCode?) {
        super.onRenewTokenResult(newToken, result)

    }

    override fun onTokenPrivilegeWillExpire(token: String?) {
        super.onTokenPrivilegeWillExpire(token)
        // The expiry warning is handled only by asking the polling controller for a fresh token.
        ConferenceController.instance.pollingController.refreshAgoraToken()
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        super.onUserJoined(uid, elapsed)
        Log.d(TAG, "onUserJoined=" + uid)
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        super.onUserOffline(uid, reason)
    }

    override fun onError(err: Int) {
        super.onError(err)
        Log.d(TAG, "onError errorCode=" + err)
        // The error code is wrapped under "errorCode" so that ConferenceEventCenter listeners
        // receive it together with the ERROR event.
        val map: MutableMap<String, Any> = hashMapOf<String, Any>()
        map["errorCode"] = err
        //*** 发送错误码 ***
        ConferenceEventCenter.instance.notifyEngineEvent(
            ConferenceEventCenter.RoomEngineEvent.ERROR,
            map
        )
    }


}
