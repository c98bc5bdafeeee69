package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.calendar.BusyListBean
import com.android.steadywork.data.model.bean.subscription.BusyListReq
import me.hgj.jetpackmvvm.network.BaseResponse

// 获取用户忙碌的日程安排
suspend fun getUserBusy(
    busyListReq: BusyListReq,
    tenantId: Int
): BaseResponse<List<BusyListBean>> = apiService.getUserBusy(busyListReq, tenantId)
