/*
 * Shows one tenant's to-dos in a RecyclerView, split into an incomplete section and a completed
 * section, each under a header that can be collapsed. Results from RequestCalendarViewModel arrive
 * in the observers set up in createObserver. They refill inCompleteList and completeList, and
 * setAdapterData then rebuilds the adapter rows from those lists and the two open flags. Header
 * taps rebuild the rows the same way, and row taps send delete, complete or open-editor requests
 * with the bean attached, so the result handlers can move or drop that same bean. Three observers
 * use observeForever and are kept in fields so that onDestroy can remove them.
 */
package com.android.steadywork.ui.fragment.calendar

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.ObservableList
import com.android.steadywork.app.widget.calendar.PullDownTodoView
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.FragmentBean
import com.android.steadywork.data.model.bean.calendar.TenantCount
import com.android.steadywork.data.model.bean.calendar.TodoAdapterType
import com.android.steadywork.data.model.bean.calendar.TodoBaseBean
import com.android.steadywork.data.model.bean.calendar.TodoCompleteBean
import com.android.steadywork.data.model.bean.calendar.TodoHeaderBean
import com.android.steadywork.data.model.bean.subscription.CompleteTodoReq
import com.android.steadywork.databinding.FragmentTodoBinding
import com.android.steadywork.ui.adapter.calendar.TodoCompleteAdapter
import com.android.steadywork.ui.dialog.CompanyFilterPopupView
import com.android.steadywork.viewmodel.request.RequestCalendarViewModel
import com.android.steadywork.viewmodel.state.CalendarHomeViewModel
import com.android.steadywork.viewmodel.state.TodoViewModel
import com.lxj.xpopup.core.BasePopupView
import com.yz.fastimage.FastImageView
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters
import me.hgj.jetpackmvvm.state.ResultState
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.SimpleCallback

class TodoFragment : BaseFragment<TodoViewModel, FragmentTodoBinding>() {

    /**
     * Taken in initView from the parent fragment's ViewModelStore, so the parent sees the tenant
     * chosen in the filter popup; it must be set before that popup's onSelect runs.
     */
    private lateinit var calendarHomeViewModel: CalendarHomeViewModel

    //是否展开未完成任务的列表
    private var incompleteOpen = true

    //是否展开已完成任务的列表
    private var completedOpen = true

    /**
     * Passed to the company filter popup as per-tenant to-do counts.
     */
    private var mTenantCountList: List<TenantCount>? = null
    private var popupView: CompanyFilterPopupView? = null
    private val todoAdapter: TodoCompleteAdapter by lazy { TodoCompleteAdapter() }
    private val requestCalendarViewModel: RequestCalendarViewModel by viewModels()
    /**
     * These three observer fields hold the exact instances given to observeForever, because
     * removeObserver in onDestroy needs the same objects.
     */
    private var getTodoListResultObservable: Observer<ResultState<List<TodoCompleteBean>>>? = null
    private var completeTodoResultObservable: Observer<ResultState<Any>>? = null
    private var refreshTodoListObservable: Observer<Boolean>? = null

    //已完成的任务列表数据
    private val completeList = arrayListOf<TodoCompleteBean>()

    /**
     * Read once at construction from the app-wide current tenant, falling back to 0 when unset.
     * Later replaced by the filter selection, and used for list loads, complete requests and the
     * user lookup.
     */
    private var tenantId = appViewModel.currentTenantId.value ?: 0

    //未完成的任务列表数据
    private val inCompleteList = ObservableList<TodoCompleteBean> { }

