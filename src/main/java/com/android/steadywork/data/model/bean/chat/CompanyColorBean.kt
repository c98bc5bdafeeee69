/*
 * Mutable data holder pairing a color string with a selected flag.
 */
package com.android.steadywork.data.model.bean.chat

data class CompanyColorBean(
        var selected: Boolean,
        var color: String
)
