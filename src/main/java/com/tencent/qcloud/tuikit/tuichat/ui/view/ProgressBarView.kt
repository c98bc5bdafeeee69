/*
 * Horizontal progress bar view. A rounded rectangle spanning the view is filled with circleColor,
 * then a second rounded rectangle in progressColor covers a share of the width set by progress,
 * which is read as a percentage. Assigning progress redraws the view.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class ProgressBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint()

    /**
     * Expected in 0..100; the value is stored as given and invalidate() is called, so the next
     * draw picks it up.
     */
    var progress : Float = 0.0f
        set(value) {
            field = value
            invalidate() // 触发重绘
        }

    private val progressColor = Color.parseColor("#11000000")
    private var strokeWidth = 0f
    private val cornerRadius = 30f

    private var circleColor = 0

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = width.toFloat()
        val height = height.toFloat()

        // 绘制背景圆角矩形
        val backgroundRect = RectF(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth)
        paint.color = circleColor
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, paint)

        // 绘制进度条
        val progressWidth = (width - 2 * strokeWidth) * (progress / 100)
        // The inner width is scaled by progress/100: with width 200, strokeWidth 0 and progress
        // 25, the filled rect runs from 0 to 50px.
        val progressRect = RectF(strokeWidth, strokeWidth, strokeWidth + progressWidth, height - strokeWidth)
        paint.color = progressColor
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint)
    }
}
