/*
 * Deletes a schedule through apiService, returning its response with a Boolean payload unchanged.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.calendar.DeleteScheduleReq
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun deleteSchedule(bean: DeleteScheduleReq, tenantId: Int): BaseResponse<Boolean> {
    return apiService.deleteSchedule(bean, tenantId)
}
