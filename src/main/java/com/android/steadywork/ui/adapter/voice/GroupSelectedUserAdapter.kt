/*
 * Shows the avatars of the selected members in a strip, binding only each bean's avatar URL into
 * imgHeader. It keeps no selection state of its own, so it shows exactly the list the caller
 * submits.
 */
package com.android.steadywork.ui.adapter.voice

import android.annotation.SuppressLint
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.databinding.AdapterGroupSelectedUserBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * description 已选择的人员头像列表适配器
 *
 */
class GroupSelectedUserAdapter :
    BaseQuickAdapter<SGroupUserInfoBean, BaseDataBindingHolder<AdapterGroupSelectedUserBinding>>
        (R.layout.adapter_group_selected_user) {
    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<AdapterGroupSelectedUserBinding>,
        item: SGroupUserInfoBean
    ) {
        holder.dataBinding?.let {
            it.imgHeader.setImageHeaderUrl(item.avatar)
        }

    }
}
