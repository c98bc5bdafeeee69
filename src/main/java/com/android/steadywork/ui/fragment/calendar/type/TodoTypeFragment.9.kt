/*
 * Renders a to-do schedule form whose state lives in the shared view model. It observes that
 * model's fields to fill the views, and pushes the user's edits back through text watchers and
 * ProxyClick handlers. newInstance puts an optional detail object into the arguments. initView
 * binds the layout, registers the observers and watchers, starts the network requests, and reads
 * the argument back last. ProxyClick derives the end time from the start time and a chosen
 * duration. It also keeps localFileList and scheduleFileAdapter in step when photos are added.
 */
package com.android.steadywork.ui.fragment.calendar.type

import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.util.FileCutUtil
import com.android.steadywork.app.util.SelectPicUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.data.model.bean.calendar.SelectScheduleFileBean
import com.android.steadywork.data.model.bean.contact.SelectedUserBean
import com.android.steadywork.databinding.FragmentNewTodoTypeBinding
import com.android.steadywork.viewmodel.state.EmptyViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import me.hgj.jetpackmvvm.ext.observe

/**
 * Bundle key that newInstance writes and initView reads; both sides must use the same key or the
 * detail object is silently lost.
 */
private const val ARG_SCHEDULE_DETAIL = "data"

class TodoTypeFragment : BaseFragment<EmptyViewModel, FragmentNewTodoTypeBinding>(), View.OnClickListener {

    /**
     * Read from the arguments at the end of initView; when it is non-null, the meeting-room list
     * is synced and redrawn once more.
     */
    private var editData: ScheduleDetailResp? = null
    private var selectUserListObserver: Observer<SelectedUserBean>? = null

    companion object {
        /**
         * With null data the bundle is still attached but empty, so the later getSerializable
         * returns null and editData stays null.
         */
        fun newInstance(data: ScheduleDetailResp? = null): TodoTypeFragment {
            val fragment = TodoTypeFragment()
            val bundle = Bundle()
            data?.let { bundle.putSerializable(ARG_SCHEDULE_DETAIL, it) }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        WaterMarkManager.getInstance().setView(3, mDatabind.waterView)
        mDatabind.viewModel = sharedVM
        mDatabind.appViewModel = appViewModel
        mDatabind.click = ProxyClick()

        ProxyClick().collapse()
        // Clearing the busy flag before the isBusy observer is registered means that observer
        // first sees false and hides the loading page.
        sharedVM.setIsBusy(false)

        observe(sharedVM.specificCalendar) { calendar ->
            calendar?.let {
                mDatabind.include.selectCalendar.setText(it.calendarName)
            }
        }

        observe(sharedVM.scheduleTypeImageName) { name ->
            mDatabind.include.ivCategoryName.loadMediaImage(R.drawable.placeholder_grey, 20f, name, com.hi.dhl.binding.LoadConfig(isCircle = true))
        }

        observe(sharedVM.organizerName) { name ->
            mDatabind.tvOrganizerName.text = name
        }

        // The two switch views always get opposite margin states: one receives expand and the
        // other receives !expand.
        observe(sharedVM.isTodoExpand) { expand ->
            ViewAnimationUtils.applyMarginToView(mDatabind.includeTvSwitch, expand)
            ViewAnimationUtils.applyMarginToView(mDatabind.includeTvSwitchGono30, !expand)
        }

        bindDeviceTimezoneLabel()

        // Each new start time reformats both labels and then calls getData again; Locale.US keeps
        // the digits ASCII on any device locale, e.g. 9:05 shows as 09:05.
        observe(sharedVM.selectStartCalendar) { calendar ->
            val dateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.US)
            val timeFormat = SimpleDateFormat("HH:mm", Locale.US)

            mDatabind.tvStartDate.text = dateFormat.format(calendar.time).toString()
            mDatabind.tvStartHourAndMinutes.text = timeFormat.format(calendar.time).toString()
            getData()
        }

        // Mirrors the start-time observer for the end time, so any end change, including one made
        // by chooseDuration, also triggers getData.
        observe(sharedVM.selectEndCalendar) { calendar ->
            val dateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.US)
            val timeFormat = SimpleDateFormat("HH:mm", Locale.US)

            mDatabind.tvEndDate.text = dateFormat.format(calendar.time).toString()
            mDatabind.tvEndHourAndMinutes.text = timeFormat.format(calendar.time).toString()
            getData()
        }

