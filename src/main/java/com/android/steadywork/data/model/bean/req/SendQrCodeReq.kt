/*
 * Bundles clientId, qrCodeContent and userId together as read-only values.
 */
package com.android.steadywork.data.model.bean.req

data class SendQrCodeReq(
    val clientId: String,
    val qrCodeContent: String,
    val userId: Int,
)
