/*
 * Shows one person's leave and missed-punch reissue records for a date range, with a picker that
 * narrows the list to all records, leaves only or reissues only. initData reads the arguments and,
 * unless the range type is DAY, asks RequestWorkSpaceViewModel for the data. The result observer
 * merges leaves and reissues into mList and tags each with a type. filterList then builds the
 * visible list from mList for the current option and updates the adapter, the count label and the
 * empty state. Tapping a row opens that day's statistics page for the same user and tenant.
 */
package com.android.steadywork.ui.fragment.workspace

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.formatServerTimeToOther
import com.android.steadywork.app.ext.loadServiceInit
import com.android.steadywork.app.ext.showCommonOptionPicker
import com.android.steadywork.app.ext.showEmpty
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.workspace.NewLeaveBean
import com.android.steadywork.data.model.enums.StatisticsTimeType
import com.android.steadywork.databinding.FragmentPersonStatisticsHolidayBinding
import com.android.steadywork.ui.adapter.workspace.NewPersonStatisticsHolidayAdapter
import com.android.steadywork.viewmodel.request.RequestWorkSpaceViewModel
import com.android.steadywork.viewmodel.state.PunchStatisticsPersonDetailViewModel
import com.im.imsdk.gson.GsonUtil
import com.kingja.loadsir.core.LoadService
import me.hgj.jetpackmvvm.ext.parseState
import java.text.SimpleDateFormat

