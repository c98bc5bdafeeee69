package com.android.steadywork.ui.fragment.calendar.type

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.getAppViewModel
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.data.model.bean.calendar.CalendarBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.databinding.FragmentNewBirthdayTypeBinding
import com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel
import com.android.steadywork.viewmodel.state.EmptyViewModel
import me.hgj.jetpackmvvm.ext.util.getScreenWidth
import me.hgj.jetpackmvvm.ext.util.toJson
import q7.b_2
import s7.h
import u7.c_2
import u7.e_2
import java.util.Calendar
import java.util.Date

/**
 * Birthday-type schedule page. It shares NewScheduleShareViewModel with its parent fragment, so it
 * must be hosted inside a parent fragment: requireParentFragment throws otherwise.
 */
class BirthdayTypeFragment : BaseFragment<EmptyViewModel, FragmentNewBirthdayTypeBinding>(),
    View.OnClickListener {
    private var timePickerView: c_2? = null
    //引用父fragment的相同的viewModel
    private val sharedVM: NewScheduleShareViewModel by viewModels(
        ownerProducer = { requireParentFragment() })
    /**
     * tvDay and tvTime stay null until the birthday dialog layout is inflated, which is why every
     * access uses safe calls.
     */
    private var tvDay: TextView? = null
    private var tvTime: TextView? = null
    /**
     * Records which tab of the birthday dialog was tapped last.
     */
    private var isChooseDay = false

    private var calendarBeanList: List<CalendarBean> = arrayListOf()

    /**
     * Rebuilt from calendarBeanList on every organizer pick. It is replaced, never appended to.
     */
    private var organizerBeanList: List<CalendarBean> = arrayListOf()

    /**
     * The two branches mirror each other. The tapped tab gets the white background and elevation
     * 4, and the other tab is cleared to no background and elevation 0.
     */
    private fun setDialogSwitchBg(chooseDay: Boolean, pickerBuilder: e_2) {
        if (chooseDay) {
            isChooseDay = true
            com.android.steadywork.R(booleanArrayOf(true, true, true, false, false, false))
            tvDay?.setBackgroundResource(R.drawable.bg_ffffff_4)
            tvDay?.elevation = 4.0f
            tvTime?.background = null
            tvTime?.elevation = 0f
        } else {
            isChooseDay = false
            com.android.steadywork.R(booleanArrayOf(false, false, false, true, true, false))
            tvTime?.setBackgroundResource(R.drawable.bg_ffffff_4)
            tvTime?.elevation = 4.0f
            tvDay?.background = null
            tvDay?.elevation = 0f
        }
    }

    /**
     * Toggles the whole set of rows together so that none of them is left in a different state
     * from the rest.
     */
    private fun setGroup1CollapseHideVisible(show: Boolean) {
        mDatabind.apply {
            etDescription.isVisible = show
            clNotice.isVisible = show
            clScheduleOrganizer.isVisible = show
            clMember.isVisible = show
            clPlace.isVisible = show
            clFile.isVisible = show
            clIsBusy.isVisible = show
            clBusy.isVisible = show
            clEmailNotify.isVisible = show
            clKnown.isVisible = show
        }
    }

    /**
     * Builds a new picker on every call. The title follows the wheel through currentDate, a
     * separate Calendar, so ccDate itself is never changed by scrolling.
     */
    private fun showAllDayDialog(
        startData: Calendar,
        endDate: Calendar,
        ccDate: Calendar,
        type: h
    ) {
        // Declared as null before the builder chain so the button listeners inside the layout
        // callback can capture it. Those listeners run on click, after the chain has assigned the
        // picker.
        var pvCustomTime: c_2? = null
        var cancel: TextView? = null
        var ok: TextView? = null
        var tvTitle: TextView? = null
        val currentDate = Calendar.getInstance()
        pvCustomTime =
            b_2(context, type).K(booleanArrayOf(true, true, true, false, false, false))
                .f(true)
                .q(7)
                .t(1.5f).k(23)
                .C(resources.getColor(R.color.text_color_2D2D2D))
                .v(true)
                .e(false)
                .h(resources.getColor(R.color.dialog_item_color_FFFFFF))
                .r("", "", "", "", "", "")
                .c(true)
                .s(
                    R.layout.pickerview_time_custom_normal
                ) { v, _ ->
                    cancel = v.findViewById(R.id.tvCancel)
                    ok = v.findViewById(R.id.tvOk)
                    tvTitle = v.findViewById(R.id.tvTitle)
                    tvTitle?.text = DatetimeUtil.formatCalendarToDo(ccDate, true, false)
                    tvTitle?.visibility = View.VISIBLE
                    cancel?.setOnClickListener { pvCustomTime?.f() }
                    ok?.setOnClickListener {
                        // 执行确定按钮的事件
                        pvCustomTime?.I()
                        pvCustomTime?.f() // 关闭对话框
                    }
                }
                .x(startData, endDate)
                .l(ccDate)
                .F { date: Date? ->
                    currentDate.setTime(date)
                    tvTitle?.text = DatetimeUtil.formatCalendarToDo(currentDate, true, false)
                }.b()
        // When no dialog comes back, the window sizing, gravity and animation below are skipped.
        val dialog = pvCustomTime?.j()

        dialog?.let {
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0

            pvCustomTime?.k()?.layoutParams = params
            val dialogWindow: Window? = it.window
            if (dialogWindow != null) {
                val layoutParams: WindowManager.LayoutParams = dialogWindow.attributes
                // Full screen width is applied only while the fragment still has a context.
                // Otherwise the window keeps its default width.
                context?.let { ctx -> layoutParams.width = ctx.getScreenWidth() }
                dialogWindow.setAttributes(layoutParams)
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)
                dialogWindow.setGravity(Gravity.BOTTOM)
                dialogWindow.setDimAmount(0.3f)
            }

        }
        pvCustomTime?.x()
    }

    @SuppressLint("SetTextI18n")
    private fun showBirthdayDialog(
        startData: Calendar,
        endDate: Calendar,
        ccDate: Calendar,
        type: h
    ) {
        // isSolarCalendar must already hold a value before this dialog opens, or the !! throws.
        timePickerView =
            b_2(context, type).u(!sharedVM.isSolarCalendar.value!!)
                .K(booleanArrayOf(true, true, true, false, false, false))
                .f(true)
                .q(7)
                .t(1.5f).k(18)
                .C(resources.getColor(R.color.text_color_2D2D2D))
                .v(true)
                .e(false)
                .h(resources.getColor(R.color.dialog_item_color_FFFFFF))
                .r("", "", "", "", "", "")
                .c(true)
                .s(
                    R.layout.pickerview_time_common
                ) { v, picker ->
                    tvDay = v.findViewById(R.id.tvDay)
                    tvTime = v.findViewById(R.id.tvTime)
                    // Tapping either tab only changes the highlight and isChooseDay.
                    tvDay?.setOnClickListener { setDialogSwitchBg(true, picker) }
                    tvTime?.setOnClickListener { setDialogSwitchBg(false, picker) }
                }
                .x(startData, endDate)
                .l(ccDate)
                .F { }.b()

        val dialog = timePickerView?.j()

        dialog?.let {
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0

            timePickerView?.k()?.layoutParams = params
            val dialogWindow: Window? = it.window
            if (dialogWindow != null) {
                val layoutParams: WindowManager.LayoutParams = dialogWindow.attributes
                context?.let { ctx -> layoutParams.width = ctx.getScreenWidth() }
                dialogWindow.setAttributes(layoutParams)
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)
                dialogWindow.setGravity(Gravity.BOTTOM)
                dialogWindow.setDimAmount(0.3f)
            }

        }


        timePickerView?.x()
    }


    /**
     * 日程组织者
     */
    private val selectOrganizerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            when (result.resultCode) {
                RESULT_OK -> {
                    // A result without data does nothing, and the member count is not refreshed
                    // either.
                    result.data?.let { data ->
                        val selectOrganizer: ContactUserBean? =
                            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) data.getSerializableExtra(
                                "selectOrganizer",
                                ContactUserBean::class.java
                            ) else {
                                @Suppress("DEPRECATION")
                                data.getSerializableExtra("selectOrganizer") as? ContactUserBean
                            })
                        // If the extra is missing or not a ContactUserBean, the organizer stays
                        // unchanged, but the member count below is still refreshed.
                        selectOrganizer?.let { organizer ->
                            Log.e(TAG, "" + getMeetingMemberAdapter().data.toJson())
                            Log.e(
                                TAG,
                                organizer.steadyWorkUserId + " ,  " + sharedVM.organizerId.get()
                                    .toString()
                            )

                            Log.e(
                                TAG,
                                organizer.steadyWorkUserId + " ,  " + sharedVM.organizerId.get()
                                    .toString()
                            )
                            // 还有可能获取的当前的成员列表中是包含有新的组织者的
                            val memberList = getMeetingMemberAdapter().data.filter {
                                Log.e(TAG, "对比过滤 ${it.steadyWorkUserId}:${organizer.steadyWorkUserId}")
                                // This drops the new organizer by steadyWorkUserId and the
                                // previous organizer by userId. It must run before organizerId is
                                // overwritten, or the old organizer would stay in the list.
                                if (it.steadyWorkUserId != organizer.steadyWorkUserId && it.userId != sharedVM.organizerId.get()) {
                                    true
                                } else {
                                    false
                                }
                            }.toMutableList()
                            Log.e(TAG, " " + memberList.toJson())

                            // 已选择的组织者列表的第一个
                            memberList.add(0, organizer)
                            // Set before the calendar loop, because the loop compares against the
                            // new organizer id.
                            sharedVM.organizerId.set(organizer.userId)
                            sharedVM.updateOrganizerTenantId(organizer.tenantId)
                            sharedVM.updateCreatorAvatar(organizer.avatar)
                            val tempOrganizerList = arrayListOf<CalendarBean>()
                            // Keeps calendars the new organizer holds with subscribeRole 3 or 4.
                            // It also keeps subscribeType 1 calendars when the organizer is one of
                            // the users in userInfoMap. A null map counts as not found.
                            calendarBeanList.forEach { calendarBean ->
                                val hasCurrentUser =
                                    (getAppViewModel().userInfoMap.value?.values?.any {
                                        it.userId == sharedVM.organizerId.get()
                                    } ?: false)
                                if ((calendarBean.userId == sharedVM.organizerId.get() && (calendarBean.subscribeRole == 3 || calendarBean.subscribeRole == 4)
                                            ) ||
                                    (calendarBean.subscribeType == 1 && hasCurrentUser)
                                ) {
                                    tempOrganizerList.add(calendarBean)
                                }
                            }
                            // The calendars are picked from the new organizer's id, so this must
                            // follow setting organizerId above.
                            organizerBeanList = tempOrganizerList
                            // 系统日历添加默认选中第一个
                            if (organizerBeanList.isNotEmpty()) {
                                sharedVM.setSpecificCalendar(organizerBeanList[0])
                            }
                            sharedVM.updateOrganizerName(organizer.getShowName())

                            mDatabind.tvOrganizerCompany.setTagText(
                                TenantUtil.getTenantNameById(
                                    organizer.tenantId,
                                    true
                                )
                            )
                            mDatabind.tvOrganizerCompany.setTagColor(
                                TenantUtil.getColorByTenantId(
                                    organizer.tenantId
                                )
                            )
                            sharedVM.setMemberListExclusive(memberList, true)
                        }


                        // The count is only written when the list is non-empty. An empty list
                        // leaves the label as it was.
                        if (getMeetingMemberAdapter().data.isNotEmpty()) {
                            mDatabind.tvMemberCount.isVisible = true
                            mDatabind.tvMemberCount.text = getString(
                                R.string.total_member_count,
                                getMeetingMemberAdapter().data.size
                            )
                        }
                    }
                }
            }
        }


    /**
     * 日程成员修改
     */
    private val setMeetingResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            when (result.resultCode) {
                // Missing extras fall back to mute type 3 and remind 2, and a missing password
                // becomes an empty string.
                RESULT_OK -> {
                    result.data?.let { data ->
                        sharedVM.currentMuteType =
                            data.getIntExtra(
                                "meetingMute",
                                3
                            )
                        sharedVM.currentRemind =
                            data.getIntExtra(
                                "meetingRemind",
                                2
                            )
                        sharedVM.meetingPsw =
                            data.getStringExtra("meetingPsw")
                                ?: ""
                        // Returned contacts are keyed by userId. If a userId repeats, the last
                        // entry wins.
                        @Suppress("UNCHECKED_CAST")
                        val contacts: Map<Long, ContactUserBean>? =
                            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) data.getSerializableExtra(
                                "contactList",
                                ArrayList::class.java
                            ) as? ArrayList<ContactUserBean> else {
                                @Suppress("DEPRECATION")
                                data.getSerializableExtra("contactList") as? ArrayList<ContactUserBean>
                            })?.associateBy { it.userId }

                        // Only isMeetingRemindSelect is copied, and only onto members already in
                        // the adapter. Contacts that are not already members are not added,
                        // members absent from the result keep their flag, and a missing contact
                        // list changes nothing.
                        getMeetingMemberAdapter().data.forEach {
                            contacts?.get(it.userId) ?.let { contact ->
                                it.isMeetingRemindSelect =
                                    contact.isMeetingRemindSelect
                            }
                        }
                    }
                }
            }
        }



}
