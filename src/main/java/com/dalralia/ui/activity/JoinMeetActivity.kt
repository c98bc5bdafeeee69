/*
 * Lets the user type a meeting number, preview the camera, switch mic and speaker, and then join.
 * clickJoinMeeting removes spaces from the number and asks for the meeting's info. The
 * simpleInfoResult observer saves meetingId and then either shows the password dialog or goes
 * straight to the in-progress check. Both paths reach joinNoMeeting. Its alert either leaves the
 * current meeting first, so that meetingLeaveResult then joins, or joins directly.
 * meetingJoinResult hands the video, mic and speaker flags to ConferenceController and opens
 * MeetingActivity.
 */
package com.dalralia.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.MaterialDialog
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.ext.autoAddSpaceEvery3Chars
import com.android.steadywork.app.ext.showCommonAlertDialog
import com.android.steadywork.app.ext.showMeetingPasswordDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.CallManager
import com.android.steadywork.app.manger.InAppMeetingFloatManager
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.databinding.ActivityJoinMeetBinding
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.dalralia.data.enum_.AudioType
import com.dalralia.data.model.JoinReq
import com.dalralia.manager.ConferenceController
import com.dalralia.ui.utils.AudioDeviceManager
import com.dalralia.util.CameraManager
import com.dalralia.util.NavigationBarHider
import com.dalralia.viewmodel.request.RequestMeetingJoinModel
import com.dalralia.viewmodel.request.RequestRealTimeViewModel
import com.dalralia.viewmodel.state.JoinModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * Acts as the listener for both the audio and camera managers, so their state changes arrive as
 * the callbacks below and are mirrored into the view model's flags.
 */
