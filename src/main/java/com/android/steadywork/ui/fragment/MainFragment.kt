/*
 * Builds the main page's tabs from the cached or default tab settings. It rebuilds the pager and
 * the bottom bar whenever those settings or the per-app switches change. setTabs fills tabs and
 * tabPositionMap, which selectTab then uses to move the pager and highlight the bottom bar, and
 * selectedMenuId remembers the current tab across rebuilds. Clicks on the bottom bar go through
 * onTabClick, where the extra More cell opens a popup of the hidden tabs.
 */
package com.android.steadywork.ui.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.initMain
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.data.model.bean.tab.TabBarSettingBean
import com.android.steadywork.data.model.enums.TabBarType
import com.android.steadywork.databinding.FragmentMainBinding
import com.android.steadywork.ui.adapter.tab.MainTabAdapter
import com.android.steadywork.ui.dialog.MainTabMorePopup
import com.android.steadywork.viewmodel.request.RequestTabBarViewModel
import com.android.steadywork.viewmodel.state.EmptyViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 主页：底部导航 + ViewPager2（CustomViewExt.initMain）。
 * 页签来自用户的底部导航设置（TabBarType），企业未开通的日历/邮件/云盘/会议应用不显示；
 * 设置为显示的页签在底部栏，其余在“更多”弹窗中。
 */
class MainFragment : BaseFragment<EmptyViewModel, FragmentMainBinding>() {

    private val requestTabBarViewModel: RequestTabBarViewModel by viewModels()

    private val mainTabAdapter = MainTabAdapter()

    /** 当前页签：显示的在前，其余在后，各自按 sort 排序 */
    private var tabs: List<TabBarSettingBean> = emptyList()

    /** 菜单 id -> 页面位置 */
    private val tabPositionMap = HashMap<Int, Int>()

