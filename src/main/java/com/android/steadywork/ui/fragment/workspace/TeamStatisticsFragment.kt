/*
 * Shows team attendance statistics for a chosen day, week or month. A month calendar picks the
 * day, arrow buttons step through weeks or months, and a two-tab pager hosts child statistics
 * pages. Each change of date or mode updates the shared state (selectedDate, weekOffset/weekPair,
 * monthOffset/monthPair, statisticsTimeType), asks RequestPunchViewModel for totals, and publishes
 * the new range through PunchApplyViewModel in changeSelectTimeRange. Results return through the
 * LiveData observers registered in createObserver. These fill the summary counters and eventsMap,
 * and the calendar cells read eventsMap to draw their status dots. The calendar's scroll listener
 * loads per-day marks for each visible month up to the current one, and syncPunchReportData offers
 * a one-shot fetch of the current range with a five-second fallback.
 */
package com.android.steadywork.ui.fragment.workspace

import com.kizitonwose.calendar.view.MonthDayBinder
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.localDateToCalendar
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.calendar.TeamStatisticsBean
import com.android.steadywork.data.model.bean.workspace.TeamStatisticsEvenBean
import com.android.steadywork.data.model.bean.workspace.TeamStatisticsListBean
import com.android.steadywork.data.model.enums.StatisticsTimeType
import com.android.steadywork.databinding.FragmentTeamStatisticsBinding
import com.android.steadywork.ui.adapter.calendar.StatisticsPagerAdapter
import com.android.steadywork.viewmodel.request.RequestPunchViewModel
import com.android.steadywork.viewmodel.state.PunchApplyViewModel
import com.android.steadywork.viewmodel.state.PunchMainViewModel
import com.google.android.material.tabs.TabLayoutMediator
import com.im.imsdk.manger.BaseManager
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters
import me.hgj.jetpackmvvm.ext.util.dp2px
import me.hgj.jetpackmvvm.state.ResultState
import app.util.Logger
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.daysOfWeek
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.steadywork.databinding.CalendarDayItemStatisticsBinding
import com.kizitonwose.calendar.view.ViewContainer

/**
 * 考勤统计页面
 * 支持日、周、月三种统计方式，通过日历选择和导航按钮切换时间范围
 */
class TeamStatisticsFragment : BaseFragment<BaseViewModel, FragmentTeamStatisticsBinding>() {

    /**
     * Activity-scoped. Its tenantId is read on every request, so all queries, the child pages and
     * the detail screen use the same tenant value.
     */
    private val punchMainViewModel: PunchMainViewModel by activityViewModels()

    /** 选中的日期，默认为今天 */
    private var selectedDate: LocalDate = LocalDate.now()

    /** 今天的日期 */
    private val today = LocalDate.now()

    /**
     * Returns the active range as ISO yyyy-MM-dd strings (LocalDate.toString), the same shape
     * formatter produces. DAY, and any type that matches neither WEEK nor MONTH, falls to the else
     * branch and gives a one-day range from selectedDate to selectedDate.
     */
    private fun getCurrentDateRange(): Pair<String, String> {
        return when (statisticsTimeType) {
            StatisticsTimeType.WEEK.type -> {
                Pair(weekPair.first.toString(), weekPair.second.toString())
            }

            StatisticsTimeType.MONTH.type -> {
                Pair(monthPair.first.toString(), monthPair.second.toString())
            }

            else -> {
                Pair(selectedDate.toString(), selectedDate.toString())
            }
        }
    }

    /**
     * Builds the two-tab pager from a start/end date pair. Both child pages receive identical
     * TeamStatisticsEvenBean values. Their dates are the epoch milliseconds of local midnight in
     * the device zone, so a month pair becomes 00:00 of its first day and 00:00 of its last day,
     * not the end of the last day. titles and fragmentList are matched by index, so a new page
     * needs both lists extended together.
     */
    private fun initPage(pair: Pair<LocalDate, LocalDate>) {
        val titles = listOf(getString(R.string.fake_attendance), getString(R.string.attendance))
        val adapter = StatisticsPagerAdapter(childFragmentManager, lifecycle)
        val fragmentList = listOf(
            TeamStatisticsNoFilter1Fragment.newInstance(
                TeamStatisticsEvenBean(
                    startDate = pair.first.atStartOfDay(ZoneId.systemDefault())
                        .toInstant().toEpochMilli(),
                    endDate = pair.second.atStartOfDay(ZoneId.systemDefault()).toInstant()
                        .toEpochMilli(),
                    statisticsTimeType = statisticsTimeType,
                    optionPosition = 0,
                    myTenantId = punchMainViewModel.tenantId.get()
                )
            ),
            TeamStatisticsNoFilter2Fragment.newInstance(
                TeamStatisticsEvenBean(
                    startDate = pair.first.atStartOfDay(ZoneId.systemDefault())
                        .toInstant().toEpochMilli(),
                    endDate = pair.second.atStartOfDay(ZoneId.systemDefault()).toInstant()
                        .toEpochMilli(),
                    statisticsTimeType = statisticsTimeType,
                    optionPosition = 0,
                    myTenantId = punchMainViewModel.tenantId.get()
                )
            )
        )
        fragmentList.forEachIndexed { index, fragment ->
            adapter.addFragment(fragment, titles[index])
        }

        mDatabind.viewPager.adapter = adapter
        // With only two pages, this limit keeps the second child alive as soon as the first one is
        // shown.
        mDatabind.viewPager.offscreenPageLimit = 2 // 预加载页面
        // Tab labels are read from the same titles list by position, which keeps tabs and pages
        // aligned.
        TabLayoutMediator(
            mDatabind.tabLayout,
            mDatabind.viewPager
        ) { tab, position -> tab.text = titles[position] }.attach()
    }

