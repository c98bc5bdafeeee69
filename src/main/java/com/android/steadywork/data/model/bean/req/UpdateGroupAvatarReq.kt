package com.android.steadywork.data.model.bean.req

/**
 *  更新群头像
 */
data class UpdateGroupAvatarReq(
    var groupId: String,
    var groupAvatar: String
)
