/*
 * Orders schedule detail members by ascending sort value using compareValues, which places a null
 * value before any non-null one.
 */
package com.android.steadywork.ui.fragment.calendar

import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import kotlin.Comparator
import kotlin.comparisons.compareValues

class ScheduleDetailFragmentSetupMembersComparator2 : Comparator<ScheduleDetailResp.Member> {
    override fun compare(o1: ScheduleDetailResp.Member, o2: ScheduleDetailResp.Member): Int {
        return compareValues(o1.sort, o2.sort)
    }
}
