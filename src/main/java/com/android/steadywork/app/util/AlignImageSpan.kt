package com.android.steadywork.app.util

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class AlignImageSpan(d: Drawable) : ImageSpan(d) {
    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val d = drawable
        val saveCount = canvas.save()
        try {
            val metrics = paint.fontMetricsInt
            // Centres the drawable in the font height. For ascent -30, descent 10 and a drawable
            // 20 high, the offset below the line's font top (baseline y plus ascent) is
            // 40/2 - 10 = 10. Both halves truncate.
            val yIn = (y + metrics.ascent + (metrics.descent - metrics.ascent) /
                    2 - d.bounds.height() / 2).toFloat()
            canvas.translate(x, yIn)
            d.draw(canvas)
        } finally {
            // Undoes the translate even if draw throws.
            canvas.restoreToCount(saveCount)
        }
    }
}
