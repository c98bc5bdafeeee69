/*
 * On each global layout, resizes the activity's content child to the visible window frame. When
 * the hidden part exceeds a quarter of the root height, the child shrinks to the visible bottom;
 * otherwise it returns to match_parent. The child is looked up once, so assistActivity must be
 * called after setContentView.
 */
package com.android.steadywork.app.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

/**
 * 全屏/沉浸式状态栏下 adjustResize 不生效时，键盘弹出按可见区域调整内容高度，避免遮住输入框
 */
class AndroidBug5497Workaround private constructor(activity: Activity) {
    private val childOfContent: View? = activity.findViewById<FrameLayout>(android.R.id.content)?.getChildAt(0)
    private var usableHeightPrevious = 0

    init {
        childOfContent?.viewTreeObserver?.addOnGlobalLayoutListener { possiblyResizeChildOfContent() }
    }

    private fun possiblyResizeChildOfContent() {
        val child = childOfContent ?: return
        val layoutParams = child.layoutParams ?: return
        val rect = Rect()
        child.getWindowVisibleDisplayFrame(rect)
        // The frame's bottom is the usable height; e.g. a 2000 px root with a bottom of 1200 px
        // gives a difference of 800, which exceeds 500, so the child becomes 1200 px tall.
        val usableHeightNow = rect.bottom
        // Layouts that leave the visible bottom unchanged are skipped, so the requestLayout below
        // does not set off another resize.
        if (usableHeightNow != usableHeightPrevious) {
            val usableHeightSansKeyboard = child.rootView.height
            val heightDifference = usableHeightSansKeyboard - usableHeightNow
            // 差值超过屏幕高度的 1/4 视为键盘弹出
            layoutParams.height = if (heightDifference > usableHeightSansKeyboard / 4) {
                usableHeightSansKeyboard - heightDifference
            } else {
                FrameLayout.LayoutParams.MATCH_PARENT
            }
            child.requestLayout()
            usableHeightPrevious = usableHeightNow
        }
    }

    companion object {
        @JvmStatic
        fun assistActivity(activity: Activity) {
            AndroidBug5497Workaround(activity)
        }
    }
}
