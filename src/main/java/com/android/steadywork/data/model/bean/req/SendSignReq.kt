/*
 * Holds one read-only signatureInfo string with no default value.
 */
package com.android.steadywork.data.model.bean.req

data class SendSignReq(
    val signatureInfo: String,
)
