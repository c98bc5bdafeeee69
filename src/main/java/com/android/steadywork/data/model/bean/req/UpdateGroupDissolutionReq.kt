package com.android.steadywork.data.model.bean.req

/**
 * desc   : 解散群组
 */
data class UpdateGroupDissolutionReq(
    var dissolutionTime: String
)
