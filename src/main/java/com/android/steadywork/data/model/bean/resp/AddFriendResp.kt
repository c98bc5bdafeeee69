/*
 * Immutable response holder; every field defaults to empty, false or zero.
 */
package com.android.steadywork.data.model.bean.resp

data class AddFriendResp(
    val imGroupId: String = "",
    val isFriend: Boolean = false,
    val friendRequestId: Long = 0,
    val tenantId: Int = 0
)
