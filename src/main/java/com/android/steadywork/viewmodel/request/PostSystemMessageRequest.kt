/*
 * Wraps the given message ids in a PostSystemMessageReq and posts them for one tenant, returning
 * the API's BaseResponse to the coroutine caller.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.req.PostSystemMessageReq

import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun postSystemMessage(ids: List<Long>, myTenantId: Int): BaseResponse<Any?> {
    val systemMessage = PostSystemMessageReq(ids)
    return apiService.postSystemMessage(systemMessage, myTenantId)
}
