/*
 * Event bundling forward targets, a start index, leave message text, a source code, a fragment id
 * and the messages to forward.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.bus

import com.android.steadywork.data.model.bean.chat.ForwardUserBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean

/**
 * When omitted, messageList starts as a new empty list for each instance.
 */
data class ForwardEvent(
    var list: MutableList<ForwardUserBean>,
    var startIndex: Int,
    /**
     * 要发送的消息
     */
    var leaveMessage: String,
    var source: Int,
    var fragmentId: String,
    //要转发的消息列表
    var messageList: MutableList<TUIMessageBean> = mutableListOf()
)
