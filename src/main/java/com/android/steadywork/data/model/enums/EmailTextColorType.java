/*
 * Lists four email text colours with integer codes 0 to 3, Black taking 0, read through getType
 * and kept once in ENTRIES.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EmailTextColorType {
    Black(0),
    Green(1),
    Blue(2),
    Red(3),
    ;

    private static final EnumEntries<EmailTextColorType> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int type;

    EmailTextColorType(int type) {
        this.type = type;
    }

    public static EnumEntries<EmailTextColorType> getEntries() {
        return ENTRIES;
    }

    /**
     * Returns the code fixed at construction; reordering constants leaves it unchanged.
     */
    public int getType() {
        return type;
    }
}
