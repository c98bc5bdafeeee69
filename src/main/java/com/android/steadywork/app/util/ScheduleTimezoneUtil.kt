/*
 * Converts schedule times between server strings read as Asia/Shanghai wall time and calendars in
 * the device's current zone, in both directions. Server strings go through the private parsers,
 * and the type code then decides whether the wall time is kept as it is or moved to the same
 * instant in the device zone. Outgoing strings follow the same split. Every device-zone step calls
 * refreshSystemZoneId first, so each conversion re-reads the system zone and resets the
 * process-wide default.
 */
package com.android.steadywork.app.util

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone
import kotlin.math.abs

/**
 * Beijing (Asia/Shanghai) wall time strings from the server; convert to device-local for display/build.
 */
object ScheduleTimezoneUtil {

    private val beijingZone = ZoneId.of("Asia/Shanghai")
    /**
     * Minute precision: parsing needs exactly this shape, and seconds or fractions in a
     * LocalDateTime are dropped on format.
     */
    private val scheduleFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
    private val dateFormatter = DateTimeFormatter.ISO_LOCAL_DATE

    /**
     * Types 4, 7, 1 and 5 keep their wall-clock value across zones; null and every other code are
     * handled as timed.
     */
    @JvmStatic
    fun isDateOnlyType(type: Int?): Boolean =
        type == 4 || type == 7 || type == 1 || type == 5

    /**
     * All-day only when flagged and the start time falls on 00:00 device-local time.
     */
    @JvmStatic
    fun isTrustedAllDay(allDay: Boolean, startTime: String, type: Int): Boolean {
        if (!allDay || startTime.isBlank()) return false
        // For timed types, midnight Beijing stays 00:00 only where the device offset is +08:00; on
        // a UTC+1 device 00:00 Beijing becomes 17:00 the day before, so the result is false.
        val local = beijingStringToLocalCalendar(startTime, type)
        return local.get(Calendar.HOUR_OF_DAY) == 0 && local.get(Calendar.MINUTE) == 0
    }

    @JvmStatic
    fun beijingStringToLocalCalendar(serverTime: String, type: Int?): Calendar {
        // Date-only types copy the Beijing wall time unchanged into the device zone; others are
        // read as an instant and shown at the same moment, e.g. 09:30 Beijing is 02:30 on a UTC+1
        // device. Strings that parseToInstant rejects, such as a bare date, fall back to wall-time
        // parsing.
        val beijingLocal: LocalDateTime = if (isDateOnlyType(type)) {
            parseBeijingLocalDateTime(serverTime)
        } else {
            val instant = parseToInstant(serverTime)
            if (instant != null) {
                instant.atZone(refreshSystemZoneId()).toLocalDateTime()
            } else {
                parseBeijingLocalDateTime(serverTime)
            }
        }
        return toDeviceCalendar(beijingLocal)
    }

    @JvmStatic
    fun beijingStringToLocalDate(serverTime: String, type: Int?): LocalDate {
        if (isDateOnlyType(type)) {
            return parseBeijingLocalDateTime(serverTime).toLocalDate()
        }
        // A bare date yields no instant, so it is taken as the Beijing date itself.
        val instant = parseToInstant(serverTime) ?: return parseBeijingLocalDateTime(serverTime).toLocalDate()
        return instant.atZone(refreshSystemZoneId()).toLocalDate()
    }

    /**
     * Local calendar → Beijing wall-clock string.
     */
    @JvmStatic
    fun localCalendarToBeijingString(calendar: Calendar): String {
        val zoned = calendar.toInstant().atZone(refreshSystemZoneId()).withZoneSameInstant(beijingZone)
        return zoned.format(scheduleFormatter)
    }

    /**
     * Local calendar → schedule string; date-only types keep the device wall time,
     * all others are sent as Beijing wall time.
     */
    @JvmStatic
    fun localCalendarToScheduleString(calendar: Calendar, type: Int?): String {
        if (isDateOnlyType(type)) {
            // Reads the fields in the calendar's own zone; the seconds are dropped by the
            // formatter.
            val dt = toLocalDateTimeInDeviceZone(calendar)
            return dt.format(scheduleFormatter)
        }
        return localCalendarToBeijingString(calendar)
    }

    /**
     * Offset inputs are first moved to Shanghai time, so 20:00Z lands on the next Beijing day at
     * 04:00.
     */
    @JvmStatic
    fun serverToBeijingDateString(serverTime: String): String =
        parseBeijingLocalDateTime(serverTime).toLocalDate().format(dateFormatter)

    /** For DateTimePicker: same instant, represented in system zone. */
    @JvmStatic
    fun calendarForTimePicker(calendar: Calendar): Calendar {
        val zoned = calendar.toInstant().atZone(refreshSystemZoneId())
        return GregorianCalendar.from(zoned)
    }

