package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.req.AskLeaveDataReq
import com.android.steadywork.data.model.bean.resp.GetLeaveFlowBean
import com.android.steadywork.data.model.bean.resp.ReissueLimitResp
import com.android.steadywork.data.model.bean.workspace.AskLeaveDataBean
import com.android.steadywork.data.model.bean.workspace.ClockInDetailsBean
import com.android.steadywork.data.model.bean.workspace.ClockInRuleBean
import com.android.steadywork.data.model.bean.workspace.MineStatisticsBeforeResp
import com.android.steadywork.data.model.bean.workspace.NewPersonStatisticsHolidayBean
import com.android.steadywork.data.model.bean.workspace.PunchRuleBean
import com.android.steadywork.data.model.bean.workspace.StatisticsHolidayBean

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/**
 * 工作台 相关接口
 */
class RequestWorkSpaceViewModel : BaseViewModel() {

    //团队员工排班打卡
    var getTeamRuleDayResult = UnPeekLiveData<ResultState<MutableList<PunchRuleBean>>>()
    /**
     * Filled only by getTeamRuleRange; it carries the same PunchRuleBean list type as the day
     * result. The fields are var, so replacing an instance would leave observers attached to the
     * old one without further results.
     */
    var getTeamRuleRangeResult = UnPeekLiveData<ResultState<MutableList<PunchRuleBean>>>()

    //团队员工日打卡详情
    var getTeamClockInDetailsDayResult = UnPeekLiveData<ResultState<MutableList<ClockInDetailsBean>>>()
    //团队员工周打卡详情
    var getTeamClockInDetailsWeekResult = UnPeekLiveData<ResultState<MutableList<ClockInDetailsBean>>>()
    //团队员工月打卡详情
    var getTeamClockInDetailsMonthResult = UnPeekLiveData<ResultState<MutableList<ClockInDetailsBean>>>()

    //团队员工请假数据
    var getTeamStatisticsHolidayDayResult = UnPeekLiveData<ResultState<MutableList<StatisticsHolidayBean>>>()
    /**
     * Filled by getTeamStatisticsHolidayByDateRange, even though that method calls the endpoint
     * whose name ends in Month.
     */
    var getTeamStatisticsHolidayRangeResult = UnPeekLiveData<ResultState<MutableList<StatisticsHolidayBean>>>()

    /**
     * Holds a single NewPersonStatisticsHolidayBean object rather than a list, and is filled only
     * by getNewPersonStatisticsHolidayMonth.
     */
    var getNewPersonaStatisticsHolidayMonthResult =
        UnPeekLiveData<ResultState<NewPersonStatisticsHolidayBean>>()
    //个人请假数据
    var getPersonaStatisticsHolidayResult = UnPeekLiveData<ResultState<StatisticsHolidayBean>>()
    //个人考勤打卡月详情
    var getPersonClockInDetailsMonthResult = UnPeekLiveData<ResultState<MutableList<MineStatisticsBeforeResp>>>()

    //个人打卡信息
    var getClockInRuleResult = UnPeekLiveData<ResultState<ClockInRuleBean>>()

    /**
     * 查询请假类型
     */
    var getAskLeaveResult = UnPeekLiveData<ResultState<String>>()

    //流程数据
    var getLeaveFlowResult = UnPeekLiveData<ResultState<MutableList<GetLeaveFlowBean>>>()
    /**
     * 请假
     */
    var getAskLeaveDataResult =
        UnPeekLiveData<ResultState<MutableList<AskLeaveDataBean>>>()

    /**
     * 查询申请补卡次数
     */
    var reissueLimitResult = UnPeekLiveData<ResultState<ReissueLimitResp>>()


    /**
     * Fetches the team's punch schedule for one day and publishes it on getTeamRuleDayResult;
     * anything that observes that field receives the outcome.
     */
    fun getTeamRuleDay(date: String, tenantId : Int) {
        // The third argument is false, so this call never asks for a loading indicator, and the
        // empty string is passed as the loading text.
        request({ apiService.getTeamRuleDay(date, tenantId) }, getTeamRuleDayResult, false, "")
    }

    /**
     * Same as the day version, but it takes a start and end date so one request covers a span.
     */
    fun getTeamRuleRange(startDate : String,endDate: String, tenantId : Int) {
        request({ apiService.getTeamRuleRange(startDate,endDate, tenantId) }, getTeamRuleRangeResult, false, "")
    }

    /**
     * @param date 2020-08-20
     */
    fun getTeamClockInDetailsDay(date: String, tenantId : Int, keyword : String = "", showLoading : Boolean = true) {
        // The keyword defaults to "", so a plain call passes false as the fifth request argument.
        // For example, keyword "Li" passes true, while "" passes false.
        request(
            { apiService.getTeamClockInDetailsDay(date, tenantId, keyword) },
            getTeamClockInDetailsDayResult, showLoading,"", keyword.isNotEmpty())
    }

    /**
     * @param startDate 2020-08-20
     * @param endDate 2020-08-20
     * @param tenantId 租户id
     */
    fun getTeamClockInDetailsWeek(startDate: String, endDate: String, tenantId : Int, keyword : String, showLoading : Boolean = true) {
        // Both dates use the yyyy-MM-dd form shown above; the fifth argument is true only when a
        // keyword is supplied.
        request({ apiService.getTeamClockInDetailsWeek(startDate, endDate,tenantId, keyword) },
            getTeamClockInDetailsWeekResult, showLoading, "", keyword.isNotEmpty())
    }

