package com.tencent.qcloud.tuikit.tuichat.ui.view.message

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import androidx.recyclerview.widget.RecyclerView

/**
 * In multi-select mode, draws the selection box of the top visible picture row as a floating box
 * that stays at the top of the list while the row scrolls, and tells the adapter which row floats
 * (that row hides its own box). A tap on the floating box selects that row.
 */
class MergerImageItemDecoration(context: Context?) : RecyclerView.ItemDecoration() {

    private val density = context?.resources?.displayMetrics?.density ?: 1f
    private val boxSize = 22 * density
    private val margin = 12 * density
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 1.5f * density
        color = Color.WHITE
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#1F6FF5")
    }
    private val boxRect = RectF()
    private var floatPosition = RecyclerView.NO_POSITION

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter as? MergerImageMessageAdapter
        val first = if (parent.childCount > 0) parent.getChildAt(0) else null
        if (adapter == null || first == null || !adapter.isMultiSelectMode) {
            floatPosition = RecyclerView.NO_POSITION
            boxRect.setEmpty()
            return
        }
        val position = parent.getChildAdapterPosition(first)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        if (position != floatPosition) {
            floatPosition = position
            parent.post { adapter.setFloatSelectImagePosition(position) }
        }
        val right = parent.width - parent.paddingRight - margin
        var top = parent.paddingTop + margin
        // The box leaves with its row: it never goes below the row's bottom edge.
        val maxTop = first.bottom - margin - boxSize
        if (top > maxTop) top = maxTop
        boxRect.set(right - boxSize, top, right, top + boxSize)
        val radius = boxSize / 2
        if (adapter.selectPositions.contains(position)) {
            c.drawCircle(boxRect.centerX(), boxRect.centerY(), radius, fillPaint)
        }
        c.drawCircle(boxRect.centerX(), boxRect.centerY(), radius - strokePaint.strokeWidth / 2, strokePaint)
    }

    /** Whether (x, y), in list coordinates, hits the floating selection box. */
    fun isClickSelectImage(x: Int, y: Int): Boolean {
        if (floatPosition == RecyclerView.NO_POSITION || boxRect.isEmpty) return false
        val slop = 8 * density
        return x >= boxRect.left - slop && x <= boxRect.right + slop &&
            y >= boxRect.top - slop && y <= boxRect.bottom + slop
    }

    /** The adapter position of the row whose box floats. */
    fun getPosition(): Int = floatPosition
}
