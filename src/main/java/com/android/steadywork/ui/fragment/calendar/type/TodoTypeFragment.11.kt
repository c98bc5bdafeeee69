package com.android.steadywork.ui.fragment.calendar.type

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.selectScheduleTypeDialog
import com.android.steadywork.app.ext.showChooseRemindTimeDialog
import com.android.steadywork.app.ext.showChooseRepeatDialog
import com.android.steadywork.app.ext.showCommonAlertDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.data.model.bean.calendar.CalendarFestivalTypeModelListBaseResp
import com.android.steadywork.data.model.bean.calendar.MeetingRoomIdleResp
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.data.model.bean.calendar.SelectScheduleFileBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.databinding.FragmentNewTodoTypeBinding
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.fragment.calendar.DragFragment
import com.android.steadywork.ui.fragment.calendar.QuickSelectMeetingFragment
import com.android.steadywork.ui.fragment.calendar.ScheduleSelectOrganizerFragment
import com.android.steadywork.viewmodel.state.EmptyViewModel
import com.luck.picture.lib.config.PictureMimeType
import com.tencent.qcloud.tuicore.util.FileUtil
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import me.hgj.jetpackmvvm.ext.util.toJson

class TodoTypeFragment : BaseFragment<EmptyViewModel, FragmentNewTodoTypeBinding>(),
    View.OnClickListener {

    /**
     * 编辑数据
     */
    private var editData: ScheduleDetailResp? = null

    private var calendarTypeBeanList: List<CalendarFestivalTypeModelListBaseResp>

    private var distinctList: ArrayList<ContactUserBean>

    private val selectMeetingResultLauncher: ActivityResultLauncher<Intent>

    private val busyPeopleResultLauncher: ActivityResultLauncher<Intent>

    private val selectOrganizerLauncher: ActivityResultLauncher<Intent>


    inner class ProxyClick() {
        /**
         * 选择日程
         */
        fun selectScheduleType() {
            // Picking a type is only possible while the type arrow is shown; otherwise the tap
            // does nothing.
            if (!sharedVM.showTypeArrow.value) return

            // This loop only sets the flag on the entry matching the current type and type id. It
            // never clears flags on other entries.
            calendarTypeBeanList.forEach {
                if (it.calendarFestivalType == sharedVM.scheduleType.value
                    && it.calendarFestivalTypeId == sharedVM.scheduleTypeId.value
                ) {
                    it.isNewScheduleSelect = true
                }
            }
            Log.e(TAG, "selectScheduleType: ${calendarTypeBeanList.toJson()}")

            val filterNewScheduleTypeList =
                CacheUtil.filterNewScheduleTypeList(calendarTypeBeanList.toMutableList())
            selectScheduleTypeDialog(filterNewScheduleTypeList) { calendarFestivalType, calendarFestivalTypeId, color ->
                selectScheduleTypeResult(
                    calendarFestivalType.toInt(),
                    calendarFestivalTypeId.toInt(),
                    color.toInt()
                )
            }
        }

        /**
         * 是否全天
         */
        fun switchAllDay() {
            sharedVM.setAllDay(!sharedVM.isAllDay.value)
        }

        /**
         * 是否为时间
         */
        fun switchIsTime() {
            // The order matters. All-day is set from the value just toggled, so it always ends up
            // opposite to the time mode. For example, time mode false becomes true, and all-day
            // becomes false.
            sharedVM.setIsTodoTime(!sharedVM.isTodoTimeType.value)
            sharedVM.setAllDay(!sharedVM.isTodoTimeType.value)
        }

        /**
         * 选择时间
         */
        fun selectTodoDate() {
            // The month is zero-based, so this is 1 January 2023 at the current time of day. The
            // range runs to five years from now.
            val startDate = Calendar.getInstance().apply { set(2023, 0, 1) }
            val endDate = Calendar.getInstance().apply { add(Calendar.YEAR, 5) }
            val selectedDate = sharedVM.selectStartCalendar.value
            if (sharedVM.isTodoTimeType.value) {
                showChooseTimeDialog(
                    true,
                    true,
                    false,
                    startDate,
                    endDate,
                    selectedDate
                ) { date, _ ->
                    selectTodoDateTimeResult(date)
                }
            } else {
                showAllDayDialog(startDate, endDate, selectedDate) { date, _ ->
                    selectTodoAllDayResult(date)
                }
            }
        }

        /**
         * 选择时间
         */
        fun selectTodoTime() {
            // The time picker applies only in time mode. In all-day mode there is no time to pick.
            if (!sharedVM.isTodoTimeType.value) return

            val startDate = Calendar.getInstance().apply { set(2023, 0, 1) }
            val endDate = Calendar.getInstance().apply { add(Calendar.YEAR, 5) }
            val selectedDate = sharedVM.selectStartCalendar.value
            showChooseTimeDialog(
                false,
                true,
                false,
                startDate,
                endDate,
                selectedDate
            ) { date, _ ->
                selectTodoTimeResult(date)
            }
        }

        /**
         * 选择组织者
         */
        fun selectOrganizer() {
            val bundle = Bundle()
            // Clear every flag first so that only the current organizer, if present in the list,
            // is shown as selected.
            distinctList.forEach { it.isSelected = false }
            distinctList.find { it.userId == sharedVM.organizerId.get() }?.isSelected = true
            bundle.putSerializable("contactList", distinctList)
            selectOrganizerLauncher.launch(
                ContainerActivity.buildIntent(
                    requireContext(),
                    ScheduleSelectOrganizerFragment::class.java, bundle
                )
            )

        }

        /**
         *  选择重复
         */
        fun selectRepeat() {
            showChooseRepeatDialog(sharedVM.selectRepeatBean.value) { selectedBean ->
                selectRepeatResult(selectedBean)
            }
        }

        /**
         * 选择提醒时间
         */
        fun selectTime() {
            showChooseRemindTimeDialog(sharedVM.remind) { result ->
                selectTimeResult(result)
            }
        }

        /**
         * 忙闲表
         */
        fun toBusyList() {
            val bundle = Bundle()
            val pair = sharedVM.selectStartCalendar.value to sharedVM.selectEndCalendar.value
            bundle.putSerializable("timeRangePair", pair)
            // Only members with an empty scheduleEmail are passed to the busy list.
            bundle.putSerializable("users", meetingMemberAdapter.data
                .filter { it.scheduleEmail.isEmpty() }
                .toCollection(ArrayList()))
            bundle.putSerializable("scheduleId", editData?.scheduleId)
            bundle.putBoolean("isCopyMode", sharedVM.isCopyMode.value)
            // A null tenant id or organizer id is sent as 0.
            bundle.putInt("myTenantId", sharedVM.tenantId.get() ?: 0)
            bundle.putLong("organizerId", sharedVM.organizerId.get() ?: 0)
            bundle.putInt("organizerTenantId", sharedVM.organizerTenantId.value)
            bundle.putIntArray(
                "intersectionTenantIds",
                SelectUserUtils.getMyAllTenantId()
            )
            busyPeopleResultLauncher.launch(
                ContainerActivity.buildIntent(
                    requireContext(),
                    DragFragment::class.java,
                    bundle
                )
            )
        }

        /**
         * 提交
         */
        fun submit() {
            val imageList = java.util.ArrayList<String>()
            val vedioList = java.util.ArrayList<String>()
            var checked = false
            // An explicit iterator is used so oversized files can be removed during the loop
            // without a ConcurrentModificationException.
            val iterator = sharedVM.localFileList.value.iterator()
            while (iterator.hasNext()) {
                val localMedia = iterator.next()
                // The compressed path is preferred. If it is null or empty, realPath must be
                // non-null, or this throws.
                val path =
                    if (localMedia.compressPath.isNullOrEmpty()) localMedia.realPath!! else localMedia.compressPath!!
                if (PictureMimeType.isHasImage(localMedia.mimeType)) {
                    if (com.android.steadywork.app.util.FileUtil.isOverUploadLimit(File(path), 1)) {
                        iterator.remove()
                        // Removes the matching adapter entry by path and picture flag so the shown
                        // list stays in step with localFileList.
                        scheduleFileAdapter.data.removeIf { it is SelectScheduleFileBean && it.path == path && it.isPicture }
                        checked = true
                    } else
                        imageList.add(path)
                } else if (PictureMimeType.isHasVideo(localMedia.mimeType)) {
                    if (com.android.steadywork.app.util.FileUtil.isOverUploadLimit(File(path), 2)) {
                        iterator.remove()
                        scheduleFileAdapter.data.removeIf { it is SelectScheduleFileBean && it.path == path && !it.isPicture }
                        checked = true
                    } else
                        vedioList.add(path)
                } else continue
            }
            // If any file was over its limit, it has already been dropped. Submission stops here
            // and the user has to submit again.
            if (checked) {
                scheduleFileAdapter.notifyDataSetChanged()
                showToast(getString(R.string.file_size_limit_exceeded))
                return
            }

            // A room is selected but not available. The user is warned, and submission goes on
            // only through the dialog's confirm action.
            if (sharedVM.selectedMeetingRooms.value.isNotEmpty()) {
                if (!sharedVM.isSelectRoomAvailable.get()) {
                    showCommonAlertDialog(
                        resources.getString(R.string.alert),
                        getString(R.string.select_meeting_room_not_available, sharedVM.roomName.value),
                    ) {
                        submitAlertConfirm()
                    }
                    return
                }
            }

            submit(imageList, vedioList)
        }

        /**
         * 跳转快速选择会议室
         */
        fun selectMeetingRoom() {
            val bundle = Bundle()
            // For all-day, the range is 00:00 to 23:59 of the start day. Seconds are not reset.
            val timeRange = if (sharedVM.isAllDay.value) {
                // Both ends are clones, so the shared start calendar is not changed.
                val startTime = sharedVM.selectStartCalendar.value.clone() as Calendar
                val endTime = sharedVM.selectStartCalendar.value.clone() as Calendar
                startTime.set(Calendar.HOUR_OF_DAY, 0)
                startTime.set(Calendar.MINUTE, 0)
                endTime.set(Calendar.HOUR_OF_DAY, 23)
                endTime.set(Calendar.MINUTE, 59)
                startTime to endTime
            } else {
                sharedVM.selectStartCalendar.value to sharedVM.selectEndCalendar.value
            }
            bundle.putSerializable("timeRangePair", timeRange)
            bundle.putSerializable("scheduleId", editData?.scheduleId)
            bundle.putBoolean("isCopyMode", sharedVM.isCopyMode.value)
            bundle.putInt("tenantId", sharedVM.tenantId.get() ?: 0)
            // The first selected room is passed as the preselection. If none is selected,
            // meetingRoomIdleResp is passed instead, which may be null.
            val selectedMeetingRoom = sharedVM.selectedMeetingRooms.value.firstOrNull()
            val selectedRoom = if (selectedMeetingRoom != null)
                MeetingRoomIdleResp(
                    null,
                    0,
                    selectedMeetingRoom.roomName,
                    selectedMeetingRoom.roomId,
                    selectedMeetingRoom.roomTenantId,
                    null,
                    false
                )
            else sharedVM.meetingRoomIdleResp.value
            bundle.putSerializable(
                "selectMeetingRoom",
                selectedRoom
            )
            // The list key is only added when rooms are selected. Otherwise it is absent from the
            // bundle.
            if (sharedVM.selectedMeetingRooms.value.isNotEmpty()) {
                val selectMeetingRoomList = sharedVM.selectedMeetingRooms.value.map {
                    MeetingRoomIdleResp(
                        null,
                        0,
                        it.roomName,
                        it.roomId,
                        it.roomTenantId,
                        null,
                        false
                    )
                }
                bundle.putSerializable("selectMeetingRoomList", ArrayList(selectMeetingRoomList))
            }
            selectMeetingResultLauncher.launch(
                ContainerActivity.buildIntent(
                    requireContext(),
                    QuickSelectMeetingFragment::class.java,
                    bundle
                )
            )
        }

        fun toggleAllowAddMeetingRoom() {
            sharedVM.setAllowAddMeetingRoom(!sharedVM.allowAddMeetingRoom.value)
        }

        fun toggleMeetingRoomExpand() {
            sharedVM.setMeetingRoomExpanded(!sharedVM.meetingRoomExpanded.value)
        }

    }


    companion object {
        /**
         * Arguments are always set, even when data is null. In that case the bundle is empty and
         * holds no "data" key.
         */
        fun newInstance(data: ScheduleDetailResp? = null): TodoTypeFragment {
            val fragment = TodoTypeFragment()
            Bundle().apply {
                data?.let {
                    putSerializable("data", it)
                }
            }.let {
                fragment.arguments = it
            }
            return fragment
        }
    }
}
