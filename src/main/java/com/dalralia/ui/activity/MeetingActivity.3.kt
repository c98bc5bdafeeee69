package com.dalralia.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.view.MotionEvent
import android.view.View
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
import androidx.core.view.WindowInsetsCompat
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.ext.isLandscape
import com.android.steadywork.app.manger.ReceivedShareManager
import com.android.steadywork.databinding.ActivityMeetingRoomBinding
import com.dalralia.adapter.MeetingRoomAdapter
import com.dalralia.data.enum_.RoomStyleType
import com.dalralia.data.model.Attendee
import com.dalralia.data.model.ShareScreenReq
import com.dalralia.manager.ConferenceController
import com.dalralia.util.NavigationBarHider
import com.dalralia.view.main.videoseat.ui.layout.PortraitPageLayoutManager
import com.dalralia.viewmodel.state.MeetingModel
import com.dalralia.widget.PagingScrollHelper
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import kotlin.math.abs

/*
 * This file shows part 4 of the class MeetingActivity. It deals with the meeting room's
 * video list: its paging, touch handling and item clicks, the media projection launcher
 * for screen sharing, the immersive UI reapply and the meeting information observers.
 * Used here, declared in other parts:
 *   private fun applyMeetingStatusBarUi()
 *   private val requestMeetingJoinModel: RequestMeetingJoinModel
 *   private val requestRealTimeViewmodel: RequestRealTimeViewModel
 *   private val videoAdapter: MeetingRoomAdapter
 *   private fun onAudioRouteChanged(activity: MeetingActivity, integer: Int?)
 *   private fun onCanUnMutedChanged(activity: MeetingActivity, b: Boolean?)
 *   private fun onAudioEnableChanged(activity: MeetingActivity, b: Boolean?)
 *   private fun onVideoEnableChanged(activity: MeetingActivity, b: Boolean?)
 *   private fun onCanOpenCameraChanged(activity: MeetingActivity, b: Boolean?)
 *   private fun onTitleChanged(activity: MeetingActivity, s: String?)
 *   private fun onMeetingIdChanged(activity: MeetingActivity, meetingId: String?)
 *   private fun onSelfVolumeChanged(activity: MeetingActivity, info: UserState.UserVolumeInfo?)
 *   private fun startHideUITimer(flag: Boolean), with a default argument
 *   private fun startMediaProjectionService()
 *   private fun stopMediaProjectionService()
 *   private fun upDataUI()
 *   fun showSettingDialog(attendee: Attendee)
 */
