/*
 * Names three phone clock-in kinds with integer codes 0 to 2, None taking 0, exposed through
 * getType and one ENTRIES list.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PhoneClockInType {
    None(0),
    Location(1),
    Wifi(2),
    ;

    private static final EnumEntries<PhoneClockInType> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int type;

    PhoneClockInType(int type) {
        this.type = type;
    }

    public static EnumEntries<PhoneClockInType> getEntries() {
        return ENTRIES;
    }

    /**
     * Returns the fixed code, which equals ordinal() for all three constants.
     */
    public int getType() {
        return type;
    }
}
