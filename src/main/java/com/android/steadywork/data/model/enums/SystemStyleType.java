/*
 * Encodes three appearance settings as 0 for FollowSystem, 1 for Light and 2 for Dark; getEntries
 * returns them in that order, matching their codes.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SystemStyleType {
    FollowSystem(0),    // 系统
    Light(1),
    Dark(2);

    private static final EnumEntries<SystemStyleType> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;

    SystemStyleType(int type) {
        this.type = type;
    }

    public static EnumEntries<SystemStyleType> getEntries() {
        return ENTRIES;
    }

    public int getType() {
        return type;
    }
}
