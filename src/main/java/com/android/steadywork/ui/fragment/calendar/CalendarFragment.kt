/*
 * Shows a one-week calendar strip above a list of the selected day's schedules, with a row of type
 * tabs that filters both the list and the per-day dots. Schedules come from two places: onResume
 * reads them from the local repository, and the network reply observed in createObserver delivers
 * them. Both paths spread each schedule over every date from its start to its end in eventsMap,
 * rebind the changed cells, recount the tab numbers and refilter the list. getMyCalendarResult
 * rebuilds calendarIds and then requests the visible span; later scrolls of two weeks or more
 * request the span between the old and new bounds. Tab flags are kept both in tabTypeList and in
 * CacheUtil and merged by syncSelect, while a drag handle resizes the strip and snaps it to one of
 * two heights.
 */
package com.android.steadywork.ui.fragment.calendar

import com.kizitonwose.calendar.view.WeekDayBinder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.db.room.Repositories
import com.android.steadywork.app.db.room.mapper.toSchedules
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.localDateToCalendar
import com.android.steadywork.app.ext.roundToHighNearestMinutes
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.app.util.LunarCalendar
import com.android.steadywork.app.util.ScheduleTimezoneUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.FragmentBean
import com.android.steadywork.data.model.bean.calendar.CalendarFestivalResp
import com.android.steadywork.data.model.bean.calendar.CalendarFestivalTypeModelListBaseResp
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.android.steadywork.databinding.FragmentCalendarBinding
import com.android.steadywork.ui.adapter.calendar.CalendarHomeScheduleListAdapter
import com.android.steadywork.ui.adapter.calendar.ScheduleCollapseTabAdapter
import com.android.steadywork.viewmodel.request.RequestCalendarViewModel
import com.android.steadywork.viewmodel.state.CalendarHomeViewModel
import com.android.steadywork.viewmodel.state.CalendarViewModel
import com.im.imsdk.event.IMEventManager
import com.im.imsdk.event.ScheduleChangedEvent
import app.util.LocaleUtils
import app.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters
import me.hgj.jetpackmvvm.ext.util.dp2px
import com.kizitonwose.calendar.core.Week
import com.kizitonwose.calendar.core.WeekDay
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.core.atStartOfMonth
import com.kizitonwose.calendar.core.yearMonth
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.MonthDay
import java.time.OffsetDateTime
import java.time.YearMonth
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Locale
import kotlin.math.absoluteValue

/**
 * 日历
 */
