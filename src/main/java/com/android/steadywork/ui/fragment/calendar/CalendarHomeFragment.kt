package com.android.steadywork.ui.fragment.calendar

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.roundToHighNearestMinutes
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.FragmentBean
import com.android.steadywork.data.model.bean.calendar.CalendarBean
import com.android.steadywork.data.model.bean.calendar.TodoDate
import com.android.steadywork.data.model.bean.calendar.TodoListType
import com.android.steadywork.databinding.FragmentCalendarHomeBinding
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.adapter.calendar.CalendarPagerAdapter
import com.android.steadywork.ui.adapter.calendar.TodoAllListAdapter
import com.android.steadywork.ui.floatview.FloatUtils
import com.android.steadywork.viewmodel.request.RequestCalendarViewModel
import com.android.steadywork.viewmodel.request.RequestScheduleViewModel
import com.android.steadywork.viewmodel.state.CalendarHomeViewModel
import com.google.android.material.tabs.TabLayoutMediator
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters
import java.util.Calendar

/**
 * Implements View.OnClickListener only for the two top-bar icons registered in initView; other
 * taps reach ProxyClick through data binding.
 */
class CalendarHomeFragment : BaseFragment<CalendarHomeViewModel, FragmentCalendarHomeBinding>(), View.OnClickListener {
    /**
     * Set only by setupTabLayout; reading it earlier throws, so initView calls setupTabLayout
     * before clamping the start index against itemCount.
     */
    lateinit var pagerAdapter: CalendarPagerAdapter   // ✅ 所有地方都用这一个
    /**
     * Detached before each rebuild and in onDestroy, so at most one mediator links tabLayout and
     * viewPager at a time.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null           // 只保留一个引用，避免重复 attach

    private val todayCalendar: Calendar = Calendar.getInstance()
    private var isSingle = false
    private var selectDate: String = ""
    private var tabBarIndex: Int = 0
    private var lastSelectedTabIndex: Int = 0
    /**
     * Zero-based page index for the to-do search: 0 means the next result replaces the list, and
     * higher values append. Load-more raises it before the request, and the result handler lowers
     * it again after an empty or failed page. For example, 2 becomes 3, an empty reply brings it
     * back to 2, and the next load-more asks for page 3 again.
     */
    private var pageSize: Int = 0
    /**
     * Holds the merged calendar list from getMyCalendar, with each entry's selected flag restored
     * from CacheUtil.
     */
    private var calendarBeanList: List<CalendarBean> = mutableListOf()
    private val requestCalendarViewModel: RequestCalendarViewModel by viewModels()
    private val requestScheduleViewModel: RequestScheduleViewModel by viewModels()
    private var isShowBackIcon = true
    private var isNavBack = false
    private var isShowCalendarBack = false

    /**
     * Kept as a field so onDestroy can remove this exact observer; it is lateinit, hence the
     * isInitialized check there.
     */
    private lateinit var selectHomePagerObserver: Observer<Int>

    private var todoData: TodoDate? = null
    private var nowPosition: Int = 0
    /**
     * Shared by initAdapter, the text watcher, the load-more handler and ProxyClick; each of them
     * clears it with submitList(null).
     */
    private val todoSearchAdapter: TodoAllListAdapter by lazy { TodoAllListAdapter() }

    companion object {
        const val MONTH_CALENDAR_VIEW = 1
        const val WEEK_CALENDAR_VIEW = 2
    }

