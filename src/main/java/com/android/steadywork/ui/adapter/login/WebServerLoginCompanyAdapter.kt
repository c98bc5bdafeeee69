/*
 * Lists enterprises by name and shows the check view only on the row whose tenantId equals
 * selectedTenantId; the caller sets that field.
 */
package com.android.steadywork.ui.adapter.login

import android.view.View
import android.widget.TextView
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WebServerLoginCompanyAdapter : BaseQuickAdapter<EnterpriseInfo, BaseViewHolder>(R.layout.item_web_server_login_company) {
    /**
     * -1 marks no row unless some tenant has that id; assigning a new value does not notify the
     * list, so rows keep their old check until rebound.
     */
    var selectedTenantId:Int = -1

    override fun convert(holder: BaseViewHolder, item: EnterpriseInfo) {
        holder.getView<TextView>(R.id.tv_5).text = item.name
        holder.getView<View>(R.id.iv_selected).visibility = if(item.tenantId == selectedTenantId) View.VISIBLE else View.GONE
    }
}
