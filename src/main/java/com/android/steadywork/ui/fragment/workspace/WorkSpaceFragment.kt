/*
 * Shows the workspace list of enterprise apps, either for one selected tenant or, when tenantId is
 * 0, merged across tenants, and keeps per-tenant approval and performance to-do badges current.
 * App lists arrive through getEnterpriseAppResult and are cached per tenant. handlerEnterpriseApp
 * filters them into workSpaceBeans, from which tenant switches, search and the sort callbacks
 * rebuild the adapter. Badge counts are polled per tenant; each tenant stays marked -1 in the view
 * model maps until its answer or failure arrives, and only then is the total published to
 * eventViewModel. Observers and IM listeners are held in fields so onDestroy can detach them, and
 * a one-minute timer re-polls the approval count.
 */
package com.android.steadywork.ui.fragment.workspace

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.Observable
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.BuildConfig
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.showCompanyManagerDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.ext.startChatActivity
import com.android.steadywork.app.ext.startContainerActivity
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.ClickUtil
import com.android.steadywork.app.util.ContactUtil
import com.android.steadywork.app.util.StatusBarUtil
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.FragmentBean
import com.android.steadywork.data.model.bean.req.SaveUserEnterpriseAppSettingsReq
import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean
import com.android.steadywork.data.model.bean.resp.PollingResp
import com.android.steadywork.data.model.enums.ApplicationType
import com.android.steadywork.data.model.enums.PollingEnum
import com.android.steadywork.databinding.FragmentWorkSpaceBinding
import com.android.steadywork.ui.activity.h5.WebCloudActivity
import com.android.steadywork.ui.activity.h5.WebH5Activity
import com.android.steadywork.ui.adapter.workspace.WorkSpaceAdapter
import com.android.steadywork.ui.dialog.MessageCompanyListBottomDialog
import com.android.steadywork.ui.floatview.FloatUtils
import com.android.steadywork.ui.fragment.calendar.CalendarHomeFragment
import com.android.steadywork.viewmodel.request.RequestCommonViewModel
import com.android.steadywork.viewmodel.request.RequestEnterpriseViewModel
import com.android.steadywork.viewmodel.request.RequestFlowInstanceViewModel
import com.android.steadywork.viewmodel.request.RequestPerformanceViewModel
import com.android.steadywork.viewmodel.request.RequestUserViewModel
import com.android.steadywork.viewmodel.state.WorkSpaceViewModel
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.im.imsdk.bean.message.PerformanceOperationBean
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.event.CustomOperationEvent
import com.im.imsdk.event.IMEventManager
import com.im.imsdk.manger.BaseManager
import com.im.imsdk.message.ApproveListener
import com.tencent.qcloud.tuicore.util.PinyinUtil
import java.util.Timer
import java.util.TimerTask
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters
import me.hgj.jetpackmvvm.state.ResultState

/**
 * 描述：工作台
 */
@SuppressLint("NotifyDataSetChanged")
class WorkSpaceFragment : BaseFragment<WorkSpaceViewModel, FragmentWorkSpaceBinding>() {

    /**
     * These two are scoped to this fragment, so only it sees their results. The three below are
     * scoped to the host activity and shared with anything else that observes the same instances.
     */
    private val requestUserViewModel: RequestUserViewModel by viewModels()
    private val requestCommonViewModel: RequestCommonViewModel by viewModels()
    private val requestFlowInstanceViewModel: RequestFlowInstanceViewModel by activityViewModels()
    private val requestPerformanceViewModel: RequestPerformanceViewModel by activityViewModels()
    private val requestEnterpriseViewModel: RequestEnterpriseViewModel by activityViewModels()

    /**
     * Created on first access and used only by the non-isWorkIM path in initAdapter; the other
     * path builds its own three-column GridLayoutManager.
     */
    private val mManager: LinearLayoutManager by lazy { LinearLayoutManager(context) }
    /**
     * Holds every app from the last load except types in
     * EnterpriseAppBean.ignoreEnterpriseAppList, across all tenants. jumpFragment searches it for
     * a clock-in tenant in the merged view.
     */
    private val allWorkSpaceBeans = mutableListOf<EnterpriseAppBean>()
    /**
     * Subset of allWorkSpaceBeans limited to six application types. It feeds the per-tenant lists,
     * the merged view, search and badge updates; the count and save-order observers write
     * unReadCount and sort into it in place.
     */
    private val workSpaceBeans = mutableListOf<EnterpriseAppBean>()
    /**
     * Reused buffer for search: cleared at the start of each search and handed to the adapter when
     * it has matches.
     */
    private val searchResult = mutableListOf<EnterpriseAppBean>()
    private var needCleanIMCache = true
    /**
     * Created in initAdapter. initView calls that before adding the property callbacks, because
     * every callback reads the adapter.
     */
    private lateinit var adapter: WorkSpaceAdapter

    //计时器
    private var timer: Timer? = null
    /**
     * startTimerTask and stopTimerTask cancel and null both fields together, so the fragment keeps
     * at most one polling schedule.
     */
    private var timerTask: TimerTask? = null

