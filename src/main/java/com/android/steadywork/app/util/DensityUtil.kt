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
    fun dp2pxF(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    @JvmStatic
    fun dip2px(context: Context, dp: Float): Int = dp2px(context, dp)

    @JvmStatic
    fun dip2px(context: Context, dp: Int): Int = dp2px(context, dp.toFloat())

    @JvmStatic
    fun sp2px(context: Context, sp: Float): Int = (sp2pxF(context, sp) + 0.5f).toInt()

    @JvmStatic
    fun sp2px(context: Context, sp: Int): Int = sp2px(context, sp.toFloat())

    @JvmStatic
    fun sp2pxF(context: Context, sp: Float): Float = sp * context.resources.displayMetrics.scaledDensity

    /** 按 AutoSize 适配前的系统密度换算 sp */
    @JvmStatic
    fun unAdapterSp2px(sp: Int): Int = (sp * App.unAdapterDisplayMetrics.scaledDensity + 0.5f).toInt()

    /** 屏幕真实宽度（含系统栏） */
    @JvmStatic
    fun getRealScreenWidth(context: Context): Int {
        val point = Point()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(point)
        return point.x
    }
}
