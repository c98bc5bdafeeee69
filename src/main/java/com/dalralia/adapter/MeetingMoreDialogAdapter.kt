/*
 * Binds each MeetingMoreDialogBean to a cell of the "more" dialog, showing its icon and its name
 * label.
 */
package com.dalralia.adapter

import android.annotation.SuppressLint
import android.widget.TextView

import com.android.steadywork.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalralia.data.model.MeetingMoreDialogBean
import com.yz.fastimage.FastImageView

class MeetingMoreDialogAdapter :
    BaseQuickAdapter<MeetingMoreDialogBean, BaseViewHolder>(R.layout.item_meeting_more_dialog) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: MeetingMoreDialogBean) {

        val iconImage = holder.getView<FastImageView>(R.id.iconImage)
        val itemName = holder.getView<TextView>(R.id.itemName)
        // imageUrl is passed to setImageName, the same call the room adapter uses with image file
        // names, not to a URL loader.
        iconImage.setImageName(item.imageUrl)
        itemName.text = item.name
    }
}
