/*
 * Creates a calendar by forwarding the request and tenant id to apiService.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.calendar.CreateCalendarReq
import com.android.steadywork.data.model.bean.calendar.CreateCalendarResp
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * The response data is nullable, so callers must check it before reading the created calendar.
 */
suspend fun createCalendar(
    req: CreateCalendarReq,
    tenantId: Int
): BaseResponse<CreateCalendarResp?> =
    apiService.createCalendar(req, tenantId)
