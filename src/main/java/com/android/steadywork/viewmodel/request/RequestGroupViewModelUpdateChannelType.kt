/*
 * Changes a subscription channel's type through one API call and returns the response as is.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.subscription.UpdateTypeReq

import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 修改订阅号类型
 *
 * @param groupId 群组标识
 * @param type 新类型
 * */
suspend fun updateChannelType(groupId: String, type: Int,myTenantId:Int): BaseResponse<Any?> {
    // The Int type is wrapped as given, with no range check here; groupId and myTenantId travel
    // outside the body.
    return apiService.updateChannelType(
        groupId,
        UpdateTypeReq(
            type
        ),myTenantId
    )
}
