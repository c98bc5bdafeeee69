/*
 * Shows the user's booked schedules for the three months starting today, and lets them open, edit
 * or delete each one. Loading is a chain run on every resume: getMyCalendar(tenantId) fills the
 * view model's calendarIds, and that list drives getMyBookSchedule. Its result is flattened into
 * one list sorted by start time and handed to the adapter. Tapping a row's action view requests
 * the schedule detail tagged with (1, position); the detail observer then opens the edit and
 * delete dialogs. A successful delete reloads the calendars and sets
 * eventViewModel.refreshCalendar, which starts the same chain again.
 */
package com.android.steadywork.ui.fragment.calendar

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.multipleBtnDialogWithTitle
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.android.steadywork.databinding.FragmentMyReservationListBinding
import com.android.steadywork.ui.adapter.calendar.MyReservationAdapter
import com.android.steadywork.viewmodel.request.RequestCalendarViewModel
import com.android.steadywork.viewmodel.request.RequestScheduleViewModel
import com.android.steadywork.viewmodel.state.MyReservationListViewModel
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class MyReservationListFragment :
    BaseFragment<MyReservationListViewModel, FragmentMyReservationListBinding>() {
    var index = 0
    /**
     * Read from the "tenantId" argument in initView and used for every calendar load; it stays 0
     * when no arguments are given.
     */
    private var tenantId = 0
    private val myReservationAdapter: MyReservationAdapter by lazy {
        MyReservationAdapter()
    }
    /**
     * Captured once when the fragment is created, so the three-month window does not move forward
     * while the instance lives across resumes.
     */
    private val today = LocalDate.now() // 今天的日期

    // 定义日期格式
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    private val requestCalendarViewModel: RequestCalendarViewModel by viewModels()
    private val requestScheduleViewModel: RequestScheduleViewModel by viewModels()
    /**
     * Only changed on pad devices; on phones the back icon is always shown.
     */
    private var isShowBackIcon = true

    override fun createObserver() {
        super.createObserver()
        // Re-attaches the schedule watermark to waterView whenever the watermark selection event
        // fires, matching the setup done in initView.
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance().setView(WaterMarkManager.SCHEDULE, mDatabind.waterView)
        }
        // Each event holds its own scheduleList; an empty outer list and an outer list whose inner
        // lists are all empty both end in showNoData.
        requestCalendarViewModel.myBookScheduleEventBeanListResult.observe(this) {
            parseState(it, {
                if (it.isEmpty()) {
                    showNoData()
                } else {
                    val listData = arrayListOf<ScheduleEventBean.Schedule>()
                    for (event in it) {
                        // Copies the owning event's calendarId onto each schedule, because the
                        // detail, delete and navigation calls later read parentCalendarId from the
                        // adapter item.
                        event.scheduleList.forEach {
                            it.parentCalendarId = event.calendarId
                        }
                        listData.addAll(event.scheduleList)
                    }
                    if (listData.isEmpty()) {
                        showNoData()
                    } else {
                        // startTime is compared as written, so ordering is chronological only
                        // while every value shares one zero-padded format; for example, three
                        // schedules from two events come out earliest first.
                        if (listData.size > 1) {
                            listData.sortBy { it.startTime }
                        }
                        myReservationAdapter.setList(listData)
                    }
                }
            }, {
                showNoData()
            })
        }
        // Serves the detail requests made by both row listeners; only the tag type 1 (the action
        // view) opens dialogs, so a type 0 result from a row tap shows nothing here.
        requestScheduleViewModel.scheduleDetailResult.observe(this) {
            parseStateAndRequestAttachedParameters(it, { data, register ->
                (register as? Pair<Int, Int>)?.let {
                    // authority 2 selects the participant layout: the edit label and the
                    // confirm-then-delete path.
                    val isParticipants = data.authority == 2
                    val type = it.first
                    val position = it.second

                    if (type == 1) {
                        // The first dialog's title is the leave text for non-participants and
                        // empty for participants; the edit label appears only for participants,
                        // and the delete label is always present.
                        multipleBtnDialogWithTitle(
                            if (isParticipants) "" else getString(R.string.leave_schedule),
                            "",
                            if (isParticipants) getString(R.string.edit) else "",
                            getString(R.string.delete),
                            true, {

                            }, {
                                // 编辑
                                if (data.repeat != 0) {
                                    // Repeating schedules (repeat not 0) ask for a scope first;
                                    // the two choices pass edit types 1 and 2, while a one-off
                                    // schedule goes straight through with 3.
                                    multipleBtnDialogWithTitle(
                                        getString(R.string.edit_schedule),
                                        "",
                                        getString(R.string.only_this_schedule),
                                        getString(R.string.this_and_following_schedule),
                                        false, {

                                        }, {
                                            editSchedule(data, 1)
                                        }, {
                                            editSchedule(data, 2)
                                        }
                                    )

                                } else {
                                    editSchedule(data, 3)
                                }
                            }, {
                                // 删除
                                if (!isParticipants) {
                                    // Non-participants delete at once with scope 3 and no
                                    // confirmation; all arguments are read from the adapter item
                                    // at the tagged position, not from the detail response.
                                    requestScheduleViewModel.deleteSchedule(
                                        myReservationAdapter.getItem(position).scheduleId,
                                        myReservationAdapter.getItem(position).startTime,
                                        3,
                                        myReservationAdapter.getItem(position).parentCalendarId,
                                        myReservationAdapter.getItem(position).repeat,
                                        myReservationAdapter.getItem(position).tenantId,
                                        position
                                    )
                                } else {
                                    // Inside this branch isParticipants is already true, so the
                                    // title resolves to the participants' delete text.
                                    multipleBtnDialogWithTitle(
                                        if (isParticipants) getString(R.string.delete_all_participants_schedule) else getString(
                                            R.string.leave_schedule
                                        ),
                                        "",
                                        "",
                                        getString(R.string.delete),
                                        true, {

                                        }, {

                                        }, {
                                            // The repeat check uses the adapter item, not
                                            // data.repeat; a repeating item gets a second dialog
                                            // whose three callbacks pass scopes 1, 2 and 3, and a
                                            // one-off item is deleted with 3.
                                            if (myReservationAdapter.getItem(position).repeat != 0) {
                                                multipleBtnDialogWithTitle(
                                                    getString(R.string.delete_schedule),
                                                    getString(R.string.only_this_schedule),
                                                    getString(R.string.this_and_following_schedule),
                                                    getString(R.string.all_schedule),
                                                    false, {
                                                        requestScheduleViewModel.deleteSchedule(
                                                            myReservationAdapter.getItem(position).scheduleId,
                                                            myReservationAdapter.getItem(position).startTime,
                                                            1,
                                                            myReservationAdapter.getItem(position).parentCalendarId,
                                                            myReservationAdapter.getItem(position).repeat,
                                                            myReservationAdapter.getItem(position).tenantId,
                                                            position
                                                        )
                                                    }, {
                                                        requestScheduleViewModel.deleteSchedule(
                                                            myReservationAdapter.getItem(position).scheduleId,
                                                            myReservationAdapter.getItem(position).startTime,
                                                            2,
                                                            myReservationAdapter.getItem(position).parentCalendarId,
                                                            myReservationAdapter.getItem(position).repeat,
                                                            myReservationAdapter.getItem(position).tenantId,
                                                            position
                                                        )
                                                    }, {
                                                        requestScheduleViewModel.deleteSchedule(
                                                            myReservationAdapter.getItem(position).scheduleId,
                                                            myReservationAdapter.getItem(position).startTime,
                                                            3,
                                                            myReservationAdapter.getItem(position).parentCalendarId,
                                                            myReservationAdapter.getItem(position).repeat,
                                                            myReservationAdapter.getItem(position).tenantId,
                                                            position
                                                        )
                                                    }
                                                )
                                            } else {
                                                // 日程
                                                requestScheduleViewModel.deleteSchedule(
                                                    myReservationAdapter.getItem(position).scheduleId,
                                                    myReservationAdapter.getItem(position).startTime,
                                                    3,
                                                    myReservationAdapter.getItem(position).parentCalendarId,
                                                    myReservationAdapter.getItem(position).repeat,
                                                    myReservationAdapter.getItem(position).tenantId,
                                                    position
                                                )
                                            }
                                        }
                                    )
                                }

                            }
                        )
                    }
                }
            }, { error, _ ->
                showToast(error)
            })
        }
        // On success the calendars are reloaded and the shared calendar screen is flagged to
        // refresh; the fourth callback does the same reload and flag. Error code 170 is not shown
        // as a toast.
        requestScheduleViewModel.scheduleDeleteResult.observe(this) {
            parseStateAndRequestAttachedParameters(it, { response, _ ->
                if (response) {
                    // 重新刷新一下页面
                    requestCalendarViewModel.getMyCalendar(tenantId)

                    eventViewModel.refreshCalendar.value = true
                }
            }, { error, _ ->
                if (error.errCode != 170) {
                    showToast(error)
                }
            }, null, { error, errorData ->
                requestCalendarViewModel.getMyCalendar(tenantId)

                eventViewModel.refreshCalendar.value = true
            })
        }
        // calendarIds is cleared first, so a reload on each resume replaces the old ids instead of
        // adding duplicates.
        requestCalendarViewModel.getMyCalendarResult.observe(this) {
            parseState(it, {
                mViewModel.calendarIds.clear()
                for (calendar in it) {
                    mViewModel.calendarIds.add(calendar.calendarId)
                }

                // With no calendars, the booking request is never made and the list is emptied.
                if (mViewModel.calendarIds.isEmpty()) {
                    showNoData()
                } else {
                    val startDate = today.format(formatter)
                    // plusMonths clamps to the end of a shorter month, so a start on day 31 ends
                    // on that later month's last valid day.
                    val endDate = today.plusMonths(3).format(formatter)
                    requestCalendarViewModel.getMyBookSchedule(
                        mViewModel.calendarIds,
                        startDate,
                        endDate,
                        1,
                        tenantId
                    )
                }
            }, {
                // A failure both toasts and clears the list, so stale rows from an earlier load
                // are not left on screen.
                showToast(it)
                showNoData()
            })
        }


    }

    /**
     * Stores the chosen scope in the detail object itself before it is serialized, so
     * NewScheduleFragment receives it under "data" together with the schedule.
     */
    private fun editSchedule(data: ScheduleDetailResp, editType: Int) {
        data.scope = editType
        val bundle = Bundle()
        bundle.putSerializable("data", data)
        startContainerActivity(
            NewScheduleFragment::class.java.canonicalName,
            bundle
        )
    }

    /**
     * Setting an empty list lets the adapter show the layout_empty view registered in initView.
     */
    private fun showNoData() {
        myReservationAdapter.setList(emptyList())
    }

    override fun initView(savedInstanceState: Bundle?) {
        WaterMarkManager.getInstance().setView(WaterMarkManager.SCHEDULE, mDatabind.waterView)
        // A missing "isShowBackIcon" key on a pad defaults to true, the same as the field's
        // initial value.
        arguments?.let {
            tenantId = it.getInt("tenantId")
            if (App.instance.isPadDevice()) {
                isShowBackIcon = if (it.containsKey("isShowBackIcon")) {
                    it.getBoolean("isShowBackIcon")
                } else {
                    true
                }

            }
        }

        mDatabind.viewModel = mViewModel
        mDatabind.titleLayout.titleLayout.run {
            // The back icon file name is replaced by an empty string when the icon is hidden;
            // tapping it calls closePager.
            init(context.getString(R.string.my_reservations),
                if (isShowBackIcon) "navi_back_white.png" else "",
                "",
                {
                    closePager()
                }, {

                }
                )
        }

        // Clicks on reservation_action are reported to the child listener, separately from
        // whole-row clicks.
        myReservationAdapter.addChildClickViewIds(R.id.reservation_action)
        myReservationAdapter.setOnItemChildClickListener { adapter, view, position ->
            requestScheduleViewModel.getScheduleDetail(
                myReservationAdapter.getItem(position).scheduleId,
                myReservationAdapter.getItem(position).startTime,
                myReservationAdapter.getItem(position).repeat,
                myReservationAdapter.getItem(position).parentCalendarId,
                1,
                myReservationAdapter.getItem(position).tenantId, Pair(1, position)
            )
        }

        // A row tap both sends a detail request tagged with type 0 and navigates to
        // ScheduleDetailFragment; the detail observer ignores type 0.
        myReservationAdapter.setOnItemClickListener { adapter, view, position ->
            requestScheduleViewModel.getScheduleDetail(
                myReservationAdapter.getItem(position).scheduleId,
                myReservationAdapter.getItem(position).startTime,
                myReservationAdapter.getItem(position).repeat,
                myReservationAdapter.getItem(position).parentCalendarId,
                1,
                myReservationAdapter.getItem(position).tenantId, Pair(0, position)
            )
            val bundle = Bundle()
            bundle.putString("scheduleId", myReservationAdapter.getItem(position).scheduleId)
            bundle.putString(
                "scheduleStartTime",
                myReservationAdapter.getItem(position).startTime
            )
            bundle.putInt("repeat", myReservationAdapter.getItem(position).repeat)
            bundle.putLong("calendarId", myReservationAdapter.getItem(position).parentCalendarId)
            // The detail page gets the app-wide current tenant, falling back to 0 when it is null,
            // not the tenantId argument used for loading this list.
            bundle.putInt("tenantId", appViewModel.currentTenantId.value ?: 0)
            startFragmentJump(
                R.id.MyReservationListFragment_to_ScheduleDetailFragment,
                ScheduleDetailFragment::class.java.canonicalName,
                bundle
            )
        }

        mDatabind.rvReservation.init(
            LinearLayoutManager(requireActivity()),
            myReservationAdapter
        )
        myReservationAdapter.setEmptyView(R.layout.layout_empty)
    }

    /**
     * Reloading on every resume picks up changes made on the detail or edit pages opened from this
     * list.
     */
    override fun onResume() {
        super.onResume()
        requestCalendarViewModel.getMyCalendar(tenantId)
    }

}
