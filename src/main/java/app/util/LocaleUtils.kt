/*
 * Maps the context's first configured locale onto one of three app locales: English, Simplified
 * Chinese or Traditional Chinese.
 */
package app.util

import android.content.Context
import java.util.Locale

object LocaleUtils {

    fun getAppLocale(context: Context?): Locale? {
        // A null context, or any null along the chain, makes the method return null.
        var locale = context?.resources?.configuration?.locales?.get(0)
        if (locale != null) {
            val languageCode = locale.language
            locale = when (languageCode) {
                "en" -> Locale.ENGLISH
                "zh" -> {
                    // For example, zh-HK falls through to Simplified Chinese, and any language
                    // other than zh becomes English.
                    when (locale.country) {
                        "CN" -> Locale.SIMPLIFIED_CHINESE
                        "TW" -> Locale.TRADITIONAL_CHINESE
                        else -> Locale.SIMPLIFIED_CHINESE
                    }
                }
                else -> Locale.ENGLISH
            }
        }
        return locale
    }
}