        observe(sharedVM.memberList) { members ->
            mDatabind.pvScheduleMember.setData(members, emptyList())
            getData()
        }

        observe(sharedVM.organizerTenantId) { tenantId ->
            mDatabind.pvScheduleMember.setTenantId(tenantId)
        }

        // Re-reads the current memberList and uses an empty list when it is null, so both lists
        // always reach setData together.
        observe(sharedVM.knownMemberList) { knownMembers ->
            mDatabind.pvScheduleMember.setData(sharedVM.memberList.value ?: emptyList(), knownMembers)
        }

        // Values 1, 2 and 3 map to three labels; any other value, including null, falls back to
        // the same label as 1.
        observe(sharedVM.scope) { scope ->
            mDatabind.tvSwitch.text = when (scope) {
                1 -> "团队"
                2 -> "部门"
                3 -> "公司"
                else -> "团队" // 默认值，如果 scope 不匹配
            }
        }

        observe(sharedVM.selectRepeatBean) { repeatBean ->
            getData()
            // A null repeatBean also makes this comparison true, so null shows the custom title
            // with a null repeat name.
            if (repeatBean?.repeatType != 0) {
                mDatabind.tvRepeatTitle.text = "自定义"
                mDatabind.tvSelectRepeat.text = repeatBean?.repeatName
            } else {
                mDatabind.tvRepeatTitle.text = "日程重复"
                mDatabind.tvSelectRepeat.text = repeatBean?.repeatName
            }

            // For repeat type 5, the current repeatEndBean is set again so that anything observing
            // it runs once more.
            if (repeatBean?.repeatType == 5) {
                sharedVM.setRepeatEndBean(sharedVM.repeatEndBean)
            }
        }

        observe(sharedVM.isBusy) { isBusy ->
            if (isBusy) {
                setShowLoadingPage(true)
            } else {
                setShowLoadingPage(false)
            }
        }

        observe(sharedVM.showTypeArrow) { visible ->
            mDatabind.includeTvSwitchArrow.isVisible = visible
            mDatabind.includeTvSwitchArrow30.isVisible = visible
        }

        observe(sharedVM.meetingRoomIdleResp) { resp ->
            setupMeetingRoomPicker(resp)
        }

        observe(sharedVM.creatorAvatar) { url ->
            mDatabind.ivAvatar30.loadMediaImage(R.drawable.placeholder_grey, url, com.hi.dhl.binding.LoadConfig(isCircle = true))
        }

        observe(sharedVM.noticeText) { text ->
            mDatabind.include.ivNoticeName.text = text
        }
        observe(sharedVM.isEmailNotice) { isEmailNotice ->
            mDatabind.include.ivNoticeThree.setImageResource(if (isEmailNotice) R.drawable.ic_selected else R.drawable.ic_can_cel)
        }


        // Only an explicit true shows the all-day label; both false and null show the timeline
        // label.
        observe(sharedVM.isTodoTimeType) { isTodoTimeType ->
            if (isTodoTimeType == true) {
                mDatabind.include.tvSwitch.text = "全天"
            } else {
                mDatabind.include.tvSwitch.text = "时间轴"
            }
        }
        observe(sharedVM.isAllDay) { isAllDay ->
            scheduleFileAdapter.setIsPic(!isAllDay)
        }
        observe(sharedVM.theme) { value ->
            mDatabind.etTheme.setText(value)
        }
        observe(sharedVM.place) { value ->
            mDatabind.etSelectPlace.setText(value)
        }
        observe(sharedVM.description) { value ->
            mDatabind.etDescription.setText(value)
        }
        observe(sharedVM.roomName) { name ->
            mDatabind.tvRoomName30.text = name
        }

