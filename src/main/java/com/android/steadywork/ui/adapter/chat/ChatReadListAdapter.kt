/*
 * Binds one row of a read list: it loads the avatar and picks the name to show. The alias, or the
 * nickname when the alias is null or empty, is passed to ContactUtil as the fallback for a lookup
 * by IM user id, and a non-empty result becomes the name.
 */
package com.android.steadywork.ui.adapter.chat

import android.widget.TextView

import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.util.ContactUtil
import com.android.steadywork.data.model.bean.chat.ReadListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yz.fastimage.FastImageView

class ChatReadListAdapter : BaseQuickAdapter<ReadListBean, BaseViewHolder>(R.layout.item_chat_read) {

    override fun convert(holder: BaseViewHolder, item: ReadListBean) {
        holder.getView<FastImageView>(R.id.ivAvatar).setImageHeaderUrl(item.avatar)

        val showName = item.userAlias.takeUnless { it.isNullOrEmpty() } ?: item.nickName
        (ContactUtil.getUserAliasOrNickNameByImUserId(item.imUserId, showName.orEmpty()).takeUnless { it.isNullOrEmpty() } ?: run {
            if (ContactUtil.isRealNameModel(appViewModel.currentTenantId.value)  ) {
                holder.getView<TextView>(R.id.tv_nick_name).text = item.nickName
            } else {
                holder.getView<TextView>(R.id.tv_nick_name).text = item.userAlias
            }
            // This return leaves convert, so the let below runs only when the lookup gave a
            // non-empty name; otherwise the real-name mode of the current tenant decides between
            // nickname and alias.
            return
        }).let {
            holder.getView<TextView>(R.id.tv_nick_name).text = it
        }
    }

}
