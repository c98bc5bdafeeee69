/*
 * Request entity pairing a festival type and id with nullable next and previous rank values.
 */
package com.android.steadywork.data.model.bean.req

data class FestivalTabRankReq(
    val calendarFestivalType: Int,
    val calendarFestivalTypeId: Int,
    val nextRank: String?,
    val prevRank: String?
)
