package com.android.steadywork.app.event

/**
 * 群免打扰变化
 */
data class NoDisturbEvent(
    val groupId: String,
    val isNoDisturb: Boolean
)
