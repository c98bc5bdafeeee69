package com.android.steadywork.data.model.bean.calendar

/**
 * Builds the ScheduleDetailResp of a shared holiday from the fields a share message carries; every
 * other field keeps its default.
 */
class ScheduleDetailRespBuilder {
    private var isAllDay: Boolean = false
    private var startTime: String = ""
    private var endTime: String = ""
    private var name: String = ""
    private var calendarId: Long = 0L

    fun isAllDay(isAllDay: Boolean) = apply { this.isAllDay = isAllDay }

    fun startTime(startTime: String) = apply { this.startTime = startTime }

    fun endTime(endTime: String) = apply { this.endTime = endTime }

    fun name(name: String) = apply { this.name = name }

    fun calendarId(calendarId: Long) = apply { this.calendarId = calendarId }

    fun build(): ScheduleDetailResp =
        ScheduleDetailResp(calendarId = calendarId, name = name, isAllDay = isAllDay, startTime = startTime, endTime = endTime)
}
