/*
 * Grants manager rights to the listed members by sending a manager request with its flag set to
 * true.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.req.AddGroupManagerReq
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 设置管理员
 */
suspend fun setGroupManager(
    groupId: String,
    tenantId: Int,
    members: List<AddGroupManagerReq.ManagerBean>
): BaseResponse<Any?> {
    val req = AddGroupManagerReq(true, members)
    // Removing managers calls this same endpoint with the flag set to false.
    return apiService.setGroupManager(groupId, tenantId, req)
}
