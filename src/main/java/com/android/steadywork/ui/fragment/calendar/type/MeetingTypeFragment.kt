package com.android.steadywork.ui.fragment.calendar.type

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.data.model.bean.calendar.CalendarFestivalTypeModelListBaseResp
import com.android.steadywork.data.model.bean.calendar.CreateNewScheduleReq
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailFileBean
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.data.model.bean.contact.SelectedUserBean
import com.android.steadywork.data.model.bean.resp.UploadFileResp
import com.android.steadywork.data.model.bean.subscription.BusyListReq
import com.android.steadywork.data.model.bean.subscription.StartAndEndTimeReq
import com.android.steadywork.data.model.bean.upload.BigFileUploadBean
import com.android.steadywork.databinding.FragmentNewMeetingTypeBinding
import com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel
import com.android.steadywork.ui.fragment.calendar.OrganizerCalendarMode
import com.android.steadywork.ui.fragment.calendar.ScheduleFormCalendarOrganizerCoordinator
import com.android.steadywork.viewmodel.request.RequestCalendarViewModel
import com.android.steadywork.viewmodel.request.RequestFileUploadViewModel
import com.android.steadywork.viewmodel.request.RequestScheduleViewModel
import com.im.imsdk.utils.MD5Utils
import com.tencent.qcloud.tuicore.util.FileUtil
import com.tencent.qcloud.tuikit.tuichat.TUIChatService
import com.tencent.qcloud.tuikit.tuichat.component.file.FileViewActivity
import u7.c_2
import java.io.File
import java.util.Calendar

class MeetingTypeFragment: BaseFragment<NewScheduleShareViewModel, FragmentNewMeetingTypeBinding>(), View.OnClickListener{
    companion object {
        /**
         * Without data the fragment opens as a new meeting; with it, the bundle carries the
         * schedule under the key "data".
         */
        fun newInstance(data: ScheduleDetailResp? = null): MeetingTypeFragment {
            val args = Bundle()
            if (data != null) {
                args.putSerializable("data", data)
            }
            val fragment = MeetingTypeFragment()
            fragment.arguments = args
            return fragment
        }
    }
    private var editData : ScheduleDetailResp? = null
    private var isCollapse : Boolean = false

    /**
     * Scoped to the parent fragment so that sibling form fragments read and write the same
     * schedule state.
     */
    private val sharedVM: NewScheduleShareViewModel by viewModels({ requireParentFragment() })
    private var selectUserListObserver: Observer<SelectedUserBean?>? = null

    private var tvTime : TextView? = null
    private var tvDay : TextView? = null
    private var isChooseDay:Boolean = true
    private var chooseTimeDialogIsStart = true
    private var chooseTimeDialogDraftCalendar: Calendar? = null

    /**
     * Lazy because it needs editData and the binding, which are only usable after the fragment has
     * been created.
     */
    private val calendarOrganizerCoordinator by lazy {
        ScheduleFormCalendarOrganizerCoordinator(
            sharedVM, editData, OrganizerCalendarMode.Meeting,
            { checkHaveThisScheduleType(it) }
        ) { tenantId ->
            mDatabind.tvOrganizerCompany.setTagText(TenantUtil.getTenantNameById(tenantId, true))
            mDatabind.tvOrganizerCompany.setTagColor(TenantUtil.getColorByTenantId(tenantId))
        }
    }



    private var timePickerView: c_2? = null

    /**
     * Only calendar types flagged isNew are offered, read from the cache once when the fragment is
     * constructed.
     */
    private var calendarTypeBeanList: MutableList<CalendarFestivalTypeModelListBaseResp> = CacheUtil.getCalendarTypeList().filter { it.isNew }.toMutableList()

    private var uploadFileList: MutableList<UploadFileResp> = mutableListOf()

    private val requestCalendarViewModel: RequestCalendarViewModel by viewModels()
    private val requestScheduleViewModel: RequestScheduleViewModel by viewModels()
    private val requestFileUploadViewModel: RequestFileUploadViewModel by viewModels()

    private val scheduleFileAdapter by lazy { ScheduleFileAdapter() }
    private val scheduleNetFileAdapter by lazy { ScheduleNetFileAdapter() }
    private val meetingMemberAdapter by lazy { MeetingMemberAdapter() }
    private val knownMemberAdapter by lazy { MeetingMemberAdapter() }
    private val selectedMeetingRoomAdapter by lazy { SelectedMeetingRoomAdapter() }

  

    private fun bindDeviceTimezoneLabel() {
        val tzLabel = com.android.steadywork.app.util.ScheduleTimezoneUtil.formatDeviceGmtOffset()
        mDatabind.tvStartTimezone.text = tzLabel
        mDatabind.tvEndTimezone.text = tzLabel
        mDatabind.tvDurationTimezone.text = tzLabel
    }

