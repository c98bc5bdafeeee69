/*
 * Agrees to a group member invitation by wrapping the group number in a request body and sending
 * it with the tenant id through apiService, returning the server's response.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.friend.InviteGroupMemberAgreeBean
import com.android.steadywork.data.model.bean.req.AgreeInviteGroupMemberReq
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun agreeInviteGroupMember(groupNo: String, tenantId: Int): BaseResponse<InviteGroupMemberAgreeBean> =
    with(apiService) {
        val req = AgreeInviteGroupMemberReq(groupNo)
        // Inside with, this call resolves to the apiService member rather than recursing into this
        // top-level function.
        agreeInviteGroupMember(req, tenantId)
    }
