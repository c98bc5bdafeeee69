/*
 * Deletes a calendar by passing the request and tenant id directly to apiService.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.calendar.DeleteCalendarReq

suspend fun deleteCalendar(req: DeleteCalendarReq, tenantId: Int) = apiService.deleteCalendar(req, tenantId)
