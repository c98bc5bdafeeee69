package com.android.steadywork.data.model.bean.req

//同意添加好友
data class AgreeFriendReq(
    var friendRequestId: Long,
    var imUserId: String,
    var userTenantId: Int,
    var userId: Long
)
