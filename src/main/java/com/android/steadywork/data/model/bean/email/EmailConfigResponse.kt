package com.android.steadywork.data.model.bean.email

/**
 * Email配置响应数据模型
 */
data class EmailConfigResponse(
    val Android: List<Int>,
    val mailConfig: MutableList<EmailConfig>
)
