/*
 * Keeps a schedule form's organizer, its list of selectable organizers and its chosen calendar
 * consistent with each other. It works on state held in NewScheduleShareViewModel and reads
 * contacts and tenants from appViewModel and CacheUtil. Callers fill remoteCalendars and call
 * refreshFromRemoteCalendars, which derives creatableCalendars and selectableOrganizers, may pick
 * a default organizer, and sets specificCalendar. applyOrganizerSelection writes an organizer into
 * the view model, rebuilds organizerPickerCalendars and can move the organizer to the front of the
 * member list. The mode picks the Meeting or General branch at each step, and the public lists
 * only reflect remoteCalendars after a refresh.
 */
package com.android.steadywork.ui.fragment.calendar

import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.data.model.bean.calendar.CalendarBean
import com.android.steadywork.data.model.bean.calendar.CreateableScheduleTypes
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.enums.ApplicationType

/**
 * 组织者 / 日程表（日历）逻辑：按 [OrganizerCalendarMode] 区分会议与通用共享日历。
 */
internal class ScheduleFormCalendarOrganizerCoordinator(
    private val scheduleFormViewModel: NewScheduleShareViewModel,
    private val editingScheduleDetail: ScheduleDetailResp?,
    private val mode: OrganizerCalendarMode,
    private val canCreateScheduleType: (List<CreateableScheduleTypes>?) -> Boolean,
    private val generalPolicy: GeneralCalendarPolicy = GeneralCalendarPolicy(),
    private val onOrganizerTenantTagChanged: ((Int) -> Unit)? = null
) {

    /**
     * Input list set by callers. Each refresh filters it again, and the Meeting fallback in
     * assignMeetingCalendarIfNeeded also rereads it without the meeting requirement.
     */
    var remoteCalendars: MutableList<CalendarBean> = mutableListOf()
    /**
     * Rebuilt from remoteCalendars on every refresh. It is the source for organizer lookups and
     * for every picker list.
     */
    var creatableCalendars: MutableList<CalendarBean> = mutableListOf()
    /**
     * Subset of creatableCalendars tied to the current organizer. It is replaced on each sync and
     * stays empty until one runs.
     */
    var organizerPickerCalendars: MutableList<CalendarBean> = mutableListOf()
    /**
     * Meeting mode dedupes this list by tenant and user, while General mode dedupes by userId
     * only. In General mode a user who belongs to two tenants therefore appears only once.
     */
    var selectableOrganizers: ArrayList<ContactUserBean> = arrayListOf()

    fun refreshFromRemoteCalendars() {
        when (mode) {
            OrganizerCalendarMode.Meeting -> refreshMeetingMode()
            OrganizerCalendarMode.General -> refreshGeneralMode()
        }
    }

    fun syncDisplayedCalendarWithOrganizer() {
        when (mode) {
            OrganizerCalendarMode.Meeting -> syncMeetingDisplayedCalendar()
            // General mode passes every cached contact, so subscribeType 1 calendars are offered
            // whenever the organizer is one of those contacts.
            OrganizerCalendarMode.General -> syncGeneralOrganizerPickerCalendars(
                appViewModel.userInfoMap.value?.values ?: emptyList()
            )
        }
    }

    fun applyOrganizerSelection(
        organizer: ContactUserBean,
        syncMembers: Boolean = true,
        filterMembersExcludingOrganizer: (ContactUserBean) -> Boolean = { member ->
            member.steadyWorkUserId != organizer.steadyWorkUserId &&
                member.userId != organizer.userId
        },
        addOrganizerToMembers: (MutableList<ContactUserBean>, ContactUserBean) -> Unit = { list, user ->
            list.add(0, user)
        }
    ) {
        scheduleFormViewModel.organizerId.set(organizer.userId)
        scheduleFormViewModel.updateOrganizerTenantId(organizer.tenantId)
        scheduleFormViewModel.updateOrganizerName(organizer.showName ?: "")
        scheduleFormViewModel.updateCreatorAvatar(organizer.avatar ?: "")
        onOrganizerTenantTagChanged?.invoke(organizer.tenantId)
        syncDisplayedCalendarWithOrganizer()
        if (syncMembers) {
            // memberList must hold a value here, or !! throws. With the default lambdas, any
            // member that matches the organizer by steadyWorkUserId or userId is dropped, and the
            // organizer is reinserted at index 0, so it appears first and exactly once.
            val members = scheduleFormViewModel.memberList.value!!
                .filter { member -> filterMembersExcludingOrganizer(member) }
                .toMutableList()
            addOrganizerToMembers(members, organizer)
            scheduleFormViewModel.setMemberListExclusive(members)
        }
    }

    private fun refreshMeetingMode() {
        // Meeting mode keeps only the creatable calendars whose meeting app is enabled, as decided
        // by isMeetingEnabledForCalendar.
        creatableCalendars = filterCreatableRemote(remoteCalendars, requireMeetingEnabled = true).toMutableList()
        val editingDetail = editingScheduleDetail
        if (editingDetail != null) {
            // The flag is true when the edited schedule's calendar is still creatable but its
            // subscribeRole is neither 3 nor 4. In that case copying into that calendar is turned
            // off.
            val isReadOnly = creatableCalendars.any { remoteItem ->
                remoteItem.calendarId == editingDetail.calendarId &&
                    remoteItem.subscribeRole != 3 &&
                    remoteItem.subscribeRole != 4
            }
            if (isReadOnly) scheduleFormViewModel.canCopyNewWithThisCalendar = false
        }

        // Cached contacts whose tenant has the meeting app enabled start the organizer list, ahead
        // of the calendar owners.
        val userInfoMap = appViewModel.userInfoMap.value?.values?.filter { item ->
            CacheUtil.isEnterpriseAppEnable(ApplicationType.Meeting, item.tenantId)
        } ?: emptyList()

        // Only owners of calendars with subscribeRole 3 or 4, in a tenant with meetings enabled,
        // become candidates. mapNotNull also drops any lookup that returns null.
        val organizerCalendarUsers = creatableCalendars.mapNotNull { item ->
            if (item.subscribeRole != 3 && item.subscribeRole != 4) {
                return@mapNotNull null
            }
            val tenantId = resolveCalendarTenantId(item)
            if (!CacheUtil.isEnterpriseAppEnable(ApplicationType.Meeting, tenantId)) {
                return@mapNotNull null
            }
            // The tenant for the contact lookup depends on the calendar. The user's own default
            // calendar uses resolveMyDefaultCalendarTenantId. Another user's default calendar with
            // tenant 0 uses subscribeTenantId, or 0 if that is null. Any other calendar uses its
            // own tenantId.
            if (isMyDefaultCalendar(item)) {
                val selfTenantId = resolveMyDefaultCalendarTenantId(item)
                appViewModel.getContactUserInfo(selfTenantId, item.userId)
            } else if (item.tenantId == 0 && item.isOtherDefaultCalendar) {
                appViewModel.getContactUserInfo(item.subscribeTenantId ?: 0, item.userId)
            } else {
                appViewModel.getContactUserInfo(item.tenantId, item.userId)
            }
        }

        // The key is tenant plus user. For example, user 7 in tenants 2 and 3 gives the keys 2_7
        // and 3_7, so both entries are kept. distinctBy keeps the first entry, so a cached contact
        // wins over a calendar owner with the same key.
        selectableOrganizers = ArrayList(
            (userInfoMap + organizerCalendarUsers).distinctBy { organizer ->
                "${organizer.tenantId}_${organizer.userId}"
            }
        )

        // isCopyMode must be set, or !! throws.
        val isCopyWithPresetCalendar = scheduleFormViewModel.isCopyMode.value!! &&
            scheduleFormViewModel.specificCalendar.value != null
        val isEditingExistingSchedule = editingScheduleDetail != null &&
            !scheduleFormViewModel.isCopyMode.value!!

        // This runs before any default organizer is chosen, so it moves the organizer that is
        // already set.
        syncHolidayOrganizerIntoMembersIfNeeded()

        // When editing and no calendar is chosen yet, the edited schedule's calendar is
        // preselected if it is still creatable.
        if (editingScheduleDetail != null && scheduleFormViewModel.specificCalendar.value == null) {
            val calendar = creatableCalendars.firstOrNull {
                it.calendarId == editingScheduleDetail.calendarId
            }
            if (calendar != null) scheduleFormViewModel.setSpecificCalendar(calendar)
        }

        // An organizer is picked automatically only for a new schedule, not an edit and not a copy
        // with a preset calendar, and only when the current organizer is not selectable. The
        // user's own info for the meeting tenant is preferred, then the first selectable
        // organizer.
        if (!isCopyWithPresetCalendar &&
            !isEditingExistingSchedule &&
            !isCurrentOrganizerSelectable()
        ) {
            val defaultOrganizer = appViewModel.getMyUserInfo(
                CacheUtil.resolveMeetingScheduleTenantId()
            ) ?: selectableOrganizers.firstOrNull()
            defaultOrganizer?.let { applyOrganizerSelection(it) }
        }
        // If no calendar has been chosen by now, the sync picks one from the organizer's calendars
        // or from the fallbacks.
        if (scheduleFormViewModel.specificCalendar.value == null) {
            syncMeetingDisplayedCalendar()
        }
    }

    private fun refreshGeneralMode() {
        // When scheduleType is 99, both the calendars and the organizers can be narrowed to
        // scheduleTypeTenantId.
        val isCustomScheduleType =
            scheduleFormViewModel.scheduleType.value!! == 99

        creatableCalendars = filterCreatableRemote(remoteCalendars, requireMeetingEnabled = false).toMutableList()
        // With the policy flag set, the filter keeps subscribeType 1 calendars and calendars whose
        // subscribeTenantId equals the schedule type's tenant.
        if (isCustomScheduleType && generalPolicy.filterCalendarsByCustomTenant) {
            creatableCalendars =
                creatableCalendars.filter {
                    it.subscribeType == 1 ||
                        it.subscribeTenantId == scheduleFormViewModel.scheduleTypeTenantId.value!!
                }.toMutableList()
        }

        val editingDetail = editingScheduleDetail
        if (editingDetail != null) {
            val isReadOnly = creatableCalendars.any {
                it.calendarId == editingDetail.calendarId &&
                    it.subscribeRole != 3 &&
                    it.subscribeRole != 4
            }
            if (isReadOnly) scheduleFormViewModel.canCopyNewWithThisCalendar = false
        }

        // Unlike Meeting mode, General mode uses every cached contact, with no meeting-app filter.
        val userInfoMap = appViewModel.userInfoMap.value?.values ?: mutableListOf()
        var organizerCalendarUsers = creatableCalendars.mapNotNull { item ->
            if (item.subscribeRole != 3 && item.subscribeRole != 4) {
                return@mapNotNull null
            }
            // A tenant 0 calendar that is not another user's default calendar uses the current
            // tenant. A tenant 0 calendar of another user uses subscribeTenantId, or 0 if that is
            // null. Any other calendar uses its own tenantId.
            if (item.tenantId == 0 && !item.isOtherDefaultCalendar) {
                val currentTenantId = appViewModel.currentTenantId.value ?: 0
                appViewModel.getContactUserInfo(currentTenantId, item.userId)
            } else if (item.tenantId == 0) {
                appViewModel.getContactUserInfo(item.subscribeTenantId ?: 0, item.userId)
            } else {
                appViewModel.getContactUserInfo(item.tenantId, item.userId)
            }
        }.toMutableList()
        organizerCalendarUsers.addAll(0, userInfoMap)

        if (isCustomScheduleType) {
            organizerCalendarUsers =
                organizerCalendarUsers.filter { organizer ->
                    organizer.tenantId == scheduleFormViewModel.scheduleTypeTenantId.value!!
                }.toMutableList()
        }

        selectableOrganizers = ArrayList(organizerCalendarUsers.distinctBy { it.userId })

        if (selectableOrganizers.isNotEmpty()) {
            // Auto-assignment is skipped only when the policy flag is set, copy mode is on and a
            // calendar is already preset.
            val shouldAutoAssignOrganizer = !generalPolicy.skipDefaultOrganizerWhenCopyHasPresetCalendar ||
                !scheduleFormViewModel.isCopyMode.value!! ||
                scheduleFormViewModel.specificCalendar.value == null
            val isOrganizerSelectable = selectableOrganizers.any {
                it.userId == scheduleFormViewModel.organizerId.get()
            }
            if (shouldAutoAssignOrganizer && !isOrganizerSelectable) {
                val defaultOrganizer = selectableOrganizers[0]
                scheduleFormViewModel.updateOrganizerTenantId(defaultOrganizer.tenantId)
                scheduleFormViewModel.updateOrganizerName(defaultOrganizer.showName ?: "")
                scheduleFormViewModel.updateCreatorAvatar(defaultOrganizer.avatar ?: "")
                // The first creatable calendar is selected, which is null when there are no
                // creatable calendars.
                scheduleFormViewModel.setSpecificCalendar(creatableCalendars.firstOrNull())

                val memberListClone = scheduleFormViewModel.memberList.value!!.filter {
                    it.steadyWorkUserId != defaultOrganizer.steadyWorkUserId &&
                        scheduleFormViewModel.organizerId.get() != it.userId
                }.toMutableList()
                memberListClone.add(0, defaultOrganizer)
                scheduleFormViewModel.setMemberListExclusive(memberListClone)
                scheduleFormViewModel.organizerId.set(defaultOrganizer.userId)
                syncGeneralOrganizerPickerCalendars(userInfoMap)
                return
            }
            syncHolidayOrganizerIntoMembersIfNeeded()
        }

        // This line is also reached when there are no selectable organizers, so the picker list is
        // still rebuilt.
        syncGeneralOrganizerPickerCalendars(userInfoMap)
    }

    private fun syncGeneralOrganizerPickerCalendars(userInfoMap: Collection<ContactUserBean>) {
        val organizerId = scheduleFormViewModel.organizerId.get()
        // organizerExists has the same value for every calendar. The relaxed policy accepts any
        // calendar owned by the organizer, while the strict policy also requires subscribeRole 3
        // or 4. Both policies accept subscribeType 1 calendars when the organizer is in
        // userInfoMap.
        organizerPickerCalendars = creatableCalendars.filter {
            val organizerExists = userInfoMap.any { user -> user.userId == organizerId }
            if (generalPolicy.relaxedOrganizerCalendarMatch) {
                it.userId == organizerId ||
                    (it.subscribeType == 1 && organizerExists)
            } else {
                (it.userId == organizerId &&
                    (it.subscribeRole == 3 || it.subscribeRole == 4)) ||
                    (it.subscribeType == 1 && organizerExists)
            }
        }.toMutableList()
        // An empty picker list leaves specificCalendar untouched.
        if (organizerPickerCalendars.isEmpty()) return

        if (scheduleFormViewModel.specificCalendar.value == null) {
            // With nothing selected, an edit selects the edited schedule's calendar. That can be
            // null if it is no longer creatable. A new schedule selects the first picker entry. A
            // selection outside the picker list is replaced by the first picker entry.
            val initialCalendar = if (editingScheduleDetail != null) {
                creatableCalendars.firstOrNull { it.calendarId == editingScheduleDetail.calendarId }
            } else {
                organizerPickerCalendars[0]
            }
            scheduleFormViewModel.setSpecificCalendar(initialCalendar)
        } else if (scheduleFormViewModel.specificCalendar.value != null &&
            !organizerPickerCalendars.any {
                it.calendarId == scheduleFormViewModel.specificCalendar.value!!.calendarId
            }
        ) {
            scheduleFormViewModel.setSpecificCalendar(organizerPickerCalendars[0])
        }
    }

    private fun syncHolidayOrganizerIntoMembersIfNeeded() {
        // This only acts when lastScheduleType is 1. The current organizer is found in
        // selectableOrganizers and moved to the front of the members; Meeting mode also matches
        // the organizer's tenant. The method returns without changes if the organizer is not
        // found.
        if (scheduleFormViewModel.lastScheduleType.value == 1) {
            val organizer = when (mode) {
                OrganizerCalendarMode.Meeting -> selectableOrganizers.firstOrNull {
                    it.userId == scheduleFormViewModel.organizerId.get() &&
                        it.tenantId == scheduleFormViewModel.organizerTenantId.value!!
                }
                OrganizerCalendarMode.General -> selectableOrganizers.firstOrNull {
                    it.userId == scheduleFormViewModel.organizerId.get()
                }
            } ?: return
            val memberListClone = scheduleFormViewModel.memberList.value!!.filter {
                it.steadyWorkUserId != organizer.steadyWorkUserId &&
                    scheduleFormViewModel.organizerId.get() != it.userId
            }.toMutableList()
            memberListClone.add(0, organizer)
            scheduleFormViewModel.setMemberListExclusive(memberListClone)
        }
    }

    private fun syncMeetingDisplayedCalendar() {
        val organizerUserId = scheduleFormViewModel.organizerId.get()
        // With no organizer set, a fallback organizer is applied without syncing members. That
        // call sets organizerId and then calls this method again. With no fallback at all, a
        // calendar is assigned directly.
        if (organizerUserId == null) {
            val fallbackOrganizer = appViewModel.getMyUserInfo(
                CacheUtil.resolveMeetingScheduleTenantId()
            ) ?: selectableOrganizers.firstOrNull()
            if (fallbackOrganizer != null) {
                applyOrganizerSelection(fallbackOrganizer, syncMembers = false)
            } else {
                assignMeetingCalendarIfNeeded()
            }
            return
        }

        organizerPickerCalendars = calendarsForOrganizer(creatableCalendars).toMutableList()
        // If the displayed calendar is creatable but not among the organizer's calendars, it is
        // put first in the picker list so the current choice stays valid.
        ensurePickerIncludesDisplayedCalendar()
        if (organizerPickerCalendars.isNotEmpty()) {
            val organizerTenantId = scheduleFormViewModel.organizerTenantId.value!!
            val currentSelected = scheduleFormViewModel.specificCalendar.value
            if (currentSelected != null &&
                organizerPickerCalendars.any { it.calendarId == currentSelected.calendarId }
            ) {
                scheduleFormViewModel.setSpecificCalendar(currentSelected)
                return
            }
            // Choices are tried in order: the organizer's own default calendar, then a calendar
            // whose resolved tenant equals the organizer's tenant, then the first picker entry.
            // For example, with organizer tenant 5 and no own default calendar, the first calendar
            // that resolves to tenant 5 is chosen.
            val defaultCalendar = organizerPickerCalendars.firstOrNull {
                isMyDefaultCalendar(it) && it.userId == organizerUserId
            } ?: organizerPickerCalendars.firstOrNull {
                resolveCalendarTenantId(it) == organizerTenantId
            } ?: organizerPickerCalendars.first()
            scheduleFormViewModel.setSpecificCalendar(defaultCalendar)
        } else {
            assignMeetingCalendarIfNeeded()
        }
    }

    private fun assignMeetingCalendarIfNeeded() {
        // This only acts when nothing is selected. It tries the organizer's creatable calendars,
        // then the organizer's calendars among all creatable remote calendars without the meeting
        // requirement, then the user's own default calendar.
        if (scheduleFormViewModel.specificCalendar.value == null) {
            val organizerCalendars = calendarsForOrganizer(creatableCalendars)
            val defaultCalendar = organizerCalendars.firstOrNull()
                ?: calendarsForOrganizer(filterCreatableRemote(remoteCalendars, requireMeetingEnabled = false)).firstOrNull()
                ?: creatableCalendars.firstOrNull { isMyDefaultCalendar(it) }
            if (defaultCalendar != null) {
                scheduleFormViewModel.setSpecificCalendar(defaultCalendar)
            }
        }
    }

    private fun calendarsForOrganizer(calendars: List<CalendarBean>): List<CalendarBean> {
        val organizerUserId = scheduleFormViewModel.organizerId.get() ?: return emptyList()
        // subscribeType 1 calendars count when the organizer is a meeting-enabled contact. If no
        // contact has meetings enabled, any cached contact counts. With no organizer set, the
        // method returns an empty list.
        val systemReadableMembers = meetingEnabledSelfContacts().ifEmpty {
            appViewModel.userInfoMap.value?.values?.toList() ?: emptyList()
        }
        val organizerFirstBelongsToSelf = systemReadableMembers.any {
            it.userId == organizerUserId
        }
        return calendars.filter { item ->
            (item.userId == organizerUserId &&
                (item.subscribeRole == 3 || item.subscribeRole == 4)) ||
                (item.subscribeType == 1 && organizerFirstBelongsToSelf)
        }
    }

    private fun ensurePickerIncludesDisplayedCalendar() {
        val displayed = scheduleFormViewModel.specificCalendar.value ?: return
        if (organizerPickerCalendars.any { it.calendarId == displayed.calendarId }) return
        if (creatableCalendars.any { it.calendarId == displayed.calendarId }) {
            organizerPickerCalendars = (listOf(displayed) + organizerPickerCalendars).toMutableList()
        }
    }

    private fun filterCreatableRemote(
        remoteList: List<CalendarBean>,
        requireMeetingEnabled: Boolean
    ): List<CalendarBean> {
        val creatable = remoteList.filter { item -> isCreatableRemoteItem(item) }
        return if (requireMeetingEnabled) {
            creatable.filter { calendar -> isMeetingEnabledForCalendar(calendar) }
        } else {
            creatable
        }
    }

    private fun isCreatableRemoteItem(item: CalendarBean): Boolean {
        // The checks short-circuit in order: subscribeType 1 is enough; otherwise subscribeRole 3
        // or 4 plus the caller's schedule-type check; otherwise calendarType 1.
        if (item.subscribeType == 1) return true
        if ((item.subscribeRole == 3 || item.subscribeRole == 4) &&
            canCreateScheduleType(item.myCreateableScheduleTypes)
        ) {
            return true
        }
        return item.calendarType == 1
    }

    private fun isMeetingEnabledForCalendar(calendar: CalendarBean): Boolean {
        // The user's own default calendar needs meetings enabled in at least one enterprise, plus
        // an owner who is the organizer or a meeting-enabled contact. Every other calendar needs a
        // resolved tenant above 0 with meetings enabled.
        if (isMyDefaultCalendar(calendar)) {
            if (!CacheUtil.isMeetingEnabledForAnyEnterprise()) return false
            val organizerId = scheduleFormViewModel.organizerId.get()
            if (organizerId != null && calendar.userId == organizerId) return true
            return meetingEnabledSelfContacts().any { it.userId == calendar.userId }
        }
        val tenantId = resolveCalendarTenantId(calendar)
        return tenantId > 0 &&
            CacheUtil.isEnterpriseAppEnable(ApplicationType.Meeting, tenantId)
    }

    private fun isMyDefaultCalendar(calendar: CalendarBean): Boolean {
        // The user's own default calendar is one with subscribeType 1 and tenant 0 that is not
        // marked as another user's default calendar.
        return calendar.subscribeType == 1 &&
            calendar.tenantId == 0 &&
            !calendar.isOtherDefaultCalendar
    }

    private fun meetingEnabledSelfContacts(): List<ContactUserBean> {
        return appViewModel.userInfoMap.value?.values?.filter { contact ->
            CacheUtil.isEnterpriseAppEnable(ApplicationType.Meeting, contact.tenantId)
        } ?: emptyList()
    }

    private fun resolveMyDefaultCalendarTenantId(calendar: CalendarBean): Int {
        // The tenant is resolved in order: a positive subscribeTenantId, then the tenant of a
        // meeting-enabled contact who owns the calendar, then the organizer's tenant if it is
        // positive and meeting-enabled, then the meeting schedule tenant from CacheUtil.
        val subscribeTenantId = calendar.subscribeTenantId ?: 0
        if (subscribeTenantId > 0) return subscribeTenantId

        val contact = meetingEnabledSelfContacts()
            .firstOrNull { contact -> contact.userId == calendar.userId }
        if (contact != null) return contact.tenantId

        val organizerTenantId = scheduleFormViewModel.organizerTenantId.value!!
        if (organizerTenantId > 0 &&
            CacheUtil.isEnterpriseAppEnable(ApplicationType.Meeting, organizerTenantId)
        ) {
            return organizerTenantId
        }

        return CacheUtil.resolveMeetingScheduleTenantId()
    }

    /** 当前组织者是否在可选组织者列表中（会议按企业 tenant，通用按联系人 userId）。 */
    fun isCurrentOrganizerSelectable(): Boolean {
        // With no organizer set, the result is false. In Meeting mode it is also false when the
        // organizer tenant is not above 0.
        val userId = scheduleFormViewModel.organizerId.get() ?: return false
        return when (mode) {
            OrganizerCalendarMode.Meeting -> {
                val tenantId = scheduleFormViewModel.organizerTenantId.value!!
                tenantId > 0 && selectableOrganizers.any {
                    it.userId == userId && it.tenantId == tenantId
                }
            }
            OrganizerCalendarMode.General -> selectableOrganizers.any { it.userId == userId }
        }
    }

    fun resolveCalendarTenantId(calendar: CalendarBean): Int {
        // The tenant is resolved in order: a positive tenantId, then subscribeTenantId for another
        // user's default calendar, then the own-default resolution, then the current tenant. For
        // example, another user's default calendar with tenant 0 and no subscribeTenantId resolves
        // to 0.
        if (calendar.tenantId > 0) return calendar.tenantId
        if (calendar.isOtherDefaultCalendar) return calendar.subscribeTenantId ?: 0
        if (isMyDefaultCalendar(calendar)) return resolveMyDefaultCalendarTenantId(calendar)
        return appViewModel.currentTenantId.value ?: 0
    }
}
