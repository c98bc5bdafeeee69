package com.android.steadywork.data.model.bean.calendar

/**
 * 创建日历返回数据
 */
data class CreateCalendarResp(
    val calendarId: Long = 0L,
)
