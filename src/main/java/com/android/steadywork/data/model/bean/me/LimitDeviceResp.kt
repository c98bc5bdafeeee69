package com.android.steadywork.data.model.bean.me

/**
 * description 登录设备限制
 */
data class LimitDeviceResp(
    val loginSource: Int,
    val deviceNumber: Int
)
