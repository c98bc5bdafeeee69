/*
 * Shows one user's punch-in anomalies for a week or month range as a list, and opens either an
 * apply form or that day's statistics when a row is tapped. The start arguments are read in
 * initData, and later filter changes arrive through selectTypeFlow. Both paths format the range as
 * yyyy-MM-dd and request details only when the time type is not DAY. The response reaches a
 * forever-observer that splits each record into one entry per anomaly in mList. getFilterResults
 * then keeps the entries with an anomaly and sorts them newest first, they go to the adapter, and
 * the row count is sent back through sendAbnormalNum. The observer has no lifecycle owner, so
 * onDestroy must remove it.
 */
package com.android.steadywork.ui.fragment.workspace

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.formatServerTimeToOther
import com.android.steadywork.app.ext.getDateWithServerTimeStamp
import com.android.steadywork.app.ext.loadServiceInit
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.data.model.bean.workspace.MineStatisticsBeforeResp
import com.android.steadywork.data.model.bean.workspace.PersonalStatisticsEvenBean
import com.android.steadywork.data.model.enums.StatisticsTimeType
import com.android.steadywork.databinding.FragmentPersonalStatisticsNoFilterBinding
import com.android.steadywork.ui.adapter.workspace.PersonStatisticsPunchAdapter
import com.android.steadywork.viewmodel.request.RequestWorkSpaceViewModel
import com.android.steadywork.viewmodel.state.PersonalStatisticsViewModel
import com.android.steadywork.viewmodel.state.PunchMainViewModel
import com.android.steadywork.viewmodel.state.PunchStatisticsPersonDetailViewModel
import com.im.imsdk.gson.GsonUtil
import com.kingja.loadsir.core.LoadService
import java.text.Format
import java.text.SimpleDateFormat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

class PersonStatisticsNoFilter2Fragment : BaseFragment<PunchStatisticsPersonDetailViewModel, FragmentPersonalStatisticsNoFilterBinding>() {

    /**
     * 请求工作空间viewmodel
     */
    private val requestWorkSpaceViewModel: RequestWorkSpaceViewModel by viewModels()

    //打卡统计抽屉数据
    private val punchMainViewModel: PunchMainViewModel by activityViewModels()
    /**
     * Shared with the host activity: it supplies filter changes through selectTypeFlow and
     * receives the number of listed rows.
     */
    private val personalStatisticsViewModel: PersonalStatisticsViewModel by activityViewModels()

    /**
     * Assigned in initView; the result observer calls showSuccess on it, so a non-empty result
     * handled before initView has run would throw for an uninitialized lateinit.
     */
    private lateinit var loadsir: LoadService<Any>
    /**
     * Created on first use, so initView, createObserver and initData all work on the same adapter
     * instance.
     */
    private val adapter: PersonStatisticsPunchAdapter by lazy { PersonStatisticsPunchAdapter() }

    /**
     * 筛选条件的下标
     */
    private var optionPosition = 0

    /**
     * 筛选条件内容
     */
    private var options = listOf<String>()

    /**
     * 统计时间类型
     */
    private var statisticsTimeType = StatisticsTimeType.WEEK.type

    /**
     * 数据集合
     */
    private val mList = arrayListOf<MineStatisticsBeforeResp>()

    /**
     * 用户id
     */
    private var userId: Long = 0L

    companion object {

        /**
         * 创建携带筛选参数的实例
         */
        fun newInstance(bean: PersonalStatisticsEvenBean): PersonStatisticsNoFilter2Fragment {
            // The bean is stored under "dataBean", the same key initData reads it back from.
            val args = Bundle()
            val fragment = PersonStatisticsNoFilter2Fragment()
            args.putParcelable("dataBean", bean)
            fragment.arguments = args
            return fragment
        }
    }

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        super.createObserver()
        appViewModel.enterpriseAppList.observe(viewLifecycleOwner, Observer {
            adapter.notifyDataSetChanged()
        })
        //监听企业ID变化
        appViewModel.currentTenantId.observe(viewLifecycleOwner, { tenantId ->
            if (null != tenantId && tenantId > 0) {
                // Only a positive tenant id replaces the adapter's tenant; null or zero emissions
                // are ignored.
                adapter.myTenantId = tenantId
                adapter.notifyDataSetChanged()
            }
        })
        // Shared by every filter emission below; it turns the start and end dates into
        // year-month-day text for the request.
        val format = SimpleDateFormat("yyyy-MM-dd")

