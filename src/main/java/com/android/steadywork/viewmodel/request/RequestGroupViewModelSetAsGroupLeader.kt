/*
 * Transfers group ownership to another member by copying the member's IM id, user id and nickname
 * into a transfer request, which is sent with the caller's tenant id.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.data.model.bean.req.TransferenceGroupLeaderReq
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 转让群主
 */
suspend fun setAsGroupLeader(
    groupId: String,
    myTenantId: Int,
    userInfoBean: SGroupUserInfoBean
): BaseResponse<Any?> {
    val req = TransferenceGroupLeaderReq(
        userInfoBean.imUserId,
        userInfoBean.userId.toLong(),
        userInfoBean.nickName
    )
    return apiService.setAsGroupLeader(groupId, myTenantId, req)
}
