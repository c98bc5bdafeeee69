/*
 * Binds action sheet entries to rows that show the entry's text in its own colour or a default
 * grey. A divider is drawn under every row except the last.
 */
package com.android.steadywork.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.databinding.ItemActionSheetBinding
import com.android.steadywork.ui.dialog.ActionSheetItem
import com.chad.library.adapter4.BaseQuickAdapter

class ActionSheetItemAdapter : BaseQuickAdapter<ActionSheetItem, ActionSheetItemAdapter.VH>() {


    override fun onBindViewHolder(holder: VH, position: Int, item: ActionSheetItem?) {
        // A null item leaves the recycled row with whatever it showed before.
        if (item == null) return
        val context = holder.itemView.context
        holder.binding.tvActionText.text = item.text
        // A null textColor falls back to the text_color_2d2d2d resource, so an item needs to set a
        // colour only to override that default.
        holder.binding.tvActionText.setTextColor(
            item.textColor ?: ContextCompat.getColor(context, R.color.text_color_2d2d2d)
        )

        // With three items, positions 0 and 1 show the divider and position 2 hides it, because 2
        // is not less than 3 − 1.
        holder.binding.viewDivider.isVisible = position < itemCount - 1
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }


    class VH(
        parent: ViewGroup,
        val binding: ItemActionSheetBinding = ItemActionSheetBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)

}
