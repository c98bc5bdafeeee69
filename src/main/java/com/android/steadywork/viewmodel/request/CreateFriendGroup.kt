/*
 * Creates a group with another user by sending that user's id, IM id and tenant into a request
 * body, with the caller's tenant passed separately.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.req.CreateFriendGroupReq
import com.android.steadywork.data.model.bean.subscription.CreateGroupResp
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun createFriendGroup(
    userId: Long,
    imUserId: String,
    userTenantId: Int,
    myTenantId: Int
): BaseResponse<CreateGroupResp?> =
    with(apiService) {
        val req = CreateFriendGroupReq(userId, imUserId, userTenantId)
        // Two tenants are in play here: userTenantId belongs to the other user and goes in the
        // body, while myTenantId travels alongside as its own argument.
        createFriendGroup(req, myTenantId)
    }
