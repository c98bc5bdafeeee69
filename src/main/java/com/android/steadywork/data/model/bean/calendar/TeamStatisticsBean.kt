package com.android.steadywork.data.model.bean.calendar

/**
 * Each count defaults to zero, so omitted categories read as nobody.
 */
data class TeamStatisticsBean(
    val abnormalNum: Int = 0, // 异常人员数量
    val absenteeismNum: Int = 0, // 旷工人员数量
    val clockInReissueNum: Int = 0, // 补卡人员数量
    val earlyNum: Int = 0, // 早退人员数量
    val lackNum: Int = 0, // 缺卡人员数量
    val latelyNum: Int = 0, // 迟到人员数量
    val leaveNum: Int = 0, // 请假人员数量
    val normalNum: Int = 0 // 正常考勤人员数量
)
