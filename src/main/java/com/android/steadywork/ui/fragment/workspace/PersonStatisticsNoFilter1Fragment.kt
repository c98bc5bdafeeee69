/*
 * Lists one person's leave records and missed-punch reissue records for a date range, and fetches
 * them again whenever a shared time-range selection changes. The first range comes from the
 * fragment arguments in initData, and later ranges arrive through selectTypeFlow on the
 * activity-scoped PersonalStatisticsViewModel. Both paths request data only when the time type is
 * not DAY. The result LiveData merges both record kinds into mList, sorts them newest first, fills
 * the adapter and reports the count back to the shared view model. Tapping a row opens a day view
 * for that record's start date.
 */
package com.android.steadywork.ui.fragment.workspace

import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.ext.formatServerTimeToOther
import com.android.steadywork.app.ext.getDateWithServerTimeStamp
import com.android.steadywork.data.model.bean.workspace.NewLeaveBean
import com.android.steadywork.data.model.bean.workspace.PersonalStatisticsEvenBean
import com.android.steadywork.data.model.enums.StatisticsTimeType
import com.android.steadywork.databinding.FragmentPersonalStatisticsNoFilterBinding
import com.android.steadywork.ui.adapter.workspace.NewPersonStatisticsHolidayAdapter
import com.android.steadywork.viewmodel.request.RequestWorkSpaceViewModel
import com.android.steadywork.viewmodel.state.PersonalStatisticsViewModel
import com.android.steadywork.viewmodel.state.PunchMainViewModel
import com.android.steadywork.viewmodel.state.PunchStatisticsPersonDetailViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.toJson
import java.text.SimpleDateFormat

