/*
 * Lists recent conversations, choosing each row's icon and name from the conversation's groupType.
 * Type 0 looks the peer up in the app's contacts, 1 lets the icon view draw the group, 7 loads a
 * channel icon and 11 shows a fixed file-transfer icon. The external badge starts hidden on every
 * bind.
 */
package com.android.steadywork.ui.adapter.message

import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.databinding.ItemRecentConversationBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView

/**
 * 最近会话列表
 */
class RecentConversationAdapter :
    BaseQuickAdapter<ConversationInfo, BaseDataBindingHolder<ItemRecentConversationBinding>>(R.layout.item_recent_conversation) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemRecentConversationBinding>,
        item: ConversationInfo
    ) {
        val conversationIconView =
            holder.getView<ConversationIconView>(R.id.conversation_icon)
        // Resetting the badge first keeps a recycled row from carrying a previous contact's
        // external tag into a group, channel or unmatched row.
        holder.dataBinding?.viewExternal?.visibility = View.GONE
        // Any groupType other than 0, 1, 7 or 11 matches no branch, so that row's icon and name
        // are not rewritten.
        when {
            item.groupType == 0 -> {//单聊
                val userInfo = appViewModel.getContactUserInfo(item.conversation.conversation)
                // With no contact record, the row falls back to the default avatar and an empty
                // name so that it does not keep stale values.
                if (userInfo == null) {
                    conversationIconView.setImageName("default_avatar.png")
                    holder.setText(R.id.tv_name, "")
                } else {
                    conversationIconView.setImageHeaderUrl(userInfo.avatar)
                    holder.setText(R.id.tv_name, userInfo.showName)
                    // 与当前租户不同的联系人显示外部标签
                    val isExternal =
                        userInfo.tenantId != userInfo.myTenantId
                    holder.dataBinding?.viewExternal?.visibility =
                        if (isExternal) View.VISIBLE else View.GONE
                }
            }

            item.groupType == 1 -> {//群聊
                conversationIconView.setConversation(item)
                holder.setText(R.id.tv_name, item.title)
            }

            item.groupType == 7 -> {//频道
                conversationIconView.setChannelImageHeaderUrl(item.iconPath)
                holder.setText(R.id.tv_name, item.title)
            }

            item.groupType == 11 -> {//文件传输助手
                conversationIconView.setImageName("app_icon_filetransfer.png")
                holder.setText(R.id.tv_name, item.title)
            }
        }
    }
}
