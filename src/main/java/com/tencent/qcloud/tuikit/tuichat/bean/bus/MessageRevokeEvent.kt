/*
 * Carries lists of group and message IDs plus two flags, defaulting to false and true.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.bus

data class MessageRevokeEvent(
    var groupIds: MutableList<String>,

    var msgIds: MutableList<String>,

    var bySelf: Boolean = false,

    var isRevoke: Boolean = true
)
