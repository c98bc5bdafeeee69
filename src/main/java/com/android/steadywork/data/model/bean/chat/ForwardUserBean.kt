/*
 * Holds a target's display data, group or user ids and the receiver's tenant. Equality compares
 * only groupId and myTenantId, and hashCode uses groupId alone, which stays consistent because
 * equal objects always share groupId.
 */
package com.android.steadywork.data.model.bean.chat

import com.im.imsdk.mapping.TenantImUserIdMapping

class ForwardUserBean(
        var avatar: String,

        var nickname: String,

        val alias: String,

        var isGroup: Boolean,

        var groupId: String,

        var imUserId: String,

        var groupType: Int,

        /**
         * 当前消息接收者的 TenantId
         */
        var myTenantId: Int
) {
    /**
     * 当前消息接收者在对应租户的 imUserId
     */
    fun getMyImUserId(): String {
        // Looks up the id from the current myTenantId on each call instead of storing it.
        return TenantImUserIdMapping.getImUserIdByTenantId(myTenantId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class comparison, so a subclass instance never equals a ForwardUserBean.
        if (other == null || ForwardUserBean::class.java != other.javaClass) return false

        other as ForwardUserBean

        if (groupId == other.groupId && myTenantId == other.myTenantId) return true

        return false
    }

    override fun hashCode(): Int {
        return groupId.hashCode()
    }
}
