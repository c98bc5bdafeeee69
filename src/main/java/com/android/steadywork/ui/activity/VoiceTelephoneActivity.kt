/*
 * Shows a one-to-one voice call screen for outgoing, incoming and in-progress calls. It switches
 * between two layouts by the status in eventViewModel.callPhoneStatus: cl1 for dialing or talking,
 * and cl2 for answering or rejecting. initView reads the call parameters from the intent, or from
 * TelephoneManger when the screen is reopened from the floating window. It then marks who is the
 * inviter and fills in the remote user's avatar and name. On a fresh screen it also sets the
 * channel and starts the countdown, and for outgoing calls it places the call. Later status
 * changes and timer text arrive as EventBus events, and every exit path (hang up, reject,
 * minimise) ends in finish().
 */
package com.android.steadywork.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.event.TelephoneCallFloatWindowTextEvent
import com.android.steadywork.app.event.TelephoneCallStatusEvent
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.showPermissionDeniedAlertDialog
import com.android.steadywork.app.ext.showSingleButtonDialog
import com.android.steadywork.app.manger.TelephoneManger
import com.android.steadywork.app.service.ForegroundService
import com.android.steadywork.app.util.AppUtil
import com.android.steadywork.app.util.ClickUtil
import com.android.steadywork.app.util.NotificationUtils
import com.android.steadywork.app.util.StatusBarUtil
import com.android.steadywork.app.util.SyncManager
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.app.util.VoiceTelephoneTimerUtils
import com.android.steadywork.data.model.enums.CallStatusType
import com.android.steadywork.databinding.FragmentVoiceTelephoneBinding
import com.android.steadywork.viewmodel.request.RequestTelephoneViewModel
import com.android.steadywork.viewmodel.state.VoiceTelephoneViewModel
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.im.imsdk.v1.V2TIMCallback
import com.yz.fastimage.FastImageView
import me.hgj.jetpackmvvm.ext.parseState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.permission.PermissionInterceptor

class VoiceTelephoneActivity : BaseActivity<VoiceTelephoneViewModel, FragmentVoiceTelephoneBinding>() {
    /**
     * Loads the remote user's profile; its userInfoResult is observed in createObserver.
     */
    private val requestTelephoneViewModel: RequestTelephoneViewModel by viewModels()

    /**
     * Call channel id; it is replaced by TelephoneManger.channel when the screen is reopened from
     * the floating window.
     */
    internal var groupId: String = ""

    internal var myImUserId = ""

    private var myTenantId = 0

    private var otherImUserId = ""

    private var otherUserId = ""

    /**
     * True when no usable groupId came in the intent; the call parameters are then taken from
     * TelephoneManger instead of the intent.
     */
    private var openByMinWindow = false

    /**
     * When true, initView skips its permission request and onResume answers the call once through
     * handleAnswerClick.
     */
    private var autoAnswer = false

    /**
     * Set true only when every requested permission is granted, and false on any denial.
     */
    private var hasPermissions = false

