/*
 * Lets a NestedScrollView have its scrolling switched off at runtime. When isIntercept is false,
 * both touch handlers return false, so the view neither takes gestures from its children nor
 * scrolls itself.
 */
package com.android.steadywork.app.widget.scrollView

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class StatisticsScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NestedScrollView(context, attrs) {

    var isIntercept = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (isIntercept) {
            super.onInterceptTouchEvent(ev)
        } else {
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (isIntercept) {
            super.onTouchEvent(ev)
        } else {
            false
        }
    }
}
