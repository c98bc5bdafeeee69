/*
 * Describes one schedule type with a mutable isFilterSelect flag; Serializable lets instances be
 * passed whole.
 */
package com.android.steadywork.data.model.bean.calendar

import java.io.Serializable

data class CreateableScheduleTypes(
    val calendarFestivalTypeId: Int,
    val calendarFestivalType: Int,
    val calendarFestivalTypeName: String,
    val iconUrl: String,
    var isFilterSelect: Boolean = false,
):Serializable
