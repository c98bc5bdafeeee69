/*
 * Draws one day as a horizontal bar covering 16 hours from 07:00, split into hourly cells, with
 * even-hour labels below it. setMeetingTimes turns each meeting into start and end fractions
 * (0..1) of that span and stores them in timeWidthList. Starts are rounded down and ends rounded
 * up to 30 minutes, and both are clamped to the bar. setSelectTimeRange does the same for one
 * highlighted range. setCurrentSelectDate sets viewStartMillis to 07:00 of the chosen day; all
 * fractions are measured from it, so the date is set before any conversion. onMeasure provides the
 * sizes the draw passes scale the fractions with, and onDraw stacks the passes in a fixed order.
 */
package com.android.steadywork.app.widget.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.roundToHighNearestMinutes
import com.android.steadywork.app.ext.roundToLowNearestMinutes
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.data.model.bean.calendar.MeetingSelectTimeWidthRange
import com.android.steadywork.data.model.bean.calendar.MeetingTimeRange
import com.android.steadywork.data.model.bean.calendar.MeetingTimeWidthRange
import app.util.Logger
import me.hgj.jetpackmvvm.ext.util.dp2px
import java.util.Calendar

class MeetingView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val TAG: String = "MeetingViewLog"

    //视图覆盖从7时开始的16个小时
    private val viewTotalMillis: Long = 16 * 60 * 60 * 1000L

    /**
     * Holds the displayed day pinned to 07:00:00.000; drawPastTime compares its date with today,
     * and viewStartMillis is read from it.
     */
    private var currentDateCalendar: Calendar = Calendar.getInstance()

    //画图用的参数
    private val viewPadding = dp2px(2)
    /**
     * Shared by the meeting, elapsed-time, outline and selection passes; each pass sets style and
     * color itself before drawing, so a new pass using it must do the same.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mineMeetingPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG) //画刻度的时间用的
    /**
     * Reused for every meeting shape and for the outline, and reset before each shape.
     */
    private val path = Path()

    //已发生时间的path
    private val elapsedTimePath: Path = Path()

    /**
     * Height of the bar in pixels, set in onMeasure; the measured height below it is room for the
     * hour labels.
     */
    private var outLineHeight: Int = 0
    private var outLineWidth: Int = 0
    /**
     * Width of one hour: the inner width divided by 16, set in onMeasure.
     */
    private var cellWidth: Float = 0f
    private var viewHeight = 0F
    /**
     * Fractions rather than pixels are stored, so a resize only changes the scaling done at draw
     * time.
     */
    private var timeWidthList: MutableList<MeetingTimeWidthRange> = mutableListOf()
    private var selectWidthRang: MeetingSelectTimeWidthRange? = null //当前用户选择的时间段的对应的画图宽度范围

    //圆角
    private val corner = dp2px(4).toFloat()

    //默认宽高
    private var defaultWidth = dp2px(288)
    private var defaultHeight = dp2px(24)

    //左边圆角
    private val leftCornerFloatArray = floatArrayOf(corner, corner, 0f, 0f, 0f, 0f, corner, corner)

    //右边圆角
    private val rightCornerFloatArray = floatArrayOf(0f, 0f, corner, corner, corner, corner, 0f, 0f)

    private var outlineRect: RectF = RectF()

    //刻度
    private var timePoint = intArrayOf(8, 10, 12, 14, 16, 18, 20, 22)

    //View对应的开始毫秒时间值
    private var viewStartMillis: Long = 0L
    /**
     * Passed to appViewModel.getMyUserInfo while drawing to tell the user's own meetings from
     * others.
     */
    var myTenantId = 0

    /**
     * Until a date is set, the bar starts at 07:00 today; labels use a smaller text size on pad
     * devices.
     */
    init {
        paint.strokeWidth = 3f
        textPaint.color = Color.parseColor("#2D2D2D")
        mineMeetingPaint.color = Color.parseColor("#DDE5F6")

        if (App.instance.isPadDevice()) {
            textPaint.textSize = 30f
        } else {
            textPaint.textSize = 48f
        }

        currentDateCalendar.set(Calendar.HOUR_OF_DAY, 7)
        currentDateCalendar.set(Calendar.MINUTE, 0)
        currentDateCalendar.set(Calendar.SECOND, 0)
        currentDateCalendar.set(Calendar.MILLISECOND, 0)
        viewStartMillis = currentDateCalendar.timeInMillis
    }


    /**
     * Each fraction f maps to x = f * (width - 2 * padding) + padding; a meeting stored as
     * 0.125..0.21875 on a 600 px view with padding p spans 0.125 * (600 - 2p) + p to 0.21875 *
     * (600 - 2p) + p.
     */
    private fun drawMeetingRange(canvas: Canvas) {
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#EAEAEA")

        timeWidthList.forEach {
            val startX =
                it.startXPercentage * (width - viewPadding * 2) + viewPadding
            val endX =
                it.endXPercentage * (width - viewPadding * 2) + viewPadding

            path.reset()

            // Only the sides touching the bar's ends get rounded corners: at the start the left
            // pair, at the end the right pair, covering both all four, and in between none.
            if (startX <= viewPadding) {
                if (endX >= width - viewPadding) {
                    path.addRoundRect(
                        0f + viewPadding,
                        0f + viewPadding,
                        width + 0f - viewPadding,
                        outLineHeight.toFloat(),
                        corner,
                        corner,
                        Path.Direction.CW
                    )
                } else {
                    path.addRoundRect(
                        0f + viewPadding,
                        0f + viewPadding,
                        endX,
                        outLineHeight.toFloat(),
                        leftCornerFloatArray,
                        Path.Direction.CW
                    )
                }
            } else {
                if (endX >= width - viewPadding) {
                    path.addRoundRect(
                        startX,
                        0f + viewPadding,
                        width + 0f - viewPadding,
                        outLineHeight.toFloat(),
                        rightCornerFloatArray,
                        Path.Direction.CW
                    )
                } else {
                    path.addRect(
                        startX,
                        0f + viewPadding,
                        endX,
                        outLineHeight.toFloat(),
                        Path.Direction.CW
                    )
                }
            }

            // Looked up for each meeting; when it returns null every meeting uses the grey paint.
            val myInfo = appViewModel.getMyUserInfo(myTenantId)

            if (myInfo != null && it.userId == myInfo.userId) {
                canvas.drawPath(path, mineMeetingPaint)
            } else {
                canvas.drawPath(path, paint)
            }
        }

    }

    /**
     * 当前选择的日期是今天，就画上已经发生的时间段
     */
    private fun drawPastTime(canvas: Canvas) {
        // Elapsed time is shaded only when the displayed day is today.
        if (!DatetimeUtil.isSameDay(currentDateCalendar, Calendar.getInstance())) {
            return
        }

        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#EAEAEA")
        val now = Calendar.getInstance()
        // Now is rounded down to 30 minutes; 13:47 becomes 13:30, 6.5 h after 07:00, so 6.5 / 16 =
        // 0.40625 of the bar is shaded, and after 23:00 the clamp to 1 shades it all.
        val nowTimeMillis = now.roundToLowNearestMinutes(30).timeInMillis
        //计算占用百分比
        val timeWidth = ((nowTimeMillis - viewStartMillis) * 1f / viewTotalMillis).coerceIn(0f, 1f)
        elapsedTimePath.reset()
        elapsedTimePath.addRoundRect(
            0f + viewPadding,
            0f + viewPadding,
            timeWidth * (width - viewPadding * 2) + viewPadding,
            outLineHeight.toFloat(),
            leftCornerFloatArray,
            Path.Direction.CW
        )
        canvas.drawPath(elapsedTimePath, paint)
    }


    /**
     * Draws the rounded outline and 15 lines at the boundaries between the 16 hour cells; index 0
     * is the 08:00 line one cell in.
     */
    private fun drawScale(canvas: Canvas) {
        //外面的框
        path.reset()

        paint.style = Paint.Style.STROKE
        paint.color = Color.parseColor("#C0C6D2")

        outlineRect.set(
            0f + viewPadding,
            0f + viewPadding,
            outLineWidth.toFloat() - viewPadding,
            outLineHeight.toFloat()
        )
        path.addRoundRect(outlineRect, corner, corner, Path.Direction.CW)
        canvas.drawPath(path, paint)


        //中间竖线
        for (index in 0..14) {
            val x = cellWidth * index + cellWidth
            canvas.drawLine(
                x + viewPadding,
                0f + viewPadding,
                x + viewPadding,
                outLineHeight.toFloat(),
                paint
            )
        }

    }

    private fun drawScaleText(canvas: Canvas) {
        // The label baseline is 80 px below the bar, inside the 100 px that onMeasure adds.
        val viewHeight = outLineHeight + 80

        timePoint.forEachIndexed { index, time ->
            val offsetX =
                viewPadding + (cellWidth + index * (cellWidth * 2))
            val timeText = time.toString()
            val offsetTextX = textPaint.measureText(timeText) / 2
            canvas.drawText(timeText, offsetX - offsetTextX, viewHeight.toFloat(), textPaint)
        }
    }

    /**
     * A translucent fill with a solid outline, drawn last so it lies on top of meetings and grid
     * lines.
     */
    private fun drawSelectTimeRange(canvas: Canvas) {
        //画选择日程
        if (selectWidthRang != null) {
            paint.style = Paint.Style.FILL
            paint.color = Color.parseColor("#18327edc")

            var x1 =
                selectWidthRang!!.startXPercentage * (width - viewPadding * 2) + viewPadding
            var x2 =
                selectWidthRang!!.endXPercentage * (width - viewPadding * 2) + viewPadding

            // A start at or left of the inner edge is pinned to the padding, and an end within 1
            // px of the right inner edge is pinned to it; both cases are logged.
            if (x1 <= viewPadding) {
                x1 = viewPadding.toFloat()
                Logger.error(TAG, "drawSelectTime: 开始超出范围${selectWidthRang!!.startXPercentage}")
            }

            if (x2 >= width - viewPadding - 1) {
                x2 = (width - viewPadding).toFloat()
                Logger.error(TAG, "drawSelectTime: 结束超出范围")
            }

            canvas.drawRoundRect(
                x1,
                viewPadding.toFloat(),
                x2,
                outLineHeight.toFloat(),
                corner,
                corner,
                paint
            )

            paint.style = Paint.Style.STROKE
            paint.color = Color.parseColor("#327edc")
            canvas.drawRoundRect(
                x1,
                viewPadding.toFloat(),
                x2,
                outLineHeight.toFloat(),
                corner,
                corner,
                paint
            )
        }
    }

    /**
     * EXACTLY takes the spec size, AT_MOST the smaller of spec and default, and UNSPECIFIED falls
     * back to defaultHeight.
     */
    private fun getHeightSize(measureSpec: Int, defaultSize: Int): Int {
        val size: Int
        val mode = MeasureSpec.getMode(measureSpec)
        val measureHeightSize = MeasureSpec.getSize(measureSpec)
        when (mode) {
            MeasureSpec.EXACTLY -> {
                size = measureHeightSize
            }
            MeasureSpec.AT_MOST -> {
                size = measureHeightSize.coerceAtMost(defaultSize)
            }
            MeasureSpec.UNSPECIFIED -> {
                size = this.defaultHeight
            }
            else -> {
                size = 0
            }
        }
        return size
    }

    /**
     * Like height, UNSPECIFIED uses the default instead of the spec's size.
     */
    private fun getWidthSize(measureSpec: Int, defaultSize: Int): Int {
        val size: Int
        val mode = MeasureSpec.getMode(measureSpec)
        val measureWidthSize = MeasureSpec.getSize(measureSpec)
        when (mode) {
            MeasureSpec.EXACTLY -> {
                size = measureWidthSize
            }
            MeasureSpec.AT_MOST -> {
                size = measureWidthSize.coerceAtMost(defaultSize)
            }
            MeasureSpec.UNSPECIFIED -> {
                size = defaultSize
            }
            else -> {
                size = 0
            }
        }
        return size
    }

    /**
     * Order sets layering: labels, elapsed shading, meetings, then outline and grid lines over
     * them, and the selection last.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawScaleText(canvas)
        drawPastTime(canvas)
        drawMeetingRange(canvas)
        drawScale(canvas)
        drawSelectTimeRange(canvas)


    }

    /**
     * 计算宽高并测量
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The size super measures is replaced by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        //重写测量方法
        outLineWidth = getWidthSize(widthMeasureSpec, this.defaultWidth)
        cellWidth = (outLineWidth - viewPadding * 2) / 16f
        outLineHeight = getHeightSize(heightMeasureSpec, defaultHeight)
        // The measured height adds 100 px below the bar for the hour labels.
        viewHeight = outLineHeight + 100f
        setMeasuredDimension(outLineWidth, viewHeight.toInt())
    }


    /**
     * 重置选中的时间和标记的日程矩形
     */
    fun resetSelectTimeRange() {
        // Only the selection is cleared; the meeting list stays.
        selectWidthRang = null
        invalidate()
    }

    /**
     * 设置当前日期
     */
    fun setCurrentSelectDate(currentDate: Calendar) {
        // Cloned so the caller's Calendar is not moved to 07:00.
        currentDateCalendar = currentDate.clone() as Calendar
        currentDateCalendar.set(Calendar.HOUR_OF_DAY, 7)
        currentDateCalendar.set(Calendar.MINUTE, 0)
        currentDateCalendar.set(Calendar.SECOND, 0)
        currentDateCalendar.set(Calendar.MILLISECOND, 0)
        viewStartMillis = currentDateCalendar.timeInMillis
        invalidate()

    }

    /**
     * Replaces all meetings; every fraction is measured from 07:00 of the first entry's day,
     * because that entry sets the displayed date.
     */
    fun setMeetingTimes(timeList: List<MeetingTimeRange>) {
        timeWidthList.clear()
        if (timeList.isEmpty()) {
            invalidate()
            return
        }

        setCurrentSelectDate(timeList[0].startTime)


        timeList.forEach {

            // A start before 07:00 is raised to 07:00, so a 06:20 start lands at fraction 0.
            val startTime = it.startTime.roundToLowNearestMinutes(30)
            if (startTime.get(Calendar.HOUR_OF_DAY) < 7 || (startTime.get(Calendar.HOUR_OF_DAY) == 7 && startTime.get(
                    Calendar.MINUTE
                ) <= 0)
            ) {
                startTime.set(Calendar.HOUR_OF_DAY, 7)
                startTime.set(Calendar.MINUTE, 0)
            }

            // An end after 23:00 is set back to 23:00 on the caller's own endTime object; 23:00
            // lies at fraction 16 / 16 = 1.
            if (it.endTime.get(Calendar.HOUR_OF_DAY) == 23 && it.endTime.get(Calendar.MINUTE) > 0) {
                it.endTime.set(Calendar.HOUR_OF_DAY, 23)
                it.endTime.set(Calendar.MINUTE, 0)
            }


            val endTime = it.endTime.roundToHighNearestMinutes(30)

            // Meetings that end at or before 07:00 after rounding lie wholly off the bar and are
            // skipped.
            if (endTime.get(Calendar.HOUR_OF_DAY) < 7 || (endTime.get(Calendar.HOUR_OF_DAY) == 7 && endTime.get(
                    Calendar.MINUTE
                ) <= 0)
            ) {
                return@forEach
            }

            //画图的起始宽度
            val startTimeWidth = (startTime.timeInMillis - viewStartMillis) * 1f / viewTotalMillis
            val endTimeWidth = (endTime.timeInMillis - viewStartMillis) * 1f / viewTotalMillis

            //记录会议占用的范围
            timeWidthList.add(
                MeetingTimeWidthRange(
                    it.userId,
                    startTimeWidth,
                    endTimeWidth
                )
            )


        }
        invalidate()
    }

    /**
     * A selection appears only when calendar is non-null and on the same day as the range's start,
     * and that day becomes the displayed day; any other input clears it. Its fractions are not
     * clamped here; drawSelectTimeRange pins them to the edges.
     */
    fun setSelectTimeRange(calendar: Calendar?, timeRange: MeetingTimeRange) {
        if (calendar != null) {
            if (DatetimeUtil.isSameDay(timeRange.startTime, calendar)) {
                setCurrentSelectDate(timeRange.startTime)
                val startTime = timeRange.startTime.roundToLowNearestMinutes(30)
                val endTime = timeRange.endTime.roundToHighNearestMinutes(30)
                val startTimeWidth = (startTime.timeInMillis - viewStartMillis) * 1f / viewTotalMillis
                val endTimeWidth = (endTime.timeInMillis - viewStartMillis) * 1f / viewTotalMillis
                selectWidthRang = MeetingSelectTimeWidthRange(startTimeWidth, endTimeWidth)
            } else {
                selectWidthRang = null
            }
        } else {
            selectWidthRang = null
        }
        invalidate()
    }
}
