/*
 * Draws a row of indicator cursors, one per item, and marks the cursor at selectIndex as selected;
 * the Int items themselves are never read.
 */
package com.android.steadywork.ui.adapter.me

import com.android.steadywork.R
import com.android.steadywork.databinding.AdapterIndicatorBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class IndicatorAdapter :
    BaseQuickAdapter<Int, BaseDataBindingHolder<AdapterIndicatorBinding>>(R.layout.adapter_indicator) {
    private var selectIndex: Int = 0

    override fun convert(holder: BaseDataBindingHolder<AdapterIndicatorBinding>, item: Int) {
        holder.dataBinding?.let {
            it.cursor.isSelected = selectIndex == holder.adapterPosition
        }
    }

    /**
     * Rebinds the old and the new position so the selection moves, e.g. going from 0 to 3
     * refreshes rows 0 and 3; the index starts at 0.
     */
    fun setSelectIndex(index: Int) {
        notifyItemChanged(selectIndex)
        selectIndex = index
        notifyItemChanged(selectIndex)
    }
}
