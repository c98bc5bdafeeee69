/*
 * Binds contact-picker rows: tag and external marker through showTagView, nickname, avatar and a
 * three-state checkbox image. The file icon and the more icon are always hidden, and the avatar is
 * always shown.
 */
package com.android.steadywork.ui.adapter.friend

import android.annotation.SuppressLint
import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.databinding.AdapterSelectExternalFriendBinding
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class SelectExternalFriendAdapter :
    BaseAdapter<ContactUserBean, AdapterSelectExternalFriendBinding>(R.layout.adapter_select_external_friend) {

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<AdapterSelectExternalFriendBinding>,
        item: ContactUserBean
    ) {
        holder.dataBinding?.apply {
            SelectUserUtils.showTagView(
                item.tenantId,
                item.isExternalFriend(),
                tagView,
                viewExternal,
                isShowData = false
            )
            tvNickname.text = item.getNickName()
            imgFile.visibility = View.GONE
            imgHeader.visibility = View.VISIBLE
            imgHeader.setImageHeaderUrl(item.avatar)
            // The key joins imUserId and tenantId with "_", for example "u1" and "t9" give
            // "u1_t9". Contacts whose key is in mustSelectedContacts show the disabled box
            // whatever their isSelected value.
            if (mustSelectedContacts.contains(
                    item.imUserId + "_" + item.tenantId
                )
            ) {
                imgSelect.setImageName("check_box_dis.png")
            } else {
                // Only contacts not in mustSelectedContacts reach here; isSelected picks the
                // checked or normal box.
                if (item.isSelected) {
                    imgSelect.setImageName("check_box_sel.png")
                } else {
                    imgSelect.setImageName("check_box_nor.png")
                }
            }
            imgMore.visibility = View.GONE
        }
    }
}
