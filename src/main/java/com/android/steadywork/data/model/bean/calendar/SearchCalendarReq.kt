/*
 * Immutable search request: start and end time strings, a key and a repeat value.
 */
package com.android.steadywork.data.model.bean.calendar

data class SearchCalendarReq(
    val startTime: String,
    val endTime: String,
    val key: String,
    val repeat: Int
)
