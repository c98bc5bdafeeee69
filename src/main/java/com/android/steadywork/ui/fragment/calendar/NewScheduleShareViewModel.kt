/*
 * Holds the form state for creating, editing or copying a schedule, so that several fragments read
 * and write one set of values. Each value is a private MutableStateFlow exposed read-only, and is
 * changed through a setter or an update method. Three flows are derived from the others: the type
 * icon (from the schedule type and type id), the type arrow (from the edit and copy flags), and a
 * debounced triple of start, end and members for a check. Times are held as local Calendars and
 * turned into strings by ScheduleTimezoneUtil according to the current scheduleType. The attendee
 * list and the known list are kept apart through removeConflict.
 */
package com.android.steadywork.ui.fragment.calendar

import android.graphics.Color
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.ext.roundToHighNearestMinutes
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.ScheduleTimezoneUtil
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.data.model.bean.DurationTimeBean
import com.android.steadywork.data.model.bean.RepeatScheduleBean
import com.android.steadywork.data.model.bean.calendar.CalendarBean
import com.android.steadywork.data.model.bean.calendar.CalendarFestivalTypeModelListBaseResp
import com.android.steadywork.data.model.bean.calendar.MeetingRoomIdleResp
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailFileBean
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.data.model.bean.calendar.ScheduleUnitDetailFileBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.resp.UploadFileResp
import com.android.steadywork.data.model.bean.upload.BigFileUploadBean
import com.android.steadywork.data.model.enums.DurationTime
import com.android.steadywork.data.model.enums.RepeatEnum
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.stateIn
import java.util.Calendar
import java.util.concurrent.TimeUnit
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.util.Date

/**
 * 新日程页面间共享的ViewModel
 * 用于在不同Fragment之间同步状态
 */
class NewScheduleShareViewModel : BaseViewModel() {

    /**
     * One chosen meeting room. addOrReplaceSelectedMeetingRoom and removeSelectedMeetingRoom
     * identify a room by the pair (roomId, roomTenantId), so two rooms with the same roomId under
     * different tenants are separate entries.
     */
    data class SelectedMeetingRoom(
        val isMyTenant: Boolean,
        val roomId: Int,
        val roomTenantId: Int,
        val roomName: String,
        val roomTenantName: String = "",
        val roomTenantColor: String = "",
    ) {
        companion object {
            /**
             * When meetingRoomTenantName is blank, the tenant name is looked up from tenantId.
             * Only rooms of the user's own tenant get a colour from TenantUtil; every other room
             * gets the fixed colour string below.
             */
            fun fromMeetingRoomIdle(room: MeetingRoomIdleResp): SelectedMeetingRoom {
                val tenantName = room.meetingRoomTenantName.ifBlank {
                    TenantUtil.getTenantNameById(room.tenantId)
                }
                return SelectedMeetingRoom(
                    isMyTenant = room.isMyTenant,
                    roomId = room.roomId,
                    roomTenantId = room.tenantId,
                    roomName = room.name,
                    roomTenantName = tenantName,
                    roomTenantColor = if (room.isMyTenant) {
                        TenantUtil.getColorByTenantId(room.tenantId)
                    } else {
                        "#99A1AF"
                    },
                )
            }
        }
    }

    // 重复设置
    private val _selectRepeatBean = MutableStateFlow(RepeatScheduleBean(RepeatEnum.None, true))
    /**
     * Starts as RepeatEnum.None and is replaced only by setRepeatBean.
     */
    val selectRepeatBean: StateFlow<RepeatScheduleBean> = _selectRepeatBean.asStateFlow()
    /**
     * Defaults to the one-hour entry. updateDurationBean overwrites it and may also move the end
     * time.
     */
    var chooseDurationBean = DurationTimeBean(DurationTime.HOUR_1, true)
    var isChooseDay = true
    var oldRepeat: Int = 0
    var editData: ScheduleDetailResp? = null
    private val _haveMatchDuration = MutableStateFlow(true)
    val haveMatchDuration: StateFlow<Boolean> = _haveMatchDuration.asStateFlow()
    private val _isTodoExpand = MutableStateFlow(false)
    val isTodoExpand: StateFlow<Boolean> = _isTodoExpand.asStateFlow()
    private val _isCopyMode = MutableStateFlow(false)
    val isCopyMode: StateFlow<Boolean> = _isCopyMode.asStateFlow()
    private val _isEditMode = MutableStateFlow(false)
    val isEditMode: StateFlow<Boolean> = _isEditMode.asStateFlow()
    // 是否全天
    private val _isAllDay = MutableStateFlow(false)
    val isAllDay: StateFlow<Boolean> = _isAllDay.asStateFlow()

