/*
 * Mutable request holding a user id, tenant id, imGroupId and alias string.
 */
package com.android.steadywork.data.model.bean.req

data class ModifyfriendaliasReq(
    var userId: Long,
    var tenantId: Int,
    var imGroupId: String,
    var alias: String,
)
