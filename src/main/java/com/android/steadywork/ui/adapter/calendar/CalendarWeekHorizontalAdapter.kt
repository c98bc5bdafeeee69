/*
 * Renders schedule entries as rows of a horizontal week-calendar list, binding each
 * ScheduleEventBean.Schedule to an ItemWeekCalendarHorizontalType1Binding held by ItemVH. The init
 * block registers one view type whose listener inflates the row in onCreate. In onBind it matches
 * the item against the cached calendar type list, writes a time label from the item's start and
 * end dates relative to currentDate, and sets a title whose leading icon depends on the matched
 * type's calendarFestivalType. isTimeExpired splits every bind into a faded branch for schedules
 * whose end has passed and a normal branch, and each branch sets its own background and text
 * colours.
 */
package com.android.steadywork.ui.adapter.calendar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.ImageTextUtils
import com.android.steadywork.app.util.LeaveScheduleDisplayUtil
import com.android.steadywork.app.util.ScheduleTimezoneUtil
import com.android.steadywork.data.model.bean.calendar.CalendarFestivalTypeModelListBaseResp
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.android.steadywork.databinding.ItemWeekCalendarHorizontalType1Binding
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.yz.fastimage.FastImageView
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Extends the multi-item adapter but registers only ITEM_TYPE. Every non-null bind sets the time
 * text, the title, the background and both text colours, so a recycled holder does not carry
 * styling from another item.
 */
