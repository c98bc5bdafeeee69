/*
 * Gives four clock-in rule kinds integer codes 0 to 3 in declaration order, with None as 0,
 * exposed through getType and ENTRIES.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ClockInRuleTypeEnum {
    None(0),
    Fixed(1),//固定时间
    Shift(2),//排班
    /**
     * The trailing comma before the semicolon simply ends the constant list.
     */
    Free(3),;//自由

    private static final EnumEntries<ClockInRuleTypeEnum> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int type;

    ClockInRuleTypeEnum(int type) {
        this.type = type;
    }

    public static EnumEntries<ClockInRuleTypeEnum> getEntries() {
        return ENTRIES;
    }

    public int getType() {
        return type;
    }
}
