/*
 * Data holder for one member's identity and avatar, with every property defaulting to an empty
 * string or zero.
 */
package com.android.steadywork.data.model.bean.friend

data class Member(
    val avatar: String="",
    val name: String = "",
    val userId: Long = 0,
    val imUserId: String = "",
    val steadyWorkUserId:String = "",
    val tenantId:Int = 0,
)
