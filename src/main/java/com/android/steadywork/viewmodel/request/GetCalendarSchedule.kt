/*
 * Fetches calendar schedule events by passing the request bean unchanged to the API service and
 * returning its response, whose list may be null.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.android.steadywork.data.model.bean.calendar.ScheduleEventReq
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun getCalendarSchedule(bean: ScheduleEventReq): BaseResponse<List<ScheduleEventBean>?> {
     return  apiService.getCalendarSchedule(bean)
}
