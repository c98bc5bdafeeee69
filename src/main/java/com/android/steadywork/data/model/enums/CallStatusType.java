/*
 * Holds twelve call states, each with a small integer code read through getType, and lists them
 * once in ENTRIES.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CallStatusType {
    NOTHING(0),
    CALL_OUT(1),
    CALL_IN(2),
    CALLING(3),
    BUSY(4),
    TIME_OUT(5),
    REJECT_SELF(6),
    REJECT_OTHER(6),
    HANG_OFF(7),
    NO_ANSWER(8),
    ERROR(9),
    JOIN_GROUP_VOICE(10),
    ;

    private static final EnumEntries<CallStatusType> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int type;

    CallStatusType(int type) {
        this.type = type;
    }

    public static EnumEntries<CallStatusType> getEntries() {
        return ENTRIES;
    }

    /**
     * Returns the constructor code; from REJECT_OTHER onward it no longer equals ordinal(), so
     * matching a numeric code must go through this value.
     */
    public int getType() {
        return type;
    }
}
