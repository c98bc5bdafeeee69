/*
 * Holds a string token paired with an integer screenShareMuid.
 */
package com.dalralia.data.model

data class MeetingShareBean(
    val token: String,
    val screenShareMuid: Int
)
