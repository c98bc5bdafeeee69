/*
 * Lets the user pick a meeting room and time range for a schedule, then hands the choice back to
 * the host activity as its result. initView reads the range, schedule id, tenant id and any
 * previously chosen rooms from the arguments and builds the list adapter. initData reads calendars
 * that only initView assigns, so initView must run first; initData then asks the request view
 * model for that day's room list and busy data. createObserver turns the room-list result into the
 * list, an empty page or a retryable error page. Tapping a room opens a popup, and confirming it
 * sets the activity result and finishes; the date picker and the clear action run through
 * ProxyClick from the layout.
 */
package com.android.steadywork.ui.fragment.calendar

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.loadServiceInit
import com.android.steadywork.app.ext.showEmpty
import com.android.steadywork.app.ext.showError
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.ext.toTimeStampString
import com.android.steadywork.app.ext.roundToLowNearestMinutes
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.calendar.MeetingRoomBean
import com.android.steadywork.data.model.bean.calendar.MeetingRoomIdleResp
import com.android.steadywork.data.model.bean.subscription.StartAndEndTimeReq
import com.android.steadywork.databinding.FragmentSelectMeetingRoomBinding
import com.android.steadywork.ui.adapter.calendar.SelectMeetingRoomAdapter
import com.android.steadywork.ui.dialog.MeetingSelectPopup
import com.android.steadywork.viewmodel.request.RequestCalendarViewModel
import com.android.steadywork.viewmodel.state.SelectMeetingRoomViewModel
import com.kingja.loadsir.core.LoadService
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.getScreenWidth
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap

class SelectMeetingRoomFragment : BaseFragment<SelectMeetingRoomViewModel, FragmentSelectMeetingRoomBinding>() {

    /**
     * Produces the day string that every getMeetingRoomList call in this class sends.
     */
    val formatter = SimpleDateFormat("yyyy-MM-dd")     //时间格式化

    val hourAndMinutes = SimpleDateFormat("HH:mm")     //时间格式化

    /**
     * Rooms chosen so far, keyed by roomId; the insertion order becomes the order of the returned
     * list, and putting an existing id again replaces the value without moving its position.
     */
    private val selectedRoomMap = LinkedHashMap<Int, MeetingRoomIdleResp>()

    /**
     * Reassigned on every showChooseDateDialog call; the picker's own Cancel and OK buttons reach
     * the picker through this field.
     */
    var timePickerView: TimePickerView? = null     //底部时间弹窗

    private var scheduleId: String? = null   //日程id

    private var tenantId: Int = 0       //租户id

    private var meetingRoomIdleResp: MeetingRoomIdleResp? = null   //已选择的会议室

    /**
     * Set only in initView; after clearSelect nulls meetingRoomIdleResp, the room check in the
     * click handler fails, so the flag alone no longer passes a range on.
     */
    private var haaSelectedTimeRange: Boolean = false   //是否已选择了时间 主要用于判断已选的会议室是否只显示选择范围的时间

    /**
     * Assigned in initView; selectDate changes it in place and the popup callback replaces it.
     */
    private lateinit var selectStartCalendar: Calendar   //已选时间开始范围

    private lateinit var selectEndCalendar: Calendar  //已选时间结束范围

    /**
     * A separate copy of the start instant, so later in-place edits to selectStartCalendar leave
     * it unchanged; it stays null when no range was passed.
     */
    private var selectDateCalendar: Calendar? = null

    //定义一个适配器
    private lateinit var adapter: SelectMeetingRoomAdapter

    //状态切换管理类
    private lateinit var loadSir: LoadService<Any>

    private val requestCalendarViewModel: RequestCalendarViewModel by viewModels()

