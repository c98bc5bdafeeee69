package com.android.steadywork.ui.fragment.calendar.type

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.toTimeStampString
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.util.ExoPlayerEngine
import com.android.steadywork.app.util.GlideEngine
import com.android.steadywork.app.util.SelectPicUtil
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.data.model.bean.calendar.CalendarBean
import com.android.steadywork.data.model.bean.calendar.FileType
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailFileBean
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.data.model.bean.calendar.ScheduleUnitDetailFileBean
import com.android.steadywork.data.model.enums.RemindEnum
import com.android.steadywork.databinding.FragmentNewTodoTypeBinding
import com.android.steadywork.ui.adapter.calendar.MeetingMemberAdapter
import com.android.steadywork.ui.adapter.calendar.ScheduleFileAdapter
import com.android.steadywork.ui.adapter.calendar.ScheduleNetFileAdapter
import com.android.steadywork.ui.adapter.calendar.SelectedMeetingRoomAdapter
import com.android.steadywork.ui.adapter.me.CommonDivider
import com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel
import com.android.steadywork.viewmodel.request.RequestCalendarViewModel
import com.android.steadywork.viewmodel.request.RequestFileUploadViewModel
import com.android.steadywork.viewmodel.request.RequestScheduleViewModel
import com.android.steadywork.viewmodel.state.EmptyViewModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import java.util.Calendar

