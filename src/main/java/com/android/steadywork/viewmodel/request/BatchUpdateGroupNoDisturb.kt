/*
 * Turns the do-not-disturb setting on or off for a list of group ids with one apiService call.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.req.UpdateGroupNoDisturbReq
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun batchUpdateGroupNoDisturb(
    isNoDisturb: Boolean,
    groupIds: List<String>
): BaseResponse<Any?> =
    with(apiService) {
        val req = UpdateGroupNoDisturbReq(isNoDisturb, groupIds)
        // Unlike batchPostChatTop, the Boolean flag is passed into the request unconverted.
        updateGroupNoDisturb(req)
    }
