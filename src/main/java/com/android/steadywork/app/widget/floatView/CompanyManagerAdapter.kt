package com.android.steadywork.app.widget.floatView

import android.view.View
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.databinding.AdapterCompanyManagerBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * Rows of the company picker: logo, name, the company's unread count (from [countMap], "99+" above
 * 99, hidden at 0) and a check mark on the company whose tenantId is [selectedTenantId].
 */
class CompanyManagerAdapter(
    private val selectedTenantId: Int,
    private val countMap: Map<Int, Long>?
) : BaseQuickAdapter<EnterpriseInfo, BaseDataBindingHolder<AdapterCompanyManagerBinding>>(R.layout.adapter_company_manager) {

    override fun convert(holder: BaseDataBindingHolder<AdapterCompanyManagerBinding>, item: EnterpriseInfo) {
        holder.dataBinding?.apply {
            imgIcon.setCompanyImageUrl(item.logoUrl)
            tvName.text = item.showName
            imgSel.visibility = if (item.tenantId == selectedTenantId) View.VISIBLE else View.GONE
            val count = countMap?.get(item.tenantId) ?: 0L
            if (count > 0) {
                tvCount.visibility = View.VISIBLE
                tvCount.text = if (count > 99) "99+" else count.toString()
            } else {
                tvCount.visibility = View.GONE
            }
        }
    }
}
