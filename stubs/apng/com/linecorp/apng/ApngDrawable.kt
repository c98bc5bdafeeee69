// Stand-in for APNG-drawable's ApngDrawable (com.linecorp:apng, not served): an APNG file is also a
// PNG, whose default image this drawable shows; start/stop only switch the running state, the
// animation frames are not rendered.
package com.linecorp.apng

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import java.io.IOException
import java.io.InputStream

class ApngDrawable private constructor(private val bitmap: Bitmap, width: Int?, height: Int?) :
    Drawable(), Animatable {

    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val width = width ?: bitmap.width
    private val height = height ?: bitmap.height
    private var running = false

    override fun draw(canvas: Canvas) {
        canvas.drawBitmap(bitmap, null, bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun getIntrinsicWidth() = width

    override fun getIntrinsicHeight() = height

    override fun start() {
        running = true
        invalidateSelf()
    }

    override fun stop() {
        running = false
    }

    override fun isRunning() = running

    companion object {
        /** Reads an APNG (or PNG) stream; [width] and [height] override the intrinsic size. */
        @JvmStatic
        @JvmOverloads
        @Throws(IOException::class)
        fun decode(inputStream: InputStream, width: Int? = null, height: Int? = null): ApngDrawable {
            val bitmap = BitmapFactory.decodeStream(inputStream) ?: throw IOException("not a PNG image")
            return ApngDrawable(bitmap, width, height)
        }
    }
}
