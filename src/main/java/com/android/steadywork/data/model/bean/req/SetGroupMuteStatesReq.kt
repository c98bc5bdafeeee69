/*
 * Carries only the muteAll flag, a single read-only Boolean property.
 */
package com.android.steadywork.data.model.bean.req

data class SetGroupMuteStatesReq(
    val muteAll: Boolean,
)
