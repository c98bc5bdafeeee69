/*
 * Request carrying a group id and the contact ids to add.
 */
package com.android.steadywork.data.model.bean.friend

data class AddGroupMembersReq(
    val groupId: Int,
    val externalContactIds: List<Int>
)