    /**
     * Besides filling the rows, this switches the empty state. Example: 2 incomplete, 3 completed,
     * incomplete collapsed gives rows [header, header, c1, c2, c3].
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setAdapterData() {
        // Layout is header, incomplete items, header, completed items. The second header therefore
        // sits right after the listed incomplete items. A section's items are listed only while
        // incompleteOpen or completedOpen holds for it.
        val list = arrayListOf<TodoBaseBean>()
        list.add(TodoHeaderBean(getString(R.string.incomplete)))
        if (incompleteOpen) {
            list.addAll(inCompleteList)
        }
        list.add(TodoHeaderBean(getString(R.string.completed)))
        if (completedOpen) {
            list.addAll(completeList)
        }
        todoAdapter.setList(list)

        // Counts the items in both lists even when a section is collapsed, so collapsing both
        // still shows the two headers rather than the empty tip.
        if (inCompleteList.size + completeList.size == 0) {
            mDatabind.rvList.visibility = View.GONE
            mDatabind.iconDown.visibility = View.VISIBLE
            mDatabind.downTips.visibility = View.VISIBLE
        } else {
            mDatabind.rvList.visibility = View.VISIBLE
            mDatabind.iconDown.visibility = View.GONE
            mDatabind.downTips.visibility = View.GONE
        }
    }

    private fun initAdapter() {
        todoAdapter.apply {
            // Only clicks on these child ids reach the listener below.
            addChildClickViewIds(
                R.id.rlScheduleMember,
                R.id.rootView,
                R.id.btn_delete,
                R.id.rl_todo_header
            )
            setOnItemChildClickListener { _, view, position ->
                val b = data[position] as TodoBaseBean
                if (b.itemType == TodoAdapterType.header) {
                    if (view.id == R.id.rl_todo_header) {
                        //点击Item展开或收起列表
                        b as TodoHeaderBean
                        // The arrow image is looked up inside the tapped header view, so only that
                        // header's icon changes.
                        val view1Image = view.findViewById<FastImageView>(R.id.ivIncomplete)
                        val list = arrayListOf<TodoBaseBean>()
                        list.add(TodoHeaderBean(getString(R.string.incomplete)))
                        // Every row list starts with the incomplete header, so position 0 is that
                        // header and any other header position is the completed one. Each branch
                        // builds the rows for the state after the toggle, testing the flag before
                        // it is flipped.
                        if (position == 0) {
                            // 点击了“未完成”
                            if (incompleteOpen) {
                                list.add(TodoHeaderBean(getString(R.string.completed)))
                                if (completedOpen) {
                                    list.addAll(completeList)
                                }
                                view1Image.setImageName("triangle_up.png")
                            } else {
                                list.addAll(inCompleteList)
                                list.add(TodoHeaderBean(getString(R.string.completed)))
                                if (completedOpen) {
                                    list.addAll(completeList)
                                }
                                view1Image.setImageName("triangle_down.png")
                            }
                            // Flipped only after the list is built, since the branches above read
                            // the previous value.
                            incompleteOpen = !incompleteOpen
                        } else {
                            //点击了“已完成”
                            if (completedOpen) {
                                if (incompleteOpen) {
                                    list.addAll(inCompleteList)
                                }
                                list.add(TodoHeaderBean(getString(R.string.completed)))
                                view1Image.setImageName("triangle_up.png")
                            } else {
                                if (incompleteOpen) {
                                    list.addAll(inCompleteList)
                                }
                                list.add(TodoHeaderBean(getString(R.string.completed)))
                                list.addAll(completeList)
                                view1Image.setImageName("triangle_down.png")
                            }
                            completedOpen = !completedOpen
                        }
                        // Unlike setAdapterData, this does not update the empty-state views.
                        setList(list)
                        return@setOnItemChildClickListener
                    }
                    // Taps on any other child of a header row are ignored.
                    return@setOnItemChildClickListener
                }

                b as TodoCompleteBean
                when (view.id) {
                    // The bean is passed along so that the deleteTodoResult handler receives it
                    // back as the attached parameter.
                    R.id.btn_delete -> {
                        //删除待办
                        requestCalendarViewModel.deleteTodo(b.toDoId, b)
                    }

                    // Requests the opposite of the current status. The local bean is left
                    // unchanged until completeTodoResult reports success, together with the
                    // fragment's tenantId.
                    R.id.rlScheduleMember -> {
                        //完成待办
                        val completeStatus = !b.completeStatus
                        requestCalendarViewModel.completeTodo(
                            CompleteTodoReq(
                                b.toDoId,
                                b.tenantId,
                                completeStatus,
                            ), b, this@TodoFragment.tenantId
                        )
                    }

                    R.id.rootView -> {
                        // If a row's swipe menu is open, the tap only closes it and does not open
                        // the item.
                        if (isOpenSwipe()) {
                            clearSwipe()
                            return@setOnItemChildClickListener
                        }
                        //跳转到新建待办界面
                        val bundle = Bundle()
                        bundle.putInt("toDoId", b.toDoId)
                        bundle.putInt("tenantId", b.tenantId)
                        bundle.putBoolean("isCompleteStatus", b.completeStatus)
                        if (App.instance.isPadDevice()) {
                            eventViewModel.selectFragment.postValue(
                                FragmentBean(
                                    R.navigation.nav_new_todo,
                                    bundle
                                )
                            )
                        } else {
                            startContainerActivity(
                                NewTodoFragment::class.java.canonicalName,
                                bundle
                            )
                        }
                    }
                }
            }

            // Inside apply, this is the adapter, bound to rvList with a vertical linear layout.
            mDatabind.rvList.init(LinearLayoutManager(this@TodoFragment.context), this)
        }
    }

    /**
     * Builds the company filter popup from the cached enterprise list, anchored at v. Choosing a
     * company updates tenantId, publishes it to calendarHomeViewModel, sets the spinner text and
     * reloads that tenant's list.
     */
    private fun showPartShadow(v: View) {
        val context = requireContext()
        val enterpriseList: List<EnterpriseInfo> = CacheUtil.getEnterpriseList(true)
        val filterView = CompanyFilterPopupView(context, enterpriseList).apply {
            setTodoCount(mTenantCountList)
            setOnCompanySelectListener(object : CompanyFilterPopupView.OnCompanySelectListener {
                override fun onSelect(bean: EnterpriseInfo) {
                    this@TodoFragment.tenantId = bean.tenantId
                    calendarHomeViewModel.todoTenantId.set(this@TodoFragment.tenantId)
                    mDatabind.tvSpinner.text = bean.name
                    requestCalendarViewModel.getTodoList(this@TodoFragment.tenantId)
                }
            })
        }

        // asCustom returns the view it was given, so the cast back to CompanyFilterPopupView
        // holds.
        popupView = XPopup.Builder(this.context).atView(v).setPopupCallback(object : SimpleCallback() {
            override fun onDismiss(popupView: BasePopupView) {

            }

            override fun onShow(popupView: BasePopupView) {

            }
        }).asCustom(filterView) as CompanyFilterPopupView
        popupView?.show()
    }

