/*
 * Reads this app's own manifest meta-data by key as a string. It gives an empty string when the
 * entry is missing or unusable, or when the lookup fails.
 */
package app.store

import android.content.Context
import android.content.pm.PackageManager

object MetaDataReader {

    fun readMetaData(context: Context, key: String): String {
        val packageManager = context.packageManager

        try {
            // Without GET_META_DATA the returned info carries no metaData bundle.
            val applicationInfo = packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            val metaData = applicationInfo.metaData ?: return ""
            if (metaData.containsKey(key)) {
                val paramValue = metaData.getString(key)
                if (!paramValue.isNullOrEmpty()) {
                    return paramValue
                }
                // Fall back to an integer entry when there is no non-empty string value
                val numberValue = metaData.getInt(key, Int.MIN_VALUE)
                // Int.MIN_VALUE marks a missing int, so an int entry of 42 returns "42", while an
                // int entry equal to Int.MIN_VALUE also yields "".
                return numberValue.takeIf { it != Int.MIN_VALUE }?.let { it.toString() } ?: ""
            } else {
                return ""
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return ""
    }
}
