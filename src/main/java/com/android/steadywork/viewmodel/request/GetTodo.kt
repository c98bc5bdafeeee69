package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.getApiService
import com.android.steadywork.data.model.bean.calendar.TodoCompleteBean
import me.hgj.jetpackmvvm.network.BaseResponse

// 获取待办信息
suspend fun getTodo(toDoId: Int, tenantId: Int): BaseResponse<TodoCompleteBean> = getApiService().getTodo(toDoId, tenantId)
