/*
 * Shows the current tenant's public calendars and lets the user open a calendar's details,
 * subscribe to or unsubscribe from a calendar, or go to the create page. Each onResume asks
 * RequestCalendarViewModel for the list. The result observer then fills the adapter or shows the
 * empty state. Subscribe and unsubscribe results go to their own observers, and these fetch the
 * list again, so the rows show the new state only after that reload.
 */
package com.android.steadywork.ui.fragment.calendar

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.loadServiceInit
import com.android.steadywork.app.ext.showCommonAlertDialog
import com.android.steadywork.app.ext.showEmpty
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.databinding.FragmentPublicCalendarListBinding
import com.android.steadywork.ui.adapter.calendar.PublicCalendarListAdapter
import com.android.steadywork.viewmodel.request.RequestCalendarViewModel
import com.android.steadywork.viewmodel.state.CalendarListViewModel
import com.kingja.loadsir.core.LoadService
import me.hgj.jetpackmvvm.ext.parseState

/**
 * @Description 公共日历列表fragment
 */
class PublicCalendarListFragment:  BaseFragment<CalendarListViewModel, FragmentPublicCalendarListBinding>() {
    //该fragment所使用的view model
    private val requestCalendarViewModel by viewModels<RequestCalendarViewModel>()

    //recycleview控制器
    private val myAdapter by lazy { PublicCalendarListAdapter() }
    /**
     * Set in initView and read by the list-result observer; reading it before initView has run
     * would throw, because it is lateinit.
     */
    private lateinit var loadSir: LoadService<Any>
    override fun createObserver() {
        super.createObserver()
        // The emitted value is ignored; each event just applies the watermark to the recycler view
        // again.
        eventViewModel.seleWaterMark.observe(this) {
            //设置水印铺满屏幕
            WaterMarkManager.instance.setView(WaterMarkManager.SCHEDULE, mDatabind.recyclerView)
        }
        //请求整个日历主页的views的结果变量处理
        requestCalendarViewModel.getTenantCalendarResult.observe(this) {
            parseState(it,{ list ->
                //有数据，加载
                if (list.size == 0){
                    loadSir.showEmpty()
                } else {
                    // setList replaces all rows with the new result before the success state is
                    // shown.
                    myAdapter.setList(list)
                    loadSir.showSuccess()
                }
            },{msg -> showToast(msg)})
        }
        //订阅的结果变量处理
        requestCalendarViewModel.subscriptResult.observe(this) {
            // The first and last callbacks both fetch the list again, so either outcome refreshes
            // the rows. The error callback only shows a toast and leaves the list as it is.
            parseState(it, {
                //订阅成功取消订阅成功刷新list
                requestCalendarViewModel.getTenantCalendar()
            }, { msg -> showToast(msg)}, null, {
                //订阅成功取消订阅成功刷新list
                requestCalendarViewModel.getTenantCalendar()
            })

        }
        //取消订阅的结果变量处理
        requestCalendarViewModel.unsubscriptResult.observe(this) {
            parseState(it, {
                //订阅成功取消订阅成功刷新list
                requestCalendarViewModel.getTenantCalendar()
            }, { msg -> showToast(msg)}, null, {
                //订阅成功取消订阅成功刷新list
                requestCalendarViewModel.getTenantCalendar()
            })

        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        //设置水印铺满屏幕
        WaterMarkManager.instance.setView(WaterMarkManager.SCHEDULE, mDatabind.recyclerView)
        var titleLayout = mDatabind.titleLayout.titleLayout
        titleLayout.init(getString(R.string.subscribe_public_calendar),"",
            "navi_add_white.png",
            leftClick = {
                closePager() },
            rightClick = {
                // 切换到创建一个公共日历页面
                val bundle = Bundle()
                bundle.putInt("tenantId", appViewModel.currentTenantId.value?:0)
                startFragmentJump(R.id.PublicCalendarListFragment_to_CreateNewPublicCalendarFragment, CreateNewPublicCalendarFragment::class.java.canonicalName,bundle)
            })
        //初始化界面控制器
        initAdapter()
        loadSir = mDatabind.recyclerView.loadServiceInit {}

    }

    //该页面获取焦点获取订阅的日历
    override fun onResume() {
        super.onResume()
        // Fetching here instead of once in initView reloads the list every time the page comes
        // back to the front, for example after the create or detail page closes.
        requestCalendarViewModel.getTenantCalendar()
    }

    /**
     * 初始化界面控制器，管理日历view
     */
    private fun initAdapter() {
        mDatabind.recyclerView.init(LinearLayoutManager(context),myAdapter)
        // Only views registered here reach the child-click listener below, so the subscribe button
        // needs this call to respond.
        myAdapter.addChildClickViewIds(R.id.btn_subscribe)
        //初始化adapter
        myAdapter.setEmptyView(R.layout.layout_empty)
        myAdapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            bundle.putLong("CalendarId", myAdapter.getItem(position).calendarId)
            // The calendar's own tenant is passed separately from the user's current tenant in the
            // next line.
            bundle.putInt("calendarTenantId", myAdapter.getItem(position).tenantId)
            bundle.putInt("tenantId", appViewModel.currentTenantId.value ?: 0)
            //启动日历详情页
            startFragmentJump(
                R.id.PublicCalendarListFragment_to_CalendarDetailListFragment,
                CalendarDetailListFragment::class.java.canonicalName,
                bundle
            )
        }
        myAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.btn_subscribe){
                // subscribeType 4 ignores the tap. Type 2 asks for confirmation and then
                // unsubscribes. Any other type subscribes straight away.
                if (myAdapter.data[position].subscribeType != 4) {
                    //取消订阅需要弹窗提醒
                    if (myAdapter.data[position].subscribeType == 2){
                        // The negative callback is empty, so dismissing the dialog changes
                        // nothing; confirming sends the cancel request, whose result reaches
                        // unsubscriptResult.
                        showCommonAlertDialog(getString(R.string.alert),getString(R.string.unsubscribe_dialog_notice),getString(R.string.ok),{
                            //点击确认取消订阅
                            requestCalendarViewModel.cancelSubscribeTo(myAdapter.data[position].calendarId,myAdapter.data[position].tenantId)
                        },{})
                    } else {
                        // The row is not changed here; its button updates when subscriptResult
                        // triggers a new fetch.
                        requestCalendarViewModel.subscribeTo(myAdapter.data[position].calendarId,myAdapter.data[position].tenantId)
                    }
                }
            }
        }
    }

}
