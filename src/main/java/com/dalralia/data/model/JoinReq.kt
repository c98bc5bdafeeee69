/*
 * Join request; meetingId has no default, so every caller must pass it.
 */
package com.dalralia.data.model

data class JoinReq(
    var cameraEnabled: Boolean = true,
    var meetingId: String, //会议号
    var micEnabled: Boolean = true,
    var psw: String = "",
    var name: String = "",
)
