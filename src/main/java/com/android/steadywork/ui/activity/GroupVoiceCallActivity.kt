/*
 * Drives the full-screen call screen for group calls and one-to-one voice or video calls, where
 * the call's status is read from and written to eventViewModel.callPhoneStatus. initView reads the
 * intent extras, copies group, channel and tenant into the GroupVoiceCallManger singleton, starts
 * status polling for incoming calls and requests permissions. createObserver turns LiveData from
 * eventViewModel into UI: route icons, member tiles in a paged grid, and the two-view layout of a
 * single call. Most state lives on GroupVoiceCallManger.instance, including showGroupUI,
 * muteLocalVideoStream, callBtnList, moveUserID and moveUserPosition, so this screen can be closed
 * and reopened from the floating window without losing it. The button grid, the top route button,
 * the add button and the draggable small window all change that shared state and then call initUI
 * or applyVideoLayout to redraw.
 */
package com.android.steadywork.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.event.TelephoneCallFloatWindowTextEvent
import com.android.steadywork.app.event.TelephoneCallStatusEvent
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.showSingleButtonDialog
import com.android.steadywork.app.ext.showSelectAudioRouteDialog
import com.android.steadywork.app.manger.CallManager
import com.android.steadywork.app.manger.CameraPreviewManager
import com.android.steadywork.app.manger.GroupMemberManager
import com.android.steadywork.app.manger.GroupVoiceCallManger
import com.android.steadywork.app.manger.InAppCallFloatManager
import com.android.steadywork.app.service.ForegroundService
import com.android.steadywork.app.util.AppUtil
import com.android.steadywork.app.util.ClickUtil
import com.android.steadywork.app.util.MediaPlayerUtil
import com.android.steadywork.app.util.NotificationUtils
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.app.util.StatusBarUtil
import com.android.steadywork.app.util.ToastUtil
import com.dalralia.widget.PagingScrollHelper
import com.dalralia.view.main.videoseat.ui.layout.PortraitPageLayoutManager
import com.android.steadywork.app.widget.videofloatview.PiPHelper
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.contact.SelectedUserBean
import com.android.steadywork.data.model.bean.videochat.ChatBtnBean
import com.android.steadywork.data.model.bean.voicecall.AudioRouteBean
import com.android.steadywork.data.model.bean.voicecall.VoiceCallUserStatusBean
import com.android.steadywork.data.model.enums.CallStatusType
import com.android.steadywork.data.model.enums.FriendFragmentType
import com.android.steadywork.data.model.enums.ListStyleStyleType
import com.android.steadywork.databinding.ActivityGroupVoiceTelephoneBinding
import com.android.steadywork.ui.adapter.voicecall.GroupVoiceCallUserAdapter
import com.android.steadywork.ui.adapter.voicecall.GroupVoiceCallUserWaitingAdapter
import com.android.steadywork.ui.adapter.voicecall.VoiceCallDiffCallBack
import com.android.steadywork.ui.fragment.calendar.SelectUserFragment
import com.android.steadywork.viewmodel.request.RequestTelephoneViewModel
import com.android.steadywork.viewmodel.state.VoiceTelephoneViewModel
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.im.imsdk.bean.resp.UserCallStatusBean
import com.im.imsdk.message.MessageCenter
import com.im.imsdk.v1.V2TIMCallback
import com.dalralia.data.enum_.RoomStyleType
import com.dalralia.util.NavigationBarHider
import com.videochat.adapter.CallButtonAdapter
import com.yz.fastimage.FastImageView
import app.permission.PermissionInterceptor
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.dp2px
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.android.steadywork.app.manger.OccupiedState

/**
 * Acts as the page-change listener for the member grid, so onPageChange moves the dot indicator,
 * and as the camera-state listener handed to CameraPreviewManager.
 */
