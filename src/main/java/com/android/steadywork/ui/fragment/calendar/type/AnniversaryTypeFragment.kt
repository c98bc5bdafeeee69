/*
 * Anniversary page of the new-schedule form. It hands the base class a FormViews with no start,
 * end, all-day or duration views, so the base time pickers stay unwired, and it picks its single
 * date with its own picker instead. The chosen date is kept in sharedVM.selectAnniversaryCalendar
 * and shown through the observer in initView. The base class asks formStartTime, formEndTime and
 * formAllDay for the values to send.
 */
package com.android.steadywork.ui.fragment.calendar.type

import android.os.Bundle
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.databinding.FragmentNewAnniversaryTypeBinding
import com.bigkoo.pickerview.builder.TimePickerBuilder
import me.hgj.jetpackmvvm.ext.observe
import java.util.Date

/**
 * 新建日程：纪念日（类型 7）: one whole day, by default repeated every year.
 */
class AnniversaryTypeFragment : NewScheduleFormFragment<FragmentNewAnniversaryTypeBinding>() {

    companion object {
        /**
         * The detail of an opened schedule is put under the key data only when given; the base
         * initView reads it back as editData.
         */
        fun newInstance(data: ScheduleDetailResp? = null): AnniversaryTypeFragment {
            val args = Bundle()
            if (data != null) {
                args.putSerializable("data", data)
            }
            return AnniversaryTypeFragment().apply { arguments = args }
        }
    }

    /**
     * Built lazily on first access in the base initView, after mDatabind exists. The trailing list
     * names the views that collapse hides and shows.
     */
    override val form by lazy {
        mDatabind.run {
            FormViews(
                etTheme, etSelectPlace, etDescription, btnClear, tvCalendarName, tagSelectCalendar, dotView,
                ivTitleScheduleType, tvOrganizerName, tvOrganizerCompany, rvMeetingMember, tvMemberCount,
                rvKnownMember, tvKnownMemberCount, tvNoticeTime, tvRepeatTime, tvBusyState, ivEmailNotify,
                ivAllCollapseArrow,
                listOf(etDescription, clNotice, clScheduleOrganizer, clPlace, clFile, clIsBusy, clEmailNotify, clKnown)
            )
        }
    }

    override fun layoutId(): Int = R.layout.fragment_new_anniversary_type

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = sharedVM
        mDatabind.appViewModel = appViewModel
        mDatabind.click = ProxyClick()
        // The binding variables are set before the base wiring runs its observers and requests.
        super.initView(savedInstanceState)
        observe(sharedVM.selectAnniversaryCalendar) {
            mDatabind.tvAnniversary.text = DatetimeUtil.formatCalendarToDo(it, true, false)
        }
    }

    /**
     * Start and end come from the anniversary date rather than from the start and end calendars
     * the other pages use.
     */
    override fun formStartTime(): String = sharedVM.getAnniversaryStartTime()

    override fun formEndTime(): String = sharedVM.getAnniversaryEndTime()

    /**
     * Every anniversary is sent as all-day.
     */
    override fun formAllDay(): Boolean = true

    inner class ProxyClick {
        fun clear() = this@AnniversaryTypeFragment.clear()
        fun collapse() = this@AnniversaryTypeFragment.collapse()
        fun emailNotify() = this@AnniversaryTypeFragment.emailNotify()
        fun selectBusyState() = this@AnniversaryTypeFragment.selectBusyState()
        fun selectCalendar() = this@AnniversaryTypeFragment.selectCalendar()
        fun selectContacts() = this@AnniversaryTypeFragment.selectContacts()
        fun selectFile() = this@AnniversaryTypeFragment.selectFile()
        fun selectKnownContacts() = this@AnniversaryTypeFragment.selectKnownContacts()
        fun selectOrganizer() = this@AnniversaryTypeFragment.selectOrganizer()
        fun selectRepeat() = this@AnniversaryTypeFragment.selectRepeat()
        fun selectScheduleType() = this@AnniversaryTypeFragment.selectScheduleType()
        fun selectTime() = this@AnniversaryTypeFragment.selectTime()
        fun submit() = this@AnniversaryTypeFragment.submit()
        fun toBusyList() = this@AnniversaryTypeFragment.toBusyList()

        /** 选择纪念日的日期 */
        fun selectAnniversary() {
            // Only the year, month and day columns are shown, in a dialog opened at the currently
            // chosen date. The pick goes to sharedVM, whose observer updates the date text.
            TimePickerBuilder(context) { date: Date, _ -> sharedVM.updateAnniversaryCalendarTime(date) }
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .isDialog(true)
                .setDate(sharedVM.selectAnniversaryCalendar.value)
                .build()
                .show()
        }
    }
}
