/*
 * Shows one occurrence of a schedule loaded from its arguments and lets the current user answer
 * it. lazyLoadData asks requestScheduleViewModel for the detail, and showDetail fills the page and
 * keeps the response in detail. The ProxyClick actions bound to the layout read that response and
 * do nothing until it has arrived. Accept, refuse and the to-do marks are sent with the same
 * identifiers, and each success reloads the detail through onDealt while telling the calendar
 * pages to refresh.
 */
package com.android.steadywork.ui.fragment.calendar

import android.graphics.Color
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.util.ScheduleTimezoneUtil
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.data.model.enums.RemindEnum
import com.android.steadywork.data.model.enums.RepeatEnum
import com.android.steadywork.databinding.FragmentScheduleDetailBinding
import com.android.steadywork.ui.adapter.calendar.MeetingDetailMemberAdapter
import com.android.steadywork.ui.fragment.contact.OthersHomePageFragment
import com.android.steadywork.viewmodel.request.RequestScheduleViewModel
import com.android.steadywork.viewmodel.state.ScheduleDetailViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 日程详情: one occurrence of a schedule (by scheduleId and its start time), with accept / refuse
 * for a member, done / not done for a to-do, and the member lists.
 */
class ScheduleDetailFragment : BaseFragment<ScheduleDetailViewModel, FragmentScheduleDetailBinding>() {

    /**
     * These identify the occurrence. All are read from arguments in initView, default to empty or
     * 0 when absent, and are reused by every request.
     */
    private var scheduleId = ""
    private var scheduleStartTime = ""
    private var calendarId = 0L
    private var repeat = 0
    private var tenantId = 0
    /**
     * The last loaded detail. It stays null until the first response arrives, and every ProxyClick
     * action that needs it checks it first.
     */
    private var detail: ScheduleDetailResp? = null

    private val requestScheduleViewModel: RequestScheduleViewModel by viewModels()
    /**
     * One adapter per horizontal list: members here, notified members below.
     */
    private val memberAdapter by lazy { MeetingDetailMemberAdapter() }
    private val knownMemberAdapter by lazy { MeetingDetailMemberAdapter() }

