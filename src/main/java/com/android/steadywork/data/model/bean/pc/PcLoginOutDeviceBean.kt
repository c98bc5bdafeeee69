package com.android.steadywork.data.model.bean.pc

/**
 * 注销PC设备Bean
 */
data class PcLoginOutDeviceBean(val deviceIds:List<String>)
