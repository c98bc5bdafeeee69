/*
 * Lists chat histories for clearing, each with an avatar, nickname and stored data size, and
 * tracks a multi-selection as a set of adapter positions. setClickPosition toggles one position,
 * selectAll adds every index of the current data, and unselectAll empties the set; each of them
 * triggers a rebind that redraws the selection dot. Because selection is stored by position and
 * not by item, changing the data list leaves the set pointing at whichever rows now sit at those
 * positions.
 */
package com.android.steadywork.ui.adapter.me

import com.android.steadywork.R
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.DataCleanManager
import com.android.steadywork.app.widget.ColoredDotView
import com.android.steadywork.data.model.ChatHistoryBean
import com.android.steadywork.databinding.ItemChatHistoryClearBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.im.imsdk.conversation.ConversationManager

class ManageChatHistoryAdapter : BaseQuickAdapter<ChatHistoryBean, BaseDataBindingHolder<ItemChatHistoryClearBinding>>(R.layout.item_chat_history_clear) {

    // 多选选中的数据位置
    val selectSetList: MutableSet<Int>
        get() = multiSelectedList
    /**
     * selectSetList returns this same set, not a copy. LinkedHashSet keeps positions in the order
     * they were added and ignores duplicates.
     */
    private var multiSelectedList: MutableSet<Int> = LinkedHashSet()

    override fun convert(holder: BaseDataBindingHolder<ItemChatHistoryClearBinding>, item: ChatHistoryBean) {
        //选中item
        val viewDot = holder.getView<ColoredDotView>(R.id.viewSelect)
        // Selected rows get a filled accent dot and a visible check; unselected rows get a hollow
        // grey dot and a hidden check.
        if (multiSelectedList.contains(holder.adapterPosition)) {
            holder.dataBinding?.let {
                viewDot.setDotColor(context.getColor(R.color.colorAccent))
                holder.setGone(R.id.ivSelect, false)
                viewDot.setIsHollow(false)
            }
        } else {
            // 未选中
            holder.dataBinding?.let {
                viewDot.setDotColor(context.getColor(R.color.text_color_c8c8c8))
                holder.setGone(R.id.ivSelect, true)
                viewDot.setIsHollow(true)
            }
        }


        holder.dataBinding?.let {
            // The avatar depends on groupType: 0 uses item.avatarUrl, 1 the cached group info, 7
            // the conversation face URL, 8 the group's application icon, and 11 a fixed
            // file-transfer icon. Types 1 and 8 fall back to a default avatar when no group info
            // is found, and other types set no avatar.
            val conversation = ConversationManager.getInstance().getConversation(item.groupId,item.myTenantId)
            if (conversation.groupType == 0) {
                it.imgHeader.setImageHeaderUrl(item.avatarUrl)
            } else if (conversation.groupType == 1) {
                val group = SGroupManager.getGroupInfo(conversation.groupID, conversation.tenantId)
                if (group != null) {
                    it.imgHeader.setGroupInfo(group)
                } else {
                    it.imgHeader.setImageName("group_default_avatar.png")
                }
            } else if (conversation.groupType == 7) {
                it.imgHeader.setChannelImageHeaderUrl(conversation.groupFaceUrl)
            } else if (conversation.groupType == 8) {
                val group = SGroupManager.getGroupInfo(conversation.groupID, conversation.tenantId)
                if (group != null) {
                    it.imgHeader.setImageName(group.applicationIcon)
                } else {
                    it.imgHeader.setImageName("group_default_avatar.png")
                }
            } else if (conversation.groupType == 11) {//文件传输助手
                it.tvNickName.setText(R.string.file_transfer_assistant)
                it.imgHeader.setImageName("app_icon_filetransfer.png")
            }

            // Type 11 keeps the fixed label set above; every other type shows item.nickName.
            if (conversation.groupType != 11) it.tvNickName.setText(item.nickName)
            it.tvDataSize.setText(DataCleanManager.getUnit(item.chatDataSize.toFloat()))
        }
    }

    fun setClickPosition(position: Int) {
        if (multiSelectedList.contains(position)) {
            multiSelectedList.remove(position)
        } else {
            multiSelectedList.add(position)
        }
        notifyItemChanged(position)
    }

    /**
     * Adds 0 until data.size, e.g. 3 rows give {0,1,2}; positions that were already selected stay
     * only once because the list is a set.
     */
    fun selectAll() {
        val count = data.size
        for (i in 0 until count) {
            multiSelectedList.add(i)
        }
        notifyDataSetChanged()
    }

    fun unselectAll() {
        multiSelectedList.clear()
        notifyDataSetChanged()
    }

}
