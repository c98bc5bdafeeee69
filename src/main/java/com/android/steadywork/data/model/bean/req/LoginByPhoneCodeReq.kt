/*
 * Immutable login request bundling an area code, a phone number and a code string.
 */
package com.android.steadywork.data.model.bean.req

data class LoginByPhoneCodeReq(
    val areaCode: String,
    val phoneNo: String,
    val code: String,
)
