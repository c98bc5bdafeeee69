/*
 * Binds each EnterpriseInfo row of item_company to the enterprise name through the generated view
 * binding.
 */
package com.android.steadywork.ui.adapter.login

import com.android.steadywork.R
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.databinding.ItemCompanyBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 登录后选择企业的列表：每行一个企业名称
 */
class CompanyAdapter : BaseQuickAdapter<EnterpriseInfo, BaseViewHolder>(R.layout.item_company) {

    override fun convert(holder: BaseViewHolder, item: EnterpriseInfo) {
        // The binding is created again on each convert, looking up the row's views every time it
        // is bound.
        ItemCompanyBinding.bind(holder.itemView).tvContent.text = item.name
    }
}
