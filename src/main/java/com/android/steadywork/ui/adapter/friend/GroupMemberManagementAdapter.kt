/*
 * Uses the same row layout as the add-or-remove list but binds only the contact's company, display
 * name, avatar and tag. imgSel is never touched.
 */
package com.android.steadywork.ui.adapter.friend

import android.annotation.SuppressLint
import com.android.steadywork.R
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.data.model.bean.friend.SubItemNode
import com.android.steadywork.databinding.AdapterExternalFriendsBinding
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class GroupMemberManagementAdapter :
    BaseAdapter<SubItemNode, AdapterExternalFriendsBinding>(R.layout.adapter_external_friends) {
    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<AdapterExternalFriendsBinding>,
        item: SubItemNode
    ) {
        holder.dataBinding?.apply {
            // A null contactUserBean leaves every field as the holder last had it.
            item.contactUserBean?.let {
                tvCompany.text = it.enterpriseName
                tvNickname.text = it.getShowName()
                imgHeader.setImageHeaderUrl(it.avatar)
                SelectUserUtils.showTagView(
                    it.getMyTenantId(),
                    true,
                    tagView,
                    null,
                    isShowData = false
                )
            }
        }
    }

}
