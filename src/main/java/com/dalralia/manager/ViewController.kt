/*
 * Tracks the meeting's active speaker from audio volume reports and shows that person in the big
 * view. It also runs a one-minute countdown that leaves the meeting after a system phone call, and
 * records the room's process state and entry time. setSpeakUser promotes a loud speaker and posts
 * a delayed MSG_DELAY_TASK message. If the same speaker stays loud, the message is posted again
 * and the wait restarts. When it finally arrives, mHandler demotes that user and clears
 * speakerItem. removeSpeakHandler and destroy cancel any pending message, and destroy also stops
 * the countdown and resets the process to NONE.
 */
package com.dalralia.manager

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock

import androidx.lifecycle.MutableLiveData

import com.android.steadywork.app.App
import com.android.steadywork.app.manger.InAppMeetingFloatManager
import com.dalralia.data.enum_.BigItemType
import com.dalralia.data.enum_.RoomStyleType
import com.dalralia.data.model.Attendee
import com.dalralia.network.meetingApiService
import com.dalralia.state.ConferenceState
import com.dalralia.state.ViewState

import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine

import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class ViewController(roomStore: ConferenceState, engine: RtcEngine) : Controller(roomStore, engine) {
    private var systemPhoneCountdown: CountDownTimer? = null
    /**
     * 60 * 1000 / 1 = 60000 ms, used as both the countdown length and its tick interval.
     */
    private val MEETING_CALL_SYSTEM_PHONE: Long = 60 * 1000 / 1//手机电话回来倒计时

    var meetingLeaveResults = MutableLiveData<ResultState<Boolean>>()

    fun anchorEnterRoomTimeFromBoot() {
        // elapsedRealtime counts from boot, including time spent asleep, so the entry time is not
        // affected by wall-clock changes.
        mViewState.enterRoomTimeFromBoot.set(SystemClock.elapsedRealtime())
    }

    fun destroy() {
        removeSpeakHandler()
        systemPhoneCountdown?.cancel()

        updateRoomProcess(ViewState.RoomProcess.NONE)
    }

    /**
     * 是否进行中的会议 流程
     */
    fun isProcessRoom(): Boolean {
        // The check compares by reference, which works for enum constants.
        return mViewState.roomProcess.get() !== ViewState.RoomProcess.NONE
    }


    private val MSG_DELAY_TASK: Int = 1050
    /**
     * The handler runs on the main looper, so demotion happens on the UI thread. msg.arg1 carries
     * the speaker's uid, and uid 0 stands for the local user.
     */
    val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_DELAY_TASK) {
                val uid = msg.arg1
                // A remote speaker is demoted only if it is still the big user and the room is in
                // the big layout. An unknown uid is skipped, but speakerItem is still cleared.
                if (uid != 0) {
                    val attendees = ConferenceController.instance.userState.allUsers.list
                    val deleteUsers: Attendee? = attendees.find { it.mUid == uid }
                    deleteUsers?.apply {
                        if (userId == ConferenceController.instance.userState.bigUserId.get()
                            && ConferenceController.instance.roomState.roomStyle.get() == RoomStyleType.big.type
                        ) {
                            ConferenceController.instance.userController
                                .setSmallOneUser(ConferenceController.instance.userState.bigUserId.get()!!)
                        }
                    }
                } else {
                    // For the local user, the same two checks use myUserId instead of looking up
                    // an attendee.
                    if (ConferenceController.instance.userState.myUserId.get()
                        == ConferenceController.instance.userState.bigUserId.get()
                    ) {
                        if (ConferenceController.instance.roomState.roomStyle.get()
                            == RoomStyleType.big.type
                        ) {
                            ConferenceController.instance.userController
                                .setSmallOneUser(ConferenceController.instance.userState.bigUserId.get()!!)
                        }
                    }

                }
                // Clearing this lets setSpeakUser promote the next loud speaker.
                mUserState.speakerItem.set(false)
            }
        }
    }


    fun removeSpeakHandler() {
        mUserState.speakerItem.set(false)
        mHandler.removeMessages(MSG_DELAY_TASK)
    }

    /**
     * 设置正在讲话的人
     */
    fun setSpeakUser(
        volume: Int, entry: IRtcEngineEventHandler.AudioVolumeInfo
    ) {
        // Switching happens only when the volume is above 30, the big slot shows a user, and there
        // is more than one user.
        if (volume > 30 && mRoomState.bigItemType.get() == BigItemType.User.type && mUserState.allUsers.size > 1) {
            //锁屏情况下不让屏幕自动切换
            val uid = entry.uid
            // If no speaker is being tracked, a locked screen blocks promotion entirely.
            if (mUserState.speakerItem.get() === false) {
                if (mUserState.isLockScreen.value == true) {
                    return
                }
                if (uid == 0) {
                    mUserState.speakerItem.set(true)
                    mUserState.bigMUid.set(uid)
                    val userId = mUserState.myUserId.get()
                    ConferenceController.instance.userController.setBigOneUser(userId!!, 3)

                    mHandler.removeMessages(MSG_DELAY_TASK)
                    val msg = Message.obtain()
                    msg.what = MSG_DELAY_TASK
                    msg.arg1 = uid
                    mHandler.sendMessageDelayed(
                        msg,
                        5000
                    )
                } else {
                    val attendees = mUserState.allUsers.list
                    val attendee: Attendee? = attendees.find { it.mUid == uid }
                    // An unknown uid or a screen-sharing attendee is not promoted, and tracking is
                    // reset.
                    if (attendee != null && !attendee.isShareScreen) {
                        mUserState.speakerItem.set(true)
                        mUserState.bigMUid.set(uid)
                        ConferenceController.instance.userController.setBigOneUser(
                            attendee.userId.toString(),
                            4
                        )
                    } else {
                        mUserState.speakerItem.set(false)
                        return
                    }
                    // Each promotion restarts the 5000 ms demotion wait. For example, if uid 1234
                    // is loud at t=0 and again at t=3 s, the demotion fires at t=8 s.
                    mHandler.removeMessages(MSG_DELAY_TASK)
                    val msg = Message.obtain()
                    msg.what = MSG_DELAY_TASK
                    msg.arg1 = uid
                    mHandler.sendMessageDelayed(
                        msg,
                        5000
                    )
                }
            } else {
                // If a speaker is being tracked when the screen is locked, tracking stops and the
                // pending demotion is cancelled.
                if (mUserState.isLockScreen.value == true) {
                    removeSpeakHandler()
                    return
                }
                //当前屏幕大小是本人讲行中
                if (mUserState.bigMUid.get()!! >= 0) {
                    // Only the current big speaker extends its own time. Other loud users are
                    // ignored until the demotion fires.
                    if (mUserState.bigMUid.get() == uid) {
                        mHandler.removeMessages(MSG_DELAY_TASK)
                        val msg = Message.obtain()
                        msg.what = MSG_DELAY_TASK
                        msg.arg1 = uid
                        mHandler.sendMessageDelayed(
                            msg,
                            5000
                        )
                    }
                }
            }
        }
    }

    fun startSysTemMicCountdown() {//时间60000ms   间隔60000ms
        // Cancelling first means that calling this again restarts the full 60 s instead of running
        // two timers.
        if (systemPhoneCountdown != null) {
            systemPhoneCountdown!!.cancel()
        }

        systemPhoneCountdown =
            object : CountDownTimer(MEETING_CALL_SYSTEM_PHONE, MEETING_CALL_SYSTEM_PHONE) {
                override fun onTick(millisUntilFinished: Long) {
                }

                // After 60 s this sets a global flag, closes a minimized floating window, requests
                // to leave the meeting, and sets meetingEnd to 2.
                override fun onFinish() {
                    App.isSystemPhone60 = true
                    if (InAppMeetingFloatManager.isMinimized()) {
                        InAppMeetingFloatManager.destroy()
                    }
                    mRoomState.meetingId.get().let {
                        // The leave result goes into meetingLeaveResults. The it!! inside the
                        // lambda throws if meetingId is null.
                        request(
                            { meetingApiService.getMeetingLeave(it!!) },
                            meetingLeaveResults, false, ""
                        )
                    }

                    mRoomState.meetingEnd.set(2)
                }
            }.start()
    }

    fun stopSysTemMicCountdown() {
        // The timer is kept after cancelling, so startSysTemMicCountdown can cancel and replace
        // it.
        if (systemPhoneCountdown != null) {
            systemPhoneCountdown!!.cancel()
        }
    }

    fun updateRoomProcess(roomProcess: ViewState.RoomProcess) {
        mViewState.roomProcess.set(roomProcess)
    }


}
