package com.dalralia.ui.activity

import android.view.View
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.showCommonAlertDialog
import com.android.steadywork.app.ext.showMeetingLeaveDialog
import com.android.steadywork.app.ext.showMeetingMoreDialog
import com.android.steadywork.app.ext.showMeetingPeopleDialog
import com.android.steadywork.app.ext.showMeetingPeopleDialogPad
import com.android.steadywork.app.ext.showMeetingSelectAudioRouteDialog
import com.android.steadywork.app.ext.showMeetingShareDialog
import com.android.steadywork.app.util.ClickUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.databinding.ActivityMeetingRoomBinding
import com.android.steadywork.ui.fragment.calendar.MeetingSettingFragment
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.dalralia.data.model.Attendee
import com.dalralia.data.model.CameraReq
import com.dalralia.data.model.ShareScreenReq
import com.dalralia.manager.ConferenceController
import com.dalralia.viewmodel.state.MeetingModel
import com.dalralia.widget.PagingScrollHelper
import util.ClipboardUtil

class MeetingActivity :
    BaseActivity<MeetingModel, ActivityMeetingRoomBinding>(),
    PagingScrollHelper.OnPageChangeListener {


    /**
     * An inner class so the click handlers can reach the activity's binding, meetingId and
     * helpers.
     */
    inner class ProxyClick {
        /**
         * 共享会议
         */
        fun clickShareMeeting() {
            // The hide-UI timer is restarted before the fast-click check, so a throttled tap still
            // keeps the controls visible.
            startHideUITimer()
            if (!ClickUtil.isFastClick()) {
                showMeetingShareDialog(this@MeetingActivity) {
                    // The toast is shown before the copy call runs.
                    ToastUtil.showToast(getString(R.string.copy_successful))
                    ClipboardUtil.copy(it)
                }
                // Showing a popup can drop immersive mode, so it is reapplied after every dialog.
                reapplyImmersiveAfterPopup()
            }
        }

        /**
         * 麦克风控制
         */
        fun clickMute() {
            startHideUITimer()
            if (!ClickUtil.isFastClick()) {
                clickMuteMethod()
            }
        }

        /**
         * 摄像头控制
         */
        fun clickOpenVideo() {
            startHideUITimer()
            // This is checked before the permission request because its callback runs on the
            // activity later. If camera permission is denied, the callback does nothing.
            if (isFinishing) return
            if (ClickUtil.isFastClick()) return
            XXPermissions.with(this@MeetingActivity)
                .permission(Permission.CAMERA)
                .request { _, all ->
                    if (all) {
                        // The user counts as host only when hostSub equals their own user id. A
                        // null on both sides would also match.
                        val isHost =
                            ConferenceController.instance.roomState.hostSub.get() == ConferenceController.instance.userState.myUserId.get()
                        //可以开启自己的摄像头
                        if (ConferenceController.instance.roomState.canOpenCamera.get() as Boolean) {
                            // The camera is toggled from the SDK's current video state, not from
                            // selectVideo. The icon and selectVideo change before the request is
                            // sent, so a failed request leaves them showing the new state.
                            if ((ConferenceController.instance.mediaState.isVideoEnable().get() as Boolean)) {
                                this@MeetingActivity.selectVideo = false
                                //摄像头关闭并且改图标
                                mDatabind.videoIcon.setImageName("meeting_video_off.png")
                                mDatabind.videoIcon.setColorFilter(
                                    ContextCompat.getColor(this@MeetingActivity, com.im.imsdk.R.color.color_00000000)
                                )
                                //调接口
                                getRequestRealTimeViewmodel().getMeetingCamera(
                                    meetingId,
                                    CameraReq.CameraOperation.Close.value,
                                    ConferenceController.instance.userState.myUserId.get()
                                )
                            } else {
                                this@MeetingActivity.selectVideo = true
                                //摄像头开启并且改图标
                                mDatabind.videoIcon.setImageName("meeting_video_on.png")
                                mDatabind.videoIcon.setColorFilter(
                                    ContextCompat.getColor(this@MeetingActivity, com.im.imsdk.R.color.color_00000000)
                                )
                                //调接口
                                getRequestRealTimeViewmodel().getMeetingCamera(
                                    meetingId,
                                    CameraReq.CameraOperation.Open.value,
                                    ConferenceController.instance.userState.myUserId.get()
                                )
                            }
                        } else if (isHost) {
                            //可以开启自己的摄像头
                            if ((ConferenceController.instance.mediaState.isVideoEnable().get() as Boolean)) {
                                this@MeetingActivity.selectVideo = false
                                //摄像头关闭并且改图标
                                mDatabind.videoIcon.setImageName("meeting_video_off.png")
                                mDatabind.videoIcon.setColorFilter(
                                    ContextCompat.getColor(this@MeetingActivity, com.im.imsdk.R.color.color_00000000)
                                )
                                //调接口
                                getRequestRealTimeViewmodel().getMeetingCamera(
                                    meetingId,
                                    CameraReq.CameraOperation.Close.value,
                                    ConferenceController.instance.userState.myUserId.get()
                                )
                            } else {
                                this@MeetingActivity.selectVideo = true
                                //摄像头开启并且改图标
                                mDatabind.videoIcon.setImageName("meeting_video_on.png")
                                mDatabind.videoIcon.setColorFilter(
                                    ContextCompat.getColor(this@MeetingActivity, com.im.imsdk.R.color.color_00000000)
                                )
                                //调接口
                                getRequestRealTimeViewmodel().getMeetingCamera(
                                    meetingId,
                                    CameraReq.CameraOperation.Open.value,
                                    ConferenceController.instance.userState.myUserId.get()
                                )
                            }

                        } else if ((ConferenceController.instance.mediaState.isVideoEnable().get() as Boolean)) {
                            this@MeetingActivity.selectVideo = false
                            //摄像头关闭并且改图标
                            mDatabind.videoIcon.setImageName("meeting_video_off.png")
                            mDatabind.videoIcon.setColorFilter(
                                ContextCompat.getColor(this@MeetingActivity, com.im.imsdk.R.color.color_00000000)
                            )
                            //调接口
                            getRequestRealTimeViewmodel().getMeetingCamera(
                                meetingId,
                                CameraReq.CameraOperation.Close.value,
                                ConferenceController.instance.userState.myUserId.get()
                            )
                        } else {
                            //已被全体静音，无法打开视频
                            ToastUtil.showToast(getString(R.string.meeting_manager_mute_self_tip1))
                        }
                    }
                }

        }

        /**
         * 旋转相机
         */
        fun clickSwitchCamera() {
            startHideUITimer()
            if (!ClickUtil.isFastClick()) {
                ConferenceController.instance.mediaController.switchCamera()
            }

        }

        /**
         * 结束会议
         */
        fun clickMeetingEnd() {
            startHideUITimer()
            // Unlike the other buttons this has no fast-click guard. The first callback leaves the
            // meeting and the second ends it for everyone.
            showMeetingLeaveDialog(this@MeetingActivity, {
                getRequestRealTimeViewmodel().getMeetingLeave(meetingId)
            }, {
                getRequestRealTimeViewmodel().getMeetingEnd(meetingId)
            })
            reapplyImmersiveAfterPopup()
        }

        /**
         * 切换音频输出
         */
        fun clickSwitchAudioRoute() {
            startHideUITimer()
            if (!ClickUtil.isFastClick()) {
                showMeetingSelectAudioRouteDialog(
                    this@MeetingActivity,
                    ConferenceController.instance.mediaState.mCurrentAudioRoute.get() as Int
                ) {
                    // The picker's type is not passed straight through: 1 becomes (1, 5), 2
                    // becomes (2, 6), 3 and 4 both become (4, 8), and 7 and 8 both become (3, 7).
                    // In every pair the second argument is the first plus 4. Any other type is
                    // ignored.
                    when (it.type) {
                        1 -> {
                            ConferenceController.instance.mediaController.setAudioRoute(1, 5)
                        }

                        2 -> {
                            ConferenceController.instance.mediaController.setAudioRoute(2, 6)
                        }

                        3, 4 -> {
                            ConferenceController.instance.mediaController.setAudioRoute(4, 8)
                        }

                        7, 8 -> {
                            ConferenceController.instance.mediaController.setAudioRoute(3, 7)
                        }
                    }
                }
                reapplyImmersiveAfterPopup()
            }
        }

        /**
         * 参与人管理
         */
        fun clickManagerPeople() {
            startHideUITimer()
            if (!ClickUtil.isFastClick()) {
                val allUserList =
                    ConferenceController.instance.userState.allUsers.list.filterNotNull()
                        .toMutableList()
                // Filtering works on a copy of allUsers with nulls dropped, so the controller's
                // list is not changed.
                allUserList.removeIf { clickManagerPeopleFilter(it) }

                // Phone and pad use different dialogs but the same result codes: 1 adds contacts,
                // 2 shares the meeting.
                meetingPeopleDialog = if (!isPadDevice(this@MeetingActivity)) {
                    showMeetingPeopleDialog(
                        this@MeetingActivity,
                        meetingId,
                        allUserList,
                        this@MeetingActivity
                    ) {
                        when (it as Int) {
                            1 -> {
                                selectContacts()
                            }

                            2 -> {
                                setShareMeeting(true)
                                getMeetingDetailById()
                            }
                        }
                    }
                } else {
                    showMeetingPeopleDialogPad(
                        this@MeetingActivity,
                        meetingId,
                        allUserList.toMutableList(),
                        this@MeetingActivity
                    ) {
                        when (it as Int) {
                            1 -> {
                                selectContacts()
                            }

                            2 -> {
                                setShareMeeting(true)
                                getMeetingDetailById()
                            }
                        }
                    }
                }
                reapplyImmersiveAfterPopup()
            }
        }

        /**
         * 会议更多选项
         */
        fun clickRoomMore() {
            startHideUITimer()
            if (!ClickUtil.isFastClick()) {
                showMeetingMoreDialog(this@MeetingActivity, this@MeetingActivity) {
                    when (it) {
                        // Results are matched by their localized label text. The dialog must
                        // return exactly these getString values, or no branch runs.
                        getString(R.string.meeting_more_dialog_add_people_short) -> {
                            selectContacts()
                        }

                        getString(R.string.meeting_more_dialog_share_short) -> {
                            // The flag is set before the detail fetch so the fetched details are
                            // handled as a share (true) or a link copy (false).
                            setShareMeeting(true)
                            getMeetingDetailById()
                        }

                        getString(R.string.meeting_more_dialog_copy_url) -> {
                            setShareMeeting(false)
                            getMeetingDetailById()
                        }

                        getString(R.string.meeting_more_dialog_setting) -> {
                            startContainerActivity(MeetingSettingFragment::class.java.canonicalName)
                        }
                    }
                }
                reapplyImmersiveAfterPopup()
            }
        }

        /**
         * 分享桌面声音
         */
        fun clickShareAudio() {
            startHideUITimer()
            if (!ClickUtil.isFastClick()) {
                ConferenceController.instance.mediaController.switchScreenCaptureVoiceAudioRoute()
            }
        }

        /**
         * 分享桌面
         */
        fun clickShareScreen() {
            startHideUITimer()
            if (!ClickUtil.isFastClick()) {
                val isHost =
                    ConferenceController.instance.roomState.hostSub.get() == ConferenceController.instance.userState.myUserId.get()
                //当前正在共享屏幕
                if (ConferenceController.instance.roomState.captureScreenIng.get() as Boolean) {
                    //当前共享人是我
                    if (ConferenceController.instance.userState.myUserId.get() == ConferenceController.instance.roomState.screenShareId.get()) {
                        // The current user is already the sharer, so nothing needs to change.
                        return
                    } else {
                        //是管理，询问是否要关闭当前前人的屏幕分享并开启自己的屏幕分享
                        if (isHost) {
                            showCommonAlertDialog(
                                this@MeetingActivity,
                                getString(R.string.screen_share_dialog_title),
                                getString(R.string.screen_share_dialog_content),
                                getString(R.string.yes),
                                getString(R.string.no)
                            ) {
                                // Confirming here starts the host's own share through the same
                                // path used when nobody is sharing.
                                canShareScreen()
                            }
                            reapplyImmersiveAfterPopup()
                        } else {
                            //普通人提示不允许
                            ToastUtil.showToast(getString(R.string.user_share_screen))
                        }
                    }
                } else {
                    //当前无人分享屏幕，判断是否可以分享
                    if ((ConferenceController.instance.roomState.canShare.get() as Boolean) || isHost) {
                        canShareScreen()
                    } else {
                        //不可以分享
                        ToastUtil.showToast(getString(R.string.can_not_share_tips))
                    }
                }
            }

        }

        /**
         * 关闭镜像共享
         */
        fun clickStopShareScreen() {
            startHideUITimer()
            if (!ClickUtil.isFastClick()) {
                //调用关闭共享接口
                ConferenceController.instance.userState.shareType.set(ShareScreenReq.ShareScreenOperation.Unshare.value)
                getRequestRealTimeViewmodel().getMeetingShareScreen(
                    meetingId,
                    ConferenceController.instance.userState.shareType.get() as Int
                )
                //停止屏幕共享
                ConferenceController.instance.mediaController.stopScreenCapture()
                //停止屏幕共享服务
                stopMediaProjectionService()
                // This restores the video grid in place of the screen-share view once capture has
                // stopped.
                mDatabind.videoLayout.visibility = View.VISIBLE
                mDatabind.shareScreenLayout.visibility = View.GONE

            }
        }


    }

    private var attendee: Attendee? = null
    /**
     * This must be assigned before any click handler runs, because every meeting request reads it.
     */
    private lateinit var meetingId: String
    /**
     * The last people dialog shown, kept on the activity so it stays reachable after it is opened.
     */
    private var meetingPeopleDialog: MaterialDialog? = null
    /**
     * This holds the camera state last requested from this screen: true for open, false for
     * closed.
     */
    private var selectVideo = false

}
