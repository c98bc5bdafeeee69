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
 * Every call posts its ResultState to one of the UnPeekLiveData fields below, and screens observe
 * that field instead of a return value.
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
     * Filled by getMeetingDetailById.
     */
    var meetingDetailResult = UnPeekLiveData<ResultState<MeetingDetailResp>>()

    //获取日程类型
    var scheduleTypeResult = UnPeekLiveData<ResultState<List<CalendarFestivalTypeModelListBaseResp>>>()

    /**
     * 删除日程
     */
    fun deleteSchedule(scheduleId: String, scheduleStartTime: String, delType: Int, startTimestamp: Long, deleteMode: Int, tenantId: Int) {
        val req = DeleteScheduleReq(scheduleId, scheduleStartTime, delType, startTimestamp, deleteMode)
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
        val req = DeleteScheduleReq(scheduleId, scheduleStartTime, delType, startTimestamp, deleteMode)
        // position is handed to request with the call, so the caller can match the delete outcome
        // to a list item. Both deleteSchedule overloads post to the same scheduleDeleteResult.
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
        val req = AddMeetingRoomReq(scheduleId, startTimestamp, startDateTime, endDateTime, meetingRooms)
        // addMeetingRoomResult is declared below this method, but property initialisers run when
        // the object is built, so it is set before this method can be called.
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
        // The API takes a number: defaultSort true sends 1, false sends 0.
        var type = if (defaultSort) 1 else 0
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
     * Unlike the schedule calls, only the meeting id is passed; no tenantId.
     */
    fun getMeetingDetailById(id: String) {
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
        // By default deleteMode is 1 and position is Pair(0, 0). position is passed through
        // request so the caller can tell which item the detail belongs to.
        val req = ScheduleDetailReq(scheduleId, scheduleStartTime, delType, startTimestamp, deleteMode)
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
     */
    fun newSchedule(
            frequency: Int?, //重复时间  重复类型：0-5（天，工作日，周，两周，月，年）
            cycle: Int?,
            tenantId: Int,
            attachFiles: List<UploadFileResp>? = null,
            images: List<UploadFileResp>? = null,
            videoUrl: List<UploadFileResp>? = null,
            frequencyEndTime: Long?, //截止时间
            name: String, //日程名称
            usersUidList: List<Long>?, //日程参与人
            scheduleMembers: List<CreateNewScheduleReq.ScheduleMember>,  //日程参与人
            notifiers: List<CreateNewScheduleReq.ScheduleMember>,  //通知人
            startTime: String,
            startTimeZoneOffset: Int?, //时区偏移量（分钟），与服务器保持一致即可
            endTime: String,
            endTimeZoneOffset: Int?,  //时区偏移量（分钟），与服务器保持一致即可
            entireDay: Boolean,
            roomId: Int?,
            roomSeat: Int?,
            place: String,
            content: String,
            remind: List<Int> = arrayListOf(3), //提醒时间 ,通知提醒：0-5（不提醒，5分钟前，15分钟前，30分钟前，1小时前，一天前）
            flag: Int,
            agendaColor: Int?, //日程颜色
            locationInfo: String?,
            sync: Boolean? = false,
            /**发送邮件的创建时间（描述：发送邮件时一并传该参数）毫秒时间戳*/
            executeTime: Long?,
            agendaColorId: Int?,
            meetingSetting: CreateNewScheduleReq.MeetingSetting? = null,
            hostType: Int? = null,
            remindType: Int? = 1,
            rooms: List<CreateNewScheduleReq.MeetingRoom>? = null,
            top: Boolean? = false
    ) {
        // When rooms is null and roomId is set and not 0, a single-room list is built from roomId
        // and roomSeat (roomSeat null becomes 0, third field 0). For example, rooms = null, roomId
        // = 12, roomSeat = null gives [MeetingRoom(12, 0, 0)]. An empty rooms list is not null, so
        // it is sent unchanged. roomId and roomSeat are still passed on their own below.
        var roomsTemp: List<CreateNewScheduleReq.MeetingRoom>? = rooms
        //如果会议入参rooms没有该参数，尝试从其他会议室相关参数构造
        if (roomsTemp == null && roomId != null && roomId != 0) {
            roomsTemp = mutableListOf(CreateNewScheduleReq.MeetingRoom(roomId, roomSeat ?: 0, 0))
        }
        // usersUidList and remind go into the request as JSON strings made by GsonUtil, not as
        // lists. With the default remind of [3] the field holds the text "[3]".
        val req = CreateNewScheduleReq(
            frequency,
            cycle,
            attachFiles,
            images,
            videoUrl,
            frequencyEndTime,
            tenantId,
            name,
            GsonUtil.toJsonString(usersUidList),
            scheduleMembers,
            notifiers,
            startTime,
            startTimeZoneOffset,
            endTime,
            endTimeZoneOffset,
            entireDay,
            roomId,
            roomSeat,
            place,
            content,
            GsonUtil.toJsonString(remind),
            flag,
            agendaColor,
            locationInfo,
            sync,
            executeTime,
            agendaColorId,
            meetingSetting,
            hostType,
            remindType,
            roomsTemp,
            top
        )
        // tenantId is sent twice, once inside req and once as its own argument to createSchedule.
        request(
            { apiService.createSchedule(req, tenantId) },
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
     * field gets create and update outcomes alike.
     */
    fun updateSchedule(
        frequency: Int?, //重复时间  重复类型：0-5（天，工作日，周，两周，月，年）
        cycle: Int?,
        tenantId: Int,
        attachFiles: List<UploadFileResp>? = null,
        images: List<UploadFileResp>? = null,
        docPreviewUrl: String?,
        docFileName: String?,
        documentId: String?,
        scheduleId: String,
        agendaVersion: Int,
        upStartTime: String,
        frequencyEndTime: Long?, //截止时间
        endTimestamp: Long?, //截止时间
        name: String, //日程名称
        usersUidList: List<Long>?, //日程参与人
        scheduleMembers: List<CreateNewScheduleReq.ScheduleMember>,  //日程参与人
        notifiers: List<CreateNewScheduleReq.ScheduleMember>,  //通知人
        startTime: String,
        startTimeZoneOffset: Int?, //时区偏移量（分钟），与服务器保持一致即可
        endTime: String,
        endTimeZoneOffset: Int?,  //时区偏移量（分钟），与服务器保持一致即可
        entireDay: Boolean,
        roomId: Int?,
        roomSeat: Int?,
        place: String,
        content: String,
        remind: List<Int> = arrayListOf(3), //提醒时间 ,通知提醒：0-5（不提醒，5分钟前，15分钟前，30分钟前，1小时前，一天前）
        priority: Int,
        status: Int,
        agendaColor: Int?, //日程颜色
        location: String?,
        sync: Boolean? = false,
        /**发送邮件的创建时间（描述：发送邮件时一并传该参数）毫秒时间戳*/
        sendTime: Long?,
        agendaColorId: Int?,
        meetingSetting: CreateNewScheduleReq.MeetingSetting? = null,
        hostType: Int? = null,
        remindType: Int? = 1,
        rooms: List<CreateNewScheduleReq.MeetingRoom>? = null,
        top: Boolean? = false
    ) {
        // Same room fallback as newSchedule: a non-null rooms list wins, otherwise a non-zero
        // roomId becomes one MeetingRoom with seat roomSeat ?: 0.
        var roomsTemp: List<CreateNewScheduleReq.MeetingRoom>? = rooms
        if (roomsTemp == null && roomId != null && roomId != 0) {
            roomsTemp = mutableListOf(CreateNewScheduleReq.MeetingRoom(roomId, roomSeat ?: 0, 0))
        }
        val req = UpdateScheduleReq(
            frequency,
            cycle,
            attachFiles,
            images,
            docPreviewUrl,
            docFileName,
            documentId,
            scheduleId,
            agendaVersion,
            upStartTime,
            frequencyEndTime,
            tenantId,
            endTimestamp,
            name,
            GsonUtil.toJsonString(usersUidList),
            scheduleMembers,
            notifiers,
            startTime,
            startTimeZoneOffset,
            endTime,
            endTimeZoneOffset,
            entireDay,
            roomId,
            roomSeat,
            place,
            content,
            GsonUtil.toJsonString(remind),
            priority,
            agendaColor,
            status,
            location,
            sync,
            sendTime,
            agendaColorId,
            meetingSetting,
            hostType,
            remindType,
            roomsTemp,
            top
        )
        request(
            { apiService.updateSchedule(req, tenantId) },
            createScheduleReqResult,
            true,
            ""
        )
    }
}
