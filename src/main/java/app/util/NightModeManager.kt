/*
 * Applies an AppCompat night mode and stores it in private shared preferences, so that
 * applySavedNightMode can restore the choice later. When nothing is stored, the mode defaults to
 * following the system. Each setter applies the mode first and then saves it.
 */
package app.util

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate

object NightModeManager {
    // Used both as the preferences file name and as the key of the stored mode
    const val PREF_NAME = "night_mode_state_sp"

    @JvmStatic
    fun isNightModeSupported(context: Context): Boolean {
        return false
    }

    fun setLightMode(context: Context) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        saveNightMode(context, AppCompatDelegate.MODE_NIGHT_NO)
    }

    fun setDarkMode(context: Context) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        saveNightMode(context, AppCompatDelegate.MODE_NIGHT_YES)
    }

    fun setFollowSystem(context: Context) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        saveNightMode(context, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    /**
     * Reads the value written by saveNightMode and returns MODE_NIGHT_FOLLOW_SYSTEM when no entry
     * exists.
     */
    fun getSavedNightMode(context: Context): Int {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        return prefs.getInt(PREF_NAME, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    /**
     * Reapplies whatever mode was last saved through a setter.
     */
    fun applySavedNightMode(application: Application) {
        val savedNightMode = getSavedNightMode(application)
        AppCompatDelegate.setDefaultNightMode(savedNightMode)
    }

    private fun saveNightMode(context: Context, nightMode: Int) {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putInt(PREF_NAME, nightMode)
        // apply() writes to disk asynchronously, but the in-memory preferences update at once, so
        // a following getSavedNightMode already sees the new value.
        editor.apply()
    }
}
