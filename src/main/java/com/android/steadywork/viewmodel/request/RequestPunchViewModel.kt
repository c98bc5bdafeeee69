/*
 * Exposes punch-clock and attendance-statistics network calls to the UI. Each public method wraps
 * one apiService call in request and sends its outcome to a matching UnPeekLiveData of
 * ResultState, which screens observe instead of reading a return value. Every call carries the
 * caller's tenantId, and the methods share no state other than these result fields. The userId
 * field is not read by any method here, so callers pass user ids explicitly.
 */
package com.android.steadywork.viewmodel.request

import androidx.databinding.ObservableLong
import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.calendar.TeamStatisticsBean
import com.android.steadywork.data.model.bean.punch.ConnectedWifiInfoBean
import com.android.steadywork.data.model.bean.punch.ConnectedWifiInfoReq
import com.android.steadywork.data.model.bean.punch.MonthSummaryBean
import com.android.steadywork.data.model.bean.req.ClockInByPhoneReq
import com.android.steadywork.data.model.bean.resp.IsCanClockInByPhoneResp
import com.android.steadywork.data.model.bean.workspace.MineStatisticsAfterResp
import com.android.steadywork.data.model.bean.workspace.MineStatisticsBeforeResp
import com.android.steadywork.data.model.bean.workspace.MineStatisticsTodayResp
import com.android.steadywork.data.model.bean.workspace.PersonalStatisticsResp
import com.android.steadywork.data.model.bean.workspace.TeamStatisticsListBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/**
 * 打卡
 */
class RequestPunchViewModel : BaseViewModel() {

    /** The user whose statistics MineStatisticsFragment shows. */
    val userId = ObservableLong()

    // 获取个人当日统计
    var getMineStatisticsTodayRecordResult: UnPeekLiveData<ResultState<MineStatisticsTodayResp>> = UnPeekLiveData()

    // 打卡当月每天打卡数据
    var punchPersonMonthSummaryResult: UnPeekLiveData<ResultState<List<MonthSummaryBean>>> = UnPeekLiveData()

    // 打卡异常提醒数量
    var abnormalNumResult: UnPeekLiveData<ResultState<Int>> = UnPeekLiveData()

    // 员工打卡接口
    var clockInResult: UnPeekLiveData<ResultState<Any>> = UnPeekLiveData()

    // 上报Wi-Fi信息
    var uploadWifiInfoResult: UnPeekLiveData<ResultState<Any>> = UnPeekLiveData()

    // 查询员工是否在打卡限制区域内
    var isInClockLimitResult: UnPeekLiveData<ResultState<Boolean>> = UnPeekLiveData()

    // 判断是否满足用手机打卡的设置
    var isCanClockInByPhoneResult: UnPeekLiveData<ResultState<IsCanClockInByPhoneResp>> = UnPeekLiveData()

    // 获取企业打卡数的详细数据
    var teamStatisticsResult: UnPeekLiveData<ResultState<TeamStatisticsBean>> = UnPeekLiveData()

    // 获取个人上班前的打卡记录
    var mineStatisticsBeforeResult: UnPeekLiveData<ResultState<List<MineStatisticsBeforeResp>>> = UnPeekLiveData()

    // 获取个人当日统计
    var mineStatisticsTodayResult: UnPeekLiveData<ResultState<MineStatisticsTodayResp>> = UnPeekLiveData()

    // 获取个人下班后的打卡记录
    var mineStatisticsAfterResult: UnPeekLiveData<ResultState<MineStatisticsAfterResp>> = UnPeekLiveData()

    // 获取企业打卡数的详细数据列表
    var teamStatisticsListResult: UnPeekLiveData<ResultState<List<TeamStatisticsListBean>>> = UnPeekLiveData()

    // 获取个人打卡情况
    var personalStatisticsResult: UnPeekLiveData<ResultState<PersonalStatisticsResp>> = UnPeekLiveData()

    /**
     * 获取个人当日统计
     */
    fun getMineStatisticsTodayRecord(userId: Long, tenantId: Int, isShowDialog: Boolean = true) {
        // This overload shares its name with the next one. A call with only userId and tenantId
        // resolves to the next overload, because Kotlin prefers the candidate that needs no
        // default, so its result goes to mineStatisticsTodayResult without a dialog. Passing
        // isShowDialog explicitly selects this overload and fills
        // getMineStatisticsTodayRecordResult instead.
        request({ apiService.getMineStatisticsTodayRecord(userId, tenantId) }, getMineStatisticsTodayRecordResult, isShowDialog, "")
    }

    /**
     * 获取个人当日统计
     */
    fun getMineStatisticsTodayRecord(
        userId: Long,
        tenantId: Int,
    ) = request({ apiService.getMineStatisticsTodayRecord(userId, tenantId) }, mineStatisticsTodayResult, false, "")

