/*
 * Checks that MainThreadRunner.runOnMainThread runs work on the main looper's thread both when it
 * is handed over from a background thread and when it is handed over from the test's own thread.
 * Each block records the thread it ran on.
 */
package app.util

import android.os.Looper
import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainThreadRunnerTest {

    @Test
    fun workGivenFromABackgroundThreadOrTheMainThreadRunsOnTheMainThread() {
        val ranOn = Collections.synchronizedList(mutableListOf<Thread>())
        val background = Thread { MainThreadRunner.runOnMainThread { ranOn += Thread.currentThread() } }
        background.start()
        background.join()
        MainThreadRunner.runOnMainThread { ranOn += Thread.currentThread() }
        // Idling the main looper runs whatever the two calls posted to it, so both entries are in
        // the list before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(Looper.getMainLooper().thread, Looper.getMainLooper().thread), ranOn.toList())
    }
}
