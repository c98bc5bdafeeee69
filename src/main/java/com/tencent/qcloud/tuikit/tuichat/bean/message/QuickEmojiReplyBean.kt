/*
 * Groups an emoji index, emoji string, count and Long message ID as mutable data.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message

data class QuickEmojiReplyBean(
    var emojiIndex: Int,

    var emoji: String,

    var num: Int,

    var msgId: Long
)
