package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.req.UpdateGroupNoDisturbReq
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 *@description 根据groupId来更新会话免打扰状态
 */
suspend fun updateGroupNoDisturbByGroupId(groupId: String, tenantId: Int, isNoDisturb: Boolean): BaseResponse<Any?> =
    apiService.updateGroupNoDisturb(groupId, tenantId, UpdateGroupNoDisturbReq(isNoDisturb))
