package com.dalralia.ui.activity

import android.content.Context
import android.content.pm.ActivityInfo
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.OrientationEventListener
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.lifecycle.Observer

import com.afollestad.materialdialogs.MaterialDialog
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.ext.showMeetingInManagerDialog
import com.android.steadywork.app.manger.InAppMeetingFloatManager
import com.android.steadywork.app.manger.ReceivedShareManager
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.contact.SelectedContactsBean
import com.android.steadywork.data.model.enums.FriendFragmentType
import com.android.steadywork.databinding.ActivityMeetingRoomBinding
import com.android.steadywork.ui.fragment.calendar.SelectUserFragment
import com.im.imsdk.manger.BaseManager
import com.im.imsdk.message.ShareMeetingElement
import com.dalralia.data.model.Attendee
import com.dalralia.data.model.MeetingDetailResp
import com.dalralia.data.model.MeetingShareBean
import com.dalralia.manager.ConferenceController
import com.dalralia.util.AutoRotationMonitor
import com.dalralia.util.MeetingTimeUtils
import com.dalralia.util.NavigationBarHider
import com.dalralia.util.ScreenOrientationUtils
import com.dalralia.viewmodel.state.MeetingModel
import com.dalralia.widget.PagingScrollHelper
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder

import k60.c_2
import k60.m_2
import app.util.Logger
import me.hgj.jetpackmvvm.ext.util.copyToClipboard
import me.hgj.jetpackmvvm.state.ResultState

import org.greenrobot.eventbus.ThreadMode

class MeetingActivity : BaseActivity<MeetingModel, ActivityMeetingRoomBinding>(), PagingScrollHelper.OnPageChangeListener {
    private var dotViews: MutableList<ImageView>? = null
    private var meetingPeopleDialog: MaterialDialog? = null
    var meetingShareScreenResultObserver: Observer<ResultState<MeetingShareBean>>? =null
    private lateinit var rotationMonitor: AutoRotationMonitor
    private var isEndingMeeting = false
    private var meetingTimer: MeetingTimeUtils? = null
    private var orientationListener: OrientationEventListener?=null
    private lateinit var hideUIRunnable: Runnable
    private lateinit var hideUIHandler:Handler
    lateinit var targetUserId:List<String>
    var leaveMeetingObserver: Observer<Int>? = null
    private lateinit var endMeetingObserver:Observer<Boolean>
    var isShareMeeting = false
    private var attendee:Attendee?=null
    var meetingBean: MeetingDetailResp? = null
    private var message:TUIMessageBean? = null
    var mediaProjectionManager: MediaProjectionManager? = null
    private lateinit var micVolumeIconHideRun:Runnable

    override fun initView(savedInstanceState: Bundle?) {
        //导航栏状态栏隐藏
        NavigationBarHider.hideNavigationBar(this)
        // 设置常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mediaProjectionManager = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        mDatabind.click =ProxyClick()
        mDatabind.viewModel = mViewModel
        mDatabind.roomState = ConferenceController.instance.roomState
        mDatabind.mediaState = ConferenceController.instance.mediaState
        applyMeetingStatusBarUi()

        initRecycleView()
        initListener()
        // The share layout replaces the video grid only when a screen share is active (a share id
        // above zero or a capture in progress) and this user owns it. INVISIBLE keeps the grid's
        // layout space.
        if ((ConferenceController.instance.roomState.screenShareMuid.get() > 0 || ConferenceController.instance.roomState.captureScreenIng.get()) && ConferenceController.instance.roomState.screenShareId.get() == ConferenceController.instance.userState.myUserId.get()) {
            mDatabind.videoLayout.visibility = View.INVISIBLE
            mDatabind.shareScreenLayout.visibility = View.VISIBLE
        }
        startNotification()
        mainHandler.postDelayed({ onInitViewDelayed(this)},500)
        if (ConferenceController.instance.userState.isLockScreen.value == true){
            mDatabind.lockScreen.setImageName("meeting_lock.png")
        }else{
            mDatabind.lockScreen.setImageName("meeting_unlock.png")
        }
    }

    /**
     * A missing rotation setting counts as disabled, so the orientation listener is not started.
     */
    fun isAutoRotationEnabled(context: Context): Boolean {
        return try {
            Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION) == 1
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Records the orientation the screen was created in before any rotation handling starts.
        ConferenceController.instance.mediaState.screenOrientation.set(ScreenOrientationUtils.isPortrait(App.instance))
        rotationMonitor = AutoRotationMonitor(this)
        // 设置监听器
       rotationMonitor.startListening(object :AutoRotationMonitor.OnRotationSettingChangedListener{
            override fun onRotationSettingChanged(isEnabled: Boolean) {
                // Only switching auto-rotation on is handled; switching it off leaves the current
                // requested orientation in place.
                if (isEnabled){
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    mViewModel.setScreenRotationType(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                }
            }

        })
        if (isAutoRotationEnabled(App.instance))
            initOrientationListener()

        // The entry time is set only when none is stored yet, so recreating this screen keeps the
        // original start. The duration timer in onResume counts from this value.
        if (App.enterRoomTime.get() < 1){
            App.enterRoomTime.set(BaseManager.getInstance().serverTime)
        }
        c_2.f().v(this)
        // observeForever is not tied to this lifecycle, so onDestroy must remove this observer or
        // it outlives the activity.
        eventViewModel.endMeetingToNewMeeting.observeForever(endMeetingObserver)

        startHideUITimer()
    }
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
        c_2.f().A(this)
        meetingTimer?.cleanup()
        mainHandler.removeCallbacks(micVolumeIconHideRun)
        eventViewModel.endMeetingToNewMeeting.removeObserver(endMeetingObserver)
        // The floating window is torn down only when the meeting is being ended, and the flag is
        // reset afterwards.
        if (isEndingMeeting){
            InAppMeetingFloatManager.destroy()
            isEndingMeeting = false
        }
        leaveMeetingObserver?.let {
            ConferenceController.instance.roomState.meetingEnd .removeObserver(
                it
            )
        }
    }

