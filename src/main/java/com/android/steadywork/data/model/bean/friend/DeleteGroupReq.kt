/*
 * Request carrying only the id of the group to delete.
 */
package com.android.steadywork.data.model.bean.friend

data class DeleteGroupReq(
    val groupId: Int
)
