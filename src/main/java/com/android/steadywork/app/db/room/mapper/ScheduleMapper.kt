/*
 * Maps schedule beans to Room entities and back, keeping scalar fields unchanged and storing the
 * member and meeting-room lists as Gson JSON text. Reading decodes that JSON with TypeTokens and
 * falls back to an empty list when the text is blank or fails to parse, so one bad column does not
 * abort the whole row. toEventsMap groups schedules by the calendar date of their start time, as
 * ScheduleTimezoneUtil derives it from the start time and festival type.
 */
package com.android.steadywork.app.db.room.mapper

import com.android.steadywork.app.db.room.entity.ScheduleEntity
import com.android.steadywork.app.util.ScheduleTimezoneUtil
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.time.LocalDate

// -------- 存 --------
fun ScheduleEventBean.Schedule.toEntity(steadyWorkId: String): ScheduleEntity {
    // One Gson instance serves both list columns of this entity.
    val gson = Gson()

    // Null members or meeting rooms are stored as "[]".
    return ScheduleEntity(
        steadyWorkId = steadyWorkId,
        scheduleId = scheduleId,
        tenantId = tenantId,
        calendarId = calendarId,
        calendarFestivalType = calendarFestivalType,
        calendarFestivalTypeId = calendarFestivalTypeId,
        extendValue1 = extendValue1,
        calendarUserId = calendarUserId,
        organizer = organizer,
        organizerTenantId = organizerTenantId,
        createSource = createSource,
        content = content,
        createdBy = createdBy,
        startTime = startTime,                  // 原样存储
        endTime = endTime,                      // 原样存储
        startTimeMark = startTimeMark,
        endTimeMark = endTimeMark,
        isAllDay = isAllDay,
        isOrganizer = isOrganizer,
        name = name,
        repeat = repeat,
        repeatEndTime = repeatEndTime,
        membersJson = gson.toJson(members ?: emptyList<Any>()),
        meetingRoomsJson = gson.toJson(meetingRooms ?: emptyList<Any>()),
        roomName = roomName,
        roomTenantName = roomTenantName,
        roomTenantColor = roomTenantColor,
        parentCalendarId = parentCalendarId,
        age = age,
        timeShowType = timeShowType,
        userType = userType,
        color = color,
        place = place,
        busyType = busyType,
        remind = remind
    )
}

/**
 * Every entity gets the same steadyWorkId; output order and size follow the input list.
 */
fun List<ScheduleEventBean.Schedule>.toEntities(steadyWorkId: String) = map { it.toEntity(steadyWorkId) }

/**
 * Events with the same start date share one list in input order; dates without events have no key,
 * and an empty input gives an empty map.
 */
fun List<ScheduleEventBean.Schedule>.toEventsMap(): Map<LocalDate, List<ScheduleEventBean.Schedule>> {
    val map = mutableMapOf<LocalDate, MutableList<ScheduleEventBean.Schedule>>()
    forEach { event ->
        val date = ScheduleTimezoneUtil.beijingStringToLocalDate(event.startTime,event.calendarFestivalType)
        // getOrPut creates the list for the first event of a date, so later events on that date
        // append to it instead of replacing it.
        map.getOrPut(date) { mutableListOf() }.add(event)
    }
    // Returns a copy of the grouping, exposed as a read-only Map.
    return map.toMutableMap()
}


// -------- 取 --------
fun ScheduleEntity.toSchedule(): ScheduleEventBean.Schedule {
    val gson = Gson()
    // TypeTokens keep the element types; with a plain List class Gson would decode the elements as
    // generic maps instead of Member or MeetingRoom.
    val memberListType = object : TypeToken<List<ScheduleEventBean.Schedule.Member>>() {}.type
    val meetingRoomListType = object : TypeToken<List<ScheduleEventBean.Schedule.MeetingRoom>>() {}.type
    // steadyWorkId is not carried back into the Schedule.
    return ScheduleEventBean.Schedule(
        tenantId = tenantId,
        color = color,
        calendarFestivalType = calendarFestivalType,
        calendarFestivalTypeId = calendarFestivalTypeId,
        calendarId = calendarId,
        extendValue1 = extendValue1,
        calendarUserId = calendarUserId,
        organizer = organizer,
        organizerTenantId = organizerTenantId,
        createSource = createSource,
        content = content,
        createdBy = createdBy,
        endTime = endTime,                      // 原样取出
        endTimeMark = endTimeMark,
        isAllDay = isAllDay,
        isOrganizer = isOrganizer,
        name = name,
        repeat = repeat,
        repeatEndTime = repeatEndTime,
        members = runCatching {
            // Whitespace-only text counts as no members; malformed JSON throws inside runCatching
            // and also ends up as an empty list.
            val s = membersJson.trim()
            if (s.isEmpty()) emptyList() else gson.fromJson<List<ScheduleEventBean.Schedule.Member>>(s, memberListType)
        }.getOrElse { emptyList() },
        meetingRooms = runCatching {
            // Same rule as members: blank or unparseable text gives an empty room list.
            val s = meetingRoomsJson.trim()
            if (s.isEmpty()) emptyList() else gson.fromJson<List<ScheduleEventBean.Schedule.MeetingRoom>>(s, meetingRoomListType)
        }.getOrElse { emptyList() },
        roomName = roomName,
        roomTenantName = roomTenantName,
        roomTenantColor = roomTenantColor,
        scheduleId = scheduleId,
        startTime = startTime,                   // 原样取出
        startTimeMark = startTimeMark,
        parentCalendarId = parentCalendarId,
        age = age,
        busyType = busyType,
        timeShowType = timeShowType,
        userType = userType,
        remind = remind,
        place = place
    )

}

/**
 * Converts each row in order through toSchedule.
 */
fun List<ScheduleEntity>.toSchedules() = map { it.toSchedule() }
