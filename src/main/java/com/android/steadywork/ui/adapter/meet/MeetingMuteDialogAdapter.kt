/*
 * Shows mute options in a dialog list that reuses the reminder-time row layout, each row a title
 * plus a check image drawn only when the bean's isSelect is true.
 */
package com.android.steadywork.ui.adapter.meet

import android.widget.TextView
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.MeetingMuteBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yz.fastimage.FastImageView

/**
 * 会议静音选项列表Adapter
 */
class MeetingMuteDialogAdapter :
    BaseQuickAdapter<MeetingMuteBean, BaseViewHolder>(R.layout.item_remind_time_dialog) {

    override fun convert(holder: BaseViewHolder, item: MeetingMuteBean) {
        val tvTime = holder.getView<TextView>(R.id.tvTime)
        val ivCheck = holder.getView<FastImageView>(R.id.ivCheck)
        tvTime.text = item.title
        if (item.isSelect) {
            ivCheck.setImageName("check_box_sel.png")
        } else {
            // Recycled rows may still hold the check image, so unselected rows clear it
            // explicitly.
            ivCheck.setImageDrawable(null)
        }
    }

    /**
     * 返回列表数据
     */
    fun getSelectTime(): List<MeetingMuteBean> {
        // Returns every option bean; the chosen one is found through its isSelect flag.
        return data
    }
}
