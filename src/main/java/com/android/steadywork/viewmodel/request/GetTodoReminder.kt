package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.workspace.TodoRemindBean
import me.hgj.jetpackmvvm.network.BaseResponse

// 待办提醒
suspend fun getTodoReminder(): BaseResponse<List<TodoRemindBean>> = apiService.getTodoReminder()
