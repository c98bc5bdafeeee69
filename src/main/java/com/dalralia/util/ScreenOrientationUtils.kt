/*
 * Any orientation but landscape, including square or undefined, is treated as portrait here.
 */
package com.dalralia.util

import android.content.Context
import android.content.res.Configuration

/**
 * 屏幕方向
 */
object ScreenOrientationUtils {
    fun isPortrait(context: Context): Boolean =
        context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
}
