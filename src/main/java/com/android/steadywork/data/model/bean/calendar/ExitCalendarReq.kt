package com.android.steadywork.data.model.bean.calendar

/**
 * @param calendars.calendarId Long 日历Id
 * @param calendars.calendarTenantId Int 日历所属组织Id
 */
data class ExitCalendarReq(
    val calendars: List<ExitCalendar>
){
    /**
     * Each entry pairs a calendar with its organization; neither field has a default.
     */
    data class ExitCalendar(
        val calendarId:Long,
        val calendarTenantId: Int
    )
}
