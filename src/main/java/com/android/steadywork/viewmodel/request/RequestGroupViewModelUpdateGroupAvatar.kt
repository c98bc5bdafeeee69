package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.req.UpdateGroupAvatarReq

import me.hgj.jetpackmvvm.network.BaseResponse

/**
 *
 * 编辑群组设置: 修改群头像
 *
 * @param groupId 群组标识
 * @param myTenantId 租户标识
 * @param path 头像地址
 */
suspend fun updateGroupAvatar(
    groupId: String,
    path: String,
    myTenantId: Int,
) : BaseResponse<String> {
    // Group id goes inside the body with the path, not as its own argument.
    return apiService.updateGroupAvatar(UpdateGroupAvatarReq(groupId, path),myTenantId)
}
