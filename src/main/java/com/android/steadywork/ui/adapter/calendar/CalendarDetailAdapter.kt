/*
 * Builds a node list that mixes month headers and schedule entries, each drawn by its own provider
 * across the full row span.
 */
package com.android.steadywork.ui.adapter.calendar

import com.android.steadywork.data.model.bean.calendar.CalendarDetailMonth
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

class CalendarDetailAdapter :BaseNodeAdapter(){
    init {

        addFullSpanNodeProvider(CalendarDetailNodeProvider())

        addFullSpanNodeProvider(CalendarDetailItemProvider())
    }

    /**
     * CalendarDetailMonth maps to 0 and ScheduleEventBean.Schedule maps to 1. Any other node type
     * gets -1.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        return when (data[position]) {
            is CalendarDetailMonth -> 0
            is ScheduleEventBean.Schedule -> 1
            else -> -1
        }
    }
}
