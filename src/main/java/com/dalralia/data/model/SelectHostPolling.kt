/*
 * Polled host change: target user, previous host id, and revoke flag.
 */
package com.dalralia.data.model

data class SelectHostPolling(
    val targetUserId: String = "",
    val oldHostId: String = "",
    val revoke: Boolean = false
)
