/*
 * Exposes schedule and meeting operations to screens: creating, updating and deleting schedules,
 * detail lookups, to-do marking, adding meeting rooms and listing schedule types. Most methods
 * first build a request object from their arguments. Every method then hands a lambda that calls
 * apiService to the library's request helper, along with one of the UnPeekLiveData fields, and
 * that field receives the call's ResultState. Screens get results by observing these fields, not
 * from return values. Some fields are shared: both deleteSchedule overloads post to one field, and
 * newSchedule and updateSchedule post to another.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.calendar.AddMeetingRoomReq
import com.android.steadywork.data.model.bean.calendar.CalendarFestivalTypeModelListBaseResp
import com.android.steadywork.data.model.bean.calendar.CreateNewScheduleReq
import com.android.steadywork.data.model.bean.calendar.DealScheduleReq
import com.android.steadywork.data.model.bean.calendar.DeleteScheduleReq
import com.android.steadywork.data.model.bean.calendar.MeetingScheduleSaveResp
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailReq
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.data.model.bean.calendar.UpdateScheduleReq
import com.android.steadywork.data.model.bean.resp.UploadFileResp
import com.im.imsdk.gson.GsonUtil
import com.dalralia.data.model.MeetingDetailResp
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/**
 * Holds no state besides the result fields, so several calls can run at once against the same
 * field, and an observer cannot tell which call a result belongs to unless an extra argument is
 * passed through.
 */
class RequestScheduleViewModel : BaseViewModel() {
    //日程创建/编辑 结果
    var createScheduleReqResult = UnPeekLiveData<ResultState<MeetingScheduleSaveResp>>()

    //获取日程详情 结果
    var scheduleDetailResult = UnPeekLiveData<ResultState<ScheduleDetailResp>>()

    //删除日程 结果
    var scheduleDeleteResult = UnPeekLiveData<ResultState<Boolean>>()

    //待办事项处理 结果
    var dealScheduleResult = UnPeekLiveData<ResultState<Any>>()
    //待办事项标记为已办 结果
    var todoScheduleResult = UnPeekLiveData<ResultState<Any>>()

    /**
     * Filled only by getMeetingDetailById, and unlike most fields it has no heading comment of its
     * own.
     */
    var meetingDetailResult = UnPeekLiveData<ResultState<MeetingDetailResp>>()

    //获取日程类型
    var scheduleTypeResult = UnPeekLiveData<ResultState<List<CalendarFestivalTypeModelListBaseResp>>>()

    /**
     * 删除日程
     */
    fun deleteSchedule(scheduleId: String, scheduleStartTime: String, delType: Int, startTimestamp: Long, deleteMode: Int, tenantId: Int) {
        // The same five arguments build this request in both overloads; tenantId stays outside the
        // body and goes to the API call as its own argument.
        val req = DeleteScheduleReq(scheduleId, scheduleStartTime, delType, startTimestamp, deleteMode)
        // Results land in scheduleDeleteResult, the same field the position overload uses, so a
        // list screen that needs to know which row was deleted should call the other overload.
        request(
            { apiService.deleteSchedule(req, tenantId) },
            scheduleDeleteResult,
            false,
            ""
        )
    }

    /**
     * 删除日程，position 作为参数回调
     */
    fun deleteSchedule(scheduleId: String, scheduleStartTime: String, delType: Int, startTimestamp: Long, deleteMode: Int, tenantId: Int, position: Int) {
        // Builds exactly the same request as the overload above; position is never part of the
        // request body.
        val req = DeleteScheduleReq(scheduleId, scheduleStartTime, delType, startTimestamp, deleteMode)
        // Passes position as an extra argument to the request helper, which posts to the same
        // scheduleDeleteResult as the plain overload.
        request(
            { apiService.deleteSchedule(req, tenantId) },
            scheduleDeleteResult,
            false,
            "",
            position
        )
    }

