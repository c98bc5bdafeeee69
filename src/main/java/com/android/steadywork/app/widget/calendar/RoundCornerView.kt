/*
 * Fills its whole bounds with a rounded rectangle of 4 dp corners in the current paint colour,
 * which is transparent until setColor is called, and asks for 32 dp each way.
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
 * A colour swatch: a rounded square filled with the colour given to [setColor].
 */
class RoundCornerView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private val roundCorner: Float = dp2px(4).toFloat()
    private val defaultSize: Int = dp2px(32)

    init {
        paint.color = Color.TRANSPARENT
    }

    fun setColor(color: Int) {
        paint.color = color
        // invalidate schedules onDraw with the new colour.
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // resolveSize takes an EXACTLY size as given and caps 32 dp by an AT_MOST limit: an exact
        // 20 dp gives 20 dp, and an AT_MOST of 24 dp gives 24 dp.
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, roundCorner, roundCorner, paint)
    }
}
