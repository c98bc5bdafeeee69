/*
 * Converts dp and sp to pixels and reads screen and window sizes. Variants that take a Context use
 * that context's current display metrics, so they follow any density adaptation applied to its
 * resources. Variants without one use the system metrics. unAdapterSp2px reads the metrics App
 * kept aside.
 */
package com.android.steadywork.app.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.view.WindowManager
import com.android.steadywork.app.App

/**
 * dp、sp 与 px 换算（按当前适配后的屏幕密度；unAdapter 开头的按系统原始密度）
 */
object DensityUtil {

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at density
     * 2.75 is 27.5, plus 0.5 gives 28 px.
     */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int = dp2px(context, dp.toFloat())

    @JvmStatic
    fun dp2px(context: Context, dp: Double): Int = dp2px(context, dp.toFloat())

    /** 不依赖 Context，按系统密度换算 */
    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(dp: Int): Int = dp2px(dp.toFloat())

    /**
     * Left unrounded for drawing code that needs fractional pixels.
     */
    @JvmStatic
    fun dp2pxF(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    @JvmStatic
    fun dip2px(context: Context, dp: Float): Int = dp2px(context, dp)

    @JvmStatic
    fun dip2px(context: Context, dp: Int): Int = dp2px(context, dp.toFloat())

    /**
     * Uses scaledDensity through sp2pxF, so the user's font scale is included: 14 sp at
     * scaledDensity 3.3 is 46.2, plus 0.5 truncates to 46 px.
     */
    @JvmStatic
    fun sp2px(context: Context, sp: Float): Int = (sp2pxF(context, sp) + 0.5f).toInt()

    @JvmStatic
    fun sp2px(context: Context, sp: Int): Int = sp2px(context, sp.toFloat())

    @JvmStatic
    fun sp2pxF(context: Context, sp: Float): Float = sp * context.resources.displayMetrics.scaledDensity

    /** 按 AutoSize 适配前的系统密度换算 sp */
    @JvmStatic
    fun unAdapterSp2px(sp: Int): Int = (sp * App.unAdapterDisplayMetrics.scaledDensity + 0.5f).toInt()

    /** 屏幕高度 */
    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** 应用窗口可用高度（不含状态栏和导航栏） */
    @JvmStatic
    fun getWindowHeight(context: Context): Int {
        val rect = android.graphics.Rect()
        (context as? android.app.Activity)?.window?.decorView?.getWindowVisibleDisplayFrame(rect)
        // If the context is not an Activity, or the frame is still empty, rect stays zero-sized
        // and the full display height is used instead.
        return if (rect.height() > 0) rect.height() else context.resources.displayMetrics.heightPixels
    }

    /** 指定颜色、四角圆角（dp）的背景 */
    @JvmStatic
    fun createRoundedDrawable(color: Int, topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float): android.graphics.drawable.Drawable {
        val density = Resources.getSystem().displayMetrics.density
        return android.graphics.drawable.GradientDrawable().apply {
            setColor(color)
            // GradientDrawable takes eight values, an x/y pair for each corner clockwise from
            // top-left. Each dp radius is therefore doubled into its pair and scaled by the system
            // density.
            cornerRadii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
                .map { it * density }.toFloatArray()
        }
    }

    /** 屏幕真实宽度（含系统栏） */
    @JvmStatic
    fun getRealScreenWidth(context: Context): Int {
        val point = Point()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(point)
        return point.x
    }
}
