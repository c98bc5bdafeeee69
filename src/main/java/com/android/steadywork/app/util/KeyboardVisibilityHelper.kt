/*
 * Reports the soft keyboard height to a callback from two sources: the IME bottom inset given to
 * the decor view, and the drop in the window's visible frame seen on each global layout. Both feed
 * resolveHeight and then publishHeight, which drops repeats. Listening runs only between register
 * and unregister.
 */
package com.android.steadywork.app.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * 优先用 WindowInsets.Type.ime() 获取键盘高度，否则以 root 可见区域高度差估算。
 */
class KeyboardVisibilityHelper(
    activity: Activity,
    private val diffListener: (heightDiff: Int) -> Unit
) {

    private val decorView: View = activity.window.decorView
    private val rootView: View = activity.findViewById(android.R.id.content)

    /** 上一帧可见区域高度；0 表示尚未有稳定基准 */
    private var previousVisibleHeight: Int = 0

    private var lastImeInset: Int = 0

    /** 上次向外通知的高度，用于去重 */
    private var lastReportedHeight: Int = 0

    private var lastOrientation: Int = activity.resources.configuration.orientation

    /**
     * The insets are returned as received, so nothing is consumed here. Each dispatch re-publishes
     * using the inset alone.
     */
    private val insetListener = OnApplyWindowInsetsListener { _, insets ->
        lastImeInset = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        publishHeight(resolveHeight())
        insets
    }

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)
        val visibleHeight = rect.height()
        val orientation = activity.resources.configuration.orientation
        // A rotation changes the visible height without any keyboard, so it only resets the
        // baseline and reports nothing.
        if (orientation != lastOrientation) {
            lastOrientation = orientation
            previousVisibleHeight = visibleHeight
            return@OnGlobalLayoutListener
        }
        if (previousVisibleHeight == 0) {
            previousVisibleHeight = visibleHeight
            return@OnGlobalLayoutListener
        }

        val heightDiff = (previousVisibleHeight - visibleHeight).coerceAtLeast(0)
        // The threshold is 12% of the content height, with a floor of 80 px. For a 2000 px root it
        // is 240, so a drop from 2200 to 1400 (800) counts as the keyboard opening.
        val minHeightDiff = (rootView.height * 0.12f).toInt().coerceAtLeast(80)
        when {
            heightDiff > minHeightDiff -> {
                val imeHeight = resolveHeight(heightDiff)
                publishHeight(imeHeight)
                // The baseline moves only when a threshold is crossed, so small layout changes are
                // all measured against the same reference.
                previousVisibleHeight = visibleHeight
            }
            // Closing is detected only after a nonzero height was reported. The stale inset is
            // cleared so resolveHeight cannot bring it back.
            visibleHeight > previousVisibleHeight + minHeightDiff &&
                lastReportedHeight > 0 -> {
                lastImeInset = 0
                publishHeight(0)
                previousVisibleHeight = visibleHeight
            }
        }
    }

    private fun resolveHeight(layoutDiff: Int = 0): Int = when {
        // With an inset of 850 and a layout diff of 800, the result is 850.
        lastImeInset > 0 && layoutDiff > 0 -> lastImeInset.coerceAtLeast(layoutDiff)
        lastImeInset > 0 -> lastImeInset
        else -> layoutDiff
    }

    private fun publishHeight(keyboardHeight: Int) {
        val h = keyboardHeight.coerceAtLeast(0)
        if (h == lastReportedHeight) return
        lastReportedHeight = h
        diffListener.invoke(h)
    }

    fun register() {
        ViewCompat.setOnApplyWindowInsetsListener(decorView, insetListener)
        ViewCompat.requestApplyInsets(decorView)
        rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun unregister() {
        ViewCompat.setOnApplyWindowInsetsListener(decorView, null)
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        if (lastReportedHeight != 0) {
            lastReportedHeight = 0
            lastImeInset = 0
            diffListener.invoke(0)
        }
    }
}
