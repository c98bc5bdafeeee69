/*
 * Immutable request body with area code, phone number, integer type and SMS code.
 */
package com.android.steadywork.data.model.bean.req

data class CheckSmsCodeReq(
    val areaCode: String,
    val phoneNo: String,
    val type: Int,
    val code: String
)
