/*
 * Integer codes for push message kinds, each read through its constant's type property.
 */
package com.android.steadywork.data.model.enums

enum class PushEnumType(val type: Int) {
    /**提示消息*/
    SystemMessage(0),

    /**聊天消息*/
    ChatMessage(1),

    /**语音通话消息*/
    VoiceCallMessage(2),

    /**视频通话消息*/
    VideoCallMessage(3),

    /**添加好友申请*/
    FriendRequestMessage(4),
}
