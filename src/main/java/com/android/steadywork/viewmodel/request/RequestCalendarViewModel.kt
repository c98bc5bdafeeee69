/*
 * Exposes calendar, schedule, to-do, festival, meeting-room and meeting-record server calls to
 * screens as observable results. Each public method first builds any request object it needs. It
 * then hands a lambda to the library's request extension, along with one of the UnPeekLiveData
 * fields. The lambda calls a same-package top-level function imported under an …Request alias.
 * request runs that lambda and writes ResultState values into the field. The methods return
 * nothing, so a screen must observe the field before or while calling the method, and some fields
 * are fed by more than one method.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.data.model.bean.calendar.AllCalendarBean
import com.android.steadywork.data.model.bean.calendar.BusyListBean
import com.android.steadywork.data.model.bean.calendar.BusyMeetingRoomBean
import com.android.steadywork.data.model.bean.calendar.CalendarBean
import com.android.steadywork.data.model.bean.calendar.CalendarDetail
import com.android.steadywork.data.model.bean.calendar.CalendarFestivalResp
import com.android.steadywork.data.model.bean.calendar.CalendarFestivalTypeModelListBaseResp
import com.android.steadywork.data.model.bean.calendar.CreateCalendarReq
import com.android.steadywork.data.model.bean.calendar.CreateCalendarResp
import com.android.steadywork.data.model.bean.calendar.DeleteCalendarReq
import com.android.steadywork.data.model.bean.calendar.DeleteScheduleReq
import com.android.steadywork.data.model.bean.calendar.HomeTodoPageBean
import com.android.steadywork.data.model.bean.calendar.MeetingRoomBean
import com.android.steadywork.data.model.bean.calendar.MeetingRoomIdleResp
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.android.steadywork.data.model.bean.calendar.ScheduleEventReq
import com.android.steadywork.data.model.bean.calendar.SearchCalendarReq
import com.android.steadywork.data.model.bean.calendar.SearchCalendarResp
import com.android.steadywork.data.model.bean.calendar.SubscribeToreMindReq
import com.android.steadywork.data.model.bean.calendar.TodoCompleteBean
import com.android.steadywork.data.model.bean.calendar.TodoInfoBean
import com.android.steadywork.data.model.bean.calendar.UpdateCalendarReq
import com.android.steadywork.data.model.bean.meeting.MeetingRecordListBean
import com.android.steadywork.data.model.bean.subscription.BusyListReq
import com.android.steadywork.data.model.bean.subscription.CompleteTodoReq
import com.android.steadywork.data.model.bean.subscription.CreateTodoReq
import com.android.steadywork.data.model.bean.subscription.StartAndEndTimeReq
import com.android.steadywork.data.model.bean.subscription.UpdateTodoReq
import com.android.steadywork.data.model.bean.workspace.ScheduleRemindBean
import com.android.steadywork.data.model.bean.workspace.TodoRemindBean

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState
import com.android.steadywork.viewmodel.request.cancelSubscribeTo as cancelSubscribeToRequest
import com.android.steadywork.viewmodel.request.completeTodo as completeTodoRequest
import com.android.steadywork.viewmodel.request.createCalendar as createCalendarRequest
import com.android.steadywork.viewmodel.request.createTodo as createTodoRequest
import com.android.steadywork.viewmodel.request.deleteCalendar as deleteCalendarRequest
import com.android.steadywork.viewmodel.request.deleteSchedule as deleteScheduleRequest
import com.android.steadywork.viewmodel.request.deleteTodo as deleteTodoRequest
import com.android.steadywork.viewmodel.request.getCalendarDetail as getCalendarDetailRequest
import com.android.steadywork.viewmodel.request.getCalendarFestival as getCalendarFestivalRequest
import com.android.steadywork.viewmodel.request.getCalendarSchedule as getCalendarScheduleRequest
import com.android.steadywork.viewmodel.request.getHomeTodoPageList as getHomeTodoPageListRequest
import com.android.steadywork.viewmodel.request.getMeetingRecordList as getMeetingRecordListRequest
import com.android.steadywork.viewmodel.request.getMeetingRoomBusy as getMeetingRoomBusyRequest
import com.android.steadywork.viewmodel.request.getMeetingRoomList as getMeetingRoomListRequest
import com.android.steadywork.viewmodel.request.getMyBookSchedule as getMyBookScheduleRequest
import com.android.steadywork.viewmodel.request.getMyCalendar as getMyCalendarRequest
import com.android.steadywork.viewmodel.request.getMyFestivalType as getMyFestivalTypeRequest
import com.android.steadywork.viewmodel.request.getRoomListIdle as getRoomListIdleRequest
import com.android.steadywork.viewmodel.request.getScheduleReminder as getScheduleReminderRequest
import com.android.steadywork.viewmodel.request.getTenantCalendar as getTenantCalendarRequest
import com.android.steadywork.viewmodel.request.getTodo as getTodoRequest
import com.android.steadywork.viewmodel.request.getTodoCount as getTodoCountRequest
import com.android.steadywork.viewmodel.request.getTodoList as getTodoListRequest
import com.android.steadywork.viewmodel.request.getTodoReminder as getTodoReminderRequest
import com.android.steadywork.viewmodel.request.getUserBusy as getUserBusyRequest
import com.android.steadywork.viewmodel.request.searchCalendar as searchCalendarRequest
import com.android.steadywork.viewmodel.request.searchMeetingRecordList as searchMeetingRecordListRequest
import com.android.steadywork.viewmodel.request.setCalendarColor as setCalendarColorRequest
import com.android.steadywork.viewmodel.request.setFestivalTabRank as setFestivalTabRankRequest
import com.android.steadywork.viewmodel.request.setSubscribeToreMind as setSubscribeToreMindRequest
import com.android.steadywork.viewmodel.request.setTopToDo as setTopToDoRequest
import com.android.steadywork.viewmodel.request.subscribeTo as subscribeToRequest
import com.android.steadywork.viewmodel.request.updateCalendar as updateCalendarRequest
import com.android.steadywork.viewmodel.request.updateTodo as updateTodoRequest

/**
 * 日程页面相关接口请求Viewmodel
 */
