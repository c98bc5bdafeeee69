package com.android.steadywork.ui.fragment.calendar.type

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.data.model.bean.calendar.CalendarBean
import com.android.steadywork.data.model.bean.calendar.CalendarFestivalTypeModelListBaseResp
import com.android.steadywork.data.model.bean.calendar.CreateNewScheduleReq
import com.android.steadywork.data.model.bean.calendar.MeetingScheduleSaveResp
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailFileBean
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.contact.SelectedUserBean
import com.android.steadywork.data.model.bean.resp.UploadFileResp
import com.android.steadywork.data.model.bean.subscription.BusyListReq
import com.android.steadywork.data.model.bean.upload.BigFileUploadBean
import com.android.steadywork.databinding.FragmentNewBirthdayTypeBinding
import com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel
import com.android.steadywork.ui.fragment.calendar.formatMeetingRoomErrorToast
import com.android.steadywork.viewmodel.request.RequestCalendarViewModel
import com.android.steadywork.viewmodel.request.RequestFileUploadViewModel
import com.android.steadywork.viewmodel.request.RequestScheduleViewModel
import com.android.steadywork.viewmodel.state.EmptyViewModel
import com.im.imsdk.utils.MD5Utils
import com.tencent.qcloud.tuicore.util.FileUtil
import com.tencent.qcloud.tuikit.tuichat.TUIChatService
import com.tencent.qcloud.tuikit.tuichat.component.file.FileViewActivity
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.state.ResultState
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import u7.c_2

private const val key_resp: String = "data"

