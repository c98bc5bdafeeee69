/*
 * Runs the meeting form inside a parent schedule screen. A view model scoped to the parent holds
 * the form state, and companion bind functions registered in initView copy each observed value
 * into the layout. User actions go through ProxyClick, which opens pickers and other pages. Their
 * results return through activity result launchers or the shared selectUserList event and are
 * written back into the view model, and time, room and member changes rerun the room and people
 * busy checks. On submit, local images and videos are size-checked and uploaded (plainly when
 * small, in merged chunks above 5 MB), and when every local file has a response submit2 sends
 * either updateSchedule or newSchedule.
 */
package com.android.steadywork.ui.fragment.calendar.type

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.data.model.bean.calendar.CalendarFestivalTypeModelListBaseResp
import com.android.steadywork.data.model.bean.calendar.CreateNewScheduleReq
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailFileBean
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.data.model.bean.contact.SelectedUserBean
import com.android.steadywork.data.model.bean.resp.UploadFileResp
import com.android.steadywork.data.model.bean.subscription.BusyListReq
import com.android.steadywork.data.model.bean.subscription.StartAndEndTimeReq
import com.android.steadywork.data.model.bean.upload.BigFileUploadBean
import com.android.steadywork.databinding.FragmentNewMeetingTypeBinding
import com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel
import com.android.steadywork.ui.fragment.calendar.OrganizerCalendarMode
import com.android.steadywork.ui.fragment.calendar.ScheduleFormCalendarOrganizerCoordinator
import com.android.steadywork.viewmodel.request.RequestCalendarViewModel
import com.android.steadywork.viewmodel.request.RequestFileUploadViewModel
import com.android.steadywork.viewmodel.request.RequestScheduleViewModel
import com.im.imsdk.utils.MD5Utils
import com.tencent.qcloud.tuicore.util.FileUtil as TUIFileUtil
import com.tencent.qcloud.tuikit.tuichat.TUIChatService
import com.tencent.qcloud.tuikit.tuichat.component.file.FileViewActivity
import com.bigkoo.pickerview.view.TimePickerView
import java.io.File
import java.util.Calendar
import androidx.core.view.isVisible
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.data.model.bean.calendar.BusyListBean
import com.android.steadywork.data.model.bean.calendar.BusyMeetingRoomBean
import com.android.steadywork.data.model.bean.calendar.MeetingScheduleSaveResp
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.enums.UploadResourceType
import com.android.steadywork.ui.fragment.calendar.formatMeetingRoomErrorToast
import com.im.imsdk.utils.ToastUtils
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.state.ResultState
import android.annotation.SuppressLint
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.util.ExoPlayerEngine
import com.android.steadywork.app.util.GlideEngine
import com.android.steadywork.app.util.SelectPicUtil
import com.android.steadywork.data.model.bean.calendar.FileType
import com.android.steadywork.data.model.bean.calendar.ScheduleUnitDetailFileBean
import com.android.steadywork.data.model.enums.RemindEnum
import com.android.steadywork.ui.adapter.calendar.MeetingMemberAdapter
import com.android.steadywork.ui.adapter.calendar.ScheduleFileAdapter
import com.android.steadywork.ui.adapter.calendar.ScheduleNetFileAdapter
import com.android.steadywork.ui.adapter.calendar.SelectedMeetingRoomAdapter
import com.android.steadywork.ui.adapter.me.CommonDivider
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import android.graphics.Color
import com.android.steadywork.app.ext.toTimeStampString
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.data.model.bean.RepeatScheduleBean
import com.android.steadywork.data.model.bean.calendar.CalendarBean
import com.android.steadywork.data.model.bean.calendar.MeetingRoomIdleResp
import com.android.steadywork.data.model.enums.DurationTime
import com.android.steadywork.data.model.enums.RepeatEnum
import com.android.steadywork.ui.fragment.calendar.updateSelectMeetingRoomTextColor
import me.hgj.jetpackmvvm.ext.util.toJson
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.core.view.isGone
import com.android.steadywork.data.model.bean.calendar.SelectScheduleFileBean
import com.chad.library.adapter.base.BaseQuickAdapter
import java.util.Date
import java.util.concurrent.TimeUnit
import android.view.Gravity
import android.widget.FrameLayout
import com.android.steadywork.app.ext.setPickerDate
import com.android.steadywork.app.ext.syncFromCalendar
import com.android.steadywork.app.util.ScheduleTimezoneUtil
import com.android.steadywork.data.model.enums.ApplicationType
import me.hgj.jetpackmvvm.ext.util.getScreenWidth
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.WheelTime
import app.util.MainThreadRunner
import com.android.steadywork.app.ext.showCommonAlertDialog
import com.android.steadywork.app.util.FileCutUtil
import com.android.steadywork.app.util.ToastUtil
import com.blankj.utilcode.util.GsonUtils
import kotlin.math.abs
import com.android.steadywork.app.appViewModel
import com.android.steadywork.data.model.bean.calendar.CreateableScheduleTypes
import me.hgj.jetpackmvvm.ext.observe
import java.util.HashMap
import android.text.TextUtils
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.result.ActivityResultLauncher
import com.android.steadywork.BuildConfig
import com.android.steadywork.app.ext.showDurationDialog
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.data.model.bean.RemindTimeBean
import com.android.steadywork.data.model.bean.contact.SelectedContactsBean
import com.android.steadywork.data.model.enums.FriendFragmentType
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.fragment.calendar.ScheduleMeetingSettingFragment
import com.android.steadywork.ui.fragment.calendar.ScheduleSelectCalendarFragment
import com.android.steadywork.ui.fragment.friend.schedule.ScheduleSelectUserFragment
import java.util.ArrayList
import com.android.steadywork.app.ext.showChooseRemindTimeDialog
import com.android.steadywork.app.ext.showChooseRepeatDialog
import com.android.steadywork.app.ext.showSelectPicture
import com.android.steadywork.app.ext.selectScheduleTypeDialog
import com.android.steadywork.app.util.FileUtil
import com.android.steadywork.ui.fragment.calendar.DragFragment
import com.android.steadywork.ui.fragment.calendar.QuickSelectMeetingFragment
import com.android.steadywork.ui.fragment.calendar.ScheduleSelectOrganizerFragment
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType

/**
 * Meeting form fragment; it implements View.OnClickListener only for the four start and end date
 * and time labels that initView wires to onClick, while every other tap goes through ProxyClick
 * bound in the layout.
 */
