/*
 * Shows a team's clock-in details for one day, week or month, and lets the user narrow them first
 * by a range filter (departments or clock-in rules) and then by a punch status. initData reads the
 * arguments that newInstance packs and fires the matching day, week or month request. The three
 * observers in createObserver take each result, keep it in mList and pass it through filterByRange
 * and filterList into the adapter. Range choices come back through eventViewModel.punchFilterOrg
 * or selectRuleLauncher, and both rebuild currentFilterList from mList before the status filter
 * runs.
 */
package com.android.steadywork.ui.fragment.workspace

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.ext.showCommonOptionPicker
import com.android.steadywork.app.ext.teamPunchStatisticsFilter
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.contact.SelectedContactsAndOrgBean
import com.android.steadywork.data.model.bean.workspace.ClockInDetailsBean
import com.android.steadywork.data.model.enums.StatisticsTimeType
import com.android.steadywork.databinding.FragmentTeamStatisticsPunchBinding
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.adapter.workspace.TeamStatisticsPunchAdapter
import com.android.steadywork.ui.fragment.calendar.SelectOrgFragment
import com.android.steadywork.ui.fragment.contact.OthersHomePageFragment
import com.android.steadywork.viewmodel.request.RequestWorkSpaceViewModel
import com.android.steadywork.viewmodel.state.PunchStatisticsPersonDetailViewModel
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters
import me.hgj.jetpackmvvm.state.ResultState
import java.text.SimpleDateFormat

