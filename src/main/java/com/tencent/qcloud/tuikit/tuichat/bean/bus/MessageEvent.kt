package com.tencent.qcloud.tuikit.tuichat.bean.bus

/**
 * 通知
 */
data class MessageEvent(
    var type: Int
)
