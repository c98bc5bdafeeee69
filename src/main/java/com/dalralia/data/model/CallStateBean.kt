/*
 * Asks to allow or end a call for a set of target users.
 */
package com.dalralia.data.model

data class CallStateBean(
    // 1=允许通话，2=结束通话
    val operation: Int = 1,
    var targetUserIds: List<String>? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallStateBean) return false

        if (operation != other.operation) return false
        if (targetUserIds != other.targetUserIds) return false

        return true
    }

    override fun hashCode(): Int {
        var result = operation.hashCode()
        // A null target list adds 0 to the hash, while a non-null list hashes by its elements in
        // order.
        result = 31 * result + (targetUserIds?.hashCode() ?: 0)
        return result
    }
}
