package com.android.steadywork.data.model.bean.login

/**
 * desc   : 二维码登录返回的详情
 */
data class QrCodeLoginBean(
    var needLogout: Boolean = false,
    var clientId: String = "",
    var oldDeviceName: String = "",
    var oldDeviceId: String = ""
)
