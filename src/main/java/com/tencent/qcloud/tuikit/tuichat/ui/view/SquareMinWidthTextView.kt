/*
 * Text view that measures normally and then becomes a square with the height as its side whenever
 * it came out narrower than tall; for example, a 30x48 single-character label turns 48x48. Wider
 * results are left as measured.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class SquareMinWidthTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 先调用父类方法以获取正常的测量规格
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // 获取实际测量的高度
        val measuredHeight: Int = measuredHeight

        // 宽度小于高度时，设为以高度为边长的正方形
        if (measuredWidth < measuredHeight) {
            setMeasuredDimension(measuredHeight, measuredHeight)
        }
    }
}
