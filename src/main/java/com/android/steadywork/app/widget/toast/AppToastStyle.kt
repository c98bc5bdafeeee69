/*
 * Hands the toast library a single TextView as the whole toast view, built and styled in code, and
 * has every toast shown at the centre of the screen.
 */
package com.android.steadywork.app.widget.toast

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.TextView
import com.android.steadywork.app.util.DensityUtil
import com.hjq.toast.config.IToastStyle

/**
 * 应用的吐司样式：居中，半透明深色圆角背景，白字
 */
class AppToastStyle : IToastStyle<TextView> {

    /**
     * Padding is 16 dp left and right and 10 dp top and bottom, turned into pixels for this
     * context before the view is built.
     */
    override fun createView(context: Context): TextView {
        val horizontal = DensityUtil.dp2px(context, 16f)
        val vertical = DensityUtil.dp2px(context, 10f)
        return TextView(context).apply {
            id = android.R.id.message
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            // Assigning textSize goes through setTextSize(float), so this is 14 sp; text past five
            // lines is cut off.
            textSize = 14f
            maxLines = 5
            setPadding(horizontal, vertical, horizontal, vertical)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#CC000000"))
                cornerRadius = DensityUtil.dp2px(context, 8f).toFloat()
            }
        }
    }

    override fun getGravity(): Int = Gravity.CENTER
}
