/*
 * Carries a single title, which callers may omit because it has a default.
 */
package com.android.steadywork.data.model.bean.calendar

data class TodoAllListBean(
    val title: String = ""
)
