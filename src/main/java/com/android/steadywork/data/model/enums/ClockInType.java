/*
 * Maps clock-in kinds to codes 0 to 2, None being 0, and exposes them through getType and a single
 * ENTRIES list.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ClockInType {
    None(0),
    StartWork(1),//上班打卡
    OffWork(2);//下班打卡

    private static final EnumEntries<ClockInType> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int type;

    ClockInType(int type) {
        this.type = type;
    }

    public static EnumEntries<ClockInType> getEntries() {
        return ENTRIES;
    }

    /**
     * Returns the fixed constructor code.
     */
    public int getType() {
        return type;
    }
}
