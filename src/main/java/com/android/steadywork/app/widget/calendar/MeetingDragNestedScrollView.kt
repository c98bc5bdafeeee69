/*
 * Draws a 24-hour day timeline inside a NestedScrollView and lets the user place, move and resize
 * one meeting block in 30-minute steps around a room's busy slots. setMeetingBusyList has to run
 * first: it stores the selected day, turns occupations into busy minute ranges for canMove, and
 * builds free ranges plus their on-screen rectangles for tap placement. dispatchTouchEvent turns
 * taps and drags into changes of startMinute and endMinute, and keeps only positions that pass
 * canMove. getSelectTime then turns those minutes into dates, reports them to the listener and
 * redraws. drawChild paints the block and its handles above the children, and ACTION_DOWN
 * hit-tests the handle rectangles left by the last draw.
 */
package com.android.steadywork.app.widget.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import com.android.steadywork.R
import com.android.steadywork.app.ext.getDateWithServerTimeStampToDate
import com.android.steadywork.app.ext.isSameDay
import com.android.steadywork.app.ext.roundToLowNearestMinutes
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.calendar.MeetingRoomBean

import java.util.Calendar
import java.util.Date
import kotlin.math.abs

/**
 * 会议日历时间选择器 （所有时间最小单位至少分钟）
 */

class MeetingDragNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : NestedScrollView(context, attrs) {

    //文字与左侧间距
    private var leftWith = DensityUtil.dp2pxF(context, 60f)
    //选中的文字与左侧间隔
    private var textInterval = DensityUtil.dp2pxF(context, 16f)
    //每小时间隔 64f
    private var timeInterval = DensityUtil.dp2pxF(context, 64f)
    //时间线数量 24小时
    private var hourCount = 24
    //单位时间（1 分钟）对应的像素
    private var minuteHeight = timeInterval / 60
    //移动像素距离后时间小格向后移动一格
    private var moveTimeToScroll = 30
    //上下预留距离
    private var topBottomPadding = DensityUtil.dp2pxF(context, 20f)


    //文字画笔
    private var textPaint = Paint()

    //文字大小
    private var textBounds = Rect()
    //文字宽度(float)
    private var textWidth = 0f

    //矩形圆角半径
    private val mRadius = DensityUtil.dp2pxF(context, 4f)
    //拖动块画笔
    private var circlePaint = Paint()
    //拖动块填充画笔
    private var circleFillPaint = Paint()
    //拖动块时间文字画笔
    private var startEndTimePaint = Paint()
    //矩形线框画笔
    private var rectPaint = Paint()
    //矩形面积填充画笔
    private var rectFillPaint = Paint()

    //拖动快绘制起始
    private val rectF = RectF()

    //顶部矩形
    private var topRect: RectF = RectF()
    //底部矩形
    private var bottomRect: RectF = RectF()

    //拖动块半径
    private val circleRadius = DensityUtil.dp2pxF(context, 4f)

    //拖动块圆心距会议时间块距离
    private val circleInterval = DensityUtil.dp2pxF(context, 30f)

    //当前时间线画笔
    private var currentTimePaint = Paint()

    //会议块最小时间间隔
    private val minTimeInterval = 30

    //上下边界标志
    private var isLocalTopCircleClick = false
    /**
     * Set on ACTION_DOWN when the touch lands in bottomRect; it selects the bottom-handle resize
     * branch in ACTION_MOVE.
     */
    private var isLocalBottomCircleClick = false
    //是否点击矩形
    private var isLocalClick = false
    //当前点击y坐标
    private var localClickY = 0f
    //当前点击x坐标
    private var localClickX = 0f
    //上一次移动y坐标
    private var lastMoveY = 0f
    //当前scrollY
    private var localScrollY = 0
    //是否单次按下 （点击）
    private var isSingleClick = false
    //是否已有选中时间段
    private var hasTimeRange = false
    //是否点击当前时间段外空格
    private var isFreeTimeClick = false
    //空闲时间段矩形数组
    private var freeTimeRectList = mutableListOf<RectF>()
    //已占用时间段列表
    private var meetingRoomBusyList = listOf<MeetingRoomBean.RoomOccupationsBean>()
    //点击时间矩形
    private var currentFreeRectF: RectF? = null
    //当前时间已过时间段
    private var elapseTimeRect: RectF = RectF()
    //点击时间块是否是过去时间标志
    private var isElapsedRectClick = false
    //日历时间
    private val currentCalendar: Calendar = roundToLowNearestMinutes(Calendar.getInstance(), minTimeInterval)
    //开始时间日历
    private var startCalendar = Calendar.getInstance()
    //结束时间日历
    private var endCalendar = Calendar.getInstance()
    //选择日期
    private var selectDateCalendar = Calendar.getInstance()

    //当前时间已过的分钟数
    private var elapseMinute = 0

