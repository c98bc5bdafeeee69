/*
 * Builds a selectable copy of a message layout's text. It collects every TextView tagged
 * "copyable" under a ViewGroup, clones each one's text and styling into a new TextView, and places
 * the clones in a new FrameLayout at the offsets they had inside the original. Offsets are worked
 * out from screen coordinates and sizes from measured width and height, so the original must
 * already be laid out for the copy to line up. The returned layout is not attached anywhere.
 */
package com.tencent.qcloud.tuikit.tuichat.component.popmenu

import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * 存放一些消息弹窗页面使用的辅助方法。
 */
object ChatPopUtil {
    // 把所有可复制的 TextView 克隆到新的布局容器中，位置与原布局一致
    fun cloneTextViewToNewGroup(originalViewGroup: ViewGroup): ViewGroup? {
        val textViewsList = findAllTextViews(originalViewGroup)

        if (textViewsList.isNotEmpty()) {
            // 创建新的布局容器
            val newLayout = FrameLayout(originalViewGroup.context)
            // The container takes the original's current pixel size; both values are 0 if it
            // hasn't been laid out yet.
            newLayout.layoutParams = ViewGroup.LayoutParams(originalViewGroup.width, originalViewGroup.height)

            for (textView in textViewsList) {
                val newTextView = getTextView(originalViewGroup, textView)

                // 设置位置
                val targetLocation = IntArray(2)
                textView.getLocationOnScreen(targetLocation)
                val targetX = targetLocation[0]
                val targetY = targetLocation[1]

                val containerLocation = IntArray(2)
                originalViewGroup.getLocationOnScreen(containerLocation)
                val containerX = containerLocation[0]
                val containerY = containerLocation[1]

                // Example: a TextView at screen (140, 620) inside a container at (100, 500) gets
                // margins 40 and 120.
                val relativeX = targetX - containerX
                val relativeY = targetY - containerY

                // The clone keeps the source's measured size, so its text wraps at the same width.
                val layoutParams = FrameLayout.LayoutParams(textView.width, textView.height)
                layoutParams.leftMargin = relativeX
                layoutParams.topMargin = relativeY

                newLayout.addView(newTextView, layoutParams)
            }
            return newLayout
        }
        // Null means no copyable TextView was found, and callers must handle that case.
        return null
    }

    // 递归遍历所有子View，找到所有 tag 为 "copyable" 的 TextView
    fun findAllTextViews(viewGroup: ViewGroup): MutableList<TextView> {
        val textViews = mutableListOf<TextView>()
        for (i in 0 until viewGroup.childCount) {
            val childView = viewGroup.getChildAt(i)
            // The tag is compared through toString(), so any tag object whose string is "copyable"
            // matches. Results are depth-first in child order.
            if (childView is TextView && childView.tag != null && (childView.tag.toString() == "copyable")) {
                textViews.add(childView)
            }
            if (childView is ViewGroup) {
                val childTextViews = findAllTextViews(childView)
                textViews.addAll(childTextViews)
            }
        }
        return textViews
    }

    /**
     * Copies text, colour, pixel text size, typeface, gravity, background and padding. The pixel
     * unit keeps the copied textSize from being scaled a second time.
     */
    fun getTextView(originalViewGroup: ViewGroup, textView: TextView): TextView {
        val newTextView = TextView(originalViewGroup.context)
        newTextView.text = textView.text
        newTextView.setTextColor(textView.currentTextColor)
        newTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.textSize)

        newTextView.typeface = textView.typeface
        newTextView.gravity = textView.gravity
        newTextView.background = textView.background
        newTextView.setTextIsSelectable(true)
        newTextView.isFocusable = true
        // LinkMovementMethod lets links in spanned text respond to taps while the text stays
        // selectable.
        newTextView.movementMethod = LinkMovementMethod.getInstance()
        newTextView.setPadding(textView.paddingLeft, textView.paddingTop, textView.paddingRight, textView.paddingBottom)
        return newTextView
    }
}
