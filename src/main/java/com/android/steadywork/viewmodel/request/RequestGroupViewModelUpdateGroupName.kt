/*
 * Renames a group through one API call and returns the server response unchanged.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.req.UpdateGroupNameReq

import me.hgj.jetpackmvvm.network.BaseResponse

/**
 *
 * 编辑群组设置: 修改群昵称
 *
 * @param groupId 群组标识
 */
suspend fun updateGroupName(
    groupId: String,
    myTenantId: Int,
    groupName: String,
): BaseResponse<Any> {
    // Returns BaseResponse<Any> rather than Any?; myTenantId precedes the name body here, matching
    // this function's own parameter order.
    return apiService.updateGroupName(
        groupId,
        myTenantId,
        UpdateGroupNameReq(
            groupName
        )
    )
}
