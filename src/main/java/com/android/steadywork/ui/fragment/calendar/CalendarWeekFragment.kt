/*
 * Shows a vertical list with one row per day around a selected day, and adds a month at either end
 * when scrolling nears the top or bottom. Rows live in dayItems and go to
 * CalendarWeekVerticalAdapter. Per-day schedules live in eventsMap, and work-day tags live in
 * workDaysMap. onResume first fills the rows from the local schedule cache, then asks for the
 * user's calendar list. That reply starts a network request for the loaded window, and each
 * schedule reply is written to the cache, grouped by day and merged into the rows.
 */
package com.android.steadywork.ui.fragment.calendar

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.db.room.Repositories
import com.android.steadywork.app.db.room.mapper.toEntities
import com.android.steadywork.app.db.room.mapper.toSchedules
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.localDateToCalendar
import com.android.steadywork.app.ext.roundToHighNearestMinutes
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.ext.startContainerActivity
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.util.ScheduleTimezoneUtil
import com.android.steadywork.data.model.bean.FragmentBean
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean.Schedule
import com.android.steadywork.databinding.FragmentCalendarWeekBinding
import com.android.steadywork.ui.adapter.calendar.CalendarWeekVerticalAdapter
import com.android.steadywork.ui.adapter.calendar.DayItem
import com.android.steadywork.viewmodel.request.RequestCalendarViewModel
import com.android.steadywork.viewmodel.state.CalendarHomeViewModel
import com.android.steadywork.viewmodel.state.CalendarViewModel
import com.chad.library.adapter4.BaseQuickAdapter
import app.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Calendar
import kotlin.math.absoluteValue

