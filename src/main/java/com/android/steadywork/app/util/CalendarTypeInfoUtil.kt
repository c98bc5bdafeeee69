/*
 * Maps a schedule type code to its localised display name and icon file name. Types 1 to 7 are
 * fixed, 99 takes the caller's name and icon, and any other code falls back to the type 2 entry.
 */
package com.android.steadywork.app.util

import android.content.Context
import com.android.steadywork.R

object CalendarTypeInfoUtil {
    /**
     * The iconUrl argument is only used for type 99.
     */
    fun getIconUrl(type: Int, ctx: Context, iconUrl: String? = null): String {
        return getScheduleInfo(type, ctx, iconUrl = iconUrl).iconUrl
    }

    /**
     * Likewise, name is only used for type 99.
     */
    fun getName(type: Int, ctx: Context, name: String? = null): String {
        return getScheduleInfo(type, ctx, name).name
    }

    fun getScheduleInfo(type: Int, ctx: Context, name: String? = null, iconUrl: String? = null): ScheduleInfo {
        return when (type) {
            1 -> ScheduleInfo(ctx.getString(R.string.schedule_list_holiday), "schedule_icon5.png")
            2 -> ScheduleInfo(ctx.getString(R.string.schedule_list_schedule), "schedule_icon9.png")
            3 -> ScheduleInfo(ctx.getString(R.string.schedule_list_todo), "schedule_icon1.png")
            4 -> ScheduleInfo(ctx.getString(R.string.schedule_list_birthday), "schedule_icon10.png")
            5 -> ScheduleInfo(ctx.getString(R.string.schedule_list_leave), "schedule_icon8.png")
            6 -> ScheduleInfo(ctx.getString(R.string.meet), "schedule_icon16.png")
            7 -> ScheduleInfo(ctx.getString(R.string.anniversary), "schedule_icon17.png")
            // Missing custom values become empty strings, never null.
            99 -> ScheduleInfo(name ?: "", iconUrl ?: "")
            else -> ScheduleInfo(ctx.getString(R.string.schedule_list_schedule), "schedule_icon9.png")
        }
    }

    data class ScheduleInfo(val name: String, val iconUrl: String)
}