class RequestCalendarViewModel : BaseViewModel() {
    //获取会议室闲忙列表
    var getMeetingRoomIdleResult = UnPeekLiveData<ResultState<List<MeetingRoomIdleResp>>>()

    //获取会议室列表
    var getMeetingRoomResult = UnPeekLiveData<ResultState<List<MeetingRoomBean>>>()

    //获取我的日历列表
    var getMyCalendarResult = UnPeekLiveData<ResultState<List<CalendarBean>>>()

    //订阅日历
    var subscriptResult = UnPeekLiveData<ResultState<Any>>()

    //获取首页待办工作信息
    var todoCountResult = UnPeekLiveData<ResultState<TodoInfoBean>>()

    //取消订阅日历
    var unsubscriptResult = UnPeekLiveData<ResultState<Any>>()

    //搜索日历
    var searchCalendarRespResult = UnPeekLiveData<ResultState<List<SearchCalendarResp>>>()

    //获取租户日历
    var getTenantCalendarResult = UnPeekLiveData<ResultState<List<AllCalendarBean>>>()

    //订阅日历
    var subscribeToResult = UnPeekLiveData<ResultState<Any>>()

    //取消订阅日历
    var cancelSubscribeToResult = UnPeekLiveData<ResultState<Any>>()

    //新建待办事项
    var createTodoResult = UnPeekLiveData<ResultState<Any>>()

    //获取待办事项
    var getTodoResult = UnPeekLiveData<ResultState<TodoCompleteBean>>()

    //更新待办事项
    var updateTodoResult = UnPeekLiveData<ResultState<Any>>()

    //新建日历
    var createCalendarResult = UnPeekLiveData<ResultState<CreateCalendarResp>>()