    // 是否是ToDo事件(显示时间)
    private val _isTodoTimeType = MutableStateFlow(true)
    val isTodoTimeType: StateFlow<Boolean> = _isTodoTimeType.asStateFlow()

    var canCopyNewWithThisCalendar = true
    // 是否开启邮件通知
    private val _isEmailNotice = MutableStateFlow(false)
    val isEmailNotice: StateFlow<Boolean> = _isEmailNotice.asStateFlow()

    private val _isBusy = MutableStateFlow(true)
    val isBusy: StateFlow<Boolean> = _isBusy.asStateFlow()

    private val _isSolarCalendar = MutableStateFlow(true)
    val isSolarCalendar: StateFlow<Boolean> = _isSolarCalendar.asStateFlow()

    private val _place = MutableStateFlow("")
    val place: StateFlow<String> = _place.asStateFlow()

    private val _noticeText = MutableStateFlow("")
    val noticeText: StateFlow<String> = _noticeText.asStateFlow()

    /**
     * Read from appViewModel.getMyUserInfo(0) when the view model is built, with an empty string
     * when that returns null. The same applies to organizerName and organizerTenantId (0 when
     * null).
     */
    private val _creatorAvatar = MutableStateFlow(appViewModel.getMyUserInfo(0)?.avatar ?: "")
    val creatorAvatar: StateFlow<String> = _creatorAvatar.asStateFlow()

    private val _roomName = MutableStateFlow("")
    val roomName: StateFlow<String> = _roomName.asStateFlow()

    private val _roomTenantName = MutableStateFlow("")
    val roomTenantName: StateFlow<String> = _roomTenantName.asStateFlow()

    /**
     * Parsed once at construction. updateCalendarDotColor replaces it with an int colour.
     */
    private val _calendarDotColor = MutableStateFlow(Color.parseColor("#327EDC"))
    val calendarDotColor: StateFlow<Int> = _calendarDotColor.asStateFlow()

    private val _organizerName = MutableStateFlow(appViewModel.getMyUserInfo(0)?.showName ?: "")
    val organizerName: StateFlow<String> = _organizerName.asStateFlow()

    private val _roomTenantColor = MutableStateFlow("")
    val roomTenantColor: StateFlow<String> = _roomTenantColor.asStateFlow()

    private val _scheduleTypeId = MutableStateFlow(0)
    val scheduleTypeId: StateFlow<Int> = _scheduleTypeId.asStateFlow()

    private val _scope = MutableStateFlow(1)
    val scope: StateFlow<Int> = _scope.asStateFlow()

    /** 节假日是否连休 */
    private val _holidayType = MutableStateFlow(1)
    val holidayType: StateFlow<Int> = _holidayType.asStateFlow()

    private val _startTimeMark = MutableStateFlow(1)
    val startTimeMark: StateFlow<Int> = _startTimeMark.asStateFlow()

    private val _endTimeMark = MutableStateFlow(2)
    val endTimeMark: StateFlow<Int> = _endTimeMark.asStateFlow()

    private val _organizerTenantId = MutableStateFlow(appViewModel.getMyUserInfo(0)?.tenantId ?: 0)
    val organizerTenantId: StateFlow<Int> = _organizerTenantId.asStateFlow()
    // 日程类型，与日历类型的 calendarFestivalType 对应
    private val _scheduleType = MutableStateFlow(2)
    val scheduleType: StateFlow<Int> = _scheduleType.asStateFlow()
    // 上一次的日程类型
    private val _lastScheduleType = MutableStateFlow(0)
    val lastScheduleType: StateFlow<Int> = _lastScheduleType.asStateFlow()

