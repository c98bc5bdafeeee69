/*
 * Sends a subscribe-state request for exactly one calendar and returns the response unchanged.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.subscription.UpdateCalendarSubscribeStateReq
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun subscribeTo(calendarIds: Long, tenantId: Int): BaseResponse<Any?> {
    // The list always holds one entry, and tenantId is used both inside it and as the call's
    // second argument.
    val req = UpdateCalendarSubscribeStateReq(
        mutableListOf(
            UpdateCalendarSubscribeStateReq.Calendar(
                calendarIds, tenantId,
            )
        )
    )
    return apiService.subscribeTo(req, tenantId)
}
