/*
 * Lets the user search their schedules by keyword from today to three months ahead and lists the
 * matches grouped under date headers. The search box calls the request view model, and the
 * observer registered in createObserver receives the result. That observer first resolves each
 * schedule's calendar id against the cached calendar list, then rebuilds the shared ConcatAdapter
 * with one nested header-plus-list adapter per group. Tapping a schedule opens its detail page
 * with a Bundle built from the resolved item. The observer calls loadSir, so loadSir must be
 * created in initView before any result is delivered.
 */
package com.android.steadywork.ui.fragment.calendar

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.SimpleItemAnimator
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initSearch
import com.android.steadywork.app.ext.loadServiceInit
import com.android.steadywork.app.ext.showEmpty
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.ext.toTimeStampString
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.calendar.CalendarBean
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.android.steadywork.data.model.bean.calendar.SearchCalendarReq
import com.android.steadywork.data.model.bean.calendar.SearchCalendarResp
import com.android.steadywork.databinding.FragmentCalendarSearchBinding
import com.android.steadywork.ui.adapter.calendar.SearchCalendarAdapter
import com.android.steadywork.ui.adapter.calendar.SearchCalendarHeaderAdapter
import com.android.steadywork.viewmodel.request.RequestCalendarViewModel
import com.android.steadywork.viewmodel.state.CalendarListViewModel
import com.blankj.utilcode.util.KeyboardUtils
import com.kingja.loadsir.core.LoadService
import com.tencent.qcloud.tuicore.component.CustomLinearLayoutManager
import java.util.Calendar
import me.hgj.jetpackmvvm.ext.parseState

