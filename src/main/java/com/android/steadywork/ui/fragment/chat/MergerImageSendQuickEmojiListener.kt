/*
 * Sends a quick emoji reply to the image at a fixed adapter position when the user picks an emoji
 * in the photo popup.
 */
package com.android.steadywork.ui.fragment.chat

import com.tencent.qcloud.tuikit.tuichat.bean.message.QuickReplyEmojiMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.component.popmenu.PhotoPopDialogFragment
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils

class MergerImageSendQuickEmojiListener(private val owner: MergerImageFragment, private val position: Int) :
    PhotoPopDialogFragment.OnReplayEmojiClickListener {
    override fun onClick(isCancel: Boolean, emojiIndex: Int) {
        var item = owner.imageAdapter.getItem(position)
        // Does nothing while the shared presenter is null. The sender map is looked up by the
        // message id and may yield null.
        MergerImageFragment.presenter?.let {
            val bean: QuickReplyEmojiMessageBean? = TUIChatUtils.sendQuickEmoji(
                owner.myTenantId,
                it.mEmojiMsgSenderMap[(item as TUIMessageBean).id],
                emojiIndex,
                item
            )
            // A null bean from the utility means nothing is sent.
            if (bean != null) {
                owner.sendQuickEmojiMessage(
                    bean,
                    position
                )
            }
        }
    }
}
