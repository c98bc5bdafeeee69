/*
 * Names a calendar and its tenant; only calendarId has a default, 0.
 */
package com.android.steadywork.data.model.bean.calendar

data class DeleteCalendarReq(
    val calendarId: Long = 0L,
    val calendarTenantId: Int
)
