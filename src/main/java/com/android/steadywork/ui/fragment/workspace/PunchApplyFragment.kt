/*
 * Shows the leave-application screen, which lists a tenant's leave flows in a grid and opens
 * either a native form or a web page for the chosen one. The tenant id and chat flag come from an
 * activity-wide view model. Leave-flow data is shown from the cache first, then refreshed from a
 * request whose result arrives through a forever observer. That observer rewrites the cache and
 * adapter only when the fresh list differs from the cached one. The two forever observers
 * registered in createObserver are detached in onDestroy.
 */
package com.android.steadywork.ui.fragment.workspace

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.android.steadywork.BuildConfig
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.app.widget.recyclerview.GridDividerItemDecoration
import com.android.steadywork.app.widget.recyclerview.GridSpaceItemDecoration
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.resp.GetLeaveFlowBean
import com.android.steadywork.databinding.FragmentPunchApplyBinding
import com.android.steadywork.ui.activity.h5.WebH5Activity
import com.android.steadywork.ui.adapter.workspace.LeaveFlowAdapter
import com.android.steadywork.viewmodel.request.RequestWorkSpaceViewModel
import com.android.steadywork.viewmodel.state.PunchApplyViewModel
import com.android.steadywork.viewmodel.state.PunchMainViewModel
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.state.ResultState

/**
 * 申请假单界面
 */
class PunchApplyFragment : BaseFragment<PunchApplyViewModel, FragmentPunchApplyBinding>() {

    /**
     * Scoped to the host activity, so tenantId and isChat are the values set by the surrounding
     * punch screens.
     */
    private val punchMainViewModel: PunchMainViewModel by activityViewModels()

    private val requestWorkSpaceViewModel: RequestWorkSpaceViewModel by viewModels()

    /**
     * Created on first access, so initData and initView share the same adapter instance.
     */
    private val leaveFlowAdapter : LeaveFlowAdapter by lazy { LeaveFlowAdapter() }

    /**
     * Stays false on non-pad devices, so the title's back button finishes the page instead of
     * popping the back stack.
     */
    private var isShowBackIcon = false

    /**
     * Kept in a field because it is registered with observeForever and must be passed to
     * removeObserver in onDestroy.
     */
    private var getAskLeaveObserver : Observer<ResultState<String>>? = null

    private var getLeaveFlowObserver : Observer<ResultState<MutableList<GetLeaveFlowBean>>>? = null

    override fun createObserver() {
        super.createObserver()

        /* 水印消息监听 */
        eventViewModel.seleWaterMark.observe(this, Observer {
            // Reapplies the attendance watermark to the background view whenever the watermark
            // event fires.
            WaterMarkManager.getInstance().setViewToBackground(WaterMarkManager.ATTENDANCE, mDatabind.waterView)
        })

        /* 获取请假链接 监听 */
        getAskLeaveObserver = Observer {
            // On success the returned string becomes the selectedIds value in the web page path;
            // on pad devices the fragment's nav controller is passed, otherwise null.
            parseState(it, {
                context?.let { context ->
                    WebH5Activity.openActivity(context, punchMainViewModel.tenantId.get(), "addbill2?selectedIds=$it",
                        actionId = R.id.PunchMainFragment_to_WebH5Activity,
                        navController = if (App.instance.isPadDevice()) nav() else null)
                }
            },{
                showToast(it)
            })
        }
        // observeForever is not tied to the fragment lifecycle, so without the removal in
        // onDestroy the observer and this fragment would outlive the view.
        requestWorkSpaceViewModel.getAskLeaveResult.observeForever(getAskLeaveObserver!!)

        /* 获取请假流程层级 监听 */
        getLeaveFlowObserver = Observer {
            parseState(it, { resultData ->
                if(context != null){
                    // Compares the cached list for this tenant with the fresh one using equals; if
                    // they match, the adapter keeps the cached data that initData already showed,
                    // avoiding a needless reset.
                    if(CacheUtil.getLeaveFlowList(punchMainViewModel.tenantId.get()).equals(resultData).not()){
                        CacheUtil.setLeaveFlowList(punchMainViewModel.tenantId.get(), resultData)
                        // Hands the adapter a mutable copy, separate from the list just written to
                        // the cache.
                        leaveFlowAdapter.setNewInstance(resultData.toMutableList())
                    }
                }
            },{
                showToast(it)
            })
        }
        requestWorkSpaceViewModel.getLeaveFlowResult.observeForever(getLeaveFlowObserver!!)
    }

