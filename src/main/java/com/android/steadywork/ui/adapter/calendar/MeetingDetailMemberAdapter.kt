package com.android.steadywork.ui.adapter.calendar

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yz.fastimage.FastImageView
import kotlin.ranges.coerceAtMost

class MeetingDetailMemberAdapter :
    BaseQuickAdapter<ScheduleDetailResp.Member, BaseViewHolder>(R.layout.item_schedule_meeting_detail_member) {
    private var isTodo:Boolean=false
    override fun convert(holder: BaseViewHolder, item: ScheduleDetailResp.Member) {
        // The picture and the letter badge are exclusive, and both are chosen by whether email is
        // empty.
        holder.getView<View>(R.id.ivScheduleMember).isVisible =
            item.email.isEmpty()
        holder.getView<View>(R.id.tv_name).isVisible =
            item.email.isNotEmpty()
        if (item.email.isNotEmpty()) {
            // Uses the first character, so an email starting with m shows m.
            holder.getView<TextView>(R.id.tv_name).text = item.email.substring(0, 1)
        } else {
            holder.getView<FastImageView>(R.id.ivScheduleMember).setImageCircleAvatarUrl(item.picture)
        }
        when (item.userStatus) {
            1 -> {
                holder.getView<FastImageView>(R.id.ivState).setImageName("schedule_status_yes.png")
            }

            2 -> {
                if(isTodo){
                    holder.getView<FastImageView>(R.id.ivState).setImageName("")
                }else{
                    holder.getView<FastImageView>(R.id.ivState).setImageName("schedule_status_no.png")
                }
            }

            else -> {
                holder.getView<FastImageView>(R.id.ivState).setImageName("")
            }
        }
    }

    override fun getItemCount(): Int {
        // Limits the rows to four even when data holds more. For example, six members bind only
        // the first four.
        return super.getItemCount().coerceAtMost(4)
    }

    fun isTodoType(isTodo: Boolean) {
        this.isTodo = isTodo
        this.notifyDataSetChanged()
    }
}
