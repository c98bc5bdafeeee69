package com.tencent.qcloud.tuikit.tuichat.util

import android.app.Activity
import android.graphics.Color
import android.view.View
import app.util.NightModeManager

/**
 * Fits a plain (non-app-base) activity of the chat kit into the app's look: a transparent status
 * bar drawn over by the screen's own status bar view, dark or light icons after the night mode.
 */
object ThemeUtil {
    @JvmStatic
    fun applyTheme(activity: Activity) {
        val window = activity.window ?: return
        window.statusBarColor = Color.TRANSPARENT
        var flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (!NightModeManager.isNightModeSupported(activity)) {
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = flags
    }
}
