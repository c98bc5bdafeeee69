package com.android.steadywork.app.event

/**
 * 通话状态变化（EventBus）
 */
data class TelephoneCallStatusEvent(
    val status: Int,        // CallStatusType
    val action: Int = 0     // 1 开始通话，2 通话结束
)
