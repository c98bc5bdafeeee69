/*
 * Binds one schedule row of the calendar detail list as the node provider for view type 1. It sets
 * the title, tints the side line with the schedule colour and writes a time subtitle. The start
 * and end strings are first turned into local Calendars by ScheduleTimezoneUtil. buildSubtitle
 * then picks one of three formatters, by leave display rule or by schedule type. The provider
 * reads only the Schedule passed to convert and the inherited context, and keeps no state between
 * rows.
 */
package com.android.steadywork.ui.adapter.calendar

import android.graphics.Color
import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.ext.toTimeStampString
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.util.LeaveScheduleDisplayUtil
import com.android.steadywork.app.util.ScheduleTimezoneUtil
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.Calendar

class CalendarDetailItemProvider : BaseNodeProvider() {
    override val layoutId: Int get() = R.layout.item_calendar_list_detail
    /**
     * The header provider, CalendarDetailNodeProvider, uses 0, so this number is what tells
     * schedule rows apart from month headers.
     */
    override val itemViewType: Int get() = 1

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // The cast throws ClassCastException if a node of any other class is routed to view type
        // 1.
        val schedule = item as ScheduleEventBean.Schedule
        bindTitle(helper, schedule)
        // Color.parseColor throws IllegalArgumentException when color is not in a form it accepts,
        // such as #RRGGBB.
        helper.getView<View>(R.id.viewVerticalLine).setBackgroundColor(Color.parseColor(schedule.color))
        val start = ScheduleTimezoneUtil.beijingStringToLocalCalendar(schedule.startTime, schedule.calendarFestivalType)
        val end = ScheduleTimezoneUtil.beijingStringToLocalCalendar(schedule.endTime, schedule.calendarFestivalType)
        helper.setText(R.id.tvSubtitle, buildSubtitle(schedule, start, end))
    }

    private fun bindTitle(holder: BaseViewHolder, schedule: ScheduleEventBean.Schedule) {
        // Types 4 and 7 show "age-name" only when extendValue1 carries data; with extendValue1
        // empty they fall through to the plain name.
        val title = if (schedule.extendValue1.isNotEmpty() && (schedule.calendarFestivalType == 4 || schedule.calendarFestivalType == 7)) {
            "${schedule.age}-${schedule.name}"
        } else {
            // For userType 2, the known_title_prefix string goes in front of the name.
            val base = if (schedule.userType == 2) context.getString(R.string.known_title_prefix) + schedule.name else schedule.name
            if (schedule.calendarFestivalType == 1) {
                // For type 1, the first comma field is the day kind, and a missing or non-numeric
                // field counts as 1. For example, "2,5,3" gives 2 and the work suffix, while "1"
                // gives the rest suffix.
                val p = schedule.extendValue1.split(",")
                val dayType = p.getOrNull(0)?.toIntOrNull() ?: 1
                val n1 = p.getOrNull(1)?.toIntOrNull()
                val sub = p.getOrNull(2)?.toIntOrNull()
                val suffix = when (dayType) {
                    1 -> context.getString(R.string.rest_word_with_bracket)
                    else -> context.getString(R.string.work_word_with_bracket)
                }
                base + suffix
            } else base
        }
        holder.setText(R.id.tvTitle, title)
    }

    private fun buildFestivalTime(schedule: ScheduleEventBean.Schedule, start: Calendar): String {
        // Only the start Calendar is shown; these types ignore the end.
        val birthDateText = DatetimeUtil.formatCalendarDetailBirth(start,context)
        // createSource 1 adds the all-day string after the date.
        return if (schedule.createSource == 1) birthDateText + context.getString(R.string.schedule_birth_all_day) else birthDateText
    }

    private fun buildLeaveTime(schedule: ScheduleEventBean.Schedule, start: Calendar): String {
        return LeaveScheduleDisplayUtil.formatLeaveCoarseTime(context, start, schedule.timeShowType)
    }

    private fun buildNormalTime(schedule: ScheduleEventBean.Schedule, start: Calendar, end: Calendar): String {
        // These two texts feed only the all-day branch; timed events use formatCalendarDetail
        // instead.
        val startText =  DatetimeUtil.formatCalendarToDo(start, true,false,false)
        val endText = DatetimeUtil.formatCalendarToDo(end, true,false,false)

        // The all-day decision takes the flag together with the start string and the type, so
        // isAllDay alone does not choose this branch.
        if (ScheduleTimezoneUtil.isTrustedAllDay(
                schedule.isAllDay,
                schedule.startTime,
                schedule.calendarFestivalType
            )
        ) {
            return if (DatetimeUtil.isSameDay(start, end)) {
                startText + context.getString(R.string.schedule_birth_all_day)
            } else {
                "$startText - $endText${context.getString(R.string.schedule_birth_all_day)}"
            }
        } else {
            // A timed event inside one day shows the full start detail and only the end's HH:mm,
            // for example the start detail followed by " - 18:30".
            return if (DatetimeUtil.isSameDay(start, end)) {
                DatetimeUtil.formatCalendarDetail(start,context) + " - " + end.time.toTimeStampString("HH:mm")
            } else {
               DatetimeUtil.formatCalendarDetail(start,context)+ " - " + DatetimeUtil.formatCalendarDetail(end,context)
            }
        }
    }

    private fun buildSubtitle(
        schedule: ScheduleEventBean.Schedule,
        start: Calendar,
        end: Calendar
    ): String {
        return when {
            // The leave check runs first, so a schedule it accepts gets the coarse leave text even
            // when its type is also 4, 7 or 1.
            LeaveScheduleDisplayUtil.isLeaveCoarseTime(
                schedule.calendarFestivalType,
                schedule.timeShowType
            ) -> buildLeaveTime(schedule, start)

            schedule.calendarFestivalType in
                    arrayOf(
                        4,
                        7,
                        1
                    ) -> buildFestivalTime(schedule, start)

            else -> buildNormalTime(schedule, start, end)
        }
    }
}
