/*
 * Drives a new-schedule page from the parent fragment's NewScheduleShareViewModel. initView seeds
 * the text fields from it, attaches listeners that write edits back and observes its values to
 * redraw the page. createObserver handles the loaded calendars and schedule types, contacts picked
 * on eventViewModel.selectUserList, file uploads and the final create or update result. submit
 * uploads newly picked files first and calls sendSchedule only once every upload has returned.
 * sendSchedule builds an update for an opened schedule and a create otherwise, and the open form
 * methods let a page replace the time, all-day and holiday values.
 */
package com.android.steadywork.ui.fragment.calendar.type

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.selectScheduleTypeDialog
import com.android.steadywork.app.ext.showChooseRemindTimeDialog
import com.android.steadywork.app.ext.showChooseRepeatDialog
import com.android.steadywork.app.ext.showDurationDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.ext.toTimeStampString
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.app.widget.ColoredDotView
import com.android.steadywork.app.widget.tagView.TagView
import com.android.steadywork.data.model.bean.RepeatScheduleBean
import com.android.steadywork.data.model.bean.calendar.CalendarBean
import com.android.steadywork.data.model.bean.calendar.CalendarFestivalTypeModelListBaseResp
import com.android.steadywork.data.model.bean.calendar.CreateNewScheduleReq
import com.android.steadywork.data.model.bean.calendar.MeetingRoomIdleResp
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.contact.SelectedUserBean
import com.android.steadywork.data.model.enums.FriendFragmentType
import com.android.steadywork.data.model.enums.RepeatEnum
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.adapter.calendar.MeetingMemberAdapter
import com.android.steadywork.ui.fragment.calendar.DragFragment
import com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel
import com.android.steadywork.ui.fragment.calendar.QuickSelectMeetingFragment
import com.android.steadywork.ui.fragment.calendar.ScheduleSelectCalendarFragment
import com.android.steadywork.ui.fragment.calendar.ScheduleSelectOrganizerFragment
import com.android.steadywork.ui.fragment.calendar.formatMeetingRoomErrorToast
import com.android.steadywork.ui.fragment.friend.schedule.ScheduleSelectUserFragment
import com.android.steadywork.viewmodel.request.RequestCalendarViewModel
import com.android.steadywork.viewmodel.request.RequestScheduleViewModel
import com.android.steadywork.viewmodel.state.EmptyViewModel
import com.android.steadywork.data.model.bean.resp.UploadFileResp
import com.android.steadywork.data.model.enums.UploadResourceType
import com.android.steadywork.viewmodel.request.RequestFileUploadViewModel
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.yz.fastimage.FastImageView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import me.hgj.jetpackmvvm.ext.observe
import me.hgj.jetpackmvvm.ext.parseState
import java.util.Calendar
import java.util.Date

/**
 * The form shared by the schedule, holiday and anniversary pages of the new-schedule screen. The
 * state lives in the parent's NewScheduleShareViewModel; a page shows it, edits it and sends it as
 * a create (or, for an opened schedule, an update) request. Each page names its views in [form]
 * and forwards its binding's clicks to the actions here.
 */
abstract class NewScheduleFormFragment<DB : ViewDataBinding> : BaseFragment<EmptyViewModel, DB>() {

    /** The views of a page's layout that the shared form drives; absent ones are null. */
    class FormViews(
        val etTheme: EditText, val etSelectPlace: EditText, val etDescription: EditText, val btnClear: FastImageView,
        val tvCalendarName: TextView, val tagSelectCalendar: TagView, val dotView: ColoredDotView,
        val ivTitleScheduleType: FastImageView, val tvOrganizerName: TextView, val tvOrganizerCompany: TagView,
        val rvMeetingMember: RecyclerView, val tvMemberCount: TextView, val rvKnownMember: RecyclerView,
        val tvKnownMemberCount: TextView, val tvNoticeTime: TextView, val tvRepeatTime: TextView,
        val tvBusyState: TextView, val ivEmailNotify: FastImageView, val ivAllCollapseArrow: FastImageView,
        val collapsible: List<View>,
        val tvStartDate: TextView? = null, val tvStartHourAndMinutes: TextView? = null,
        val tvEndDate: TextView? = null, val tvEndHourAndMinutes: TextView? = null,
        val switchAllDay: FastImageView? = null, val tvDuration: TextView? = null,
        val tvSelectMeetingRoom: TextView? = null, val ivAllowAddMeetingRoom: FastImageView? = null
    )

