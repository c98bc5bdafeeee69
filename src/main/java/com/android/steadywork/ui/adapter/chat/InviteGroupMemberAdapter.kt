/*
 * Binds each member in the invite dialog list to an avatar and a name. The name is the alias or
 * member name resolved against the tenant given at construction, and the views are looked up by id
 * on each bind.
 */
package com.android.steadywork.ui.adapter.chat

import android.widget.TextView
import com.android.steadywork.R
import com.android.steadywork.app.util.ContactUtil
import com.android.steadywork.data.model.bean.friend.Member
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yz.fastimage.FastImageView

class InviteGroupMemberAdapter(
    private val mMyTenantId: Int
) : BaseQuickAdapter<Member, BaseViewHolder>(R.layout.adapter_invite_group_member_dialog) {

    override fun convert(holder: BaseViewHolder, item: Member) {
        holder.getView<FastImageView>(R.id.img_header).setImageHeaderUrl(item.avatar)
        holder.getView<TextView>(R.id.tv_nickname).text = ContactUtil.getUserAliasOrNickNameByImUserId(item.imUserId, item.name, mMyTenantId)
    }
}
