package com.android.steadywork.ui.fragment.calendar.type

import android.graphics.Color
import android.util.Log
import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.toTimeStampString
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.data.model.bean.RepeatScheduleBean
import com.android.steadywork.data.model.bean.calendar.CalendarBean
import com.android.steadywork.data.model.bean.calendar.MeetingRoomIdleResp
import com.android.steadywork.data.model.enums.DurationTime
import com.android.steadywork.data.model.enums.RepeatEnum
import com.android.steadywork.databinding.FragmentNewMeetingTypeBinding
import com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel
import com.android.steadywork.ui.fragment.calendar.updateSelectMeetingRoomTextColor
import me.hgj.jetpackmvvm.ext.util.toJson
import java.util.Calendar

class MeetingTypeFragment : BaseFragment<NewScheduleShareViewModel, FragmentNewMeetingTypeBinding>(),
    View.OnClickListener {

    /**
     * Every binder takes the fragment explicitly. Each one writes to its binding, its adapters or
     * sharedVM, and none of them keeps a reference to the fragment.
     */
    companion object {

        @JvmStatic
        private fun bindCalendar(fragment: MeetingTypeFragment, bean: CalendarBean?) {
            if (bean != null) {
                // The tenant tag is hidden only for a tenantId of 0 that is not another user's
                // default calendar. A subscribed default calendar is tagged with
                // subscribeTenantId; every other calendar is tagged with its own tenantId.
                if (bean.tenantId == 0 && !bean.isOtherDefaultCalendar) {
                    fragment.mDatabind.tagSelectCalendar.visibility = View.GONE
                } else if (bean.isOtherDefaultCalendar) {
                    fragment.mDatabind.tagSelectCalendar.visibility = View.VISIBLE
                    fragment.mDatabind.tagSelectCalendar.setTagText(
                        TenantUtil.getTenantNameById(
                            bean.subscribeTenantId,
                            true
                        )
                    )
                    fragment.mDatabind.tagSelectCalendar.setTagColor(
                        TenantUtil.getColorByTenantId(
                            bean.subscribeTenantId
                        )
                    )
                } else {
                    fragment.mDatabind.tagSelectCalendar.visibility = View.VISIBLE
                    fragment.mDatabind.tagSelectCalendar.setTagText(
                        TenantUtil.getTenantNameById(
                            bean.tenantId,
                            true
                        )
                    )
                    fragment.mDatabind.tagSelectCalendar.setTagColor(
                        TenantUtil.getColorByTenantId(
                            bean.tenantId
                        )
                    )
                }

                // Name rules: tenantId 0 with subscribeType 1 shows the localized "my calendar"
                // string. tenantId 0 on another user's default calendar shows calendarName plus
                // the name_calendar suffix. Anything else shows calendarName unchanged.
                val name = if (bean.tenantId == 0 && bean.subscribeType == 1) {
                    fragment.requireContext().getString(R.string.my_calendar)
                } else if (bean.tenantId == 0 && bean.isOtherDefaultCalendar) {
                    "${bean.calendarName}${fragment.requireContext().getString(R.string.name_calendar)}"
                } else {
                    bean.calendarName
                }
                fragment.mDatabind.tvCalendarName.text = name
                fragment.mDatabind.dotView.setDotColor(
                    Color.parseColor(bean.color.takeUnless { it.isNullOrEmpty() } ?: "#327edc")
                )
                // The shared view model takes the tenantId of the calendar being shown. A null
                // bean leaves both the views and the view model untouched.
                fragment.sharedVM.tenantId.set(bean.tenantId)
            }
        }

        @JvmStatic
        private fun bindTypeImage(fragment: MeetingTypeFragment, typeImageName: String) {
            fragment.mDatabind.ivTitleScheduleType.setImageName(typeImageName)
        }

        @JvmStatic
        private fun bindOrganizerName(fragment: MeetingTypeFragment, organizerName: String) {
            fragment.mDatabind.tvOrganizerName.text = organizerName
        }

        @JvmStatic
        private fun bindStartTime(fragment: MeetingTypeFragment, calendar: Calendar) {
            var startTime = DatetimeUtil.formatCalendarToDo(calendar, true, false)
            fragment.mDatabind.tvStartDate.text = startTime
            fragment.mDatabind.tvStartHourAndMinutes.text = calendar.time.toTimeStampString("HH:mm")
        }

        @JvmStatic
        private fun bindEndTime(fragment: MeetingTypeFragment, calendar: Calendar) {
            var endTime = DatetimeUtil.formatCalendarToDo(calendar, true, false)
            fragment.mDatabind.tvEndDate.text = endTime
            fragment.mDatabind.tvEndHourAndMinutes.text = calendar.time.toTimeStampString("HH:mm")
        }

        @JvmStatic
        private fun bindMemberList(fragment: MeetingTypeFragment, memberList: List<SteadyMemberBean>) {
            val meetingMemberAdapter = fragment.meetingMemberAdapter
            meetingMemberAdapter.setList(memberList)
            // An empty list clears the count text instead of showing a total of zero.
            if (memberList.isNotEmpty()) {
                fragment.mDatabind.tvMemberCount.text =
                    fragment.getString(R.string.total_member_count, memberList.size)
            } else {
                fragment.mDatabind.tvMemberCount.text = ""
            }
        }

        @JvmStatic
        private fun bindOrganizerCompany(fragment: MeetingTypeFragment, tenantId: Int) {
            fragment.mDatabind.tvOrganizerCompany.setTagText(
                TenantUtil.getTenantNameById(
                    tenantId, true
                ),
                true
            )
            fragment.mDatabind.tvOrganizerCompany.setTagColor(TenantUtil.getColorByTenantId(tenantId))
        }

        // 值为 1 时隐藏重复设置
        @JvmStatic
        private fun bindRepeatVisibility(fragment: MeetingTypeFragment, state: Int) {
            // Only hides the repeat row. Any other value leaves its visibility as it was, so a
            // hidden row is never shown again here.
            if (state == 1) {
                fragment.mDatabind.clRepeat.visibility = View.GONE
            }
        }

        @JvmStatic
        private fun bindRepeat(fragment: MeetingTypeFragment, scheduleRepeatItem: RepeatScheduleBean) {
            Log.e(fragment.TAG, "selectRepeat001 ${scheduleRepeatItem.toJson()}")
            scheduleRepeatItem.repeatEnum.let {
                var endTime = scheduleRepeatItem.endTime
                // A repeating schedule with a null or empty endTime counts as open-ended, so only
                // the repeat label is shown. With an end time the text reads as label, comma and
                // date plus the "end" string, e.g. "Weekly, 2024-05-01" followed by that suffix.
                var isForever = it.type != RepeatEnum.None.type && endTime.isNullOrEmpty()
                var repeatTime = fragment.getString(it.stringResId)
                fragment.mDatabind.tvRepeatTime.text = if (it.type != RepeatEnum.None.type && !isForever) {
                    "$repeatTime, $endTime${fragment.getString(R.string.end)}"
                } else {
                    repeatTime
                }
            }
        }

        @JvmStatic
        private fun bindIsBusy(fragment: MeetingTypeFragment, scheduleRepeatItem: Boolean) {
            fragment.mDatabind.ivIsBusy.setImageName(if (scheduleRepeatItem) "switch_on.png" else "switch_off.png")
        }

        @JvmStatic
        private fun bindDurationVisibility(fragment: MeetingTypeFragment, scheduleRepeatItem: Boolean) {
            // Exactly one of the duration row and the end-time row is visible after every path.
            // The duration row appears only when duration-match UI is enabled, the chosen duration
            // is not CUSTOM, and the flag is true.
            if (!fragment.sharedVM.shouldUseDurationMatchUi()) {
                fragment.mDatabind.clDuration.visibility = View.GONE
                fragment.mDatabind.clEndTime.visibility = View.VISIBLE
            } else {
                if (fragment.sharedVM.chooseDurationBean.durationEnum == DurationTime.CUSTOM) {
                    fragment.mDatabind.clDuration.visibility = View.GONE
                    fragment.mDatabind.clEndTime.visibility = View.VISIBLE
                } else {
                    if (scheduleRepeatItem) {
                        fragment.mDatabind.clEndTime.visibility = View.GONE
                        fragment.mDatabind.clDuration.visibility = View.VISIBLE
                    } else {
                        fragment.mDatabind.clEndTime.visibility = View.VISIBLE
                        fragment.mDatabind.clDuration.visibility = View.GONE
                    }
                }
            }
        }

        @JvmStatic
        private fun bindTitleArrow(fragment: MeetingTypeFragment, canSwitch: Boolean) {
            fragment.mDatabind.titleArrow1.visibility = if (canSwitch) View.VISIBLE else View.GONE
        }

        @JvmStatic
        private fun bindRoomAvailability(
            fragment: MeetingTypeFragment,
            selectedRoom: MeetingRoomIdleResp?,
        ) {
            // Only ever sets availability to true. A null room does not reset the flag to false.
            if (selectedRoom != null) {
                fragment.sharedVM.isSelectRoomAvailable.set(true)
            }
        }

        @JvmStatic
        private fun bindCreatorAvatar(fragment: MeetingTypeFragment, avatarUrl: String) {
            fragment.mDatabind.ivCreator.setImageHeaderUrl(avatarUrl)
        }

        @JvmStatic
        private fun bindNoticeText(fragment: MeetingTypeFragment, noticeTime: String) {
            // 提醒时间为空时显示默认的“15分钟前”
            if (noticeTime.isEmpty()) {
                fragment.mDatabind.tvNoticeTime.text =
                    fragment.getString(R.string.schedule_remind_fifteen_minutes)
            } else {
                fragment.mDatabind.tvNoticeTime.text = noticeTime
            }
        }

        @JvmStatic
        private fun bindThemeText(fragment: MeetingTypeFragment, themeText: String) {
            fragment.mDatabind.btnClear.visibility = if (themeText.isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // 检查文本是否与当前编辑框内容不同（避免不必要的更新）
            val currentText = fragment.mDatabind.etTheme.text.toString()
            if (currentText != themeText) {
                fragment.mDatabind.etTheme.setText(themeText)
                // 更新光标位置（确保光标在文本末尾）
                fragment.mDatabind.etTheme.setSelection(fragment.mDatabind.etTheme.text.length)
            }
        }

        @JvmStatic
        private fun bindKnownMemberList(fragment: MeetingTypeFragment, memberList: List<SteadyMemberBean>) {
            val knownMemberAdapter = fragment.knownMemberAdapter
            knownMemberAdapter.setList(memberList)
            if (memberList.isNotEmpty()) {
                // Follows the same rule as the main member list: an empty list shows no count text
                // at all.
                fragment.mDatabind.tvKnownMemberCount.text =  fragment.getString(R.string.total_member_count, memberList.size)
            } else {
                fragment.mDatabind.tvKnownMemberCount.text = ""
            }
        }

        @JvmStatic
        private fun bindPlaceText(fragment: MeetingTypeFragment, placeText: String) {
            val currentText = fragment.mDatabind.etSelectPlace.text.toString()
            // Skipping setText when the text is unchanged keeps the caret and any selection where
            // the user left them.
            if (currentText != placeText) {
                fragment.mDatabind.etSelectPlace.setText(placeText)
            }
        }

        @JvmStatic
        private fun bindDescriptionText(fragment: MeetingTypeFragment, descriptionText: String) {
            val currentText = fragment.mDatabind.etDescription.text.toString()
            // Same equality guard as the place field, so re-binding an equal value does not reset
            // the editor.
            if (currentText != descriptionText) {
                fragment.mDatabind.etDescription.setText(descriptionText)
            }
        }

        @JvmStatic
        private fun bindRoomText(fragment: MeetingTypeFragment, roomName: String) {
            // When at least one room is in selectedMeetingRooms, this single-room label is
            // blanked. Otherwise it shows roomName, or the "select meeting room" placeholder when
            // roomName is empty. The text color is chosen from the displayed text and the current
            // availability flag.
            if (fragment.sharedVM.selectedMeetingRooms.value.isEmpty()) {
                val selectMeetingRoom = fragment.getString(R.string.select_meeting_room)
                val display = if (roomName.isNotEmpty()) roomName else selectMeetingRoom
                fragment.mDatabind.tvSelectMeetingRoom.text = display
                updateSelectMeetingRoomTextColor(
                    fragment.mDatabind.tvSelectMeetingRoom,
                    display,
                    selectMeetingRoom,
                    fragment.sharedVM.isSelectRoomAvailable.get(),
                )
            } else {
                fragment.mDatabind.tvSelectMeetingRoom.text = ""
            }
        }

        @JvmStatic
        private fun onRoomsChanged(fragment: MeetingTypeFragment, rooms: List<MeetingRoomIdleResp>) {
            // The primary room is synced from the list before the list is rendered, on every
            // change to the rooms.
            fragment.syncPrimaryMeetingRoomFromList()
            fragment.renderMeetingRoomList()
        }

        @JvmStatic
        private fun onRoomFlagChanged(fragment: MeetingTypeFragment, isAvailable: Boolean) {
            // A change in availability only re-renders the room list. It does not touch the
            // primary room.
            fragment.renderMeetingRoomList()
        }

        @JvmStatic
        private fun bindAllowAddRoom(fragment: MeetingTypeFragment, allow: Boolean) {
            fragment.mDatabind.ivAllowAddMeetingRoom.setImageName(if (allow) "switch_on.png" else "switch_off.png")
        }

        @JvmStatic
        private fun bindMeetingCompany(fragment: MeetingTypeFragment, text: String) {
            // 已选会议室时隐藏公司标签
            if (fragment.sharedVM.selectedMeetingRooms.value.isNotEmpty()) {
                fragment.mDatabind.tvMeetingCompany.visibility = View.GONE
                return
            }

            // 未选会议室时按文本显示公司信息
            if (text.isNotEmpty()) {
                fragment.mDatabind.tvMeetingCompany.visibility = View.VISIBLE
                fragment.mDatabind.tvMeetingCompany.setTagText(text)
            } else {
                fragment.mDatabind.tvMeetingCompany.visibility = View.GONE
            }
        }

        @JvmStatic
        private fun bindCalendarColor(fragment: MeetingTypeFragment, color: Int) {
            // The dot color comes from specificCalendar, not from the color argument. Only a null
            // calendar or a null color falls back to #327EDC.
            val color = fragment.sharedVM.specificCalendar.value?.color ?: "#327EDC"
            fragment.mDatabind.dotView.setDotColor(Color.parseColor(color))
        }

        @JvmStatic
        private fun bindMeetingCompanyColor(fragment: MeetingTypeFragment, color: String) {
            fragment.mDatabind.tvMeetingCompany.setTagColor(color)
            // 颜色变化时重新渲染会议室列表
            fragment.renderMeetingRoomList()
        }

        @JvmStatic
        private fun bindScheduleFiles(
            fragment: MeetingTypeFragment,
            files: List<ScheduleNetFileBean>
        ) {
            fragment.scheduleNetFileAdapter.setList(files)
        }

        @JvmStatic
        private fun onUserStateChanged(
            fragment: MeetingTypeFragment,
            triple: Triple<Calendar, Calendar, List<MeetingRoomIdleResp>>
        ) {
            // Any change in start time, end time or room list triggers a recheck. The values in
            // the triple are not passed on.
            fragment.checkSelectUserState()
        }
    }
}
