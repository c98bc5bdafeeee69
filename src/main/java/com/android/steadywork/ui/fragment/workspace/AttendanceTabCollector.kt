/*
 * Collects integer counts from a flow and writes each one into the title of tab index 1 as the
 * attendance label followed by the count in parentheses.
 */
package com.android.steadywork.ui.fragment.workspace

import com.android.steadywork.R
import com.android.steadywork.databinding.FragmentTeamStatisticsBinding
import kotlinx.coroutines.flow.FlowCollector

class AttendanceTabCollector(private val fragment: TeamStatisticsFragment) : FlowCollector<Int> {
    /**
     * If the tab layout has no tab at index 1, the safe call skips the update.
     */
    override suspend fun emit(value: Int) {
        val attendancePunchCount = value
        (fragment.mDatabind as FragmentTeamStatisticsBinding)
            .tabLayout.getTabAt(1)?.text = fragment.getString(R.string.attendance) + "($attendancePunchCount)"
    }
}