    //更新
    var updateCalendarResult = UnPeekLiveData<ResultState<Any>>()

    /**
     * Written by deleteCalendar. It is created with no value, so observers see nothing until that
     * method's request reports a state.
     */
    var deleteCalendarResult = UnPeekLiveData<ResultState<Any>>()
    var getTodoListResult = UnPeekLiveData<ResultState<List<TodoCompleteBean>>>()
    var completeTodoResult = UnPeekLiveData<ResultState<Any>>()
    var deleteTodoResult = UnPeekLiveData<ResultState<Any>>()
    /**
     * Written by getUserBusy.
     */
    var getUserBusyResult = UnPeekLiveData<ResultState<List<BusyListBean>>>()
    /**
     * Written by getMeetingRoomBusy, not by a method named after this field.
     */
    var getRoomBusyResult = UnPeekLiveData<ResultState<List<BusyMeetingRoomBean>>>()
    /**
     * Written by getScheduleReminder, which takes no arguments.
     */
    var getScheduleReminderResult = UnPeekLiveData<ResultState<List<ScheduleRemindBean>>>()
    /**
     * Written by getTodoReminder, which takes no arguments.
     */
    var getTodoReminderResult = UnPeekLiveData<ResultState<List<TodoRemindBean>>>()
    //获取日历事件列表
    var scheduleEventBeanListResult =
        UnPeekLiveData<ResultState<List<ScheduleEventBean>>>()
    //获取我可见的日程
    var myBookScheduleEventBeanListResult =
        UnPeekLiveData<ResultState<List<ScheduleEventBean>>>()

    //获取日历节日列表
    var calendarFestivalListResult = UnPeekLiveData<ResultState<List<CalendarFestivalResp>>>()

    //获取日历我可设置的节假日
    var myFestivalListResult =
        UnPeekLiveData<ResultState<List<CalendarFestivalTypeModelListBaseResp>>>()

    //获取日历详情
    var calendarDetailResult = UnPeekLiveData<ResultState<CalendarDetail>>()

    /**
     * 获取会议记录列表
     */
    var getMeetingRecordListResult = UnPeekLiveData<ResultState<MeetingRecordListBean>>()
    //搜索会议记录
    var searchMeetingRecordListResult = UnPeekLiveData<ResultState<MeetingRecordListBean>>()

    //日历订阅、取消订阅提醒
    var subscribeToreMindResult = UnPeekLiveData<ResultState<Any>>()

    //获取待办工作列表信息
    var getHomeTodoPageListResult = UnPeekLiveData<ResultState<HomeTodoPageBean>>()

    /**
     * Written by deleteSchedule. Its payload type is Boolean rather than the Any used by the other
     * delete results.
     */
    var scheduleDeleteResult = UnPeekLiveData<ResultState<Boolean>>()

    /**
     * Written by setCalendarColor.
     */
    var setCalendarColorResult = UnPeekLiveData<ResultState<Any>>()
    /**
     * Written by setFestivalTabRank, which also hands the festival bean it was given to request.
     */
    var setRankResult = UnPeekLiveData<ResultState<String>>()

    /**
     * Written by setTopToDo.
     */
    var todoSetTopToDoResult = UnPeekLiveData<ResultState<String>>()

    // 获取我的日历
    fun getMyCalendar(
        isFirst: Int = 0
    ) {
        // The lambda calls the aliased top-level function. Without the alias, the unqualified name
        // getMyCalendar would resolve to this member and call itself. The default isFirst of 0 is
        // forwarded unchanged.
        request({ getMyCalendarRequest(isFirst) }, getMyCalendarResult, false, "")
    }

    // 订阅日历
    fun subscribeTo(calendarId: Long,type:Int) {
        // Posts into subscriptResult. calendarId and type are forwarded in that order.
        request({ subscribeToRequest(calendarId, type) }, subscriptResult, false, "")
    }

