package app.util

import android.os.Looper
import du.h1_2
import du.i
import du.q0

object MainThreadRunner {

    @JvmStatic
    fun runOnMainThread(runnable: Runnable) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runnable.run()
        } else {
            val scope = q0.a(h1_2.c())
            i.e(scope, null, null, { _, _ -> runnable.run() }, 3, null)
        }
    }

    @JvmStatic
    fun runOnBackgroundThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            val scope = q0.a(h1_2.e())
            i.e(scope, null, null, { _, _ -> runnable.run() }, 3, null)
        }
    }
}
