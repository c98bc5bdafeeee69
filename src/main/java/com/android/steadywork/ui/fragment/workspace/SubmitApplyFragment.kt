/*
 * Lets the user start a leave request or a clock-in correction for one attendance day passed in
 * through the arguments, then opens an H5 page in WebH5Activity to finish the form. For leave,
 * askForLeave calls getAskLeave with type 4, and the returned ids open the page at once. For a
 * correction, cardReplacement calls reissueLimit. If all four limit checks pass, getAskLeave runs
 * with type 1, then one or two getAskLeaveData requests chosen from the day's late, early and
 * absence fields fill askLeaveH5Req before the page opens. askLeaveType, selectedIds and
 * askLeaveH5Req carry state between these callbacks, and two observers registered with
 * observeForever are removed in onDestroy.
 */
package com.android.steadywork.ui.fragment.workspace

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.formatServerTimeToOther
import com.android.steadywork.app.ext.getDateWithServerTimeStamp
import com.android.steadywork.app.ext.getLongToString
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.workspace.AskLeaveDataBean
import com.android.steadywork.data.model.bean.workspace.AskLeaveH5Req
import com.android.steadywork.data.model.bean.workspace.MineStatisticsBeforeResp
import com.android.steadywork.data.model.enums.PunchStatus
import com.android.steadywork.data.model.enums.StatisticsTimeType
import com.android.steadywork.databinding.FragmentSubmitApplyBinding
import com.android.steadywork.ui.activity.h5.WebH5Activity
import com.android.steadywork.viewmodel.request.RequestWorkSpaceViewModel
import com.android.steadywork.viewmodel.state.ClockInRuleViewModel
import com.im.imsdk.gson.GsonUtil
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters
import me.hgj.jetpackmvvm.state.ResultState

/**
 * @description: 提交申请
 */
class SubmitApplyFragment : BaseFragment<ClockInRuleViewModel, FragmentSubmitApplyBinding>() {
    private val requestWorkSpaceViewModel: RequestWorkSpaceViewModel by viewModels()
    /**
     * Kept as a field so onDestroy can remove the same instance that was passed to observeForever.
     */
    private var getAskLeaveObserver: Observer<ResultState<String>>? = null
    private var getAskLeaveDataObserver: Observer<ResultState<List<AskLeaveDataBean>>>? = null
    /**
     * Decides which branch getAskLeaveObserver takes: 4 opens the page directly, and any other
     * value runs the correction flow. It is assigned just before each getAskLeave call.
     */
    private var askLeaveType = 0//1补卡 4请假
    private var statisticsTimeType = StatisticsTimeType.WEEK.type
    private var mineStatisticsBeforeResp: MineStatisticsBeforeResp? = null
    /**
     * Ids from the last getAskLeave success, reused later in the URL built once the
     * getAskLeaveData replies arrive.
     */
    private var selectedIds: String = ""
    private var tenantId: Int = 0
    /**
     * Assigned only in the correction branch, before any getAskLeaveData request is sent; the data
     * observer reads it, so that request must follow this assignment.
     */
    private lateinit var askLeaveH5Req: AskLeaveH5Req//请假时需要保存的请求参数
    private var isRenewApply:Boolean=false

    override fun createObserver() {
        super.createObserver()

        // Re-applies the watermark to waterView whenever seleWaterMark emits.
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance().setView(
                9,
                mDatabind.waterView
            )
        }