class GroupVoiceCallActivity :
    BaseActivity<VoiceTelephoneViewModel, ActivityGroupVoiceTelephoneBinding>(),
    PagingScrollHelper.OnPageChangeListener, CameraPreviewManager.CameraStateListener {

    /**
     * Last isOpenVideo value of the first invited user that applyVideoLayout was run for. Status
     * pushes that repeat the same value return early, and the starting -1 makes the first push
     * always lay out unless a bean itself carries -1.
     */
    private var isOpenCam:Int=-1

    //多人
    private val requestTelephoneViewModel: RequestTelephoneViewModel by viewModels()

    /**
     * Rebuilt from scratch on every group status push and holds the userIds of members whose
     * status is not 3.
     */
    private val selectedUserList: MutableList<String> = mutableListOf()//群聊列表(正在聊天成员)

    /**
     * Inviter id and nickname: taken from the intent, or from the manager when the intent lacks
     * them, then written back to the manager.
     */
    private var fromImUserId: String? = null
    private var fromNickName: String? = null
    /**
     * When the intent has no "groupId" extra, toString() on the null result stores the literal
     * text "null". initView treats that text like an empty id.
     */
    private var groupId: String = ""
    private var myImUserId: String = ""
    /**
     * Defaults to 0 when the intent lacks "myTenantId". On reopening from the floating window it
     * is derived again from the manager's myImUserId.
     */
    private var myTenantId: Int = 0

    /**
     * Both adapters are created at the end of initView. Any use of either one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var groupVoiceCallUserAdapter: GroupVoiceCallUserAdapter
    private lateinit var groupVoiceCallUserWaitingAdapter: GroupVoiceCallUserWaitingAdapter
    private val callButtonAdapter: CallButtonAdapter by lazy { CallButtonAdapter() }
    /**
     * One dot per grid page. setIndicatorLayout recreates the list when the page count changes,
     * and onPageChange reads it. It is null until the first rebuild.
     */
    private var dotViews: MutableList<ImageView>? = null //轮播点

    /**
     * True when the screen was reopened without a group id, which is the case when returning from
     * the floating call window.
     */
    private var openByMinWindow: Boolean = false //通过小窗打开
    /**
     * Read once in onResume and cleared there, so answerClick runs automatically at most once per
     * intent.
     */
    private var autoAnswer: Boolean = false
    /**
     * Records whether the latest permission request granted every permission.
     */
    private var hasPermissions: Boolean = false

    /**
     * Despite its name this holds the page count last drawn by setIndicatorLayout, not a page
     * index. handlePiPModeChanged reads it to decide whether the dots come back.
     */
    private var oldPageIndex: Int = 0
    private var pageLayoutManager: PortraitPageLayoutManager = PortraitPageLayoutManager()
    /**
     * Height of recyclerViewCalling, measured once on the first global layout. setIndicatorLayout
     * shrinks the page height from it when dots are shown.
     */
    private var recycleHeight: Int = 0

    /**
     * A java.util.Timer cannot be reused once cancelled, so getInvitedPeopleInfo always creates a
     * new Timer and task rather than rescheduling these.
     */
    private var mGetInviteStatusTimer: Timer? = null // 获取其他人状态的定时器
    private var mGetInviteStatusTimerTask: TimerTask? = null // 获取其他人状态的任务

    /**
     * Created on the first request to show the preview. Set to null nowhere here, so later
     * previews reuse the same instance after destroy().
     */
    private var cameraManager: CameraPreviewManager? = null

    /**
     * Mirrors the last value passed to onPictureInPictureModeChanged and stops onUserLeaveHint
     * from entering picture-in-picture twice.
     */
    private var isInPiPMode: Boolean = false

    /**
     * Kept as a field because observeForever has no lifecycle owner, so onDestroy must remove this
     * exact instance.
     */
    private var selectUserListObserver: Observer<SelectedUserBean?>? = null

    /**
     * Reads the intent extras, aligns GroupVoiceCallManger with them (or the reverse, when
     * reopened from the floating window), sets up the button grid and permissions, then builds
     * both member adapters. The order of steps matters: groupId and myImUserId must be final
     * before getInvitedPeopleInfo and the join request use them.
     */
    override fun initView(savedInstanceState: Bundle?) {

        //保持屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Hides the navigation bar so the call controls keep the full screen height.
        NavigationBarHider.hideNavigationBar(this)
        // 设置状态栏高度
        mDatabind.statusBar.layoutParams.height = App.statusBarHeight

        mDatabind.setViewModel(mViewModel)
        StatusBarUtil.setDarkMode(this)

        // On a fresh start, or on any device that is not a pad, the status is taken from the
        // intent and defaults to CALL_OUT. A pad device recreated from saved state keeps the
        // status that is already live, so a rotation does not reset a running call to its intent
        // status.
        if (savedInstanceState == null || !App.instance.isPadDevice()) {
            eventViewModel.callPhoneStatus.value =
                intent.getIntExtra("type", CallStatusType.CALL_OUT.type)
        }
        // Example: no "groupId" extra gives "null", which makes openByMinWindow true further down.
        groupId = intent.getStringExtra("groupId").toString()
        autoAnswer = intent.getBooleanExtra("autoAnswer", false)

        myTenantId = intent.getIntExtra("myTenantId", 0)
        GroupVoiceCallManger.instance.myTenantId=myTenantId//通话管理类中的tenantId一定要和界面tenantId一致
        myImUserId = appViewModel.getMyImUserIdByTenantId(myTenantId)


        // Intent values win. When the intent lacks one, the manager's stored value fills it, and
        // the write-back below keeps the manager holding the latest non-null inviter.
        fromNickName =
            intent.getStringExtra("fromNickName") ?: GroupVoiceCallManger.instance.fromNickName
        fromImUserId =
            intent.getStringExtra("fromImUserId") ?: GroupVoiceCallManger.instance.fromImUserId

        initButtonRecycleView()

        fromNickName?.let { GroupVoiceCallManger.instance.fromNickName = it }
        fromImUserId?.let { GroupVoiceCallManger.instance.fromImUserId = it }

        //群聊中点小窗再加人
        openByMinWindow = !(!TextUtils.isEmpty(groupId) && groupId != "null")

        // openByMinWindow is the inverse of this test, so exactly one of the two ways of filling
        // the manager runs: the intent's group id is pushed into the manager, or the manager's
        // saved channel is pulled back into this screen.
        if (!TextUtils.isEmpty(groupId) && groupId != "null") {
            GroupVoiceCallManger.instance.groupId = groupId
            GroupVoiceCallManger.instance.setChannel(groupId, myImUserId)
        }

        // Reopened from the floating window: the manager's channel, IM user id and the tenant
        // matched to that id replace the missing intent values, so every later call uses the
        // running call's identity.
        if (openByMinWindow) {
            groupId = GroupVoiceCallManger.instance.channel //取原groupId
            myImUserId = GroupVoiceCallManger.instance.myImUserId
            myTenantId=appViewModel.getMyTenantIdByImUserId(GroupVoiceCallManger.instance.myImUserId)

            eventViewModel.currentAgoraAudioRoute.set(eventViewModel.currentAgoraAudioRoute.get()) //恢复路由状态
        } else {
            // The countdown starts only for an incoming call that opens normally. A screen
            // reopened from the floating window does not restart it.
            if (eventViewModel.callPhoneStatus.value == CallStatusType.CALL_IN.type) GroupVoiceCallManger.instance.startCountDown() // 开始倒计时
            GroupVoiceCallManger.instance.groupId = groupId
            GroupVoiceCallManger.instance.setChannel(groupId, myImUserId)
        }
        // Polls only when the status is CALL_IN; other statuses return without creating a timer.
        getInvitedPeopleInfo(myImUserId, groupId)

        // Outgoing calls only bind the channel. A join of an existing group call first asks
        // MessageCenter to join and moves on to the manager's joinAgora step only after that
        // succeeds.
        if (!openByMinWindow) {
            if (eventViewModel.callPhoneStatus.value == CallStatusType.CALL_OUT.type) {
                GroupVoiceCallManger.instance.groupId = groupId
                GroupVoiceCallManger.instance.setChannel(groupId, myImUserId)
            } else if (eventViewModel.callPhoneStatus.value == CallStatusType.JOIN_GROUP_VOICE.type) {
                GroupVoiceCallManger.instance.groupId = groupId
                GroupVoiceCallManger.instance.setChannel(groupId, myImUserId)
                MessageCenter.getInstance()
                    .joinGroupVoice(groupId, myImUserId, object : V2TIMCallback {
                        override fun onError(code: Int, desc: String) {
                            // Error code 50 gets the "group is calling" toast. Every error code
                            // resets the status to NOTHING and closes the screen.
                            if (code == 50) ToastUtil.showToast(R.string.chat_group_calling)

                            eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
                            finish(1)
                        }

                        override fun onSuccess() {
                            // Runs only after the join request succeeds, so the media channel is
                            // entered only for a confirmed member.
                            GroupVoiceCallManger.instance.joinAgora()
                        }
                    })
            }
        }

        // Draws the layout for whatever status is now set, including a status kept from saved
        // state on a pad.
        eventViewModel.callPhoneStatus.value?.let { initUI(it) }

        // Skipped when auto-answering because answerClick, posted from onResume, asks for the same
        // permissions. Skipped while finishing because the join error path may already have closed
        // the screen.
        if (!autoAnswer && !isFinishing) {
            XXPermissions.with(this).permission(GroupVoiceCallManger.getRequiredPermissions())
                .interceptor(PermissionInterceptor())
                .request(object : OnPermissionCallback {
                    override fun onGranted(pList: MutableList<String>, isAll: Boolean) {
                        // The foreground service starts only when every permission was granted and
                        // notifications can be shown.
                        if (isAll) {
                            hasPermissions = true
                            if (NotificationUtils.canShowNotification(this@GroupVoiceCallActivity)) {
                                ForegroundService.startForegroundService(this@GroupVoiceCallActivity)
                            }
                        }
                    }

                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                        super.onDenied(permissions, doNotAskAgain)
                        hasPermissions = false
                        // Permanent denial opens the app's permission settings page.
                        // keepImConnection is set before leaving, so the app treats the IM
                        // connection as one to keep while the user is away.
                        if (doNotAskAgain) {
                            App.keepImConnection = true
                            XXPermissions.startPermissionActivity(
                                this@GroupVoiceCallActivity,
                            )
                        }
                    }
                })
        }

        setClick()
        setupSmallWindowDrag()

        // Invited users waiting to answer are shown five per row.
        mDatabind.recyclerViewWaiting.layoutManager =
            GridLayoutManager(baseContext, 5)
        groupVoiceCallUserWaitingAdapter = GroupVoiceCallUserWaitingAdapter()
        groupVoiceCallUserWaitingAdapter.setDiffCallback(VoiceCallDiffCallBack())
        mDatabind.recyclerViewWaiting.adapter = groupVoiceCallUserWaitingAdapter

        // Must exist before initCallRecycleView, which attaches it and registers its click
        // listeners.
        groupVoiceCallUserAdapter = GroupVoiceCallUserAdapter()
        groupVoiceCallUserAdapter.setDiffCallback(VoiceCallDiffCallBack())
        initCallRecycleView()
    }

    /**
     * Registers the observers that redraw this screen: audio route, member selection, group status
     * list, the switch to the group grid, and call status. The selection observer is registered
     * with observeForever and is removed in onDestroy; the rest are bound to this activity's
     * lifecycle.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()

        //音频路由发生改变
        eventViewModel.currentAgoraAudioRoute.observe(this) {
            // -1 时不处理
            if (it == -1) return@observe
            // -1 is ignored above. Route values 1, 0 and 2 show the earpiece icon, 3 shows the
            // speaker icon, 5 and 10 show the bluetooth icon, and any other value leaves the icon
            // as it is.
            when (it) {
                1 -> {
                    mDatabind.btnTopSwitchVoice.setImageName("call_earpiece_nav.png")
                }
                3 -> {
                    mDatabind.btnTopSwitchVoice.setImageName("call_speaker_nav.png")
                }
                5 -> {
                    mDatabind.btnTopSwitchVoice.setImageName("call_bluetooth_nav.png")
                }
                10 -> {
                    mDatabind.btnTopSwitchVoice.setImageName("call_bluetooth_nav.png")
                }
                0,2 -> {
                    mDatabind.btnTopSwitchVoice.setImageName("call_earpiece_nav.png")
                }
            }

            // The Speaker entry in the manager's callBtnList is rewritten in place: route 3 turns
            // it on, and any other value, including ones the icon switch ignores, turns it off.
            // The whole button grid is then redrawn.
            var btnData : ChatBtnBean? = null
            if (it == 3) {
                for (callBtnBean in GroupVoiceCallManger.instance.callBtnList) {
                    if (callBtnBean.btnType == ChatBtnBean.BtnType.Speaker.value) {
                        btnData = callBtnBean
                        break
                    }
                }
                if (btnData != null) {
                    btnData.btnImage = "call_speaker.png"
                    btnData.btnText = getString(R.string.video_chat_speaker_on)
                }
            } else {
                for (callBtnBean in GroupVoiceCallManger.instance.callBtnList) {
                    if (callBtnBean.btnType == ChatBtnBean.BtnType.Speaker.value) {
                        btnData = callBtnBean
                        break
                    }
                }
                if (btnData != null) {
                    btnData.btnImage = "call_speaker_off.png"
                    btnData.btnText = getString(R.string.video_chat_speaker_close)
                }
            }
            callButtonAdapter.notifyDataSetChanged()
        }

        //选中后的所有userList变化
        selectUserListObserver = Observer { selectUserList ->
            GroupVoiceCallManger.instance.invitePeople(selectUserList!!.contactUserBeans)
        }
        // observeForever keeps delivering while this activity is stopped, for example while the
        // contact picker opened by btnAdd is in front, so the invite goes out as soon as a
        // selection is published. The `!!` throws if a null selection is posted.
        eventViewModel.selectUserList.observeForever(selectUserListObserver!!)

        //用户信息数据变化
        requestTelephoneViewModel.userInfoResult.observe(this) { resultState ->
            parseState(resultState, { }, { })
        }

        //安卓流--群聊
        eventViewModel.groupVoiceCallStatusList.observe(this) {

            //视频群聊开启的时候
            val userStatuses: MutableList<VoiceCallUserStatusBean> = ArrayList<VoiceCallUserStatusBean>()

            // Example: statuses for B, me and C, none with status 3, give userStatuses [me, B, C]
            // and selectedUserList [B, me, C].
            selectedUserList.clear()
            it?.forEach { bean ->
                // 创建新对象复制属性
                if (bean.status != 3) {
                    // Copies are made so the adapter's diff callback compares new objects against
                    // the ones it already holds. Changing the held beans in place would leave the
                    // diff nothing to detect.
                    selectedUserList.add(bean.userId)
                    val copiedBean = VoiceCallUserStatusBean(
                        bean.userId, bean.status, bean.latestConnectionTime,
                        bean.groupId, bean.channelType, bean.extendValue
                    )

                    // 关键逻辑：自己添加到第一位，其他添加到后面
                    if (bean.userId == myImUserId) {
                        // Index 0 keeps the local user first whatever position the server gives
                        // it.
                        userStatuses.add(
                            0,
                            copiedBean
                        ) // 自己放第一位
                    } else {
                        userStatuses.add(copiedBean) // 其他人按顺序添加
                    }
                }
            }

            // In enlarged mode the enlarged member is moved ahead of everyone, including the local
            // user. Example: [me, B, C] with moveUserID C gives [C, me, B].
            if (GroupVoiceCallManger.instance.isListStyle.get() == ListStyleStyleType.big.type) {
                val oldUser: VoiceCallUserStatusBean? =
                    userStatuses.find { it.userId == GroupVoiceCallManger.instance.moveUserID }
                // If the enlarged member has left the call, speaker mode is switched off and the
                // move markers are cleared, so the next tap starts from the normal grid.
                if (oldUser != null) {//1.如果找到，则添加到第一位
                    userStatuses.remove(oldUser)
                    userStatuses.add(0, oldUser)
                } else {// 2. 如果没找到，走小列表
                    pageLayoutManager.enableSpeakerMode(false)
                    GroupVoiceCallManger.instance.moveUserID = ""
                    GroupVoiceCallManger.instance.moveUserPosition = -1
                    GroupVoiceCallManger.instance.isListStyle.set(ListStyleStyleType.small.type)
                }
            }

            // In a group call the grid is diffed only while it is visible. The dots are rebuilt in
            // the diff's commit callback so the page count reflects the new list. While the grid
            // is hidden only the dots are refreshed.
            if (GroupVoiceCallManger.instance.showGroupUI) {
                if (mDatabind.videoGroupLayout.visibility == View.VISIBLE) {
                    groupVoiceCallUserAdapter.setDiffNewData(userStatuses, Runnable { setIndicatorLayout() })
                } else {
                    setIndicatorLayout()
                }
            } else if (eventViewModel.callPhoneStatus.getValue() == CallStatusType.CALLING.type && GroupVoiceCallManger.instance.invitedUserList.size>0){

                // 创建从A的isOpenVideo状态的映射（保持A的原始顺序）
                val aMap = userStatuses.associateBy { it.userId } // 保持A的原始顺序

                // 遍历B，根据A更新isOpenVideo和isOccupied（B的数组位置不变，其他顺序不变）
                GroupVoiceCallManger.instance.invitedUserList.forEach { bBean ->
                    val aBean = aMap[bBean.userId]
                    // In a one-to-one call only the camera and occupied flags are copied from the
                    // status push onto the matching invited users. Order and all other fields of
                    // invitedUserList stay as they were.
                    if (aBean != null) {
                        // 只更新extendValue中的isOpenVideo和isOccupied字段，不管其他
                        bBean.extendValue?.isOpenVideo = aBean.extendValue?.isOpenVideo!!
                        bBean.extendValue?.isOccupied = aBean.extendValue?.isOccupied!!
                    }
                }

                // 如果列表正在占用中
                if (GroupVoiceCallManger.instance.invitedUserList[0].extendValue?.isOccupied == 1) {
                    // Only the first invited user, who is the other party in a one-to-one call,
                    // decides whether the "busy on a phone call" text shows.
                    mDatabind.systemCallingText.visibility = View.VISIBLE
                } else {
                    mDatabind.systemCallingText.visibility = View.GONE
                }

                // opponentPeopleCam feeds updateSmallWindowVisibility, which keeps the small
                // window up while the other party's camera is on.
                if (GroupVoiceCallManger.instance.invitedUserList[0].extendValue?.isOpenVideo == 1){
                    GroupVoiceCallManger.instance.opponentPeopleCam = true
                }else{
                    GroupVoiceCallManger.instance.opponentPeopleCam = false
                }

                // Example: isOpenCam 1 and a push with isOpenVideo 1 returns with no re-layout; a
                // push with 0 stores 0 and lays out again. If the first invited user has no
                // extendValue the check is skipped and the layout always runs.
                val firstExtendValue = GroupVoiceCallManger.instance.invitedUserList[0].extendValue
                if (firstExtendValue != null && isOpenCam == firstExtendValue.isOpenVideo){
                    return@observe
                }
                GroupVoiceCallManger.instance.invitedUserList[0].extendValue?.let { extendValue ->
                    isOpenCam = extendValue.isOpenVideo
                }

                applyVideoLayout()
            }
        }

        eventViewModel.callUiChange.observe(this@GroupVoiceCallActivity) {
            if (it == true) {
                // After 200 ms the screen switches from the one-to-one look to the group grid:
                // header, invite text, small window, big video and preview are hidden, and the
                // title shows the video chat text.
                mainHandler.postDelayed({
                    mDatabind.videoGroupLayout.visibility = View.VISIBLE
                    mDatabind.callingHeader.setVisibility(View.GONE)
                    mDatabind.invokeGroup.setVisibility(View.GONE)

                    showSmallFloatVideo(false)
                    mDatabind.myScreenVideo.visibility = View.GONE //确保结束后隐藏
                    mDatabind.tvTitle.visibility = View.VISIBLE
                    mDatabind.tvTitle.text = getString(R.string.video_chat_title)

                    mDatabind.tipsText.visibility = View.INVISIBLE
                    setupCameraPreview(false)
                }, 200)

            }
        }

        //电话状态
        eventViewModel.callPhoneStatus.observe(this) {
            // 预览开关
            if (it == CallStatusType.CALLING.type) {
                // On connecting, the local preview used while ringing is hidden.
                // setupCameraPreview also releases it when the camera is muted.
                setupCameraPreview(false)
                if (GroupVoiceCallManger.instance.showGroupUI) {
                    mDatabind.videoGroupLayout.visibility = View.VISIBLE
                    callButtonAdapter.setList(
                        GroupVoiceCallManger.instance.getBtnDataList(0)
                    )
                    mDatabind.myScreenVideo.visibility= View.GONE
                } else {
                    // For a one-to-one call the mute state is re-applied to the engine before the
                    // layout is drawn, because applyVideoLayout reads the same flag.
                    mDatabind.videoGroupLayout.visibility = View.INVISIBLE
                    GroupVoiceCallManger.instance.muteLocalVideoStream(GroupVoiceCallManger.instance.muteLocalVideoStream)
                    applyVideoLayout()

                    callButtonAdapter.setList(GroupVoiceCallManger.instance.getBtnDataList(0))
                    eventViewModel.currentAgoraAudioRoute.set(
                        eventViewModel.currentAgoraAudioRoute.get()
                    ) //恢复路由状态
                }
                mDatabind.tipsText.visibility = View.INVISIBLE

                mDatabind.rootWaiting.visibility = View.GONE
                mDatabind.invokeGroup.visibility = View.GONE
                mDatabind.invokeTipsText.visibility = View.GONE
                // The waiting grid is emptied because all invitees are now either connected or
                // shown in the calling grid.
                groupVoiceCallUserWaitingAdapter.data.clear()
                mDatabind.btnAdd.visibility = View.VISIBLE
            }

        }
    }
    /**
     * With true it creates the preview manager on first use, binds it to myVideoPreview and sets
     * it up. The camera is opened and the view shown only after the camera permission is granted.
     */
    private fun setupCameraPreview(show: Boolean ){

        // false hides the preview view; with the camera switched off it also releases the preview
        // camera (a connected video call keeps using it).
        if (!show){
            mDatabind.myVideoPreview.visibility=View.GONE
            // Released only while local video is muted. An unmuted camera may still be in use by
            // the connected call, so only the view is hidden.
            if (GroupVoiceCallManger.instance.muteLocalVideoStream) cameraManager?.destroy()
            return//提前返回即可
        }

        if (cameraManager == null) {
            cameraManager = CameraPreviewManager()
        }
        // Rebinding on every call keeps the listener and target view current when the instance is
        // reused.
        cameraManager!!.setCameraStateListener(this, mDatabind.myVideoPreview)
        cameraManager!!.setupCamera()
        //判断权限
        checkCameraPermission()
    }

    private fun checkCameraPermission() {
        XXPermissions.with(this)
            .permission(Manifest.permission.CAMERA)
            .request { _, isAll ->
                if (isAll) {
                    // Relies on setupCameraPreview having created cameraManager first. This method
                    // has no other caller.
                    cameraManager!!.checkPermissionAndOpenCamera()
                    mDatabind.myVideoPreview.visibility= View.VISIBLE
                } else {
                    ToastUtil.showToast(R.string.meeting_camera_permission_denied)
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // Returning to this screen removes the in-app floating call window, so the call is not
        // shown twice.
        if (InAppCallFloatManager.isMinimized()) {
            InAppCallFloatManager.destroy()
        }
        // Group calls keep the small window hidden, so only one-to-one calls recompute it here.
        if (!GroupVoiceCallManger.instance.showGroupUI){
            updateSmallWindowVisibility()
        }
        // The flag is cleared before answerClick runs, so a later resume does not answer again.
        // The 10 ms post defers answering until the resume has finished.
        mainHandler.postDelayed( {
            if (autoAnswer) {
                autoAnswer = false
                answerClick()
            }
        },10)
    }

    /**
     * 页面销毁  移除倒计时
     */
    @SuppressLint("ImplicitSamInstance")
    override fun onDestroy() {
        super.onDestroy()

        // The keep-screen-on flag added in initView is removed first. The polling timer, camera
        // preview, the forever observer and the EventBus registration are then released, because
        // none of them is tied to this activity's lifecycle.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        stopTimerTask()
        releaseCameraPreview()
        selectUserListObserver?.let { observer ->
            eventViewModel.selectUserList.removeObserver(observer)
        }
        if (EventBus.getDefault()
                .isRegistered(this@GroupVoiceCallActivity)
        ) EventBus
            .getDefault()
            .unregister(this@GroupVoiceCallActivity)
    }

    /**
     * 释放相机预览
     */
    private fun releaseCameraPreview() {

        // When the call was minimized into the floating window it keeps running there, so only
        // this screen's preview is detached from the manager. Otherwise the preview camera is
        // destroyed.
        if (InAppCallFloatManager.isMinimized()) {
            GroupVoiceCallManger.instance.detachLocalVideoPreview()
        } else {
            cameraManager?.destroy()
        }
    }

    /**
     * Safe to call when nothing was scheduled. Both references stay set after cancel, so a new
     * poll must build fresh objects.
     */
    private fun stopTimerTask() {
        mGetInviteStatusTimer?.cancel()
        mGetInviteStatusTimerTask?.cancel()
    }

    /**
     * Back is consumed, so the screen can be left only through the close, hang-up or minimize
     * paths and never by accident.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Every caller passes its own number. The body calls finish() the same way for all of them.
     */
    @SuppressLint("ImplicitSamInstance")
    fun finish(flag: Int) {
        finish()
    }

    /**
     * Polls the invite status of the other members once per second from "now" on the Timer's
     * background thread, for incoming calls only. Any earlier timer is cancelled first, so
     * repeated calls never leave two pollers running.
     */
    fun getInvitedPeopleInfo(myImUserId: String, groupId: String) {
        if (eventViewModel.callPhoneStatus.value == CallStatusType.CALL_IN.type) {
            if (mGetInviteStatusTimer != null) mGetInviteStatusTimer!!.cancel()
            if (mGetInviteStatusTimerTask != null) mGetInviteStatusTimerTask!!.cancel()
            // 每1000毫秒查询一次被邀请人的状态
            mGetInviteStatusTimer = Timer()
            val task = object : TimerTask() {
                override fun run() {
                    requestTelephoneViewModel.getInviteStatus(myImUserId, groupId)
                }
            }
            mGetInviteStatusTimerTask = task
            // schedule(task, Date(), 1000) runs the first request at once and then waits 1000 ms
            // after each run.
            mGetInviteStatusTimer?.schedule(task, Date(), 1000)
        }
    }

    /**
     * Wires the calling grid to the paging helper and to the adapter. The page layout manager is
     * attached only after the first layout pass, because it needs the measured height to size its
     * pages.
     */
    private fun initCallRecycleView() {

        val pagingScrollHelper = PagingScrollHelper()
        pagingScrollHelper.setUpRecycleView(mDatabind.recyclerViewCalling)
        pagingScrollHelper.setOnPageChangeListener(this)
        pagingScrollHelper.updateLayoutManager()
        pagingScrollHelper.scrollToPosition(0)
        // Item animations are turned off; tiles change position whenever a member is enlarged or
        // restored.
        mDatabind.recyclerViewCalling.setItemAnimator(null)
        mDatabind.recyclerViewCalling.setHorizontalScrollBarEnabled(true)
        mDatabind.recyclerViewCalling.adapter = groupVoiceCallUserAdapter
        // The listener removes itself on its first call, so the height is read and the layout
        // manager set exactly once.
        mDatabind.recyclerViewCalling.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mDatabind.recyclerViewCalling
                    .viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )
                recycleHeight = mDatabind.recyclerViewCalling.height
                pageLayoutManager.setLayoutHeight((recycleHeight)) //设置布局
                mDatabind.recyclerViewCalling.layoutManager = pageLayoutManager
            }
        })

        // A tap on the tile and a tap on its zoom control both go to clickBigMode.
        groupVoiceCallUserAdapter.setOnItemClickListener { _, _, position ->
            clickBigMode(position)
        }

        groupVoiceCallUserAdapter.setZoomableClickListener(object :
            GroupVoiceCallUserAdapter.OnZoomableClickListener {
            override fun onItemClick(item: VoiceCallUserStatusBean, position: Int) {
                clickBigMode(position)
            }
        })

    }

    /**
     * Toggles the enlarged-member mode of the group grid and then scrolls back to the first page,
     * where the enlarged tile sits.
     */
    private fun clickBigMode(position: Int) {
        // Works only in a group call with at least two tiles. A single tile has nothing to compare
        // against.
        if (GroupVoiceCallManger.instance.showGroupUI&&groupVoiceCallUserAdapter.data.size > 1) {
            // With two members any tap toggles: the style is compared with RoomStyleType.small, so
            // a non-small style (big) goes back to normal via setSmall, and a small style enlarges
            // the tapped member. With more members a tap on the first tile toggles the same way,
            // and a tap on any other tile always enlarges that member.
            if (groupVoiceCallUserAdapter.data.size == 2){
                if (GroupVoiceCallManger.instance.isListStyle.get() == null || GroupVoiceCallManger.instance.isListStyle.get() != RoomStyleType.small.type) {//两人大图（二人视频）
                    pageLayoutManager.enableSpeakerMode(false)
                    setSmall(GroupVoiceCallManger.instance.moveUserID)
                } else {
                    pageLayoutManager.enableSpeakerMode(true)
                    setBigUser(groupVoiceCallUserAdapter.data[position].userId)
                }
            } else {
                if (position == 0) {
                    if (GroupVoiceCallManger.instance.isListStyle.get() == null || GroupVoiceCallManger.instance.isListStyle.get() != RoomStyleType.small.type) {
                        pageLayoutManager.enableSpeakerMode(false)
                        setSmall(GroupVoiceCallManger.instance.moveUserID)
                    } else {
                        pageLayoutManager.enableSpeakerMode(true)
                        setBigUser(groupVoiceCallUserAdapter.data[position].userId)
                    }
                } else {
                    pageLayoutManager.enableSpeakerMode(true)
                    setBigUser(groupVoiceCallUserAdapter.data[position].userId)
                }
            }
            // The enlarged member is at index 0, so that item is redrawn after the move.
            pageLayoutManager.scrollToPage(0)
            groupVoiceCallUserAdapter.notifyItemChanged(0)
        }
    }

    /**
     * Requests the call permissions, then answers through the manager with a loading dialog shown.
     * If only some permissions are granted, nothing happens.
     */
    private fun answerClick() {
        XXPermissions.with(this).permission(GroupVoiceCallManger.getRequiredPermissions())
            .interceptor(PermissionInterceptor())
            .request(object : OnPermissionCallback {
                override fun onGranted(pList: MutableList<String>, isAll: Boolean) {
                    if (isAll) {
                        showLoading()
                        hasPermissions = true
                        // On success polling stops, because the invite phase is over, and the
                        // ringing-stage views give way to the title and the audio route buttons.
                        GroupVoiceCallManger.instance.answer({
                            dismissLoading()
                            stopTimerTask()

                            mDatabind.rootWaiting.visibility = View.GONE

                            mDatabind.tvTitle.visibility = View.VISIBLE

                            mDatabind.myVideoPreview.visibility = View.GONE
                            mDatabind.btnTopSwitchVoice.visibility = View.VISIBLE
                            mDatabind.btnTopSwitchVoiceArrow.visibility = View.VISIBLE
                        }, { errCode, errMsg ->
                            dismissLoading()
                            // Error code 50 resets the status and closes. Any other error only
                            // dismisses the loading dialog and leaves the ringing screen up.
                            if (errCode == 50) {
                                ToastUtil.showToast(R.string.chat_group_calling)
                                eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
                                finish(8)
                            }
                        })
                    }
                }

                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    hasPermissions = false
                    if (doNotAskAgain) {
                        App.keepImConnection = true
                        XXPermissions.startPermissionActivity(
                            this@GroupVoiceCallActivity,
                        )
                    }
                }
            })
    }

    /**
     * 点击事件
     */
    private fun setClick() {

        // Each click handler starts with the fast-click guard, and most also refuse to act while
        // the manager reports the OccupiedState.CALL state.
        mDatabind.btnTopSwitchVoice.setOnClickListener {
            if (ClickUtil.isFastClick()) return@setOnClickListener
            if (GroupVoiceCallManger.instance.isOccupied.value == OccupiedState.CALL ) {
                ToastUtil.showToast(R.string.meeting_occupied)
                return@setOnClickListener
            }

            // The dialog is opened with the current route so it can mark it. The chosen item's
            // type is then mapped to an icon and a route value.
            showSelectAudioRouteDialog(
                GroupVoiceCallManger.instance.mCurrentAudioRoute,
                { item: AudioRouteBean? ->
                    when (item!!.type) {
                        // Item types map to route values as follows: 1 → 1, 2 → 2, 3 or 4 → 4, and
                        // 7 or 8 → 3. Any other type leaves the route unchanged.
                        1 -> {
                            mDatabind.btnTopSwitchVoice.setImageName("call_earpiece_nav.png")
                            GroupVoiceCallManger.instance.setAudioRoute(1)
                        }

                        2 -> {
                            mDatabind.btnTopSwitchVoice.setImageName("call_speaker_nav.png")
                            GroupVoiceCallManger.instance.setAudioRoute(2)
                        }

                        3, 4 -> {
                            mDatabind.btnTopSwitchVoice.setImageName("call_earpiece_nav.png")
                            GroupVoiceCallManger.instance.setAudioRoute(4)
                        }

                        7, 8 -> {
                            mDatabind.btnTopSwitchVoice.setImageName("call_bluetooth_nav.png")
                            GroupVoiceCallManger.instance.setAudioRoute(3)
                        }
                    }
                })
        }
        // Closing keeps the call alive. The screen is marked minimized before finishing, so
        // releaseCameraPreview only detaches the preview and the next onResume removes the
        // floating window.
        mDatabind.btnClose.setOnClickListener {
            if (ClickUtil.isFastClick()) return@setOnClickListener
            showSmallFloatVideo(false)
            InAppCallFloatManager.markMinimized()
            finish()
        }
        // Opens the contact picker with everyone already in the call locked as selected. The
        // chosen users come back through eventViewModel.selectUserList and are invited by the
        // observer in createObserver.
        mDatabind.btnAdd.setOnClickListener {
            //非群聊时隐藏小窗
            if (!GroupVoiceCallManger.instance.showGroupUI) {
                showSmallFloatVideo(false)
            }
            val mustSelectedContactsList: MutableList<String> = ArrayList()

            // Statuses 3 and -1 are left out, so those users can be picked again.
            val filteredUsers: MutableList<VoiceCallUserStatusBean> =
                GroupVoiceCallManger.instance.allUserList.filter { user ->
                    // 过滤掉状态为 3 和 -1 的用户
                    !(user.status == 3 ||
                            user.status == -1)
                }.toMutableList()

            // Each key is "imUserId_tenantId". Example: imUserId u1 with tenant 7 gives "u1_7",
            // and a user without extendValue gives "null_null".
            filteredUsers.forEach { userStatus ->
                mustSelectedContactsList.add("${userStatus.extendValue?.imUserId}_${userStatus.extendValue?.tenantId}")
            }

            // The picker gets the current tenant (0 when unset), the locked contacts, OrgId 0 and
            // every tenant of the local user for cross-tenant search.
            val args = Bundle().apply {
                putInt("type", FriendFragmentType.JOIN_VIDEO_CHAT.type)
                putInt("myTenantId", appViewModel.currentTenantId.value ?: 0)
                putStringArray(
                    "MustSelectedContactsList",
                    mustSelectedContactsList.toTypedArray<String>()) //需选择的联系人
                putInt("OrgId", 0) //聊天群的OrgId
                putIntArray("intersectionTenantIds", SelectUserUtils.getMyAllTenantId())
            }
            startContainerActivity(
                SelectUserFragment::class.java.canonicalName, args
            )
        }
    }

    /**
     * Required by CameraStateListener. This screen takes no action on open, close or error.
     */
    override fun onCameraOpened() {
    }

    override fun onCameraClosed() {
    }

    override fun onCameraError(message: String) {
    }

    /**
     * Selects the dot at the new page index and clears all others. Nothing happens before the
     * first indicator build.
     */
    override fun onPageChange(index: Int) {
        if (dotViews != null) {
            for (i in dotViews!!.indices) {
                dotViews!![i].isSelected = index == i
                dotViews!![i].setImageResource(
                    if (index == i) R.drawable.circle_metting_select
                    else R.drawable.circle_metting_normal
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy after the isRegistered check. Audio focus
        // is requested as soon as the screen is created.
        EventBus.getDefault().register(this)
        GroupVoiceCallManger.instance.requestAudioFocus()
    }

    /**
     * EventBus 通话悬浮窗文字变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TelephoneCallFloatWindowTextEvent) {
        // Title updates are dropped once the screen is closing or the call has ended.
        if (isFinishing) return
        if (eventViewModel.callPhoneStatus.value == CallStatusType.NOTHING.type) return
        mDatabind.tvTitle.text = event.text
    }

    /**
     * EventBus 通知用户 会话状态变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TelephoneCallStatusEvent) {
        // CALLING shows the title. NOTHING closes the screen, except while the forced-logout
        // dialog is showing.
        if (isFinishing) return
        if (event.status == CallStatusType.CALLING.type) {
            mDatabind.tvTitle.visibility = View.VISIBLE
        } else if (event.status == CallStatusType.NOTHING.type && appViewModel.forceLogoutDialogIsShowing.value != true) {
            finish(10)
        }
    }

    /**
     * reorderList
     */
    fun reorderList(originalList: List<VoiceCallUserStatusBean>): List<VoiceCallUserStatusBean> {
        // 1. 查找放大显示的成员和本人
        val targetUserId: VoiceCallUserStatusBean? =
            originalList.find { it.userId == GroupVoiceCallManger.instance.moveUserID }

        // Both the enlarged member and the local user are found by id; if either is missing it is
        // simply left out of the front.
        val myImUsercard: VoiceCallUserStatusBean? =
            originalList.find { it.userId == myImUserId }

        // 2. 分离其余成员
        val remainingUsers: MutableList<VoiceCallUserStatusBean> =
            originalList.filter {
                // Example: list [a, b, c, d] with the local user a and moveUserID c gives [c, a,
                // b, d].
                it.userId != GroupVoiceCallManger.instance.moveUserID && it.userId != myImUserId
            }.toMutableList()

        // 3. 构建新排序列表
        val result: MutableList<VoiceCallUserStatusBean> = mutableListOf()

        // 添加目标bean到首位（如果找到）
        targetUserId?.let { result.add(it) }
        myImUsercard?.let { result.add(it) }

        // 添加剩余bean
        result.addAll(remainingUsers)

        // Returns a new list and leaves the input list untouched.
        return result
    }

    /**
     * 设置进入页面的头部信息
     */
    fun setInvitedUserInfo() {
        // Fills the ringing header from the first invited user. Failing that, it looks the inviter
        // up among the cached group members. If neither exists the header is left unchanged.
        if (GroupVoiceCallManger.instance.invitedUserList.size > 0) {
            mDatabind.invokeGroup.visibility = View.VISIBLE
            GroupVoiceCallManger.instance.invitedUserList[0].let {
                mDatabind.ivWaitingHeader.loadRoundedAvatar(it.extendValue?.avatar, 20)
                mDatabind.callingHeader.loadRoundedAvatar(it.extendValue?.avatar, 20)
                mDatabind.tvWaitingName.text = it.extendValue?.nickName
                mDatabind.tvTitle.visibility = View.GONE
                // Name and avatar are cached on the manager so later screens can show the other
                // party without looking it up again, for example initUI's one-to-one header.
                it.extendValue?.nickName?.let { nickName -> GroupVoiceCallManger.instance.fromNickName = nickName }
                it.extendValue?.avatar?.let { avatar -> GroupVoiceCallManger.instance.fromHeaderImg = avatar }
            }
        } else if (fromImUserId != null) {
            // The lookup needs the group, inviter and tenant together. A missing member leaves the
            // avatar and name fields null.
            mDatabind.invokeGroup.visibility = View.VISIBLE

            val inviterBean = GroupMemberManager.searchByGroupIdAndImUserId(groupId, fromImUserId!!,myTenantId)
            mDatabind.ivWaitingHeader.loadRoundedAvatar(inviterBean?.avatar, 20)
            mDatabind.callingHeader.loadRoundedAvatar(inviterBean?.avatar, 20)
            mDatabind.tvWaitingName.text = inviterBean?.nickName
            mDatabind.tvTitle.visibility = View.GONE
            inviterBean?.nickName?.let { nickName -> GroupVoiceCallManger.instance.fromNickName = nickName }
            inviterBean?.avatar?.let { avatar -> GroupVoiceCallManger.instance.fromHeaderImg = avatar }
        }
    }

    private fun initButtonRecycleView() {
        // Three buttons per row. The click handler picks a branch by the tapped bean's btnType,
        // and each branch returns, so exactly one action runs per tap.
        mDatabind.callButtonRecycleView.layoutManager = GridLayoutManager(this, 3)
        mDatabind.callButtonRecycleView.adapter = callButtonAdapter
        callButtonAdapter.setOnItemClickListener { _, view, position ->
            val btnImg =
                callButtonAdapter.getViewByPosition(position, R.id.btnImg) as FastImageView
            // Camera toggle: flips the manager's mute flag, applies it, updates the button bean
            // and the local tile, then refreshes the preview or the one-to-one layout to match the
            // new state.
            if (callButtonAdapter.data[position].btnType ==
                ChatBtnBean.BtnType.Camera.value
            ) {
                // Fast-click guard before the occupied check, so a second rapid tap does not flip
                // the camera back.
                if (ClickUtil.isFastClick()) return@setOnItemClickListener


                if (GroupVoiceCallManger.instance.isOccupied.value ==  OccupiedState.CALL) {
                    ToastUtil.showToast(R.string.meeting_occupied)
                    return@setOnItemClickListener
                }

                // The flag is flipped first because the engine call, the button text and
                // applyVideoLayout all read the new value.
                GroupVoiceCallManger.instance.muteLocalVideoStream = !GroupVoiceCallManger.instance.muteLocalVideoStream
                GroupVoiceCallManger.instance.muteLocalVideoStream(GroupVoiceCallManger.instance.muteLocalVideoStream)

                // In the group grid the local tile's isOpenVideo is changed in place and the whole
                // grid redrawn, so the tile reflects the change before the next status push.
                if (GroupVoiceCallManger.instance.muteLocalVideoStream) {

                    GroupVoiceCallManger.instance.callBtnList[position].also {
                        it.btnImage = "call_camera_off.png"
                        it.btnText = getString(R.string.video_chat_cam_off)
                    }

                    if (GroupVoiceCallManger.instance.showGroupUI) {
                        val videoUserStatusBean: VoiceCallUserStatusBean? =
                            groupVoiceCallUserAdapter.data.find { it.userId == GroupVoiceCallManger.instance.myImUserId }
                        if (videoUserStatusBean!=null){
                            videoUserStatusBean.extendValue?.isOpenVideo= 0
                            groupVoiceCallUserAdapter.notifyDataSetChanged()
                        }
                    }

                } else {

                    GroupVoiceCallManger.instance.callBtnList[position].also {
                        it.btnImage = "call_camera_on.png"
                        it.btnText = getString(R.string.video_chat_cam_on)
                    }
                    if (GroupVoiceCallManger.instance.showGroupUI) {
                        val videoUserStatusBean: VoiceCallUserStatusBean? =
                            groupVoiceCallUserAdapter.data.find { it.userId == GroupVoiceCallManger.instance.myImUserId }
                        if (videoUserStatusBean!=null){
                            videoUserStatusBean.extendValue?.isOpenVideo= 1
                            groupVoiceCallUserAdapter.notifyDataSetChanged()
                        }
                    }


                }

                // While dialing a one-to-one call the local preview follows the camera state:
                // muted hides it, unmuted shows it.
                if (eventViewModel.callPhoneStatus.value == CallStatusType.CALL_OUT.type  &&
                    (CallManager.mChannelType ==  UserCallStatusBean.ChannelType.SINGLE_VIDEO.type ||
                            CallManager.mChannelType ==  UserCallStatusBean.ChannelType.SINGLE_VOICE.type)
                    ){
                    if (!GroupVoiceCallManger.instance.showGroupUI){
                        if (GroupVoiceCallManger.instance.muteLocalVideoStream){
                            setupCameraPreview(false)
                        }else{
                            setupCameraPreview(true)
                        }
                    }
                }

                // In a connected one-to-one call the big and small video views are reassigned,
                // because who fills the big view depends on the local camera flag.
                if (eventViewModel.callPhoneStatus.value == CallStatusType.CALLING.type ){
                    if (!GroupVoiceCallManger.instance.showGroupUI){
                        applyVideoLayout()
                    }
                }


                // Only this button's cell is redrawn, with the bean changed in place above.
                callButtonAdapter.notifyItemChanged(position)
                return@setOnItemClickListener
            }


            // Microphone toggle: the engine is called with the inverse of the current flag.
            if (callButtonAdapter.data[position].btnType ==
                ChatBtnBean.BtnType.Mic.value
            ) {
                if (ClickUtil.isFastClick()) return@setOnItemClickListener

                if (GroupVoiceCallManger.instance.isOccupied.value == OccupiedState.CALL) {
                    ToastUtil.showToast(R.string.meeting_occupied)
                    return@setOnItemClickListener
                }

                GroupVoiceCallManger.instance.muteLocalAudioStream(!GroupVoiceCallManger.instance.muteLocalAudioStream)
                // The flag is read after the engine call, so the branch taken assumes the manager
                // has already stored the new value.
                if (GroupVoiceCallManger.instance.muteLocalAudioStream) {
                    GroupVoiceCallManger.instance.callBtnList[position].also {
                        it.btnImage = "call_mic_off.png"
                        it.btnText = getString(R.string.video_chat_mic_off)
                    }

                    if (GroupVoiceCallManger.instance.showGroupUI) {
                        val videoUserStatusBean: VoiceCallUserStatusBean? =
                            groupVoiceCallUserAdapter.data.find { it.userId == GroupVoiceCallManger.instance.myImUserId }
                        if (videoUserStatusBean!=null){
                            videoUserStatusBean.extendValue?.isOpenMic= 0
                            groupVoiceCallUserAdapter.notifyDataSetChanged()
                        }
                    }

                } else {
                    GroupVoiceCallManger.instance.callBtnList[position].also {
                        it.btnImage = "call_mic_on.png"
                        it.btnText = getString(R.string.video_chat_mic_on)
                    }
                    if (GroupVoiceCallManger.instance.showGroupUI) {
                        val videoUserStatusBean: VoiceCallUserStatusBean? =
                            groupVoiceCallUserAdapter.data.find { it.userId == GroupVoiceCallManger.instance.myImUserId }
                        if (videoUserStatusBean!=null){
                            videoUserStatusBean.extendValue?.isOpenMic= 1
                            groupVoiceCallUserAdapter.notifyDataSetChanged()
                        }
                    }
                }

                callButtonAdapter.notifyItemChanged(position)
                return@setOnItemClickListener
            }

            // Speaker toggle: any route other than 2 switches to 2. From route 2 it falls back to
            // bluetooth, then a wired headset, then the earpiece, whichever is present.
            if (callButtonAdapter.data[position].btnType ==
                ChatBtnBean.BtnType.Speaker.value
            ) {
                if (ClickUtil.isFastClick()) return@setOnItemClickListener

                if (GroupVoiceCallManger.instance.isOccupied.value ==  OccupiedState.CALL) {
                    ToastUtil.showToast(R.string.meeting_occupied)
                    return@setOnItemClickListener
                }

                // Example: route 4 sets route 2 with the speaker icon. Route 2 with a wired
                // headset plugged in and no bluetooth sets route 4 with the earpiece icon.
                if (GroupVoiceCallManger.instance.mCurrentAudioRoute != 2) {
                    mDatabind.btnTopSwitchVoice.setImageName("call_speaker_nav.png")
                    GroupVoiceCallManger.instance.setAudioRoute(2)
                    GroupVoiceCallManger.instance.callBtnList[position].also {
                        it.btnImage = "call_speaker.png"
                        it.btnText = getString(R.string.video_chat_speaker_on)
                    }
                } else {

                    val audioManager =
                        getSystemService(AUDIO_SERVICE) as AudioManager //这里设置扬声器属性
                    var isBluetoothConnected = false
                    var isEarpieceConnected = false

                    // From API 31 (S) on, only devices usable for communication are considered; on
                    // older releases every output device is listed.
                    val audioDevices: List<AudioDeviceInfo> =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                            audioManager.availableCommunicationDevices
                        else
                            audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).toList()

                    // 遍历所有可用音频设备
                    for (device in audioDevices) {
                        // Bluetooth SCO or A2DP counts as bluetooth, and a wired headset or
                        // headphones count as wired. Other device types are ignored.
                        when (device.type) {
                            // 检测蓝牙设备（包括耳机）
                            AudioDeviceInfo.TYPE_BLUETOOTH_SCO,
                            AudioDeviceInfo.TYPE_BLUETOOTH_A2DP -> {
                                isBluetoothConnected = true
                            }

                            // 检测有线耳机
                            AudioDeviceInfo.TYPE_WIRED_HEADSET,
                            AudioDeviceInfo.TYPE_WIRED_HEADPHONES -> {
                                isEarpieceConnected = true
                            }
                        }
                    }
                    // Bluetooth wins when both kinds are present.
                    if (isBluetoothConnected) {
                        mDatabind.btnTopSwitchVoice.setImageName("call_bluetooth_nav.png")
                        GroupVoiceCallManger.instance.setAudioRoute(3)
                    } else if (isEarpieceConnected) {
                        mDatabind.btnTopSwitchVoice.setImageName("call_earpiece_nav.png")
                        GroupVoiceCallManger.instance.setAudioRoute(4)
                    } else {
                        mDatabind.btnTopSwitchVoice.setImageName("call_earpiece_nav.png")
                        GroupVoiceCallManger.instance.setAudioRoute(1)
                    }

                    // Every path out of speaker mode marks the button as off.
                    GroupVoiceCallManger.instance.callBtnList[position].also {
                        it.btnImage = "call_speaker_off.png"
                        it.btnText = getString(R.string.video_chat_speaker_close)
                    }
                }
                callButtonAdapter.notifyItemChanged(position)
                return@setOnItemClickListener
            }
            if (callButtonAdapter.data[position].btnType ==
                ChatBtnBean.BtnType.SwitchCamera.value
            ) {

                // Camera switching has no fast-click guard, only the occupied check.
                if (GroupVoiceCallManger.instance.isOccupied.value == OccupiedState.CALL) {
                    ToastUtil.showToast(R.string.meeting_occupied)
                    return@setOnItemClickListener
                }

                GroupVoiceCallManger.instance.switchCamera()
                return@setOnItemClickListener
            }
            if (callButtonAdapter.data[position].btnType ==
                ChatBtnBean.BtnType.HangUp.value
            ) {

                // Hanging up a connected call and cancelling an outgoing call run the same steps:
                // hangup tone after 100 ms, hangupType 1, hang up as the local user, status
                // NOTHING, then close. Any other status does nothing.
                if (eventViewModel.callPhoneStatus.value == CallStatusType.CALLING.type) {

                    if (ClickUtil.isFastClick()) return@setOnItemClickListener
                    // The tone is posted through mainHandler rather than played at once.
                    mainHandler.postDelayed(
                        {
                            MediaPlayerUtil.playMusic(
                                true, false,
                                R.raw.ringtone_call_hangup
                            )
                        }, 100
                    )
                    GroupVoiceCallManger.instance.hangupType = 1
                    GroupVoiceCallManger.instance.hangup(myImUserId)
                    eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
                    finish(2)

                } else if (eventViewModel.callPhoneStatus.value == CallStatusType.CALL_OUT.type) {

                    if (ClickUtil.isFastClick()) return@setOnItemClickListener

                    mainHandler.postDelayed(
                        {
                            MediaPlayerUtil.playMusic(
                                true, false,
                                R.raw.ringtone_call_hangup
                            )
                        }, 100
                    )
                    GroupVoiceCallManger.instance.hangupType = 1
                    GroupVoiceCallManger.instance.hangup(myImUserId)
                    eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
                    finish(3)
                } else if (eventViewModel.callPhoneStatus.value == CallStatusType.CALL_IN.type) {

                    // An incoming call is rejected through the manager instead of hung up.
                    if (ClickUtil.isFastClick()) return@setOnItemClickListener

                    GroupVoiceCallManger.instance.handleRejectAnswer()
                    finish(4)
                }
                return@setOnItemClickListener
            }
            if (callButtonAdapter.data[position].btnType ==
                ChatBtnBean.BtnType.Answer.value
            ) {

                // Before answering, a system phone call in progress is checked. The dialog's
                // button hangs up this call and closes instead of answering.
                if (ClickUtil.isFastClick()) return@setOnItemClickListener
                MediaPlayerUtil.playMusic()
                if (AppUtil.isSystemTelephonyCalling(this@GroupVoiceCallActivity.baseContext)) {
                    val mess: String = getString(R.string.system_telephony_calling)
                    showSingleButtonDialog(mess
                    ) {
                        GroupVoiceCallManger.instance.hangupType = 1
                        GroupVoiceCallManger.instance.hangup()
                        eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
                        finish(5)
                    }
                    return@setOnItemClickListener
                }
                // No system call is active, so the normal permission-then-answer path runs.
                answerClick()
                return@setOnItemClickListener
            }

            if (callButtonAdapter.data[position].btnType ==
                ChatBtnBean.BtnType.SwitchSpeaker.value
            ) {
                // Answers with the camera off: the flag is set before the guards, so even a tap
                // stopped by the fast-click guard leaves the flag muted.
                mDatabind.myScreenVideo.visibility = View.GONE
                GroupVoiceCallManger.instance.muteLocalVideoStream = true
                if (ClickUtil.isFastClick()) return@setOnItemClickListener
                MediaPlayerUtil.playMusic()
                if (AppUtil.isSystemTelephonyCalling(this@GroupVoiceCallActivity.baseContext)) {
                    val mess: String = getString(R.string.system_telephony_calling)
                    showSingleButtonDialog(mess
                    ) {
                        GroupVoiceCallManger.instance.hangupType = 1
                        GroupVoiceCallManger.instance.hangup()
                        eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
                        finish(6)
                    }
                    return@setOnItemClickListener
                }
                answerClick()
                // answerClick only starts the permission request, so this mute is sent before the
                // answer completes, not after.
                GroupVoiceCallManger.instance.muteLocalVideoStream(true)
            }}
    }

    /**
     * Sets visibility and the button set for one call status. A status that matches no branch
     * changes nothing. It is called on start and again after leaving picture-in-picture.
     */
    fun initUI(type: Int) {
        // Connected: the route buttons are shown, the group grid or the one-to-one layout is drawn
        // depending on showGroupUI, and button set 0 is loaded.
        if (type == CallStatusType.CALLING.type) {
            mDatabind.btnTopSwitchVoice.visibility = View.VISIBLE
            mDatabind.btnTopSwitchVoiceArrow.visibility = View.VISIBLE

            // Group calls hide the single-call big video and the local preview; the grid shows
            // each member.
            if (GroupVoiceCallManger.instance.showGroupUI) {
                mDatabind.videoGroupLayout.visibility = View.VISIBLE
                GroupVoiceCallManger.instance.muteLocalVideoStream(GroupVoiceCallManger.instance.muteLocalVideoStream)
                setupCameraPreview(false)
                mDatabind.myScreenVideo.visibility= View.GONE

            } else {
                mDatabind.videoGroupLayout.visibility = View.INVISIBLE
                mDatabind.callingHeader.loadRoundedAvatar(GroupVoiceCallManger.instance.fromHeaderImg, 20)
                GroupVoiceCallManger.instance.muteLocalVideoStream(GroupVoiceCallManger.instance.muteLocalVideoStream)
                applyVideoLayout()
            }

            mDatabind.tvTitle.visibility = View.VISIBLE

            mDatabind.rootWaiting.visibility = View.GONE
            mDatabind.invokeGroup.visibility = View.GONE
            mDatabind.invokeTipsText.visibility = View.GONE

            callButtonAdapter.setList(GroupVoiceCallManger.instance.getBtnDataList(0))

        } else if (type == CallStatusType.CALL_IN.type) {
            // Ringing: route buttons are hidden. Voice calls get button set 3 with the camera
            // marked muted and no preview; other call types get set 1 with the local preview
            // shown.
            mDatabind.btnTopSwitchVoice.visibility = View.GONE
            mDatabind.btnTopSwitchVoiceArrow.visibility = View.GONE
            if (GroupVoiceCallManger.instance.showGroupUI) {

                // In group mode both group and single voice channel types count as voice.
                if (CallManager.mChannelType == UserCallStatusBean.ChannelType.GROUP_VOICE.type || CallManager.mChannelType == UserCallStatusBean.ChannelType.SINGLE_VOICE.type) {
                    setupCameraPreview(false)
                    callButtonAdapter.setList(GroupVoiceCallManger.instance.getBtnDataList(3))
                    mDatabind.invokeTipsText.text = getString(R.string.voice_group_chat_invite_you)
                    GroupVoiceCallManger.instance.muteLocalVideoStream=true
                } else {
                    setupCameraPreview(true)
                    callButtonAdapter.setList(GroupVoiceCallManger.instance.getBtnDataList(1))
                    mDatabind.invokeTipsText.text = getString(R.string.video_group_chat_invite_you)
                }

                mDatabind.videoGroupLayout.visibility = View.INVISIBLE
            } else {
                mDatabind.videoGroupLayout.visibility = View.INVISIBLE
                // In one-to-one mode only the single voice type counts as voice; every other type
                // is treated as video.
                if (CallManager.mChannelType == UserCallStatusBean.ChannelType.SINGLE_VOICE.type) {
                    mDatabind.invokeTipsText.text = getString(R.string.voice_chat_invite_you)
                    setupCameraPreview(false)
                    GroupVoiceCallManger.instance.muteLocalVideoStream = true
                    callButtonAdapter.setList(GroupVoiceCallManger.instance.getBtnDataList(3))
                } else {
                    mDatabind.invokeTipsText.text = getString(R.string.video_chat_invite_you)
                    setupCameraPreview(true)
                    callButtonAdapter.setList(GroupVoiceCallManger.instance.getBtnDataList(1))
                }
            }

            // Inviting is not possible before answering, so the add button is hidden, and the
            // header shows the inviter.
            mDatabind.btnAdd.visibility = View.GONE
            setInvitedUserInfo()


            // The floating window shows the waiting text until the status changes.
            eventViewModel.callFloatWindowText.value =
                getString(R.string.waiting)
            mDatabind.videoGroupLayout.visibility = View.INVISIBLE
            mDatabind.invokeTipsText.visibility = View.VISIBLE
        } else if (type == CallStatusType.JOIN_GROUP_VOICE.type) {
            // Joining an existing group call always uses the group UI. The camera starts muted
            // only for a group voice channel.
            GroupVoiceCallManger.instance.showGroupUI = true
            mDatabind.btnTopSwitchVoice.visibility = View.VISIBLE
            mDatabind.btnTopSwitchVoiceArrow.visibility = View.VISIBLE
            mDatabind.videoGroupLayout.visibility = View.VISIBLE
            setupCameraPreview(false)
            mDatabind.myScreenVideo.visibility= View.GONE
            callButtonAdapter.setList(GroupVoiceCallManger.instance.getBtnDataList(0))
            // The flag is set first and then applied, so the engine and the flag agree.
            if (CallManager.mChannelType == UserCallStatusBean.ChannelType.GROUP_VOICE.type) {
                GroupVoiceCallManger.instance.muteLocalVideoStream = true
            }else{
                GroupVoiceCallManger.instance.muteLocalVideoStream = false
            }
            GroupVoiceCallManger.instance.muteLocalVideoStream(GroupVoiceCallManger.instance.muteLocalVideoStream)
        } else if (type == CallStatusType.CALL_OUT.type) {

            // Dialing: group calls show the grid at once. One-to-one calls show the invited user's
            // header and tips, using button set 2 for voice and set 0 with the local preview for
            // video.
            mDatabind.btnTopSwitchVoice.visibility = View.VISIBLE
            mDatabind.btnTopSwitchVoiceArrow.visibility = View.VISIBLE
            if (GroupVoiceCallManger.instance.showGroupUI) {
                mDatabind.tipsText.visibility = View.INVISIBLE
                mDatabind.tvTitle.visibility = View.VISIBLE
                mDatabind.tvTitle.text = getString(R.string.video_chat_title)
                setupCameraPreview(false)
                mDatabind.myScreenVideo.visibility= View.GONE
                mDatabind.videoGroupLayout.visibility = View.VISIBLE
                callButtonAdapter.setList(GroupVoiceCallManger.instance.getBtnDataList(0))

                GroupVoiceCallManger.instance.muteLocalVideoStream(GroupVoiceCallManger.instance.muteLocalVideoStream)

            } else {
                mDatabind.tvTitle.visibility = View.GONE
                mDatabind.tipsText.visibility = View.VISIBLE
                setInvitedUserInfo()

                mDatabind.videoGroupLayout.visibility = View.INVISIBLE
                if (CallManager.mChannelType == UserCallStatusBean.ChannelType.SINGLE_VOICE.type) {
                    setupCameraPreview(false)
                    callButtonAdapter.setList(GroupVoiceCallManger.instance.getBtnDataList(2))
                } else {
                    setupCameraPreview(true)
                    callButtonAdapter.setList(GroupVoiceCallManger.instance.getBtnDataList(0))
                }
            }
            // The waiting grid and invite tips belong to incoming calls only and stay hidden while
            // dialing.
            eventViewModel.callFloatWindowText.value =
                getString(R.string.waiting)
            mDatabind.rootWaiting.visibility = View.GONE
            mDatabind.invokeTipsText.visibility = View.GONE
        }
    }

    /**
     * 根据本人摄像头开关、对方视频开关以及大小窗状态应用单人视频布局
     */
    private fun applyVideoLayout() {
        // Needs the other party as the first invited user and returns without a layout when the
        // list is empty.
        if (GroupVoiceCallManger.instance.invitedUserList.isEmpty()) return

        // Set by tapping the small window. When true, the other party always fills the big view.
        val mySingVideoIsFloatWindow: Boolean = GroupVoiceCallManger.instance.mySingVideoIsFloatWindow

        val oppositeUserId: Number? = GroupVoiceCallManger.instance.invitedUserList[0].extendValue?.steadyWorkUserId

        val oppositeUserAvatar: String? = GroupVoiceCallManger.instance.invitedUserList[0].extendValue?.avatar

        // Only the value 1 counts as camera on; a missing extendValue counts as off.
        val isOpenVideo = GroupVoiceCallManger.instance.invitedUserList[0].extendValue?.isOpenVideo==1

        val isMeFullScreen = GroupVoiceCallManger.instance.muteLocalVideoStream

        if (isMeFullScreen&&!isOpenVideo || mySingVideoIsFloatWindow) {//大图显示对方

            oppositeUserId?.let { userId ->
                GroupVoiceCallManger.instance
                    .setupRemoteVideo(
                        mDatabind.myScreenVideo,
                        userId.toInt(), 1
                    )
            }
            // In the big view the remote video shows only while their camera is on; otherwise
            // their avatar takes its place.
            mDatabind.myScreenVideo.visibility = if (isOpenVideo ) {
                View.VISIBLE
            } else {
                View.GONE
            }

            mDatabind.callingHeader.visibility = if (isOpenVideo) {
                View.GONE
            } else {
                View.VISIBLE
            }

            if (!isOpenVideo) {
                mDatabind.callingHeader.loadRoundedAvatar(oppositeUserAvatar, 20)
            }

            // The local video is bound to the small window, and the small window shows my video
            // only while my camera is unmuted, else my avatar.
            GroupVoiceCallManger.instance
                .setupLocalVideo(
                    mDatabind.smallFloatVideo,
                    GroupVoiceCallManger.instance.myUid,
                )

            val myBean: ContactUserBean? = appViewModel.getMyUserInfo("")
            if (myBean != null)
                mDatabind.smallFloatHeader.loadRoundedAvatar(myBean.avatar, 20)
            updateSmallFloatVideoContent(!GroupVoiceCallManger.instance.muteLocalVideoStream)
        } else {
            GroupVoiceCallManger.instance
                .setupLocalVideo(
                    mDatabind.myScreenVideo,
                    GroupVoiceCallManger.instance.myUid,
                )

            mDatabind.myScreenVideo.visibility = if (GroupVoiceCallManger.instance.muteLocalVideoStream ) {
                View.GONE
            } else {
                View.VISIBLE
            }
            mDatabind.callingHeader.visibility =if (GroupVoiceCallManger.instance.muteLocalVideoStream ) {
                View.VISIBLE
            } else {
                View.GONE
            }

            if ( GroupVoiceCallManger.instance.muteLocalVideoStream) {
                val myBean: ContactUserBean? = appViewModel.getMyUserInfo("")
                if (myBean != null)
                    mDatabind.callingHeader.loadRoundedAvatar(myBean.avatar, 20)
            }

            // The remote video is bound to the small window only when the other party's id is
            // known. Their avatar is loaded in any case.
            if (oppositeUserId != null) {
                GroupVoiceCallManger.instance
                    .setupRemoteVideo(
                        mDatabind.smallFloatVideo,
                        oppositeUserId.toInt(),
                        1,
                    )
            }
            mDatabind.smallFloatHeader.loadRoundedAvatar(oppositeUserAvatar, 20)
            updateSmallFloatVideoContent(isOpenVideo)
        }
        // Visibility is recomputed last, because it depends on both camera flags set above.
        updateSmallWindowVisibility()
    }

    /**
     * 更新本地悬浮窗可见性
     */
    private fun updateSmallWindowVisibility() {
        // The small window appears only in a connected one-to-one call while at least one of the
        // two cameras is on. Example: both cameras off hides it, and my camera off with theirs on
        // shows it.
        if (GroupVoiceCallManger.instance.showGroupUI) {
            showSmallFloatVideo(false)
            return
        }
        // Any status other than CALLING hides it, including ringing and dialing.
        if (eventViewModel.callPhoneStatus.value != CallStatusType.CALLING.type) {
            showSmallFloatVideo(false)
            return
        }
        // 本地：根据开关状态决定是否显示小窗
        showSmallFloatVideo((!GroupVoiceCallManger.instance.muteLocalVideoStream||GroupVoiceCallManger.instance.opponentPeopleCam))
    }

    /**
     * Exactly one of the video surface and the avatar is visible at any time.
     */
    private fun updateSmallFloatVideoContent(hasCustomCover: Boolean) {
        mDatabind.smallFloatVideo.visibility = if (hasCustomCover) View.VISIBLE else View.GONE
        mDatabind.smallFloatHeader.visibility = if (!hasCustomCover) View.VISIBLE else View.GONE
    }

    /**
     * 设置指定页面的小圆点的选中状态。
     *
     */
    private fun setIndicatorLayout() {
        // The dots are rebuilt only when the page count has changed; a change of members that
        // keeps the same count leaves them as they are.
        val totalPageCount: Int = pageLayoutManager.totalPageCount
        if (totalPageCount != oldPageIndex) {
            oldPageIndex = totalPageCount

            // One page or none hides the dots and gives the grid its full height. More pages take
            // 22 dp off the page height for the dot row.
            if (totalPageCount <= 1) {
                mDatabind.indicatorLayout.visibility = View.GONE
                pageLayoutManager.setLayoutHeight(recycleHeight)
            } else {
                pageLayoutManager.setLayoutHeight(recycleHeight - dp2px(22))
                mDatabind.indicatorLayout.visibility = View.VISIBLE
            }

            // 初始化点相关控件
            val dotParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // setMargins takes pixels, so the dot spacing is 8 px on every side, whatever the
            // density.
            dotParams.setMargins(8, 8, 8, 8)

            // A new list each time, so onPageChange never touches dots that were removed.
            dotViews = ArrayList<ImageView>()
            dotViews!!.clear()
            // 移除已有的子 View
            mDatabind.indicatorLayout.removeAllViews()

            // Example: three pages give three dots, and the first starts selected.
            for (i in 0 until totalPageCount) {
                val imageView: ImageView = ImageView(this)
                imageView.layoutParams = dotParams
                imageView.setImageResource(R.drawable.circle_metting_normal)
                imageView.isSelected = (i == 0)
                if (dotViews != null) dotViews!!.add(imageView)
                if (i == 0) {
                    imageView.setImageResource(R.drawable.circle_metting_select)
                }
                mDatabind.indicatorLayout.addView(imageView)
            }
        }
    }

    /**
     * reoder 列表排序
     */
    private fun setBigUser(userId: String) {

        //先还原
        if (GroupVoiceCallManger.instance.isListStyle.get() == ListStyleStyleType.big.type) {
            // Any member already enlarged is put back at the index saved when they were enlarged,
            // or at the end if that index no longer fits. This keeps the order of the remaining
            // tiles.
            val bean: VoiceCallUserStatusBean? = groupVoiceCallUserAdapter.data.find { it.userId == GroupVoiceCallManger.instance.moveUserID }
            if (bean != null) {
                groupVoiceCallUserAdapter.data.remove(bean)
                groupVoiceCallUserAdapter.notifyDataSetChanged()
                bean.isBigMode=false

                // Example: [c, a, b, d] with c saved at index 2 becomes [a, b, d], then [a, b, c,
                // d].
                if (GroupVoiceCallManger.instance.moveUserPosition < groupVoiceCallUserAdapter.data.size && GroupVoiceCallManger.instance.moveUserPosition >= 0) {
                    groupVoiceCallUserAdapter.data.add(GroupVoiceCallManger.instance.moveUserPosition, bean)
                } else {
                    groupVoiceCallUserAdapter.data.add(bean )
                }
                groupVoiceCallUserAdapter.notifyDataSetChanged()

            }
        }

        // The big style is set on each loop pass, so it is set whenever the grid is not empty,
        // even if the id is not found.
        for (i in 0 until groupVoiceCallUserAdapter.data.size) {
            GroupVoiceCallManger.instance.isListStyle.set(ListStyleStyleType.big.type)
            val userStatusBean = groupVoiceCallUserAdapter.data[i]
            if (userStatusBean.userId == userId) {
                // Example: tapping c in [a, b, c, d] stores index 2 and gives [c, a, b, d], with c
                // marked big.
                GroupVoiceCallManger.instance.moveUserID = userId
                GroupVoiceCallManger.instance.moveUserPosition = i
                groupVoiceCallUserAdapter.data.remove(userStatusBean)
                userStatusBean.isBigMode=true
                groupVoiceCallUserAdapter.data.add(0, userStatusBean)
                groupVoiceCallUserAdapter.notifyDataSetChanged()
                break
            }
        }
        setIndicatorLayout()
    }

    /**
     * setSmall 列表排序
     */
    private fun setSmall(userId: String) {
        // Undoes setBigUser for the given member by putting them back at the saved index. An
        // unknown id changes only the dots.
        val bean: VoiceCallUserStatusBean? =
            groupVoiceCallUserAdapter.data.find { it.userId == userId }
        if (bean != null) {
            GroupVoiceCallManger.instance.isListStyle.set(ListStyleStyleType.small.type)
            groupVoiceCallUserAdapter.data.remove(bean)
            bean.isBigMode=false

            // The saved index is bounds-checked against the shortened list. If it no longer fits,
            // the member is appended instead.
            if (GroupVoiceCallManger.instance.moveUserPosition < groupVoiceCallUserAdapter.data.size && GroupVoiceCallManger.instance.moveUserPosition >= 0) {
                groupVoiceCallUserAdapter.data.add(GroupVoiceCallManger.instance.moveUserPosition, bean)
            } else {
                groupVoiceCallUserAdapter.data.add(bean)
            }

            groupVoiceCallUserAdapter.notifyDataSetChanged()
        }
        setIndicatorLayout()
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()

        // 用户按Home键时进入小窗口
        if (PiPHelper.isPiPSupported() && !isInPiPMode && !isFinishing) {
            // Home during a connected call shrinks the call into picture-in-picture when the
            // device supports it and the screen is not already in that mode or closing.
            if (eventViewModel.callPhoneStatus.getValue() == CallStatusType.CALLING.type) {
                PiPHelper.enterPiPMode(this)
            }
        }
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        handlePiPModeChanged(isInPictureInPictureMode)
    }

    /**
     * Hides every control not needed in the small picture-in-picture window. On exit it restores
     * them, re-runs initUI for the current status and recomputes the small window.
     */
    private fun handlePiPModeChanged(enteringPiP: Boolean) {
        isInPiPMode = enteringPiP

        if (enteringPiP) {
            // 进入小窗口模式时隐藏不必要的控件
            mDatabind.callButtonRecycleView.visibility = View.GONE
            mDatabind.btnTopSwitchVoice.visibility = View.GONE
            mDatabind.btnTopSwitchVoiceArrow.visibility = View.GONE
            mDatabind.btnClose.visibility = View.GONE
            mDatabind.btnAdd.visibility = View.GONE
            mDatabind.tvTitle.visibility = View.GONE
            mDatabind.indicatorLayout.visibility = View.GONE
            mDatabind.tipsText.visibility = View.GONE
            mDatabind.systemCallingText.visibility = View.GONE
            mDatabind.statusBar.visibility = View.GONE

            // 单人通话时隐藏头像
            if (!GroupVoiceCallManger.instance.showGroupUI) {
                // In a one-to-one call the avatar is hidden too, leaving only the video views.
                mDatabind.callingHeader.visibility = View.GONE
            }
        } else {
            // 退出小窗口模式时恢复控件
            mDatabind.callButtonRecycleView.visibility = View.VISIBLE
            mDatabind.btnClose.visibility = View.VISIBLE
            mDatabind.btnAdd.visibility = View.VISIBLE
            mDatabind.tvTitle.visibility = View.VISIBLE
            mDatabind.statusBar.visibility = View.VISIBLE
            // The dots return only when more than one page was last drawn.
            if (oldPageIndex > 1) mDatabind.indicatorLayout.visibility = View.VISIBLE

            // 根据当前状态更新布局
            eventViewModel.callPhoneStatus.value?.let { initUI(it) }

            // initUI does not set the small window, so its visibility is recomputed separately.
            updateSmallWindowVisibility()
        }
    }

    /**
     * 启动前台服务显示通话通知
     */
    private fun showCallNotification() {
        // The notification comes from the foreground service started here.
        ForegroundService.startForegroundService(this)
    }

    /**
     * 支持画中画时进入画中画，否则显示通话通知并关闭页面
     */
    private fun minimizeCallCompat() {
        // Picture-in-picture is preferred. Without it, the call is kept visible through the
        // service notification and the screen closes.
        if (PiPHelper.isPiPSupported()) {
            showSmallFloatVideo(false)
            PiPHelper.enterPiPMode(this)
            return
        }
        showCallNotification()
        finish(7)
    }

    /**
     * 获取已连接蓝牙音频设备的名称，无蓝牙设备时返回null
     */
    private fun getBluetoothAudioDeviceType(audioManager: AudioManager): String? {
        // Only the first bluetooth output is used. Returns null when there is none.
        val bluetoothDevice = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).firstOrNull {
            it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
        } ?: return null
        // The product name is used when present; otherwise every type falls back to the same
        // generic text.
        return bluetoothDevice.productName?.toString() ?: when (bluetoothDevice.type) {
            AudioDeviceInfo.TYPE_BLUETOOTH_SCO -> getString(R.string.my_blue_devices)
            AudioDeviceInfo.TYPE_BLUETOOTH_A2DP -> getString(R.string.my_blue_devices)
            else -> getString(R.string.my_blue_devices)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupSmallWindowDrag() {
        var dX = 0f
        var dY = 0f
        var startX = 0f
        var startY = 0f

        // Tap versus drag is judged on the total distance from the touch-down point, while the
        // move itself uses the per-event delta.
        val touchSlop = dp2px(10).toFloat() // 拖拽阈值10dp
        val margin = dp2px(16).toFloat() // 边距16dp

        // Touch handling returns true for down, move and up, so this view takes the whole gesture.
        mDatabind.smallFloatContainer.setOnTouchListener { view, event ->
            when (event.action) {
                // Any running snap animation is cancelled, so the drag starts from where the
                // window is now.
                MotionEvent.ACTION_DOWN -> {
                    view.animate().cancel()
                    dX = event.rawX
                    dY = event.rawY
                    startX = dX
                    startY = dY
                    true
                }

                // The per-event delta is added to the translation, and the window is then pushed
                // back inside its parent on each side.
                MotionEvent.ACTION_MOVE -> {
                    val newDx = event.rawX - dX
                    val newDy = event.rawY - dY
                    view.translationX = view.translationX + newDx
                    view.translationY = view.translationY + newDy
                    // 边界限制，不超出父布局
                    val parentWidth = (view.parent as? View)?.width ?: return@setOnTouchListener true
                    // If the parent is not a View, the move is applied without clamping.
                    val parentHeight = (view.parent as? View)?.height ?: return@setOnTouchListener true
                    // Example: left 20, translationX -50 gives currentLeft -30, so translationX
                    // becomes -20 and the left edge rests at 0.
                    val currentLeft = view.left + view.translationX
                    val currentTop = view.top + view.translationY
                    val currentRight = currentLeft + view.width
                    val currentBottom = currentTop + view.height

                    if (currentLeft < 0) {
                        view.translationX = view.translationX - currentLeft
                    }
                    if (currentTop < 0) {
                        view.translationY = view.translationY - currentTop
                    }
                    if (currentRight > parentWidth) {
                        view.translationX = view.translationX - (currentRight - parentWidth)
                    }
                    if (currentBottom > parentHeight) {
                        view.translationY = view.translationY - (currentBottom - parentHeight)
                    }

                    dX = event.rawX
                    dY = event.rawY
                    true
                }

                // Example: with touchSlop at 30 px, a release 12 px right and 5 px down from the
                // start counts as a tap and swaps the videos. A release 80 px away snaps the
                // window to the nearest side.
                MotionEvent.ACTION_UP -> {
                    // 计算移动距离
                    val moveX = abs(event.rawX - startX)
                    val moveY = abs(event.rawY - startY)

                    // 判断是拖动还是点击（移动距离小于阈值视为点击）
                    if (moveX < touchSlop && moveY < touchSlop) {
                        swapSmallAndBigVideo()
                    } else {
                        snapToEdge(view)
                    }
                    true
                }

                else -> false
            }
        }
    }
    /**
     * Animates the window to the side its centre is nearer to, leaving a 16 dp gap. Vertical
     * position is kept.
     */
    private fun snapToEdge(view: View) {
        val parentWidth = (view.parent as? View)?.width?: return
        val centerX = view.left + view.translationX + view.width / 2f
        val margin = dp2px(16).toFloat()
        // Example: parent 1080 px, margin 48 px, left 700, width 300, translation 0 give centre
        // 850, past 540, so targetX = 1080 - 48 - 300 - 700 = 32, and the right edge ends at 1032.
        val targetX = if (centerX < parentWidth / 2f) {
            margin - view.left // 左边缘
        } else {
            parentWidth.toFloat() - margin - view.width - view.left // 右边缘
        }

        // Moves for 250 ms and slows toward the end.
        view.animate()
            .translationX(targetX)
            .setDuration(250)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    /**
     * A tap on the small window flips which party fills the big view, then redraws both views.
     */
    private fun swapSmallAndBigVideo() {
        // 切换标识：本人/对方交换大小窗
        GroupVoiceCallManger.instance.mySingVideoIsFloatWindow = !GroupVoiceCallManger.instance.mySingVideoIsFloatWindow
        applyVideoLayout()
    }

    /**
     * The small window is hidden whenever the screen stops. onResume and the status observers
     * bring it back.
     */
    override fun onStop() {
        super.onStop()
        showSmallFloatVideo(false)
    }

    /**
     * Controls the container that holds both the small video and the small avatar.
     */
    private fun showSmallFloatVideo(enable: Boolean) {
        mDatabind.smallFloatContainer.visibility = if (enable) View.VISIBLE else View.GONE
    }

    /**
     * Copies isOpenVideo and isOccupied from list A onto the beans of list B with the same userId.
     * B keeps its order and all other fields. Example: A has u1 with video 1 and B has u1 with
     * video 0, so B's u1 ends with 1.
     */
    fun syncBListWithAOptimize(
         alist: List<VoiceCallUserStatusBean>,
         blist: List<VoiceCallUserStatusBean>
    ) {
        // 构建A的userId到Bean的映射（快速查找）
        val aMap = alist.associateBy { it.userId }

        // 遍历B，根据A更新isOpenVideo和isOccupied（B的数组位置不变，其他顺序不变）
        for (bBean in blist) {
            // B beans without a match in A, and B beans with no extendValue, are left unchanged.
            val aBean = aMap[bBean.userId]
            if (aBean != null) {
                // 只更新extendValue中的isOpenVideo和isOccupied字段，不管其他
                bBean.extendValue?.isOpenVideo = aBean.extendValue!!.isOpenVideo
                // A matched A bean without extendValue throws NullPointerException from the `!!`.
                bBean.extendValue?.isOccupied = aBean.extendValue!!.isOccupied
            }
        }
    }
}
