/*
 * Builds the default page of the new-schedule screen, for ordinary schedules. The page is a
 * NewScheduleFormFragment over its own layout. `form` gathers this layout's views into one
 * FormViews for the inherited form logic. `initView` wires the data-binding variables and then
 * hands over to the base class. Every click declared in the layout goes through ProxyClick to the
 * inherited method of the same name.
 */
package com.android.steadywork.ui.fragment.calendar.type

import android.os.Bundle
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.databinding.FragmentNewScheduleTypeBinding

/**
 * 新建日程：普通日程（类型 2）, the new-schedule screen's default page.
 */
class ScheduleTypeFragment : NewScheduleFormFragment<FragmentNewScheduleTypeBinding>() {

    companion object {
        /**
         * When `data` is null no "data" argument is stored at all, so the fragment opens as a
         * blank new schedule rather than with a null entry.
         */
        fun newInstance(data: ScheduleDetailResp? = null): ScheduleTypeFragment {
            val args = Bundle()
            if (data != null) {
                args.putSerializable("data", data)
            }
            return ScheduleTypeFragment().apply { arguments = args }
        }
    }

    /**
     * Built on first read from `mDatabind`, so nothing may touch `form` before the binding has
     * been inflated. The order of the arguments must match the FormViews parameters. The list
     * groups the views that collapse together.
     */
    override val form by lazy {
        mDatabind.run {
            FormViews(
                etTheme, etSelectPlace, etDescription, btnClear, tvCalendarName, tagSelectCalendar, dotView,
                ivTitleScheduleType, tvOrganizerName, tvOrganizerCompany, rvMeetingMember, tvMemberCount,
                rvKnownMember, tvKnownMemberCount, tvNoticeTime, tvRepeatTime, tvBusyState, ivEmailNotify,
                ivAllCollapseArrow,
                listOf(etDescription, clNotice, clScheduleOrganizer, clPlace, clFile, clIsBusy, clEmailNotify, clKnown),
                tvStartDate, tvStartHourAndMinutes, tvEndDate, tvEndHourAndMinutes, switchAllDay, tvDuration,
                tvSelectMeetingRoom, ivAllowAddMeetingRoom
            )
        }
    }

    override fun layoutId(): Int = R.layout.fragment_new_schedule_type

    override fun initView(savedInstanceState: Bundle?) {
        // The binding variables are set before `super.initView`, so they are already in place
        // while the base class sets up the form.
        mDatabind.viewModel = sharedVM
        mDatabind.appViewModel = appViewModel
        mDatabind.click = ProxyClick()
        super.initView(savedInstanceState)
    }

    /**
     * Bound as the layout's `click` variable. Each method only forwards to the inherited handler
     * of the same name, so any renamed handler must be renamed here too.
     */
    inner class ProxyClick {
        fun chooseDuration() = this@ScheduleTypeFragment.chooseDuration()
        fun clear() = this@ScheduleTypeFragment.clear()
        fun collapse() = this@ScheduleTypeFragment.collapse()
        fun emailNotify() = this@ScheduleTypeFragment.emailNotify()
        fun selectBusyState() = this@ScheduleTypeFragment.selectBusyState()
        fun selectCalendar() = this@ScheduleTypeFragment.selectCalendar()
        fun selectContacts() = this@ScheduleTypeFragment.selectContacts()
        fun selectFile() = this@ScheduleTypeFragment.selectFile()
        fun selectKnownContacts() = this@ScheduleTypeFragment.selectKnownContacts()
        fun selectMeetingRoom() = this@ScheduleTypeFragment.selectMeetingRoom()
        fun selectOrganizer() = this@ScheduleTypeFragment.selectOrganizer()
        fun selectRepeat() = this@ScheduleTypeFragment.selectRepeat()
        fun selectScheduleType() = this@ScheduleTypeFragment.selectScheduleType()
        fun selectTime() = this@ScheduleTypeFragment.selectTime()
        fun submit() = this@ScheduleTypeFragment.submit()
        fun switchAllDay() = this@ScheduleTypeFragment.switchAllDay()
        fun toBusyList() = this@ScheduleTypeFragment.toBusyList()
        fun toggleAllowAddMeetingRoom() = this@ScheduleTypeFragment.toggleAllowAddMeetingRoom()
        fun toggleMeetingRoomExpand() = this@ScheduleTypeFragment.toggleMeetingRoomExpand()
    }
}
