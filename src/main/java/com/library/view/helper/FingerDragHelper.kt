/*
 * Turns a mostly vertical finger drag over its children into a drag-to-close gesture.
 * onInterceptTouchEvent claims the gesture only when drag-close is enabled in AppConfig2 for that
 * direction, one finger is down and the content is at rest. onTouchEvent then moves every child by
 * the finger's offset and passes the offset to the listener. On release, an offset beyond
 * closeDistance triggers the activity's back action; otherwise springBack animates the offset to
 * zero, notifying the listener on every frame.
 */
package com.library.view.helper

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.LinearLayout
import com.library.AppConfig2
import com.library.view.photoview.PhotoView
import kotlin.math.abs

/**
 * Wraps a preview page's picture or video: a vertical drag (down, and up when enabled) moves the
 * content, reports the offset to the listener (pages fade the background and shrink the content
 * with it) and, past [closeDistance], closes the preview; a
 * shorter drag springs back. A zoomed-in picture keeps its own pan unless the preview ignores scale.
 */
class FingerDragHelper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** Hears the content's vertical offset while dragging and springing back. */
    fun interface OnAlphaChangeListener {
        fun onTranslationYChanged(event: MotionEvent?, translationY: Float)
    }

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * 160 dp converted to pixels, for example 480 px at density 3.
     */
    private val closeDistance = 160 * context.resources.displayMetrics.density
    private var listener: OnAlphaChangeListener? = null
    private var downX = 0f
    private var downY = 0f
    /**
     * The offset currently applied to every child; positive values mean downward.
     */
    private var translation = 0f
    /**
     * Set once the gesture is claimed and cleared on up or cancel; onTouchEvent acts only while it
     * is set.
     */
    private var dragging = false

    fun setOnAlphaChangeListener(listener: OnAlphaChangeListener?) {
        this.listener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val config = AppConfig2.getInstance()
        // With both directions disabled, touches are left entirely to normal ViewGroup handling.
        if (!config.isEnableDragClose && !config.isEnableUpDragClose) {
            return super.onInterceptTouchEvent(ev)
        }
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.rawX
                downY = ev.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                // A multi-finger move (a pinch) or zoomed-in content is not intercepted, so zoom
                // and pan stay with the child.
                if (ev.pointerCount > 1 || !childAtRest(config.isEnableDragCloseIgnoreScale)) return false
                val dx = ev.rawX - downX
                val dy = ev.rawY - downY
                // A move counts as vertical when it exceeds the touch slop and is more than 1.5
                // times the horizontal distance. dy 30 with dx 15 qualifies (30 > 22.5), but dx 25
                // does not, which leaves sideways swipes to the pager.
                val vertical = abs(dy) > touchSlop && abs(dy) > abs(dx) * 1.5f
                val allowed = (dy > 0 && config.isEnableDragClose) || (dy < 0 && config.isEnableUpDragClose)
                if (vertical && allowed) {
                    dragging = true
                    // Resetting downY to the current point makes the offset start from zero where
                    // interception begins, so the content does not jump by the slop distance.
                    downY = ev.rawY
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!dragging) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                translation = event.rawY - downY
                applyTranslation(event)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                // The absolute offset is compared, so an upward drag can close too when upward
                // drag is enabled.
                if (abs(translation) > closeDistance) {
                    (context as? Activity)?.onBackPressed()
                } else {
                    springBack()
                }
            }
        }
        return true
    }

    /**
     * Every direct child is moved by the same offset, then the listener is told. The event is null
     * when the call comes from the spring-back animation.
     */
    private fun applyTranslation(event: MotionEvent?) {
        for (i in 0 until childCount) {
            getChildAt(i).translationY = translation
        }
        listener?.onTranslationYChanged(event, translation)
    }

    /**
     * Animates the offset from its current value to 0 over 200 ms, writing translation on each
     * frame so the children and the listener follow.
     */
    private fun springBack() {
        val start = translation
        ValueAnimator.ofFloat(start, 0f).apply {
            duration = 200
            addUpdateListener {
                translation = it.animatedValue as Float
                applyTranslation(null)
            }
            start()
        }
    }

    /** Whether the content is at its resting zoom, so a drag means "close" rather than "pan". */
    private fun childAtRest(ignoreScale: Boolean): Boolean {
        if (ignoreScale) return true
        return allAtRest(this)
    }

    /**
     * Walks the visible descendants depth first and returns false at the first zoomed-in picture;
     * invisible and gone views are ignored. A PhotoView counts as at rest up to scale 1.01,
     * leaving room for float rounding.
     */
    private fun allAtRest(group: ViewGroup): Boolean {
        for (i in 0 until group.childCount) {
            val child: View = group.getChildAt(i)
            if (child.visibility != View.VISIBLE) continue
            when (child) {
                is SubsamplingScaleImageViewDragClose -> if (!child.isAtMinScale()) return false
                is PhotoView -> if (child.getScale() > 1.01f) return false
                is ViewGroup -> if (!allAtRest(child)) return false
            }
        }
        return true
    }
}
