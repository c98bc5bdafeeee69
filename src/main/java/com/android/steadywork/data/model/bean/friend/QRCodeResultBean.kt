/*
 * Immutable holder; isEnterprise and isFriend are Ints, not Booleans, so callers compare numeric
 * values.
 */
package com.android.steadywork.data.model.bean.friend

data class QRCodeResultBean(
    val displays: List<Display>,
    val enterpriseName: String,
    val isEnterprise: Int,
    val isFriend: Int,
    val imUserId: String,
    val userId: Long,
    val qrType: Int,
    val tenantId: Int
)
