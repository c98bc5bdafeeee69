package com.dalralia.data.model

/**
 * 当前用户正在进行中的会议 id(没有时为空)
 */
data class InMeetBean(
    val inProcessMeetingId: String? = null
)