    /**
     * Supplied by each page and read from initView onwards, so a page builds it lazily from its
     * binding.
     */
    protected abstract val form: FormViews

    /**
     * The opened schedule from the arguments, null for a new one. It decides between update and
     * create, and is passed along when the page type changes.
     */
    protected var editData: ScheduleDetailResp? = null
    /**
     * Local only: collapse flips it and the views in form.collapsible follow.
     */
    private var isCollapse = false
    /**
     * Schedule types for the type dialog, filled from scheduleTypeResult and empty until that
     * result arrives.
     */
    private var calendarTypeBeanList: List<CalendarFestivalTypeModelListBaseResp> = emptyList()
    /**
     * The user's calendars, handed to the calendar picker.
     */
    private var myCalendars: List<CalendarBean> = emptyList()
    /**
     * Kept so onDestroy can remove the observeForever registration.
     */
    private var selectUserListObserver: Observer<SelectedUserBean?>? = null

    /**
     * Scoped to the parent fragment, so every page of the screen shares one state and entered
     * values survive a page switch.
     */
    protected val sharedVM: NewScheduleShareViewModel by viewModels({ requireParentFragment() })
    private val requestScheduleViewModel: RequestScheduleViewModel by viewModels()
    private val requestCalendarViewModel: RequestCalendarViewModel by viewModels()
    private val requestFileUploadViewModel: RequestFileUploadViewModel by viewModels()
    /**
     * Upload results, split by kind as they arrive; their combined size is compared with the
     * number of picked files.
     */
    private val uploadedImages = mutableListOf<UploadFileResp>()
    private val uploadedVideos = mutableListOf<UploadFileResp>()
    /**
     * The picked list the current uploads belong to; a different list at submit time discards the
     * earlier results.
     */
    private var uploadedFiles: List<LocalMedia> = emptyList()
    private val meetingMemberAdapter by lazy { MeetingMemberAdapter() }
    private val knownMemberAdapter by lazy { MeetingMemberAdapter() }

