/*
 * Orders meeting record items by startTime, latest first.
 */
package com.android.steadywork.ui.fragment.calendar

import com.android.steadywork.data.model.bean.meeting.MeetingRecord

import java.util.Comparator

import kotlin.comparisons.compareValues

internal class MeetingHistoryPageStartTimeDescComparator : Comparator<MeetingRecord.MeetingRecordItem> {
    override fun compare(
        a: MeetingRecord.MeetingRecordItem,
        b: MeetingRecord.MeetingRecordItem
    ): Int =
        compareValues(b.startTime, a.startTime)
}