        //筛选
        personalStatisticsViewModel.apply {
            // Collected in the fragment's lifecycleScope, so filter changes apply until the
            // fragment is destroyed; each one replaces the option position and time type later
            // used by the result observer and the adapter.
            selectTypeFlow.onEach {
                optionPosition = it.optionPosition
                val startTime = format.format(it.startDate)
                statisticsTimeType = it.statisticsTimeType
                adapter.setStatisticsTimeType(statisticsTimeType)
                // A DAY selection only updates the adapter's time type and makes no request, so
                // the list keeps its previous rows.
                when (statisticsTimeType) {
                    StatisticsTimeType.DAY.type -> {
                    }
                    else -> {
                        val endTime = format.format(it.endDate)
                        requestWorkSpaceViewModel.getPersonClockInDetailsMonth(
                            startTime, endTime, userId, punchMainViewModel.tenantId.get()
                        )
                    }
                }
            }.launchIn(lifecycleScope)
        }
        /**
         * 查询指定某个用户的月的打卡统计（个人）
         */
        val observer = Observer<ResultState<List<MineStatisticsBeforeResp>>> { resultState ->
            parseState(resultState, { dataList ->
                if (dataList.isNotEmpty()) {
                    // Cleared only for a non-empty response; an empty response clears the adapter
                    // but leaves mList as it was.
                    mList.clear()
                    dataList.forEach {
                        // 打卡异常状态有迟到、早退、旷工、未打卡，一条数据可能存在一个或多个异常，每种异常拆分成单独一条
                        val latelyDuration = it.latelyDuration
                        val earlyDuration = it.earlyDuration
                        val absenteeismDuration = it.absenteeismDuration
                        val unClockInNum = it.unClockInNum//未打卡次数
                        val absenteeism = it.isAbsenteeism
                        // The original counts are read into locals before any entry is built, and
                        // every branch below parses its entry from this same text, so each entry
                        // starts from the record as received.
                        val tmpDataStr = GsonUtil.toJsonString(it)
                        // A record with no anomaly (the unpunched count is widened to Double for
                        // the sum) gets one entry with every count zero; getFilterResults skips
                        // such entries, so they never reach the adapter.
                        if (latelyDuration + earlyDuration + absenteeismDuration + unClockInNum == 0.0 && !absenteeism) {
                            val bean = GsonUtil.jsonToBean(tmpDataStr, MineStatisticsBeforeResp::class.java)
                            bean.earlyDuration = 0.0
                            bean.absenteeismDuration = 0.0
                            bean.unClockInNum = 0
                            bean.latelyDuration = 0.0
                            mList.add(bean)
                        }
                        // Each anomaly becomes its own entry with the other counts zeroed.
                        // Example: late 10, early 5, absenteeism 0, unpunched 2 and not absent
                        // gives three entries: late 10, early 5 and unpunched 2.
                        if (latelyDuration > 0.0) {
                            val bean = GsonUtil.jsonToBean(tmpDataStr, MineStatisticsBeforeResp::class.java)
                            bean.earlyDuration = 0.0
                            bean.absenteeismDuration = 0.0
                            bean.unClockInNum = 0
                            bean.latelyDuration = latelyDuration
                            mList.add(bean)
                        }
                        if (earlyDuration > 0.0) {
                            val bean = GsonUtil.jsonToBean(tmpDataStr, MineStatisticsBeforeResp::class.java)
                            bean.latelyDuration = 0.0
                            bean.absenteeismDuration = 0.0
                            bean.unClockInNum = 0
                            bean.earlyDuration = earlyDuration
                            mList.add(bean)
                        }
                        // Absenteeism takes precedence over unpunched. Example: an absent record
                        // with 2 unpunched yields one absenteeism entry and no unpunched entry.
                        // This entry may carry a duration of 0.0 when only isAbsenteeism is set;
                        // that flag still lets it pass getFilterResults.
                        if (absenteeismDuration > 0.0 || absenteeism) {
                            val bean = GsonUtil.jsonToBean(tmpDataStr, MineStatisticsBeforeResp::class.java)
                            bean.latelyDuration = 0.0
                            bean.earlyDuration = 0.0
                            bean.unClockInNum = 0
                            bean.absenteeismDuration = absenteeismDuration
                            mList.add(bean)
                        } else if (unClockInNum > 0) {
                            val bean = GsonUtil.jsonToBean(tmpDataStr, MineStatisticsBeforeResp::class.java)
                            bean.earlyDuration = 0.0
                            bean.absenteeismDuration = 0.0
                            bean.latelyDuration = 0.0
                            bean.unClockInNum = unClockInNum
                            mList.add(bean)//add item 必须放在 it.absenteeismDuration > 0.0 || it.isAbsenteeism 的下面
                        }
                    }
                    //根据筛选下标，获取对应的集合
                    val list = getFilterResults(options[optionPosition])

                    // options must already be filled by initView and optionPosition must lie
                    // within it, or the lookup above throws. Passing null clears the adapter, so
                    // the empty layout set in initView can show.
                    if (list.isEmpty()) {
                        adapter.setList(null)
                    } else {
                        loadsir.showSuccess()
                        adapter.setList(list)
                    }
                } else {
                    adapter.setList(null)
                }
                // Sent after setList, so the count is the number of rows now shown, 0 for an empty
                // response; an error result sends nothing and only shows a toast.
                personalStatisticsViewModel.sendAbnormalNum(adapter.data.size)
            }, {
                showToast(it)
            })
        }
        // The reference is kept so onDestroy can remove this observer; observeForever is bound to
        // no lifecycle, so without removal it would keep receiving results and touching this
        // fragment's adapter after destruction.
        getPersonClockInDetailsMonthObserver = observer
        requestWorkSpaceViewModel.getPersonClockInDetailsMonthResult.observeForever(observer)
    }

    @SuppressLint("SimpleDateFormat")
    override fun initData() {
        super.initData()
        val format: Format = SimpleDateFormat("yyyy-MM-dd")
        arguments?.let {
            // API 33 and above use the typed getParcelable; older versions use the untyped call,
            // which is deprecated from API 33.
            val dataBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("dataBean", PersonalStatisticsEvenBean::class.java)
            } else {
                it.getParcelable("dataBean")
            }
            dataBean?.let { bean ->
                userId = bean.userId
                adapter.setUserId(userId)
                mViewModel.myTenantId.set(bean.myTenantId)
                //优先使用打卡主页的企业ID，无效时使用传入的企业ID
                val tmp = punchMainViewModel.tenantId.get()
                // tmp!! throws if the shared tenant id is null. A positive shared id wins;
                // otherwise the bean's id is used, e.g. shared 0 and bean 12 gives 12.
                adapter.myTenantId = (if (tmp!! > 0) tmp else null) ?: bean.myTenantId
                optionPosition = bean.optionPosition
                val startTime = format.format(bean.startDate)
                statisticsTimeType = bean.statisticsTimeType
                adapter.setStatisticsTimeType(statisticsTimeType)
                // Same rule as the filter flow: a DAY type makes no request.
                when (statisticsTimeType) {
                    StatisticsTimeType.DAY.type -> {
                    }
                    else -> {
                        val endTime = format.format(bean.endDate)
                        requestWorkSpaceViewModel.getPersonClockInDetailsMonth(
                            startTime, endTime, userId, punchMainViewModel.tenantId.get()
                        )
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The load service wraps the recycler view and is switched to success only by the result
        // observer, on a non-empty filtered list.
        loadsir = mDatabind.recyclerView.loadServiceInit {
        }
        //初始化recyclerView
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(context)
        mDatabind.recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.layout_empty_no_filter)
        // A tap on ivNext or tvHandle opens the apply form with the tapped entry, the time type,
        // its renew flag and the tenant id held in mViewModel.
        adapter.addChildClickViewIds(R.id.ivNext, R.id.tvHandle)
        adapter.setOnItemChildClickListener { _, _, position ->
            val dataBean = adapter.data[position] as MineStatisticsBeforeResp
            val bundle = Bundle()
            bundle.putInt("statisticsTimeType", statisticsTimeType)
            bundle.putParcelable("data", dataBean)
            bundle.putBoolean("isRenewApply", dataBean.isRenewApply)
            bundle.putInt("tenantId", mViewModel.myTenantId.get())
            startFragmentJump(
                R.id.MineStatisticsFragment_to_SubmitApplyFragment,
                SubmitApplyFragment::class.java.canonicalName, bundle
            )
        }
        // A row tap opens the same user's DAY statistics for that row's date, with the tenant id
        // from mViewModel.
        adapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            // The !! throws if the shared tenant id is null when a row is tapped. The name is set
            // to the "me" string only when userId matches the current user for that tenant.
            val userInfo = appViewModel.getMyUserInfo(punchMainViewModel.tenantId.get()!!.toInt())
            if (userInfo != null && userId == userInfo.userId) {
                bundle.putString("userName", getString(R.string.me))
            }
            bundle.putLong("userId", userId)
            bundle.putInt("tab", StatisticsTimeType.DAY.type)
            val data = adapter.data[position] as MineStatisticsBeforeResp
            bundle.putString(
                "date", data.date.formatServerTimeToOther(outPattern = "yyyy-MM-dd")
            )
            bundle.putInt("tenantId", mViewModel.myTenantId.get())
            startFragmentJump(
                R.id.MineStatisticsFragment_to_MineStatisticsFragment,
                MineStatisticsFragment::class.java.canonicalName, bundle
            )
        }
        // optionPosition, from the arguments or the filter flow, indexes this list, so it must
        // stay within 0 to 6.
        options = listOf(
            getString(R.string.all), getString(R.string.punch_state_normal), getString(R.string.all_abnormal),
            getString(R.string.punch_status_lately), getString(R.string.punch_status_early),
            getString(R.string.punch_status_not_punched_in), getString(R.string.punch_status_absenteeism),
        )
    }

    /**
     * Removes the forever-observer registered in createObserver; the null check covers a fragment
     * destroyed before createObserver ran.
     */
    override fun onDestroy() {
        super.onDestroy()
        getPersonClockInDetailsMonthObserver?.let {
            requestWorkSpaceViewModel.getPersonClockInDetailsMonthResult.removeObserver(it)
        }
    }

    /**
     * Null until createObserver registers the result observer.
     */
    private var getPersonClockInDetailsMonthObserver: Observer<ResultState<List<MineStatisticsBeforeResp>>>? = null

    /**
     * 根据打卡状态筛选选择的数据
     */
    private fun getFilterResults(option: String): List<MineStatisticsBeforeResp> {
        // Builds a new list on each call; mList itself is left unchanged and unsorted.
        val list = arrayListOf<MineStatisticsBeforeResp>()
        mList.forEach {
            // An entry is kept when any count is positive or isAbsenteeism is set; the all-zero
            // entry made for a normal record is dropped here.
            if (it.latelyDuration <= 0.0 && it.earlyDuration <= 0.0 && it.unClockInNum <= 0 && it.absenteeismDuration <= 0.0 && !it.isAbsenteeism) {
                return@forEach
            }
            list.add(it)
        }

        // Lists of zero or one entry are returned as they are.
        if (list.size > 1) {
            //按日期倒序
            list.sortByDescending {
                // Newest date first; a date that can't be parsed counts as 0 and sorts last. The
                // sort is stable, so entries split from one record keep their order: late, early,
                // then absenteeism or unpunched.
                it.date.getDateWithServerTimeStamp() ?: 0L
            }
        }
        return list
    }
}
