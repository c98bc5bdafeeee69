/*
 * Styles a text view as a badge entirely in its constructor. It gets a red rounded-rectangle
 * background and white centered text, and every size is converted from dp through DensityUtil, so
 * no layout attributes are needed.
 */
package com.android.steadywork.app.widget.viewpager

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView

import com.android.steadywork.R
import com.android.steadywork.app.util.DensityUtil


class RedCircleDotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var defaultBackGround: GradientDrawable = GradientDrawable()

    init {
        defaultBackGround.shape = GradientDrawable.RECTANGLE
        defaultBackGround.setColor(resources.getColor(R.color.red_dot_bg))
        // With an 8dp radius and a 16dp height, a one-character badge at the 16dp minimum width is
        // a circle, and longer text stretches it into a pill.
        defaultBackGround.cornerRadius = DensityUtil.dp2px(context, 8).toFloat()
        background = defaultBackGround
        //set text
        setTextColor(Color.WHITE)
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            DensityUtil.dp2px(context, 11).toFloat()
        )
        height = DensityUtil.dp2px(context, 16)
        minWidth = DensityUtil.dp2px(context, 16)
        setPadding(
            DensityUtil.dp2px(context, 3), 0, DensityUtil.dp2px(context, 3), 0
        )
        gravity = Gravity.CENTER
    }
}