    override fun createObserver() {
        super.createObserver()
        //注册水印管理
        eventViewModel.seleWaterMark.observe(this) {
            //设置列表水印
            WaterMarkManager.getInstance().setView(WaterMarkManager.SCHEDULE, mDatabind.rvList)
        }
        // parseState sends a success to the first lambda and a failure message to the second.
        requestCalendarViewModel.getMeetingRoomResult.observe(this) { resultState ->
            parseState(resultState, { roomList ->
                val hasData = roomList.isNotEmpty()
                // A non-empty list shows the rows; an empty one shows the empty page and also
                // hides the date bar.
                if (hasData) {
                    loadSir.showSuccess()
                    adapter.setList(roomList)
                } else {
                    val content = getString(R.string.no_meeting_room)
                    loadSir.showEmpty("no_meeting_room.png", content)
                    mDatabind.clDate.visibility = View.GONE
                }
            }, { msg ->
                showToast(msg)
                // Retry asks again only for the room list, using the day of the current start.
                loadSir.showError {
                    val dateStr = formatter.format(selectStartCalendar.time)
                    requestCalendarViewModel.getMeetingRoomList(dateStr, scheduleId, tenantId)
                }
            })
        }
    }

    override fun initData() {
        super.initData()
        // Only the day of the start is sent, e.g. a range from 09:00 to 10:30 queries the whole
        // day that holds 09:00.
        val dateStr = formatter.format(selectStartCalendar.time)
        requestCalendarViewModel.getMeetingRoomList(dateStr, scheduleId, tenantId)
        // The busy request uses the full range to the minute, together with the schedule id, which
        // may be null.
        val startTime = selectStartCalendar.time.toTimeStampString("yyyy-MM-dd HH:mm")
        val endTime = selectEndCalendar.time.toTimeStampString("yyyy-MM-dd HH:mm")
        requestCalendarViewModel.getMeetingRoomBusy(StartAndEndTimeReq(startTime, endTime, scheduleId), tenantId)
    }

    override fun initView(savedInstanceState: Bundle?) {
        //设置列表水印
        WaterMarkManager.getInstance().setView(WaterMarkManager.SCHEDULE, mDatabind.rvList)
        // Every lateinit field and the adapter are assigned inside this block, which runs only
        // when arguments exist.
        arguments?.apply {
            if (this.containsKey("timeRangePair")) {
                // The range arrives as a serialized Pair of start and end Calendars.
                val timeRange = this.getSerializable("timeRangePair") as Pair<Calendar, Calendar>
                selectStartCalendar = timeRange.first
                selectEndCalendar = (this.getSerializable("timeRangePair") as Pair<Calendar, Calendar>).second
                selectDateCalendar = Calendar.getInstance().apply {
                    timeInMillis = selectStartCalendar.timeInMillis
                }
            } else {
                // Without a range, start and end are each built from the current time by the same
                // rounding call.
                selectStartCalendar = Calendar.getInstance().roundToLowNearestMinutes(30)
                selectEndCalendar = Calendar.getInstance().roundToLowNearestMinutes(30)
            }
            // Same day: the label reads day plus both times, e.g. 09:00 and 10:30 give "<day>
            // 09:00-10:30".
            if (DatetimeUtil.isSameDay(selectStartCalendar, selectEndCalendar)) {
                val startTime = selectStartCalendar.time.toTimeStampString("HH:mm")
                val endTime = selectEndCalendar.time.toTimeStampString("HH:mm")
                mDatabind.tvSelectRange.text = "${DatetimeUtil.formatCalendarToDo(selectStartCalendar)} $startTime-$endTime"
            } else {
                // The end keeps its own seconds; only the year, day, hour and minute are
                // changed.
                selectEndCalendar.set(Calendar.YEAR, selectStartCalendar.get(Calendar.YEAR))
                // Setting DAY_OF_YEAR after YEAR makes the calendar resolve the date from year and
                // day-of-year instead of month and day-of-month.
                selectEndCalendar.set(Calendar.DAY_OF_YEAR, selectStartCalendar.get(Calendar.DAY_OF_YEAR))
                // Clamps the end to 23:59 on the start's day, e.g. 22:00 on one day to 01:00 the
                // next becomes 22:00-23:59 on the first day.
                selectEndCalendar.set(Calendar.HOUR_OF_DAY, 23)
                selectEndCalendar.set(Calendar.MINUTE, 59)
                val startTime = selectStartCalendar.time.toTimeStampString("HH:mm")
                mDatabind.tvSelectRange.text = "${DatetimeUtil.formatCalendarToDo(selectStartCalendar)} $startTime-23:59"
            }
            scheduleId = this.getSerializable("scheduleId") as? String
            // getInt gives 0 when the key is missing.
            tenantId = getInt("tenantId")
            meetingRoomIdleResp = this.getSerializable("selectMeetingRoom") as? MeetingRoomIdleResp
            val selectedRoomList = this.getSerializable("selectMeetingRoomList") as? ArrayList<MeetingRoomIdleResp>
            selectedRoomList?.forEach {
                // Rooms with roomId 0 are left out of the map.
                if (it.roomId != 0) {
                    selectedRoomMap[it.roomId] = it
                }
            }
            // Added after the list, so a room already in the list keeps its earlier position.
            meetingRoomIdleResp?.let { mroom ->
                if (mroom.roomId != 0) {
                    selectedRoomMap[mroom.roomId] = mroom
                }
                haaSelectedTimeRange = true
                mDatabind.tvSelectRoom.text = getString(R.string.has_select_meeting_room) + mroom.name
                mDatabind.clSelectRoom.visibility = View.VISIBLE
            } ?: let {
                haaSelectedTimeRange = false
                mDatabind.clSelectRoom.visibility = View.GONE
            }
            // Both calls get the room id of the passed room, or null, so the adapter can mark it.
            adapter = SelectMeetingRoomAdapter(selectStartCalendar, selectEndCalendar, meetingRoomIdleResp?.roomId)
            adapter.setSelectTimeRange(selectDateCalendar, selectStartCalendar, selectEndCalendar, meetingRoomIdleResp?.roomId)
        }

        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.titleLayout.titleLayout.initClose(
            activity,
            getString(R.string.select_meeting_room),
            backIcon = "navi_close_white.png"
        )
        // Needs the adapter created in the arguments block above.
        initAdapter()
        //状态页配置
        loadSir = mDatabind.rvList.loadServiceInit {
        }
        //展示已选日期
        mDatabind.tvChooseDate.text = DatetimeUtil.formatCalendarToDo(selectStartCalendar)
    }