class TeamStatisticsPunchFragment :
    BaseFragment<PunchStatisticsPersonDetailViewModel, FragmentTeamStatisticsPunchBinding>() {
    private val requestWorkSpaceViewModel:  RequestWorkSpaceViewModel by viewModels()
    /**
     * Each observer is kept in a field so onDestroy can remove the same instance that
     * observeForever registered; a new lambda would not match it.
     */
    private var getTeamClockInDetailsDayObserver: Observer<ResultState<List<ClockInDetailsBean>>>? = null
    private var getTeamClockInDetailsWeekObserver: Observer<ResultState<List<ClockInDetailsBean>>>? = null
    private var getTeamClockInDetailsMonthObserver: Observer<ResultState<List<ClockInDetailsBean>>>? = null
    private val adapter by lazy { TeamStatisticsPunchAdapter() }
    /**
     * Index into options of the selected punch status. It comes from the arguments and is also
     * handed to the adapter in filterList.
     */
    private var optionPosition = 0
    /**
     * Status labels that filterList compares by string, so their order fixes each index: 0 all, 1
     * normal, 2 late, 3 early, 4 not punched in, 5 absenteeism, 6 in processing (day only).
     */
    private var options: List<String> = listOf()
    /**
     * Starts as the day type and is replaced from the arguments. It picks which request is made
     * and whether the seventh status applies.
     */
    private var statisticsTimeType = StatisticsTimeType.DAY.type
    private var tenantId = 0
    /**
     * Epoch milliseconds, formatted as yyyy-MM-dd for requests. endDate is read from the arguments
     * only for week and month, so for the day type it stays 0, and the day request does not use
     * it.
     */
    private var startDate: Long = 0
    private var endDate: Long = 0

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        super.createObserver()

        // Each time the watermark setting event fires, the watermark view is bound again with the
        // same call that initView makes.
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance().setView(WaterMarkManager.ATTENDANCE, mDatabind.waterView)
        }

        // On success the callback gets the list and an attached value that is cast to Boolean. On
        // failure the error message is shown as a toast.
        getTeamClockInDetailsDayObserver = Observer {
            parseStateAndRequestAttachedParameters(
                it,
                { listData, isRefresh ->
                    if (!(isRefresh as Boolean)) {
                        // mList is replaced only when the attached flag is false. When the flag is
                        // true, the result is shown through the range and status filters but the base list
                        // used by the department and rule filters is left as is.
                        mList.clear()
                        mList.addAll(listData)
                    }
                    // The status filter is looked up by label, so options must already hold at
                    // least optionPosition + 1 entries when a result arrives.
                    filterList(filterByRange(listData), options[optionPosition])
                },
                { errorMsg, _ ->
                    this@TeamStatisticsPunchFragment.showToast(errorMsg)
                })
        }
        // observeForever delivers results whatever the fragment's lifecycle state is, so the
        // observer stays active until onDestroy removes it.
        requestWorkSpaceViewModel.getTeamClockInDetailsDayResult.observeForever(getTeamClockInDetailsDayObserver!!)

        getTeamClockInDetailsWeekObserver = Observer {
            parseStateAndRequestAttachedParameters(
                it,
                { listData, isRefresh ->
                    if (!(isRefresh as Boolean)) {
                        mList.clear()
                        mList.addAll(listData)
                    }
                    // Same handling as the day result; only the source LiveData differs.
                    filterList(filterByRange(listData), options[optionPosition])
                },
                { errorMsg, _ ->
                    this@TeamStatisticsPunchFragment.showToast(errorMsg)
                })
        }
        requestWorkSpaceViewModel.getTeamClockInDetailsWeekResult.observeForever(getTeamClockInDetailsWeekObserver!!)

        // Clock-in details
        getTeamClockInDetailsMonthObserver = Observer {
            parseStateAndRequestAttachedParameters(
                it,
                { listData, isRefresh ->
                    if (!(isRefresh as Boolean)) {
                        mList.clear()
                        mList.addAll(listData)
                    }
                    filterList(filterByRange(listData), options[optionPosition])
                },
                { errorMsg, _ ->
                    this@TeamStatisticsPunchFragment.showToast(errorMsg)
                })
        }
        requestWorkSpaceViewModel.getTeamClockInDetailsMonthResult.observeForever(getTeamClockInDetailsMonthObserver!!)

        // A department choice from SelectOrgFragment arrives here and switches the range filter to
        // departments. A null list counts as no selection, which handleContactResultData shows as
        // the whole mList.
        eventViewModel.punchFilterOrg.observe(this@TeamStatisticsPunchFragment) {
            currentFilterType = 1
            selectedContactsList = it.orEmpty()
            handleContactResultData()
        }
    }

    /**
     * Taken from the parent fragment's ViewModel store, so this fragment must be hosted as a child
     * fragment. It shares one instance with the parent and is bound to the layout in initView.
     */
    val pViewModel: PunchStatisticsPersonDetailViewModel by viewModels({ requireParentFragment() })

    /**
     * Read by filterByRange, cancelSearch and the status picker. The punchFilterOrg observer sets
     * it to 1, selectRuleLauncher sets it to 2, and the range dialog's reset option sets it back
     * to 0.
     */
    private var currentFilterType = 0            // 0: no filter, 1: department filter, 2: rule filter

    /**
     * Copy of currentFilterType taken when the range dialog opens, so the dialog knows which
     * filter is active.
     */
    private var filterType = 0
    /**
     * Org ids from the last department choice and rule ids from the last rule choice. Neither list
     * is cleared when the range filter is reset to 0.
     */
    private var filterDepartmentList = mutableListOf<Int>()
    private var filterRuleList = mutableListOf<Int>()

    var selectedContactsList = listOf<SelectedContactsAndOrgBean>()
    /**
     * Used by requestWithKey and formats in the device's default time zone.
     */
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")

    /**
     * Keeps the beans whose comma-separated orgIds share at least one id with filterList. For
     * example, orgIds "3,7,x" parses to [3, 7] because the non-numeric part is dropped, so a
     * filter of [7] keeps the bean and [5] drops it. A null or empty orgIds always drops the bean,
     * and an empty filter returns source itself.
     */
    fun filterByDepartment(
        source: List<ClockInDetailsBean>,
        filterList: List<Int>
    ): List<ClockInDetailsBean> {

        if (filterList.isNullOrEmpty()) return source
        return source.filter { horseRace ->
            val orgIds = horseRace.orgIds?.split(",")?.mapNotNull { it.toIntOrNull() }
            if (orgIds.isNullOrEmpty()) {
                false
            } else {
                orgIds.any { filterList.contains(it) }
            }
        }.toMutableList()
    }

    /**
     * Same matching as filterByDepartment but on clockInRuleIds, so a bean under several rules is
     * kept if any one of them is selected.
     */
    fun filterByRule(source: List<ClockInDetailsBean>, filterList: List<Int>): List<ClockInDetailsBean> {
        if (filterList.isNullOrEmpty()) return source
        return source.filter { horseRace ->
            val clockInRuleIds = horseRace.clockInRuleIds?.split(",")?.mapNotNull { it.toIntOrNull() }
            if (clockInRuleIds.isNullOrEmpty()) {
                false
            } else {
                clockInRuleIds.any { filterList.contains(it) }
            }
        }.toMutableList()
    }

    /**
     * [list] within the active range filter: departments (1), rules (2), or the whole list.
     */
    private fun filterByRange(list: List<ClockInDetailsBean>) = when (currentFilterType) {
        // With department filtering active and an empty id list, filterByDepartment returns the
        // list unchanged, so the result equals the whole list.
        1 -> filterByDepartment(list, filterDepartmentList)
        2 -> filterByRule(list, filterRuleList)
        else -> list
    }

    // List after department or rule filtering
    private var currentFilterList: List<ClockInDetailsBean> = mutableListOf()

    /**
     * Registered in a property initializer, which meets the AndroidX rule that launchers be
     * registered before the fragment is created. Only RESULT_OK with an intent applies the choice.
     * A missing "filterRuleList" extra gives an empty list, which handleRuleResultData shows as no
     * range filter while currentFilterType stays 2.
     */
    private val selectRuleLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { bundle ->
                    currentFilterType = 2
                    filterRuleList =
                        bundle.getIntegerArrayListExtra("filterRuleList")?.toMutableList() ?: mutableListOf()
                    handleRuleResultData()
                }
            }
        }

    /**
     * Opens the rule picker with the current rule ids and the period being viewed. The choice
     * comes back through selectRuleLauncher.
     */
    fun filterPunchRule() {
        val bundle = Bundle()
        bundle.putIntegerArrayList("rule_list", ArrayList(filterRuleList))
        bundle.putInt("statisticsTimeType", statisticsTimeType)
        bundle.putInt("tenantId", tenantId)
        bundle.putLong("startDate", startDate)         // Selected time
        bundle.putLong("endDate", endDate)             // Selected time
        val intent = ContainerActivity.buildIntent(requireContext(), SelectFilterRuleFragment::class.java, bundle)
        selectRuleLauncher.launch(intent)
    }

    /**
     * Keeps the beans of list that match the status label it, compared by string equality with
     * each options entry. It then gives the result and optionPosition to the adapter and writes a
     * label plus count into tvStatus. That label is read from optionPosition rather than from it,
     * so callers pass options[optionPosition] or set optionPosition first.
     */
    private fun filterList(list: List<ClockInDetailsBean>, it: String) {
        val newList = mutableListOf<ClockInDetailsBean>()
        list.forEach { bean ->
            when (it) {
                options[0] -> {
                    newList.add(bean)
                }

                options[1] -> {
                    // Normal means a record exists (recordId above 0) and the four counts add up
                    // to 0. For example, recordId 12 with all counts 0 qualifies, while the same
                    // bean with latelyNum 1 does not.
                    if (bean.recordId > 0 && bean.latelyNum + bean.lackNum + bean.earlyNum + bean.absenteeismNum == 0) {
                        newList.add(bean)
                    }
                }

                options[2] -> {
                    if (bean.latelyNum > 0) {
                        newList.add(bean)
                    }
                }

                options[3] -> {
                    if (bean.earlyNum > 0) {
                        newList.add(bean)
                    }
                }

                options[4] -> {
                    if (bean.lackNum > 0) {
                        newList.add(bean)
                    }
                }

                options[5] -> {
                    if (bean.absenteeismNum > 0) {
                        newList.add(bean)
                    }
                }
            }
            // The seventh status, beans with no record (recordId 0 or less), exists only in the
            // day view. It is checked outside the when, so options[6] is read only for the day
            // type.
            if (statisticsTimeType == StatisticsTimeType.DAY.type) {
                if (it == options[6] && bean.recordId <= 0) {
                    newList.add(bean)
                }
            }

        }
        adapter.optionPosition = optionPosition
        adapter.setList(newList)
        mDatabind.tvStatus.text = getString(R.string.calibration_status_count, options[optionPosition], newList.size)
    }


    /**
     * Rebuilds the department ids from selectedContactsList and applies them to mList. With no
     * selection, the range label is reset and mList is shown without the status filter. Otherwise
     * currentFilterList is replaced and the status filter runs on it, so the adapter ends up
     * holding the status-filtered list.
     */
    private fun handleContactResultData() {
        filterDepartmentList = selectedContactsList.map(SelectedContactsAndOrgBean::orgId).toMutableList()
        if (selectedContactsList.isNullOrEmpty()) {
            mDatabind.tvRange.text = getString(R.string.filter_punch_statistics_range)
            adapter.setList(mList)
        } else {
            mDatabind.tvRange.text = getString(R.string.x_departments, filterDepartmentList.size)
            currentFilterList = filterByDepartment(mList, filterDepartmentList)
            adapter.setList(currentFilterList)
            filterList(currentFilterList, options[optionPosition])
        }
    }

    /**
     * Same steps as handleContactResultData but for rule ids. The count in the range label is the
     * number of selected rules.
     */
    private fun handleRuleResultData() {
        if (filterRuleList.isNullOrEmpty()) {
            mDatabind.tvRange.text = getString(R.string.filter_punch_statistics_range)
            adapter.setList(mList)
        } else {
            currentFilterList = filterByRule(mList, filterRuleList)
            mDatabind.tvRange.text = getString(R.string.x_rules, filterRuleList.size)
            adapter.setList(currentFilterList)
            filterList(currentFilterList, options[optionPosition])
        }
    }

    /**
     * Restores the list after a search by applying the current range filter to mList again. With
     * no range filter, mList is shown without the status filter.
     */
    fun cancelSearch() {
        when (currentFilterType) {
            1 -> handleContactResultData()
            2 -> handleRuleResultData()
            else -> adapter.setList(mList)
        }
    }

    @SuppressLint("SimpleDateFormat")
    override fun initData() {
        super.initData()
        // Requests carry dates as yyyy-MM-dd strings in the device's time zone. The fourth
        // argument of each request below sits in the same position as the key in requestWithKey.
        val oldFormat = SimpleDateFormat("yyyy-MM-dd")

        arguments?.let { bundle ->
            optionPosition = bundle.getInt("optionPosition")
            tenantId = bundle.getInt("tenantId")
            startDate = bundle.getLong("startDate")
            val startTimeStr = oldFormat.format(startDate)
            statisticsTimeType = bundle.getInt("statisticsTimeType")

            // The adapter is told the period type before any data arrives.
            adapter.setStatisticsTimeType(statisticsTimeType)

            // Week and month requests need both ends of the range; the day request uses only
            // startDate.
            if (statisticsTimeType != StatisticsTimeType.DAY.type) {
                endDate = bundle.getLong("endDate")
                val endTimeStr = oldFormat.format(endDate)
                if (statisticsTimeType == StatisticsTimeType.WEEK.type) {
                    requestWorkSpaceViewModel.getTeamClockInDetailsWeek(
                        startTimeStr,
                        endTimeStr,
                        tenantId,
                        ""
                    )
                } else {
                    requestWorkSpaceViewModel.getTeamClockInDetailsMonth(
                        startTimeStr,
                        endTimeStr,
                        tenantId,
                        ""
                    )
                }
            } else {
                // Only the day view gets the seventh label, in processing, which filterList
                // matches only for the day type.
                options = listOf(
                    getString(R.string.all),
                    getString(R.string.punch_state_normal),
                    getString(R.string.punch_status_lately),
                    getString(R.string.punch_status_early),
                    getString(R.string.punch_status_not_punched_in),
                    getString(R.string.punch_status_absenteeism),
                    getString(R.string.punch_status_in_processing)
                )
                requestWorkSpaceViewModel.getTeamClockInDetailsDay(startTimeStr, tenantId, "")
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        WaterMarkManager.getInstance().setView(WaterMarkManager.ATTENDANCE, mDatabind.waterView)
        // ProxyClick handles the range and status filter clicks bound in the layout.
        mDatabind.click = ProxyClick()
        mDatabind.viewModel = pViewModel

        mDatabind.recyclerView.layoutManager = LinearLayoutManager(context)
        mDatabind.recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.layout_empty)

        // Only taps on the avatar reach the child click listener below.
        adapter.addChildClickViewIds(R.id.iv_avatar)

        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_avatar -> {
                    val bundle = Bundle()
                    // The IM user id is looked up from the contact cache by tenant and user id. If
                    // no contact is found, null is put into the bundle.
                    bundle.putString("imUserId", appViewModel.getContactUserInfo(tenantId, adapter.data[position].userId)?.imUserId)
                    bundle.putInt("myTenantId", tenantId)
                    startFragmentJump(
                        R.id.PunchStatisticsTeamDetailFragment_to_OthersHomePageFragment,
                        OthersHomePageFragment::class.java.canonicalName, bundle
                    )
                }
            }
        }

        // Opens the member's own statistics for the same period, with statisticsTimeType as the
        // tab and the start date as the date.
        adapter.setOnItemClickListener { _, _, position ->
           val data = adapter.getItem(position)
            val bundle = Bundle()
            bundle.putLong("userId", data.userId)
            bundle.putString("userName", data.userName)
            bundle.putInt("tab", statisticsTimeType)
            bundle.putString("date", SimpleDateFormat("yyyy-MM-dd").format(startDate))
            bundle.putBoolean("isFromTeam", true)
            bundle.putInt("tenantId", tenantId)
            bundle.putBoolean("HomeJump", false)
            startFragmentJump(
                R.id.PunchStatisticsTeamDetailFragment_to_MineStatisticsFragment,
                MineStatisticsFragment::class.java.canonicalName, bundle
            )
        }
        // Default six labels. For the day type, initData sets the seven-entry list.
        options = listOf(
            getString(R.string.all),
            getString(R.string.punch_state_normal),
            getString(R.string.punch_status_lately),
            getString(R.string.punch_status_early),
            getString(R.string.punch_status_not_punched_in),
            getString(R.string.punch_status_absenteeism),
        )
    }

    /**
     * Observers added with observeForever are never removed on their own, so they are removed
     * here; otherwise they keep holding this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        getTeamClockInDetailsDayObserver?.let {
            requestWorkSpaceViewModel.getTeamClockInDetailsDayResult.removeObserver(it)
        }
        getTeamClockInDetailsWeekObserver?.let {
            requestWorkSpaceViewModel.getTeamClockInDetailsWeekResult.removeObserver(it)
        }
        getTeamClockInDetailsMonthObserver?.let {
            requestWorkSpaceViewModel.getTeamClockInDetailsMonthResult.removeObserver(it)
        }
    }

    /**
     * The latest unfiltered result and the base for every range filter. Observer results replace
     * it only when their attached flag is false.
     */
    private val mList = mutableListOf<ClockInDetailsBean>()
    /**
     * Repeats the current period's request with a search key, passing false as the final argument.
     */
    fun requestWithKey(key: String) {
        val startTimeStr = simpleDateFormat.format(startDate)
        val endTimeStr = simpleDateFormat.format(endDate)
        if (statisticsTimeType == StatisticsTimeType.WEEK.type) {
            requestWorkSpaceViewModel.getTeamClockInDetailsWeek(startTimeStr, endTimeStr, tenantId, key, false)
        } else if (statisticsTimeType == StatisticsTimeType.MONTH.type) {
            requestWorkSpaceViewModel.getTeamClockInDetailsMonth(startTimeStr, endTimeStr, tenantId, key, false)
        } else {
            requestWorkSpaceViewModel.getTeamClockInDetailsDay(startTimeStr, tenantId, key, false)
        }
    }

    /**
     * Click handlers bound to the layout through mDatabind.click.
     */
    inner class ProxyClick {
        @SuppressLint("SetTextI18n")
        fun clickRuleFilter() {
            // Current filter
            filterType = currentFilterType
            // Ids already chosen for the active filter, passed so the dialog can preselect them.
            var selectedFilters = when (filterType) {
                1 -> filterDepartmentList
                2 -> filterRuleList
                else -> mutableListOf()
            }
            this@TeamStatisticsPunchFragment.teamPunchStatisticsFilter(
                filterType,
                selectedFilters,
                {
                    // The dialog reports 0 for no range filter, 1 for departments and 2 for rules.
                    // Choices 1 and 2 only open pickers; the filter changes once their results
                    // arrive.
                    when (it) {
                        0 -> {
                            currentFilterType = 0
                            // Reset copies mList into currentFilterList and shows mList with the
                            // current status filter still applied.
                            currentFilterList = mList.toMutableList()
                            filterList(mList, options[optionPosition])
                            mDatabind.tvRange.text = getString(R.string.filter_punch_statistics_range)
                        }

                        1 -> {
                            selectContacts() // Contacts
                        }

                        2 -> {
                            filterPunchRule()
                        }
                    }
                },
            )
        }

        @SuppressLint("SetTextI18n")
        fun clickStateFilter() {
            // The picker returns the chosen index and its label. optionPosition is updated first,
            // so filterList writes the matching label into tvStatus.
            this@TeamStatisticsPunchFragment.showCommonOptionPicker(options, getString(R.string.calibration_status), optionPosition) { it, content ->
                optionPosition = it
                // The status picker filters currentFilterList, which holds the list from the last
                // range choice, or mList when no range filter has been chosen.
                filterList(if (currentFilterType == 0) mList else currentFilterList, content)      // Refresh the list with the selected status
            }
        }
    }


    /**
     * Opens SelectOrgFragment in a container activity with the current selection, limited to this
     * tenant. No result callback is registered here; department choices are applied when
     * eventViewModel.punchFilterOrg emits.
     */
    fun selectContacts() {
        val bundle = Bundle()
        bundle.putSerializable("SelectedContactsList", ArrayList(selectedContactsList))
        bundle.putBoolean("isShowMyself", false)
        bundle.putInt("orgId", 0)
        bundle.putBoolean("isAllowedNotSelect", false)
        bundle.putBoolean("showCloseBtn", false)
        bundle.putBoolean("isPunchFilter", true)
        bundle.putInt("myTenantId", tenantId)
        bundle.putIntArray("intersectionTenantIds", intArrayOf(tenantId))
        startContainerActivity(SelectOrgFragment::class.java, bundle)
    }

    companion object {
        /**
         * Packs the period, status index and tenant into the arguments that initData reads.
         * endTime is read only for week and month.
         */
        fun newInstance(
            startTime: Long, endTime: Long, statisticsTimeType: Int,
            optionPosition: Int, tenantId: Int
        ): TeamStatisticsPunchFragment {
            val fragment = TeamStatisticsPunchFragment()
            val bundle = Bundle()
            bundle.putInt("statisticsTimeType", statisticsTimeType)
            bundle.putLong("startDate", startTime)
            bundle.putLong("endDate", endTime)
            bundle.putInt("optionPosition", optionPosition)
            bundle.putInt("tenantId", tenantId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
