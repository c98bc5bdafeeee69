package com.android.steadywork.data.model.bean.calendar

/**
 * 会议安排时间线选择时间范围
 */
data class MeetingSelectTimeWidthRange constructor(var startXPercentage: Float, var endXPercentage: Float)
