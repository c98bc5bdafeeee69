package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.subscription.CompleteTodoReq

/**
 * Passes the request and tenant to apiService unchanged, with no local checks.
 */
suspend fun completeTodo(completeTodoReq: CompleteTodoReq, tenantId: Int) = apiService.completeTodo(completeTodoReq, tenantId)
