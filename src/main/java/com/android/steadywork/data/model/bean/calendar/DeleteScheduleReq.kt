/*
 * Every field has a default, so DeleteScheduleReq() builds with no arguments; instances are
 * Serializable.
 */
package com.android.steadywork.data.model.bean.calendar

import java.io.Serializable

data class DeleteScheduleReq(
    val scheduleId: String = "",
    val startTime: String = "",
    val scope:Int = 0,
    val calendarId: Long = 0L,
    val repeat: Int = 0,
): Serializable