    /**
     * 获取首页待办工作列表信息
     */
    fun getHomeTodoPageList(todoOption: Int,pageNum:Int,keyWords:String="") {
        // The API takes keyWords before the page, the reverse of this method's parameter order.
        request({ getHomeTodoPageListRequest(todoOption, keyWords, pageNum) }, getHomeTodoPageListResult, false, "")
    }

    // 完成待办
    fun completeTodo(completeTodoReq: CompleteTodoReq, bean: TodoCompleteBean,type:Int) {
        // Only completeTodoReq and type are sent. The bean is not part of the call and only
        // travels to request as its extra value alongside completeTodoResult.
        request({ completeTodoRequest(completeTodoReq, type) }, completeTodoResult, true, "", bean)
    }

    // 获取日历中用户待办列表
    fun getTodoList(type: Int) {
        request({ getTodoListRequest(type) }, getTodoListResult, false, "")
    }

    // 删除待办
    fun deleteTodo(type: Int, bean: TodoCompleteBean) {
        // Unlike completeTodo, the bean is both sent in the call and attached to request as its
        // extra value.
        request({ deleteTodoRequest(type, bean) }, deleteTodoResult, true, "", bean)
    }

    // 取消订阅日历
    fun cancelSubscribeTo(calendarId: Long,type:Int) {
        // Posts into unsubscriptResult. The inputs are the same as those of subscribeTo.
        request({ cancelSubscribeToRequest(calendarId, type) }, unsubscriptResult, true, "")
    }

    // 获取首页待办工作信息
    fun getTodoCount() {
        request({ getTodoCountRequest() }, todoCountResult, false, "")
    }

    //  查询日历
    fun searchCalendar(req: SearchCalendarReq) {
        // The caller builds the SearchCalendarReq, and it is passed through untouched.
        request({ searchCalendarRequest(req) }, searchCalendarRespResult, true, "")
    }

    // 获取租户日历
    fun getTenantCalendar() {
        // Takes no inputs. The result is a list of AllCalendarBean.
        request({ getTenantCalendarRequest() }, getTenantCalendarResult, true, "")
    }

    // 新建待办事项
    fun createTodo(createTodoReq: CreateTodoReq,type: Int) {
        // The request object and type are forwarded as two separate arguments.
        request({ createTodoRequest(createTodoReq, type) }, createTodoResult, true, "")
    }

    // 获取待办事项
    fun getTodo(page: Int, pageSize: Int) {
        request({ getTodoRequest(page, pageSize) }, getTodoResult, true, "")
    }

    // 更新待办事项
    fun updateTodo(updateTodoReq: UpdateTodoReq,type: Int) {
        // The request object and type are forwarded as two separate arguments, as in createTodo.
        request({ updateTodoRequest(updateTodoReq, type) }, updateTodoResult, true, "")
    }

    /**
     * type goes as its own argument rather than inside req. The outcome lands in
     * updateCalendarResult.
     */
    fun updateCalendar(req: UpdateCalendarReq, type: Int) {
        request({ updateCalendarRequest(req, type) }, updateCalendarResult, true, "")
    }

    // 新建日历
    fun createCalendar(req: CreateCalendarReq, type: Int) {
        // Unlike updateCalendar and deleteCalendar, the result carries a typed CreateCalendarResp
        // body.
        request({ createCalendarRequest(req, type) }, createCalendarResult, true, "")
    }

    /**
     * 删除日历
     */
    fun deleteCalendar(req: DeleteCalendarReq, type: Int) {
        // The request object and type are forwarded separately. The outcome lands in
        // deleteCalendarResult.
        request({ deleteCalendarRequest(req, type) }, deleteCalendarResult, true, "")
    }

    /**
     * 获取用户忙闲列表
     */
    fun getUserBusy(busyListReq: BusyListReq,type: Int) {
        // The request object and type are forwarded separately. The list of BusyListBean lands in
        // getUserBusyResult.
        request({ getUserBusyRequest(busyListReq, type) }, getUserBusyResult, false, "")
    }

