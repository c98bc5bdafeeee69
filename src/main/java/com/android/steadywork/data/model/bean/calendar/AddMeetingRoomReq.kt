/*
 * Bundles schedule and calendar ids, start and end strings, and CreateNewScheduleReq.MeetingRoom
 * entries.
 */
package com.android.steadywork.data.model.bean.calendar

data class AddMeetingRoomReq(
    val scheduleId: String,
    val calendarId: Long,
    val startDateTime: String,
    val endDateTime: String,
    val meetingRooms: List<CreateNewScheduleReq.MeetingRoom>
)
