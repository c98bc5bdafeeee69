/*
 * Request entity holding the email address and code pair used for email-code login.
 */
package com.android.steadywork.data.model.bean.req

data class LoginByEmailCodeReq(
    val email: String,
    val code: String
)
