package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.calendar.TodoCompleteBean
import me.hgj.jetpackmvvm.network.BaseResponse

// 获取待办信息
suspend fun getTodo(toDoId: Int, tenantId: Int): BaseResponse<TodoCompleteBean> = apiService.getTodo(toDoId, tenantId)
