/*
 * Lets the user pick a calendar from the ones passed in the arguments and returns the choice to
 * the calling activity. initView reads the calendar list, the currently chosen calendar and the
 * tenant id, then binds the list once at once. Binding splits the list into three buckets by
 * subscribeType, marks the item whose calendarId matches the current calendar, and fills the "my"
 * and "shared" lists. Each onResume requests the tenant's calendars again, and a successful result
 * runs the same binding again. Tapping an item in either list sends it back as the activity result
 * and finishes the activity.
 */
package com.android.steadywork.ui.fragment.calendar

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.data.model.bean.calendar.CalendarBean
import com.android.steadywork.databinding.FragmentSelectCalendarListBinding
import com.android.steadywork.ui.adapter.calendar.MyCalendarListAdapter
import com.android.steadywork.viewmodel.request.RequestCalendarViewModel
import com.android.steadywork.viewmodel.state.CalendarListViewModel
import me.hgj.jetpackmvvm.ext.parseState

class ScheduleSelectCalendarFragment :
    BaseFragment<CalendarListViewModel, FragmentSelectCalendarListBinding>() {

    private var tenantId = 0
    /**
     * Each RecyclerView gets its own adapter instance, built with the same false argument.
     */
    private val myAdapter by lazy { MyCalendarListAdapter(false) }
    private val shareAdapter by lazy { MyCalendarListAdapter(false) }
    private val requestCalendarViewModel by viewModels<RequestCalendarViewModel>()
    /**
     * These buckets are cleared and refilled on every bind, so repeated binds never stack
     * duplicates.
     */
    private val myCalendars = mutableListOf<CalendarBean>()
    private val shareCalendars = mutableListOf<CalendarBean>()
    private val subscriptCalendars = mutableListOf<CalendarBean>()
    /**
     * This is the calendar to show as selected, matched by calendarId.
     */
    private var defaultCalendar: CalendarBean? = null
    private var calendarBeanList: MutableList<CalendarBean> = mutableListOf()

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            // The list and the default calendar are read only when a "calendar" key is present.
            // API 33 and later use the typed getters, and older versions use the deprecated ones.
            // If no list is found, calendarBeanList stays empty and binding does nothing.
            if (it.containsKey("calendar")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val cals = it.getParcelableArrayList(
                        "calendarBeanList",
                        CalendarBean::class.java
                    )
                    if (cals != null) {
                        calendarBeanList = cals.toMutableList()
                    }
                    defaultCalendar = it.getParcelable("calendar", CalendarBean::class.java)
                }else {
                    @Suppress("DEPRECATION") val cals =
                        it.getParcelableArrayList<CalendarBean>("calendarBeanList")
                    if (cals != null) {
                        calendarBeanList = cals.toMutableList()
                    }
                    @Suppress("DEPRECATION")
                    defaultCalendar = it.getParcelable("calendar")
                }

            }
            // The tenant id stays 0 unless the caller supplies it.
            if (it.containsKey("tenantId")) {
                tenantId = it.getInt("tenantId")
            }
        }
        mDatabind.viewModel = mViewModel
        mDatabind.titleLayout.titleLayout.initClose(activity, "")

        initAdapter()
        // The list is bound from the arguments right away, so it shows before the network request
        // in onResume returns.
        bindCalendarListFromBundle()
    }

    override fun onResume() {
        super.onResume()
        // This request runs each time the page returns to the foreground, not only on the first
        // display.
        requestCalendarViewModel.getMyCalendar(tenantId)
    }

    override fun initData() {
        super.initData()

    }

    override fun createObserver() {
        super.createObserver()

        // On success, the buckets are regrouped and rebound from calendarBeanList. On failure, the
        // error message is shown as a toast.
        requestCalendarViewModel.getMyCalendarResult.observe(this) { result ->
            parseState(result, {
                bindCalendarListFromBundle()
            }, {
                showToast(it)
            })
        }
    }

    private fun initAdapter() {


        mDatabind.rvMyCalendar.init(LinearLayoutManager(context), myAdapter)

        mDatabind.rvShareCalendar.init(LinearLayoutManager(context), shareAdapter)

        // The tapped CalendarBean goes into the "calendarBean" extra as a Parcelable with
        // RESULT_OK, and the host activity is then closed.
        myAdapter.setOnItemClickListener { adapter, view, position ->
            val item = myAdapter.getItem(position)
            val intent = Intent()
            intent.putExtra("calendarBean", item as Parcelable)
            requireActivity().setResult(Activity.RESULT_OK, intent)
            requireActivity().finish()
        }
        shareAdapter.setOnItemClickListener { adapter, view, position ->
            val item = shareAdapter.getItem(position)
            val intent = Intent()
            intent.putExtra("calendarBean", item as Parcelable)
            requireActivity().setResult(Activity.RESULT_OK, intent)
            requireActivity().finish()
        }
    }

    /**
     * 将日历列表按订阅类型分组并绑定到当前页面
     */
    private fun bindCalendarListFromBundle() {
        // With an empty list, the earlier grouping and the section visibility are left exactly as
        // they were.
        if (calendarBeanList.isEmpty()) return

        myCalendars.clear()
        shareCalendars.clear()
        subscriptCalendars.clear()

        calendarBeanList.forEach {
            // Types 1 and 4 go to "my" and type 2 goes to "subscribed". Type 3 goes to "shared"
            // only when subscribeRole is 3 or 4. For example, type 3 with role 1, or any other
            // type, lands in no bucket.
            when (it.subscribeType) {
                1, 4 -> myCalendars.add(it)
                2 -> subscriptCalendars.add(it)
                3 -> if (it.subscribeRole == 3 || it.subscribeRole == 4) {
                    shareCalendars.add(it)
                }
            }
        }

        // A section is hidden when its bucket is empty, so a tenant with no shared calendars sees
        // no empty "shared" block.
        mDatabind.clMyCalendar.visibility = if (myCalendars.isNotEmpty()) View.VISIBLE else View.GONE
        mDatabind.clShareToMeCalendar.visibility = if (shareCalendars.isNotEmpty()) View.VISIBLE else View.GONE
        mDatabind.clSubscribedCalendar.visibility = if (subscriptCalendars.isNotEmpty()) View.VISIBLE else View.GONE

        // Every flag is rewritten on each bind, so a selection left from an earlier bind is
        // cleared unless the calendarId still matches.
        myCalendars.forEach {
            it.selected = (defaultCalendar?.calendarId == it.calendarId)
        }
        shareCalendars.forEach {
            it.selected = (defaultCalendar?.calendarId == it.calendarId)
        }
        subscriptCalendars.forEach {
            it.selected = (defaultCalendar?.calendarId == it.calendarId)
        }

        // The adapters are given the bucket lists themselves, which the next bind clears and
        // refills.
        myAdapter.setList(myCalendars)
        shareAdapter.setList(shareCalendars)
    }

}
