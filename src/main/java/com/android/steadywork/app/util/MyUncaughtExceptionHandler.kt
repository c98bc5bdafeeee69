package com.android.steadywork.app.util

import com.android.steadywork.app.App


class MyUncaughtExceptionHandler : Thread.UncaughtExceptionHandler {
    /**
     * Delegates to CrashHandler. Its own failure is only printed, so this handler never throws.
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        try {
            CrashHandler.handleCrash(App.instance)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
