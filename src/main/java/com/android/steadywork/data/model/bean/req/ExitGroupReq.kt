/*
 * Request entity carrying a group id, the members involved, and dissolve/keep-session flags.
 */
package com.android.steadywork.data.model.bean.req

data class ExitGroupReq(
    var groupId: String,
    var members: List<CreateGroupReq.MemberBean>,
    var isDissolveGroup: Boolean,
    var isKeepSession: Boolean
)
