/*
 * Holds renewal limit settings as flag and number fields, which default to false or zero when
 * absent.
 */
package com.android.steadywork.data.model.bean.resp

data class ReissueLimitResp(
    val allowRenewDays: Int = 0,
    val isAllowRenewDays: Boolean=false,
    val isMonthlyRenewCount: Boolean=false,
    val isMonthlyRenewUntilDay: Boolean=false,
    val isRenewApply: Boolean=false,
    val monthlyRenewCount: Int = 0,
    val monthlyRenewUntilDay: Int = 0,
    val monthlyRenewUsedCount: Int = 0
)
