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
import com.android.steadywork.databinding.FragmentTodoCreatByMeBinding
import com.android.steadywork.ui.adapter.calendar.TodoAllListAdapter
import com.android.steadywork.viewmodel.request.RequestCalendarViewModel
import com.android.steadywork.viewmodel.request.RequestScheduleViewModel
import com.android.steadywork.viewmodel.state.TodoViewModel
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import com.tencent.qcloud.tuicore.component.CustomLinearLayoutManager
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters

class TodoCreateByMeFragment : BaseFragment<TodoViewModel, FragmentTodoCreatByMeBinding>() {
    //刷新 分页信息
    private var pageSize = 0
    private var nowPosition = 0
    /**
     * Item last passed to a complete or delete request, or null before the first tap. The
     * completion observer matches the current user against its users, and the delete observer
     * removes it from the adapter.
     */
    private var todoData: TodoDate? = null

    private val requestCalendarViewModel: RequestCalendarViewModel by viewModels()
    private val requestScheduleViewModel: RequestScheduleViewModel by viewModels()
    private val adapter by lazy { TodoAllListAdapter() }
    /**
     * A getter, so each read builds a new layout manager; it is read once, in initAdapter.
     */
    private val mManager get() = CustomLinearLayoutManager(context)


    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()
        // A pin result, whether it has data or is empty, reloads from page 0 so the list shows the
        // new pin state.
        requestCalendarViewModel.todoSetTopToDoResult.observe(this) {
            parseState(
                it,
                onSuccess = {
                    pageSize = 0
                    getData()
                }, onError = {
                    showToast(it)
                }, onEmpty = {
                    pageSize = 0
                    getData()
                }
            )
        }
        requestScheduleViewModel.todoScheduleResult.observe(this) {
            parseStateAndRequestAttachedParameters(it, onSuccess = { _, _ ->
                todoData ?: return@parseStateAndRequestAttachedParameters
                val userInfo = appViewModel.userInfoMap.value?.values?.map { it.userId }
                val userData = userInfo?.let { ids -> todoData?.users?.find { ids.contains(it.userId) } }

                if (userData != null) {
                    // Status 1 becomes 0 with the "uncomplete" toast; any other status becomes 1
                    // with the "complete" toast. For example, a user at status 0 ends at status 1.
                    if (userData.userStatus == 1) {
                        adapter.getItem(nowPosition)?.users?.find {
                            it.userId == userData.userId
                        }?.let {
                            it.userStatus = 0
                            adapter.notifyItemChanged(nowPosition, it)
                            ToastUtil.showToast(requireActivity().getString(R.string.todo_home_list_toast_uncomplete))
                        }
                    }else{
                        adapter.getItem(nowPosition)?.users?.find {
                            it.userId == userData.userId
                        }?.let {
                            it.userStatus = 1
                            adapter.notifyItemChanged(nowPosition, it)
                            ToastUtil.showToast(requireActivity().getString(R.string.todo_home_list_toast_complete))
                        }
                    }
                }
                eventViewModel.refreshTodoUnFinish.postValue(true)
                eventViewModel.refreshTodoComplete.postValue(true)

            }, onError = { resp, _ ->
                showToast(resp)
            }, onEmpty = { _, _ ->
                todoData ?: return@parseStateAndRequestAttachedParameters
                val userInfo = appViewModel.userInfoMap.value?.values?.map { it.userId }
                val userData = userInfo?.let { ids -> todoData?.users?.find { ids.contains(it.userId) } }

                if (userData != null) {
                    // Same toggle as the success branch, so a response with no body still updates
                    // the row and posts the refresh events.
                    if (userData.userStatus == 1) {
                        adapter.getItem(nowPosition)?.users?.find {
                            it.userId == userData.userId
                        }?.let {
                            it.userStatus = 0
                            adapter.notifyItemChanged(nowPosition, it)
                            ToastUtil.showToast(requireActivity().getString(R.string.todo_home_list_toast_uncomplete))
                        }
                    }else{
                        adapter.getItem(nowPosition)?.users?.find {
                            it.userId == userData.userId
                        }?.let {
                            it.userStatus = 1
                            adapter.notifyItemChanged(nowPosition, it)
                            ToastUtil.showToast(requireActivity().getString(R.string.todo_home_list_toast_complete))
                        }
                    }
                }
                eventViewModel.refreshTodoUnFinish.postValue(true)
                eventViewModel.refreshTodoComplete.postValue(true)
            })
        }

