/*
 * Pairs a Long calendarId with its tenant id and a color string.
 */
package com.android.steadywork.data.model.bean.req

data class SetCalendarColorReq(
    val calendarId: Long,
    val calendarTenantId: Int,
    val color: String,
)
