/*
 * Lists idle meeting rooms for quick picking and keeps a multi-selection keyed by roomId. Callers
 * change the selection with toggleSelection, clearSelection or setSelectedRoomIds. Each of these
 * redraws the whole list, and convert then shows the check icon for selected ids. Because
 * selection is stored by id rather than position, it survives a list refresh.
 */
package com.android.steadywork.ui.adapter.calendar

import android.view.View
import androidx.core.view.isVisible
import com.android.steadywork.R
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.app.widget.tagView.TagView
import com.android.steadywork.data.model.bean.calendar.MeetingRoomIdleResp
import com.android.steadywork.data.model.enums.MeetingRoomDeviceType
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yz.fastimage.FastImageView

class QuickSelectMeetingAdapter :
    BaseQuickAdapter<MeetingRoomIdleResp, BaseViewHolder>(R.layout.item_quick_select_meeting) {

    /**
     * Ids of the selected rooms. Ids not present in the current data are kept but never shown or
     * returned.
     */
    private val selectedRoomIds = linkedSetOf<Int>()

    override fun convert(holder: BaseViewHolder, item: MeetingRoomIdleResp) {
        val tvCompany = holder.getView<TagView>(R.id.tvMeetingCompany)
        // The room's own tenant name is preferred; if it is blank, the name from TenantUtil is
        // used. When both are empty, the tag is hidden.
        val companyName =
            item.meetingRoomTenantName.ifBlank {
                TenantUtil.getTenantNameById(item.tenantId, true)
            }
        tvCompany.isVisible = companyName.isNotEmpty()
        if (companyName.isNotEmpty()) {
            tvCompany.setTagText(companyName, true)
            // The tenant colour from TenantUtil is used only for the user's own tenants; rooms of
            // other tenants get a fixed colour.
            tvCompany.setTagColor(
                if (item.isMyTenant) {
                    TenantUtil.getColorByTenantId(item.tenantId)
                } else {
                    "#99A1AF"
                }
            )
        }

        holder.setText(R.id.tv_item_meeting_name, item.name)
        holder.setText(R.id.tv_device, MeetingRoomDeviceType.formatDevicesDisplay(holder.itemView.context, item.devices))
        holder.setText(
            R.id.tv_number,
            context.getString(R.string.x_person, item.limitPersons)
        )
        holder.getView<FastImageView>(R.id.ivSelect)
            .setVisibility(
                if (selectedRoomIds.contains(item.roomId)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            )

        val viewDivider = holder.getView<View>(R.id.viewDivider)
        // The divider is hidden on the last row only.
        viewDivider.isVisible = holder.layoutPosition != data.lastIndex
    }

    /**
     * Returns the new state: true if the room is now selected, false if it was deselected.
     */
    fun toggleSelection(roomId: Int): Boolean {
        val selected = if (selectedRoomIds.contains(roomId)) {
            selectedRoomIds.remove(roomId)
            false
        } else {
            selectedRoomIds.add(roomId)
            true
        }
        notifyDataSetChanged()
        return selected
    }

    fun clearSelection() {
        // When nothing is selected, it returns early and skips a needless full redraw.
        if (selectedRoomIds.isEmpty()) return
        selectedRoomIds.clear()
        notifyDataSetChanged()
    }

    /**
     * Results follow the order of the adapter data, not the order of selection.
     */
    fun getSelectedRooms(): ArrayList<MeetingRoomIdleResp> {
        return ArrayList(data.filter { selectedRoomIds.contains(it.roomId) })
    }

    /**
     * Replaces the whole selection; duplicate ids collapse because the store is a set.
     */
    fun setSelectedRoomIds(roomIds: Collection<Int>) {
        selectedRoomIds.clear()
        selectedRoomIds.addAll(roomIds)
        notifyDataSetChanged()
    }
}
