package com.android.steadywork.ui.fragment.calendar.type

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.setPickerDate
import com.android.steadywork.app.ext.showCommonAlertDialog
import com.android.steadywork.app.ext.toTimeStampString
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.util.ScheduleTimezoneUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.databinding.FragmentNewTodoTypeBinding
import com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel
import com.android.steadywork.viewmodel.state.EmptyViewModel
import java.util.ArrayList
import java.util.Calendar
import me.hgj.jetpackmvvm.ext.util.getScreenWidth
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView

class TodoTypeFragment: BaseFragment<EmptyViewModel, FragmentNewTodoTypeBinding>(),
    View.OnClickListener {

    // The view model is shared with the parent fragment
    private val sharedVM: NewScheduleShareViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * The time, place, room and repeat rows are hidden whatever z is. Only the rows from the
     * organizer through clKnown follow z.
     */
    private fun setGroup1CollapseHideVisible(z: Boolean) {
        mDatabind.clStartTime.visibility = View.GONE
        mDatabind.clEndTime.visibility = View.GONE
        mDatabind.clDuration.visibility = View.GONE
        mDatabind.clAllDay.visibility = View.GONE
        mDatabind.clIsBusy.visibility = View.GONE
        mDatabind.clBusy.visibility = View.GONE
        mDatabind.clMeetingRoom.visibility = View.GONE
        mDatabind.clPlace.visibility = View.GONE
        mDatabind.clRepeat.visibility = View.GONE

        mDatabind.clScheduleOrganizer.visibility = if (z) View.VISIBLE else View.GONE
        mDatabind.clFile.visibility = if (z) View.VISIBLE else View.GONE
        mDatabind.etDescription.visibility = if (z) View.VISIBLE else View.GONE
        mDatabind.clCalendar.visibility = if (z) View.VISIBLE else View.GONE
        mDatabind.clEmailNotify.visibility = if (z) View.VISIBLE else View.GONE

        mDatabind.clKnown.visibility = if (z) View.VISIBLE else View.GONE
    }

    @Suppress("UNCHECKED_CAST")
    private val setMeetingResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                // If the caller omits the extra, this falls back to 3.
                sharedVM.currentMuteType =
                    data.getIntExtra("meetingMute", 3)
                // If the caller omits the extra, this falls back to 2.
                sharedVM.currentRemind =
                    data.getIntExtra("meetingRemind", 2)
                val extraStr = data.getStringExtra("meetingPsw")
                // A missing password is stored as an empty string, never as null.
                sharedVM.meetingPsw = extraStr ?: ""
                val other: ArrayList<ContactUserBean>? =
                    if (Build.VERSION.SDK_INT >= 33) {
                        val r = data.getSerializableExtra("contactList", java.util.ArrayList::class.java)
                        // Only the list type is checked here. The elements are cast to
                        // ContactUserBean without a check, so a foreign element fails later, at
                        // the point it is used.
                        if (r is java.util.ArrayList<*>) r as ArrayList<ContactUserBean> else null
                    } else {
                        @Suppress("DEPRECATION")
                        val r = data.getSerializableExtra("contactList")
                        if (r is java.util.ArrayList<*>) r as ArrayList<ContactUserBean> else null
                    }
                // If two contacts share a userId, associateBy keeps the last one.
                val map = other?.associateBy { it.userId }
                // Only members already in the adapter are updated. Returned contacts not in the
                // adapter are ignored, and members absent from the result keep their flag. If the
                // extra is missing, nothing changes.
                for (item in meetingMemberAdapter.data) {
                    map?.get(item.userId)?.let { item.isMeetingRemindSelect = it.isMeetingRemindSelect }
                }
            }
        }
    }

    private var chooseTimeDialogDraftCalendar: Calendar? = null

    private var timePickerView: TimePickerView? = null

    private var tvDay: TextView? = null

    private var tvTime: TextView? = null
    private var isChooseDay = false
    private var chooseTimeDialogIsStart = false


    @SuppressLint("SetTextI18n")
    private fun showChooseTimeDialog(
        isChooseDay: Boolean,
        isStart: Boolean,
        //是不是半小时间隔
        halfHourStep: Boolean,
        minDate: Calendar,
        maxDate: Calendar,
        selectTime: Calendar,
        onTimeSelectListener: OnTimeSelectListener
    ) {
        this.chooseTimeDialogIsStart = isStart
        // This starts as the converted selectTime and is replaced by each wheel change at the F
        // callback.
        this.chooseTimeDialogDraftCalendar = ScheduleTimezoneUtil.calendarForTimePicker(selectTime)
        android.util.Log.e(TAG, "showChooseTimeDialog: ${selectTime.get(Calendar.YEAR)},${selectTime.get(Calendar.MONTH)},${selectTime.get(Calendar.DAY_OF_MONTH)},${selectTime.get(Calendar.HOUR_OF_DAY)},${selectTime.get(Calendar.MINUTE)}", )
        val timePickerBuilder: TimePickerBuilder =
            TimePickerBuilder(context, onTimeSelectListener)
                .y(if (halfHourStep) 30 else 5)
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .f(true)
                .q(7)
                .setLineSpacingMultiplier(1.5f)
                .k(23)
                .C(resources.getColor(R.color.text_color_2D2D2D))
                .v(true)
                .e(false)
                .h(resources.getColor(R.color.dialog_item_color_FFFFFF))
                .setLabel("", "", "", "", "", "")
                .c(true)
                .setLayoutRes(R.layout.pickerview_time_custom) { v, wheelTime ->
                    this.tvDay = v.findViewById<View>(R.id.tvDay) as TextView
                    this.tvTime = v.findViewById<View>(R.id.tvTime) as TextView
                    val tvOk = v.findViewById<View>(R.id.tvOk) as TextView
                    if (isStart) {
                        // The labels start from the shared start or end calendar, not from
                        // selectTime, so both should already agree when the dialog opens.
                        tvDay?.text = DatetimeUtil.formatCalendarToDo(sharedVM.selectStartCalendar.value,false,false)
                        tvTime?.text = sharedVM.selectStartCalendar.value.time.toTimeStampString("HH:mm")
                    } else {
                        tvDay?.text = DatetimeUtil.formatCalendarToDo(sharedVM.selectEndCalendar.value,false,false)
                        tvTime?.text = sharedVM.selectEndCalendar.value.time.toTimeStampString("HH:mm")
                    }
                    tvDay?.setOnClickListener {
                        setDialogSwitchBg(true, wheelTime!!)
                    }

                    tvTime?.setOnClickListener {
                        setDialogSwitchBg(false, wheelTime!!)
                    }

                    this.setDialogSwitchBg(isChooseDay, wheelTime!!)
                    tvOk.setOnClickListener {
                        timePickerView?.I()
                        timePickerView?.f()
                    }
                }
                .setRangDate(minDate, maxDate)

        timePickerView = setPickerDate(timePickerBuilder, selectTime)
            .F { date ->
                val resultCal = ScheduleTimezoneUtil.calendarFromPickerResult(date)
                this@TodoTypeFragment.chooseTimeDialogDraftCalendar = resultCal
                // This reads the field, not the parameter of the same name, so the label a wheel
                // change updates follows the last value stored in the field rather than the mode
                // the dialog opened with.
                if (this@TodoTypeFragment.isChooseDay) {
                    tvDay?.text =
                        resultCal.time.toTimeStampString(getString(R.string.mm_dd)) + " " + DatetimeUtil.transformDateToWeekString2(
                            resultCal, requireContext()
                        )
                } else {
                    tvTime?.text = resultCal.time.toTimeStampString("HH:mm")
                }
            }.b()

        val timePickerDialog = timePickerView?.j()
        if (timePickerDialog != null) {
            // A full-width layout with bottom gravity and zero side margins keeps the picker
            // docked edge to edge at the bottom.
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            timePickerView?.k()?.setLayoutParams(params)

            val dialogWindow = timePickerDialog.window
            if (dialogWindow != null) {
                val wlp = dialogWindow.attributes
                // The width is set to the screen width only while the fragment is attached. When
                // context is null, the window keeps its default width.
                context?.let { wlp.width = getScreenWidth(it) }
                dialogWindow.attributes = wlp
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f)
            }
        }
        timePickerView?.x()
    }


    private fun showAllDayDialog(startTime:Calendar,endTime:Calendar,selectTime: Calendar,onTimeSelectListener: OnTimeSelectListener){
        var tvCancel: TextView? = null
        var tvOk: TextView? = null
        var tvTitle: TextView? = null

        // One Calendar is reused for every wheel change and only drives the title text.
        val calendar = Calendar.getInstance()
        // Declared before the builder so the Cancel and OK listeners can capture it. It is
        // assigned only after build, but the listeners read it at click time, when it already
        // holds the picker.
        var pickerView: TimePickerView? = null
        val timePickerBuilder: TimePickerBuilder =
            TimePickerBuilder(context, onTimeSelectListener)
                .setType(
                    booleanArrayOf(
                        true,
                        true,
                        true,
                        false,
                        false,
                        false
                    )
                )
                .f(true)
                .q(7)
                .setLineSpacingMultiplier(1.5f)
                .k(23)
                .C(resources.getColor(R.color.text_color_2D2D2D))
                .v(true)
                .e(false)
                .h(resources.getColor(R.color.dialog_item_color_FFFFFF))
                .setLabel("", "", "", "", "", "")
                .c(true)
                .setLayoutRes(R.layout.pickerview_time_custom_normal) { v, wheelTime ->
                    tvCancel = v.findViewById(R.id.tvCancel)
                    tvOk = v.findViewById(R.id.tvOk)
                    tvTitle = v.findViewById(R.id.tvTitle)
                    // The title first shows selectTime, then follows each wheel change.
                    tvTitle?.text = DatetimeUtil.formatCalendarToDo(selectTime,true,false)
                    tvTitle?.visibility = View.VISIBLE
                    tvCancel?.setOnClickListener{
                        pickerView?.f()
                    }
                    tvOk?.setOnClickListener {
                        pickerView?.I()
                        pickerView?.f()
                    }

                }
                .setRangDate(startTime,endTime)

        pickerView = setPickerDate(timePickerBuilder, selectTime)
            .F { date ->
                calendar.setTime(date)
                tvTitle?.text = DatetimeUtil.formatCalendarToDo(calendar,true,false)
            }.b()

        val timePickerDialog = pickerView?.j()
        if (timePickerDialog != null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            pickerView?.k()?.setLayoutParams(params)

            val dialogWindow = timePickerDialog.window
            if (dialogWindow != null) {
                val wlp = dialogWindow.attributes
                context?.let { wlp.width = getScreenWidth(it) }
                dialogWindow.attributes = wlp
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f)
            }
        }
        pickerView?.x()

    }

    /**
     * The checks run in a fixed order: span limit, then the one-day meeting room rule, then
     * uploads. Only when all of them pass and there is nothing to upload does submit2 run here.
     */
    private fun submit(list: List<String>, list1: List<String>) {
        if (DatetimeUtil.isTimeDifferenceGreaterThan30Days(
                sharedVM.selectStartCalendar.value,
                sharedVM.selectEndCalendar.value
            )
        ) {
            ToastUtil.showToast(getString(R.string.single_event_max_span_15_days))
            return
        }
        // Meeting rooms can only be booked within a single day
        if (!DatetimeUtil.isSameDay(sharedVM.selectStartCalendar.value, sharedVM.selectEndCalendar.value)
            && sharedVM.selectedMeetingRooms.value.isNotEmpty()
        ) {
            val title = resources.getString(R.string.alert)
            // The alert only informs the user. Its action is empty, and the submit stops whatever
            // is tapped.
            val content = getString(R.string.select_meeting_room_not_available, sharedVM.roomName.value)
            showCommonAlertDialog(title, content) {
            }
            return
        }
        // If either list is non-empty, the flow goes through uploadFile and submit2 is not called
        // from this method.
        if (list.size + list1.size > 0) {
            uploadFile(list, list1)
            return
        }
        submit2()
    }

}
