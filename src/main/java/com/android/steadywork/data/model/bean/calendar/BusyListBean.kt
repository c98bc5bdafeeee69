/*
 * Describes a user's busy state: a flag, a user id, a reassignable nullable nickname, and a list
 * of nested UserBusy entries.
 */
package com.android.steadywork.data.model.bean.calendar

import java.util.ArrayList

data class BusyListBean(
    val tenantId: Int,
    val busy: Boolean = false,
    val userBusy: List<UserBusy> = ArrayList(),
    val userId: Long = 0,
    var nickName: String? = ""
) {
    /**
     * Each entry keeps its start and end times as strings, and defaults to empty or zero values.
     */
    data class UserBusy(
        val endTime: String = "",
        val meetingName: String = "",
        val repeat: Int = 0,
        val tenantId: Int = 0,
        val calendarFestivalType: Int = 0,
        val scheduleId: String = "",
        val startTime: String = "",
        val userId: Long = 0
    )
}
