package com.android.steadywork.ui.fragment.calendar.type

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.app.widget.ColoredDotView
import com.android.steadywork.app.widget.tagView.TagView
import com.android.steadywork.data.model.bean.RepeatScheduleBean
import com.android.steadywork.data.model.bean.calendar.CalendarBean
import com.android.steadywork.data.model.bean.calendar.MeetingRoomIdleResp
import com.android.steadywork.data.model.bean.calendar.SelectScheduleFileBean
import com.android.steadywork.data.model.enums.DurationTime
import com.android.steadywork.data.model.enums.RepeatEnum
import com.android.steadywork.databinding.FragmentNewBirthdayTypeBinding
import com.android.steadywork.ui.adapter.calendar.MeetingMemberAdapter
import com.android.steadywork.ui.adapter.calendar.ScheduleFileAdapter
import com.android.steadywork.ui.adapter.calendar.ScheduleNetFileAdapter
import com.android.steadywork.viewmodel.state.EmptyViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.entity.LocalMedia
import me.hgj.jetpackmvvm.ext.util.toJson
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.Pair
import kotlin.Triple

class BirthdayTypeFragment : BaseFragment<EmptyViewModel, FragmentNewBirthdayTypeBinding>(), View.OnClickListener {

    /**
     * These keys must match the extras that the launched pickers put into their result Intent.
     */
    private val KEY_SELECT_MEETING_ROOM = "selectMeetingRoom"
    private val KEY_SELECT_TIME_PAIR = "selectTimePair"
    private val KEY_CALENDAR_BEAN = "calendarBean"

    private val scheduleFileAdapter by lazy { ScheduleFileAdapter() }

    private val scheduleNetFileAdapter by lazy { ScheduleNetFileAdapter() }

    private val meetingMemberAdapter by lazy { MeetingMemberAdapter() }

    private val knownMemberAdapter by lazy { MeetingMemberAdapter() }

    private fun startDateSelected(date: Date?, v: View?) {
        getSharedVM().updateSelectStartCalendarTime(date!!)
        // The end must stay after the start. When the new start is equal to or later than the end,
        // the end becomes start plus 30 minutes. For example, start 10:00 with end 09:30 gives end
        // 10:30.
        if (getSharedVM().getSelectStartCalendar().value!!.compareTo(getSharedVM().getSelectEndCalendar().value) >= 0) {
            (getSharedVM().getSelectStartCalendar().value!!.clone() as Calendar).apply {
                add(Calendar.MINUTE, 30)
            }.let {
                getSharedVM().setSelectEndCalendar(it)
            }
        }
    }

    private fun startTimeSelected(date: Date?, v: View?) {
        getSharedVM().updateSelectStartCalendarTime(date!!)
        // A preset duration always moves the end to start plus that duration, for example 45
        // minutes or 2 hours. Units other than MINUTES or HOURS leave the end unchanged.
        if (getSharedVM().getChooseDurationBean().durationEnum != DurationTime.CUSTOM) {
            (getSharedVM().getSelectStartCalendar().value!!.clone() as Calendar).apply {
                if (getSharedVM().getChooseDurationBean().durationEnum.unit == TimeUnit.MINUTES) {
                    add(Calendar.MINUTE, getSharedVM().getChooseDurationBean().durationEnum.duration)
                    getSharedVM().setSelectEndCalendar(this)
                } else if (getSharedVM().getChooseDurationBean().durationEnum.unit == TimeUnit.HOURS) {
                    add(Calendar.HOUR, getSharedVM().getChooseDurationBean().durationEnum.duration)
                    getSharedVM().setSelectEndCalendar(this)
                }
            }
        } else {
            if (getSharedVM().getSelectStartCalendar().value!!.compareTo(getSharedVM().getSelectEndCalendar().value) >= 0) {
                (getSharedVM().getSelectStartCalendar().value!!.clone() as Calendar).apply {
                    add(Calendar.HOUR, 1)
                }.let {
                    getSharedVM().setSelectEndCalendar(it)
                }
            }
        }
    }

    private fun startTimeSelectedAlt(date: Date?, v: View?) {
        getSharedVM().updateSelectStartCalendarTime(date!!)
        if (getSharedVM().getChooseDurationBean().durationEnum != DurationTime.CUSTOM) {
            (getSharedVM().getSelectStartCalendar().value!!.clone() as Calendar).apply {
                if (getSharedVM().getChooseDurationBean().durationEnum.unit == TimeUnit.MINUTES) {
                    add(Calendar.MINUTE, getSharedVM().getChooseDurationBean().durationEnum.duration)
                    getSharedVM().setSelectEndCalendar(this)
                } else if (getSharedVM().getChooseDurationBean().durationEnum.unit == TimeUnit.HOURS) {
                    add(Calendar.HOUR, getSharedVM().getChooseDurationBean().durationEnum.duration)
                    getSharedVM().setSelectEndCalendar(this)
                }
            }
        } else {
            if (getSharedVM().getSelectStartCalendar().value!!.compareTo(getSharedVM().getSelectEndCalendar().value) >= 0) {
                (getSharedVM().getSelectStartCalendar().value!!.clone() as Calendar).apply {
                    add(Calendar.HOUR, 1)
                }.let {
                    getSharedVM().setSelectEndCalendar(it)
                }
            }
        }
    }

