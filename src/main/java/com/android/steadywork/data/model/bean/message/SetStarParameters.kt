/*
 * Carries the inputs for setting or clearing a star on the item at a list position, plus its key
 * and star groups.
 */
package com.android.steadywork.data.model.bean.message

import com.android.steadywork.data.model.bean.req.PostChatStarReq

data class SetStarParameters(
    var isAsterisk: Boolean,
    var starKey: String = "",
    var position: Int,
    var applicationType: Int = 0,
    var asteriskGroups: List<PostChatStarReq.StarGroup> = mutableListOf()
)
