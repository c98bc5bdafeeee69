/*
 * Fetches the festival list by forwarding a ScheduleEventReq and tenant id to apiService.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.calendar.CalendarFestivalResp
import com.android.steadywork.data.model.bean.calendar.ScheduleEventReq
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * The declared list type is non-null, unlike the nullable data in the other calls.
 */
suspend fun getCalendarFestival(
    bean: ScheduleEventReq,
    tenantId: Int
): BaseResponse<List<CalendarFestivalResp>> = apiService.getCalendarFestival(bean, tenantId)
