/*
 * Shows the user's calendar-type filters and calendars in three groups (own, shared with me,
 * subscribed) and lets the user toggle which ones are shown, switch between month and week view,
 * and act on each calendar. Each resume requests the calendar list and the calendar types. The
 * observers merge the server data with selection state kept by CacheUtil, fill the adapters, and
 * write the merged lists back to the cache. Each toggle changes a bean, saves the cache and posts
 * refreshCalendar. Editing takes two steps: editCalendar records pendingEditCalendarId and asks
 * for the detail, and the detail observer navigates only for that id. Sharing stores shareMessage,
 * which a later ForwardEvent with source 10 sends on.
 */
package com.android.steadywork.ui.fragment.calendar

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.showAddCalendarDialog
import com.android.steadywork.app.ext.showCalendarExitOrUnsubscribeConfirmDialog
import com.android.steadywork.app.ext.showSelectColorDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.ReceivedShareManager
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.calendar.CalendarBean
import com.android.steadywork.data.model.bean.calendar.CalendarDetail
import com.android.steadywork.data.model.bean.calendar.CalendarFestivalTypeModelListBaseResp
import com.android.steadywork.data.model.enums.CalendarType
import com.android.steadywork.databinding.FragmentMyCalendarListBinding
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.adapter.calendar.MyCalendarListAdapter
import com.android.steadywork.ui.adapter.calendar.ScheduleTypeFilterAdapter
import com.android.steadywork.ui.dialog.showActionSheet
import com.android.steadywork.viewmodel.request.RequestCalendarViewModel
import com.android.steadywork.viewmodel.request.RequestScheduleViewModel
import com.android.steadywork.viewmodel.state.CalendarListViewModel
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navPopBackStack
import me.hgj.jetpackmvvm.ext.parseState
import org.greenrobot.eventbus.ThreadMode

/**
 * Relies on the base class calling initView, createObserver and initData, and on onResume firing
 * after them, so the adapters and observers exist before the first responses arrive.
 */
class MyCalendarListFragment : BaseFragment<CalendarListViewModel, FragmentMyCalendarListBinding>() {

    //是ipad 才会判断
    private var isShowBackIcon =  true

    //是否需要返回上个界面 默认false
    private var isNavBack = false

    private val scheduleTypeAdapter: ScheduleTypeFilterAdapter by lazy { ScheduleTypeFilterAdapter() }
    /**
     * Each group has its own adapter instance, so a position passed to a click listener only
     * indexes that group's list.
     */
    private val myAdapter: MyCalendarListAdapter by lazy { MyCalendarListAdapter() }
    private val shareAdapter: MyCalendarListAdapter by lazy { MyCalendarListAdapter() }
    private val subscriptAdapter: MyCalendarListAdapter by lazy { MyCalendarListAdapter() }
    /**
     * Both request view models are scoped to this fragment, so their results are only observed
     * here.
     */
    private val requestCalendarViewModel: RequestCalendarViewModel by viewModels()
    private val requestScheduleViewModel: RequestScheduleViewModel by viewModels()
    /**
     * The three group lists are cleared and refilled on every calendar-list response, so they only
     * ever hold the latest response split by subscribeType.
     */
    private val myCalendars = mutableListOf<CalendarBean>()
    private val shareCalendars = mutableListOf<CalendarBean>()
    private val subscriptCalendars = mutableListOf<CalendarBean>()
    /**
     * Holds the whole last response, including calendars that fit no group and are not displayed.
     * It is what gets saved to the cache on every toggle, so stored selection covers every
     * calendar the server returned.
     */
    private var calendarBeanList: List<CalendarBean> = mutableListOf()
    /**
     * Read here for the first render, and read again from the cache on each type toggle.
     */
    private var scheduleTypeList = CacheUtil.getCalendarTypeList()
    /**
     * Set by shareCalendar and read when the forward screen reports back through EventBus. It is
     * not cleared after use, so a later event with source 10 reuses the last built message.
     */
    private var shareMessage: TUIMessageBean? = null
    /**
     * Id of the calendar whose detail is awaited for editing. It is null when no edit is pending
     * and is cleared on a match or on error.
     */
    private var pendingEditCalendarId: Long? = null


