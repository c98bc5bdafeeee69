/*
 * Int codes 0 through 4 for a group's state, where 0 means the state is unknown.
 */
package com.im.imsdk.bean.type;

public class GroupStatusType {
    public static final int NONE = 0;  // 未知状态
    public static final int NORMAL = 1;  // 正常状态
    public static final int DISABLE = 2;  // 禁用
    public static final int DELETED = 3; // 已删除
    public static final int MUTE_ALL = 4; // 全员禁言中
}
