package com.android.steadywork.data.model.bean.me

/**
 * description 更新设备信息
 */
data class UpdateDeviceInfo(
    val deviceId: String,
    var deviceNameRemark: String,
    var deviceType: Int
)
