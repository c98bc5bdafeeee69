/*
 * Binds each schedule in the home calendar's list for one selected day. Each row gets a type icon,
 * an owner badge, colours that dim once the event has ended, a time label chosen by where the
 * selected day falls in the event, a title and an optional description. The selected day is kept
 * in selectLocalDate, which starts as today and changes only through updateAdapterForDate; that
 * call also replaces the list and rebinds the rows. Times are converted from server strings by
 * ScheduleTimezoneUtil, and the type icon is matched against the cached calendar type list from
 * CacheUtil.
 */
package com.android.steadywork.ui.adapter.calendar

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.ImageTextUtils
import com.android.steadywork.app.util.LeaveScheduleDisplayUtil
import com.android.steadywork.app.util.ScheduleTimezoneUtil
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yz.fastimage.FastImageView
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class CalendarHomeScheduleListAdapter :
    BaseQuickAdapter<ScheduleEventBean.Schedule, BaseViewHolder>(R.layout.item_calendar_schedule) {
    /**
     * Day whose rows are being shown; it is compared with each event's dates to pick the time
     * label.
     */
    private var selectLocalDate: LocalDate = LocalDate.now()

    override fun convert(holder: BaseViewHolder, item: ScheduleEventBean.Schedule) {
        // Both ends go through a Calendar and then become LocalDateTime in the device zone, so the
        // dates compared below are device-local days.
        val start = ScheduleTimezoneUtil
            .beijingStringToLocalCalendar(item.startTime, item.calendarFestivalType)
            .toInstant()
            .atZone(ZoneId.systemDefault())
            .toLocalDateTime()
        val end = ScheduleTimezoneUtil
            .beijingStringToLocalCalendar(item.endTime, item.calendarFestivalType)
            .toInstant()
            .atZone(ZoneId.systemDefault())
            .toLocalDateTime()
        val startDate = start.toLocalDate()
        val endDate = end.toLocalDate()
        val formatter =
            DateTimeFormatter.ofPattern("HH:mm")
        val ivScheduleType = holder.getView<FastImageView>(R.id.ivScheduleType)
        val ivMySchedule = holder.getView<FastImageView>(R.id.ivMySchedule)
        // The badge is hidden first so that a recycled row does not keep it when the user map is
        // null.
        ivMySchedule.visibility = View.GONE
        val userInfoList = appViewModel.userInfoMap.value
        userInfoList?.let {
            // The badge shows when any user in appViewModel.userInfoMap has the organizer's
            // userId.
            ivMySchedule.visibility =
                if (it.values.any { user -> user.userId == item.organizer }) View.VISIBLE else View.GONE
        }
        // Entries must match on both type and type id; only the first match is used below.
        val typeFilter =
            CacheUtil.getCalendarTypeList().filter { it.calendarFestivalType == item.calendarFestivalType && it.calendarFestivalTypeId == item.calendarFestivalTypeId }
        // An event whose end has passed keeps the same icon shapes, but in the colour from
        // add35PercentAlpha, and its title and description turn grey (#CBCBCB).
        if (isTimeExpired(item.endTime)) {
            if (typeFilter.isNotEmpty()) {
                // Type 2 draws a plain circle bitmap of size 100. Type 3 draws a ring that is
                // filled when extendValue1 is exactly "1". Other types load the icon URL over a
                // tinted background.
                if (typeFilter[0].calendarFestivalType == 2) {
                    ivScheduleType.setImageBitmap(
                        FastImageView.createCircleBitmap(
                            100,
                            Color.parseColor(ImageTextUtils.add35PercentAlpha(item.color))
                        )
                    )
                } else if (typeFilter[0].calendarFestivalType == 3) {
                    if (item.extendValue1 == "1") {
                        ivScheduleType.setImageBitmap(
                            generateRadioButtonImage(
                                true,
                                50f,
                                6f,
                                Color.parseColor(ImageTextUtils.add35PercentAlpha(item.color)),
                                30f,
                                Color.parseColor(ImageTextUtils.add35PercentAlpha(item.color))
                            )
                        )
                    } else {
                        ivScheduleType.setImageBitmap(
                            generateRadioButtonImage(
                                false,
                                50f,
                                6f,
                                Color.parseColor(ImageTextUtils.add35PercentAlpha(item.color)),
                                30f,
                                Color.parseColor(ImageTextUtils.add35PercentAlpha(item.color))
                            )
                        )
                    }
                } else {
                    ImageTextUtils.setImageBackGroundColor(
                        ivScheduleType,
                        this.context,
                        typeFilter[0].iconUrl,
                        ImageTextUtils.add35PercentAlpha(item.color)
                    )
                }
            } else {
                ivScheduleType.setImageName("")
            }
            holder.getView<View>(R.id.verticalLine)
                .setBackgroundColor(Color.parseColor(ImageTextUtils.add35PercentAlpha(item.color)))
            holder.getView<TextView>(R.id.tvScheduleTitle).setTextColor(Color.parseColor("#CBCBCB"))
            holder.getView<TextView>(R.id.tvScheduleDescription)
                .setTextColor(Color.parseColor("#CBCBCB"))
        } else {
            // Same icon choice as the expired branch, but with the schedule colour at full
            // strength.
            if (typeFilter.isNotEmpty()) {
                if (typeFilter[0].calendarFestivalType == 2) {
                    ivScheduleType.setImageBitmap(
                        FastImageView.createCircleBitmap(
                            100,
                            Color.parseColor(item.color)
                        )
                    )
                } else if (typeFilter[0].calendarFestivalType == 3) {
                    if (item.extendValue1 == "1") {
                        ivScheduleType.setImageBitmap(
                            generateRadioButtonImage(
                                true,
                                50f,
                                6f,
                                Color.parseColor(item.color),
                                30f,
                                Color.parseColor(item.color)
                            )
                        )
                    } else {
                        ivScheduleType.setImageBitmap(
                            generateRadioButtonImage(
                                false,
                                50f,
                                6f,
                                Color.parseColor(item.color),
                                30f,
                                Color.parseColor(item.color)
                            )
                        )
                    }
                } else {
                    ImageTextUtils.setImageBackGroundColor(
                        ivScheduleType,
                        this.context,
                        typeFilter[0].iconUrl,
                        item.color
                    )
                }
            } else {
                ivScheduleType.setImageName("")
            }
            // Active rows set the dark title and #767676 description colours, which replaces any
            // grey a recycled expired row left behind.
            holder.getView<TextView>(R.id.tvScheduleTitle)
                .setTextColor(context.resources.getColor(R.color.color_2D2D2D))
            holder.getView<TextView>(R.id.tvScheduleDescription)
                .setTextColor(Color.parseColor("#767676"))
            holder.getView<View>(R.id.verticalLine).setBackgroundColor(Color.parseColor(item.color))
        }
        // The time label branches are tested in order: coarse leave, then type 1, then timed
        // events not strictly inside their span, and last the whole-day text.
        if (LeaveScheduleDisplayUtil.isLeaveCoarseTime(item.calendarFestivalType, item.timeShowType)) {
            holder.setText(
                R.id.tvTime,
                LeaveScheduleDisplayUtil.formatLeaveCoarseCellText(context, item.timeShowType)
            )
            // Every branch sets tvEnd's visibility, because a recycled row may still be showing
            // it.
            holder.setGone(R.id.tvEnd, true)
        } else if (item.calendarFestivalType == 1) {
            // Type 1 compares the selected day with the server dates converted to local dates, not
            // with startDate and endDate above.
            val originStartDate = ScheduleTimezoneUtil.beijingStringToLocalDate(item.startTime, item.calendarFestivalType)
            val originEndDate = ScheduleTimezoneUtil.beijingStringToLocalDate(item.endTime, item.calendarFestivalType)
            // A mark of 1 counts as true; any other value counts as false.
            val startMark = item.startTimeMark == 1
            val endMark = item.endTimeMark == 1
            val am = context.getString(R.string.am)
            val pm = context.getString(R.string.pm)
            val allDay = context.getString(R.string.all_day)
            val isStartDate = selectLocalDate == originStartDate
            val isEndDate = selectLocalDate == originEndDate
            // Pick morning, afternoon or all day from the start/end marks of the day the selected date falls on
            val textB = when {
                // Worked cases: on a single day, both marks 1 gives am, both marks not 1 gives pm,
                // and differing marks give all day. On the first day of a longer span, mark 1
                // gives all day and any other mark gives pm. On the last day, mark 1 gives am and
                // any other mark gives all day.
                isStartDate && isEndDate -> if (startMark != endMark) allDay else if (startMark) am else pm
                isStartDate -> if (startMark) allDay else pm
                isEndDate -> if (endMark) am else allDay
                else -> allDay
            }
            holder.setText(R.id.tvTime, textB)
            holder.setGone(R.id.tvEnd, true)
        } else if (!isLocalDateBetween(
                selectLocalDate,
                startDate,
                endDate
            ) && !ScheduleTimezoneUtil.isTrustedAllDay(
                item.isAllDay,
                item.startTime,
                item.calendarFestivalType
            )
        ) {
            // This is reached when the selected day is not strictly inside the span and the event
            // is not all day. Starting on the selected day and ending later shows only the start
            // time.
            if (startDate.isEqual(selectLocalDate) && !endDate.isEqual(selectLocalDate)) {
                val textB = start.format(formatter)
                holder.setText(R.id.tvTime, textB)
                holder.setGone(R.id.tvEnd, true)
            } else if (!startDate.isEqual(selectLocalDate) && endDate.isEqual(selectLocalDate)) {
                // Ending on the selected day after starting earlier shows the end time together
                // with the end label.
                val textB = end.format(formatter)
                holder.setText(R.id.tvTime, textB)
                holder.setGone(R.id.tvEnd, false)
                holder.setText(R.id.tvEnd, context.getString(R.string.end))
            } else {
                // A one-day event, or a selected day outside the span, shows the start time.
                val textB = start.format(formatter)
                holder.setText(R.id.tvTime, textB)
                holder.setGone(R.id.tvEnd, true)
            }
        } else {
            // Whole day covers trusted all-day events and any selected day strictly between start
            // and end, for example a span from day 1 to day 3 viewed on day 2.
            holder.setText(R.id.tvTime, context.getString(R.string.whole_day))
            holder.setGone(R.id.tvEnd, true)
        }
        // Without extendValue1, the title is the name, with the known prefix for userType 2.
        if (item.extendValue1.isEmpty()) {
            holder.setText(
                R.id.tvScheduleTitle,
                if (item.userType == 2) context.getString(R.string.known_title_prefix) + item.name else item.name
            )
        } else {
            val name = if (item.userType == 2) context.getString(R.string.known_title_prefix) + item.name else item.name
            if (item.calendarFestivalType == 4) {
                // The user is looked up for the organizer's tenant. When that user is the
                // organizer and createSource is 2, the title becomes the happy-birthday string.
                val userInfo =
                    appViewModel.getMyUserInfo(item.organizerTenantId)
                if (userInfo?.userId == item.organizer && item.createSource == 2) {
                    holder.setText(
                        R.id.tvScheduleTitle,
                        context.getString(R.string.happy_birthday_to_you)
                    )
                } else {
                    holder.setText(R.id.tvScheduleTitle, "${item.age}-${item.name}")
                }
            } else if (item.calendarFestivalType == 7) {
                holder.setText(R.id.tvScheduleTitle, "${item.age}-${item.name}")
            } else if (item.calendarFestivalType == 1) {
                // The first comma field picks the rest suffix for 1 (also when the field is
                // missing or non-numeric) and the work suffix for any other number.
                val params = item.extendValue1.split(",")
                val typeday = params.getOrNull(0)?.toIntOrNull() ?: 1
                val lunarMonth = params.getOrNull(1)?.toIntOrNull()
                val day = params.getOrNull(2)?.toIntOrNull()
                holder.setText(
                    R.id.tvScheduleTitle,
                    name + when (typeday) {
                        1 -> context.getString(R.string.rest_word_with_bracket)
                        else -> context.getString(R.string.work_word_with_bracket)
                    }
                )
            } else {
                // Other types with extendValue1 set show the bare name, without the userType 2
                // prefix.
                holder.setText(R.id.tvScheduleTitle, item.name)
            }
        }
        // Null or blank content hides the description view instead of leaving it empty.
        if (item.content.isNullOrBlank()) {
            holder.setGone(R.id.tvScheduleDescription, true)
        } else {
            holder.setGone(R.id.tvScheduleDescription, false)
            holder.setText(R.id.tvScheduleDescription, item.content)
        }
    }

    /**
     * Both ends are excluded, so the start day and end day themselves return false.
     */
    private fun isLocalDateBetween(targetDate: LocalDate, startBeijing: LocalDate, endBeijing: LocalDate): Boolean {
        return targetDate.isAfter(startBeijing) && targetDate.isBefore(endBeijing)
    }

    /**
     * Draws a ring centred in a square bitmap of side outerRadius*2, plus a filled inner disc when
     * isSelected. For example, 50, 6 and 30 give a 100×100 bitmap, a ring of radius 47 and a disc
     * of radius 30.
     */
    fun generateRadioButtonImage(
        isSelected: Boolean,   // 是否选中
        outerRadius: Float,    // 外圈半径（px）
        strokeWidth: Float,    // 边框宽度（px）
        strokeColor: Int,      // 边框颜色
        innerRadius: Float,    // 内圈半径（px）
        innerColor: Int        // 内圈填充颜色
    ): Bitmap {
        // toInt truncates, so a fractional outerRadius loses part of a pixel.
        val imageSize = (outerRadius * 2).toInt()
        val bmp = Bitmap.createBitmap(imageSize, imageSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)

        // 画外圈（边框）
        val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth
            color = strokeColor
        }
        // The radius is pulled in by half the stroke so that the stroke's outer edge lies on the
        // bitmap edge: 47 + 3 = 50.
        canvas.drawCircle(
            outerRadius,
            outerRadius,
            outerRadius - strokeWidth / 2,
            strokePaint
        )

        // 如果选中，画内圈
        if (isSelected) {
            val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
                color = innerColor
            }
            canvas.drawCircle(
                outerRadius,
                outerRadius,
                innerRadius,
                fillPaint
            )
        }

        return bmp
    }


    /**
     * Expects a date-time with a UTC offset and throws DateTimeParseException on any other form.
     * isAfter compares instants, so neither the offset nor the device zone changes the result.
     */
    fun isTimeExpired(serverTime: String): Boolean {
        val serverDateTime = ZonedDateTime.parse(serverTime, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        val currentDateTime = ZonedDateTime.now()
        return currentDateTime.isAfter(serverDateTime)

    }

    /**
     * Sets the new list, then the day, then calls notifyDataSetChanged, so the rows are rebound
     * while reading the new selectLocalDate.
     */
    fun updateAdapterForDate(
        list: List<ScheduleEventBean.Schedule>,
        selectLocalDate: LocalDate
    ) {
        setList(list)
        this.selectLocalDate = selectLocalDate
        notifyDataSetChanged()
    }
}
