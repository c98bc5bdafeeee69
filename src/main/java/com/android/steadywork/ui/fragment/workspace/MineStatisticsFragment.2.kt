package com.android.steadywork.ui.fragment.workspace

import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.data.model.bean.workspace.MineStatisticsAfterResp
import com.android.steadywork.data.model.bean.workspace.MineStatisticsBeforeResp
import com.android.steadywork.data.model.bean.workspace.PersonalStatisticsEvenBean
import com.android.steadywork.data.model.bean.workspace.StatisticsHolidayBean
import com.android.steadywork.data.model.bean.workspace.StatisticsLeaveBean
import com.android.steadywork.data.model.bean.workspace.StatisticsReissuesBean
import com.android.steadywork.data.model.enums.PunchStatus
import com.android.steadywork.databinding.FragmentMineStatisticsBinding
import com.android.steadywork.ui.activity.h5.WebH5Activity
import com.android.steadywork.ui.adapter.calendar.StatisticsPagerAdapter
import com.android.steadywork.ui.adapter.workspace.StatisticsHolidayAdapter
import com.android.steadywork.viewmodel.request.RequestWorkSpaceViewModel
import com.android.steadywork.viewmodel.state.PersonalStatisticsViewModel
import com.android.steadywork.viewmodel.state.PunchMainViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import model.ContactItem
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.state.ResultState