    private fun initAdapter() {
        mDatabind.rvList.adapter = adapter

        adapter.setOnItemClickListener { _, _, position ->
            val roomEntity = adapter.data[position] as MeetingRoomBean
            val selectRoom = MeetingRoomIdleResp(
                roomEntity.devices,
                0,
                roomEntity.name,
                roomEntity.roomId,
                roomEntity.tenantId
            )
            XPopup.Builder(context)
                .isViewMode(false)
                .hasShadowBg(false)
                .autoOpenSoftInput(true)
                .isCoverSoftInput(false)
                .asCustom(
                    MeetingSelectPopup(
                        requireActivity(),
                        roomEntity.name,
                        selectStartCalendar,
                        if (haaSelectedTimeRange && meetingRoomIdleResp?.roomId == selectRoom.roomId) {
                            selectStartCalendar
                        } else {
                            null
                        },
                        if (haaSelectedTimeRange && meetingRoomIdleResp?.roomId == selectRoom.roomId) {
                            selectEndCalendar
                        } else {
                            null
                        },
                        (adapter.data[position] as MeetingRoomBean).roomOccupations
                            ?: arrayListOf(),
                        tenantId,
                        { startCalendar: Calendar, endCalendar: Calendar ->
                            selectStartCalendar = startCalendar
                            selectEndCalendar = endCalendar
                            selectedRoomMap[selectRoom.roomId] = selectRoom
                            val fragmentIntent = Intent().apply {
                                putExtra("selectMeetingRoom", selectRoom)
                                // The map values are copied into an ArrayList so the list can be
                                // put as a Serializable extra.
                                putExtra("selectMeetingRoomList", ArrayList(selectedRoomMap.values))
                                putExtra("selectTimePair", Pair(selectStartCalendar, selectEndCalendar))
                            }
                            requireActivity().setResult(Activity.RESULT_OK, fragmentIntent)
                            // Finishing right after setResult delivers room, list and time pair to
                            // the caller in one go.
                            requireActivity().finish()
                        }
                    )
                ).show()
        }
    }

