/*
 * Converts between epoch milliseconds, Date, Calendar and formatted strings with SimpleDateFormat,
 * and snaps Calendar minutes to a step. Server strings carry their own offset through the Z
 * pattern letter. Output is formatted in the device default zone. On a ParseException most parsers
 * return null, 0L, an empty string or the current time instead of throwing. The picker helpers
 * pass a Calendar through ScheduleTimezoneUtil.calendarForTimePicker before giving it to the
 * picker widgets. The wrappers at the end delegate to the same code, and JvmName keeps their JVM
 * signatures from clashing with the top-level functions.
 */
package com.android.steadywork.app.ext

import com.android.steadywork.app.util.ScheduleTimezoneUtil
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.WheelTime
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The year check uses the system default zone. A timestamp in the current year keeps the short
 * pattern, giving output such as "03-05 14:30".
 */
fun convertBeijingTimeToInternationalTime(timestamp: Long, showYear: Boolean): String {
    // 获取当前时间所在的年份
    val currentYear = java.time.LocalDate.now().year

    // 将时间戳转换为年份
    val timeYear = java.time.Instant.ofEpochMilli(timestamp)
        .atZone(java.time.ZoneId.systemDefault())
        .toLocalDate()
        .year

    // 判断时间戳是否在当前年份内
    val isInCurrentYear = currentYear == timeYear

    // 设置日期格式化模式
    val pattern = if (isInCurrentYear) "MM-dd HH:mm" else "yyyy-MM-dd HH:mm"

    // 创建 SimpleDateFormat 对象，并使用北京时区
    val sdf = SimpleDateFormat(pattern)
    // The pattern drops seconds and milliseconds, so parsing this text back in the same zone gives
    // the instant cut down to the minute.
    sdf.timeZone = TimeZone.getTimeZone("Asia/Shanghai")  // 北京时区

    // 将时间戳转换为北京时区时间
    val beijingTime = sdf.format(Date(timestamp))

    // Parsing uses the Beijing zone and reformatting the device zone. Any failure is logged and
    // falls through to an empty string.
    try {
        // 解析为 Date 对象
        val date = sdf.parse(beijingTime)

        // 获取设备当前的时区并解析北京时间为当前时区时间
        sdf.timeZone = TimeZone.getDefault()

        // 格式化为当前时区时间
        return sdf.format(date)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // Reached only when parsing or reformatting throws.
    return ""
}

/**
 * 字符串（2018-04-19T19:00:00.000+0800）转换为其他格式
 *
 * @param  intPattern: String, outPattern: String
 * @return String
 */
fun String.formatServerTimeToOther(
    intPattern: String = "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
    outPattern: String = "yyyy-MM-dd HH:mm:ss"
): String? {
    // With the default pattern, Z reads a numeric offset such as +0800, so the parsed Date is an
    // absolute instant. getLongToString then renders it in the device zone.
    val format = SimpleDateFormat(intPattern, Locale.getDefault())
    try {
        format.parse(this)?.let { date ->
            return getLongToString(date.time, outPattern)
        }
    } catch (e: ParseException) {return null}
    return null
}

/**
 * 字符串（2018-04-19T19:00:00.000+0800）转换为long类型
 *
 * @param  pattern:String
 * @return Long
 */
fun String.getDateWithServerTimeStamp(
    pattern: String = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
): Long? {
    val format = SimpleDateFormat(pattern, Locale.getDefault())
    try {
        // The offset comes from the string, so the result does not depend on the device zone when
        // the pattern includes Z.
        return format.parse(this).time
    } catch (e: ParseException) {return null}
}

/**
 * 字符串（2018-04-19T19:00:00.000+0800）转换为Date时间
 *
 * @param  pattern:String
 * @return Date
 */
fun String.getDateWithServerTimeStampToDate(
    pattern: String = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
): Date? {
    val format = SimpleDateFormat(pattern, Locale.getDefault())
    try {
        return format.parse(this)
    } catch (e: ParseException) {return null}
}

/**
 * 毫秒转换为时间字符串
 *
 * @param timestamp :Long, pattern:String
 * @return String
 */
fun getLongToString(timestamp: Long, pattern: String = "yyyy-MM-dd"): String {
    // Uses the device default zone and locale. For example, 0 with the default pattern gives
    // 1970-01-01 in zones at or east of UTC and 1969-12-31 west of it.
    val format = SimpleDateFormat(pattern)
    val date = Date(timestamp)
    try {
        return format.format(date)
    } catch (e: ParseException) {e.printStackTrace()}
    return ""
}


/**
 * Appends a morning or afternoon marker to a yyyy/MM/dd date. For example,
 * "2018-04-19T19:00:00.000+0800" on a device set to +08:00 gives "2018/04/19下午". A parse failure
 * returns an empty string.
 */
fun String.getMoodDateWithServerTimeStampToString(
    pattern: String = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

): String{
    val format = SimpleDateFormat(pattern, Locale.getDefault())
    try {

        val date = format.parse(this)
        val dateString = date?.let { getLongToString(it.time, "yyyy/MM/dd") }
        // Date.hours reads the hour in the device zone, so hour 12 and later fall through to the
        // afternoon marker.
        if(date.hours < 12){
            return "${dateString}上午"

        }
        return "${dateString}下午"


    } catch (e: ParseException) {return ""}

}






/**
 * 将字符串转为时间戳
 *
 * @param pattern String
 * @return long
 */
fun String.getStringToLong(pattern: String = "yyyy-MM-dd"): Long {
    // Parses in the device zone, so a date-only string maps to local midnight of that day. A
    // failure returns 0L.
    val format = SimpleDateFormat(pattern)
    try {
        val t = format.parse(this)
        return t.time
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return 0L
}

/**
 * 字符串（2018-04-19T19:00:00.000+0800）转换为时间String类型
 *
 * @param  intPattern: String, outPattern: String
 * @return String
 */
fun String.getStringWithServerTimeStamp(
    intPattern: String = "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
    outPattern: String = "yyyy-MM-dd HH:mm:ss"
): String? {
    // Works like formatServerTimeToOther: it parses with the offset, then reformats in the device
    // zone through getLongToString.
    val format = SimpleDateFormat(intPattern, Locale.getDefault())
    try {
        format.parse(this)?.let { date ->
            return getLongToString(date.time, outPattern)
        }
    } catch (e: ParseException) {return null}
    return null
}


/**
 * 带时区偏移的字符串转换为毫秒时间戳，解析失败返回0
 *
 * @return Long
 */
fun String.toMillis(): Long {
    // Needs ISO-8601 with an explicit offset. Any exception, including a missing offset, yields
    // 0L.
    return try {
        //2014-01-01T12:00:00+08:00
        val dateTime = OffsetDateTime.parse(this)
        val instant = dateTime.toInstant()
        val epochMilli = instant.toEpochMilli()
        epochMilli
    } catch (e: Exception) {
        0L
    }
}


/**
 * 毫秒时间戳的年份和当前日期的年份是否相同
 *@param timestamp 毫秒时间戳
 * @return Boolean
 */
fun isTimestampInCurrentYear(timestamp: Long): Boolean {
    // 获取当前日期的年份
    val currentYear = LocalDate.now().year

    // 转换毫秒时间戳为日期对象
    val date = Instant.ofEpochMilli(timestamp)
        .atZone(ZoneId.systemDefault())
        .toLocalDate()

    // 获取时间戳年份
    val timestampYear = date.year

    // 判断年份是否相同
    return timestampYear == currentYear
}







/**
 * 将Date转换为TimeStampString
 *
 * @param pattern:String
 * @return String
 */
fun Date.toTimeStampString(pattern: String = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"): String {
    // With the default pattern the output matches the input pattern of the server parsers above,
    // so the string round-trips through getDateWithServerTimeStamp.
    val formatter = SimpleDateFormat(pattern, Locale.getDefault())
    return formatter.format(this)
}


fun LocalDate.localDateToCalendar(): Calendar {
    val calendar = Calendar.getInstance()
    // atStartOfDay picks the first valid local time of that date in the system zone, which is
    // midnight unless a transition skips it.
    calendar.time = Date.from(this.atStartOfDay(ZoneId.systemDefault()).toInstant())
    return calendar
}




/** 把某个时间，调整到“向上”最近的 interval 分钟 */
fun roundToHighNearestMinutes(calendar: Calendar, interval: Int): Calendar {
    val minute = calendar.get(Calendar.MINUTE)
    // This is ceiling division. Minute 7 with interval 15 gives (7+14)/15*15 = 15. Minute 50 gives
    // 60, and a lenient Calendar rolls that over to :00 of the next hour. An interval of 0 throws
    // ArithmeticException.
    val rounded = ((minute + interval - 1) / interval) * interval
    // Mutates the passed Calendar and returns the same instance.
    calendar.set(Calendar.MINUTE, rounded)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar
}

/** 把某个时间，调整到“向下”最近的 interval 分钟 */
fun roundToLowNearestMinutes(calendar: Calendar, interval: Int): Calendar {
    val minute = calendar.get(Calendar.MINUTE)
    // This is floor division. Minute 44 with interval 15 gives 30.
    val rounded = (minute / interval) * interval
    calendar.set(Calendar.MINUTE, rounded)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar
}


fun TimePickerBuilder.setPickerDate(calendar: Calendar): TimePickerBuilder {
    // The builder receives the Calendar produced by calendarForTimePicker, not the caller's
    // instance.
    return this.setDate(ScheduleTimezoneUtil.calendarForTimePicker(calendar))
}

fun WheelTime.syncFromCalendar(calendar: Calendar) {
    val c = ScheduleTimezoneUtil.calendarForTimePicker(calendar)
    setPicker(c)
}


fun String.stringToCalendar(
    pattern: String = "yyyy-MM-dd HH:mm:ss"
): Calendar {
    val calendar = Calendar.getInstance()
    val format = SimpleDateFormat(pattern,)
    try {
        val date = format.parse(this)
        calendar.time = date
        return calendar
    } catch (e: ParseException) {
        e.printStackTrace()
        // On failure the result is a new Calendar at the current time, not the one created above.
        return Calendar.getInstance()
    }
}

/** [roundToHighNearestMinutes] in extension form */
@JvmName("roundCalendarToHighNearestMinutes")
fun Calendar.roundToHighNearestMinutes(interval: Int): Calendar = roundToHighNearestMinutes(this, interval)

/** [roundToLowNearestMinutes] in extension form */
@JvmName("roundCalendarToLowNearestMinutes")
fun Calendar.roundToLowNearestMinutes(interval: Int): Calendar = roundToLowNearestMinutes(this, interval)

/** [String.stringToCalendar] in function form */
@JvmName("parseStringToCalendar")
fun stringToCalendar(str: String, pattern: String = "yyyy-MM-dd HH:mm:ss"): Calendar = str.stringToCalendar(pattern)
