package com.android.steadywork.ui.fragment.workspace

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.util.ContactUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.workspace.MineStatisticsBeforeResp
import com.android.steadywork.data.model.enums.StatisticsTimeType
import com.android.steadywork.databinding.FragmentMineStatisticsBinding
import com.android.steadywork.ui.activity.h5.WebH5Activity
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.temporal.IsoFields
import java.time.temporal.TemporalAdjusters
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav

class MineStatisticsFragment : BaseFragment<BaseViewModel, FragmentMineStatisticsBinding>() {

    private var currentClockInRuleId: Int = 0
    private var isMine: Boolean = true
    internal var beforeJob: Job? = null
    internal var todayJob: Job? = null
    internal var userId: Long = 0
    internal var selectedDate: LocalDate = LocalDate.now()
    internal val today = LocalDate.now()
    private var hasDestroy = false
    /**
     * Start with the current week and the current month, so both match offset 0.
     */
    private var dayPair: Pair<LocalDate, LocalDate> = getWeekOffsetMondayAndSunday(0)
    private var monthPair: Pair<LocalDate, LocalDate> = getMonthOffsetStartAndEnd(0)
    private var statisticsTimeType = StatisticsTimeType.DAY.type

    private var isSpecificDay = false

    // 0代表本月，往前1代表上个月
    private var monthOffset = 0

    // 0代表本周，-1代表前一周，1代表后一周
    private var weekOffset = 0

    private var HomeJump = false

    private var isShowBackIcon : Boolean = false

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        //接收V层的页面数据跳转
        arguments?.let {
            if (it.containsKey("tenantId")) {
                punchMainViewModel.getTenantId().set(it.getInt("tenantId"))
                // The back icon depends on isChat only on pad devices; elsewhere it stays false.
                if (isPadDevice(App.instance)){
                    isShowBackIcon = punchMainViewModel.isChat().get()
                }
            }
        }
        WaterMarkManager.instance.setView(
            9,
            mDatabind.mScrollView
        )
        // Must run after the tenant id from the arguments is stored, because the lookup is per
        // tenant; the !! throws if no user info exists for that tenant.
        userId = appViewModel.getMyUserInfo(punchMainViewModel.getTenantId().get())?.userId!!
        arguments?.let {
            if (it.containsKey("HomeJump")) {
                HomeJump = it.getBoolean("HomeJump")
            }
            if (it.containsKey("isSingle")) {
                val isSingle = it.getBoolean("isSingle", false)
                if (isSingle) {
                    mDatabind.titleLayout.titleLayout.visibility = View.VISIBLE
                    mDatabind.titleLayout.titleLayout.init(
                        mDatabind.titleLayout.titleLayout.context.getString(R.string.statistics),
                        "navi_back_white.png",
                        "",
                        { nav().navigateUp() },
                        {},
                        isShowBack = isShowBackIcon
                    )
                }
            }
           val isFromTeam = it.getBoolean("isFromTeam", false)
            // Approval entry always hides the day, week and month switches.
            if (it.getBoolean("isFromApproval",false)){
               mDatabind.tvDay.visibility = View.GONE
               mDatabind.tvWeek.visibility = View.GONE
               mDatabind.tvMonth.visibility = View.GONE
            }
            if (it.containsKey("userId")) {
                userId = it.getLong("userId")
                // isMine is true only when the passed user is the logged-in user of this tenant;
                // the title text is chosen on the same comparison.
                isMine = if (userId == appViewModel.getMyUserInfo(punchMainViewModel.getTenantId().get())?.userId) {
                    if (isFromTeam) {
                        mDatabind.titleLayout.titleLayout.init(
                            mDatabind.titleLayout.titleLayout.context.getString(R.string.my_punch_detail),
                            "navi_back_white.png",
                            "",
                            { nav().navigateUp() },
                            {}
                        )
                    } else {
                        if (it.containsKey("showTimeSelect") && it.getBoolean("showTimeSelect", false)) {
                            mDatabind.titleLayout.titleLayout.init(
                                mDatabind.titleLayout.titleLayout.context.getString(R.string.attendance_statistics),
                                "navi_back_white.png",
                                "",
                                { nav().navigateUp() },
                                {}
                            )
                        } else {
                            mDatabind.titleLayout.titleLayout.init(
                                mDatabind.titleLayout.titleLayout.context.getString(R.string.my_punch_detail),
                                "navi_back_white.png",
                                "",
                                { nav().navigateUp() },
                                {}
                            )
                        }
                    }
                    true
                } else {
                    mDatabind.titleLayout.titleLayout.init(
                        mDatabind.titleLayout.titleLayout.context.getString(
                            R.string.someone_punch_detail,
                            ContactUtil.getNickNameByUserId(
                                punchMainViewModel.getTenantId().get(),
                                userId
                            )
                        ),
                        "navi_back_white.png",
                        "",
                        { nav().navigateUp() },
                        {}
                    )
                    false
                }
                // The title bar is shown whenever a user id is passed, whichever title was chosen.
                mDatabind.titleLayout.titleLayout.visibility = View.VISIBLE
            }
            if (it.containsKey("tab")) {
                statisticsTimeType = it.getInt("tab", 1)
                // When "tab" is present, "date" must also be present in yyyy-MM-dd form, or
                // parsing throws.
                selectedDate =
                    LocalDate.parse(it.getString("date"), DateTimeFormatter.ISO_LOCAL_DATE)

                if (statisticsTimeType == StatisticsTimeType.DAY.type) {
                    if (!selectedDate.isEqual(LocalDate.now())) {
                        isSpecificDay = true
                    }
                    // Posted so the scroll runs after the calendar has been set up below and laid
                    // out.
                    mDatabind.exOneMonthCalendar.post {
                        scrollExOneMonthCalendarAndUpdateMonthYearHeader(selectedDate)
                    }
                    // On the day tab the tab switches stay hidden unless showTimeSelect is
                    // explicitly true.
                    if (!it.containsKey("showTimeSelect") || !it.getBoolean(
                            "showTimeSelect",
                            false
                        )
                    ) {
                        mDatabind.tvDay.visibility = View.GONE
                        mDatabind.tvWeek.visibility = View.GONE
                        mDatabind.tvMonth.visibility = View.GONE
                    }
                } else if (statisticsTimeType == StatisticsTimeType.WEEK.type) {
                    // The offsets are derived from the passed date so that later minusDate steps
                    // continue from that period rather than from the current one.
                    weekOffset = getWeekOffsetFromGivenDate(selectedDate)
                    dayPair = getWeekOffsetMondayAndSunday(weekOffset)
                } else if (statisticsTimeType == StatisticsTimeType.MONTH.type) {
                    monthOffset = getOffsetFromGivenDateForMonth(selectedDate)
                    monthPair = getMonthOffsetStartAndEnd(monthOffset)
                }
            }
        }

