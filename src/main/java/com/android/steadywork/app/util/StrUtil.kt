/*
 * Formats values for display: string resources looked up by name, Chinese month labels, English
 * weekday labels, masked emails and phone numbers, and gender labels. It also weighs text length,
 * checks a password rule and converts Chinese to pinyin. The object holds no state, so the methods
 * can be called in any order. A few methods reuse others: the YearMonth formatters call the Month
 * formatter, and getXmlShowHidePhone hands off to getPhone.
 */
package com.android.steadywork.app.util

import android.content.Context
import android.text.TextUtils
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.github.promeg.pinyinhelper.Pinyin
import com.blankj.utilcode.util.RegexUtils
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.Month
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale

object StrUtil {

    /**
     * 根据字符串资源名取字符串
     */
    fun getStrByName(context: Context, resName: String): String {
        // getIdentifier returns 0 when the app package has no string resource with that name, and
        // that case yields an empty string instead of throwing.
        val id =
            context.resources.getIdentifier(
                resName,
                "string",
                context.packageName,
            )
        return if (id != 0) context.resources.getString(id) else ""
    }

    /**
     * 根据字符串资源名取字符串 不支持单复数
     * param resName 资源名称
     * param p 资源参数
     */
    fun getStrByName(context: Context, resName: String, p: Array<Any>? = null): String {
        val id =
            context.resources.getIdentifier(
                resName,
                "string",
                context.packageName,
            )
        return if (id != 0) {
            if (p != null) {
                // Only one to four format arguments are passed through. An empty array, or one
                // with more than four items, falls back to the unformatted string.
                when (p.size) {
                    1 -> context.getString(id, p[0])
                    2 -> context.getString(id, p[0], p[1])
                    3 -> context.getString(id, p[0], p[1], p[2])
                    4 -> context.getString(id, p[0], p[1], p[2], p[3])
                    else -> context.getString(id)
                }
            } else {
                context.getString(id)
            }
        } else {
            ""
        }
    }

    /**
     * 月
     */
    fun displayText(month: Month, short: Boolean = true): String {
        // Month names always use the Chinese locale; short only chooses between TextStyle.SHORT
        // and FULL.
        return month.getDisplayName(
            if (short) TextStyle.SHORT else TextStyle.FULL,
            Locale.CHINESE
        )
    }

    /**
     * 周
     */
    fun displayText(week: DayOfWeek, short: Boolean = false): String {
        // Always gives the abbreviated English day name, such as "Mon"; short only switches it to
        // upper case, giving "MON".
        return week.getDisplayName(
            TextStyle.SHORT,
            Locale.ENGLISH
        ).run { if (short) uppercase(Locale.ENGLISH) else this }
    }

    /**
     * 年、月
     */
    fun displayText(month: YearMonth, short: Boolean = false): String {
        // Joins the Month overload's label and the year with a single space.
        return "${displayText(month.month, short)} ${month.year}"
    }

    /**
     * 年、月
     */
    fun displayTextIfYearIsCurrentYear(month: YearMonth, short: Boolean = false): String {
        val currentYear = LocalDate.now().year
        // In the current year only the month number followed by 月 is shown, so March gives "3月".
        // For other years the output is the year, then 年, then the Chinese month name.
        val displayText = if (month.year == currentYear) {
            "${month.month.value}月"
        } else {
            "${month.year}年${displayText(month.month, short)}"
        }
        return displayText
    }

    /**
     * 邮箱前两位和后一位，中间用三个*
     * 当前邮箱@前不满足6个字符时，在@前的全部字符后面带上***
     */
    fun getEmail(email: String, isShowHide: Boolean = true): String {
        if (TextUtils.isEmpty(email)) return ""
        val split = email.split("@")

        // Input without any @ is returned unchanged.
        if (split.size < 2) return email

        return if (!isShowHide) {
            email
        } else {
            if (split[0].length >= 6) {
                val start = split[0].substring(0, 2)
                val end = split[0].substring(split[0].length - 1, split[0].length)
                "$start***$end@${split[1]}"
            } else {
                "${split[0]}***@${split[1]}"
            }
        }
    }

