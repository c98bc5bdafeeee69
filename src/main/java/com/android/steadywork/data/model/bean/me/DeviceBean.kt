package com.android.steadywork.data.model.bean.me

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * desc   : 已退出的登录设备以及未退出的登录设备信息
 */
@Parcelize
data class DeviceBean(
    val brand: String = "",
    val deviceId: String = "",
    val deviceModel: String = "",
    val deviceName: String = "",
    val deviceNameRemark: String = "",
    val deviceType: Int = 0,
    val loginDate: String = "",
    val loginState: Int = 0
) : Parcelable
