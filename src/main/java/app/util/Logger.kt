/*
 * Passes messages to android.util.Log only when the process-wide level is at least the threshold
 * of the method called. Higher numbers therefore print more, from ERROR at 1 up to VERBOSE at 5.
 */
package app.util

import android.util.Log

object Logger {

    const val LEVEL_OFF = 0
    const val LEVEL_DEBUG = 4
    const val LEVEL_INFO = 3
    const val LEVEL_WARN = 2
    const val LEVEL_ERROR = 1
    const val LEVEL_VERBOSE = 5

    /**
     * At LEVEL_VERBOSE (5) every method prints, while LEVEL_OFF (0) silences all of them because
     * every threshold is at least 1.
     */
    private var level = LEVEL_VERBOSE // By default all levels are printed

    @JvmStatic
    fun setLevel(logLevel: Int) {
        level = logLevel
    }

    @JvmStatic
    fun getLevel(): Int {
        return level
    }

    @JvmStatic
    fun debug(tag: String?, message: String?) {
        if (level >= LEVEL_DEBUG) {
            // A null message throws NullPointerException here, but only when the level lets the
            // call through.
            Log.d(tag, message!!)
        }
    }

    @JvmStatic
    fun info(tag: String?, message: String?) {
        if (level >= LEVEL_INFO) {
            Log.i(tag, message!!)
        }
    }

    @JvmStatic
    fun warn(tag: String?, message: String?) {
        if (level >= LEVEL_WARN) {
            Log.w(tag, message!!)
        }
    }

    @JvmStatic
    fun error(tag: String?, message: String?) {
        if (level >= LEVEL_ERROR) {
            Log.e(tag, message!!)
        }
    }

    @JvmStatic
    fun errorWithException(tag: String?, message: String?, exception: Exception?) {
        if (level >= LEVEL_ERROR) {
            // Unlike the other methods, this one passes a null message on without the non-null
            // assertion.
            Log.e(tag, message, exception)
        }
    }

    @JvmStatic
    fun verbose(tag: String?, message: String?) {
        if (level >= LEVEL_VERBOSE) {
            Log.v(tag, message!!)
        }
    }

    @JvmStatic
    fun flush() {

    }
}