    @m_2(priority = 10, threadMode = ThreadMode.POSTING)
    fun onMessageEvent(event: ForwardEvent) {
        // 18：分享会议时使用的转发来源
        if (event.source == 18) {
            c_2.f().c(event)
            mainHandler.post {
                handleForwardedEvent(this, event)
            }
        }
    }

    override fun onPageChange(index: Int) {
        // Each dot's selected flag and drawable are set together. An index outside the dot range
        // leaves every dot unselected, and null entries are skipped.
        dotViews?.let { icons ->
            repeat(icons.size) { i ->
                icons[i]?.let { icon ->
                    icon.isSelected = (index == i)
                    icon.setImageResource(if (index == i) R.drawable.circle_metting_select else R.drawable.circle_metting_normal)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A minimized floating window is closed once the full meeting screen is back in front.
        if (InAppMeetingFloatManager.isMinimized()){
            InAppMeetingFloatManager.destroy()
        }
        ConferenceController.instance.roomState.bigItemType.set(CacheUtil.getMeetingSet().bigItemType)
        mDatabind.meetingTime.visibility = if (CacheUtil.getMeetingSet().showMeetingDuration) View.VISIBLE else View.GONE
        if (CacheUtil.getMeetingSet().showMeetingDuration) {
            val enterRoomTime = App.enterRoomTime.get()
            // With no entry time the timer is not started. This is the last step of onResume, so
            // returning skips nothing else.
            if (enterRoomTime == 0L)return
            meetingTimer = MeetingTimeUtils()
            meetingTimer?.startTracking(enterRoomTime, 0)
            meetingTimer?.setOnTimeUpdateListener { formattedTime, elapsedMillis->onTimeUpdated(this,formattedTime, elapsedMillis.toLong())}
        }

    }
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // 关闭菜单/Dialog后恢复全面屏
            reapplyImmersiveAfterPopup()
        }
    }

    inner class ProxyClick
    fun selectContacts() {
        val list = ArrayList<SelectedContactsBean>()
        val myUserIdList = ArrayList<String>()
        // Participants are matched to contacts through steadyWorkUserId equal to sub. Participants
        // with no matching contact, and this user's own IM accounts, are left out.
        for (j in ConferenceController.instance.userState.allUsers.list) {
            val worker =
                appViewModel.contactKeyIMUserIdMap.values.firstOrNull { bean ->
                    bean.steadyWorkUserId == j.sub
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
                    // Every preselected contact is also required, keyed as "imUserId_tenantId",
                    // the same format used for hideUserIds.
                    myUserIdList.add("${worker.imUserId}_${worker.tenantId}")
                }

            }
        }
        val bundle = Bundle().apply {
            putSerializable("SelectedContactsList", ArrayList(list))
            putSerializable("MustSelectedContactsList", myUserIdList.toTypedArray())
            putBoolean("isCanCancelMyself", false)
            putInt("type", FriendFragmentType.JOIN_MEETING.type)
            // With no current tenant, 0 is sent.
            putInt("myTenantId", appViewModel.currentTenantId.value ?: 0)
            putIntArray(
                "intersectionTenantIds",
                SelectUserUtils.getMyAllTenantId()
            )
            putBoolean("isNeedAddEmail", true)
            val  userIdList = ArrayList<String>()
            // If the user info map is null, an empty hide list is sent.
            appViewModel.userInfoMap.value?.let {
                it.values.forEach {j ->
                    userIdList.add("${j.userId}_${j.tenantId}")
                }
            }
            putSerializable("hideUserIds",userIdList)
        }
        startContainerActivity(
            SelectUserFragment::class.java.canonicalName, bundle
        )
    }
    fun setDetailData(meetingDate: MeetingDetailResp) {
        meetingBean = meetingDate
        if (isShareMeeting){
            try {
                val attendee = ShareMeetingElement.Attendee(
                    meetingDate.creator.avatar,
                    meetingDate.creator.name,
                    meetingDate.creator.userId.toString()
                )
                val attendees = meetingDate.attendees
                // Only the first five attendees are previewed, and the count passed on is the
                // preview size, not the total. For example, 8 attendees give 5 entries and a count
                // of 5, while an empty list gives 0.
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
            // The password line is added only when a password exists, so the text ends with the
            // meeting number otherwise.
            if (meetingDate.password.isNotEmpty()) {
                stringBuilder.append(
                    "\n" + getString(R.string.meeting_share_dialog_password) + ":" + meetingDate.password
                )
            }

            val text = stringBuilder.toString()
            // In the non-share branch the invitation is only copied to the clipboard and confirmed
            // with a toast.
            copyToClipboard(text)
            ToastUtil.showToast(getString(R.string.copy_successful))
        }

    }

    fun showSettingDialog(attendee: Attendee) {
        // Only attendees with status 1 can open the management dialog; any other status does
        // nothing.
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
                    updateAttendeeSettings(this, attendee, isSelf, isHostSubMe, it)
                }
            }
        }
    }

}
