package com.android.steadywork.ui.fragment.calendar.type

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.setPickerDate
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.ext.syncFromCalendar
import com.android.steadywork.app.ext.toTimeStampString
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.util.ScheduleTimezoneUtil
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.enums.ApplicationType
import com.android.steadywork.databinding.FragmentNewMeetingTypeBinding
import com.android.steadywork.ui.adapter.calendar.SelectedMeetingRoomAdapter
import com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel
import me.hgj.jetpackmvvm.ext.util.getScreenWidth
import q7.b_2
import s7.h
import u7.c_2
import u7.e_2
import java.util.Calendar

class MeetingTypeFragment : BaseFragment<NewScheduleShareViewModel, FragmentNewMeetingTypeBinding>(), View.OnClickListener {

    /**
     * Scoped to the parent fragment so sibling fragments under the same parent share this state.
     * requireParentFragment throws if this fragment is not nested.
     */
    private val sharedVM: NewScheduleShareViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /** 弹窗内滚轮当前选中的时间 */
    private var chooseTimeDialogDraftCalendar: Calendar? = null

    private var timePickerView: c_2? = null

    /** 当前正在显示的时间弹窗中的日期、时间按钮，用于滚轮选择时实时更新 UI */
    private var tvDay: TextView? = null
    private var tvTime: TextView? = null

    /** 标记当前正在显示的时间弹窗是选择"YYYY-MM-dd"还是"HH:mm"，true表示日期，false表示时间 */
    private var isChooseDay = false
    private var chooseTimeDialogIsStart = false

    private val selectedMeetingRoomAdapter by lazy { SelectedMeetingRoomAdapter() }

