/*
 * Converts between epoch strings, ISO strings, Date, Calendar and java.time values, and turns
 * dates into localized display text. Most display methods follow one path: they pick a pattern
 * from string resources depending on whether the date falls in the current year. They pick
 * Locale.CHINA for the "zh-Hant" and "zh-Hans" values from CacheUtil.getLanguage() and
 * Locale.ENGLISH for anything else. Then they append a weekday name and an optional today or
 * tomorrow label. Relative labels compare YEAR and DAY_OF_YEAR against a fresh
 * Calendar.getInstance() on each call, and every formatter is created locally, so no formatter is
 * shared between calls.
 */
package com.android.steadywork.app.util

import android.annotation.SuppressLint
import android.content.Context
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.ext.toTimeStampString
import me.hgj.jetpackmvvm.base.getAppContext
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DatetimeUtil {
    /**
     * Plain date pattern used by getNows and getCustomTime; parsing or formatting with it drops
     * the time of day.
     */
    val DATE_PATTERN: String = "yyyy-MM-dd"
    /**
     * These patterns are var, so reassigning one changes it for every caller in the process.
     */
    var DATE_PATTERN_SS: String = "yyyy-MM-dd HH:mm:ss"
    var DATE_PATTERN_MS: String = "yyyy-MM-dd HH:mm:ss SSS"
    var DATE_PATTERN_MM: String = "yyyy-MM-dd HH:mm"

    /**
     * The lint suppression covers the SimpleDateFormat built without a Locale, which therefore
     * formats with the device's default locale.
     */
    @SuppressLint("SimpleDateFormat")
    fun formatDate(date: Date?, formatStyle: String): String {
        // A null date yields an empty string instead of throwing.
        if (date != null) {
            val simpleDateFormat = SimpleDateFormat(formatStyle)
            return simpleDateFormat.format(date)
        } else {
            return ""
        }
    }

    fun stringToCalendar(str: String): Calendar {
        // A call with one argument resolves to this overload rather than the defaulted one below,
        // and both end up using the same ISO pattern with a numeric offset.
        return stringToCalendar(str, "yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
    }

    fun Calendar.toLocalDateTime(): LocalDateTime {
        // Goes through the instant, so the result is in the system default zone, whatever zone the
        // Calendar itself carries. getAmPmTime relies on this conversion.
        return LocalDateTime.ofInstant(this.toInstant(), java.time.ZoneId.systemDefault())
    }

    fun transformDateToWeekString1(date: LocalDate): String {
        // The when over the DayOfWeek enum is exhaustive, so no else branch is needed, unlike the
        // Calendar overloads below.
        return when (date.dayOfWeek) {
            DayOfWeek.MONDAY -> App.instance.getString(R.string.mon)
            DayOfWeek.TUESDAY -> App.instance.getString(R.string.tue)
            DayOfWeek.WEDNESDAY -> App.instance.getString(R.string.wed)
            DayOfWeek.THURSDAY -> App.instance.getString(R.string.thu)
            DayOfWeek.FRIDAY -> App.instance.getString(R.string.fri)
            DayOfWeek.SATURDAY -> App.instance.getString(R.string.sat)
            DayOfWeek.SUNDAY -> App.instance.getString(R.string.sun)
        }
    }

    fun transformDateToWeekString1(calendar: Calendar): String {
        // DAY_OF_WEEK is a plain Int, so an else branch maps anything outside SUNDAY..SATURDAY to
        // R.string.unknown.
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> getAppContext().getString(R.string.mon)
            Calendar.TUESDAY -> getAppContext().getString(R.string.tue)
            Calendar.WEDNESDAY -> getAppContext().getString(R.string.wed)
            Calendar.THURSDAY -> getAppContext().getString(R.string.thu)
            Calendar.FRIDAY -> getAppContext().getString(R.string.fri)
            Calendar.SATURDAY -> getAppContext().getString(R.string.sat)
            Calendar.SUNDAY -> getAppContext().getString(R.string.sun)
            else -> getAppContext().getString(R.string.unknown)
        }
    }

    /**
     * Same short weekday names as above, but resolved through the supplied context instead of the
     * application context.
     */
    fun transformDateToWeekString2(calendar: Calendar, context: Context): String {
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> context.getString(R.string.mon)
            Calendar.TUESDAY -> context.getString(R.string.tue)
            Calendar.WEDNESDAY -> context.getString(R.string.wed)
            Calendar.THURSDAY -> context.getString(R.string.thu)
            Calendar.FRIDAY -> context.getString(R.string.fri)
            Calendar.SATURDAY -> context.getString(R.string.sat)
            Calendar.SUNDAY -> context.getString(R.string.sun)
            else -> context.getString(R.string.unknown)
        }
    }

    /**
     * Uses the R.string.monday… set instead of the R.string.mon… set used by the other weekday
     * helpers.
     */
    fun transformDateToWeekString(calendar: Calendar, context: Context): String {
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> context.getString(R.string.monday)
            Calendar.TUESDAY -> context.getString(R.string.tuesday)
            Calendar.WEDNESDAY -> context.getString(R.string.wednesday)
            Calendar.THURSDAY -> context.getString(R.string.thursday)
            Calendar.FRIDAY -> context.getString(R.string.friday)
            Calendar.SATURDAY -> context.getString(R.string.saturday)
            Calendar.SUNDAY -> context.getString(R.string.sunday)
            else -> context.getString(R.string.unknown)
        }
    }

    /**
     * Formats in the device's default locale and zone; callers that omit the pattern get seconds
     * precision.
     */
    fun dateFormat(date: Date, pattern: String = "yyyy-MM-dd HH:mm:ss"): String {
        return SimpleDateFormat(pattern).format(date)
    }

    @SuppressLint("SimpleDateFormat")
    fun formatCalendarToString(calendar: Calendar, context: Context): String {
        val nowCalendar = Calendar.getInstance()
        val simpleDate = SimpleDateFormat(App.instance.getString(R.string.yyyy_m_d))
        // Forces the system zone so the printed date matches the system-zone day used for the
        // comparison below.
        simpleDate.timeZone = TimeZone.getTimeZone(ZoneId.systemDefault())
        val formatDate = simpleDate.format(calendar.time)
        val weeks = transformDateToWeekString(calendar, context)
        var morrow = ""
        // The tomorrow label is only checked inside the same calendar year, so a date in the first
        // days of next year never gets it.
        if (calendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)) {
            // Positive when calendar lies ahead of today, for example 1 when it is the next day of
            // the same year.
            val dateDiff = calendar.get(Calendar.DAY_OF_YEAR) - nowCalendar.get(Calendar.DAY_OF_YEAR)
            if (dateDiff == 1) {
                morrow = "(" + getAppContext().getString(R.string.tomorrow) + ")"
            }

        }

        // Date, weekday and optional label are joined with no separator.
        return "$formatDate$weeks$morrow"
    }

    fun formatCalendarToMonthYear(calendar: Calendar): String {
        val format = App.instance.getString(R.string.yyyy_mmm)  // 获取语言特定的年月格式
        // Only "zh-Hant" and "zh-Hans" select Locale.CHINA; any other value, including an unset
        // one, falls back to English month names.
        val locale = when (CacheUtil.getLanguage()) {
            "zh-Hant", "zh-Hans" -> java.util.Locale.CHINA // 简体中文
            else -> java.util.Locale.ENGLISH // 英文
        }

        val dateFormat = SimpleDateFormat(format, locale)
        return dateFormat.format(calendar.time)
    }

    fun formatLocalDateToMonthYear(localDate: LocalDate): String {
        // 获取语言环境对应的格式
        val format = App.instance.getString(R.string.yyyy_mmm) // 获取对应语言的日期格式
        val locale = when (CacheUtil.getLanguage()) {
            "zh-Hant", "zh-Hans" -> java.util.Locale.CHINA // 简体中文
            else -> java.util.Locale.ENGLISH // 英文
        }

        // java.time counterpart of the Calendar version above, using the same resource pattern and
        // the same locale choice.
        val dateFormatter = DateTimeFormatter.ofPattern(format, locale)
        return localDate.format(dateFormatter)
    }

    fun formatYearMonthToMonthYear(yearMonth: YearMonth): String {
        // 获取语言环境对应的格式
        val format = App.instance.getString(R.string.yyyy_mmm) // 获取对应语言的日期格式
        val locale = when (CacheUtil.getLanguage()) {
            "zh-Hant", "zh-Hans" -> java.util.Locale.CHINA // 简体中文
            else -> java.util.Locale.ENGLISH // 英文
        }

        // A YearMonth has no day field, so the resource pattern must only use year and month
        // letters or formatting throws.
        val dateFormatter = DateTimeFormatter.ofPattern(format, locale)
        return yearMonth.format(dateFormatter)
    }

    fun formatLocalDateToDoLocalDate(
        date: LocalDate,
        isToday: Boolean = true,
        isTomorrow: Boolean = false
    ): String {
        val context = App.instance
        val nowDate = LocalDate.now()
        val nowYear = nowDate.year
        val dateYear = date.year

        // Despite its name, month holds the signed day count between today and date. Because it
        // counts real days, it crosses year boundaries correctly: the last day of a year gives 1
        // for the first day of the next.
        val month = ChronoUnit.DAYS.between(nowDate, date).toInt()

        // The year is shown only when date is outside the current year.
        val format = when (dateYear) {
            nowYear -> context.getString(R.string.m_d)
            else -> context.getString(R.string.yyyy_m_d)
        }

        var day = ""
        // Today's label is on by default and tomorrow's is off by default; every other distance
        // leaves day empty.
        when (month) {
            0 -> {
                if (isToday) day = " (${context.getString(R.string.today)})"
            }

            1 -> {
                if (isTomorrow) day = " (${context.getString(R.string.tomorrow)})"
            }

            else -> {
                day = ""
            }
        }

        // Chinese output puts the date first and the weekday after it, for example "<m_d>
        // <weekday> (<today>)". English output puts the weekday and label first, then a comma and
        // the date.
        return when (CacheUtil.getLanguage()) {
            "zh-Hant", "zh-Hans" -> date.format(DateTimeFormatter.ofPattern(format, Locale.CHINA)) + " " +
                    transformDateToWeekString1(date) + day

            else -> {
                val formatter = DateTimeFormatter.ofPattern(format, Locale.ENGLISH)
                transformDateToWeekString1(date) + day + "," + date.format(formatter)
            }
        }

    }

    fun formatCalendarToDo(
        calendar: Calendar,
        isToday: Boolean = true,
        isTomorrow: Boolean = false,
        showTime: Boolean = false
    ): String {
        val context = App.instance
        val nowCalendar = Calendar.getInstance()
        val isSameYear = calendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)
        // Day-of-year difference, meaningful only when isSameYear holds, which is why it is used
        // only inside the check below.
        val dayDiff = calendar.get(Calendar.DAY_OF_YEAR) - nowCalendar.get(Calendar.DAY_OF_YEAR)
        val format = context.getString(if (isSameYear) R.string.m_d else R.string.yyyy_m_d)

        var timStamp = ""
        var day = ""
        // Labels need the same year, so tomorrow is never labelled across a year boundary here,
        // unlike formatLocalDateToDoLocalDate.
        if (isSameYear) {
            when (dayDiff) {
                0 -> if (isToday) day = " (${context.getString(R.string.today)})"
                1 -> if (isTomorrow) day = " (${context.getString(R.string.tomorrow)})"
            }
        }
        // When showTime is false, timStamp stays empty and both branches still end with a single
        // trailing space.
        if (showTime) {
            timStamp = calendar.time.toTimeStampString("HH:mm")
        }

        // Same ordering rule as formatLocalDateToDoLocalDate, but the English branch puts a space
        // after the comma.
        return when (CacheUtil.getLanguage()) {
            "zh-Hant", "zh-Hans" -> SimpleDateFormat(format, Locale.CHINA).format(calendar.time) + " " +
                    transformDateToWeekString1(calendar) + day + " " + timStamp

            else -> {
                val dateFormat = SimpleDateFormat(format, Locale.ENGLISH)
                transformDateToWeekString1(calendar) + day + ", " + dateFormat.format(calendar.time) + " " + timStamp
            }
        }
    }

    fun formatCalendarDetailBirth(calendar: Calendar, context: Context): String {
        val nowCalendar = Calendar.getInstance()
        // Year is omitted for dates in the current year, using the default-locale
        // SimpleDateFormat.
        val simpleDate = when (calendar.get(Calendar.YEAR)) {
            nowCalendar.get(Calendar.YEAR) -> SimpleDateFormat(App.instance.getString(R.string.m_d))
            else -> SimpleDateFormat(App.instance.getString(R.string.yyyy_m_d))
        }
        val formatDate = simpleDate.format(calendar.time)
        val weeks = transformDateToWeekString2(calendar, context)
        var date = ""
        // Suffix rules: same year and same day gives " (today) ", same year other day gives " ",
        // and another year leaves it empty.
        when (calendar.get(Calendar.YEAR)) {
            nowCalendar.get(Calendar.YEAR) -> {
                when (calendar.get(Calendar.DAY_OF_YEAR) - nowCalendar.get(Calendar.DAY_OF_YEAR)) {
                    0 -> date = " (" + context.getString(R.string.today) + ") "
                    else -> {
                        date = " "
                    }
                }
            }

            else -> {
            }
        }
        // The weekday uses the short R.string.mon… names through the supplied context.
        return "$formatDate $weeks$date"
    }

    fun formatCalendarDetail(calendar: Calendar, context: Context): String {
        val nowCalendar = Calendar.getInstance()
        val simpleDate = when (calendar.get(Calendar.YEAR)) {
            nowCalendar.get(Calendar.YEAR) -> SimpleDateFormat(App.instance.getString(R.string.m_d))
            else -> SimpleDateFormat(App.instance.getString(R.string.yyyy_m_d))
        }
        val formatDate = simpleDate.format(calendar.time)
        val weeks = transformDateToWeekString2(calendar, context)
        // The time is always appended, directly after the suffix built below.
        val timStamp = calendar.time.toTimeStampString("HH:mm")
        var date = ""
        // Identical suffix rules to formatCalendarDetailBirth, so an other-year date ends with the
        // weekday followed directly by the time.
        when (calendar.get(Calendar.YEAR)) {
            nowCalendar.get(Calendar.YEAR) -> {
                when (calendar.get(Calendar.DAY_OF_YEAR) - nowCalendar.get(Calendar.DAY_OF_YEAR)) {
                    0 -> date = " (" + context.getString(R.string.today) + ") "
                    else -> {
                        date = " "
                    }
                }
            }

            else -> {
            }
        }
        return "$formatDate $weeks$date$timStamp"
    }

    /**
     * Labels yesterday, today and tomorrow relative to now, but only within the current year.
     */
    fun formatMeetingRecord(context: Context, calendar: Calendar): String {
        val nowCalendar = Calendar.getInstance()
        val simpleDate: SimpleDateFormat
        val date: String
        if (calendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)) {
            simpleDate = SimpleDateFormat(App.instance.getString(R.string.m_d))
            date = when (calendar.get(Calendar.DAY_OF_YEAR) - nowCalendar.get(Calendar.DAY_OF_YEAR)) {
                -1 -> context.getString(R.string.date_yesterday)
                0 -> context.getString(R.string.today)
                1 -> context.getString(R.string.tomorrow)
                else -> " "
            }
        } else {
            simpleDate = SimpleDateFormat(App.instance.getString(R.string.yyyy_m_d))
            // Other years show the full date followed by a single trailing space.
            date = ""
        }
        return simpleDate.format(calendar.time) + " " + date
    }

    @SuppressLint("SimpleDateFormat")
    fun formatCalendarGroupAnnouncement(calendar: Calendar): String {
        val now = Calendar.getInstance()
        val yearDiff = calendar.get(Calendar.YEAR) - now.get(Calendar.YEAR)
        val dayDiff = calendar.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR)

        // Today shows only HH:mm, other days this year add month and day, and other years add the
        // year as well.
        val dateFormat = when (yearDiff) {
            0 -> {
                if (dayDiff == 0) {
                    SimpleDateFormat("HH:mm")
                } else {
                    SimpleDateFormat(App.instance.getString(R.string.m_d_hh_mm))
                }
            }

            else -> {
                SimpleDateFormat(App.instance.getString(R.string.yyyy_m_d_hh_mm))
            }
        }

        return dateFormat.format(calendar.time)
    }

    /**
     * Both strings must be ISO offset date-times such as "...T09:00+08:00"; OffsetDateTime.parse
     * throws DateTimeParseException otherwise.
     */
    fun formatFullDateTimeRange(startTime: String, endTime: String): String {
        // Each instant is moved into the system zone before comparing days, so two inputs with
        // different offsets are compared by local calendar day.
        val startZdt = OffsetDateTime.parse(startTime).atZoneSameInstant(ZoneId.systemDefault())
        val endZdt = OffsetDateTime.parse(endTime).atZoneSameInstant(ZoneId.systemDefault())

        val locale = Locale.getDefault()
        val format1 = DateTimeFormatter.ofPattern("yyyy/M/d E HH:mm", locale)
        val format2 = DateTimeFormatter.ofPattern("HH:mm", locale)

        // On the same local day the end shows only its time, for example "<date> <weekday> 09:00 -
        // 10:30"; otherwise both ends show the full date and weekday.
        return if (startZdt.toLocalDate() == endZdt.toLocalDate()) {
            "${startZdt.format(format1)} - ${endZdt.format(format2)}"
        } else {
            "${startZdt.format(format1)} - ${endZdt.format(format1)}"
        }
    }

    fun formatCalendarNoWeek(calendar: Calendar): String {
        val context = App.instance
        val now = Calendar.getInstance()
        val yearDiff = calendar.get(Calendar.YEAR) - now.get(Calendar.YEAR)
        val dayDiff = calendar.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR)

        // Always formats with year, month and day; the locale choice only changes the month names.
        val format = context.getString(R.string.yyyy_mmm_d)

        return when (CacheUtil.getLanguage()) {
            "zh-Hant", "zh-Hans" -> SimpleDateFormat(format, Locale.CHINA).format(calendar.time)
            else -> SimpleDateFormat(format, Locale.ENGLISH).format(calendar.time)
        }
    }

    fun formatLocalDateOfAnniversaryToGregorian(year: Int, month: Int, day: Int): String {
        // Starts from now, so set() keeps the current time of day and only replaces the date
        // fields.
        val calendar = Calendar.getInstance()
        // Calendar 的月份从 0 开始
        calendar.set(year, month - 1, day)
        App.instance
        val dateFormat = when (CacheUtil.getLanguage()) {
            "zh-Hant", "zh-Hans" -> SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)
            else -> SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH)
        }
        return dateFormat.format(calendar.time)
    }

    fun formatLocalDateOfBirthToGregorian(year: Int, month: Int, day: Int): String {
        val calendar = Calendar.getInstance()
        // Calendar 的月份从 0 开始
        calendar.set(year, month - 1, day)
        val context = App.instance
        val dateFormat = when (CacheUtil.getLanguage()) {
            "zh-Hant", "zh-Hans" -> SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)
            else -> SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH)
        }
        // Same date formatting as the anniversary method, prefixed with the
        // R.string.schedule_gregorian text and a space.
        return context.getString(R.string.schedule_gregorian) + " " + dateFormat.format(calendar.time)
    }

    @SuppressLint("SimpleDateFormat")
    fun formatCalendarReservation(
        context: Context,
        calendar: Calendar,
        todayText: Boolean = true,
        tomorrowText: Boolean = false
    ): String {
        val nowCalendar = Calendar.getInstance()
        var formatDate = ""
        val simpleDate = when (calendar.get(Calendar.YEAR)) {
            nowCalendar.get(Calendar.YEAR) -> SimpleDateFormat(App.instance.getString(R.string.m_d))
            else -> SimpleDateFormat(App.instance.getString(R.string.yyyy_m_d))
        }
        // The prefix is built only for the current year, and only when the matching flag is true;
        // today's prefix is on by default and tomorrow's is off.
        when (calendar.get(Calendar.YEAR)) {
            nowCalendar.get(Calendar.YEAR) -> {
                when (calendar.get(Calendar.DAY_OF_YEAR) - nowCalendar.get(Calendar.DAY_OF_YEAR)) {
                    0 -> {
                        formatDate = if (todayText) {
                            getAppContext().getString(R.string.today) + "·"
                        } else {
                            ""
                        }
                    }

                    1 -> {
                        formatDate = if (tomorrowText) {
                            getAppContext().getString(R.string.tomorrow) + "·"
                        } else {
                            ""
                        }
                    }

                    else -> {}
                }
            }

            else -> {
            }
        }
        val formatTime = simpleDate.format(calendar.time)
        val weeks = transformDateToWeekString2(calendar, context)
        // Output order is optional "label·", then the date, then the short weekday with no
        // separator between them.
        return "$formatDate" + formatTime + weeks
    }

    @SuppressLint("SimpleDateFormat")
    fun formatCalendarYMD(calendar: Calendar): String {
        val simpleDate = SimpleDateFormat(App.instance.getString(R.string.yyyy_mm_dd))
        return simpleDate.format(calendar.time)
    }

    fun getCurrentDatetoDay(): String {
        val currentTimeMillis = System.currentTimeMillis()
        // Today's date in the default zone as a yyyy-MM-dd string.
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(currentTimeMillis))
    }

    /**
     * Resolves to formatDate(String, Date?), which round-trips now through DATE_PATTERN and so
     * yields today at midnight in the default zone.
     */
    fun getNows(): Date = formatDate(DATE_PATTERN, getNow())

    /**
     * Equivalent to a new Date holding the current time.
     */
    fun getNow(): Date = Date(Date().getTime())

    /**
     * Parses formatStr with the given pattern under Locale.CHINA. On any failure it prints the
     * message and returns today's midnight instead of throwing.
     */
    fun formatDate(formatStr: String, formatStyle: String): Date {
        val format = SimpleDateFormat(formatStyle, Locale.CHINA)
        var fdate: Date = Date()
        try {
            // SimpleDateFormat.parse accepts input that only starts with a match and is lenient by
            // default, so "2024-13-01" style overflow rolls into the next year instead of failing.
            val d = format.parse(formatStr)
            fdate.time = d.time
        } catch (e: Exception) {
            println(e.message)
            fdate = getNows()
        }
        return fdate

    }

    @SuppressLint("SimpleDateFormat")
    fun formatDate(formatStyle: String, date: Date?): Date {
        if (date != null) {
            val format = SimpleDateFormat(formatStyle)
            var fdate: Date
            val ymd: String = format.format(date)
            try {
                // Parsing text this same formatter just produced should not fail; the catch still
                // returns the current time if it does.
                fdate = format.parse(ymd)
            } catch (e: ParseException) {
                e.printStackTrace()
                fdate = Date()
            }

            return fdate
        } else {
            return Date()
        }

    }

    @SuppressLint("SimpleDateFormat")
    fun formatDate(millis: Long, formatStyle: String): String {
        val simpleDateFormat = SimpleDateFormat(formatStyle)
        return simpleDateFormat.format(Date(millis))

    }

    /**
     * Parses a yyyy-MM-dd string to that day's midnight, falling back to today's midnight on bad
     * input.
     */
    fun getCustomTime(dateStr: String): Date = formatDate(dateStr, DATE_PATTERN)

    fun stringToCalendar(str: String, formatPattern: String = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"): Calendar {
        val sdf = SimpleDateFormat(formatPattern)
        // The default pattern carries an offset (XXX), so the parsed instant follows the string's
        // offset; the default zone only matters for patterns without a zone field.
        sdf.timeZone = java.util.TimeZone.getDefault()
        val calendar = Calendar.getInstance()
        // Throws ParseException when str does not match the pattern.
        calendar.time = sdf.parse(str)
        return calendar
    }

    fun convertMinutesToHoursAndMinutes(totalMinutes: Int): String {
        // Negative input gives an empty string, and zero gives the
        // R.string.work_time_placeholder_2 text.
        if (totalMinutes < 0) return ""
        if (totalMinutes == 0) return getAppContext().getString(R.string.work_time_placeholder_2)
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60

        val hourPart = "$hours${getAppContext().getString(R.string.hour_short)}"
        val minutePart = "$minutes${getAppContext().getString(R.string.minutes_short)}"

        // Zero parts are dropped: 125 gives 2 hours plus 5 minutes, 120 gives hours only, 45 gives
        // minutes only.
        return when {
            hours > 0 && minutes > 0 -> "$hourPart$minutePart"
            hours > 0 -> hourPart
            else -> minutePart
        }
    }

    fun getAmPmTime(calendar: Calendar): String {
        // "h:mm" is the 12-hour clock without a marker, so 13:05 prints 1:05 and 00:30 prints
        // 12:30; the am or pm text is prefixed below.
        val formatter = DateTimeFormatter.ofPattern("h:mm")
        val formattedTime = calendar.toLocalDateTime().format(formatter)

        // Hours 0 to 11 count as AM and 12 to 23 as PM.
        val isAM = calendar.get(Calendar.HOUR_OF_DAY) < 12
        val prefix = if (isAM) getAppContext().getString(R.string.am) else
            getAppContext().getString(R.string.pm)

        return "$prefix$formattedTime"
    }

    fun stampToDate(s: String): Date {
        // s must be a decimal epoch-millisecond value; anything else throws NumberFormatException.
        val timeStamp = java.lang.Long.parseLong(s)
        return Date(timeStamp)
    }

    /**
     * Fields are read in each calendar's own time zone, so the same instant in two zones can
     * differ.
     */
    fun isSameDay(cal1: Calendar, cal2: Calendar): Boolean {
        val year1 = cal1.get(Calendar.YEAR)
        val month1 = cal1.get(Calendar.MONTH)
        val day1 = cal1.get(Calendar.DAY_OF_MONTH)

        val year2 = cal2.get(Calendar.YEAR)
        val month2 = cal2.get(Calendar.MONTH)
        val day2 = cal2.get(Calendar.DAY_OF_MONTH)

        return year1 == year2 && month1 == month2 && day1 == day2
    }

    fun isTimeNextDayStart(
        calendar1: Calendar,
        calendar2: Calendar
    ): Boolean {
        // 如果日期相同，返回false
        if (isSameDay(calendar1, calendar2)) {
            // A same-day pair is never a next-day start.
            return false
        }

        // 检查日期是否是相差一天
        val year1 = calendar1.get(Calendar.YEAR)
        val month1 = calendar1.get(Calendar.MONTH)
        val day1 = calendar1.get(Calendar.DAY_OF_MONTH)
        val year2 = calendar2.get(Calendar.YEAR)
        val month2 = calendar2.get(Calendar.MONTH)
        val day2 = calendar2.get(Calendar.DAY_OF_MONTH)

        val dayOfYear1 = calendar1.get(Calendar.DAY_OF_YEAR)
        val dayOfYear2 = calendar2.get(Calendar.DAY_OF_YEAR)
        val hour2 = calendar2.get(Calendar.HOUR_OF_DAY)
        val minute2 = calendar2.get(Calendar.MINUTE)

        // 判断是否是同一年，日期差为1，并且是凌晨0点
        return year1 == year2 && dayOfYear2 - dayOfYear1 == 1 && hour2 == 0 && minute2 == 0
    }

    fun isTimeDifferenceGreaterThan30Days(calendar1: Calendar, calendar2: Calendar): Boolean {
        val millisDifference = Math.abs(calendar1.timeInMillis - calendar2.timeInMillis)
        // Integer division truncates, so 30 days and 23 hours counts as 30 and returns false,
        // while 31 full days returns true. The order of the two calendars does not matter because
        // of abs.
        val daysDifference = millisDifference / (1000 * 60 * 60 * 24)
        return daysDifference > 30
    }

    fun isTimeExtendIntoNextMonth(calendar1: Calendar, calendar2: Calendar): Boolean {
        val year1 = calendar1.get(Calendar.YEAR)
        val year2 = calendar2.get(Calendar.YEAR)
        val month1 = calendar1.get(Calendar.MONTH)
        val month2 = calendar2.get(Calendar.MONTH)
        // True whenever the year or month differs, in either direction, even if the second
        // calendar is earlier.
        return year1 != year2 || month1 != month2
    }


    fun parseDateSafe(dateStr: String?): Date? {
        // Null and empty input give null without attempting a parse.
        if (dateStr.isNullOrEmpty()) return null

        // Any parse failure, including text without an offset, is turned into null instead of an
        // exception.
        return try {
            val offsetDateTime = OffsetDateTime.parse(dateStr)
            Date.from(offsetDateTime.toInstant())
        } catch (e: Exception) {
            null
        }
    }

    fun stringToLocalDate(str: String): LocalDate {
        // Keeps the calendar date written in the string's own zone, without converting to the
        // device zone. An unparseable string throws DateTimeParseException.
        val zonedDateTime = ZonedDateTime.parse(str)
        return zonedDateTime.toLocalDate()
    }
}
