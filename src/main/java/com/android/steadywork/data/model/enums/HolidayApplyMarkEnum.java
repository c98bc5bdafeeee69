/*
 * Marks the half of a day in a holiday application, Am as 1 and Pm as 2, exposed through getType
 * and ENTRIES.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HolidayApplyMarkEnum {
    Am(1),//上午
    Pm(2),
    ;

    private static final EnumEntries<HolidayApplyMarkEnum> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int type;

    HolidayApplyMarkEnum(int type) {
        this.type = type;
    }

    public static EnumEntries<HolidayApplyMarkEnum> getEntries() {
        return ENTRIES;
    }

    /**
     * Codes start at 1, so a 0 code matches neither constant.
     */
    public int getType() {
        return type;
    }
}
