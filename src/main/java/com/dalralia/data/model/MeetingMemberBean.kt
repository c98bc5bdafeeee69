/*
 * Holds one group's id, name and optional member list, where each member is a nested record of
 * nullable fields that all default to null.
 */
package com.dalralia.data.model

class MeetingMemberBean {
    var groupId: String? = null

    var groupName: String? = null

    /**
     * A null list and an empty list are different states, so callers must check for null before
     * iterating.
     */
    var groupMembers: List<GroupMember>? = null

    /**
     * Because every parameter has a default, GroupMember can be built with no arguments, and it
     * compares by value across all thirteen fields.
     */
    data class GroupMember(
        var groupId: String? = null,
        var imUserId: String? = null,
        var userId: Long? = null,
        var nickName: String? = null,
        var avatar: String? = null,
        var memberType: Int? = null,
        var isNoDisturb: Boolean? = null,
        var memberStatus: Int? = null,
        var creationDate: String? = null,
        var gender: String? = null,
        var tenantId: Long? = null,
        var tenantName: String? = null,
        var steadyWorkUserId: Long? = null,
    )
}
