/*
 * Mutable request body pairing an openId with an integer login type.
 */
package com.android.steadywork.data.model.bean.req

data class BoundOpenidReq(
    var openId: String,
    var loginType: Int
)
