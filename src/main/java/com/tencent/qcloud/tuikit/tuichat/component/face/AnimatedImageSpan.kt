/*
 * Draws a drawable inline in a TextView's text and keeps it animating by sending the drawable's
 * redraw and frame-scheduling callbacks to that TextView. The constructor posts attach() to the
 * view, which installs the callback and starts APNG drawables. detach() cancels pending redraws,
 * stops the animation and clears the callback. Redraw requests go through one main-thread handler
 * and a companion map keyed by TextView, so a burst of frame invalidations for the same view
 * collapses into a single pending invalidate(). The isAttached flag makes repeated attach or
 * detach calls no-ops.
 */
package com.tencent.qcloud.tuikit.tuichat.component.face

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.style.DynamicDrawableSpan
import android.widget.TextView
import com.linecorp.apng.ApngDrawable

class AnimatedImageSpan(private val drawable: Drawable, private val textView: TextView) : DynamicDrawableSpan(ALIGN_BASELINE) {
    private var isAttached: Boolean = false
    /**
     * Cancels this view's pending redraw before posting a new one, so at most one invalidate is
     * queued per TextView; the runnable removes its own map entry after running.
     */
    private fun requestInvalidate() {
        invalidationMap[textView]?.let {
            handler.removeCallbacks(it)
        }
        val runnable = Runnable {
            textView.invalidate()
            invalidationMap.remove(textView)
        }
        invalidationMap[textView] = runnable
        handler.post(runnable)
    }

    init {
        textView.post {
            attach()
        }
    }

    fun attach() {
        if (isAttached) {
            return
        }

        drawable.callback = object : Drawable.Callback {
            override fun invalidateDrawable(who: Drawable) {
                requestInvalidate()
            }

            override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
                // `when` is based on SystemClock.uptimeMillis()
                textView.postDelayed(what, `when` - SystemClock.uptimeMillis())
            }

            override fun unscheduleDrawable(who: Drawable, what: Runnable) {
                textView.removeCallbacks(what)
            }
        }
        // Only ApngDrawable instances are started here, although detach stops any Animatable.
        if (drawable is Animatable && drawable is ApngDrawable) {
            drawable.start()
        }
        isAttached = true
    }

    fun detach() {
        if (!isAttached) {
            return
        }
        // The map is keyed by TextView, so this cancels a redraw pending for the view whichever
        // span requested it.
        invalidationMap[textView]?.let {
            handler.removeCallbacks(it)
            invalidationMap.remove(textView)
        }

        if (drawable is Animatable) {
            drawable.stop()
        }
        drawable.callback = null
        isAttached = false
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val drawable = drawable

        canvas.save()

        // Puts the drawable's bottom edge on the line's bottom whatever alignment was passed to
        // the superclass: with bottom 60 and bounds.bottom 48, the canvas shifts down 12 and the
        // drawable covers 12 to 60.
        val topOffset = bottom - drawable.bounds.bottom

        canvas.translate(x, topOffset.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getDrawable(): Drawable {
        return drawable
    }

    companion object {
        /**
         * These are shared by every span instance, and an entry keeps its TextView referenced
         * until its runnable runs or detach removes it.
         */
        private val invalidationMap = mutableMapOf<TextView, Runnable>()
        private val handler = Handler(Looper.getMainLooper())
    }
}