    /**
     * 设置月历控件
     */
    private fun setupMonthCalendar(
        startMonth: YearMonth,
        endMonth: YearMonth,
        currentMonth: YearMonth,
        daysOfWeek: List<DayOfWeek>
    ) {
        mDatabind.exOneMonthCalendar.apply {

            // Each cell's look depends on three sources. selectedDate and today style the day
            // number, eventsMap drives the dots, and the todayHaveLeave/todayHaveAbnormal flags
            // override the dots of today's cell.
            dayBinder = object : MonthDayBinder<DayViewContainer> {

                // Each container holds the fragment so its click handler can change selectedDate,
                // redraw cells and send requests.
                override fun create(view: View) = DayViewContainer(this@TeamStatisticsFragment, view)

                override fun bind(container: DayViewContainer, data: CalendarDay) {
                    // Stored so the container's click listener knows which date and position the
                    // recycled view currently shows.
                    container.day = data
                    val textView = container.textView
                    when (data.position) {
                        DayPosition.MonthDate -> {
                            textView.visibility = View.VISIBLE
                            textView.text = data.date.dayOfMonth.toString()
                            when {
                                // The selection check comes before the today check, so a selected
                                // today gets the selected look rather than the today text color.
                                data.date == selectedDate -> {
                                    textView.setTextColor(this@TeamStatisticsFragment.resources.getColor(R.color.text_color_FFFFFF))
                                    container.bg.setBackgroundResource(R.drawable.bg_327edc_6)
                                    if (today.isEqual(selectedDate)) {
                                        container.textView.setTextColor(this@TeamStatisticsFragment.resources.getColor(R.color.text_color_FFFFFF))
                                        container.bg.setBackgroundResource(R.drawable.bg_327edc_6)
                                    }
                                }

                                // When today is not selected it gets its own text color and a
                                // cleared background. Clearing is needed because a recycled cell
                                // may still carry the selected drawable.
                                data.date == today -> {
                                    textView.setTextColor(this@TeamStatisticsFragment.resources.getColor(R.color.text_color_327edc))
                                    container.bg.background = null
                                }

                                else -> {
                                    textView.setTextColor(this@TeamStatisticsFragment.resources.getColor(R.color.text_color_171930))
                                    container.bg.background = null
                                }
                            }
                            // 展示当天数据打卡异常点数据
                            val events = eventsMap[data.date]
                            // Marks come from the per-day list results. A day without an entry yet
                            // gets its normal dot hidden; its leave and abnormal dots are not
                            // touched in that branch.
                            if (events != null) {
                                // The leave dot covers both leave counts and clock-in reissue
                                // counts.
                                container.askForLeaveDot.visibility =
                                    if (events.leaveNum > 0 || events.clockInReissueNum > 0) {
                                        View.VISIBLE
                                    } else {
                                        View.GONE
                                    }
                                container.abnormalDot.visibility =
                                    if (events.abnormalNum > 0) {
                                        View.VISIBLE
                                    } else {
                                        View.GONE
                                    }
                                // The normal dot hides on leave, on abnormal counts or on any
                                // future date, but not on reissues alone. So a past day with only
                                // clockInReissueNum > 0 shows both the leave dot and the normal
                                // dot.
                                container.normalDot.visibility =
                                    if (events.leaveNum > 0 || events.abnormalNum > 0 || data.date.isAfter(
                                            today
                                        )
                                    ) {
                                        View.GONE
                                    } else {
                                        View.VISIBLE
                                    }
                                // Today's dots are replaced by the flags from the today-only
                                // totals request. This happens only when eventsMap already holds
                                // an entry for today.
                                if (data.date.isEqual(today)) {
                                    container.abnormalDot.visibility =
                                        if (todayHaveAbnormal) View.VISIBLE else View.GONE
                                    container.askForLeaveDot.visibility =
                                        if (todayHaveLeave) View.VISIBLE else View.GONE
                                    container.normalDot.visibility =
                                        if (todayHaveLeave || todayHaveAbnormal) View.GONE else View.VISIBLE
                                }
                            } else {
                                container.normalDot.visibility = View.GONE
                            }

                        }

                        else -> {
                            // Days from neighbouring months keep their space (INVISIBLE, not GONE)
                            // but show no number, dots or background.
                            container.askForLeaveDot.visibility = View.GONE
                            container.abnormalDot.visibility = View.GONE
                            container.normalDot.visibility = View.GONE
                            textView.visibility = View.INVISIBLE
                            container.bg.background = null
                        }
                    }
                }
            }
            // 月份滚动监听器
            monthScrollListener = {
                if (!hasDestroy && !isShrink) {
                    // Runs on each month change. It is skipped while hasDestroy is set and while
                    // the calendar is shrunk, because the shrunk calendar keeps a fixed one-row
                    // height. The height is 45dp per week row: a month spanning six weeks becomes
                    // 270dp, and with no visible month it becomes 0.
                    val rowHeight = requireContext().dp2px(45)
                    val targetHeight =
                        rowHeight * (mDatabind.exOneMonthCalendar.findFirstVisibleMonth()?.weekDays?.size ?: 0)

                    val layoutParams = mDatabind.exOneMonthCalendar.layoutParams
                    layoutParams.height = targetHeight
                    mDatabind.exOneMonthCalendar.layoutParams = layoutParams
                    // 更新标题显示当前月份
                    updateTitle()
                    // Per-day marks load only for months not later than today's month; for a
                    // future month filterMonth is false and no request is sent. The requested
                    // range runs from the 1st to the last day of the visible month, formatted
                    // yyyy-MM-dd.
                    mDatabind.exOneMonthCalendar.findFirstVisibleMonth()?.yearMonth?.let { yearMonth ->
                        val filterMonth =
                            (yearMonth.year < today.year || (yearMonth.year == today.year && yearMonth.month.value <= today.month.value))
                        if (filterMonth) {
                            requestPunchViewModel.getTeamStatisticsList(
                                yearMonth.atDay(1).format(formatter),
                                yearMonth.atEndOfMonth().format(formatter),
                                punchMainViewModel.tenantId.get()
                            )

                        }
                    }
                }
            }
            // 更新月历配置
            setup(startMonth, endMonth, daysOfWeek.first())
            // setup must run before scrollToMonth. The ±100-month window chosen in initView keeps
            // currentMonth inside the range.
            scrollToMonth(currentMonth)

            // In DAY mode with today selected, today's totals are requested with the flag set to
            // true. createObserver reads that flag to refresh the todayHave flags and redraw
            // today's cell.
            if (statisticsTimeType == StatisticsTimeType.DAY.type) {
                if (selectedDate.isEqual(LocalDate.now())) {
                    requestPunchViewModel.getTeamStatistics(
                        today.format(formatter),
                        today.format(formatter),
                        true,
                        punchMainViewModel.tenantId.get()
                    )
                }

            }

        }
    }