    private val selectCalendarLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // On API 33 and above the typed getParcelableExtra is used, and older versions use
                // the deprecated untyped call. A null bean is still passed on to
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
     * A cancelled pick, or a result without a ContactUserBean, leaves the organizer unchanged.
     * Otherwise its id, tenant and shown name are all taken from the picked contact.
     */
    private val selectOrganizerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                (result.data?.getSerializableExtra("selectOrganizer") as? ContactUserBean)?.let { organizer ->
                    sharedVM.organizerId.set(organizer.userId)
                    sharedVM.updateOrganizerTenantId(organizer.tenantId)
                    sharedVM.updateOrganizerName(organizer.showName)
                }
            }
        }

    @Suppress("UNCHECKED_CAST")
    private val selectMeetingRoomLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The list comes back as a Serializable extra, hence the unchecked cast; an absent
                // or differently typed extra is ignored.
                val rooms = result.data?.getSerializableExtra("selectMeetingRoomList") as? ArrayList<MeetingRoomIdleResp>
                if (rooms != null) {
                    sharedVM.applyMeetingRoomsFromIdle(rooms)
                }
            }
        }

    override fun initView(savedInstanceState: Bundle?) {
        // editData is read first because later steps and actions depend on it.
        editData = arguments?.getSerializable("data") as? ScheduleDetailResp
        form.rvMeetingMember.init(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false), meetingMemberAdapter)
        form.rvKnownMember.init(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false), knownMemberAdapter)
        // Time fields exist only on some pages; on the others these calls do nothing.
        form.tvStartDate?.setOnClickListener { pickTime(true) }
        form.tvStartHourAndMinutes?.setOnClickListener { pickTime(true) }
        form.tvEndDate?.setOnClickListener { pickTime(false) }
        form.tvEndHourAndMinutes?.setOnClickListener { pickTime(false) }

        // The fields are seeded before the listeners are attached, so seeding does not write back
        // to sharedVM.
        form.etTheme.setText(sharedVM.theme.value)
        form.etSelectPlace.setText(sharedVM.place.value)
        form.etDescription.setText(sharedVM.description.value)
        // A null Editable is stored as an empty string.
        form.etTheme.doAfterTextChanged { sharedVM.updateTheme(it?.toString() ?: "") }
        form.etSelectPlace.doAfterTextChanged { sharedVM.updatePlace(it?.toString() ?: "") }
        form.etDescription.doAfterTextChanged { sharedVM.updateDescription(it?.toString() ?: "") }

        observe(sharedVM.selectStartCalendar) { showTime(it, true) }
        observe(sharedVM.selectEndCalendar) { showTime(it, false) }
        // All-day hides the hour-and-minute views and swaps the switch image.
        observe(sharedVM.isAllDay) { allDay ->
            form.switchAllDay?.setImageName(if (allDay) "switch_on.png" else "switch_off.png")
            form.tvStartHourAndMinutes?.isVisible = !allDay
            form.tvEndHourAndMinutes?.isVisible = !allDay
        }
        // The clear button shows only while the theme has text.
        observe(sharedVM.theme) { form.btnClear.isVisible = it.isNotEmpty() }
        observe(sharedVM.specificCalendar) { showCalendar(it) }
        observe(sharedVM.scheduleTypeImageName) { form.ivTitleScheduleType.setImageName(it) }
        observe(sharedVM.organizerName) { form.tvOrganizerName.text = it }
        observe(sharedVM.organizerTenantId) { tenantId ->
            form.tvOrganizerCompany.setTagText(TenantUtil.getTenantNameById(tenantId, true), true)
            form.tvOrganizerCompany.setTagColor(TenantUtil.getColorByTenantId(tenantId))
        }
        observe(sharedVM.memberList) { list ->
            meetingMemberAdapter.setList(list)
            // An empty list clears the count rather than showing zero.
            form.tvMemberCount.text = if (list.isEmpty()) "" else getString(R.string.total_member_count, list.size)
        }
        observe(sharedVM.knownMemberList) { list ->
            knownMemberAdapter.setList(list)
            form.tvKnownMemberCount.text = if (list.isEmpty()) "" else getString(R.string.total_member_count, list.size)
        }
        observe(sharedVM.noticeText) { form.tvNoticeTime.text = it }
        // The end date is appended only for a real repeat that has one. Example: a weekly repeat
        // with an end reads as the repeat name, a comma, then the repeat_ends_on text.
        observe(sharedVM.selectRepeatBean) {
            form.tvRepeatTime.text = getString(it.repeatEnum.stringResId) +
                if (it.repeatEnum != RepeatEnum.None && !it.endTime.isNullOrEmpty()) ", " + getString(R.string.repeat_ends_on, it.endTime) else ""
        }
        observe(sharedVM.isBusy) {
            form.tvBusyState.text = if (it) getString(R.string.busy) else ""
        }
        observe(sharedVM.isEmailNotice) { form.ivEmailNotify.setImageName(if (it) "switch_on.png" else "switch_off.png") }
        observe(sharedVM.selectedMeetingRooms) { rooms ->
            form.tvSelectMeetingRoom?.text = rooms.joinToString(",") { it.roomName }
        }
        observe(sharedVM.allowAddMeetingRoom) {
            form.ivAllowAddMeetingRoom?.setImageName(if (it) "switch_on.png" else "switch_off.png")
        }
        // Set once here and again in chooseDuration, because chooseDurationBean is read directly
        // rather than observed.
        form.tvDuration?.text = getString(sharedVM.chooseDurationBean.durationEnum.stringResId, sharedVM.chooseDurationBean.durationEnum.duration)

        // Both lists are requested on every initView; their results are handled in createObserver.
        requestCalendarViewModel.getMyCalendar()
        requestScheduleViewModel.calendarfestivaltype()
    }

    override fun createObserver() {
        super.createObserver()
        // observeForever keeps this observer active whatever the fragment's lifecycle state, so it
        // has to be removed in onDestroy.
        selectUserListObserver = Observer { it?.let { bean -> onSelectedUserChanged(bean) } }
        eventViewModel.selectUserList.observeForever(selectUserListObserver!!)
        requestCalendarViewModel.getMyCalendarResult.observe(this) { resultState ->
            parseState(resultState, { list ->
                myCalendars = list
                // A new schedule goes into the first (the user's own) calendar until one is picked.
                if (sharedVM.specificCalendar.value == null && list.isNotEmpty()) {
                    sharedVM.setSpecificCalendar(list[0])
                }
            })
        }
        // Only types marked new whose status is neither 2 nor 3 are kept, and they are then passed
        // through CacheUtil.filterNewScheduleTypeList.
        requestScheduleViewModel.scheduleTypeResult.observe(this) { resultState ->
            parseState(resultState, { data ->
                calendarTypeBeanList = CacheUtil.filterNewScheduleTypeList(
                    data.filter { it.isNew && it.status != 2 && it.status != 3 }.toMutableList()
                )
                // For a new schedule with no type chosen yet (id 0), the first type with
                // calendarFestivalType 2 becomes the default.
                if (editData == null && sharedVM.scheduleTypeId.value == 0) {
                    calendarTypeBeanList.firstOrNull { it.calendarFestivalType == 2 }?.let {
                        sharedVM.updateScheduleTypeId(it.calendarFestivalTypeId)
                    }
                }
            })
        }
        // A URL ending in .mp4, in any letter case, counts as a video; every other result counts
        // as an image. The schedule is sent once their total reaches the picked list's size.
        // Example: three picked files send after the third result. An upload error only shows a
        // toast, so the total stays short and nothing is sent.
        requestFileUploadViewModel.uploadFileResult.observe(this) { resultState ->
            parseState(resultState, { resp ->
                if (resp.fileUrl.endsWith(".mp4", true)) uploadedVideos.add(resp) else uploadedImages.add(resp)
                if (uploadedImages.size + uploadedVideos.size == sharedVM.localFileList.value.size) {
                    sendSchedule()
                }
            }, { showToast(it) })
        }
        // A meeting-room error from the server is shown and keeps the page open. Only a result
        // without one refreshes the calendars and closes the page.
        requestScheduleViewModel.createScheduleReqResult.observe(this) { resultState ->
            parseState(resultState, { resp ->
                resp.meetingRoomError.formatMeetingRoomErrorToast()?.let {
                    showToast(it)
                    return@parseState
                }
                eventViewModel.refreshCalendar.value = true
                finish()
            }, { showToast(it) })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        selectUserListObserver?.let { eventViewModel.selectUserList.removeObserver(it) }
    }

    /**
     * The date text and the HH:mm time go to whichever start or end views the page has; absent
     * views are skipped.
     */
    private fun showTime(calendar: Calendar, isStart: Boolean) {
        val date = DatetimeUtil.formatCalendarToDo(calendar, true, false)
        val time = calendar.time.toTimeStampString("HH:mm")
        if (isStart) {
            form.tvStartDate?.text = date
            form.tvStartHourAndMinutes?.text = time
        } else {
            form.tvEndDate?.text = date
            form.tvEndHourAndMinutes?.text = time
        }
    }

    private fun showCalendar(bean: CalendarBean?) {
        bean ?: return
        // A calendar with tenant 0 and subscribeType 1 is shown under the localized my-calendar
        // name; every other calendar keeps its own name.
        form.tvCalendarName.text = if (bean.tenantId == 0 && bean.subscribeType == 1) {
            getString(R.string.my_calendar)
        } else {
            bean.calendarName
        }
        // The tenant tag appears only for a calendar with a non-zero tenant.
        form.tagSelectCalendar.isVisible = bean.tenantId != 0
        if (bean.tenantId != 0) {
            form.tagSelectCalendar.setTagText(TenantUtil.getTenantNameById(bean.tenantId, true))
            form.tagSelectCalendar.setTagColor(TenantUtil.getColorByTenantId(bean.tenantId))
        }
        // An empty or missing color falls back to a fixed default before parsing.
        form.dotView.setDotColor(Color.parseColor(bean.color.takeUnless { it.isNullOrEmpty() } ?: "#327edc"))
        // The calendar's tenant becomes the form tenant, which the contact picker, the room picker
        // and the uploads then use.
        sharedVM.tenantId.set(bean.tenantId)
    }

    /**
     * Picks the start or the end. A start moves the end by the same amount, so the length stays;
     * an end before the start is refused.
     */
    private fun pickTime(isStart: Boolean) {
        val current = if (isStart) sharedVM.selectStartCalendar.value else sharedVM.selectEndCalendar.value
        val allDay = sharedVM.isAllDay.value
        // The six booleans switch the picker's year, month, day, hour, minute and second columns.
        // All-day hides hour and minute, and seconds never show.
        val picker = TimePickerBuilder(context) { date: Date, _ ->
            val picked = Calendar.getInstance().apply { time = date }
            if (isStart) {
                // Example: a 09:00 to 10:00 schedule whose start is moved to 14:00 now ends at
                // 15:00, because the old length of one hour is added to the new start.
                val length = sharedVM.selectEndCalendar.value.timeInMillis - sharedVM.selectStartCalendar.value.timeInMillis
                sharedVM.setSelectStartCalendar(picked)
                sharedVM.setSelectEndCalendar(Calendar.getInstance().apply { timeInMillis = picked.timeInMillis + length })
            } else if (picked.before(sharedVM.selectStartCalendar.value)) {
                showToast(getString(R.string.end_time_cannot_be_zero))
            } else {
                sharedVM.setSelectEndCalendar(picked)
            }
        }.setType(booleanArrayOf(true, true, true, !allDay, !allDay, false))
            .isDialog(true)
            .setDate(current)
            .build()
        picker.show()
    }

    private fun onSelectedUserChanged(bean: SelectedUserBean) {
        // Sources 0 and 3 replace the participants and source 4 replaces the notified members.
        // Each handled selection is then cleared from the event, and other sources are left
        // untouched.
        if (bean.source == 0 || bean.source == 3) {
            sharedVM.setMemberListExclusive(ArrayList(bean.contactUserBeans))
            eventViewModel.selectUserList.clear()
        } else if (bean.source == 4) {
            sharedVM.setKnownMemberListExclusive(ArrayList(bean.contactUserBeans))
            eventViewModel.selectUserList.clear()
        }
    }

    /**
     * The list index becomes each member's sort value, and an empty scheduleEmail is sent as null.
     */
    private fun toMembers(list: List<ContactUserBean>): MutableList<CreateNewScheduleReq.ScheduleMember> =
        list.mapIndexed { index, member ->
            CreateNewScheduleReq.ScheduleMember(member.tenantId, member.userId, member.scheduleEmail.ifEmpty { null }, member.isMeetingRemindSelect, index)
        }.toMutableList()

    /** What the page sends as the schedule's time; the holiday and anniversary pages send whole days. */
    protected open fun formStartTime(): String = sharedVM.getStartTime()
    protected open fun formEndTime(): String = sharedVM.getEndTime()
    protected open fun formAllDay(): Boolean = sharedVM.isAllDay.value
    /**
     * Pages without a rest or work choice send holiday type 1.
     */
    protected open fun formHolidayType(): Int? = 1

    // region actions the pages forward their clicks to
    fun chooseDuration() {
        // The dialog starts from the current duration bean; the pick is stored and its text shown
        // at once.
        showDurationDialog(sharedVM.chooseDurationBean) { bean ->
            sharedVM.updateDurationBean(bean)
            form.tvDuration?.text = getString(bean.durationEnum.stringResId, bean.durationEnum.duration)
        }
    }

    fun clear() {
        // Clearing the field also empties sharedVM.theme through the text listener, which hides
        // the clear button.
        form.etTheme.setText("")
    }

    fun collapse() {
        isCollapse = !isCollapse
        form.ivAllCollapseArrow.setImageName(if (isCollapse) "arrow_down_calendar.png" else "arrow_up_calendar.png")
        form.collapsible.forEach { it.isVisible = !isCollapse }
    }

    fun emailNotify() {
        sharedVM.setEmailNotice(!sharedVM.isEmailNotice.value)
    }

    fun selectBusyState() {
        sharedVM.setIsBusy(!sharedVM.isBusy.value)
    }

    fun selectCalendar() {
        // Does nothing until a calendar has been set.
        val current = sharedVM.specificCalendar.value ?: return
        val bundle = Bundle().apply {
            putParcelable("calendar", current)
            putInt("tenantId", sharedVM.tenantId.get() ?: 0)
            putParcelableArrayList("calendarBeanList", ArrayList(myCalendars))
        }
        selectCalendarLauncher.launch(
            ContainerActivity.buildIntent(requireContext(), ScheduleSelectCalendarFragment::class.java, bundle)
        )
    }

    fun selectContacts() {
        openSelectUser(0, meetingMemberAdapter.data)
    }

    fun selectKnownContacts() {
        // The picked known members come back as source 4.
        openSelectUser(4, knownMemberAdapter.data)
    }

    /**
     * The current rows are split by SelectUserUtils into the two preselection lists sent to the
     * picker. The picked users come back on eventViewModel.selectUserList, where
     * onSelectedUserChanged routes them by source.
     */
    private fun openSelectUser(source: Int, selected: List<ContactUserBean>) {
        val partition = SelectUserUtils.partitionContactRowsForScheduleSelect(selected)
        startContainerActivity(ScheduleSelectUserFragment::class.java.canonicalName, Bundle().apply {
            putSerializable("SelectedContactsList", partition.first)
            putSerializable("notInContactAndExternalList", partition.second)
            putBoolean("isCanCancelMyself", true)
            putInt("type", FriendFragmentType.SCHEDULE_SELECT_PARTICIPANTS.type)
            putInt("source", source)
            putInt("myTenantId", sharedVM.tenantId.get() ?: 0)
            putIntArray("intersectionTenantIds", SelectUserUtils.getMyAllTenantId())
        })
    }

    fun selectFile() {
        // Local and uploaded pictures share one limit of 5.
        if (sharedVM.localFileList.value.size + sharedVM.selectNetPicList.size >= 5) {
            showToast(getString(R.string.upload_limit_5))
            return
        }
        // Example: with 2 uploaded pictures, the gallery allows 3 more. A result replaces the
        // local list rather than adding to it, and cancelling keeps the current list.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofAll())
            .setMaxSelectNum(5 - sharedVM.selectNetPicList.size)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    sharedVM.setLocalFileList(result.toMutableList())
                }

                override fun onCancel() {}
            })
    }

    fun selectMeetingRoom() {
        val bundle = Bundle().apply {
            // The room picker gets the current start and end as a pair, the opened schedule's id
            // (null when new) and the form tenant.
            putSerializable("timeRangePair", sharedVM.selectStartCalendar.value to sharedVM.selectEndCalendar.value)
            putSerializable("scheduleId", editData?.scheduleId)
            putInt("tenantId", sharedVM.tenantId.get() ?: 0)
        }
        selectMeetingRoomLauncher.launch(
            ContainerActivity.buildIntent(requireContext(), QuickSelectMeetingFragment::class.java, bundle)
        )
    }

    fun selectOrganizer() {
        val bundle = Bundle()
        // The organizer is chosen from the current participants.
        bundle.putSerializable("contactList", ArrayList(meetingMemberAdapter.data))
        selectOrganizerLauncher.launch(
            ContainerActivity.buildIntent(requireContext(), ScheduleSelectOrganizerFragment::class.java, bundle)
        )
    }

    fun selectRepeat() {
        showChooseRepeatDialog(sharedVM.selectRepeatBean.value) { bean: RepeatScheduleBean ->
            sharedVM.setRepeatBean(bean)
        }
    }

    fun selectScheduleType() {
        // The type can be changed only while the type arrow is shown.
        if (!sharedVM.showTypeArrow.value) return
        // Picking the current type and id again changes nothing.
        selectScheduleTypeDialog(calendarTypeBeanList) { type, typeId, tenantId ->
            if (type == sharedVM.scheduleType.value && typeId == sharedVM.scheduleTypeId.value) {
                return@selectScheduleTypeDialog
            }
            // The old type is recorded before the new values are stored, and any type other than 2
            // resets repeat to none. The parent, if it is a ChildSwitcher, then swaps in the page
            // for the new type and keeps editData.
            sharedVM.updateLastScheduleType(sharedVM.scheduleType.value)
            sharedVM.updateScheduleType(type)
            sharedVM.updateScheduleTypeId(typeId)
            sharedVM.updateScheduleTypeTenantId(tenantId)
            if (type != 2) {
                sharedVM.setRepeatBean(RepeatScheduleBean(RepeatEnum.None, true))
            }
            (requireParentFragment() as? ChildSwitcher)?.replaceChildFragment(type, editData)
        }
    }

    fun selectTime() {
        showChooseRemindTimeDialog(sharedVM.remind) { list ->
            val selected = list.filter { it.isSelect }
            // The remind list is replaced by the selected types. Their times, joined by commas,
            // become the notice text when any are selected.
            sharedVM.remind.clear()
            sharedVM.remind.addAll(selected.map { it.type })
            if (selected.isNotEmpty()) {
                sharedVM.updateNoticeText(selected.joinToString(",") { it.remindTime })
            }
        }
    }

    fun submit() {
        // Picked files are uploaded first; the schedule is sent once the last one is back.
        val localFiles = sharedVM.localFileList.value
        // If the picked list has changed since the last upload, the results that belong to the old
        // files are dropped.
        if (localFiles != uploadedFiles) {
            uploadedImages.clear()
            uploadedVideos.clear()
        }
        // Uploads start only while results are missing. Example: with two files already uploaded
        // for the same list, submit sends at once without uploading again. A restart clears any
        // partial results, so every file is uploaded again.
        if (localFiles.isNotEmpty() && uploadedImages.size + uploadedVideos.size < localFiles.size) {
            uploadedFiles = localFiles.toList()
            uploadedImages.clear()
            uploadedVideos.clear()
            localFiles.forEach { media ->
                if (PictureMimeType.isHasVideo(media.mimeType)) {
                    // Videos and images use different upload calls, both tagged as schedule
                    // resources with the form tenant; their results arrive in uploadFileResult.
                    requestFileUploadViewModel.uploadVideo(media.realPath, UploadResourceType.Schedule.type, tenantId = sharedVM.tenantId.get() ?: 0)
                } else {
                    requestFileUploadViewModel.uploadImage(media.realPath, true, true, UploadResourceType.Schedule.type, tenantId = sharedVM.tenantId.get() ?: 0)
                }
            }
            // Sending now waits for the upload observer.
            return
        }
        sendSchedule()
    }

    protected fun sendSchedule() {
        // Without a calendar, the request sends tenant 0 and a null calendar id.
        val calendar = sharedVM.specificCalendar.value
        // An empty theme goes out as the no-subject text.
        val subject = sharedVM.theme.value.ifEmpty { getString(R.string.no_subject) }
        // Each room's position in the list becomes its sort; the first room is also sent on its
        // own as roomId and roomTenantId.
        val rooms = sharedVM.selectedMeetingRooms.value.mapIndexed { index, room ->
            CreateNewScheduleReq.MeetingRoom(roomId = room.roomId, roomTenantId = room.roomTenantId, sort = index)
        }.toMutableList()
        val firstRoom = sharedVM.selectedMeetingRooms.value.firstOrNull()
        // Members and notified members are converted by toMembers, so their list order sets sort.
        val members = toMembers(sharedVM.memberList.value)
        val followers = toMembers(sharedVM.knownMemberList.value)
        val edit = editData
        // An update needs edit mode, no copy mode and an opened schedule, so a copy goes out as a
        // new schedule. The update also carries the opened schedule's id, scope, original start,
        // calendar and old repeat.
        if (sharedVM.isEditMode.value && !sharedVM.isCopyMode.value && edit != null) {
            requestScheduleViewModel.updateSchedule(
                sharedVM.scheduleTypeId.value, sharedVM.scheduleType.value, calendar?.tenantId ?: 0,
                uploadedImages, uploadedVideos, null, null, null,
                edit.scheduleId, edit.scope, edit.startTime,
                calendar?.calendarId, edit.calendarId, subject, null, members, followers,
                formStartTime(), sharedVM.startTimeMark.value, formEndTime(), sharedVM.endTimeMark.value,
                formAllDay(), firstRoom?.roomId, firstRoom?.roomTenantId,
                sharedVM.place.value, sharedVM.description.value, sharedVM.remind,
                sharedVM.selectRepeatBean.value.repeatEnum.type, sharedVM.oldRepeat,
                if (sharedVM.isBusy.value) 1 else 0, sharedVM.selectRepeatBean.value.endTime,
                sharedVM.isEmailNotice.value, sharedVM.organizerId.get(), sharedVM.organizerTenantId.value, null,
                holidayType = formHolidayType(), scheduleMeetingRoomDTOS = rooms, allowAddMeetingRoom = sharedVM.allowAddMeetingRoom.value
            )
        } else {
            // Sends the same form values, without the fields that identify an existing schedule.
            requestScheduleViewModel.newSchedule(
                sharedVM.scheduleTypeId.value, sharedVM.scheduleType.value, calendar?.tenantId ?: 0,
                uploadedImages, uploadedVideos, null,
                calendar?.calendarId, subject, null, members, followers,
                formStartTime(), sharedVM.startTimeMark.value, formEndTime(), sharedVM.endTimeMark.value,
                formAllDay(), firstRoom?.roomId, firstRoom?.roomTenantId,
                sharedVM.place.value, sharedVM.description.value, sharedVM.remind,
                sharedVM.selectRepeatBean.value.repeatEnum.type,
                if (sharedVM.isBusy.value) 1 else 0, sharedVM.selectRepeatBean.value.endTime,
                sharedVM.isEmailNotice.value, sharedVM.organizerId.get(), sharedVM.organizerTenantId.value, null,
                holidayType = formHolidayType(), scheduleMeetingRoomDTOS = rooms, allowAddMeetingRoom = sharedVM.allowAddMeetingRoom.value
            )
        }
    }

    fun switchAllDay() {
        sharedVM.setAllDay(!sharedVM.isAllDay.value)
    }

    fun toBusyList() {
        val bundle = Bundle().apply {
            putSerializable("contactList", ArrayList(meetingMemberAdapter.data))
            // The busy list gets the participants and the start calendar.
            putSerializable("selectCalendar", sharedVM.selectStartCalendar.value)
        }
        startContainerActivity(DragFragment::class.java.canonicalName, bundle)
    }

    /**
     * Flips the flag; the allowAddMeetingRoom observer in initView redraws the switch.
     */
    fun toggleAllowAddMeetingRoom() {
        sharedVM.setAllowAddMeetingRoom(!sharedVM.allowAddMeetingRoom.value)
    }

    fun toggleMeetingRoomExpand() {
        sharedVM.setMeetingRoomExpanded(!sharedVM.meetingRoomExpanded.value)
    }
    // endregion
}
