/*
 * Passes a quick meeting name to the held MeetingFragment's formatQuickMeetingName and returns
 * that result unchanged.
 */
package com.android.steadywork.ui.fragment.calendar

internal class QuickMeetingNameFormatter1(private val meetingFragment: MeetingFragment) : Function1<String, String> {
    override fun invoke(name: String): String {
        return meetingFragment.formatQuickMeetingName(name)
    }
}
