package com.android.steadywork.data.model.bean.req

/**
 * This is a plain class, so it has no generated equals, hashCode, copy or toString.
 */
class CreateFriendGroupReq(
    val userId: Long,//选中的用户id
    val imUserId: String,//当前的用户im id
    val userTenantId:Int//选中的用户的租户id
)
