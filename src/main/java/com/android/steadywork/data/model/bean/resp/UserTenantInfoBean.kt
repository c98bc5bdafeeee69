/*
 * Pairs a tenant ID and a user ID with the user's imUserId string.
 */
package com.android.steadywork.data.model.bean.resp

data class UserTenantInfoBean(
    val tenantId: Int,
    val userId: Int,
    val imUserId: String
)
