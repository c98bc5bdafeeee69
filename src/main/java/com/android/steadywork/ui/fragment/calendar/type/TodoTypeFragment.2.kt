package com.android.steadywork.ui.fragment.calendar.type

import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.data.model.bean.calendar.BusyListBean
import com.android.steadywork.data.model.bean.calendar.BusyMeetingRoomBean
import com.android.steadywork.data.model.bean.calendar.CalendarBean
import com.android.steadywork.data.model.bean.calendar.CalendarFestivalTypeModelListBaseResp
import com.android.steadywork.data.model.bean.calendar.MeetingScheduleSaveResp
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.data.model.bean.resp.UploadFileResp
import com.android.steadywork.data.model.bean.upload.BigFileUploadBean
import com.android.steadywork.data.model.enums.UploadResourceType
import com.android.steadywork.databinding.FragmentNewTodoTypeBinding
import com.android.steadywork.ui.fragment.calendar.formatMeetingRoomErrorToast
import com.android.steadywork.viewmodel.state.EmptyViewModel
import com.im.imsdk.utils.MD5Utils
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.state.ResultState

import java.io.File

class TodoTypeFragment : BaseFragment<EmptyViewModel, FragmentNewTodoTypeBinding>(), View.OnClickListener {

    private var editData: ScheduleDetailResp? = null
    private var originCalendarBeanList: List<CalendarBean> = arrayListOf()
    private var calendarTypeBeanList: List<CalendarFestivalTypeModelListBaseResp> = arrayListOf()
    private var uploadFileList: MutableList<UploadFileResp> = arrayListOf()

    //大文件上传 待任务队列
    private val mBigFileUploadTaskQueue: HashMap<String, BigFileUploadBean> = hashMapOf()

    //大文件上传完成 path，内容
    private val mBigFilePathToUrl: HashMap<String, UploadFileResp> = hashMapOf()

    private fun onMeetingScheduleSaved(fragment: TodoTypeFragment, saveResp: MeetingScheduleSaveResp) {
        formatMeetingRoomErrorToast(saveResp.meetingRoomError)?.let {
            fragment.showToast(it)
            return
        }
        eventViewModel.refreshCalendar.value = true
        eventViewModel.refreshTodoHomeList.value = true
        fragment.finish()
    }

    private fun onScheduleSaveError(fragment: TodoTypeFragment, e: AppException) {
        if (e.errCode == 233) {
            fragment.clearSelectedMeetingRooms()
            fragment.renderMeetingRoomList()
        }
        // The toast is shown for every error code, including after the room reset above, and it is
        // given the current room name.
        fragment.showToast(e, fragment.sharedVM.roomName.value)
    }

    private fun onBusyListState(fragment: TodoTypeFragment, resultState: ResultState<List<BusyListBean>>) {
        fragment.parseState(
            resultState,
            {
                fragment.showBusyState(fragment, it)
            },
            {
                fragment.onBusyListError(fragment, it)
            }
        )
    }

