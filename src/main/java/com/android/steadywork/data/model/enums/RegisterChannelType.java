/*
 * Assigns nine registration channels the codes 0 to 8, with Other as 0; since each code equals its
 * ordinal, the code of an entry in getEntries is also its index.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RegisterChannelType {
    Other(0),
    IOS(1),
    Android(2),
    Web(3),
    Google(4),
    Facebook(5),
    Twitter(6),
    AppleID(7),
    Steady(8);

    private static final EnumEntries<RegisterChannelType> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;

    RegisterChannelType(int type) {
        this.type = type;
    }

    public static EnumEntries<RegisterChannelType> getEntries() {
        return ENTRIES;
    }

    public int getType() {
        return type;
    }
}