    /** 构建 Tab 与 ViewPager */
    private fun setupTabLayout() {
        // 1) 标题
        val tabTitles = buildTabTitles()

        // 2) Fragment 列表
        val fragments = buildFragments(selectDate)

        // 3) 绑定 Adapter（保存为成员变量）
        pagerAdapter = CalendarPagerAdapter(childFragmentManager, lifecycle).apply {
            // Titles and fragments depend on the same feature check, so both lists have three or
            // four entries in the order month, week, to-do, meeting room.
            setFragments(fragments, tabTitles)
        }
        // With swiping disabled, pages change only through tab taps and setCurrentItem. The page
        // limit equals the fragment count, which keeps every page alive (4 pages give a limit of
        // 4), and coerceAtLeast(1) keeps it from being 0, a value ViewPager2 rejects.
        mDatabind.viewPager.adapter = pagerAdapter

        // 禁用横滑
        mDatabind.viewPager.isUserInputEnabled = false
        // 预加载数量
        mDatabind.viewPager.offscreenPageLimit = fragments.size.coerceAtLeast(1)

        // 4) TabLayoutMediator：先 detach 再重建，避免重复
        tabLayoutMediator?.detach()
        // 清空并重建 tab，保证数量和标题正确
        mDatabind.tabLayout.removeAllTabs()
        tabTitles.forEach { title ->
            mDatabind.tabLayout.addTab(mDatabind.tabLayout.newTab().setText(title))
        }
        // attach() fills the TabLayout from the adapter and calls this lambda once per page, so
        // tabTitles must hold at least as many titles as the adapter has pages, or tabTitles[pos]
        // throws.
        tabLayoutMediator = TabLayoutMediator(mDatabind.tabLayout, mDatabind.viewPager) { tab, pos ->
            tab.text = tabTitles[pos]
        }.also { it.attach() }
    }

    /**
     * Pull-to-refresh is off and only load-more is used; each pull asks for the next page with the
     * current search key.
     */
    private fun initRefreshLayout() {
        mDatabind.smartRefreshLayout.setEnableRefresh(false)
        mDatabind.smartRefreshLayout
            .setOnLoadMoreListener { refreshLayout ->
                pageSize++
                requestCalendarViewModel.getHomeTodoPageList(TodoListType.all.type, pageSize, mViewModel.searchKey.get())
            }
    }

