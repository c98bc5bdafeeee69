package com.android.steadywork.ui.fragment.workspace

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.steadywork.databinding.CalendarDayItemStatisticsBinding
import com.android.steadywork.databinding.FragmentTeamStatisticsBinding
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.view.ViewContainer

// ==== 日历单元格 ViewContainer ====
    internal class DayViewContainer(
        private val fragment: TeamStatisticsFragment,
        view: View
    ) : ViewContainer(view) {

        /**
         * Must be set before the first click, because the click listener reads it and an unset
         * lateinit throws.
         */
        lateinit var day: CalendarDay
        val textView: TextView = CalendarDayItemStatisticsBinding.bind(view).exOneDayText

        // 正常
        val normalDot: View = CalendarDayItemStatisticsBinding.bind(view).viewWorkDot3
        // 请假
        val askForLeaveDot: View = CalendarDayItemStatisticsBinding.bind(view).viewWorkDot2
        // 异常
        val abnormalDot: View = CalendarDayItemStatisticsBinding.bind(view).viewWorkDot1

        val bg: ConstraintLayout = CalendarDayItemStatisticsBinding.bind(view).clCalendarDay

        init {
            view.setOnClickListener {
                // Only dates inside the shown month react, and tapping the already selected date
                // does nothing.
                if (day.position == DayPosition.MonthDate && fragment.selectedDate != day.date) {
                    // The previous date is kept so that both the old and the new cell are redrawn
                    // with their selection state.
                    val oldDate = fragment.selectedDate
                    fragment.selectedDate = day.date

                    // 刷新日历视图
                    (fragment.mDatabind as FragmentTeamStatisticsBinding).exOneMonthCalendar.notifyDateChanged(day.date)
                    (fragment.mDatabind as FragmentTeamStatisticsBinding).exOneMonthCalendar.notifyDateChanged(oldDate)

                    // 请求选中日期的团队统计
                    fragment.requestPunchViewModel.getTeamStatistics(
                        fragment.selectedDate.toString(),
                        fragment.selectedDate.toString(),
                        false,
                        fragment.punchMainViewModel.tenantId.get())
                    // The request above passes the selected date as both start and end, so it
                    // covers a single day.
                    fragment.changeSelectTimeRange()
                }
            }
        }
    }
