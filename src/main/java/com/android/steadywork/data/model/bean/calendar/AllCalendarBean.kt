/*
 * Immutable calendar record where every field has a default, so a no-argument constructor exists,
 * and Serializable lets instances pass through Java serialization.
 */
package com.android.steadywork.data.model.bean.calendar

import java.io.Serializable

data class AllCalendarBean(
    val calendarId: Long = 0,
    val tenantId: Int = 0,
    val calendarName: String = "",
    val tenantName: String = "",
    val calendarType: Int = 0,
    val color: String = "",
    val subscribeType: Int = 0,
    val subscribeUserCount: Int = 0
) : Serializable
