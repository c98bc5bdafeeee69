/*
 * Collects emoji-reply maps from a flow, stores each non-null map on the fragment and hands it to
 * the image adapter.
 */
package com.android.steadywork.ui.fragment.chat

import com.android.steadywork.app.eventViewModel
import com.im.imsdk.entitys.MessageBean
import kotlinx.coroutines.flow.FlowCollector

internal class MergerImageCreateObserverCollector(private val owner: MergerImageFragment) :
    FlowCollector<Map<String, Map<Int, Map<String, MessageBean>>>?> {
    override suspend fun emit(value: Map<String, Map<Int, Map<String, MessageBean>>>?) {
        value?.let {
            owner.mEmojiMsgMap = value
            owner.imageAdapter.setEmojiMsgMap(owner.mEmojiMsgMap)
            owner.imageAdapter.notifyDataSetChanged()//状态改变后，主动刷新一下表情回应列表
            // Clears the shared event by sending null, which this collector skips because of the
            // null check above.
            eventViewModel.sendEmojiMsgMapEvent(null)
        }
    }
}
