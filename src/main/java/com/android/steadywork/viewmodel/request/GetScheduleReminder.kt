package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.workspace.ScheduleRemindBean
import me.hgj.jetpackmvvm.network.BaseResponse

// 日程提醒
suspend fun getScheduleReminder(): BaseResponse<List<ScheduleRemindBean>> = apiService.getScheduleReminder()
