/*
 * Int codes 0 through 5 for a chat session's state; nothing here checks that a stored value is one
 * of them.
 */
package com.im.imsdk.bean.type;

public class ChatSessionStatusType {
    public static final int NORMAL = 0;  // 正常状态，允许发送消息
    public static final int DISABLED = 1; // 已封禁
    public static final int DISSOLVE = 2; // 已解散
    public static final int KICKED = 3; // 已移出
    public static final int MUTE  = 4; // 禁语中，只能发送内置自定义消息
    public static final int QUIT  = 5; // 已退出
}
