/*
 * Builds a join request for a group from its id, the tenant, the members, an optional reason and
 * optional related message ids, then submits it.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.req.CreateTenantGroupReq
import com.android.steadywork.data.model.bean.req.JoinGroupReq
import com.android.steadywork.data.model.bean.resp.JoinGroupResp
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 加入群聊
 */
suspend fun joinGroup(
    groupId: String,
    tenantId: Int,
    members: List<CreateTenantGroupReq.MemberBean>,
    applyReason: String?, // 加入原因
    incidentalMessageIds: List<Long>? // 关联的消息id集合
): BaseResponse<JoinGroupResp?> {
    val req = JoinGroupReq(groupId, tenantId, members, applyReason, incidentalMessageIds)
    // The tenant id goes both inside the request body and as a separate argument to the call.
    return apiService.joinGroup(req, tenantId)
}
