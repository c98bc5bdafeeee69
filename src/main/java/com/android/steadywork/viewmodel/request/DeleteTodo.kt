package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.calendar.TodoCompleteBean
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * Only tenantId is read from the bean, so none of its other fields reach the call.
 */
suspend fun deleteTodo(toDoId: Int, bean: TodoCompleteBean): BaseResponse<Any?> =
    apiService.deleteTodo(toDoId, bean.tenantId)
