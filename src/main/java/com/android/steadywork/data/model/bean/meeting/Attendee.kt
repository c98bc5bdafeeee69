/*
 * Immutable value holding an attendee's avatar, name and sub text.
 */
package com.android.steadywork.data.model.bean.meeting

data class Attendee(
    val avatar: String,
    val name: String,
    val sub: String
)