class MeetingTypeFragment: BaseFragment<NewScheduleShareViewModel, FragmentNewMeetingTypeBinding>(), View.OnClickListener{
    companion object {
        /**
         * Puts the schedule to edit under the "data" key; without it getData treats the form as
         * new and seeds the 15-minute reminder. Arguments are always set, even when empty, so
         * getData always gets past its null check.
         */
        fun newInstance(data: ScheduleDetailResp? = null): MeetingTypeFragment {
            val args = Bundle()
            if (data != null) {
                args.putSerializable("data", data)
            }
            val fragment = MeetingTypeFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Shows the chosen calendar. The tenant tag is hidden for a calendar with tenantId 0 that
         * is not another user's default, shows the subscribed tenant for another's default
         * calendar, and shows the calendar's own tenant otherwise. A null bean leaves every view
         * unchanged. It also stores the calendar's tenantId in sharedVM.tenantId, which every busy
         * query and upload request in this fragment reads, so changing calendar changes the tenant
         * those requests use.
         */
        @JvmStatic
        private fun bindCalendar(fragment: MeetingTypeFragment, bean: CalendarBean?) {
            if (bean != null) {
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

                // Name choice: tenantId 0 with subscribeType 1 shows the my_calendar string,
                // tenantId 0 on another's default calendar appends the name_calendar suffix to
                // calendarName, and any other calendar shows calendarName unchanged.
                val name = if (bean.tenantId == 0 && bean.subscribeType == 1) {
                    fragment.requireContext().getString(R.string.my_calendar)
                } else if (bean.tenantId == 0 && bean.isOtherDefaultCalendar) {
                    "${bean.calendarName}${fragment.requireContext().getString(R.string.name_calendar)}"
                } else {
                    bean.calendarName
                }
                fragment.mDatabind.tvCalendarName.text = name
                // A null or empty color falls back to #327edc before parsing, so the dot always
                // gets a color.
                fragment.mDatabind.dotView.setDotColor(
                    Color.parseColor(bean.color.takeUnless { it.isNullOrEmpty() } ?: "#327edc")
                )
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

        /**
         * Start and end rows use the same layout: the date text from
         * DatetimeUtil.formatCalendarToDo and the time as HH:mm, for example 14:05.
         */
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

        /**
         * Refills the member strip from the observed list; the count text uses total_member_count
         * with the list size and is blanked, not hidden, for an empty list.
         */
        @JvmStatic
        private fun bindMemberList(fragment: MeetingTypeFragment, memberList: List<ContactUserBean>) {
            val meetingMemberAdapter = fragment.meetingMemberAdapter
            meetingMemberAdapter.setList(memberList)
            if (memberList.isNotEmpty()) {
                fragment.mDatabind.tvMemberCount.text =
                    fragment.getString(R.string.total_member_count, memberList.size)
            } else {
                fragment.mDatabind.tvMemberCount.text = ""
            }
        }

        /**
         * Organizer company tag; the tenant name and the tenant color are both looked up from the
         * same tenant id.
         */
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
        private fun bindRepeatVisibility(fragment: MeetingTypeFragment, scope: Int) {
            // Only hides the repeat row; another scope value never makes it visible again here, so
            // the row stays hidden until the view is rebuilt or collapse shows it.
            if (scope == 1) {
                fragment.mDatabind.clRepeat.visibility = View.GONE
            }
        }

        /**
         * Observed on selectRepeatBean, so it runs when the form loads and again each time
         * selectRepeat stores the dialog's choice.
         */
        @JvmStatic
        private fun bindRepeat(fragment: MeetingTypeFragment, scheduleRepeatItem: RepeatScheduleBean) {
            Log.e(fragment.TAG, "selectRepeat001 ${scheduleRepeatItem.toJson()}")
            scheduleRepeatItem.repeatEnum.let {
                var endTime = scheduleRepeatItem.endTime
                // A repeating schedule with a null or empty endTime counts as open-ended, so only
                // the repeat label is shown. With an end time the text reads as label, comma and
                // the date in repeat_ends_on, e.g. "Weekly, ends 2024-05-01".
                var isForever = it.type != RepeatEnum.None.type && endTime.isNullOrEmpty()
                var repeatTime = fragment.getString(it.stringResId)
                fragment.mDatabind.tvRepeatTime.text = if (it.type != RepeatEnum.None.type && !isForever) {
                    "$repeatTime, ${fragment.getString(R.string.repeat_ends_on, endTime)}"
                } else {
                    repeatTime
                }
            }
        }

        /**
         * Busy switch image; selectBusyState flips the value that feeds this binder.
         */
        @JvmStatic
        private fun bindIsBusy(fragment: MeetingTypeFragment, isBusy: Boolean) {
            fragment.mDatabind.ivIsBusy.setImageName(if (isBusy) "switch_on.png" else "switch_off.png")
        }

        /**
         * Chooses between the duration row and the end-time row. When the view model says not to
         * use the duration UI, or the chosen duration is CUSTOM, the end-time row shows; otherwise
         * the duration row shows only while haveMatchDuration is true. Every branch sets both
         * rows, so exactly one of them is visible after each call.
         */
        @JvmStatic
        private fun bindDurationVisibility(fragment: MeetingTypeFragment, haveMatchDuration: Boolean) {
            if (!fragment.sharedVM.shouldUseDurationMatchUi()) {
                fragment.mDatabind.clDuration.visibility = View.GONE
                fragment.mDatabind.clEndTime.visibility = View.VISIBLE
            } else {
                if (fragment.sharedVM.chooseDurationBean.durationEnum == DurationTime.CUSTOM) {
                    fragment.mDatabind.clDuration.visibility = View.GONE
                    fragment.mDatabind.clEndTime.visibility = View.VISIBLE
                } else {
                    if (haveMatchDuration) {
                        fragment.mDatabind.clEndTime.visibility = View.GONE
                        fragment.mDatabind.clDuration.visibility = View.VISIBLE
                    } else {
                        fragment.mDatabind.clEndTime.visibility = View.VISIBLE
                        fragment.mDatabind.clDuration.visibility = View.GONE
                    }
                }
            }
        }

        /**
         * Arrow beside the type title; selectScheduleType returns early when showTypeArrow is
         * false, so the arrow and the type switch follow the same flag.
         */
        @JvmStatic
        private fun bindTitleArrow(fragment: MeetingTypeFragment, canSwitch: Boolean) {
            fragment.mDatabind.titleArrow1.visibility = if (canSwitch) View.VISIBLE else View.GONE
        }

        /**
         * Only ever sets availability to true when an idle response is present; a null value
         * leaves the flag as it was, and updateRoomBusyState is where it becomes false.
         */
        @JvmStatic
        private fun bindRoomAvailability(
            fragment: MeetingTypeFragment,
            selectedRoom: MeetingRoomIdleResp?,
        ) {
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

        /**
         * The clear button shows only while the theme has text.
         */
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

        /**
         * Same as bindMemberList but for the known members, which submit2 sends as
         * scheduleFollowerList.
         */
        @JvmStatic
        private fun bindKnownMemberList(fragment: MeetingTypeFragment, memberList: List<ContactUserBean>) {
            val knownMemberAdapter = fragment.knownMemberAdapter
            knownMemberAdapter.setList(memberList)
            if (memberList.isNotEmpty()) {
                fragment.mDatabind.tvKnownMemberCount.text =  fragment.getString(R.string.total_member_count, memberList.size)
            } else {
                fragment.mDatabind.tvKnownMemberCount.text = ""
            }
        }

        /**
         * The comparison matters: the etSelectPlace watcher calls updatePlace on every edit, which
         * feeds place back into this binder, and an unconditional setText would reset the cursor
         * and fire the watcher again.
         */
        @JvmStatic
        private fun bindPlaceText(fragment: MeetingTypeFragment, placeText: String) {
            val currentText = fragment.mDatabind.etSelectPlace.text.toString()
            if (currentText != placeText) {
                fragment.mDatabind.etSelectPlace.setText(placeText)
            }
        }

        /**
         * Same guard as bindPlaceText, for the description field and its watcher.
         */
        @JvmStatic
        private fun bindDescriptionText(fragment: MeetingTypeFragment, descriptionText: String) {
            val currentText = fragment.mDatabind.etDescription.text.toString()
            if (currentText != descriptionText) {
                fragment.mDatabind.etDescription.setText(descriptionText)
            }
        }

        /**
         * The single-room text is used only when no room list exists: it shows the room name or
         * the select_meeting_room hint, colored by isSelectRoomAvailable, for example the occupied
         * text that updateRoomBusyState writes. Once rooms are selected the list adapter shows
         * them and this text is blanked.
         */
        @JvmStatic
        private fun bindRoomText(fragment: MeetingTypeFragment, roomName: String) {
            if (fragment.sharedVM.selectedMeetingRooms.value.isEmpty()) {
                val selectMeetingRoom = fragment.getString(R.string.select_meeting_room)
                val display = if (roomName.isNotEmpty()) roomName else selectMeetingRoom
                fragment.mDatabind.tvSelectMeetingRoom.text = display
                fragment.mDatabind.tvSelectMeetingRoom.updateSelectMeetingRoomTextColor(
                    display,
                    selectMeetingRoom,
                    fragment.sharedVM.isSelectRoomAvailable.get(),
                )
            } else {
                fragment.mDatabind.tvSelectMeetingRoom.text = ""
            }
        }

        /**
         * Any change to the room list first mirrors its first entry into the single-room fields of
         * the shared model, then redraws the list.
         */
        @JvmStatic
        private fun onRoomsChanged(fragment: MeetingTypeFragment, rooms: List<NewScheduleShareViewModel.SelectedMeetingRoom>) {
            fragment.syncPrimaryMeetingRoomFromList()
            fragment.renderMeetingRoomList()
        }

        /**
         * Runs when meetingRoomExpanded changes; the redraw switches between showing one room and
         * all of them.
         */
        @JvmStatic
        private fun onRoomFlagChanged(fragment: MeetingTypeFragment, isAvailable: Boolean) {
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

        /**
         * The dot color is read from the selected calendar's color string, with #327EDC when no
         * calendar is selected or its color is null.
         */
        @JvmStatic
        private fun bindCalendarColor(fragment: MeetingTypeFragment, color: Int) {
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
            files: List<ScheduleDetailFileBean>
        ) {
            fragment.scheduleNetFileAdapter.setList(files)
        }

        /**
         * Any change to the start, end or member triple reruns the people busy check with the
         * current range.
         */
        @JvmStatic
        private fun onUserStateChanged(
            fragment: MeetingTypeFragment,
            triple: Triple<Calendar?, Calendar?, List<ContactUserBean>?>
        ) {
            fragment.checkSelectUserState()
        }
}
    /**
     * Schedule being edited, read from the arguments in getData; null means a new meeting. Copy
     * mode is carried separately in sharedVM.isCopyMode and changes how several paths treat
     * editData.
     */
    private var editData : ScheduleDetailResp? = null
    /**
     * Collapse state of the optional rows toggled by collapse; false means expanded.
     */
    private var isCollapse : Boolean = false

    /**
     * Scoped to the parent fragment, so every child the parent hosts through replaceChildFragment
     * reads and writes the same form state.
     */
    private val sharedVM: NewScheduleShareViewModel by viewModels({ requireParentFragment() })
    /**
     * Kept so onDestroy can remove it from the shared selectUserList event.
     */
    private var selectUserListObserver: Observer<SelectedUserBean?>? = null

    /**
     * tvTime, tvDay and isChooseDay belong to the open date-time dialog; isChooseDay tells the
     * wheel listener whether to update the date label or the time label.
     */
    private var tvTime : TextView? = null
    private var tvDay : TextView? = null
    private var isChooseDay:Boolean = true
    /**
     * Which calendar the open dialog edits and the wheel value picked so far; setDialogSwitchBg
     * resyncs the wheels from the draft, so switching between the date and time tabs keeps an
     * unconfirmed pick.
     */
    private var chooseTimeDialogIsStart = true
    private var chooseTimeDialogDraftCalendar: Calendar? = null

    /**
     * Built on first use with the editData held at that moment, so first access must come after
     * getData. Its first callback checks the current schedule type against a list of creatable
     * types, and its last lambda repaints the organizer company tag for a tenant id.
     */
    private val calendarOrganizerCoordinator by lazy {
        ScheduleFormCalendarOrganizerCoordinator(
            sharedVM, editData, OrganizerCalendarMode.Meeting,
            { checkHaveThisScheduleType(it) }
        ) { tenantId ->
            mDatabind.tvOrganizerCompany.setTagText(TenantUtil.getTenantNameById(tenantId, true))
            mDatabind.tvOrganizerCompany.setTagColor(TenantUtil.getColorByTenantId(tenantId))
        }
    }



    /**
     * Picker of the open timed dialog; showAllDayDialog keeps its own local picker instead.
     */
    private var timePickerView: TimePickerView? = null

    /**
     * Starts from the cached type list filtered to isNew entries and is replaced when
     * scheduleTypeResult arrives in createObserver.
     */
    private var calendarTypeBeanList: List<CalendarFestivalTypeModelListBaseResp> = CacheUtil.getCalendarTypeList().filter { it.isNew }.toMutableList()

    /**
     * Upload responses collected for the current submit; submit2 runs when its size equals the
     * number of local files.
     */
    private var uploadFileList: MutableList<UploadFileResp> = mutableListOf()

    /**
     * Request view models scoped to this fragment, separate from the parent-scoped sharedVM; their
     * results are observed in createObserver.
     */
    private val requestCalendarViewModel: RequestCalendarViewModel by viewModels()
    private val requestScheduleViewModel: RequestScheduleViewModel by viewModels()
    private val requestFileUploadViewModel: RequestFileUploadViewModel by viewModels()

    /**
     * Adapters for local picks, files already on the server, meeting members, known members and
     * selected rooms; knownMemberAdapter is a second MeetingMemberAdapter instance.
     */
    private val scheduleFileAdapter by lazy { ScheduleFileAdapter() }
    private val scheduleNetFileAdapter by lazy { ScheduleNetFileAdapter() }
    private val meetingMemberAdapter by lazy { MeetingMemberAdapter() }
    private val knownMemberAdapter by lazy { MeetingMemberAdapter() }
    private val selectedMeetingRoomAdapter by lazy { SelectedMeetingRoomAdapter() }

  

    /**
     * Writes the device GMT offset label beside the start, end and duration rows; onResume calls
     * it.
     */
    private fun bindDeviceTimezoneLabel() {
        val tzLabel = com.android.steadywork.app.util.ScheduleTimezoneUtil.formatDeviceGmtOffset()
        mDatabind.tvStartTimezone.text = tzLabel
        mDatabind.tvEndTimezone.text = tzLabel
        mDatabind.tvDurationTimezone.text = tzLabel
    }

    /** Camera result: the photo is added to the local files. */
    private val cameraResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only the first returned item is used; a fresh ProxyClick works because the class
            // holds no state of its own.
            PictureSelector.obtainSelectorList(result.data).firstOrNull()?.let { ProxyClick().onPhotographResult(it) }
        }
    }

    /** Gallery result: the picked files replace the local files. */
    private val selectFileResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            ProxyClick().onFilesSelected(PictureSelector.obtainSelectorList(result.data))
        }
    }

    // Register ActivityResultLauncher for meeting room selection
    private val selectMeetingResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // onSelectMeetingResult checks the result code again and may move the times, so the
            // people busy check runs afterwards with the updated range.
            onSelectMeetingResult(result)
            checkSelectUserState()
        }
    }

    // Register ActivityResultLauncher for calendar selection
    // The calendar page returns the picked calendar under "calendarBean" (onSelectCalendarResult).
    private val selectCalendarResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onSelectCalendarResult(result)
    }

    /** 会议设置页返回：静音、提醒、密码，以及各参会人的提醒选择 */
    private val setMeetingResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Missing extras fall back to mute 3, remind 2 and an empty password. Per-member
                // remind choices are copied onto the adapter's own beans by userId, so members
                // missing from the returned list keep their flag.
                result.data?.let { data ->
                    sharedVM.currentMuteType = data.getIntExtra("meetingMute", 3)
                    sharedVM.currentRemind = data.getIntExtra("meetingRemind", 2)
                    sharedVM.meetingPsw = data.getStringExtra("meetingPsw") ?: ""
                    // The typed getSerializableExtra overload exists from API 33 (TIRAMISU); older
                    // devices use the deprecated untyped call and a cast.
                    val contactList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getSerializableExtra("contactList", ArrayList::class.java) as? ArrayList<ContactUserBean>
                    } else {
                        data.getSerializableExtra("contactList") as? ArrayList<ContactUserBean>
                    }
                    val contactMap = contactList?.associateBy { it.userId }
                    for (bean in meetingMemberAdapter.data) {
                        contactMap?.get(bean.userId)?.let {
                            bean.isMeetingRemindSelect = it.isMeetingRemindSelect
                        }
                    }
                }
            }
        }

    // Register ActivityResultLauncher for checking busy people by time range 
    private val busyPeopleResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The busy-people page returns the new start and end as a Pair under selectTimePair.
            // After applying them the room check reruns, all-day is switched off and the end-time
            // row replaces the duration row.
            val selectTimePair = result.data?.getSerializableExtra("selectTimePair") as Pair<Calendar, Calendar>?
            selectTimePair?.let {
                sharedVM.setSelectStartCalendar(it.first)
                sharedVM.setSelectEndCalendar(it.second)
                checkSelectMeetingRoomState()

                sharedVM.setAllDay(false)
                mDatabind.clEndTime.visibility = View.VISIBLE
                mDatabind.clDuration.visibility = View.GONE
            }
        }
    }

    /** 选择组织者返回：组织者放到参会人列表首位 */
    private val selectOrganizerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { data ->
                    val organizer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getSerializableExtra("selectOrganizer", ContactUserBean::class.java)
                    } else {
                        data.getSerializableExtra("selectOrganizer") as? ContactUserBean
                    }
                    if (organizer != null) {
                        // If the meeting app is not open for the organizer's tenant, only a toast
                        // is shown and the members and organizer stay unchanged.
                        if (!CacheUtil.isEnterpriseAppEnable(ApplicationType.Meeting, organizer.tenantId)) {
                            showToast(getString(R.string.app_no_open))
                        } else {
                            // The organizer is removed by either steadyWorkUserId or userId before
                            // being put first, so it appears once, for example members [B, O, C]
                            // become [O, B, C].
                            val members = meetingMemberAdapter.data.filter {
                                it.steadyWorkUserId != organizer.steadyWorkUserId && it.userId != organizer.userId
                            }.toMutableList()
                            members.add(0, organizer)
                            sharedVM.setMemberListExclusive(members, true)
                            calendarOrganizerCoordinator.applyOrganizerSelection(organizer, false)
                        }
                    }
                    // Reads the adapter after setMemberListExclusive has refilled it; the count is
                    // shown only when members exist.
                    if (meetingMemberAdapter.data.isNotEmpty()) {
                        mDatabind.tvMemberCount.isVisible = true
                        mDatabind.tvMemberCount.text =
                            getString(R.string.total_member_count, meetingMemberAdapter.data.size)
                    }
                }
            }
        }

    /**
     * Chunked uploads waiting or running, keyed by local file path; an entry leaves when its merge
     * succeeds. Being a HashMap, keys.first() picks no particular file.
     */
    private val mBigFileUploadTaskQueue = HashMap<String, BigFileUploadBean>()
    /**
     * Merge response per local path, filled by the merge observer.
     */
    private val mBigFilePathToUrl = HashMap<String, UploadFileResp>()

    /**
     * Room busy query for the current range, skipped when no room is selected. The edited
     * schedule's id is sent, or null when creating, and the tenant is sharedVM.tenantId with 0
     * when unset.
     */
    private fun checkSelectMeetingRoomState() {
        if (sharedVM.selectedMeetingRooms.value.isNotEmpty()) {
            requestCalendarViewModel.getMeetingRoomBusy(
                StartAndEndTimeReq(sharedVM.getStartTime(), sharedVM.getEndTime(), editData?.scheduleId),
                sharedVM.tenantId.get() ?: 0
            )
        }
    }

    /**
     * People busy query; nothing is sent for an empty member list, so the busy label keeps its
     * last text.
     */
    private fun checkSelectUserState() {
        Log.e(TAG, "checkSelectUserState: getUserBusy")
        if (meetingMemberAdapter.data.isNotEmpty()) {
            val list = ArrayList<CreateNewScheduleReq.ScheduleMember>()
            // Members with a schedule e-mail are left out of the busy check
            meetingMemberAdapter.data.forEachIndexed { index, bean ->
                if (bean.scheduleEmail.isEmpty()) {
                    // The index comes from the full member list, so skipped e-mail members leave
                    // gaps, for example members [A, B with e-mail, C] give sequences 0 and 2.
                    list.add(CreateNewScheduleReq.ScheduleMember(bean.tenantId, bean.userId, null, false, index))
                }
            }
            // In copy mode an empty scheduleId is sent instead of the edited schedule's id.
            requestCalendarViewModel.getUserBusy(
                BusyListReq(
                    list,
                    sharedVM.getStartTime(),
                    sharedVM.getEndTime(),
                    if (sharedVM.isCopyMode.value) "" else editData?.scheduleId
                ),
                sharedVM.tenantId.get() ?: 0
            )
        }
    }

    /**
     * Returns every room field of the shared model to the no-room state; it does not redraw, so
     * callers follow with renderMeetingRoomList.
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
     * Opens a server file: msgId is the URL's hash, fileUUID an MD5 of the file name, and the
     * local copy path is files/schedule/<fileName> under the app's files directory.
     */
    private fun clickFile(bean: ScheduleDetailFileBean) {
        val info = FileViewActivity.FileViewInfo()
        info.msgId = bean.fileUrlWithDomain.hashCode().toString()
        info.fileName = bean.fileName
        info.fileSize = bean.fileSize
        info.fileUUID = MD5Utils.getFileMD5String(bean.fileName)
        info.fileUrl = bean.fileUrlWithDomain
        val scheduleDir = File("${context?.filesDir?.absolutePath}/files/schedule")
        info.filePath = "${scheduleDir.path}/${bean.fileName}"
        // Open the local copy when it is already fully downloaded
        val file = File(info.filePath)
        // Returns without opening when the resolved path leaves the schedule folder, for example a
        // file name containing ../ segments.
        if (!file.canonicalPath.startsWith(scheduleDir.canonicalPath + File.separator)) {
            return
        }
        // A local file counts as downloaded only when its length equals fileSize; a partial or
        // missing file goes through FileViewActivity instead.
        if (file.exists() && file.length() == info.fileSize) {
            TUIFileUtil.openFile(info.filePath, info.fileName)
            return
        }
        val intent = Intent(context, FileViewActivity::class.java)
        intent.putExtra("BUNDLE_KEY", info)
        // The activity is started from an application context, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        TUIChatService.getAppContext().startActivity(intent)
    }

    private fun applySelectedUsers(
        fragment: MeetingTypeFragment,
        bean: SelectedUserBean
    ) {
        // source 0 and 3 fill the meeting members, source 4 the known members
        if (bean.source == 0 || bean.source == 3) {
            val contactUserBeans = ArrayList<ContactUserBean>()
            if (bean.source == 3) {
                // Source 3 merges into the current adapter list in place through
                // syncListByAnother, keeping e-mail members.
                contactUserBeans.addAll(fragment.syncListByAnother(fragment.meetingMemberAdapter.data, bean.contactUserBeans))
            } else {
                // Source 0 replaces the list but keeps each returning member's meeting-remind
                // choice, matched by userId.
                val existingById = fragment.meetingMemberAdapter.data.associateBy { it.userId }
                bean.contactUserBeans.forEach { selected ->
                    existingById[selected.userId]?.let {
                        selected.isMeetingRemindSelect = it.isMeetingRemindSelect
                    }
                }
                contactUserBeans.addAll(bean.contactUserBeans)
            }
            fragment.sharedVM.setMemberListExclusive(contactUserBeans)
            eventViewModel.selectUserList.clear()
            fragment.mDatabind.rvMeetingMember.isVisible = contactUserBeans.isNotEmpty()
            fragment.mDatabind.tvMemberCount.isVisible = contactUserBeans.isNotEmpty()
            fragment.mDatabind.tvMemberCount.text = fragment.getString(R.string.total_member_count, contactUserBeans.size)
            // The busy row shows only when some member has no schedule e-mail, the same members
            // that checkSelectUserState sends.
            val internalUsers = contactUserBeans.filter { it.scheduleEmail.isEmpty() }
            fragment.mDatabind.clBusy.isVisible = internalUsers.isNotEmpty()
        } else if (bean.source == 4) {
            // Source 4 comes from selectKnownContacts and fills the known members only.
            val knownList = ArrayList<ContactUserBean>()
            knownList.addAll(bean.contactUserBeans)
            fragment.sharedVM.setKnownMemberListExclusive(knownList)
            fragment.mDatabind.rvKnownMember.isVisible = knownList.isNotEmpty()
            fragment.mDatabind.tvKnownMemberCount.isVisible = knownList.isNotEmpty()
        }
    }

    // region Save result and busy state

    private fun handleSaveResult(fragment: MeetingTypeFragment,resultState: ResultState<*>) {
        fragment.parseState(
            resultState = resultState,
            onSuccess = { handleSaveSuccess(fragment,it as MeetingScheduleSaveResp) },
            onError = { handleSaveError(fragment,it) })
    }

    /**
     * A room error in the save response shows its toast and keeps the form open; otherwise the
     * calendar refresh event is raised and the page closes.
     */
    private fun handleSaveSuccess(fragment: MeetingTypeFragment,it: MeetingScheduleSaveResp) {
        it.meetingRoomError.formatMeetingRoomErrorToast()?.let {
            fragment.showToast(it)
            return
        }
        eventViewModel.refreshCalendar.value = true
        fragment.finish()
    }

    private fun handleSaveError(fragment: MeetingTypeFragment,it: AppException) {
        // Error code 233 also drops all selected rooms and redraws the room list before the toast
        // is shown.
        if (it.errCode == 233) {
            fragment.clearSelectedMeetingRooms()
            fragment.renderMeetingRoomList()
        }
        // Error code 314 shows the app_no_open text; any other error goes to showToast together
        // with the current room name.
        if (it.errCode == 314) {
            ToastUtils.showToast(fragment.context?.getString(R.string.app_no_open))
        } else {
            fragment.showToast(it, fragment.sharedVM.roomName.value)
        }
    }

    private fun handleBusyListResult(fragment: MeetingTypeFragment,resultState: ResultState<*>) {
        fragment.parseState(
            resultState = resultState,
            onSuccess = { showBusyState(fragment,it as List<BusyListBean>) },
            onError = { showBusyError(fragment,it) })
    }

    /**
     * An empty list leaves the busy row unchanged. Otherwise busy entries are counted, for example
     * 4 entries with 1 busy show x_person_are_busy with 1 in orange, and none busy shows
     * all_available in blue.
     */
    private fun showBusyState(fragment: MeetingTypeFragment,it: List<BusyListBean>) {
        if (it.isNotEmpty()) {
            fragment.mDatabind.clBusy.isVisible = true
            var busyCount = 0
            it.forEach {
                if (it.busy) {
                    busyCount++
                }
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

    private fun showBusyError(fragment: MeetingTypeFragment,it: AppException) {
        fragment.showToast(it)
    }

    private fun handleRoomBusyResult(fragment: MeetingTypeFragment,resultState: ResultState<*>) {
        fragment.parseState(
            resultState = resultState,
            onSuccess = { updateRoomBusyState(fragment,it as List<BusyMeetingRoomBean>) },
            onError = { ignoreRoomBusyError(it) })
    }

    /**
     * Matches busy entries to selected rooms by roomId only. Any busy room sets
     * isSelectRoomAvailable to false and replaces the room name with the occupied text for the
     * first busy room; with none busy the name is restored from the first selected room.
     */
    private fun updateRoomBusyState(fragment: MeetingTypeFragment,it: List<BusyMeetingRoomBean>) {
        val busyRooms = it.associateBy { it.roomId }
        val selectedRooms = fragment.sharedVM.selectedMeetingRooms.value
        val hasBusyRoom = selectedRooms.any { busyRooms[it.roomId]?.busy == true }
        fragment.sharedVM.isSelectRoomAvailable.set(!hasBusyRoom)
        if (hasBusyRoom) {
            val busyRoomName = selectedRooms.firstNotNullOfOrNull { busyRooms[it.roomId]?.takeIf(BusyMeetingRoomBean::busy)?.name }.orEmpty()
            fragment.sharedVM.updateRoomName(
                fragment.getString(R.string.x_meeting_room_occupied, busyRoomName)
            )
        } else {
            fragment.syncPrimaryMeetingRoomFromList()
        }
    }

    /**
     * Room busy errors are dropped, so availability keeps its last value.
     */
    private fun ignoreRoomBusyError(it: AppException) = Unit
    // endregion

    // region Organizer calendars
    private fun onSpecificCalendarChanged(fragment: MeetingTypeFragment, calendars: HashMap<*, *>?) {
        if (fragment.sharedVM.specificCalendar.value == null && !calendars.isNullOrEmpty()) {
            if (fragment.calendarOrganizerCoordinator.remoteCalendars.isEmpty()) return
            fragment.calendarOrganizerCoordinator.refreshFromRemoteCalendars()
        }
    }

    private fun handleRemoteCalendarsResult(fragment: MeetingTypeFragment, resultState: ResultState<*>) {
        fragment.parseState(
            resultState = resultState,
            onSuccess = { applyRemoteCalendars(fragment, it as List<CalendarBean>) },
            onError = { showRemoteCalendarsError(fragment, it) }
        )
    }

    /**
     * The remote calendar list replaces the coordinator's copy, which then rebuilds the organizer
     * and calendar choices from it.
     */
    private fun applyRemoteCalendars(fragment: MeetingTypeFragment, list: List<CalendarBean>) {
        fragment.calendarOrganizerCoordinator.remoteCalendars = list.toMutableList()
        fragment.calendarOrganizerCoordinator.refreshFromRemoteCalendars()
    }

    private fun showRemoteCalendarsError(fragment: MeetingTypeFragment, it: AppException) {
        fragment.showToast(it)
    }
    // endregion

    // region Uploads: chunked upload and merge

    private fun handleFileUploadResult(fragment: MeetingTypeFragment,result: ResultState<*>) {
        // Reply to chunkRequestUploadFile; the attached parameter is the file path, used as the
        // queue key.
        fragment.parseStateAndRequestAttachedParameters(
            resultState = result,
            onSuccess = { fileId, param -> onChunkUploadSuccess(fragment,fileId as String, param) },
            onError = { e, param -> onChunkUploadError(fragment,e, param) })
    }

    private fun onChunkUploadSuccess(fragment: MeetingTypeFragment,fileId: String, param: Any?) {
        // A path no longer in the queue is ignored.
        val bigFileUploadBean = fragment.mBigFileUploadTaskQueue[param as String]
        if (bigFileUploadBean != null) {
            // The server file id is stored on the task because every chunk request and the final
            // merge need it.
            bigFileUploadBean.fileId = fileId
            // starts up to three chunk uploads at once
            for (i in 0..minOf(bigFileUploadBean.chunkList.size, 2)) {
                // Each pass takes the first chunk not already in flight, for example with chunks 0
                // to 9 the passes start 0, 1 and 2; later chunks are started one at a time from
                // onChunkUploaded.
                val needUploadList = bigFileUploadBean.chunkList - bigFileUploadBean.chunkUploadingList.toSet()
                if (needUploadList.isEmpty()) break
                val index = needUploadList.first().toInt()
                bigFileUploadBean.chunkUploadingList.add(index.toString())
                val file = File(bigFileUploadBean.chunkDir, index.toString())
                // The attached "filePath%%%index" comes back as param in onChunkUploaded, which
                // splits it to find the task and the chunk. A missing tenantId is sent as 0.
                fragment.requestFileUploadViewModel.chunkUploadFile(bigFileUploadBean.fileId, index, "${bigFileUploadBean.chunkDir}/$index", MD5Utils.getFileMD5String(file), bigFileUploadBean.fileType, "${bigFileUploadBean.filePath}%%%$index", tenantId = fragment.sharedVM.tenantId.get() ?: 0)
            }
        }
    }

    /**
     * A failure stops the loading indicator and shows the error; the task stays in the queue.
     */
    private fun onChunkUploadError(fragment: MeetingTypeFragment,e: AppException, param: Any?) {
        fragment.dismissLoading()
        fragment.showToast(e)
    }

    /**
     * Chunk uploads report success through onEmpty, so the completion logic lives in
     * onChunkUploaded and onSuccess does nothing.
     */
    private fun handleChunkResult(fragment: MeetingTypeFragment,result: ResultState<*>) {
        fragment.parseStateAndRequestAttachedParameters(
            resultState = result,
            onSuccess = { _, _ ->  },
            onError = { e, param -> onChunkFailed(fragment,e, param) },
            onEmpty = { msg, param -> onChunkUploaded(fragment,msg, param) })
    }

    private fun onChunkFailed(fragment: MeetingTypeFragment,e: AppException, param: Any?) {
        fragment.dismissLoading()
        fragment.showToast(e)
    }

    private fun onChunkUploaded(fragment: MeetingTypeFragment,msg: Any?, param: Any?) {
        // param has the form "<filePath>%%%<chunkIndex>"
        val filePath = (param as String).split("%%%")[0]
        val chunkIndex = param.split("%%%")[1]
        val bigFileUploadBean = fragment.mBigFileUploadTaskQueue[filePath] ?: return
        // Removing the index from both lists marks the chunk done. When none remain, the merge is
        // requested with the whole file's MD5 and the path as attached parameter, which the merge
        // observer uses as the queue key.
        bigFileUploadBean.chunkList.remove(chunkIndex)
        bigFileUploadBean.chunkUploadingList.remove(chunkIndex)
        if (bigFileUploadBean.chunkList.isEmpty()) {
            val file = File(bigFileUploadBean.filePath)
            fragment.requestFileUploadViewModel.chunkFileMerge(fileId = bigFileUploadBean.fileId, fileName = file.name, md5 = MD5Utils.getFileMD5String(file), bean = bigFileUploadBean.filePath, uploadResourceType = UploadResourceType.Schedule.type, tenantId = fragment.sharedVM.tenantId.get() ?: 0)
        } else {
            // Otherwise one more pending chunk starts, keeping up to three in flight; when the
            // rest are already in flight, nothing new starts.
            val needUploadList = bigFileUploadBean.chunkList - bigFileUploadBean.chunkUploadingList.toSet()
            if (needUploadList.isEmpty()) return
            val index = needUploadList.first().toInt()
            bigFileUploadBean.chunkUploadingList.add(index.toString())
            val file = File(bigFileUploadBean.chunkDir, index.toString())
            fragment.requestFileUploadViewModel.chunkUploadFile(bigFileUploadBean.fileId, index, "${bigFileUploadBean.chunkDir}/$index", MD5Utils.getFileMD5String(file), bigFileUploadBean.fileType, "${bigFileUploadBean.filePath}%%%$index", tenantId = fragment.sharedVM.tenantId.get() ?: 0)
        }
    }

    // A normal upload adds its file; the schedule is sent once every local file is back.
    private fun handleUploadFileSuccess(fragment: MeetingTypeFragment, resp: UploadFileResp, param: Any?) {
        fragment.uploadFileList.add(resp)
        if (fragment.uploadFileList.size == fragment.sharedVM.localFileList.value.size) {
            fragment.submit2()
        }
    }

    private fun handleUploadFileError(fragment: MeetingTypeFragment, e: AppException, param: Any?) {
        fragment.dismissLoading()
        fragment.showToast(e)
    }

    private fun handleUploadResult(fragment: MeetingTypeFragment,result: ResultState<*>) {
        fragment.parseStateAndRequestAttachedParameters(
            resultState = result,
            onSuccess = { any, param -> handleUploadFileSuccess(fragment,any as UploadFileResp, param) },
            onError = { e, param -> handleUploadFileError(fragment,e, param) })
    }

    override fun layoutId(): Int = R.layout.fragment_new_meeting_type

    /**
     * Binds the layout to sharedVM and ProxyClick, wires the four date and time labels to onClick,
     * and registers the bind observers before getData and the type request run.
     */
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .init()
        mDatabind.viewModel = sharedVM
        mDatabind.click = ProxyClick()
        mDatabind.tvStartDate.setOnClickListener(this)
        mDatabind.tvStartHourAndMinutes.setOnClickListener(this)
        mDatabind.tvEndDate.setOnClickListener(this)
        mDatabind.tvEndHourAndMinutes.setOnClickListener(this)
        // Cleared so getData reads the schedule from the arguments afresh.
        editData = null
        observe(sharedVM.specificCalendar) { bindCalendar(this, it) }
        observe(sharedVM.scheduleTypeImageName) { bindTypeImage(this, it) }
        observe(sharedVM.organizerName) { bindOrganizerName(this, it) }
        observe(sharedVM.selectStartCalendar) { bindStartTime(this, it) }
        observe(sharedVM.selectEndCalendar) { bindEndTime(this, it) }
        observe(sharedVM.memberList) { bindMemberList(this, it) }
        observe(sharedVM.organizerTenantId) { bindOrganizerCompany(this, it) }
        observe(sharedVM.scope) { bindRepeatVisibility(this, it) }
        observe(sharedVM.selectRepeatBean) { bindRepeat(this, it) }
        observe(sharedVM.isBusy) { bindIsBusy(this, it) }
        observe(sharedVM.haveMatchDuration) { bindDurationVisibility(this, it) }
        observe(sharedVM.showTypeArrow) { bindTitleArrow(this, it) }
        observe(sharedVM.meetingRoomIdleResp) { bindRoomAvailability(this, it) }
        observe(sharedVM.creatorAvatar) { bindCreatorAvatar(this, it) }
        observe(sharedVM.noticeText) { bindNoticeText(this, it) }
        observe(sharedVM.theme) { bindThemeText(this, it) }
        observe(sharedVM.knownMemberList) { bindKnownMemberList(this, it) }
        observe(sharedVM.place) { bindPlaceText(this, it) }
        observe(sharedVM.description) { bindDescriptionText(this, it) }
        observe(sharedVM.roomName) { bindRoomText(this, it) }
        observe(sharedVM.allowAddMeetingRoom) { bindAllowAddRoom(this, it) }
        observe(sharedVM.roomTenantName) { bindMeetingCompany(this, it) }
        observe(sharedVM.calendarDotColor) { bindCalendarColor(this, it) }
        observe(sharedVM.roomTenantColor) { bindMeetingCompanyColor(this, it) }
        observe(sharedVM.netFileList) { bindScheduleFiles(this, it) }
        observe(sharedVM.shouldCheckState) { onUserStateChanged(this, it) }
        // A new view starts with no upload responses.
        uploadFileList = mutableListOf()
        initPicAdapter()
        // The three text watchers push every edit into sharedVM; the matching bind functions
        // compare before setText, so the round trip stops after one pass.
        mDatabind.etTheme.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                sharedVM.updateTheme(s?.toString()?:"")
            }

        })

        mDatabind.etSelectPlace.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                sharedVM.updatePlace(s?.toString() ?: "")
            }
        })

        mDatabind.etDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                sharedVM.updateDescription(s?.toString() ?: "")
            }
        })

        // getData runs after the observers exist, so the notice text it sets for a new meeting
        // reaches bindNoticeText.
        getData()
        // Requests the schedule type list; the reply is handled in createObserver.
        requestScheduleViewModel.calendarfestivaltype()
    }

    override fun lazyLoadData() {
        editData = null
    }

    override fun createObserver() {
        requestScheduleViewModel.scheduleTypeResult.observe(viewLifecycleOwner) { resultState ->
            parseState(
                resultState,
                { data ->
                    if (data.isNotEmpty()) {
                        //经过过滤后的日程类型列表
                        calendarTypeBeanList = CacheUtil.filterNewScheduleTypeList(
                            data.filter {
                                // Entries with status 2 or 3 are dropped before the cache filter
                                // is applied.
                                it.isNew &&
                                        it.status != 2 &&
                                        it.status != 3
                            }.toMutableList()
                        )
                        // Preselection happens only when creating (no editData) with scheduleType
                        // 2. The list entry is marked and the id and type are taken from the
                        // same entry of the filtered list.
                        if (editData == null && sharedVM.scheduleType.value == 2) {
                            calendarTypeBeanList.firstOrNull()?.run {
                                this.isNewScheduleSelect = true
                                sharedVM.updateScheduleTypeId(this.calendarFestivalTypeId)
                                sharedVM.updateScheduleType(this.calendarFestivalType)
                            }
                        }
                    }
                },
                { error ->
                    dismissLoading()
                    showToast(error)
                }
            )
        }
        // The room list and the expand flag both lead to a redraw of the room list.
        observe(sharedVM.selectedMeetingRooms) { onRoomsChanged(this, it) }
        observe(sharedVM.meetingRoomExpanded) { onRoomFlagChanged(this, it) }
        // The selection event is observed with viewLifecycleOwner, and the observer is also
        // removed in onDestroy.
        selectUserListObserver = Observer<SelectedUserBean?> { bean ->
            bean?.let { applySelectedUsers(this, it) }
        }.also { eventViewModel.selectUserList.observe(viewLifecycleOwner, it) }
        // Create and update both answer on createScheduleReqResult.
        requestScheduleViewModel.createScheduleReqResult.observe(viewLifecycleOwner) { handleSaveResult(this, it) }
        requestCalendarViewModel.getUserBusyResult.observe(viewLifecycleOwner) { handleBusyListResult(this, it) }
        requestCalendarViewModel.getMyCalendarResult.observe(viewLifecycleOwner) { handleRemoteCalendarsResult(this, it) }
        requestFileUploadViewModel.chunkRequestUploadFileResult.observe(viewLifecycleOwner) { handleFileUploadResult(this, it) }
        requestFileUploadViewModel.chunkUploadFileResult.observe(viewLifecycleOwner) { handleChunkResult(this, it) }
        // Merge finished: the response is recorded for the path, the task leaves the queue and
        // joins uploadFileList. The next queued big file is then cut and uploaded, so big files go
        // one at a time, and submit2 runs once the responses match the local file count.
        requestFileUploadViewModel.chunkFileMergeResult.observe(viewLifecycleOwner) { resultState ->
            parseStateAndRequestAttachedParameters(
                resultState,
                { resp, filePath ->
                    mBigFilePathToUrl[filePath as String] = resp
                    mBigFileUploadTaskQueue.remove(filePath)
                    uploadFileList.add(resp)
                    if (mBigFileUploadTaskQueue.isNotEmpty()) {
                        val nextPath = mBigFileUploadTaskQueue.keys.first()
                        val nextTask = mBigFileUploadTaskQueue[nextPath]!!
                        uploadBigFile(nextPath, nextTask.fileType)
                    }
                    if (uploadFileList.size == sharedVM.localFileList.value.size) {
                        submit2()
                    }
                },
                { error, _ ->
                    dismissLoading()
                    showToast(error)
                }
            )
        }
        // Plain image and video uploads started by uploadFile answer here; each success adds one
        // response, so with 3 local files submit2 runs after the third.
        requestFileUploadViewModel.uploadFileResult.observe(viewLifecycleOwner) { resultState ->
            parseState(
                resultState,
                { data ->
                    uploadFileList.add(data)
                    if (uploadFileList.size == sharedVM.localFileList.value.size) {
                        submit2()
                    }
                },
                { error ->
                    dismissLoading()
                    showToast(error)
                }
            )
        }
    }

    /**
     * Reads the schedule to edit from the arguments. When there is none, or it is not a
     * ScheduleDetailResp, the reminder list is reset to the 15-minute entry and its notice text.
     */
    @SuppressLint("SetTextI18n")
    private fun getData() {
        if (arguments != null) {
            if (requireArguments().containsKey("data")) {
                editData = requireArguments().getSerializable("data") as? ScheduleDetailResp
            }
            if (editData == null) {
                sharedVM.remind.clear()
                sharedVM.remind.add(RemindEnum.FifteenMinutes.type)
                sharedVM.updateNoticeText(requireContext().getString(R.string.schedule_remind_fifteen_minutes))
            }
        }
    }

    /**
     * Sets up the five lists and their click handling; the member and known member strips use a
     * horizontal LinearLayoutManager with reverseLayout true.
     */
    private fun initPicAdapter() {
        mDatabind.rvFile.init(LinearLayoutManager(context), scheduleFileAdapter)
        mDatabind.rvNetFile.init(LinearLayoutManager(context), scheduleNetFileAdapter)
        mDatabind.rvMeetingRoomList.init(LinearLayoutManager(context), selectedMeetingRoomAdapter)
        mDatabind.rvMeetingMember.init(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true), meetingMemberAdapter)
        mDatabind.rvFile.addItemDecoration(CommonDivider(context, LinearLayoutManager.VERTICAL))
        mDatabind.rvNetFile.addItemDecoration(CommonDivider(context, LinearLayoutManager.VERTICAL))
        scheduleFileAdapter.addChildClickViewIds(R.id.img_pic, R.id.img_delete)
        scheduleNetFileAdapter.addChildClickViewIds(R.id.img_pic, R.id.img_delete)
        selectedMeetingRoomAdapter.addChildClickViewIds(R.id.btnClear)
        // Removing a room collapses the list once one or no room is left, then resyncs the primary
        // room fields and redraws.
        selectedMeetingRoomAdapter.setOnItemChildClickListener { _, _, position ->
            val removed = selectedMeetingRoomAdapter.data.getOrNull(position) ?: return@setOnItemChildClickListener
            sharedVM.removeSelectedMeetingRoom(removed.roomId, removed.roomTenantId)
            if (sharedVM.selectedMeetingRooms.value.size <= 1) {
                sharedVM.setMeetingRoomExpanded(false)
            }
            syncPrimaryMeetingRoomFromList()
            renderMeetingRoomList()
        }
        //视频点击预览
        scheduleFileAdapter.setOnItemClickListener { _, _, position ->
            if (editData == null) {//新建日程
                SelectPicUtil.preview(activity, position, sharedVM.localFileList.value)
            } else {
                // With server attachments the preview list is server pictures followed by local
                // files, so the position is shifted, for example 2 server pictures and a tap on
                // local item 1 open preview index 3.
                if (editData?.attachment.isNullOrBlank()) {
                    SelectPicUtil.preview(activity, position, sharedVM.localFileList.value)
                } else {//编辑的日程
                    val list = mutableListOf<LocalMedia>()
                    list.addAll(sharedVM.selectNetPicList)
                    list.addAll(sharedVM.localFileList.value)
                    PictureSelector.create(this)
                        .openPreview()
                        .setVideoPlayerEngine(ExoPlayerEngine())
                        .setImageEngine(GlideEngine.instance)
                        .startActivityPreview(position + sharedVM.selectNetPicList.size, false, ArrayList(list))
                }
            }
        }
        //文件点击打开，图片视频点击预览
        scheduleNetFileAdapter.setOnItemClickListener { _, _, position ->
            val fileBean = scheduleNetFileAdapter.data[position]
            // Plain files open through clickFile; images and videos open the picture preview at
            // the tapped position.
            if (fileBean.type == FileType.FILE) {
                clickFile(fileBean)
            } else {
                val list = mutableListOf<LocalMedia>()
                list.addAll(sharedVM.selectNetPicList)
                list.addAll(sharedVM.localFileList.value)
                PictureSelector.create(this)
                    .openPreview()
                    .setVideoPlayerEngine(ExoPlayerEngine())
                    .setImageEngine(GlideEngine.instance)
                    .startActivityPreview(position, false, ArrayList(list))
            }
        }
        scheduleFileAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.img_delete -> {
                    // The adapter item and the localFileList entry are removed at the same
                    // position, which relies on onFilesSelected and onPhotographResult building
                    // both lists in the same order.
                    scheduleFileAdapter.remove(scheduleFileAdapter.data[position])
                    sharedVM.localFileList.value.removeAt(position)
                    mDatabind.rvFile.requestLayout()
                }
            }
        }
        scheduleNetFileAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.img_delete -> {
                    val fileBean = scheduleNetFileAdapter.data[position]
                    // picIndex counts the non-file entries before the tapped one, for example
                    // [IMAGE, FILE, VIDEO] with VIDEO tapped gives 1, its place in
                    // selectNetPicList.
                    val picIndex = scheduleNetFileAdapter.data.take(position).count { it.type != FileType.FILE }
                    sharedVM.removeNetFile(fileBean)
                    if (fileBean.type != FileType.FILE) {
                        // Removes the entry at the same position among the pictures from selectNetPicList.
                        sharedVM.selectNetPicList.removeAt(picIndex)
                    } else {
                        // Iterating over a copy lets entries be removed from the shared list
                        // without a ConcurrentModificationException; every entry with the same
                        // fileUrl is removed.
                        val list = arrayListOf<ScheduleUnitDetailFileBean>()
                        list.addAll(sharedVM.netUnitFileList)
                        list.forEach {
                            if (fileBean.fileUrl == it.fileUrl) {
                                sharedVM.netUnitFileList.remove(it)
                            }
                        }
                    }
                    // Images and videos are also removed from imageList or videoList by URL, since
                    // submit2 sends those lists when editing or copying.
                    if (fileBean.type == FileType.IMAGE) {
                        val list = arrayListOf<ScheduleUnitDetailFileBean>()
                        list.addAll(sharedVM.imageList)
                        list.forEach {
                            if (fileBean.fileUrl == it.fileUrl) {
                                sharedVM.imageList.remove(it)
                            }
                        }
                    } else if (fileBean.type == FileType.VIDEO) {
                        val list = arrayListOf<ScheduleUnitDetailFileBean>()
                        list.addAll(sharedVM.videoList)
                        list.forEach {
                            if (fileBean.fileUrl == it.fileUrl) {
                                sharedVM.videoList.remove(it)
                            }
                        }
                    }
                    mDatabind.rvNetFile.requestLayout()
                }
            }
        }
        //已知成员
        mDatabind.rvKnownMember.init(
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                true
            ), knownMemberAdapter
        )
    }

    /**
     * With more than one room and the list collapsed, only the first room is shown; the expand row
     * appears only for two or more rooms, and its arrow follows meetingRoomExpanded.
     */
    private fun renderMeetingRoomList() {
        val allRooms = sharedVM.selectedMeetingRooms.value
        val shown = if (allRooms.size > 1 && !sharedVM.meetingRoomExpanded.value) {
            allRooms.take(1).toMutableList()
        } else {
            allRooms.toMutableList()
        }
        selectedMeetingRoomAdapter.setList(shown)
        // 有选中的则显示 rv，无则显示 hint（tv 是末尾 hint，用 gone/visible 互斥）
        mDatabind.tvSelectMeetingRoom.visibility =
            if (allRooms.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE
        // The hint and its color are set only for an empty list; a filled list blanks the text and
        // hides the company tag.
        if (allRooms.isEmpty()) {
            val hint = getString(R.string.select_meeting_room)
            mDatabind.tvSelectMeetingRoom.text = hint
            mDatabind.tvSelectMeetingRoom.updateSelectMeetingRoomTextColor(hint, hint,
                sharedVM.isSelectRoomAvailable.get()
            )
        } else {
            // 多选时清空历史遗留的字符串 setText，避免覆盖 adapter
            mDatabind.tvSelectMeetingRoom.text = ""
            mDatabind.tvMeetingCompany.isGone = true
        }
        val hasMultiple = allRooms.size > 1
        mDatabind.clMeetingRoomExpand.visibility =
            if (hasMultiple) android.view.View.VISIBLE else android.view.View.GONE
        mDatabind.ivMeetingRoomExpand.setImageName(
            if (sharedVM.meetingRoomExpanded.value) "arrow_up_calendar.png"
            else "arrow_down_calendar.png"
        )
    }

    /**
     * 会议室接口 item → 统一选中项模型；租户名优先用 meetingRoomTenantName，为空时回退到 TenantUtil 按租户 id 取名。
     */
    private fun meetingRoomIdleToSelected(resp: MeetingRoomIdleResp): NewScheduleShareViewModel.SelectedMeetingRoom {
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
            roomTenantColor = if (resp.isMyTenant) TenantUtil.getColorByTenantId(resp.tenantId)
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
        // Example: existing rooms 1 and 2, picker returns room 3, visible ids {1, 3}: room 2 is
        // kept, room 1 is replaced, and the result is [2, 3] with kept rooms first. An empty
        // visible set makes the picker result the whole list.
        if (visibleIds.isEmpty()) return fromServer
        val preserved = existing.filter { it.roomId !in visibleIds }
        val merged = preserved + fromServer
        return merged.distinctBy { "${it.roomTenantId}_${it.roomId}" }
    }

    /**
     * Handles the room picker. An empty result clears every room; otherwise the result is merged,
     * and a returned selectTimePair moves the schedule times, reruns the room check, turns off
     * all-day and shows the end-time row.
     */
    private fun onSelectMeetingResult(result: androidx.activity.result.ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                val incomingList = parseMeetingRoomResult(data)
                val visibleIds = parseVisibleMeetingRoomIds(data)
                if (incomingList.isEmpty()) {
                    clearSelectedMeetingRooms()
                } else {
                    // 保留本次不可见的会议室，其余用选择器的新结果
                    val existing = sharedVM.selectedMeetingRooms.value
                    sharedVM.setSelectedMeetingRooms(
                        mergeMeetingRoomsKeepingInvisible(
                            existing, incomingList, visibleIds
                        ).toMutableList()
                    )
                    val time = data.getSerializableExtra("selectTimePair")
                    if (time != null) {
                        val pair = time as Pair<Calendar, Calendar>
                        // 选会议室时间改变 ，需要更新建日程时间
                        sharedVM.setSelectStartCalendar(pair.first)
                        sharedVM.setSelectEndCalendar(pair.second)
                        checkSelectMeetingRoomState()
                        sharedVM.setAllDay(false)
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
        val multi = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            data.getSerializableExtra("selectMeetingRoomList", java.util.ArrayList::class.java)
        } else {
            @Suppress("DEPRECATION")
            data.getSerializableExtra("selectMeetingRoomList") as? java.util.ArrayList<*>
        }
        // Entries that are not MeetingRoomIdleResp are skipped.
        multi?.forEach { item ->
            (item as? MeetingRoomIdleResp)?.let { result.add(meetingRoomIdleToSelected(it)) }
        }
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
        // A missing extra gives an empty set, which makes the merge take the picker result as it
        // is.
        return data.getIntegerArrayListExtra("visibleMeetingRoomIds")?.toSet() ?: emptySet()
    }

    private fun handleSelectedMedia(localMediaList: List<LocalMedia>) {
        // 处理最终使用的地址（压缩地址优先）
        val fileList = localMediaList.map { localMedia ->
            if (!localMedia.compressPath.isNullOrEmpty())
                SelectScheduleFileBean(localMedia.fileName, localMedia.compressPath, localMedia.mimeType)
            else
                SelectScheduleFileBean(localMedia.fileName, localMedia.realPath, localMedia.mimeType)
        }.toMutableList()
        scheduleFileAdapter.setList(fileList)
    }

    private fun createKnownMemberAdapter(): MeetingMemberAdapter {
        return MeetingMemberAdapter()
    }

    private fun createMeetingMemberAdapter(): MeetingMemberAdapter {
        return MeetingMemberAdapter()
    }

    /**
     * End date of a timed meeting: when the new end is not after the start, the start moves to one
     * hour before the end, for example start 10:00 and end 09:30 give start 08:30.
     */
    private fun onEndDatePickedBack1Hour(date: Date, view: android.view.View?) {
        sharedVM.updateSelectEndCalendarTime(date)
        val startVsEnd =
            (sharedVM.selectStartCalendar.value.compareTo(sharedVM.selectEndCalendar.value))
        if (startVsEnd >= 0) {   // 开始时间不早于结束时间时，开始时间回退到结束前 1 小时
            val clone = sharedVM.selectEndCalendar.value.clone() as Calendar
            clone.add(Calendar.HOUR, -1)
            sharedVM.setSelectStartCalendar(clone)
        }
        checkSelectMeetingRoomState()
    }

    /**
     * Start date of a timed meeting. With a fixed duration the end becomes start plus that
     * duration, for example start 14:00 and 30 minutes give 14:30; with CUSTOM the end moves to
     * start plus one hour only when it is not after the start.
     */
    private fun onStartTimePickedByDuration(date: Date, view: View?) {
        sharedVM.updateSelectStartCalendarTime(date)
        if (sharedVM.chooseDurationBean.durationEnum != DurationTime.CUSTOM) {    // 非自定义时长
            val clone = sharedVM.selectStartCalendar.value.clone() as Calendar
            if (sharedVM.chooseDurationBean.durationEnum.unit == TimeUnit.MINUTES) {
                clone.add(
                    Calendar.MINUTE,
                    sharedVM.chooseDurationBean.durationEnum.duration
                )
                sharedVM.setSelectEndCalendar(clone)
            } else if (sharedVM.chooseDurationBean.durationEnum.unit == TimeUnit.HOURS) {
                clone.add(
                    Calendar.HOUR,
                    sharedVM.chooseDurationBean.durationEnum.duration
                )
                sharedVM.setSelectEndCalendar(clone)
            }
            // The fixed-duration path runs checkSelectMeetingRoomState before returning, like the
            // custom path and onStartTimePickedByDurationBranching.
            checkSelectMeetingRoomState()
            return
        } else {
            val startVsEnd =
                (sharedVM.selectStartCalendar.value.compareTo(sharedVM.selectEndCalendar.value))
            if (startVsEnd >= 0) {
                val clone = sharedVM.selectStartCalendar.value.clone() as Calendar
                clone.add(Calendar.HOUR, 1)
                sharedVM.setSelectEndCalendar(clone)
            }
        }
        checkSelectMeetingRoomState()
    }

    /**
     * Start date of an all-day meeting: when it is not before the end, the end becomes start plus
     * 30 minutes.
     */
    private fun onStartTimePicked30Min(date: Date, view: View?) {
        sharedVM.updateSelectStartCalendarTime(date)
        val startVsEnd =
            (sharedVM.selectStartCalendar.value.compareTo(sharedVM.selectEndCalendar.value))
        if (startVsEnd >= 0) {   // 开始时间不早于结束时间时，结束时间顺延 30 分钟
            val clone = sharedVM.selectStartCalendar.value.clone() as Calendar
            clone.add(Calendar.MINUTE, 30)
            sharedVM.setSelectEndCalendar(clone)
        }
        checkSelectMeetingRoomState()
    }

    /**
     * Start hour and minute pick; it applies the same duration rule as
     * onStartTimePickedByDuration.
     */
    private fun onStartTimePickedByDurationBranching(date: Date, view: View?) {
        sharedVM.updateSelectStartCalendarTime(date)
        if (sharedVM.chooseDurationBean.durationEnum != DurationTime.CUSTOM) {    // 非自定义时长
            val clone = sharedVM.selectStartCalendar.value.clone() as Calendar
            if (sharedVM.chooseDurationBean.durationEnum.unit == TimeUnit.MINUTES) {
                clone.add(
                    Calendar.MINUTE,
                    sharedVM.chooseDurationBean.durationEnum.duration
                )
                sharedVM.setSelectEndCalendar(clone)
            } else if (sharedVM.chooseDurationBean.durationEnum.unit == TimeUnit.HOURS) {
                clone.add(
                    Calendar.HOUR,
                    sharedVM.chooseDurationBean.durationEnum.duration
                )
                sharedVM.setSelectEndCalendar(clone)
            }
        } else {
            val startVsEnd =
                (sharedVM.selectStartCalendar.value.compareTo(sharedVM.selectEndCalendar.value))
            if (startVsEnd >= 0) {   // 开始时间不早于结束时间时，结束时间顺延 1 小时
                val clone = sharedVM.selectStartCalendar.value.clone() as Calendar
                clone.add(Calendar.HOUR, 1)
                sharedVM.setSelectEndCalendar(clone)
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

    /**
     * End date of an all-day meeting; the same one-hour pull-back of the start as
     * onEndDatePickedBack1Hour.
     */
    private fun onEndTimePickedBack1Hour(date: Date, view: android.view.View?) {
        sharedVM.updateSelectEndCalendarTime(date)
        val startVsEnd =
            (sharedVM.selectStartCalendar.value.compareTo(sharedVM.selectEndCalendar.value))
        if (startVsEnd >= 0) {   // 开始时间不早于结束时间时，开始时间回退到结束前 1 小时
            val clone = sharedVM.selectEndCalendar.value.clone() as Calendar
            clone.add(Calendar.HOUR, -1)
            sharedVM.setSelectStartCalendar(clone)
        }
        checkSelectMeetingRoomState()
    }

    /**
     * End hour and minute pick; the same rule as the end-date pick.
     */
    private fun onEndHourAndMinutesPickedBack1Hour(date: Date, view: android.view.View?) {
        sharedVM.updateSelectEndCalendarTime(date)
        val startVsEnd =
            (sharedVM.selectStartCalendar.value.compareTo(sharedVM.selectEndCalendar.value))
        if (startVsEnd >= 0) {   // 开始时间不早于结束时间时，开始时间回退到结束前 1 小时
            val clone = sharedVM.selectEndCalendar.value.clone() as Calendar
            clone.add(Calendar.HOUR, -1)
            sharedVM.setSelectStartCalendar(clone)
        }
        checkSelectMeetingRoomState()
    }

    /**
     * Stores the calendar returned under calendarBean; a missing extra reaches setSpecificCalendar
     * as null, and bindCalendar ignores null.
     */
    private fun onSelectCalendarResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let {
                val calendarBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableExtra("calendarBean", CalendarBean::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelableExtra<CalendarBean>("calendarBean")
                }
                sharedVM.setSpecificCalendar(calendarBean)
            }
        }
    }

    /**
     * Switches the open dialog between date and time editing: the date tab enables the year, month
     * and day wheels, the time tab hour and minute, and both resync the wheels from the draft so
     * an unconfirmed pick is kept.
     */
    private fun setDialogSwitchBg(fromDate: Boolean, dateTimePicker: WheelTime) {
        val calBase = chooseTimeDialogDraftCalendar
            ?: if (chooseTimeDialogIsStart) sharedVM.selectStartCalendar.value
            else sharedVM.selectEndCalendar.value
        if (fromDate) {
            //选择日期
            isChooseDay = true
            dateTimePicker.setEnabledFields(booleanArrayOf(true, true, true, false, false, false))
            dateTimePicker.syncFromCalendar(calBase)
            tvDay?.setBackgroundResource(R.drawable.bg_ffffff_4)
            tvDay?.elevation = 4f
            tvTime?.background = null
            tvTime?.elevation = 0f
        } else {
            isChooseDay = false
            dateTimePicker.setEnabledFields(booleanArrayOf(false, false, false, true, true, false))
            dateTimePicker.syncFromCalendar(calBase)
            tvTime?.setBackgroundResource(R.drawable.bg_ffffff_4)
            tvTime?.elevation = 4f
            tvDay?.background = null
            tvDay?.elevation = 0f
        }
    }

    /**
     * Rows hidden by collapse: description, notice, repeat, calendar and busy.
     */
    private fun setGroup1CollapseHideVisible(expand: Boolean) {
        with(mDatabind) {
            etDescription.isVisible = expand
            clNotice.isVisible = expand
            clRepeat.isVisible = expand
            clCalendar.isVisible = expand
            clIsBusy.isVisible = expand
        }
    }
    /**
     * Date-only bottom dialog for all-day meetings; the title follows the wheel as it turns, and
     * OK calls returnData before dismiss so the listener receives the chosen date.
     */
    private fun showAllDayDialog(minDate: Calendar, maxDate: Calendar, chooseDate: Calendar, listener: OnTimeSelectListener) {
        // Local picker captured by the button lambdas; it is assigned after build, before any
        // button can be tapped.
        var timePickerView: TimePickerView? = null
        var tvCancel: TextView? = null
        var tvOk: TextView? = null
        var tvTitle: TextView? = null
        val calendar = Calendar.getInstance()
        val builder = TimePickerBuilder(context, listener)
            .setType(booleanArrayOf(true, true, true, false, false, false))//分别对应年月日时分秒
            .setOutSideCancelable(true)
            .setItemVisibleCount(7)//数字设置显示几个item
            .setLineSpacingMultiplier(1.5f)
            .setContentTextSize(23)
            .setTextColorCenter(resources.getColor(R.color.text_color_2D2D2D))
            .isAlphaGradient(true)
            .isCyclic(false)
            .setBgColor(resources.getColor(R.color.dialog_item_color_FFFFFF))
            .setLabel("", "", "", "", "", "")
            .isDialog(true)
            .setLayoutRes(R.layout.pickerview_time_custom_normal) { view, _ ->
                tvCancel = view.findViewById(R.id.tvCancel)
                tvOk = view.findViewById(R.id.tvOk)
                tvTitle = view.findViewById(R.id.tvTitle)
                tvTitle?.apply {
                    text = DatetimeUtil.formatCalendarToDo(chooseDate, true, false)
                    visibility = View.VISIBLE
                }
                tvCancel?.setOnClickListener {
                    timePickerView?.dismiss()
                }
                tvOk?.setOnClickListener {
                    timePickerView?.returnData()
                    timePickerView?.dismiss()
                }
            }.setRangDate(minDate, maxDate)
            .setPickerDate(chooseDate)
            .setTimeSelectChangeListener {
                calendar.time = it
                tvTitle?.text = DatetimeUtil.formatCalendarToDo(calendar, true, false)
            }
        timePickerView = builder.build()
        val dialog = timePickerView?.getDialog()
        // The dialog is stretched to the screen width and anchored at the bottom with a slide
        // animation and 0.3 dim.
        dialog?.let {
            //重新自定义布局
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM,
            )
            params.leftMargin = 0
            params.rightMargin = 0
            timePickerView?.getDialogContainerLayout()?.layoutParams = params
            val window = it.window
            if (window != null) {
                val attr = window.attributes
                context?.let { ctx -> attr.width = getScreenWidth(ctx) }
                window.attributes = attr
                window.setWindowAnimations(R.style.picker_view_slide_anim)
                window.setGravity(Gravity.BOTTOM)
                window.setDimAmount(0.3f) // 设置背景的变暗程度
            }
        }
        timePickerView?.show()
    }

    /**
     * Timed date-time dialog: day picks whether the date or the time tab opens first, isStart
     * which stored calendar the labels start from, and halfHourStep sets the minute wheel to
     * 30-minute steps instead of 5.
     */
    @SuppressLint("SetTextI18n")
    private fun showChooseTimeDialog(day: Boolean, isStart:Boolean, halfHourStep: Boolean, minDate: Calendar, maxDate: Calendar, chooseDate: Calendar, listener: OnTimeSelectListener) {
        chooseTimeDialogIsStart = isStart
        // The draft starts from ScheduleTimezoneUtil.calendarForTimePicker applied to chooseDate
        // and is replaced on every wheel change.
        chooseTimeDialogDraftCalendar = ScheduleTimezoneUtil.calendarForTimePicker(chooseDate)
        val builder = TimePickerBuilder(context, listener)
            .setMinuteInterval(if (halfHourStep) 30 else 5)
            .setType(booleanArrayOf(true, true, true, false, false, false))//分别对应年月日时分秒
            .setOutSideCancelable(true)
            .setItemVisibleCount(7)//数字设置显示几个item
            .setLineSpacingMultiplier(1.5f)
            .setContentTextSize(23)
            .setTextColorCenter(resources.getColor(R.color.text_color_2D2D2D))
            .isAlphaGradient(true)
            .isCyclic(false)
            .setBgColor(resources.getColor(R.color.dialog_item_color_FFFFFF))
            .setLabel("", "", "", "", "", "")
            .isDialog(true)
            .setLayoutRes(R.layout.pickerview_time_custom) { view, dateTimePicker ->
                tvDay = view.findViewById<View>(R.id.tvDay) as TextView
                tvTime = view.findViewById<View>(R.id.tvTime) as TextView
                val tvOk = view.findViewById<View>(R.id.tvOk) as TextView
                if (isStart) {
                    tvDay?.text = DatetimeUtil.formatCalendarToDo(sharedVM.selectStartCalendar.value,false, false)
                    tvTime?.text = sharedVM.selectStartCalendar.value.time.toTimeStampString("HH:mm")
                } else {
                    tvDay?.text = DatetimeUtil.formatCalendarToDo(sharedVM.selectEndCalendar.value,false, false)
                    tvTime?.text = sharedVM.selectEndCalendar.value.time.toTimeStampString("HH:mm")
                }

                tvDay?.setOnClickListener {
                    setDialogSwitchBg(fromDate = true, dateTimePicker = dateTimePicker)
                }

                tvTime?.setOnClickListener {
                    setDialogSwitchBg(fromDate = false, dateTimePicker = dateTimePicker)
                }
                //打开弹窗时按 day 高亮日期或时间
                setDialogSwitchBg(fromDate = day, dateTimePicker = dateTimePicker)
                tvOk.setOnClickListener {
                    timePickerView?.returnData()
                    timePickerView?.dismiss()
                }
            }.setRangDate(minDate, maxDate)
        timePickerView = builder.setPickerDate(chooseDate)
            .setTimeSelectChangeListener {
                // Each wheel value goes through ScheduleTimezoneUtil.calendarFromPickerResult
                // before it becomes the draft and the active tab's label.
                val picked = ScheduleTimezoneUtil.calendarFromPickerResult(it)
                chooseTimeDialogDraftCalendar = picked
                if (isChooseDay) {
                    tvDay?.text = picked.time.toTimeStampString(getString(R.string.mm_dd)) + " " +
                        DatetimeUtil.transformDateToWeekString2(picked, requireContext())
                } else {
                    tvTime?.text = picked.time.toTimeStampString("HH:mm")
                }
                }.build()
        val dialog = timePickerView?.getDialog()
        if (dialog != null) {
            //重新自定义布局
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM,
            )
            params.leftMargin = 0
            params.rightMargin = 0
            timePickerView?.getDialogContainerLayout()?.layoutParams = params
            val window = dialog.window
            if (window != null) {
                val attr = window.attributes
                context?.let { attr.width = getScreenWidth(it) }
                window.attributes = attr
                window.setWindowAnimations(R.style.picker_view_slide_anim)
                window.setGravity(Gravity.BOTTOM)
                window.setDimAmount(0.3f) // 设置背景的变暗程度
            }
        }

        timePickerView?.show()
    }
    /**
     * Checks before upload run in order; the first one that fails shows a message and returns, so
     * nothing is uploaded or sent.
     */
    private fun submit(fileImgList: MutableList<String>, fileVideoList: MutableList<String>) {
        if (DatetimeUtil.isTimeDifferenceGreaterThan30Days(
                sharedVM.selectStartCalendar.value,
                sharedVM.selectEndCalendar.value
            )
        ) {
            val msg: String = getString(R.string.single_event_max_span_15_days)
            ToastUtil.showToast(msg)
            return
        }
        // Type 6 meetings may not start before the current time.
        if (sharedVM.scheduleType.value == 6 && sharedVM.selectStartCalendar.value.timeInMillis < System.currentTimeMillis()) {
            val msg: String = getString(R.string.meeting_start_time_earlier_tip)
            ToastUtil.showToast(msg)
            return
        }
        // The span limit is 24 × 60 × 60 × 1000 = 86,400,000 ms, so 09:00 to 09:01 on the next day
        // is over it.
        if (abs(sharedVM.selectStartCalendar.value.timeInMillis - sharedVM.selectEndCalendar.value.timeInMillis) > 24 * 60 * 60 * 1000) {
            val msg: String = getString(R.string.meeting_lasting_more_than_24_hours_tip)
            ToastUtil.showToast(msg)
            return
        }
        // A meeting that crosses midnight with rooms selected shows an alert and stops here.
        if (!DatetimeUtil.isSameDay(
                sharedVM.selectStartCalendar.value,
                sharedVM.selectEndCalendar.value
            )
        ) {
            if (sharedVM.selectedMeetingRooms.value.isNotEmpty()) {
                showCommonAlertDialog(
                    resources.getString(R.string.alert),
                    getString(
                        R.string.select_meeting_room_not_available,
                        sharedVM.roomName.value
                    ),
                    confirmListener = {

                    }
                )
                return
            }
        }
        // With files, submit2 runs later from the upload observers; without them it runs at once.
        if (fileImgList.size + fileVideoList.size > 0) {
            uploadFile(fileImgList, fileVideoList)
        } else {
            submit2()
        }
    }

    /**
     * Builds the request from the adapters, the shared model and the collected upload responses,
     * then sends it.
     */
    private fun submit2() {
        val meetingMemberList = mutableListOf<CreateNewScheduleReq.ScheduleMember>()
        var meetingMemberSequence = 0
        // Members are numbered 0, 1, 2 in adapter order.
        meetingMemberAdapter.data.forEach { member ->
            meetingMemberList.add(
                CreateNewScheduleReq.ScheduleMember(
                    member.tenantId,
                    member.userId,
                    member.scheduleEmail,
                    member.isMeetingRemindSelect,
                    meetingMemberSequence++
                )
            )
        }
        val knownMemberList = mutableListOf<CreateNewScheduleReq.ScheduleMember>()
        var knownMemberSequence = 0
        knownMemberAdapter.data.forEach { member ->
            knownMemberList.add(
                CreateNewScheduleReq.ScheduleMember(
                    member.tenantId,
                    member.userId,
                    member.scheduleEmail,
                    member.isMeetingRemindSelect,
                    knownMemberSequence++
                )
            )
        }

        // Clones so the all-day change to 00:00 and 23:59 does not alter the form's own calendars.
        val startCalendar = sharedVM.selectStartCalendar.value.clone() as Calendar
        val endCalendar = sharedVM.selectEndCalendar.value.clone() as Calendar
        val startTime: String?
        val endTime: String?
        if (sharedVM.isAllDay.value) {
            startCalendar.set(Calendar.HOUR_OF_DAY, 0)
            startCalendar.set(Calendar.MINUTE, 0)
            endCalendar.set(Calendar.HOUR_OF_DAY, 23)
            endCalendar.set(Calendar.MINUTE, 59)
            startTime = ScheduleTimezoneUtil.localCalendarToScheduleString(
                startCalendar,
                sharedVM.scheduleType.value
            )
            endTime = ScheduleTimezoneUtil.localCalendarToScheduleString(
                endCalendar,
                sharedVM.scheduleType.value
            )
        } else {
            startTime = sharedVM.getStartTime()
            endTime = sharedVM.getEndTime()
        }

        val uploadImgFileResps: MutableList<UploadFileResp> = mutableListOf()
        val uploadVideoFileResps: MutableList<UploadFileResp> = mutableListOf()
        val uploadUnitFileResps: MutableList<UploadFileResp> = mutableListOf()
        // Responses whose fileType contains image go to the image list; everything else, including
        // a null type, goes to the video list.
        if (uploadFileList.isNotEmpty()) {
            for (it in uploadFileList) {
                val fileType = it.fileType
                if (fileType?.contains("image") == true)
                    uploadImgFileResps.add(it)
                else
                    uploadVideoFileResps.add(it)
            }
        }
        if (sharedVM.isCopyMode.value) {
            sharedVM.imageList.forEach {
                uploadImgFileResps.add(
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
                uploadVideoFileResps.add(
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
                Log.e(TAG, "submit2: " + it.toJson())
                uploadUnitFileResps.add(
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


        // An empty theme is sent as the no_subject text.
        var subject: String = sharedVM.theme.value
        if (subject.isEmpty()) {
            subject = getString(R.string.no_subject)
        }
        // 准备会议室列表
        val meetingRoomList = sharedVM.selectedMeetingRooms.value.mapIndexed { index, room ->
            CreateNewScheduleReq.MeetingRoom(
                roomId = room.roomId,
                roomTenantId = room.roomTenantId,
                sort = index
            )
        }.toMutableList()
        // Room sort follows list order; the first room also fills the single meetingRoomId fields,
        // which are 0 without rooms.
        val selectedRoom = sharedVM.selectedMeetingRooms.value.firstOrNull()
        // Update only when editing and not copying; this path needs editData with scheduleId,
        // scope and startTime. The current imageList, videoList and unit list are sent as JSON, or
        // null when empty.
        if (sharedVM.isEditMode.value && !sharedVM.isCopyMode.value) {
            //编辑
            val imageListEdit: String?
            val videoListEdit: String?
            val unitListEdit: String?
            imageListEdit = if(sharedVM.imageList.isNotEmpty()) GsonUtils.toJson(sharedVM.imageList) else null
            videoListEdit = if(sharedVM.videoList.isNotEmpty()) GsonUtils.toJson(sharedVM.videoList) else null
            unitListEdit = if(sharedVM.netUnitFileList.isNotEmpty()) GsonUtils.toJson(sharedVM.netUnitFileList) else null
            // Besides the fields shared with newSchedule, the update sends scope as operateType,
            // the occurrence date from editData's startTime, the old repeat rule and the source
            // calendar id.
            requestScheduleViewModel.updateSchedule(
                scheduleTypeId = sharedVM.scheduleTypeId.value,
                scheduleType = sharedVM.scheduleType.value,
                scheduleTenantId = sharedVM.specificCalendar.value?.tenantId ?: 0,
                uploadImgFileResps = uploadImgFileResps,
                uploadVideoFileResps = uploadVideoFileResps,
                imageList = imageListEdit,
                videoList = videoListEdit,
                unitList = unitListEdit,
                scheduleId = editData?.scheduleId!!,
                operateType = editData?.scope!!,
                recurringDate = ScheduleTimezoneUtil.serverToBeijingDateString(editData?.startTime!!),
                targetCalendarId = sharedVM.specificCalendar.value?.calendarId,
                sourceCalendarId = editData?.calendarId,
                subject = subject,
                reservationPersonList = null,
                scheduleMemberList = meetingMemberList,
                scheduleFollowerList = knownMemberList,
                startTime = startTime,
                startTimeFileName = null,
                endTime = endTime,
                endTimeFileName = null,
                isAllDay = sharedVM.isAllDay.value,
                meetingRoomId = selectedRoom?.roomId ?: 0,
                meetingRoomTenantId = selectedRoom?.roomTenantId ?: 0,
                meetingRoomAddress = sharedVM.place.value,
                calendarDescription = sharedVM.description.value,
                alarmTime = sharedVM.remind,
                repeatRule = sharedVM.selectRepeatBean.value.repeatEnum.type,
                repeatRuleOld = sharedVM.oldRepeat,
                busyFreeStatus = if (sharedVM.isBusy.value) 1 else 0,
                repeatEndTime = sharedVM.selectRepeatBean.value.endTime,
                emailOtherParticipants = sharedVM.isEmailNotice.value,
                organizerId= sharedVM.organizerId.get(),
                organizerTenantId = sharedVM.organizerTenantId.value,
                meetingSetDTO = if (sharedVM.scheduleType.value == 6) CreateNewScheduleReq.MeetingSetting(
                    meetingMute = sharedVM.currentMuteType,
                    meetingRemind = sharedVM.currentRemind,
                    meetingType = 1,
                    password = sharedVM.meetingPsw,
                    passwordEnable = sharedVM.meetingPsw.isNotEmpty()
                ) else null,
                scheduleMeetingRoomDTOS = meetingRoomList,
                allowAddMeetingRoom = sharedVM.allowAddMeetingRoom.value
            )
        } else {
            //新建
            requestScheduleViewModel.newSchedule(
                scheduleTypeId = sharedVM.scheduleTypeId.value,
                scheduleType = sharedVM.scheduleType.value,
                scheduleTenantId = sharedVM.specificCalendar.value?.tenantId ?: 0,
                uploadImgFileResps = uploadImgFileResps,
                uploadVideoFileResps = uploadVideoFileResps,
                unitList = uploadUnitFileResps,
                targetCalendarId = sharedVM.specificCalendar.value?.calendarId,
                subject = subject,
                reservationPersonList = null,
                scheduleMemberList = meetingMemberList,
                scheduleFollowerList = knownMemberList,
                startTime = startTime,
                startTimeFileName = null,
                endTime = endTime,
                endTimeFileName = null,
                isAllDay = sharedVM.isAllDay.value,
                meetingRoomId = selectedRoom?.roomId ?: 0,
                meetingRoomTenantId = selectedRoom?.roomTenantId ?: 0,
                meetingRoomAddress = sharedVM.place.value,
                calendarDescription = sharedVM.description.value,
                alarmTime = sharedVM.remind,
                repeatRule = sharedVM.selectRepeatBean.value.repeatEnum.type,
                busyFreeStatus = if (sharedVM.isBusy.value) 1 else 0,
                repeatEndTime = sharedVM.selectRepeatBean.value.endTime,
                emailOtherParticipants = sharedVM.isEmailNotice.value,
                organizerId= sharedVM.organizerId.get(),
                organizerTenantId = sharedVM.organizerTenantId.value,
                meetingSetDTO = if (sharedVM.scheduleType.value == 6) CreateNewScheduleReq.MeetingSetting(
                    meetingMute = sharedVM.currentMuteType,
                    meetingRemind = sharedVM.currentRemind,
                    meetingType = 1,
                    password = sharedVM.meetingPsw,
                    passwordEnable = sharedVM.meetingPsw.isNotEmpty()
                ) else null,
                scheduleMeetingRoomDTOS = meetingRoomList,
                allowAddMeetingRoom = sharedVM.allowAddMeetingRoom.value
            )
        }

    }

    /**
     * Asks the parent to show the child for the new type with the same editData; if the parent is
     * not a ChildSwitcher nothing happens.
     */
    private fun switchScheduleType(type: Int, editData: ScheduleDetailResp?) {
        // 使用父 Fragment 实现回调
        (requireParentFragment() as? ChildSwitcher)?.replaceChildFragment(type, editData)
    }


    /**
     * Rebuilds myList in place: members still in targetList or with a schedule e-mail keep their
     * order, then new members are appended. Example: my [A, B, X with e-mail], target [B, C] give
     * [B, X, C]. Membership uses ContactUserBean equality.
     */
    private fun syncListByAnother(
        myList: MutableList<ContactUserBean>,
        targetList: List<ContactUserBean>
    ): MutableList<ContactUserBean> {
        // 同步我的列表
        val mySyncedList = myList.filter { member ->
            targetList.contains(member) || member.scheduleEmail.isNotEmpty()
        }.toMutableList()

        // 同步目标列表
        val targetSyncedList = targetList.filter { member ->
            !myList.contains(member)
        }.toMutableList()

        // 返回修改后的我的列表
        myList.clear()
        myList.addAll(mySyncedList + targetSyncedList)
        return myList

    }

    /**
     * Mirrors the first selected room into roomId, roomTenantId, name, tenant name, color and
     * meetingRoomIdleResp; with no room every field returns to the no-room state. A non-null idle
     * response also makes bindRoomAvailability mark the room available.
     */
    private fun syncPrimaryMeetingRoomFromList() {
        val primary = sharedVM.selectedMeetingRooms.value.firstOrNull()
        if (primary == null) {
            sharedVM.roomId = 0
            sharedVM.roomTenantId = 0
            sharedVM.updateRoomName(getString(R.string.select_meeting_room))
            sharedVM.updateRoomTenantName("")
            sharedVM.updateRoomTenantColor("")
            sharedVM.setMeetingRoomIdleResp(null)
            return
        }
        sharedVM.roomId = primary.roomId
        sharedVM.roomTenantId = primary.roomTenantId
        sharedVM.updateRoomName(primary.roomName)
        sharedVM.updateRoomTenantName(primary.roomTenantName)
        sharedVM.updateRoomTenantColor(primary.roomTenantColor)
        sharedVM.setMeetingRoomIdleResp(
            MeetingRoomIdleResp(
                roomId = primary.roomId,
                tenantId = primary.roomTenantId,
                name = primary.roomName
            )
        )
    }

    /**
     * Cuts the file into chunk files and queues a task whose chunk names run 0 to n-1, for example
     * 4 chunks give 0, 1, 2 and 3, then asks the server for a file id with the path as attached
     * parameter.
     */
    private fun uploadBigFile(filePath: String, fileType: Int) {
        val file = File(filePath)
        if (!file.exists()) {
            dismissLoading()
            val msg: String = getString(R.string.file_not_found)
            showToast(msg)
            return
        }
        FileCutUtil(file).cut(object : FileCutUtil.OnFileCutCallBack {
            override fun onSuccess(cutDir: String, chunkSize: Int) {
                //生成切片list
                val fileChunkList = mutableListOf<String>()
                for (i in 0 until chunkSize) {
                    fileChunkList.add(i.toString())
                }
                mBigFileUploadTaskQueue[filePath] =
                    BigFileUploadBean(filePath, file.length(), fileType, cutDir, fileChunkList)
                requestFileUploadViewModel.chunkRequestUploadFile(
                    file.name, chunkSize, file.length(), filePath,
                    tenantId = sharedVM.tenantId.get() ?: 0
                )
            }

            // A failed cut hides the loading indicator and shows slice_failed.
            override fun onFail() {
                MainThreadRunner.runOnBackgroundThread {
                    dismissLoading()
                    val msg = getString(R.string.slice_failed)
                    showToast(msg)
                }
            }

        })
    }


    /**
     * 文件上传 （采用分块上传，如果大于5M文件，使用分块方式上传）
     *
     * @param selectPhotoList 要上传的图片本地路径
     * @param selectVideoList 要上传的视频本地路径
     */
    private fun uploadFile(selectPhotoList: List<String>, selectVideoList: List<String>) {
        // Responses from an earlier attempt are dropped so the count toward submit2 starts at
        // zero.
        uploadFileList.clear()
        // 5 × 1024 × 1024 = 5,242,880 bytes. Larger files are queued with type 1 for images or 2
        // for videos and uploaded in chunks; smaller ones are sent at once.
        selectPhotoList.forEach { photoPath ->
            //5M 进行分块上传
            if (File(photoPath).length() > 5 * 1024 * 1024L) {
                val file = File(photoPath)
                val bigFileUploadBean = BigFileUploadBean(
                    photoPath, file.length(), 1
                )
                //图片为1，视频为2
                mBigFileUploadTaskQueue[photoPath] = bigFileUploadBean
            } else {
                //普通上传
                requestFileUploadViewModel.uploadImage(
                    photoPath, hasGeneratedThumbnail = true, thumbnailFlag = true,
                    uploadResourceType = UploadResourceType.Schedule.type,
                    tenantId = sharedVM.tenantId.get() ?: 0
                )
            }
        }

        selectVideoList.forEach { filePath ->
            //5M 进行分块上传
            if (File(filePath).length() > 5 * 1024 * 1024L) {
                val file = File(filePath)
                val bigFileUploadBean = BigFileUploadBean(
                    filePath, file.length(), 2
                )
                //图片为1，视频为2
                mBigFileUploadTaskQueue[filePath] = bigFileUploadBean
            } else {
                //普通上传
                requestFileUploadViewModel.uploadVideo(
                    filePath,
                    uploadResourceType = UploadResourceType.Schedule.type,
                    tenantId = sharedVM.tenantId.get() ?: 0
                )
            }
        }

        // Only one big file starts here; the merge observer starts the next one.
        if (!mBigFileUploadTaskQueue.isEmpty()) {
            val firstPath = mBigFileUploadTaskQueue.keys.first()
            showLoading()
            //上传第一片
            uploadBigFile(firstPath, mBigFileUploadTaskQueue[firstPath]!!.fileType)
        }
    }

    /**
     * 检查是否存在这个日程类型
     */
    fun checkHaveThisScheduleType(listCreateableScheduleTypes: List<CreateableScheduleTypes>?): Boolean {
        // True only when an entry matches both the current type id and type; a null or empty list
        // gives false.
        listCreateableScheduleTypes?.forEach { data ->
            if (data.calendarFestivalTypeId == sharedVM.scheduleTypeId.value &&
                data.calendarFestivalType == sharedVM.scheduleType.value
            ) {
                return true
            }
        }
        return false
    }


    override fun onDestroy() {
        super.onDestroy()
        // The selection observer is removed from the shared event holder.
        selectUserListObserver?.let { eventViewModel.selectUserList.removeObserver(it) }
        //清除可能的图片裁剪缓存
        FileCutUtil.cleanCutCacheFiles()
    }

    /**
     * Timezone labels are recomputed on each resume.
     */
    override fun onResume() {
        super.onResume()
        bindDeviceTimezoneLabel()
    }

    /**
     * Click handlers bound to the layout as click; they hold no state, so the launchers create
     * fresh instances too.
     */
    inner class ProxyClick {
        fun clear() {
            mDatabind.etTheme.setText("")
        }

        /**
         * After a duration pick, a positive duration sets the end to start plus duration, for
         * example start 09:00 and 1 hour give 10:00; zero or less is the custom choice and shows
         * the end-time row when the duration UI is in use.
         */
        fun chooseDuration() {
            showDurationDialog(sharedVM.chooseDurationBean) {
                sharedVM.chooseDurationBean = it
                mDatabind.tvDuration.text = getString(it.durationEnum.stringResId, it.durationEnum.duration)
                if (it.durationEnum.duration > 0) {
                    val tempEndCalendar = sharedVM.selectStartCalendar.value?.clone() as Calendar
                    //分钟
                    if (it.durationEnum.unit == TimeUnit.MINUTES) {
                        tempEndCalendar.apply { add(Calendar.MINUTE, it.durationEnum.duration) }
                        sharedVM.setSelectEndCalendar(tempEndCalendar)
                    } else if (it.durationEnum.unit == TimeUnit.HOURS) {//小时
                        tempEndCalendar.apply { add(Calendar.HOUR, it.durationEnum.duration) }
                        sharedVM.setSelectEndCalendar(tempEndCalendar)
                    }
                } else {
                    //自定义时长
                    if (sharedVM.shouldUseDurationMatchUi()) {
                        mDatabind.clEndTime.visibility = View.VISIBLE
                        mDatabind.clDuration.visibility = View.GONE
                    }

                }
            }
        }

        //ExpandOrCollapse 某些必填-群组 全部折叠
        fun collapse() {
            // Rows are expanded when isCollapse is false; the arrow points down while collapsed.
            isCollapse = !isCollapse
            mDatabind.tvAllCollapse.visibility = View.VISIBLE
            mDatabind.ivAllCollapseArrow.setImageName(if (isCollapse) "arrow_down_calendar.png" else "arrow_up_calendar.png")
            setGroup1CollapseHideVisible(!isCollapse)
        }

        //邮件通知
        fun emailNotify() {
            //编辑模式不允许修改
            if (editData != null && !sharedVM.isCopyMode.value!!) {
                return
            }
            sharedVM.setEmailNotice(!sharedVM.isEmailNotice.value!!)
        }

        /**
         * Passes host id, password, mute, remind and all members to the settings page; the answer
         * arrives in setMeetingResultLauncher.
         */
        fun meetingSet() {
            val bundle = Bundle()
            bundle.putLong("hostId", sharedVM.organizerId.get() ?: 0L)
            bundle.putString("meetingPsw", sharedVM.meetingPsw)
            bundle.putInt("meetingMute", sharedVM.currentMuteType)
            bundle.putInt("meetingRemind", sharedVM.currentRemind)
            bundle.putSerializable("contactList", ArrayList(meetingMemberAdapter.data))
            Log.e(TAG, "meetingSet: ${meetingMemberAdapter.data.filter { it.isMeetingRemindSelect }.size}")
            setMeetingResultLauncher.launch(
                ContainerActivity.buildIntent(
                    requireContext(),
                    ScheduleMeetingSettingFragment::class.java,
                    bundle
                )
            )
        }

        //选择日历
        fun selectCalendar() {
            // Syncs the shown calendar with the organizer first; without a current calendar
            // nothing opens. If the organizer has no calendars, the current one is offered alone,
            // and the tenant id is the calendar's resolved tenant when positive, else the
            // organizer's.
            calendarOrganizerCoordinator.syncDisplayedCalendarWithOrganizer()
            val currentCalendar = sharedVM.specificCalendar.value ?: return
            val calendars = calendarOrganizerCoordinator.organizerPickerCalendars.let { filtered ->
                if (filtered.isEmpty()) {
                    mutableListOf(currentCalendar)
                } else {
                    filtered
                }
            }
            val bundle = Bundle()
            bundle.putParcelable("calendar", currentCalendar)
            val resolvedTenantId = calendarOrganizerCoordinator.resolveCalendarTenantId(currentCalendar)
            val tenantId = if (resolvedTenantId > 0) resolvedTenantId else sharedVM.organizerTenantId.value
            bundle.putInt("tenantId", tenantId)
            Log.e(TAG, "selectCalendar: ${calendars.toJson()}")
            bundle.putParcelableArrayList("calendarBeanList", ArrayList(calendars))
            selectCalendarResultLauncher.launch(
                ContainerActivity.buildIntent(
                    requireContext(),
                    ScheduleSelectCalendarFragment::class.java,
                    bundle
                )
            )
        }

        fun selectBusyState() {
            sharedVM.setIsBusy(!sharedVM.isBusy.value!!)
        }

        //选择参与者
        fun selectContacts() {
            // Members are split into contacts and the rest, and the organizer's entries are sent
            // as must-select keys imUserId_tenantId. The choice comes back through
            // eventViewModel.selectUserList and is applied by applySelectedUsers.
            val bundle = Bundle()
            //联系人
            val pair = SelectUserUtils.partitionContactRowsForScheduleSelect(meetingMemberAdapter.data)
            val contactSelected: ArrayList<SelectedContactsBean> = pair.first
            val notInContactAndExternal = pair.second
            bundle.putSerializable("SelectedContactsList", contactSelected)
            bundle.putSerializable("notInContactAndExternalList", notInContactAndExternal)
            val list = mutableListOf<String>()
            val userBean = appViewModel.getContactUserInfo(sharedVM.organizerTenantId.value!!, sharedVM.organizerId.get())
            calendarOrganizerCoordinator.selectableOrganizers.filter { contactBean ->
                contactBean.steadyWorkUserId == userBean?.steadyWorkUserId
            }.forEach {
                it.isSelected = true
                list.add("${it.imUserId}_${it.tenantId}")
            }
            bundle.putSerializable("MustSelectedContactsList", list.toTypedArray())
            bundle.putBoolean("isCanCancelMyself", true)
            bundle.putInt("type", FriendFragmentType.SCHEDULE_SELECT_PARTICIPANTS.type)
            bundle.putInt("myTenantId", sharedVM.tenantId.get() ?: 0)
            bundle.putIntArray("intersectionTenantIds", SelectUserUtils.getMyAllTenantId())
            bundle.putBoolean("isNeedAddEmail", !BuildConfig.isWorkIM)
            startContainerActivity(ScheduleSelectUserFragment::class.java.canonicalName, bundle)
        }

        //选择文件来源：1 拍照，2 相册多选
        private fun onSelectFileType(type: Int) {
            if (type == 1) {
                SelectPicUtil.photographCropResultLocalMedia(requireActivity()) { result ->
                    onPhotographResult(result)
                }
            } else if (type == 2) {
                SelectPicUtil.selectPicAndVideo(
                    requireActivity(),
                    sharedVM.localFileList.value,
                    5 - sharedVM.selectNetPicList.size - sharedVM.netUnitFileList.size,
                    SelectMimeType.ofAll()
                ) { mediaList ->
                    onFilesSelected(mediaList)
                }
            }
        }

        //拍照结果，优先使用压缩后的路径
        fun onPhotographResult(result: LocalMedia) {
            // Adds to both the shared list and the adapter, compressed path first, keeping the two
            // in the same order.
            sharedVM.localFileList.value!!.add(result)
            if (!TextUtils.isEmpty(result.compressPath)) {
                scheduleFileAdapter.data.add(SelectScheduleFileBean(result.fileName, result.compressPath, result.mimeType))
            } else {
                scheduleFileAdapter.data.add(SelectScheduleFileBean(result.fileName, result.realPath, result.mimeType))
            }
            scheduleFileAdapter.notifyDataSetChanged()
        }

        //相册多选结果，替换本地文件列表
        fun onFilesSelected(mediaList: List<LocalMedia>) {
            // Replaces rather than appends, because the gallery result is the full selection.
            sharedVM.localFileList.value!!.clear()
            sharedVM.localFileList.value!!.addAll(mediaList)
            val files = ArrayList<SelectScheduleFileBean>()
            for (media in mediaList) {
                if (!TextUtils.isEmpty(media.compressPath)) {
                    files.add(SelectScheduleFileBean(media.fileName, media.compressPath, media.mimeType))
                } else {
                    files.add(SelectScheduleFileBean(media.fileName, media.realPath, media.mimeType))
                }
            }
            scheduleFileAdapter.setList(files)
        }

        //选择重复规则
        private fun onRepeatSelected(bean: RepeatScheduleBean) {
            Log.e(TAG, "selectRepeat002 ${bean.toJson()}")
            Log.e(
                TAG,
                "selectRepeat0099 ${bean == sharedVM.selectRepeatBean.value}, ${bean === sharedVM.selectRepeatBean.value}"
            )
            sharedVM.setRepeatBean(bean)
        }

        //切换日程类型
        private fun onScheduleTypeSelected(type: Int, typeId: Int, tenantId: Int) {
            // Picking the current type does nothing, and type 6 needs at least one enterprise with
            // meetings enabled. The previous type is recorded before the new one is stored, and
            // the parent swaps the child for the listed types.
            if (type == sharedVM.scheduleType.value && typeId == sharedVM.scheduleTypeId.value) {
                return
            }
            //会议类型需要有开通会议的企业
            if (type == 6 && !CacheUtil.isMeetingEnabledForAnyEnterprise()) {
                return
            }
            sharedVM.updateLastScheduleType(sharedVM.scheduleType.value!!)
            sharedVM.updateScheduleType(type)
            sharedVM.updateScheduleTypeId(typeId)
            sharedVM.updateScheduleTypeTenantId(tenantId)
            when (type) {
                1, 2, 3, 4, 6, 7, 99 -> switchScheduleType(type, editData)
            }
        }

        //选择提醒时间
        private fun onRemindTimesSelected(remindTimes: List<RemindTimeBean>) {
            // Stores the selected types; with none selected the list becomes empty but the notice
            // text keeps its previous value. Several choices join their labels with commas.
            sharedVM.remind.clear()
            val selected = remindTimes.filter { it.isSelect }
            sharedVM.remind.addAll(selected.map { it.type })
            if (selected.isNotEmpty()) {
                sharedVM.updateNoticeText(selected.joinToString(",") { it.remindTime })
            }
        }
    
    /**
     * 添加附件
     */
    fun selectFile() {
      // Local and server pictures together are capped at 5; at 5 or more only a toast shows.
      if (sharedVM.localFileList.value.size + sharedVM.selectNetPicList.size >= 5) {
        showToast(getString(R.string.upload_limit_5))
        return
      }
      showSelectPicture(requireActivity()) { type ->
        when (type) {
          // Type 1 opens the camera and type 2 opens the gallery (the dialog's codes).
          1 -> {
            PictureSelector.create(this@MeetingTypeFragment)
              .openCamera(SelectMimeType.ofAll())
              .forResultActivity(cameraResultLauncher)
          }
          
          2 -> {
            // The gallery limit is what remains, for example 1 local and 2 server pictures leave
            // 2.
            val maxCount = 5 - sharedVM.localFileList.value.size - sharedVM.selectNetPicList.size
            PictureSelector.create(this@MeetingTypeFragment)
              .openGallery(SelectMimeType.ofAll())
              .setMaxSelectNum(maxCount)
              .forResult(selectFileResultLauncher)
          }
        }
      }
    }
    
    /**
     * 选择已知联系人
     */
    fun selectKnownContacts() {
      val bundle = Bundle()
      // Same as selectContacts but for known members with source 4; must-select keys come from
      // every contact entry that shares the organizer's steadyWorkUserId, and mIsBottomShowMust is
      // false.
      val (selectedContactsBeanList, notInContactAndExternalList) =
        SelectUserUtils.partitionContactRowsForScheduleSelect(knownMemberAdapter.data)
      
      bundle.putSerializable("SelectedContactsList", selectedContactsBeanList)
      bundle.putSerializable("notInContactAndExternalList", notInContactAndExternalList)
      //添加强制被选人员
      val mustSelectContactList = ArrayList<String>()
      val curUserContactInfo =
        appViewModel.getContactUserInfo(sharedVM.organizerTenantId.value, sharedVM.organizerId.get())
      
      val allMustContactInfoList =
        appViewModel.contactKeyIMUserIdMap.values.filter { it.steadyWorkUserId == curUserContactInfo?.steadyWorkUserId }
      allMustContactInfoList.forEach { contactUserBean ->
        mustSelectContactList.add(contactUserBean.imUserId + "_" + contactUserBean.tenantId)
      }
      
      bundle.putSerializable(
        "MustSelectedContactsList", mustSelectContactList.toTypedArray()
      )
      bundle.putBoolean("isCanCancelMyself", true)
      bundle.putInt("type", FriendFragmentType.SCHEDULE_SELECT_PARTICIPANTS.type)
      bundle.putInt("myTenantId", sharedVM.tenantId.get() ?: 0)
      bundle.putInt("source", 4)
      bundle.putIntArray(
        "intersectionTenantIds", SelectUserUtils.getMyAllTenantId()
      )
      bundle.putBoolean("mIsBottomShowMust", false)
      
      bundle.putBoolean("isNeedAddEmail", !BuildConfig.isWorkIM)
      startContainerActivity(
        ScheduleSelectUserFragment::class.java.canonicalName, bundle
      )
    }
    
    /**
     * 会议室
     */
    fun selectMeetingRoom() {
      val bundle = Bundle()
      // For all-day meetings both ends come from the start day, 00:00 to 23:59; otherwise the
      // form's start and end are sent.
      val (startCalendar, endCalendar) = if (sharedVM.isAllDay.value) {
        val startCalendarTemp = sharedVM.selectStartCalendar.value.clone() as Calendar
        val endCalendarTemp = sharedVM.selectStartCalendar.value.clone() as Calendar
        startCalendarTemp.set(Calendar.HOUR_OF_DAY, 0)
        startCalendarTemp.set(Calendar.MINUTE, 0)
        endCalendarTemp.set(Calendar.HOUR_OF_DAY, 23)
        endCalendarTemp.set(Calendar.MINUTE, 59)
        Pair(startCalendarTemp, endCalendarTemp)
      } else {
        Pair(sharedVM.selectStartCalendar.value, sharedVM.selectEndCalendar.value)
      }
      bundle.putSerializable("timeRangePair", Pair(startCalendar, endCalendar))
      bundle.putSerializable("scheduleId", editData?.scheduleId)
      bundle.putBoolean("isCopyMode", sharedVM.isCopyMode.value)
      bundle.putInt("tenantId", sharedVM.tenantId.get() ?: 0)
      // The first room, or else the stored idle response, goes as selectMeetingRoom; the full list
      // is added only when rooms exist.
      val selectedRoom = sharedVM.selectedMeetingRooms.value.firstOrNull()
      bundle.putSerializable(
        "selectMeetingRoom", selectedRoom?.let {
          MeetingRoomIdleResp(
            name = it.roomName, roomId = it.roomId, tenantId = it.roomTenantId
          )
        } ?: sharedVM.meetingRoomIdleResp.value
      )
      if (sharedVM.selectedMeetingRooms.value.isNotEmpty()) {
        val list = sharedVM.selectedMeetingRooms.value.map {
          MeetingRoomIdleResp(name = it.roomName, roomId = it.roomId, tenantId = it.roomTenantId)
        }
        bundle.putSerializable("selectMeetingRoomList", ArrayList(list))
      }
      selectMeetingResultLauncher.launch(
        ContainerActivity.buildIntent(
          requireContext(), QuickSelectMeetingFragment::class.java, bundle
        )
      )
    }
    
    /**
     * 选择组织者
     */
    fun selectOrganizer() {
      val bundle = Bundle()
      // Every selectable organizer is unmarked first, so only the current organizer, matched by
      // userId, arrives selected.
      calendarOrganizerCoordinator.selectableOrganizers.forEach { it.isSelected = false }
      calendarOrganizerCoordinator.selectableOrganizers.find { it.userId == sharedVM.organizerId.get() }?.isSelected =
        true
      bundle.putSerializable(
        "contactList", calendarOrganizerCoordinator.selectableOrganizers
      )
      selectOrganizerLauncher.launch(
        ContainerActivity.buildIntent(
          requireContext(), ScheduleSelectOrganizerFragment::class.java, bundle
        )
      )
      
    }
    
    /**
     * 选择重复
     */
    fun selectRepeat() {
      Log.e(TAG, "selectRepeat004: ${sharedVM.selectRepeatBean.value.toJson()}")
      // The chosen rule is stored and reaches the label through bindRepeat.
      showChooseRepeatDialog(sharedVM.selectRepeatBean.value) {
        sharedVM.setRepeatBean(it)
      }
    }
    
    /**
     * 类型选择
     */
    fun selectScheduleType() {
      // Switching is blocked while showTypeArrow is false.
      if (!sharedVM.showTypeArrow.value) {
        return
      }
      // Marks the current type in the list before the dialog shows it.
      calendarTypeBeanList.forEach {
        if (it.calendarFestivalType == sharedVM.scheduleType.value && it.calendarFestivalTypeId == sharedVM.scheduleTypeId.value) {
          it.isNewScheduleSelect = true
        }
      }
      Log.e(TAG, "selectScheduleType: ${calendarTypeBeanList.toJson()}")
      val newScheduleTypeList = CacheUtil.filterNewScheduleTypeList(calendarTypeBeanList.toMutableList())
      selectScheduleTypeDialog(newScheduleTypeList) { type, typeId, tenantId ->
        onScheduleTypeSelected(type, typeId, tenantId)
      }
    }
    
    /** 显示提醒选择器对话框 */
    fun selectTime() {
      // The dialog starts from the current remind list; its result goes to onRemindTimesSelected.
      showChooseRemindTimeDialog(sharedVM.remind
      ) {
        // 获取所有选中的提醒ID
        onRemindTimesSelected(it)
      }
    }
    
    /**
     * 发送日程数据
     */
    fun submit() {
      // Sorts local files into image and video paths, using the compressed path when present.
      var bigFileErrorFlag = false
      //文件分两类：图片和视频
      val pictureArray = ArrayList<String>()
      val mediaArray = ArrayList<String>()
      val localFileList = sharedVM.localFileList.value
      val iterator = localFileList.iterator()
      while (iterator.hasNext()) {
        val localMedia = iterator.next()
        val path = if (!localMedia.compressPath.isNullOrEmpty()) {
          localMedia.compressPath!!
        } else {
          localMedia.realPath!!
        }
        // Over-limit files (type 1 for images, 2 for videos) are removed from the adapter and,
        // through the iterator, from localFileList. Nothing is sent and a size toast shows, so the
        // next tap works on the remaining files.
        if (PictureMimeType.isHasImage(localMedia.mimeType)) {
          if (!FileUtil.isOverUploadLimit(
              File(path), 1
            )
          ) {
            pictureArray.add(path)
            continue
          } else {
            scheduleFileAdapter.data.removeIf {
              it.filePath == path
            }
            iterator.remove()
            bigFileErrorFlag = true
            continue
          }
        } else if (PictureMimeType.isHasVideo(localMedia.mimeType)) {
          if (!FileUtil.isOverUploadLimit(
              File(path), 2
            )
          ) {
            mediaArray.add(path)
            continue
          } else {
            scheduleFileAdapter.data.removeIf {
              it.filePath == path
            }
            iterator.remove()
            bigFileErrorFlag = true
            continue
          }
        }
      }
      if (bigFileErrorFlag) {
        scheduleFileAdapter.notifyDataSetChanged()
        showToast(getString(R.string.file_size_limit_exceeded))
        return
      } else {
        //判断会议室是否可用
        if (sharedVM.selectedMeetingRooms.value.isNotEmpty()) {
          // An occupied room blocks sending with an alert naming the room.
          if (sharedVM.isSelectRoomAvailable.get()) {
            submit(pictureArray, mediaArray)
          } else {
            showCommonAlertDialog(
              title = resources.getString(R.string.alert),
              content = getString(
                R.string.select_meeting_room_not_available, sharedVM.roomName.value
              ),
            ) {}
          }
        } else {
          submit(pictureArray, mediaArray)
        }
      }
    }
    
    
    fun switchAllDay() {
      sharedVM.setAllDay(!sharedVM.isAllDay.value)
    }
    
    /**
     * Sends the range, members without schedule e-mail, scheduleId, copy flag and organizer to the
     * busy page; its chosen range returns through busyPeopleResultLauncher.
     */
    fun toBusyList() {
      val bundle = Bundle()
      bundle.putSerializable(
        "timeRangePair", Pair(sharedVM.selectStartCalendar.value, sharedVM.selectEndCalendar.value)
      )
      val users = meetingMemberAdapter.data.filter {
        it.scheduleEmail.isEmpty()
      }
      bundle.putSerializable("users", ArrayList(users))
      Log.e(TAG, "toBusyList:人数 ${meetingMemberAdapter.data.size}")
      bundle.putSerializable("scheduleId", editData?.scheduleId)
      bundle.putBoolean("isCopyMode", sharedVM.isCopyMode.value)
      bundle.putInt("myTenantId", sharedVM.tenantId.get() ?: 0)
      bundle.putLong("organizerId", sharedVM.organizerId.get() ?: 0)
      bundle.putInt("organizerTenantId", sharedVM.organizerTenantId.value)
      bundle.putIntArray(
        "intersectionTenantIds", SelectUserUtils.getMyAllTenantId()
      )
      busyPeopleResultLauncher.launch(
        ContainerActivity.buildIntent(
          requireContext(), DragFragment::class.java, bundle
        )
      )
    }
    
    /**
     * The meetingRoomExpanded observer redraws the list.
     */
    fun toggleMeetingRoomExpand() {
      sharedVM.setMeetingRoomExpanded(!sharedVM.meetingRoomExpanded.value)
    }
    
    // 切换允许添加会议室状态
    fun toggleAllowAddMeetingRoom() {
      sharedVM.setAllowAddMeetingRoom(!sharedVM.allowAddMeetingRoom.value)
    }
}

    /**
     * Opens the picker for one of the four labels; the range runs from a fixed first day to ten
     * years from now.
     */
    override fun onClick(v: View) {
        // 可选范围：2023年1月1日起至十年后
        val rangeStart = Calendar.getInstance()
        rangeStart.set(Calendar.YEAR, 2023)
        rangeStart.set(Calendar.MONTH, 0)
        rangeStart.set(Calendar.DAY_OF_MONTH, 1)
        val rangeEnd = Calendar.getInstance()
        rangeEnd.add(Calendar.YEAR, 10)
        val startCalendar = sharedVM.selectStartCalendar.value
        val endCalendar = sharedVM.selectEndCalendar.value
        // With meeting rooms selected the picker steps by the room slot.
        val haveRoom = sharedVM.selectedMeetingRooms.value.isNotEmpty()
        when (v.id) {
            // Start date: all-day meetings use the date-only dialog, the rest open the timed
            // dialog on the date tab.
            R.id.tv_start_date -> {
                if (sharedVM.isAllDay.value) {
                    showAllDayDialog(rangeStart, rangeEnd, startCalendar) { date, view -> onStartTimePicked30Min(date, view) }
                } else {
                    showChooseTimeDialog(true, true, haveRoom, rangeStart, rangeEnd, startCalendar) { date, view ->
                        onStartTimePickedByDuration(date, view)
                    }
                }
            }

            // Start time opens the timed dialog on the time tab.
            R.id.tv_start_hour_and_minutes -> {
                showChooseTimeDialog(false, true, haveRoom, rangeStart, rangeEnd, startCalendar) { date, view ->
                    onStartTimePickedByDurationBranching(date, view)
                }
            }

            // End date; the handlers pull the start back one hour when the end is not after it.
            R.id.tv_end_date -> {
                if (sharedVM.isAllDay.value) {
                    showAllDayDialog(rangeStart, rangeEnd, endCalendar) { date, view -> onEndTimePickedBack1Hour(date, view) }
                } else {
                    showChooseTimeDialog(true, false, haveRoom, rangeStart, rangeEnd, endCalendar) { date, view ->
                        onEndDatePickedBack1Hour(date, view)
                    }
                }
            }

            R.id.tv_end_hour_and_minutes -> {
                showChooseTimeDialog(false, false, haveRoom, rangeStart, rangeEnd, endCalendar) { date, view ->
                    onEndHourAndMinutesPickedBack1Hour(date, view)
                }
            }
        }
    }
}
