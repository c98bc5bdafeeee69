// Stand-in for MagicIndicator's LinePagerIndicator: a rounded line at the bottom, under the selected
// tab, that slides to the next tab as the pager scrolls (mode: 0 tab width, 1 tab width, 2 lineWidth).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

class LinePagerIndicator(context: Context) : View(context), IPagerIndicator {

    companion object {
        const val MODE_MATCH_EDGE = 0
        const val MODE_WRAP_CONTENT = 1
        const val MODE_EXACTLY = 2
    }

    var mode = MODE_MATCH_EDGE
    var lineHeight = 3 * context.resources.displayMetrics.density
    var lineWidth = 10 * context.resources.displayMetrics.density
    var roundRadius = 0f
    var startInterpolator: Interpolator = LinearInterpolator()
    var endInterpolator: Interpolator = LinearInterpolator()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var colors: List<Int> = emptyList()
    private var positions: List<PositionData> = emptyList()

    fun setColors(vararg colors: Int) {
        this.colors = colors.toList()
    }

    override fun onPositionDataProvide(dataList: List<PositionData>) {
        positions = dataList
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (positions.isEmpty()) return
        val current = positions[position.coerceIn(0, positions.size - 1)]
        val next = positions[(position + 1).coerceIn(0, positions.size - 1)]
        val (currentLeft, currentRight) = edges(current)
        val (nextLeft, nextRight) = edges(next)
        rect.left = currentLeft + (nextLeft - currentLeft) * startInterpolator.getInterpolation(positionOffset)
        rect.right = currentRight + (nextRight - currentRight) * endInterpolator.getInterpolation(positionOffset)
        rect.top = height - lineHeight
        rect.bottom = height.toFloat()
        // The color comes from the position alone, with no blend toward the next tab's color,
        // which LinePagerIndicator computes from positionOffset while scrolling.
        if (colors.isNotEmpty()) paint.color = colors[position.coerceIn(0, colors.size - 1) % colors.size]
        invalidate()
    }

    /**
     * MODE_WRAP_CONTENT falls into the tab-edge branch, so the line spans the whole tab;
     * LinePagerIndicator spans only the title's content in that mode.
     */
    private fun edges(data: PositionData): Pair<Float, Float> = when (mode) {
        MODE_EXACTLY -> {
            val center = data.horizontalCenter().toFloat()
            center - lineWidth / 2 to center + lineWidth / 2
        }
        else -> data.mLeft.toFloat() to data.mRight.toFloat()
    }

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onDraw(canvas: Canvas) {
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint)
    }
}