    /**
     * Each observer turns a request result into list, cache or navigation changes; the refresh
     * requests these results trigger land back in getMyCalendarResult.
     */
    override fun createObserver() {
        super.createObserver()
        // Merges freshly fetched calendar types with the cached copy, matching on both
        // calendarFestivalType and calendarFestivalTypeId. An empty response changes nothing,
        // neither the adapter nor the cache.
        requestScheduleViewModel.scheduleTypeResult.observe(this, Observer { resultState ->
            parseState(resultState, { resp ->
                if (resp.isNotEmpty()) {
                    // The cache is read again here rather than using scheduleTypeList, so toggles
                    // saved since the fragment was created are taken into account.
                    val array = CacheUtil.getCalendarTypeList()
                    resp.forEach { calendar ->
                        //先找到所有项（搜索时不应用状态过滤）
                        val listCalendars = array.filter {
                            it.calendarFestivalType == calendar.calendarFestivalType
                                    && it.calendarFestivalTypeId == calendar.calendarFestivalTypeId
                        }
                        val model: CalendarFestivalTypeModelListBaseResp? =
                            listCalendars.firstOrNull()
                        // Only the first cached match is used. A type with no cached match starts
                        // selected. A cached status of 2 or 3 forces selection whatever flag was
                        // stored; for example, cached status 3 with isCalendarSelect false gives
                        // true.
                        if (model != null) {
                            calendar.isFilterSelect = model.isFilterSelect
                            //缓存中状态为2或3的日历默认选中
                            if (model.status == 2 || model.status == 3) {
                                calendar.isCalendarSelect = true
                            } else {
                                calendar.isCalendarSelect = model.isCalendarSelect
                            }
                        } else {
                            calendar.isCalendarSelect = true
                        }
                    }
                    // Types with status 2 or 3 are kept selected and cached, but are not offered
                    // in the filter list.
                    val filteredList =
                        resp.filter { it.status != 2 && it.status != 3 }.toMutableList()
                    scheduleTypeAdapter.setList(filteredList)
                    // The full response, hidden statuses included, is cached so the next merge and
                    // the type toggles find every entry.
                    CacheUtil.setCalendarTypeList(resp)
                }
            }, { error ->
                dismissLoading()
                showToast(error)
            })
        })
        // Each emission reapplies the schedule watermark to waterView, for example after the
        // watermark setting changes elsewhere.
        eventViewModel.seleWaterMark.observe(this) { result ->
            WaterMarkManager.instance.setView(
                WaterMarkManager.SCHEDULE, mDatabind.waterView
            )
        }
        // Rebuilds the three groups. Each calendar takes its selected flag from the cached id list
        // and defaults to true when its id is not cached. The inner loop does not stop at the
        // first hit, so with duplicate cached ids the last one wins.
        requestCalendarViewModel.getMyCalendarResult.observe(this) {
            parseState(it, { calendars ->
                myCalendars.clear()
                shareCalendars.clear()
                subscriptCalendars.clear()
                val calendarIdList = CacheUtil.getCalendarIdList()
                calendars.forEach { bean ->
                    var isFind = false
                    for (item in calendarIdList) {
                        if (bean.calendarId == item.calendarId) {
                            bean.selected = item.selected
                            isFind = true
                        }
                    }
                    if (!isFind) {
                        bean.selected = true
                    }
                    // subscribeType 1 and 4 both go to my calendars, and 3 goes to shared with me.
                    // Any other value is shown as subscribed only for ALL_STAFF or PUBLIC
                    // calendars; the rest are left out of every group.
                    when (bean.subscribeType) {
                        1 -> {
                            myCalendars.add(bean)
                        }
                        //分享给我的
                        3 -> {
                            shareCalendars.add(bean)
                        }

                        4 -> {
                            myCalendars.add(bean)
                        }

                        //其余类型中只收录公共日历和全员日历
                        else -> {
                            if (bean.calendarType == CalendarType.ALL_STAFF.type || bean.calendarType == CalendarType.PUBLIC.type) {
                                subscriptCalendars.add(bean)
                            }
                        }
                    }
                }
                calendarBeanList = calendars
                // The selection state just merged is written back for every returned calendar,
                // including those not displayed.
                CacheUtil.setCalendarIdList(calendars)
                // A section is hidden when its group is empty and shown again when a later
                // response fills it.
                mDatabind.clMyCalendar.visibility =
                    if (myCalendars.size == 0) View.GONE else View.VISIBLE
                mDatabind.clShareToMeCalendar.visibility =
                    if (shareCalendars.size == 0) View.GONE else View.VISIBLE
                mDatabind.clSubscribedCalendar.visibility =
                    if (subscriptCalendars.size == 0) View.GONE else View.VISIBLE
                //tenantId为0的日历放在第一条
                val privateBeanPos = myCalendars.indexOfFirst { it.tenantId == 0 }
                if (privateBeanPos != -1) {
                    val privateBean = myCalendars.removeAt(privateBeanPos)
                    myCalendars.add(0, privateBean)
                }
                myAdapter.setList(myCalendars)
                shareAdapter.setList(shareCalendars)
                subscriptAdapter.setList(subscriptCalendars)
            }, {
                showToast(it)
            })
        }

        // The success callback does nothing. The list reload and the refreshCalendar post sit in
        // the last callback passed to parseState, so a colour change is shown by re-fetching
        // rather than by patching the item.
        requestCalendarViewModel.setCalendarColorResult.observe(this, Observer {
            parseState(it, { resp ->
            }, {
                showToast(it)
            }, null, { resp ->
                requestCalendarViewModel.getMyCalendar()
                eventViewModel.refreshCalendar.postValue(true)
            })
        })
        // After leaving or unsubscribing, the list is fetched again, which drops the calendar from
        // its group, and other screens are told to refresh.
        requestCalendarViewModel.unsubscriptResult.observe(
            this, Observer {
                parseState(it, {
                    //取消订阅成功后需要刷新日历列表
                    requestCalendarViewModel.getMyCalendar()
                    eventViewModel.refreshCalendar.postValue(true)
                }, { error ->
                    showToast(error)
                }, null, { resp ->
                    requestCalendarViewModel.getMyCalendar()
                    eventViewModel.refreshCalendar.postValue(true)
                })
            })
        // Navigation happens only when the detail belongs to the pending edit, so detail results
        // not started by editCalendar, or already handled, are ignored.
        requestCalendarViewModel.calendarDetailResult.observe(this, Observer {
            parseState(it, { calendarDetail ->
                val toBeEdited = pendingEditCalendarId
                if (toBeEdited != null && toBeEdited == calendarDetail.calendarId) {
                    pendingEditCalendarId = null
                    navigateToEditCalendar(calendarDetail)
                }
            }, { error ->
                pendingEditCalendarId = null
                showToast(error)
            })
        })
    }

