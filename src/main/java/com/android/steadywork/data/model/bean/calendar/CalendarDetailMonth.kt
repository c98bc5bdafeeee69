package com.android.steadywork.data.model.bean.calendar

import n9.b_2

/**
 * Month node; childNode may be null, so callers must handle it.
 */
data class CalendarDetailMonth(
    val startTime: String,
    override var childNode: MutableList<b_2>?
) : b_2()
