/*
 * Lists meeting attendees as avatar images, loading each attendee's avatar URL into the row's
 * image view, and shows at most the first four attendees however many are in the data.
 */
package com.android.steadywork.ui.adapter.meet

import android.view.View
import com.android.steadywork.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalralia.data.model.MeetingDetailResp
import com.yz.fastimage.FastImageView

/**
 * 会议参会成员头像列表Adapter，最多显示四个
 */
class MeetingJoinMemberAdapter :
    BaseQuickAdapter<MeetingDetailResp.Attendee, BaseViewHolder>(R.layout.item_schedule_meeting_detail_member) {

    private var isTodo = false

    override fun convert(holder: BaseViewHolder, item: MeetingDetailResp.Attendee) {
        holder.getView<View>(R.id.ivScheduleMember).visibility = View.VISIBLE
        val ivAccountHeader = holder.getView<FastImageView>(R.id.ivScheduleMember)
        ivAccountHeader.setImageHeaderUrl(item.avatar)
    }

    override fun getItemCount(): Int {
        // Capping the count keeps only positions 0 to 3 bound while data still holds every
        // attendee: seven attendees give 4 rows, two give 2.
        return super.getItemCount().coerceAtMost(4)
    }
}
