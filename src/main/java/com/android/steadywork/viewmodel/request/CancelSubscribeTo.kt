/*
 * Cancels the subscription to one calendar through the shared apiService and returns its response
 * unchanged.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.calendar.ExitCalendarReq
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun cancelSubscribeTo(calendarId: Long, tenantId: Int): BaseResponse<Any?> {
    // The same tenantId goes into the single exit entry and is also passed as the call's own
    // argument.
    return apiService.cancelSubscribeTo(
        ExitCalendarReq(mutableListOf(
            ExitCalendarReq.ExitCalendar(calendarId, tenantId)
        )), tenantId
    )
}
