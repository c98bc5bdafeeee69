/*
 * Carries a single integer code for how a meeting notification is handled. Equality, hash and text
 * form all depend only on that code.
 */
package com.dalralia.data.model

/***
 *    @Description: 处理会议通知
 */
data class DealnotificationReq(
    var operation: Int = 0,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DealnotificationReq) return false

        if (operation != other.operation) return false

        return true
    }

    override fun hashCode(): Int {
        // The code itself is the hash, so requests with equal codes always share a hash.
        return operation
    }

    override fun toString(): String {
        return "DealnotificationReq(operation=$operation)"
    }

    /**
     * 参会操作
     */
    enum class Operation(val value: Int) {
        /**
         * The default operation of 0 in the request matches none of these values.
         */
        JoinMeeting(1), // 参会
        CloseMeeting(2), // 关闭会议
        CloseByBusyMeeting(3), // 当前忙线

    }
}
