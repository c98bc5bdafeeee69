// Stand-in for BRVAH v3's BaseDraggableModule: while isDragEnabled, a long press drags a row and
// the adapter's list is reordered as it moves; the OnItemDragListener is told of each step.
package com.chad.library.adapter.base.module

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemDragListener
import java.util.Collections

open class BaseDraggableModule(private val baseQuickAdapter: BaseQuickAdapter<*, *>) {

    var isDragEnabled = false

    private var mOnItemDragListener: OnItemDragListener? = null

    val itemTouchHelper: ItemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        override fun isLongPressDragEnabled(): Boolean = isDragEnabled

        // Swiping is fixed off in this stub; the library's module supports swipe-to-dismiss
        // through isSwipeEnabled and an OnItemSwipeListener.
        override fun isItemViewSwipeEnabled(): Boolean = false

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            if (!isDataRow(viewHolder)) return makeMovementFlags(0, 0)
            val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            return makeMovementFlags(dragFlags, 0)
        }

        override fun onMove(
            recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
        ): Boolean {
            if (!isDataRow(target)) return false
            val from = dataPosition(source)
            val to = dataPosition(target)
            if (from < 0 || to < 0) return false
            if (from < to) {
                for (i in from until to) Collections.swap(baseQuickAdapter.data, i, i + 1)
            } else {
                for (i in from downTo to + 1) Collections.swap(baseQuickAdapter.data, i, i - 1)
            }
            baseQuickAdapter.notifyItemMoved(source.bindingAdapterPosition, target.bindingAdapterPosition)
            mOnItemDragListener?.onItemDragMoving(source, from, target, to)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
                mOnItemDragListener?.onItemDragStart(viewHolder, dataPosition(viewHolder))
            }
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            mOnItemDragListener?.onItemDragEnd(viewHolder, dataPosition(viewHolder))
        }
    })

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    fun setOnItemDragListener(onItemDragListener: OnItemDragListener?) {
        mOnItemDragListener = onItemDragListener
    }

    private fun dataPosition(viewHolder: RecyclerView.ViewHolder): Int =
        viewHolder.bindingAdapterPosition - baseQuickAdapter.headerLayoutCount

    private fun isDataRow(viewHolder: RecyclerView.ViewHolder): Boolean {
        val position = dataPosition(viewHolder)
        return position >= 0 && position < baseQuickAdapter.data.size
    }
}
