/*
 * Orders meeting record items by startTime, earliest first. compareValues compares the raw
 * startTime values, so equal texts tie and order follows the text.
 */
package com.android.steadywork.ui.fragment.calendar

import com.android.steadywork.data.model.bean.meeting.MeetingRecord

import java.util.Comparator

import kotlin.comparisons.compareValues

internal class MeetingActivePageStartTimeComparator : Comparator<MeetingRecord.MeetingRecordItem> {
    override fun compare(
        a: MeetingRecord.MeetingRecordItem,
        b: MeetingRecord.MeetingRecordItem
    ): Int =
        compareValues(a.startTime, b.startTime)
}
