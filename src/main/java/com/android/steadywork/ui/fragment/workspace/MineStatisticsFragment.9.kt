package com.android.steadywork.ui.fragment.workspace

import android.os.Bundle
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.data.model.bean.workspace.MineStatisticsBeforeResp
import com.android.steadywork.data.model.bean.workspace.StatisticsHolidayBean
import com.android.steadywork.data.model.enums.PunchApplyApprovalStatus
import com.android.steadywork.data.model.enums.PunchInStateEnum
import com.android.steadywork.databinding.FragmentMineStatisticsBinding
import java.time.LocalDate
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 考勤统计
 */
class MineStatisticsFragment :
    BaseFragment<BaseViewModel, FragmentMineStatisticsBinding>() {

    /**
     * Selects the navigation action: true uses the PunchMainFragment action, false uses the
     * MineStatisticsFragment action, so it must match the host the click comes from.
     */
    private var HomeJump: Boolean = false

    //我的当天统计汇总Resp
    var mineStatisticsBeforeResp: MineStatisticsBeforeResp? = null

    /**
     * Until this is set, toClockInDetails does nothing, because it is needed to look up the
     * reissue (补卡) requests.
     */
    private var statisticsHolidayBean: StatisticsHolidayBean? = null

    /**
     * When false, clicks on the clock-in items are ignored.
     */
    private var isMine: Boolean = true
    /**
     * Must be assigned before toClockInDetails runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectedDate: LocalDate


    //命令点击事件
    inner class ProxyClick {

        /**
         * 跳转到考勤详情页面
         * clockInType：打卡类型 1：上班时间， 2：下班时间
         */
        fun toClockInDetails(clockInType: Int) {
            //如果不是我的，不允许跳转
            if(!isMine) return
            // Today's record comes from todayBean and any other date comes from
            // mineStatisticsBeforeResp. If the chosen source is null, no jump happens.
            statisticsHolidayBean?.let { holidayBean ->
                if (selectedDate.isEqual(LocalDate.now())) {
                    todayBean?.let {
                        val bundle = Bundle()
                        bundle.putInt("clockInType", clockInType)
                        if (clockInType == 1) {
                            //上班时间
                            if (it.startWorkStatus == PunchInStateEnum.Missing.type) {
                                // A missing punch passes an empty time instead of whatever time
                                // field the record holds.
                                bundle.putString("clockInTime", "")
                            } else {
                                bundle.putString("clockInTime", it.startWorkTime)
                            }
                            // Start and off records use different keys, such as startWorkStatus
                            // and offWorkStatus, so the details page must read the set that
                            // matches clockInType.
                            bundle.putInt("startWorkStatus", it.startWorkStatus)
                            bundle.putInt("startWorkRecordType", it.startWorkRecordType)
                            bundle.putString("device", it.startWorkSN)
                            var hasClockInRecord = false
                            // Only reissues of type 1 (上班) that are initiated or approved count. A
                            // rejected or withdrawn request leaves hasClockInRecord false.
                            holidayBean.clockInReissues.forEach { bean ->
                                if (bean.type == 1 && arrayOf(
                                        PunchApplyApprovalStatus.Initiate.type,
                                        PunchApplyApprovalStatus.Approve.type
                                    ).contains(bean.approvalStatus)
                                ) {
                                    // If several reissues match, each put overwrites the last, so
                                    // the final match's flowInstanceId is sent.
                                    bundle.putString("flowInstanceId", bean.flowInstanceId)
                                    hasClockInRecord = true
                                }
                            }
                            bundle.putBoolean("hasClockInRecord", hasClockInRecord)
                        } else {
                            //下班时间
                            if (it.offWorkStatus == PunchInStateEnum.Missing.type) {
                                bundle.putString("clockInTime", "")
                            } else {
                                bundle.putString("clockInTime", it.offWorkTime)
                            }
                            bundle.putInt("offWorkStatus", it.offWorkStatus)
                            bundle.putInt("offWorkRecordType", it.offWorkRecordType)
                            bundle.putString("device", it.offWorkSN)
                            var hasClockInRecord = false
                            // Same rule for type 2 (下班).
                            holidayBean.clockInReissues.forEach { bean ->
                                if (bean.type == 2 && arrayOf(
                                        PunchApplyApprovalStatus.Initiate.type,
                                        PunchApplyApprovalStatus.Approve.type
                                    ).contains(bean.approvalStatus)
                                ) {
                                    bundle.putString("flowInstanceId", bean.flowInstanceId)
                                    hasClockInRecord = true
                                }
                            }
                            bundle.putBoolean("hasClockInRecord", hasClockInRecord)
                        }
                        bundle.putBoolean("isRenewApply", it.isRenewApply)
                        // Throws NullPointerException if the tenant id has not been loaded yet.
                        bundle.putInt("tenantId", punchMainViewModel.tenantId.get()!!)
                        bundle.putString("selectDate", selectedDate.toString())
                        // "data" is not zero-padded, unlike selectDate. For month 3, day 5 it ends
                        // in "-3-5", while selectDate ends in "-03-05".
                        bundle.putString(
                            "data",
                            selectedDate.year.toString() + "-" + "${selectedDate.monthValue}" + "-" + "${selectedDate.dayOfMonth}",
                        )
                        if(HomeJump){
                            startFragmentJump(
                                R.id.PunchMainFragment_to_ClockInDetailsFragment, canonicalName = ClockInDetailsFragment::class.java.canonicalName, bundle = bundle
                            )
                        }else{
                            startFragmentJump(
                                R.id.MineStatisticsFragment_to_ClockInDetailsFragment, canonicalName = ClockInDetailsFragment::class.java.canonicalName, bundle = bundle
                            )
                        }
                    }
                } else {
                    // Past dates read startWorkClockTime and offWorkClockTime, not startWorkTime
                    // and offWorkTime.
                    mineStatisticsBeforeResp?.let {
                        val bundle = Bundle()
                        bundle.putInt("clockInType", clockInType)
                        if (clockInType == 1) {
                            //上班时间
                            if (it.startWorkStatus == PunchInStateEnum.Missing.type) {
                                bundle.putString("clockInTime", "")
                            } else {
                                bundle.putString("clockInTime", it.startWorkClockTime)
                            }
                            bundle.putInt("startWorkStatus", it.startWorkStatus)
                            bundle.putInt("startWorkRecordType", it.startWorkRecordType)
                            bundle.putString("device", it.startWorkSN)
                            var hasClockInRecord = false
                            // Same 上班 reissue rule as for today: type 1, initiated or approved,
                            // and the last match's flowInstanceId wins.
                            holidayBean.clockInReissues.forEach { bean ->
                                if (bean.type == 1 && arrayOf(
                                        PunchApplyApprovalStatus.Initiate.type,
                                        PunchApplyApprovalStatus.Approve.type
                                    ).contains(bean.approvalStatus)
                                ) {
                                    bundle.putString("flowInstanceId", bean.flowInstanceId)
                                    hasClockInRecord = true
                                }
                            }
                            bundle.putBoolean("hasClockInRecord", hasClockInRecord)
                        } else {
                            //下班时间
                            if (it.offWorkStatus == PunchInStateEnum.Missing.type) {
                                bundle.putString("clockInTime", "")
                            } else {
                                bundle.putString("clockInTime", it.offWorkClockTime)
                            }
                            bundle.putInt("offWorkStatus", it.offWorkStatus)
                            bundle.putInt("offWorkRecordType", it.offWorkRecordType)
                            bundle.putString("device", it.offWorkSN)
                            var hasClockInRecord = false
                            holidayBean.clockInReissues.forEach { bean ->
                                if (bean.type == 2 && arrayOf(
                                        PunchApplyApprovalStatus.Initiate.type,
                                        PunchApplyApprovalStatus.Approve.type
                                    ).contains(bean.approvalStatus)
                                ) {
                                    bundle.putString("flowInstanceId", bean.flowInstanceId)
                                    hasClockInRecord = true
                                }
                            }
                            bundle.putBoolean("hasClockInRecord", hasClockInRecord)
                        }
                        bundle.putBoolean("isRenewApply", it.isRenewApply)
                        // Throws NullPointerException if the tenant id has not been loaded yet.
                        bundle.putInt("tenantId", punchMainViewModel.tenantId.get()!!)
                        bundle.putString("selectDate", selectedDate.toString())
                        bundle.putString(
                            "data",
                            selectedDate.year.toString() + "-" + "${selectedDate.monthValue}" + "-" + "${selectedDate.dayOfMonth}",
                        )
                        // Must use the action that starts from the current destination, or
                        // navigation to ClockInDetailsFragment fails.
                        if(HomeJump){
                            startFragmentJump(
                                R.id.PunchMainFragment_to_ClockInDetailsFragment, canonicalName = ClockInDetailsFragment::class.java.canonicalName, bundle = bundle
                            )
                        }else{
                            startFragmentJump(
                                R.id.MineStatisticsFragment_to_ClockInDetailsFragment, canonicalName = ClockInDetailsFragment::class.java.canonicalName, bundle = bundle
                            )
                        }
                    }
                }
            }
        }
    }

}
