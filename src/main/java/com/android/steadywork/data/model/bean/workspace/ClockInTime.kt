package com.android.steadywork.data.model.bean.workspace

/**
 * 员工考勤安排 实体类
 */
data class ClockInTime(
    val earlyDepartureMaxMinutes: Int = 0,
    val isFlexibleCommuting: Int = 0,
    val isOffWorkClockIn: Boolean = false,
    val isRest: Boolean = false,
    val isStartWorkClockIn: Boolean = false,
    val lateArrivalMaxMinutes: Int = 0,
    val lateMinutes: Int = 0,
    val leaveEarlyMinutes: Int = 0,
    val offWorkEndTime: String = "",
    val offWorkStartTime: String = "",
    val offWorkTime: String = "",
    val restEndTime: String = "",
    val restStartTime: String = "",
    val startWorkEndTime: String = "",
    val startWorkStartTime: String = "",
    val startWorkTime: String = "",
    val workDays: String = ""
)
