/*
 * Binds each punch rule to a row, showing a checked or unchecked box image from its isSelected
 * flag and the rule name as the title.
 */
package com.android.steadywork.ui.adapter.workspace

import com.android.steadywork.R
import com.android.steadywork.data.model.bean.workspace.PunchRuleBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yz.fastimage.FastImageView

class FilterRuleAdapter :
    BaseQuickAdapter<PunchRuleBean, BaseViewHolder>(R.layout.item_filter_punch_rule) {
    override fun convert(holder: BaseViewHolder, item: PunchRuleBean) {
        // The image is picked by asset name on every bind, so a changed isSelected shows only
        // after the row is rebound.
        holder.getView<FastImageView>(R.id.ivSelect)
            .setImageName(if (item.isSelected) "check_box_sel.png" else "check_box_nor.png")
        holder.setText(R.id.tvTitle, item.clockInRulName)
    }
}