    /**
     * 添加会议室
     */
    fun addMeetingRooms(scheduleId: String, startTimestamp: Long, startDateTime: String, endDateTime: String, meetingRooms: List<CreateNewScheduleReq.MeetingRoom>, tenantId: Int) {
        // meetingRooms keeps the caller's list type, CreateNewScheduleReq.MeetingRoom, so the room
        // entries here match those that newSchedule and updateSchedule send.
        val req = AddMeetingRoomReq(scheduleId, startTimestamp, startDateTime, endDateTime, meetingRooms)
        // addMeetingRoomResult is declared below this method, but as a property it is initialized
        // when the instance is built, before any call can reach this line; this call passes true
        // as the third argument, while the delete calls pass false.
        request(
            { apiService.addMeetingRoom(req, tenantId) },
            addMeetingRoomResult,
            true,
            ""
        )
    }

    /**
     * 添加会议室 结果
     */
    var addMeetingRoomResult = UnPeekLiveData<ResultState<MeetingScheduleSaveResp>>()

    /**
     * 日程类型
     */
    fun calendarfestivaltype(defaultSort: Boolean = true) {
        // Maps the flag to the integer the API takes: the default true sends 1, and
        // calendarfestivaltype(false) sends 0.
        var type = if (defaultSort) 1 else 0
        // The result is a list of type entries posted to scheduleTypeResult; no other method
        // writes that field.
        request(
            { apiService.calendarfestivaltype(type) },
            scheduleTypeResult,
            true,
            ""
        )
    }

    /**
     * 待办事项处理
     * @param scheduleId 日程id
     * @param scheduleStartTime 日程时间，格式yyyy-MM-dd HH:mm:ss
     * @param delType 日程类型
     * @param dealStatus 0：标记为未办，1：标为已办
     * @param handleRequest 是否需要handleRequest提示
     * @param tenantId 租户id
     */
    fun dealSchedule(scheduleId: String, scheduleStartTime: String, delType: Int, dealStatus: Int, handleRequest: Boolean, tenantId: Int, triggerTime: Long) {
        val req = DealScheduleReq(scheduleId, scheduleStartTime, delType, dealStatus, triggerTime)
        request(
            { apiService.dealSchedule(req, tenantId) },
            dealScheduleResult,
            false,
            "",
            handleRequest
        )
    }

    /**
     * Takes only the id: no tenant is passed, and no request object is built.
     */
    fun getMeetingDetailById(id: String) {
        // Posts MeetingDetailResp into meetingDetailResult with the third argument set to true.
        request(
            { apiService.getMeetingDetailById(id) },
            meetingDetailResult,
            true,
            ""
        )
    }

    /**
     * @param startTimestamp 日程重复开始时间，长整型时间戳
     * @param position 作为参数回调
     */
    fun getScheduleDetail(scheduleId: String, scheduleStartTime: String, delType: Int, startTimestamp: Long, deleteMode: Int = 1, tenantId: Int, position: Pair<Int, Int> = Pair(0, 0)) {
        // deleteMode defaults to 1 when the caller omits it, and it is sent inside the detail
        // request even though this is a lookup, not a delete.
        val req = ScheduleDetailReq(scheduleId, scheduleStartTime, delType, startTimestamp, deleteMode)
        // Only req goes to apiService here. position, which defaults to Pair(0, 0), is passed
        // through the helper as an extra argument, not sent in the body.
        request(
            { apiService.getScheduleDetail(req) },
            scheduleDetailResult,
            false,
            "",
            position
        )
    }

