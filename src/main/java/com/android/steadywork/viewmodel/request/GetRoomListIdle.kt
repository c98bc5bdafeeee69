package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.calendar.MeetingRoomIdleResp
import com.android.steadywork.data.model.bean.subscription.StartAndEndTimeReq
import me.hgj.jetpackmvvm.network.BaseResponse

// 获取会议室可用时间
suspend fun getRoomListIdle(
    time: StartAndEndTimeReq,
    tenantId: Int
): BaseResponse<List<MeetingRoomIdleResp>> =  apiService.getRoomListIdle(time, tenantId)
