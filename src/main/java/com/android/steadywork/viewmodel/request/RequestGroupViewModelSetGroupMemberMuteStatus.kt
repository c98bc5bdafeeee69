/*
 * Changes mute state in a group by putting the mute-all flag, a member status value and the
 * affected members into one request, sent for the given group and tenant.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.req.AddGroupManagerReq
import com.android.steadywork.data.model.bean.req.SetGroupMemberMuteStatesReq
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 设置群成员禁言状态
 */
suspend fun setGroupMemberMuteStatus(
    groupId: String,
    muteAll: Boolean,
    memberStatus: Int,
    members: List<AddGroupManagerReq.ManagerBean>,
    tenantId: Int
): BaseResponse<Any?> {
    // The members use the member type of the manager request.
    val req = SetGroupMemberMuteStatesReq(muteAll, memberStatus, members)
    return apiService.setGroupMemberMuteStatus(groupId, req, tenantId)
}
