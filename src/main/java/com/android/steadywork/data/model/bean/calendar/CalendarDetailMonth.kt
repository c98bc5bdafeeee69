/*
 * Groups child list nodes under one month's start time as a BaseNode tree parent.
 */
package com.android.steadywork.data.model.bean.calendar

import com.chad.library.adapter.base.entity.node.BaseNode

data class CalendarDetailMonth(
    val startTime: String,
    override var childNode: MutableList<BaseNode>?
) : BaseNode()