    /** 搜索框 */
    private fun initEditText() {
        // Every edit restarts the search at page 0. Non-empty text sets the highlight words and
        // requests the first page; empty text clears the list and shows the empty view without
        // sending a request.
        mDatabind.todoEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                mViewModel.searchKey.set(s.toString())
                if (s.toString().isNotEmpty()) {
                    pageSize = 0
                    todoSearchAdapter.setKeyWords(mViewModel.searchKey.get())
                    requestCalendarViewModel.getHomeTodoPageList(TodoListType.all.type, pageSize, mViewModel.searchKey.get())
                } else {
                    // This branch is also reached when ProxyClick clears the field with
                    // setText(""), so their resets run twice.
                    mViewModel.searchKey.set("")
                    pageSize = 0
                    todoSearchAdapter.submitList(null)
                    mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })
    }

    /** Adapter */
    private fun initAdapter() {
        // The empty view stays visible whenever the list is blank: with no search text, after an
        // empty first page, or after a failed first page.
        mDatabind.emptyLayout.imgEmpty.setImageName("todo_empty.png")
        mDatabind.recycleView.layoutManager = LinearLayoutManager(context)
        mDatabind.recycleView.adapter = todoSearchAdapter
        todoSearchAdapter.setTodoType(TodoListType.all.type)
        // A tap on the row, its content text or its user name opens the same schedule detail
        // through gotoDetail.
        todoSearchAdapter.addOnItemChildClickListener(R.id.itemLayout) { _, _, position ->
            gotoDetail(position)
        }
        todoSearchAdapter.addOnItemChildClickListener(R.id.contentText) { _, _, position ->
            gotoDetail(position)
        }
        todoSearchAdapter.addOnItemChildClickListener(R.id.userNameTv) { _, _, position ->
            gotoDetail(position)
        }
        // The complete icon toggles the status of the logged-in user on this to-do; that user is
        // the first listed user whose userId appears in appViewModel.userInfoMap. A status of 1
        // sends userStatus 2 with isComplete false, and any other status sends userStatus 1 with
        // isComplete true. If no user matches or the map has no value, the request still goes out
        // with userStatus 0 and isComplete false.
        todoSearchAdapter.addOnItemChildClickListener(R.id.completeIcon) { adapter, _, position ->
            todoData = adapter.getItem(position)
            //这里记录被点击的位置，在后面接口的回调中，获取到这个position，然后刷新adapter
            nowPosition = position
            if (todoData != null) {
                var userIdList = appViewModel.userInfoMap.value?.values?.map { it.userId }
                var isComplete = false
                var userStatus = 0
                if (userIdList != null) {
                    todoData!!.users?.firstOrNull { userIdList.contains(it.userId) }
                        ?.let {
                            if (it.userStatus == 1) {
                                //如果是当前登录的用户，并且状态为已完成，则为未完成
                                isComplete = false
                                userStatus = 2
                            } else {
                                //如果是当前登录的用户，并且状态为未完成，则为完成
                                isComplete = true
                                userStatus = 1
                            }
                        }
                }

                requestScheduleViewModel.todoSchedule(
                    todoData!!.scheduleId, todoData!!.startDate, 0, userStatus, isComplete, appViewModel.currentTenantId.value ?: 0
                )
            }
        }
    }

    /** 根据 Tab 位置切换顶部动作条 */
    private fun applyTopBarForTabPosition(position: Int) {
        // Index 3 means the meeting room only when that tab is enabled. Pages 0 and 1 share the
        // schedule bar, page 2 shows the to-do header, and any other index leaves all three bars
        // as they are.
        val hasMeeting = shouldShowMeetingRoomTab()
        val isMeetingTab = hasMeeting && position == 3
        val isTodoTab = position == 2
        when (position) {
            0, 1 -> {      //日历 周日历
                mDatabind.clScheduleBar.visibility = View.VISIBLE
                mDatabind.clMeetingBar.visibility = View.INVISIBLE
                mDatabind.todoTitleLayout.visibility = View.INVISIBLE
            }
            2 -> {         //待办
                mDatabind.clScheduleBar.visibility = View.INVISIBLE
                mDatabind.clMeetingBar.visibility = View.INVISIBLE
                mDatabind.todoTitleLayout.visibility = View.VISIBLE
            }
            else -> {
                if (isMeetingTab) {
                    mDatabind.clScheduleBar.visibility = View.INVISIBLE
                    mDatabind.clMeetingBar.visibility = View.VISIBLE
                    mDatabind.todoTitleLayout.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * The order here must match buildFragments, because the mediator pairs titles with pages by
     * index.
     */
    private fun buildTabTitles(): MutableList<String> {
        return mutableListOf(
            getString(R.string.tab_schedule_month),
            getString(R.string.tab_schedule_week),
            getString(R.string.tab_schedule_todo_todo)
        ).apply {
            if (shouldShowMeetingRoomTab()) {
                add(getString(R.string.tab_schedule_meeting_room))
            }
        }
    }

    private fun refreshMeetingRoomTabIfNeeded() {
        val shouldShow = shouldShowMeetingRoomTab()
        // More than three tabs means the meeting tab is currently present; the method returns at
        // once when that already matches the wanted state.
        val hasMeetingTab = mDatabind.tabLayout.tabCount > 3

        if (shouldShow == hasMeetingTab) return

        // The position is read before setupTabLayout swaps in a new adapter.
        val prevPosition = mDatabind.viewPager.currentItem
        setupTabLayout()

        val maxIndex = (pagerAdapter.itemCount - 1).coerceAtLeast(0)
        // Example: if the view is on the meeting tab (3) when the feature turns off, the rebuilt
        // pager has three pages and the view moves to 2, the to-do page. If the feature turns on
        // while on page 1, the view stays on 1, clamped to 0..3.
        val targetPosition = if (!shouldShow && prevPosition >= 3) {
            2
        } else {
            prevPosition.coerceIn(0, maxIndex)
        }

        // The top bar is also set directly, because jumping to the page that is already current
        // fires no onPageSelected.
        mDatabind.viewPager.setCurrentItem(targetPosition, false)
        applyTopBarForTabPosition(targetPosition)
    }

    /**
     * The single feature check used by the titles, the fragments, the top bar and the rebuild
     * logic.
     */
    private fun shouldShowMeetingRoomTab(): Boolean = CacheUtil.isMeetingRoomEnabledForAnyEnterprise()

    /**
     * Creates fresh page fragments on each call. The month and week pages share one args Bundle,
     * which holds selectLocalDate (parsed by DatetimeUtil) only when selectDate is non-empty, and
     * isShowBackIcon only on a pad.
     */
    fun buildFragments(selectDate: String): List<Fragment> {
        val fCalendar: Fragment = CalendarFragment()
        val fWeek: Fragment = CalendarWeekFragment()

        val args = Bundle().apply {
            if (selectDate.isNotEmpty()) {
                val selectLocalDate = DatetimeUtil.stringToLocalDate(selectDate)
                putSerializable("selectLocalDate", selectLocalDate)
            }
            if (App.instance.isPadDevice()) {
                putBoolean("isShowBackIcon", isShowBackIcon)
            }
        }
        fCalendar.arguments = args
        fWeek.arguments = args

        // On a pad the meeting page gets its own Bundle, holding isShowBackIcon as a serializable
        // Boolean; on a phone it gets no arguments. It is always built but added to the list only
        // when the feature is on.
        val fMeeting: Fragment = MeetingRoomFragment(false).apply {
            if (App.instance.isPadDevice()) {
                arguments = Bundle().apply {
                    putSerializable("isShowBackIcon", isShowBackIcon)
                }
            }
        }
        val fTodoList: Fragment = TodoHomeListFragment()
        val fragments = mutableListOf(fCalendar, fWeek, fTodoList)
        if (shouldShowMeetingRoomTab()) {
            fragments.add(fMeeting)
        }
        return fragments
    }

    /**
     * Each observer here is bound to the fragment's lifecycle; the shared eventViewModel flags
     * handled below are reset to false after use, so each true is acted on once.
     */
    override fun createObserver() {
        super.createObserver()
        // Handles the reply to the complete-icon request. The success branch finds the same user
        // in the adapter row at nowPosition, flips that user's status (1 becomes 0, anything else
        // becomes 1), refreshes the row with the user as payload and shows a toast. The last
        // callback does the same flip without a toast. Both then post refresh flags for the three
        // to-do lists.
        requestScheduleViewModel.todoScheduleResult.observe(this) { resultState ->
            parseStateAndRequestAttachedParameters(
                resultState, { _, _ ->
                    todoData?.let { data ->
                        var userIdList = appViewModel.userInfoMap.value?.values?.map { it.userId }
                        if (userIdList != null) {
                            val user = data.users?.firstOrNull { userIdList.contains(it.userId) }
                            if (user != null) {
                                if (user.userStatus == 1) {
                                    todoSearchAdapter.getItem(nowPosition)?.users?.firstOrNull { it.userId == user.userId }?.let {
                                        it.userStatus = 0
                                        todoSearchAdapter.notifyItemChanged(nowPosition, it)
                                        ToastUtil.showToast(requireActivity().getString(R.string.todo_home_list_toast_uncomplete))

                                    }
                                } else {
                                    todoSearchAdapter.getItem(nowPosition)?.users?.firstOrNull { it.userId == user.userId }?.let {
                                        it.userStatus = 1
                                        todoSearchAdapter.notifyItemChanged(nowPosition, it)
                                        ToastUtil.showToast(requireActivity().getString(R.string.todo_home_list_toast_complete))
                                    }
                                }
                            }
                        }

                        eventViewModel.refreshTodoUnFinish.postValue(true)
                        eventViewModel.refreshTodoComplete.postValue(true)
                        eventViewModel.refreshTodoMyCreate.postValue(true)
                    }
                }, { resp, _ ->
                    showToast(resp)
                }, {
                }, { _, _ ->
                    todoData?.run {
                        var userIdList = appViewModel.userInfoMap.value?.values?.map { it.userId }
                        if (userIdList != null) {
                            val user = users?.firstOrNull { userIdList.contains(it.userId) }
                            if (user != null) {
                                if (user.userStatus == 1) {
                                    todoSearchAdapter.getItem(nowPosition)?.users?.firstOrNull { it.userId == user.userId }?.let {
                                        it.userStatus = 0
                                        todoSearchAdapter.notifyItemChanged(nowPosition, it)
                                    }
                                } else {
                                    todoSearchAdapter.getItem(nowPosition)?.users?.firstOrNull { it.userId == user.userId }?.let {
                                        it.userStatus = 1
                                        todoSearchAdapter.notifyItemChanged(nowPosition, it)
                                    }
                                }
                            }
                        }

                        eventViewModel.refreshTodoUnFinish.postValue(true)
                        eventViewModel.refreshTodoComplete.postValue(true)
                        eventViewModel.refreshTodoMyCreate.postValue(true)
                    }
                }
            )
        }
        // Page 0 replaces the list, or shows the empty view when the page is empty. A later page
        // is appended; if it is empty, pageSize steps back so the next pull retries that index.
        // finishLoadMore is called only in the paging branch.
        requestCalendarViewModel.getHomeTodoPageListResult.observe(this) { resultState ->
            parseState(resultState, {
                if (pageSize == 0) {
                    if (it.list.isNotEmpty()) {
                        mDatabind.emptyLayout.llEmpty.visibility = View.GONE
                        todoSearchAdapter.submitList(it.list)
                    } else {
                        todoSearchAdapter.submitList(null)
                        mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
                    }
                } else {
                    if (it.list.isEmpty()) {
                        pageSize--
                    } else {
                        todoSearchAdapter.addAll(it.list)
                    }
                    mDatabind.smartRefreshLayout.finishLoadMore()
                }
            }, {
                showToast(it)
                // A failed load-more undoes the increment made before it was sent.
                if (pageSize > 0) {
                    pageSize--
                    mDatabind.smartRefreshLayout.finishLoadMore()
                } else {
                    mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
                }
            })
        }
        // Sets the title of tab 2 from a count: 0 shows the plain to-do title, and any other value
        // is formatted into tab_schedule_todo, so 5 is passed as "5".
        eventViewModel.refreshTodoHomeListTab.observe(this) {
            if (it == 0) {
                mDatabind.tabLayout.getTabAt(2)?.text = requireActivity().getString(R.string.tab_schedule_todo_todo)
            } else {
                mDatabind.tabLayout.getTabAt(2)?.text = requireActivity().getString(R.string.tab_schedule_todo, it.toString())
            }
        }

        // ✅ 监听“选中首页 Tab”的事件
        // 事件回调
        selectHomePagerObserver = Observer<Int> { pos ->
            if (pos == R.id.menu_calendar && requireContext().isPadDevice()) {
                // On a pad, choosing the calendar menu clears the side pane by loading the empty
                // navigation graph.
                eventViewModel.selectFragment.postValue(FragmentBean(R.navigation.nav_pad_empty, null))
            }
        }
        eventViewModel.selectHomePager.observe(this, selectHomePagerObserver)

        // Works as a one-shot flag: a true is immediately posted back to false, and nothing else
        // is done here.
        eventViewModel.selectCalendarHomeFragment.observe(this, object : Observer<Boolean> { override fun onChanged(it: Boolean) {
            if (it) {
                eventViewModel.selectCalendarHomeFragment.postValue(false)
            }
        } })
        // Replaces the adapter's pages with newly built fragments and a two-title list, then
        // resets the flag so the rebuild runs once per true.
        eventViewModel.switchCalendarView.observe(this) {
            if (it) {
                val tabLayouts = buildFragments(selectDate)
                val tabLists = listOf(getString(R.string.schedule), getString(R.string.meeting_room))
                pagerAdapter.setFragments(tabLayouts, tabLists)
                eventViewModel.switchCalendarView.postValue(false)
            }

        }
        // Clamps the requested index to the pages that exist, so 3 becomes 2 when the meeting tab
        // is off; a null value throws at it!!.
        eventViewModel.changeScheduleTabBarIndex.observe(this) {
            val maxIndex = (pagerAdapter.itemCount - 1).coerceAtLeast(0)
            val safePos = it!!.coerceIn(0, maxIndex)
            mDatabind.viewPager.setCurrentItem(safePos, false)
            applyTopBarForTabPosition(safePos)
        }
        // Merges the server's calendar type list with the cached selection. A new account with an
        // empty cache selects every type for the calendar, and selects only festival types 2, 3
        // and 6 for the filter. Otherwise each type matched by type and typeId keeps its cached
        // filter flag and calendar flag, except that status 2 or 3 forces the calendar flag on;
        // unmatched types start fully selected. An empty reply leaves the cache untouched.
        requestScheduleViewModel.scheduleTypeResult.observe(this) { resultState ->
            parseState(resultState, {
                if (it.isNotEmpty()) {
                    val localCalendarTypeList = CacheUtil.getCalendarTypeList()
                    if (localCalendarTypeList.isEmpty() && CacheUtil.getIsNewAccount()) {
                        it.forEach { appTypeModel ->
                            appTypeModel.isCalendarSelect = true
                            if (appTypeModel.calendarFestivalType == 2 || appTypeModel.calendarFestivalType == 3 ||
                                appTypeModel.calendarFestivalType == 6
                            ) {
                                appTypeModel.isFilterSelect = true
                            }
                        }
                        // Cleared so that later replies take the merge path.
                        CacheUtil.setIsNewAccount(false)
                    } else {
                        it.forEach { appTypeModel ->
                            val oldTypeModel = localCalendarTypeList.firstOrNull { appTypeModelItem ->
                                appTypeModelItem.calendarFestivalType == appTypeModel.calendarFestivalType && appTypeModelItem.calendarFestivalTypeId == appTypeModel.calendarFestivalTypeId
                            }
                            if (oldTypeModel != null) {
                                appTypeModel.isFilterSelect = oldTypeModel.isFilterSelect
                                if (oldTypeModel.status == 2 || oldTypeModel.status == 3) {
                                    appTypeModel.isCalendarSelect = true
                                } else {
                                    appTypeModel.isCalendarSelect = oldTypeModel.isCalendarSelect
                                }
                            } else {
                                appTypeModel.isCalendarSelect = true
                                appTypeModel.isFilterSelect = true
                            }
                        }
                    }
                    CacheUtil.setCalendarTypeList(it)
                    eventViewModel.refreshCalendar.postValue(true)
                }
            }, {
                dismissLoading()
                showToast(it)
            })
        }

        // Restores each calendar's selected flag from the cache by calendarId. Calendars not yet
        // cached default to selected, and the merged list then replaces the cached one.
        requestCalendarViewModel.getMyCalendarResult.observe(this) { resultState ->
            parseState(
                resultState,
                { list ->
                    val localCalendarBeanList = CacheUtil.getCalendarIdList()
                    list.forEach {
                        var fExist = false
                        localCalendarBeanList.forEach { localCalendarBeanItem ->
                            if (it.calendarId == localCalendarBeanItem.calendarId) {
                                it.selected = localCalendarBeanItem.selected
                                fExist = true
                            }
                        }
                        if (!fExist) {
                            it.selected = true
                        }
                    }
                    calendarBeanList = list
                    CacheUtil.setCalendarIdList(list)
                },
                {
                    showToast(it)
                },
            )
        }

        // Both the enterprise app list and the change event lead to refreshMeetingRoomTabIfNeeded,
        // which does nothing when the tabs already match the feature state.
        appViewModel.enterpriseAppList.observe(this) { refreshMeetingRoomTabIfNeeded() }

        eventViewModel.enterpriseAppChangeEvent.observe(this) {
            if (it == true) {
                refreshMeetingRoomTabIfNeeded()
                // Assigning value dispatches false synchronously, and this observer ignores it.
                eventViewModel.enterpriseAppChangeEvent.value = false
            }
        }
    }

    /**
     * Bound to the layout as mDatabind.click in initView; its methods share pageSize and the
     * adapter with the search code.
     */
    inner class ProxyClick {
        /** 清空搜索内容 */
        fun clearInput() {
            pageSize = 0
            mDatabind.todoEditText.setText("")
            mViewModel.searchKey.set("")
            todoSearchAdapter.submitList(null)
            mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
        }

        /** 取消搜索 */
        fun clickCancelSearch() {
            pageSize = 0
            mDatabind.todoEditText.setText("")
            // Unlike clearInput, this also hides the search panel.
            mDatabind.searchLayout.visibility = View.GONE
            mViewModel.searchKey.set("")
            todoSearchAdapter.submitList(null)
            mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
        }

        /** 搜索 */
        fun todoSearch() {
            // Only opens the panel; no request is sent until text is typed.
            mDatabind.searchLayout.visibility = View.VISIBLE
            pageSize = 0
        }

        fun addTodo() {
            val bundle = Bundle().apply {
                // Opens NewScheduleFragment in a ContainerActivity with createType 3 and no preset
                // time, unlike the add button handled in onClick.
                putInt("createType", 3)
            }
            ContainerActivity.openActivity(requireContext(), NewScheduleFragment::class.java, bundle)
        }

        /** 关闭页面 */
        fun clickFinish() {
            finish()
        }

        /** 搜索 */
        fun search() {
            // On a pad it first tries the navigation action; if startNavJump throws, it falls back
            // to loading the search graph in the side pane via selectFragment. Phones open a
            // container activity instead.
            if (App.instance.isPadDevice()) {
                try {
                    startNavJump(R.id.CalendarHomeFragment_to_CalendarSearchFragment, null)
                } catch (e: Exception) {
                    eventViewModel.selectFragment.postValue(FragmentBean(R.navigation.nav_calendar_search, null))
                }
            } else {
                startContainerActivity(CalendarSearchFragment::class.java.canonicalName, null)
            }
        }

        /** 去日历列表 */
        fun toCalendarList() {
            // The pad path forwards isShowBackIcon and isNavBack, while the phone path passes no
            // arguments.
            if (App.instance.isPadDevice()) {
                val bundle = Bundle()
                bundle.putBoolean("isShowBackIcon", isShowBackIcon)
                bundle.putBoolean("isNavBack", isNavBack)
                try {
                    startNavJump(R.id.CalendarHomeFragment_to_MyCalendarListFragment, bundle)
                } catch (e: Exception) {
                    eventViewModel.selectFragment.postValue(FragmentBean(R.navigation.nav_my_calendar_list, bundle))
                }
            } else {
                startContainerActivity(MyCalendarListFragment::class.java.canonicalName, null)
            }
        }
    }

    /**
     * Opens the detail for the search row at the given position, passing repeat 0 and a tenant of
     * 0 when none is set; nothing happens if the adapter has no item there. Pads show the detail
     * in the side pane, phones in a container activity.
     */
    fun gotoDetail(position: Int) {
        todoSearchAdapter.getItem(position)?.let {
            val bundle = Bundle().apply {
                putString("scheduleId", it.scheduleId)
                putLong("calendarId", it.calendarId)
                putString("scheduleStartTime", it.startDate)
                putInt("repeat", 0)
                putInt("tenantId", appViewModel.currentTenantId.value ?: 0)
                putBoolean("isShowBackIcon", false)
            }
            if (App.instance.isPadDevice()) {
                eventViewModel.selectFragment.postValue(FragmentBean(R.navigation.nav_schedule_detail, bundle))
            } else {
                startContainerActivity(ScheduleDetailFragment::class.java.canonicalName, bundle)
            }
        }
    }

    /**
     * Each argument replaces its default only when its key is present. The order below matters:
     * setupTabLayout must run before pagerAdapter is read, and the page callback is registered
     * before the start page is chosen.
     */
    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            if (it.containsKey("isSingle")) {
                isSingle = it.getBoolean("isSingle")
            }
            if (it.containsKey("date")) {
                selectDate = it.getString("date", "")
            }
            if (it.containsKey("tabBarIndex")) {
                tabBarIndex = it.getInt("tabBarIndex", 0)
            }
            if (it.containsKey("isShowBackIcon")) {
                isShowBackIcon = it.getBoolean("isShowBackIcon", true)
            }
            if (it.containsKey("isNavBack")) {
                isNavBack = it.getBoolean("isNavBack", false)
            }
            if (it.containsKey("isShowCalendarBack")) {
                isShowCalendarBack = it.getBoolean("isShowCalendarBack", false)
            }
        }
        mDatabind.viewModel = mViewModel
        mDatabind.appViewModel = appViewModel
        mDatabind.statusBar.layoutParams.height = App.statusBarHeight
        mDatabind.click = ProxyClick()
        // Starts the calendar list load whose result is merged in the getMyCalendarResult
        // observer.
        requestCalendarViewModel.getMyCalendar()
        // Back buttons show only on a pad opened with isShowCalendarBack. isSingle then overrides
        // ivBack, showing it on phones and hiding it on pads.
        if (App.instance.isPadDevice() && isShowCalendarBack) {
            mDatabind.scheduleBack.visibility = View.VISIBLE
            mDatabind.meetingBack.visibility = View.VISIBLE
            mDatabind.ivBack.visibility = View.VISIBLE
        } else {
            mDatabind.scheduleBack.visibility = View.GONE
            mDatabind.meetingBack.visibility = View.GONE
            mDatabind.ivBack.visibility = View.GONE
        }
        if (isSingle) {
            if (App.instance.isPadDevice()) {
                mDatabind.ivBack.visibility = View.GONE
            } else {
                mDatabind.ivBack.visibility = View.VISIBLE
            }
            mDatabind.ivBack.setOnClickListener {
                finish()
            }
        }
        setupTabLayout()
        // Requests the calendar types, which the scheduleTypeResult observer merges into the
        // cache.
        requestScheduleViewModel.calendarfestivaltype()
        mDatabind.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                applyTopBarForTabPosition(position)
            }
        })
        mDatabind.ivMyReservation.setOnClickListener(this)
        mDatabind.ivAddNewSchedule.setOnClickListener(this)
        //选中指定页卡
        val maxIndex = (pagerAdapter.itemCount - 1).coerceAtLeast(0)
        // tabBarIndex is clamped, so 3 becomes 2 without the meeting tab. The top bar is applied
        // directly because selecting page 0 while it is already shown fires no onPageSelected.
        val safeIndex = tabBarIndex.coerceIn(0, maxIndex)
        mDatabind.viewPager.setCurrentItem(safeIndex, false)
        applyTopBarForTabPosition(mDatabind.viewPager.currentItem)
        initAdapter()
        initEditText()
        initRefreshLayout()
    }

    /**
     * Handles only the two icons registered in initView, matched by their layout ids.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_my_reservation -> {  //我的会议页面
                val bundle = Bundle().apply {
                    putInt("tenantId", mViewModel.meetTenantId.get())
                }
                // On a pad with the back icon, the reservation list is pushed through navigation;
                // without the back icon, it loads into the side pane.
                if (App.instance.isPadDevice()) {
                    bundle.putBoolean("isShowBackIcon", isShowBackIcon)
                    if (isShowBackIcon) {
                        startNavJump(R.id.CalendarHomeFragment_to_MyReservationListFragment, bundle)
                    } else {
                        eventViewModel.selectFragment.postValue(FragmentBean(R.navigation.nav_reservation_list, bundle))
                    }
                } else {
                    startContainerActivity(MyReservationListFragment::class.java.canonicalName, bundle)
                }
            }

            R.id.iv_add_new_schedule -> {  //创建日程
                // Needs a selected day, otherwise the tap does nothing. The current hour, minute
                // and second are written into that day in place, and the result of
                // roundToHighNearestMinutes(30) is stored back. The end time is a clone one hour
                // later, so start and end are separate objects.
                if (mViewModel.selectCalendar.value != null) {
                    val calendarCurrent = Calendar.getInstance()
                    mViewModel.selectCalendar.value!![Calendar.HOUR_OF_DAY] = calendarCurrent[Calendar.HOUR_OF_DAY]
                    mViewModel.selectCalendar.value!![Calendar.MINUTE] = calendarCurrent[Calendar.MINUTE]
                    mViewModel.selectCalendar.value!![Calendar.SECOND] = calendarCurrent[Calendar.SECOND]
                    mViewModel.selectCalendar.value = (mViewModel.selectCalendar.value ?: Calendar.getInstance()).roundToHighNearestMinutes(30)
                    val bundle = Bundle().apply {
                        putSerializable("selectTimePair", Pair(mViewModel.selectCalendar.value, (mViewModel.selectCalendar.value?.clone() as Calendar).apply { add(Calendar.HOUR, 1) }))
                    }
                    startContainerActivity(NewScheduleFragment::class.java.canonicalName, bundle)
                }
            }
        }
    }

    /**
     * Detaches the mediator so it stops listening to tabLayout and viewPager. The selectHomePager
     * observer is removed explicitly, with a guard because createObserver may not have set it.
     */
    override fun onDestroy() {
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        // 记得移除在 eventViewModel 上的订阅
        if (::selectHomePagerObserver.isInitialized) {
            eventViewModel.selectHomePager.removeObserver(selectHomePagerObserver)
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Each time this page resumes, the float view registered as MainFloatView is hidden.
        FloatUtils.hide("MainFloatView")
    }
}
