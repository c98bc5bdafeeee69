/*
 * Loads the calendar list for a tenant from the API; the list inside the response may be null.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.calendar.CalendarBean
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun getMyCalendar(tenantId: Int): BaseResponse<List<CalendarBean>?> {
    return apiService.getMyCalendar(tenantId = tenantId)
}
