/*
 * Supplies one item_person_statistics_overtime row per string in its list, using data-binding
 * holders from the BaseQuickAdapter library.
 */
package com.android.steadywork.ui.adapter.workspace

import com.android.steadywork.R
import com.android.steadywork.databinding.ItemPersonStatisticsOvertimeBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class PersonStatisticsOvertimeAdapter : BaseQuickAdapter<String, BaseDataBindingHolder<ItemPersonStatisticsOvertimeBinding>>(R.layout.item_person_statistics_overtime) {
    override fun convert(holder: BaseDataBindingHolder<ItemPersonStatisticsOvertimeBinding>, item: String) {
        holder.dataBinding?.apply {
        }
    }
}
