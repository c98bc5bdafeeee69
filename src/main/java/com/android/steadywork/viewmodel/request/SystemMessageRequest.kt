/*
 * Fetches one page of system messages for a tenant, passing page index and limit straight to the
 * API and returning its BaseResponse.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.message.SystemMessageResponse

import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun getSystemMessage(pageIndex: Int, limit: Int, myTenantId: Int): BaseResponse<SystemMessageResponse> = apiService.getSystemMessage(pageIndex, limit, myTenantId)
