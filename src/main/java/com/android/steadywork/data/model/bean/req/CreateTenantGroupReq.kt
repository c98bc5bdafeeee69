/*
 * Request to create a named group of a given type, where each member carries a user id, an IM user
 * id and a tenant id.
 */
package com.android.steadywork.data.model.bean.req

class CreateTenantGroupReq(
    var groupType: Int,
    var groupName: String,
    var members: List<MemberBean>
) {
    data class MemberBean(
        val userId: Long,
        val imUserId: String,
        val tenantId: Int
    )
}
