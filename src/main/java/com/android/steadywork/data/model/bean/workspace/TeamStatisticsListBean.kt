package com.android.steadywork.data.model.bean.workspace

/**
 * 团队考勤统计实体类
 * */
data class TeamStatisticsListBean(
    val abnormalNum: Int = 0,
    val absenteeismNum: Int = 0,
    val clockInReissueNum: Int = 0,
    val date: String = "",
    val earlyNum: Int = 0,
    val lackNum: Int = 0,
    val latelyNum: Int = 0,
    val leaveNum: Int = 0,
    val normalNum: Int = 0
)
