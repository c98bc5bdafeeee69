package com.android.steadywork.data.model.bean.pc

/**
 * 解锁PC设备Bean
 */
data class PcUnLockDeviceBean(val deviceIds:List<String>)
