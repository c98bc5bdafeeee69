/*
 * Lists companies by name and overlays a red count dot. The counts come from a separately supplied
 * per-tenant list and are matched by tenantId.
 */
package com.android.steadywork.ui.adapter.calendar

import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.widget.viewpager.RedCircleDotView
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.calendar.TenantCount
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CompanyFilterAdapter : BaseQuickAdapter<EnterpriseInfo, BaseViewHolder>(
    R.layout.item_filter_company, null
) {

    private var mTenantCountList: List<TenantCount>? = null

    override fun convert(holder: BaseViewHolder, item: EnterpriseInfo) {
        holder.setText(R.id.tv_company_name, item.name)
        val countDot = holder.getView<RedCircleDotView>(R.id.countDot)
        // The count is found by a linear search on each bind. A null list, no matching tenantId,
        // or a count of zero or less hides the dot.
        val count = mTenantCountList?.find { it.tenantId == item.tenantId }?.count ?: 0
        if (count > 0) {
            countDot.text = count.toString()
            countDot.visibility = View.VISIBLE
        } else {
            countDot.visibility = View.GONE
        }
    }

    /**
     * Replacing the counts redraws every row, because any company's dot may change. Passing null
     * hides all the dots.
     */
    fun setTodoCount(mTenantCountList: List<TenantCount>?){
        this.mTenantCountList = mTenantCountList
        notifyDataSetChanged()
    }
}
