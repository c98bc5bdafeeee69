/*
 * Binds one day cell of a week calendar and handles its taps. The cell height scales with the
 * cached font scale. A tap moves the fragment's selected date, redraws the affected cells,
 * refilters that day's schedules, posts a date-time to the view model, updates the titles and
 * recounts the filter tab badges.
 */
package com.android.steadywork.ui.fragment.calendar

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.android.steadywork.R
import com.android.steadywork.app.ext.localDateToCalendar
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.databinding.CalendarDayItemMainBinding

import java.time.format.DateTimeFormatter
import java.util.Calendar

import com.kizitonwose.calendar.view.ViewContainer

import me.hgj.jetpackmvvm.ext.util.dp2px

import com.kizitonwose.calendar.core.WeekDay

class WeekDayViewContainer(fragment: CalendarFragment , view : View) : ViewContainer(view)
{
    /**
     * Must be assigned before a click is handled, since the listener reads it and an unset
     * lateinit throws.
     */
    lateinit var day: WeekDay
     val textView: TextView = CalendarDayItemMainBinding.bind(view).exOneDayText
     val tvAmINeedWork: TextView = CalendarDayItemMainBinding.bind(view).tvAmINeedWork
     val tvLunar: TextView = CalendarDayItemMainBinding.bind(view).tvLunar
     val bg : ConstraintLayout = CalendarDayItemMainBinding.bind(view).clCalendarDay
    val eventDot: View = CalendarDayItemMainBinding.bind(view).viewEventMark
    /**
     * The cast requires the background view's parent to be a ConstraintLayout; height is changed
     * through this reference.
     */
    val params: ConstraintLayout.LayoutParams = bg.layoutParams as ConstraintLayout.LayoutParams
    init {
        fragment.context?.let {
            // For example, 45 dp at a font scale of 1.2 becomes the pixel size of 54 dp; skipped
            // when the fragment has no context.
            params.height =  (it.dp2px(45) * CacheUtil.fontScale).toInt()
        }
        view.setOnClickListener {
            val oldDate = fragment.selectedDate
            fragment.selectedDate = day.date
            fragment.mDatabind.exOneWeekCalendar.notifyDateChanged(day.date)
            // Redraw the newly selected date and the previously selected one.
            fragment.mDatabind.exOneWeekCalendar.notifyDateChanged(oldDate)
            // A date with no map entry yields an empty list after filtering.
            val events = fragment.filterSchedules(fragment.eventsMap[fragment.selectedDate] ?: emptyList(),fragment.tabTypeList)
            fragment.scheduleListAdapter.updateAdapterForDate(events,fragment.selectedDate)

            // The tapped date takes todayCalendar's hour, minute and second, so 14:05:30 there
            // gives the tapped date at 14:05:30.
            val selectCalendar = fragment.selectedDate.localDateToCalendar()
            selectCalendar.set(Calendar.HOUR_OF_DAY,
                fragment.todayCalendar.get(Calendar.HOUR_OF_DAY)
            )
            selectCalendar.set(Calendar.MINUTE,
                fragment.todayCalendar.get(Calendar.MINUTE)
            )
            selectCalendar.set(Calendar.SECOND,
                fragment.todayCalendar.get(Calendar.SECOND)
            )

            fragment.calendarHomeViewModel.selectCalendar.value = selectCalendar
            fragment.mDatabind.tvDate.text = DatetimeUtil.formatCalendarToDo(selectCalendar)

            //更新年月
            val formatter = DateTimeFormatter.ofPattern(fragment.getString(R.string.yyyy_mm))
            fragment.selectedDate.format(formatter)
            fragment.calendarHomeViewModel.dateTitle.set(DatetimeUtil.formatLocalDateToMonthYear(fragment.selectedDate))

            //FilterTab
            (fragment.eventsMap[fragment.selectedDate] ?: emptyList()).let { schedules ->
                val groupedSchedules = schedules.groupBy { it.calendarFestivalType to it.calendarFestivalTypeId }
                // Counts the day's schedules per pair of festival type and type id; both fields
                // must match to share a count.
                val schedulesCountMap = groupedSchedules.mapValues { entry ->
                    entry.value.size
                }
                for (resp in fragment.tabTypeList) {
                    val key = resp.calendarFestivalType to resp.calendarFestivalTypeId
                    // Tabs without matching schedules that day drop to zero instead of keeping an
                    // earlier count.
                    resp.num = schedulesCountMap[key] ?: 0
                }
                fragment.tabFilterAdapter.setTabList(fragment.tabTypeList)
            }
        }
    }
}
