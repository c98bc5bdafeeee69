package com.android.steadywork.data.model.bean.punch

/**
 * 每月考勤汇总
 * @param date 日期
 * @param clockInRuleId 考勤组Id
 * @param clockInRuleName 考勤组名称
 * @param startWorkTime 上班打卡时间
 * @param startWorkStatus 上班打卡状态
 * @param offWorkStatus  下班打卡状态
 * @param offWorkTime 下班打卡时间
 * @param actualityWorkDuration 当天实际工作时长
 * @param latelyDuration 当天迟到时长
 * @param earlyDuration 当天早退时长
 * @param absenteeismDuration 当天旷工时长
 */
data class MonthSummaryBean (
    val date: String = "",
    val clockInRuleId: Int = 0,
    val clockInRuleName: String = "",
    val startWorkTime: String = "",
    val startWorkStatus: Int = 0,
    val offWorkStatus: Int = 0,
    val offWorkTime: String = "",
    val actualityWorkDuration: Double = 0.0,
    val latelyDuration: Double = 0.0,
    val earlyDuration: Double = 0.0,
    val absenteeismDuration: Double = 0.0,
)
