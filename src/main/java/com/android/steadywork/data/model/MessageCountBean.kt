package com.android.steadywork.data.model

/**
 * Unread counts of the contacts page: pending friend requests and group join requests to audit.
 */
data class MessageCountBean(
    val friendRequestCount: Int = 0,
    val groupAuditCount: Int = 0
)
