/*
 * Draws a horizontal track with evenly spaced marks and a thumb at the current index, and turns
 * touches into an index from 0 to COUNT - 1. markX is the only source of positions for both
 * drawing and hit-testing, so the two always agree. A touch that changes the index redraws the
 * view and notifies the listener, while setDefaultPosition only redraws. When disabled, the view
 * is drawn half transparent and ignores touches.
 */
package com.android.steadywork.app.widget.fontSize

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.roundToInt

/**
 * Font-size slider: a line with one mark for each of the six sizes of the font-size page and a
 * round thumb. Tapping or dragging moves the thumb to the nearest mark and reports its index.
 */
class FontSizeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#999999")
        strokeWidth = density
    }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val thumbBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#DDDDDD")
        strokeWidth = density
    }
    /**
     * Sizes are given in dp and scaled by the display density.
     */
    private val thumbRadius = 12 * density
    private val markHeight = 6 * density

    private var position = 0
    private var enable = true
    private var listener: ((Int) -> Unit)? = null

    fun setChangeCallbackListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    fun setEnable(enable: Boolean) {
        this.enable = enable
        alpha = if (enable) 1f else 0.5f
    }

    /** Places the thumb without reporting a change. */
    fun setDefaultPosition(position: Int) {
        this.position = position.coerceIn(0, COUNT - 1)
        invalidate()
    }

    /**
     * The ends are inset by thumbRadius so the thumb stays inside the padding at both ends.
     * Example: with width 300, no padding and radius 36, start is 36, end is 264, the step is 45.6
     * and mark 2 sits at 127.2.
     */
    private fun markX(index: Int): Float {
        val start = paddingLeft + thumbRadius
        val end = width - paddingRight - thumbRadius
        return start + (end - start) * index / (COUNT - 1)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height fits the thumb plus room for its border stroke, and the width takes whatever
        // the parent offers.
        val wanted = (thumbRadius * 2 + density * 2).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(wanted, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        // This is the vertical centre of the content area between the top and bottom padding.
        val centerY = (paddingTop + height - paddingBottom) / 2f
        canvas.drawLine(markX(0), centerY, markX(COUNT - 1), centerY, linePaint)
        for (i in 0 until COUNT) {
            val x = markX(i)
            canvas.drawLine(x, centerY - markHeight / 2, x, centerY + markHeight / 2, linePaint)
        }
        val thumbX = markX(position)
        // The fill is drawn first so the border outline stays visible on top of it.
        canvas.drawCircle(thumbX, centerY, thumbRadius, thumbPaint)
        canvas.drawCircle(thumbX, centerY, thumbRadius, thumbBorderPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!enable) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // Before layout, or when the view is too narrow for two thumbs, the step is 0 or
                // less; the touch is then consumed without any change.
                val step = (markX(1) - markX(0)).takeIf { it > 0f } ?: return true
                // The touch rounds to the nearest mark, and touches beyond either end are clamped.
                // Example: with step 45.6 and x 100, (100 - 36) / 45.6 = 1.40, which gives index
                // 1.
                val index = ((event.x - markX(0)) / step).roundToInt().coerceIn(0, COUNT - 1)
                // The listener fires only when the index changes, so dragging within one mark does
                // not repeat the callback.
                if (index != position) {
                    position = index
                    invalidate()
                    listener?.invoke(index)
                }
            }
        }
        // Returning true for ACTION_DOWN keeps the following MOVE and UP events coming to this
        // view.
        return true
    }

    private companion object {
        /** The font-size page offers six scales (0.8 to 1.3). */
        const val COUNT = 6
    }
}
