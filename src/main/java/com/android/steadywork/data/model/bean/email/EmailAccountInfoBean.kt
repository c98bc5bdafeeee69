/*
 * Gson envelope for a response that carries a status code, a single AccountInfo payload and a
 * message.
 */
package com.android.steadywork.data.model.bean.email

import com.google.gson.annotations.SerializedName

data class EmailAccountInfoBean(
    @SerializedName("code")
    val code: Int, // 状态码

    @SerializedName("data")
    val data: AccountInfo, // 账户信息数据

    @SerializedName("message")
    val message: String // 响应消息
)
