/*
 * Draws its dots centred horizontally and moves a filled indicator between them in response to
 * MagicIndicator's page callbacks. circleX computes each dot's centre from circleCount, radius and
 * spacing. onDraw, onSizeChanged and the page callbacks all use it, so the indicator lines up with
 * the outlines. indicatorX is the only drawing state that paging changes; currentIndex is kept so
 * that a size change can put the indicator back on the selected page.
 */
package com.android.steadywork.app.widget.horizontalPage

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import net.lucode.hackware.magicindicator.abs.IPagerNavigator

/**
 * Page dots for a MagicIndicator: [circleCount] outlined circles side by side, the one of the
 * current page filled with [selectCircleColor]. With [isFollowTouch] the fill slides with the
 * scroll; otherwise it jumps when a page is selected.
 */
class MyCircleNavigator(context: Context) : View(context), IPagerNavigator {

    /**
     * Sizes are px values worked out from dp at construction; changing them later needs
     * notifyDataSetChanged to remeasure.
     */
    var radius = (3 * context.resources.displayMetrics.density).toInt()
    var circleColor = 0
    var selectCircleColor = 0
    var strokeWidth = context.resources.displayMetrics.density.toInt()
    private val circleSpacing = (8 * context.resources.displayMetrics.density).toInt()
    var isFollowTouch = true

    private var circleCount = 0
    private var currentIndex = 0
    private var indicatorX = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * This does not remeasure the view, so call notifyDataSetChanged afterwards.
     */
    fun setCircleCount(count: Int) {
        circleCount = count
    }

    /**
     * Example: with 3 circles, radius 6, spacing 16 and width 100, total is 68, start is 22 and
     * the centres fall at 22, 50 and 78.
     */
    private fun circleX(index: Int): Float {
        val total = circleCount * radius * 2 + (circleCount - 1).coerceAtLeast(0) * circleSpacing
        val start = (width - total) / 2f + radius
        return start + index * (radius * 2 + circleSpacing)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The stroke is added on both sides so the outermost outlines are not clipped.
        val wantedWidth = circleCount * radius * 2 + (circleCount - 1).coerceAtLeast(0) * circleSpacing +
            strokeWidth * 2 + paddingLeft + paddingRight
        val wantedHeight = radius * 2 + strokeWidth * 2 + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Once the width is known, the indicator is put back on the selected dot.
        indicatorX = circleX(currentIndex)
    }

    override fun onDraw(canvas: Canvas) {
        val centerY = height / 2f
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth.toFloat()
        paint.color = circleColor
        for (i in 0 until circleCount) {
            canvas.drawCircle(circleX(i), centerY, radius.toFloat(), paint)
        }
        if (circleCount > 0) {
            paint.style = Paint.Style.FILL
            paint.color = selectCircleColor
            canvas.drawCircle(indicatorX, centerY, radius.toFloat(), paint)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // next is clamped so the offset on the last page does not reach past the last dot.
        // Example: at position 1 with offset 0.25, the fill sits a quarter of the way from dot 1
        // to dot 2.
        if (isFollowTouch && circleCount > 0) {
            val next = (position + 1).coerceAtMost(circleCount - 1)
            indicatorX = circleX(position) + (circleX(next) - circleX(position)) * positionOffset
            invalidate()
        }
    }

    override fun onPageSelected(position: Int) {
        currentIndex = position
        // In follow mode, onPageScrolled already moves the indicator.
        if (!isFollowTouch) {
            indicatorX = circleX(position)
            invalidate()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onAttachToMagicIndicator() {}

    override fun onDetachFromMagicIndicator() {}

    override fun notifyDataSetChanged() {
        requestLayout()
        invalidate()
    }
}
