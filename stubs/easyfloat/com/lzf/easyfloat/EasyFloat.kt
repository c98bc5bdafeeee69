// Stand-in for EasyFloat: floating views over the current activity, each under a tag. A float is
// inflated from a layout, placed at a location, dragged by touch within its border and, with
// SidePattern.RESULT_HORIZONTAL, settles at the nearer side; it can be hidden, shown, moved and
// dismissed by tag.
package com.lzf.easyfloat

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.FloatCallbacks
import com.lzf.easyfloat.interfaces.OnInvokeView

class EasyFloat {

    companion object {

        private val floats = LinkedHashMap<String, FloatWindow>()

        fun with(activity: Activity): FloatBuilder = FloatBuilder(activity)

        /**
         * force is ignored, and the view is removed at once, because this stub runs no exit
         * animation; EasyFloat skips its exit animation only when force is true.
         */
        fun dismiss(tag: String? = null, force: Boolean = false) {
            val key = tag ?: floats.keys.lastOrNull() ?: return
            floats.remove(key)?.remove()
        }

        fun hide(tag: String? = null) {
            find(tag)?.view?.visibility = View.GONE
        }

        fun show(tag: String? = null) {
            find(tag)?.view?.visibility = View.VISIBLE
        }

        fun isShow(tag: String? = null): Boolean = find(tag)?.view?.visibility == View.VISIBLE

        fun getFloatView(tag: String? = null): View? = find(tag)?.view

        /** Moves (x, y) and resizes (width, height) a float; -1 keeps a value. */
        fun updateFloat(tag: String? = null, x: Int = -1, y: Int = -1, width: Int = -1, height: Int = -1) {
            val window = find(tag) ?: return
            val params = window.view.layoutParams as FrameLayout.LayoutParams
            if (width != -1) params.width = width
            if (height != -1) params.height = height
            window.view.layoutParams = params
            if (x != -1) window.view.x = x.toFloat()
            if (y != -1) window.view.y = y.toFloat()
        }

        /** Changes the area a shown float may be dragged in (see [FloatBuilder.setBorder]). */
        fun updateBorder(tag: String? = null, left: Int = 0, top: Int = 0, right: Int = -1, bottom: Int = -1) {
            val window = find(tag) ?: return
            window.enableDrag(left, top, right, bottom, window.sidePattern, window.callbacks)
        }

        private fun find(tag: String?): FloatWindow? = if (tag == null) floats.values.lastOrNull() else floats[tag]

        internal fun add(tag: String, window: FloatWindow) {
            // A new float under a tag already in use replaces the old one, which is removed from
            // its parent. EasyFloat instead keeps the old float, refuses the new one and reports
            // createResult false.
            floats.remove(tag)?.remove()
            floats[tag] = window
        }
    }

    class FloatBuilder(private val activity: Activity) {

        private var layoutId = 0
        private var invokeView: OnInvokeView? = null
        private var x = 0
        private var y = 0
        private var left = 0
        private var top = 0
        private var right = -1
        private var bottom = -1
        private var sidePattern = SidePattern.DEFAULT
        private var tag: String? = null
        private val callbacks = FloatCallbacks()

        fun setLayout(layoutId: Int, invokeView: OnInvokeView? = null): FloatBuilder {
            this.layoutId = layoutId
            this.invokeView = invokeView
            return this
        }

        fun setLocation(x: Int, y: Int): FloatBuilder {
            this.x = x
            this.y = y
            return this
        }

        /** The area the float may be dragged in; -1 for right / bottom means the screen edge. */
        fun setBorder(left: Int = 0, top: Int = 0, right: Int = -1, bottom: Int = -1): FloatBuilder {
            this.left = left
            this.top = top
            this.right = right
            this.bottom = bottom
            return this
        }

        fun setSidePattern(sidePattern: SidePattern): FloatBuilder {
            this.sidePattern = sidePattern
            return this
        }

        fun setTag(tag: String?): FloatBuilder {
            this.tag = tag
            return this
        }

        fun registerCallback(builder: FloatCallbacks.Builder.() -> Unit): FloatBuilder {
            callbacks.Builder().builder()
            return this
        }

        fun show() {
            val key = tag ?: activity.componentName.className
            val decor = activity.window?.decorView as? ViewGroup
            if (layoutId == 0 || decor == null || activity.isFinishing) {
                callbacks.createResult?.invoke(false, "No layout or no window for the float", null)
                return
            }
            val view = LayoutInflater.from(activity).inflate(layoutId, decor, false)
            invokeView?.invoke(view)
            // The float is a child view of the activity's decor view, not a window added through
            // the WindowManager as in EasyFloat. So it goes with the activity's views, and its x
            // and y are positions within the decor view.
            decor.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            view.x = x.toFloat()
            view.y = y.toFloat()
            val window = FloatWindow(view, decor)
            add(key, window)
            window.enableDrag(left, top, right, bottom, sidePattern, callbacks)
            callbacks.createResult?.invoke(true, null, view)
        }
    }

    internal class FloatWindow(val view: View, private val parent: ViewGroup) {

        fun remove() {
            parent.removeView(view)
        }

        var sidePattern = SidePattern.DEFAULT
            private set
        var callbacks = FloatCallbacks()
            private set

        @SuppressLint("ClickableViewAccessibility")
        fun enableDrag(left: Int, top: Int, right: Int, bottom: Int, sidePattern: SidePattern, callbacks: FloatCallbacks) {
            this.sidePattern = sidePattern
            this.callbacks = callbacks
            var downX = 0f
            var downY = 0f
            var startX = 0f
            var startY = 0f
            var dragging = false
            val slop = android.view.ViewConfiguration.get(view.context).scaledTouchSlop
            val listener = View.OnTouchListener { v, event ->
                val maxX = (if (right == -1) parent.width else right) - v.width
                val maxY = (if (bottom == -1) parent.height else bottom) - v.height
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.rawX; downY = event.rawY; startX = v.x; startY = v.y; dragging = false
                        false
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val dx = event.rawX - downX
                        val dy = event.rawY - downY
                        if (!dragging && (Math.abs(dx) > slop || Math.abs(dy) > slop)) dragging = true
                        if (dragging) {
                            v.x = (startX + dx).coerceIn(left.toFloat(), maxOf(left, maxX).toFloat())
                            v.y = (startY + dy).coerceIn(top.toFloat(), maxOf(top, maxY).toFloat())
                        }
                        dragging
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        if (!dragging) return@OnTouchListener false
                        if (sidePattern == SidePattern.RESULT_HORIZONTAL) {
                            val center = v.x + v.width / 2f
                            val middle = (left + (if (right == -1) parent.width else right)) / 2f
                            v.animate().x(if (center < middle) left.toFloat() else maxOf(left, maxX).toFloat())
                                .withEndAction { callbacks.dragEnd?.invoke(v) }.start()
                        } else {
                            callbacks.dragEnd?.invoke(v)
                        }
                        true
                    }
                    else -> false
                }
            }
            view.setOnTouchListener(listener)
            (view as? ViewGroup)?.let { group ->
                for (i in 0 until group.childCount) group.getChildAt(i).setOnTouchListener(listener)
            }
        }
    }
}
