/*
 * Extension functions on java.util.Date that format dates, name the weekday within the current
 * Monday-to-Sunday week, test whether two moments fall on the same calendar day, and compare a
 * date's clock time against time strings. The day checks build Calendar instances in the default
 * time zone and compare YEAR plus DAY_OF_YEAR. The time checks drop the date and seconds by
 * building a LocalTime from the Date's hours and minutes.
 */
package com.android.steadywork.app.ext

import com.android.steadywork.R
import me.hgj.jetpackmvvm.base.appContext
import java.text.SimpleDateFormat
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Builds a new SimpleDateFormat in the default locale on each call, so callers can pass any
 * pattern; the default gives month, day, hour and minute.
 */
fun Date.format(formatter: String = "MM月dd日 HH:mm"): String {
    return SimpleDateFormat(formatter, Locale.getDefault()).format(this)
}

/**
 * Returns the localized weekday name only when this date lies between Monday 00:00:00.000 and
 * Sunday 23:59:59.999 of the current week; otherwise it returns an empty string.
 */
fun Date.inWeekString(): String {
    val calendar = Calendar.getInstance()
    calendar.time = Date()
    // Setting Monday as the first day makes the DAY_OF_WEEK sets below stay inside a Monday-based
    // week; for example, on a Sunday, setting MONDAY moves back six days rather than forward one.
    calendar.firstDayOfWeek = Calendar.MONDAY
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
    val monday = calendar.time
    // This runs after monday is captured, so the same calendar moves to that week's Sunday and is
    // pushed to its last millisecond.
    calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
    calendar.set(Calendar.HOUR_OF_DAY, 23)
    calendar.set(Calendar.MINUTE, 59)
    calendar.set(Calendar.SECOND, 59)
    calendar.set(Calendar.MILLISECOND, 999)
    val sunday = calendar.time
    if (this < monday || this > sunday) {
        return ""
    }
    calendar.time = this
    return when (calendar.get(Calendar.DAY_OF_WEEK)) {
        Calendar.MONDAY -> appContext.getString(R.string.monday)
        Calendar.TUESDAY -> appContext.getString(R.string.tuesday)
        Calendar.WEDNESDAY -> appContext.getString(R.string.wednesday)
        Calendar.THURSDAY -> appContext.getString(R.string.thursday)
        Calendar.FRIDAY -> appContext.getString(R.string.friday)
        Calendar.SATURDAY -> appContext.getString(R.string.saturday)
        Calendar.SUNDAY -> appContext.getString(R.string.sunday)
        else -> ""
    }
}

/**
 * Two moments count as the same day when both year and day-of-year match, whatever their times;
 * for example, 00:01 and 23:59 of one date give true.
 */
fun Date.isSameDay(thatDate: Date): Boolean {
    val c1 = Calendar.getInstance()
    c1.time = this
    val c2 = Calendar.getInstance()
    c2.time = thatDate
    return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.DAY_OF_YEAR) == c2.get(
        Calendar.DAY_OF_YEAR
    )
}

fun Date.isToday(): Boolean {
    val today = Calendar.getInstance()
    val thatDate = Calendar.getInstance()
    thatDate.time = this
    return today.get(Calendar.YEAR) == thatDate.get(Calendar.YEAR) && today.get(Calendar.DAY_OF_YEAR) == thatDate.get(
        Calendar.DAY_OF_YEAR
    )
}

/**
 * Adding one day through Calendar handles year rollover, so on Dec 31 a date on Jan 1 of the next
 * year returns true.
 */
fun Date.isTomorrow(): Boolean {
    val tomorrow = Calendar.getInstance()
    tomorrow.add(Calendar.DAY_OF_YEAR, 1)
    val thatDate = Calendar.getInstance()
    thatDate.time = this
    return tomorrow.get(Calendar.YEAR) == thatDate.get(Calendar.YEAR) && tomorrow.get(Calendar.DAY_OF_YEAR) == thatDate.get(
        Calendar.DAY_OF_YEAR
    )
}

/**
 * Compares only hour and minute, so seconds are ignored and the comparison is strict; for example,
 * 09:00:45 against "09:00" returns false.
 */
fun Date.isBefore(dateStr: String, formatter: String = "HH:mm"): Boolean {
    val time = LocalTime.of(this.hours, this.minutes)
    val timeParam = LocalTime.parse(dateStr, DateTimeFormatter.ofPattern(formatter))
    return time < timeParam
}

/**
 * Returns true when this date's hour and minute are later than the end time. startDateStr is used
 * only to detect an end time earlier than the start; in that case the end time becomes 23:59.
 */
fun Date.isAfter(
    startDateStr: String,
    dateStr: String,
    formatter: String = "HH:mm"
): Boolean {
    val time = LocalTime.of(this.hours, this.minutes)
    var endTimeParam = LocalTime.parse(dateStr, DateTimeFormatter.ofPattern(formatter))
    val startTimeParam = LocalTime.parse(startDateStr, DateTimeFormatter.ofPattern(formatter))
    if (endTimeParam < startTimeParam) {
        endTimeParam = LocalTime.parse("23:59", DateTimeFormatter.ofPattern(formatter))
    }
    return time > endTimeParam
}
