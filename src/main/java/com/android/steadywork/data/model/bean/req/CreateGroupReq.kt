/*
 * Mutable group-creation request whose member list holds MemberBean entries, each pairing a
 * numeric user id with an IM id string.
 */
package com.android.steadywork.data.model.bean.req

class CreateGroupReq(
    /**
     * 发起群聊类型
     */
    var groupType: Int,
    var groupName: String,

    /**
     * 非云信成员
     */
    var members: MutableList<MemberBean>,
) {
    data class MemberBean(
        val userId: Long,
        val imUserId: String
    )
}
