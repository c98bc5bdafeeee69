/*
 * Pairs a tenant id with an integer count; neither field has a default.
 */
package com.android.steadywork.data.model.bean.calendar

data class TenantCount(
    val count: Int,
    val tenantId: Int
)