    /**
     * Posted from initView in DAY mode, so it runs after setupMonthCalendar has configured the
     * calendar. It redraws the selected cell and brings it into view.
     */
    private fun initView4Post() {
        mDatabind.exOneMonthCalendar.apply {
            // 通知日历日期变化
            notifyDateChanged(selectedDate)
            // 滚动到选中的日期
            scrollToDate(selectedDate)
        }
    }

    /**
     * 打卡数据请求ViewModel
     */
    val requestPunchViewModel: RequestPunchViewModel by viewModels()

    /**
     * Activity-scoped. changeSelectTimeRange publishes ranges through it, and createObserver
     * collects its two totals flows.
     */
    val punchApplyViewModel: PunchApplyViewModel by activityViewModels()

    /** 格式化器：yyyy-MM-dd */
    val formatter: DateTimeFormatter by lazy { DateTimeFormatter.ofPattern("yyyy-MM-dd") }

    /** 格式化器：MM-DD */
    val monthDayFormatter: DateTimeFormatter by lazy { DateTimeFormatter.ofPattern(getString(R.string.mm_dd)) }

    /** 格式化器：MM */
    val monthFormatter: DateTimeFormatter by lazy { DateTimeFormatter.ofPattern(getString(R.string.mm)) }

    /** 按日期存储统计信息的日历事件映射 */
    private val eventsMap = mutableMapOf<LocalDate, TeamStatisticsListBean>()

    /** 统计类型：日、周、月 */
    private var statisticsTimeType = StatisticsTimeType.DAY.type

    /** 周切换偏移量，用于周选择导航 */
    private var weekOffset = 0

    /**
     * Property initializers run in declaration order, so today must stay above this line. weekPair
     * starts as the current Monday-to-Sunday week and is rebuilt whenever weekOffset changes.
     */
    private var weekPair = getWeekOffsetMondayAndSunday(weekOffset)

    /**
     * 月切换偏移量，用于月份选择导航
     */
    private var monthOffset = 0

    /**
     * Starts as the first and last day of the current month. minusDate, plusDate and initView
     * rebuild it to stay in step with monthOffset.
     */
    private var monthPair = getMonthOffsetStartAndEnd(monthOffset)

    /**
     * 今天是否存在请假数据
     */
    private var todayHaveLeave = false

    /**
     * 今天是否存在异常数据
     */
    private var todayHaveAbnormal = false


    /**
     * 获取月份数据
     */
    fun getMonthOffsetStartAndEnd(offsetMonth: Int): Pair<LocalDate, LocalDate> {
        // Returns the first and last date of the month offsetMonth months away from today's month.
        // For example, offset -1 with today in March gives February 1 to February 28 or 29. The
        // atStartOfDay/atTime round trips return the same LocalDate, and minusMonths/plusMonths
        // clamp the day-of-month before withDayOfMonth replaces it, so a 31st never overflows.
        var startDate: LocalDate
        var endDate: LocalDate
        val absValue = abs(offsetMonth) // 获取偏移月份的绝对值
        if (offsetMonth == 0) { // 如果偏移为0，则处理当前月份
            startDate = today.withDayOfMonth(1).atStartOfDay().toLocalDate()// 获取当前月第一天的开始时间
            // month.length(isLeapYear) yields 28 to 31, the same value lengthOfMonth gives in the
            // other two branches.
            endDate = today.withDayOfMonth(today.month.length(today.isLeapYear)).atTime(LocalTime.MAX)
                .toLocalDate() // 获取当前月最后一天的结束时间
        } else if (offsetMonth < 0) { // 如果偏移为负数，则处理前几个月
            startDate =
                today.minusMonths(absValue.toLong()).withDayOfMonth(1).atStartOfDay()
                    .toLocalDate() // 获取上几个月第一天的开始时间
            endDate =
                today.minusMonths(absValue.toLong())
                    .withDayOfMonth(today.minusMonths(absValue.toLong()).lengthOfMonth()) // 获取上几个月最后一天的结束时间
            Logger.debug(
                TAG,
                "上月份开始结束: $startDate,$endDate"
            ) // 记录上几个月的开始和结束时间
        } else { // 如果偏移为正数，则处理后几个月
            startDate =
                today.plusMonths(absValue.toLong()).withDayOfMonth(1).atStartOfDay()
                    .toLocalDate() // 获取下几个月第一天的开始时间
            endDate =
                today.plusMonths(absValue.toLong())
                    .withDayOfMonth(today.plusMonths(absValue.toLong()).lengthOfMonth()) // 获取下几个月最后一天的结束时间
            Logger.debug(
                TAG,
                "下月份开始结束: $startDate,$endDate"
            ) // 记录下几个月的开始和结束时间
        }
        return Pair(startDate, endDate)
    }

