/*
 * Int codes 0 through 3 for a member's speaking rights within a group.
 */
package com.im.imsdk.bean.type;

public class GroupMemberStatusType {
    public static final int NORMAL = 0;  // 正常状态，允许发送消息
    public static final int ENABLE_SEND_MSG = 1;  // 可发言状态
    public static final int DISABLE_SEND_MSG = 2;  // 禁言状态
    public static final int NOT_IN_GROUP = 3;  // 已被踢或未入群
}
