/*
 * Sends the festival type, its id and the next and previous ranks as one request, returning the
 * response unchanged.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.req.FestivalTabRankReq
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun setFestivalTabRank(
    calendarFestivalType: Int,
    calendarFestivalTypeId: Int,
    nextRank: String?,
    prevRank: String?
): BaseResponse<String?> {
    // Both ranks are nullable and are passed on as given.
    val req = FestivalTabRankReq(
        calendarFestivalType, calendarFestivalTypeId, nextRank, prevRank
    )
    return apiService.setFestivalTabRank(req)
}