class JoinMeetActivity : BaseActivity<JoinModel, ActivityJoinMeetBinding>(),
    AudioDeviceManager.AudioStateListener,
    CameraManager.CameraStateListener {
    private val requestMeetingJoinModel = RequestMeetingJoinModel()
    private val requestRealTimeViewmodel = RequestRealTimeViewModel()
    private lateinit var audioDeviceManager: AudioDeviceManager
    private lateinit var cameraManager: CameraManager
    /**
     * Filled from the meeting info result and copied into every JoinReq and into the join result;
     * null is sent as an empty string.
     */
    private var meetingId: String? = ""
    /**
     * Stays an empty string when the meeting has no password; only the password dialog's callback
     * replaces it.
     */
    private var meetingPass: String? = ""

    /**
     * Kept so onDestroy can dismiss the dialog if it is still showing.
     */
    var showMeetingPasswordDialog: MaterialDialog? = null

    /**
     * Writes the chosen output route into the shared conference media config so later steps use
     * the same route: true means speaker, false means earpiece. The !! requires mediaConfig to
     * already hold a value.
     */
    override fun onSpeakerToggled(on: Boolean) {
        ConferenceController.getInstance().mediaState.mediaConfig.get()!!.audioType =
            if (on) AudioType.speaker else AudioType.earpiece
        mViewModel.isSpeakerOrEarpiece.set(on)
    }

    override fun onCameraOpened() {
        updateCameraUI(true)
    }

    override fun onCameraClosed() {
        updateCameraUI(false)
    }

    /**
     * A camera error is treated like a close, so the video flag never stays on after a failure.
     */
    override fun onCameraError(message: String) {
        updateCameraUI(false)
    }

    /**
     * Uses the same true-is-speaker mapping as onSpeakerToggled, so either callback leaves the
     * config and the flag in agreement.
     */
    override fun onAudioDeviceChanged(on: Boolean) {
        ConferenceController.getInstance().mediaState.mediaConfig.get()!!.audioType =
            if (on) AudioType.speaker else AudioType.earpiece
        mViewModel.isSpeakerOrEarpiece.set(on)
    }

    override fun createObserver() {
        super.createObserver()
        requestMeetingJoinModel.simpleInfoResult.observe(this, Observer {
            parseState(it, {
                dismissLoading()
                meetingId = it.meetingId
                // A password-protected meeting first collects the password; the dialog's callback
                // then calls getUserInProcess, so both branches end at the same check.
                if (it.passwordEnabled) {
                    showDialog()
                } else {
                    getUserInProcess()
                }
            }, {
                showToast(it)
            })
        })
        requestMeetingJoinModel.meetingJoinResult.observe(this, Observer {
            parseState(it, {
                dismissLoading()
                // The join result does not carry the id this screen resolved, so it is set from
                // meetingId before being handed on.
                it.meetingId = meetingId ?: ""
                // The closing lambda starts MeetingActivity and finishes this screen, so Back from
                // the meeting does not return here.
                ConferenceController.getInstance().setJoinConfig(
                    true,
                    it,
                    mViewModel.isOPenVideoStates.get(),
                    mViewModel.isSpeakerOpen.get(),
                    mViewModel.isSpeakerOrEarpiece.get()
                ) {
                    startActivity(Intent(this, MeetingActivity::class.java))
                    finish()
                }
            }, {
                showToast(it)
            })
        })
        // Runs after the user agreed to leave their current meeting: it tears down the floating
        // window and releases the controller, then joins with a fresh JoinReq and resets
        // enterRoomTime to 0.
        requestRealTimeViewmodel.meetingLeaveResult.observe(this, Observer {
            parseState(it, {
                InAppMeetingFloatManager.destroy()
                ConferenceController.getInstance().release()
                val joinReq = JoinReq(
                    mViewModel.isOPenVideoStates.get(),
                    meetingId ?: "",
                    mViewModel.isSpeakerOpen.get(),
                    meetingPass!!,
                    (mDatabind as ActivityJoinMeetBinding).meetNameText.text.toString()
                )
                requestMeetingJoinModel.joinMeeting(joinReq)
                App.enterRoomTime.set(0L)
            })
        })
        requestMeetingJoinModel.getUserInProcessResult.observe(this, Observer {
            parseState(it, {
                // A null result or id reaches joinNoMeeting as null, which becomes an empty id
                // there.
                joinNoMeeting(it?.inProcessMeetingId)
            })
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        audioDeviceManager.resetAudioSettings()
        // Dismissing a dialog that is still showing stops it from outliving this activity.
        if (showMeetingPasswordDialog != null && showMeetingPasswordDialog!!.isShowing) {
            showMeetingPasswordDialog?.dismiss()
        }
        audioDeviceManager.destroy()
        // The camera is closed only when the controller holds no meeting id; while a meeting is
        // active, the camera is left as it is.
        if (ConferenceController.getInstance().roomState.meetingId.get().length == 0) {
            cameraManager.closeCamera()
        }
    }

    private fun getUserInProcess() {
        requestMeetingJoinModel.getUserInProcess()
    }

    //如果有会议给结束弹窗
    private fun joinNoMeeting(id: String?) {
        // The request is built now, so the video, mic and name values are those at this moment,
        // not at the moment the alert is confirmed.
        val joinReq = JoinReq(
            mViewModel.isOPenVideoStates.get(),
            meetingId ?: "",
            mViewModel.isSpeakerOpen.get(),
            meetingPass!!,
            (mDatabind as ActivityJoinMeetBinding).meetNameText.text.toString()
        )
        requestMeetingJoinModel.joinNoMeeting(joinReq, id ?: "") {
            // The message depends on whether the controller already has a meeting id:
            // meeting_in_tip if it does, meeting_in_tip1 if not.
            showCommonAlertDialog(getString(R.string.meeting_in),
                if (ConferenceController.getInstance().roomState.meetingId.get().length > 0) getString(
                    R.string.meeting_in_tip
                ) else getString(
                    R.string.meeting_in_tip1
                ), getString(R.string.meeting_in)) {
                    // Read again when the alert is confirmed. A non-empty id means the app must
                    // leave that meeting first, and meetingLeaveResult then does the join.
                    val meetingId = ConferenceController.getInstance().roomState.meetingId.get()
                    if (!TextUtils.isEmpty(meetingId)) {
                        requestRealTimeViewmodel.getMeetingLeave(meetingId)
                    } else {
                        requestMeetingJoinModel.joinMeeting(joinReq)
                    }
                }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        NavigationBarHider.hideNavigationBar(this)
        // The audio manager and camera must exist before the flags below read their state.
        audioDeviceManager = AudioDeviceManager(this)
        audioDeviceManager.setAudioStateListener(this)
        mDatabind.click = ProxyClick()
        mDatabind.viewModel = mViewModel
        setupCamera()
        mViewModel.isOPenVideoStates.set(cameraManager.isCameraOpen())
        mViewModel.isSpeakerOpen.set(!audioDeviceManager.isMicrophoneMuted())
        mViewModel.isSpeakerOrEarpiece.set(audioDeviceManager.isSpeakerOn())
        // The video flag was just copied from the camera, so this either reopens a camera that is
        // already open or closes it and clears the flag.
        setCameraStatus()
        setEditNameInput()
        // Display spacing only: clickJoinMeeting strips the spaces again, so "123 456 789" is sent
        // as "123456789".
        mDatabind.editMeetNumTxt.autoAddSpaceEvery3Chars()
    }

    inner class ProxyClick {
        //加入会议
        fun clickJoinMeeting() {
            // Nothing happens while a call is active; no message is shown.
            if (CallManager.checkIsCalling()) {
                return
            }
            if (TextUtils.isEmpty(mDatabind.editMeetNumTxt.text)) {
                ToastUtil.showToast(R.string.join_meet_hint)
                return
            }
            val meetingCode = mDatabind.editMeetNumTxt.text.toString().replace(" ", "")
            requestMeetingJoinModel.getMeetingInfoByMeetingNum(meetingCode)
        }

        fun leftClick() {
            finish()
        }

        fun rightClick() {
            audioDeviceManager.toggleAudioOutput()
        }

        fun toggleCamera() {
            if (ConferenceController.getInstance().viewController.isProcessRoom()) {
                return
            }
            // Closing updates the flag right away. Opening waits for onCameraOpened, and when the
            // permission check fails it asks for camera permission first.
            if (mViewModel.isOPenVideoStates.get()) {
                cameraManager.closeCamera()
                updateCameraUI(false)
            } else if (!cameraManager.checkPermissionAndOpenCamera()) {
                checkCameraPermission()
            }
        }

        fun toggleMic() {
            //判断当前状态
            if (ConferenceController.getInstance().viewController.isProcessRoom()) {
                return
            }
            audioDeviceManager.toggleMicrophone()
            // The flag is read back from the manager instead of being flipped, so it always
            // matches the real mute state.
            mViewModel.isSpeakerOpen.set(!audioDeviceManager.isMicrophoneMuted())
        }
    }

    private fun showDialog() {
        showMeetingPasswordDialog = showMeetingPasswordDialog({
            meetingPass = it
            getUserInProcess()
        })
    }

    private fun setupCamera() {
        cameraManager = CameraManager()
        // The listener and preview view are registered before setupCamera, so the first camera
        // events reach this activity.
        cameraManager.setCameraStateListener(
            this,
            mDatabind.cameraPreview
        )
        cameraManager.setupCamera()
    }

    private fun updateCameraUI(isOpen: Boolean) {
        mViewModel.isOPenVideoStates.set(isOpen)
    }

    private fun checkCameraPermission() {
        XXPermissions.with(this).permission(Permission.CAMERA)
            .request { permissions, allGranted ->
                if (allGranted) {
                    // After permission is granted, the open is retried; the result again arrives
                    // through the camera listener callbacks.
                    cameraManager.checkPermissionAndOpenCamera()
                } else {
                    ToastUtil.showToast(R.string.meeting_camera_permission_denied)
                }
            }
    }

    // 检查字符是否属于中文
    fun isChinese(ch: Char): Boolean {
        val ub = Character.UnicodeBlock.of(ch)
        // Besides CJK ideographs, this also accepts general punctuation, CJK symbols and half- or
        // full-width forms, so those characters pass the name filter.
        return ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || ub === Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || ub === Character.UnicodeBlock.GENERAL_PUNCTUATION || ub === Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION || ub === Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
    }

    /**
     * 设置会议输入框
     */
    fun setEditNameInput() {
        // Checks each UTF-16 unit of the inserted text. One disallowed unit rejects the whole
        // insertion, so pasting "ab!" inserts nothing. An emoji's surrogate halves are neither
        // letters nor digits, so emoji are rejected.
        var emojiFilter = InputFilter { source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int ->
            for (i in start until end) {
                val codePoint = source[i]
                // 判断是否为中文、字母、数字或空格
                if (!(isChinese(codePoint) || Character.isLetter(codePoint) || Character.isDigit(codePoint) || Character.isSpaceChar(
                        codePoint
                    ))
                ) {
                    return@InputFilter ""  // 过滤掉不符合条件的字符
                }
            }
            null  // 返回 null 表示允许输入
        }
        var isTrue = false
        // Caps the name at 20 characters after the character filter has run.
        var editFilter: InputFilter = InputFilter.LengthFilter(20)
        mDatabind.meetNameText.apply {
            filters = arrayOf(emojiFilter, editFilter)
            setSingleLine(true) // 确保单行输入
            // isTrue is false, so the name field cannot be focused or typed into; JoinReq sends
            // whatever text it already holds.
            isFocusable = isTrue
            isFocusableInTouchMode = isTrue
        }
    }

    /**
     * Brings the camera in line with the video flag: if the flag is on, it opens the camera,
     * asking for permission when needed; if off, it closes the camera and clears the flag.
     */
    fun setCameraStatus() {
        if (mViewModel.isOPenVideoStates.get()) {
            if (!cameraManager.checkPermissionAndOpenCamera()) {
                checkCameraPermission()
            }
        } else {
            cameraManager.closeCamera()
            updateCameraUI(false)
        }
    }
}
