/*
 * Runs the in-meeting screen: a paged grid of attendee video tiles, the title and bottom control
 * bars, screen sharing, orientation handling and member management. Nearly all live state sits in
 * the singleton ConferenceController (roomState, userState, mediaState and its controllers). The
 * activity mirrors that state into views through LiveData observers set up in createObserver and
 * setMeetingInformation, and sends user actions as requests through the request ViewModels, whose
 * results return through the same observers. Observers registered with observeForever, the roster
 * observer and the EventBus subscription outlive the activity, so onDestroy removes each one.
 * Leaving or ending releases the controller, zeroes App.enterRoomTime and finishes; minimizing
 * only finishes.
 */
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
import com.dalralia.data.model.MeetingMemberBean
import com.dalralia.data.model.ShareScreenReq
import com.dalralia.manager.ConferenceController
import com.dalralia.view.main.videoseat.ui.layout.PortraitPageLayoutManager
import com.dalralia.viewmodel.state.MeetingModel
import com.dalralia.widget.PagingScrollHelper
import app.util.Logger
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters
import android.annotation.SuppressLint
import android.hardware.SensorManager
import android.view.OrientationEventListener
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.android.steadywork.app.App
import com.android.steadywork.app.ext.isLandscape
import com.android.steadywork.app.ext.showSingleButtonDialog
import com.android.steadywork.app.manger.InAppMeetingFloatManager
import com.android.steadywork.app.util.ClickUtil
import com.android.steadywork.data.model.bean.contact.SelectedUserBean
import com.android.steadywork.data.model.bean.req.CallMemberReq
import com.android.steadywork.viewmodel.request.RequestScheduleViewModel
import com.dalralia.adapter.MeetingRoomAdapter
import com.dalralia.data.enum_.BigItemType
import com.dalralia.data.model.Attendee
import com.dalralia.viewmodel.request.RequestMeetingJoinModel
import com.dalralia.viewmodel.request.RequestMeetingViewModel
import com.dalralia.viewmodel.request.RequestRealTimeViewModel
import me.hgj.jetpackmvvm.network.AppException
import android.content.Intent
import android.content.res.Configuration
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.android.steadywork.app.manger.ReceivedShareManager
import com.dalralia.util.NavigationBarHider
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import kotlin.math.abs
import android.content.pm.ActivityInfo
import android.os.Handler
import android.os.Looper
import app.permission.PermissionInterceptor
import com.android.steadywork.app.ext.showMeetingEditNickNameDialog
import com.android.steadywork.app.manger.GroupVoiceCallManger
import com.android.steadywork.app.service.MeetingForegroundService
import com.android.steadywork.app.util.NotificationUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.dalralia.services.MediaProjectionService
import com.dalralia.state.UserState
import android.content.Context
import android.os.Bundle
import android.view.Surface
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.isNotNull
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.updateMeetingPeopleData
import com.dalralia.data.model.MeetingDetailResp
import com.dalralia.data.model.MeetingShareBean
import com.dalralia.data.model.MicReq
import com.dalralia.livedata.LiveListObserver
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.util.dp2px
import me.hgj.jetpackmvvm.state.ResultState
import android.provider.Settings
import android.view.WindowManager
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.ext.showMeetingInManagerDialog
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.data.model.bean.contact.SelectedContactsBean
import com.android.steadywork.data.model.enums.FriendFragmentType
import com.android.steadywork.ui.fragment.calendar.SelectUserFragment
import com.im.imsdk.manger.BaseManager
import com.im.imsdk.message.ShareMeetingElement
import com.dalralia.util.AutoRotationMonitor
import com.dalralia.util.MeetingTimeUtils
import com.dalralia.util.ScreenOrientationUtils
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import me.hgj.jetpackmvvm.ext.util.copyToClipboard
import org.greenrobot.eventbus.ThreadMode
import com.android.steadywork.app.ext.showCommonAlertDialog
import com.android.steadywork.app.ext.showMeetingLeaveDialog
import com.android.steadywork.app.ext.showMeetingMoreDialog
import com.android.steadywork.app.ext.showMeetingPeopleDialog
import com.android.steadywork.app.ext.showMeetingPeopleDialogPad
import com.android.steadywork.app.ext.showMeetingSelectAudioRouteDialog
import com.android.steadywork.app.ext.showMeetingShareDialog
import com.android.steadywork.ui.fragment.calendar.MeetingSettingFragment
import com.hjq.permissions.Permission
import com.blankj.utilcode.util.ClipboardUtils
import io.agora.rtc2.Constants

class MeetingActivity : BaseActivity<MeetingModel, ActivityMeetingRoomBinding>() , PagingScrollHelper.OnPageChangeListener{

