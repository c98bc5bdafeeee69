package com.dalralia.data.model

/**
 * Names the target user by id, which has no default value.
 */
data class SetHostReq(val targetUserId: String)
