/*
 * Holds one meeting room's details and its occupations as immutable values, with every field
 * defaulted so an instance can be built with no arguments.
 */
package com.android.steadywork.data.model.bean.calendar

data class BusyMeetingRoomBean(
    val busy: Boolean = false,
    val busyType: Int = 0,
    val devices: String = "",
    val limitPersons: Int = 0,
    val name: String = "",
    val roomId: Int = 0,
    val roomOccupations: List<RoomOccupation> = listOf()
) {
   /**
    * Start and end times are kept as plain strings, and nothing here checks their format or that
    * the start precedes the end.
    */
   data class RoomOccupation(
        val createdByName: String = "",
        val endTime: String = "",
        val repeat: Int = 0,
        val roomId: Int = 0,
        val roomOccupationId: Int = 0,
        val scheduleId: String = "",
        val startTime: String = ""
    )
}
