/*
 * Shows each calendar member's avatar URL as a circular image and caps the list at three rows,
 * however many users it holds.
 */
package com.android.steadywork.ui.adapter.calendar

import com.android.steadywork.R
import com.android.steadywork.data.model.bean.calendar.CalendarDetail
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yz.fastimage.FastImageView

class CalendarMemberAdapter : BaseQuickAdapter<CalendarDetail.User, BaseViewHolder>(R.layout.item_calendar_member_avatar, null) {
    override fun convert(holder: BaseViewHolder, item: CalendarDetail.User) {
        holder.getView<FastImageView>(R.id.ivCalendarMemberAvatar).setImageCircleAvatarUrl(item.avatar)
    }

    /**
     * For a list of five users, super returns 5 and this returns 3, so only the first three are
     * bound. A list of two stays at 2.
     */
    override fun getItemCount(): Int {
        return super.getItemCount().coerceAtMost(3)  // 最多显示3个头像
    }
}
