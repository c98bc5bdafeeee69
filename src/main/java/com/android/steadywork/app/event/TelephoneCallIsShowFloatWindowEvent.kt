package com.android.steadywork.app.event

/**
 * 电话呼叫时是否显示悬浮窗
 */
data class TelephoneCallIsShowFloatWindowEvent(
    val isShow: Boolean     // true 显示悬浮窗
)
