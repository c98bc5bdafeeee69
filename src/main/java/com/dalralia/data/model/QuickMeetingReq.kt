/*
 * Immutable value grouping a quick meeting's name with its starting mic and camera flags.
 */
package com.dalralia.data.model

data class QuickMeetingReq(
    val meetingName: String,
    val micEnabled: Boolean,
    val cameraEnabled: Boolean
)
