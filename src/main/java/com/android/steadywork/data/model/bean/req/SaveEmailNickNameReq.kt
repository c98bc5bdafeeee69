package com.android.steadywork.data.model.bean.req

/**
 * 修改邮箱 和 昵称 入参
 */
data class SaveEmailNickNameReq(
    // 用户昵称
    var nickName: String? = "",
    // 用户邮箱
    var email: String? = ""
)