    /**
     * Click handlers bound into the layout through mDatabind.click in initView.
     */
    inner class ProxyClick {
        /**
         * Entering search hides the floating company switcher; cancelSearch shows it again.
         */
        fun toSearch() {
            mViewModel.isSearching.set(true)
            KeyboardUtils.showSoftInput(mDatabind.editText)
            FloatUtils.hide("MainFloatView")
        }

        /**
         * The first tap turns sort mode on. The second turns it off and saves the adapter's
         * current order for the selected tenant. The sortMode callback reacts to each change by
         * toggling dragging in the adapter and the float view.
         */
        fun clickSort() {
            //编辑排序模式
            if (!mViewModel.sortMode.get()) {//进入活动修改模式
                mViewModel.sortMode.set(true)
            } else {//退出修改模式
                mViewModel.sortMode.set(false)
                // Saving is skipped when the adapter returns nothing. On success, the save-result
                // observer in createObserver writes the new sort values back into workSpaceBeans.
                val sortedList = adapter.getSortedList()
                if (sortedList.isNotEmpty()) {
                    requestEnterpriseViewModel.saveUserEnterpriseAppSettings(
                        sortedList,
                        mViewModel.tenantId
                    )
                }
            }
        }

        fun clickCancelSearch() {
            this@WorkSpaceFragment.cancelSearch()
        }

        /**
         * When the key was non-empty, emptying it fires onSearchKeyPropertyChangedCallback, which
         * restores the unfiltered list while search mode stays on.
         */
        fun clearInput() {
            mViewModel.searchKey.set("")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun addHeaderView() {
        // Old headers are removed first, so repeated calls leave exactly one header.
        adapter.removeAllHeaderView()
        val headerView = layoutInflater.inflate(R.layout.item_work_space_header, null)
        adapter.addHeaderView(headerView)
    }

    /**
     * 取消搜索
     */
    private fun cancelSearch() {
        // Restores the header and the full list for the current view. tenantId 0 means the merged
        // all-companies list; any other id shows that tenant's apps ordered by sort, highest
        // first.
        adapter.showHeader = true
        mViewModel.isSearching.set(false)
        // If the key was non-empty, this also triggers the search-key callback, which builds the
        // same list that the lines below set again.
        mViewModel.searchKey.set("")
        mViewModel.searchResultEmpty.set(false)
        adapter.key = null
        if (mViewModel.tenantId == 0) {
            adapter.setList(getAllExternalApp())
        } else {
            adapter.setList(workSpaceBeans.filter { it.tenantId == mViewModel.tenantId }
                .sortedByDescending { it.sort })
        }
        KeyboardUtils.hideSoftInput(mDatabind.editText)
        // The float switcher hidden by toSearch is shown again, provided the fragment is visible.
        showFloatView()
    }

    /**
     * 获取所有外部公司工作台
     */
    private fun getAllExternalApp(): List<EnterpriseAppBean> {
        // The map is keyed by applicationType, so an app present in several tenants collapses into
        // one row whose badge is the sum of theirs.
        val workSpacesForAll: MutableMap<Int, EnterpriseAppBean> = mutableMapOf()
        for (bean in workSpaceBeans) {
            //重复应用 计算消息数量之和
            if (workSpacesForAll.containsKey(bean.applicationType)) {
                val existing = workSpacesForAll[bean.applicationType]
                if (existing != null) {
                    // Example: FlowInstance in tenant 3 with 2 unread, then in tenant 5 with 4
                    // unread, gives one entry with unReadCount 6. That entry keeps tenant 3's
                    // tenantId, imGroupID and sort. The entry being summed is the copy built
                    // below, so the beans in workSpaceBeans keep their own counts.
                    existing.unReadCount = existing.unReadCount + bean.unReadCount
                    existing.defaultSort = existing.getDefaultSort(existing.applicationType)
                    workSpacesForAll[bean.applicationType] =
                        EnterpriseAppBean(
                            existing.tenantId,
                            existing.applicationType,
                            existing.imGroupID,
                            existing.sort,
                            existing.unReadCount,
                            existing.defaultSort
                        )
                }
            } else {
                // Unlike the duplicate branch, this writes defaultSort onto the original bean in
                // workSpaceBeans before copying it into the map.
                bean.defaultSort = bean.getDefaultSort(bean.applicationType)
                workSpacesForAll[bean.applicationType] =
                    EnterpriseAppBean(
                        bean.tenantId,
                        bean.applicationType,
                        bean.imGroupID,
                        bean.sort,
                        bean.unReadCount,
                        bean.defaultSort
                    )
            }
        }
        // Rows are ordered by defaultSort in the all-companies view and by the tenant's own sort
        // otherwise, highest first.
        return workSpacesForAll.values.sortedByDescending { if (mViewModel.tenantId == 0) it.defaultSort else it.sort }
    }

    /**
     * 获取审批待审数量
     */
    private fun getFlowInstanceWaitCount() {
        // Starts a new round. Clearing the map drops results for tenants no longer present, and
        // the polling observer ignores answers for tenants missing from the map.
        mViewModel.flowInstanceWaitCountMap.clear()
        for (bean in workSpaceBeans) {
            if (bean.applicationType == ApplicationType.FlowInstance.type) {
                for (bean in workSpaceBeans) {
                    if (bean.applicationType == ApplicationType.FlowInstance.type) {
                        // On the first FlowInstance app found, the inner loop marks every tenant
                        // that has one as pending (-1) and sends one polling request per tenant.
                        // The total is published only once no -1 remains.
                        mViewModel.flowInstanceWaitCountMap[bean.tenantId] = -1
                        requestCommonViewModel.polling(
                            mutableListOf(PollingEnum.WaitToApproveCount.type),
                            bean.tenantId,
                            true
                        )
                    }
                }
                // Returning here skips the zero post below, so that post runs only when no tenant
                // has a FlowInstance app.
                return
            }
        }
        // With no approval app anywhere, no polling result would arrive to publish a total, so the
        // badge total is set to 0 directly.
        eventViewModel.flowInstanceWaitCount.postValue(0)
    }


    /**
     * 获取绩效待办数量
     */
    private fun getPerformanceTodoCount() {
        // Uses the same round scheme as getFlowInstanceWaitCount for ApplicationType.Self apps and
        // the performance to-do count. Each such tenant is marked -1 and polled; 0 is posted when
        // no tenant has the app.
        mViewModel.performanceWaitCountMap.clear()
        for (bean in workSpaceBeans) {
            if (bean.applicationType == ApplicationType.Self.type) {
                for (bean in workSpaceBeans) {
                    if (bean.applicationType == ApplicationType.Self.type) {
                        mViewModel.performanceWaitCountMap[bean.tenantId] = -1
                        requestCommonViewModel.polling(
                            mutableListOf(PollingEnum.PerformanceTodoCount.type),
                            bean.tenantId,
                            true
                        )
                    }
                }
                return
            }
        }
        eventViewModel.performanceWaitCount.postValue(0)
    }

    /**
     * Handles both fresh and cached app lists. It drops ignored types, publishes the kept list to
     * appViewModel, and rebuilds allWorkSpaceBeans and workSpaceBeans. It then refreshes the
     * visible list for the current mode and starts new badge-count rounds.
     */
    private fun handlerEnterpriseApp(result: List<EnterpriseAppBean>) {
        val keptApps = mutableListOf<EnterpriseAppBean>()
        result.forEach { bean ->
            if (!EnterpriseAppBean.ignoreEnterpriseAppList.contains(bean.applicationType)) {
                keptApps.add(bean)
            }
        }
        if (keptApps.isNotEmpty()) {
            // Notification sync runs only for a non-empty list. The change notification and the
            // enterpriseAppList update below also run for an empty one.
            appViewModel.syncNotificationApplications(keptApps, true)
        }
        appViewModel.notifyEnterpriseAppChangedIfNeeded(keptApps, false)
        appViewModel.enterpriseAppList.value = keptApps.toMutableList()

        allWorkSpaceBeans.clear()
        allWorkSpaceBeans.addAll(keptApps)
        appViewModel.updateMainTabVisibilityByApps(keptApps)
        workSpaceBeans.clear()
        // Only these six types appear in the workspace list; other kept apps remain only in
        // allWorkSpaceBeans.
        workSpaceBeans.addAll(allWorkSpaceBeans.filter {
            listOf(
                ApplicationType.FlowInstance.type,
                ApplicationType.ClockIn.type,
                ApplicationType.Notice.type,
                ApplicationType.MeetingRoom.type,
                ApplicationType.Self.type,
                ApplicationType.Wages.type
            ).contains(it.applicationType)
        })
        for (bean in workSpaceBeans) {
            if (bean.applicationType == ApplicationType.FlowInstance.type) {
                // The new beans do not carry the approval badge, so it is copied from the current
                // round's map. A tenant missing from the map gets 0; a tenant still pending
                // carries -1 until the result observer overwrites it.
                bean.unReadCount = mViewModel.flowInstanceWaitCountMap[bean.tenantId] ?: 0
            }
        }
        // A load that lands while the user sorts or searches does not put the whole list back.
        if (mViewModel.sortMode.get()) {
            // The order being dragged stays; the second tap on sort saves it.
        } else if (mViewModel.searchKey.get().isNotEmpty()) {
            // While searching, the current key is run again against the new data instead of
            // showing the full list.
            search(mViewModel.searchKey.get())
        } else if (mViewModel.tenantId > 0) {
            val datas = ArrayList<EnterpriseAppBean>()
            datas.addAll(
                workSpaceBeans.filter { it.tenantId == mViewModel.tenantId }
                    .sortedByDescending { it.sort })
            adapter.setList(datas)
        } else {
            // tenantId 0 or any value below 1 shows the merged list.
            adapter.setList(getAllExternalApp())
        }
        // Both rounds restart after every load, so each refresh of the app list also re-polls the
        // badge counts.
        getFlowInstanceWaitCount()
        getPerformanceTodoCount()
    }

    /**
     * 搜索关键字变化监听
     */
    private val onSearchKeyPropertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            // An empty key restores the unfiltered list for the current view; any other key
            // filters through search. This runs on every key change, including the reset done by
            // cancelSearch.
            if (mViewModel.searchKey.get().isEmpty()) {
                mViewModel.searchResultEmpty.set(false)
                adapter.key = null
                if (mViewModel.tenantId == 0) {
                    adapter.setList(getAllExternalApp())
                } else {
                    adapter.setList(workSpaceBeans.filter { it.tenantId == mViewModel.tenantId }
                        .sortedByDescending { it.sort })
                }
            } else {
                search(mViewModel.searchKey.get())
            }
        }

    }

