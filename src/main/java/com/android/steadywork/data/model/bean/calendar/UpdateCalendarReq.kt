/*
 * Request carrying a calendar's updated settings, where each subscriber holds its own role and
 * allowed schedule types alongside the calendar-wide ones.
 */
package com.android.steadywork.data.model.bean.calendar

data class UpdateCalendarReq(
    val calendarName: String,

    val calendarId: Long,

    val calendarTenantId: Int,

    //订阅用户列表
    val calendarUser: List<CalendarUser>?,

    //日历颜色
    val color: String,

    //可见范围
    val visibilityRange: List<VisibilityRangeBean>? = null,

    //可创建的日程类型
    val createableScheduleTypes: List<CreateableScheduleTypes>? = null,

    //是否默认订阅
    var isDefaultSubscribe: Boolean = false,
) {
    /**
     * One subscriber entry; any field left out defaults to zero or null.
     */
    data class CalendarUser(
        val subscribeRole: Int = 0,

        val tenantId: Int = 0,

        // 订阅用户id
        val userId: Long = 0L,

        val createableScheduleTypes: List<CreateableScheduleTypes>? = null,
    )

}
