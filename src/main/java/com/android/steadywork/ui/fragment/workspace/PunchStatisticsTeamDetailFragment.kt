/*
 * Shows a team's attendance statistics for one day, week or month as two swipeable tabs, each
 * backed by a child fragment built from the same fragment arguments. initView reads the period,
 * option positions and tenant from the arguments, writes the title and date range into the header,
 * and links a ViewPager2 to a TabLayout. Each change to the view model's search key is lowercased
 * and forwarded to whichever child pages exist, while cancelling clears both pages' searches, the
 * key and the soft keyboard. The pager adapter keeps its own record of created pages so the host
 * can reach them later.
 */
package com.android.steadywork.ui.fragment.workspace

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.databinding.Observable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.util.StatusBarUtil
import com.android.steadywork.data.model.enums.StatisticsTimeType
import com.android.steadywork.databinding.FragmentPunchStatisticsTeamDetailBinding
import com.android.steadywork.viewmodel.state.PunchStatisticsPersonDetailViewModel
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.material.tabs.TabLayoutMediator
import app.util.LocaleUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@SuppressLint("SimpleDateFormat")
class PunchStatisticsTeamDetailFragment :
    BaseFragment<PunchStatisticsPersonDetailViewModel, FragmentPunchStatisticsTeamDetailBinding>() {

    /**
     * Full-date format for the start of a range and short month-day format for its end; both come
     * from string resources first and are replaced by slash patterns when the app locale is
     * English.
     */
    private lateinit var startDateFormat: SimpleDateFormat
    private lateinit var endDateFormat: SimpleDateFormat
    /**
     * Epoch milliseconds from the arguments; endDate is read only for WEEK and MONTH, so for DAY
     * it stays 0 yet is still passed to both child pages.
     */
    private var startDate: Long = 0L
    private var endDate: Long = 0L
    private lateinit var adapter: MyPagerAdapter
    private var position = 0
    /**
     * Overwritten by the argument in initView; a missing key gives 0 from getInt, which matches
     * none of the three branches and leaves the header unchanged.
     */
    private var statisticsTimeType = StatisticsTimeType.DAY.type
    /**
     * Handed unchanged to the first and second page respectively when the adapter creates them.
     */
    private var optionPosition1 = 0
    private var optionPosition2 = 0
    private var tenantId = 0
    /**
     * Lazy because string lookups need an attached context; the order matches page indices 0 and 1
     * used by the adapter and the tab mediator.
     */
    private val tabs: Array<String> by lazy {
        arrayOf(getString(R.string.fake_attendance), requireContext().getString(R.string.attendance))
    }


    override fun initView(savedInstanceState: Bundle?) {
        startDateFormat = SimpleDateFormat(getString(R.string.yyyy_mm_dd))
        endDateFormat = SimpleDateFormat(getString(R.string.mm_dd))
        mDatabind.click = ProxyClick()
        mDatabind.viewModel = mViewModel
        mDatabind.statusBar.layoutParams.height = StatusBarUtil.getStatusBarHeight(mActivity)
        if (LocaleUtils.getAppLocale(context) == Locale.ENGLISH) {
            startDateFormat = SimpleDateFormat("yyyy/MM/dd")
            endDateFormat = SimpleDateFormat("MM/dd")
        }
        // Registered here so that every later change to searchKey, including the resets in
        // clearInput and cancelSearch, reaches the callback below.
        mViewModel.searchKey.addOnPropertyChangedCallback(onSearchKeyPropertyChangedCallback)

        arguments?.apply {
            startDate = getLong("startDate")
            statisticsTimeType = getInt("statisticsTimeType")
            optionPosition1 = getInt("optionPosition1")
            optionPosition2 = getInt("optionPosition2")
            position = getInt("position")
            tenantId = getInt("tenantId")

            if (statisticsTimeType == StatisticsTimeType.DAY.type) {
                mDatabind.title.text = getString(R.string.team_day_details)
                mDatabind.tvTime.visibility = View.VISIBLE
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = startDate
                val today = Calendar.getInstance()
                // Same day of year and same year means the start date is today, for example day 45
                // of the current year on day 45; any other date is shown in month-day form.
                if (calendar[Calendar.DAY_OF_YEAR] - today[Calendar.DAY_OF_YEAR] == 0 &&
                    calendar[Calendar.YEAR] == today[Calendar.YEAR]
                ) {
                    mDatabind.tvTime.text = getString(R.string.today_1)
                } else {
                    mDatabind.tvTime.text = endDateFormat.format(startDate)
                }
            } else if (statisticsTimeType == StatisticsTimeType.WEEK.type) {
                endDate = getLong("endDate")
                mDatabind.title.text = getString(R.string.team_week_details)
                mDatabind.tvTime.visibility = View.VISIBLE
                // The year is written only for the start, so an English range reads
                // yyyy/MM/dd-MM/dd.
                mDatabind.tvTime.text =
                    StringBuilder().append(startDateFormat.format(startDate)).append('-')
                        .append(endDateFormat.format(endDate)).toString()
            } else if (statisticsTimeType == StatisticsTimeType.MONTH.type) {
                endDate = getLong("endDate")
                mDatabind.title.text = getString(R.string.team_month_details)
                mDatabind.tvTime.visibility = View.VISIBLE
                mDatabind.tvTime.text =
                    StringBuilder().append(startDateFormat.format(startDate)).append('-')
                        .append(endDateFormat.format(endDate)).toString()
            }
        }

        mDatabind.rightIcon.setOnClickListener {
            mViewModel.isSearching.set(true)
            KeyboardUtils.showSoftInput(mDatabind.editText)
        }

        // A value of -1 is ViewPager2's default limit, which leaves off-screen page keeping to the
        // RecyclerView cache.
        mDatabind.viewPager.offscreenPageLimit = -1
        adapter = MyPagerAdapter(childFragmentManager, lifecycle)
        mDatabind.viewPager.adapter = adapter
        TabLayoutMediator(
            mDatabind.tabLayout, mDatabind.viewPager
        ) { tab, position ->
            tab.text = tabs[position]
        }.attach()
        // Opens the tab named by the position argument; false skips the scroll animation.
        mDatabind.viewPager.setCurrentItem(position, false)
    }

    inner class ProxyClick {
        fun finishActivity() {
            closePager()
        }

        fun clickCancelSearch() {
            cancelSearch()
        }

        fun clearInput() {
            mViewModel.searchKey.set("")
        }
    }

    private fun cancelSearch() {
        // Pages not yet created or restored come back null and are skipped, so the search state is
        // cleared only on pages that exist.
        val fragment = adapter.getFragment(0) as? TeamStatisticsHolidayFragment
        val fragment2 = adapter.getFragment(1) as? TeamStatisticsPunchFragment
        if (fragment != null) {
            fragment.cancelSearch()
        }
        if (fragment2 != null) {
            fragment2.cancelSearch()
        }
        mViewModel.isSearching.set(false)
        mViewModel.searchKey.set("")
        KeyboardUtils.hideSoftInput(mDatabind.editText)
    }

    private val onSearchKeyPropertyChangedCallback: Observable.OnPropertyChangedCallback =
        object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // Only a non-empty key is forwarded, so clearing the field does not send a new
                // request to the pages.
                if (mViewModel.searchKey.get().isNotEmpty()) {
                    search(mViewModel.searchKey.get().lowercase())
                } else {
                    mViewModel.isSearching.get()
                }
            }
        }


    /**
     * Sends the same key to both pages; a page that does not exist yet receives nothing.
     */
    fun search(key: String) {
        val fragment = adapter.getFragment(0) as? TeamStatisticsHolidayFragment
        val fragment2 = adapter.getFragment(1) as? TeamStatisticsPunchFragment
        if (fragment != null) {
            fragment.requestWithKey(key)
        }
        if (fragment2 != null) {
            fragment2.requestWithKey(key)
        }
    }

    inner class MyPagerAdapter(private val fm: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(
            fm, lifecycle
        ) {
        /**
         * Keyed by page position and filled only in createFragment.
         */
        private val fragmentList = SparseArray<Fragment>()

        override fun createFragment(position: Int): Fragment {
            var fragment: Fragment
            // Positions above 1 fall back to an empty Fragment, although getItemCount never asks
            // for them.
            when (position) {
                0 -> {
                    fragment = TeamStatisticsHolidayFragment.newInstance(
                        startDate,
                        endDate,
                        statisticsTimeType, optionPosition1, tenantId
                    )
                }

                1 -> {
                    fragment = TeamStatisticsPunchFragment.newInstance(
                        startDate,
                        endDate,
                        statisticsTimeType, optionPosition2, tenantId
                    )
                }

                else -> fragment = Fragment()
            }
            // Remembers each page's fragment so search and cancelSearch can reach it; getFragment
            // returns null for a page whose fragment has not been created or restored yet.
            fragmentList.put(position, fragment)
            return fragment
        }

        // A page restored after a configuration change or process death is not created again; the
        // adapter keeps it in its fragment manager under the tag "f" plus its item id.
        fun getFragment(position: Int): Fragment? {
            return fragmentList[position] ?: fm.findFragmentByTag("f$position")
        }

        override fun getItemCount(): Int {
            // Two pages, matching the two entries of tabs.
            return 2
        }
    }
}
