/*
 * Immutable request body with a login type, area code and login account.
 */
package com.android.steadywork.data.model.bean.req

data class CheckAccountReq(
    val loginType: Int,
    val areaCode: String,
    val loginAccount: String
)
