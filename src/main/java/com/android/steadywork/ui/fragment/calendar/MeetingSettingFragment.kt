/*
 * Drives the in-meeting settings screen. The four host permissions and the resolution are sent as
 * server requests and applied only when the reply reports success. The local switches (auto mic,
 * speaker and camera, floating window, meeting duration, double click, big item type) are written
 * straight to the cached settings. Each change reads CacheUtil.meetingSet, edits it and assigns it
 * back, and host permissions are also mirrored into ConferenceController.instance.roomState. A
 * host tap records clickType, getMeetingRoomState sends the intended values, and the
 * meetingRoomStateResult observer then flips the matching switch through update.
 */
package com.android.steadywork.ui.fragment.calendar

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.showEmpty
import com.android.steadywork.app.ext.showError
import com.android.steadywork.app.ext.showMeetingBigItemType
import com.android.steadywork.app.ext.showMeetingResolution
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.CallManager
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.ClickUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.calendar.MeetingRoomBean
import com.android.steadywork.databinding.FragmentMeetingSettingBinding
import com.android.steadywork.ui.adapter.calendar.MeetingAdapter
import com.android.steadywork.viewmodel.request.RequestCalendarViewModel
import com.android.steadywork.viewmodel.state.MeetingViewModel
import com.kingja.loadsir.core.LoadService
import com.dalralia.data.model.MeetingRoomStateReq
import com.dalralia.manager.ConferenceController
import com.dalralia.viewmodel.request.RequestRealTimeViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import me.hgj.jetpackmvvm.ext.parseState

/**
 * Implements View.OnClickListener, but click handling for the switches is handed to the binding
 * through ProxyClick in initView.
 */
