/*
 * Holds one special date of a clock-in rule: its date range, repeat settings, reason and the start
 * and off-work time windows.
 */
package com.android.steadywork.data.model.bean.workspace

/**
 * Every property has a default, so a no-argument instance has zeros and empty strings.
 */
data class ClockInRuleSpecialDate(
    val addMethod: Int = 0,
    val date: String = "",
    val endDate: String = "",
    val offWorkEndTime: String = "",
    val offWorkStartTime: String = "",
    val offWorkTime: String = "",
    val repeat: Int = 0,
    val repeatEndDate: String = "",
    val specialReason: String = "",
    val startWorkEndTime: String = "",
    val startWorkStartTime: String = "",
    val startWorkTime: String = "",
    val type: Int = 0
)
