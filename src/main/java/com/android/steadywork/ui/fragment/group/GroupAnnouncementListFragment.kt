/*
 * Shows a work group's announcements as a paged list with pull-to-refresh and a watermark overlay.
 * The title bar can open an H5 page to add an announcement, and tapping an item opens its detail
 * page. initView reads the group arguments, wires the adapter and listeners, then calls
 * autoRefresh, which runs onRefresh. onRefresh and onLoadMore set the page index held in
 * mViewModel and request that page from requestGroupViewModel. The result observer in
 * createObserver replaces or appends the list, and on failure it rolls the page index back.
 */
package com.android.steadywork.ui.fragment.group

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.databinding.FragmentGroupAnnouncementListBinding
import com.android.steadywork.ui.activity.h5.WebH5Activity
import com.android.steadywork.ui.adapter.group.GroupAnnouncementListAdapter
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.GroupAnnouncementListViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * 工作组公告列表
 */
class GroupAnnouncementListFragment : BaseFragment<GroupAnnouncementListViewModel, FragmentGroupAnnouncementListBinding>(), OnRefreshListener, OnLoadMoreListener {
    /**
     * Tenant id passed to both the request and the H5 pages; it is 0 when the argument is absent.
     */
    private var myTenantId = 0
    private val adapter by lazy { GroupAnnouncementListAdapter() }
    private var groupId: String = ""
    /**
     * A non-zero value shows the add icon and sends canEdit=1 to the detail page.
     */
    private var groupMember: Int = 0
    private val requestGroupViewModel: RequestGroupViewModel by viewModels()

    override fun createObserver() {
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance().setView(
                1,
                mDatabind.waterView
            )
        }
        requestGroupViewModel.getGroupAnnouncementResult.observe(this) {
            // Both spinners are stopped first, so whichever one is active ends on success or
            // failure.
            mDatabind.refreshLayout.finishRefresh()
            mDatabind.refreshLayout.finishLoadMore()

            //请求成功
            parseState(
                it,
                {
                    // Load-more stays enabled only when a full page arrived; with pageSize 20, 20
                    // items keep it on and 13 items turn it off.
                    mDatabind.refreshLayout.setEnableLoadMore(it.list.size == mViewModel.pageSize)
                    //成功
                    if (mViewModel.pageIndex == 0) {
                        adapter.setList(it.list)
                        if (it.list.isEmpty()) {
                            mDatabind.llEmpty.visibility = View.VISIBLE
                        } else {
                            mDatabind.llEmpty.visibility = View.GONE
                        }
                    } else {
                        // Later pages are appended to the items already shown.
                        adapter.addData(it.list)
                    }
                },
                {
                    //失败
                    showToast(this, it)
                    if (mViewModel.pageIndex == 0) {
                        // A failed refresh clears the list instead of leaving old items behind the
                        // empty view.
                        adapter.setList(listOf())
                        mDatabind.llEmpty.visibility = View.VISIBLE
                    } else {
                        // This undoes the increment from onLoadMore, so the next load-more asks
                        // for the same page again; a failed page 3 returns the index to 2.
                        mViewModel.pageIndex--
                    }
                }
            )
        }
        // Each post of this event reloads from page 0 through autoRefresh, which calls onRefresh.
        eventViewModel.callAppRefreshGroupNoticeListEvent.observe(this) {
            mDatabind.refreshLayout.autoRefresh()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        WaterMarkManager.getInstance().setView(
            1,
            mDatabind.waterView
        )
        groupId = arguments?.getString("groupId","")?: ""
        myTenantId = arguments?.getInt("myTenantId",0)?: 0
        groupMember = arguments?.getInt("groupMember",0)?: 0

        mDatabind.titleLayout.titleLayout.run {
            init(
                context.getString(R.string.group_announcement),
                "navi_back_white.png",
                if (groupMember != 0) "add_group_notice.png" else "",
                {
                    closePager()
                },
                { //跳转新增
                    // On pad devices the page opens through the nav controller with this action
                    // id; otherwise the navController argument is null.
                    WebH5Activity.openActivity(requireContext(), myTenantId,  "groupNotice?groupId=" + groupId, actionId = R.id.GroupAnnouncementListFragment_to_WebH5Activity, navController = if (App.instance.isPadDevice()) nav() else null)
                })
        }

        mDatabind.recyclerView.layoutManager = LinearLayoutManager(context)
        mDatabind.recyclerView.adapter = adapter
        //刷新下拉、上拉
        mDatabind.refreshLayout.setOnRefreshListener(this)
        mDatabind.refreshLayout.setOnLoadMoreListener(this)
        //item点击事件
        adapter.setOnItemClickListener { _, _, position ->
            WebH5Activity.openActivity(requireContext(), myTenantId, "groupNoticeInfo?groupId=" + groupId + "&groupAnnouncementId=" + adapter.getItem(position).groupAnnouncementId + "&canEdit=" + if (groupMember != 0) 1 else 0, adapter.getItem(position), actionId = R.id.GroupAnnouncementListFragment_to_WebH5Activity, navController = if (App.instance.isPadDevice()) nav() else null)
        }
        //自动刷新
        mDatabind.refreshLayout.autoRefresh()
    }

    /**
     * 上拉加载更多
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The index is raised before the request, and the failure branch in the observer lowers it
        // again.
        mViewModel.pageIndex++
        requestGroupViewModel.getGroupAnnouncement(groupId, myTenantId, mViewModel.pageIndex, mViewModel.pageSize)
    }

    /**
     * 下拉刷新
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 0 makes the observer replace the list rather than append to it.
        mViewModel.pageIndex = 0
        requestGroupViewModel.getGroupAnnouncement(groupId, myTenantId, mViewModel.pageIndex, mViewModel.pageSize)
    }
}
