/*
 * Shows a team's leave and clock-in reissue statistics, either for one day or for a date range,
 * narrowed by a selected option. The first query uses the Parcelable argument read in initData,
 * and later queries come from the activity-shared selectTypeFlow. Both paths format the dates and
 * call the day request or the range request on RequestWorkSpaceViewModel. Two forever-observers
 * copy each non-empty result into mList, then filterList narrows it into the adapter, updates the
 * load state, and reports the count through punchApplyViewModel. Taps on a row open either the
 * member's home page or their personal statistics.
 */
package com.android.steadywork.ui.fragment.workspace

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.loadServiceInit
import com.android.steadywork.app.ext.showEmpty
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.data.model.bean.workspace.StatisticsHolidayBean
import com.android.steadywork.data.model.bean.workspace.TeamStatisticsEvenBean
import com.android.steadywork.data.model.enums.StatisticsTimeType
import com.android.steadywork.databinding.FragmentTeamStatisticsNoFilterBinding
import com.android.steadywork.ui.adapter.workspace.TeamStatisticsHolidayAdapter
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

class TeamStatisticsNoFilter1Fragment :
    BaseFragment<PunchStatisticsPersonDetailViewModel, FragmentTeamStatisticsNoFilterBinding>() {

    /**
     * Epoch milliseconds passed to SimpleDateFormat.format as a Number; it is also formatted again
     * for the row-click bundle.
     */
    private var startDate = 0L
    /**
     * Index into options; the observers read options[optionPosition], so any value outside 0..2
     * throws IndexOutOfBoundsException.
     */
    private var optionPosition = 0

    /**
     * Only StatisticsTimeType.DAY.type selects the single-day request; any other value selects the
     * date-range request and needs an end date.
     */
    private var statisticsTimeType = StatisticsTimeType.DAY.type

    private lateinit var loadsir: LoadService<Any>

    private val requestWorkSpaceViewModel: RequestWorkSpaceViewModel by viewModels()
    private val punchMainViewModel: PunchMainViewModel by activityViewModels()
    /**
     * Activity-scoped, so the selection flow and the leave count are shared with other fragments
     * of the same activity.
     */
    val punchApplyViewModel: PunchApplyViewModel by activityViewModels()

    /**
     * Kept as fields so that onDestroy can remove the same instances that were registered with
     * observeForever.
     */
    private var getTeamStatisticsHolidayObserver: Observer<ResultState<List<StatisticsHolidayBean>>>? = null
    private var getTeamStatisticsHolidayMonthObserver: Observer<ResultState<List<StatisticsHolidayBean>>>? =
        null

    //筛选选项
    private val options by lazy {
        // Order matters: filterList matches the selected string against options[0], [1] and [2] in
        // turn, and optionPosition indexes this list.
        listOf(
            getString(R.string.all),
            getString(R.string.ask_for_leave),
            getString(R.string.record_type_fix_missed)
        )
    }
    private val adapter by lazy { TeamStatisticsHolidayAdapter() }
    /**
     * Holds the full unfiltered result; the adapter only ever receives a filtered copy built by
     * filterList.
     */
    private val mList = ArrayList<StatisticsHolidayBean>()

    companion object {
        // The bean is stored under "dataBean", which is the key initData reads back.
        fun newInstance(bean: TeamStatisticsEvenBean): TeamStatisticsNoFilter1Fragment {
            val fragment = TeamStatisticsNoFilter1Fragment()
            val bundle = Bundle()
            bundle.putParcelable("dataBean", bean)
            fragment.arguments = bundle
            return fragment
        }
    }

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        super.createObserver()
        //日报
        getTeamStatisticsHolidayObserver = Observer { resultState ->
            parseState(resultState, { d ->
                if (d.isNotEmpty()) {
                    // A non-empty result replaces mList and reapplies the current option; an empty
                    // one only clears the adapter, so its empty view from initView shows.
                    loadsir.showSuccess()
                    mList.clear()
                    mList.addAll(d)
                    filterList(options[optionPosition])
                } else {
                    adapter.setList(null)
                }
                // Runs in both branches with the filtered size: 5 rows under the leave option, 2
                // of them with leaves, sends 2; an empty result sends 0.
                punchApplyViewModel.sendLeaveNum(adapter.data.size)
            }, {
                showToast(it)
            })
        }
        // observeForever delivers regardless of the view lifecycle, so each observer has to be
        // removed by hand; onDestroy removes both observers.
        getTeamStatisticsHolidayObserver?.let {
            requestWorkSpaceViewModel.getTeamStatisticsHolidayDayResult.observeForever(
                it
            )
        }
        //时间段报表
        getTeamStatisticsHolidayMonthObserver = Observer { resultState ->
            parseState(resultState, { d ->
                if (d.isNotEmpty()) {
                    // Same handling as the day observer, applied to the date-range result.
                    loadsir.showSuccess()
                    mList.clear()
                    mList.addAll(d)
                    filterList(options[optionPosition])
                } else {
                    adapter.setList(null)
                }
                punchApplyViewModel.sendLeaveNum(adapter.data.size)
            }, {
                showToast(it)
            })
        }
        getTeamStatisticsHolidayMonthObserver?.let {
            requestWorkSpaceViewModel.getTeamStatisticsHolidayRangeResult.observeForever(
                it
            )
        }

        //获取选中的筛选条件
        punchApplyViewModel.selectTypeFlow.onEach {
            //请假 补卡统计
            val format = SimpleDateFormat(getString(R.string.yyyy_mm_dd))
            // Each emission overwrites the selection fields, so later filtering and row clicks use
            // the newest values. This pattern comes from a string resource, whereas initData uses
            // a literal. The flow is collected in the fragment's lifecycleScope.
            optionPosition = it.optionPosition
            startDate = it.startDate
            val date = format.format(startDate)
            statisticsTimeType = it.statisticsTimeType
            //设置报表类型
            adapter.setStatisticsTimeType(statisticsTimeType)
            // The end date is formatted only for a range; both requests take the tenant id from
            // punchMainViewModel and an empty last argument.
            if (statisticsTimeType != StatisticsTimeType.DAY.type) {
                val date2 = format.format(it.endDate)
                //按时间段获取团队请假、补卡统计
                requestWorkSpaceViewModel.getTeamStatisticsHolidayByDateRange(
                    date,
                    date2,
                    punchMainViewModel.tenantId.get(),
                    ""
                )
            } else {
                //按天获取团队请假、补卡统计
                requestWorkSpaceViewModel.getTeamStatisticsHoliday(
                    date, punchMainViewModel.tenantId.get(), ""
                )
            }
        }.launchIn(lifecycleScope)
    }

    @SuppressLint("SimpleDateFormat")
    override fun initData() {
        super.initData()
        //日期格式
        val format = SimpleDateFormat("yyyy-MM-dd")
        //获取传递的参数
        arguments?.let { argu ->
            val dataBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From TIRAMISU on, the typed getParcelable is used, and the untyped one before
                // that; without arguments or a bean, no request is made.
                argu.getParcelable("dataBean", TeamStatisticsEvenBean::class.java)
            } else {
                argu.getParcelable<TeamStatisticsEvenBean>("dataBean")
            }
            dataBean?.let {
                optionPosition = it.optionPosition
                startDate = it.startDate
                // Only the click handlers read myTenantId; the statistics requests use
                // punchMainViewModel.tenantId instead.
                mViewModel.myTenantId.set(it.myTenantId)
                val date = format.format(startDate)
                statisticsTimeType = it.statisticsTimeType
                //设置报表类型
                adapter.setStatisticsTimeType(statisticsTimeType)
                if (statisticsTimeType != StatisticsTimeType.DAY.type) {
                    val date2 = format.format(it.endDate)
                    //按时间段获取团队请假、补卡统计
                    requestWorkSpaceViewModel.getTeamStatisticsHolidayByDateRange(
                        date,
                        date2,
                        punchMainViewModel.tenantId.get(),
                        ""
                    )
                } else {
                    //按天获取团队请假、补卡统计
                    requestWorkSpaceViewModel.getTeamStatisticsHoliday(
                        date, punchMainViewModel.tenantId.get(), ""
                    )
                }
            }
        }
    }

    /**
     * filterList and both observers use the lateinit loadsir, so a result delivered before this
     * method assigns it would throw.
     */
    override fun initView(savedInstanceState: Bundle?) {
        //设置界面 加载中 处理
        loadsir = mDatabind.recyclerView.loadServiceInit {

        }
        //设置列表
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(context)
        mDatabind.recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.layout_empty)

        //监听头像点击
        adapter.addChildClickViewIds(R.id.iv_avatar)
        // Looks up the contact by myTenantId and the row's userId; if the lookup returns null, a
        // null imUserId is put into the bundle.
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_avatar -> {
                    val bundle = Bundle()
                    val joinedTenantEntity = appViewModel.getContactUserInfo(
                        mViewModel.myTenantId.get(),
                        adapter.data[position].userId
                    )
                    bundle.putString("imUserId", joinedTenantEntity?.imUserId)
                    bundle.putInt("myTenantId", mViewModel.myTenantId.get())
                    startFragmentJump(
                        R.id.PunchMainFragment_to_OthersHomePageFragment,
                        OthersHomePageFragment::class.java.canonicalName,
                        bundle
                    )
                }
            }
        }

        // Passes the row's user, the current report type as "tab" and only the start date,
        // formatted as yyyy-MM-dd.
        adapter.setOnItemClickListener { _, _, position ->
            val data = adapter.getItem(position)
            val bundle = Bundle()
            bundle.putLong("userId", data.userId)
            bundle.putString("userName", data.userName)
            bundle.putInt("tab", statisticsTimeType)
            bundle.putString(
                "date",
                SimpleDateFormat("yyyy-MM-dd").format(startDate)
            )
            bundle.putBoolean("isFromTeam", true)
            bundle.putInt("tenantId", mViewModel.myTenantId.get())
            startFragmentJump(
                R.id.PunchMainFragment_to_MineStatisticsFragment,
                MineStatisticsFragment::class.java.canonicalName,
                bundle
            )
        }
    }

    /**
     * 根据选项不同，过滤数据源
     */
    @SuppressLint("SetTextI18n")
    private fun filterList(type: String) {
        // Rebuilds the filtered list from mList on every call. "All" keeps every row, the leave
        // option keeps rows with non-empty leaves, and the reissue option keeps rows with
        // non-empty clockInReissues.
        val tempList = ArrayList<StatisticsHolidayBean>()
        mList.forEach {
            when (type) {
                options[0] -> {
                    //全部
                    tempList.add(it)
                }
                options[1] -> {
                    //请假
                    if (it.leaves.isNotEmpty()) {
                        tempList.add(it)
                    }
                }
                options[2] -> {
                    //补卡
                    if (it.clockInReissues.isNotEmpty()) {
                        tempList.add(it)
                    }
                }
            }
        }

        adapter.setList(tempList)
        // If no option string matches, or no rows pass, tempList is empty and the empty load state
        // is shown.
        if (tempList.size == 0) {
            loadsir.showEmpty()
        } else {
            loadsir.showSuccess()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The null checks cover the case where createObserver never assigned the observers;
        // removing them stops the ViewModel's LiveData from keeping references to this fragment.
        getTeamStatisticsHolidayObserver?.let {
            requestWorkSpaceViewModel.getTeamStatisticsHolidayDayResult.removeObserver(
                it
            )
        }
        getTeamStatisticsHolidayMonthObserver?.let {
            requestWorkSpaceViewModel.getTeamStatisticsHolidayRangeResult.removeObserver(
                it
            )
        }
    }
}
