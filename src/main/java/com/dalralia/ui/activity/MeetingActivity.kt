package com.dalralia.ui.activity

import android.view.View
import androidx.core.content.ContextCompat
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.ext.showMeetingTips
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.databinding.ActivityMeetingRoomBinding
import com.dalralia.data.enum_.CallType
import com.dalralia.data.enum_.MeetingRole
import com.dalralia.data.enum_.RoomStyleType
import com.dalralia.data.model.CameraReq
import com.dalralia.data.model.MeetingCallingTypeReq
import com.dalralia.data.model.MeetingDialogConfiguration
import com.dalralia.data.model.MeetingInviteReq
import com.dalralia.data.model.MeetingMemberBean
import com.dalralia.data.model.ShareScreenReq
import com.dalralia.manager.ConferenceController
import com.dalralia.view.main.videoseat.ui.layout.PortraitPageLayoutManager
import com.dalralia.viewmodel.state.MeetingModel
import com.dalralia.widget.PagingScrollHelper
import app.util.Logger
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters

class MeetingActivity : BaseActivity<MeetingModel, ActivityMeetingRoomBinding>() , PagingScrollHelper.OnPageChangeListener{

    override fun createObserver() {
        mViewModel.lockScreenResult.observe(this,  {
            if(it) {
                ToastUtil.showToast(R.string.meeting_screen_lock)
               mDatabind.lockScreen.setImageName("meeting_lock.png")
            } else {
                ToastUtil.showToast(R.string.meeting_screen_unlock)
                mDatabind.lockScreen.setImageName("meeting_unlock.png")
            }
        })
        mViewModel.leaveResult.observe(this, {
            // Each exit path passes its own code to endMeeting: 1 from exitMeetingType, 2 after a
            // leave result, 3 after ending succeeds, and 4 after ending fails.
            endMeeting(2)
        })

        mViewModel.endMeetingResult.observe(this, {
            parseState(it, {
                endMeeting(3)
            }, { error ->
                endMeeting(4)
            })
        })
        mViewModel.cameraResult.observe(this, {
            // The attached flag tells the two kinds of camera request apart. On success the local
            // video is switched only when the flag is false; when it is true, success changes
            // nothing here.
            parseStateAndRequestAttachedParameters(it, { success, attached ->
                if (!(attached as Boolean) && success) {
                    ConferenceController.instance.mediaController.switchVideo()
                }
            }, { error, attached ->
                if (error.errCode == 7) {
                    val errorMessage = getString(R.string.E7)
                    ToastUtil.showToast(errorMessage)
                }
                // This check is separate from the code-7 check above, so a code-7 failure without
                // the attached flag shows two toasts.
                if (!(attached as Boolean)) {
                    ToastUtil.showToast(error.errorMsg)
                    // Restore the camera icon after a failed request
                    if (selectVideo) {
                        mDatabind.videoIcon.setImageName("meeting_video_off.png")
                        mDatabind.videoIcon.setColorFilter(ContextCompat.getColor(this, com.im.imsdk.R.color.color_00000000));
                    } else {
                        mDatabind.videoIcon.setImageName("meeting_video_on.png")
                        mDatabind.videoIcon.setColorFilter(ContextCompat.getColor(this, com.im.imsdk.R.color.color_00000000));
                    }
                }
            })
        })
        mViewModel.muteAudioResult.observe(this, {
            parseStateAndRequestAttachedParameters(it, { success, attached ->
            }, { error, attached ->
                showToast(error)
            })
        })
        mViewModel.callTypeResult.observe(this
        ) {
            parseState(it, {
                // targetUserId is lateinit, so it must be assigned before a callType success
                // arrives. Otherwise reading it throws.
                requestRealTimeViewmodel.setMeetingCallType(
                    ConferenceController.instance.roomState.meetingId.get() as String,
                    MeetingCallingTypeReq(CallType.Calling.type, targetUserId)
                )
            }, { error ->
            })
        }
        mViewModel.setCallTypeResult.observe(this, {
            parseState(it, {
            }, { error ->
            })
        })
        mViewModel.getMemberResult.observe(this, {
            parseState(it, {
                Logger.error("PeopleOutMeetingFragment", "getMemberResult:$it")
                executeCallOutMeeting(it)
            }, { error ->
                showToast(error)
            })
        })
        mViewModel.refuseMicResult.observe(this, {
        })

        mViewModel.shareScreenResult.observe(this, { value ->
            parseState(
                resultState = value,
                onSuccess = { dataResult ->
                    val shareOperation =
                        ConferenceController.instance.userState.shareType.get() as Int?
                    if (shareOperation == ShareScreenReq.ShareScreenOperation.Share.value) {
                        // Capture starts only when shareType is Share. A successful unshare, or a
                        // null shareType, just returns.
                        ConferenceController.instance.mediaController.joinChannelScreenCapture(
                            dataResult.token,
                            dataResult.screenShareMuid
                        )
                        mDatabind.videoLayout.visibility = View.INVISIBLE
                        mDatabind.shareScreenLayout.visibility = View.VISIBLE
                    }
                },
                onError = {
                    if (it.errCode == 105) {
                        // Only codes 105, 104 and 7 get a message. Any other error code shows no
                        // toast, but the projection service below is still stopped.
                        val errorMessage = getString(R.string.can_not_share_tips)
                        ToastUtil.showToast(errorMessage)
                    }
                    if (it.errCode == 104) {
                        val errorMessage = getString((R.string.user_share_screen))
                        ToastUtil.showToast(errorMessage)
                    }
                    if (it.errCode == 7) {
                        val errorMessage = getString(R.string.E7)
                        ToastUtil.showToast(errorMessage)
                    }
                    //无论是因为什么原因，报错了就要立即关闭MediaProjectionService进程
                    stopMediaProjectionService()
                })
        })

        mViewModel.viewTypeResult.observe(this
        ) {
            val listTypeState = it
            // Only the small style turns speaker mode off; every other style value turns it on.
            if (listTypeState == RoomStyleType.small.type) {
                pageLayoutManager.enableSpeakerMode(false)
            } else {
                pageLayoutManager.enableSpeakerMode(true)
            }
            // Posted so the relayout runs on a later UI-thread pass, after the speaker mode change
            // has been applied.
            mDatabind.recyclerView.post {
                mDatabind.recyclerView.requestLayout()
            }
            upDataUI()
        }


        ConferenceController.instance.roomState.canMuted.observe(this, { value ->
            //全体禁言
            if (!ConferenceController.instance.roomState.canMuted.get() as Boolean) {
                if (ConferenceController.instance.userState.temporaryVolume.get() as Boolean) {
                    ConferenceController.instance.userState.temporaryVolume.set(false)
                }
            }
            clickMuteMethod()
        })

        ConferenceController.instance.userState.canDoubleClick.observe(this, {
            // Leave speaker mode and move the big-screen user back to a small seat
            if (!(ConferenceController.instance.userState.canDoubleClick.get() as Boolean)) {
                // Speaker mode is turned off before the current big-screen user is moved back to a
                // small seat.
                pageLayoutManager.enableSpeakerMode(false)
                ConferenceController.instance.userController.setSmallOneUser(
                    ConferenceController.instance.userState.bigUserId.get() as String
                )
            }
        })

        ConferenceController.instance.userState.shareLarge.observe(this, {
            upDataUI()
        })

        ConferenceController.instance.userState.bigUserId.observe(this, {
            //指定一个人到大屏
            if(it != "") {
                pageLayoutManager.enableSpeakerMode(true)
            }
        })
        ConferenceController.instance.roomState.showAlert.observe(this, {
            if (it.isShow) {
                if (it.operation == MeetingDialogConfiguration.dialogType.hostStetingRoomCloseVideo.value) {
                    ToastUtil.showToast(R.string.meeting_manager_mute_self_tip1)
                    //关闭摄像头
                    selectVideo = false;
                    mDatabind.videoIcon.setImageName("meeting_video_off.png")
                    mDatabind.videoIcon.setColorFilter(ContextCompat.getColor(this, com.im.imsdk.R.color.color_00000000));
                    requestRealTimeViewmodel.getMeetingCamera(
                        meetingId, CameraReq.CameraOperation.Close.value,
                        ConferenceController.instance.userState.myUserId.get() as String
                    )
                } else if (it.operation == MeetingDialogConfiguration.dialogType.hostStetingRoomCloseShare.value) {
                    ToastUtil.showToast(R.string.can_not_share_tips)
                    //停止分享屏幕
                    ConferenceController.instance.userState.shareType.set(ShareScreenReq.ShareScreenOperation.Unshare.value)
                    // This reads back shareType, which was just set to Unshare, so the request
                    // carries the unshare value. It also means a later success in
                    // shareScreenResult will not restart the capture.
                    requestRealTimeViewmodel.getMeetingShareScreen(
                        meetingId,
                        ConferenceController.instance.userState.shareType.get() as Int,
                    )
                    ConferenceController.instance.mediaController.stopScreenCapture()
                    stopMediaProjectionService()
                    mDatabind.videoLayout.visibility = View.VISIBLE
                    mDatabind.shareScreenLayout.visibility = View.GONE

                } else if (it.operation == MeetingDialogConfiguration.dialogType.hostTakeUpShare.value) {
                    // Unlike the close-share branch, no share request is sent here. Only the local
                    // capture and the projection service are stopped, and the video layout is
                    // shown again.
                    ToastUtil.showToast(R.string.host_take_up_share)
                    //主持人中断比人分享屏幕
                    ConferenceController.instance.mediaController.hostStopScreenCapture()
                    stopMediaProjectionService()
                    mDatabind.videoLayout.visibility = View.VISIBLE
                    mDatabind.shareScreenLayout.visibility = View.GONE
                } else if (it.operation == MeetingDialogConfiguration.dialogType.hostClickMuteAll.value) {
                    ConferenceController.instance.userState.temporaryVolume.set(false)
                    ToastUtil.showToast(R.string.host_setting_mute_all)
                } else if (it.operation == MeetingDialogConfiguration.dialogType.hostCloseYourVideo.value) {
                    ToastUtil.showToast(R.string.host_close_your_video)
                } else if (it.operation == MeetingDialogConfiguration.dialogType.hostCloseYourAudio.value) {
                    ToastUtil.showToast(R.string.host_close_your_audio)
                } else if (it.operation == MeetingDialogConfiguration.dialogType.hostEndMeeting.value) {
                    ToastUtil.showToast(R.string.host_end_meeting_tips)
                } else if (it.operation == MeetingDialogConfiguration.dialogType.hostRemoveMeeting.value) {
                    ToastUtil.showToast(R.string.host_remove_your_meeting)
                } else if (it.operation == MeetingDialogConfiguration.dialogType.joinMeetingToSameAccount.value) {
                    ToastUtil.showToast(R.string.join_meeting_to_same_account)
                } else if (it.operation == MeetingDialogConfiguration.dialogType.pcStopShare.value) {
                    if (it.contentStr.length > 0) {
                        // Nothing is shown when contentStr is empty.
                        val stopStr = getString(R.string.meeting_pc_stop_share, it.contentStr)
                        ToastUtil.showToast(stopStr)
                    }
                }
                else if (it.operation == MeetingDialogConfiguration.dialogType.hostCloseYourShare.value) {
                    ToastUtil.showToast(R.string.host_close_your_share_screen)
                    ConferenceController.instance.mediaController.hostStopScreenCapture()
                    stopMediaProjectionService()
                    mDatabind.videoLayout.visibility = View.VISIBLE
                    mDatabind.shareScreenLayout.visibility = View.GONE

                }
                else {
                    // All other operations open a dialog. Positive OneYour refuses the mic.
                    // Negative AllVoice toggles mute, and negative OneYour may raise
                    // temporaryVolume before toggling.
                    showMeetingTips(this, it.operation, it.contentStr,
                        { PositiveListener ->
                            if (PositiveListener == MeetingDialogConfiguration.dialogType.OneYour.value) {
                                requestRealTimeViewmodel.getMeetingRefuseMic(meetingId)
                            }
                        },
                        { NegativeListener ->
                            if (NegativeListener == MeetingDialogConfiguration.dialogType.AllVoice.value) {
                                clickMuteMethod()
                            } else if (NegativeListener == MeetingDialogConfiguration.dialogType.OneYour.value) {
                                // temporaryVolume is raised only while canUnMuted is false. Under
                                // the check in clickMuteMethod, that flag alone does not block the
                                // toggle that follows.
                                if (!(ConferenceController.instance.roomState.canUnMuted.get() as Boolean)) {
                                    ConferenceController.instance.userState.temporaryVolume.set(true)
                                }
                                clickMuteMethod()
                            }
                        }
                    )
                }
            }
        })
        mViewModel.exitMeetingType.observe(this, {
            // 1: leave the meeting, 2: end the meeting
            if (it == 1) {
                // Value 1 waits for leaveResult before endMeeting runs, while value 2 ends at
                // once. Any other value is ignored.
                requestRealTimeViewmodel.getMeetingLeave(meetingId)
            } else if (it == 2) {
                endMeeting(1)
            }
        })
        mLoadingViewModel.disMissLoading.observe(this, {
            // Loading is dismissed only on true; false leaves it showing.
            if (it) {
                dismissLoadingExt()
            }
        })

        ConferenceController.instance.userState.isFullScreen.observe(this, {
            // The observed isFullScreen value is not read. A hidden control bar forces speaker
            // mode off; otherwise speaker mode follows isOneToOne.
            if (!(ConferenceController.instance.userState.controlBarShow.get() as Boolean)) {
                pageLayoutManager.enableSpeakerMode(false)
            } else {
                pageLayoutManager.enableSpeakerMode(
                    ConferenceController.instance.userState.isOneToOne.get() as Boolean
                )
            }
            upDataUI()
        })

    }