    /**
     * Wires each request result and each controller field to the view. Most request results only
     * toast errorMsg on failure. The results that do real work are the call-out chain, room style,
     * host events, screen share, camera, roster and meeting detail. setMeetingInformation runs
     * last to bind the media and room fields.
     */
    override fun createObserver() {
        super.createObserver()
        // Success is ignored and only the failure message is shown. The remove, call-type,
        // refuse-mic, mic, add-members and schedule results below follow the same pattern.
        requestRealTimeViewmodel.meetingSetHostResult.observe(this) {
            parseState(it, { data ->

            }, {
                ToastUtil.showToast(it.errorMsg)
            })
        }
        //移除参会人员权限
        requestRealTimeViewmodel.meetingRemoveResult.observe(this) {
            parseState(it, { data ->

            }, {
                ToastUtil.showToast(it.errorMsg)
            })
        }
        //锁定会议
        ConferenceController.instance.userState.isLockScreen.observe(this) {
        }

        //呼叫通知结果：被呼叫的成员标记为呼叫中
        requestMeetingJoinModel.getNoticeResult.observe(this) {
            // This is the last step of the phone-icon call-out. Once the notice succeeds, the user
            // ids that executeCallOutMeeting put in targetUserId are reported to the server with
            // the Calling state.
            parseState(it, { data ->
                requestRealTimeViewmodel.setMeetingCallType(
                    meetingId,
                    MeetingCallingTypeReq(CallType.Calling.type, targetUserId)
                )
            }, {
                ToastUtil.showToast(it.errorMsg)
            })
        }

        //获取通话状态结果
        requestRealTimeViewmodel.meetingCallTypeResult.observe(this) {
            parseState(it, { data ->

            }, {
                ToastUtil.showToast(it.errorMsg)
            })
        }

        // Small style turns speaker mode off in the page layout manager, and any other value, null
        // included, turns it on. The requestLayout is posted so it runs after the current pass,
        // letting the grid lay out its pages again with the new mode. upDataUI then recomputes the
        // page count and the dots.
        ConferenceController.instance.roomState.roomStyle.observe(this) {
            if (it == RoomStyleType.small.type) {
                pageLayoutManager.enableSpeakerMode(false)
            } else {
                pageLayoutManager.enableSpeakerMode(true)
            }
            mDatabind.recyclerView.post {
                mDatabind.recyclerView.requestLayout()
            }
            upDataUI()
        }

        //获取参会人员信息（会议群成员），呼叫所选的未入会成员
        requestMeetingJoinModel.getMemberResult.observe(this) {
            // This is the second step of the phone-icon flow. The IM group members requested for
            // roomState.imGroupId arrive here and are matched against the tapped attendee.
            parseState(it, {
                executeCallOutMeeting(it)
            }, {
                ToastUtil.showToast(it.errorMsg)
            })
        }

        //拒绝发言
        requestRealTimeViewmodel.meetingRefuseMicResult.observe(this) {
            parseState(it, { data ->

            }, {
                ToastUtil.showToast(it.errorMsg)
            })
        }
        // Host and room events arrive as an operation code. The listed operations only toast, and
        // some of them also undo local media: closing the camera, stopping one's own share, or
        // losing the share to the host. Any other operation falls through to the showMeetingTips
        // dialog at the end.
        eventViewModel.showAudioDialog.observe(this) {
            if (it.isShow) {
                if (it.operation == MeetingDialogConfiguration.dialogType.hostStetingRoomCloseVideo.value) {
                    ToastUtil.showToast(R.string.meeting_manager_mute_self_tip1)
                    //关闭摄像头
                    selectVideo = false;
                    mDatabind.videoIcon.setImageName("meeting_video_off.png")
                    mDatabind.videoIcon.setColorFilter(ContextCompat.getColor(this, com.im.imsdk.R.color.color_00000000));
                    requestRealTimeViewmodel.getMeetingCamera(
                        meetingId, CameraReq.CameraOperation.Close.value,
                        ConferenceController.instance.userState.myUserId.get()
                    )
                } else if (it.operation == MeetingDialogConfiguration.dialogType.hostStetingRoomCloseShare.value) {
                    ToastUtil.showToast(R.string.can_not_share_tips)
                    //停止分享屏幕
                    ConferenceController.instance.userState.shareType.set(ShareScreenReq.ShareScreenOperation.Unshare.value)
                    requestRealTimeViewmodel.getMeetingShareScreen(
                        meetingId,
                        ConferenceController.instance.userState.shareType.get(),
                    )
                    // Local capture and the projection service stop at once, without waiting for
                    // the server reply, and the camera grid replaces the share panel.
                    ConferenceController.instance.mediaController.stopScreenCapture()
                    stopMediaProjectionService()
                    mDatabind.videoLayout.visibility = View.VISIBLE
                    mDatabind.shareScreenLayout.visibility = View.GONE

                } else if (it.operation == MeetingDialogConfiguration.dialogType.hostTakeUpShare.value) {
                    ToastUtil.showToast(R.string.host_take_up_share)
                    //主持人中断比人分享屏幕
                    ConferenceController.instance.mediaController.hostStopScreenCapture()
                    stopMediaProjectionService()
                    mDatabind.videoLayout.visibility = View.VISIBLE
                    mDatabind.shareScreenLayout.visibility = View.GONE
                } else if (it.operation == MeetingDialogConfiguration.dialogType.hostClickMuteAll.value) {
                    // Clearing temporaryVolume stops clickMuteMethod's blocking toast, which needs
                    // temporaryVolume and canUnMuted to be true together.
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
                    // An empty contentStr shows nothing. Otherwise the text is formatted into the
                    // string resource.
                    if (it.contentStr.length > 0) {
                        val stopStr = getString(R.string.meeting_pc_stop_share, it.contentStr)
                        ToastUtil.showToast(stopStr)
                    }
                }
                else if (it.operation == MeetingDialogConfiguration.dialogType.hostCloseYourShare.value) {
                    ToastUtil.showToast(R.string.host_close_your_share_screen)
                    // This is the same local teardown as the host takeover branch: capture stops
                    // through hostStopScreenCapture, no request is sent, and the grid comes back.
                    ConferenceController.instance.mediaController.hostStopScreenCapture()
                    stopMediaProjectionService()
                    mDatabind.videoLayout.visibility = View.VISIBLE
                    mDatabind.shareScreenLayout.visibility = View.GONE

                }
                else {
                    // All other operations open a dialog. Cancel on OneYour refuses the mic.
                    // Confirm on AllVoice toggles mute, and confirm on OneYour may raise
                    // temporaryVolume before toggling.
                    showMeetingTips(it.operation, it.contentStr,
                        { cancelledType ->
                            if (cancelledType == MeetingDialogConfiguration.dialogType.OneYour.value) {
                                requestRealTimeViewmodel.getMeetingRefuseMic(meetingId)
                            }
                        },
                        { confirmedType ->
                            if (confirmedType == MeetingDialogConfiguration.dialogType.AllVoice.value) {
                                clickMuteMethod()
                            } else if (confirmedType == MeetingDialogConfiguration.dialogType.OneYour.value) {
                                // temporaryVolume is raised only when the room forbids
                                // self-unmute. When canUnMuted is already true, the toggle runs
                                // with temporaryVolume unchanged.
                                if (!ConferenceController.instance.roomState.canUnMuted.get()) {
                                    ConferenceController.instance.userState.temporaryVolume.set(true)
                                }
                                clickMuteMethod()
                            }
                        }
                    )
                }
            }
        }

        //退出会议
        leaveMeetingObserver = Observer<Int> {
            // Zero means the meeting has not ended, and any other value sends a leave request. The
            // observer is attached with observeForever on the controller, so the reference is kept
            // for onDestroy to remove.
            if (it != 0) requestRealTimeViewmodel.getMeetingLeave(meetingId)
        }.apply {
            ConferenceController.instance.roomState.meetingEnd.observeForever(this)
        }

        // A true value does nothing. Otherwise the current host (hostSub) or the original host
        // ends the meeting for everyone, and anyone else only leaves. Both results finish the
        // screen through endMeeting.
        eventViewModel.meetingSettingClickDouble.observe(this) {
            if (it == true) {
            } else {
                //有权限
                if (ConferenceController.instance.roomState.hostSub.get() == ConferenceController.instance.userState.myUserId.get()
                    || ConferenceController.instance.roomState.originalHost.get() == ConferenceController.instance.userState.myUserId.get()) {
                    requestRealTimeViewmodel.getMeetingEnd(meetingId)
                } else {
                    requestRealTimeViewmodel.getMeetingLeave(meetingId)
                }
            }
        }

        // Starting or stopping a share changes the shown member count, because upDataUI leaves out
        // the share tile while a share is active.
        ConferenceController.instance.roomState.captureScreenIng.observe(this) {
            upDataUI()
        }

        //结束会议
        requestRealTimeViewmodel.meetingEndResult.observe(this) {
            // Success and failure both call endMeeting. A failed end request still releases the
            // controller and closes the screen.
            parseState(it, {
                endMeeting(3)
            }, { error ->
                endMeeting(4)
            })
        }

        // A successful reply joins the capture channel with the returned token and share uid only
        // while shareType is still Share, and then swaps the grid for the share panel. Unshare and
        // HostUnshare replies need nothing more. On any error the projection service is stopped,
        // and a toast is shown only for error codes 105, 104 and 7.
        meetingShareScreenResultObserver = Observer<ResultState<MeetingShareBean>> {
            parseState(
                resultState = it,
                onSuccess = { dataResult ->
                    val shareOperation =
                        ConferenceController.instance.userState.shareType.get() as Int?
                    if (shareOperation == ShareScreenReq.ShareScreenOperation.Share.value) {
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
        }.apply {
            // observeForever keeps this observer receiving results while the activity is stopped.
            // onDestroy removes it through meetingShareScreenResultObserver.
            requestRealTimeViewmodel.meetingShareScreenResult.observeForever(this)
        }
        //离开会议
        requestRealTimeViewmodel.meetingLeaveResult.observe(this) {
            // Any leave result, success or error alike, closes the screen.
            endMeeting(2)
        }

        // The attached flag marks requests about another user. In this file only
        // getMeetingCamera's CloseUser call passes true, and the other calls leave the argument
        // out. For one's own camera, success toggles local video through switchVideo. Failure
        // shows the message and restores the icon that the tap had already changed, choosing it
        // from selectVideo.
        requestRealTimeViewmodel.meetingCameraResult.observe(this) {
            parseStateAndRequestAttachedParameters(it, { success, attached ->
                if (!(attached as Boolean) && success) {
                    ConferenceController.instance.mediaController.switchVideo()
                }
            }, { error, attached ->
                if (error.errCode == 7) {
                    val errorMessage = getString(R.string.E7)
                    ToastUtil.showToast(errorMessage)
                }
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
        }

        requestRealTimeViewmodel.meetingMicResult.observe(this) {
            parseState(it, { data ->

            }, {
                ToastUtil.showToast(it.errorMsg)
            })
        }

        // The three mute observers are fields declared further down. Each acts on one value only:
        // false for the first two, and errCode 7 for the third.
        ConferenceController.instance.userState.muteFailedOnRemoteMic.observe(this, muteStateFail)

        ConferenceController.instance.userState.failedOnMuteByHand.observe(this, muteStateFailError)

        ConferenceController.instance.userState.muteSystemError.observe(this, muteStateTip)

        // Each roster change is sent to the adapter as a matching fine-grained notify, then the
        // counts, pages and indicator are recomputed through upDataUI.
        // Kept in a property so onDestroy can remove it from the singleton controller's roster.
        allUsersObserver = object :
            LiveListObserver<Attendee>() {
            override fun onItemChanged(position: Int, attendee: Attendee?) {
                super.onItemChanged(position, attendee)
                Logger.debug(TAG, "list  onItemChanged = ${position}  ${Thread.currentThread().name}")
                videoAdapter.notifyItemChanged(position)
                upDataUI()
            }

            override fun onItemInserted(position: Int, attendee: Attendee?) {
                super.onItemInserted(position, attendee)
                Logger.debug(TAG, "list  onItemInserted = ${position}")
                videoAdapter.notifyItemInserted(position)
                upDataUI()
            }

            override fun onItemMoved(fromPosition: Int, toPosition: Int, attendee: Attendee?) {
                super.onItemMoved(fromPosition, toPosition, attendee)
                Logger.debug(TAG, "list  onItemRemoved = fromPosition =  ${fromPosition}    toPosition = ${toPosition}")
                videoAdapter.notifyItemMoved(fromPosition, toPosition)
                upDataUI()
            }

            override fun onItemRemoved(position: Int, attendee: Attendee?) {
                super.onItemRemoved(position, attendee)
                Logger.debug(TAG, "list  onItemRemoved = ${position}")
                videoAdapter.notifyItemRemoved(position)
                upDataUI()
            }

            override fun onDataChanged(list: List<Attendee>?) {
                super.onDataChanged(list)
                Logger.debug(TAG, "size=${list?.size}   list = $list")
                // When the list fails the isNotNull check, the adapter keeps its old data and
                // upDataUI is skipped.
                if (list?.isNotNull() == true) {
                    // The notifies above and the phone-icon handler index allUsers.list with
                    // adapter positions, so the adapter data and the roster must stay in the same
                    // order.
                    videoAdapter.setNewInstance(list as MutableList<Attendee>)
                    upDataUI()
                }
            }

            // The range notify is posted with a 1 ms delay, so it runs after this callback
            // returns. upDataUI runs at once and does not wait for it.
            override fun onItemRangeChanged(fromPosition: Int, count: Int) {
                super.onItemRangeChanged(fromPosition, count)
                Logger.debug(TAG, "list  onItemRangeChanged fromPosition = ${fromPosition}    count = ${count}  ")
                Handler().postDelayed({
                    videoAdapter.notifyItemRangeChanged(fromPosition, count)
                }, 1)
                upDataUI()
            }

        }.apply {
            ConferenceController.instance.userState.allUsers.observe(this)
        }

        eventViewModel.selectUserList.observe(this, contactSelectedUserLiveEvent)

        //增加参会人员
        requestMeetingViewModel.addMeetingMembersResult.observe(this) {
            parseState(it, { data ->

            }, {
                ToastUtil.showToast(it.errorMsg)
            })
        }

        //获取会议详情 以及初始化
        requestScheduleViewModel.meetingDetailResult.observe(this) {
            // The detail is cached in meetingBean so later share or copy actions skip the request.
            // setDetailData then shares or copies depending on isShareMeeting.
            parseState(it, { data ->
                this.meetingBean = data
                setDetailData(meetingBean!!)
            }, {
                ToastUtil.showToast(it.errorMsg)
            })
        }

        //获取最新会议列表
        requestMeetingJoinModel.getScheduleResult.observe(this) {
            parseState(it, { data ->

            }, {
                ToastUtil.showToast(it.errorMsg)
            })
        }

        // Binds the media and room fields after the result observers, which also sets meetingId
        // from the current roomState value.
        setMeetingInformation()
    }

    /**
     * Coming back to this screen closes the floating window if the meeting was minimized, and
     * reloads the big-item type and the duration setting from the cache. The timer restarts from
     * App.enterRoomTime. A zero entry time, which endMeeting sets, returns early with no timer.
     * The old timer is cleaned up first so only one keeps ticking.
     */
    override fun onResume() {
        super.onResume()
        if (InAppMeetingFloatManager.isMinimized()){
            InAppMeetingFloatManager.destroy()
        }
        ConferenceController.instance.roomState.bigItemType.set(CacheUtil.getMeetingSet().bigItemType)
        mDatabind.meetingTime.visibility = if (CacheUtil.getMeetingSet().showMeetingDuration) View.VISIBLE else View.GONE
        if (CacheUtil.getMeetingSet().showMeetingDuration) {
            val enterRoomTime = App.enterRoomTime.get()
            if (enterRoomTime == 0L)return
            meetingTimer?.cleanup()
            meetingTimer = MeetingTimeUtils()
            meetingTimer?.startTracking(enterRoomTime, 0)
            meetingTimer?.setOnTimeUpdateListener { formattedTime, elapsedMillis->updateElapsedTime(this,formattedTime, elapsedMillis.toLong())}
        }

    }

    /**
     * Direction of the last own-camera request: true means open and false means close. Only the
     * camera error handler reads it, to restore the icon.
     */
    private var selectVideo = false
    /**
     * Lays attendee tiles out in pages. The roomStyle observer and setBigItem set speaker mode,
     * the first-layout listener sets the landscape flag, and upDataUI sets the page height. Its
     * totalPageCount decides the indicator dots.
     */
    private var pageLayoutManager: PortraitPageLayoutManager = PortraitPageLayoutManager()

    /**
     * Written only by onMeetingIdChanged from roomState.meetingId. It must arrive before any
     * handler sends a request, or reading the lateinit throws.
     */
    private lateinit var meetingId: String
    /**
     * User ids being called. executeCallOutMeeting refills it, and the notice result sends it with
     * the Calling state.
     */
    private var targetUserId = mutableListOf<String>()
    /**
     * Toggles the local mic through the server. The Listener role does nothing. While
     * temporaryVolume and canUnMuted are both true, it only toasts. Otherwise it asks to open or
     * close depending on the current isAudioEnable. The icon is not touched here; it follows
     * isAudioEnable through onAudioEnableChanged.
     */
    private fun clickMuteMethod() {
        if (ConferenceController.instance.userState.audioRole.get() == MeetingRole.Listener.value) {

        } else {
            if (ConferenceController.instance.userState.temporaryVolume.get() && ConferenceController.instance.roomState.canUnMuted.get()) {
                ToastUtil.showToast(resources.getString(R.string.can_not_mute_voice_up))
            } else {
                if (!ConferenceController.instance.mediaState.isAudioEnable.get()) {
                    //打开麦克风
                    requestRealTimeViewmodel.getMeetingMuteOpenAudio(meetingId)
                } else {
                    //关闭麦克风
                    requestRealTimeViewmodel.getMeetingMuteCloseAudio(meetingId)
                }
            }
        }
    }


    /**
     * Builds the call list from the group members. The member whose steadyWorkUserId equals the
     * tapped attendee's sub (for example sub "1024" matching 1024) is added with nickname and IM
     * id, and that attendee's userId goes into targetUserId. If nobody matches, a one-button
     * dialog is shown and nothing is sent. The caller's own member record supplies the tenant id,
     * and 0 is used when that record is not found.
     */
    private fun executeCallOutMeeting(meetingMember: MeetingMemberBean){
        val userList = arrayListOf<CallMemberReq.User>()
        targetUserId.clear()
        //获取当前选中的成员
        meetingMember.groupMembers?.find{
            it.steadyWorkUserId == attendee?.sub?.toLong()
        }?.apply{
            userList.add(CallMemberReq.User(this.nickName, this.imUserId))
            attendee?.userId?.let { targetUserId.add(it) }
        }

        /**
         * 判断呼叫的用户列表是否为空
         * 如果为空表示未加入任何群聊
         */
        if (userList.isEmpty()){
            showSingleButtonDialog(getString(R.string.chat_group_call_not_in_group)) {

            }
            reapplyImmersiveAfterPopup()
            return
        }

        //获取当前用户的群聊成员信息
        val meetingMemberCurrent = meetingMember.groupMembers?.find { groupMember ->
            groupMember.steadyWorkUserId == ConferenceController.instance.roomState.mySub.get().toLong()
        }

        requestMeetingJoinModel.getNotify(CallMemberReq(meetingId, meetingMemberCurrent?.tenantId ?: 0L, userList))
    }

    fun onPageSelected(index: Int) {

    }

    fun onPageSizeChanged(pageSize: Int) {
    }

    /**
     * Activity-scoped request ViewModels. The LiveData result of each request is observed in
     * createObserver.
     */
    private val requestScheduleViewModel: RequestScheduleViewModel by viewModels()

    /**
     * 页面域请求ViewModel
     */
    private val requestRealTimeViewmodel : RequestRealTimeViewModel by viewModels()
    private val requestMeetingViewModel : RequestMeetingViewModel by viewModels()
    private val requestMeetingJoinModel : RequestMeetingJoinModel by viewModels()

    //展示视频的Adapter
    private val videoAdapter : MeetingRoomAdapter by lazy { MeetingRoomAdapter() }
    /**
     * Set by endMeeting so that onDestroy also destroys the floating meeting window. Minimizing
     * through floatIcon finishes without setting it, so the window stays.
     */
    private var isEndingMeeting = false
    /**
     * The attendee whose phone icon was tapped last. executeCallOutMeeting reads it when the group
     * members arrive.
     */
    private var attendee:Attendee?=null
    /**
     * Read by muteStateFailError to choose which mic icon to put back.
     */
    private var selectAudio = false
    
    // 方向锁定相关
    private var currentOrientation: Boolean? = null
    // 防抖相关
    private val DEBOUNCE_TIME = 500L // 防抖时间，单位：毫秒
    /**
     * Time of the last confirmed orientation switch. onOrientationChanged ignores readings within
     * DEBOUNCE_TIME, which is 500 ms, of it.
     */
    private var lastApiCallTime: Long = 0L // 上次切换朝向的时间戳
    /**
     * Baseline orientation: true is landscape, false is portrait, null is unset.
     * switchToSensorLandscape resets it to null, so the next stable reading sets a new baseline.
     */
    private var lastStableOrientation: Boolean? = null // 上次稳定的朝向
    private var orientationListener: OrientationEventListener? = null

    /**
     * A false value from muteFailedOnRemoteMic calls switchVoice on the media controller. True and
     * null do nothing.
     */
    private val muteStateFail = Observer<Boolean> { value ->
        if (value == false) {
            ConferenceController.instance.mediaController.switchVoice()
        }
    }

    /**
     * A false value resets the mic icon: selectAudio true shows the off icon, and false shows the
     * on icon. Any other value is ignored.
     */
    private val muteStateFailError = Observer< Any > { value ->
        if (value == false) {
            if (selectAudio){
                mDatabind.muteStateIcon.setImageName("meeting_mic_off.png")
                mDatabind.muteStateIcon.setColorFilter(ContextCompat.getColor(this,com.im.imsdk.R.color.color_00000000))
            }else{
                mDatabind.muteStateIcon.setImageName("meeting_mic_on.png")
                mDatabind.muteStateIcon.setColorFilter(ContextCompat.getColor(this,com.im.imsdk.R.color.color_00000000))
            }
        }
    }

    /**
     * Only errCode 7 produces a toast. Other errors are dropped here.
     */
    private val muteStateTip = Observer<AppException>{ value ->
        if (value.errCode == 7){
            ToastUtil.showToast(getString(R.string.E7))
        }
    }

    /**
     * Only results with source 0 are handled, and null or any other source is ignored. The
     * remaining contacts are sent as new members with the meeting id bound in the layout's
     * roomState.
     */
    private val contactSelectedUserLiveEvent = Observer< SelectedUserBean? > { resultBean ->
        if (resultBean?.source == 0) {
            var contactUserBeans = resultBean.contactUserBeans.toMutableList()

            // removeIf drops the contacts already in the meeting, so the add request below sends
            // only the others.
            contactUserBeans.removeIf { item ->
                var filterAttendee:Attendee? = null
                // Example: with attendees whose sub values are 11 and 12, selected contacts 11 and
                // 13 shrink to just 13.
                ConferenceController.instance.userState.allUsers.list.forEach{
                    if (it.sub==item.steadyWorkUserId){
                        filterAttendee = it
                        return@forEach
                    }
                }
                if (filterAttendee!=null) true else false
            }
            //判断会议中选中的人员是否已加入会议（取消选中已加入的人员）

            //执行添加会中成员的操作
            requestMeetingViewModel.addMeetingMembers(mDatabind.roomState?.meetingId?.get() ?: "", contactUserBeans)
        }
    }

    /**
     * Attached with observeForever in onCreate and removed in onDestroy. Only true ends the
     * meeting; false and null are only logged.
     */
    private val endMeetingObserver = Observer<Boolean?> {
        Logger.error(TAG, "isVisibility, endMeetingToNewMeeting: $it")
        if (it == true) {
            endMeeting(0)
        }
    }


    /**
     * Releases the controller and marks the activity as ending, so onDestroy also destroys the
     * floating window. It zeroes App.enterRoomTime so the next entry counts as new for onCreate
     * and onResume. The meetingsType argument does not change this path.
     */
    private fun endMeeting(meetingsType: Int){
        ConferenceController.instance.release()
        isEndingMeeting = true
        App.enterRoomTime.set(0L)
        finish()
    }

    /**
     * 根据传感器角度判断稳定朝向：true 为横屏，false 为竖屏，介于两者之间返回 null
     */
    private fun getCurrentStableOrientation(orientation: Int): Boolean? {
        // Example: 85 or 270 gives true, 5 or 180 gives false, and 45 or 135 gives null. Callers
        // treat null as an unsettled reading and skip it.
        val isLandscape = orientation in 80..100 || orientation in 260..280
        val isPortrait = orientation in 350..360 || orientation in 0..10 || orientation in 170..190
        if (isLandscape) {
            return true
        }
        if (isPortrait) {
            return false
        }
        return null
    }

    /**
     * Landscape uses GONE, which gives up the bars' space. Portrait uses INVISIBLE, which keeps
     * it, so the portrait layout does not shift. Either way titleLayout is no longer VISIBLE,
     * which is the state startHideUITimer(false) reads as hidden.
     */
    private val hideUIRunnable = Runnable {
        if (isLandscape()) {
            mDatabind.switchScreen.visibility = View.GONE
            mDatabind.titleLayout.visibility = View.GONE
            mDatabind.bottomTabLayout.visibility = View.GONE
            mDatabind.lockScreen .visibility = View.GONE
        } else {
            mDatabind.switchScreen.visibility = View.INVISIBLE
            mDatabind.titleLayout.visibility = View.INVISIBLE
            mDatabind.bottomTabLayout.visibility = View.INVISIBLE
            mDatabind.lockScreen .visibility = View.INVISIBLE
        }
    }

    private fun initListener() {
        mDatabind.switchScreen.setOnClickListener {
            toggleScreenOrientation()
        }
        // Toggles isLockScreen. Locking removes the view controller's speak handler and stops
        // there. Unlocking while a share is running, with the big-item type set to Share, makes
        // the share tile the big item again in big style.
        mDatabind.lockScreen.setOnClickListener {
            val userState = ConferenceController.instance.userState
            val roomState = ConferenceController.instance.roomState
            // 切换锁屏状态
            userState.isLockScreen.value = !(userState.isLockScreen.value ?: false)
            if (userState.isLockScreen.value ?: false) {
                ConferenceController.instance.viewController.removeSpeakHandler()
                return@setOnClickListener
            }
            // 解锁后若正在共享屏幕且大屏为共享画面，恢复共享大屏展示
            if (roomState.captureScreenIng.get() || roomState.screenShareMuid.get() > 0) {
                if (roomState.bigItemType.get() == BigItemType.Share.type) {
                    roomState.roomStyle.set(RoomStyleType.big.type)
                    ConferenceController.instance.userController.setBigOneUser(roomState.screenShareMuid.get().toString(), 8)
                }
            }
        }
        // Finishes without endMeeting, so the controller is not released and App.enterRoomTime is
        // kept. onResume destroys the floating window once the meeting is opened again.
        mDatabind.floatIcon.setOnClickListener {
            if (ClickUtil.isFastClick()) {
                return@setOnClickListener
            }
            // 标记用户已最小化会议页面
            InAppMeetingFloatManager.markMinimized()
            finish()
        }
        // A tap on any background area toggles the bars through startHideUITimer(false).
        mDatabind.shareScreenLayout.setOnClickListener { startHideUITimer(false) }
        mDatabind.recyclerView.setOnClickListener { startHideUITimer(false) }
        mDatabind.bottomTabLayout.setOnClickListener { startHideUITimer(false) }
        mDatabind.titleLayout.setOnClickListener { startHideUITimer(false) }
        mDatabind.parentLayout.setOnClickListener { startHideUITimer(false) }
        mDatabind.videoLayout.setOnClickListener { startHideUITimer(false) }
        mDatabind.indicatorLayout.setOnClickListener { startHideUITimer(false) }
    }

    /**
     * 初始化方向监听
     */
    private fun initOrientationListener() {
        // Acts only while isForcedLandscape is true, which toggleScreenOrientation sets. A switch
        // needs a stable reading that differs from the baseline and no switch in the last 500 ms.
        // 200 ms later, currentOrientation, which later readings keep overwriting, must still
        // differ from the baseline. Then orientation goes back to the sensor. Example: baseline
        // false (portrait), reading 90 gives true, and if it still holds after 200 ms the pin is
        // released.
        orientationListener = object : OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            override fun onOrientationChanged(orientation: Int) {
                // 0-359. 0 是竖屏, 90/270 是横屏, 180 是反竖屏
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    return
                }
                // 仅在强制横屏模式下处理
                if (!mViewModel.isForcedLandscape) {
                    return
                }
                val currentTime = System.currentTimeMillis()
                // 防抖处理：距离上次切换时间小于防抖时间，直接返回
                if (currentTime - lastApiCallTime < DEBOUNCE_TIME) {
                    return
                }
                // 检查传感器状态是否稳定
                if (lastStableOrientation == null) {
                    // The first stable reading becomes the baseline. Until one arrives, every
                    // reading is skipped.
                    lastStableOrientation = getCurrentStableOrientation(orientation)
                }
                if (lastStableOrientation == null) return
                currentOrientation = getCurrentStableOrientation(orientation)
                if (currentOrientation == null) return
                // 只有当朝向稳定变化时，才切换
                if (currentOrientation != null && currentOrientation != lastStableOrientation) {
                    // 延迟一段时间后再次检查，确保传感器状态已稳定
                    mainHandler.postDelayed({
                        // 如果朝向仍与上次稳定的朝向不同，则确认切换
                        if (currentOrientation != lastStableOrientation) {
                            // 更新最后稳定的朝向
                            lastStableOrientation = currentOrientation
                            // 更新最后切换时间
                            lastApiCallTime = currentTime
                            // 切换屏幕朝向为传感器方向
                            switchToSensorLandscape()
                        }
                    }, 200) // 延迟200ms进行二次确认
                }
            }
        }.apply {
            enable()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initRecycleView() {
        // Sets up the paged grid. PagingScrollHelper drives paging and reports to onPageChange.
        // Insets pad the grid in landscape, and a touch listener turns short taps into bar
        // toggles. The layout manager is attached only after the first layout gives a real height.
        val viewConfiguration = ViewConfiguration.get(this)
        var downX = 0f
        var downY = 0f
        // Twice the system touch slop. A down/up pair that moved less than this on both axes
        // counts as a tap; for example, a slop of 8 px allows up to 15 px.
        val slop = viewConfiguration.scaledTouchSlop * 2 // 边缘误差
        // 滚动器
        val mScrollHelper = PagingScrollHelper()
        mScrollHelper.setUpRecycleView(mDatabind.recyclerView)
        mScrollHelper.setOnPageChangeListener(this)
        mScrollHelper.updateLayoutManager()
        mScrollHelper.scrollToPosition(0)
        mDatabind.recyclerView.setHorizontalScrollBarEnabled(true)
        mDatabind.recyclerView.setAdapter(videoAdapter)
        mDatabind.recyclerView.setItemAnimator(null)
        // In landscape the start and end margins follow the system bars and cutout, which is
        // needed because applyMeetingStatusBarUi lets content draw behind them. Portrait resets
        // the margins to 0. The insets are returned as they are.
        ViewCompat.setOnApplyWindowInsetsListener(mDatabind.recyclerView) { v, insets ->
            val params = v.layoutParams as ConstraintLayout.LayoutParams
            if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                val systemBar =
                    insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
                params.setMarginStart(systemBar.left)
                params.setMarginEnd(systemBar.right)
            } else {
                params.setMarginStart(0)
                params.setMarginEnd(0)
            }

            v.layoutParams = params
            insets
        }
        ViewCompat.requestApplyInsets(mDatabind.recyclerView)
        mDatabind.recyclerView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val upX = event.x
                    val upY = event.y
                    if (abs(upX - downX) < slop.toFloat() && abs(upY - downY) < slop.toFloat()) {
                        startHideUITimer(false)
                    }
                }
            }

            // Returning false leaves the event to the RecyclerView, so scrolling and item clicks
            // still work.
            false
        }

        // Runs once, because it removes itself on the first layout. Until it runs the grid has no
        // layout manager, and recycleHeight stays 0.
        mDatabind.recyclerView.getViewTreeObserver()
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    mDatabind.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                    recycleHeight = mDatabind.recyclerView.getHeight()

                    //每页动态宽高
                    if (this@MeetingActivity.isLandscape()) {
                        pageLayoutManager.setLandScreen(true)
                    } else {
                        pageLayoutManager.setLandScreen(false)
                    }
                    pageLayoutManager.setLayoutHeight(recycleHeight)
                    mDatabind.recyclerView.setLayoutManager(pageLayoutManager)
                }
            })


        // A single tap toggles the bars. A double tap always shows them, and if canDoubleClick
        // allows it, changes the big item. A long press opens the member dialog and consumes the
        // event.
        videoAdapter.setZoomableClickListener(object : MeetingRoomAdapter.OnZoomableClickListener {
            override fun onItemClick(item: Attendee, pos: Int) {
                startHideUITimer(false)
            }

            override fun onItemDoubleClick(item: Attendee, pos: Int) {
                startHideUITimer()
                if (!ConferenceController.instance.userState.canDoubleClick.get())
                    return
                // 设置双击大屏
                setBigItem(pos)
            }

            override fun onLongClick(item: Attendee, pos: Int): Boolean {
                // 设置按钮弹框
                showSettingDialog(item)
                return true
            }
        })
        // The tapped position indexes allUsers.list directly. The attendee is kept for
        // executeCallOutMeeting, and the IM group's members are requested by group id.
        videoAdapter.addChildClickViewIds(R.id.phoneIcon)
        videoAdapter.setOnItemChildClickListener { adapter, view, position ->
            val id = view.getId()
            if (id == R.id.phoneIcon) {
                var attendee = ConferenceController.instance.userState.allUsers.list[position]
                if (attendee != null) {
                    this.attendee = attendee
                    val groupId =
                        ConferenceController.instance.roomState.imGroupId.get()
                    requestMeetingJoinModel.getMeetingMember(groupId)
                }
            }
        }
    }

    /**
     * Grid height captured at the first layout. upDataUI subtracts 22 dp from it whenever the dot
     * row is shown.
     */
    private var recycleHeight: Int = 0

    /**
     * Second step of screen sharing, after requestScreenCapture started the service and the
     * consent screen. On consent the projection is stored in mediaState, shareType becomes Share
     * and the share request is sent; the result observer then joins the capture channel. A
     * refusal, a null data intent (which throws inside the try) or any other exception stops the
     * service started earlier.
     */
    private fun onMediaProjectionResult(
        activity: MeetingActivity,
        result: ActivityResult
    ) {
        if (result.resultCode == RESULT_OK) {
            try {
                // 用户授权了录屏权限
                mediaProjection[0] = mediaProjectionManager?.getMediaProjection(
                    result.resultCode, result.data!!
                )
                ConferenceController.instance.mediaState.mediaProjection.set(mediaProjection[0])
                ConferenceController.instance.userState.shareType.set(ShareScreenReq.ShareScreenOperation.Share.value)
                requestRealTimeViewmodel.getMeetingShareScreen(
                    activity.meetingId,
                    ConferenceController.instance.userState.shareType.get()
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // 停止服务
                stopMediaProjectionService()
            }
        } else {
            // 停止服务
            stopMediaProjectionService()
        }
    }

    private var mediaProjectionManager: MediaProjectionManager? = null
    private val mediaProjection: Array<MediaProjection?> = arrayOfNulls(1)
    /**
     * Registered in a field initializer, which runs during construction and so before the activity
     * starts, as registerForActivityResult requires.
     */
    private val mediaProjectionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onMediaProjectionResult(this, result)
        }

    private fun hideMicVolumeIcon(activity: MeetingActivity) {
        activity.mDatabind.micVolumeIcon.visibility = View.GONE
    }

    /**
     * Share-meeting message built by setDetailData. forwardMessage sends it once and clears it, so
     * a forward event without a fresh build does nothing.
     */
    private var message: TUIMessageBean? = null
    private fun forwardMessage(
        activity: MeetingActivity,
        event: ForwardEvent
    ) {
        // The message id is reset and the message marked as one's own before it goes to
        // ReceivedShareManager with the target carried by the event.
        if (message != null) {
            message!!.v2TIMMessage.message.msgID = "0"
            message!!.isSelf = true
            // 进行消息转发
            ReceivedShareManager.shareToContacts(event, activity, message!!, false)
            message = null
        }
    }

    /**
     * Indicator dots rebuilt by setIndicatorLayout. onPageChange selects the dot at the current
     * page index.
     */
    private var dotViews: MutableList<ImageView>? = null
    private fun updateElapsedTime(
        activity: MeetingActivity,
        elapsedTime: String,
        totalSeconds: Long
    ) {
        // Receives the text formatted by the MeetingTimeUtils listener that onResume installs.
        activity.mDatabind.meetingTime.text = elapsedTime
    }

    private fun refreshUi(activity: MeetingActivity) {
        activity.upDataUI()
    }

    /**
     * 会议页全屏：隐藏状态栏，下滑时临时显示
     */
    private fun applyMeetingStatusBarUi() {
        // Lets content draw behind the system bars, hides the status bar, and lets a swipe show it
        // for a short time.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowCompat.getInsetsController(window, window.decorView).apply {
            hide(WindowInsetsCompat.Type.statusBars())
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    /**
     * The people sheet lists members only: the screen-share tile is left out.
     */
    private fun clickManagerPeopleFilter(attendee: Attendee): Boolean =
        attendee.mUid == ConferenceController.instance.roomState.screenShareMuid.get()

    /**
     * 一些系统弹窗关闭后, 主动再补几次沉浸式
     */
    private fun reapplyImmersiveAfterPopup() {
        // Applies immersive mode on the next loop pass, and again 80 ms later unless the activity
        // is finishing. It is called after each dialog and whenever the window regains focus.
        window.decorView.post {
            applyMeetingStatusBarUi()
            NavigationBarHider.hideNavigationBar(this@MeetingActivity)
        }
        window.decorView.postDelayed({
            if (!isFinishing) {
                applyMeetingStatusBarUi()
                NavigationBarHider.hideNavigationBar(this@MeetingActivity)
            }
        }, 80)
    }

    /**
     * Starts the foreground projection service before launching the system consent screen. Each
     * failure path later calls stopMediaProjectionService. initView must have set
     * mediaProjectionManager, or the forced unwrap throws.
     */
    private fun requestScreenCapture() {
        startMediaProjectionService()
        val captureIntent = mediaProjectionManager?.createScreenCaptureIntent()
        mediaProjectionLauncher.launch(captureIntent!!)
    }

    /**
     * Chooses what a double tap on tile pos does; with 0 or 1 attendees nothing happens. With
     * exactly 2, a non-small (or null) style switches to small style on the current big user, and
     * small style makes the tapped tile big and locks. With more, tile 0 toggles the same way but
     * for itself, and any other tile always becomes big and locks. Example: 4 attendees and a tap
     * on pos 2 give speaker mode on, a lock, and setBigOneUser with 7.
     */
    private fun setBigItem(pos: Int) {
        if (ConferenceController.instance.userState.allUsers.list.size <= 1) {
            return
        }
        // 当列表内人员为两人时，点击
        //单人小屏切换到小屏画廊，主画面为双击的人
        if (ConferenceController.instance.userState.allUsers.list.size == 2) {
            val roomStyle = ConferenceController.instance.roomState.roomStyle.get()
            if (roomStyle == null ||
                roomStyle != RoomStyleType.small.type
            ) {
                pageLayoutManager.enableSpeakerMode(false)
                ConferenceController.instance.userController.setSmallOneUser(
                    ConferenceController.instance.userState.bigUserId.get()
                )
            } else {
                pageLayoutManager.enableSpeakerMode(true)
                ConferenceController.instance.userState.isLockScreen.setValue(true)
                ConferenceController.instance.userController.setBigOneUser(
                    //设置为大画面的为双击的人
                    videoAdapter.data[pos].userId, 5
                )
            }

        } else if (pos == 0) {
            val roomStyle = ConferenceController.instance.roomState.roomStyle.get()
            if (roomStyle == null ||
                roomStyle != RoomStyleType.small.type
            ) {
                pageLayoutManager.enableSpeakerMode(false)
                ConferenceController.instance.userController.setSmallOneUser(
                    videoAdapter.data[pos].userId
                )
            } else {
                pageLayoutManager.enableSpeakerMode(true)
                ConferenceController.instance.userState.isLockScreen.setValue(true)
                ConferenceController.instance.userController.setBigOneUser(
                    videoAdapter.data[pos].userId,
                    6
                )
            }
        } else {
            ConferenceController.instance.userState.isLockScreen.setValue(true)
            pageLayoutManager.enableSpeakerMode(true)
            ConferenceController.instance.userController.setBigOneUser(
                videoAdapter.data[pos].userId,
                7
            )
        }
        //点击user屏以后移除指定的handler
        ConferenceController.instance.viewController.removeSpeakHandler()
        //防止滚动到下一页，设置为第一页。
        pageLayoutManager.scrollToPage(0)
    }

    /**
     * Rebuilds every dot with the first one selected, so each upDataUI call shows page 0 as
     * current until the next onPageChange. The margins are raw pixels.
     */
    private fun setIndicatorLayout(count: Int) {
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(8, 8, 8, 8)
        dotViews = mutableListOf()
        dotViews?.clear()
        mDatabind.indicatorLayout.removeAllViews()

        for (i in 0 until count) {
            val dot = ImageView(this)
            dot.layoutParams = params
            dot.setImageResource(R.drawable.circle_metting_normal)
            dot.isSelected = (i == 0)
            dotViews?.add(dot)
            if (i == 0) dot.setImageResource(R.drawable.circle_metting_select)
            mDatabind.indicatorLayout.addView(dot)
        }
    }

    /**
     * LiveData delivers the current value as soon as the activity becomes active. The icons, title
     * and meetingId are therefore set from the existing controller state, not only on later
     * changes.
     */
    private fun setMeetingInformation() {
        val activity = this
        ConferenceController.instance.mediaState.currentAgoraAudioRoute.observe(this) {
            onAudioRouteChanged(activity, it)
        }

        ConferenceController.instance.roomState.canUnMuted.observe(this){
            refreshMicIcon(activity, it)
        }

        ConferenceController.instance.mediaState.isAudioEnable.observe(this) {
            onAudioEnableChanged(activity, it)
        }

        ConferenceController.instance.mediaState.isVideoEnable.observe(this) {
            onVideoEnableChanged(activity, it)
        }

        ConferenceController.instance.roomState.canOpenCamera.observe(this) {
            refreshVideoIcon(activity, it)
        }

        ConferenceController.instance.roomState.title.observe(this){
            onMeetingTitleChanged(activity, it)
        }

        ConferenceController.instance.roomState.meetingId.observe(this){
            onMeetingIdChanged(activity, it)
        }

        // 设置当前用户音量
        ConferenceController.instance.userState.selfVolumeInfo.observe(activity,
            { volumeInfo ->
                onUserVolumeChanged(activity, volumeInfo)
            })
    }
    /**
     * Result of the last startNotification request: true only when every permission was granted.
     */
    private var hasPermissions = false
    // The controls hide after 5 s without a touch.
    private val HIDE_UI_DELAY: Long = 5000L
    /**
     * Main-looper handler used only for hideUIRunnable. onDestroy removes its callback.
     */
    private val hideUIHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Kept as one instance so onUserVolumeChanged can cancel and re-post it, and onDestroy can
     * remove it from mainHandler.
     */
    private val micVolumeIconHideRun: Runnable = Runnable { hideMicVolumeIcon(this) }

    // Updates the speaker icon for the current audio route
    private fun onAudioRouteChanged(activity: MeetingActivity, it: Int?) {
        // Maps the route to a speaker icon. The Bluetooth and wired headset branches use the same
        // image, and any other value leaves the icon unchanged.
        when (it) {
            Constants.AUDIO_ROUTE_EARPIECE -> {
                mDatabind.speakerIcon.setImageName("meeting_earpiece.png")
            }

            Constants.AUDIO_ROUTE_SPEAKERPHONE -> {
                mDatabind.speakerIcon.setImageName("meeting_horn.png")
            }

            Constants.AUDIO_ROUTE_HEADSET_BLUETOOTH, 10 -> {
                mDatabind.speakerIcon.setImageName("meeting_volume_blue.png")
            }

            Constants.AUDIO_ROUTE_HEADSET, 2 -> {
                mDatabind.speakerIcon.setImageName("meeting_volume_blue.png")
            }
        }

    }

    /**
     * The image follows isAudioEnable in every branch, and only the tint differs. A non-host,
     * judged by hostSub alone, whose room forbids unmuting gets color_000000_50 on the off icon,
     * and every other case gets color_00000000.
     */
    private fun refreshMicIcon(activity: MeetingActivity, it: Boolean) {
        if (it) {
            if (ConferenceController.instance.mediaState.isAudioEnable.get()) {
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
            if (ConferenceController.instance.roomState.hostSub.get() == ConferenceController.instance.userState.myUserId.get()) {
                if (ConferenceController.instance.mediaState.isAudioEnable.get()) {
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
                if (ConferenceController.instance.mediaState.isAudioEnable.get()) {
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
                            this@MeetingActivity, com.im.imsdk.R.color.color_000000_50
                        )
                    )
                }
            }
        }
    }

    /**
     * Applies the server-driven audio state to the engine through setLocalAudioMute, then sets the
     * icon. The off icon gets color_000000_50 only for a non-host while canUnMuted is false.
     * refreshMicIcon redraws the same icon when canUnMuted changes.
     */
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

    /**
     * Turns local video and preview on or off to match the state, then sets the icon. The off icon
     * gets color_000000_50 only for a non-host while canOpenCamera is false.
     */
    private fun onVideoEnableChanged(activity: MeetingActivity, it: Boolean) {
        if (it) {
            mDatabind.videoIcon.setImageName("meeting_video_on.png")
            mDatabind.videoIcon.setColorFilter(
                ContextCompat.getColor(
                    this@MeetingActivity, com.im.imsdk.R.color.color_00000000
                )
            )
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

    /**
     * Same tint rule as onVideoEnableChanged, redrawn when canOpenCamera changes and without
     * touching the engine.
     */
    private fun refreshVideoIcon(activity: MeetingActivity, it: Boolean) {
        if (it) {
            if (ConferenceController.instance.mediaState.isVideoEnable.get()) {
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
                if (ConferenceController.instance.mediaState.isVideoEnable.get()) {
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
                if (ConferenceController.instance.mediaState.isVideoEnable.get()) {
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
        // The only place meetingId is written.
        meetingId = it
    }

    // Shows the local mic volume indicator briefly while the local user is speaking
    private fun onUserVolumeChanged(
        activity: MeetingActivity, it: UserState.UserVolumeInfo
    ) {
        // Only the entry with userId "0" is used, and only while the mic is enabled. Volume below
        // 30 shows nothing, 30 to 127 shows the level-1 image, and above 127 the level-2 image.
        // Each loud sample re-arms a 250 ms hide, so the icon stays while speech goes on; for
        // example, 150 shows level 2.
        if (it.userId != "0") return
        if (ConferenceController.instance.mediaState.isAudioEnable.get() != true) return
        if (it.volume < 30)
            return
        else if (it.volume > 127) {
            mDatabind.micVolumeIcon.setImageName("meeting_mic_volume_2.png")
        } else {
            mDatabind.micVolumeIcon.setImageName("meeting_mic_volume_1.png")
        }
        mDatabind.micVolumeIcon.visibility = View.VISIBLE
        mainHandler.removeCallbacks(micVolumeIconHideRun)
        mainHandler.postDelayed(micVolumeIconHideRun, 250)
    }

    // Handles the option picked in a member's settings dialog
    private fun onSettingItemSelected(
        item: Attendee, isSelf: Boolean, isHostSubMe: Boolean, option: String
    ) {
        // Options are matched by their localized text, so the dialog must pass exactly these
        // getString values. An early return for a missing permission skips the immersive reapply
        // at the end.
        when (option) {
            getString(R.string.join_meet_mute_cancel) -> {
                // Unmute and mute both pass the attendee's unmute flag as reportSpeaking, and
                // getMeetingMic chooses the self or other-user operation.
                getMeetingMic(true, item.unmute, isSelf, item)
            }

            getString(R.string.meeting_bt_mute_state) -> {
                getMeetingMic(false, item.unmute, isSelf, item)
            }

            getString(R.string.meeting_manager_select_name) -> {
                // Without the host role, renaming needs the room's canChangeName permission; the
                // host may always rename.
                if (!isHostSubMe && !ConferenceController.instance.roomState.canChangeName.get()) {
                    ToastUtil.showToast(R.string.meeting_manager_mute_self_tip2)
                    return
                }
                showMeetingEditNickNameDialog(item.name) { newNickName ->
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
                isSelf,
                item.userId
            )

            getString(R.string.meeting_bt_open_video) -> {
                if (!isHostSubMe && !ConferenceController.instance.roomState.canOpenCamera.get()) {
                    ToastUtil.showToast(R.string.meeting_manager_mute_self_tip1)
                    return
                }
                requestRealTimeViewmodel.getMeetingCamera(
                    meetingId, CameraReq.CameraOperation.Open.value, item.userId
                )
            }

            // Restoring the original host sets the host back to this user's own id.
            getString(R.string.meeting_old_host_back) -> requestRealTimeViewmodel.getMeetingSetHost(
                meetingId,
                ConferenceController.instance.userState.myUserId.get()
            )

            // Closing someone's share sends HostUnshare. The share result observer ignores its
            // success, because shareType is not Share.
            getString(R.string.meeting_bt_close_share_screen) -> {
                requestRealTimeViewmodel.getMeetingShareScreen(
                    meetingId, ShareScreenReq.ShareScreenOperation.HostUnshare.value
                )
            }
        }
        reapplyImmersiveAfterPopup()
    }

    /**
     * show = true always shows the bars and schedules a hide after 5 s. show = false toggles: if
     * titleLayout is visible, the bars hide at once; otherwise they show and the hide is
     * scheduled. Because titleLayout's visibility is the toggle state, all four bars must be shown
     * and hidden together.
     */
    private fun startHideUITimer(show: Boolean = true) {
        if (show) {
            mDatabind.titleLayout.visibility = View.VISIBLE
            mDatabind.bottomTabLayout.visibility = View.VISIBLE
            mDatabind.switchScreen.visibility = View.VISIBLE
            mDatabind.lockScreen.visibility = View.VISIBLE
            hideUIHandler.removeCallbacks(hideUIRunnable)
            hideUIHandler.postDelayed(hideUIRunnable, HIDE_UI_DELAY)
        } else {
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
        // Started with startForegroundService, so the service has to promote itself to the
        // foreground soon after it starts.
        startForegroundService(intent)
    }
    /**
     * Requests the permissions that GroupVoiceCallManger lists. If all are granted and
     * notifications can be shown, the meeting foreground service starts. On a permanent denial,
     * App.keepImConnection is set before the permission settings page opens.
     */
    private fun startNotification() {
        val permissionInterceptor = PermissionInterceptor()
        XXPermissions.with(this)
            .permission(GroupVoiceCallManger.getRequiredPermissions())
            .interceptor(permissionInterceptor)
            .request(object : OnPermissionCallback {
                override fun onDenied(permissions: List<String>, neverAsk: Boolean) {
                    super.onDenied(permissions, neverAsk)
                    hasPermissions = false
                    if (neverAsk) {
                        App.keepImConnection = true
                        XXPermissions.startPermissionActivity(this@MeetingActivity)
                    }
                }

                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    if (allGranted) {
                        hasPermissions = true
                        if (NotificationUtils.canShowNotification(this@MeetingActivity))
                            MeetingForegroundService.startForegroundService(this@MeetingActivity)
                    }
                }
            })
    }
    private fun stopMediaProjectionService() {
        val intent = Intent(this, MediaProjectionService::class.java)
        // If the service is not running, stopService just returns false, so every failure path can
        // call this.
        stopService(intent)
    }

    private fun switchToSensorLandscape() {
        // Hands orientation back to the sensor. The -1 written to screenRotationType equals
        // ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, the value onCreate also writes. Clearing
        // isForcedLandscape stops the orientation listener from acting again until the next manual
        // toggle.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        // 关键：更新 ViewModel 的状态
        mViewModel.screenRotationType = -1
        mViewModel.isForcedLandscape = false
        lastStableOrientation = null
    }
    /**
     * Cached meeting detail. Once it is set, getMeetingDetailById reuses it and sends no new
     * request.
     */
    var meetingBean: MeetingDetailResp? = null
        private set
    /**
     * Kept so upDataUI can refresh its member list and onDestroy can dismiss it.
     */
    private var meetingPeopleDialog: MaterialDialog? = null
    var leaveMeetingObserver: Observer<Int>? = null
        private set
    var meetingShareScreenResultObserver: Observer<ResultState<MeetingShareBean>>? = null
        private set
    private var allUsersObserver: LiveListObserver<Attendee>? = null

    override fun initView(savedInstanceState: Bundle?) {
        //导航栏状态栏隐藏
        NavigationBarHider.hideNavigationBar(this)
        // 设置常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The projection manager is read here, before any share tap can call requestScreenCapture.
        mediaProjectionManager = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        mDatabind.click =ProxyClick()
        mDatabind.viewModel = mViewModel
        mDatabind.roomState = ConferenceController.instance.roomState
        mDatabind.mediaState = ConferenceController.instance.mediaState
        applyMeetingStatusBarUi()

        initRecycleView()
        initListener()
        // On re-entry while this user's own share is running (share uid set or capture active, and
        // screenShareId is me), the share panel replaces the grid.
        if ((ConferenceController.instance.roomState.screenShareMuid.get() > 0 || ConferenceController.instance.roomState.captureScreenIng.get()) && ConferenceController.instance.roomState.screenShareId.get() == ConferenceController.instance.userState.myUserId.get()) {
            mDatabind.videoLayout.visibility = View.INVISIBLE
            mDatabind.shareScreenLayout.visibility = View.VISIBLE
        }
        startNotification()
        mainHandler.postDelayed({ refreshUi(this)},500)
        if (ConferenceController.instance.userState.isLockScreen.value == true){
            mDatabind.lockScreen.setImageName("meeting_lock.png")
        }else{
            mDatabind.lockScreen.setImageName("meeting_unlock.png")
        }
    }

    /**
     * index comes from PagingScrollHelper. Each dot's selected state and image follow it, and a
     * null dotViews, before the first upDataUI, does nothing.
     */
    override fun onPageChange(index: Int) {
        dotViews?.let { icons ->
            repeat(icons.size) { i ->
                icons[i]?.let { icon ->
                    icon.isSelected = (index == i)
                    icon.setImageResource(if (index == i) R.drawable.circle_metting_select else R.drawable.circle_metting_normal)
                }
            }
        }
    }

    private fun toggleScreenOrientation() {
        // A natural or upside-down rotation pins landscape with screenRotationType 0, and any
        // other rotation pins portrait with 1. isForcedLandscape is set in both cases, which lets
        // the orientation listener release the pin once the device is physically turned.
        val rotation = windowManager.defaultDisplay.rotation
        val toggledOrientation = if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
            mViewModel.screenRotationType = 0
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            mViewModel.screenRotationType = 1
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        mViewModel.isForcedLandscape = true
        requestedOrientation = toggledOrientation
    }

    /**
     * 当用户加入后，用于更新 UI
     */
    @SuppressLint("SetTextI18n")
    private fun upDataUI() {
        // The count leaves out the share tile while a share is active; for example, 5 roster
        // entries with a running share show 4. The host and other members get different label
        // strings.
        var size = 0
        if (ConferenceController.instance.roomState.captureScreenIng.get() ||
            ConferenceController.instance.roomState.screenShareMuid.get() > 0
        ) {
            size = ConferenceController.instance.userState.allUsers.list.size - 1
        } else {
            size = ConferenceController.instance.userState.allUsers.list.size
        }

        if (ConferenceController.instance.userState.myUserId.get() ==
            ConferenceController.instance.roomState.hostSub.get()
        ) {
            mDatabind.peopleManagerText.text = getString(
                com.android.steadywork.R.string.meeting_host_member_num,
                size.toString()
            )
        } else {
            mDatabind.peopleManagerText.text = getString(
                com.android.steadywork.R.string.meeting_member_num,
                size.toString()
            )
        }

        // With one page or fewer the dots hide and the grid gets its full height. With more pages,
        // 22 dp is taken for the dots and they are rebuilt. On pads this step runs 100 ms later in
        // lifecycleScope.
        if (App.instance.isPadDevice()) {
            lifecycleScope.launch {
                delay(100)
                if(pageLayoutManager.totalPageCount <= 1){
                    mDatabind.indicatorLayout.isVisible = false
                    pageLayoutManager.setLayoutHeight(recycleHeight)
                }else{
                    pageLayoutManager.setLayoutHeight(recycleHeight - this@MeetingActivity.dp2px(22))
                    mDatabind.indicatorLayout.isVisible = true
                    setIndicatorLayout(pageLayoutManager.totalPageCount)
                }
            }
        } else {
            if (pageLayoutManager.totalPageCount <= 1) {
                mDatabind.indicatorLayout.isVisible =
                    false
                pageLayoutManager.setLayoutHeight(recycleHeight)
            } else {
                pageLayoutManager.setLayoutHeight(recycleHeight - this@MeetingActivity.dp2px(22))
                mDatabind.indicatorLayout.isVisible =
                    true
                setIndicatorLayout(pageLayoutManager.totalPageCount)
            }
        }

        // The open people dialog gets the same list without the share tile as clickManagerPeople
        // built it.
        val userList =
            ConferenceController.instance.userState.allUsers.list.filterNotNull()
                .toMutableList().apply {
                    removeIf {
                        it.mUid == ConferenceController.instance.roomState.screenShareMuid.get()
                    }
                }
        meetingPeopleDialog?.apply {
            updateMeetingPeopleData(userList)
        }
    }



    /**
     * 获取会议成员信息
     */
    private fun getMeetingMember() {
        // Requests members by meetingId, unlike the phone-icon path, which passes
        // roomState.imGroupId.
        requestMeetingJoinModel.getMeetingMember(meetingId)
    }

    /**
     * 获取会议详情
     */
    fun getMeetingDetailById() {
        // Does nothing until roomState.meetingId has a value. The first call fetches the detail,
        // and its result observer stores meetingBean and calls setDetailData. Later calls reuse
        // the cache. Callers set isShareMeeting first, because setDetailData branches on it.
        if (ConferenceController.instance.roomState.meetingId.value != null) {
            if (meetingBean == null) {
                requestScheduleViewModel.getMeetingDetailById(meetingId)
            } else {
                setDetailData(meetingBean!!)
            }
        }
    }

    fun setDetailData(meetingDate: MeetingDetailResp) {
        meetingBean = meetingDate
        // When isShareMeeting is true, a share card is built and handed on. Otherwise an
        // invitation text is copied. Exceptions in the share branch are only logged.
        if (isShareMeeting){
            try {
                val attendee = ShareMeetingElement.Attendee(
                    meetingDate.creator.avatar,
                    meetingDate.creator.name,
                    meetingDate.creator.userId.toString()
                )
                val attendees = meetingDate.attendees
                // The card lists at most the first 5 attendees: 8 attendees give subList(0, 5),
                // and 3 give all 3.
                val allAttendees = attendees.subList(0, meetingDate.attendees.size.coerceAtMost(5)).map {
                    ShareMeetingElement.Attendee(
                        it.avatar,
                        it.name,
                        it.userId.toString()
                    )
                }
                message = ChatMessageBuilder.buildShareMeetingMessage(
                    meetingDate.id,
                    meetingDate.name,
                    meetingDate.startTime,
                    meetingDate.endTime,
                    attendee,
                    allAttendees,
                    allAttendees.size
                )
                    this.message?.let {
                        val messageBeans = arrayListOf<TUIMessageBean>(it)
                        val userInfo = appViewModel.getMyUserInfo()
                        // Source 18 is the same value onMessageEvent checks, so the forward event
                        // this starts comes back to forwardMessage with this message.
                        ReceivedShareManager.toShareMessage(
                            this@MeetingActivity,
                            messageBeans,
                            "",
                            18,
                            userInfo?.tenantId?:0
                        )
                    }
            } catch (e: Exception) {
                Logger.error(TAG, "shareApproval ${e.message}")
            }
        }else{
            val stringBuilder = StringBuilder()
            // The invitation is built line by line: inviter, subject, time range, link and number,
            // plus a password line only when a password is set.
            stringBuilder.append(meetingDate.host.name + getString(R.string.somebody_invite_you_join_meeting) + "\n")
            stringBuilder.append(getString(R.string.meeting_objeces_colon) + meetingDate.name + "\n")
            stringBuilder.append(
                getString(R.string.meeting_time) + ":" + DatetimeUtil.formatFullDateTimeRange(
                    meetingDate.startTime,
                    meetingDate.endTime
                ) + "\n"
            )
            stringBuilder.append(getString(R.string.meeting_link) + ":" + meetingDate.meetingUrl + "\n")
            stringBuilder.append(getString(R.string.meeting_share_dialog_number) + ":" + meetingDate.number)
            if (meetingDate.password.isNotEmpty()) {
                stringBuilder.append(
                    "\n" + getString(R.string.meeting_share_dialog_password) + ":" + meetingDate.password
                )
            }

            val text = stringBuilder.toString()
            copyToClipboard(text)
            ToastUtil.showToast(getString(R.string.copy_successful))
        }

    }


    /**
     * 获取最新会议信息
     */
    private fun getSchedule() {
        requestMeetingJoinModel.getMeetingScheduleById(meetingId)
    }


    fun getMeetingMic(
        open: Boolean,
        reportSpeaking: Boolean,
        isMySelf: Boolean,
        attendee: Attendee,
    ) {
        // For oneself, opening is refused with a toast while canUnMuted is false, and closing is
        // always allowed. For another user, UnmuteUser or MuteUser is sent with the trailing true
        // flag.
        if (isMySelf) {
            if (open && !ConferenceController.instance.roomState.canUnMuted.get()) {
                ToastUtil.showToast(com.android.steadywork.R.string.meeting_manager_mute_self_tip3)
                return
            }
            requestRealTimeViewmodel.getMeetingMic(
                meetingId, reportSpeaking, if (open)
                    MicReq.MicOperation.Open.value
                else
                    MicReq.MicOperation.Close.value, attendee.userId
            )
        } else {
            requestRealTimeViewmodel.getMeetingMic(
                meetingId, reportSpeaking, if (open)
                    MicReq.MicOperation.UnmuteUser.value
                else
                    MicReq.MicOperation.MuteUser.value, attendee.userId, true
            )
        }
    }

    fun getMeetingCamera(
        isMySelf: Boolean,
        targetUserId: String,
    ) {
        // Closing one's own camera sends Close. Another user's camera sends CloseUser with the
        // attached flag true, so the camera result observer neither switches local video nor
        // restores the icon for it.
        if (isMySelf) {
            requestRealTimeViewmodel.getMeetingCamera(
                meetingId, CameraReq.CameraOperation.Close.value, targetUserId
            )
        } else {
            requestRealTimeViewmodel.getMeetingCamera(
                meetingId, CameraReq.CameraOperation.CloseUser.value, targetUserId, true
            )
        }
    }
    /**
     * Created in onCreate and stopped in onDestroy.
     */
    private lateinit var rotationMonitor: AutoRotationMonitor
    private var meetingTimer: MeetingTimeUtils? = null
    /**
     * Chooses between the share card (true) and the clipboard text (false) in setDetailData. Each
     * menu handler sets it right before calling getMeetingDetailById.
     */
    var isShareMeeting = false

    fun isAutoRotationEnabled(context: Context): Boolean {
        return try {
            // The system auto-rotate setting: 1 means on. A missing setting counts as off.
            Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION) == 1
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Records the portrait state, then watches the auto-rotate setting. Turning the setting on
        // releases any pinned orientation. The sensor listener starts only if auto-rotate is
        // already on at creation.
        ConferenceController.instance.mediaState.screenOrientation.set(ScreenOrientationUtils.isPortrait(App.instance))
        rotationMonitor = AutoRotationMonitor(this)
        // 设置监听器
       rotationMonitor.startListening(object :AutoRotationMonitor.OnRotationSettingChangedListener{
            override fun onRotationSettingChanged(isEnabled: Boolean) {
                if (isEnabled){
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    mViewModel.screenRotationType = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                }
            }

        })
        if (isAutoRotationEnabled(App.instance))
            initOrientationListener()

        // The entry time is stamped from the server clock only when it is below 1. After a
        // minimize, the kept value survives and the duration timer continues from the first entry.
        if (App.enterRoomTime.get() < 1){
            App.enterRoomTime.set(BaseManager.getInstance().serverTime)
        }
        EventBus.getDefault().register(this)
        eventViewModel.endMeetingToNewMeeting.observeForever(endMeetingObserver)

        startHideUITimer()
    }
    /**
     * Removes each registration that can outlive the activity: the forever observers, the roster
     * observer, EventBus, handlers, timer, rotation monitor and orientation listener. The floating
     * window is destroyed only if endMeeting ran. After a minimize it stays.
     */
    override fun onDestroy() {
        super.onDestroy()
        meetingPeopleDialog?.dismiss()
        meetingPeopleDialog = null
        rotationMonitor.stopListening()

        meetingShareScreenResultObserver?.let {
            requestRealTimeViewmodel.meetingShareScreenResult.removeObserver(
                it
            )
        }
        orientationListener?.disable()
        hideUIHandler.removeCallbacks(hideUIRunnable)
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        EventBus.getDefault().unregister(this)
        meetingTimer?.cleanup()
        mainHandler.removeCallbacks(micVolumeIconHideRun)
        eventViewModel.endMeetingToNewMeeting.removeObserver(endMeetingObserver)
        if (isEndingMeeting){
            InAppMeetingFloatManager.destroy()
            isEndingMeeting = false
        }
        leaveMeetingObserver?.let {
            ConferenceController.instance.roomState.meetingEnd .removeObserver(
                it
            )
        }
        allUsersObserver?.let {
            ConferenceController.instance.userState.allUsers.removeObserver(it)
        }
    }

    /**
     * Priority 10 lets this subscriber see the event before lower-priority ones.
     * cancelEventDelivery works only from a POSTING subscriber, so the forward itself is posted to
     * the main thread.
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.POSTING)
    fun onMessageEvent(event: ForwardEvent) {
        // 18：分享会议时使用的转发来源
        if (event.source == 18) {
            EventBus.getDefault().cancelEventDelivery(event)
            mainHandler.post {
                forwardMessage(this, event)
            }
        }
    }
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Regaining focus after a dialog or system popup reapplies full-screen mode.
        if (hasFocus) {
            // 关闭菜单/Dialog后恢复全面屏
            reapplyImmersiveAfterPopup()
        }
    }


    /**
     * Click targets bound through mDatabind.click in initView. Each one first shows the bars with
     * startHideUITimer(), and most ignore fast repeat taps through ClickUtil.
     */
    inner class ProxyClick {
        /**
         * 共享会议
         */
        fun clickShareMeeting() {
            startHideUITimer()
            if (!ClickUtil.isFastClick()) {
                showMeetingShareDialog {
                    ToastUtil.showToast(getString(R.string.copy_successful))
                    ClipboardUtils.copyText(it)
                }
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
            if (isFinishing) return
            if (ClickUtil.isFastClick()) return
            // Needs the camera permission first. With canOpenCamera, or as host, the tap toggles:
            // the icon changes at once and selectVideo records the direction so a failed request
            // can restore it. Without either, a running camera can only be closed, and opening is
            // refused with a toast.
            XXPermissions.with(this@MeetingActivity)
                .permission(Permission.CAMERA)
                .request { _, all ->
                    if (all) {
                        val isHost =
                            ConferenceController.instance.roomState.hostSub.get() == ConferenceController.instance.userState.myUserId.get()
                        //可以开启自己的摄像头
                        if (ConferenceController.instance.roomState.canOpenCamera.get()) {
                            if (ConferenceController.instance.mediaState.isVideoEnable.get()) {
                                this@MeetingActivity.selectVideo = false
                                //摄像头关闭并且改图标
                                mDatabind.videoIcon.setImageName("meeting_video_off.png")
                                mDatabind.videoIcon.setColorFilter(
                                    ContextCompat.getColor(this@MeetingActivity, com.im.imsdk.R.color.color_00000000)
                                )
                                //调接口
                                requestRealTimeViewmodel.getMeetingCamera(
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
                                requestRealTimeViewmodel.getMeetingCamera(
                                    meetingId,
                                    CameraReq.CameraOperation.Open.value,
                                    ConferenceController.instance.userState.myUserId.get()
                                )
                            }
                        } else if (isHost) {
                            //可以开启自己的摄像头
                            if (ConferenceController.instance.mediaState.isVideoEnable.get()) {
                                this@MeetingActivity.selectVideo = false
                                //摄像头关闭并且改图标
                                mDatabind.videoIcon.setImageName("meeting_video_off.png")
                                mDatabind.videoIcon.setColorFilter(
                                    ContextCompat.getColor(this@MeetingActivity, com.im.imsdk.R.color.color_00000000)
                                )
                                //调接口
                                requestRealTimeViewmodel.getMeetingCamera(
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
                                requestRealTimeViewmodel.getMeetingCamera(
                                    meetingId,
                                    CameraReq.CameraOperation.Open.value,
                                    ConferenceController.instance.userState.myUserId.get()
                                )
                            }

                        } else if (ConferenceController.instance.mediaState.isVideoEnable.get()) {
                            this@MeetingActivity.selectVideo = false
                            //摄像头关闭并且改图标
                            mDatabind.videoIcon.setImageName("meeting_video_off.png")
                            mDatabind.videoIcon.setColorFilter(
                                ContextCompat.getColor(this@MeetingActivity, com.im.imsdk.R.color.color_00000000)
                            )
                            //调接口
                            requestRealTimeViewmodel.getMeetingCamera(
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
            // The first callback only leaves and the second ends the meeting for everyone. Both
            // results finish the screen through endMeeting.
            showMeetingLeaveDialog({
                requestRealTimeViewmodel.getMeetingLeave(meetingId)
            }, {
                requestRealTimeViewmodel.getMeetingEnd(meetingId)
            })
            reapplyImmersiveAfterPopup()
        }

        /**
         * 切换音频输出
         */
        fun clickSwitchAudioRoute() {
            startHideUITimer()
            if (!ClickUtil.isFastClick()) {
                showMeetingSelectAudioRouteDialog(ConferenceController.instance.mediaState.mCurrentAudioRoute.get()
                ) {
                    // Dialog types 3 and 4 share one route pair, as do 7 and 8. Any other type
                    // changes nothing.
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
                // The dialog lists attendees without the share tile, with a phone or a pad layout.
                // Callback 1 opens the contact picker and 2 shares the meeting. The dialog is kept
                // so upDataUI can refresh it.
                val allUserList =
                    ConferenceController.instance.userState.allUsers.list.filterNotNull()
                        .toMutableList()
                allUserList.removeIf { clickManagerPeopleFilter(it) }

                meetingPeopleDialog = if (!this@MeetingActivity.isPadDevice()) {
                    showMeetingPeopleDialog(meetingId,
                        allUserList,
                        this@MeetingActivity
                    ) {
                        when (it) {
                            1 -> {
                                selectContacts()
                            }

                            2 -> {
                                isShareMeeting = true
                                getMeetingDetailById()
                            }
                        }
                    }
                } else {
                    showMeetingPeopleDialogPad(meetingId,
                        allUserList.toMutableList(),
                        this@MeetingActivity
                    ) {
                        when (it) {
                            1 -> {
                                selectContacts()
                            }

                            2 -> {
                                isShareMeeting = true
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
                // Options are matched by localized text. Share and copy both go through
                // getMeetingDetailById, with isShareMeeting set first to choose between the share
                // card and the clipboard text.
                showMeetingMoreDialog(this@MeetingActivity) {
                    when (it) {
                        getString(R.string.meeting_more_dialog_add_people_short) -> {
                            selectContacts()
                        }

                        getString(R.string.meeting_more_dialog_share_short) -> {
                            isShareMeeting = true
                            getMeetingDetailById()
                        }

                        getString(R.string.meeting_more_dialog_copy_url) -> {
                            isShareMeeting = false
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
                // If a share is running and it is this user's own, nothing happens. A host gets a
                // confirm dialog and then takes over through requestScreenCapture, and anyone else
                // gets a toast. With no share running, canShare or the host role starts capture.
                val isHost =
                    ConferenceController.instance.roomState.hostSub.get() == ConferenceController.instance.userState.myUserId.get()
                //当前正在共享屏幕
                if (ConferenceController.instance.roomState.captureScreenIng.get()) {
                    //当前共享人是我
                    if (ConferenceController.instance.userState.myUserId.get() == ConferenceController.instance.roomState.screenShareId.get()) {
                        return
                    } else {
                        //是管理，询问是否要关闭当前前人的屏幕分享并开启自己的屏幕分享
                        if (isHost) {
                            showCommonAlertDialog(getString(R.string.screen_share_dialog_title),
                                getString(R.string.screen_share_dialog_content),
                                getString(R.string.yes),
                                getString(R.string.no)
                            ) {
                                requestScreenCapture()
                            }
                            reapplyImmersiveAfterPopup()
                        } else {
                            //普通人提示不允许
                            ToastUtil.showToast(getString(R.string.user_share_screen))
                        }
                    }
                } else {
                    //当前无人分享屏幕，判断是否可以分享
                    if (ConferenceController.instance.roomState.canShare.get() || isHost) {
                        requestScreenCapture()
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
                requestRealTimeViewmodel.getMeetingShareScreen(
                    meetingId,
                    ConferenceController.instance.userState.shareType.get()
                )
                //停止屏幕共享
                ConferenceController.instance.mediaController.stopScreenCapture()
                //停止屏幕共享服务
                stopMediaProjectionService()
                mDatabind.videoLayout.visibility = View.VISIBLE
                mDatabind.shareScreenLayout.visibility = View.GONE

            }
        }


    }
    /**
     * Pre-selects the meeting's attendees as contacts that must stay selected. Each attendee is
     * resolved by matching sub to a contact's steadyWorkUserId, and the user's own IM ids are
     * skipped. An attendee with no matching contact is left out of both lists.
     */
    fun selectContacts() {
        val list = ArrayList<SelectedContactsBean>()
        val myUserIdList = ArrayList<String>()
        for (participant in ConferenceController.instance.userState.allUsers.list) {
            val worker =
                appViewModel.contactKeyIMUserIdMap.values.firstOrNull { bean ->
                    bean.steadyWorkUserId == participant.sub
                }
            worker?.let { worker ->
                if (appViewModel.myImUserIdList.contains(worker.imUserId)) {
                } else {
                    list.add(
                        SelectedContactsBean(
                            worker.imUserId,
                            worker.tenantId,
                            worker.email,
                            worker.isExternalFriend
                        )
                    )
                    myUserIdList.add("${worker.imUserId}_${worker.tenantId}")
                }

            }
        }
        val bundle = Bundle().apply {
            putSerializable("SelectedContactsList", ArrayList(list))
            putSerializable("MustSelectedContactsList", myUserIdList.toTypedArray())
            putBoolean("isCanCancelMyself", false)
            putInt("type", FriendFragmentType.JOIN_MEETING.type)
            putInt("myTenantId", appViewModel.currentTenantId.value ?: 0)
            putIntArray(
                "intersectionTenantIds",
                SelectUserUtils.getMyAllTenantId()
            )
            putBoolean("isNeedAddEmail", true)
            val  userIdList = ArrayList<String>()
            // Every user in userInfoMap goes into hideUserIds as userId_tenantId, for example
            // 42_3.
            appViewModel.userInfoMap.value?.let {
                it.values.forEach {userInfo ->
                    userIdList.add("${userInfo.userId}_${userInfo.tenantId}")
                }
            }
            putSerializable("hideUserIds",userIdList)
        }
        startContainerActivity(
            SelectUserFragment::class.java.canonicalName, bundle
        )
    }

    fun showSettingDialog(attendee: Attendee) {
        // Only attendees with status 1 get a dialog. Since && binds tighter than ||, the check
        // reads as isHostSubMe || (isOriginalHostMe && attendee.isHost) || isSelf. So the current
        // host can open it on anyone, the original host only on the tile flagged isHost, and
        // anyone on their own tile.
        if (attendee.status == 1) {
            val isSelf = attendee.userId == ConferenceController.instance.userState.myUserId.get()
            val isOriginalHostMe = ConferenceController.instance.roomState.originalHost.get() == ConferenceController.instance.userState.myUserId.get()
            val isHostSubMe = ConferenceController.instance.roomState.hostSub.get() == ConferenceController.instance.userState.myUserId.get()
            // 主持人、原主持人（仅对主持人）或本人可打开管理弹窗
            if (isHostSubMe || isOriginalHostMe && attendee.isHost || isSelf) {
                val isAnonymous = attendee.appId == "anonymous"
                showMeetingInManagerDialog(
                    isHostSubMe,
                    attendee.mic,
                    attendee.cam,
                    isSelf,
                    isOriginalHostMe,
                    attendee.userId == ConferenceController.instance.roomState.screenShareId.get(),
                    isAnonymous
                ) {
                    onSettingItemSelected(attendee, isSelf, isHostSubMe, it)
                }
            }
        }
    }
}
