/*
 * Holds a reissue's date and describe text as two strings.
 */
package com.android.steadywork.data.model.bean.workspace

data class Reissue(
    val date: String = "",
    val describe: String = ""
)