class CalendarWeekFragment
    : BaseFragment<CalendarViewModel, FragmentCalendarWeekBinding>() {

    // ---------------- VM 声明 -----------------
    lateinit var calendarHomeViewModel: CalendarHomeViewModel
    // Scoped to this fragment by viewModels(). createObserver observes its getMyCalendarResult and
    // scheduleEventBeanListResult, and every request this class makes goes through it.
    private val requestCalendarViewModel: RequestCalendarViewModel by viewModels()

    // Created on first access and attached to rvMain in initView. Every later change to the rows
    // passes the whole dayItems list to submitList.
    private val verticalAdapter by lazy { CalendarWeekVerticalAdapter() }


    // ---------------- 基础属性 -----------------
    companion object {
        private const val TAG = "CalendarWeekFragment"
    }

    // Set in onResume from the user info, with an empty string when there is none. It keys the
    // cache read in onResume and the cache write after each schedule reply.
    var currentSteadyWorkId = ""

    // One row per date in date order, covering startLocalDate to endLocalDate. Each load rebuilds
    // it by keeping the dates and taking events from eventsMap.
    private var dayItems: List<DayItem> = listOf()
    // Per-day schedule lists sorted by startTime, compared as strings. A schedule that spans
    // several days appears under each of its dates. onResume clears the map, and a schedule reply
    // overwrites only the dates it contains.
    private val eventsMap = mutableMapOf<LocalDate, List<Schedule>>()
    // Maps a date to the extendValue1 of the type-1 schedule covering it. Both loaders add entries
    // and neither removes any, and the whole map goes to the adapter through setWorkTag.
    private var workDaysMap = mutableMapOf<LocalDate, String>()

    // Read once when the fragment is built. It only sets the default window when no
    // selectLocalDate argument arrives.
    private val today = LocalDate.now()
    private var selectedDate = LocalDate.now()
    // Inclusive bounds of the loaded window. Scrolling moves startLocalDate back and endLocalDate
    // forward, and the calendar-list reply requests exactly this span.
    private var startLocalDate = today.minusMonths(1)
    private var endLocalDate = today.plusMonths(1)
    // Produces the yyyy-MM-dd strings used both as request parameters and inside the
    // requestedRanges keys.
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    // Read from the arguments and forwarded to the detail screen. On tablets it decides between
    // navigating inside this graph and posting the detail graph to eventViewModel.
    private var isShowBackIcon = true

    // 防止重复请求（同一时间范围只请求一次）
    private val requestedRanges = mutableSetOf<String>()

    /**
     * 将 newItems 合并进 dayItems（按 LocalDate 去重、排序），
     * 并在 UI 上滚动回之前可见的第一天位置（保持视觉稳定）。
     *
     * 请在主线程调用。
     */
    private fun appendDayItems(newItems: List<DayItem>) {
        if (newItems.isEmpty()) return

        val lm = mDatabind.rvMain.layoutManager as? LinearLayoutManager

        // 记录当前第一个可见项的位置与其对应的日期
        val firstVisiblePos = lm?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
        // The date is kept rather than the index, because prepending rows shifts every index. If
        // the first visible index is 1 and 31 rows are prepended, the same date moves to index 32.
        val firstVisibleItemDate = if (firstVisiblePos >= 0) {
            verticalAdapter.getItemOrNull(firstVisiblePos)?.date
        } else null

        // 记录第一个可见项在屏幕上的顶端偏移（用于尽可能“无闪动”地恢复）
        val offset = lm?.findViewByPosition(firstVisiblePos)?.top ?: 0

        // 合并并同步到主列表（确保有序且无重复）
        dayItems = (dayItems + newItems).distinctBy { it.date }.sortedBy { it.date }
        // Existing rows come first in the concatenation, so distinctBy keeps them, with their
        // loaded events, over a new empty row of the same date. New rows carry no events until a
        // schedule reply fills them.
        verticalAdapter.submitList(dayItems)

        // 恢复之前显示的第一个日期位置
        if (firstVisibleItemDate != null && lm != null) {
            // If the remembered date is no longer in the list, the scroll position is left as
            // submitList set it.
            val newIndex = dayItems.indexOfFirst { it.date == firstVisibleItemDate }
            if (newIndex >= 0) {
                // 用 post 保证 scrollToPositionWithOffset 在列表更新后执行
                mDatabind.rvMain.post {
                    lm.scrollToPositionWithOffset(newIndex, offset)
                }
            }
        }
    }

    // Registers both reply observers. The calendar-list reply starts the schedule request, and the
    // schedule reply is where network data reaches eventsMap, workDaysMap and the local cache.
    override fun createObserver() {
        super.createObserver()

        // 获取用户可见日历列表
        requestCalendarViewModel.getMyCalendarResult.observe(this) {
            // The selection is rebuilt from CacheUtil.calendarIdList, not from the reply value.
            // Only entries with selected set add their calendarId.
            parseState(it, {
                mViewModel.calendarIds.clear()
                CacheUtil.calendarIdList.forEach { s ->
                    if (s.selected) {
                        mViewModel.calendarIds.add(s.calendarId)
                        val subscribeType = s.subscribeType
                    }
                }
                // With no calendar selected, every row is kept and its events are emptied.
                if (mViewModel.calendarIds.isEmpty()) {
                    eventsMap.clear()
                    dayItems = dayItems.map { DayItem(date = it.date, events = emptyList()) }
                    verticalAdapter.submitList(dayItems)
                } else {
                    // 请求当前日期范围（与 initView 里一致）
                    requestCalendarViewModel.getCalendarScheduleWithTime(
                        mViewModel.calendarIds,
                        startLocalDate.format(formatter),
                        endLocalDate.format(formatter)
                    )
                    // 记录这次范围（防止与后续重复）
                    requestedRanges.add("${startLocalDate.format(formatter)}_${endLocalDate.format(formatter)}")
                }

            }, {
                showToast(this, it)
            })
        }

        // 获取日程列表结果
        requestCalendarViewModel.scheduleEventBeanListResult.observe(this) {
            // params is cast to a pair of start and end strings that name the range this reply
            // answers. Top, bottom and full-window requests all share this observer, so the cache
            // refresh must use these strings rather than the current window.
            parseStateAndRequestAttachedParameters(it, onSuccess = { beans, params ->

                val allSchedules = beans
                    .flatMap {
                        // Every schedule of a bean matching this subscribeType and subscribeRole
                        // pair is masked. This happens before the cache write, so the schedules
                        // passed to toEntities already carry the masked name and empty content.
                        val isPrivate = (it.subscribeType == 3 && it.subscribeRole == 1)
                        it.scheduleList.onEach { schedule ->
                            if (isPrivate) {
                                schedule.content = ""
                                schedule.name = "****"
                            }
                            // Copies the owning bean's colour and calendarId onto each schedule,
                            // so a schedule keeps them once it is mixed into per-day lists with
                            // other calendars.
                            schedule.color = it.color
                            schedule.calendarId = it.calendarId
                        }
                    }
                // 本地缓存该时间范围的日程
                lifecycleScope.launch(Dispatchers.IO) {
                    // Launched on the IO dispatcher and not awaited, so the list update below does
                    // not wait for the write. allSchedules is a new list made by flatMap, so the
                    // removeAll further down does not shrink it: the cache receives every type for
                    // the range.
                    Repositories.lcRepository.refreshRange(
                        currentSteadyWorkId,
                        (params as Pair<String, String>).first,
                        (params as Pair<String, String>).second,
                        allSchedules.toEntities(currentSteadyWorkId)
                    )
                }


                val newEventsMap = mutableMapOf<LocalDate, List<Schedule>>()

                // 已选的日历类型
                val typesOnly = CacheUtil.calendarTypeList
                    .filter { it.isCalendarSelect }
                    .map { it.calendarFestivalType }
                    .toHashSet()
                val eventDataListOnly = beans
                    .flatMap { it.scheduleList }
                    .filter { it.calendarFestivalType == 1 }
                // 工作地工作日，目前只能选一个
                val workDeskDays =
                    eventDataListOnly.flatMap { schedule ->
                        val startDate = ScheduleTimezoneUtil.beijingStringToLocalDate(
                            schedule.startTime,
                            schedule.calendarFestivalType
                        )
                        val endDate = ScheduleTimezoneUtil.beijingStringToLocalDate(
                            schedule.endTime,
                            schedule.calendarFestivalType
                        )

                        // Expands each type-1 schedule into every date from start to end
                        // inclusive, paired with its extendValue1; a single-day schedule yields
                        // one pair. toMap keeps the last pair for a date, so with overlapping
                        // schedules the later one in beans order wins. The source is all beans
                        // before the type filter, so tags appear even when type 1 is not selected.
                        generateSequence(startDate) { it.plusDays(1) }
                            .takeWhile { !it.isAfter(endDate) }
                            .map { it to schedule.extendValue1 }
                    }.toMap().toMutableMap()
                workDaysMap.putAll(workDeskDays)

                // 只保留已选类型的日程
                beans.forEach { bean ->
                    bean.scheduleList.removeAll { it.calendarFestivalType !in typesOnly }
                    // Just before this line, schedules of unselected types are removed in place
                    // from the bean's own list, so only selected types are grouped into days.
                    val isPrivate = (bean.subscribeType == 3 && bean.subscribeRole == 1)

                    bean.scheduleList.forEach { schedule ->
                        if (isPrivate) {
                            schedule.content = ""
                            schedule.name = "****"
                        }
                        schedule.color = bean.color
                        schedule.calendarId = bean.calendarId

                        val startDate = ScheduleTimezoneUtil.beijingStringToLocalDate(
                            schedule.startTime,
                            schedule.calendarFestivalType
                        )
                        val endDate = ScheduleTimezoneUtil.beijingStringToLocalDate(
                            schedule.endTime,
                            schedule.calendarFestivalType
                        )

                        // Only the date parts are compared, so a schedule that starts and ends on
                        // the same day goes into a single bucket whatever its times.
                        if (startDate.isEqual(endDate)) {
                            // 同一天只添加一次
                            newEventsMap[startDate] = (newEventsMap[startDate] ?: emptyList()) + schedule
                        } else {
                            // 生成日期范围：首尾各保留
                            val durationDays = ChronoUnit.DAYS.between(startDate, endDate).absoluteValue
                            val totalDays = durationDays + 1 // 包含首尾日，例如 08-29 到 08-30 -> 2 天

                            (0 until totalDays).forEach { offset ->
                                val day = startDate.plusDays(offset)
                                val key = day
                                // Each append builds a new list. A schedule from Monday to
                                // Wednesday gives between = 2 and totalDays = 3, so it lands in
                                // the Monday, Tuesday and Wednesday buckets.
                                newEventsMap[key] = (newEventsMap[key] ?: emptyList()) + schedule
                            }
                        }
                    }
                }


                verticalAdapter.setWorkTag(workDaysMap) //工作地工作日
                // 合并到全局 eventsMap（避免覆盖已有的其它事件）
                newEventsMap.forEach { (k, v) -> eventsMap[k] = v.sortedBy { it.startTime } }

                // 更新 dayItems
                dayItems = dayItems.map {
                    // Dates covered by this reply have just replaced their eventsMap entries.
                    // Dates outside it keep what earlier loads stored, and rows with no entry get
                    // an empty list. After submitting, requestedRanges is emptied, so once any
                    // reply arrives, any range may be asked for again.
                    DayItem(date = it.date, events = eventsMap[it.date] ?: emptyList())
                }
                verticalAdapter.submitList(dayItems)
                requestedRanges.clear()
            }, { err, _ ->
                showToast(this, err)
                // 请求失败也清理请求集合以免阻塞后续请求
                requestedRanges.clear()
            })
        }
    }

    /**
     * 生成 startDate 到 endDate（含首尾）的 DayItem 列表
     */
    fun generateDayItemsBetween(
        startDate: LocalDate,
        endDate: LocalDate
    ): List<DayItem> {
        // An end before the start yields no rows. Equal dates yield one row, because the range
        // below includes both ends.
        if (endDate.isBefore(startDate)) return emptyList()
        val totalDays = ChronoUnit.DAYS.between(startDate, endDate).toInt()
        // Offsets run from 0 to totalDays inclusive. Start and end two days apart give between =
        // 2, offsets 0, 1 and 2, and so three rows.
        val dayItems = (0..totalDays).map { offset ->
            val day = startDate.plusDays(offset.toLong())
            DayItem(date = day, events = emptyList())
        }
        return dayItems
    }

    fun <T : Any> BaseQuickAdapter<T, *>.getItemOrNull(position: Int): T? {
        // Returns null for NO_POSITION (-1) and for any index past the end, so layout-manager
        // positions can be passed in directly.
        return if (position in 0 until itemCount) getItem(position) else null
    }

    // The order of steps matters. Arguments set selectedDate and the window before the rows are
    // generated, and the rows are submitted before the posted scroll to the selected date runs.
    override fun initView(savedInstanceState: Bundle?) {

        arguments?.let {
            if (it.containsKey("selectLocalDate")) {
                // A passed date recentres the window on itself, one month either side.
                selectedDate = it.getSerializable("selectLocalDate") as LocalDate
                startLocalDate = selectedDate.minusMonths(1)
                endLocalDate = selectedDate.plusMonths(1)
            }
            if (it.containsKey("isShowBackIcon")) {
                isShowBackIcon = it.getBoolean("isShowBackIcon", true)
            }
        }

        // Taken from the parent fragment's ViewModelStore, so selectCalendar and dateTitle are
        // shared with the parent. requireParentFragment throws when this fragment is not nested in
        // another.
        calendarHomeViewModel = requireParentFragment().run {
            ViewModelProvider(this).get(CalendarHomeViewModel::class.java)
        }


        //初始化recyclerview
        mDatabind.rvMain.init(LinearLayoutManager(requireContext()), verticalAdapter)
        // The initial window runs from one month before the selected date (today by default) to
        // one month after, both included.
        dayItems = generateDayItemsBetween(startLocalDate, endLocalDate)
        val now =  selectedDate
        calendarHomeViewModel.selectCalendar.setValue(now.localDateToCalendar())
        // Finds the selected date's index in the fresh rows. The window was just generated around
        // that date, so the index is found, and it is used after layout to scroll there.
        val todayIndex = dayItems.indexOfFirst { it.date == now }
        verticalAdapter.submitList(dayItems)

        // 跳转添加日程
        verticalAdapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()

            // A tap on a row opens the new-schedule screen with a start and end time. If no row
            // exists at that position, calendar stays null and falls back to the current moment.
            val items = verticalAdapter.getItemOrNull(position)
            val selectLocalDate = items?.date
            var calendar = selectLocalDate?.localDateToCalendar()

            val now = Calendar.getInstance()
            // Keeps the tapped day but takes the hour, minute and second from now, so the
            // suggested slot is the current time of day on that date.
            calendar?.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY))   // 小时
            calendar?.set(Calendar.MINUTE, now.get(Calendar.MINUTE))           // 分钟
            calendar?.set(Calendar.SECOND, now.get(Calendar.SECOND))

            calendar = calendar ?: now

            // Rounded with roundToHighNearestMinutes(30). The end is a clone set one hour later,
            // so changing endCal leaves startCal untouched.
            val startCal = calendar.roundToHighNearestMinutes(30)
            val endCal = startCal.clone() as Calendar
            endCal.add(Calendar.HOUR, 1)

            bundle.putSerializable("selectTimePair", Pair(startCal, endCal))
            startContainerActivity(NewScheduleFragment::class.java.canonicalName, bundle)
        }

        // Posted so the scroll runs after rvMain has laid out the submitted rows. Offset 0 puts
        // the selected date at the top.
        mDatabind.rvMain.post {
            if (todayIndex >= 0) {
                val lm = mDatabind.rvMain.layoutManager as? LinearLayoutManager
                lm?.scrollToPositionWithOffset(todayIndex, 0) // 滚动到选中日期
            }
        }

        // Tapping a schedule opens its details. Type-1 entries also carry a holidayData
        // ScheduleDetailResp built from the schedule's fields. Every tap sends fullData, the ids,
        // the start time, repeat and the tenant id, which is 0 when unset.
        verticalAdapter.setOnItemHorizontalClickListener { schedule ->
            val bundle = Bundle()
            if (schedule.calendarFestivalType == 1) {
                val holiday = ScheduleDetailResp(calendarFestivalType = schedule.calendarFestivalType,
                    name = schedule.name,
                    color = schedule.color,
                    calendarId = schedule.calendarId,
                    tenantId = schedule.tenantId,
                    startTime = schedule.startTime,
                    endTime = schedule.endTime,
                    isAllDay = ScheduleTimezoneUtil.isTrustedAllDay(schedule.isAllDay,schedule.startTime,schedule.calendarFestivalType))
                bundle.putSerializable("holidayData", holiday)
            }
            bundle.putSerializable("fullData", schedule)
            bundle.putString("scheduleId", schedule.scheduleId)
            bundle.putLong("calendarId", schedule.calendarId)
            bundle.putString("scheduleStartTime", schedule.startTime)
            bundle.putInt("repeat", schedule.repeat)
            bundle.putInt("tenantId", appViewModel.currentTenantId.value ?: 0)
            // Tablets showing the back icon navigate within this nav graph. Tablets without it
            // post the detail graph to eventViewModel.selectFragment. Phones open a container
            // activity, but only when the context is a FragmentActivity.
            if (App.instance.isPadDevice()) {
                bundle.putBoolean("isShowBackIcon", isShowBackIcon)
                if (isShowBackIcon) {
                    startNavJump(R.id.CalendarHomeFragment_to_ScheduleDetailFragment, bundle)
                } else {
                    eventViewModel.selectFragment.postValue(FragmentBean(R.navigation.nav_schedule_detail, bundle))
                }
            } else {
                val currentContext = this.context
                if (currentContext is FragmentActivity) {
                    currentContext.startContainerActivity(ScheduleDetailFragment::class.java.canonicalName,  bundle)
                }
            }
        }

        // Loading more is checked only when scrolling settles to IDLE, so one fling leads to at
        // most one check at each end.
        mDatabind.rvMain.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
                    val firstVisible = lm.findFirstVisibleItemPosition()
                    val lastVisible = lm.findLastVisibleItemPosition()

                    // 向上滑动触发加载更多
                    if (firstVisible <= 2) {
                        // Near the top (first visible position 0 to 2), a month before the first
                        // row is added. If the first row is the 10th, new rows run from the 10th
                        // of the month before through the 9th, keyed start_end.
                        val firstItem = dayItems.firstOrNull()
                        val startDate = firstItem?.date ?: startLocalDate
                        // 计算新的 start 与 end（保存结果到单独变量 expandStart/expandEnd）
                        val expandStart = startDate.minusMonths(1)
                        val expandEnd = startDate.minusDays(1)
                        // 防止空区间
                        if (!expandEnd.isBefore(expandStart)) {
                            // The key is checked and stored before the request, so idle events
                            // that repeat while the request is in flight do not send it again.
                            val requestKey = expandStart.format(formatter) + "_" + expandEnd.format(formatter)
                            if (!requestedRanges.contains(requestKey)) {
                                requestedRanges.add(requestKey)
                                val newDayItems = generateDayItemsBetween(expandStart, expandEnd)
                                // startLocalDate moves back at once, so a later calendar-list
                                // reply requests the widened span.
                                startLocalDate = expandStart

                                // 使用合并方案以保持视觉位置，参考 appendDayItems()
                                appendDayItems(newDayItems)

                                // 请求最新数据
                                requestCalendarViewModel.getCalendarScheduleWithTime(
                                    mViewModel.calendarIds,
                                    expandStart.format(formatter),
                                    expandEnd.format(formatter)
                                )
                            } else {
                                Logger.error(TAG, "skip duplicate top request: $requestKey")
                            }
                        }
                    }

                    // 向下滑动触发加载更多
                    if (lastVisible >= dayItems.size - 3) {
                        // Within the last three rows, a month after the last row is added. Here
                        // expandEnd is the day after the last row and expandStart is one month
                        // after it. If the last row is the 20th, new rows run from the 21st
                        // through the 20th of the next month.
                        val lastItem = dayItems.lastOrNull()
                        val startDate = lastItem?.date ?: endLocalDate
                        val expandStart = startDate.plusMonths(1)
                        val expandEnd = startDate.plusDays(1)
                        // Both dates lie after the last row, and expandStart is never earlier than
                        // expandEnd, so the range is not empty.
                        if (!expandStart.isBefore(expandEnd)) {
                            val requestKey = expandEnd.format(formatter) + "_" + expandStart.format(formatter)
                            if (!requestedRanges.contains(requestKey)) {
                                requestedRanges.add(requestKey)
                                val newDayItems = generateDayItemsBetween(expandEnd, expandStart)
                                // endLocalDate moves to the new last day, matching how the top
                                // branch moves startLocalDate.
                                endLocalDate = expandStart

                                appendDayItems(newDayItems)

                                requestCalendarViewModel.getCalendarScheduleWithTime(
                                    mViewModel.calendarIds,
                                    expandEnd.format(formatter),
                                    expandStart.format(formatter)
                                )
                            } else {
                                Logger.error(TAG, "skip duplicate bottom request: $requestKey")
                            }
                        }
                    }
                }
            }

            // Runs on every scroll step. It writes the month and year of the first visible row
            // into the shared dateTitle, so the parent's title follows the list.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val position = lm.findFirstVisibleItemPosition()
                if (position != -1) {
                    val item = verticalAdapter.getItemOrNull(position)
                    item?.let {
                        calendarHomeViewModel.dateTitle.set(DatetimeUtil.formatLocalDateToMonthYear(it.date))
                    }

                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Re-read on every resume; it keys the cache read below and the cache writes after later
        // replies. getMyCalendar is called right after the cache load is launched and does not
        // wait for it.
        currentSteadyWorkId = appViewModel.getMyUserInfo()?.steadyWorkId ?: ""

        // lifecycleScope runs this on the main thread, so dayItems and the adapter are changed on
        // the UI thread. eventsMap is emptied first, so the cache is its only source until network
        // replies arrive.
        lifecycleScope.launch {
            eventsMap.clear()

            // Reads every cached schedule for this id, not only the current window. Only dates
            // that already have a row are shown.
            val allSchedules = Repositories.lcRepository.getScheduleList(currentSteadyWorkId).toSchedules()

            val newEventsMap = mutableMapOf<LocalDate, List<Schedule>>()

            // Uses the same set of selected types as the reply path. Work-day tags below come from
            // type-1 schedules whatever the selection. They go straight into workDaysMap, where a
            // later schedule overwrites an earlier one on the same date.
            val typesOnly = CacheUtil.calendarTypeList
                .filter { it.isCalendarSelect }
                .map { it.calendarFestivalType }
                .toHashSet()

            // 工作地工作日，目前只能选一个
            allSchedules
                .filter { it.calendarFestivalType == 1 }
                .forEach { schedule ->
                    val startDate = ScheduleTimezoneUtil.beijingStringToLocalDate(
                        schedule.startTime,
                        schedule.calendarFestivalType
                    )
                    val endDate = ScheduleTimezoneUtil.beijingStringToLocalDate(
                        schedule.endTime,
                        schedule.calendarFestivalType
                    )

                    // 生成 startDate 到 endDate 的序列（包含首尾）
                    generateSequence(startDate) { it.plusDays(1) }
                        .takeWhile { !it.isAfter(endDate) }
                        .forEach { day ->
                            workDaysMap[day] = schedule.extendValue1
                        }
                }

            // Schedules of calendars unticked on the calendars page stay out, as the calendar-list
            // reply leaves them out; this load may land after that reply.
            val unticked = CacheUtil.calendarIdList.filter { !it.selected }.map { it.calendarId }.toHashSet()
            // A schedule must have a selected type and must not belong to an unticked calendar. A
            // calendarId missing from calendarIdList passes this filter.
            allSchedules.filter { it.calendarFestivalType in typesOnly && it.calendarId !in unticked }.forEach {
                val startDate =
                    ScheduleTimezoneUtil.beijingStringToLocalDate(
                        it.startTime,
                        it.calendarFestivalType
                    )
                val endDate = ScheduleTimezoneUtil.beijingStringToLocalDate(
                    it.endTime,
                    it.calendarFestivalType
                )

                if (startDate.isEqual(endDate)) {
                    // 同一天只添加一次
                    newEventsMap[startDate] = (newEventsMap[startDate] ?: emptyList()) + it
                } else {
                    // 生成日期范围：首尾各保留
                    val durationDays = ChronoUnit.DAYS.between(startDate, endDate).absoluteValue
                    val totalDays = durationDays + 1 // 包含首尾日，例如 08-29 到 08-30 -> 2 天

                    (0 until totalDays).forEach { offset ->
                        val day = startDate.plusDays(offset)
                        val key = day
                        newEventsMap[key] = (newEventsMap[key] ?: emptyList()) + it
                    }
                }
            }
            verticalAdapter.setWorkTag(workDaysMap) //工作地工作日
            // As in the reply path, each date's list is sorted by its startTime string before the
            // rows are rebuilt.
            newEventsMap.forEach { (k, v) -> eventsMap[k] = v.sortedBy { it.startTime } }
            dayItems = dayItems.map {
                DayItem(date = it.date, events = eventsMap[it.date] ?: emptyList())
            }
            verticalAdapter.submitList(dayItems)
            // Clears leftover range keys, so scroll loads after a resume are not skipped because
            // of keys from before.
            requestedRanges.clear()
        }
        // 获取用户可见的日历列表
        requestCalendarViewModel.getMyCalendar()
    }
}
