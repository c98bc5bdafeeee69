/*
 * Country code paired with a sortNo value, defaulting to empty and zero.
 */
package com.android.steadywork.data.model.bean

data class CountryRespBean (
    var countryCode: String = "",
    var sortNo: Int = 0
)
