/*
 * Binds each reservation row: the title, a date label with the start and end times, and a place
 * line. Start and end strings are turned into calendars by ScheduleTimezoneUtil. The date label
 * comes from the start only, while the end adds just its HH:mm. The place line is rebuilt on every
 * bind as a row of text views and tenant tags inside a horizontal scroll. Tenant names are looked
 * up in the app-wide enterprise list first, then in the room's own tenant fields.
 */
package com.android.steadywork.ui.adapter.calendar

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.ext.toTimeStampString
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.util.ScheduleTimezoneUtil
import com.android.steadywork.app.widget.tagView.TagView
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MyReservationAdapter :
    BaseQuickAdapter<ScheduleEventBean.Schedule, BaseViewHolder>(R.layout.item_reservation) {

    /**
     * Produces text such as "<date label> 09:00-10:30", where the date label is the start's
     * calendar formatted by DatetimeUtil.formatCalendarReservation. A range that crosses midnight
     * still shows only the start date.
     */
    override fun convert(holder: BaseViewHolder, item: ScheduleEventBean.Schedule) {
        holder.setText(R.id.tv_title, item.name)

        // 转换为用户本地时区
        val userLocalCalendar =
            ScheduleTimezoneUtil.beijingStringToLocalCalendar(item.startTime, item.calendarFestivalType)
        val userLocalCalendarEnd =
            ScheduleTimezoneUtil.beijingStringToLocalCalendar(item.endTime, item.calendarFestivalType)

        val formatCalendar = DatetimeUtil.formatCalendarReservation(context, userLocalCalendar)
        val startTime = userLocalCalendar.time.toTimeStampString("HH:mm")
        val endTime = userLocalCalendarEnd.time.toTimeStampString("HH:mm")
        holder.setText(R.id.tv_time, "$formatCalendar $startTime-$endTime")
        bindMeetingRooms(holder, item)
    }

    /**
     * Picks one of three layouts. If there are rooms, it lists them with tags. If not, it shows
     * the single roomName when that is not blank. Otherwise it hides both the place title and the
     * scroll view.
     */
    private fun bindMeetingRooms(holder: BaseViewHolder, schedule: ScheduleEventBean.Schedule) {
        val llMeetingRooms = holder.getView<LinearLayout>(R.id.ll_meeting_rooms)
        val meetingRoomsScroll = holder.getView<HorizontalScrollView>(R.id.meeting_rooms_scroll)
        val tvPlaceTitle = holder.getView<TextView>(R.id.tv_place_title)

        // Holders are recycled, so without this the views added for an earlier item would stay and
        // the new ones would be appended after them.
        llMeetingRooms.removeAllViews()
        val context = holder.itemView.context

        val nameColor = ContextCompat.getColor(context, R.color.text_color_2d2d2d)
        val tenantDefaultColor = ContextCompat.getColor(context, R.color.text_color_8c8c8c)
        val density = context.resources.displayMetrics.density

        // Rooms with blank names are dropped before sorting by sort. A null list becomes empty, so
        // that case falls through to the roomName branch.
        val rooms = schedule.meetingRooms
            ?.filter { it.meetingRoomName.isNotBlank() }
            ?.sortedBy { it.sort }
            ?: emptyList()

        when {
            rooms.isNotEmpty() -> {
                tvPlaceTitle.visibility = View.VISIBLE
                meetingRoomsScroll.visibility = View.VISIBLE
                // Builds a row such as "Room A @TenantX、Room B": a "、" separator goes before every
                // room except the first, and each name is followed by its tag, if it has one.
                rooms.forEachIndexed { index, room ->
                    if (index > 0) {
                        addText(context, nameColor, llMeetingRooms, "、")
                    }
                    addText(context, nameColor, llMeetingRooms, room.meetingRoomName)
                    // This is a linear search of the shared enterprise list for each room. If the
                    // list has not been loaded, the value is null and the lookup falls back to the
                    // room's own tenant fields.
                    val enterpriseBean = appViewModel.enterpriseList.value?.firstOrNull { it.tenantId == room.meetingRoomTenantId }
                    when {
                        enterpriseBean != null -> {
                            // A null or empty shortName falls back to the full name.
                            val tagName =
                                enterpriseBean.shortName?.takeIf { it.isNotEmpty() } ?: enterpriseBean.name
                            addTenantTag(context, tenantDefaultColor, llMeetingRooms, density, tagName, enterpriseBean.color)
                        }
                        // With no matching enterprise and a blank tenant name, the room gets no
                        // tag at all.
                        room.meetingRoomTenantName.isNotBlank() -> {
                            addTenantTag(
                                context,
                                tenantDefaultColor,
                                llMeetingRooms,
                                density,
                                room.meetingRoomTenantName,
                                room.meetingRoomTenantColor
                            )
                        }
                    }
                }
            }
            schedule.roomName.isNotBlank() -> {
                tvPlaceTitle.visibility = View.VISIBLE
                meetingRoomsScroll.visibility = View.VISIBLE
                addText(context, nameColor, llMeetingRooms, schedule.roomName)
            }
            else -> {
                tvPlaceTitle.visibility = View.GONE
                meetingRoomsScroll.visibility = View.GONE
            }
        }
    }

    /**
     * Returns the view it adds, but the callers here ignore it.
     */
    private fun addText(context: Context, nameColor: Int, parent: LinearLayout, text: String): AppCompatTextView {
        val tv = AppCompatTextView(context)
        tv.text = text
        tv.setTextColor(nameColor)
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        tv.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        parent.addView(tv)
        return tv
    }

    /**
     * Adds an "@"-prefixed tenant tag in 12sp text with a 1dp start margin. A blank colour string
     * means the resource colour passed in is used instead.
     */
    private fun addTenantTag(
        context: Context,
        defaultTagColor: Int,
        parent: LinearLayout,
        density: Float,
        tagName: String,
        tagColorStr: String
    ) {
        val tagView = TagView(context)
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lp.marginStart = dp(density, 1)
        tagView.layoutParams = lp

        tagView.setTagText("@${tagName}", true)
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)

        if (tagColorStr.isNotBlank()) {
            tagView.setTagColor(tagColorStr)
        } else {
            tagView.setTagColor(defaultTagColor)
        }
        parent.addView(tagView)
    }

    /**
     * Rounds to the nearest pixel. For example, 1dp at density 2.75 gives 2.75 + 0.5 = 3.25, which
     * becomes 3.
     */
    private fun dp(density: Float, dp: Int): Int =
        (dp * density + 0.5f).toInt()
}