    /**
     * Last start and end minutes that were reported by getSelectTime or passed canMove during a
     * drag or resize. ACTION_UP restores
     * them, so a position that ended over a busy or elapsed slot snaps back to the last accepted
     * one.
     */
    private var originalEndMinute = 0
    private var originalStartMinute = 0

    /**
     * Sets up every paint once; the label width measured at the end fixes the left edge of the
     * block and of its top handle in drawRect and ACTION_UP.
     */
    init {

        textPaint.apply {
            color = ContextCompat.getColor(context, R.color.text_color_2d2d2d)
            textSize = DensityUtil.sp2pxF(context, 12f)
            isAntiAlias = true
        }

        rectPaint.apply {
            color = ContextCompat.getColor(context, R.color.color_327edc)
            strokeWidth = DensityUtil.dp2pxF(context, 1f)
            isAntiAlias = true
            style = Paint.Style.STROKE
        }

        rectFillPaint.apply {
            color = ContextCompat.getColor(context, R.color.color_327edc)
            alpha = 10
            style = Paint.Style.FILL
            isAntiAlias = true
        }
        circlePaint.apply {
            color = ContextCompat.getColor(context, R.color.color_327edc)
            strokeWidth = DensityUtil.dp2pxF(context, 2f)
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
        circleFillPaint.apply {
            color = ContextCompat.getColor(context, R.color.color_FFFFFF)
            style = Paint.Style.FILL
            isAntiAlias = true
        }
        startEndTimePaint.apply {
            color = ContextCompat.getColor(context, R.color.text_color_327edc)
            textSize = DensityUtil.sp2pxF(context, 12f)
            isAntiAlias = true
        }
        currentTimePaint.apply {
            color = ContextCompat.getColor(context, R.color.color_327edc)
            style = Paint.Style.STROKE
            strokeWidth = DensityUtil.dp2pxF(context, 1f)
            isAntiAlias = true
        }

        // One five-character label is measured once, and every time label is then assumed to be as
        // wide as 00:00.
        textPaint.getTextBounds("00:00", 0, 5, textBounds)
        textWidth = textBounds.width().toFloat()

    }

    /**
     * 是否能将目标矩形放到可用段内
     */
    private fun canFitInside(freeRect: RectF, targetRect: RectF): Boolean {
        // Compares heights truncated to whole pixels, so a free range less than a pixel shorter
        // than the block still counts as fitting.
        return freeRect.height().toInt() >= targetRect.height().toInt()
    }

    /**
     * 判断拖动矩阵是否在可拖动空间内
     */
    private fun canMove(): Boolean {
        // A block [startMinute, endMinute] clears a busy range [a, b] only if it lies wholly at or
        // before a, or wholly at or after b; touching ends are allowed. Example: block 570–630
        // against busy 600–660 fails both tests, so movable becomes false, while 540–600 passes.
        var movable = true
        //与已占用时间段重叠则不可拖动
        for (negativeTimeBlockTimeRange in meetingRoomBusyTimeRanges) {
            if (startMinute <= negativeTimeBlockTimeRange.first && endMinute <= negativeTimeBlockTimeRange.first
                ||
                startMinute >= negativeTimeBlockTimeRange.second && endMinute >= negativeTimeBlockTimeRange.second
            ) {
                continue
            }
            movable = false
        }
        //是不是当天
        if (DatetimeUtil.isSameDay(currentCalendar, selectDateCalendar)) {
            //已经过去的时间
            if (startMinute < elapseMinute) {
                // On today's date a block may not start before elapseMinute, which onMeasure sets;
                // other dates skip this check.
                return false
            }
        }
        return movable
    }


    /**
     * 画当前时间线
     */
    private fun drawCurrentTime(canvas: Canvas) {
        // Uses the live clock rather than the rounded currentCalendar, so the line sits at the
        // real current minute; 14:05 gives 845 minutes.
        val currentMinute =
            Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 60 + Calendar.getInstance()
                .get(Calendar.MINUTE)
        val currentTimeY = currentMinute * minuteHeight + topBottomPadding
        canvas.drawLine(leftWith, currentTimeY, width.toFloat(), currentTimeY, currentTimePaint)
        //画当前线左侧圆
        currentTimePaint.style = Paint.Style.FILL
        // The paint is switched to fill for the dot and keeps that style afterwards.
        canvas.drawOval(leftWith, currentTimeY - 10f, leftWith + 20f, currentTimeY + 10f, currentTimePaint)
    }

    /**
     * Lays out and paints the selected block from startMinute and endMinute. It also refreshes
     * topRect and bottomRect, the handle hit areas that ACTION_DOWN tests, so a handle can only be
     * grabbed where it was last drawn.
     */
    private fun drawRect(canvas: Canvas) {
        // The block starts right of the time-label column, which is one label width plus a gap on
        // each side.
        val left = textWidth + 2 * textInterval
        val top = minuteHeight * startMinute + topBottomPadding
        //向右缩进1dp
        val right = width.toFloat() - DensityUtil.dp2pxF(context, 1f)
        // Example: endMinute 630 maps to 630 * minuteHeight, which is 10.5 hour rows of 64dp below
        // the top padding.
        val bottom = minuteHeight * endMinute + topBottomPadding
        rectF.apply {
            this.left = left
            this.top = top
            this.right = right
            this.bottom = bottom
        }
        canvas.drawRoundRect(rectF, mRadius, mRadius, rectPaint)
        canvas.drawRoundRect(rectF, mRadius, mRadius, rectFillPaint)

        //画顶部拖动点
        val topCircleX = 2 * textInterval + textWidth + circleInterval
        canvas.drawCircle(topCircleX, top, circleRadius, circlePaint)
        canvas.drawCircle(topCircleX, top, circleRadius, circleFillPaint)
        // The touch area reaches three radii each way, a square six radii wide centred on the
        // handle and larger than the drawn dot.
        topRect.left = topCircleX - 3 * circleRadius
        topRect.top = top - 3 * circleRadius
        topRect.right = topCircleX + 3 * circleRadius
        topRect.bottom = top + 3 * circleRadius

        //画底部拖动点
        val bottomCircleX = width.toFloat() - DensityUtil.dp2pxF(context, 31f)
        // The bottom handle sits near the right edge, so the two handles are horizontally apart
        // even on a 30-minute block.
        canvas.drawCircle(bottomCircleX, bottom, circleRadius, circlePaint)
        canvas.drawCircle(bottomCircleX, bottom, circleRadius, circleFillPaint)
        bottomRect.left = bottomCircleX - 3 * circleRadius
        bottomRect.top = bottom - 3 * circleRadius
        bottomRect.right = bottomCircleX + 3 * circleRadius
        bottomRect.bottom = bottom + 3 * circleRadius

        //画开始结束时间文字
        val x = textInterval
        // Moving the baseline down by a quarter of the text height places the start label roughly
        // centred on the block's top edge.
        var y1 = top + (startEndTimePaint.descent() - startEndTimePaint.ascent()) / 4
        canvas.drawText(
            formatMinutes(startMinute),
            x,
            y1,
            startEndTimePaint
        )
        // The end label gets the same offset against the bottom edge; an endMinute of 1440 prints
        // as 24:00.
        y1 = bottom + (startEndTimePaint.descent() - startEndTimePaint.ascent()) / 4
        canvas.drawText(
            formatMinutes(endMinute),
            x,
            y1,
            startEndTimePaint
        )
    }

    /**
     * 画时间刻度
     */
    private fun drawTime(canvas: Canvas) {
        //画h段时间
        for (i in 0..hourCount) {
            //获取时间文字位置
            val leftIn = textInterval
            // Runs 25 times, 0 through hourCount inclusive, so both 00:00 and 24:00 get a label,
            // each one 64dp below the last.
            val topIn = i * timeInterval + topBottomPadding
            var yIn = topIn + (textPaint.descent() - textPaint.ascent()) / 4

            //画时间文字
            if (i < 10) {
                canvas.drawText("0$i:00", leftIn, yIn, textPaint)
            } else {
                canvas.drawText("$i:00", leftIn, yIn, textPaint)
            }
        }
    }

    /**
     * Free intervals as dates, kept index for index with freeTimeRectList; ACTION_UP finds the
     * interval of a tapped rectangle through that shared index.
     */
    private var freeTimeRanges: MutableList<Pair<Date, Date>> = mutableListOf()
    /**
     * Busy slots as minutes from midnight. An occupation that ends on a later day is cut at 1440;
     * one that ends on the selected day after starting on an earlier one starts at 0.
     */
    private var meetingRoomBusyTimeRanges: MutableList<Pair<Int, Int>> = mutableListOf()

    /**
     * 计算空闲时间段并生成对应矩形
     */
    private fun findFreeTime(
        dayEnd: Date,
        negativeTimeBlockTimeRanges:
        List<MeetingRoomBean.RoomOccupationsBean>
    ): MutableList<Pair<Date, Date>> {
        // Walks the occupations in the order given, which setMeetingBusyList sorts first, with a
        // cursor that starts at the rounded current time for today or at midnight for other days.
        val freeTimeRanges = mutableListOf<Pair<Date, Date>>()
        //开始时间
        var startTime =
            if (DatetimeUtil.isSameDay(currentCalendar, selectDateCalendar))
                currentCalendar.time
            else {
                //获取当天起始时间
                val dayStart = selectDateCalendar.clone() as Calendar
                dayStart.apply {
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                dayStart.time
            }

        for (negativeTimeBlockTimeRange in negativeTimeBlockTimeRanges) {
            //遍历获取所有空闲时间段
            val nStartTime =
                negativeTimeBlockTimeRange.startTime.getDateWithServerTimeStampToDate()
            val nEndTime =
                negativeTimeBlockTimeRange.endTime.getDateWithServerTimeStampToDate()
            // Occupations whose timestamps can't be parsed are skipped entirely.
            if (nStartTime != null && nEndTime != null) {
                // A gap before an occupation becomes a free range. Example: with the cursor at
                // 09:00 and occupations 10:00–11:00 and 10:30–12:00, 09:00–10:00 is added and the
                // cursor moves to 11:00. The second start is not after 11:00, so no range is added
                // and the cursor moves to 12:00.
                if (nStartTime.after(startTime)) {
                    freeTimeRanges.add(Pair(startTime, nStartTime))
                }
                // The cursor only moves forward, so an occupation nested inside an earlier one
                // leaves it unchanged.
                if (nEndTime.after(startTime))
                    startTime = nEndTime
            }
        }
        // Whatever remains after the last occupation, up to the end of the day, is free.
        if (startTime.before(dayEnd))
            freeTimeRanges.add(Pair(startTime, dayEnd))
        // Rebuilt from scratch so the rectangle list stays parallel to the returned ranges.
        freeTimeRectList.clear()
        val calendar = Calendar.getInstance()
        for (range in freeTimeRanges) {
            calendar.time = range.first
            // Y is minutes from midnight times minuteHeight plus the top padding, the same mapping
            // that drawRect uses.
            val top =
                (calendar.get(Calendar.HOUR_OF_DAY) * 60 * minuteHeight) +
                        (calendar.get(Calendar.MINUTE) * minuteHeight) + topBottomPadding
            calendar.time = range.second
            // A range ending on a later day, such as one ending at the next midnight, is drawn
            // down to 24:00.
            val centerFreeRect = if (range.first.isSameDay(range.second)) {
                val bottom =
                    (calendar.get(Calendar.HOUR_OF_DAY) * 60 * minuteHeight) +
                            (calendar.get(Calendar.MINUTE) * minuteHeight) + topBottomPadding
                // Free rectangles start at leftWith rather than at the block's left edge, so a tap
                // anywhere right of the hour labels counts.
                RectF(leftWith, top, width.toFloat(), bottom)
            } else {
                val bottom =
                    24 * 60 * minuteHeight + topBottomPadding
                RectF(leftWith, top, width.toFloat(), bottom)
            }
            freeTimeRectList.add(centerFreeRect)
        }
        return freeTimeRanges
    }

    /**
     * The selected block as minutes from midnight, 0 to 1440, changed in 30-minute steps;
     * ACTION_UP treats both being 0 as no block placed yet.
     */
    private var startMinute = 0
    private var endMinute = 0
    /**
     * The raw millisecond values last handed to setTime.
     */
    private var startTime: Long = 0L
    private var endTime: Long = 0L

    //结束时间是否是次日
    private var isNextDay = false

    // 处理时间块的点击、拖动与缩放
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        when (ev.action) {
            // Positions are stored in content coordinates, touch y plus scrollY, because the block
            // and the free rectangles are laid out in the scrolled content rather than in the
            // viewport.
            MotionEvent.ACTION_DOWN -> {
                isSingleClick = true
                //记录触摸点Y坐标（scrollY 上滑滚动距离）
                localClickY = ev.y + scrollY
                //X触摸点坐标
                localClickX = ev.x
                localScrollY = scrollY
                //点击的是否为矩形顶部下部和有中间
                isLocalTopCircleClick = topRect.contains(ev.x, localClickY)
                // If free rectangles touch, a later match overwrites an earlier one, so the last
                // containing rectangle wins.
                for (freeTimeRect in freeTimeRectList) {
                    if (freeTimeRect.contains(localClickX, localClickY)) {
                        isFreeTimeClick = true
                        currentFreeRectF = freeTimeRect
                    }
                }
                isLocalBottomCircleClick = bottomRect.contains(ev.x, localClickY)
                // Body hits are checked only when no handle is hit, since the handle hit areas
                // overlap the block's edges.
                if (!isLocalTopCircleClick && !isLocalBottomCircleClick) {
                    isLocalClick = rectF.contains(ev.x, localClickY)
                }
                // A hit on the elapsed area is remembered so that a tap there shows a hint instead
                // of placing a block.
                isElapsedRectClick = elapseTimeRect.contains(ev.x, localClickY)
            }
            // Ends a gesture. After a drag it restores the last accepted block; on a tap it places
            // or moves the block.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_OUTSIDE -> {
                //判断是否接收到滑动事件（是否为单次点击事件）
                if (abs(localClickY - (ev.y + scrollY)) < 5f) {
                    // A release within 5 pixels of the down point counts as a tap even if
                    // ACTION_MOVE cleared isSingleClick.
                    isSingleClick = true
                }
                if (isElapsedRectClick && isSingleClick) {
                    val hint = context.getString(R.string.current_time_has_expired)
                    ToastUtil.showToast(hint)
                } else {
                    if (isLocalClick || isLocalTopCircleClick || isLocalBottomCircleClick) {
                        // After a body or handle drag, the block snaps back to the last accepted
                        // position and drops any trailing step that canMove rejected.
                        startMinute = originalStartMinute
                        endMinute = originalEndMinute
                    } else {
                        if (isSingleClick) {
                            //首次点击使时间会议块生效
                            if (startMinute == 0 && endMinute == 0) {
                                // The first tap places a minimal 30-minute block, and only if the
                                // tapped free range is at least that tall.
                                currentFreeRectF?.let {
                                    if (it.height()
                                            .toInt() >= minTimeInterval * minuteHeight.toInt()
                                    ) {
                                        // Example: a tap 150dp below the 00:00 line gives 150 / 32
                                        // = 4 whole half-hour rows, so startMinute becomes 120
                                        // (02:00) and endMinute 150.
                                        val clickY =
                                            ev.y + scrollY - topBottomPadding
                                        //区分时间快位置
                                        startMinute =
                                            (clickY / (moveTimeToScroll * minuteHeight)).toInt() * moveTimeToScroll
                                        //时间交互只需显示开始时间（即块为最小值）
                                        endMinute = startMinute + minTimeInterval

                                        //设置时间块矩形位置
                                        val left = textWidth + 2 * textInterval
                                        val top = startMinute * minuteHeight + topBottomPadding
                                        //向右缩进1dp
                                        val right = width.toFloat() - DensityUtil.dp2pxF(context, 1f)
                                        val bottom = endMinute * minuteHeight + topBottomPadding
                                        // rectF is set here as well because canFitInside, just
                                        // below, compares against it before the next draw.
                                        rectF.apply {
                                            this.left = left
                                            this.top = top
                                            this.right = right
                                            this.bottom = bottom
                                        }
                                        //有效交互
                                        hasTimeRange = true
                                    }
                                }
                            }
                            //已有时间快选中
                            currentFreeRectF?.let {
                                // Moving an existing block to the tap point needs the tapped free
                                // range to be at least as tall as the block.
                                if (canFitInside(it, rectF)) {
                                    val clickY =
                                        ev.y + scrollY - topBottomPadding
                                    val timeRangeInterval = endMinute - startMinute
                                    //点击位置下方空闲空间足够放下时间块
                                    if (currentFreeRectF!!.bottom - clickY >= (endMinute - startMinute) * minuteHeight) {
                                        //区分时间快位置
                                        startMinute =
                                            (clickY / (moveTimeToScroll * minuteHeight)).toInt() * moveTimeToScroll
                                        //保持原有时间段长度
                                        endMinute = startMinute + timeRangeInterval
                                    } else {
                                        //空间不足时贴齐空闲时间段的结束时间
                                        for ((index, freeTimeRect) in freeTimeRectList.withIndex()) {
                                            // Matches by value and reads the range at the same
                                            // index in freeTimeRanges, so the block ends where
                                            // that range ends and keeps its length.
                                            if (freeTimeRect == currentFreeRectF) {
                                                val range = freeTimeRanges[index]
                                                endMinute =
                                                    if (range.first.isSameDay(
                                                            range.second
                                                        )
                                                    ) {
                                                        // Date hours and minutes are local wall-clock
                                                        // fields, which matches the minute scale used
                                                        // elsewhere.
                                                        range.second.hours * 60 + range.second.minutes
                                                    } else {
                                                        // A range running into the next day ends the block
                                                        // at 24:00.
                                                        24 * 60
                                                    }
                                                startMinute = endMinute - timeRangeInterval
                                            }

                                        }
                                    }
                                    //结束时间不足24点时不是次日
                                    if (endMinute < hourCount * 60) {
                                        // isNextDay is cleared when the end falls before 24:00 and
                                        // left as it was when the end is exactly 1440.
                                        isNextDay = false
                                    }
                                    // A block placed by a tap is reported without a canMove check;
                                    // drawChild does not draw it if it overlaps a busy or elapsed
                                    // slot.
                                    getSelectTime()
                                }
                            }
                        }
                    }
                }
                // Runs after every release so the next gesture starts with no hit flags, lastMoveY
                // at 0 and no tapped free rectangle.
                clearGestureFlags()
            }
            MotionEvent.ACTION_CANCEL -> clearGestureFlags()
            MotionEvent.ACTION_MOVE -> {
                // Any movement cancels the tap status until the 5-pixel test in ACTION_UP restores
                // it.
                isSingleClick = false
                //防止无附值时第一次滑动移动距离过大
                if (lastMoveY == 0f) {
                    // A lastMoveY of 0 means unset, so the first move only records the start
                    // point. rawY is used because it stays fixed to the screen while the content
                    // scrolls.
                    lastMoveY = ev.rawY
                }
                val moveY = ev.rawY - lastMoveY
                //滑动频次控制
                val moveCount = (abs(moveY) / (moveTimeToScroll * minuteHeight)).toInt()
                // Example: with 30 * minuteHeight equal to 32dp, a 70dp drag gives moveCount 2 (60
                // minutes) and a remainder worth 6dp in pixels.
                val moveCountRemainder = (abs(moveY) % (moveTimeToScroll * minuteHeight)).toInt()
                if (moveCount > 0) {
                    //判断当前移动是放大、缩小、位移
                    if (isLocalClick) {
                        //位移
                        val timeRangeInterval = endMinute - startMinute
                        if (moveY > 0) {
                            // lastMoveY advances only by the whole steps taken, so the leftover
                            // distance carries into the next move.
                            lastMoveY = ev.rawY - moveCountRemainder
                            //时间右移
                            startMinute += moveCount * moveTimeToScroll
                            endMinute += moveCount * moveTimeToScroll

                            // Past midnight the block is pinned to end at 24:00 with its length
                            // kept; a 60-minute block stops at 1380–1440.
                            if (endMinute > hourCount * 60) {
                                endMinute = hourCount * 60
                                startMinute = endMinute - timeRangeInterval
                                if (canMove()) {
                                    // An end at 24:00 is reported as midnight of the next day.
                                    isNextDay = true
                                    getSelectTime()
                                    originalStartMinute = startMinute
                                    originalEndMinute = endMinute
                                }
                            } else if (endMinute == hourCount * 60){
                                if (canMove()) {
                                    //绘制
                                    getSelectTime()
                                    isNextDay = true
                                    originalStartMinute = startMinute
                                    originalEndMinute = endMinute
                                }
                            } else {
                                if (canMove()) {
                                    //绘制
                                    getSelectTime()
                                    originalStartMinute = startMinute
                                    originalEndMinute = endMinute
                                }
                            }
                        } else if (moveCount > 0) {
                            // Moving up always ends before 24:00, so the next-day flag is cleared
                            // first.
                            isNextDay = false
                            lastMoveY = ev.rawY + moveCountRemainder
                            //时间左移
                            startMinute -= moveCount * moveTimeToScroll
                            endMinute -= moveCount * moveTimeToScroll
                            if (canMove()) {
                                // At the top the block is pinned to start at 00:00 with its length
                                // kept; this branch stores the clamped values as accepted without
                                // calling getSelectTime.
                                if (startMinute < 0) {
                                    startMinute = 0
                                    endMinute = timeRangeInterval
                                } else {
                                    //绘制
                                    getSelectTime()
                                }
                                originalStartMinute = startMinute
                                originalEndMinute = endMinute
                            }
                        }
                    } else if (isLocalTopCircleClick) {
                        //向上放大
                        if (moveY > 0) {
                            //缩小
                            lastMoveY = ev.rawY - moveCountRemainder
                            //缩小到时间点之前停止缩小
                            startMinute += moveCount * moveTimeToScroll
                            // Shrinking from the top stops at the 30-minute minimum, so 600–630
                            // stays 600–630 however far the handle is pushed down.
                            if (endMinute - startMinute <= minTimeInterval) {
                                startMinute = endMinute - minTimeInterval
                            }
                            if (canMove()) {
                                getSelectTime()
                                originalStartMinute = startMinute
                                originalEndMinute = endMinute
                            }
                        } else {
                            //放大
                            // scrollY 上滑滚动距离
                            var clickY = ev.y
                            //页面向上滑动的距离，隐藏在顶部之上，
                            // 为绝对距离，此坐标顶部作为起始坐标，
                            // 与手指按下的y值相加，得到当前放大点的顶部绝对距离
                            if (startMinute != 0) {
                                // ev.y is in view coordinates; a finger dragged above the view is
                                // treated as being at its top edge.
                                if (clickY < 0) {
                                    //小于0时取head位置
                                    clickY = 0f
                                }
                                lastMoveY = ev.rawY + moveCountRemainder
                                //向上滑动需补充的距离
                                if (clickY + scrollY <= startMinute * minuteHeight + topBottomPadding) {
                                    // Steps apply only when the check above finds the finger, in
                                    // content coordinates, at or above the block's current top, so
                                    // the block follows the finger rather than the raw drag
                                    // distance.
                                    startMinute -= moveCount * moveTimeToScroll
                                    // The start cannot go above 00:00.
                                    if (startMinute < 0) {
                                        startMinute = 0
                                    }
                                    if (canMove()) {
                                        getSelectTime()
                                        originalStartMinute = startMinute
                                        originalEndMinute = endMinute
                                    }
                                }
                            }
                        }
                    } else if (isLocalBottomCircleClick) {
                        //拖动底部圆点
                        if (moveY > 0) {
                            //放大
                            lastMoveY = ev.rawY - moveCountRemainder
                            //结束时间下移，最多到24点
                            endMinute += moveCount * moveTimeToScroll
                            // Growing the end is capped at 24:00, which is reported as midnight of
                            // the next day.
                            if (endMinute > hourCount * 60) {
                                endMinute = hourCount * 60
                                isNextDay = true
                                if (canMove()) {
                                    getSelectTime()
                                    originalStartMinute = startMinute
                                    originalEndMinute = endMinute
                                }
                            } else if (endMinute == hourCount*60) {
                                isNextDay = true
                                if (canMove()) {
                                    getSelectTime()
                                    originalStartMinute = startMinute
                                    originalEndMinute = endMinute
                                }
                            } else {
                                if (canMove()) {
                                    getSelectTime()
                                    originalStartMinute = startMinute
                                    originalEndMinute = endMinute
                                }
                            }

                        } else {
                            //缩小
                            //防越界
                            isNextDay = false
                            // Any upward move of the bottom handle ends before 24:00.
                            lastMoveY = ev.rawY + moveCountRemainder
                            //缩小到最小时间间隔为止
                            endMinute -= moveCount * moveTimeToScroll
                            // Stops at the 30-minute minimum; 600–660 pushed up by 60 minutes
                            // becomes 600–630.
                            if (endMinute - startMinute <= minTimeInterval) {
                                endMinute = startMinute + minTimeInterval
                            }
                            if (canMove()) {
                                getSelectTime()
                                originalStartMinute = startMinute
                                originalEndMinute = endMinute
                            }
                        }
                    }
                }
            }
        }

        // Touches that started on the block or a handle are consumed, so the view does not scroll
        // during a drag. All other touches scroll normally and have still run the tap logic above.
        return if (isLocalClick || isLocalTopCircleClick || isLocalBottomCircleClick) {
            //在矩形区域消耗滑动事件
            true
        } else {
            super.dispatchTouchEvent(ev)
        }
    }

