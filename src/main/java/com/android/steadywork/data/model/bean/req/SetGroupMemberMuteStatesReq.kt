/*
 * Combines the muteAll flag and memberStatus with a member list typed as
 * AddGroupManagerReq.ManagerBean.
 */
package com.android.steadywork.data.model.bean.req

data class SetGroupMemberMuteStatesReq(
    val muteAll: Boolean,
    val memberStatus: Int,
    val setGroupMembers: List<AddGroupManagerReq.ManagerBean>,
)
