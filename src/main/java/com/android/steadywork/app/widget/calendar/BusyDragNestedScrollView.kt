/*
 * Shows one day as a vertically scrolling 24-hour timeline with hour labels, and lets the user
 * place, move and resize a selected time range by tapping and dragging. It reports the range and
 * the users whose busy periods overlap it. The selection lives in startMinute and endMinute,
 * minutes since midnight from 0 to 1440. dispatchTouchEvent changes them in 5-minute steps and
 * calls getSelectTime, which turns them into Calendars, recomputes the busy users, notifies both
 * listeners and invalidates. onDraw paints the labels, drawChild paints the selection and the
 * current-time marker over the child, and getSelectTime reads whatever setUserBusyList last
 * stored, so calling that before setTime lets setTime's busy check include the list.
 */
package com.android.steadywork.app.widget.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.android.steadywork.R
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.data.model.bean.calendar.BusyListBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

/**
 * A NestedScrollView whose drawing and hit areas use content coordinates: one minute of the day is
 * minuteHeight pixels tall and minute 0 sits topBottomPadding below the top of the content, so
 * minute m is at y = m * minuteHeight + topBottomPadding.
 */
class BusyDragNestedScrollView(
    context: Context, attrs: AttributeSet
) :
    NestedScrollView(context, attrs) {

    private var mOnTimeSelectListener: OnDragTimeSelectedListener? = null
    private var mOnSelectedRangeBusyListener: OnSelectedRangeBusyListener? = null
    /**
     * X position where the current-time line and its dot start.
     */
    private val leftWith = DensityUtil.dp2pxF(context, 60f)
    private val textInterval = DensityUtil.dp2pxF(context, 16f)
    private val timeInterval = DensityUtil.dp2pxF(context, 64f)//每一小时的间隔
    private val hourCount = 24
    /**
     * At a density of 1 this is 64 / 60 ≈ 1.067 px, so minute 600 (10:00) lies 640 px plus the
     * padding down the content.
     */
    private val minuteHeight = timeInterval / 60//获取每一分钟的高度，方便计算
    /**
     * Step in minutes for every drag change and the grid a tap snaps to; one step needs 5 *
     * minuteHeight pixels of finger travel.
     */
    private val moveTimeToScroll = 5//移动分钟滑动一次
    /**
     * Empty space above minute 0; added in every minute-to-y conversion and subtracted when a tap
     * y is turned into minutes.
     */
    private val topBottomPadding = DensityUtil.dp2pxF(context, 20f)
    /**
     * Width of "00:00" in textPaint, measured in init; the selection rectangle starts two
     * textInterval gaps to its right.
     */
    private var textWidth = 0f
    private val textBounds = Rect()
    //上下圆角半径
    private val mRadius = DensityUtil.dp2pxF(context, 4f)
    private val rectF = RectF()
    /**
     * Both hit areas are rewritten on every drawRect, so a touch is tested against the handle
     * positions from the last draw.
     */
    private var topRect = RectF()// 可点击顶部圆范围
    private var bottomRect = RectF()// 可点击底部圆范围
    private val rectPaint: Paint
    private val rectFillPaint: Paint
    private val circlePaint: Paint
    private val circleFillPaint: Paint
    private val circleRadius = DensityUtil.dp2pxF(context, 4f)
    private val circleInterval = DensityUtil.dp2pxF(context, 30f)
    /**
     * Minimum length kept by handle drags; four of these (60 minutes) is the length of a tapped
     * selection when none exists yet.
     */
    private val minTimeInterval = 15//这里规定最小时间片段为15min，可根据实际情况更改
    private val busyColor = Color.parseColor("#FF8021")//繁忙时间，目前用选中时间片段时修改当前时间片段颜色
    private val notBusyColor = Color.parseColor("#09BF46")//非繁忙时间
    /**
     * Busy periods per user, stored by setUserBusyList and scanned in full on every getSelectTime.
     */
    private var userBusyList: List<BusyListBean> = mutableListOf()

    private var startTime = 0L//选中时段段的开始时间
    private var endTime = 0L//选中时段的结束时间
    private val currentCalendar = Calendar.getInstance()// 当前时间Calendar
    /**
     * Day the timeline shows; drawCurrentTime draws the now-marker only when
     * DatetimeUtil.isSameDay accepts the current time and this day.
     */
    private var selectCalendar = Calendar.getInstance()// 选择时间Calendar
    /**
     * Selection start and end in minutes since midnight, 0 to 1440; 1440 means 24:00 and goes with
     * isNextDay. Both 0 means nothing is selected.
     */
    private var startMinute = 0
    private var endMinute = 0
    /**
     * startCalendar and endCalendar keep the date given to setTime; getSelectTime only overwrites
     * hour and minute of startCalendar and derives endCalendar from a copy of it.
     */
    private val startCalendar = Calendar.getInstance()// 开始选择时间Calendar
    private val endCalendar = Calendar.getInstance()// 结束选择时间Calendar

    /**
     * Number of users overlapping the selection at the last getSelectTime; above 0 switches
     * drawRect to busyColor.
     */
    private var busyNum = 0
    /**
     * While true, drawChild skips the selection rectangle; set by setTime for a range spanning
     * unrelated days and cleared on the next ACTION_DOWN.
     */
    private var isNotSameDayAndNotNextDay = false
    /**
     * Makes getSelectTime put the end at 00:00 of the day after startCalendar instead of reading
     * endMinute.
     */
    private var isNextDay = false

    /**
     * Raw screen y of the last applied drag step; 0 means no baseline yet, so the first
     * ACTION_MOVE seeds it and the up/cancel branch clears it.
     */
    private var lastMoveY = 0f
    /**
     * Touch y in content coordinates (view y plus scrollY), the same coordinates in which the hit
     * areas were drawn.
     */
    private var localClickY = 0f
    private var localScrollY = 0

    private var localClickX = 0f
    /**
     * Which part of the selection the gesture grabbed: the body, the top handle or the bottom
     * handle; all three are reset when the gesture ends.
     */
    private var isLocalClick = false
    private var isLocalTopCircleClick = false
    private var isLocalBottomCircleClick = false
    private var startEndTimePaint: Paint
    private var textPaint: Paint
    private var currentTimePaint: Paint
    /**
     * Stays true only if no ACTION_MOVE arrives between down and up; any move, however small,
     * turns the gesture into a drag.
     */
    private var isSingleClick = false

    init {
        textPaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.text_color_2d2d2d)
            textSize = DensityUtil.sp2pxF(context, 12f)
            isAntiAlias = true
        }

        rectPaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.color_09BF46)
            strokeWidth = DensityUtil.dp2pxF(context, 1f)
            isAntiAlias = true
            style = Paint.Style.STROKE
        }
        rectFillPaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.color_09BF46)
            alpha = 10
            style = Paint.Style.FILL
            isAntiAlias = true
        }
        circlePaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.color_09BF46)
            strokeWidth = DensityUtil.dp2pxF(context, 2f)
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
        circleFillPaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.color_FFFFFF)
            style = Paint.Style.FILL
            isAntiAlias = true
        }
        startEndTimePaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.text_color_09BF46)
            textSize = DensityUtil.sp2pxF(context, 12f)
            isAntiAlias = true
        }
        currentTimePaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.color_327edc)
            style = Paint.Style.STROKE
            strokeWidth = DensityUtil.dp2pxF(context, 1f)
            isAntiAlias = true
        }
        // Measures a label of the fixed five-character form so the selection can start to the
        // right of the hour column.
        textPaint.getTextBounds("00:00", 0, 5, textBounds)

        textWidth = textBounds.width().toFloat()
    }

    private fun drawCurrentTime(canvas: Canvas) {
        // One Calendar is refreshed to now on every draw, so the marker moves only when something
        // triggers a redraw.
        currentCalendar.timeInMillis = System.currentTimeMillis()
        if (DatetimeUtil.isSameDay(currentCalendar, selectCalendar)) {
            // Example: at 14:30 this is 870 * minuteHeight, then shifted down by the padding.
            val currentTimeY =
                (currentCalendar.get(Calendar.HOUR_OF_DAY) * 60 + currentCalendar.get(Calendar.MINUTE)) * minuteHeight
            canvas.drawLine(
                leftWith,
                topBottomPadding + currentTimeY,
                width.toFloat(),
                topBottomPadding + currentTimeY,
                currentTimePaint
            )

            // The dot is a 20 px circle whose left edge sits where the line starts; the shared
            // paint is switched to fill for it.
            currentTimePaint.style = Paint.Style.FILL
            canvas.drawOval(
                leftWith,
                topBottomPadding + currentTimeY - 10f,
                leftWith + 20f,
                topBottomPadding + currentTimeY + 10f,
                currentTimePaint
            )
        }
    }

    /**
     * Draws the selection as a translucent rounded rectangle from right of the labels to 1dp short
     * of the right edge, a handle at its top-left and bottom-right, and the start and end times in
     * the label column. It also records the handle hit areas that dispatchTouchEvent tests on the
     * next ACTION_DOWN.
     */
    private fun drawRect(canvas: Canvas) {
        val left = textWidth + textInterval * 2
        val top = minuteHeight * startMinute + topBottomPadding
        val right = width.toFloat() - DensityUtil.dp2pxF(context, 1f)
        val bottom = minuteHeight * endMinute + topBottomPadding

        rectF.left = left
        rectF.top = top
        rectF.right = right
        rectF.bottom = bottom

        // Colors are reassigned on every draw because the paints are shared and busyNum can change
        // between draws; alpha is set again after the color because setting the color also sets
        // alpha.
        if (busyNum > 0) {
            rectPaint.color = busyColor
            rectFillPaint.color = busyColor
            rectFillPaint.alpha = 10
            circlePaint.color = busyColor
        } else {
            rectPaint.color = notBusyColor
            rectFillPaint.color = notBusyColor
            rectFillPaint.alpha = 10
            circlePaint.color = notBusyColor
        }

        // Outline first, then the faint fill at alpha 10 over the same shape.
        canvas.drawRoundRect(rectF, mRadius, mRadius, rectPaint)
        canvas.drawRoundRect(rectF, mRadius, mRadius, rectFillPaint)

        val circleX = textWidth + textInterval * 2 + circleInterval
        val circleCY = top
        val circleCY2 = bottom

        // The white fill drawn after the stroked circle covers its inner part, leaving a ring.
        canvas.drawCircle(circleX, circleCY, circleRadius, circlePaint)
        canvas.drawCircle(circleX, circleCY, circleRadius, circleFillPaint)
        //可点击顶部圆范围
        topRect.left = circleX - circleRadius * 3
        // Each hit area is a square of side 6 * circleRadius around the handle centre, larger than
        // the drawn dot so it is easier to grab.
        topRect.top = circleCY - circleRadius * 3
        topRect.right = circleX + circleRadius * 3
        topRect.bottom = circleCY + circleRadius * 3

        // The bottom handle sits 31dp left of the right edge, on the opposite side from the top
        // handle, so the two stay apart on short ranges.
        canvas.drawCircle(width.toFloat() - DensityUtil.dp2pxF(context, 31f), circleCY2, circleRadius, circlePaint)
        canvas.drawCircle(
            width.toFloat() - DensityUtil.dp2pxF(context, 31f),
            circleCY2,
            circleRadius,
            circleFillPaint
        )
        //可点击底部圆范围
        bottomRect.left = width.toFloat() - DensityUtil.dp2pxF(context, 31f) - circleRadius * 3
        bottomRect.top = circleCY2 - circleRadius * 3
        bottomRect.right = width.toFloat() - DensityUtil.dp2pxF(context, 31f) + circleRadius * 3
        bottomRect.bottom = circleCY2 + circleRadius * 3

        //左侧显示选中开始时间结束时间
        val circleTextX = textInterval
        // Adding a quarter of the text height moves the baseline down so the label sits roughly
        // centered on the start or end line.
        val startTimeTextY = startMinute * minuteHeight + topBottomPadding + (startEndTimePaint.descent() - startEndTimePaint.ascent()) / 4
        val endTimeTextY = endMinute * minuteHeight + topBottomPadding + (startEndTimePaint.descent() - startEndTimePaint.ascent()) / 4
        canvas.drawText(formatMinutes(startMinute), circleTextX, startTimeTextY, startEndTimePaint)
        canvas.drawText(formatMinutes(endMinute), circleTextX, endTimeTextY, startEndTimePaint)
    }

    private fun drawTime(canvas: Canvas) {
        // 绘制时间
        val textX = textInterval
        // Draws 25 labels, 00:00 through 24:00, so both ends of the day are labelled; hours are
        // timeInterval apart.
        for (i in 0 until hourCount + 1) {
            val textY = i * timeInterval + topBottomPadding + (textPaint.descent() - textPaint.ascent()) / 4
            // Hours below 10 get a leading zero, giving every label the same five-character form
            // that textWidth was measured from.
            if (i < 10) {
                canvas.drawText("0$i:00", textX, textY, textPaint)
            } else {
                canvas.drawText("$i:00", textX, textY, textPaint)
            }
        }
    }

    /**
     * Splits minutes since midnight by integer division; 570 gives 09:30 and 1440 gives 24:00
     * rather than wrapping to 00:00.
     */
    private fun formatMinutes(totalMinutes: Int): String {
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60
        return String.format("%02d:%02d", hours, minutes) // 根据需求调整格式
    }

    /**
     * Handles the selection gestures before the scroll view sees them: ACTION_DOWN picks what was
     * grabbed, ACTION_MOVE changes the minutes in 5-minute steps and calls getSelectTime, and a
     * tap without a grab places a new selection. While a handle or the body is grabbed the event
     * is consumed and never reaches NestedScrollView.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isSingleClick = true
                isNotSameDayAndNotNextDay = false
                // Converted to content coordinates because the hit areas were drawn with the
                // scroll offset applied.
                localClickY = event.y + scrollY
                localClickX = event.x
                localScrollY = scrollY
                // Handles are tested first; the body is tested only when neither handle was hit,
                // so a handle overlapping the body wins.
                isLocalTopCircleClick = topRect.contains(event.x, localClickY)
                isLocalBottomCircleClick = bottomRect.contains(event.x, localClickY)
                if (!isLocalTopCircleClick && !isLocalBottomCircleClick) {
                    isLocalClick = rectF.contains(event.x, localClickY)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                isSingleClick = false
                // Seeds the baseline from the first move; later moves measure from the point of
                // the last applied step.
                if (lastMoveY == 0f) {
                    lastMoveY = event.rawY
                }

                var isMoveUp = false//是否向上滑动
                val yDistance: Float = event.rawY - lastMoveY
                if (yDistance > 0) {
                    isMoveUp = false
                } else {
                    isMoveUp = true
                }
                //判断滑动一次的距离
                val moveNum = (abs(yDistance) / (moveTimeToScroll * minuteHeight)).toInt()
                val remainder: Int =
                    (abs(yDistance) % (moveTimeToScroll * minuteHeight)).toInt()
                // Moving the body shifts both ends by the same steps, keeping the length; when an
                // end passes 0 or 1440 the range is pinned there with its length kept.
                if (isLocalClick) {//点击整个选择范围可向上向下滚动
                    val selectAreaMinute = endMinute - startMinute
                    if (isMoveUp) {
                        if (moveNum > 0) {
                            isNextDay = false
                            // Moving the baseline to rawY plus the leftover keeps the unused
                            // travel for the next move; while moveNum is 0 no step is applied and
                            // the baseline stays put.
                            lastMoveY = event.rawY + remainder
                            startMinute -= moveNum * moveTimeToScroll
                            endMinute -= moveNum * moveTimeToScroll
                            if (startMinute < 0) {
                                startMinute = 0
                                endMinute = selectAreaMinute
                                getSelectTime()
                            } else {
                                getSelectTime()
                            }
                        }
                    } else {
                        if (moveNum > 0) {
                            lastMoveY = event.rawY - remainder
                            startMinute += moveNum * moveTimeToScroll
                            endMinute += moveNum * moveTimeToScroll
                            // Example: a 60-minute range pushed to 23:30–24:30 becomes
                            // 23:00–24:00.
                            if (endMinute > hourCount * 60) {
                                endMinute = hourCount * 60
                                startMinute = endMinute - selectAreaMinute
                                getSelectTime()
                            } else if (endMinute == hourCount * 60) {
                                // Ending exactly at 1440 marks the range as running to midnight of
                                // the next day.
                                getSelectTime()
                                isNextDay = true
                            } else {
                                isNextDay = false
                                getSelectTime()
                            }
                        }
                    }
                } else if (isLocalTopCircleClick) {//点击开始圆圈时可向上向下滚动
                    if (isMoveUp) {
                        if (moveNum > 0) {
                            // Clamps the finger's view y so it cannot run above the top edge,
                            // except that at minute 0 it may go up to one padding height beyond
                            // it.
                            var yy = event.getY()
                            if (startMinute == 0) {//开始时间为0时，允许触点越过顶部留白
                                if (yy < -topBottomPadding) {
                                    yy = -topBottomPadding
                                }
                            } else {
                                if (yy < 0) {
                                    yy = 0f
                                }
                            }
                            lastMoveY = event.rawY + remainder
                            //获取滑动的距离，然后加上yy

                            val yTop = (yy + scrollY)
                            // The start moves up only while the finger, in content coordinates, is
                            // at or above the current start line, so the handle does not run ahead
                            // of a finger lagging below it.
                            if (yTop <= startMinute * minuteHeight + topBottomPadding) {
                                startMinute -= moveNum * moveTimeToScroll
                                if (startMinute < 0) {
                                    startMinute = 0
                                }
                                getSelectTime()
                            }
                        }
                    } else {
                        if (moveNum > 0) {
                            lastMoveY = event.rawY - remainder
                            startMinute += moveNum * moveTimeToScroll
                            // Keeps the start at least 15 minutes before the end: with end 600, a
                            // start pushed to 590 is pulled back to 585.
                            if (endMinute - startMinute <= minTimeInterval) {
                                startMinute = endMinute - minTimeInterval
                            }
                            getSelectTime()
                        }
                    }
                } else if (isLocalBottomCircleClick) {//点击结束圆圈时可向上向下滚动
                    if (isMoveUp) {
                        if (moveNum > 0) {
                            isNextDay = false
                            lastMoveY = event.rawY + remainder
                            endMinute -= moveNum * moveTimeToScroll
                            // Same minimum from the other side: an end dragged too close is set to
                            // start + 15.
                            if (endMinute - startMinute <= minTimeInterval) {
                                endMinute = startMinute + minTimeInterval
                            }
                            getSelectTime()
                        }
                    } else {
                        if (moveNum > 0) {
                            //获取滑动的距离，然后加上yy
                            val yy = event.getY()
                            lastMoveY = event.rawY - remainder
                            // 获取 ScrollView 的滚动偏移量
                            val yBottom = (yy + scrollY)
                            // The end grows only while the finger's content y is at or below
                            // endMinute * minuteHeight, and is then capped at 1440.
                            if (yBottom >= endMinute * minuteHeight) {
                                endMinute += moveNum * moveTimeToScroll

                                if (endMinute > hourCount * 60) {
                                    endMinute = hourCount * 60
                                    getSelectTime()
                                } else if (endMinute == hourCount * 60) {
                                    getSelectTime()
                                    isNextDay = true
                                } else {
                                    getSelectTime()
                                }
                            }
                        }
                    }
                }
            }

            // Ends the gesture: clears the drag baseline and the grab flags, and for a plain tap
            // (no grab, no move, not cancelled) centers a selection on the tapped 5-minute slot.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_OUTSIDE, MotionEvent.ACTION_CANCEL -> {
                localClickY = 0f
                lastMoveY = 0f
                if (!isLocalClick && !isLocalTopCircleClick && !isLocalBottomCircleClick && isSingleClick && event.action != MotionEvent.ACTION_CANCEL) {
                    val yClick = (event.getY() + scrollY - topBottomPadding)
                    // Keeps the current length for the new selection, or 60 minutes when nothing
                    // is selected.
                    var timeInterval = if (endMinute == 0 && startMinute == 0) minTimeInterval * 4 else (endMinute - startMinute)//点击屏幕时直接显示1h的选择时间
                    val intervalCount = timeInterval / moveTimeToScroll
                    val remainderNum = timeInterval % moveTimeToScroll
                    // Splits the length into 5-minute steps around the tapped slot; an odd step
                    // and any minutes past the last full step go after it. Example: slot 600 and
                    // length 65 give 13 steps, half 6, so 570 to 600 + 30 + 5 = 635; length 60
                    // gives 570 to 630.
                    val halfInterval = intervalCount / 2
                    val isRemainder = intervalCount % 2
                    // The tap y, already shifted by the padding, is floored to a multiple of 5
                    // minutes: at density 1, y 640 gives 640 / 5.33 = 120 steps, which is minute
                    // 600.
                    startMinute = (yClick / (moveTimeToScroll *minuteHeight)).toInt() * moveTimeToScroll - halfInterval * moveTimeToScroll
                    endMinute = (yClick / (moveTimeToScroll *minuteHeight)).toInt() * moveTimeToScroll + halfInterval * moveTimeToScroll + isRemainder * moveTimeToScroll + remainderNum

                    //结束时间超过当天上限时取24:00并保持时长；开始时间小于0时从0开始并保持时长。容错判断
                    if (endMinute > hourCount * 60) {
                        endMinute = hourCount * 60
                        startMinute = endMinute - timeInterval
                    }

                    // After both clamps a tap near either edge keeps the full length, e.g. 60
                    // minutes around minute 10 becomes 0 to 60.
                    if (startMinute < 0) {
                        startMinute = 0
                        endMinute = timeInterval
                    }
                    // Set before getSelectTime, which reads it to place the end.
                    isNextDay = endMinute == hourCount * 60
                    getSelectTime()
                }
                isLocalClick = false
                isLocalTopCircleClick = false
                isLocalBottomCircleClick = false
            }
        }

        // Consuming the event here keeps the scroll view from scrolling or intercepting while the
        // selection is being dragged.
        if (isLocalClick || isLocalTopCircleClick || isLocalBottomCircleClick) {
            return true
        }

        return super.dispatchTouchEvent(event)
    }

    /**
     * Draws the selection and the now-marker after the child so they appear over its content.
     */
    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        val more = super.drawChild(canvas, child, drawingTime)
        if (!isNotSameDayAndNotNextDay) {
            drawRect(canvas)
        }

        drawCurrentTime(canvas)
        return more
    }


    /**
     * Turns startMinute and endMinute into times on the date held by startCalendar, finds every
     * user with a busy period overlapping that range, reports the user ids and the range to the
     * listeners and redraws. A 0–0 selection reports (0, 0) and returns early, leaving busyNum and
     * the drawing unchanged.
     */
    fun getSelectTime() {
        if (startMinute == 0 && endMinute == 0) {
            mOnTimeSelectListener?.onTimeSelected(0, 0)
            return
        }

        // Only hour and minute are set; seconds and milliseconds keep whatever startCalendar last
        // held.
        startCalendar.set(Calendar.HOUR_OF_DAY, startMinute / 60)
        startCalendar.set(Calendar.MINUTE, startMinute % 60)
        // The end is built from a copy so it shares the start's date, and a next-day end adds one
        // day to that date.
        val clonedCalendar = startCalendar.clone() as Calendar

        if (isNextDay) {
            clonedCalendar.add(Calendar.DAY_OF_MONTH, 1)
            clonedCalendar.set(Calendar.HOUR_OF_DAY, 0)
            clonedCalendar.set(Calendar.MINUTE, 0)
            endCalendar.time = clonedCalendar.time
        } else {
            clonedCalendar.set(Calendar.HOUR_OF_DAY, endMinute / 60)
            clonedCalendar.set(Calendar.MINUTE, endMinute % 60)
            endCalendar.time = clonedCalendar.time
        }
        val selectedBusyUserIdList: MutableList<Long> = mutableListOf()
        userBusyList.forEach {
            // A user is added once even when several of their busy periods overlap.
            if (isTimeRangeCompletelyContained(startCalendar, endCalendar, it.userBusy)) {
                selectedBusyUserIdList.add(it.userId)
            }
        }
        // busyNum is stored before invalidate so the redraw picks the matching color.
        mOnSelectedRangeBusyListener?.onSelectedRangeBusy(selectedBusyUserIdList)
        busyNum = selectedBusyUserIdList.size
        mOnTimeSelectListener?.onTimeSelected(startCalendar.timeInMillis, endCalendar.timeInMillis)
        invalidate()
    }

    /**
     * Hour labels are drawn here, beneath the child, while the selection is drawn above it in
     * drawChild.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawTime(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        MeasureSpec.getSize(widthMeasureSpec)
    }

    fun setOnSelectedRangeBusyListener(onSelectedRangeBusyListener: OnSelectedRangeBusyListener) {
        mOnSelectedRangeBusyListener = onSelectedRangeBusyListener
    }

    fun setOnTimeSelectedListener(onTimeSelectListener: OnDragTimeSelectedListener) {
        mOnTimeSelectListener = onTimeSelectListener
    }

    /**
     * Shows a range given in epoch millis: a same-day range maps straight to minutes, a range
     * whose end DatetimeUtil.isTimeNextDayStart accepts ends at 1440, and any other multi-day
     * range hides the selection. It then waits for layout to scroll to the range and runs
     * getSelectTime; each call adds its own pre-draw listener.
     */
    fun setTime(
        startTime: Long,
        endTime: Long
    ) {
        this.startTime = startTime
        this.endTime = endTime
        // These calendars also provide the date that later drags and taps use in getSelectTime.
        startCalendar.timeInMillis = startTime
        endCalendar.timeInMillis = endTime
        if (!DatetimeUtil.isSameDay(startCalendar, endCalendar)) {
            if (DatetimeUtil.isTimeNextDayStart(startCalendar, endCalendar)) {
                isNextDay = true
                startMinute = startCalendar.get(Calendar.HOUR_OF_DAY) * 60 + startCalendar.get(Calendar.MINUTE)
                endMinute = 1440
            } else {
                // startMinute and endMinute keep their previous values in this case.
                isNotSameDayAndNotNextDay = true
            }
        } else {
            isNextDay = false
            startMinute = startCalendar.get(Calendar.HOUR_OF_DAY) * 60 + startCalendar.get(Calendar.MINUTE)
            endMinute = endCalendar.get(Calendar.HOUR_OF_DAY) * 60 + endCalendar.get(Calendar.MINUTE)
            // The time listener gets the raw values here and is called again by getSelectTime
            // below.
            mOnTimeSelectListener?.onTimeSelected(startTime, endTime)
        }


        // 使用 ViewTreeObserver 来确保视图已经绘制完成
        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            // Waits for a pass where both this view and its child have nonzero height, then
            // scrolls once so the middle of the range sits at the vertical center, never above the
            // top. Example at density 1: 09:00–10:00 has middle minute 570, y = 570 * 1.067 + 20 ≈
            // 628, and a 400 px tall view scrolls to 428.
            override fun onPreDraw(): Boolean {
                // 在这里进行滚动
                if (height > 0 && getChildAt(0)?.height ?: 0 > 0) {
                    // 移除监听器，避免重复调用
                    viewTreeObserver.removeOnPreDrawListener(this)

                    // 计算希望滚动到的位置
                    // 例如，使用 scrollTo 方法滚动到特定位置
                    val offsetToCenter = ((startMinute+endMinute)/2f * minuteHeight + topBottomPadding - height / 2f).toInt().coerceAtLeast(0)

                    // 滚动到 ScrollView 中的特定位置
                    scrollTo(0, offsetToCenter)
                }
                // 返回 true 表示继续绘制过程
                return true
            }
        })

        // Runs last so the busy check and listeners use the minutes and date just set.
        getSelectTime()
    }

    /**
     * Only stores the day and the list; nothing is recomputed or redrawn until the next
     * getSelectTime, from setTime or a gesture.
     */
    fun setUserBusyList(selectDate: Calendar, list: List<BusyListBean>) {
        this.selectCalendar = selectDate
        this.userBusyList = list
    }

    // 判断时间段是否与任一繁忙时间段有重叠
    private fun isTimeRangeCompletelyContained(
        statCalendar: Calendar,
        endCalendar: Calendar,
        userBusies: List<BusyListBean.UserBusy>
    ): Boolean {
        // Overlap is strict: a selection that ends exactly when a busy period starts, or starts
        // exactly when one ends, does not count.
        val startTime = statCalendar.time
        val endTime = endCalendar.time
        userBusies.forEach {
            // Busy times are ISO-8601 strings with a zone offset, parsed by a new formatter for
            // every entry; a string that cannot be parsed makes parse throw ParseException out
            // through getSelectTime.
            val busyStartTime =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault()).parse(it.startTime)
            val busyEndTime =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault()).parse(it.endTime)

            if (startTime.before(busyEndTime) && endTime.after(busyStartTime)) {
                return true
            }
        }
        return false
    }

}
