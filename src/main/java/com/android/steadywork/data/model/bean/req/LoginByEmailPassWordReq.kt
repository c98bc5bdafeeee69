/*
 * Immutable request body carrying an email and password pair for login.
 */
package com.android.steadywork.data.model.bean.req

data class LoginByEmailPassWordReq(
    val email: String,
    val passWord: String,
)
