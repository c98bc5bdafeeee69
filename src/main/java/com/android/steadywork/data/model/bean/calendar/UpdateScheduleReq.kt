/*
 * Carries the fields of a schedule update as one data class, reusing the member, meeting and room
 * types nested in CreateNewScheduleReq and UploadFileResp for media. It holds oldCalendarId and
 * oldRepeat beside calendarId and repeat, so previous and new values travel together.
 */
package com.android.steadywork.data.model.bean.calendar

import com.android.steadywork.data.model.bean.resp.UploadFileResp

/**
 * Only startTimeMark and endTimeMark are read-only. The list fields default to null, isEmailNotice
 * and isAllowAddMeetingRoom to false, and birthDayType and holidayType to 1. Every other parameter
 * must be passed, even when nullable.
 */
data class UpdateScheduleReq (
    var calendarFestivalTypeId: Int?,
    var calendarFestivalType: Int?,
    var images: List<UploadFileResp>?=null,
    var videos: List<UploadFileResp>?=null,
    var imageUrls: String?,
    var videoUrls: String?,
    var fileUrls: String?,
    var scheduleId: String,
    var scope: Int,
    var upStartTime: String,
    var calendarId: Long?,
    var calendarTenantId:Int?,
    var oldCalendarId: Long?,
    var name:String,
    var members:String,
    var scheduleMembers:List<CreateNewScheduleReq.ScheduleMember>?=null,
    var notifiers:List<CreateNewScheduleReq.ScheduleMember>?=null,
    var startTime: String,
    val startTimeMark: Int?,
    var endTime:String,
    val endTimeMark: Int?,
    var isAllDay: Boolean,
    var roomId: Int?,
    var roomTenantId: Int?,
    var place:String,
    var content:String,
    var remind:String,
    var repeat: Int,
    var busyType: Int?,
    var oldRepeat: Int,
    var repeatEndTime: String?,
    var isEmailNotice: Boolean?=false,
    var organizer: Long?,
    var organizerTenantId:Int?,
    var meeting: CreateNewScheduleReq.MeetingSetting?,
    var birthDayType:Int?=1,
    var holidayType:Int?=1,
    var meetingRooms:List<CreateNewScheduleReq.MeetingRoom>?=null,
    var isAllowAddMeetingRoom:Boolean?=false
)
