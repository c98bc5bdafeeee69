/*
 * Holds one action sheet entry: its label and an optional color int, and can be put in a Bundle as
 * a Parcelable.
 */
package com.android.steadywork.ui.dialog

import android.os.Parcelable
import androidx.annotation.ColorInt
import kotlinx.parcelize.Parcelize

@Parcelize
data class ActionSheetItem(
    val text: String,
    @ColorInt val textColor: Int? = null
) : Parcelable