    private fun showBusyState(fragment: TodoTypeFragment, list: List<BusyListBean>) {
        // An empty list leaves clBusy at whatever visibility it already had.
        if (list.isNotEmpty()) {
            fragment.mDatabind.clBusy.visibility = View.VISIBLE
            val busyCount = list.count { bean ->
                bean.busy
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

    private fun onBusyListError(fragment: TodoTypeFragment, e: AppException) {
        fragment.showToast(e)
    }

    private fun onBusyRoomState(fragment: TodoTypeFragment, resultState: ResultState<List<BusyMeetingRoomBean>>) {
        fragment.parseState(
            resultState,
            {
                fragment.updateRoomAvailability(fragment, it)
            },
            {
                fragment.ignoreBusyRoomError(it)
            }
        )
    }

    private fun updateRoomAvailability(fragment: TodoTypeFragment, list: List<BusyMeetingRoomBean>) {
        val busyMap = list.associateBy { it.roomId }
        val selectedRooms = fragment.sharedVM.selectedMeetingRooms.value
        // Rooms missing from the busy response count as free, because only an explicit busy flag
        // marks a room as taken.
        val hasBusyRoom = selectedRooms.any { busyMap[it.roomId]?.busy == true }
        fragment.sharedVM.isSelectRoomAvailable.set(!hasBusyRoom)
        if (hasBusyRoom) {
            // Only the first busy selected room is named, even when several are busy.
            val busyRoomName = selectedRooms.firstNotNullOfOrNull { room -> busyMap[room.roomId]?.takeIf { it.busy }?.name }.orEmpty()
            fragment.sharedVM.updateRoomName(fragment.getString(R.string.x_meeting_room_occupied, busyRoomName))
        } else {
            fragment.syncPrimaryMeetingRoomFromList()
        }
    }

    private fun ignoreBusyRoomError(e: AppException) {
        // Failures of the busy check are ignored
    }

    private fun onCalendarListState(fragment: TodoTypeFragment, resultState: ResultState<List<CalendarBean>>) {
        fragment.parseState(
            resultState,
            {
                fragment.onCalendarListLoaded(fragment, it)
            },
            {
                fragment.onCalendarListError(fragment, it)
            }
        )
    }

    private fun onCalendarListLoaded(fragment: TodoTypeFragment, list: List<CalendarBean>) {
        fragment.originCalendarBeanList = list
        fragment.updateCalendarList()
    }

    private fun onCalendarListError(fragment: TodoTypeFragment, e: AppException) {
        fragment.showToast(e)
    }

    private fun onChunkUploadState(fragment: TodoTypeFragment, result: ResultState<String>) {
        fragment.parseStateAndRequestAttachedParameters(
            result,
            { t, attachment ->
                fragment.onBigFileIdReceived(fragment, t, attachment)

            },
            { t, attachment ->
                fragment.onBigFileIdError(fragment, t, attachment)
            }

        )
    }

    private fun onBigFileIdReceived(fragment: TodoTypeFragment, fileId: String, attachment: Any?) {
        // The attachment is the original file path, which is also the key in the upload queue. A
        // path no longer queued is ignored.
        fragment.mBigFileUploadTaskQueue[attachment as String]?.let {
            it.fileId = fileId
            // Start up to three chunk uploads at once
            val execCount = 2.coerceAtMost(it.chunkList.size)
            // The range is inclusive, so it runs up to execCount + 1 times. With 5 chunks
            // execCount is 2 and three uploads start. With 1 chunk execCount is 1, and the loop
            // stops at the break once that chunk is in flight.
            for (index in 0..execCount) {
                //如果所有 chunk 都上传完了
                val tmpUpLoadingSet =
                    it.chunkList.minus(it.chunkUploadingList.toSet())
                if (tmpUpLoadingSet.isEmpty()) break
                // Chunk names are numeric strings and also the file names inside chunkDir.
                val waitUpload = tmpUpLoadingSet.first().toInt()
                it.chunkUploadingList.add(waitUpload.toString())
                val file = File(it.chunkDir, waitUpload.toString())
                // The attachment "path%%%index" is split again in onChunkUploaded to find the task
                // and chunk. A missing tenant id is sent as 0.
                fragment.requestFileUploadViewModel.chunkUploadFile(it.fileId, waitUpload, "${it.chunkDir}/$waitUpload", MD5Utils.getFileMD5String(file), it.fileType, "${it.filePath}%%%$waitUpload", null, fragment.sharedVM.tenantId.get() ?: 0)
            }
        }
    }

    private fun onBigFileIdError(fragment: TodoTypeFragment, e: AppException, attachment: Any?) {
        fragment.dismissLoading()
        fragment.showToast(e)
    }

    //分片上传
    private fun onChunkUploadResult(fragment: TodoTypeFragment, result: ResultState<Any>) {
        fragment.parseStateAndRequestAttachedParameters(
            result,
            { _, _ ->
            },
            { t, attachment ->
                fragment.onChunkUploadError(fragment, t, attachment)
            },
            null,
            { t, attachment ->
                fragment.onChunkUploaded(fragment, t, attachment)
            }
        )
    }

    private fun onChunkUploadError(fragment: TodoTypeFragment, e: AppException, attachment: Any?) {
        fragment.dismissLoading()
        fragment.showToast(e)
    }

    private fun onChunkUploaded(fragment: TodoTypeFragment, t: Any?, attachment: Any?) {
        // The attachment has the form filePath%%%chunkName. Index 0 is the queue key and index 1
        // is the chunk name.
        val split = (attachment as String).split("%%%")
        val filePath = split[0]
        val waitUpload = split[1]
        fragment.mBigFileUploadTaskQueue[filePath]?.let {
            //上传成功后删除
            it.chunkList.remove(waitUpload)
            it.chunkUploadingList.remove(waitUpload)
            when {
                // The merge starts only after every chunk has reported success. It sends the MD5
                // and name of the whole original file, not of a chunk.
                it.chunkList.isEmpty() -> {
                    //所有分片上传完成，合并文件
                    val file = File(it.filePath)
                    fragment.requestFileUploadViewModel.chunkFileMerge(it.fileId, file.name, MD5Utils.getFileMD5String(file), it.filePath, UploadResourceType.Schedule.type, null, fragment.sharedVM.tenantId.get() ?: 0)
                }

                else -> {
                    // Each finished chunk starts at most one more, so the number of chunks in
                    // flight set at the start is never raised.
                    val tmpUpLoadingSet = it.chunkList minus it.chunkUploadingList.toSet()
                    if (tmpUpLoadingSet.isNotEmpty()) {
                        val waitUpload0 = tmpUpLoadingSet.first().toInt()
                        it.chunkUploadingList.add(waitUpload0.toString())
                        val file0 = File(it.chunkDir, waitUpload0.toString())
                        fragment.requestFileUploadViewModel.chunkUploadFile(it.fileId, waitUpload0, "${it.chunkDir}/$waitUpload0", MD5Utils.getFileMD5String(file0), it.fileType, "${it.filePath}%%%$waitUpload0", null, fragment.sharedVM.tenantId.get() ?: 0)
                    }
                }
            }
        }
    }

    private fun onFileUploadState(fragment: TodoTypeFragment, result: ResultState<UploadFileResp>) {
        fragment.parseStateAndRequestAttachedParameters(
            result,
            { t, attachment ->
                fragment.onFileUploaded(fragment, t, attachment)

            },
            { t, attachment ->
                fragment.onFileUploadError(fragment, t, attachment)

            }
        )
    }

    private fun onFileUploaded(fragment: TodoTypeFragment, resp: UploadFileResp, attachment: Any?) {
        // The task leaves the queue before the next one is chosen, so the same file is not
        // uploaded twice.
        fragment.mBigFilePathToUrl[attachment as String] = resp
        fragment.mBigFileUploadTaskQueue.remove(attachment)
        fragment.uploadFileList.add(resp)

        //开始上传下一个大文件
        if (fragment.mBigFileUploadTaskQueue.isNotEmpty()) {
            // HashMap has no defined key order, so which queued file uploads next is not
            // predictable.
            val first = fragment.mBigFileUploadTaskQueue.keys.first()
            val topTask = fragment.mBigFileUploadTaskQueue[first]
            fragment.uploadBigFile(first, topTask!!.fileType)
        }
        // Single and big-file uploads both add to uploadFileList. Submission happens once the
        // count reaches the number of local files, for example after the third response when there
        // are 3 local files.
        if (fragment.uploadFileList.size == fragment.sharedVM.localFileList.value.size) {
            fragment.submit2()
        }
    }

    private fun onFileUploadError(fragment: TodoTypeFragment, e: AppException, attachment: Any?) {
        fragment.dismissLoading()
        fragment.showToast(e)
    }

    private fun onTypeListState(fragment: TodoTypeFragment, result: ResultState<List<CalendarFestivalTypeModelListBaseResp>>) {
        fragment.parseState(
            result,
            {
                fragment.onTypeListLoaded(fragment, it)

            },
            {
                fragment.onTypeListError(fragment, it)

            }
        )
    }

    private fun onTypeListLoaded(fragment: TodoTypeFragment, list: List<CalendarFestivalTypeModelListBaseResp>) {
        if (list.isNotEmpty()) {
            val keptList = list.filter { bean ->
                bean.isNew && bean.status != 2 && bean.status != 3
            }
            fragment.calendarTypeBeanList = CacheUtil.filterNewScheduleTypeList(keptList.toMutableList())
            // The first type is pre-selected only when creating a new entry (editData is null) and
            // only when scheduleType is 2. In edit mode the existing selection is left alone.
            if (fragment.editData == null && fragment.sharedVM.scheduleType.value == 2) {
                fragment.calendarTypeBeanList[0].newScheduleSelect = true
                fragment.sharedVM.updateScheduleTypeId(list[0].calendarFestivalTypeId)
                fragment.sharedVM.updateScheduleType(list[0].calendarFestivalType)
            }
        }
    }

    private fun onTypeListError(fragment: TodoTypeFragment, e: AppException) {
        fragment.dismissLoading()
        fragment.showToast(e)
    }

    private fun onSingleUploadState(fragment: TodoTypeFragment, result: ResultState<UploadFileResp>) {
        fragment.parseState(
            result,
            {
                fragment.onSingleUploadSuccess(fragment, it)

            },
            {
                fragment.onSingleUploadError(fragment, it)
            }
        )
    }

    private fun onSingleUploadSuccess(fragment: TodoTypeFragment, resp: UploadFileResp) {
        fragment.uploadFileList.add(resp)
        if (fragment.uploadFileList.size == fragment.sharedVM.localFileList.value.size) {
            fragment.submit2()
        }
    }

    private fun onSingleUploadError(fragment: TodoTypeFragment, e: AppException) {
        fragment.dismissLoading()
        fragment.showToast(e)
    }
}