    /**
     * 新建日程
     * Takes the form of the new-schedule type screens; the server's field for each is named in
     * CreateNewScheduleReq. alarmTime goes out as JSON text (the default [3] as "[3]").
     */
    fun newSchedule(
        scheduleTypeId: Int?,
        scheduleType: Int?,
        scheduleTenantId: Int?,
        uploadImgFileResps: MutableList<UploadFileResp>?,
        uploadVideoFileResps: MutableList<UploadFileResp>?,
        unitList: MutableList<UploadFileResp>?,
        targetCalendarId: Long?,
        subject: String,
        reservationPersonList: String?,
        scheduleMemberList: MutableList<CreateNewScheduleReq.ScheduleMember>?,
        scheduleFollowerList: MutableList<CreateNewScheduleReq.ScheduleMember>?,
        startTime: String?,
        startTimeFileName: Int?,
        endTime: String?,
        endTimeFileName: Int?,
        isAllDay: Boolean,
        meetingRoomId: Int?,
        meetingRoomTenantId: Int?,
        meetingRoomAddress: String,
        calendarDescription: String,
        alarmTime: List<Int> = arrayListOf(3),
        repeatRule: Int,
        busyFreeStatus: Int?,
        repeatEndTime: String?,
        emailOtherParticipants: Boolean?,
        organizerId: Long?,
        organizerTenantId: Int?,
        meetingSetDTO: CreateNewScheduleReq.MeetingSetting?,
        birthDayType: Int? = 1,
        holidayType: Int? = 1,
        scheduleMeetingRoomDTOS: MutableList<CreateNewScheduleReq.MeetingRoom>? = null,
        allowAddMeetingRoom: Boolean? = false
    ) {
        // Maps screen-side names to request fields. For example, subject becomes name,
        // scheduleFollowerList becomes notifiers and meetingRoomAddress becomes place.
        // reservationPersonList, startTime and endTime go through orEmpty, so a null turns into an
        // empty string rather than a null field, while the other nullable arguments pass through
        // as they are.
        val req = CreateNewScheduleReq(
            calendarFestivalTypeId = scheduleTypeId,
            calendarFestivalType = scheduleType,
            images = uploadImgFileResps,
            videos = uploadVideoFileResps,
            files = unitList,
            calendarId = targetCalendarId,
            calendarTenantId = scheduleTenantId,
            name = subject,
            members = reservationPersonList.orEmpty(),
            scheduleMembers = scheduleMemberList,
            notifiers = scheduleFollowerList,
            startTime = startTime.orEmpty(),
            startTimeMark = startTimeFileName,
            endTime = endTime.orEmpty(),
            endTimeMark = endTimeFileName,
            isAllDay = isAllDay,
            roomId = meetingRoomId,
            roomTenantId = meetingRoomTenantId,
            place = meetingRoomAddress,
            content = calendarDescription,
            remind = GsonUtil.toJsonString(alarmTime),
            repeat = repeatRule,
            busyType = busyFreeStatus,
            repeatEndTime = repeatEndTime,
            isEmailNotice = emailOtherParticipants,
            organizer = organizerId,
            organizerTenantId = organizerTenantId,
            meeting = meetingSetDTO,
            birthDayType = birthDayType,
            holidayType = holidayType,
            meetingRooms = scheduleMeetingRoomDTOS,
            isAllowAddMeetingRoom = allowAddMeetingRoom
        )
        // The tenant goes both in the body (calendarTenantId) and as the query parameter.
        request(
            { apiService.createSchedule(req, scheduleTenantId ?: 0) },
            createScheduleReqResult,
            true,
            ""
        )
    }

    /**
     * 待办事项处理
     * @param scheduleId 日程id
     * @param scheduleStartTime 日程时间，格式yyyy-MM-dd HH:mm:ss
     * @param delType 日程类型
     * @param dealStatus 0：标记为未办，1：标为已办
     * @param handleRequest 是否需要handleRequest提示
     * @param tenantId 租户id
     */
    fun todoSchedule(scheduleId: String, scheduleStartTime: String, delType: Int, dealStatus: Int, handleRequest: Boolean, tenantId: Int) {
        // Builds the request without triggerTime, unlike dealSchedule; that field is left to
        // DealScheduleReq's own handling.
        val req = DealScheduleReq(scheduleId, scheduleStartTime, delType, dealStatus)
        request(
            { apiService.dealSchedule(req, tenantId) },
            todoScheduleResult,
            false,
            "",
            handleRequest
        )
    }

