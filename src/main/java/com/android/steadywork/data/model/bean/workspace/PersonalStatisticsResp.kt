/*
 * Holds attendance counts by category; each count defaults to zero, so a no-argument instance
 * reports zero everywhere.
 */
package com.android.steadywork.data.model.bean.workspace

data class PersonalStatisticsResp(
    val abnormalNum: Int = 0,
    val absenteeismNum: Int = 0,
    val clockInReissueNum: Int = 0,
    val earlyNum: Int = 0,
    val lackNum: Int = 0,
    val latelyNum: Int = 0,
    val leaveNum: Int = 0,
    val normalNum: Int = 0
)
