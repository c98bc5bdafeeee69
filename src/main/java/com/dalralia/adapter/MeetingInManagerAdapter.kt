package com.dalralia.adapter

import com.android.steadywork.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The options of a member's management sheet in the meeting, one label a row.
 */
class MeetingInManagerAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_meeting_in_manager) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.itemName, item)
    }
}
