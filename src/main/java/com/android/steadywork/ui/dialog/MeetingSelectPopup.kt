/*
 * Shows a bottom sheet where the user drags out a time range for one meeting room on one day, then
 * confirms it. onCreate binds the views, then, in a posted block, passes the starting range and
 * the room's occupation list to the scroll view and the drag view. Each drag the scroll view
 * reports updates the two Calendar copies held by the popup and rewrites the range label. The
 * confirm button passes those copies to onListener and dismisses the sheet. The watermark added to
 * the root in onCreate is removed again in onDismiss.
 */
package com.android.steadywork.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.steadywork.R
import com.android.steadywork.app.ext.toTimeStampString
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.app.widget.button.CommonButton
import com.android.steadywork.app.widget.calendar.MeetingDragNestedScrollView
import com.android.steadywork.app.widget.calendar.MeetingDragView
import com.android.steadywork.app.widget.calendar.OnDragTimeSelectedListener
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.calendar.MeetingRoomBean
import com.lxj.xpopup.core.BottomPopupView
import com.yz.fastimage.FastImageView
import java.util.Calendar
import com.android.steadywork.app.util.DensityUtil

/**
 * The occupation list is only read here; each view receives its own copy of it, and onListener
 * receives the confirmed start and end.
 */
@SuppressLint("ViewConstructor")
class MeetingSelectPopup(
    context: Context,
    val roomName: String,
    var selectDateCalendar: Calendar,
    startTimeCalendar: Calendar?,
    endTimeCalendar: Calendar?,
    val list: List<MeetingRoomBean.RoomOccupationsBean>, // 占用列表
    val tenantId: Int,
    val onListener: (startCalendar: Calendar, endCalendar: Calendar) -> Unit,
) :
    BottomPopupView(context) {
    // Copies of the passed range, so a drag that is not confirmed leaves the caller's Calendar
    // objects as they were.
    var startTimeCalendar: Calendar? = startTimeCalendar?.clone() as Calendar?
    var endTimeCalendar: Calendar? = endTimeCalendar?.clone() as Calendar?
    private lateinit var clAlertRoot: ConstraintLayout

    private lateinit var tvTitle: TextView

    private lateinit var popupClose: FastImageView

    private lateinit var scrollView: MeetingDragNestedScrollView

    private lateinit var tvSelectRange: TextView

    private lateinit var btnConfirmDate: CommonButton

    /**
     * This view gets the busy slots together with tenantId; in this class, selection callbacks
     * come only from scrollView.
     */
    private lateinit var meetingDragView: MeetingDragView
    private lateinit var clBottomSelectTime: ConstraintLayout
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_meeting_select
    }


    /**
     * Caps the sheet at 90% of the screen height, so a 2000 px screen gives at most 1800 px.
     */
    override fun getMaxHeight(): Int {
        return (DensityUtil.getScreenHeight(context) * 0.9f).toInt()
    }

    /**
     * Returning true consumes the back press after closing the sheet, so it is not handled
     * further.
     */
    override fun onBackPressed(): Boolean {
        dismiss()
        return true
    }

    override fun onShow() {
        super.onShow()
    }

    override fun onCreate() {
        super.onCreate()
        clAlertRoot = findViewById(R.id.clAlertRoot)


        tvTitle = findViewById(R.id.tv_title)
        popupClose = findViewById(R.id.popup_close)

        scrollView = findViewById(R.id.scroll_view)
        tvSelectRange = findViewById(R.id.tvSelectRange)
        btnConfirmDate = findViewById(R.id.btnConfirmDate)
        meetingDragView = findViewById(R.id.meetingDragView)
        clBottomSelectTime = findViewById(R.id.clBottomSelectTime)
        WaterMarkManager.getInstance().setView(3, clAlertRoot)

        popupClose.setOnClickListener {
            dismiss()
        }
        tvTitle.text = roomName
        // Deferred with post so it runs after onCreate returns, once the inflated views are in
        // place; the starting range and the busy slots are applied at that point.
        scrollView.post {
            val (_startTimeCalendar, _endTimeCalendar) = startTimeCalendar to endTimeCalendar
            if (_startTimeCalendar != null && _endTimeCalendar != null) {
                // The result of setTime decides whether the selected-range bar shows; a passed
                // range that gets false keeps the bar hidden until the first drag.
                val isInWorkingHours = scrollView.setTime(
                    _startTimeCalendar.timeInMillis, _endTimeCalendar.timeInMillis
                )
                clBottomSelectTime.visibility = if (isInWorkingHours) View.VISIBLE else View.GONE
            } else {
                clBottomSelectTime.visibility = View.GONE
            }
            // Each view gets a separate mutable copy, so neither can change the other's list or
            // the popup's list.
            scrollView.setMeetingBusyList(selectDateCalendar, list.toMutableList())
            meetingDragView.setMeetingBusyList(selectDateCalendar, list.toMutableList(), tenantId)
        }
        scrollView.setOnTimeSelectedListener(object : OnDragTimeSelectedListener {
            @SuppressLint("SetTextI18n")
            override fun onTimeSelected(startTime: Long, endTime: Long) {
                // 处理选中的开始时间和结束时间
                if (null == startTimeCalendar) {
                    // With no range passed in, the first drag creates the Calendars, and later
                    // drags reuse the same objects.
                    startTimeCalendar = Calendar.getInstance()
                    startTimeCalendar?.apply {
                        set(Calendar.YEAR, selectDateCalendar.get(Calendar.YEAR))
                        set(Calendar.DAY_OF_YEAR, selectDateCalendar.get(Calendar.DAY_OF_YEAR))
                    }
                }

                if (null == endTimeCalendar) {
                    endTimeCalendar = Calendar.getInstance()
                    endTimeCalendar?.apply {
                        set(Calendar.YEAR, selectDateCalendar.get(Calendar.YEAR))
                        set(Calendar.DAY_OF_YEAR, selectDateCalendar.get(Calendar.DAY_OF_YEAR))
                    }
                }
                // Any drag makes the bar visible, even when the starting range had hidden it.
                clBottomSelectTime.visibility = View.VISIBLE
                // When the range was passed in, these are copies of the caller's Calendar
                // objects, changed in place by every drag.
                endTimeCalendar?.timeInMillis = endTime
                startTimeCalendar?.timeInMillis = startTime
                // Seconds and milliseconds are cleared, so 09:30:42.123 becomes 09:30:00.000 both
                // in the label and in what onListener receives.
                startTimeCalendar!!.set(Calendar.SECOND, 0)
                startTimeCalendar!!.set(Calendar.MILLISECOND, 0)
                endTimeCalendar!!.set(Calendar.SECOND, 0)
                endTimeCalendar!!.set(Calendar.MILLISECOND, 0)
                // When isTimeNextDayStart holds, the label repeats the end date before the end
                // time; otherwise it shows one date and two times, such as date 09:00-10:30.
                if (DatetimeUtil.isTimeNextDayStart(startTimeCalendar!!, endTimeCalendar!!)) {
                    val startDate = DatetimeUtil.formatCalendarToDo(startTimeCalendar!!)
                    val startTime2 = startTimeCalendar!!.time.toTimeStampString("HH:mm")
                    val endDate = DatetimeUtil.formatCalendarToDo(endTimeCalendar!!)
                    val endTime2 = endTimeCalendar!!.time.toTimeStampString("HH:mm")
                    tvSelectRange.text = "${startDate} ${startTime2}-${endDate}${endTime2}"
                } else {
                    val startDate = DatetimeUtil.formatCalendarToDo(startTimeCalendar!!)
                    val startTime2 = startTimeCalendar!!.time.toTimeStampString("HH:mm")
                    val endTime2 = endTimeCalendar!!.time.toTimeStampString("HH:mm")
                    tvSelectRange.text = "${startDate} ${startTime2}-${endTime2}"
                }
            }
        })
        btnConfirmDate.setOnClickListener {
            // An end time of exactly 00:00 is refused with a toast, and the popup stays open; for
            // example 23:30 to 00:00 is rejected, while 23:30 to 23:59 is passed on.
            if (endTimeCalendar!!.get(Calendar.HOUR_OF_DAY) == 0 && endTimeCalendar!!.get(Calendar.MINUTE) == 0) {
                val message = context.getString(R.string.end_time_cannot_be_zero)
                ToastUtil.showToast(message)
            } else {
                onListener.invoke(startTimeCalendar!!, endTimeCalendar!!)
                dismiss()
            }
        }
    }

    override fun onDismiss() {
        // Undoes the watermark that onCreate set on clAlertRoot.
        WaterMarkManager.getInstance().removeViewToForeground(clAlertRoot)
    }
}