class TodoTypeFragment : BaseFragment<EmptyViewModel, FragmentNewTodoTypeBinding>(),
    View.OnClickListener {

    companion object {
        fun newInstance(resp: ScheduleDetailResp? = null) =
            TodoTypeFragment().apply {
                arguments = Bundle().apply {
                    // The "data" key is only present when editing; getData treats its absence as a
                    // new schedule.
                    if (resp != null)
                        putSerializable("data", resp)
                }
            }
    }

    private val sharedVM: NewScheduleShareViewModel by lazy {
        // Scope the shared view model to the parent fragment when there is one, otherwise to the
        // activity, so sibling fragments under the same host read and write the same schedule
        // state.
        val owner =
            this.parentFragment ?: return@lazy SharedVMProvider.getInstance(requireActivity())
        SharedVMProvider.getInstance(owner)
    }
    private val requestScheduleViewModel by lazy {
        getViewModelFromActivity<RequestScheduleViewModel>()
    }
    private val requestFileUploadViewModel by lazy {
        getViewModelFromActivity<RequestFileUploadViewModel>()
    }
    private val requestCalendarViewModel by lazy {
        getViewModelFromActivity<RequestCalendarViewModel>()
    }
    private val scheduleFileAdapter by lazy { ScheduleFileAdapter(this) }
    private val scheduleNetFileAdapter by lazy { ScheduleNetFileAdapter(sharedVM) }

    private val meetingMemberAdapter by lazy { MeetingMemberAdapter() }
    private val knownMemberAdapter by lazy { MeetingMemberAdapter() }
    private val selectedMeetingRoomAdapter by lazy { SelectedMeetingRoomAdapter() }
    private var editData: ScheduleDetailResp? = null

    private fun hideTodoScheduleTimeFields() {
        mDatabind.clEndTime.visibility = View.GONE
        mDatabind.clDuration.visibility = View.GONE
    }

    private fun initPicAdapter() {
        mDatabind.rvFile.init(
            LinearLayoutManager(context),
            scheduleFileAdapter
        )
        mDatabind.rvNetFile.init(
            LinearLayoutManager(context),
            scheduleNetFileAdapter
        )
        mDatabind.rvMeetingRoomList.init(
            LinearLayoutManager(context),
            selectedMeetingRoomAdapter
        )
        // Horizontal with reverseLayout true, so members are laid out from the end edge.
        mDatabind.rvMeetingMember.init(
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true),
            meetingMemberAdapter
        )
        mDatabind.rvFile.addItemDecoration(
            CommonDivider(context, 1)
        )
        mDatabind.rvNetFile.addItemDecoration(
            CommonDivider(context, 1)
        )

        scheduleFileAdapter.addChildClickViewIds(R.id.img_pic, R.id.img_delete)
        scheduleNetFileAdapter.addChildClickViewIds(R.id.img_pic, R.id.img_delete)
        selectedMeetingRoomAdapter.addChildClickViewIds(R.id.btnClear)
        selectedMeetingRoomAdapter.setOnItemChildClickListener { adapter, view, position ->
            val room = selectedMeetingRoomAdapter.data.getOrNull(position) ?: return@setOnItemChildClickListener
            sharedVM.removeSelectedMeetingRoom(room.roomId, room.roomTenantId)
            // After removal, one room or none is left, so the expanded room list is collapsed.
            if (sharedVM.selectedMeetingRooms.value.size <= 1) {
                sharedVM.meetingRoomExpanded = false
            }
            // Re-derive the primary room from the updated list before redrawing it.
            syncPrimaryMeetingRoomFromList()
            renderMeetingRoomList()
        }
        scheduleFileAdapter.setOnItemClickListener { adapter, view, position ->
            if (editData == null) {
                SelectPicUtil.preview(activity, position, sharedVM.localFileList.value)
                return@setOnItemClickListener
            }
            // Without an existing attachment only local files are previewed.
            if (editData?.attachment.isNullOrBlank()) {
                SelectPicUtil.preview(activity, position, sharedVM.localFileList.value)
                return@setOnItemClickListener
            }
            val selectList = ArrayList<LocalMedia>()
            selectList.addAll(sharedVM.selectNetPicList)
            selectList.addAll(sharedVM.localFileList.value)
            PictureSelector.create(this)
                .openPreview()
                .setVideoPlayerEngine(ExoPlayerEngine())
                .setImageEngine(GlideEngine.getInstance())
                .startActivityPreview(
                    scheduleNetFileAdapter.data.size + position,
                    false,
                    ArrayList(selectList)
                )
        }
        scheduleNetFileAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as ScheduleDetailFileBean
            // FILE entries open through clickFile; other types preview from the combined list,
            // which starts with the net pictures, so the adapter position is used unchanged.
            if (item.type == FileType.FILE) {
                clickFile(item)
            } else {
                val selectList = ArrayList<LocalMedia>()
                selectList.addAll(sharedVM.selectNetPicList)
                selectList.addAll(sharedVM.localFileList.value)
                PictureSelector.create(this)
                    .openPreview()
                    .setVideoPlayerEngine(ExoPlayerEngine())
                    .setImageEngine(GlideEngine.getInstance())
                    .startActivityPreview(
                        position,
                        false,
                        ArrayList(selectList)
                    )
            }

        }
        scheduleFileAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.img_delete -> {
                    // Read the item before removing it, then drop the same index from
                    // localFileList so the adapter and the shared list stay index-aligned.
                    scheduleFileAdapter.remove(scheduleFileAdapter.data[position])
                    sharedVM.localFileList.value.removeAt(position)
                    mDatabind.rvFile.requestLayout()
                }
            }
        }

        scheduleNetFileAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.img_delete -> {
                    val item = adapter.data[position] as ScheduleDetailFileBean
                    sharedVM.removeNetFile(item)
                    if (item.type != FileType.FILE) {
                        // Relies on selectNetPicList having the same order as the net adapter's
                        // non-file items.
                        sharedVM.selectNetPicList.removeAt(position)
                    } else {
                        // Iterate over a copy so removing from netUnitFileList does not throw
                        // ConcurrentModificationException; every entry with a matching fileUrl is
                        // removed.
                        val cloudList = ArrayList<ScheduleUnitDetailFileBean>()
                        cloudList.addAll(sharedVM.netUnitFileList)
                        for (it in cloudList) {
                            if (item.fileUrl == it.fileUrl) {
                                sharedVM.netUnitFileList.remove(it)
                            }
                        }
                    }
                    // Images and videos are also tracked in their own lists, which are cleaned the
                    // same way by fileUrl.
                    if (item.type == FileType.IMAGE) {
                        val imageList = ArrayList<ScheduleUnitDetailFileBean>()
                        imageList.addAll(sharedVM.imageList)
                        for (it in imageList) {
                            if (item.fileUrl == it.fileUrl) {
                                sharedVM.imageList.remove(it)
                            }
                        }
                    } else if (item.type == FileType.VIDEO) {
                        val videoList = ArrayList<ScheduleUnitDetailFileBean>()
                        videoList.addAll(sharedVM.videoList)
                        for (it in videoList) {
                            if (item.fileUrl == it.fileUrl) {
                                sharedVM.videoList.remove(it)
                            }
                        }
                    }
                    mDatabind.rvNetFile.requestLayout()
                }
            }
        }
        mDatabind.rvKnownMember.init(
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true),
            knownMemberAdapter
        )
    }

    @SuppressLint("SetTextI18n")
    private fun getData() {
        arguments?.let {
            if (it.containsKey("data")) {
                // as? yields null for a value of another type, which leaves editData null and
                // treats the screen as a new schedule.
                editData = it.getSerializable("data") as? ScheduleDetailResp
            }
            // New schedules default to a fifteen-minute reminder; the list is cleared first so
            // repeated calls keep a single entry.
            if (editData == null) {
                sharedVM.remind.clear()
                sharedVM.remind.add(RemindEnum.FifteenMinutes.type)
                sharedVM.updateNoticeText(requireContext().getString(R.string.schedule_remind_fifteen_minutes))
            }
        }
    }

    private fun updateCalendarBean(calendarBean: CalendarBean?) {
        if (calendarBean == null) {
            return
        } else {
            // 租户及租户名称、颜色
            if (calendarBean.tenantId == 0 && !calendarBean.isOtherDefaultCalendar) {
                // A tenant id of 0 that is not another user's default calendar gets no tenant tag.
                mDatabind.tagSelectCalendar.visibility = View.GONE
            } else if (calendarBean.isOtherDefaultCalendar) {
                // Another user's default calendar is labelled and coloured by subscribeTenantId
                // rather than tenantId.
                mDatabind.tagSelectCalendar.setTagText(
                    text = TenantUtil.getTenantNameById(
                        tenantId = calendarBean.subscribeTenantId,
                        needProcessNullOrEmpty = true
                    )
                )
                mDatabind.tagSelectCalendar.setTagColor(
                    color = TenantUtil.getColorByTenantId(tenantId = calendarBean.subscribeTenantId)
                )
            } else {
                mDatabind.tagSelectCalendar.setTagText(
                    text = TenantUtil.getTenantNameById(
                        tenantId = calendarBean.tenantId,
                        needProcessNullOrEmpty = true
                    )
                )
                mDatabind.tagSelectCalendar.setTagColor(
                    color = TenantUtil.getColorByTenantId(
                        tenantId = calendarBean.tenantId
                    )
                )
            }
            // 日历名称
            if (calendarBean.tenantId == 0 && calendarBean.subscribeType == 1) {
                mDatabind.tvCalendarName.text = requireContext().getString(R.string.my_calendar)
            } else if (calendarBean.tenantId == 0 && calendarBean.isOtherDefaultCalendar) {
                mDatabind.tvCalendarName.text = calendarBean.calendarName + requireContext().getString(R.string.name_calendar)
            } else {
                mDatabind.tvCalendarName.text = calendarBean.calendarName
            }

            // 日历颜色
            if (calendarBean.color.isNullOrEmpty()) {
                // Calendars without a color fall back to a fixed default dot color.
                mDatabind.dotView.setDotColor(Color.parseColor("#327edc"))
            } else {
                // Color.parseColor throws IllegalArgumentException if the stored color cannot be
                // parsed.
                mDatabind.dotView.setDotColor(Color.parseColor(calendarBean.color))
            }
            // tenantId is stored even for another user's default calendar, not subscribeTenantId.
            sharedVM.tenantId.set(calendarBean.tenantId)

        }
    }

    private fun updateScheduleTypeImage(typeImageName: String) {
        mDatabind.ivTitleScheduleType.setImageName(
            checkBeforeImageName = typeImageName
        )
    }

    private fun updateOrganizerName(name: String) {
        mDatabind.tvOrganizerName.text = name
    }

    private fun updateAllCollapse(allCollapse: Boolean) {
        mDatabind.tvAllCollapse.visibility = View.VISIBLE
        mDatabind.ivAllCollapseArrow.setImageName(
            checkBeforeImageName = if (allCollapse) "arrow_down_calendar.png" else "arrow_up_calendar.png"
        )
        // The first group is shown only when not everything is collapsed; the arrow points down
        // while collapsed.
        setGroup1CollapseHideVisible(!allCollapse)
    }

    private fun updateTodoDateTime(calendar: Calendar) {
        mDatabind.tvTodoDate.text = DatetimeUtil.formatCalendarToDo(
            calendarToDo = calendar,
            hideTime = true,
            needShowWeek = false
        )
        // 24-hour hours and minutes, e.g. 14:05.
        mDatabind.tvTodoTime.text = calendar.time.toTimeStampString("HH:mm")
    }

    private fun updateEndDateTime(calendar: Calendar) {
        mDatabind.tvEndDate.text = DatetimeUtil.formatCalendarToDo(
            calendarToDo = calendar,
            hideTime = true,
            needShowWeek = false
        )

        mDatabind.tvEndHourAndMinutes.text = calendar.time.toTimeStampString("HH:mm")
    }


}
