/*
 * Binds selected entries that are either a person or an organization. A non-empty imUserId marks a
 * person: the avatar view shows, filled from appViewModel's contact lookup by user id and tenant.
 * Otherwise the organization layout shows. Its icon depends on whether SelectUserUtils treats
 * orgId as a company, and for companies also on the isWorkIM build flag. Its name is read from
 * appViewModel.contactOrgMap.
 */
package com.android.steadywork.ui.adapter.calendar

import android.annotation.SuppressLint
import android.view.View
import com.android.steadywork.BuildConfig
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.data.model.bean.contact.SelectedContactsAndOrgBean
import com.android.steadywork.databinding.AdapterSelectedContactsAndOrgBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class SelectedContactsAndOrgAdapter :
    BaseQuickAdapter<SelectedContactsAndOrgBean, BaseDataBindingHolder<AdapterSelectedContactsAndOrgBinding>>(
        R.layout.adapter_selected_contacts_and_org
    ) {

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<AdapterSelectedContactsAndOrgBinding>,
        item: SelectedContactsAndOrgBean
    ) {
        holder.dataBinding?.let {
            if (item.imUserId.isNotEmpty()) {
                it.imgHeader.visibility = View.VISIBLE
                it.llOrg.visibility = View.GONE
                val userBean = appViewModel.getContactUserInfo(item.imUserId, item.myTenantId)
                // When the lookup returns null the image is not touched, so it keeps whatever an
                // earlier bind of this holder set.
                if (userBean != null)
                    it.imgHeader.setImageHeaderUrl(userBean.avatar)
            } else {
                it.imgHeader.visibility = View.GONE
                it.llOrg.visibility = View.VISIBLE
                if (SelectUserUtils.isCompany(item.orgId)) {
                    if (BuildConfig.isWorkIM) {
                        it.imgOrg.setImageName("cantact_select_compamy.png")
                    }else {
                        it.imgOrg.setImageName("drawer_enterprise_avatar_nor.png")
                    }

                } else {
                    it.imgOrg.setImageName("cantact_select_group.png")
                }
                // tvName is only written when the map holds this orgId; otherwise its previous
                // text stays.
                val orgBean = appViewModel.contactOrgMap[item.orgId]
                if (orgBean != null)
                    it.tvName.text = orgBean.orgName
            }
        }
    }

    /**
     * As with the contacts strip, one view type per position limits holder reuse to the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
