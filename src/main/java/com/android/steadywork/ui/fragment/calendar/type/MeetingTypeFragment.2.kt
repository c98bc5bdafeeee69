package com.android.steadywork.ui.fragment.calendar.type

import android.view.View
import androidx.core.view.isVisible
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.data.model.bean.calendar.BusyListBean
import com.android.steadywork.data.model.bean.calendar.BusyMeetingRoomBean
import com.android.steadywork.data.model.bean.calendar.MeetingScheduleSaveResp
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.contact.SelectedUserBean
import com.android.steadywork.data.model.bean.resp.UploadFileResp
import com.android.steadywork.data.model.bean.upload.BigFileUploadBean
import com.android.steadywork.data.model.enums.UploadResourceType
import com.android.steadywork.databinding.FragmentNewMeetingTypeBinding
import com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel
import com.android.steadywork.ui.fragment.calendar.formatMeetingRoomErrorToast
import com.im.imsdk.utils.MD5Utils
import com.im.imsdk.utils.ToastUtils
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.state.ResultState
import java.io.File

class MeetingTypeFragment : BaseFragment<NewScheduleShareViewModel, FragmentNewMeetingTypeBinding>(), View.OnClickListener {

    private val mBigFileUploadTaskQueue = HashMap<String, BigFileUploadBean>()

    private fun applySelectedUsers(
        fragment: MeetingTypeFragment,
        bean: SelectedUserBean
    ) {
        // source 0 and 3 fill the meeting members, source 4 the known members
        if (bean.source == 0 || bean.source == 3) {
            val contactUserBeans = ArrayList<ContactUserBean>()
            if (bean.source == 3) {
                contactUserBeans.addAll(fragment.syncListByAnother(fragment.meetingMemberAdapter.data, bean.contactUserBeans))
            } else {
                // Reselected members keep their reminder flag, matched by userId. If the current
                // list has duplicate userIds, the last one wins.
                val existingById = fragment.meetingMemberAdapter.data.associateBy { it.userId }
                bean.contactUserBeans.forEach { selected ->
                    existingById[selected.userId]?.let {
                        selected.isMeetingRemindSelect = it.isMeetingRemindSelect
                    }
                }
                contactUserBeans.addAll(bean.contactUserBeans)
            }
            fragment.sharedVM.setMemberListExclusive(contactUserBeans)
            // The shared selection is cleared once applied, so it is not applied a second time.
            eventViewModel.selectUserList.clear()
            fragment.mDatabind.rvMeetingMember.isVisible = contactUserBeans.isNotEmpty()
            fragment.mDatabind.tvMemberCount.isVisible = contactUserBeans.isNotEmpty()
            fragment.mDatabind.tvMemberCount.text = fragment.getString(R.string.total_member_count, contactUserBeans.size)
            // Members without a scheduleEmail are the ones whose busy state is shown, so the busy
            // row is visible only when at least one exists.
            val nonIMUserList = contactUserBeans.filter { it.scheduleEmail.isEmpty() }
            fragment.mDatabind.clBusy.isVisible = nonIMUserList.isNotEmpty()
        } else if (bean.source == 4) {
            val knownList = ArrayList<ContactUserBean>()
            knownList.addAll(bean.contactUserBeans)
            fragment.sharedVM.setKnownMemberListExclusive(knownList)
            fragment.mDatabind.rvKnownMember.isVisible = knownList.isNotEmpty()
            fragment.mDatabind.tvKnownMemberCount.isVisible = knownList.isNotEmpty()
        }
    }

    // region Save result and busy state

    private fun handleSaveResult(fragment: MeetingTypeFragment,resultState: ResultState<*>) {
        fragment.parseState(
            resultState = resultState,
            onSuccess = { handleSaveSuccess(fragment,it as MeetingScheduleSaveResp) },
            onError = { handleSaveError(fragment,it) })
    }

    private fun handleSaveSuccess(fragment: MeetingTypeFragment,it: MeetingScheduleSaveResp) {
        // A meeting-room error is shown and the save is treated as incomplete. The calendar is not
        // refreshed and the screen stays open.
        formatMeetingRoomErrorToast(it.meetingRoomError)?.let {
            fragment.showToast(it)
            return
        }
        eventViewModel.refreshCalendar.value = true
        fragment.finish()
    }

    private fun handleSaveError(fragment: MeetingTypeFragment,it: AppException) {
        // Error 233 drops the selected rooms and redraws the room list. It still falls through to
        // a toast below.
        if (it.errCode == 233) {
            fragment.clearSelectedMeetingRooms()
            fragment.renderMeetingRoomList()
        }
        if (it.errCode == 314) {
            ToastUtils.showToast(fragment.context?.getString(R.string.app_no_open))
        } else {
            fragment.showToast(it, fragment.sharedVM.roomName.value)
        }
    }

