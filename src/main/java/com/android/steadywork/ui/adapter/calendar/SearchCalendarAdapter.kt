/*
 * Binds one schedule from the search results into a row with a title, an optional colored side
 * line, an optional organizer subtitle, and start and end times. The title text depends on
 * calendarFestivalType, userType and extendValue1. ScheduleTimezoneUtil converts the stored start
 * and end strings into local calendars. Leave items that LeaveScheduleDisplayUtil reports as
 * coarse show a single text cell instead of clock times.
 */
package com.android.steadywork.ui.adapter.calendar

import android.graphics.Color
import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.ext.toTimeStampString
import com.android.steadywork.app.util.LeaveScheduleDisplayUtil
import com.android.steadywork.app.util.ScheduleTimezoneUtil
import com.android.steadywork.data.model.bean.calendar.SearchCalendarResp
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 *
 * @description item
 */
class SearchCalendarAdapter : BaseQuickAdapter<SearchCalendarResp.Schedule, BaseViewHolder>(R.layout.item_search_calendar) {
    override fun convert(holder: BaseViewHolder, item: SearchCalendarResp.Schedule) {
        holder.setText(R.id.tvTitle, item.name)
        // setVisible(false) hides the line but keeps its space in the layout. When color is
        // present it must be a string that Color.parseColor accepts.
        if (item.color.isNullOrEmpty()) {
            holder.setVisible(R.id.viewVerticalLine, false)
        } else {
            holder.setVisible(R.id.viewVerticalLine, true)
            holder.getView<View>(R.id.viewVerticalLine).setBackgroundColor(Color.parseColor(item.color))
        }
        if (item.nickName.isNullOrEmpty()) {
            holder.setVisible(R.id.tvSubtitle, false)
        } else {
            holder.setVisible(R.id.tvSubtitle, true)
            holder.setText(R.id.tvSubtitle, context.getString(R.string.meeting_organizer, item.nickName))
        }

        var title = ""
        // The age prefix applies only when extendValue1 is non-empty and the type is 4 or 7. For
        // example, type 4 with age 30 and name Ann gives "30-Ann". Any other type, or an empty
        // extendValue1, takes the name branch.
        if (item.extendValue1.isEmpty() ||
            (item.calendarFestivalType != 4 &&
                    item.calendarFestivalType != 7)
        ) {
            //判断-生日类型
            if (item.userType == 2) {
                title = context.getString(R.string.known_title_prefix) + item.name
            } else {
                title = item.name
            }

            //判断-节假日是否休息
            if (item.calendarFestivalType == 1) {
                var restDay = ""
                // For type 1, an extendValue1 equal to "1" appends the rest bracket text. Any
                // other value, including an empty one, appends the work bracket text.
                restDay = if (item.extendValue1 == "1") {
                    context.getString(R.string.rest_word_with_bracket)
                } else {
                    context.getString(R.string.work_word_with_bracket)
                }
                holder.setText(R.id.tvTitle, title + restDay)
            } else {
                holder.setText(R.id.tvTitle, title)
            }
        } else {
            title = "${item.age}-" + item.name
            holder.setText(R.id.tvTitle, title)
        }

        //设置时间
        var startTimeCalendar = ScheduleTimezoneUtil.beijingStringToLocalCalendar(
            item.startTime,
            item.calendarFestivalType,
        )

        var endTImeCalendar = ScheduleTimezoneUtil.beijingStringToLocalCalendar(
            item.endTime,
            item.calendarFestivalType,
        )
        val coarse = LeaveScheduleDisplayUtil.isLeaveCoarseTime(item.calendarFestivalType, item.timeShowType)
        if (coarse) {
            holder.setText(R.id.tvStartTime, LeaveScheduleDisplayUtil.formatLeaveCoarseCellText(context, item.timeShowType))
            holder.setGone(R.id.tvEndTime, true)
            // The early return skips the clock-time formatting below, so a coarse leave item shows
            // only the coarse text in tvStartTime.
            return
        }
        // a recycled holder may still have the end time hidden from a coarse leave item
        holder.setGone(R.id.tvEndTime, false)
        // Both times are shown in 24-hour HH:mm from the local calendars, so the date part is not
        // displayed.
        holder.setText(R.id.tvStartTime, startTimeCalendar.time.toTimeStampString("HH:mm"))
        holder.setText(R.id.tvEndTime, endTImeCalendar.time.toTimeStampString("HH:mm"))
    }
}
