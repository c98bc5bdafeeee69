/*
 * Lists a user's additional departments, showing each orgName and the chain string that
 * getOrgChainString builds for the tenantId fixed when the adapter is created.
 */
package com.android.steadywork.ui.adapter.contact

import com.android.steadywork.R
import com.android.steadywork.data.model.bean.contact.ContactUserOrgBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @Description 通讯录（更多部门列表）
 */
class ContactMoreOrgAdapter(val tenantId: Int) :
    BaseQuickAdapter<ContactUserOrgBean, BaseViewHolder>(R.layout.item_contact_more_org) {

    override fun convert(holder: BaseViewHolder, item: ContactUserOrgBean) {
        holder.setText(
            R.id.tv_department,
            item.orgName
        )

        holder.setText(
            R.id.tv_department_chain,
            item.getOrgChainString(
                tenantId
            )
        )
    }
}
