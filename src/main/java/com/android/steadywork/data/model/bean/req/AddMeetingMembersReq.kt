/*
 * Carries one meeting id and the list of members to add.
 */
package com.android.steadywork.data.model.bean.req

data class AddMeetingMembersReq(
    val meetingId: String,
    val members: List<AddMeetingMember>
)
