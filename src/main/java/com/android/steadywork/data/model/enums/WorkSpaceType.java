/*
 * Has two constants, IN_COMMON_USE with code 0 and APPLICATION with code 1; getType returns the
 * code, and getEntries returns both constants in that order.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WorkSpaceType {

    IN_COMMON_USE(0),
    APPLICATION(1);

    private static final EnumEntries<WorkSpaceType> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;

    WorkSpaceType(int type) {
        this.type = type;
    }

    public static EnumEntries<WorkSpaceType> getEntries() {
        return ENTRIES;
    }

    public int getType() {
        return type;
    }
}
