/*
 * Draws a one-day, 24-hour booking timeline for a meeting room and opens the booker's profile when
 * a name label is tapped. setMeetingBusyList stores the selected date and occupation list and
 * requests a redraw. onDraw then paints, in order, the elapsed part of today, the hour and
 * half-hour lines, and the booking bars, so later layers cover earlier ones. While drawing bars,
 * drawBusyRect writes each label's hit box back into the beans, and onTouchEvent reads those
 * boxes, so taps match labels from the latest draw. busyRectPaint and the start/end calendars are
 * shared and reset on each use.
 */
package com.android.steadywork.app.widget.calendar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.ext.roundToLowNearestMinutes
import com.android.steadywork.app.ext.stringToCalendar
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.data.model.bean.calendar.MeetingRoomBean
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.fragment.contact.OthersHomePageFragment
import java.util.Calendar

class MeetingDragView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    /**
     * Holds the caller's list itself, not a copy; drawBusyRect writes label hit boxes (startX,
     * startY, width, height) into its beans and onTouchEvent tests taps against them.
     */
    private var meetingRoomBusyList: MutableList<MeetingRoomBean.RoomOccupationsBean> = ArrayList()

    /** 纯色的线画笔  */
    private val solidLinePaint = Paint()

    /** 虚线画笔  */
    private val dashedLinePaint = Paint()

    /** 会议占用条画笔  */
    private val busyRectPaint = Paint()

    /** 会议占用条背景画笔  */
    private val busyRectBgPaint = Paint()

    /** 设置的 测试画笔  */
    private val textTest = Paint()

    /** 文字画笔  */
    private val textPaint = Paint()

    /** 预定人文字画笔  */
    private val personNameTextPaint = Paint()

    /** y轴上每小时的间隔  */
    private val timeInterval: Float

    /** 1天的小时个数  */
    private val hourCount = 24

    /** y轴上每分钟的高度  */
    private val minuteHeight: Float

    /** 上下内边距  */
    private val topBottomPadding: Float

    /** 文字左边距  */
    private val textLeftInterval: Float

    /** 当前的日期  */
    private val currentCalendar = Calendar.getInstance()

    /** 起始的日期  */
    private val startCalendar = Calendar.getInstance()

    /** 结束的日期  */
    private val endCalendar = Calendar.getInstance()

    /** 选择了哪天  */
    private var selectDateCalendar = Calendar.getInstance()

    /** 已经经过的时间 以分钟为单位  */
    private var elapseMinute = 0

    /** 当前租户id  */
    private var tenantId = 0

    /** 我的当前租户id  */
    var myTenantId = 0

    init {
        // One hour takes 64dp and a minute 1/60 of that; at density 2 that is 128px per hour and
        // about 2.13px per minute, so 09:30 (570 minutes) lies about 1216px below the top padding.
        timeInterval = DensityUtil.dp2pxF(context, 64f)
        minuteHeight = timeInterval / 60
        topBottomPadding = DensityUtil.dp2pxF(context, 20f)
        textLeftInterval = DensityUtil.dp2pxF(context, 4f)

        //纯色的线画笔
        solidLinePaint.style = Paint.Style.STROKE
        solidLinePaint.strokeWidth = 2f
        solidLinePaint.isAntiAlias = true
        solidLinePaint.color = ContextCompat.getColor(context, R.color.split_line_color1)
        //虚线画笔
        dashedLinePaint.style = Paint.Style.STROKE
        dashedLinePaint.strokeWidth = DensityUtil.dp2pxF(context, 1f)
        dashedLinePaint.isAntiAlias = true
        dashedLinePaint.color = ContextCompat.getColor(context, R.color.split_line_color1)
        // Dash pattern is 2dp drawn then 2dp gap, starting at phase 0.
        val dashedLineWidth = floatArrayOf(DensityUtil.dp2pxF(context, 2f), DensityUtil.dp2pxF(context, 2f))
        val pathEffect = DashPathEffect(dashedLineWidth, 0f)
        dashedLinePaint.pathEffect = pathEffect
        //会议占用条画笔
        busyRectPaint.style = Paint.Style.FILL
        busyRectPaint.isAntiAlias = true
        busyRectPaint.color = ContextCompat.getColor(context, R.color.color_F2F4F7)
        //会议占用条背景画笔
        busyRectBgPaint.style = Paint.Style.FILL
        busyRectBgPaint.isAntiAlias = true
        busyRectBgPaint.color = ContextCompat.getColor(context, R.color.bg_color_FFFFFF)
        //设置的 测试画笔
        textTest.style = Paint.Style.FILL
        textTest.isAntiAlias = true
        textTest.color = Color.parseColor("#99FF2000")
        //文字画笔
        textPaint.color = ContextCompat.getColor(context, R.color.text_color_2d2d2d)
        textPaint.textSize = DensityUtil.sp2pxF(context, 12f)
        textPaint.isAntiAlias = true
        //预定人文字画笔
        personNameTextPaint.color = ContextCompat.getColor(context, R.color.text_color_327edc)
        personNameTextPaint.textSize = DensityUtil.sp2pxF(context, 12f)
        personNameTextPaint.isAntiAlias = true
    }

    /**
     * 设置会议占用时间数据
     */
    fun setMeetingBusyList(selectDateCalendar: Calendar,
                           busyTimeRanges: MutableList<MeetingRoomBean.RoomOccupationsBean>, myTenantId: Int) {
        // Only references are stored; invalidate schedules onDraw, which reads all three values.
        // myTenantId selects whose user info decides the bar tint and whose contacts a tap looks
        // up.
        this.myTenantId = myTenantId
        this.selectDateCalendar = selectDateCalendar
        meetingRoomBusyList = busyTimeRanges
        invalidate()
    }

    /**
     * 画占用条
     */
    @SuppressLint("DrawAllocation")
    private fun drawBusyRect(canvas: Canvas) {
        // Holds the end time in millis of the previously drawn booking; starting at 0 means the
        // first booking to reach a label check gets a label.
        var last = 0L
        for (i in meetingRoomBusyList.indices) {
            // Start and end are parsed with the same pattern, which includes a zone offset, into
            // the reused calendars; startMinutes counts minutes since local midnight, e.g. 09:30
            // gives 570.
            startCalendar.timeInMillis = stringToCalendar(meetingRoomBusyList[i].startTime, "yyyy-MM-dd'T'HH:mm:ss.SSSZ").timeInMillis
            val startMinutes = startCalendar[Calendar.HOUR_OF_DAY] * 60 + startCalendar[Calendar.MINUTE]
            endCalendar.timeInMillis = stringToCalendar(meetingRoomBusyList[i].endTime, "yyyy-MM-dd'T'HH:mm:ss.SSSZ").timeInMillis
            // A booking inside one day is drawn only when that day is selected; bookings spanning
            // days go to the else branch, which clips them to the selected day.
            if (DatetimeUtil.isSameDay(startCalendar, endCalendar)) {
                if (DatetimeUtil.isSameDay(selectDateCalendar, startCalendar)) {
                    val endMinutes = endCalendar[Calendar.HOUR_OF_DAY] * 60 + endCalendar[Calendar.MINUTE]
                    if (DatetimeUtil.isSameDay(selectDateCalendar, currentCalendar)) {
                    }
                    // With 128px per hour and 40px padding, 09:30–10:30 gives top ≈ 1256 and
                    // bottom ≈ 1384. The white background then hides grid lines and shading in
                    // that slot, and the tinted bar is inset 10px at each end.
                    val top = startMinutes * minuteHeight + topBottomPadding
                    val bottom = endMinutes * minuteHeight + topBottomPadding

                    //根据数据创建成员是否是我 改变不同的背景颜色 F1F5FE蓝色   F2F4F7灰色
                    if (meetingRoomBusyList[i].createdBy == appViewModel.getMyUserInfo(myTenantId)!!.userId) {
                        busyRectPaint.color = Color.parseColor("#F1F5FE")
                    } else {
                        busyRectPaint.color = ContextCompat.getColor(context, R.color.color_F2F4F7)
                    }
                    //背景
                    canvas.drawRect(0f, top, width.toFloat(), bottom, busyRectBgPaint)
                    //预定时间范围
                    canvas.drawRoundRect(0f, top + 10f, width.toFloat(), bottom - 10f, 10f, 10f, busyRectPaint)
                    //如果 会议开始时间不早于上一个会议的结束时间 则显示预定人信息
                    if (last <= stringToCalendar(meetingRoomBusyList[i].startTime, "yyyy-MM-dd'T'HH:mm:ss.SSSZ").timeInMillis) {

                        //获取名字长度
                        val bounds = Rect()
                        // With A 09:00–10:00 then B 09:30–11:00, B gets no label, so the result
                        // depends on list order. The name's bounds are measured so the booked text
                        // can be placed right after it.
                        personNameTextPaint.getTextBounds(meetingRoomBusyList[i].createdByName, 0, meetingRoomBusyList[i].createdByName.length, bounds)
                        canvas.drawText(meetingRoomBusyList[i].createdByName, textLeftInterval, top + textPaint.descent() - textPaint.ascent(), personNameTextPaint)
                        // The stored box spans only the measured name, so the booked text next to
                        // it is not tappable.
                        meetingRoomBusyList[i].startX = textLeftInterval //用于判断用户单击是否在会议内
                        meetingRoomBusyList[i].startY = top - textPaint.descent() - textPaint.ascent() - 0 //用于判断用户单击是否在会议内
                        meetingRoomBusyList[i].width = bounds.width()      //用于判断用户单击是否在会议内
                        meetingRoomBusyList[i].height = bounds.height()   //用于判断用户单击是否在会议内

                        //已预定
                        canvas.drawText(context.getString(R.string.already_booked), textLeftInterval + bounds.width(), top + textPaint.descent() - textPaint.ascent(), textPaint)
                    }
                    // last advances for every drawn booking in either branch, so each check
                    // compares with the immediately preceding one: with A 09:00–12:00, B
                    // 09:30–10:00, C 10:30–11:00, C is labeled although it overlaps A.
                    last = stringToCalendar(meetingRoomBusyList[i].endTime, "yyyy-MM-dd'T'HH:mm:ss.SSSZ").timeInMillis
                }
            } else {
                val top: Float
                val bottom: Float
                // A booking crossing midnight is clipped to the selected day: on its start day
                // from its start plus 10px to the grid bottom, on its end day from the grid top to
                // 10 minutes before its end, and on any day strictly between over the whole grid.
                // E.g. 22:00–02:00 shows 22:00 to the bottom, then the top to 01:50 next day.
                if (DatetimeUtil.isSameDay(selectDateCalendar, startCalendar)) {
                    top = startMinutes * minuteHeight + topBottomPadding + 10
                    bottom = height.toFloat() - topBottomPadding
                } else if (DatetimeUtil.isSameDay(selectDateCalendar, endCalendar)) {
                    top = 0f + topBottomPadding
                    val endMinutes = endCalendar[Calendar.HOUR_OF_DAY] * 60 + endCalendar[Calendar.MINUTE] - 10
                    bottom = endMinutes * minuteHeight + topBottomPadding
                } else if (selectDateCalendar.after(startCalendar) && selectDateCalendar.before(endCalendar)) {
                    top = 0f + topBottomPadding
                    bottom = height.toFloat() - topBottomPadding
                } else {
                    // Days outside the span draw nothing and leave last unchanged.
                    continue
                }

                //根据数据创建成员是否是我 改变不同的背景颜色 F1F5FE蓝色   F2F4F7灰色
                if (meetingRoomBusyList[i].createdBy == appViewModel.getMyUserInfo(myTenantId)!!.userId) {
                    busyRectPaint.color = Color.parseColor("#F1F5FE")
                } else {
                    busyRectPaint.color = ContextCompat.getColor(context, R.color.color_F2F4F7)
                }
                // Unlike same-day bars, no white background is drawn; the insets are already in
                // top and bottom.
                canvas.drawRoundRect(0f, top, width.toFloat(), bottom, 10f, 10f, busyRectPaint)

                //如果 会议开始时间不早于上一个会议的结束时间 则显示预定人信息
                if (last <= stringToCalendar(meetingRoomBusyList[i].startTime, "yyyy-MM-dd'T'HH:mm:ss.SSSZ").timeInMillis) {
                    // Name and booked text are drawn as one string in textPaint, and no hit box is
                    // written into the bean here.
                    canvas.drawText(meetingRoomBusyList[i].createdByName + context.getString(R.string.already_booked), textLeftInterval, top + textPaint.descent() - textPaint.ascent(), textPaint)
                }
                last = stringToCalendar(meetingRoomBusyList[i].endTime, "yyyy-MM-dd'T'HH:mm:ss.SSSZ").timeInMillis
            }
        }
    }

    /**
     * 画线
     */
    private fun drawLine(canvas: Canvas) {
        // 0..hourCount runs 25 times, giving a solid line at each hour boundary from 00:00 to
        // 24:00 and a dashed line half an hour below each.
        for (i in 0..hourCount) {
            canvas.drawLine(0f, i * timeInterval + topBottomPadding, width.toFloat(), i * timeInterval + topBottomPadding, solidLinePaint)
            canvas.drawLine(0f,
                    i * timeInterval + topBottomPadding + timeInterval / 2,
                    width.toFloat(),
                    i * timeInterval + topBottomPadding + timeInterval / 2, dashedLinePaint)
        }
    }

    /**
     * 画已经过的时间区域
     */
    private fun drawPastTime(canvas: Canvas) {
        // currentCalendar is filled when the view is created and nothing here refreshes it, so
        // "today" and the shaded span follow that moment. If rounding yields 14:30, minutes is 870
        // and the shading ends about 1856px below the top padding. busyRectPaint is left gray,
        // which drawBusyRect overrides per booking.
        if (DatetimeUtil.isSameDay(selectDateCalendar, currentCalendar)) {
            val roundToLowCalendar = roundToLowNearestMinutes(currentCalendar, 30)
            val minutes = (roundToLowCalendar[Calendar.HOUR_OF_DAY]
                    * 60
                    + roundToLowCalendar[Calendar.MINUTE])
            val bottom = minutes * minuteHeight
            busyRectPaint.color = ContextCompat.getColor(context, R.color.color_F2F4F7)
            canvas.drawRect(0f, topBottomPadding, width.toFloat(), bottom + topBottomPadding, busyRectPaint)
        }
    }

    /**
     * Order matters: shading first so lines show over it, bookings last so their backgrounds cover
     * the lines beneath.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawPastTime(canvas)
        drawLine(canvas)
        drawBusyRect(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width follows the parent's spec; height ignores heightMeasureSpec and is 24 hours plus
        // both paddings, e.g. 24 × 128 + 2 × 40 = 3152px at density 2.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val roundToLowCalendar = roundToLowNearestMinutes(currentCalendar, 30)
        // Minutes since midnight of the rounded current time, e.g. a rounded 14:30 gives 870.
        elapseMinute = roundToLowCalendar[Calendar.HOUR_OF_DAY] * 60 + roundToLowCalendar[Calendar.MINUTE] //已经经过的时间
        setMeasuredDimension(width, (hourCount * timeInterval + 2 * topBottomPadding).toInt())
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Taps are hit-tested only against the stored name-label boxes. Every matching booking
        // opens a profile page on release, and the down event is claimed so the release arrives.
        for (i in meetingRoomBusyList.indices) {
            // Bounds are strict on both axes, so a point exactly on a box edge misses.
            if (event.actionMasked == MotionEvent.ACTION_UP
                    && event.x > meetingRoomBusyList[i].startX
                    && event.x < meetingRoomBusyList[i].startX + meetingRoomBusyList[i].width) {
                if (event.y > meetingRoomBusyList[i].startY
                        && event.y < meetingRoomBusyList[i].startY + meetingRoomBusyList[i].height) {
                    // The contact is looked up by the booking creator's id within myTenantId; when
                    // none is found the tap does nothing. The bundle passes the contact's IM user
                    // id and tenant id to the profile fragment opened through ContainerActivity.
                    val contactUserBean = appViewModel.getContactUserInfo(myTenantId, meetingRoomBusyList[i].createdBy)
                    if (contactUserBean != null) {
                        val bundle = Bundle()
                        bundle.putString("imUserId", contactUserBean.imUserId)
                        bundle.putInt("myTenantId", contactUserBean.myTenantId)
                        ContainerActivity.openActivity(context, OthersHomePageFragment::class.java, bundle)
                    }
                }
            }
        }
        return super.onTouchEvent(event) || event.actionMasked == MotionEvent.ACTION_DOWN
    }
}
