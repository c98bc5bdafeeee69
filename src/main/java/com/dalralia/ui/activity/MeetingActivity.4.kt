package com.dalralia.ui.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import app.permission.PermissionInterceptor
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.ext.showMeetingEditNickNameDialog
import com.android.steadywork.app.manger.GroupVoiceCallManger
import com.android.steadywork.app.service.MeetingForegroundService
import com.android.steadywork.app.util.NotificationUtils
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.databinding.ActivityMeetingRoomBinding
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.dalralia.data.model.Attendee
import com.dalralia.data.model.CameraReq
import com.dalralia.data.model.ShareScreenReq
import com.dalralia.manager.ConferenceController
import com.dalralia.services.MediaProjectionService
import com.dalralia.state.UserState
import com.dalralia.viewmodel.state.MeetingModel
import com.dalralia.widget.PagingScrollHelper

/**
 * Meeting room screen that mirrors conference state into the toolbar icons and listens for page
 * changes of the attendee grid.
 */
class MeetingActivity :
    BaseActivity<MeetingModel, ActivityMeetingRoomBinding>(),
    PagingScrollHelper.OnPageChangeListener {
    /**
     * Set only by the permission callbacks in startNotification.
     */
    private var hasPermissions = false
    private var meetingId: String
    private val HIDE_UI_DELAY: Long
    private val hideUIHandler: Handler
    private val hideUIRunnable: Runnable
    private val micVolumeIconHideRun: Runnable

    // Updates the speaker icon for the current audio route
    private fun onAudioRouteChanged(activity: MeetingActivity, it: Int?) {
        // Route values not listed here leave the speaker icon unchanged.
        when (it) {
            1 -> {
                mDatabind.speakerIcon.setImageName("meeting_earpiece.png")
            }

            3 -> {
                mDatabind.speakerIcon.setImageName("meeting_horn.png")
            }

            5, 10 -> {
                mDatabind.speakerIcon.setImageName("meeting_volume_blue.png")
            }

            0, 2 -> {
                mDatabind.speakerIcon.setImageName("meeting_volume_blue.png")
            }
        }

    }

    private fun refreshMicIcon(activity: MeetingActivity, it: Boolean) {
        if (it) {
            if (ConferenceController.instance.mediaState.isAudioEnable().get()) {
                mDatabind.muteStateIcon.setImageName("meeting_mic_on.png")
                mDatabind.muteStateIcon.setColorFilter(
                    ContextCompat.getColor(
                        this@MeetingActivity, com.im.imsdk.R.color.color_00000000
                    )
                )
            } else {
                mDatabind.muteStateIcon.setImageName("meeting_mic_off.png")
                mDatabind.muteStateIcon.setColorFilter(
                    ContextCompat.getColor(
                        this@MeetingActivity, com.im.imsdk.R.color.color_00000000
                    )
                )
            }
        } else {
            // The user is treated as host when the room's hostSub equals the local user id.
            if (ConferenceController.instance.roomState.hostSub.get() == ConferenceController.instance.userState.myUserId.get()) {
                if (ConferenceController.instance.mediaState.isAudioEnable().get()) {
                    mDatabind.muteStateIcon.setImageName("meeting_mic_on.png")
                    mDatabind.muteStateIcon.setColorFilter(
                        ContextCompat.getColor(
                            this@MeetingActivity, com.im.imsdk.R.color.color_00000000
                        )
                    )
                } else {
                    mDatabind.muteStateIcon.setImageName("meeting_mic_off.png")
                    mDatabind.muteStateIcon.setColorFilter(
                        ContextCompat.getColor(
                            this@MeetingActivity, com.im.imsdk.R.color.color_00000000
                        )
                    )
                }
            } else {
                if (ConferenceController.instance.mediaState.isAudioEnable().get()) {
                    mDatabind.muteStateIcon.setImageName("meeting_mic_on.png")
                    mDatabind.muteStateIcon.setColorFilter(
                        ContextCompat.getColor(
                            this@MeetingActivity, com.im.imsdk.R.color.color_00000000
                        )
                    )
                } else {
                    // The dimmed tint is used only when the flag is false, the user is not host
                    // and audio is off; every other case uses the transparent tint.
                    mDatabind.muteStateIcon.setImageName("meeting_mic_off.png")
                    mDatabind.muteStateIcon.setColorFilter(
                        ContextCompat.getColor(
                            this@MeetingActivity, com.im.imsdk.R.color.color_000000_50
                        )
                    )
                }
            }
        }
    }

    private fun onAudioEnableChanged(activity: MeetingActivity, it: Boolean) {
        if (it) {
            ConferenceController.instance.mediaController.setLocalAudioMute(false)
            mDatabind.muteStateIcon.setImageName("meeting_mic_on.png")
            mDatabind.muteStateIcon.setColorFilter(
                ContextCompat.getColor(
                    this@MeetingActivity, com.im.imsdk.R.color.color_00000000
                )
            )
        } else {
            // The SDK is muted or unmuted before the icon changes, so the icon follows the
            // requested state even if nothing else refreshes it.
            ConferenceController.instance.mediaController.setLocalAudioMute(true)
            if (ConferenceController.instance.roomState.hostSub.get() == ConferenceController.instance.userState.myUserId.get()) {
                mDatabind.muteStateIcon.setImageName("meeting_mic_off.png")
                mDatabind.muteStateIcon.setColorFilter(
                    ContextCompat.getColor(
                        this@MeetingActivity, com.im.imsdk.R.color.color_00000000
                    )
                )
            } else {
                if (ConferenceController.instance.roomState.canUnMuted.get()) {
                    mDatabind.muteStateIcon.setImageName("meeting_mic_off.png")
                    mDatabind.muteStateIcon.setColorFilter(
                        ContextCompat.getColor(
                            this@MeetingActivity, com.im.imsdk.R.color.color_00000000
                        )
                    )
                } else {
                    // The dimmed tint appears only for a non-host who is muted and may not unmute;
                    // the host and anyone allowed to unmute keep the transparent tint.
                    mDatabind.muteStateIcon.setImageName("meeting_mic_off.png")
                    mDatabind.muteStateIcon.setColorFilter(
                        ContextCompat.getColor(
                            this@MeetingActivity, com.im.imsdk.R.color.color_000000_50
                        )
                    )
                }
            }
        }
    }

    private fun onVideoEnableChanged(activity: MeetingActivity, it: Boolean) {
        if (it) {
            mDatabind.videoIcon.setImageName("meeting_video_on.png")
            mDatabind.videoIcon.setColorFilter(
                ContextCompat.getColor(
                    this@MeetingActivity, com.im.imsdk.R.color.color_00000000
                )
            )
            // Enabling local video comes before starting the preview; disabling stops the preview
            // after local video is turned off.
            ConferenceController.instance.mediaController.enableLocalVideo(true)
            ConferenceController.instance.mediaController.startPreview()
        } else {
            ConferenceController.instance.mediaController.enableLocalVideo(false)
            ConferenceController.instance.mediaController.stopPreview()
            if (ConferenceController.instance.roomState.hostSub.get() == ConferenceController.instance.userState.myUserId.get()) {
                mDatabind.videoIcon.setImageName("meeting_video_off.png")
                mDatabind.videoIcon.setColorFilter(
                    ContextCompat.getColor(
                        this@MeetingActivity, com.im.imsdk.R.color.color_00000000
                    )
                )
            } else {
                // A non-host muted by the room rules gets the dimmed icon, so the disabled look
                // reflects canOpenCamera rather than the local camera state.
                if (ConferenceController.instance.roomState.canOpenCamera.get()) {
                    mDatabind.videoIcon.setImageName("meeting_video_off.png")
                    mDatabind.videoIcon.setColorFilter(
                        ContextCompat.getColor(
                            this@MeetingActivity, com.im.imsdk.R.color.color_00000000
                        )
                    )
                } else {
                    mDatabind.videoIcon.setImageName("meeting_video_off.png")
                    mDatabind.videoIcon.setColorFilter(
                        ContextCompat.getColor(
                            this@MeetingActivity, com.im.imsdk.R.color.color_000000_50
                        )
                    )
                }
            }
        }
    }

    private fun refreshVideoIcon(activity: MeetingActivity, it: Boolean) {
        if (it) {
            if (ConferenceController.instance.mediaState.isVideoEnable().get()) {
                mDatabind.videoIcon.setImageName("meeting_video_on.png")
                mDatabind.videoIcon.setColorFilter(
                    ContextCompat.getColor(
                        this@MeetingActivity, com.im.imsdk.R.color.color_00000000
                    )
                )
            } else {
                mDatabind.videoIcon.setImageName("meeting_video_off.png")
                mDatabind.videoIcon.setColorFilter(
                    ContextCompat.getColor(
                        this@MeetingActivity, com.im.imsdk.R.color.color_00000000
                    )
                )
            }
        } else {
            if (ConferenceController.instance.roomState.hostSub.get() == ConferenceController.instance.userState.myUserId.get()) {
                if (ConferenceController.instance.mediaState.isVideoEnable().get()) {
                    mDatabind.videoIcon.setImageName("meeting_video_on.png")
                    mDatabind.videoIcon.setColorFilter(
                        ContextCompat.getColor(
                            this@MeetingActivity, com.im.imsdk.R.color.color_00000000
                        )
                    )
                } else {
                    mDatabind.videoIcon.setImageName("meeting_video_off.png")
                    mDatabind.videoIcon.setColorFilter(
                        ContextCompat.getColor(
                            this@MeetingActivity, com.im.imsdk.R.color.color_00000000
                        )
                    )
                }
            } else {
                if (ConferenceController.instance.mediaState.isVideoEnable().get()) {
                    mDatabind.videoIcon.setImageName("meeting_video_on.png")
                    mDatabind.videoIcon.setColorFilter(
                        ContextCompat.getColor(
                            this@MeetingActivity, com.im.imsdk.R.color.color_00000000
                        )
                    )
                } else {
                    // As with the mic, only the non-host, flag-false, video-off case is dimmed.
                    mDatabind.videoIcon.setImageName("meeting_video_off.png")
                    mDatabind.videoIcon.setColorFilter(
                        ContextCompat.getColor(
                            this@MeetingActivity, com.im.imsdk.R.color.color_000000_50
                        )
                    )
                }
            }
        }
    }

    private fun onMeetingTitleChanged(activity: MeetingActivity, it: String) {
        mDatabind.meetingTitle.setText(it)
    }

    private fun onMeetingIdChanged(activity: MeetingActivity, it: String) {
        // Every host request in onSettingItemSelected uses this id, so member actions target
        // whatever meeting was last reported.
        meetingId = it
    }

    // Shows the local mic volume indicator briefly while the local user is speaking
    private fun onUserVolumeChanged(
        activity: MeetingActivity, it: UserState.UserVolumeInfo
    ) {
        // Only volume reports whose userId is "0" drive the local indicator; all other users are
        // skipped here.
        if (it.userId != "0") return
        if (ConferenceController.instance.mediaState.isAudioEnable().get() != true) return
        // Volumes below 30 are ignored and leave the indicator as it is; 30 to 127 shows the first
        // level and anything above 127 the second, so 100 picks level 1 and 200 picks level 2.
        if (it.volume < 30)
            return
        else if (it.volume > 127) {
            mDatabind.micVolumeIcon.setImageName("meeting_mic_volume_2.png")
        } else {
            mDatabind.micVolumeIcon.setImageName("meeting_mic_volume_1.png")
        }
        mDatabind.micVolumeIcon.visibility = View.VISIBLE
        // Dropping the pending hide before posting again restarts the 250 ms countdown, so the
        // icon hides 250 ms after the last report of at least 30, not after the first.
        mainHandler.removeCallbacks(micVolumeIconHideRun)
        mainHandler.postDelayed(micVolumeIconHideRun, 250)
    }

    // Handles the option picked in a member's settings dialog
    private fun onSettingItemSelected(
        item: Attendee, isTargetHost: Boolean, isSelf: Boolean, option: String
    ) {
        // Options are matched against localized string resources, so the caller must pass exactly
        // the text returned by getString. An option that matches nothing changes nothing but still
        // reapplies immersive mode below.
        when (option) {
            getString(R.string.join_meet_mute_cancel) -> {
                getMeetingMic(true, item.unmute, isTargetHost, item)
            }

            getString(R.string.meeting_bt_mute_state) -> {
                getMeetingMic(false, item.unmute, isTargetHost, item)
            }

            getString(R.string.meeting_manager_select_name) -> {
                // Renaming someone else needs the room's canChangeName permission; renaming
                // yourself is always allowed.
                if (!isSelf && !ConferenceController.instance.roomState.canChangeName.get()) {
                    ToastUtil.showToast(R.string.meeting_manager_mute_self_tip2)
                    // Returning here also skips the final reapplyImmersiveAfterPopup call.
                    return
                }
                showMeetingEditNickNameDialog(this@MeetingActivity, item.name) { newNickName ->
                    requestRealTimeViewmodel
                        .getMeetingSelectUserName(
                            meetingId,
                            newNickName,
                            item.userId
                        )
                }
                reapplyImmersiveAfterPopup()
            }

            getString(R.string.meeting_manager_select_author) -> requestRealTimeViewmodel.getMeetingSetHost(
                meetingId,
                item.userId
            )

            getString(R.string.meeting_manager_del_room) -> requestRealTimeViewmodel.getMeetingRemove(
                meetingId,
                item.userId
            )

            getString(R.string.meeting_bt_close_video) -> getMeetingCamera(
                isTargetHost,
                item.userId
            )

            getString(R.string.meeting_bt_open_video) -> {
                if (!isSelf && !ConferenceController.instance.roomState.canOpenCamera.get()) {
                    ToastUtil.showToast(R.string.meeting_manager_mute_self_tip1)
                    // Returning here also skips the final reapplyImmersiveAfterPopup call.
                    return
                }
                requestRealTimeViewmodel.getMeetingCamera(
                    meetingId, CameraReq.CameraOperation.Open.value, item.userId
                )
            }

            // Hands the host role back to the local user's id, not to the selected member.
            getString(R.string.meeting_old_host_back) -> requestRealTimeViewmodel.getMeetingSetHost(
                meetingId,
                ConferenceController.instance.userState.myUserId.get()
            )

            getString(R.string.meeting_bt_close_share_screen) -> {
                requestRealTimeViewmodel.getMeetingShareScreen(
                    meetingId, ShareScreenReq.ShareScreenOperation.HostUnshare.value
                )
            }
        }
        reapplyImmersiveAfterPopup()
    }

    private fun startHideUITimer(show: Boolean = true) {
        if (show) {
            mDatabind.titleLayout.visibility = View.VISIBLE
            mDatabind.bottomTabLayout.visibility = View.VISIBLE
            mDatabind.switchScreen.visibility = View.VISIBLE
            mDatabind.lockScreen.visibility = View.VISIBLE
            // Removing first keeps a single pending hide, so repeated taps extend the countdown
            // instead of stacking hides.
            hideUIHandler.removeCallbacks(hideUIRunnable)
            hideUIHandler.postDelayed(hideUIRunnable, HIDE_UI_DELAY)
        } else {
            // With show false this toggles: visible controls are hidden on the next loop pass
            // through a zero delay, and hidden ones are shown with a fresh countdown.
            if (mDatabind.titleLayout.visibility == View.VISIBLE) {
                hideUIHandler.removeCallbacks(hideUIRunnable)
                hideUIHandler.postDelayed(hideUIRunnable, 0)
            } else {
                mDatabind.switchScreen.visibility = View.VISIBLE
                mDatabind.lockScreen.visibility = View.VISIBLE
                mDatabind.titleLayout.visibility = View.VISIBLE
                mDatabind.bottomTabLayout.visibility = View.VISIBLE
                hideUIHandler.removeCallbacks(hideUIRunnable)
                hideUIHandler.postDelayed(hideUIRunnable, HIDE_UI_DELAY)
            }
        }
    }

    private fun startMediaProjectionService() {
        val intent = Intent(this, MediaProjectionService::class.java)
        // On Android 8 and later a service started this way must call startForeground shortly
        // after, or the system stops the app.
        startForegroundService(intent)
    }
    private fun startNotification() {
        val permissionInterceptor = PermissionInterceptor()
        XXPermissions.with(this)
            .permission(GroupVoiceCallManger.requiredPermissions)
            .interceptor(permissionInterceptor)
            .request(object : OnPermissionCallback {
                override fun onDenied(permissions: List<String>, neverAsk: Boolean) {
                    super.onDenied(permissions, neverAsk)
                    hasPermissions = false
                    // Only a permanent denial marks the app for disconnect and opens the system
                    // permission page; an ordinary denial just clears hasPermissions.
                    if (neverAsk) {
                        App.isNeedDisconnect = true
                        XXPermissions.startPermissionActivity(this@MeetingActivity)
                    }
                }

                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    // A partial grant leaves hasPermissions unchanged and starts no service.
                    if (allGranted) {
                        hasPermissions = true
                        // The foreground service starts only when notifications can be shown, even
                        // if every permission is granted.
                        if (NotificationUtils.canShowNotification(this@MeetingActivity))
                            MeetingForegroundService.startForegroundService(this@MeetingActivity)
                    }
                }
            })
    }
    private fun stopMediaProjectionService() {
        val intent = Intent(this, MediaProjectionService::class.java)
        stopService(intent)
    }
    private var lastStableOrientation: Boolean? = null

    private fun switchToSensorLandscape() {
        // Unspecified lets the system pick the orientation, so the view model is reset to match,
        // and the saved stable orientation is cleared.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        // 关键：更新 ViewModel 的状态
        mViewModel.setScreenRotationType(-1)
        mViewModel.setForcedLandscape(false)
        lastStableOrientation = null
    }
}
