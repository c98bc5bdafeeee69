package com.android.steadywork.app.event

/**
 * 通话悬浮窗文字变化（EventBus）
 */
data class TelephoneCallFloatWindowTextEvent(
    val text: String
)
