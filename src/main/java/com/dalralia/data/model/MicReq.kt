/*
 * Microphone action request: an integer operation code, a target user id and a self-unmute flag;
 * the nested MicOperation names the codes 0 through 6.
 */
package com.dalralia.data.model

/**
 * 麦克风操作请求-模型
 */
data class MicReq(
    val allowSelfUnMute: Boolean,
    val operation: Int,
    val targetUserId: String
) {
    enum class MicOperation(val value: Int) {
        None(0),
        Open(1),
        Close(2),
        MuteAll(3),
        UnmuteAll(4),
        MuteUser(5),
        UnmuteUser(6),
    }
}
