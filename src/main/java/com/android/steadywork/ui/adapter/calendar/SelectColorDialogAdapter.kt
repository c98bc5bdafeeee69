/*
 * Shows each colour string in the list as the fill of a RoundCornerView in a colour-selection row.
 */
package com.android.steadywork.ui.adapter.calendar

import android.graphics.Color
import com.android.steadywork.R
import com.android.steadywork.app.widget.calendar.RoundCornerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SelectColorDialogAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_color_dialog) {
    override fun convert(holder: BaseViewHolder, item: String) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        holder.getView<RoundCornerView>(R.id.view_color).setColor(Color.parseColor(item))
    }
}
