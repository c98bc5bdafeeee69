package com.android.steadywork.data.model.bean.pc

/**
 *  PC设备列表数据Bean
 */
data class PcInfoBean (
    val deviceId : String = "",
    val osType: Int,
    val deviceModel : String = "",
    val deviceName : String = "",
    val brand : String = "",
    var isLock : Boolean = false
)