    private fun handleBusyListResult(fragment: MeetingTypeFragment,resultState: ResultState<*>) {
        fragment.parseState(
            resultState = resultState,
            onSuccess = { showBusyState(fragment,it as List<BusyListBean>) },
            onError = { showBusyError(fragment,it) })
    }

    private fun showBusyState(fragment: MeetingTypeFragment,it: List<BusyListBean>) {
        // An empty result leaves the busy row and its text unchanged.
        if (it.isNotEmpty()) {
            fragment.mDatabind.clBusy.isVisible = true
            var busyCount = 0
            it.forEach {
                if (it.busy) {
                    busyCount++
                }
            }
            if (busyCount == 0) {
                fragment.mDatabind.tvBusyState.text = fragment.getString(R.string.all_available)
                fragment.mDatabind.tvBusyState.setTextColor(fragment.resources.getColor(R.color.text_color_327edc))
            } else {
                fragment.mDatabind.tvBusyState.text = fragment.getString(R.string.x_person_are_busy, busyCount)
                fragment.mDatabind.tvBusyState.setTextColor(fragment.resources.getColor(R.color.text_color_FF8021))
            }
        }
    }

    private fun showBusyError(fragment: MeetingTypeFragment,it: AppException) {
        fragment.showToast(it)
    }

    private fun handleRoomBusyResult(fragment: MeetingTypeFragment,resultState: ResultState<*>) {
        fragment.parseState(
            resultState = resultState,
            onSuccess = { updateRoomBusyState(fragment,it as List<BusyMeetingRoomBean>) },
            onError = { ignoreRoomBusyError(it) })
    }

    private fun updateRoomBusyState(fragment: MeetingTypeFragment,it: List<BusyMeetingRoomBean>) {
        val busyRooms = it.associateBy { it.roomId }
        val selectedRooms = fragment.sharedVM.selectedMeetingRooms.value
        // Selected rooms that are missing from the busy result count as available.
        val hasBusyRoom = selectedRooms.any { busyRooms[it.roomId]?.busy == true }
        fragment.sharedVM.isSelectRoomAvailable.set(!hasBusyRoom)
        if (hasBusyRoom) {
            // The name shown is that of the first busy selected room in selection order. It is
            // empty if that room has no name.
            val busyRoomName = selectedRooms.firstNotNullOfOrNull { busyRooms[it.roomId]?.takeIf(BusyMeetingRoomBean::busy)?.name }.orEmpty()
            fragment.sharedVM.updateRoomName(
                fragment.getString(R.string.x_meeting_room_occupied, busyRoomName)
            )
        } else {
            fragment.syncPrimaryMeetingRoomFromList()
        }
    }

    /**
     * A failed room check leaves isSelectRoomAvailable and the room name unchanged.
     */
    private fun ignoreRoomBusyError(it: AppException) = Unit
    // endregion

    // region Organizer calendars
    private fun onSpecificCalendarChanged(fragment: MeetingTypeFragment, calendars: HashMap<*, *>?) {
        if (fragment.sharedVM.specificCalendar.value == null && !calendars.isNullOrEmpty()) {
            // Remote calendars are not loaded yet. applyRemoteCalendars refreshes once they
            // arrive.
            if (fragment.calendarOrganizerCoordinator.remoteCalendars.isEmpty()) return
            fragment.calendarOrganizerCoordinator.refreshFromRemoteCalendars()
        }
    }

    private fun handleRemoteCalendarsResult(fragment: MeetingTypeFragment, resultState: ResultState<*>) {
        fragment.parseState(
            resultState = resultState,
            onSuccess = { applyRemoteCalendars(fragment, it as List<Any>) },
            onError = { showRemoteCalendarsError(fragment, it) }
        )
    }

    private fun applyRemoteCalendars(fragment: MeetingTypeFragment, list: List<Any>) {
        // toMutableList creates a new list, so the coordinator does not hold the result list
        // itself.
        fragment.calendarOrganizerCoordinator.remoteCalendars = list.toMutableList()
        fragment.calendarOrganizerCoordinator.refreshFromRemoteCalendars()
    }

    private fun showRemoteCalendarsError(fragment: MeetingTypeFragment, it: AppException) {
        fragment.showToast(it)
    }
    // endregion

    // region Uploads: chunked upload and merge

    private fun handleFileUploadResult(fragment: MeetingTypeFragment,result: ResultState<*>) {
        fragment.parseStateAndRequestAttachedParameters(
            resultState = result,
            onSuccess = { str, param -> onChunkUploadSuccess(fragment,str, param) },
            onError = { e, param -> onChunkUploadError(fragment,e, param) })
    }

