package com.android.steadywork.app.util

import com.android.steadywork.app.App


class MyUncaughtExceptionHandler : Thread.UncaughtExceptionHandler {
    private val defaultHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    /**
     * Delegates to CrashHandler. Its own failure is printed and the crash is handed to the
     * handler that was the default before this one, which reports it and ends the process.
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        try {
            CrashHandler.handleCrash(App.instance)
        } catch (ex: Exception) {
            ex.printStackTrace()
            defaultHandler?.uncaughtException(t, e)
        }
    }
}
