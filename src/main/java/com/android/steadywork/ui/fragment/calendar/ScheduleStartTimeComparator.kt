/*
 * Sorts schedules earliest start time first using compareValues, which puts null start times, if
 * allowed, before all others.
 */
package com.android.steadywork.ui.fragment.calendar

import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean

import kotlin.comparisons.compareValues

class ScheduleStartTimeComparator : Comparator<ScheduleEventBean.Schedule> {
    override fun compare(a: ScheduleEventBean.Schedule, b: ScheduleEventBean.Schedule): Int {
        return compareValues(a.startTime, b.startTime)
    }
}
