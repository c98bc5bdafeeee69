/*
 * Models the result of a calendar search: a time string and a list of nested Schedule entries,
 * each a flat record of one calendar item's fields.
 */
package com.android.steadywork.data.model.bean.calendar

data class SearchCalendarResp(
    val scheduleList: List<Schedule> = listOf(),
    val time: String = ""
) {
    /**
     * Only extendValue1 has no default and must always be passed; content is the only nullable
     * field, and the var fields can be reassigned after construction.
     */
    data class Schedule(
        val tenantId: Int = 0,
        var color: String = "",
        val calendarFestivalType: Int = 0,
        val calendarFestivalTypeId: Int = 0,
        var calendarId: Long = 0,
        val extendValue1: String,
        val calendarUserId: Int = 0,
        var content: String? = "",
        val createdBy: String = "",
        val endTime: String = "",
        val isAllDay: Boolean = false,
        var name: String = "",
        val nickName: String = "",
        val repeat: Int = 0,
        val repeatEndTime: String = "",
        val roomName: String = "",
        val scheduleId: String = "",
        val startTime: String = "",
        var parentCalendarId: Long = 0,
        var age: Int = 0,
        var timeShowType: Int = 0,
        var userType: Int = 0
    )
}
