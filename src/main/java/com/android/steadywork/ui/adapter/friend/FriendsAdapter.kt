/*
 * Binds each contact row with enterprise name, avatar and a display name that prefers the alias
 * over the nickname.
 */
package com.android.steadywork.ui.adapter.friend

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.ViewGroup
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.databinding.AdapterFriendsBinding
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class FriendsAdapter : BaseAdapter<ContactUserBean, AdapterFriendsBinding>(R.layout.adapter_friends) {

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<AdapterFriendsBinding>,
        item: ContactUserBean
    ) {

        holder.dataBinding?.let {
            // Width is reset on every bind, so the name view sizes to its text whatever width the
            // layout declares.
            val layoutParams: ViewGroup.LayoutParams = it.tvName.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            it.tvName.layoutParams = layoutParams
            it.tvCompany.text = item.enterpriseName
            // 没有备注时显示昵称
            if (TextUtils.isEmpty(item.userAlias)) {
                it.tvName.text = item.nickName
            } else {
                it.tvName.text = item.userAlias
            }

            it.imgHeader.setImageHeaderUrl(item.avatar)
        }

    }
}
