/*
 * Request entity for joining a group within a tenant, with an optional reason and message ids.
 */
package com.android.steadywork.data.model.bean.req

/**
 * This is a plain class, so instances compare by reference rather than by field values.
 */
class JoinGroupReq(
    var groupId: String,
    var groupTenantId: Int,
    var members: List<CreateTenantGroupReq.MemberBean>,
    var applyReason: String? = "",
    var incidentalMessageIds: List<Long>? = null
)
