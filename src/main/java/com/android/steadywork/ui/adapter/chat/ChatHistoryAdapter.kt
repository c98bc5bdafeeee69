/*
 * Renders chat history rows for TUIMessageBean items. Each row gets the sender's group avatar and
 * name, both resolved by TUIChatUtils against myTenantId, plus a formatted time and a one-line
 * content preview drawn into subTitle by FaceManager. myTenantId starts at 0 and changes only
 * through setMyTenantId, which does not refresh the list, so it should be set before rows are
 * bound.
 */
package com.android.steadywork.ui.adapter.chat

import android.text.TextUtils
import com.android.steadywork.R
import com.android.steadywork.databinding.ItemChatHistoryBinding
import com.android.steadywork.ui.adapter.friend.BaseAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.tencent.qcloud.tuicore.util.DateTimeUtil
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextAtMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils
import java.util.Date

/**
 * <pre>
 *     desc   : chat history adapter
 */

class ChatHistoryAdapter :
    BaseAdapter<TUIMessageBean, ItemChatHistoryBinding>(R.layout.item_chat_history) {

    /**
     * 所属企业Id
     */
    private var myTenantId:Int = 0

    override fun convert(
        holder: BaseDataBindingHolder<ItemChatHistoryBinding>,
        msg: TUIMessageBean
    ) {
        // Runs BaseAdapter's convert before the fields below are filled.
        super.convert(holder, msg)
        val dataBinding = holder.dataBinding
        if (dataBinding != null) {
            dataBinding.ivAvatar.setImageHeaderUrl(
                TUIChatUtils.getGroupDisplayAvatar(
                    msg.groupId, msg.senderUserID,
                    msg.faceUrl, myTenantId
                )
            )
            // Date(long) reads messageTime as milliseconds since the epoch.
            dataBinding.tvTime.text =
                DateTimeUtil.getTimeFormatText(Date(msg.messageTime), false)
            var name = TUIChatUtils.getGroupDisplayName(
                msg.groupId,
                msg.senderUserID, msg.nickName, false ,myTenantId
            )
            // Names longer than 14 characters are cut to their first 14 plus "...", so a
            // 20-character name shows as 17 characters. An empty name leaves the title as it was.
            if (!TextUtils.isEmpty(name)) {
                dataBinding.title.text = if (name.length > 14) {
                    name = name.substring(0, 14)
                    "$name..."
                } else {
                    name
                }
            }
            // Text messages, @ messages included, preview their text. If text is null they fall
            // back to extra when it is non-empty, and then to an empty string. Any other message
            // type previews extra.
            val contentText = when (msg) {
                is TextMessageBean -> {
                    when (msg) {
                        is TextAtMessageBean -> {
                            if (msg.text != null) {
                                msg.text
                            } else if (!TextUtils.isEmpty(msg.extra)) {
                                msg.extra
                            } else {
                                ""
                            }
                        }
                        else -> {
                            if (msg.text != null) {
                                msg.text
                            } else if (!TextUtils.isEmpty(msg.extra)) {
                                msg.extra
                            } else {
                                ""
                            }
                        }
                    }
                }
                else -> {
                    msg.extra
                }
            }

            FaceManager.handlerEmojiText(dataBinding.subTitle, contentText, false)
        }
    }

    fun setMyTenantId(myTenantId: Int) {
        this.myTenantId = myTenantId
    }
}
