/*
 * Holds one read-only allowAutoJoin flag, set once at construction.
 */
package com.android.steadywork.data.model.bean.req

data class UpdateGroupAllowAutoJoinReq(
    val allowAutoJoin: Boolean
)