class MeetingActivity : BaseActivity<MeetingModel, ActivityMeetingRoomBinding>(),
    PagingScrollHelper.OnPageChangeListener {
    private lateinit var pageLayoutManager: PortraitPageLayoutManager
    private lateinit var meetingId: String

    private var attendee: Attendee? = null

    @SuppressLint("ClickableViewAccessibility")
    private fun initRecycleView() {
        val viewConfiguration = ViewConfiguration.get(this)
        var downX = 0f
        var downY = 0f
        // The slop is twice the system touch slop, so small finger jitter still counts as a tap.
        // For example, a system slop of 16 px gives 32 px here.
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
        ViewCompat.setOnApplyWindowInsetsListener(mDatabind.recyclerView) { v, insets ->
            val params = v.layoutParams as ConstraintLayout.LayoutParams
            // In landscape the list is inset by the system bars and the display cutout on the left
            // and right. In portrait both margins are reset to 0, so margins from a previous
            // landscape pass do not stay.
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
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
        // This triggers the insets listener now, instead of waiting for the next insets change.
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
                    // A gesture counts as a tap only when both axes moved less than the slop
                    // between down and up. ACTION_CANCEL is treated like ACTION_UP, so a cancelled
                    // gesture that stayed within the slop also counts as a tap.
                    if (abs(upX - downX) < slop.toFloat() && abs(upY - downY) < slop.toFloat()) {
                        startHideUITimer(false)
                    }
                }
            }

            // Returning false leaves the event unconsumed, so the RecyclerView still scrolls and
            // pages. This listener only watches for taps.
            false
        }

        mDatabind.recyclerView.getViewTreeObserver()
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself on the first layout pass, so the page height is
                    // measured once. Later layout passes do not resize the pages.
                    mDatabind.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                    recycleHeight = mDatabind.recyclerView.getHeight()

                    //每页动态宽高
                    if (this@MeetingActivity.isLandscape()) {
                        pageLayoutManager.setLandScreen(true)
                    } else {
                        pageLayoutManager.setLandScreen(false)
                    }
                    pageLayoutManager.setLayoutHeight(recycleHeight)
                    // The layout manager is attached only after the height is known, because each
                    // page is sized from recycleHeight and the orientation flag.
                    mDatabind.recyclerView.setLayoutManager(pageLayoutManager)
                }
            })


        videoAdapter.setZoomableClickListener(object : MeetingRoomAdapter.OnZoomableClickListener {
            override fun onItemClick(item: Attendee, pos: Int) {
                startHideUITimer(false)
            }

            override fun onItemDoubleClick(item: Attendee, pos: Int) {
                startHideUITimer()
                // The hide timer is restarted before the permission check, so even a double click
                // that is not allowed keeps the UI visible.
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
        videoAdapter.addChildClickViewIds(R.id.phoneIcon)
        videoAdapter.setOnItemChildClickListener { adapter, view, i ->
            val id = view.getId()
            if (id == R.id.phoneIcon) {
                // The adapter position is used as an index into allUsers.list, so both lists must
                // be in the same order.
                var attendee = ConferenceController.instance.userState.allUsers.list[i]
                if (attendee != null) {
                    this.attendee = attendee as Attendee
                    val groupId =
                        ConferenceController.instance.roomState.imGroupId.get()
                    requestMeetingJoinModel.getMeetingMember(groupId)
                }
            }
        }
    }

    private var recycleHeight: Int = 0

    private fun onMediaProjectionResult(
        activity: MeetingActivity,
        result: ActivityResult
    ) {
        // Any result other than RESULT_OK stops the service, so a declined prompt does not leave
        // it running.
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
                // A null result.data fails on the !! and lands here, which also stops the service.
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
    /**
     * A one-element array holds the current projection.
     */
    private val mediaProjection: Array<MediaProjection?> = arrayOfNulls(1)
    private val mediaProjectionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onMediaProjectionResult(this, result)
        }

    private fun hideMicVolumeIcon(activity: MeetingActivity) {
        activity.mDatabind.micVolumeIcon.visibility = View.GONE
    }

    private var message: TUIMessageBean? = null
    private fun forwardMessage(
        activity: MeetingActivity,
        event: ForwardEvent
    ) {
        if (message != null) {
            // The message is cleared after it is forwarded, so one stored message is shared at
            // most once. When it is null, nothing is sent.
            message!!.v2TIMMessage.message.msgID = "0"
            message!!.isSelf = true
            // 进行消息转发
            ReceivedShareManager.shareToContacts(event, activity, message!!, false)
            message = null
        }
    }

    private var dotViews: MutableList<ImageView>? = null
    private fun updateElapsedTime(
        activity: MeetingActivity,
        elapsedTime: String,
        totalSeconds: Long
    ) {
        activity.mDatabind.meetingTime.text = elapsedTime
    }

    private fun refreshUi(activity: MeetingActivity) {
        activity.upDataUI()
    }

    /**
     * 一些系统弹窗关闭后, 主动再补几次沉浸式
     */
    private fun reapplyImmersiveAfterPopup() {
        // Immersive mode is applied twice: on the next frame, and again 80 ms later for popups
        // that restore the bars after closing. The delayed pass is skipped if the activity is
        // finishing.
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

    private fun requestScreenCapture() {
        // The projection service is started before the capture prompt, so it is already running
        // when getMediaProjection is called in the result callback. Both the denial path and the
        // failure path there stop it again.
        startMediaProjectionService()
        val captureIntent = mediaProjectionManager?.createScreenCaptureIntent()
        mediaProjectionLauncher.launch(captureIntent)
    }

    private fun setBigItem(pos: Int) {
        // With 0 or 1 user there is no other view to switch to.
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
            // Any other position always locks the screen and enters speaker mode with the tapped
            // user.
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

    private fun setIndicatorLayout(count: Int) {
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // setMargins takes raw pixels, so the 8 is not scaled by screen density.
        params.setMargins(8, 8, 8, 8)
        dotViews = mutableListOf()
        dotViews?.clear()
        mDatabind.indicatorLayout.removeAllViews()

        for (i in 0 until count) {
            val dot = ImageView(this)
            dot.layoutParams = params
            dot.setImageResource(R.drawable.circle_metting_normal)
            // Only the first dot starts selected. A count of 0 leaves the indicator empty.
            dot.isSelected = (i == 0)
            dotViews?.add(dot)
            if (i == 0) dot.setImageResource(R.drawable.circle_metting_select)
            mDatabind.indicatorLayout.addView(dot)
        }
    }

    private fun setMeetingInformation() {
        val activity = this
        // These observers are tied to this activity's lifecycle and stop when it is destroyed.
        // Each call adds new observers, so this method must run only once per activity.
        ConferenceController.instance.mediaState.currentAgoraAudioRoute.observe(this) {
            onAudioRouteChanged(activity, it)
        }

        ConferenceController.instance.roomState.canUnMuted.observe(this){
            onCanUnMutedChanged(activity, it)
        }

        ConferenceController.instance.mediaState.isAudioEnable.observe(this) {
            onAudioEnableChanged(activity, it)
        }

        ConferenceController.instance.mediaState.isVideoEnable.observe(this) {
            onVideoEnableChanged(activity, it)
        }

        ConferenceController.instance.roomState.canOpenCamera.observe(this) {
            onCanOpenCameraChanged(activity, it)
        }

        ConferenceController.instance.roomState.title.observe(this){
            onTitleChanged(activity, it)
        }

        ConferenceController.instance.roomState.meetingId.observe(this){
            onMeetingIdChanged(activity, it)
        }

        // 设置当前用户音量
        ConferenceController.instance.userState.selfVolumeInfo.observe(activity,
            { volumeInfo ->
                onSelfVolumeChanged(activity, volumeInfo)
            })
    }
}
