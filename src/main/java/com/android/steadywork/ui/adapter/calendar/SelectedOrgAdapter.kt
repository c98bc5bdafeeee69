/*
 * Binds only the organization name of each selected entry, looked up in appViewModel.contactOrgMap
 * by orgId. An entry with no match in the map leaves the name view as it was.
 */
package com.android.steadywork.ui.adapter.calendar

import android.annotation.SuppressLint
import android.widget.TextView
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.data.model.bean.contact.SelectedContactsAndOrgBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 创建日程-已选择的通讯录底部列表适配器
 */
class SelectedOrgAdapter :
    BaseQuickAdapter<SelectedContactsAndOrgBean, BaseViewHolder>(
        R.layout.adapter_selected_org
    ) {

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseViewHolder,
        item: SelectedContactsAndOrgBean
    ) {
        val orgBean = appViewModel.contactOrgMap[item.orgId]
        if (orgBean != null)
            holder.getView<TextView>(R.id.tv_name).text = orgBean.orgName
    }

    /**
     * One view type per position, so a holder is reused only for its own position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
