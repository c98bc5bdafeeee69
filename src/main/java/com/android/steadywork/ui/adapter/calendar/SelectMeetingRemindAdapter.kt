/*
 * Lists meeting attendees, each with a reminder check box, name, avatar and company tag, and adds
 * a host subtitle to the one whose userId equals hostId. The check-box image follows
 * isMeetingRemindSelect, so a row changes only once that flag is updated and the row is bound
 * again. setHostId stores the host and rebinds every row so the subtitle moves.
 */
package com.android.steadywork.ui.adapter.calendar

import android.graphics.Color
import com.android.steadywork.R
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.app.widget.tagView.TagView
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yz.fastimage.FastImageView

/**
 * 选择会议提醒的人员列表
 */
class SelectMeetingRemindAdapter :
    BaseQuickAdapter<ContactUserBean, BaseViewHolder>(R.layout.item_select_meeting_remind) {

    /**
     * Until setHostId is called this is 0, so only a user whose userId is 0 would get the
     * subtitle.
     */
    private var hostId = 0L

    override fun convert(holder: BaseViewHolder, item: ContactUserBean) {
        holder.getView<FastImageView>(R.id.ivSelect).setImageName(
            if (item.isMeetingRemindSelect) {
                "check_box_sel.png"
            } else {
                "check_box_nor.png"
            }
        )
        holder.setText(R.id.tvTitle, item.showName)
        if (item.userId == hostId) {
            holder.setVisible(R.id.tvSubtitle, true)
            holder.setText(R.id.tvSubtitle, "主持人")
        } else {
            holder.setVisible(R.id.tvSubtitle, false)
        }
        holder.getView<TagView>(R.id.tagCompanyName)
            .setTagText(TenantUtil.getCalendarTenantNameById(item.tenantId, true))
        // Color.parseColor throws IllegalArgumentException if getColorByTenantId returns a string
        // it cannot parse.
        holder.getView<TagView>(R.id.tagCompanyName)
            .setTagColor(Color.parseColor(TenantUtil.getColorByTenantId(item.tenantId)))
        holder.getView<FastImageView>(R.id.ivAvatar).setImageHeaderUrl(item.avatar)
    }

    fun setHostId(hostId: Long) {
        this.hostId = hostId
        // Every row is rebound, because both the old and the new host rows must change their
        // subtitle.
        notifyDataSetChanged()
    }

}
