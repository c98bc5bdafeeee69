/*
 * Defines meeting room device kinds, each with a numeric code and a display string resource, and
 * turns raw device text into localized labels. formatDevicesDisplay splits the text and passes
 * each piece to localizedDeviceToken. That method relies on fromToken, which sends numbers to
 * fromType and matches Chinese or English words itself.
 */
package com.android.steadywork.data.model.enums

import android.content.Context
import androidx.annotation.StringRes
import com.android.steadywork.R
import java.util.Locale

/**
 * 会议室设备类型
 */
enum class MeetingRoomDeviceType(val type: Int, @StringRes val stringResId: Int) {
    Tv(1, R.string.meeting_device_tv),
    Phone(2, R.string.meeting_device_phone),
    Projector(3, R.string.meeting_device_projector),
    BlankBord(4, R.string.meeting_device_blank_board),
    Video(5, R.string.meeting_device_video);

    companion object {
        /**
         * Returns null for any code outside 1 to 5.
         */
        fun fromType(type: Int): MeetingRoomDeviceType? = entries.firstOrNull { it.type == type }

        /**
         * 将设备字符串拼成多语言展示（空格分隔），支持数字与中文/英文写法。
         */
        fun formatDevicesDisplay(context: Context, devicesRaw: String): String {
            if (devicesRaw.isBlank()) return ""
            // Splits on runs of ASCII or full-width commas and semicolons, enumeration marks,
            // slashes, pipes or whitespace; for example "1，白板 foo" yields the TV label, the
            // whiteboard label and foo. Empty pieces and repeats are dropped after localizing, so
            // "1,tv" collapses to one label, and the rest are joined by single spaces.
            return devicesRaw
                .split(Regex("[,，、;；/|\\s]+"))
                .map { localizedDeviceToken(context, it) }
                .filter { it.isNotEmpty() }
                .distinct()
                .joinToString(" ")
        }

        /**
         * 将列表中单个 token 映射为当前语言展示名；无法识别时保留原文。
         */
        fun localizedDeviceToken(context: Context, token: String): String {
            val t = token.trim()
            if (t.isEmpty()) return ""
            // Unrecognised tokens come back trimmed but otherwise unchanged.
            fromToken(t)?.let { return context.getString(it.stringResId) }
            return t
        }

        fun fromToken(token: String): MeetingRoomDeviceType? {
            val t = token.trim()
            if (t.isEmpty()) return null
            // A numeric token is decided by fromType alone, so "9" yields null without trying the
            // word tables.
            t.toIntOrNull()?.let { return fromType(it) }
            return when (t) {
                "电视", "電視", "tv", "television" -> Tv
                "电话", "電話", "phone" -> Phone
                "投影", "projection", "projector" -> Projector
                "白板", "whiteboard", "white_board", "blank_board", "blankbord", "blankboard" -> BlankBord
                "视频", "視頻", "video" -> Video
                else -> {
                    // The second pass lowercases and turns spaces into underscores, so "TV",
                    // "Video" or "White Board" still match the lowercase forms above.
                    val normalized = t.lowercase(Locale.ROOT).replace(" ", "_")
                    when (normalized) {
                        "tv", "television" -> Tv
                        "phone" -> Phone
                        "projection", "projector" -> Projector
                        "blank_board", "blankbord", "blankboard", "whiteboard", "white_board" -> BlankBord
                        "video" -> Video
                        else -> null
                    }
                }
            }
        }
    }
}
