/*
 * Gives each of six constants a fixed int code, 0 to 5 in declaration order, read through getType;
 * getEntries returns a list of all six, built once when the class loads.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PollingEnum {

    IsLock(0),
    WaitToApproveCount(1),
    NewEmailCount(2),
    Meeting(3),
    PerformanceTodoCount(4),
    UserTenantInfo(5);

    private static final EnumEntries<PollingEnum> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;

    PollingEnum(int type) {
        this.type = type;
    }

    public static EnumEntries<PollingEnum> getEntries() {
        return ENTRIES;
    }

    public int getType() {
        return type;
    }
}
