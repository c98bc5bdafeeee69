/*
 * Fetches every starred group as a list from apiService, with no parameters.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.req.PostChatStarReq
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun getAllAsterisk(): BaseResponse<List<PostChatStarReq.StarGroup>> =
    with(apiService) {
        // Member lookup on the with receiver takes this to apiService rather than to this
        // function.
        getAllAsterisk()
    }
