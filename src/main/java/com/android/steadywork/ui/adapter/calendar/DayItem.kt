package com.android.steadywork.ui.adapter.calendar

import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import java.time.LocalDate

/**
 * @param date    日历上格子对应的日期（必须有）
 * @param events  该日期当天的所有日程（可为空列表）
 */
data class DayItem(
    val date: LocalDate,
    val events: List<ScheduleEventBean.Schedule> = emptyList()
)
