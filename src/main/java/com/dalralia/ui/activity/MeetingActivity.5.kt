package com.dalralia.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.os.Handler
import android.view.Surface
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.util.Logger
import com.afollestad.materialdialogs.MaterialDialog
import com.android.steadywork.app.App
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.isNotNull
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.updateMeetingPeopleData
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.databinding.ActivityMeetingRoomBinding
import com.dalralia.adapter.MeetingRoomAdapter
import com.dalralia.data.model.Attendee
import com.dalralia.data.model.CameraReq
import com.dalralia.data.model.MeetingDetailResp
import com.dalralia.data.model.MeetingShareBean
import com.dalralia.data.model.MicReq
import com.dalralia.livedata.LiveListObserver
import com.dalralia.manager.ConferenceController
import com.dalralia.view.main.videoseat.ui.layout.PortraitPageLayoutManager
import com.dalralia.viewmodel.request.RequestMeetingJoinModel
import com.dalralia.viewmodel.request.RequestMeetingViewModel
import com.dalralia.viewmodel.request.RequestRealTimeViewModel
import com.dalralia.viewmodel.request.RequestScheduleViewModel
import com.dalralia.viewmodel.state.MeetingModel
import com.dalralia.widget.PagingScrollHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.dp2px
import me.hgj.jetpackmvvm.state.ResultState

/**
 * Meeting room screen: shows attendee video tiles in a paged grid with a page indicator, and
 * routes toolbar clicks to ConferenceController or to server requests. It also turns roster
 * changes into adapter notifications.
 */
