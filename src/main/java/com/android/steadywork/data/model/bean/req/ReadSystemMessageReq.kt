package com.android.steadywork.data.model.bean.req

/**
 * 单个已读请求体
 */
data class ReadSystemMessageReq(
    // 系统消息id
    val systemMessageId: Long
)
