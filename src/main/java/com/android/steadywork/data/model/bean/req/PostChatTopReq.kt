/*
 * Request with an integer isTop value and an optional imGroupIds list, null unless given.
 */
package com.android.steadywork.data.model.bean.req

data class PostChatTopReq(
    var isTop: Int,
    var imGroupIds: List<String>? = null
)
