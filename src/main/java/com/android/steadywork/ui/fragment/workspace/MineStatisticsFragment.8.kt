package com.android.steadywork.ui.fragment.workspace

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.data.model.bean.workspace.MineStatisticsBeforeResp
import com.android.steadywork.data.model.enums.StatisticsTimeType
import com.android.steadywork.databinding.FragmentMineStatisticsBinding
import com.android.steadywork.viewmodel.request.RequestPunchViewModel
import com.google.android.material.appbar.AppBarLayout
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import app.util.Logger
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.util.dp2px

/**
 * 我的打卡统计详细页
 */
class MineStatisticsFragment : BaseFragment<BaseViewModel, FragmentMineStatisticsBinding>() {

    /**
     * Activity-scoped, so tenantId comes from the shared model and not from this fragment.
     */
    private val punchMainViewModel by activityViewModels<PunchMainViewModel>()
    val requestPunchViewModel by viewModels<RequestPunchViewModel>()

    // 用户Id
    private var userId : Long = 0

    // 渲染数据记录
    private val eventsMap = mutableMapOf<LocalDate, MineStatisticsBeforeResp>()

    lateinit var formatter2: DateTimeFormatter
    lateinit var formatter3: DateTimeFormatter

    // 当前点击日
    private var selectedDate: LocalDate = LocalDate.now()

    // 当前选择周的起止日期
    private var dayPair : Pair<LocalDate,LocalDate> = getWeekOffsetMondayAndSunday(0)

    // 展开/收起状态
    private var isShrink = true

    private var isPagerViewInit = false

    private var statisticsTimeType = StatisticsTimeType.DAY.type

    private var weekOffset = 0
    private var monthOffset = 0

    // 当前选择月的起止日期
    private var monthPair : Pair<LocalDate,LocalDate> = getMonthOffsetStartAndEnd(0)

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = requestPunchViewModel
        mDatabind.click = ProxyClick()
        mDatabind.ivBack.setOnClickListener {
            mActivity.finish()
        }

        // Both formatters are lateinit and must be set here before any ProxyClick handler formats
        // a date.
        formatter2 = DateTimeFormatter.ofPattern(getString(R.string.mmdd))
        formatter3 = DateTimeFormatter.ofPattern(getString(R.string.yyyymm))

