/*
 * Sets whether joining or subscribing to a group goes straight through or needs approval, through
 * one API call whose response is returned unchanged.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.req.UpdateGroupAllowAutoJoinReq

import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 设置用户点击订阅/加群，是否需要审核
 *
 * @param groupId 群组标识
 * @param allowAutoJoin 是否允许点击直接订阅/加群
 * */
suspend fun updateGroupAllowAutoJoin(
    groupId: String,
    allowAutoJoin: Boolean,
    myTenantId:Int
): BaseResponse<Any?> {
    // The flag is the only body field; nothing is cached or updated locally here, so the result
    // lives only in the returned response.
    return apiService.updateGroupAllowAutoJoin(
        groupId,
        UpdateGroupAllowAutoJoinReq(
            allowAutoJoin
        ),myTenantId
    )
}
