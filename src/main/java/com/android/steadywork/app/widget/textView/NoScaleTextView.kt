package com.android.steadywork.app.widget.textView

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView whose text keeps its size whatever font scale the system is set to: sizes given in sp
 * are laid out as dp.
 */
open class NoScaleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // The size read from XML has been multiplied by the font scale; take it back out.
        val fontScale = resources.configuration.fontScale
        if (fontScale > 0f) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize / fontScale)
        }
    }

    override fun setTextSize(size: Float) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
    }
}
