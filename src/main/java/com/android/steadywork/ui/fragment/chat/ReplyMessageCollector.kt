/*
 * Forwards each non-null message to the chat view's reply action and then sends a null reply
 * event; null emissions are ignored.
 */
package com.android.steadywork.ui.fragment.chat

import com.android.steadywork.app.eventViewModel
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import kotlinx.coroutines.flow.FlowCollector

internal class ReplyMessageCollector(private val fragment: GroupChatFragment) : FlowCollector<TUIMessageBean?>{


    override suspend fun emit(value: TUIMessageBean?) {
        if (value != null) {
            //回复消息
            fragment.chatFragment.chatView?.replyMessage(value)

            eventViewModel.sendReplayMsgEvent(null)
        }
    }
}
