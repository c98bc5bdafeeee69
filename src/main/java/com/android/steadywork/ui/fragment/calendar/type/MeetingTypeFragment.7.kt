package com.android.steadywork.ui.fragment.calendar.type

import android.util.Log
import android.view.View
import app.util.MainThreadRunner
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.ext.showCommonAlertDialog
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.util.FileCutUtil
import com.android.steadywork.app.util.ScheduleTimezoneUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.calendar.CreateNewScheduleReq
import com.android.steadywork.data.model.bean.calendar.MeetingRoomIdleResp
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.resp.UploadFileResp
import com.android.steadywork.data.model.bean.upload.BigFileUploadBean
import com.android.steadywork.databinding.FragmentNewMeetingTypeBinding
import com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel
import me.hgj.jetpackmvvm.ext.util.toJson
import serializer.FileListSerializer
import java.io.File
import java.util.Calendar
import kotlin.math.abs

class MeetingTypeFragment : BaseFragment<NewScheduleShareViewModel, FragmentNewMeetingTypeBinding>(),
    View.OnClickListener {
    private var editData: ScheduleDetailResp? = null
    private var uploadFileList: MutableList<UploadFileResp> = mutableListOf()
    private val mBigFileUploadTaskQueue: HashMap<String, BigFileUploadBean> = hashMapOf()
    /**
     * Runs the checks in order and stops at the first failure with a message. When images or
     * videos are pending it hands off to uploadFile instead of submitting directly.
     */
    private fun submit(fileImgList: MutableList<String>, fileVideoList: MutableList<String>) {
        // Rejects a start/end pair that DatetimeUtil reports as too far apart, before any other
        // check.
        if (DatetimeUtil.isTimeDifferenceGreaterThan30Days(
                sharedVM.selectStartCalendar.value,
                sharedVM.selectEndCalendar.value
            )
        ) {
            val msg: String = getString(R.string.single_event_max_span_15_days)
            ToastUtil.showToast(msg)
            return
        }
        // Only schedule type 6 is refused when its start is already in the past. The same type is
        // the only one that sends meetingSetDTO.
        if (sharedVM.scheduleType.value == 6 && sharedVM.selectStartCalendar.value.timeInMillis < System.currentTimeMillis()) {
            val msg: String = getString(R.string.meeting_start_time_earlier_tip)
            ToastUtil.showToast(msg)
            return
        }
        // abs makes the order of start and end irrelevant. 24 * 60 * 60 * 1000 = 86,400,000 ms
        // fits in an Int, so the product does not overflow.
        if (abs(sharedVM.selectStartCalendar.value.timeInMillis - sharedVM.selectEndCalendar.value.timeInMillis) > 24 * 60 * 60 * 1000) {
            val msg: String = getString(R.string.meeting_lasting_more_than_24_hours_tip)
            ToastUtil.showToast(msg)
            return
        }
        if (!DatetimeUtil.isSameDay(
                sharedVM.selectStartCalendar.value,
                sharedVM.selectEndCalendar.value
            )
        ) {
            // Crossing into another day is allowed only with no rooms selected. Otherwise a dialog
            // names the room and submission stops, whatever the user taps.
            if (sharedVM.selectedMeetingRooms.value.isNotEmpty()) {
                showCommonAlertDialog(
                    resources.getString(R.string.alert),
                    getString(
                        R.string.select_meeting_room_not_available,
                        sharedVM.roomName.value
                    ),
                    positionListener = {

                    }
                )
                return
            }
        }
        if (fileImgList.size + fileVideoList.size > 0) {
            uploadFile(fileImgList, fileVideoList)
        } else {
            submit2()
        }
    }

    /**
     * Builds the create or update request from the shared view model, adapters and uploaded files.
     */
    private fun submit2() {
        val meetingMemberList = mutableListOf<CreateNewScheduleReq.ScheduleMember>()
        var meetingMemberSequence = 0
        // Members are numbered 0, 1, 2 in adapter order. The cast throws if the adapter holds
        // anything other than ContactUserBean.
        meetingMemberAdapter.data.forEach {
            val member = it as ContactUserBean
            meetingMemberList.add(
                CreateNewScheduleReq.ScheduleMember(
                    member.tenantId,
                    member.userId,
                    member.scheduleEmail,
                    member.isMeetingRemindSelect(),
                    meetingMemberSequence++
                )
            )
        }
        val knownMemberList = mutableListOf<CreateNewScheduleReq.ScheduleMember>()
        var knownMemberSequence = 0
        knownMemberAdapter.data.forEach {
            val member = it as ContactUserBean
            knownMemberList.add(
                CreateNewScheduleReq.ScheduleMember(
                    member.tenantId,
                    member.userId,
                    member.scheduleEmail,
                    member.isMeetingRemindSelect(),
                    knownMemberSequence++
                )
            )
        }

        // Clones so the all-day adjustments below never change the calendars held by the shared
        // view model.
        val startCalendar = sharedVM.selectStartCalendar.value.clone() as Calendar
        val endCalendar = sharedVM.selectEndCalendar.value.clone() as Calendar
        val startTime: String?
        val endTime: String?
        if (sharedVM.isAllDay.value) {
            // All-day stretches the range to the whole dates: 14:30 to 16:00 becomes 00:00 on the
            // start date to 23:59 on the end date. Seconds and milliseconds are left unchanged.
            startCalendar.set(Calendar.HOUR_OF_DAY, 0)
            startCalendar.set(Calendar.MINUTE, 0)
            endCalendar.set(Calendar.HOUR_OF_DAY, 23)
            endCalendar.set(Calendar.MINUTE, 59)
            startTime = ScheduleTimezoneUtil.localCalendarToScheduleString(
                startCalendar,
                sharedVM.scheduleType.value
            )
            endTime = ScheduleTimezoneUtil.localCalendarToScheduleString(
                endCalendar,
                sharedVM.scheduleType.value
            )
        } else {
            // Timed events use the strings already kept in the view model, not the calendars
            // above.
            startTime = sharedVM.startTime
            endTime = sharedVM.endTime
        }

        val uploadImgFileResps: MutableList<UploadFileResp> = mutableListOf()
        val uploadVideoFileResps: MutableList<UploadFileResp> = mutableListOf()
        val uploadUnitFileResps: MutableList<UploadFileResp> = mutableListOf()
        if (uploadFileList.isNotEmpty()) {
            for (it in uploadFileList) {
                val fileType = it.fileType
                // Anything whose fileType lacks "image", including a null fileType, goes into the
                // video list.
                if (fileType?.contains("image") == true)
                    uploadImgFileResps.add(it)
                else
                    uploadVideoFileResps.add(it)
            }
        }
        // Copy mode re-sends the source event's existing files with fixed MIME types and
        // extensions. A missing URL becomes an empty string.
        if (sharedVM.isCopyMode.value) {
            sharedVM.imageList.forEach {
                uploadImgFileResps.add(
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
                uploadVideoFileResps.add(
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
                Log.e(TAG, "submit2: " + toJson(it))
                uploadUnitFileResps.add(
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


        var subject: String = sharedVM.theme.value
        // An empty theme is sent as the no-subject text, never as an empty subject.
        if (subject.isEmpty()) {
            subject = getString(R.string.no_subject)
        }
        // 准备会议室列表
        val meetingRoomList = sharedVM.selectedMeetingRooms.value.mapIndexed { index, room ->
            CreateNewScheduleReq.MeetingRoom(
                meetingRoomId = room.roomId,
                meetingRoomTenantId = room.roomTenantId,
                rank = index
            )
        }.toMutableList()
        // The first selected room is the primary one for the single-room fields, with 0 when none
        // is selected. The full list goes in scheduleMeetingRoomDTOS, ranked by selection order.
        val selectedRoom = sharedVM.selectedMeetingRooms.value.firstOrNull()
        // A copy of an existing event is created as a new schedule, never sent as an update.
        if (sharedVM.isEditMode.value && !sharedVM.isCopyMode.value) {
            //编辑
            val imageListEdit: String?
            val videoListEdit: String?
            val unitListEdit: String?
            imageListEdit = if(sharedVM.imageList.isNotEmpty()) FileListSerializer.serialize(sharedVM.imageList) else null
            videoListEdit = if(sharedVM.videoList.isNotEmpty()) FileListSerializer.serialize(sharedVM.videoList) else null
            unitListEdit = if(sharedVM.netUnitFileList.isNotEmpty()) FileListSerializer.serialize(sharedVM.netUnitFileList) else null
            // In edit mode editData and its scheduleId, scope and startTime must be set, or the !!
            // calls throw. recurringDate comes from the event's stored start, not the newly picked
            // one.
            requestScheduleViewModel.updateSchedule(
                scheduleTypeId = sharedVM.scheduleTypeId.value,
                scheduleType = sharedVM.scheduleType.value,
                scheduleTenantId = sharedVM.specificCalendar.value?.tenantId ?: 0,
                uploadImgFileResps = uploadImgFileResps,
                uploadVideoFileResps = uploadVideoFileResps,
                imageList = imageListEdit,
                videoList = videoListEdit,
                unitList = unitListEdit,
                scheduleId = editData?.scheduleId!!,
                operateType = editData?.scope!!,
                recurringDate = ScheduleTimezoneUtil.serverToBeijingDateString(editData?.startTime!!),
                targetCalendarId = sharedVM.specificCalendar.value?.calendarId,
                sourceCalendarId = editData?.calendarId,
                subject = subject,
                reservationPersonList = null,
                scheduleMemberList = meetingMemberList,
                scheduleFollowerList = knownMemberList,
                startTime = startTime,
                startTimeFileName = null,
                endTime = endTime,
                endTimeFileName = null,
                isAllDay = sharedVM.isAllDay.value,
                meetingRoomId = selectedRoom?.roomId ?: 0,
                meetingRoomTenantId = selectedRoom?.roomTenantId ?: 0,
                meetingRoomAddress = sharedVM.place.value,
                calendarDescription = sharedVM.description.value,
                alarmTime = sharedVM.remind,
                repeatRule = sharedVM.selectRepeatBean.value.repeatEnum.type,
                repeatRuleOld = sharedVM.oldRepeat,
                busyFreeStatus = if (sharedVM.isBusy.value) 1 else 0,
                repeatEndTime = sharedVM.selectRepeatBean.value.endTime,
                emailOtherParticipants = sharedVM.isEmailNotice.value,
                organizerId= sharedVM.organizerId.get(),
                organizerTenantId = sharedVM.organizerTenantId.value,
                meetingSetDTO = if (sharedVM.scheduleType.value == 6) CreateNewScheduleReq.MeetingSetting(
                    mutedWhenEnterType = sharedVM.currentMuteType,
                    alertType = sharedVM.currentRemind,
                    useHd = 1,
                    enterPsw = sharedVM.meetingPsw,
                    needEnterPsw = sharedVM.meetingPsw.isNotEmpty()
                ) else null,
                scheduleMeetingRoomDTOS = meetingRoomList,
                allowAddMeetingRoom = sharedVM.allowAddMeetingRoom.value
            )
        } else {
            //新建
            requestScheduleViewModel.newSchedule(
                scheduleTypeId = sharedVM.scheduleTypeId.value,
                scheduleType = sharedVM.scheduleType.value,
                scheduleTenantId = sharedVM.specificCalendar.value?.tenantId ?: 0,
                uploadImgFileResps = uploadImgFileResps,
                uploadVideoFileResps = uploadVideoFileResps,
                unitList = uploadUnitFileResps,
                targetCalendarId = sharedVM.specificCalendar.value?.calendarId,
                subject = subject,
                reservationPersonList = null,
                scheduleMemberList = meetingMemberList,
                scheduleFollowerList = knownMemberList,
                startTime = startTime,
                startTimeFileName = null,
                endTime = endTime,
                endTimeFileName = null,
                isAllDay = sharedVM.isAllDay.value,
                meetingRoomId = selectedRoom?.roomId ?: 0,
                meetingRoomTenantId = selectedRoom?.roomTenantId ?: 0,
                meetingRoomAddress = sharedVM.place.value,
                calendarDescription = sharedVM.description.value,
                alarmTime = sharedVM.remind,
                repeatRule = sharedVM.selectRepeatBean.value.repeatEnum.type,
                busyFreeStatus = if (sharedVM.isBusy.value) 1 else 0,
                repeatEndTime = sharedVM.selectRepeatBean.value.endTime,
                emailOtherParticipants = sharedVM.isEmailNotice.value,
                organizerId= sharedVM.organizerId.get(),
                organizerTenantId = sharedVM.organizerTenantId.value,
                meetingSetDTO = if (sharedVM.scheduleType.value == 6) CreateNewScheduleReq.MeetingSetting(
                    mutedWhenEnterType = sharedVM.currentMuteType,
                    alertType = sharedVM.currentRemind,
                    useHd = 1,
                    enterPsw = sharedVM.meetingPsw,
                    needEnterPsw = sharedVM.meetingPsw.isNotEmpty()
                ) else null,
                scheduleMeetingRoomDTOS = meetingRoomList,
                allowAddMeetingRoom = sharedVM.allowAddMeetingRoom.value
            )
        }

    }

    /**
     * Does nothing when the parent is not a ChildSwitcher. requireParentFragment throws if there
     * is no parent at all.
     */
    private fun switchScheduleType(type: Int, editData: ScheduleDetailResp?) {
        // 使用父 Fragment 实现回调
        (requireParentFragment() as? ChildSwitcher)?.replaceChildFragment(type, editData)
    }


    /**
     * Keeps members of myList that are in targetList or have a non-empty scheduleEmail, then
     * appends targetList members not already present. Matching uses equals. With my [A, B (email)]
     * and target [A, C], the result is [A, B, C]. Mutates myList and returns the same instance.
     */
    private fun syncListByAnother(
        myList: MutableList<ContactUserBean>,
        targetList: List<ContactUserBean>
    ): MutableList<ContactUserBean> {
        // 同步我的列表
        val mySyncedList = myList.filter { member ->
            targetList.contains(member) || member.scheduleEmail.isNotEmpty()
        }.toMutableList()

        // 同步目标列表
        val targetSyncedList = targetList.filter { member ->
            !myList.contains(member)
        }.toMutableList()

        // 返回修改后的我的列表
        myList.clear()
        // Both filtered lists are copies, so clearing myList first does not empty them.
        myList.addAll(mySyncedList + targetSyncedList)
        return myList

    }

    /**
     * Mirrors the first selected room into the single-room fields. With no rooms those fields
     * reset to the placeholder name, empty tenant data and a null idle response.
     */
    private fun syncPrimaryMeetingRoomFromList() {
        val primary = sharedVM.selectedMeetingRooms.value.firstOrNull()
        if (primary == null) {
            sharedVM.setRoomId(0)
            sharedVM.setRoomTenantId(0)
            sharedVM.updateRoomName(getString(R.string.select_meeting_room))
            sharedVM.updateRoomTenantName("")
            sharedVM.updateRoomTenantColor("")
            sharedVM.setMeetingRoomIdleResp(null)
            return
        }
        sharedVM.setRoomId(primary.roomId)
        sharedVM.setRoomTenantId(primary.roomTenantId)
        sharedVM.updateRoomName(primary.roomName)
        sharedVM.updateRoomTenantName(primary.roomTenantName)
        sharedVM.updateRoomTenantColor(primary.roomTenantColor)
        sharedVM.setMeetingRoomIdleResp(
            MeetingRoomIdleResp(
                roomId = primary.roomId,
                roomTenantId = primary.roomTenantId,
                roomName = primary.roomName
            )
        )
    }

    /**
     * A missing file ends the loading state with a message and nothing is queued.
     */
    private fun uploadBigFile(filePath: String, fileType: Int) {
        val file = File(filePath)
        if (!file.exists()) {
            dismissLoading()
            val msg: String = getString(R.string.file_not_found)
            showToast(msg)
            return
        }
        FileCutUtil(file).cut(object : FileCutUtil.OnFileCutCallBack {
            override fun onSuccess(cutDir: String, chunkSize: Int) {
                //生成切片list
                val fileChunkList = mutableListOf<String>()
                // Chunks are named by index, so chunkSize 3 gives "0", "1", "2".
                for (i in 0 until chunkSize) {
                    fileChunkList.add(i.toString())
                }
                // Keyed by path, so starting the same file again replaces its earlier entry.
                mBigFileUploadTaskQueue[filePath] =
                    BigFileUploadBean(filePath, file.length(), fileType, cutDir, fileChunkList)
                // A null tenantId is sent as 0.
                requestFileUploadViewModel.chunkRequestUploadFile(
                    file.name, chunkSize, file.length(), filePath,
                    tenantId = sharedVM.tenantId.get() ?: 0
                )
            }

            override fun onFail() {
                MainThreadRunner.runOnBackgroundThread {
                    dismissLoading()
                    val msg = getString(R.string.slice_failed)
                    showToast(msg)
                }
            }

        })
    }
}
