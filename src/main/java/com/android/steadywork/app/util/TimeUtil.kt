/*
 * Converts between server timestamp strings, millisecond epoch values and display strings using
 * SimpleDateFormat, and tests whether a zoned timestamp lies within seven days of now. A new
 * formatter is built on each call, and parse failures give "" or false instead of throwing.
 */
package com.android.steadywork.app.util

import android.annotation.SuppressLint
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale
import kotlin.math.abs

object TimeUtil {

    /**
     * For a single-argument call, Kotlin picks this overload over the defaulted one, with the same
     * patterns.
     */
    fun formatServerTimeToOther(serverTime: String): String {
        return formatServerTimeToOther(serverTime, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd HH:mm:ss")
    }

    /**
     * //删除服务器时间的T和Z
     * @param intPattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
     * @param outPattern = "yyyy-MM-dd HH:mm:ss"
     */
    @SuppressLint("SimpleDateFormat")
    fun formatServerTimeToOther(
        serverTime: String,
        intPattern: String = "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
        outPattern: String = "yyyy-MM-dd HH:mm:ss"
    ): String {
        // The input is parsed with the device's default locale; the Z pattern expects a numeric
        // offset such as +0800. The parsed instant is then reformatted by getLongToString.
        val format = SimpleDateFormat(intPattern, Locale.getDefault())
        format.apply {
            // The return inside apply leaves the whole function. A null parse result reaches
            // getLongToString as null and yields "".
            return try {
                val text = parse(serverTime)
                getLongToString(text?.time, outPattern)
            } catch (e: ParseException) {
                ""
            }
        }
    }


    /**
     * 把毫秒时间戳按outPattern格式化
     */
    fun getLongToString(time: Long?, outPattern: String = "yyyy-MM-dd HH:mm:ss"): String {
        // A null time gives "". Otherwise the millisecond value is formatted with outPattern in
        // the default time zone.
        if (time != null) {
            val sdf = SimpleDateFormat(outPattern)
            val d = Date(time)
            return try {
                sdf.format(d)
            } catch (e: ParseException) {
                e.printStackTrace()
                ""
            }
        }
        return ""
    }

    /**
     * 把毫秒时间戳按outPattern格式化，默认显示月日时分
     */
    fun getLongToStringToMoths(time: Long?, outPattern: String = "MM-dd HH:mm"): String {
        // Same steps as getLongToString, differing only in the default pattern (month, day, hour
        // and minute).
        if (time != null) {
            val sdf = SimpleDateFormat(outPattern)
            val d = Date(time)
            return try {
                sdf.format(d)
            } catch (e: ParseException) {
                e.printStackTrace()
                ""
            }
        }
        return ""
    }

    /**
     * 把毫秒时间戳按outPattern格式化，默认显示年月日时分
     */
    fun getLongToStringYear(time: Long?, outPattern: String = "yyyy-MM-dd HH:mm"): String {
        // Same steps as getLongToString, differing only in the default pattern (year down to
        // minute).
        if (time != null) {
            val sdf = SimpleDateFormat(outPattern)
            val d = Date(time)
            return try {
                sdf.format(d)
            } catch (e: ParseException) {
                e.printStackTrace()
                ""
            }
        }
        return ""
    }

    /**
     * 判断是否在当前一个星期内
     * @param dateTimeStr 时间
     */
    fun isWithinOneWeek(dateTimeStr: String): Boolean {
        try {
            // Expects an ISO-8601 zoned string; any parse failure lands in the catch and returns
            // false.
            val artTime = ZonedDateTime.parse(dateTimeStr)
            val currentTime = ZonedDateTime.now()
            // DAYS.between counts whole days and truncates, and abs accepts future times too.
            // Example: 7 days 23 hours apart counts as 7, giving true; 8 full days gives false.
            if (abs(ChronoUnit.DAYS.between(artTime, currentTime)) <= 7) {
                return true
            }
        } catch (e: Exception) {
            // ignore
        }
        return false
    }


}
