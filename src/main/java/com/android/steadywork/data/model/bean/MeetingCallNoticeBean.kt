package com.android.steadywork.data.model.bean

/**
 * One choice of the meeting's call-reminder dialog (1 none, 2 host only, 3 chosen members, 4 all):
 * its text, its type and whether it is the selected one.
 */
data class MeetingCallNoticeBean(
    val title: String,
    val type: Int,
    var isSelect: Boolean = false
)