        val currentMonth = YearMonth.now()

        val daysOfWeek = yl.d.d()
        // 日历可滑动范围：前后各100个月
        val exOneStartMonth = currentMonth.minusMonths(100)
        val exOneEndMonth = currentMonth.plusMonths(100)
        setupMonthCalendar(exOneStartMonth, exOneEndMonth, currentMonth, daysOfWeek)
        mDatabind.click = ProxyClick()

        // 初始化假期表格
        mDatabind.rvHoliday.init(LinearLayoutManager(context), holidayAdapter)

        // Selecting a holiday moves the whole screen to that date: month offset and range,
        // calendar position and the holiday request all follow it.
        holidayAdapter.setOnItemClickListener { _, _, position ->
            selectedDate = holidayList[position].localDate
            monthOffset = getOffsetFromGivenDateForMonth(selectedDate)
            monthPair = getMonthOffsetStartAndEnd(monthOffset)
            scrollExOneMonthCalendarAndUpdateMonthYearHeader(selectedDate)
            changeSelectTimeRange()
            requestWorkSpaceViewModel.getPersonStatisticsHoliday(
                selectedDate.toString(),
                selectedDate.toString(),
                userId,
                tenantId = punchMainViewModel.getTenantId().get()
            )
        }

        requestWorkSpaceViewModel.getPersonStatisticsHoliday(
            selectedDate.toString(),
            selectedDate.toString(),
            userId,
            tenantId = punchMainViewModel.getTenantId().get()
        )
        getMonthOffsetStartAndEnd(0)
        // Applied last, after the calendar and the list exist, so that the initial tab can use
        // them.
        ProxyClick().selectModel(statisticsTimeType)
    }

    fun scrollExOneMonthCalendarAndUpdateMonthYearHeader(it: LocalDate) {
        mDatabind.exOneMonthCalendar.scrollToDate(it)
    }

    /**
     * Monday is found with previous() and Sunday with next(), both strictly excluding the date
     * itself, so a Monday or a Sunday yields a span that reaches into the neighbouring week. The
     * year is the date's calendar year, which can differ from the ISO week-based year of
     * weekNumber near New Year.
     */
    fun LocalDate.calculateColorWeek(): YearWeek {
        // 保存当前日期的副本以便操作
        val dateCopy = LocalDate.of(this.year, this.monthValue, this.dayOfMonth)

        // 获取星期一的日期
        val monday = dateCopy.with(TemporalAdjusters.previous(DayOfWeek.MONDAY))
        // 获取星期日的日期
        val sunday = dateCopy.with(TemporalAdjusters.next(DayOfWeek.SUNDAY))

        val weekNumber = monday.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)

        // 整周早于选中日期时标记为选中
        if (sunday < selectedDate) {
            return YearWeek(
                this@calculateColorWeek.year,
                weekNumber,
                true
            )
        } else {
            return YearWeek(
                this@calculateColorWeek.year,
                weekNumber,
                false
            )
        }
    }

    fun changeSelectTimeRange() {
        if (isMine) {
            when (statisticsTimeType) {
                StatisticsTimeType.DAY.type -> {
                }

                StatisticsTimeType.WEEK.type -> {
                    mDatabind.tvChooseDate.text =
                        dayPair.first.format(formatter2) + "-" + dayPair.second.format(formatter2)
                    // The title shows only the year of the range's first day, so a week that
                    // crosses into a new year shows the earlier year.
                    val formatter = DateTimeFormatter.ofPattern(getString(R.string.yyyy))
                    mDatabind.tvDateTitle.text = formatter.format(dayPair.first)
                }

                StatisticsTimeType.MONTH.type -> {
                    mDatabind.tvChooseDate.text = monthPair.first.format(formatter3)
                    val formatter = DateTimeFormatter.ofPattern(getString(R.string.yyyy))
                    mDatabind.tvDateTitle.text = formatter.format(monthPair.first)
                }
            }
        } else {
            when (statisticsTimeType) {
                StatisticsTimeType.DAY.type -> {
                }
                StatisticsTimeType.WEEK.type -> {
                    mDatabind.tvChooseDate.text =
                        dayPair.first.format(formatter2) + "-" + dayPair.second.format(formatter2)
                    val formatter = DateTimeFormatter.ofPattern(getString(R.string.yyyy))
                    mDatabind.tvDateTitle.text = formatter.format(dayPair.first)
                }
                StatisticsTimeType.MONTH.type -> {
                    mDatabind.tvChooseDate.text = monthPair.first.format(formatter3)
                    val formatter = DateTimeFormatter.ofPattern(getString(R.string.yyyy))
                    mDatabind.tvDateTitle.text = formatter.format(monthPair.first)
                }
            }
        }
    }

    /**
     * Produces the same yyyy-MM-dd text as ISO_LOCAL_DATE for four-digit years.
     */
    val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    private val holidayList = arrayListOf<MineStatisticsHolidayRecord>()
    /**
     * The adapter holds holidayList itself, so changes to the list show up in the adapter. It is
     * created on first use in initView.
     */
    private val holidayAdapter by lazy { StatisticsHolidayAdapter(R.layout.item_holiday, holidayList, this) }

    val formatter2: DateTimeFormatter = DateTimeFormatter.ofPattern("MM.dd")
    val formatter3: DateTimeFormatter = DateTimeFormatter.ofPattern("MM.dd")

    fun getMonthOffsetStartAndEnd(monthOffset: Int): Pair<LocalDate, LocalDate> {
        // monthOffset 0 为本月 -1为上个月 -2为上上个月
        val currentDate = LocalDate.now()
        // Offset 0 ends at today, not at month end: if today is the 15th, the range is the 1st to
        // the 15th. Any other offset covers a whole month, from its 1st to the day before the next
        // month's 1st, which also handles 28, 29, 30 and 31 day months. Positive offsets give
        // whole future months.
        return if (monthOffset == 0) {
            // 本月
            val endDate = currentDate.minusDays(0)
            val startDate = currentDate.withDayOfMonth(1)
            Pair(startDate, endDate)
        } else {
            // 先修改为当月的1号
            val newDate = currentDate.plusMonths(monthOffset.toLong()).withDayOfMonth(1)
            val endDate =
                newDate.plusMonths(1).minusDays(1)
            Pair(newDate, endDate)
        }
    }

    companion object

    /**
     * Both strings must be ISO-8601 date-times with an offset, otherwise parsing throws. Each date
     * is taken in its own string's offset, so a 22:00 start and a 06:00 finish on the next day
     * give true, while the same calendar day gives false.
     */
    fun isOffWorkNextDay(startWorkClockTime: String, offWorkClockTime: String): Boolean {
        val startNextCrossPeriod = OffsetDateTime.parse(startWorkClockTime)
        val offNextCrossPeriod = OffsetDateTime.parse(offWorkClockTime)
        return offNextCrossPeriod.toLocalDate().isAfter(startNextCrossPeriod.toLocalDate())
    }

    fun isShowBeforeOffStateErrorDot(bean: MineStatisticsBeforeResp): Boolean {
        // Only status codes 2, 4 and 5 show the dot; every other value, including unknown ones,
        // shows none.
        return bean.offWorkStatus == 2 || bean.offWorkStatus == 4 || bean.offWorkStatus == 5

    }

    fun isShowBeforeStartStateErrorDot(bean: MineStatisticsBeforeResp): Boolean {
        return bean.startWorkStatus == 2 || bean.startWorkStatus == 4 || bean.startWorkStatus == 5

    }

    inner class ProxyClick {
        fun clockInRule() {
            context?.let {
                WebH5Activity.openActivity(
                    it,
                    punchMainViewModel.getTenantId().get(),
                    "clockInRules?clockInRuleId=$currentClockInRuleId",
                    navId = if (HomeJump) R.id.PunchMainFragment_to_WebH5Activity else R.id.MineStatisticsFragment_to_WebH5Activity,
                    navController = if (isPadDevice(App.instance)) nav() else null
                )
            }
        }

        @SuppressLint("SetTextI18n")
        fun minusDate() {
            // Types 2 and 3 step the week or the month one period back; any other type changes
            // nothing here.
            if (statisticsTimeType == 2) {
                // ivAfterDate is made visible whenever the range moves back.
                mDatabind.ivAfterDate.visibility = View.VISIBLE
                weekOffset -= 1
                dayPair = getWeekOffsetMondayAndSunday(weekOffset)
                mDatabind.tvChooseDate.text =
                    dayPair.first.format(formatter2) + "-" + dayPair.second.format(formatter2)
                val formatter = DateTimeFormatter.ofPattern(getString(R.string.yyyy))
                mDatabind.tvDateTitle.text = formatter.format(dayPair.first)
                // 查询周人员数据
                requestPunchViewModel.getPersonalClockIn(
                    userId,
                    dayPair.first.toString(),
                    dayPair.second.toString(),
                    tenantId = punchMainViewModel.getTenantId().get()
                )
            } else if (statisticsTimeType == 3) {
                mDatabind.ivAfterDate.visibility = View.VISIBLE
                monthOffset -= 1
                monthPair = getMonthOffsetStartAndEnd(monthOffset)
                mDatabind.tvChooseDate.text = monthPair.first.format(formatter3)
                val formatter = DateTimeFormatter.ofPattern(getString(R.string.yyyy))
                mDatabind.tvDateTitle.text = formatter.format(monthPair.first)
                // 查询月人员数据
                requestPunchViewModel.getPersonalClockIn(
                    userId,
                    monthPair.first.toString(),
                    monthPair.second.toString(),
                    tenantId = punchMainViewModel.getTenantId().get()
                )
            }
            changeSelectTimeRange()
        }

        fun clickPersonalStatistics(type: Int) {
            toPunchStatisticsPersonalDetail(0, type)
        }

        fun clickPersonalClockIn(type: Int) {
            toPunchStatisticsPersonalDetail(1, type)
        }
    }

    /**
     * Data is requested again on every resume, so returning from the rule page or from another
     * screen always refreshes the selected day.
     */
    override fun onResume() {
        super.onResume()
        hasDestroy = false
        // 查询日人员数据
        requestWorkSpaceViewModel.getPersonStatisticsHoliday(
            selectedDate.toString(),
            selectedDate.toString(),
            userId,
            tenantId = punchMainViewModel.getTenantId().get()
        )
        // today is fixed when the fragment is created, so this comparison keeps using that day for
        // as long as the fragment lives.
        if (selectedDate.isAfter(today)) {
            requestPunchViewModel.getMineStatisticsAfterRecord(
                userId = userId,
                punchDate = selectedDate.toString(),
                tenantId = punchMainViewModel.getTenantId().get()
            )
        } else {
            // Pending requests are cancelled before a new one starts, so an older response cannot
            // overwrite the data for the currently selected date.
            beforeJob?.cancel()
            todayJob?.cancel()
            beforeJob = requestPunchViewModel.getMineStatisticsBeforeRecord(
                userId = userId,
                punchStartDate = selectedDate.format(formatter).toString(),
                punchOffDate = selectedDate.format(formatter).toString(),
                tenantId = punchMainViewModel.getTenantId().get()
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // hasDestroy becomes true on both stop and view destruction and is cleared again only in
        // onResume.
        hasDestroy = true
    }

    override fun onStop() {
        super.onStop()
        hasDestroy = true
    }

}
