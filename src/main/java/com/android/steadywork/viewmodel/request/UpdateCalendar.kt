/*
 * Forwards a calendar update the caller built, with its tenant id, to apiService and returns the
 * response unchanged.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.calendar.UpdateCalendarReq
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun updateCalendar(req: UpdateCalendarReq, tenantId: Int): BaseResponse<Any?> {
    return apiService.updateCalendar(req, tenantId)
}
