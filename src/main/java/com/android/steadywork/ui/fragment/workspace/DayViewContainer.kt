/*
 * Holds the views of one day cell in the month calendar and reacts to taps on it. The text, dots
 * and background come from two bindings over the same view. A tap on a date of the shown month
 * other than the fragment's selectedDate moves the selection, redraws both cells and requests
 * holiday statistics. Future dates then call getMineStatisticsAfterRecord and hide both detail
 * panels, while today or earlier restarts the before-record job and refreshes that view.
 */
package com.android.steadywork.ui.fragment.workspace

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.steadywork.R
import com.android.steadywork.databinding.CalendarDayItemMineStatisticsBinding
import com.android.steadywork.databinding.CalendarDayItemStatisticsBinding
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.view.ViewContainer

//日期binder类，控制单个日期在月份日历中的显示
@SuppressLint("SetTextI18n")
class DayViewContainer(fragment: MineStatisticsFragment, view: View) : ViewContainer(view) {
    /**
     * Read in the click listener, so a tap before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var day: CalendarDay // Will be set when this container is bound.
    val textView: TextView = CalendarDayItemMineStatisticsBinding.bind(view).exOneDayText
    val normalDot: View = CalendarDayItemStatisticsBinding.bind(view).viewWorkDot3
    val askForLeaveDot: View = CalendarDayItemStatisticsBinding.bind(view).viewWorkDot2
    val abnormalDot: View = CalendarDayItemStatisticsBinding.bind(view).viewWorkDot1
    val bg: ConstraintLayout = CalendarDayItemMineStatisticsBinding.bind(view).clCalendarDay

    init {
        //每个日期对应的监听
        view.setOnClickListener {
            // Taps on leading or trailing days that belong to neighbouring months are ignored.
            if (day.position == DayPosition.MonthDate) {
                //非之前选中的日期
                if (fragment.selectedDate != day.date) {
                    val oldDate = fragment.selectedDate
                    fragment.selectedDate = day.date
                    // Null when eventsMap has no entry for the date.
                    fragment.mineStatisticsBeforeResp = fragment.eventsMap[fragment.selectedDate]
                    // Redraws both cells so the binder can restyle the new and the previous
                    // selection.
                    fragment.mDatabind.exOneMonthCalendar.notifyDateChanged(day.date)
                    fragment.mDatabind.exOneMonthCalendar.notifyDateChanged(oldDate)
                    // Requested for a single-day range, using selectedDate's toString as both
                    // start and end.
                    fragment.requestWorkSpaceViewModel.getPersonStatisticsHoliday(
                        fragment.selectedDate.toString(),
                        fragment.selectedDate.toString(),
                        fragment.userId, fragment.punchMainViewModel.tenantId.get()
                    )
                    fragment.mDatabind.tvPunchEvent1.text = fragment.getString(R.string.start_work)
                    fragment.mDatabind.tvPunchEvent2.text = fragment.getString(R.string.off_work)
                    if (fragment.selectedDate.isAfter(fragment.today)) {
                        //选中未来日期
                        fragment.requestPunchViewModel.getMineStatisticsAfterRecord(
                            fragment.userId,
                            fragment.selectedDate.toString(),
                            fragment.punchMainViewModel.tenantId.get()
                        )
                        //隐藏详情
                        fragment.mDatabind.clDetail1.visibility = View.GONE
                        fragment.mDatabind.clDetail2.visibility = View.GONE
                    } else {
                        //选中今天及以前的日期
                        fragment.beforeJob?.cancel()
                        fragment.todayJob?.cancel()
                        fragment.beforeJob =
                            fragment.requestPunchViewModel.getMineStatisticsBeforeRecord(
                                fragment.userId,
                                fragment.selectedDate.format(fragment.formatter),
                                fragment.selectedDate.format(fragment.formatter),
                                fragment.punchMainViewModel.tenantId.get()
                            )
                        fragment.updateBeforeView()
                    }
                }
            }
        }
    }
}
