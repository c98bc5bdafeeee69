/*
 * A horizontal bar that stands for one day, with busy periods filled in and one selected period
 * highlighted on top. setBusyTimes and setSelectTimeRange turn each time range into start and end
 * fractions of 24 hours, counted from local midnight of the range's start date. onDraw maps those
 * fractions onto the width inside the padding. The busy fills, the outline and the selection are
 * drawn in that order, and all three share one Paint and one Path. onMeasure fixes the outline
 * height and adds a bottom gap equal to the padding.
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
import app.util.Logger
import com.android.steadywork.app.ext.roundToHighNearestMinutes
import com.android.steadywork.app.ext.roundToLowNearestMinutes
import com.android.steadywork.data.model.bean.calendar.MeetingTimeRange
import com.android.steadywork.data.model.bean.calendar.MeetingTimeWidthRange
import java.util.Calendar
import kotlin.math.min
import me.hgj.jetpackmvvm.ext.util.dp2px

class BusyView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private val TAG: String = "MeetingViewLog"

    /**
     * Fractions are elapsed milliseconds divided by this value, so a time of 12:00 maps to 0.5 of
     * the bar.
     */
    private val viewTotalMillis = 86400000L // 24小时转毫秒

    private var currentDateCalendar: Calendar = Calendar.getInstance()
    /**
     * The origin for every fraction; it changes whenever setCurrentDate is called.
     */
    private var viewStartMillis: Long = 0

    /**
     * The outline is inset by this amount on the left, top and right; onMeasure adds the same
     * amount below it.
     */
    private val viewPadding = dp2px(2)
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path: Path = Path()

    private var timeWidthList = mutableListOf<MeetingTimeWidthRange>()
    private var selectWidthRang: MeetingTimeWidthRange? = null
    private val roundCorner: Float = dp2px(4).toFloat()
    private var defaultWidth: Int = dp2px(288)
    private var defaultHeight: Int = dp2px(24)

    /**
     * The radii go in top-left, top-right, bottom-right, bottom-left x/y pairs, so this array
     * rounds only the two left corners and the next one only the two right corners.
     */
    private val leftCornerFloatArray = floatArrayOf(roundCorner, roundCorner, 0f, 0f, 0f, 0f, roundCorner, roundCorner)

    private val rightCornerFloatArray = floatArrayOf(0f, 0f, roundCorner, roundCorner, roundCorner, roundCorner, 0f, 0f)

    private var outlineRect: RectF = RectF()


    private var cellWidth: Float = 0f
    private var outLineHeight: Int = 0
    private var outLineWidth: Int = 0
    private var viewHeight: Float = 0f

    init {
        paint.strokeWidth = 3f
        textPaint.color = Color.parseColor("#2D2D2D")
        textPaint.textSize = 48f
        currentDateCalendar.apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        viewStartMillis = currentDateCalendar.timeInMillis
    }

    private fun drawMeetingRange(canvas: Canvas) {
        // 设置画笔样式为填充
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#DDE5F6")
        timeWidthList.forEach {
            // The fraction is scaled to the width inside the padding and then shifted by it; with
            // a width of 300px and 2px of padding, 0.5 gives 0.5 × 296 + 2 = 150.
            val startX = it.startXPercentage * (width - viewPadding * 2) + viewPadding
            val endX = it.endXPercentage * (width - viewPadding * 2) + viewPadding
            path.reset()
            // A block touching both edges gets all four corners rounded, one touching only the
            // left or only the right edge gets just those corners, and an inner block stays
            // square. A start before the left edge is drawn from the padding, so a range beginning
            // before midnight is cut there.
            when {
                startX <= viewPadding -> {
                    if (endX >= width - viewPadding) {
                        Logger.debug(TAG, "drawMeetingRange: 1")
                        path.addRoundRect(viewPadding + 0f, viewPadding + 0f, width + 0f - viewPadding, outLineHeight.toFloat(), roundCorner, roundCorner, Path.Direction.CW)
                    } else {
                        Logger.debug(TAG, "drawMeetingRange: 2")
                        path.addRoundRect(viewPadding + 0f, viewPadding + 0f, endX, outLineHeight.toFloat(), leftCornerFloatArray, Path.Direction.CW)
                    }
                }
                endX >= width - viewPadding -> { // 右边结尾超过右边2个单位则是超过最右面
                    Logger.debug(TAG, "drawMeetingRange: 3")
                    path.addRoundRect(startX, viewPadding + 0f, width + 0f - viewPadding, outLineHeight.toFloat(), rightCornerFloatArray, Path.Direction.CW)
                }
                else -> {
                    Logger.debug(TAG, "drawMeetingRange: 4")
                    path.addRect(startX, viewPadding + 0f, endX, outLineHeight.toFloat(), Path.Direction.CW)
                }
            }

            canvas.drawPath(path, paint)
        }
    }

    /**
     * Only the rounded outline is drawn; it is stroked after the busy fills so that it stays
     * visible over them.
     */
    private fun drawScale(canvas: Canvas) { // 画刻度
        path.reset()
        paint.style = Paint.Style.STROKE
        paint.color = Color.parseColor("#C0C6D2")
        outlineRect.set(viewPadding + 0f, viewPadding + 0f, outLineWidth.toFloat() - viewPadding, outLineHeight.toFloat())
        path.addRoundRect(outlineRect, roundCorner, roundCorner, Path.Direction.CW)
        canvas.drawPath(path, paint)
    }

    private fun drawSelectTimeRange(canvas: Canvas) {
        if (null != selectWidthRang) {
            paint.style = Paint.Style.FILL
            // A translucent fill of the same hue as the stroke drawn next, so busy blocks under
            // the selection can still be seen.
            paint.color = Color.parseColor("#18FF8021")
            val startX = selectWidthRang!!.startXPercentage * (width - viewPadding * 2) + viewPadding
            val endX = selectWidthRang!!.endXPercentage * (width - viewPadding * 2) + viewPadding
            val sX = if (startX <= viewPadding) {
                viewPadding + 0f
            } else {
                startX
            }
            // An end within 1px of the right edge snaps to that edge, so a range ending at
            // midnight reaches the outline.
            val eX = if (endX >= width - viewPadding - 1) {
                width - viewPadding + 0f
            } else {
                endX
            }

            canvas.drawRoundRect(sX, viewPadding + 0f, eX, outLineHeight.toFloat(), roundCorner, roundCorner, paint)
            paint.style = Paint.Style.STROKE
            paint.color = Color.parseColor("#FF8021")
            canvas.drawRoundRect(sX, viewPadding + 0f, eX, outLineHeight.toFloat(), roundCorner, roundCorner, paint)
        }
    }

    /**
     * Drawing order sets the layering: busy blocks at the bottom, the outline over them, and the
     * selection on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawMeetingRange(canvas)
        drawScale(canvas)
        drawSelectTimeRange(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        outLineWidth = getWidthSize(widthMeasureSpec, defaultWidth)
        // cellWidth divides the inner width into sixteen equal cells.
        cellWidth = (outLineWidth - viewPadding * 2) / 16f
        outLineHeight = getHeightSize(heightMeasureSpec, defaultHeight)
        // With an AT_MOST spec larger than the defaults, the view measures 288dp by 26dp: a 24dp
        // outline plus 2dp below it.
        viewHeight = (outLineHeight + viewPadding).toFloat()
        setMeasuredDimension(outLineWidth, viewHeight.toInt())
    }

    private fun getHeightSize(measureSpec: Int, contentSize: Int) = when (View.MeasureSpec.getMode(measureSpec)) {
        // An unspecified height falls back to the default, as an unspecified width does.
        View.MeasureSpec.UNSPECIFIED -> defaultHeight
        View.MeasureSpec.EXACTLY -> View.MeasureSpec.getSize(measureSpec)
        View.MeasureSpec.AT_MOST -> min(contentSize, View.MeasureSpec.getSize(measureSpec))
        else -> 0
    }

    private fun getWidthSize(measureSpec: Int, contentSize: Int) = when (View.MeasureSpec.getMode(measureSpec)) {
        // An unspecified width falls back to the default content size.
        View.MeasureSpec.UNSPECIFIED -> contentSize
        View.MeasureSpec.EXACTLY -> View.MeasureSpec.getSize(measureSpec)
        View.MeasureSpec.AT_MOST -> min(contentSize, View.MeasureSpec.getSize(measureSpec))
        else -> 0
    }

    /**
     * The Calendar is cloned, so truncating it to midnight leaves the caller's object unchanged.
     */
    private fun setCurrentDate(calendar: Calendar) {
        currentDateCalendar = calendar.clone() as Calendar
        currentDateCalendar.apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        viewStartMillis = currentDateCalendar.timeInMillis
    }

    /**
     * The day is taken from the first range's start, and every range is measured from that
     * midnight; if the rounded start is 06:00, its fraction is 0.25. A range ending on a later day
     * gets a fraction above 1 and is drawn up to the right edge. An empty list clears the blocks
     * but keeps the previous day.
     */
    fun setBusyTimes(timeList: List<MeetingTimeRange>) {
        timeWidthList.clear()
        if (timeList.isNotEmpty()) {
            setCurrentDate(timeList[0].startTime)
            timeList.forEach {
                val startTime = it.startTime.roundToLowNearestMinutes(5)
                val endTime = it.endTime.roundToHighNearestMinutes(5)
                val startXPercentage = (startTime.timeInMillis - viewStartMillis).toFloat() / viewTotalMillis
                val endXPercentage = (endTime.timeInMillis - viewStartMillis).toFloat() / viewTotalMillis
                timeWidthList.add(MeetingTimeWidthRange(it.userId, startXPercentage, endXPercentage))
            }
        }
        invalidate()

    }

    /**
     * This also resets the day to the selection's date; busy fractions already stored are not
     * recomputed. The user id field is filled with 0.
     */
    fun setSelectTimeRange(timeRange: MeetingTimeRange) {
        setCurrentDate(timeRange.startTime)
        val startTime = timeRange.startTime.roundToLowNearestMinutes(5)
        val endTime = timeRange.endTime.roundToHighNearestMinutes(5)
        val startXPercentage = (startTime.timeInMillis - viewStartMillis).toFloat() / viewTotalMillis
        val endXPercentage = (endTime.timeInMillis - viewStartMillis).toFloat() / viewTotalMillis
        selectWidthRang = MeetingTimeWidthRange(0, startXPercentage, endXPercentage)
        invalidate()

    }
}
