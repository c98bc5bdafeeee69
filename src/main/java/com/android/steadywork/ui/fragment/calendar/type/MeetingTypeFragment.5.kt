package com.android.steadywork.ui.fragment.calendar.type

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.core.view.isGone
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.data.model.bean.calendar.CalendarBean
import com.android.steadywork.data.model.bean.calendar.MeetingRoomIdleResp
import com.android.steadywork.data.model.bean.calendar.SelectScheduleFileBean
import com.android.steadywork.data.model.enums.DurationTime
import com.android.steadywork.databinding.FragmentNewMeetingTypeBinding
import com.android.steadywork.ui.adapter.calendar.MeetingMemberAdapter
import com.android.steadywork.ui.adapter.calendar.ScheduleFileAdapter
import com.android.steadywork.ui.adapter.calendar.ScheduleNetFileAdapter
import com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel
import com.android.steadywork.ui.fragment.calendar.updateSelectMeetingRoomTextColor
import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.entity.LocalMedia
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class MeetingTypeFragment :
    BaseFragment<NewScheduleShareViewModel, FragmentNewMeetingTypeBinding>(),
    View.OnClickListener {

    private fun renderMeetingRoomList() {
        val allRooms = getSharedVM().selectedMeetingRooms.value
        // When collapsed, only the first room shows, and only if there is more than one. One room
        // always shows in full.
        val shown = if (allRooms.size > 1 && !getSharedVM().meetingRoomExpanded.value) {
            allRooms.take(1).toMutableList()
        } else {
            allRooms.toMutableList()
        }
        getSelectedMeetingRoomAdapter().setList(shown)
        // 有选中的则显示 rv，无则显示 hint（tv 是末尾 hint，用 gone/visible 互斥）
        mDatabind.tvSelectMeetingRoom.visibility =
            if (allRooms.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE
        if (allRooms.isEmpty()) {
            val hint = getString(R.string.select_meeting_room)
            mDatabind.tvSelectMeetingRoom.text = hint
            updateSelectMeetingRoomTextColor(
                mDatabind.tvSelectMeetingRoom, hint, hint,
                getSharedVM().isSelectRoomAvailable.get()
            )
        } else {
            // 多选时清空历史遗留的字符串 setText，避免覆盖 adapter
            mDatabind.tvSelectMeetingRoom.text = ""
            // The company line stays hidden once any room is selected.
            mDatabind.tvMeetingCompany.isGone = true
        }
        val hasMultiple = allRooms.size > 1
        // The expand row is needed only when collapsing would hide rooms.
        mDatabind.clMeetingRoomExpand.visibility =
            if (hasMultiple) android.view.View.VISIBLE else android.view.View.GONE
        mDatabind.ivMeetingRoomExpand.setImageName(
            if (getSharedVM().meetingRoomExpanded.value) "arrow_up_calendar.png"
            else "arrow_down_calendar.png"
        )
    }

    /**
     * 会议室接口 item → 统一选中项模型；租户名优先用 meetingRoomTenantName，为空时回退到 TenantUtil 按租户 id 取名。
     */
    private fun meetingRoomIdleToSelected(resp: MeetingRoomIdleResp): NewScheduleShareViewModel.SelectedMeetingRoom {
        // ifBlank also treats a whitespace-only name as missing.
        val resolvedTenantName = resp.meetingRoomTenantName.ifBlank {
            TenantUtil.getTenantNameById(resp.tenantId)
        }
        return NewScheduleShareViewModel.SelectedMeetingRoom(
            isMyTenant = resp.isMyTenant,
            roomId = resp.roomId,
            roomTenantId = resp.tenantId,
            roomName = resp.name,
            roomTenantName = resolvedTenantName,
            // 色条：自己租户用租户色，他人租户用固定灰
            tenantColorHex = if (resp.isMyTenant) TenantUtil.getColorByTenantId(resp.tenantId)
            else "#99A1AF"
        )
    }

    /**
     * 选会议室结果合并：
     *  - [existing] 当前已选会议室列表
     *  - [fromServer] 本次选择器返回的会议室
     *  - [visibleIds] 本次可见的会议室 id；为空时直接返回 [fromServer]
     *
     * existing 中 id ∈ visibleIds 的项由 [fromServer] 替换，其余（当前不可见的）保留；
     * 结果按 roomTenantId + roomId 去重。
     */
    private fun mergeMeetingRoomsKeepingInvisible(
        existing: List<NewScheduleShareViewModel.SelectedMeetingRoom>,
        fromServer: List<NewScheduleShareViewModel.SelectedMeetingRoom>,
        visibleIds: Set<Int>
    ): List<NewScheduleShareViewModel.SelectedMeetingRoom> {
        // With no visible ids the picker's result replaces the whole selection, and nothing
        // existing is kept.
        if (visibleIds.isEmpty()) return fromServer
        // Rooms are replaced by roomId alone, while duplicates are removed by tenant id plus room
        // id.
        val preserved = existing.filter { it.roomId !in visibleIds }
        val merged = preserved + fromServer
        // distinctBy keeps the first item per key, and preserved rooms come before fromServer, so
        // a preserved room wins over a returned one with the same tenant id and room id. E.g.
        // existing [(t1,5), (t2,7)], visibleIds {5}, fromServer [(t1,9)] gives [(t2,7), (t1,9)].
        return merged.distinctBy { "${it.roomTenantId}_${it.roomId}" }
    }

    private fun onSelectMeetingResult(result: androidx.activity.result.ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                val incomingList = parseMeetingRoomResult(data)
                val visibleIds = parseVisibleMeetingRoomIds(data)
                // An empty result clears the selection, and any time pair sent with it is ignored.
                if (incomingList.isEmpty()) {
                    clearSelectedMeetingRooms()
                } else {
                    // 保留本次不可见的会议室，其余用选择器的新结果
                    val existing = getSharedVM().selectedMeetingRooms.value
                    getSharedVM().setSelectedMeetingRooms(
                        mergeMeetingRoomsKeepingInvisible(
                            existing, incomingList, visibleIds
                        ).toMutableList()
                    )
                    // The time pair is applied only when rooms came back. The cast assumes the
                    // picker put a Pair of two Calendars here.
                    val time = data.getSerializableExtra("selectTimePair")
                    if (time != null) {
                        val pair = time as Pair<Calendar, Calendar>
                        // 选会议室时间改变 ，需要更新建日程时间
                        getSharedVM().setSelectStartCalendar(pair.first)
                        getSharedVM().setSelectEndCalendar(pair.second)
                        checkSelectMeetingRoomState()
                        // A picked room slot has a fixed start and end, so the schedule leaves
                        // all-day mode and shows the end time instead of the duration row.
                        getSharedVM().setAllDay(false)
                        mDatabind.clEndTime.visibility = android.view.View.VISIBLE
                        mDatabind.clDuration.visibility = android.view.View.GONE
                    }
                }

                // 维持主会议室指向列表第一个
                syncPrimaryMeetingRoomFromList()
                renderMeetingRoomList()
            }
        }
    }

    /**
     * 解析选会议室返回的会议室集合：优先读 `selectMeetingRoomList`（多选），
     * 没有时读 `selectMeetingRoom`（单选），都没有就返回空。
     * - 多选：返回完整列表。
     * - 单选：包成 1 元素列表返回，调用方统一走多选路径，避免分支。
     */
    private fun parseMeetingRoomResult(data: Intent): List<NewScheduleShareViewModel.SelectedMeetingRoom> {
        val result = mutableListOf<NewScheduleShareViewModel.SelectedMeetingRoom>()
        // The typed overload is used on API 33 and above; older releases need the deprecated call
        // and a safe cast.
        val multi = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            data.getSerializableExtra("selectMeetingRoomList", java.util.ArrayList::class.java)
        } else {
            @Suppress("DEPRECATION")
            data.getSerializableExtra("selectMeetingRoomList") as? java.util.ArrayList<*>
        }
        // Items that are not MeetingRoomIdleResp are dropped without notice.
        multi?.forEach { item ->
            (item as? MeetingRoomIdleResp)?.let { result.add(meetingRoomIdleToSelected(it)) }
        }
        // The single-room extra is read only when the list gave nothing, including when the list
        // was present but held no usable items.
        if (result.isEmpty()) {
            val single = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data.getSerializableExtra("selectMeetingRoom", MeetingRoomIdleResp::class.java)
            } else {
                @Suppress("DEPRECATION")
                data.getSerializableExtra("selectMeetingRoom") as? MeetingRoomIdleResp
            }
            single?.let { result.add(meetingRoomIdleToSelected(it)) }
        }
        return result
    }

    /**
     * 解析结果里的 `visibleMeetingRoomIds`：本次对当前用户可见的会议室 id。
     * 用于 [mergeMeetingRoomsKeepingInvisible] 判定 existing 里哪些该被替换 / 哪些该保留。
     */
    private fun parseVisibleMeetingRoomIds(data: Intent): Set<Int> {
        // A missing extra yields an empty set, which makes the merge discard every existing room.
        return data.getIntegerArrayListExtra("visibleMeetingRoomIds")?.toSet() ?: emptySet()
    }

    private fun handleSelectedMedia(localMediaList: List<LocalMedia>) {
        // 处理最终使用的地址（压缩地址优先）
        val localMedia = localMediaList.map { localMedia ->
            if (!localMedia.compressPath.isNullOrEmpty())
                SelectScheduleFileBean(localMedia.fileName, localMedia.compressPath, localMedia.mimeType)
            else
                SelectScheduleFileBean(localMedia.fileName, localMedia.realPath, localMedia.mimeType)
        }.toMutableList()
        // setList replaces the files already listed instead of adding to them.
        getScheduleFileAdapter().setList(localMedia)
    }

    private fun createKnownMemberAdapter(): MeetingMemberAdapter {
        return MeetingMemberAdapter()
    }

    private fun createMeetingMemberAdapter(): MeetingMemberAdapter {
        return MeetingMemberAdapter()
    }

    private fun onEndTimePickedBack1HourAlt(date: Date, view: android.view.View) {
        getSharedVM().updateSelectEndCalendarTime(date)
        val endTimeing =
            (getSharedVM().selectStartCalendar.value.compareTo(getSharedVM().selectEndCalendar.value))
        // Equal times count as a clash, so an end picked at 9:00 with a start of 9:00 moves the
        // start to 8:00.
        if (endTimeing >= 0) {   // 开始时间不早于结束时间时，开始时间回退到结束前 1 小时
            // The clone leaves the end Calendar unchanged while the new start is derived from it.
            val clone = getSharedVM().selectEndCalendar.value.clone() as Calendar
            clone.add(Calendar.HOUR, -1)
            getSharedVM().setSelectStartCalendar(clone)
        }
        checkSelectMeetingRoomState()
    }

    private fun createScheduleFileAdapter(): ScheduleFileAdapter {
        // 文件
        return ScheduleFileAdapter()
    }

    private fun createScheduleNetFileAdapter(): ScheduleNetFileAdapter {
        // 文件
        return ScheduleNetFileAdapter()
    }

    private fun onStartTimePickedByDuration(date: Date, view: View) {
        getSharedVM().updateSelectStartCalendarTime(date)
        // The end is start plus the preset duration, e.g. 10:00 with 30 minutes gives 10:30. A
        // unit other than minutes or hours leaves the end unchanged.
        if (getSharedVM().chooseDurationBean.durationEnum != DurationTime.CUSTOM) {    // 非自定义时长
            // The clone keeps the shared start Calendar from being changed in place by add.
            val clone = getSharedVM().selectStartCalendar.value.clone() as Calendar
            if (getSharedVM().chooseDurationBean.durationEnum.unit == TimeUnit.MINUTES) {
                clone.add(
                    Calendar.MINUTE,
                    getSharedVM().chooseDurationBean.durationEnum.duration
                )
                getSharedVM().setSelectEndCalendar(clone)
            } else if (getSharedVM().chooseDurationBean.durationEnum.unit == TimeUnit.HOURS) {
                clone.add(
                    Calendar.HOUR,
                    getSharedVM().chooseDurationBean.durationEnum.duration
                )
                getSharedVM().setSelectEndCalendar(clone)
            }
            // The fixed-duration path returns before checkSelectMeetingRoomState, unlike the
            // custom path and onStartTimePickedByDurationBranching.
            return
        } else {
            val endTimeing =
                (getSharedVM().selectStartCalendar.value.compareTo(getSharedVM().selectEndCalendar.value))
            // Equal times count as a clash, so the end moves to one hour after the start, e.g.
            // 10:00/10:00 becomes 10:00/11:00.
            if (endTimeing >= 0) {
                val clone = getSharedVM().selectStartCalendar.value.clone() as Calendar
                clone.add(Calendar.HOUR, 1)
                getSharedVM().setSelectEndCalendar(clone)
            }
        }
        checkSelectMeetingRoomState()
    }

    private fun onStartTimePicked30Min(date: Date, view: View) {
        getSharedVM().updateSelectStartCalendarTime(date)
        val endTimeing =
            (getSharedVM().selectStartCalendar.value.compareTo(getSharedVM().selectEndCalendar.value))
        // A start of 14:00 against an end of 13:45 moves the end to 14:30.
        if (endTimeing >= 0) {   // 开始时间不早于结束时间时，结束时间顺延 30 分钟
            val clone = getSharedVM().selectStartCalendar.value.clone() as Calendar
            clone.add(Calendar.MINUTE, 30)
            getSharedVM().setSelectEndCalendar(clone)
        }
        checkSelectMeetingRoomState()
    }

    private fun onStartTimePickedByDurationBranching(date: Date, view: View) {
        getSharedVM().updateSelectStartCalendarTime(date)
        // With a fixed duration the end always follows the new start, even when it was already
        // later.
        if (getSharedVM().chooseDurationBean.durationEnum != DurationTime.CUSTOM) {    // 非自定义时长
            val clone = getSharedVM().selectStartCalendar.value.clone() as Calendar
            if (getSharedVM().chooseDurationBean.durationEnum.unit == TimeUnit.MINUTES) {
                clone.add(
                    Calendar.MINUTE,
                    getSharedVM().chooseDurationBean.durationEnum.duration
                )
                getSharedVM().setSelectEndCalendar(clone)
            } else if (getSharedVM().chooseDurationBean.durationEnum.unit == TimeUnit.HOURS) {
                clone.add(
                    Calendar.HOUR,
                    getSharedVM().chooseDurationBean.durationEnum.duration
                )
                getSharedVM().setSelectEndCalendar(clone)
            }
        } else {
            val endTimeing =
                (getSharedVM().selectStartCalendar.value.compareTo(getSharedVM().selectEndCalendar.value))
            if (endTimeing >= 0) {   // 开始时间不早于结束时间时，结束时间顺延 1 小时
                val clone = getSharedVM().selectStartCalendar.value.clone() as Calendar
                clone.add(Calendar.HOUR, 1)
                getSharedVM().setSelectEndCalendar(clone)
            }
        }
        checkSelectMeetingRoomState()
    }

    private fun onAddContactsItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: android.view.View,
        position: Int
    ) {
        // 跳转到联系人选择页
        ProxyClick().selectContacts()
    }

    private fun onEndTimePickedBack1Hour(date: Date, view: android.view.View) {
        getSharedVM().updateSelectEndCalendarTime(date)
        val endTimeing =
            (getSharedVM().selectStartCalendar.value.compareTo(getSharedVM().selectEndCalendar.value))
        if (endTimeing >= 0) {   // 开始时间不早于结束时间时，开始时间回退到结束前 1 小时
            val clone = getSharedVM().selectEndCalendar.value.clone() as Calendar
            clone.add(Calendar.HOUR, -1)
            getSharedVM().setSelectStartCalendar(clone)
        }
        checkSelectMeetingRoomState()
    }

    private fun onEndTimePickedBack1HourAlt2(date: Date, view: android.view.View) {
        getSharedVM().updateSelectEndCalendarTime(date)
        val endTimeing =
            (getSharedVM().selectStartCalendar.value.compareTo(getSharedVM().selectEndCalendar.value))
        if (endTimeing >= 0) {   // 开始时间不早于结束时间时，开始时间回退到结束前 1 小时
            val clone = getSharedVM().selectEndCalendar.value.clone() as Calendar
            clone.add(Calendar.HOUR, -1)
            getSharedVM().setSelectStartCalendar(clone)
        }
        checkSelectMeetingRoomState()
    }

    private fun onSelectCalendarResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let {
                val calendarBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableExtra("calendarBean", CalendarBean::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelableExtra<CalendarBean>("calendarBean")
                }
                // If the extra is missing, specificCalendar is set to null and the earlier value
                // is lost.
                getSharedVM().specificCalendar = calendarBean
            }
        }
    }
}
