/*
 * Shows one person's punch-in statistics for a tenant as a list of day records that the user can
 * filter. initData reads the arguments packed by newInstance, trims the end date and asks
 * RequestWorkSpaceViewModel for per-day details. The observer set up in createObserver splits each
 * returned day into one row per abnormal kind, keeps the completed rows in mList and hands a
 * filtered subset to the adapter. getFilterResults maps the position of the chosen label in
 * options to a rule, and ProxyClick reruns it when the user picks another label; both paths share
 * optionPosition, options and mList. Tapping a row opens either an apply screen or a single-day
 * statistics screen.
 */
package com.android.steadywork.ui.fragment.workspace

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.formatServerTimeToOther
import com.android.steadywork.app.ext.getDateWithServerTimeStamp
import com.android.steadywork.app.ext.showCommonOptionPicker
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.workspace.MineStatisticsBeforeResp
import com.android.steadywork.data.model.enums.StatisticsTimeType
import com.android.steadywork.databinding.FragmentPersonStatisticsPunchBinding
import com.android.steadywork.ui.adapter.workspace.PersonStatisticsPunchAdapter
import com.android.steadywork.viewmodel.request.RequestWorkSpaceViewModel
import com.android.steadywork.viewmodel.state.PunchStatisticsPersonDetailViewModel
import com.im.imsdk.gson.GsonUtil
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZonedDateTime
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

/**
 * 个人统计 打卡
 */
