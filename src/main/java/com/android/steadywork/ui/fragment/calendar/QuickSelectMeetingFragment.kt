/*
 * Shows the meeting rooms that are idle in a given time range, lets the user pick one or more, and
 * returns the choice to the calling activity as an activity result. initView reads the range,
 * schedule, tenant and any earlier selection from the arguments. It limits a range that crosses
 * midnight to one day and asks RequestCalendarViewModel for idle rooms. createObserver then fills
 * the list or the empty panel. Row taps keep the adapter's selection and selectedRoomIds in step,
 * and Done is enabled only while that set is non-empty. Done rounds the times and finishes with
 * the selection, while the "all rooms" path opens SelectMeetingRoomFragment and passes its result
 * on.
 */
package com.android.steadywork.ui.fragment.calendar

import android.app.Activity
import androidx.activity.result.contract.ActivityResultContracts
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.ext.initRightText
import com.android.steadywork.app.ext.roundToHighNearestMinutes
import com.android.steadywork.app.ext.toTimeStampString
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.calendar.MeetingRoomIdleResp
import com.android.steadywork.data.model.bean.subscription.StartAndEndTimeReq
import com.android.steadywork.databinding.FragmentQuickSelectMeetingBinding
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.adapter.calendar.QuickSelectMeetingAdapter
import com.android.steadywork.viewmodel.request.RequestCalendarViewModel
import com.android.steadywork.viewmodel.state.MeetingViewModel
import me.hgj.jetpackmvvm.ext.parseState
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import kotlin.math.abs

class QuickSelectMeetingFragment : BaseFragment<MeetingViewModel, FragmentQuickSelectMeetingBinding>() {

    var scheduleId: String? = null
    /**
     * Read with getInt, so it is 0 when the argument is absent.
     */
    var tenantId: Int? = null
    /**
     * When true, the idle query sends an empty subscription id instead of scheduleId.
     */
    var isCopyMode: Boolean = false
    /**
     * Holds the first selected room, sent as "selectMeetingRoom" next to the full list; it is
     * reset on each tap and on submit.
     */
    private var meetingRoomIdleResp: MeetingRoomIdleResp? = null   // only keep one record
    private val requestCalendarViewModel: RequestCalendarViewModel by viewModels()
    private val adapter: QuickSelectMeetingAdapter by lazy {
        QuickSelectMeetingAdapter()
    }
    /**
     * Room ids to show as selected: seeded from the arguments, rebuilt from the adapter after each
     * tap, and the only input to the Done button state.
     */
    private val selectedRoomIds = linkedSetOf<Int>() // keeps insertion order
    /**
     * Assigned only inside the arguments block of initView, so this screen needs arguments before
     * the observer or submit reads these.
     */
    private lateinit var startTimeCalendar: Calendar
    private lateinit var endTimeCalendar: Calendar
    private val formatterText: String = "yyyy-MM-dd HH:mm"
    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm")

