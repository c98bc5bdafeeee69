/*
 * Key and display text pair, compared by value as a data class.
 */
package com.android.steadywork.data.model.bean.friend

data class Display(
    val displayKey: Int,
    val displayValue: String
)
