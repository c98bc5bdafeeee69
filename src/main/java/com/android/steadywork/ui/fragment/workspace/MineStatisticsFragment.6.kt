package com.android.steadywork.ui.fragment.workspace

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.localDateToCalendar
import com.android.steadywork.data.model.bean.workspace.MineStatisticsBeforeResp
import com.android.steadywork.data.model.bean.workspace.PersonalStatisticsEvenBean
import com.android.steadywork.data.model.enums.StatisticsTimeType
import com.android.steadywork.databinding.FragmentMineStatisticsBinding
import com.android.steadywork.viewmodel.request.RequestPunchViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import java.util.Calendar
import kotlin.math.absoluteValue
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.visible

class MineStatisticsFragment : BaseFragment<BaseViewModel, FragmentMineStatisticsBinding>() {
    /**
     * This stays 0 until mineStatisticsTodayResult succeeds. Ranges sent before that carry userId
     * 0.
     */
    var userId = 0L
    var currentTenantId: Long = 0

    /**
     * This is captured once when the fragment is created, so it does not roll over past midnight.
     * todayBean and the offset helpers all use this value.
     */
    val today = LocalDate.now()

    private lateinit var dayPair: Pair<LocalDate, LocalDate>

    private lateinit var monthPair: Pair<LocalDate, LocalDate>