    /**
     * 显示选择日期弹窗
     */
    private fun showChooseDateDialog(begin: Calendar, end: Calendar, current: Calendar, listener: OnTimeSelectListener) {
        // 时间选择器
        timePickerView = TimePickerBuilder(context, listener)//年月日时分秒 的显示与否，不设置则默认全部显示
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isDialog(true) //是否显示为对话框样式
            .setRangDate(begin, end) //起始终止年月日设定
            .setLabel("", "", "", "", "", "") //默认设置为年月日时分秒
            .isAlphaGradient(true)
            .setLineSpacingMultiplier(1.5f) //设置间距
            .setItemVisibleCount(7) //设置最大可见数目
            .setTextColorCenter(resources.getColor(R.color.text_color_2D2D2D))
            .setContentTextSize(23) //设置文字大小
            .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label
            .isCyclic(false) //是否循环滚动
            .setBgColor(resources.getColor(R.color.dialog_item_color_FFFFFF))
            .setDate(current)
            .setLayoutRes(R.layout.pickerview_time_custom_normal) { it, _ ->
                it.apply {
                    val tvCancel = findViewById<TextView>(R.id.tvCancel)
                    val tvOk = findViewById<TextView>(R.id.tvOk)
                    tvCancel.setOnClickListener {
                        timePickerView?.dismiss()
                    }
                    tvOk.setOnClickListener {
                        timePickerView?.returnData()
                        timePickerView?.dismiss()
                    }
                }
            }
            .build()

        // Only in dialog mode: pins the content to the bottom at full width and sizes the window
        // to the screen width with a slide animation and 30% dim.
        timePickerView?.dialog?.let { dialog ->
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            timePickerView?.dialogContainerLayout?.layoutParams = params

            dialog.window?.apply {
                val dialogParams = attributes
                this@SelectMeetingRoomFragment.context?.let {
                    dialogParams.width = it.getScreenWidth()
                }
                attributes = dialogParams
                setWindowAnimations(R.style.picker_view_slide_anim)
                setGravity(Gravity.BOTTOM)
                setDimAmount(0.3f)
            }
        }
        timePickerView?.show()
    }

    /**
     * Bound to the layout through mDatabind.click, so its methods run from view clicks.
     */
    inner class ProxyClick {
        /**
         * 清空选择
         */
        fun clearSelect() {
            // Sets an OK result with an empty room list but keeps the screen open; the time range
            // stays as it is.
            with(requireActivity()) {
                val fragmentIntent = Intent().apply {
                    putExtra("selectMeetingRoomList", arrayListOf<MeetingRoomIdleResp>())
                }
                setResult(Activity.RESULT_OK, fragmentIntent)
            }
            meetingRoomIdleResp = null
            selectedRoomMap.clear()
            mDatabind.clSelectRoom.visibility = View.GONE
            adapter.apply {
                // A null roomId and a full refresh let the adapter drop its mark of the chosen
                // room.
                roomId = null
                notifyDataSetChanged()
            }
        }

        /**
         * 选择日期
         */
        fun selectDate() {
            // The picker allows from today to ten years ahead and opens on the current start.
            val begin = Calendar.getInstance()
            val end = Calendar.getInstance()
            end.add(Calendar.YEAR, 10)
            showChooseDateDialog(begin, end, selectStartCalendar) { date, _ ->
                selectStartCalendar.time = date
                // Only the end's date moves; its hour and minute stay, e.g. an end at 10:30
                // becomes 10:30 on the picked day.
                selectEndCalendar.set(Calendar.YEAR, selectStartCalendar.get(Calendar.YEAR))
                selectEndCalendar.set(Calendar.MONTH, selectStartCalendar.get(Calendar.MONTH))
                selectEndCalendar.set(Calendar.DAY_OF_MONTH, selectStartCalendar.get(Calendar.DAY_OF_MONTH))
                mDatabind.tvChooseDate.text = DatetimeUtil.formatCalendarToDo(selectStartCalendar)
                val dateStr = formatter.format(date)
                // Reloads the room list for the picked day; the busy request from initData is not
                // sent again.
                requestCalendarViewModel.getMeetingRoomList(dateStr, scheduleId, tenantId)
                adapter.apply {
                    // selectDateCalendar still holds the instant copied in initView, or null.
                    setSelectTimeRange(selectDateCalendar, selectStartCalendar, selectEndCalendar, meetingRoomIdleResp?.roomId)
                    setCurrentSelectDate(selectStartCalendar)
                }
            }
        }
    }

}
