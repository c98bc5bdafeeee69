package com.android.steadywork.app.ext

import android.graphics.Typeface
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes

/**
 * TextView 中一段带颜色（可点击）的文字
 */
data class ClickablePart(
    val text: String,
    @ColorInt val color: Int,
    val onClick: (() -> Unit)? = null,
    val underline: Boolean = false,
    val style: Int = Typeface.NORMAL
)

/**
 * 以资源 ID 描述的 [ClickablePart]
 */
data class ClickablePartRes(
    @StringRes val textResId: Int,
    @ColorRes val colorResId: Int,
    val onClick: (() -> Unit)? = null,
    val underline: Boolean = false,
    val style: Int = Typeface.NORMAL
)
