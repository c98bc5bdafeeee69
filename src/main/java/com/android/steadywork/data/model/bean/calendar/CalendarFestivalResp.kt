/*
 * Holds a special calendar date's name, numeric type and time string, all defaulting to empty or
 * zero.
 */
package com.android.steadywork.data.model.bean.calendar

data class CalendarFestivalResp(
    val name: String = "",
    val specialType: Int = 0,// 特殊日期类型
    val time: String = ""
)
