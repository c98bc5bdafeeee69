package com.android.steadywork.data.model.bean.calendar

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 日历信息
 */
@Parcelize
data class CalendarBean(
    val avatar: String = "",
    var calendarId: Long = 0, // 周程/日期/日历id
    val calendarName: String = "", // 周程/日期/日历名字
    val calendarType: Int = 0, // 日历类型
    val color: String? = "",
    val tenantName: String = "", // 周程/日期/公司名字
    val subscribeType: Int = 0,
    /**
     * 用户id
     */
    val userId: Long = 0,
    var selected: Boolean = false,// 是否选中
    val subscribeRole: Int? = null,
    val subscribeUserCount: Int = 0,
    val subscribeTenantId: Int? = 0,
    val tenantId: Int = 0,
    val nickName: String = "",
    var isOtherDefaultCalendar: Boolean = false,
    /**
     * 当前日历的可创建类型
     */
    val createableScheduleTypes: List<CreateableScheduleTypes>? = null,
    /**
     * 当前租户下自己的可创建类型
     */
    val myCreateableScheduleTypes: List<CreateableScheduleTypes>? = null,
    val defaultDataSource: String = "",
): Parcelable {

    // 自己的默认日历返回其id，否则返回0
    fun getMyDefaultCalendarId(): Long =
        if (!isOtherDefaultCalendar && tenantId == 0 && subscribeType == 1) calendarId else 0L
}
