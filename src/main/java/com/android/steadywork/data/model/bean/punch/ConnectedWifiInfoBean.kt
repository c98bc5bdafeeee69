package com.android.steadywork.data.model.bean.punch

/**
 * 当前连接的wifi Bean
 */
data class ConnectedWifiInfoBean (
    val name : String,
    val bssid : String,
    // 是否选中
    var selected : Boolean = false)
