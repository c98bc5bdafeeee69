/*
 * Draws a progress ring: a full faint circle as the track, with a round-capped white arc over it
 * whose sweep follows the value passed to setProgress. The ring fills the largest square that fits
 * inside the padding, centred. Its rectangle is inset by half the stroke width so the stroke is
 * not clipped at the edges.
 */
package com.library.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring that fills clockwise from the top as the download progresses (0..100).
 */
class CircularProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Both strokes are 3 dp, converted to pixels with the screen density.
     */
    private val density = context.resources.displayMetrics.density
    private val backPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * density
        color = Color.parseColor("#4DFFFFFF")
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 3 * density
        color = Color.WHITE
    }
    private val oval = RectF()

    private var current = 0

    /** 0..100; values outside are clamped. */
    fun setProgress(progress: Int) {
        val value = progress.coerceIn(0, 100)
        // The view redraws only when the clamped value actually changes.
        if (value != current) {
            current = value
            invalidate()
        }
    }

    fun getProgress(): Int = current

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val stroke = progressPaint.strokeWidth
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom).toFloat()
        // Nothing is drawn when the available square is no larger than the stroke width.
        if (size <= stroke) return
        // The square is centred along the longer side, and half the stroke is added because a
        // stroke is drawn centred on the oval's edge.
        val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2 + stroke / 2
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2 + stroke / 2
        oval.set(left, top, left + size - stroke, top + size - stroke)
        canvas.drawArc(oval, 0f, 360f, false, backPaint)
        // The arc starts at -90 degrees (the top) and sweeps clockwise. For example, progress 25
        // gives 360 * 25 / 100 = 90 degrees, a quarter ring ending at the right.
        canvas.drawArc(oval, -90f, 360f * current / 100f, false, progressPaint)
    }
}
