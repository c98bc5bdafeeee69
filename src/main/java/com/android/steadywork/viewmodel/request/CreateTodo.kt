package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.subscription.CreateTodoReq

/**
 * Passes the request and tenant to apiService unchanged, with no local checks.
 */
suspend fun createTodo(createTodoReq: CreateTodoReq, tenantId: Int) = apiService.createTodo(createTodoReq, tenantId)
