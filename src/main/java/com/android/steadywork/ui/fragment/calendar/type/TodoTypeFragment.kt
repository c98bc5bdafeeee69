/*
 * Drives the to-do form for creating, editing or copying a schedule inside a parent fragment, with
 * the form state kept in the parent's NewScheduleShareViewModel. The observers registered in
 * initView redraw the bound views from that model, and the text watchers, click handlers and
 * activity-result launchers write user input and sub-screen results back into it. On submit,
 * oversize media are dropped and the meeting-room checks are run. Local pictures and videos are
 * then uploaded: files up to 5 MB go directly, larger ones are cut into chunks and sent one file
 * at a time. Once the number of upload responses equals the number of uploadable local files,
 * submit2 builds the request and calls updateSchedule or newSchedule. createObserver routes each
 * request result to a success or error handler, and the user-selection observer it registers with
 * observeForever is removed in onDestroy.
 */
package com.android.steadywork.ui.fragment.calendar.type

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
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
import java.io.File
import java.util.Calendar
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.data.model.bean.calendar.BusyListBean
import com.android.steadywork.data.model.bean.calendar.BusyMeetingRoomBean
import com.android.steadywork.data.model.enums.UploadResourceType
import com.android.steadywork.ui.fragment.calendar.formatMeetingRoomErrorToast
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters
import me.hgj.jetpackmvvm.network.AppException
import android.annotation.SuppressLint
import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.toTimeStampString
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.util.ExoPlayerEngine
import com.android.steadywork.app.util.GlideEngine
import com.android.steadywork.app.util.SelectPicUtil
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.data.model.bean.calendar.FileType
import com.android.steadywork.data.model.bean.calendar.ScheduleUnitDetailFileBean
import com.android.steadywork.data.model.enums.RemindEnum
import com.android.steadywork.ui.adapter.calendar.MeetingMemberAdapter
import com.android.steadywork.ui.adapter.calendar.ScheduleFileAdapter
import com.android.steadywork.ui.adapter.calendar.ScheduleNetFileAdapter
import com.android.steadywork.ui.adapter.calendar.SelectedMeetingRoomAdapter
import com.android.steadywork.ui.adapter.me.CommonDivider
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import android.text.TextUtils
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.android.steadywork.data.model.bean.RepeatScheduleBean
import com.android.steadywork.data.model.bean.calendar.MeetingRoomIdleResp
import com.android.steadywork.data.model.bean.calendar.SelectScheduleFileBean
import com.android.steadywork.data.model.enums.DurationTime
import com.android.steadywork.data.model.enums.RepeatEnum
import com.android.steadywork.ui.fragment.calendar.updateSelectMeetingRoomTextColor
import com.chad.library.adapter.base.BaseQuickAdapter
import java.util.Date
import java.util.concurrent.TimeUnit
import android.app.Activity
import android.os.Build
import android.util.Log
import androidx.fragment.app.activityViewModels
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.ext.syncFromCalendar
import com.android.steadywork.data.model.bean.UserInfo
import me.hgj.jetpackmvvm.ext.util.toJson
import com.bigkoo.pickerview.view.WheelTime
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.android.steadywork.app.ext.setPickerDate
import com.android.steadywork.app.ext.showCommonAlertDialog
import com.android.steadywork.app.util.ToastUtil
import java.util.ArrayList
import me.hgj.jetpackmvvm.ext.util.getScreenWidth
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.GsonUtils
import com.android.steadywork.app.util.FileCutUtil
import com.android.steadywork.data.model.bean.calendar.CreateableScheduleTypes
import app.util.MainThreadRunner
import android.content.res.Resources
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import java.util.Locale
import me.hgj.jetpackmvvm.ext.observe
import com.android.steadywork.BuildConfig
import com.android.steadywork.app.ext.showDurationDialog
import com.android.steadywork.app.ext.showSelectPicture
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.data.model.bean.RemindTimeBean
import com.android.steadywork.data.model.enums.FriendFragmentType
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.fragment.calendar.ScheduleMeetingSettingFragment
import com.android.steadywork.ui.fragment.calendar.ScheduleSelectCalendarFragment
import com.android.steadywork.ui.fragment.friend.schedule.ScheduleSelectUserFragment
import com.github.dhaval2404.imagepicker.ImagePicker
import com.android.steadywork.app.util.UriUtils
import com.android.steadywork.app.ext.selectScheduleTypeDialog
import com.android.steadywork.app.ext.showChooseRemindTimeDialog
import com.android.steadywork.app.ext.showChooseRepeatDialog
import com.android.steadywork.ui.fragment.calendar.DragFragment
import com.android.steadywork.ui.fragment.calendar.QuickSelectMeetingFragment
import com.android.steadywork.ui.fragment.calendar.ScheduleSelectOrganizerFragment
import com.luck.picture.lib.config.PictureMimeType

