package com.android.steadywork.app.manger

/**
 * Whether a system phone call holds the microphone during an app call or meeting: DEF before any
 * system call, CALL while one lasts, IDLE once it has ended.
 */
enum class OccupiedState {
    DEF,
    CALL,
    IDLE
}
