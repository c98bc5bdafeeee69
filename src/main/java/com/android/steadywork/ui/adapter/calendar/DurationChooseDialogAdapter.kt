/*
 * Shows a list of duration options and marks the selected one with a check icon. Assigning
 * selectBean walks the current data, sets isSelect on every item whose duration and unit both
 * match the new value, clears it on all others, then redraws the list. convert reads each item's
 * isSelect flag to choose the icon.
 */
package com.android.steadywork.ui.adapter.calendar

import android.widget.TextView
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.DurationTimeBean
import com.android.steadywork.data.model.enums.DurationTime
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yz.fastimage.FastImageView

class DurationChooseDialogAdapter :
    BaseQuickAdapter<DurationTimeBean, BaseViewHolder>(R.layout.item_remind_time_dialog) {

    /**
     * Defaults to a one-hour option. The setter only updates items already in data, so assigning
     * it before the list is filled marks nothing.
     */
    var selectBean: DurationTimeBean = DurationTimeBean(DurationTime.HOUR_1, true)
        set(value) {
            for (bean in data) {
                if (bean.durationEnum.duration == value.durationEnum.duration
                    && bean.durationEnum.unit == value.durationEnum.unit
                ) {
                    bean.isSelect = true
                } else {
                    bean.isSelect = false
                }
            }
            notifyDataSetChanged()
            field = value
        }

    fun getSelectTime(): DurationTimeBean {
        return selectBean
    }

    override fun convert(holder: BaseViewHolder, item: DurationTimeBean) {
        val tvTime = holder.getView<TextView>(R.id.tvTime)
        val ivCheck = holder.getView<FastImageView>(R.id.ivCheck)
        // The label is the enum's string resource formatted with its duration number as the
        // argument.
        tvTime.text =
            context.getString(item.durationEnum.stringResId, item.durationEnum.duration)

        if (item.isSelect) {
            ivCheck.setImageName("check_box_sel.png")
        } else {
            ivCheck.setImageDrawable(null)
        }
    }
}
