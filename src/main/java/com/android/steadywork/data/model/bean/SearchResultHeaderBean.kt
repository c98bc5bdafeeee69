/*
 * Pairs an integer type with a count as an immutable value that is compared by both fields.
 */
package com.android.steadywork.data.model.bean

data class SearchResultHeaderBean(
    val type: Int,
    val count: Int
) {
}