    private val onSortModePropertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            if (mViewModel.sortMode.get()) {
                FloatUtils.hide("MainFloatView")
            } else {
                showFloatView()
            }
            // The float switcher is hidden while dragging and shown again when sort mode ends,
            // including when onPause clears it.
            adapter.setSortMode(mViewModel.sortMode.get())
        }
    }

    private val approveListener = object : ApproveListener() {
        // The IM SDK calls this when approval counts change, and it starts a new approval polling
        // round.
        override fun onApproveCountChanged() {
            super.onApproveCountChanged()
            getFlowInstanceWaitCount()
        }
    }

    /**
     * Kept in fields so onDestroy can remove each observer by reference. Most are registered with
     * observeForever, which has no lifecycle owner to remove them.
     */
    private var getFlowInstanceCountWithWaitResultObservable: Observer<ResultState<Int>>? = null
    private var getFlowInstanceCountWithWaitEventObservable: Observer<Boolean?>? = null
    private var getPerformanceCountWithWaitResultObservable: Observer<ResultState<Int>>? = null
    private var getPollingResultObservable: Observer<ResultState<PollingResp>>? = null
    private var getEnterpriseAppResultObservable: Observer<ResultState<List<EnterpriseAppBean>>>? =
        null
    private var selectHomePagerObserver: Observer<Int>? = null
    override fun createObserver() {
        super.createObserver()
        mViewModel.isSearching.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Mirrors the search state into hideMainLeftMenuEvent, so the main left menu stays
                // hidden while a search is open.
                eventViewModel.hideMainLeftMenuEvent.value = mViewModel.isSearching.get()
            }
        })
        selectHomePagerObserver = Observer<Int> { indexId ->
            if (indexId == R.id.menu_work_space) {
                // On a pad, selecting the workspace tab resets the detail pane to the empty
                // navigation graph. Phones do nothing here.
                if (App.instance.isPadDevice()) {
                    eventViewModel.selectFragment.postValue(
                        FragmentBean(
                            R.navigation.nav_pad_empty,
                            null
                        )
                    )
                }
            }
        }
        eventViewModel.selectHomePager.observe(this, selectHomePagerObserver!!)

        getEnterpriseAppResultObservable =
            Observer<ResultState<List<EnterpriseAppBean>>> { resultState ->
                parseState(resultState, {
                    // Success path: apps are grouped by tenantId, and each group is written to
                    // CacheUtil, which the failure path below reads.
                    val map = hashMapOf<Int, MutableList<EnterpriseAppBean>>()
                    it.forEach { bean ->
                        if (!map.containsKey(bean.tenantId)) {
                            val value = mutableListOf<EnterpriseAppBean>()
                            value.add(bean)
                            map[bean.tenantId] = value
                        } else {
                            map[bean.tenantId]?.add(bean)
                        }
                    }
                    for ((k, v) in map) {
                        CacheUtil.setEnterpriseAppList(
                            k,
                            v
                        )
                    }
                    handlerEnterpriseApp(it)
                }, {
                    // Failure path: loads the cached app lists for the tenants currently known to
                    // appViewModel. An empty cache leaves the current list untouched.
                    appViewModel.enterpriseList.value?.map { info -> info.tenantId }
                        ?.let { list ->
                            val result = CacheUtil.getEnterpriseAppList(list.toIntArray())
                            if (result.isNotEmpty()) {
                                handlerEnterpriseApp(result)
                            }
                        }
                })
            }

        // observeForever keeps delivering while the fragment is stopped; onDestroy removes it.
        requestUserViewModel.getEnterpriseAppResult.observeForever(getEnterpriseAppResultObservable!!)


        appViewModel.enterpriseList.observe(this) {
            // Exactly one real tenant (tenantId above 0) enables sorting and hides the company
            // list. Zero or several tenants show the company list sorted by tenantId, highest
            // first. In that case the sort button is hidden in the isWorkIM build or in the
            // all-companies view.
            if (it.count { info -> info.tenantId > 0 } == 1) {
                mDatabind.btnSort.visibility = View.VISIBLE
                mViewModel.showCompanyList.set(false)
            } else {
                mDatabind.btnSort.visibility =
                    if (BuildConfig.isWorkIM || mViewModel.tenantId <= 0) View.GONE else View.VISIBLE
                mViewModel.showCompanyList.set(true)
                val list = it.sortedByDescending { company -> company.tenantId }.toMutableList()
                mViewModel.mEnterpriseList.clear()
                mViewModel.mEnterpriseList.addAll(list)
            }
            // The float view is shown only when the drawer is known to be closed; a null value
            // leaves it as it is.
            if (eventViewModel.mainDrawerIsOpenEvent.value == false) {
                showFloatView()
            }
        }
        requestEnterpriseViewModel.saveUserEnterpriseAppSettingsResult.observe(
            this
        ) { result ->
            parseStateAndRequestAttachedParameters(
                result,
                { _, _ ->

                },
                { exception, _ -> showToast(exception) }
            ) { _, attachedParameters ->
                val datas =
                    if (attachedParameters is MutableList<*>) attachedParameters.filterIsInstance<SaveUserEnterpriseAppSettingsReq.SettingBean>()
                        .toMutableList() else mutableListOf()
                val dataMap = mutableMapOf<String, Int>()
                for (bean in datas) {
                    // Keys combine application type and tenant: type 3 in tenant 12 becomes 3_12,
                    // so one app type keeps separate sort values per tenant.
                    dataMap["${bean.applicationType}_${bean.tenantId}"] = bean.sort
                }
                // Writing the saved sort back into workSpaceBeans preserves the user's order when
                // the list is later rebuilt from it.
                for (bean in workSpaceBeans) {
                    if (dataMap.containsKey("${bean.applicationType}_${bean.tenantId}")) {
                        dataMap["${bean.applicationType}_${bean.tenantId}"]?.let { sort ->
                            bean.sort = sort
                        }
                    }
                }
            }
        }

        getFlowInstanceCountWithWaitResultObservable =
            Observer<ResultState<Int>> { resultState ->
                parseStateAndRequestAttachedParameters(resultState, { count, attachedParameters ->
                    workSpaceBeans.firstOrNull { bean ->
                        attachedParameters is Int && bean.tenantId == attachedParameters &&
                                bean.applicationType == ApplicationType.FlowInstance.type
                    }?.unReadCount = count
                    // The attached parameter is the tenant id the count belongs to. The adapter
                    // refreshes at once only when that tenant is on screen.
                    if (attachedParameters == mViewModel.tenantId) {
                        adapter.notifyDataSetChanged()
                    }
                    // Example: a round for tenants 3 and 5 starts as {3:-1, 5:-1}. A count of 4
                    // for tenant 3 gives {3:4, 5:-1}, and nothing is published. A count of 2 for
                    // tenant 5 completes the round and publishes 6.
                    mViewModel.flowInstanceWaitCountMap[attachedParameters as Int] = count
                    if (!mViewModel.flowInstanceWaitCountMap.values.contains(-1)) {
                        eventViewModel.flowInstanceWaitCount.value =
                            mViewModel.flowInstanceWaitCountMap.values.sum()
                        if (mViewModel.tenantId == 0) {
                            // In the merged view the rows are copies built by getAllExternalApp,
                            // so their badge is set to the published total rather than one
                            // tenant's count.
                            for (bean in adapter.data) {
                                if (bean.applicationType == ApplicationType.FlowInstance.type) {
                                    bean.unReadCount = eventViewModel.flowInstanceWaitCount.value ?: 0
                                }
                            }
                            adapter.notifyDataSetChanged()
                        }
                    }
                }, { _, attachedParameters ->
                    mViewModel.flowInstanceWaitCountMap[attachedParameters as Int] = 0
                    // A failed request counts as 0, so the round can still complete and publish a
                    // total.
                    if (!mViewModel.flowInstanceWaitCountMap.values.contains(-1)) {
                        eventViewModel.flowInstanceWaitCount.value =
                            mViewModel.flowInstanceWaitCountMap.values.sum()
                    }
                })
            }
        // This view model is activity-scoped, so the observer also receives results that other
        // users of the same instance request.
        requestFlowInstanceViewModel.getFlowInstanceCountWithWaitResult.observeForever(
            getFlowInstanceCountWithWaitResultObservable!!
        )

        // Any value on getFlowInstanceCountWithWaitEvent, null included, starts a new approval
        // polling round.
        getFlowInstanceCountWithWaitEventObservable = Observer<Boolean?> {
            getFlowInstanceWaitCount()
        }

        eventViewModel.getFlowInstanceCountWithWaitEvent.observeForever(
            getFlowInstanceCountWithWaitEventObservable!!
        )

        // Handled the same way as the approval-count observer above, using Self rows and
        // performanceWaitCountMap.
        getPerformanceCountWithWaitResultObservable =
            Observer<ResultState<Int>> { resultState ->
                parseStateAndRequestAttachedParameters(resultState, { count, attachedParameters ->
                    workSpaceBeans.firstOrNull { bean ->
                        attachedParameters is Int && bean.tenantId == attachedParameters &&
                                bean.applicationType == ApplicationType.Self.type
                    }?.unReadCount = count
                    if (attachedParameters == mViewModel.tenantId) {
                        adapter.notifyDataSetChanged()
                    }
                    mViewModel.performanceWaitCountMap[attachedParameters as Int] = count
                    if (!mViewModel.performanceWaitCountMap.values.contains(-1)) {
                        eventViewModel.performanceWaitCount.value =
                            mViewModel.performanceWaitCountMap.values.sum()
                        if (mViewModel.tenantId == 0) {
                            for (bean in adapter.data) {
                                if (bean.applicationType == ApplicationType.Self.type) {
                                    bean.unReadCount = eventViewModel.performanceWaitCount.value ?: 0
                                }
                            }
                            adapter.notifyDataSetChanged()
                        }
                    }
                }, { _, attachedParameters ->
                    mViewModel.performanceWaitCountMap[attachedParameters as Int] = 0
                    if (!mViewModel.performanceWaitCountMap.values.contains(-1)) {
                        eventViewModel.performanceWaitCount.value =
                            mViewModel.performanceWaitCountMap.values.sum()
                    }
                })
            }
        requestPerformanceViewModel.getPerformanceTodoCountResult.observeForever(
            getPerformanceCountWithWaitResultObservable!!
        )

        // The float view follows the drawer: hidden while it is open, and shown again for any
        // value other than true.
        eventViewModel.mainDrawerIsOpenEvent.observe(this) {
            if (it == true) {
                FloatUtils.hide("MainFloatView")
            } else {
                showFloatView()
            }
        }


        // Handles results of the polling requests sent by the two count rounds. The attached
        // PollingParams carry the requested types and the tenant, and one response may hold either
        // count.
        getPollingResultObservable = Observer<ResultState<PollingResp>> { resultState ->
            parseStateAndRequestAttachedParameters(resultState, { resp, attachedParameters ->
                val params = attachedParameters as RequestCommonViewModel.PollingParams
                // A count is applied only if this request asked for it and the tenant belongs to
                // the current round. A reply for a tenant the new round no longer holds is
                // dropped.
                resp.WaitToApproveCount?.let { count ->
                    if (params.req.contains(PollingEnum.WaitToApproveCount.type) &&
                        mViewModel.flowInstanceWaitCountMap.containsKey(params.tenantId)
                    ) {
                        workSpaceBeans.firstOrNull { bean ->
                            bean.tenantId == params.tenantId &&
                                    bean.applicationType == ApplicationType.FlowInstance.type
                        }?.unReadCount = count
                        if (params.tenantId == mViewModel.tenantId) {
                            adapter.notifyDataSetChanged()
                        }
                        mViewModel.flowInstanceWaitCountMap[params.tenantId] = count
                        if (!mViewModel.flowInstanceWaitCountMap.values.contains(-1)) {
                            eventViewModel.flowInstanceWaitCount.value =
                                mViewModel.flowInstanceWaitCountMap.values.sum()
                            if (mViewModel.tenantId == 0) {
                                for (bean in adapter.data) {
                                    if (bean.applicationType == ApplicationType.FlowInstance.type) {
                                        bean.unReadCount = eventViewModel.flowInstanceWaitCount.value ?: 0
                                    }
                                }
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
                // Same steps as the approval block above, applied to the performance to-do count
                // and Self rows.
                resp.PerformanceTodoCount?.let { count ->
                    if (params.req.contains(PollingEnum.PerformanceTodoCount.type) &&
                        mViewModel.performanceWaitCountMap.containsKey(params.tenantId)
                    ) {
                        workSpaceBeans.firstOrNull { bean ->
                            bean.tenantId == params.tenantId &&
                                    bean.applicationType == ApplicationType.Self.type
                        }?.unReadCount = count
                        if (params.tenantId == mViewModel.tenantId) {
                            adapter.notifyDataSetChanged()
                        }
                        mViewModel.performanceWaitCountMap[params.tenantId] = count
                        if (!mViewModel.performanceWaitCountMap.values.contains(-1)) {
                            eventViewModel.performanceWaitCount.value =
                                mViewModel.performanceWaitCountMap.values.sum()
                            if (mViewModel.tenantId == 0) {
                                for (bean in adapter.data) {
                                    if (bean.applicationType == ApplicationType.Self.type) {
                                        bean.unReadCount = eventViewModel.performanceWaitCount.value ?: 0
                                    }
                                }
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }, { _, attachedParameters ->
                val params = attachedParameters as RequestCommonViewModel.PollingParams
                // On failure, each requested type is recorded as 0 for its tenant if that tenant
                // is in the current round, so a failing tenant does not leave the round pending.
                for (type in params.req) {
                    if (type == PollingEnum.WaitToApproveCount.type) {
                        if (mViewModel.flowInstanceWaitCountMap.containsKey(params.tenantId)) {
                            mViewModel.flowInstanceWaitCountMap[params.tenantId] = 0
                            if (!mViewModel.flowInstanceWaitCountMap.values.contains(-1)) {
                                eventViewModel.flowInstanceWaitCount.value =
                                    mViewModel.flowInstanceWaitCountMap.values.sum()
                            }
                        }
                    } else if (type == PollingEnum.PerformanceTodoCount.type &&
                        mViewModel.performanceWaitCountMap.containsKey(params.tenantId)
                    ) {
                        mViewModel.performanceWaitCountMap[params.tenantId] = 0
                        if (!mViewModel.performanceWaitCountMap.values.contains(-1)) {
                            eventViewModel.performanceWaitCount.value =
                                mViewModel.performanceWaitCountMap.values.sum()
                        }
                    }
                }
            })
        }
        requestCommonViewModel.getPollingResult.observeForever(getPollingResultObservable!!)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both registrations are undone in onDestroy.
        BaseManager.getInstance().addApproveListener(approveListener)
        IMEventManager.register(this)
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()

        // Sizes the status bar spacer to the device's status bar height.
        val layoutParams = mDatabind.statusBar.layoutParams
        layoutParams.height = StatusBarUtil.getStatusBarHeight(
            mActivity
        )
        // Must run before the property callbacks are added, since they read adapter.
        initAdapter()
        mViewModel.searchKey.addOnPropertyChangedCallback(onSearchKeyPropertyChangedCallback)
        mViewModel.sortMode.addOnPropertyChangedCallback(onSortModePropertyChangedCallback)

        // Sets the initial tenant from companies already loaded. More than one real tenant opens
        // the merged view (tenantId 0) with sorting hidden; exactly one selects appViewModel's
        // current tenant. No tenant, or no loaded list, leaves tenantId unchanged.
        appViewModel.enterpriseList.value?.let { it ->
            val count = it.count { company -> company.tenantId > 0 }
            if (count > 1) {
                mViewModel.showCompanyList.set(true)
                val list = it.sortedByDescending { company -> company.tenantId }.toMutableList()
                mViewModel.tenantId = 0
                mDatabind.btnSort.visibility = View.GONE
                mViewModel.mEnterpriseList.clear()
                mViewModel.mEnterpriseList.addAll(list)
            } else if (count == 1) {
                // A null currentTenantId falls back to 0, the merged view.
                mViewModel.tenantId = appViewModel.currentTenantId.value ?: 0
                mDatabind.btnSort.visibility = View.VISIBLE
                mViewModel.showCompanyList.set(false)
            }
        }
        needCleanIMCache = false
        // Requests the app list, which arrives through getEnterpriseAppResultObservable, then
        // starts the once-a-minute approval polling.
        requestUserViewModel.getEnterpriseApp()
        startTimerTask()
    }

    private fun initAdapter() {
        adapter = WorkSpaceAdapter()
        // The isWorkIM build shows apps in three columns; other builds use the shared init
        // extension with the linear manager.
        if (BuildConfig.isWorkIM) {
            mDatabind.rvList.layoutManager = GridLayoutManager(context, 3)
            mDatabind.rvList.adapter = adapter
        } else {
            mDatabind.rvList.init(mManager, adapter)
        }
        addHeaderView()
        // The jump reads the clicked position before cancelSearch replaces the list, because the
        // position refers to the search results.
        adapter.setOnItemClickListener { _, _, position ->
            jumpFragment(position)
            if (mViewModel.isSearching.get()) {
                cancelSearch()
            }
        }
        adapter.showHeader = true

        //关联DraggableModule和ItemDragListener
        val listener = object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder?,
                from: Int,
                target: RecyclerView.ViewHolder?,
                to: Int
            ) {
            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
            }
        }
        // The drag callbacks do nothing. The dragged order is read from the adapter through
        // getSortedList when clickSort ends sort mode.
        adapter.draggableModule.setOnItemDragListener(listener)
    }

    fun jumpFragment(position: Int) {
        // position indexes adapter.data, so it refers to whichever list is showing: per-tenant,
        // merged or search results.
        when (adapter.data[position].applicationType) {
            ApplicationType.FlowInstance.type -> {
                context?.let {
                    // With pending approvals the page opens on the approval list, otherwise on the
                    // main page. The row's unReadCount decides, and in the merged view that is the
                    // total over all tenants.
                    if (adapter.data[position].unReadCount > 0) {
                        WebH5Activity.openActivity(
                            it,
                            mViewModel.tenantId,
                            "mainPage/MyApproval",
                            true,
                            true
                        )
                    } else {
                        WebH5Activity.openActivity(
                            it,
                            mViewModel.tenantId,
                            "mainPage",
                            true,
                            true
                        )
                    }
                }
            }
            ApplicationType.ClockIn.type -> {
                activity?.let {
                    val args = Bundle()
                    var appInfo: EnterpriseAppBean? = null
                    // In the merged view, the first tenant with a clock-in app supplies tenantId.
                    // If none is found, the bundle carries no tenantId.
                    if (mViewModel.tenantId == 0) {
                        for (bean in allWorkSpaceBeans) {
                            if (bean.tenantId > 0 && bean.applicationType == ApplicationType.ClockIn.type) {
                                appInfo = bean
                                break
                            }
                        }
                        if (appInfo != null) {
                            args.putInt("tenantId", appInfo.tenantId)
                        }
                    } else {
                        args.putInt("tenantId", mViewModel.tenantId)
                    }
                    // Pads post the destination to selectFragment for the detail pane; phones open
                    // it in a container activity with the same arguments. The meeting room branch
                    // below uses the same split.
                    if (App.instance.isPadDevice()) {
                        eventViewModel.selectFragment.postValue(
                            FragmentBean(
                                R.navigation.nav_clockin,
                                args
                            )
                        )
                    } else {
                        it.startContainerActivity(
                            PunchMainFragment::class.java.canonicalName,
                            args
                        )
                    }
                }
            }
            ApplicationType.MeetingRoom.type -> {
                val args = Bundle()
                args.putInt("tabBarIndex", 3)
                args.putBoolean("isSingle", true)
                args.putBoolean("isNavBack", true)
                args.putBoolean("isShowBackIcon", true)
                if (App.instance.isPadDevice()) {
                    eventViewModel.selectFragment.postValue(
                        FragmentBean(
                            R.navigation.nav_calendar,
                            args
                        )
                    )
                } else {
                    startContainerActivity(
                        CalendarHomeFragment::class.java.canonicalName,
                        args
                    )
                }
            }
            ApplicationType.Notice.type -> {
                // In the merged view the notice group is looked up by type alone; otherwise it is
                // looked up by type and tenant.
                if (mViewModel.tenantId == 0) {
                    val appInfo = ContactUtil.getNoticeGroupInfo(ApplicationType.Notice.type)
                    appInfo?.let {
                        this.startChatActivity(
                            "Notice",
                            8, 0,
                            appInfo.groupName, appInfo.isNoDisturb, 1, null, 0, true, false
                        )
                    }
                } else {
                    val appInfo =
                        ContactUtil.getAppGroup(ApplicationType.Notice.type, mViewModel.tenantId)
                    appInfo?.let { info ->
                        val chatConversation =
                            ConversationManager.getInstance()
                                .getConversation(info.groupId, mViewModel.tenantId)
                        if (chatConversation != null) {
                            // An existing conversation with status 1 is updated locally before the
                            // chat opens. When no conversation exists, one is created first and
                            // the chat opens from its callback.
                            if (chatConversation.status == 1) {
                                ConversationManager.getInstance()
                                    .updateLocalConversation(chatConversation, null, 0L, 0, 0L)
                            }
                            this.startChatActivity(
                                info.groupId,
                                chatConversation.groupType, info.tenantId,
                                appInfo.groupName, appInfo.isNoDisturb, 1, null, 0, true, false
                            )
                        } else {
                            ConversationManager.getInstance()
                                .createConversation(
                                    info.groupKey,
                                    info.groupName,
                                    info.groupAvatar,
                                    info.groupType,
                                    info.imUserId,
                                    info.isExternalGroup,
                                    null
                                ) { newConversation ->
                                    this.startChatActivity(
                                        info.groupId,
                                        newConversation.groupType, newConversation.tenantId,
                                        appInfo.groupName, appInfo.isNoDisturb, 1, null, 0, true, false
                                    )
                                }
                        }
                    }
                }
            }
            ApplicationType.Self.type -> {//绩效
                context?.let {
                    WebH5Activity.openActivity(
                        it,
                        mViewModel.tenantId,
                        "home",
                        UrlConfig.performanceH5Url,
                        true
                    )
                }
            }
            ApplicationType.CloudDrive.type -> {//云文档
                if (context != null) {
                    WebCloudActivity.openActivity(
                        requireContext(),
                        mViewModel.tenantId,
                        "recent-view",
                        UrlConfig.cloudH5Url,
                        isShowLeftIcon = true
                    )
                }
            }
            ApplicationType.Wages.type -> { // 薪酬工资
                if (context != null) {
                    WebH5Activity.openActivity(
                        requireContext(),
                        mViewModel.tenantId,
                        "home",
                        UrlConfig.paySlipH5Url
                    )
                }
            }
        }
    }

    /**
     * 切换选中公司监听
     */
    private val floatClickListener = object : FloatUtils.OnItemClickListener {
        override fun onItemClick(enterpriseInfo: EnterpriseInfo?) {
            enterpriseInfo?.let {
                setEnterpriseSelect(it)
            } ?: run {
                showCompanyManagerDialog(
                    mViewModel.mEnterpriseList,
                    mViewModel.tenantId,
                    {
                        MessageCompanyListBottomDialog().show(
                            childFragmentManager,
                            "MessageCompanyListBottomDialog"
                        )
                    },
                    {
                        setEnterpriseSelect(it)
                    }
                )
            }
        }
    }

    /**
     *切换公司
     */
    private fun setEnterpriseSelect(enterpriseInfo: EnterpriseInfo) {
        // Rapid taps are dropped, and picking the tenant already shown does nothing, so the list
        // is not rebuilt.
        if (ClickUtil.isFastClick()) {
            return
        }
        if (mViewModel.tenantId == enterpriseInfo.tenantId) {
            return
        }
        mViewModel.tenantId = enterpriseInfo.tenantId
        FloatUtils.setSelectTenantId("MainFloatView", mViewModel.tenantId)
        FloatUtils.setFloatImage(enterpriseInfo, "MainFloatView")
        // On pads, the attendance view is also told about the new company.
        if (App.instance.isPadDevice()) {
            eventViewModel.changePadAttendanceCompany.postValue(enterpriseInfo)
        }
        val list = mutableListOf<EnterpriseAppBean>()
        // Sorting is offered only for a single tenant and never in the isWorkIM build.
        mDatabind.btnSort.visibility =
            if (BuildConfig.isWorkIM || mViewModel.tenantId <= 0) View.GONE else View.VISIBLE
        if (enterpriseInfo.tenantId == 0) {
            list.addAll(getAllExternalApp())
        } else {
            list.addAll(workSpaceBeans.filter { it.tenantId == mViewModel.tenantId }
                .sortedByDescending { it.sort })
        }
        adapter.data.clear()
        adapter.setList(list)
    }

    /**
     * 显示悬浮框
     */
    private fun showFloatView() {
        // Does nothing while the fragment is not visible. The last argument is true only when
        // there is more than one company.
        if (getIsVisible()) {
            FloatUtils.showFloatView(
                activity,
                "MainFloatView",
                mViewModel.mEnterpriseList,
                floatClickListener,
                mViewModel.tenantId,
                mViewModel.mEnterpriseList.size > 1 && getIsVisible()
            )
        }
    }

    /**
     * 开启计时器
     */
    private fun startTimerTask() {
        // Any earlier timer is cancelled first, so calling this twice never leaves two schedules
        // running.
        timer?.cancel()
        timer = null
        timerTask?.cancel()
        timerTask = null
        val task = object : TimerTask() {
            override fun run() {
                // TimerTask runs on the Timer's own thread, so the round is posted to the UI
                // thread. When activity is null, the tick is skipped.
                activity?.runOnUiThread { getFlowInstanceWaitCount() }
            }
        }
        timerTask = task
        timer = Timer()
        // The first run comes after 1 ms, then every 60 * 1000 ms, which is once a minute.
        timer?.schedule(task, 1, 60 * 1000)
    }

    private fun stopTimerTask() {
        timer?.cancel()
        timer = null
        timerTask?.cancel()
        timerTask = null
    }

    /**
     * A CustomOperationEvent carrying a PerformanceOperationBean restarts the performance to-do
     * round; other events are ignored.
     */
    fun onEvent(event: CustomOperationEvent) {
        if (event.bean is PerformanceOperationBean) {
            getPerformanceTodoCount()
        }
    }

    override fun onDestroy() {
        Log.e("TAG", ": 工作台首页重建 onDestroy $this")
        // This lifecycle-bound observer is removed explicitly too. The removals below undo
        // observeForever registrations, which would otherwise outlive the fragment.
        selectHomePagerObserver?.let { eventViewModel.selectHomePager.removeObserver(it) }

        // If a lateinit property read in this block was never set, the exception skips the
        // remaining removals, but super.onDestroy still runs.
        try {
            BaseManager.getInstance().removeApproveListener(approveListener)
            IMEventManager.unregister(this)
            mViewModel.flowInstanceWaitCountMap.clear()
            getEnterpriseAppResultObservable?.let {
                requestUserViewModel.getEnterpriseAppResult.removeObserver(it)
            }

            getFlowInstanceCountWithWaitResultObservable?.let {
                requestFlowInstanceViewModel.getFlowInstanceCountWithWaitResult.removeObserver(
                    it
                )
            }

            getFlowInstanceCountWithWaitEventObservable?.let {
                eventViewModel.getFlowInstanceCountWithWaitEvent.removeObserver(it)
            }

            getPerformanceCountWithWaitResultObservable?.let {
                requestPerformanceViewModel.getPerformanceTodoCountResult.removeObserver(
                    it
                )
            }

            getPollingResultObservable?.let {
                requestCommonViewModel.getPollingResult.removeObserver(it)
            }

            mViewModel.searchKey.removeOnPropertyChangedCallback(
                onSearchKeyPropertyChangedCallback
            )
            mViewModel.sortMode.removeOnPropertyChangedCallback(
                onSortModePropertyChangedCallback
            )
            stopTimerTask()
        } catch (ignored: UninitializedPropertyAccessException) {

        }
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.e("TAG", ": 工作台首页重建 onCreate  $this")
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        showFloatView()
        needCleanIMCache = true
        // Every resume reloads the app list, which also restarts both badge rounds through
        // handlerEnterpriseApp.
        requestUserViewModel.getEnterpriseApp()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen ends sort mode through the sortMode callback. Unlike the second sort
        // tap, this does not save the dragged order.
        mViewModel.sortMode.set(false)
    }

    /**
     * 搜索
     */
    fun search(key: String) {
        // Matches by case-insensitive substring of the name or by PinyinUtil.match. The merged
        // view searches the merged rows; a selected tenant searches only its own apps.
        searchResult.clear()
        if (mViewModel.tenantId == 0) {
            for (bean in getAllExternalApp()) {
                if (bean.name.contains(key, true) ||
                    PinyinUtil.match(key, bean.name)
                ) {
                    searchResult.add(bean)
                }
            }
        } else {
            for (bean in workSpaceBeans) {
                if (bean.tenantId == mViewModel.tenantId && (bean.name.contains(
                        key,
                        true
                    ) || PinyinUtil.match(key, bean.name))
                ) {
                    searchResult.add(bean)
                }
            }
        }
        // If a non-empty key finds no match, only searchResultEmpty is raised and the previous
        // rows stay in the adapter. Otherwise the key goes to the adapter, the header is hidden,
        // and matches are shown by sort, highest first.
        if (searchResult.isEmpty() && key.isNotEmpty()) {
            mViewModel.searchResultEmpty.set(true)
        } else {
            mViewModel.searchResultEmpty.set(false)
            adapter.key = key
            adapter.showHeader = false
            if (mViewModel.tenantId == 0) {
                searchResult.sortByDescending { it.sort }
            } else {
                searchResult.sortByDescending { it.sort }
            }
            adapter.setList(searchResult)
        }
    }
}
