/*
 * Binds EnterpriseInfo entries into reorderable rows. onCreateViewHolder builds a VH for each row,
 * and onBindViewHolder fills in the title and the tag. The drag-and-swipe callbacks dataMove and
 * dataRemoveAt apply a move or a removal to the adapter's own list. A press on a row's orderView
 * reports that row's current layout position to the listener registered through
 * setOnTouchListener.
 */
package com.android.steadywork.ui.adapter.chat

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.databinding.ItemMessageCompanyBinding
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.dragswipe.listener.DragAndSwipeDataCallback

class MessageCompanyListAdapter : BaseQuickAdapter<EnterpriseInfo, MessageCompanyListAdapter.VH>(),
    DragAndSwipeDataCallback {

    /**
     * Null until setOnTouchListener is called, so presses made before then are ignored.
     */
    private var onItemTouchListener: OnItemTouchListener? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: VH, position: Int, item: EnterpriseInfo?) {
        if (item == null){
            return
        }
        // An item whose tenantId is 0 always shows the all string as its title, and also as its
        // tag when showName is empty. Other items show name and showName as they are.
        if (item.tenantId == 0){
            holder.binding.tvTitle.text = context.getString(R.string.all)
            if (item.showName.isEmpty()) {
                holder.binding.tagCompany.setTagText(context.getString(R.string.all))
            } else {
                holder.binding.tagCompany.setTagText(item.showName)
            }
        } else {
            holder.binding.tvTitle.text = item.name
            holder.binding.tagCompany.setTagText(item.showName)
        }
        holder.binding.tagCompany.setTagColor(item.color)
        // The listener reads holder.layoutPosition when the press happens, not the position at
        // bind time, so it stays correct after rows move without a rebind. Returning false leaves
        // the event unconsumed for the row's other handlers.
        holder.binding.orderView.setOnTouchListener { v: View?, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                onItemTouchListener?.onTouch(holder.layoutPosition)
            }
            false
        }
    }

    interface OnItemTouchListener {
        fun onTouch(layoutPosition: Int)
    }

    /**
     * Inflates the row without attaching it to parent, because RecyclerView attaches holder views
     * itself.
     */
    class VH(parent: ViewGroup,  val binding: ItemMessageCompanyBinding = ItemMessageCompanyBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun dataMove(fromPosition: Int, toPosition: Int) {
        move(fromPosition, toPosition)
    }

    override fun dataRemoveAt(position: Int) {
        removeAt(position)
    }

    fun setOnTouchListener(listener: OnItemTouchListener) {
        this.onItemTouchListener = listener
    }
}