    /**
     * @param startDate 2020-08-20
     * @param endDate 2020-08-20
     * @param tenantId  租户id
     * @param keyword 关键字
     */
    fun getTeamClockInDetailsMonth(startDate: String, endDate: String, tenantId: Int, keyword : String, showLoading : Boolean = true) {
        // Identical in shape to the week query, differing only in endpoint and target field, so
        // the caller decides the month bounds.
        request({ apiService.getTeamClockInDetailsMonth(startDate, endDate,tenantId,keyword) },
            getTeamClockInDetailsMonthResult, showLoading,"", keyword.isNotEmpty())
    }

    /**
     * @param date 2020-08-20
     */
    fun getTeamStatisticsHoliday(date: String, tenantId: Int, keyword : String, showLoading : Boolean = true) {
        // Uses one date and writes to getTeamStatisticsHolidayDayResult, unlike the range variant
        // below.
        request({ apiService.getTeamStatisticsHoliday(date,tenantId,keyword) },
            getTeamStatisticsHolidayDayResult, showLoading, "", keyword.isNotEmpty())
    }

    /**
     * @param startDate 2020-08-20
     * @param endDate 2020-08-20
     */
    fun getTeamStatisticsHolidayByDateRange(startDate: String, endDate: String, tenantId: Int, keyword : String, showLoading : Boolean = true) {
        // This range method reuses the endpoint named ...Month, so any start/end span goes through
        // it.
        request({ apiService.getTeamStatisticsHolidayMonth(startDate, endDate, tenantId,keyword) },
            getTeamStatisticsHolidayRangeResult, showLoading,"", keyword.isNotEmpty())
    }


    /**
     * @param startDate 2020-08-20
     * @param endDate 2020-08-20
     */
    fun getPersonClockInDetailsMonth(
        startDate: String,
        endDate: String,
        userId: Long,
        tenantId: Int
    ) {
        // The endpoint takes userId first, then the dates, then the tenant. This order differs
        // from the method's own parameters, so the order must be kept when editing. The loading
        // flag is fixed to true.
        request(
            { apiService.getMineStatisticsBeforeRecord(userId, startDate, endDate,tenantId) },
            getPersonClockInDetailsMonthResult, true, ""
        )
    }

    /**
     * @param startDate 2020-08-20
     * @param endDate 2020-08-20
     */
    fun getNewPersonStatisticsHolidayMonth(
        startDate: String,
        endDate: String,
        userId: Long,
        tenantId: Int
    ) {
        // Here userId comes after the two dates, unlike getMineStatisticsBeforeRecord above.
        request(
            { apiService.getNewPersonStatisticsHolidayMonth(startDate, endDate, userId,tenantId) },
            getNewPersonaStatisticsHolidayMonthResult, true, ""
        )
    }



    /**
     * @param startDate 2020-08-20
     * @param endDate 2020-08-20
     */
    fun getPersonStatisticsHoliday(
        startDate: String,
        endDate: String,
        userId: Long,
        tenantId: Int
    ) {
        // The loading flag is false, so this personal query runs without an indicator, unlike the
        // two above.
        request(
            {
                // The arguments are passed in the method's own order: the dates, then the user,
                // then the tenant.
                apiService.getPersonStatisticsHoliday(
                    startDate,
                    endDate,
                    userId,
                    tenantId
                )
            }, getPersonaStatisticsHolidayResult, false, ""
        )
    }


    /**
     *  获取打卡信息
     */
    fun getClockInRule(clockInRuleId: Int,tenantId: Int) {
        // This is the only single-record lookup here that shows loading (true).
        request({ apiService.getClockInRule(clockInRuleId,tenantId) }, getClockInRuleResult, true, "")
    }

    /**
     *  查询请假类型
     *
     */
    fun getAskLeave(type : Int,tenantId: Int) {
        // The result type is a plain String, not a parsed bean, so callers interpret the payload
        // themselves.
        request({ apiService.getAskLeave(type,tenantId) }, getAskLeaveResult, false, "")
    }


    /**
     * @param time : 2023-10-27
     *
     */
    fun getAskLeaveData(time: String, askLeave: Int,tenantId: Int) {
        // Only time and askLeave go into the request body; tenantId is passed separately. askLeave
        // is also handed to request as the fifth argument, where the other methods pass a Boolean.
        request(
            { apiService.getAskLeaveData(AskLeaveDataReq(time, askLeave),tenantId) },
            getAskLeaveDataResult,false,"",askLeave
        )
    }

    /**
     *  查询审核流程
     */
    fun getLeaveFlow(tenantId: Int) {
        // Needs only the tenant; no user or date is sent.
        request({ apiService.getLeaveFlow(tenantId)}, getLeaveFlowResult, false, "")
    }

    /**
     *  查询申请补卡次数
     */
    fun reissueLimit(date: String,tenantId: Int) {
        // date is sent as given, and the returned ReissueLimitResp lands on reissueLimitResult
        // without a loading indicator.
        request({ apiService.reissueLimit(date,tenantId)}, reissueLimitResult, false, "")
    }
}
