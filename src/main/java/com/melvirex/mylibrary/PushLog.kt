package com.melvirex.mylibrary

/**
 * The log tag of the push module.
 */
object PushLog {
    const val logTag = "WoPush"

    val instance: PushLog
        get() = this

    fun tag() = logTag
}
