/*
 * Draws one circle at the view's centre, either filled or as a 4-pixel outline. Its colour comes
 * from the ColoredDotView attributes and can be changed later with the two setters, each of which
 * forces a redraw.
 */
package com.android.steadywork.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.android.steadywork.R

class ColoredDotView : View {
    private var dotColor = Color.BLUE
    private var isHollow = false
    private val paint = Paint()

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ColoredDotView)
        // When the attribute is absent this gives 0, which replaces the initial BLUE.
        dotColor = ta.getColor(0, 0)
        isHollow = ta.getBoolean(1, false)
        ta.recycle()

        paint.color = dotColor
    }

    override fun onDraw(canvas: Canvas) {
        // The style is set again on every draw, so setIsHollow takes effect at the next onDraw.
        if (isHollow) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 4f
        } else {
            paint.style = Paint.Style.FILL
        }

        // The radius is half the width minus 4, so in a square view the outline stays inside the
        // bounds. For example, width 40 gives radius 16, and the stroke's outer edge reaches 18.
        val radius = width / 2f - 4
        canvas.drawCircle(width / 2f, height / 2f, radius, paint)
    }

    fun setDotColor(color: Int) {
        dotColor = color
        paint.color = color
        invalidate() // 重绘
    }

    fun setIsHollow(isHollow: Boolean) {
        this.isHollow = isHollow
        invalidate()
    }
}