        //请假、补卡
        getAskLeaveObserver = Observer { resultState ->
            parseState(resultState, {
                // Stored in both branches because the correction flow builds its URL only after
                // the getAskLeaveData replies come back.
                selectedIds = it
                if (askLeaveType == 4) {//请假
                    dismissLoading()
                    context?.let { context ->
                        WebH5Activity.openActivity(
                            context,
                            tenantId,
                            "addbill2?selectedIds=$it",
                            actionId = R.id.SubmitApplyFragment_to_WebH5Activity,
                            navController = if (App.instance.isPadDevice()) {
                                nav()
                            } else {
                                null
                            }
                        )
                    }
                } else {//补卡（选择时间段）
                    dismissLoading()
                    mineStatisticsBeforeResp?.let { mineStatisticsBeforeResp ->
                        //将日期转换成服务器时区日期
                        val date = mineStatisticsBeforeResp.date.formatServerTimeToOther(
                            outPattern = "yyyy-MM-dd"
                        )!!
                        // Both times start as null, and the data observer fills them in from each
                        // reply.
                        askLeaveH5Req = AskLeaveH5Req(date, null, null)
                        // The first matching field picks the request: late asks for the start half
                        // (1), early for the end half (2), absent for both. For example,
                        // latelyDuration 5 with earlyDuration 10 sends only the type 1 request.
                        if (mineStatisticsBeforeResp.latelyDuration > 0) {//迟到
                            requestWorkSpaceViewModel.getAskLeaveData(date, 1, tenantId)
                        } else if (mineStatisticsBeforeResp.earlyDuration > 0) {//早退
                            requestWorkSpaceViewModel.getAskLeaveData(date, 2, tenantId)
                        } else if (mineStatisticsBeforeResp.absenteeismDuration > 0 || mineStatisticsBeforeResp.isAbsenteeism) {//旷工
                            //查询上班日历详情（打开请假日历页面传递上班时间参数）
                            requestWorkSpaceViewModel.getAskLeaveData(date, 1, tenantId)
                            //查询下班日历详情（打开请假日历页面传递下班时间参数）
                            requestWorkSpaceViewModel.getAskLeaveData(date, 2, tenantId)
                        } else {//未打卡
                            // The checks at 97 and 100 are complements, so exactly one half is
                            // requested. If unClockInNum is 0, no request is sent and, with
                            // loading already dismissed, no page opens.
                            if (mineStatisticsBeforeResp.unClockInNum > 0) {//未打卡
                                if (mineStatisticsBeforeResp.startWorkStatus == PunchStatus.LACK.type) {//上班缺卡
                                    requestWorkSpaceViewModel.getAskLeaveData(date, 1, tenantId)
                                }
                                if (mineStatisticsBeforeResp.startWorkStatus != PunchStatus.LACK.type) {//下班缺卡
                                    requestWorkSpaceViewModel.getAskLeaveData(date, 2, tenantId)
                                }
                            }
                        }
                    }
                }
            }, {
                dismissLoading()
                showToast(it)
            })
        }
        // observeForever is not tied to the fragment lifecycle, so this observer stays active
        // until onDestroy removes it.
        requestWorkSpaceViewModel.getAskLeaveResult.observeForever(getAskLeaveObserver!!)

        //请假时间段
        getAskLeaveDataObserver = Observer { resultState ->
            parseStateAndRequestAttachedParameters(resultState, { selectTime,attachedParameters ->
                if (attachedParameters == 1) {//请上班的假
                    askLeaveH5Req.startWork = selectTime
                } else {//请下班的假
                    askLeaveH5Req.endWork = selectTime
                }
                mineStatisticsBeforeResp?.run {
                    // Mirrors the branch order at 86–90, so only a day that is neither late nor
                    // early but absent waits for both replies.
                    if (latelyDuration <= 0 && earlyDuration <= 0 && (absenteeismDuration > 0 || isAbsenteeism)) {
                        if (askLeaveH5Req.startWork.isNullOrEmpty() || askLeaveH5Req.endWork.isNullOrEmpty()) {
                            // For absenteeism, two getAskLeaveData requests
                            // were sent, one for each half. Wait until both startWork and endWork
                            // are filled, so the page opens only once, with both times.
                            return@parseStateAndRequestAttachedParameters
                        }
                    }
                    dismissLoading()
                    context?.let { context ->
                        WebH5Activity.openActivity(
                            context, tenantId,
                            "addbill2?selectedIds=$selectedIds" +
                                    "&selectDisabled=${absenteeismDuration == 0.toDouble()}" +
                                    "&data=${GsonUtil.toJsonString(askLeaveH5Req)}",
                            actionId = R.id.SubmitApplyFragment_to_WebH5Activity,
                            navController = if (App.instance.isPadDevice()) {
                                nav()
                            } else {
                                null
                            }
                        )
                    }
                }
            }, { exception, _ ->
                dismissLoading()
                showToast(exception)
            })
        }
        requestWorkSpaceViewModel.getAskLeaveDataResult.observeForever(getAskLeaveDataObserver!!)


