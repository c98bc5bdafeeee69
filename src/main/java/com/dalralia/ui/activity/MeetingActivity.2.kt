package com.dalralia.ui.activity

import android.annotation.SuppressLint
import android.hardware.SensorManager
import android.view.OrientationEventListener
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.ext.isLandscape
import com.android.steadywork.app.ext.showSingleButtonDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.InAppMeetingFloatManager
import com.android.steadywork.app.util.ClickUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.contact.SelectedUserBean
import com.android.steadywork.data.model.bean.req.CallMemberReq
import com.android.steadywork.databinding.ActivityMeetingRoomBinding
import com.android.steadywork.viewmodel.request.RequestScheduleViewModel
import com.dalralia.adapter.MeetingRoomAdapter
import com.dalralia.data.enum_.BigItemType
import com.dalralia.data.enum_.RoomStyleType
import com.dalralia.data.model.Attendee
import com.dalralia.data.model.MeetingMemberBean
import com.dalralia.manager.ConferenceController
import com.dalralia.viewmodel.request.RequestMeetingJoinModel
import com.dalralia.viewmodel.request.RequestMeetingViewModel
import com.dalralia.viewmodel.request.RequestRealTimeViewModel
import com.dalralia.viewmodel.state.MeetingModel
import com.dalralia.widget.PagingScrollHelper
import log.AppLog
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.network.AppException

@SuppressLint("MissingPermission", "AutoboxingStateCreation", "SetTextI18n")
class MeetingActivity : BaseActivity<MeetingModel, ActivityMeetingRoomBinding>(), PagingScrollHelper.OnPageChangeListener {

    private val requestScheduleViewModel: RequestScheduleViewModel by viewModels()

    /**
     * 页面域请求ViewModel
     */
    private val requestRealTimeViewmodel : RequestRealTimeViewModel by viewModels()
    private val requestMeetingViewModel : RequestMeetingViewModel by viewModels()
    private val requestMeetingJoinModel : RequestMeetingJoinModel by viewModels()

    //展示视频的Adapter
    private val videoAdapter : MeetingRoomAdapter by lazy { MeetingRoomAdapter() }

    private var meetingId: String = ""
    private var isEndingMeeting = false
    private var targetUserId = mutableListOf<String>()
    private var attendee:Attendee?=null
    private var selectAudio = false
    
    // 方向锁定相关
    private var currentOrientation: Boolean? = null
    // 防抖相关
    private val DEBOUNCE_TIME = 500L // 防抖时间，单位：毫秒
    private var lastApiCallTime: Long = 0L // 上次切换朝向的时间戳
    private var lastStableOrientation: Boolean? = null // 上次稳定的朝向
    private var orientationListener: OrientationEventListener? = null

    /**
     * A false value calls switchVoice; any other value is ignored.
     */
    private val muteStateFail = Observer<Boolean> { value ->
        if (value == false) {
            ConferenceController.instance.mediaController.switchVoice()
        }
    }

    /**
     * When a manual mute fails, the mic icon is reset from selectAudio (true shows mic off), and
     * the transparent filter removes any tint.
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
     * Only error code 7 shows a message; other codes pass silently.
     */
    private val muteStateTip = Observer<AppException>{ value ->
        if (value.errCode == 7){
            val string = getString(R.string.E7)
            ToastUtil.showToast(string)
        }
    }

