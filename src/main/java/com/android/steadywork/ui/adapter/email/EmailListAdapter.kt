/*
 * Lists email categories and keeps one selected row drawn with highlight styling. Each item is a
 * list, and only its first element's name is shown. A tap stores the row's position, rebinds all
 * rows so the old selection loses its styling, then passes the position and name to the registered
 * callback.
 */
package com.android.steadywork.ui.adapter.email

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.email.EmailTypeBean
import com.android.steadywork.databinding.ItemEmailTypeBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class EmailListAdapter :
    BaseQuickAdapter<List<EmailTypeBean>, BaseDataBindingHolder<ItemEmailTypeBinding>>(R.layout.item_email_type) {

    /**
     * NO_POSITION (-1) never equals a real row position, so no row is highlighted until the first
     * tap.
     */
    var selectIndex = RecyclerView.NO_POSITION

    override fun convert(holder: BaseDataBindingHolder<ItemEmailTypeBinding>, item: List<EmailTypeBean>) {
        holder.dataBinding?.let {
            // Each item list must hold at least one element, because only index 0 is read.
            it.tvEmailType.text = item[0].name
            if (holder.bindingAdapterPosition == selectIndex) {
                it.tvEmailType.setTextColor(Color.BLUE)
                it.tvEmailType.paint.isFakeBoldText = true
                it.root.setBackgroundColor(Color.parseColor("#E3F2FD"))
            } else {
                it.tvEmailType.setTextColor(Color.BLACK)
                it.tvEmailType.paint.isFakeBoldText = false
                it.root.setBackgroundColor(Color.TRANSPARENT)
            }
            // Applies the binding changes immediately instead of on the next frame.
            it.executePendingBindings()
        }
        holder.itemView.setOnClickListener {
            selectIndex = holder.bindingAdapterPosition
            // A full refresh is what redraws the previously selected row without highlight.
            notifyDataSetChanged()
            onItemClickListener?.let { click ->
                click(selectIndex, item[0].name)
            }
        }
    }

    /**
     * Null until set. Until then, taps only move the selection.
     */
    private var onItemClickListener: ((Int, String)->Unit)? = null

    fun setOnItemClickListener(listener: (Int, String)->Unit) {
        onItemClickListener = listener
    }
}
