package com.android.steadywork.data.model.bean.req

/**
 * 解绑
 */
data class UnBoundOpenidReq(
    var loginType: Int
)
