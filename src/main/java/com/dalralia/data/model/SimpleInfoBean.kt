package com.dalralia.data.model

/**
 * 按会议号查到的会议简要信息:会议 id,以及加入时是否要输入密码
 */
data class SimpleInfoBean(
    val meetingId: String = "",
    val passwordEnabled: Boolean = false
)
