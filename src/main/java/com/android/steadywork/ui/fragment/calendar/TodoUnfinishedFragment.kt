package com.android.steadywork.ui.fragment.calendar

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.multipleBtnDialogWithTodoList
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.FragmentBean
import com.android.steadywork.data.model.bean.calendar.TodoDate
import com.android.steadywork.data.model.bean.calendar.TodoListType
import com.android.steadywork.databinding.FragmentTodoUnfinishedBinding
import com.android.steadywork.ui.adapter.calendar.TodoAllListAdapter
import com.android.steadywork.viewmodel.request.RequestCalendarViewModel
import com.android.steadywork.viewmodel.request.RequestScheduleViewModel
import com.android.steadywork.viewmodel.state.TodoViewModel
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import com.tencent.qcloud.tuicore.component.CustomLinearLayoutManager
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters

/**
 *
 * 未完成
 */
class TodoUnfinishedFragment : BaseFragment<TodoViewModel, FragmentTodoUnfinishedBinding>() {
    /**
     * Both request view models are scoped to this fragment, so only the observers set up in
     * createObserver receive their results.
     */
    private val requestCalendarViewModel: RequestCalendarViewModel by viewModels()
    private val requestScheduleViewModel: RequestScheduleViewModel by viewModels()

    /**
     * Made on each read, in initAdapter, when the fragment is attached: a view made again (the pager
     * recreates it) gets a manager of its own, as a manager serves one list.
     */
    private val mManager: CustomLinearLayoutManager get() =
        CustomLinearLayoutManager(context)

    private val adapter: TodoAllListAdapter by lazy { TodoAllListAdapter() }

    //代办
    private var todoData: TodoDate? = null
    /**
     * Holds the position last passed to setTop.
     */
    private var nowPosition = 0
    /**
     * Page index sent with each request; 0 means the first page, which replaces the list, and any
     * higher value appends.
     */
    private var pageSize = 0
    /**
     * Total from the first page's count, lowered by one for each completed or deleted item and
     * posted to the tab counter each time it changes.
     */
    private var allCount = 0

    /**
     * The reply arrives through getHomeTodoPageListResult, and that observer reads pageSize again
     * to decide between replace and append.
     */
    private fun getData() {
        requestCalendarViewModel.getHomeTodoPageList(TodoListType.unFinish.type, pageSize)
    }


    private fun initAdapter() {
        mDatabind.recycleView.run {
            layoutManager = mManager
            adapter = this@TodoUnfinishedFragment.adapter
        }

        adapter.setTodoType(TodoListType.unFinish.type)
        // Before each request the row's swipe menu is closed, so the row is not left open while it
        // is deleted or moved.
        adapter.addOnItemChildClickListener(R.id.deleteTv) { adapter, view, position ->
            (getViewByPosition(
                position,
                R.id.swipeRevealLayout
            ) as EasySwipeMenuLayout).resetStatus()
            setDel(position)
        }
        adapter.addOnItemChildClickListener(R.id.todoTopTv) { adapter, view, position ->
            (getViewByPosition(
                position,
                R.id.swipeRevealLayout
            ) as EasySwipeMenuLayout).resetStatus()
            setTop(position)
        }
        // The row layout, its text and its user name all open the same detail screen.
        adapter.addOnItemChildClickListener(R.id.itemLayout) { adapter, view, position ->
            gotoDetail(position)
        }
        adapter.addOnItemChildClickListener(R.id.contentText) { adapter, view, position ->
            gotoDetail(position)
        }
        adapter.addOnItemChildClickListener(R.id.userNameTv) { adapter, view, position ->
            gotoDetail(position)
        }
        adapter.addOnItemChildClickListener(R.id.completeIcon) { adapter, view, position ->
            todoData = adapter.getItem(position)
            todoData?.run {
                requestScheduleViewModel.todoSchedule(
                    scheduleId,
                    startDate,
                    0,
                    1,
                    true,
                    appViewModel.currentTenantId.value ?: 0
                )
            }
        }

        // A long press offers the same pin and delete actions; the dialog gets isTop so it can
        // match the pin choice to the item's current state.
        adapter.setOnMyLongListener(object : TodoAllListAdapter.OnMyItemLongListener {
            override fun longClick(position: Int) {
                adapter.getItem(position)?.let {
                    multipleBtnDialogWithTodoList(it.isTop, {
                        setTop(position)
                    }, {
                        setDel(position)
                    })
                }
            }
        })
    }

