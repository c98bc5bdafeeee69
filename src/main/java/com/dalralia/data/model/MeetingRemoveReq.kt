package com.dalralia.data.model

// 移除请求体数据封装
data class MeetingRemoveReq(val targetUserId: String)
