package com.android.steadywork.data.model.bean.req

/**
 * 添加到会议的人
 */

data class AddMeetingMember(
    val tenantId: Int,
    val userId: Long,
    val imUserId: String,
    val userName: String
)