    /**
     * 获取当前日期对应的月份偏移量，即获取月份偏移量
     * @param targetDate 目标日期
     * @return 返回月份偏移量
     */
    fun getOffsetFromGivenDateForMonth(targetDate: LocalDate): Int {
        // 计算两个日期所在月份之间的月份差异
        val diff = ChronoUnit.MONTHS.between(YearMonth.from(today), YearMonth.from(targetDate))
        // 返回月份差值
        return diff.toInt()
    }

    /**
     * 获取当前日期对应的周偏移量，即获取给定日期相对于当前日期所在的周所偏移的周数。
     * @param targetDate 目标日期
     * @return 返回周偏移量
     */
    fun getWeekOffsetFromGivenDate(targetDate: LocalDate): Int {
        // 当前日期所在的周的周一
        val currentWeekStart = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        // 目标日期的周一
        val targetWeekStart = targetDate.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        // 计算两个周一之间的天数差
        val daysDifference =
            currentWeekStart.until(targetWeekStart, ChronoUnit.DAYS)
        // 将天数差转换为周偏移量
        return (daysDifference / 7).toInt()
    }

    /**
     * 获取周开始结束日期
     * @param offsetWeek 偏移周
     * @return Pair<LocalDate, LocalDate> 包含周开始日期和结束日期的Pair
     */
    fun getWeekOffsetMondayAndSunday(offsetWeek: Int): Pair<LocalDate, LocalDate> {
        // Shifts today by offsetWeek weeks, then brackets that day with previousOrSame(MONDAY) and
        // nextOrSame(SUNDAY). With today a Wednesday and offset -1, the result runs from the
        // Monday nine days earlier to the Sunday three days earlier.
        val startDate: LocalDate
        val endDate: LocalDate
        val absValue = abs(offsetWeek).toLong() // 获取偏移周的绝对值
        if (offsetWeek == 0) { // 如果偏移为0，则处理当前周
            startDate = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)) // 获取当前周的周一
            endDate = today.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY)) // 获取当前周的周日
        } else if (offsetWeek < 0) { // 如果偏移为负数，则处理前几周
            startDate =
                today.minusWeeks(absValue).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)) // 获取几周前的周一
            endDate =
                today.minusWeeks(absValue).with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY)) // 获取几周前的周日
        } else { // 如果偏移为正数，则处理后几周
            startDate =
                today.plusWeeks(absValue).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)) // 获取几周后的周一
            endDate =
                today.plusWeeks(absValue).with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY)) // 获取几周后的周日
        }
        return Pair(startDate, endDate)
    }

    /**
     * Reads the optional arguments "tab" (a StatisticsTimeType value) and "date" (ISO yyyy-MM-dd)
     * to restore a mode and range. Without arguments, or without the tab key, the pager opens on
     * selectedDate, which defaults to today. When "tab" is present, a missing or malformed date
     * makes LocalDate.parse throw.
     */
    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            if (it.containsKey("tab")) {
                statisticsTimeType = it.getInt("tab")
                selectedDate =
                    LocalDate.parse(it.getString("date"), DateTimeFormatter.ISO_LOCAL_DATE)
                when (statisticsTimeType) {
                    StatisticsTimeType.DAY.type -> {
                        // Posted because setupMonthCalendar runs later in this method. The queued
                        // runnable executes afterwards, once the calendar is configured.
                        mDatabind.exOneMonthCalendar.post {
                            initView4Post()
                        }
                        initPage(Pair(selectedDate, selectedDate))
                    }

                    StatisticsTimeType.WEEK.type -> {
                        // The pair is rebuilt from the offset, so the week shown is the
                        // Monday-to-Sunday week containing selectedDate.
                        weekOffset = getWeekOffsetFromGivenDate(selectedDate)
                        weekPair = getWeekOffsetMondayAndSunday(weekOffset)
                        initPage(weekPair)
                    }

                    StatisticsTimeType.MONTH.type -> {
                        // The offset counts calendar months from today's month. Earlier months give
                        // a negative offset.
                        monthOffset = getOffsetFromGivenDateForMonth(selectedDate)
                        // monthPair becomes the full calendar month of selectedDate. A date two
                        // months back gives offset -2, and the pair spans that month's first to
                        // last day.
                        monthPair = getMonthOffsetStartAndEnd(monthOffset)
                        initPage(monthPair)
                    }
                }
                // selectModel colours the mode labels and shows or hides the calendar. It also
                // requests totals for the restored range and publishes it.
                ProxyClick().selectModel(statisticsTimeType)
            } else {
                // Without a "tab" argument, selectedDate keeps its default of today and the mode
                // stays DAY.
                initPage(Pair(selectedDate, selectedDate))
            }
        } ?: initPage(Pair(selectedDate, selectedDate))
        WaterMarkManager.getInstance().setView(WaterMarkManager.ATTENDANCE, mDatabind.waterView)

        // 获取星期几列表
        val daysOfWeek = daysOfWeek()
        // 获取当前月
        val currentMonth = YearMonth.now()
        // 设置起始月份
        val startMonth = currentMonth.minusMonths(100)
        // 设置结束月份
        val endMonth = currentMonth.plusMonths(100)

        // The calendar spans 100 months before and after the current month. Weeks start on the
        // first entry of daysOfWeek().
        setupMonthCalendar(startMonth, endMonth, currentMonth, daysOfWeek = daysOfWeek)

        // Bound to the layout so its click handlers can reach ProxyClick. ProxyClick holds no
        // state of its own, so the separate instance used during restore acts on the same fragment
        // fields.
        mDatabind.click = ProxyClick()

        // Recomputed for every mode, so the initial per-day list request covers the month of
        // selectedDate, or the current month when no arguments were given.
        monthOffset = getOffsetFromGivenDateForMonth(selectedDate)
        monthPair = getMonthOffsetStartAndEnd(monthOffset)
        requestPunchViewModel.getTeamStatisticsList(
            monthPair.first.format(formatter),
            monthPair.second.format(formatter),
            punchMainViewModel.tenantId.get()
        )
        // 更新统计时间显示
        mDatabind.tvStatisticsTime.text = getString(
            R.string.statistics_as_of, DatetimeUtil.formatDate(
                BaseManager.getInstance().serverTime, "yyyy-MM-dd HH:mm"
            )
        )
        updateTitle()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hasDestroy = true
    }

    override fun onResume() {
        super.onResume()
        hasDestroy = false
    }

    override fun onStop() {
        super.onStop()
        hasDestroy = true
    }

    /**
     * Guards the month scroll listener. It is cleared in onResume and set in onStop and
     * onDestroyView, so scroll callbacks between those points do nothing.
     */
    private var hasDestroy: Boolean = false


    /**
     * 收缩状态
     */
    private var isShrink = false

    /**
     * 显示标题
     */
    @SuppressLint("SetTextI18n")
    private fun updateTitle() {
        // findFirstVisibleMonth returns null before the calendar has a visible month, and then the
        // title is left unchanged. Any exception is caught and printed, so a failed title update
        // does not interrupt setup or scrolling.
        try {
            val firstVisibleMonth = mDatabind.exOneMonthCalendar.findFirstVisibleMonth()
            val yearMonth = firstVisibleMonth?.yearMonth
            if (yearMonth != null) {
                val request = DateTimeFormatter.ofPattern(getString(R.string.yyyy_mm))
                mDatabind.tvDateTitle.text =
                    DatetimeUtil.formatYearMonthToMonthYear(
                        yearMonth
                    )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 同步梳理数据
     */
    fun syncPunchReportData(onResult: (TeamStatisticsBean?) -> Unit) {
        // Fetches totals for the current range and reports through onResult at most once. It
        // passes the bean on success and null on failure, on timeout, or at once when the fragment
        // is not attached.
        if (!isAdded) {
            onResult(null)
            return
        }
        val (startDate, endDate) = getCurrentDateRange()
        // A one-element array gives the lambdas a shared mutable flag, which blocks a second
        // delivery after the first result.
        val hasCallback = booleanArrayOf(false)
        // Declared lateinit so the observer's own body can remove itself once it has handled a
        // result.
        lateinit var observer: Observer<ResultState<TeamStatisticsBean>>
        observer = Observer { state ->
            if (hasCallback[0]) return@Observer

            parseState(
                state,
                { bean ->
                    hasCallback[0] = true
                    requestPunchViewModel.teamStatisticsResult.removeObserver(observer)
                    onResult(bean)
                },
                {
                    hasCallback[0] = true
                    requestPunchViewModel.teamStatisticsResult.removeObserver(observer)
                    onResult(null)
                },
                {}
            )
        }
        // Registered before the request is sent and tied to the view lifecycle, so LiveData drops
        // it automatically when the view is destroyed.
        requestPunchViewModel.teamStatisticsResult.observe(viewLifecycleOwner, observer)
        // The flag is false, so the shared observer in createObserver updates the summary views
        // but leaves today's dots alone.
        requestPunchViewModel.getTeamStatistics(
            startDate,
            endDate,
            false,
            punchMainViewModel.tenantId.get()
        )
        // If neither outcome arrives within five seconds, the observer is removed and null is
        // reported. The coroutine is cancelled with the view lifecycle, and in that case onResult
        // is not called at all.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(5000L)
            if (!hasCallback[0]) {
                requestPunchViewModel.teamStatisticsResult.removeObserver(observer)
                onResult(null)
            }
        }
    }

    /**
     * 通知当前选择的统计时间范围
     */
    fun changeSelectTimeRange() {
        // Publishes the active range as epoch milliseconds from localDateToCalendar. DAY sends
        // only a start, with endDate 0, and any other unmatched type sends 0 for both.
        val startTime: Long
        val endTime: Long
        if (statisticsTimeType == StatisticsTimeType.DAY.type) {
            startTime = selectedDate.localDateToCalendar().time.time
            endTime = 0
        } else if (statisticsTimeType == StatisticsTimeType.WEEK.type) {
            startTime = weekPair.first.localDateToCalendar().time.time
            endTime = weekPair.second.localDateToCalendar().time.time
        } else if (statisticsTimeType == StatisticsTimeType.MONTH.type) {
            startTime = monthPair.first.localDateToCalendar().time.time
            endTime = monthPair.second.localDateToCalendar().time.time
        } else {
            startTime = 0
            endTime = 0
        }
        punchApplyViewModel.sendSelectType(
            TeamStatisticsEvenBean(
                startDate = startTime,
                endDate = endTime,
                statisticsTimeType = statisticsTimeType,
                optionPosition = 0,
                myTenantId = punchMainViewModel.tenantId.get()
            )
        )
    }

    /**
     * 跳转团队统计详情
     */
    private fun toPunchStatisticsTeamDetail(position: Int, optionPosition: Int) {
        // Opens the detail screen with the mode, the range in milliseconds (DAY puts only
        // startDate), the tab position and the tenant. The option index is stored under
        // optionPosition1 for position 0 and under optionPosition2 otherwise, so the receiver must
        // read the key that matches position.
        val bundle = Bundle()
        bundle.putInt("statisticsTimeType", statisticsTimeType)
        if (statisticsTimeType == StatisticsTimeType.DAY.type) {
            bundle.putLong("startDate", selectedDate.localDateToCalendar().time.time)
        } else if (statisticsTimeType == StatisticsTimeType.WEEK.type) {
            bundle.putLong("startDate", weekPair.first.localDateToCalendar().time.time)
            bundle.putLong("endDate", weekPair.second.localDateToCalendar().time.time)
        } else if (statisticsTimeType == StatisticsTimeType.MONTH.type) {
            bundle.putLong("startDate", monthPair.first.localDateToCalendar().time.time)
            bundle.putLong("endDate", monthPair.second.localDateToCalendar().time.time)
        }
        bundle.putInt("position", position)
        if (position == 0) {
            bundle.putInt("optionPosition1", optionPosition)
        } else {
            bundle.putInt("optionPosition2", optionPosition)
        }
        bundle.putInt("tenantId", punchMainViewModel.tenantId.get())
        startFragmentJump(
            R.id.PunchMainFragment_to_PunchStatisticsTeamDetailFragment,
            PunchStatisticsTeamDetailFragment::class.java.canonicalName,
            bundle
        )
    }


    /**
     * 点击事件
     */
    inner class ProxyClick {

        /**
         * Position 1 here and 0 in clickTeamStatistics decide which key stores optionPosition.
         */
        fun clickTeamClockIn(optionPosition: Int) {
            toPunchStatisticsTeamDetail(1, optionPosition)
        }

        fun clickTeamStatistics(optionPosition: Int) {
            toPunchStatisticsTeamDetail(0, optionPosition)
        }

        /**
         * Steps one week or one month back with no lower limit. It re-shows the forward arrow and
         * updates the range text, the year title and the totals. In DAY mode nothing changes
         * except that the current range is published again.
         */
        @SuppressLint("SetTextI18n")
        fun minusDate() {
            when (statisticsTimeType) {
                StatisticsTimeType.WEEK.type -> {
                    mDatabind.ivAfterDate.visibility = View.VISIBLE
                    weekOffset--
                    weekPair = getWeekOffsetMondayAndSunday(weekOffset)
                    mDatabind.tvChooseDate.text =
                        weekPair.first.format(monthDayFormatter) + "-" + weekPair.second.format(monthDayFormatter)
                    var format = DateTimeFormatter.ofPattern(getString(R.string.yyyy))
                    mDatabind.tvDateTitle.text = format.format(weekPair.first)
                    requestPunchViewModel.getTeamStatistics(
                        weekPair.first.toString(),
                        weekPair.second.toString(),
                        false,
                        punchMainViewModel.tenantId.get()
                    )
                }

                StatisticsTimeType.MONTH.type -> {
                    mDatabind.ivAfterDate.visibility = View.VISIBLE
                    monthOffset--
                    monthPair = getMonthOffsetStartAndEnd(monthOffset)
                    mDatabind.tvChooseDate.text = monthPair.first.format(monthFormatter)
                    var format = DateTimeFormatter.ofPattern(getString(R.string.yyyy))
                    mDatabind.tvDateTitle.text = format.format(monthPair.first)
                    requestPunchViewModel.getTeamStatistics(
                        monthPair.first.toString(),
                        monthPair.second.toString(),
                        false,
                        punchMainViewModel.tenantId.get()
                    )
                }
            }
            changeSelectTimeRange()
        }

        /**
         * Steps forward, but a positive offset returns early. Moving from -1 to 0 hides the
         * forward arrow, while moving from -2 to -1 keeps it visible. The range text, year title
         * and totals are then refreshed as in minusDate.
         */
        @SuppressLint("SetTextI18n")
        fun plusDate() {
            when (statisticsTimeType) {
                StatisticsTimeType.WEEK.type -> {
                    if (weekOffset > 0) {
                        return
                    }
                    mDatabind.ivAfterDate.visibility =
                        if (weekOffset == -1) View.GONE else View.VISIBLE
                    weekOffset++
                    weekPair = getWeekOffsetMondayAndSunday(weekOffset)
                    mDatabind.tvChooseDate.text =
                        weekPair.first.format(monthDayFormatter) + "-" + weekPair.second.format(monthDayFormatter)
                    var format = DateTimeFormatter.ofPattern(getString(R.string.yyyy))
                    mDatabind.tvDateTitle.text = format.format(weekPair.first)
                    requestPunchViewModel.getTeamStatistics(
                        weekPair.first.toString(),
                        weekPair.second.toString(),
                        false,
                        punchMainViewModel.tenantId.get()
                    )
                }

                StatisticsTimeType.MONTH.type -> {
                    if (monthOffset > 0) {
                        return
                    }
                    mDatabind.ivAfterDate.visibility =
                        if (monthOffset == -1) View.GONE else View.VISIBLE
                    monthOffset++
                    monthPair = getMonthOffsetStartAndEnd(monthOffset)
                    mDatabind.tvChooseDate.text = monthPair.first.format(monthFormatter)
                    var format = DateTimeFormatter.ofPattern(getString(R.string.yyyy))
                    mDatabind.tvDateTitle.text = format.format(monthPair.first)
                    requestPunchViewModel.getTeamStatistics(
                        monthPair.first.toString(),
                        monthPair.second.toString(),
                        false,
                        punchMainViewModel.tenantId.get()
                    )
                }
            }
            changeSelectTimeRange()
        }

        /**
         * 选择类型
         * @param position 统计类型（日、周、月）
         */
        @SuppressLint("SetTextI18n")
        fun selectModel(position: Int) {
            // The mode is set first so that changeSelectTimeRange at the end publishes the new
            // mode's range. All three labels are reset to the inactive color before the chosen one
            // is highlighted.
            statisticsTimeType = position
            mDatabind.apply {
                tvDay.setTextColor(resources.getColor(R.color.text_color_747683))
                tvWeek.setTextColor(resources.getColor(R.color.text_color_747683))
                tvMonth.setTextColor(resources.getColor(R.color.text_color_747683))
                // DAY shows the calendar and hides the arrow bar. The title uses the yyyy_mm
                // pattern applied to selectedDate.
                if (position == StatisticsTimeType.DAY.type) {
                    // 日
                    calendarGroup.visibility = View.VISIBLE
                    clDateChoose.visibility = View.GONE
                    tvDay.setTextColor(resources.getColor(R.color.text_color_327edc))
                    requestPunchViewModel.getTeamStatistics(
                        selectedDate.toString(),
                        selectedDate.toString(),
                        false,
                        punchMainViewModel.tenantId.get()
                    )
                    val format = DateTimeFormatter.ofPattern(getString(R.string.yyyy_mm))
                    mDatabind.tvDateTitle.text = selectedDate.format(format)
                } else if (position == StatisticsTimeType.WEEK.type) {
                    // The forward arrow is hidden once the current week or a later one is shown,
                    // matching the point where plusDate hides it.
                    ivAfterDate.visibility = if (weekOffset >= 0) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    // 周
                    calendarGroup.visibility = View.GONE
                    clDateChoose.visibility = View.VISIBLE
                    tvWeek.setTextColor(resources.getColor(R.color.text_color_327edc))
                    tvChooseDate.text =
                        weekPair.first.format(monthDayFormatter) + "-" + weekPair.second.format(monthDayFormatter)
                    requestPunchViewModel.getTeamStatistics(
                        weekPair.first.toString(),
                        weekPair.second.toString(),
                        false,
                        punchMainViewModel.tenantId.get()
                    )
                    val format = DateTimeFormatter.ofPattern(getString(R.string.yyyy))
                    mDatabind.tvDateTitle.text = format.format(weekPair.first)
                } else if (position == StatisticsTimeType.MONTH.type) {
                    // Same rule as for weeks: the forward arrow is hidden when monthOffset is 0 or
                    // above.
                    ivAfterDate.visibility = if (monthOffset >= 0) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    // 月
                    calendarGroup.visibility = View.GONE
                    clDateChoose.visibility = View.VISIBLE
                    tvMonth.setTextColor(resources.getColor(R.color.text_color_327edc))
                    tvChooseDate.text = monthPair.first.format(monthFormatter)
                    requestPunchViewModel.getTeamStatistics(
                        monthPair.first.toString(),
                        monthPair.second.toString(),
                        false,
                        punchMainViewModel.tenantId.get()
                    )
                    val format = DateTimeFormatter.ofPattern(getString(R.string.yyyy))
                    mDatabind.tvDateTitle.text = format.format(monthPair.first)
                }
            }
            changeSelectTimeRange()
        }

        /**
         * 收起或拓展
         */
        fun switchCalendar() {
            // 旋转ImageView
            val currentRotation = mDatabind.ivArrow.rotation
            // Each toggle turns the arrow half a turn, so two taps bring it back to its starting
            // angle.
            mDatabind.ivArrow.rotation = currentRotation + 180
            // Shrinking leaves a single 45dp row, turns off paged scrolling and scrolls to
            // selectedDate, so the row holding that date is the one in view.
            if (!isShrink) { // 收缩日历
                mDatabind.exOneMonthCalendar.let {
                    val layoutParams = it.layoutParams
                    val height = DensityUtil.dp2px(requireContext(), 45)
                    layoutParams.height = height
                    it.layoutParams = layoutParams
                    it.scrollPaged = false // 关闭分页滚动
                    it.scrollToDate(selectedDate)
                }
            } else {
                // Expanding restores rows × 45dp for the first visible month, the same formula the
                // month scroll listener uses. Paging is turned back on.
                val rowHeight = requireContext().dp2px(45)
                val targetHeight =
                    rowHeight * (mDatabind.exOneMonthCalendar.findFirstVisibleMonth()?.weekDays?.size
                        ?: 0)
                val layoutParams = mDatabind.exOneMonthCalendar.layoutParams
                layoutParams.height = targetHeight
                mDatabind.exOneMonthCalendar.layoutParams = layoutParams
                mDatabind.exOneMonthCalendar.scrollPaged = true // 开启分页滚动
            }
            // isShrink also gates the month scroll listener, which neither resizes nor loads marks
            // while the calendar is shrunk.
            isShrink = !isShrink // 切换收缩状态
        }

    }

    /**
     * 数据监听
     */
    override fun createObserver() {
        super.createObserver()

        // Each watermark change event re-applies the attendance watermark to the page's water
        // view.
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance()
                .setView(WaterMarkManager.ATTENDANCE, mDatabind.waterView)
        }

        // Handles every totals response. The attached flag is true only for the today request sent
        // from setupMonthCalendar. In that case it refreshes todayHaveLeave and todayHaveAbnormal
        // (any late, early, missing or absent count) and redraws today's cell. Every response then
        // fills the summary: a zero count shows "-" in the neutral color, and a non-zero count
        // shows the number in its own color.
        requestPunchViewModel.teamStatisticsResult.observe(this) {
            parseStateAndRequestAttachedParameters(it, { teamStatisticsBean, isLoad ->
                if (isLoad as Boolean) {
                    todayHaveLeave = teamStatisticsBean.leaveNum > 0
                    todayHaveAbnormal =
                        teamStatisticsBean.latelyNum > 0 ||
                                teamStatisticsBean.earlyNum > 0 ||
                                teamStatisticsBean.lackNum > 0 ||
                                teamStatisticsBean.absenteeismNum > 0
                    mDatabind.exOneMonthCalendar.notifyDateChanged(today)
                }
                mDatabind.apply {
                    tvAbnormal1.text =
                        if (teamStatisticsBean.latelyNum == 0) "-" else teamStatisticsBean.latelyNum.toString()
                    tvAbnormal2.text =
                        if (teamStatisticsBean.earlyNum == 0) "-" else teamStatisticsBean.earlyNum.toString()
                    tvAbnormal3.text =
                        if (teamStatisticsBean.lackNum == 0) "-" else teamStatisticsBean.lackNum.toString()
                    tvAbnormal4.text =
                        if (teamStatisticsBean.absenteeismNum == 0) "-" else teamStatisticsBean.absenteeismNum.toString()
                    tvAttendance1.text =
                        if (teamStatisticsBean.leaveNum == 0) "-" else teamStatisticsBean.leaveNum.toString()
                    tvAbnormal1.setTextColor(
                        if (teamStatisticsBean.latelyNum == 0) resources.getColor(
                            R.color.text_color_2D2D2D
                        ) else resources.getColor(R.color.text_color_EF5E5E)
                    )
                    tvAbnormal2.setTextColor(
                        if (teamStatisticsBean.earlyNum == 0) resources.getColor(
                            R.color.text_color_2D2D2D
                        ) else resources.getColor(R.color.text_color_EF5E5E)
                    )
                    tvAbnormal3.setTextColor(
                        if (teamStatisticsBean.lackNum == 0) resources.getColor(
                            R.color.text_color_2D2D2D
                        ) else resources.getColor(R.color.text_color_EF5E5E)
                    )
                    tvAbnormal4.setTextColor(
                        if (teamStatisticsBean.absenteeismNum == 0) resources.getColor(
                            R.color.text_color_2D2D2D
                        ) else resources.getColor(R.color.text_color_EF5E5E)
                    )
                    tvAttendance1.setTextColor(
                        if (teamStatisticsBean.leaveNum == 0) resources.getColor(
                            R.color.text_color_2D2D2D
                        ) else resources.getColor(R.color.text_color_ffae21)
                    )
                    // The percent view receives the abnormal and normal counts. The two labels
                    // append the raw numbers, including 0, to their prefix strings.
                    statisticsView.setAbnormalPercent(
                        teamStatisticsBean.abnormalNum,
                        teamStatisticsBean.normalNum
                    )
                    tvStatistics1.text =
                        getString(R.string.attendance_abnormal_count) + teamStatisticsBean.abnormalNum
                    tvStatistics2.text =
                        getString(R.string.attendance_normal_count) + teamStatisticsBean.normalNum

                }
            }, { _, _ -> }, {})
        }

        // Each returned day is parsed from its date string and stored in eventsMap, replacing any
        // earlier entry for that date. Only those dates are redrawn; entries for other dates stay
        // in the map.
        requestPunchViewModel.teamStatisticsListResult.observe(this) {
            parseState(it, { list ->
                list.forEach { bean ->
                    val time = DatetimeUtil.stringToLocalDate(bean.date)
                    eventsMap[time] = bean
                    mDatabind.exOneMonthCalendar.notifyDateChanged(time)
                }
            }, {}, {})
        }

        // Both flows are collected in the fragment's lifecycleScope, so collection lasts until the
        // fragment itself is destroyed, across any recreation of its view.
        lifecycleScope.launch {
            punchApplyViewModel.leaveTotalFlow.collect(FakeAttendanceTabCollector(this@TeamStatisticsFragment))
        }

        lifecycleScope.launch {
            punchApplyViewModel.abnormalTotalFlow.collect(AttendanceTabCollector(this@TeamStatisticsFragment))
        }

    }

// ==== 日历单元格 ViewContainer ====
    internal class DayViewContainer(
        private val fragment: TeamStatisticsFragment,
        view: View
    ) : ViewContainer(view) {

        /**
         * Assigned in bind. The click listener reads it to learn which date this recycled cell
         * currently shows.
         */
        lateinit var day: CalendarDay
        val textView: TextView = CalendarDayItemStatisticsBinding.bind(view).exOneDayText

        // 正常
        val normalDot: View = CalendarDayItemStatisticsBinding.bind(view).viewWorkDot3
        // 请假
        val askForLeaveDot: View = CalendarDayItemStatisticsBinding.bind(view).viewWorkDot2
        // 异常
        val abnormalDot: View = CalendarDayItemStatisticsBinding.bind(view).viewWorkDot1

        /**
         * The background container that carries the selected-day drawable.
         */
        val bg: ConstraintLayout = CalendarDayItemStatisticsBinding.bind(view).clCalendarDay

        init {
            // Only in-month days that differ from the current selection react. Both the new and
            // the previous dates are redrawn so the highlight moves, then that day's totals are
            // requested and the range is published. The statistics mode is not changed here.
            view.setOnClickListener {
                if (day.position == DayPosition.MonthDate && fragment.selectedDate != day.date) {
                    val oldDate = fragment.selectedDate
                    fragment.selectedDate = day.date

                    // 刷新日历视图
                    fragment.mDatabind.exOneMonthCalendar.notifyDateChanged(day.date)
                    fragment.mDatabind.exOneMonthCalendar.notifyDateChanged(oldDate)

                    // 请求选中日期的团队统计
                    fragment.requestPunchViewModel.getTeamStatistics(
                        fragment.selectedDate.toString(),
                        fragment.selectedDate.toString(),
                        false,
                        fragment.punchMainViewModel.tenantId.get())
                    fragment.changeSelectTimeRange()
                }
            }
        }
    }
}
