/*
 * Fills the whole view with a rounded rectangle that has 8 dp corners, in a solid color.
 * onSizeChanged keeps the rectangle matched to the view bounds, and onDraw paints it on each pass.
 * Callers can swap the color at runtime with setViewColor.
 */
package com.android.steadywork.ui.dialog

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.android.steadywork.app.util.DensityUtil

class CustomCheckBoxView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val backgroundPaint: Paint = Paint()
    private var backgroundColor: Int = Color.parseColor("#2196F3")
    private val rect = RectF()

    init {
        backgroundPaint.color = backgroundColor
        backgroundPaint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = DensityUtil.dp2pxF(context, 8.0f)
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The rectangle starts at the origin and spans the full size, so a 100x40 view draws a
        // 100x40 rounded box.
        rect.set(0f, 0f, w.toFloat(), h.toFloat())
    }

    // 添加一个公开的方法来更改颜色并刷新视图
    fun setViewColor(@ColorInt newColor: Int) {
        backgroundPaint.color = newColor
        // Changing the paint alone shows nothing until the view redraws, and invalidate makes
        // onDraw run again with the new color.
        invalidate()
    }
}