class MeetingActivity : BaseActivity<MeetingModel, ActivityMeetingRoomBinding>(),
    PagingScrollHelper.OnPageChangeListener {

    private var recycleHeight: Int = 0

    var mediaProjectionManager: MediaProjectionManager? = null
        private set

    private val requestRealTimeViewmodel: RequestRealTimeViewModel by viewModels()
    private val requestMeetingViewModel: RequestMeetingViewModel by viewModels()
    private val requestMeetingJoinModel: RequestMeetingJoinModel by viewModels()
    private val requestScheduleViewModel: RequestScheduleViewModel by viewModels()

    private lateinit var meetingId: String
    private var attendee: Attendee? = null
    var meetingBean: MeetingDetailResp? = null
        private set

    private val videoAdapter: MeetingRoomAdapter by lazy { MeetingRoomAdapter() }
    private var meetingPeopleDialog: MaterialDialog? = null
    var leaveMeetingObserver: Observer<Int>? = null
        private set
    var meetingShareScreenResultObserver: Observer<ResultState<MeetingShareBean>>? = null
        private set

    private lateinit var pageLayoutManager: PortraitPageLayoutManager

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Marked as in-meeting before anything else is read, so controller logic that checks
        // isInMeeting sees this screen as active.
        ConferenceController.instance.isInMeeting = true
        // meetingId is lateinit and is used by every request and click handler, so it must be
        // assigned here first. setMeetingInformation may later replace it with
        // roomState.data.meeting.
        meetingId =
            ConferenceController.instance.roomState.meetingId.value.notNullWithExceptionCheck("会议id为空啊")
        pageLayoutManager = PortraitPageLayoutManager(this, 2, 3)
        (mDatabind as ActivityMeetingRoomBinding).run {
            setDebounceClick {
                when (it.id) {
                    R.id.settingText -> {
                        MeetingSettingActivity.start()
                    }

                    R.id.screenShareText -> {
                        // Whether a screen capture is already running decides the action, so the
                        // same button both starts and stops sharing.
                        var isShare = ConferenceController.instance.roomState.captureScreenIng.get()
                        if (isShare) {
                            ConferenceController.instance.stopShareScreen()
                        } else {
                            ConferenceController.instance.startShareScreen()
                        }
                    }

                    R.id.endMeetingBtn -> {
                        meetingEndDialog(this@MeetingActivity).show()
                    }

                    R.id.leaveMeetingBtn -> {
                        meetingLastEndDialog(this@MeetingActivity).show()
                    }

                    R.id.peopleManagerText -> {
                        meetingPeopleDialog(
                            this@MeetingActivity
                        ) {
                            // The dialog's callback value is passed on as the second argument of a
                            // MuteAll request, with target "0".
                            requestRealTimeViewmodel.getMeetingMic(
                                meetingId,
                                it,
                                MicReq.MicOperation.MuteAll.value,
                                "0"
                            )
                        }?.apply {
                            // The approve list is built, and the dialog shown, only when allUsers
                            // already has a value. Null entries and the master user are dropped
                            // from it.
                            ConferenceController.instance.userState.allUsers.value?.let {
                                approveList = mutableListOf(
                                    mutableListOf(com.android.steadywork.R.string.meeting_approve),
                                    it.filterNotNull().toMutableList().apply {
                                        removeIf {
                                            it.mUid ==
                                                    ConferenceController.instance.userState.masterUid.get()
                                        }
                                    }
                                )
                                show()
                            }
                        }
                    }

                    R.id.ll_window -> {
                        // Only the host may toggle the window. Pause or play is chosen from the
                        // flag before it is inverted, so a flag left true means the replay player
                        // was paused.
                        if (attendee != null && attendee!!.type == AttendeeType.HOST.value) {
                            if (!ConferenceController.instance.roomState.windowFlag.get()) {
                                ConferenceController.instance.wbRoom.getReplayPlayer().pause();
                            } else {
                                ConferenceController.instance.wbRoom.getReplayPlayer().play();
                            }
                            ConferenceController.instance.roomState.windowFlag.set(
                                !ConferenceController.instance.roomState.windowFlag.get()
                            )
                        } else {
                            ToastUtil.showToast(com.android.steadywork.R.string.meeting_not_host)
                        }
                    }

                    // Camera button. When isCameraOpen is set, the host sends Open or Close with
                    // target "1" depending on the runtime camera permission. A non-host sends
                    // OpenUser for its own userId only while cameraMuted is set, and otherwise
                    // gets a tip. When isCameraOpen is not set, the host does nothing, and a
                    // non-host asks to open the camera unless cameraMuted is set.
                    R.id.cameraIcon -> {
                        if (ConferenceController.instance.userState.isCameraOpen.get()) {
                            if (attendee!!.type == AttendeeType.HOST.value) {
                                if (RuntimeRequester.hasPermissions(this@MeetingActivity, Permission.CAMERA)) {
                                    requestRealTimeViewmodel.getMeetingCamera(meetingId, CameraReq.CameraOperation.Open.value, "1")
                                } else {
                                    requestRealTimeViewmodel.getMeetingCamera(meetingId, CameraReq.CameraOperation.Close.value, "1")
                                }
                            } else {
                                if (ConferenceController.instance.userState.cameraMuted.get()) {
                                    requestRealTimeViewmodel.getMeetingCamera(
                                        meetingId,
                                        CameraReq.CameraOperation.OpenUser.value,
                                        attendee!!.userId
                                    )
                                } else {
                                    ToastUtil.showToast(ConferenceController.instance.roomState.cameraUnmutedTips.get())
                                }
                            }
                        } else {
                            if (AttendeeType.HOST.value == attendee!!.type) {
                            } else {
                                if (!ConferenceController.instance.userState.cameraMuted.get()) {
                                    ConferenceController.instance.requestOpenCamera()
                                } else {
                                    ToastUtil.showToast(ConferenceController.instance.roomState.cameraUnmutedTips.get())
                                }
                            }
                        }
                    }

                    // A non-host muted by the host only gets a tip. The return leaves the click
                    // lambda, not initView.
                    R.id.micIcon -> {
                        if (AttendeeType.HOST.value != attendee!!.type &&
                            ConferenceController.instance.userState.micMuted.get()
                        ) {
                            ToastUtil.showToast(ConferenceController.instance.roomState.micUnmutedTips.get())
                            return@setDebounceClick
                        }
                        // Mic is closed. With isOpenMic the host opens directly and others request
                        // Open with reportSpeaking true. Without it, the request goes through
                        // requestOpenMicrophone. When the mic is open, the host closes locally and
                        // others request Close with reportSpeaking false.
                        if (!ConferenceController.instance.userState.isMicOpen.get()) {
                            if (attendee!!.isOpenMic) {
                                if (AttendeeType.HOST.value == attendee!!.type) {
                                    ConferenceController.instance.focusOnOpenMicrophone()
                                } else {
                                    requestRealTimeViewmodel.getMeetingMic(
                                        meetingId,
                                        true,
                                        MicReq.MicOperation.Open.value,
                                        attendee!!.userId
                                    )
                                }
                            } else {
                                ConferenceController.instance.requestOpenMicrophone()
                            }
                        } else {
                            if (AttendeeType.HOST.value == attendee!!.type) {
                                ConferenceController.instance.closeMicrophone()
                            } else {
                                requestRealTimeViewmodel.getMeetingMic(
                                    meetingId,
                                    false,
                                    MicReq.MicOperation.Close.value,
                                    attendee!!.userId
                                )
                            }
                        }
                    }

                    R.id.ll_invite -> {
                        selectMeetingUser(
                            this@MeetingActivity, ConferenceController.instance.userState.allUsers.value!!.list
                        )
                    }

                    R.id.landscapeScreenBtn -> {
                        toggleScreenOrientation()
                    }
                }
            }
        }
        // The adapter's initial list is taken from allUsers when a value exists. Later changes
        // arrive through the LiveListObserver in createObserver.
        videoAdapter.setUpFetchModule(ContentUnchangedFetchMode())
        ConferenceController.instance.userState.allUsers.value?.let { videoAdapter.setList(it.list) }
        pageLayoutManager.setOnPageChangeListener(this)
        (mDatabind as ActivityMeetingRoomBinding).recycleMeetingMember.setHasFixedSize(true)
        (mDatabind as ActivityMeetingRoomBinding).recycleMeetingMember.layoutManager = pageLayoutManager
        (mDatabind as ActivityMeetingRoomBinding).recycleMeetingMember.isDrawingCacheEnabled = true
        (mDatabind as ActivityMeetingRoomBinding).recycleMeetingMember.itemAnimator = null
        (mDatabind as ActivityMeetingRoomBinding).recycleMeetingMember.adapter = videoAdapter

        (mDatabind as ActivityMeetingRoomBinding).recycleMeetingMember.doOnLayout {
            // recycleHeight stays 0 until the first layout pass. upDataUI derives the page height
            // from this value.
            recycleHeight = it.measuredHeight
            pageLayoutManager.setLayoutHeight(recycleHeight)
        }
    }

    /**
     * Rebuilds one dot per page. Each dot is 12dp with 8dp on each side, so it takes 28dp of
     * width: 3 pages make an 84dp row. The selected dot follows pageLayoutManager.currentPage.
     */
    private fun setIndicatorLayout(pageSize: Int) {
        (mDatabind as ActivityMeetingRoomBinding).indicatorLayout.removeAllViews()
        for (i in 0 until pageSize) {
            val imageView = ImageView(this@MeetingActivity).apply {
                val layoutParams =
                    LinearLayout.LayoutParams(this@MeetingActivity.dp2px(12), this@MeetingActivity.dp2px(12))
                layoutParams.leftMargin = this@MeetingActivity.dp2px(8) // 设置左边距
                layoutParams.rightMargin = this@MeetingActivity.dp2px(8) // 设置右边距
                this.layoutParams = layoutParams
                // 设置初始选中状态
                isSelected = i == pageLayoutManager.currentPage
                // 设置点状样式的drawable
                setImageDrawable(
                    ResourcesCompat.getDrawable(resources, R.drawable.meeting_indicator_point, null)
                )
            }
            (mDatabind as ActivityMeetingRoomBinding).indicatorLayout.addView(imageView)
        }
    }

    /**
     * Child i of indicatorLayout is taken to be page i, which holds because setIndicatorLayout
     * adds dots in page order.
     */
    override fun onPageChange(index: Int) {
        (mDatabind as ActivityMeetingRoomBinding).indicatorLayout.run {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                child.isSelected = (i == index)
            }
        }
    }

    /**
     * Rotation 0 or 180 is treated as portrait: the screen switches to landscape with rotation
     * type 0. Any other rotation switches to portrait with type 1. Forced-landscape is set true in
     * both directions.
     */
    private fun toggleScreenOrientation() {
        val rotation = windowManager.defaultDisplay.rotation
        val toggledOrientation = if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
            mViewModel.setScreenRotationType(0)
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            mViewModel.setScreenRotationType(1)
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        mViewModel.setForcedLandscape(true)
        requestedOrientation = toggledOrientation
    }

    /**
     * 当用户加入后，用于更新 UI
     */
    @SuppressLint("SetTextI18n")
    private fun upDataUI() {
        // While a screen share is active, locally or through a remote share uid > 0, one entry in
        // allUsers is the share itself, so it is left out of the count. For example, 5 entries
        // with a share shows 4.
        var size = 0
        if (ConferenceController.instance.roomState.captureScreenIng.get() ||
            ConferenceController.instance.roomState.screenShareMuid.get() > 0
        ) {
            size = ConferenceController.instance.userState.allUsers.list.size - 1
        } else {
            size = ConferenceController.instance.userState.allUsers.list.size
        }

        // The host label is used only when myUserId equals hostSub.
        if (ConferenceController.instance.userState.myUserId.get() ==
            ConferenceController.instance.roomState.hostSub.get()
        ) {
            (mDatabind as ActivityMeetingRoomBinding).peopleManagerText.text = getString(
                com.android.steadywork.R.string.meeting_host_member_num,
                size.toString()
            )
        } else {
            (mDatabind as ActivityMeetingRoomBinding).peopleManagerText.text = getString(
                com.android.steadywork.R.string.meeting_member_num,
                size.toString()
            )
        }

        // On pads the page count is read 100 ms later inside lifecycleScope, so the block is
        // dropped if the activity is destroyed during the delay. Phones read it at once.
        if (isPadDevice(App.instance)) {
            lifecycleScope.launch {
                delay(100)
                // With one page or none, the indicator is hidden and the grid gets the full
                // height. With more pages, 22dp is kept for the indicator row: at density 2, a
                // 1000px height becomes 956px.
                if(pageLayoutManager.totalPageCount <= 1){
                    (mDatabind as ActivityMeetingRoomBinding).indicatorLayout.isVisible = false
                    pageLayoutManager.setLayoutHeight(recycleHeight)
                }else{
                    pageLayoutManager.setLayoutHeight(recycleHeight - this@MeetingActivity.dp2px(22))
                    (mDatabind as ActivityMeetingRoomBinding).indicatorLayout.isVisible = true
                    setIndicatorLayout(pageLayoutManager.totalPageCount)
                }
            }
        } else {
            if (pageLayoutManager.totalPageCount <= 1) {
                (mDatabind as ActivityMeetingRoomBinding).indicatorLayout.isVisible =
                    false
                pageLayoutManager.setLayoutHeight(recycleHeight)
            } else {
                pageLayoutManager.setLayoutHeight(recycleHeight - this@MeetingActivity.dp2px(22))
                (mDatabind as ActivityMeetingRoomBinding).indicatorLayout.isVisible =
                    true
                setIndicatorLayout(pageLayoutManager.totalPageCount)
            }
        }

        // The people dialog gets the roster without null entries and without the screen-share
        // entry. It is refreshed only when that dialog exists.
        val userList =
            ConferenceController.instance.userState.allUsers.list.filterNotNull()
                .toMutableList().apply {
                    removeIf {
                        it.mUid == ConferenceController.instance.roomState.screenShareMuid.get()
                    }
                }
        meetingPeopleDialog?.apply {
            updateMeetingPeopleData(this, userList)
        }
    }

    override fun createObserver() {
        super.createObserver()
        requestRealTimeViewmodel.meetingSetHostResult.observe(this) {
            parseState(it, { data ->

            }, {
                ToastUtil.showToast(it.errMessage)
            })
        }
        //移除参会人员权限
        requestRealTimeViewmodel.meetingRemoveResult.observe(this) {
            parseState(it, { data ->

            }, {
                ToastUtil.showToast(it.errMessage)
            })
        }
        //锁定会议
        ConferenceController.instance.userState.isLockScreen.observe(this) {
        }

        //获取会议提示
        requestMeetingJoinModel.getNoticeResult.observe(this) {
            parseState(it, { data ->
                data?.apply {
                    notice?.apply {
                        if (noticeEnable) {
                            noticeDialog(this@MeetingActivity, notice)?.show()
                        }
                    }
                }
            }, {
                ToastUtil.showToast(it.errMessage)
            })
        }

        //获取通话状态结果
        requestRealTimeViewmodel.meetingCallTypeResult.observe(this) {
            parseState(it, { data: CommunicateType? ->
                ToastUtil.DEBUG_MODE(data?.name)
                when (data) {
                    CommunicateType.VIDEO_CONFERENCE -> {
                    }

                    CommunicateType.PHONE_CALL, CommunicateType.SINGLE_AUDIO,
                    CommunicateType.SINGLE_VIDEO -> {

                    }

                    null -> {
                    }
                }
            }, {
                ToastUtil.showToast(it.errMessage)
            })
        }

        ConferenceController.instance.roomState.roomStyle.observe(this) {
            if (it == AppConstant.SPEAK_ROLL_CALL) {

            } else {

            }
        }

        //获取参会人员信息
        requestMeetingJoinModel.getMemberResult.observe(this) {
            // Stores the attendee that the click handlers read. The speaker is set only when
            // neither iWannaSpeak nor roll call applies. The host always gets the speaker on. A
            // non-host in a muted room shows the tip, is marked micMuted and gets the speaker off.
            // Otherwise the speaker follows isOpenMic.
            parseState(it, { attendee ->
                this.attendee = attendee
                if (ConferenceController.instance.iWannaSpeak) {

                } else {
                    if (!ConferenceController.instance.isSpeakRollCall) {
                        if (attendee.type == AttendeeType.HOST.value) {
                            ConferenceController.instance.openSpeaker()
                        } else {
                            if (ConferenceController.instance.roomState.isMute.get()) {
                                (mDatabind as ActivityMeetingRoomBinding).hostMuteAllTipsText.isVisible =
                                    true
                                ConferenceController.instance.userState.micMuted.set(true)
                                ConferenceController.instance.closeSpeaker()

                            } else {
                                if (!attendee.isOpenMic) {
                                    ConferenceController.instance.closeSpeaker()
                                } else {
                                    ConferenceController.instance.openSpeaker()
                                }
                            }
                        }
                    } else {
                    }
                }
            }, {
                ToastUtil.showToast(it.errMessage)
            })
        }

        //拒绝发言
        requestRealTimeViewmodel.meetingRefuseMicResult.observe(this) {
            parseState(it, { data ->

            }, {
                ToastUtil.showToast(it.errMessage)
            })
        }
        eventViewModel.showAudioDialog.observe(this) {
            noticeDialog(this@MeetingActivity, it)?.show()
        }

        //退出会议
        leaveMeetingObserver = Observer<Int> {
            requestRealTimeViewmodel.setMeetingLeave(meetingId)
        }.apply {
            ConferenceController.instance.roomState.meetingEnd.observeForever(this)
        }

        // A false value ends the meeting for everyone when this user is host or co-host. Other
        // users only exit themselves. A true value does nothing.
        eventViewModel.meetingSettingClickDouble.observe(this) {
            if (it) {
            } else {
                //有权限
                if (ConferenceController.instance.isHost || ConferenceController.instance.isCoHost) {
                    requestRealTimeViewmodel.setMeetingEnd(meetingId)
                } else {
                    ConferenceController.instance.completelyExit()
                }
            }
        }

        ConferenceController.instance.roomState.captureScreenIng.observe(this) {
            upDataUI()
        }

        //结束会议
        requestRealTimeViewmodel.meetingEndResult.observe(this) {
            parseState(it, { data ->

            }, {
                ToastUtil.showToast(it.errMessage)
            })
        }

        // Also observeForever, and kept in a property for removal just like leaveMeetingObserver.
        meetingShareScreenResultObserver = Observer<ResultState<MeetingShareBean>> {
            parseState(it, { data ->

            }, {
                ToastUtil.showToast(it.errMessage)
            })
        }.apply {
            requestRealTimeViewmodel.meetingShareScreenResult.observeForever(this)
        }
        //离开会议
        requestRealTimeViewmodel.meetingLeaveResult.observe(this) {
            parseState(it, { data ->

            }, {
                ToastUtil.showToast(it.errMessage)
            })
        }

        requestRealTimeViewmodel.meetingCameraResult.observe(this) {
            parseState(it, { data ->

            }, {
                ToastUtil.showToast(it.errMessage)
            })
        }

        requestRealTimeViewmodel.meetingMicResult.observe(this) {
            parseState(it, { data ->

            }, {
                ToastUtil.showToast(it.errMessage)
            })
        }

        // Each roster change is sent to the adapter as a matching fine-grained notify, then the
        // counts, pages and indicator are recomputed through upDataUI.
        ConferenceController.instance.userState.allUsers.observe(object :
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
                // A null list leaves the adapter's data untouched.
                if (list?.isNotNull() == true) {
                    videoAdapter.setNewInstance(list)
                    upDataUI()
                }
            }

            override fun onItemRangeChanged(fromPosition: Int, count: Int) {
                super.onItemRangeChanged(fromPosition, count)
                Logger.debug(TAG, "list  onItemRangeChanged fromPosition = ${fromPosition}    count = ${count}  ")
                // Handler() uses the calling thread's looper. The range notify runs about 1 ms
                // later, after the upDataUI call below has already run.
                Handler().postDelayed({
                    videoAdapter.notifyItemRangeChanged(fromPosition, count)
                }, 1)
                upDataUI()
            }

        })

        eventViewModel.selectUserList.observe(this) { data ->
            requestMeetingViewModel.addMeetingMembers(meetingId, data.map { it.id })
        }

        //增加参会人员
        requestMeetingViewModel.addMeetingMembersResult.observe(this) {
            parseState(it, { data ->

            }, {
                ToastUtil.showToast(it.errMessage)
            })
        }

        //获取会议详情 以及初始化
        requestScheduleViewModel.meetingDetailResult.observe(this) {
            parseState(it, { data ->
                this.meetingBean = data
                // setDetailData stores the bean again and also starts the call-type request.
                setDetailData(meetingBean!!)
            }, {
                ToastUtil.showToast(it.errMessage)
            })
        }

        //获取最新会议列表
        requestMeetingJoinModel.getScheduleResult.observe(this) {
            parseState(it, { data ->

            }, {
                ToastUtil.showToast(it.errMessage)
            })
        }

        // Called after every observer above is registered, so the member and schedule results it
        // requests are observed.
        setMeetingInformation()
    }


    /**
     * 获取会议信息
     */

    private fun setMeetingInformation() {
        // Taken from the application context, so the manager does not hold this activity.
        this.mediaProjectionManager =
            App.instance.getSystemService(
                Context.MEDIA_PROJECTION_SERVICE,
            ) as MediaProjectionManager
        // With iWannaSpeak, the stored wannaAttendee is used and no member request is sent. A
        // meeting joined actively fetches the member. Otherwise, outside roll call, meetingId is
        // reloaded from roomState.data before fetching member and schedule. In roll call only the
        // indicator is hidden, and attendee stays null.
        if (ConferenceController.instance.iWannaSpeak) {
            attendee = ConferenceController.instance.roomState.wannaAttendee
        } else {
            if (ConferenceController.instance.isActiveMeeting) {
                //是否主动参加会议
                (mDatabind as ActivityMeetingRoomBinding).indicatorLayout.isVisible = false
                getMeetingMember()
            } else {
                if (!ConferenceController.instance.isSpeakRollCall) {
                    meetingId =
                        ConferenceController.instance.roomState.data?.meeting.notNullWithExceptionCheck("会议id为空啊")
                    getMeetingMember()
                    getSchedule()
                } else {
                    (mDatabind as ActivityMeetingRoomBinding).indicatorLayout.isVisible = false
                }
            }
        }

    }



    /**
     * 获取会议成员信息
     */
    private fun getMeetingMember() {
        requestMeetingJoinModel.getMember(meetingId, true)
    }

    /**
     * 获取会议详情
     */
    fun getMeetingDetailById() {
        // The detail is requested at most once. After that the cached meetingBean is reused.
        if (ConferenceController.instance.roomState.meetingId.value != null) {
            if (meetingBean == null) {
                requestScheduleViewModel.getMeetingDetailById(meetingId)
            } else {
                setDetailData(meetingBean!!)
            }
        }
    }

    /**
     * 获取通话类型
     */
    private fun getMeetingCallType() {
        requestRealTimeViewmodel.getMeetingCallType(meetingId)
    }

    lateinit var targetUserId: List<String>
        private set

    /**
     * 设置会议详情
     */
    fun setDetailData(meetingDate: MeetingDetailResp) {
        getMeetingCallType()
        this.meetingBean = meetingDate
        (mDatabind as ActivityMeetingRoomBinding).settingText.isInvisible =
            !(meetingDate.isPublisher || attendee?.type == AttendeeType.HOST.value)
        // Both branches list the account of every HOST attendee. attendees must be non-null here.
        targetUserId = if (meetingDate.isPublisher) {
            meetingDate.attendees?.filter{  it.type == AttendeeType.HOST.value}?.map{
                it.account.toString()
            }
        }else{
            meetingDate.attendees?.filter{  it.type == AttendeeType.HOST.value}?.map{
                it.account.toString()
            }
        }!!
    }


    /**
     * 获取最新会议信息
     */
    private fun getSchedule() {
        requestMeetingJoinModel.getSchedule(meetingId)
    }

    /**
     * 获取会议提示前置
     */
    private fun getNotice() {
        requestMeetingJoinModel.getNotice(meetingId)
    }

    /**
     * For its own mic, an unmute is refused with a tip while canUnMuted is false, and Open/Close
     * is sent. For another attendee, UnmuteUser/MuteUser is sent with the extra true flag.
     */
    fun getMeetingMic(
        open: Boolean,
        reportSpeaking: Boolean,
        isMySelf: Boolean,
        attendee: Attendee,
    ) {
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

    /**
     * This only closes cameras: Close for its own camera, CloseUser with the extra true flag for
     * another attendee.
     */
    fun getMeetingCamera(
        isMySelf: Boolean,
        targetUserId: String,
    ) {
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
}
