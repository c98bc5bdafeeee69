/*
 * Orders meeting record items by the real moment each one starts. Each startTime is parsed as an
 * ISO date-time with an offset.
 */
package com.android.steadywork.ui.fragment.calendar

import com.android.steadywork.data.model.bean.meeting.MeetingRecord

import java.time.OffsetDateTime
import java.util.Comparator

import kotlin.comparisons.compareValues

internal class MeetingRecordStartInstantComparator : Comparator<MeetingRecord.MeetingRecordItem> {
    override fun compare(
        a: MeetingRecord.MeetingRecordItem,
        b: MeetingRecord.MeetingRecordItem
    ): Int {
        // Converting to Instant makes different offsets comparable: 10:00+02:00 sorts before
        // 09:30+00:00, because they are 08:00 and 09:30 UTC. Text that fails to parse throws out
        // of compare.
        val aStartTime = OffsetDateTime.parse(a.startTime).toInstant()
        val bStartTime = OffsetDateTime.parse(b.startTime).toInstant()
        return compareValues(aStartTime, bStartTime)
    }
}
