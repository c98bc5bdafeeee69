package com.android.steadywork.ui.fragment.calendar

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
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
import com.android.steadywork.databinding.FragmentTodoCompleteBinding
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
 * @description 已完成列表
 */
class TodoCompletedFragment : BaseFragment<TodoViewModel, FragmentTodoCompleteBinding>() {

    private val requestCalendarViewModel: RequestCalendarViewModel by viewModels()
    private val requestScheduleViewModel: RequestScheduleViewModel by viewModels()
    private val adapter by lazy { TodoAllListAdapter() }
    /**
     * This is a getter, so every read builds a new CustomLinearLayoutManager; it is read only
     * once, in initAdapter.
     */
    private val mManager get() = CustomLinearLayoutManager(context)

    /**
     * This is the page index passed to getHomeTodoPageList, not a page length; 0 means the first
     * page and selects replace-instead-of-append in the list observer.
     */
    private var pageSize = 0
    //列表位置
    private var nowPosition = 0
    /**
     * The result observers remove whichever item this holds when the response arrives, not the
     * item that was current when the request was sent.
     */
    private var todoData: TodoDate? = null

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()
        // Both a successful and an empty pin response reload the list from page 0 rather than
        // editing rows in place.
        requestCalendarViewModel.todoSetTopToDoResult.observe(this, {
            parseState(it, {
                pageSize = 0
                getData()
            }, {
                showToast(it)
            }, onEmpty = {
                pageSize = 0
                getData()
            })
        })
        requestScheduleViewModel.todoScheduleResult.observe(this, {
            parseStateAndRequestAttachedParameters(it, { _, _ ->
                todoData?.let { date ->
                    adapter.remove(date)
                    eventViewModel.refreshTodoUnFinish.postValue(true)
                    eventViewModel.refreshTodoMyCreate.postValue(true)
                    // When removing the last row leaves the adapter empty, the empty view is shown
                    // without another request.
                    if (adapter.items.isEmpty()) {
                        mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
                    }
                }
                ToastUtil.showToast(requireActivity().getString(R.string.todo_home_list_toast_uncomplete))
            }, { resp, _ ->
                showToast(resp)
            }, onEmpty = { _, _ ->
                todoData?.let { date ->
                    adapter.remove(date)
                    eventViewModel.refreshTodoUnFinish.postValue(true)
                    eventViewModel.refreshTodoMyCreate.postValue(true)
                    if (adapter.items.isEmpty()) {
                        mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
                    }
                    ToastUtil.showToast(requireActivity().getString(R.string.todo_home_list_toast_uncomplete))
                }
            })
        })

        // Only a true value triggers a reload; posting false is ignored.
        eventViewModel.refreshTodoHomeList.observe(this, {
            if (it) {
                pageSize = 0
                getData()
            }
        })

        eventViewModel.refreshTodoComplete.observe(this, {
            if (it) {
                pageSize = 0
                getData()
            }
        })


        // A row is removed only when the response data is true; an empty response changes nothing.
        requestCalendarViewModel.scheduleDeleteResult.observe(this, {
            parseState(it, { data ->
                if (data) {
                    todoData?.let { data -> adapter.remove(data) }
                    if (adapter.items.isEmpty()) {
                        mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
                    }
                    eventViewModel.refreshTodoMyCreate.postValue(true)
                }
            }, {
                showToast(it)
            }, onEmpty = {
            })
        })


