/*
 * Request pairing a group id with the new name to set.
 */
package com.android.steadywork.data.model.bean.friend

data class EditGroupReq(
    val groupId: Int,
    val name: String
)
