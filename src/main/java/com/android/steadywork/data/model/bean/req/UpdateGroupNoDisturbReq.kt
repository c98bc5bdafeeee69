package com.android.steadywork.data.model.bean.req

/**
 * Desc 群组设置 消息免打扰
 */
data class UpdateGroupNoDisturbReq(
    var isNoDisturb: Boolean,
    var imGroupIds: List<String>? = null,//群组imGroupId
)
