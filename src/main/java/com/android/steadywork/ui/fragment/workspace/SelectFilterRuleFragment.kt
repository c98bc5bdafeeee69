/*
 * Shows a list of attendance rules that the user can mark to filter by, then returns the marked
 * rule IDs to the hosting activity. initView reads the statistics type, dates, tenant and
 * already-chosen IDs from the arguments and requests either one day's rules or a date range's
 * rules. The observers in createObserver store the response in ruleList and tick each rule whose
 * clockInRuleId is in filterRuleList. Item clicks keep filterRuleList in step with the ticks, and
 * the search box filters ruleList by name without changing it.
 */
package com.android.steadywork.ui.fragment.workspace

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.data.model.bean.workspace.PunchRuleBean
import com.android.steadywork.data.model.enums.StatisticsTimeType
import com.android.steadywork.databinding.FragmentSelectPunchRuleBinding
import com.android.steadywork.ui.adapter.workspace.FilterRuleAdapter
import com.android.steadywork.viewmodel.request.RequestWorkSpaceViewModel
import com.android.steadywork.viewmodel.state.CalendarListViewModel
import me.hgj.jetpackmvvm.ext.parseState
import java.text.SimpleDateFormat

/**
 * @describe 选择过滤的考勤规则界面
 */
class SelectFilterRuleFragment : BaseFragment<CalendarListViewModel, FragmentSelectPunchRuleBinding>() {

    /**
     * Shared by both observers, the search watcher, the click listener and the focus listener, so
     * all of them redraw the same RecyclerView.
     */
    private val myAdapter: FilterRuleAdapter by lazy { FilterRuleAdapter() }
    private val requestWorkSpaceViewModel by viewModels<RequestWorkSpaceViewModel>()
    //存放选中列表
    private var filterRuleList: MutableList<Int?> = mutableListOf()

    //所有列表
    private var ruleList: List<PunchRuleBean> = listOf()

    //需要统计的时间类型
    private var statisticsTimeType: Int = StatisticsTimeType.DAY.type

    //时间
    private var startDate: Long = 0
    private var endDate: Long = 0

    //租户id
    private var tenantId: Int = 0

    //格式器
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
    /**
     * The two observers handle their responses in the same way, so selection marking works
     * whichever request initView sent.
     */
    override fun createObserver() {
        super.createObserver()
        requestWorkSpaceViewModel.getTeamRuleRangeResult.observe(this) { result ->
            //请求回调
            parseState(result, {
                // ruleList holds the full response, which later searches and the focus listener
                // use as their source.
                ruleList = it
                it.forEach { rule ->
                    rule.isSelected = filterRuleList.contains(rule.clockInRuleId)
                }
                myAdapter.setList(ruleList)
            }, {
                showToast(it)
            })
        }
        // The single-day response is handled like the range response.
        requestWorkSpaceViewModel.getTeamRuleDayResult.observe(this) { result ->
            parseState(result, {
                ruleList = it
                it.forEach { rule ->
                    rule.isSelected = filterRuleList.contains(rule.clockInRuleId)
                }
                myAdapter.setList(ruleList)
            }, {
                showToast(it)
            })
        }
    }


    private fun initAdapter() {
        mDatabind.rvRule.init(LinearLayoutManager(context), myAdapter)
        //搜索
        mDatabind.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // The match ignores case, and an empty query matches every rule. The filtered list
            // holds the same bean objects, so a tick made while searching also shows in the full
            // list.
            override fun afterTextChanged(editable: Editable?) {
                val s = editable?.toString() ?: ""
                val newArray = ArrayList(ruleList.filter {
                    it.clockInRulName.contains(s, true)
                })
                myAdapter.setList(newArray)
            }

        })
        //选中
        myAdapter.setOnItemClickListener { _, _, position ->
            val rule = myAdapter.data[position]
            // The flag is toggled before the ID list changes, so an ID is added only when its rule
            // becomes ticked and removed only when it is unticked.
            rule.isSelected = !rule.isSelected
            myAdapter.notifyItemChanged(position)
            val clockInRuleId = rule.clockInRuleId
            if (rule.isSelected) {
                filterRuleList.add(clockInRuleId)
            } else {
                filterRuleList.remove(clockInRuleId)
            }
            // The counter is refreshed on every click from the size of filterRuleList.
            mDatabind.tvSelectRuleTotal.text =
                requireContext().getString(R.string.have_selected_x_rule, filterRuleList.size)
        }

        //搜素框焦点情况
        mDatabind.editText.setOnFocusChangeListener { _, focus ->
            if (focus) {
                // If the box gains focus while empty, the list is blanked until the user types.
                if (mDatabind.editText.text.isEmpty()) {
                    myAdapter.setList(listOf())
                }
            } else {
                // If the box loses focus while empty, the full list is shown again.
                if (mDatabind.editText.text.isEmpty()) {
                    myAdapter.setList(ruleList)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val argument = arguments
        if (argument != null) {
            statisticsTimeType = argument.getInt("statisticsTimeType")
            // A missing "rule_list" gives an empty selection, so the counter reads zero.
            filterRuleList = argument.getIntegerArrayList("rule_list")?.toMutableList() ?: mutableListOf()
            mDatabind.tvSelectRuleTotal.text =
                getString(R.string.have_selected_x_rule, filterRuleList.size)
            startDate = argument.getLong("startDate")
            endDate = argument.getLong("endDate")
            tenantId = argument.getInt("tenantId")
            // SimpleDateFormat formats the millisecond value as yyyy-MM-dd in the device's default
            // time zone.
            val startDateSince = simpleDateFormat.format(startDate)
            // For the DAY type only startDate is sent, and endDate is ignored.
            if (statisticsTimeType == StatisticsTimeType.DAY.type) {
                requestWorkSpaceViewModel.getTeamRuleDay(startDateSince, tenantId)
            } else {
                val endDateSince = simpleDateFormat.format(endDate)
                requestWorkSpaceViewModel.getTeamRuleRange(startDateSince, endDateSince, tenantId)
            }

        }
        // Listeners are set up after the request has been sent.
        initAdapter()
        mDatabind.viewModel = mViewModel
        //初始化标题栏
        mDatabind.titleLayout.titleLayout.initClose(
            activity,
            mDatabind.titleLayout.titleLayout.context.getString(R.string.select_rule)
        )
        mDatabind.btnOk.setOnClickListener {
            val intent = Intent()
            // filterRuleList is copied into an ArrayList because the intent extra needs that type.
            // It goes back under the key "filterRuleList".
            intent.putIntegerArrayListExtra("filterRuleList", ArrayList(filterRuleList))
            requireActivity().setResult(Activity.RESULT_OK, intent)
            requireActivity().finish()
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