class CalendarFragment :
    BaseFragment<CalendarViewModel, FragmentCalendarBinding>() {
    /**
     * Both are set from the first and last visible day once initView's first layout pass has run.
     * The scroll listener only logs them.
     */
    var maximumWeekDay: WeekDay? = null
    var minimumWeekDay: WeekDay? = null
    /**
     * This pair bounds the span last used for a schedule request, and both are null until first
     * read. On scroll idle the new first visible day is measured against topLastVisibleWeekDay to
     * decide whether another request is due.
     */
    var bottomLastVisibleWeekDay: WeekDay? = null
    var topLastVisibleWeekDay: WeekDay? = null
    /**
     * This is the state of the tab row, read by toggleExpand and by the drag callback's
     * isLongPressDragEnabled. setupDragWithAutoSnap declares a local isExpanded of its own for the
     * calendar height, which is separate from this field.
     */
    private var isExpanded = false


    /**
     * getMyCalendarResult sets this to the id of a selected calendar with subscribeType 2, taking
     * the last one if there are several. It is reset to 0 when none is selected.
     */
    var publicCalendarId = 0L
    /**
     * initView assigns this from the parent fragment's store, before setupWeekCalendar installs
     * the scroll listener whose updateTitle writes dateTitle here.
     */
    lateinit var calendarHomeViewModel: CalendarHomeViewModel
    /**
     * initView and onResume refresh this value, and onResume passes it to the local schedule
     * query. It is empty when no user info is available.
     */
    var currentSteadyWorkId: String = ""

    private val requestCalendarViewModel: RequestCalendarViewModel by viewModels()
    /**
     * Maps each date to its schedules, sorted by startTime string. A schedule whose start and end
     * dates differ is listed under every date of that span. The day binder reads it for dots and
     * the rest/work label, and the list reads it for the selected date.
     */
    val eventsMap = mutableMapOf<LocalDate, List<ScheduleEventBean.Schedule>>()
    /**
     * Filled from calendarFestivalListResult, keyed by the date part of each entry's own offset
     * time. Cleared when no public calendar is selected.
     */
    private val festivalMap = mutableMapOf<LocalDate, CalendarFestivalResp>()
    val scheduleListAdapter: CalendarHomeScheduleListAdapter by lazy { CalendarHomeScheduleListAdapter() }
    val tabFilterAdapter: ScheduleCollapseTabAdapter by lazy { ScheduleCollapseTabAdapter() }

    /**
     * Checks fixed Gregorian month-days first and lunar month-days second, and returns null when
     * neither matches. Both maps are rebuilt on every call, and this runs once per bound day cell.
     * The local festivalMap shadows the field of the same name, so that field is not read here.
     */
    private fun getFestivalName(date: LocalDate): String? {
        val festivalMap = mapOf(
            MonthDay.of(1, 1) to requireContext().getString(R.string.yuandan),
            MonthDay.of(2, 14) to requireContext().getString(R.string.qingrenjie),
            MonthDay.of(3, 8) to requireContext().getString(R.string.funvjie),
            MonthDay.of(3, 12) to requireContext().getString(R.string.zhaishujie),
            MonthDay.of(5, 1) to requireContext().getString(R.string.laodongjie),
            MonthDay.of(5, 4) to requireContext().getString(R.string.qingnianjie),
            MonthDay.of(6, 1) to requireContext().getString(R.string.ertongjie),
            MonthDay.of(7, 1) to requireContext().getString(R.string.jianchedangjie),
            MonthDay.of(8, 1) to requireContext().getString(R.string.jianjunjie),
            MonthDay.of(9, 10) to requireContext().getString(R.string.jiaoshijie),
            MonthDay.of(10, 1) to requireContext().getString(R.string.guoqingjie),
            MonthDay.of(12, 24) to requireContext().getString(R.string.pinganzhiye),
            MonthDay.of(12, 25) to requireContext().getString(R.string.shengdanjie)
        )

        // A Gregorian match returns at once, so a date that is both a fixed day and a lunar
        // festival shows the fixed one.
        festivalMap[MonthDay.from(date)]?.let { return it }

        // 通过农历判断节日
        val lunarInfo = LunarCalendar.getLunarInfo(date.year,date.monthValue,date.dayOfMonth)
        // Month and day are zero-padded to four digits, so lunar month 8, day 15 gives "0815", the
        // form the keys below use.
        val lunarDate = "%02d%02d".format(
            lunarInfo.lunarMonth,
            lunarInfo.lunarDay
        )
        val lunarFestivalMap = mapOf(
            "0101" to requireContext().getString(R.string.chunjie),
            "0115" to requireContext().getString(R.string.yuanxiaojie),
            "0505" to requireContext().getString(R.string.duanwujie),
            "0815" to requireContext().getString(R.string.zhongqiujie),
            "0909" to requireContext().getString(R.string.chongyangjie),
            "1218" to requireContext().getString(R.string.labajie)
        )

        // Gives null when the lunar month-day is not one of the keys, and the binder then falls
        // back to lunar text or an empty label.
        return lunarFestivalMap[lunarDate]
    }

    /**
     * Captured once when the fragment is constructed. The binder's today branch and the initial
     * scroll compare against this value, not against the current clock.
     */
    private val today: LocalDate = LocalDate.now()
    /**
     * The property getter would be getTodayCalendar() with no parameters, the same JVM signature
     * as the private function getTodayCalendar(). Renaming the getter avoids that clash.
     */
    @get:JvmName("getTodayCalendarValue")
    val todayCalendar: Calendar = Calendar.getInstance()
    /**
     * initView replaces this with the "selectLocalDate" argument when one is given.
     */
    var selectedDate: LocalDate = LocalDate.now() // 默认选中今天
    var tabTypeList: MutableList<CalendarFestivalTypeModelListBaseResp> = mutableListOf()

    /**
     * These bounds are four weeks either side of the date. The refresh observer recomputes them
     * around selectedDate and uses them only for its own request. The loops in createObserver and
     * onResume declare locals of the same names, which shadow these fields.
     */
    private var startLocalDate: LocalDate = today.minusDays(28)
    private var endLocalDate: LocalDate = today.plusDays(28)

    /**
     * Every span bound sent to getCalendarScheduleWithTime is formatted with this pattern:
     * four-digit year, then two-digit month and day.
     */
    val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    private var isShowBackIcon = true

    /**
     * Registers every LiveData observer with the fragment itself as the owner.
     */
    override fun createObserver() {
        super.createObserver()
        // Each emission attaches the watermark to the root view again.
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance()
                .setView(WaterMarkManager.SCHEDULE, mDatabind.clRoot)
        }

        // The attached tag is ignored here. The reply is a list of events, each holding its
        // schedules, and every schedule object is changed in place.
        requestCalendarViewModel.scheduleEventBeanListResult.observe(this) {
            parseStateAndRequestAttachedParameters(
                it,
                onSuccess = { it, tag ->
                    val scheduleList: MutableList<ScheduleEventBean.Schedule> = mutableListOf()
                    for (scheduleEvent in it) {
                        // 先看这条 event 有没有可能被脱敏：
                        val isMaybeDesensitized =
                            (scheduleEvent.subscribeType == 3 && scheduleEvent.subscribeRole == 1)

                        // 逐条 schedule
                        for (schedule in scheduleEvent.scheduleList) {
                            // Schedules of events with subscribeType 3 and subscribeRole 1 get
                            // their content emptied and their name masked before they reach the
                            // list or the day cells.
                            if (isMaybeDesensitized) {
                                // 先给一个默认“可能是脱敏”的展示值
                                schedule.content = ""
                                schedule.name = "****"
                            }

                            // 统一再设置 color，calendarId ...
                            schedule.color = scheduleEvent.color
                            schedule.calendarId = scheduleEvent.calendarId
                            scheduleList.add(schedule)
                        }
                    }

                    lifecycleScope.launch(Dispatchers.IO) {
                    }

                    // 跟踪日程事件并显示到日历上
                    val newEventsMap = mutableMapOf<LocalDate, List<ScheduleEventBean.Schedule>>()
                    for (scheduleEvent in it) {
                        // This loop applies the same masking and the same color/calendarId copy,
                        // then files each schedule under dates in newEventsMap.
                        val isMaybeDesensitized =
                            (scheduleEvent.subscribeType == 3 && scheduleEvent.subscribeRole == 1)

                        for (schedule in scheduleEvent.scheduleList) {
                            if (isMaybeDesensitized) {
                                schedule.content = ""
                                schedule.name = "****"
                            }
                            schedule.color = scheduleEvent.color
                            schedule.calendarId = scheduleEvent.calendarId

                            // Start and end strings are turned into dates by ScheduleTimezoneUtil,
                            // which also receives the schedule's festival type.
                            val startLocalDate = ScheduleTimezoneUtil.beijingStringToLocalDate(schedule.startTime,schedule.calendarFestivalType)
                            val endLocalDate = ScheduleTimezoneUtil.beijingStringToLocalDate(schedule.endTime,schedule.calendarFestivalType)

                            // A schedule that starts and ends on the same date goes under that one
                            // key. Each add builds a new list (existing + schedule) rather than
                            // changing a shared one.
                            if (startLocalDate.isEqual(endLocalDate)) {
                                val existingList = newEventsMap[startLocalDate] ?: emptyList()
                                newEventsMap[startLocalDate] = existingList + schedule
                            } else {
                                // 计算相差的天数（加1以包含起始和结束日期）
                                val daysBetween = ChronoUnit.DAYS.between(startLocalDate, endLocalDate).absoluteValue + 1
                                Logger.debug(TAG,"时间: ${schedule.startTime} , ${schedule.endTime}")
                                Logger.debug(TAG,"相差天数: ${daysBetween}")

                                // The day count is inclusive: a start on day D and an end on D+2
                                // gives a difference of 2, plus 1 is 3, so the schedule is filed
                                // under D, D+1 and D+2. absoluteValue keeps the count positive
                                // when the end precedes the start, and the dates are still laid
                                // out forward from the start.
                                repeat(daysBetween.toInt()) { offset ->
                                    val currentDate = startLocalDate.plusDays(offset.toLong())
                                    val existingList = newEventsMap[currentDate] ?: emptyList()
                                    newEventsMap[currentDate] = existingList + schedule
                                }
                            }
                        }
                    }

                    newEventsMap.forEach { (date, events) ->
                        // 按开始时间排序
                        eventsMap[date] = events.sortedBy { schedule -> schedule.startTime }
                        // Only dates present in this reply are replaced and rebound; dates outside
                        // it keep their earlier lists. The block after this loop counts the
                        // selected date's schedules per (type, typeId) pair into each tab's num,
                        // with 0 for pairs that have none. For example, three schedules of one
                        // pair give that tab num 3. The list then shows only the schedules that
                        // filterSchedules keeps.
                        mDatabind.exOneWeekCalendar.notifyDateChanged(date)
                    }

                    Logger.debug(TAG, "createObserver: ${(eventsMap[selectedDate] ?: emptyList()).size}")

                    (eventsMap[selectedDate] ?: emptyList())
                        .groupBy { it.calendarFestivalType to it.calendarFestivalTypeId }
                        .mapValues { it.value.size }
                        .also { counts -> // 用 also 接收计数结果
                            tabTypeList.forEach { item ->
                                item.num = counts[item.calendarFestivalType to item.calendarFestivalTypeId] ?: 0
                            }
                        }

                    tabFilterAdapter.setTabList(tabTypeList)

                    val filteredSchedules = filterSchedules(
                        eventsMap[selectedDate] ?: emptyList(),
                        tabTypeList
                    )

                    // 使用 updateAdapterForDate 来更新列表
                    scheduleListAdapter.updateAdapterForDate(
                        filteredSchedules,
                        selectedDate
                    )
                },
                onError = { _, _ ->
                },
            )
        }

        /**
         * 获取日历列表的结果
         */
        requestCalendarViewModel.getMyCalendarResult.observe(this) {
            parseState(
                it,
                {
                    // The ids are rebuilt from this result, each calendar selected as the cache
                    // holds it, so deselected calendars drop out. One not cached yet is selected,
                    // as the home takes it: the home's reply, which fills the cache, may come later.
                    mViewModel.calendarIds.clear()
                    // Becomes true only when a selected calendar has subscribeType 2.
                    var isPublic = false
                    // This is the cached calendar list whose selected flags decide which ids are
                    // kept below.
                    val cached = CacheUtil.getCalendarIdList()

                    for (element in it) {
                        // lastOrNull means that, when the cache holds the same calendarId more
                        // than once, the later entry's flag decides. The expression "!= false"
                        // passes both a true flag and a missing entry (null).
                        if (cached.lastOrNull { c -> c.calendarId == element.calendarId }?.selected != false) {
                            mViewModel.calendarIds.add(element.calendarId)
                            if (element.subscribeType == 2) {
                                publicCalendarId = element.calendarId
                                isPublic = true
                            }
                        }
                    }

                    // With no selected public calendar, festival data is dropped and every cell is
                    // rebound so that festival entries disappear from the strip.
                    if (!isPublic) {
                        publicCalendarId = 0L
                        festivalMap.clear()

                        mDatabind.exOneWeekCalendar.notifyCalendarChanged()
                    }

                    // The !! below needs the visible week bounds. initView's posted read finds
                    // none while the tab is made off screen, so they are read here; while the page
                    // is still off screen nothing is requested (its next onResume asks again).
                    mDatabind.exOneWeekCalendar.post {
                        // The elvis operator keeps bounds already moved by scrolling, so the
                        // request covers the last tracked span, which is not necessarily the week
                        // shown right now.
                        topLastVisibleWeekDay = topLastVisibleWeekDay ?: mDatabind.exOneWeekCalendar.findFirstVisibleDay()
                        bottomLastVisibleWeekDay = bottomLastVisibleWeekDay ?: mDatabind.exOneWeekCalendar.findLastVisibleDay()
                        // With no selected calendar, schedules and list are emptied and every cell
                        // is rebound; no request is sent.
                        if (mViewModel.calendarIds.size == 0) {
                            eventsMap.clear()

                            mDatabind.exOneWeekCalendar.notifyCalendarChanged()

                            scheduleListAdapter.setList(null)
                            return@post

                        }
                        // If either bound is still null the view has no visible week yet, and
                        // nothing is requested.
                        if (topLastVisibleWeekDay == null || bottomLastVisibleWeekDay == null) return@post
                        requestCalendarViewModel.getCalendarScheduleWithTime(mViewModel.calendarIds, topLastVisibleWeekDay!!.date.format(formatter),bottomLastVisibleWeekDay!!.date.format(formatter))

                    }

                },
                {
                    // The error message is shown as a toast.
                    showToast(it)
                })
        }

        requestCalendarViewModel.calendarFestivalListResult.observe(this) {
            parseState(
                it,
                {
                    // When two entries fall on the same date, the later one overwrites the
                    // earlier.
                    it.forEach {
                        // toLocalDateTime keeps the wall time in the string's own offset, so the
                        // date is the one written in the string, not the date in the device's time
                        // zone.
                        val date = OffsetDateTime.parse(it.time).toLocalDateTime().toLocalDate()
                        festivalMap[date] = it

                        // 更新 CalendarView 的数据源，以便触发 DayBinder 的 bind 方法
                        mDatabind.exOneWeekCalendar.notifyDateChanged(date)
                    }
                },
                {

                })
        }

        // The tag is the tab item that setFestivalTabRank received from the drag callback, and the
        // cast requires that type. Storing the returned rank on that item lets the next drag read
        // it as a neighbour rank.
        requestCalendarViewModel.setRankResult.observe(this) {
            parseStateAndRequestAttachedParameters(
                it,
                onSuccess = { data, type ->
                    type as CalendarFestivalTypeModelListBaseResp

                    type.rank = data



                },
                onError = { e,type ->
                    showToast(e)

                },
            )
        }

        // The server's type list is merged with the cache, then kept only when isCalendarSelect is
        // true and status is neither 2 nor 3.
        requestCalendarViewModel.myFestivalListResult.observe(this) {
            parseState(
                it,
                {
                    val selectedList = CacheUtil.getCalendarTypeList()
                    // syncSelect changes this new list in place: cached flags overwrite matching
                    // items, and cached pairs the server did not return are added at the end.
                    val filteredNewList = syncSelect(selectedList, it.toMutableList())

                    // Step 1: isCalendarSelect == true
                    val calendarSelected = filteredNewList.filter { item -> item.isCalendarSelect }

                    // Step 2: 过滤掉 status == 2 || status == 3 的项
                    val statusFiltered = calendarSelected.filterNot { item -> item.status == 2 || item.status == 3 }.toMutableList()

                    // tabTypeList now holds the server's objects, so earlier in-memory tab objects
                    // are no longer used for filtering.
                    tabTypeList = statusFiltered
                    tabFilterAdapter.setTabList(tabTypeList)

                },
                {

                })
        }

        // Only a true value reloads. The sequence clears schedules, scrolls to the selected week,
        // resets the tracked bounds, requests a window around selectedDate, re-syncs the tabs with
        // the cache and refilters the list.
        eventViewModel.refreshCalendar.observe(this) {
            if (it) {
                Logger.debug(TAG, "createObserver: refresh")
// 清空日历事件数据
                eventsMap.clear()

// 触发日历控件刷新，以更新已标记的事件
                mDatabind.exOneWeekCalendar.adapter?.notifyDataSetChanged()
                // Bounds are reset here so that the next scroll-idle check measures its distance
                // from the week just scrolled to.
                mDatabind.exOneWeekCalendar.scrollToWeek(selectedDate)
                topLastVisibleWeekDay = mDatabind.exOneWeekCalendar.findFirstVisibleDay()
                bottomLastVisibleWeekDay = mDatabind.exOneWeekCalendar.findLastVisibleDay()
                // The request covers 28 days before to 28 days after selectedDate, which is four
                // weeks on each side.
                startLocalDate = selectedDate.minusDays(28)
                endLocalDate = selectedDate.plusDays(28)

                // The reply arrives through scheduleEventBeanListResult, which refills eventsMap
                // and the list. The counts and list update below run on the cleared map until that
                // reply arrives.
                if (mViewModel.calendarIds.size != 0) {

                    requestCalendarViewModel.getCalendarScheduleWithTime(
                        mViewModel.calendarIds,
                        startLocalDate.format(formatter),
                        endLocalDate.format(formatter)
                    )

                } else {
                    // With no calendar ids, the strip is rebound and the list emptied, as in
                    // getMyCalendarResult.
                    eventsMap.clear()

                    mDatabind.exOneWeekCalendar.notifyCalendarChanged()

                    scheduleListAdapter.setList(null)

                }

                // 在 syncSelect 之后进行筛选
                val selectedList = CacheUtil.getCalendarTypeList()
                // Here tabTypeList itself is re-synced against the cache, so flags changed elsewhere
                // reach the existing tab objects.
                val filteredNewList = syncSelect(selectedList, tabTypeList)

                // Step 1: isCalendarSelect == true
                val calendarSelected = filteredNewList.filter { item -> item.isCalendarSelect }

                // Step 2: 过滤掉 status == 2 || status == 3 的项
                val statusFiltered = calendarSelected.filterNot { item -> item.status == 2 || item.status == 3 }

                // Cached-only pairs that syncSelect appended can now show up as tabs if they pass
                // both filters.
                tabTypeList = statusFiltered.toMutableList()

                // 更新按钮上的事件数量
                (eventsMap[selectedDate] ?: emptyList())
                    .groupBy { it.calendarFestivalType to it.calendarFestivalTypeId }
                    .mapValues { it.value.size }
                    .also { counts -> // 用 also 接收计数结果
                        tabTypeList.forEach { item ->
                            item.num = counts[item.calendarFestivalType to item.calendarFestivalTypeId] ?: 0
                        }
                    }

                // Tab counts are recomputed before the adapter gets the list, so the buttons show
                // the selected date's numbers.
                tabFilterAdapter.setTabList(tabTypeList)


                // 使用 filterSchedules 更新列表
                scheduleListAdapter.updateAdapterForDate(
                    filterSchedules(eventsMap[selectedDate] ?: emptyList(), tabTypeList),
                    selectedDate
                )



                eventViewModel.refreshTodoList.value = false

            }
        }

        eventViewModel.enterMainSuccess

    }

    /**
     * 过滤得到符合条件的日程列表
     */
    fun filterSchedules(scheduleList: List<ScheduleEventBean.Schedule>,
                        originList: List<CalendarFestivalTypeModelListBaseResp>): List<ScheduleEventBean.Schedule> {
        // A tab contributes its (type, typeId) pair only when its filter flag is on and it is
        // either calendar-selected or has status 2 or 3. For example, with tabs (1,0) filter on
        // and (2,7) filter off, only schedules of pair (1,0) survive.
        val validTypes = originList
            .asSequence()
            .filter { it.isCalendarSelect || it.status == 2 || it.status == 3 }
            .filter { it.isFilterSelect }
            .map { it.calendarFestivalType to it.calendarFestivalTypeId }
            .toSet()
        // An empty tab list gives an empty set, so no schedule passes: the list is empty and no
        // dots appear.
        return scheduleList.filter {
            validTypes.contains(it.calendarFestivalType to it.calendarFestivalTypeId)
        }
    }


    /**
     * Runs once per view creation. It wires the tabs, the list, the week strip and the resize
     * handle, and reads the visible week only after layout.
     */
    override fun initView(savedInstanceState: Bundle?) {
        currentSteadyWorkId = appViewModel.getMyUserInfo()?.steadyWorkId ?: ""


        // This is paired with unregister in onDestroy, and onEvent below receives the
        // ScheduleChangedEvent.
        IMEventManager.register(this) // 注册事件总线
        WaterMarkManager.getInstance().setView(WaterMarkManager.SCHEDULE, mDatabind.clRoot)

        arguments?.let {
            if( it.containsKey("selectLocalDate")) {
                // The argument has to be a serialized LocalDate; the cast fails otherwise.
                selectedDate = it.getSerializable("selectLocalDate") as LocalDate
            }
            if( it.containsKey("isShowBackIcon")) {
                isShowBackIcon = it.getBoolean("isShowBackIcon", true)
            }

        }

        // The reply is handled by myFestivalListResult, which replaces the tabs built here from
        // the cache.
        requestCalendarViewModel.getMyFestivalType(false)

        // Until that reply arrives the tabs come from the cache alone, and every shown tab starts
        // with its filter flag on.
        val selectedList = CacheUtil.getCalendarTypeList()

        // Step 1: isCalendarSelect == true
        val calendarSelected = selectedList.filter { item -> item.isCalendarSelect }

        // Step 2: 过滤掉 status == 2 || status == 3 的项
        val statusFiltered = calendarSelected.filterNot { item -> item.status == 2 || item.status == 3 }

        // 设置 isFilterSelect 属性
        statusFiltered.forEach {
            it.isFilterSelect = true
        }

        tabTypeList = statusFiltered.toMutableList()
        // Only the list is refiltered on a click; the day cells are not rebound here, so their
        // dots keep the previous filter until they are bound again.
        tabFilterAdapter.onItemClick = { item, position ->
            Log.d("Click", "点击了 ${item.calendarFestivalTypeName}，位置 $position")
            // 1. 根据点击的 position 回推
            val originalItem = tabTypeList.getOrNull(position)
            // The click is mapped to tabTypeList by index. The flag is also written to the cached entry
            // with the same type/id pair, so the choice carries over into later syncSelect calls.
            originalItem?.let {
                // 同步修正 isFilterSelect 属性
                it.isFilterSelect = item.isFilterSelect
                // The cache is read, every entry with the clicked pair is updated, and the whole
                // list is written back.
                val list = CacheUtil.getCalendarTypeList()
                list.forEach {
                    if (it.calendarFestivalType == originalItem.calendarFestivalType && it.calendarFestivalTypeId == originalItem.calendarFestivalTypeId) {
                        it.isFilterSelect = originalItem.isFilterSelect
                    }
                }
                CacheUtil.setCalendarTypeList(list)
            }
            val filteredSchedules = filterSchedules(
                eventsMap[selectedDate] ?: emptyList(),
                tabTypeList
            )

            // 使用 updateAdapterForDate 来更新列表
            scheduleListAdapter.updateAdapterForDate(
                filteredSchedules,
                selectedDate
            )
        }
        // The tab row starts collapsed with a horizontal manager; toggleExpand switches managers
        // later.
        mDatabind.rvScheduleTab.adapter = tabFilterAdapter
        mDatabind.rvScheduleTab.layoutManager = horizontalLayoutManager

        mDatabind.ivCollapseTab.setOnClickListener {
            toggleExpand()
        }

        // requireParentFragment throws when this fragment is not nested inside another one.
        calendarHomeViewModel =
            ViewModelProvider(requireParentFragment()).get(CalendarHomeViewModel::class.java)
        mDatabind.viewModel = mViewModel

        //创建自定义 footer view
        val footerView = layoutInflater.inflate(R.layout.footer_view_schedule_event_list, null)

        // 设置 footer 点击事件
        footerView.setOnClickListener {
            // 传递选中的日期数据
            val bundle = Bundle().apply {
                // The selected date gets the current hour, minute and second, and that time is
                // then rounded up as the comment below describes.
                val selectedCalendar = selectedDate.localDateToCalendar()

                // 获取当前系统时间
                val currentTime = Calendar.getInstance()
                selectedCalendar.set(Calendar.HOUR_OF_DAY, currentTime.get(Calendar.HOUR_OF_DAY))
                selectedCalendar.set(Calendar.MINUTE, currentTime.get(Calendar.MINUTE))
                selectedCalendar.set(Calendar.SECOND, currentTime.get(Calendar.SECOND))

                // 将时间向上取整到最近半小时
                val roundedStartTime = selectedCalendar.roundToHighNearestMinutes(30)

                // 计算 startTime 1小时后的 endTime
                val endTime = roundedStartTime.clone() as Calendar
                // The end is built from a clone so that adding an hour does not move the start,
                // because Calendar.add changes the object it is called on.
                endTime.add(Calendar.HOUR, 1)

                // 将 startTime 和 endTime 传递
                putSerializable("selectTimePair", Pair(roundedStartTime, endTime))
            }

            // The new schedule screen receives the start/end pair under "selectTimePair".
            startContainerActivity(
                NewScheduleFragment::class.java.canonicalName,
                bundle
            )
        }

        scheduleListAdapter.apply {
            addFooterView(footerView)
        }

        mDatabind.rvSchedule.init(
            LinearLayoutManager(requireContext()),
            scheduleListAdapter,
        )

// 生成日历可用日期范围
        val daysOfWeek = daysOfWeek()
        // The strip spans 100 months before and after the current month, 201 months in all, from
        // the first day of the first month to the last day of the last.
        val currentMonth = YearMonth.now()
        val firstMonth = currentMonth.minusMonths(100)
        val lastMonth = currentMonth.plusMonths(100)

        setupWeekCalendar(
            firstMonth,
            lastMonth,
            daysOfWeek
        )

        // Every key the detail screen reads is taken from the tapped item. tenantId falls back to
        // 0 when no tenant is set.
        scheduleListAdapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()

            bundle.putSerializable("fullData",scheduleListAdapter.getItem(position))
            bundle.putString("scheduleId",scheduleListAdapter.getItem(position).scheduleId)
            bundle.putLong("calendarId",scheduleListAdapter.getItem(position).calendarId)
            bundle.putString("scheduleStartTime",scheduleListAdapter.getItem(position).startTime)
            bundle.putInt("repeat", scheduleListAdapter.getItem(position).repeat)
            bundle.putInt("tenantId",appViewModel.currentTenantId.value ?: 0)

            // On pads, a back-icon page navigates within the current graph; otherwise the detail
            // graph is posted to selectFragment. On phones a container activity is started.
            if (App.instance.isPadDevice()) { //pad设备
                bundle.putBoolean("isShowBackIcon",isShowBackIcon)

                if(isShowBackIcon) {
                    startNavJump(
                        R.id.CalendarHomeFragment_to_ScheduleDetailFragment,
                        bundle
                    )
                } else {
                    eventViewModel.selectFragment.postValue(
                        FragmentBean(R.navigation.nav_schedule_detail, bundle)
                    )
                }
            } else {
                startContainerActivity(
                    ScheduleDetailFragment::class.java.canonicalName,
                    bundle
                )
            }



        }


        // The parent's selected calendar is reset to the current time each time the view is
        // created.
        calendarHomeViewModel.selectCalendar.value = Calendar.getInstance()


        // post runs after the strip has laid out, when findFirstVisibleDay can return a day.
        mDatabind.exOneWeekCalendar.post{
            // The view may be destroyed before the posted block runs, and the binding is null
            // then.
            if(_binding == null) {
                return@post
            }
            topLastVisibleWeekDay = mDatabind.exOneWeekCalendar.findFirstVisibleDay()
            bottomLastVisibleWeekDay = mDatabind.exOneWeekCalendar.findLastVisibleDay()
            minimumWeekDay = mDatabind.exOneWeekCalendar.findFirstVisibleDay()
            maximumWeekDay = mDatabind.exOneWeekCalendar.findLastVisibleDay()

        }
        context?.let { context ->
            val layoutParams = mDatabind.exOneWeekCalendar.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height =  (context.dp2px(90) * CacheUtil.getFontScale()).toInt()
        }

        // The handle changes the strip's height, starting from the cached expanded state at 90 or
        // 180 dp.
        setupDragWithAutoSnap(
            handleView = mDatabind.clCalendarBottom,

            targetView = mDatabind.exOneWeekCalendar,
            shortHeight = DensityUtil.dp2px(requireContext(), 90),  // 最矮高度
            tallHeight = DensityUtil.dp2px(requireContext(), 180)   // 最高高度
        )
    }

    /**
     * Installs the day binder and scroll listeners, sets the date range, scrolls to today's week
     * and sets the date text.
     */
    private fun setupWeekCalendar(
        firstMonth: YearMonth,
        lastMonth: YearMonth,
        daysOfWeek: List<DayOfWeek>
    ) {
        // Each cell container holds a reference to this fragment.
        mDatabind.exOneWeekCalendar.dayBinder = object : WeekDayBinder<WeekDayViewContainer> {
            override fun create(view: View) =
                WeekDayViewContainer(
                    this@CalendarFragment, view,
                )



            // Cells are reused, so every branch below sets text, colors and backgrounds again
            // rather than relying on earlier values.
            override fun bind(container: WeekDayViewContainer, data: WeekDay) {
                container.day = data
                // The dot uses the same filter as the list, so a day shows a dot only if the
                // current tabs would show it one or more schedules.
                container.eventDot.visibility = if (filterSchedules(eventsMap[data.date] ?: emptyList(),tabTypeList).isNotEmpty()) View.VISIBLE else View.GONE

                val currentFestival = festivalMap[data.date]
                val dateKey = "%02d%02d".format(data.date.monthValue, data.date.dayOfMonth)
                // The label priority is festival name, then lunar text when the app locale equals
                // Locale.TRADITIONAL_CHINESE or Locale.SIMPLIFIED_CHINESE, then empty. The
                // comparison is exact equality, so other Chinese locales fall to empty.
                val festivalName = getFestivalName(data.date)

                // 显示农历或节日文字
                if (festivalName != null) {
                    container.tvLunar.text = festivalName
                } else if (LocaleUtils.getAppLocale(context) == Locale.TRADITIONAL_CHINESE || LocaleUtils.getAppLocale(context) == Locale.SIMPLIFIED_CHINESE) {
                    LunarCalendar.init (requireContext())
                    val lunarDate = LunarCalendar.getLunarText(data.date.year,data.date.monthValue,data.date.dayOfMonth)
                    container.tvLunar.text = lunarDate
                } else {
                    container.tvLunar.text = ""
                }

                container.textView.text = data.date.dayOfMonth.toString() // 显示阳历日期

                // selectedDate is tested first, so a day that is both today and selected takes the
                // selected branch.
                when (data.date) {
                    selectedDate -> {
                        // === 选中日：深蓝背景 + 白色文字 ===
                        container.textView.setTextColor(resources.getColor(R.color.text_color_FFFFFF)) // 文字白色
                        container.bg.setBackgroundResource(R.drawable.bg_327edc_6) // 圆形深蓝色背景
                        container.tvLunar.setTextColor(resources.getColor(R.color.text_color_FFFFFF))
                        container.tvAmINeedWork.setTextColor(resources.getColor(R.color.text_color_FFFFFF))
                        container.eventDot.setBackgroundResource(R.drawable.bg_ffffff_oval)

                        // The rest/work label comes only from schedules of festival type 1 on that
                        // date.
                        val eventInfo =  eventsMap[data.date]?.filter {it.calendarFestivalType == 1}
                        if ( eventInfo !=null &&  eventInfo.isNotEmpty()) {
                            container.tvAmINeedWork.visibility = View.VISIBLE
                            val dates = eventsMap[data.date]!!.filter {it.calendarFestivalType == 1}
                            // Only the first type-1 entry is read: its extendValue1 is split on
                            // commas.
                            val workDayData = dates[0].extendValue1.split(",")
                            // A missing or non-numeric first field counts as 1, the rest label.
                            // "2,0,1" gives 2, which shows the work label.
                            val dayType = workDayData.getOrNull(0)?.toIntOrNull() ?: 1
                            val swap = workDayData.getOrNull(1)?.toIntOrNull()
                            val status = workDayData.getOrNull(2)?.toIntOrNull()

                            if (dayType == 1) {
                                // 休息日
                                container.tvAmINeedWork.text = getString(R.string.rest_word)

                            } else {
                                // 工作日
                                container.tvAmINeedWork.text = getString(R.string.work_word)
                            }
                        } else {
                            container.tvAmINeedWork.text = ""
                        }

                    }
                    // Today when it is not selected: the label color depends on dayType, the text
                    // and the lunar text take the today color, and the background is the light
                    // today shape.
                    today -> {
                        val eventInfo =  eventsMap[data.date]?.filter {it.calendarFestivalType == 1}
                        if ( eventInfo !=null &&  eventInfo.isNotEmpty()) {
                            container.tvAmINeedWork.visibility = View.VISIBLE
                            val dates = eventsMap[data.date]!!.filter {it.calendarFestivalType == 1}
                            val workDayData = dates[0].extendValue1.split(",")
                            val dayType = workDayData.getOrNull(0)?.toIntOrNull() ?: 1
                            val swap = workDayData.getOrNull(1)?.toIntOrNull()
                            val status = workDayData.getOrNull(2)?.toIntOrNull()

                            if (dayType == 1) {
                                // 休息日
                                container.tvAmINeedWork.text = getString(R.string.rest_word)
                                container.tvAmINeedWork.setTextColor(Color.parseColor("#35D88C"))
                            } else {
                                // 工作日
                                container.tvAmINeedWork.text = getString(R.string.work_word)
                                container.tvAmINeedWork.setTextColor(Color.parseColor("#FF8021"))
                            }
                        } else {
                            container.tvAmINeedWork.text = ""
                        }

                        // === 今日但未选中：浅蓝背景 + 深蓝文字 ===
                        container.textView.setTextColor(
                            resources.getColor(R.color.text_color_327edc)
                        )
                        container.tvLunar.setTextColor(
                            resources.getColor(R.color.text_color_327edc)
                        )
                        // Past dates get one dot drawable and today or later dates another,
                        // compared against the current clock.
                        if (ZonedDateTime.now().toLocalDate().isAfter(data.date)) {
                            container.eventDot.setBackgroundResource(R.drawable.bg_c5c5c5_oval)
                        } else {
                            container.eventDot.setBackgroundResource(R.drawable.bg_c4e2f9_oval)
                        }
                        container.bg.setBackgroundResource(R.drawable.bg_e2edfb_6) // 淡蓝色圆形背景

                        // === 关键修改：当选中的是今日时 ===
                        if (today.isEqual(selectedDate)) {
                            // 恢复今日为「选中状态」的样式：
                            //     白色文字 + 深蓝背景
                            container.textView.setTextColor(
                                resources.getColor(R.color.text_color_FFFFFF)
                            )
                            container.tvLunar.setTextColor(resources.getColor(R.color.text_color_FFFFFF))

                            container.bg.setBackgroundResource(R.drawable.bg_327edc_6)

                            container.tvAmINeedWork.setTextColor(resources.getColor(R.color.text_color_FFFFFF))
                            container.eventDot.setBackgroundResource(R.drawable.bg_ffffff_oval)
                        }
                    }
                    else -> {
                        // All other dates use the same label rule as above, with default text
                        // colors and no background.
                        val eventInfo =  eventsMap[data.date]?.filter {it.calendarFestivalType == 1}
                        if ( eventInfo !=null &&  eventInfo.isNotEmpty()) {
                            container.tvAmINeedWork.visibility = View.VISIBLE
                            val dates = eventsMap[data.date]!!.filter {it.calendarFestivalType == 1}

                            val workDayData = dates[0].extendValue1.split(",")
                            val dayType = workDayData.getOrNull(0)?.toIntOrNull() ?: 1
                            val swap = workDayData.getOrNull(1)?.toIntOrNull()
                            val status = workDayData.getOrNull(2)?.toIntOrNull()

                            if (dayType == 1) {
                                // 休息日
                                container.tvAmINeedWork.text = getString(R.string.rest_word)
                                container.tvAmINeedWork.setTextColor(Color.parseColor("#35D88C"))
                            } else {
                                // 工作日
                                container.tvAmINeedWork.text = getString(R.string.work_word)
                                container.tvAmINeedWork.setTextColor(Color.parseColor("#FF8021"))
                            }
                        } else {
                            container.tvAmINeedWork.text = ""
                        }

                        // === 未选中且非今日：黑色文字 ===
                        if (ZonedDateTime.now().toLocalDate().isAfter(data.date)) {
                            container.eventDot.setBackgroundResource(R.drawable.bg_c5c5c5_oval)
                        } else {
                            container.eventDot.setBackgroundResource(R.drawable.bg_c4e2f9_oval)
                        }
                        container.textView.setTextColor(
                            resources.getColor(R.color.text_color_171930)
                        )
                        container.tvLunar.setTextColor(
                            resources.getColor(R.color.text_color_747683)
                        )
                        // The background is cleared because the container may have shown a
                        // selected or today style before.
                        container.bg.background = null // 默认背景
                    }
                }

                // 周六周日灰色文字逻辑（优先级低于选中/今日状态的文字颜色）
                if ((data.date.dayOfWeek == DayOfWeek.SATURDAY || data.date.dayOfWeek == DayOfWeek.SUNDAY) &&
                    today != data.date && selectedDate != data.date
                ) {
                    // Weekend days that are neither today nor selected get gray day numbers. This
                    // runs after the branches, so it replaces the day-number color set there.
                    container.textView.setTextColor(Color.GRAY)
                }
            }

        }

        // 轻扫周历视图，触发标题变化
        mDatabind.exOneWeekCalendar.weekScrollListener = { updateTitle() }
        // The first day of the week is the first element from daysOfWeek().
        mDatabind.exOneWeekCalendar.setup(
            firstMonth.atStartOfMonth(),
            lastMonth.atEndOfMonth(),
            daysOfWeek.first()
        )

        // Only the idle state is handled, so a fling triggers one check where it stops, not one
        // per frame.
        mDatabind.exOneWeekCalendar.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Logger.debug(TAG,"onScrollStateChanged: maximumWeekDay"+maximumWeekDay?.date)
                    Logger.debug(TAG,"onScrollStateChanged: minimumWeekDay"+minimumWeekDay?.date)
                    // 滑动结束后的处理逻辑（仅执行一次）
                    val newTopLastVisibleWeekDay = mDatabind.exOneWeekCalendar.findFirstVisibleDay()
                    val newBottomLastVisibleWeekDay = mDatabind.exOneWeekCalendar.findLastVisibleDay()

                    // Without all four days the distance cannot be measured; the tracked bounds
                    // then stay unchanged.
                    if (topLastVisibleWeekDay == null || bottomLastVisibleWeekDay == null || newTopLastVisibleWeekDay == null || newBottomLastVisibleWeekDay == null) {
                        Logger.debug(TAG,"onScrollStateChanged: 空"+
                                (topLastVisibleWeekDay == null)+
                                (newTopLastVisibleWeekDay == null))
                        return
                    }
                    Logger.debug(TAG,"日期:"+
                            newTopLastVisibleWeekDay.date + " , " +
                            topLastVisibleWeekDay?.date )
                    Logger.debug(TAG,"比较差:"+ newTopLastVisibleWeekDay.date.until(topLastVisibleWeekDay?.date, ChronoUnit.DAYS))
                    // 2. 处理“向上滑动”
                    if ((newTopLastVisibleWeekDay.date.until(
                            topLastVisibleWeekDay?.date,
                            ChronoUnit.DAYS
                        )) <= -14) {
                        // new.until(old) equals old minus new in days. If the old first day was D
                        // and the new one is D+21, the result is -21, and ≤ -14 takes this branch.
                        Logger.debug(
                            TAG,
                            "onScrollStateChanged: 向上滑动"
                        )

                        // The request runs from the old first day to the new last day, so it
                        // covers the weeks scrolled past as well as the week in view.
                        if (mViewModel.calendarIds.size != 0) {

                            requestCalendarViewModel.getCalendarScheduleWithTime(
                                mViewModel.calendarIds,
                                topLastVisibleWeekDay!!.date.format(formatter),
                                newBottomLastVisibleWeekDay.date.format(formatter)
                            )

                        }

                        if (publicCalendarId != 0L) {
                        }

                        Logger.debug(TAG,"onScrollStateChanged: 请求:"+
                                topLastVisibleWeekDay!!.date.format(formatter)+","+newBottomLastVisibleWeekDay.date.format(formatter))

                        // 更新可见性边界
                        topLastVisibleWeekDay = newTopLastVisibleWeekDay
                        // The bounds move only when a request branch ran. A one-week swipe
                        // (distance 7) leaves them unchanged, so two such swipes in the same
                        // direction together reach 14.
                        bottomLastVisibleWeekDay = newBottomLastVisibleWeekDay
                    }

                    // 3. 处理“向下滑动”
                    else if ((newTopLastVisibleWeekDay.date.until(
                            topLastVisibleWeekDay?.date,
                            ChronoUnit.DAYS
                        )) >= 14) {
                        // This is the mirror case: the new first day is 14 or more days before the
                        // old one.
                        Logger.debug(
                            TAG,
                            "onScrollStateChanged: 向下滑动"
                        )

                        // The request runs from the new first day to the old last day.
                        if (mViewModel.calendarIds.size != 0) {
                            requestCalendarViewModel.getCalendarScheduleWithTime(
                                mViewModel.calendarIds,
                                newTopLastVisibleWeekDay.date.format(formatter),
                                bottomLastVisibleWeekDay!!.date.format(formatter)
                            )
                        }

                        if (publicCalendarId != 0L) {
                        }

                        // 更新可见性边界
                        topLastVisibleWeekDay = newTopLastVisibleWeekDay
                        // The tracked bounds move to the view only after the request has been sent
                        // with the old ones.
                        bottomLastVisibleWeekDay = newBottomLastVisibleWeekDay

                    }
                }
            }
        })

        // The strip opens at today's week even when selectedDate came from the arguments.
        mDatabind.exOneWeekCalendar.scrollToWeek(today)

        // 初始化选中状态
        mDatabind.tvDate.text = DatetimeUtil.formatCalendarToDo(selectedDate.localDateToCalendar())

    }

    /**
     * The header title follows the first visible week and is written to the parent's dateTitle.
     */
    private fun updateTitle() {
        // With no visible week yet, the title is left as it is.
        val visibleDates: Week = mDatabind.exOneWeekCalendar.findFirstVisibleWeek() ?: return
        val startDateOfWeek = visibleDates.days.first().date // 获取第一天
        val endDateOfWeek = visibleDates.days.last().date // 获取最后一天

        // 格式化月份和年份
        val formattedStartDate =
            startDateOfWeek.format(DateTimeFormatter.ofPattern(getString(R.string.yyyy_mm)))

        // 标题显示起始日期所在的月份
        if (startDateOfWeek.yearMonth == endDateOfWeek.yearMonth) {
            // The title is formatted from the week's first day, so a week that crosses two months
            // shows the earlier month.
            calendarHomeViewModel.dateTitle.set(DatetimeUtil.formatLocalDateToMonthYear(startDateOfWeek))
        } else {
            calendarHomeViewModel.dateTitle.set(DatetimeUtil.formatLocalDateToMonthYear(startDateOfWeek))
        }
    }

    fun isDateInRange(
        dateToCheck: LocalDate,
        startDate: LocalDate?,
        endDate: LocalDate?
    ): Boolean {
        // Both ends are inclusive: a date equal to the start or to the end returns true.
        return (!dateToCheck.isBefore(startDate)) && (!dateToCheck.isAfter(endDate))
    }


    /**
     * Matches the register call in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        IMEventManager.unregister(this)
    }

    /**
     * The listener is cleared before super so the strip cannot call updateTitle after the view is
     * gone.
     */
    override fun onDestroyView() {
        mDatabind.exOneWeekCalendar.weekScrollListener = null
        super.onDestroyView()
    }

    /**
     * 用户新增、修改日程后，请求 getCalendarScheduleWithTime 接口，判断如果需要刷新日历，在请求结束后，刷新日历事件数据
     */
    fun onEvent(event: ScheduleChangedEvent) {
        // postValue lets this run from any thread. The refreshCalendar observer does the actual
        // reload on the main thread.
        eventViewModel.refreshCalendar.postValue(true)
    }

    /**
     * Each resume rebuilds the strip from local data and then asks for the calendar list, whose
     * reply leads to a network schedule request.
     */
    override fun onResume() {
        super.onResume()
        currentSteadyWorkId = appViewModel.getMyUserInfo()?.steadyWorkId ?: ""

        lifecycleScope.launch {
            // Clearing first means that dates missing from local data end up empty; the full
            // rebind at the end redraws them.
            eventsMap.clear()
            // 1. 从数据库获取原始数据
            val localList = Repositories.lcRepository.getScheduleList(currentSteadyWorkId)
            // Local rows are mapped to the same schedule type that the network path uses.
            val scheduleEvents = localList.toSchedules()

            // 2. 按日期归类日程
            val newEventsMap = mutableMapOf<LocalDate, List<ScheduleEventBean.Schedule>>()
            // Same date spreading as in the network reply: one key for same-day schedules, and
            // every date of the span otherwise.
            for (schedule in scheduleEvents) {
                val startLocalDate = ScheduleTimezoneUtil.beijingStringToLocalDate(schedule.startTime, schedule.calendarFestivalType)
                val endLocalDate = ScheduleTimezoneUtil.beijingStringToLocalDate(schedule.endTime, schedule.calendarFestivalType)

                if (startLocalDate.isEqual(endLocalDate)) {
                    val existingList = newEventsMap[startLocalDate] ?: emptyList()
                    newEventsMap[startLocalDate] = existingList + schedule
                } else {
                    // The span is counted inclusively: a start on D and an end on D+1 gives 2
                    // dates.
                    val daysBetween = ChronoUnit.DAYS.between(startLocalDate, endLocalDate).absoluteValue + 1
                    Logger.debug(TAG,"时间: ${schedule.startTime} , ${schedule.endTime}")
                    Logger.debug(TAG,"相差天数: ${daysBetween}")
                    repeat(daysBetween.toInt()) { offset ->
                        val currentDate = startLocalDate.plusDays(offset.toLong())
                        val existingList = newEventsMap[currentDate] ?: emptyList()
                        newEventsMap[currentDate] = existingList + schedule
                    }
                }
            }

            // Each list is sorted by startTime string before it is stored.
            newEventsMap.forEach { (date, events) ->
                // 按开始时间排序
                eventsMap[date] = events.sortedBy { schedule -> schedule.startTime }
                mDatabind.exOneWeekCalendar.notifyDateChanged(date)
            }

            Logger.debug(TAG, "createObserver: ${(eventsMap[selectedDate] ?: emptyList()).size}")

            (eventsMap[selectedDate] ?: emptyList())
                .groupBy { it.calendarFestivalType to it.calendarFestivalTypeId }
                .mapValues { it.value.size }
                .also { counts -> // 用 also 接收计数结果
                    tabTypeList.forEach { item ->
                        item.num = counts[item.calendarFestivalType to item.calendarFestivalTypeId] ?: 0
                    }
                }

            tabFilterAdapter.setTabList(tabTypeList)

            // 更新选中日期的日程列表
            scheduleListAdapter.updateAdapterForDate(
                filterSchedules(eventsMap[selectedDate] ?: emptyList(), tabTypeList),
                selectedDate
            )

            // The full rebind also redraws dates that were cleared above and got no new entries.
            mDatabind.exOneWeekCalendar.notifyCalendarChanged()
        }



        // This reply rebuilds calendarIds and requests the visible span, so network results
        // overwrite the local per-date lists as they arrive.
        requestCalendarViewModel.getMyCalendar()
    }

    private fun getTodayCalendar(): Calendar? {
        return Calendar.getInstance()
    }

    /**
     * A getter, so each read makes a new horizontal manager for the tab row.
     */
    private val horizontalLayoutManager get() =
        androidx.recyclerview.widget.LinearLayoutManager(
            context,
            androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL,
            false
        )

    /**
     * Made on each read: a manager serves one list, and the view (with its list) is made again.
     */
    private val gridLayoutManager get() = object : GridLayoutManager(context, 4) {}
    /**
     * Switches the tab row between a horizontal strip and a four-column grid, and only the grid
     * allows drag reordering.
     */
    fun toggleExpand() {
        isExpanded = !isExpanded
        mDatabind.rvScheduleTab.layoutManager = if (isExpanded) {
            gridLayoutManager
        } else {
            horizontalLayoutManager
        }
        // Attaching the helper only when expanded, and passing null otherwise, detaches drag
        // handling from the collapsed row.
        tabFilterAdapter.isExpanded = isExpanded
        // 拖动功能只在展开状态生效
        itemTouchHelper.attachToRecyclerView(if (isExpanded) mDatabind.rvScheduleTab else null)
        if (isExpanded) {
            mDatabind.clScheduleTab.setBackgroundColor(
                resources.getColor(R.color.bg_color_F2F4F7)
            )
        } else {
            mDatabind.clScheduleTab.setBackgroundColor(
                resources.getColor(R.color.white)
            )
        }
        // The icon name follows the new state.
        mDatabind.ivCollapseTab.setImageName(if (isExpanded) "calendar_sort_close.png" else "calendar_sort_open.png")
    }

    /**
     * One helper instance is attached and detached by toggleExpand. When a drag finishes, the
     * dragged tab's type and id are sent with the right neighbour's rank first and the left's
     * second, either being null at an end, and with the tab itself as the tag that setRankResult
     * reads.
     */
    private val itemTouchHelper by lazy {
        ItemTouchHelper(
            MyItemTouchHelperCallback(
                tabFilterAdapter
            ) { newOrder, current, left, right ->
                requestCalendarViewModel.setFestivalTabRank(
                    current.calendarFestivalType,
                    current.calendarFestivalTypeId,
                    right?.rank,
                    left?.rank
                    , current)

                // This only logs the new order of tab names.
                val orderList = newOrder.map { it.calendarFestivalTypeName }
                Log.d("Order", "拖拽完成后的顺序: $orderList")
                Log.d("Order", "当前=${current.calendarFestivalTypeName}, 前=${left?.calendarFestivalTypeName}, 后=${right?.calendarFestivalTypeName}")

            }
        )
    }

    /**
     * Inner so that isLongPressDragEnabled can read the fragment's isExpanded. Drag is allowed in
     * all four directions and swiping is disabled by the 0 flags.
     */
    inner class MyItemTouchHelperCallback(
        private val adapter: ScheduleCollapseTabAdapter,
        private val onDragFinished: ((List<CalendarFestivalTypeModelListBaseResp>, current: CalendarFestivalTypeModelListBaseResp, left: CalendarFestivalTypeModelListBaseResp?, right: CalendarFestivalTypeModelListBaseResp?) -> Unit)? = null
    ) : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
        0
    ) {


        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // bindingAdapterPosition is NO_POSITION while an update is pending, and the move is
            // refused then.
            val fromPos = viewHolder.bindingAdapterPosition
            val toPos = target.bindingAdapterPosition
            if (fromPos == RecyclerView.NO_POSITION || toPos == RecyclerView.NO_POSITION) return false
            // 交换数据并通知适配器
            val item = adapter.data.removeAt(fromPos)
            // Removing and then inserting moves the item: with [A,B,C,D], moving from 1 to 3 gives
            // [A,C,D,B].
            adapter.data.add(toPos, item)
            adapter.notifyItemMoved(fromPos, toPos)
            return true
        }

        /**
         * Swiping is disabled by the constructor flags, so this does nothing.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // 不需要滑动删除功能
        }

        /**
         * Called when a drag ends. It reports the item's final position and its neighbours,
         * including when the item was picked up and put back in place.
         */
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            val draggedPos = viewHolder.bindingAdapterPosition
            if (draggedPos != RecyclerView.NO_POSITION) {
                // Neighbours are read from the adapter's order after the moves, and getOrNull
                // gives null at either end.
                val current = adapter.data[draggedPos]
                val left = adapter.data.getOrNull(draggedPos - 1)
                val right = adapter.data.getOrNull(draggedPos + 1)
                // The order is passed as a copy taken at this moment.
                onDragFinished?.invoke(adapter.data.toList(), current, left, right)
            }
        }

        /**
         * Long press starts a drag only while the tab row is expanded.
         */
        override fun isLongPressDragEnabled(): Boolean {
            // 只在展开状态下允许长按拖动
            return isExpanded
        }

    }

        /**
     * 设置拖拽功能
     * @param handleView       用来拖拽的那块视图（比如整个底部区域）
     * @param targetView       真正要改变高度的那块 View
     * @param shortHeight      收起时的高度（像素）
     * @param tallHeight       展开时的高度（像素）
     * @param animationDuration 回弹动画时长（ms）
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setupDragWithAutoSnap(
        handleView: View,
        targetView: View,
        shortHeight: Int,
        tallHeight: Int,
        animationDuration: Long = 200L
    ) {
        // The gesture's start point and starting height are kept in the closure between touch
        // events.
        var startY = 0f
        var lastHeight = 0

        // 根据缓存状态设置初始高度
        var isExpanded = CacheUtil.isCalendarExpand
        // The initial height is taken from the cached expanded state.
        val params = targetView.layoutParams
        params.height = if (isExpanded) tallHeight else shortHeight
        targetView.layoutParams = params

        // Returning true on ACTION_DOWN is what makes the handle receive the later move and up
        // events.
        handleView.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    startY = event.rawY
                    lastHeight = targetView.height
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    // Dragging down increases the height by the finger's travel, measured in raw
                    // screen pixels.
                    val dy = (event.rawY - startY).toInt()
                    // The height is clamped to the two limits: with 270 and 540 px, a start of 270
                    // and a drag of 100 px give 370.
                    val newHeight = (lastHeight + dy).coerceIn(shortHeight, tallHeight)
                    targetView.layoutParams = targetView.layoutParams.apply {
                        height = newHeight
                    }
                    true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val finalH = targetView.height
                    // The threshold is the midpoint: (270 + 540) / 2 = 405, so a release at 370
                    // snaps to 270 and a release at 420 snaps to 540.
                    val threshold = (shortHeight + tallHeight) / 2
                    val toHeight = if (finalH > threshold) tallHeight else shortHeight
                    
                    // 更新展开状态并保存到缓存
                    isExpanded = finalH > threshold
                    // The snapped state is saved so the next setup starts at the same height.
                    CacheUtil.setCalendarExpand(isExpanded)

                    // The height is animated from the release height to the snapped one, setting
                    // layoutParams on each frame.
                    ValueAnimator.ofInt(finalH, toHeight).apply {
                        duration = animationDuration
                        addUpdateListener { anim ->
                            val value = anim.animatedValue as Int
                            targetView.layoutParams = targetView.layoutParams.apply {
                                height = value
                            }
                        }
                        start()
                    }
                    true
                }

                else -> false
            }
        }
    }

    /**
     * This mutates targetList and returns that same list. Cached flags are copied onto matching pairs,
     * and cached pairs missing from targetList are appended at the end in cache order.
     */
    fun syncSelect(
        cachedList: List<CalendarFestivalTypeModelListBaseResp>,
        targetList: MutableList<CalendarFestivalTypeModelListBaseResp>
    ): MutableList<CalendarFestivalTypeModelListBaseResp> {
        // 用 map 避免双重循环
        val cachedMap = cachedList.associateBy {
            // associateBy keeps the last cached entry when the cache repeats a pair, so its flags
            // are the ones copied.
            it.calendarFestivalType to it.calendarFestivalTypeId
        }
        // Items with no cached pair keep their own flags.
        targetList.forEach { filteredItem ->
            val matched = cachedMap[filteredItem.calendarFestivalType to filteredItem.calendarFestivalTypeId]
            matched?.let {
                filteredItem.isCalendarSelect = it.isCalendarSelect
                filteredItem.isFilterSelect = it.isFilterSelect
            }
        }

        // 合并 cachedList 中在 targetList 中不存在的元素
        val existingSet = targetList.map {
            it.calendarFestivalType to it.calendarFestivalTypeId
        }.toSet()
        
        // Every cached entry whose pair is absent is kept, so repeated cached entries of one
        // missing pair are all appended. They are the cached objects themselves, not copies.
        val newItems = cachedList.filter { item ->
            !existingSet.contains(item.calendarFestivalType to item.calendarFestivalTypeId)
        }
        
        if (newItems.isNotEmpty()) {
            targetList.addAll(newItems)
            Log.d(TAG, "syncSelect: added ${newItems.size} new items")
        }

        // The caller receives the same list it passed in.
        return targetList
    }

}