class MeetingSettingFragment : BaseFragment<MeetingViewModel, FragmentMeetingSettingBinding>(), View.OnClickListener {
    //界面状态管理者
    private lateinit var loadSir: LoadService<Any>
    private val requestCalendarViewModel: RequestCalendarViewModel by viewModels()
    private val requestRealTimeViewmodel: RequestRealTimeViewModel by viewModels()
    /**
     * Holds the resolution last passed to upDateResolution. The resolution result observer saves
     * this value, so it must be set before the request is sent, which upDateResolution does.
     */
    private var resolutionType: Int = 0
    private val adapter: MeetingAdapter by lazy { MeetingAdapter() }
    /**
     * Its tenantId, or 0 when null, is given to the adapter and to room list fetches.
     */
    var selectBean: EnterpriseInfo? = null
    override fun createObserver() {
        super.createObserver()
        // Rebuilds the screen when the host changes, so the host-only section appears or hides. A
        // false or null value is ignored.
        eventViewModel.meetingHostChange.observe(this, Observer {
            if (it == true) {
                initUI()
            }
        })
        requestCalendarViewModel.getMeetingRoomResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                // For a non-empty list, the adapter's myTenantId is set before setList. An empty
                // list shows the empty state instead.
                val waitList = it.isEmpty()
                if (!waitList) {
                    adapter.myTenantId = selectBean?.tenantId ?: 0
                    loadSir.showSuccess()
                    adapter.setList(it)
                } else {
                    loadSir.showEmpty()
                }
            }, {
                showToast(it)
                // Retry asks again for the list on selectDate, written as four-digit year, month
                // and day joined by dashes, for the selected tenant.
                loadSir.showError {
                    val meetStartDate = formatter.format(selectDate.time)
                    requestCalendarViewModel.getMeetingRoomList(meetStartDate, null, selectBean?.tenantId ?: 0)
                }
            })
        })
        requestRealTimeViewmodel.meetingResolutionResult.observe(this, Observer {
            parseState(it, {
                // Only a true reply stores the picked resolution, in both the cache and room
                // state. A false reply leaves both unchanged.
                if (it) {
                    val meetingSet = CacheUtil.meetingSet
                    meetingSet.resolution = resolutionType
                    CacheUtil.meetingSet = meetingSet
                    ConferenceController.instance.roomState.mResolution.set(resolutionType)
                }
            }, {
                showToast(it)
            })
        })
        requestRealTimeViewmodel.meetingRoomStateResult.observe(this, Observer {
            parseState(it, { res ->
                if (res) {
                    // The reply only reports success, so the switch to flip comes from clickType
                    // as it is now. A second tap before the reply arrives changes which switch
                    // this reply flips. Each branch negates the cached value: enableShare stored
                    // false becomes true.
                    when (clickType) {
                        "enableShare" -> update("enableShare", !CacheUtil.meetingSet.enableShare)
                        "enableVideo" -> update("enableVideo", !CacheUtil.meetingSet.enableVideo)
                        "selfUnmute" -> update("selfUnmute", !CacheUtil.meetingSet.selfUnmute)
                        "allowRename" -> update("allowRename", !CacheUtil.meetingSet.allowRename)
                        else -> {
                        }
                    }
                }
            }, {
                showToast(it)
            })
        })
    }

    /**
     * Only a host may send: the host id must equal the user's id and be non-empty, and for anyone
     * else the tap does nothing. The selected permission is negated and all four values are sent
     * together. This method never assigns CacheUtil.meetingSet, so the switch changes only in the
     * result observer.
     */
    fun getMeetingRoomState() {
        if (ConferenceController.instance.roomState.hostSub.get() == ConferenceController.instance.userState.myUserId.get() && (ConferenceController.instance.roomState.hostSub.get() as String).isNotEmpty()) {
            val meetingSet = CacheUtil.meetingSet
            // enableVideo negates the cached value, while the other three negate the current room
            // state value.
            when (clickType) {
                "enableShare" -> meetingSet.enableShare = !(ConferenceController.instance.roomState.canShare.get() as Boolean)
                "enableVideo" -> meetingSet.enableVideo = !(meetingSet.enableVideo)
                "selfUnmute" -> meetingSet.selfUnmute = !(ConferenceController.instance.roomState.canUnMuted.get() as Boolean)
                "allowRename" -> meetingSet.allowRename = !(ConferenceController.instance.roomState.canChangeName.get() as Boolean)
                else -> {

                }
            }
            val req = MeetingRoomStateReq(meetingSet.allowRename, meetingSet.enableVideo, meetingSet.enableShare, meetingSet.selfUnmute)
            requestRealTimeViewmodel.getMeetingRoomState(ConferenceController.instance.roomState.meetingId.get() as String, req)
        }
    }

    /**
     * Runs at view creation and on host change. For a host, the four permissions are taken from
     * room state and pushed through update, which writes the same values back to room state and
     * saves the cache. A non-host keeps whatever the cache holds, and the host section is hidden.
     */
    fun initUI() {
        val meetingSet = CacheUtil.meetingSet
        // The non-empty check keeps two blank ids from counting as host.
        val isHost = ConferenceController.instance.roomState.hostSub.get() == ConferenceController.instance.userState.myUserId.get() && (ConferenceController.instance.roomState.hostSub.get() as String).isNotEmpty()
        mDatabind.hostSettingLayout.visibility = if (isHost) View.VISIBLE else View.GONE
        if (isHost) {
            meetingSet.allowRename = ConferenceController.instance.roomState.canChangeName.get() as Boolean
            meetingSet.enableShare = ConferenceController.instance.roomState.canShare.get() as Boolean
            meetingSet.enableVideo = ConferenceController.instance.roomState.canOpenCamera.get() as Boolean
            meetingSet.selfUnmute = ConferenceController.instance.roomState.canUnMuted.get() as Boolean
            update("enableShare", ConferenceController.instance.roomState.canShare.get() as Boolean)
            update("enableVideo", ConferenceController.instance.roomState.canOpenCamera.get() as Boolean)
            update("allowRename", ConferenceController.instance.roomState.canChangeName.get() as Boolean)
            update("selfUnmute", ConferenceController.instance.roomState.canUnMuted.get() as Boolean)
            // Only updates the label. Passing isNet false means no request is sent.
            upDateResolution(ConferenceController.instance.roomState.mResolution.get() as Int)
        }
        // Goes through update so the cached value is saved back. The image calls below then redraw
        // every switch from the local copy.
        update("canDoubleClick", meetingSet.canDoubleClick)
        // Writes the cached big item type back unchanged.
        upDateBigItem(meetingSet.bigItemType)
        mDatabind.ivSharePermission.setImageName(if (meetingSet.enableShare) "switch_on.png" else "switch_off.png")
        mDatabind.ivVideoPermission.setImageName(if (meetingSet.enableVideo) "switch_on.png" else "switch_off.png")
        mDatabind.ivChangeName.setImageName(if (meetingSet.allowRename) "switch_on.png" else "switch_off.png")
        mDatabind.ivUnmuteOneself.setImageName(if (meetingSet.selfUnmute) "switch_on.png" else "switch_off.png")
        mDatabind.ivSwitchMicro.setImageName(if (meetingSet.autoMicOn) "switch_on.png" else "switch_off.png")
        mDatabind.ivSwitchSpeaker.setImageName(if (meetingSet.autoSpeakerOn) "switch_on.png" else "switch_off.png")
        mDatabind.ivSwitchCamera.setImageName(if (meetingSet.autoCameraOn) "switch_on.png" else "switch_off.png")
        mDatabind.ivSwitchFloat.setImageName(if (meetingSet.enableFloatingWindow) "switch_on.png" else "switch_off.png")
        mDatabind.ivSwitchShowMeetingDuration.setImageName(if (meetingSet.showMeetingDuration) "switch_on.png" else "switch_off.png")
        mDatabind.canDoubleClickSwitch.setImageName(if (meetingSet.canDoubleClick) "switch_on.png" else "switch_off.png")
    }

    override fun initView(savedInstanceState: Bundle?) {
        WaterMarkManager.instance.setView(WaterMarkManager.SCHEDULE, mDatabind.waterView)
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        arguments?.let {
            // haveBackIcon keeps its default of true unless this argument is present.
            if (it.containsKey("haveBackIcon")) {
                haveBackIcon = it.getBoolean("haveBackIcon")
            }
        }
        initUI()
        mDatabind.titleLayout.titleLayout.init(mDatabind.titleLayout.titleLayout.context.getString(R.string.setting), "navi_back_white.png", "", {
            closePager()
        }, {
        })
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data[position] as MeetingRoomBean
        }
    }

    /**
     * Handlers handed to the layout through the click binding variable. The host permission
     * handlers only set clickType and defer to getMeetingRoomState.
     */
    inner class ProxyClick {
        //分辨率
        fun setHdScreen() {
            val intValue = ConferenceController.instance.roomState.mResolution.get() as Int
            // The picker opens for everyone, starting at the current room resolution, but only a
            // host's choice is sent. For example, picking 720 sets the label to 720P and requests
            // it for the meeting.
            showMeetingResolution(intValue) {
                val isHost = ConferenceController.instance.roomState.hostSub.get() == ConferenceController.instance.userState.myUserId.get() && (ConferenceController.instance.roomState.hostSub.get() as String).isNotEmpty()
                if (isHost) {
                    upDateResolution(it, true)
                } else {
                    ToastUtil.showToast(requireActivity().getString(R.string.meeting_setting_noHost))
                }
            }
        }

        //是否允许修改名称
        fun rename() {
            // clickType must be set before getMeetingRoomState, which reads it to choose the
            // field.
            clickType = "allowRename"
            getMeetingRoomState()
        }

        //开启或者关闭共享桌面权限
        fun share() {
            clickType = "enableShare"
            getMeetingRoomState()
        }

        //开启或者关闭摄像头权限
        fun turnOnVideo() {
            clickType = "enableVideo"
            getMeetingRoomState()
        }

        //开启或者关闭自我解除静音权限
        fun unmuteOneself() {
            clickType = "selfUnmute"
            getMeetingRoomState()
        }

        fun netTest() {
            // TextUtils.isEmpty treats both null and an empty id as not being in a room.
            val roomId = ConferenceController.instance.roomState.roomId.get() as String?
            val checkIsCalling = CallManager.checkIsCalling(false)
            // The net test opens only outside a room and outside a call. When a call is active,
            // its message wins even if a room is also open.
            if (TextUtils.isEmpty(roomId) && !checkIsCalling) {
                startFragmentJump(R.id.MeetingSettingFragment_to_MeetingNetTestFragment, MeetingNetTestFragment::class.java.canonicalName, null)
            } else {
                if (checkIsCalling) {
                    ToastUtil.showToast(getString(com.android.steadywork.R.string.calling_phone_not_net_tips))
                } else {
                    ToastUtil.showToast(getString(com.android.steadywork.R.string.meeting_room_not_net_tips))
                }
            }
        }

        /**
         * The picker starts from the cached type, and the choice is only saved to the cache, never
         * sent to the server.
         */
        fun setBigItem() {
            val bigItemType = CacheUtil.meetingSet.bigItemType
            showMeetingBigItemType(bigItemType) {
                upDateBigItem(it)
            }
        }

        fun showMeetingDuration() {
            // Local preferences like this one are saved at once through update, with no server
            // round trip.
            update("showMeetingDuration", !CacheUtil.meetingSet.showMeetingDuration)
        }

        /**
         * Unlike the other local switches, this one also sets userState.canDoubleClick and posts
         * meetingSettingClickDouble true. The image is drawn from the negated old value before the
         * cache is saved.
         */
        fun canDoubleClick() {
            val value = CacheUtil.meetingSet.canDoubleClick
            val meetingSet = CacheUtil.meetingSet
            mDatabind.canDoubleClickSwitch.setImageName(if (!value) "switch_on.png" else "switch_off.png")
            meetingSet.canDoubleClick = !value
            ConferenceController.instance.userState.canDoubleClick.set(!value)
            eventViewModel.meetingSettingClickDouble.postValue(true)
            CacheUtil.meetingSet = meetingSet
        }

        fun switchCamera() {
            update("autoCameraOn", !CacheUtil.meetingSet.autoCameraOn)
        }

        fun switchFloat() {
            update("enableFloatingWindow", !CacheUtil.meetingSet.enableFloatingWindow)
        }

        fun switchMicro() {
            update("autoMicOn", !CacheUtil.meetingSet.autoMicOn)
        }

        fun switchSpeaker() {
            update("autoSpeakerOn", !CacheUtil.meetingSet.autoSpeakerOn)
        }
    }

    /**
     * Used only by the room list retry. It defaults to the moment the fragment is created.
     */
    var selectDate: Calendar = Calendar.getInstance()
    /**
     * Formats with the device's default locale and time zone.
     */
    val formatter = SimpleDateFormat("yyyy-MM-dd")

    /**
     * Names the host permission last tapped, shared by the ProxyClick handlers,
     * getMeetingRoomState and the room state result observer. It is empty until a tap, and an
     * unknown value makes both of those when blocks do nothing.
     */
    private var clickType = ""
    override fun onClick(v: View) {
        // Drops taps that ClickUtil.isFastClick flags. No view ids are handled after that.
        if (ClickUtil.isFastClick()) {
            return
        }
        when (v.id) {
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private var haveBackIcon = true

    /**
     * Only stores the type in the cache. Nothing here redraws a view for it.
     */
    fun upDateBigItem(bigItemType: Int) {
        val meetingSet = CacheUtil.meetingSet
        meetingSet.bigItemType = bigItemType
        CacheUtil.meetingSet = meetingSet
    }

    @SuppressLint("SetTextI18n")
    fun upDateResolution(resolutionType: Int, isNet: Boolean = false) {
        this.resolutionType = resolutionType
        mDatabind.resolutionText.text = "${resolutionType}P"
        if (isNet) {
            requestRealTimeViewmodel.setMeetingResolution(ConferenceController.instance.roomState.meetingId.get() as String, resolutionType)
        }
    }

    /**
     * Keys are the cached settings' field names. Each case redraws its switch and sets the cached
     * field, and the four host permissions also set their room state field. For example,
     * update("autoMicOn", true) shows switch_on.png on ivSwitchMicro and saves autoMicOn as true.
     */
    fun update(field: String, value: Boolean) {
        val meetingSet = CacheUtil.meetingSet
        when (field) {
            "allowRename" -> {
                mDatabind.ivChangeName.setImageName(if (value) "switch_on.png" else "switch_off.png")
                meetingSet.allowRename = value
                ConferenceController.instance.roomState.canChangeName.set(value)
            }

            "selfUnmute" -> {
                mDatabind.ivUnmuteOneself.setImageName(if (value) "switch_on.png" else "switch_off.png")
                meetingSet.selfUnmute = value
                ConferenceController.instance.roomState.canUnMuted.set(value)
            }

            "enableVideo" -> {
                mDatabind.ivVideoPermission.setImageName(if (value) "switch_on.png" else "switch_off.png")
                meetingSet.enableVideo = value
                ConferenceController.instance.roomState.canOpenCamera.set(value)
            }

            "enableShare" -> {
                mDatabind.ivSharePermission.setImageName(if (value) "switch_on.png" else "switch_off.png")
                meetingSet.enableShare = value
                ConferenceController.instance.roomState.canShare.set(value)
            }

            "showMeetingDuration" -> {
                mDatabind.ivSwitchShowMeetingDuration.setImageName(if (value) "switch_on.png" else "switch_off.png")
                meetingSet.showMeetingDuration = value
            }

            "canDoubleClick" -> {
                mDatabind.canDoubleClickSwitch.setImageName(if (value) "switch_on.png" else "switch_off.png")
                meetingSet.canDoubleClick = value
            }

            "autoCameraOn" -> {
                mDatabind.ivSwitchCamera.setImageName(if (value) "switch_on.png" else "switch_off.png")
                meetingSet.autoCameraOn = value
            }

            "enableFloatingWindow" -> {
                mDatabind.ivSwitchFloat.setImageName(if (value) "switch_on.png" else "switch_off.png")
                meetingSet.enableFloatingWindow = value
            }

            "autoMicOn" -> {
                mDatabind.ivSwitchMicro.setImageName(if (value) "switch_on.png" else "switch_off.png")
                meetingSet.autoMicOn = value
            }

            "autoSpeakerOn" -> {
                mDatabind.ivSwitchSpeaker.setImageName(if (value) "switch_on.png" else "switch_off.png")
                meetingSet.autoSpeakerOn = value
            }
        }
        // One save covers every branch, and an unknown key still re-saves the cache unchanged.
        CacheUtil.meetingSet = meetingSet
    }
}
