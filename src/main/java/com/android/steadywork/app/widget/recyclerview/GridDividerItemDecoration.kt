/*
 * Reserves space for the lines in getItemOffsets and paints them in onDraw. Both decide per
 * adapter position whether a cell is in the last column or the last row, so the reserved gaps and
 * the painted lines match. The position arithmetic treats every item as one span wide. A layout
 * manager that is not a GridLayoutManager counts as a single column.
 */
package com.android.steadywork.app.widget.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R

/**
 * 1 px split lines between the cells of a grid: one on the right of each cell but the last column,
 * one below each cell but those of the last row.
 */
class GridDividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = ContextCompat.getColor(context, R.color.split_line_color) }
    /**
     * The line width is in px, not dp.
     */
    private val size = 1

    private fun spanCount(parent: RecyclerView): Int =
        (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1

    /**
     * Example: with spanCount 3, position 5 gives 6 % 3 == 0, so it is in the last column.
     */
    private fun isLastColumn(position: Int, spanCount: Int) = (position + 1) % spanCount == 0

    private fun isLastRow(position: Int, spanCount: Int, itemCount: Int): Boolean {
        // The row count is rounded up: 7 items in 3 columns make 3 rows, so positions 6 and up are
        // in the last row.
        val rows = (itemCount + spanCount - 1) / spanCount
        return position / spanCount == rows - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views that have no adapter position, such as those being removed, get no offset.
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = spanCount(parent)
        val itemCount = parent.adapter?.itemCount ?: 0
        outRect.set(
            0, 0,
            if (isLastColumn(position, spanCount)) 0 else size,
            if (isLastRow(position, spanCount, itemCount)) 0 else size
        )
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = spanCount(parent)
        val itemCount = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            if (!isLastColumn(position, spanCount)) {
                // The right line extends by size below the cell so it meets the bottom line at the
                // corner.
                c.drawRect(child.right.toFloat(), child.top.toFloat(),
                    (child.right + size).toFloat(), (child.bottom + size).toFloat(), paint)
            }
            if (!isLastRow(position, spanCount, itemCount)) {
                // The bottom line runs to child.right + size, which fills the corner gap between
                // cells.
                c.drawRect(child.left.toFloat(), child.bottom.toFloat(),
                    (child.right + size).toFloat(), (child.bottom + size).toFloat(), paint)
            }
        }
    }
}
