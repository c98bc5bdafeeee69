/*
 * Start and end times as strings, plus an optional schedule id that defaults to null.
 */
package com.android.steadywork.data.model.bean.subscription

data class StartAndEndTimeReq(
    /**
     * 开始时间
     */
    val startTime: String,

    /**
     * 结束时间
     */
    val endTime: String,

    /**
     * 日程ID
     */
    val scheduleId: String? = null
)
