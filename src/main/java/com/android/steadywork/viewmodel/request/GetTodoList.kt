package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.calendar.TodoCompleteBean
import me.hgj.jetpackmvvm.network.BaseResponse

// 获取待办列表
suspend fun getTodoList(tenantId: Int): BaseResponse<List<TodoCompleteBean>> = apiService.getTodoList(tenantId)
