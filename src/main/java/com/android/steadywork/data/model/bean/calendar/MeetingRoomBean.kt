/*
 * Parcelable meeting-room data with its nested bookings, so a whole room can be passed through an
 * Android Bundle or Intent.
 */
package com.android.steadywork.data.model.bean.calendar

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so an empty instance can be built; the lists default to empty but
 * are nullable, so readers still need null checks.
 */
@Parcelize
data class MeetingRoomBean constructor(
    var tenantId: Int = 0,
    var roomId: Int = 0,
    var name: String = "",
    var limitPersons: Int = 0,
    var deviceList: MutableList<Int>? = mutableListOf(),
    var devices: String = "",
    var roomOccupations: MutableList<RoomOccupationsBean>? = mutableListOf()
) : Parcelable {
    /**
     * Must be Parcelable itself so that Parcelize can write the roomOccupations list.
     */
    @Parcelize
    data class RoomOccupationsBean constructor(
        var roomOccupationId: Int = 0,
        var roomId: Int = 0,
        var scheduleId: String = "",
        var createdByName: String = "",
        var createdBy: Long = 0L,
        var startTime: String = "",
        var endTime: String = "",
        var repeat: Int = 0,
        var startX: Float = 0f,
        var startY: Float = 0f,
        var width: Int = 0,
        var height: Int = 0
    ) : Parcelable
}
