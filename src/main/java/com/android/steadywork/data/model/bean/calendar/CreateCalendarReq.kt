/*
 * Request body for creating a calendar. It holds the name, type, colour code and optional member
 * and visibility lists. The creatable schedule types are null unless given. Default subscription
 * is off unless set after construction.
 */
package com.android.steadywork.data.model.bean.calendar

/**
 * 新增日历请求body
 */
data class CreateCalendarReq(
    val calendarName: String,// 日历name
    val calendarType: Int,//日历类型
    val calendarUser: MutableList<CalendarUser>?,//日历人员
    val color: String,// 颜色代码
    val visibilityRange: MutableList<VisibilityRangeBean>?,//可见范围
    val createableScheduleTypes: MutableList<CreateableScheduleTypes>? = null,//日程可创建类型
    var isDefaultSubscribe: Boolean = false,//是否默认订阅
) {
    /**
     * Entry for one member. It gives a subscribe role and tenant, plus its own creatable schedule
     * types next to the calendar-wide list.
     */
    data class CalendarUser(
        val subscribeRole: Int,
        val tenantId: Int,
        val userId: Long,
        val createableScheduleTypes: MutableList<CreateableScheduleTypes>? = null,
    )
}