class PersonStatisticsHolidayFragment : BaseFragment<PunchStatisticsPersonDetailViewModel,
        FragmentPersonStatisticsHolidayBinding>() {

    /**
     * Created in initView, and filterList calls it, so filterList must not run before initView.
     */
    private lateinit var loadsir: LoadService<Any>

    private val requestWorkSpaceViewModel: RequestWorkSpaceViewModel by viewModels()

    private var userId = 0L
    /**
     * Index into options; it comes from the arguments and is changed by the picker.
     */
    private var optionPosition = 0
    private var tenantId = 0
    private val adapter: NewPersonStatisticsHolidayAdapter by lazy { NewPersonStatisticsHolidayAdapter() }
    /**
     * Order matters: filterList maps index 1 to type 1 (leave) and index 2 to type 2 (reissue),
     * and optionPosition indexes this list.
     */
    private val options by lazy { listOf(getString(R.string.all), getString(R.string.ask_for_leave), getString(R.string.record_type_fix_missed)) }
    private var statisticsTimeType = StatisticsTimeType.DAY.type
    /**
     * Holds the unfiltered merge of the last result; filterList reads it but never changes it.
     */
    private val mList = mutableListOf<NewLeaveBean>()

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        super.createObserver()
        // Each seleWaterMark event puts the attendance watermark on waterView again.
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance().setView(WaterMarkManager.ATTENDANCE, mDatabind.waterView)
        }
        requestWorkSpaceViewModel.getNewPersonaStatisticsHolidayMonthResult.observe(this) {
            parseState(it, {
                // Cleared first, so a repeated result replaces the records instead of adding
                // duplicates.
                mList.clear()
                it.leaves.forEach { value ->
                    value.type = 1
                    mList.add(value)
                }
                // A reissue becomes a one-day entry: start and end are its date, duration is 0 and
                // the holiday type name is empty.
                it.reissues.forEach { value ->
                    mList.add(NewLeaveBean(
                        type = 2, startDate = value.date,
                        endDate = value.date, describe = value.describe,
                        holidayTypeName = "", duration = 0f, timeType = 0,
                        date = value.date, count = value.count
                    ))
                }
                // Reapplies the current filter, so a new result keeps the option the user picked
                // before.
                filterList(options[optionPosition])
            }, {
                showToast(it)
            })
        }
    }

    fun filterList(it: String) {
        // Built from mList through GsonUtil's JSON conversion; the branches below only reassign
        // this local list.
        var list = GsonUtil.jsonToList(GsonUtil.toJsonString(mList), NewLeaveBean::class.java)
        val result = mutableListOf<NewLeaveBean>()
        // Matches by label text. A label not in options gives the empty result list. For example,
        // with 3 leaves and 2 reissues, options[1] keeps 3 items and options[0] keeps all 5.
        list = when (it) {
            options[0] -> list
            options[1] -> {
                list.filter { value -> value.type == 1 }.toMutableList()
            }

            options[2] -> {
                list.filter { value -> value.type == 2 }.toMutableList()
            }

            else -> result
        }
        // The label comes from options[optionPosition], not from the label passed in, so
        // optionPosition must be set before this call.
        mDatabind.tvStatus.text = getString(R.string.leave_request_type_colon_person, options[optionPosition], list.size)
        adapter.submitList(list)
        // An empty result shows the load service's empty view instead of a blank list.
        if (list.isEmpty()) {
            loadsir.showEmpty()
        } else {
            loadsir.showSuccess()
        }
    }

    @SuppressLint("SimpleDateFormat", "SetTextI18n")
    override fun initData() {
        super.initData()
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        arguments?.let {
            tenantId = it.getInt("tenantId")
            // When the arguments have no userId, the current user's id for this tenant is used,
            // and it is asserted non-null; newInstance always puts a userId.
            userId = if (it.containsKey("userId")) it.getLong("userId") else appViewModel.getMyUserInfo(tenantId)?.userId!!
            optionPosition = it.getInt("optionPosition")
            // The argument is epoch milliseconds, formatted here as yyyy-MM-dd.
            val startDate = sdf.format(it.getLong("startDate"))
            statisticsTimeType = it.getInt("statisticsTimeType")
            adapter.setStatisticsTimeType(statisticsTimeType)
            // For the DAY type no request is made here, so mList stays empty.
            if (statisticsTimeType != StatisticsTimeType.DAY.type){
                val endDate = sdf.format(it.getLong("endDate"))
                requestWorkSpaceViewModel.getNewPersonStatisticsHolidayMonth(startDate, endDate, userId, tenantId)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        WaterMarkManager.getInstance().setView(WaterMarkManager.ATTENDANCE, mDatabind.waterView)
        // Wraps the RecyclerView so filterList can switch between the empty view and the list.
        loadsir = mDatabind.recyclerView.loadServiceInit {

        }
        mDatabind.click = ProxyClick()
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(context)
        mDatabind.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, i ->
            val bundle = Bundle()
            // A userName of "me" is added only when the viewed user is the current user.
            appViewModel.getMyUserInfo(tenantId)?.let {
                if (userId == it.userId) {
                    bundle.putString("userName", getString(R.string.me))
                }
            }
            bundle.putLong("userId", userId)
            bundle.putInt("tab", StatisticsTimeType.DAY.type)
            // For reissue rows, startDate was set to the reissue date, so those rows open the day
            // they belong to.
            bundle.putString("date", adapter.getItem(i)!!.startDate.formatServerTimeToOther(outPattern = "yyyy-MM-dd"))
            bundle.putInt("tenantId", tenantId)
            startFragmentJump(
                R.id.PunchStatisticsPersonDetailFragment_to_MineStatisticsFragment,
                MineStatisticsFragment::class.java.canonicalName, bundle
            )
        }
    }


    inner class ProxyClick {
        @SuppressLint("SetTextI18n")
        fun clickFilter() {
            this@PersonStatisticsHolidayFragment.showCommonOptionPicker(
                options, getString(R.string.leave_request_type), optionPosition
            ) { position, option ->
                optionPosition = position
                filterList(option)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * The bundle keys here must match those initData reads; userId is always put, so initData
         * uses it instead of the current user.
         */
        fun newInstance(
            startDate: Long,
            endDate: Long,
            statisticsTimeType: Int,
            userId: Long,
            optionPosition: Int,
            tenantId: Int,
        ): PersonStatisticsHolidayFragment {

            val args = Bundle()
            val fragment = PersonStatisticsHolidayFragment()
            args.putInt("statisticsTimeType", statisticsTimeType)
            args.putLong("startDate", startDate)
            args.putLong("endDate", endDate)
            args.putLong("userId", userId)
            args.putInt("optionPosition", optionPosition)
            args.putInt("tenantId", tenantId)
            fragment.arguments = args
            return fragment
        }
    }
}
