/*
 * Shows reason strings as a single-choice list. selectIndex holds the chosen position; a tap
 * stores the row's position and rebinds every row, so the old and new rows both update their
 * selected state.
 */
package com.android.steadywork.ui.adapter.friend

import com.android.steadywork.R
import com.android.steadywork.databinding.AdapterReportReasonBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class ReportReasonAdapter :
    BaseQuickAdapter<String, BaseDataBindingHolder<AdapterReportReasonBinding>>(R.layout.adapter_report_reason) {
    /**
     * -1 means nothing is selected. It is public, so callers can read or preset the choice.
     */
    var selectIndex = -1

    override fun convert(
        holder: BaseDataBindingHolder<AdapterReportReasonBinding>,
        item: String
    ) {
        holder.dataBinding?.apply {
            tvReason.text = item
            // The background and the text share the selected state, so both highlight together.
            rlBg.isSelected = holder.adapterPosition == selectIndex
            tvReason.isSelected = holder.absoluteAdapterPosition == selectIndex

        }
        // The position is read when the click happens, not when the row is bound.
        // notifyDataSetChanged rebinds all rows so the previous selection clears.
        holder.itemView.setOnClickListener {
            selectIndex = holder.adapterPosition
            notifyDataSetChanged()
        }

    }
}
