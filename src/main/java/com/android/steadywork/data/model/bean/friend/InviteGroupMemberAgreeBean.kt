/*
 * Invitation processing result with a default for every field, so it can be built with no
 * arguments.
 */
package com.android.steadywork.data.model.bean.friend

data class InviteGroupMemberAgreeBean(

    val processName: String="",
    val processIMUserId: String="",
    val applicationProcessed:Boolean=false,
    val processStatus:Int=0,
    val allowAutoJoin:Boolean=false,
    val isManager:Boolean=false, //处理人是否是群管理员
)
