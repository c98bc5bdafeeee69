/*
 * Wraps a single group number as the body of a request.
 */
package com.android.steadywork.data.model.bean.req

data class AgreeInviteGroupMemberReq(
    var groupNo: String
)