    private fun endDateSelected(date: Date?, v: View?) {
        getSharedVM().updateSelectEndCalendarTime(date!!)
        // Moving the end to or before the start pulls the start back to one hour before the end.
        // For example, an end of 09:00 with a start of 10:00 gives a start of 08:00.
        if (getSharedVM().getSelectStartCalendar().value!!.compareTo(getSharedVM().getSelectEndCalendar().value) >= 0) {
            (getSharedVM().getSelectEndCalendar().value!!.clone() as Calendar).apply {
                add(Calendar.HOUR, -1)
            }.let {
                getSharedVM().setSelectStartCalendar(it)
            }
        }
    }

    private fun endTimeSelected(date: Date?, v: View?) {
        getSharedVM().updateSelectEndCalendarTime(date!!)
        if (getSharedVM().getSelectStartCalendar().value!!.compareTo(getSharedVM().getSelectEndCalendar().value) >= 0) {
            (getSharedVM().getSelectEndCalendar().value!!.clone() as Calendar).apply {
                add(Calendar.HOUR, -1)
            }.let {
                getSharedVM().setSelectStartCalendar(it)
            }
        }
    }

    private fun endTimeSelectedAlt(date: Date?, v: View?) {
        getSharedVM().updateSelectEndCalendarTime(date!!)
        if (getSharedVM().getSelectStartCalendar().value!!.compareTo(getSharedVM().getSelectEndCalendar().value) >= 0) {
            (getSharedVM().getSelectEndCalendar().value!!.clone() as Calendar).apply {
                add(Calendar.HOUR, -1)
            }.let {
                getSharedVM().setSelectStartCalendar(it)
            }
        }
    }

