/*
 * Binds each subscriber row by its adapter position. The last two positions become icon-only
 * button cells through showButton, and every other position shows the avatar, a display name and
 * an optional company tag. Rows are redrawn in full each time, so each branch sets every view it
 * touches.
 */
package com.android.steadywork.ui.adapter.subscription

import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.util.ContactUtil
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.databinding.AdapterGroupUserBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * The subscribers grid on a subscription's settings page (publisher side): member avatars with
 * their names, then two button cells — add (second to last) and remove (last). The caller appends
 * two empty beans for those cells.
 */
class SubscriptionUserAdapter :
    BaseQuickAdapter<SGroupUserInfoBean, BaseDataBindingHolder<AdapterGroupUserBinding>>(R.layout.adapter_group_user) {

    override fun convert(holder: BaseDataBindingHolder<AdapterGroupUserBinding>, item: SGroupUserInfoBean) {
        val binding = holder.dataBinding ?: return
        val position = holder.absoluteAdapterPosition
        when {
            // The size check stops a list of fewer than two entries from treating a real member as
            // a button. Example: with five entries, position 4 is remove and position 3 is add.
            data.size >= 2 && position == data.size - 1 -> showButton(binding, "message_group_more_del.png")
            data.size >= 2 && position == data.size - 2 -> showButton(binding, "message_group_more_add.png")
            else -> {
                binding.imgHeader.visibility = View.VISIBLE
                binding.imgBtn.visibility = View.GONE
                binding.imgHeader.setImageHeaderUrl(item.avatar)
                // A known contact supplies the alias or nickname through ContactUtil; otherwise
                // the bean's own nickName is shown.
                val contact = appViewModel.getContactUserInfo(item.imUserId, item.myTenantId)
                binding.tvName.text = if (contact != null) {
                    ContactUtil.getUserAliasOrNickNameByImUserId(item.imUserId, contact.showName, item.myTenantId)
                } else {
                    item.nickName
                }
                // The company tag appears only when there is no contact, or the contact's tenant
                // differs from the viewer's. Even then it shows only if tenantName is non-empty,
                // prefixed with @.
                binding.tvCompany.text = if (contact == null || contact.tenantId != contact.myTenantId) {
                    if (item.tenantName.isNullOrEmpty()) "" else "@${item.tenantName}"
                } else ""
            }
        }
    }

    /**
     * Clears both texts so a recycled member row shows no stale name under the button icon.
     */
    private fun showButton(binding: AdapterGroupUserBinding, icon: String) {
        binding.imgHeader.visibility = View.GONE
        binding.imgBtn.visibility = View.VISIBLE
        binding.tvName.text = ""
        binding.tvCompany.text = ""
        binding.imgBtn.setImageName(icon)
    }
}