    /**
     * Fills the filter list from the cached types with the same status 2/3 exclusion as the
     * response merge, so something is shown before calendarfestivaltype returns.
     */
    override fun initData() {
        super.initData()
        val filteredList = scheduleTypeList.filter { it.status != 2 && it.status != 3 }.toMutableList()
        scheduleTypeAdapter.setList(filteredList)
        requestCalendarViewModel.getTenantCalendar()
    }

    /**
     * Sets up the title bar, view switches and adapters. Arguments are only honoured on pad
     * devices; phones keep the defaults.
     */
    override fun initView(savedInstanceState: Bundle?) {

        //ipad 设备可以传参 是否展示返回按钮 退出当前fragment
        arguments?.let { arg ->
            //如果判断的是 pad 设备 则会传参数过来自行处理 默认手机只返回退出当前fragment 不用处理
            if (App.instance.isPadDevice()) {
                // A missing key falls back to the field's default, so the arguments only need the
                // keys they change.
                isShowBackIcon = if (arg.containsKey("isShowBackIcon")) arg.getBoolean("isShowBackIcon") else true
                isNavBack = if (arg.containsKey("isNavBack")) arg.getBoolean("isNavBack") else false
            }

        }
        // Exposes the fragment's view model to the layout binding, which the collapse toggles
        // below change.
        mDatabind.viewModel = mViewModel
        WaterMarkManager.instance.setView(
            WaterMarkManager.SCHEDULE, mDatabind.waterView
        )

        //顶部topbar 总体
        mDatabind.titleLayout.titleLayout.init(
            titleStr = getString(R.string.schedule_create_more_messages),
            leftImg = "navi_back_white.png",
            rightImg = "navi_add_white.png",
            leftClick = {
                closePager()
            },
            rightClick = {
                showAddCalendarDialog(
                    item1Listener = {
                        //新增日历点击
                        val bundle = Bundle()
                        bundle.putInt("tenantId", appViewModel.currentTenantId.value ?: 0);
                        startFragmentJump(
                            R.id.MyCalendarListFragment_to_CreateNewCalendarFragment,
                            CreateNewCalendarFragment::class.java.canonicalName,
                            bundle
                        )
                    },
                    item2Listener = {
                        //公共日历列表
                        startFragmentJump(
                            R.id.MyCalendarListFragment_to_PublicCalendarListFragment,
                            PublicCalendarListFragment::class.java.canonicalName
                        )
                    }
                )
            }
        )

        //月视图
        mDatabind.clMonthView.setOnClickListener {
            // Cached view type 1 is month and 2 is week. A switch is posted only when the type
            // actually changes, so tapping the current view just closes the screen. On a pad the
            // screen is popped only when isNavBack was passed; on a phone the hosting activity is
            // finished.
            if (CacheUtil.getCalendarViewType() != 1) {
                //月，周视图来回切换
                eventViewModel.switchCalendarView.postValue(true)
                CacheUtil.setCalendarViewType(1)
            }
            if (App.instance.isPadDevice()) {
                //是平板才会处理
                if (isNavBack) navPopBackStack()
            } else {
                //手机 关闭该界面
                finish()
            }
        }
        //周视图
        mDatabind.clWeekView.setOnClickListener {
            // Same flow as the month view with type 2.
            if (CacheUtil.getCalendarViewType() != 2) {
                //月，周视图来回切换
                eventViewModel.switchCalendarView.postValue(true)
                CacheUtil.setCalendarViewType(2)
            }
            if (App.instance.isPadDevice()) {
                //是平板才会处理
                if (isNavBack) navPopBackStack()
            } else {
                //手机 关闭该界面
                finish()
            }
        }
        // Runs after the binding is ready, because initAdapter attaches to the RecyclerViews in
        // it.
        initAdapter()
    }

