/*
 * Request entity that wraps several group ids into one batched request body.
 */
package com.android.steadywork.data.model.bean.req

data class GroupMemberBatchReq(
    val groupIds: List<String>
)
