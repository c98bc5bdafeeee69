/*
 * Binds busy or not-busy options for a selection dialog. Each row shows the matching label and a
 * check mark only when the option is selected.
 */
package com.android.steadywork.ui.adapter.calendar

import android.widget.TextView
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.workspace.BusySwitchBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yz.fastimage.FastImageView

class BusySwitchDialogAdapter :
    BaseQuickAdapter<BusySwitchBean, BaseViewHolder>(R.layout.item_remind_time_dialog) {
    override fun convert(holder: BaseViewHolder, item: BusySwitchBean) {
        val tvTime = holder.getView<TextView>(R.id.tvTime)
        val ivCheckBox = holder.getView<FastImageView>(R.id.ivCheck)
        // isBusyText picks the busy string when true and the not_busy string otherwise.
        tvTime.text =
            if (item.isBusyText) this.context.getString(R.string.busy) else this.context.getString(
                R.string.not_busy
            )
        setImageNameOrNull(ivCheckBox, item.isSelect)

    }

    /**
     * Clearing the drawable when an option is not selected keeps a recycled row from keeping a
     * previous check mark.
     */
    private fun setImageNameOrNull(fastImageView: FastImageView, isSelect: Boolean) {
        if (isSelect) {
            fastImageView.setImageName("check_box_sel.png")
        } else {
            fastImageView.setImageDrawable(null)
        }
    }

}
