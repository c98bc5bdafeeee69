/*
 * Creates a group from a type, a name and a member list, sending the caller's tenant id next to
 * the request body to apiService.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.req.CreateTenantGroupReq
import com.android.steadywork.data.model.bean.subscription.CreateGroupResp
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun createGroup(
    groupType: Int,
    groupName: String,
    members: List<CreateTenantGroupReq.MemberBean>,
    myTenantId: Int
): BaseResponse<CreateGroupResp?> =
    with(apiService) {
        // The members list goes into the body as given, and myTenantId travels with the body as a
        // separate argument.
        val req = CreateTenantGroupReq(groupType, groupName, members)
        createGroup(req, myTenantId)
    }
