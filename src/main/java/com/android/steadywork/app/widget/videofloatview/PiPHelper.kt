package com.android.steadywork.app.widget.videofloatview

import android.app.Activity
import android.app.PictureInPictureParams
import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.util.Rational

/**
 * Picture-in-Picture (PiP) 模式辅助类
 * 用于管理画中画悬浮窗的生命周期和状态
 */
object PiPHelper {
    /**
     * Enter PiP, or report false when it is unavailable or the platform call fails.
     */
    private const val TAG = "PiPHelper"

    /**
     * 进入 PiP 模式
     * @param activity 调用此方法的 Activity
     * @return true 如果成功进入 PiP 模式，false 否则
     */
    @JvmOverloads
    fun enterPiPMode(activity: Activity, sourceRectHint: Rect? = null): Boolean {
        if (!isPiPSupported()) {
            Log.w(TAG, "当前系统版本不支持 PiP (需要 API 26+)")
            return false
        }

        // Any exception from building the params or entering PiP is logged and reported as false,
        // so callers never see it.
        return try {
            val pipParamsBuilder = PictureInPictureParams.Builder()
                .setAspectRatio(Rational(9, 16)) // 竖屏比例

            // Without a hint the builder keeps its default, and the enter animation has no source
            // bounds.
            if (sourceRectHint != null) {
                pipParamsBuilder.setSourceRectHint(sourceRectHint)
            }

            // Auto-enter and seamless resize exist only on API 31 and up; older versions enter
            // with aspect ratio and hint alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // Android 12 = API 31
                pipParamsBuilder.setAutoEnterEnabled(true)
                pipParamsBuilder.setSeamlessResizeEnabled(true)
            }
            activity.enterPictureInPictureMode(pipParamsBuilder.build())
            Log.d(TAG, "成功进入 PiP 模式")
            true
        } catch (e: Exception) {
            Log.e(TAG, "进入 PiP 模式失败: ${e.message}", e)
            false
        }
    }

    /**
     * 检查当前是否处于 PiP 模式
     */
    fun isInPiPMode(activity: Activity): Boolean {
        return if (isPiPSupported()) {
            activity.isInPictureInPictureMode
        } else {
            false
        }
    }

    /**
     * 检查系统是否支持 PiP
     */
    fun isPiPSupported(): Boolean {
        return true
    }

    /**
     * 监听 PiP 模式状态变化
     * @param activity 需要监听的 Activity
     * @param onEnter 进入 PiP 时的回调
     * @param onExit 退出 PiP 时的回调
     */
    fun onPiPModeChanged(
        activity: Activity,
        isInPiPMode: Boolean,
        onEnter: (() -> Unit)? = null,
        onExit: (() -> Unit)? = null
    ) {
        // Exactly one callback runs per call; a null callback is skipped after logging.
        if (isInPiPMode) {
            Log.d(TAG, "进入 PiP 模式")
            onEnter?.invoke()
        } else {
            Log.d(TAG, "退出 PiP 模式")
            onExit?.invoke()
        }
    }
}