        // The primary room is synced from the list before rendering, so the redraw sees the
        // updated primary room.
        observe(sharedVM.selectedMeetingRooms) {
            syncPrimaryMeetingRoomFromList()
            renderMeetingRoomList()
        }

        observe(sharedVM.meetingRoomExpanded) {
            renderMeetingRoomList()
        }

        observe(sharedVM.allowAddMeetingRoom) {
            renderMeetingRoomList()
        }

        observe(sharedVM.roomTenantName) { name ->
            mDatabind.tvRoomTenantName30.text = name
        }
        observe(sharedVM.calendarDotColor) { color ->
            mDatabind.vRoomTenantDot30.backgroundTintList = android.content.res.ColorStateList.valueOf(color)
        }
        observe(sharedVM.roomTenantColor) { color ->
            mDatabind.tvRoomTenantName30.setTextColor(android.graphics.Color.parseColor(color))
        }

        observe(sharedVM.netFileList) {

        }

        observe(sharedVM.shouldCheckState) {
        }

        observe(sharedVM.localFileList) {
            mDatabind.rvFile.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
        }

        // 媒体资源
        initPicAdapter()

        // The duration label comes from the enum's string resource, with the numeric duration
        // passed as its format argument.
        mDatabind.tvDuration.text = getString(
            sharedVM.chooseDurationBean.durationEnum.stringResId,
            sharedVM.chooseDurationBean.durationEnum.duration
        )

        meetingMemberAdapter.setOnItemClickListener { _, _, _ ->
        }

