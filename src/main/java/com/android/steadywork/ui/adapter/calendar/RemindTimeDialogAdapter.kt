/*
 * Shows reminder-time options with a check mark and toggles them in place on click. Position 0
 * acts as the exclusive option: picking it clears every other choice, and picking any other option
 * clears items of type 0. The caller reads the result back through getSelectTime.
 */
package com.android.steadywork.ui.adapter.calendar

import android.widget.TextView
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.RemindTimeBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yz.fastimage.FastImageView

class RemindTimeDialogAdapter : BaseQuickAdapter<RemindTimeBean, BaseViewHolder>(R.layout.item_remind_time_dialog) {
    override fun convert(holder: BaseViewHolder, item: RemindTimeBean) {
        val tvTime = holder.getView<TextView>(R.id.tvTime)
        val ivCheck = holder.getView<FastImageView>(R.id.ivCheck)
        tvTime.text = item.remindTime
        // The listener is reattached on each bind and reads holder.layoutPosition at click time.
        // It always toggles the bound item itself, after the other items have been cleared.
        holder.itemView.setOnClickListener {
            //如果当前选的是不提醒
            if(holder.layoutPosition == 0)
            {
                data.forEach {
                    it.isSelect=false
                }
            }
            else
            {
                //遍历找到不提醒 然后设置未选中
               data.forEachIndexed { index, remindTimeBean ->
                   if(remindTimeBean.type==0)
                   {
                       data[index].isSelect = false
                   }
               }
            }
            item.isSelect = !item.isSelect
            notifyDataSetChanged()
        }
        if (item.isSelect) {
            ivCheck.setImageName("check_box_sel.png")
        } else {
            ivCheck.setImageDrawable(null)
        }
    }

    /**
     * Returns the whole list, not just selected items; callers filter on isSelect.
     */
    fun getSelectTime(): MutableList<RemindTimeBean> {
        return data
    }
}
