package com.android.steadywork.data.model.bean.calendar

/**
 * 日历节假日数据返回实体
 */
data class CalendarFestivalTypeModelListBaseResp(
    val calendarFestivalType: Int,
    val calendarFestivalTypeId: Int,
    val calendarFestivalTypeName: String,
    val iconUrl: String,
    val isNew: Boolean,
    val tenantId: Int,
    val status: Int,// 状态
    var rank: String,// 排序
    var isNewScheduleSelect: Boolean,// 是否新建日程属性选择
    var isCalendarSelect: Boolean, //日历属性是否被选中
    var isFilterSelect: Boolean = true, //筛选属性是否被选中
    var num: Int = 0, // 日历筛选返回的数量
)
