/*
 * Holds a single key and value pair; both default to empty strings.
 */
package com.android.steadywork.data.model.bean.workspace

data class AskLeaveDataBean(
    val key: String = "",
    val value: String = ""
)
