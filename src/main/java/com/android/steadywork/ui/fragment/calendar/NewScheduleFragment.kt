/*
 * Builds the create, edit and copy screen for a calendar entry. It reads the fragment arguments,
 * fills a fragment-scoped NewScheduleShareViewModel with times, organizer, members, rooms,
 * reminders, repeat and attachments, then shows the child page that matches the entry type.
 * initView drives everything: in edit and copy mode it first runs handleEditData to copy a
 * ScheduleDetailResp into the shared state. In copy mode the calendar passed in then overrides the
 * organizer while the copied members are kept. For a fresh entry,
 * applyOrganizerFromSpecificCalendar seeds the organizer, type and members from the chosen
 * calendar. Organizer and non-email member beans go through ensureSteadyWorkUserId so they carry a
 * non-blank steadyWorkUserId, and replaceChildFragment swaps the type-specific child into
 * R.id.schedule_container.
 */
package com.android.steadywork.ui.fragment.calendar

import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.fragment.app.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.ScheduleTimezoneUtil
import com.android.steadywork.app.util.StringUtils
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.data.model.bean.DurationTimeBean
import com.android.steadywork.data.model.bean.RemindTimeBean
import com.android.steadywork.data.model.bean.RepeatScheduleBean
import com.android.steadywork.data.model.bean.calendar.CalendarBean
import com.android.steadywork.data.model.bean.calendar.FileType
import com.android.steadywork.data.model.bean.calendar.MeetingRoomIdleResp
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailFileBean
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.data.model.bean.calendar.ScheduleUnitDetailFileBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.enums.DurationTime
import com.android.steadywork.data.model.enums.RemindEnum
import com.android.steadywork.data.model.enums.RepeatEnum
import com.android.steadywork.databinding.FragmentNewScheduleBinding
import com.android.steadywork.ui.fragment.calendar.type.AnniversaryTypeFragment
import com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment
import com.android.steadywork.ui.fragment.calendar.type.ChildSwitcher
import com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment
import com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment
import com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment
import com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment
import com.android.steadywork.viewmodel.state.EmptyViewModel
import com.im.imsdk.gson.GsonUtil
import com.luck.picture.lib.entity.LocalMedia
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 创建/编辑日程的Fragment
 * 按日程类型切换子页
 */
