/*
 * Names three email text sizes with integer codes 0 to 2, exposed through getType and a single
 * ENTRIES list built at class load.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EmailTextSizeType {
    Small(0),
    Medium(1),
    Large(2),
    ;

    private static final EnumEntries<EmailTextSizeType> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int type;

    EmailTextSizeType(int type) {
        this.type = type;
    }

    public static EnumEntries<EmailTextSizeType> getEntries() {
        return ENTRIES;
    }

    /**
     * Code equals ordinal() for all three constants.
     */
    public int getType() {
        return type;
    }
}
