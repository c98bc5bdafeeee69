/*
 * Binds each selected meeting room, showing its name in the default text colour plus a tenant tag.
 * The tag's visibility follows roomTenantName. Its text and colour come from TenantUtil's name for
 * roomTenantId first. Only when that name is empty does the tag fall back to "@" plus the room's
 * own tenant name.
 */
package com.android.steadywork.ui.adapter.calendar

import android.view.View
import androidx.core.content.ContextCompat
import com.android.steadywork.R
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.app.widget.tagView.TagView
import com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel.SelectedMeetingRoom
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SelectedMeetingRoomAdapter :
    BaseQuickAdapter<SelectedMeetingRoom, BaseViewHolder>(
        R.layout.layout_schedule_selected_meeting_room_item
    ) {

    /**
     * 设置租户标签
     * 会议室租户为本租户 租户名称为当前租户名称
     */
    override fun convert(holder: BaseViewHolder, item: SelectedMeetingRoom) {
        val defaultColor = ContextCompat.getColor(context, R.color.text_color_2D2D2D)
        holder.setText(R.id.tvRoomName, item.roomName)
        // The colour is reset on every bind because holders are recycled and the view may still
        // carry a colour set elsewhere.
        holder.setTextColor(R.id.tvRoomName, defaultColor)
        val tagView = holder.getView<TagView>(R.id.tagRoomTenant)
        tagView.visibility =
            if (item.roomTenantName.isNotEmpty()) View.VISIBLE else View.GONE
        // The TenantUtil name takes precedence over the room's own roomTenantName whenever the
        // lookup is non-empty.
        if (TenantUtil.getTenantNameById(item.roomTenantId, true).isNotEmpty()) {
            tagView.setTagText(TenantUtil.getTenantNameById(item.roomTenantId, true), true)
            tagView.setTagColor(TenantUtil.getColorByTenantId(item.roomTenantId))
        } else {
            tagView.setTagText("@${item.roomTenantName}", true)
            // For the user's own tenant, roomTenantColor is used, or TenantUtil's colour if that
            // is empty; any other tenant gets grey "#99A1AF". Example: isMyTenant true with an
            // empty roomTenantColor takes TenantUtil's colour.
            tagView.setTagColor(if (item.isMyTenant) item.roomTenantColor.ifEmpty {
                TenantUtil.getColorByTenantId(
                    item.roomTenantId
                )
            } else "#99A1AF")
        }
    }
}