    /**
     * 获取会议室状态列表
     */
    fun getMeetingRoomBusy(timeRange: StartAndEndTimeReq,type: Int) {
        // Posts into getRoomBusyResult.
        request({ getMeetingRoomBusyRequest(timeRange, type) }, getRoomBusyResult, true, "")
    }

    /**
     * 获取会议室闲忙列表
     */
    fun getRoomListIdle(time: StartAndEndTimeReq,type: Int) {
        // The inputs match getMeetingRoomBusy, but the result is a different type,
        // MeetingRoomIdleResp, posted to getMeetingRoomIdleResult.
        request({ getRoomListIdleRequest(time, type) }, getMeetingRoomIdleResult, false, "")
    }

    /**
     * 获取首页日程提醒
     */
    fun getScheduleReminder() {
        request({ getScheduleReminderRequest() }, getScheduleReminderResult, false, "")
    }

    /**
     * 获取首页待办提醒
     */
    fun getTodoReminder() {
        request({ getTodoReminderRequest() }, getTodoReminderResult, false, "")
    }

    /**
     * 获取日历事件列表
     */
    fun getCalendarSchedule(calendarIds: List<Long>, startTime: String, endTime: String,type:Int=0) {
        // With an empty calendarIds list no request is made, and scheduleEventBeanListResult keeps
        // whatever it last held. For example, getCalendarSchedule(emptyList(), start, end) returns
        // at once and posts no new state.
        if (calendarIds.size == 0) {
            return
        }
        // The request object takes start, end, type and then ids, which differs from this method's
        // parameter order.
        val data = ScheduleEventReq(startTime, endTime,type, calendarIds)
        // Shares scheduleEventBeanListResult with getCalendarScheduleWithTime. This variant
        // attaches no extra value.
        request({ getCalendarScheduleRequest(data) }, scheduleEventBeanListResult, false, "")
    }

    /**
     * 获取日历事件列表，结果附带请求的时间段
     * Pair(startTime, endTime)
     */
    fun getCalendarScheduleWithTime(calendarIds: List<Long>, startTime: String, endTime: String,type:Int=0) {
        // Uses the same empty-list guard as getCalendarSchedule: no ids means no request and no
        // new state.
        if (calendarIds.size == 0) {
            return
        }
        val data = ScheduleEventReq(startTime, endTime,type, calendarIds)
        // Adds Pair(startTime, endTime) as the extra value. Both schedule methods write the same
        // field, so this pair is what sets this variant's results apart.
        request({ getCalendarScheduleRequest(data) }, scheduleEventBeanListResult, false, "", Pair(startTime, endTime))
    }

    /**
     * 获取我可见的日程
     */
    fun getMyBookSchedule(calendarIds: List<Long>, startTime: String, endTime: String,type:Int=0, from: Int) {
        // Uses the same empty-list guard. Because type has a default but the later from does not,
        // a caller that wants the default type must pass from by name, as in
        // getMyBookSchedule(ids, s, e, from = 1).
        if (calendarIds.size == 0) {
            return
        }
        val data = ScheduleEventReq(startTime, endTime,type, calendarIds)
        // from goes to the call rather than into ScheduleEventReq. The result goes to
        // myBookScheduleEventBeanListResult, separate from the other schedule field.
        request({ getMyBookScheduleRequest(data, from) }, myBookScheduleEventBeanListResult, false, "")
    }

    /**
     * 获取我可见的节假日日历
     */
    fun getMyFestivalType(
        isFirst: Boolean,
    ) {
        // isFirst is a Boolean here, whereas getMyCalendar takes an Int.
        request({ getMyFestivalTypeRequest(isFirst) }, myFestivalListResult, false, "")
    }

    /**
     * 获取所有节假日日程类型
     */
    fun getCalendarFestival(startTime: String, endTime: String, calendarId: Long,type:Int) {
        // The request's type is fixed at 0, and the single calendarId is wrapped in a one-element
        // list. The caller's type is sent only as the second argument. For example,
        // getCalendarFestival(s, e, 7L, 2) sends ScheduleEventReq(s, e, 0, [7]) together with 2.
        val data = ScheduleEventReq(startTime, endTime,0, arrayListOf(calendarId))
        request({ getCalendarFestivalRequest(data, type) }, calendarFestivalListResult, false, "")
    }

