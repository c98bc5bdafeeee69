package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.subscription.UpdateTodoReq
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun updateTodo(updateTodoReq: UpdateTodoReq, tenantId: Int): BaseResponse<Any?> {
    // tenantId goes separately from the request body; the response is returned unchecked.
    return apiService.updateTodo(updateTodoReq, tenantId)
}
