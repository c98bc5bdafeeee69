/*
 * Pairs an integer operation code, default 0, with a required screenShareMuid.
 */
package com.dalralia.data.model

data class ShareScreenPollReq(
    val operation: Int = 0,
    val screenShareMuid: Int
) {
    /**
     * Each value is the Int that operation holds.
     */
    enum class ShareScreenOperation(val value: Int) {
        None(0),

        /**
         *开始共享
         */
        Share(1),

        /**
         *停止共享
         */
        Unshare(2)
    }
}
