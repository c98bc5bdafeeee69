package com.android.steadywork.app.util

import android.content.Context
import android.icu.util.ChineseCalendar
import java.util.GregorianCalendar
import java.util.TimeZone

/**
 * The Chinese lunar date of a solar (Gregorian) day, through the platform's ICU ChineseCalendar
 * (API 24+, the app's minSdk). The calendar's month cells show [getLunarText]; its festival lookup
 * reads [getLunarInfo]; the birthday form shows [solarToLunarChineseWithYear].
 */
object LunarCalendar {

    /** A lunar date; [lunarMonth] 1..12, [lunarDay] 1..30, [isLeap] for an intercalary month. */
    data class LunarInfo(val lunarYear: Int, val lunarMonth: Int, val lunarDay: Int, val isLeap: Boolean)

    private val monthNames = arrayOf("正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")
    private val digits = arrayOf("一", "二", "三", "四", "五", "六", "七", "八", "九", "十")
    private val stems = arrayOf("甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸")
    private val branches = arrayOf("子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥")

    /** Kept for the callers' order of calls; the conversion needs no resources. */
    @JvmStatic
    fun init(context: Context) {
    }

    /** The lunar date of the solar day [year]-[month]-[day] ([month] 1..12). */
    @JvmStatic
    fun getLunarInfo(year: Int, month: Int, day: Int): LunarInfo {
        val utc = TimeZone.getTimeZone("UTC")
        val solar = GregorianCalendar(utc).apply {
            clear()
            set(year, month - 1, day, 12, 0)
        }
        val chinese = ChineseCalendar(android.icu.util.TimeZone.getTimeZone("UTC"))
        chinese.timeInMillis = solar.timeInMillis
        val extendedYear = chinese.get(ChineseCalendar.EXTENDED_YEAR)
        return LunarInfo(extendedYear - 2637, chinese.get(ChineseCalendar.MONTH) + 1,
            chinese.get(ChineseCalendar.DAY_OF_MONTH), chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1)
    }

    /** The month name, e.g. "正月", "闰四月", "腊月". */
    @JvmStatic
    fun monthText(info: LunarInfo): String = (if (info.isLeap) "闰" else "") + monthNames[info.lunarMonth - 1] + "月"

    /** The day name, e.g. "初一", "十五", "廿三", "三十". */
    @JvmStatic
    fun dayText(lunarDay: Int): String = when {
        lunarDay == 10 -> "初十"
        lunarDay == 20 -> "二十"
        lunarDay == 30 -> "三十"
        lunarDay < 10 -> "初" + digits[lunarDay - 1]
        lunarDay < 20 -> "十" + digits[lunarDay - 11]
        else -> "廿" + digits[lunarDay - 21]
    }

    /** The text of a month cell: the month's name on its first day, else the day's name. */
    @JvmStatic
    fun getLunarText(year: Int, month: Int, day: Int): String {
        val info = getLunarInfo(year, month, day)
        return if (info.lunarDay == 1) monthText(info) else dayText(info.lunarDay)
    }

    /** The full lunar date with its sexagenary year, e.g. "甲辰年 正月初一". */
    @JvmStatic
    fun solarToLunarChineseWithYear(year: Int, month: Int, day: Int): String {
        val info = getLunarInfo(year, month, day)
        val cycle = Math.floorMod(info.lunarYear - 4, 60)
        return stems[cycle % 10] + branches[cycle % 12] + "年 " + monthText(info) + dayText(info.lunarDay)
    }
}
