/*
 * Shows the team's clock-in details for one day, week or month, listing only members with at least
 * one late, early, missing or absent count. The initial period comes from the
 * TeamStatisticsEvenBean argument in initData, and later periods come from selectTypeFlow on the
 * activity-scoped PunchApplyViewModel. Both paths call the day, week or month request on
 * RequestWorkSpaceViewModel. Three observers registered with observeForever copy each result into
 * mList, filter it into the adapter, and report the shown count back through sendAbnormalNum.
 * onDestroy removes those observers again.
 */
package com.android.steadywork.ui.fragment.workspace

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.loadServiceInit
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.data.model.bean.workspace.ClockInDetailsBean
import com.android.steadywork.data.model.bean.workspace.TeamStatisticsEvenBean
import com.android.steadywork.data.model.enums.StatisticsTimeType
import com.android.steadywork.databinding.FragmentTeamStatisticsNoFilterBinding
import com.android.steadywork.ui.adapter.workspace.TeamStatisticsPunchAdapter
import com.android.steadywork.ui.fragment.contact.OthersHomePageFragment
import com.android.steadywork.viewmodel.request.RequestWorkSpaceViewModel
import com.android.steadywork.viewmodel.state.PunchApplyViewModel
import com.android.steadywork.viewmodel.state.PunchMainViewModel
import com.android.steadywork.viewmodel.state.PunchStatisticsPersonDetailViewModel
import com.kingja.loadsir.core.LoadService
import java.text.SimpleDateFormat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

