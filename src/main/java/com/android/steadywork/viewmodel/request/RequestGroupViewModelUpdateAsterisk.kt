/*
 * Marks or unmarks a set of groups as starred in one API request and returns its response.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.req.PostChatStarReq

import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 设置标星群组
 * */
suspend fun updateAsterisk(
    isAsterisk: Boolean,
    asteriskGroups: List<PostChatStarReq.StarGroup>,
): BaseResponse<Boolean?> {
    // The single isAsterisk flag is sent once, next to the whole group list, in one body.
    return apiService.updateAsterisk(
        PostChatStarReq(isAsterisk, asteriskGroups)
    )
}
