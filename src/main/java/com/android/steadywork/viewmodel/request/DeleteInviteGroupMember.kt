/*
 * Deletes a group member invitation, using the same body type and response type as the agree call
 * but a different apiService method.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.friend.InviteGroupMemberAgreeBean
import com.android.steadywork.data.model.bean.req.AgreeInviteGroupMemberReq
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun deleteInviteGroupMember(
    groupNo: String,
    myTenantId: Int
): BaseResponse<InviteGroupMemberAgreeBean> =
    with(apiService) {
        // The body type is shared with agreeInviteGroupMember, so both calls send only the group
        // number in the body.
        val req = AgreeInviteGroupMemberReq(groupNo)
        deleteInviteGroupMember(req, myTenantId)
    }
