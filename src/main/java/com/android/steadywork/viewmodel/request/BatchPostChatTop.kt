/*
 * Sets or clears the chat-top flag for several group ids in one call to apiService.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.req.PostChatTopReq
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun batchPostChatTop(isTop: Boolean, imGroupIds: List<String>): BaseResponse<String?> =
    with(apiService) {
        // The flag goes over the wire as an Int: true becomes 1 and false becomes 0.
        val req = PostChatTopReq(if (isTop) 1 else 0, imGroupIds)
        batchPostChatTop(req)
    }
