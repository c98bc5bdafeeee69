/*
 * Both mutable properties have defaults, so the class can be constructed without any arguments.
 */
package com.android.steadywork.data.model.bean.req

data class SetMessageSelfDestructReq(
    var groupId: String = "",
    var messageSelfDestruct: Long = 0L,
)
