/*
 * Binds each BigItemTypeData row to its cell, putting the item's text into nameText and showing
 * the selection icon only when the item is selected.
 */
package com.dalralia.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView

import com.android.steadywork.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalralia.data.model.BigItemTypeData
import com.yz.fastimage.FastImageView

class MeetingBigItemAdapter :
    BaseQuickAdapter<BigItemTypeData, BaseViewHolder>(R.layout.item_meeting_bigitem) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: BigItemTypeData) {
        val nameText = holder.getView<TextView>(R.id.nameText)
        val selectedIcon = holder.getView<FastImageView>(R.id.selectedIcon)
        nameText.text = item.text

        // GONE rather than INVISIBLE, so an unselected row frees the icon's space. Both branches
        // assign visibility on every bind, so a recycled holder never keeps the previous row's
        // selection state.
        selectedIcon.visibility =
            if (item.isSelect) View.VISIBLE else View.GONE

    }
}