    /**
     * 获取日历详情
     * @param calendarId Long
     * @param subscription Int
     */
    fun getCalendarDetail(calendarId: Long, subscription: Int,from: Int) {
        // calendarId, subscription and from are forwarded in parameter order.
        request({ getCalendarDetailRequest(calendarId, subscription, from) }, calendarDetailResult, false, "")
    }

    /**
     * 获取会议记录列表
     * @param showAll Boolean 是否展示全部历史会议记录
     */
    fun getMeetingRecordList(showAll: Boolean, searchKey: String,type:Int) {
        // showAll is both sent in the call and attached to request as its extra value.
        request({ getMeetingRecordListRequest(showAll, searchKey, type) }, getMeetingRecordListResult, false, "", showAll)
    }

    //搜索会议记录
    fun searchMeetingRecordList(showAll: Boolean, searchKey: String, page: Int, pageSize: Int = 10) {
        // The result type matches getMeetingRecordList but goes to a separate field. pageSize
        // defaults to 10, and showAll is attached as the extra value.
        request({ searchMeetingRecordListRequest(showAll, searchKey, page, pageSize) },
            searchMeetingRecordListResult, false, "", showAll)
    }

    //日历订阅、取消订阅提醒
    fun setSubscribeToreMind(calendarId: Long, reminder: Int, from: Boolean) {
        // from is a Boolean here and goes into the request object along with calendarId and
        // reminder.
        val data = SubscribeToreMindReq(calendarId, reminder, from)
        request({ setSubscribeToreMindRequest(data) }, subscribeToreMindResult, true, "")
    }

    /**
     * Writes into getMeetingRoomResult.
     */
    fun getMeetingRoomList(
        date: String,
        roomName: String?,
        from: Int,
    ) {
        // roomName may be null and is forwarded as given, along with date and from.
        request({ getMeetingRoomListRequest(date, roomName, from) },getMeetingRoomResult,false, "")
    }

    //删除日程
    fun deleteSchedule(
        scheduleId: String, scheduleStartTime: String, type: Int,
        calendarId: Long,
        deleteSingle59: Int,
        from: Int,
    ) {
        // The five schedule inputs go into DeleteScheduleReq in parameter order, and
        // deleteSingle59 is copied unchanged.
        val scheduleDeleteReq =
            DeleteScheduleReq(scheduleId, scheduleStartTime, type, calendarId, deleteSingle59)
        // from is passed beside the request object, not inside it.
        request({ deleteScheduleRequest(scheduleDeleteReq, from) }, scheduleDeleteResult, true, "")
    }

    //设置日历颜色
    fun setCalendarColor(
        calendarId: Long,
        from: Int,
        color: String,
    ) {
        // The call takes calendarId, from and color in that order, which differs from neither the
        // parameter list nor its meaning.
        request({ setCalendarColorRequest(calendarId, from, color) },setCalendarColorResult, false, "")
    }

    //设置节日的拖拽排序
    fun setFestivalTabRank(
        from: Int,
        rankType: Int,
        calendarRankType: String?,
        calendarId: String?,
        bean: CalendarFestivalTypeModelListBaseResp,
    ) {
        // The bean is not sent. It only travels to request as the extra value. The nullable
        // calendarRankType and calendarId strings are forwarded as given.
        request({ setFestivalTabRankRequest(from, rankType, calendarRankType, calendarId) },setRankResult, false, "", bean)
    }

    //置顶待办
    fun setTopToDo(
        scheduleId: String,
        isTop: Boolean,
        from: Int,
    ) {
        // scheduleId, isTop and from are forwarded in parameter order.
        request({ setTopToDoRequest(scheduleId,isTop,from) },todoSetTopToDoResult, true, "")
    }

}