    override fun initData() {
        super.initData()

        //填充缓存数据
        val leaveFlowList = CacheUtil.getLeaveFlowList(punchMainViewModel.tenantId.get())
        // Cached flows appear at once while the request runs; an empty cache leaves the adapter as
        // it is.
        if (leaveFlowList.isNotEmpty()) leaveFlowAdapter.setNewInstance(leaveFlowList.toMutableList())

        // The response is delivered to getLeaveFlowObserver, which updates both cache and adapter
        // when the data changed.
        requestWorkSpaceViewModel.getLeaveFlow(punchMainViewModel.tenantId.get())
    }

    override fun initView(savedInstanceState: Bundle?) {

        /* 判断当前是否是pad设备 */
        if(App.instance.isPadDevice()) isShowBackIcon = punchMainViewModel.isChat.get()

        mDatabind.click = ProxyClick()
        mDatabind.titleLayout.titleLayout.init(getString(R.string.work_application), "navi_back_white.png", "", leftClick = {
            if (isShowBackIcon) nav().popBackStack() else { finish() }
        }, rightClick = {})

        WaterMarkManager.getInstance().setViewToBackground(WaterMarkManager.ATTENDANCE, mDatabind.waterView)

        mDatabind.recyclerView.adapter = leaveFlowAdapter
        // Build flag picks the layout: two columns with 12dp spacing, or three columns with
        // divider lines.
        if(BuildConfig.isWorkIM){
            mDatabind.recyclerView.addItemDecoration(GridSpaceItemDecoration(2, DensityUtil.dp2px(requireContext(), 12), false))
            mDatabind.recyclerView.layoutManager = GridLayoutManager(context, 2)
        }else{
            mDatabind.recyclerView.addItemDecoration(GridDividerItemDecoration(requireContext()))
            mDatabind.recyclerView.layoutManager = GridLayoutManager(context,3)
        }

        leaveFlowAdapter.setOnItemClickListener { _, _, position ->
            val item = leaveFlowAdapter.data[position]
            // openWay 0 opens the native application form with only the tenant id; any other value
            // opens the web form preselecting this item's flowId.
            if(item.openWay == 0){
                val bundle = bundleOf("tenantId" to punchMainViewModel.tenantId.get())
                startFragmentJump(R.id.PunchMainFragment_to_PunchNewApplyFragment, PunchNewApplyFragment::class.java.canonicalName, bundle)
            }else{
                WebH5Activity.openActivity(requireContext(), punchMainViewModel.tenantId.get(), "addbill2?selectedIds=${item.flowId}",
                    actionId = R.id.PunchMainFragment_to_WebH5Activity,
                    navController = if (App.instance.isPadDevice()) nav() else null)
            }
        }
    }

    inner class ProxyClick {

        /* 请假 单击 */
        fun askForLeave() {
            // The request's result is handled by getAskLeaveObserver, which opens the web form
            // with the returned ids.
            requestWorkSpaceViewModel.getAskLeave(4, punchMainViewModel.tenantId.get())
        }

        /* 外出 单击 */
        fun clickGoOut() {
            requestWorkSpaceViewModel.getAskLeave(4, punchMainViewModel.tenantId.get())
        }

        /* 补卡 单击 */
        fun cardReplacement() {
            // Goes to the same native form that a leave flow with openWay 0 opens.
            val bundle = bundleOf("tenantId" to punchMainViewModel.tenantId.get())
            startFragmentJump(R.id.PunchMainFragment_to_PunchNewApplyFragment, PunchNewApplyFragment::class.java.canonicalName, bundle)
        }

        /* 申请记录 单击 */
        fun applyRecord() {
            // Skipped when the fragment is no longer attached to a context.
            context?.let { context ->
                WebH5Activity.openActivity(context, punchMainViewModel.tenantId.get(), "mainPage/Submitted",
                    true, actionId = R.id.PunchMainFragment_to_WebH5Activity,
                    navController = if (App.instance.isPadDevice()) nav() else null)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches both forever observers so later results no longer reach this destroyed
        // fragment.
        getAskLeaveObserver?.let {
            requestWorkSpaceViewModel.getAskLeaveResult.removeObserver(it)
        }
        getLeaveFlowObserver?.let {
            requestWorkSpaceViewModel.getLeaveFlowResult.removeObserver(it)
        }
    }
}
