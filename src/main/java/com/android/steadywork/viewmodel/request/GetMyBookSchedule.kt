/*
 * Fetches booked schedule events by forwarding the request bean and tenant id to the API service;
 * the returned list may be null.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.android.steadywork.data.model.bean.calendar.ScheduleEventReq
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun getMyBookSchedule(bean: ScheduleEventReq,tenantid:Int): BaseResponse<List<ScheduleEventBean>?> {
    return apiService.getMyBookSchedule(bean,tenantid)
}
