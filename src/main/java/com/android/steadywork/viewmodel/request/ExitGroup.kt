/*
 * Leaves or dissolves a group by packing the group id, members and two flags into one request and
 * sending it with the tenant id.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.req.CreateGroupReq
import com.android.steadywork.data.model.bean.req.ExitGroupReq
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun exitGroup(
    groupId: String,
    members: List<CreateGroupReq.MemberBean>,
    isDissolveGroup: Boolean,
    isKeepSession: Boolean,
    tenantId: Int
): BaseResponse<Any?> =
    with(apiService) {
        // The constructor arguments are positional, so the two Boolean flags must stay in this
        // order: isDissolveGroup first, then isKeepSession.
        val req = ExitGroupReq(groupId, members, isDissolveGroup, isKeepSession)
        exitGroup(req, tenantId)
    }