class CalendarSearchFragment :
    BaseFragment<CalendarListViewModel, FragmentCalendarSearchBinding>() {

    /**
     * Assigned at the end of initView; the result observer calls it to switch between the list and
     * the empty state.
     */
    private lateinit var loadSir: LoadService<Any>

    private val contactAdapter: ConcatAdapter by lazy { ConcatAdapter() }

    /**
     * A getter, not a stored value: each read builds a new CustomLinearLayoutManager, so every
     * result binds a fresh one.
     */
    private val mManager: CustomLinearLayoutManager get() = CustomLinearLayoutManager(context)

    private val requestCalendarViewModel: RequestCalendarViewModel by viewModels()

    override fun createObserver() {
        super.createObserver()
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance().setView(WaterMarkManager.SCHEDULE, mDatabind.rvList)
        }

        //搜索日程列表返回
        requestCalendarViewModel.searchCalendarRespResult.observe(this, { resultState ->
            parseState(resultState, { scheduleList ->
                contactAdapter.adapters.forEach {
                    // Drops the groups from the previous search so repeated searches replace the
                    // list instead of adding to it.
                    contactAdapter.removeAdapter(it)
                }

                val emptyFlag = scheduleList.isEmpty()
                if (emptyFlag.not()) {
                    loadSir.showSuccess()

                    // Runs before the adapters are built, so the calendarId later put in the click
                    // Bundle is already the resolved one.
                    enrichSearchSchedules(scheduleList)

                    val sortedList = scheduleList.sortedBy { it.time }

                    sortedList.forEach {
                        // Each group gets its own nested ConcatAdapter: the date header first,
                        // then that day's schedules.
                        val contactHeaderAdapter =
                            ConcatAdapter().apply {
                                addAdapter(
                                    SearchCalendarHeaderAdapter(
                                        DatetimeUtil.formatCalendarToDo(
                                            DatetimeUtil.stringToCalendar(it.time)
                                        )
                                    )
                                )
                            }

                        val searchCalendarAdapter = SearchCalendarAdapter()
                        searchCalendarAdapter.setOnItemClickListener { _, _, p ->
                            val data = searchCalendarAdapter.getItem(p)
                            val bundle = Bundle().apply {
                                putSerializable("fullData", data.toScheduleEvent())
                                putString("scheduleId", data.scheduleId)
                                putString("scheduleStartTime", data.startTime)
                                putLong("calendarId", data.calendarId)
                                putInt("repeat", data.repeat)
                                // A positive tenantId on the item wins; otherwise the current
                                // tenant is used, and 0 if that is unset. For example, 0 with
                                // current tenant 12 gives 12.
                                putInt("tenantId", data.tenantId.takeIf { it > 0 } ?: appViewModel.currentTenantId.value ?: 0)
                            }
                            startFragmentJump(
                                R.id.CalendarSearchFragment_to_ScheduleDetailFragment,
                                ScheduleDetailFragment::class.java.canonicalName,
                                bundle
                            )
                        }

                        // Schedules within one date group are ordered by their startTime value.
                        searchCalendarAdapter.setList(
                            it.scheduleList.sortedBy { it.startTime })
                        contactHeaderAdapter.addAdapter(searchCalendarAdapter)
                        contactAdapter.addAdapter(contactHeaderAdapter)
                    }

                } else {
                    loadSir.showEmpty()
                }
                // Binding runs in both branches, so an empty result also shows the now-cleared
                // adapter.
                mDatabind.rvList.init(mManager, contactAdapter)
            }, {
                // On failure only a toast is shown; the list from the previous search stays as it
                // was.
                showToast(it)
            })
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        WaterMarkManager.getInstance().setView(WaterMarkManager.SCHEDULE, mDatabind.rvList)

        mDatabind.statusBar.layoutParams.height = App.statusBarHeight
        mDatabind.viewModel = mViewModel

        initAdapter()

        //按关键字搜索未来三个月的日程
        mDatabind.etSearchCalendar.initSearch(activity, false) {
            // Blank or whitespace-only input sends no request.
            val word = it.trim()
            if (!TextUtils.isEmpty(word)) {
                val now = Calendar.getInstance().time
                val startTime = now.toTimeStampString("yyyy-MM-dd")
                // The range ends on the same day of the month three months on. Calendar clamps the
                // day when that month is shorter, so a start on the 31st can end on the 30th.
                val threeMonthsLater = Calendar.getInstance().apply { add(Calendar.MONTH, 3) }
                val endTime = threeMonthsLater.time.toTimeStampString("yyyy-MM-dd")
                val args = SearchCalendarReq(startTime, endTime, word, 0)
                requestCalendarViewModel.searchCalendar(args)
            }
        }

        mDatabind.tvCancel.setOnClickListener {
            closePager()
        }

        // The callback is empty, so nothing is retried from the load layer; a new search must come
        // from the search box.
        loadSir = mDatabind.rvList.loadServiceInit { }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // The keyboard opens when the page first loads, so the user can type at once.
        KeyboardUtils.showSoftInput(mDatabind.etSearchCalendar)
    }

    /**
     * Mutates the response items in place, writing the same resolved id to both parentCalendarId
     * and calendarId.
     */
    private fun enrichSearchSchedules(groups: List<SearchCalendarResp>) {
        val calendars = CacheUtil.getCalendarIdList()
        groups.forEach { group ->
            group.scheduleList.forEach { item ->
                val calendarId = resolveSearchScheduleCalendarId(item, calendars)
                item.parentCalendarId = calendarId
                item.calendarId = calendarId
            }
        }
    }

    private fun initAdapter() {
        // The cast assumes the RecyclerView's animator is a SimpleItemAnimator; turning off change
        // animations stops flicker when items are rebound.
        val itemAnimator = mDatabind.rvList.itemAnimator
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    /**
     * Tries each match in turn against the cached calendars and returns the first hit. It first
     * keeps the schedule's own calendarId if it is cached. It then tries a calendar whose userId
     * equals calendarUserId, then one with subscribeType 1 for the schedule's tenant, then one
     * with subscribeType 1 for the current tenant. If none match, the original calendarId is
     * returned unchanged, even when it is 0.
     */
    private fun resolveSearchScheduleCalendarId(
        schedule: SearchCalendarResp.Schedule,
        calendars: List<CalendarBean>
    ) : Long {
        if (schedule.calendarId > 0) {
            calendars.firstOrNull { it.calendarId == schedule.calendarId }?.let { return it.calendarId }
        }
        if (schedule.calendarUserId > 0) {
            calendars.firstOrNull { it.userId == schedule.calendarUserId.toLong() }?.let { return it.calendarId }
        }
        if (schedule.tenantId > 0) {
            calendars.firstOrNull { it.subscribeType == 1 && it.tenantId == schedule.tenantId }?.let { return it.calendarId }
        }
        val currentTenantId = appViewModel.currentTenantId.value ?: 0
        calendars.firstOrNull { it.subscribeType == 1 && it.tenantId == currentTenantId }?.let { return it.calendarId }
        return schedule.calendarId
    }

    /**
     * Nullable text fields become empty strings so the serialized ScheduleEventBean.Schedule
     * passed as "fullData" carries no nulls for them.
     */
    private fun SearchCalendarResp.Schedule.toScheduleEvent() = ScheduleEventBean.Schedule(
        tenantId = tenantId,
        color = color.orEmpty(),
        calendarFestivalType = calendarFestivalType,
        calendarFestivalTypeId = calendarFestivalTypeId,
        calendarId = calendarId,
        extendValue1 = extendValue1.orEmpty(),
        calendarUserId = calendarUserId,
        content = content,
        createdBy = createdBy.orEmpty(),
        endTime = endTime.orEmpty(),
        isAllDay = isAllDay,
        name = name.orEmpty(),
        repeat = repeat,
        repeatEndTime = repeatEndTime.orEmpty(),
        roomName = roomName.orEmpty(),
        scheduleId = scheduleId.orEmpty(),
        startTime = startTime.orEmpty(),
        parentCalendarId = parentCalendarId,
        age = age,
        timeShowType = timeShowType,
        userType = userType
    )

}