    /**
     * Returns null when the row is not laid out, so there is no view holder, or when the holder
     * has no view with that id.
     */
    fun getViewByPosition(position: Int, @IdRes viewId: Int): View? {
        val mRecyclerView = mDatabind.recycleView ?: return null
        val holder = mRecyclerView.findViewHolderForLayoutPosition(position) as? BaseViewHolder
            ?: return null
        return holder.getViewOrNull<View>(viewId)
    }

    /**
     * Pull-to-refresh starts again from page 0; load-more raises pageSize before fetching, so the
     * request carries the next index.
     */
    private fun initRefreshLayout() {
        mDatabind.smartRefreshLayout.setOnRefreshListener {
            pageSize = 0
            getData()
        }

        mDatabind.smartRefreshLayout.setOnLoadMoreListener {
            pageSize++
            getData()
        }
    }

    /**
     * On a pad the detail graph and its arguments are posted to selectFragment for the host to
     * show; on a phone ScheduleDetailFragment opens in a container activity with the same bundle.
     */
    fun gotoDetail(position: Int) {
        adapter.getItem(position)?.let {
            val bun = Bundle()
            bun.putString("scheduleId", it.scheduleId)
            bun.putLong("calendarId", it.calendarId)
            bun.putString("scheduleStartTime", it.startDate)
            bun.putInt("repeat", 0)
            bun.putInt("tenantId", appViewModel.currentTenantId.value ?: 0)
            bun.putBoolean("isShowBackIcon", false)
            if (App.instance.isPadDevice()) {
                eventViewModel.selectFragment.postValue(
                    FragmentBean(R.navigation.nav_schedule_detail, bun)
                )
            } else {
                startContainerActivity(
                    ScheduleDetailFragment::class.java.canonicalName,
                    bun
                )
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()

        // Both events reload from the first page only when they carry true; a false value is
        // ignored.
        eventViewModel.refreshTodoHomeList.observe(this) {
            if (it) {
                pageSize = 0
                getData()
            }
        }
        eventViewModel.refreshTodoUnFinish.observe(this) {
            if (it) {
                pageSize = 0
                getData()
            }
        }

        // After a pin change the list is fetched again from page 0 instead of being patched in
        // place, so rows come back in the order the server returns.
        requestCalendarViewModel.todoSetTopToDoResult.observe(this) { resultState ->
            parseState(resultState, {
                pageSize = 0
                getData()
            }, {
                showToast(it)
            }, null, {
                pageSize = 0
                getData()
            })
        }
        // Completion removes the stored item, tells the completed and my-created lists to refresh,
        // and lowers the counter, for example from 5 to 4. The empty layout appears once the last
        // row is gone. The success callback and the final callback do the same work.
        requestScheduleViewModel.todoScheduleResult.observe(this@TodoUnfinishedFragment) { resultState ->
            parseStateAndRequestAttachedParameters(resultState, { _, _ ->
                todoData?.let {
                    adapter.remove(it)
                    eventViewModel.refreshTodoComplete.postValue(true)
                    eventViewModel.refreshTodoMyCreate.postValue(true)
                    allCount--
                    eventViewModel.refreshTodoHomeListTab.postValue(allCount)
                    if (adapter.items.isEmpty()) mDatabind.emptyLayout.llEmpty.visibility =
                        View.VISIBLE
                    ToastUtil.showToast(requireActivity().getString(R.string.todo_home_list_toast_complete))
                }
            }, { resp, _ ->
                showToast(resp)
            }, null, { _, _ ->
                todoData?.let {
                    adapter.remove(it)
                    eventViewModel.refreshTodoComplete.postValue(true)
                    eventViewModel.refreshTodoMyCreate.postValue(true)
                    allCount--
                    eventViewModel.refreshTodoHomeListTab.postValue(allCount)
                    if (adapter.items.isEmpty()) mDatabind.emptyLayout.llEmpty.visibility =
                        View.VISIBLE
                    ToastUtil.showToast(requireActivity().getString(R.string.todo_home_list_toast_complete))
                }
            })
        }
        // Only a true result changes the list; unlike completion, the completed list is not told
        // to refresh.
        requestCalendarViewModel.scheduleDeleteResult.observe(this) { resultState ->
            parseState(resultState, {
                if (it) {
                    todoData?.run {
                        adapter.remove(this)
                    }
                    if (adapter.items.isEmpty()) mDatabind.emptyLayout.llEmpty.visibility =
                        View.VISIBLE
                    allCount--
                    eventViewModel.refreshTodoHomeListTab.postValue(allCount)
                    eventViewModel.refreshTodoMyCreate.postValue(true)
                }
            }, {
                showToast(it)
            }, null, {})
        }
        // On page 0 the list is replaced and allCount is taken from the reply. On a later page, an
        // empty reply moves pageSize back: if page 2 is empty, pageSize returns to 1, so the next
        // load-more asks for page 2 again.
        requestCalendarViewModel.getHomeTodoPageListResult.observe(this) { resultState ->
            parseState(resultState, { mHomeTodoPageList ->
                if (pageSize == 0) {
                    if (mHomeTodoPageList.list.isNotEmpty()) {
                        mDatabind.emptyLayout.llEmpty.visibility = View.GONE
                        adapter.submitList(mHomeTodoPageList.list)
                    } else {
                        adapter.submitList(null)
                        mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
                    }
                    mDatabind.smartRefreshLayout.finishRefresh()
                    allCount = mHomeTodoPageList.count
                    eventViewModel.refreshTodoHomeListTab.postValue(allCount)
                } else {
                    if (mHomeTodoPageList.list.isEmpty()) {
                        pageSize--
                    } else {
                        adapter.addAll(mHomeTodoPageList.list)
                    }
                    mDatabind.smartRefreshLayout.finishLoadMore()
                }
            }, {
                showToast(it)
                // A failed first page clears the list and shows the empty layout, so no stale rows
                // remain under the error toast.
                if (pageSize == 0) {
                    mDatabind.smartRefreshLayout.finishRefresh()
                    mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
                    adapter.submitList(null)
                } else {
                    // Undoes the page increment from load-more, so a failed page is requested
                    // again next time.
                    pageSize--
                    mDatabind.smartRefreshLayout.finishLoadMore()
                }
            })

        }
    }

    /**
     * The adapter is attached before the first getData, so the first page result has a list to
     * fill; the refresh listeners are added afterwards.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.emptyLayout.imgEmpty.setImageName("todo_empty.png")
        initAdapter()
        getData()
        initRefreshLayout()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun setDel(position: Int) {
        todoData = adapter.getItem(position)
        todoData?.run {
            requestCalendarViewModel.deleteSchedule(
                scheduleId,
                startDate,
                3,
                calendarId,
                0,
                calendarTenantId
            )
        }
    }

    /**
     * The request asks for the opposite of the item's current isTop, so the same call both pins
     * and unpins.
     */
    fun setTop(position: Int) {
        nowPosition = position
        todoData = adapter.getItem(position)
        todoData?.run {
            requestCalendarViewModel.setTopToDo(scheduleId, !isTop, TodoListType.unFinish.type)
        }

    }

    inner class ProxyClick
}
