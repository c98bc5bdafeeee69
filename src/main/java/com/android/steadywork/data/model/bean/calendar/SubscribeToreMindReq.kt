/*
 * Carries a calendar id, its tenant id, and whether reminding is on.
 */
package com.android.steadywork.data.model.bean.calendar

data class SubscribeToreMindReq(
    val calendarId: Long,
    val calendarTenantId: Int,
    val isRemind: Boolean,
)
