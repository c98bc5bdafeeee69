/*
 * Holds one calendar's header data together with its schedule entries, ready for display.
 * ScheduleEventBean groups Schedule items under a calendar's color, nickname and name. Each
 * Schedule is a BaseNode, so a node-based adapter from BaseRecyclerViewAdapterHelper can show it.
 * Schedule, MeetingRoom and Member are Serializable, so a whole Schedule can be passed through
 * Java serialization.
 */
package com.android.steadywork.data.model.bean.calendar

import java.io.Serializable
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * The color, calendarNickName, name and scheduleList parameters have no defaults, so every caller
 * must pass them. The numeric ids default to zero.
 */
data class ScheduleEventBean(
    val tenantId: Int = 0,
    val calendarId: Long = 0L,
    val calendarType: Int = 0,
    val calendarUserId: Int = 0,
    val color: String,
    val calendarNickName: String,
    val name: String,
    val scheduleList: MutableList<Schedule>,
    val subscribeRole: Int = 0,
    val subscribeType: Int = 0,
) {
    /**
     * The only constructor parameter here without a default is extendValue1. Fields declared with
     * var, such as color, calendarId, name and content, can be changed after the object is built.
     * Because this is a data class, equals and hashCode read their current values.
     */
    data class Schedule(

        val tenantId: Int = 0,
        var color: String = "",
        val calendarFestivalType: Int = 0,
        val calendarFestivalTypeId: Int = 0,
        var calendarId: Long = 0L,
        val extendValue1: String,
        val calendarUserId: Int = 0,
        val organizer: Long = 0,
        val organizerTenantId: Int = 0,
        val createSource: Int = 0,
        var content: String? = "",
        val createdBy: String = "",
        val endTime: String = "",
        val endTimeMark: Int = 1,
        val isAllDay: Boolean = false,
        val isOrganizer: Boolean = false,
        var name: String = "",
        val repeat: Int = 0,
        val repeatEndTime: String = "",
        val members: List<Member>? = emptyList(),
        val meetingRooms: List<MeetingRoom>? = emptyList(),
        val roomName: String = "",
        val roomTenantName: String = "",
        val roomTenantColor: String = "",
        val scheduleId: String = "",
        val startTime: String = "",
        val startTimeMark: Int = 1,
        var parentCalendarId: Long = 0L,
        var age: Int = 0,
        var timeShowType: Int = 0,
        var userType: Int = 0,

        var place: String = "",
        var busyType: Int = 0,
        val remind: List<Int>? = emptyList(),
    ) : BaseNode(),Serializable {
        /**
         * A null childNode makes each schedule a leaf in the adapter's tree, so it never expands
         * into child rows.
         */
        override val childNode: MutableList<BaseNode>? = null

        /**
         * This must be Serializable because Schedule holds a list of these. Without it,
         * serializing a Schedule that has rooms would throw NotSerializableException.
         */
        data class MeetingRoom(
            val scheduleId: String = "",
            val isMyTenant: Boolean = false,
            val meetingRoomName: String = "",
            val meetingRoomTenantName: String = "",
            val meetingRoomTenantColor: String = "",
            val sort: Int = 0,
            val meetingRoomId: Long = 0L,
            val meetingRoomTenantId: Int = 0,
        ): Serializable

        /**
         * This is Serializable for the same reason as MeetingRoom, since each Schedule carries its
         * member list.
         */
        data class Member(
            val scheduleId: String = "",
            val name: String? = "",
            val tenantId: Int = 0,
            val userId: Long = 0,
            val picture: String = "",
            val sort: Int = 0,
            val type: Int = 0,
        ) : Serializable
    }

}
