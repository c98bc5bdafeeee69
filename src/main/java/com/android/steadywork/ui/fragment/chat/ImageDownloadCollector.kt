/*
 * Applies image or video download results to this fragment's chat view, dropping emissions while
 * the fragment is detached, when the message is null, or when it belongs to another group.
 */
package com.android.steadywork.ui.fragment.chat

import com.android.steadywork.app.eventViewModel
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import kotlinx.coroutines.flow.FlowCollector

internal class ImageDownloadCollector(private val fragment: GroupChatFragment) : FlowCollector<TUIMessageBean?>{


    override suspend fun emit(value: TUIMessageBean?) {
        if (fragment.isDetached) {
            return
        }
        if (value != null && value.groupId == fragment.groupId) {
            fragment.chatFragment.chatView?.changeImageOrVideoDownloadStatus(value)

            // A null event is sent after each handled message.
            eventViewModel.sendMergerImageDownloadSuccessEvent(null)
        }
    }
}
