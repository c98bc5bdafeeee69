package com.android.steadywork.data.model.bean.me

/**
 * description 注销设备参数
 */
data class LogoutDeviceBean(
    val deviceId: String,
    var deviceType: Int
)
