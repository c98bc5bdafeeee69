/*
 * Shows one meeting's details and the actions on it: joining, sharing, copying an invite, adding
 * members, and editing, cancelling or deleting through the more menu. initView reads the arguments
 * and requests either the meeting by number or its schedule and detail by id. The observers in
 * createObserver fill in meetingId and meetingNum from whichever answer arrives and fetch whatever
 * is still missing. Each detail response is stored in data and drawn by handleScheduleDetail,
 * while setMoreBtn sets the private flags that decide which menu entries exist. Joining is a
 * chain: the password dialog, then the in-process check, then an optional leave, then the join
 * request, then MeetingActivity; each result observer starts the next step.
 */
package com.android.steadywork.ui.fragment.calendar

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.android.steadywork.BuildConfig
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.addSpaceEvery3Chars
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.multipleBtnDialogWithTitle
import com.android.steadywork.app.ext.showCommonAlertDialog
import com.android.steadywork.app.ext.showMeetingPasswordDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.CallManager
import com.android.steadywork.app.manger.InAppMeetingFloatManager
import com.android.steadywork.app.manger.ReceivedShareManager
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.util.SelectPicUtil
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.FragmentBean
import com.android.steadywork.data.model.bean.calendar.FileType
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailFileBean
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.data.model.bean.calendar.ScheduleUnitDetailFileBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.contact.SelectedContactsBean
import com.android.steadywork.data.model.enums.FriendFragmentType
import com.android.steadywork.databinding.FragmentMeetingDetailBinding
import com.android.steadywork.ui.adapter.calendar.ScheduleDetailFileAdapter
import com.android.steadywork.ui.adapter.meet.MeetingJoinMemberAdapter
import com.android.steadywork.ui.fragment.chat.ForwardFragment
import com.android.steadywork.ui.fragment.contact.OthersHomePageFragment
import com.android.steadywork.viewmodel.request.RequestScheduleViewModel
import com.android.steadywork.viewmodel.state.ScheduleDetailViewModel
import com.im.imsdk.gson.GsonUtil
import com.im.imsdk.message.ShareMeetingElement
import com.im.imsdk.utils.MD5Utils
import com.luck.picture.lib.entity.LocalMedia
import com.dalralia.data.model.JoinReq
import com.dalralia.data.model.MeetingDetailResp
import com.dalralia.manager.ConferenceController
import com.dalralia.ui.activity.MeetingActivity
import com.dalralia.ui.fragment.MeetingMemberFragment
import com.dalralia.viewmodel.request.RequestMeetingJoinModel
import com.dalralia.viewmodel.request.RequestRealTimeViewModel
import com.tencent.qcloud.tuicore.util.FileUtil
import com.tencent.qcloud.tuikit.tuichat.TUIChatService
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.component.file.FileViewActivity
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.util.Logger
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navPopBackStack
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.copyToClipboard
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MeetingDetailFragment : BaseFragment<ScheduleDetailViewModel, FragmentMeetingDetailBinding>() {
    /**
     * Read from the arguments in initView and only passed on to dealSchedule and
     * getScheduleDetail.
     */
    var calendarId: Long = 0
    var calendarTenantId: Int = 0
    /**
     * The schedule linked to the meeting, set by getScheduleResult; the menu's edit entry does
     * nothing while it is null.
     */
    var scheduleData: ScheduleDetailResp? = null
    /**
     * Set true when the linked schedule loads. Set false on error code 170, for a viewer who is
     * neither host nor attendee, or when the detail is flagged isDelete.
     */
    private val noErrorSchedule = MutableStateFlow(false)
    /**
     * Set by setMoreBtn from the meeting status; it is false for statuses 3 and 4.
     */
    private val notDeleteSchedule = MutableStateFlow(false)
    /**
     * Only ever set to true, in setMoreBtn for statuses 2 and 3. Once true, it keeps the first
     * menu entry as delete instead of edit for the rest of the page's life.
     */
    private val isDeleteOperate = MutableStateFlow(false)
    /**
     * True when setMoreBtn lets the viewer edit, cancel or delete.
     */
    private val canOperate = MutableStateFlow(false)
    /**
     * Both derived flows start eagerly in the fragment's lifecycleScope with the value false.
     * Example: noErrorSchedule true and notDeleteSchedule false give hasSchedule false and
     * isDelete true; with noErrorSchedule false, both are false whatever the other flag holds.
     */
    val hasSchedule: StateFlow<Boolean> = combine(
        noErrorSchedule, notDeleteSchedule
    ) { noError, notDelete ->
        noError && notDelete
    }.stateIn(lifecycleScope, SharingStarted.Eagerly, false)
    val isDelete: StateFlow<Boolean> = combine(
        noErrorSchedule, notDeleteSchedule
    ) { noError, notDelete ->
        noError && !notDelete
    }.stateIn(lifecycleScope, SharingStarted.Eagerly, false)
    /**
     * Not a StateFlow, so it has no current value. It is collected in createObserver, where each
     * true emission redraws the file list.
     */
    val showMore: Flow<Boolean> = combine(
        hasSchedule, canOperate
    ) { schedule, operate ->
        schedule || operate
    }
    var scheduleId = ""
    /**
     * These defaults last only when the fragment has no arguments at all. With arguments, a
     * missing repeat key reads as 0 and a missing source key reads as 1.
     */
    var repeat = -1
    var source = 1
    var tenantId: Int = 0
    var scheduleStartTime: String? = null
    /**
     * Stays empty until known. It is filled from the arguments, from getScheduleResult, or from
     * simpleInfoResult while still empty, and it is used by every join, member and schedule-view
     * request.
     */
    var meetingId: String = ""
    /**
     * When it is still empty on a detail response, it is taken from the response's number and
     * getMeetingInfoByMeetingNum is sent; this is how isShowPassDialog gets set on the meetingId
     * route.
     */
    var meetingNum: String = ""
    /**
     * These request view models are scoped to this fragment, and their results are observed in
     * createObserver.
     */
    private val requestScheduleViewModel: RequestScheduleViewModel by viewModels()
    private val requestMeetingViewModel: RequestMeetingJoinModel by viewModels()
    private val requestRealTimeViewmodel: RequestRealTimeViewModel by viewModels()

    /**
     * Status 2 splits attendees between the two adapters; for any other status only this adapter
     * is filled, with every attendee.
     */
    private val joinedMeetingMemberAdapter: MeetingJoinMemberAdapter by lazy {
        MeetingJoinMemberAdapter()
    }

    private val notJoinMeetingMemberAdapter: MeetingJoinMemberAdapter by lazy {
        MeetingJoinMemberAdapter()
    }
    /**
     * Filled by setupAttachments; the item click in initView either opens a file or previews
     * media.
     */
    private val fileAdapter by lazy {
        ScheduleDetailFileAdapter()
    }
    /**
     * The latest meeting detail. It is assigned before handleScheduleDetail runs, which matters
     * because setMoreBtn and setupBasicInfo read data?.status rather than their parameter.
     */
    var data: MeetingDetailResp? = null
    private var isShowBackIcon = true
    /**
     * The share card is kept here from shareMeeting until onMessageEvent sends it, and is cleared
     * afterwards.
     */
    private var message: TUIMessageBean? = null
    /**
     * The password typed in the password dialog. Both JoinReq builds reuse it, including the
     * rejoin after leaving another meeting, with null sent as "".
     */
    private var pass: String? = ""
    var showMeetingPasswordDialog: MaterialDialog? = null
    /**
     * Mirrors passwordEnabled from simpleInfoResult. It is reset to false after a successful join
     * that closed the password dialog, so a later join from this page asks for no password.
     */
    private var isShowPassDialog = false

    /**
     * These click handlers are bound to the layout through mDatabind.click in initView.
     */
    inner class ProxyClick {
        fun selectContacts() {
            //跳转会议成员页
            data?.let {
                // The member page opens only once a detail is loaded; have_end is true exactly
                // when the status is 2.
                startFragmentJump(
                    R.id.MeetingDetailFragment_to_MeetingMemberFragment,
                    MeetingMemberFragment::class.java.canonicalName, Bundle().apply {
                        putString("meeting_Id", meetingId)
                        putBoolean("have_end", data!!.status == 2)
                    })
            }
        }

        fun entryMeeting() {
            // No dialog is shown and no request is sent while a call is in progress.
            if (CallManager.checkIsCalling()) {
                return
            }
            // A non-empty roomId means this device already holds a room. If the server reports the
            // user as in this meeting but the device holds no room, the user must confirm before
            // joining here.
            val hasRoom: Boolean = ConferenceController.instance.roomState.roomId.get().isNotEmpty()
            if (data?.isInMeeting == true && !hasRoom) {
                showCommonAlertDialog(
                    content = getString(R.string.join_meeting_by_other_device),
                    cancelText = getString(R.string.cancel),
                    confirmListener = {
                        showDialog()
                    },
                    cancelListener = { },
                )
                return
            }
            showDialog()
        }

        /**
         * Any exception while building or handing over the card is logged, and nothing is shared.
         */
        fun shareMeeting() {
            try {
                data?.let {
                    val creator = ShareMeetingElement.Attendee(
                        it.creator.avatar,
                        it.creator.name,
                        it.creator.userId.toString()
                    )
                    // At most five attendees go into the card, and the count passed is the size of
                    // the trimmed list, not the full attendee count. Example: 8 attendees give 5
                    // entries and a count of 5.
                    val attendees = it.attendees
                        .take(minOf(it.attendees.size, 5))
                        .map { attendee ->
                            ShareMeetingElement.Attendee(
                                attendee.avatar,
                                attendee.name,
                                attendee.userId.toString()
                            )
                        }
                    // Kept in the field so that onMessageEvent can send it once the forward page
                    // reports its chosen targets.
                    this@MeetingDetailFragment.message = ChatMessageBuilder.buildShareMeetingMessage(
                        it.id,
                        it.name,
                        it.startTime,
                        it.endTime,
                        creator,
                        attendees,
                        attendees.size,
                    )
                    message?.let { message ->
                        ReceivedShareManager.toShareMessage(
                            requireActivity(),
                            arrayListOf(message),
                            "",
                            ForwardFragment.FROM_THE_MEETING,
                            appViewModel.getMyUserInfo()?.tenantId ?: 0,
                            when (App.instance.isPadDevice()) {
                                // On pad devices the current nav controller is handed to the
                                // forward flow; on phones null is passed.
                                true -> nav()
                                else -> null
                            },
                            R.id.MeetingDetailFragment_to_ForwardFragment
                        )
                    }
                }
            } catch (e: Exception) {
                Logger.error(TAG, "shareApproval ${e.message}")
            }
        }

        /**
         * Both answers go to dealSchedule with the start time from the arguments: refuse passes 2
         * and false, accept passes 1 and true. With no start time, neither sends anything.
         */
        fun refuse() {
            scheduleStartTime?.run {
                requestScheduleViewModel.dealSchedule(
                    scheduleId, this, repeat,
                    2, false, tenantId, calendarId
                )
            }
        }

        fun accept() {
            scheduleStartTime?.run {
                requestScheduleViewModel.dealSchedule(
                    scheduleId, this, repeat,
                    1, true, tenantId, calendarId
                )
            }
        }

        fun copyLink() {
            data?.let {
                // Builds the invite text line by line: the host with the invite phrase, the
                // subject, the time range, the link, and the meeting number spaced by
                // addSpaceEvery3Chars. The password line, with its leading newline, is added only
                // when a password exists.
                val sb = StringBuilder()
                sb.append(data?.host?.name)
                    .append(getString(R.string.somebody_invite_you_join_meeting)).append('\n')
                sb.append(requireContext().getString(R.string.meeting_objeces_colon))
                    .append(data?.name).append('\n')
                sb.append(getString(R.string.meeting_time) + ":")
                    .append(DatetimeUtil.formatFullDateTimeRange(data!!.startTime, data!!.endTime) + "\n")
                sb.append(getString(R.string.meeting_link)).append(':').append(data?.meetingUrl)
                    .append('\n')
                sb.append(getString(R.string.meeting_share_dialog_number)).append(':').append(data?.number?.addSpaceEvery3Chars())
                if (!data?.password.isNullOrEmpty()) {
                    sb.append('\n')
                    sb.append(getString(R.string.meeting_share_dialog_password)).append(':').append(data?.password)
                }
                requireContext().copyToClipboard(sb.toString())
                ToastUtil.showToast(getString(R.string.copy_successful))
            }

        }

        fun addMember() {
            selectContact()
        }

        fun toOrganizeHomePage() {
            if (data == null || data == null) return
            // The IM user id is looked up in the contact cache by the host's tenant and user id;
            // when the host is not found, the bundle holds null for it.
            val bundle = Bundle().apply {
                putString(
                    "imUserId", appViewModel.getContactUserInfo(
                        data!!.host.tenantId,
                        data!!.host.userId
                    )?.imUserId
                )
                putInt("myTenantId", data!!.host.tenantId)
            }
            startFragmentJump(
                R.id.MeetingDetailFragment_to_OthersHomePageFragment,
                OthersHomePageFragment::class.java.canonicalName,
                bundle
            )
        }

        fun toCreatorHomePage() {

        }

    }

    /**
     * These observers drive the page after initView's first requests. Several of them send
     * follow-up requests, so the loading order depends on which response arrives first.
     */
    @SuppressLint("SetTextI18n", "RestrictedApi")
    override fun createObserver() {
        super.createObserver()
        requestScheduleViewModel.meetingDetailResult.observe(this) {
            parseState(it, {
                data = it
                // When the page was opened by id, the number is taken from the detail and the
                // simple info is fetched to learn the password flag; a null number becomes an
                // empty string.
                if (TextUtils.isEmpty(meetingNum)) {
                    meetingNum = it.number ?: ""
                    requestMeetingViewModel.getMeetingInfoByMeetingNum(meetingNum)
                }
                handleScheduleDetail(it)
            }, {
                // Error code 157 switches the page to the deleted panel and hides the menu and the
                // watermark, with no toast.
                if (it.errCode == 157) {
                    mDatabind.clHaveDelete.isVisible = true
                    mDatabind.clMeetingMenu.isGone = true
                    mDatabind.waterView.isGone = true
                    return@parseState
                }
                showToast(it)
            })
        }
        requestMeetingViewModel.getScheduleResult.observe(this) {
            parseState(it, {
                scheduleData = it
                meetingId = it.meetingId ?: ""
                // A loaded schedule sets noErrorSchedule to true, and setMoreBtn runs only if the
                // detail has already arrived. setMoreBtn can set the flag back to false for a
                // viewer who is neither host nor attendee, so either arrival order ends with the
                // same flags.
                noErrorSchedule.value = true
                data?.let { detail -> setMoreBtn(detail) }
            }, { storeError ->
                if (storeError.errCode == 170) {
                    // Only error 170 changes any state; every other error here is dropped without
                    // a toast.
                    noErrorSchedule.value = false
                }
            })
        }
        requestMeetingViewModel.simpleInfoResult.observe(this) {
            parseState(
                it,
                {
                    // Runs on the meetingNum route. It records the password flag and, if no id is
                    // known yet, requests both the detail and the schedule for the id it carries.
                    isShowPassDialog = it.passwordEnabled
                    if (meetingId.isEmpty()) {
                        meetingId = it.meetingId
                        requestScheduleViewModel.getMeetingDetailById(it.meetingId)
                        requestMeetingViewModel.getMeetingScheduleById(it.meetingId)
                    }
                },
                { error ->
                    showToast(error)
                }
            )
        }
        // Reapplies the schedule watermark to waterView whenever the watermark selection event
        // fires.
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.instance.setView(
                WaterMarkManager.SCHEDULE,
                mDatabind.waterView
            )
        }
        requestScheduleViewModel.scheduleDeleteResult.observe(this) {
            parseState(
                resultState = it,
                onSuccess = { handleScheduleDeleted() },
                onError = { error -> showToast(error) },
                onEmpty = { reloadScheduleDetail() } // 共用刷新逻辑
            )
        }
        // Cancelling or deleting closes the page on a success or an empty result; only an error
        // keeps it open, with a toast.
        requestMeetingViewModel.cancelMeetingResult.observe(this) {
            parseState(
                resultState = it,
                onSuccess = { closePager() },
                onError = { error -> showToast(error) },
                onEmpty = { closePager() }
            )
        }
        requestMeetingViewModel.deleteMeetingResult.observe(this) {
            parseState(
                resultState = it,
                onSuccess = { closePager() },
                onError = { error -> showToast(error) },
                onEmpty = { closePager() }
            )
        }
        requestMeetingViewModel.addMeetingMembersResult.observe(this) {
            parseState(
                resultState = it,
                onSuccess = {  },
                onError = { error -> showToast(error) },
                onEmpty = {
                    if (meetingId.isNotEmpty()) {
                        // After members are added, the detail is reloaded so that the attendee
                        // lists and counts redraw; this is skipped while meetingId is still
                        // unknown.
                        requestScheduleViewModel.getMeetingDetailById(meetingId)
                    }
                }
            )
        }
        requestMeetingViewModel.meetingJoinResult.observe(this) {
            parseState(resultState = it, { bean ->
                dismissLoading()
                // This observer closes the password dialog only on success; on an error it just
                // shows a toast.
                if (showMeetingPasswordDialog?.isShowing == true) {
                    showMeetingPasswordDialog?.dismiss()
                    isShowPassDialog = false
                }
                // The join response's meetingId is replaced with this page's meetingId before the
                // conference controller receives it. The device flags come from the cached meeting
                // settings, and MeetingActivity is started from the callback.
                bean.meetingId = meetingId
                ConferenceController.instance.setJoinConfig(
                    isJoin = true,
                    bean = bean,
                    isCameraOpened = CacheUtil.meetingSet.autoCameraOn,
                    isSpeakerOpened = CacheUtil.meetingSet.autoMicOn,
                    audioTypeIsSpeaker = CacheUtil.meetingSet.autoSpeakerOn,

                ) { // 直接在这里处理跳转
                    val intent = Intent(
                        context,
                        MeetingActivity::class.java
                    )
                    activity?.startActivity(intent)
                }
            }, { error ->
                showToast(error)
            })
        }
        // The second step of joining, after showDialog: the id of any meeting the user is already
        // in goes to joinMeeting.
        requestMeetingViewModel.getUserInProcessResult.observe(this) {
            parseState(resultState = it, { bean ->
                joinMeeting(bean?.inProcessMeetingId)
            })
        }
        requestRealTimeViewmodel.meetingLeaveResult.observe(this) {
            parseState(resultState = it, { _ ->
                InAppMeetingFloatManager.destroy()
                ConferenceController.instance.release()
                App.enterRoomTime.set(0)
                val join = JoinReq(
                    cameraEnabled = CacheUtil.meetingSet.autoCameraOn,
                    meetingId = meetingId,
                    micEnabled = CacheUtil.meetingSet.autoMicOn,
                    psw = pass ?: "",
                    name = appViewModel.getMyUserInfo()?.nickName ?: ""
                )
                requestMeetingViewModel.joinMeeting(join)
            })
        }
        lifecycleScope.launch {
            // Only true emissions redraw the file list; a change to false redraws nothing.
            showMore.collect {
                if (it) fileAdapter.notifyDataSetChanged()
            }
        }
        eventViewModel.selectUserList.observe(this) {
            // Only selections with source 0 are handled. Two filters run in turn: first users
            // currently in this meeting's live room are removed, then users whose id is already
            // among the attendees' sub values. If data is null, attendSub is null, the comparison
            // is true, and the second filter drops nobody.
            if (it!!.source == 0) {
                // The filtered list replaces the one held by the shared event bean itself.
                it.contactUserBeans = it.contactUserBeans.filterNot { item ->
                    isInMeeting(item)
                }
                val attendSub = data?.attendees?.map { it.sub }?.toSet()
                it.contactUserBeans = it.contactUserBeans.filter { item ->
                    attendSub?.contains(item.steadyWorkUserId) != true
                }.toMutableList()
                requestMeetingViewModel.addMeetingMembers(data?.id ?: "", it.contactUserBeans.toMutableList())
            }
        }
    }

    private fun isInMeeting(item: ContactUserBean): Boolean {
        // The live room counts only when the conference controller is in this same meeting. In
        // that case an item matches when any user in the room has the same sub.
        if (ConferenceController.instance.roomState.meetingId.get() != meetingId) return false
        ConferenceController.instance.userState.allUsers.list.forEach {
            if (it.sub == item.steadyWorkUserId) return true
        }
        return false
    }

    @SuppressLint("RestrictedApi")
    fun editSchedule(data: ScheduleDetailResp, editAll: Int) {
        // Sets the schedule's scope before handing it on; the more menu passes 1. The serialized
        // schedule opens NewScheduleFragment in a container activity, and this page then closes,
        // through closePager on pads and finish on phones.
        data.apply { scope = editAll }
        //编辑日程
        startContainerActivity(
            NewScheduleFragment::class.java.canonicalName,
            Bundle().apply { putSerializable("data", data) }
        )
        if (App.instance.isPadDevice()) {
            closePager()
        } else {
            finish()
        }
    }

    /**
     * Runs after a successful schedule delete, and sets the calendar refresh flag first on every
     * device. On pads, the back stack is popped to CalendarHomeFragment, which stays shown, when
     * it is present. Otherwise one entry is popped if the back icon is shown, or an empty pad
     * graph is posted to selectFragment.
     */
    @SuppressLint("RestrictedApi")
    private fun handleScheduleDeleted() {
        // 根据设备类型处理不同逻辑
        eventViewModel.refreshCalendar.value = true
        if (App.instance.isPadDevice()) {
            if (nav().currentBackStack.value.any { it.destination.id == R.id.CalendarHomeFragment }) {
                nav().popBackStack(R.id.CalendarHomeFragment, false)
            } else if (isShowBackIcon) {
                nav().popBackStack()
            } else {
                eventViewModel.selectFragment.postValue(FragmentBean(R.navigation.nav_pad_empty, null))
            }
        } else {
            finish()
        }
    }

    private fun reloadScheduleDetail() {
        eventViewModel.refreshCalendar.value = true
        // The schedule is reloaded only when both the schedule id and a non-blank start time came
        // in the arguments; otherwise only the refresh flag is set.
        if (scheduleId.isNotEmpty() && !scheduleStartTime.isNullOrBlank()) {
            scheduleStartTime?.let {
                requestScheduleViewModel.getScheduleDetail(
                    scheduleId,
                    it,
                    repeat,
                    calendarId,
                    source,
                    tenantId
                )
            }
        }
    }

    private fun handleScheduleDetail(resp: MeetingDetailResp) {
        // setMoreBtn also runs from getScheduleResult, so the flags it sets can change again after
        // the views below are drawn.
        setMoreBtn(resp)
        setupBasicInfo(resp)
        setupScheduleTime(resp)
        setupAttachments(resp)
        setupMembers(resp)
        setupCreatorAndOrganizer(resp)
    }

    private fun setMoreBtn(resp: MeetingDetailResp) {
        // The password row is shown here and is hidden only in the branch for viewers outside the
        // meeting.
        if (!resp.password.isNullOrBlank()) {
            mDatabind.clMeetingPsw.isVisible = true
            mDatabind.tvMeetingPsw.text = resp.password
        }
        // The viewer is the host when the host's sub equals the current user's steadyWorkUserId;
        // otherwise attendee membership is checked by the same id. A status outside 0 to 4, or a
        // null status, leaves every flag as it was.
        val sub = resp.host.sub//组织人
        if (sub == appViewModel.getMyUserInfo()?.steadyWorkUserId) {//组织人
            when (data?.status) {
                // The host and attendee branches differ only at status 0: the host gets canOperate
                // true and an attendee gets false. Statuses 1 to 4 set the same flags and views in
                // both branches.
                0 -> {
                    canOperate.value = true
                    notDeleteSchedule.value = true
                }

                1 -> {
                    mDatabind.clAddMember.isGone = true
                    canOperate.value = false
                    notDeleteSchedule.value = true
                }

                2 -> {
                    isDeleteOperate.value = true
                    canOperate.value = true
                    notDeleteSchedule.value = true
                    mDatabind.clEnterMeeting.isGone = true
                    mDatabind.clAddMember.isGone = true
                }

                // Example for status 3 with a loaded schedule: notDeleteSchedule false makes
                // hasSchedule false and isDelete true, while canOperate true keeps showMore true.
                // The menu then offers only the delete entry.
                3 -> {
                    isDeleteOperate.value = true
                    canOperate.value = true
                    notDeleteSchedule.value = false
                    mDatabind.clMeetingMenu.isGone = true
                }

                4 -> {
                    canOperate.value = false
                    notDeleteSchedule.value = false
                    mDatabind.clMeetingMenu.isGone = true
                }
            }
        } else {//普通成员
            val contains = resp.attendees.any { it.sub == appViewModel.getMyUserInfo()?.steadyWorkUserId }
            if (contains) {//是参会人
                when (data?.status) {
                    0 -> {
                        canOperate.value = false
                        notDeleteSchedule.value = true
                    }

                    1 -> {
                        mDatabind.clAddMember.isGone = true
                        canOperate.value = false
                        notDeleteSchedule.value = true
                    }
                    2 -> {
                        isDeleteOperate.value = true
                        canOperate.value = true
                        notDeleteSchedule.value = true
                        mDatabind.clEnterMeeting.isGone = true
                        mDatabind.clAddMember.isGone = true
                    }
                    3 -> {
                        isDeleteOperate.value = true
                        canOperate.value = true
                        notDeleteSchedule.value = false
                        mDatabind.clMeetingMenu.isGone = true
                    }
                    4 -> {
                        canOperate.value = false
                        notDeleteSchedule.value = false
                        mDatabind.clMeetingMenu.isGone = true
                    }
                }
            } else {//看别人的会议
                // For a viewer who is neither host nor attendee, the enter button stays only for
                // statuses 0 and 1. Setting noErrorSchedule and canOperate to false makes both
                // hasSchedule and showMore false.
                if (data?.status != 0 && data?.status != 1) {
                    mDatabind.clEnterMeeting.isGone = true
                }
                canOperate.value = false
                noErrorSchedule.value = false
                mDatabind.clAddMember.isGone = true
                mDatabind.clMeetingPsw.isGone = true
            }
        }
        // A detail flagged isDelete overrides every branch above and leaves canOperate and
        // noErrorSchedule false.
        if (data?.isDelete == true) {
            canOperate.value = false
            noErrorSchedule.value = false
        }
    }

    private fun onMoreMenuClick() {
        data?.let { data ->
            val isDeleteOperate = isDeleteOperate.value
            // Labels are chosen from the flags when the menu opens, and an action that does not
            // apply gets an empty label. The first entry is delete when isDeleteOperate is set,
            // otherwise edit when canOperate is set. The second entry is cancel only when
            // canOperate holds without delete. The third entry requires hasSchedule.
            val delete = if (isDeleteOperate) {
                getString(R.string.delete_meeting)
            } else if (canOperate.value) {
                getString(R.string.edit_meeting)
            } else {
                ""
            }
            val cancel = if (isDeleteOperate) {
                ""
            } else if (canOperate.value) {
                getString(R.string.cancel_meeting)
            } else {
                ""
            }
            val look = if (hasSchedule.value) {
                getString(R.string.view_in_schedule)
            } else {
                ""
            }
            requireActivity().multipleBtnDialogWithTitle(
                title = "",
                text1 = delete,
                text2 = cancel,
                text3 = look,
                listener1 = { _ ->
                    if (this.isDeleteOperate.value) {
                        // The first listener reads isDeleteOperate again at click time. Edit uses
                        // scheduleData with scope 1 and does nothing if the schedule never loaded.
                        requestMeetingViewModel.deleteMeeting(data.id)
                    } else {
                        scheduleData?.let { editSchedule(it, 1) }
                    }
                },
                listener2 = { _ ->
                    requestMeetingViewModel.cancelMeeting(data.id)
                },
                listener3 = { _ ->
                    startFragmentJump(
                        R.id.MeetingDetailFragment_to_ScheduleDetailFragment,
                        ScheduleDetailFragment::class.java.canonicalName,
                        Bundle().apply {
                            putString("meetingId", meetingId)
                        }
                    )
                }
            )
        }
    }

    private fun setupBasicInfo(resp: MeetingDetailResp) {
        mDatabind.tvScheduleTitle.text = resp.name
        if (!resp.place.isNullOrEmpty()) {
            mDatabind.tvSchedulePlace.isVisible = true
            mDatabind.tvSchedulePlace.text = resp.place
        }
        // When place holds non-blank text, this block replaces the plain place set just above with
        // the location-prefixed text.
        if (!resp.place.isNullOrBlank()) {
            mDatabind.tvSchedulePlace.isVisible = true
            mDatabind.tvSchedulePlace.text =
                getString(R.string.location_colon) + resp.place
        }
        if (!resp.roomName.isNullOrBlank()) {
            mDatabind.tvScheduleMeetingRoom.isVisible = true
            mDatabind.tvScheduleMeetingRoom.text =
                getString(R.string.meeting_room) + ": " + resp.roomName
        }
        if (!resp.description.isNullOrBlank()) {
            mDatabind.clScheduleDescription.isVisible = true
            mDatabind.tvScheduleDescription.text = resp.description
        }
        // A room tenant of 0 leaves the company tag untouched. For any other tenant, the tag shows
        // its name and colour only when the user belongs to that tenant, and is hidden otherwise.
        if (resp.roomTenantId != 0) {
            if (TenantUtil.haveThisTenant(resp.roomTenantId)) {
                val tenantName =
                    TenantUtil.getTenantNameById(resp.roomTenantId, true)
                mDatabind.tvMeetingCompany.setTagText(tenantName, true)
                mDatabind.tvMeetingCompany.setTagColor(
                    TenantUtil.getColorByTenantId(
                        resp.roomTenantId
                    )
                )
                mDatabind.tvMeetingCompany.isVisible = true
            } else {
                mDatabind.tvMeetingCompany.isGone = true
            }
        }
        // For any status other than 2, one list shows every attendee with the people_num count and
        // the not-joined section is hidden.
        if (data?.status != 2) {
            mDatabind.tvMemberCountJoined.text =
                getString(R.string.people_num, resp.attendees.size)
            mDatabind.clNotJoinMember.isGone = true
            joinedMeetingMemberAdapter.setList(resp.attendees)
            return
        }
        // Attendees with status 0 go to the not-joined list and all others to the joined list, and
        // each section is hidden when its list is empty. The counts use exact matches of status 1
        // and 0. Example: statuses 1, 1 and 0 give a joined count of 2 and a not-joined count of
        // 1.
        val joinMember = mutableListOf<MeetingDetailResp.Attendee>()
        val notJoinMember = mutableListOf<MeetingDetailResp.Attendee>()
        mDatabind.clJoinedMember.isVisible = true
        mDatabind.clNotJoinMember.isVisible = true
        data?.attendees?.forEach {
            when (it.status) {
                0 -> notJoinMember.add(it)
                else -> joinMember.add(it)
            }
        }
        if (joinMember.isEmpty()) {
            mDatabind.clJoinedMember.isGone = true
        }
        if (notJoinMember.isEmpty()) {
            mDatabind.clNotJoinMember.isGone = true
        }
        joinedMeetingMemberAdapter.setList(joinMember)
        notJoinMeetingMemberAdapter.setList(notJoinMember)
        mDatabind.tvMemberCountJoined.text =
            getString(R.string.meeting_in_member, resp.attendees.filter { it.status == 1 }.size)
        mDatabind.tvMemberCountNotJoin.text =
            getString(R.string.meeting_out_member, resp.attendees.filter { it.status == 0 }.size)
    }

    // 设置附件列表
    private fun setupAttachments(resp: MeetingDetailResp) {
        if (resp.attachment.isNullOrBlank()) return
        // The attachment field is JSON text parsed into file beans. A blank field leaves the file
        // section hidden, and entries lacking displayFileUrl or displayName are dropped.
        val fileList =
            GsonUtil.jsonToList(resp.attachment, ScheduleUnitDetailFileBean::class.java)
        if (fileList.isNotEmpty()) {
            val list: List<ScheduleDetailFileBean> =
                fileList.mapNotNull {
                    if (it.displayFileUrl == null || it.displayName == null) {
                        null
                    } else {
                        // The type comes from the displayFileUrl extension, ignoring case: .jpeg,
                        // .png and .jpg are images, .mp4 is video, and anything else is a file.
                        // Example: "Plan.PDF" becomes FILE and "clip.MP4" becomes VIDEO.
                        val type =
                            if (it.displayFileUrl!!.endsWith(".jpeg", true) ||
                                it.displayFileUrl!!.endsWith(".png", true) ||
                                it.displayFileUrl!!.endsWith(".jpg", true)) {
                                FileType.IMAGE
                            } else if (it.displayFileUrl!!.endsWith(".mp4", true)) {
                                FileType.VIDEO
                            } else FileType.FILE
                        // Full URLs are built from fileUrl and thumbnailUrl, not from
                        // displayFileUrl. Videos use the file domain for the file and the image
                        // domain for the thumbnail; plain files use the file domain with no
                        // thumbnail; images use the image domain for both.
                        if (type == FileType.VIDEO) {
                            ScheduleDetailFileBean(
                                fileUrl = it.displayFileUrl!!,
                                fileThumbnailUrl = it.thumbnailUrl,
                                fileUrlWithDomain = UrlConfig.fileUrl + it.fileUrl,
                                fileThumbnailUrlWithDomain = UrlConfig.imageUrl + it.thumbnailUrl,
                                fileSize = it.fileSize,
                                fileName = it.displayName!!,
                                type = type
                            )
                        } else if (type == FileType.FILE) {
                            ScheduleDetailFileBean(
                                fileUrl = it.displayFileUrl!!,
                                fileThumbnailUrl = null,
                                fileUrlWithDomain = UrlConfig.fileUrl + it.fileUrl,
                                fileThumbnailUrlWithDomain = null,
                                fileSize = it.fileSize,
                                fileName = it.displayName!!,
                                type = type
                            )
                        } else {
                            ScheduleDetailFileBean(
                                fileUrl = it.displayFileUrl!!,
                                fileThumbnailUrl = it.thumbnailUrl,
                                fileUrlWithDomain = UrlConfig.imageUrl + it.fileUrl,
                                fileThumbnailUrlWithDomain = UrlConfig.imageUrl + it.thumbnailUrl,
                                fileSize = it.fileSize,
                                fileName = it.displayName!!,
                                type = type
                            )
                        }
                    }
                }
            if (list.isNotEmpty()) {
                fileAdapter.setList(list)
                // The preview list keeps only images and videos, in adapter order, so an adapter
                // position maps to a preview index by counting the non-file items before it.
                mViewModel.fileList = list.filterNot { it.type == FileType.FILE }
                    .map { it.fileUrlWithDomain }.toMutableList()
                mDatabind.clScheduleFile.isVisible = true
            }
        }
    }

    // 处理时间显示
    private fun setupScheduleTime(resp: MeetingDetailResp) {
        val startCalendar = DatetimeUtil.stringToCalendar(resp.startTime)
        val endCalendar = DatetimeUtil.stringToCalendar(resp.endTime)
        // A same-day meeting shows the full start date followed by the end time alone as HH:mm; a
        // meeting spanning days shows both ends in full.
        mDatabind.tvScheduleTime.text = if (isSameDay(startCalendar, endCalendar)) {
            val dateStr = DatetimeUtil.formatCalendarToDo(startCalendar, true, false, true)
            val timeStr = DatetimeUtil.formatDate(endCalendar.time, "HH:mm")
            "$dateStr - $timeStr"
        } else {
            val startStr = DatetimeUtil.formatCalendarDetail(startCalendar, requireContext())
            val endStr = DatetimeUtil.formatCalendarDetail(endCalendar, requireContext())
            "$startStr - $endStr"
        }
    }

    // 设置组织者和创建者信息
    private fun setupCreatorAndOrganizer(resp: MeetingDetailResp) {
        mDatabind.ivOrganizer.setImageHeaderUrl(resp.host.avatar)
        mDatabind.tvOrganizerName.text = resp.host.name
        // The organizer row always shows the host, and the creator row is made visible only when
        // the creator's sub differs from the host's.
        if (resp.host.sub == resp.creator.sub) {
            mDatabind.ivOrganizer.setImageHeaderUrl(resp.host.avatar)
        } else {
            mDatabind.clScheduleCreator.isVisible = true
            mDatabind.ivCreator.setImageHeaderUrl(resp.creator.avatar)
            mDatabind.tvCreatorName.text = resp.creator.name
        }
    }

    // 设置参与者列表
    private fun setupMembers(resp: MeetingDetailResp) {
        // The member section stays hidden when there are no attendees; the adapters themselves are
        // filled in setupBasicInfo.
        if (resp.attendees.isEmpty()) return
        mDatabind.clMembers.isVisible = true
    }


    // 判断两个日期是否为同一天
    private fun isSameDay(cal1: Calendar, cal2: Calendar): Boolean {
        // Only the date fields are compared, so two times on the same date count as the same day
        // whatever their hours.
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * Opens an attachment of type FILE. A local copy is looked for under filesDir/files/schedule/
     * with the file's name, and is opened directly only if it exists with exactly the recorded
     * size. Otherwise FileViewActivity is started with the file info.
     */
    private fun clickFile(file: ScheduleDetailFileBean) {
        val fileInfo = FileViewActivity.FileViewInfo()
        // msgId comes from the hash of the full URL and fileUUID from the MD5 of the file name, so
        // two attachments with the same name share one fileUUID and one local path.
        fileInfo.msgId = file.fileUrlWithDomain.hashCode().toString()
        fileInfo.fileName = file.fileName
        fileInfo.fileSize = file.fileSize
        fileInfo.fileUUID = MD5Utils.getFileMD5String(file.fileName)
        fileInfo.fileUrl = file.fileUrlWithDomain
        fileInfo.filePath =
            getContext()?.filesDir?.absolutePath + "/files/schedule/" + file.fileName
        val f = File(fileInfo.filePath)
        if (f.exists() && f.length() == fileInfo.fileSize) {
            FileUtil.openFile(
                fileInfo.filePath,
                fileInfo.fileName
            )
        } else {
            val intent = Intent(context, FileViewActivity::class.java)
            intent.putExtra("BUNDLE_KEY", fileInfo)
            // NEW_TASK is required because the intent is started from an application context
            // rather than from an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            TUIChatService.getAppContext().startActivity(intent)
        }
    }

    /**
     * The first step of joining. When a password is required, the typed password is stored in pass
     * before the in-process check; without one, the check starts at once.
     */
    private fun showDialog() {
        if (isShowPassDialog) {
            showMeetingPasswordDialog = activity?.showMeetingPasswordDialog {
                pass = it
                requestMeetingViewModel.getUserInProcess()
            }
        } else {
            requestMeetingViewModel.getUserInProcess()
        }
    }

    @SuppressLint("SimpleDateFormat", "SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        WaterMarkManager.instance.setView(
            WaterMarkManager.SCHEDULE,
            mDatabind.waterView
        )
        // The arguments choose the route. A meetingNum first requests the simple info, which
        // supplies the id; otherwise a meetingId requests the schedule and the detail together.
        // With neither, no request is sent.
        arguments?.run {
            calendarId = getLong("calendarId")
            scheduleStartTime = getString("scheduleStartTime")
            scheduleId = getString("scheduleId", "")
            repeat = getInt("repeat")
            source = getInt("source", 1)
            tenantId = getInt("tenantId")
            // Defaults to true when the key is absent; handleScheduleDeleted uses it to decide
            // whether to pop the back stack.
            isShowBackIcon = if (containsKey("isShowBackIcon")) {
                getBoolean("isShowBackIcon")
            } else {
                true
            }
            meetingNum = getString("meetingNum", "")
            if (meetingNum.isNotEmpty()) {
                requestMeetingViewModel.getMeetingInfoByMeetingNum(meetingNum)
            } else {
                meetingId = getString("meetingId", "")
                if (meetingId.isNotEmpty()) {
                    requestMeetingViewModel.getMeetingScheduleById(meetingId)
                    requestScheduleViewModel.getMeetingDetailById(meetingId)
                }
            }
        }
        // The title bar's back button pops the back stack, and its more button opens
        // onMoreMenuClick.
        mDatabind.titleLayout.titleLayout.init(
            getString(R.string.detail),
            "navi_back_white.png",
            "navi_more_dot_white.png",
            {
                navPopBackStack()
            },
            {
                onMoreMenuClick()
            }
        )
        mDatabind.viewModel = mViewModel
        mDatabind.appViewModel = appViewModel
        mDatabind.click = ProxyClick()
        mDatabind.rvFile.init(LinearLayoutManager(requireActivity()), fileAdapter)
        // Both member rows use horizontal LinearLayoutManagers with reverseLayout true, so items
        // are laid out starting from the end of the row.
        mDatabind.rvMeetingMemberJoined.init(
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                true
            ), joinedMeetingMemberAdapter
        )
        mDatabind.rvMeetingMemberNotJoin.init(
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                true
            ), notJoinMeetingMemberAdapter
        )
        // Example: with adapter items image, file, video, image, tapping position 3 counts 2
        // non-file items before it. The preview therefore opens at index 2 of [image, video,
        // image], which is the tapped image.
        fileAdapter.setOnItemClickListener { _, _, position ->
            val bean = fileAdapter.data[position]
            if (bean.type == FileType.FILE) {
                clickFile(bean)
            } else {
                val imageList = mutableListOf<LocalMedia>()
                mViewModel.fileList.forEach {
                    imageList.add(LocalMedia.generateHttpAsLocalMedia(it))
                }
                SelectPicUtil.preview(
                    requireActivity(),
                    fileAdapter.data.subList(0, position).count { it.type != FileType.FILE },
                    ArrayList(imageList)
                )
            }
        }
        // Marks the enter button as in-meeting when this device holds a room or the detail reports
        // the user in the meeting; onResume sets the label again from the room state alone.
        val hasRoom: Boolean =
            ConferenceController.instance.roomState.roomId.get().isNotEmpty()
        if (hasRoom || data?.isInMeeting == true) {
            mDatabind.tvEnterMeeting.text = getString(R.string.now_in_meeting)
            mDatabind.ivEnterMeeting.setImageName("schedule_meeting_joined.png")
        }
    }

    /**
     * The JoinReq always targets this page's meetingId. The parameter is the meeting the user is
     * already in, and it is only passed to joinNoMeeting. The lambda shows a confirm dialog whose
     * text depends on whether this device's controller holds a meeting.
     */
    fun joinMeeting(meetingId: String?) {
        val join = JoinReq(
            cameraEnabled = CacheUtil.meetingSet.autoCameraOn,
            meetingId = this.meetingId,
            micEnabled = CacheUtil.meetingSet.autoMicOn,
            psw = pass ?: "",
            name = appViewModel.getMyUserInfo()?.nickName ?: ""
        )
        requestMeetingViewModel.joinNoMeeting(join, meetingId ?: "") {
            // 已在其他会议中时先离开当前会议，再加入
            showCommonAlertDialog(
                title = getString(R.string.meeting_in),
                content = getString(
                    if (ConferenceController.instance.roomState.meetingId.get().isNotEmpty()) {
                        R.string.meeting_in_tip
                    } else {
                        R.string.meeting_in_tip1
                    }
                ),
                confirmText = getString(R.string.meeting_in),
                confirmListener = {
                    val currentMeetingId: String = ConferenceController.instance.roomState.meetingId.get()
                    if (currentMeetingId.isNotEmpty()) {
                        // In this case the join is sent later, by the meetingLeaveResult observer
                        // once the leave succeeds.
                        requestRealTimeViewmodel.getMeetingLeave(currentMeetingId)
                    } else {
                        requestMeetingViewModel.joinMeeting(join)
                    }
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from onCreate to onDestroy, which covers times when the fragment's
        // view has been destroyed.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus allows cancelEventDelivery only from a subscriber running in POSTING mode, which is
     * why this thread mode is used; the actual send is posted to the main looper.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 0)
    fun onMessageEvent(event: ForwardEvent) {
        // Only share results tagged FROM_THE_MEETING from shareMeeting are handled here. Delivery
        // is cancelled so other subscribers do not act on the event too.
        if (event.source != ForwardFragment.FROM_THE_MEETING) return
        EventBus.getDefault().cancelEventDelivery(event)
        Handler(Looper.getMainLooper()).post {
            message?.let {
                // The message id is set to "0" and isSelf is marked before sending. message is
                // cleared afterwards, so a later event with no new share sends nothing.
                it.v2TIMMessage.message.setMsgID("0")
                it.isSelf = true
                ReceivedShareManager.shareToContacts(
                    event,
                    requireActivity(),
                    it,
                    false
                )
                message = null
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val hasRoom: Boolean =
            ConferenceController.instance.roomState.roomId.get().isNotEmpty()
        // The enter label is refreshed on each resume from whether this device currently holds a
        // room.
        if (hasRoom) {
            mDatabind.tvEnterMeeting.text = getString(R.string.meeting_joined)
        } else {
            mDatabind.tvEnterMeeting.text = getString(R.string.meeting_join)
        }
    }

    /**
     * Prepares the participant picker. Current attendees found in the contact cache are
     * preselected and locked as must-select under the key imUserId_tenantId, except the user's own
     * accounts. createObserver handles selectUserList entries with source 0.
     */
    fun selectContact() {
        val selectContactIds = mutableListOf<SelectedContactsBean>()
        val mustSelect = mutableListOf<String>()
        data?.attendees?.forEach { attendee ->
            val selectUserBean = appViewModel.contactKeyIMUserIdMap.values.find {
                it.steadyWorkUserId == attendee.sub
            }
            // An attendee who is not in the contact cache is neither preselected nor locked, and
            // the user's own IM ids are skipped.
            if (selectUserBean == null || appViewModel.myImUserIdList.contains(selectUserBean.imUserId)) return@forEach
            selectContactIds.add(
                SelectedContactsBean(
                    selectUserBean.imUserId,
                    selectUserBean.tenantId,
                    selectUserBean.email,
                    selectUserBean.isExternalFriend
                )
            )
            mustSelect.add(selectUserBean.imUserId + "_" + selectUserBean.tenantId)
        }
        val bundle = Bundle().apply {
            Log.e(TAG, "selectContact: ${selectContactIds.size}, ${mustSelect.size}")
            putSerializable("SelectedContactsList", ArrayList(selectContactIds))
            putSerializable("MustSelectedContactsList", mustSelect.toTypedArray())
            putBoolean("isCanCancelMyself", false)
            putInt("type", FriendFragmentType.SELECT_PARTICIPANTS.type)
            putInt("myTenantId", appViewModel.currentTenantId.value ?: 0)
            putIntArray(
                "intersectionTenantIds",
                SelectUserUtils.myAllTenantId
            )
            putBoolean("isNeedAddEmail", !BuildConfig.isWorkIM)
            putBoolean("mIsBottomShowMust", false)
            // Every entry of userInfoMap is hidden in the picker under a userId_tenantId key.
            val hideUserIds: java.util.ArrayList<String> = arrayListOf()
            appViewModel.userInfoMap.value?.values?.forEach {
                hideUserIds.add(it.userId.toString() + "_" + it.tenantId.toString())
            }
            putSerializable("hideUserIds", hideUserIds)
        }
        startContainerActivity(SelectUserFragment::class.java.canonicalName, bundle)
    }
}
