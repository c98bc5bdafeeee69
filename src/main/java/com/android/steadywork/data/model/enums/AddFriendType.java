/*
 * Pairs each of three add-friend states with a fixed integer code from 1 to 3 and exposes the
 * constants as a Kotlin EnumEntries list.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AddFriendType {
    AddFriend(1),
    Verify(2),
    Friend(3);

    /**
     * Built once from values() during class initialization, so each getEntries call returns the
     * same list instead of a fresh array copy.
     */
    private static final EnumEntries<AddFriendType> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int type;

    AddFriendType(int type) {
        this.type = type;
    }

    public static EnumEntries<AddFriendType> getEntries() {
        return ENTRIES;
    }

    public int getType() {
        return type;
    }
}
