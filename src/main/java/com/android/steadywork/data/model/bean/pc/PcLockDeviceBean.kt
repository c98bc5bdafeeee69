package com.android.steadywork.data.model.bean.pc

/**
 * 锁定PC设备Bean
 */
data class PcLockDeviceBean(val deviceId: String)
