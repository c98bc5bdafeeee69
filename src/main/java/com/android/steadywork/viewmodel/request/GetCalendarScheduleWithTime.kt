/*
 * Sends the request bean through the same apiService.getCalendarSchedule call that
 * getCalendarSchedule uses, so any time range comes only from the bean.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.android.steadywork.data.model.bean.calendar.ScheduleEventReq
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun getCalendarScheduleWithTime(bean: ScheduleEventReq): BaseResponse<List<ScheduleEventBean>?> {
    return apiService.getCalendarSchedule(bean)
}
