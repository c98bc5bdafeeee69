/*
 * Pairs a total count with system messages, defaulting to zero and empty.
 */
package com.android.steadywork.data.model.bean.message

data class SystemMessageResponse(
    var total: Int = 0,
    var systemMessages: MutableList<SystemMessageBean> = mutableListOf()
)