class TodoTypeFragment :
    BaseFragment<EmptyViewModel, FragmentNewTodoTypeBinding>(), View.OnClickListener {

    /**
     * The wheel's pending value while the time dialog is open. showChooseTimeDialog seeds it, and
     * each wheel change replaces it. setDialogSwitchBg reads it so that switching between the day
     * and time tabs keeps what was scrolled. When it is null, setDialogSwitchBg falls back to the
     * shared start or end calendar.
     */
    private var chooseTimeDialogDraftCalendar: Calendar? = null
    /**
     * The schedule read from the "data" argument in getData; null means a new schedule. It selects
     * updateSchedule over newSchedule (unless copying), supplies the scheduleId for busy checks
     * and pickers, and picks the initial calendar in updateCalendarList.
     */
    private var editData: ScheduleDetailResp? = null
    /**
     * Kept in a field because createObserver registers it with observeForever, which is not tied
     * to the view lifecycle, so onDestroy needs this reference to remove it.
     */
    private var selectUserListObserver: Observer<SelectedUserBean?>? = null
    /**
     * The start/end picker last built by showChooseTimeDialog. The OK button in its custom layout
     * calls returnData and dismiss on this field rather than on a local variable.
     */
    private var timePickerView: TimePickerView? = null
    /**
     * The day and time tab labels inside the custom picker layout. They are reassigned each time
     * showChooseTimeDialog inflates the layout, and setDialogSwitchBg highlights one of them while
     * clearing the other.
     */
    private var tvDay: TextView? = null
    private var tvTime: TextView? = null

    // The view model is shared with the parent fragment
    private val sharedVM: NewScheduleShareViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Request view models scoped to this fragment. Their result LiveData are observed in
     * createObserver, so every call made on them lands in one of the on...State handlers below.
     */
    private val requestCalendarViewModel: RequestCalendarViewModel by viewModels()
    private val requestScheduleViewModel: RequestScheduleViewModel by viewModels()
    private val requestFileUploadViewModel: RequestFileUploadViewModel by viewModels()

    /** 本地文件列表 */
    private val scheduleFileAdapter by lazy { createScheduleFileAdapter() }

    /** 网络文件列表 */
    private val scheduleNetFileAdapter by lazy { createScheduleNetFileAdapter() }
    /**
     * This adapter's data is the working participant list. The busy check, toBusyList, meetingSet,
     * selectContacts and submit2 all read it, and onMeetingMembersChanged fills it from
     * sharedVM.memberList.
     */
    private val meetingMemberAdapter by lazy { createMeetingMemberAdapter() }
    /**
     * Holds the second member list (knownMemberList), filled by onKnownMembersChanged and sent as
     * knownMembers in submit2 with the same sort-by-position rule.
     */
    private val knownMemberAdapter by lazy { createKnownMemberAdapter() }
    /**
     * Shows the rows chosen by renderMeetingRoomList: only the first room while collapsed, all of
     * them when expanded.
     */
    private val selectedMeetingRoomAdapter by lazy { SelectedMeetingRoomAdapter() }
    /**
     * Whether the open time dialog is on the day tab. The wheel-change listener reads it to decide
     * whether tvDay or tvTime gets the new text.
     */
    private var isChooseDay = true
    /**
     * Whether the open time dialog edits the start (true) or the end. setDialogSwitchBg uses it to
     * pick a fallback calendar when no draft exists.
     */
    private var chooseTimeDialogIsStart = true
    /**
     * Calendars kept by step 1 of updateCalendarList. It is the base for organizerBeanList and
     * supplies the default calendar when the organizer is replaced.
     */
    private var calendarBeanList: MutableList<CalendarBean> = mutableListOf()
    /**
     * Calendars usable for the current organizer. It is rebuilt in updateCalendarList and in the
     * organizer launcher, and passed as the choices to the calendar picker.
     */
    private var organizerBeanList: MutableList<CalendarBean> = mutableListOf()
    /**
     * The unfiltered list from getMyCalendar, kept so that updateCalendarList can filter it again
     * without another request.
     */
    private var originCalendarBeanList: MutableList<CalendarBean> = mutableListOf()
    /**
     * Starts from the cached types marked isNew, so the type dialog works before the type request
     * returns; onTypeListLoaded then replaces it.
     */
    private var calendarTypeBeanList: MutableList<CalendarFestivalTypeModelListBaseResp> =
        CacheUtil.getCalendarTypeList().filter { it.isNew }.toMutableList()
    /**
     * Upload responses gathered during one submit. uploadFile clears it, and both upload success
     * handlers compare its size with uploadableLocalFileCount to decide when submit2 runs.
     */
    private var uploadFileList: MutableList<UploadFileResp> = mutableListOf()
    /**
     * The participants built by updateCalendarList, deduplicated by userId. It is offered as the
     * organizer choices and searched for the organizer's rows in selectContacts.
     */
    private var distinctList: ArrayList<ContactUserBean> = ArrayList()


    /**
     * Writes the device GMT offset to the to-do, start, end and duration labels. It runs in
     * initView and again in onResume, so a timezone change made while the screen was paused is
     * shown on return.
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
        // Nothing is requested when no room is selected. Otherwise the shared start and end
        // strings and the edited scheduleId are sent, and the answer arrives at getRoomBusyResult,
        // which is handled by onBusyRoomState.
        if (sharedVM.selectedMeetingRooms.value.isNotEmpty()) {
            val startAndEndTimeReq = StartAndEndTimeReq(
                sharedVM.getStartTime(),
                sharedVM.getEndTime(),
                editData?.scheduleId
            )
            // The tenant comes from sharedVM.tenantId, which updateCalendarBean sets from the
            // chosen calendar; it falls back to 0 when unset.
            requestCalendarViewModel.getMeetingRoomBusy(
                startAndEndTimeReq,
                sharedVM.tenantId.get() ?: 0
            )
        }
    }

    /** 查询参会成员（不含外部邮箱成员）在当前时间段的忙闲状态 */
    private fun checkSelectUserState() {
        // Members with a schedule e-mail are left out of the request. Each request member keeps
        // its adapter index as sort, so positions can skip: for A (no e-mail), B (e-mail), C (no
        // e-mail) the request holds A with sort 0 and C with sort 2.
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
            // In copy mode an empty scheduleId is sent instead of the edited one; otherwise the
            // edited schedule's id, or null for a new schedule.
            val busyListReq = BusyListReq(
                members = busyList,
                startTime = sharedVM.getStartTime(),
                endTime = sharedVM.getEndTime(),
                scheduleId = if (sharedVM.isCopyMode.value) "" else editData?.scheduleId,
            )
            // The answer arrives at getUserBusyResult and is shown by onBusyListState and
            // showBusyState.
            requestCalendarViewModel.getUserBusy(
                busyListReq,
                sharedVM.tenantId.get() ?: 0
            )
        }
    }

    /**
     * Resets every room field in the shared model together: the list, the idle response, the
     * primary ids, and the name, tenant name and color labels. The name goes back to the
     * select-room hint and the company tag is hidden, so no single field is left pointing at an
     * earlier room.
     */
    private fun clearSelectedMeetingRooms() {
        sharedVM.setSelectedMeetingRooms(ArrayList())
        sharedVM.setMeetingRoomIdleResp(null)
        sharedVM.roomId = 0
        sharedVM.roomTenantId = 0
        sharedVM.updateRoomName(getString(R.string.select_meeting_room))
        sharedVM.updateRoomTenantName("")
        sharedVM.updateRoomTenantColor("")
        mDatabind.tvMeetingCompany.visibility = View.GONE
    }


    /**
     * Opens a remote attachment. The cached copy is looked up at
     * filesDir/files/schedule/<fileName>; when that file exists and its length equals fileSize it
     * is opened in place, otherwise FileViewActivity is started to fetch it.
     */
    private fun clickFile(data: ScheduleDetailFileBean) {
        val fileInfo = FileViewActivity.FileViewInfo()
        // msgId is the hash of the full URL, while fileUUID is the MD5 of the file name string
        // rather than of its content, so two attachments with the same name share the same cache
        // path and UUID.
        fileInfo.msgId = data.fileUrlWithDomain.hashCode().toString()
        fileInfo.fileName = data.fileName
        fileInfo.fileSize = data.fileSize
        fileInfo.fileUUID = MD5Utils.getFileMD5String(data.fileName)
        fileInfo.fileUrl = data.fileUrlWithDomain
        fileInfo.filePath = "${context?.filesDir?.absolutePath}/files/schedule/${data.fileName}"
        val file = File(fileInfo.filePath)
        if (file.exists() && file.length() == fileInfo.fileSize) {
            FileUtil.openFile(fileInfo.filePath, fileInfo.fileName)
        } else {
            val intent = Intent(context, FileViewActivity::class.java)
            intent.putExtra("BUNDLE_KEY", fileInfo)
            // The activity is started from TUIChatService's application context rather than an
            // Activity, and Android requires FLAG_ACTIVITY_NEW_TASK for that.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            TUIChatService.getAppContext().startActivity(intent)
        }
    }

    /**
     * Handles the save result: success goes to onMeetingScheduleSaved and failure to
     * onScheduleSaveError.
     */
    private fun createObserverState(state: ResultState<MeetingScheduleSaveResp>) {
        parseState(state, {
            onMeetingScheduleSaved(this, it)
        }, { onScheduleSaveError(this, it) })
    }

    /**
     * 从选择会议室界面回调
     */
    private val selectMeetingResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // When the room picker returns OK with data, the chosen list is read (falling back
                // to a single room) along with the ids the picker had shown. An empty choice
                // clears all rooms. Otherwise the new choice is merged with rooms the picker did
                // not show.
                result.data?.let { data ->
                    val selected = parseMeetingRoomResult(data)
                    val visibleIds = parseVisibleMeetingRoomIds(data)
                    if (selected.isEmpty()) {
                        clearSelectedMeetingRooms()
                    } else {
                        // For example, with rooms [A, B, C] selected now, visible ids {A, B} and a
                        // returned choice [B, D], the merged list is [C, B, D]. C survives because
                        // the picker never offered it, and it leads the list, so it becomes the
                        // primary room.
                        val mergedList = mergeMeetingRoomsKeepingInvisible(
                            sharedVM.selectedMeetingRooms.value,
                            selected,
                            visibleIds
                        )
                        sharedVM.setSelectedMeetingRooms(mergedList.toMutableList())
                        (data.getSerializableExtra("selectTimePair"))?.let { timePair ->
                            (timePair as Pair<Calendar, Calendar>).let {
                                // The picker may also return a time pair. When it does, the
                                // schedule adopts it, the room busy check runs again for the new
                                // range, all-day is switched off, and the end and duration rows
                                // are hidden.
                                sharedVM.setSelectStartCalendar(it.first)
                                sharedVM.setSelectEndCalendar(it.second)
                                checkSelectMeetingRoomState()
                                sharedVM.setAllDay(false)
                                hideTodoScheduleTimeFields()
                            }
                        }
                    }
                    // Runs in both branches so that the primary room id, name, tenant and idle
                    // response follow the first entry of the list, or are reset when the list is
                    // empty.
                    syncPrimaryMeetingRoomFromList()
                    renderMeetingRoomList()
                }

            }
        }

    /**
     * 从选择日历界面回调
     */
    private val selectCalendarResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The typed getParcelableExtra is used on API 33 and above and the deprecated one
                // below that. A missing extra gives null, which is passed straight to
                // setSpecificCalendar.
                result.data?.let { data ->
                    val calendarBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getParcelableExtra("calendarBean", CalendarBean::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        data.getParcelableExtra<CalendarBean>("calendarBean")
                    }
                    sharedVM.setSpecificCalendar(calendarBean)
                }
            }
        }

    /**
     * Camera or gallery result of ImagePicker: the picture, the result's data Uri (read into a file
     * when it is a content Uri), is added to the local files.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        addPickedFile(result, "image/jpeg")
    }

    /** Picked document: added to the local files like a picture. */
    private val pickFile = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        addPickedFile(result, "application/octet-stream")
    }

    /** Reads the result's data Uri into a file and adds it to the local files, typed [defaultType] when the Uri has none. */
    private fun addPickedFile(result: ActivityResult, defaultType: String) {
        // Does nothing when the result is not OK, carries no Uri, or UriUtils produces no file.
        // Otherwise a new list made of the current entries plus the picked file is set, so the
        // localFileList observer redraws the file rows through onLocalMediaChanged.
        val uri = result.data?.data
        if (result.resultCode == Activity.RESULT_OK && uri != null) {
            val file = UriUtils.getFileFromUri(requireContext(), uri) ?: return
            sharedVM.setLocalFileList((sharedVM.localFileList.value + LocalMedia().apply {
                path = file.path
                realPath = file.path
                fileName = file.name
                // The MIME type comes from the content resolver; when it reports none, defaultType
                // is used (image/jpeg for camera or gallery, application/octet-stream for
                // documents).
                mimeType = requireContext().contentResolver.getType(uri) ?: defaultType
                size = file.length()
            }).toMutableList())
        }
    }

    /**
     * Reads the meeting settings back. Mute and remind fall back to 3 and 2 when the extras are
     * missing, and the password falls back to an empty string. The returned contacts only copy
     * their isMeetingRemindSelect flag onto adapter members with the same userId; the member list
     * itself is not replaced.
     */
    @Suppress("UNCHECKED_CAST")
    private val setMeetingResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                sharedVM.currentMuteType =
                    data.getIntExtra("meetingMute", 3)
                sharedVM.currentRemind =
                    data.getIntExtra("meetingRemind", 2)
                sharedVM.meetingPsw = data.getStringExtra("meetingPsw") ?: ""
                val other: ArrayList<ContactUserBean>? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // The typed getSerializableExtra is used on API 33 and above. Either way
                        // the result is only cast when it really is an ArrayList; anything else
                        // becomes null and no flags are copied.
                        val r = data.getSerializableExtra("contactList", java.util.ArrayList::class.java)
                        if (r is java.util.ArrayList<*>) r as ArrayList<ContactUserBean> else null
                    } else {
                        @Suppress("DEPRECATION")
                        val r = data.getSerializableExtra("contactList")
                        if (r is java.util.ArrayList<*>) r as ArrayList<ContactUserBean> else null
                    }
                // associateBy keeps the last entry for a repeated userId. Members absent from the
                // returned list keep their current flag, and the flag is written onto the existing
                // adapter items in place.
                val map = other?.associateBy { it.userId }
                for (item in meetingMemberAdapter.data) {
                    map?.get(item.userId)?.let { item.isMeetingRemindSelect = it.isMeetingRemindSelect }
                }
            }
        }
    }
    /**
     * Handles the result of the busy-schedule view. A returned time pair replaces start and end,
     * the room busy check is rerun, all-day is switched off, and the end and duration rows are
     * hidden, just as for a pair from the room picker.
     */
    private val busyPeopleResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                (result.data?.getSerializableExtra(
                    "selectTimePair"
                ) as Pair<Calendar, Calendar>?)?.let { (startTime, endTime) ->
                    sharedVM.setSelectStartCalendar(startTime)
                    sharedVM.setSelectEndCalendar(endTime)
                    checkSelectMeetingRoomState()
                    sharedVM.setAllDay(false)

                    hideTodoScheduleTimeFields()
                }
            }
        }

    /**
     * 从选择组织人界面回调
     */
    private val selectOrganizerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // When the organizer picker returns a contact, that contact moves to the head of
                // the member list, the organizer id, tenant and avatar switch to it, the calendars
                // it may use are rebuilt, and the first of those becomes the selected calendar.
                // The member count label is refreshed either way.
                result.data?.let { data ->
                    val contactUserBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getSerializableExtra("selectOrganizer", ContactUserBean::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        data.getSerializableExtra("selectOrganizer") as? ContactUserBean
                    }
                    if (null != contactUserBean) {
                        //过滤掉新选择的组织人和当前组织人
                        val memberList =
                            meetingMemberAdapter.data.filter { mem ->
                                Log.e(TAG,"对比过滤 "+mem.steadyWorkUserId +":"+contactUserBean.steadyWorkUserId)
                                // A member is removed when it is the new organizer (matched by
                                // steadyWorkUserId) or the previous organizer (matched by userId).
                                // organizerId still holds the previous organizer here, because it
                                // is only overwritten after this list is built.
                                !(mem.steadyWorkUserId == contactUserBean.steadyWorkUserId || mem.userId == sharedVM.organizerId.get())
                            }.toMutableList()
                        Log.e(TAG," "+memberList.toJson())

                        //把选择的组织人放到第一个
                        memberList.add(0, contactUserBean)

                        //更新组织人信息
                        sharedVM.organizerId.set(contactUserBean.userId)
                        sharedVM.updateOrganizerTenantId(contactUserBean.tenantId)
                        sharedVM.updateCreatorAvatar(contactUserBean.avatar)

                        //重新定位显示日历
                        val list = arrayListOf<CalendarBean>()
                        // hasAuth only asks whether any entry of userInfoMap has the new
                        // organizer's userId, so it has the same value for every calendar. A
                        // calendar is kept when the organizer owns it with subscribeRole 3 or 4,
                        // or when it has subscribeType 1 and hasAuth is true.
                        for (calendar in calendarBeanList) {
                            var hasAuth = false
                            for (key in (appViewModel.userInfoMap.value
                                ?: hashMapOf<Int, UserInfo>())) {
                                if (key.value.userId == sharedVM.organizerId.get()
                                ) {
                                    hasAuth = true
                                    break
                                }
                            }

                            if ((calendar.userId == sharedVM.organizerId.get() && (calendar.subscribeRole == 3 || calendar.subscribeRole == 4)) || (calendar.subscribeType == 1 && hasAuth)) {
                                list.add(calendar)
                            }
                        }

                        organizerBeanList = list
                        // When no calendar qualifies, the previously selected calendar stays
                        // selected.
                        if (organizerBeanList.isNotEmpty()) {
                            sharedVM.setSpecificCalendar(organizerBeanList[0])
                        }

                        sharedVM.updateOrganizerName(contactUserBean.showName)
                        // The organizer's company tag is set directly here, in addition to what
                        // the organizerTenantId observer draws.
                        mDatabind.tvOrganizerCompany.setTagText(
                            TenantUtil.getTenantNameById(
                                contactUserBean.tenantId,
                                true
                            )
                        )
                        mDatabind.tvOrganizerCompany.setTagColor(
                            TenantUtil.getColorByTenantId(
                                contactUserBean.tenantId
                            )
                        )
                        // The new list, headed by the organizer, replaces the shared member list.
                        sharedVM.setMemberListExclusive(memberList)
                    }

                    // The count comes from the adapter's current data. An empty adapter leaves the
                    // label's visibility and text unchanged.
                    if (meetingMemberAdapter.data.isNotEmpty()) {
                        mDatabind.tvMemberCount.isVisible = true
                        mDatabind.tvMemberCount.text = getString(
                            R.string.total_member_count, meetingMemberAdapter.data.size
                        )
                    }
                }


            }
        }

    //endregion

    // ── 大文件上传状态 ──────────────────────────────────────────
    /** 上传任务队列 */
    private val mBigFileUploadTaskQueue = HashMap<String, BigFileUploadBean>()

    /** 已完成的大文件路径 → 上传结果映射 */
    private val mBigFilePathToUrl = HashMap<String, UploadFileResp>()

    companion object {
        // The schedule is stored under "data" only when it is non-null, and getData reads it back
        // from the same key. An empty bundle is still attached, so arguments is non-null for every
        // instance created here.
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
            // Sources 0 and 3 update the main participants; source 4 (set by selectKnownContacts)
            // replaces the known members. Any other source is ignored.
            if (bean.source == 0 || bean.source == 3) {
                val distinctList: MutableList<ContactUserBean> = ArrayList()
                // Source 3 merges through syncListByAnother. Existing rows that were returned or
                // carry an e-mail are kept, new ones are appended, and the adapter's own list is
                // rewritten in place before being copied here.
                if (bean.source == 3) {
                    distinctList.addAll(with(fragment) {
                        meetingMemberAdapter.data.syncListByAnother(bean.contactUserBeans)
                    })
                } else {
                    // Source 0 takes the returned list as the new members, but first copies each
                    // existing member's remind flag onto the returned row with the same userId, so
                    // picking contacts again keeps those flags.
                    val currentStateMap = fragment.meetingMemberAdapter.data.associateBy { it.userId }
                    bean.contactUserBeans.forEach {
                        currentStateMap[it.userId]?.let { bean ->
                            it.isMeetingRemindSelect = bean.isMeetingRemindSelect
                        }
                    }
                    distinctList.addAll(bean.contactUserBeans)
                }
                fragment.sharedVM.setMemberListExclusive(distinctList)
                // The shared selection holder is cleared once its list has been applied, and the
                // list and count rows are shown only when members remain.
                eventViewModel.selectUserList.clear()
                fragment.mDatabind.rvMeetingMember.visibility =
                    if (distinctList.isNotEmpty()) View.VISIBLE else View.GONE
                fragment.mDatabind.tvMemberCount.visibility =
                    if (distinctList.isNotEmpty()) View.VISIBLE else View.GONE
                fragment.mDatabind.tvMemberCount.text =
                    fragment.getString(R.string.total_member_count, distinctList.size)
                val internalUsers = distinctList.filter { it.scheduleEmail.isEmpty() }
                internalUsers.size
            } else if (bean.source == 4) {
                val distinctList = ArrayList<ContactUserBean>()
                distinctList.addAll(bean.contactUserBeans)
                // Known members are replaced as returned, with no remind flags carried over. The
                // count text itself is written by onKnownMembersChanged.
                fragment.sharedVM.setKnownMemberListExclusive(distinctList)
                fragment.mDatabind.rvKnownMember.visibility =
                    if (distinctList.isNotEmpty()) View.VISIBLE else View.GONE
                fragment.mDatabind.tvKnownMemberCount.visibility =
                    if (distinctList.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }
}

    /**
     * Rebinds the schedule watermark to waterView whenever a watermark event arrives; the event's
     * value is not read.
     */
    private fun createObserverWaterMark(fragment: TodoTypeFragment, b: Boolean?) {
        WaterMarkManager.getInstance()
            .setView(WaterMarkManager.SCHEDULE, fragment.mDatabind.waterView)
    }

    /**
     * A room error that formats to a message is shown and the screen stays open, with no refresh
     * events sent. Otherwise the calendar and to-do home refresh flags are raised and the screen
     * is closed.
     */
    private fun onMeetingScheduleSaved(fragment: TodoTypeFragment, saveResp: MeetingScheduleSaveResp) {
        saveResp.meetingRoomError.formatMeetingRoomErrorToast()?.let {
            fragment.showToast(it)
            return
        }
        eventViewModel.refreshCalendar.value = true
        eventViewModel.refreshTodoHomeList.value = true
        fragment.finish()
    }

    private fun onScheduleSaveError(fragment: TodoTypeFragment, e: AppException) {
        // For error code 233 the room selection is cleared and the room rows are redrawn before
        // the error toast.
        if (e.errCode == 233) {
            fragment.clearSelectedMeetingRooms()
            fragment.renderMeetingRoomList()
        }
        fragment.showToast(e, fragment.sharedVM.roomName.value)
    }

    /**
     * Routes the participant busy result: the list to showBusyState, failures to a toast.
     */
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

    /**
     * An empty list leaves the busy row as it was. Otherwise the row is shown and the busy entries
     * are counted: 0 shows the all-available text in blue, and any other count n shows the "n
     * person are busy" text in orange (for example, 2 busy out of 3 gives 2).
     */
    private fun showBusyState(fragment: TodoTypeFragment, list: List<BusyListBean>) {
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

    /**
     * Routes the room busy result. Failures are dropped, so the availability flag and room label
     * keep their previous values.
     */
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

    /**
     * Responses are keyed by roomId alone (the last entry wins on a repeat), so a room counts as
     * busy whenever any response with its id is busy, whatever the tenant. Any busy room clears
     * isSelectRoomAvailable, which submit later checks.
     */
    private fun updateRoomAvailability(fragment: TodoTypeFragment, list: List<BusyMeetingRoomBean>) {
        val busyMap = list.associateBy { it.roomId }
        val selectedRooms = fragment.sharedVM.selectedMeetingRooms.value
        val hasBusyRoom = selectedRooms.any { busyMap[it.roomId]?.busy == true }
        fragment.sharedVM.isSelectRoomAvailable.set(!hasBusyRoom)
        if (hasBusyRoom) {
            // The label names the first busy room in selection order. For example, with [A(1),
            // B(2)] selected and room 2 busy, B's name fills the occupied message. With none busy,
            // syncPrimaryMeetingRoomFromList puts back the first room's name.
            val busyRoomName = selectedRooms.firstNotNullOfOrNull { room -> busyMap[room.roomId]?.takeIf { it.busy }?.name }.orEmpty()
            fragment.sharedVM.updateRoomName(fragment.getString(R.string.x_meeting_room_occupied, busyRoomName))
        } else {
            fragment.syncPrimaryMeetingRoomFromList()
        }
    }

    private fun ignoreBusyRoomError(e: AppException) {
        // Failures of the busy check are ignored
    }

    /**
     * Routes the calendar list result: on success it is stored and filtered again by
     * updateCalendarList, and failures are shown as a toast.
     */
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
        fragment.originCalendarBeanList = list.toMutableList()
        fragment.updateCalendarList()
    }

    private fun onCalendarListError(fragment: TodoTypeFragment, e: AppException) {
        fragment.showToast(e)
    }

    /**
     * Handles the response to chunkRequestUploadFile. The attachment carried with it is the file
     * path given in uploadBigFile, and it is used to find the queued task.
     */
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

    /**
     * Stores the server's fileId and starts the first chunk uploads. The loop runs execCount + 1
     * times: with five chunks, execCount is 2 and chunks 0, 1 and 2 start; with one chunk,
     * execCount is 1 and the second pass stops because nothing is pending.
     */
    private fun onBigFileIdReceived(fragment: TodoTypeFragment, fileId: String, attachment: Any?) {
        fragment.mBigFileUploadTaskQueue[attachment as String]?.let {
            it.fileId = fileId
            // Start up to three chunk uploads at once
            val execCount = 2.coerceAtMost(it.chunkList.size)
            for (index in 0..execCount) {
                //如果所有 chunk 都上传完了
                val pendingChunks =
                    it.chunkList.minus(it.chunkUploadingList.toSet())
                if (pendingChunks.isEmpty()) break
                // Chunks are named "0" to "n-1", so the first name not yet in flight is both the
                // index sent and the file name inside chunkDir. Each attachment is "path%%%index",
                // and onChunkUploaded splits it back apart.
                val waitUpload = pendingChunks.first().toInt()
                it.chunkUploadingList.add(waitUpload.toString())
                val file = File(it.chunkDir, waitUpload.toString())
                fragment.requestFileUploadViewModel.chunkUploadFile(it.fileId, waitUpload, "${it.chunkDir}/$waitUpload", MD5Utils.getFileMD5String(file), it.fileType, "${it.filePath}%%%$waitUpload", "", fragment.sharedVM.tenantId.get() ?: 0)
            }
        }
    }

    /**
     * Failing to open the upload task stops the loading state and shows the error. The task
     * remains in the queue.
     */
    private fun onBigFileIdError(fragment: TodoTypeFragment, e: AppException, attachment: Any?) {
        fragment.dismissLoading()
        fragment.showToast(e)
    }

    //分片上传
    private fun onChunkUploadResult(fragment: TodoTypeFragment, result: ResultState<Any>) {
        // The first callback is empty. Per-chunk completion is handled in the last callback,
        // onChunkUploaded, which reads the path and index back from the attachment.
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

    /**
     * A failed chunk stops the loading state and shows the error.
     */
    private fun onChunkUploadError(fragment: TodoTypeFragment, e: AppException, attachment: Any?) {
        fragment.dismissLoading()
        fragment.showToast(e)
    }

    /**
     * Splits "path%%%index" back into the file path and the chunk name, so a path containing "%%%"
     * would split in the wrong place. The finished chunk is removed from both the pending and
     * in-flight lists.
     */
    private fun onChunkUploaded(fragment: TodoTypeFragment, t: Any?, attachment: Any?) {
        val split = (attachment as String).split("%%%")
        val filePath = split[0]
        val uploadedChunk = split[1]
        fragment.mBigFileUploadTaskQueue[filePath]?.let {
            //上传成功后删除
            it.chunkList.remove(uploadedChunk)
            it.chunkUploadingList.remove(uploadedChunk)
            when {
                // With no chunks left, the merge is requested using the MD5 of the whole file. The
                // path is sent along as the attachment so that onFileUploaded can find and remove
                // the task.
                it.chunkList.isEmpty() -> {
                    //所有分片上传完成，合并文件
                    val file = File(it.filePath)
                    fragment.requestFileUploadViewModel.chunkFileMerge(it.fileId, file.name, MD5Utils.getFileMD5String(file), it.filePath, UploadResourceType.Schedule.type, "", fragment.sharedVM.tenantId.get() ?: 0)
                }

                else -> {
                    // Otherwise at most one new chunk starts per completion, so the number in
                    // flight stays steady. For example, with 0–2 in flight out of five chunks,
                    // finishing 0 leaves [1, 2, 3, 4] with [1, 2] in flight, so chunk 3 starts.
                    val pendingChunks = it.chunkList - it.chunkUploadingList.toSet()
                    if (pendingChunks.isNotEmpty()) {
                        val nextChunk = pendingChunks.first().toInt()
                        it.chunkUploadingList.add(nextChunk.toString())
                        val nextChunkFile = File(it.chunkDir, nextChunk.toString())
                        fragment.requestFileUploadViewModel.chunkUploadFile(it.fileId, nextChunk, "${it.chunkDir}/$nextChunk", MD5Utils.getFileMD5String(nextChunkFile), it.fileType, "${it.filePath}%%%$nextChunk", "", fragment.sharedVM.tenantId.get() ?: 0)
                    }
                }
            }
        }
    }

    /**
     * Handles the merge result of a chunked upload: success goes to onFileUploaded, failure to
     * onFileUploadError.
     */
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

    /**
     * Records the merged file, removes its task, and starts the next queued big file, so big files
     * upload one at a time. The next key comes from a HashMap, so files are not taken in the order
     * they were added.
     */
    private fun onFileUploaded(fragment: TodoTypeFragment, resp: UploadFileResp, attachment: Any?) {
        fragment.mBigFilePathToUrl[attachment as String] = resp
        fragment.mBigFileUploadTaskQueue.remove(attachment)
        fragment.uploadFileList.add(resp)

        //开始上传下一个大文件
        if (fragment.mBigFileUploadTaskQueue.isNotEmpty()) {
            val first = fragment.mBigFileUploadTaskQueue.keys.first()
            val topTask = fragment.mBigFileUploadTaskQueue[first]
            fragment.uploadBigFile(first, topTask!!.fileType)
        }
        // Small and big uploads feed the same list. For example, with two pictures, one video and
        // one PDF in the local files, the count is 3, and submit2 runs when the third response
        // arrives, whichever path produced it.
        if (fragment.uploadFileList.size == fragment.uploadableLocalFileCount()) {
            fragment.submit2()
        }
    }

    /** Number of local files that are uploaded, i.e. pictures and videos. */
    private fun uploadableLocalFileCount(): Int =
        sharedVM.localFileList.value.count { PictureMimeType.isHasImage(it.mimeType) || PictureMimeType.isHasVideo(it.mimeType) }

    /**
     * A failed merge stops the loading state and shows the error.
     */
    private fun onFileUploadError(fragment: TodoTypeFragment, e: AppException, attachment: Any?) {
        fragment.dismissLoading()
        fragment.showToast(e)
    }

    /**
     * Routes the schedule-type list result to onTypeListLoaded or onTypeListError.
     */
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

    /**
     * An empty response keeps the cached list. Otherwise the types marked isNew whose status is
     * neither 2 nor 3 go through CacheUtil's filter and replace calendarTypeBeanList.
     */
    private fun onTypeListLoaded(fragment: TodoTypeFragment, list: List<CalendarFestivalTypeModelListBaseResp>) {
        if (list.isNotEmpty()) {
            val keptList = list.filter { bean ->
                bean.isNew && bean.status != 2 && bean.status != 3
            }
            fragment.calendarTypeBeanList = CacheUtil.filterNewScheduleTypeList(keptList.toMutableList()).toMutableList()
            // Only for a new schedule whose current type is 2: the first remaining type is marked
            // as selected and its id and type are written to the shared model.
            if (fragment.editData == null && fragment.sharedVM.scheduleType.value == 2) {
                fragment.calendarTypeBeanList.firstOrNull()?.let { first ->
                    first.isNewScheduleSelect = true
                    fragment.sharedVM.updateScheduleTypeId(first.calendarFestivalTypeId)
                    fragment.sharedVM.updateScheduleType(first.calendarFestivalType)
                }
            }
        }
    }

    /**
     * A failed type request stops the loading state and shows the error.
     */
    private fun onTypeListError(fragment: TodoTypeFragment, e: AppException) {
        fragment.dismissLoading()
        fragment.showToast(e)
    }

    /**
     * Handles the result of the direct uploads made by uploadImage and uploadVideo for files up to
     * 5 MB.
     */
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

    /**
     * Uses the same completion test as onFileUploaded, so whichever upload finishes last, small or
     * big, triggers submit2.
     */
    private fun onSingleUploadSuccess(fragment: TodoTypeFragment, resp: UploadFileResp) {
        fragment.uploadFileList.add(resp)
        if (fragment.uploadFileList.size == fragment.uploadableLocalFileCount()) {
            fragment.submit2()
        }
    }

    /**
     * A failed direct upload stops the loading state and shows the error.
     */
    private fun onSingleUploadError(fragment: TodoTypeFragment, e: AppException) {
        fragment.dismissLoading()
        fragment.showToast(e)
    }

    /**
     * Hides the end-time and duration rows. It is called after the time switches and after time
     * pairs returned by pickers.
     */
    private fun hideTodoScheduleTimeFields() {
        mDatabind.clEndTime.visibility = View.GONE
        mDatabind.clDuration.visibility = View.GONE
    }

    /**
     * Attaches the file, room and member lists to their RecyclerViews and wires their clicks.
     * initView calls it after its observers are registered.
     */
    private fun initPicAdapter() {
        mDatabind.rvFile.init(
            LinearLayoutManager(context),
            scheduleFileAdapter
        )
        mDatabind.rvNetFile.init(
            LinearLayoutManager(context),
            scheduleNetFileAdapter
        )
        mDatabind.rvMeetingRoomList.init(
            LinearLayoutManager(context),
            selectedMeetingRoomAdapter
        )
        // Horizontal with reverseLayout set to true, so the row is filled from its end rather than
        // its start.
        mDatabind.rvMeetingMember.init(
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true),
            meetingMemberAdapter
        )
        mDatabind.rvFile.addItemDecoration(
            CommonDivider(context, LinearLayoutManager.VERTICAL)
        )
        mDatabind.rvNetFile.addItemDecoration(
            CommonDivider(context, LinearLayoutManager.VERTICAL)
        )

        // Registering the child view ids lets taps on the delete and picture icons reach the
        // child-click listeners below.
        scheduleFileAdapter.addChildClickViewIds(R.id.img_pic, R.id.img_delete)
        scheduleNetFileAdapter.addChildClickViewIds(R.id.img_pic, R.id.img_delete)
        selectedMeetingRoomAdapter.addChildClickViewIds(R.id.btnClear)
        // A room's clear button removes it by both roomId and tenant. When one or no rooms remain,
        // the list collapses, and the primary room and rows are refreshed.
        selectedMeetingRoomAdapter.setOnItemChildClickListener { adapter, view, position ->
            val room = selectedMeetingRoomAdapter.data.getOrNull(position) ?: return@setOnItemChildClickListener
            sharedVM.removeSelectedMeetingRoom(room.roomId, room.roomTenantId)
            if (sharedVM.selectedMeetingRooms.value.size <= 1) {
                sharedVM.setMeetingRoomExpanded(false)
            }
            syncPrimaryMeetingRoomFromList()
            renderMeetingRoomList()
        }
        // For a new schedule, or an edited one without attachments, only the local files are
        // previewed. Otherwise the preview shows the net pictures followed by the local files, so
        // the tapped index is moved past the net pictures: with two net pictures, local item 1
        // opens at index 3.
        scheduleFileAdapter.setOnItemClickListener { adapter, view, position ->
            if (editData == null) {
                SelectPicUtil.preview(activity, position, sharedVM.localFileList.value)
                return@setOnItemClickListener
            }
            if (editData?.attachment.isNullOrBlank()) {
                SelectPicUtil.preview(activity, position, sharedVM.localFileList.value)
                return@setOnItemClickListener
            }
            val selectList = ArrayList<LocalMedia>()
            selectList.addAll(sharedVM.selectNetPicList)
            selectList.addAll(sharedVM.localFileList.value)
            PictureSelector.create(this)
                .openPreview()
                .setVideoPlayerEngine(ExoPlayerEngine())
                .setImageEngine(GlideEngine.instance)
                .startActivityPreview(
                    sharedVM.selectNetPicList.size + position,
                    false,
                    ArrayList(selectList)
                )
        }
        // For example, with entries [IMAGE, FILE, VIDEO], tapping the VIDEO at position 2 counts
        // one non-FILE entry before it and opens the preview at index 1.
        scheduleNetFileAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as ScheduleDetailFileBean
            // FILE entries open through clickFile; other types preview from the combined list,
            // which starts with the net pictures, so the index skips the FILE entries before it.
            if (item.type == FileType.FILE) {
                clickFile(item)
            } else {
                val selectList = ArrayList<LocalMedia>()
                selectList.addAll(sharedVM.selectNetPicList)
                selectList.addAll(sharedVM.localFileList.value)
                PictureSelector.create(this)
                    .openPreview()
                    .setVideoPlayerEngine(ExoPlayerEngine())
                    .setImageEngine(GlideEngine.instance)
                    .startActivityPreview(
                        adapter.data.take(position).count { (it as ScheduleDetailFileBean).type != FileType.FILE },
                        false,
                        ArrayList(selectList)
                    )
            }

        }
        scheduleFileAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.img_delete -> {
                    // The adapter row and the localFileList entry are removed at the same
                    // position. This relies on onLocalMediaChanged building the rows one-to-one
                    // and in order from localFileList. The list is changed in place, not through
                    // setLocalFileList.
                    scheduleFileAdapter.remove(scheduleFileAdapter.data[position])
                    sharedVM.localFileList.value.removeAt(position)
                    mDatabind.rvFile.requestLayout()
                }
            }
        }

        scheduleNetFileAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.img_delete -> {
                    // picIndex is counted before removal, over the entries before this one that
                    // are not FILE; that is this entry's position in selectNetPicList.
                    val item = adapter.data[position] as ScheduleDetailFileBean
                    val picIndex = adapter.data.take(position).count { (it as ScheduleDetailFileBean).type != FileType.FILE }
                    sharedVM.removeNetFile(item)
                    if (item.type != FileType.FILE) {
                        sharedVM.selectNetPicList.removeAt(picIndex)
                    } else {
                        // Files are removed from netUnitFileList by URL. The loop runs over a copy
                        // because removing from a list while iterating it directly would throw
                        // ConcurrentModificationException.
                        val cloudList = ArrayList<ScheduleUnitDetailFileBean>()
                        cloudList.addAll(sharedVM.netUnitFileList)
                        for (it in cloudList) {
                            if (item.fileUrl == it.fileUrl) {
                                sharedVM.netUnitFileList.remove(it)
                            }
                        }
                    }
                    // Pictures and videos are also removed by URL from imageList or videoList,
                    // which submit2 sends as the remaining attachments when editing and carries
                    // over when copying.
                    if (item.type == FileType.IMAGE) {
                        val imageList = ArrayList<ScheduleUnitDetailFileBean>()
                        imageList.addAll(sharedVM.imageList)
                        for (it in imageList) {
                            if (item.fileUrl == it.fileUrl) {
                                sharedVM.imageList.remove(it)
                            }
                        }
                    } else if (item.type == FileType.VIDEO) {
                        val videoList = ArrayList<ScheduleUnitDetailFileBean>()
                        videoList.addAll(sharedVM.videoList)
                        for (it in videoList) {
                            if (item.fileUrl == it.fileUrl) {
                                sharedVM.videoList.remove(it)
                            }
                        }
                    }
                    mDatabind.rvNetFile.requestLayout()
                }
            }
        }
        // Known members use the same reversed horizontal layout as the participants.
        mDatabind.rvKnownMember.init(
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true),
            knownMemberAdapter
        )
    }

    /**
     * Reads the edited schedule from the arguments. For a new schedule the reminders are reset to
     * fifteen minutes and the matching notice text is set. With no arguments at all, nothing
     * changes, including the default reminder.
     */
    @SuppressLint("SetTextI18n")
    private fun getData() {
        arguments?.let {
            if (it.containsKey("data")) {
                editData = it.getSerializable("data") as? ScheduleDetailResp
            }
            if (editData == null) {
                sharedVM.remind.clear()
                sharedVM.remind.add(RemindEnum.FifteenMinutes.type)
                sharedVM.updateNoticeText(requireContext().getString(R.string.schedule_remind_fifteen_minutes))
            }
        }
    }

    /**
     * Draws the chosen calendar: a null calendar is ignored. The tenant tag is hidden for tenant 0
     * unless it is another user's default calendar, which is tagged with subscribeTenantId; any
     * other calendar is tagged with its own tenantId.
     */
    private fun updateCalendarBean(calendarBean: CalendarBean?) {
        if (calendarBean == null) {
            return
        } else {
            // 租户及租户名称、颜色
            if (calendarBean.tenantId == 0 && !calendarBean.isOtherDefaultCalendar) {
                mDatabind.tagSelectCalendar.visibility = View.GONE
            } else if (calendarBean.isOtherDefaultCalendar) {
                mDatabind.tagSelectCalendar.setTagText(
                    tagText = TenantUtil.getTenantNameById(
                        tenantId = calendarBean.subscribeTenantId
                    )
                )
                mDatabind.tagSelectCalendar.setTagColor(
                    color = TenantUtil.getColorByTenantId(tenantId = calendarBean.subscribeTenantId)
                )
            } else {
                mDatabind.tagSelectCalendar.setTagText(
                    tagText = TenantUtil.getTenantNameById(
                        tenantId = calendarBean.tenantId
                    )
                )
                mDatabind.tagSelectCalendar.setTagColor(
                    color = TenantUtil.getColorByTenantId(
                        tenantId = calendarBean.tenantId
                    )
                )
            }
            // 日历名称
            if (calendarBean.tenantId == 0 && calendarBean.subscribeType == 1) {
                mDatabind.tvCalendarName.text = requireContext().getString(R.string.my_calendar)
            } else if (calendarBean.tenantId == 0 && calendarBean.isOtherDefaultCalendar) {
                mDatabind.tvCalendarName.text = calendarBean.calendarName + requireContext().getString(R.string.name_calendar)
            } else {
                mDatabind.tvCalendarName.text = calendarBean.calendarName
            }

            // 日历颜色
            if (calendarBean.color.isNullOrEmpty()) {
                // A missing color falls back to #327edc. A non-empty value goes straight to
                // Color.parseColor, which throws on a string it cannot parse.
                mDatabind.dotView.setDotColor(Color.parseColor("#327edc"))
            } else {
                mDatabind.dotView.setDotColor(Color.parseColor(calendarBean.color))
            }
            // The calendar's tenant becomes the tenant for every later request made here,
            // including the busy checks, uploads and picker bundles.
            sharedVM.tenantId.set(calendarBean.tenantId)

        }
    }

    private fun updateScheduleTypeImage(typeImageName: String) {
        mDatabind.ivTitleScheduleType.setImageName(
            typeImageName
        )
    }

    private fun updateOrganizerName(name: String) {
        mDatabind.tvOrganizerName.text = name
    }

    /**
     * Shows the collapse control with a down arrow when collapsed and an up arrow when expanded,
     * and passes the opposite of allCollapse to setGroup1CollapseHideVisible.
     */
    private fun updateAllCollapse(allCollapse: Boolean) {
        mDatabind.tvAllCollapse.visibility = View.VISIBLE
        mDatabind.ivAllCollapseArrow.setImageName(
            if (allCollapse) "arrow_down_calendar.png" else "arrow_up_calendar.png"
        )
        setGroup1CollapseHideVisible(!allCollapse)
    }

    /**
     * The date label uses DatetimeUtil's to-do format without time, and the time label uses HH:mm.
     */
    private fun updateTodoDateTime(calendar: Calendar) {
        mDatabind.tvTodoDate.text = DatetimeUtil.formatCalendarToDo(
            calendar = calendar,
            showTime = false
        )
        mDatabind.tvTodoTime.text = calendar.time.toTimeStampString("HH:mm")
    }

    private fun updateEndDateTime(calendar: Calendar) {
        mDatabind.tvEndDate.text = DatetimeUtil.formatCalendarToDo(
            calendar = calendar,
            showTime = false
        )

        mDatabind.tvEndHourAndMinutes.text = calendar.time.toTimeStampString("HH:mm")
    }

    /**
     * Only a non-null idle response marks the room as available; a null response leaves the flag
     * unchanged.
     */
    private fun onMeetingRoomIdleResult(
        fragment: TodoTypeFragment,
        resp: MeetingRoomIdleResp?
    ) {
        if (resp != null) {
            fragment.sharedVM.isSelectRoomAvailable.set(true)
        }
    }

    private fun onCreatorAvatarChanged(
        fragment: TodoTypeFragment,
        avatarUrl: String
    ) {
        fragment.mDatabind.ivCreator.setImageHeaderUrl(avatarUrl)
    }

    private fun onNoticeTextChanged(
        fragment: TodoTypeFragment,
        noticeText: String
    ) {
        // An empty notice text shows the fifteen-minute label rather than a blank row.
        if (noticeText.isEmpty()) {
            fragment.mDatabind.tvNoticeTime.text =
                fragment.getString(R.string.schedule_remind_fifteen_minutes)
        } else {
            fragment.mDatabind.tvNoticeTime.text = noticeText
        }
    }

    /**
     * Draws the e-mail switch. In edit mode without copying the icon is dimmed to half alpha,
     * matching emailNotify, which ignores taps in that mode.
     */
    private fun onEmailNotifyToggled(
        fragment: TodoTypeFragment,
        enabled: Boolean
    ) {
        fragment.mDatabind.ivEmailNotify.setImageName(if (enabled) "switch_on.png" else "switch_off.png")

        // 编辑模式（非复制的日程）下开关显示为半透明
        if (fragment.sharedVM.isEditMode.value && !fragment.sharedVM.isCopyMode.value) {
            fragment.mDatabind.ivEmailNotify.alpha = 0.5f
        }
    }

    /**
     * Specific-time on means not all-day, so isAllDay is set to the opposite. That in turn fires
     * onAllDayToggled, and both end by hiding the end and duration rows.
     */
    private fun onSpecifiedTimeToggled(
        fragment: TodoTypeFragment,
        isSpecified: Boolean
    ) {
        fragment.mDatabind.switchSpecifiedTime.setImageName(if (isSpecified) "switch_on.png" else "switch_off.png")
        fragment.mDatabind.tvTodoTime.isVisible = isSpecified
        fragment.sharedVM.setAllDay(!isSpecified)
        fragment.hideTodoScheduleTimeFields()
    }

    /**
     * All-day hides the start and end hour fields and then hides the end and duration rows again.
     */
    private fun onAllDayToggled(
        fragment: TodoTypeFragment,
        isAllDay: Boolean
    ) {
        fragment.mDatabind.switchAllDay.setImageName(if (isAllDay) "switch_on.png" else "switch_off.png")
        // 全天时隐藏时分选择
        fragment.mDatabind.tvStartHourAndMinutes.isVisible = !isAllDay
        fragment.mDatabind.tvEndHourAndMinutes.isVisible = !isAllDay
        fragment.hideTodoScheduleTimeFields()
    }

    /**
     * The clear button is shown only while there is text. setText runs only when the field differs
     * from the model; without that check, setText would fire the watcher, which updates the model,
     * which fires this observer again. The cursor is moved to the end after the programmatic set.
     */
    private fun onThemeTextChanged(
        fragment: TodoTypeFragment,
        theme: String
    ) {
        fragment.mDatabind.btnClear.isGone = theme.isEmpty()
        val etTheme = fragment.mDatabind.etTheme
        if (etTheme.text.toString() != theme) {
            etTheme.setText(theme)
            etTheme.setSelection(etTheme.text.length)
        }
    }

    private fun onPlaceTextChanged(
        fragment: TodoTypeFragment,
        place: String
    ) {
        // Same guard as for the theme. The place watcher writes every change to the model, so this
        // comparison is what stops the loop.
        if (fragment.mDatabind.etSelectPlace.text.toString() != place) {
            fragment.mDatabind.etSelectPlace.setText(place)
        }
    }

    private fun onDescriptionTextChanged(
        fragment: TodoTypeFragment,
        description: String
    ) {
        // Same guard for the description field, whose watcher also writes every change to the
        // model.
        if (fragment.mDatabind.etDescription.text.toString() != description) {
            fragment.mDatabind.etDescription.setText(description)
        }
    }

    /**
     * With no rooms in the list, the label shows the room name or the hint when the name is empty,
     * colored by availability. Once rooms exist, the list rows show them and the label is emptied.
     */
    private fun onMeetingRoomLabelChanged(
        fragment: TodoTypeFragment,
        label: String
    ) {
        if (fragment.sharedVM.selectedMeetingRooms.value.isEmpty()) {
            // 单选：设置文本
            val hint = fragment.getString(R.string.select_meeting_room)
            val displayText = label.ifEmpty { hint }
            fragment.mDatabind.tvSelectMeetingRoom.text = displayText
            fragment.mDatabind.tvSelectMeetingRoom.updateSelectMeetingRoomTextColor(displayText,
                hint,
                fragment.sharedVM.isSelectRoomAvailable.get()
            )
        } else {
            // 多选：由 selectedMeetingRooms 驱动 UI
            fragment.mDatabind.tvSelectMeetingRoom.text = ""
        }
    }

    /**
     * Any change to the room list re-syncs the primary room fields and redraws the rows.
     */
    private fun onSelectedRoomsChanged(
        fragment: TodoTypeFragment,
        rooms: List<NewScheduleShareViewModel.SelectedMeetingRoom>
    ) {
        fragment.syncPrimaryMeetingRoomFromList()
        fragment.renderMeetingRoomList()
    }

    /**
     * Expanding or collapsing only redraws the room rows; the flag itself is read by
     * renderMeetingRoomList.
     */
    private fun onRoomsFlagChanged(
        fragment: TodoTypeFragment,
        visible: Boolean
    ) {
        fragment.renderMeetingRoomList()
    }

    private fun onAllowAddRoomToggled(
        fragment: TodoTypeFragment,
        allowed: Boolean
    ) {
        fragment.mDatabind.ivAllowAddMeetingRoom.setImageName(if (allowed) "switch_on.png" else "switch_off.png")
    }

    /**
     * The company tag appears only when no rooms are listed and the name is non-empty; listed
     * rooms carry their own tenant labels.
     */
    private fun onMeetingCompanyChanged(
        fragment: TodoTypeFragment,
        companyName: String
    ) {
        // 有选中的会议室时不显示企业名称
        if (fragment.sharedVM.selectedMeetingRooms.value.isNotEmpty()) {
            fragment.mDatabind.tvMeetingCompany.isGone = true
        } else if (companyName.isNotEmpty()) {
            fragment.mDatabind.tvMeetingCompany.isVisible = true
            fragment.mDatabind.tvMeetingCompany.setTagText(companyName)
        } else {
            fragment.mDatabind.tvMeetingCompany.isGone = true
        }
    }

    /**
     * The color argument is not used. The dot is redrawn from the selected calendar's color
     * string, falling back to #327EDC.
     */
    private fun onDotColorChanged(
        fragment: TodoTypeFragment,
        color: Int
    ) {
        fragment.mDatabind.dotView.setDotColor(
            Color.parseColor(fragment.sharedVM.specificCalendar.value?.color ?: "#327EDC")
        )
    }

    /**
     * Sets the company tag color and then redraws the room rows.
     */
    private fun onCompanyColorChanged(
        fragment: TodoTypeFragment,
        fmtColor: String
    ) {
        fragment.mDatabind.tvMeetingCompany.setTagColor(fmtColor)
        fragment.renderMeetingRoomList()
    }

    /**
     * Replaces the already-uploaded attachment rows with the model's list.
     */
    private fun onNetFilesChanged(
        fragment: TodoTypeFragment,
        files: List<ScheduleDetailFileBean>
    ) {
        fragment.scheduleNetFileAdapter.setList(files)
    }

    private fun onDateRangeChanged(
        range: Triple<Calendar?, Calendar?, List<*>?>
    ) {
        val (startCalendar, endCalendar, list) = range
    }

    /**
     * Builds one row per local media item, in the same order, using compressPath when present and
     * realPath otherwise. The delete handler relies on this one-to-one order.
     */
    private fun onLocalMediaChanged(
        fragment: TodoTypeFragment,
        localMediaList: List<LocalMedia>
    ) {
        val list = ArrayList<SelectScheduleFileBean>()
        for (media in localMediaList) {
            // 优先使用压缩后的路径
            if (!TextUtils.isEmpty(media.compressPath)) {
                list.add(SelectScheduleFileBean(media.fileName, media.compressPath, media.mimeType))
            } else {
                list.add(SelectScheduleFileBean(media.fileName, media.realPath, media.mimeType))
            }
        }
        fragment.scheduleFileAdapter.setList(list)
    }

    /**
     * Tapping any member, whatever its position, opens the contact selector through a new
     * ProxyClick, which holds no state of its own.
     */
    private fun onContactsClicked(
        fragment: TodoTypeFragment,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        fragment.ProxyClick().selectContacts()
    }

    /**
     * Draws the organizer's tenant tag and color for the new tenant id.
     */
    private fun onOrganizerCompanyChanged(
        fragment: TodoTypeFragment,
        tenantId: Int
    ) {
        fragment.mDatabind.tvOrganizerCompany.setTagText(
            TenantUtil.getTenantNameById(tenantId, true),
            true
        )
        fragment.mDatabind.tvOrganizerCompany.setTagColor(
            TenantUtil.getColorByTenantId(tenantId)
        )
    }

    /**
     * Refreshes the known-member rows and shows the count only when the list is non-empty.
     */
    private fun onKnownMembersChanged(
        fragment: TodoTypeFragment,
        members: List<ContactUserBean>
    ) {
        fragment.knownMemberAdapter.setList(members)
        if (members.isNotEmpty()) {
            fragment.mDatabind.tvKnownMemberCount.text =
                fragment.getString(R.string.total_member_count, members.size)
        } else {
            fragment.mDatabind.tvKnownMemberCount.text = ""
        }
    }

    private fun onScopeChanged(
        fragment: TodoTypeFragment,
        scope: Int
    ) {
        // Only a scope of 1 hides the repeat row. Other scopes do not show it again.
        if (scope == 1) {
            fragment.mDatabind.clRepeat.isGone = true
        }
    }

    private fun onRepeatBeanChanged(
        fragment: TodoTypeFragment,
        bean: RepeatScheduleBean
    ) {
        val enumType = bean.repeatEnum.type
        val endTime = bean.endTime
        // A repeat with no end time shows only the repeat name. Otherwise the output is the repeat
        // name, a comma, then the end time in repeat_ends_on.
        val noEndTime = enumType != RepeatEnum.None.type && endTime.isNullOrEmpty()
        val text = fragment.getString(bean.repeatEnum.stringResId)
        fragment.mDatabind.tvRepeatTime.text =
            if (enumType != RepeatEnum.None.type && !noEndTime) {
                "$text, ${fragment.getString(R.string.repeat_ends_on, endTime)}"
            } else {
                text
            }
    }

    private fun onBusyToggled(
        fragment: TodoTypeFragment,
        busy: Boolean
    ) {
        fragment.mDatabind.ivIsBusy.setImageName(if (busy) "switch_on.png" else "switch_off.png")
    }

    private fun onTitleArrowToggled(
        fragment: TodoTypeFragment,
        visible: Boolean
    ) {
        fragment.mDatabind.titleArrow1.isVisible = visible
    }

    /**
     * Refreshes the participant rows from the shared list and shows the count only when members
     * exist.
     */
    private fun onMeetingMembersChanged(
        fragment: TodoTypeFragment,
        members: List<ContactUserBean>
    ) {
        fragment.meetingMemberAdapter.setList(members)
        if (members.isNotEmpty()) {
            fragment.mDatabind.tvMemberCount.text =
                fragment.getString(R.string.total_member_count, members.size)
        } else {
            fragment.mDatabind.tvMemberCount.text = ""
        }
    }

    private fun createScheduleFileAdapter(): ScheduleFileAdapter {
        // 文件
        return ScheduleFileAdapter()
    }

    private fun createScheduleNetFileAdapter(): ScheduleNetFileAdapter {
        // 文件
        return ScheduleNetFileAdapter()
    }

    private fun createKnownMemberAdapter(): MeetingMemberAdapter {
        return MeetingMemberAdapter()
    }

    private fun createMeetingMemberAdapter(): MeetingMemberAdapter {
        return MeetingMemberAdapter()
    }

    /**
     * Converts a picker room into the stored form. A blank tenant name falls back to TenantUtil's
     * name for the room's tenant.
     */
    private fun meetingRoomIdleToSelected(
        roomIdleResp: MeetingRoomIdleResp
    ): NewScheduleShareViewModel.SelectedMeetingRoom {
        val tenantName = roomIdleResp.meetingRoomTenantName.ifBlank {
            com.android.steadywork.app.util.TenantUtil.getTenantNameById(roomIdleResp.tenantId)
        }
        // 颜色逻辑：主企业会议室用主企业颜色，卡片正式色；非主企业会议用灰色，卡片 99A1AF
        val fmtColor = if (roomIdleResp.isMyTenant) {
            // Rooms of the user's own tenant take that tenant's color; others take the fixed gray
            // #99A1AF.
            com.android.steadywork.app.util.TenantUtil.getColorByTenantId(roomIdleResp.tenantId)
        } else {
            "#99A1AF"
        }
        return NewScheduleShareViewModel.SelectedMeetingRoom(
            isMyTenant = roomIdleResp.isMyTenant,
            roomId = roomIdleResp.roomId,
            roomTenantId = roomIdleResp.tenantId,
            roomName = roomIdleResp.name,
            roomTenantName = tenantName,
            roomTenantColor = fmtColor
        )
    }

    /**
     * Merges a room-picker result into the current selection. With no visible ids, the result
     * replaces the selection.
     */
    private fun mergeMeetingRoomsKeepingInvisible(
        currentSelected: List<NewScheduleShareViewModel.SelectedMeetingRoom>,
        incomingSelected: List<NewScheduleShareViewModel.SelectedMeetingRoom>,
        visibleRoomIds: Set<Int>
    ): List<NewScheduleShareViewModel.SelectedMeetingRoom> {
        if (visibleRoomIds.isEmpty()) {
            return incomingSelected
        }
        // 保留当前选中但不在可见列表中的会议室，再按 企业_会议室 去重
        val retained = currentSelected.filter { it.roomId !in visibleRoomIds }
        val mergedList = (retained + incomingSelected)
        val seen = HashSet<String>(mergedList.size)
        val distinctMerged = mutableListOf<NewScheduleShareViewModel.SelectedMeetingRoom>()
        mergedList.forEach { room ->
            val key = "${room.roomTenantId}_${room.roomId}"
            // HashSet.add returns false for a key already seen, so the first occurrence of each
            // tenant_room pair is kept and later ones are dropped.
            if (seen.add(key)) {
                distinctMerged.add(room)
            }
        }
        return distinctMerged
    }

    /**
     * Applies a picked start date and keeps the end after it. For example, with a start of 10:00
     * and an end of 09:30, the end becomes 10:30. The room busy check then runs for the new range.
     * The fragment and view arguments are not read.
     */
    private fun onStartDateSelected(
        fragment: TodoTypeFragment,
        start: Date,
        v: View
    ) {
        sharedVM.updateSelectStartCalendarTime(start)
        // 开始时间 >= 结束时间，修改结束时间为开始时间往后推30分钟
        if (sharedVM.selectStartCalendar.value!! >= sharedVM.selectEndCalendar.value!!) {
            val tempEndTime = (sharedVM.selectStartCalendar.value?.clone() as Calendar).apply {
                add(Calendar.MINUTE, 30)
            }
            sharedVM.setSelectEndCalendar(tempEndTime)
        }

        // 检测会议室可用状态
        checkSelectMeetingRoomState()
    }

    /**
     * Applies a picked start time. For a fixed duration the end is derived from it: 30 minutes
     * from 14:00 gives 14:30. Durations whose unit is neither minutes nor hours leave the end
     * unchanged.
     */
    private fun onStartTimeSelected(
        fragment: TodoTypeFragment,
        start: Date,
        v: View
    ) {
        sharedVM.updateSelectStartCalendarTime(start)
        // 非自定义时长时，按所选时长推算结束时间；自定义时检查是否需要调整结束时间
        if (sharedVM.chooseDurationBean.durationEnum != DurationTime.CUSTOM) {
            val newEndTime = sharedVM.selectStartCalendar.value!!.clone() as Calendar
            if (sharedVM.chooseDurationBean.durationEnum.unit == TimeUnit.MINUTES) {
                newEndTime.add(Calendar.MINUTE, sharedVM.chooseDurationBean.durationEnum.duration)
                sharedVM.setSelectEndCalendar(newEndTime)
            } else if (sharedVM.chooseDurationBean.durationEnum.unit == TimeUnit.HOURS) {
                newEndTime.add(Calendar.HOUR, sharedVM.chooseDurationBean.durationEnum.duration)
                sharedVM.setSelectEndCalendar(newEndTime)
            }
        } else {
            // With a custom duration the end only moves when it is no longer after the start, and
            // then it becomes one hour past the start.
            if (sharedVM.selectStartCalendar.value!! >= sharedVM.selectEndCalendar.value!!) {
                val newEndTime = sharedVM.selectStartCalendar.value!!.clone() as Calendar
                newEndTime.add(Calendar.HOUR, 1)
                sharedVM.setSelectEndCalendar(newEndTime)
            }
        }

        // 检测会议室可用状态
        checkSelectMeetingRoomState()
    }

    /**
     * 把 selectedMeetingRooms 的首项同步为主会议室；列表为空时重置。
     */
    private fun syncPrimaryMeetingRoomFromList() {
        // Copies the list's first room into the single-room fields (roomId, roomTenantId, name,
        // tenant label, color, idle response) that submit2, the pickers and the labels read. An
        // empty list resets all of them to the hint and zero ids.
        val first = sharedVM.selectedMeetingRooms.value!!.firstOrNull()
        if (first == null) {
            sharedVM.roomId = 0
            sharedVM.roomTenantId = 0
            sharedVM.updateRoomName(getString(R.string.select_meeting_room))
            sharedVM.updateRoomTenantName("")
            sharedVM.updateRoomTenantColor("")
            sharedVM.setMeetingRoomIdleResp(null)
            return
        }
        sharedVM.roomId = first.roomId
        sharedVM.roomTenantId = first.roomTenantId
        sharedVM.updateRoomName(first.roomName)
        sharedVM.updateRoomTenantName(first.roomTenantName)
        sharedVM.updateRoomTenantColor(first.roomTenantColor)
        // The idle response is rebuilt from the room id, name and tenant only. Its non-null value
        // makes onMeetingRoomIdleResult mark the room as available.
        sharedVM.setMeetingRoomIdleResp(
            MeetingRoomIdleResp(
                roomId = first.roomId,
                name = first.roomName,
                tenantId = first.roomTenantId,
            ),
        )
    }

    /**
     * Reads the multi-room list, skipping entries that are not MeetingRoomIdleResp. Only when that
     * gives nothing is the single-room extra read, so an empty result means neither extra held a
     * room.
     */
    private fun parseMeetingRoomResult(
        intent: Intent
    ): List<NewScheduleShareViewModel.SelectedMeetingRoom> {
        val list = mutableListOf<NewScheduleShareViewModel.SelectedMeetingRoom>()
        val rooms = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("selectMeetingRoomList", ArrayList::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("selectMeetingRoomList") as? ArrayList<*>
        }
        rooms?.forEach { item ->
            (item as? MeetingRoomIdleResp)?.let { resp ->
                list.add(meetingRoomIdleToSelected(resp))
            }
        }
        if (list.isEmpty()) {
            val single = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("selectMeetingRoom", MeetingRoomIdleResp::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("selectMeetingRoom") as? MeetingRoomIdleResp
            }
            if (single != null) {
                list.add(meetingRoomIdleToSelected(single))
            }
        }
        return list
    }

    /**
     * A missing extra gives an empty set, which makes mergeMeetingRoomsKeepingInvisible return the
     * picker's choice unchanged.
     */
    private fun parseVisibleMeetingRoomIds(intent: Intent): Set<Int> {
        return intent.getIntegerArrayListExtra("visibleMeetingRoomIds")?.toSet() ?: emptySet()
    }

    /**
     * 收起态只展示第 1 条；展开态展示全部。
     */
    private fun renderMeetingRoomList() {
        // For example, with three rooms and the list collapsed, only the first row is shown and
        // the expand bar is visible. Expanded shows all three. One room shows as a single row with
        // no bar.
        val all = sharedVM.selectedMeetingRooms.value
        val displayList = if (all.size > 1 && !sharedVM.meetingRoomExpanded.value) {
            all.take(1).toMutableList()
        } else {
            all.toMutableList()
        }
        selectedMeetingRoomAdapter.setList(displayList)
        // The plain label is shown only when no room is listed; it then carries the hint colored
        // by availability. When rooms are listed, it is emptied and the company tag is hidden.
        mDatabind.tvSelectMeetingRoom.isVisible = all.isEmpty()
        if (all.isEmpty()) {
            val noSelectText = getString(R.string.select_meeting_room)
            mDatabind.tvSelectMeetingRoom.text = noSelectText
            mDatabind.tvSelectMeetingRoom.updateSelectMeetingRoomTextColor(noSelectText,
                noSelectText,
                sharedVM.isSelectRoomAvailable.get()
            )
        } else {
            mDatabind.tvSelectMeetingRoom.text = ""
            mDatabind.tvMeetingCompany.isVisible = false
        }
        // 多间房时显示折叠条
        mDatabind.clMeetingRoomExpand.isVisible = all.size > 1
        mDatabind.ivMeetingRoomExpand.setImageName(
            if (sharedVM.meetingRoomExpanded.value) {
                "arrow_up_calendar.png"
            } else {
                "arrow_down_calendar.png"
            }
        )
    }

    /**
     * Switches the dialog between its date tab and its time tab. The draft (or, with no draft, the
     * stored start or end) is pushed back into the wheels so that switching tabs keeps what was
     * scrolled.
     */
    private fun setDialogSwitchBg(isDay: Boolean, wheelPicker: WheelTime) {
        val draft = chooseTimeDialogDraftCalendar ?: (if (chooseTimeDialogIsStart) {
            sharedVM.selectStartCalendar.value
        } else {
            sharedVM.selectEndCalendar.value
        })
        if (isDay) {
            isChooseDay = true
            // Only year, month and day can be scrolled on the day tab; only hour and minute on the
            // time tab. Seconds stay disabled on both.
            wheelPicker.setEnabledFields(booleanArrayOf(true, true, true, false, false, false))
            wheelPicker.syncFromCalendar(draft)

            tvDay?.setBackgroundResource(R.drawable.bg_ffffff_4)
            tvDay?.setElevation(4f)
            tvTime?.background = null
            tvTime?.setElevation(0f)
        } else {
            isChooseDay = false
            wheelPicker.setEnabledFields(booleanArrayOf(false, false, false, true, true, false))
            wheelPicker.syncFromCalendar(draft)

            tvTime?.setBackgroundResource(R.drawable.bg_ffffff_4)
            tvTime?.setElevation(4f)
            tvDay?.background = null
            tvDay?.setElevation(0f)
        }
    }

    /**
     * The time, place, room and repeat rows are hidden whatever show is. Only the rows from the
     * organizer through clKnown follow show.
     */
    private fun setGroup1CollapseHideVisible(show: Boolean) {
        mDatabind.clStartTime.visibility = View.GONE
        mDatabind.clEndTime.visibility = View.GONE
        mDatabind.clDuration.visibility = View.GONE
        mDatabind.clAllDay.visibility = View.GONE
        mDatabind.clIsBusy.visibility = View.GONE
        mDatabind.clBusy.visibility = View.GONE
        mDatabind.clMeetingRoom.visibility = View.GONE
        mDatabind.clPlace.visibility = View.GONE
        mDatabind.clRepeat.visibility = View.GONE

        mDatabind.clScheduleOrganizer.visibility = if (show) View.VISIBLE else View.GONE
        mDatabind.clFile.visibility = if (show) View.VISIBLE else View.GONE
        mDatabind.etDescription.visibility = if (show) View.VISIBLE else View.GONE
        mDatabind.clCalendar.visibility = if (show) View.VISIBLE else View.GONE
        mDatabind.clEmailNotify.visibility = if (show) View.VISIBLE else View.GONE

        mDatabind.clKnown.visibility = if (show) View.VISIBLE else View.GONE
    }


    /**
     * Shows the start/end picker as a bottom sheet. Minutes step by 30 when halfHourStep is set
     * (callers pass "rooms selected") and by 5 otherwise, and the range is limited to minDate
     * through maxDate.
     */
    @SuppressLint("SetTextI18n")
    private fun showChooseTimeDialog(
        isChooseDay: Boolean,
        isStart: Boolean,
        //是不是半小时间隔
        halfHourStep: Boolean,
        minDate: Calendar,
        maxDate: Calendar,
        selectTime: Calendar,
        onTimeSelectListener: OnTimeSelectListener
    ) {
        // These fields outlive the call: the tab switches and the wheel listener read them until
        // the next dialog replaces them.
        this.chooseTimeDialogIsStart = isStart
        // This starts as the converted selectTime and is replaced on each wheel change by the
        // time-select-change listener below.
        this.chooseTimeDialogDraftCalendar = ScheduleTimezoneUtil.calendarForTimePicker(selectTime)
        android.util.Log.e(TAG, "showChooseTimeDialog: ${selectTime.get(Calendar.YEAR)},${selectTime.get(Calendar.MONTH)},${selectTime.get(Calendar.DAY_OF_MONTH)},${selectTime.get(Calendar.HOUR_OF_DAY)},${selectTime.get(Calendar.MINUTE)}", )
        val timePickerBuilder: TimePickerBuilder =
            TimePickerBuilder(context, onTimeSelectListener)
                .setMinuteInterval(if (halfHourStep) 30 else 5)
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setOutSideCancelable(true)
                .setItemVisibleCount(7)
                .setLineSpacingMultiplier(1.5f)
                .setContentTextSize(23)
                .setTextColorCenter(resources.getColor(R.color.text_color_2D2D2D))
                .isAlphaGradient(true)
                .isCyclic(false)
                .setBgColor(resources.getColor(R.color.dialog_item_color_FFFFFF))
                .setLabel("", "", "", "", "", "")
                .isDialog(true)
                .setLayoutRes(R.layout.pickerview_time_custom) { v, wheelTime ->
                    this.tvDay = v.findViewById<View>(R.id.tvDay) as TextView
                    this.tvTime = v.findViewById<View>(R.id.tvTime) as TextView
                    val tvOk = v.findViewById<View>(R.id.tvOk) as TextView
                    // The labels start from the shared start or end calendar rather than the
                    // selectTime argument; every caller here passes that same calendar.
                    if (isStart) {
                        tvDay?.text = DatetimeUtil.formatCalendarToDo(sharedVM.selectStartCalendar.value,false,false)
                        tvTime?.text = sharedVM.selectStartCalendar.value.time.toTimeStampString("HH:mm")
                    } else {
                        tvDay?.text = DatetimeUtil.formatCalendarToDo(sharedVM.selectEndCalendar.value,false,false)
                        tvTime?.text = sharedVM.selectEndCalendar.value.time.toTimeStampString("HH:mm")
                    }
                    tvDay?.setOnClickListener {
                        setDialogSwitchBg(true, wheelTime!!)
                    }

                    tvTime?.setOnClickListener {
                        setDialogSwitchBg(false, wheelTime!!)
                    }

                    // Applies the initial tab once the layout exists. This also sets the
                    // fragment's isChooseDay, which the wheel listener reads.
                    this.setDialogSwitchBg(isChooseDay, wheelTime!!)
                    // OK hands the wheel's date to onTimeSelectListener and closes the dialog.
                    // Tapping outside closes it without a result.
                    tvOk.setOnClickListener {
                        timePickerView?.returnData()
                        timePickerView?.dismiss()
                    }
                }
                .setRangDate(minDate, maxDate)

        // The wheels start at selectTime. Each change is converted with calendarFromPickerResult,
        // stored as the draft, and written to whichever tab label is active: month-day plus
        // weekday on the day tab, HH:mm on the time tab.
        timePickerView = timePickerBuilder.setPickerDate(selectTime)
            .setTimeSelectChangeListener { date ->
                val resultCal = ScheduleTimezoneUtil.calendarFromPickerResult(date)
                this@TodoTypeFragment.chooseTimeDialogDraftCalendar = resultCal
                if (this@TodoTypeFragment.isChooseDay) {
                    tvDay?.text =
                        resultCal.time.toTimeStampString(getString(R.string.mm_dd)) + " " + DatetimeUtil.transformDateToWeekString2(
                            resultCal, requireContext()
                        )
                } else {
                    tvTime?.text = resultCal.time.toTimeStampString("HH:mm")
                }
            }.build()

        // Turns the dialog into a full-width bottom sheet: zero side margins, window width set to
        // the screen width, the slide animation, and 0.3 dim.
        val timePickerDialog = timePickerView?.getDialog()
        if (timePickerDialog != null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            timePickerView?.getDialogContainerLayout()?.setLayoutParams(params)

            val dialogWindow = timePickerDialog.window
            if (dialogWindow != null) {
                val wlp = dialogWindow.attributes
                context?.let { wlp.width = getScreenWidth(it) }
                dialogWindow.attributes = wlp
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f)
            }
        }
        timePickerView?.show()
    }


    /**
     * Date-only picker used for all-day schedules and dateless to-dos. The title shows selectTime
     * and follows the wheel. Cancel closes without a result, and OK returns the date to
     * onTimeSelectListener.
     */
    private fun showAllDayDialog(startTime:Calendar,endTime:Calendar,selectTime: Calendar,onTimeSelectListener: OnTimeSelectListener){
        var tvCancel: TextView? = null
        var tvOk: TextView? = null
        var tvTitle: TextView? = null

        // One Calendar is reused for every wheel change, since it only feeds the title text.
        val calendar = Calendar.getInstance()
        var pickerView: TimePickerView? = null
        val timePickerBuilder: TimePickerBuilder =
            TimePickerBuilder(context, onTimeSelectListener)
                .setType(
                    booleanArrayOf(
                        true,
                        true,
                        true,
                        false,
                        false,
                        false
                    )
                )
                .setOutSideCancelable(true)
                .setItemVisibleCount(7)
                .setLineSpacingMultiplier(1.5f)
                .setContentTextSize(23)
                .setTextColorCenter(resources.getColor(R.color.text_color_2D2D2D))
                .isAlphaGradient(true)
                .isCyclic(false)
                .setBgColor(resources.getColor(R.color.dialog_item_color_FFFFFF))
                .setLabel("", "", "", "", "", "")
                .isDialog(true)
                .setLayoutRes(R.layout.pickerview_time_custom_normal) { v, wheelTime ->
                    tvCancel = v.findViewById(R.id.tvCancel)
                    // pickerView is captured by these click handlers before it is assigned. Taps
                    // can only happen after show, when it holds the built picker.
                    tvOk = v.findViewById(R.id.tvOk)
                    tvTitle = v.findViewById(R.id.tvTitle)
                    tvTitle?.text = DatetimeUtil.formatCalendarToDo(selectTime,true,false)
                    tvTitle?.visibility = View.VISIBLE
                    tvCancel?.setOnClickListener{
                        pickerView?.dismiss()
                    }
                    tvOk?.setOnClickListener {
                        pickerView?.returnData()
                        pickerView?.dismiss()
                    }

                }
                .setRangDate(startTime,endTime)

        pickerView = timePickerBuilder.setPickerDate(selectTime)
            .setTimeSelectChangeListener { date ->
                calendar.setTime(date)
                tvTitle?.text = DatetimeUtil.formatCalendarToDo(calendar,true,false)
            }.build()

        val timePickerDialog = pickerView?.getDialog()
        if (timePickerDialog != null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            pickerView?.getDialogContainerLayout()?.setLayoutParams(params)

            val dialogWindow = timePickerDialog.window
            if (dialogWindow != null) {
                val wlp = dialogWindow.attributes
                context?.let { wlp.width = getScreenWidth(it) }
                dialogWindow.attributes = wlp
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f)
            }
        }
        pickerView?.show()

    }

    /**
     * The checks run in order: the span test from DatetimeUtil, then the rule that rooms need
     * start and end on the same day, then uploads. When anything is uploaded, submit2 runs later
     * from the upload handlers instead of here.
     */
    private fun submit(imageList: List<String>, videoList: List<String>) {
        if (DatetimeUtil.isTimeDifferenceGreaterThan30Days(
                sharedVM.selectStartCalendar.value,
                sharedVM.selectEndCalendar.value
            )
        ) {
            ToastUtil.showToast(getString(R.string.single_event_max_span_15_days))
            return
        }
        // Meeting rooms can only be booked within a single day
        if (!DatetimeUtil.isSameDay(sharedVM.selectStartCalendar.value, sharedVM.selectEndCalendar.value)
            && sharedVM.selectedMeetingRooms.value.isNotEmpty()
        ) {
            val title = resources.getString(R.string.alert)
            val content = getString(R.string.select_meeting_room_not_available, sharedVM.roomName.value)
            // The alert's action is empty, so the user has to change the times or rooms before
            // submitting again.
            showCommonAlertDialog(title, content) {
            }
            return
        }
        if (imageList.size + videoList.size > 0) {
            uploadFile(imageList, videoList)
            return
        }
        submit2()
    }

    /**
     * Builds and sends the request. Members of both lists carry their adapter position as sort,
     * and participants keep their e-mail and remind flag.
     */
    private fun submit2() {
        val selectMembers = mutableListOf<CreateNewScheduleReq.ScheduleMember>()
        meetingMemberAdapter.data.forEachIndexed { index, data ->
            selectMembers.add(
                CreateNewScheduleReq.ScheduleMember(
                    data.tenantId,
                    data.userId,
                    data.scheduleEmail,
                    data.isMeetingRemindSelect,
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
                    isMeetingRemind = data.isMeetingRemindSelect,
                    sort = index
                )
            )
        }

        val startCalendar = sharedVM.selectStartCalendar.value!!.clone() as Calendar
        val endCalendar = sharedVM.selectEndCalendar.value!!.clone() as Calendar
        var startTime = ""
        var endTime = ""
        // All-day sets the start to 00:00 and the end to 23:59, each on its own day (seconds are
        // not touched), and converts them with the schedule type. Timed schedules use the shared
        // start and end strings.
        if (sharedVM.isAllDay.value) {
            startCalendar.set(Calendar.HOUR_OF_DAY, 0)
            startCalendar.set(Calendar.MINUTE, 0)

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
            startTime = sharedVM.getStartTime()
            endTime = sharedVM.getEndTime()
        }
        val uploadImageList = mutableListOf<UploadFileResp>()
        val uploadVideoList = mutableListOf<UploadFileResp>()
        val netUnitFileList = mutableListOf<UploadFileResp>()
        // Uploaded files whose fileType contains "image" go to the image list. Everything else,
        // including a null fileType, goes to the video list.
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
        if (sharedVM.isCopyMode.value) {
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
        // An empty theme is sent as the no-subject string.
        val theme =
            sharedVM.theme.value!!.ifEmpty { getString(R.string.no_subject) }
        // Every selected room is sent with its list position as sort, and the first room is also
        // sent as the single roomId and roomTenantId (0 and 0 when there are no rooms).
        val newRoomList = sharedVM.selectedMeetingRooms.value!!.mapIndexed { index, roomBean ->
            CreateNewScheduleReq.MeetingRoom(
                roomId = roomBean.roomId,
                roomTenantId = roomBean.roomTenantId,
                sort = index
            )
        }.toMutableList()

        val baseRoom = sharedVM.selectedMeetingRooms.value!!.firstOrNull()
        // Editing without copying sends updateSchedule. The remaining original attachments go as
        // JSON, or null when none remain, along with the original scope, calendar, start converted
        // by serverToBeijingDateString, and the previous repeat. This needs editData with a
        // scheduleId, scope and startTime.
        if (sharedVM.isEditMode.value!! && !sharedVM.isCopyMode.value!!) {
            val imageFileStr = if (sharedVM.imageList.isNotEmpty()) GsonUtils.toJson(
                sharedVM.imageList
            ) else null
            val videoFileStr = if (sharedVM.videoList.isNotEmpty()) GsonUtils.toJson(
                sharedVM.videoList
            ) else null
            val netUnitFileStr =
                if (sharedVM.netUnitFileList.isNotEmpty()) GsonUtils.toJson(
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
            // New schedules and copies both use newSchedule, which takes the carried-over cloud
            // files as a list rather than JSON.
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
     * Asks the parent to swap in the fragment for the given type. A parent that is not a
     * ChildSwitcher makes this a no-op.
     */
    private fun switchScheduleType(type: Int, data: ScheduleDetailResp?) {
        (requireParentFragment() as? ChildSwitcher)?.replaceChildFragment(type, data)
    }

    /**
     * 保留在另一列表中或带有邮箱的成员，追加另一列表中新增的成员，并写回当前列表。
     */
    private fun MutableList<ContactUserBean>.syncListByAnother(other: List<ContactUserBean>): MutableList<ContactUserBean> {
        // Rows are compared with ContactUserBean's equals. For example, with [A, B (e-mail), C]
        // and other = [A, D], the result is [A, B, D]: C is dropped, B stays for its e-mail, D is
        // added. The receiver's contents are replaced and the receiver is returned.
        this.filter {
            it in other || it.scheduleEmail.isNotEmpty()
        }.toMutableList().apply {
            addAll(other.filter { it !in this@syncListByAnother })
            this@syncListByAnother.clear()
            this@syncListByAnother.addAll(this)
        }
        return this
    }


    /**
     * Filters the loaded calendars, rebuilds the participant candidates, may replace the organizer
     * and reorder members, and finally picks a calendar the organizer can use.
     */
    private fun updateCalendarList() {
        val userAll = appViewModel.userInfoMap.value?.values?.map { it.userId } ?: mutableListOf()

        // Step 1: Keep subscribed calendars, calendars with role 3 or 4 that allow this schedule type, and calendars of type 1
        val filteredCalendars = originCalendarBeanList.filter { calendar ->
            val isActiveCalendar = calendar.subscribeRole in listOf(3, 4)
            // subscribeType 1 is kept outright, and role 3 or 4 is kept only if its creatable
            // types include the current type and id. Anything else is kept only when its
            // calendarType is 1.
            if (calendar.subscribeType == 1) {
                true
            } else if (isActiveCalendar && checkHaveThisScheduleType(calendar.myCreateableScheduleTypes)) {
                true
            } else {
                calendar.calendarType == 1
            }
        }
        calendarBeanList = filteredCalendars.toMutableList()

        // If the edited schedule's calendar is kept but without role 3 or 4, copying into it is
        // disallowed. This flag is only lowered here.
        filteredCalendars.firstOrNull {
            editData?.calendarId == it.calendarId && it.subscribeRole != 3 && it.subscribeRole != 4
        }?.let {
            sharedVM.canCopyNewWithThisCalendar = false
        }

        val userInfoList = appViewModel.userInfoMap.value?.values ?: mutableListOf()

        // Step 2: Collect participantList from the owners of calendars with subscribeRole 3 or 4
        val participantList = filteredCalendars.mapNotNull { calendar ->
            if (calendar.subscribeRole in listOf(3, 4)) {
                // The owner's contact is looked up under a tenant chosen by the calendar: the
                // current tenant for the user's own tenant-0 calendars, subscribeTenantId for
                // another user's default calendar, and the calendar's own tenant otherwise.
                // Lookups that return null are dropped by mapNotNull.
                when {
                    calendar.tenantId == 0 && !calendar.isOtherDefaultCalendar -> {
                        appViewModel.getContactUserInfo(
                            appViewModel.currentTenantId.value ?: 0, calendar.userId
                        )
                    }

                    calendar.tenantId == 0 && calendar.isOtherDefaultCalendar -> {
                        appViewModel.getContactUserInfo(
                            calendar.subscribeTenantId ?: 0, calendar.userId
                        )
                    }

                    else -> {
                        appViewModel.getContactUserInfo(calendar.tenantId, calendar.userId)
                    }
                }
            } else {
                null
            }
        }.toMutableList()

        // Step 3: Put the users from userInfoMap at the front of participantList
        participantList.addAll(0, userInfoList)

        // Remove duplicates
        distinctList= ArrayList(participantList.distinctBy { it.userId })

        // Step 4: If participantList is not empty
        if (participantList.isNotEmpty()) {
            var shouldSkipMemberUpdate = false

            // Case 1: Copy mode with non-null specificCalendar keeps the current organizer
            if (!(sharedVM.isCopyMode.value == true && sharedVM.specificCalendar.value != null)) {
                // Case 2: Check if participantList contains organizerId
                val containsOrganizerId =
                    participantList.any { it.userId == sharedVM.organizerId.get() }
                // When the organizer is not among the candidates, the first candidate becomes the
                // organizer, the first filtered calendar is selected, and that candidate heads the
                // member list. organizerId is set last because the member filter needs the old id.
                if (!containsOrganizerId) {
                    // Case 3: If not contained, update to the first item in participantList
                    val defaultParticipant = participantList[0]
                    sharedVM.updateOrganizerTenantId(defaultParticipant.tenantId)
                    sharedVM.updateOrganizerName(defaultParticipant.showName ?: "")
                    sharedVM.updateCreatorAvatar(defaultParticipant.avatar ?: "")
                    sharedVM.setSpecificCalendar(calendarBeanList[0])
                    // Update memberList: remove the default participant and the current organizer, then add default to position 0
                    val updatedMemberList =
                        sharedVM.memberList.value?.filter { it.steadyWorkUserId != defaultParticipant.steadyWorkUserId && it.userId != sharedVM.organizerId.get() }
                            ?.toMutableList()
                    updatedMemberList?.add(0, defaultParticipant)
                    sharedVM.setMemberListExclusive(updatedMemberList ?: mutableListOf())
                    sharedVM.organizerId.set(defaultParticipant.userId)
                    // Prevents case 4 from moving the organizer again after case 3 has already
                    // placed the new one first.
                    shouldSkipMemberUpdate = true
                }
            }

            // Case 4: If the organizer was kept, check lastScheduleType and move the organizer to the front of memberList
            if (!shouldSkipMemberUpdate && sharedVM.lastScheduleType.value == 1) {
                // Case 4 only applies when the previous schedule type was 1. It moves the current
                // organizer's candidate row to the front of the members, removing any earlier
                // copies by steadyWorkUserId or userId.
                val organizer =
                    participantList.firstOrNull { it.userId == sharedVM.organizerId.get() }
                organizer?.let {
                    // Update memberList: remove the organizer, then add the organizer to position 0
                    val updatedMemberList =
                        sharedVM.memberList.value?.filter { it.steadyWorkUserId != organizer.steadyWorkUserId && it.userId != sharedVM.organizerId.get() }
                            ?.toMutableList()
                    Log.e(TAG, " " + updatedMemberList.toJson())

                    updatedMemberList?.add(0, organizer)
                    sharedVM.setMemberListExclusive(updatedMemberList ?: mutableListOf())
                }
            }
        }
        // Step 5: Keep the organizer's calendars, and subscribed calendars when the organizer is in userInfoMap
        val filteredOrganizers = calendarBeanList.filter { calendar ->
            val isInOrganizerList =
                userInfoList.any { org -> org.userId == sharedVM.organizerId.get() }
            (calendar.userId == sharedVM.organizerId.get()) || (calendar.subscribeType == 1 && isInOrganizerList)
        }
        // isInOrganizerList is the same for every calendar: it only asks whether the organizer is
        // in userInfoMap.
        organizerBeanList = filteredOrganizers.toMutableList()

        // Step 6: If filteredOrganizers is not empty
        if (filteredOrganizers.isNotEmpty()) {
            // Without a selected calendar, an edit selects the calendar with the edited calendarId
            // (null if it was filtered out); a new schedule takes the organizer's first calendar.
            // An existing selection is kept only if the organizer may still use it, and is
            // replaced by the first usable one otherwise.
            if (sharedVM.specificCalendar.value == null) {
                // Update specificCalendar with a calendar from calendarBeanList matching editData?.calendarId
                if (editData != null) {
                    sharedVM.setSpecificCalendar(calendarBeanList.find { it.calendarId == editData?.calendarId })
                } else {
                    sharedVM.setSpecificCalendar(organizerBeanList[0])
                }
            } else {
                // Check if specificCalendar exists in filteredOrganizers by calendarId
                val existsInOrganizers = filteredOrganizers.find {
                    it.calendarId == sharedVM.specificCalendar.value?.calendarId
                }
                if (existsInOrganizers == null) {
                    sharedVM.setSpecificCalendar(filteredOrganizers[0])
                }
            }
        }
    }

    /**
     * 大文件上传
     */
    private fun uploadBigFile(filePath: String, fileType: Int) {
        // Uploads one file larger than 5 MB in chunks. A missing file ends the whole upload with a
        // toast, and the loading state is dismissed.
        val file = File(filePath)
        if (!file.exists()) {
            dismissLoading()
            showToast(getString(R.string.file_not_found))
            return
        }
        //进行文件切片
        FileCutUtil(file).apply {
            cut(object : FileCutUtil.OnFileCutCallBack {
                // On a successful cut, the queue entry made by uploadFile is replaced with one
                // holding the chunk directory and the chunk names "0" to "n-1". An upload task is
                // then requested; its answer reaches onChunkUploadState with filePath as the
                // attachment.
                override fun onSuccess(cutDir: String, fileCutSize: Int) {
                    //上传文件信息向后台申请文件上传任务，根据fileCutSize组装申请数据
                    val chunkInfo = mutableListOf<String>()
                    for (i in 0 until fileCutSize) {
                        chunkInfo.add(i.toString())
                    }
                    mBigFileUploadTaskQueue[filePath] =
                        BigFileUploadBean(
                            filePath = filePath,
                            fileLength = file.length(),
                            fileType = fileType,
                            chunkDir = cutDir,
                            chunkList = chunkInfo
                        )

                    requestFileUploadViewModel.chunkRequestUploadFile(
                        file.name,
                        fileCutSize,
                        file.length(),
                        filePath,
                        tenantId = sharedVM.tenantId.get() ?: 0,
                    )
                }

                // A failed cut dismisses loading and shows the slice-failed message. The file
                // stays queued.
                override fun onFail() {
                    MainThreadRunner.runOnBackgroundThread {
                        dismissLoading()
                        showToast(getString(R.string.slice_failed))
                    }
                }
            })
        }
    }

    /**
     * Sorts the local media by size. Each file up to 5 MB is uploaded at once, in parallel with
     * the others; larger files are queued with type 1 for pictures and 2 for videos. For example,
     * a 3 MB picture is sent directly while a 12 MB video waits in the queue.
     */
    private fun uploadFile(imageList: List<String>, videoList: List<String>) {
        uploadFileList.clear()
        for (imagePath in imageList) {
            val file = File(imagePath)
            // Files above 5 MB are uploaded in chunks
            if (file.length() > 5242880L) {
                //大文件
                mBigFileUploadTaskQueue[imagePath] =
                    BigFileUploadBean(imagePath, file.length(), 1)
            } else {
                //小文件
                requestFileUploadViewModel.uploadImage(
                    imagePath,
                    true,
                    true,
                    UploadResourceType.Schedule.type,
                    tenantId = sharedVM.tenantId.get() ?: 0
                )
            }

        }

        for (videoPath in videoList) {
            val file = File(videoPath)
            if (file.length() > 5242880L) {
                //大文件
                mBigFileUploadTaskQueue[videoPath] =
                    BigFileUploadBean(videoPath, file.length(), 2)
            } else {
                //小文件
                requestFileUploadViewModel.uploadVideo(
                    videoPath,
                    UploadResourceType.Schedule.type,
                    tenantId = sharedVM.tenantId.get() ?: 0
                )
            }

        }

        // Only the first queued big file starts here, and the loading state is shown only when big
        // files exist. onFileUploaded starts each following one.
        if (mBigFileUploadTaskQueue.isNotEmpty()) {
            val firstFile = mBigFileUploadTaskQueue.keys.first()
            showLoading()
            val firstTask = mBigFileUploadTaskQueue[firstFile]!!
            uploadBigFile(firstFile, firstTask.fileType)
        }
    }

    /**
     * True only when a creatable type matches both the current type id and the current type; a
     * null list gives false.
     */
    fun checkHaveThisScheduleType(data: List<CreateableScheduleTypes>?): Boolean {
        // 比较条件
        return data?.any { it.calendarFestivalTypeId == sharedVM.scheduleTypeId.value && it.calendarFestivalType == sharedVM.scheduleType.value } ?: false
    }

    /**
     * Routes the four start/end labels to a picker. The range runs from 1 January 2023 (at the
     * current time of day) to ten years from now. While rooms are selected, the minutes step by
     * 30.
     */
    override fun onClick(v: View) {
        val startDate = Calendar.getInstance()
        startDate.set(Calendar.YEAR, 2023)
        startDate.set(Calendar.MONTH, 0)
        startDate.set(Calendar.DAY_OF_MONTH, 1)
        val startCalendar = sharedVM.selectStartCalendar.value
        val endCalendar = sharedVM.selectEndCalendar.value
        val endDate = Calendar.getInstance()
        endDate.add(Calendar.YEAR, 10)

        when (v.id) {
            R.id.tv_start_date -> {
                // In all-day mode a picked start date is applied to both start and end, so the
                // schedule stays on one day; the same happens for an end pick below.
                if (sharedVM.isAllDay.value!!) {
                    showAllDayDialog(startDate, endDate, startCalendar) { date, view ->
                        sharedVM.updateSelectStartCalendarTime(date)
                        sharedVM.updateSelectEndCalendarTime(date)
                    }
                } else {
                    val reserve = sharedVM.selectedMeetingRooms.value!!.isNotEmpty()
                    showChooseTimeDialog(true, true, reserve, startDate, endDate, startCalendar) { date, view ->
                        onStartDateSelected(this, date, view)
                    }
                }
            }
            R.id.tv_start_hour_and_minutes -> {
                val reserve = sharedVM.selectedMeetingRooms.value!!.isNotEmpty()
                showChooseTimeDialog(false, true, reserve, startDate, endDate, startCalendar) { date, view ->
                    onStartTimeSelected(this, date, view)
                }
            }
            R.id.tv_end_date -> {
                if (sharedVM.isAllDay.value!!) {
                    showAllDayDialog(startDate, endDate, endCalendar) { date, view ->
                        sharedVM.updateSelectEndCalendarTime(date)
                        sharedVM.updateSelectStartCalendarTime(date)
                    }
                } else {
                    val reserve = sharedVM.selectedMeetingRooms.value!!.isNotEmpty()
                    // Timed end picks only update the end calendar.
                    showChooseTimeDialog(true, false, reserve, startDate, endDate, endCalendar) { date, view ->
                        sharedVM.updateSelectEndCalendarTime(date)
                    }
                }
            }
            R.id.tv_end_hour_and_minutes -> {
                val reserve = sharedVM.selectedMeetingRooms.value!!.isNotEmpty()
                showChooseTimeDialog(false, false, reserve, startDate, endDate, endCalendar) { date, view ->
                    sharedVM.updateSelectEndCalendarTime(date)
                }
            }
        }
    }

    /**
     * Removes the forever observer, which would otherwise keep calling into this fragment after it
     * is destroyed, and deletes the cached chunk files.
     */
    override fun onDestroy() {
        super.onDestroy()
        selectUserListObserver?.let { eventViewModel.selectUserList.removeObserver(it) }
        FileCutUtil.cleanCutCacheFiles()
    }

    /**
     * Refreshes the timezone labels each time the screen returns.
     */
    override fun onResume() {
        super.onResume()
        bindDeviceTimezoneLabel()
    }

    /**
     * Click handlers set as the binding's click variable. initView and onContactsClicked create
     * further instances, which is harmless because the class holds no state of its own.
     */
    inner class ProxyClick {

        /**
         * Opens the duration dialog with the current choice and stores the new one.
         */
        fun chooseDuration() {
            showDurationDialog(sharedVM.chooseDurationBean) { bean ->
                sharedVM.updateDurationBean(bean)
            }
        }

        /**
         * Clearing the field goes through the theme watcher, which writes the empty text to the
         * model.
         */
        fun clear() {
            mDatabind.etTheme.setText("")
        }

        /**
         * Flips the to-do expand state. initView calls it once, so the screen opens with the
         * opposite of the model's starting value.
         */
        fun collapse() {
            sharedVM.setTodoExpandState(!sharedVM.isTodoExpand.value)
        }

        fun emailNotify() {
            // An existing schedule may only toggle the e-mail notice while it is being copied
            if (editData != null && !sharedVM.isCopyMode.value) {
                return
            }
            sharedVM.setEmailNotice(!sharedVM.isEmailNotice.value)
        }

        /**
         * Opens the meeting settings with the organizer as host (0 when unset), the password, mute
         * and remind values, and a copy of the current members. setMeetingResultLauncher reads the
         * answer.
         */
        fun meetingSet() {
            val bundle = Bundle()
            bundle.putLong("hostId", sharedVM.organizerId.get() ?: 0L)
            bundle.putString("meetingPsw", sharedVM.meetingPsw)
            bundle.putInt("meetingMute", sharedVM.currentMuteType)
            bundle.putInt("meetingRemind", sharedVM.currentRemind)
            bundle.putSerializable("contactList", ArrayList(meetingMemberAdapter.data))
            setMeetingResultLauncher.launch(
                ContainerActivity.buildIntent(requireContext(), ScheduleMeetingSettingFragment::class.java, bundle)
            )
        }

        fun selectBusyState() {
            sharedVM.setIsBusy(!sharedVM.isBusy.value)
        }

        /**
         * Does nothing until a calendar is selected. The picker is offered only organizerBeanList,
         * so it lists the calendars the organizer may use.
         */
        fun selectCalendar() {
            val value = sharedVM.specificCalendar.value
            if (value != null) {
                val bundle = Bundle()
                bundle.putParcelable("calendar", value)
                bundle.putInt("tenantId", sharedVM.tenantId.get() ?: 0)
                Log.e(TAG, "selectCalendar: " + organizerBeanList.toJson())
                bundle.putParcelableArrayList("calendarBeanList", ArrayList(organizerBeanList))
                selectCalendarResultLauncher.launch(
                    ContainerActivity.buildIntent(requireContext(), ScheduleSelectCalendarFragment::class.java, bundle)
                )
            }
        }

        /**
         * Opens the participant selector with the current members split by SelectUserUtils. The
         * organizer's rows from distinctList are marked selected and listed as "imUserId_tenantId"
         * ids that cannot be removed. Adding e-mail addresses is offered unless isWorkIM is set.
         */
        fun selectContacts() {
            val bundle = Bundle()
            val (selectedContactsList, notInContactList) =
                SelectUserUtils.partitionContactRowsForScheduleSelect(meetingMemberAdapter.data)
            bundle.putSerializable("SelectedContactsList", selectedContactsList)
            bundle.putSerializable("notInContactAndExternalList", notInContactList)
            val mustSelectedIds = ArrayList<String>()
            val organizer = appViewModel.getContactUserInfo(
                sharedVM.organizerTenantId.value, sharedVM.organizerId.get()
            )
            // The organizer's own rows are preselected and cannot be removed
            val organizerRows = ArrayList<ContactUserBean>()
            for (item in distinctList) {
                if (item.steadyWorkUserId == organizer?.steadyWorkUserId) {
                    organizerRows.add(item)
                }
            }
            for (item in organizerRows) {
                item.isSelected = true
                mustSelectedIds.add("${item.imUserId}_${item.tenantId}")
            }
            bundle.putSerializable("MustSelectedContactsList", mustSelectedIds.toTypedArray())
            bundle.putBoolean("isCanCancelMyself", true)
            bundle.putInt("type", FriendFragmentType.SCHEDULE_SELECT_PARTICIPANTS.type)
            bundle.putInt("myTenantId", sharedVM.tenantId.get() ?: 0)
            bundle.putIntArray("intersectionTenantIds", SelectUserUtils.getMyAllTenantId())
            bundle.putBoolean("isNeedAddEmail", !BuildConfig.isWorkIM)
            startContainerActivity(ScheduleSelectUserFragment::class.java.canonicalName, bundle)
        }

        /**
         * For example, three local files plus two net pictures make five, so nothing more can be
         * picked.
         */
        fun selectFile() {
            // At most 5 attachments, local and already uploaded together
            if (sharedVM.localFileList.value.size + sharedVM.selectNetPicList.size >= 5) {
                showToast(getString(R.string.upload_limit_5))
                return
            }
            // Choice 1 opens the camera, 2 opens the gallery limited to images, and 3 opens any
            // openable file of any type (the dialog's codes).
            showSelectPicture(requireActivity()) { which ->
                when (which) {
                    1 -> pickImage.launch(
                        ImagePicker.with(requireActivity()).cameraOnly().createIntent()
                    )

                    2 -> pickImage.launch(
                        ImagePicker.with(requireActivity()).galleryOnly().galleryMimeTypes(arrayOf("image/*")).createIntent()
                    )

                    3 -> pickFile.launch(Intent(Intent.ACTION_GET_CONTENT).also {
                        it.type = "*/*"
                        it.addCategory(Intent.CATEGORY_OPENABLE)
                    })
                }
            }
        }

        /**
         * Like selectContacts, but the organizer's rows are looked up among all contacts and are
         * not marked selected. Source 4 makes createObserverUserSelected write the answer into the
         * known members.
         */
        fun selectKnownContacts() {
            val bundle = Bundle()
            val (selectedContactsList, notInContactList) =
                SelectUserUtils.partitionContactRowsForScheduleSelect(knownMemberAdapter.data)
            bundle.putSerializable("SelectedContactsList", selectedContactsList)
            bundle.putSerializable("notInContactAndExternalList", notInContactList)
            val mustSelectedIds = ArrayList<String>()
            val organizer = appViewModel.getContactUserInfo(
                sharedVM.organizerTenantId.value, sharedVM.organizerId.get()
            )
            val organizerRows = ArrayList<ContactUserBean>()
            for (item in appViewModel.contactKeyIMUserIdMap.values) {
                if (item.steadyWorkUserId == organizer?.steadyWorkUserId) {
                    organizerRows.add(item)
                }
            }
            for (item in organizerRows) {
                mustSelectedIds.add("${item.imUserId}_${item.tenantId}")
            }
            bundle.putSerializable("MustSelectedContactsList", mustSelectedIds.toTypedArray())
            bundle.putBoolean("isCanCancelMyself", true)
            bundle.putInt("type", FriendFragmentType.SCHEDULE_SELECT_PARTICIPANTS.type)
            bundle.putInt("myTenantId", sharedVM.tenantId.get() ?: 0)
            bundle.putInt("source", 4)
            bundle.putIntArray("intersectionTenantIds", SelectUserUtils.getMyAllTenantId())
            bundle.putBoolean("mIsBottomShowMust", false)
            bundle.putBoolean("isNeedAddEmail", !BuildConfig.isWorkIM)
            startContainerActivity(ScheduleSelectUserFragment::class.java.canonicalName, bundle)
        }

        /** Switches to the picked schedule type unless it is already active or meetings are disabled. */
        private fun onScheduleTypeSelected(type: Int, typeId: Int, tenantId: Int) {
            // Picking the type already in use does nothing, and type 6 is refused unless meetings
            // are enabled for some enterprise. The old type is stored as lastScheduleType before
            // being overwritten, because updateCalendarList reads it.
            if (type == sharedVM.scheduleType.value && typeId == sharedVM.scheduleTypeId.value) {
                return
            }
            if (type == 6 && !CacheUtil.isMeetingEnabledForAnyEnterprise()) {
                return
            }
            sharedVM.updateLastScheduleType(sharedVM.scheduleType.value)
            sharedVM.updateScheduleType(type)
            sharedVM.updateScheduleTypeId(typeId)
            sharedVM.updateScheduleTypeTenantId(tenantId)
            // Only types 1, 2, 3, 4, 6, 7 and 99 switch the child fragment; any other type updates
            // the model but leaves this screen in place.
            when (type) {
                1 -> switchScheduleType(type, editData)
                2 -> switchScheduleType(type, editData)
                3 -> switchScheduleType(type, editData)
                4 -> switchScheduleType(type, editData)
                6 -> switchScheduleType(type, editData)
                7 -> switchScheduleType(type, editData)
                99 -> switchScheduleType(type, editData)
            }
        }

        /** Stores the selected reminder types and their joined labels as the notice text. */
        private fun onRemindTimeSelected(beans: List<RemindTimeBean>) {
            // The reminders are replaced with the selected types. The notice text changes only
            // when something is selected, so clearing every option empties the reminders while the
            // previous text stays.
            sharedVM.remind.clear()
            val selected = beans.filter { it.isSelect }
            sharedVM.remind.addAll(selected.map { it.type })
            if (selected.isNotEmpty()) {
                sharedVM.updateNoticeText(selected.joinToString(",") { it.remindTime })
            }
        }

        /** Applies a picked start date; the end follows the chosen duration, or is pushed an hour past the start. */
        private fun onTodoDateSelected(date: Date?) {
            // For example, with a two-hour duration, a start of 09:00 gives an end of 11:00. Fixed
            // durations return before the room busy check; only the custom path reaches it.
            sharedVM.updateSelectStartCalendarTime(date!!)
            if (sharedVM.chooseDurationBean.durationEnum != DurationTime.CUSTOM) {
                val endCalendar = sharedVM.selectStartCalendar.value.clone() as Calendar
                if (sharedVM.chooseDurationBean.durationEnum.unit == TimeUnit.MINUTES) {
                    endCalendar.add(Calendar.MINUTE, sharedVM.chooseDurationBean.durationEnum.duration)
                    sharedVM.setSelectEndCalendar(endCalendar)
                    return
                }
                if (sharedVM.chooseDurationBean.durationEnum.unit == TimeUnit.HOURS) {
                    endCalendar.add(Calendar.HOUR, sharedVM.chooseDurationBean.durationEnum.duration)
                    sharedVM.setSelectEndCalendar(endCalendar)
                }
                return
            }
            if (sharedVM.selectStartCalendar.value.compareTo(sharedVM.selectEndCalendar.value) >= 0) {
                val endCalendar = sharedVM.selectStartCalendar.value.clone() as Calendar
                endCalendar.add(Calendar.HOUR, 1)
                sharedVM.setSelectEndCalendar(endCalendar)
            }
            checkSelectMeetingRoomState()
        }

        /** Applies a picked start date and keeps the end at least 30 minutes after it. */
        private fun onTodoDateSelectedWithHalfHourEnd(date: Date?) {
            // For example, with a start of 10:00 and an end of 09:00, the end becomes 10:30. An
            // end already after the start is left alone.
            sharedVM.updateSelectStartCalendarTime(date!!)
            if (sharedVM.selectStartCalendar.value.compareTo(sharedVM.selectEndCalendar.value) >= 0) {
                val endCalendar = sharedVM.selectStartCalendar.value.clone() as Calendar
                endCalendar.add(Calendar.MINUTE, 30)
                sharedVM.setSelectEndCalendar(endCalendar)
            }
            checkSelectMeetingRoomState()
        }

        /** Applies a picked start time; the end follows the chosen duration, or is pushed an hour past the start. */
        private fun onTodoTimeSelected(date: Date?) {
            // Same rules as onTodoDateSelected, applied to a picked time.
            sharedVM.updateSelectStartCalendarTime(date!!)
            if (sharedVM.chooseDurationBean.durationEnum != DurationTime.CUSTOM) {
                val endCalendar = sharedVM.selectStartCalendar.value.clone() as Calendar
                if (sharedVM.chooseDurationBean.durationEnum.unit == TimeUnit.MINUTES) {
                    endCalendar.add(Calendar.MINUTE, sharedVM.chooseDurationBean.durationEnum.duration)
                    sharedVM.setSelectEndCalendar(endCalendar)
                    return
                }
                if (sharedVM.chooseDurationBean.durationEnum.unit == TimeUnit.HOURS) {
                    endCalendar.add(Calendar.HOUR, sharedVM.chooseDurationBean.durationEnum.duration)
                    sharedVM.setSelectEndCalendar(endCalendar)
                }
                return
            }
            if (sharedVM.selectStartCalendar.value.compareTo(sharedVM.selectEndCalendar.value) >= 0) {
                val endCalendar = sharedVM.selectStartCalendar.value.clone() as Calendar
                endCalendar.add(Calendar.HOUR, 1)
                sharedVM.setSelectEndCalendar(endCalendar)
            }
            checkSelectMeetingRoomState()
        }

        /** Whether the file entry points at the given path. */
        private fun hasFilePath(bean: SelectScheduleFileBean, path: String?): Boolean {
            return bean.filePath == path
        }
        /**
         * 选择日程
         */
        fun selectScheduleType() {
            // Ignored while the type arrow is hidden. The current type is marked selected before
            // the dialog opens; other entries keep whatever selection flag they already had.
            if (!sharedVM.showTypeArrow.value) return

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
            selectScheduleTypeDialog(filterNewScheduleTypeList) { calendarFestivalType, calendarFestivalTypeId, tenantId ->
                onScheduleTypeSelected(
                    calendarFestivalType,
                    calendarFestivalTypeId,
                    tenantId
                )
            }
        }

        /**
         * 是否全天
         */
        fun switchAllDay() {
            // Flips all-day. The isAllDay observer then redraws the switch and the hour fields.
            sharedVM.setAllDay(!sharedVM.isAllDay.value)
        }

        /**
         * 是否为时间
         */
        fun switchIsTime() {
            // Flips specific-time and sets all-day to its opposite; onSpecifiedTimeToggled applies
            // the same rule when the change is observed.
            sharedVM.setIsTodoTime(!sharedVM.isTodoTimeType.value)
            sharedVM.setAllDay(!sharedVM.isTodoTimeType.value)
        }

        /**
         * 选择时间
         */
        fun selectTodoDate() {
            // To-do pickers run from 1 January 2023 to five years ahead. With a specific time, the
            // day tab opens with 5-minute steps; without one, the date-only picker is used and the
            // end is kept at least 30 minutes after the start.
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
                    onTodoDateSelected(date)
                }
            } else {
                showAllDayDialog(startDate, endDate, selectedDate) { date, _ ->
                    onTodoDateSelectedWithHalfHourEnd(date)
                }
            }
        }

        /**
         * 选择时间
         */
        fun selectTodoTime() {
            // Ignored unless the to-do has a specific time; the time tab then opens with 5-minute
            // steps.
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
                onTodoTimeSelected(date)
            }
        }

        /**
         * 选择组织者
         */
        fun selectOrganizer() {
            val bundle = Bundle()
            // The flags are reset so that only the current organizer's row arrives marked.
            // distinctList itself is put in the bundle.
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
            // Opens the repeat dialog with the current choice and stores the one picked.
            showChooseRepeatDialog(sharedVM.selectRepeatBean.value) { selectedBean ->
                sharedVM.setRepeatBean(selectedBean)
            }
        }

        /**
         * 选择提醒时间
         */
        fun selectTime() {
            // The dialog starts from the current reminder types, and onRemindTimeSelected stores
            // the result.
            showChooseRemindTimeDialog(sharedVM.remind) { result ->
                onRemindTimeSelected(result)
            }
        }

        /**
         * 忙闲表
         */
        fun toBusyList() {
            // Opens the busy-schedule view for the current range, passing only members without an
            // e-mail, along with the schedule id, copy flag, tenants and organizer.
            // busyPeopleResultLauncher applies any time pair it returns.
            val bundle = Bundle()
            val pair = sharedVM.selectStartCalendar.value to sharedVM.selectEndCalendar.value
            bundle.putSerializable("timeRangePair", pair)
            bundle.putSerializable("users", meetingMemberAdapter.data
                .filter { it.scheduleEmail.isEmpty() }
                .toCollection(ArrayList()))
            bundle.putSerializable("scheduleId", editData?.scheduleId)
            bundle.putBoolean("isCopyMode", sharedVM.isCopyMode.value)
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
            val iterator = sharedVM.localFileList.value.iterator()
            while (iterator.hasNext()) {
                val localMedia = iterator.next()
                // The compressed path is preferred, and the same path is later uploaded. A file
                // with neither path set throws here.
                val path =
                    if (localMedia.compressPath.isNullOrEmpty()) localMedia.realPath!! else localMedia.compressPath!!
                // Pictures (limit class 1) and videos (class 2) over the upload limit are removed
                // from both the local list and the file rows, matched by path and kind. Other
                // files are skipped and are not uploaded.
                if (PictureMimeType.isHasImage(localMedia.mimeType)) {
                    if (com.android.steadywork.app.util.FileUtil.isOverUploadLimit(File(path), 1)) {
                        iterator.remove()
                        scheduleFileAdapter.data.removeIf { it is SelectScheduleFileBean && it.filePath == path && PictureMimeType.isHasImage(it.type) }
                        checked = true
                    } else
                        imageList.add(path)
                } else if (PictureMimeType.isHasVideo(localMedia.mimeType)) {
                    if (com.android.steadywork.app.util.FileUtil.isOverUploadLimit(File(path), 2)) {
                        iterator.remove()
                        scheduleFileAdapter.data.removeIf { it is SelectScheduleFileBean && it.filePath == path && !PictureMimeType.isHasImage(it.type) }
                        checked = true
                    } else
                        vedioList.add(path)
                } else continue
            }
            // If anything was removed, the rows are refreshed and submitting stops with a toast,
            // so the user sees what was dropped before trying again.
            if (checked) {
                scheduleFileAdapter.notifyDataSetChanged()
                showToast(getString(R.string.file_size_limit_exceeded))
                return
            }

            // When rooms are selected but marked unavailable, an alert is shown whose confirm
            // action submits anyway; without rooms, or with available rooms, submit proceeds
            // directly.
            if (sharedVM.selectedMeetingRooms.value.isNotEmpty()) {
                if (!sharedVM.isSelectRoomAvailable.get()) {
                    showCommonAlertDialog(
                        resources.getString(R.string.alert),
                        getString(R.string.select_meeting_room_not_available, sharedVM.roomName.value),
                    ) {
                        submit(imageList, vedioList)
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
            // Opens the quick room picker for the current range. For all-day that is the start day
            // from 00:00 to 23:59.
            val bundle = Bundle()
            val timeRange = if (sharedVM.isAllDay.value) {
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
            val selectedMeetingRoom = sharedVM.selectedMeetingRooms.value.firstOrNull()
            // The first selected room is sent as the single selection, with empty and zero
            // placeholders in its other fields. With no rooms, the stored idle response is sent
            // instead, which may be null.
            val selectedRoom = if (selectedMeetingRoom != null)
                MeetingRoomIdleResp(
                    "",
                    0,
                    selectedMeetingRoom.roomName,
                    selectedMeetingRoom.roomId,
                    selectedMeetingRoom.roomTenantId,
                    "",
                    false
                )
            else sharedVM.meetingRoomIdleResp.value
            bundle.putSerializable(
                "selectMeetingRoom",
                selectedRoom
            )
            // The full selection is sent only when rooms exist, so the picker can show them.
            // selectMeetingResultLauncher merges the answer.
            if (sharedVM.selectedMeetingRooms.value.isNotEmpty()) {
                val selectMeetingRoomList = sharedVM.selectedMeetingRooms.value.map {
                    MeetingRoomIdleResp(
                        "",
                        0,
                        it.roomName,
                        it.roomId,
                        it.roomTenantId,
                        "",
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

        /**
         * Flips whether more rooms may be added; the observer redraws the switch.
         */
        fun toggleAllowAddMeetingRoom() {
            sharedVM.setAllowAddMeetingRoom(!sharedVM.allowAddMeetingRoom.value)
        }

        /**
         * Flips the room list between its first row and all rows; the observer redraws it.
         */
        fun toggleMeetingRoomExpand() {
            sharedVM.setMeetingRoomExpanded(!sharedVM.meetingRoomExpanded.value)
        }
}

    /**
     * Sets up the screen in order: the watermark, binding variables, collapse and busy defaults,
     * observers, lists and text watchers. getData then reads the edited schedule, and the calendar
     * and type requests go out.
     */
    override fun initView(savedInstanceState: Bundle?) {
        WaterMarkManager.getInstance().setView(WaterMarkManager.SCHEDULE, mDatabind.waterView)
        mDatabind.viewModel = sharedVM
        mDatabind.appViewModel = appViewModel
        // The binding's click instance is the one the layout calls.
        mDatabind.click = ProxyClick()

        ProxyClick().collapse()
        // Starts with the busy switch off; the isBusy observer below follows this value.
        sharedVM.setIsBusy(false)

        // Each calendar change redraws the calendar row and updates the tenant used by later
        // requests.
        observe(sharedVM.specificCalendar) { updateCalendarBean(it) }

        observe(sharedVM.scheduleTypeImageName) { updateScheduleTypeImage(it) }

        observe(sharedVM.organizerName) { updateOrganizerName(it) }

        observe(sharedVM.isTodoExpand) { updateAllCollapse(it) }

        bindDeviceTimezoneLabel()

        // Each change of start or end reformats that row's date and time labels.
        observe(sharedVM.selectStartCalendar) { updateTodoDateTime(it) }

        observe(sharedVM.selectEndCalendar) { updateEndDateTime(it) }

        // The participant list redraws from the shared model, so every write through
        // setMemberListExclusive shows here.
        observe(sharedVM.memberList) { onMeetingMembersChanged(this, it) }

        observe(sharedVM.organizerTenantId) { onOrganizerCompanyChanged(this, it) }

        // Member rows are redrawn with the current known-member list.
        observe(sharedVM.knownMemberList) { onKnownMembersChanged(this, it) }

        // A scope of 1 hides the repeat row; other values leave it as it is.
        observe(sharedVM.scope) { onScopeChanged(this, it) }

        observe(sharedVM.selectRepeatBean) { onRepeatBeanChanged(this, it) }

        observe(sharedVM.isBusy) { onBusyToggled(this, it) }

        observe(sharedVM.showTypeArrow) { onTitleArrowToggled(this, it) }

        // A non-null idle response marks the room as available.
        observe(sharedVM.meetingRoomIdleResp) { onMeetingRoomIdleResult(this, it) }

        observe(sharedVM.creatorAvatar) { onCreatorAvatarChanged(this, it) }

        observe(sharedVM.noticeText) { onNoticeTextChanged(this, it) }
        observe(sharedVM.isEmailNotice) { onEmailNotifyToggled(this, it) }


        observe(sharedVM.isTodoTimeType) { onSpecifiedTimeToggled(this, it) }
        observe(sharedVM.isAllDay) { onAllDayToggled(this, it) }
        // These observers pair with the text watchers below; the equality checks on both sides
        // stop the update loop.
        observe(sharedVM.theme) { onThemeTextChanged(this, it) }
        observe(sharedVM.place) { onPlaceTextChanged(this, it) }
        observe(sharedVM.description) { onDescriptionTextChanged(this, it) }
        observe(sharedVM.roomName) { onMeetingRoomLabelChanged(this, it) }

        // Room list, expand flag and allow-add switch each redraw their part of the room section.
        observe(sharedVM.selectedMeetingRooms) { onSelectedRoomsChanged(this, it) }

        observe(sharedVM.meetingRoomExpanded) { onRoomsFlagChanged(this, it) }

        observe(sharedVM.allowAddMeetingRoom) { onAllowAddRoomToggled(this, it) }

        // Room tenant name and color drive the company tag; the calendar dot is redrawn from the
        // selected calendar.
        observe(sharedVM.roomTenantName) { onMeetingCompanyChanged(this, it) }
        observe(sharedVM.calendarDotColor) { onDotColorChanged(this, it) }
        observe(sharedVM.roomTenantColor) { onCompanyColorChanged(this, it) }

        observe(sharedVM.netFileList) { onNetFilesChanged(this, it) }

        observe(sharedVM.shouldCheckState) { onDateRangeChanged(it) }

        observe(sharedVM.localFileList) { onLocalMediaChanged(this, it) }

        // 媒体资源
        initPicAdapter()

        // The duration label is filled once from the starting duration, with its number passed
        // into the string.
        mDatabind.tvDuration.text = getString(
            sharedVM.chooseDurationBean.durationEnum.stringResId,
            sharedVM.chooseDurationBean.durationEnum.duration
        )

        meetingMemberAdapter.setOnItemClickListener { adapter, view, position ->
            onContactsClicked(this, adapter, view, position)
        }

        // 消息编辑监听
        mDatabind.etTheme.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Writes to the model only when the text differs, so the theme observer's own setText
            // does not trigger another update.
            override fun afterTextChanged(s: Editable?) {
                val content = s?.toString() ?: ""
                if (sharedVM.theme.value != content) {
                    sharedVM.updateTheme(content)
                }
            }
        })

        mDatabind.etSelectPlace.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val content = s?.toString() ?: ""
                // Every place change is written to the model; onPlaceTextChanged's comparison
                // stops the loop.
                sharedVM.updatePlace(content)
            }
        })

        mDatabind.etDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val content = s?.toString() ?: ""
                sharedVM.updateDescription(content)
            }
        })


        // 请求网络数据
        getData()
        // The calendars are loaded with the current tenant, or 0 when unset. The answer goes to
        // onCalendarListState, and the type list to onTypeListState.
        requestCalendarViewModel.getMyCalendar(sharedVM.tenantId.get() ?: 0)
        requestScheduleViewModel.calendarfestivaltype()

        // The four time labels share onClick, which picks the dialog by view id.
        mDatabind.tvStartDate.setOnClickListener(this)
        mDatabind.tvStartHourAndMinutes.setOnClickListener(this)
        mDatabind.tvEndDate.setOnClickListener(this)
        mDatabind.tvEndHourAndMinutes.setOnClickListener(this)

        // Sizes are in pixels: system density times 18 (or 16), so font scaling is ignored. For
        // example, at density 3 the theme text is 54 px.
        mDatabind.etTheme.setTextSize(TypedValue.COMPLEX_UNIT_PX, Resources.getSystem().displayMetrics.density * 18)
        mDatabind.etDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, Resources.getSystem().displayMetrics.density * 16)
        mDatabind.etSelectPlace.setTextSize(TypedValue.COMPLEX_UNIT_PX, Resources.getSystem().displayMetrics.density * 16)

        // 初始化完成后刷新会议室列表
        editData?.let {
            // In edit mode the primary room fields and room rows are refreshed once at start.
            syncPrimaryMeetingRoomFromList()
            renderMeetingRoomList()
        }
    }

    /**
     * Registers the result observers. The save, type, busy, calendar and upload results are bound
     * to this fragment's lifecycle.
     */
    override fun createObserver() {
        super.createObserver()
        eventViewModel.seleWaterMark.observe(this) { createObserverWaterMark(this, it) }
        // The user-selection observer ignores null values and passes the rest to
        // createObserverUserSelected. It is stored so that onDestroy can remove it.
        selectUserListObserver = Observer { it?.let { bean -> createObserverUserSelected(this, bean) } }
        eventViewModel.selectUserList.observeForever(selectUserListObserver!!)
        requestScheduleViewModel.createScheduleReqResult.observe(this) { createObserverState(it) }
        requestScheduleViewModel.scheduleTypeResult.observe(this) { onTypeListState(this, it) }
        requestCalendarViewModel.getUserBusyResult.observe(this) { onBusyListState(this, it) }
        requestCalendarViewModel.getRoomBusyResult.observe(this) { onBusyRoomState(this, it) }
        requestCalendarViewModel.getMyCalendarResult.observe(this) { onCalendarListState(this, it) }
        // The chunked upload flow is split over three results: the task request starts chunks,
        // each chunk result starts the next, and the merge result completes the file.
        requestFileUploadViewModel.chunkRequestUploadFileResult.observe(this) { onChunkUploadState(this, it) }
        requestFileUploadViewModel.chunkUploadFileResult.observe(this) { onChunkUploadResult(this, it) }
        requestFileUploadViewModel.chunkFileMergeResult.observe(this) { onFileUploadState(this, it) }
        requestFileUploadViewModel.uploadFileResult.observe(this) { onSingleUploadState(this, it) }
    }
}
