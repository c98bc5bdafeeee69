/*
 * Shows one person's punch statistics for a week or month range, using two tabs: a holiday-style
 * list and a punch list. initView runs in a set order. It builds the date formats, then reads the
 * fragment arguments into fields. Next it sets the title and range text, and then wires the
 * ViewPager2 adapter, the starting tab and the TabLayout titles. The child fragments read
 * startDate, endDate, userId and the option indexes from these fields when they are created, so
 * the fields must be filled before the adapter is set.
 */
package com.android.steadywork.ui.fragment.workspace

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.util.LocaleUtils
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.util.ContactUtil
import com.android.steadywork.app.util.StatusBarUtil
import com.android.steadywork.data.model.enums.StatisticsTimeType
import com.android.steadywork.databinding.FragmentPunchStatisticsPersonDetailBinding
import com.android.steadywork.viewmodel.state.PunchStatisticsPersonDetailViewModel
import com.google.android.material.tabs.TabLayoutMediator
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 统计个人打卡数据详情
 */
@SuppressLint("SimpleDateFormat")
class PunchStatisticsPersonDetailFragment :
    BaseFragment<PunchStatisticsPersonDetailViewModel, FragmentPunchStatisticsPersonDetailBinding>() {

    /*
     * 开始日期
     */
    private var startDate: Long = 0L

    /*
     * 结束日期
     */
    private var endDate: Long = 0L

    /*
     * 统计时间类型
     */
    private var statisticsTimeType: Int = StatisticsTimeType.WEEK.type

    /*
     * TAB下标
     */
    private var position: Int = 0

    /*
     * 各类状态选项框下标1
     */
    private var optionPosition1: Int = 0

    /*
     * 各类状态选项框下标2
     */
    private var optionPosition2: Int = 0

    /**
     * Tab order must match the positions used in createFragment: index 0 is the holiday page and
     * index 1 is the punch page.
     */
    private val tabs: Array<String> by lazy {
        arrayOf(
            getString(R.string.fake_attendance),
            getString(R.string.attendance)
        )
    }

    /*
     * 年月日格式化
     */
    private lateinit var startDateFormat: SimpleDateFormat

    /*
     * 月日格式化
     */
    private lateinit var endDateFormat: SimpleDateFormat

    /*
     * 用户数据
     */
    private var tenantId = 0
    private var userId: Long = 0


    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        // Default patterns come from string resources. They are replaced below with slash patterns
        // when the app locale is English.
        startDateFormat = SimpleDateFormat(getString(R.string.yyyy_mm_dd))
        endDateFormat = SimpleDateFormat(getString(R.string.mm_dd))

        // The binding calls ProxyClick from the layout, for example to close the page.
        mDatabind.click = ProxyClick()
        // Sizes the placeholder view to the status bar height so the content sits below the system
        // bar.
        mDatabind.statusBar.layoutParams.height = StatusBarUtil.getStatusBarHeight(mActivity)

        if (LocaleUtils.getAppLocale(context) == Locale.ENGLISH) {
            startDateFormat = SimpleDateFormat("yyyy/MM/dd")
            endDateFormat = SimpleDateFormat("MM/dd")
        }

        val bundle = arguments
        bundle?.let {
            tenantId = bundle.getInt("tenantId")
            // If no userId is passed, the current user's id for this tenant is used. In that case
            // the current user's info must exist, or the !! throws a NullPointerException.
            userId = if (bundle.containsKey("userId")) {
                bundle.getLong("userId")
            } else {
                appViewModel.getMyUserInfo(tenantId)?.userId!!
            }
            // Decides between the "my" title and the title that shows the other person's nickname.
            val isCurrentUser =
                appViewModel.getMyUserInfo(tenantId)?.userId == userId
            startDate = it.getLong("startDate")
            statisticsTimeType = it.getInt("statisticsTimeType")
            position = it.getInt("position")
            optionPosition1 = it.getInt("optionPosition1")
            optionPosition2 = it.getInt("optionPosition2")
            // endDate and the time range are only read and shown for WEEK or MONTH. For any other
            // type, endDate stays 0 and tvTime keeps its layout visibility.
            if (statisticsTimeType == StatisticsTimeType.WEEK.type) {
                endDate = it.getLong("endDate")
                mDatabind.title.text = if (isCurrentUser) {
                    getString(R.string.my_punch_week_detail)
                } else {
                    getString(
                        R.string.x_punch_week_detail,
                        ContactUtil.getNickNameByUserId(tenantId, userId)
                    )
                }
                mDatabind.tvTime.visibility = View.VISIBLE
                // The start shows the year but the end does not, for example 2024/03/04-03/10 in
                // English.
                mDatabind.tvTime.text =
                    "${startDateFormat.format(startDate)}-${endDateFormat.format(endDate)}"
            } else if (statisticsTimeType == StatisticsTimeType.MONTH.type) {
                endDate = it.getLong("endDate")
                mDatabind.title.text = if (isCurrentUser) {
                    getString(R.string.my_punch_month_detail)
                } else {
                    getString(
                        R.string.x_punch_month_detail,
                        ContactUtil.getNickNameByUserId(tenantId, userId)
                    )
                }
                mDatabind.tvTime.visibility = View.VISIBLE
                mDatabind.tvTime.text =
                    "${startDateFormat.format(startDate)}-${endDateFormat.format(endDate)}"
            }
        }

        // ViewPager2 treats -1 as its default offscreen limit.
        mDatabind.viewPager.setOffscreenPageLimit(-1)
        mDatabind.viewPager.adapter =
            object : FragmentStateAdapter(childFragmentManager, lifecycle) {
                override fun getItemCount(): Int = tabs.size

                override fun createFragment(position: Int): Fragment {
                    return when (position) {
                        // The holiday page gets the raw endDate and optionPosition1.
                        0 -> PersonStatisticsHolidayFragment.newInstance(
                            startDate,
                            endDate,
                            statisticsTimeType,
                            userId,
                            optionPosition1,
                            tenantId
                        )

                        // The punch page gets an end date clamped to today and uses
                        // optionPosition2. Any other index falls back to the same page.
                        1 -> PersonStatisticsPunchFragment.newInstance(
                            startDate,
                            adjustEndDate(endDate),
                            statisticsTimeType,
                            userId,
                            optionPosition2,
                            tenantId
                        )

                        else -> PersonStatisticsPunchFragment.newInstance(
                            startDate,
                            adjustEndDate(endDate),
                            statisticsTimeType,
                            userId,
                            optionPosition2,
                            tenantId
                        )
                    }
                }
            }

        // 跳转到对应界面
        mDatabind.viewPager.setCurrentItem(position, false)

        // Attached after the adapter and starting item are set, so each tab takes its title from
        // tabs by index.
        TabLayoutMediator(mDatabind.tabLayout, mDatabind.viewPager) { tab, index ->
            tab.text = tabs[index]
        }.attach()
    }

    /*
     * 修改结束日期
     */
    fun adjustEndDate(endDate: Long): Long {
        // Returns the earliest of endDate, now and today's local midnight, so a range that ends in
        // the future is cut at the start of today. Example: endDate is Sunday 23:59 and now is
        // Wednesday 10:00. The result is Wednesday 00:00.
        val currentTime = System.currentTimeMillis()
        val currentZeroTime = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        // Today's midnight is normally no later than currentTime, so the result is usually
        // min(endDate, midnight).
        return minOf(endDate, currentTime, currentZeroTime)
    }

    /**
     * Inner class, so it can call closePager on this fragment.
     */
    inner class ProxyClick {
        fun finishActivity() {
            closePager()
        }
    }
}
