/*
 * Draws a 10 dp attendance ring: a full circle in the normal colour, then an arc in the abnormal
 * colour covering the abnormal share. setAbnormalPercent stores the share and the total, then
 * triggers a redraw.
 */
package com.android.steadywork.app.widget.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import me.hgj.jetpackmvvm.ext.util.dp2px

/**
 * Attendance ring: the share of abnormal days against normal ones, drawn as an arc over a full
 * ring (no days at all shows the bare ring).
 */
class StatisticsView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val ringWidth: Float = dp2px(10).toFloat()
    private val defaultSize: Int = dp2px(100)
    private val rect = RectF()
    private val normalPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = ringWidth
        color = Color.parseColor("#327EDC")
    }
    private val abnormalPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = ringWidth
        color = Color.parseColor("#FFAE21")
    }
    private var abnormalPercent = 0f
    private var total = 0

    fun setAbnormalPercent(abnormalNum: Int, normalNum: Int) {
        total = abnormalNum + normalNum
        // A zero total skips the division. For example, 3 abnormal and 9 normal give 3 / 12 =
        // 0.25, which is a 90° arc.
        abnormalPercent = if (total > 0) abnormalNum.toFloat() / total else 0f
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val half = ringWidth / 2
        // Insets by half the stroke width so the whole stroke stays inside the view.
        rect.set(half, half, width - half, height - half)
        canvas.drawArc(rect, 0f, 360f, false, normalPaint)
        if (total > 0 && abnormalPercent > 0f) {
            // -90° starts at twelve o'clock, and the positive sweep runs clockwise.
            canvas.drawArc(rect, -90f, 360f * abnormalPercent, false, abnormalPaint)
        }
    }
}
