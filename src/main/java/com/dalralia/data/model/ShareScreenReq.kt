/*
 * Carries one integer operation code, defaulting to 0, which matches None.
 */
package com.dalralia.data.model

data class ShareScreenReq(
    val operation: Int = 0
) {
    /**
     * Each value is the Int that the operation field holds.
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
        Unshare(2),

        HostUnshare(3),

        /**
         *pc终端关了屏幕分享
         */
        PcStopShare(4)
    }
}