        // Bound to the fragment lifecycle, unlike the two observers above. The checks run in
        // order, and the first one that fails dismisses loading, shows its message and stops the
        // flow.
        requestWorkSpaceViewModel.reissueLimitResult.observe(this, Observer { resultState ->

            parseState(resultState, {
                if (!it.isRenewApply) {
                    dismissLoading()
                    val message = getString(R.string.no_clock_in_correction_permission)
                    showToast(message)
                } else if (!it.isAllowRenewDays) {
                    dismissLoading()
                    val message =
                        getString(R.string.only_x_day_clock_in_correction, it.allowRenewDays.toString())
                    showToast(message)
                } else if (!it.isMonthlyRenewCount) {
                    dismissLoading()
                    val message = getString(
                        R.string.clock_in_already_corrected_info,
                        it.monthlyRenewUsedCount.toString(),
                        (it.monthlyRenewCount - it.monthlyRenewUsedCount).toString()
                    )
                    showToast(message)
                } else if (!it.isMonthlyRenewUntilDay) {
                    dismissLoading()
                    val message = getString(R.string.exceeded_monthly_clock_in_correction_deadline)
                    showToast(message)
                } else {
                    // Reached only when all four checks pass. The loading started in
                    // cardReplacement stays visible until a later callback dismisses it.
                    askLeaveType = 1
                    requestWorkSpaceViewModel.getAskLeave(askLeaveType, tenantId)
                }
            }, {
                dismissLoading()
                showToast(it)
            })
        })
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()


        // The back action closes the page, and the second action does nothing.
        mDatabind.titleLayout.titleLayout.init(
            "",
            "navi_back_white.png",
            "",
            {
                closePager()
            }, {
            })

        WaterMarkManager.getInstance().setView(WaterMarkManager.ATTENDANCE, mDatabind.waterView)

        arguments?.let {
            statisticsTimeType =
                it.getInt("statisticsTimeType")
            tenantId = it.getInt("tenantId", 0)
            isRenewApply =
                it.getBoolean("isRenewApply", false)
            // Pushes the flag into the view model so the layout bound at 192 can react to it.
            mViewModel.isRenewApply().set(isRenewApply)
            mineStatisticsBeforeResp =
                it.getParcelable("data")
            if (statisticsTimeType == StatisticsTimeType.WEEK.type) {
                mDatabind.titleLayout.title.text = getString(R.string.my_punch_week_detail)
            } else if (statisticsTimeType == StatisticsTimeType.MONTH.type) {
                mDatabind.titleLayout.title.text = getString(R.string.my_punch_month_detail)
            }
            mineStatisticsBeforeResp?.run {
                // The header shows the day formatted with the mm_dd pattern. If the date cannot be
                // parsed, null is passed into the string.
                mDatabind.tvTime.text = getString(
                    R.string.submit_request_x, date.getDateWithServerTimeStamp()?.let { getLongToString(it, 
                        getString(R.string.mm_dd)
                    ) }
                )
            }
        }
    }

    inner class ProxyClick {
        /**
         * 补卡申请
         */
        fun cardReplacement() {
            mineStatisticsBeforeResp?.run {
                // The date is reformatted to yyyy-MM-dd. If parsing fails, nothing happens and no
                // loading is shown.
                date.getDateWithServerTimeStamp()?.let { getLongToString(it, "yyyy-MM-dd") }
                    ?.let {
                        showLoading()
                        requestWorkSpaceViewModel.reissueLimit(it, tenantId)
                    }
            }
        }

        /**
         * 请假申请
         */
        fun askForLeave() {
            // Set before the request so that getAskLeaveObserver takes the leave branch.
            askLeaveType = 4
            showLoading()
            requestWorkSpaceViewModel.getAskLeave(askLeaveType, tenantId)
        }

    }

    override fun onDestroy() {
        super.onDestroy()

        // Needed because observeForever registrations outlive the fragment. Without removal, these
        // observers would keep reacting and keep holding this fragment after it is destroyed.
        getAskLeaveObserver?.let {
            requestWorkSpaceViewModel.getAskLeaveResult.removeObserver(
                it
            )
        }
        getAskLeaveDataObserver?.let {
            requestWorkSpaceViewModel.getAskLeaveDataResult.removeObserver(
                it
            )
        }
    }
}
