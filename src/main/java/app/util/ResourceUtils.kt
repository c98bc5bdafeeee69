/*
 * Looks up resources by name in the app's own package through getIdentifier.
 */
package app.util

import android.content.Context

object ResourceUtils {

    @JvmStatic
    fun getDrawableId(context: Context, key: String): Int {
        // Returns 0 when no drawable has that name.
        return context.resources.getIdentifier(key, "drawable", context.packageName)
    }

    @JvmStatic
    fun getIntegerResource(context: Context, key: String): Int {
        val resId = context.resources.getIdentifier(key, "integer", context.packageName)
        // getIdentifier yields 0 for unknown names, so a missing integer resource reads as 0,
        // which looks the same as a stored zero.
        return if (resId != 0) {
            context.resources.getInteger(resId)
        } else {
            0
        }
    }
}