    /**
     * Registered as a field initializer so registration happens before the fragment starts. A
     * cancelled result, or one without data, leaves this screen open.
     */
    private val selectMeetingResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { data ->
                    val resultIntent = Intent()

                    // Only these three extras are copied on; visibleMeetingRoomIds from the child
                    // screen is not passed through.
                    data.getSerializableExtra("selectMeetingRoom")?.let {
                        // The cast selects the Serializable overload of putExtra.
                        resultIntent.putExtra("selectMeetingRoom", it as MeetingRoomIdleResp)
                    }
                    (data.getSerializableExtra("selectMeetingRoomList") as? ArrayList<*>)?.let {
                        resultIntent.putExtra("selectMeetingRoomList", it)
                    }
                    data.getSerializableExtra("selectTimePair")?.let {
                        resultIntent.putExtra("selectTimePair", it as Pair<Calendar, Calendar>)
                    }

                    requireActivity().apply {
                        setResult(Activity.RESULT_OK, resultIntent)
                        finish()
                    }
                }
            }
        }

    override fun createObserver() {
        super.createObserver()
        // Re-applies the schedule watermark to the content area whenever the watermark event
        // fires.
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.instance.setView(
                WaterMarkManager.SCHEDULE,
                mDatabind.clContent
            )
        }
        requestCalendarViewModel.getMeetingRoomIdleResult.observe(this) { resultState ->
            parseState(resultState, {
                    if (it.isNotEmpty()) {
                        mDatabind.clEmpty.visibility = View.GONE
                        mDatabind.clContent.visibility = View.VISIBLE
                        adapter.setList(it)
                        // Must follow setList, so that rooms preselected from the arguments appear
                        // checked in the new data.
                        adapter.setSelectedRoomIds(selectedRoomIds)
                        // The notice uses the start's day and the HH:mm of the start and of the
                        // possibly clamped end.
                        mDatabind.tvIdleNotice.text = getString(
                            R.string.available_meeting_rooms,
                            DatetimeUtil.formatCalendarToDo(startTimeCalendar),
                            startTimeCalendar.time.toTimeStampString("HH:mm"),
                            endTimeCalendar.time.toTimeStampString("HH:mm")
                        )
                    } else {
                        mDatabind.clEmpty.visibility = View.VISIBLE
                        mDatabind.clContent.visibility = View.GONE
                        mDatabind.tvNoMeetingRoom.text = getString(
                            R.string.no_available_meeting_rooms,
                            DatetimeUtil.formatCalendarToDo(startTimeCalendar),
                            startTimeCalendar.time.toTimeStampString("HH:mm"),
                            endTimeCalendar.time.toTimeStampString("HH:mm")
                        )
                    }
            }, {
                // Error lambda: the failure message is shown as a toast and the views are left as
                // they were.
                showToast(it)
            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        WaterMarkManager.instance.setView(
            WaterMarkManager.SCHEDULE,
            mDatabind.clContent
        )
        //通过DataBinding绑定 ViewModel
        mDatabind.viewModel = mViewModel
        mDatabind.appViewModel = appViewModel
        mDatabind.click = ProxyClick()
        arguments?.let {
            // Unchecked cast; "timeRangePair" is required, since a missing value cannot be cast to
            // the non-null Pair.
            val pair = it.getSerializable("timeRangePair") as Pair<Calendar, Calendar>
            scheduleId = it.getSerializable("scheduleId") as? String
            tenantId = it.getInt("tenantId")
            isCopyMode = it.getBoolean("isCopyMode")
            meetingRoomIdleResp = it.getSerializable("selectMeetingRoom") as? MeetingRoomIdleResp
            meetingRoomIdleResp?.let {
                // Room id 0 is treated as no room and is not added to the selection.
                if (meetingRoomIdleResp?.roomId != 0) selectedRoomIds.add(meetingRoomIdleResp!!.roomId)
            }
            val selectedRoomList =
                it.getSerializable("selectMeetingRoomList") as? ArrayList<*>
            // Items that are not MeetingRoomIdleResp are skipped, and the linked set drops an id
            // already added from the single room.
            selectedRoomList?.forEach { item ->
                (item as? MeetingRoomIdleResp)?.roomId?.let { roomId ->
                    selectedRoomIds.add(roomId)
                }
            }

            startTimeCalendar = pair.first
            endTimeCalendar = pair.second
            // 如果不是同一天的时间：结束日期设置为开始日期，设置为23:59
            if (!DatetimeUtil.isSameDay(startTimeCalendar, endTimeCalendar)) {
                // When the range crosses midnight, the end is moved onto the start's year and day of year
                // and set to 23:59, so the idle query covers one day only; e.g. 22:00 Mon to 01:00
                // Tue becomes 22:00 to 23:59 Mon.
                endTimeCalendar.set(Calendar.YEAR, startTimeCalendar.get(Calendar.YEAR))
                endTimeCalendar.set(Calendar.DAY_OF_YEAR, startTimeCalendar.get(Calendar.DAY_OF_YEAR))
                endTimeCalendar.set(Calendar.HOUR_OF_DAY, 23)
                endTimeCalendar.set(Calendar.MINUTE, 59)
            }
            val startTimeStamp = startTimeCalendar.time.toTimeStampString(formatterText)
            val endTimeStamp = endTimeCalendar.time.toTimeStampString(formatterText)
            // In copy mode no subscription id is sent, so the query is not tied to the existing
            // schedule.
            val subscriptionId = if (isCopyMode) "" else scheduleId
            val pram = StartAndEndTimeReq(startTimeStamp, endTimeStamp, subscriptionId)
            requestCalendarViewModel.getRoomListIdle(pram, tenantId ?: 0)
        }
        mDatabind.rvMeeting.adapter = adapter
        // The left action closes the screen, and the right "done" text submits.
        mDatabind.titleLayout.titleLayout.initRightText(
            mDatabind.titleLayout.titleLayout.context.getString(R.string.select_meeting_room),
            "navi_close_white.png",
            mDatabind.titleLayout.titleLayout.context.getString(R.string.done),
            { finish() },
            {
                submitSelection()
            }
        )
        // Sets the initial Done state from the ids seeded from the arguments.
        updateDoneButtonState()
        // After the adapter toggles the row, the set is rebuilt from the adapter so both agree;
        // meetingRoomIdleResp becomes the first selected room, or null when none is selected.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.toggleSelection(adapter.data[position].roomId)
            selectedRoomIds.clear()
            selectedRoomIds.addAll(adapter.getSelectedRooms().map { it.roomId })
            meetingRoomIdleResp = adapter.getSelectedRooms().firstOrNull()
            updateDoneButtonState()
        }
    }

    private fun submitSelection() {
        val selectedRooms = adapter.getSelectedRooms()
        // Guards the Done action: with nothing selected, no result is set and the screen stays
        // open.
        if (selectedRooms.isEmpty()) return

        meetingRoomIdleResp = selectedRooms.firstOrNull()

        /**
         * 开始时间和结束时间都向上取整到30min
         * 时长小于30min时结束时间加30min
         */
        startTimeCalendar = startTimeCalendar.roundToHighNearestMinutes(30)
        // Worked case with rounding up to 30 minutes: 9:10–9:20 becomes 9:30–9:30, a duration of
        // 0, so the end moves to 10:00. By contrast, 9:10–9:40 becomes 9:30–10:00 and stays
        // unchanged.
        endTimeCalendar = endTimeCalendar.roundToHighNearestMinutes(30)
        val durationInMinutes =
            abs(startTimeCalendar.timeInMillis - endTimeCalendar.timeInMillis) / (60 * 1000)
        if (durationInMinutes < 30) {
            endTimeCalendar.add(Calendar.MINUTE, 30)
        }

        val resultIntent = Intent().apply {
            putExtra("selectMeetingRoom", meetingRoomIdleResp)
            putExtra("selectMeetingRoomList", selectedRooms)
            // Ids of every room listed for the current range, selected or not; only this Done path
            // sends them.
            putIntegerArrayListExtra(
                "visibleMeetingRoomIds",
                ArrayList(adapter.data.map { it.roomId }) // 保持当前时间段的会议室列表
            )
            putExtra(
                "selectTimePair",
                Pair(startTimeCalendar, endTimeCalendar)
            )
        }
        requireActivity().apply {
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    private fun updateDoneButtonState() {
        // Disabled and shown at half alpha while no room id is selected.
        mDatabind.titleLayout.rightText.isEnabled = selectedRoomIds.isNotEmpty()
        mDatabind.titleLayout.rightText.alpha = if (selectedRoomIds.isNotEmpty()) {
            1f
        } else {
            .5f
        }
    }


    //点击绑定
    inner class ProxyClick {
        /**
         * Clears all three selection stores together so they stay consistent, then hides the
         * selected-room area.
         */
        fun clearSelect() {
            meetingRoomIdleResp = null
            selectedRoomIds.clear()
            adapter.clearSelection()
            updateDoneButtonState()

            mDatabind.clSelectRoom.visibility = View.GONE
        }

        /**
         * Passes the current range (already limited to one day), the schedule, the tenant and the
         * first room to the full room list.
         */
        fun selectFromAll() {
            Bundle().apply {
                putSerializable("timeRangePair", Pair(startTimeCalendar, endTimeCalendar))
                putSerializable("scheduleId", scheduleId)
                putInt("tenantId", tenantId ?: 0)
                putSerializable("selectMeetingRoom", meetingRoomIdleResp)

                val selectedRooms = ArrayList(adapter.getSelectedRooms())
                // The list is put in only when non-empty, so the child reads it as absent rather
                // than empty.
                if (selectedRooms.isNotEmpty()) {
                    putSerializable("selectMeetingRoomList", selectedRooms)
                }

                // Here "this" is the Bundle being built by apply.
                val intent = ContainerActivity.buildIntent(
                    requireContext(),
                    SelectMeetingRoomFragment::class.java,
                    this
                )
                // The child's answer returns through selectMeetingResultLauncher, which finishes
                // this activity on success.
                selectMeetingResultLauncher.launch(intent)
            }
        }
    }

}
