/*
 * Per-user read-status row with defaults; only userAlias is mutable and nullable.
 */
package com.android.steadywork.data.model.bean.chat

data class ReadListBean(
        val imUserId: String = "",
        val nickName: String = "",
        val avatar: String = "",
        val isRead: Boolean = false,
        var userAlias: String? = ""
)
