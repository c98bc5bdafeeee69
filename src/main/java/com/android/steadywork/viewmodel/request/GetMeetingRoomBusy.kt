/*
 * Asks the API which meeting rooms are busy within a start and end time range for one tenant.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.calendar.BusyMeetingRoomBean
import com.android.steadywork.data.model.bean.subscription.StartAndEndTimeReq
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun getMeetingRoomBusy(
    timeRange: StartAndEndTimeReq,
    tenantId: Int
): BaseResponse<List<BusyMeetingRoomBean>> {
    // The range becomes the request body and the tenant id travels separately; the list type is
    // non-null.
    return apiService.getMeetingRoomBusy(
        body = timeRange,
        tenantId = tenantId
    )
}
