/*
 * Event carrying a read-only count that cannot be reassigned after creation.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.bus

data class MessageCountChangedEvent(
    val count: Int
)
