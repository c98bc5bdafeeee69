/*
 * Groups today's date with nullable start-work and end-work key/value lists.
 */
package com.android.steadywork.data.model.bean.workspace

data class AskLeaveH5Req(
    val todayDate: String,
    var startWork: List<AskLeaveDataBean>?,
    var endWork: List<AskLeaveDataBean>?
)