    /**
     * Only selections whose source is 0 are handled; others are ignored.
     */
    private val contactSelectedUserLiveEvent = Observer< SelectedUserBean > { resultBean ->
        if (resultBean.source == 0) {
            var contactUserBeans = resultBean.contactUserBeans

            // removeIf changes the list held by resultBean in place, so the add request below
            // sends only contacts not already in the meeting.
            contactUserBeans.removeIf { item ->
                var filterAttendee:Attendee? = null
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
            requestMeetingViewModel.addMeetingMembers(mDatabind.roomState?.meetingId?.get() ?: "", resultBean.contactUserBeans)
        }
    }

    private val endMeetingObserver = Observer<Boolean> {
        AppLog.e(TAG, "isVisibility, endMeetingToNewMeeting: $it")
        if (it) {
            endMeeting(0)
        }
    }

    @SuppressLint("SuspiciousIndentation")
    override fun createObserver() {
        requestMeetingViewModel.addMemberResult.observeInActivity(this) {
            parseState(
                resultState = it,
                onSuccess = {},
                onError = { e -> },
                onComplete = { _ -> },
            )
        }

        requestScheduleViewModel.joinDetailResult.observeInActivity(this) {
            //处理请求结果
            parseState(
                resultState = it,
                onSuccess = { responseObj -> setDetailData(responseObj) },
                onError = { error -> showToast(error) },
            )
        }

        requestScheduleViewModel.scheduleDetail.observeInActivity(this){
            //处理请求结果
            parseState(
                resultState = it,
                onSuccess = { _ -> },
            )
        }

        ConferenceController.instance.userState.muteFailedOnRemoteMic.observeInActivity(this, muteStateFail)

        ConferenceController.instance.userState.failedOnMuteByHand.observeInActivity(this, muteStateFailError)

        ConferenceController.instance.userState.muteSystemError.observeInActivity(this, muteStateTip)

        ConferenceController.instance.roomState.isVisibility.observeInActivity(this, endMeetingObserver)

    }


    /**
     * The controller is released before finish, and the enter-room time is reset to 0.
     */
    private fun endMeeting(meetingsType: Int){
        ConferenceController.instance.release()
        isEndingMeeting = true
        App.enterRoomTime.set(0L)
        finish()
    }


    private fun executeCallOutMeeting(meetingMember: MeetingMemberBean){
        val userList = arrayListOf<CallMemberReq.User>()
        // The list is rebuilt on each call, so it holds at most the one attendee called here.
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
            // With nobody matched among the group members, no call request is sent.
            showSingleButtonDialog(getString(R.string.chat_group_call_not_in_group)) {

            }
            // The dialog can disturb immersive mode, so it is applied again before returning.
            reapplyImmersiveAfterPopup()
            return
        }

        //获取当前用户的群聊成员信息
        val meetingMemberCurrent = meetingMember.groupMembers?.find { groupMember ->
            groupMember.steadyWorkUserId == ConferenceController.instance.roomState.mySub.get().toLong()
        }

        // If the current user is not among the group members, tenantId falls back to 0.
        requestMeetingJoinModel.getNotify(CallMemberReq(meetings = meetingId, tenantId = meetingMemberCurrent?.tenantId ?: 0L, users = userList))
    }

    /**
     * 根据传感器角度判断稳定朝向：true 为横屏，false 为竖屏，介于两者之间返回 null
     */
    private fun getCurrentStableOrientation(orientation: Int): Boolean? {
        // Sensor degrees map to true (landscape) for 80..100 or 260..280, false (portrait, upright
        // or upside down) for 350..360, 0..10 or 170..190, and null otherwise; for example 95
        // gives true, 5 gives false and 45 gives null, so tilted readings never trigger a switch.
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
     * Landscape uses GONE so the video area takes the freed space; portrait uses INVISIBLE so the
     * layout keeps its size.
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
        mDatabind.lockScreen.setOnClickListener {
            val userState = ConferenceController.instance.userState
            val roomState = ConferenceController.instance.roomState
            // 切换锁屏状态
            userState.isLockScreen.value = !(userState.isLockScreen.value ?: false)
            // Locking removes the speak handler and stops here; only unlocking may restore the
            // shared screen as the big view.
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
        mDatabind.floatIcon.setOnClickListener {
            // Repeated fast taps are dropped, so the page is marked minimized and finished only
            // once.
            if (ClickUtil.isFastClick()) {
                return@setOnClickListener
            }
            // 标记用户已最小化会议页面
            InAppMeetingFloatManager.markMinimized()
            finish()
        }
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
        // Switching runs only in forced-landscape mode, at most once per 500 ms, and only after a
        // changed reading is confirmed 200 ms later.
        orientationListener = object : OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            override fun onOrientationChanged(orientation: Int) {
                // 0-359. 0 是竖屏, 90/270 是横屏, 180 是反竖屏
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    return
                }
                // 仅在强制横屏模式下处理
                if (!mViewModel.isForcedLandscape()) {
                    return
                }
                // This timestamp, taken at event time and not at confirmation, becomes
                // lastApiCallTime, so the 500 ms window counts from the triggering reading.
                val currentTime = System.currentTimeMillis()
                // 防抖处理：距离上次切换时间小于防抖时间，直接返回
                if (currentTime - lastApiCallTime < DEBOUNCE_TIME) {
                    return
                }
                // 检查传感器状态是否稳定
                if (lastStableOrientation == null) {
                    // The first readable reading seeds the baseline; until one lands in a defined
                    // range, no switch can happen.
                    lastStableOrientation = getCurrentStableOrientation(orientation)
                }
                if (lastStableOrientation == null) return
                // This field is re-read by the delayed check, so a later event can overwrite it
                // before the 200 ms confirmation runs.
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
            // Sensor callbacks start only once the listener is enabled.
            enable()
        }
    }
}