        // If pageSize is 0, the response replaces the whole list. Otherwise it is appended. For
        // example, if load-more asked for page 3 and got no rows, pageSize falls back to 2, so the
        // next load-more asks for page 3 again.
        requestCalendarViewModel.getHomeTodoPageListResult.observe(this, {
            parseState(it, { data ->
                if (pageSize == 0) {
                    if (data.list.isNotEmpty()) {
                        mDatabind.emptyLayout.llEmpty.visibility = View.GONE
                        adapter.submitList(data.list)
                    } else {
                        adapter.submitList(null)
                        mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
                    }
                    mDatabind.smartRefreshLayout.finishRefresh()
                } else {
                    if (data.list.isEmpty()) {
                        --pageSize
                    } else {
                        adapter.addAll(data.list)
                    }
                    mDatabind.smartRefreshLayout.finishLoadMore()
                }
            }, {
                // On failure the first page clears the list and shows the empty view. A later page
                // only rolls pageSize back and ends the load-more spinner.
                showToast(it)
                if (pageSize == 0) {
                    mDatabind.smartRefreshLayout.finishRefresh()
                    mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
                    adapter.submitList(null)
                } else {
                    --pageSize
                    mDatabind.smartRefreshLayout.finishLoadMore()
                }
            })

        })
    }

    private fun getData() {
        // The list type is always the completed type, so this fragment never requests other lists.
        requestCalendarViewModel.getHomeTodoPageList(TodoListType.complete.type, pageSize)
    }

    private fun initAdapter() {
        mDatabind.recycleView.layoutManager = mManager
        mDatabind.recycleView.adapter = adapter
        // Marks the adapter's rows as the completed list type, the same type that getData
        // requests.
        adapter.setTodoType(TodoListType.complete.type)

        //删除
        adapter.addOnItemChildClickListener(R.id.deleteTv) { baseQuickAdapter, view, position ->
            (getViewByPosition(position, R.id.swipeRevealLayout) as EasySwipeMenuLayout).resetStatus()
            // The open swipe menu is closed before the action, so the row does not stay slid open
            // after it changes.
            setDel(position)
        }

        //置顶
        adapter.addOnItemChildClickListener(R.id.todoTopTv) { baseQuickAdapter, view, position ->
            (getViewByPosition(position, R.id.swipeRevealLayout) as EasySwipeMenuLayout).resetStatus()
            // Pinning from the swipe menu goes through setTop, which is the same path the
            // long-press dialog uses.
            setTop(position)
        }

        //点击事件
        adapter.addOnItemChildClickListener(R.id.itemLayout) { baseQuickAdapter, view, position ->
            gotoDetail(position)

        }
        // The item layout, content text and user name all open the same detail screen.
        adapter.addOnItemChildClickListener(R.id.contentText) { baseQuickAdapter, view, position ->
            gotoDetail(position)
        }
        adapter.addOnItemChildClickListener(R.id.userNameTv) { baseQuickAdapter, view, position ->
            gotoDetail(position)
        }
        // Tapping the complete icon on a completed row sends a reopen request. When no tenant is
        // selected, tenant 0 is sent.
        adapter.addOnItemChildClickListener(R.id.completeIcon) { baseQuickAdapter, view, position ->
            todoData = baseQuickAdapter.getItem(position)

            todoData?.let {
                requestScheduleViewModel.todoSchedule(
                    it.scheduleId, it.startDate,
                    0, 2, false, appViewModel.currentTenantId.value ?: 0
                )
            }

        }

        // The long-press dialog gets the row's isTop value, along with callbacks that route to
        // setTop and setDel for that position.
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


    private fun initRefreshLayout() {
        mDatabind.smartRefreshLayout.setOnRefreshListener {
            pageSize = 0
            getData()
        }
        mDatabind.smartRefreshLayout.setOnLoadMoreListener {
            // The page index is raised before the request; the list observer lowers it again if
            // the page comes back empty or fails.
            pageSize = pageSize + 1
            getData()
        }
    }


    /**
     * 获取指定位置的view
     *
     * @param position 位置
     * @param viewId   view的ID
     * @return View
     */
    fun getViewByPosition(position: Int, @IdRes viewId: Int): View? {
        // If the binding has no RecyclerView, the method returns null early.
        val recycleView: RecyclerView = mDatabind.recycleView ?: return null
        // This returns null when the row at that position is not laid out at the moment, for
        // example when it is scrolled off screen.
        val holder: BaseViewHolder = recycleView.findViewHolderForLayoutPosition(position) as BaseViewHolder?
            ?: return null
        return holder.getViewOrNull(viewId)
    }


    /**
     * 跳转详情
     */
    fun gotoDetail(position: Int) {
        // Nothing happens if the position has no item. On a pad device, the detail destination is
        // posted through selectFragment. Otherwise a container activity is started for
        // ScheduleDetailFragment.
        adapter.getItem(position)?.let {
            val intent = Bundle()
            intent.putString("scheduleId", it.scheduleId)
            intent.putLong("calendarId", it.calendarId)
            intent.putString("scheduleStartTime", it.startDate)
            // repeat is always sent as 0, and the back icon is hidden.
            intent.putInt("repeat", 0)
            intent.putInt("tenantId", appViewModel.currentTenantId.value ?: 0)
            intent.putBoolean("isShowBackIcon", false)
            if (App.instance.isPadDevice()) {
                eventViewModel.selectFragment.postValue(
                    FragmentBean(R.navigation.nav_schedule_detail, intent)
                )
            } else {
                startContainerActivity(ScheduleDetailFragment::class.java.canonicalName, intent)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.emptyLayout.imgEmpty.setImageName("todo_empty.png")

        // The adapter is attached before the first request, so the first page's result has a list
        // to fill.
        initAdapter()
        getData()
        initRefreshLayout()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 删除
     */
    fun setDel(position: Int) {
        // The target row is stored first so the delete-result observer knows which row to remove.
        todoData = adapter.getItem(position)
        // The request sends the item's schedule id, start date, calendar id and calendar tenant
        // id, plus the fixed values 3 and 0.
        todoData?.let { requestCalendarViewModel.deleteSchedule(it.scheduleId, it.startDate, 3, it.calendarId, 0, it.calendarTenantId) }

    }

    /**
     * 置顶
     */
    fun setTop(position: Int) {
        nowPosition = position
        // Sending !isTop toggles the pin state. The result observer then reloads the list instead
        // of moving the row.
        adapter.getItem(position)?.let { requestCalendarViewModel.setTopToDo(it.scheduleId, !it.isTop, TodoListType.complete.type) }
    }

    inner class ProxyClick {
    }


}
