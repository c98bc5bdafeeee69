/*
 * Draws text as a staggered grid of tilted copies over the drawable's bounds. draw() reads the
 * public settings on every call, so a change shows at the next redraw. The size in sp is turned
 * into pixels with WaterMarkHelper.scaledDensity, which stays 1 until WaterMarkHelper.init runs.
 */
package com.android.steadywork.app.widget.watermaster

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * 平铺的倾斜水印文字（可多行），间距与偏移为像素
 */
class WaterMarkDrawable : Drawable() {

    var waterMarkText = ""
    /** 旋转角度 */
    var degrees = -15f
    /** 字号 sp */
    var textSize = 14f
    /** #AARRGGBB */
    var textColor = "#70C2C2C2"
    var waterMarkHorizontalSpacing = 300f
    var waterMarkVerticalSpacing = 300f
    /** 隔行错开的距离 */
    var offSpace = 200f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var drawableAlpha = 255

    override fun draw(canvas: Canvas) {
        if (waterMarkText.isEmpty()) return
        // A colour string that will not parse falls back to the default colour instead of throwing
        // inside draw.
        paint.color = try {
            Color.parseColor(textColor)
        } catch (e: IllegalArgumentException) {
            Color.parseColor("#70C2C2C2")
        }
        // The colour's own alpha is scaled by setAlpha's value: colour alpha 200 at drawable alpha
        // 128 gives 200 * 128 / 255 = 100.
        paint.alpha = Color.alpha(paint.color) * drawableAlpha / 255
        paint.textSize = textSize * WaterMarkHelper.scaledDensity
        val lines = waterMarkText.split("\n")
        val lineHeight = paint.fontSpacing
        // The widest line sets the column width; split always yields at least one line, and the
        // text is non-empty here.
        val textWidth = lines.maxOf { paint.measureText(it) }
        val stepX = textWidth + waterMarkHorizontalSpacing
        // One tile is all its lines plus the gap: 2 lines at a font spacing of 20 with a gap of
        // 300 step 340.
        val stepY = lineHeight * lines.size + waterMarkVerticalSpacing
        val width = bounds.width().toFloat()
        val height = bounds.height().toFloat()
        // 旋转后四角也要铺满，所以在外扩一倍对角线的范围内平铺
        val diagonal = Math.hypot(width.toDouble(), height.toDouble()).toFloat()
        canvas.save()
        canvas.rotate(degrees, width / 2, height / 2)
        var row = 0
        var y = -diagonal
        while (y < diagonal + height) {
            // Odd rows shift right by offSpace so that rows are staggered.
            var x = -diagonal + if (row % 2 == 1) offSpace else 0f
            while (x < diagonal + width) {
                // y is the baseline of the tile's first line; each further line sits one font
                // spacing lower.
                lines.forEachIndexed { index, line -> canvas.drawText(line, x, y + index * lineHeight, paint) }
                x += stepX
            }
            y += stepY
            row++
        }
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {
        drawableAlpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