    /** Calendar from date picker output in the device zone, seconds and millis cleared. */
    @JvmStatic
    fun calendarFromPickerResult(date: Date): Calendar {
        val zoned = date.toInstant().atZone(refreshSystemZoneId())
        return GregorianCalendar.from(zoned).apply {
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }

    @JvmStatic
    fun mergePickerTimeToCalendar(calendar: Calendar, pickedDate: Date): Calendar {
        // Both sides are rebuilt in the device zone with seconds cleared, giving a new calendar;
        // e.g. base 18:45:12 and pick 09:30 give 09:30:00 on the base day.
        val baseLocal = calendarFromPickerResult(calendar.time)
        val pickedLocal = calendarFromPickerResult(pickedDate)
        baseLocal.set(Calendar.HOUR_OF_DAY, pickedLocal.get(Calendar.HOUR_OF_DAY))
        baseLocal.set(Calendar.MINUTE, pickedLocal.get(Calendar.MINUTE))
        return baseLocal
    }

    private fun parseBeijingLocalDateTime(serverBeijing: String): LocalDateTime {
        // Tries an ISO offset string first, then yyyy-MM-dd HH:mm, then the first ten characters
        // as an ISO date at midnight; if that last parse fails the exception propagates to the
        // caller.
        return runCatching {
            OffsetDateTime.parse(serverBeijing).atZoneSameInstant(beijingZone).toLocalDateTime()
        }.getOrElse {
            runCatching {
                LocalDateTime.parse(serverBeijing, scheduleFormatter)
            }.getOrElse {
                LocalDate.parse(serverBeijing.take(10), dateFormatter).atStartOfDay()
            }
        }
    }

    private fun parseToInstant(serverTime: String): Instant? {
        return runCatching {
            OffsetDateTime.parse(serverTime).toInstant()
        }.getOrElse {
            runCatching {
                LocalDateTime.parse(serverTime, scheduleFormatter)
                    .atZone(beijingZone)
                    .toInstant()
            }.getOrNull()
        }
    }

    /** Drops the cached default time zone and returns the current system zone. */
    @JvmStatic
    fun refreshSystemZoneId(): ZoneId {
        TimeZone.setDefault(null)
        return ZoneId.systemDefault()
    }

    /** Current UTC offset of the given zone (device zone by default) as GMT+hh:mm. */
    @JvmStatic
    fun formatDeviceGmtOffset(zone: ZoneId? = null): String {
        // Uses the offset in force now, so a zone with daylight saving gives different results
        // across the year; e.g. -12600 seconds becomes sign -, 3 hours and 30 minutes, so
        // GMT-03:30.
        val offsetSeconds = (zone ?: refreshSystemZoneId()).rules.getOffset(Instant.now()).totalSeconds
        val sign = if (offsetSeconds >= 0) "+" else "-"
        val absSeconds = abs(offsetSeconds)
        val hours = absSeconds / 3600
        val minutes = (absSeconds % 3600) / 60
        return "GMT%s%02d:%02d".format(sign, hours, minutes)
    }

    @JvmStatic
    fun parseDateOnlyCalendar(date: String): Calendar {
        // Throws DateTimeParseException unless the string is a plain ISO date; the result is
        // midnight in the device zone.
        val localDate = LocalDate.parse(date, dateFormatter)
        val localDateTime = LocalDateTime.of(localDate.year, localDate.month, localDate.dayOfMonth, 0, 0)
        return toDeviceCalendar(localDateTime)
    }

    private fun toDeviceCalendar(local: LocalDateTime): Calendar {
        val zoned = ZonedDateTime.of(local, refreshSystemZoneId())
        return Calendar.getInstance().apply {
            timeInMillis = zoned.toInstant().toEpochMilli()
            set(Calendar.MILLISECOND, 0)
        }
    }

    private fun toLocalDateTimeInDeviceZone(local: Calendar): LocalDateTime {
        return LocalDateTime.of(
            local.get(Calendar.YEAR),
            local.get(Calendar.MONTH) + 1,
            local.get(Calendar.DAY_OF_MONTH),
            local.get(Calendar.HOUR_OF_DAY),
            local.get(Calendar.MINUTE),
            local.get(Calendar.SECOND)
        )
    }

    /** Reinterprets the calendar's wall-clock fields in the current system zone. */
    @JvmStatic
    fun migrateCalendarToSystemTimeZone(calendar: Calendar): Calendar {
        // Millis scale to nanos (at most 999000000, inside Int); a wall time that falls in a
        // daylight-saving gap is moved forward by java.time's zone rules.
        val zdt = LocalDateTime.of(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH),
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            calendar.get(Calendar.SECOND),
            calendar.get(Calendar.MILLISECOND) * 1_000_000
        ).atZone(refreshSystemZoneId())
        return GregorianCalendar.from(zdt)
    }
}
