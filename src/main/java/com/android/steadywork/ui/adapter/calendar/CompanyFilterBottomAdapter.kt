/*
 * Shows only each company's name in the bottom filter layout, with no counts or click handling of
 * its own.
 */
package com.android.steadywork.ui.adapter.calendar

import com.android.steadywork.R
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CompanyFilterBottomAdapter : BaseQuickAdapter<EnterpriseInfo, BaseViewHolder>(R.layout.item_filter_company_bottom, null) {

    override fun convert(holder: BaseViewHolder, item: EnterpriseInfo) {
        holder.setText(R.id.tv_company_name, item.name)
    }
}