class PersonStatisticsPunchFragment :
    BaseFragment<PunchStatisticsPersonDetailViewModel, FragmentPersonStatisticsPunchBinding>() {
    /**
     * viewModels() scopes this request view model to this fragment, so its result LiveData lives
     * as long as the fragment does.
     */
    private val requestWorkSpaceViewModel: RequestWorkSpaceViewModel by viewModels()
    private val adapter: PersonStatisticsPunchAdapter by lazy { PersonStatisticsPunchAdapter() }
    /**
     * Index into options of the active filter. It is set from the arguments and then by the
     * picker, and both the observer and clickFilter read it.
     */
    private var optionPosition: Int = 0
    /**
     * Empty until a label list is assigned. options[optionPosition] is indexed directly, so a
     * position past its size would throw.
     */
    private var options = listOf<String>()

    /**
     * Set in initData, and compared with the signed-in user's id in the row click handler.
     */
    private var userId: Long = 0
    private var tenantId: Int = 0


    // 转换日期的函数
    fun convertToCurrentDateMidnightIfCurrentMonth(inputDate: Long): Long {
        // Uses the device's default zone, and that zone is reused below so the input and today are
        // compared in the same zone.
        val currentDate = ZonedDateTime.now()  // 获取当前日期和时间

        val inputDateAsZoned = Instant.ofEpochMilli(inputDate).atZone(currentDate.zone)

        // Only the year and month are compared. If endDate is in the current month, the result is
        // the earlier of endDate and midnight at the start of yesterday in the device zone. So if
        // today is the 15th, a later end in this month is pulled back to the start of the 14th,
        // and an end on the 10th stays. Any other month is returned unchanged.
        return if (inputDateAsZoned.toLocalDate().month == currentDate.month && inputDateAsZoned.toLocalDate().year == currentDate.year) {
            // 如果是当前月份，返回前一天零点
            minOf(inputDate, currentDate.toLocalDate().minusDays(1).atStartOfDay(currentDate.zone).toInstant()
                .toEpochMilli())
        } else {
            // 如果不是当前月份，返回原日期
            inputDate
        }
    }

    /**
     * Stays WEEK until initData copies the value from the arguments.
     */
    private var statisticsTimeType: Int = StatisticsTimeType.WEEK.type

    /**
     * Holds the split, completed rows from the last non-empty response; getFilterResults reads
     * only this list.
     */
    private var mList: MutableList<MineStatisticsBeforeResp> = mutableListOf()
    /**
     * Kept in a field so onDestroy can remove the same instance that was registered with
     * observeForever.
     */
    private var getPersonClockInDetailsMonthObserver: Observer<ResultState<List<MineStatisticsBeforeResp>>>? =
        null

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        super.createObserver()
        // Re-applies the attendance watermark to waterView whenever the watermark selection event
        // fires.
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance().setView(WaterMarkManager.ATTENDANCE, mDatabind.waterView)
        }


        // Rebinds every visible row when the enterprise app list changes.
        appViewModel.enterpriseAppList.observe(this) {
            adapter.notifyDataSetChanged()
        }
        getPersonClockInDetailsMonthObserver =
            Observer<ResultState<List<MineStatisticsBeforeResp>>> {
                // parseState runs the first lambda with the list on success, and the second with
                // the error message on failure, which is shown as a toast.
                parseState(it, { resultList ->
                    if (resultList.isNotEmpty()) {
                        mList.clear()
                        for (data in resultList) {
                            data.run {
                                val latelyNum = latelyDuration
                                val earlyNum = earlyDuration
                                val absenteeismNum = absenteeismDuration
                                val notPunchedNum = unClockInNum
                                val notAbsenteeismNum = isAbsenteeism
                                // Each row below is a new bean parsed from this JSON, so setting
                                // the durations on one copy changes neither the original record
                                // nor the other copies.
                                val dataJson = GsonUtil.toJsonString(data)
                                // A day with no lateness, early leave, absence or missed punch,
                                // and no absence flag, becomes one normal row with every counter
                                // at zero. unClockInNum is an Int and is widened to Double in this
                                // sum.
                                if (latelyNum + earlyNum + absenteeismNum + notPunchedNum == 0.0 && !notAbsenteeismNum) {
                                    GsonUtil.jsonToBean(dataJson, MineStatisticsBeforeResp::class.java)
                                        .apply {
                                            earlyDuration = 0.0
                                            absenteeismDuration = 0.0
                                            unClockInNum = 0
                                            latelyDuration = 0.0
                                            mList.add(this)
                                        }
                                }
                                // After that, each kind gets its own row. A day with lateness 10
                                // and early leave 5 yields two rows, one holding only
                                // latelyDuration 10 and one holding only earlyDuration 5, so each
                                // row matches exactly one abnormal filter.
                                if (latelyNum > 0) {
                                    GsonUtil.jsonToBean(dataJson, MineStatisticsBeforeResp::class.java)
                                        .apply {
                                            earlyDuration = 0.0
                                            absenteeismDuration = 0.0
                                            unClockInNum = 0
                                            latelyDuration = latelyNum
                                            mList.add(this)
                                        }
                                }
                                if (earlyNum > 0) {
                                    GsonUtil.jsonToBean(dataJson, MineStatisticsBeforeResp::class.java)
                                        .apply {
                                            latelyDuration = 0.0
                                            absenteeismDuration = 0.0
                                            unClockInNum = 0
                                            earlyDuration = earlyNum

                                            mList.add(this)
                                        }
                                }

                                // Absence, whether by duration or by flag, wins over missed
                                // punches. A day with both gets only the absence row, and its
                                // unClockInNum count is dropped.
                                if (absenteeismNum > 0 || notAbsenteeismNum) {
                                    GsonUtil.jsonToBean(dataJson, MineStatisticsBeforeResp::class.java)
                                        .apply {
                                            latelyDuration = 0.0
                                            earlyDuration = 0.0
                                            unClockInNum = 0
                                            absenteeismDuration = absenteeismNum
                                            mList.add(this)
                                        }
                                } else if (notPunchedNum > 0) {
                                    GsonUtil.jsonToBean(dataJson, MineStatisticsBeforeResp::class.java)
                                        .apply {
                                            earlyDuration = 0.0
                                            absenteeismDuration = 0.0
                                            latelyDuration = 0.0
                                            unClockInNum = notPunchedNum
                                            mList.add(this)
                                        }
                                }
                            }
                        }

                        // Rows not marked completed are dropped here, before any filtering, so
                        // clickFilter later works only on completed rows.
                        mList = mList.filter {
                            it.isStatisticsCompleted
                        }.toMutableList()
                        getFilterResults(options[optionPosition]).apply {
                            adapter.setList(this.filter { it.isStatisticsCompleted })

                        }
                    }
                    // The label is the current option and the count is whatever the adapter holds,
                    // so this line also runs after an empty success.
                    mDatabind.tvStatus.text = getString(
                        R.string.calibration_status_day,
                        options[optionPosition],
                        adapter.data.size.toString()
                    )
                }, {
                    showToast(it)
                })

            }

        // observeForever ignores the fragment lifecycle, so results arrive even while the view is
        // stopped, until onDestroy removes the observer.
        requestWorkSpaceViewModel.getPersonClockInDetailsMonthResult.observeForever(
            getPersonClockInDetailsMonthObserver!!
        )


    }

    @SuppressLint("SimpleDateFormat")
    override fun initData() {
        super.initData()
        // Formats in the device's default time zone, so each millisecond value becomes that zone's
        // calendar date.
        val simpleDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        arguments?.let {
            // newInstance always stores userId, so the signed-in user's id is used only when the
            // arguments are built elsewhere.
            userId =
                if (it.containsKey("userId")) it.getLong("userId") else appViewModel.getMyUserInfo()?.userId!!
            tenantId = it.getInt("tenantId")
            // The adapter gets the tenant, user and time type here, ahead of the request.
            adapter.myTenantId = tenantId
            adapter.setUserId(userId)
            // Picker position chosen by the caller. It indexes whichever options list is in place
            // when the results arrive.
            optionPosition = it.getInt("optionPosition")
            // Both dates are sent as yyyy-MM-dd strings, and the end date is trimmed below on its
            // raw millis before formatting.
            val startDate = simpleDateFormat.format(it.getLong("startDate"))
            statisticsTimeType = it.getInt("statisticsTimeType")
            adapter.setStatisticsTimeType(statisticsTimeType)
            // Every type except DAY loads per-day personal details between startDate and the
            // adjusted endDate, which is never before startDate. DAY loads startDate's alone.
            if (statisticsTimeType != StatisticsTimeType.DAY.type) {
                val endDate =
                    simpleDateFormat.format(maxOf(it.getLong("startDate"), convertToCurrentDateMidnightIfCurrentMonth(it.getLong("endDate"))))
                requestWorkSpaceViewModel.getPersonClockInDetailsMonth(
                    startDate, endDate, userId, tenantId
                )
            } else {
                // For DAY the picker gets this eight-entry list. getFilterResults still applies
                // its rules by position, so the order here decides which rule each label uses.
                options = listOf(
                    getString(R.string.all),
                    getString(R.string.punch_state_normal),
                    getString(R.string.all_abnormal),
                    getString(R.string.punch_status_lately),
                    getString(R.string.punch_status_early),
                    getString(R.string.punch_status_not_punched_in),
                    getString(R.string.punch_status_absenteeism),
                    getString(R.string.punch_status_in_processing),
                )
                requestWorkSpaceViewModel.getPersonClockInDetailsMonth(startDate, startDate, userId, tenantId)
            }

        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The watermark is applied once when the view is created, and again on each watermark
        // event.
        WaterMarkManager.getInstance().setView(WaterMarkManager.ATTENDANCE, mDatabind.waterView)
        mDatabind.click = ProxyClick()
        //初始化recyclerView
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(context)
        mDatabind.recyclerView.adapter = adapter
        // The empty layout appears when setList receives an empty list, for example for an option
        // that no row matches.
        adapter.setEmptyView(R.layout.layout_empty)


        // Only taps on tvHandle reach the child click listener below; taps elsewhere on a row go
        // to the item click listener.
        adapter.addChildClickViewIds(R.id.tvHandle)

        // Passes the whole record as a Parcelable to SubmitApplyFragment, together with
        // isRenewApply, the time type and the tenant.
        adapter.setOnItemChildClickListener { _, _, position ->
            val item =
                adapter.data[position] as MineStatisticsBeforeResp
            val bundle = Bundle()
            bundle.putInt("statisticsTimeType", statisticsTimeType)
            bundle.putParcelable("data", item)
            bundle.putBoolean("isRenewApply", item.isRenewApply)
            bundle.putInt("tenantId", tenantId)
            startFragmentJump(
                R.id.PunchStatisticsPersonDetailFragment_to_SubmitApplyFragment,
                SubmitApplyFragment::class.java.canonicalName,
                bundle
            )
        }
        adapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            // The target screen gets the localized "me" label as userName only when the shown user
            // is the signed-in user in this tenant; otherwise no name is passed.
            if (userId == appViewModel.getMyUserInfo(tenantId)?.userId) {
                bundle.putString(
                    "userName",
                    getString(R.string.me)
                )
            }
            bundle.putLong("userId", userId)
            // Opens a single-day view: the tab is fixed to DAY and the record's date is reduced to
            // yyyy-MM-dd.
            bundle.putInt("tab", StatisticsTimeType.DAY.type)
            val item =
                adapter.data[position] as MineStatisticsBeforeResp
            bundle.putString(
                "date",
                item.date.formatServerTimeToOther(outPattern = "yyyy-MM-dd")
            )
            bundle.putInt("tenantId", tenantId)
            startFragmentJump(
                R.id.PunchStatisticsPersonDetailFragment_to_MineStatisticsFragment,
                MineStatisticsFragment::class.java.canonicalName,
                bundle
            )
        }
        // Seven labels, whose positions 0 to 6 line up with the seven branches of
        // getFilterResults.
        options = listOf(
            getString(R.string.all),
            getString(R.string.punch_state_normal),
            getString(R.string.all_abnormal),
            getString(R.string.punch_status_lately),
            getString(R.string.punch_status_early),
            getString(R.string.punch_status_not_punched_in),
            getString(R.string.punch_status_absenteeism),
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the forever observer, which would otherwise stay attached to the LiveData and
        // keep this fragment reachable.
        getPersonClockInDetailsMonthObserver?.let {
            requestWorkSpaceViewModel.getPersonClockInDetailsMonthResult.removeObserver(
                it
            )
        }
    }


    /**
     * Builds a new list from mList on each call, without a new request, so switching filters never
     * changes mList itself.
     */
    private fun getFilterResults(option: String): MutableList<MineStatisticsBeforeResp> {
        val result = mutableListOf<MineStatisticsBeforeResp>()
        for (resp in mList) {
            // Labels are compared by text in order. If two labels had the same text, the earlier
            // branch would win, and a label that matches no branch gives an empty list.
            if (option == options[0]) {
                result.add(resp)
            } else if (option == options[1]) {
                // The normal rule is the same zero test the observer uses to build normal rows,
                // and the all-abnormal rule below is its exact complement.
                if (resp.latelyDuration + resp.earlyDuration + resp.absenteeismDuration + resp.unClockInNum == 0.0 && !resp.isAbsenteeism) {
                    result.add(resp)
                }
            } else if (option == options[2]) {
                if (resp.latelyDuration + resp.earlyDuration + resp.absenteeismDuration + resp.unClockInNum != 0.0 || resp.isAbsenteeism) {
                    result.add(resp)
                }
            } else if (option == options[3]) {
                if (resp.latelyDuration > 0) {
                    result.add(resp)
                }
            } else if (option == options[4]) {
                if (resp.earlyDuration > 0) {
                    result.add(resp)
                }
            } else if (option == options[5]) {
                if (resp.unClockInNum > 0) {
                    result.add(resp)
                }
            } else if (option == options[6]) {
                if (resp.absenteeismDuration > 0 || resp.isAbsenteeism) {
                    result.add(resp)
                }
            }
        }
        // Sorts by server timestamp, newest first; a date that fails to parse counts as 0 and ends
        // up last.
        if (result.size > 1) {
            result.sortByDescending {
                it.date.getDateWithServerTimeStamp() ?: 0L
            }
        }
        return result
    }


    //点击
    inner class ProxyClick {

        @SuppressLint("SetTextI18n")
        fun clickFilter() {
            // The picker opens on the current optionPosition. Choosing an index stores it,
            // refilters mList, and updates both the list and the status count.
            showCommonOptionPicker(
                options, getString(R.string.calibration_status), optionPosition,
                listener = { index, _ ->
                    optionPosition = index
                    val filtered = getFilterResults(options[optionPosition])
                    adapter.setList(filtered)
                    mDatabind.tvStatus.text = getString(
                        R.string.calibration_status_day,
                        options[optionPosition],
                        filtered.size.toString()
                    )
                }
            )
        }


    }

    companion object {
        /**
         * Packs the arguments under the keys initData reads. The dates are epoch millis, and
         * optionPosition is the initial filter.
         */
        fun newInstance(
            startDate: Long,
            endDate: Long,
            statisticsTimeType: Int,
            userId: Long,
            optionPosition: Int,
            tenantId: Int
        ): PersonStatisticsPunchFragment {
            val fragment = PersonStatisticsPunchFragment()
            val bundle = Bundle()
            bundle.putInt("statisticsTimeType", statisticsTimeType)
            bundle.putLong("startDate", startDate)
            bundle.putLong("endDate", endDate)
            bundle.putLong("userId", userId)
            bundle.putInt("tenantId", tenantId)
            bundle.putInt("optionPosition", optionPosition)
            fragment.arguments = bundle
            return fragment
        }
    }

}