    /**
     * Example: 570 gives 09:30 and 1440 gives 24:00.
     */
    private fun formatMinutes(xMinutes: Int): String {
        val hours = xMinutes / 60
        val minutes = xMinutes % 60
        return String.format("%02d:%02d", hours, minutes)
    }

    /**
     * The block and the current-time line are painted after the children, so they appear above the
     * scrolled content.
     */
    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        val more = super.drawChild(canvas, child, drawingTime)
        // A block that overlaps a busy slot or starts in the past is not drawn, although
        // hasTimeRange stays true.
        if (hasTimeRange && canMove()) {
            drawRect(canvas)
        }
        // Compared against a fresh Calendar, so the line follows the real date even if the view
        // outlives the day it was built on.
        if (DatetimeUtil.isSameDay(Calendar.getInstance(), selectDateCalendar)) {
            drawCurrentTime(canvas)
        }
        return more
    }

    /**
     * Sets the selected day, the busy ranges that canMove uses and the free ranges that taps use,
     * so touches depend on it. The caller's list is sorted in place.
     */
    fun setMeetingBusyList(
        selectDateCalendar: Calendar,
        list: MutableList<MeetingRoomBean.RoomOccupationsBean>
    ) {
        this.selectDateCalendar = selectDateCalendar
        meetingRoomBusyList = list
        if (list.size > 1)
            list.sortBy { it.startTime }
        meetingRoomBusyTimeRanges.clear()
        for (negativeTimeBlockBean in meetingRoomBusyList) {
            // findFreeTime skips unparsable timestamps, but here a null parse result throws.
            val startTime = negativeTimeBlockBean.startTime.getDateWithServerTimeStampToDate()!!
            val endTime = negativeTimeBlockBean.endTime.getDateWithServerTimeStampToDate()!!
            if (startTime.isSameDay(endTime)) {
                val startInMinutes = startTime.hours * 60 + startTime.minutes
                val endInMinutes = endTime.hours * 60 + endTime.minutes
                val negativeTimeBlockTimeRange = Pair(startInMinutes, endInMinutes)
                meetingRoomBusyTimeRanges.add(negativeTimeBlockTimeRange)
            } else {
                val startInMinutes = startTime.hours * 60 + startTime.minutes
                // Example: an occupation from 22:00 to 01:00 the next day gives 1320–1440 when
                // viewed on its start day and 0–60 when viewed on the following day.
                val negativeTimeBlockTimeRange =
                    if (endTime.isSameDay(selectDateCalendar.time)) Pair(0, endTime.hours * 60 + endTime.minutes)
                    else Pair(startInMinutes, 24 * 60)
                meetingRoomBusyTimeRanges.add(negativeTimeBlockTimeRange)
            }
        }

        // The start and end calendars are moved to the selected date only while no block exists,
        // so an existing block keeps its dates; getSelectTime fills in hour and minute later.
        if (!hasTimeRange) {
            startCalendar.set(Calendar.YEAR, selectDateCalendar.get(Calendar.YEAR))
            endCalendar.set(Calendar.YEAR, selectDateCalendar.get(Calendar.YEAR))
            startCalendar.set(Calendar.DAY_OF_YEAR, selectDateCalendar.get(Calendar.DAY_OF_YEAR))
            endCalendar.set(Calendar.DAY_OF_YEAR, selectDateCalendar.get(Calendar.DAY_OF_YEAR))
        }

        // Setting hour 24 on a lenient Calendar rolls over to the midnight that starts the next
        // day, which findFreeTime uses as the end of the day.
        val dayEnd = (selectDateCalendar.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, 24)
            set(Calendar.MINUTE, 0)
        }.time
        freeTimeRanges = findFreeTime(dayEnd, meetingRoomBusyList)
    }

    private fun clearGestureFlags() {
        lastMoveY = 0f
        localClickY = 0f
        isLocalClick = false
        isLocalTopCircleClick = false
        isLocalBottomCircleClick = false
        isElapsedRectClick = false
        currentFreeRectF = null
    }

    /**
     * Only hour and minute are kept from both times, so their dates are dropped, except that an
     * end on a later day than the start is taken as 24:00. Returns false without reporting if the
     * range overlaps a busy or elapsed slot. drawChild then hides the block.
     */
    fun setTime(startTime: Long, endTime: Long): Boolean {
        // Marked as having a block even when canMove rejects it below.
        hasTimeRange = true
        this.startTime = startTime
        this.endTime = endTime
        startCalendar.timeInMillis = startTime
        startMinute =
            startCalendar.get(Calendar.HOUR_OF_DAY) * 60 + startCalendar.get(Calendar.MINUTE)
        endCalendar.timeInMillis = endTime
        endMinute =
            endCalendar.get(Calendar.HOUR_OF_DAY) * 60 + endCalendar.get(Calendar.MINUTE)
        // Example: 23:00 to 00:30 on the next day gives startMinute 1380, and the end is forced to
        // 1440 instead of 30.
        isNextDay = !startCalendar.time.isSameDay(endCalendar.time)
        if (isNextDay) {
            endMinute = hourCount * 60
        }
        if (canMove()) {
            getSelectTime()
            return true
        }
        return false
    }

    /**
     * Receives the start and end in milliseconds each time getSelectTime runs.
     */
    private var mOnTimeSelectListener: OnDragTimeSelectedListener? = null

    fun setOnTimeSelectedListener(onTimeSelectListener: OnDragTimeSelectedListener) {
        mOnTimeSelectListener = onTimeSelectListener
    }

    /**
     * Combines the date in startCalendar with startMinute, derives the end from that same date,
     * notifies the listener, records the accepted minutes and redraws.
     */
    fun getSelectTime() {
        startCalendar.set(Calendar.HOUR_OF_DAY, startMinute / 60)
        startCalendar.set(Calendar.MINUTE, startMinute % 60)
        //结束时间以开始日期为基准
        val calendar = startCalendar.clone() as Calendar
        // A next-day end becomes the following midnight; a start at 23:00 with isNextDay set gives
        // an end at 00:00 of the next date.
        if (isNextDay) {
            calendar.add(Calendar.DATE, 1)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            endCalendar.time = calendar.time
        } else {
            // Otherwise the end shares the start's date; an endMinute of 1440 sets hour 24, which
            // a lenient Calendar also rolls to the next midnight.
            calendar.set(Calendar.HOUR_OF_DAY, endMinute / 60)
            calendar.set(Calendar.MINUTE, endMinute % 60)
            endCalendar.time = calendar.time
        }
        mOnTimeSelectListener?.onTimeSelected(
            startCalendar.timeInMillis,
            endCalendar.timeInMillis
        )
        // These become the snap-back position that ACTION_UP restores.
        originalStartMinute = startMinute
        originalEndMinute = endMinute
        // Triggers drawChild, which repaints the block at its new minutes.
        invalidate()
    }


    //时间刻度绘制
    override fun onDraw(canvas: Canvas) {
        // Hour labels are drawn here, beneath the children, while the block is drawn above them in
        // drawChild.
        super.onDraw(canvas)
        drawTime(canvas)
    }

    /**
     * The elapsed area is recomputed on every measure from currentCalendar, which was fixed and
     * rounded when the view was created, so it does not move forward with the clock.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (DatetimeUtil.isSameDay(selectDateCalendar, currentCalendar)) {
            //已经过去的时间段
            elapseMinute = currentCalendar.get(Calendar.HOUR_OF_DAY) * 60 +
                    currentCalendar.get(Calendar.MINUTE)
            val elapseEnd = elapseMinute * minuteHeight + topBottomPadding
            // Covers the full width from the 00:00 line down to the elapsed minute, so taps there
            // are recognised as past time.
            elapseTimeRect.set(0f, topBottomPadding, width.toFloat(), elapseEnd)
        }
    }
}