class NewScheduleFragment : BaseFragment<EmptyViewModel, FragmentNewScheduleBinding>(),
    ChildSwitcher{

    inner class ProxyClick

    companion object

    // 共享ViewModel
    private val sharedVM: NewScheduleShareViewModel by viewModels()
    
    // 编辑数据
    private var editData: ScheduleDetailResp? = null

    /**
     * 解析当前组织人对应的联系人信息
     */
    private fun resolveCurrentOrganizerContactUser(): ContactUserBean? {
        // Lookup order: a known contact for the organizer tenant and organizerId, then the
        // signed-in user if the ids match, then a bean built from the selected calendar. Returns
        // null when no organizer id is set.
        val organizerId = sharedVM.organizerId.get() ?: return null
        val tenantId = sharedVM.organizerTenantId.value
        appViewModel.getContactUserInfo(tenantId, organizerId)?.let { return it }
        appViewModel.getMyUserInfo()?.let { me ->
            if (me.userId == organizerId) return me
        }
        // The calendar fallback applies only when the selected calendar's owner is the organizer.
        // For anyone else's calendar there is no source for name and avatar, so null is returned.
        val calendar = sharedVM.specificCalendar.value ?: return null
        if (calendar.userId != organizerId) return null
        val organizer = ContactUserBean()
        organizer.userId = organizerId
        // Name and avatar already in shared state win over the calendar's copy. Blank values fall
        // through to the calendar fields.
        organizer.nickName =
            sharedVM.organizerName.value.takeIf { it.isNotBlank() } ?: calendar.nickName
        organizer.avatar =
            sharedVM.creatorAvatar.value.takeIf { it.isNotBlank() } ?: calendar.avatar
        organizer.tenantId = tenantId
        ensureSteadyWorkUserId(organizer)
        return organizer
    }

    /**
     * steadyWorkUserId 为空时，用 imUserId 或联系人信息补全，仍为空则用 tenantId_userId
     */
    private fun ensureSteadyWorkUserId(bean: ContactUserBean) {
        // A value that is already set is kept, so calling this more than once changes nothing
        // further.
        if (bean.steadyWorkUserId.isNotBlank()) return
        var imUserId = bean.imUserId
        // Without an imUserId, the contact cache's steadyWorkUserId for the same tenant and user
        // is used instead. A missing contact yields an empty string.
        if (imUserId.isBlank()) {
            imUserId = appViewModel.getContactUserInfo(bean.tenantId, bean.userId)?.steadyWorkUserId ?: ""
        }
        // The last resort joins tenant and user id: tenantId 5 and userId 42 give "5_42".
        bean.steadyWorkUserId = if (imUserId.isBlank()) "${bean.tenantId}_${bean.userId}" else imUserId
    }

    /**
     * Removes entries in place through the iterator, which avoids the
     * ConcurrentModificationException that removing inside a for-loop would throw. Every entry
     * whose userId is in ids goes, duplicates included.
     */
    private fun removeByUserIds(list: MutableList<ContactUserBean>, ids: Set<Long>) {
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            if (ids.contains(iterator.next().userId)) {
                iterator.remove()
            }
        }
    }

    /**
     * 按选中日历更新组织人等
     * @param mergeOrganizerIntoMemberList
     *  - true：保留已有成员，将组织人合并到成员列表第一位
     *  - false：成员列表按日历回填为组织人
     */
    private fun applyOrganizerFromSpecificCalendar(selectCalendar: CalendarBean, mergeOrganizerIntoMemberList: Boolean) {
        // Calendar, tenant and dot colour are stored first in all branches. A null colour falls
        // back to a fixed hex string, and Color.parseColor throws on a string it cannot parse, so
        // the calendar colour must be a valid colour string.
        sharedVM.setSpecificCalendar(selectCalendar)
        sharedVM.tenantId.set(selectCalendar.tenantId)
        sharedVM.updateCalendarDotColor(
            Color.parseColor(selectCalendar.color ?: "#327EDC")
        )
        // There are three organizer sources: another user's default calendar (its owner in the
        // subscribed tenant), a calendar with tenantId 0 (the signed-in user in the current
        // tenant), or any other calendar (its owner in its own tenant). When
        // mergeOrganizerIntoMemberList is false, the member list is reset to just the organizer,
        // but only if the organizer can be resolved.
        if (selectCalendar.isOtherDefaultCalendar) {
            sharedVM.updateOrganizerName(selectCalendar.nickName)
            sharedVM.updateCreatorAvatar(selectCalendar.avatar)
            sharedVM.organizerId.set(selectCalendar.userId)
            // subscribeTenantId becomes 0 when null, and the same value is used for the contact
            // lookup that resets the member list.
            val subTid = selectCalendar.subscribeTenantId ?: 0
            sharedVM.updateOrganizerTenantId(subTid)
            if (!mergeOrganizerIntoMemberList) {
                appViewModel.getContactUserInfo(subTid, selectCalendar.userId)?.let {
                    sharedVM.setMemberList(mutableListOf(it))
                }
            }
        } else {
            // With tenantId 0 the organizer is the signed-in user. If getMyUserInfo returns null,
            // the organizer tenant is still updated but id, name, avatar and members stay as they
            // were.
            if (selectCalendar.tenantId == 0) {
                val currentTenantId = appViewModel.currentTenantId.value ?: 0
                sharedVM.updateOrganizerTenantId(currentTenantId)
                val currentUser = appViewModel.getMyUserInfo()
                currentUser?.let {
                    sharedVM.organizerId.set(it.userId)
                    if (!mergeOrganizerIntoMemberList) {
                        sharedVM.setMemberList(mutableListOf(it))
                    }
                    sharedVM.updateOrganizerName(it.nickName)
                    sharedVM.updateCreatorAvatar(it.avatar)
                }
            } else {
                // For a tenant calendar the organizer is the calendar owner. The member reset
                // needs that owner in the contact cache; otherwise the list is left unchanged.
                sharedVM.updateCreatorAvatar(selectCalendar.avatar)
                sharedVM.updateOrganizerName(selectCalendar.nickName)
                sharedVM.organizerId.set(selectCalendar.userId)
                sharedVM.updateOrganizerTenantId(selectCalendar.tenantId)
                if (!mergeOrganizerIntoMemberList) {
                    appViewModel.getContactUserInfo(selectCalendar.tenantId, selectCalendar.userId)?.let {
                        sharedVM.setMemberList(mutableListOf(it))
                    }
                }

                // 解析日程类型
                if (!mergeOrganizerIntoMemberList) {
                    // Only for fresh entries on a tenant calendar: the type defaults to the first
                    // creatable type and its id.
                    val firstCreateableScheduleTypes = selectCalendar.myCreateableScheduleTypes?.firstOrNull()
                    var calendarFestivalType = firstCreateableScheduleTypes?.calendarFestivalType
                    var calendarFestivalTypeId = firstCreateableScheduleTypes?.calendarFestivalTypeId
                    // 默认数据源只有一种类型且在可创建类型中时，以其为准
                    if (selectCalendar.defaultDataSource.isNotBlank()) {
                        val typesArray = selectCalendar.defaultDataSource.split(",")
                        if (typesArray.size == 1) {
                            val codeScheduleType = typesArray[0].toInt()
                            if (selectCalendar.myCreateableScheduleTypes != null && selectCalendar.myCreateableScheduleTypes.isNotEmpty()) {
                                for (scheduleType in selectCalendar.myCreateableScheduleTypes) {
                                    if (scheduleType.calendarFestivalType == codeScheduleType) {
                                        calendarFestivalType = codeScheduleType
                                        calendarFestivalTypeId = 0
                                        break
                                    }
                                }
                            }
                        }
                    }
                    // Both values must be known. With no creatable types and no matching data
                    // source, the current type and id are left alone.
                    if (calendarFestivalType != null && calendarFestivalTypeId != null) {
                        sharedVM.updateScheduleType(calendarFestivalType)
                        sharedVM.updateScheduleTypeId(calendarFestivalTypeId)
                    }
                }
            }
        }
        // Merging runs last because addOrganizerToMemberListIfNeeded reads the organizer id,
        // tenant, name and avatar back from sharedVM.
        if (mergeOrganizerIntoMemberList) {
            addOrganizerToMemberListIfNeeded()
        }
    }

    /**
     * 根据组织人日历确定组织人与归属 tenant，将组织人放在成员列表首位
     */
    private fun addOrganizerToMemberListIfNeeded() {
        // Does nothing when no organizer resolves, leaving the member list untouched.
        val organizer = resolveCurrentOrganizerContactUser() ?: return
        ensureSteadyWorkUserId(organizer)
        val currentList = sharedVM.memberList.value
        // 去掉列表中已有的组织人，再将组织人放在首位
        val filterList = currentList.filter { it.steadyWorkUserId!=organizer.steadyWorkUserId && it.userId!=organizer.userId }.toMutableList()
        filterList.add(0, organizer)

        // 更新 sharedVM 中的成员列表
        sharedVM.setMemberListExclusive(filterList)
    }

    /**
     * 处理编辑数据
     */
    private fun handleEditData(){
        // Requires editData to be non-null, since start and end times, neverRepeat and the
        // attachment field are read with !!. This local type defaults to 2 and is used only for
        // the all-day check below.
        val scheduleType = editData?.calendarFestivalType ?: 2
        // 设置邮件通知
        val isEmailNotice = editData?.isEmailNotice ?: false
        // Email notice defaults to false and scope to 1 when the entry omits them.
        sharedVM.setEmailNotice(isEmailNotice)
        // 可见范围
        sharedVM.updateScope(editData?.scope ?: 1)
        // 设置开始结束时间
        if (editData?.scope == 3){
            // For scope 3 the first occurrence's times are shown instead of startTime and endTime.
            // Both are converted by beijingStringToLocalCalendar, which also receives the entry
            // type.
            sharedVM.setSelectStartCalendar(
                ScheduleTimezoneUtil.beijingStringToLocalCalendar(editData?.firstStartTime!!, editData?.calendarFestivalType)
            )
            sharedVM.setSelectEndCalendar(
                ScheduleTimezoneUtil.beijingStringToLocalCalendar(editData?.firstEndTime!!, editData?.calendarFestivalType)
            )
        } else {
            sharedVM.setSelectStartCalendar(
                ScheduleTimezoneUtil.beijingStringToLocalCalendar(editData?.startTime!!, editData?.calendarFestivalType)
            )
            sharedVM.setSelectEndCalendar(
                ScheduleTimezoneUtil.beijingStringToLocalCalendar(editData?.endTime!!, editData?.calendarFestivalType)
            )
        }
        // The type tenant comes from the organizer tenant, or 0 when absent; time marks below
        // default to 1.
        sharedVM.updateScheduleTypeTenantId(editData?.organizerTenantId ?: 0)
        // 更新显示时间mark，可以点击选择
        sharedVM.updateStartTimeMark(editData?.startTimeMark ?: 1)
        sharedVM.updateEndTimeMark(editData?.endTimeMark ?: 1)
        // 标题、地点、内容
        sharedVM.updateTheme(editData?.name ?: "")
        sharedVM.updatePlace(editData?.place ?: "")
        sharedVM.updateDescription(editData?.content ?: "")
        // 设置全天，Scope=3 时以首次开始时间判定
        val rawStartForAllDay =
            (if (editData?.scope == 3) editData?.firstStartTime else editData?.startTime) ?: ""
        val trustAllDay = ScheduleTimezoneUtil.isTrustedAllDay(
            editData?.isAllDay == true,
            rawStartForAllDay,
            scheduleType
        )
        sharedVM.setAllDay(trustAllDay)
        sharedVM.setIsTodoTime(!trustAllDay)

        // 是否允许添加会议室
        sharedVM.setAllowAddMeetingRoom(editData?.isAllowAddMeetingRoom ?: false)

        // 会议室与组织人，拷贝复用时除外
        if (sharedVM.isCopyMode.value == false) {
            // Skipped in copy mode so the copy does not inherit the source's rooms or organizer;
            // initView sets the organizer from the calendar afterwards. organizerId may be set to
            // null here when the entry has none.
            sharedVM.roomId = editData?.roomId ?: 0
            sharedVM.organizerId.set(editData?.organizer)
            sharedVM.updateOrganizerTenantId(editData?.organizerTenantId ?: 0)

            // Each meetingRooms entry becomes a SelectedMeetingRoom, and the room id is narrowed
            // with toInt. An empty tenant colour is replaced by TenantUtil's colour for that
            // tenant id.
            val selectedRooms = mutableListOf<NewScheduleShareViewModel.SelectedMeetingRoom>()
            (editData?.meetingRooms.orEmpty().forEach { room ->
                val tenantId = room.meetingRoomTenantId
                val isLocal = room.isMyTenant
                val meetingRoomId = room.meetingRoomId.toInt()
                val meetingRoomName = room.meetingRoomName
                val tenantName = room.meetingRoomTenantName
                val tenantColor = if (room.meetingRoomTenantColor.isNotEmpty()) room.meetingRoomTenantColor else TenantUtil.getColorByTenantId(tenantId)
                selectedRooms.add(
                    NewScheduleShareViewModel.SelectedMeetingRoom(
                        isMyTenant = isLocal,
                        roomId = meetingRoomId,
                        roomTenantId = tenantId,
                        roomName = meetingRoomName,
                        roomTenantName = tenantName,
                        roomTenantColor = tenantColor,
                    )
                )
            })

            // 兼容历史单选会议室字段（仅 meetingRooms 为空时）
            if (selectedRooms.isEmpty() && editData?.roomId != 0) {
                // The single-room fields are used only when meetingRooms produced nothing and
                // roomId is not 0. That room is marked as belonging to my tenant.
                val roomTenantId = editData?.roomTenantId ?: 0
                val legacyRoomId = editData?.roomId ?: 0
                selectedRooms.add(
                    NewScheduleShareViewModel.SelectedMeetingRoom(
                        isMyTenant = true,
                        roomId = legacyRoomId,
                        roomTenantId = roomTenantId,
                        roomName = editData?.roomName ?: "",
                        roomTenantName = editData?.roomTenantName ?: "",
                        roomTenantColor = (editData?.roomTenantColor ?: "").ifEmpty { TenantUtil.getColorByTenantId(roomTenantId) }
                    )
                )
            }

            sharedVM.setSelectedMeetingRooms(selectedRooms)
            // 以列表头作为 roomId 等，与 selectedMeetingRooms 保持一致
            if (selectedRooms.isNotEmpty()) {
                // The first selected room is mirrored into roomId, roomTenantId and the idle
                // response, so single-room readers agree with the list. An empty list leaves
                // roomId as assigned above.
                val first = selectedRooms.first()
                sharedVM.roomId = first.roomId
                sharedVM.roomTenantId = first.roomTenantId
                sharedVM.setMeetingRoomIdleResp(
                    MeetingRoomIdleResp(
                        roomId = first.roomId,
                        name = first.roomName,
                        tenantId = first.roomTenantId
                    )
                )
            }
        }

        //忙闲状态
        sharedVM.setIsBusy((editData?.busyType ?: 0) != 0)

        // 日程类型
        sharedVM.updateScheduleType(editData?.calendarFestivalType ?: 2)

        // 检查生日：日期与阴阳历
        if (editData?.calendarFestivalType == 4) {
            // 拆分日期性质以及日期
            val extendValue1 = editData?.extendValue1
            // Type 4, the birthday page in replaceChildFragment, keeps its date in extendValue1.
            // Two parts mean a solar date in parts[1]. Three parts put the date in parts[1], and
            // parts[0] "1" gives solar while "2" gives lunar; any other value leaves the flag as
            // it was. Other part counts change nothing.
            if (!extendValue1.isNullOrEmpty()) {
                val parts = extendValue1.split(",")
                // 按分段个数处理
                when (parts.size) {
                    2 -> {
                        // 第二个元素为日期
                        sharedVM.setIsSolarCalendar(true)

                        // 解析日期并更新 ViewModel
                        val date = ScheduleTimezoneUtil.parseDateOnlyCalendar(parts[1]).time
                        sharedVM.updateAnniversaryCalendarTime(date)
                    }

                    3 -> {
                        val date = ScheduleTimezoneUtil.parseDateOnlyCalendar(parts[1]).time
                        sharedVM.updateAnniversaryCalendarTime(date)

                        // 第一个元素为日期性质："1" 表示阳历，"2" 表示阴历
                        when (parts[0]) {
                            "1" -> sharedVM.setIsSolarCalendar(true)
                            "2" -> sharedVM.setIsSolarCalendar(false)
                        }
                    }
                }
            }
        }
        // 检查纪念日
        if (editData?.calendarFestivalType == 7){
            // Type 7 stores only a date in extendValue1. An empty or null value is ignored.
            editData?.extendValue1?.let { extendValue1 ->
                if (extendValue1.isNotEmpty()) {
                    // 解析日期并更新 ViewModel
                    val date = ScheduleTimezoneUtil.parseDateOnlyCalendar(extendValue1).time
                    sharedVM.updateAnniversaryCalendarTime(date)
                }
            }
        }
        // 检查假期
        if (editData?.calendarFestivalType == 1){
            // For type 1 only the first part is applied: "2,1,3" sets holiday type 2. A missing or
            // non-numeric first part gives type 1.
            val extendValue1 = editData?.extendValue1
            if (!extendValue1.isNullOrEmpty()) {
                // 按","分割：预期格式为 "类型,行前天数,行后天数"
                val parts = extendValue1.split(",")
                // 第1部分：类型，默认为1
                val typeInt = parts.getOrNull(0)?.toIntOrNull() ?: 1

                // 第2部分：行前天数，默认为0
                val daysBefore = parts.getOrNull(1)?.toIntOrNull() ?: 0

                // 第3部分：行后天数，默认为0
                val daysAfter = parts.getOrNull(2)?.toIntOrNull() ?: 0

                // 更新假期类型
                sharedVM.updateHolidayType(typeInt)
            }
        }
        // 更新日程类型Id
        sharedVM.updateScheduleTypeId(editData?.calendarFestivalTypeId ?: 0)

        if (sharedVM.isCopyMode.value == false) {
            // 获取组织人的联系人信息
            val tenantId = editData?.organizerTenantId ?: 0
            // The name is chosen in this order: contact showName, then the entry's organizerName,
            // then contact nickName, else an empty string. Blank values fall through. This is
            // skipped in copy mode.
            val organizerId = editData?.organizer

            // 获取联系人信息
            val contactUserInfo = appViewModel.getContactUserInfo(tenantId, organizerId)

            // 组织人名字
            val organizerName = contactUserInfo?.showName?.takeIf { it.isNotBlank() }
                ?: editData?.organizerName?.takeIf { it.isNotBlank() }
                ?: contactUserInfo?.nickName?.takeIf { it.isNotBlank() }
                ?: ""
            sharedVM.updateOrganizerName(organizerName)
        }

        // 时长是否匹配预设时间段
        if (sharedVM.shouldUseDurationMatchUi()) {
            // Durations are compared in whole seconds. A 30-minute span is 1800 seconds and
            // matches only a DurationTime entry that also converts to 1800 seconds; the first
            // match becomes chooseDurationBean. Type 3 skips every entry, so its flag always ends
            // false.
            val chooseStart = sharedVM.selectStartCalendar.value
            val chooseEnd = sharedVM.selectEndCalendar.value
            val duration =
                TimeUnit.SECONDS.convert(
                    (chooseEnd.timeInMillis - chooseStart.timeInMillis),
                    TimeUnit.MILLISECONDS
                )
            var isMatchFound = false
            for (entry in DurationTime.entries) {
                val entryDuration =
                    TimeUnit.SECONDS.convert(
                        entry.duration.toLong(),
                        entry.unit
                    )
                if (editData?.calendarFestivalType == 3) {
                    continue
                }
                if (duration == entryDuration) {
                    Log.d("DurationTimeCheck", "匹配到枚举值: ${entry.name}")
                    sharedVM.chooseDurationBean = DurationTimeBean(entry,true)
                    sharedVM.setIfMatchDuration(true)
                    isMatchFound = true
                    break
                }
            }
            if (!isMatchFound) {
                sharedVM.setIfMatchDuration(false)
            }
        } else {
            sharedVM.setIfMatchDuration(false)
        }

        // 日历所属租户
        sharedVM.tenantId.set(editData?.calendarTenantId)

        // 设置成员列表
        val memberBeans = mutableListOf<ContactUserBean>()
        // Members are ordered by their sort field before conversion. A null list yields an empty
        // list, which still replaces the current members.
        editData?.members?.sortedBy { it.sort }?.forEach { member ->
            memberBeans.add(toContactUserBean(member))
        }
        sharedVM.setMemberList(memberBeans)

        //notifier 列表
        val notifierMemberBeans = mutableListOf<ContactUserBean>()
        // Notifiers follow the same ordering and conversion but are stored as the known-member
        // list.
        editData?.notifiers?.sortedBy { it.sort }?.forEach { notifier->
            notifierMemberBeans.add(toContactUserBean(notifier))
        }
        sharedVM.setKnownMemberList(notifierMemberBeans)

        // 设置提醒
        val remindList = editData?.remind ?: listOf()
        // The shared remind set is cleared only when the entry has reminders, and types without a
        // RemindEnum are dropped. Known types add their localized labels to the notice text,
        // joined by ",".
        if (remindList.isNotEmpty()) {
            sharedVM.remind.clear()
            // 先把 type 建立索引，减少每次都遍历
            val remindEnumMap = RemindEnum.values().associateBy { it.type }
            // 处理提醒时间
            val remindTimes = remindList.mapNotNull { type ->
                remindEnumMap[type]?.let { enum ->
                    RemindTimeBean(
                        remindTime = getString(enum.stringResId),
                        type = enum.type,
                        isSelect = true
                    ).also {
                        sharedVM.remind.add(enum.type)
                    }
                }
            }
            // 更新选择的提醒描述
            if (remindTimes.isNotEmpty()) {
                val remindNames = remindTimes.joinToString(",") { it.remindTime }
                sharedVM.updateNoticeText(remindNames)
            }
        }

        // 设置重复
        val repeat = RepeatEnum.values().find { enum ->
            enum.type == editData?.repeat
        }

        // 找到对应的重复类型
        if (repeat != null){
            // 重复类型
            sharedVM.oldRepeat = repeat.type

            // The end date is carried only when repeat is not 0, neverRepeat is false and
            // repeatEndTime exists. It is then reformatted by serverToBeijingDateString; otherwise
            // the bean gets null. oldRepeat above records the loaded repeat type.
            val endTimePresent = editData != null
                    && editData?.repeat != 0
                    && !editData?.neverRepeat!!
                    && editData?.repeatEndTime != null

            // 只有当 endTime 非空时才转换格式
            val formattedEndTime = if (endTimePresent) {
                ScheduleTimezoneUtil.serverToBeijingDateString(editData?.repeatEndTime!!)
            } else {
                null
            }
            val repeatScheduleBean = RepeatScheduleBean(
                repeat,
                true,
                formattedEndTime
            )

            // Set only when the repeat code matches a RepeatEnum; otherwise the repeat bean is
            // left as it was.
            sharedVM.setRepeatBean(repeatScheduleBean)
        }

        // 设置附件
        val attachment = editData!!.attachment
        // The attachment field holds JSON for a list of ScheduleUnitDetailFileBean. A null or
        // blank value skips all media handling.
        if (!attachment.isNullOrBlank()) {
            val orignalFileList = GsonUtil.jsonToList(
                editData!!.attachment,
                ScheduleUnitDetailFileBean::class.java
            )

            // 重建附件列表数据
            val selectedNetFileList = mutableListOf<ScheduleDetailFileBean>()

            // 处理每个附件文件
            orignalFileList!!.forEach { file ->
                val fileValue = file.apply {
                    // 确保关键字段存在
                    if (displayFileUrl == null || displayName == null) return@forEach
                }

                // Files lacking displayFileUrl or displayName were already skipped by the
                // return@forEach above, which moves on to the next file. These fallbacks only
                // satisfy the types.
                val displayUrl = fileValue.displayFileUrl ?: ""
                val displayName = fileValue.displayName ?: ""
                // Files are classified by the suffix of the lower-cased display URL, so "A.JPG"
                // counts as an image. Each full URL is a UrlConfig base plus the relative fileUrl.
                val displayUrlLowercase = displayUrl.lowercase(Locale.ROOT)
                val thumbnailUrl = fileValue.thumbnailUrl
                val fileSize = fileValue.fileSize
                val fileName = fileValue.fileName

                when {
                    // 图片类型（JPEG、PNG、JPG）
                    displayUrlLowercase.endsWith(".jpeg") ||
                            displayUrlLowercase.endsWith(".png") ||
                            displayUrlLowercase.endsWith(".jpg") -> {
                        // Images use the image base for both the original and the thumbnail. They
                        // are also appended to sharedVM.imageList with fileUrl left null.
                        val originalUrl = UrlConfig.imageUrl.plus(fileValue.fileUrl)
                        val thumbnailFullUrl = UrlConfig.imageUrl.plus(thumbnailUrl)
                        // 网络图片
                        selectedNetFileList.add(
                            ScheduleDetailFileBean(
                                fileUrl = displayUrl,
                                fileThumbnailUrl = thumbnailUrl,
                                fileUrlWithDomain = originalUrl, // 原始文件链接（带域名）
                                fileThumbnailUrlWithDomain = thumbnailFullUrl, // 缩略图链接（带域名）
                                fileSize = fileSize,
                                fileName = displayName,
                                type = FileType.IMAGE
                            )
                        )
                        // 本地管理的图片文件
                        sharedVM.imageList.add(
                            ScheduleUnitDetailFileBean(
                                url = displayUrl,
                                fileUrl = null,
                                thumbnailUrl = thumbnailUrl,
                                fileSize = fileSize,
                                name = displayName,
                                fileName = fileName
                            )
                        )
                    }
                    // 视频类型（MP4）
                    displayUrlLowercase.endsWith(".mp4") -> {
                        // Videos use the file base for the video and the image base for the
                        // thumbnail, and are appended to sharedVM.videoList.
                        val videoUrl = UrlConfig.fileUrl.plus(fileValue.fileUrl)
                        val thumbnailFullUrl = UrlConfig.imageUrl.plus(thumbnailUrl)
                        // 网络视频
                        selectedNetFileList.add(
                            ScheduleDetailFileBean(
                                fileUrl = displayUrl,
                                fileThumbnailUrl = thumbnailUrl,
                                fileUrlWithDomain = videoUrl, // 原始视频链接（带域名）
                                fileThumbnailUrlWithDomain = thumbnailFullUrl, // 缩略图链接（带域名）
                                fileSize = fileSize,
                                fileName = displayName,
                                type = FileType.VIDEO
                            )
                        )
                        // 本地管理的视频文件
                        sharedVM.videoList.add(
                            ScheduleUnitDetailFileBean(
                                url = displayUrl,
                                fileUrl = null,
                                thumbnailUrl = thumbnailUrl,
                                fileSize = fileSize,
                                name = displayName,
                                fileName = fileName
                            )
                        )
                    }
                    // 其他文件类型
                    else -> {
                        // Any other suffix is a plain file with no thumbnail and no entry in
                        // imageList or videoList.
                        val fileFullUrl = UrlConfig.fileUrl.plus(fileValue.fileUrl)
                        // 网络文件列表
                        selectedNetFileList.add(
                            ScheduleDetailFileBean(
                                fileUrl = displayUrl,
                                fileThumbnailUrl = null,
                                fileUrlWithDomain = fileFullUrl,
                                fileThumbnailUrlWithDomain = null,
                                fileSize = fileSize,
                                fileName = displayName,
                                type = FileType.FILE
                            )
                        )
                    }
                }
            }

            // 赋值
            sharedVM.setNetFileList(selectedNetFileList)

            // 处理多媒体文件
            val selectNetPics = mutableListOf<LocalMedia>()

            // 遍历所有文件
            selectedNetFileList.forEach { fileInfo ->
                // 多媒体文件（图片/视频/等）
                if (fileInfo.type != FileType.FILE) {
                    // Images and videos become LocalMedia built from the full URL and go to
                    // selectNetPicList. Plain files go to netUnitFileList. All these lists are
                    // appended to, not reset.
                    val localMedia = LocalMedia.generateHttpAsLocalMedia(fileInfo.fileUrlWithDomain)
                    selectNetPics.add(localMedia)
                } else {
                    // 普通文件列表
                    sharedVM.netUnitFileList.add(
                        ScheduleUnitDetailFileBean(
                            url = fileInfo.fileUrl,
                            fileUrl = null,
                            thumbnailUrl = null,
                            fileSize = fileInfo.fileSize,
                            name = fileInfo.fileName,
                            fileName = null
                        )
                    )
                }
            }

            // 添加到选中的网络图片/视频集合
            sharedVM.selectNetPicList.addAll(selectNetPics)
        }

        // 更新组织人头像
        sharedVM.updateCreatorAvatar(editData?.organizerAvatar ?: "")

        // 会议设置
        val currentMeetingPassword = editData?.meeting?.password ?: ""
        // Meeting defaults when the entry has no meeting: an empty password, mute type 3 and
        // remind 0.
        sharedVM.meetingPsw = currentMeetingPassword
        val currentMuteType = editData?.meeting?.meetingMute ?: 3
        sharedVM.currentMuteType = currentMuteType
        val currentRemind = editData?.meeting?.meetingRemind ?: 0
        sharedVM.currentRemind = currentRemind
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The title starts as the create title; the right button does nothing.
        mDatabind.titleLayout.titleLayout.init(
            mDatabind.titleLayout.titleLayout.context.getString(R.string.create_new_schedule), "navi_back_white.png",
            "", leftClick = {
                closePager()
            },
            rightClick = {
            }
        )

        // 解析传入参数
        var organizerCalendarBeanFromArgs: CalendarBean? = null
        arguments?.let { args ->
            if (args.containsKey("data")) {
                // The "data" argument is cast to ScheduleDetailResp, and the cast throws for any
                // other type. Its presence turns on edit mode and the edit title.
                editData = args.getSerializable("data") as ScheduleDetailResp
                sharedVM.setIsEditMode(editData != null)

                if (sharedVM.isEditMode.value == true) {
                    mDatabind.titleLayout.title.text = getString(R.string.edit_schedule)
                }
            }
            if (args.containsKey("isCopy")) {
                // Copy mode puts the create title back even when "data" switched on edit mode,
                // because it runs afterwards.
                sharedVM.setIsCopyMode(args.getBoolean("isCopy"))
                if (sharedVM.isCopyMode.value == true) {
                    mDatabind.titleLayout.title.text = getString(R.string.create_new_schedule)
                }
            }
            if (args.containsKey("createType")) {
                var createType = args.getInt("createType", 2)
                // Type 6, the meeting page in replaceChildFragment, falls back to 2 with a toast
                // when no enterprise has meetings enabled.
                if (createType == 6 && !CacheUtil.isMeetingEnabledForAnyEnterprise()) {
                    showToast(getString(R.string.app_no_open))
                    // 会议未开通时回退为默认日程
                    createType = 2
                }
                if (args.containsKey("todoContentText") && createType == 3) {
                    val todoContentText = args.getString("todoContentText", "")
                    todoContentText?.let {
                        sharedVM.updateTheme(StringUtils.getFirst50Chars(it))
                        // 如果大于50字直接就是展开态
                        if (it.length > 50) {
                            sharedVM.updateDescription(it)
                            sharedVM.setTodoExpandState(true)
                        }
                    }
                }
                // 更新上个日程类型状态和当前日程状态
                sharedVM.updateLastScheduleType(sharedVM.scheduleType.value)
                // The previous type is recorded before the new one is set, so the view model holds
                // both.
                sharedVM.updateScheduleType(createType)
            }
            if (args.containsKey("specificCalendar")) {
                // Kept aside and applied further down, once the edit and copy modes are known.
                organizerCalendarBeanFromArgs = args.getParcelable<Parcelable>("specificCalendar") as? CalendarBean
            }
            if (args.containsKey("selectTimePair")) {
                args.getSerializable("selectTimePair")?.let { serializable ->
                    val timePair = serializable as Pair<Calendar, Calendar>
                    // The pair must hold two Calendar instances. The duration match below works
                    // like handleEditData's, but without the type-3 skip or the
                    // shouldUseDurationMatchUi gate.
                    sharedVM.setSelectStartCalendar(timePair.first)
                    sharedVM.setSelectEndCalendar(timePair.second)
                    // 选中时长与预设时间段匹配时显示并选中
                    val chooseStart = sharedVM.selectStartCalendar.value
                    val chooseEnd = sharedVM.selectEndCalendar.value
                    val duration =
                        TimeUnit.SECONDS.convert(
                            (chooseEnd.timeInMillis - chooseStart.timeInMillis),
                            TimeUnit.MILLISECONDS
                        )
                    var isMatchFound = false
                    DurationTime.entries.forEach { entry ->
                        val entryDuration =
                            TimeUnit.SECONDS.convert(
                                entry.duration.toLong(),
                                entry.unit
                            )
                        Log.e(TAG,"getData: $entryDuration,$duration")
                        if (duration == entryDuration) {
                            isMatchFound = true
                            Log.d("DurationTimeCheck", "匹配到枚举值了: ${entry.name}")
                            sharedVM.chooseDurationBean = DurationTimeBean(entry,true)
                            sharedVM.setIfMatchDuration(true)
                            return@forEach
                        }
                    }

                    // 未匹配到枚举值
                    if (!isMatchFound) {
                        sharedVM.setIfMatchDuration(false)
                    }
                }
            }
            (args.getSerializable("selectMeetingRoomList") as? ArrayList<*>)
                ?.filterIsInstance<MeetingRoomIdleResp>()
                .orEmpty()
                .let { list ->
                    if (list.isNotEmpty()) {
                        // A non-empty room list wins. The single "selectMeetingRoom" argument is
                        // read only when the list is absent, empty or holds no
                        // MeetingRoomIdleResp.
                        sharedVM.applyMeetingRoomsFromIdle(list)
                    } else if (args.containsKey("selectMeetingRoom")) {
                        args.getSerializable("selectMeetingRoom")?.let { room ->
                            sharedVM.applyMeetingRoomsFromIdle(listOf(room as MeetingRoomIdleResp))
                        }
                    }
                }
            if (args.containsKey("selectMember")) {
                // The member list is taken as given, without the organizer being merged in.
                args.getSerializable("selectMember")?.let { memberList ->
                    sharedVM.setMemberList(memberList as MutableList<ContactUserBean>)
                }
            }
            if (args.containsKey("tenantId")) {
                // This tenant id can be overwritten later, since handleEditData and
                // applyOrganizerFromSpecificCalendar both set tenantId.
                sharedVM.tenantId.set(args.getInt("tenantId"))
            }
        }

        // 拷贝模式：回填编辑数据后按选中日历更新组织人
        if (editData != null && sharedVM.isCopyMode.value == true) {
            // Copy mode loads the entry first. The argument calendar then overrides organizer,
            // tenant and colour while merging the organizer to the head of the copied members, and
            // the child opens on the copied type.
            handleEditData()
            organizerCalendarBeanFromArgs?.let { applyOrganizerFromSpecificCalendar(it, true) }
            replaceChildFragment(editData?.calendarFestivalType ?: 2, editData)
            return
        }

        if (editData != null) {
            // Edit mode takes organizer and members from the entry alone, ignoring any calendar
            // argument.
            handleEditData()
            replaceChildFragment(editData?.calendarFestivalType ?: 2, editData)
            return
        }

        // For a new entry the calendar seeds organizer, members and possibly the type. Without a
        // calendar, the values set from the arguments stand.
        organizerCalendarBeanFromArgs?.let { applyOrganizerFromSpecificCalendar(it, false) }

        // 子页不存在时才替换为默认日程类型
        if (childFragmentManager.findFragmentById(R.id.schedule_container) == null) {
            // Guarded so that a child the fragment manager has already restored into the
            // container, for example after recreation, is not replaced.
            replaceChildFragment(sharedVM.scheduleType.value, null)
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a time zone change made while the page was hidden is picked up.
        sharedVM.refreshCalendarsIfTimeZoneChanged()
    }

    override fun replaceChildFragment(scheduleType: Int, editData: ScheduleDetailResp?) {
        Log.e(TAG,"replaceChildFragment: ${editData?.calendarFestivalType}")
        // Types 1, 2, 3, 4, 6 and 7 each map to their page. Type 99 is written back into the
        // shared type and uses the schedule page, as does any other value. The edit data is handed
        // to the child's newInstance.
        val fragment  = when (scheduleType) {
            1 -> HolidayTypeFragment.newInstance(editData)
            2 -> ScheduleTypeFragment.newInstance(editData)
            3 ->  TodoTypeFragment.newInstance(editData)
            4 -> BirthdayTypeFragment.newInstance(editData)
            //6号为会议
            6 -> MeetingTypeFragment.newInstance(editData)
            7 -> AnniversaryTypeFragment.newInstance(editData)
            99 -> {
                sharedVM.updateScheduleType(99)
                ScheduleTypeFragment.newInstance(editData)
            }
            else -> ScheduleTypeFragment.newInstance(editData) // 默认类型
        }
        // Each switch replaces the container's child and is added to the back stack, so back
        // navigation returns to the previous type page.
        childFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .replace(R.id.schedule_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * 转换ScheduleDetailResp.Member为ContactUserBean
     */
    private fun toContactUserBean(member: ScheduleDetailResp.Member): ContactUserBean {
        // 如果是邮箱类型的联系人
        if (member.email.isNotEmpty()) {
            // 用邮箱构造联系人
            return ContactUserBean(member.email)
        }
        // 从本地联系人中获取用户信息
        var newMember = appViewModel.getContactUserInfo(member.tenantId, member.userId)

        // 如果本地联系人中没有找到，按 imUserId 查找
        if (newMember == null) {
            // Email members have already returned a bean built from the address, without the
            // steadyWorkUserId fill. This second lookup uses the imUserId overload, with imUserId
            // first and tenantId second.
            newMember = appViewModel.getContactUserInfo(member.imUserId, member.tenantId)

            // 仍未找到时从外部联系人中查找，找不到则新建
            if (newMember == null) {
                // Next the external friends map is searched by imUserId. A fresh empty bean is the
                // final fallback.
                newMember = appViewModel.externalFriendKeyIMUserIdMap.values.find {
                    it.imUserId == member.imUserId
                } ?: ContactUserBean()
            }
        }

        // 更新信息
        newMember.apply {
            // The fields of whichever bean was found are overwritten with the member's user id,
            // name, picture, imUserId, tenant and tenant name.
            userId = member.userId
            nickName = member.name
            avatar = member.picture
            imUserId = member.imUserId

            // 多租户相关
            tenantId = member.tenantId
            // 更新 企业名称
            enterpriseName = member.tenantName

            // The meeting-remind flag is only ever set to true here, never cleared.
            if (member.isMeetingRemind) {
                isMeetingRemindSelect = true
            }

        }
        // Fills steadyWorkUserId for every non-email member before it is returned.
        ensureSteadyWorkUserId(newMember)
        return newMember
    }
}
