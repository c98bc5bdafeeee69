/*
 * Request entity whose single email field is nullable and may be omitted.
 */
package com.android.steadywork.data.model.bean.req

data class EmailAccountOutLoginReq(
    var email:String? = ""
)
