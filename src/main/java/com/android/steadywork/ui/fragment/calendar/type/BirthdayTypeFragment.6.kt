package com.android.steadywork.ui.fragment.calendar.type

import android.annotation.SuppressLint
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.localDateToCalendar
import com.android.steadywork.app.ext.showCommonAlertDialog
import com.android.steadywork.app.ext.toTimeStampString
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.util.ScheduleTimezoneUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.calendar.CreateNewScheduleReq
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.data.model.bean.resp.UploadFileResp
import com.android.steadywork.databinding.FragmentNewBirthdayTypeBinding
import com.android.steadywork.viewmodel.state.EmptyViewModel
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import me.hgj.jetpackmvvm.ext.util.getScreenWidth
import me.hgj.jetpackmvvm.ext.util.toJson
import q7.TimePickerBuilder
import s7.TimePickerListener
import u7.DateTimePicker
import u7.TimePickerView
import w7.FileListSerializer

/**
 * 生日类型
 *
 */
class BirthdayTypeFragment : BaseFragment<EmptyViewModel, FragmentNewBirthdayTypeBinding>(),
    View.OnClickListener {

    private var editData: ScheduleDetailResp? = null
    private var tvDay: TextView? = null
    private var tvTime: TextView? = null
    private var isChooseDay: Boolean = false
    private var uploadFileList = listOf<UploadFileResp>()

    private fun onBirthdayDialogShown(
        fragment: BirthdayTypeFragment,
        root: View,
        dialog: DateTimePicker
    ) {
        (root.findViewById<View>(R.id.tvOk) as TextView).setOnClickListener { onBirthdayOkClicked(fragment, it) }
    }

    /**
     * Works on the picker of the fragment passed in, not on this one.
     */
    private fun onBirthdayOkClicked(fragment: BirthdayTypeFragment, view: View) {
        fragment.timePickerView?.returnData()
        fragment.timePickerView?.dismiss()
    }

    private fun onBirthdayDateSelected(date: java.util.Date) {
        val localDate: LocalDate =
            date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
        localDate.localDateToCalendar()
    }

    private var timePickerView: TimePickerView? = null

    /**
     * 时间选择
     */
    @SuppressLint("SetTextI18n")
    private fun showChooseTimeDialog(
        isChooseDay: Boolean,
        isStartTime: Boolean,
        is30Min: Boolean,
        minTime: Calendar,
        maxTime: Calendar,
        selectTime: Calendar,
        listener: TimePickerListener
    ) {
        // Only the first three of the six type flags are true; the minute interval is 30 when
        // is30Min is set, else 5.
        this.timePickerView = TimePickerBuilder(context, listener)
            .setMinuteInterval(if (is30Min) 30 else 5)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setCyclic(true)
            .setTextSize(7)
            .setLineSpacing(1.5f)
            .setDividerCount(23)
            .setTextColorCenter(resources.getColor(com.android.steadywork.R.color.text_color_2D2D2D))
            .setDrawDividers(true)
            .setOutSideCancelable(false)
            .setBgColor(resources.getColor(com.android.steadywork.R.color.dialog_item_color_FFFFFF))
            .setLabels("", "", "", "", "", "") //设置空字符串以隐藏单位提示   hide label
            .setIsDialog(true)
            .setLayoutRes(com.android.steadywork.R.layout.pickerview_time_custom) { v, dialog ->
                tvDay = v.findViewById<View>(R.id.tvDay) as TextView
                tvTime = v.findViewById<View>(R.id.tvTime) as TextView
                val tvOk: TextView = v.findViewById<View>(R.id.tvOk) as TextView
                // Seeds both labels from the shared start or end calendar; that value must already
                // be set before the dialog opens, or the !! throws.
                if (isStartTime) {
                    tvDay?.text = DatetimeUtil.formatCalendarToDo(getSharedVM().selectStartCalendar.value!!,false, false)
                    tvTime?.text = getSharedVM().selectStartCalendar.value!!.time.toTimeStampString("HH:mm")
                } else {
                    tvDay?.text = DatetimeUtil.formatCalendarToDo(getSharedVM().selectEndCalendar.value!!,false, false)
                    tvTime?.text = getSharedVM().selectEndCalendar.value!!.time.toTimeStampString("HH:mm")
                }
                tvDay?.setOnClickListener { setDialogSwitchBg(true, dialog) }
                tvTime?.setOnClickListener { setDialogSwitchBg(false, dialog) }
                // Highlights the day or time tab according to the isChooseDay argument when the
                // layout is first inflated.
                setDialogSwitchBg(isChooseDay, dialog)

                // returnData runs before dismiss so the selected date is read out while the picker
                // is still showing.
                tvOk.setOnClickListener {
                    timePickerView?.returnData()
                    timePickerView?.dismiss()
                }
            }
            .setRangeDate(minTime, maxTime)
            .setDate(selectTime)
            .setTimeSelectListener { date ->
                val localDate: LocalDate =
                    date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
                val selectTime: Calendar = localDate.localDateToCalendar()
                // The qualified this reads the fragment's isChooseDay property, not the parameter
                // of the same name, so the label that gets updated follows the property's value
                // when the date is confirmed.
                if (this@BirthdayTypeFragment.isChooseDay) {
                    tvDay?.text =
                        date.toTimeStampString(getString(com.android.steadywork.R.string.mm_dd)) +
                                " " +
                                DatetimeUtil.transformDateToWeekString2(selectTime, requireContext())
                } else {
                    tvTime?.text = date.toTimeStampString("HH:mm")
                }
            }

            .build()
        // A null dialog means the picker was not built in dialog mode, so no window styling is
        // applied.
        val dialog = timePickerView?.dialog
        if (dialog != null) {
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
            )
            // The dialog view is stretched to full width and anchored at the bottom with no side
            // margins.
            params.leftMargin = 0
            params.rightMargin = 0
            timePickerView?.dialogView?.layoutParams = params
            val dialogWindow = dialog.window
            if (dialogWindow != null) {
                val wl = dialogWindow.attributes
                // Without a context the window width stays at its default rather than the screen
                // width in pixels.
                context?.let {
                    wl.width = getScreenWidth(it) // 屏幕宽度（像素）
                }
                dialogWindow.attributes = wl
                dialogWindow.setWindowAnimations(com.android.steadywork.R.style.picker_view_slide_anim)
                dialogWindow.setGravity(Gravity.BOTTOM)
                dialogWindow.setDimAmount(0.3f)
            }
        }
        timePickerView?.show()
    }

    /**
     * 确认
     */
    private fun submit(selectedImagePath: List<String>, selectedVideoPath: List<String>) {
        // The span check comes first, so a too-long span aborts before the meeting-room rule is
        // looked at.
        if (DatetimeUtil.isTimeDifferenceGreaterThan30Days(getSharedVM().selectAnniversaryCalendar.value!!,getSharedVM().selectAnniversaryEndCalendar.value!!)) {
            ToastUtil.showToast(
                getString(com.android.steadywork.R.string.single_event_max_span_15_days)
            )
            return
        } else if (!DatetimeUtil.isSameDay(
                getSharedVM().selectStartCalendar.value!!,
                getSharedVM().selectEndCalendar.value!!
            )
        ) {
            // A start and end on different days is refused only when a room is chosen (roomId not
            // 0); without a room, a multi-day event goes through.
            if (getSharedVM().roomId != 0) {
                val errorMsg = resources.getString(com.android.steadywork.R.string.select_meeting_room_not_available, getSharedVM().roomName.value)
                showCommonAlertDialog(
                    resources.getString(com.android.steadywork.R.string.alert),
                    errorMsg,
                    onOk = {
                    }
                )
                return
            }
        }
        // Any picked image or video path takes the upload route; only with no local files does the
        // request go out directly.
        if (selectedImagePath.size + selectedVideoPath.size > 0) {
            uploadFile(selectedImagePath, selectedVideoPath)
        } else {
            submit2()
        }
    }

    private fun submit2() {
        val contacts: MutableList<CreateNewScheduleReq.ScheduleMember> = mutableListOf()
        // The index keeps each member's position from the adapter list.
        for ((index, contactsBean) in getMeetingMemberAdapter().data.withIndex()) {
            contacts.add(
                CreateNewScheduleReq.ScheduleMember(
                    contactsBean.tenantId,
                    contactsBean.userId,
                    contactsBean.scheduleEmail,
                    contactsBean.isMeetingRemindSelect(),
                    index
                )
            )
        }

        val company: MutableList<CreateNewScheduleReq.ScheduleMember> = mutableListOf()
        for ((index, contactsBean) in getKnownMemberAdapter().data.withIndex()) {
            company.add(
                CreateNewScheduleReq.ScheduleMember(
                    contactsBean.tenantId,
                    contactsBean.userId,
                    contactsBean.scheduleEmail,
                    contactsBean.isMeetingRemindSelect(),
                    index
                )
            )
        }
        val startTime = getSharedVM().anniversaryStartTime
        val endTime = getSharedVM().anniversaryEndTime
        var imageFiles = mutableListOf<UploadFileResp>()
        var videoFiles = mutableListOf<UploadFileResp>()
        var attachmentList = mutableListOf<UploadFileResp>()
        // A fileType containing "image" counts as an image; any other type, including null, lands
        // in the video list.
        if (uploadFileList.isNotEmpty()) {
            uploadFileList.forEach {
                if (it.fileType?.contains("image") == true) {
                    imageFiles.add(it)
                } else {
                    videoFiles.add(it)
                }
            }
        }

        //复制模式相关
        if (getSharedVM().isCopyMode.value!!) {
            // In copy mode, existing remote files are sent again with a fixed MIME type and
            // extension (".jpg" or ".mp4") whatever the real format, and a null URL becomes an
            // empty string.
            for (image in getSharedVM().imageList) {
                imageFiles.add(
                    UploadFileResp(
                        image.fileName,
                        image.fileUrl ?: "",
                        image.fileSize,
                        "image/*",
                        ".jpg",
                        image.thumbnailUrl
                    )
                )
            }

            for (video in getSharedVM().videoList) {
                videoFiles.add(
                    UploadFileResp(
                        video.fileName,
                        video.fileUrl ?: "",
                        video.fileSize,
                        "video/*",
                        ".mp4",
                        video.thumbnailUrl
                    )
                )
            }

            // Attachments are filled only in copy mode, and only the create request takes this
            // list.
            for (unit in getSharedVM().netUnitFileList) {
                Log.e(TAG, "submit2: ${unit.toJson()}")
                attachmentList.add(
                    UploadFileResp(
                        unit.name,
                        unit.fileUrl ?: "",
                        unit.fileSize,
                        "file",
                        "",
                        unit.thumbnailUrl
                    )
                )
            }
        }


        // Only an empty theme falls back to the no-subject text; a theme of spaces is kept.
        val eventTitle = getSharedVM().theme.value!!.ifEmpty { getString(com.android.steadywork.R.string.no_subject) }
        // Copy mode always creates a new schedule, even when edit mode is also on.
        if (getSharedVM().isEditMode.value!! && !getSharedVM().isCopyMode.value!!) { //Edit mode.
            // Each stored list is serialized, or passed as null when it is empty.
            val imageFileLocalStorage: String? =
                if (getSharedVM().imageList.isEmpty()) null else FileListSerializer.serialize(
                    getSharedVM().imageList
                )
            val videoFileLocalStorage: String? =
                if (getSharedVM().videoList.isEmpty()) null else FileListSerializer.serialize(
                    getSharedVM().videoList
                )
            val filesLocalStorage: String? =
                if (getSharedVM().netUnitFileList.isEmpty()) null else FileListSerializer.serialize(
                    getSharedVM().netUnitFileList
                )
            // editData and its scheduleId, scope and startTime must be non-null here, or the !!
            // throws. Busy is sent as 1 or 0, and the calendar flag as 1 for solar, 2 otherwise.
            requestScheduleViewModel.updateSchedule(
                getSharedVM().scheduleTypeId.value,
                getSharedVM().scheduleType.value,
                getSharedVM().specificCalendar.value?.tenantId ?: 0,
                imageFiles,
                videoFiles,
                imageFileLocalStorage,
                videoFileLocalStorage,
                filesLocalStorage,
                editData?.scheduleId!!,
                editData?.scope!!,
                ScheduleTimezoneUtil.serverToBeijingDateString(editData?.startTime!!), //注意北京时间，按照端上的，即为从服务器拿到的时间
                getSharedVM().specificCalendar.value?.calendarId,
                editData?.calendarId,
                eventTitle,
                null,
                contacts,
                company,
                startTime,
                null,
                endTime,
                null,
                getSharedVM().isAllDay.value,
                null,
                null,
                getSharedVM().place.value,
                getSharedVM().description.value,
                getSharedVM().remind,
                getSharedVM().selectRepeatBean.value!!.repeatEnum.type,
                getSharedVM().oldRepeat,
                (if (getSharedVM().isBusy.value!!) 1 else 0).toInt(),
                getSharedVM().selectRepeatBean.value!!.endTime,
                getSharedVM().isEmailNotice.value,
                getSharedVM().organizerId.get(),
                getSharedVM().organizerTenantId.value,
                null,
                if (getSharedVM().isSolarCalendar.value!!) {
                    1
                } else {
                    2
                }
            )
        } else {
            // The create request takes the attachment list directly instead of serialized local
            // copies.
            requestScheduleViewModel.newSchedule(
                getSharedVM().scheduleTypeId.value,
                getSharedVM().scheduleType.value,
                getSharedVM().specificCalendar.value?.tenantId ?: 0,
                imageFiles,
                videoFiles,
                attachmentList,
                getSharedVM().specificCalendar.value?.calendarId,
                eventTitle,
                null,
                contacts,
                company,
                startTime,
                null,
                endTime,
                null,
                getSharedVM().isAllDay.value,
                null,
                null,
                getSharedVM().place.value,
                getSharedVM().description.value,
                getSharedVM().remind,
                getSharedVM().selectRepeatBean.value!!.repeatEnum.type,
                (if (getSharedVM().isBusy.value!!) 1 else 0).toInt(),
                getSharedVM().selectRepeatBean.value!!.endTime,
                getSharedVM().isEmailNotice.value,
                getSharedVM().organizerId.get(),
                getSharedVM().organizerTenantId.value,
                null,
                if (getSharedVM().isSolarCalendar.value!!) {
                    1
                } else {
                    2
                }
            )
        }
    }

    /**
     * requireParentFragment throws when there is no parent; a parent that is not a ChildSwitcher
     * makes this a no-op.
     */
    private fun switchScheduleType(type: Int, editData: ScheduleDetailResp) {
        val parentFragment = requireParentFragment()
        (parentFragment as? ChildSwitcher)?.replaceChildFragment(type, editData)
    }
}
