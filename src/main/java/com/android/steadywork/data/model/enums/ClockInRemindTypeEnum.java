/*
 * Names clock-in reminder kinds with codes 0 to 2, None taking 0, and exposes them through getType
 * and a shared ENTRIES list.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ClockInRemindTypeEnum {
    None(0),
    StartWork(1),//上班提醒
    OffWork(2);//下班提醒

    private static final EnumEntries<ClockInRemindTypeEnum> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int type;

    ClockInRemindTypeEnum(int type) {
        this.type = type;
    }

    public static EnumEntries<ClockInRemindTypeEnum> getEntries() {
        return ENTRIES;
    }

    /**
     * Returns the fixed code, which for these three constants equals ordinal().
     */
    public int getType() {
        return type;
    }
}
