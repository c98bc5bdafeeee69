/*
 * Request entity holding the steadyId and password pair used for account login.
 */
package com.android.steadywork.data.model.bean.req

data class LoginByAccountReq(
    val steadyId: String,
    val passWord: String
)
