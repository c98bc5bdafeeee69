/*
 * Names six friend status changes with integer codes 1 to 6, read through getType and kept in a
 * shared ENTRIES list.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

//好友状态
public enum FriendStatusType {
    APPLICATION_ADD_FRIEND(1), //申请加好友
    ADD_FRIEND(2),//加好友
    DELETE_BY_FRIEND(3),
    BLACK_BY_FRIEND(4), //屏蔽好友
    CANCLE_BLACK_BY_FRIEND(5),//取消屏蔽
    FRIEND_INFO_CHANGE(6) //好友信息变更回调
    ;

    private static final EnumEntries<FriendStatusType> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int type;

    FriendStatusType(int type) {
        this.type = type;
    }

    public static EnumEntries<FriendStatusType> getEntries() {
        return ENTRIES;
    }

    /**
     * Returns the constructor code, ordinal() plus one for each constant, so a 0 code matches none
     * of them.
     */
    public int getType() {
        return type;
    }
}
