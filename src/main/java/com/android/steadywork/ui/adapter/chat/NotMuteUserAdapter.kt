/*
 * Renders group members as rows with a remove control, plus an add-member row for any item whose
 * id is -1. Names come from the contact lookup in appViewModel when a contact is found, and from
 * the item's nickName otherwise. muteAll decides whether remove is offered to every member or only
 * to some.
 */
package com.android.steadywork.ui.adapter.chat

import android.annotation.SuppressLint
import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.util.ContactUtil
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.databinding.AdapterGroupManagerBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class NotMuteUserAdapter : BaseQuickAdapter<SGroupUserInfoBean, BaseDataBindingHolder<AdapterGroupManagerBinding>>(R.layout.adapter_group_manager) {
    /** Rows do not rebind when this changes; the caller notifies the adapter. */
    var muteAll = false

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseDataBindingHolder<AdapterGroupManagerBinding>, item: SGroupUserInfoBean) {
        val bind = holder.dataBinding
        bind?.apply {

            // Each branch sets the visibility of imgAdd, imgHeader and tvRemove, because a holder
            // can be reused between the add row and member rows.
            if (item.id == -1L){
                imgAdd.visibility = View.VISIBLE
                imgHeader.visibility = View.GONE
                tvName.text = context.getString(R.string.add_group_member)
                tvRemove.visibility = View.GONE
            } else {
                imgAdd.visibility = View.GONE
                imgHeader.visibility = View.VISIBLE

                // For a known contact, the name comes from ContactUtil using the contact's own
                // imUserId, showName and myTenantId rather than the item's.
                val contactUserBean = appViewModel.getContactUserInfo(item.imUserId, item.myTenantId)
                if (contactUserBean != null){
                    tvName.text = ContactUtil.getUserAliasOrNickNameByImUserId(contactUserBean.imUserId, contactUserBean.showName, contactUserBean.myTenantId)
                } else {
                    tvName.text = item.nickName
                }

                imgHeader.setImageHeaderUrl(item.avatar)
                // Example: with muteAll true, a member whose memberType is 1 gets no remove
                // control, while with muteAll false the same member does.
                if (muteAll){
                    tvRemove.visibility = if (item.memberType == 0){ //只有是群成员身份时，才能移除
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }else{
                    tvRemove.visibility = View.VISIBLE
                }
            }

            // The divider is hidden on every row when the list holds exactly one item, whichever
            // kind of row that item is.
            if (data.size == 1){
                line.visibility = View.GONE
            } else {
                line.visibility = View.VISIBLE
            }
        }
    }
}
