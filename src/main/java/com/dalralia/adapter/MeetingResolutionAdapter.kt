/*
 * Binds each ResolutionData option to a row, showing its resolution text and a selection icon only
 * when the option is selected.
 */
package com.dalralia.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView

import com.android.steadywork.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalralia.data.model.ResolutionData
import com.yz.fastimage.FastImageView

class MeetingResolutionAdapter :
    BaseQuickAdapter<ResolutionData, BaseViewHolder>(R.layout.item_meeting_resolution) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: ResolutionData) {
        val nameText = holder.getView<TextView>(R.id.nameText)
        val selectedIcon = holder.getView<FastImageView>(R.id.selectedIcon)
        nameText.text = item.resolutionText

        // Visibility is set in both branches on every bind, so a reused holder cannot keep a stale
        // selection marker. GONE also removes the icon's space from the row.
        selectedIcon.visibility =
            if (item.isSelect) View.VISIBLE else View.GONE

    }
}