    override fun layoutId(): Int = R.layout.fragment_schedule_detail

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            scheduleId = it.getString("scheduleId", "")
            scheduleStartTime = it.getString("scheduleStartTime", "")
            calendarId = it.getLong("calendarId")
            repeat = it.getInt("repeat")
            tenantId = it.getInt("tenantId")
        }
        mDatabind.viewModel = mViewModel
        mDatabind.appViewModel = appViewModel
        mDatabind.click = ProxyClick()
        mDatabind.titleLayout.titleLayout.init(
            getString(R.string.schedule_detail), "navi_back_white.png", "",
            leftClick = { closePager() }, rightClick = { }
        )
        mDatabind.rvMeetingMember.init(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false), memberAdapter)
        mDatabind.rvKnownMeetingMember.init(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false), knownMemberAdapter)
    }

    override fun lazyLoadData() {
        loadDetail()
    }

    private fun loadDetail() {
        // Used for the first load and again after every answer, so the page shows the server's
        // state after each change.
        requestScheduleViewModel.getScheduleDetail(scheduleId, scheduleStartTime, repeat, calendarId, 1, tenantId)
    }

    override fun createObserver() {
        super.createObserver()
        // A load error is shown as a toast and leaves the previous content on screen.
        requestScheduleViewModel.scheduleDetailResult.observe(this) { resultState ->
            parseState(resultState, { showDetail(it) }, { showToast(it) })
        }
        // Accept / refuse and done / not done answer without data: the page reloads and the
        // calendar pages refresh.
        requestScheduleViewModel.dealScheduleResult.observe(this) { resultState ->
            parseState(resultState, { onDealt() }, { showToast(it) }, onEmpty = { onDealt() })
        }
        requestScheduleViewModel.todoScheduleResult.observe(this) { resultState ->
            parseState(resultState, { onDealt() }, { showToast(it) }, onEmpty = { onDealt() })
        }
    }

    private fun onDealt() {
        // refreshCalendar is set before reloading, so the calendar pages are told to refresh while
        // this page fetches its own new state.
        eventViewModel.refreshCalendar.value = true
        loadDetail()
    }

    private fun showDetail(resp: ScheduleDetailResp) {
        detail = resp
        // Type 3 is treated as a to-do throughout: it switches the bottom menu and is passed on to
        // the member list.
        val isTodo = resp.calendarFestivalType == 3
        mDatabind.tvScheduleTitle.text = resp.name
        // The detail's times are schedule strings, read as the edit form reads them.
        mDatabind.tvScheduleTime.text = DatetimeUtil.formatFullDateTimeRange(
            ScheduleTimezoneUtil.beijingStringToLocalCalendar(resp.startTime, resp.calendarFestivalType).toInstant().toString(),
            ScheduleTimezoneUtil.beijingStringToLocalCalendar(resp.endTime, resp.calendarFestivalType).toInstant().toString()
        )
        // Place and description are hidden when empty rather than shown blank.
        mDatabind.tvSchedulePlace.text = resp.place.orEmpty()
        mDatabind.tvSchedulePlace.isVisible = !resp.place.isNullOrEmpty()
        mDatabind.tvScheduleDescription.text = resp.content.orEmpty()
        mDatabind.clScheduleDescription.isVisible = !resp.content.isNullOrEmpty()
        mDatabind.tvScheduleCalendar.text = resp.calendarName
        // An empty or missing color falls back to a fixed default before parsing.
        mDatabind.dotView.setDotColor(Color.parseColor(resp.color.takeUnless { it.isNullOrEmpty() } ?: "#327edc"))
        mDatabind.tvOrganizerName.text = resp.organizerName
        mDatabind.tvCreatorName.text = resp.createdName
        mDatabind.clScheduleCreator.isVisible = resp.isShowCreator
        // A repeat value with no matching RepeatEnum leaves the repeat text as it was.
        RepeatEnum.values().find { it.type == resp.repeat }?.let {
            mDatabind.tvScheduleRepeat.text = getString(it.stringResId)
        }
        // Remind types without a matching RemindEnum are dropped, and a null list gives an empty
        // text. Example: two matching types show their two names joined by a comma.
        mDatabind.tvScheduleNotice.text = resp.remind.orEmpty().mapNotNull { type ->
            RemindEnum.values().find { it.type == type }?.let { getString(it.stringResId) }
        }.joinToString(",")
        memberAdapter.setList(resp.members)
        mDatabind.tvMemberCount.text = getString(R.string.total_member_count, resp.members.size)
        knownMemberAdapter.setList(resp.notifiers)
        // The notified block is hidden when there are no notified members.
        mDatabind.clKnownMembers.isVisible = resp.notifiers.isNotEmpty()
        mDatabind.tvKnownMemberCount.text = getString(R.string.total_member_count, resp.notifiers.size)

        // A member who is not the organizer answers the invitation; a to-do is marked instead.
        val me = resp.members.find { member ->
            appViewModel.userInfoMap.value?.values?.any { it.userId == member.userId } == true
        }
        // Both checks compare against every account in userInfoMap, so a user with several tenant
        // accounts is recognised by any of them. When the map has no value, nothing matches.
        val isOrganizer = appViewModel.userInfoMap.value?.values?.any { it.userId == resp.organizer } == true
        // Accept and refuse are offered only on a non-to-do schedule, to a member who is not the
        // organizer. The to-do menu appears for any member, the organizer included.
        mDatabind.clMenu.isVisible = !isTodo && me != null && !isOrganizer
        mDatabind.clTodoMenu.isVisible = isTodo && me != null
        me?.let {
            // Status 1 lights accept and shows the completed row, and status 2 lights refuse. Any
            // other status dims both to 0.4 and shows the incomplete row.
            mDatabind.ivAccept.alpha = if (it.userStatus == 1) 1f else .4f
            mDatabind.ivRefuse.alpha = if (it.userStatus == 2) 1f else .4f
            mDatabind.llCompleted.isVisible = it.userStatus == 1
            mDatabind.llIncomplete.isVisible = it.userStatus != 1
        }
    }

    private fun openHomePage(userId: Long, userTenantId: Int) {
        val bundle = Bundle().apply {
            // The imUserId is null when the contact is not known locally.
            putString("imUserId", appViewModel.getContactUserInfo(userTenantId, userId)?.imUserId)
            putInt("myTenantId", userTenantId)
        }
        startContainerActivity(OthersHomePageFragment::class.java.canonicalName, bundle)
    }

    private fun openMemberList(members: List<ScheduleDetailResp.Member>) {
        val bundle = Bundle().apply {
            putInt("tenantId", tenantId)
            // The list is copied into an ArrayList so it can be put as a Serializable; the to-do
            // flag comes from the loaded detail.
            putSerializable("members", ArrayList(members))
            putBoolean("isTodo", detail?.calendarFestivalType == 3)
        }
        startContainerActivity(ScheduleMemberListFragment::class.java.canonicalName, bundle)
    }

    inner class ProxyClick {
        fun accept() {
            // Accept sends status 1 and refuse sends status 2, the same codes showDetail reads
            // from userStatus.
            requestScheduleViewModel.dealSchedule(scheduleId, scheduleStartTime, repeat, 1, true, tenantId, calendarId)
        }

        fun refuse() {
            requestScheduleViewModel.dealSchedule(scheduleId, scheduleStartTime, repeat, 2, false, tenantId, calendarId)
        }

        fun todoComplete() {
            // Done sends 1 and not done sends 0; 1 is also the userStatus that showDetail shows as
            // completed.
            requestScheduleViewModel.todoSchedule(scheduleId, scheduleStartTime, repeat, 1, true, tenantId)
        }

        fun todoIncomplete() {
            requestScheduleViewModel.todoSchedule(scheduleId, scheduleStartTime, repeat, 0, false, tenantId)
        }

        fun toMemberList() {
            // Opens whichever list it is given; toKnownMemberList passes the notified members
            // instead.
            detail?.let { openMemberList(it.members) }
        }

        fun toKnownMemberList() {
            detail?.let { openMemberList(it.notifiers) }
        }

        fun toOrganizeHomePage() {
            detail?.let { openHomePage(it.organizer, it.organizerTenantId) }
        }

        fun toCreatorHomePage() {
            detail?.let { openHomePage(it.createdBy, it.createdByTenantId) }
        }

        fun joinMeeting() {
            // Does nothing when the schedule has no meeting id.
            detail?.takeIf { it.meetingId.isNotEmpty() }?.let {
                startContainerActivity(MeetingDetailFragment::class.java.canonicalName, Bundle().apply {
                    putString("meetingId", it.meetingId)
                })
            }
        }

        fun clickShare() {
            detail?.let {
                showToast(getString(R.string.copy_successful))
                // Copies the title and the time exactly as displayed, so the copied text carries
                // the local-time range.
                com.blankj.utilcode.util.ClipboardUtils.copyText("${it.name}\n${mDatabind.tvScheduleTime.text}")
            }
        }
    }
}
