/*
 * Holds the fields of a friend request: user and IM ids, tenant, message, alias and source type.
 */
package com.android.steadywork.data.model.bean.contact

data class AddFriendReq(
    val userId: Long,
    val userTenantId: Int,
    //IM 用户 id
    val imUserId: String,
    val message: String,
    val userAlias: String,
    // 用户添加好友的来源
    val sourceType: Int,
)
