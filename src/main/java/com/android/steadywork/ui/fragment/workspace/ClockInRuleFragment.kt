/*
 * Shows a clock-in rule: the team name goes into a text view and the rule's clock-in times fill a
 * RecyclerView. The result arrives through requestWorkSpaceViewModel.getClockInRuleResult. An
 * observer built in createObserver is attached with observeForever and detached in onDestroy, so
 * it keeps receiving results regardless of lifecycle state until the fragment is destroyed.
 */
package com.android.steadywork.ui.fragment.workspace

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.ext.init
import com.android.steadywork.data.model.bean.workspace.ClockInRuleBean
import com.android.steadywork.databinding.FragmentClockInRuleBinding
import com.android.steadywork.ui.adapter.workspace.ClockInRuleAdapter
import com.android.steadywork.viewmodel.request.RequestWorkSpaceViewModel
import com.android.steadywork.viewmodel.state.ClockInRuleViewModel
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

/**
 * 打卡规则
 */
class ClockInRuleFragment : BaseFragment<ClockInRuleViewModel, FragmentClockInRuleBinding>() {

    /**
     * The view model is scoped to this fragment, so it lives only as long as the fragment does.
     */
    private val requestWorkSpaceViewModel : RequestWorkSpaceViewModel by viewModels()

    /**
     * The adapter is created on first use, so the observer and initAdapter share one instance
     * whichever of them runs first.
     */
    private val adapter by lazy { ClockInRuleAdapter() }

    override fun createObserver() {
        super.createObserver()
        // parseState sends a success value to the first lambda and a failure message to the
        // second, which shows it as a toast.
        getClockInRuleObserver = Observer { resultState ->
            parseState(resultState, {
                mDatabind.teamName.text = it.name
                // An empty time list leaves whatever rows the adapter already holds.
                if(it.clockInTimes.isNotEmpty()) {
                    adapter.setList(it.clockInTimes)
                }
            },{
                //请求失败
                showToast(it)
            })
        }
        // The observer is kept in a field so that onDestroy can remove this exact instance.
        // Because observeForever does not stop on its own, that removal is what ends delivery.
        getClockInRuleObserver?.let { requestWorkSpaceViewModel.getClockInRuleResult.observeForever(it) }
    }

    fun initAdapter(){
        mDatabind.rvList.layoutManager = LinearLayoutManager(context)
        mDatabind.rvList.adapter = adapter
    }

    override fun initData() {
        super.initData()
        arguments?.let {
            val clockInRuleId = it.getInt("clockInRuleId")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The left button closes the screen, and the right click handler does nothing.
        mDatabind.titleLayout.titleLayout.init(getString(R.string.punch_rule),"navi_back_white.png","",
            leftClick={
                finish()
            },rightClick={
            })
        initAdapter()
    }

    inner class ProxyClick {

    }

    override fun onDestroy() {
        super.onDestroy()
        // When createObserver never ran, the field is still null and nothing is removed.
        getClockInRuleObserver?.let { requestWorkSpaceViewModel.getClockInRuleResult.removeObserver(it) }
    }

    /**
     * The field stays null until createObserver assigns it.
     */
    private var getClockInRuleObserver: Observer<ResultState<ClockInRuleBean>>? = null

}
