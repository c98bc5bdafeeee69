/*
 * Draws a one-day timeline: 24 hour rows with solid hour lines and dashed half-hour lines, then
 * translucent blocks for busy periods that touch the selected date. Callers pass the date and the
 * entries through setBusyTimes, which stores them and invalidates; onDraw then draws the grid
 * first and the blocks over it. Ordinary entries are first merged by mergeOverlappingUserBusy into
 * separate spans labelled with a generic busy string, while entries of calendarFestivalType 5 are
 * drawn one by one in a second colour with their meeting name. A vertical position is minutes
 * since midnight times minuteHeight plus topBottomPadding, and onMeasure's fixed height fits
 * exactly that range.
 */
package com.android.steadywork.app.widget.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.android.steadywork.R
import com.android.steadywork.app.ext.stringToCalendar
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.data.model.bean.calendar.BusyListBean
import java.util.Calendar

/**
 * 时间表
 */

class DragBusyView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    /**
     * Holds the entries from the latest setBusyTimes call, sorted by their startTime string, and
     * is read again on every onDraw.
     */
    private val busyTimes = mutableListOf<BusyListBean.UserBusy>()
    private val solidLinePaint = Paint()
    private val dashedLinePaint = Paint()
    private val busyRectPaint = Paint()
    private val leaveRectPaint = Paint()
    private val textPaint = TextPaint()

    // 默认每小时高度
    private val timeInterval = DensityUtil.dp2pxF(context, 64F)

    // 总共24小时
    private val hourCount = 24

    // 分钟高度
    private val minuteHeight = timeInterval / 60

    /**
     * Empty band above hour 0 and below hour 24; every y coordinate in the view adds it.
     */
    private val topBottomPadding = DensityUtil.dp2pxF(context, 20F)
    /**
     * Left inset of labels, also taken off the width that labels wrap to.
     */
    private val textLeftInterval = DensityUtil.dp2pxF(context, 4F)

    /**
     * Scratch calendars shared by both passes of drawBusyRect; each entry overwrites them before
     * reading, so no value carries over between entries.
     */
    private val startCalendar = Calendar.getInstance()
    private val endCalendar = Calendar.getInstance()
    /**
     * The day being shown; setBusyTimes stores the caller's Calendar object itself rather than a
     * copy.
     */
    private var selectDateCalendar = Calendar.getInstance()

    init {
        solidLinePaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = DensityUtil.dp2pxF(context, 1F)
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.split_line_color1)
        }

        dashedLinePaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = DensityUtil.dp2pxF(context, 1F)
            // Dash pattern of 2dp drawn then 2dp gap, used for the half-hour lines.
            pathEffect = DashPathEffect(
                floatArrayOf(
                    DensityUtil.dp2pxF(context, 2F),
                    DensityUtil.dp2pxF(context, 2F)
                ), 0F
            )
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.split_line_color1)
        }

        busyRectPaint.apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.color_2d2d2d)
            // Alpha 35 of 255 makes the block about 14% opaque, so the grid lines drawn before it
            // stay visible; the leave paint uses the same alpha.
            alpha = 35
        }

        leaveRectPaint.apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = Color.parseColor("#07B9B9")
            alpha = 35
        }

        textPaint.apply {
            color = ContextCompat.getColor(context, R.color.text_color_1A1A1A)
            textSize = DensityUtil.sp2pxF(context, 12F)
            isAntiAlias = true
            alpha = 255
        }
    }

    /**
     * Draws blocks in two passes, merged busy spans first and type-5 entries over them, skipping
     * any item whose userId is 0. An entry whose start and end fall on different days is clipped:
     * on its start day it runs from its start to the grid bottom, on its end day from the grid top
     * to its end, and on days between it fills the whole grid.
     */
    private fun drawBusyRect(canvas: Canvas) {
        // Sorts by the raw string; the merge below sorts again by parsed milliseconds.
        val sortedBusyTimes = busyTimes.sortedBy { it.startTime }
        val busyList = sortedBusyTimes.filter { it.calendarFestivalType != 5 }
        val leaveBusyList = sortedBusyTimes.filter { it.calendarFestivalType == 5 }

        // 画busyList => 合并重叠的时间段
        val mergedBusyTimes = mergeOverlappingUserBusy(busyList)

        // Epoch milliseconds at which the last block drawn in this pass ended; starting at 0 lets
        // the first drawn block get a label.
        var lastEndTime = 0L
        mergedBusyTimes.forEach { busy ->
            if (busy.userId != 0L) {
                startCalendar.timeInMillis =
                    stringToCalendar(busy.startTime, "yyyy-MM-dd'T'HH:mm:ss.SSSZ").timeInMillis
                // Minutes since midnight, e.g. 09:30 gives 570, so the top sits 570 × 64/60 ≈
                // 608dp below the padding.
                val startMinutes =
                    startCalendar.get(Calendar.HOUR_OF_DAY) * 60 + startCalendar.get(Calendar.MINUTE)

                endCalendar.timeInMillis =
                    stringToCalendar(busy.endTime, "yyyy-MM-dd'T'HH:mm:ss.SSSZ").timeInMillis

                // A same-day span is drawn only when that day is the selected date; otherwise
                // nothing is drawn and lastEndTime stays as it was.
                if (DatetimeUtil.isSameDay(startCalendar, endCalendar)) {
                    if (DatetimeUtil.isSameDay(selectDateCalendar, startCalendar)) {
                        val endMinutes =
                            endCalendar.get(Calendar.HOUR_OF_DAY) * 60 + endCalendar.get(
                                Calendar.MINUTE
                            )
                        var top = topBottomPadding + minuteHeight * startMinutes
                        val bottom = topBottomPadding + minuteHeight * endMinutes
                        canvas.drawRect(
                            0f,
                            top,
                            width.toFloat(),
                            bottom,
                            busyRectPaint
                        )
                        // The label is left out when this block starts less than a minute after
                        // the previous drawn block ended, e.g. a previous end of 10:00:00 and a
                        // start of 10:00:30 give 09:59:30, which is not after lastEndTime, so
                        // near-touching spans share one label.
                        if (lastEndTime < stringToCalendar(
                                busy.startTime,
                                "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
                            ).timeInMillis - 60 * 1000
                        ) {
                            val textSpace = context.getString(R.string.now_busy)
                           drawMultilineText(canvas, textSpace, top)
                        }
                        lastEndTime =
                            stringToCalendar(busy.endTime, "yyyy-MM-dd'T'HH:mm:ss.SSSZ").timeInMillis
                    }
                } else {
                    var top: Float
                    var bottom: Float
                    if (DatetimeUtil.isSameDay(selectDateCalendar, startCalendar)) {
                        top = topBottomPadding + minuteHeight * startMinutes
                        bottom = height.toFloat() - topBottomPadding
                    } else if (DatetimeUtil.isSameDay(selectDateCalendar, endCalendar)) {
                        top = 0f + topBottomPadding
                        val endMinutes =
                            endCalendar.get(Calendar.HOUR_OF_DAY) * 60 + endCalendar.get(
                                Calendar.MINUTE
                            )
                        bottom = topBottomPadding + minuteHeight * endMinutes
                    } else if (selectDateCalendar.after(startCalendar) && selectDateCalendar.before(endCalendar)) {
                        top = 0f + topBottomPadding
                        bottom = height.toFloat() - topBottomPadding
                    } else {
                        // Skips only this entry; forEach goes on with the next one.
                        return@forEach
                    }
                    canvas.drawRect(0f, top, width.toFloat(), bottom, busyRectPaint)
                    if (lastEndTime < stringToCalendar(
                            busy.startTime,
                            "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
                        ).timeInMillis - 60 * 1000
                    ) {
                        val textSpace = context.getString(R.string.now_busy)

                        drawMultilineText(
                            canvas,
                            textSpace,
                            top
                        )
                    }

                    lastEndTime =
                        stringToCalendar(busy.endTime, "yyyy-MM-dd'T'HH:mm:ss.SSSZ").timeInMillis
                }
            }
        }

        // 画leaveBusyList
        leaveBusyList.forEach { busy ->
            if (busy.userId != 0L) {
                // Leave entries are not merged, so overlapping ones are painted over each other
                // and each gets its own label, with no lastEndTime check.
                startCalendar.timeInMillis =
                    stringToCalendar(busy.startTime, "yyyy-MM-dd'T'HH:mm:ss.SSSZ").timeInMillis
                val startMinutes =
                    startCalendar.get(Calendar.HOUR_OF_DAY) * 60 + startCalendar.get(Calendar.MINUTE)

                endCalendar.timeInMillis =
                    stringToCalendar(busy.endTime, "yyyy-MM-dd'T'HH:mm:ss.SSSZ").timeInMillis

                if (DatetimeUtil.isSameDay(startCalendar, endCalendar)) {
                    if (DatetimeUtil.isSameDay(selectDateCalendar, startCalendar)) {
                        val endMinutes =
                            endCalendar.get(Calendar.HOUR_OF_DAY) * 60 + endCalendar.get(
                                Calendar.MINUTE
                            )
                        var top = topBottomPadding + minuteHeight * startMinutes
                        val bottom = topBottomPadding + minuteHeight * endMinutes
                        canvas.drawRect(0f, top, width.toFloat(), bottom, leaveRectPaint)

                        // Looks for a merged busy span whose startTime string equals this entry's
                        // exactly; return@forEach only ends the current lambda call, so the scan
                        // runs over the whole list.
                        var isHasBusy = false
                        mergedBusyTimes.forEach {
                            if (it.startTime == busy.startTime) {
                                isHasBusy = true
                                return@forEach
                            }
                        }
                        // With a match the label is the busy string, a slash and the meeting name,
                        // or the busy string twice when the name is empty.
                        val textSpace = if (isHasBusy) {
                            "${context.getString(R.string.now_busy)}/${busy.meetingName.ifEmpty { context.getString(R.string.now_busy) }}"
                        } else {
                            busy.meetingName.ifEmpty { context.getString(R.string.now_busy) }
                        }

                        drawMultilineText(
                            canvas,
                            textSpace,
                            top
                        )
                    }
                } else {
                    var top: Float
                    var bottom: Float
                    if (DatetimeUtil.isSameDay(selectDateCalendar, startCalendar)) {
                        top = topBottomPadding + minuteHeight * startMinutes
                        bottom = height.toFloat() - topBottomPadding
                    } else if (DatetimeUtil.isSameDay(selectDateCalendar, endCalendar)) {
                        top = 0f + topBottomPadding
                        val endMinutes =
                            endCalendar.get(Calendar.HOUR_OF_DAY) * 60 + endCalendar.get(
                                Calendar.MINUTE
                            )
                        bottom = topBottomPadding + minuteHeight * endMinutes
                    } else if (selectDateCalendar.after(startCalendar) && selectDateCalendar.before(endCalendar)) {
                        top = 0f + topBottomPadding
                        bottom = height.toFloat() - topBottomPadding
                    } else {
                        return@forEach
                    }
                    canvas.drawRect(0f, top, width.toFloat(), bottom, leaveRectPaint)
                    // Multi-day leave blocks always use just the meeting name or the fallback,
                    // without the match check.
                    val textSpace = busy.meetingName.ifEmpty { context.getString(R.string.now_busy) }

                    drawMultilineText(
                        canvas,
                        textSpace,
                        top
                    )
                }
            }
        }
    }

    /**
     * i runs over 0..24, giving 25 solid hour lines from the top padding down to the end of hour
     * 24, each followed by a dashed line half an hour (32dp) lower.
     */
    private fun drawLine(canvas: Canvas) {
        for (i in 0..hourCount) {
            val top = timeInterval * i + topBottomPadding
            canvas.drawLine(0f, top, width.toFloat(), top, solidLinePaint)
            canvas.drawLine(0f, top + timeInterval / 2, width.toFloat(), top + timeInterval / 2, dashedLinePaint)
        }
    }

    /**
     * Wraps the text with a StaticLayout at the view width minus the left inset; a negative width
     * is clamped to 0.
     */
    private fun drawMultilineText(c: Canvas, text: String, startTextY: Float) {
        val textWidth = width - textLeftInterval
        val staticLayout = StaticLayout.Builder
            .obtain(text, 0, text.length, textPaint, textWidth.toInt().coerceAtLeast(0))
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(0f, 1f)
            .setIncludePad(false)
            .build()
        // 计算文本实际 top = startTextY - ascent
        c.save()
        // ascent is negative, so subtracting it moves the layout down by the font's ascent below
        // startTextY; save and restore keep this translation from reaching later drawing.
        c.translate(textLeftInterval, startTextY - textPaint.ascent())
        staticLayout.draw(c)
        c.restore()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Grid first, so the translucent blocks drawn after it tint the lines beneath them.
        drawLine(canvas)
        drawBusyRect(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Height ignores the spec: 24 hours × 64dp plus 20dp padding on each side is 1576dp, e.g.
        // 3152 px at density 2. Width takes the spec size in any mode.
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            (hourCount * timeInterval + 2 * topBottomPadding).toInt()
        )
    }

    /**
     * Replaces the stored entries rather than adding to them, then invalidate schedules a new
     * onDraw.
     */
    fun setBusyTimes(selectDateCalendar: Calendar, busyTimes: List<BusyListBean.UserBusy>) {
        this.selectDateCalendar = selectDateCalendar
        this.busyTimes.clear()
        if (busyTimes.isNotEmpty()) {
            this.busyTimes.addAll(busyTimes.sortedBy { it.startTime })
        }
        invalidate() // 重新绘制视图
    }

    companion object {
        /** 合并重叠/相接的 UserBusy */
        fun mergeOverlappingUserBusy(
            userBusyList: List<BusyListBean.UserBusy>
        ): List<BusyListBean.UserBusy> {
            // Merges entries whose parsed intervals overlap or touch, e.g. 09:00–10:00,
            // 09:30–11:00, 11:00–12:00 and 13:00–14:00 give 09:00–12:00 and 13:00–14:00. An empty
            // input returns an empty list before items[0] is read.
            val result = mutableListOf<BusyListBean.UserBusy>()
            if (userBusyList.isEmpty()) return result

            // Pairs parsed milliseconds with the source entry, so sorting and comparing use
            // instants instead of strings.
            data class _Item(
                val startMillis: Long,
                val endMillis: Long,
                val src: BusyListBean.UserBusy
            )

            // 解析时间并排序
            val items = userBusyList
                .map {
                    _Item(
                        startMillis = stringToCalendar(
                            it.startTime,
                            "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
                        ).timeInMillis,
                        endMillis = stringToCalendar(
                            it.endTime,
                            "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
                        ).timeInMillis,
                        src = it
                    )
                }
                .sortedBy { it.startMillis }

            // 每个合并段都以第一段的原对象为模板复制，只替换起止时间
            val first = items[0]
            // Current group: start string for output, end milliseconds for comparing, end string
            // for output.
            var curStartTime = first.src.startTime
            var curEnd = first.endMillis
            var curEndTime = first.src.endTime

            // 遍历后续段，判断是否与当前段重叠/相接
            for (j in 1 until items.size) {
                val next = items[j]
                // 允许相接合并
                if (next.startMillis <= curEnd) {
                    // 仍在同一组，延伸结束时间
                    if (next.endMillis > curEnd) {
                        // Only a later end extends the group; an entry wholly inside it, such as
                        // 09:30–10:00 within 09:00–11:00, leaves the end unchanged.
                        curEnd = next.endMillis
                        curEndTime = next.src.endTime
                    }
                } else {
                    // 断开：把当前组写入结果
                    result.add(
                        first.src.copy(
                            startTime = curStartTime,
                            endTime = curEndTime,
                            meetingName = ""
                        )
                    )
                    // 开启新组
                    curStartTime = next.src.startTime
                    // The entry that broke the chain starts the next group with its own bounds.
                    curEnd = next.endMillis
                    curEndTime = next.src.endTime
                }
            }

            // 收尾：把最后一组写入
            result.add(
                first.src.copy(
                    startTime = curStartTime,
                    endTime = curEndTime,
                    meetingName = ""
                )
            )
            // Groups come out in start order and never overlap or touch; every item has a blank
            // meetingName, and all its other fields come from the earliest entry.
            return result
        }
    }
}