    /** 会议设置页返回：静音、提醒、密码，以及各参会人的提醒选择 */
    private val setMeetingResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { data ->
                    sharedVM.setCurrentMuteType(data.getIntExtra("meetingMute", 3))
                    sharedVM.setCurrentRemind(data.getIntExtra("meetingRemind", 2))
                    sharedVM.setMeetingPsw(data.getStringExtra("meetingPsw") ?: "")
                    // API 33 and above use the typed getSerializableExtra overload; older releases
                    // use the untyped one and cast.
                    val contactList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getSerializableExtra("contactList", ArrayList::class.java) as? ArrayList<ContactUserBean>
                    } else {
                        data.getSerializableExtra("contactList") as? ArrayList<ContactUserBean>
                    }
                    // If a userId appears twice, the later entry wins. A null list leaves every
                    // member unchanged.
                    val contactMap = contactList?.associateBy { it.userId }
                    // Beans are changed in place. Only the remind flag is copied, and members
                    // missing from the returned list keep their current flag.
                    for (bean in meetingMemberAdapter.data) {
                        contactMap?.get(bean.userId)?.let {
                            bean.isMeetingRemindSelect = it.isMeetingRemindSelect
                        }
                    }
                }
            }
        }

    /** 选择组织者返回：组织者放到参会人列表首位 */
    private val selectOrganizerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { data ->
                    val organizer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getSerializableExtra("selectOrganizer", ContactUserBean::class.java)
                    } else {
                        data.getSerializableExtra("selectOrganizer") as? ContactUserBean
                    }
                    if (organizer != null) {
                        // An organizer whose tenant does not have the Meeting application enabled
                        // only triggers a toast; the member list stays as it was.
                        if (!CacheUtil.isEnterpriseAppEnable(ApplicationType.Meeting, organizer.tenantId)) {
                            showToast(getString(R.string.app_no_open))
                        } else {
                            // Drops any entry matching the organizer by either id, so the
                            // organizer appears exactly once, at index 0.
                            val members = meetingMemberAdapter.data.filter {
                                it.steadyWorkUserId != organizer.steadyWorkUserId && it.userId != organizer.userId
                            }.toMutableList()
                            members.add(0, organizer)
                            sharedVM.setMemberListExclusive(members, true)
                            calendarOrganizerCoordinator.applyOrganizerSelection(organizer, false)
                        }
                    }
                    // Runs even when no organizer came back or it was rejected. The count is only
                    // shown when members exist and is never hidden here.
                    if (meetingMemberAdapter.data.isNotEmpty()) {
                        mDatabind.tvMemberCount.isVisible = true
                        mDatabind.tvMemberCount.text =
                            getString(R.string.total_member_count, meetingMemberAdapter.data.size)
                    }
                }
            }
        }

    private fun setDialogSwitchBg(fromDate: Boolean, dateTimePicker: e_2) {
        // Uses the wheel's draft value first, so switching between date and time keeps what was
        // scrolled. Without a draft it falls back to the committed start or end time.
        val calBase = chooseTimeDialogDraftCalendar
            ?: if (chooseTimeDialogIsStart) sharedVM.selectStartCalendar.value
            else sharedVM.selectEndCalendar.value
        if (fromDate) {
            //选择日期
            isChooseDay = true
            com.android.steadywork.R(booleanArrayOf(true, true, true, false, false, false))
            // Re-syncs the wheel to the draft when the tab changes, so it does not jump back to
            // the value it was opened with.
            dateTimePicker.syncFromCalendar(calBase)
            tvDay?.setBackgroundResource(R.drawable.bg_ffffff_4)
            tvDay?.elevation = 4f
            tvTime?.background = null
            tvTime?.elevation = 0f
        } else {
            isChooseDay = false
            com.android.steadywork.R(booleanArrayOf(false, false, false, true, true, false))
            dateTimePicker.syncFromCalendar(calBase)
            tvTime?.setBackgroundResource(R.drawable.bg_ffffff_4)
            tvTime?.elevation = 4f
            tvDay?.background = null
            tvDay?.elevation = 0f
        }
    }

    private fun setGroup1CollapseHideVisible(expand: Boolean) {
        with(mDatabind) {
            etDescription.isVisible = expand
            clNotice.isVisible = expand
            clRepeat.isVisible = expand
            clCalendar.isVisible = expand
            clIsBusy.isVisible = expand
        }
    }
    private fun showAllDayDialog(date1: Calendar, date2: Calendar, chooseDate: Calendar, listener: h) {
        // This local shadows the field. The Cancel and OK listeners capture it, and it is assigned
        // after the builder finishes, before any click can happen.
        var timePickerView: c_2? = null
        var tvCancel: TextView? = null
        var tvOk: TextView? = null
        var tvTitle: TextView? = null
        val calendar = Calendar.getInstance()
        val builder = b_2(context, listener)
            .K(booleanArrayOf(true, true, true, false, false, false))//分别对应年月日时分秒
            .f(true)
            .q(7)//数字设置显示几个item
            .t(1.5f)
            .k(23)
            .C(resources.getColor(R.color.text_color_2D2D2D))
            .v(true)
            .e(false)
            .h(resources.getColor(R.color.dialog_item_color_FFFFFF))
            .r("", "", "", "", "", "")
            .c(true)
            .s(R.layout.pickerview_time_custom_normal) { view, _ ->
                tvCancel = view.findViewById(R.id.tvCancel)
                tvOk = view.findViewById(R.id.tvOk)
                tvTitle = view.findViewById(R.id.tvTitle)
                tvTitle?.apply {
                    text = DatetimeUtil.formatCalendarToDo(chooseDate, true, false)
                    visibility = View.VISIBLE
                }
                tvCancel?.setOnClickListener {
                    timePickerView?.f()
                }
                tvOk?.setOnClickListener {
                    timePickerView?.I()
                    timePickerView?.f()
                }
            }.x(date1, date2)
            .setPickerDate(chooseDate)
            .F {
                // One Calendar is reused so the title follows the wheel while it scrolls.
                calendar.time = it
                tvTitle?.text = DatetimeUtil.formatCalendarToDo(calendar, true, false)
            }
        timePickerView = builder.b()
        val dialog = timePickerView?.j()
        dialog?.let {
            //重新自定义布局
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM,
            )
            // Zero margins plus window width set to screen width make the sheet span the full
            // screen at the bottom.
            params.leftMargin = 0
            params.rightMargin = 0
            timePickerView?.k()?.layoutParams = params
            val window = it.window
            if (window != null) {
                val attr = window.attributes
                // Once detached, context is null and the window width is left unchanged.
                context?.let { ctx -> attr.width = getScreenWidth(ctx) }
                window.attributes = attr
                window.setWindowAnimations(R.style.picker_view_slide_anim)
                window.setGravity(Gravity.BOTTOM)
                window.setDimAmount(0.3f) // 设置背景的变暗程度
            }
        }
        timePickerView?.x()
    }

    /**
     * Labels are built by string concatenation, e.g. month-day plus weekday.
     */
    @SuppressLint("SetTextI18n")
    private fun showChooseTimeDialog(day: Boolean, isStart:Boolean, is24Hour: Boolean, date1: Calendar, date2: Calendar, chooseDate: Calendar, listener: h) {
        // Both values must be set before the builder, because the layout callback calls
        // setDialogSwitchBg, which reads them.
        chooseTimeDialogIsStart = isStart
        chooseTimeDialogDraftCalendar = ScheduleTimezoneUtil.calendarForTimePicker(chooseDate)
        val builder = b_2(context, listener)
            .y(if (is24Hour) 30 else 5)
            .K(booleanArrayOf(true, true, true, false, false, false))//分别对应年月日时分秒
            .f(true)
            .q(7)//数字设置显示几个item
            .t(1.5f)
            .k(23)
            .C(resources.getColor(R.color.text_color_2D2D2D))
            .v(true)
            .e(false)
            .h(resources.getColor(R.color.dialog_item_color_FFFFFF))
            .r("", "", "", "", "", "")
            .c(true)
            .s(R.layout.pickerview_time_custom) { view, dateTimePicker ->
                tvDay = view.findViewById<View>(R.id.tvDay) as TextView
                tvTime = view.findViewById<View>(R.id.tvTime) as TextView
                val tvOk = view.findViewById<View>(R.id.tvOk) as TextView
                if (isStart) {
                    // Initial labels come from the committed view model values, not from
                    // chooseDate.
                    tvDay?.text = DatetimeUtil.formatCalendarToDo(sharedVM.selectStartCalendar.value,false, false)
                    tvTime?.text = sharedVM.selectStartCalendar.value.time.toTimeStampString("HH:mm")
                } else {
                    tvDay?.text = DatetimeUtil.formatCalendarToDo(sharedVM.selectEndCalendar.value,false, false)
                    tvTime?.text = sharedVM.selectEndCalendar.value.time.toTimeStampString("HH:mm")
                }

                tvDay?.setOnClickListener {
                    setDialogSwitchBg(fromDate = true, dateTimePicker = dateTimePicker)
                }

                tvTime?.setOnClickListener {
                    setDialogSwitchBg(fromDate = false, dateTimePicker = dateTimePicker)
                }
                //打开弹窗时按 day 高亮日期或时间
                setDialogSwitchBg(fromDate = day, dateTimePicker = dateTimePicker)
                // Uses the field, which is assigned to this dialog's picker once build returns and
                // before any tap.
                tvOk.setOnClickListener {
                    timePickerView?.I()
                    timePickerView?.f()
                }
            }.x(date1, date2)
        val build = builder.setPickerDate(chooseDate)
            .F {
                // Maps the picker value back with ScheduleTimezoneUtil, the counterpart of
                // calendarForTimePicker used when seeding the draft.
                val picked = ScheduleTimezoneUtil.calendarFromPickerResult(it)
                chooseTimeDialogDraftCalendar = picked
                // Only the label of the active tab changes; isChooseDay is kept current by
                // setDialogSwitchBg.
                if (isChooseDay) {
                    tvDay?.text = picked.time.toTimeStampString(getString(R.string.mm_dd)) + " " +
                        DatetimeUtil.transformDateToWeekString2(picked, requireContext())
                } else {
                    tvTime?.text = picked.time.toTimeStampString("HH:mm")
                }
                }.b()
        timePickerView = build
        val dialog = timePickerView?.j()
        if (dialog != null) {
            //重新自定义布局
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM,
            )
            params.leftMargin = 0
            params.rightMargin = 0
            timePickerView?.k()?.layoutParams = params
            val window = dialog.window
            if (window != null) {
                val attr = window.attributes
                context?.let { attr.width = getScreenWidth(it) }
                window.attributes = attr
                window.setWindowAnimations(R.style.picker_view_slide_anim)
                window.setGravity(Gravity.BOTTOM)
                window.setDimAmount(0.3f) // 设置背景的变暗程度
            }
        }

        timePickerView?.x()
    }

}
