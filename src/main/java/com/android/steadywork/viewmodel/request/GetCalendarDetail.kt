/*
 * Fetches one calendar's detail through apiService, returning a response whose data may be null.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.calendar.CalendarDetail
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * calendarTenantId and tenantId are separate parameters and are forwarded separately.
 */
suspend fun getCalendarDetail(
    calendarId: Long,
    calendarTenantId: Int,
    tenantId: Int
): BaseResponse<CalendarDetail?> =
    apiService.getCalendarDetail(calendarId, calendarTenantId, tenantId)
