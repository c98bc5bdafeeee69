/*
 * Shows an incoming meeting invitation with a slide-to-answer control and turns a completed slide
 * into a meeting join. On start it loads the meeting details, either directly by meeting id or by
 * resolving a meeting number into an id first. It also rings, marks the room process COMING and
 * starts a 30-second close timer. When the dragged image comes to rest near the right end,
 * performAnswerCall starts a request chain: getUserInProcess, joinNoMeeting, optionally
 * getMeetingLeave, then joinMeeting. Each step continues in a LiveData observer registered in
 * createObserver. Declining or being destroyed restores the room process captured before COMING.
 */
package com.dalralia.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import androidx.customview.widget.ViewDragHelper
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.showCommonAlertDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.CallManager
import com.android.steadywork.app.manger.InAppMeetingFloatManager
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.MediaPlayerUtil
import com.android.steadywork.databinding.ActivityMeetCallReminderBinding
import com.android.steadywork.viewmodel.request.RequestScheduleViewModel
import com.im.imsdk.bean.message.MeetingOperationBean
import com.im.imsdk.event.CustomOperationEvent
import com.im.imsdk.event.IMEventManager
import com.dalralia.data.enum_.CallType
import com.dalralia.data.model.DealnotificationReq
import com.dalralia.data.model.JoinReq
import com.dalralia.data.model.MeetingCallingTypeReq
import com.dalralia.manager.ConferenceController
import com.dalralia.state.ViewState
import com.dalralia.util.NavigationBarHider
import com.dalralia.viewmodel.request.RequestMeetingJoinModel
import com.dalralia.viewmodel.request.RequestRealTimeViewModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class MeetCallReminderActivity : BaseActivity<BaseViewModel, ActivityMeetCallReminderBinding>() {

    companion object {
        const val MEETING_NO = "meeting_no"
        const val IM_USER_ID = "im_user_id"
        const val CHANNEL = "channel"
        const val MEETING_ID = "meeting_id"
        const val OPERATOR_NICKNAME = "operatorNickName"

        /**
         * Both launchers put the same extras except the meeting identifier; initView prefers
         * MEETING_ID when both are present.
         */
        fun startByMeetingId(context: Context, meetingId: String, imUserId: String, channel: String, operatorNickName: String) {
            context.startActivity(Intent(context, MeetCallReminderActivity::class.java).apply {
                putExtra(MEETING_ID, meetingId)
                putExtra(IM_USER_ID, imUserId)
                putExtra(CHANNEL, channel)
                putExtra(OPERATOR_NICKNAME, operatorNickName)
            })
        }

        fun startByMeetingNo(context: Context, meetingNo: String, imUserId: String, channel: String, operatorNickName: String) {
            context.startActivity(Intent(context, MeetCallReminderActivity::class.java).apply {
                putExtra(MEETING_NO, meetingNo)
                putExtra(IM_USER_ID, imUserId)
                putExtra(CHANNEL, channel)
                putExtra(OPERATOR_NICKNAME, operatorNickName)
            })
        }
    }

    private lateinit var viewDragHelper: ViewDragHelper
    /**
     * Resting position of meetCallImg, read after layout in setViewListener; the drag range and
     * every progress value are measured from it.
     */
    private var originalLeft = 0
    private var originalTop = 0
    private var meetingNo = ""
    private var meetingId = ""
    private var mImUserId = ""
    private var mChannel = ""
    private var operatorNickName = ""

    private val requestMeetingJoinModel : RequestMeetingJoinModel = RequestMeetingJoinModel()
    private val requestScheduleViewModel : RequestScheduleViewModel = RequestScheduleViewModel()
    private val requestRealTimeViewmodel : RequestRealTimeViewModel = RequestRealTimeViewModel()

    // 自动关闭计时器
    private var autoCloseTimer: CountDownTimer? = null
    /**
     * Stops performAnswerCall from running twice for one slide; it is set back to false when the
     * in-process check or the join request fails, so another slide can retry.
     */
    private var isAnswered = false
    /**
     * Room process seen before this screen set COMING, restored on decline or destroy; null falls
     * back to NONE.
     */
    private var previousRoomProcess: ViewState.RoomProcess? = null
    /**
     * With the 1000 ms interval used in startAutoCloseTimer, this allows about 30 polls of the
     * room process before onFinish closes the screen.
     */
    private val AUTO_CLOSE_DELAY = 30000L // 30秒后自动关闭

    /**
     * Only meetCallImg can be captured, and it moves horizontally only, because every vertical
     * position is pinned to originalTop.
     */
    private val dragCallback = object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            // 只允许拖动 meetCallImg
            return child == mDatabind.meetCallImg
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            // 更新视觉反馈
            updateVisualFeedback(left)
            updateBackgroundEffect(left)
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            handleViewRelease(releasedChild, xvel)
        }

        // Answer detection runs here, once the view has stopped after a release or settle, so the
        // check sees the final resting position rather than the release point.
        override fun onViewDragStateChanged(state: Int) {
            if(state == ViewDragHelper.STATE_IDLE){
                checkIfAnswered()
                if(mDatabind.meetCallImg.left == originalLeft){
                    mDatabind.blueBackground.visibility = View.GONE
                }
            }
        }


        // Keeps left between originalLeft and the last position where the image still fits.
        // Example: a slideLayout 600 px wide, an image 100 px wide and originalLeft 20 give a
        // range of 20 to 500.
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            // 限制水平拖动范围
            return maxOf(originalLeft, minOf(left, mDatabind.slideLayout.width - child.width))
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            return originalTop
        }
    }

    private fun handleViewRelease(releasedChild: View, xvel: Float) {
        val maxDragDistance = getMaxDragDistance()
        val dragProgress = (releasedChild.left - originalLeft).toFloat()

        // The image snaps to the right end when more than 80% of the track was covered or the
        // rightward fling is faster than 1000 px/s. With the 480 px track from the example (600 −
        // 100 − 20), it must be released past left 404; otherwise it returns to originalLeft.
        if (dragProgress > maxDragDistance * 0.8f || xvel > 1000) {
            // 成功接听
            viewDragHelper.settleCapturedViewAt(mDatabind.slideLayout.width - releasedChild.width, originalTop)
        } else {
            // 回退到原位
            viewDragHelper.settleCapturedViewAt(originalLeft, originalTop)
        }
        mDatabind.slideLayout.invalidate()
        // settleCapturedViewAt only starts the scroller; the view moves only while
        // startSettleAnimation keeps stepping it.
        startSettleAnimation()
    }

    private fun startSettleAnimation() {
        mDatabind.slideLayout.post(object : Runnable {
            override fun run() {
                // continueSettling moves the view one step and returns true while settling
                // continues; reposting repeats this every frame until it returns false, after
                // which the helper reports the idle state.
                if (viewDragHelper.continueSettling(true)) {
                    mDatabind.slideLayout.invalidate()
                    mDatabind.slideLayout.post(this)
                }
            }
        })
    }

    /**
     * Track length in pixels, from the resting left to the last left where the image fits inside
     * slideLayout; zero or negative when the image fills the layout.
     */
    private fun getMaxDragDistance(): Int {
        return mDatabind.slideLayout.width - mDatabind.meetCallImg.width - originalLeft
    }

    private fun updateVisualFeedback(currentLeft: Int) {
        val maxDragDistance = getMaxDragDistance()
        // A track of zero or less would make the progress division meaningless, so the hint text
        // is left unchanged.
        if (maxDragDistance <= 0) return

        val progress = (currentLeft - originalLeft).toFloat() / maxDragDistance

        // 根据拖动进度更新视觉效果
        when {
            // Any movement of one pixel or more to the right hides the hint; returning to the
            // start shows it again.
            progress > 0.0f -> {
                // 拖动时隐藏提示文字
                if (mDatabind.meetCallText.visibility != View.GONE) {
                    mDatabind.meetCallText.visibility = View.GONE
                }
            }
            else -> {
                // 恢复显示
                if (mDatabind.meetCallText.visibility != View.VISIBLE) {
                    mDatabind.meetCallText.visibility = View.VISIBLE
                }
            }
        }
    }

    // 更新背景效果
    private fun updateBackgroundEffect(currentLeft: Int) {
        val maxDragDistance = getMaxDragDistance()
        val progress = (currentLeft - originalLeft).toFloat() / maxDragDistance

        // 根据拖动进度更新背景宽度
        if (progress > 0.0f) {
            mDatabind.blueBackground.visibility = View.VISIBLE

            // 让蓝色背景跟随meetCallImg的位置
            val layoutParams = mDatabind.blueBackground.layoutParams
            // The highlight reaches 20 px past the image's left edge, so at left 200 the
            // background is 220 px wide; reassigning layoutParams makes the change take effect.
            layoutParams.width = currentLeft + 20
            mDatabind.blueBackground.layoutParams = layoutParams

            // 固定透明度
            mDatabind.blueBackground.alpha = 0.2f
        } else {
            mDatabind.blueBackground.visibility = View.GONE
        }
    }

    private fun checkIfAnswered() {
        val maxDragDistance = getMaxDragDistance()
        // Allows a 10 px tolerance short of the track end. With the 480 px track and originalLeft
        // 20, any rest position at left 490 or more answers, so settling to the end (left 500)
        // qualifies.
        if(!isAnswered && mDatabind.meetCallImg.left - originalLeft >= maxDragDistance -10){
            isAnswered = true
            performAnswerCall()
        }
    }

    private fun performAnswerCall() {
        // 停止自动关闭计时器
        autoCloseTimer?.cancel()
        autoCloseTimer = null
        // This is the same no-argument call made in clickNoJoin and onDestroy, issued here before
        // the join chain starts.
        MediaPlayerUtil.playMusic()
        // 执行接听逻辑
        if(CallManager.checkIsCalling()){
             // When CallManager reports a call in progress, the screen closes without joining.
             finish()
             return
        }
        // The chain continues in the getUserInProcessResult observer.
        requestMeetingJoinModel.getUserInProcess()
    }

    // 启动自动关闭计时器
    private fun startAutoCloseTimer() {
        // Any earlier timer is cancelled so only one countdown runs.
        autoCloseTimer?.cancel()
        autoCloseTimer = object : CountDownTimer(AUTO_CLOSE_DELAY, 1000) {
            // Each one-second tick polls the controller, and the screen closes early once the room
            // process is IN.
            override fun onTick(millisUntilFinished: Long) {
                // 已进入会议则关闭当前页面
                if(ConferenceController.instance.viewState.roomProcess.get() == ViewState.RoomProcess.IN){
                    autoCloseTimer?.cancel()
                    finish()
                }
            }
            // After the full 30 seconds without an answer, the screen closes; onDestroy then
            // restores the room process.
            override fun onFinish() {
                this@MeetCallReminderActivity.finish()
            }
        }
        autoCloseTimer?.start()
    }
    override fun createObserver() {
        requestMeetingJoinModel.meetingJoinResult.observe(this){
            parseState(it, { data ->
                dismissLoading()
                // The join response is stamped with the meeting id held by this screen before it
                // is handed to ConferenceController.
                data.meetingId = meetingId
                // Camera, microphone and speaker defaults come from the cached meeting settings.
                // The lambda opens MeetingActivity and then reports JoinMeeting, and the reply to
                // that report finishes this screen.
                ConferenceController.instance.setJoinConfig(
                    true,data,
                    CacheUtil.getMeetingSet().autoCameraOn,
                    CacheUtil.getMeetingSet().autoMicOn,
                    CacheUtil.getMeetingSet().autoSpeakerOn
                ) {
                    startActivity(
                        Intent(
                            this, MeetingActivity::class.java
                        )
                    )
                    getDealNotification(DealnotificationReq.Operation.JoinMeeting.value)
                }
            }, { errMessage ->
                isAnswered = false
                // isAnswered has just been cleared, so the user can slide again after the toast.
                this.showToast(errMessage)
            })
        }

        // Fills in the meeting name, the organizer and the attendee count; errors leave the fields
        // unchanged.
        requestScheduleViewModel.meetingDetailResult.observe(this){
            parseState(it, { data ->
                mDatabind.meetNameText.text = data.name
                mDatabind.meetingScheduled.text = this.getString(R.string.meeting_organizer,data.host.name)
                mDatabind.meetNumText.text = this.getString(R.string.meeting_join_num,data.attendees.size)
            }, { errMessage ->

            })
        }

        // Reached only in the meeting-number path: it stores the resolved meetingId, which later
        // join requests also use, and then loads the details.
        requestMeetingJoinModel.simpleInfoResult.observe(this){
            parseState(it, { data ->
                meetingId = data.meetingId
                requestScheduleViewModel.getMeetingDetailById(meetingId)
            }, { errMessage ->
                this.showToast(errMessage)
            })
        }

        // Once the current meeting has been left, the floating window and controller state are
        // torn down, the invited meeting is joined and the recorded entry time is reset.
        requestRealTimeViewmodel.meetingLeaveResult.observe(this){
            parseState(it, { data ->
                InAppMeetingFloatManager.destroy()
                ConferenceController.instance.release()
                join()
                App.enterRoomTime.set(0L)
            })
        }

        // Both notification kinds share this observer, and joinMeetingType tells which one the
        // reply answers. A CloseMeeting reply also sends a Reject call type, and either kind
        // finishes the screen; no error callback is given here.
        requestMeetingJoinModel.getDealNoticeResult.observe(this){
            parseState(it, { data ->
                if (joinMeetingType == DealnotificationReq.Operation.CloseMeeting.value){
                    requestRealTimeViewmodel.setMeetingCallType(meetingId,
                        MeetingCallingTypeReq(CallType.Reject.type, arrayListOf()))
                }

                finish()
            })
        }

        requestRealTimeViewmodel.meetingCallTypeResult.observe(this){
            parseState(it, { data ->
            }, { errMessage ->

            })
        }

        requestMeetingJoinModel.getUserInProcessResult.observe(this){
            // Success passes the id of any meeting the user is already in, or null, to
            // joinNoMeeting; failure clears isAnswered so the slide can be retried.
            parseState(it, { data ->
                joinNoMeeting(data?.inProcessMeetingId)
            }, {
                isAnswered = false
            })
        }

    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }
    /**
     * Remembered so the getDealNoticeResult observer knows which operation its reply belongs to;
     * each call overwrites it.
     */
    private var joinMeetingType = 0
    fun getDealNotification(joinMeetingType: Int){
        this.joinMeetingType = joinMeetingType
        requestMeetingJoinModel.getDealNotification(joinMeetingType)
    }

    /**
     * Audio focus is requested before the base setup runs. With neither meeting extra present, no
     * details are loaded and only the inviter's nickname is shown.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) {
        ConferenceController.instance.mediaController.requestAudioFocus()
        super.initView(savedInstanceState)
        NavigationBarHider.hideNavigationBar(this)
        mDatabind.click = ProxyClick()
        meetingNo = intent.getStringExtra(MEETING_NO) ?: ""
        meetingId = intent.getStringExtra(MEETING_ID) ?: ""
        mImUserId = intent.getStringExtra(IM_USER_ID) ?: ""
        mChannel = intent.getStringExtra(CHANNEL) ?: ""
        operatorNickName = intent.getStringExtra(OPERATOR_NICKNAME) ?: ""
        mDatabind.meetJoinNick.text = this.getString(R.string.invites_you_to_join_the_meeting,operatorNickName)
        if (meetingId.isNotEmpty()) {
            requestScheduleViewModel.getMeetingDetailById(meetingId)
        } else if(meetingNo.isNotEmpty()) {
            requestMeetingJoinModel.getMeetingInfoByMeetingNum(meetingNo)
        }

        // Registration lets onEvent receive CustomOperationEvent and is undone in onDestroy.
        IMEventManager.register(this)
        setViewListener()
        // Marks the room process COMING. onDestroy and clickNoJoin restore the earlier state.
        previousRoomProcess = ConferenceController.instance.viewState.roomProcess.get()
        ConferenceController.instance.viewController.updateRoomProcess(ViewState.RoomProcess.COMING)
    }


    /**
     * The callback passed to joinNoMeeting shows a confirmation dialog whose text depends on
     * whether the controller already holds a meeting id. On confirm, the invitation is joined
     * directly if there is no current meeting. Otherwise the current meeting is left first and
     * meetingLeaveResult joins afterward. In both cases endMeetingToNewMeeting is posted.
     */
    private fun joinNoMeeting(inProressMeetingId : String?){
        val req = JoinReq(CacheUtil.getMeetingSet().autoCameraOn,meetingId,CacheUtil.getMeetingSet().autoMicOn, "",
            name = appViewModel.getMyUserInfo()?.nickName ?: ""
        )
        requestMeetingJoinModel.joinNoMeeting(req,inProressMeetingId ?: ""){
            this.showCommonAlertDialog(this.getString(R.string.meeting_in),
                if(ConferenceController.instance.roomState.meetingId.get().isNullOrEmpty()){
                    this.getString(R.string.meeting_in_tip1)
                }else{
                    this.getString(R.string.meeting_in_tip)
                }, this.getString(R.string.meeting_in)
            ) {
                // This local shadows the field: it is the controller's current meeting, not the
                // invited one.
                val meetingId = ConferenceController.instance.roomState.meetingId.get()
                if(meetingId.isNullOrEmpty()){
                    this.join()
                }else{
                    requestRealTimeViewmodel.getMeetingLeave(meetingId)
                }
                eventViewModel.endMeetingToNewMeeting.postValue(true)
            }
        }
    }

    /**
     * Builds the request from the cached camera and microphone settings and the user's nickname,
     * which is empty when there is no user info; the reply arrives in meetingJoinResult.
     */
    fun join() {
        val req = JoinReq(CacheUtil.getMeetingSet().autoCameraOn,meetingId,CacheUtil.getMeetingSet().autoMicOn, "",
            name = appViewModel.getMyUserInfo()?.nickName ?: ""
        )
        requestMeetingJoinModel.joinMeeting(req)
    }


    override fun onDestroy() {
        super.onDestroy()
        // The room process is restored only while it is still COMING, so a state that a join has
        // moved on is not overwritten.
        if (ConferenceController.instance.viewState.roomProcess.get() == ViewState.RoomProcess.COMING) {
            ConferenceController.instance.viewController.updateRoomProcess(previousRoomProcess ?: ViewState.RoomProcess.NONE)
        }
        ConferenceController.instance.mediaController.destroyAudioFocus()
        IMEventManager.unregister(this)
        MediaPlayerUtil.playMusic()
        autoCloseTimer?.cancel()
        autoCloseTimer = null
    }

    /**
     * Closes the invitation when a MeetingOperationBean carries the current user's
     * steadyWorkUserId; other beans are ignored.
     */
    fun onEvent(event: CustomOperationEvent) {
        if (event.bean is MeetingOperationBean) {
            val operationBean = event.bean as MeetingOperationBean
            if (appViewModel.steadyWorkUserId == operationBean.steadyWorkUserId) {
                finish()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setViewListener() {
        // Posted so meetCallImg has been laid out before its resting position is read. The touch
        // listener is attached in the same block, so no touch reaches viewDragHelper before it
        // exists.
        mDatabind.slideLayout.post {
            originalLeft = mDatabind.meetCallImg.left
            originalTop = mDatabind.meetCallImg.top

            // 创建ViewDragHelper实例
            viewDragHelper = ViewDragHelper.create(mDatabind.slideLayout, 1.0f, dragCallback)

            mDatabind.slideLayout.setOnTouchListener { _, event ->
                viewDragHelper.processTouchEvent(event)
                // Every event is consumed so the whole gesture, from ACTION_DOWN onward, keeps
                // reaching the helper.
                true
            }
        }
        MediaPlayerUtil.playMusic(MediaPlayerUtil.isAllowNotification(),true, R.raw.ringtone_call_calling, MediaPlayerUtil.isAllowNotification(), longVibration = true)
        // 启动自动关闭计时器
        startAutoCloseTimer()
    }

    inner class ProxyClick {
        fun clickNoJoin(){
            // Restores the room process right away instead of waiting for onDestroy, then sends
            // CloseMeeting; the reply rejects the call and finishes the screen.
            ConferenceController.instance.viewController.updateRoomProcess(previousRoomProcess ?: ViewState.RoomProcess.NONE)
            MediaPlayerUtil.playMusic()
            getDealNotification(DealnotificationReq.Operation.CloseMeeting.value)
        }
    }
}
