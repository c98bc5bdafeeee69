/*
 * Renders and edits an anniversary-date schedule whose form state lives in
 * NewScheduleShareViewModel, scoped to the parent fragment so sibling type fragments share one
 * instance. initView binds the views and registers observers that redraw the form from that model.
 * It then requests the user's calendars and schedule types, whose results choose the default
 * calendar, organizer and type. Pickers and child screens report back through activity-result
 * launchers or the event model's selected-user stream, and each handler writes into the shared
 * model. Submitting drops oversize files, checks the date span and meeting room, and uploads local
 * files, large ones in chunks; submit2 runs only once every local file has an upload result.
 */
package com.android.steadywork.ui.fragment.calendar.type

import androidx.core.widget.doAfterTextChanged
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
import android.annotation.SuppressLint
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.calendar.BusyListBean
import com.android.steadywork.data.model.enums.RemindEnum
import com.android.steadywork.data.model.enums.UploadResourceType
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters
import android.graphics.Color
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.util.ExoPlayerEngine
import com.android.steadywork.app.util.GlideEngine
import com.android.steadywork.app.util.LunarCalendar
import com.android.steadywork.app.util.SelectPicUtil
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.data.model.bean.calendar.FileType
import com.android.steadywork.data.model.bean.calendar.ScheduleUnitDetailFileBean
import com.android.steadywork.ui.adapter.calendar.MeetingMemberAdapter
import com.android.steadywork.ui.adapter.calendar.ScheduleFileAdapter
import com.android.steadywork.ui.adapter.calendar.ScheduleNetFileAdapter
import com.android.steadywork.ui.adapter.me.CommonDivider
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import android.os.Build
import android.widget.EditText
import com.android.steadywork.app.widget.ColoredDotView
import com.android.steadywork.app.widget.tagView.TagView
import com.android.steadywork.data.model.bean.RepeatScheduleBean
import com.android.steadywork.data.model.bean.calendar.MeetingRoomIdleResp
import com.android.steadywork.data.model.bean.calendar.SelectScheduleFileBean
import com.android.steadywork.data.model.enums.DurationTime
import com.android.steadywork.data.model.enums.RepeatEnum
import com.chad.library.adapter.base.BaseQuickAdapter
import me.hgj.jetpackmvvm.ext.util.toJson
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.Pair
import kotlin.Triple
import android.app.Activity.RESULT_OK
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import me.hgj.jetpackmvvm.ext.util.getScreenWidth
import com.android.steadywork.app.ext.localDateToCalendar
import com.android.steadywork.app.ext.showCommonAlertDialog
import com.android.steadywork.app.ext.toTimeStampString
import com.android.steadywork.app.util.ScheduleTimezoneUtil
import com.android.steadywork.app.util.ToastUtil
import java.time.LocalDate
import java.time.ZoneId
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.WheelTime
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.GsonUtils
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.util.FileCutUtil
import com.android.steadywork.data.model.bean.calendar.CreateableScheduleTypes
import app.util.MainThreadRunner
import android.text.TextUtils
import me.hgj.jetpackmvvm.ext.observe
import com.android.steadywork.BuildConfig
import com.android.steadywork.app.ext.showSelectPicture
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.data.model.bean.RemindTimeBean
import com.android.steadywork.data.model.enums.FriendFragmentType
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.fragment.calendar.ScheduleMeetingSettingFragment
import com.android.steadywork.ui.fragment.calendar.ScheduleSelectCalendarFragment
import com.android.steadywork.ui.fragment.friend.schedule.ScheduleSelectUserFragment
import com.android.steadywork.app.ext.showChooseRemindTimeDialog
import com.android.steadywork.app.ext.showChooseRepeatDialog
import com.android.steadywork.app.ext.selectScheduleTypeDialog
import com.android.steadywork.ui.fragment.calendar.DragFragment
import com.android.steadywork.ui.fragment.calendar.ScheduleSelectOrganizerFragment
import com.luck.picture.lib.config.PictureMimeType

/**
 * Argument key under which newInstance stores the schedule being edited. getData reads the same
 * key written there as the literal "data", so the two must change together.
 */
private const val key_resp: String = "data"

