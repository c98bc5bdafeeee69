/*
 * Binds group members into the contacts row layout, setting only the avatar from each item's
 * avatar value, and skips the row when its data binding is null.
 */
package com.android.steadywork.ui.adapter.friend

import android.annotation.SuppressLint
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.databinding.AdapterContactsBinding
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class SelectGroupUserAdapter :
    BaseAdapter<SGroupUserInfoBean, AdapterContactsBinding>(R.layout.adapter_contacts) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseDataBindingHolder<AdapterContactsBinding>, item: SGroupUserInfoBean) {
        holder.dataBinding?.apply {
            imgHeader.setImageHeaderUrl(item.avatar)
        }
    }

    /**
     * 获取item类型
     */
    override fun getItemViewType(position: Int): Int {
        // Each position reports its own view type, so a holder is only reused for the same
        // position and never for another row.
        return position
    }
}
