/*
 * Measures the navigation bar and tells whether it is shown, choosing a method by API level. From
 * API 30 it reads the navigationBars inset of the current window metrics. Below that, it compares
 * the display's real size with its app size along the axis given by rotation. An optional Display
 * replaces the default display only on the older path.
 */
package com.android.steadywork.app.util

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.Display
import android.view.Surface
import android.view.WindowInsets
import android.view.WindowManager
import androidx.annotation.RequiresApi

object NavigationBarUtils {
    fun getNavigationBarHeight(
        context: Context,
        display: Display? = null
    ): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getHeightApi30AndAbove(context)
        } else {
            getHeightApi17To29(context, display)
        }
    }

    fun isNavigationBarShown(
        context: Context,
        display: Display? = null
    ): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            isShownApi30AndAbove(context)
        } else {
            isShownApi17To29(context, display)
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun getHeightApi30AndAbove(
        context: Context
    ): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Only the bottom inset is read, so a bar placed on a side edge gives 0.
        val windowMetrics = windowManager.currentWindowMetrics
        val windowInsets = windowMetrics.windowInsets
        val insets = windowInsets.getInsets(WindowInsets.Type.navigationBars())
        return insets.bottom
    }
    
    @RequiresApi(Build.VERSION_CODES.R)
    private fun isShownApi30AndAbove(
        context: Context
    ): Boolean {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val windowMetrics = windowManager.currentWindowMetrics
        val windowInsets = windowMetrics.windowInsets
        val navigationInsets = windowInsets.getInsets(WindowInsets.Type.navigationBars())
        val gestureInsets = windowInsets.getInsets(WindowInsets.Type.tappableElement())
        // A bottom tappableElement inset also counts as shown, even when navigationBars reports 0.
        return navigationInsets.bottom > 0 || gestureInsets.bottom > 0
    }
    
    private fun getHeightApi17To29(
        context: Context,
        display: Display?
    ): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // A null display falls back to the default display of this context's window manager.
        val targetDisplay = display ?: windowManager.defaultDisplay

        val fullSize = Point()
        val basicSize = Point()

        // getRealSize covers the full screen and getSize only the area left to the app, so their
        // difference is the area held by system decorations.
        targetDisplay.getRealSize(fullSize)
        targetDisplay.getSize(basicSize)

        // In portrait the height gap is used, for example 2400 - 2272 =
        // 128. In landscape the width gap is used with no subtraction.
        val result = when (targetDisplay.rotation) {
            Surface.ROTATION_0 -> (fullSize.y - basicSize.y)
            Surface.ROTATION_180 -> (fullSize.y - basicSize.y)
            Surface.ROTATION_90 -> (fullSize.x - basicSize.x)
            Surface.ROTATION_270 -> (fullSize.x - basicSize.x)
            else -> 0
        }
        // Clamped so the result is never negative.
        return result.coerceAtLeast(0)
    }

    private fun getHeightLegacy(context: Context): Int {
        val resources = context.resources
        // Reads the platform dimen navigation_bar_height by name and returns 0 when the resource
        // is not found. The value does not depend on whether the bar is visible.
        val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (identifier > 0) {
            resources.getDimensionPixelSize(identifier)
        } else {
            0
        }
    }

    /**
     * 检查导航栏是否显示 (API 30 以下)
     *
     * @param context 上下文对象
     * @param display 要检查的 Display 对象，可以为 null 使用默认显示
     * @return 导航栏是否显示
     */
    private fun isShownApi17To29(
        context: Context,
        display: Display?
    ): Boolean {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val targetDisplay = display ?: windowManager.defaultDisplay

        val fullSize = Point()
        targetDisplay.getRealSize(fullSize)

        val basicSize = Point()
        targetDisplay.getSize(basicSize)

        return when (targetDisplay.rotation) {
            // Shown means the real size exceeds the app size on the axis for that rotation: height
            // when upright, width when sideways.
            Surface.ROTATION_0 -> fullSize.y > basicSize.y
            Surface.ROTATION_90 -> fullSize.x > basicSize.x
            Surface.ROTATION_180 -> fullSize.y > basicSize.y
            Surface.ROTATION_270 -> fullSize.x > basicSize.x
            else -> false
        }
    }

    /**
     * 是否显示底部导航栏
     */
    private fun isShownLegacy(context: Context): Boolean {
        // Goes through the public dispatcher, so it follows the same API-level branch and the
        // default display.
        return getNavigationBarHeight(context) > 0
    }
}
