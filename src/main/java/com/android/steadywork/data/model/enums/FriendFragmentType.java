/*
 * Selects which mode a friend-picking page runs in, pairing nine modes with integer codes 1 to 9
 * read through getType and listed in ENTRIES.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

//好友页面类型
public enum FriendFragmentType {
    /**
     * Codes start at 1 and rise by one per constant, so each code is ordinal() plus one and 0
     * matches no mode.
     */
    FRIEND_LIST(1), //好友列表
    CREATE_GROUP(2),//创建群聊
    JOIN_GROUP(3),  //加入群聊
    CREATE_SUBSCRIPTION(4),//创建订阅
    JOIN_SUBSCRIPTION(5), //加入订阅
    SELECT_PARTICIPANTS(6),   //选择参与者
    JOIN_VIDEO_CHAT(7),  //添加视频参会者
    JOIN_MEETING(8),    //添加会议参会者
    SCHEDULE_SELECT_PARTICIPANTS(9);   //选择日程参与者

    private static final EnumEntries<FriendFragmentType> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int type;

    FriendFragmentType(int type) {
        this.type = type;
    }

    public static EnumEntries<FriendFragmentType> getEntries() {
        return ENTRIES;
    }

    public int getType() {
        return type;
    }
}
