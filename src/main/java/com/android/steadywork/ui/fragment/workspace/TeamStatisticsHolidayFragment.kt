/*
 * Shows a team's leave and missed-punch-reissue records for one day or a date range, filtered by
 * record type and optionally by department or punch rule. initData uses the arguments to choose
 * between a single-day request and a range request. Two observers, attached with observeForever in
 * createObserver, receive the results, and onDestroy detaches them. The unfiltered response is
 * kept in mList and the department or rule subset in currentFilterList; filterList then applies
 * the type option, sorts the rows, fills the adapter and rewrites the status text.
 * currentFilterType (0 none, 1 departments, 2 rules) decides which range each refresh and search
 * restores.
 */
package com.android.steadywork.ui.fragment.workspace

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.contact.SelectedContactsAndOrgBean
import com.android.steadywork.data.model.bean.workspace.StatisticsHolidayBean
import com.android.steadywork.data.model.bean.workspace.sortedByHolidayEventTimeDesc
import com.android.steadywork.data.model.enums.StatisticsTimeType
import com.android.steadywork.app.ext.showCommonOptionPicker
import com.android.steadywork.app.ext.teamPunchStatisticsFilter
import com.android.steadywork.databinding.FragmentTeamStatisticsHolidayBinding
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.adapter.workspace.TeamStatisticsHoliday2Adapter
import com.android.steadywork.ui.fragment.calendar.SelectOrgFragment
import com.android.steadywork.ui.fragment.contact.OthersHomePageFragment
import com.android.steadywork.viewmodel.request.RequestWorkSpaceViewModel
import com.android.steadywork.viewmodel.state.PunchStatisticsPersonDetailViewModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters
import me.hgj.jetpackmvvm.state.ResultState
import java.text.SimpleDateFormat

