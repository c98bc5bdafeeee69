package com.android.steadywork.data.model.bean

/**
 * One choice of the meeting's mute dialog: its text, its type and whether it is the selected one.
 */
data class MeetingMuteBean(
    val title: String,
    val type: Int,
    var isSelect: Boolean = false
)
