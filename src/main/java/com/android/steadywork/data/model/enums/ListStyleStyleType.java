/*
 * Chooses between two list styles, small as 0 and big as 1, exposed through getType and a shared
 * ENTRIES list.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ListStyleStyleType {
    /**
     * Constant names are lower case, so name() returns "small" and "big".
     */
    small(0),
    big(1),;

    private static final EnumEntries<ListStyleStyleType> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int type;

    ListStyleStyleType(int type) {
        this.type = type;
    }

    public static EnumEntries<ListStyleStyleType> getEntries() {
        return ENTRIES;
    }

    public int getType() {
        return type;
    }
}
