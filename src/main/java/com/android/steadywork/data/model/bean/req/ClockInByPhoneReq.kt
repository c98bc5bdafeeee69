/*
 * Immutable clock-in request with type, float coordinates and address; Wi-Fi name and BSSID
 * default to null.
 */
package com.android.steadywork.data.model.bean.req

data class ClockInByPhoneReq(
    val clockInType: Int,
    val lng: Float,
    val lat: Float,
    val address: String,
    val wifiName: String? = null,
    val wifiBssid:String?=null
)
