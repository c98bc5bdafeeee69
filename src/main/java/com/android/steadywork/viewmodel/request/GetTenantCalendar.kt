package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.calendar.AllCalendarBean
import me.hgj.jetpackmvvm.network.BaseResponse

// 获取租户日历
suspend fun getTenantCalendar(): BaseResponse<List<AllCalendarBean>?> = apiService.getTenantCalendar()
