/*
 * Binds each meeting-detail attendee to a member row. The name goes to tvTitle and the avatar URL
 * to the FastImageView. The tenant label and tag color both come from TenantUtil lookups keyed by
 * the attendee's tenantId. The adapter sets no click listeners itself.
 */
package com.dalralia.adapter

import android.annotation.SuppressLint
import android.graphics.Color

import com.android.steadywork.R
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.app.widget.tagView.TagView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalralia.data.model.MeetingDetailResp
import com.yz.fastimage.FastImageView

class MeetingMemberAdapter : BaseQuickAdapter<MeetingDetailResp.Attendee, BaseViewHolder>(R.layout.item_member_meeting){


    //是否结束会议（true：会议已结束）
    var haveEnd:Boolean = false

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: MeetingDetailResp.Attendee) {
        holder.setText(R.id.tvTitle,item.name)

        val tenantName =TenantUtil.getTenantNameById(item.tenantId,true)
        holder.getView<TagView>(R.id.tagCompanyName).setTagText(tenantName)
        // Color.parseColor throws IllegalArgumentException when the string is not a valid color,
        // so the TenantUtil lookup must return a color string such as "#RRGGBB" for every tenantId
        // shown.
        holder.getView<TagView>(R.id.tagCompanyName).setTagColor(Color.parseColor(TenantUtil.getColorByTenantId(item.tenantId)))

        val ivAvatar = holder.getView<FastImageView>(R.id.ivAvatar)
        ivAvatar.setImageHeaderUrl(item.avatar)

    }
}
