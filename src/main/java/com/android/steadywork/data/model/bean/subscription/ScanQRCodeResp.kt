/*
 * Result of a scanned QR code; every field has a default, and thirdPartyClientName is nullable.
 */
package com.android.steadywork.data.model.bean.subscription

data class ScanQRCodeResp(
    val type: Int = 0,
    val data: String = "",
    val thirdPartyClientName: String? = ""
)
