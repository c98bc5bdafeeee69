/*
 * Request body carrying a non-null list of Long system message ids.
 */
package com.android.steadywork.data.model.bean.req

data class PostSystemMessageReq(
    val systemMessageIds: List<Long>,
)
