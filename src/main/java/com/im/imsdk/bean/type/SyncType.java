/*
 * Int codes 1 through 18 naming the kind of a sync event, from pin changes and profile edits to
 * logout and read or star marks. Several settings come as on/off pairs: 1 and 2, 8 and 9, 14 and
 * 15, and 16 and 17.
 */
package com.im.imsdk.bean.type;

public class SyncType {
    public static final int Stick = 1; // 置顶好友
    public static final int Unstick = 2; // 取消置顶
    public static final int MeProfile = 3; // 自身资料修改
    public static final int OtherProfile = 4; // 其他人资料修改
    public static final int MsgRead = 5; // 自身已读（目前保留）
    public static final int FriendRequest = 6; // 好友申请相关（目前忽略）
    public static final int SysMsg = 7; // 系统消息
    public static final int Undisturb = 8; // 开启免打扰
    public static final int Disturb = 9; // 取消免打扰
    public static final int FriendRelationship = 10; // 好友关系变化
    public static final int Conversation = 11; // 打开session（业务群不同步）
    public static final int VoiceCall = 12; // 语音通话
    public static final int Logout = 13; // 同步登出
    public static final int MarkRead = 14; // 标记群已读
    public static final int MarkUnRead = 15; // 标记群未读
    public static final int MarkStar = 16; // 星标群
    public static final int MarkUnStar = 17; // 取消星标群
    public static final int EmailAccount = 18; // 邮箱账号发生变化
}
