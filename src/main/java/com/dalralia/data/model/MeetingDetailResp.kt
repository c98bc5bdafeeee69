/*
 * Holds one meeting's details as immutable data classes, keeping the attendee list, the creator
 * and the host each in its own nested type.
 */
package com.dalralia.data.model

/**
 * attachment and roomName default to an empty string when omitted but can still be null, so
 * callers must handle both cases.
 */
data class MeetingDetailResp(
    val attendees: List<Attendee>,
    val creator: Creator,
    val description: String,
    val endTime: String,
    val host: Host,
    val id: String,
    val meetingUrl: String,
    val name: String,
    val number: String,
    val password: String,
    val startTime: String,
    val place: String,
    val status: Int,
    val type: Int,
    val roomId: Int,
    val roomTenantId: Int,
    val attachment: String? = "",
    val roomName: String? = "",
    val isDelete: Boolean = false,
    val isInMeeting: Boolean = false
) {
    data class Attendee(
        val appId: String,
        val avatar: String,
        val id: String,
        val name: String,
        val status: Int,
        val sub: String,
        val tenantId: Int,
        val userId: Int
    )

    data class Creator(
        val appId: String,
        val avatar: String,
        val id: String,
        val name: String,
        val status: Int,
        val sub: String,
        val tenantId: Int,
        val userId: Int
    )

    /**
     * Same fields as Attendee and Creator, except that userId is Long here, so a host id can't be
     * assigned to their Int userId without conversion.
     */
    data class Host(
        val appId: String,
        val avatar: String,
        val id: String,
        val name: String,
        val status: Int,
        val sub: String,
        val tenantId: Int,
        val userId: Long
    )
}
