/*
 * Int codes for a member's role in a group, with -1 for an unknown user.
 */
package com.im.imsdk.bean.type;

public class GroupMemberType {
    public static final int UNKNOW = -1;  // 未知用户
    public static final int NORMAL = 0;  // 普通用户
    public static final int LEADER = 1;  // 群主
    public static final int MANAGER = 2;  // 管理员
}
