package com.android.steadywork.data.model.bean.calendar

import java.io.Serializable

/**
 * 日程详情请求入参
 */
data class ScheduleDetailReq(
    val scheduleId: String = "",//	日程 ID
    val startTime: String = "",//	日程开始时间，例：2023-03-20 00:00:00
    val repeat: Int = 0,//	是否重复，0：不重复 1：重复
    val calendarId: Long = 0,//	日历ID，不是日程的ID
    val source: Int = 1,//	日程来源，默认 1
):Serializable
