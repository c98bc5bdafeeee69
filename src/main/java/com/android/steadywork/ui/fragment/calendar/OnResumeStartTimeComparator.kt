/*
 * Orders schedules by ascending start time through compareValues; if start time is nullable, nulls
 * sort first.
 */
package com.android.steadywork.ui.fragment.calendar

import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean

import kotlin.comparisons.compareValues

class OnResumeStartTimeComparator : Comparator<ScheduleEventBean.Schedule> {
    override fun compare(a: ScheduleEventBean.Schedule, b: ScheduleEventBean.Schedule): Int {
        return compareValues(a.startTime, b.startTime)
    }
}
