/*
 * Returns pixel sizes taken from the display metrics of the context's resources.
 */
package com.dalralia.util

import android.content.Context

/**
 * 屏幕尺寸(像素)
 */
object ScreenUtil {
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
