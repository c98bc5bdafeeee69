/*
 * A static, Java-callable wrapper that turns a color resource id into a color int through
 * ContextCompat.
 */
package com.android.steadywork.app.util

import android.content.Context

object ResourceUtil {
    @JvmStatic
    /**
     * 获取颜色
     */
    fun getColor(context: Context, colorId: Int) = androidx.core.content.ContextCompat.getColor(context, colorId)
}