class MineStatisticsFragment :
    BaseFragment<BaseViewModel, FragmentMineStatisticsBinding>() {

    private var HomeJump: Boolean = false

    private var isPagerViewInit: Boolean = false

    private var statisticsHolidayBean: StatisticsHolidayBean?=null

    private var currentClockInRuleId: Int = 0

    /**
     * This is fixed when the fragment is created, so both offset helpers measure from this date
     * even if the fragment stays open past midnight.
     */
    val today = LocalDate.now()

    var userId: Long = 0

    private val holidayAdapter: StatisticsHolidayAdapter by lazy {
        StatisticsHolidayAdapter()
    }

    /**
     * The lazy block reads the time type, range, tenant and user only on first access. Later
     * changes to those fields are not passed to this view model.
     */
    private val personalStatisticsViewModel by lazy {
        PersonalStatisticsViewModel(
            statisticsTimeType = statisticsTimeType,
            startTime = currentStartTime,
            endTime = currentEndTime,
            tenantId = punchMainViewModel.tenantId.get(),
            userId = userId,
            PersonInfoId = 0
        )
    }

    val requestWorkSpaceViewModel: RequestWorkSpaceViewModel by viewModels()

    private fun getWeekOffsetFromGivenDate(date: LocalDate): Int {
        val startOfCurrentWeek = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        val startOfGivenWeek = date.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        // Both dates are first moved back to their Monday, so the day gap is always a multiple of
        // 7 and the division is exact. If today is a Wednesday and the date is the Tuesday eight
        // days earlier, the Mondays are 7 days apart and the result is -1. Dates in the current
        // week give 0.
        return (startOfCurrentWeek.until(startOfGivenWeek, ChronoUnit.DAYS) / 7).toInt()
    }

    private fun getOffsetFromGivenDateForMonth(date: LocalDate): Int {
        // Only whole months count, and the day of month matters. From the 15th to the 14th of the
        // next month is 0, not 1. Past dates give negative offsets.
        return Period.between(today, date).toTotalMonths().toInt()
    }

    val punchMainViewModel by activityViewModels<PunchMainViewModel>()
    lateinit var selectedDate: LocalDate
    private var statisticsTimeType = 0

    //打卡事件详情展示条件
    private fun hasPunchEventDetailContent(isFirst: Boolean): Boolean {
        // A row has detail content if its detail text is visible, its exception text is non-blank,
        // or its handle button is visible.
        return if (isFirst) {
            mDatabind.tvPunchEventDetail1.visibility == View.VISIBLE
                || mDatabind.tvPunchException1.text.isNotBlank()
                || mDatabind.tvHandle1.visibility == View.VISIBLE
        } else {
            mDatabind.tvPunchEventDetail2.visibility == View.VISIBLE
                || mDatabind.tvPunchException2.text.isNotBlank()
                || mDatabind.tvHandle2.visibility == View.VISIBLE
        }
    }

    private fun initPage() {
        // 创建Adapter
        val titleList: MutableList<String> = listOf(
            getString(R.string.fake_attendance),  //假勤
            getString(R.string.attendance) //考勤
        ).toMutableList()

        val pagerAdapter = StatisticsPagerAdapter(childFragmentManager, lifecycle)
        // With two pages, a limit of 2 keeps both child fragments alive while switching tabs.
        mDatabind.viewPager.offscreenPageLimit = 2
        pagerAdapter.addFragment(
            PersonStatisticsNoFilter1Fragment.newInstance(
                PersonalStatisticsEvenBean(
                    currentStartTime,
                    currentEndTime,
                    statisticsTimeType,
                    userId,
                    0,
                    punchMainViewModel.tenantId.get()
                )
            ),
            titleList[0]
        )
        pagerAdapter.addFragment(
            PersonStatisticsNoFilter2Fragment.newInstance(
                PersonalStatisticsEvenBean(
                    currentStartTime,
                    currentEndTime,
                    statisticsTimeType,
                    userId,
                    0,
                    punchMainViewModel.tenantId.get()
                )
            ),
            titleList[1]
        )

        mDatabind.viewPager.adapter = pagerAdapter
        TabLayoutMediator(
            mDatabind.tabLayout, mDatabind.viewPager
        ) { tab: TabLayout.Tab, position: Int ->
            tab.text = titleList[position]
        }.attach()

        // This is set only after the mediator is attached.
        isPagerViewInit = true

    }

    private fun isAbnormalWorkStatusForHandle(workStatus: Int): Boolean {
        // Only these three statuses count as abnormal for the handle button. Any other status does
        // not.
        return workStatus == PunchStatus.LACK.type ||
            workStatus == PunchStatus.LATELY.type ||
            workStatus == PunchStatus.EARLY.type
    }

    private fun isDetailRowClickableByStatus(workStatus: Int): Boolean {
        // Statuses 3, 6 and 7 make a detail row unclickable. Every other value leaves it
        // clickable.
        return workStatus != 3 &&
            workStatus != 6 &&
            workStatus != 7
    }

    private fun isBeforeOffStateError(resp: MineStatisticsBeforeResp): Boolean {
        return isAbnormalWorkStatusForHandle(resp.offWorkStatus)
    }

    private fun isBeforeStartStateError(resp: MineStatisticsBeforeResp): Boolean {
        return isAbnormalWorkStatusForHandle(resp.startWorkStatus)
    }

    companion object {
        // 无打卡任务时返回的错误码
        private val NO_PUNCH_ERR_CODES = listOf(149, 150, 305)

        /**
         * 忽略错误回调，不做任何处理。
         */
        private fun ignoreAppException(it: AppException) {
        }

        /**
         * 忽略字符串类结果回调，不做任何处理。
         */
        private fun ignoreString(it: String) {
        }

        // 以下为各回调的实现，通过 fragment 参数访问所属 Fragment。

        private fun handleAfterResult(fragment: MineStatisticsFragment, it: ResultState<MineStatisticsAfterResp>) {
            // The string result passed to the last callback is discarded.
            fragment.parseState(
                it,
                { resp -> updateAfterView(fragment, resp) },
                { err -> handleNoPunchError(fragment, err) },
                { msg -> ignoreString(msg) }
            )
        }

        private fun updateAfterView(fragment: MineStatisticsFragment, it: MineStatisticsAfterResp) {
            Log.e(fragment.TAG, "updateBeforeView: 3" + fragment.currentClockInRuleId)

            when {
                // Only a positive id counts as a rule. Zero or a negative id shows the no-punch
                // view instead.
                it.id > 0 -> {
                    fragment.currentClockInRuleId = it.id
                    fragment.mDatabind.clDetail1.isClickable = false
                    fragment.mDatabind.clDetail2.isClickable = false
                    fragment.setInfoVisible()
                    fragment.mDatabind.tvTime1.text = it.startWorkTime
                    // When off-work falls on the next day, the label goes on its own line above
                    // the time.
                    if (it.offWorkTimeIsNextDay) {
                        fragment.mDatabind.tvTime2.text =
                            fragment.getString(R.string.next_day) + "\n" + it.offWorkTime
                    } else {
                        fragment.mDatabind.tvTime2.text = it.offWorkTime
                    }
                    // 重置所有文字颜色为灰色
                    fragment.mDatabind.tvTime1.setTextColor(fragment.resources.getColor(R.color.text_color_747683))
                    fragment.mDatabind.tvTime2.setTextColor(fragment.resources.getColor(R.color.text_color_747683))
                    fragment.mDatabind.tvTime1.setTypeface(null, android.graphics.Typeface.NORMAL)
                    fragment.mDatabind.tvTime2.setTypeface(null, android.graphics.Typeface.NORMAL)
                    fragment.mDatabind.tvPunchEvent1.setTypeface(null, android.graphics.Typeface.NORMAL)
                    fragment.mDatabind.tvPunchEvent2.setTypeface(null, android.graphics.Typeface.NORMAL)
                    fragment.mDatabind.tvPunchTime.text =
                        fragment.getString(R.string.work_time_placeholder)
                    fragment.mDatabind.tvPunchType.text =
                        fragment.getString(R.string.punch_rule) + ":" + it.name
                    fragment.mDatabind.tvPunchEvent1.setTextColor(fragment.resources.getColor(R.color.text_color_747683))
                    fragment.mDatabind.tvPunchEvent2.setTextColor(fragment.resources.getColor(R.color.text_color_747683))
                    // 隐藏打卡事件详情
                    fragment.mDatabind.tvPunchEventDetail1.visibility = View.GONE
                    fragment.mDatabind.tvPunchEventDetail2.visibility = View.GONE
                    // 默认隐藏申请处理按钮
                    fragment.applyHandleAbnormalButtonVisibility(false, false)
                    fragment.syncAllPunchEventDetailRows()
                    // Rule type 3 hides both detail rows. Every other type shows them.
                    fragment.mDatabind.clDetail1.visibility =
                        if (it.ruleType != 3) View.VISIBLE else View.GONE
                    fragment.mDatabind.clDetail2.visibility =
                        if (it.ruleType != 3) View.VISIBLE else View.GONE
                }

                else -> {
                    // 当前用户该时间没有打卡任务，隐藏打卡任务以及申请明细
                    fragment.mDatabind.tvNoPunch.visibility = View.VISIBLE
                    fragment.mDatabind.clPunchContainer.visibility = View.GONE
                }
            }
        }

        private fun handleNoPunchError(fragment: MineStatisticsFragment, it: AppException) {
            when {
                NO_PUNCH_ERR_CODES.contains(it.errCode) -> {
                    // 当前用户该时间没有打卡任务，隐藏打卡任务以及申请明细
                    fragment.mDatabind.tvNoPunch.visibility = View.VISIBLE
                    fragment.mDatabind.clPunchContainer.visibility = View.GONE
                }
            }
        }

        private fun handleHolidayResult(fragment: MineStatisticsFragment, resultState: ResultState<StatisticsHolidayBean>) {
            // Only success and error are handled here.
            fragment.parseState(
                resultState,
                { showHolidayData(fragment, it) },
                { showHolidayError(fragment, it) }
            )
        }

        private fun showHolidayData(fragment: MineStatisticsFragment, it: StatisticsHolidayBean) {
            // The raw response is kept alongside the flattened list given to the adapter.
            fragment.statisticsHolidayBean = it
            val holidayData = mutableListOf<ContactItem>()
            // Leaves come before reissues. Adapter positions index this combined list, which
            // onHolidayItemClick depends on.
            if (it.leaves.isNotEmpty()) {
                holidayData.addAll(it.leaves)
            }
            if (it.clockInReissues.isNotEmpty()) {
                holidayData.addAll(it.clockInReissues)
            }
            // setList replaces the old items, so an empty response clears the list.
            fragment.holidayAdapter.setList(holidayData)
        }

        private fun showHolidayError(fragment: MineStatisticsFragment, it: AppException) {
            fragment.showToast(it)
        }

        private fun createMmDdFormatter(fragment: MineStatisticsFragment): DateTimeFormatter {
            // The pattern comes from a string resource, so it can differ by locale. An invalid
            // pattern makes ofPattern throw IllegalArgumentException.
            return DateTimeFormatter.ofPattern(fragment.getString(R.string.mm_dd))
        }

        private fun createMmFormatter(fragment: MineStatisticsFragment): DateTimeFormatter {
            return DateTimeFormatter.ofPattern(fragment.getString(R.string.mm))
        }

        private fun createDateFormatter(): DateTimeFormatter =
            DateTimeFormatter.ofPattern("yyyy-MM-dd")

        private fun closePagerOnClick2(fragment: MineStatisticsFragment, it: View) {
            fragment.closePager()
        }

        // 不做处理
        private fun ignoreClick2(it: View) {
        }

        private fun closePagerOnClick3(fragment: MineStatisticsFragment, it: View) {
            fragment.closePager()
        }

        // 不做处理
        private fun ignoreClick3(it: View) {
        }

        private fun closePagerOnClick4(fragment: MineStatisticsFragment, it: View) {
            fragment.closePager()
        }

        // 不做处理
        private fun ignoreClick4(it: View) {
        }

        private fun closePagerOnClick5(fragment: MineStatisticsFragment, it: View) {
            fragment.closePager()
        }

        // 不做处理
        private fun ignoreClick5(it: View) {
        }

        private fun closePagerOnClick6(fragment: MineStatisticsFragment, it: View) {
            fragment.closePager()
        }

        // 不做处理
        private fun ignoreClick6(it: View) {
        }

        private fun syncCalendarToSelectedDate(fragment: MineStatisticsFragment) {
            // Both calendar calls receive the same selectedDate, which must be initialised before
            // this runs.
            fragment.mDatabind.exOneMonthCalendar.o(fragment.selectedDate)
            fragment.mDatabind.exOneMonthCalendar.w(fragment.selectedDate)
        }

        private fun closePagerOnClick1(fragment: MineStatisticsFragment, it: View) {
            fragment.closePager()
        }

        // 不做处理
        private fun ignoreClick1(it: View) {
        }

        /**
         * 假勤列表条目点击：打开对应审批详情页。
         */
        private fun onHolidayItemClick(
            fragment: MineStatisticsFragment,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            pos: Int
        ) {
            // pos must be inside the adapter data. Items of any other type do nothing when
            // clicked.
            when (val item = fragment.holidayAdapter.data[pos]) {
                is StatisticsLeaveBean -> {
                    // Nothing opens if the fragment is no longer attached to a context.
                    fragment.context?.let {
                        val flowInstanceId = item.flowInstanceId
                        // HomeJump picks which navigation action is used. A NavController is
                        // passed only on pad devices, otherwise null.
                        WebH5Activity.openActivity(
                            it,
                            fragment.punchMainViewModel.tenantId.get(),
                            "ExamineDetail?id=" + flowInstanceId,
                            actionId = if (fragment.HomeJump) R.id.PunchMainFragment_to_WebH5Activity else R.id.MineStatisticsFragment_to_WebH5Activity,
                            navController = if (App.instance.isPadDevice()) fragment.nav() else null
                        )
                    }

                }

                is StatisticsReissuesBean -> {
                    fragment.context?.let {
                        val flowInstanceId = item.flowInstanceId
                        WebH5Activity.openActivity(
                            it,
                            fragment.punchMainViewModel.tenantId.get(),
                            "ExamineDetail?id=" + flowInstanceId,
                            actionId = if (fragment.HomeJump) R.id.PunchMainFragment_to_WebH5Activity else R.id.MineStatisticsFragment_to_WebH5Activity,
                            navController = if (App.instance.isPadDevice()) fragment.nav() else null
                        )
                    }
                }
            }
        }
    }
}
