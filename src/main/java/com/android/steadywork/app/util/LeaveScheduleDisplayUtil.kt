/*
 * Builds the display text for leave events that carry only a coarse time: a date followed by an
 * all-day, am or pm label.
 */
package com.android.steadywork.app.util

import android.content.Context
import com.android.steadywork.R
import java.util.Calendar

/** 请假事件时间文案后缀 */
object LeaveScheduleDisplayUtil {

    /**
     * The values 1, 2 and 3 map to all_day, am and pm, each with a leading space. Any other value
     * gives an empty string.
     */
    fun timeShowTypeSuffix(context: Context, timeShowType: Int): String {
        return when (timeShowType) {
            1 -> " ${context.getString(R.string.all_day)}"
            2 -> " ${context.getString(R.string.am)}"
            3 -> " ${context.getString(R.string.pm)}"
            else -> ""
        }
    }

    fun isLeaveCoarseTime(eventType: Int, timeShowType: Int): Boolean {
        return eventType == 5 && timeShowType != 0
    }

    fun formatLeaveCoarseTime(
        context: Context,
        startCalendar: Calendar,
        timeShowType: Int,
        is24HousTime: Boolean = true
    ): String {
        // For type 2 the result is the date text, then a space, then the am string.
        return DatetimeUtil.formatCalendarToDo(startCalendar, is24HousTime, false, false) +
            timeShowTypeSuffix(context, timeShowType)
    }

    fun formatLeaveCoarseCellText(context: Context, timeShowType: Int): String {
        return timeShowTypeSuffix(context, timeShowType)
    }
}
