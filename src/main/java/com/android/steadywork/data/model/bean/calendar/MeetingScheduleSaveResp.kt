/*
 * Holds a nullable schedule id and an optional list of per-room errors, each carrying room and
 * tenant identifiers plus an integer code.
 */
package com.android.steadywork.data.model.bean.calendar

data class MeetingScheduleSaveResp constructor(
    val scheduleId: String? = null,
    val meetingRoomError: List<MeetingRoomError>? = null
) {

    data class MeetingRoomError constructor(
        val roomTenantId: Int = 0,
        val roomId: Int = 0,
        val roomName: String? = null,
        val meetingRoomTenantName: String? = null,
        val code: Int = 0
    )

}
