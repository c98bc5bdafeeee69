package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.req.UpdateGroupNoDisturbReq
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 *@description 根据imGroupId来更新会话免打扰状态
 */
suspend fun updateGroupNoDisturbByImGroupId(imGroupId: String, tenantId: Int, isNoDisturb: Boolean): BaseResponse<Any?> =
    apiService.updateGroupNoDisturb(UpdateGroupNoDisturbReq(isNoDisturb, listOf(imGroupId)))
