package com.android.steadywork.data.model.bean.req

/**
 *  修改个人头像
 */
data class UpdateAvatarReq(
    var avatar: String
)