    /**
     * Menu id of the page currently shown. It is 0 until the first selectTab succeeds, and it is
     * kept across rebuilds while that tab still exists.
     */
    private var selectedMenuId = 0

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.mainBottom.adapter = mainTabAdapter
        mainTabAdapter.setOnItemClickListener { _, _, position ->
            onTabClick(mainTabAdapter.getItem(position))
        }
        setTabs()
    }

    override fun lazyLoadData() {
        requestTabBarViewModel.getTabBar()
    }

    override fun createObserver() {
        // An empty result is ignored, so the cached or default tabs stay in place.
        requestTabBarViewModel.getTabBarResult.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, { list ->
                if (list.isNotEmpty()) {
                    CacheUtil.setTabBarSettings(list)
                    setTabs()
                }
            })
        }
        // Any change to the tab settings or to an app switch rebuilds through setTabs, which
        // returns early when the resulting tab list is unchanged.
        eventViewModel.tabBarSettingChanged.observe(viewLifecycleOwner) { setTabs() }
        appViewModel.showMainTableCalendar.observe(viewLifecycleOwner) { setTabs() }
        appViewModel.showMainTableEmail.observe(viewLifecycleOwner) { setTabs() }
        appViewModel.showMainTableCloud.observe(viewLifecycleOwner) { setTabs() }
        appViewModel.showMainTableMeeting.observe(viewLifecycleOwner) { setTabs() }
        // The index counts displayed bottom-bar tabs, not pager positions; an index out of range
        // does nothing.
        eventViewModel.changeMainTabBarIndex.observe(viewLifecycleOwner) { index ->
            index?.let { displayedTabs().getOrNull(it)?.let { tab -> selectTab(tab.getMenuId()) } }
        }
        // Redraws the bottom bar so the message tab's unread badge follows the count.
        eventViewModel.totalUnreadCount.observe(viewLifecycleOwner) { mainTabAdapter.notifyDataSetChanged() }
    }

    /** 企业开通了该应用才显示（日历、邮件、云盘、会议） */
    private fun isAppOpen(tab: TabBarSettingBean): Boolean = when (tab.applicationType) {
        // The != false test treats a switch that has no value yet as open, so the tab shows until
        // the switch reports false.
        TabBarType.Schedule.type -> appViewModel.showMainTableCalendar.value != false
        TabBarType.Email.type -> appViewModel.showMainTableEmail.value != false
        TabBarType.CloudDrive.type -> appViewModel.showMainTableCloud.value != false
        TabBarType.Meeting.type -> appViewModel.showMainTableMeeting.value != false
        else -> true
    }

    private fun displayedTabs() = tabs.filter { it.isDisplay }

    private fun setTabs() {
        // 尚未取得设置时全部页签按类型顺序显示
        val settings = CacheUtil.getTabBarSettings() ?: listOf(
            TabBarType.Message, TabBarType.Schedule, TabBarType.WorkTable, TabBarType.AddressBook,
            TabBarType.Email, TabBarType.CloudDrive, TabBarType.Meeting
        ).map { TabBarSettingBean(it.type, it.type, true) }
        val available = settings.filter { it.applicationType != TabBarType.More.type && isAppOpen(it) }
        // Displayed tabs come first, then the hidden ones. Pager positions 0 to n-1 therefore
        // match the bottom bar, and the hidden tabs get their pages after them.
        val newTabs = available.filter { it.isDisplay }.sortedBy { it.sort } + available.filterNot { it.isDisplay }.sortedBy { it.sort }
        // Returning on an equal list keeps the pager from being reinitialised by each of the
        // repeated triggers.
        if (newTabs == tabs) return
        tabs = newTabs
        tabPositionMap.clear()
        tabs.forEachIndexed { position, tab -> tabPositionMap[tab.getMenuId()] = position }
        mDatabind.mainViewpager.initMain(this, tabPositionMap)

        val bottomTabs = displayedTabs().toMutableList()
        // The More cell is added only when some tab is hidden; it has no page and no entry in
        // tabPositionMap.
        if (tabs.size > bottomTabs.size) {
            bottomTabs.add(TabBarSettingBean(TabBarType.More.type, 999, true))
        }
        // One column per bottom cell; coerceAtLeast(1) keeps the span valid when the list is
        // empty.
        mDatabind.mainBottom.layoutManager = GridLayoutManager(requireContext(), bottomTabs.size.coerceAtLeast(1))
        mainTabAdapter.setNewInstance(bottomTabs)

        // defaultSelectedPosition is read once and then set to -1, so later rebuilds fall back to
        // the current tab or the first tab. A position that points at More is ignored. Example:
        // with the initial value 0, the first build selects the first bottom tab.
        val defaultTab = bottomTabs.getOrNull(defaultSelectedPosition)?.takeIf { it.applicationType != TabBarType.More.type }
        defaultSelectedPosition = -1
        val menuId = when {
            defaultTab != null -> defaultTab.getMenuId()
            tabPositionMap.containsKey(selectedMenuId) -> selectedMenuId
            else -> tabs.firstOrNull()?.getMenuId() ?: 0
        }
        selectTab(menuId)
    }

    private fun onTabClick(tab: TabBarSettingBean) {
        if (tab.applicationType == TabBarType.More.type) {
            MainTabMorePopup(requireContext(), mDatabind.mainBottom) { selected ->
                if (selected.applicationType != TabBarType.More.type) {
                    selectTab(selected.getMenuId())
                }
            }.show()
            return
        }
        val menuId = tab.getMenuId()
        // Clicking the current tab again does not reselect it; it posts the menu id as a
        // click-again event instead.
        if (menuId == selectedMenuId) {
            eventViewModel.mainTabClickAgainEvent.value = menuId
            return
        }
        selectTab(menuId)
    }

    private fun selectTab(menuId: Int) {
        // A menu id that is not in the map is ignored and changes nothing.
        val position = tabPositionMap[menuId] ?: return
        selectedMenuId = menuId
        // Passing false jumps straight to the page without the scroll animation.
        mDatabind.mainViewpager.setCurrentItem(position, false)
        // 从“更多”里选的页签不在底部栏中，此时底部栏选中“更多”
        mainTabAdapter.setSelectedMenuId(if (displayedTabs().any { it.getMenuId() == menuId }) menuId else R.id.menu_more)
    }

    companion object {
        /** 下次创建主页时选中的底部页签位置（如切换深色模式重建页面后回到原页签） */
        private var defaultSelectedPosition = 0

        /**
         * The value lives in the companion, so it outlives fragment instances; JvmStatic exposes
         * the setter as a static method to Java callers.
         */
        @JvmStatic
        fun setDefaultSelectedPosition(position: Int) {
            defaultSelectedPosition = position
        }
    }
}
