package com.android.steadywork.data.model.bean.calendar

/**
 * 日历缓存列表所需实体类
 */
class CalendarListCacheBean(
    val name: String = "",
    val id: Int = 0
)