        // Only a true value reloads from page 0; false is ignored. The same holds for the
        // my-create event below.
        eventViewModel.refreshTodoHomeList.observe(this) {
            if (it) {
                pageSize = 0
                getData()
            }
        }

        eventViewModel.refreshTodoMyCreate.observe(this) {
            if (it) {
                pageSize = 0
                getData()
            }
        }

        requestCalendarViewModel.scheduleDeleteResult.observe(this) {
            parseState(
                it,
                onSuccess = {
                    if (it){
                        todoData?.let {todoData->
                            adapter.remove(todoData)
                        }

                        if (adapter.items.isEmpty()){
                            mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
                        }
                        eventViewModel.refreshTodoUnFinish.postValue(true)
                        eventViewModel.refreshTodoComplete.postValue(true)
                    }
                }, onError = {
                    showToast(it)
                }, onEmpty = {
                }
            )
        }

        requestCalendarViewModel.getHomeTodoPageListResult.observe(this) {
            parseState(
                it,
                onSuccess = {
                    if (pageSize == 0) {
                        if (it.list.isNotEmpty()) {
                            mDatabind.emptyLayout.llEmpty.visibility = View.GONE
                            adapter.submitList(it.list)
                        } else {
                            adapter.submitList(null)
                            mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
                        }
                        mDatabind.smartRefreshLayout.finishRefresh()
                    } else {
                        // An empty later page means there is no more data. Decrementing undoes the
                        // increment made by the load-more listener, so the next pull asks for the
                        // same page again; for example, an empty page 2 drops pageSize back to 1,
                        // and the next pull requests page 2 again.
                        if (it.list.isEmpty()) {
                            pageSize--
                        } else {
                            adapter.addAll(it.list)
                        }
                        mDatabind.smartRefreshLayout.finishLoadMore()
                    }
                }, onError = {
                    showToast(it)
                    if (pageSize == 0) {
                        // A failed refresh clears the list and shows the empty view, not stale
                        // rows.
                        mDatabind.smartRefreshLayout.finishRefresh()
                        adapter.submitList(null)
                        mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE

                    } else {
                        // A failed load-more gives back its page number for the same reason as an
                        // empty page.
                        pageSize--
                        mDatabind.smartRefreshLayout.finishLoadMore()
                    }
                }
            )
        }
    }

    private fun getData() {
        // Always asks for the my-create list, starting at page 0, so callers set pageSize before
        // calling.
        requestCalendarViewModel.getHomeTodoPageList(todoOption = TodoListType.myCreate.type, pageNum = pageSize)
    }

    private fun initAdapter() {
        mDatabind.recycleView.layoutManager = mManager
        mDatabind.recycleView.adapter = adapter

        // Tells the adapter which list type it is showing.
        adapter.setTodoType(TodoListType.myCreate.type)

        // Both swipe buttons close the row's swipe menu before acting, so the row does not stay
        // open after the action.
        adapter.addOnItemChildClickListener(R.id.deleteTv) { _, _, position ->
            (getViewByPosition(
                position, R.id.swipeRevealLayout
            ) as EasySwipeMenuLayout).resetStatus()
            setDel(position)

        }
        adapter.addOnItemChildClickListener(R.id.todoTopTv) { _, _, position ->
            (getViewByPosition(
                position, R.id.swipeRevealLayout
            ) as EasySwipeMenuLayout).resetStatus()
            setTop(position)
        }
        // Tapping the row, its content text or its user name all open the same detail page.
        adapter.addOnItemChildClickListener(R.id.itemLayout) { _, _, position ->
            gotoDetail(position)
        }
        adapter.addOnItemChildClickListener(R.id.contentText) { _, _, position ->
            gotoDetail(position)
        }

        adapter.addOnItemChildClickListener(R.id.userNameTv) { _, _, position ->
            gotoDetail(position)
        }

        // Stores the item and its position for the completion observer before sending the request.
        adapter.addOnItemChildClickListener(R.id.completeIcon) { _, _, position ->
            todoData = adapter.getItem(position)
            nowPosition = position
            todoData?.let { data ->
                val userInfo = appViewModel.userInfoMap.value?.values?.map { it.userId }
                val userData = if (userInfo == null){
                    null
                }else{
                    data.users?.find { userInfo.contains(it.userId) }
                }
                // no matching user: status 0 and not done
                val isDone = userData != null && userData.userStatus != 1
                // The status sent depends on the current user. With no matching user it is 0; with
                // user status 1 it is 2; otherwise it is 1. For example, a user at status 0 sends
                // 1 with isDone true.
                val confirmStatus = if (userData == null) 0 else if (userData.userStatus == 1) 2 else 1

                // If currentTenantId has no value yet, tenant 0 is sent.
                requestScheduleViewModel.todoSchedule(
                    data.scheduleId,
                    data.startDate,
                    0,
                    confirmStatus,
                    isDone,
                    appViewModel.currentTenantId.value ?: 0
                )
            }
        }
        // A long press on a missing item does nothing. Otherwise the dialog gets the current isTop
        // value, and its choices call setTop or setDel with the same position.
        adapter.setOnMyLongListener(object : TodoAllListAdapter.OnMyItemLongListener {
            override fun longClick(position: Int) {
                val data = adapter.getItem(position) ?: return
                multipleBtnDialogWithTodoList(data.isTop, topListener = {
                    setTop(position)
                }, delListener = {
                    setDel(position)
                })
            }
        })

    }


    private fun initRefreshLayout() {
        // Pulling down resets to page 0. Pulling up increments pageSize before the request, and
        // the page-result observer decrements it again if the page is empty or fails.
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
     * Looks up the view holder by layout position and returns the child view with the given id, or
     * null when no holder is found for that position.
     */
    fun getViewByPosition(position: Int, @IdRes viewId: Int): View? {
        if (mDatabind.recycleView == null) {
            return null
        }
        val holder = mDatabind.recycleView.findViewHolderForLayoutPosition(position) as BaseViewHolder?
            ?: return null
        return holder.getViewOrNull(viewId)
    }

    //跳转详情
    fun gotoDetail(position: Int) {
        // Does nothing if the position has no item. The bundle carries the schedule id, calendar
        // id and start date, with repeat set to 0 and the back icon hidden.
        adapter.getItem(position)?.let { item ->
            val bundle = Bundle()
            bundle.putString("scheduleId", item.scheduleId)
            bundle.putLong("calendarId", item.calendarId)
            bundle.putString("scheduleStartTime", item.startDate)
            bundle.putInt("repeat", 0)
            bundle.putInt("tenantId", appViewModel.currentTenantId.value ?: 0)
            bundle.putBoolean("isShowBackIcon", false)

            // On a pad, the nav graph and bundle are posted to selectFragment for the host to
            // show. Otherwise a container activity is started with ScheduleDetailFragment's
            // canonical name.
            if (App.instance.isPadDevice()){
                eventViewModel.selectFragment.postValue(FragmentBean(R.navigation.nav_schedule_detail, bundle))
            }

            else{
                startContainerActivity(ScheduleDetailFragment::class.java.canonicalName, bundle)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.emptyLayout.imgEmpty.setImageName("todo_empty.png")
        // The adapter is bound before the first getData, so the first page result has a list to
        // fill. The refresh listeners are set up after that.
        initAdapter()
        getData()

        initRefreshLayout()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    inner class ProxyClick

    /**
     * Sends the opposite of the item's current isTop value, and the pin observer then reloads page
     * 0.
     */
    fun setTop(position: Int) {
        nowPosition = position
        adapter.getItem(position)?.let {
            requestCalendarViewModel.setTopToDo(it.scheduleId,
                !it.isTop,TodoListType.myCreate.type)
        }
    }

    fun setDel(position: Int) {
        todoData = adapter.getItem(position)
        val item = todoData
        if (item != null){
            requestCalendarViewModel.deleteSchedule(
                item.scheduleId,
                item.startDate,
                3,
                item.calendarId,
                0,
                item.calendarTenantId
            )
        }

    }
}