class TeamStatisticsHolidayFragment :
    BaseFragment<BaseViewModel, FragmentTeamStatisticsHolidayBinding>() {

    /**
     * Index into options for the type filter; it comes from the arguments and is updated by the
     * picker in clickFilter.
     */
    private var optionPosition = 0
    /**
     * Epoch milliseconds from the arguments, formatted with simpleDateFormat before requests and
     * navigation.
     */
    private var startDate = 0L
    /**
     * Read from the arguments only for non-day statistics types; for the day type it stays 0, and
     * filterPunchRule still passes that 0 on.
     */
    private var endDate = 0L
    private var tenantId = 0

    /**
     * Kept in a field so onDestroy can remove the observer that createObserver attaches with
     * observeForever.
     */
    private var getTeamStatisticsHolidayObserver: Observer<ResultState<MutableList<StatisticsHolidayBean>>>? =
        null
    private val requestWorkSpaceViewModel: RequestWorkSpaceViewModel by viewModels()

    /**
     * filterList compares option labels by text, so this order defines the filter types 0 all, 1
     * leave and 2 reissue; lazy because getString needs an attached context.
     */
    private val options by lazy {
        listOf(
            getString(R.string.all),
            getString(R.string.ask_for_leave),
            getString(R.string.record_type_fix_missed)
        )
    }

    private val adapter by lazy { TeamStatisticsHoliday2Adapter() }

    // 存储原始数据
    private val mList = mutableListOf<StatisticsHolidayBean>()

    /**
     * The department- or rule-filtered subset of mList that the type picker works on; it is reset
     * to a copy of mList whenever the range is cleared or fresh data arrives.
     */
    private var currentFilterList = mutableListOf<StatisticsHolidayBean>()

    /**
     * Compared with StatisticsTimeType.DAY to choose between the single-day and date-range
     * requests, and passed to the personal page as its tab.
     */
    private var statisticsTimeType = StatisticsTimeType.DAY.type

    companion object {
        /**
         * Packs the arguments that initData reads back under the same keys; initData reads endDate
         * only when statisticsTimeType is not the day type.
         */
        fun newInstance(
            startDate: Long,
            endDate: Long,
            statisticsTimeType: Int,
            optionPosition: Int,
            tenantId: Int,
        ): TeamStatisticsHolidayFragment {
            return TeamStatisticsHolidayFragment().apply {
                arguments = Bundle().apply {
                    putInt("statisticsTimeType", statisticsTimeType)
                    putLong("startDate", startDate)
                    putLong("endDate", endDate)
                    putInt("optionPosition", optionPosition)
                    putInt("tenantId", tenantId)
                }
            }
        }
    }

    /**
     * Maps the option label to a filter type, keeps the matching rows, and passes both the type
     * and the rows sorted by sortedByHolidayEventTimeDesc to the adapter. For five rows where two
     * have leaves, options[1] shows those two and a status count of 2. A label that matches no
     * option gives an empty list with type 0.
     */
    @SuppressLint("SetTextI18n")
    private fun filterList(list: List<StatisticsHolidayBean>, option: String) {
        val filterType: Int
        val result = when (option) {
            options[0] -> {
                // 全部
                filterType = 0
                list.toMutableList()
            }

            options[1] -> {
                // 请假（有leave记录）
                filterType = 1
                list.filter { it.leaves.isNotEmpty() }.toMutableList()
            }

            options[2] -> {
                // 补打卡（有补卡记录）
                filterType = 2
                list.filter { it.clockInReissues.isNotEmpty() }.toMutableList()
            }

            else -> {
                // 默认
                filterType = 0
                mutableListOf()
            }
        }
        adapter.setFilterType(filterType)
        adapter.setList(result.sortedByHolidayEventTimeDesc(filterType))

        // The count shown is the filtered size, which replaces the unfiltered count the observers
        // write first.
        mDatabind.tvStatus.text = getString(R.string.leave_request_type_colon, option, result.size)
    }

    /**
     * The department range is the orgId of every selected contact or org. An empty selection
     * clears the range back to the whole list rather than filtering by nothing.
     */
    private fun handleContactResult() {
        filterDepartmentList = selectedContactsList.map { it.orgId }.toMutableList()
        if (selectedContactsList.isEmpty()) {
            mDatabind.tvRange.text = getString(R.string.filter_punch_statistics_range)
            currentFilterList = mList.toMutableList()
            filterList(mList, options[optionPosition])
            return
        }

        // Keeps only rows whose orgIds share at least one id with the selection; filterList then
        // applies the type option on top.
        currentFilterList = filterByDepartment(mList, filterDepartmentList)

        mDatabind.tvRange.text =
            getString(R.string.x_departments, filterDepartmentList.size)
        adapter.setList(currentFilterList)
        filterList(currentFilterList, options[optionPosition])
    }

    /**
     * Same flow as handleContactResult, but over punch-rule ids. An empty rule list, including a
     * result that carried no ids, shows the whole list while currentFilterType stays 2.
     */
    private fun handleRuleResult() {
        if (filterRuleList.isEmpty()) {
            mDatabind.tvRange.text = getString(R.string.filter_punch_statistics_range)
            currentFilterList = mList.toMutableList()
            filterList(mList, options[optionPosition])
            return
        }

        currentFilterList = filterByRule(mList, filterRuleList)

        mDatabind.tvRange.text = getString(R.string.x_rules, filterRuleList.size)
        adapter.setList(currentFilterList)
        filterList(currentFilterList, options[optionPosition])
    }

    /**
     * Rebuilds the list from mList under the active range and type, which also restores the view
     * after a keyword search has replaced it.
     */
    fun cancelSearch() {
        if (currentFilterType == 1) {
            handleContactResult()
        } else if (currentFilterType == 2) {
            handleRuleResult()
        } else {
            filterList(mList, options[optionPosition])
        }
    }

    /**
     * Opens the range filter with the ids of the current range type so they show as selected. In
     * the callback, value 0 clears the range, 1 starts org selection and 2 starts rule selection.
     */
    @SuppressLint("SetTextI18n")
    fun clickRuleFilter() {
        // filterType records the range type the dialog opens with; currentFilterType changes only
        // when a choice is applied.
        filterType = currentFilterType
        val list = when (filterType) {
            0 -> mutableListOf<Int>()
            1 -> filterDepartmentList
            2 -> filterRuleList
            else -> mutableListOf()
        }
        teamPunchStatisticsFilter(filterType, list) {
            when (it) {
                0 -> {
                    currentFilterType = 0
                    currentFilterList = mList.toMutableList()
                    filterList(mList, options[optionPosition])
                }

                1 -> {
                    selectContacts()
                }

                2 -> {
                    filterPunchRule()
                }
            }
        }
    }

    /**
     * Click handlers bound to the layout through mDatabind.click.
     */
    inner class ProxyClick {

        /**
         * Lets the user pick a record type. The choice filters currentFilterList, so any
         * department or rule range stays applied.
         */
        @SuppressLint("SetTextI18n")
        fun clickFilter() {
            showCommonOptionPicker(
                options,
                getString(R.string.leave_request_type),
                optionPosition
            ) { position, option ->
                optionPosition = position
                filterList(currentFilterList, option)
            }
        }

        /**
         * Same choices as the outer clickRuleFilter; clearing the range here also resets the range
         * label.
         */
        @SuppressLint("SetTextI18n")
        fun clickRuleFilter() {
            filterType = currentFilterType
            val list = when (filterType) {
                0 -> mutableListOf<Int>()
                1 -> filterDepartmentList
                2 -> filterRuleList
                else -> mutableListOf()
            }
            teamPunchStatisticsFilter(filterType, list) {
                when (it) {
                    0 -> {
                        currentFilterType = 0
                        currentFilterList = mList.toMutableList()
                        filterList(mList, options[optionPosition])
                        mDatabind.tvRange.text = getString(R.string.filter_punch_statistics_range)
                    }

                    1 -> {
                        selectContacts()
                    }

                    2 -> {
                        filterPunchRule()
                    }
                }
            }
        }
    }

    /**
     * The current department selection. It is sent to SelectOrgFragment so that screen opens
     * preselected, and each holidayFilterOrg emission replaces it.
     */
    var selectedContactsList = mutableListOf<SelectedContactsAndOrgBean>()

    /**
     * Opens org selection in a container activity limited to this tenant; the list is copied into
     * an ArrayList so the bundle can serialize it.
     */
    fun selectContacts() {
        startContainerActivity(SelectOrgFragment::class.java, Bundle().apply {
            putSerializable(
                "SelectedContactsList",
                ArrayList(selectedContactsList)
            )
            putBoolean("isShowMyself", false)
            putInt("orgId", 0)
            putBoolean("isAllowedNotSelect", false)
            putBoolean("showCloseBtn", false)
            putBoolean("isPunchFilter", false)
            putInt("myTenantId", tenantId)
            putIntArray("intersectionTenantIds", intArrayOf(tenantId))
        })
    }

    /**
     * Shared with the parent fragment and bound to the layout; requireParentFragment throws if
     * this fragment is not nested in another fragment.
     */
    val pViewModel by viewModels<PunchStatisticsPersonDetailViewModel>({ requireParentFragment() })

    /**
     * Reads the arguments and issues the first request with an empty keyword; any statistics type
     * other than day uses the range request.
     */
    @SuppressLint("SimpleDateFormat")
    override fun initData() {
        super.initData()
        arguments?.let {
            optionPosition = it.getInt("optionPosition")
            startDate = it.getLong("startDate")
            tenantId = it.getInt("tenantId")
            // The local shadows the field. Its initializer reads the Long field set just above,
            // and SimpleDateFormat formats it as epoch milliseconds into yyyy-MM-dd.
            val startDate = simpleDateFormat.format(startDate)
            statisticsTimeType = it.getInt("statisticsTimeType")
            adapter.setStatisticsTimeType(statisticsTimeType)
            if (statisticsTimeType != StatisticsTimeType.DAY.type) {
                endDate = it.getLong("endDate")
                val endDate = simpleDateFormat.format(endDate)
                requestWorkSpaceViewModel.getTeamStatisticsHolidayByDateRange(
                    startDate, endDate, tenantId, ""
                )
            } else {
                requestWorkSpaceViewModel.getTeamStatisticsHoliday(
                    startDate, tenantId, ""
                )
            }
        }
    }

    /**
     * Binds the layout, watermark and adapter. Avatar taps open the contact's home page, and row
     * taps open that person's statistics.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = pViewModel
        // Reapplied whenever seleWaterMark fires in createObserver.
        WaterMarkManager.getInstance().setView(WaterMarkManager.ATTENDANCE, mDatabind.waterView)
        mDatabind.click = ProxyClick()
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(context)
        mDatabind.recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.layout_empty)
        adapter.addChildClickViewIds(R.id.iv_avatar)

        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.iv_avatar) {
                val bundle = Bundle()
                // May return null, in which case imUserId is put into the bundle as null.
                val contactUserInfo = appViewModel.getContactUserInfo(
                    tenantId,
                    adapter.data[position].userId
                )
                bundle.putString("imUserId", contactUserInfo?.imUserId)
                bundle.putInt("myTenantId", tenantId)
                startFragmentJump(
                    R.id.PunchStatisticsTeamDetailFragment_to_OthersHomePageFragment,
                    OthersHomePageFragment::class.java.canonicalName,
                    bundle
                )
            }
        }

        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)

            // 跳转到个人统计页面
            val bundle = Bundle()
            bundle.putLong("userId", item.userId)
            bundle.putString("userName", item.userName)
            // The personal page opens on the same period type and on the start date; isFromTeam
            // marks that it was opened from the team view.
            bundle.putInt("tab", statisticsTimeType)
            bundle.putString("date", simpleDateFormat.format(startDate))
            bundle.putBoolean("isFromTeam", true)
            bundle.putInt("tenantId", tenantId)
            startFragmentJump(
                R.id.PunchStatisticsTeamDetailFragment_to_MineStatisticsFragment,
                MineStatisticsFragment::class.java.canonicalName,
                bundle
            )
        }
    }

    /**
     * Active range filter: 0 none, 1 departments, 2 rules. The holidayFilterOrg observer, the rule
     * launcher result and the clear choice set it.
     */
    private var currentFilterType = 0
    private var filterType = 0

    /**
     * Registers the watermark, data and department-selection observers. The two data observers use
     * observeForever, so they keep running outside the view lifecycle until onDestroy removes
     * them.
     */
    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        super.createObserver()

        eventViewModel.seleWaterMark.observe(this@TeamStatisticsHolidayFragment) {
            WaterMarkManager.getInstance().setView(WaterMarkManager.ATTENDANCE, mDatabind.waterView)
        }

        // Handles single-day results. A false attached value replaces mList with the response and
        // rebuilds the view through cancelSearch, which reapplies the active range and type.
        getTeamStatisticsHolidayObserver = Observer { result ->
            parseStateAndRequestAttachedParameters(result, { list, attached ->
                mDatabind.tvStatus.text = getString(
                    R.string.leave_request_type_colon,
                    options[optionPosition],
                    list.size
                )
                // The status text set above counts the unfiltered response. Both branches then
                // reach filterList, which rewrites it with the filtered count, so 12 rows with 3
                // leaves under options[1] end up showing 3.
                if (!(attached as Boolean)) {
                    mList.clear()
                    mList.addAll(list)
                    currentFilterList = mList.toMutableList()
                    cancelSearch()
                } else {
                    // The type filter runs on the search result within the active department or
                    // rule range.
                    filterList(filterByRange(list), options[optionPosition])
                }
            }, { throwable, _ ->
                showToast(throwable)
            })
        }
        requestWorkSpaceViewModel.getTeamStatisticsHolidayDayResult.observeForever(
            getTeamStatisticsHolidayObserver!!
        )

        // Same handling as the day observer, applied to date-range results.
        getTeamStatisticsHolidayMonthObserver = Observer { result ->
            parseStateAndRequestAttachedParameters(result, { list, attached ->
                // 设置请假类型文本
                mDatabind.tvStatus.text = getString(
                    R.string.leave_request_type_colon,
                    options[optionPosition],
                    list.size
                )
                // 保存原始数据
                if (!(attached as Boolean)) {
                    mList.clear()
                    mList.addAll(list)
                    currentFilterList = mList.toMutableList()
                    cancelSearch()
                } else {
                    // 初始过滤
                    filterList(filterByRange(list), options[optionPosition])
                }
            }, { throwable, _ ->
                showToast(throwable)
            })
        }

        requestWorkSpaceViewModel.getTeamStatisticsHolidayRangeResult.observeForever(
            getTeamStatisticsHolidayMonthObserver!!
        )

        // Each org selection switches to the department range; a null emission counts as an empty
        // selection, which clears the range.
        eventViewModel.holidayFilterOrg.observe(this) { list ->
            currentFilterType = 1
            this.selectedContactsList = list.orEmpty().toMutableList()
            handleContactResult()
        }
    }

    /**
     * [list] within the active range filter: departments (1), rules (2), or the whole list.
     */
    private fun filterByRange(list: MutableList<StatisticsHolidayBean>) = when (currentFilterType) {
        1 -> filterByDepartment(list, filterDepartmentList)
        2 -> filterByRule(list, filterRuleList)
        else -> list
    }

    /**
     * Splits each row's comma-separated orgIds and keeps the row if any id is in filterList.
     * Non-numeric parts are dropped, and a null orgIds never matches. With filterList [7], "3,7"
     * is kept but "3, 7" is not, because " 7" does not parse. An empty filterList returns source
     * itself, not a copy.
     */
    fun filterByDepartment(
        source: MutableList<StatisticsHolidayBean>,
        filterList: MutableList<Int>,
    ): MutableList<StatisticsHolidayBean> {
        if (filterList.isEmpty()) {
            // 如果过滤列表为空，返回原始列表
            return source
        }
        return source
            .filter { item ->
                item.orgIds
                    ?.split(",")
                    ?.mapNotNull { it.toIntOrNull() }
                    ?.any { filterList.contains(it) }
                    ?: false
            }
            .toMutableList()
    }

    /**
     * Same matching as filterByDepartment, applied to clockInRuleIds.
     */
    fun filterByRule(
        source: MutableList<StatisticsHolidayBean>,
        filterList: MutableList<Int>,
    ): MutableList<StatisticsHolidayBean> {
        if (filterList.isEmpty()) {
            // 如果过滤列表为空，返回原始列表
            return source
        }
        return source
            .filter { item ->
                // 筛选班次id
                item.clockInRuleIds
                    ?.split(",")
                    ?.mapNotNull { it.toIntOrNull() }
                    ?.any { filterList.contains(it) }
                    ?: false
            }
            .toMutableList()
    }

    /**
     * Org ids taken from selectedContactsList in handleContactResult.
     */
    private var filterDepartmentList: MutableList<Int> = mutableListOf()
    /**
     * Rule ids returned by the rule selection screen; sent back to that screen so it opens
     * preselected.
     */
    private var filterRuleList: MutableList<Int> = mutableListOf()

    /**
     * Opens the rule picker for the same tenant and period; its result arrives in
     * selectRuleLauncher.
     */
    fun filterPunchRule() {
        val bundle = Bundle().apply {
            putIntegerArrayList(
                "rule_list",
                ArrayList(filterRuleList)
            )
            putInt("statisticsTimeType", statisticsTimeType)
            putInt("tenantId", tenantId)
            putLong("startDate", startDate)
            putLong("endDate", endDate)
        }
        selectRuleLauncher.launch(
            ContainerActivity.buildIntent(
                requireContext(),
                SelectFilterRuleFragment::class.java,
                bundle
            )
        )
    }

    /**
     * Registered as a property initializer, so it exists before the fragment starts, as the
     * Activity Result API requires. Only an OK result with data switches to the rule range. A
     * missing filterRuleList extra becomes an empty list, which handleRuleResult treats as no
     * filter.
     */
    private val selectRuleLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            if (data != null) {
                this.currentFilterType = 2
                val ruleIds =
                    data.getIntegerArrayListExtra("filterRuleList")?.toMutableList()
                        ?: mutableListOf<Int>()

                filterRuleList = ruleIds
                Log.e(TAG, "filterRuleList:${filterRuleList.size}")
                handleRuleResult()
            }
        }
    }

    private var getTeamStatisticsHolidayMonthObserver: Observer<ResultState<MutableList<StatisticsHolidayBean>>>? =
        null
    /**
     * No time zone is set on the format, so the device's default zone decides which calendar day
     * an epoch value formats to.
     */
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the day and range observers registered with observeForever in createObserver.
        getTeamStatisticsHolidayObserver?.let {
            requestWorkSpaceViewModel.getTeamStatisticsHolidayDayResult.removeObserver(it)
        }
        getTeamStatisticsHolidayMonthObserver?.let {
            requestWorkSpaceViewModel.getTeamStatisticsHolidayRangeResult.removeObserver(
                it
            )
        }
    }

    /**
     * The non-empty key makes the attached value true, so the observer shows the search result
     * within the active range and keeps the source list.
     */
    fun requestWithKey(key: String) {
        // Formats the stored dates the same way initData does and repeats its day-or-range choice,
        // passing key as the keyword.
        val startDate = simpleDateFormat.format(startDate)
        if (statisticsTimeType != StatisticsTimeType.DAY.type) {
            val endDate = simpleDateFormat.format(endDate)
            requestWorkSpaceViewModel.getTeamStatisticsHolidayByDateRange(
                startDate,
                endDate,
                tenantId,
                key,
                false
            )
        } else {
            requestWorkSpaceViewModel.getTeamStatisticsHoliday(
                startDate,
                tenantId,
                key,
                false
            )
        }
    }
}
