/*
 * Request for one schedule occurrence and user status; calendarId defaults to 0.
 */
package com.android.steadywork.data.model.bean.calendar

data class DealScheduleReq(
    val scheduleId: String,
    val startTime: String,
    val repeat: Int,
    val scheduleUserStatus: Int,
    val calendarId: Long = 0L,
)