    /**
     * 打卡异常提醒数量
     */
    fun abnormalNum(tenantId: Int) {
        // The count arrives as an Int inside ResultState, and no dialog is shown.
        request({ apiService.abnormalNum(tenantId) }, abnormalNumResult, false, "")
    }

    /**
     * 员工打卡接口
     */
    fun clockInByPhone(clockInByPhoneReq: ClockInByPhoneReq, isShowDialog: Boolean = false, tenantId: Int) {
        // isShowDialog has a default but sits before tenantId, so a caller who omits it must pass
        // tenantId by name, for example clockInByPhone(req, tenantId = 5).
        request({ apiService.clockInByPhone(clockInByPhoneReq, tenantId) }, clockInResult, isShowDialog, "")
    }

    /**
     * 获取个人下班后的打卡记录
     */
    fun getMineStatisticsAfterRecord(
        userId: Long, date: String,
        tenantId: Int,
    ) {
        // Only one date string is sent here, unlike the before-work query, which takes a start and
        // an end date.
        request(
            { apiService.getMineStatisticsAfterRecord(userId, date, tenantId) },
            mineStatisticsAfterResult, false, ""
        )
    }

    /**
     * 获取个人上班前的打卡记录
     */
    fun getMineStatisticsBeforeRecord(
        userId: Long,
        startDate: String,
        endDate: String,
        tenantId: Int,
    ) = request({ apiService.getMineStatisticsBeforeRecord(userId, startDate, endDate, tenantId) }, mineStatisticsBeforeResult, false, "")

    /**
     * 获取个人打卡情况
     */
    fun getPersonalClockIn(
        userId: Long, startDate: String?, endDate: String?, tenantId: Int
    ) {
        // startDate and endDate may be null and are passed to the API unchanged.
        request({ apiService.getPersonalClockIn(userId, startDate, endDate, tenantId) }, personalStatisticsResult, false, "")
    }

    /**
     * 获取企业打卡数的详细数据
     */
    fun getTeamStatistics(
        startDate: String, endDate: String,
        isShowDialog: Boolean = false,
        tenantId: Int,
    ) {
        // The third argument to request is fixed at false, and the caller's isShowDialog is handed
        // over as a fifth argument. The trailing empty string in the API call is also passed by
        // getTeamStatisticsList.
        request(
            { apiService.getTeamStatistics(startDate, endDate, tenantId, "") }, teamStatisticsResult,
            false, "", isShowDialog
        )
    }

    /**
     * 获取企业打卡数的详细数据列表
     */
    fun getTeamStatisticsList(
        startDate: String, endDate: String,
        tenantId: Int,
    ) {
        // The list form takes the same date range and tenant arguments as getTeamStatistics but
        // never takes a dialog flag.
        request({ apiService.getTeamStatisticsList(startDate, endDate, tenantId, "") }, teamStatisticsListResult, false, "")
    }

    /**
     * 判断是否满足用手机打卡的设置
     */
    fun isCanClockInByPhone(lng: String, lat: String, bssid: String, tenantId: Int) {
        // Coordinates go over as strings together with the Wi-Fi BSSID, so the server can judge
        // both location and network in one response.
        request({ apiService.isCanClockInByPhone(lng, lat, bssid, tenantId) }, isCanClockInByPhoneResult, false, "")
    }

    /**
     * 查询员工是否在打卡限制区域内
     */
    fun isInClockLimit(lng: String, lat: String, tenantId: Int) {
        // This is the location-only check: it sends the same lng and lat without a BSSID and gets
        // back a plain Boolean.
        request({ apiService.isInClockLimit(lng, lat, tenantId) }, isInClockLimitResult, false, "")
    }

    /**
     * 打卡当月每天打卡数据
     */
    fun punchPersonMonthSummary(tenantId: Int) {
        // This passes true for the dialog flag, so the month summary load always shows a dialog.
        request({ apiService.punchPersonMonthSummary(tenantId) }, punchPersonMonthSummaryResult, true, "")
    }

    /**
     * 上报Wi-Fi信息
     * @param beanList 员工连接的Wi-Fi
     */
    fun uploadPunchWifiInfo(
        beanList: MutableList<ConnectedWifiInfoBean>,
        tenantId: Int,
    ) {
        // The request object is built inside the block, so it is created when request runs the
        // block, not when this method is entered.
        request({
            // The server receives the caller's list wrapped in ConnectedWifiInfoReq.
            val req = ConnectedWifiInfoReq(beanList)
            apiService.uploadPunchWifiInfo(req, tenantId)
        }, uploadWifiInfoResult, false, "")
    }

}
