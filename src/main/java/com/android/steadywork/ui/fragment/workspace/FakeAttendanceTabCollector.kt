/*
 * Collects integer counts from a flow and writes each one into the first tab's title as the fake
 * attendance label followed by the count in parentheses, for example "(3)".
 */
package com.android.steadywork.ui.fragment.workspace

import com.android.steadywork.R
import com.android.steadywork.databinding.FragmentTeamStatisticsBinding
import kotlinx.coroutines.flow.FlowCollector

class FakeAttendanceTabCollector(private val fragment: TeamStatisticsFragment) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val fakePunchCount = value
        (fragment.mDatabind as FragmentTeamStatisticsBinding)
            .tabLayout.getTabAt(0)?.text = fragment.getString(R.string.fake_attendance) + "($fakePunchCount)"
    }
}
