package com.android.steadywork.ui.fragment.calendar.type

import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.util.ScheduleTimezoneUtil
import com.android.steadywork.data.model.bean.calendar.CreateNewScheduleReq
import com.android.steadywork.data.model.bean.calendar.MeetingRoomIdleResp
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.resp.UploadFileResp
import com.android.steadywork.databinding.FragmentNewTodoTypeBinding
import com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel
import com.android.steadywork.viewmodel.request.RequestScheduleViewModel
import com.android.steadywork.viewmodel.state.EmptyViewModel
import java.util.Calendar
import serialization.FileListSerializer

class TodoTypeFragment : BaseFragment<EmptyViewModel, FragmentNewTodoTypeBinding>(),
    View.OnClickListener {
    private var uploadFileList: MutableList<UploadFileResp> = mutableListOf()
    private var editData: ScheduleDetailResp? = null

    private fun submit2() {
        val selectMembers = mutableListOf<CreateNewScheduleReq.ScheduleMember>()
        // sort is the member's position in the adapter, so the order shown in the list is the
        // order sent.
        meetingMemberAdapter.data.forEachIndexed { index, data ->
            selectMembers.add(
                CreateNewScheduleReq.ScheduleMember(
                    data.tenantId,
                    data.userId,
                    data.scheduleEmail,
                    data.isMeetingRemindSelect(),
                    index
                )
            )
        }
        val knownMembers = mutableListOf<CreateNewScheduleReq.ScheduleMember>()
        knownMemberAdapter.data.forEachIndexed { index, data ->
            knownMembers.add(
                CreateNewScheduleReq.ScheduleMember(
                    tenantId = data.tenantId,
                    userId = data.userId,
                    email = data.scheduleEmail,
                    isRemind = data.isMeetingRemindSelect(),
                    sort = index
                )
            )
        }

        // Clone both calendars so the all-day hour and minute changes below never alter the
        // Calendar objects held by the shared view model.
        val startCalendar = sharedVM.selectStartCalendar.value!!.clone() as Calendar
        val endCalendar = sharedVM.selectEndCalendar.value!!.clone() as Calendar
        var startTime = ""
        var endTime = ""
        if (sharedVM.isAllDay.value as Boolean) {
            startCalendar.set(Calendar.HOUR_OF_DAY, 0)
            startCalendar.set(Calendar.MINUTE, 0)

            // An all-day range runs from 00:00 on the start day to 23:59 on the end day; seconds
            // and milliseconds are left as they were.
            endCalendar.set(Calendar.HOUR_OF_DAY, 23)
            endCalendar.set(Calendar.MINUTE, 59)

            startTime = ScheduleTimezoneUtil.localCalendarToScheduleString(
                startCalendar,
                sharedVM.scheduleType.value
            )

            endTime =
                ScheduleTimezoneUtil.localCalendarToScheduleString(
                    endCalendar,
                    sharedVM.scheduleType.value
                )
        } else {
            // Timed schedules use the start and end strings already kept in the shared view model,
            // not the calendars above.
            startTime = sharedVM.startTime
            endTime = sharedVM.endTime
        }
        val uploadImageList = mutableListOf<UploadFileResp>()
        val uploadVideoList = mutableListOf<UploadFileResp>()
        val netUnitFileList = mutableListOf<UploadFileResp>()
        if (uploadFileList.isNotEmpty()) {
            uploadFileList.forEach {
                // 使用安全调用操作符 ?. 处理 fileType 可能为 null 的情况
                if (it.fileType?.contains("image") == true) {
                    uploadImageList.add(it)
                } else {
                    uploadVideoList.add(it)
                }
            }
        }
        // 复制模式下，把原日程的图片、视频和云端文件一并带上
        if (sharedVM.isCopyMode.value as Boolean) {
            sharedVM.imageList.forEach {
                uploadImageList.add(
                    UploadFileResp(
                        it.fileName,
                        it.fileUrl ?: "",
                        it.fileSize,
                        "image/*",
                        ".jpg",
                        it.thumbnailUrl
                    )
                )
            }
            sharedVM.videoList.forEach {
                uploadVideoList.add(
                    UploadFileResp(
                        it.fileName,
                        it.fileUrl ?: "",
                        it.fileSize,
                        "video/*",
                        ".mp4",
                        it.thumbnailUrl
                    )
                )
            }
            sharedVM.netUnitFileList.forEach {
                netUnitFileList.add(
                    UploadFileResp(
                        it.name,
                        it.fileUrl ?: "",
                        it.fileSize,
                        "file",
                        "",
                        it.thumbnailUrl
                    )
                )
            }
        }
        // Only an empty theme gets the placeholder subject. A theme of only whitespace is sent as
        // it is.
        val theme =
            sharedVM.theme.value!!.ifEmpty { getString(R.string.no_subject) }
        // Room sort follows the selection order, from 0 upwards.
        val newRoomList = sharedVM.selectedMeetingRooms.value!!.mapIndexed { index, roomBean ->
            CreateNewScheduleReq.MeetingRoom(
                roomId = roomBean.roomId,
                roomTenantId = roomBean.roomTenantId,
                sort = index
            )
        }.toMutableList()

        // The first selected room is also sent as the primary room. With no room selected, its id
        // and tenant id are sent as 0.
        val baseRoom = sharedVM.selectedMeetingRooms.value!!.firstOrNull()
        // Only a plain edit updates the schedule. Copy mode creates a new schedule even when edit
        // mode is also set.
        if (sharedVM.isEditMode.value!! && !sharedVM.isCopyMode.value!!) {
            // The attachments already on the schedule are sent as serialized strings, or null when
            // a list is empty. New uploads go separately in uploadImageList and uploadVideoList.
            val imageFileStr = if (sharedVM.imageList.isNotEmpty()) FileListSerializer.serialize(
                sharedVM.imageList
            ) else null
            val videoFileStr = if (sharedVM.videoList.isNotEmpty()) FileListSerializer.serialize(
                sharedVM.videoList
            ) else null
            val netUnitFileStr =
                if (sharedVM.netUnitFileList.isNotEmpty()) FileListSerializer.serialize(
                    sharedVM.netUnitFileList
                ) else null
            requestScheduleViewModel.updateSchedule(
                sharedVM.scheduleTypeId.value,
                sharedVM.scheduleType.value,
                sharedVM.specificCalendar.value?.tenantId ?: 0,
                uploadImageList,
                uploadVideoList,
                imageFileStr,
                videoFileStr,
                netUnitFileStr,
                editData?.scheduleId!!,
                editData?.scope!!,
                ScheduleTimezoneUtil.serverToBeijingDateString(editData?.startTime!!),
                sharedVM.specificCalendar.value?.calendarId,
                editData?.calendarId,
                theme,
                null,
                selectMembers,
                knownMembers,
                startTime,
                null,
                endTime,
                null,
                sharedVM.isAllDay.value!!,
                baseRoom?.roomId ?: 0,
                baseRoom?.roomTenantId ?: 0,
                sharedVM.place.value,
                sharedVM.description.value,
                sharedVM.remind,
                sharedVM.selectRepeatBean.value!!.repeatEnum.type,
                sharedVM.oldRepeat,
                if (sharedVM.isBusy.value!!) 1 else 0,
                sharedVM.selectRepeatBean.value!!.endTime,
                sharedVM.isEmailNotice.value!!,
                sharedVM.organizerId.get(),
                sharedVM.organizerTenantId.value,
                null,
                null,
                null,
                newRoomList,
                sharedVM.allowAddMeetingRoom.value!!
            )
        } else {
            requestScheduleViewModel.newSchedule(
                sharedVM.scheduleTypeId.value,
                sharedVM.scheduleType.value,
                sharedVM.specificCalendar.value?.tenantId ?: 0,
                uploadImageList,
                uploadVideoList,
                netUnitFileList,
                sharedVM.specificCalendar.value?.calendarId,
                theme,
                null,
                selectMembers,
                knownMembers,
                startTime,
                null,
                endTime,
                null,
                sharedVM.isAllDay.value!!,
                baseRoom?.roomId ?: 0,
                baseRoom?.roomTenantId ?: 0,
                sharedVM.place.value,
                sharedVM.description.value,
                sharedVM.remind,
                sharedVM.selectRepeatBean.value!!.repeatEnum.type,
                if (sharedVM.isBusy.value!!) 1 else 0,
                sharedVM.selectRepeatBean.value!!.endTime,
                sharedVM.isEmailNotice.value!!,
                sharedVM.organizerId.get(),
                sharedVM.organizerTenantId.value,
                null,
                null,
                null,
                newRoomList,
                sharedVM.allowAddMeetingRoom.value!!,
            )
        }
    }

    /**
     * Nothing happens if the parent fragment is not a ChildSwitcher.
     */
    private fun switchScheduleType(type: Int, data: ScheduleDetailResp?) {
        (requireParentFragment() as? ChildSwitcher)?.replaceChildFragment(type, data)
    }

    /**
     * 保留在另一列表中或带有邮箱的成员，追加另一列表中新增的成员，并写回当前列表。
     */
    private fun MutableList<ContactUserBean>.syncListByAnother(other: List<ContactUserBean>): MutableList<ContactUserBean> {
        // A member is kept when it is also in other, or when it has a non-empty scheduleEmail.
        // Members of other that are missing are added after the kept ones. Both checks use
        // ContactUserBean equality.
        this.filter {
            it in other || it.scheduleEmail.isNotEmpty()
        }.toMutableList().apply {
            addAll(other.filter { it !in this@syncListByAnother })
            // The receiver is cleared only after the filtered copy exists, so no member is lost.
            this@syncListByAnother.clear()
            this@syncListByAnother.addAll(this)
        }
        return this
    }

    /**
     * 把 selectedMeetingRooms 的首项同步为主会议室；列表为空时重置。
     */
    private fun syncPrimaryMeetingRoomFromList() {
        val first = sharedVM.selectedMeetingRooms.value!!.firstOrNull()
        // An empty room list resets the id and tenant id to 0, restores the placeholder room name
        // and clears the idle-room data.
        if (first == null) {
            sharedVM.setRoomId(0)
            sharedVM.setRoomTenantId(0)
            sharedVM.updateRoomName(getString(R.string.select_meeting_room))
            sharedVM.updateRoomTenantName("")
            sharedVM.updateRoomTenantColor("")
            sharedVM.setMeetingRoomIdleResp(null)
            return
        }
        sharedVM.setRoomId(first.roomId)
        sharedVM.setRoomTenantId(first.roomTenantId)
        sharedVM.updateRoomName(first.roomName)
        sharedVM.updateRoomTenantName(first.roomTenantName)
        sharedVM.updateRoomTenantColor(first.roomTenantColor)
        sharedVM.setMeetingRoomIdleResp(
            MeetingRoomIdleResp(
                roomId = first.roomId,
                roomName = first.roomName,
                tenantId = first.roomTenantId,
            ),
        )
    }

}