    /**
     * A typed getParcelableExtra is used from API 33 (TIRAMISU); older releases only have the
     * deprecated untyped overload. A result without data or without a calendar extra passes null
     * to setSpecificCalendar.
     */
    private val selectCalendarResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    val calendarBean =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            it.getParcelableExtra(KEY_CALENDAR_BEAN, CalendarBean::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            it.getParcelableExtra(KEY_CALENDAR_BEAN)
                        }
                    getSharedVM().setSpecificCalendar(calendarBean)
                }
            }
        }

    private val selectMeetingResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.also {

                    // A missing room extra means the selection was cleared: room id, tenant, name
                    // and idle info are reset, and return@also skips reading any time pair.
                    @Suppress("DEPRECATION")
                    if (it.getSerializableExtra(KEY_SELECT_MEETING_ROOM) == null) {
                        getSharedVM().setRoomId(0)
                        getSharedVM().setRoomTenantId(0)
                        getSharedVM().updateRoomName(getString(R.string.select_meeting_room))
                        getSharedVM().setMeetingRoomIdleResp(null)
                        return@also
                    }

                    @Suppress("DEPRECATION")
                    it.getSerializableExtra(KEY_SELECT_MEETING_ROOM)?.let { room ->
                        getSharedVM().setMeetingRoomIdleResp(room as MeetingRoomIdleResp)
                    }

                    // The picker may send back a start and end pair. When it does, it replaces the
                    // current range and turns all-day off, since a room slot has fixed times.
                    @Suppress("DEPRECATION", "UNCHECKED_CAST")
                    val timePair = it.getSerializableExtra(KEY_SELECT_TIME_PAIR) as Pair<Calendar, Calendar>?

                    timePair?.apply {
                        getSharedVM().setSelectStartCalendar(first)
                        getSharedVM().setSelectEndCalendar(second)
                        getSharedVM().setAllDay(false)
                    }
                }
            }
        }

    /**
     * Any item tap, at any position, opens the contact picker again.
     */
    private fun onContactsItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) = ProxyClick().selectContacts()

    /**
     * Only the selection state is refreshed. The times and ids in the triple are not read.
     */
    private fun onCheckedUsers(triple: Triple<Calendar, Calendar, List<Int>?>) = checkSelectUserState()

    private fun updateSelectedFiles(localMediaList: List<LocalMedia>) {
        val fileList = mutableListOf<SelectScheduleFileBean>()
        localMediaList.forEach {
            // The compressed file is preferred. The real path is used only when no compressed path
            // exists.
            if (!it.compressPath.isNullOrEmpty()) {
                fileList.add(
                    SelectScheduleFileBean(
                        it.fileName, it.compressPath, it.mimeType
                    )
                )
            } else {
                fileList.add(
                    SelectScheduleFileBean(
                        it.fileName, it.realPath, it.mimeType
                    )
                )
            }
        }

        scheduleFileAdapter.setList(fileList)
    }

    private fun updateNetFileList(list: List<Any?>) {
        scheduleNetFileAdapter.setList(list)
    }

    private fun updateDotColor(color: Int) {
        val dotView: ColoredDotView = mDatabind.dotView
        // The dot takes the selected calendar's color string, not the color argument. It falls
        // back to the default hex when no calendar is set. Color.parseColor throws on a string it
        // cannot parse.
        dotView.setDotColor(Color.parseColor(getSharedVM().getSpecificCalendar().value?.color ?: "#327EDC"))
    }

    private fun updateDescriptionText(text: String) {
        // setText is skipped when the text is already equal. This keeps the cursor in place and
        // avoids firing text listeners again.
        if (mDatabind.etDescription.text.toString() != text) {
            mDatabind.etDescription.setText(text)
        }
    }

    private fun updatePlaceText(text: String) {
        if (mDatabind.etSelectPlace.text.toString() != text) {
            mDatabind.etSelectPlace.setText(text)
        }
    }

    private fun updateThemeText(text: String) {
        val btnClear: View = mDatabind.btnClear
        // The clear button shows only while there is theme text.
        btnClear.isVisible = text.isNotEmpty()

        val editText: EditText = mDatabind.etTheme
        if (editText.text.toString() != text) {
            // setText moves the cursor to the start, so it is put back at the end of the new text.
            editText.setText(text)
            editText.setSelection(mDatabind.etTheme.text.length)
        }
    }

    private fun updateEmailNotify(isAllow: Boolean) {
        mDatabind.ivEmailNotify.setImageName(if (isAllow) "switch_on.png" else "switch_off.png")
        // The switch is dimmed when editing an existing schedule but not when copying it. Its
        // alpha is never set back to full here.
        if (getSharedVM().isEditMode().value!! && !getSharedVM().isCopyMode().value!!) {
            mDatabind.ivEmailNotify.alpha = 0.5f
        }
    }

    private fun updateNoticeTime(noticeText: String) {
        // Empty text falls back to the fifteen-minute reminder label.
        if (noticeText.isEmpty()) {
            mDatabind.tvNoticeTime.text = getString(R.string.schedule_remind_fifteen_minutes)
        } else {
            mDatabind.tvNoticeTime.text = noticeText
        }
    }

    private fun updateCreatorAvatar(avatarUrl: String) {
        mDatabind.ivCreator.setImageHeaderUrl(avatarUrl)
    }

    private fun updateTitleArrow(showArrow: Boolean) {
        mDatabind.titleArrow1.apply {
            isVisible = showArrow
        }
    }

    private fun updateBusyIcon(isBusy: Boolean) {
        mDatabind.ivIsBusy.setImageName(if (isBusy) "switch_on.png" else "switch_off.png")
    }

    private fun updateRepeatSummary(scheduleBean: RepeatScheduleBean) {
        Log.e(TAG, "selectRepeat001 ${scheduleBean.toJson()}")
        val currentRepeatType = scheduleBean.repeatEnum.type
        val currentEndTime = scheduleBean.endTime
        // With no repeat type, or no end time, only the repeat name is shown. Otherwise the end
        // time and the end label are added after it.
        val isNoRepeat =
            (currentRepeatType == RepeatEnum.None.type || currentEndTime.isNullOrEmpty())
        val summary = getString(scheduleBean.repeatEnum.stringResId)
        val endTime =
            if (currentRepeatType == RepeatEnum.None.type || isNoRepeat) {
                summary
            } else {
                "${summary}, $currentEndTime${getString(R.string.end)}"
            }
        mDatabind.tvRepeatTime.text = endTime
    }

    /** Observer that deliberately ignores the value. */
    private fun onIgnoredIntChanged(value: Int) = Unit

    private fun updateOrganizerCompany(tenantId: Int) {
        val tvOrganizerCompany: TagView = mDatabind.tvOrganizerCompany
        tvOrganizerCompany.setTagText(
            TenantUtil.getTenantNameById(tenantId, true),
            true
        )
        mDatabind.tvOrganizerCompany.setTagColor(TenantUtil.getColorByTenantId(tenantId))
    }

}