        mDatabind.tvDateTitle.text = "${LocalDate.now().year}"
    }

    override fun initData() {
        // 初始化弹窗日期
        dayPair = getWeekOffsetMondayAndSunday(0)
        monthPair = getMonthOffsetStartAndEnd(0)

        // 初始化数据
        arguments?.getLong("userId")?.let {
            // Bundle.getLong returns 0 for a missing key, so this runs whenever arguments exist,
            // with userId 0 if none was passed.
            userId = it
            requestPunchViewModel.userId.set(it)
            // The first request passes null start and end dates, leaving the range to the request
            // itself.
            requestPunchViewModel.getPersonalClockIn(
                it,
                null,
                null,
                punchMainViewModel.tenantId.get()
            )
        }
    }

    inner class ProxyClick {
        // 向后切换一周 | 一月
        @SuppressLint("SetTextI18n")
        fun plusDate(){
            if (statisticsTimeType == 2){
                if (weekOffset > 0){
                    return
                }
                // Stepping from -1 lands on offset 0, the current week, so the forward arrow is
                // hidden before the increment; any earlier week keeps it visible.
                mDatabind.ivAfterDate.visibility = if (weekOffset == -1) View.GONE else View.VISIBLE // 以当前周为基准
                weekOffset ++
                dayPair = getWeekOffsetMondayAndSunday(weekOffset)
                mDatabind.tvChooseDate.text = "${dayPair.first.format(formatter2)}-${dayPair.second.format(formatter2)}"
                val formatter = DateTimeFormatter.ofPattern(getString(R.string.yyyy))
                mDatabind.tvDateTitle.text = formatter.format(dayPair.first)
                // LocalDate.toString() gives ISO yyyy-MM-dd, e.g. 2024-03-04, for the range
                // bounds.
                requestPunchViewModel.getPersonalClockIn(userId, dayPair.first.toString(), dayPair.second.toString(), punchMainViewModel.tenantId.get())
            }else if (statisticsTimeType == 3){
                if (monthOffset > 0){
                    return
                }
                // Same rule as the week branch: stepping from -1 reaches offset 0, the current
                // month, and hides the forward arrow.
                mDatabind.ivAfterDate.visibility = if (monthOffset == -1) View.GONE else View.VISIBLE // 以当前月为基准
                monthOffset ++
                monthPair = getMonthOffsetStartAndEnd(monthOffset)
                mDatabind.tvChooseDate.text = "${monthPair.first.format(formatter3)}"
                val formatter = DateTimeFormatter.ofPattern(getString(R.string.yyyy))
                mDatabind.tvDateTitle.text = formatter.format(monthPair.first)
                requestPunchViewModel.getPersonalClockIn(userId, monthPair.first.toString(), monthPair.second.toString(), punchMainViewModel.tenantId.get())
            }
            changeSelectTimeRange()
        }

        // 更换tab布局样式 day 1代表天 2代表周 3代表月
        @SuppressLint("SetTextI18n")
        fun selectModel(type:Int){
            // Type 1 is day, 2 is week, 3 is month; plusDate compares against the raw 2 and 3.
            statisticsTimeType = type
            mDatabind.tvDay.setTextColor(resources.getColor(R.color.text_color_747683))
            mDatabind.tvWeek.setTextColor(resources.getColor(R.color.text_color_747683))
            mDatabind.tvMonth.setTextColor(resources.getColor(R.color.text_color_747683))
            if (type == StatisticsTimeType.DAY.type){
                mDatabind.llTabLayout.visibility = View.GONE
                mDatabind.viewPager.visibility = View.GONE
                mDatabind.mScrollView.setIntercept(true)
                val params = mDatabind.ctl.layoutParams as AppBarLayout.LayoutParams
                // 设置ScrollFlags
                params.scrollFlags = 0
                // The params are assigned back so the changed flags take effect on the next
                // layout.
                mDatabind.ctl.layoutParams = params
                // "No punch" shows unless a record exists for the selected date and neither start
                // nor off-work status is 0.
                mDatabind.tvNoPunch.visibility = if (eventsMap[selectedDate] != null && eventsMap[selectedDate]?.startWorkStatus != 0 && eventsMap[selectedDate]?.offWorkStatus != 0) View.GONE else View.VISIBLE
                mDatabind.clDayContainer.visibility = View.VISIBLE
                mDatabind.clWeekAndMonthContainer.visibility = View.GONE
                mDatabind.tvDay.setTextColor(resources.getColor(R.color.text_color_327edc))
                updateTitle()
            }else if (type == StatisticsTimeType.WEEK.type){
                // The pager is built only while isPagerViewInit is false.
                if (!isPagerViewInit){
                    initPage()
                }
                mDatabind.llTabLayout.visibility = View.VISIBLE
                mDatabind.viewPager.visibility = View.VISIBLE
                val params = mDatabind.ctl.layoutParams as AppBarLayout.LayoutParams
                // 设置ScrollFlags
                params.scrollFlags = 0x03
                mDatabind.ctl.layoutParams = params
                mDatabind.mScrollView.setIntercept(false)
                mDatabind.tvNoPunch.visibility = View.GONE
                // The forward arrow is hidden at offset 0 or later, keeping navigation at or
                // before the current week.
                mDatabind.ivAfterDate.visibility = if (weekOffset >= 0) View.GONE else View.VISIBLE

                mDatabind.clDayContainer.visibility = View.GONE
                mDatabind.clWeekAndMonthContainer.visibility = View.VISIBLE
                mDatabind.tvWeek.setTextColor(resources.getColor(R.color.text_color_327edc))
                mDatabind.tvChooseDate.text = "${dayPair.first.format(formatter2)}-${dayPair.second.format(formatter2)}"
                requestPunchViewModel.getPersonalClockIn(userId, dayPair.first.toString(), dayPair.second.toString(),punchMainViewModel.tenantId.get())
                val formatter = DateTimeFormatter.ofPattern(getString(R.string.yyyy))
                mDatabind.tvDateTitle.text = formatter.format(dayPair.first)

            }else if (type == StatisticsTimeType.MONTH.type){
                if (!isPagerViewInit){
                    initPage()
                }
                val params = mDatabind.ctl.layoutParams as AppBarLayout.LayoutParams
                // 设置ScrollFlags
                params.scrollFlags = 0x03
                mDatabind.ctl.layoutParams = params
                mDatabind.mScrollView.setIntercept(false)
                mDatabind.llTabLayout.visibility = View.VISIBLE
                mDatabind.viewPager.visibility = View.VISIBLE
                mDatabind.tvNoPunch.visibility = View.GONE
                mDatabind.ivAfterDate.visibility = if (monthOffset >= 0) View.GONE else View.VISIBLE

                mDatabind.clDayContainer.visibility = View.GONE
                mDatabind.clWeekAndMonthContainer.visibility = View.VISIBLE
                mDatabind.tvMonth.setTextColor(resources.getColor(R.color.text_color_327edc))
                mDatabind.tvChooseDate.text = "${monthPair.first.format(formatter3)}"
                val formatter = DateTimeFormatter.ofPattern(getString(R.string.yyyy))
                mDatabind.tvDateTitle.text = formatter.format(monthPair.first)
                requestPunchViewModel.getPersonalClockIn(userId, monthPair.first.toString(), monthPair.second.toString(),punchMainViewModel.tenantId.get())
            }
            changeSelectTimeRange()
        }

        /**
         * 展开/收起月历
         */
        fun switchCalendar(){
            // 翻转箭头
            mDatabind.ivArrow.rotation += 180f

            if (!isShrink){
                // 收起日历
                mDatabind.exOneMonthCalendar.updateLayoutParams {
                    // Collapsed height fits a single 45dp row; the calendar is then moved to show
                    // selectedDate.
                    height = DensityUtil.dp2px(requireContext(), 45)
                }
                Logger.debug(TAG, "switchCalendar: 收起")
                mDatabind.exOneMonthCalendar.setScrollPaged(false)
                mDatabind.exOneMonthCalendar.w(selectedDate)
            }else{
                // 展开日历计算高度
                val dp5 = requireContext().dp2px(45)
                val maxRow = mDatabind.exOneMonthCalendar.d()?.weekDays
                // Expanded height is 45dp per entry of weekDays; e.g. 6 entries at density 3.0
                // give 6 × 135 = 810 px. A null result gives height 0.
                val height = dp5 * (maxRow ?: emptyList()).size
                mDatabind.exOneMonthCalendar.updateLayoutParams {
                    this.height = height
                }
                Logger.debug(TAG, "switchCalendar: 展开")
                mDatabind.exOneMonthCalendar.setScrollPaged(true)
            }
            // isShrink flips only after the resize, so true always means the calendar is currently
            // collapsed.
            isShrink = !isShrink
        }
    }
}