    private var statisticsTimeType = 0

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        super.createObserver()
        eventViewModel.seleWaterMark.observe(this) {
            showLoading()
            changeSelectTimeRange()
        }
        // The tenant name depends on both the app list and the current id, so it is refreshed when
        // either one changes.
        appViewModel.enterpriseAppList.observe(viewLifecycleOwner) {
            mine_mine_kouqing.text = appViewModel.findTenantNameFromTenantId()
        }
        appViewModel.currentTenantId.observe(viewLifecycleOwner) {
            mine_mine_kouqing.text = appViewModel.findTenantNameFromTenantId()
        }
        personalStatisticsViewModel.leaveTotalFlow.onEach { total ->
            val tabAt = mDatabind.tabLayout.getTabAt(0)
            tabAt?.text = "${getString(R.string.fake_attendance)}($total)"
            // Either tab reaching a zero count stretches the pager to full height.
            if (total == 0) {
                mDatabind.viewPager.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        personalStatisticsViewModel.abnormalTotalFlow.onEach { total ->
            val tabAt = mDatabind.tabLayout.getTabAt(1)
            tabAt?.text = "${getString(R.string.attendance)}($total)"
            if (total == 0) {
                mDatabind.viewPager.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        requestPunchViewModel.personalStatisticsResult.observe(this) {
            hideLoading()
            parseState(it, {
                if (it.data.total == 0) {
                    mDatabind.tvRecentRecords.visibility = View.VISIBLE
                    if (mDatabind.tabLayout.selectedTabPosition == 0) {
                        // With no records, it leaves the first tab and moves to the second without
                        // animation.
                        mDatabind.viewPager.setCurrentItem(1, false)
                    }
                } else {
                    mDatabind.tvRecentRecords.visibility = View.VISIBLE
                }
            }, {
                showMessage(it.errorMsg, error = true)
            })
        }
        requestPunchViewModel.mineStatisticsTodayResult.observe(this) { resultState ->
            parseState(resultState, {
                userId = it.data.userId
                currentTenantId = it.data.tenantId.toLong()
                // The icon is shown only when maysign is exactly 1.
                binding?.llEvent?.ivTakeInNice?.visibility =
                    if (it.data.maysign == 1) View.VISIBLE else View.GONE
                if (it.data.statusres == true) {
                    mDatabind.llEvent.tvEventName.visible()
                    mDatabind.llEvent.llSignEvent.visible()
                    // For an exectime shaped "yyyy-MM-dd HH:mm:ss", characters 11 to 15 are the
                    // HH:mm part. An empty string shows a placeholder instead, but any other
                    // string shorter than 16 characters throws.
                    val clocktime = if (it.data.exectime == "") getString(R.string.timeat00) else "${
                        it.data.exectime.substring(
                            11,
                            16
                        )
                    } ${getString(R.string.at)}"
                    // A type of 2 selects go_out. Any other type selects off_goout.
                    mDatabind.llEvent.tvEventName.text =
                        getString(R.string.ltime) + clocktime + if (it.data.type == 2) getString(
                            R.string.go_out
                        ) else getString(
                            R.string.off_goout
                        )
                    mDatabind.llEvent.tvAddress.text =
                        if (it.data.address == "") getString(R.string.nolocation) else it.data.address
                }
            }, {
                showMessage("${it.errorMsg},${it.code}")
            })
        }
        requestPunchViewModel.mineStatisticsBeforeResult.observe(this) { resultState ->
            parseState(resultState, {
                // This reply replaces the whole map. The after-reply below only merges into it,
                // and its records overwrite ones for the same day.
                eventsMap.clear()
                eventsMap.putAll(it.data.associateBy {
                    // A null exectime falls back to a fixed placeholder date so every record still
                    // gets a key. associateBy keeps only the last record for each day, so several
                    // null times collapse into one entry.
                    val times = it.exectime ?: "1971-07-10 00:00:00"
                    LocalDate.parse(times.substring(0, 10), formatter)
                })
                if (it.data.size > 0) {
                    val nextDate = it.data.first()?.exectime?.getTimePickerDate()
                    val items = punchMainViewModel.sourceData.value.filter {
                        val nextTime = nextDate?.getTimeFromDate()
                        // Keeps items whose nextClockTime lies within the first..second bounds
                        // from the first record's exectime. This assumes that exectime is
                        // non-null.
                        nextTime!!.first <= it.nextClockTime && it.nextClockTime <= nextTime.second
                    }
                    if (items.isNotEmpty()) {
                        // Only the first and last matching items are posted, as the bounds of the
                        // scroll target.
                        LiveEventBus.get(FinalLet.PUNCH_SCROLL_BOTTOM)
                            .post(items.first() to items.last())
                    }
                }
                dates.addAll(buildDateRange(startDate, endDate))
                selectedDate = today
                calendarView.notifyDataSetChanged()
                changeSelectTimeRange()
            }, {

            })
        }
        requestPunchViewModel.mineStatisticsAfterResult.observe(this) { resultState ->
            parseState(resultState, {
                eventsMap.putAll(it.data.associateBy {
                    val times = it.exectime
                    LocalDate.parse(times?.substring(0, 10) ?: "1971-07-10", formatter)
                })
                calendarView.notifyDataSetChanged()
                changeSelectTimeRange()
            }, {
            })
        }
        requestWorkSpaceViewModel.getPersonaStatisticsHolidayResult.observe(this) { resultState ->
            hideLoading()
            parseState(resultState, {
                holidayDays = it.data
                calendarView.notifyDataSetChanged()
            }, {

            })
        }
    }

    lateinit var selectedDate: LocalDate
    val eventsMap: MutableMap<LocalDate, MineStatisticsBeforeResp> = mutableMapOf()

    val todayBean: MineStatisticsBeforeResp? get() = eventsMap[today]

    val formatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("yyyy-MM-dd")
    }
    val formatter2: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("yyyy/MM/dd")
    }
    val formatter3: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("dd/MM/yyyy")
    }

    val currentStartTime: Long
        get() = when (statisticsTimeType) {
            // For DAY, start and end are the same instant, taken from selectedDate. selectedDate
            // must be assigned first or the lateinit access throws.
            StatisticsTimeType.DAY.type -> {
                localDateToCalendar(selectedDate).time.time
            }

            StatisticsTimeType.WEEK.type -> {
                localDateToCalendar(dayPair.first).time.time
            }

            StatisticsTimeType.MONTH.type -> {
                localDateToCalendar(monthPair.first).time.time
            }

            else -> Calendar.getInstance().time.time
        }
    val currentEndTime: Long
        get() = when (statisticsTimeType) {
            StatisticsTimeType.DAY.type -> {
                localDateToCalendar(selectedDate).time.time
            }

            StatisticsTimeType.WEEK.type -> {
                localDateToCalendar(dayPair.second).time.time
            }

            StatisticsTimeType.MONTH.type -> {
                localDateToCalendar(monthPair.second).time.time
            }

            else -> Calendar.getInstance().time.time
        }

    val requestPunchViewModel by lazy { getFragmentViewModel<RequestPunchViewModel>(this) }

    fun changeSelectTimeRange() {
        personalStatisticsViewModel.sendSelectType(
            PersonalStatisticsEvenBean(
                currentStartTime,
                currentEndTime,
                statisticsTimeType,
                userId,
                0,
                punchMainViewModel.tenantId.get()
            )
        )
    }

    /**
     * offset =0 代表当前本周 offset=-1 or 1 代表上一周 下一周 以此类推
     */
    fun getWeekOffsetMondayAndSunday(offset: Int): Pair<LocalDate, LocalDate> {
        // 根据偏移量计算当前日期
        val currentDate = when {
            // Monday to Sunday, both inclusive. If today is a Sunday, offset 0 gives the Monday
            // six days earlier and today itself.
            offset == 0 -> today
            offset > 0 -> today.plusWeeks(offset.absoluteValue.toLong())
            else -> today.minusWeeks(offset.absoluteValue.toLong())
        }

        // 计算本周一
        val monday = currentDate.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        // 计算本周日
        val sunday = currentDate.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY))
        return monday to sunday
    }

    /**
     * offset =0 代表当前本月 offset=-1 or 1 代表上一月 下一月 以此类推
     */
    fun getMonthOffsetStartAndEnd(offset: Int): Pair<LocalDate, LocalDate> {
        // 根据偏移量计算当前日期
        val startMonth: LocalDate
        val endMonth: LocalDate
        when {
            offset == 0 -> {
                // 获取当前月
                startMonth = today.withDayOfMonth(1).atStartOfDay().toLocalDate()
                endMonth =
                    today.withDayOfMonth(today.month.length(today.isLeapYear()))
                        .atTime(LocalTime.MAX).toLocalDate()
            }

            offset < 0 -> {
                // 获取offset月的第一天
                startMonth =
                    today.minusMonths(offset.absoluteValue.toLong()).withDayOfMonth(1).atStartOfDay()
                        .toLocalDate()
                // 获取某个月的最后一天
                endMonth = today.minusMonths(offset.absoluteValue.toLong()).withDayOfMonth(
                    today.minusMonths(offset.absoluteValue.toLong()).lengthOfMonth()
                )
            }

            else -> {
                startMonth =
                    today.plusMonths(offset.absoluteValue.toLong()).withDayOfMonth(1).atStartOfDay()
                        .toLocalDate()
                endMonth = today.plusMonths(offset.absoluteValue.toLong()).withDayOfMonth(
                    today.plusMonths(offset.absoluteValue.toLong()).lengthOfMonth()
                )
            }
        }
        return startMonth to endMonth
    }


}
