/*
 * Carries one mutable qrcodeContent string as its only property.
 */
package com.android.steadywork.data.model.bean.req

data class ScanRQCodeReq(
    var qrcodeContent: String,
)