    // Register ActivityResultLauncher for contact selection
    private val selectMeetingResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            checkSelectUserState()
        }
    }

    // Register ActivityResultLauncher for calendar selection
    private val selectCalendarResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val isReselect: Boolean = result.data?.getBooleanExtra("isReselect", false) ?: false
            val selectedIds = result.data?.getIntegerArrayListExtra("selectedIds")

            if (isReselect && selectedIds != null) {
                // The current calendar id is appended so the returned selection always contains
                // it.
                selectedIds.add(sharedVM.getCalendarId())
                sharedVM.setCalendarTypeBeanList(selectedIds)
                // The displayed name is built from the first three calendar entries only; for
                // example, five selected ids yield three names.
                sharedVM.setCalendarName(CacheUtil.getCalendarTypeNameByIds(sharedVM.getCalendarTypeBeanList().value?.filterIndexed { index, item -> (index < 3) }))
            }
        }
    }

    // Register ActivityResultLauncher for meeting room selection 
    private val setMeetingResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            checkSelectMeetingRoomState()
        }
    }

    // Register ActivityResultLauncher for checking busy people by time range 
    private val busyPeopleResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val selectTimePair = result.data?.getSerializableExtra("selectTimePair") as Pair<Calendar, Calendar>?
            selectTimePair?.let {
                sharedVM.setSelectStartCalendar(it.first)
                sharedVM.setSelectEndCalendar(it.second)
                checkSelectMeetingRoomState()

                // A range picked on the busy-people screen always has explicit start and end
                // times, so all-day is cleared and the end-time row replaces the duration row.
                sharedVM.isAllDay = false
                mDatabind.clEndTime.visibility = View.VISIBLE
                mDatabind.clDuration.visibility = View.GONE
            }
        }
    }

    private val selectOrganizerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            calendarOrganizerCoordinator.handleSelectOrganizerResult(result.data)
        }
    }

    private val mBigFileUploadTaskQueue = HashMap<String, BigFileUploadBean>()
    private val mBigFilePathToUrl = HashMap<String, UploadFileResp>()

    private fun checkSelectMeetingRoomState() {
        // Room busy state is only requested when at least one room is selected; a missing tenant
        // id is sent as 0.
        if (sharedVM.selectedMeetingRooms.value.isNotEmpty()) {
            requestCalendarViewModel.getMeetingRoomBusy(
                StartAndEndTimeReq(sharedVM.startTime, sharedVM.endTime, editData?.scheduleId),
                sharedVM.tenantId.get() ?: 0
            )
        }
    }

    private fun checkSelectUserState() {
        Log.e(TAG, "checkSelectUserState: getUserBusy")
        // With no members, no busy request is made.
        if (meetingMemberAdapter.data.isNotEmpty()) {
            val list = ArrayList<CreateNewScheduleReq.ScheduleMember>()
            // Members with a schedule e-mail are left out of the busy check
            meetingMemberAdapter.data.forEachIndexed { index, bean ->
                if (bean.scheduleEmail.isEmpty()) {
                    // The index is the member's position in the full adapter list, so skipped
                    // e-mail members leave gaps: members at 0 and 2 keep indexes 0 and 2.
                    list.add(CreateNewScheduleReq.ScheduleMember(bean.tenantId, bean.userId, null, false, index))
                }
            }
            requestCalendarViewModel.getUserBusy(
                BusyListReq(
                    list,
                    sharedVM.startTime,
                    sharedVM.endTime,
                    if (sharedVM.isCopyMode.value) "" else editData?.scheduleId
                ),
                sharedVM.tenantId.get() ?: 0
            )
        }
    }

    /**
     * Resets every room field to its empty default: ids 0, placeholder name, blank tenant name and
     * colour.
     */
    private fun clearSelectedMeetingRooms() {
        sharedVM.setSelectedMeetingRooms(ArrayList())
        sharedVM.setMeetingRoomIdleResp(null)
        sharedVM.setRoomId(0)
        sharedVM.setRoomTenantId(0)
        sharedVM.updateRoomName(getString(R.string.select_meeting_room))
        sharedVM.updateRoomTenantName("")
        sharedVM.updateRoomTenantColor("")
        mDatabind.tvMeetingCompany.visibility = View.GONE
    }

    private fun clickFile(bean: ScheduleDetailFileBean) {
        val info = FileViewActivity.FileViewInfo()
        // The message id is derived from the URL's hash, so the same URL always maps to the same
        // id.
        info.msgId = bean.fileUrlWithDomain.hashCode().toString()
        info.fileName = bean.fileName
        info.fileSize = bean.fileSize
        // The UUID is hashed from the file name, not its content, so files with equal names share
        // a UUID.
        info.fileUUID = MD5Utils.getFileMD5String(bean.fileName)
        info.fileUrl = bean.fileUrlWithDomain
        val scheduleDir = File("${context?.filesDir?.absolutePath}/files/schedule")
        info.filePath = "${scheduleDir.path}/${bean.fileName}"
        // Open the local copy when it is already fully downloaded
        val file = File(info.filePath)
        // A file name containing path segments could resolve outside the schedule directory, so
        // anything whose canonical path is not inside it is silently ignored.
        if (!file.canonicalPath.startsWith(scheduleDir.canonicalPath + File.separator)) {
            return
        }
        // A local copy counts as complete only when its length equals the reported size; a partial
        // or stale file falls through to the viewer activity.
        if (file.exists() && file.length() == info.fileSize) {
            FileUtil.openFile(info.filePath, info.fileName)
            return
        }
        val intent = Intent(context, FileViewActivity::class.java)
        intent.putExtra("BUNDLE_KEY", info)
        // The activity is started from the application context rather than an Activity, and
        // Android requires FLAG_ACTIVITY_NEW_TASK for that.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        TUIChatService.getAppContext().startActivity(intent)
    }

}
