/*
 * Changes a subscription channel's description through one API call and returns the server
 * response unchanged.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.subscription.UpdateDescriptionReq

import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 修改订阅号描述
 *
 * @param groupId 群组标识
 * @param description 新描述
 * */
suspend fun updateChannelDescription(groupId: String, description: String,myTenantId:Int): BaseResponse<Any?> {
    // Only the description goes into the body; groupId and myTenantId are passed as separate
    // arguments on either side of it.
    return apiService.updateChannelDescription(
        groupId,
        UpdateDescriptionReq(
            description
        ),myTenantId
    )
}