class CalendarWeekHorizontalAdapter :
    BaseMultiItemAdapter<ScheduleEventBean.Schedule>() {
    /**
     * The day the rows are labelled against, which defaults to the date at construction in the
     * device zone. Assigning it does not rebind visible rows, so a new value shows only once rows
     * are bound again.
     */
    var currentDate: LocalDate = LocalDate.now()

    /**
     * Both ends are strict. With a start on the 1st and an end on the 3rd, only the 2nd returns
     * true, and the start and end days return false. A same-day or reversed range never returns
     * true. onBind relies on this so that the start and end days fall through to the time-of-day
     * checks. The currentDate parameter shadows the property, so callers pass the property
     * explicitly.
     */
    private fun isLocalDateBetween(
        currentDate: LocalDate,
        date1: LocalDate,
        date2: LocalDate
    ): Boolean {
        // Names aside, isDate1Before is true when currentDate is after date1, and isDate2After is
        // true when it is before date2.
        val isDate1Before = currentDate.isAfter(date1)
        val isDate2After = currentDate.isBefore(date2)
        return isDate1Before && isDate2After
    }

    /**
     * A 24-hour clock with a zero-padded hour and minute, so five past nine in the evening formats
     * as 21:05. It is shared by every bind for the start and end labels.
     */
    val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

    // 生成自定义样式的单选按钮图片
    fun generateRadioButtonImage(
        isChecked: Boolean,
        borderRadius: Float,
        strokeWidth: Float,
        strokeColor: Int,
        circleRadius: Float,
        circleColor: Int
    ): Bitmap {
        // The bitmap side is twice borderRadius, truncated to an int, so 50f gives 100x100 pixels.
        // A borderRadius under 0.5 gives a side of 0, which Bitmap.createBitmap rejects with an
        // exception.
        val size = (borderRadius * 2).toInt()
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // 绘制外圈描边
        val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth
            color = strokeColor
        }
        val centerX = borderRadius
        val centerY = borderRadius
        // The stroke is centred on the path, so the radius is pulled in by half the stroke width
        // to keep the ring inside the bitmap. For example, 50f - 6f/2 = 47f, whose outer edge
        // lands exactly at 50f.
        val radius = borderRadius - strokeWidth / 2
        canvas.drawCircle(centerX, centerY, radius, strokePaint)

        // 如果是选中状态，绘制内部小圆
        if (isChecked) {
            val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
                color = circleColor
            }
            // circleRadius is drawn as given and is not clamped to the ring. With the 30f used by
            // onBind, it leaves a 14-pixel gap to the ring's inner edge at 44f (47f - 3f).
            canvas.drawCircle(centerX, centerY, circleRadius, circlePaint)
        }

        // A new bitmap is allocated on each call, and onBind calls this once for every bind of a
        // type-3 row.
        return bitmap
    }

    companion object {
        /**
         * The only view type registered in init. The chained onItemViewType returns it for every
         * position.
         */
        private const val ITEM_TYPE = 10
        private const val SECTION_TYPE = 11
    }

    init {
        // Registers the listener that creates and binds rows. Because onItemViewType maps all
        // positions to ITEM_TYPE, this listener handles every row in the list.
        addItemType(
            ITEM_TYPE,
            object :
                BaseMultiItemAdapter.OnMultiItemAdapterListener<ScheduleEventBean.Schedule, ItemVH> {
                override fun onBind(
                    holder: ItemVH,
                    position: Int,
                    item: ScheduleEventBean.Schedule?
                ) {
                    // A null item returns before any view is touched, so a recycled holder keeps
                    // whatever the previous bind left in it.
                    if (item == null) return

                    // Collects every cached type entry that matches both calendarFestivalType and
                    // calendarFestivalTypeId. Only the first match is used below, and an empty
                    // list selects the plain title with no icon.
                    var type: MutableList<CalendarFestivalTypeModelListBaseResp> = mutableListOf()

                    // The list from CacheUtil is scanned linearly on each bind. An item whose type
                    // is not in that list is shown with the fallback title.
                    for (i in CacheUtil.getCalendarTypeList()) {
                        if (i.calendarFestivalType == item.calendarFestivalType && i.calendarFestivalTypeId == item.calendarFestivalTypeId) {
                            type.add(i)
                        }
                    }

                    // Start and end are converted from the server strings through
                    // ScheduleTimezoneUtil, then to an instant, then into the device's default
                    // zone. This gives the wall-clock times that the formatter turns into HH:mm
                    // text below.
                    val startLocalTime =
                        ScheduleTimezoneUtil.beijingStringToLocalCalendar(
                            item.startTime,
                            item.calendarFestivalType
                        ).toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime()

                    val endLocalTime =
                        ScheduleTimezoneUtil.beijingStringToLocalCalendar(
                            item.endTime,
                            item.calendarFestivalType
                        ).toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime()

                    // This label is written for all types. The type-5 and type-1 branches further
                    // down overwrite it, so the order must stay as it is: generic text first,
                    // type-specific text after.
                    if (ScheduleTimezoneUtil.isTrustedAllDay(
                            item.isAllDay,
                            item.startTime,
                            item.calendarFestivalType
                        )
                    ) {
                        // A trusted all-day schedule shows schedule_birth_all_day and skips all
                        // the date comparisons below.
                        holder.viewBinding.tvScheduleTime.text =
                            context.getString(R.string.schedule_birth_all_day)
                    } else {
                        // The calendar days of the start and end. They are compared against
                        // currentDate to choose between the whole-day label, the start time and
                        // the end time.
                        val actualStartLocalDate =
                            ScheduleTimezoneUtil.beijingStringToLocalDate(item.startTime, item.calendarFestivalType)
                        val actualEndLocalDate =
                            ScheduleTimezoneUtil.beijingStringToLocalDate(
                                item.endTime,
                                item.calendarFestivalType
                            )
                        // Worked example with a start on the 1st at 22:00 and an end on the 3rd at
                        // 08:00. The 2nd is strictly between and shows whole_day. The 1st shows
                        // 22:00, and the 3rd shows 08:00 followed by the end string.
                        if (isLocalDateBetween(
                                currentDate,
                                actualStartLocalDate,
                                actualEndLocalDate
                            ) || ScheduleTimezoneUtil.isTrustedAllDay(
                                item.isAllDay,
                                item.startTime,
                                item.calendarFestivalType
                            )
                        ) {
                            holder.viewBinding.tvScheduleTime.text =
                                context.getString(R.string.whole_day)
                        } else {
                            // On the start day of a multi-day event, only the start time is shown.
                            if (actualStartLocalDate.isEqual(currentDate) && !actualEndLocalDate.isEqual(
                                    currentDate
                                )
                            ) {
                                val startText = startLocalTime.format(formatter)
                                holder.viewBinding.tvScheduleTime.text = startText
                            } else {
                                // On the end day of a multi-day event, the end time is shown with
                                // the end string after a space.
                                if (!actualStartLocalDate.isEqual(currentDate) && actualEndLocalDate.isEqual(
                                        currentDate
                                    )
                                ) {
                                    val endText = endLocalTime.format(formatter)
                                    holder.viewBinding.tvScheduleTime.text =
                                        "$endText " + context.getString(R.string.end)
                                } else {
                                    // Reached when start and end both fall on currentDate, or when
                                    // currentDate lies outside the range. Both cases show the
                                    // start time, so a same-day event from 09:00 to 10:00 shows
                                    // 09:00.
                                    val startText = startLocalTime.format(formatter)
                                    holder.viewBinding.tvScheduleTime.text =
                                        startText
                                }
                            }
                        }
                    }

                    // Splits on the end time: a schedule whose end instant is before now takes
                    // this faded branch, and any other takes the normal branch below. Both
                    // branches choose the title the same way by type. They differ in the colour
                    // value passed to the icon helpers and in the background and text colours set
                    // at the end.
                    if (isTimeExpired(item.endTime)) {
                        // true ： 已过期
                        // false ： 未过期
                        if (type.isNotEmpty()) {
                            // Type 2 puts a filled circle bitmap of size 100 before the name. The
                            // string produced from item.color must be one that Color.parseColor
                            // accepts, such as #RRGGBB, or parseColor throws and the bind fails.
                            if (type[0].calendarFestivalType == 2) {
                                ImageTextUtils.setImageWithText(
                                    context = context,
                                    textView = holder.viewBinding.tvScheduleTitle,
                                    drawable = FastImageView.createCircleBitmap(
                                        100, Color.parseColor(
                                            ImageTextUtils.add35PercentAlpha(
                                                item.color
                                            )
                                        )
                                    ),
                                    mText = item.name,
                                    11
                                )
                            } else if (type[0].calendarFestivalType == 3) {
                                // Type 3 draws the ring with its inner dot only when extendValue1
                                // is exactly "1". Any other value, including "01", draws the empty
                                // ring. The ring and the dot share the faded item colour.
                                if (item.extendValue1 == "1") {
                                    ImageTextUtils.setImageWithText(
                                        context = context,
                                        textView = holder.viewBinding.tvScheduleTitle,
                                        drawable = generateRadioButtonImage(
                                            isChecked = true,
                                            borderRadius = 50f,
                                            strokeWidth = 6f,
                                            strokeColor = Color.parseColor(ImageTextUtils.add35PercentAlpha(item.color)),
                                            circleRadius = 30f,
                                            circleColor = Color.parseColor(ImageTextUtils.add35PercentAlpha(item.color))
                                        ),
                                        mText = item.name,
                                        11
                                    )
                                } else {
                                    ImageTextUtils.setImageWithText(
                                        context = context,
                                        textView = holder.viewBinding.tvScheduleTitle,
                                        drawable = generateRadioButtonImage(
                                            isChecked = false,
                                            borderRadius = 50f,
                                            strokeWidth = 6f,
                                            strokeColor = Color.parseColor(ImageTextUtils.add35PercentAlpha(item.color)),
                                            circleRadius = 30f,
                                            circleColor = Color.parseColor(ImageTextUtils.add35PercentAlpha(item.color))
                                        ),
                                        mText = item.name,
                                        11
                                    )
                                }
                            } else if (type[0].calendarFestivalType == 5) {
                                // For type 5, a timeShowType of 0 repeats the start/end date rules
                                // used for the generic label. Any other value replaces the label
                                // with LeaveScheduleDisplayUtil's text for that timeShowType.
                                if (item.timeShowType == 0) {
                                    val actualStartLocalDate =
                                        ScheduleTimezoneUtil.beijingStringToLocalDate(
                                            item.startTime,
                                            item.calendarFestivalType
                                        )
                                    val actualEndLocalDate =
                                        ScheduleTimezoneUtil.beijingStringToLocalDate(
                                            item.endTime,
                                            item.calendarFestivalType
                                        )
                                    if (isLocalDateBetween(
                                            currentDate,
                                            actualStartLocalDate,
                                            actualEndLocalDate
                                        ) || ScheduleTimezoneUtil.isTrustedAllDay(
                                            item.isAllDay,
                                            item.startTime,
                                            item.calendarFestivalType
                                        )
                                    ) {
                                        holder.viewBinding.tvScheduleTime.text =
                                            context.getString(R.string.whole_day)
                                    } else {
                                        if (actualStartLocalDate.isEqual(currentDate) && !actualEndLocalDate.isEqual(
                                                currentDate
                                            )
                                        ) {
                                            val startText = startLocalTime.format(formatter)
                                            holder.viewBinding.tvScheduleTime.text = startText
                                        } else {
                                            if (!actualStartLocalDate.isEqual(currentDate) && actualEndLocalDate.isEqual(
                                                    currentDate
                                                )
                                            ) {
                                                val endText = endLocalTime.format(formatter)
                                                holder.viewBinding.tvScheduleTime.text =
                                                    "$endText " + context.getString(R.string.end)
                                            } else {
                                                val startText = startLocalTime.format(formatter)
                                                holder.viewBinding.tvScheduleTime.text = startText
                                            }
                                        }
                                    }
                                } else {
                                    holder.viewBinding.tvScheduleTime.text =
                                        LeaveScheduleDisplayUtil.formatLeaveCoarseCellText(context, item.timeShowType)
                                }

                                // Sets the title with the matched type's icon at size 14, passing
                                // the faded item colour as the last argument.
                                ImageTextUtils.setImageWithTextImageName(
                                    context = context,
                                    textView = holder.viewBinding.tvScheduleTitle,
                                    imageName = type[0].iconUrl,
                                    mText = item.name,
                                    imageSize = 14,
                                    ImageTextUtils.add35PercentAlpha(item.color)
                                )
                            } else if (type[0].calendarFestivalType == 1) {

                                // For type 1, the first comma-separated entry of extendValue1
                                // picks the suffix. "2,x" yields 2 and the work suffix, and "1"
                                // yields the rest suffix. An empty or non-numeric first entry
                                // falls back to 1 and also gets the rest suffix, since splitting
                                // an empty string gives one empty entry.
                                val extendValue1String = item.extendValue1
                                val extendValue1List = extendValue1String.split(",")
                                val extendValue1Index0 = extendValue1List.getOrNull(0)?.toIntOrNull() ?: 1

                                val suffix = if (extendValue1Index0 == 1) context.getString(R.string.rest_word_with_bracket) else context.getString(R.string.work_word_with_bracket)

                                ImageTextUtils.setImageWithTextImageName(
                                    context = context,
                                    textView = holder.viewBinding.tvScheduleTitle,
                                    imageName = type[0].iconUrl,
                                    mText = item.name + suffix,
                                    imageSize = 14,
                                    ImageTextUtils.add35PercentAlpha(item.color)
                                )

                                val actualStartLocalDate =
                                    ScheduleTimezoneUtil.beijingStringToLocalDate(
                                        item.startTime,
                                        item.calendarFestivalType
                                    )
                                val actualEndLocalDate =
                                    ScheduleTimezoneUtil.beijingStringToLocalDate(
                                        item.endTime,
                                        item.calendarFestivalType
                                    )

                                // Only a mark of exactly 1 counts as 1. A value of 0, 2 or
                                // anything else becomes 0 in the table below.
                                val startTimeMarkBol = item.startTimeMark == 1
                                val endTimeMarkBol = item.endTimeMark == 1
                                val startTimeMarkInt = if (startTimeMarkBol) 1 else 0
                                val endTimeMarkInt = if (endTimeMarkBol) 1 else 0

                                // On a same-day range, marks that differ give all_day, both 0 give
                                // pm, and both 1 give am. On the start day only, mark 0 gives pm
                                // and 1 gives all_day. On the end day only, 0 gives all_day and 1
                                // gives am. All other days give all_day. For example, end mark 1
                                // on the end day gives am.
                                val time = when {
                                    currentDate == actualStartLocalDate && currentDate == actualEndLocalDate -> {
                                        // 同一天的情况
                                        when {
                                            startTimeMarkInt != endTimeMarkInt -> context.getString(
                                                R.string.all_day
                                            ) // 0和1或者1和0
                                            startTimeMarkInt == 0 -> context.getString(R.string.pm) // 0和0
                                            else -> context.getString(R.string.am) // 1和1
                                        }
                                    }

                                    currentDate == actualStartLocalDate -> {
                                        // 开始日期，结束日期不同
                                        if (startTimeMarkInt == 0) {
                                            context.getString(R.string.pm)
                                        } else {
                                            context.getString(R.string.all_day)
                                        }
                                    }

                                    currentDate == actualEndLocalDate -> {
                                        // 结束日期，开始日期不同
                                        if (endTimeMarkInt == 0) {
                                            context.getString(R.string.all_day)
                                        } else {
                                            context.getString(R.string.am)
                                        }
                                    }

                                    else -> {
                                        // 其他日期
                                        context.getString(R.string.all_day)
                                    }
                                }

                                // Overwrites the generic time label set at the top of onBind for
                                // this row.
                                holder.viewBinding.tvScheduleTime.text = time

                            } else {
                                // Covers type 4 and every type not handled above. Only type 4
                                // looks up the user info for organizerTenantId, so all other types
                                // show item.name.
                                val organizerTenantIdUserInfo =
                                    if (type[0].calendarFestivalType == 4) {
                                        appViewModel.getMyUserInfo(item.organizerTenantId)
                                    } else {
                                        null
                                    }
                                // The greeting replaces the name only when the looked-up user is
                                // the organizer and createSource is 2. A null lookup keeps
                                // item.name.
                                val myBirthScheduleTitle = if (organizerTenantIdUserInfo != null
                                    && organizerTenantIdUserInfo.userId == item.organizer
                                    && item.createSource == 2
                                ) {
                                    context.getString(R.string.happy_birthday_to_you)
                                } else {
                                    item.name
                                }
                                ImageTextUtils.setImageWithTextImageName(
                                    context = context,
                                    textView = holder.viewBinding.tvScheduleTitle,
                                    imageName = type[0].iconUrl,
                                    mText = myBirthScheduleTitle,
                                    imageSize = 14,
                                    ImageTextUtils.add35PercentAlpha(item.color)
                                )
                            }
                        } else {
                            // When no cached type matched, the name is shown with an empty image
                            // name at size 14. In this faded branch, no colour argument is passed.
                            ImageTextUtils.setImageWithTextImageName(
                                context = context,
                                textView = holder.viewBinding.tvScheduleTitle,
                                imageName = "",
                                mText = item.name,
                                imageSize = 14
                            )
                        }
                        // The faded styling is set on every expired bind, and the normal branch
                        // sets its own. A holder reused from a row of the other kind therefore
                        // does not keep its background or colours.
                        holder.viewBinding.root.setBackgroundResource(R.drawable.bg_f5f5f5_4)
                        holder.viewBinding.tvScheduleTime.setTextColor(Color.parseColor("#C5C5C5"))
                        holder.viewBinding.tvScheduleTitle.setTextColor(Color.parseColor("#C5C5C5"))
                    } else {
                        // true ： 已过期
                        // false ： 未过期
                        if (type.isNotEmpty()) {
                            // The normal branch uses the same type dispatch as the faded one, but
                            // passes item.color to Color.parseColor and the icon helpers unchanged
                            // rather than faded.
                            if (type[0].calendarFestivalType == 2) {
                                ImageTextUtils.setImageWithText(
                                    context = context,
                                    textView = holder.viewBinding.tvScheduleTitle,
                                    drawable = FastImageView.createCircleBitmap(
                                        100, Color.parseColor(
                                            item.color
                                        )
                                    ),
                                    mText = item.name,
                                    11
                                )
                            } else if (type[0].calendarFestivalType == 3) {
                                // Follows the same extendValue1 == "1" rule as the faded branch,
                                // drawn in the full item colour.
                                if (item.extendValue1 == "1") {
                                    ImageTextUtils.setImageWithText(
                                        context = context,
                                        textView = holder.viewBinding.tvScheduleTitle,
                                        drawable = generateRadioButtonImage(
                                            isChecked = true,
                                            borderRadius = 50f,
                                            strokeWidth = 6f,
                                            strokeColor = Color.parseColor(item.color),
                                            circleRadius = 30f,
                                            circleColor = Color.parseColor(item.color)
                                        ),
                                        mText = item.name,
                                        11
                                    )
                                } else {
                                    ImageTextUtils.setImageWithText(
                                        context = context,
                                        textView = holder.viewBinding.tvScheduleTitle,
                                        drawable = generateRadioButtonImage(
                                            isChecked = false,
                                            borderRadius = 50f,
                                            strokeWidth = 6f,
                                            strokeColor = Color.parseColor(item.color),
                                            circleRadius = 30f,
                                            circleColor = Color.parseColor(item.color)
                                        ),
                                        mText = item.name,
                                        11
                                    )
                                }
                            } else if (type[0].calendarFestivalType == 5) {
                                // Follows the same timeShowType rule as the faded type-5 branch,
                                // including the strict between-days check that yields whole_day.
                                if (item.timeShowType == 0) {
                                    val actualStartLocalDate =
                                        ScheduleTimezoneUtil.beijingStringToLocalDate(
                                            item.startTime,
                                            item.calendarFestivalType
                                        )
                                    val actualEndLocalDate =
                                        ScheduleTimezoneUtil.beijingStringToLocalDate(
                                            item.endTime,
                                            item.calendarFestivalType
                                        )
                                    if (isLocalDateBetween(
                                            currentDate,
                                            actualStartLocalDate,
                                            actualEndLocalDate
                                        ) || ScheduleTimezoneUtil.isTrustedAllDay(
                                            item.isAllDay,
                                            item.startTime,
                                            item.calendarFestivalType
                                        )
                                    ) {
                                        holder.viewBinding.tvScheduleTime.text =
                                            context.getString(R.string.whole_day)
                                    } else {
                                        if (actualStartLocalDate.isEqual(currentDate) && !actualEndLocalDate.isEqual(
                                                currentDate
                                            )
                                        ) {
                                            val startText = startLocalTime.format(formatter)
                                            holder.viewBinding.tvScheduleTime.text = startText
                                        } else {
                                            if (!actualStartLocalDate.isEqual(currentDate) && actualEndLocalDate.isEqual(
                                                    currentDate
                                                )
                                            ) {
                                                val endText = endLocalTime.format(formatter)
                                                holder.viewBinding.tvScheduleTime.text =
                                                    "$endText " + context.getString(R.string.end)
                                            } else {
                                                val startText = startLocalTime.format(formatter)
                                                holder.viewBinding.tvScheduleTime.text = startText
                                            }
                                        }
                                    }
                                } else {
                                    holder.viewBinding.tvScheduleTime.text =
                                        LeaveScheduleDisplayUtil.formatLeaveCoarseCellText(context, item.timeShowType)
                                }
                                // Passes the full item colour here, where the expired branch
                                // passes the faded value.
                                ImageTextUtils.setImageWithTextImageName(
                                    context = context,
                                    textView = holder.viewBinding.tvScheduleTitle,
                                    imageName = type[0].iconUrl,
                                    mText = item.name,
                                    imageSize = 14,
                                    item.color
                                )
                            } else if (type[0].calendarFestivalType == 1) {

                                // Uses the same suffix and half-day mark rules as the faded type-1
                                // branch. The two copies must change together or expired and live
                                // rows will label the same dates differently.
                                val extendValue1String = item.extendValue1
                                val extendValue1List = extendValue1String.split(",")
                                val extendValue1Index0 = extendValue1List.getOrNull(0)?.toIntOrNull() ?: 1

                                val suffix = if (extendValue1Index0 == 1) context.getString(R.string.rest_word_with_bracket) else context.getString(R.string.work_word_with_bracket)

                                ImageTextUtils.setImageWithTextImageName(
                                    context = context,
                                    textView = holder.viewBinding.tvScheduleTitle,
                                    imageName = type[0].iconUrl,
                                    mText = item.name + suffix,
                                    imageSize = 14,
                                    item.color
                                )

                                val actualStartLocalDate =
                                    ScheduleTimezoneUtil.beijingStringToLocalDate(
                                        item.startTime,
                                        item.calendarFestivalType
                                    )
                                val actualEndLocalDate =
                                    ScheduleTimezoneUtil.beijingStringToLocalDate(
                                        item.endTime,
                                        item.calendarFestivalType
                                    )

                                val startTimeMarkBol = item.startTimeMark == 1
                                val endTimeMarkBol = item.endTimeMark == 1
                                val startTimeMarkInt = if (startTimeMarkBol) 1 else 0
                                val endTimeMarkInt = if (endTimeMarkBol) 1 else 0

                                val time = when {
                                    currentDate == actualStartLocalDate && currentDate == actualEndLocalDate -> {
                                        // 同一天的情况
                                        when {
                                            startTimeMarkInt != endTimeMarkInt -> context.getString(
                                                R.string.all_day
                                            ) // 0和1或者1和0
                                            startTimeMarkInt == 0 -> context.getString(R.string.pm) // 0和0
                                            else -> context.getString(R.string.am) // 1和1
                                        }
                                    }

                                    currentDate == actualStartLocalDate -> {
                                        // 开始日期，结束日期不同
                                        if (startTimeMarkInt == 0) {
                                            context.getString(R.string.pm)
                                        } else {
                                            context.getString(R.string.all_day)
                                        }
                                    }

                                    currentDate == actualEndLocalDate -> {
                                        // 结束日期，开始日期不同
                                        if (endTimeMarkInt == 0) {
                                            context.getString(R.string.all_day)
                                        } else {
                                            context.getString(R.string.am)
                                        }
                                    }

                                    else -> {
                                        // 其他日期
                                        context.getString(R.string.all_day)
                                    }
                                }

                                // Overwrites the generic label from the top of onBind.
                                holder.viewBinding.tvScheduleTime.text = time
                            } else {
                                // Follows the same organizer-greeting rule as the faded branch.
                                val organizerTenantIdUserInfo =
                                    if (type[0].calendarFestivalType == 4) {
                                        appViewModel.getMyUserInfo(item.organizerTenantId)
                                    } else {
                                        null
                                    }
                                val myBirthScheduleTitle = if (organizerTenantIdUserInfo != null
                                    && organizerTenantIdUserInfo.userId == item.organizer
                                    && item.createSource == 2
                                ) {
                                    context.getString(R.string.happy_birthday_to_you)
                                } else {
                                    item.name
                                }
                                ImageTextUtils.setImageWithTextImageName(
                                    context = context,
                                    textView = holder.viewBinding.tvScheduleTitle,
                                    imageName = type[0].iconUrl,
                                    mText = myBirthScheduleTitle,
                                    imageSize = 14,
                                    item.color
                                )
                            }
                        } else {
                            // The fallback used when no type matched. Unlike the faded branch, it
                            // passes the item colour as the last argument.
                            ImageTextUtils.setImageWithTextImageName(
                                context = context,
                                textView = holder.viewBinding.tvScheduleTitle,
                                imageName = "",
                                mText = item.name,
                                imageSize = 14,
                                item.color
                            )
                        }
                        // Resets the background, the time colour and the title colour, so a holder
                        // reused from an expired row loses the faded look.
                        holder.viewBinding.root.setBackgroundResource(R.drawable.bg_ebeff6_4)
                        holder.viewBinding.tvScheduleTime.setTextColor(Color.parseColor("#767676"))
                        holder.viewBinding.tvScheduleTitle.setTextColor(context.getResources().getColor(R.color.color_2D2D2D))
                    }
                }

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): ItemVH {
                    // attachToRoot is false because RecyclerView adds the row to the parent
                    // itself. The parent is still passed so that the root's layout params are
                    // resolved against it.
                    val viewBinding = ItemWeekCalendarHorizontalType1Binding.inflate(
                        LayoutInflater.from(context), parent, false
                    )
                    return ItemVH(viewBinding)
                }
            }).onItemViewType { position, list ->
            ITEM_TYPE
        }
    }

    /**
     * serverTime must be in ISO offset form, for example yyyy-MM-ddTHH:mm:ss+08:00. A string
     * without an offset makes parse throw DateTimeParseException, which is not caught here or in
     * onBind.
     */
    fun isTimeExpired(serverTime: String): Boolean {
        val zonedServerTime =
            ZonedDateTime.parse(serverTime, DateTimeFormatter.ISO_OFFSET_DATE_TIME)

        // 1. 获取当前设备的当前时间，并明确时区
        val currentDeviceTime = ZonedDateTime.now()

        // 2. 比较时间是否过期
        return currentDeviceTime.isAfter(zonedServerTime)
    }

    /**
     * Holds the inflated binding so that onBind can reach tvScheduleTime, tvScheduleTitle and the
     * root without view lookups.
     */
    class ItemVH(val viewBinding: ItemWeekCalendarHorizontalType1Binding) :
        RecyclerView.ViewHolder(viewBinding.root)
}
