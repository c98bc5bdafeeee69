/*
 * Bundles a group ID, a message ID and a TUIMessageBean into one mutable data object.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.bus

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean

data class SubscriptionQRShareEvent(
    var groupId: String,

    var msgId: String,

    var tuiMessageBean: TUIMessageBean
)