    private val _scheduleTypeTenantId = MutableStateFlow(0)
    val scheduleTypeTenantId: StateFlow<Int> = _scheduleTypeTenantId.asStateFlow()
    /**
     * Searches calendarTypeBeanList for entries whose calendarFestivalType and
     * calendarFestivalTypeId both match, and uses the first match's iconUrl. If nothing matches,
     * it falls back to "schedule_icon9.png". The lambda runs only while the flow is collected,
     * after construction, so it can read calendarTypeBeanList even though that field is declared
     * further down. Replacing that list does not re-run the lambda; only a change of scheduleType
     * or scheduleTypeId does.
     */
    val scheduleTypeImageName: StateFlow<String> = scheduleType.combine(scheduleTypeId) { scheduleTypeValue, scheduleTypeIdValue ->
        val scheduleTypeImageList = ArrayList<CalendarFestivalTypeModelListBaseResp>()
        for (scheduleTypeBean in calendarTypeBeanList) {
            if (scheduleTypeBean.calendarFestivalType == scheduleTypeValue &&
                scheduleTypeBean.calendarFestivalTypeId == scheduleTypeIdValue
            ) {
                scheduleTypeImageList.add(scheduleTypeBean)
            }
        }
        if (scheduleTypeImageList.isNotEmpty()) scheduleTypeImageList[0].iconUrl else "schedule_icon9.png"
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "schedule_icon9.png")
    /**
     * True for a new schedule or a copy, and false only when editing without copying. This is the
     * same rule as shouldUseDurationMatchUi. For example, edit=true with copy=false gives false.
     */
    val showTypeArrow: StateFlow<Boolean> = isEditMode
        .combine(isCopyMode) { editMode, copy ->
            !editMode || copy
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), true)

    /**
     * Taken from the cached type list once, at construction, keeping only entries with isNew set.
     */
    var calendarTypeBeanList: MutableList<CalendarFestivalTypeModelListBaseResp> =
        CacheUtil.getCalendarTypeList().filter { it.isNew }.toMutableList()
    val intersectionTenantIds: MutableList<Int> = mutableListOf()
    private val startInitCalendar: Calendar = Calendar.getInstance().roundToHighNearestMinutes(30)
    private val _selectStartCalendar = MutableStateFlow(startInitCalendar)
    val selectStartCalendar: StateFlow<Calendar> = _selectStartCalendar.asStateFlow()

    /**
     * Today at 00:00:00.000 and, on the next field, today at 23:59:59.000. Each is built from its
     * own Calendar.getInstance(), so the two never share an object.
     */
    private val _selectAnniversaryCalendar = MutableStateFlow(toDayStart(Calendar.getInstance()))
    val selectAnniversaryCalendar: StateFlow<Calendar> = _selectAnniversaryCalendar.asStateFlow()

    private val _selectAnniversaryEndCalendar = MutableStateFlow(toDayEnd(Calendar.getInstance()))
    val selectAnniversaryEndCalendar: StateFlow<Calendar> = _selectAnniversaryEndCalendar.asStateFlow()

    private val _specificCalendar = MutableStateFlow<CalendarBean?>(null)
    val specificCalendar: StateFlow<CalendarBean?> = _specificCalendar.asStateFlow()

    private val _meetingRoomIdleResp = MutableStateFlow<MeetingRoomIdleResp?>(null)
    val meetingRoomIdleResp: StateFlow<MeetingRoomIdleResp?> = _meetingRoomIdleResp.asStateFlow()

    private val _selectedMeetingRooms = MutableStateFlow<List<SelectedMeetingRoom>>(mutableListOf())
    val selectedMeetingRooms: StateFlow<List<SelectedMeetingRoom>> = _selectedMeetingRooms.asStateFlow()

    private val _meetingRoomExpanded = MutableStateFlow(false)
    val meetingRoomExpanded: StateFlow<Boolean> = _meetingRoomExpanded.asStateFlow()

    private val _allowAddMeetingRoom = MutableStateFlow(false)
    val allowAddMeetingRoom: StateFlow<Boolean> = _allowAddMeetingRoom.asStateFlow()

    /**
     * The zone id seen at construction or at the last detected change.
     * refreshCalendarsIfTimeZoneChanged compares against it.
     */
    private var lastKnownZoneId: String = ScheduleTimezoneUtil.refreshSystemZoneId().id

    fun setSpecificCalendar(bean: CalendarBean?) {
        _specificCalendar.value = bean
    }

    fun setAllowAddMeetingRoom(allow: Boolean) {
        _allowAddMeetingRoom.value = allow
    }

    fun setSelectedMeetingRooms(list: List<SelectedMeetingRoom>) {
        _selectedMeetingRooms.value = list
    }

    fun setMeetingRoomExpanded(expanded: Boolean) {
        _meetingRoomExpanded.value = expanded
    }

    /**
     * Works on a copy of the list so the StateFlow gets a new, unequal value and emits. Mutating
     * the held list in place and assigning it back would compare equal and not emit. A room with
     * the same (roomId, roomTenantId) keeps its position; a new room is appended at the end.
     */
    fun addOrReplaceSelectedMeetingRoom(room: SelectedMeetingRoom) {
        val current = _selectedMeetingRooms.value.toMutableList()
        val existingIndex = current.indexOfFirst {
            it.roomId == room.roomId && it.roomTenantId == room.roomTenantId
        }
        if (existingIndex >= 0) {
            current[existingIndex] = room
        } else {
            current.add(room)
        }
        _selectedMeetingRooms.value = current
    }

    /**
     * When no entry matches, the filtered copy equals the current list and the StateFlow does not
     * emit.
     */
    fun removeSelectedMeetingRoom(roomId: Int, roomTenantId: Int) {
        _selectedMeetingRooms.value = _selectedMeetingRooms.value.filterNot {
            it.roomId == roomId && it.roomTenantId == roomTenantId
        }.toMutableList()
    }

    /**
     * An empty input returns early and leaves the previous selection untouched. Otherwise the
     * whole selection is replaced, and the first room is mirrored into the single-room fields. For
     * example, with rooms [A(roomId 5, tenantId 2), B], roomId becomes 5, roomTenantId becomes 2,
     * and the name, tenant name and colour are taken from A.
     */
    fun applyMeetingRoomsFromIdle(rooms: List<MeetingRoomIdleResp>) {
        if (rooms.isEmpty()) {
            return
        }
        val selectedRooms = rooms.map { SelectedMeetingRoom.fromMeetingRoomIdle(it) }.toMutableList()
        setSelectedMeetingRooms(selectedRooms)
        val firstResp = rooms.first()
        val firstRoom = selectedRooms.first()
        roomId = firstResp.roomId
        roomTenantId = firstResp.tenantId
        setMeetingRoomIdleResp(firstResp)
        updateRoomName(firstResp.name)
        updateRoomTenantName(firstRoom.roomTenantName)
        updateRoomTenantColor(firstRoom.roomTenantColor)
    }

    /**
     * Set to one hour after the initial start. It works on a clone so that adding the hour does
     * not move the start Calendar, which is a separate, mutable object.
     */
    private val _selectEndCalendar = MutableStateFlow((startInitCalendar.clone() as Calendar).apply { add(Calendar.HOUR_OF_DAY, 1) })
    val selectEndCalendar: StateFlow<Calendar> = _selectEndCalendar.asStateFlow()

    private val _theme = MutableStateFlow("")
    val theme: StateFlow<String> = _theme.asStateFlow()

    private val _description = MutableStateFlow("")
    val description: StateFlow<String> = _description.asStateFlow()

    /**
     * Starts with the current user as the only attendee. The cast requires getMyUserInfo() to
     * return a ContactUserBean; with null or another type, construction throws.
     */
    private val _memberList = MutableStateFlow(
        mutableListOf(appViewModel.getMyUserInfo() as ContactUserBean)
    )
    val memberList: StateFlow<MutableList<ContactUserBean>> = _memberList.asStateFlow()

    private val _holidayMemberList = MutableStateFlow<MutableList<ContactUserBean>>(mutableListOf())
    val holidayMemberList: StateFlow<MutableList<ContactUserBean>> = _holidayMemberList.asStateFlow()

    private val _knownMemberList = MutableStateFlow(mutableListOf<ContactUserBean>())
    val knownMemberList: StateFlow<MutableList<ContactUserBean>> = _knownMemberList.asStateFlow()

    private val _netFileList = MutableStateFlow<MutableList<ScheduleDetailFileBean>>(mutableListOf())
    val netFileList: StateFlow<MutableList<ScheduleDetailFileBean>> = _netFileList.asStateFlow()

    private val _localFileList = MutableStateFlow<MutableList<LocalMedia>>(mutableListOf())
    val localFileList: StateFlow<MutableList<LocalMedia>> = _localFileList.asStateFlow()

    /**
     * Each change to the start, end or members restarts a 500 ms wait, and only the latest triple
     * is emitted once nothing has changed for 500 ms. For example, a start change at 0 ms and an
     * end change at 300 ms yield a single emission at about 800 ms. Until then, the snapshot taken
     * at construction is the value.
     */
    val shouldCheckState: StateFlow<Triple<Calendar?, Calendar?, List<ContactUserBean>?>> =
        combine(
            _selectStartCalendar,
            _selectEndCalendar,
            _memberList
        ) { startCal, endCal, memList ->
            Triple(startCal, endCal, memList)
        }.debounce(500) // 先防抖
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000),
                Triple(_selectStartCalendar.value, _selectEndCalendar.value, _memberList.value)
            )

    /**
     * ObservableField for data binding, seeded with the current user's id (null when no user
     * info).
     */
    val organizerId = ObservableField(appViewModel.getMyUserInfo(0)?.userId)
    val tenantId = ObservableField(0)
    var roomId = 0
    var roomTenantId = 0

    private val mBigFileUploadTaskQueue = java.util.HashMap<String, BigFileUploadBean>()
    private val mBigFilePathToUrl = java.util.HashMap<String, UploadFileResp>()
    var currentMuteType = 3
    var currentRemind: Int = 2
    var meetingPsw = ""
    val remind = arrayListOf(3)
    val isSelectRoomAvailable = ObservableBoolean()
    var selectNetPicList: MutableList<LocalMedia> = mutableListOf()
    val imageList: MutableList<ScheduleUnitDetailFileBean> = mutableListOf()
    val videoList: MutableList<ScheduleUnitDetailFileBean> = mutableListOf()
    var netUnitFileList: MutableList<ScheduleUnitDetailFileBean> = mutableListOf()

    fun setIsSolarCalendar(isSolar: Boolean) {
        _isSolarCalendar.value = isSolar
    }

    /**
     * Assigns only when the value differs. The update methods below follow the same pattern for
     * their own flows.
     */
    fun updateCalendarDotColor(newColor: Int) {
        if (_calendarDotColor.value != newColor) {
            _calendarDotColor.value = newColor
        }
    }

    fun updatePlace(newValue: String) {
        if (_place.value != newValue) {
            _place.value = newValue
        }
    }

    fun updateNoticeText(newValue: String) {
        if (_noticeText.value != newValue) {
            _noticeText.value = newValue
        }
    }

    fun updateCreatorAvatar(newValue: String) {
        if (_creatorAvatar.value != newValue) {
            _creatorAvatar.value = newValue
        }
    }

    fun updateRoomName(newValue: String) {
        if (_roomName.value != newValue) {
            _roomName.value = newValue
        }
    }

    fun updateRoomTenantName(newValue: String) {
        if (_roomTenantName.value != newValue) {
            _roomTenantName.value = newValue
        }
    }

    fun updateOrganizerName(newValue: String) {
        if (_organizerName.value != newValue) {
            _organizerName.value = newValue
        }
    }

    fun updateRoomTenantColor(newValue: String) {
        if (_roomTenantColor.value != newValue) {
            _roomTenantColor.value = newValue
        }
    }

    fun updateScheduleTypeId(newValue: Int) {
        if (_scheduleTypeId.value != newValue) {
            _scheduleTypeId.value = newValue
        }
    }

    fun updateScheduleTypeTenantId(newValue: Int) {
        if (_scheduleTypeTenantId.value != newValue) {
            _scheduleTypeTenantId.value = newValue
        }
    }

    fun updateScope(newValue: Int) {
        if (_scope.value != newValue) {
            _scope.value = newValue
        }
    }

    fun updateHolidayType(newValue: Int) {
        if (_holidayType.value != newValue) {
            _holidayType.value = newValue
        }
    }

    fun updateStartTimeMark(newValue: Int) {
        if (_startTimeMark.value != newValue) {
            _startTimeMark.value = newValue
        }
    }

    fun updateEndTimeMark(newValue: Int) {
        if (_endTimeMark.value != newValue) {
            _endTimeMark.value = newValue
        }
    }

    fun updateOrganizerTenantId(newValue: Int) {
        if (_organizerTenantId.value != newValue) {
            _organizerTenantId.value = newValue
        }
    }

    fun updateScheduleType(newValue: Int) {
        if (_scheduleType.value != newValue) {
            _scheduleType.value = newValue
        }
    }

    fun updateLastScheduleType(newValue: Int) {
        if (_lastScheduleType.value != newValue) {
            _lastScheduleType.value = newValue
        }
    }

    fun setIsTodoTime(isTodoTime: Boolean) {
        _isTodoTimeType.value = isTodoTime
    }

    fun setIsCopyMode(isCopy: Boolean) {
        _isCopyMode.value = isCopy
    }

    fun setIsEditMode(isEdit: Boolean) {
        _isEditMode.value = isEdit
    }

    /**
     * Reads the two mode flows at call time: true for a new schedule or a copy, false for a plain
     * edit.
     */
    fun shouldUseDurationMatchUi(): Boolean {
        return !isEditMode.value || isCopyMode.value
    }

    fun setIfMatchDuration(haveMatchDuration: Boolean) {
        _haveMatchDuration.value = haveMatchDuration
    }

    // Todo待办是否展开
    fun setTodoExpandState(expand: Boolean) {
        _isTodoExpand.value = expand
    }

    fun setAllDay(isAllDay: Boolean) {
        _isAllDay.value = isAllDay
    }

    /**
     * 设置开始时间
     */
    fun updateSelectStartCalendarTime(date: Date) {
        // Converts the picker Date through calendarFromPickerResult. Only the start changes; the
        // end is left for the caller to adjust.
        _selectStartCalendar.value = ScheduleTimezoneUtil.calendarFromPickerResult(date)
    }

    /**
     * 设置结束时间
     */
    fun updateSelectEndCalendarTime(date: Date) {
        _selectEndCalendar.value = ScheduleTimezoneUtil.calendarFromPickerResult(date)
    }

    /**
     * 检测系统时区变化，并将已选的开始、结束及周年日期迁移到新的系统时区。
     */
    fun refreshCalendarsIfTimeZoneChanged() {
        // Returns early while the system zone id is unchanged. lastKnownZoneId is updated before
        // migrating, so a repeat call after a change does nothing. Each of the four calendars is
        // moved into the new system zone by migrateCalendarToSystemTimeZone and then normalised by
        // calendarForTimePicker, the same normalisation the setters use.
        val newZoneId = ScheduleTimezoneUtil.refreshSystemZoneId().id
        if (newZoneId == lastKnownZoneId) return
        lastKnownZoneId = newZoneId
        _selectStartCalendar.value = ScheduleTimezoneUtil.calendarForTimePicker(
            ScheduleTimezoneUtil.migrateCalendarToSystemTimeZone(_selectStartCalendar.value),
        )
        _selectEndCalendar.value = ScheduleTimezoneUtil.calendarForTimePicker(
            ScheduleTimezoneUtil.migrateCalendarToSystemTimeZone(_selectEndCalendar.value),
        )
        _selectAnniversaryCalendar.value = ScheduleTimezoneUtil.calendarForTimePicker(
            ScheduleTimezoneUtil.migrateCalendarToSystemTimeZone(_selectAnniversaryCalendar.value),
        )
        _selectAnniversaryEndCalendar.value = ScheduleTimezoneUtil.calendarForTimePicker(
            ScheduleTimezoneUtil.migrateCalendarToSystemTimeZone(_selectAnniversaryEndCalendar.value),
        )
    }

    /**
     * 按所选日期设置周年开始（当天零点）与结束（当天 23:59:59）时间。
     */
    fun updateAnniversaryCalendarTime(date: Date) {
        // Uses the default zone and locale. Only the date part of the input survives, because
        // toDayStart overwrites the time fields.
        val cal = Calendar.getInstance()
        cal.time = date
        _selectAnniversaryCalendar.value = toDayStart(cal)
        // The end is built from a clone because toDayEnd changes its argument in place; without
        // the clone, start and end would be one object set to 23:59:59. For example, a date at
        // 14:20 yields a start at 00:00:00.000 and an end at 23:59:59.000 on the same day.
        _selectAnniversaryEndCalendar.value = toDayEnd(_selectAnniversaryCalendar.value.clone() as Calendar)
    }

    /**
     * 同步开始时间
     */
    fun setSelectStartCalendar(calendar: Calendar) {
        // Unlike updateSelectStartCalendarTime, this takes a Calendar and normalises it with
        // calendarForTimePicker.
        _selectStartCalendar.value = ScheduleTimezoneUtil.calendarForTimePicker(calendar)
    }

    /**
     * 同步结束时间
     */
    fun setSelectEndCalendar(calendar: Calendar) {
        _selectEndCalendar.value = ScheduleTimezoneUtil.calendarForTimePicker(calendar)
    }

    fun setSelectAnniversaryCalendar(calendar: Calendar) {
        // toDayStart changes the passed Calendar in place and stores that same instance, so the
        // caller's object ends up at midnight. The anniversary end is not changed here.
        _selectAnniversaryCalendar.value = toDayStart(calendar)
    }

    /**
     * Formats using the scheduleType current at call time. Changing the type before saving
     * therefore changes the string produced by this and the three getters below.
     */
    fun getStartTime(): String {
        return ScheduleTimezoneUtil.localCalendarToScheduleString(
            _selectStartCalendar.value,
            scheduleType.value,
        )
    }

    fun getEndTime(): String {
        return ScheduleTimezoneUtil.localCalendarToScheduleString(
            _selectEndCalendar.value,
            scheduleType.value,
        )
    }

    fun getAnniversaryStartTime(): String {
        return ScheduleTimezoneUtil.localCalendarToScheduleString(
            _selectAnniversaryCalendar.value,
            scheduleType.value,
        )
    }

    fun getAnniversaryEndTime(): String {
        return ScheduleTimezoneUtil.localCalendarToScheduleString(
            _selectAnniversaryEndCalendar.value,
            scheduleType.value,
        )
    }

    fun updateTheme(newValue: String) {
        if (_theme.value != newValue) {
            _theme.value = newValue
        }
    }

    fun updateDescription(newValue: String) {
        if (_description.value != newValue) {
            _description.value = newValue
        }
    }

    fun setMemberList(list: MutableList<ContactUserBean>) {
        _memberList.value = list
    }

    /**
     * 设置 knownMemberList，并从参加人列表中移除与之冲突的条目（判定规则见 [removeConflict]）。
     */
    fun setKnownMemberListExclusive(list: MutableList<ContactUserBean>, isKnown: Boolean = false) {
        // Attendees whose keys appear in the new known list are removed from memberList first,
        // then the known list is replaced. For example, if list holds userId "u1" and memberList
        // holds u1 and u2, memberList becomes [u2]. When isKnown is false, the current user is
        // kept in memberList even when matched by userId.
        val keys = extractMemberConflictKeys(list)
        _memberList.value = removeConflict(_memberList.value, keys.userIds, keys.scheduleEmails, exclusive = isKnown)
        _knownMemberList.value = list
    }

    /**
     * 从 knownMemberList 中移除与 [list] 冲突的条目（判定规则见 [removeConflict]）。
     */
    fun removeKnownMemberExclusive(list: MutableList<ContactUserBean>, isKnown: Boolean = false) {
        // Only knownMemberList shrinks, and memberList is not touched. The same userId and email
        // rules as removeConflict apply.
        val keys = extractMemberConflictKeys(list)
        _knownMemberList.value = removeConflict(_knownMemberList.value, keys.userIds, keys.scheduleEmails, exclusive = isKnown)
    }

    fun setHolidayMemberList(list: MutableList<ContactUserBean>) {
        _holidayMemberList.value = list
    }

    fun setEmailNotice(isEmailNotice: Boolean) {
        _isEmailNotice.value = isEmailNotice
    }

    /**
     * 设置参加人，并从 knownMemberList 中移除与之冲突的条目（判定规则见 [removeConflict]）。
     */
    fun setMemberListExclusive(list: MutableList<ContactUserBean>, knownFlag: Boolean = false) {
        // The mirror of setKnownMemberListExclusive: matches are removed from knownMemberList
        // first, then memberList is replaced with list. This keeps one person from appearing in
        // both lists.
        val keys = extractMemberConflictKeys(list)
        _knownMemberList.value = removeConflict(_knownMemberList.value, keys.userIds, keys.scheduleEmails, exclusive = knownFlag)
        _memberList.value = list
    }

    fun setKnownMemberList(list: MutableList<ContactUserBean>) {
        _knownMemberList.value = list
    }

    fun setNetFileList(list: MutableList<ScheduleDetailFileBean>) {
        _netFileList.value = list
    }

    fun removeNetFile(data: ScheduleDetailFileBean) {
        // Copies and then removes the first element equal to data. The new list instance lets the
        // StateFlow emit when an element was removed.
        _netFileList.value = _netFileList.value.toMutableList().also { it.remove(data) }
    }

    fun setLocalFileList(list: MutableList<LocalMedia>) {
        _localFileList.value = list
    }


    /**
     * A fixed duration moves the end to start + duration; a custom one (duration 0) leaves the
     * end as it is.
     */
    fun updateDurationBean(bean: DurationTimeBean) {
        // The bean is stored even when the end is left alone. The duration is converted from its
        // unit into minutes. For example, 2 in hours gives 120, and the end becomes start + 120
        // minutes via setSelectEndCalendar, which normalises it for the picker. TimeUnit.convert
        // truncates when the source unit is finer than minutes.
        chooseDurationBean = bean
        val duration = bean.durationEnum.duration
        if (duration > 0) {
            val end = _selectStartCalendar.value.clone() as Calendar
            end.add(Calendar.MINUTE, TimeUnit.MINUTES.convert(duration.toLong(), bean.durationEnum.unit).toInt())
            setSelectEndCalendar(end)
        }
    }

    fun setRepeatBean(bean: RepeatScheduleBean) {
        _selectRepeatBean.value = bean
    }

    fun setIsBusy(isBusy: Boolean) {
        _isBusy.value = isBusy
    }

    /**
     * Changes and returns the same Calendar instance, without copying. Callers that must keep the
     * original have to pass a clone.
     */
    private fun toDayStart(calendar: Calendar): Calendar {
        //正点0秒钟
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar
    }

    /**
     * Also changes its argument in place. Milliseconds are set to 0, so the end of the day is
     * 23:59:59.000.
     */
    private fun toDayEnd(calendar: Calendar): Calendar {
        //当天 23:59:59
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar
    }

    fun setMeetingRoomIdleResp(meetingRoomIdleResp: MeetingRoomIdleResp?) {
        _meetingRoomIdleResp.value = meetingRoomIdleResp
    }

    /**
     * 从参与者列表中提取非空的 userId 集合和去除首尾空白的 scheduleEmail 集合，
     * 用于 [removeConflict] 的冲突判定。
     */
    private fun extractMemberConflictKeys(members: List<ContactUserBean>): MemberConflictKeys {
        // Blank ids and emails are skipped. Emails are trimmed and userIds are not, and duplicates
        // collapse in the sets.
        val userIds = mutableSetOf<String>()
        val emails = mutableSetOf<String>()
        for (member in members) {
            if (member.steadyWorkUserId.isNotBlank()) userIds.add(member.steadyWorkUserId)
            if (member.scheduleEmail.isNotBlank()) emails.add(member.scheduleEmail.trim())
        }
        return MemberConflictKeys(userIds, emails)
    }
    /**
     * 从 list 中移除冲突条目：scheduleEmail 非空时只按 scheduleEmail 判定；
     * 否则按 userId 判定，exclusive=false 时保留当前用户自身。
     */
    private fun removeConflict(
        list: List<ContactUserBean>,
        userIds: Set<String>,
        scheduleEmails: Set<String>,
        exclusive: Boolean = false
    ): MutableList<ContactUserBean> {
        // The keys are cleaned again here, so blank ids and blank or whitespace-only emails never
        // match. When both sets end up empty, an unchanged copy of the list is returned.
        val userIdSet = userIds.filter { it.isNotBlank() }.toSet()
        val emailSet = scheduleEmails.map { it.trim() }.filter { it.isNotEmpty() }.toSet()
        if (userIdSet.isEmpty() && emailSet.isEmpty()) return list.toMutableList()
        // The current user's id, used only by the userId branch when exclusive is false.
        val myId = appViewModel.steadyWorkUserId
        return list.toMutableList().apply {
            // Email and userId are not combined: an item with a non-blank email is judged by its
            // trimmed email alone, with exact, case-sensitive matching. For example, an item with
            // email " a@x " and userId "me" is removed when emailSet has "a@x", even with
            // exclusive false. An item with a blank email and userId "me" in userIdSet is kept
            // when exclusive is false and "me" is the current user.
            removeAll { item ->
                when {
                    // scheduleEmail 非空时只按 scheduleEmail 判定
                    item.scheduleEmail.isNotBlank() -> item.scheduleEmail.trim() in emailSet
                    // userId 命中，exclusive=true 直接移除，exclusive=false 排除自身
                    item.steadyWorkUserId.isNotBlank() && item.steadyWorkUserId in userIdSet -> {
                        // When exclusive is true, every userId match is removed, including the
                        // current user. When it is false, a match is removed only if it is someone
                        // else.
                        exclusive || item.steadyWorkUserId != myId
                    }
                    else -> false
                }
            }
        }
    }
    /**
     * The userIds and trimmed emails extracted from one list, passed on to removeConflict.
     */
    data class MemberConflictKeys(
        val userIds: Set<String>,
        val scheduleEmails: Set<String>,
    )
    companion object {
        /**
         * 编辑模式下不使用时长匹配 UI 的开关
         */
        const val DISABLE_DURATION_MATCH_UI_IN_EDIT_MODE = true
    }

}