class PersonStatisticsNoFilter1Fragment :
    BaseFragment<PunchStatisticsPersonDetailViewModel, FragmentPersonalStatisticsNoFilterBinding>() {

    private val requestWorkSpaceViewModel: RequestWorkSpaceViewModel by viewModels()

    private val punchMainViewModel: PunchMainViewModel by activityViewModels()

    /**
     * Set from the arguments in initData and stays 0 until then. Requests started by
     * selectTypeFlow also use this value.
     */
    private var userId = 0L

    private var optionPosition = 0

    private val personalStatisticsViewModel: PersonalStatisticsViewModel by activityViewModels()

    private val options: List<String> by lazy {
        listOf(
            getString(R.string.all),
            getString(R.string.ask_for_leave),
            getString(R.string.record_type_fix_missed)
        )
    }

    private val adapter: NewPersonStatisticsHolidayAdapter by lazy {
        NewPersonStatisticsHolidayAdapter()
    }

    /**
     * Starts as DAY, so no request is sent until the arguments or the flow supply another type.
     */
    private var statisticsTimeType = StatisticsTimeType.DAY.type

    /**
     * One buffer reused for every result. It is cleared before each refill, so earlier results
     * never pile up.
     */
    private val mList = mutableListOf<NewLeaveBean>()

    companion object {
        // The "dataBean" key must match the key that initData reads, or initData finds no bean and
        // loads nothing.
        fun newInstance(bean: PersonalStatisticsEvenBean): PersonStatisticsNoFilter1Fragment {
            val fragment = PersonStatisticsNoFilter1Fragment()
            val bundle = Bundle()
            bundle.putParcelable("dataBean", bean)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createObserver() {
        super.createObserver()

        Log.e(TAG, "createObserver: NoFilter1开始监听")

        val dateFormat1 = SimpleDateFormat("yyyy-MM-dd")
        // Each emission updates the adapter's time type. A DAY selection only does that; any other
        // type requests the range from startDate to endDate, both formatted as yyyy-MM-dd.
        // Collection is tied to the fragment's lifecycleScope, not to its view.
        personalStatisticsViewModel.selectTypeFlow.onEach {
            Log.e(TAG, "changeSelectTimeRange0: 收到selectTypeFlow")
            optionPosition = it.optionPosition
            val the1StartDate = dateFormat1.format(it.startDate)

            statisticsTimeType = it.statisticsTimeType
            adapter.setStatisticsTimeType(statisticsTimeType)

            if (statisticsTimeType != StatisticsTimeType.DAY.type) {
                val the1EndDate = dateFormat1.format(it.endDate)
                requestWorkSpaceViewModel.getNewPersonStatisticsHolidayMonth(
                    the1StartDate,
                    the1EndDate,
                    userId,
                    punchMainViewModel.tenantId.get()
                )
            }
        }.launchIn(lifecycleScope)

        requestWorkSpaceViewModel.getNewPersonaStatisticsHolidayMonthResult.observe(this) {
            parseState(it, { response ->
                mList.clear()

                // Leave records are tagged type 1. Each reissue is wrapped in a NewLeaveBean
                // tagged type 2, with its date used as start, end and date, an empty holiday name
                // and zero duration.
                response.leaves.forEach {
                    it.type = 1
                    mList.add(it)
                }
                response.reissues.forEach {
                    mList.add(
                        NewLeaveBean(
                            type = 2,
                            startDate = it.date,
                            endDate = it.date,
                            describe = it.describe,
                            holidayTypeName = "",
                            duration = 0f,
                            timeType = 0,
                            date = it.date,
                            count = it.count
                        )
                    )
                }
                // Sorts newest first by the parsed start timestamp. A start date that does not
                // parse counts as 0L and goes last, so timestamps 300, unparseable and 100 end up
                // ordered 300, 100, unparseable.
                if (mList.size > 1) {
                    mList.sortByDescending {
                        it.startDate.getDateWithServerTimeStamp() ?: 0L
                    }
                }
                // The same mutable list is submitted each time, so notifyDataSetChanged forces a
                // full redraw. The count sent afterwards is read from the adapter.
                adapter.submitList(mList)
                adapter.notifyDataSetChanged()
                personalStatisticsViewModel.sendLeaveNum(adapter.items.size)
            }, { exception ->
                // 接收并显示错误提示
                showToast(exception)
            })
        }
    }


    override fun initData() {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")

        arguments?.let {
            // API 33 and later use the type-checked getParcelable overload. Older versions fall
            // back to the deprecated untyped call.
            val dataBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("dataBean", PersonalStatisticsEvenBean::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<PersonalStatisticsEvenBean>("dataBean")
            }
            dataBean?.let {
                Log.e(TAG, "initData: json" + it.toJson())
                userId = it.userId
                // This tenant id is kept for the click navigation only. Requests use
                // punchMainViewModel.tenantId instead.
                mViewModel.myTenantId.set(it.myTenantId)

                optionPosition = it.optionPosition
                val the1StartDate = dateFormat.format(it.startDate)

                statisticsTimeType = it.statisticsTimeType
                adapter.setStatisticsTimeType(statisticsTimeType)

                if (statisticsTimeType != StatisticsTimeType.DAY.type) {
                    val the1EndDate = dateFormat.format(it.endDate)
                    requestWorkSpaceViewModel.getNewPersonStatisticsHolidayMonth(
                        the1StartDate,
                        the1EndDate,
                        userId,
                        punchMainViewModel.tenantId.get()
                    )
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        mDatabind.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter.isStateViewEnable = true
        // Shows this layout when the adapter has no items, for example before the first result or
        // for an empty range.
        adapter.setStateViewLayout(requireContext(), R.layout.layout_empty_no_filter)
        mDatabind.recyclerView.adapter = adapter

        // Opens the day tab for the tapped record, passing its start date reformatted to
        // yyyy-MM-dd. The !! assumes the position still maps to an item.
        adapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()

            bundle.putLong("userId", userId)
            bundle.putInt("tab", StatisticsTimeType.DAY.type)
            bundle.putString(
                "date",
                this.adapter.getItem(position)!!.startDate.formatServerTimeToOther(outPattern = "yyyy-MM-dd")
            )
            bundle.putInt("tenantId", mViewModel.myTenantId.get())
            startFragmentJump(
                R.id.MineStatisticsFragment_to_MineStatisticsFragment,
                MineStatisticsFragment::class.java.canonicalName, bundle
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()

    }
}
