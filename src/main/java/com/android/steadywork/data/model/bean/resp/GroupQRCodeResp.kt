package com.android.steadywork.data.model.bean.resp

//获取群聊二维码
data class GroupQRCodeResp(
    val qrCode: String = "",
    val expirationDate: String = "",
)
