/*
 * Binds users and organisations into the same select-contacts row layout, taking each row's check
 * box only from the item's isSelected flag. User rows show nickName and the avatar. Organisation
 * rows show orgName, a company or contact icon chosen by SelectUserUtils.isCompany, and a drill-in
 * arrow that depends on setSearchMode and on whether the organisation has children. Items of any
 * other type get no binding.
 */
package com.android.steadywork.ui.adapter.calendar

import android.annotation.SuppressLint
import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.data.model.bean.contact.BaseContactBean
import com.android.steadywork.data.model.bean.contact.ContactOrgBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.databinding.AdapterSelectContactsBinding
import com.android.steadywork.ui.adapter.friend.BaseAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class SelectContactsAndOrgAdapter :
    BaseAdapter<BaseContactBean, AdapterSelectContactsBinding>(R.layout.adapter_select_contacts) {

    private var isSelectEnterprise = false
    /**
     * Read only for organisation rows, where it hides the drill-in arrow.
     */
    private var isSearchMode = false

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<AdapterSelectContactsBinding>,
        item: BaseContactBean
    ) {
        holder.dataBinding?.apply {
            when (item) {
                is ContactUserBean -> {
                    // Both name views and both image views are switched on every bind, because a
                    // recycled row may last have shown the other item type.
                    tvNickname.visibility = View.VISIBLE
                    tvName.visibility = View.GONE
                    tvNickname.text = (item as ContactUserBean).nickName
                    imgFile.visibility = View.GONE
                    imgHeader.visibility = View.VISIBLE
                    imgHeader.setImageHeaderUrl(item.avatar)
                    if (item.isSelected) {
                        imgSelect.setImageName("check_box_sel.png")
                    } else {
                        imgSelect.setImageName("check_box_nor.png")
                    }
                    imgMore.visibility = View.GONE
                }

                is ContactOrgBean -> {
                    // The arrow shows only outside search mode and when the organisation has at
                    // least one child. A null children list counts as empty.
                    imgMore.visibility =
                        if (isSearchMode.not() && !item.children.isNullOrEmpty()) View.VISIBLE else View.GONE
                    tvNickname.visibility = View.GONE
                    tvName.visibility = View.VISIBLE
                    tvName.text = (item as ContactOrgBean).orgName

                    imgFile.visibility = View.VISIBLE
                    imgHeader.visibility = View.GONE
                    // The icon is chosen per organisation from its orgId, not from an adapter-wide
                    // flag.
                    if (SelectUserUtils.isCompany(item.orgId)) {
                        imgFile.setImageName("avatart_company.png")
                    } else {
                        imgFile.setImageName("avatart_contact.png")
                    }
                    if (item.isSelected) {
                        imgSelect.setImageName("check_box_sel.png")
                    } else {
                        imgSelect.setImageName("check_box_nor.png")
                    }
                }

                else -> {}
            }

        }
    }

    fun setIsSelectEnterprise(isSelectEnterprise: Boolean) {
        this.isSelectEnterprise = isSelectEnterprise
    }

    fun setSearchMode(isSearchMode: Boolean) {
        this.isSearchMode = isSearchMode
    }
}
