/*
 * Single-choice list of repeat options, with the choice driven from outside through selectBean.
 * Assigning it marks the one option with a matching repeatEnum.type as selected, clears the others
 * and redraws. convert only draws the check mark from isSelect.
 */
package com.android.steadywork.ui.adapter.calendar

import android.widget.TextView
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.RepeatScheduleBean
import com.android.steadywork.data.model.enums.RepeatEnum
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yz.fastimage.FastImageView

class RepeatScheduleDialogAdapter : BaseQuickAdapter<RepeatScheduleBean, BaseViewHolder>(R.layout.item_remind_time_dialog) {

    /**
     * The initial value does not pass through the setter, so the data's isSelect flags stay as
     * supplied until the first assignment.
     */
    var selectBean: RepeatScheduleBean = RepeatScheduleBean(RepeatEnum.None, true)
        set(value)
        {
            data.forEach {
                // Matching is by repeatEnum.type, so a bean from elsewhere with the same type
                // selects the list's own entry.
                it.isSelect = it.repeatEnum.type==value.repeatEnum.type
            }
            notifyDataSetChanged()
            field = value
        }

    override fun convert(holder: BaseViewHolder, item: RepeatScheduleBean) {
        val tvTime = holder.getView<TextView>(R.id.tvTime)
        val ivCheck = holder.getView<FastImageView>(R.id.ivCheck)
        tvTime.text = context.getText(item.repeatEnum.stringResId)
        if (item.isSelect) {
            ivCheck.setImageName("check_box_sel.png")
        } else {
            ivCheck.setImageDrawable(null)
        }
    }

    fun getSelectTime(): RepeatScheduleBean {
        return selectBean
    }
}