    override fun initData() {
        super.initData()
        // Loads using whatever tenantId holds at this point.
        requestCalendarViewModel.getTodoList(tenantId)
    }

    override fun initView(savedInstanceState: Bundle?) {
        WaterMarkManager.getInstance().setView(WaterMarkManager.SCHEDULE, mDatabind.waterView)
        // requireParentFragment throws IllegalStateException if this fragment is not hosted inside
        // another fragment.
        calendarHomeViewModel = ViewModelProvider(requireParentFragment())[CalendarHomeViewModel::class.java]
        mDatabind.pullDownTodoView.setOnPullDownListener(object :
            PullDownTodoView.OnPullDownListener {
            override fun onPullDown() {
                val bundle = Bundle()
                bundle.putInt("tenantId", tenantId)
                if (App.instance.isPadDevice()) {
                    eventViewModel.selectFragment.postValue(
                        FragmentBean(
                            R.navigation.nav_new_todo,
                            bundle
                        )
                    )
                } else {
                    startContainerActivity(
                        NewTodoFragment::class.java.canonicalName,
                        bundle
                    )
                }
            }
        })
        initAdapter()
        requestCalendarViewModel.getTodoCount()
    }

    override fun createObserver() {
        super.createObserver()

        // Reapplies the schedule watermark whenever the watermark event fires.
        eventViewModel.seleWaterMark.observe(this, Observer {
            WaterMarkManager.getInstance().setView(WaterMarkManager.SCHEDULE, mDatabind.waterView)
        })

        // On success, every item is sorted into one of the two lists by completeStatus. For an
        // empty result the adapter is not rebuilt; only the empty-state views are switched.
        getTodoListResultObservable = Observer { resultState ->
            parseState(resultState, {
                inCompleteList.clear()
                completeList.clear()
                if (it.isNotEmpty()) {
                    for (bean in it) {
                        if (bean.completeStatus) {
                            completeList.add(bean)
                        } else {
                            inCompleteList.add(bean)
                        }
                    }
                    setAdapterData()
                } else {
                    mDatabind.rvList.visibility = View.GONE
                    mDatabind.iconDown.visibility = View.VISIBLE
                    mDatabind.downTips.visibility = View.VISIBLE
                }
            }, {
                showToast(it)
            })
        }
        // observeForever is not tied to the fragment's lifecycle, so results arrive even while it
        // is stopped. That is why onDestroy removes it by hand.
        requestCalendarViewModel.getTodoListResult.observeForever(
            getTodoListResultObservable!!
        )

        // Moves the attached bean between the lists according to which list holds it now, then
        // flips its status. Example: an incomplete bean with status false is removed, set to true
        // and appended at the end of completeList.
        completeTodoResultObservable = Observer { resultState ->
            parseStateAndRequestAttachedParameters(resultState, onError = { errMsg, _ ->
                showToast(errMsg)
            }, onSuccess = { _, param ->
                val b = param as TodoCompleteBean
                if (inCompleteList.contains(b)) {
                    //完成
                    inCompleteList.remove(b)
                    // The flip comes after the move, so the bean's status matches its new list.
                    b.completeStatus = !b.completeStatus
                    completeList.add(b)
                } else {
                    //取消完成
                    completeList.remove(b)
                    b.completeStatus = !b.completeStatus
                    inCompleteList.add(b)
                }

                //修改任务的完成状态
                if (b.completeStatus) {
                    //完成该任务
                    val myUserInfo = appViewModel.getMyUserInfo(tenantId)
                    // When the creator completes an item, every member is marked done; anyone else
                    // marks only their own member entry. Null user info leaves members unchanged.
                    if (myUserInfo != null) {
                        if (b.createdBy != myUserInfo.userId) {
                            val find = b.members.find { userB ->
                                userB.userId == myUserInfo.userId
                            }
                            find?.completeStatus = true
                        } else {
                            b.members.forEach { member ->
                                member.completeStatus = true
                            }
                        }
                    }
                } else {
                    //未完成该任务
                    val myUserInfo = appViewModel.getMyUserInfo(tenantId)
                    // Undoing clears only the current user's member flag, even for the creator.
                    if (myUserInfo != null) {
                        val find = b.members.find { userB ->
                            userB.userId == myUserInfo.userId
                        }
                        find?.completeStatus = false
                    }
                }
                setAdapterData()
                requestCalendarViewModel.getTodoCount()
            })
        }
        // Registered forever for the same reason as the list-result observer.
        requestCalendarViewModel.completeTodoResult.observeForever(
            completeTodoResultObservable!!
        )

        // Reloads the counts and the list, then resets the event to false so it is not handled
        // again. The false value that then comes back fails the check and does nothing.
        refreshTodoListObservable = Observer {
            if (it) {
                requestCalendarViewModel.getTodoCount()
                requestCalendarViewModel.getTodoList(tenantId)
                eventViewModel.refreshTodoList.value = false
            }
        }
        eventViewModel.refreshTodoList.observeForever(
            refreshTodoListObservable!!
        )

        // Bound to this fragment's lifecycle, so it needs no manual removal. The to-do count is
        // requested again only when the deleted bean came from the incomplete list.
        requestCalendarViewModel.deleteTodoResult.observe(this, Observer { resultState ->
            parseStateAndRequestAttachedParameters(resultState, { _, param ->
                val b = param as TodoCompleteBean
                if (inCompleteList.contains(b)) {
                    inCompleteList.remove(b)
                    requestCalendarViewModel.getTodoCount()
                } else {
                    completeList.remove(b)
                }
                setAdapterData()
            }, { errMsg, _ ->
                showToast(errMsg)
            })
        })

    }

    /**
     * Removes the three observeForever registrations, which would otherwise keep this fragment
     * referenced by the shared LiveData after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        getTodoListResultObservable?.let {
            requestCalendarViewModel.getTodoListResult.removeObserver(
                it,
            )
        }
        completeTodoResultObservable?.let {
            requestCalendarViewModel.completeTodoResult.removeObserver(
                it,
            )
        }
        refreshTodoListObservable?.let {
            eventViewModel.refreshTodoList.removeObserver(
                it,
            )
        }
    }
}
