/*
 * A request body for creating a calendar schedule, carrying the event name, start and end times
 * with their time-zone marks, members, place, attachments, repeat and reminder settings, and
 * optional meeting options. The nested types describe one member entry, the meeting options and
 * one booked room. Only MeetingSetting implements Serializable.
 */
package com.android.steadywork.data.model.bean.calendar

import com.android.steadywork.data.model.bean.resp.UploadFileResp
import java.io.Serializable

/**
 * Fields without defaults must be passed to the constructor, including nullable ones such as
 * calendarId, organizer and meeting, even when their value is null. birthDayType and holidayType
 * default to 1.
 */
data class CreateNewScheduleReq(
    /**
     * 节日日程的请求字段：	日历节日类型id
     */
    var calendarFestivalTypeId: Int?,
    /**
     * 节日日程的请求字段：	日历节日日程类型
     */
    var calendarFestivalType: Int?,
    /**
     * 图片
     */
    var images: List<UploadFileResp>? = null,
    /**
     * 视频
     */
    var videos: List<UploadFileResp>? = null,
    /**
     * 文件
     */
    var files: List<UploadFileResp>? = null,
    /**
     * 日历id
     */
    var calendarId: Long?,
    /**
     * 日历所属企业id
     */
    var calendarTenantId: Int?,
    /**
     * 日程的名称。
     */
    var name: String,
    /**
     * 日程的成员，不能为空
     */
    var members: String,
    /**
     * 日程成员
     */
    var scheduleMembers: List<ScheduleMember>? = null,
    /**
     * 日程提醒人
     */
    var notifiers: List<ScheduleMember>? = null,
    /**
     * 开始时间
     */
    var startTime: String,
    /**
     * 开始时间时区
     */
    var startTimeMark: Int?,
    /**
     * 结束时间
     */
    var endTime: String,
    /**
     * 结束时区
     */
    var endTimeMark: Int?,
    /**
     * 是否是全天日程
     */
    var isAllDay: Boolean,
    /**
     * 地点的会议室id
     */
    var roomId: Int?,
    /**
     * 地点的会议室id对应的租户id
     */
    var roomTenantId: Int?,
    /**
     * 地点：地址或备注
     */
    var place: String,
    /**
     * 备注：	内容
     */
    var content: String,
    /**
     * 提醒时间
     */
    var remind: String,
    /**
     * 重复
     */
    var repeat: Int,
    /**
     * 忙碌时间
     */
    var busyType: Int?,
    /**
     * 重复截至时间
     */
    var repeatEndTime: String?,
    /**
     * 是否邮件通知
     */
    var isEmailNotice: Boolean? = false,
    var organizer: Long?,
    var organizerTenantId: Int?,

    var meeting: MeetingSetting?,
    var birthDayType: Int? = 1,
    var holidayType: Int? = 1,
    var meetingRooms: List<CreateNewScheduleReq.MeetingRoom>? = null,
    var isAllowAddMeetingRoom: Boolean? = false
) {

    /**
     * Used for both scheduleMembers and notifiers. tenantId and userId are required, email is
     * optional, and sort defaults to 0.
     */
    data class ScheduleMember(
        val tenantId: Int,
        val userId: Long,
        val email:String?=null,
        val isMeetingRemind:Boolean=false,
        val sort:Int=0
    )

    /**
     * password is nullable whatever passwordEnable says, and nothing in this class ties the two
     * together.
     */
    data class MeetingSetting(
        val meetingMute: Int,
        val meetingRemind: Int, //会议提醒
        val meetingType: Int,  //会议类型
        val password: String?,//密码
        val passwordEnable: Boolean  //是否设置密码
    ) : Serializable

    /**
     * Entries for the meetingRooms list, kept apart from the single roomId and roomTenantId pair
     * on the outer class. sort defaults to 0.
     */
    data class MeetingRoom(
        val roomId: Int,  //会议室id
        val roomTenantId: Int,  //会议室id对应的租户id
        val sort:Int=0  //安排时间顺序
    )
}
