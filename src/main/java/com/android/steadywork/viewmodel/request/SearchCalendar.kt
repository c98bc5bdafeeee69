package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.calendar.SearchCalendarReq
import com.android.steadywork.data.model.bean.calendar.SearchCalendarResp
import me.hgj.jetpackmvvm.network.BaseResponse

// 搜索日历
suspend fun searchCalendar(
    req: SearchCalendarReq
): BaseResponse<List<SearchCalendarResp>?> = apiService.searchCalendar(req)
