/*
 * Binds SubItemNode contacts in a list where members can be picked. A selection image reflects
 * isChecked, and the company, display name, avatar and tag come from contactUserBean.
 */
package com.android.steadywork.ui.adapter.friend

import android.annotation.SuppressLint
import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.data.model.bean.friend.SubItemNode
import com.android.steadywork.databinding.AdapterExternalFriendsBinding
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class GroupMemberAddOrRemoveAdapter :
    BaseAdapter<SubItemNode, AdapterExternalFriendsBinding>(R.layout.adapter_external_friends) {
    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<AdapterExternalFriendsBinding>,
        item: SubItemNode
    ) {
        holder.dataBinding?.apply {
            // The selection image is always shown here. Only its image name changes with
            // isChecked.
            imgSel.visibility = View.VISIBLE
            if (item.isChecked) {
                imgSel.setImageName("external_friends_sel.png")
            } else {
                imgSel.setImageName("external_friends_unsel.png")
            }
            // When contactUserBean is null, the company, name, avatar and tag keep whatever the
            // holder showed before.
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
