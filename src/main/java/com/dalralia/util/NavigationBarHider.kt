/*
 * Hides or shows the navigation bar for an Activity or a bare Window, choosing by API level
 * between WindowInsetsController on API 30 and above and the deprecated systemUiVisibility flags
 * below. Hiding sets swipe-to-show transient bars, so the user can still reach navigation. The
 * overlay variant also lays the window out edge to edge with a transparent navigation bar and
 * applies both the AndroidX and the platform controller.
 */
package com.dalralia.util

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * 隐藏导航栏工具类
 */
object NavigationBarHider {

    /**
     * 隐藏导航栏
     * @param activity 需要隐藏导航栏的 Activity
     */
    fun hideNavigationBar(activity: Activity) {
        // If the window has no insets controller, the let block is skipped and nothing is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11.0 及以上版本使用 WindowInsetsController
            activity.window.insetsController?.let { controller ->
                controller.hide(WindowInsets.Type.navigationBars())
                // A swipe shows the bars briefly, after which they hide again on their own.
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            // Android 11.0 以下版本使用 SystemUiVisibility
            @Suppress("DEPRECATION")
            activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decor;
            // showNavigationBar clears it again on these API levels.
            activity.window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }
    /**
     * 显示导航栏
     * @param activity 需要显示导航栏的 Activity
     */
    fun showNavigationBar(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Only the bar is shown; the swipe behavior set while hiding is left in place.
            activity.window.insetsController?.show(WindowInsets.Type.navigationBars())
        } else {
            @Suppress("DEPRECATION")
            activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }



    /**
     * 为悬浮窗隐藏导航栏
     * @param window 悬浮窗口
     */
    fun hideNavigationBarForOverlayWindow(window: android.view.Window) {
        // 使用 WindowCompat 设置
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // 设置窗口标志
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // 设置Navigation Bar为透明
        window.setNavigationBarColor(Color.TRANSPARENT)


        // 使用 WindowInsetsController 隐藏导航栏
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.hide(WindowInsetsCompat.Type.navigationBars())

        // 设置导航栏行为
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        // 针对 Android 11+ (API 30+) 的特殊处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and above, the same hide and swipe behavior are applied again directly to
            // the platform controller.
            window.insetsController?.let { systemController ->
                systemController.hide(android.view.WindowInsets.Type.navigationBars())
                systemController.systemBarsBehavior =
                    android.view.WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }

        // 针对 Android 10 及以下版本
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // LAYOUT_STABLE with LAYOUT_HIDE_NAVIGATION lays content out as if the bar were
            // already hidden, so content does not shift when it appears or disappears.
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    )
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }
    }
}
