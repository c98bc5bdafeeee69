/*
 * Holds a list of calendars, each identified by a Long id and an Int tenant id.
 */
package com.android.steadywork.data.model.bean.subscription

data class UpdateCalendarSubscribeStateReq(
    val calendars: List<Calendar>
) {
    data class Calendar(
        val calendarId: Long,
        val calendarTenantId: Int
    )
}
