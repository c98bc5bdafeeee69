/*
 * Orders per-user holiday statistics newest-first by each user's latest leave or clock-in reissue
 * time. Each event becomes milliseconds via toMillis, then a pattern parse, then 0, and the
 * maximum over the events that filterType keeps is the sort key.
 */
package com.android.steadywork.data.model.bean.workspace

import com.android.steadywork.app.ext.getDateWithServerTimeStamp
import com.android.steadywork.app.ext.getStringToLong
import com.android.steadywork.app.ext.toMillis

/** toMillis 无效时解析后端时间串所用的格式 */
private const val REISSUE_DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"

internal fun StatisticsLeaveBean.eventSortTimeMillis(): Long {
    // Only leaves with timeType 2 use the start date-time, and all other leaves sort by startDate
    // alone.
    return if (timeType == 2 && startDateTime.isNotBlank()) {
        startDateTime.toMillis().takeIf { it > 0 }
            ?: startDateTime.getDateWithServerTimeStamp()
            ?: 0L
    } else {
        startDate.getStringToLong("yyyy-MM-dd")
    }
}

internal fun StatisticsReissuesBean.eventSortTimeMillis(): Long {
    return if (dateTime.isNotBlank()) {
        dateTime.toMillis().takeIf { it > 0 }
            ?: dateTime.getDateWithServerTimeStamp(REISSUE_DATE_TIME_PATTERN)
            ?: 0L
    } else {
        date.getStringToLong("yyyy-MM-dd")
    }
}

/**
 * filterType 0 keeps both lists, 1 only leaves and 2 only reissues, so any other value or a user
 * with no events gives 0.
 */
internal fun StatisticsHolidayBean.latestEventSortTimeMillis(filterType: Int = 0): Long {
    val times = buildList {
        if (filterType == 0 || filterType == 1) {
            leaves.forEach { add(it.eventSortTimeMillis()) }
        }
        if (filterType == 0 || filterType == 2) {
            clockInReissues.forEach { add(it.eventSortTimeMillis()) }
        }
    }
    return times.maxOrNull() ?: 0L
}

internal fun List<StatisticsHolidayBean>.sortedByHolidayEventTimeDesc(
    filterType: Int = 0
): List<StatisticsHolidayBean> {
    return sortedWith(compareByDescending { it.latestEventSortTimeMillis(filterType) })
}
