/*
 * Request body listing schedule members and a start-to-end time window, with an optional
 * scheduleId that defaults to null.
 */
package com.android.steadywork.data.model.bean.subscription

import com.android.steadywork.data.model.bean.calendar.CreateNewScheduleReq

data class BusyListReq(
    val members: List<CreateNewScheduleReq.ScheduleMember>,
    val startTime: String,
    val endTime: String,
    val scheduleId: String? = null
)
