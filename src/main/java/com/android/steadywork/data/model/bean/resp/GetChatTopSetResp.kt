/*
 * Pin state of a chat group; isTop holds only when status equals 1.
 */
package com.android.steadywork.data.model.bean.resp

data class GetChatTopSetResp(
    val imGroupId: String = "",
    val status: Int = 0
) {
    val isTop: Boolean
        get() = this.status == 1
}
