/*
 * Draws only the avatar of each chosen forward target. A user gets the avatar URL, while a group
 * is looked up for its myTenantId and drawn from the group info. If no group info is found,
 * item.avatar is used as the group image URL.
 */
package com.android.steadywork.ui.adapter.chat

import com.android.steadywork.R
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.data.model.bean.chat.ForwardUserBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView

class ForwardUserAdapter : BaseQuickAdapter<ForwardUserBean, BaseViewHolder>(R.layout.adapter_forward_dialog ) {

    override fun convert(holder: BaseViewHolder, item: ForwardUserBean) {
        if (!item.isGroup) {
            holder.getView<ConversationIconView>(R.id.img_header).setImageHeaderUrl(item.avatar, context.resources.getInteger(R.integer.avatar_radius))
        } else {
            // Only myTenantId is tried, and a null result sends the row to the URL fallback below.
            val groupInfo = SGroupManager.getGroupInfo(item.groupId, item.myTenantId)
            if (groupInfo != null) {
                holder.getView<ConversationIconView>(R.id.img_header).setGroupInfo(groupInfo, context.resources.getInteger(R.integer.avatar_radius))
            } else {
                holder.getView<ConversationIconView>(R.id.img_header).setGroupImageHeaderUrl(item.avatar, context.resources.getInteger(R.integer.avatar_radius))
            }
        }
    }
}
