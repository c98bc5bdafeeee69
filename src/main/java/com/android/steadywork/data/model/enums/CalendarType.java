/*
 * Names three calendar kinds with integer codes 1 to 3 and exposes them through getType and a
 * shared ENTRIES list.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CalendarType {
    DEFAULT(1), //日历
    PUBLIC(2),//公共日历
    ALL_STAFF(3),//全员日历
    ;

    private static final EnumEntries<CalendarType> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int type;

    CalendarType(int type) {
        this.type = type;
    }

    public static EnumEntries<CalendarType> getEntries() {
        return ENTRIES;
    }

    /**
     * Code is ordinal() plus one for every constant here.
     */
    public int getType() {
        return type;
    }
}
