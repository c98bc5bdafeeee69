/*
 * Turns a list of meeting-room save errors into one toast text with a line per error and picks the
 * text color for the room-selection label. Each error line is the room name, with "@tenant" added
 * when a tenant name exists, then a comma and a message chosen by the error code.
 */
package com.android.steadywork.ui.fragment.calendar

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.util.StrUtil
import com.android.steadywork.data.model.bean.calendar.MeetingScheduleSaveResp

/**
 * 格式化会议室错误为用户可读的 Toast 文案。
 */
fun List<MeetingScheduleSaveResp.MeetingRoomError>?.formatMeetingRoomErrorToast(): String? {
    // A null receiver is treated like an empty list, so both give a null result.
    val errors = this.orEmpty()
    if (errors.isEmpty()) {
        return null
    }

    val lines = errors.mapNotNull { error ->
        val roomName = error.roomName.orEmpty().ifBlank { "会议室" }
        val tenantName = error.meetingRoomTenantName.orEmpty().let {
            if (it.isBlank()) roomName else "$roomName@$it"
        }
        // Codes other than 4 to 7 map to an empty string and become null here, which drops that
        // error's line; code 7 for room "A" under tenant "T" gives "A@T," followed by the occupied
        // text.
        val message = mapMeetingRoomErrorMessage(error.code, roomName).ifBlank { null }
        message?.let { "$tenantName,$message" }
    }

    // Returns null, not an empty string, when every error was dropped.
    return lines.takeIf { it.isNotEmpty() }?.joinToString(separator = "\n")
}

/**
 * 将错误码映射为用户可读文案。
 */
private fun mapMeetingRoomErrorMessage(
    code: Int,
    roomName: String
): String {
    return when (code) {
        4 -> StrUtil.getStrByName(App.instance, "E174")
        5 -> StrUtil.getStrByName(App.instance, "E175")
        6 -> StrUtil.getStrByName(App.instance, "E176")
        7 -> App.instance.getString(R.string.x_meeting_room_occupied, roomName)
        else -> ""
    }
}

/**
 * 更新选择会议室文本颜色。
 */
fun TextView.updateSelectMeetingRoomTextColor(
    text: String,
    placeholder: String,
    hasAvailableRoom: Boolean
) {
    val colorRes = when {
        // The placeholder check comes first, so the placeholder stays grey even when rooms are
        // available.
        text == placeholder -> R.color.text_color_747683
        hasAvailableRoom -> R.color.text_color_2d2d2d
        else -> R.color.text_color_FF8021
    }
    setTextColor(ContextCompat.getColor(context, colorRes))
}