        // 消息编辑监听
        mDatabind.etTheme.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // The equality check stops a loop: the theme observer calls setText, which fires this
            // watcher again, and the second call then finds the same value and does not post it.
            override fun afterTextChanged(s: Editable?) {
                val content = s?.toString() ?: ""
                if (sharedVM.theme.value != content) {
                    sharedVM.updateTheme(content)
                }
            }
        })

        mDatabind.etSelectPlace.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val content = s?.toString() ?: ""
                sharedVM.updatePlace(content)
            }
        })

        mDatabind.etDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val content = s?.toString() ?: ""
                sharedVM.updateDescription(content)
            }
        })


        // 请求网络数据
        getData()
        // A null tenant id is sent as 0.
        requestCalendarViewModel.getMyCalendar(sharedVM.tenantId.get() ?: 0)
        requestScheduleViewModel.calendarfestivaltype()

        mDatabind.tvStartDate.setOnClickListener(this)
        mDatabind.tvStartHourAndMinutes.setOnClickListener(this)
        mDatabind.tvEndDate.setOnClickListener(this)
        mDatabind.tvEndHourAndMinutes.setOnClickListener(this)

        // The pixel size is the system display density times the dp value, e.g. density 3 gives 18
        // * 3 = 54 px. It uses Resources.getSystem, not the fragment's own resources.
        mDatabind.etTheme.setTextSize(TypedValue.COMPLEX_UNIT_PX, Resources.getSystem().displayMetrics.density * 18)
        mDatabind.etDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, Resources.getSystem().displayMetrics.density * 16)
        mDatabind.etSelectPlace.setTextSize(TypedValue.COMPLEX_UNIT_PX, Resources.getSystem().displayMetrics.density * 16)

        // 初始化完成后刷新会议室列表
        editData = arguments?.getSerializable(ARG_SCHEDULE_DETAIL) as? ScheduleDetailResp
        editData?.let {
            syncPrimaryMeetingRoomFromList()
            renderMeetingRoomList()
        }
    }

    inner class ProxyClick {

        /**
         * The chosen bean is stored in repeatBean. The log line compares it with the current
         * selectRepeatBean by equality and by identity.
         */
        fun selectRepeat(v: View) {
            val repeatBottomPopup = MaterialBottomDialogUtil.newInstance(requireActivity(), MaterialBottomDialogUtil.SCHEDULE_REPEAT, "", false, true)
            repeatBottomPopup.setSelectRepeatListener {
                Log.e(TAG, "selectRepeat0099 ${it == sharedVM.selectRepeatBean.value}, ${it === sharedVM.selectRepeatBean.value}")
                sharedVM.repeatBean = it
            }
            repeatBottomPopup.showPopupView()
        }

        /**
         * The end time is the start time plus the chosen duration, e.g. a start of 10:00 with 30
         * minutes gives 10:30. The start Calendar is cloned so that it is not mutated. A unit
         * other than minutes or hours leaves the end time unchanged. A duration of zero or less
         * hides the time fields instead. The !! throws if no start time is set yet.
         */
        fun chooseDuration(v: View) {
            showChooseDurationDialog(v) {
                sharedVM.chooseDurationBean = it
                mDatabind.tvDuration.text = getString(
                    it.durationEnum.stringResId,
                    it.durationEnum.duration
                )
                if (it.durationEnum.duration > 0) {
                    val tempCalendar = sharedVM.selectStartCalendar.value!!.clone() as Calendar
                    if (it.durationEnum.unit == TimeUnit.MINUTES) {
                        tempCalendar.add(Calendar.MINUTE, it.durationEnum.duration)

                        sharedVM.setSelectEndCalendar(tempCalendar)
                    } else if (it.durationEnum.unit == TimeUnit.HOURS) {
                        tempCalendar.add(Calendar.HOUR, it.durationEnum.duration)

                        sharedVM.setSelectEndCalendar(tempCalendar)
                    }
                } else {
                    hideTodoScheduleTimeFields()
                }
            }

        }

        /**
         * Option 1 captures and crops one photo and appends it. Option 2 opens a multi-picker
         * whose result replaces the whole local list. Any other value does nothing.
         */
        fun selectFile(fileSelection: Int) {
            when (fileSelection) {
                1 -> {
                    SelectPicUtil.photographCropResultLocalMedia(requireActivity()) {
                        // The item is added to the list in place and the LiveData is not
                        // reassigned, so the localFileList observer does not fire; for that reason
                        // visibility is set directly here.
                        sharedVM.localFileList.value!!.add(it)
                        mDatabind.rvFile.visibility = View.VISIBLE
                        // The compressed path is preferred, and realPath is used when it is null
                        // or empty; option 2 applies the same rule through TextUtils.isEmpty.
                        if (it.compressPath?.isNotEmpty() == true) {
                            scheduleFileAdapter.data.add(SelectScheduleFileBean(it.fileName, it.compressPath, it.mimeType))
                        }else{
                            scheduleFileAdapter.data.add(SelectScheduleFileBean(it.fileName, it.realPath, it.mimeType))
                        }
                        // The adapter data was changed directly, so a full refresh is needed to
                        // show the new item.
                        scheduleFileAdapter.notifyDataSetChanged()
                    }
                }
                2 -> {
                    // The pick limit is 5 minus the counts of network pictures and network files,
                    // e.g. 2 pictures and 1 file leave room for 2 local items. The current local
                    // list is passed in as the existing selection.
                    SelectPicUtil.selectPostMultiple(requireActivity(), sharedVM.localFileList.value, 5 - sharedVM.selectNetPicList.size - sharedVM.netUnitFileList.size) { it ->
                        sharedVM.localFileList.value!!.clear()
                        sharedVM.localFileList.value!!.addAll(it)
                        mDatabind.rvFile.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
                        val localPicListData = java.util.ArrayList<SelectScheduleFileBean>()
                        it.forEach {
                            if (!TextUtils.isEmpty(it.compressPath)) {
                                localPicListData.add(
                                    SelectScheduleFileBean(it.fileName, it.compressPath, it.mimeType)
                                )
                            } else {
                                localPicListData.add(
                                    SelectScheduleFileBean(it.fileName, it.realPath, it.mimeType)
                                )
                            }
                        }
                        // setList replaces the adapter contents with the rebuilt list, so earlier
                        // local entries do not stay in the adapter next to the new selection.
                        scheduleFileAdapter.setList(localPicListData)
                    }
                }
                else -> {}
            }
        }

    }
}