    /**
     * Posts to createScheduleReqResult, the same LiveData as newSchedule, so an observer of that
     * field gets create and update outcomes alike. The parameters follow newSchedule; operateType
     * is the scope of a repeating schedule's change and recurringDate the occurrence edited.
     */
    fun updateSchedule(
        scheduleTypeId: Int?,
        scheduleType: Int?,
        scheduleTenantId: Int?,
        uploadImgFileResps: MutableList<UploadFileResp>?,
        uploadVideoFileResps: MutableList<UploadFileResp>?,
        imageList: String?,
        videoList: String?,
        unitList: String?,
        scheduleId: String,
        operateType: Int,
        recurringDate: String,
        targetCalendarId: Long?,
        sourceCalendarId: Long?,
        subject: String,
        reservationPersonList: String?,
        scheduleMemberList: MutableList<CreateNewScheduleReq.ScheduleMember>?,
        scheduleFollowerList: MutableList<CreateNewScheduleReq.ScheduleMember>?,
        startTime: String?,
        startTimeFileName: Int?,
        endTime: String?,
        endTimeFileName: Int?,
        isAllDay: Boolean,
        meetingRoomId: Int?,
        meetingRoomTenantId: Int?,
        meetingRoomAddress: String,
        calendarDescription: String,
        alarmTime: List<Int> = arrayListOf(3),
        repeatRule: Int,
        repeatRuleOld: Int,
        busyFreeStatus: Int?,
        repeatEndTime: String?,
        emailOtherParticipants: Boolean?,
        organizerId: Long?,
        organizerTenantId: Int?,
        meetingSetDTO: CreateNewScheduleReq.MeetingSetting?,
        birthDayType: Int? = 1,
        holidayType: Int? = 1,
        scheduleMeetingRoomDTOS: MutableList<CreateNewScheduleReq.MeetingRoom>? = null,
        allowAddMeetingRoom: Boolean? = false
    ) {
        // Unlike the create request, this one carries both states of the schedule. The calendar
        // appears as calendarId and oldCalendarId (from sourceCalendarId), and the repeat rule as
        // repeat and oldRepeat (from repeatRuleOld). Already-uploaded media goes as images and
        // videos, while existing attachments go as the string fields imageUrls, videoUrls and
        // fileUrls. unitList is a String here, not a list as in newSchedule.
        val req = UpdateScheduleReq(
            calendarFestivalTypeId = scheduleTypeId,
            calendarFestivalType = scheduleType,
            images = uploadImgFileResps,
            videos = uploadVideoFileResps,
            imageUrls = imageList,
            videoUrls = videoList,
            fileUrls = unitList,
            scheduleId = scheduleId,
            scope = operateType,
            upStartTime = recurringDate,
            calendarId = targetCalendarId,
            calendarTenantId = scheduleTenantId,
            oldCalendarId = sourceCalendarId,
            name = subject,
            members = reservationPersonList.orEmpty(),
            scheduleMembers = scheduleMemberList,
            notifiers = scheduleFollowerList,
            startTime = startTime.orEmpty(),
            startTimeMark = startTimeFileName,
            endTime = endTime.orEmpty(),
            endTimeMark = endTimeFileName,
            isAllDay = isAllDay,
            roomId = meetingRoomId,
            roomTenantId = meetingRoomTenantId,
            place = meetingRoomAddress,
            content = calendarDescription,
            remind = GsonUtil.toJsonString(alarmTime),
            repeat = repeatRule,
            busyType = busyFreeStatus,
            oldRepeat = repeatRuleOld,
            repeatEndTime = repeatEndTime,
            isEmailNotice = emailOtherParticipants,
            organizer = organizerId,
            organizerTenantId = organizerTenantId,
            meeting = meetingSetDTO,
            birthDayType = birthDayType,
            holidayType = holidayType,
            meetingRooms = scheduleMeetingRoomDTOS,
            isAllowAddMeetingRoom = allowAddMeetingRoom
        )
        // As in newSchedule, a null scheduleTenantId is sent to the call as 0, while the body
        // keeps calendarTenantId as null.
        request(
            { apiService.updateSchedule(req, scheduleTenantId ?: 0) },
            createScheduleReqResult,
            true,
            ""
        )
    }
}
