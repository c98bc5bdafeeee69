/*
 * Checks that a dark mode chosen through NightModeManager is stored for the application.
 * applySavedNightMode must then put it back as AppCompat's default night mode, even after the
 * default was changed in between.
 */
package app.util

import androidx.appcompat.app.AppCompatDelegate
import org.robolectric.RuntimeEnvironment
import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NightModeManagerTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /** The default night mode is process-wide: the next test starts as a new process would. */
    @After
    fun forgetNightMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test
    fun darkModeChosenInSettingsIsRestoredOnTheNextStart() {
        // With nothing saved yet, the stored mode reads as following the system.
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, NightModeManager.getSavedNightMode(app))
        NightModeManager.setDarkMode(app)
        // Overwriting the process-wide default stands for a new start, so only the saved setting
        // can bring back MODE_NIGHT_YES.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        NightModeManager.applySavedNightMode(app)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
