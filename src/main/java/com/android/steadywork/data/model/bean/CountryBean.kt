/*
 * Country record with codes and Simplified Chinese, English and Traditional Chinese names.
 */
package com.android.steadywork.data.model.bean

import android.content.Context
import app.util.LocaleUtils
import java.util.Locale

data class CountryBean(
    var countryCode: String = "",
    var areaCode: String = "",
    var cnName: String = "",
    var enName: String = "",
    var tcName: String = ""
) {

    /**
     * Picks the name by exact Locale equality, so a locale such as en-US, or any unmatched one,
     * falls back to cnName.
     */
    fun getName(context: Context): String {
        val appLocal = LocaleUtils.getAppLocale(context)
        if (appLocal == Locale.ENGLISH) {
            return this.enName
        } else if (appLocal == Locale.SIMPLIFIED_CHINESE) {
            return this.cnName
        } else if (appLocal == Locale.TRADITIONAL_CHINESE) {
            return this.tcName
        } else {
            return this.cnName
        }
    }
}