class BirthdayTypeFragment : BaseFragment<EmptyViewModel, FragmentNewBirthdayTypeBinding>(),
    View.OnClickListener {

    private var isChooseDay: Boolean = true

    /**
     * Scoped to the parent fragment, so every fragment under the same parent shares this state.
     * Throws if the fragment is not hosted inside another fragment.
     */
    private val sharedVM: NewScheduleShareViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val requestCalendarViewModel: RequestCalendarViewModel by viewModels()
    private val requestScheduleViewModel: RequestScheduleViewModel by viewModels()

    private var tvTime: TextView? = null
    private var tvDay: TextView? = null


    private var calendarBeanList: MutableList<CalendarBean> = mutableListOf()
    private var organizerBeanList: MutableList<CalendarBean> = mutableListOf()

    //原始备份
    private var originCalendarBeanList: MutableList<CalendarBean> = mutableListOf()

    /**
     * Starts with only the cached types marked new. A selection from the type picker replaces the
     * list entirely.
     */
    private var calendarTypeBeanList: MutableList<CalendarFestivalTypeModelListBaseResp> =
        CacheUtil.getCalendarTypeList().filter { it.isNew }.toMutableList()

    private val requestFileUploadViewModel: RequestFileUploadViewModel by viewModels()
    private var uploadFileList: MutableList<UploadFileResp> = mutableListOf()

    private var editData: ScheduleDetailResp? = null


    private var timePickerView: c_2? = null

    private var selectUserListObserver: Observer<SelectedUserBean>? = null

    private val scheduleFileAdapter: ScheduleFileAdapter by lazy { ScheduleFileAdapter() }
    private val scheduleNetFileAdapter: ScheduleNetFileAdapter by lazy { ScheduleNetFileAdapter() }
    private val meetingMemberAdapter: MeetingMemberAdapter by lazy { MeetingMemberAdapter() }
    private val knownMemberAdapter: MeetingMemberAdapter by lazy { MeetingMemberAdapter() }

    private var isCollapse: Boolean = false

    companion object {
        fun newInstance(resp: ScheduleDetailResp? = null) = BirthdayTypeFragment().apply {
            arguments = Bundle().apply {
                // Without a detail, the arguments bundle stays empty and key_resp is absent.
                if (resp != null) {
                    putSerializable(key_resp, resp)
                }
            }
        }
    }


    private var distinctList: ArrayList<ContactUserBean> = ArrayList()

    private val selectMeetingResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val roomBean: SelectMeetingRoomBean? =
                    result.data?.getSerializableExtra("selectMeetingRoom") as? SelectMeetingRoomBean
                if (roomBean != null) {
                    sharedVM.setRoomId(roomBean.roomId)
                    sharedVM.setRoomTenantId(roomBean.tenantId)
                    val meetingOption = StringBuilder()
                    meetingOption.append(roomBean.roomName)
                    sharedVM.updateRoomName(meetingOption.toString())
                } else {
                    // Returning OK without a room clears the room back to the unselected state
                    // instead of keeping the previous one.
                    sharedVM.setRoomId(0)
                    sharedVM.setRoomTenantId(0)
                    val roomNames = getString(R.string.select_meeting_room)
                    sharedVM.updateRoomName(roomNames)
                }
            }
        }

    //选择日历类型
    private val selectCalendarResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val selectData: ArrayList<CalendarFestivalTypeModelListBaseResp>? =
                    result.data?.getSerializableExtra(SelectCalendarTypeActivity.sp_key_list) as? ArrayList<CalendarFestivalTypeModelListBaseResp>
                if (selectData != null) {
                    // A null or wrongly typed result leaves the current types untouched.
                    calendarTypeBeanList = selectData.toMutableList()
                    adapterCalendar.setList(calendarTypeBeanList)
                }
            }
        }

    private val setMeetingResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val isAutoMatch: Boolean =
                    result.data?.getBooleanExtra("isAutoMatch", false) ?: false
                //更新会议室信息
                val meetingOption = StringBuilder()
                if (isAutoMatch) {
                    meetingOption.append(getString(R.string.auto_match_room))
                    sharedVM.setAutoRoom(true)
                } else {
                    sharedVM.setAutoRoom(false)
                }
                // Throws if the meeting flag was never set in the shared view model.
                if (sharedVM.getIsMeeting().value!!) {
                    meetingOption.append("\n")
                        .append(getString(R.string.meeting_time_before, sharedVM.editReminder))

                } else {
                    meetingOption.append("\n")
                        .append(getString(R.string.meeting_time_after, sharedVM.editReminder))
                }
                sharedVM.updateAutoMatchAndMeeting(
                    eventViewModel.meetingSwitchState,
                    meetingOption.toString()
                )
            }
        }

    private val busyPeopleResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val selectTimePair = result.data?.getSerializableExtra("selectTimePair")
                if (selectTimePair != null) {
                    val pair = selectTimePair as Pair<Calendar, Calendar>
                    sharedVM.setSelectStartCalendar(pair.first)
                    sharedVM.setSelectEndCalendar(pair.second)
                    // A slot picked from the busy view has concrete start and end times, so the
                    // schedule can no longer be all-day.
                    sharedVM.setAllDay(false)
                }
            }
        }

    private val selectOrganizerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: ArrayList<CalendarBean>? =
                    result.data?.getSerializableExtra(SelectCalendarActivity.sp_key_list) as? ArrayList<CalendarBean>

                if (data != null) {
                    // Replaces the organizers wholesale with the picker's result. A null result
                    // keeps the current list.
                    organizerBeanList = data.toMutableList()
                    adapterOrganizer.setList(organizerBeanList)
                }
            }
        }

    private val mBigFileUploadTaskQueue = HashMap<String, BigFileUploadBean>()
    private val mBigFilePathToUrl = HashMap<String, UploadFileResp>()

    private fun checkSelectUserState() {
        Log.e(TAG, "checkSelectUserState: getUserBusy")
        // With no members, no busy request is sent.
        if (meetingMemberAdapter.data.isNotEmpty()) {
            val list = ArrayList<CreateNewScheduleReq.ScheduleMember>()
            // members without a schedule e-mail are checked, keeping their position in the list
            meetingMemberAdapter.data.forEachIndexed { index, contactUserBean ->
                if (contactUserBean.scheduleEmail.isEmpty()) {
                    list.add(
                        CreateNewScheduleReq.ScheduleMember(
                            contactUserBean.tenantId,
                            contactUserBean.userId,
                            null,
                            false,
                            index
                        )
                    )
                }
            }
            // index is the member's position in the full adapter list, not in this filtered list.
            // With members [A with e-mail, B, C], B is sent as 1 and C as 2. The tenant id falls
            // back to 0 when unset.
            requestCalendarViewModel.getUserBusy(
                BusyListReq(
                    list,
                    sharedVM.anniversaryStartTime,
                    sharedVM.anniversaryEndTime,
                    if (sharedVM.isCopyMode.value) {
                        ""
                    } else {
                        // A copy is saved as a new schedule, so the id of the schedule being
                        // edited is passed only outside copy mode.
                        editData?.scheduleId
                    }
                ),
                sharedVM.tenantId.get() ?: 0
            )
        }
    }

    private fun clickFile(scheduleDetailFileBean: ScheduleDetailFileBean) {
        val scheduleDir = File(context?.filesDir?.absolutePath + "/files/schedule/")
        val localFile = File(scheduleDir, File(scheduleDetailFileBean.fileName).name)
        // File(...).name drops any directory part of the server name, but a bare ".." still
        // resolves to the parent of the schedule directory; only files whose canonical parent is
        // exactly that directory are opened, and anything else is ignored.
        if (localFile.canonicalFile.parentFile != scheduleDir.canonicalFile) {
            return
        }
        var fileInfo = FileViewActivity.FileViewInfo().apply {
            // The id comes from the URL's hash, so reopening the same URL gives the same id.
            this.msgId =
                scheduleDetailFileBean.fileUrlWithDomain.hashCode().toString() + ""
            this.fileName = scheduleDetailFileBean.fileName
            this.fileSize = scheduleDetailFileBean.fileSize
            this.fileUUID = MD5Utils.getFileMD5String(scheduleDetailFileBean.fileName)
            this.fileUrl = scheduleDetailFileBean.fileUrlWithDomain
            this.filePath = localFile.path
        }
        val file = File(fileInfo.filePath)
        // A local copy whose length differs from fileSize counts as incomplete, so it goes through
        // the download viewer rather than being opened. A missing file takes the same path.
        if (!file.exists() || file.length() != fileInfo.fileSize) {
            val i = Intent(getContext(), FileViewActivity::class.java)
            i.putExtra("BUNDLE_KEY", fileInfo)
            // Started from the application context rather than an activity, which requires a new
            // task.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            TUIChatService.getAppContext().startActivity(i)
        } else {
            FileUtil.openFile(fileInfo.filePath, fileInfo.fileName)
        }
    }

    // sources 0 and 3 update the meeting members, source 4 updates the known members
    private fun onSelectedUserChanged(bean: SelectedUserBean) {
        if (bean.source == 0 || bean.source == 3) {
            val list = ArrayList<ContactUserBean>()
            if (bean.source == 3) {
                // Source 3 merges the incoming list with the current members through
                // syncListByAnother instead of replacing them.
                list.addAll(syncListByAnother(meetingMemberAdapter.data, bean.contactUserBeans))
            } else {
                // keep the reminder choice of members that were already selected
                val oldMembers = meetingMemberAdapter.data.associateBy { it.userId }
                for (user in bean.contactUserBeans) {
                    val oldMember = oldMembers[user.userId]
                    if (oldMember != null) {
                        user.isMeetingRemindSelect = oldMember.isMeetingRemindSelect
                    }
                }
                list.addAll(bean.contactUserBeans)
            }
            sharedVM.setMemberListExclusive(list)
            // Cleared once applied, so the same selection is not applied again.
            eventViewModel.selectUserList.clear()
            mDatabind.rvMeetingMember.isVisible = list.isNotEmpty()
            mDatabind.tvMemberCount.isVisible = list.isNotEmpty()
            mDatabind.tvMemberCount.text = getString(R.string.total_member_count, list.size)
            val innerMemberCount = list.filter { it.scheduleEmail.isEmpty() }.size
            // The busy panel only applies to members without a schedule e-mail, and it stays
            // hidden while collapsed.
            mDatabind.clBusy.isVisible = innerMemberCount > 0 && !isCollapse
        } else if (bean.source == 4) {
            val list = ArrayList<ContactUserBean>()
            list.addAll(bean.contactUserBeans)
            // Source 4 replaces the known members wholesale, and an empty list hides their views.
            sharedVM.setKnownMemberListExclusive(list)
            mDatabind.rvKnownMember.isVisible = list.isNotEmpty()
            mDatabind.tvKnownMemberCount.isVisible = list.isNotEmpty()
        }
    }

    private fun onSaveScheduleResult(resultState: ResultState<MeetingScheduleSaveResp>) {
        parseState(resultState, { resp ->
            val errorToast = formatMeetingRoomErrorToast(resp.meetingRoomError)
            // A save that returns a meeting-room error keeps the screen open. The calendar refresh
            // and finish happen only on a save without one.
            if (errorToast != null) {
                showToast(errorToast)
            } else {
                eventViewModel.refreshCalendar.value = true
                finish()
            }
        }, { error: AppException ->
            // the selected meeting room is no longer available
            if (error.errCode == 233) {
                // Room id, tenant id and placeholder name are reset together, so the shown room
                // never disagrees with the ids.
                sharedVM.setRoomId(0)
                sharedVM.setRoomTenantId(0)
                sharedVM.updateRoomName(getString(R.string.select_meeting_room))
            }
            showToast(error, sharedVM.roomName.value)
        })
    }

}
