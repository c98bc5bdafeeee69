/*
 * Request body naming the target user; the id defaults to empty.
 */
package com.dalralia.data.model

data class SelectHostReq(
    val targetUserId: String = ""
)
