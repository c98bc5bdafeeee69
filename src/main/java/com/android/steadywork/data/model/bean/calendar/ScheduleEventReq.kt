/*
 * Holds the time range, room-booking flag (0 or 1) and calendar IDs for a schedule event request.
 */
package com.android.steadywork.data.model.bean.calendar

data class ScheduleEventReq(
    val startTime: String,//日程开始时间，例：2023-03-13 00:00:00
    val endTime: String, //	日程结束时间，例：2023-03-13 23:59:59
    val isRoom: Int, //	是否联动会议室的预约，0：否 1：是
    val calendarIds: List<Long>,//	日历ID列表
)
