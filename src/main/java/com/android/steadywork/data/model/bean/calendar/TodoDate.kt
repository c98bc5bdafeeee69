package com.android.steadywork.data.model.bean.calendar

/**
 * @Description 日程日历时间
 */
data class TodoDate(
    val calendarId: Long = 0,
    val calendarTenantId: Int = 0,
    val description: String = "",
    val endDate: String = "",
    val isAllDay: Boolean = false,
    val name: String = "",
    val scheduleId: String = "",
    val startDate: String = "",
    val rank: String = "",
    var isTop: Boolean = false,
    val users: MutableList<User>? = null


)