    /**
     * Registering in onCreate and unregistering in onDestroy keeps the subscription tied to the
     * fragment's lifetime rather than its view's.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread. Only source 10 is handled, the value shareCalendar passes to
     * toShareMessage; the event is ignored if no message was built or the fragment is detached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ForwardEvent) {

        if (event.source == 10) {
            activity?.let { activity ->
                shareMessage?.let {
                    //必须重置msgId
                    it.v2TIMMessage.message.msgID = "0"
                    it.setSelf(true)
                    ReceivedShareManager.shareToContacts(event, activity, it)
                }

            }

        }
    }

    /**
     * Both lists are reloaded on every resume, so changes made on the create, detail, edit or
     * public-list screens appear when returning here.
     */
    override fun onResume() {
        super.onResume()
        requestCalendarViewModel.getMyCalendar()
        requestScheduleViewModel.calendarfestivaltype()
    }

    /**
     * Connects the four RecyclerViews to their adapters and wires the row clicks, child clicks and
     * section collapse toggles.
     */
    private fun initAdapter() {
        mDatabind.rvScheduleType.init(
            LinearLayoutManager(context),
            scheduleTypeAdapter
        )
        mDatabind.rvMyCalendar.init(
            LinearLayoutManager(context),
            myAdapter
        )
        mDatabind.rvShareCalendar.init(
            LinearLayoutManager(context),
            shareAdapter
        )
        mDatabind.rvSubscribed.init(
            LinearLayoutManager(context),
            subscriptAdapter
        )
        // Child clicks only fire for the ids registered here: the type list has only the select
        // control, and the calendar lists also have the trailing menu icon.
        scheduleTypeAdapter.addChildClickViewIds(
            R.id.viewSelect
        )
        myAdapter.addChildClickViewIds(
            R.id.viewSelect,
            R.id.ivEndIcon,
        )
        shareAdapter.addChildClickViewIds(
            R.id.viewSelect,
            R.id.ivEndIcon
        )
        subscriptAdapter.addChildClickViewIds(
            R.id.viewSelect,
            R.id.ivEndIcon
        )
        // Opens the calendar detail list with the calendar's own tenant and the current tenant, or
        // 0 when none is set. The shared and subscribed lists build the same bundle.
        myAdapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            bundle.putLong("CalendarId", myAdapter.getItem(position).calendarId)
            bundle.putInt("calendarTenantId", myAdapter.getItem(position).tenantId)
            bundle.putInt("tenantId", appViewModel.currentTenantId.value ?: 0);
            startFragmentJump(
                R.id.MyCalendarListFragment_to_CalendarDetailListFragment,
                CalendarDetailListFragment::class.java.canonicalName,
                bundle
            )
        }

