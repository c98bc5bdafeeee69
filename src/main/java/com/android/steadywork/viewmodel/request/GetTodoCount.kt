package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.calendar.TodoInfoBean
import me.hgj.jetpackmvvm.network.BaseResponse

// 获取待办数量
suspend fun getTodoCount(): BaseResponse<TodoInfoBean> = apiService.getTodoCount()
