/*
 * Lists punch-in states, each pairing an integer type with a display string resource, and resolves
 * a type to its localized text.
 */
package com.android.steadywork.data.model.enums

import android.content.Context
import androidx.annotation.StringRes
import com.android.steadywork.R

enum class PunchInStateEnum(val type: Int, @StringRes val stringResId: Int) {

    /** 正常 */
    Normal(1, R.string.punch_state_normal),

    /** 缺卡 */
    Missing(2, R.string.punch_state_missing),

    /** 无需打卡 */
    NoNeed(3, R.string.punch_state_not_need_punch),

    /** 最晚打卡 */
    Lately(4, R.string.punch_state_punch_lately),

    /** 早退打卡 */
    LeaveEarly(5, R.string.punch_state_leave_early),

    /** 未到时间打卡 */
    NotYetInTime(6, R.string.punch_state_not_yet_in_time),

    /** 未到打卡时间 */
    NotPunchingInTime(7, R.string.punch_state_not_punching_in_time);

    companion object {
        fun getStringResIdByType(context: Context, type: Int): String {
            // Linear search over the seven entries; an unknown type such as 0 returns an empty
            // string, and the method returns the resolved text rather than the resource id.
            val desiredType = values().find { it.type == type } ?: return ""
            return context.getString(desiredType.stringResId)
        }
    }
}