class TeamStatisticsNoFilter2Fragment : BaseFragment<PunchStatisticsPersonDetailViewModel,
        FragmentTeamStatisticsNoFilterBinding>() {
    /**
     * Fragment-scoped, while the two view models below are activity-scoped and shared with other
     * fragments of the same activity; every request reads its tenant id from
     * punchMainViewModel.tenantId, which must be non-null.
     */
    private val requestWorkSpaceViewModel by viewModels<RequestWorkSpaceViewModel>()
    val punchApplyViewModel: PunchApplyViewModel by activityViewModels()
    private val punchMainViewModel: PunchMainViewModel by activityViewModels()

    /**
     * Assigned in initView; the result observers call showSuccess on it, so it must be set before
     * any non-empty result arrives.
     */
    private lateinit var loadsir: LoadService<Any>
    private val adapter: TeamStatisticsPunchAdapter by lazy { TeamStatisticsPunchAdapter() }
    /**
     * Index into options and also copied to the adapter; it must stay within the seven entries
     * options holds.
     */
    private var optionPosition: Int = 0
    /**
     * Epoch milliseconds; SimpleDateFormat.format accepts a Long as a millisecond Number and
     * yields the yyyy-MM-dd string sent with requests.
     */
    private var startDate: Long = 0
    private var options: List<String> = listOf()
    /**
     * Holds a StatisticsTimeType type value; it picks the request endpoint and is passed to the
     * adapter and, as "tab", to MineStatisticsFragment.
     */
    private var statisticsTimeType = StatisticsTimeType.DAY.type

    /**
     * Latest unfiltered response, replaced whole by each successful non-empty result; filterList
     * reads from it.
     */
    private val mList = mutableListOf<ClockInDetailsBean>()

    companion object {
        // Stores the bean under "dataBean", the key initData reads back.
        fun newInstance(bean: TeamStatisticsEvenBean): TeamStatisticsNoFilter2Fragment {
            val args = Bundle()
            args.putParcelable("dataBean", bean)
            val fragment = TeamStatisticsNoFilter2Fragment()
            fragment.arguments = args
            return fragment
        }
    }

    @SuppressLint("SimpleDateFormat")
    override fun initData() {
        super.initData()
        // The first request formats dates with the same yyyy-MM-dd pattern as requests from
        // selectTypeFlow.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        // With no arguments or no bean, nothing is requested here, and the list stays empty until
        // selectTypeFlow emits.
        arguments?.let {
            // API 33 added the type-safe getParcelable overload
            val dataBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("dataBean", TeamStatisticsEvenBean::class.java)
            } else {
                it.getParcelable<TeamStatisticsEvenBean>("dataBean")
            }
            if (dataBean!=null) {
                optionPosition = dataBean.optionPosition
                startDate = dataBean.startDate
                // Only this path sets myTenantId; later selectTypeFlow emissions keep it, and both
                // click handlers need it non-null.
                mViewModel.myTenantId.set(dataBean.myTenantId)
                val format = dateFormat.format(startDate)
                statisticsTimeType = dataBean.statisticsTimeType
                adapter.setStatisticsTimeType(statisticsTimeType)
                // Week and month periods also need the end date, while a day period sends only the
                // start; any type that is neither DAY nor WEEK uses the month request.
                if (statisticsTimeType != StatisticsTimeType.DAY.type) {
                    val endDate = dataBean.endDate
                    val formatEnd = dateFormat.format(endDate)
                    if (statisticsTimeType == StatisticsTimeType.WEEK.type) {
                        requestWorkSpaceViewModel.getTeamClockInDetailsWeek(format,formatEnd,
                            punchMainViewModel.tenantId.get()!!,"")
                    } else {
                        requestWorkSpaceViewModel.getTeamClockInDetailsMonth(format,formatEnd,
                            punchMainViewModel.tenantId.get()!!,"")
                    }
                } else {
                    // The day view gets seven options, including in-processing, the same list that
                    // initView assigns.
                    options = listOf(
                        getString(R.string.all),
                        getString(R.string.punch_state_normal),
                        getString(R.string.punch_status_lately),
                        getString(R.string.punch_status_early),
                        getString(R.string.punch_status_not_punched_in),
                        getString(R.string.punch_status_absenteeism),
                        getString(R.string.punch_status_in_processing)
                    )
                    requestWorkSpaceViewModel.getTeamClockInDetailsDay(format,
                        punchMainViewModel.tenantId.get()!!,"")
                }
            }
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        // Wraps the list in a load-state view; the observers switch it to success on non-empty
        // data.
        loadsir = mDatabind.recyclerView.loadServiceInit { }
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(context)
        mDatabind.recyclerView.adapter = adapter
        // Shown when setList(null) clears the adapter after an empty response.
        adapter.setEmptyView(R.layout.layout_empty)
        // The avatar must be registered as a child view id, or taps on it would fall through to
        // the row click below.
        adapter.addChildClickViewIds(R.id.iv_avatar)
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_avatar -> {
                    Log.e(
                        TAG,
                        "initView: iv_avatar"+mViewModel.myTenantId.get()+"<"+
                                (adapter.data[position]).userId
                    )
                    val bundle = Bundle()
                    // The contact is looked up by myTenantId and the row's userId; a failed lookup
                    // leaves imUserId null in the bundle.
                    val contactUserInfo = appViewModel.getContactUserInfo(mViewModel.myTenantId.get(),(adapter.data[position]).userId)
                    Log.e(
                        TAG,
                        "initView: ${contactUserInfo?.nickName}"
                    )
                    bundle.putString("imUserId",contactUserInfo?.imUserId)
                    bundle.putInt("myTenantId", mViewModel.myTenantId.get()!!)
                    startFragmentJump(
                        com.android.steadywork.R.id.PunchMainFragment_to_OthersHomePageFragment,
                        OthersHomePageFragment::class.java.canonicalName,
                        bundle
                    )
                }
            }
        }
        // A row tap opens that member's own statistics for the current period type and start date,
        // marked as opened from the team view.
        adapter.setOnItemClickListener { _, _, position ->
            val data = adapter.getItem(position)
            val bundle=Bundle()
            bundle.apply {
                putLong("userId",data.userId)
                putString("userName",data.userName)
                putInt("tab",statisticsTimeType)
                putString("date",SimpleDateFormat("yyyy-MM-dd").format(startDate))
                putBoolean("isFromTeam",true)
                putInt("tenantId",mViewModel.myTenantId.get()!!)
            }
            startFragmentJump(R.id.PunchMainFragment_to_MineStatisticsFragment,
                MineStatisticsFragment::class.java.canonicalName,bundle)
        }

        // The order of these seven labels matters, because optionPosition selects one of them by
        // index when results are filtered.
        options = listOf(
            getString(R.string.all),
            getString(R.string.punch_state_normal),
            getString(R.string.punch_status_lately),
            getString(R.string.punch_status_early),
            getString(R.string.punch_status_not_punched_in),
            getString(R.string.punch_status_absenteeism),
            getString(R.string.punch_status_in_processing)
        )
    }

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        super.createObserver()
        // observeForever keeps these registered regardless of lifecycle state until onDestroy
        // removes them.
        requestWorkSpaceViewModel.getTeamClockInDetailsDayResult.observeForever(
            getTeamClockInDetailsDayObserver
        )
        requestWorkSpaceViewModel.getTeamClockInDetailsWeekResult.observeForever(
            getTeamClockInDetailsWeekObserver
        )
        requestWorkSpaceViewModel.getTeamClockInDetailsMonthResult.observeForever(
            getTeamClockInDetailsMonthObserver
        )
        // Collected in the fragment's lifecycleScope, so collection stops when the fragment is
        // destroyed; each emission overwrites the period fields and re-issues the matching
        // request, just as initData does.
        punchApplyViewModel.selectTypeFlow.onEach { it ->
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            optionPosition=it.optionPosition
            startDate=it.startDate
            val format = dateFormat.format(startDate)
            statisticsTimeType = it.statisticsTimeType
            adapter.setStatisticsTimeType(statisticsTimeType)
            if (statisticsTimeType != StatisticsTimeType.DAY.type) {
                val endDate = it.endDate
                val formatEnd = dateFormat.format(endDate)
                if (statisticsTimeType == StatisticsTimeType.WEEK.type) {
                    requestWorkSpaceViewModel.getTeamClockInDetailsWeek(format,formatEnd,
                        punchMainViewModel.tenantId.get()!!,"")
                } else {
                    requestWorkSpaceViewModel.getTeamClockInDetailsMonth(format,formatEnd,
                        punchMainViewModel.tenantId.get()!!,"")
                }
            } else {
                Log.e(TAG, "initData:日期2$format")
                requestWorkSpaceViewModel.getTeamClockInDetailsDay(format,
                    punchMainViewModel.tenantId.get()!!,"")
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * The day, week and month observers behave the same way. On success with data they refresh
     * mList and filter it, on an empty list they clear the adapter, and on failure they show the
     * error as a toast.
     */
    private val getTeamClockInDetailsDayObserver = Observer<ResultState<List<ClockInDetailsBean>>> { resultState ->
        parseState(resultState, { response ->
            if (response.isNotEmpty()) {
                loadsir.showSuccess()
                mList.clear()
                mList.addAll(response)
                // options[optionPosition] needs options already filled, which initView and the day
                // branch of initData do.
                filterList(options[optionPosition])
            } else {
                adapter.setList(null)
            }
            // Reports the filtered row count rather than the size of the response; for example,
            // five members of whom three have a nonzero count report 3.
            punchApplyViewModel.sendAbnormalNum(adapter.data.size)
        }, {
            showToast(it)
        })
    }
    private val getTeamClockInDetailsWeekObserver = Observer<ResultState<List<ClockInDetailsBean>>> { resultState ->
        parseState(resultState, { response ->
            if (response.isNotEmpty()) {
                loadsir.showSuccess()
                mList.clear()
                mList.addAll(response)
                filterList(options[optionPosition])
            } else {
                adapter.setList(null)
            }
            punchApplyViewModel.sendAbnormalNum(adapter.data.size)
        }, {
            showToast(it)
        })
    }
    private val getTeamClockInDetailsMonthObserver = Observer<ResultState<List<ClockInDetailsBean>>> { resultState ->
        parseState(resultState, { response ->
            if (response.isNotEmpty()) {
                loadsir.showSuccess()
                mList.clear()
                mList.addAll(response)
                filterList(options[optionPosition])
            } else {
                adapter.setList(null)
            }
            punchApplyViewModel.sendAbnormalNum(adapter.data.size)
        }, {
            showToast(it)
        })
    }

    /**
     * Builds a new list from mList, so repeated calls never compound earlier filtering.
     */
    private fun filterList(data: String) {
        val list = mutableListOf<ClockInDetailsBean>()
        mList.forEach {
            // A member is kept if any of the four counts is positive: latelyNum 0, earlyNum 2,
            // lackNum 0, absenteeismNum 0 is kept, while all four at zero is dropped.
            if (it.latelyNum>0||it.earlyNum>0||it.lackNum>0||it.absenteeismNum>0) {
                list.add(it)
            }
        }
        // Set before setList, so the rows bound by setList see the current position.
        adapter.optionPosition = optionPosition
        adapter.setList(list)
    }

    /**
     * Each stored Observer instance is the same object passed to observeForever, so removeObserver
     * detaches exactly those; without this, the observers would stay registered after the fragment
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        getTeamClockInDetailsDayObserver.let {
            requestWorkSpaceViewModel.getTeamClockInDetailsDayResult.removeObserver(it)
        }
        getTeamClockInDetailsWeekObserver.let {
            requestWorkSpaceViewModel.getTeamClockInDetailsWeekResult.removeObserver(it)
        }
        getTeamClockInDetailsMonthObserver.let {
            requestWorkSpaceViewModel.getTeamClockInDetailsMonthResult.removeObserver(it)
        }
    }

}