    override fun onResume() {
        super.onResume()

    }

    private var selectVideo = false
    private lateinit var pageLayoutManager: PortraitPageLayoutManager

    private lateinit var meetingId: String
    private lateinit var targetUserId: List<String>
    private fun clickMuteMethod() {
        // A Listener audio role makes this method do nothing.
        if (ConferenceController.instance.userState.audioRole.get() == MeetingRole.Listener.value) {

        } else {
            // Both flags must be true to block the toggle. A temporary volume with canUnMuted
            // false still falls through to the open or close request.
            if (ConferenceController.instance.userState.temporaryVolume.get() as Boolean && ConferenceController.instance.roomState.canUnMuted.get() as Boolean) {
                ToastUtil.showToast(resources.getString(R.string.can_not_mute_voice_up))
            } else {
                // This toggles the mic: a muted state sends the open request, and any other state
                // sends the close request.
                if (ConferenceController.instance.userState.muteVoice.get() as Boolean) {
                    //打开麦克风
                    requestRealTimeViewmodel.getMeetingMuteOpenAudio(meetingId)
                } else {
                    //关闭麦克风
                    requestRealTimeViewmodel.getMeetingMuteCloseAudio(meetingId)
                }
            }
        }
    }

    private fun executeCallOutMeeting(bean: MeetingMemberBean) {
        // The invite is sent only when the member count is 0 or 1; a larger count sends nothing.
        if (bean.count > 1) {
        } else {
            requestRealTimeViewmodel.getMeetingInviteMeeting(
                meetingId, MeetingInviteReq(targetUserId)
            )
        }
    }

    override fun onPageSelected(index: Int) {

    }

    override fun onPageSizeChanged(pageSize: Int) {
    }
}
