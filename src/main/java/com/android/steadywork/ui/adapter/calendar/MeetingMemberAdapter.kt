/*
 * Draws up to six member heads that overlap in a row. An item with an empty scheduleEmail shows
 * its avatar, and otherwise shows the first letter of that email. Each head except the one at the
 * last position gets a negative start margin so neighbours overlap. The last position is computed
 * from the capped itemCount.
 */
package com.android.steadywork.ui.adapter.calendar

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yz.fastimage.FastImageView
import kotlin.ranges.coerceAtMost
import me.hgj.jetpackmvvm.ext.util.dp2px

class MeetingMemberAdapter :
    BaseQuickAdapter<ContactUserBean, BaseViewHolder>(R.layout.item_schedule_meeting_member) {
    override fun convert(holder: BaseViewHolder, item: ContactUserBean) {
        val ivHeader = holder.getView<FastImageView>(R.id.ivScheduleMember)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        var clHeader = holder.getView<ConstraintLayout>(R.id.cl_header)
        // Both visibility lines use the same test, so exactly one of the two views shows.
        ivHeader.visibility = if (item.scheduleEmail.isEmpty()) View.VISIBLE else View.GONE
        tvName.visibility = if (item.scheduleEmail.isEmpty()) View.GONE else View.VISIBLE
        if (item.scheduleEmail.isEmpty()) {
            ivHeader.setImageCircleAvatarUrl(item.avatar)

        } else {
            tvName.text = item.scheduleEmail.substring(0, 1)
        }

        // 获取头像容器的布局参数
        val lp = clHeader.layoutParams as ViewGroup.MarginLayoutParams

        // 应用间距
        if (holder.layoutPosition == itemCount - 1) {

            lp.marginStart = 0
        } else {
            // A negative start margin of 12dp pulls this head over its neighbour.
            lp.marginStart = context.dp2px(-12)
        }
        clHeader.layoutParams = lp
    }

    override fun getItemCount(): Int {
        // Limits the row to six heads, whatever the size of data.
        return super.getItemCount().coerceAtMost(6)
    }
}