    /**
     * Request code for the overlay settings screen, matched in onActivityResult.
     */
    private val OVERLAYS_REQUEST_CODE = 100

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TelephoneCallStatusEvent) {
        // Events can still arrive between finish() and onDestroy, when the views should no longer
        // change.
        if (isFinishing)
            return

        // CALLING switches to the talking layout with the timer, and NOTHING means the call has
        // ended, so the screen closes.
        if (event.status == CallStatusType.CALLING.type) {
            mDatabind.cl1.visibility = View.VISIBLE
            mDatabind.cl2.visibility = View.GONE
            mDatabind.tvTime.visibility = View.VISIBLE
        } else if (event.status == CallStatusType.NOTHING.type) {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TelephoneCallFloatWindowTextEvent) {
        if (isFinishing)
            return

        // A null status also passes, so timer text is shown unless the call is already marked as
        // ended.
        if (eventViewModel.callPhoneStatus.value == null || eventViewModel.callPhoneStatus.value != CallStatusType.NOTHING.type) {
            mDatabind.tvTime.text = event.text
        }
    }

    override fun createObserver() {
        super.createObserver()
        // The cached remote user is shared through eventViewModel; a non-empty alias is preferred
        // over the nickname.
        eventViewModel.callRemoteUser.observe(this) { remoteUser ->
            remoteUser?.apply {
                mDatabind.imgHeader.setImageHeaderUrl(avatar)
                mDatabind.tvRemarks.text = if (!TextUtils.isEmpty(userAlias)) userAlias else nickName
            }
        }

        // Only the success branch updates the header; errors leave the avatar and name as they
        // are.
        requestTelephoneViewModel.userInfoResult.observe(this) {
            parseState(it, {
                mDatabind.imgHeader.setImageHeaderUrl(it.avatar)
                mDatabind.tvRemarks.text = if (!TextUtils.isEmpty(it.userAlias)) it.userAlias else it.nickName
            }, {
            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        StatusBarUtil.setDarkMode(this)
        // A missing "type" extra defaults to CALL_OUT, so the screen treats the call as outgoing.
        eventViewModel.callPhoneStatus.value = intent.getIntExtra("type", CallStatusType.CALL_OUT.type)
        // The string template turns a missing extra into the literal text "null" rather than a
        // Kotlin null.
        otherImUserId = "${intent.getStringExtra("imUserId")}"
        groupId = "${intent.getStringExtra("groupId")}"
        myTenantId = intent.getIntExtra("myTenantId", 0)
        myImUserId = appViewModel.getMyImUserIdByTenantId(myTenantId)
        otherUserId = "${intent.getStringExtra("userId")}"
        autoAnswer = intent.getBooleanExtra("autoAnswer", false)
        openByMinWindow = TextUtils.isEmpty(groupId) || groupId == "null"
        if (openByMinWindow) {
            groupId = TelephoneManger.instance.channel
            myImUserId = TelephoneManger.instance.myImUserId
            myTenantId = appViewModel.getMyTenantIdByImUserId(myImUserId)
            otherImUserId = TelephoneManger.instance.otherImUserId
            mViewModel.enableSpeakerphone.set(TelephoneManger.instance.isSpeakerphoneOn)
            mViewModel.muteLocalAudioStream.set(TelephoneManger.instance.muteLocalAudioStream)
        }

        //标记主叫或被叫
        if (eventViewModel.callPhoneStatus.value == null || eventViewModel.callPhoneStatus.value != CallStatusType.CALL_OUT.type) {
            if (eventViewModel.callPhoneStatus.value == CallStatusType.CALL_IN.type) {
                TelephoneManger.instance.isInviter = false
                TelephoneManger.instance.otherImUserId = otherImUserId
            }
        } else {
            TelephoneManger.instance.isInviter = true
        }

        //根据通话状态设置界面
        eventViewModel.callPhoneStatus.value?.apply {
            if (this == CallStatusType.CALLING.type) {
                mDatabind.cl1.visibility = View.VISIBLE
                mDatabind.cl2.visibility = View.GONE
                mDatabind.tvTime.visibility = View.VISIBLE
            } else if (this == CallStatusType.CALL_IN.type) {
                mDatabind.cl1.visibility = View.GONE
                mDatabind.cl2.visibility = View.VISIBLE
                mDatabind.tvTime.visibility = View.GONE
                //更新悬浮窗显示的文案
                eventViewModel.callFloatWindowText.value = getString(R.string.waiting)
            } else if (this == CallStatusType.CALL_OUT.type) {
                mDatabind.cl1.visibility = View.VISIBLE
                mDatabind.cl2.visibility = View.GONE
                mDatabind.tvTime.visibility = View.VISIBLE
                mDatabind.tvTime.text = getString(R.string.call_outing)
                //更新悬浮窗显示的文案
                eventViewModel.callFloatWindowText.value = getString(R.string.waiting)
                //打电话默认都关闭扬声器
                TelephoneManger.instance.setEnableSpeakerphone(false)
            }
        }

        // The profile is requested only when nothing is cached and the remote IM id is known; any
        // value returned at once is shown immediately.
        if (eventViewModel.callRemoteUser.getValue() == null && !TextUtils.isEmpty(otherImUserId)) {
            //获取远端用户资料
            requestTelephoneViewModel.getRemoteUser(
                otherImUserId, otherUserId, appViewModel.getMyTenantIdByImUserId(myImUserId)
            )?.let {
                mDatabind.imgHeader.setImageHeaderUrl(it.avatar)
                mDatabind.tvRemarks.text = if (!TextUtils.isEmpty(it.userAlias)) it.userAlias else it.nickName
            }
        } else {
            // Also reached when the cache is empty and otherImUserId is blank, in which case the
            // avatar and name are set from null values.
            var remoteUser = eventViewModel.callRemoteUser.getValue()
            mDatabind.imgHeader.setImageHeaderUrl(remoteUser?.avatar)
            mDatabind.tvRemarks.text = if (!TextUtils.isEmpty(remoteUser?.userAlias)) remoteUser?.userAlias else remoteUser?.nickName
        }

        // A screen reopened from the floating window joins a call that is already set up, so the
        // channel and countdown are configured only on a fresh open; both branches do the same
        // setup, and only outgoing calls go on to callVoice.
        if (!openByMinWindow) {
            //判断是谁打的电话
            if (eventViewModel.callPhoneStatus.value == null || eventViewModel.callPhoneStatus.value != CallStatusType.CALL_OUT.type) {
                TelephoneManger.instance.otherImUserId = otherImUserId
                TelephoneManger.instance.setChannel(groupId, myImUserId)
                TelephoneManger.instance.startCountDown()
            } else {
                TelephoneManger.instance.otherImUserId = otherImUserId
                TelephoneManger.instance.setChannel(groupId, myImUserId)
                TelephoneManger.instance.startCountDown()
                //真的打电话
                TelephoneManger.instance.callVoice()
            }
        }

        //获取权限
        if (!autoAnswer && !isFinishing) {
            XXPermissions.with(this)
                .permission(TelephoneManger.requiredPermissions)
                .interceptor(PermissionInterceptor())
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        if (all) {
                            hasPermissions = true

                            // The foreground service is started only when notifications are
                            // allowed.
                            if (NotificationUtils.canShowNotification(this@VoiceTelephoneActivity)) {
                                ForegroundService.startForegroundService(this@VoiceTelephoneActivity)
                            }
                        }
                    }

                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        super.onDenied(permissions, never)
                        hasPermissions = false
                        // When permanently denied, both dialog buttons reject the call, and the
                        // first also opens the app's permission settings; keepImConnection is set
                        // before the app may go to the background.
                        if (never) {
                            App.keepImConnection = true
                            val alertMessage = getString(R.string.microphone_permission_denied)
                            showPermissionDeniedAlertDialog("", alertMessage, {
                                XXPermissions.startPermissionActivity(this@VoiceTelephoneActivity)
                                handleRejectAnswer()
                            }, {
                                handleRejectAnswer()
                            })
                        }
                    }
                })
        }
        setClick()

        // The floating window is hidden while this full screen is showing.
        eventViewModel.callIsShowFloatWindow.postValue(false)
    }

    /**
     * Answers only after all permissions are granted and the signaling message (type 3 on the
     * current channel) succeeds; then it answers in TelephoneManger, marks the call as CALLING,
     * shows the talking layout, starts the timer and syncs the call status.
     */
    private fun handleAnswerClick() {
        XXPermissions.with(this)
            .permission(TelephoneManger.requiredPermissions)
            .interceptor(PermissionInterceptor())
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (all) {
                        hasPermissions = true
                        TelephoneManger.instance.sendIMSignalingMessage(TelephoneManger.instance.channel, TelephoneManger.instance.myImUserId, 3,
                            object : V2TIMCallback {
                                override fun onSuccess() {
                                    TelephoneManger.instance.answer()
                                    eventViewModel.callPhoneStatus.value = CallStatusType.CALLING.type
                                    mDatabind.cl1.visibility = View.VISIBLE
                                    mDatabind.cl2.visibility = View.GONE
                                    mDatabind.tvTime.visibility = View.VISIBLE

                                    VoiceTelephoneTimerUtils.startTimer()

                                    //接听电话时同步通话状态
                                    SyncManager.syncVoiceCall(groupId, myImUserId, 1)
                                }

                                override fun onError(code: Int, desc: String?) {
                                    // Only error code 50 is handled: it shows the
                                    // chat_group_calling toast, marks the status NOTHING and
                                    // closes; other errors leave the incoming layout in place.
                                    if (code == 50) {
                                        ToastUtil.showToast(R.string.chat_group_calling)
                                        eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
                                        finish()
                                    }
                                }
                            })
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    super.onDenied(permissions, never)
                    hasPermissions = false
                    // Unlike the dialog in initView, both buttons here only open the settings, and
                    // the call is not rejected.
                    if (never) {
                        App.keepImConnection = true
                        val alertMessage = getString(R.string.mic_permission_denied)
                        showPermissionDeniedAlertDialog("", alertMessage, {
                            XXPermissions.startPermissionActivity(this@VoiceTelephoneActivity)
                        }, {
                            XXPermissions.startPermissionActivity(this@VoiceTelephoneActivity)
                        })
                    }
                }
            })
    }

    private fun setClick() {
        // btnHangUp ends a call from the dialing or talking layout, while btnHangUp2 rejects from
        // the incoming layout.
        setTouch(mDatabind.btnHangUp, "voicecall_btn_hangup_selected.png", "voicecall_btn_hangup_normal.png",) {
            if (ClickUtil.isFastClick()) {
                return@setTouch
            }
            handleHangUp()
        }

        setTouch(mDatabind.btnHangUp2, "voicecall_btn_hangup_selected.png", "voicecall_btn_hangup_normal.png",) {
            if (ClickUtil.isFastClick()) {
                return@setTouch
            }
            handleRejectAnswer()
        }

        setTouch(mDatabind.btnAnswer, "voicecall_btn_answer_selected.png", "voicecall_btn_answer_normal.png",) {
            if (ClickUtil.isFastClick()) {
                return@setTouch
            }
            // If a system phone call is active, the app call cannot be answered; the dialog's
            // button rejects it instead.
            if (AppUtil.isSystemTelephonyCalling(baseContext)){
                showSingleButtonDialog(getString(R.string.system_telephony_calling), {
                    handleRejectAnswer()
                })
            }else {
                handleAnswerClick()
            }
        }

        mDatabind.btnClose.setOnClickListener {
            if (ClickUtil.isFastClick()) {
                return@setOnClickListener
            }
            // The floating window needs the overlay permission; without it the user is sent to
            // settings, and onActivityResult finishes the minimise step.
            if (!Settings.canDrawOverlays(this)) {
                App.keepImConnection = true
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${packageName}"))
                startActivityForResult(intent, OVERLAYS_REQUEST_CODE)
                return@setOnClickListener
            }

            eventViewModel.callIsShowFloatWindow.postValue(true)
            finish()
        }

        mDatabind.btnMute.setOnClickListener {
            if (ClickUtil.isFastClick()) {
                return@setOnClickListener
            }
            // The new state is read back from TelephoneManger, so the icon shows the actual audio
            // state rather than the requested one.
            TelephoneManger.instance.muteLocalAudioStream(!TelephoneManger.instance.muteLocalAudioStream)
            mViewModel.muteLocalAudioStream.set(TelephoneManger.instance.muteLocalAudioStream)
        }

        mDatabind.btnSpeaker.setOnClickListener { view ->
            if (ClickUtil.isFastClick(view, 2000)) {
                return@setOnClickListener
            }
            TelephoneManger.instance.setEnableSpeakerphone(!TelephoneManger.instance.isSpeakerphoneOn)
            mViewModel.enableSpeakerphone.set(TelephoneManger.instance.isSpeakerphoneOn)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setTouch(fastImg: FastImageView, tDrawableSelected: String, tDrawableNormal: String, listener: () -> Unit) {
        fastImg.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    fastImg.setImageName(tDrawableSelected)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    fastImg.setImageName(tDrawableNormal)
                    // getDrawingRect gives view-local coordinates, while rawX and rawY are screen
                    // coordinates. Example: a 200x200 view at screen (100,500) becomes
                    // (100,500,300,700), so a release at (150,650) fires and one at (350,650) does
                    // not.
                    val rect = Rect()
                    fastImg.getDrawingRect(rect)
                    //坐标相对屏幕窗口位置，需同坐标系修正
                    val viewLocation = IntArray(2)
                    //imageView位于屏幕坐标
                    fastImg.getLocationOnScreen(viewLocation)
                    //Rect的实际坐标范围从imageView在屏幕中的坐标开始
                    rect.left = viewLocation[0]
                    rect.top = viewLocation[1]
                    rect.right += viewLocation[0]
                    rect.bottom += viewLocation[1]
                    if (rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                        listener()
                    }
                }
            }
            // Consuming every event is what makes ACTION_UP reach this listener after ACTION_DOWN.
            true
        }
    }

    /**
     * Internal so that code outside this class can also reject the call and close the screen.
     */
    internal fun handleRejectAnswer() {
        TelephoneManger.instance.handleRejectAnswer()
        finish()
    }

    private fun handleHangUp() {
        TelephoneManger.instance.handleHangUp()
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If the overlay permission is still missing after the settings screen, the activity stays
        // open.
        if (requestCode == OVERLAYS_REQUEST_CODE) {
            if (Settings.canDrawOverlays(this)) {
                eventViewModel.callIsShowFloatWindow.postValue(true)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the two onMessageEvent handlers; onDestroy unregisters them only if
        // registered, so a failed or missing registration does not throw there.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is swallowed, so the screen can only be left through the call buttons or the
        // minimise button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()

        // The 10 ms delay lets the resume finish first; autoAnswer is cleared before answering so
        // a later resume does not answer again.
        mainHandler.postDelayed({
            //显示中，有自动接听事件，直接接听
            if (autoAnswer) {
                autoAnswer = false
                handleAnswerClick()
            }
        }, 10)
    }
}
