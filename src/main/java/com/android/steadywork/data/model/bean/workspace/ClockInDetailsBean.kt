package com.android.steadywork.data.model.bean.workspace

//考勤统计详情
data class ClockInDetailsBean(
    val absenteeismNum: Int = 0,
    val clockInReissueNum: Int = 0,
    val clockInRuleName: String = "",
    val earlyNum: Int = 0,
    val lackNum: Int = 0,
    val latelyNum: Int = 0,
    val leaveNum: Int = 0,
    val orgNames: String = "",
    val picture: String = "",
    val recordId: Int = 0,
    val userId: Long = 0,
    val userName: String = "",
    val abnormalNum: Int = 0,
    val absenteeismMins: Int = 0,
    val earlyMins: Int = 0,
    val latelyMins: Int = 0,
    val normalNum: Int = 0,
    val startWorkRecordType: Int = 0,
    val offWorkRecordType: Int = 0,
    val orgIds: String?,
    val clockInRuleIds: String?
)
