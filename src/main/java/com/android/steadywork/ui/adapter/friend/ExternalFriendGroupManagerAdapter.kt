/*
 * Shows external-friend group names for editing. Each row switches between a drag handle and a
 * delete button according to the node's delete flag. The drag-and-swipe callback applies the
 * helper's moves and removals to the adapter's list. A touch-down on the handle reports the row
 * position to the listener.
 */
package com.android.steadywork.ui.adapter.friend

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.data.model.bean.friend.GroupItemNode
import com.android.steadywork.databinding.ItemExternalFriendGroupManagerBinding
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.dragswipe.listener.DragAndSwipeDataCallback

class ExternalFriendGroupManagerAdapter: BaseQuickAdapter<GroupItemNode, ExternalFriendGroupManagerAdapter.VH>(),
    DragAndSwipeDataCallback {

    /**
     * Keeps list order in step with the row being dragged.
     */
    override fun dataMove(fromPosition: Int, toPosition: Int) {
        this.move(fromPosition,toPosition)
    }

    /**
     * Removes the swiped row from the adapter's data.
     */
    override fun dataRemoveAt(position: Int) {
        this.removeAt(position)
    }

    /**
     * The default argument inflates the binding without attaching it, leaving attachment to
     * RecyclerView.
     */
    class VH(
        parent: ViewGroup,
        val binding: ItemExternalFriendGroupManagerBinding = ItemExternalFriendGroupManagerBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: VH, position: Int, item: GroupItemNode?) {
        // A null item leaves the row showing whatever it was last bound with.
        val node = item ?: return
        holder.binding.tvTitle.text = node.name
        if (node.isDelStatus) {
            holder.binding.orderView.visibility = View.GONE
            holder.binding.btnDel.visibility = View.VISIBLE
        } else {
            holder.binding.orderView.visibility = View.VISIBLE
            holder.binding.btnDel.visibility = View.GONE
        }
        // Returning false leaves the touch unconsumed, so the handle's normal touch handling still
        // runs.
        holder.binding.orderView.setOnTouchListener { _, event ->
            // Return false
            if (event.action == MotionEvent.ACTION_DOWN) {
                // layoutPosition is the position the row currently occupies on screen.
                onItemTouchListener?.onTouch(holder.layoutPosition)
            }
            false
        }
    }

    private var onItemTouchListener: OnItemTouchListener? = null

    fun setOnTouchListener(listener: OnItemTouchListener) {
        this.onItemTouchListener = listener
    }

    interface OnItemTouchListener {
        fun onTouch(position: Int)
    }
}