class BirthdayTypeFragment : BaseFragment<EmptyViewModel, FragmentNewBirthdayTypeBinding>(),
    View.OnClickListener {

    /**
     * Which half of the time picker is active: true edits year, month and day, false edits hour
     * and minute. setDialogSwitchBg writes it, and the wheel-change listener in
     * showChooseTimeDialog reads it to decide which label to refresh.
     */
    private var isChooseDay: Boolean = true

    /**
     * Owned by the parent fragment's store rather than this fragment's, so every child of the same
     * parent gets the same instance and the form state outlives this child when switchScheduleType
     * has the parent swap it for another type.
     */
    private val sharedVM: NewScheduleShareViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val requestCalendarViewModel: RequestCalendarViewModel by viewModels()
    private val requestScheduleViewModel: RequestScheduleViewModel by viewModels()

    /**
     * Day and time labels of whichever picker was built last. The setLayoutRes callbacks reassign
     * them each time a picker is built, and setDialogSwitchBg styles them through these fields.
     */
    private var tvTime: TextView? = null
    private var tvDay: TextView? = null


    /**
     * Calendars this schedule may be placed in, rebuilt by updateCalendarList from
     * originCalendarBeanList each time the calendar list loads.
     */
    private var calendarBeanList: MutableList<CalendarBean> = mutableListOf()
    /**
     * Subset of calendarBeanList that belongs to the current organizer. selectCalendar offers
     * exactly this list, and its first entry is the fallback whenever the selected calendar is not
     * one of the organizer's.
     */
    private var organizerBeanList: MutableList<CalendarBean> = mutableListOf()

    //原始备份
    private var originCalendarBeanList: MutableList<CalendarBean> = mutableListOf()

    /**
     * Starts with only the cached types marked new. The type list loaded in festivalTypeObserver
     * replaces it entirely.
     */
    private var calendarTypeBeanList: MutableList<CalendarFestivalTypeModelListBaseResp> =
        CacheUtil.getCalendarTypeList().filter { it.isNew }.toMutableList()

    private val requestFileUploadViewModel: RequestFileUploadViewModel by viewModels()
    /**
     * Upload results of the current submit, from both direct and chunked uploads. uploadFile
     * clears it, and the request goes out once its size equals the number of local files, so each
     * local file has to add exactly one entry.
     */
    private var uploadFileList: MutableList<UploadFileResp> = mutableListOf()

    /**
     * Schedule passed in for editing or copying; null means a new schedule. getData uses that to
     * set the default reminder, and emailNotify uses it to allow the toggle.
     */
    private var editData: ScheduleDetailResp? = null


    /**
     * Picker currently shown by showBirthdayDialog or showChooseTimeDialog. Their confirm handlers
     * call returnData and dismiss on this field, so the calls always reach the most recently built
     * picker.
     */
    private var timePickerView: TimePickerView? = null

    /**
     * Kept so onDestroy can remove it, because it is registered with observeForever, which is
     * bound to no lifecycle.
     */
    private var selectUserListObserver: Observer<SelectedUserBean?>? = null

    /**
     * Created on first use in initPicAdapter. scheduleFileAdapter lists picked local files and
     * scheduleNetFileAdapter lists files already on the schedule. meetingMemberAdapter holds the
     * members sent as contacts in submit2, and knownMemberAdapter holds the list sent as company.
     */
    private val scheduleFileAdapter: ScheduleFileAdapter by lazy { ScheduleFileAdapter() }
    private val scheduleNetFileAdapter: ScheduleNetFileAdapter by lazy { ScheduleNetFileAdapter() }
    private val meetingMemberAdapter: MeetingMemberAdapter by lazy { MeetingMemberAdapter() }
    private val knownMemberAdapter: MeetingMemberAdapter by lazy { MeetingMemberAdapter() }

    /**
     * True while the optional sections are folded away. Besides collapse, onSelectedUserChanged
     * and busyStateObserver read it so the busy panel stays hidden while folded.
     */
    private var isCollapse: Boolean = false

    /**
     * With no schedule, newInstance still sets an empty arguments bundle. getData therefore sees
     * non-null arguments without the key and treats the screen as a new schedule.
     */
    companion object {
        fun newInstance(resp: ScheduleDetailResp? = null) = BirthdayTypeFragment().apply {
            arguments = Bundle().apply {
                if (resp != null) {
                    putSerializable(key_resp, resp)
                }
            }
        }
}


    /**
     * Organizer candidates, deduplicated by userId with the first occurrence kept.
     * updateCalendarList builds it, selectOrganizer sends it to the organizer picker, and
     * selectContacts searches it for the entries that must stay selected.
     */
    private var distinctList: ArrayList<ContactUserBean> = ArrayList()

    /**
     * Meeting-room picker result; like the other launchers it is a property initializer because
     * the Activity Result API needs registration before the fragment starts. A result without a
     * room clears the room id, tenant, name and idle data, and returns before any time pair is
     * read. With a room, a returned time pair also replaces start and end and turns all-day off.
     */
    private val selectMeetingResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.also {

                    @Suppress("DEPRECATION")
                    if (it.getSerializableExtra(KEY_SELECT_MEETING_ROOM) == null) {
                        sharedVM.roomId = 0
                        sharedVM.roomTenantId = 0
                        sharedVM.updateRoomName(getString(R.string.select_meeting_room))
                        sharedVM.setMeetingRoomIdleResp(null)
                        return@also
                    }

                    @Suppress("DEPRECATION")
                    it.getSerializableExtra(KEY_SELECT_MEETING_ROOM)?.let { room ->
                        sharedVM.setMeetingRoomIdleResp(room as MeetingRoomIdleResp)
                    }

                    @Suppress("DEPRECATION", "UNCHECKED_CAST")
                    val timePair = it.getSerializableExtra(KEY_SELECT_TIME_PAIR) as Pair<Calendar, Calendar>?

                    timePair?.apply {
                        sharedVM.setSelectStartCalendar(first)
                        sharedVM.setSelectEndCalendar(second)
                        sharedVM.setAllDay(false)
                    }
                }
            }
        }

    /**
     * Calendar picker result. The chosen CalendarBean is read with the typed getter on API 33 and
     * later and with the deprecated one before, then handed to setSpecificCalendar; a missing
     * extra passes null.
     */
    private val selectCalendarResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    val calendarBean =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            it.getParcelableExtra(KEY_CALENDAR_BEAN, CalendarBean::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            it.getParcelableExtra(KEY_CALENDAR_BEAN)
                        }
                    sharedVM.setSpecificCalendar(calendarBean)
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
                // When the settings screen omits an extra, mute falls back to 3 and remind falls
                // back to 2. A missing password becomes an empty string.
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
                        // Returned contacts are keyed by userId so each current member picks up
                        // its reminder flag in one lookup. Members absent from the returned list
                        // keep their flag, and so does every member when the extra is missing.
                        @Suppress("UNCHECKED_CAST")
                        val contacts: Map<Long, ContactUserBean>? =
                            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) data.getSerializableExtra(
                                "contactList",
                                ArrayList::class.java
                            ) as? ArrayList<ContactUserBean> else {
                                @Suppress("DEPRECATION")
                                data.getSerializableExtra("contactList") as? ArrayList<ContactUserBean>
                            })?.associateBy { it.userId }

                        meetingMemberAdapter.data.forEach {
                            contacts?.get(it.userId) ?.let { contact ->
                                it.isMeetingRemindSelect =
                                    contact.isMeetingRemindSelect
                            }
                        }
                    }
                }
            }
        }

    /**
     * Set by selectPicture just before launching, so a result always goes to the callback of the
     * latest request.
     */
    private var selectPictureCallback: ((List<LocalMedia>) -> Unit)? = null

    /** Camera or gallery result: the picked files go to the callback selectPicture was given. */
    private val selectPictureLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                selectPictureCallback?.invoke(PictureSelector.obtainSelectorList(result.data))
            }
        }

    /** Opens the camera (type 1) or the gallery (type 2), the choices of showSelectPicture. */
    private fun selectPicture(type: Int, callback: (List<LocalMedia>) -> Unit) {
        selectPictureCallback = callback
        when (type) {
            1 -> PictureSelector.create(this)
                .openCamera(SelectMimeType.ofAll())
                .forResultActivity(selectPictureLauncher)

            // The gallery limit leaves room for pictures already on the schedule: with 2 in
            // selectNetPicList the user can pick 3. The camera branch sets no count, and a type
            // other than 1 or 2 launches nothing.
            2 -> PictureSelector.create(this)
                .openGallery(SelectMimeType.ofAll())
                .setMaxSelectNum(5 - sharedVM.selectNetPicList.size)
                .forResult(selectPictureLauncher)
        }
    }

    /**
     * Busy-list result. A returned selectTimePair replaces start and end and clears all-day;
     * without one nothing changes.
     */
    private val busyPeopleResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val selectTimePair = result.data?.getSerializableExtra("selectTimePair")
                if (selectTimePair != null) {
                    val pair = selectTimePair as Pair<Calendar, Calendar>
                    sharedVM.setSelectStartCalendar(pair.first)
                    sharedVM.setSelectEndCalendar(pair.second)
                    sharedVM.setAllDay(false)
                }
            }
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
                    // Organizer picker result. A returned organizer becomes the head of the member
                    // list, its calendars are recomputed and its name, tenant tag and avatar are
                    // updated. The member count at the end is refreshed even when no organizer
                    // came back.
                    result.data?.let { data ->
                        val selectOrganizer: ContactUserBean? =
                            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) data.getSerializableExtra(
                                "selectOrganizer",
                                ContactUserBean::class.java
                            ) else {
                                @Suppress("DEPRECATION")
                                data.getSerializableExtra("selectOrganizer") as? ContactUserBean
                            })
                        selectOrganizer?.let { organizer ->
                            Log.e(TAG, "" + meetingMemberAdapter.data.toJson())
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
                            val memberList = meetingMemberAdapter.data.filter {
                                Log.e(TAG, "对比过滤 ${it.steadyWorkUserId}:${organizer.steadyWorkUserId}")
                                // Drops both the newly chosen organizer and the previous one,
                                // compared by different ids, before the new organizer is put
                                // first. For example, members [Old, A, New] become [A], then [New,
                                // A].
                                if (it.steadyWorkUserId != organizer.steadyWorkUserId && it.userId != sharedVM.organizerId.get()) {
                                    true
                                } else {
                                    false
                                }
                            }.toMutableList()
                            Log.e(TAG, " " + memberList.toJson())

                            // 已选择的组织者列表的第一个
                            memberList.add(0, organizer)
                            // organizerId changes only after the filter above, which needed the
                            // previous id, and before the calendar scan below, which needs the new
                            // one.
                            sharedVM.organizerId.set(organizer.userId)
                            sharedVM.updateOrganizerTenantId(organizer.tenantId)
                            sharedVM.updateCreatorAvatar(organizer.avatar)
                            val tempOrganizerList = arrayListOf<CalendarBean>()
                            // The organizer's calendar list is built from two kinds of calendar:
                            // those owned by the new organizer with subscribe role 3 or 4, and
                            // every calendar of subscribe type 1 when the organizer is among the
                            // loaded users. Its first entry, if any, becomes the selected
                            // calendar.
                            calendarBeanList.forEach { calendarBean ->
                                val hasCurrentUser =
                                    (appViewModel.userInfoMap.value?.values?.any {
                                        it.userId == sharedVM.organizerId.get()
                                    } ?: false)
                                if ((calendarBean.userId == sharedVM.organizerId.get() && (calendarBean.subscribeRole == 3 || calendarBean.subscribeRole == 4)
                                            ) ||
                                    (calendarBean.subscribeType == 1 && hasCurrentUser)
                                ) {
                                    tempOrganizerList.add(calendarBean)
                                }
                            }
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


                        // The count label is shown and updated only when the adapter holds
                        // members; it is not hidden here when the list is empty.
                        if (meetingMemberAdapter.data.isNotEmpty()) {
                            mDatabind.tvMemberCount.isVisible = true
                            mDatabind.tvMemberCount.text = getString(
                                R.string.total_member_count,
                                meetingMemberAdapter.data.size
                            )
                        }
                    }
                }
            }
        }

    /**
     * Pending chunked uploads, keyed by local path. Each entry tracks the server file id, the
     * chunk folder, the chunk indices still to finish in chunkList and those in flight in
     * chunkUploadingList. An entry leaves the map once its merge succeeds.
     */
    private val mBigFileUploadTaskQueue = HashMap<String, BigFileUploadBean>()
    /**
     * Merged-upload results by local path, written by bigFileUploadObserver.
     */
    private val mBigFilePathToUrl = HashMap<String, UploadFileResp>()

    /**
     * Asks the server which members are busy in the anniversary range. Only members without a
     * schedule e-mail are sent, each with its index in the whole member list, so [A with e-mail,
     * B, C] sends B as 1 and C as 2. Copy mode sends an empty schedule id and other modes the
     * edited one. With no members nothing is requested and the busy text keeps its last value.
     */
    private fun checkSelectUserState() {
        Log.e(TAG, "checkSelectUserState: getUserBusy")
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
            requestCalendarViewModel.getUserBusy(
                BusyListReq(
                    list,
                    sharedVM.getAnniversaryStartTime(),
                    sharedVM.getAnniversaryEndTime(),
                    if (sharedVM.isCopyMode.value) {
                        ""
                    } else {
                        editData?.scheduleId
                    }
                ),
                sharedVM.tenantId.get() ?: 0
            )
        }
    }

    /**
     * Opens an attachment whose local copy lives in the schedule folder under filesDir, stored
     * under its bare file name. If that copy is missing or its length differs from the recorded
     * size, the file viewer activity is started with the URL; otherwise the file opens directly.
     */
    private fun clickFile(scheduleDetailFileBean: ScheduleDetailFileBean) {
        val scheduleDir = File(context?.filesDir?.absolutePath + "/files/schedule/")
        val localFile = File(scheduleDir, File(scheduleDetailFileBean.fileName).name)
        // Only the last path element of the name is used. The canonical check returns without
        // opening anything unless the result sits directly in the schedule folder; a name of ".."
        // resolves to the folder's parent and stops here.
        if (localFile.canonicalFile.parentFile != scheduleDir.canonicalFile) {
            return
        }
        var fileInfo = FileViewActivity.FileViewInfo().apply {
            // The message id is derived from the URL's hash code, so the same URL always maps to
            // the same id.
            this.msgId =
                scheduleDetailFileBean.fileUrlWithDomain.hashCode().toString() + ""
            this.fileName = scheduleDetailFileBean.fileName
            this.fileSize = scheduleDetailFileBean.fileSize
            this.fileUUID = MD5Utils.getFileMD5String(scheduleDetailFileBean.fileName)
            this.fileUrl = scheduleDetailFileBean.fileUrlWithDomain
            this.filePath = localFile.path
        }
        val file = File(fileInfo.filePath)
        if (!file.exists() || file.length() != fileInfo.fileSize) {
            val i = Intent(getContext(), FileViewActivity::class.java)
            i.putExtra("BUNDLE_KEY", fileInfo)
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is set:
            // Android requires it for activity launches from outside an activity.
            TUIChatService.getAppContext().startActivity(i)
        } else {
            FileUtil.openFile(fileInfo.filePath, fileInfo.fileName)
        }
    }

    // sources 0 and 3 update the meeting members, source 4 updates the known members
    private fun onSelectedUserChanged(bean: SelectedUserBean) {
        // Source 3 reconciles with the current list through syncListByAnother. Source 0 replaces
        // the list but carries each returning member's reminder flag over, so a member chosen
        // again with the flag on keeps it on.
        if (bean.source == 0 || bean.source == 3) {
            val list = ArrayList<ContactUserBean>()
            if (bean.source == 3) {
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
            eventViewModel.selectUserList.clear()
            mDatabind.rvMeetingMember.isVisible = list.isNotEmpty()
            mDatabind.tvMemberCount.isVisible = list.isNotEmpty()
            mDatabind.tvMemberCount.text = getString(R.string.total_member_count, list.size)
            // The busy panel only concerns members without a schedule e-mail, since only they are
            // sent to the busy check; it also stays hidden while the form is collapsed.
            val innerMemberCount = list.filter { it.scheduleEmail.isEmpty() }.size
            mDatabind.clBusy.isVisible = innerMemberCount > 0 && !isCollapse
        } else if (bean.source == 4) {
            val list = ArrayList<ContactUserBean>()
            list.addAll(bean.contactUserBeans)
            sharedVM.setKnownMemberListExclusive(list)
            mDatabind.rvKnownMember.isVisible = list.isNotEmpty()
            mDatabind.tvKnownMemberCount.isVisible = list.isNotEmpty()
        }
    }

    /**
     * A successful save can still carry a meeting-room error; then only its toast shows and the
     * screen stays open. Otherwise the calendar is flagged for refresh and the screen closes.
     */
    private fun onSaveScheduleResult(resultState: ResultState<MeetingScheduleSaveResp>) {
        parseState(resultState, { resp ->
            val errorToast = resp.meetingRoomError.formatMeetingRoomErrorToast()
            if (errorToast != null) {
                showToast(errorToast)
            } else {
                eventViewModel.refreshCalendar.value = true
                finish()
            }
        }, { error: AppException ->
            // the selected meeting room is no longer available
            if (error.errCode == 233) {
                sharedVM.roomId = 0
                sharedVM.roomTenantId = 0
                sharedVM.updateRoomName(getString(R.string.select_meeting_room))
            }
            showToast(error, sharedVM.roomName.value)
        })
    }

    /**
     * 查询是否忙碌人
     */
    @SuppressLint("SetTextI18n")
    private fun busyStateObserver(it: ResultState<List<BusyListBean>>) {
        // Counts busy entries. None gives the all-available text, otherwise the busy text with the
        // count, so 2 busy out of 5 shows 2, each in its own color. An empty result leaves the
        // panel and text as they were.
        val onSuccess: (List<BusyListBean>) -> Unit = { data ->
            if (data.isNotEmpty()) {
                mDatabind.clBusy.visibility = if (isCollapse) View.GONE else View.VISIBLE
                var busyCount = 0
                for (busy in data) {
                    if (busy.busy) busyCount++
                }
                if (busyCount == 0) {
                    mDatabind.tvBusyState.text = getString(R.string.all_available)
                    mDatabind.tvBusyState.setTextColor(resources.getColor(R.color.text_color_327edc))
                } else {
                    mDatabind.tvBusyState.text = getString(R.string.x_person_are_busy, busyCount)
                    mDatabind.tvBusyState.setTextColor(resources.getColor(R.color.text_color_FF8021))
                }
            }
        }
        val onError: (AppException) -> Unit = { e -> showToast(e) }
        parseState(it, onSuccess, onError)
    }

    /**
     * 查询所有日历列表
     */
    private fun calendarListObserver(it: ResultState<List<CalendarBean>>) {
        // The full list is kept in originCalendarBeanList so updateCalendarList can filter it
        // against the current schedule type.
        val onSuccess: (List<CalendarBean>) -> Unit = { data ->
            originCalendarBeanList = data.toMutableList()
            updateCalendarList()
        }
        val onError: (AppException) -> Unit = { e -> showToast(e) }
        parseState(it, onSuccess, onError)
    }

    /**
     * 获取文件ID回调监听，随后开始上传文件分片（最多同时发起三个分片）
     */
    private fun chunkUploadObserver(result: ResultState<String>) {
        // Receives the server file id for a chunked upload, with the local path as the attached
        // parameter and queue key, and starts the first chunks. len is capped at 2 and the loop
        // runs 0..len inclusive, so at most three chunks start: 5 chunks start indices 0, 1 and 2.
        // A single chunk starts index 0, and the second pass finds nothing left and breaks.
        val onSuccess: (String, Any?) -> Unit = { it, filePath ->
            val taskEntity = mBigFileUploadTaskQueue[filePath as String]
            if (taskEntity != null) {
                taskEntity.fileId = it
                val len = taskEntity.chunkList.size.coerceAtMost(2)
                for (i in 0..len) {
                    // Pending chunks minus those in flight. Each pass marks its pick as uploading,
                    // so the next pass takes a different index.
                    val leftChunkList =
                        taskEntity.chunkList - taskEntity.chunkUploadingList.toSet()
                    if (leftChunkList.isNotEmpty()) {
                        val index = leftChunkList.first().toInt()
                        // Indices are stored as strings to match chunkList, whose entries
                        // uploadBigFile creates as "0" to fileNum - 1.
                        taskEntity.chunkUploadingList.add(index.toString())
                        val chunkFile = File(taskEntity.chunkDir, index.toString())
                        val fileId = taskEntity.fileId
                        val chunkPath = "${taskEntity.chunkDir}/$index"
                        val chunkMD5 = MD5Utils.getFileMD5String(chunkFile)
                        val type = taskEntity.fileType
                        // The attachment "path%%%index" comes back with the chunk result, where
                        // chunkMergeObserver splits it to find the task and the chunk.
                        val mFilePath = "${taskEntity.filePath}%%%$index"
                        requestFileUploadViewModel.chunkUploadFile(
                            fileId,
                            index,
                            chunkPath,
                            chunkMD5,
                            type,
                            mFilePath,
                            tenantId = sharedVM.tenantId.get() ?: 0
                        )
                    } else {
                        break
                    }
                }
            }
        }
        val onError: (AppException, Any?) -> Unit = { e, o ->
            dismissLoading()
            showToast(e)
        }
        parseStateAndRequestAttachedParameters(result, onSuccess, onError)
    }

    /**
     * 文件分片上传回调监听
     * 分片全部上传完成后合并文件，否则继续上传剩余分片
     */
    private fun chunkMergeObserver(result: ResultState<Any>) {
        // The success lambda does nothing. The per-chunk handling is onChunkResult, passed as the
        // last argument to parseStateAndRequestAttachedParameters.
        val onSuccess: (Any, Any?) -> Unit = { _, _ -> }
        // 附带参数格式为 "文件路径%%%分片序号"
        val onChunkResult: (Any?, Any?) -> Unit = { _, attachment ->
            val parts = (attachment as String).split("%%%")
            val filePath = parts[0]
            val chunkIndex = parts[1]
            val taskEntity = mBigFileUploadTaskQueue[filePath]
            if (taskEntity != null) {
                // A finished chunk leaves both lists. When none remain, the whole file is merged
                // using its MD5 with the local path as bean, which bigFileUploadObserver receives
                // back. Otherwise one more chunk starts, so the number in flight stays level until
                // the pending list runs out.
                taskEntity.chunkList.remove(chunkIndex)
                taskEntity.chunkUploadingList.remove(chunkIndex)
                if (taskEntity.chunkList.isEmpty()) {
                    val file = File(taskEntity.filePath)
                    requestFileUploadViewModel.chunkFileMerge(
                        fileId = taskEntity.fileId,
                        fileName = file.name,
                        md5 = MD5Utils.getFileMD5String(file),
                        bean = taskEntity.filePath,
                        uploadResourceType = UploadResourceType.Schedule.type,
                        tenantId = sharedVM.tenantId.get() ?: 0
                    )
                } else {
                    val leftChunkList =
                        taskEntity.chunkList - taskEntity.chunkUploadingList.toSet()
                    if (leftChunkList.isNotEmpty()) {
                        val index = leftChunkList.first().toInt()
                        taskEntity.chunkUploadingList.add(index.toString())
                        val chunkFile = File(taskEntity.chunkDir, index.toString())
                        val chunkPath = "${taskEntity.chunkDir}/$index"
                        requestFileUploadViewModel.chunkUploadFile(
                            taskEntity.fileId,
                            index,
                            chunkPath,
                            MD5Utils.getFileMD5String(chunkFile),
                            taskEntity.fileType,
                            "${taskEntity.filePath}%%%$index",
                            tenantId = sharedVM.tenantId.get() ?: 0
                        )
                    }
                }
            }
        }
        val onError: (AppException, Any?) -> Unit = { e, o ->
            dismissLoading()
            showToast(e)
        }
        parseStateAndRequestAttachedParameters(result, onSuccess, onError, null, onChunkResult)
    }

    /**
     * 文件上传接口回调监听
     * 大文件上传完成
     */
    private fun bigFileUploadObserver(result: ResultState<UploadFileResp>) {
        // A merged file is recorded, leaves the queue and counts toward uploadFileList. The next
        // queued file then starts, so big files upload one at a time. When every local file has a
        // result, the request is sent.
        val onSuccess: (UploadFileResp, Any?) -> Unit = { it, filePath ->
            mBigFilePathToUrl[filePath as String] = it
            mBigFileUploadTaskQueue.remove(filePath)
            uploadFileList.add(it)

            if (mBigFileUploadTaskQueue.isNotEmpty()) {
                val first = mBigFileUploadTaskQueue.keys.first()
                val firstEntity = mBigFileUploadTaskQueue[first]
                uploadBigFile(first, firstEntity!!.fileType)
            }

            if (uploadFileList.size == sharedVM.localFileList.value!!.size) {
                submit2()
            }
        }
        val onError: (AppException, Any?) -> Unit = { e, o ->
            dismissLoading()
            showToast(e)
        }
        parseStateAndRequestAttachedParameters(result, onSuccess, onError)
    }

    /**
     * 查询日程类型列表接口回调监听
     */
    private fun festivalTypeObserver(result: ResultState<List<CalendarFestivalTypeModelListBaseResp>>) {
        // Keeps types flagged new whose status is neither 2 nor 3, then passes them through
        // CacheUtil.filterNewScheduleTypeList; an empty response keeps the previous list. For a
        // new schedule whose current type is 2, the first remaining type is marked selected and
        // written into the shared model.
        val onSuccess: (List<CalendarFestivalTypeModelListBaseResp>) -> Unit = {
            if (it.isNotEmpty()) {
                calendarTypeBeanList =
                    CacheUtil.filterNewScheduleTypeList(it.filter { bean -> bean.isNew }
                        .filter { calendarFestivalType -> calendarFestivalType.status != 2 && calendarFestivalType.status != 3 }
                        .toMutableList()).toMutableList()
                if (editData == null && sharedVM.scheduleType.value!! == 2 && calendarTypeBeanList.isNotEmpty()) {
                    calendarTypeBeanList[0].isNewScheduleSelect = true
                    // 更新公共VM日程类型选择(内存共享)
                    sharedVM.updateScheduleTypeId(calendarTypeBeanList[0].calendarFestivalTypeId)
                    // 更新公共VM日程类型(内存共享)
                    sharedVM.updateScheduleType(calendarTypeBeanList[0].calendarFestivalType)
                }
            }
        }
        val onError: (AppException) -> Unit = { e ->
            dismissLoading()
            showToast(e)
        }
        parseState(result, onSuccess, onError)
    }

    /**
     * 上传文件接口回调监听
     */
    private fun fileUploadObserver(result: ResultState<UploadFileResp>) {
        // Direct uploads finish in any order. Whichever result brings uploadFileList up to the
        // local file count triggers submit2: with 3 local files, 1 chunked and 2 direct, that is
        // the third result to arrive.
        val onSuccess: (UploadFileResp) -> Unit = {
            uploadFileList.add(it)
            if (uploadFileList.size == sharedVM.localFileList.value!!.size) {
                submit2()
            }
        }
        val onError: (AppException) -> Unit = { e ->
            dismissLoading()
            showToast(e)
        }
        parseState(result, onSuccess, onError)
    }

    /**
     * 公共VM水印数据关联
     */
    private fun waterMarkObserver(it: Boolean?) {
        // Ignores the emitted value and re-attaches the schedule watermark to this screen's view.
        WaterMarkManager.getInstance()
            .setView(WaterMarkManager.SCHEDULE, mDatabind.waterView)
    }

    /**
     * 获取参数
     */
    @SuppressLint("SetTextI18n")
    private fun getData() {
        // Reads the schedule to edit, if any; the safe cast leaves editData null when the value is
        // not a ScheduleDetailResp. Only a new schedule gets the single FifteenMinutes reminder
        // and its notice text. With null arguments nothing here runs.
        val argData = arguments
        if (argData != null) {
            if (argData.containsKey("data")) {
                val tempData = argData.getSerializable("data")
                editData = tempData as? ScheduleDetailResp
            }
            if (editData == null) {
                sharedVM.remind.clear()
                sharedVM.remind.add(RemindEnum.FifteenMinutes.type)
                sharedVM.updateNoticeText(requireContext().getString(R.string.schedule_remind_fifteen_minutes))
            }
        }
    }

    /**
     * Both member lists lay out horizontally with reverseLayout set to true, so their items fill
     * from the end.
     */
    private fun initPicAdapter() {
        (mDatabind.rvFile).init(LinearLayoutManager(context), scheduleFileAdapter)
        (mDatabind.rvNetFile).init(LinearLayoutManager(context), scheduleNetFileAdapter)
        (mDatabind.rvMeetingMember).init(
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, true),
            meetingMemberAdapter
        )

        mDatabind.rvFile.addItemDecoration(CommonDivider(context, LinearLayoutManager.VERTICAL))
        mDatabind.rvNetFile.addItemDecoration(CommonDivider(context, LinearLayoutManager.VERTICAL))

        scheduleFileAdapter.addChildClickViewIds(R.id.img_pic, R.id.img_delete)
        scheduleNetFileAdapter.addChildClickViewIds(R.id.img_pic, R.id.img_delete)

        scheduleFileAdapter.setOnItemClickListener { adapter, view, position ->
            if (editData == null) {
                // A new schedule previews only local files. In edit mode with attachments, network
                // pictures come first in the preview list, so the tapped index is shifted: with 2
                // network pictures, local item 1 opens preview item 3.
                SelectPicUtil.preview(activity, position, sharedVM.localFileList.value)
            } else {
                //判断是否有网络图片，如果有则调用网络图片预览
                if (!editData?.attachment.isNullOrBlank()) {
                    val selectList = ArrayList<LocalMedia>()
                    selectList.addAll(sharedVM.selectNetPicList)
                    selectList.addAll(sharedVM.localFileList.value)

                    PictureSelector.create(this)
                        .openPreview()
                        .setVideoPlayerEngine(ExoPlayerEngine())
                        .setImageEngine(GlideEngine.instance)
                        .startActivityPreview(
                            position + sharedVM.selectNetPicList.size,
                            false,
                            ArrayList<LocalMedia>(selectList)
                        )

                    return@setOnItemClickListener
                }
                SelectPicUtil.preview(activity, position, sharedVM.localFileList.value)
            }


        }
        scheduleNetFileAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = scheduleNetFileAdapter.data[position]
            // Plain file attachments open through clickFile. Pictures and videos preview from a
            // list with network pictures first, starting at the tapped position.
            if (bean.type == FileType.FILE) {
                clickFile(bean)
            } else {
                val selectList = ArrayList<LocalMedia>()
                selectList.addAll(sharedVM.selectNetPicList)
                selectList.addAll(sharedVM.localFileList.value)
                PictureSelector.create(this)
                    .openPreview()
                    .setVideoPlayerEngine(ExoPlayerEngine())
                    .setImageEngine(GlideEngine.instance)
                    .startActivityPreview(
                        position,
                        false,
                        ArrayList<LocalMedia>(selectList)
                    )
            }
        }
        scheduleFileAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.img_delete -> {
                    scheduleFileAdapter.remove(scheduleFileAdapter.data[position])
                    // Removing by the same position from both keeps the adapter and localFileList
                    // aligned; this relies on them holding the same files in the same order.
                    sharedVM.localFileList.value.removeAt(position)
                    mDatabind.rvFile.requestLayout()
                }
            }
        }
        scheduleNetFileAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.img_delete -> {
                    val bean = scheduleNetFileAdapter.data[position]
                    // picIndex counts only non-file rows before the tapped one, which gives its
                    // place in selectNetPicList. Rows [file, image, video] with the video tapped
                    // give index 1.
                    val picIndex = scheduleNetFileAdapter.data.take(position).count { it.type != FileType.FILE }
                    sharedVM.removeNetFile(bean)
                    if (bean.type != FileType.FILE) {
                        // selectNetPicList holds the network adapter's pictures in the same order.
                        sharedVM.selectNetPicList.removeAt(picIndex)
                    } else {
                        // The loop runs over a copy so that removing from the shared list does not
                        // disturb the iteration.
                        val list = ArrayList<ScheduleUnitDetailFileBean>()
                        list.addAll(sharedVM.netUnitFileList)
                        list.forEach {
                            if (bean.fileUrl == it.fileUrl) {
                                sharedVM.netUnitFileList.remove(it)
                            }
                        }
                    }
                    if (bean.type == FileType.IMAGE) {
                        val list = ArrayList<ScheduleUnitDetailFileBean>()
                        list.addAll(sharedVM.imageList)
                        list.forEach {
                            if (bean.fileUrl == it.fileUrl) {
                                sharedVM.imageList.remove(it)
                            }
                        }
                    } else if (bean.type == FileType.VIDEO) {
                        val list = ArrayList<ScheduleUnitDetailFileBean>()
                        list.addAll(sharedVM.videoList)
                        list.forEach {
                            if (bean.fileUrl == it.fileUrl) {
                                sharedVM.videoList.remove(it)
                            }
                        }
                    }
                    mDatabind.rvNetFile.requestLayout()
                }
            }
        }

        (mDatabind.rvKnownMember).init(
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, true),
            knownMemberAdapter
        )
    }

    // Shows the picked birthday as a solar or lunar date, depending on the selected calendar type
    private fun showBirthday(calendar: Calendar) {
        if (sharedVM.isSolarCalendar.value) {
            mDatabind.tvBirthday.text = DatetimeUtil.formatCalendarYMD(calendar)
        } else {
            val year = calendar.get(Calendar.YEAR)
            // Calendar.MONTH counts from 0, hence the + 1 before the lunar conversion.
            val month = calendar.get(Calendar.MONTH) + 1
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            mDatabind.tvBirthday.text = LunarCalendar.solarToLunarChineseWithYear(year, month, day)
        }
    }

    /**
     * The list arrives untyped, so it is cast to satisfy setList. An empty list clears the count
     * text instead of showing zero.
     */
    @Suppress("UNCHECKED_CAST")
    private fun showKnownMembers(list: List<*>) {
        knownMemberAdapter.setList(list as Collection<Nothing>)
        if (list.isNotEmpty()) {
            mDatabind.tvKnownMemberCount.text = getString(R.string.total_member_count, list.size)
        } else {
            mDatabind.tvKnownMemberCount.text = ""
        }
    }

    /**
     * Swaps the two radio images and redraws the date the same way showBirthday does, so toggling
     * between solar and lunar re-labels the picked date without changing it.
     */
    private fun onCalendarTypeChanged(isSolar: Boolean) {
        mDatabind.ivSolarCalendar.setImageName(if (isSolar) "radio_dot_selected.png" else "radio_dot_normal.png")
        mDatabind.ivLunarCalendar.setImageName(if (!isSolar) "radio_dot_selected.png" else "radio_dot_normal.png")
        if (isSolar) {
            mDatabind.tvBirthday.text =
                DatetimeUtil.formatCalendarYMD(sharedVM.selectAnniversaryCalendar.value)
        } else {
            val year = sharedVM.selectAnniversaryCalendar.value.get(Calendar.YEAR)
            val month = sharedVM.selectAnniversaryCalendar.value.get(Calendar.MONTH) + 1
            val day = sharedVM.selectAnniversaryCalendar.value.get(Calendar.DAY_OF_MONTH)
            mDatabind.tvBirthday.text = LunarCalendar.solarToLunarChineseWithYear(year, month, day)
        }
    }

    /**
     * A null selection changes nothing. The tenant tag is hidden for a tenant-0 calendar that is
     * not another user's default, shows the subscribe tenant for another user's default and the
     * calendar's own tenant otherwise. The name is the my-calendar text for tenant 0 with
     * subscribe type 1, the name plus a suffix for another user's default at tenant 0, and the
     * plain name otherwise.
     */
    private fun showSelectCalendar(bean: CalendarBean?) {
        if (bean != null) {
            if (bean.tenantId == 0 && !bean.isOtherDefaultCalendar) {
                mDatabind.tagSelectCalendar.visibility = View.GONE
            } else if (bean.isOtherDefaultCalendar) {
                mDatabind.tagSelectCalendar.setTagText(
                    TenantUtil.getTenantNameById(bean.subscribeTenantId, true)
                )
                mDatabind.tagSelectCalendar.setTagColor(TenantUtil.getColorByTenantId(bean.subscribeTenantId))
            } else {
                mDatabind.tagSelectCalendar.setTagText(
                    TenantUtil.getTenantNameById(bean.tenantId, true)
                )
                mDatabind.tagSelectCalendar.setTagColor(TenantUtil.getColorByTenantId(bean.tenantId))
            }
            if (bean.tenantId == 0 && bean.subscribeType == 1) {
                mDatabind.tvCalendarName.text = requireContext().getString(R.string.my_calendar)
            } else if (bean.tenantId == 0 && bean.isOtherDefaultCalendar) {
                mDatabind.tvCalendarName.text =
                    bean.calendarName + requireContext().getString(R.string.name_calendar)
            } else {
                mDatabind.tvCalendarName.text = bean.calendarName
            }
            if (!bean.color.isNullOrEmpty()) {
                mDatabind.dotView.setDotColor(Color.parseColor(bean.color))
            } else {
                mDatabind.dotView.setDotColor(Color.parseColor("#327edc"))
            }
            // The tenant is written to the parent-fragment-scoped view model so sibling fragments
            // sharing it see the selected calendar's tenant.
            sharedVM.tenantId.set(bean.tenantId)
        }
    }

    private fun showScheduleTypeImage(typeImageName: String) {
        mDatabind.ivTitleScheduleType.setImageName(typeImageName)
    }

    private fun showOrganizerName(text: String) {
        mDatabind.tvOrganizerName.text = text
    }

    /**
     * Same as showKnownMembers, but for the meeting members and their count label.
     */
    @Suppress("UNCHECKED_CAST")
    private fun showMeetingMembers(list: List<*>) {
        meetingMemberAdapter.setList(list as Collection<Nothing>)
        if (list.isNotEmpty()) {
            mDatabind.tvMemberCount.text = getString(R.string.total_member_count, list.size)
        } else {
            mDatabind.tvMemberCount.text = ""
        }
    }

    /**
     * Extra keys read from the meeting-room and calendar picker results; the pickers must write
     * the same strings.
     */
    private val KEY_SELECT_MEETING_ROOM = "selectMeetingRoom"
    private val KEY_SELECT_TIME_PAIR = "selectTimePair"
    private val KEY_CALENDAR_BEAN = "calendarBean"

    /**
     * Applies a picked start. When the start is not before the end, the end becomes start plus 30
     * minutes, so a start of 10:00 against an end of 09:00 gives an end of 10:30.
     */
    private fun startDateSelected(date: Date?, v: View?) {
        sharedVM.updateSelectStartCalendarTime(date!!)
        if (sharedVM.selectStartCalendar.value!!.compareTo(sharedVM.selectEndCalendar.value) >= 0) {
            (sharedVM.selectStartCalendar.value!!.clone() as Calendar).apply {
                add(Calendar.MINUTE, 30)
            }.let {
                sharedVM.setSelectEndCalendar(it)
            }
        }
    }

    /**
     * Applies a picked start. A fixed duration moves the end to start plus that duration, in
     * minutes or hours by its unit, and any other unit leaves the end alone. With a custom
     * duration the end moves only when it is no longer after the start, to start plus one hour.
     */
    private fun startTimeSelected(date: Date?, v: View?) {
        sharedVM.updateSelectStartCalendarTime(date!!)
        if (sharedVM.chooseDurationBean.durationEnum != DurationTime.CUSTOM) {
            (sharedVM.selectStartCalendar.value!!.clone() as Calendar).apply {
                if (sharedVM.chooseDurationBean.durationEnum.unit == TimeUnit.MINUTES) {
                    add(Calendar.MINUTE, sharedVM.chooseDurationBean.durationEnum.duration)
                    sharedVM.setSelectEndCalendar(this)
                } else if (sharedVM.chooseDurationBean.durationEnum.unit == TimeUnit.HOURS) {
                    add(Calendar.HOUR, sharedVM.chooseDurationBean.durationEnum.duration)
                    sharedVM.setSelectEndCalendar(this)
                }
            }
        } else {
            if (sharedVM.selectStartCalendar.value!!.compareTo(sharedVM.selectEndCalendar.value) >= 0) {
                (sharedVM.selectStartCalendar.value!!.clone() as Calendar).apply {
                    add(Calendar.HOUR, 1)
                }.let {
                    sharedVM.setSelectEndCalendar(it)
                }
            }
        }
    }

    /**
     * Follows the same rules as startTimeSelected.
     */
    private fun startTimeSelectedAlt(date: Date?, v: View?) {
        sharedVM.updateSelectStartCalendarTime(date!!)
        if (sharedVM.chooseDurationBean.durationEnum != DurationTime.CUSTOM) {
            (sharedVM.selectStartCalendar.value!!.clone() as Calendar).apply {
                if (sharedVM.chooseDurationBean.durationEnum.unit == TimeUnit.MINUTES) {
                    add(Calendar.MINUTE, sharedVM.chooseDurationBean.durationEnum.duration)
                    sharedVM.setSelectEndCalendar(this)
                } else if (sharedVM.chooseDurationBean.durationEnum.unit == TimeUnit.HOURS) {
                    add(Calendar.HOUR, sharedVM.chooseDurationBean.durationEnum.duration)
                    sharedVM.setSelectEndCalendar(this)
                }
            }
        } else {
            if (sharedVM.selectStartCalendar.value!!.compareTo(sharedVM.selectEndCalendar.value) >= 0) {
                (sharedVM.selectStartCalendar.value!!.clone() as Calendar).apply {
                    add(Calendar.HOUR, 1)
                }.let {
                    sharedVM.setSelectEndCalendar(it)
                }
            }
        }
    }

    /**
     * Applies a picked end. When it is not after the start, the start is pulled back to one hour
     * before it, so an end of 09:00 against a start of 10:00 sets the start to 08:00.
     */
    private fun endDateSelected(date: Date?, v: View?) {
        sharedVM.updateSelectEndCalendarTime(date!!)
        if (sharedVM.selectStartCalendar.value!!.compareTo(sharedVM.selectEndCalendar.value) >= 0) {
            (sharedVM.selectEndCalendar.value!!.clone() as Calendar).apply {
                add(Calendar.HOUR, -1)
            }.let {
                sharedVM.setSelectStartCalendar(it)
            }
        }
    }

    /**
     * Same rule as endDateSelected, used by the end-date row when it shows the time picker.
     */
    private fun endTimeSelected(date: Date?, v: View?) {
        sharedVM.updateSelectEndCalendarTime(date!!)
        if (sharedVM.selectStartCalendar.value!!.compareTo(sharedVM.selectEndCalendar.value) >= 0) {
            (sharedVM.selectEndCalendar.value!!.clone() as Calendar).apply {
                add(Calendar.HOUR, -1)
            }.let {
                sharedVM.setSelectStartCalendar(it)
            }
        }
    }

    /**
     * Same rule again, used by the end hour-and-minutes row.
     */
    private fun endTimeSelectedAlt(date: Date?, v: View?) {
        sharedVM.updateSelectEndCalendarTime(date!!)
        if (sharedVM.selectStartCalendar.value!!.compareTo(sharedVM.selectEndCalendar.value) >= 0) {
            (sharedVM.selectEndCalendar.value!!.clone() as Calendar).apply {
                add(Calendar.HOUR, -1)
            }.let {
                sharedVM.setSelectStartCalendar(it)
            }
        }
    }

    /**
     * Any tap on a member opens the participant picker, whichever item was tapped.
     */
    private fun onContactsItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) = ProxyClick().selectContacts()

    /**
     * Each shouldCheckState emission reruns the busy check. checkSelectUserState takes the times
     * and users from the shared model and the member adapter, not from the emitted triple.
     */
    private fun onCheckedUsers(triple: Triple<Calendar?, Calendar?, List<ContactUserBean>?>) = checkSelectUserState()

    /**
     * Shows the compressed path where present and the uncompressed path otherwise, the same rule
     * ProxyClick.submit uses for the upload path, so adapter rows can be matched to upload paths.
     */
    private fun updateSelectedFiles(localMediaList: List<LocalMedia>) {
        val fileList = mutableListOf<SelectScheduleFileBean>()
        localMediaList.forEach {
            if (!it.compressPath.isNullOrEmpty()) {
                fileList.add(
                    SelectScheduleFileBean(
                        it.fileName, it.compressPath, it.mimeType
                    )
                )
            } else {
                fileList.add(
                    SelectScheduleFileBean(
                        it.fileName, it.realPath, it.mimeType
                    )
                )
            }
        }

        scheduleFileAdapter.setList(fileList)
    }

    private fun updateNetFileList(list: List<ScheduleDetailFileBean>) {
        scheduleNetFileAdapter.setList(list)
    }

    /**
     * Draws the selected calendar's color, or the default when it has none; Color.parseColor
     * throws on a malformed string.
     */
    private fun updateDotColor(color: Int) {
        val dotView: ColoredDotView = mDatabind.dotView
        dotView.setDotColor(Color.parseColor(sharedVM.specificCalendar.value?.color ?: "#327EDC"))
    }

    /**
     * Writes only when the text differs, so model updates coming from the field's own
     * doAfterTextChanged listener do not reset the text and cursor.
     */
    private fun updateDescriptionText(text: String) {
        if (mDatabind.etDescription.text.toString() != text) {
            mDatabind.etDescription.setText(text)
        }
    }

    private fun updatePlaceText(text: String) {
        if (mDatabind.etSelectPlace.text.toString() != text) {
            mDatabind.etSelectPlace.setText(text)
        }
    }

    /**
     * The clear button shows whenever there is text. Like the other text observers this writes
     * only on a difference, then moves the cursor to the end because setText would otherwise leave
     * it at the start.
     */
    private fun updateThemeText(text: String) {
        val btnClear: View = mDatabind.btnClear
        btnClear.isVisible = text.isNotEmpty()

        val editText: EditText = mDatabind.etTheme
        if (editText.text.toString() != text) {
            editText.setText(text)
            editText.setSelection(mDatabind.etTheme.text.length)
        }
    }

    /**
     * Draws the switch. In edit mode without copy mode it is also dimmed to half opacity, matching
     * ProxyClick.emailNotify, which ignores taps in that mode.
     */
    private fun updateEmailNotify(isAllow: Boolean) {
        mDatabind.ivEmailNotify.setImageName(if (isAllow) "switch_on.png" else "switch_off.png")
        if (sharedVM.isEditMode.value!! && !sharedVM.isCopyMode.value!!) {
            mDatabind.ivEmailNotify.alpha = 0.5f
        }
    }

    /**
     * An empty notice text falls back to the default reminder wording.
     */
    private fun updateNoticeTime(noticeText: String) {
        if (noticeText.isEmpty()) {
            mDatabind.tvNoticeTime.text = getString(R.string.schedule_remind_fifteen_minutes)
        } else {
            mDatabind.tvNoticeTime.text = noticeText
        }
    }

    private fun updateCreatorAvatar(avatarUrl: String) {
        mDatabind.ivCreator.setImageHeaderUrl(avatarUrl)
    }

    private fun updateTitleArrow(showArrow: Boolean) {
        mDatabind.titleArrow1.apply {
            isVisible = showArrow
        }
    }

    private fun updateBusyIcon(isBusy: Boolean) {
        mDatabind.ivIsBusy.setImageName(if (isBusy) "switch_on.png" else "switch_off.png")
    }

    private fun updateRepeatSummary(scheduleBean: RepeatScheduleBean) {
        Log.e(TAG, "selectRepeat001 ${scheduleBean.toJson()}")
        val currentRepeatType = scheduleBean.repeatEnum.type
        val currentEndTime = scheduleBean.endTime
        // With no repeat type, or no end time, only the repeat name is shown. Otherwise the end
        // time, in repeat_ends_on, is added after it.
        val isNoRepeat =
            (currentRepeatType == RepeatEnum.None.type || currentEndTime.isNullOrEmpty())
        val summary = getString(scheduleBean.repeatEnum.stringResId)
        val repeatText =
            if (currentRepeatType == RepeatEnum.None.type || isNoRepeat) {
                summary
            } else {
                "${summary}, ${getString(R.string.repeat_ends_on, currentEndTime)}"
            }
        mDatabind.tvRepeatTime.text = repeatText
    }

    /** Observer that deliberately ignores the value. */
    private fun onIgnoredIntChanged(value: Int) = Unit

    /**
     * The tag text and color follow the organizer's tenant each time organizerTenantId emits.
     */
    private fun updateOrganizerCompany(tenantId: Int) {
        val tvOrganizerCompany: TagView = mDatabind.tvOrganizerCompany
        tvOrganizerCompany.setTagText(
            TenantUtil.getTenantNameById(tenantId, true),
            true
        )
        mDatabind.tvOrganizerCompany.setTagColor(TenantUtil.getColorByTenantId(tenantId))
    }

    /**
     * True enables the year, month and day wheels, false the hour and minute wheels; the seconds
     * wheel is never enabled. The active label is raised with a white background and elevation,
     * and the mode is stored in isChooseDay for the change listener.
     */
    private fun setDialogSwitchBg(chooseDay: Boolean, wheelTime: WheelTime) {
        if (chooseDay) {
            isChooseDay = true
            wheelTime.setEnabledFields(booleanArrayOf(true, true, true, false, false, false))
            tvDay?.setBackgroundResource(R.drawable.bg_ffffff_4)
            tvDay?.elevation = 4.0f
            tvTime?.background = null
            tvTime?.elevation = 0f
        } else {
            isChooseDay = false
            wheelTime.setEnabledFields(booleanArrayOf(false, false, false, true, true, false))
            tvTime?.setBackgroundResource(R.drawable.bg_ffffff_4)
            tvTime?.elevation = 4.0f
            tvDay?.background = null
            tvDay?.elevation = 0f
        }
    }

    /**
     * Shows or hides the optional sections together; rows not listed here keep their visibility.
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
     * separate Calendar, so selectDate itself is never changed by scrolling.
     */
    private fun showAllDayDialog(
        startDate: Calendar,
        endDate: Calendar,
        selectDate: Calendar,
        listener: OnTimeSelectListener
    ) {
        // pvCustomTime is read inside the layout callbacks only when a button is tapped, by which
        // time build() has assigned it.
        var pvCustomTime: TimePickerView? = null
        var cancel: TextView? = null
        var ok: TextView? = null
        var tvTitle: TextView? = null
        val currentDate = Calendar.getInstance()
        pvCustomTime =
            TimePickerBuilder(context, listener).setType(booleanArrayOf(true, true, true, false, false, false))
                .setOutSideCancelable(true)
                .setItemVisibleCount(7)
                .setLineSpacingMultiplier(1.5f).setContentTextSize(23)
                .setTextColorCenter(resources.getColor(R.color.text_color_2D2D2D))
                .isAlphaGradient(true)
                .isCyclic(false)
                .setBgColor(resources.getColor(R.color.dialog_item_color_FFFFFF))
                .setLabel("", "", "", "", "", "")
                .isDialog(true)
                .setLayoutRes(
                    R.layout.pickerview_time_custom_normal
                ) { v, _ ->
                    cancel = v.findViewById(R.id.tvCancel)
                    ok = v.findViewById(R.id.tvOk)
                    tvTitle = v.findViewById(R.id.tvTitle)
                    tvTitle?.text = DatetimeUtil.formatCalendarToDo(selectDate, true, false)
                    tvTitle?.visibility = View.VISIBLE
                    cancel?.setOnClickListener { pvCustomTime?.dismiss() }
                    ok?.setOnClickListener {
                        // 执行确定按钮的事件
                        pvCustomTime?.returnData()
                        pvCustomTime?.dismiss() // 关闭对话框
                    }
                }
                .setRangDate(startDate, endDate)
                .setDate(selectDate)
                .setTimeSelectChangeListener { date: Date? ->
                    currentDate.setTime(date)
                    tvTitle?.text = DatetimeUtil.formatCalendarToDo(currentDate, true, false)
                }.build()
        val dialog = pvCustomTime?.getDialog()

        dialog?.let {
            // Same sizing as the other pickers: the container fills the width and is anchored to
            // the bottom, and the window is as wide as the screen, slides in and dims what is
            // behind it by 0.3.
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0

            pvCustomTime?.getDialogContainerLayout()?.layoutParams = params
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
        pvCustomTime?.show()
    }

    /**
     * Builds the date-only birthday picker, in lunar mode unless the solar flag is set, and keeps
     * it in timePickerView so the layout's confirm handler can return the chosen date. The range
     * and initial date come from selectBirthday.
     */
    @SuppressLint("SetTextI18n")
    private fun showBirthdayDialog(
        startDate: Calendar,
        endDate: Calendar,
        selectDate: Calendar,
        listener: OnTimeSelectListener
    ) {
        timePickerView =
            TimePickerBuilder(context, listener).setLunarCalendar(!sharedVM.isSolarCalendar.value!!)
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setOutSideCancelable(true)
                .setItemVisibleCount(7)
                .setLineSpacingMultiplier(1.5f).setContentTextSize(18)
                .setTextColorCenter(resources.getColor(R.color.text_color_2D2D2D))
                .isAlphaGradient(true)
                .isCyclic(false)
                .setBgColor(resources.getColor(R.color.dialog_item_color_FFFFFF))
                .setLabel("", "", "", "", "", "")
                .isDialog(true)
                .setLayoutRes(
                    R.layout.pickerview_time_common
                ) { v, picker ->
                    tvDay = v.findViewById(R.id.tvDay)
                    tvTime = v.findViewById(R.id.tvTime)
                    tvDay?.setOnClickListener { setDialogSwitchBg(true, picker) }
                    tvTime?.setOnClickListener { setDialogSwitchBg(false, picker) }
                    onBirthdayDialogShown(this@BirthdayTypeFragment, v, picker)
                }
                .setRangDate(startDate, endDate)
                .setDate(selectDate)
                .setTimeSelectChangeListener { }.build()

        val dialog = timePickerView?.getDialog()

        dialog?.let {
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0

            timePickerView?.getDialogContainerLayout()?.layoutParams = params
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


        timePickerView?.show()
    }

    /**
     * Hooks the layout's tv_confirm button to onBirthdayOkClicked.
     */
    private fun onBirthdayDialogShown(
        fragment: BirthdayTypeFragment,
        root: View,
        dialog: WheelTime
    ) {
        (root.findViewById<View>(R.id.tv_confirm) as TextView).setOnClickListener { onBirthdayOkClicked(fragment, it) }
    }

    /**
     * Hands the picked date to the picker's listener, then closes the picker.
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
        listener: OnTimeSelectListener
    ) {
        // Builds the date-and-time picker. The minute wheel steps by 30 when a meeting room is
        // selected and by 5 otherwise. The labels start from the current start or end, depending
        // on isStartTime, and the isChooseDay argument picks the half that is active at first.
        this.timePickerView = TimePickerBuilder(context, listener)
            .setMinuteInterval(if (is30Min) 30 else 5)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setOutSideCancelable(true)
            .setItemVisibleCount(7)
            .setLineSpacingMultiplier(1.5f)
            .setContentTextSize(23)
            .setTextColorCenter(resources.getColor(com.android.steadywork.R.color.text_color_2D2D2D))
            .isAlphaGradient(true)
            .isCyclic(false)
            .setBgColor(resources.getColor(com.android.steadywork.R.color.dialog_item_color_FFFFFF))
            .setLabel("", "", "", "", "", "") //设置空字符串以隐藏单位提示   hide label
            .isDialog(true)
            .setLayoutRes(com.android.steadywork.R.layout.pickerview_time_custom) { v, dialog ->
                tvDay = v.findViewById<View>(R.id.tvDay) as TextView
                tvTime = v.findViewById<View>(R.id.tvTime) as TextView
                val tvOk: TextView = v.findViewById<View>(R.id.tvOk) as TextView
                if (isStartTime) {
                    tvDay?.text = DatetimeUtil.formatCalendarToDo(sharedVM.selectStartCalendar.value!!,false, false)
                    tvTime?.text = sharedVM.selectStartCalendar.value!!.time.toTimeStampString("HH:mm")
                } else {
                    tvDay?.text = DatetimeUtil.formatCalendarToDo(sharedVM.selectEndCalendar.value!!,false, false)
                    tvTime?.text = sharedVM.selectEndCalendar.value!!.time.toTimeStampString("HH:mm")
                }
                tvDay?.setOnClickListener { setDialogSwitchBg(true, dialog) }
                tvTime?.setOnClickListener { setDialogSwitchBg(false, dialog) }
                setDialogSwitchBg(isChooseDay, dialog)

                tvOk.setOnClickListener {
                    timePickerView?.returnData()
                    timePickerView?.dismiss()
                }
            }
            .setRangeDate(minTime, maxTime)
            .setDate(selectTime)
            .setTimeSelectChangeListener { date ->
                val localDate: LocalDate =
                    date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
                val selectTime: Calendar = localDate.localDateToCalendar()
                // Reads the field, not the parameter of the same name, so switching halves while
                // the dialog is open changes which label the wheel updates.
                if (this@BirthdayTypeFragment.isChooseDay) {
                    // The day label is the month-day text plus the weekday, computed from a
                    // Calendar rebuilt from the date's local day.
                    tvDay?.text =
                        date.toTimeStampString(getString(com.android.steadywork.R.string.mm_dd)) +
                                " " +
                                DatetimeUtil.transformDateToWeekString2(selectTime, requireContext())
                } else {
                    tvTime?.text = date.toTimeStampString("HH:mm")
                }
            }

            .build()
        val dialog = timePickerView?.dialog
        if (dialog != null) {
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            timePickerView?.getDialogContainerLayout()?.layoutParams = params
            val dialogWindow = dialog.window
            if (dialogWindow != null) {
                val wl = dialogWindow.attributes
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
        // Validation runs before any upload. A span that DatetimeUtil reports as too long only
        // shows the toast. Start and end on different days while a room is selected opens an alert
        // and stops. Otherwise the files are uploaded first, or the request is sent at once when
        // there are none.
        if (DatetimeUtil.isTimeDifferenceGreaterThan30Days(sharedVM.selectAnniversaryCalendar.value!!,sharedVM.selectAnniversaryEndCalendar.value!!)) {
            ToastUtil.showToast(
                getString(com.android.steadywork.R.string.single_event_max_span_15_days)
            )
            return
        } else if (!DatetimeUtil.isSameDay(
                sharedVM.selectStartCalendar.value!!,
                sharedVM.selectEndCalendar.value!!
            )
        ) {
            // The room check only blocks the save; the alert's confirm does nothing and the room
            // stays selected.
            if (sharedVM.roomId != 0) {
                val errorMsg = resources.getString(com.android.steadywork.R.string.select_meeting_room_not_available, sharedVM.roomName.value)
                showCommonAlertDialog(
                    resources.getString(com.android.steadywork.R.string.alert),
                    errorMsg,
                    confirmListener = {
                    }
                )
                return
            }
        }
        if (selectedImagePath.size + selectedVideoPath.size > 0) {
            uploadFile(selectedImagePath, selectedVideoPath)
        } else {
            submit2()
        }
    }

    /**
     * Builds and sends the save request, with each member's position in its list sent as its
     * index. Uploaded files are split by whether fileType contains "image"; anything else counts
     * as video. Copy mode re-sends the source schedule's pictures, videos and attachments as
     * upload results. Edit mode without copy mode updates the edited schedule; every other case
     * creates one.
     */
    private fun submit2() {
        val contacts: MutableList<CreateNewScheduleReq.ScheduleMember> = mutableListOf()
        for ((index, contactsBean) in meetingMemberAdapter.data.withIndex()) {
            contacts.add(
                CreateNewScheduleReq.ScheduleMember(
                    contactsBean.tenantId,
                    contactsBean.userId,
                    contactsBean.scheduleEmail,
                    contactsBean.isMeetingRemindSelect,
                    index
                )
            )
        }

        val company: MutableList<CreateNewScheduleReq.ScheduleMember> = mutableListOf()
        for ((index, contactsBean) in knownMemberAdapter.data.withIndex()) {
            company.add(
                CreateNewScheduleReq.ScheduleMember(
                    contactsBean.tenantId,
                    contactsBean.userId,
                    contactsBean.scheduleEmail,
                    contactsBean.isMeetingRemindSelect,
                    index
                )
            )
        }
        val startTime = sharedVM.getAnniversaryStartTime()
        val endTime = sharedVM.getAnniversaryEndTime()
        var imageFiles = mutableListOf<UploadFileResp>()
        var videoFiles = mutableListOf<UploadFileResp>()
        var attachmentList = mutableListOf<UploadFileResp>()
        if (uploadFileList.isNotEmpty()) {
            uploadFileList.forEach {
                // A null fileType also lands in the video list.
                if (it.fileType?.contains("image") == true) {
                    imageFiles.add(it)
                } else {
                    videoFiles.add(it)
                }
            }
        }

        //复制模式相关
        if (sharedVM.isCopyMode.value!!) {
            for (image in sharedVM.imageList) {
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

            for (video in sharedVM.videoList) {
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

            for (unit in sharedVM.netUnitFileList) {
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


        // An empty title is sent as the no_subject text.
        val eventTitle = sharedVM.theme.value!!.ifEmpty { getString(com.android.steadywork.R.string.no_subject) }
        if (sharedVM.isEditMode.value!! && !sharedVM.isCopyMode.value!!) { //Edit mode.
            // Empty lists are sent as null rather than as an empty JSON array.
            val imageFileLocalStorage: String? =
                if (sharedVM.imageList.isEmpty()) null else GsonUtils.toJson(
                    sharedVM.imageList
                )
            val videoFileLocalStorage: String? =
                if (sharedVM.videoList.isEmpty()) null else GsonUtils.toJson(
                    sharedVM.videoList
                )
            val filesLocalStorage: String? =
                if (sharedVM.netUnitFileList.isEmpty()) null else GsonUtils.toJson(
                    sharedVM.netUnitFileList
                )
            // The editData fields are dereferenced with !!, so this branch requires editData. The
            // edited schedule's start time is converted by ScheduleTimezoneUtil before sending.
            requestScheduleViewModel.updateSchedule(
                sharedVM.scheduleTypeId.value,
                sharedVM.scheduleType.value,
                sharedVM.specificCalendar.value?.tenantId ?: 0,
                imageFiles,
                videoFiles,
                imageFileLocalStorage,
                videoFileLocalStorage,
                filesLocalStorage,
                editData?.scheduleId!!,
                editData?.scope!!,
                ScheduleTimezoneUtil.serverToBeijingDateString(editData?.startTime!!), //注意北京时间，按照端上的，即为从服务器拿到的时间
                sharedVM.specificCalendar.value?.calendarId,
                editData?.calendarId,
                eventTitle,
                null,
                contacts,
                company,
                startTime,
                null,
                endTime,
                null,
                sharedVM.isAllDay.value,
                null,
                null,
                sharedVM.place.value,
                sharedVM.description.value,
                sharedVM.remind,
                sharedVM.selectRepeatBean.value!!.repeatEnum.type,
                sharedVM.oldRepeat,
                (if (sharedVM.isBusy.value!!) 1 else 0).toInt(),
                sharedVM.selectRepeatBean.value!!.endTime,
                sharedVM.isEmailNotice.value,
                sharedVM.organizerId.get(),
                sharedVM.organizerTenantId.value,
                null,
                if (sharedVM.isSolarCalendar.value!!) {
                    // The calendar kind is sent as 1 for solar and 2 for lunar, in both the update
                    // and the create request.
                    1
                } else {
                    2
                }
            )
        } else {
            // attachmentList is filled only in copy mode and is sent only by this create request.
            requestScheduleViewModel.newSchedule(
                sharedVM.scheduleTypeId.value,
                sharedVM.scheduleType.value,
                sharedVM.specificCalendar.value?.tenantId ?: 0,
                imageFiles,
                videoFiles,
                attachmentList,
                sharedVM.specificCalendar.value?.calendarId,
                eventTitle,
                null,
                contacts,
                company,
                startTime,
                null,
                endTime,
                null,
                sharedVM.isAllDay.value,
                null,
                null,
                sharedVM.place.value,
                sharedVM.description.value,
                sharedVM.remind,
                sharedVM.selectRepeatBean.value!!.repeatEnum.type,
                (if (sharedVM.isBusy.value!!) 1 else 0).toInt(),
                sharedVM.selectRepeatBean.value!!.endTime,
                sharedVM.isEmailNotice.value,
                sharedVM.organizerId.get(),
                sharedVM.organizerTenantId.value,
                null,
                if (sharedVM.isSolarCalendar.value!!) {
                    1
                } else {
                    2
                }
            )
        }
    }

    /**
     * Hands the new type to the parent if it implements ChildSwitcher; otherwise nothing is
     * switched.
     */
    private fun switchScheduleType(type: Int, editData: ScheduleDetailResp?) {
        val parentFragment = requireParentFragment()
        (parentFragment as? ChildSwitcher)?.replaceChildFragment(type, editData)
    }


    /**
     * Reconciles baseList in place and returns it. Base members still in otherList, or with a
     * schedule e-mail, keep their order, and entries of otherList not in the base are appended.
     * Base [A, B, E], with E having an e-mail, and other [B, C] give [B, E, C]. Membership uses
     * equals, and because callers pass the adapter's own data list, that list changes at once.
     */
    private fun syncListByAnother(
        baseList: MutableList<ContactUserBean>,
        otherList: List<ContactUserBean>
    ): MutableList<ContactUserBean> {
        val itemInOtherList = baseList.filter { item ->
            otherList.contains(item) || item.scheduleEmail.isNotEmpty()
        }
        val resultList = itemInOtherList.toMutableList()
        resultList.addAll(otherList.filterNot { baseList.contains(it) })
        baseList.clear()
        baseList.addAll(resultList)
        return baseList
    }

    /**
     * Recomputes the writable calendars for the current type, the organizer candidates and, when
     * needed, the organizer and the selected calendar; calendarListObserver calls it whenever the
     * calendar list arrives.
     */
    private fun updateCalendarList() {
        val userIdList = appViewModel.userInfoMap.value?.values?.map { it.userId } ?: arrayListOf()

        //允许共享日历下面穿各类日程 比如创建活动 休假
        calendarBeanList = originCalendarBeanList.filter {
            // Three kinds of calendar are kept: subscribe type 1, role 3 or 4 calendars that allow
            // the current schedule type, and calendar type 1.
            it.subscribeType==1 //共享日历
                    ||((it.subscribeRole==3||it.subscribeRole==4)&&checkHaveThisScheduleType(it.myCreateableScheduleTypes))  //有这种日程类型权限的订阅日历
                    ||it.calendarType==1 //个人默认日历
        }.toMutableList()

        val haveTargetScheduleTypeSubscribeCalendar=calendarBeanList.find {
            it.calendarId==editData?.calendarId
                    &&it.subscribeRole!=3
                    &&it.subscribeRole!=4
        }
        haveTargetScheduleTypeSubscribeCalendar?.let {
            //编辑数据所在的日历订阅角色不是3或4时 不允许以该日历复制新建
            sharedVM.canCopyNewWithThisCalendar = false
        }

        // 收集订阅角色为3或4的日历对应的联系人
        val constUserList = mutableListOf<ContactUserBean>()
        val userList = appViewModel.userInfoMap.value?.values ?: mutableListOf()
        // Each role 3 or 4 calendar adds its owner, looked up under a tenant chosen by kind. A
        // tenant-0 calendar that is not another user's default uses the current tenant, another
        // user's default uses the subscribe tenant, and any other calendar uses its own tenant. A
        // failed lookup skips that calendar.
        calendarBeanList.forEach { calendarBean ->
            if (calendarBean.subscribeRole == 3 || calendarBean.subscribeRole == 4) {
                if (calendarBean.tenantId == 0 && !calendarBean.isOtherDefaultCalendar) {
                    constUserList.add(
                        appViewModel.getContactUserInfo(
                            appViewModel.currentTenantId.value ?: 0,
                            calendarBean.userId
                        ) ?: return@forEach
                    )
                } else if (calendarBean.tenantId == 0 && calendarBean.isOtherDefaultCalendar) {
                    constUserList.add(
                        appViewModel.getContactUserInfo(
                            calendarBean.subscribeTenantId ?: 0,
                            calendarBean.userId
                        ) ?: return@forEach
                    )
                } else {
                    constUserList.add(
                        appViewModel.getContactUserInfo(
                            calendarBean.tenantId,
                            calendarBean.userId
                        ) ?: return@forEach
                    )
                }
            }
        }
        // Loaded users go in front so deduplication keeps their entries; the set's add returns
        // false for a userId already seen.
        constUserList.addAll(0, userList)
        val set = mutableSetOf<Long>()
        distinctList = ArrayList(constUserList.filter { set.add(it.userId) })
        if (constUserList.isNotEmpty()) {
            // 当前组织者不在联系人列表中时 改用第一个联系人作为组织者
            if ((!sharedVM.isCopyMode.value!!||sharedVM.specificCalendar.value==null)
                && !constUserList.any { it.userId == sharedVM.organizerId.get() }) {
                // Outside copy mode, or with no calendar chosen, an organizer missing from the
                // candidates is replaced by the first candidate. That candidate also takes the
                // head of the member list, and the first writable calendar is selected.
                sharedVM.updateOrganizerTenantId(constUserList[0].tenantId)
                sharedVM.updateOrganizerName(constUserList[0].showName?:"")
                sharedVM.updateCreatorAvatar(constUserList[0].avatar?:"")
                sharedVM.setSpecificCalendar(calendarBeanList[0])

                sharedVM.memberList.value?.filter {
                        contactUser ->
                    contactUser.steadyWorkUserId!=constUserList[0].steadyWorkUserId
                            &&contactUser.userId!=sharedVM.organizerId.get()
                }?.toMutableList()?.apply {
                    add(0, constUserList[0])
                }?.let {
                    sharedVM.setMemberListExclusive(it)
                }
                // Set last because the member filter above needs the previous organizer id to drop
                // that member.
                sharedVM.organizerId.set(constUserList[0].userId)
            } else if(sharedVM.lastScheduleType.value==1) {
                // 将当前组织者放到成员列表首位
                val createScheduleUser= constUserList.find {
                        contactUser ->
                    contactUser.userId == sharedVM.organizerId.get()
                }
                createScheduleUser?.let {
                    sharedVM.memberList.value?.filter {
                            contactUser ->
                        contactUser.steadyWorkUserId!=it.steadyWorkUserId
                                &&contactUser.userId!=sharedVM.organizerId.get()
                    }?.toMutableList()?.apply {
                        Log.e(TAG," ${this.toJson()}")
                        add(0, it)
                    }?.let {
                        sharedVM.setMemberListExclusive(it)
                    }
                }
            }
        }

        // Organizer calendars are those owned by the organizer, plus subscribe type 1 calendars
        // when the organizer is a loaded user. With nothing selected, edit mode picks the edited
        // schedule's calendar, null if absent, and a new schedule picks the first. A selection
        // outside the organizer's calendars falls back to the first.
        organizerBeanList = calendarBeanList.filter {
            it.userId == sharedVM.organizerId.get() || (it.subscribeType == 1 && userList.any { contactUser ->
                contactUser.userId == sharedVM.organizerId.get()
            })
        }.toMutableList()
        if (organizerBeanList.isNotEmpty()) {
            if (sharedVM.specificCalendar.value == null) {
                editData?.let {
                    sharedVM.setSpecificCalendar(calendarBeanList.find { calendarBean -> calendarBean.calendarId == it.calendarId })
                } ?: run {
                    sharedVM.setSpecificCalendar(organizerBeanList[0])
                }
            } else {
                if (organizerBeanList.find { calendarBean ->
                        calendarBean.calendarId == sharedVM.specificCalendar.value?.calendarId
                    } == null) {
                    sharedVM.setSpecificCalendar(organizerBeanList[0])
                }
            }
        }
    }

    // 上传大文件
    private fun uploadBigFile(filePath: String, fileType: Int) {
        // Cuts the file into chunk files. On success the task is registered with chunk indices 0
        // to fileNum - 1 and a file id is requested, which chunkUploadObserver receives. A missing
        // file stops with a toast.
        val file = File(filePath)
        if (!file.exists()) {
            dismissLoading()
            showToast(getString(R.string.file_not_found))
            return
        }
        val fileCutUtil = FileCutUtil(file)
        fileCutUtil.cut(object : FileCutUtil.OnFileCutCallBack {
            override fun onFail() {
                MainThreadRunner.runOnBackgroundThread {
                    dismissLoading()
                    showToast(getString(R.string.slice_failed))
                }
            }

            override fun onSuccess(cutDir: String, fileNum: Int) {
                val chunkList = arrayListOf<String>()
                for (i in 0 until fileNum) {
                    chunkList.add(i.toString())
                }
                // Replaces the entry uploadFile stored under this path with one that also holds
                // the chunk folder and chunk list.
                mBigFileUploadTaskQueue[filePath] =
                BigFileUploadBean(filePath, file.length(), fileType, cutDir, chunkList)
                requestFileUploadViewModel.chunkRequestUploadFile(
                    file.name,
                    fileNum,
                    file.length(),
                    filePath,
                    tenantId = sharedVM.tenantId.get() ?: 0
                )
            }
        })
    }

    /**
     * Files over 5 * 1024 * 1024 bytes (5,242,880) are queued for chunked upload, pictures as type
     * 1 and videos as type 2. Smaller ones are uploaded directly and reported through
     * fileUploadObserver. The loading indicator is shown here only when a big file is queued.
     */
    private fun uploadFile(photoList: List<String>, videoList: List<String>) {
        uploadFileList.clear()
        photoList.forEach {
            if (File(it).length() > 5 * 1024 * 1024) {
                mBigFileUploadTaskQueue[it] = BigFileUploadBean(
                    it,
                    File(it).length(),
                    1
                )
            } else {
                requestFileUploadViewModel.uploadImage(
                    it,
                    true,
                    true,
                    UploadResourceType.Schedule.type,
                    tenantId = sharedVM.tenantId.get() ?: 0
                )
            }
        }
        videoList.forEach {
            if (File(it).length() > 5 * 1024 * 1024) {
                mBigFileUploadTaskQueue[it] = BigFileUploadBean(
                    it,
                    File(it).length(),
                    2
                )
            } else {
                requestFileUploadViewModel.uploadVideo(
                    it,
                    UploadResourceType.Schedule.type,
                    tenantId = sharedVM.tenantId.get() ?: 0
                )
            }
        }
        if (mBigFileUploadTaskQueue.isNotEmpty()) {
            showLoading()
            // keys.first() takes whichever path the HashMap iterates first, which need not be the
            // first one queued; bigFileUploadObserver starts each following one.
            val firstKey = mBigFileUploadTaskQueue.keys.first()
            uploadBigFile(firstKey, mBigFileUploadTaskQueue[firstKey]!!.fileType)
        }
    }

    /**
     * True when a creatable entry matches both the current type id and the current type; a null
     * list gives false.
     */
    fun checkHaveThisScheduleType(myCreateableScheduleTypes:List<CreateableScheduleTypes>?):Boolean{
        return myCreateableScheduleTypes?.find {
            it1 -> (it1.calendarFestivalTypeId==sharedVM.scheduleTypeId.value)&&(it1.calendarFestivalType==sharedVM.scheduleType.value)
        }!=null
    }

    /**
     * All four rows share one range, from the first of January of a fixed year to ten years from
     * now; both bounds keep the current time of day. In all-day mode the date rows use the
     * date-only picker, while the hour rows always use the time picker opened with the time half
     * active.
     */
    override fun onClick(v: View) {
        val startCalendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, 2023)
            set(Calendar.MONTH, 0)
            set(Calendar.DAY_OF_MONTH, 1)
        }
        val endCalendar = Calendar.getInstance()

        val startDate = sharedVM.selectStartCalendar.value
        val endDate = sharedVM.selectEndCalendar.value
        // 10年后
        endCalendar.add(Calendar.YEAR, 10)
        // The start pickers write through updateAnniversaryCalendarTime, the end pickers set the end.
        // The third flag is true only when a room id is set.
        when (v.id) {
            R.id.tv_start_date -> {
                if (sharedVM.isAllDay.value) {
                    showAllDayDialog(startCalendar, endCalendar, startDate) { date, _ ->
                        sharedVM.updateAnniversaryCalendarTime(date)
                    }
                } else {
                    showChooseTimeDialog(
                        true,
                        true,
                        sharedVM.roomId != 0,
                        startCalendar,
                        endCalendar,
                        startDate,
                    ) { date, _ -> sharedVM.updateAnniversaryCalendarTime(date) }
                }
            }

            R.id.tv_start_hour_and_minutes -> {
                showChooseTimeDialog(
                    false,
                    true,
                    sharedVM.roomId != 0,
                    startCalendar,
                    endCalendar,
                    startDate
                ) { date, _ -> sharedVM.updateAnniversaryCalendarTime(date) }
            }

            R.id.tv_end_date -> {
                if (sharedVM.isAllDay.value) {
                    showAllDayDialog(startCalendar, endCalendar, endDate) { date, view ->
                        endDateSelected(date, view)
                    }
                } else {
                    showChooseTimeDialog(
                        true,
                        false,
                        sharedVM.roomId != 0,
                        startCalendar,
                        endCalendar,
                        endDate,
                    ) { date, view -> endTimeSelected(date, view) }
                }
            }

            R.id.tv_end_hour_and_minutes -> {
                showChooseTimeDialog(
                    false,
                    false,
                    sharedVM.roomId != 0,
                    startCalendar,
                    endCalendar,
                    endDate,
                ) { date, view -> endTimeSelectedAlt(date, view) }
            }
        }
    }


    /**
     * The forever observer has to be removed here, or the event model would keep calling into this
     * destroyed fragment. Chunk files cut for uploads are deleted too.
     */
    override fun onDestroy() {
        super.onDestroy()
        selectUserListObserver?.let { eventViewModel.selectUserList.removeObserver(it) }
        FileCutUtil.cleanCutCacheFiles()
    }

    /**
     * Click targets bound to the layout as click in initView. They run from view clicks and read
     * this fragment's state directly.
     */
    inner class ProxyClick {
        // Only a new schedule or a copied one may toggle the e-mail notice
        fun emailNotify() {
            if (editData == null || sharedVM.isCopyMode.value) {
                sharedVM.setEmailNotice(!sharedVM.isEmailNotice.value)
            }
        }

        //清空主题
        fun clear() {
            // Clearing the field flows back to the model through the doAfterTextChanged listener
            // set in initView.
            mDatabind.etTheme.setText("")
        }

        /**
         * 点击折叠箭头
         */
        fun collapse() {
            // Each toggle also shows the collapse label and flips the arrow image.
            isCollapse = !isCollapse
            mDatabind.tvAllCollapse.visibility = View.VISIBLE
            mDatabind.ivAllCollapseArrow.setImageName(if (isCollapse) "arrow_down_calendar.png" else "arrow_up_calendar.png")
            setGroup1CollapseHideVisible(!isCollapse)
        }

        /**
         * Passes the host id, password, mute and remind settings and a copy of the members to the
         * meeting settings screen. Its answer comes back through setMeetingResultLauncher.
         */
        fun meetingSet() {
            Bundle().apply {
                putLong("hostId", sharedVM.organizerId.get()?.toLong() ?: 0)
                putString("meetingPsw", sharedVM.meetingPsw)
                putInt("meetingMute", sharedVM.currentMuteType)
                putInt("meetingRemind", sharedVM.currentRemind)
                putSerializable(
                    "contactList",
                    ArrayList(meetingMemberAdapter.data)
                )
                Log.e(
                    TAG,
                    "meetingSet: ${meetingMemberAdapter.data.filter { it.isMeetingRemindSelect }.size}",
                )
                setMeetingResultLauncher.launch(
                    ContainerActivity.buildIntent(
                        requireContext(),
                        ScheduleMeetingSettingFragment::class.java,
                        this
                    )
                )

            }
        }

        //选择生日时间
        fun selectBirthday() {
            // The range starts on the first of January of a fixed year and ends today for solar
            // dates, or one year later in lunar mode. The picked date goes to
            // updateAnniversaryCalendarTime.
            val minDate = Calendar.getInstance().apply {
                set(Calendar.YEAR, 1900)
                set(Calendar.MONTH, Calendar.JANUARY)
                set(Calendar.DATE, 1)
            }
            val maxDate = Calendar.getInstance()
            if (!sharedVM.isSolarCalendar.value) {
                maxDate.add(Calendar.YEAR, 1)
            }
            Log.e(TAG, "selectBirthday:${maxDate[Calendar.YEAR]}")
            showBirthdayDialog(
                minDate,
                maxDate,
                sharedVM.selectAnniversaryCalendar.value
            ) { date, view ->
                // 当选择日期时回调
                sharedVM.updateAnniversaryCalendarTime(date)
            }
        }

        fun selectBusyState() {
            sharedVM.setIsBusy(!sharedVM.isBusy.value)
        }

        /**
         * Opens only when a calendar is selected, and offers organizerBeanList together with the
         * current calendar and tenant.
         */
        fun selectCalendar() {
            sharedVM.specificCalendar.value?.let { selectedCalendar ->
                val bundle = Bundle().apply {
                    putParcelable("calendar", selectedCalendar)
                    putInt("tenantId", sharedVM.tenantId.get()?: 0)
                    Log.e(TAG, "selectCalendar: ${organizerBeanList.toJson()}")
                    putParcelableArrayList("calendarBeanList", ArrayList(organizerBeanList))
                }
                selectCalendarResultLauncher.launch(
                    ContainerActivity.buildIntent(
                        requireContext(),
                        ScheduleSelectCalendarFragment::class.java,
                        bundle
                    )
                )
            }
        }

        /**
         * Stops at five files in total, counting local files and network pictures.
         */
        fun selectFile() {
            if (sharedVM.localFileList.value.size + sharedVM.selectNetPicList.size >= 5) {
                showToast(getString(R.string.upload_limit_5))
                return
            }

            showSelectPicture(requireActivity()) { type ->
                selectPicture(type) { list ->
                    run {
                        // A picker result replaces the local list rather than adding to it, so the
                        // selection returned is the whole local set.
                        sharedVM.localFileList.value.clear()
                        sharedVM.localFileList.value.addAll(list)
                        scheduleFileAdapter.setList(ArrayList<SelectScheduleFileBean>().apply {
                            list.forEach {
                                if (TextUtils.isEmpty(it.compressPath)) {
                                    add(SelectScheduleFileBean(it.fileName, it.realPath, it.mimeType))
                                } else {
                                    add(
                                        SelectScheduleFileBean(
                                            it.fileName,
                                            it.compressPath,
                                            it.mimeType
                                        )
                                    )
                                }
                            }
                        })
                    }
                }
            }
        }

        /**
         * Sends the current members split into contacts and non-contacts, plus the organizer's
         * entries as must-select keys. The e-mail option is requested only when
         * BuildConfig.isWorkIM is false.
         */
        fun selectContacts() {
            Bundle().apply {
                // 1. 拆分成内部用户和外部用户
                val partitionDetailTriple = SelectUserUtils.partitionContactRowsForScheduleSelect(meetingMemberAdapter.data)

                putSerializable("SelectedContactsList", partitionDetailTriple.first)
                putSerializable("notInContactAndExternalList", partitionDetailTriple.second)

                val organizerId = appViewModel.getContactUserInfo(sharedVM.organizerTenantId.value, sharedVM.organizerId.get()?.toLong())

                // The organizer must stay selected
                val mustSelect = distinctList.
                filter {
                    it.steadyWorkUserId == organizerId?.steadyWorkUserId
                }
                // Mapping also marks each matched candidate as selected in distinctList, then keys
                // it as imUserId_tenantId.
                val mustList = mustSelect.map {
                    it.isSelected = true
                    return@map  it.imUserId  + "_"+ it.tenantId
                }.toTypedArray()
                putSerializable("MustSelectedContactsList", mustList)

                putBoolean("isCanCancelMyself", true)
                putInt("type", FriendFragmentType.SCHEDULE_SELECT_PARTICIPANTS.type)
                putInt("myTenantId", sharedVM.tenantId.get() ?: 0)
                putIntArray(
                    "intersectionTenantIds",
                    SelectUserUtils.getMyAllTenantId()
                )
                // Unlike selectKnownContacts, no source extra is put in this bundle.
                putBoolean("isNeedAddEmail", !BuildConfig.isWorkIM)
                startContainerActivity(
                    ScheduleSelectUserFragment::class.java.canonicalName,
                    this
                )
            }
        }

        // Keeps the selected reminders and shows their times as the notice text
        private fun onRemindTimesSelected(it: List<RemindTimeBean>) {
            // The reminder list is rebuilt from the selected rows, and the text becomes their
            // remindTime values joined by a comma. With none selected the list stays empty and the
            // notice text keeps its previous value.
            sharedVM.remind.clear()
            var arrayList = ArrayList<RemindTimeBean>()
            it.forEach{
                if (it.isSelect){
                    arrayList.add(it)
                }
            }
            sharedVM.remind.addAll(arrayList.map { it.type })
            if (arrayList.isNotEmpty()) {
                sharedVM.updateNoticeText(
                    arrayList.joinToString(",") {
                        it.remindTime
                    })
            }
        }

        //选择周期
        private fun onRepeatSelected(bean: RepeatScheduleBean) {
            Log.e(TAG, "selectRepeat002 ${bean.toJson()}")
            Log.e(
                TAG,
                "selectRepeat0099 ${bean == sharedVM.selectRepeatBean.value}, ${bean === sharedVM.selectRepeatBean.value}"
            )
            sharedVM.setRepeatBean(bean)
        }

        // 切换类型
        private fun onScheduleTypeSelected(type: Int, typeId: Int, tenantId: Int) {
            // A repeat of the current type is ignored, and so is type 6 unless CacheUtil reports
            // meetings enabled for some enterprise.
            if (type == sharedVM.scheduleType.value && typeId == sharedVM.scheduleTypeId.value) {
                return // 无变化直接返回
            }
            if (type == 6 && !CacheUtil.isMeetingEnabledForAnyEnterprise()) {
                return
            }
            // The old type is saved before the update below overwrites it. Types 2, 3, 6 and 99
            // also reset the repeat rule to none. Types 1, 2, 3, 4, 6, 7 and 99 ask the parent to
            // switch fragments, while any other value only updates the model.
            sharedVM.updateLastScheduleType(sharedVM.scheduleType.value)
            sharedVM.updateScheduleType(type)
            sharedVM.updateScheduleTypeId(typeId)
            sharedVM.updateScheduleTypeTenantId(tenantId)
            when (type) {
                1 -> {
                    switchScheduleType(type, editData)
                }

                2 -> {
                    sharedVM.setRepeatBean(
                        RepeatScheduleBean(
                            RepeatEnum.None,
                            true
                        )
                    )
                    switchScheduleType(type, editData)
                }

                3 -> {
                    sharedVM.setRepeatBean(
                        RepeatScheduleBean(
                            RepeatEnum.None,
                            true
                        )
                    )
                    switchScheduleType(type, editData)
                }

                4 -> {
                    switchScheduleType(type, editData)
                }

                6 -> {
                    sharedVM.setRepeatBean(
                        RepeatScheduleBean(
                            RepeatEnum.None,
                            true
                        )
                    )
                    switchScheduleType(type, editData)

                }

                7 -> {
                    switchScheduleType(type, editData)
                }

                99 -> {
                    sharedVM.setRepeatBean(
                        RepeatScheduleBean(
                            RepeatEnum.None,
                            true
                        )
                    )
                    switchScheduleType(type, editData)
                }
            }

        }

        private fun filePathEquals(path: String, it: SelectScheduleFileBean) = it.filePath == path

        private fun filePathMatches(path: String, it: SelectScheduleFileBean) = it.filePath == path
        /**
         * 选择联系人
         */
        fun selectKnownContacts() {
            // Works like selectContacts but for the known members. The organizer's keys come from
            // every entry of contactKeyIMUserIdMap sharing the organizer's steadyWorkUserId.
            val bundle = Bundle()
            val (contacts, nonContacts) = SelectUserUtils.partitionContactRowsForScheduleSelect(knownMemberAdapter.data)
            bundle.putSerializable("SelectedContactsList", contacts)
            bundle.putSerializable("notInContactAndExternalList", nonContacts)
            val mustSelectedKeys = ArrayList<String>()
            val organizerTenantId = sharedVM.organizerTenantId.value
            val organizerId = sharedVM.organizerId.get()
            var organizerContactInfo = appViewModel.getContactUserInfo(organizerTenantId!!, organizerId)
            val contactKeyIMUserIdMap = appViewModel.contactKeyIMUserIdMap.values
            val filteredList = contactKeyIMUserIdMap.filter {
                it.steadyWorkUserId == organizerContactInfo?.steadyWorkUserId
            }
            filteredList.forEach {
                mustSelectedKeys.add("${it.imUserId}_${it.tenantId}")
            }
            bundle.putSerializable("MustSelectedContactsList", mustSelectedKeys.toTypedArray())
            // 机构者可以取消自己
            bundle.putBoolean("isCanCancelMyself", true)
            bundle.putInt("type", FriendFragmentType.SCHEDULE_SELECT_PARTICIPANTS.type)
            bundle.putInt("myTenantId", sharedVM.tenantId.get() ?: 0)
            // Source 4 is the value onSelectedUserChanged routes to the known-member list.
            bundle.putInt("source", 4)
            bundle.putIntArray("intersectionTenantIds", SelectUserUtils.getMyAllTenantId())
            bundle.putBoolean("mIsBottomShowMust", false)
            bundle.putBoolean("isNeedAddEmail", BuildConfig.isWorkIM==false)

            startContainerActivity(
                ScheduleSelectUserFragment::class.java.canonicalName,
                bundle
            )
        }

        /**
         * 选择机构者
         */
        fun selectOrganizer() {
            // Clears every candidate's selected flag and marks only the current organizer, so the
            // picker opens with that entry preselected. The result comes back through
            // selectOrganizerLauncher.
            val bundle = Bundle()
            distinctList.forEach {
                it.isSelected = false
            }
            val organizerContact = distinctList.find { it.userId == sharedVM.organizerId.get() }
            organizerContact?.isSelected = true
            bundle.putSerializable("contactList", distinctList)
            selectOrganizerLauncher.launch(
                ContainerActivity.buildIntent(
                    requireContext(), ScheduleSelectOrganizerFragment::class.java, bundle

                )
            )
        }

        /**
         * 选择重复规则
         */
        fun selectRepeat() {
            Log.e(
                TAG,
                "selectRepeat004: ${sharedVM.selectRepeatBean.value.toJson()}"
            )
            // A null result from the dialog leaves the repeat rule unchanged.
            showChooseRepeatDialog(sharedVM.selectRepeatBean.value){
                bean->
                if (bean == null) return@showChooseRepeatDialog
                sharedVM.setRepeatBean(bean)
            }
        }

        /**
         * 选择日程类型
         */
        fun selectScheduleType() {
            //日程类型是否支持选择
            if (!sharedVM.showTypeArrow.value) {
                return
            }
            // Before the dialog opens, the entry matching both the current type and its id is
            // marked selected.
            calendarTypeBeanList.forEach {
                if (it.calendarFestivalType == sharedVM.scheduleType.value && it.calendarFestivalTypeId == sharedVM.scheduleTypeId.value) {
                    it.isNewScheduleSelect = true
                }
            }
            Log.e(TAG, "selectScheduleType: ${calendarTypeBeanList.toJson()}")
            selectScheduleTypeDialog(CacheUtil.filterNewScheduleTypeList(calendarTypeBeanList.toMutableList()),) { type, typeId, tenantId ->
                // The third value the dialog hands back is the type's tenant.
                onScheduleTypeSelected(type, typeId, tenantId)
            }
        }

        /**
         * 设置提醒时间
         */
        fun selectTime() {
            showChooseRemindTimeDialog(sharedVM.remind){
                onRemindTimesSelected(it)
            }

        }


        /**
         * 提交
         */
        fun submit() {
            // 获取本地文件列表
            val localFiles = sharedVM.localFileList.value

            // 存储图片和视频列表
            val imageList = ArrayList<String>()
            val videoList = ArrayList<String>()

            // Set when any file breaks its size limit. The oversize files are then removed from
            // the list and the adapter, a toast shows and nothing is sent, so the user has to
            // submit again.
            var isExceedMax = false

            // 遍历本地文件列表
            val iterator = localFiles.iterator()
            // An explicit iterator lets oversize entries be removed from localFileList during the
            // walk without a concurrent modification error.
            while (iterator.hasNext()) {
                val filePath = iterator.next()
                // 获取真实文件路径（优先使用压缩路径，如果为空则使用原路径）
                val realPath = if (!filePath.compressPath.isNullOrEmpty()) filePath.compressPath!! else filePath.realPath!!

                // 根据文件类型进行校验和分类
                if (PictureMimeType.isHasImage(filePath.mimeType)) {
                    val file = File(realPath)
                    // 检查图片是否超过限制大小
                    if (com.android.steadywork.app.util.FileUtil.isOverUploadLimit(file, 1)) {
                        val fileAdapter = scheduleFileAdapter.data
                        // 从适配器中删除超限的图片
                        fileAdapter.removeIf { filePath ->
                            realPath == filePath.filePath
                        }
                        // 从本地文件列表中移除该图片
                        iterator.remove()
                        // 标记由于超限导致的删除
                        isExceedMax = true
                    } else {
                        // 未超限，将图片路径添加到列表
                        imageList.add(realPath)
                    }
                } else if (PictureMimeType.isHasVideo(filePath.mimeType)) {
                    val file = File(realPath)
                    // 检查视频是否超过限制大小
                    if (com.android.steadywork.app.util.FileUtil.isOverUploadLimit(file, 2)) {
                        val fileRemoveAdapter = scheduleFileAdapter.data
                        // 从适配器中删除超限的视频
                        fileRemoveAdapter.removeIf { filePath ->
                            realPath == filePath.filePath
                        }

                        // 从本地文件列表中移除该视频
                        iterator.remove()
                        // 标记由于超限导致的删除
                        isExceedMax = true
                    } else {
                        // 未超限，将视频路径添加到列表
                        videoList.add(realPath)
                    }
                }
            }

            // 如果有文件因为超限被删除，则更新UI并显示提示
            if (isExceedMax) {
                // 通知适配器数据已更改
                scheduleFileAdapter.notifyDataSetChanged()
                // 显示超限提示
                showToast(getString(R.string.file_size_limit_exceeded))
            } else {
                // 所有文件均未超限，继续提交
                this@BirthdayTypeFragment.submit(imageList, videoList)
            }
        }

        /**
         * 是否是公历
         */
        fun switchSolar(isChecked: Boolean) {
           sharedVM.setIsSolarCalendar(isChecked)
        }

        /**
         * 跳转忙目列表页面
         */
        fun toBusyList() {
            // Opens the busy list for the anniversary range with the same members
            // checkSelectUserState sends, those lacking a schedule e-mail. A time pair chosen
            // there comes back through busyPeopleResultLauncher.
            val bundle = Bundle()
            bundle.putSerializable(
                "timeRangePair",
                Pair(
                    sharedVM.selectAnniversaryCalendar.value,
                    sharedVM.selectAnniversaryEndCalendar.value
                )
            )
            // 只传日程邮箱为空的成员
            val users = meetingMemberAdapter.data.filter { it.scheduleEmail.isEmpty() }
            bundle.putSerializable("users", ArrayList(users))
            Log.e(TAG, "toBusyList:人数 ${meetingMemberAdapter.data.size}")
            bundle.putSerializable("scheduleId", editData?.scheduleId)
            bundle.putBoolean("isCopyMode", sharedVM.isCopyMode.value)
            bundle.putInt("myTenantId", sharedVM.tenantId.get() ?: 0)
            bundle.putLong("organizerId", sharedVM.organizerId.get() ?: 0L)
            bundle.putInt("organizerTenantId", sharedVM.organizerTenantId.value)
            bundle.putIntArray("intersectionTenantIds", SelectUserUtils.getMyAllTenantId())

            busyPeopleResultLauncher.launch(
                ContainerActivity.buildIntent(
                    requireContext(),
                    DragFragment::class.java,
                    bundle
                )
            )
        }
}

    /**
     * Connects every server result to its handler. selectUserList uses observeForever, kept in
     * selectUserListObserver for removal in onDestroy; the others use this fragment as lifecycle
     * owner.
     */
    override fun createObserver() {
        super.createObserver()
        eventViewModel.seleWaterMark.observe(this) { waterMarkObserver(it) }
        selectUserListObserver = Observer { it?.let { bean -> onSelectedUserChanged(bean) } }
        eventViewModel.selectUserList.observeForever(selectUserListObserver!!)
        requestScheduleViewModel.createScheduleReqResult.observe(this) { onSaveScheduleResult(it) }
        requestScheduleViewModel.scheduleTypeResult.observe(this) { festivalTypeObserver(it) }
        requestCalendarViewModel.getUserBusyResult.observe(this) { busyStateObserver(it) }
        requestCalendarViewModel.getMyCalendarResult.observe(this) { calendarListObserver(it) }
        requestFileUploadViewModel.chunkRequestUploadFileResult.observe(this) { chunkUploadObserver(it) }
        requestFileUploadViewModel.chunkUploadFileResult.observe(this) { chunkMergeObserver(it) }
        requestFileUploadViewModel.chunkFileMergeResult.observe(this) { bigFileUploadObserver(it) }
        requestFileUploadViewModel.uploadFileResult.observe(this) { fileUploadObserver(it) }
    }

    /**
     * Binds the shared model, the app model and the click proxy, sets up the lists and reads the
     * arguments before the observers, then requests the calendars and the schedule types last.
     */
    override fun initView(savedInstanceState: Bundle?) {
        WaterMarkManager.getInstance().setView(WaterMarkManager.SCHEDULE, mDatabind.waterView)
        mDatabind.viewModel = sharedVM
        mDatabind.appViewModel = appViewModel
        mDatabind.click = ProxyClick()
        initPicAdapter()
        getData()

        // Each observe call redraws one part of the form from the shared model, so a change
        // written by any handler, here or in a sibling fragment, shows up without direct view
        // updates.
        observe(sharedVM.selectAnniversaryCalendar) { showBirthday(it) }
        observe(sharedVM.isSolarCalendar) { onCalendarTypeChanged(it) }
        observe(sharedVM.specificCalendar) { showSelectCalendar(it) }
        observe(sharedVM.scheduleTypeImageName) { showScheduleTypeImage(it) }
        observe(sharedVM.organizerName) { showOrganizerName(it) }
        observe(sharedVM.organizerTenantId) { updateOrganizerCompany(it) }
        observe(sharedVM.creatorAvatar) { updateCreatorAvatar(it) }
        observe(sharedVM.memberList) { showMeetingMembers(it) }
        observe(sharedVM.knownMemberList) { showKnownMembers(it) }
        observe(sharedVM.shouldCheckState) { onCheckedUsers(it) }
        observe(sharedVM.localFileList) { updateSelectedFiles(it) }
        observe(sharedVM.netFileList) { updateNetFileList(it) }
        observe(sharedVM.calendarDotColor) { updateDotColor(it) }
        observe(sharedVM.theme) { updateThemeText(it) }
        observe(sharedVM.place) { updatePlaceText(it) }
        observe(sharedVM.description) { updateDescriptionText(it) }
        observe(sharedVM.isEmailNotice) { updateEmailNotify(it) }
        observe(sharedVM.noticeText) { updateNoticeTime(it) }
        observe(sharedVM.showTypeArrow) { updateTitleArrow(it) }
        observe(sharedVM.isBusy) { updateBusyIcon(it) }
        observe(sharedVM.selectRepeatBean) { updateRepeatSummary(it) }
        observe(sharedVM.scope) { onIgnoredIntChanged(it) }

        meetingMemberAdapter.setOnItemClickListener { adapter, view, position ->
            onContactsItemClick(adapter, view, position)
        }
        // Edits flow into the shared model. The matching observers write back only when the text
        // differs, which keeps typing from looping.
        mDatabind.etTheme.doAfterTextChanged { sharedVM.updateTheme(it?.toString() ?: "") }
        mDatabind.etSelectPlace.doAfterTextChanged { sharedVM.updatePlace(it?.toString() ?: "") }
        mDatabind.etDescription.doAfterTextChanged { sharedVM.updateDescription(it?.toString() ?: "") }

        requestCalendarViewModel.getMyCalendar()
        requestScheduleViewModel.calendarfestivaltype()
    }
}
