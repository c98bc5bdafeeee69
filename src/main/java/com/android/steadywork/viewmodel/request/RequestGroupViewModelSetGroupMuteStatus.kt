/*
 * Sends a group's all-member mute flag to the API and hands back the raw response.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.req.SetGroupMuteStatesReq

import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 设置群禁言
 * @param groupId 房间标识
 * @param muteAll 是否全员禁言
 */
suspend fun setGroupMuteStatus(
    groupId: String,
    muteAll: Boolean,
    tenantId: Int
): BaseResponse<Any?> {
    // Only muteAll goes into the request body; groupId and tenantId are passed beside it as
    // separate arguments.
    return  apiService.setGroupMuteStatus(groupId,
        SetGroupMuteStatesReq(muteAll),
        tenantId)
}
