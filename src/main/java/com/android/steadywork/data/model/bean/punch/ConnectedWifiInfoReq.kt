package com.android.steadywork.data.model.bean.punch

/**
 * 上报wifi列表请求
 */
data class ConnectedWifiInfoReq (val wifiList : List<ConnectedWifiInfoBean>)
