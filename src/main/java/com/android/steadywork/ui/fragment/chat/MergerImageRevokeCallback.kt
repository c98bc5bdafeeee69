/*
 * Handles the result of revoking a message from the image viewer. Both outcomes hide the loading
 * indicator. On success the message leaves the adapter, its audio stops if it is the one playing,
 * and a revoke event is broadcast.
 */
package com.android.steadywork.ui.fragment.chat

import com.tencent.qcloud.tuicore.component.interfaces.ICallback
import com.tencent.qcloud.tuikit.tuichat.bean.bus.MessageRevokeEvent
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer
import org.greenrobot.eventbus.EventBus

class MergerImageRevokeCallback(private val owner: MergerImageFragment, private val message: TUIMessageBean) : ICallback {
    override fun onError() {
        owner.dismissLoading()
    }

    override fun onSuccess() {
        owner.dismissLoading()
        owner.imageAdapter.remove(message)
        // Stops playback only when the player holds this message's id and is currently playing.
        if (AudioPlayer.getInstance().messageId == message.id && AudioPlayer.getInstance().isPlaying
        ) {
            AudioPlayer.getInstance().stopPlay()
        }
        // The event carries one-element lists holding the group ID and the message ID.
        val event = MessageRevokeEvent(
            mutableListOf((message.v2TIMMessage.groupID)),
            mutableListOf(message.id),
            true,
            true
        )
        EventBus.getDefault().post(event)
        // Close the viewer once the last image has been revoked
        if (owner.imageAdapter.data.isEmpty()) {
            owner.closePager()
        }
    }

}
