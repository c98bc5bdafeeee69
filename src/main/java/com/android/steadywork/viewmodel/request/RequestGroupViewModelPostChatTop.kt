/*
 * Pins or unpins a group conversation for the given tenant, sending the flag as a number.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.req.PostChatTopReq
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 会话置顶
 */
suspend fun postChatTop(
    groupId: String,
    tenantId: Int,
    isTop: Boolean
): BaseResponse<String?> {
    val req =
        PostChatTopReq(if (isTop) 1 else 0)
    return apiService.postChatTop(groupId, tenantId, req)
}
