/*
 * Immutable holder for start and off work times as strings, each paired with a record type, a
 * leave clock-in flag and a next-day flag.
 */
package com.android.steadywork.data.model.bean.workspace

data class MineStatisticsAfterResp(
    val id: Int,
    val isOffWorkLeaveClockIn: Boolean,
    val isStartWorkLeaveClockIn: Boolean,
    val name: String,
    val offWorkRecordType: Int,
    val offWorkTime: String,
    val ruleType: Int,
    val startWorkRecordType: Int,
    val startWorkTime: String,
    val startWorkTimeIsNextDay: Boolean,
    val offWorkTimeIsNextDay:Boolean
)