        // Toggles a calendar type in the filter and saves it to the cache.
        scheduleTypeAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.viewSelect -> {
                    val bean = scheduleTypeAdapter.getItem(position)
                    // The click is applied only to entries in scheduleTypeList that match on both
                    // type and type id. That list is read from the cache again on each click. The
                    // list is saved afterwards so the next response merge picks up the new state.
                    scheduleTypeList = CacheUtil.getCalendarTypeList()
                    // isFilterSelect is set only when the item goes from unselected to selected,
                    // judged by the adapter bean before it flips; for example, a false bean gets
                    // isFilterSelect true and both flags become true. The cache entry and the bean
                    // are each flipped from their own current value.
                    scheduleTypeList.forEach { calendar ->
                        if (calendar.calendarFestivalType == bean.calendarFestivalType
                            && calendar.calendarFestivalTypeId == bean.calendarFestivalTypeId
                        ) {

                            // 切换选中状态
                            if (!bean.isCalendarSelect) {
                                calendar.isFilterSelect = true
                            }
                            calendar.isCalendarSelect = !calendar.isCalendarSelect
                            bean.isCalendarSelect = !bean.isCalendarSelect
                            scheduleTypeAdapter.notifyItemChanged(position)
                        }
                    }
                    // Saved even when no cached entry matched, then other screens are told to
                    // refresh.
                    CacheUtil.setCalendarTypeList(scheduleTypeList)
                    eventViewModel.refreshCalendar.postValue(true)
                }
            }
        }

        // The menu icon opens the sheet with subscribe true, which hides the share and exit items
        // for own calendars.
        myAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ivEndIcon -> {
                    showCalendarActionSheet(myAdapter.getItem(position), true)
                }

                R.id.viewSelect -> {
                    // The adapter item is flipped only when its id is in calendarBeanList. The
                    // saved list holds the same response beans the groups were built from, which
                    // is how the new flag reaches the cache.
                    calendarBeanList.forEach {
                        if (it.calendarId == myAdapter.getItem(position).calendarId) {
                            val bean = myAdapter.getItem(position)
                            bean.selected = !bean.selected
                            myAdapter.setData(position, bean)
                        }
                    }
                    CacheUtil.setCalendarIdList(calendarBeanList)
                    eventViewModel.refreshCalendar.postValue(true)
                }

            }
        }
        // Shared calendars use subscribe false, so share and exit can appear depending on type and
        // subscribeType.
        shareAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ivEndIcon -> {
                    val bean = shareAdapter.getItem(position)
                    showCalendarActionSheet(bean, subscribe = false)
                }

                R.id.viewSelect -> {
                    calendarBeanList.forEach {
                        if (it.calendarId == shareAdapter.getItem(position).calendarId) {
                            val bean = shareAdapter.getItem(position)
                            bean.selected = !bean.selected
                            shareAdapter.setData(position, bean)
                        }
                    }
                    CacheUtil.setCalendarIdList(calendarBeanList)
                    eventViewModel.refreshCalendar.postValue(true)
                }

            }
        }

        shareAdapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            bundle.putLong("CalendarId", shareAdapter.getItem(position).calendarId)
            bundle.putInt("calendarTenantId", shareAdapter.getItem(position).tenantId)
            bundle.putInt("tenantId", appViewModel.currentTenantId.value ?: 0);
            startFragmentJump(
                R.id.MyCalendarListFragment_to_CalendarDetailListFragment,
                CalendarDetailListFragment::class.java.canonicalName,
                bundle
            )
        }

        // Subscribed calendars get the same menu and toggle handling as shared ones.
        subscriptAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ivEndIcon -> {
                    showCalendarActionSheet(subscriptAdapter.getItem(position), subscribe = false)
                }

                R.id.viewSelect -> {
                    calendarBeanList.forEach {
                        if (it.calendarId == subscriptAdapter.getItem(position).calendarId) {
                            val bean = subscriptAdapter.getItem(position)
                            bean.selected = !bean.selected
                            subscriptAdapter.setData(position, bean)
                        }
                    }
                    CacheUtil.setCalendarIdList(calendarBeanList)
                    eventViewModel.refreshCalendar.postValue(true)
                }
            }
        }

        subscriptAdapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            bundle.putLong("CalendarId", subscriptAdapter.getItem(position).calendarId)
            bundle.putInt("calendarTenantId", subscriptAdapter.getItem(position).tenantId)
            bundle.putInt("tenantId", appViewModel.currentTenantId.value ?: 0);
            startFragmentJump(
                R.id.MyCalendarListFragment_to_CalendarDetailListFragment,
                CalendarDetailListFragment::class.java.canonicalName,
                bundle
            )
        }

        // expandStateMap keys are 0 types, 1 mine, 2 shared, 3 subscribed. A missing key counts as
        // false, so the first tap stores true.
        mDatabind.ivScheduleTypeCollapse.setOnClickListener {
            val isExpanded = mViewModel.expandStateMap[0] ?: false
            // 更新展开状态
            mViewModel.expandStateMap[0] = !isExpanded
        }

        mDatabind.ivMyCalendarCollapse.setOnClickListener {
            val isExpanded = mViewModel.expandStateMap[1] ?: false
            // 更新展开状态
            mViewModel.expandStateMap[1] = !isExpanded
        }

        mDatabind.ivShareCalendarCollapse.setOnClickListener {
            val isExpanded = mViewModel.expandStateMap[2] ?: false
            // 更新展开状态
            mViewModel.expandStateMap[2] = !isExpanded
        }

        mDatabind.ivPublicCalendarCollapse.setOnClickListener {
            val isExpanded = mViewModel.expandStateMap[3] ?: false
            // 更新展开状态
            mViewModel.expandStateMap[3] = !isExpanded
        }

    }

    /**
     * PUBLIC and ALL_STAFF calendars are treated alike for sharing, exit wording and edit routing.
     */
    private fun isPublicCalendar(bean: CalendarBean): Boolean {
        return bean.calendarType == CalendarType.PUBLIC.type ||
            bean.calendarType == CalendarType.ALL_STAFF.type
    }

    /**
     * Calendars shared with me (subscribeType 3) are never offered for sharing, even when public.
     */
    private fun shouldShowShare(bean: CalendarBean): Boolean {
        return isPublicCalendar(bean) && bean.subscribeType != 3
    }

    /**
     * True for a public calendar with subscribeType 2, or for any calendar with subscribeType 3.
     * For example, a private calendar shared with me shows exit, and a public subscribed one shows
     * unsubscribe.
     */
    private fun shouldShowExit(bean: CalendarBean): Boolean {
        return if (isPublicCalendar(bean) && bean.subscribeType == 2) {
            true
        } else {
            bean.subscribeType == 3
        }
    }

    /**
     * Uses the same test as exitOrUnsubscribeCalendar, so the label matches the confirmation
     * dialog that follows.
     */
    private fun getExitActionText(bean: CalendarBean): String {
        return getString(
            if (isPublicCalendar(bean) && bean.subscribeType == 2) {
                R.string.unsubscribe
            } else {
                R.string.exit_calendar
            }
        )
    }

    /**
     * Types 1 and 4 can always be edited. Types 2 and 3 can be edited only with subscribeRole 4,
     * and any other type cannot.
     */
    private fun shouldShowEditCalendar(bean: CalendarBean): Boolean {
        return when (bean.subscribeType) {
            1,
            4 -> true
            2,
            3 -> bean.subscribeRole == 4
            else -> false
        }
    }

    /**
     * Builds the chat message and stores it for onMessageEvent, then opens the forward picker with
     * source 10. On a pad the picker goes through this navigation graph; on a phone no controller
     * is passed. activity!! throws if the fragment is already detached.
     */
    private fun shareCalendar(bean: CalendarBean) {
        shareMessage = ChatMessageBuilder.buildShareCalendarMessage(
            bean.calendarName,
            bean.calendarId.toString(),
            bean.tenantId
        )
        shareMessage?.let {
            ReceivedShareManager.toShareMessage(
                activity!!,
                arrayListOf(it),
                "",
                10,
                appViewModel.currentTenantId.value ?: 0,
                if (App.instance.isPadDevice()) nav() else null,
                R.id.MyCalendarListFragment_to_ForwardFragment,
            )
        }
    }

    /**
     * The colour is applied only after the server responds, through setCalendarColorResult, which
     * reloads the list.
     */
    private fun modifyCalendarColor(bean: CalendarBean) {
        showSelectColorDialog { chooseColor ->
            requestCalendarViewModel.setCalendarColor(
                bean.calendarId,
                bean.tenantId,
                chooseColor
            )
        }
    }

    /**
     * Navigation needs a full CalendarDetail, so the detail is requested first and the observer
     * finishes the edit. A second tap before the reply replaces the pending id, so only the newest
     * calendar opens.
     */
    private fun editCalendar(bean: CalendarBean) {
        pendingEditCalendarId = bean.calendarId
        requestCalendarViewModel.getCalendarDetail(
            bean.calendarId,
            bean.tenantId,
            appViewModel.currentTenantId.value ?: 0
        )
    }

    /**
     * isSubscribe only picks the dialog wording; unsubscribing and exiting both call
     * cancelSubscribeTo once confirmed.
     */
    private fun exitOrUnsubscribeCalendar(bean: CalendarBean) {
        val isSubscribe = isPublicCalendar(bean) && bean.subscribeType == 2
        showCalendarExitOrUnsubscribeConfirmDialog(isSubscribe) {
            requestCalendarViewModel.cancelSubscribeTo(
                bean.calendarId,
                bean.tenantId
            )
        }
    }

    /**
     * Items appear in the order share, colour, edit, exit (in red), cancel. For example, an own
     * calendar with type 1 shows colour, edit and cancel, and a public subscribed calendar with
     * role 4 shows share, colour, edit and unsubscribe.
     */
    private fun showCalendarActionSheet(bean: CalendarBean, subscribe: Boolean) {
        val redColor = ContextCompat.getColor(requireContext(), R.color.color_EE3F3F)
        showActionSheet(parentFragmentManager) {
            if (!subscribe && shouldShowShare(bean)) {
                item(getString(R.string.share)) { _, _ ->
                    shareCalendar(bean)
                }
            }
            item(getString(R.string.dialog_modify_color)) { _, _ ->
                modifyCalendarColor(bean)
            }
            if (shouldShowEditCalendar(bean)) {
                item(getString(R.string.edit_calendar)) { _, _ ->
                    editCalendar(bean)
                }
            }
            if (!subscribe && shouldShowExit(bean)) {
                item(getExitActionText(bean), redColor) { _, _ ->
                    exitOrUnsubscribeCalendar(bean)
                }
            }
            cancel(getString(R.string.steady_cancel)) { _, _ -> }
        }
    }

    /**
     * Public and all-staff calendars open the public calendar editor and the rest open the regular
     * one. On a pad this goes through the navigation graph; on a phone it starts ContainerActivity
     * with the same bundle.
     */
    private fun navigateToEditCalendar(calendarDetail: CalendarDetail) {
        val isPublicCalendar = calendarDetail.calendarType == CalendarType.PUBLIC.type ||
            calendarDetail.calendarType == CalendarType.ALL_STAFF.type
        val bundle = Bundle()
        bundle.putSerializable("CalendarDetail", calendarDetail)
        bundle.putInt("tenantId", calendarDetail.tenantId)
        if (App.instance.isPadDevice()) {
            if (isPublicCalendar) {
                startNavJump(
                    R.id.MyCalendarListFragment_to_CreateNewPublicCalendarFragment,
                    args = bundle
                )
            } else {
                startNavJump(
                    R.id.MyCalendarListFragment_to_CreateNewCalendarFragment,
                    bundle
                )
            }
        } else {
            val intent = if (isPublicCalendar) {
                ContainerActivity.buildIntent(
                    requireContext(),
                    CreateNewPublicCalendarFragment::class.java,
                    bundle
                )
            } else {
                ContainerActivity.buildIntent(
                    requireContext(),
                    CreateNewCalendarFragment::class.java,
                    bundle
                )
            }
            startActivity(intent)
        }
    }

}
