/*
 * Frame layout that measures normally and then raises its measured width to at least its measured
 * height: a 40x60 result becomes 60x60, while 100x60 stays as it is. Height is never changed, and
 * children keep the sizes measured before the widening.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SquareMinWidthFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 先执行标准测量
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // 获取实际测量尺寸
        val measuredWidth = measuredWidth
        val measuredHeight = measuredHeight

        // 宽度不小于高度
        val finalWidth = measuredWidth.coerceAtLeast(measuredHeight)

        // 强制设置测量尺寸
        setMeasuredDimension(finalWidth, measuredHeight)
    }
}