    /**
     * 手机号前三位和后三位，中间用四个*
     * 当前手机号不满足6个字符时，默认展示手机区号+手机号全部信息
     */
    fun getPhone(areaCode: String = "", phoneNo: String, isShowHide: Boolean = true): String {
        if (TextUtils.isEmpty(phoneNo)) return ""
        // Numbers under six characters are never masked, even when isShowHide is true.
        if (phoneNo.length < 6) {
            return "+$areaCode $phoneNo"
        }
        return if (isShowHide) {
            // Keeps the first three and last three digits, so area code "86" with "13812345678"
            // gives "+86 138****678".
            val start = phoneNo.substring(0, 3)
            val end = phoneNo.substring(phoneNo.length - 3, phoneNo.length)
            "+$areaCode $start****$end"
        } else {
            "+$areaCode $phoneNo"
        }
    }

    /**
     * 显示已隐藏的手机号
     */
    fun getXmlShowHidePhone(areaCode: String = "", phoneNo: String): String {
        // With no area code the number is returned bare and unmasked; otherwise getPhone masks it.
        if (TextUtils.isEmpty(areaCode)) return phoneNo
        return getPhone(areaCode, phoneNo)
    }

    /**
     * 显示的手机号
     */
    fun getXmlShowPhone(areaCode: String = "", phoneNo: String): String {
        if (TextUtils.isEmpty(areaCode)) return phoneNo
        return "+$areaCode $phoneNo"
    }

    /**
     * 显示的区号
     */
    fun getXmlAreaCode(areaCode: String?): String {
        if (areaCode.isNullOrEmpty()) return ""
        return "+$areaCode"
    }

    /**
     * 性别
     */
    fun getGender(gender: String): String {
        // Any code other than "M" or "F", including an empty one, maps to the confidential string.
        return when (gender) {
            "M" -> App.instance.getString(R.string.male)
            "F" -> App.instance.getString(R.string.female)
            else -> App.instance.getString(R.string.confidential)
        }
    }

    private fun isAscii(ch: Char): Boolean = ch.code < 128

    @Suppress("SameParameterValue")
    private fun isNumeric(str: String): Boolean {
        var i: Int = str.length
        do {
            val index = --i
            if (index < 0) {
                return true
            }
        } while (Character.isDigit(str[index]))
        return false
    }

    /**
     * 计算长度，ASCII字符计1，其他字符计2
     */
    fun getUnicodeLength(msg: CharSequence): Int {
        // Counts per UTF-16 char, so "ab中" gives 1+1+2 = 4. A character stored as a surrogate pair
        // counts as 4.
        if (TextUtils.isEmpty(msg)) return 0
        val msgArr = msg.toString().toCharArray()
        var len = 0
        var char: Char
        for (element in msgArr) {
            char = element
            len += if (isAscii(char)) 1 else 2
        }
        return len
    }

    /**
     * 注册密码
     * 数字 字母 符号 6-16位，不能全为数字
     */
    fun isPassword(str: String): Boolean {
        // The pattern allows 6 to 16 characters drawn from digits, letters and the listed symbols.
        // Its first lookahead rejects input made only of digits, so "123456" fails and "abc123"
        // passes.
        var matcher = RegexUtils.isMatch(
            // 数字 字母 符号 6-16位，不能全为数字
            "(?![0-9]+$)(?![a-zA-Z]$)[0-9A-Za-z\\~\\!\\#\\@\\$\\%\\^\\&\\*\\_\\+\\{\\}\\:\\|\\?\\-\\=\\;\\'\\,\\.\\/]{6,16}$",
            str
        )
        // The length bounds of the pattern are checked again explicitly here.
        matcher = matcher && str.length >= 6
                && str.length <= 16
        return matcher
    }

    /**
     * 将中文转换成拼音
     */
    fun toPinyin(name: String): String {
        if (TextUtils.isEmpty(name)) return ""
        // An empty separator joins the syllables with no spaces between them.
        return Pinyin.toPinyin(name, "")
    }
}
