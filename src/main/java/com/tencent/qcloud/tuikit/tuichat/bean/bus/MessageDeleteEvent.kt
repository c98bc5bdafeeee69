/*
 * Event grouping a group id, a user id and a mutable list of message ids.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.bus

data class MessageDeleteEvent(
    var groupId: String,
    var myImUserId: String,
    var msgIds: MutableList<String>
)