    private fun onChunkUploadSuccess(fragment: MeetingTypeFragment,it: String, param: Any?) {
        // param is the task key, and the cast throws if it is not a String. If the key has no
        // queued task, nothing is uploaded.
        val bigFileUploadBean = fragment.mBigFileUploadTaskQueue[param as String]
        if (bigFileUploadBean != null) {
            bigFileUploadBean.fileId = it
            // starts up to three chunk uploads at once
            for (i in 0..minOf(bigFileUploadBean.chunkList.size, 2)) {
                // The difference is recomputed on each pass because the previous pass added an
                // index to chunkUploadingList. For example, with chunks 0 to 4 the passes start 0,
                // 1 and 2.
                val needUploadList = bigFileUploadBean.chunkList - bigFileUploadBean.chunkUploadingList.toSet()
                if (needUploadList.isEmpty()) break
                // Chunk names must be numeric strings, because toInt throws otherwise. The chunk
                // file on disk is named by the same index.
                val index = needUploadList.first().toInt()
                bigFileUploadBean.chunkUploadingList.add(index.toString())
                val file = File(bigFileUploadBean.chunkDir, index.toString())
                // The attached "filePath%%%index" comes back as param in onChunkMerged, which
                // splits it to find the task and the chunk. A missing tenantId is sent as 0.
                fragment.requestFileUploadViewModel.chunkUploadFile(bigFileUploadBean.fileId, index, "${bigFileUploadBean.chunkDir}/$index", MD5Utils.getFileMD5String(file), bigFileUploadBean.fileType, "${bigFileUploadBean.filePath}%%%$index", tenantId = fragment.sharedVM.tenantId.get() ?: 0)
            }
        }
    }

    private fun onChunkUploadError(fragment: MeetingTypeFragment,e: AppException, param: Any?) {
        // The loading indicator is dismissed on failure, since no further chunk callbacks will
        // arrive to end it.
        fragment.dismissLoading()
        fragment.showToast(e)
    }

    private fun handleChunkResult(fragment: MeetingTypeFragment,result: ResultState<*>) {
        fragment.parseStateAndRequestAttachedParameters(
            resultState = result,
            onSuccess = { _, _ ->  },
            onError = { e, param -> onChunkFailed(fragment,e, param) },
            onRendUpdate = { msg, param -> onChunkMerged(fragment,msg, param) })
    }

    private fun onChunkFailed(fragment: MeetingTypeFragment,e: AppException, param: Any?) {
        fragment.dismissLoading()
        fragment.showToast(e)
    }

    private fun onChunkMerged(fragment: MeetingTypeFragment,msg: Any?, param: Any?) {
        // param has the form "<filePath>%%%<chunkIndex>"
        val fileId = (param as String).split("%%%")[0]
        val chunkIndex = param.split("%%%")[1]
        val bigFileUploadBean = fragment.mBigFileUploadTaskQueue[fileId] ?: return
        // The chunk has finished, so it is removed from both the pending and the in-flight lists.
        // The merge check below depends on chunkList holding only unfinished chunks.
        bigFileUploadBean.chunkList.remove(chunkIndex)
        bigFileUploadBean.chunkUploadingList.remove(chunkIndex)
        // The merge starts only after every chunk has reported back. It sends the MD5 of the whole
        // source file, not of a chunk.
        if (bigFileUploadBean.chunkList.isEmpty()) {
            val file = File(bigFileUploadBean.filePath)
            fragment.requestFileUploadViewModel.chunkFileMerge(fileId = bigFileUploadBean.fileId, fileName = file.name, md5 = MD5Utils.getFileMD5String(file), filePath = bigFileUploadBean.filePath, uploadType = UploadResourceType.Schedule.type, tenantId = fragment.sharedVM.tenantId.get() ?: 0)
        } else {
            val needUploadList = bigFileUploadBean.chunkList - bigFileUploadBean.chunkUploadingList.toSet()
            // Every remaining chunk is already in flight, so nothing new starts here. The last of
            // those completions triggers the merge.
            if (needUploadList.isEmpty()) return
            val index = needUploadList.first().toInt()
            bigFileUploadBean.chunkUploadingList.add(index.toString())
            val file = File(bigFileUploadBean.chunkDir, index.toString())
            fragment.requestFileUploadViewModel.chunkUploadFile(bigFileUploadBean.fileId, index, "${bigFileUploadBean.chunkDir}/$index", MD5Utils.getFileMD5String(file), bigFileUploadBean.fileType, "${bigFileUploadBean.filePath}%%%$index", tenantId = fragment.sharedVM.tenantId.get() ?: 0)
        }
    }

    private fun handleUploadResult(fragment: MeetingTypeFragment,result: ResultState<*>) {
        fragment.parseStateAndRequestAttachedParameters(
            resultState = result,
            onSuccess = { any, param -> handleUploadFileSuccess(fragment,any as UploadFileResp, param) },
            onError = { e, param -> handleUploadFileError(fragment,e, param) })
    }
    // endregion
}
