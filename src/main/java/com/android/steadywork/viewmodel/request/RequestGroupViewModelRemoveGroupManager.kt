/*
 * Revokes manager rights from the listed members by sending a manager request with its flag set to
 * false.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.req.AddGroupManagerReq
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 取消管理员
 */
suspend fun removeGroupManager(
    groupId: String,
    tenantId: Int,
    members: List<AddGroupManagerReq.ManagerBean>
): BaseResponse<Any?> {
    val req = AddGroupManagerReq(false, members)
    // Granting managers calls this same endpoint, and only the flag differs.
    return apiService.setGroupManager(groupId, tenantId, req)
}
