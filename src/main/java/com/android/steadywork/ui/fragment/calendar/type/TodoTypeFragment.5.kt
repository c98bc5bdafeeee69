package com.android.steadywork.ui.fragment.calendar.type

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.syncFromCalendar
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.data.model.bean.UserInfo
import com.android.steadywork.data.model.bean.calendar.CalendarBean
import com.android.steadywork.data.model.bean.calendar.MeetingRoomIdleResp
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.databinding.FragmentNewTodoTypeBinding
import com.android.steadywork.ui.adapter.calendar.MeetingMemberAdapter
import com.android.steadywork.ui.adapter.calendar.ScheduleFileAdapter
import com.android.steadywork.ui.adapter.calendar.ScheduleNetFileAdapter
import com.android.steadywork.ui.adapter.calendar.SelectedMeetingRoomAdapter
import com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel
import com.android.steadywork.ui.fragment.calendar.updateSelectMeetingRoomTextColor
import com.android.steadywork.viewmodel.state.EmptyViewModel
import java.util.Calendar
import me.hgj.jetpackmvvm.ext.util.toJson
import picker.DateTimePicker

class TodoTypeFragment : BaseFragment<EmptyViewModel, FragmentNewTodoTypeBinding>(),
    View.OnClickListener {

    private val sharedVM: NewScheduleShareViewModel by activityViewModels()

    private var tvDay: TextView? = null

    private var tvTime: TextView? = null

    private var chooseTimeDialogIsStart: Boolean = false

    private var chooseTimeDialogDraftCalendar: Calendar? = null

    private var isChooseDay = false

    private val meetingMemberAdapter: MeetingMemberAdapter by lazy {
        MeetingMemberAdapter()
    }

    private val scheduleFileAdapter: ScheduleFileAdapter by lazy {
        ScheduleFileAdapter()
    }

    private val scheduleNetFileAdapter: ScheduleNetFileAdapter by lazy {
        ScheduleNetFileAdapter()
    }

    private var calendarBeanList: MutableList<CalendarBean> = mutableListOf()

    private var organizerBeanList: MutableList<CalendarBean> = mutableListOf()

    private fun meetingRoomIdleToSelected(resp: MeetingRoomIdleResp): NewScheduleShareViewModel.SelectedMeetingRoom {
        // A null status becomes 1 and a null name or code becomes "". Rooms from the picker are
        // never marked as the main room here.
        return NewScheduleShareViewModel.SelectedMeetingRoom(
            roomName = resp.roomName ?: "",
            companyName = TenantUtil.getTenantNameById(resp.tenantId, true),
            status = resp.status ?: 1,
            spaceTypeStr = resp.spaceTypeStr ?: "",
            savedSpaceCode = resp.savedSpaceCode ?: "",
            roomId = resp.roomId,
            isMainRoom = false,
        )
    }


    private fun syncPrimaryMeetingRoomFromList() {
        // The first room in the shared list is the primary one. With an empty or null list, the
        // single-room fields reset to "", 0L and status 1.
        val primary = sharedVM.selectedMeetingRooms.value?.firstOrNull()
        sharedVM.selectMeetingRoomResult.set(primary?.roomName ?: "")
        sharedVM.selectMeetingRoomSpaceCode.set(primary?.savedSpaceCode ?: "")
        sharedVM.selectMeetingRoomId.set(primary?.roomId ?: 0L)
        sharedVM.selectMeetingRoomStatus.set(primary?.status ?: 1)
    }

    private fun clearSelectedMeetingRooms() {
        // Clearing resets the room result to a range from now until endCalendar, then empties the
        // room list.
        sharedVM.updateSelectMeetingRoomResult(Pair(Calendar.getInstance(), endCalendar))
        sharedVM.setSelectedMeetingRooms(mutableListOf())
    }

    private fun parseMeetingRoomResult(
        intent: Intent
    ): List<NewScheduleShareViewModel.SelectedMeetingRoom> {
        val list = mutableListOf<NewScheduleShareViewModel.SelectedMeetingRoom>()
        // The list extra is read first. Items that are not MeetingRoomIdleResp are skipped, so a
        // list of other types gives an empty result.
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
        // The single-room extra is a fallback, read only when the list extra gave no usable rooms.
        // If both are missing, the result is empty.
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

    private fun parseVisibleMeetingRoomIds(intent: Intent): Set<Int> {
        // A missing extra gives an empty set, not null.
        return intent.getIntegerArrayListExtra("visibleMeetingRoomIds")?.toSet() ?: emptySet()
    }

    /**
     * 收起态只展示第 1 条；展开态展示全部。
     */
    private fun renderMeetingRoomList() {
        val all = sharedVM.selectedMeetingRooms.value
        // With two or more rooms and the list collapsed, only the first room is shown. One room is
        // always shown in full.
        val displayList = if (all.size > 1 && !sharedVM.meetingRoomExpanded.value) {
            all.take(1).toMutableList()
        } else {
            all.toMutableList()
        }
        selectedMeetingRoomAdapter.setList(displayList)
        mDatabind.tvSelectMeetingRoom.isVisible = all.isEmpty()
        if (all.isEmpty()) {
            val noSelectText = getString(R.string.select_meeting_room)
            mDatabind.tvSelectMeetingRoom.text = noSelectText
            updateSelectMeetingRoomTextColor(
                mDatabind.tvSelectMeetingRoom,
                noSelectText,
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

    private fun checkSelectMeetingRoomState() {
        // This also returns when the list is null, because null != false is true.
        if (sharedVM.selectedMeetingRooms.value?.isEmpty() != false) {
            return
        }
        if (calendarBeanList.isNotEmpty()) {
            loadSelectedCalendarState()
        }
        sharedVM.getMeetingRoomStatusByRoomIds(null)
    }

    private fun setDialogSwitchBg(isDay: Boolean, wheelPicker: DateTimePicker) {
        // With no draft yet, the dialog starts from the stored start or end time, chosen by
        // chooseTimeDialogIsStart.
        val draft = chooseTimeDialogDraftCalendar ?: (if (chooseTimeDialogIsStart) {
            sharedVM.selectStartCalendar.value
        } else {
            sharedVM.selectEndCalendar.value
        })
        if (isDay) {
            isChooseDay = true
            // Day mode enables the first three of the six picker fields. Time mode enables the
            // fourth and fifth. The sixth stays off in both modes.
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
     * 从选择日历界面回调
     */
    private val selectCalendarResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A missing or unreadable extra sets specificCalendar to null.
                result.data?.let { data ->
                    val calendarBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getParcelableExtra("calendarBean", CalendarBean::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        data.getParcelableExtra<CalendarBean>("calendarBean")
                    }
                    sharedVM.specificCalendar = calendarBean
                }
            }
        }

    /**
     * 从选择会议室界面回调
     */
    private val selectMeetingResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { data ->
                    val selected = parseMeetingRoomResult(data)
                    val visibleIds = parseVisibleMeetingRoomIds(data)
                    // An empty pick clears every selected room instead of merging, so rooms the
                    // picker did not show are dropped too.
                    if (selected.isEmpty()) {
                        clearSelectedMeetingRooms()
                    } else {
                        // The previous selection, the new picks and the ids the picker showed are
                        // all passed in. The merged result replaces the whole shared list.
                        val mergedList = mergeMeetingRoomsKeepingInvisible(
                            sharedVM.selectedMeetingRooms.value,
                            selected,
                            visibleIds
                        )
                        sharedVM.setSelectedMeetingRooms(mergedList.toMutableList())
                        (data.getSerializableExtra("selectTimePair"))?.let { obj ->
                            (obj as Pair<Calendar, Calendar>).let {
                                sharedVM.setSelectStartCalendar(it.first)
                                sharedVM.setSelectEndCalendar(it.second)
                                checkSelectMeetingRoomState()
                                sharedVM.allDay = false
                                hideTodoScheduleTimeFields()
                            }
                        }
                    }
                    // Both branches end here, so the primary-room fields and the list view always
                    // follow the updated shared list.
                    syncPrimaryMeetingRoomFromList()
                    renderMeetingRoomList()
                }

            }
        }

    /**
     * 从选择组织人界面回调
     */
    private val selectOrganizerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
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
                                // This filter runs before organizerId is overwritten below.
                                // Because of that order, it drops both the newly chosen organizer
                                // and the previous one. Moving it after the update would keep the
                                // old organizer as a member.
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

                            // A calendar is kept when the organizer owns it with subscribeRole 3
                            // or 4. It is also kept when subscribeType is 1 and the organizer
                            // appears in userInfoMap.
                            if ((calendar.userId == sharedVM.organizerId.get() && (calendar.subscribeRole == 3 || calendar.subscribeRole == 4)) || (calendar.subscribeType == 1 && hasAuth)) {
                                list.add(calendar)
                            }
                        }

                        organizerBeanList = list
                        // If no calendar matches, specificCalendar keeps its earlier value while
                        // organizerBeanList becomes empty.
                        if (organizerBeanList.isNotEmpty()) {
                            sharedVM.specificCalendar = organizerBeanList[0]
                        }

                        sharedVM.updateOrganizerName(contactUserBean.showName)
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
                        // The list passed here starts with the new organizer at index 0.
                        sharedVM.setMemberListExclusive(memberList, notifyUpdateList = true)
                    }

                    // The count is updated only when members exist. An empty member list leaves
                    // the label as it was.
                    if (meetingMemberAdapter.data.isNotEmpty()) {
                        mDatabind.tvMemberCount.isVisible = true
                        mDatabind.tvMemberCount.text = getString(
                            R.string.total_member_count, meetingMemberAdapter.data.size
                        )
                    }
                }


            }
        }

    private val selectedMeetingRoomAdapter: SelectedMeetingRoomAdapter by lazy {
        SelectedMeetingRoomAdapter()
    }

}
