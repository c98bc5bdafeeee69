/*
 * Shows reminder-time choices in a dialog list, each row a title plus a check image drawn only
 * when the bean's isSelect is true.
 */
package com.android.steadywork.ui.adapter.meet

import android.widget.TextView
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.MeetingCallNoticeBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yz.fastimage.FastImageView

/**
 * 会议提醒时间列表Adapter
 */
class MeetingCallNoticeDialogAdapter :
    BaseQuickAdapter<MeetingCallNoticeBean, BaseViewHolder>(R.layout.item_remind_time_dialog) {

    override fun convert(holder: BaseViewHolder, item: MeetingCallNoticeBean) {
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
     * 返回提醒时间列表数据
     */
    fun getSelectTime(): List<MeetingCallNoticeBean> {
        // Returns every bean, not only the chosen ones; the choice is read from each bean's
        // isSelect flag.
        return data
    }
}
