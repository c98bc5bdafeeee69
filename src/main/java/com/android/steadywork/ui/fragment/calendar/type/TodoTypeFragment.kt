package com.android.steadywork.ui.fragment.calendar.type

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.ScheduleTimezoneUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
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
import com.android.steadywork.data.model.bean.subscription.StartAndEndTimeReq
import com.android.steadywork.data.model.bean.upload.BigFileUploadBean
import com.android.steadywork.databinding.FragmentNewTodoTypeBinding
import com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel
import com.android.steadywork.viewmodel.request.RequestCalendarViewModel
import com.android.steadywork.viewmodel.request.RequestFileUploadViewModel
import com.android.steadywork.viewmodel.request.RequestScheduleViewModel
import com.android.steadywork.viewmodel.state.EmptyViewModel
import com.im.imsdk.utils.MD5Utils
import com.tencent.qcloud.tuicore.util.FileUtil
import com.tencent.qcloud.tuikit.tuichat.TUIChatService
import com.tencent.qcloud.tuikit.tuichat.component.file.FileViewActivity
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState
import picker.TimePickerView
import java.io.File
import java.util.Calendar

class TodoTypeFragment :
    BaseFragment<EmptyViewModel, FragmentNewTodoTypeBinding>(), View.OnClickListener {

    private var chooseTimeDialogDraftCalendar: Calendar? = null
    private var editData: ScheduleDetailResp? = null
    private var selectUserListObserver: Observer<SelectedUserBean>? = null
    private var timePickerView: TimePickerView? = null
    private var tvDay: TextView? = null
    private var tvTime: TextView? = null
    private val sharedVM: NewScheduleShareViewModel by viewModels(ownerProducer = { sharedVmOwner(this) })
    private val requestCalendarViewModel: RequestCalendarViewModel by viewModels()
    private val requestScheduleViewModel: RequestScheduleViewModel by viewModels()
    private val requestFileUploadViewModel: RequestFileUploadViewModel by viewModels()

    /** 本地文件列表 */
    private val scheduleFileAdapter by lazy { createScheduleFileAdapter() }

    /** 网络文件列表 */
    private val scheduleNetFileAdapter by lazy { createScheduleNetFileAdapter() }
    private val meetingMemberAdapter by lazy { createMeetingMemberAdapter() }
    private val knownMemberAdapter by lazy { createKnownMemberAdapter() }
    private val selectedMeetingRoomAdapter by lazy { createSelectedMeetingRoomAdapter() }
    private var isChooseDay = true
    private var chooseTimeDialogIsStart = true
    private var calendarBeanList: MutableList<CalendarBean> = mutableListOf()
    private var organizerBeanList: MutableList<CalendarBean> = mutableListOf()
    private var originCalendarBeanList: MutableList<CalendarBean> = mutableListOf()
    /**
     * Read from the cache once when the fragment is constructed, keeping only types marked isNew.
     */
    private var calendarTypeBeanList: MutableList<CalendarFestivalTypeModelListBaseResp> =
        CacheUtil.getCalendarTypeList().filter { it.isNew }.toMutableList()
    private var uploadFileList: MutableList<UploadFileResp> = mutableListOf()
    private var distinctList: ArrayList<ContactUserBean> = ArrayList()


    /**
     * All four time rows show the same device GMT offset.
     */
    private fun bindDeviceTimezoneLabel() {
        val gmt = ScheduleTimezoneUtil.formatDeviceGmtOffset()
        mDatabind.tvTodoTimezone.text = gmt
        mDatabind.tvStartTimezone.text = gmt
        mDatabind.tvEndTimezone.text = gmt
        mDatabind.tvDurationTimezone.text = gmt
    }

    /** 查询已选会议室在当前时间段的忙闲状态 */
    private fun checkSelectMeetingRoomState() {
        // With no rooms selected, no busy query is sent.
        if (sharedVM.selectedMeetingRooms.value.isNotEmpty()) {
            val startAndEndTimeReq = StartAndEndTimeReq(
                sharedVM.startTime,
                sharedVM.endTime,
                editData?.scheduleId
            )
            requestCalendarViewModel.getMeetingRoomBusy(
                startAndEndTimeReq,
                sharedVM.tenantId.get() ?: 0
            )
        }
    }

    /** 查询参会成员（不含外部邮箱成员）在当前时间段的忙闲状态 */
    private fun checkSelectUserState() {
        // An empty member list sends no query. A list made only of email members still sends one,
        // with an empty list.
        if (meetingMemberAdapter.data.isNotEmpty()) {
            val busyList: MutableList<CreateNewScheduleReq.ScheduleMember> = mutableListOf()
            meetingMemberAdapter.data.forEachIndexed { index, contactUserBean ->
                if (contactUserBean.scheduleEmail.isEmpty()) {
                    busyList.add(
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
            val busyListReq = BusyListReq(
                list = busyList,
                startTime = sharedVM.startTime,
                endTime = sharedVM.endTime,
                scheduleId = if ((sharedVM.isCopyMode.value as Boolean)) "" else editData?.scheduleId,
            )
            requestCalendarViewModel.getUserBusy(
                busyListReq,
                sharedVM.tenantId.get() ?: 0
            )
        }
    }

    /**
     * Puts every room field back to its no-room state, with the label showing the select prompt
     * and the tenant name and colour blank.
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


    private fun clickFile(data: ScheduleDetailFileBean) {
        val fileInfo = FileViewActivity.FileViewInfo()
        // The id comes from the URL's hash, so the same remote file always gets the same msgId.
        fileInfo.msgId = data.fileUrlWithDomain.hashCode().toString()
        fileInfo.fileName = data.fileName
        fileInfo.fileSize = data.fileSize
        fileInfo.fileUUID = MD5Utils.getFileMD5String(data.fileName)
        fileInfo.fileUrl = data.fileUrlWithDomain
        fileInfo.filePath = "${context?.filesDir?.absolutePath}/files/schedule/${data.fileName}"
        val file = File(fileInfo.filePath)
        // A cached copy is opened directly only when it exists and its length equals the reported
        // fileSize. Otherwise FileViewActivity is opened, which also covers a partial or stale
        // copy.
        if (file.exists() && file.length() == fileInfo.fileSize) {
            FileUtil.openFile(fileInfo.filePath, fileInfo.fileName)
        } else {
            val intent = Intent(context, FileViewActivity::class.java)
            intent.putExtra("BUNDLE_KEY", fileInfo)
            // The activity is started from the application context rather than an activity, and
            // Android requires FLAG_ACTIVITY_NEW_TASK for that.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            TUIChatService.getAppContext().startActivity(intent)
        }
    }

    /**
     * Success goes to onMeetingScheduleSaved and failure to onScheduleSaveError.
     */
    private fun createObserverState(state: ResultState<MeetingScheduleSaveResp>) {
        parseState(state, {
            onMeetingScheduleSaved(this, it)
        }, { onScheduleSaveError(this, it) })
    }

    //region ResultActivity 回调

    private val selectMeetingResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onSelectMeetingResult(this, result)
        }

    /**
     * Every launcher is registered as a property initializer because registerForActivityResult
     * must be called before the fragment reaches STARTED.
     */
    private val selectCalendarResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onSelectCalendarResult(this, result)
        }
    private val setMeetingResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onSetMeetingResult(this, result)
        }
    /**
     * A successful result must carry a Pair of Calendars under "selectTimePair". Without it,
     * nothing changes.
     */
    private val busyPeopleResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                (result.data?.getSerializableExtra(
                    "selectTimePair"
                ) as Pair<Calendar, Calendar>?)?.let { (startTime, endTime) ->
                    sharedVM.setSelectStartCalendar(startTime)
                    sharedVM.setSelectEndCalendar(endTime)
                    // The picked range changes the time, so the selected rooms' busy state is
                    // queried again.
                    checkSelectMeetingRoomState()
                    // A slot picked from the busy view has exact times, so all-day is switched
                    // off.
                    sharedVM.setAllDay(false)

                    hideTodoScheduleTimeFields()
                }
            }
        }

    private val selectOrganizerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onSelectOrganizerResult(this, result)
        }

    //endregion

    // ── 大文件上传状态 ──────────────────────────────────────────
    /** 上传任务队列 */
    private val mBigFileUploadTaskQueue = HashMap<String, BigFileUploadBean>()

    /** 已完成的大文件路径 → 上传结果映射 */
    private val mBigFilePathToUrl = HashMap<String, UploadFileResp>()

    companion object {
        // Arguments are always set, even as an empty Bundle. "data" is present only when an
        // existing schedule is passed in.
        fun newInstance(data: ScheduleDetailResp? = null): TodoTypeFragment {
            val args = Bundle()
            if (data != null) {
                args.putSerializable("data", data)
            }
            val fragment = TodoTypeFragment()
            fragment.arguments = args
            return fragment
        }

        /** 处理选人返回的成员列表 */
        private fun createObserverUserSelected(
            fragment: TodoTypeFragment,
            bean: SelectedUserBean
        ) {
            // Source 0 replaces the member list but carries over each user's isMeetingRemindSelect
            // by userId. Source 3 merges through syncListByAnother. Source 4 fills the
            // known-member list. Any other source is ignored.
            if (bean.source == 0 || bean.source == 3) {
                val distinctList: MutableList<ContactUserBean> = ArrayList()
                if (bean.source == 3) {
                    distinctList.addAll(fragment.syncListByAnother(
                        fragment.meetingMemberAdapter.data,
                        bean.contactUserBeans
                    ))
                } else {
                    // If the current list holds duplicate userIds, the last one decides the
                    // carried-over flag.
                    val currentStateMap = fragment.meetingMemberAdapter.data.associateBy { it.userId }
                    bean.contactUserBeans.forEach {
                        currentStateMap[it.userId]?.let { bean ->
                            it.isMeetingRemindSelect = bean.isMeetingRemindSelect
                        }
                    }
                    distinctList.addAll(bean.contactUserBeans)
                }
                fragment.sharedVM.setMemberListExclusive(distinctList)
                // The shared selection is cleared once consumed, so it is not applied a second
                // time.
                eventViewModel.selectUserList.clear()
                fragment.mDatabind.rvMeetingMember.visibility =
                    if (distinctList.isNotEmpty()) View.VISIBLE else View.GONE
                fragment.mDatabind.tvMemberCount.visibility =
                    if (distinctList.isNotEmpty()) View.VISIBLE else View.GONE
                fragment.mDatabind.tvMemberCount.text =
                    fragment.getString(R.string.total_member_count, distinctList.size)
                val externalUsers = distinctList.filter { it.scheduleEmail.isEmpty() }
                externalUsers.size
            } else if (bean.source == 4) {
                val distinctList = ArrayList<ContactUserBean>()
                distinctList.addAll(bean.contactUserBeans)
                fragment.sharedVM.setKnownMemberListExclusive(distinctList)
                fragment.mDatabind.rvKnownMember.visibility =
                    if (distinctList.isNotEmpty()) View.VISIBLE else View.GONE
                fragment.mDatabind.tvKnownMemberCount.visibility =
                    if (distinctList.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    private fun createObserverWaterMark(fragment: TodoTypeFragment, b: Boolean?) {
        WaterMarkManager.getInstance()
            .setView(3, fragment.mDatabind.waterView)
    }

}
