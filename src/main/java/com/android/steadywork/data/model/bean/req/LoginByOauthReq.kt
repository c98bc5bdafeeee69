/*
 * Login request holding an openId, phone number, area code and two integer codes.
 */
package com.android.steadywork.data.model.bean.req

data class LoginByOauthReq(
    val openId: String,
    val phoneNo: String,
    val areaCode: String,
    val loginType: Int,
    val registerChannel: Int,
)
