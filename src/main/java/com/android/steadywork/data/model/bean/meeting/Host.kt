/*
 * Meeting host's avatar, name and sub; a MeetingRecordItem's host may be null.
 */
package com.android.steadywork.data.model.bean.meeting

data class Host(
    val avatar: String,
    val name: String,
    val sub: String
)
