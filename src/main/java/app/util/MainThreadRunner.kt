/*
 * Runs a Runnable either right away on the calling thread or by launching it on the Main coroutine
 * dispatcher, depending on whether the caller is already on the main looper.
 */
package app.util

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object MainThreadRunner {

    @JvmStatic
    fun runOnMainThread(runnable: Runnable) {
        // Comparing loopers detects the main thread. There the runnable runs synchronously, while
        // callers on other threads return before it executes.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            // A new scope is created on each call and not kept, so the launched job cannot be
            // cancelled from here.
            val scope = CoroutineScope(Dispatchers.Main)
            scope.launch { runnable.run() }
        }
    }

    @JvmStatic
    fun runOnBackgroundThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            val scope = CoroutineScope(Dispatchers.Main)
            scope.launch { runnable.run() }
        }
    }
}
