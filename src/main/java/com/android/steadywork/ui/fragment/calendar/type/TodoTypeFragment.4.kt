package com.android.steadywork.ui.fragment.calendar.type

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.data.model.bean.RepeatScheduleBean
import com.android.steadywork.data.model.bean.calendar.MeetingRoomIdleResp
import com.android.steadywork.data.model.bean.calendar.SelectScheduleFileBean
import com.android.steadywork.data.model.enums.DurationTime
import com.android.steadywork.data.model.enums.RepeatEnum
import com.android.steadywork.databinding.FragmentNewTodoTypeBinding
import com.android.steadywork.ui.adapter.calendar.MeetingMemberAdapter
import com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel
import com.android.steadywork.ui.fragment.calendar.updateSelectMeetingRoomTextColor
import com.android.steadywork.viewmodel.state.EmptyViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.entity.LocalMedia
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class TodoTypeFragment :
    BaseFragment<EmptyViewModel, FragmentNewTodoTypeBinding>(),
    View.OnClickListener {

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
        // Empty notice text shows the default fifteen-minute reminder label.
        if (noticeText.isEmpty()) {
            fragment.mDatabind.tvNoticeTime.text =
                fragment.getString(R.string.schedule_remind_fifteen_minutes)
        } else {
            fragment.mDatabind.tvNoticeTime.text = noticeText
        }
    }

    private fun onEmailNotifyToggled(
        fragment: TodoTypeFragment,
        enabled: Boolean
    ) {
        // An empty-looking state is avoided by always setting one of the two switch images.
        fragment.mDatabind.ivEmailNotify.setImageName(if (enabled) "switch_on.png" else "switch_off.png")

        // 编辑模式（非复制的日程）下开关显示为半透明
        if (fragment.sharedVM.isEditMode.value && !fragment.sharedVM.isCopyMode.value) {
            fragment.mDatabind.ivEmailNotify.alpha = 0.5f
        }
    }

    private fun onSpecifiedTimeToggled(
        fragment: TodoTypeFragment,
        isSpecified: Boolean
    ) {
        fragment.mDatabind.switchSpecifiedTime.setImageName(if (isSpecified) "switch_on.png" else "switch_off.png")
        fragment.mDatabind.tvTodoTime.isVisible = isSpecified
        // Choosing a specific time means not all day, so the two flags are always opposite.
        fragment.sharedVM.setAllDay(!isSpecified)
        fragment.hideTodoScheduleTimeFields()
    }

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

    private fun onThemeTextChanged(
        fragment: TodoTypeFragment,
        theme: String
    ) {
        fragment.mDatabind.btnClear.isGone = theme.isEmpty()
        val etTheme = fragment.mDatabind.etTheme
        // Writes only when the value differs, so echoing back text the user just typed does not
        // replace the field's content and cursor.
        if (etTheme.text.toString() != theme) {
            etTheme.setText(theme)
            // Puts the cursor at the end after a programmatic set.
            etTheme.setSelection(etTheme.text.length)
        }
    }

    private fun onPlaceTextChanged(
        fragment: TodoTypeFragment,
        place: String
    ) {
        if (fragment.mDatabind.etSelectPlace.text.toString() != place) {
            fragment.mDatabind.etSelectPlace.setText(place)
        }
    }

    private fun onDescriptionTextChanged(
        fragment: TodoTypeFragment,
        description: String
    ) {
        if (fragment.mDatabind.etDescription.text.toString() != description) {
            fragment.mDatabind.etDescription.setText(description)
        }
    }

    private fun onMeetingRoomLabelChanged(
        fragment: TodoTypeFragment,
        label: String
    ) {
        // An empty multi-select list means the single-room label drives the text. Otherwise the
        // text is cleared.
        if (fragment.sharedVM.selectedMeetingRooms.value.isEmpty()) {
            // 单选：设置文本
            val hint = fragment.getString(R.string.select_meeting_room)
            // An empty label falls back to the hint, and the hint is passed on so the color helper
            // can tell a placeholder from a real room.
            val displayText = label.ifEmpty { hint }
            fragment.mDatabind.tvSelectMeetingRoom.text = displayText
            updateSelectMeetingRoomTextColor(
                fragment.mDatabind.tvSelectMeetingRoom,
                displayText,
                hint,
                fragment.sharedVM.isSelectRoomAvailable.get()
            )
        } else {
            // 多选：由 selectedMeetingRooms 驱动 UI
            fragment.mDatabind.tvSelectMeetingRoom.text = ""
        }
    }

    private fun onSelectedRoomsChanged(
        fragment: TodoTypeFragment,
        rooms: List<NewScheduleShareViewModel.SelectedMeetingRoom>
    ) {
        // The primary room is synced from the list before rendering, so the list is drawn from the
        // updated primary room.
        fragment.syncPrimaryMeetingRoomFromList()
        fragment.renderMeetingRoomList()
    }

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

    private fun onDotColorChanged(
        fragment: TodoTypeFragment,
        color: Int
    ) {
        fragment.mDatabind.dotView.setDotColor(
            Color.parseColor(fragment.sharedVM.specificCalendar.value?.color ?: "#327EDC")
        )
    }

    private fun onCompanyColorChanged(
        fragment: TodoTypeFragment,
        fmtColor: String
    ) {
        fragment.mDatabind.tvMeetingCompany.setTagColor(fmtColor)
        fragment.renderMeetingRoomList()
    }

    private fun onNetFilesChanged(
        fragment: TodoTypeFragment,
        files: List<SelectScheduleFileBean>
    ) {
        fragment.scheduleNetFileAdapter.setList(files)
    }

    private fun onDateRangeChanged(
        range: Triple<Calendar, Calendar, List<*>>
    ) {
        // The triple holds start calendar, end calendar and an untyped list, in that order.
        val (startCalendar, endCalendar, list) = range
    }

    private fun onLocalMediaChanged(
        fragment: TodoTypeFragment,
        localMediaList: List<LocalMedia>
    ) {
        val list = ArrayList<SelectScheduleFileBean>()
        for (media in localMediaList) {
            // 优先使用压缩后的路径
            if (!TextUtils.isEmpty(media.compressPath)) {
                // One entry per media item, in input order.
                list.add(SelectScheduleFileBean(media.fileName, media.compressPath, media.mimeType))
            } else {
                list.add(SelectScheduleFileBean(media.fileName, media.realPath, media.mimeType))
            }
        }
        fragment.scheduleFileAdapter.setList(list)
    }

    private fun onContactsClicked(
        fragment: TodoTypeFragment,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        fragment.ProxyClick().selectContacts()
    }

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

    private fun onKnownMembersChanged(
        fragment: TodoTypeFragment,
        members: List<CalendarMember>
    ) {
        fragment.knownMemberAdapter.setList(members)
        // An empty list clears the count text instead of showing zero.
        if (members.isNotEmpty()) {
            fragment.mDatabind.tvKnownMemberCount.text =
                fragment.getString(R.string.total_member_count, members.size)
        } else {
            fragment.mDatabind.tvKnownMemberCount.text = ""
        }
    }

    private fun onRepeatTypeChanged(
        fragment: TodoTypeFragment,
        repeatType: Int
    ) {
        if (repeatType == 1) {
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
        // name, a comma, then the end time followed by the end suffix.
        val noEndTime = enumType != RepeatEnum.None.type && endTime.isNullOrEmpty()
        val text = fragment.getString(bean.repeatEnum.stringResId)
        fragment.mDatabind.tvRepeatTime.text =
            if (enumType != RepeatEnum.None.type && !noEndTime) {
                "$text, $endTime${fragment.getString(R.string.end)}"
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

    private fun onMeetingMembersChanged(
        fragment: TodoTypeFragment,
        members: List<CalendarMember>
    ) {
        // The adapter is refreshed first, and the count then mirrors the same list size.
        fragment.meetingMemberAdapter.setList(members)
        if (members.isNotEmpty()) {
            fragment.mDatabind.tvMemberCount.text =
                fragment.getString(R.string.total_member_count, members.size)
        } else {
            fragment.mDatabind.tvMemberCount.text = ""
        }
    }

    private fun createKnownMemberAdapter(): MeetingMemberAdapter {
        return MeetingMemberAdapter()
    }

    private fun createMeetingMemberAdapter(): MeetingMemberAdapter {
        return MeetingMemberAdapter()
    }

    private fun meetingRoomIdleToSelected(
        roomIdleResp: MeetingRoomIdleResp
    ): NewScheduleShareViewModel.SelectedMeetingRoom {
        // A blank tenant name in the response falls back to a lookup by tenant id.
        val tenantName = roomIdleResp.meetingRoomTenantName.ifBlank {
            com.android.steadywork.app.util.TenantUtil.getTenantNameById(roomIdleResp.tenantId)
        }
        // 颜色逻辑：主企业会议室用主企业颜色，卡片正式色；非主企业会议用灰色，卡片 99A1AF
        val fmtColor = if (roomIdleResp.isMyTenant) {
            com.android.steadywork.app.util.TenantUtil.getColorByTenantId(roomIdleResp.tenantId)
        } else {
            "#99A1AF"
        }
        return NewScheduleShareViewModel.SelectedMeetingRoom(
            isMyTenant = roomIdleResp.isMyTenant,
            roomId = roomIdleResp.roomId,
            roomTenantId = roomIdleResp.tenantId,
            name = roomIdleResp.name,
            tenantName = tenantName,
            fmtColor = fmtColor
        )
    }

    /**
     * Merges a new selection with the current one while keeping rooms that the visible list could
     * not show. Current rooms outside visibleRoomIds come first, then the incoming ones. Example:
     * current [id 1, id 5], visible {1, 2}, incoming [id 2] gives [id 5, id 2].
     */
    private fun mergeMeetingRoomsKeepingInvisible(
        currentSelected: List<NewScheduleShareViewModel.SelectedMeetingRoom>,
        incomingSelected: List<NewScheduleShareViewModel.SelectedMeetingRoom>,
        visibleRoomIds: Set<Int>
    ): List<NewScheduleShareViewModel.SelectedMeetingRoom> {
        // With no visible ids nothing can be told apart, so the incoming list is returned as is:
        // not deduplicated, and no current rooms are kept.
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
            // add returns false for a key already seen, so the first entry in merge order wins and
            // a retained room beats an incoming duplicate.
            if (seen.add(key)) {
                distinctMerged.add(room)
            }
        }
        return distinctMerged
    }

    private fun onStartDateSelected(
        fragment: TodoTypeFragment,
        start: Date,
        v: View
    ) {
        sharedVM.updateSelectStartCalendarTime(start)
        // 开始时间 >= 结束时间，修改结束时间为开始时间往后推30分钟
        if (sharedVM.selectStartCalendar.value!! >= sharedVM.selectEndCalendar.value!!) {
            // Clone so that adding 30 minutes does not shift the start calendar itself.
            val tempEndTime = (sharedVM.selectStartCalendar.value?.clone() as Calendar).apply {
                add(Calendar.MINUTE, 30)
            }
            sharedVM.setSelectEndCalendar(tempEndTime)
        }

        // 检测会议室可用状态
        checkSelectMeetingRoomState()
    }

    private fun onStartTimeSelected(
        fragment: TodoTypeFragment,
        start: Date,
        v: View
    ) {
        sharedVM.updateSelectStartCalendarTime(start)
        // 非自定义时长时，按所选时长推算结束时间；自定义时检查是否需要调整结束时间
        if (sharedVM.chooseDurationBean.durationEnum != DurationTime.CUSTOM) {
            val newStartTime = sharedVM.selectStartCalendar.value!!.clone() as Calendar
            if (sharedVM.chooseDurationBean.durationEnum.unit == TimeUnit.MINUTES) {
                newStartTime.add(Calendar.MINUTE, sharedVM.chooseDurationBean.durationEnum.duration)
                sharedVM.setSelectEndCalendar(newStartTime)
            } else if (sharedVM.chooseDurationBean.durationEnum.unit == TimeUnit.HOURS) {
                newStartTime.add(Calendar.HOUR, sharedVM.chooseDurationBean.durationEnum.duration)
                sharedVM.setSelectEndCalendar(newStartTime)
            }
        } else {
            // With a custom duration the end is kept unless it is not after the new start. In that
            // case it becomes start plus one hour.
            if (sharedVM.selectStartCalendar.value!! >= sharedVM.selectEndCalendar.value!!) {
                val newStartTime = sharedVM.selectStartCalendar.value!!.clone() as Calendar
                newStartTime.add(Calendar.HOUR, 1)
                sharedVM.setSelectEndCalendar(newStartTime)
            }

            // 检测会议室可用状态
            checkSelectMeetingRoomState()
        }
    }

}
