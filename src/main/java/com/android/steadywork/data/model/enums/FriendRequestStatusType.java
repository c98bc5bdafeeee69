/*
 * Gives two friend request states integer codes 1 and 2, exposed through getType and a shared
 * ENTRIES list.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FriendRequestStatusType {
    FriendRequest(1),//好友请求
    Friend(2),
    ;

    private static final EnumEntries<FriendRequestStatusType> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int type;

    FriendRequestStatusType(int type) {
        this.type = type;
    }

    public static EnumEntries<FriendRequestStatusType> getEntries() {
        return ENTRIES;
    }

    /**
     * Returns the constructor code, which is ordinal() plus one, so no constant maps to 0.
     */
    public int getType() {
        return type;
    }
}
