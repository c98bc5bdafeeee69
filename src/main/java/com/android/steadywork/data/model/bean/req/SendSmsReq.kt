/*
 * Groups the areaCode and phoneNo strings with an integer type, all read-only.
 */
package com.android.steadywork.data.model.bean.req

data class SendSmsReq(
    val areaCode: String,
    val phoneNo: String,
    val type: Int,
)
