/*
 * Builds one request from a calendar id, tenant id and color and sends it through apiService,
 * returning the response unchanged.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.req.SetCalendarColorReq
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun setCalendarColor(
    calendarId: Long,
    calendarTenantId: Int,
    color: String
): BaseResponse<Any?> {
    val req = SetCalendarColorReq(
        calendarId, calendarTenantId, color
    )
    // Nothing is caught here, so any thrown error reaches the caller.
    return apiService.setCalendarColor(req)
}
