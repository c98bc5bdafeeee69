/*
 * Shows a full-screen panel above the bottom navigation with two four-column grids of tabs built
 * from cached tab settings. The lower grid holds tabs marked for display plus a trailing More
 * entry. The upper grid holds the rest. Tapping a tab in either grid passes its bean to
 * onItemClick and closes the panel. While the panel object lives, two forever-observers rebuild
 * the grids when settings change and refresh the upper grid when unread counts change. Both
 * observers are removed in the window's dismiss listener.
 */
package com.android.steadywork.ui.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.NavigationBarUtils
import com.android.steadywork.data.model.bean.tab.TabBarSettingBean
import com.android.steadywork.data.model.enums.TabBarType
import com.android.steadywork.ui.activity.MainTabMoreEditActivity
import com.android.steadywork.ui.adapter.tab.MainTabAdapter
import com.android.steadywork.ui.adapter.tab.MainTabMoreAdapter

class MainTabMorePopup(
    private val context: Context,
    private val anchor: View,
    private val onItemClick: (TabBarSettingBean) -> Unit
) {
    private val popupView: View = LayoutInflater.from(context).inflate(R.layout.popup_main_tab_more, null)
    val popupWindow: PopupWindow
    private val mainTabMoreAdapter: MainTabMoreAdapter
    private val mainTabAdapter : MainTabAdapter
    private var tabBarSettingChangedObserver: Observer<Boolean>? = null
    private var tabBarUnreadCountChangedObserver: Observer<Boolean>? = null
    /**
     * This is kept as a field so setData can change its column count to fit the lower row.
     */
    private var mainTabLayoutManager : GridLayoutManager
    init {

        mainTabMoreAdapter = MainTabMoreAdapter()
        mainTabAdapter = MainTabAdapter()
        popupView.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = mainTabMoreAdapter
        }
        popupView.findViewById<RecyclerView>(R.id.recyclerView2).apply {
            mainTabLayoutManager=GridLayoutManager(context, 4)
            layoutManager = mainTabLayoutManager
            adapter = mainTabAdapter
        }

        // This must run after both adapters and mainTabLayoutManager are assigned, because setData
        // uses all three.
        setData()

        mainTabMoreAdapter.setOnItemClickListener { _, _, position ->
            onItemClick(mainTabMoreAdapter.getItem(position))
            dismiss()
        }
        mainTabAdapter.setOnItemClickListener { _, _, position ->
            onItemClick(mainTabAdapter.getItem(position))
            dismiss()
        }

        popupView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        // Opening the editor leaves the panel shown. Saved edits reach it through the settings
        // observer below.
        popupView.findViewById<TextView>(R.id.tv_edit).setOnClickListener {
            context.startActivity(Intent(context,MainTabMoreEditActivity::class.java))
        }

        popupView.findViewById<View>(R.id.view_space_top).setOnClickListener {
            dismiss()
        }

        // 初始化PopupWindow
        popupWindow = PopupWindow(
            popupView, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT, true
        ).apply {
            isClippingEnabled = false
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            elevation = 10f
            isOutsideTouchable = false // 不可以点击外面关闭
            // This replaces the focusable=true passed to the constructor. With outside touches
            // also off, the panel closes only through cancel, the top space or a tab tap.
            isFocusable =false
        }

        //监听底部导航设置改变
        tabBarSettingChangedObserver = Observer {
            setData()
        }
        // observeForever is not tied to any lifecycle, so the observer stays registered until the
        // dismiss listener below removes it.
        eventViewModel.tabBarSettingChanged.observeForever(tabBarSettingChangedObserver!!)

        //监听底部导航未读数量改变
        tabBarUnreadCountChangedObserver = Observer {
            // Only the upper grid is redrawn, so it picks up new unread counts without rebuilding
            // the lists.
            mainTabMoreAdapter.notifyDataSetChanged()
        }
        eventViewModel.tabBaUnreadCountChanged.observeForever(tabBarUnreadCountChangedObserver!!)

        // 当PopupWindow关闭时执行的操作
        popupWindow.setOnDismissListener {
            tabBarSettingChangedObserver?.let {
                eventViewModel.tabBarSettingChanged.removeObserver(it)
            }
            tabBarUnreadCountChangedObserver?.let {
                eventViewModel.tabBaUnreadCountChanged.removeObserver(it)
            }

        }
    }

    /**
     * Rebuilds both grids from the cached settings. When the cache returns null, both adapters
     * keep their current items.
     */
    private fun setData() {
        val tabBarSettingList = CacheUtil.getTabBarSettings()
        if (tabBarSettingList != null) {
            val tabMoreList = mutableListOf<TabBarSettingBean>()
            val tabList = mutableListOf<TabBarSettingBean>()
            for (item in tabBarSettingList) {
                //过滤掉内部设置关闭的Tab
                if ((appViewModel.showMainTableCalendar.value == false && item.applicationType == TabBarType.Schedule.type)
                    || (appViewModel.showMainTableEmail.value == false && item.applicationType == TabBarType.Email.type)
                    || (appViewModel.showMainTableCloud.value == false && item.applicationType == TabBarType.CloudDrive.type)
                    || (appViewModel.showMainTableMeeting.value == false && item.applicationType == TabBarType.Meeting.type)) {
                    continue
                }
                // Tabs not marked for display go to the upper grid, and displayed tabs go to the
                // lower row.
                if (!item.isDisplay) {
                    tabMoreList.add(item)
                } else {
                    tabList.add(item)
                }
            }
            //tab更多列表
            val sortedList = tabMoreList.sortedBy { it.sort }.toMutableList()
            mainTabMoreAdapter.setNewInstance(sortedList)
            //tab展示列表
            val sortedTapList = tabList.sortedBy { it.sort }.toMutableList()
            //加上使用更多的按钮
            sortedTapList.add(TabBarSettingBean(TabBarType.More.type, 999, true))
            // The column count equals the item count, so the row always fits on one line. For
            // example, three displayed tabs plus More gives four columns. The count is never zero
            // because More is always present.
            mainTabLayoutManager.spanCount=sortedTapList.size
            mainTabAdapter.setNewInstance(sortedTapList)

            // Marks More as the selected item in the lower row.
            mainTabAdapter.setSelectedMenuId(R.id.menu_more)

        }
    }

    fun show() {
        // The panel is anchored at the bottom and lifted by the navigation bar height so it sits
        // above that bar.
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, NavigationBarUtils.getNavigationBarHeight(anchor.context))
    }

    fun dismiss() {
        popupWindow.dismiss()
    }
}
