/*
 * Request pairing an isAsterisk flag with imGroupId/tenantId groups, an empty list by default.
 */
package com.android.steadywork.data.model.bean.req

data class PostChatStarReq(
    var isAsterisk: Boolean,
    var asteriskGroups: List<StarGroup> = mutableListOf()
) {
    data class StarGroup(var imGroupId: String, var tenantId: Int)
}
