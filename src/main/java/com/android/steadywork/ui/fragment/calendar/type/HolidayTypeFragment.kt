/*
 * Holiday page of the new-schedule form. It reuses the shared form with date-only start and end,
 * the all-day switch, duration and the meeting-room text, and adds a choice between rest and work.
 * The choice lives in sharedVM.holidayType, is drawn as two radio images and is sent through
 * formHolidayType. formAllDay makes every request whole days.
 */
package com.android.steadywork.ui.fragment.calendar.type

import android.os.Bundle
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.databinding.FragmentNewHolidayTypeBinding
import me.hgj.jetpackmvvm.ext.observe

/**
 * 新建日程：节假日（类型 1）: whole days marked as rest (holidayType 1) or as work days (2).
 */
class HolidayTypeFragment : NewScheduleFormFragment<FragmentNewHolidayTypeBinding>() {

    companion object {
        /**
         * Same argument convention as the other pages: data is set only for an opened schedule.
         */
        fun newInstance(data: ScheduleDetailResp? = null): HolidayTypeFragment {
            val args = Bundle()
            if (data != null) {
                args.putSerializable("data", data)
            }
            return HolidayTypeFragment().apply { arguments = args }
        }
    }

    /**
     * No hour-and-minute views are given, so the base class only shows and picks dates on this
     * page.
     */
    override val form by lazy {
        mDatabind.run {
            FormViews(
                etTheme, etSelectPlace, etDescription, btnClear, tvCalendarName, tagSelectCalendar, dotView,
                ivTitleScheduleType, tvOrganizerName, tvOrganizerCompany, rvMeetingMember, tvMemberCount,
                rvKnownMember, tvKnownMemberCount, tvNoticeTime, tvRepeatTime, tvBusyState, ivEmailNotify,
                ivAllCollapseArrow,
                listOf(etDescription, clNotice, clScheduleOrganizer, clPlace, clFile, clIsBusy, clEmailNotify, clKnown),
                tvStartDate = tvStartDate, tvEndDate = tvEndDate, switchAllDay = switchAllDay, tvDuration = tvDuration,
                tvSelectMeetingRoom = tvSelectMeetingRoom
            )
        }
    }

    override fun layoutId(): Int = R.layout.fragment_new_holiday_type

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = sharedVM
        mDatabind.appViewModel = appViewModel
        mDatabind.click = ProxyClick()
        super.initView(savedInstanceState)
        // Runs after the base initView, so the shared state switches to all-day whenever this page
        // is shown, whatever the previous page left.
        sharedVM.setAllDay(true)
        // Type 1 selects the rest radio and type 2 the work radio; any other value leaves both
        // unselected.
        observe(sharedVM.holidayType) { type ->
            mDatabind.ivHolidayRest.setImageName(if (type == 1) "radio_sel.png" else "radio_nor.png")
            mDatabind.ivHolidayWork.setImageName(if (type == 2) "radio_sel.png" else "radio_nor.png")
        }
    }

    /**
     * Sent as all-day whatever the switch shows.
     */
    override fun formAllDay(): Boolean = true

    /**
     * Replaces the base default of 1 with the page's current choice.
     */
    override fun formHolidayType(): Int = sharedVM.holidayType.value

    inner class ProxyClick {
        fun chooseDuration() = this@HolidayTypeFragment.chooseDuration()
        fun clear() = this@HolidayTypeFragment.clear()
        fun collapse() = this@HolidayTypeFragment.collapse()
        fun emailNotify() = this@HolidayTypeFragment.emailNotify()
        fun selectBusyState() = this@HolidayTypeFragment.selectBusyState()
        fun selectCalendar() = this@HolidayTypeFragment.selectCalendar()
        fun selectContacts() = this@HolidayTypeFragment.selectContacts()
        fun selectFile() = this@HolidayTypeFragment.selectFile()
        fun selectKnownContacts() = this@HolidayTypeFragment.selectKnownContacts()
        fun selectOrganizer() = this@HolidayTypeFragment.selectOrganizer()
        fun selectRepeat() = this@HolidayTypeFragment.selectRepeat()
        fun selectScheduleType() = this@HolidayTypeFragment.selectScheduleType()
        fun selectTime() = this@HolidayTypeFragment.selectTime()
        fun submit() = this@HolidayTypeFragment.submit()
        fun switchAllDay() = this@HolidayTypeFragment.switchAllDay()
        fun toBusyList() = this@HolidayTypeFragment.toBusyList()

        /** 休息 */
        fun switchRest() = sharedVM.updateHolidayType(1)

        /** 上班 */
        fun switchWork() = sharedVM.updateHolidayType(2)
    }
}
